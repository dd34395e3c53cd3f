/*
 * Lets a logged-in member edit the physical-attribute part of their profile: weight, body type,
 * complexion, blood group, eating habits, physical status, and the drink and smoke answers. On
 * start it reads the member id from the LoginDetails preferences, and Profile_View fetches the
 * profile record into string fields and copies the physical ones into the views and radio groups.
 * Picker dialogs and radio listeners then change those views and the smoke and drink fields. On
 * submit the click handler copies the view text back into the fields, and CreateUpdateProfile
 * posts the full field set, not only the edited part, then shows a confirmation sheet that leads
 * back to EditPageProfile. Both tasks share one progress dialog and the same fields.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The background tasks and every click handler are inner classes that act on this activity's
 * instance fields, and those fields carry the data from loading, through editing, to submitting.
 */
public class EditPhysicalAttributes extends AppCompatActivity {
    /**
     * Submit button: its click gathers the view text and starts the update, and Profile_View's
     * result disables it when the load fails.
     */
    private TextView button_ContactDet;
    /**
     * The six views bound in onCreate each open a picker dialog and show the chosen title, and
     * that text is what the submit click posts.
     */
    private TextView txtphy_status,txtweight, txtbodytype,txtComplexion,txtbloodgroup,txtEatingHabits,txtskip;
    /**
     * radioGroup holds the three drink choices and radioGroup1 the three smoke choices; their
     * listeners copy the checked button's label into drink or smoke.
     */
    private RadioGroup radioGroup,radioGroup1;
    /**
     * r_01D to r_03D are bound to radioButton1-3 (drink) and r_05S to r_07S to radioButton5-7
     * (smoke); Profile_View's result checks one of each set from the loaded answers.
     */
    private RadioButton r_01D,r_02D,r_03D,r_05S,r_06S,r_07S;
    //For User Details
    private String uniqID, userdataID,emailID,name,age,sex,mstatus,membertype,dop,childLiving,child,postedby,photo,photo1,photo2,phone;
    /**
     * Profile values kept as strings: Profile_View sets each of them from the server record, the
     * submit click replaces the physical ones from the views, and CreateUpdateProfile posts them
     * back.
     */
    private String address,state1,city,pincode,wt,height,heightNo,bodytype,complexion,specialcase;
    private String hobby,interests,otherhobby,aboutme,otherinterest,occupation,occudetail,income,paada,other_mtongue,birthbaldasa;
    private String gotra,star,rasi,manglik,mtongue,horoscope,subcaste;
    private String dob,Country,qualification,qdetail,nri,nadi,mobile,Citizenship,rstatus;
    private String lastlogin,smoke,drink,foodpref,incomeno,empid,bloodgroup,birthplace,birthtime,gan;
    private String f2,f3,sub_Sect,sub_Caste,employedin;
    /**
     * Holds the last complexion warning shown by the submit click.
     */
    private Snackbar snackbar;
    private ArrayList<String> h_no = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();

    /**
     * One progress dialog shared by both tasks; it is created on first show and reused for every
     * later task.
     */
    private ProgressDialog pDialog;

    //creating Object for JsonParser Class
    JSONParser jsonParserc = new JSONParser();

