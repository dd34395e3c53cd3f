/*
 * Collects a free-text comment, sends it as feedback with the fixed status "ok", and shows the
 * server's reply in a bottom sheet. The send button starts Rating only when the comment box has
 * text. Rating reads the stored login ID and makes the request off the main thread, then keeps the
 * reply's "message" field. Its onPostExecute dismisses the progress dialog and shows that message.
 * The close link acts as the Back button.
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

import java.net.URLEncoder;

import org.json.JSONObject;

public class Okrate extends AppCompatActivity {


    EditText Edit_comment;
    Button sendbtn;
    TextView closetxt,txtsendbtn;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressDialog pDialog;
    /**
     * okstatus is the fixed status sent with every request. okfeedback holds the typed comment,
     * and messageviewa holds the server's reply, which stays null when no "message" key came back.
     */
    String okstatus = "ok",okfeedback,messageviewa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okrate);

        Edit_comment = (EditText)findViewById(R.id.Edit_comment);
        sendbtn = (Button)findViewById(R.id.sendbtn);
        closetxt = (TextView)findViewById(R.id.closetxt);

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okfeedback = Edit_comment.getText().toString();
                // An empty comment sends nothing and just moves focus back to the input box.
                if(okfeedback != null && !okfeedback.isEmpty()){
                    new Rating().execute();
                }else {
                    Edit_comment.requestFocus();
                }
            }
        });

        closetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Built once, not cancelable, and shown for the length of the request.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(Okrate.this);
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

    /**
     * Sends the comment from okfeedback off the main thread and stores the server's reply message
     * in messageviewa for onPostExecute.
     */
    private class Rating extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try{
                HttpHandler sh = new HttpHandler();
                // The login ID comes from the "LoginDetails" preferences. The comment is
                // URL-encoded so spaces and symbols in free text stay valid in the query string.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);

                String url = "https://www.profilehub.example/json/pages/feedback.php?uniqID="+uniqID+"&status="+okstatus+"&message="+URLEncoder.encode(okfeedback, "utf-8");

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());
                JSONObject jObj = new JSONObject(jsonStr);


                // If the reply lacks "message", or any step above throws, messageviewa keeps its
                // earlier value, and onPostExecute shows no dialog while it is still null or
                // empty.
                if(jObj.has("message")){
                    if(!jObj.isNull("message")) {
                        messageviewa = jObj.getString("message");
                    }
                    else {
                        messageviewa = "";
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity has already been destroyed, the UI is left alone; otherwise the
            // progress dialog is dismissed before the reply is shown.
            if (isDestroyed()) {
                // The activity has been destroyed, don't update the UI
                return;
            } else {
                dismissProgressDialog();
                try {
                    // The reply is shown only when it has text; the sheet can also be closed by
                    // tapping outside it or pressing Back, because it is cancelable.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(Okrate.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);

                        TextView txtMesg = (TextView) dialog.findViewById(R.id.txt_messges);
                        txtMesg.setText(messageviewa);

                        CardView btnOk = (CardView) dialog.findViewById(R.id.declineButton);
                        // if button is clicked, close the custom dialog
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }
    }


}
