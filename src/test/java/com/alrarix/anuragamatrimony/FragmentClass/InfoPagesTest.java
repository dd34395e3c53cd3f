/*
 * Tests the information pages the login screen shows in its login_pages container. Each link puts
 * a page fragment on the back stack over the form, and tapping its title pops the page and hides
 * the container. The success-stories check confirms the stored stories are listed once, even after
 * the fragment's view is rebuilt. The abuse-report check confirms the form names each missing
 * field in order before the complete report is stored on the server. open() builds a fresh login
 * screen each time and keeps it in login for the test to read.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoPagesTest extends AppTest {

    /**
     * Set by open(), and replaced by a newly built login screen on each call.
     */
    private LoginActivity login;

    /** Taps the page's link on the login screen; returns the page's title. */
    private TextView open(int link) {
        // A new activity for each link keeps one page's check apart from the back stack left by
        // the page before.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is looked up inside the container, so a view with the same id elsewhere on the
        // form is not picked up.
        return login.findViewById(R.id.login_pages).findViewById(R.id.tsttitles);
    }

    @Test
    public void eachLinkShowsItsPageOverTheFormUntilItsTitleIsTapped() throws Exception {
        int[] links = {R.id.txtaboutus, R.id.txtcontactus, R.id.txtdeliverypolicy, R.id.txtrefundpolicy,
                R.id.txtpaymentoptions, R.id.txtmembershipplans, R.id.txtsuccessstory, R.id.txtreportabuse};
        String[] titles = {"About us", "Contact Us", "Delivery Policy", "Refund & Cancellation Policy", "Payment Options",
                "Membership", "Success Story", "Abuse Category"};
        // links and titles are parallel arrays: entry i of one belongs to entry i of the other.
        for (int i = 0; i < links.length; i++) {
            TextView title = open(links[i]);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_pages).getVisibility());
            // Exactly one back stack entry shows the page was added as a back stack step, which is
            // what the title tap undoes.
            assertEquals(1, login.getSupportFragmentManager().getBackStackEntryCount());

            // Tapping the title pops the page. Idling lets the pop and the hiding of the container
            // run before the checks.
            title.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, login.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(View.GONE, login.findViewById(R.id.login_pages).getVisibility());
        }
    }

    @Test
    public void successStoriesListTheStoredStoriesOnceEvenWhenShownAgain() throws Exception {
        open(R.id.txtsuccessstory);
        final View pages = login.findViewById(R.id.login_pages);
        final RecyclerView list = pages.findViewById(R.id.recycler_viewResult);
        // The adapter is set only once the stories arrive from the server. The clock is then moved
        // on a little before the rows are counted.
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Two stories are stored for this class, so two rows must show.
        assertEquals(2, list.getChildCount());
        View story = list.getChildAt(0);
        String couple = text(story, R.id.txtmale);
        // The row's text starts with one member's ID and ends with the other's. The message
        // argument shows the actual text if the check fails.
        assertTrue(couple, couple.startsWith("AM1002") && couple.endsWith("AM1001"));
        // The couple's IDs show at once; the story text shows in its block once "Read Story" is tapped.
        assertTrue(story.findViewById(R.id.txtmale).isShown());
        assertFalse(story.findViewById(R.id.txtuseIdmss).isShown());
        story.findViewById(R.id.txtread).performClick();
        assertTrue(story.findViewById(R.id.txtuseIdmss).isShown() && !text(story, R.id.txtuseIdmss).isEmpty());

        // The page's view is made again (as when it comes back from the back stack): each story once.
        Fragment page = login.getSupportFragmentManager().findFragmentById(R.id.login_pages);
        // Detaching and then attaching rebuilds the fragment's view on the same instance, as when
        // it returns from the back stack. A list that appended on each rebuild would now count
        // four items.
        login.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        login.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // Looked up again because the rebuilt view holds a new RecyclerView.
        waitFor(() -> ((RecyclerView) pages.findViewById(R.id.recycler_viewResult)).getAdapter() != null);
        // Checks the adapter's item count rather than laid-out children, so no layout pass is
        // needed.
        assertEquals(2, ((RecyclerView) pages.findViewById(R.id.recycler_viewResult)).getAdapter().getItemCount());
    }

    @Test
    public void anAbuseReportNamesEachEmptyFieldThenIsStored() throws Exception {
        open(R.id.txtreportabuse);
        View form = login.findViewById(R.id.login_pages);
        // fields, values and messages line up by round. Round 0 expects Please select! and then
        // picks a category. Round 1 expects the Matri ID message and fills txtMatriID. Round 5
        // expects the complaint-details message and fills that last field, which leaves the form
        // complete.
        int[] fields = {R.id.txtMatriID, R.id.txtemailidID, R.id.txtyouremailidID, R.id.txtyourSubject, R.id.txtComplaintDet};
        String[] values = {"AM1007", "meera.kulkarni@example.com", "lakshmi.rao@example.com", "Fake photo",
                "The photo is not hers."};
        String[] messages = {"Please select!", "Please enter Complaint against Matri ID!",
                "Please enter (His / Her) Email ID!", "Please enter Your Email ID!", "Please enter Subject!",
                "Please enter Complaint Details!"};
        for (int i = 0; i < messages.length; i++) {
            form.findViewById(R.id.buttonUpload).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(messages[i], sheetText());
            // The sheet is dismissed so that the next round's sheetText must come from a newly
            // shown sheet, not this one.
            ShadowDialog.getLatestDialog().dismiss();
            if (i == 0) {
                form.findViewById(R.id.txtselect).performClick();
                ListView categories = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                // Position 3 of the category list must give the c_type asserted below. No row view
                // is passed here, unlike pick in the other tests.
                categories.performItemClick(null, 3, 3);
            } else {
                ((EditText) form.findViewById(fields[i - 1])).setText(values[i - 1]);
            }
        }
        form.findViewById(R.id.buttonUpload).performClick();
        // Only this tap sends anything, so the wait covers the server's reply.
        waitFor(() -> sheetText() != null);

        assertEquals("Your complaint has been registered. We will look into it.", sheetText());
        // Every earlier round was refused before sending, so the first report this class's server
        // stored is this one.
        JSONObject report = server.store.reports.get(0);
        assertEquals("abuse.php", report.getString("page"));
        assertEquals("Fake or misrepresented photo", report.getString("c_type"));
        assertEquals("AM1007", report.getString("compl_id"));
        assertEquals("The photo is not hers.", report.getString("message"));
    }
}
