/*
 * Drives each profile editor end to end: a member is logged in, the own profile page is built, and
 * an editor is opened through its panel and edit link. After fields are changed and saved, three
 * places are checked: the editor's prefilled fields, the profile page that follows the save, and
 * the records held by server.store. editor and open do the navigation and return the editor once
 * it has loaded. save taps the save button, waits for the confirmation sheet, closes it and
 * returns the reloaded profile page. Several tests check the toast that a missing required field
 * raises, and one checks that nothing was stored.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The editors opened from the own profile page: each shows, saves and hands back what it edits. */
public class ProfileEditorsTest extends AppTest {

    @Test
    public void aboutMeAndAboutFamilyAreSavedEachByItsOwnButton() throws Exception {
        // Panel 0 keeps the first panel, where the about-myself link sits.
        EditAbout_FamilyMe about = editor("AM1001", 0, R.id.txt_aboutUsme, EditAbout_FamilyMe.class);
        assertEquals("I work as an engineer in Bengaluru and enjoy music and trekking.", text(about, R.id.txtInterest));
        type(about, R.id.txtInterest, "Engineer who loves trekking.");
        // Here button_familyUS saves the about-myself text and button_aboutme below saves the
        // family text, as the sheet messages show. The sheet text ends in a space and is compared
        // exactly.
        EditPageProfile profile = save(about, R.id.button_familyUS, "About Myself Description Update Successfully ");
        assertEquals("Engineer who loves trekking.", text(profile, R.id.v_aboutme));

        // The family has no description yet: the field is empty, "Not filled" only its hint.
        about = open(profile, R.id.navigation_gifts, R.id.txt_aboutUsfamily, EditAbout_FamilyMe.class);
        assertEquals("|Not filled", text(about, R.id.txt_family) + "|" + ((TextView) about.findViewById(R.id.txt_family)).getHint());
        type(about, R.id.txt_family, "A close family of four.");
        profile = save(about, R.id.button_aboutme, "Family Description Update Successfully ");
        assertEquals("A close family of four.", text(profile, R.id.v_aboutF));
        // aboutme lives on the member record and aboutf on the family record, so both survive the
        // two saves.
        assertEquals("Engineer who loves trekking.|A close family of four.",
                stored("AM1001", "aboutme") + "|" + family("AM1001").getString("aboutf"));
    }

    @Test
    public void horoscopeDetailsAreSavedAndShown() throws Exception {
        EditHoroscopeDetails astro = editor("AM1002", 0, R.id.txt_AstroDetails, EditHoroscopeDetails.class);
        // The hour, minute and AM/PM pickers are AOTexDD, autoTexMM and autoTextYear in that
        // order, as the expected values show.
        assertEquals("06|30|AM|Karka|Pushya|Bharadwaja", texts(astro, R.id.AOTexDD, R.id.autoTexMM, R.id.autoTextYear,
                R.id.txtmoonrashi, R.id.txtstar, R.id.txtGotra));
        pick(astro, R.id.AOTexDD, "09");
        pick(astro, R.id.autoTextYear, "PM");
        pick(astro, R.id.txtmoonrashi, "Mesha");
        pick(astro, R.id.txtstar, "Bharani");
        type(astro, R.id.txtPlaceOfBirth, "Udupi");
        EditPageProfile profile = save(astro, R.id.button_ContactDet, "Astrological Details Update Successfully ");
        // The page joins hour, minute and AM/PM, so "09", the kept "30" and "PM" become "09:30
        // PM".
        assertEquals("09:30 PM|Mesha|Bharani|Udupi|Bharadwaja", texts(profile, R.id.v_txtDOBtime, R.id.v_txtrashi,
                R.id.v_txtstar, R.id.v_txtDOBplace, R.id.v_txtgotram));
        // The birth time is stored in the same joined form the page shows, one field for the three
        // pickers.
        assertEquals("09:30 PM|Mesha|Bharani|Udupi", stored("AM1002", "birthtime", "rasi", "star", "birthplace"));
    }

    @Test
    public void aBirthTimeSavedWithEmptyPickersLeavesTheOtherHoroscopeDetailsShown() throws Exception {
        // Every access to server.store in these tests holds its monitor while a record is read or
        // changed.
        synchronized (server.store) {
            // ":" is a birth time whose hour and minute parts are both empty, and the assertion
            // below checks each other horoscope field is still filled from the record.
            server.store.member("AM1007").put("birthtime", ":");
        }
        EditHoroscopeDetails astro = editor("AM1007", 0, R.id.txt_AstroDetails, EditHoroscopeDetails.class);
        assertEquals("Mesha|Ashwini|2|Mysuru|Vasishta", texts(astro, R.id.txtmoonrashi, R.id.txtstar, R.id.txtpaada,
                R.id.txtPlaceOfBirth, R.id.txtGotra));
    }

