/*
 * Creates a member account and moves on to the personal details. The register button checks the
 * fields in a fixed order, and only a complete form starts CreateMember. CreateMember sends the
 * e-mail and password to the registration URL and keeps success, message and uniqID in shared
 * fields. On success, onPostExecute stores the login and opens PersonalDetails02; otherwise it
 * shows the server's message.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alrarix.anuragamatrimony.EditProfilePackage.TermsConditionsActivity;
import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.ApiClass;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Registration step 1: the account (e-mail ID and password, terms accepted). The server creates
 * the member, who is then signed in and goes on to the personal details.
 */
public class Registration01 extends AppCompatActivity {
    private ProgressDialog pDialog;
    private EditText txtemail, txtpassword, txtrepassword;
    private CheckBox chkterms;
    /**
     * Written by the click handler and by CreateMember's background thread, then read in
     * onPostExecute on the UI thread.
     */
    private String emailID, passw, success, message, uniqID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_registration01);

        txtemail = findViewById(R.id.txtemail);
        txtpassword = findViewById(R.id.txtpassword);
        txtrepassword = findViewById(R.id.txtrepassword);
        chkterms = findViewById(R.id.chkterms);
        findViewById(R.id.txtterms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Registration01.this, TermsConditionsActivity.class));
            }
        });
        findViewById(R.id.button_Register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailID = txtemail.getText().toString().trim();
                passw = txtpassword.getText().toString().trim();
                // The first failing check shows its message and nothing is sent; the checks run in
                // order: e-mail, password, matching repeat, accepted terms.
                if (emailID.isEmpty()) {
                    Snackbar.make(view, "Plese enter Email Address ..!", Snackbar.LENGTH_LONG).show();
                } else if (passw.isEmpty()) {
                    Snackbar.make(view, "Plese enter Password ..!", Snackbar.LENGTH_LONG).show();
                } else if (!passw.equals(txtrepassword.getText().toString().trim())) {
                    Snackbar.make(view, "Passwords do not match ..!", Snackbar.LENGTH_LONG).show();
                } else if (!chkterms.isChecked()) {
                    Snackbar.make(view, "Plese accept the Terms and Conditions ..!", Snackbar.LENGTH_LONG).show();
                } else {
                    new CreateMember().execute();
                }
            }
        });
    }

    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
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
        dismissProgressDialog();
        super.onDestroy();
    }

    private class CreateMember extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reset so that a failed request leaves both empty, and onPostExecute then shows the
            // network message.
            success = "";
            message = "";
            try {
                // Both values are URL-encoded so characters such as '&', '=' or spaces cannot
                // break the query string; for example "a&b" is sent as "a%26b".
                String url = Api.App_URL + ApiClass.url_reg01 + URLEncoder.encode(emailID, "utf-8")
                        + "&passw=" + URLEncoder.encode(passw, "utf-8");
                // Any failure in the request or parsing is caught and leaves the fields as reset.
                JSONObject json = new JSONObject(new HttpHandler().makeServiceCall(url));
                success = json.optString("success");
                message = json.optString("message");
                uniqID = json.optString("uniqID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // UI work is skipped if the activity was destroyed while the request ran; the
            // annotation silences lint's API-level check for isDestroyed.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Both a success of "1" and a non-empty uniqID are needed; anything else shows the
            // server's message, or the network text if that is empty.
            if (success.equals("1") && !uniqID.isEmpty()) {
                // Saved before PersonalDetails02 starts, because that screen reads uniq_ID from
                // the "LoginDetails" preferences and goes back at once without it.
                new PrefManager(Registration01.this).saveLoginDetails(uniqID, emailID);
                startActivity(new Intent(Registration01.this, PersonalDetails02.class));
                // finish() keeps Back on the next step from returning to this form.
                finish();
            } else {
                Snackbar.make(txtemail, message.isEmpty() ? "Please check your network connection ..!" : message,
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
