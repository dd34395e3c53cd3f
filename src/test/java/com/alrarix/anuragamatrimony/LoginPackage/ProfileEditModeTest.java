/*
 * Opens each registration editor from the member's own profile page and checks several things in
 * turn. It checks that the editor is filled with the stored values, that a save with a required
 * field empty is refused, and that a good save updates both the profile page and the store.
 * editor() loads EditPageProfile, taps the edit link and returns the started editor, loaded.
 * saved() taps save, closes the sheet if one is expected, waits for the editor to finish, and
 * returns the profile page it starts, loaded. Expected values are written joined by |, so an empty
 * field shows as nothing between two bars.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.app.Activity;
import android.view.View;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Registration steps 2, 3 and 4 as the editors of the own profile page's personal, contact and professional details. */
public class ProfileEditModeTest extends AppTest {

    @Test
    public void personalDetailsAreEditedFromTheProfilePage() throws Exception {
        PersonalDetails02 personal = editor("AM1006", R.id.txt_personalD, PersonalDetails02.class);
        assertEquals("Kiran Joshi|Unmarried|5ft 10in-178cm", texts(personal, R.id.txtname, R.id.txtmstatus, R.id.txtheight));
        // An empty name must be refused before anything is saved.
        type(personal, R.id.txtname, "");
        refused(personal, R.id.button_Personal, "Plese enter your Name..!");

        type(personal, R.id.txtname, "Kiran S Joshi");
        pick(personal, R.id.txtheight, "6ft-182cm");
        // The sheet is null because the personal editor shows none on save.
        EditPageProfile profile = saved(personal, R.id.button_Personal, null);
        assertEquals("Kiran S Joshi|6ft-182cm", texts(profile, R.id.v_txtnames, R.id.v_txtheight));
        // After 6ft-182cm is picked, heightNo is stored as 25, while mtongue keeps its seeded
        // value.
        assertEquals("Kiran S Joshi|25|Kannada", stored("AM1006", "name", "heightNo", "mtongue"));
    }

    @Test
    public void contactDetailsShowTheStoredValuesAndReturnToTheProfilePage() throws Exception {
        Contactdetails03 contact = editor("AM1007", R.id.txt_upContact, Contactdetails03.class);
        // The trailing bar is the empty address, which is what the next save is refused for.
        assertEquals("9822012345|India|India|Maharashtra|Pune|Citizen|", texts(contact, R.id.txtmobileno,
                R.id.txtcitizenship, R.id.txtCountry, R.id.txtstates, R.id.txtcitys, R.id.txtResidingStatus, R.id.txtaddress));
        refused(contact, R.id.button_Contact, "Plese enter Contact Address..!");

        type(contact, R.id.txtaddress, "4 Lake View, Aundh");
        type(contact, R.id.txtpincode, "411007");
        EditPageProfile profile = saved(contact, R.id.button_Contact, "Your contact details have been saved.");
        assertEquals("4 Lake View, Aundh|411007|Pune|9822012345", texts(profile, R.id.v_txtContactAddress,
                R.id.v_txtPincode, R.id.v_txtcitys, R.id.v_txtMobile));
        assertEquals("4 Lake View, Aundh|411007|Pune", stored("AM1007", "address", "pincode", "city"));
    }

    @Test
    public void professionalDetailsShowTheStoredValuesAndTheCountryTappedGivesItsStates() throws Exception {
        OccupationalAttributes04 work = editor("AM1008", R.id.txt_proDetails, OccupationalAttributes04.class);
        // The empty slot between the two bars is the salary, the field refused next.
        assertEquals("B.Sc|Teacher|Government Sector||Citizen|India|Karnataka|Mangaluru", texts(work, R.id.txteducation,
                R.id.txtOccupation, R.id.txtempin, R.id.txtSalary, R.id.txtResidingStatus, R.id.txtCountry,
                R.id.txtstates, R.id.txtcitys));
        refused(work, R.id.button_Occupational, "Plese enter Salary/Income Per Year..!");

        type(work, R.id.txtSalary, "650000");
        pick(work, R.id.txtOccupation, "Lecturer / Professor");
        // "Oman" is also part of "Romania", which the search box's filter matches last.
        pick(work, R.id.txtCountry, "Oman");
        // The state and city are picked after the country, since the country tapped gives its
        // states.
        pick(work, R.id.txtstates, "Muscat");
        pick(work, R.id.txtcitys, "Muscat");
        EditPageProfile profile = saved(work, R.id.button_Occupational,
                "Your education and occupation details have been saved.");
        assertEquals("Lecturer / Professor|650000|B.Sc|Oman|Muscat", texts(profile, R.id.v_txtoccuption,
                R.id.v_txtanuuicome, R.id.v_txteduction, R.id.v_txtCountry, R.id.v_txtState));
        // The store's keys differ from the labels; for example, the state is kept under state1.
        assertEquals("Lecturer / Professor|650000|Oman|Muscat|Muscat", stored("AM1008", "occupation", "income",
                "Country", "state1", "city"));
    }

    /** Builds the member's own profile page, once loaded taps the edit link and opens the screen it starts. */
    private static <T extends Activity> T editor(String uniqID, int link, Class<T> screen) throws Exception {
        loggedInAs(uniqID, "");
        // The profile page must be loaded before the link is tapped, so the editor opens with the
        // stored values.
        EditPageProfile profile = loadedProfile(Robolectric.buildActivity(EditPageProfile.class).setup().get());
        profile.findViewById(link).performClick();
        return loaded(next(profile, screen));
    }

    /** Saves, closes the sheet (if the screen shows one) and returns the own profile page that follows, loaded. */
    private static EditPageProfile saved(Activity editor, int button, String sheet) throws Exception {
        editor.findViewById(button).performClick();
        // A null sheet skips this step, for editors that show no sheet on save.
        if (sheet != null) {
            waitFor(() -> sheetText() != null);
            assertEquals(sheet, sheetText());
            ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        }
        // The editor finishing marks a completed save. Only then is the profile page it started
        // built and read.
        waitFor(editor::isFinishing);
        return loadedProfile(loaded(next(editor, EditPageProfile.class)));
    }
}