    @Test
    public void livingInListsTheStatesAndCitiesOfTheRowsTapped() throws Exception {
        EditBrideGroomLiving living = editor("AM1003", 0, R.id.txt_bridegromliv, EditBrideGroomLiving.class);
        assertEquals("Citizen|India|Tamil Nadu|Chennai", texts(living, R.id.txtResidingStatus, R.id.txtCountry,
                R.id.txtstates, R.id.txtcitys));
        // The city list first offered is that of the member's own state.
        pick(living, R.id.txtcitys, "Chennai");
        pick(living, R.id.txtResidingStatus, "Work Permit");
        // "Oman" is also part of "Romania", which the search box's filter matches last.
        pick(living, R.id.txtCountry, "Oman");
        pick(living, R.id.txtstates, "Muscat");
        // Once Muscat is picked as the state, the city list holds that state's cities, so Muscat
        // is picked again as the city.
        pick(living, R.id.txtcitys, "Muscat");
        EditPageProfile profile = save(living, R.id.button_Contact, "Bride/Groom Living In Detail Update Successfully ");
        // The page shows the city with its state in brackets, while the store keeps the city
        // alone.
        assertEquals("Work Permit|Oman|Muscat|Muscat (Muscat)", texts(profile, R.id.v_txtrstatus, R.id.v_txtCountry,
                R.id.v_txtState, R.id.v_livingloc));
        assertEquals("Work Permit|Oman|Muscat|Muscat", stored("AM1003", "rstatus", "Country", "state1", "city"));
    }

    @Test
    public void hobbiesAndInterestsAreSavedAsTicked() throws Exception {
        EditHobbiesDetails hobbies = editor("AM1004", 0, R.id.txt_HobbiesDetails, EditHobbiesDetails.class);
        // pick returns the multi-choice dialog still open, so more rows can be ticked before btnok
        // closes it.
        Dialog list = pick(hobbies, R.id.txt_Hobby, "Music");
        tap(list, "Reading");
        list.findViewById(R.id.btnok).performClick();
        pick(hobbies, R.id.txtInterest, "Cricket").findViewById(R.id.btnok).performClick();
        type(hobbies, R.id.txtOtherHobby, "Chess");
        EditPageProfile profile = save(hobbies, R.id.button_ContactDet, "Hobbies Details Update Successfully ");
        // Reading precedes Music although Music was picked first, so the saved order is not the
        // order of the taps. The items are joined with a bare comma.
        assertEquals("Reading,Music|Chess|Cricket", texts(profile, R.id.v_txthobbies, R.id.v_txtotherhobbies,
                R.id.v_txtInterests));
        assertEquals("Reading,Music|Chess|Cricket", stored("AM1004", "hobby", "otherhobby", "interests"));
    }

    @Test
    public void physicalAttributesNeedAComplexionAndAreSaved() throws Exception {
        EditPhysicalAttributes physical = editor("AM1005", 0, R.id.txt_phyattributes, EditPhysicalAttributes.class);
        assertEquals("65 Kg|Wheatish|Normal", texts(physical, R.id.txtweight, R.id.txtComplexion, R.id.txtphy_status));
        // Clearing the complexion text is enough to have the save refused.
        type(physical, R.id.txtComplexion, "");
        refused(physical, R.id.button_ContactDet, "Plese Select Complexion..!");

        pick(physical, R.id.txtComplexion, "Fair");
        pick(physical, R.id.txtweight, "72 Kg");
        // radioButton3 sets drinking to Occasionally, and smoking is left at No.
        physical.findViewById(R.id.radioButton3).performClick();
        EditPageProfile profile = save(physical, R.id.button_ContactDet, "Physical Attributes Update Successfully ");
        assertEquals("72 Kg|Fair|Occasionally|No", texts(profile, R.id.v_txtwt, R.id.v_txtcomplesx, R.id.v_txtdrink,
                R.id.v_txtsmoke));
        assertEquals("72 Kg|Fair|Occasionally", stored("AM1005", "wt", "complexion", "drink"));
    }

