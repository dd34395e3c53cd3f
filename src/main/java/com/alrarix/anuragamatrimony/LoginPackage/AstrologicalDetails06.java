/*
 * Collects a member's astrological details (birth time as hour, minute and AM/PM, place of birth,
 * gotra, star, rashi, paada and a horoscope choice) and saves them together with the rest of the
 * member's profile. When a member key is stored, startup runs two background chains.
 * Get_subCitizin loads gotra names and then starts Get_Statar for the rashi list. Profile_View
 * copies every profile value from the server into this activity's String fields. Picking a rashi
 * runs Get_Statar1, which refills the star list the star picker offers. On submit the form values
 * overwrite their profile fields and CreateUpdateProfile posts the whole set, so any field
 * Profile_View has not filled makes the save fail with a toast; a non-empty server message opens a
 * sheet that leads on to FamilyDetails07.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AstrologicalDetails06 extends AppCompatActivity {
    /**
     * Used only by CreateUpdateProfile to POST the parameter list and receive the reply as a
     * JSONObject.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Hold the chosen birth hour, minute and AM/PM in that order; each is filled from its own
     * search dialog and the three are joined into birthtime on submit.
     */
    private EditText AOTexDD, autoTexMM, autoTextYear;
    private EditText txtstar, txtmoonrashi, txtpaada,txtPlaceOfBirth;
    private AutoCompleteTextView txtGotra;
    /**
     * Preferences file LoginDetails; the only key read in this activity is uniq_ID.
     */
    SharedPreferences pref;
    /**
     * uniqID starts as the key from preferences. Profile_View replaces it first with its
     * URL-encoded form and then with the uniqID the server returns, and that last value is what
     * CreateUpdateProfile sends back.
     */
    private String uniqID, userdataID, other_mtongue;
    /**
     * Title of the rashi last picked in the moon-sign dialog; it is a field because Get_Statar1
     * reads it off the UI thread, and that task overwrites it with the URL-encoded form.
     */
    private String starString;
    /**
     * These profile fields and those declared below are filled by Profile_View from the server
     * reply and sent back by CreateUpdateProfile. A missing or JSON-null value becomes an empty
     * string, or a fixed default for a few fields, so once a profile entry has been read none of
     * them is null.
     */
    private String emailID, name, age, sex, sub_Caste, mstatus, child, childLiving, employedin, height;
    private String heightNo, wt, bodytype, complexion, bloodgroup, qualification, qdetail, occupation, occudetail, income, mtongue;
    /**
     * drink starts as No, so it has a value even if the profile never loads. birthplace, birthtime
     * and gotra here, and star, paada and rasi below, are replaced by form values on submit.
     */
    private String mobile, photo, phone, photo2, dob, birthplace, birthtime, gan, drink = "No", nadi, nri, smoke, lastlogin, membertype, gotra, sub_Sect;
    private String pincode, subcaste, star, paada, rasi, horoscope, manglik, state1, city, address;
    private String Citizenship, Country, aboutme, postedby, empid, foodpref, incomeno, photo1,f3,f2;
    private String rstatus, dop, otherinterest, interests, otherhobby, hobby;
    private String specialcase, birthbaldasa;
    /**
     * Text of the message key from the last save reply. A non-empty value is treated as success
     * and opens the confirmation sheet, and a reply without the key leaves the previous value in
     * place.
     */
    private String message;
    private Snackbar snackbar;
    private RadioGroup radioGroup;
    private TextView button_Astrological,txtskip;
    /**
     * A single progress dialog, created on first use and shared by Profile_View and
     * CreateUpdateProfile.
     */
    private ProgressDialog pDialog;
    SharedPreferences.Editor editor;
    /**
     * Get_subCitizin appends to both lists in the same step, so one index holds one gotra's id and
     * its name.
     */
    private ArrayList<String> gotraid = new ArrayList<String>();
    private ArrayList<String> gotragotra_name = new ArrayList<String>();
    /**
     * arr_starid holds the star names for the chosen rashi, filled by Get_Statar1 and cleared by
     * Get_Statar. arr_starname holds rashi names from Get_Statar. The star and moon-sign pickers
     * read these lists each time they open.
     */
    private ArrayList<String> arr_starid = new ArrayList<String>();
    private ArrayList<String> arr_starname = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_astrological_details05);
        pref = getSharedPreferences("LoginDetails", 0); // 0 - private mode
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // Without a stored member key there is no profile to load or save, so the screen backs
        // out. The view setup below still runs because this branch does not return.
        if (uniqID == null || uniqID.isEmpty()) {
            onBackPressed();
        } else {
            // The two tasks run independently: the gotra load chains into the rashi load, while
            // the profile load shows the progress dialog until it ends.
            new Get_subCitizin().execute();
            new Profile_View().execute();
        }
        button_Astrological = (TextView) findViewById(R.id.button_Astrological);
        AOTexDD = (EditText) findViewById(R.id.AOTexDD);
        autoTexMM = (EditText) findViewById(R.id.autoTexMM);
        autoTextYear = (EditText) findViewById(R.id.autoTextYear);
        txtstar = (EditText) findViewById(R.id.txtstar);
        txtmoonrashi = (EditText) findViewById(R.id.txtmoonrashi);
        txtpaada = (EditText) findViewById(R.id.txtpaada);
        txtPlaceOfBirth = (EditText) findViewById(R.id.txtPlaceOfBirth);
        txtGotra = (AutoCompleteTextView) findViewById(R.id.txtGotra);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Each picker builds a fresh list when clicked, so the dialog shows whatever its backing
        // list holds at that moment. Choosing an item copies its title into the field and closes
        // the dialog.
        AOTexDD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_hours), "Please enter ..", null, createHH(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                AOTexDD.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        autoTexMM.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_minute), "Please enter ..", null, createMM(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                autoTexMM.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        autoTextYear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_AMPM), "Please enter ..", null, createPNAN(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                autoTextYear.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The star list is empty until a rashi has been picked and its Get_Statar1 fetch has
        // finished, and Get_Statar clears it again when the rashi list reloads. Opening this
        // picker earlier shows no choices.
        txtstar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_Star), "Please enter ..", null, createStar(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                txtstar.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // Rashi names come from the server list in arr_starname. Choosing one also starts a star
        // fetch, so the star picker changes after every rashi choice.
        txtmoonrashi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_Rashi1), "Please enter ..", null, createMoon(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                // Read before the fetch starts, because Get_Statar1 builds its
                                // query from this field. An empty title starts no fetch and keeps
                                // the previous star list.
                                starString = item.getTitle();
                                // load the stars belonging to the chosen rashi
                                if (starString != null && !starString.isEmpty()) {
                                    new Get_Statar1().execute();
                                }
                                txtmoonrashi.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The adapter reads from the same list object that Get_subCitizin fills in the background.
        // Gotra suggestions therefore appear once that load has finished, and typing a name that
        // is not in the list is still accepted.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, gotragotra_name);
        txtGotra.setThreshold(1);  //will start working from first character
        txtGotra.setAdapter(adapter);
        // Paada choices come from a fixed resource array rather than the server, and the paada
        // field is not required on submit.
        txtpaada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimpleSearchDialogCompat mSearchDialogCompat = new SimpleSearchDialogCompat<>(AstrologicalDetails06.this,
                        getResources().getString(R.string.hint_Paada), "Please enter ..", null, createPaada(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                                txtpaada.setText(item.getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialogCompat.show();
                mSearchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // horoscope keeps the value Profile_View loaded until a button is checked. The stored
        // value is the checked button's trimmed label, and an id other than the three listed
        // leaves it unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton1:
                        RadioButton radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
                        horoscope = radioButton1.getText().toString().trim();
                        break;
                    case R.id.radioButton2:
                        RadioButton radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
                        horoscope = radioButton2.getText().toString().trim();
                        break;
                    case R.id.radioButton3:
                        RadioButton radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
                        horoscope = radioButton3.getText().toString().trim();
                        break;
                }
            }
        });
        // Validation stops at the first empty value and shows a snackbar for it, checking in this
        // order: hour, minute, AM/PM, place of birth, gotra, star, rashi. Paada and horoscope are
        // not checked.
        button_Astrological.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                String HHstr = AOTexDD.getText().toString().trim();
                String MMstr = autoTexMM.getText().toString().trim();
                String AMPMstr = autoTextYear.getText().toString().trim();
                // Form values are copied into the profile fields before validation, so they
                // replace what Profile_View loaded even when validation then fails on an earlier
                // check.
                star = txtstar.getText().toString().trim();
                rasi = txtmoonrashi.getText().toString().trim();
                paada = txtpaada.getText().toString().trim();
                birthplace = txtPlaceOfBirth.getText().toString().trim();
                gotra = txtGotra.getText().toString().trim();
                if (HHstr == null || HHstr.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese Select Hours..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else if (MMstr == null || MMstr.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese Select minute..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else if (AMPMstr == null || AMPMstr.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese Select AM/PM..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }else if (birthplace == null || birthplace.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese enter Place of Birth..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }else if (gotra == null || gotra.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese enter Gotra(m)..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }  else if (star == null || star.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese select Star..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else if (rasi == null || rasi.isEmpty()) {
                    snackbar = Snackbar.make(view, "Plese select Rashi / Moon sign..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }else {
                    // Joins the picks as hour, colon, minute, space, period. For example, hour 7,
                    // minute 05 and AM give 7:05 AM, though the exact text depends on the resource
                    // array entries.
                    birthtime = HHstr + ":" + MMstr + " " + AMPMstr;
                    // The save sends every profile field, so it depends on Profile_View having set
                    // the fields the form does not supply; a null one makes the task report a
                    // failed save.
                    new CreateUpdateProfile().execute();
                }
            }
        });
    }

    /**
     * Wraps each entry of the paada resource array in a SampleModel, keeping the array's order for
     * the search dialog.
     */
    private ArrayList<SampleModel> createPaada() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] Array = getResources().getStringArray(R.array.sp_paaada);
        for (int i = 0; i < Array.length; i++) {
            list.add(new SampleModel(Array[i]));
        }
        return list;
    }

    /**
     * Builds the moon-sign choices from arr_starname, in the order the server sent the rashis. The
     * list is empty until Get_Statar has run.
     */
    private ArrayList<SampleModel> createMoon() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i = 0; i < arr_starname.size(); i++) {
            list.add(new SampleModel(arr_starname.get(i)));
        }
        return list;
    }

    /**
     * Builds the star choices from arr_starid. After a Get_Statar1 fetch those names are already
     * deduplicated and sorted.
     */
    private ArrayList<SampleModel> createStar() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i = 0; i < arr_starid.size(); i++) {
            list.add(new SampleModel(arr_starid.get(i)));
        }
        return list;
    }

    private ArrayList<SampleModel> createMoon1() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i = 0; i < gotragotra_name.size(); i++) {
            list.add(new SampleModel(gotragotra_name.get(i)));
        }
        return list;
    }

    /**
     * createPNAN, createMM and createHH differ only in the resource array they wrap: AM/PM
     * choices, minutes and hours respectively.
     */
    private ArrayList<SampleModel> createPNAN() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] Array = getResources().getStringArray(R.array.sp_AMPM);
        for (int i = 0; i < Array.length; i++) {
            list.add(new SampleModel(Array[i]));
        }
        return list;
    }

    private ArrayList<SampleModel> createMM() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] Array = getResources().getStringArray(R.array.sp_MM);
        for (int i = 0; i < Array.length; i++) {
            list.add(new SampleModel(Array[i]));
        }
        return list;
    }

    private ArrayList<SampleModel> createHH() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String[] MyArray = getResources().getStringArray(R.array.sp_HH);
        for (int i = 0; i < MyArray.length; i++) {
            list.add(new SampleModel(MyArray[i]));
        }
        return list;
    }

    /**
     * Fetches the stars that belong to the rashi in starString and replaces the activity's star
     * list with them, without nulls or duplicates and in sorted order.
     */
    private class Get_Statar1 extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread, then copied into the activity's list in onPostExecute.
        private final ArrayList<String> arr_starid = new ArrayList<String>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                arr_starid.clear();
                starString.replace(" ", "%20");
                // URLEncoder escapes reserved characters and turns spaces into +, so a title such
                // as A B becomes A+B in the query. starString keeps this encoded form afterwards.
                starString = URLEncoder.encode(starString, "utf-8");

                String url = "https://www.wedding-portal.example/json/pages/star.php?rashi=" + starString;
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    // A parse failure, including a reply without a star array, is only logged.
                    // Entries added before the failure are kept, and onPostExecute still publishes
                    // them.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("star");
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        String star = "";
                        if (!c.isNull("star")) {
                            star = c.getString("star");
                        }
                        // up to eight comma-separated stars per entry; missing ones are added as null
                        StringTokenizer token = new StringTokenizer(star, ",");
                        // Tokens beyond the eighth are ignored. For example, star text A,B adds A
                        // and B followed by six nulls, and an empty or missing star value adds
                        // eight nulls.
                        String aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);
                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);

                        aska = null;
                        if (token.hasMoreTokens()) {
                            aska = token.nextToken();
                        }
                        arr_starid.add(aska);
                    }
                } catch (Exception e) {
                    // Only the stack trace is printed; the task still returns normally, so
                    // onPostExecute runs with whatever was collected.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Catches failures outside the parse step, such as encoding or the request itself.
                // Null is still returned, so onPostExecute replaces the star list with whatever
                // this task gathered, possibly nothing.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // drop nulls and duplicates, then sort
            arr_starid.removeAll(Collections.singleton(null));
            // For example, gathered entries B, A, null, B become A, B. The sort is natural String
            // order, which is case-sensitive.
            Set<String> set = new HashSet<String>(arr_starid);
            arr_starid.clear();
            arr_starid.addAll(set);
            Collections.sort(arr_starid);
            // The activity's list is cleared and refilled in one UI-thread step, so a star dialog
            // opened afterwards sees only this rashi's stars.
            AstrologicalDetails06.this.arr_starid.clear();
            AstrologicalDetails06.this.arr_starid.addAll(arr_starid);
        }
    }

    /**
     * Loads every rashi name into arr_starname and empties the star list. It changes the
     * activity's lists directly from the background thread and does nothing on completion.
     */
    private class Get_Statar extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                arr_starid.clear();
                arr_starname.clear();
                String url = "https://www.wedding-portal.example/json/pages/rashi.php";
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("rashi");
                    // A missing or JSON-null rashi is added as an empty string, so the moon-sign
                    // dialog can show a blank entry in that position.
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        String rashi = "";
                        if (!c.isNull("rashi")) {
                            rashi = c.getString("rashi");
                        }
                        arr_starname.add(rashi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads gotra ids and names into the two parallel lists, then starts the rashi load once this
     * request ends, whether or not it succeeded.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Both lists are cleared together so their indexes stay paired.
                gotraid.clear();
                gotragotra_name.clear();
                String url = "https://www.wedding-portal.example/json/pages/gotra.php";
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("gotra");
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // A missing or null id or name becomes an empty string. Both lists
                        // therefore grow by one for every entry, which keeps them the same length.
                        String id = "";
                        if (!c.isNull("id")) {
                            id = c.getString("id");
                        }
                        String gotra_name = "";
                        if (!c.isNull("gotra_name")) {
                            gotra_name = c.getString("gotra_name");
                        }
                        gotraid.add(id);
                        gotragotra_name.add(gotra_name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Starting Get_Statar here makes the two lookups run one after the other rather than
            // at the same time.
            new Get_Statar().execute();
        }
    }

    /**
     * Creates the dialog once and reuses it afterwards. The user cannot cancel it, so it stays on
     * screen until dismissProgressDialog is called.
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
     * Does nothing when no dialog exists or it is not showing, so either task and onDestroy may
     * call it in any order.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity is destroyed prevents a leaked-window error for a
        // dialog still on screen.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Intercepts the back key and shows a confirmation prompt instead of leaving. Returning true
     * consumes the key, so the default back handling does not run. Any other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            final Dialog dialog = new Dialog(AstrologicalDetails06.this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The prompt cannot be cancelled, so the user must choose one of its two views to
            // close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            // The view with id Settings confirms leaving: it opens DashboardActivity, and
            // finishAffinity closes this activity and the activities below it in the task.
            TextView pyes = (TextView) dialog.findViewById(R.id.Settings);
            pyes.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(i);
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            // The view with id ok only closes the prompt and keeps the user on this screen with
            // the entered values.
            TextView pno = (TextView) dialog.findViewById(R.id.ok);
            pno.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the member's full profile and stores each value in this activity's fields, so a later
     * save can send the complete record back.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * Set only by the background catch and read in onPostExecute, which runs after
         * doInBackground returns.
         */
        private boolean loadFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared progress dialog stays up until onPostExecute, blocking input while the
            // profile loads.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String url = "https://www.wedding-portal.example/json/pages/profile.php?uniqID=";
                HttpHandler sh = new HttpHandler();
                // The field itself is replaced by its encoded form, and the loop below then
                // overwrites it with the server's uniqID, or with an empty string if the reply has
                // none.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr = sh.makeServiceCall(url + uniqID);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray Details = jsonObj.getJSONArray("Details");
                // looping through all profile entries
                for (int i = 0; i < Details.length(); i++) {
                    // Every entry writes the same fields, so with several entries the last one
                    // wins. An empty Details array leaves the fields as they were, mostly null,
                    // which later makes a save fail.
                    JSONObject c = Details.getJSONObject(i);
                    // Every field follows one pattern: a missing key or JSON null gives an empty
                    // string, otherwise the value is read as text. The exceptions are a few
                    // defaults and zero-to-empty rules noted where they occur.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    // This replaces the encoded key, so CreateUpdateProfile sends the identifier
                    // exactly as the server returned it.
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
                    // The reply's religion value is kept in sub_Caste, and CreateUpdateProfile
                    // sends sub_Caste back under religion, so the value round-trips.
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
                            // A stored 0 is treated as no value, so heightNo of 0 becomes empty.
                            // pincode, f2, incomeno and empid below follow the same rule.
                            if (heightNo.equals("0")) {
                                heightNo = "";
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

                    // Language falls back to Hindi rather than empty when the key is missing or
                    // null, so the save always sends a language.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }

                    // The reply's caste value is kept in sub_Sect, and the save sends sub_Sect
                    // back under caste.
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
                            if (pincode.equals("0")) {
                                pincode = "";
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
                    // gotra, star, rasi, paada, birthplace and birthtime loaded here are replaced
                    // from the form on submit. horoscope is kept unless a radio button is checked.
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
                    if (c.has("phone")) {
                        if (!c.isNull("phone")) {
                            phone = c.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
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
                            if (f2.equals("0")) {
                                f2 = "";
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
                    // smoke, like drink further down, defaults to No rather than an empty string.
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
                            if (incomeno.equals("0")) {
                                incomeno = "";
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
                            if (empid.equals("0")) {
                                empid = "";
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
                // Any failure, including an empty reply or a body that is not JSON, marks the load
                // as failed. Fields set before the failure keep their new values.
                e.printStackTrace();
                loadFailed = true;
            }
            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed requires API 17, hence the lint suppression. A task that finishes after
            // the activity is gone returns before touching any dialog or view.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // The failure is only reported, with no retry. Fields left null will then make a later
            // save fail.
            if (loadFailed) {
                Toast.makeText(AstrologicalDetails06.this, "Could not load your profile. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts the complete profile, including the astrological values just taken from the form, and
     * reports the outcome to the user.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        /**
         * Set only by the background catch and read in onPostExecute, which decides between the
         * failure toast and the success sheet.
         */
        private boolean saveFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Each of the 59 values is trimmed. A field that is still null, for example
                // because the profile has not loaded, throws here, and the catch turns that into
                // saveFailed before any request is sent.
                List<NameValuePair> param = new ArrayList<>();
                param.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                param.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                param.add(new BasicNameValuePair("name", name.toString().trim()));
                param.add(new BasicNameValuePair("age", age.toString().trim()));
                param.add(new BasicNameValuePair("sex", sex.toString().trim()));
                param.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                param.add(new BasicNameValuePair("child", child.toString().trim()));
                param.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                // Field names on the wire do not always match the variables: sub_Caste goes out as
                // religion and sub_Sect as caste, mirroring how Profile_View read them.
                param.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                param.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                param.add(new BasicNameValuePair("height", height.toString().trim()));
                param.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));
                param.add(new BasicNameValuePair("wt", wt.toString().trim()));
                param.add(new BasicNameValuePair("bodytype", bodytype.toString().trim()));
                param.add(new BasicNameValuePair("complexion", complexion.toString().trim()));
                param.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));
                param.add(new BasicNameValuePair("bloodgroup", bloodgroup.toString().trim()));
                param.add(new BasicNameValuePair("qualification", qualification.toString().trim()));
                param.add(new BasicNameValuePair("qdetail", qdetail.toString().trim()));
                param.add(new BasicNameValuePair("occupation", occupation.toString().trim()));
                param.add(new BasicNameValuePair("occudetail", occudetail.toString().trim()));
                param.add(new BasicNameValuePair("income", income.toString().trim()));
                param.add(new BasicNameValuePair("phone", phone.toString().trim()));
                param.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                param.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                param.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                param.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                param.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                param.add(new BasicNameValuePair("star", star.toString().trim()));
                param.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                param.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                param.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                param.add(new BasicNameValuePair("state1", state1.toString().trim()));
                param.add(new BasicNameValuePair("city", city.toString().trim()));
                param.add(new BasicNameValuePair("address", address.toString().trim()));
                param.add(new BasicNameValuePair("mobile", mobile.toString().trim()));
                param.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                param.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                param.add(new BasicNameValuePair("dob", dob.toString().trim()));
                param.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                param.add(new BasicNameValuePair("Country", Country.toString().trim()));
                param.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                param.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                param.add(new BasicNameValuePair("empid", empid.toString().trim()));
                param.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));
                param.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                param.add(new BasicNameValuePair("gan", gan.toString().trim()));
                param.add(new BasicNameValuePair("nadi", nadi.toString().trim()));
                param.add(new BasicNameValuePair("nri", nri.toString().trim()));
                param.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                param.add(new BasicNameValuePair("drink", drink.toString().trim()));
                param.add(new BasicNameValuePair("paada", paada.toString().trim()));
                param.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                param.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                param.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                param.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                param.add(new BasicNameValuePair("interests", interests.toString().trim()));
                param.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                param.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));
                // Only the message key of the JSON reply is used; any other content is ignored.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.wedding-portal.example/json/pages/editmemusedata.php", "POST", param);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    // When the reply lacks this key, message keeps its previous value, which is
                    // null before any save has returned one.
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
                e.printStackTrace();
                // Any exception in building the request, sending it or reading the reply marks the
                // save as failed.
                saveFailed = true;
            }
            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Same guard as in Profile_View: once the activity is destroyed, no dialog, toast or
            // sheet is shown.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // A failed save shows a toast and returns, so the sheet and the move to the next
            // screen are skipped and the form stays filled in.
            if (saveFailed) {
                Toast.makeText(AstrologicalDetails06.this, "Could not save your details. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            // Any non-empty message counts as success. With an empty or null message nothing
            // further happens once the progress dialog closes.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(AstrologicalDetails06.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                // The sheet can be dismissed without going on, leaving the user on this screen;
                // only the declineButton card moves to the next step.
                dialog.setCancelable(true);
                TextView txt_messges1 = (TextView) dialog.findViewById(R.id.txt_messges);
                // The sheet shows a fixed resource string, not the text the server returned.
                txt_messges1.setText(getResources().getString(R.string.hint_persnalUpdate4));
                CardView Decline_button = (CardView) dialog.findViewById(R.id.declineButton);
                Decline_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before starting FamilyDetails07, and finish
                        // removes this screen so back does not return to it.
                        dialog.dismiss();
                        Intent i = new Intent(AstrologicalDetails06.this, FamilyDetails07.class);
                        startActivity(i);
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }
}
