package com.alrarix.anuragamatrimony.LoginPackage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.TermsConditionsActivity;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTest {

    @Test
    public void aNewMemberRegistersEveryStepAndSeesItOnTheProfilePage() throws Exception {
        // Step 1 finishing is the sign that the server accepted the address; in the next test a
        // refused one leaves step 1 open with a snackbar instead.
        Registration01 step1 = register(registration(), "asha.nair@example.com");
        waitFor(step1::isFinishing);

        // Born 30 years, 2 months less a day ago: 30 years and 1 month old.
        Calendar born = Calendar.getInstance();
        // The same Calendar is reused at the end to build the expected date of birth, so the
        // picker and the assertion work from one value.
        born.add(Calendar.YEAR, -30);
        born.add(Calendar.MONTH, -2);
        born.add(Calendar.DAY_OF_MONTH, 1);
        PersonalDetails02 step2 = loaded(next(step1, PersonalDetails02.class));
        type(step2, R.id.txtname, "Asha Nair");
        ((RadioButton) step2.findViewById(R.id.radioButtonFemale)).setChecked(true);
        step2.findViewById(R.id.txtdob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(step2, R.id.txtmstatus, "Unmarried");
        pick(step2, R.id.txtheight, "5ft 3in-160cm");
        pick(step2, R.id.txtmtongue, "Kannada");
        pick(step2, R.id.txtsubCaste, "Madhwa");
        pick(step2, R.id.txtsubSect, "Shivalli");
        pick(step2, R.id.txtprofileby, "Self");
        // Step 2 is left by waiting for it to finish, not through save(), which also waits for and
        // dismisses a confirmation sheet.
        step2.findViewById(R.id.button_Personal).performClick();
        waitFor(step2::isFinishing);

        Contactdetails03 step3 = loaded(next(step2, Contactdetails03.class));
        type(step3, R.id.txtmobileno, "9845012345");
        pick(step3, R.id.txtcitizenship, "India");
        pick(step3, R.id.txtCountry, "India");
        pick(step3, R.id.txtstates, "Karnataka");
        pick(step3, R.id.txtcitys, "Mysuru");
        type(step3, R.id.txtaddress, "12 Temple Road");
        type(step3, R.id.txtpincode, "570001");
        save(step3, R.id.button_Contact);

        OccupationalAttributes04 step4 = loaded(next(step3, OccupationalAttributes04.class));
        pick(step4, R.id.txteducation, "B.E / B.Tech");
        pick(step4, R.id.txtOccupation, "Software Professional");
        pick(step4, R.id.txtempin, "Private Sector");
        type(step4, R.id.txtSalary, "900000");
        pick(step4, R.id.txtResidingStatus, "Citizen");
        pick(step4, R.id.txtCountry, "India");
        pick(step4, R.id.txtstates, "Karnataka");
        pick(step4, R.id.txtcitys, "Bengaluru");
        save(step4, R.id.button_Occupational);

        LifestyleDetailActivity05 step5 = loaded(next(step4, LifestyleDetailActivity05.class));
        pick(step5, R.id.txtweight, "55 Kg");
        pick(step5, R.id.txtComplexion, "Wheatish");
        save(step5, R.id.button_lifestyle);

        AstrologicalDetails06 step6 = loaded(next(step5, AstrologicalDetails06.class));
        // These three fields take the hour, minute and AM/PM of the birth time; the profile later
        // shows them joined as 06:30 AM.
        pick(step6, R.id.AOTexDD, "06");
        pick(step6, R.id.autoTexMM, "30");
        pick(step6, R.id.autoTextYear, "AM");
        type(step6, R.id.txtPlaceOfBirth, "Udupi");
        type(step6, R.id.txtGotra, "Atreya");
        pick(step6, R.id.txtmoonrashi, "Mesha");
        pick(step6, R.id.txtstar, "Bharani");
        save(step6, R.id.button_Astrological);

        FamilyDetails07 step7 = loaded(next(step6, FamilyDetails07.class));
        pick(step7, R.id.txtFamilyStatus, "Middle Class");
        pick(step7, R.id.txtFamilyType, "Nuclear Family");
        pick(step7, R.id.txtFamilyValue, "Traditional");
        pick(step7, R.id.txtnoOfYaung_bro, "1");
        save(step7, R.id.button_Family);

        ParentsDetails08 step8 = loaded(next(step7, ParentsDetails08.class));
        type(step8, R.id.txtFname, "Gopal Nair");
        type(step8, R.id.txtfOccu, "Teacher");
        type(step8, R.id.txtmname, "Latha Nair");
        type(step8, R.id.txtmOccuption, "Homemaker");
        save(step8, R.id.button_Parents);

        PartnerPreference09 step9 = loaded(next(step8, PartnerPreference09.class));
        pick(step9, R.id.txtMinimum, "26");
        pick(step9, R.id.txtMaximum, "32");
        // txtHeightTo takes the lower height and txtHeightFrom the upper, as the profile's '5ft
        // 6in-168cm To 6ft-182cm' and the Select Minimum Height title in the last test show.
        pick(step9, R.id.txtHeightTo, "5ft 6in-168cm");
        pick(step9, R.id.txtHeightFrom, "6ft-182cm");
        tick(step9, R.id.txtSubCaste, "Madhwa");
        tick(step9, R.id.txtSubSect, "Shivalli");
        save(step9, R.id.button_Partner);

        PhotoUploadActivity10 photo = loaded(next(step9, PhotoUploadActivity10.class));
        photo.findViewById(R.id.button_choose).performClick();
        // No real chooser runs: an image is written into the activity's cache dir from bytes the
        // store already holds, and its file URI is handed back as the result of the activity that
        // the choose button started.
        File image = new File(photo.getCacheDir(), "face.jpg");
        FileOutputStream out = new FileOutputStream(image);
        synchronized (server.store) {
            out.write(server.store.files.get("uploads/AM1002.jpg"));
        }
        out.close();
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        photo.findViewById(R.id.button_upload).performClick();
        waitFor(photo::isFinishing);
        final DashboardActivity dashboard = loaded(next(photo, DashboardActivity.class));
        // The profile ID is read from preferences because the server builds it at registration as
        // AM followed by 1000 plus the new userdataID, so a userdataID of 7 gives AM1007.
        String uniqID = new PrefManager(dashboard).uniq_ID();
        waitFor(() -> text(dashboard, R.id.txtnames).equals("Asha Nair (" + uniqID + ")"));
        synchronized (server.store) {
            // The member's photo field must name a file the store now holds, which shows the
            // upload reached the server and was linked to this member.
            assertTrue(server.store.files.containsKey(server.store.member(uniqID).getString("photo")));
        }

        final EditPageProfile profile = open(EditPageProfile.class, null);
        waitFor(() -> !text(profile, R.id.v_txtnames).isEmpty());
        ((BottomNavigationView) profile.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_gifts);
        waitFor(() -> !text(profile, R.id.vP_txtages).isEmpty());
        // Locale.US fixes the month abbreviation, so the expected text does not depend on the
        // default locale of the machine.
        String dob = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(born.getTime());
        assertEquals("Asha Nair|Female|" + dob + "|5ft 3in-160cm|Kannada|Madhwa|Shivalli|Self",
                texts(profile, R.id.v_txtnames, R.id.v_txtGender, R.id.v_txtDateOfbirth, R.id.v_txtheight,
                        R.id.v_txtmTone, R.id.v_txtsubcast, R.id.v_txtsubsect, R.id.profileby));
        // Only the prefix is checked, because the days part depends on today's date and on month
        // lengths.
        assertTrue(text(profile, R.id.v_txtage).startsWith("30 Years, 1 Month, "));
        assertEquals("9845012345|12 Temple Road|570001|India",
                texts(profile, R.id.v_txtMobile, R.id.v_txtContactAddress, R.id.v_txtPincode, R.id.v_txtcitizenship));
        assertEquals("B.E / B.Tech|Software Professional|Private Sector|900000|Citizen|India|Karnataka|Bengaluru",
                texts(profile, R.id.v_txteduction, R.id.v_txtoccuption, R.id.v_txtEmpIn, R.id.v_txtanuuicome,
                        R.id.v_txtrstatus, R.id.v_txtCountry, R.id.v_txtState, R.id.v_txtcitys));
        assertEquals("55 Kg|Wheatish|06:30 AM|Udupi|Atreya|Mesha|Bharani",
                texts(profile, R.id.v_txtwt, R.id.v_txtcomplesx, R.id.v_txtDOBtime, R.id.v_txtDOBplace,
                        R.id.v_txtgotram, R.id.v_txtrashi, R.id.v_txtstar));
        assertEquals("Middle Class|Nuclear Family|Traditional|1|Gopal Nair|Teacher|Latha Nair|Homemaker",
                texts(profile, R.id.v_familystatus, R.id.v_familytype, R.id.v_familyvalue, R.id.v_NoYbrother,
                        R.id.v_fathername, R.id.v_fatherOcc, R.id.v_mothername, R.id.v_motherOcc));
        assertEquals("26 To 32 Years|5ft 6in-168cm To 6ft-182cm|Madhwa|Shivalli",
                texts(profile, R.id.vP_txtages, R.id.vP_txtheght, R.id.vP_txtsubcaste, R.id.vP_txtsubsect));
    }

    @Test
    public void aTakenEmailOrAnEmptyFieldIsRefusedWithItsMessage() throws Exception {
        final Registration01 step1 = register(registration(), "Ravi.Sharma@example.com");
        // The refusal comes back as a snackbar on step 1; the asserts after it check that no next
        // step was started and nobody is logged in.
        waitFor(() -> snackbarText(step1) != null);
        assertEquals("This E-mail ID is already registered", snackbarText(step1));
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertTrue(new PrefManager(step1).isUserLogedOut());

        // The rest of this test opens a step screen directly as an existing member, rather than
        // walking from step 1.
        loggedInAs("AM1006", "kiran.joshi@example.com");
        final Contactdetails03 step3 = open(Contactdetails03.class, null);
        // Only the state is picked and citizenship is left empty, so saving must stop at the
        // citizenship check; the title confirms that the dialog opened was the state list.
        Dialog states = pick(step3, R.id.txtstates, "Karnataka");
        assertEquals("Select State", ((TextView) states.findViewById(R.id.txt_title)).getText().toString());
        step3.findViewById(R.id.button_Contact).performClick();
        waitFor(() -> snackbarText(step3) != null);
        assertEquals("Plese Select Citizenship..!", snackbarText(step3));
    }

    @Test
    public void termsAreShownFromRegistration() throws Exception {
        Registration01 step1 = registration();
        step1.findViewById(R.id.txtterms).performClick();
        TermsConditionsActivity terms = loaded(next(step1, TermsConditionsActivity.class));
        // The terms text is loaded into the WebView as data, so the shadow's last loaded data
        // holds it.
        String shown = shadowOf((WebView) terms.findViewById(R.id.webView1)).getLastLoadData().data;
        assertTrue(shown.contains("subject to the following terms and conditions"));
    }

    @Test
    public void backOnAStepLeavesForTheDashboard() throws Exception {
        loggedInAs("AM1006", "kiran.joshi@example.com");
        LifestyleDetailActivity05 step5 = open(LifestyleDetailActivity05.class, null);
        // onKeyDown is called directly with a back key; returning true means the step handled back
        // itself, here by showing a dialog whose Settings view leaves for the dashboard.
        assertTrue(step5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowDialog.getLatestDialog().findViewById(R.id.Settings).performClick();

        assertTrue(step5.isFinishing());
        loaded(next(step5, DashboardActivity.class));
    }

    @Test
    public void partnerHeightsAreTheRowsTappedAndSubSectsAreListedOnce() throws Exception {
        loggedInAs("AM1006", "kiran.joshi@example.com");
        PartnerPreference09 step9 = open(PartnerPreference09.class, null);
        pick(step9, R.id.txtMinimum, "25");
        pick(step9, R.id.txtMaximum, "30");
        // Typing "5ft" filters the rows to 5ft .. 5ft 11in; the first of them is tapped.
        step9.findViewById(R.id.txtHeightTo).performClick();
        Dialog heights = ShadowDialog.getLatestDialog();
        assertEquals("Select Minimum Height..", ((TextView) heights.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) heights.findViewById(R.id.editTextSearch)).setText("5ft");
        ListView rows = heights.findViewById(R.id.listViewstations);
        // Position 0 is the first row of the list as filtered by the search text; the stored
        // heightx below checks that it was 5ft-152cm.
        rows.performItemClick(null, 0, 0);
        pick(step9, R.id.txtHeightFrom, "5ft 9in-175cm");
        // Ticking a sub-caste, unticking and ticking it again loads its sub-sects each time.
        Dialog subCastes = pick(step9, R.id.txtSubCaste, "Madhwa");
        tap(subCastes, "Madhwa");
        tap(subCastes, "Madhwa");
        subCastes.findViewById(R.id.btnok).performClick();
        // Waits for the sub-sect loading that the ticks set off, before the sub-sect field is
        // opened.
        loaded();
        Dialog subSects = pick(step9, R.id.txtSubSect, "Kota");
        subSects.findViewById(R.id.btnok).performClick();
        // Five rows after three ticks of the same sub-caste shows its sub-sects were listed once,
        // not added again on each tick.
        assertEquals(5, ((ListView) subSects.findViewById(R.id.listViewstations)).getCount());
        save(step9, R.id.button_Partner);

        synchronized (server.store) {
            // The store keys partner preferences by profile ID; heightx and heighty hold the lower
            // and upper heights, and the religion and caste keys hold the ticked sub-caste and
            // sub-sect.
            JSONObject partner = server.store.partners.get("AM1006");
            assertEquals("13|22|5ft-152cm|5ft 9in-175cm|Madhwa|Kota", partner.getString("htx") + "|"
                    + partner.getString("hty") + "|" + partner.getString("heightx") + "|" + partner.getString("heighty")
                    + "|" + partner.getString("religion") + "|" + partner.getString("caste"));
        }
    }

    /** From the login screen to registration step 1. */
    private static Registration01 registration() throws Exception {
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtregister).performClick();
        return loaded(next(login, Registration01.class));
    }

    /** Sends step 1 with this e-mail ID. */
    private static Registration01 register(Registration01 step1, String email) {
        type(step1, R.id.txtemail, email);
        type(step1, R.id.txtpassword, "asha2018");
        type(step1, R.id.txtrepassword, "asha2018");
        ((CheckBox) step1.findViewById(R.id.chkterms)).setChecked(true);
        // The passwords match and the terms box is ticked, so the step's own input checks pass and
        // the request can reach the server.
        step1.findViewById(R.id.button_Register).performClick();
        return step1;
    }

    /** Opens the screen and waits, as its loading dialog makes the member wait, for what it loads. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        return loaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Taps the field, ticks the row in the list it opens, then OK. */
    private static void tick(Activity screen, int field, String row) throws Exception {
        // pick returns the dialog it opened, so OK is pressed on that same dialog once the row is
        // ticked.
        pick(screen, field, row).findViewById(R.id.btnok).performClick();
    }

    /** Saves the step and confirms its sheet. */
    private static void save(Activity step, int button) throws Exception {
        step.findViewById(button).performClick();
        // Waits for the sheet's text before touching the latest dialog, so the click lands on the
        // sheet and not on an earlier dialog.
        waitFor(() -> sheetText() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
    }
}