    @Test
    public void familyDetailsNeedAFamilyStatusAndLeaveUnfilledFieldsEmpty() throws Exception {
        synchronized (server.store) {
            // Both values are emptied before the editor opens, so it has to show them as empty
            // fields.
            server.store.families.get("AM1002").put("familyStatus", "").put("familyType", "");
        }
        EditFamilyDetails family = editor("AM1002", R.id.navigation_gifts, R.id.txt_familyDetails, EditFamilyDetails.class);
        // The empty status and type show as nothing between the separators, while the family
        // values and sibling counts keep their stored values.
        assertEquals("Traditional|||1|None", texts(family, R.id.txtFamilyValue, R.id.txtFamilyStatus,
                R.id.txtFamilyType, R.id.txtnoOfedl_sis, R.id.txtnoOfedl_Bro));
        refused(family, R.id.button_Family, "Plese select FamilyStatus..!");

        pick(family, R.id.txtFamilyStatus, "Upper Middle Class");
        pick(family, R.id.txtnoOfYaung_sis, "2");
        EditPageProfile profile = save(family, R.id.button_Family, "Family Details Update Successfully ");
        assertEquals("Upper Middle Class|2|Ramesh Rao", texts(profile, R.id.v_familystatus, R.id.v_NoYsister,
                R.id.v_fathername));
        JSONObject stored = family("AM1002");
        // The unfilled familyType is saved as an empty string, and fName, which this editor does
        // not show here, is kept as it was.
        assertEquals("Upper Middle Class||2|Ramesh Rao", stored.getString("familyStatus") + "|"
                + stored.getString("familyType") + "|" + stored.getString("sYounger") + "|" + stored.getString("fName"));
    }

    @Test
    public void parentsDetailsAreSavedAndShown() throws Exception {
        EditParentsDetails parents = editor("AM1001", R.id.navigation_gifts, R.id.txt_perentsDetails,
                EditParentsDetails.class);
        assertEquals("Mohan Sharma|Retired|Sita Sharma|Homemaker|Mysuru", texts(parents, R.id.txtFname, R.id.txtfOccu,
                R.id.txtmname, R.id.txtmOccuption, R.id.txtancestral));
        type(parents, R.id.txtfOccu, "Farmer");
        // radioButton2 marks the father as passed away, and the mother's buttons are left as
        // loaded.
        parents.findViewById(R.id.radioButton2).performClick();
        EditPageProfile profile = save(parents, R.id.button_Parents, "Parents Details Update Successfully ");
        assertEquals("Farmer|Passed Away|Alive", texts(profile, R.id.v_fatherOcc, R.id.v_fatherlivs, R.id.v_motherlivs));
        // familyValues shares the family record with the parents' fields and keeps Traditional
        // after this save.
        assertEquals("Farmer|Passed Away|Traditional", family("AM1001").getString("fOccupation") + "|"
                + family("AM1001").getString("fAlive") + "|" + family("AM1001").getString("familyValues"));
    }

    @Test
    public void partnerPreferenceListsTheSubSectsOfTheSubCasteTickedOnce() throws Exception {
        EditPartnerPreference partner = editor("AM1002", R.id.navigation_cart, R.id.txt_partnerprefer,
                EditPartnerPreference.class);
        // txtHeightTo holds the lower height and txtHeightFrom the higher one, as the values here
        // and the dialog titles show.
        assertEquals("26|45|5ft 6in-168cm|6ft-182cm|Madhwa,Smartha", texts(partner, R.id.txtMinimum, R.id.txtMaximum,
                R.id.txtHeightTo, R.id.txtHeightFrom, R.id.txtSubCaste));
        pick(partner, R.id.txtMinimum, "28");
        Dialog heights = pick(partner, R.id.txtHeightTo, "5ft 4in-163cm");
        assertEquals("Select Minimum Height..", ((TextView) heights.findViewById(R.id.txt_title)).getText().toString());
        // Madhwa ticked, unticked and ticked again: its own sub-sects, each listed once.
        Dialog subCastes = pick(partner, R.id.txtSubCaste, "Madhwa");
        tap(subCastes, "Madhwa");
        tap(subCastes, "Madhwa");
        subCastes.findViewById(R.id.btnok).performClick();
        // This waits for the editor to settle after the sub-caste list closes and before the
        // sub-sect list is opened.
        loaded();
        Dialog subSects = pick(partner, R.id.txtSubSect, "Deshastha");
        // getCount counts the rows of the list view found in the dialog's window.
        assertEquals(5, listIn(subSects.getWindow().getDecorView()).getCount());
        subSects.findViewById(R.id.btnok).performClick();
        EditPageProfile profile = save(partner, R.id.button_Partner, "Partner Preference Details Update Successfully ");
        assertEquals("28 To 45 Years|5ft 4in-163cm To 6ft-182cm|Madhwa|Deshastha", texts(profile, R.id.vP_txtages,
                R.id.vP_txtheght, R.id.vP_txtsubcaste, R.id.vP_txtsubsect));
        synchronized (server.store) {
            JSONObject stored = server.store.partners.get("AM1002");
            // The minimum age is stored as agex and the lower height under htx as a value unlike
            // its label. The sub-caste is stored under religion and the sub-sect under caste.
            assertEquals("28|17|Madhwa|Deshastha", stored.getString("agex") + "|" + stored.getString("htx") + "|"
                    + stored.getString("religion") + "|" + stored.getString("caste"));
        }
    }

