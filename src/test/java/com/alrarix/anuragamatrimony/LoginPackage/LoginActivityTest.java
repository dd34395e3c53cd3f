/*
 * Tests logging in and out with the store's seeded members. A right password finishes
 * LoginActivity, starts the dashboard and keeps AM1001's id in PrefManager. A wrong password shows
 * a snackbar, leaves the member logged out and starts nothing. The dashboard menu's action_add
 * item logs out and leads back to LoginActivity with a toast.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void aMemberLogsInToTheDashboard() throws Exception {
        final LoginActivity activity = logIn("ravi.sharma@example.com", "ravi1234");
        // The finish of LoginActivity is waited for, because the started intent is read only after
        // it.
        waitFor(activity::isFinishing);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        // The logged-in id is read back through a new PrefManager on the same context.
        assertEquals("AM1001", new PrefManager(activity).uniq_ID());
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
        final TextView name = dashboard.findViewById(R.id.txtnames);
        // The dashboard shows the name with the id in brackets once the member's data has arrived.
        waitFor(() -> name.getText().toString().equals("Ravi Sharma (AM1001)"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        final LoginActivity activity = logIn("ravi.sharma@example.com", "wrong");
        // The snackbar appears only after the server answers, so the test waits for it before
        // reading its text.
        waitFor(() -> snackbarText(activity) != null);

        assertEquals("Invalid E-mail ID or Password", snackbarText(activity));
        // A refused login must leave the member logged out, with no screen started.
        assertTrue(new PrefManager(activity).isUserLogedOut());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheMenuReturnsToLogin() throws Exception {
        loggedInAs("AM1001", "ravi.sharma@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The main looper is idled so the dashboard's startup work is done before the menu is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(dashboard).clickMenuItem(R.id.action_add);

        // Logout starts LoginActivity with the message, then the menu starts it again plainly.
        shadowOf(dashboard).getNextStartedActivity();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Logging out clears the login kept in PrefManager.
        assertTrue(new PrefManager(dashboard).isUserLogedOut());
        Robolectric.buildActivity(LoginActivity.class, started).setup();
        // The toast is checked once LoginActivity has been built from the started intent.
        assertTrue(ShadowToast.showedToast("Logout Successfully"));
    }
}
