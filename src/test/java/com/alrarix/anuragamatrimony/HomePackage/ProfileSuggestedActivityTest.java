/*
 * Checks the suggested-profiles screen: which members it lists and in what order, how Load More
 * grows the list, and that each card's buttons reach the server or start the right screen.
 * suggested logs a member in and waits for the list's adapter. card binds one row into a fresh
 * holder so its buttons can be tapped without scrolling. Actions are checked against the records
 * or mail they leave in server.store, and for one member against the sheet asking them to get
 * membership.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.ForwardProfiles;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.Store;

import static com.alrarix.anuragamatrimony.HomePackage.SearchActivityTest.shownIDs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileSuggestedActivityTest extends AppTest {

    private static ProfileSuggestedActivity suggested(String uniqID, String email) throws Exception {
        loggedInAs(uniqID, email);
        ProfileSuggestedActivity suggested = Robolectric.buildActivity(ProfileSuggestedActivity.class).setup().get();
        // The adapter is not yet set right after setup, so this polls until it is.
        waitFor(() -> ((RecyclerView) suggested.findViewById(R.id.recycler_viewResult)).getAdapter() != null);
        return suggested;
    }

    /** The card of the given row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View card(ProfileSuggestedActivity suggested, int row) {
        RecyclerView list = suggested.findViewById(R.id.recycler_viewResult);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder made here is apart from the rows on screen, so any row index can be bound.
        // View type 0 is used for every row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, row);
        return holder.itemView;
    }

    @Test
    public void suggestsMembersOfTheOtherSexNewestFirstAndLoadsMore() throws Exception {
        // The 21 added members come first, newest first, filling rows 0 to 20, which puts the
        // seeded AM1009 at index 21.
        SearchResultActivityTest.addMembers("AMN", 21, "Smartha");
        ProfileSuggestedActivity suggested = suggested("AM1001", "ravi.sharma@example.com");
        RecyclerView list = suggested.findViewById(R.id.recycler_viewResult);

        List<String> first = shownIDs(list);
        assertEquals(25, first.size());
        assertEquals(Arrays.asList("AMN21", "AM1009", "AM1008", "AM1007"), Arrays.asList(first.get(0), first.get(21),
                first.get(22), first.get(23)));
        // Load More keeps the first 25 rows and appends the next page after them, where the
        // matching screen replaces its page instead.
        suggested.findViewById(R.id.btnLoadMore).performClick();
        settle();
        List<String> all = shownIDs(list);
        assertEquals(first, all.subList(0, 25));
        assertEquals(Arrays.asList("AM1003", "AM1002"), all.subList(25, 27));
    }

    @Test
    public void eachCardsActionsReachTheServer() throws Exception {
        ProfileSuggestedActivity suggested = suggested("AM1001", "ravi.sharma@example.com");
        // The row is found by its ID, since its index depends on the seeded order.
        View card = card(suggested, shownIDs(suggested.findViewById(R.id.recycler_viewResult)).indexOf("AM1009"));

        card.findViewById(R.id.linearViewProfile).performClick();
        // View Profile starts ViewProfile with the row's ID under profileID.
        assertEquals("AM1009", started(suggested, ViewProfile.class).getStringExtra("profileID"));

        card.findViewById(R.id.linearexpreesIntrest).performClick();
        ExpressInterestActivity interest = next(suggested, ExpressInterestActivity.class);
        interest.findViewById(R.id.button_SendMyInterest).performClick();
        // The sheet appears once the interest request is answered, after which exactly one
        // interest from AM1001 to AM1009 must exist.
        waitFor(() -> sheetText() != null);
        assertEquals(1, Store.where(server.store.interests, "sender", "AM1001", "receiver", "AM1009").size());

        card.findViewById(R.id.linearforwordProfile).performClick();
        ForwardProfiles forward = next(suggested, ForwardProfiles.class);
        ((EditText) forward.findViewById(R.id.txt_rname)).setText("Uncle Rao");
        ((EditText) forward.findViewById(R.id.txt_mails)).setText("uncle.rao@example.com");
        forward.findViewById(R.id.button_ContactDet).performClick();
        waitFor(() -> !server.store.mails.isEmpty());
        // The forward mail is recognised by its body naming the forwarded profile ID.
        assertTrue(server.store.mails.get(0).getString("body").contains("AM1009"));

        card.findViewById(R.id.linearShortlist).performClick();
        // Shortlisting opens no screen, so its sheet text is awaited before one shortlist row
        // linking the two members is expected.
        waitFor(() -> "Profile shortlisted".equals(sheetText()));
        assertEquals(1, Store.where(server.store.shortlist, "uniqID", "AM1001", "proid", "AM1009").size());

        card.findViewById(R.id.linearsendmessges).performClick();
        // Earlier sheets are dialogs too, so this waits until the latest dialog is the one with a
        // send button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtsendbtn) != null);
        Dialog message = ShadowDialog.getLatestDialog();
        ((EditText) message.findViewById(R.id.txtsubject)).setText("Hello");
        ((EditText) message.findViewById(R.id.txtMessage)).setText("May we talk?");
        message.findViewById(R.id.txtsendbtn).performClick();
        waitFor(() -> "Message sent successfully".equals(sheetText()));
        JSONObject sent = Store.where(server.store.messages, "sender", "AM1001", "receiver", "AM1009").get(0);
        // The message text is stored under SendMsg, and the subject is not checked.
        assertEquals("May we talk?", sent.getString("SendMsg"));
    }

    @Test
    public void aFreeMemberIsAskedToJoinInsteadOfSendingAMessage() throws Exception {
        ProfileSuggestedActivity suggested = suggested("AM1006", "kiran.joshi@example.com");

        // Any row will do, because the membership sheet appears in place of the message dialog.
        card(suggested, 0).findViewById(R.id.linearsendmessges).performClick();
        waitFor(() -> sheetText() != null);
        assertEquals("To Send Message please get your membership.", sheetText());
        // No message is stored for this sender.
        assertTrue(Store.where(server.store.messages, "sender", "AM1006").isEmpty());
    }
}
