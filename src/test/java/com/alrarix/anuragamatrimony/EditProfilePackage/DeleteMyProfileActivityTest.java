/*
 * Tests the delete-profile request end to end. A signed-in member opens the screen from the
 * Dashboard drawer, chooses a reason and a source from their lists by position, types a note and
 * submits. The test then checks the confirmation sheet, the newest record the server stored, and
 * that closing the sheet also closes the screen. The private pick taps a row by its list position,
 * unlike AppTest.pick, which matches the row's text.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeleteMyProfileActivityTest extends AppTest {

    @Test
    public void theRequestIsStoredWithItsReasonAndTheScreenCloses() throws Exception {
        loggedInAs("AM1008", "divya.acharya@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.nav_viewdashbord);
        // The listener is called directly instead of clicking the drawer. The Dashboard must
        // answer by starting the delete screen, which is then built from that same intent.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_deleteMeProfile));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DeleteMyProfileActivity.class.getName(), started.getComponent().getClassName());
        DeleteMyProfileActivity screen = Robolectric.buildActivity(DeleteMyProfileActivity.class, started).setup().get();
        // Positions 1 and 3 must give the reason and source strings asserted below: Marriage fixed
        // through another source, and Newspaper.
        pick(screen, R.id.txtreason, 1);
        pick(screen, R.id.txtSource, 3);
        ((TextView) screen.findViewById(R.id.txtFamilyStatus)).setText("Found my match through relatives");
        screen.findViewById(R.id.button_Submit).performClick();

        waitFor(() -> sheetText() != null);
        assertEquals("Request to delete your profile has been submitted. You will be notified by\n"
                + "SMS and Email once it is deleted.", sheetText());
        synchronized (server.store) {
            // Takes the newest report, so reports stored earlier in this class cannot disturb the
            // check. It is read under the store's lock, as AppTest.stored does.
            JSONObject request = server.store.reports.get(server.store.reports.size() - 1);
            assertEquals("deleteprofile.php|AM1008|Marriage fixed through another source|Newspaper|"
                    + "Found my match through relatives", request.getString("page") + "|" + request.getString("uniqID")
                    + "|" + request.getString("reason") + "|" + request.getString("source") + "|"
                    + request.getString("shareexp"));
        }
        // declineButton closes the sheet, and the screen finishing proves that this tap also ends
        // the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Taps the field, then the row at this position of the list it opens. */
    private static void pick(DeleteMyProfileActivity screen, int field, int row) {
        // There is no wait here: the list dialog must already be the latest dialog right after the
        // click. The adapter is asked for the row's view so that performItemClick gets a real
        // view.
        screen.findViewById(field).performClick();
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