    /**
     * Opened on the LoginDetails preferences in onCreate, where only the uniq_ID key is read.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Server reply text from the update; CreateUpdateProfile's result shows the success sheet only
     * when it is non-null and non-empty.
     */
    private String message;
    int textlength = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android accepts window feature requests only
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editphysicalattributes);


        // Mode 0 is MODE_PRIVATE. A null or empty uniq_ID means no member is logged in, and the
        // screen is left.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);

        if(uniqID!=null && !uniqID.isEmpty()){
            // Started before the views below are looked up: onPreExecute runs at once on this
            // thread, but onPostExecute is posted to the main thread and so runs only after
            // onCreate returns, when every view field is set.
            new Profile_View().execute();
        }else {
            // No logged-in user, so leave this screen
            onBackPressed();
            finish();
        }

        // These lookups depend on setContentView having run above; before the layout is set,
        // findViewById would return null.
        button_ContactDet = findViewById(R.id.button_ContactDet);
        txtphy_status = findViewById(R.id.txtphy_status);
        txtweight = findViewById(R.id.txtweight);
        txtbodytype = findViewById(R.id.txtbodytype);
        txtComplexion = findViewById(R.id.txtComplexion);
        txtbloodgroup = findViewById(R.id.txtbloodgroup);
        txtEatingHabits = findViewById(R.id.txtEatingHabits);
        radioGroup =  findViewById(R.id.radioGroup);
        radioGroup1 = findViewById(R.id.radioGroup1);
        r_01D = findViewById(R.id.radioButton1);
        r_02D = findViewById(R.id.radioButton2);
        r_03D = findViewById(R.id.radioButton3);
        r_05S = findViewById(R.id.radioButton5);
        r_06S = findViewById(R.id.radioButton6);
        r_07S = findViewById(R.id.radioButton7);



         // Each picker field opens its own search dialog; the picked item's title becomes the
         // field's text, which the submit click later reads.
         txtweight.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {


                 WeightKg();


             }
         });

        txtbodytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                BodyType();


            }
        });
        txtComplexion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Complexion();


            }
        });
        txtbloodgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                BloodGroup();


            }
        });
        txtEatingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                EatingHabits();


            }
        });

        // Fires for user taps and also when Profile_View's result checks a button, so after
        // loading drink holds the checked button's label; e.g. a loaded value other than Yes or No
        // checks radioButton3 and drink becomes that button's text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        drink = r_01D.getText().toString().trim();
                        break;
                    case R.id.radioButton2:
                        drink = r_02D.getText().toString().trim();
                        break;
                    case R.id.radioButton3:
                        drink = r_03D.getText().toString().trim();
                        break;

                }
            }});

        // Same as the drink group, for smoke: a tap or the post-load check stores the label of
        // radioButton5, 6 or 7 in smoke.
        radioGroup1.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton5:
                        smoke = r_05S.getText().toString().trim();
                        break;
                    case R.id.radioButton6:
                        smoke = r_06S.getText().toString().trim();
                        break;
                    case R.id.radioButton7:
                        smoke = r_07S.getText().toString().trim();
                        break;

                }
            }});

        // Physical status picker, built inline with options from R.array.sp_PhysicalStatus; the
        // other pickers use helper methods of the same shape.
        txtphy_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The option list is rebuilt on every tap from the string array, so each dialog
                // starts with the full list.
                final SimpleSearchDialogCompat dialogphy = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_PhysicalStatus),
                        "Please enter text here..", null,createPhystatus(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                txtphy_status.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialogphy.show();
                dialogphy.getSearchBox().setTypeface(Typeface.SERIF);

            }
        });

        // Submit: the view text overwrites the loaded values, so the post carries what is on
        // screen, including fields the user did not touch.
        button_ContactDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wt = txtweight.getText().toString().trim();
                bodytype = txtbodytype.getText().toString().trim();
                bloodgroup =txtbloodgroup.getText().toString().trim();
                foodpref = txtEatingHabits.getText().toString().trim();
                complexion = txtComplexion.getText().toString().trim();
                specialcase = txtphy_status.getText().toString().trim();

                // These defaults apply only when neither a load nor a radio tap has set a value,
                // e.g. a submit before any record was read; after a successful load both already
                // hold a value.
                if(smoke==null||smoke.isEmpty()){
                    smoke="No";
                }
                if(drink==null||drink.isEmpty()){
                    drink="No";
                }
                // Complexion is the only required field: with empty text a Snackbar is shown and
                // no request is sent, while the other fields may be posted empty.
                if(complexion==null||complexion.isEmpty()){
                    snackbar = Snackbar.make(v,"Plese Select Complexion..!",Snackbar.LENGTH_LONG);
                    snackbar.show();
                }else{
                    // A new task is created per click, since an AsyncTask instance can be executed
                    // only once.
                    new CreateUpdateProfile().execute();
                }

            }
        });

    }

    /**
     * Wraps each string of the array resource in a SampleModel, keeping resource order; an empty
     * array gives an empty list. The other create helpers for resource arrays follow the same
     * pattern.
     */
    private ArrayList<SampleModel> createPhystatus() {

        ArrayList<SampleModel> phytlist = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.sp_PhysicalStatus);
        for (int i = 0; i < options.length; i++) {
            phytlist.add(new SampleModel(options[i]));
        }
        return phytlist;
    }

    private ArrayList<SampleModel> createEatingHabits() {

        ArrayList<SampleModel> eathab = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.sp_Eatinghabits);
        for (int i = 0; i < options.length; i++) {
            eathab.add(new SampleModel(options[i]));
        }
        return eathab;
    }

    /**
     * Opens the eating-habits picker; the picked title goes into txtEatingHabits, and the submit
     * click posts it as foodpref.
     */
    private void EatingHabits() {

        final SimpleSearchDialogCompat EatingHab = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_EatingHabits),
                "Please enter ..", null,createEatingHabits(),
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        txtEatingHabits.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
        EatingHab.show();
        EatingHab.getSearchBox().setTypeface(Typeface.SERIF);
    }

    private ArrayList<SampleModel> createBloodGroup() {

        ArrayList<SampleModel> BloodGp = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.sp_BloodGroup);
        for (int i = 0; i < options.length; i++) {
            BloodGp.add(new SampleModel(options[i]));
        }
        return BloodGp;
    }

    /**
     * Opens the blood-group picker over R.array.sp_BloodGroup; the pick is posted as bloodgroup.
     */
    private void BloodGroup() {

        final SimpleSearchDialogCompat BloodGp = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_BloodGroup),
                "Please enter ..", null,createBloodGroup(),
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        txtbloodgroup.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
        BloodGp.show();
        BloodGp.getSearchBox().setTypeface(Typeface.SERIF);
    }

    private ArrayList<SampleModel> createComplexion() {

        ArrayList<SampleModel> btype = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.sp_Complexion);
        for (int i = 0; i < options.length; i++) {
            btype.add(new SampleModel(options[i]));
        }
        return btype;
    }

    // Comman Search dialog For complexion
    private void Complexion() {

        // The picked complexion fills txtComplexion, the one field the submit click requires to be
        // non-empty.
        final SimpleSearchDialogCompat complexion = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_Complexion),
                "Please enter ..", null,createComplexion(),
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        txtComplexion.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
        complexion.show();
        complexion.getSearchBox().setTypeface(Typeface.SERIF);
    }

    private ArrayList<SampleModel> createBodytype() {

        ArrayList<SampleModel> btype = new ArrayList<>();
        String[] options = getResources().getStringArray(R.array.sp_BodyType);
        for (int i = 0; i < options.length; i++) {
            btype.add(new SampleModel(options[i]));
        }
        return btype;
    }

    // Comman Search dialog For Bodytype
    private void BodyType() {

        // Opens the body-type picker over R.array.sp_BodyType; the pick is posted as bodytype.
        final SimpleSearchDialogCompat Bodytype = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_BodyType),
                "Please enter ..", null,createBodytype(),
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        txtbodytype.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
        Bodytype.show();
        Bodytype.getSearchBox().setTypeface(Typeface.SERIF);
    }

    /**
     * Builds 106 weight choices by counting from 35 to 140 inclusive, labelled "35 Kg" up to "140
     * Kg"; the label, unit included, is what lands in txtweight and is posted as wt.
     */
    private ArrayList<SampleModel> createWeight() {

        ArrayList<SampleModel> Weight = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<String>();
        for(int i=35;i<=140;i++){
            temp.add(i+ " Kg");
        }
        // The list is copied to an array and then wrapped, giving the same SampleModel list as the
        // array-resource helpers.
        String[] opt = new String[temp.size()];
        opt = temp.toArray(opt);

        for (int i = 0; i < opt.length; i++) {
            Weight.add(new SampleModel(opt[i]));
        }
        return Weight;
    }

    //weight in search view
    private void WeightKg() {

        // The 106-item list is rebuilt on every tap; the pick replaces txtweight's text.
        SimpleSearchDialogCompat wgt = new SimpleSearchDialogCompat<>(EditPhysicalAttributes.this,getResources().getString(R.string.hint_Weight),
                "Please enter ..", null,createWeight(),
                new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                        txtweight.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
        wgt.show();
        wgt.getSearchBox().setTypeface(Typeface.SERIF);
    }

    /**
     * Creates the dialog once, with its message and non-cancelable setting, then shows that same
     * instance for each task.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false); // the user can not cancel this while processing
        }
        pDialog.show();

    }

    /**
     * Does nothing when no dialog was created or it is not showing, so onDestroy and both tasks
     * can all call it.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps the progress window from outliving the activity when the screen closes
     * while a task is still running.
     */
    @Override
    protected void onDestroy() {
        // Close the progress Dialog before leaving the screen
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Loads the member's profile off the main thread: doInBackground fills the string fields, and
     * onPostExecute copies the physical ones into the views or disables submit on failure.
     * userdataID is the success flag: it stays null, its starting value, if the Details array is
     * empty, and the catch sets it to null on any error.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Show progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // A plain GET with the member id as a query parameter; the returned text is
                // expected to be a JSON object.
                HttpHandler sh = new HttpHandler();

                // Fetch the current profile of the logged-in user
                 uniqID = URLEncoder.encode(uniqID,"utf-8");
                // uniqID was URL-encoded just above and is overwritten below by the record's own
                // uniqID value, so after a record is read the field holds the server's form.
                String url2 = sh.makeServiceCall("https://www.member-portal.example/json/pages/profile.php?uniqID="+uniqID);
                Log.d("Create Response", url2.toString());

                // Parsing throws on a null or non-JSON reply, and getJSONArray throws if Details
                // is missing; either case goes to the catch, which marks the load as failed.
                JSONObject jsonObject = new JSONObject(url2);

                // The profile records are in the "Details" array
                JSONArray contact = jsonObject.getJSONArray("Details");

                // looping through all  records
                for (int i = 0; i < contact.length(); i++) {

                    // Each record overwrites every field, so with several records the values of
                    // the last one remain.
                    JSONObject c = contact.getJSONObject(i);

                    // Every key below follows one rule: an absent key or a JSON null gives "" (a
                    // few give a fixed default), otherwise getString, which also turns a number
                    // into its text, e.g. 62 into "62". On success this leaves each posted field
                    // non-null for the update.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    // Replaces the encoded id with the server's value; CreateUpdateProfile posts
                    // this one.
                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    if (c.has("emailID")) {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (c.has("name")) {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if (c.has("sex")) {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    // The religion key is stored in sub_Caste and is posted back under religion.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }
                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    if (c.has("phone")) {
                        if (!c.isNull("phone")) {
                            phone = c.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }
                    if (c.has("child")) {
                        if (!c.isNull("child")) {
                            child = c.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }
                    if (c.has("childLiving")) {
                        if (!c.isNull("childLiving")) {
                            childLiving = c.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }
                    if (c.has("employedin")) {
                        if (!c.isNull("employedin")) {
                            employedin = c.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }
                    if (c.has("height")) {
                        if (!c.isNull("height")) {
                            height = c.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    if (c.has("heightNo")) {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            // A stored 0 is shown and posted as empty text; pincode, f2, incomeno
                            // and empid get the same treatment. Only an exact "0" matches, so
                            // "0.0" or " 0" stay as they are.
                            if(heightNo.equals("0") ){
                                heightNo="";
                            }

                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }
                    if (c.has("wt")) {
                        if (!c.isNull("wt")) {
                            wt = c.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }
                    if (c.has("bodytype")) {
                        if (!c.isNull("bodytype")) {
                            bodytype = c.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }
                    if (c.has("complexion")) {
                        if (!c.isNull("complexion")) {
                            complexion = c.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }
                    if (c.has("specialcase")) {
                        if (!c.isNull("specialcase")) {
                            specialcase = c.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }
                    if (c.has("bloodgroup")) {
                        if (!c.isNull("bloodgroup")) {
                            bloodgroup = c.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }
                    if (c.has("qualification")) {
                        if (!c.isNull("qualification")) {
                            qualification = c.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }
                    if (c.has("qdetail")) {
                        if (!c.isNull("qdetail")) {
                            qdetail = c.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }
                    if (c.has("occupation")) {
                        if (!c.isNull("occupation")) {
                            occupation = c.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }
                    if (c.has("occudetail")) {
                        if (!c.isNull("occudetail")) {
                            occudetail = c.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }
                    if (c.has("income")) {
                        if (!c.isNull("income")) {
                            income = c.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }
                    // Unlike the other keys, a missing or null mtongue defaults to "Hindi" instead
                    // of empty text.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");

                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    // The caste key is stored in sub_Sect and is posted back under caste.
                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (c.has("pincode")) {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            if(pincode.equals("0") ){
                                pincode="";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }
                    if (c.has("subcaste")) {
                        if (!c.isNull("subcaste")) {
                            subcaste = c.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }
                    if (c.has("gotra")) {
                        if (!c.isNull("gotra")) {
                            gotra = c.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }
                    if (c.has("star")) {
                        if (!c.isNull("star")) {
                            star = c.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }
                    if (c.has("rasi")) {
                        if (!c.isNull("rasi")) {
                            rasi = c.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }
                    if (c.has("horoscope")) {
                        if (!c.isNull("horoscope")) {
                            horoscope = c.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }
                    if (c.has("manglik")) {
                        if (!c.isNull("manglik")) {
                            manglik = c.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }
                    if (c.has("state1")) {
                        if (!c.isNull("state1")) {
                            state1 = c.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }
                    if (c.has("city")) {
                        if (!c.isNull("city")) {
                            city = c.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }
                    if (c.has("address")) {
                        if (!c.isNull("address")) {
                            address = c.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                    if (c.has("mobile")) {
                        if (!c.isNull("mobile")) {
                            mobile = c.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                    if (c.has("aboutme")) {
                        if (!c.isNull("aboutme")) {
                            aboutme = c.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }
                    if (c.has("Country")) {
                        if (!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }
                    if (c.has("Citizenship")) {
                        if (!c.isNull("Citizenship")) {
                            Citizenship = c.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }
                    if (c.has("postedby")) {
                        if (!c.isNull("postedby")) {
                            postedby = c.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }
                    if (c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    if (c.has("photo1")) {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }
                    if (c.has("photo2")) {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (c.has("dob")) {
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if (c.has("f2")) {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            if(f2.equals("0") ){
                                f2="";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }
                    if (c.has("f3")) {
                        if (!c.isNull("f3")) {
                            f3 = c.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }
                    // smoke defaults to "No", the same default the submit click uses, so
                    // onPostExecute then checks radioButton6.
                    if (c.has("smoke")) {
                        if (!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else {
                            smoke = "No";
                        }
                    } else {
                        smoke = "No";
                    }
                    if (c.has("nri")) {
                        if (!c.isNull("nri")) {
                            nri = c.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }
                    if (c.has("nadi")) {
                        if (!c.isNull("nadi")) {
                            nadi = c.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }
                    if (c.has("foodpref")) {
                        if (!c.isNull("foodpref")) {
                            foodpref = c.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }
                    if (c.has("incomeno")) {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if(incomeno.equals("0") ){
                                incomeno="";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }
                    if (c.has("empid")) {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if(empid.equals("0") ){
                                empid="";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }
                    if (c.has("birthplace")) {
                        if (!c.isNull("birthplace")) {
                            birthplace = c.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }
                    if (c.has("birthtime")) {
                        if (!c.isNull("birthtime")) {
                            birthtime = c.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }
                    if (c.has("gan")) {
                        if (!c.isNull("gan")) {
                            gan = c.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }
                    if (c.has("otherinterest")) {
                        if (!c.isNull("otherinterest")) {
                            otherinterest = c.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }
                    if (c.has("interests")) {
                        if (!c.isNull("interests")) {
                            interests = c.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }
                    if (c.has("otherhobby")) {
                        if (!c.isNull("otherhobby")) {
                            otherhobby = c.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }
                    if (c.has("hobby")) {
                        if (!c.isNull("hobby")) {
                            hobby = c.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }
                    if (c.has("birthbaldasa")) {
                        if (!c.isNull("birthbaldasa")) {
                            birthbaldasa = c.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }
                    if (c.has("other_mtongue")) {
                        if (!c.isNull("other_mtongue")) {
                            other_mtongue = c.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }
                    if (c.has("paada")) {
                        if (!c.isNull("paada")) {
                            paada = c.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }
                    // drink defaults to "No" the same way, which checks radioButton2 after
                    // loading.
                    if (c.has("drink")) {
                        if (!c.isNull("drink")) {
                            drink = c.getString("drink");
                        } else {
                            drink = "No";
                        }
                    } else {
                        drink = "No";
                    }
                    if (c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }
                    if (c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    if (c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }
                    if (c.has("rstatus")) {
                        if (!c.isNull("rstatus")) {
                            rstatus = c.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }
                }


            } catch (Exception e) {
                // Any failure, whether network, JSON or a null reply text, ends here and nulls
                // userdataID; fields set before the failure keep their values.
                e.printStackTrace();
                userdataID = null;
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The activity may have closed while the request ran; returning early skips touching
            // its views and dialogs. isDestroyed needs API 17, hence the NewApi suppression.
            if (isDestroyed()) return;
            dismissProgressDialog();

            // Views are filled only on success; if a record came back with an empty uniqID,
            // neither branch runs and the views stay as laid out.
            if (userdataID != null && !uniqID.isEmpty()) {
                // Values are shown exactly as the server sent them; text that is not one of the
                // picker options is still displayed and later posted.
                txtweight.setText(wt);
                txtbodytype.setText(bodytype);
                txtbloodgroup.setText(bloodgroup);
                txtEatingHabits.setText(foodpref);
                txtComplexion.setText(complexion);
                txtphy_status.setText(specialcase);
                // Exact, case-sensitive match: "Yes" checks radioButton1, "No" checks
                // radioButton2, and anything else, including empty text or "yes", checks
                // radioButton3. Each check fires the group listener, which rewrites drink as that
                // button's label.
                if(drink.equals("Yes")){
                    r_01D.setChecked(true);
                    r_02D.setChecked(false);
                    r_03D.setChecked(false);
                } else if(drink.equals("No")){
                    r_01D.setChecked(false);
                    r_02D.setChecked(true);
                    r_03D.setChecked(false);
                }else{
                    r_01D.setChecked(false);
                    r_02D.setChecked(false);
                    r_03D.setChecked(true);
                }
                // Same mapping for smoke: "Yes" checks radioButton5, "No" radioButton6, and any
                // other text radioButton7, and the group listener then stores that button's label
                // in smoke.
                if(smoke.equals("Yes")){
                    r_05S.setChecked(true);
                    r_06S.setChecked(false);
                    r_07S.setChecked(false);
                } else if(smoke.equals("No")){
                    r_05S.setChecked(false);
                    r_06S.setChecked(true);
                    r_07S.setChecked(false);
                }else{
                    r_05S.setChecked(false);
                    r_06S.setChecked(false);
                    r_07S.setChecked(true);
                }
            } else if (userdataID == null) {
                // The profile could not be loaded, so submitting would post incomplete data
                button_ContactDet.setEnabled(false);
                Snackbar.make(button_ContactDet, "Unable to load profile..!", Snackbar.LENGTH_LONG).show();
            }


        }

    }

    /**
     * Posts the whole profile as form parameters, edited physical fields included, and stores the
     * server's message for onPostExecute. Each field is dereferenced while the parameters are
     * built, so the task depends on Profile_View having filled them.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Show progress dialog
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // Building post parameters,JSON Object request
                List<NameValuePair> postparam = new ArrayList<NameValuePair>();
                // Parameter keys mirror the keys read in Profile_View; userdataID, photo, photo1,
                // photo2, f2, f3, lastlogin, membertype and dop are read there but not sent.
                // toString on a String returns the same text, and trim drops outer spaces.
                postparam.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                postparam.add(new BasicNameValuePair("emailID",emailID.toString().trim()));
                postparam.add(new BasicNameValuePair("name",name.toString().trim()));
                postparam.add(new BasicNameValuePair("age",age.toString().trim()));
                postparam.add(new BasicNameValuePair("sex",sex.toString().trim()));
                postparam.add(new BasicNameValuePair("mstatus",mstatus.toString().trim()));
                postparam.add(new BasicNameValuePair("child",child.toString().trim()));
                postparam.add(new BasicNameValuePair("childLiving",childLiving.toString().trim()));
                // religion and caste take their values from sub_Caste and sub_Sect, reversing the
                // mapping made while loading.
                postparam.add(new BasicNameValuePair("religion",sub_Caste.toString().trim()));
                postparam.add(new BasicNameValuePair("employedin",employedin.toString().trim()));
                postparam.add(new BasicNameValuePair("height",height.toString().trim()));
                postparam.add(new BasicNameValuePair("heightNo",heightNo.toString().trim()));
                // wt, bodytype, complexion, specialcase and bloodgroup here, with foodpref, smoke
                // and drink below, are the values this screen edits; every other parameter is
                // resent as loaded.
                postparam.add(new BasicNameValuePair("wt",wt.toString().trim()));
                postparam.add(new BasicNameValuePair("bodytype",bodytype.toString().trim()));
                postparam.add(new BasicNameValuePair("complexion",complexion.toString().trim()));
                postparam.add(new BasicNameValuePair("specialcase",specialcase.toString().trim()));
                postparam.add(new BasicNameValuePair("bloodgroup",bloodgroup.toString().trim()));
                postparam.add(new BasicNameValuePair("qualification",qualification.toString().trim()));
                postparam.add(new BasicNameValuePair("qdetail",qdetail.toString().trim()));
                postparam.add(new BasicNameValuePair("occupation",occupation.toString().trim()));
                postparam.add(new BasicNameValuePair("occudetail",occudetail.toString().trim()));
                postparam.add(new BasicNameValuePair("income",income.toString().trim()));
                postparam.add(new BasicNameValuePair("mtongue",mtongue.toString().trim()));
                postparam.add(new BasicNameValuePair("caste",sub_Sect.toString().trim()));
                postparam.add(new BasicNameValuePair("pincode",pincode.toString().trim()));
                postparam.add(new BasicNameValuePair("subcaste",subcaste.toString().trim()));
                postparam.add(new BasicNameValuePair("gotra",gotra.toString().trim()));
                postparam.add(new BasicNameValuePair("star",star.toString().trim()));
                postparam.add(new BasicNameValuePair("rasi",rasi.toString().trim()));
                postparam.add(new BasicNameValuePair("horoscope",horoscope.toString().trim()));
                postparam.add(new BasicNameValuePair("manglik",manglik.toString().trim()));
                postparam.add(new BasicNameValuePair("state1",state1.toString().trim()));
                postparam.add(new BasicNameValuePair("city",city.toString().trim()));
                postparam.add(new BasicNameValuePair("address",address.toString().trim()));
                postparam.add(new BasicNameValuePair("mobile",mobile.toString().trim()));
                postparam.add(new BasicNameValuePair("aboutme",aboutme.toString().trim()));
                postparam.add(new BasicNameValuePair("postedby",postedby.toString().trim()));
                postparam.add(new BasicNameValuePair("dob",dob.toString().trim()));
                postparam.add(new BasicNameValuePair("Citizenship",Citizenship.toString().trim()));
                postparam.add(new BasicNameValuePair("Country",Country.toString().trim()));

                postparam.add(new BasicNameValuePair("foodpref",foodpref.toString().trim()));
                postparam.add(new BasicNameValuePair("incomeno",incomeno.toString().trim()));
                postparam.add(new BasicNameValuePair("empid",empid.toString().trim()));
                postparam.add(new BasicNameValuePair("phone",phone.toString().trim()));
                postparam.add(new BasicNameValuePair("birthplace",birthplace.toString().trim()));
                postparam.add(new BasicNameValuePair("birthtime",birthtime.toString().trim()));
                postparam.add(new BasicNameValuePair("gan",gan.toString().trim()));

                postparam.add(new BasicNameValuePair("nadi",nadi.toString().trim()));
                postparam.add(new BasicNameValuePair("nri",nri.toString().trim()));
                postparam.add(new BasicNameValuePair("smoke",smoke.toString().trim()));
                postparam.add(new BasicNameValuePair("drink",drink.toString().trim()));
                postparam.add(new BasicNameValuePair("paada",paada.toString().trim()));
                postparam.add(new BasicNameValuePair("other_mtongue",other_mtongue.toString().trim()));
                postparam.add(new BasicNameValuePair("birthbaldasa",birthbaldasa.toString().trim()));
                postparam.add(new BasicNameValuePair("hobby",hobby.toString().trim()));
                postparam.add(new BasicNameValuePair("otherhobby",otherhobby.toString().trim()));
                postparam.add(new BasicNameValuePair("interests",interests.toString().trim()));
                postparam.add(new BasicNameValuePair("otherinterest",otherinterest.toString().trim()));
                postparam.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));

                // The POST reply comes back as a JSONObject whose message key decides what the
                // user sees.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.member-portal.example/json/pages/editmemusedata.php", "POST", postparam);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    // A JSON null message becomes empty text, which onPostExecute treats as no
                    // reply; when the key is absent, message is not assigned here.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }


                } else {

                    // Only logged; in this case the user sees neither the success sheet nor an
                    // error.
                    Log.e("ContentValues", "server. busy");
                }

            } catch (Exception e) {
                // Failures are only printed; onPostExecute still runs and decides on message
                // alone.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * ***/
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Same guard as in Profile_View: no views or dialogs are touched once the activity is
            // destroyed.
            if (isDestroyed()) return;

            // Dismiss Processing dialog after receiving response
            dismissProgressDialog();

            // Any non-empty message leads to the same fixed success text below; the message's own
            // content is not displayed.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditPhysicalAttributes.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                // Cancelable, so back or a tap outside only closes the sheet and the user stays on
                // this form; only the decline button moves on.
                dialog.setCancelable(true);

                TextView txt_messges = (TextView)dialog.findViewById(R.id.txt_messges);
                // Set Massege Text
                txt_messges.setText("Physical Attributes Update Successfully ");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Starts EditPageProfile and finishes this activity, so going back from
                        // there does not return to this form.
                        Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                        startActivity(intent);
                        finish();

                    }
                });



                // The sheet is shown last, after its text and button listener are in place.
                dialog.show();

            }
        }

    }
}
