/*
 * Lets the signed-in user send an interest, with one chosen option text, to the profile whose id
 * arrives in the "RecId" intent extra, and then notifies that profile's owner by a push
 * notification. On start, Profile_View fetches the recipient's profile to fill fire_baseid. The
 * send button runs CreateUpdatDetails, whose reply message decides which bottom sheet appears and
 * whether Get_firbase sends the notification. The three tasks share the activity's fields and one
 * progress dialog, and each reads the login id from the "LoginDetails" preferences. Profile_View
 * must finish before a send for a notification to go out, because fire_baseid stays null until
 * then.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressInterestActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    private Snackbar snackbar;
    private TextView button_SendMyInterest, button_Cancel;
    private RadioGroup radioGroup;
    /**
     * State shared by onCreate and the background tasks. The tasks overwrite RecId and uniqID,
     * ioption holds the chosen option text, fire_baseid and userdataID come from the profile load,
     * and message holds the reply to a send.
     */
    private String RecId, ioption, fire_baseid, uniqID, message, userdataID;
    /**
     * Shown when a send fails, and also compared against in onPostExecute so that a failure never
     * triggers the push notification; both uses rely on this one text.
     */
    private static final String SEND_ERROR_MESSAGE = "Unable to send interest. Please try again..!";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParser = new JSONParser();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_expressinterest);

        radioGroup = findViewById(R.id.radioGroup);
        button_Cancel = findViewById(R.id.button_Cancel);
        button_SendMyInterest = findViewById(R.id.button_SendMyInterest);
        // Default option text, used when the user sends without touching any radio button.
        ioption = getResources().getString(R.string.hint_opction2);
        // get value from extras
        RecId = getIntent().getStringExtra("RecId");
        // Without a recipient id there is nothing to load or send, so the screen is left at once
        // and the profile request never starts.
        if (RecId == null || RecId.isEmpty()) {
            onBackPressed();
        } else {
            new Profile_View().execute();
        }

        // Each case copies the trimmed label of the checked button into ioption, so the text sent
        // is the visible label; for example, a label " Let us talk " becomes "Let us talk". An id
        // outside the four cases leaves ioption unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1: {
                        RadioButton rb = findViewById(R.id.radioButton1);
                        ioption = rb.getText().toString().trim();
                        break;
                    }
                    case R.id.radioButton2: {
                        RadioButton rb = findViewById(R.id.radioButton2);
                        ioption = rb.getText().toString().trim();
                        break;
                    }
                    case R.id.radioButton3: {
                        RadioButton rb = findViewById(R.id.radioButton3);
                        ioption = rb.getText().toString().trim();
                        break;
                    }
                    case R.id.radioButton4: {
                        RadioButton rb = findViewById(R.id.radioButton4);
                        ioption = rb.getText().toString().trim();
                        break;
                    }
                }
            }
        });

        button_SendMyInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RecId == null || RecId.isEmpty()) {
                    onBackPressed();
                } else {
                    // A new task is created per click, since an AsyncTask instance may only be
                    // executed once.
                    new CreateUpdatDetails().execute();
                }
            }
        });


        button_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen without sending anything.
                onBackPressed();
                finish();
            }
        });

    }


    /**
     * One dialog is created lazily and reused by both the profile load and the send. It is not
     * cancelable, so the user can't dismiss it while a request runs.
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
        // The isShowing check keeps this harmless when onDestroy calls it after a task has already
        // closed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a still-visible dialog before the window goes away, since a task may still be
        // running when the activity is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Sends the interest to the server and then, on the main thread, shows the outcome in a bottom
     * sheet.
     */
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                // Read here on the worker thread, so each send uses the current login id.
                uniqID = pref.getString("uniq_ID", null);
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                RecId = URLEncoder.encode(RecId, "utf-8");
                // Encoded into a local, so that sending again does not encode the text twice.
                String option = URLEncoder.encode(ioption, "utf-8");
                // The query carries the sender id, the recipient id and the option. For example,
                // the option "Let us talk" is sent as "Let+us+talk", because URLEncoder turns
                // spaces into plus signs.
                String url = ("https://www.service-host.example/json/pages/expressinterest.php?uniqID=" + uniqID + "&RecId=" + RecId + "&ioption=" + option);
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());
                Log.d("Create Response", jsonStr.toString());

                // The reply must be a JSON object; a null or non-JSON reply throws and ends in the
                // catch below.
                JSONObject jsonObj = new JSONObject(jsonStr);


                // A missing key leaves message as it was, and a null value makes it empty; an
                // empty message is read later as success.
                if (jsonObj.has("message")) {
                    if (!jsonObj.isNull("message")) {
                        message = jsonObj.getString("message");
                    } else {
                        message = "";
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, from reading preferences to parsing, ends with this fixed text,
                // which onPostExecute shows without sending a notification.
                message = SEND_ERROR_MESSAGE;
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // The task can outlive the activity; once the activity is destroyed its window can't
            // host a dialog, so nothing is shown.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // A null or empty message means success: the sheet confirms the send, and its button
            // closes the screen.
            if (message == null || message.isEmpty()) {
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(ExpressInterestActivity.this);
                bottomSheet.setContentView(R.layout.bottomdialogbox);
                bottomSheet.setCancelable(true);
                TextView txtmesges = (TextView) bottomSheet.findViewById(R.id.txt_messges);
                txtmesges.setText("Express interest sent successfully..!");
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
            } else if (message != null && !message.isEmpty()) {
                // Exact text match against the server reply. This sheet only dismisses itself, so
                // the user stays on this screen.
                if (message.equals("Your profile is not verified..!")) {

                    final BottomSheetDialog bottomSheet = new BottomSheetDialog(ExpressInterestActivity.this);
                    bottomSheet.setContentView(R.layout.bottomdialogbox10);
                    bottomSheet.setCancelable(true);
                    TextView txtmesges = (TextView) bottomSheet.findViewById(R.id.txt_messges);
                    txtmesges.setText(getString(R.string.title_virifiya));
                    CardView btnkeep_wait = (CardView) bottomSheet.findViewById(R.id.declineButton);
                    btnkeep_wait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheet.dismiss();
                        }
                    });
                    bottomSheet.show();
                } else {
                    // The recipient is notified only when the profile load produced a token and
                    // the failure text wasn't set; any other server message still counts as sent.
                    if (fire_baseid != null && !fire_baseid.isEmpty() && !message.equals(SEND_ERROR_MESSAGE)) {
                        new Get_firbase().execute();
                    }
                    final BottomSheetDialog bottomSheet = new BottomSheetDialog(ExpressInterestActivity.this);
                    bottomSheet.setContentView(R.layout.bottomdialogbox);
                    bottomSheet.setCancelable(true);
                    TextView txtmesges = (TextView) bottomSheet.findViewById(R.id.txt_messges);
                    // The server's own message is shown as it came.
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

    /**
     * Asks the server to push an "Interest Received" notification to the recipient's device token,
     * which Profile_View fetched.
     */
    private class Get_firbase extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                HttpHandler sh = new HttpHandler();
                SharedPreferences settings = getSharedPreferences("LoginDetails", 0);
                SharedPreferences.Editor editor = settings.edit();
                uniqID = settings.getString("uniq_ID", null);

                // The text is written pre-encoded, with %20 for spaces; for example, a uniq_ID of
                // AB12 gives Interest%20Sent%20by%20Profile%20Id%20(AB12).
                String message1 = "Interest%20Sent%20by%20Profile%20Id%20(" + uniqID + ")";
                // regId together with push_type=individual targets the single token held in
                // fire_baseid.
                String url = "https://www.service-host.example/json/notification/index.php?regId=" + fire_baseid + "&title=Interest%20Received&message=" + message1 + "&push_type=individual";
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", String.valueOf(jsonStr));

            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed notification request closes the activity.
                finish();
            }


            return null;

        }


    }

    /**
     * Loads the recipient's profile at start-up to learn the device token that the notification
     * needs.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID", null);
                HttpHandler sh = new HttpHandler();
                RecId = URLEncoder.encode(RecId, "utf-8");
                // The recipient's id is passed as the uniqID parameter of the profile endpoint.
                String url = ("https://www.service-host.example/json/pages/profile.php?uniqID=" + RecId);
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Each entry of the "Details" array overwrites both fields, so with several
                // entries the last one wins; an empty array leaves both fields unchanged.
                JSONArray PersonalDetails = jsonObj.getJSONArray("Details");
                for (int i = 0; i < PersonalDetails.length(); i++) {
                    JSONObject r = PersonalDetails.getJSONObject(i);

                    if (r.has("userdataID")) {
                        if (!r.isNull("userdataID")) {
                            userdataID = r.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // A missing or null token becomes empty, which makes the send task skip the
                    // notification.
                    if (r.has("fire_baseid")) {
                        if (!r.isNull("fire_baseid")) {
                            fire_baseid = r.getString("fire_baseid");
                        } else {
                            fire_baseid = "";
                        }
                    } else {
                        fire_baseid = "";
                    }


                }


            } catch (Exception e) {
                // Errors are only logged. In that case fire_baseid stays null, so no notification
                // is sent, although sending the interest still works.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Same destroyed check as in the send task, applied before touching the dialog.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }
    }
}
