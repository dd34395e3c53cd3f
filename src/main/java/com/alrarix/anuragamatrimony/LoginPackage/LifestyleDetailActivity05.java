/*
 * Lets a logged-in user edit a profile's lifestyle values and saves them by posting the whole
 * profile back to a web service. onCreate reads the uniq_ID stored in the LoginDetails preferences
 * and starts Profile_View, which downloads the profile on a background thread and copies each
 * expected key into an instance field. Five tappable text views open searchable pick lists and
 * only change their own text until the submit button copies that text into the fields; the two
 * radio groups write drink and smoke directly. CreateUpdateProfile then sends the fields as a POST
 * form, and a non-empty reply message opens a bottom sheet that moves on to AstrologicalDetails06.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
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
 * Keeps the profile as strings so the edit form can resend it in full; only weight, body type,
 * complexion, blood group, eating habits, smoke and drink are changed on this screen, and the
 * remaining posted values are the ones Profile_View stored.
 */
public class LifestyleDetailActivity05 extends AppCompatActivity {
    /**
     * Single progress dialog reused by both background tasks; created lazily by showProgressDialog
     * and closed by dismissProgressDialog and onDestroy.
     */
    private ProgressDialog pDialog;

    /**
     * Lifestyle values edited here. drink starts as No while smoke starts null; the submit handler
     * fills either one with No if it is still null or empty, and Profile_View overwrites both with
     * the server's value or No.
     */
    private String uniqID, height, heightNo, bloodgroup, drink = "No", smoke, complexion, foodpref, wt;
    /**
     * Profile values filled by Profile_View, each becoming an empty string for an absent or
     * JSON-null key; most are posted back unchanged, bodytype is replaced from its picker at
     * submit, and sub_Caste is filled from and sent as the religion key.
     */
    private String userdataID, emailID, name, city, address, dob, mobile, mstatus, child, childLiving,
            sub_Caste, employedin, bodytype, specialcase, qualification, qdetail,
            occupation, occudetail, sex, income, postedby, photo, photo1, photo2, phone, Citizenship;
    /**
     * sub_Sect is filled from and posted as the caste key, while subcaste uses the subcaste key;
     * pincode turns a value of exactly "0" into an empty string when loaded.
     */
    private String sub_Sect, aboutme, star, subcaste, pincode;

    private TextView button_lifestyle, txtweight, txtbodytype, txtComplexion, txtEatingHabits, txtbloodgroup, txtskip;
    private RadioGroup radioGroup, radioGroup1;

