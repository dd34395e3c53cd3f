/*
 * Lets the logged-in user forward a profile, given by the "RecId" intent extra, to a recipient
 * name and email address typed on screen. onCreate reads the login id from the "LoginDetails"
 * preferences and starts a background profile fetch if the id is present; if it is missing, the
 * screen closes at once. A tap on the send view checks the three inputs and starts
 * CreateUpdatDetails, which posts them and stores the server's text in the shared message field.
 * Its onPostExecute shows that text, or a success line when the text is null or empty, in a bottom
 * sheet whose button closes the screen.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ForwardProfiles extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private TextView button_ContactDet ;
    private EditText txt_rname,txt_mails;
    private Snackbar snackbar;
    /**
     * Login id read in onCreate; Profile_View later replaces it, first with its URL-encoded form
     * and then with the value from the response.
     */
    private String uniqID;
    private String rname;
    private String remail;
    /**
     * Id of the profile to forward. It may be null, and that is only checked when the send view is
     * tapped.
     */
    private String pid;
    JSONParser jsonParserc = new JSONParser();
    JSONParser jsonParserc1 = new JSONParser();
    private ProgressDialog pDialog;
    /**
     * Profile_View fills the profile fields from the last element of the "Details" array. message
     * is written by CreateUpdatDetails on the background thread and read in its onPostExecute.
     */
    private String userdataID,emailID,name,age,sex,message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forwardprofiles);
        button_ContactDet = (TextView) findViewById(R.id.button_ContactDet);
        txt_rname = (EditText) findViewById(R.id.txt_rname);
        txt_mails = (EditText) findViewById(R.id.txt_mails);

        pid = getIntent().getStringExtra("RecId");

        // Mode 0 is Context.MODE_PRIVATE.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // A null id and an empty id both take the else branch, which leaves the screen without
        // fetching anything.
        if (uniqID != null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        } else {
            ForwardProfiles.this.onBackPressed();
            finish();
        }

        button_ContactDet.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View view) {
                // Trimming makes input of only spaces count as empty. For example, "   " in the
                // name field shows the name snackbar.
                rname = txt_rname.getText().toString().trim();
                remail = txt_mails.getText().toString().trim();
                // The checks run in the order pid, name, email, so only the first failing one is
                // reported. A missing pid closes the screen instead of showing a message.
                if (pid != null && !pid.isEmpty()) {
                    if (rname != null && !rname.isEmpty()) {
                        if (remail != null && !remail.isEmpty()) {
                            new CreateUpdatDetails().execute();
                        } else {
                            snackbar = Snackbar.make(view, "Plese enter Recipient's Email Address ..!", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(view, "Plese enter Recipient's Name ..!", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                }else {
                    ForwardProfiles.this.onBackPressed();
                    finish();
                }

            }
        });


    }

    /**
     * The dialog is built only on the first call, and later sends reuse the same instance. It is
     * not cancelable, so the back key cannot hide it while a send runs.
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
    /**
     * The guard allows both onPostExecute and onDestroy to call this, in either order, whether or
     * not the dialog is showing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the activity goes away.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Posts the forward request in the background. It reports the outcome only through the message
     * field, which onPostExecute turns into a bottom sheet.
     */
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        protected Void doInBackground(Void... arg0) {
            // Cleared first so text left from an earlier send is not shown for this one.
            message = null;
            try {
                // Reads the id again rather than using the field, because Profile_View may already
                // have overwritten the field.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<>();

                // A missing login id makes this line throw. The exception is caught below and
                // reported as an error, not as a successful forward.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                // These fields were set and checked in the click handler before the task started.
                params.add(new BasicNameValuePair("rname", ForwardProfiles.this.rname.toString().trim()));
                params.add(new BasicNameValuePair("remail", ForwardProfiles.this.remail.toString().trim()));
                params.add(new BasicNameValuePair("pid", ForwardProfiles.this.pid.toString().trim()));


                JSONObject json1 = jsonParserc1.makeHttpRequest("https://api.matchsite.example/json/pages/forwordmail.php", "POST", params);
                if (json1 != null) {
                    Log.d("Create Response", json1.toString());
                    // If the key is absent, message stays null. A JSON null becomes "". In both
                    // cases onPostExecute shows the success text.
                    if (json1.has("message")) {
                        if (!json1.isNull("message")) {
                            message = json1.getString("message");
                        } else {
                            message = "";
                        }
                    }
                }else{
                    // On no response an error text is set, so onPostExecute does not report success.
                    Log.e("ContentValues", "server. busy");
                    message = "Server busy. Please try again later..!";
                }
            } catch (Exception e) {
                e.printStackTrace();
                message = "Server busy. Please try again later..!";
            }
            return null;

        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);


            // isDestroyed needs a newer API level, which is why the method carries the NewApi lint
            // suppression. Returning here avoids building a dialog for an activity that is gone.
            if (ForwardProfiles.this.isDestroyed()) {
                return;
            }

            dismissProgressDialog();

            // Any non-empty text lands here, whether it came from the server or is the local
            // "Server busy" text. The server's text is shown as is.
            if(message!=null && !message.isEmpty()){
                final BottomSheetDialog dialog = new BottomSheetDialog(ForwardProfiles.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView messge = (TextView) dialog.findViewById(R.id.txt_messges);
                messge.setText(message);

                CardView confirm = (CardView) dialog.findViewById(R.id.declineButton);
                // Only this button leaves the screen. Since the sheet is cancelable, tapping
                // outside it closes the sheet but leaves the form open.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        ForwardProfiles.this.onBackPressed();
                        finish();
                    }
                });
                dialog.show();
            }else{
                final BottomSheetDialog dialog = new BottomSheetDialog(ForwardProfiles.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView messge = (TextView) dialog.findViewById(R.id.txt_messges);
                messge.setText("Forward Profiles Successfully");

                CardView confirm = (CardView) dialog.findViewById(R.id.declineButton);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        ForwardProfiles.this.onBackPressed();
                        finish();
                    }
                });
                dialog.show();
            }

        }
    }


    /**
     * Loads the user's profile into the activity fields. Its onPostExecute only calls the
     * superclass, so no view is updated from the results.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // UTF-8 encoding keeps characters such as spaces or '&' from breaking the query
                // string. For example, "a b" becomes "a+b".
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr = sh.makeServiceCall("https://api.matchsite.example/json/pages/profile.php?uniqID=" + uniqID);
                // A null response string would throw here, and the catch below then ends the task
                // with the fields unchanged.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray Details = jsonObj.getJSONArray("Details");
                // Each element overwrites the same fields, so the last one wins. An empty array
                // leaves every field as it was.
                for (int i = 0; i < Details.length(); i++) {
                    JSONObject obj = Details.getJSONObject(i);
                    // The same pattern repeats for each key: a missing key and a JSON null both
                    // become "".
                    if (obj.has("userdataID")) {
                        if (!obj.isNull("userdataID")) {
                            userdataID = obj.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    if (obj.has("uniqID")) {
                        if (!obj.isNull("uniqID")) {
                            uniqID = obj.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    if (obj.has("emailID")) {
                        if (!obj.isNull("emailID")) {
                            emailID = obj.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (obj.has("name")) {
                        if (!obj.isNull("name")) {
                            name = obj.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (obj.has("age")) {
                        if (!obj.isNull("age")) {
                            age = obj.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if (obj.has("sex")) {
                        if (!obj.isNull("sex")) {
                            sex = obj.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
        }
    }
}
