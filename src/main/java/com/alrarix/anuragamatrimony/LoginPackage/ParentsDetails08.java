/*
 * Collects a user's parents' details and sends the whole family record to the server. On start it
 * reads the stored uniq_ID and runs two GET lookups: the first reads the profile's uniqID back,
 * and the second loads every family field into this activity's string fields. The submit button
 * copies the six text boxes over those fields, fills an unset alive status with "Alive", checks
 * four required fields and starts a POST of nineteen fields. Values that have no input on this
 * screen go back to the server exactly as they were loaded. A non-empty reply message opens a
 * sheet that leads on to PartnerPreference09, and the back key asks for confirmation before
 * jumping to the dashboard.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ParentsDetails08 extends AppCompatActivity {


    /**
     * Set only when the POST reply has a "message" key, so otherwise it keeps its earlier value
     * (null before the first reply); only a non-empty value opens the success sheet.
     */
    private String message;
    private EditText  txtFname, txtfOccu, txtmname, txtmOccuption, txtancestral,txtfamilyAbout;
    private TextView button_Parents;
    private Snackbar snackbar;
    /**
     * Preferences file "LoginDetails", the only source of uniq_ID here; mode 0 is private mode.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RadioGroup  radioGroup1,radioGroup;
    private ProgressDialog pDialog;
    /**
     * Starts as the stored uniq_ID, but the profile lookup may replace it, even with "" when its
     * entry lacks the key or holds JSON null. The POST sends whatever it holds at that moment.
     */
    private String uniqID ="";
    /**
     * Filled by the familydetails lookup, with "" for absent or null keys. On submit only the six
     * text fields are overwritten, and the two alive flags only when empty. The rest reach the
     * POST unchanged.
     */
    private String familyId="";
    private String familyValues="";
    private String familyStatus="";
    private String fName="";
    /**
     * Label text of the checked father radio button, or the loaded value if none was ticked;
     * submit turns an empty value into "Alive".
     */
    private String fAlive="";
    private String fOccupation="";
    private String mName="";
    private String mAlive="";
    private String mOccupation="";
    private String bElder="";
    private String bMarried="";
    private String bYounger="";
    private String sElder="";
    private String sYounger="";
    private String sMarried="";
    private String familyType="";
    private String ancestralOrigin="";
    private String aboutf="";
    private String cperson="";

    /**
     * Single parser instance reused by every POST this screen sends.
     */
    JSONParser jsonParserc = new JSONParser();
    private TextView txtskip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_parents_details08);
        button_Parents = (TextView)findViewById(R.id.button_Parents);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        txtFname = (EditText)findViewById(R.id.txtFname);
        txtfOccu = (EditText)findViewById(R.id.txtfOccu);
        txtmname = (EditText)findViewById(R.id.txtmname);
        txtmOccuption = (EditText)findViewById(R.id.txtmOccuption);
        txtancestral = (EditText)findViewById(R.id.txtancestral);
        txtfamilyAbout = (EditText)findViewById(R.id.txtfamilyAbout);

        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();


        // Null when the key was never saved, which the next check treats like an empty ID.
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID == null || uniqID.isEmpty()){
            // Calling onBackPressed directly skips the confirm dialog in onKeyDown, which only
            // reacts to key events. onCreate still runs to its end, so the listeners are attached,
            // but no lookup is started.
            onBackPressed();
        }
        else{
            // The two lookups run as separate tasks; the uniqID that Profile_View reads back from
            // the server is the value used by the later POST.
            new Profile_View().execute();
            // With execute and the default serial executor, this lookup begins only after
            // Profile_View has finished and possibly changed uniqID.
            new Profile_View1().execute();
        }

        // Stores the checked button's visible label, so the text posted as fAlive is whatever that
        // string reads in the layout.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.radioButton1:
                        RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1);
                        fAlive =  radioButton.getText().toString().trim();
                        break;


                    case R.id.radioButton2:
                        RadioButton radioButton1 = (RadioButton) findViewById(R.id.radioButton2);
                        fAlive =  radioButton1.getText().toString().trim();
                        break;

                }

            }
        });



        // Same scheme for the mother: the checked label becomes mAlive, and nothing is stored
        // until a button is ticked.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.radioButton01:
                        RadioButton radioButton01 = (RadioButton) findViewById(R.id.radioButton01);
                        mAlive =  radioButton01.getText().toString().trim();
                        break;


                    case R.id.radioButton02:
                        RadioButton radioButton02 = (RadioButton) findViewById(R.id.radioButton02);
                        mAlive =  radioButton02.getText().toString().trim();
                        break;

                }

            }
        });


        button_Parents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Box contents replace the loaded values, blank ones included, so clearing a box
                // clears that field.
                fName= txtFname.getText().toString().trim();
                fOccupation=  txtfOccu.getText().toString().trim();
                mName=  txtmname.getText().toString().trim();
                mOccupation =  txtmOccuption.getText().toString().trim();
                ancestralOrigin= txtancestral.getText().toString().trim();
                aboutf = txtfamilyAbout.getText().toString().trim();

                // These defaults apply only when neither a tick nor the loaded record gave a
                // value. Once set they stay on this instance for later taps.
                if (fAlive == null || fAlive.isEmpty()){ fAlive = "Alive";
                }
                if (mAlive == null || mAlive.isEmpty()){ mAlive = "Alive";
                }


                // Stops at the first blank required field. For example, with the father name
                // filled and the father occupation blank, only the occupation message shows and no
                // request is sent. Ancestral origin and the about text may stay blank.
                if(fName == null || fName.isEmpty()){
                    snackbar = Snackbar.make(v, "Plese enter father name..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else if(fOccupation == null || fOccupation.isEmpty()){
                    snackbar = Snackbar.make(v, "Plese enter Father's Occupation..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else if(mName == null || mName.isEmpty()){
                    snackbar = Snackbar.make(v, "Plese enter Mother name..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else if(mOccupation == null || mOccupation.isEmpty()){
                    snackbar = Snackbar.make(v, "Plese enter Mother's Occupation..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else{
                    // Each valid tap starts a new task; the non-cancelable progress dialog covers
                    // the screen while it runs.
                    new CreateUpdateFamilyDetails().execute();
                }


            }
        });
    }



    /**
     * Reads the "Details" array from profile.php; its only output is the uniqID field. An empty
     * array leaves uniqID as it was, and any exception is printed and ends the task at that point.
     */
    private class Profile_View extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();
                // Only the request URL carries the encoded form; uniqID itself stays unencoded.
                String encodedID= URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String url="https://api.example/json/pages/profile.php?uniqID="+encodedID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray arrayList = jsonObj.getJSONArray("Details");
                for (int i = 0; i < arrayList.length(); i++) {
                    JSONObject c = arrayList.getJSONObject(i);
                    // Every entry overwrites uniqID, so with three entries the last one wins; a
                    // missing or null key yields "".
                    if (c.has("uniqID")){                               if(!c.isNull("uniqID")){ uniqID = c.getString("uniqID"); }else{ uniqID = ""; }}else{ uniqID = ""; }
                }
            } catch (Exception ex) {ex.printStackTrace();    }
            return null;
        }
        /**
         * Nothing visible happens after this lookup; isDestroyed needs API 17, which the lint
         * suppression covers.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {

            }else{

            }
        }
    }



    /**
     * Loads the "FamilyDetails" array into the shared string fields between showing and dismissing
     * the progress dialog. The text boxes are not filled from these values here, so the screen
     * shows only what the layout provides.
     */
    private class Profile_View1 extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();
                // This encodes whatever uniqID holds at this moment, which may be the
                // server-supplied value written by the other lookup.
                String encodedID= URLEncoder.encode(uniqID, "utf-8");
                String url="https://api.example/json/pages/familydetails.php?uniqID="+encodedID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray arrayList = jsonObj.getJSONArray("FamilyDetails");

                // With several entries the fields end up holding the last entry's values; with an
                // empty array they keep their "" defaults.
                for (int i = 0; i < arrayList.length(); i++) {

                    JSONObject c = arrayList.getJSONObject(i);
                    // Absent keys and JSON nulls both become "", so every field stays a non-null
                    // string for the trim calls in the POST.
                    if (c.has("familyId")){  if(!c.isNull("familyId")){    familyId = c.getString("familyId"); }else{ familyId = ""; }}else { familyId = ""; }
                    if (c.has("familyValues")){ if(!c.isNull("familyValues")){    familyValues = c.getString("familyValues"); }else{ familyValues = ""; }}else { familyValues = ""; }
                    if (c.has("familyStatus")){ if(!c.isNull("familyStatus")){    familyStatus = c.getString("familyStatus"); }else{ familyStatus = ""; }}else { familyStatus = ""; }
                    if (c.has("fName")){        if(!c.isNull("fName")){    fName = c.getString("fName"); }else{ fName = ""; }}else { fName = ""; }
                    if (c.has("fAlive")){  if(!c.isNull("fAlive")){    fAlive = c.getString("fAlive"); }else{ fAlive = ""; }}else { fAlive = ""; }
                    if (c.has("fOccupation")){       if(!c.isNull("fOccupation")){    fOccupation = c.getString("fOccupation"); }else{ fOccupation = ""; }}else { fOccupation = ""; }
                    if (c.has("mName")){  if(!c.isNull("mName")){    mName = c.getString("mName"); }else{ mName = ""; }}else { mName = ""; }
                    if (c.has("mAlive")){        if(!c.isNull("mAlive")){    mAlive = c.getString("mAlive"); }else{ mAlive = ""; }}else { mAlive = ""; }
                    if (c.has("mOccupation")){ if(!c.isNull("mOccupation")){    mOccupation = c.getString("mOccupation"); }else{ mOccupation = ""; }}else { mOccupation = ""; }
                    if (c.has("bMarried")){  if(!c.isNull("bMarried")){    bMarried = c.getString("bMarried"); }else{ bMarried = ""; }}else { bMarried = ""; }
                    if (c.has("bElder")){ if(!c.isNull("bElder")){    bElder = c.getString("bElder"); }else{ bElder = ""; }}else { bElder = ""; }
                    if (c.has("bYounger")){   if(!c.isNull("bYounger")){    bYounger = c.getString("bYounger"); }else{ bYounger = ""; }}else { bYounger = ""; }
                    if (c.has("sElder")){     if(!c.isNull("sElder")){    sElder = c.getString("sElder"); }else{ sElder = ""; }}else { sElder = ""; }
                    if (c.has("sYounger")){   if(!c.isNull("sYounger")){    sYounger = c.getString("sYounger"); }else{ sYounger = ""; }}else { sYounger = ""; }
                    if (c.has("sMarried")){  if(!c.isNull("sMarried")){   sMarried = c.getString("sMarried"); }else{ sMarried = ""; }}else { sMarried = ""; }

                    if (c.has("familyType")){  if(!c.isNull("familyType")){    familyType = c.getString("familyType"); }else{ familyType = ""; }}else { familyType = ""; }
                    if (c.has("ancestralOrigin")){        if(!c.isNull("ancestralOrigin")){    ancestralOrigin = c.getString("ancestralOrigin"); }else{ ancestralOrigin = ""; }}else { ancestralOrigin = ""; }
                    if (c.has("aboutf")){ if(!c.isNull("aboutf")){    aboutf = c.getString("aboutf"); }else{ aboutf = ""; }}else { aboutf = ""; }
                    if (c.has("cperson")){       if(!c.isNull("cperson")){    cperson = c.getString("cperson"); }else{ cperson = ""; }}else { cperson = ""; }
                }
            } catch (Exception ex) { ex.printStackTrace();    }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity is already destroyed, onDestroy has already dismissed the dialog, so
            // nothing is touched.
            if (isDestroyed()) {

            }else{
                dismissProgressDialog();

                if (familyId != null  &&  familyId.isEmpty()){

                }else{

                }

            }
        }
    }


    /**
     * Posts the full family record built from the current field values, then shows the result
     * sheet on the main thread. The server's own wording is never displayed.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> newsParams = new ArrayList<NameValuePair>();
                {
                    // The server reads these pairs by name. Each value is trimmed again, which
                    // matters for loaded fields that never passed through a text box.
                    newsParams.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));

                    newsParams.add(new BasicNameValuePair("familyValues", familyValues.toString().trim()));
                    newsParams.add(new BasicNameValuePair("familyStatus", familyStatus.toString().trim()));
                    newsParams.add(new BasicNameValuePair("fName", fName.toString().trim()));
                    newsParams.add(new BasicNameValuePair("fAlive", fAlive.toString().trim()));
                    newsParams.add(new BasicNameValuePair("fOccupation", fOccupation.toString().trim()));
                    newsParams.add(new BasicNameValuePair("mName", mName.toString().trim()));
                    newsParams.add(new BasicNameValuePair("mAlive", mAlive.toString().trim()));
                    newsParams.add(new BasicNameValuePair("mOccupation", mOccupation.toString().trim()));

                    // Posted in the order elder, younger, married; the pairs are named, so the
                    // differing read order in the lookup does not matter.
                    newsParams.add(new BasicNameValuePair("bElder", bElder.toString().trim()));
                    newsParams.add(new BasicNameValuePair("bYounger", bYounger.toString().trim()));
                    newsParams.add(new BasicNameValuePair("bMarried", bMarried.toString().trim()));

                    newsParams.add(new BasicNameValuePair("sElder", sElder.toString().trim()));
                    newsParams.add(new BasicNameValuePair("sYounger", sYounger.toString().trim()));
                    newsParams.add(new BasicNameValuePair("sMarried", sMarried.toString().trim()));

                    newsParams.add(new BasicNameValuePair("familyType", familyType.toString().trim()));
                    newsParams.add(new BasicNameValuePair("ancestralOrigin", ancestralOrigin.toString().trim()));
                    newsParams.add(new BasicNameValuePair("aboutf", aboutf.toString().trim()));
                    newsParams.add(new BasicNameValuePair("cperson", cperson.toString().trim()));

                }
                // The reply object decides the outcome only through its "message" key.
                JSONObject posts = jsonParserc.makeHttpRequest("https://api.example/json/pages/family.php", "POST", newsParams);
                Log.d("Create Response", posts.toString());
                if (posts != null) {
                    // An absent key leaves message unchanged, and a null value sets it to "".
                    if(posts.has("message")) {       if(!posts.isNull("message")){
                        message = posts.getString("message");

                    }else{
                        message = "";
                    }}
                } else {
                    //json is null
                    Log.e("ContentValues","server. busy");
                }
            } catch (Exception ex) {ex.printStackTrace();    }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {

            }else{

                dismissProgressDialog();
                // Any non-empty message counts as success. The sheet shows a fixed string resource
                // instead of the reply text.
                if (message != null && !message.isEmpty()){

                    // Being cancelable, the sheet can be dismissed without the button; the user
                    // then stays on this screen with the data already posted.
                    final BottomSheetDialog dialog = new BottomSheetDialog(ParentsDetails08.this);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);
                    TextView txt_messges =(TextView)dialog.findViewById(R.id.txt_messges);
                    txt_messges.setText(getResources().getString(R.string.hint_persnalUpdate6));
                    CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // finish removes this screen, so pressing back on PartnerPreference09
                            // does not come back here.
                            Intent intent=new Intent(ParentsDetails08.this,PartnerPreference09.class);
                            startActivity(intent);
                            finish();

                        }
                    });
                    dialog.show();
                }
            }
        }
    }






    /**
     * Forwards nineteen values to PrefManager in its parameter order, which lists bMarried before
     * bYounger, unlike the POST.
     */
    private void saveFamilyDetails(String uniqID, String familyValues, String familyStatus, String fName, String fAlive, String fOccupation, String mName, String mAlive, String mOccupation, String bElder, String bMarried, String bYounger, String sElder, String sYounger, String sMarried, String familyType, String ancestralOrigin, String aboutf,String cperson) {
        new PrefManager(this).saveFamilyDetails(uniqID, familyValues, familyStatus , fName, fAlive, fOccupation, mName, mAlive, mOccupation, bElder, bMarried, bYounger, sElder, sYounger, sMarried, familyType,ancestralOrigin,aboutf,cperson);
    }

    /**
     * One dialog is created lazily and reused by both tasks that show it; being non-cancelable,
     * the back key cannot close it.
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
     * The isShowing check makes repeated calls, from a task and from onDestroy, do nothing after
     * the first.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the dialog window from outliving its destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Dialog dialog;
            dialog = new Dialog(this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            // The view with id Settings confirms leaving and opens DashboardActivity.
            TextView ok = (TextView) dialog.findViewById(R.id.Settings);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, so back from the dashboard does not return to this flow.
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            // The view with id ok only closes the dialog and leaves the user on this screen.
            TextView cancel = (TextView) dialog.findViewById(R.id.ok);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Sizing must come after setContentView; the dialog spans the full width and wraps its
            // height.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
