/*
 * Lets the signed-in user view and edit the family section of their profile. onCreate reads the
 * stored login ID and, when there is one, starts Profile_View. That task fetches the record as
 * JSON on a background thread into the activity's string fields, then fills the picker fields on
 * the UI thread. Each picker opens a searchable list built from a string array resource and writes
 * the chosen title back into its field. The save button copies the nine picker texts into the same
 * string fields and starts CreateUpdateFamilyDetails, which posts every field with the ID and
 * shows a confirmation sheet leading back to EditPageProfile. Both tasks share one progress dialog
 * and check whether the activity was destroyed before touching views.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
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

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EditFamilyDetails extends AppCompatActivity {
    /**
     * Created on first use by showProgressDialog and then reused by both the load and the save
     * task, so this activity has at most one progress dialog.
     */
    private ProgressDialog pDialog;
    private Snackbar snackbar;
    private TextView button_Family;
    /**
     * Reply text from the save task. It is overwritten only when the reply has a message key, so
     * an earlier value survives a later reply without one. Any non-empty value makes the
     * confirmation sheet appear.
     */
    private String message;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Login ID read from preferences in onCreate; the load task uses it in its query string and
     * the save task sends it as the uniqID parameter.
     */
    private String uniqID = "";
    /**
     * These strings act as the one record both tasks share. Loading overwrites all of them, the
     * save handler overwrites the nine backed by pickers, and the save task sends them all. Values
     * the screen never shows, such as fName, ancestralOrigin or cperson, therefore go back to the
     * server exactly as they were loaded.
     */
    private String familyValues = "";
    private String familyStatus = "";
    private String fName = "";
    private String fAlive = "";
    private String fOccupation = "";
    private String mName = "";
    private String mAlive = "";
    private String mOccupation = "";
    private String bElder = "";
    private String bMarried = "";
    private String bYounger = "";
    private String sElder = "";
    private String sYounger = "";
    private String sMarried = "";
    private String familyType = "";
    private String ancestralOrigin = "";
    private String aboutf = "";
    private String cperson = "";
    /**
     * Set only by the load task, and never sent by the save task. A non-empty value is what lets
     * the load task's onPostExecute fill the views, so a reply without a record leaves every
     * picker blank.
     */
    private String familyId = "";
    /**
     * Set when the load task fails, so the save button does not post a record built from
     * fields that were never loaded.
     */
    private boolean loadFailed = false;

    /**
     * Picker fields: each opens a search dialog when tapped, and the save handler reads their text
     * back when the button is pressed.
     */
    private EditText txtFamilyValue;
    private EditText txtFamilyStatus;
    private EditText txtFamilyType;
    private EditText txtnoOfedl_Bro;
    private EditText txtnoOfedl_sis;
    private EditText txtnoOfYaung_bro;
    private EditText txtnoOfYaung_sis;
    private EditText txtnoOfMarried_bro;
    private EditText txtnoOfMarried_sis;
    /**
     * Used only by the save task to send the POST request and parse the reply as JSON.
     */
    JSONParser jsonParserc = new JSONParser();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the title bar is dropped
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editfamilydetails);
        button_Family = (TextView) findViewById(R.id.button_Family);
        txtFamilyValue = (EditText) findViewById(R.id.txtFamilyValue);
        txtFamilyType = (EditText) findViewById(R.id.txtFamilyType);
        txtFamilyStatus = (EditText) findViewById(R.id.txtFamilyStatus);
        txtnoOfedl_Bro = (EditText) findViewById(R.id.txtnoOfedl_Bro);
        txtnoOfedl_sis = (EditText) findViewById(R.id.txtnoOfedl_sis);
        txtnoOfYaung_bro = (EditText) findViewById(R.id.txtnoOfYaung_bro);
        txtnoOfYaung_sis = (EditText) findViewById(R.id.txtnoOfYaung_sis);
        txtnoOfMarried_bro = (EditText) findViewById(R.id.txtnoOfMarried_bro);
        txtnoOfMarried_sis = (EditText) findViewById(R.id.txtnoOfMarried_sis);


        pref = this.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        // A missing key yields null, and the check below treats that the same as an empty ID.
        uniqID = pref.getString("uniq_ID", null);

        // Without an ID there is no record to load or save, so the screen closes itself through
        // onBackPressed. Otherwise the load task fills the fields asynchronously while the click
        // handlers below are already being attached.
        if(uniqID!=null&&!uniqID.isEmpty()) {
            new Profile_View().execute();
        }
        else{
            onBackPressed();
        }

        // All nine pickers follow one pattern. A tap builds a fresh SimpleSearchDialogCompat over
        // the list from the matching create method, the chosen item's title replaces the field
        // text, and the listener dismisses the dialog. The option list is rebuilt from resources
        // on every tap.
        txtFamilyValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_FamilyValues),"Please enter ..", null, createFamilyValue(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtFamilyValue.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                // Only the search box gets the serif typeface, and it is applied after show on
                // every opening.
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtFamilyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_FamilyType),"Please enter ..", null, createFamilyType(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtFamilyType.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtFamilyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_FamilyStatus),"Please enter ..", null, createFamilyStatus(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtFamilyStatus.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The six sibling-count pickers all use createnumber, so they offer the same choices and
        // differ only in dialog title and target field.
        txtnoOfedl_Bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_elderbro),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfedl_Bro.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfedl_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_eldersis),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfedl_sis.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfYaung_bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_yangbro),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfYaung_bro.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfYaung_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_yangsis),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfYaung_sis.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfMarried_bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_bromerg),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfMarried_bro.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfMarried_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat familyvalue = new SimpleSearchDialogCompat(EditFamilyDetails.this,getResources().getString(R.string.hint_nosismerg),"Please enter ..", null, createnumber(), new SearchResultListener<Searchable>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable searchable, int i) {

                        txtnoOfMarried_sis.setText(searchable.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                familyvalue.show();
                familyvalue.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // The save handler reads the current text of every picker field, including the "None"
        // set by the load task; a field left empty (showing only the not-filled hint) is sent
        // empty.
        button_Family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these nine values come from the screen. The other posted values keep what
                // the load task stored, or an empty string when the reply lacked them.
                familyValues = txtFamilyValue.getText().toString().trim();
                familyType = txtFamilyType.getText().toString().trim();
                familyStatus = txtFamilyStatus.getText().toString().trim();
                bElder = txtnoOfedl_Bro.getText().toString().trim();
                sElder = txtnoOfedl_sis.getText().toString().trim();
                bYounger = txtnoOfYaung_bro.getText().toString().trim();
                sYounger = txtnoOfYaung_sis.getText().toString().trim();
                bMarried = txtnoOfMarried_bro.getText().toString().trim();
                sMarried = txtnoOfMarried_sis.getText().toString().trim();
                // The load failure is checked first, so after a failed load nothing is posted even
                // if every picker is filled. Family status is the only field the save requires,
                // and trimming means a whitespace-only value counts as empty.
                if(loadFailed) {
                    snackbar = Snackbar.make(view, "Could not load family details. Please try again later..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else if(familyStatus!=null&&!familyStatus.isEmpty()) {
                    new CreateUpdateFamilyDetails().execute();
                }
                else{
                    snackbar = Snackbar.make(view, "Plese select FamilyStatus..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });
    }
    /**
     * Wraps each entry of a string array resource in a SampleModel, keeping the array's order. An
     * empty array gives an empty list, and the dialog then has nothing to pick. The four create
     * methods differ only in the array they read.
     */
    private ArrayList<SampleModel> createnumber(){
        ArrayList<SampleModel> states = new ArrayList<>();
        String[] statelist =  getResources().getStringArray(R.array.sp_number);
        for (int i = 0; i < statelist.length; i++) {
            states.add(new SampleModel(statelist[i]));
        }
        return states;
    }
    /**
     * Options for the family status picker, the one field the save handler insists on.
     */
    private ArrayList<SampleModel> createFamilyStatus() {
      ArrayList<SampleModel> states = new ArrayList<>();
        String[] statelist =  getResources().getStringArray(R.array.sp_familyStatus);
        for (int i = 0; i < statelist.length; i++) {
            states.add(new SampleModel(statelist[i]));
        }
        return states;
    }
    private ArrayList<SampleModel> createFamilyValue() {
        ArrayList<SampleModel> states = new ArrayList<>();
        String[] statelist =  getResources().getStringArray(R.array.sp_familyvalue);
        for (int i = 0; i < statelist.length; i++) {
            states.add(new SampleModel(statelist[i]));
        }
        return states;
    }
    private ArrayList<SampleModel> createFamilyType() {
        ArrayList<SampleModel> states = new ArrayList<>();
        String[] statelist =  getResources().getStringArray(R.array.sp_familyType);
        for (int i = 0; i < statelist.length; i++) {
            states.add(new SampleModel(statelist[i]));
        }
        return states;
    }

    /**
     * Loads the existing family record. The work is split across threads: doInBackground only
     * assigns fields, and onPostExecute, which runs on the UI thread after it, copies them into
     * the views.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and not cancelable, so the user waits for the load
            // to finish before editing.
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler httpHandler = new HttpHandler();
                // The ID goes into a query string, so it is URL-encoded as UTF-8 before the link
                // is built.
                uniqID  = URLEncoder.encode(uniqID, "utf-8");
                String link = "https://www.sample-portal.example/json/pages/familydetails.php?uniqID="+ uniqID;
                // If this call yields null, the toString on the next line throws, and the catch
                // below turns that into a load failure.
                String jsonStr = httpHandler.makeServiceCall(link);
                Log.d("Create Response",jsonStr.toString());
                JSONObject obj = new JSONObject(jsonStr);
                // A reply without a FamilyDetails array throws here and counts as a failed load.
                // An empty array skips the loop, so familyId stays empty and the views are not
                // filled.
                JSONArray json_Array = obj.getJSONArray("FamilyDetails");
                // Each element overwrites the same fields, so when the array holds several records
                // the last one wins.
                for (int i = 0; i < json_Array.length(); i++) {
                    JSONObject json_obj = json_Array.getJSONObject(i);
                    // Every key is read the same way. A present, non-null value is copied as a
                    // string, while a missing key or a JSON null becomes an empty string, so no
                    // field ends up null. For example, {"bElder":null} and a reply without bElder
                    // both give bElder = "".
                    if (json_obj.has("familyId")) {
                        if(!json_obj.isNull("familyId")) {
                            familyId = json_obj.getString("familyId");
                        }
                        else{ familyId=""; }}
                    else { familyId=""; }
                    //family details
                    if (json_obj.has("familyValues")) {
                        if(!json_obj.isNull("familyValues")) {
                            familyValues = json_obj.getString("familyValues");
                        }
                        else{ familyValues=""; }}
                    else{ familyValues=""; }
                    if (json_obj.has("familyStatus")) {
                        if(!json_obj.isNull("familyStatus")) {
                            familyStatus = json_obj.getString("familyStatus");
                        }
                        else{ familyStatus=""; }}
                    else{ familyStatus=""; }
                    // The parent values read from here on, like ancestralOrigin, aboutf and
                    // cperson, are not shown on this screen. They are kept only so the save task
                    // can post them back.
                    if (json_obj.has("fName")) {
                        if(!json_obj.isNull("fName")) {
                            fName = json_obj.getString("fName");
                        }
                        else{ fName=""; }}
                    else{ fName=""; }
                    if (json_obj.has("fAlive")) {
                        if(!json_obj.isNull("fAlive")) {
                            fAlive = json_obj.getString("fAlive");
                        }
                        else{ fAlive=""; }}
                    else{ fAlive=""; }
                    if (json_obj.has("fOccupation")) {
                        if(!json_obj.isNull("fOccupation")) {
                            fOccupation = json_obj.getString("fOccupation");
                        }
                        else{ fOccupation=""; }}
                    else{ fOccupation=""; }
                    if (json_obj.has("mName")) {
                        if(!json_obj.isNull("mName")) {
                            mName = json_obj.getString("mName");
                        }
                        else{ mName=""; }}
                    else{ mName=""; }
                    if (json_obj.has("mAlive")) {
                        if(!json_obj.isNull("mAlive")) {
                            mAlive = json_obj.getString("mAlive");
                        }
                        else{ mAlive=""; }}
                    else{ mAlive=""; }
                    if (json_obj.has("mOccupation")) {
                        if(!json_obj.isNull("mOccupation")) {
                            mOccupation = json_obj.getString("mOccupation");
                        }
                        else{ mOccupation=""; }}
                    else{ mOccupation=""; }

                    // getString also converts a numeric JSON value, so a count sent as 2 or as "2"
                    // both become the string "2".
                    if (json_obj.has("bMarried")) {
                        if(!json_obj.isNull("bMarried")) {
                            bMarried = json_obj.getString("bMarried");
                        }
                        else{ bMarried=""; }}
                    else{ bMarried=""; }
                    if (json_obj.has("bElder")) {
                        if(!json_obj.isNull("bElder")) {
                            bElder = json_obj.getString("bElder");
                        }
                        else{ bElder=""; }}
                    else{ bElder=""; }
                    if (json_obj.has("bYounger")) {
                        if(!json_obj.isNull("bYounger")) {
                            bYounger = json_obj.getString("bYounger");
                        }
                        else{ bYounger=""; }}
                    else{ bYounger=""; }
                    if (json_obj.has("sElder")) {
                        if(!json_obj.isNull("sElder")) {
                            sElder = json_obj.getString("sElder");
                        }
                        else{ sElder=""; }}
                    else{ sElder=""; }
                    if (json_obj.has("sYounger")) {
                        if(!json_obj.isNull("sYounger")) {
                            sYounger = json_obj.getString("sYounger");
                        }
                        else{ sYounger=""; }}
                    else{ sYounger=""; }
                    if (json_obj.has("sMarried")) {
                        if(!json_obj.isNull("sMarried")) {
                            sMarried = json_obj.getString("sMarried");
                        }
                        else{ sMarried=""; }}
                    else{ sMarried=""; }
                    if (json_obj.has("familyType")) {
                        if(!json_obj.isNull("familyType")) {
                            familyType = json_obj.getString("familyType");
                        }
                        else{ familyType=""; }}
                    else{ familyType=""; }
                    if (json_obj.has("ancestralOrigin")) {
                        if(!json_obj.isNull("ancestralOrigin")) {
                            ancestralOrigin = json_obj.getString("ancestralOrigin");
                        }
                        else{ ancestralOrigin=""; }}
                    else{ ancestralOrigin=""; }
                    if (json_obj.has("aboutf")) {
                        if(!json_obj.isNull("aboutf")) {
                            aboutf = json_obj.getString("aboutf");
                        }
                        else{ aboutf=""; }}
                    else{ aboutf=""; }
                    if (json_obj.has("cperson")) {
                        if(!json_obj.isNull("cperson")) {
                            cperson = json_obj.getString("cperson");
                        }
                        else{ cperson=""; }}
                    else{ cperson=""; }

                }}
            catch (Exception e) {
                // A failure partway through keeps the values parsed before it. While this flag is
                // set, the save button refuses to post.
                loadFailed = true;
                e.printStackTrace();
            }
            return null;
        }
        /**
         * isDestroyed needs API level 17, which is why the lint check for newer APIs is suppressed
         * here.
         */
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity was closed during the request, its views must not be touched;
            // onDestroy has already dismissed the progress dialog.
            if (isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();
            // The views are filled only when the reply carried a familyId. Without one every field
            // stays blank, but the save can still post whatever the user then picks.
            if(familyId!=null&&!familyId.isEmpty()){
                if(familyValues!=null&&!familyValues.isEmpty()) {
                    // An empty value leaves the field empty with the not-filled hint in the
                    // colormenu color.
                    txtFamilyValue.setText(familyValues); }
                else{
                    txtFamilyValue.setHint(getResources().getString(R.string.hint_notfill));
                    txtFamilyValue.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(familyStatus!=null&&!familyStatus.isEmpty()) {
                    txtFamilyStatus.setText(familyStatus); }
                else{
                    txtFamilyStatus.setHint(getResources().getString(R.string.hint_notfill));
                    txtFamilyStatus.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(familyType!=null&&!familyType.isEmpty()) {
                    txtFamilyType.setText(familyType); }
                else{
                    txtFamilyType.setHint(getResources().getString(R.string.hint_notfill));
                    txtFamilyType.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                // For sibling counts a stored "0" is shown as the word None. For example, bElder =
                // "0" displays None, "3" displays 3, and an empty value falls to the hint below.
                if(bElder!=null&&!bElder.isEmpty()) {
                    if(bElder.equals("0")){
                         txtnoOfedl_Bro.setText("None");
                    }else{
                        txtnoOfedl_Bro.setText(bElder);
                    }
                   }
                else{
                    txtnoOfedl_Bro.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfedl_Bro.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(sElder!=null&&!sElder.isEmpty()) {
                    if(sElder.equals("0")){
                        txtnoOfedl_sis.setText("None");
                    }else {
                        txtnoOfedl_sis.setText(sElder);
                    } }
                else{
                    txtnoOfedl_sis.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfedl_sis.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(sYounger!=null&&!sYounger.isEmpty()) {

                    if(sYounger.equals("0")){
                        txtnoOfYaung_sis.setText("None");
                    }else {
                        txtnoOfYaung_sis.setText(sYounger);
                    }
                }
                else{
                    txtnoOfYaung_sis.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfYaung_sis.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(bYounger!=null&&!bYounger.isEmpty()) {
                    if(bYounger.equals("0")){
                        txtnoOfYaung_bro.setText("None");
                    }else {
                        txtnoOfYaung_bro.setText(bYounger);
                    }
                }
                else{
                    txtnoOfYaung_bro.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfYaung_bro.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(bMarried!=null&&!bMarried.isEmpty()) {
                    if(bMarried.equals("0")){
                        txtnoOfMarried_bro.setText("None");
                    }else {
                        txtnoOfMarried_bro.setText(bMarried);
                    }
                }
                else{
                    txtnoOfMarried_bro.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfMarried_bro.setHintTextColor(getResources().getColor(R.color.colormenu)); }

                if(sMarried!=null&&!sMarried.isEmpty()) {
                    if(sMarried.equals("0")){
                        txtnoOfMarried_sis.setText("None");
                    }else {
                        txtnoOfMarried_sis.setText(sMarried);
                    }
                }
                else{
                    txtnoOfMarried_sis.setHint(getResources().getString(R.string.hint_notfill));
                    txtnoOfMarried_sis.setHintTextColor(getResources().getColor(R.color.colormenu)); }
            }
        }}

    /**
     * Passes all nineteen values, in the same order, to PrefManager.saveFamilyDetails.
     */
    private void saveFamilyDetails(String familyId, String familyValues, String familyStatus, String fName, String fAlive, String fOccupation, String mName, String mAlive, String mOccupation, String bElder, String bYounger, String bMarried, String sElder, String sYounger, String sMarried, String familyType, String ancestralOrigin, String aboutf, String cperson){
        PrefManager prefManager = new PrefManager(this);
        prefManager.saveFamilyDetails(familyId, familyValues, familyStatus, fName, fAlive, fOccupation, mName, mAlive, mOccupation, bElder, bYounger, bMarried, sElder, sYounger, sMarried, familyType, ancestralOrigin, aboutf, cperson);
    }

    /**
     * Posts the edited record. The reply is reduced to its message text, and any non-empty message
     * is treated as success.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Nineteen form parameters: the login ID plus every record field except familyId,
                // which is read on load but never sent.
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
                // Parsing and error handling for the request happen inside JSONParser. A null
                // result here is only logged and leaves message as it was.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.sample-portal.example/json/pages/family.php", "POST", params);
                Log.d("Create Response", String.valueOf(json));
                if(json!=null) {
                    // A JSON null message clears message, while a missing key leaves any earlier
                    // value in place.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }
                }
                else{
                    Log.e(ContentValues.TAG, "server. busy");
                }
            }
            catch (Exception e) {
                // Exceptions are only printed. onPostExecute still runs and decides from whatever
                // message holds at that point.
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();
            // The server's message only decides whether the sheet appears; its text is not shown,
            // and the sheet always says the same thing. With an empty message nothing is shown and
            // the user stays on the form.
            if(message!=null&&!message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditFamilyDetails.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                // Cancelling the sheet only closes it. Leaving the screen happens only through
                // declineButton.
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Family Details Update Successfully ");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens EditPageProfile and finishes this activity, so pressing back from
                        // there does not return to this form.
                        Intent intent = new Intent(EditFamilyDetails.this, EditPageProfile.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            }
    }}


    /**
     * Creates one non-cancelable dialog on first use and reuses it afterwards, so the load and
     * save tasks show the same instance.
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
        // Dismiss the progress dialog
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a running task's dialog from staying attached to
        // the closing window. The tasks are not cancelled; their onPostExecute returns early
        // through the isDestroyed check.
        dismissProgressDialog();
        super.onDestroy();
    }
}
