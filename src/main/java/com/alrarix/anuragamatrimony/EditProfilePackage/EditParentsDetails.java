/*
 * Android screen for editing the parents' part of the logged-in user's family record. onCreate
 * reads the user id from the "LoginDetails" preferences and starts Profile_View, which fetches the
 * record by GET into the activity's string fields and then fills the form and the two radio
 * groups. The radio listeners and the save button copy what the user entered back into those same
 * fields, and CreateUpdateFamilyDetails posts every field, so the load must finish before a save.
 * Both tasks share one progress dialog and check isDestroyed before touching the UI, because they
 * can finish after the activity is gone.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields read and written by both background tasks and by the UI listeners hold the whole family
 * record between the load and the save.
 */
public class EditParentsDetails extends AppCompatActivity {

    private TextView button_Parents;
    private RadioGroup radioGroup1,radioGroup;
    private ProgressDialog pDialog;
    /**
     * Used only by the save task to post the form as name/value pairs.
     */
    JSONParser jsonParserc;
    private EditText txtFname,txtfOccu,txtmname,txtmOccuption,txtancestral,txtfamilyAbout;
    /**
     * Holds the record id from the last load, or "" when none was returned; it only decides
     * whether the loaded values are shown in the form.
     */
    private String familyId = "";
    /**
     * Set only in Profile_View's catch block and never cleared, so one failed load keeps the save
     * button disabled for the life of this activity.
     */
    private boolean loadFailed;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Every field starts as "" so the trim calls in the save task have a string to work on, except
     * message, which starts null and means no answer message was received.
     */
    private String uniqID = "",familyValues= "",familyStatus= "",fName= "",fAlive= "",fOccupation= "",mName= "",
            mAlive="",mOccupation= "",bElder= "",
            bMarried= "",bYounger= "",sElder= "",
            sYounger= "",sMarried= "",familyType= "",
            ancestralOrigin= "",aboutf= "",cperson= "",message;
    private Snackbar snackbar;

    /**
     * Creates the parser once per activity, so every save from this screen reuses it.
     */
    public EditParentsDetails() {

        this.jsonParserc = new JSONParser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editparentsdetails);
        button_Parents = (TextView) findViewById(R.id.button_Parents);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroup =  (RadioGroup) findViewById(R.id.radioGroup);
        txtFname=(EditText)findViewById(R.id.txtFname);
        txtfOccu=(EditText)findViewById(R.id.txtfOccu);
        txtmname=(EditText)findViewById(R.id.txtmname);
        txtmOccuption=(EditText)findViewById(R.id.txtmOccuption);
        txtancestral=(EditText)findViewById(R.id.txtancestral);
        txtfamilyAbout=(EditText)findViewById(R.id.txtfamilyAbout);

        // Mode 0 is MODE_PRIVATE, and "uniq_ID" is the key the user id is read from.
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        this.uniqID = pref.getString("uniq_ID", null);
        // A null or empty id means no logged-in user, so the screen closes instead of sending a
        // request with no id.
        if(uniqID !=null && !uniqID.isEmpty()){
            Profile_View editPageProfile = new Profile_View();
            editPageProfile.execute();

        }else{
            onBackPressed();
        }


