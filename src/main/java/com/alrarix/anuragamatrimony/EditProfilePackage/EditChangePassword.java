/*
 * Lets the signed-in user change their password. onCreate reads the stored login id and closes the
 * screen at once if there is none; otherwise Profile_View fetches the profile and copies several
 * of its fields into activity fields. The submit button needs both the current password
 * (txt_rname) and the new one (txt_mails) to be non-empty before CreateUpdatDetails posts them
 * with the login id. The reply's "message" decides between a success bottom sheet and a Snackbar,
 * with the progress dialog shown for the duration of the request.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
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

public class EditChangePassword extends AppCompatActivity {

    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Snackbar snackbar;
    JSONParser jsonParserc = new JSONParser();
    /**
     * The parser that performs the password-change POST.
     */
    JSONParser jsonParserc1 = new JSONParser();
    private TextView button_ContactDet;
    private TextInputEditText txt_rname, txt_mails;
    /**
     * The uniqID field is shared by onCreate and Profile_View; CreateUpdatDetails reads its own
     * local copy from preferences instead.
     */
    private String uniqID, userdataID, rname, remail, message, emailID, name, age, sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editchangepassword);


        button_ContactDet=(TextView) findViewById(R.id.button_ContactDet);

        // txt_rname takes the current password and txt_mails the new one, as the Snackbar texts
        // and the "oldpass"/"newpass" keys show.
        txt_rname=(TextInputEditText) findViewById(R.id.txt_rname);
        txt_mails=(TextInputEditText) findViewById(R.id.txt_mails);


        pref=getSharedPreferences("LoginDetails",MODE_PRIVATE);
        editor=pref.edit();
        uniqID=pref.getString(("uniq_ID"), null);

        // With no stored id, nothing is fetched and the screen closes before the user can enter
        // anything.
        if (uniqID != null && !uniqID.isEmpty())
        {

            new Profile_View().execute();

        }
        else
        {
            onBackPressed();
            finish();
        }


        button_ContactDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Both values are trimmed, so leading or trailing spaces in a password are not
                // sent.
                rname=txt_rname.getText().toString().trim();
                remail=txt_mails.getText().toString().trim();

                // The old-password check comes first, so if both fields are empty only the
                // old-password Snackbar appears.
                if (rname != null && !rname.isEmpty())
                {
                    if (remail != null && !remail.isEmpty())
                    {
                        new CreateUpdatDetails().execute();
                    }
                    else
                    {
                        snackbar = Snackbar.make(view, "Plese enter New Password ..!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
                else
                {
                    snackbar = Snackbar.make(view, "Plese enter Old Password..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }


    /**
     * Loads the profile rows for the stored id into the activity's fields on a background thread.
     */
    private class Profile_View extends AsyncTask<Void,Void,Void>
    {


        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {
                HttpHandler handler=new HttpHandler();
                // Encoding keeps the id valid inside the query string; the encoded form replaces
                // the field's value.
                uniqID =URLEncoder.encode(uniqID, "utf-8");


                // Performs the GET and returns the response body as a string.
                String json = handler.makeServiceCall("https://www.matrimony.example/json/pages/profile.php?uniqID="+ uniqID);

                // print the json response in the log file so that you can verify it from logcat
                Log.d("Create Response", json.toString());
                JSONObject jsonObj = new JSONObject(json);
                // If "Details" is missing or the body is not JSON, this throws and the catch below
                // leaves every field as it was.
                JSONArray Details = jsonObj.getJSONArray("Details");

                // Each row overwrites the same fields, so with two rows the second row's values
                // remain, and with zero rows nothing is set.
                for (int i = 0; i < Details.length(); i++)
                {
                    JSONObject Detailsrows = Details.getJSONObject(i);
                    // Each key follows the same rule: a missing key or a JSON null becomes an
                    // empty string, otherwise the string value is kept.
                    if (Detailsrows.has("userdataID"))
                    {
                        if (!Detailsrows.isNull("userdataID"))
                        {
                            userdataID = Detailsrows.getString("userdataID");
                        }
                        else
                        {
                            userdataID = "";
                        }
                    }
                    else
                    {
                        userdataID = "";
                    }

                    if (Detailsrows.has("uniqID"))
                    {
                        if (!Detailsrows.isNull("uniqID"))
                        {
                            // The server's id replaces the encoded one held in the field.
                            uniqID = (Detailsrows.getString("uniqID"));
                        }
                        else
                        {
                            uniqID = "";
                        }
                    }
                    else
                    {
                        uniqID = "";
                    }

                    if (Detailsrows.has("emailID"))
                    {
                        if (!Detailsrows.isNull("emailID"))
                        {
                            emailID = (Detailsrows.getString("emailID"));
                        }
                        else
                        {
                            emailID = "";
                        }
                    }
                    else
                    {
                        emailID = "";
                    }

                    if (Detailsrows.has("name"))
                    {
                        if (!Detailsrows.isNull("name"))
                        {
                            name = Detailsrows.getString("name");
                        }
                        else
                        {
                            name = "";
                        }
                    }
                    else
                    {
                        name = "";
                    }

                    if (Detailsrows.has("age"))
                    {
                        if (!Detailsrows.isNull("age"))
                        {
                            age = Detailsrows.getString("age");
                        }
                        else
                        {
                            age = "";
                        }
                    }
                    else
                    {
                        age = "";
                    }

                    if (Detailsrows.has("sex"))
                    {
                        if (!Detailsrows.isNull("sex"))
                        {
                            sex = (Detailsrows.getString("sex"));
                        }
                        else
                        {
                            sex = "";
                        }
                    }
                    else
                    {
                        sex = "";
                    }



                }

            } catch (Exception e)
            {
                // Network and parse errors are only logged; no message reaches the user and
                // onPostExecute still runs.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid)
        {
            // Nothing further is done with the fetched values here; they stay in the fields.
            super.onPostExecute(aVoid);

        }
    }




    private void showProgressDialog()
    {
        // Built once on first use, then the same dialog is shown again on later requests.
        if (pDialog == null)
        {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the Back key cannot hide it during the request.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog()
    {
        // Safe to call when the dialog was never created or is already hidden, as onDestroy may
        // do.
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so a dialog still showing is closed with the activity
        // window.
        dismissProgressDialog();
        super.onDestroy();
    }

    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void>
    {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing message here stops a reply from an earlier submit making a later, failed
            // one look successful.
            message = null;
            showProgressDialog();
        }


        protected Void doInBackground(Void... args) {

            try {

                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                // This local shadows the field, so the value sent is read fresh from preferences
                // rather than the one Profile_View replaced.
                String uniqID = pref.getString(("uniq_ID"), null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // A missing stored id makes this throw; the catch leaves message null, so the user
                // sees the wrong-password Snackbar.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("oldpass", rname.toString().trim()));
                params.add(new BasicNameValuePair("newpass", remail.toString().trim()));

                // Posts the id, old and new password and returns the parsed JSON reply.
                JSONObject json1 = jsonParserc1.makeHttpRequest("https://www.matrimony.example/json/pages/changepassword.php", "POST", params);

                Log.d("Create Response", json1.toString());
                if (json1 != null)
                {
                    // Without a "message" key, message stays null from onPreExecute.
                    if (json1.has("message"))
                    {
                        if (!json1.isNull("message"))
                        {
                            message = json1.getString("message");
                        } else {
                            // A JSON null becomes an empty string, which the result check treats
                            // the same as no message.
                            message = "";
                        }
                    }
                }
                else
                {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Every failure is swallowed here; message stays null, so it is reported as a
                // wrong old password.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @SuppressLint("NewApi")
        protected void onPostExecute(Void file_url)
        {
            super.onPostExecute(file_url);
            if (isDestroyed()) // or call isFinishing() if min sdk version < 17
            {
                return;
            }
            dismissProgressDialog();
            // Any non-empty message is treated as success and the fixed success text is shown.
            // An empty or missing message (the current password was wrong, or no reply) is said,
            // and the screen stays for another try.
            if (message != null && !message.isEmpty())
            {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditChangePassword.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Change Password Successfully..! ");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        onBackPressed();
                        finish();
                    }
                });
                dialog.show();
            }
            else
            {
                // Anchored on the submit button, and the screen stays open so the user can correct
                // the fields and try again.
                snackbar = Snackbar.make(button_ContactDet, "Please enter the correct Old Password..!", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

}
