/*
 * Tests the message box's 16 counters and the rows beside them. `exchange()` seeds the interest
 * and message lists in the shared store, and `open()` logs in and waits until a chosen counter
 * shows an expected value. `tap()` then reports which screen and "set" tab a row started. The
 * `@Before` method empties both lists.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.content.Intent;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageBoxActivityTest extends AppTest {
    /**
     * The order of these statuses matches the tab index 0 to 3 that the rows pass as "set".
     */
    private static final String[] STATUSES = {"pending", "viewed", "accepted", "declined"};

    @Before
    public void emptyBoxes() {
        synchronized (server.store) {
            server.store.interests.clear();
            server.store.messages.clear();
        }
    }

    /** n records from sender to receiver in this status (messages say "replied" for accepted). */
    private static void exchange(List<JSONObject> records, String sender, String receiver, String status, int n)
            throws Exception {
        synchronized (server.store) {
            for (int i = 0; i < n; i++) {
                // The list is compared by identity, so only records added to the messages list
                // turn "accepted" into "replied". For example, `exchange(messages, …, "accepted",
                // 2)` stores two "replied" records.
                records.add(new JSONObject().put("sender", sender).put("receiver", receiver)
                        .put("status", records == server.store.messages && status.equals("accepted") ? "replied" : status)
                        .put("ResDt", "").put("senderHidden", "0").put("receiverHidden", "0"));
            }
        }
    }

    /** The member's message box, once the counter shows the count. */
    private static MessageBoxActivity open(String uniqID, int counter, String count) throws Exception {
        loggedInAs(uniqID, "");
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        // `counter` is a view id, and `count` is its expected text.
        waitFor(() -> text(box, counter).equals(count));
        return box;
    }

    /** Taps the row and returns the screen and tab it started ("" if none). */
    private static String tap(MessageBoxActivity box, int row) {
        box.findViewById(row).performClick();
        Intent started = shadowOf(box).getNextStartedActivity();
        // The regex drops everything up to the last dot, and "set" defaults to -1, giving strings
        // such as "InterestSendActivity 2".
        return started == null ? ""
                : started.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + started.getIntExtra("set", -1);
    }

    @Test
    public void theCountersShowWhatIsStoredAndEachRowOpensItsTab() throws Exception {
        // Counts 1..4 by status, so that every counter differs from the one beside it.
        for (int i = 0; i < 4; i++) {
            synchronized (server.store) {
                // In loop pass i, the counts are i+1 interests received, i+2 interests sent, i+3
                // messages received and i+4 messages sent.
                exchange(server.store.interests, "AM1002", "AM1001", STATUSES[i], i + 1);
                exchange(server.store.interests, "AM1001", "AM1003", STATUSES[i], i + 2);
                exchange(server.store.messages, "AM1004", "AM1001", STATUSES[i], i + 3);
                exchange(server.store.messages, "AM1001", "AM1005", STATUSES[i], i + 4);
            }
        }
        // These interests are between other members and must not count for AM1001.
        exchange(server.store.interests, "AM1002", "AM1003", "pending", 5);
        // The test waits on the last counter, sent messages declined, where i=3 gives 3+4 = 7.
        MessageBoxActivity box = open("AM1001", R.id.msgviewDeclined, "7");

        int[][] rows = {
                {R.id.receivedPending, R.id.linearIntRecPending}, {R.id.receivedView, R.id.linearIntRecViewed},
                {R.id.receivedAccepted, R.id.linearIntRecAccepted}, {R.id.receivedDeclined, R.id.linearIntRecDeclined},
                {R.id.intPending, R.id.linearIntSendPen}, {R.id.intView, R.id.linearIntSendPen1},
                {R.id.intAccepted, R.id.linearIntSendPen2}, {R.id.intDeclined, R.id.linearIntSendPen3},
                {R.id.msgreceivedPen, R.id.linearIntSendPen4}, {R.id.msgreceivedView, R.id.linearIntSendPen5},
                {R.id.msgreceivedReplied, R.id.linearIntSendPen6}, {R.id.msgreceivedDeclined, R.id.linearIntSendPen7},
                {R.id.msgviewPending, R.id.linearIntSendPen8}, {R.id.msgviewViewed, R.id.linearIntSendPen9},
                {R.id.msgviewReplied, R.id.linearIntSendPen10}, {R.id.msgviewDeclined, R.id.linearIntSendPen11}};
        String[] screens = {"InterestReceivedActivity", "InterestSendActivity", "MessagesReceivedActivity",
                "MessagesSendActivity"};
        for (int i = 0; i < 16; i++) {
            // Row i shows status i%4 of group i/4, so it expects i%4+1+i/4. For example, i=9
            // (messages received, viewed) gives 1+1+2 = 4, which matches 1+3 from the seeding
            // loop. Tapping it must open screen i/4 on tab i%4.
            assertEquals(String.valueOf(i % 4 + 1 + i / 4), text(box, rows[i][0]));
            assertEquals(screens[i / 4] + " " + i % 4, tap(box, rows[i][1]));
        }
    }

    @Test
    public void aFreeMemberOpensOnlyDeclinedMessagesAndNoEmptyRow() throws Exception {
        // AM1001 sends AM1002 one pending message and one declined message.
        exchange(server.store.messages, "AM1001", "AM1002", "pending", 1);
        exchange(server.store.messages, "AM1001", "AM1002", "declined", 1);
        MessageBoxActivity box = open("AM1002", R.id.msgreceivedPen, "1");

        // As a Free member, AM1002's tap on pending received messages starts nothing and shows the
        // paid-only toast.
        assertEquals("", tap(box, R.id.linearIntSendPen4));
        assertTrue(ShadowToast.showedToast("Only paid members can access "));
        assertEquals("MessagesReceivedActivity 3", tap(box, R.id.linearIntSendPen7));
        // A row whose counter is 0 starts no screen, and nothing else was queued.
        assertEquals("0", text(box, R.id.receivedPending));
        assertEquals("", tap(box, R.id.linearIntRecPending));
        assertNull(shadowOf(box).getNextStartedActivity());
    }
}
