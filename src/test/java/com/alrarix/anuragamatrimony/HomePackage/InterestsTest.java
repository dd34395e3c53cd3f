/*
 * Robolectric tests that drive the received and sent interest screens against the shared in-memory
 * `server.store`. Each test follows the same steps: seed interests with `interest()`, log in,
 * build a screen on the tab chosen by the "set" extra, tap a row's button, confirm the dialog, and
 * wait until the stored JSON record changes. Every read or write of the store is synchronized on
 * the store. The `@Before` method empties the interest list so each test starts from nothing.
 * Tests that add a member to `deleted` remove it again at the end.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interests received (InterestReceivedActivity) and sent (InterestSendActivity). */
public class InterestsTest extends AppTest {

    @Before
    public void noInterests() {
        synchronized (server.store) {
            server.store.interests.clear();
        }
    }

    private static JSONObject interest(String sender, String receiver, String status) throws Exception {
        synchronized (server.store) {
            JSONObject interest = new JSONObject().put("IRId", String.valueOf(server.store.interests.size() + 1))
                    .put("sender", sender).put("receiver", receiver).put("SendSub", "I like your profile")
                    .put("Cdate1", "2024-03-01 10:00:00").put("status", status)
                    .put("senderHidden", "0").put("receiverHidden", "0");
            server.store.interests.add(interest);
            return interest;
        }
    }

