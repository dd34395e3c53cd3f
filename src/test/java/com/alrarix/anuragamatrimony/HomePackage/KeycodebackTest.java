/*
 * Tests the leave flow: Back on AM1001's Dashboard starts `Keycodeback`, whose sad, ok and exit
 * choices lead to `Sadrate`, `Okrate` or plain finishing. The `send()` helper fills in the comment
 * and taps send. It then waits for the "Thank you" sheet and checks that the server stored exactly
 * one new report, which it returns for field checks.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KeycodebackTest extends AppTest {

    /** Back on AM1001's Dashboard: the leave screen. */
    private static Keycodeback leaving() throws Exception {
        loggedInAs("AM1001", "");
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The test waits for the member's name to appear, so Back reaches a Dashboard whose
        // profile has loaded.
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.txtnames)).getText().length() > 0);
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return next(dashboard, Keycodeback.class);
    }

    /** Sends the comment from the feedback form; returns the feedback the server stored. */
    private static JSONObject send(final Activity form, String comment) throws Exception {
        // The report count before sending is the index the new report will take. For example, with
        // 2 reports already stored, the new one is at index 2.
        final int before = server.store.reports.size();
        ((EditText) form.findViewById(R.id.Edit_comment)).setText(comment);
        form.findViewById(R.id.sendbtn).performClick();
        waitFor(() -> sheetText() != null);
        assertEquals("Thank you for your feedback", sheetText());
        assertEquals(before + 1, server.store.reports.size());
        return server.store.reports.get(before);
    }

    @Test
    public void backOnTheDashboardLeadsToFeedbackThatIsStoredAsSad() throws Exception {
        Keycodeback leaving = leaving();
        leaving.findViewById(R.id.txtsad).performClick();
        // Choosing sad finishes the leave screen and starts the sad feedback form.
        assertTrue(leaving.isFinishing());
        Sadrate sad = next(leaving, Sadrate.class);

        JSONObject feedback = send(sad, "Too few profiles from Udupi & nearby");
        assertEquals("feedback.php", feedback.getString("page"));
        assertEquals("AM1001", feedback.getString("uniqID"));
        assertEquals("sad", feedback.getString("status"));
        assertEquals("Too few profiles from Udupi & nearby", feedback.getString("message"));
    }

    @Test
    public void happyFeedbackIsStoredAsOkAndAnEmptyOneIsNotSent() throws Exception {
        Keycodeback leaving = leaving();
        leaving.findViewById(R.id.txtok).performClick();
        Okrate ok = next(leaving, Okrate.class);
        int before = server.store.reports.size();
        // An empty comment is checked right after the click, with no wait: the report count must
        // not change.
        ok.findViewById(R.id.sendbtn).performClick();
        assertEquals(before, server.store.reports.size());

        JSONObject feedback = send(ok, "Found a match");
        assertEquals("ok", feedback.getString("status"));
        assertEquals("Found a match", feedback.getString("message"));
    }

    @Test
    public void theMemberLeavesWithoutFeedback() throws Exception {
        Keycodeback leaving = leaving();
        leaving.findViewById(R.id.txtexit).performClick();
        assertTrue(leaving.isFinishing());
        // Exit finishes the screen without starting any other activity.
        assertNull(shadowOf(leaving).getNextStartedActivity());
    }
}
