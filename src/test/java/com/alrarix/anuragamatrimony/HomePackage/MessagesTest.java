/*
 * Tests reading, replying to, declining and deleting messages. `message()` seeds the shared store,
 * and `open()` logs in and builds a screen on the tab given by the "set" extra. Each test taps a
 * row button, confirms, and waits until a field of the stored record changes. The sender's and the
 * receiver's screens are both checked for the same record. The `@Before` method empties the
 * message list.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages received (MessagesReceivedActivity) and sent (MessagesSendActivity). */
public class MessagesTest extends AppTest {

    @Before
    public void noMessages() {
        synchronized (server.store) {
            server.store.messages.clear();
        }
    }

    /**
     * The MessageId is the list size plus one. ResDt is empty for pending and viewed messages and
     * a fixed date otherwise; for example, "replied" gets "2024-03-05 09:30:00".
     */
    private static JSONObject message(String sender, String receiver, String status, String reply) throws Exception {
        synchronized (server.store) {
            JSONObject message = new JSONObject().put("MessageId", String.valueOf(server.store.messages.size() + 1))
                    .put("sender", sender).put("receiver", receiver).put("SendSub", "Hello")
                    .put("SendMsg", "Shall we talk?").put("SendDt", "2024-03-01 10:00:00")
                    .put("ResMsg", reply).put("ResDt", status.equals("pending") || status.equals("viewed") ? ""
                            : "2024-03-05 09:30:00").put("status", status)
                    .put("senderHidden", "0").put("receiverHidden", "0");
            server.store.messages.add(message);
            return message;
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String uniqID, int tab) {
        loggedInAs(uniqID, "");
        return Robolectric.buildActivity(screen, new Intent().putExtra("set", tab)).setup().get();
    }

    @Test
    public void aPaidMemberReadsAndRepliesAndTheSenderSeesTheReply() throws Exception {
        // Ravi messages Meera, both Gold members in the sample data.
        JSONObject message = message("AM1001", "AM1007", "pending", "");
        // This test logs in through the real login screen and reaches the message box from the
        // Dashboard's navigation menu.
        LoginActivity login = logIn("meera.kulkarni@example.com", "meera2018");
        waitFor(login::isFinishing);
        DashboardActivity dashboard = next(login, DashboardActivity.class);
        ((NavigationView) dashboard.findViewById(R.id.nav_viewdashbord)).getMenu()
                .performIdentifierAction(R.id.nav_messageBox, 0);
        MessageBoxActivity box = next(dashboard, MessageBoxActivity.class);
        final TextView pending = box.findViewById(R.id.msgreceivedPen);
        waitFor(() -> pending.getText().toString().equals("1"));
        // This row opens received messages on the pending tab.
        box.findViewById(R.id.linearIntSendPen4).performClick();
        MessagesReceivedActivity screen = next(box, MessagesReceivedActivity.class);

        View row = row(tab(screen, 0, 1), 0);
        assertEquals(" AM1001", text(row, R.id.txtuseId));
        // Viewing details marks the message viewed and expands the row to show its text.
        row.findViewById(R.id.txtviewdetils).performClick();
        waitFor(() -> stored(message, "status").equals("viewed"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearlayoutss).getVisibility());
        assertTrue(text(row, R.id.txtmessatxt).endsWith("Shall we talk?"));
        ((EditText) row.findViewById(R.id.editreplys)).setText("Yes, call me");
        // The reply typed above is sent with Accept, and the status becomes "replied".
        row.findViewById(R.id.cardAccept).performClick();
        confirm();
        waitFor(() -> stored(message, "status").equals("replied"));

        MessagesSendActivity sent = open(MessagesSendActivity.class, "AM1001", 2);
        View reply = row(tab(sent, 2, 1), 0);
        assertEquals(" AM1007", text(reply, R.id.txtuseId));
        assertEquals("Yes, call me", text(reply, R.id.editreplys));
        // Characters 8 to 10 of the stored ResDt are the day of the month; for example,
        // "2024-03-05 …" gives "05". The reply date shown must start with that day.
        assertEquals(stored(message, "ResDt").substring(8, 10), text(reply, R.id.editreplysdate).substring(0, 2));
        // The receiver's own replied tab shows the same reply.
        View mine = row(tab(open(MessagesReceivedActivity.class, "AM1007", 2), 2, 1), 0);
        assertEquals(" AM1001", text(mine, R.id.txtuseId));
        assertEquals("Yes, call me", text(mine, R.id.editreplys));
    }

    @Test
    public void aViewedMessageIsDeclinedForBothMembers() throws Exception {
        JSONObject message = message("AM1004", "AM1001", "viewed", "");
        MessagesReceivedActivity screen = open(MessagesReceivedActivity.class, "AM1001", 1);

        row(tab(screen, 1, 1), 0).findViewById(R.id.cardDeclined).performClick();
        confirm();
        waitFor(() -> stored(message, "status").equals("declined"));
        // Declining stores no reply text.
        assertEquals("", stored(message, "ResMsg"));

        View declined = row(tab(open(MessagesReceivedActivity.class, "AM1001", 3), 3, 1), 0);
        // On the declined tab the reply field shows "Declined On : " instead of a reply.
        assertTrue(text(declined, R.id.editreplys).startsWith("Declined On : "));
        View sent = row(tab(open(MessagesSendActivity.class, "AM1004", 3), 3, 1), 0);
        assertEquals(" AM1001", text(sent, R.id.txtuseId));
    }

    @Test
    public void theSenderSeesEachTabAndDeletesFromOne() throws Exception {
        // AM1001 sends one message per status, plus a replied message to deleted AM1008. The
        // replied tab therefore has two rows, with AM1008's newer one at row 0.
        message("AM1001", "AM1002", "pending", "");
        JSONObject viewed = message("AM1001", "AM1003", "viewed", "");
        message("AM1001", "AM1004", "replied", "Thank you");
        message("AM1001", "AM1007", "declined", "");
        message("AM1001", "AM1008", "replied", "Later");
        synchronized (server.store) {
            server.store.deleted.add("AM1008");
        }
        MessagesSendActivity screen = open(MessagesSendActivity.class, "AM1001", 0);

        assertEquals(" AM1002", text(row(tab(screen, 0, 1), 0), R.id.txtuseId));
        assertEquals(" AM1003", text(row(tab(screen, 1, 1), 0), R.id.txtuseId));
        View replied = tab(screen, 2, 2);
        assertTrue(text(row(replied, 0), R.id.txtmessatxt).startsWith("This Profile has been deleted"));
        assertEquals("Thank you", text(row(replied, 1), R.id.editreplys));
        assertEquals(" AM1007", text(row(tab(screen, 3, 1), 0), R.id.txtuseId));

        // This is the viewed tab, holding the message to AM1003.
        View list = tab(screen, 1, 1);
        row(list, 0).findViewById(R.id.cardDelecte).performClick();
        confirm();
        // After deletion the screen restarts itself on the same tab ("set" 1), so the test waits
        // for that start.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessagesSendActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("set", 0));
        // The list is empty, and only the sender's hidden flag is set.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_viewResult)).getAdapter().getItemCount());
        assertEquals("1", stored(viewed, "senderHidden"));
        assertEquals("0", stored(viewed, "receiverHidden"));
        // This restores the shared deleted set so later tests see AM1008 as live.
        synchronized (server.store) {
            server.store.deleted.remove("AM1008");
        }
    }
}
