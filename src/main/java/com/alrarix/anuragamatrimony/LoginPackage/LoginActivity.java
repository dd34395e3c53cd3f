/*
 * Signs a member in against login.php and, on success, stores the returned ID and e-mail and opens
 * the Dashboard. onCreate sends an already signed-in member straight on; otherwise it wires the
 * form, the forgot-password and register links, and eight information links. Each information link
 * goes through showPage, which adds a fragment over the form on the back stack; a back-stack
 * listener shows or hides the page container. A valid form starts LoginUser. LoginUser fills the
 * shared success, message and uniqID fields off the UI thread and acts on them in onPostExecute.
 * One progress dialog is reused across attempts.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.EditProfilePackage.ForgotPasswordActivity;
import com.alrarix.anuragamatrimony.FragmentClass.AboutusFragment;
import com.alrarix.anuragamatrimony.FragmentClass.AbuseCategoryFragment;
import com.alrarix.anuragamatrimony.FragmentClass.ContactUsFragment;
import com.alrarix.anuragamatrimony.FragmentClass.DeliveryPolicyFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MembershipFragment;
import com.alrarix.anuragamatrimony.FragmentClass.PaymentOptionsFragment;
import com.alrarix.anuragamatrimony.FragmentClass.RefundPolicyFragment;
import com.alrarix.anuragamatrimony.FragmentClass.SuccessStoryFragment;
import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a member signs in with e-mail ID (or profile ID) and password; a member already
 * signed in goes straight to the Dashboard. Links below the form open the information pages over
 * it, on the back stack.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Created on first use by showProgressDialog and reused by later requests; onDestroy closes
     * it.
     */
    private ProgressDialog pDialog;
    private EditText txtemail, txtpassword;
    /**
     * Written by the click handler and by LoginUser on its background thread, then read in
     * onPostExecute on the UI thread; emailID may be replaced there by the server's reply.
     */
    private String emailID, passw, success, message, uniqID;
    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        // Shown before the signed-in check, so a message passed to this screen appears even when
        // the screen goes straight to the Dashboard.
        String msg = getIntent().getStringExtra("msg");
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
        // Unless PrefManager reports the member as logged out, the Dashboard replaces this screen;
        // the return skips binding views and listeners for an activity that is already finishing.
        if (!new PrefManager(this).isUserLogedOut()) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
            return;
        }

        txtemail = findViewById(R.id.txtemail);
        txtpassword = findViewById(R.id.txtpassword);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so a field holding only spaces counts as empty and
                // shows the Snackbar instead of sending a request.
                emailID = txtemail.getText().toString().trim();
                passw = txtpassword.getText().toString().trim();
                if (emailID.isEmpty() || passw.isEmpty()) {
                    Snackbar.make(view, "Please enter E-mail ID and Password ..!", Snackbar.LENGTH_LONG).show();
                } else {
                    new LoginUser().execute();
                }
            }
        });
        findViewById(R.id.txtforgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
        findViewById(R.id.txtregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, Registration01.class));
            }
        });
        // Shows the container while at least one page is on the back stack and hides it when the
        // last is popped. For example, opening About us makes the count 1 (VISIBLE); Back makes it
        // 0 (GONE), and the form shows again.
        final View pages = findViewById(R.id.login_pages);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                pages.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        View.OnClickListener pageLink = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(view.getId());
            }
        };
        // All eight links share one listener, which passes the tapped view's id to showPage.
        for (int link : new int[]{R.id.txtaboutus, R.id.txtcontactus, R.id.txtdeliverypolicy, R.id.txtrefundpolicy,
                R.id.txtpaymentoptions, R.id.txtmembershipplans, R.id.txtsuccessstory, R.id.txtreportabuse}) {
            findViewById(link).setOnClickListener(pageLink);
        }
    }

    /** Shows the information page of the link tapped over the form; back (or its title) pops it. */
    private void showPage(int link) {
        Fragment page;
        switch (link) {
            case R.id.txtaboutus: page = new AboutusFragment(); break;
            case R.id.txtcontactus: page = new ContactUsFragment(); break;
            case R.id.txtdeliverypolicy: page = new DeliveryPolicyFragment(); break;
            case R.id.txtrefundpolicy: page = new RefundPolicyFragment(); break;
            case R.id.txtpaymentoptions: page = new PaymentOptionsFragment(); break;
            case R.id.txtmembershipplans: page = new MembershipFragment(); break;
            case R.id.txtsuccessstory: page = new SuccessStoryFragment(); break;
            // The default covers txtreportabuse, the only other wired link, so Report abuse opens
            // AbuseCategoryFragment.
            default: page = new AbuseCategoryFragment(); break;
        }
        // add, not replace, keeps the form underneath; addToBackStack is what raises the
        // back-stack count that the listener in onCreate uses to show the container.
        getSupportFragmentManager().beginTransaction().add(R.id.login_pages, page).addToBackStack(null).commit();
    }

    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so Back cannot close it while a request is running.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity goes, so its window does not outlive the screen.
        dismissProgressDialog();
        super.onDestroy();
    }

    private class LoginUser extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reset at the start of each attempt so an earlier reply cannot leak into this one. If
            // the request or parsing throws, both stay empty and onPostExecute shows the network
            // message.
            success = "";
            message = "";
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("emailID", emailID));
                params.add(new BasicNameValuePair("passw", passw));
                JSONObject json = jsonParser.makeHttpRequest(Api.App_URL + "login.php", "POST", params);
                success = json.optString("success");
                message = json.optString("message");
                uniqID = json.optString("uniqID");
                // If the reply carries an emailID, it replaces the typed value, which may be a
                // profile ID, so the server's value is what gets stored; otherwise optString's
                // default keeps the typed text.
                emailID = json.optString("emailID", emailID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // All UI work is skipped if the activity was destroyed while the request ran. The
            // annotation silences lint's API-level check for isDestroyed.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Both a success of "1" and a non-empty uniqID are required. For example, success "1"
            // with an empty uniqID counts as a failure and shows the server's message, or the
            // network text if that is empty too.
            if (success.equals("1") && !uniqID.isEmpty()) {
                new PrefManager(LoginActivity.this).saveLoginDetails(uniqID, emailID);
                startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                // finish() removes the login screen, so Back from the Dashboard does not return to
                // it.
                finish();
            } else {
                Snackbar.make(txtemail, message.isEmpty() ? "Please check your network connection ..!" : message,
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
