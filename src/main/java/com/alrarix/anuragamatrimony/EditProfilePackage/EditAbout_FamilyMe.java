/*
 * Lets a signed-in member edit two free-text descriptions, one about their family and one about
 * themselves, and save each back to the server. On creation it reads the stored member key and, if
 * it is present, chains two background fetches: family details first, then the full profile
 * record. Each fetch copies every listed JSON key into an activity field, turning absent or null
 * values into empty strings or a few fixed defaults. Saving either description posts that
 * section's whole cached record, with only the edited description taken from its text box, so the
 * fetched values make up the rest of the form. One shared progress dialog stays up from the start
 * of the first fetch to the end of the second. After a save that returns a message, a bottom sheet
 * with a button leads back to the profile edit page.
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
 * Activity whose fields act as the shared store between its four inner tasks: Profile_View fills
 * the family fields, Profile_View1 fills the profile fields, and the two save tasks read those
 * same fields to build their POST bodies. Every task runs its network work off the main thread and
 * touches views only in onPreExecute or onPostExecute.
 */
public class EditAbout_FamilyMe extends AppCompatActivity {
    /**
     * button_aboutme saves the family description and button_familyUS saves the about-me text; the
     * click listeners in onCreate set this pairing.
     */
    private TextView button_aboutme, button_familyUS;
    /**
     * One parser instance is reused by both save tasks for their form-encoded POST requests.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Preferences file "LoginDetails", which holds the member key read in onCreate.
     */
    SharedPreferences pref;
    /**
     * Created lazily by showProgressDialog and then reused, so every task shows and dismisses the
     * same dialog instance.
     */
    private ProgressDialog pDialog;
    private Snackbar snackbar;

    /**
     * Member key. It starts as the stored preference value, and each fetch URL-encodes it in place
     * before building its query. Profile_View1 then replaces it with the uniqID from the profile
     * response, or with "" if that key is absent or null. Both save tasks send its current value.
     */
    private String uniqID = "";
    /**
     * The profile fields from here to photo2 are set only by Profile_View1 and stay null until
     * that task has parsed a response. CreateUpdateProfile sends them back as they were fetched.
     */
    private String emailID;
    private String name;
    private String age;
    private String sex;
    /**
     * Holds the response key "religion", and CreateUpdateProfile posts it under "religion" again.
     */
    private String sub_Caste;
    private String mstatus;
    private String child;
    private String childLiving;
    private String employedin;
    private String height;
    /**
     * Height as a number. A fetched "0" is stored as "" so that it is posted back empty.
     */
    private String heightNo;
    private String wt;
    private String bodytype;
    private String complexion;
    private String specialcase;
    private String bloodgroup;
    private String qualification;
    private String qdetail;
    private String occupation;
    private String occudetail;
    private String income;
    private String mtongue;
    private String phone;
    private String pincode;
    /**
     * Holds the response key "caste", and CreateUpdateProfile posts it under "caste" again.
     */
    private String sub_Sect;
    private String subcaste;
    private String gotra;
    private String star;
    private String rasi;
    private String horoscope;
    private String manglik;
    private String state1;
    private String city;
    private String address;
    private String mobile;
    private String postedby;
    private String dob;
    private String Citizenship;
    private String Country;
    private String foodpref;
    private String incomeno;
    private String empid;
    private String birthplace;
    private String birthtime;
    private String gan;
    private String nadi;
    private String nri;
    private String smoke;
    private String drink;
    private String paada;
    private String other_mtongue;
    private String birthbaldasa;
    private String hobby;
    private String otherhobby;
    private String interests;
    private String otherinterest;
    private String lastlogin;
    private String membertype;
    private String dop;
    private String rstatus;
    private String userdataID;
    private String photo , photo1, photo2;

    /**
     * txt_family shows and edits the family description; txtInterest shows and edits the about-me
     * text read by CreateUpdateProfile.
     */
    private EditText txt_family, txtInterest;
    /**
     * Family fields start as "" rather than null. If the family response holds an empty array,
     * they stay "" and the trim calls in CreateUpdateFamilyDetails still succeed.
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
    /**
     * Family description. Profile_View fills it from the server, and the save click replaces it
     * with the trimmed text of txt_family just before posting.
     */
    private String aboutf = "";
    /**
     * About-me text. It has no initial value, so it stays null until Profile_View1 sets it or the
     * save click copies txtInterest into it.
     */
    private String aboutme;
    /**
     * Filled by Profile_View1, where a fetched f2 of "0" becomes "". Neither field is included in
     * the profile POST.
     */
    private String f2, f3;
    private String cperson = "";
    /**
     * A non-empty familyId is what makes Profile_View's onPostExecute put the fetched family
     * description into txt_family or show the placeholder hint.
     */
    private String familyId = "";
    /**
     * Becomes true only when Profile_View has parsed the whole family response without an
     * exception. The family save button refuses to post while it is false, because the posted
     * values would be the initial empty strings rather than the stored ones.
     */
    private boolean familyLoaded = false;

