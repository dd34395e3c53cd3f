/*
 * Checks the member's own profile screen, opened from the dashboard drawer: its three tabs, the
 * values each tab shows, and what the picture does with and without a photo. ownProfile returns
 * the screen only after the header shows the ID it was opened for. assertPanel checks that the
 * named panel is VISIBLE and the other two are GONE.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditPageProfileTest extends AppTest {

    /** The member's own profile, opened from the Dashboard's drawer, once loaded. */
    private static EditPageProfile ownProfile(String uniqID) throws Exception {
        loggedInAs(uniqID, "");
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The drawer is used only after the dashboard's name text has been filled.
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.txtnames)).getText().length() > 0);
        ((NavigationView) dashboard.findViewById(R.id.nav_viewdashbord)).getMenu()
                .performIdentifierAction(R.id.nav_viewProfile, 0);
        final EditPageProfile profile = next(dashboard, EditPageProfile.class);
        // The profile counts as loaded once its user-name field equals the requested ID.
        waitFor(() -> text(profile, R.id.textUserName).equals(uniqID));
        return profile;
    }

    private static void assertPanel(EditPageProfile profile, int shown) {
        for (int panel : new int[] {R.id.linearAboutMe, R.id.linearPP, R.id.linearFD}) {
            // A panel that is not named must be GONE; INVISIBLE fails the check.
            assertEquals(panel == shown ? View.VISIBLE : View.GONE, profile.findViewById(panel).getVisibility());
        }
    }

    @Test
    public void theOwnProfileShowsAboutMePartnerPreferenceFamilyAndThePhotos() throws Exception {
        final EditPageProfile profile = ownProfile("AM1001");
        assertPanel(profile, R.id.linearAboutMe);
        assertEquals("Ravi Sharma", text(profile, R.id.v_txtnames));
        assertEquals("I work as an engineer in Bengaluru and enjoy music and trekking.", text(profile, R.id.v_aboutme));
        assertEquals("14-May-1990", text(profile, R.id.v_txtDateOfbirth));
        assertEquals("Bengaluru (Karnataka)", text(profile, R.id.v_livingloc));
        assertEquals("Account Type :  Gold", text(profile, R.id.txtmembership));

        // Each bottom item swaps the visible panel. The fields of the new panel are awaited before
        // they are compared.
        profile.findViewById(R.id.navigation_cart).performClick();
        assertPanel(profile, R.id.linearPP);
        waitFor(() -> text(profile, R.id.vP_txtages).length() > 0);
        assertEquals("24 To 40 Years", text(profile, R.id.vP_txtages));
        assertEquals("5ft-152cm To 5ft 9in-175cm", text(profile, R.id.vP_txtheght));
        assertEquals("Without Issues", text(profile, R.id.vP_txtchild));
        // Partner subcastes are joined with commas and no spaces.
        assertEquals("Smartha,Madhwa,Iyer", text(profile, R.id.vP_txtsubcaste));
        assertEquals("A kind, educated partner who values family.", text(profile, R.id.vP_txtExtion));

        profile.findViewById(R.id.navigation_gifts).performClick();
        assertPanel(profile, R.id.linearFD);
        waitFor(() -> text(profile, R.id.v_fathername).length() > 0);
        assertEquals("Mohan Sharma", text(profile, R.id.v_fathername));
        assertEquals("Traditional", text(profile, R.id.v_familyvalue));
        assertEquals("1", text(profile, R.id.v_NoYbrother));
        assertEquals("None", text(profile, R.id.v_NoelderBro));

        waitFor(() -> showsPhoto((ImageView) profile.findViewById(R.id.imageProfile)));
        profile.findViewById(R.id.imageProfile).performClick();
        // Tapping the picture opens a viewer dialog. With one photo, only imge1 is filled and
        // imge2 is GONE, and the decline button closes the dialog.
        final Dialog viewer = ShadowDialog.getLatestDialog();
        waitFor(() -> showsPhoto((ImageView) viewer.findViewById(R.id.imge1)));
        assertEquals(View.GONE, viewer.findViewById(R.id.imge2).getVisibility());
        viewer.findViewById(R.id.declineButton).performClick();
        assertTrue(!viewer.isShowing());
    }

    @Test
    public void withoutAPhotoThePictureLeadsToTheUpload() throws Exception {
        EditPageProfile profile = ownProfile("AM1008");
        // AM1008 has no photo, so tapping the picture starts PhotoUploadActivity and no viewer
        // opens.
        profile.findViewById(R.id.imageProfile).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(PhotoUploadActivity.class.getName(), started.getComponent().getClassName());
    }
}
