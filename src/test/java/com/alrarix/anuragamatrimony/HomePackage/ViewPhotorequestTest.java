/*
 * Tests the photo-request screen, which shows four counts and lists on tabs, using requests seeded
 * straight into the server store. request() appends a record with the next numeric id and the
 * given status. open() logs a member in and returns the screen once the four counts match. One
 * test accepts a pending request as its owner and then checks that the sender's accepted tab shows
 * the photo password. The other test checks the sender's pending and declined tabs.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ViewPhotorequestTest extends AppTest {

    @Before
    public void noRequests() {
        synchronized (server.store) {
            server.store.photoRequests.clear();
        }
    }

    private static JSONObject request(String sender, String owner, String status) throws Exception {
        synchronized (server.store) {
            // Ids are 1-based from the list size at insertion, so the first request gets "1". A
            // pending request has an empty update_date, while any other status gets a fixed one.
            JSONObject request = new JSONObject().put("id", String.valueOf(server.store.photoRequests.size() + 1))
                    .put("senderID", sender).put("receiverID", owner).put("date", "2024-03-01 10:00:00")
                    .put("update_date", status.equals("pending") ? "" : "2024-03-02 11:00:00").put("status", status);
            server.store.photoRequests.add(request);
            return request;
        }
    }

    /** The screen of the member, once its four counts show. */
    private static ViewPhotorequest open(String uniqID, final String counts) throws Exception {
        loggedInAs(uniqID, "");
        final ViewPhotorequest screen = Robolectric.buildActivity(ViewPhotorequest.class).setup().get();
        // Counts are joined in the order received-pending, sent, accepted, declined. For example,
        // "1 0 0 0" means one request is received and still pending.
        waitFor(() -> counts.equals(text(screen, R.id.txtreceivedPending) + " " + text(screen, R.id.txtSend) + " "
                + text(screen, R.id.txtAccepted) + " " + text(screen, R.id.txtDeclined)));
        return screen;
    }

    @Test
    public void theOwnerAcceptsAndTheAskerGetsThePassword() throws Exception {
        JSONObject request = request("AM1001", "AM1007", "pending");
        ViewPhotorequest owner = open("AM1007", "1 0 0 0");
        View row = row(tab(owner, 0, 1), 0);
        assertEquals("AM1001", text(row, R.id.txtuseId));

        RecyclerView list = (RecyclerView) row.getParent();
        row.findViewById(R.id.btnAccept).performClick();
        // The accept is checked twice: once as the status in the store, and once as the row
        // leaving the pending list.
        waitFor(() -> stored(request, "status").equals("accepted"));
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        // Logged in as the sender, the counts move to one accepted, and tab 2 lists it.
        View accepted = row(tab(open("AM1001", "0 0 1 0"), 2, 1), 0);
        assertEquals("AM1007", text(accepted, R.id.txtuseId));
        assertEquals("Photo password: meera123", text(accepted, R.id.txtpassword));
    }

    @Test
    public void theAskerSeesPendingAndDeclinedRequests() throws Exception {
        request("AM1001", "AM1003", "pending");
        request("AM1001", "AM1004", "declined");
        request("AM1002", "AM1001", "declined");
        // Only AM1001's own requests are counted here. The declined request from AM1002 adds
        // nothing, so the declined count is 1, not 2.
        ViewPhotorequest screen = open("AM1001", "0 1 0 1");

        assertEquals("AM1003", text(row(tab(screen, 1, 1), 0), R.id.txtuseId));
        View declined = row(tab(screen, 3, 1), 0);
        assertEquals("AM1004", text(declined, R.id.txtuseId));
        assertEquals("Updated on 2024-03-02 11:00:00", text(declined, R.id.txtupdate));
        // The accept and decline buttons are hidden on the sender's own rows.
        assertEquals(View.GONE, declined.findViewById(R.id.linearAccept).getVisibility());
    }
}
