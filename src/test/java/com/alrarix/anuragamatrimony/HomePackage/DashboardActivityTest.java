/*
 * Exercises the member dashboard and the screens it opens, running the app's activities under
 * Robolectric against the in-memory server store from AppTest. A class-wide setup adds three
 * interests that feed the dashboard counters. Tests open a dashboard through dashboard, which
 * returns only once the suggestions adapter and the last-login text are in place. They then check
 * texts, started intents, dialogs and store changes. Flows driven by dialogs, such as mobile
 * verification and the photo prompt, find their dialog through dialogWith.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.MyastromembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.Privatephoto;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardActivityTest extends AppTest {

    /** AM1001 has received one pending and one viewed interest, and one of his was accepted. */
    @BeforeClass
    public static void interests() throws Exception {
        // Each row is sender, receiver and status. AM1001 receives two interests, one pending and
        // one viewed, and one he sent is accepted. These give the counters 2 and 1 checked later.
        String[][] interests = {{"AM1002", "AM1001", "pending"}, {"AM1003", "AM1001", "viewed"},
                {"AM1001", "AM1009", "accepted"}};
        synchronized (server.store) {
            for (int i = 0; i < interests.length; i++) {
                // IRId runs from 1 to 3, taken from the loop index, and both hidden flags start at
                // "0".
                server.store.interests.add(new JSONObject().put("IRId", String.valueOf(i + 1))
                        .put("sender", interests[i][0]).put("receiver", interests[i][1]).put("SendSub", "Hello")
                        .put("Cdate1", "2018-01-05 10:00:00").put("status", interests[i][2])
                        .put("senderHidden", "0").put("receiverHidden", "0"));
            }
        }
    }

    /** The Dashboard the intent opens, once its profile, last login and suggestions have loaded. */
    private static DashboardActivity dashboard(Intent intent) throws Exception {
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        final RecyclerView suggestions = dashboard.findViewById(R.id.recycler_suggestAdmin);
        // Both conditions must hold before the dashboard is returned, so callers can read
        // suggestions and the last login without waiting again.
        waitFor(() -> suggestions.getAdapter() != null
                && ((TextView) dashboard.findViewById(R.id.txtlastlogin)).getText().length() > 0);
        return dashboard;
    }

    private static DashboardActivity dashboard(String uniqID) throws Exception {
        loggedInAs(uniqID, "");
        // The cast picks the Intent overload. A bare null would match both dashboard(Intent) and
        // dashboard(String), and the call would not compile.
        return dashboard((Intent) null);
    }

    /** The showing dialog that holds this view, or null. */
    private static Dialog dialogWith(int id) {
        // Robolectric keeps dialogs in the shown list after they are dismissed, so isShowing
        // filters those out. The first showing dialog that contains the id is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aMemberLogsInToTheirProfileCountersAndNewSuggestions() throws Exception {
        synchronized (server.store) {
            // Taking AM1001 off suggestionsSeen makes the suggestions count as new again, so the
            // new-suggestions strip shows. The last login is fixed so that its text can be matched
            // exactly.
            server.store.suggestionsSeen.remove("AM1001");
            server.store.member("AM1001").put("lastlogin", "2018-01-10 09:00:00");
        }
        LoginActivity login = logIn("ravi.sharma@example.com", "ravi1234");
        waitFor(login::isFinishing);
        // The dashboard under test is opened from the intent that the finished login screen
        // started.
        final DashboardActivity dashboard = dashboard(started(login, DashboardActivity.class));

        // The age is worked out from the birth date on the day the test runs, so the expected text
        // stays right as years pass.
        int age = Period.between(LocalDate.of(1990, 5, 14), LocalDate.now()).getYears();
        assertEquals("Ravi Sharma (AM1001)", text(dashboard, R.id.txtnames));
        assertEquals(age + " Years /Unmarried/Smartha/Hoysala Karnataka", text(dashboard, R.id.txtnames1));
        assertEquals("Gold\n Member", text(dashboard, R.id.txtupgredmember1));
        assertEquals("Member Since  :  01-Dec-2017", text(dashboard, R.id.txtmembersine));
        assertEquals("Valid till  :  01-Dec-2027", text(dashboard, R.id.txtupgredmemberdate));
        assertEquals("Last Login :  2018-01-10 09:00:00", text(dashboard, R.id.txtlastlogin));
        assertEquals("ravi.sharma@example.com", dashboard.getSharedPreferences("LoginDetails", 0).getString("email_ID", null));
        // Any whole-number percentage is accepted; only the label and its form are checked.
        waitFor(() -> text(dashboard, R.id.txtprofilecomp).matches("Profile Completed  :  \\d+ %"));
        // Two interests were received by AM1001 and one he sent was accepted, all from the class
        // setup.
        assertEquals("2", text(dashboard, R.id.intView));
        assertEquals("1", text(dashboard, R.id.intAccepted));
        waitFor(() -> showsPhoto((ImageView) dashboard.findViewById(R.id.imageProfile)));

        // The new suggestions: every woman, the newest member first.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linarbtn).getVisibility());
        final RecyclerView suggestions = dashboard.findViewById(R.id.recycler_suggestAdmin);
        // The expected count is every member in the store with sex Female, so it follows the
        // sample data.
        assertEquals(server.store.members.values().stream().filter(m -> m.optString("sex").equals("Female")).count(),
                suggestions.getAdapter().getItemCount());
        waitFor(() -> suggestions.getChildCount() > 0 && showsPhoto((ImageView) suggestions.getChildAt(0).findViewById(R.id.imagwes)));
        View first = suggestions.getChildAt(0);
        assertEquals("AM1009", text(first, R.id.txtuseId));
        // The row's profile link opens ViewProfile with that row's ID as profileID.
        first.findViewById(R.id.linearViewProfile).performClick();
        assertEquals("AM1009", started(dashboard, ViewProfile.class).getStringExtra("profileID"));
    }

    @Test
    public void eachDrawerItemAndShortcutOpensItsScreen() throws Exception {
        DashboardActivity dashboard = dashboard("AM1001");
        NavigationView drawer = dashboard.findViewById(R.id.nav_viewdashbord);
        // items and screens are parallel arrays: items[i] is a drawer entry and screens[i] is the
        // screen it must start. Both arrays must be edited together.
        int[] items = {R.id.nav_viewProfile, R.id.nav_search, R.id.nav_addphoto, R.id.nav_priphoto, R.id.nav_Horoscope,
                R.id.nav_Addressidproof, R.id.nav_shotlist, R.id.nav_changepassword, R.id.nav_messageBox,
                R.id.nav_adminsuggest, R.id.nav_ViewedContacts, R.id.nav_deleteMeProfile, R.id.nav_mysaveSerach,
                R.id.nav_photorequst, R.id.nav_mymembership};
        Class<?>[] screens = {EditPageProfile.class, SearchActivity.class, PhotoUploadActivity.class, Privatephoto.class,
                EditHoroscopeDetails.class, EditManageDocument.class, ShortlistedProfilesActivity.class,
                EditChangePassword.class, MessageBoxActivity.class, ProfileSuggestedActivity.class,
                ViewContactActivity.class, DeleteMyProfileActivity.class, SaveSearchActivity.class,
                ViewPhotorequest.class, MymembershipPaidActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // The document screen is built and its content text is read, so its wording for a
            // verified member is checked as well as its start.
            if (screens[i] == EditManageDocument.class) {
                // A verified member is told how verification works, not that they are unverified.
                String page = shadowOf((View) next(dashboard, EditManageDocument.class).findViewById(android.R.id.content)).innerText();
                assertTrue(page, page.contains(dashboard.getString(R.string.verify_howto))
                        && !page.contains(dashboard.getString(R.string.title_virifiya)));
            } else {
                started(dashboard, screens[i]);
            }
        }

        // The pairing works as in the drawer: shortcuts[i] must start opened[i], and several
        // shortcuts share one target.
        int[] shortcuts = {R.id.fab, R.id.lin_messbox, R.id.txtshotlistprofile, R.id.lin_profileSuggest, R.id.txtviewcont,
                R.id.txtviewcont1, R.id.txtsaveserach, R.id.txtsaveserach1, R.id.txtmatchingViewAll,
                R.id.txtmatchingViewAll1, R.id.btn_viewastrodetail, R.id.txtmembershipshow, R.id.txtupgredmember1,
                R.id.img_Memship, R.id.txtmembershipshow11, R.id.txtshow111, R.id.imgicon, R.id.linintrestrecive,
                R.id.linintrestrecive1, R.id.txtSuggestViewAll};
        Class<?>[] opened = {SearchActivity.class, MessageBoxActivity.class, ShortlistedProfilesActivity.class,
                ProfileSuggestedActivity.class, ViewContactActivity.class, ViewContactActivity.class,
                SaveSearchActivity.class, SaveSearchActivity.class, MatchingProfileActivity.class,
                MatchingProfileActivity.class, MyastromembershipActivity.class, MymembershipPaidActivity.class,
                MymembershipPaidActivity.class, MymembershipPaidActivity.class, MymembershipPaidActivity.class,
                MymembershipPaidActivity.class, MymembershipPaidActivity.class, InterestReceivedActivity.class,
                InterestSendActivity.class, ProfileSuggestedActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            dashboard.findViewById(shortcuts[i]).performClick();
            Intent intent = started(dashboard, opened[i]);
            if (shortcuts[i] == R.id.linintrestrecive || shortcuts[i] == R.id.linintrestrecive1) {
                // The two interest counters pass "set" 0 and 2 respectively. A missing extra reads
                // as -1 and fails the check.
                assertEquals(shortcuts[i] == R.id.linintrestrecive ? 0 : 2, intent.getIntExtra("set", -1));
            }
        }
        ((NavigationView) dashboard.findViewById(R.id.nav_viewdashbord)).getHeaderView(0)
                .findViewById(R.id.textViewYear1).performClick();
        // The year text in the drawer header also leads to the member's own profile.
        started(dashboard, EditPageProfile.class);
        // Viewing all suggestions puts the new-suggestions strip away.
        assertEquals(View.GONE, dashboard.findViewById(R.id.linarbtn).getVisibility());
    }

    @Test
    public void contactsViewedUnderAnEarlierPlanAreListedApart() throws Exception {
        // The sample data holds one contact Ravi viewed under his earlier plan (Lakshmi Rao).
        DashboardActivity dashboard = dashboard("AM1001");
        ((NavigationView) dashboard.findViewById(R.id.nav_viewdashbord)).getMenu()
                .performIdentifierAction(R.id.nav_ViewedContacts, 0);
        // The link lin appears only once the list has loaded an earlier-plan contact. Tapping it
        // opens ViewContactActivity1.
        ViewContactActivity current = next(dashboard, ViewContactActivity.class);
        waitFor(() -> current.findViewById(R.id.lin).getVisibility() == View.VISIBLE);
        current.findViewById(R.id.lin).performClick();
        final ViewContactActivity1 earlier = next(current, ViewContactActivity1.class);
        final RecyclerView previous = earlier.findViewById(R.id.recycler_viewResult);
        waitFor(() -> previous.getAdapter() != null && previous.getAdapter().getItemCount() == 1);
        assertTrue(text(earlier, R.id.txtCurrent).startsWith("Previous membership Contacts"));
        assertEquals(Arrays.asList("  Lakshmi Rao (AM1002)"), SearchActivityTest.shownIDs(previous));
        // On the earlier-plan screen, the same link is GONE.
        assertEquals(View.GONE, earlier.findViewById(R.id.lin).getVisibility());
    }

    @Test
    public void seenSuggestionsAreNoLongerNewAndNoneOpenNothingAsDoEmptyCounters() throws Exception {
        synchronized (server.store) {
            // With AM1005 off suggestionsSeen, the first dashboard shows the strip. A second
            // opening finds the strip gone, so one viewing marks the suggestions as seen.
            server.store.suggestionsSeen.remove("AM1005");
        }
        assertEquals(View.VISIBLE, dashboard("AM1005").findViewById(R.id.linarbtn).getVisibility());
        DashboardActivity again = dashboard("AM1005");
        assertEquals(View.GONE, again.findViewById(R.id.linarbtn).getVisibility());
        assertTrue(again.findViewById(R.id.lin_messbox).isShown());
        assertTrue(again.findViewById(R.id.lin_profileSuggest).isShown());
        again.findViewById(R.id.lin_profileSuggest).performClick();
        started(again, ProfileSuggestedActivity.class);
        // AM1005 takes no part in the setup interests, so both counters read 0 and tapping either
        // counter starts nothing.
        assertEquals("0", text(again, R.id.intView));
        assertEquals("0", text(again, R.id.intAccepted));
        again.findViewById(R.id.linintrestrecive).performClick();
        again.findViewById(R.id.linintrestrecive1).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());

        List<String> women = new ArrayList<>();
        synchronized (server.store) {
            server.store.members.values().stream().filter(m -> m.optString("sex").equals("Female"))
                    .forEach(m -> women.add(m.optString("uniqID")));
            // Every woman is marked deleted so that AM1010 gets no suggestions. The finally block
            // removes exactly those IDs again, even if an assertion fails.
            server.store.deleted.addAll(women);
        }
        try {
            DashboardActivity none = dashboard("AM1010");
            // With no suggestions, the list is empty, the strip is GONE and the suggestions
            // shortcut starts nothing.
            assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler_suggestAdmin)).getAdapter().getItemCount());
            assertEquals(View.GONE, none.findViewById(R.id.linarbtn).getVisibility());
            none.findViewById(R.id.lin_profileSuggest).performClick();
            assertNull(shadowOf(none).getNextStartedActivity());
        } finally {
            synchronized (server.store) {
                server.store.deleted.removeAll(women);
            }
        }
    }

    /** AM1006's Dashboard with his unverified number asked for, changed to this one and sent: the OTP dialog. */
    private static Dialog otpSentTo(String mobile) throws Exception {
        synchronized (server.store) {
            // AM1006 is marked unverified so the dashboard raises the verify dialog. The flag is
            // left at "0" here.
            server.store.member("AM1006").put("mobile_verify", "0");
        }
        dashboard("AM1006");
        // The verify dialog is found by its send button, and the OTP dialog later by its code
        // field.
        waitFor(() -> dialogWith(R.id.txtsendbtn) != null);
        Dialog verify = dialogWith(R.id.txtsendbtn);
        assertEquals("Unverified", text(verify, R.id.txtnameview));
        // The field starts with the member's stored number and is overwritten with the number
        // under test before sending.
        assertEquals("9611223344", text(verify, R.id.txtmobilenos));
        ((EditText) verify.findViewById(R.id.txtmobilenos)).setText(mobile);
        verify.findViewById(R.id.txtsendbtn).performClick();
        waitFor(() -> dialogWith(R.id.txtOTP) != null);
        return dialogWith(R.id.txtOTP);
    }

    @Test
    public void anUnverifiedNumberIsVerifiedWithTheTextedCode() throws Exception {
        synchronized (server.store) {
            server.store.member("AM1006").put("verified", "0");
        }
        Dialog otp = otpSentTo("9900011122");
        // The code is read from the store. The last text message must go to the new number and
        // contain that code.
        String code = server.store.otps.get("AM1006").getString("otp");
        JSONObject sms = server.store.sms.get(server.store.sms.size() - 1);
        assertEquals("9900011122", sms.getString("to"));
        assertTrue(sms.getString("text").contains(code));

        ((EditText) otp.findViewById(R.id.txtOTP)).setText(code);
        otp.findViewById(R.id.txtotp).performClick();
        waitFor(() -> dialogWith(R.id.txtuseridshow) != null);
        // A profile not yet verified is shown its login details.
        assertEquals("Id : AM1006", text(dialogWith(R.id.txtuseridshow), R.id.txtuseridshow));
        assertEquals("Password : kiran2017", text(dialogWith(R.id.txtuseridshow), R.id.txtuserpassshow));
        JSONObject member = server.store.member("AM1006");
        // The correct code both marks the number verified and stores the new number.
        assertEquals("1", member.getString("mobile_verify"));
        assertEquals("9900011122", member.getString("mobile"));
    }

    @Test
    public void aWrongCodeIsRefusedWithItsMessage() throws Exception {
        Dialog otp = otpSentTo("9900033344");
        ((EditText) otp.findViewById(R.id.txtOTP)).setText("12345");
        otp.findViewById(R.id.txtotp).performClick();
        waitFor(() -> ShadowToast.showedToast("Invalid OTP"));
        assertNull(dialogWith(R.id.txtuseridshow));
        assertEquals("0", server.store.member("AM1006").getString("mobile_verify"));
        assertEquals("9611223344", server.store.member("AM1006").getString("mobile"));
    }

    @Test
    public void aPhotoUploadedFromThePhotoDialogShowsOnTheDashboardAndTheProfile() throws Exception {
        final DashboardActivity dashboard = dashboard("AM1004");
        // AM1004 is shown a photo dialog whose txtphoto button opens the upload screen.
        waitFor(() -> dialogWith(R.id.txtphoto) != null);
        dialogWith(R.id.txtphoto).findViewById(R.id.txtphoto).performClick();
        final PhotoUploadActivity upload = next(dashboard, PhotoUploadActivity.class);
        upload.findViewById(R.id.button_choose).performClick();
        Intent chooser = shadowOf(upload).getNextStartedActivity();
        // Choosing a photo starts a chooser around ACTION_GET_CONTENT. receiveResult then returns
        // the picked file as if the chooser had answered.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = File.createTempFile("photo", ".jpg");
        // A 40 by 60 JPEG is written to a temp file, and its file URI is returned as the chosen
        // photo.
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(showsPhoto((ImageView) upload.findViewById(R.id.imgphoto)));
        upload.findViewById(R.id.button_upload).performClick();
        waitFor(upload::isFinishing);
        assertTrue(ShadowToast.showedToast("Photo uploaded successfully"));
        String photo = server.store.member("AM1004").getString("photo");
        // The member's photo field names the stored upload, which must be a key in the store's
        // files.
        assertTrue(server.store.files.containsKey(photo));

        assertNull(dialogWith(R.id.txtphoto));
        // The main looper is advanced 30 seconds, so main-thread work posted with a delay inside
        // that span runs before the dashboard photo is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> showsPhoto((ImageView) dashboard.findViewById(R.id.imageProfile)));
        // A newly built own-profile screen must also show the uploaded photo.
        final EditPageProfile profile = Robolectric.buildActivity(EditPageProfile.class).setup().get();
        waitFor(() -> showsPhoto((ImageView) profile.findViewById(R.id.imageProfile)));
    }

    @Test
    public void noPhotoChosenUploadsNothingAndClosingThePhotoDialogLogsOut() throws Exception {
        DashboardActivity dashboard = dashboard("AM1008");
        final PhotoUploadActivity upload = Robolectric.buildActivity(PhotoUploadActivity.class).setup().get();
        upload.findViewById(R.id.button_upload).performClick();
        // The upload screen is built directly. With no photo chosen, tapping upload only shows a
        // snackbar, and the member's photo stays empty.
        waitFor(() -> snackbarText(upload) != null);
        assertEquals("Plese choose a Photo..!", snackbarText(upload));
        assertEquals("", server.store.member("AM1008").getString("photo"));

        waitFor(() -> dialogWith(R.id.txtphoto) != null);
        // Declining the dashboard's photo dialog starts LoginActivity, and PrefManager then
        // reports the member logged out.
        dialogWith(R.id.txtphoto).findViewById(R.id.declineButton).performClick();
        started(dashboard, LoginActivity.class);
        assertTrue(new PrefManager(dashboard).isUserLogedOut());
    }
}
