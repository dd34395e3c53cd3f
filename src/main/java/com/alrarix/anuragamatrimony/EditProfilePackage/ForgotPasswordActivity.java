/*
 * Lets a user ask for their password by email. A click checks the typed address, then starts a
 * background task that sends it to a web service and reads a "message" field from the JSON reply.
 * The task shares the remail and message fields with the activity: it writes them off the UI
 * thread, and onPostExecute reads message back on it. A progress dialog covers the request, and a
 * bottom sheet then reports the outcome; its button leaves the screen.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    private Snackbar snackbar;
    private TextView button_ContactDet;
    private EditText mainEditText1;
    /**
     * remail holds the trimmed input, then its URL-encoded form once the task runs; message stays
     * null until the task stores the server's reply or an error text.
     */
    private String remail, message;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParser = new JSONParser();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgotpassword);


        button_ContactDet = findViewById(R.id.button_ContactDet);
        mainEditText1 = findViewById(R.id.mainEditText1);

        button_ContactDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input of only spaces counts as empty, so it shows the snackbar
                // instead of starting a request.
                remail = mainEditText1.getText().toString().trim();
                if (remail == null || remail.isEmpty()) {
                    snackbar = Snackbar
                            .make(view, "Plese enter Email Address ..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    new CreateUpdatDetails().execute();
                }

            }
        });
    }

    /**
     * Builds the dialog on first use and reuses it afterwards; setCancelable(false) stops the back
     * key from hiding it while the request runs.
     */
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
        // Dismissing before destruction keeps a still-showing dialog from outliving its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Resetting here stops a reply from an earlier run from deciding this run's outcome.
            message = null;
            try {
                HttpHandler sh = new HttpHandler();
                remail = URLEncoder.encode(remail, "utf-8");
                String url = ("https://www.service-host.example/json/pages/forgetpassword.php?remail=" + remail);
                String jsonStr = sh.makeServiceCall(url);

                JSONObject jsonObj = new JSONObject(jsonStr);
                // A missing key leaves message null and a JSON null sets it to ""; onPostExecute
                // treats both as success.
                if (jsonObj.has("message")) {
                    if (!jsonObj.isNull("message")) {
                        message = jsonObj.getString("message");
                    } else {
                        message = "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while encoding, fetching or parsing lands here, so the user sees
                // this text rather than the success text.
                message = "Unable to send password. Please try again.";
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // The task can finish after the activity is gone, and showing a dialog then would
            // fail. isDestroyed only exists from API 17, hence the lint suppression.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // With no message from the server, the sheet shows fixed confirmation text.
            if (message == null || message.isEmpty()) {
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(ForgotPasswordActivity.this);
                bottomSheet.setContentView(R.layout.bottomdialogbox);
                bottomSheet.setCancelable(true);
                TextView txtmesges = (TextView) bottomSheet.findViewById(R.id.txt_messges);
                txtmesges.setText("Receive your password at your E-mail ID.!");
                CardView btnkeep_wait = (CardView) bottomSheet.findViewById(R.id.declineButton);
                btnkeep_wait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                        // The button both goes back and finishes the activity. Cancelling the
                        // sheet by touching outside only hides it, and the user stays on this
                        // screen.
                        onBackPressed();
                        finish();
                    }
                });
                bottomSheet.show();
            } else if (message != null && !message.isEmpty()) {
                // A non-empty message, whether from the server or from the catch block, is shown
                // word for word.
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(ForgotPasswordActivity.this);
                bottomSheet.setContentView(R.layout.bottomdialogbox);
                bottomSheet.setCancelable(true);
                TextView txtmesges = (TextView) bottomSheet.findViewById(R.id.txt_messges);
                txtmesges.setText(message);
                CardView btnkeep_wait = (CardView) bottomSheet.findViewById(R.id.declineButton);
                btnkeep_wait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                        onBackPressed();
                        finish();
                    }
                });
                bottomSheet.show();
            }
        }
    }
}
