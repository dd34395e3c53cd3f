/*
 * Offers the astro membership and opens the payment screen for it with the user's details.
 * onCreate starts Profile_View, which shows a progress dialog, reads the login id from
 * "LoginDetails", fetches the profile over HTTP and stores the user data id, id, email, name and
 * mobile in activity fields. The buy view's click handler copies those fields, plus fixed
 * membership values, into extras for MainPaymentsActivity. The non-cancelable dialog shown during
 * the fetch blocks taps until it finishes. If the fetch leaves userdataID null, the buy view is
 * disabled and a toast is shown.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.MainPaymentsActivity;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyastromembershipActivity extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Filled by Profile_View from the last "Details" element. They stay null until then, or for
     * good if the fetch fails early.
     */
    String name,emailID,mobile;
    private TextView txt_buyastro;
    String uniqID,userdataID;
    JSONParser jsonParserc = new JSONParser();
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mymembershipastro);
        // The try covers starting the task and wiring the view. An exception is only printed, and
        // one thrown before setOnClickListener leaves the buy view without a handler.
        try{
            new Profile_View().execute();

            txt_buyastro = (TextView)findViewById(R.id.txt_buyastro);
            txt_buyastro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // Every extra is a string. The membership values are fixed literals, while
                        // the member values come from the fetched profile and may be null or "".
                        Intent paymentIntent = new Intent(getApplicationContext(), MainPaymentsActivity.class);
                        paymentIntent.putExtra("userdataID", userdataID);
                        paymentIntent.putExtra("membership_id", "5");
                        paymentIntent.putExtra("membership_name", "Matchastro");
                        paymentIntent.putExtra("membership_contact", "0");
                        paymentIntent.putExtra("membership_days", "0");
                        paymentIntent.putExtra("membership_months", "0");
                        paymentIntent.putExtra("membership_amount", "500");
                        paymentIntent.putExtra("membership_amt", "5");
                        // If the fetch failed after encoding, this is the URL-encoded login id. If
                        // the response lacked the key, it is "".
                        paymentIntent.putExtra("member_id", uniqID);
                        paymentIntent.putExtra("member_name", name);
                        paymentIntent.putExtra("member_email", emailID);
                        paymentIntent.putExtra("member_mobile", mobile);
                        paymentIntent.putExtra("txn_amount", "500");
                        startActivity(paymentIntent);
                    }catch (Exception e){
                       finish();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The dialog is built once and reused. It is not cancelable, so it stays up until
     * onPostExecute or onDestroy dismisses it.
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
        dismissProgressDialog();
        super.onDestroy();
    }
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // A missing login id leaves uniqID null, so URLEncoder.encode throws a
                // NullPointerException. The catch then leaves userdataID null, and the buy view is
                // disabled.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID", null);
                HttpHandler sh = new HttpHandler();
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr = sh.makeServiceCall("https://api.matchsite.example/json/pages/profile.php?uniqID=" + uniqID);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray Details = jsonObj.getJSONArray("Details");
                // The last element's values win. An empty array leaves userdataID null, which
                // disables buying.
                for (int i = 0; i < Details.length(); i++) {
                    JSONObject obj = Details.getJSONObject(i);
                    // A missing or null key gives "", not null. So a profile with a blank
                    // userdataID still keeps the buy view enabled.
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
                    if (obj.has("mobile")) {
                        if (!obj.isNull("mobile")) {
                            mobile = obj.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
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

            // Skips the dialog and view updates once the activity has been destroyed.
            if (MyastromembershipActivity.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Only null counts as failure here. An empty string passes, and the buy view stays
            // usable.
            if (userdataID == null) {
                txt_buyastro.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Unable to load profile details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
