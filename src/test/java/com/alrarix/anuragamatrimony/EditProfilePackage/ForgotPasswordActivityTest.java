/*
 * Tests the forgot-password screen. Reached from the login link, it sends the typed address to the
 * server, which mails the member's password and answers in a bottom sheet. An unknown address gets
 * a different sheet message. An empty field is caught on the device with a snackbar before any
 * request is made. Results are read from the sheet text and from the mails the server recorded.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void mailsThePasswordOfTheTypedAddress() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's forgot link must start this screen. The screen is then built from
        // that intent so that any extras it carries are kept.
        login.findViewById(R.id.txtforgot).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), started.getComponent().getClassName());
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.mainEditText1)).setText("lakshmi.rao@example.com");
        activity.findViewById(R.id.button_ContactDet).performClick();

        // Waits for the sheet's type rather than for any dialog, since a loading dialog may be the
        // latest dialog until the reply comes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Receive your password at your E-mail ID.!",
                ((TextView) sheet.findViewById(R.id.txt_messges)).getText().toString());
        // Each test class starts its own server, and this is the only test here whose address is
        // registered, so the first recorded mail belongs to it.
        JSONObject mail = server.store.mails.get(0);
        assertEquals("lakshmi.rao@example.com", mail.getString("to"));
        // Only checks that the body contains the password, so the wording around it can change
        // without breaking the test.
        assertTrue(mail.getString("body").contains("lakshmi99"));
    }

    @Test
    public void anUnregisteredAddressIsToldSo() throws Exception {
        // Opened directly, because the login link is not needed to check the server's answer.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mainEditText1)).setText("nobody@example.com");
        activity.findViewById(R.id.button_ContactDet).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals("This E-mail ID is not registered",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_messges)).getText().toString());
    }

    @Test
    public void anEmptyAddressIsNotSent() throws Exception {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // With the field empty, one idle of the main looper is enough: the check runs on the
        // click, with no background task to wait for.
        activity.findViewById(R.id.button_ContactDet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Plese enter Email Address ..!", snackbar.getText().toString());
        // No dialog was shown at all, not even a loading dialog, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