    @Test
    public void partnerPreferenceNeedsBothAgesAndAnIncreasingHeightRange() throws Exception {
        EditPartnerPreference partner = editor("AM1006", R.id.navigation_cart, R.id.txt_partnerprefer,
                EditPartnerPreference.class);
        // Each refusal names the first empty value in the order minimum age, maximum age, minimum
        // height, maximum height.
        refused(partner, R.id.button_Partner, "Select Minimum Age");
        pick(partner, R.id.txtMinimum, "25");
        refused(partner, R.id.button_Partner, "Select Maximum Age");
        pick(partner, R.id.txtMaximum, "30");
        refused(partner, R.id.button_Partner, "Please select Minimum Height");
        pick(partner, R.id.txtHeightTo, "5ft 6in-168cm");
        // A maximum below the picked minimum is refused with a toast and its dialog stays open, so
        // it is dismissed by hand and the maximum stays empty.
        Dialog heights = pick(partner, R.id.txtHeightFrom, "5ft 2in-157cm");
        assertEquals("Select Maximum Height..", ((TextView) heights.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(ShadowToast.showedToast("Please select to height greater than !"));
        heights.dismiss();
        refused(partner, R.id.button_Partner, "Please select Maximum Height");
        synchronized (server.store) {
            // No save got through, so the member still has no partner record.
            assertEquals(null, server.store.partners.get("AM1006"));
        }
    }

    @Test
    public void partnerPreferenceTakesAMaximumPickedBeforeAnyMinimum() throws Exception {
        EditPartnerPreference partner = editor("AM1006", R.id.navigation_cart, R.id.txt_partnerprefer,
                EditPartnerPreference.class);
        // With no minimum picked, the maximum age and maximum height are taken as they are.
        pick(partner, R.id.txtMaximum, "30");
        pick(partner, R.id.txtHeightFrom, "5ft 6in-168cm");
        assertEquals("30|5ft 6in-168cm", texts(partner, R.id.txtMaximum, R.id.txtHeightFrom));
    }

    /** Builds the member's own profile page, waits for it to load, then opens an editor from it. */
    private static <T extends Activity> T editor(String uniqID, int panel, int link, Class<T> screen) throws Exception {
        // The email is empty, because these editors use only the member ID.
        loggedInAs(uniqID, "");
        // setup takes the page through create, start and resume, and loadedProfile waits for its
        // data before any link is tapped.
        return open(loadedProfile(Robolectric.buildActivity(EditPageProfile.class).setup().get()), panel, link, screen);
    }

    /** Shows the panel (its bottom-bar item, 0 for the first panel), taps its edit link, opens the editor. */
    private static <T extends Activity> T open(EditPageProfile profile, int panel, int link, Class<T> screen)
            throws Exception {
        if (panel != 0) {
            ((BottomNavigationView) profile.findViewById(R.id.navigation)).setSelectedItemId(panel);
        }
        profile.findViewById(link).performClick();
        // next takes the activity that the tap started, and loaded waits for the editor's prefill
        // before it is returned.
        return loaded(next(profile, screen));
    }

    /** Saves with the button, closes the sheet, and returns the own profile page that follows, loaded. */
    private static EditPageProfile save(Activity editor, int button, String sheet) throws Exception {
        editor.findViewById(button).performClick();
        // The save answer arrives later, so this polls until a sheet text exists.
        waitFor(() -> sheetText() != null);
        assertEquals(sheet, sheetText());
        // Closing the sheet finishes the editor and starts a fresh profile page, which the next
        // two lines rely on.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(editor.isFinishing());
        // The returned page is a new instance loaded from the store, so its values show what the
        // save kept.
        return loadedProfile(loaded(next(editor, EditPageProfile.class)));
    }

    private static JSONObject family(String uniqID) {
        synchronized (server.store) {
            return server.store.families.get(uniqID);
        }
    }
}