    /**
     * The bound on the type parameter lets this helper open `InterestSendActivity` too, because it
     * is a subtype of `InterestReceivedActivity`. The "set" extra picks the tab the screen starts
     * on.
     */
    private static <T extends InterestReceivedActivity> T open(Class<T> screen, int tab) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("set", tab)).setup().get();
    }

    @Test
    public void aMemberAcceptsAnInterestFromTheMessageBox() throws Exception {
        // AM1002 sends to AM1001, and the test logs in as the receiver, AM1001.
        JSONObject interest = interest("AM1002", "AM1001", "pending");
        loggedInAs("AM1001", "ravi.sharma@example.com");
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        final TextView pending = box.findViewById(R.id.receivedPending);
        // The test waits for the pending counter to read "1" before tapping, so the click lands on
        // a box that has finished loading.
        waitFor(() -> pending.getText().toString().equals("1"));

        box.findViewById(R.id.linearIntRecPending).performClick();
        // The received-interests screen is built from the Intent the box started, so it gets the
        // same extras the app passed.
        InterestReceivedActivity screen = Robolectric.buildActivity(InterestReceivedActivity.class,
                shadowOf(box).getNextStartedActivity()).setup().get();
        View row = row(tab(screen, 0, 1), 0);
        // The user id is shown with a leading space, which is why every expected id starts with "
        // ".
        assertEquals(" AM1002", text(row, R.id.txtuseId));
        assertEquals("I like your profile", text(row, R.id.txtmessa));
        row.findViewById(R.id.cardAccept).performClick();
        confirm();

        // Accepting removes the row from the pending tab (0 children) and lists the sender on tab
        // 2.
        waitFor(() -> stored(interest, "status").equals("accepted"));
        assertEquals(0, ((RecyclerView) tab(screen, 0, 1).findViewById(R.id.recycler_viewResult)).getChildCount());
        assertEquals(" AM1002", text(row(tab(screen, 2, 1), 0), R.id.txtuseId));
    }

    @Test
    public void openingAPendingInterestMarksItViewedAndDeclineMovesIt() throws Exception {
        JSONObject first = interest("AM1002", "AM1001", "pending");
        JSONObject second = interest("AM1003", "AM1001", "pending");
        loggedInAs("AM1001", "ravi.sharma@example.com");
        InterestReceivedActivity screen = open(InterestReceivedActivity.class, 0);

        // Newest first: AM1003, then AM1002.
        row(tab(screen, 0, 2), 1).findViewById(R.id.cardView).performClick();
        // Row 1 holds AM1002, the first stored interest. Tapping its card opens `ViewProfile`, and
        // that interest's status becomes "viewed".
        assertEquals(ViewProfile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> stored(first, "status").equals("viewed"));

        // Row 0 is AM1003, the second interest. Declining it leaves AM1002 at the top of the
        // pending tab, and a fresh screen opened on tab 1 also lists AM1002.
        row(tab(screen, 0, 2), 0).findViewById(R.id.cardDeclined).performClick();
        confirm();
        waitFor(() -> stored(second, "status").equals("declined"));
        assertEquals(" AM1002", text(row(tab(screen, 0, 2), 0), R.id.txtuseId));
        assertEquals(" AM1002", text(row(tab(open(InterestReceivedActivity.class, 1), 1, 1), 0), R.id.txtuseId));
    }

    @Test
    public void deletingHidesTheInterestFromTheReceiverOnly() throws Exception {
        // These are three accepted interests to AM1001, and AM1008's profile is marked deleted.
        // Newest first, the accepted tab lists AM1002, AM1008, then AM1003.
        interest("AM1003", "AM1001", "accepted");
        interest("AM1008", "AM1001", "accepted");
        JSONObject interest = interest("AM1002", "AM1001", "accepted");
        synchronized (server.store) {
            server.store.deleted.add("AM1008");
        }
        loggedInAs("AM1001", "ravi.sharma@example.com");
        InterestReceivedActivity screen = open(InterestReceivedActivity.class, 2);

        View list = tab(screen, 2, 3);
        // Row 0 is AM1002, the newest. Deleting it sets only the receiver's hidden flag, so the
        // sender would still see it.
        row(list, 0).findViewById(R.id.cardDelecte).performClick();
        confirm();

        waitFor(() -> stored(interest, "receiverHidden").equals("1"));
        assertEquals("0", stored(interest, "senderHidden"));
        // The row of the deleted profile moves up; the live one after it shows whole again.
        waitFor(() -> row(list, 1) != null && text(row(list, 1), R.id.txtuseId).equals(" AM1003"));
        assertTrue(text(row(list, 0), R.id.txtdates).startsWith("This Profile has been Deleted."));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.layer).getVisibility());
        // This restores the shared deleted set so later tests see AM1008 as live.
        synchronized (server.store) {
            server.store.deleted.remove("AM1008");
        }
    }

    @Test
    public void theSenderSeesEachStatusOnItsTabAndDeletesOne() throws Exception {
        // AM1001 sends one interest per status, so index i lands on tab i. For example, sent[2]
        // goes to AM1004 with status "accepted".
        String[] statuses = {"pending", "viewed", "accepted", "declined"};
        String[] receivers = {"AM1002", "AM1003", "AM1004", "AM1007"};
        JSONObject[] sent = new JSONObject[4];
        for (int i = 0; i < 4; i++) {
            sent[i] = interest("AM1001", receivers[i], statuses[i]);
        }
        // An extra accepted interest to a deleted profile gives the accepted tab two rows, with
        // this newer one at row 0.
        interest("AM1001", "AM1008", "accepted");
        synchronized (server.store) {
            server.store.deleted.add("AM1008");
        }
        loggedInAs("AM1001", "ravi.sharma@example.com");
        InterestSendActivity screen = open(InterestSendActivity.class, 0);

        for (int i = 0; i < 4; i++) {
            // For i == 2 the accepted tab has 2 rows and the live receiver AM1004 sits at row 1.
            // Every other tab has 1 row, with the receiver at row 0.
            assertEquals(" " + receivers[i], text(row(tab(screen, i, i == 2 ? 2 : 1), i == 2 ? 1 : 0), R.id.txtuseId));
        }
        View accepted = tab(screen, 2, 2);
        View gone = row(accepted, 0);
        // The deleted profile's row shows the deleted notice and hides its delete button.
        assertTrue(text(gone, R.id.txtdates).startsWith("This Profile has been Deleted."));
        assertFalse(gone.findViewById(R.id.cardDelecte).isShown());

        // Deleting AM1004's row hides it from the sender only. The adapter drops from 2 items to
        // 1, and `receiverHidden` stays "0".
        row(accepted, 1).findViewById(R.id.cardDelecte).performClick();
        confirm();
        waitFor(() -> stored(sent[2], "senderHidden").equals("1"));
        assertEquals(1, ((RecyclerView) accepted.findViewById(R.id.recycler_viewResult)).getAdapter().getItemCount());
        assertEquals("0", stored(sent[2], "receiverHidden"));
        synchronized (server.store) {
            server.store.deleted.remove("AM1008");
        }
    }
}
