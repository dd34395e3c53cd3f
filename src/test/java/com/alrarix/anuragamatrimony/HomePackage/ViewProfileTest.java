/*
 * Drives ViewProfile, the screen of another member's profile, and the screens it starts, checking
 * the results both on screen and in the server store. Each test starts with the interest, message,
 * shortlist, contact-view, note and photo-request lists cleared. Tests that change a member or
 * partner record set it back at their end so later tests see the seeded values. open() returns
 * once the header shows the viewer's own id. DONE is the background colour of an action row the
 * viewer has already used, and tests compare row colours against it.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewPagerAdapter;
import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.ForwardProfiles;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another member's profile (ViewProfile) and what a member does from it. */
public class ViewProfileTest extends AppTest {

    /**
     * An ARGB int, in the form ColorDrawable.getColor returns, so it can be compared directly with
     * row backgrounds.
     */
    private static final int DONE = 0xFFFCE4EC;

    @Before
    public void nothingDoneYet() {
        synchronized (server.store) {
            server.store.interests.clear();
            server.store.messages.clear();
            server.store.shortlist.clear();
            server.store.contactViews.clear();
            server.store.notes.clear();
            server.store.photoRequests.clear();
        }
    }

    /** ViewProfile as started with this intent, once the viewer's own profile has loaded too. */
    private static ViewProfile open(String viewer, Intent intent) throws Exception {
        loggedInAs(viewer, "");
        final ViewProfile screen = Robolectric.buildActivity(ViewProfile.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.txtHeder_ID).equals(viewer));
        return screen;
    }

    private static ViewProfile open(String viewer, String profileID) throws Exception {
        return open(viewer, new Intent().putExtra("profileID", profileID));
    }

    private static int colour(Activity screen, int id) {
        // Throws ClassCastException if the background is not a ColorDrawable, so every row checked
        // with this must have a plain colour set.
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /** Picks an item of a bottom bar (tabs: navigation; actions: navigationaButton). */
    private static void pick(ViewProfile screen, int bar, int item) {
        ((BottomNavigationView) screen.findViewById(bar)).setSelectedItemId(item);
    }

    /** Waits for the message sheet and closes it. */
    private static void sheet(String text) throws Exception {
        waitFor(() -> text.equals(sheetText()));
        // Closing the sheet is what lets screens that finish on close, such as the interest and
        // forward screens, actually finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
    }

    /** The first row on the first tab of a received-box screen, once it lists one record. */
    private static String firstReceived(Activity box) throws Exception {
        ViewPager pager = box.findViewById(R.id.viewPager);
        // getItem(0) is the first tab's fragment, and its view is searched for the count and the
        // row.
        View tab = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Note the two spaces before Records. The wait ends only when exactly one record is
        // listed.
        waitFor(() -> ((TextView) tab.findViewById(R.id.txtIntsPending)).getText().toString().equals("1  Records Found"));
        return text(row(tab, 0), R.id.txtuseId);
    }

    private static JSONObject record(String... keyValues) throws Exception {
        // Default flags are put first, so a pair passed in can override them. keyValues must have
        // even length, or keyValues[i + 1] throws ArrayIndexOutOfBoundsException.
        JSONObject record = new JSONObject().put("senderHidden", "0").put("receiverHidden", "0").put("previous", "0");
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        return record;
    }

    @Test
    public void aMemberOpensAProfileFromTheShortlistAndReadsItsTabs() throws Exception {
        synchronized (server.store) {
            server.store.shortlist.add(record("uniqID", "AM1001", "proid", "AM1002", "date", "2024-03-01 10:00:00"));
        }
        loggedInAs("AM1001", "");
        ShortlistedProfilesActivity list = Robolectric.buildActivity(ShortlistedProfilesActivity.class).setup().get();
        waitFor(() -> text(list, R.id.txtpages).equals("Showing  : 1  To 1"));
        // The row is looked up from the content root of the list screen, and its view-profile area
        // is tapped.
        row(list.findViewById(android.R.id.content), 0).findViewById(R.id.linearViewProfile).performClick();
        // The intent the list started is passed on, so ViewProfile gets the same extras a real tap
        // gives it.
        ViewProfile screen = open("AM1001", shadowOf(list).getNextStartedActivity());

        assertEquals("AM1002", text(screen, R.id.textUserName));
        assertEquals("Mysuru (Karnataka)", text(screen, R.id.textcityss));
        assertEquals("Pushya", text(screen, R.id.v_txtstar));
        assertEquals("Family-oriented, I teach Carnatic music on weekends.", text(screen, R.id.v_aboutme));

        // navigation_gifts is the Family tab: it shows linearFD and hides About Me.
        pick(screen, R.id.navigation, R.id.navigation_gifts);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearFD).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linearAboutMe).getVisibility());
        assertEquals("Bank Officer", text(screen, R.id.v_fatherOcc));
        assertEquals("1", text(screen, R.id.v_NoelderSis));
        assertEquals("None", text(screen, R.id.v_NoYbrother));

        // navigation_cart shows the partner-preference section.
        pick(screen, R.id.navigation, R.id.navigation_cart);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearPP).getVisibility());
        assertEquals("26 To 45 Years", text(screen, R.id.vP_txtages));
        assertEquals("5ft 6in-168cm To 6ft-182cm", text(screen, R.id.vP_txtheght));
        assertEquals("Someone settled in Karnataka.", text(screen, R.id.vP_txtExtion));
    }

    @Test
    public void whatTheViewerAlreadyDidShowsAsDone() throws Exception {
        synchronized (server.store) {
            server.store.interests.add(record("IRId", "1", "sender", "AM1001", "receiver", "AM1003", "status", "pending"));
            server.store.messages.add(record("MessageId", "1", "sender", "AM1001", "receiver", "AM1003", "status", "pending"));
            server.store.shortlist.add(record("uniqID", "AM1001", "proid", "AM1003"));
            server.store.contactViews.add(record("contactID", "1", "uniqID", "AM1001", "proid", "AM1003"));
        }
        // These are the express-interest, send-message, shortlist and view-contact rows, matching
        // the four records seeded above for AM1001 to AM1003.
        int[] rows = {R.id.linsExpressInt, R.id.linearsendmessges, R.id.linsShortlisted, R.id.linearviewcont};
        ViewProfile done = open("AM1001", "AM1003");
        // AM1004 has no records, so none of its rows may carry DONE.
        ViewProfile fresh = open("AM1001", "AM1004");
        for (int row : rows) {
            assertEquals(DONE, colour(done, row));
            assertFalse(DONE == colour(fresh, row));
        }
    }

    @Test
    public void theChildrenRowFollowsAChangedPartnerPreference() throws Exception {
        ViewProfile screen = open("AM1001", "AM1002");
        // This is the children row as built from AM1002's stored partner value "No".
        assertEquals("No , ", text(screen, R.id.vP_txtchild));
        synchronized (server.store) {
            // Removing child makes the Family tab's reload hide linear2. The value is put back
            // afterwards so other tests still see "No".
            server.store.partners.get("AM1002").remove("child");
        }
        pick(screen, R.id.navigation, R.id.navigation_gifts);
        waitFor(() -> screen.findViewById(R.id.linear2).getVisibility() == View.GONE);
        synchronized (server.store) {
            server.store.partners.get("AM1002").put("child", "No");
        }
    }

    @Test
    public void anInterestReachesTheOtherMembersInterestsReceived() throws Exception {
        synchronized (server.store) {
            // A push token on AM1003 lets the send record a push. The token is cleared again once
            // the checks are done.
            server.store.member("AM1003").put("fire_baseid", "token1003");
        }
        ViewProfile screen = open("AM1001", "AM1003");
        screen.findViewById(R.id.linsExpressInt).performClick();
        ExpressInterestActivity interest = next(screen, ExpressInterestActivity.class);
        // radioButton4 picks the subject text that is checked in the store below.
        interest.findViewById(R.id.radioButton4).performClick();
        interest.findViewById(R.id.button_SendMyInterest).performClick();
        sheet("Express interest sent successfully..!");
        assertTrue(interest.isFinishing());
        // The push is waited for separately from the sheet, since the sheet showing does not mean
        // the push is already stored.
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.pushes.isEmpty();
            }
        });
        synchronized (server.store) {
            assertEquals("I feel we are a good match. Please reply at the earliest.",
                    server.store.interests.get(0).getString("SendSub"));
            assertEquals("Interest Received", server.store.pushes.get(0).getString("title"));
            server.store.member("AM1003").put("fire_baseid", "");
        }
        loggedInAs("AM1003", "");
        // The leading space is part of the id text the received list shows.
        assertEquals(" AM1001", firstReceived(Robolectric.buildActivity(InterestReceivedActivity.class,
                new Intent().putExtra("set", 0)).setup().get()));
    }

    @Test
    public void anUnverifiedOrRepeatedInterestIsRefused() throws Exception {
        loggedInAs("AM1006", "");
        ExpressInterestActivity unverified = Robolectric.buildActivity(ExpressInterestActivity.class,
                new Intent().putExtra("RecId", "AM1002")).setup().get();
        // Pending work is run before the tap so the screen has finished loading.
        idle();
        unverified.findViewById(R.id.button_SendMyInterest).performClick();
        // An unverified member gets the verify sheet. The screen stays open and no interest is
        // stored.
        sheet(unverified.getString(R.string.title_virifiya));
        assertFalse(unverified.isFinishing());
        synchronized (server.store) {
            assertTrue(server.store.interests.isEmpty());
            // Setting mobile_verify to 1 lets the very next tap on the same screen pass. It is set
            // back to 0 below.
            server.store.member("AM1006").put("mobile_verify", "1");
        }
        // Verified meanwhile, the member sends again from the same screen.
        unverified.findViewById(R.id.button_SendMyInterest).performClick();
        sheet("Express interest sent successfully..!");

        synchronized (server.store) {
            server.store.member("AM1006").put("mobile_verify", "0");
            // With no radio button picked, the subject sent is the text of hint_opction2.
            assertEquals(unverified.getString(R.string.hint_opction2), server.store.interests.get(0).getString("SendSub"));
            server.store.interests.clear();
            // A pending interest from AM1001 to AM1002 is seeded so that AM1001's send is a
            // repeat.
            server.store.interests.add(record("IRId", "1", "sender", "AM1001", "receiver", "AM1002", "status", "pending"));
        }
        loggedInAs("AM1001", "");
        ExpressInterestActivity again = Robolectric.buildActivity(ExpressInterestActivity.class,
                new Intent().putExtra("RecId", "AM1002")).setup().get();
        idle();
        again.findViewById(R.id.button_SendMyInterest).performClick();
        sheet("You have already expressed interest in this profile");
        synchronized (server.store) {
            assertEquals(1, server.store.interests.size());
        }
    }

    @Test
    public void aPaidMembersMessageReachesTheOtherMembersMessagesReceived() throws Exception {
        // AM1001 can send messages, as the next test's membership sheet shows AM1002 cannot.
        ViewProfile screen = open("AM1001", "AM1007");
        screen.findViewById(R.id.linearsendmessges).performClick();
        Dialog compose = ShadowDialog.getLatestDialog();
        assertEquals("AM1007", text(compose, R.id.txtnameview));
        ((EditText) compose.findViewById(R.id.txtsubject)).setText("Hello");
        ((EditText) compose.findViewById(R.id.txtMessage)).setText("May we talk this weekend?");
        compose.findViewById(R.id.txtsendbtn).performClick();
        sheet("Message sent successfully");

        synchronized (server.store) {
            assertEquals("May we talk this weekend?", server.store.messages.get(0).getString("SendMsg"));
        }
        loggedInAs("AM1007", "");
        assertEquals(" AM1001", firstReceived(Robolectric.buildActivity(MessagesReceivedActivity.class,
                new Intent().putExtra("set", 0)).setup().get()));
    }

    @Test
    public void aFreeMemberIsAskedToUpgradeAndAMessageNeedsASubject() throws Exception {
        // AM1002 is refused with a membership sheet before any compose dialog opens.
        ViewProfile free = open("AM1002", "AM1001");
        free.findViewById(R.id.linearsendmessges).performClick();
        assertEquals("To Send Message please get your membership.", sheetText());

        ViewProfile paid = open("AM1001", "AM1003");
        paid.findViewById(R.id.linearsendmessges).performClick();
        Dialog compose = ShadowDialog.getLatestDialog();
        ((EditText) compose.findViewById(R.id.txtMessage)).setText("No subject");
        compose.findViewById(R.id.txtsendbtn).performClick();
        assertEquals("Enter the subject of your message in the Subject field.", sheetText());
        // The compose dialog stays open so the subject can be added, and nothing is stored.
        assertTrue(compose.isShowing());
        synchronized (server.store) {
            assertTrue(server.store.messages.isEmpty());
        }
    }

    @Test
    public void aShortlistedMemberIsInTheShortlist() throws Exception {
        ViewProfile screen = open("AM1001", "AM1004");
        screen.findViewById(R.id.linsShortlisted).performClick();
        sheet("Profile shortlisted");
        pick(screen, R.id.navigationaButton, R.id.navigation_shotProfile);
        // The shortlist action on the bottom action bar meets the record the first tap made.
        sheet("Already shortlisted");

        NavigationView drawer = screen.findViewById(R.id.nav_view);
        screen.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_shotlist));
        ShortlistedProfilesActivity list = next(screen, ShortlistedProfilesActivity.class);
        waitFor(() -> text(list, R.id.txttotalno).equals("Shortlisted Profiles  :  1"));
        assertEquals("AM1004", ((TextView) row(list.findViewById(android.R.id.content), 0)
                .findViewById(R.id.txtuseId)).getText().toString());
    }

    @Test
    public void anUnverifiedMemberCannotShortlist() throws Exception {
        // AM1006 is unverified here, as in the interest test.
        ViewProfile screen = open("AM1006", "AM1002");
        screen.findViewById(R.id.linsShortlisted).performClick();
        sheet(screen.getString(R.string.title_virifiya));
        synchronized (server.store) {
            assertTrue(server.store.shortlist.isEmpty());
        }
    }

    @Test
    public void aProfileForwardedByMailIsMailed() throws Exception {
        ViewProfile screen = open("AM1001", "AM1002");
        pick(screen, R.id.navigationaButton, R.id.navigation_forward);
        ForwardProfiles forward = next(screen, ForwardProfiles.class);
        ((EditText) forward.findViewById(R.id.txt_rname)).setText("Asha");
        forward.findViewById(R.id.button_ContactDet).performClick();
        waitFor(() -> "Plese enter Recipient's Email Address ..!".equals(snackbarText(forward)));

        ((EditText) forward.findViewById(R.id.txt_mails)).setText("asha@example.com");
        forward.findViewById(R.id.button_ContactDet).performClick();
        sheet("Forward Profiles Successfully");
        assertTrue(forward.isFinishing());
        synchronized (server.store) {
            // The last mail is read because the mail list is not cleared before each test, so
            // earlier tests may have left mails.
            JSONObject mail = server.store.mails.get(server.store.mails.size() - 1);
            assertEquals("asha@example.com", mail.getString("to"));
            // The body carries the forwarded member's id and name.
            assertTrue(mail.getString("body").contains("AM1002, Lakshmi Rao"));
        }
    }

    @Test
    public void aPrivateNoteIsSavedShownAgainAndDeleted() throws Exception {
        ViewProfile screen = open("AM1001", "AM1002");
        screen.findViewById(R.id.linearpersonalnotes).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.txtnotes)).setText("Call her father after 6");
        notes.findViewById(R.id.linearsavenotes).performClick();
        sheet("Note saved");

        // A fresh screen for the same pair loads the note again. DONE on the note row shows the
        // note was found.
        ViewProfile again = open("AM1001", "AM1002");
        waitFor(() -> colour(again, R.id.linearpersonalnotes) == DONE);
        again.findViewById(R.id.linearpersonalnotes).performClick();
        notes = ShadowDialog.getLatestDialog();
        assertEquals("Call her father after 6", text(notes, R.id.txtnotes));
        // Deleting from the reopened dialog must leave no note in the store.
        notes.findViewById(R.id.lineardeletenotes).performClick();
        sheet("Note deleted");
        synchronized (server.store) {
            assertTrue(server.store.notes.isEmpty());
        }
    }

    @Test
    public void anAnswerIsNotShownAgainWhenTheProfileReloads() throws Exception {
        ViewProfile screen = open("AM1001", "AM1002");
        screen.findViewById(R.id.linearpersonalnotes).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.txtnotes)).setText("Ask about her music");
        notes.findViewById(R.id.linearsavenotes).performClick();
        sheet("Note saved");

        // The Family tab loads the profile again, the note last.
        pick(screen, R.id.navigation, R.id.navigation_gifts);
        waitFor(() -> colour(screen, R.id.linearpersonalnotes) == DONE);
        // The sleep and the idle of the main looper give a late sheet from the reload time to
        // appear before asserting that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheetText());
    }

    @Test
    public void anOpenPhotoShowsAtATap() throws Exception {
        ViewProfile screen = open("AM1001", "AM1002");
        // AM1002's photo is open, so there is no request row. AM1007's photos are protected, as
        // the next tests show.
        assertEquals(View.GONE, screen.findViewById(R.id.linearPhotoRequest).getVisibility());
        screen.findViewById(R.id.imageProfile).performClick();
        Dialog photos = ShadowDialog.getLatestDialog();
        assertTrue(photos.isShowing());
        // Only the first image slot is shown for AM1002.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.imge1).getVisibility());
        assertEquals(View.GONE, photos.findViewById(R.id.imge2).getVisibility());
    }

    /** Taps the locked photo and gives the password. */
    private static void unlock(ViewProfile screen, String password) throws Exception {
        screen.findViewById(R.id.imageProfile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtpasswordenter)).setText(password);
        // txtotp is the control in the password dialog that submits what was typed.
        dialog.findViewById(R.id.txtotp).performClick();
        idle();
    }

    @Test
    public void protectedPhotosOpenWithTheRightPasswordOnly() throws Exception {
        ViewProfile screen = open("AM1001", "AM1007");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearPhotoRequest).getVisibility());
        // The password is one character short, so no photo screen starts.
        unlock(screen, "meera12");
        assertNull(shadowOf(screen).getNextStartedActivity());

        unlock(screen, "meera123");
        PhotoviewActivity photos = next(screen, PhotoviewActivity.class);
        // The photo screen's title joins the id and the name.
        waitFor(() -> text(photos, R.id.txts).equals("AM1007 : Meera Kulkarni"));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.imge1).getVisibility());
    }

    @Test
    public void aMemberAsksOnceToSeeProtectedPhotos() throws Exception {
        ViewProfile screen = open("AM1001", "AM1007");
        // The same tap is made twice: the first creates a request, and the second meets the
        // existing one.
        for (String answer : new String[] {"Photo request sent successfully",
                "You have already requested this member's photos"}) {
            screen.findViewById(R.id.linearPhotoRequest).performClick();
            // Tapping lineardeclineButton in this dialog sends the request, as the sheet that
            // follows shows.
            ShadowDialog.getLatestDialog().findViewById(R.id.lineardeclineButton).performClick();
            sheet(answer);
        }
        synchronized (server.store) {
            // Only one record is kept, from AM1001 to AM1007, still pending.
            assertEquals(1, server.store.photoRequests.size());
            JSONObject request = server.store.photoRequests.get(0);
            assertEquals("AM1001>AM1007 pending", request.getString("senderID") + ">"
                    + request.getString("receiverID") + " " + request.getString("status"));
        }
    }

    @Test
    public void theHoroscopeMatchComparesBothMembersStoredDetails() throws Exception {
        synchronized (server.store) {
            // With matchastro set to 1, the button opens the horoscope page. The value is set back
            // to empty at the end of the test.
            server.store.member("AM1001").put("matchastro", "1");
        }
        ViewProfile screen = open("AM1001", "AM1002");
        screen.findViewById(R.id.horo_match).performClick();
        Astro astro = next(screen, Astro.class);
        String url = shadowOf((WebView) astro.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/matchastro1.php?userid=AM1001&proid=AM1002"));

        // The page is fetched again with the app's own HttpHandler from the URL the WebView
        // loaded, so its HTML can be checked.
        String page = new HttpHandler().makeServiceCall(url);
        // The row holds AM1002's star, Pushya, as on its profile, then AM1001's star, Rohini.
        assertTrue(page, page.contains("<td>Star</td><td>Pushya</td><td>Rohini</td>"));
        assertTrue(page, page.contains("Lakshmi Rao (AM1002)") && page.contains("Ravi Sharma (AM1001)"));
        synchronized (server.store) {
            server.store.member("AM1001").put("matchastro", "");
        }
    }
}
