/*
 * When the send button is tapped, the typed comment is read and Rating starts only if the comment
 * is non-empty; otherwise focus returns to the field. Rating shows the progress dialog, reads the
 * stored "uniq_ID" from the "LoginDetails" preferences, sends the URL-encoded comment as a query
 * string, and keeps the reply's "message" field. onPostExecute dismisses the dialog and opens a
 * bottom sheet only when that message is non-empty. The close text just navigates back.
 */
package com.alrarix.anuragamatrimony.HomePackage;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Feedback screen: sends the typed comment with status "sad" for the logged-in user and shows the
 * server's reply in a bottom sheet.
 */
public class Sadrate extends AppCompatActivity {
    EditText Edit_comment;
    Button sendbtn;
    private ProgressDialog pDialog;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    String okfeedback;
    TextView txtsendbtn,closetxt;
    /**
     * This value is sent as the status parameter of every request from this screen.
     */
    String okstatus="sad";
    /**
     * Rating writes this on the worker thread and reads it in onPostExecute. A null or empty value
     * means no bottom sheet is shown.
     */
    String messageviewa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sadrate);
        Edit_comment =  findViewById(R.id.Edit_comment);
        sendbtn =  findViewById(R.id.sendbtn);
        closetxt =  findViewById(R.id.closetxt);

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okfeedback = Edit_comment.getText().toString();
                // An empty comment sends nothing and puts focus back on the field.
                if (okfeedback != null && !okfeedback.isEmpty()) {
                    new Rating().execute();

                } else {
                    Edit_comment.requestFocus();
                }
            }
        });

        closetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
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

    private class Rating extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response

                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                // The ID is read when the comment is sent, so it reflects whoever is logged in at
                // that moment.
                String uiid = pref.getString("uniq_ID", null);

                // Only the message is encoded, as UTF-8 form data; for example, "too slow" becomes
                // "too+slow".
                String url = "https://www.profile-portal.example/json/pages/feedback.php?uniqID=" + uiid + "&status=" + okstatus + "&message=" + URLEncoder.encode(okfeedback, "UTF-8");

                String jsonStr = sh.makeServiceCall(url);

                // A null response skips parsing and clears any earlier message.
                Log.d("Create Response", String.valueOf(jsonStr));
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // If the reply has no "message" key, the value from an earlier send on this
                    // screen is kept and shown again.
                    if (jsonObj.has("message")) {
                        if (!jsonObj.isNull("message")) {
                            messageviewa = jsonObj.getString("message");
                        } else {
                            messageviewa = "";

                        }
                    }

                } else {
                    messageviewa = null;
                }

            } catch (final Exception e) {
                // After any failure messageviewa is left unchanged, and onPostExecute still
                // dismisses the progress dialog.
                e.printStackTrace();

            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The isDestroyed check stops the task from building a dialog for an activity that has
            // already finished.
            if (isDestroyed()) {
                // The activity is already destroyed.
            } else {
                dismissProgressDialog();
                try {

                    // A JSON null message was turned into "", so it shows nothing, just like a
                    // failed request.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        // A new sheet is built for each reply. Because it is cancelable, the back
                        // key or the decline card closes it.
                        final BottomSheetDialog  dialog = new BottomSheetDialog(Sadrate.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt_messges=(TextView) dialog.findViewById(R.id.txt_messges);
                        txt_messges.setText(messageviewa);
                        CardView declineButton = (CardView)dialog.findViewById(R.id.declineButton);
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
