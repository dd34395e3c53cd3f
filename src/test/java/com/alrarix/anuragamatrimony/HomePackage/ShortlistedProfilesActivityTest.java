/*
 * Tests the shortlist screen against the in-memory server store. Each test starts from an emptied
 * shortlist, seeds it where needed, logs a member in and drives the screen by clicks. The paging
 * test reaches the screen through the drawer of MessageBoxActivity, steps forward and back through
 * pages of 25, and deletes one row. The empty case checks the message sheet and that closing the
 * sheet finishes the screen. Every read or write of server.store made here holds the store's lock.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortlistedProfilesActivityTest extends AppTest {

    @Before
    public void emptyShortlist() {
        // The shortlist is emptied before each test so that counts such as 55 start from zero and
        // do not include earlier tests' rows.
        synchronized (server.store) {
            server.store.shortlist.clear();
        }
    }

    /** AM1001 shortlists n new members AM2001.., each a copy of AM1002 under another id. */
    private static void shortlist(int n) throws Exception {
        synchronized (server.store) {
            for (int i = 1; i <= n; i++) {
                // Ids run from AM2001 to AM(2000+n), so n = 55 gives AM2001 to AM2055.
                String id = "AM" + (2000 + i);
                // The JSON is copied through toString so each new member is a separate object.
                // Putting uniqID on the stored AM1002 object itself would rename that member.
                server.store.members.put(id, new JSONObject(server.store.member("AM1002").toString()).put("uniqID", id));
                server.store.shortlist.add(new JSONObject().put("uniqID", "AM1001").put("proid", id)
                        .put("date", "2024-03-01 10:00:00"));
            }
        }
    }

    /** Taps the button and waits for the range shown. */
    private static void page(final ShortlistedProfilesActivity screen, int button, final String range) throws Exception {
        screen.findViewById(button).performClick();
        // The label's spacing, two spaces after the colon and around To, must match the screen's
        // text exactly for the wait to end.
        waitFor(() -> text(screen, R.id.txtpages).equals("Showing  : " + range));
    }

    @Test
    public void aMemberPagesThroughTheShortlistAndRemovesOne() throws Exception {
        shortlist(55);
        loggedInAs("AM1001", "ravi.sharma@example.com");
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        NavigationView drawer = box.findViewById(R.id.nav_viewdashbord);
        box.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_shotlist));
        final ShortlistedProfilesActivity screen = Robolectric.buildActivity(ShortlistedProfilesActivity.class,
                shadowOf(box).getNextStartedActivity()).setup().get();
        // The first page is shown once the label reads 1 to 25.
        waitFor(() -> text(screen, R.id.txtpages).equals("Showing  : 1  To 25"));
        assertEquals("Shortlisted Profiles  :  55", text(screen, R.id.txttotalno));

        // 55 rows at 25 per page give the ranges 1-25, 26-50 and 51-55. btnLoadMore steps forward
        // and btnLoadMore1 steps back, so this sequence checks both directions and the short last
        // page.
        page(screen, R.id.btnLoadMore, "26  To 50");
        page(screen, R.id.btnLoadMore, "51  To 55");
        page(screen, R.id.btnLoadMore1, "26  To 50");
        page(screen, R.id.btnLoadMore1, "1  To 25");
        page(screen, R.id.btnLoadMore, "26  To 50");

        RecyclerView list = screen.findViewById(R.id.recycler_viewResult);
        // The RecyclerView is measured and laid out by hand so that it creates its child views.
        // Without layout, getChildAt(0) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals("AM2030", ((TextView) list.getChildAt(0).findViewById(R.id.txtuseId)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cardDelecte).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.shortlist.size() == 54;
            }
        });
        // The shown page held 25 rows, so one removed leaves 24.
        assertEquals(24, list.getAdapter().getItemCount());
        synchronized (server.store) {
            // indexOf runs over the whole list's JSON text, so the id must be gone from every
            // field of every record.
            assertTrue(server.store.shortlist.toString().indexOf("AM2030") < 0);
        }
    }

    @Test
    public void anEmptyShortlistSaysSoAndCloses() throws Exception {
        loggedInAs("AM1001", "ravi.sharma@example.com");
        ShortlistedProfilesActivity screen = Robolectric.buildActivity(ShortlistedProfilesActivity.class).setup().get();
        // With nothing shortlisted for AM1001, the screen shows this sheet instead of a list.
        waitFor(() -> "No Profiles found!!".equals(sheetText()));

        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