    SharedPreferences.Editor editor;
    /**
     * Server reply text shared by both save tasks. It is set from the response's "message" key: a
     * JSON null becomes "", and an absent key leaves the value from any earlier save in place.
     */
    private String message;
    private String message1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editaboutfamilyme);

        txt_family = (EditText) findViewById(R.id.txt_family);
        txtInterest = (EditText) findViewById(R.id.txtInterest);

        button_aboutme = (TextView) findViewById(R.id.button_aboutme);
        button_familyUS = (TextView) findViewById(R.id.button_familyUS);

        // Mode 0 is Context.MODE_PRIVATE, so only this app reads these preferences.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();

        // Returns null when no key was ever stored, which the next check treats the same as an
        // empty key.
        uniqID = pref.getString("uniq_ID", null);
        // Loading starts only with a usable key, and Profile_View then starts Profile_View1
        // itself. Without a key the screen closes through the normal back handling and nothing is
        // fetched.
        if (null != uniqID && !uniqID.isEmpty()) {
            new Profile_View().execute();
        } else {
            onBackPressed();
        }

        button_aboutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the family save until Profile_View has succeeded. A failed or unfinished
                // fetch shows a long snackbar and returns before any request is built.
                if (!familyLoaded) {
                    snackbar = Snackbar.make(view, "Could not load family details. Please try again later..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                }
                // Only the description comes from the text box. Every other family field is posted
                // exactly as Profile_View fetched it, so this screen cannot change them.
                aboutf = txt_family.getText().toString().trim();
                // A new task instance is created on each click, because an AsyncTask can be
                // executed only once.
                new CreateUpdateFamilyDetails().execute();
            }
        });

        button_familyUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No load check is made here. CreateUpdateProfile calls trim on each profile
                // field, so it depends on Profile_View1 having set them. If one is still null, the
                // exception is caught and logged inside that task, and the bottom sheet appears
                // only if message holds a non-empty value from before.
                aboutme = txtInterest.getText().toString().trim();
                new CreateUpdateProfile().execute();
            }
        });

    }

    /**
     * Builds the dialog once with a fixed message and no cancel option, so the back key cannot
     * dismiss it while a task runs; later calls only show it again.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        // Called from the onPreExecute of Profile_View and of both save tasks, always on the main
        // thread.
        pDialog.show();
    }

    /**
     * The guard makes extra calls harmless. For example, if a task's onPostExecute runs after
     * onDestroy has already dismissed the dialog, isShowing is false and nothing happens.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window when the activity goes away mid-load.
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Async task class to get json by making HTTP call
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the shared dialog. Profile_View1 has no onPreExecute of its own, so this dialog
         * stays up across both fetches until Profile_View1 dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Fetches the family record for uniqID and copies each known key into its field. Any
         * exception, including a null or non-JSON reply or a missing "FamilyDetails" array, jumps
         * to the catch and leaves familyLoaded false.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();

                // Replaces the field itself with its encoded form, not a local copy, so later
                // users of uniqID see the encoded string until Profile_View1 overwrites it.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response

                String jsonStr = sh.makeServiceCall("https://www.profile-portal.example/json/pages/familydetails.php?uniqID=" + uniqID);

                // The response is logged before parsing. A null reply makes this call throw, and
                // the catch below handles it like any other failure.
                Log.d("Create Response", jsonStr.toString());

                // Throws if the reply is not a JSON object, which again leaves familyLoaded false.
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("FamilyDetails");

                // looping through all entries
                for (int i = 0; i < contacts.length(); i++) {
                    // Each array entry overwrites the same fields, so with several entries the
                    // last one wins. With none, the fields keep their initial "" and familyLoaded
                    // still becomes true.
                    JSONObject c = contacts.getJSONObject(i);

                    // Every key is read the same way: has() false or isNull() true gives "",
                    // otherwise getString is used. For example, {"familyId": null} and a reply
                    // with no familyId key both leave familyId as "", while {"familyId": 12} gives
                    // "12".
                    if (c.has("familyId")) {
                        if(!c.isNull("familyId")) {
                            familyId = c.getString("familyId");
                        } else{
                            familyId = "";
                        }
                    } else{
                        familyId = "";
                    }

                    // Read with the same absent-or-null rule and posted back unchanged by
                    // CreateUpdateFamilyDetails.
                    if (c.has("familyValues")) {
                        if(!c.isNull("familyValues")) {
                            familyValues = c.getString("familyValues");
                        } else{
                            familyValues = "";
                        }
                    } else{
                        familyValues = "";
                    }

                    if (c.has("familyStatus")) {
                        if(!c.isNull("familyStatus")) {
                            familyStatus = c.getString("familyStatus");
                        } else{
                            familyStatus = "";
                        }
                    } else{
                        familyStatus = "";
                    }

                    // Father fields (fName, fAlive, fOccupation) and the mother fields after them
                    // are only cached here for the POST; nothing on this screen shows them.
                    if (c.has("fName")) {
                        if(!c.isNull("fName")) {
                            fName = c.getString("fName");
                        } else{
                            fName = "";
                        }
                    } else{
                        fName = "";
                    }

                    if (c.has("fAlive")) {
                        if(!c.isNull("fAlive")) {
                            fAlive = c.getString("fAlive");
                        } else{
                            fAlive = "";
                        }
                    } else{
                        fAlive = "";
                    }

                    if (c.has("fOccupation")) {
                        if(!c.isNull("fOccupation")) {
                            fOccupation = c.getString("fOccupation");
                        } else{
                            fOccupation = "";
                        }
                    } else{
                        fOccupation = "";
                    }

                    if (c.has("mName")) {
                        if(!c.isNull("mName")) {
                            mName = c.getString("mName");
                        } else{
                            mName = "";
                        }
                    } else{
                        mName = "";
                    }
                    if (c.has("mAlive")) {
                        if(!c.isNull("mAlive")) {
                            mAlive = c.getString("mAlive");
                        } else{
                            mAlive = "";
                        }
                    } else{
                        mAlive = "";
                    }
                    if (c.has("mOccupation")) {
                        if(!c.isNull("mOccupation")) {
                            mOccupation = c.getString("mOccupation");
                        } else{
                            mOccupation = "";
                        }
                    } else{
                        mOccupation = "";
                    }

                    // The key order here does not matter to the save, which builds its parameters
                    // by name.
                    if (c.has("bMarried")) {
                        if(!c.isNull("bMarried")) {
                            bMarried = c.getString("bMarried");
                        } else{
                            bMarried = "";
                        }
                    } else{
                        bMarried = "";
                    }

                    if (c.has("bElder")) {
                        if(!c.isNull("bElder")) {
                            bElder = c.getString("bElder");
                        } else{
                            bElder = "";
                        }
                    } else{
                        bElder = "";
                    }

                    if (c.has("bYounger")) {
                        if(!c.isNull("bYounger")) {
                            bYounger = c.getString("bYounger");
                        } else{
                            bYounger = "";
                        }
                    } else{
                        bYounger = "";
                    }

                    if (c.has("sElder")) {
                        if(!c.isNull("sElder")) {
                            sElder = c.getString("sElder");
                        } else{
                            sElder = "";
                        }
                    } else{
                        sElder = "";
                    }

                    if (c.has("sYounger")) {
                        if(!c.isNull("sYounger")) {
                            sYounger = c.getString("sYounger");
                        } else{
                            sYounger = "";
                        }
                    } else{
                        sYounger = "";
                    }

                    if (c.has("sMarried")) {
                        if(!c.isNull("sMarried")) {
                            sMarried = c.getString("sMarried");
                        } else{
                            sMarried = "";
                        }
                    } else{
                        sMarried = "";
                    }

                    // Cached with the same rule and posted back unchanged.
                    if (c.has("familyType")) {
                        if(!c.isNull("familyType")) {
                            familyType = c.getString("familyType");
                        } else{
                            familyType = "";
                        }
                    } else{
                        familyType = "";
                    }

                    if (c.has("ancestralOrigin")) {
                        if(!c.isNull("ancestralOrigin")) {
                            ancestralOrigin = c.getString("ancestralOrigin");
                        } else{
                            ancestralOrigin = "";
                        }
                    } else{
                        ancestralOrigin = "";
                    }

                    // The server copy of the family description. onPostExecute shows it, and the
                    // save click overwrites it with the edited text.
                    if (c.has("aboutf")) {
                        if(!c.isNull("aboutf")) {
                            aboutf = c.getString("aboutf");
                        } else{
                            aboutf = "";
                        }
                    } else{
                        aboutf = "";
                    }

                    // Read with the same rule. It is the last family field and is sent last by
                    // CreateUpdateFamilyDetails.
                    if (c.has("cperson")) {
                        if(!c.isNull("cperson")) {
                            cperson = c.getString("cperson");
                        } else{
                            cperson = "";
                        }
                    } else{
                        cperson = "";
                    }
                }
                // Runs only when every step above succeeded, which is the condition the family
                // save button checks.
                familyLoaded = true;
            } catch (final Exception e) {
                // The error is only printed. onPostExecute still runs, so Profile_View1 starts
                // even after a failed family fetch.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed is not used here, but the same annotation appears on each task's
         * onPostExecute.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Starts the profile fetch before filling txt_family. Both happen on the main thread,
            // so the order only affects which work is queued first.
            super.onPostExecute(result);
            //Execute Another Async
            new Profile_View1().execute();

            /**
             * Show the family description
             * */
            if (null != familyId && !familyId.isEmpty()) {
                // Runs only for a family record with an id. When familyId is empty, txt_family is
                // left untouched and no placeholder hint appears.
                if (null != aboutf && !aboutf.isEmpty()) {
                    txt_family.setText(aboutf);
                } else {
                    // An empty saved description shows a placeholder hint in a different colour;
                    // the field itself stays empty.
                    txt_family.setHint(getResources().getString(R.string.hint_notfill));
                    txt_family.setHintTextColor(getResources().getColor(R.color.colormenu));
                }
            }

        }
    }


    /**
     * Async task class to get json by making HTTP call
     */
    private class Profile_View1 extends AsyncTask<Void, Void, Void> {

        /**
         * Fetches the full profile record and copies its keys into the profile fields. Failures
         * are caught and printed, and onPostExecute still runs and dismisses the dialog.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();

                // Encodes whatever uniqID currently holds, which Profile_View has already encoded
                // in place.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response

                String jsonStr = sh.makeServiceCall("https://www.profile-portal.example/json/pages/profile.php?uniqID=" + uniqID);

                // As in Profile_View, a null reply throws here and is handled by the catch below.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("Details");

                // looping through all entries
                for (int i = 0; i < contacts.length(); i++) {
                    // As with the family data, the last entry in the array wins.
                    JSONObject c = contacts.getJSONObject(i);

                    // Same absent-or-null rule as the family fields: either case becomes "".
                    if (c.has("userdataID")) {
                        if(!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else{
                            userdataID = "";
                        }
                    } else{
                        userdataID = "";
                    }

                    // Replaces the member key with the server's value. From here on, both save
                    // tasks send this value instead of the one read from preferences. An absent or
                    // null key leaves uniqID as "", which also makes the about-me check in
                    // onPostExecute fail.
                    if (c.has("uniqID")) {
                        if(!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else{
                            uniqID = "";
                        }
                    } else{
                        uniqID = "";
                    }

                    if (c.has("emailID")) {
                        if(!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else{
                            emailID = "";
                        }
                    } else{
                        emailID = "";
                    }

                    if (c.has("name")) {
                        if(!c.isNull("name")) {
                            name = c.getString("name");
                        } else{
                            name = "";
                        }
                    } else{
                        name = "";
                    }

                    if (c.has("age")) {
                        if(!c.isNull("age")) {
                            age = c.getString("age");
                        } else{
                            age = "";
                        }
                    } else{
                        age = "";
                    }
                    if (c.has("sex")) {
                        if(!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else{
                            sex = "";
                        }
                    } else{
                        sex = "";
                    }

                    // The "religion" key is stored in sub_Caste.
                    if (c.has("religion")) {
                        if(!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else{
                            sub_Caste = "";
                        }
                    } else{
                        sub_Caste = "";
                    }

                    if (c.has("mstatus")) {
                        if(!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else{
                            mstatus = "";
                        }
                    } else{
                        mstatus = "";
                    }

                    if (c.has("child")) {
                        if(!c.isNull("child")) {
                            child = c.getString("child");
                        } else{
                            child = "";
                        }
                    } else{
                        child = "";
                    }

                    if (c.has("childLiving")) {
                        if(!c.isNull("childLiving")) {
                            childLiving = c.getString("childLiving");
                        } else{
                            childLiving = "";
                        }
                    } else{
                        childLiving = "";
                    }

                    if (c.has("employedin")) {
                        if(!c.isNull("employedin")) {
                            employedin = c.getString("employedin");
                        } else{
                            employedin = "";
                        }
                    } else{
                        employedin = "";
                    }

                    if (c.has("height")) {
                        if(!c.isNull("height")) {
                            height = c.getString("height");
                        } else{
                            height = "";
                        }
                    } else{
                        height = "";
                    }
                    // Besides null or absent, a literal "0" also becomes "". For example, "0"
                    // becomes "" and "165" stays "165".
                    if (c.has("heightNo")) {
                        if(!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else{
                            heightNo = "";
                        }
                    } else{
                        heightNo = "";
                    }
                    if (c.has("wt")) {
                        if(!c.isNull("wt")) {
                            wt = c.getString("wt");
                        } else{
                            wt = "";
                        }
                    } else{
                        wt = "";
                    }

                    if (c.has("bodytype")) {
                        if(!c.isNull("bodytype")) {
                            bodytype = c.getString("bodytype");
                        } else{
                            bodytype = "";
                        }
                    } else{
                        bodytype = "";
                    }

                    if (c.has("complexion")) {
                        if(!c.isNull("complexion")) {
                            complexion = c.getString("complexion");
                        } else{
                            complexion = "";
                        }
                    } else{
                        complexion = "";
                    }

                    if (c.has("specialcase")) {
                        if(!c.isNull("specialcase")) {
                            specialcase = c.getString("specialcase");
                        } else{
                            specialcase = "";
                        }
                    } else{
                        specialcase = "";
                    }

                    if (c.has("bloodgroup")) {
                        if(!c.isNull("bloodgroup")) {
                            bloodgroup = c.getString("bloodgroup");
                        } else{
                            bloodgroup = "";
                        }
                    } else{
                        bloodgroup = "";
                    }

                    if (c.has("qualification")) {
                        if(!c.isNull("qualification")) {
                            qualification = c.getString("qualification");
                        } else{
                            qualification = "";
                        }
                    } else{
                        qualification = "";
                    }

                    if (c.has("qdetail")) {
                        if(!c.isNull("qdetail")) {
                            qdetail = c.getString("qdetail");
                        } else{
                            qdetail = "";
                        }
                    } else{
                        qdetail = "";
                    }

                    if (c.has("occupation")) {
                        if(!c.isNull("occupation")) {
                            occupation = c.getString("occupation");
                        } else{
                            occupation = "";
                        }
                    } else{
                        occupation = "";
                    }

                    if (c.has("occudetail")) {
                        if(!c.isNull("occudetail")) {
                            occudetail = c.getString("occudetail");
                        } else{
                            occudetail = "";
                        }
                    } else{
                        occudetail = "";
                    }

                    if (c.has("income")) {
                        if(!c.isNull("income")) {
                            income = c.getString("income");
                        } else{
                            income = "";
                        }
                    } else{
                        income = "";
                    }

                    // Unlike most fields, a missing or null mother tongue defaults to "Hindi"
                    // rather than "", and that default is what the profile save posts.
                    if (c.has("mtongue")) {
                        if(!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else{
                            mtongue = "Hindi";
                        }
                    } else{
                        mtongue = "Hindi";
                    }

                    // The "caste" key is stored in sub_Sect.
                    if (c.has("caste")) {
                        if(!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else{
                            sub_Sect = "";
                        }
                    } else{
                        sub_Sect = "";
                    }

                    // A literal "0" pincode becomes "" as well, the same as heightNo.
                    if (c.has("pincode")) {
                        if(!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else{
                            pincode = "";
                        }
                    } else{
                        pincode = "";
                    }

                    if (c.has("phone")) {
                        if(!c.isNull("phone")) {
                            phone = c.getString("phone");
                        } else{
                            phone = "";
                        }
                    } else{
                        phone = "";
                    }

                    if (c.has("subcaste")) {
                        if(!c.isNull("subcaste")) {
                            subcaste = c.getString("subcaste");
                        } else{
                            subcaste = "";
                        }
                    } else{
                        subcaste = "";
                    }

                    if (c.has("gotra")) {
                        if(!c.isNull("gotra")) {
                            gotra = c.getString("gotra");
                        } else{
                            gotra = "";
                        }
                    } else{
                        gotra = "";
                    }

                    if (c.has("star")) {
                        if(!c.isNull("star")) {
                            star = c.getString("star");
                        } else{
                            star = "";
                        }
                    } else{
                        star = "";
                    }

                    if (c.has("rasi")) {
                        if(!c.isNull("rasi")) {
                            rasi = c.getString("rasi");
                        } else{
                            rasi = "";
                        }
                    } else{
                        rasi = "";
                    }

                    if (c.has("horoscope")) {
                        if(!c.isNull("horoscope")) {
                            horoscope = c.getString("horoscope");
                        } else{
                            horoscope = "";
                        }
                    } else{
                        horoscope = "";
                    }

                    if (c.has("manglik")) {
                        if(!c.isNull("manglik")) {
                            manglik = c.getString("manglik");
                        } else{
                            manglik = "";
                        }
                    } else{
                        manglik = "";
                    }

                    if (c.has("state1")) {
                        if(!c.isNull("state1")) {
                            state1 = c.getString("state1");
                        } else{
                            state1 = "";
                        }
                    } else{
                        state1 = "";
                    }

                    if (c.has("city")) {
                        if(!c.isNull("city")) {
                            city = c.getString("city");
                        } else{
                            city = "";
                        }
                    } else{
                        city = "";
                    }

                    if (c.has("address")) {
                        if(!c.isNull("address")) {
                            address = c.getString("address");
                        } else{
                            address = "";
                        }
                    } else{
                        address = "";
                    }

                    if (c.has("mobile")) {
                        if(!c.isNull("mobile")) {
                            mobile = c.getString("mobile");
                        } else{
                            mobile = "";
                        }
                    } else{
                        mobile = "";
                    }


                    // The saved about-me text, which onPostExecute copies into txtInterest when it
                    // is non-empty.
                    if (c.has("aboutme")) {
                        if(!c.isNull("aboutme")) {
                            aboutme = c.getString("aboutme");
                        } else{
                            aboutme = "";
                        }
                    } else{
                        aboutme = "";
                    }

                    if (c.has("Country")) {
                        if(!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else{
                            Country = "";
                        }
                    } else{
                        Country = "";
                    }

                    if (c.has("Citizenship")) {
                        if(!c.isNull("Citizenship")) {
                            Citizenship = c.getString("Citizenship");
                        } else{
                            Citizenship = "";
                        }
                    } else{
                        Citizenship = "";
                    }

                    if (c.has("postedby")) {
                        if(!c.isNull("postedby")) {
                            postedby = c.getString("postedby");
                        } else{
                            postedby = "";
                        }
                    } else{
                        postedby = "";
                    }

                    // Photo names are read with the same rule as the other fields.
                    if (c.has("photo")) {
                        if(!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else{
                            photo = "";
                        }
                    } else{
                        photo = "";
                    }

                    if (c.has("photo1")) {
                        if(!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else{
                            photo1 = "";
                        }
                    } else{
                        photo1 = "";
                    }

                    if (c.has("photo2")) {
                        if(!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else{
                            photo2 = "";
                        }
                    } else{
                        photo2 = "";
                    }

                    if (c.has("dob")) {
                        if(!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else{
                            dob = "";
                        }
                    } else{
                        dob = "";
                    }

                    // f2 also maps a literal "0" to "", while f3 takes no such step.
                    if (c.has("f2")) {
                        if(!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else{
                            f2 = "";
                        }
                    } else{
                        f2 = "";
                    }
                    if (c.has("f3")) {
                        if(!c.isNull("f3")) {
                            f3 = c.getString("f3");
                        } else{
                            f3 = "";
                        }
                    } else{
                        f3 = "";
                    }

                    // A missing or null smoke value defaults to "No" rather than "", the same as
                    // drink below.
                    if (c.has("smoke")) {
                        if(!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else{
                            smoke = "No";
                        }
                    } else{
                        smoke = "No";
                    }

                    if (c.has("nri")) {
                        if(!c.isNull("nri")) {
                            nri = c.getString("nri");
                        } else{
                            nri = "";
                        }
                    } else{
                        nri = "";
                    }

                    if (c.has("nadi")) {
                        if(!c.isNull("nadi")) {
                            nadi = c.getString("nadi");
                        } else{
                            nadi = "";
                        }
                    } else{
                        nadi = "";
                    }

                    if (c.has("foodpref")) {
                        if(!c.isNull("foodpref")) {
                            foodpref = c.getString("foodpref");
                        } else{
                            foodpref = "";
                        }
                    } else{
                        foodpref = "";
                    }

                    // Numeric income and empid both treat a literal "0" as empty, the same as
                    // heightNo and pincode.
                    if (c.has("incomeno")) {
                        if(!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else{
                            incomeno = "";
                        }
                    } else{
                        incomeno = "";
                    }
                    if (c.has("empid")) {
                        if(!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else{
                            empid = "";
                        }
                    } else{
                        empid = "";
                    }
                    if (c.has("birthplace")) {
                        if(!c.isNull("birthplace")) {
                            birthplace = c.getString("birthplace");
                        } else{
                            birthplace = "";
                        }
                    } else{
                        birthplace = "";
                    }
                    if (c.has("birthtime")) {
                        if(!c.isNull("birthtime")) {
                            birthtime = c.getString("birthtime");
                        } else{
                            birthtime = "";
                        }
                    } else{
                        birthtime = "";
                    }
                    if (c.has("gan")) {
                        if(!c.isNull("gan")) {
                            gan = c.getString("gan");
                        } else{
                            gan = "";
                        }
                    } else{
                        gan = "";
                    }
                    if (c.has("otherinterest")) {
                        if(!c.isNull("otherinterest")) {
                            otherinterest = c.getString("otherinterest");
                        } else{
                            otherinterest = "";
                        }
                    } else{
                        otherinterest = "";
                    }
                    if (c.has("interests")) {
                        if(!c.isNull("interests")) {
                            interests = c.getString("interests");
                        } else{
                            interests = "";
                        }
                    } else{
                        interests = "";
                    }
                    if (c.has("otherhobby")) {
                        if(!c.isNull("otherhobby")) {
                            otherhobby = c.getString("otherhobby");
                        } else{
                            otherhobby = "";
                        }
                    } else{
                        otherhobby = "";
                    }
                    if (c.has("hobby")) {
                        if(!c.isNull("hobby")) {
                            hobby = c.getString("hobby");
                        } else{
                            hobby = "";
                        }
                    } else{
                        hobby = "";
                    }
                    // The remaining keys use the plain absent-or-null-to-empty rule.
                    if (c.has("birthbaldasa")) {
                        if(!c.isNull("birthbaldasa")) {
                            birthbaldasa = c.getString("birthbaldasa");
                        } else{
                            birthbaldasa = "";
                        }
                    } else{
                        birthbaldasa = "";
                    }
                    if (c.has("other_mtongue")) {
                        if(!c.isNull("other_mtongue")) {
                            other_mtongue = c.getString("other_mtongue");
                        } else{
                            other_mtongue = "";
                        }
                    } else{
                        other_mtongue = "";
                    }
                    if (c.has("paada")) {
                        if(!c.isNull("paada")) {
                            paada = c.getString("paada");
                        } else{
                            paada = "";
                        }
                    } else{
                        paada = "";
                    }
                    // Defaults to "No", the same as smoke.
                    if (c.has("drink")) {
                        if(!c.isNull("drink")) {
                            drink = c.getString("drink");
                        } else{
                            drink = "No";
                        }
                    } else{
                        drink = "No";
                    }
                    if (c.has("lastlogin")) {
                        if(!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else{
                            lastlogin = "";
                        }
                    } else{
                        lastlogin = "";
                    }
                    if (c.has("membertype")) {
                        if(!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else{
                            membertype = "";
                        }
                    } else{
                        membertype = "";
                    }
                    if (c.has("dop")) {
                        if(!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else{
                            dop = "";
                        }
                    } else{
                        dop = "";
                    }
                    // The last profile field read. CreateUpdateProfile sends it as its final
                    // parameter.
                    if (c.has("rstatus")) {
                        if(!c.isNull("rstatus")) {
                            rstatus = c.getString("rstatus");
                        } else{
                            rstatus = "";
                        }
                    } else{
                        rstatus = "";
                    }
                }
            } catch (final Exception e) {
                // Fields assigned before the failure keep their new values, and the rest stay null
                // or keep older values.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the second fetch and closes the loading sequence that
            // Profile_View started.
            super.onPostExecute(result);

            // The activity may be gone by the time the fetch ends. Returning here skips every view
            // update; onDestroy has already dismissed the dialog.
            if(isDestroyed()){
                return;
            }
            // This is the only place the dialog from Profile_View is dismissed.
            dismissProgressDialog();
            /**
             * Show the about-me description
             * */
            try {
                // Checks that a profile was read: userdataID is non-null and the server-supplied
                // uniqID is non-empty.
                if (null != userdataID && !uniqID.isEmpty()) {

                    // An empty or null about-me leaves txtInterest as it is, with no placeholder
                    // hint, unlike the family box.
                    if (null != aboutme && !aboutme.isEmpty()) {
                        txtInterest.setText(aboutme);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the cached family record with the edited description and turns the reply's "message"
     * into a confirmation sheet.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the same shared dialog, which stays up until onPostExecute dismisses it.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<>();
                // Sends the server-assigned key if Profile_View1 has finished, otherwise the
                // URL-encoded preference value.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                // Every value except aboutf is the one Profile_View fetched, so the request
                // rewrites the whole family record with its stored contents.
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
                // The description set by the click listener from txt_family, which was already
                // trimmed there.
                params.add(new BasicNameValuePair("aboutf", aboutf.toString().trim()));
                params.add(new BasicNameValuePair("cperson", cperson.toString().trim()));

                // Making a request to url and receiving a response
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.profile-portal.example/json/pages/family.php", "POST", params);
                // Check log cat for JSON response
                Log.d("Create Response", json.toString());

                // A reply without a "message" key leaves message as it was.
                if (null != json) {
                    // Checking for message
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            // Any non-empty text counts as success in onPostExecute; the text
                            // itself is never shown.
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Network or parsing errors are printed only. If no earlier save set message, the
                // dialog closes with no feedback.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the request.
            super.onPostExecute(result);
            /**
             * Stop if the activity is gone
             */
            if (isDestroyed()) {
                return;
            }
            /**
             * Dismiss ProgressDialog if Showing
             */
            dismissProgressDialog();
            // Decides between the confirmation sheet and silence. For example, message "Updated"
            // shows the sheet, while "" or null only closes the progress dialog.
            if (null != message && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditAbout_FamilyMe.this);
                // The layout bottomdialogbox supplies the text view and the card button used
                // below.
                dialog.setContentView(R.layout.bottomdialogbox);
                // Closing the sheet by back or an outside tap leaves the user on this screen; only
                // the card button navigates away.
                dialog.setCancelable(true);

                TextView tvHeading = (TextView) dialog.findViewById(R.id.txt_messges);
                // A fixed success text replaces the server message.
                tvHeading.setText("Family Description Update Successfully ");

                // The declineButton card acts as the only way forward from the sheet.
                CardView cvDecline = (CardView) dialog.findViewById(R.id.declineButton);
                cvDecline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens the profile edit page and finishes this activity, so the back key
                        // does not return to this screen.
                        Intent intent = new Intent(EditAbout_FamilyMe.this, EditPageProfile.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            }
        }

    }

    /**
     * Posts the cached profile record with the edited about-me text and shows the same kind of
     * confirmation sheet as the family save.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the shared progress dialog.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<>();
                // Each parameter is a fetched profile field passed through trim. If any is still
                // null, the call throws, the catch logs it, and no request is sent.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                params.add(new BasicNameValuePair("name", name.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                // Sends the value cached in sub_Caste under "religion", mirroring how it was read.
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                params.add(new BasicNameValuePair("height", height.toString().trim()));
                // Sends "" for a height that was fetched as "0".
                params.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));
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
                // Sends "Hindi" if the fetch found no mother tongue.
                params.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                params.add(new BasicNameValuePair("phone", phone.toString().trim()));
                // Sends the value cached in sub_Sect under "caste".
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
                // The only value taken from the screen: txtInterest's trimmed text, set by the
                // click listener.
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
                // Sends "No" for smoke and drink when the fetch had none.
                params.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                params.add(new BasicNameValuePair("drink", drink.toString().trim()));
                params.add(new BasicNameValuePair("paada", paada.toString().trim()));
                params.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                params.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                params.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                params.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                params.add(new BasicNameValuePair("interests", interests.toString().trim()));
                params.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                // The last parameter. Photos, f2, f3, userdataID, lastlogin, membertype and dop
                // were fetched but are not sent.
                params.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));

                // Making a request to url and receiving a response
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.profile-portal.example/json/pages/editmemusedata.php", "POST", params);
                // Check log cat for JSON response
                Log.d("Create Response", json.toString());

                // As in the family save, an absent "message" key keeps the previous value.
                if (null != json) {
                    // Checking for message
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Failures are printed only, and onPostExecute decides what to show from message
                // alone.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            /**
             * Stop if the activity is gone
             */
            if (isDestroyed()) {
                // Skips all dialogs when the activity is already destroyed.
                return;
            }
            /**
             * Dismiss ProgressDialog if Showing
             */
            dismissProgressDialog();
            // The same success rule as the family save: any non-empty message shows the sheet.
            if (null != message && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditAbout_FamilyMe.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView tvHeading = (TextView) dialog.findViewById(R.id.txt_messges);
                // A fixed success text for the about-me save; the server message is not shown.
                tvHeading.setText("About Myself Description Update Successfully ");

                CardView cvDecline = (CardView) dialog.findViewById(R.id.declineButton);
                cvDecline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the sheet before navigating.
                        dialog.dismiss();
                        // Builds the intent from the application context rather than the activity,
                        // unlike the family save.
                        Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                        startActivity(intent);
                        // Finishes this screen so the back key from the profile edit page skips
                        // it.
                        finish();
                    }
                });
                dialog.show();
            }
        }

    }
}
