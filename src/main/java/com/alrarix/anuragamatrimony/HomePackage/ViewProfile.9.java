package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    LinearLayout horo_match;
    private String uniqID;
    /**
     * These fields are shared by all three tasks below: each task writes them on a background
     * thread and reads them back in onPostExecute.
     */
    private String userdataID,matchastro,txtnotes1;
    private String messageviewa;
    SharedPreferences pref;
    SharedPreferences.Editor editor;


    //View Decline class..
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();

                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                // The logged-in id and uniqID are put into the query string unencoded, and a
                // missing "uniq_ID" preference is sent as the text "null".
                String url = "https://www.profiles.example/json/pages/photounprotecrequest.php?" + "uniqID=" + pref.getString("uniq_ID", null) + "&RecId=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                // If the call returns null, this line throws and the catch below swallows it, so
                // messageviewa keeps whatever an earlier task left in it.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                // A null "message" becomes an empty string, which suppresses the dialog; an absent
                // key leaves messageviewa unchanged.
                if (jsonObject.has("message")) {
                    if (!jsonObject.isNull("message")) {
                        messageviewa = jsonObject.getString("message");
                    } else {
                        messageviewa = "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The task can finish after the activity is gone; building a dialog on a destroyed
            // activity would fail, so it returns before touching the UI.
            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                try {
                    // An empty or null message means nothing to show, so no dialog is built.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);

                        txt_messges.setText(messageviewa);

                        CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
    }

    //Loads the own profile and shows the horoscope match option when available..
    private class Status extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {


                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();

                String url = "https://www.profiles.example/json/pages/profile.php?" + "uniqID=" + pref.getString("uniq_ID", null);
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                // A missing "Details" array throws and skips everything; an empty array leaves
                // userdataID and matchastro at their previous values.
                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                // Each element overwrites both fields, so only the last entry in "Details" decides
                // what is shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    if (jobj.has("userdataID")) {
                        if (!jobj.isNull("userdataID")) {
                            userdataID = jobj.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    //Horoscope match
                    if (jobj.has("matchastro")) {
                        if (!jobj.isNull("matchastro")) {
                            matchastro = jobj.getString("matchastro");
                        } else {
                            matchastro = "";
                        }
                    } else {
                        matchastro = "";
                    }



                }



            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                try {


                    // horo_match is only ever made visible here, never hidden again, so a later
                    // empty value does not undo an earlier visible state.
                    if (matchastro != null && !matchastro.isEmpty()) {
                        horo_match.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Add notes class...

    private class Noteadd extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();

                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                // The note is URL-encoded because it is free text. A null note is appended as the
                // literal text "null".
                String remark = txtnotes1 == null ? null : URLEncoder.encode(txtnotes1, "UTF-8");
                String url = "https://www.profiles.example/json/pages/addnote.php?" + "uniqID=" + pref.getString("uniq_ID", null) + "&receiverID=" + uniqID + "&remark=" + remark;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());


                JSONObject jsonObject = new JSONObject(jsonStr);

                // Cleared first so a message left over from an earlier task is not shown again
                // when this reply lacks one. If the request or parsing throws before this line,
                // the old value still stays.
                messageviewa = "";
                if (jsonObject.has("message")) {
                    if (!jsonObject.isNull("message")) {
                        messageviewa = jsonObject.getString("message");
                    } else {
                        messageviewa = "";
                    }
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                try {
                    // The dialog is the only feedback for the note; an empty reply shows nothing.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);

                        txt_messges.setText(messageviewa);

                        CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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


    }

}