    /**
     * Holds the last validation snackbar shown by the submit button.
     */
    private Snackbar snackbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Reply text set by CreateUpdateProfile. It is a field, so it persists across submits: a
     * response without a message key leaves the previous value, and a non-empty value is what
     * makes onPostExecute show the bottom sheet.
     */
    private String message;
    /**
     * Astrological, location and income values round-tripped from Profile_View to
     * CreateUpdateProfile; incomeno and empid turn an exact "0" into an empty string when loaded.
     */
    private String paada, gotra, rasi, horoscope, manglik, state1, nadi, incomeno, empid, nri, Country;
    /**
     * Birth, interest, hobby and language values; mtongue falls back to Hindi when its key is
     * absent or null, the others fall back to an empty string.
     */
    private String birthplace, dop, rstatus, birthtime, gan, otherinterest, interests, otherhobby, hobby, birthbaldasa,
            other_mtongue, mtongue, age, lastlogin, membertype;
    private String f2, f3;
    /**
     * Parser used only by CreateUpdateProfile for the POST request; one instance lives as long as
     * the activity.
     */
    JSONParser jsonParserc = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lifestyle_detail);
        // Mode 0 is the private mode. The login ID saved under uniq_ID keys the profile download,
        // which in turn supplies the ID used by the update.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // Without a stored ID there is nothing to load, so the screen backs out; otherwise the
        // download starts at once and its non-cancellable progress dialog blocks the form until it
        // finishes.
        if (uniqID == null || uniqID.isEmpty()) {
            // This calls the activity's default back handling, not the exit dialog in onKeyDown,
            // which reacts only to the key event. The rest of onCreate still runs afterwards,
            // binding views and listeners.
            onBackPressed();
        } else {
//            Call Profile
            new Profile_View().execute();
        }
        // Views are bound after the download has been started; Profile_View writes only fields,
        // never these views, so this order does not affect it.
        button_lifestyle = findViewById(R.id.button_lifestyle);
        txtweight = findViewById(R.id.txtweight);
        txtbodytype = findViewById(R.id.txtbodytype);
        txtComplexion = findViewById(R.id.txtComplexion);
        txtbloodgroup = findViewById(R.id.txtbloodgroup);
        txtEatingHabits = findViewById(R.id.txtEatingHabits);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup1 = findViewById(R.id.radioGroup1);

        // Each picker below follows one pattern: build the option list fresh on every tap, show a
        // searchable dialog, and on selection copy the chosen title into the tapped view. Nothing
        // is cached between taps.
        txtweight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title comes from a string resource and the second text is the hint shown in
                // the search box; the option list is rebuilt by createWeight on each tap.
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(LifestyleDetailActivity05.this, getResources().getString(R.string.hint_Weight),
                        "Please enter ..", null, createWeight(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleModel item, int position) {
                                // Only the text view changes here; the wt field is not touched
                                // until the submit button reads this text back, so choosing again
                                // simply replaces the text.
                                txtweight.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // Body type picker; its text is copied into bodytype at submit, replacing the value
        // Profile_View loaded.
        txtbodytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(LifestyleDetailActivity05.this, getResources().getString(R.string.hint_BodyType),
                        "Please enter ..", null, createBodytype(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleModel item, int position) {
                                txtbodytype.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // Complexion picker. It is the only picker whose text the submit button requires to be
        // non-empty before saving.
        txtComplexion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(LifestyleDetailActivity05.this, getResources().getString(R.string.hint_Complexion),
                        "Please enter ..", null, createComplexion(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleModel item, int position) {
                                txtComplexion.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // Blood group picker, backed by the sp_BloodGroup string array through createBloodGroup.
        txtbloodgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(LifestyleDetailActivity05.this, getResources().getString(R.string.hint_BloodGroup),
                        "Please enter ..", null, createBloodGroup(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleModel item, int position) {
                                txtbloodgroup.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // Eating habits picker; its text becomes foodpref at submit.
        txtEatingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(LifestyleDetailActivity05.this, getResources().getString(R.string.hint_EatingHabits),
                        "Please enter ..", null, createEatingHabits(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog,
                                                   SampleModel item, int position) {
                                txtEatingHabits.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Drink choice: unlike the pickers, this writes the drink field as soon as a button is
        // checked, using that button's trimmed label as the value later sent to the server.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                // arg1 is the checked button's id. Clearing the group reports -1, which matches no
                // case, so drink keeps its last value.
                switch (arg1) {
                    case R.id.radioButton1:
                        RadioButton t1 = findViewById(R.id.radioButton1);
                        drink = t1.getText().toString().trim();
                        break;
                    case R.id.radioButton2:
                        RadioButton t2 = findViewById(R.id.radioButton2);
                        drink = t2.getText().toString().trim();
                        break;
                    case R.id.radioButton3:
                        RadioButton t3 = findViewById(R.id.radioButton3);
                        drink = t3.getText().toString().trim();
                        break;
                }
            }
        });

        // Smoke choice, same scheme as the drink group with buttons 5 to 7; until one is checked,
        // smoke holds whatever Profile_View loaded, or null if the load has not set it.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                switch (arg1) {
                    case R.id.radioButton5:
                        RadioButton t1 = findViewById(R.id.radioButton5);
                        smoke = t1.getText().toString().trim();
                        break;
                    case R.id.radioButton6:
                        RadioButton t2 = findViewById(R.id.radioButton6);
                        smoke = t2.getText().toString().trim();
                        break;
                    case R.id.radioButton7:
                        RadioButton t3 = findViewById(R.id.radioButton7);
                        smoke = t3.getText().toString().trim();
                        break;
                }
            }
        });

        // Submit: gather the picker texts into the fields, apply the No defaults, then require a
        // complexion before starting the upload.
        button_lifestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These assignments overwrite the values Profile_View loaded for the same keys, so
                // what is posted is whatever text the five views show at this moment.
                wt = txtweight.getText().toString().trim();
                bodytype = txtbodytype.getText().toString().trim();
                bloodgroup = txtbloodgroup.getText().toString().trim();
                foodpref = txtEatingHabits.getText().toString().trim();
                complexion = txtComplexion.getText().toString().trim();
                // Defaults run before the complexion check, so even a rejected tap leaves smoke
                // and drink set to No when they were unset.
                if (smoke == null || smoke.isEmpty()) {
                    smoke = "No";
                }
                if (drink == null || drink.isEmpty()) {
                    drink = "No";
                }

                // Complexion is the only required value here: an empty complexion text shows the
                // snackbar and no request is made, while an empty weight or blood group is still
                // posted as an empty string.
                if (complexion != null && !complexion.isEmpty()) {
                    new CreateUpdateProfile().execute();
                } else {
                    // The snackbar is anchored to the tapped button's view, which Snackbar uses to
                    // find a parent layout to attach to.
                    snackbar = Snackbar.make(v, "Plese Select Complexion..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });


    }

    /**
     * Builds the eating habit options: one SampleModel per entry of sp_Eatinghabits, in resource
     * order, so the dialog lists them as the array defines them; an empty array gives an empty
     * list.
     */
    private ArrayList<SampleModel> createEatingHabits() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.sp_Eatinghabits);
        for (int i = 0; i < stringArray.length; i++) {
            SampleModel obj = new SampleModel(stringArray[i]);
            list.add(obj);
        }
        return list;
    }

    /**
     * Same conversion for sp_BloodGroup; the SampleModel title is what later lands in the text
     * view and then in the bloodgroup field.
     */
    private ArrayList<SampleModel> createBloodGroup() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.sp_BloodGroup);
        for (int i = 0; i < stringArray.length; i++) {
            SampleModel obj = new SampleModel(stringArray[i]);
            list.add(obj);
        }
        return list;
    }

    /**
     * Same conversion for sp_Complexion.
     */
    private ArrayList<SampleModel> createComplexion() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.sp_Complexion);
        for (int i = 0; i < stringArray.length; i++) {
            SampleModel obj = new SampleModel(stringArray[i]);
            list.add(obj);
        }
        return list;
    }

    /**
     * Same conversion for sp_BodyType.
     */
    private ArrayList<SampleModel> createBodytype() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.sp_BodyType);
        for (int i = 0; i < stringArray.length; i++) {
            SampleModel obj = new SampleModel(stringArray[i]);
            list.add(obj);
        }
        return list;
    }

    /**
     * Weight options are generated rather than read from resources, in two passes: first the label
     * strings, then one SampleModel per label.
     */
    private ArrayList<SampleModel> createWeight() {
        ArrayList<SampleModel> list = new ArrayList<>();
        ArrayList<String> allElements = new ArrayList<String>();
        // Inclusive bounds give 140 - 35 + 1 = 106 entries, from "35 Kg" to "140 Kg"; the suffix
        // becomes part of the text posted as wt, so changing it changes the stored value.
        for (int i = 35; i <= 140; i++) {
            allElements.add(i + " Kg");
        }
        for (int i = 0; i < allElements.size(); i++) {
            SampleModel obj = new SampleModel(allElements.get(i));
            list.add(obj);
        }
        return list;
    }

    /**
     * Creates the dialog once and reuses it, so both tasks share one instance; it cannot be
     * cancelled, so the user waits until a task dismisses it.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        // show is called on every use, including when an earlier task already created the dialog.
        pDialog.show();
    }

    /**
     * The isShowing check lets this run more than once, from a task and from onDestroy, without
     * acting on a closed dialog.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closes any showing progress dialog before the activity goes, so its window does not outlive
     * the activity; the tasks' onPostExecute returns early once the activity is destroyed and
     * relies on this.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Intercepts the Back key to ask before leaving instead of finishing this screen; every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            // A fresh confirmation dialog is built on each Back press; it is not cancellable, so
            // the user has to tap one of its two views to close it.
            final Dialog dialog = new Dialog(this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            TextView Settings = dialog.findViewById(R.id.Settings);
            // The Settings view leaves the edit flow: it opens DashboardActivity, and
            // finishAffinity closes this activity and those below it in the same task, so Back
            // from the dashboard does not return here.
            Settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent OpenLogin = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(OpenLogin);
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            TextView ok = dialog.findViewById(R.id.ok);
            // The ok view only closes the dialog and keeps the user on this screen.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Stretches the dialog to the full width of its window, with height fitted to its
            // content.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            dialog.show();
            // Returning true marks the Back event as handled, which stops the default behaviour of
            // finishing the activity.
            return true;
        }
    }

    /**
     * Downloads the logged-in user's profile and stores each value in the activity's fields. It
     * has to finish before the submit button is used, because CreateUpdateProfile calls toString
     * on those fields and stops at the first one still null.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the non-cancellable dialog blocks
            // the form while the download runs.
            showProgressDialog();
        }

        /**
         * Runs off the UI thread. Any exception, from the request, a missing Details array or
         * malformed JSON, is caught at the end, leaving the fields as they were set up to that
         * point.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();
                // The ID is URL-encoded in place, so the field itself holds the encoded text until
                // the response's uniqID replaces it; for an ID made only of letters and digits,
                // such as AB12, encoding changes nothing.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // The encoded ID is passed as the uniqID query parameter of a GET request made
                // through HttpHandler.
                String _url = "https://www.profiles-service.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(_url);
                Log.d("Create Response", jsonStr.toString());

                // The reply has to be a JSON object with a Details array; getJSONArray throws if
                // the key is missing, which ends the parse through the catch below.
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray surgeryArraydata = jsonObj.getJSONArray("Details");
                // Each element writes the same fields, so with several elements the last one wins;
                // an empty array leaves every field as it was, including nulls.
                for (int s = 0; s < surgeryArraydata.length(); s++) {
                    JSONObject c = surgeryArraydata.getJSONObject(s);
                    // Each key follows the same rule: absent or JSON null becomes an empty string,
                    // otherwise the value is taken as a string. The isNull check matters because
                    // getString on a JSON null yields the text null, which would then be posted
                    // back.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID"))
                            userdataID = c.getString("userdataID");
                        else
                            userdataID = "";
                    } else {
                        userdataID = "";
                    }
                    // uniqID is overwritten with the server's value here, so the update uses the
                    // ID from the response rather than the encoded form; an absent or null key
                    // sets it to an empty string.
                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID"))
                            uniqID = c.getString("uniqID");
                        else
                            uniqID = "";
                    } else {
                        uniqID = "";
                    }
                    if (c.has("emailID")) {
                        if (!c.isNull("emailID"))
                            emailID = c.getString("emailID");
                        else
                            emailID = "";
                    } else {
                        emailID = "";
                    }

                    if (c.has("name")) {
                        if (!c.isNull("name"))
                            name = c.getString("name");
                        else
                            name = "";
                    } else {
                        name = "";
                    }

                    if (c.has("age")) {
                        if (!c.isNull("age"))
                            age = c.getString("age");
                        else
                            age = "";
                    } else {
                        age = "";
                    }

                    if (c.has("sex")) {
                        if (!c.isNull("sex"))
                            sex = c.getString("sex");
                        else
                            sex = "";
                    } else {
                        sex = "";
                    }

                    // The religion key is stored in sub_Caste, and CreateUpdateProfile sends
                    // sub_Caste back under religion, so the round trip keeps the key.
                    if (c.has("religion")) {
                        if (!c.isNull("religion"))
                            sub_Caste = c.getString("religion");
                        else
                            sub_Caste = "";
                    } else {
                        sub_Caste = "";
                    }

                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus"))
                            mstatus = c.getString("mstatus");
                        else
                            mstatus = "";
                    } else {
                        mstatus = "";
                    }

                    if (c.has("child")) {
                        if (!c.isNull("child"))
                            child = c.getString("child");
                        else
                            child = "";
                    } else {
                        child = "";
                    }

                    if (c.has("childLiving")) {
                        if (!c.isNull("childLiving"))
                            childLiving = c.getString("childLiving");
                        else
                            childLiving = "";
                    } else {
                        childLiving = "";
                    }

                    if (c.has("employedin")) {
                        if (!c.isNull("employedin"))
                            employedin = c.getString("employedin");
                        else
                            employedin = "";
                    } else {
                        employedin = "";
                    }

                    if (c.has("height")) {
                        if (!c.isNull("height"))
                            height = c.getString("height");
                        else
                            height = "";
                    } else {
                        height = "";
                    }

                    if (c.has("heightNo")) {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            // A value of exactly "0" is stored as an empty string, so the update
                            // posts an empty heightNo instead of 0; any other value is kept as
                            // text.
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else
                            heightNo = "";
                    } else {
                        heightNo = "";
                    }

                    if (c.has("wt")) {
                        if (!c.isNull("wt"))
                            wt = c.getString("wt");
                        else
                            wt = "";
                    } else {
                        wt = "";
                    }

                    if (c.has("phone")) {
                        if (!c.isNull("phone"))
                            phone = c.getString("phone");
                        else
                            phone = "";
                    } else {
                        phone = "";
                    }

                    if (c.has("bodytype")) {
                        if (!c.isNull("bodytype"))
                            bodytype = c.getString("bodytype");
                        else
                            bodytype = "";
                    } else {
                        bodytype = "";
                    }

                    if (c.has("complexion")) {
                        if (!c.isNull("complexion"))
                            complexion = c.getString("complexion");
                        else
                            complexion = "";
                    } else {
                        complexion = "";
                    }


                    if (c.has("specialcase")) {
                        if (!c.isNull("specialcase"))
                            specialcase = c.getString("specialcase");
                        else
                            specialcase = "";
                    } else {
                        specialcase = "";
                    }

                    if (c.has("bloodgroup")) {
                        if (!c.isNull("bloodgroup"))
                            bloodgroup = c.getString("bloodgroup");
                        else
                            bloodgroup = "";
                    } else {
                        bloodgroup = "";
                    }

                    if (c.has("qualification")) {
                        if (!c.isNull("qualification"))
                            qualification = c.getString("qualification");
                        else
                            qualification = "";
                    } else {
                        qualification = "";
                    }

                    if (c.has("qdetail")) {
                        if (!c.isNull("qdetail"))
                            qdetail = c.getString("qdetail");
                        else
                            qdetail = "";
                    } else {
                        qdetail = "";
                    }

                    if (c.has("occupation")) {
                        if (!c.isNull("occupation"))
                            occupation = c.getString("occupation");
                        else
                            occupation = "";
                    } else {
                        occupation = "";
                    }

                    if (c.has("occudetail")) {
                        if (!c.isNull("occudetail"))
                            occudetail = c.getString("occudetail");
                        else
                            occudetail = "";
                    } else {
                        occudetail = "";
                    }

                    if (c.has("income")) {
                        if (!c.isNull("income"))
                            income = c.getString("income");
                        else
                            income = "";
                    } else {
                        income = "";
                    }

                    // Unlike most keys, mtongue falls back to Hindi rather than an empty string,
                    // so an absent or null mtongue is posted back as Hindi.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue"))
                            mtongue = c.getString("mtongue");
                        else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }

                    // The caste key is stored in sub_Sect and posted back under caste.
                    if (c.has("caste")) {
                        if (!c.isNull("caste"))
                            sub_Sect = c.getString("caste");
                        else
                            sub_Sect = "";
                    } else {
                        sub_Sect = "";
                    }

                    if (c.has("pincode")) {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            // pincode gets the same treatment as heightNo: an exact "0" becomes an
                            // empty string.
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else
                            pincode = "";
                    } else {
                        pincode = "";
                    }


                    if (c.has("subcaste")) {
                        if (!c.isNull("subcaste"))
                            subcaste = c.getString("subcaste");
                        else
                            subcaste = "";
                    } else {
                        subcaste = "";
                    }
                    if (c.has("gotra")) {
                        if (!c.isNull("gotra"))
                            gotra = c.getString("gotra");
                        else
                            gotra = "";
                    } else {
                        gotra = "";
                    }

                    if (c.has("star")) {
                        if (!c.isNull("star"))
                            star = c.getString("star");
                        else
                            star = "";
                    } else {
                        star = "";
                    }

                    if (c.has("rasi")) {
                        if (!c.isNull("rasi"))
                            rasi = c.getString("rasi");
                        else
                            rasi = "";
                    } else {
                        rasi = "";
                    }

                    if (c.has("horoscope")) {
                        if (!c.isNull("horoscope"))
                            horoscope = c.getString("horoscope");
                        else
                            horoscope = "";
                    } else {
                        horoscope = "";
                    }

                    if (c.has("manglik")) {
                        if (!c.isNull("manglik"))
                            manglik = c.getString("manglik");
                        else
                            manglik = "";
                    } else {
                        manglik = "";
                    }

                    if (c.has("state1")) {
                        if (!c.isNull("state1"))
                            state1 = c.getString("state1");
                        else
                            state1 = "";
                    } else {
                        state1 = "";
                    }

                    if (c.has("city")) {
                        if (!c.isNull("city"))
                            city = c.getString("city");
                        else
                            city = "";
                    } else {
                        city = "";
                    }

                    if (c.has("address")) {
                        if (!c.isNull("address"))
                            address = c.getString("address");
                        else
                            address = "";
                    } else {
                        address = "";
                    }

                    if (c.has("mobile")) {
                        if (!c.isNull("mobile"))
                            mobile = c.getString("mobile");
                        else
                            mobile = "";
                    } else {
                        mobile = "";
                    }

                    if (c.has("aboutme")) {
                        if (!c.isNull("aboutme"))
                            aboutme = c.getString("aboutme");
                        else
                            aboutme = "";
                    } else {
                        aboutme = "";
                    }

                    if (c.has("Country")) {
                        if (!c.isNull("Country"))
                            Country = c.getString("Country");
                        else
                            Country = "";
                    } else {
                        Country = "";
                    }

                    if (c.has("Citizenship")) {
                        if (!c.isNull("Citizenship"))
                            Citizenship = c.getString("Citizenship");
                        else
                            Citizenship = "";
                    } else {
                        Citizenship = "";
                    }

                    if (c.has("postedby")) {
                        if (!c.isNull("postedby"))
                            postedby = c.getString("postedby");
                        else
                            postedby = "";
                    } else {
                        postedby = "";
                    }

                    if (c.has("photo")) {
                        if (!c.isNull("photo"))
                            photo = c.getString("photo");
                        else
                            photo = "";
                    } else {
                        photo = "";
                    }

                    if (c.has("photo1")) {
                        if (!c.isNull("photo1"))
                            photo1 = c.getString("photo1");
                        else
                            photo1 = "";
                    } else {
                        photo1 = "";
                    }
                    if (c.has("photo2")) {
                        if (!c.isNull("photo2"))
                            photo2 = c.getString("photo2");
                        else
                            photo2 = "";
                    } else {
                        photo2 = "";
                    }

                    if (c.has("dob")) {
                        if (!c.isNull("dob"))
                            dob = c.getString("dob");
                        else
                            dob = "";
                    } else {
                        dob = "";
                    }

                    if (c.has("f2")) {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            // Same exact "0" to empty rule as heightNo.
                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else
                            f2 = "";
                    } else {
                        f2 = "";
                    }


                    if (c.has("f3")) {
                        if (!c.isNull("f3"))
                            f3 = c.getString("f3");
                        else
                            f3 = "";
                    } else {
                        f3 = "";
                    }

                    // smoke and drink fall back to No rather than empty, matching the submit
                    // defaults, so a submit without touching the radio groups posts the loaded
                    // value or No.
                    if (c.has("smoke")) {
                        if (!c.isNull("smoke"))
                            smoke = c.getString("smoke");
                        else
                            smoke = "No";
                    } else {
                        smoke = "No";
                    }

                    if (c.has("nri")) {
                        if (!c.isNull("nri"))
                            nri = c.getString("nri");
                        else
                            nri = "";
                    } else {
                        nri = "";
                    }

                    if (c.has("nadi")) {
                        if (!c.isNull("nadi"))
                            nadi = c.getString("nadi");
                        else
                            nadi = "";
                    } else {
                        nadi = "";
                    }


                    if (c.has("foodpref")) {
                        if (!c.isNull("foodpref"))
                            foodpref = c.getString("foodpref");
                        else
                            foodpref = "";
                    } else {
                        foodpref = "";
                    }

                    if (c.has("incomeno")) {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            // incomeno here and empid below use the same exact "0" to empty rule.
                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else
                            incomeno = "";
                    } else {
                        incomeno = "";
                    }

                    if (c.has("empid")) {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else
                            empid = "";
                    } else {
                        empid = "";
                    }


                    if (c.has("birthplace")) {
                        if (!c.isNull("birthplace"))
                            birthplace = c.getString("birthplace");
                        else
                            birthplace = "";
                    } else {
                        birthplace = "";
                    }

                    if (c.has("birthtime")) {
                        if (!c.isNull("birthtime"))
                            birthtime = c.getString("birthtime");
                        else
                            birthtime = "";
                    } else {
                        birthtime = "";
                    }


                    if (c.has("gan")) {
                        if (!c.isNull("gan"))
                            gan = c.getString("gan");
                        else
                            gan = "";
                    } else {
                        gan = "";
                    }

                    if (c.has("otherinterest")) {
                        if (!c.isNull("otherinterest"))
                            otherinterest = c.getString("otherinterest");
                        else
                            otherinterest = "";
                    } else {
                        otherinterest = "";
                    }

                    if (c.has("interests")) {
                        if (!c.isNull("interests"))
                            interests = c.getString("interests");
                        else
                            interests = "";
                    } else {
                        interests = "";
                    }

                    if (c.has("otherhobby")) {
                        if (!c.isNull("otherhobby"))
                            otherhobby = c.getString("otherhobby");
                        else
                            otherhobby = "";
                    } else {
                        otherhobby = "";
                    }

                    if (c.has("hobby")) {
                        if (!c.isNull("hobby"))
                            hobby = c.getString("hobby");
                        else
                            hobby = "";
                    } else {
                        hobby = "";
                    }

                    if (c.has("birthbaldasa")) {
                        if (!c.isNull("birthbaldasa"))
                            birthbaldasa = c.getString("birthbaldasa");
                        else
                            birthbaldasa = "";
                    } else {
                        birthbaldasa = "";
                    }

                    if (c.has("other_mtongue")) {
                        if (!c.isNull("other_mtongue"))
                            other_mtongue = c.getString("other_mtongue");
                        else
                            other_mtongue = "";
                    } else {
                        other_mtongue = "";
                    }

                    if (c.has("paada")) {
                        if (!c.isNull("paada"))
                            paada = c.getString("paada");
                        else
                            paada = "";
                    } else {
                        paada = "";
                    }
                    // drink replaces its initial No with the server's value, or with No again when
                    // the key is absent or null.
                    if (c.has("drink")) {
                        if (!c.isNull("drink"))
                            drink = c.getString("drink");
                        else
                            drink = "No";
                    } else {
                        drink = "No";
                    }

                    if (c.has("lastlogin")) {
                        if (!c.isNull("lastlogin"))
                            lastlogin = c.getString("lastlogin");
                        else
                            lastlogin = "";
                    } else {
                        lastlogin = "";
                    }
                    if (c.has("membertype")) {
                        if (!c.isNull("membertype"))
                            membertype = c.getString("membertype");
                        else
                            membertype = "";
                    } else {
                        membertype = "";
                    }
                    if (c.has("dop")) {
                        if (!c.isNull("dop"))
                            dop = c.getString("dop");
                        else
                            dop = "";
                    } else {
                        dop = "";
                    }
                    if (c.has("rstatus")) {
                        if (!c.isNull("rstatus"))
                            rstatus = c.getString("rstatus");
                        else
                            rstatus = "";
                    } else {
                        rstatus = "";
                    }
                }


            } catch (Exception e) {
                // Failures are only printed; fields keep whatever was assigned before the
                // exception, and onPostExecute still runs to close the dialog.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The NewApi suppression covers the isDestroyed call below.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity was destroyed during the download, onDestroy has already closed the
            // dialog, so nothing more is done.
            if (LifestyleDetailActivity05.this.isDestroyed()) {
                return;
            }
            // None of the loaded values are drawn on screen; they stay in the fields for
            // CreateUpdateProfile, and the pickers keep their own text.
            dismissProgressDialog();
        }
    }


    /**
     * Posts the profile, with the lifestyle values just read from the form, to the update
     * endpoint, then reads a message string from the JSON reply.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the shared progress dialog; if Profile_View already created it, the same instance
         * is shown again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Each field is sent, trimmed, as a form pair whose key the server reads. Each
                // value is dereferenced with toString, so a field still null, for example because
                // the download never set it, throws here and the catch skips the request entirely.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // uniqID here is the value Profile_View took from the response, not the preference
                // value read in onCreate.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                params.add(new BasicNameValuePair("name", name.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                // religion is sent from sub_Caste, matching how Profile_View loaded it.
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                params.add(new BasicNameValuePair("height", height.toString().trim()));
                params.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));
                // wt, bodytype, complexion, bloodgroup and foodpref carry the picker text copied
                // in by the submit button, for example "72 Kg" for wt.
                params.add(new BasicNameValuePair("wt", wt.toString().trim()));
                params.add(new BasicNameValuePair("bodytype", bodytype.toString().trim()));
                params.add(new BasicNameValuePair("complexion", complexion.toString().trim()));
                params.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));
                params.add(new BasicNameValuePair("bloodgroup", bloodgroup.toString().trim()));
                params.add(new BasicNameValuePair("qualification", qualification.toString().trim()));
                params.add(new BasicNameValuePair("qdetail", qdetail.toString().trim()));
                params.add(new BasicNameValuePair("occupation", occupation.toString().trim()));
                params.add(new BasicNameValuePair("occudetail", occudetail.toString().trim()));
                params.add(new BasicNameValuePair("income", income.toString().trim()));
                params.add(new BasicNameValuePair("phone", phone.toString().trim()));
                params.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                // caste is sent from sub_Sect, matching how Profile_View loaded it.
                params.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                params.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                params.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                params.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                params.add(new BasicNameValuePair("star", star.toString().trim()));
                params.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                params.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                params.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                params.add(new BasicNameValuePair("state1", state1.toString().trim()));
                params.add(new BasicNameValuePair("city", city.toString().trim()));
                params.add(new BasicNameValuePair("address", address.toString().trim()));
                params.add(new BasicNameValuePair("mobile", mobile.toString().trim()));
                params.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                params.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                params.add(new BasicNameValuePair("dob", dob.toString().trim()));
                params.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                params.add(new BasicNameValuePair("Country", Country.toString().trim()));
                params.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                params.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                params.add(new BasicNameValuePair("empid", empid.toString().trim()));
                params.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));
                params.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                params.add(new BasicNameValuePair("gan", gan.toString().trim()));
                params.add(new BasicNameValuePair("nadi", nadi.toString().trim()));
                params.add(new BasicNameValuePair("nri", nri.toString().trim()));
                // smoke and drink hold a radio button label, the loaded value or No.
                params.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                params.add(new BasicNameValuePair("drink", drink.toString().trim()));
                params.add(new BasicNameValuePair("paada", paada.toString().trim()));
                params.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                params.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                params.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                params.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                params.add(new BasicNameValuePair("interests", interests.toString().trim()));
                params.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                params.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));
                // The request goes through JSONParser as a POST with the pairs above, and its
                // return value is treated as the parsed JSON reply.
                JSONObject jsonObj = jsonParserc.makeHttpRequest("https://www.profiles-service.example/json/pages/editmemusedata.php",
                        "POST", params);

                Log.d("Create Response", jsonObj.toString());
                if (jsonObj != null) {
                    // message is set only when the reply has the key: JSON null becomes an empty
                    // string, and a missing key leaves the previous value in place.
                    if (jsonObj.has("message")) {
                        if (!jsonObj.isNull("message"))
                            message = jsonObj.getString("message");
                        else
                            message = "";
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // On any failure the message field is not changed, so onPostExecute decides from
                // its earlier value.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The NewApi suppression again covers isDestroyed.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops before touching any dialog if the activity is gone, since a bottom sheet needs
            // a live activity to show in.
            if (LifestyleDetailActivity05.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Any non-empty message, whatever its text, is taken as the cue to show the
            // confirmation; with an empty or null message the progress dialog closes and the user
            // stays on the form with no notice.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(LifestyleDetailActivity05.this);
                dialog.setContentView(R.layout.bottomdialogbox);//set the view for the dialog
                dialog.setCancelable(true);
                TextView txt_messges = dialog.findViewById(R.id.txt_messges);
                // The sheet shows a fixed string resource, not the server's message text.
                txt_messges.setText(getResources().getString(R.string.hint_persnalUpdate3));
                CardView declineButton = dialog.findViewById(R.id.declineButton);
                // The card is the only way forward: it opens AstrologicalDetails06 and finishes
                // this screen, so Back from there does not return here. Since the sheet is
                // cancelable, dismissing it any other way leaves the user on this form.
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent I = new Intent(LifestyleDetailActivity05.this, AstrologicalDetails06.class);
                        startActivity(I);
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }
}
