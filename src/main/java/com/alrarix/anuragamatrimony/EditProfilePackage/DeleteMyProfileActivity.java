/*
 * Lets the signed-in user submit a request to delete their profile. Tapping the reason or source
 * field opens a searchable pick list built from a string-array resource, and the chosen title is
 * written back into that field; a third field takes free text. Submit copies the three trimmed
 * texts into fields and runs CreateUpdatDetails, which reads the stored login id, posts all four
 * values and keeps any reply "message". A non-cancelable progress dialog covers the request;
 * afterwards a failure shows a Snackbar, a non-empty message shows a confirmation bottom sheet,
 * and any other result closes the screen.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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

import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DeleteMyProfileActivity extends AppCompatActivity {


    /**
     * reason, source and shareexp are written on the UI thread by the Submit handler before the
     * task starts, and read later on the background thread; message is written by the background
     * step and read in onPostExecute.
     */
    private String message,uniqID,reason,source,shareexp;
    private Snackbar snackbar;
    JSONParser jsonParserc = new JSONParser();
    /**
     * The parser that performs the deletion POST.
     */
    JSONParser jsonParserc1 = new JSONParser();
    private EditText txtreason,txtSource;
    private TextView button_Submit;
    private EditText txtFamilyStatus;
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activitydeletemyprofile);

        txtreason = (EditText) findViewById(R.id.txtreason);

        txtSource = (EditText) findViewById(R.id.txtSource);
        txtFamilyStatus = (EditText) findViewById(R.id.txtFamilyStatus);

        button_Submit = (TextView) findViewById(R.id.button_Submit);

        txtreason.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The item list is rebuilt from resources on every tap, and a selection replaces
                // whatever text the field held.
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat(DeleteMyProfileActivity.this, "Select the reason for deleting your profile",
                        "Please enter ..", null,
                        createFamilyValue(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int position) {

                        txtreason.setText(item.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        txtSource.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat(DeleteMyProfileActivity.this, "Select the Source",
                        "Please enter ..", null,
                        createFamilyValue1(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int position) {

                        txtSource.setText(item.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // No field is checked here, so empty fields are posted as empty strings.
        button_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are copied from the views on the UI thread so the background thread reads
                // these copies rather than touching the EditTexts.
                reason = txtreason.getText().toString().trim();
                source = txtSource.getText().toString().trim();
                shareexp = txtFamilyStatus.getText().toString().trim();
                new CreateUpdatDetails().execute();
            }
        });
    }

    /**
     * Makes one SampleModel per entry of R.array.sp_reason, in resource order; an empty array
     * gives an empty list and an empty dialog.
     */
    private ArrayList<SampleModel> createFamilyValue() {
        ArrayList<SampleModel> items = new ArrayList<>();
        String[] list=getResources().getStringArray(R.array.sp_reason);
        for (int i=0;i<list.length;i++)  {
            items.add(new SampleModel(list[i]));
        }
        return items;
    }

    /**
     * Same as createFamilyValue but reads R.array.sp_reason1, the list for the source field.
     */
    private ArrayList<SampleModel> createFamilyValue1() {
        ArrayList<SampleModel> items = new ArrayList<>();
        String[] list=getResources().getStringArray(R.array.sp_reason1);
        for (int i=0;i<list.length;i++)  {
            items.add(new SampleModel(list[i]));
        }
        return items;
    }

    private void showProgressDialog() {
        // The dialog is built once and then reused by every later call.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the Back key cannot hide it while the request is running.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }
    private void dismissProgressDialog() {
        // The guard makes this a no-op when the dialog was never built or is already hidden, as in
        // onDestroy before any submit.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so a dialog still showing is closed along with the
        // activity window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Background Async Task to submit the profile deletion request
     * */
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {

        /**
         * Set only by the catch in doInBackground; each execute() creates a new task, so it starts
         * false every time.
         */
        private boolean requestFailed;

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Posting the deletion request
         * */
        protected Void doInBackground(Void... args) {

            try {

                // Reads the stored login id on the background thread. If no "uniq_ID" was saved,
                // the toString() call below throws, the catch records the failure, and nothing is sent.
                pref=getSharedPreferences("LoginDetails",MODE_PRIVATE);
                editor=pref.edit();
                uniqID=pref.getString(("uniq_ID"), null);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID",  uniqID.toString().trim()));
                params.add(new BasicNameValuePair("reason",  reason.toString().trim()));
                params.add(new BasicNameValuePair("source",  source.toString().trim()));
                params.add(new BasicNameValuePair("shareexp", shareexp.toString().trim()));

                // Sends the four pairs as a POST and returns the parsed JSON reply.
                JSONObject json1 = jsonParserc1.makeHttpRequest("https://www.matrimony.example/json/pages/deleteprofile.php", "POST", params);

                Log.d("Create Response", json1.toString());
                if (json1 != null) {

                    // If the reply has no "message" key, message keeps its previous value, which
                    // is null until a reply sets it.
                    if (json1.has("message")) {
                        if (!json1.isNull("message")) {
                            message = json1.getString("message");
                        } else {
                            // A JSON null becomes an empty string, which onPostExecute treats like
                            // no message and just closes the screen.
                            message = "";
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestFailed = true;
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @SuppressLint("NewApi")
        protected void onPostExecute(Void file_url)
        {
            super.onPostExecute(file_url);
            // dismiss the dialog once done
            if (isDestroyed()) // or call isFinishing() if min sdk version < 17
            {
                return;
            }
            // The progress dialog is dismissed before any of the three outcomes below, so none of
            // them appears under it.
            dismissProgressDialog();
            if (requestFailed)
            {
                snackbar = Snackbar.make(findViewById(android.R.id.content), "Unable to submit your request. Please try again.", Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            // For example, a reply message of "ok" opens the bottom sheet, while "" or null closes
            // the screen without confirmation.
            if (message != null && !message.isEmpty())
            {
                final BottomSheetDialog dialog = new BottomSheetDialog(DeleteMyProfileActivity.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                // The fixed text is shown, not the server's message.
                txt_messges.setText("Request to delete your profile has been submitted. You will be notified by\nSMS and Email once it is deleted.");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        // The screen is left only when the user taps the sheet's button.
                        onBackPressed();
                        finish();
                    }
                });
                dialog.show();
            }
            else
            {
                onBackPressed();
                finish();
            }
        }
    }

}
