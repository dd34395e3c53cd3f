package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tests the photo password. privacy() signs a member in, opens the photo privacy screen through
 * the Dashboard's drawer and waits for its loading dialog to close. password() reads the member's
 * photo_protect value from the server's store under its lock. One test sets a password, reopens
 * the screen to reach the remove option, and removes it. The other checks that an empty password
 * is kept from the server.
 */
public class PrivatephotoTest extends AppTest {

    /** The photo privacy screen, opened from the Dashboard's drawer, once it knows the password state. */
    private static Privatephoto privacy(String uniqID) throws Exception {
        // Only the uniqID matters to these checks, so the e-mail is left empty.
        loggedInAs(uniqID, "");
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits until the header shows the member's name before using the drawer.
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.txtnames)).getText().length() > 0);
        ((NavigationView) dashboard.findViewById(R.id.nav_viewdashbord)).getMenu()
                .performIdentifierAction(R.id.nav_priphoto, 0);
        Privatephoto privacy = next(dashboard, Privatephoto.class);
        // The screen's rows are checked only after its loading dialog closes, once it knows
        // whether a password is set.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return privacy;
    }

    private static String password(String uniqID) throws Exception {
        synchronized (server.store) {
            return server.store.member(uniqID).getString("photo_protect");
        }
    }

    @Test
    public void aPhotoPasswordIsSetShownAndRemoved() throws Exception {
        Privatephoto privacy = privacy("AM1005");
        // With no password stored, the remove row is hidden and the set row is offered.
        assertEquals(View.GONE, privacy.findViewById(R.id.removep).getVisibility());
        privacy.findViewById(R.id.linearphotoprivacy).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.txtpassword)).setText("secret12");
        set.findViewById(R.id.declineButton).performClick();
        waitFor(() -> sheetText() != null);
        assertEquals("Your photos are protected with the password", sheetText());
        assertEquals("secret12", password("AM1005"));

        // A fresh screen makes it read the newly stored password again instead of relying on the
        // first screen's state.
        privacy = privacy("AM1005");
        assertEquals(View.GONE, privacy.findViewById(R.id.linearphotoprivacy).getVisibility());
        privacy.findViewById(R.id.removep).performClick();
        Dialog remove = ShadowDialog.getLatestDialog();
        // The remove dialog already holds the current password, so the member does not retype it.
        assertEquals("secret12", ((TextView) remove.findViewById(R.id.txtpassword)).getText().toString());
        remove.findViewById(R.id.closetxt1).performClick();
        // The toast appears at once on the tap, but the server's confirmation sheet arrives later,
        // hence the wait.
        assertTrue(ShadowToast.showedToast("Protection Can be Removed"));
        waitFor(() -> "Photo protection removed".equals(sheetText()));
        assertEquals("", password("AM1005"));
    }

    @Test
    public void anEmptyPasswordIsNotSent() throws Exception {
        Privatephoto privacy = privacy("AM1003");
        privacy.findViewById(R.id.linearphotoprivacy).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        // With nothing typed, the dialog stays open and the stored value stays empty, so no
        // request reached the server.
        set.findViewById(R.id.declineButton).performClick();
        assertTrue(set.isShowing());
        assertEquals("", password("AM1003"));
    }
}
