/*
 * Lets the member set or remove a password that protects their photos. Photoprotect fetches the
 * profile and switches between the set-password row and the remove row, depending on whether
 * photo_protect is non-empty. Each row opens a bottom sheet that puts a password into
 * passphotoprivce and starts Viewmessagedecline. That task sends the password with the stored
 * unique ID to the photo-protection endpoint and shows the server's message in another sheet.
 * Shared fields are written on worker threads and read on the UI thread after each task ends.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class Privatephoto extends AppCompatActivity {

    /**
     * Row for setting a password, visible only while no protection is recorded.
     */
    LinearLayout linearphotoprivacy;
    private ProgressDialog pDialog;
    /**
     * Row for removing protection, visible only while a photo password is recorded.
     */
    TextView removep;
    String userdataID;
    /**
     * Current photo password from the last completed profile fetch; empty when none is set.
     */
    String photo_protect;
    String messageviewa;
    /**
     * Password picked in a bottom sheet and copied by Viewmessagedecline when it starts.
     */
    String passphotoprivce;

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatephoto);
        // Started before the views are looked up. This works because onPostExecute is posted to
        // the main thread and cannot run until onCreate returns.
        new Photoprotect().execute();
        linearphotoprivacy = (LinearLayout) findViewById(R.id.linearphotoprivacy);
        removep = (TextView) findViewById(R.id.removep);


        // Opens the set-password sheet.
        linearphotoprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final BottomSheetDialog dialog = new BottomSheetDialog(Privatephoto.this);

                dialog.setContentView(R.layout.bottomdialogboxphotoprivace);
                dialog.setCancelable(true);


                final EditText txtpassword = dialog.findViewById(R.id.txtpassword);
                TextView closeText = (TextView) dialog.findViewById(R.id.closetxt);

                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                // submit the entered password, or keep focus on the field if it is empty
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        passphotoprivce = txtpassword.getText().toString();
                        // An empty entry sends nothing and moves focus back to the field instead.
                        if (passphotoprivce != null && !passphotoprivce.isEmpty()) {

                            new Viewmessagedecline().execute();
                            dialog.dismiss();
                        } else {
                            txtpassword.requestFocus();
                        }
                    }
                });

                closeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        removep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh profile fetch. The sheet below, though, is filled with
                // photo_protect as it is now, which comes from the previous completed fetch,
                // because this task has not finished yet.
                new Photoprotect().execute();
                final BottomSheetDialog dialog = new BottomSheetDialog(Privatephoto.this);

                dialog.setContentView(R.layout.bottomdialogboxphotoprivace12);
                dialog.setCancelable(true);


                final TextView txtpassword = dialog.findViewById(R.id.txtpassword);
                txtpassword.setText(photo_protect);

                TextView closeText = (TextView) dialog.findViewById(R.id.closetxt);
                TextView closeText1 = (TextView) dialog.findViewById(R.id.closetxt1);


                closeText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the displayed password. Viewmessagedecline copies passphotoprivce
                        // in onPreExecute, which execute runs synchronously on this thread, so
                        // clearing it on the next lines does not change what is sent.
                        passphotoprivce = txtpassword.getText().toString();
                        new Viewmessagedecline().execute();


                        passphotoprivce = "";
                        txtpassword.setText(passphotoprivce);
                        // Shown right away, before the server has replied.
                        Toast.makeText(Privatephoto.this, "Protection Can be Removed", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });


                closeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Fetches the profile to learn whether a photo password is set, then switches the two rows to
     * match.
     */
    private class Photoprotect extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... params) {


            try {
                // Creating service handler class instance
                HttpHandler sh2 = new HttpHandler();
                // Shared pref mode
                int PRIVATE_MODE = 0;
                // The shared pref and editor fields are reassigned on every run, here on the
                // worker thread.
                pref = getSharedPreferences("LoginDetails", PRIVATE_MODE);
                editor = pref.edit();
                final String uniqueID = pref.getString("uniq_ID", null);

                // Making a request to url and getting response
                String jsonStrc = sh2.makeServiceCall("https://www.members-portal.example/json/pages/profile.php?uniqID=" + uniqueID);

                Log.d("Create Response", jsonStrc.toString());
                JSONObject jObject = new JSONObject(jsonStrc);
                JSONArray jArray = jObject.getJSONArray("Details");
                // Missing or null keys become "" rather than null. With several array entries, the
                // last one decides.
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json_data = jArray.getJSONObject(i);
                    if (json_data.has("userdataID")) {
                        if (!json_data.isNull("userdataID")) {
                            userdataID = json_data.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }


                    if (json_data.has("photo_protect")) {
                        if (!json_data.isNull("photo_protect")) {
                            photo_protect = json_data.getString("photo_protect");
                        } else {
                            photo_protect = "";
                        }
                    } else {
                        photo_protect = "";
                    }




                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips the UI work if the activity was destroyed while the request was running.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {


                // A non-empty password means protection is on, so only the remove row is offered;
                // otherwise only the set row is.
                if (photo_protect != null && !photo_protect.isEmpty()){
                    linearphotoprivacy.setVisibility(View.GONE);
                    removep.setVisibility(View.VISIBLE);
                }else {

                    linearphotoprivacy.setVisibility(View.VISIBLE);
                    removep.setVisibility(View.GONE);
                }



            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }
    /**
     * Sends the chosen photo password to the server and shows the message that comes back.
     */
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {
        /**
         * A per-task copy of the password, taken on the UI thread, so later changes to
         * passphotoprivce do not affect this request.
         */
        private String sentPassword;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sentPassword = passphotoprivce;

            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... params) {


            try {
                // Creating service handler class instance
                HttpHandler sh2 = new HttpHandler();
                // Shared pref mode
                int PRIVATE_MODE = 0;
                pref = getSharedPreferences("LoginDetails", PRIVATE_MODE);
                editor = pref.edit();
                final String uniqueID = pref.getString("uniq_ID", null);

                // Making a request to url and getting response
                String password = sentPassword == null ? null : URLEncoder.encode(sentPassword, "UTF-8");
                String jsonStrc = sh2.makeServiceCall("https://www.members-portal.example/json/pages/photoprotected.php?uniqID=" + uniqueID + "&photo_password=" + password);

                Log.d("Create Response", jsonStrc.toString());
                JSONObject jObject = new JSONObject(jsonStrc);

                // If the response has no message key, messageviewa keeps the value from any
                // earlier call.
                if (jObject.has("message")) {
                    if (!jObject.isNull("message")) {
                        messageviewa = jObject.getString("message");
                    } else {
                        messageviewa = "";
                    }
                }


            } catch (final Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {

                // An empty or missing message shows no sheet, and the only feedback is that the
                // progress dialog closes.
                if (messageviewa != null && !messageviewa.isEmpty()) {

                    final BottomSheetDialog dialog = new BottomSheetDialog(Privatephoto.this);

                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);


                    final TextView destinationText = (TextView) dialog.findViewById(R.id.txt_messges);
                    destinationText.setText(messageviewa);

                    CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                    // if decline button is clicked, close the custom dialog
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Close dialog

                            dialog.dismiss();
                        }
                    });


                    dialog.show();


                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }
    /**
     * Builds the non-cancelable dialog once, on first use, and reuses it for both tasks.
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
        // The isShowing check keeps a second dismiss from doing anything.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