        // Holds the father's status: the saved value is the label of the chosen button, trimmed,
        // and on load only the exact string "Alive" selects radioButton1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // RadioGroup passes -1 when the selection is cleared; no case matches it, so
                // fAlive keeps its previous value.
                switch(checkedId){
                    case R.id.radioButton1:
                        RadioButton radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
                        fAlive = radioButton1.getText().toString().trim();
                        break;
                    case R.id.radioButton2:
                        RadioButton radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
                        fAlive = radioButton2.getText().toString().trim();

                        break;
                }

            }
        });

        // Same pattern as the father's group, but for the mother's status in mAlive, driven by
        // radioButton01 and radioButton02.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch(checkedId){
                    case R.id.radioButton01:
                        RadioButton radioButton01 = (RadioButton) findViewById(R.id.radioButton01);
                        mAlive = radioButton01.getText().toString().trim();
                        break;
                    case R.id.radioButton02:
                        RadioButton radioButton02 = (RadioButton) findViewById(R.id.radioButton02);
                        mAlive = radioButton02.getText().toString().trim();

                        break;
                }

            }
        });

        // Reads every text box at click time, so the posted values are the form's current
        // contents, not those loaded earlier.
        button_Parents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fName = txtFname.getText().toString().trim();
                fOccupation = txtfOccu.getText().toString().trim();
                mName = txtmname.getText().toString().trim();
                mOccupation = txtmOccuption.getText().toString().trim();
                ancestralOrigin = txtancestral.getText().toString().trim();
                aboutf = txtfamilyAbout.getText().toString().trim();

                // fAlive is empty only if no status was loaded and the user never chose one, for
                // example when no record exists; sending "Alive" then matches what the load step
                // shows for that value.
                if(fAlive == null || fAlive.isEmpty()){
                    fAlive = "Alive";
                }
                if(mAlive == null || mAlive.isEmpty()){
                    mAlive = "Alive";
                }
                CreateUpdateFamilyDetails createUpdateFamilyDetails = new CreateUpdateFamilyDetails();
                createUpdateFamilyDetails.execute();
            }
        });

    }
    /**
     * One dialog is created lazily and reused by both tasks; it cannot be cancelled, which blocks
     * input while a request runs.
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
     * The isShowing check lets this be called from onDestroy and from each task's onPostExecute in
     * any order without error.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps the dialog window from being left attached to an activity that is
     * being destroyed.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Posts the current field values and shows a confirmation sheet when the server returns a
     * non-empty message.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            message = null;
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                // familyValues, familyStatus, the sibling fields, familyType and cperson have no
                // input on this screen. They are sent back exactly as Profile_View loaded them, so
                // those parts of the record keep their stored values. If loading failed, saving is
                // disabled.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("familyValues", familyValues.toString().trim()));
                params.add(new BasicNameValuePair("familyStatus", familyStatus.toString().trim()));
                params.add(new BasicNameValuePair("fName", fName.toString().trim()));
                params.add(new BasicNameValuePair("fAlive", fAlive.toString().trim()));
                params.add(new BasicNameValuePair("fOccupation", fOccupation.toString().trim()));
                params.add(new BasicNameValuePair("mName", mName.toString().trim()));
                params.add(new BasicNameValuePair("mAlive", mAlive.toString().trim()));
                params.add(new BasicNameValuePair("mOccupation", mOccupation.toString().trim()));
                params.add(new BasicNameValuePair("bElder", bElder.toString().trim()));
                params.add(new BasicNameValuePair("bYounger", bYounger.toString().trim()));
                params.add(new BasicNameValuePair("bMarried", bMarried.toString().trim()));
                params.add(new BasicNameValuePair("sElder", sElder.toString().trim()));
                params.add(new BasicNameValuePair("sYounger", sYounger.toString().trim()));
                params.add(new BasicNameValuePair("sMarried", sMarried.toString().trim()));
                params.add(new BasicNameValuePair("familyType", familyType.toString().trim()));
                params.add(new BasicNameValuePair("ancestralOrigin", ancestralOrigin.toString().trim()));
                params.add(new BasicNameValuePair("aboutf", aboutf.toString().trim()));
                params.add(new BasicNameValuePair("cperson", cperson.toString().trim()));
                // Runs on the background thread, so the network call does not block the UI; the
                // reply is read only for its "message" key.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profile-portal.example/json/pages/family.php", "POST", params);
                Log.d("Create Response", json.toString());
                // A null reply is only logged, so message stays null and no dialog is shown.
                if(json!=null) {

                    // If the response has no "message" key, message stays null, as onPreExecute
                    // clears it before each save.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }

                }else{
                    Log.e("ContentValues","server. busy");
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            if (EditParentsDetails.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Any non-empty server message counts as success; its text is not shown, only the
            // fixed confirmation below. An empty or missing message just closes the progress
            // dialog.
            if(message !=null && !message.isEmpty()){

                final BottomSheetDialog dialog = new BottomSheetDialog(EditParentsDetails.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges= (TextView)dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Parents Details Update Successfully ");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens EditPageProfile and finishes this activity, so pressing back from
                        // there does not return to this form.
                        Intent intent = new Intent(EditParentsDetails.this, EditPageProfile.class);
                        startActivity(intent);
                        EditParentsDetails.this.finish();
                    }
                });
                dialog.show();

            }

        }

    }

    /**
     * Loads the family record for uniqID into the shared fields, then shows it in the form or
     * disables saving if anything failed.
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
                HttpHandler sh = new HttpHandler();
                // Encodes the id for the query string, for example "AB 12" becomes "AB+12". The
                // field itself is replaced, so the later save request sends this encoded form.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String jsonData = sh.makeServiceCall("https://www.profile-portal.example/json/pages/familydetails.php?uniqID=" + uniqID);

                // A null response throws here and lands in the catch block, which marks the load
                // as failed.
                Log.d("Create Response", jsonData.toString());
                JSONObject jsonObject = new JSONObject(jsonData);
                // A reply with no "FamilyDetails" array throws a JSONException, which is also
                // treated as a failed load.
                JSONArray array = jsonObject.getJSONArray("FamilyDetails");

                // Each element overwrites the same fields, so with several entries the last one
                // wins; an empty array leaves familyId as "", which the UI step reads as no
                // record.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject profileObj = array.getJSONObject(i);

                    // Every key uses the same rule: a missing key or a JSON null becomes "", so
                    // later trim and equals calls never see null.
                    if(profileObj.has("familyId")) {
                        if (!profileObj.isNull("familyId")) {
                            familyId = profileObj.getString("familyId");
                        } else {
                            familyId = "";
                        }
                    }else{
                        familyId = "";
                    }

                    if(profileObj.has("familyValues")) {
                        if (!profileObj.isNull("familyValues")) {
                            familyValues = profileObj.getString("familyValues");
                        } else {
                            familyValues = "";
                        }
                    }else{
                        familyValues = "";
                    }

                    if(profileObj.has("familyStatus")) {
                        if (!profileObj.isNull("familyStatus")) {
                            familyStatus = profileObj.getString("familyStatus");
                        } else {
                            familyStatus = "";
                        }
                    }else{
                        familyStatus = "";
                    }

                    if(profileObj.has("fName")) {
                        if (!profileObj.isNull("fName")) {
                            fName = profileObj.getString("fName");
                        } else {
                            fName = "";
                        }
                    }else{
                        fName = "";
                    }

                    if(profileObj.has("fAlive")) {
                        if (!profileObj.isNull("fAlive")) {
                            fAlive = profileObj.getString("fAlive");
                        } else {
                            fAlive = "";
                        }
                    }else{
                        fAlive = "";
                    }

                    if(profileObj.has("fOccupation")) {
                        if (!profileObj.isNull("fOccupation")) {
                            fOccupation = profileObj.getString("fOccupation");
                        } else {
                            fOccupation = "";
                        }
                    }else{
                        fOccupation = "";
                    }

                    if(profileObj.has("mName")) {
                        if (!profileObj.isNull("mName")) {
                            mName = profileObj.getString("mName");
                        } else {
                            mName = "";
                        }
                    }else{
                        mName = "";
                    }

                    if(profileObj.has("mAlive")) {
                        if (!profileObj.isNull("mAlive")) {
                            mAlive = profileObj.getString("mAlive");
                        } else {
                            mAlive = "";
                        }
                    }else{
                        mAlive = "";
                    }

                    if(profileObj.has("mOccupation")) {
                        if (!profileObj.isNull("mOccupation")) {
                            mOccupation = profileObj.getString("mOccupation");
                        } else {
                            mOccupation = "";
                        }
                    }else{
                        mOccupation = "";
                    }

                    if(profileObj.has("bMarried")) {
                        if (!profileObj.isNull("bMarried")) {
                            bMarried = profileObj.getString("bMarried");
                        } else {
                            bMarried = "";
                        }
                    }else{
                        bMarried = "";
                    }

                    if(profileObj.has("bElder")) {
                        if (!profileObj.isNull("bElder")) {
                            bElder = profileObj.getString("bElder");
                        } else {
                            bElder = "";
                        }
                    }else{
                        bElder = "";
                    }

                    if(profileObj.has("bYounger")) {
                        if (!profileObj.isNull("bYounger")) {
                            bYounger = profileObj.getString("bYounger");
                        } else {
                            bYounger = "";
                        }
                    }else{
                        bYounger = "";
                    }

                    if(profileObj.has("sElder")) {
                        if (!profileObj.isNull("sElder")) {
                            sElder = profileObj.getString("sElder");
                        } else {
                            sElder = "";
                        }
                    }else{
                        sElder = "";
                    }

                    if(profileObj.has("sYounger")) {
                        if (!profileObj.isNull("sYounger")) {
                            sYounger = profileObj.getString("sYounger");
                        } else {
                            sYounger = "";
                        }
                    }else{
                        sYounger = "";
                    }

                    if(profileObj.has("sMarried")) {
                        if (!profileObj.isNull("sMarried")) {
                            sMarried = profileObj.getString("sMarried");
                        } else {
                            sMarried = "";
                        }
                    }else{
                        sMarried = "";
                    }

                    if(profileObj.has("familyType")) {
                        if (!profileObj.isNull("familyType")) {
                            familyType = profileObj.getString("familyType");
                        } else {
                            familyType = "";
                        }
                    }else{
                        familyType = "";
                    }

                    if(profileObj.has("ancestralOrigin")) {
                        if (!profileObj.isNull("ancestralOrigin")) {
                            ancestralOrigin = profileObj.getString("ancestralOrigin");
                        } else {
                            ancestralOrigin = "";
                        }
                    }else{
                        ancestralOrigin = "";
                    }

                    if(profileObj.has("aboutf")) {
                        if (!profileObj.isNull("aboutf")) {
                            aboutf = profileObj.getString("aboutf");
                        } else {
                            aboutf = "";
                        }
                    }else{
                        aboutf = "";
                    }

                    if(profileObj.has("cperson")) {
                        if (!profileObj.isNull("cperson")) {
                            cperson = profileObj.getString("cperson");
                        } else {
                            cperson = "";
                        }
                    }else{
                        cperson = "";
                    }

                }

            } catch (Exception e) {
                loadFailed = true;
                e.printStackTrace();
            }
            return null;
        }
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void arg) {
            super.onPostExecute(arg);
            if (EditParentsDetails.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Returns before filling the form, so on failure the fields keep their initial values
            // and are never shown.
            if (loadFailed) {
                button_Parents.setEnabled(false);
                snackbar = Snackbar.make(findViewById(android.R.id.content), "Could not load family details. Please try again.", Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }

            // An empty familyId means no record was found. The form is then left
            // as laid out, and no button is set from the data.
            if (familyId != null && !familyId.isEmpty()) {

                // Text boxes get the loaded values; without this, the next click would post empty
                // strings over the stored ones.
                txtFname.setText(fName);
                txtfOccu.setText(fOccupation);
                txtmname.setText(mName);
                txtmOccuption.setText(mOccupation);
                txtancestral.setText(ancestralOrigin);
                txtfamilyAbout.setText(aboutf);

                RadioButton radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
                RadioButton radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
                RadioButton radioButton01 = (RadioButton) findViewById(R.id.radioButton01);
                RadioButton radioButton02 = (RadioButton) findViewById(R.id.radioButton02);

                // Any value other than "Alive", including "", checks radioButton2. Checking a
                // button fires the group's listener, so fAlive is then rewritten to that button's
                // trimmed label, for example an empty loaded value becomes radioButton2's text.
                if(fAlive.equals("Alive")){
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                }else{
                    radioButton1.setChecked(false);
                    radioButton2.setChecked(true);
                }

                // Same rule for the mother: only "Alive" checks radioButton01, and the listener
                // then sets mAlive to the checked button's label.
                if(mAlive.equals("Alive")){
                    radioButton01.setChecked(true);
                    radioButton02.setChecked(false);
                }else{
                    radioButton01.setChecked(false);
                    radioButton02.setChecked(true);
                }

            }

        }
    }
}
