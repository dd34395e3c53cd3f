/*
 * Tests the change-password screen against the server. A correct current password changes it,
 * after which only the new password logs in. A wrong current password leaves the stored one as it
 * was. change() fills the current and new password fields and taps save. logsIn() clears the saved
 * login and drives the real login screen, so each check goes through the server instead of reading
 * the store.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditChangePasswordTest extends AppTest {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        loggedInAs("AM1002", "lakshmi.rao@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.nav_viewdashbord);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_changepassword));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EditChangePassword.class.getName(), started.getComponent().getClassName());
        EditChangePassword screen = Robolectric.buildActivity(EditChangePassword.class, started).setup().get();
        // The first value must match the password the server holds for this member. Otherwise the
        // refusal path tested below is taken instead.
        change(screen, "lakshmi99", "lotus2018");
        waitFor(() -> sheetText() != null);
        assertEquals("Change Password Successfully..! ", sheetText());
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(screen.isFinishing());

        // Both checks are needed: the new password must open the Dashboard and the old one must be
        // refused, which proves the stored password itself changed.
        assertTrue(logsIn("lakshmi.rao@example.com", "lotus2018"));
        assertFalse(logsIn("lakshmi.rao@example.com", "lakshmi99"));
    }

    @Test
    public void aWrongCurrentPasswordChangesNothing() throws Exception {
        loggedInAs("AM1003", "priya.iyer@example.com");
        // Built directly, without the drawer; the member comes only from the saved login.
        EditChangePassword screen = Robolectric.buildActivity(EditChangePassword.class).setup().get();
        // The first value differs from this member's stored password, the one logsIn accepts
        // below, so the server must refuse the change.
        change(screen, "priya2017", "lotus2018");
        waitFor(() -> snackbarText(screen) != null);

        assertEquals("Please enter the correct Old Password..!", snackbarText(screen));
        // A refusal shows only the snackbar: the screen stays open and no message sheet appears.
        assertFalse(screen.isFinishing());
        assertNull(sheetText());
        assertTrue(logsIn("priya.iyer@example.com", "priya2018"));
        assertFalse(logsIn("priya.iyer@example.com", "lotus2018"));
    }

    /**
     * txt_rname takes the current password, txt_mails the new one, and button_ContactDet sends the
     * change. There is no wait here, because callers wait for the sheet or the snackbar
     * themselves.
     */
    private static void change(EditChangePassword screen, String current, String wanted) {
        ((TextView) screen.findViewById(R.id.txt_rname)).setText(current);
        ((TextView) screen.findViewById(R.id.txt_mails)).setText(wanted);
        screen.findViewById(R.id.button_ContactDet).performClick();
    }

    /**
     * Signs out, then tries the login screen; true when it opens the Dashboard. Waits for the
     * login's loading dialog to close, not for its message: that message queues behind the one
     * this screen showed, and a queued snackbar may be collected before it shows.
     */
    private static boolean logsIn(String email, String password) throws Exception {
        // Wipes the LoginDetails preferences so the login screen starts with no saved member and
        // has to check the typed pair.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginDetails", 0).edit().clear().commit();
        LoginActivity login = logIn(email, password);
        idle();
        // isFinishing is the success signal, because a refused login keeps the login screen open.
        return login.isFinishing();
    }
}
