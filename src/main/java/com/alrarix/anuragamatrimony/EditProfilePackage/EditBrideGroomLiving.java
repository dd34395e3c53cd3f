/*
 * Lets a signed-in member edit where the bride or groom lives (residing status, country, state and
 * city) and posts the change to the server together with the rest of the profile. On start it
 * reads the member id from the LoginDetails preferences and runs background tasks in a chain: the
 * full profile is fetched into fields, then countries, then the states of the current country id,
 * then the cities of the loaded state. One shared progress dialog stays open until the last of
 * these closes it. Three searchable pickers fill the location fields from the parallel name and id
 * lists those tasks load; picking a country reloads states and picking a state reloads cities.
 * Saving copies the four edited values back into the profile fields and sends every field in one
 * POST, so the profile has to be loaded before a save can succeed.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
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
 * Holds the whole profile as String fields so the save request can resend every value unchanged
 * except the location ones edited here. All network work runs in AsyncTask inner classes. Their
 * callbacks read and write these fields and lists directly, and several of them start one another
 * in a fixed order.
 */
public class EditBrideGroomLiving extends AppCompatActivity {
    private TextView txtResidingStatus;
    /**
     * Length of the current search query, shared by all three picker filters. It is rewritten on
     * every keystroke and read only inside the same callback.
     */
    int textlength = 0;
    /**
     * Scratch list of filter matches, shared by the country, state and city pickers. Each
     * keystroke clears and refills it, and the open picker's list view is then bound to it.
     */
    private ArrayList<String> arr_sort = new ArrayList<String>();
    /**
     * Country ids and names, filled in parallel by Get_subCitizin so one index gives one country
     * in both lists. Pickers find the id by looking up a name's index in arr_countryname.
     */
    private ArrayList<String> arr_cid = new ArrayList<String>();
    private ArrayList<String> arr_countryname = new ArrayList<String>();
    /**
     * State ids and names in parallel, refilled by Get_subState or Get_subState1 for whatever
     * conutryID holds when the request is built.
     */
    private ArrayList<String> arr_sid = new ArrayList<String>();
    private ArrayList<String> arr_statename = new ArrayList<String>();
    /**
     * City ids and names in parallel, refilled by Get_subCity1 or Get_subCity. When a fetch leaves
     * them empty, a single "0"/"Other" entry is added.
     */
    private ArrayList<String> arr_id = new ArrayList<String>();
    private ArrayList<String> arr_cityname = new ArrayList<String>();
    private ArrayList<String> h_no = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();
    private EditText txtCountry;
    private EditText txtstates;private EditText txtcitys;private EditText txtothercity;
    private EditText txtcountyCode;private EditText txtSTDCode;private EditText txtphoneno;private EditText txtmobileno;
    private EditText txtpincode;
    private EditText txtaddress;
    private EditText txtcitizenship;
    private TextView button_Contact;
    /**
     * Country id used in the state request. It is set to "101" at start and whenever a picked
     * country has an empty id, and it changes while the country filter runs and when a country is
     * tapped.
     */
    private String conutryID;
    /**
     * State id used by Get_subCity. It is set while the state filter runs and when a state is
     * tapped; startup never sets it, because Get_subCity1 works out its own id from the state
     * name.
     */
    private String stateId;
    private Snackbar snackbar;
    /**
     * Server reply text from the last save. It stays null until a reply carries a message key, and
     * only whether it is empty is checked afterwards.
     */
    private String message;
    /**
     * Profile values as last read by Profile_View. A missing or JSON-null key is stored as "", so
     * once a record has been read without error none of them is null, and CreateUpdateProfile
     * sends them back under the server's keys.
     */
    private String name;
    private String age;
    private String mobile;
    private String phone;
    private String gotra;
    private String emailID;
    private String sex;
    private String sub_Caste;
    /**
     * JSON-over-HTTP helper used only for the save POST; the GET loads go through HttpHandler
     * instead.
     */
    JSONParser jsonParserc = new JSONParser();
    private String qualification;
    private String qdetail;
    private String mstatus;
    private String child;
    private String occupation;
    private String occudetail;
    private String income;private String incomeno;
    private String employedin;
    private String bloodgroup;
    private String dob;
    private String uniqID;
    private String address;
    private String pincode;
    private String horoscope;
    private String aboutme;
    private String postedby;
    private String city;
    private String state1;
    private String Country;
    private String Citizenship;
    private String subcaste;
    private String manglik;
    private String star;
    private String rasi;
    private String height;
    private String heightNo;
    private String wt;
    private String bodytype;
    private String complexion;
    private String specialcase;
    private String photo;
    private String photo1;
    private String photo2;
    private String sub_Sect;
    private String userdataID;
    private String lastlogin;
    private String foodpref;
    private String gan;
    private String hobby;
    private String otherhobby;
    private String interests;
    private String otherinterest;
    private String rstatus;
    private String dop;
    private String membertype;
    private String other_mtongue;
    private String nri;
    private String smoke;
    private String drink;
    private String paada; private String nadi;
    private String f2;
    private String f3;
    private String birthplace;
    private String birthtime;
    private String mtongue;
    private String birthbaldasa;
    /**
     * One progress dialog shared by every task. It is created on first use and then reused, so
     * tasks that overlap show and hide the same window.
     */
    private ProgressDialog pDialog;
    private String childLiving;
    private String empid;
    /**
     * LoginDetails preferences, read once in onCreate for the member id.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android refuses window features requested
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editbridegroomliving);
        // Mode 0 is Context.MODE_PRIVATE.
        pref=this.getSharedPreferences("LoginDetails",0);
        editor=pref.edit();
        uniqID = pref.getString("uniq_ID",null);
        // Without a stored id there is nothing to load, so the screen closes. Finishing does not
        // return from onCreate, so the view lookups and listeners below are still set up.
        if(uniqID==null||uniqID.isEmpty()){
            this.onBackPressed();
            this.finish();
        } else{
            // Get_subState, reached through Profile_View and Get_subCitizin, fetches states for
            // this id. Nothing in the loaded profile changes it, so startup states always come
            // from this id unless a country is picked first.
            conutryID="101";// Default country id
            // Starts the load chain. The dialog this task opens stays up until Get_subCity1
            // finishes, unless Profile_View closes it itself because no usable record came back.
            new Profile_View().execute();
        }
        txtResidingStatus=(TextView)findViewById(R.id.txtResidingStatus);
        txtCountry=(EditText)findViewById(R.id.txtCountry);
        txtstates=(EditText)findViewById(R.id.txtstates);
        txtcitys=(EditText)findViewById(R.id.txtcitys);
        txtothercity=(EditText)findViewById(R.id.txtothercity);
        button_Contact=(TextView)findViewById(R.id.button_Contact);
        // The free-text city box starts hidden. It is shown only when the chosen or loaded city is
        // exactly "Other" or "other".
        txtothercity.setVisibility(View.GONE);
        // Residing status uses the library search dialog over the fixed sp_ResidingStatus entries.
        // Choosing one only sets the text, which is read again at save time.
        txtResidingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and createResidingStatus rebuilds its
                // choices each time.
                SimpleSearchDialogCompat profileby = new SimpleSearchDialogCompat<>(EditBrideGroomLiving.this,getResources().getString(R.string.hint_ResidingStatus),
                        "Please enter..", null, createResidingStatus(),new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel sampleModel, int i) {
                        txtResidingStatus.setText(sampleModel.getTitle());
                        baseSearchDialogCompat.dismiss();
                    }
                });
                profileby.show();
                // The search box gets a serif typeface once the dialog is shown.
                profileby.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The city picker lists arr_cityname as it stands at the tap. Before the startup chain or
        // a state pick has filled it, the list is empty.
        txtcitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Custom dialog over search_dialogbox: an EditText filter above a ListView.
                    // Back and outside taps do not cancel it; only a pick or a tap on the title
                    // closes it.
                    final Dialog editDialog = new Dialog(EditBrideGroomLiving.this, R.style.theme_dialog);
                    editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    editDialog.setCancelable(false);
                    editDialog.setContentView(R.layout.search_dialogbox);
                    AppCompatTextView txt_title = (AppCompatTextView) editDialog.findViewById(R.id.txt_title);
                    final ListView stations = (ListView) editDialog.findViewById(R.id.listViewstations);
                    final EditText ed = (EditText) editDialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter text here..");
                    txt_title.setText(getResources().getString(R.string.hint_SelectCity));
                    // The first adapter shows the full list; typing swaps in a new adapter over
                    // arr_sort.
                    stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_cityname));
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Case-insensitive substring filter; names shorter than the query are
                            // skipped before the contains check. Example: query "de" (length 2)
                            // keeps "Delhi" because "DELHI" contains "DE", and drops "Goa" because
                            // "GOA" does not. An empty query has length 0 and every name contains
                            // "", so the full list comes back.
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String txtname = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < arr_cityname.size(); i++) {
                                if (textlength <= arr_cityname.get(i).length()) {
                                    if (arr_cityname.get(i).toUpperCase().trim().contains(txtname)) {
                                        arr_sort.add(arr_cityname.get(i));
                                    }
                                }
                            }
                            // A fresh adapter per keystroke binds the list to arr_sort, so
                            // positions in a later click refer to the filtered list.
                            stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_sort));
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            try {
                                // getCurrentFocus() can return null when nothing has focus. The
                                // empty catch lets the pick carry on either way.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            // Reads from whichever adapter is current, so after filtering,
                            // position indexes arr_sort and not arr_cityname.
                            String itemValue = (String) stations.getItemAtPosition(position);
                            ed.setText(itemValue);
                            txtcitys.setText(itemValue);
                            String value=itemValue.toString().trim();
                            // Only "Other" or "other" (after trimming) reveals the free-text box.
                            // The save handler checks the same two spellings to choose which text
                            // to send.
                            if(value.equals("Other")||value.equals("other"))
                            {
                                txtothercity.setVisibility(View.VISIBLE);
                            }else{
                                txtothercity.setVisibility(View.GONE);
                            }
                            editDialog.dismiss();
                        }
                    });
                    // Tapping the title closes the picker without changing the city.
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editDialog.dismiss();
                        }
                    });
                    // The dialog fills the screen's width and wraps its height around the list.
                    editDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Country picker. Same dialog and filter as the city picker, but a pick also resolves a
        // country id and reloads the state list for it.
        txtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Dialog editDialog = new Dialog(EditBrideGroomLiving.this, R.style.theme_dialog);
                    editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    editDialog.setCancelable(false);
                    editDialog.setContentView(R.layout.search_dialogbox);
                    AppCompatTextView txt_title = (AppCompatTextView) editDialog.findViewById(R.id.txt_title);
                    final ListView stations = (ListView) editDialog.findViewById(R.id.listViewstations);
                    final EditText ed = (EditText) editDialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter text here..");
                    txt_title.setText(getResources().getString(R.string.hint_Country));
                    stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_countryname));
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Same substring filter as the city picker, run over the country
                            // names.
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String txtname = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < arr_countryname.size(); i++) {
                                if (textlength <= arr_countryname.get(i).length()) {
                                    if (arr_countryname.get(i).toUpperCase().trim().contains(txtname)) {
                                        conutryID=(String)arr_cid.get(i);
                                        arr_sort.add(arr_countryname.get(i));
                                    }
                                }
                            }
                            stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_sort));
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            // The item comes from the current adapter, full or filtered, so it is
                            // a name and not an index into arr_cid.
                            String itemValue = (String) stations.getItemAtPosition(position);
                            ed.setText(itemValue);
                            // The id of the country tapped (set after the search box, whose filter
                            // keeps the id of its last match).
                            conutryID = arr_cid.get(arr_countryname.indexOf(itemValue));
                            txtCountry.setText(itemValue);
                            // An empty id from the server falls back to "101". Either way the
                            // state list is fetched again for the new country, while the state and
                            // city fields keep their old text until they are picked again.
                            if (conutryID != null && !conutryID.isEmpty()) {
                                new Get_subState1().execute();
                            }else{
                                conutryID="101";// Default country id
                                new Get_subState1().execute();
                            }
                            editDialog.dismiss();
                        }
                    });
                    // Closing from the title puts "India" in the field but leaves conutryID and
                    // the loaded state list as they were.
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editDialog.dismiss();
                            txtCountry.setText("India");
                        }
                    });
                    editDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // State picker over arr_statename. A pick sets stateId from the parallel arr_sid list and
        // loads that state's cities.
        txtstates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Dialog editDialog = new Dialog(EditBrideGroomLiving.this, R.style.theme_dialog);
                    editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    editDialog.setCancelable(false);
                    editDialog.setContentView(R.layout.search_dialogbox);
                    AppCompatTextView txt_title = (AppCompatTextView) editDialog.findViewById(R.id.txt_title);
                    final ListView stations = (ListView) editDialog.findViewById(R.id.listViewstations);
                    final EditText ed = (EditText) editDialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter text here..");
                    txt_title.setText(getResources().getString(R.string.hint_SelectState));
                    stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_statename));
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String txtname = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < arr_statename.size(); i++) {
                                if (textlength <= arr_statename.get(i).length()) {
                                    if (arr_statename.get(i).toUpperCase().trim().contains(txtname)) {
                                        // As with countries, typing moves stateId to the last
                                        // matching state; the tap below overwrites it with the id
                                        // of the state actually chosen.
                                        stateId=(String)arr_sid.get(i);
                                        arr_sort.add(arr_statename.get(i));
                                    }
                                }
                            }
                            stations.setAdapter(new ArrayAdapter(EditBrideGroomLiving.this, R.layout.simple_list_item01, arr_sort));
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            // This is a state name from the current adapter, resolved to an id on
                            // the next line.
                            String itemValue = (String) stations.getItemAtPosition(position);
                            ed.setText(itemValue);
                            // indexOf returns the first state with this name, so duplicate names
                            // resolve to the first id.
                            stateId = arr_sid.get(arr_statename.indexOf(itemValue));
                            txtstates.setText(itemValue);
                            // Cities are reloaded for the state tapped; a state with an empty id
                            // keeps the city list loaded before.
                            if (stateId != null && !stateId.isEmpty()) {
                                new Get_subCity().execute();
                            }
                            editDialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editDialog.dismiss();
                        }
                    });
                    editDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    editDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        button_Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these four location values come from the screen. Every other value sent is
                // what Profile_View loaded.
                rstatus = txtResidingStatus.getText().toString();
                Country = txtCountry.getText().toString();
                state1=txtstates.getText().toString();
                city=txtcitys.getText().toString();
                // A picker value of "Other" or "other" is replaced by the trimmed free-text city.
                // Example: picker "Other" and box text " Xyz " give city "Xyz"; picker "Pune"
                // gives "Pune" and the box is ignored.
                if (city.equals("Other") || city.equals("other")) {
                    city = txtothercity.getText().toString().trim();
                } else {
                    city = txtcitys.getText().toString().trim();
                }
                // Starts the POST with the values captured just above; the task reads the fields
                // when its background work runs.
                new CreateUpdateProfile().execute();
            }
        });

    }

    /**
     * Sends the full profile, with the edited location, as a form POST and reports what happened.
     * A non-empty message in the reply brings up a fixed success sheet, an exception brings up a
     * snackbar, and anything else just leaves the screen.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when doInBackground throws. A field still null makes its toString call below
         * throw, so a profile that never loaded ends here as a failed save.
         */
        private boolean saveFailed;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the shared dialog; onPostExecute hides it.
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Key names are the server's. Some differ from the field names: sub_Caste goes out
                // as religion and sub_Sect as caste, matching the keys Profile_View read them
                // from.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                params.add(new BasicNameValuePair("name", name.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                params.add(new BasicNameValuePair("height", height.toString().trim()));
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
                params.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                params.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                // pincode, heightNo, incomeno and empid had a stored "0" turned into "" on load,
                // so a zero goes back to the server as an empty string.
                params.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                params.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                params.add(new BasicNameValuePair("phone", phone.toString().trim()));
                params.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                params.add(new BasicNameValuePair("star", star.toString().trim()));
                params.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                params.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                params.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                params.add(new BasicNameValuePair("state1", state1.toString().trim()));
                // city is the trimmed picker or free-text value taken by the save click.
                params.add(new BasicNameValuePair("city", city.toString().trim()));
                params.add(new BasicNameValuePair("address", address.toString().trim()));
                params.add(new BasicNameValuePair("mobile", mobile.toString().trim()));
                params.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                params.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                params.add(new BasicNameValuePair("dob", dob.toString().trim()));
                // Citizenship is sent as loaded; Country is the picker text, which may be "India"
                // from the title tap with no matching state list.
                params.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                params.add(new BasicNameValuePair("Country", Country.toString().trim()));
                params.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                params.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                params.add(new BasicNameValuePair("empid", empid.toString().trim()));

                //Additional Details
                params.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));
                params.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                params.add(new BasicNameValuePair("gan", gan.toString().trim()));
                params.add(new BasicNameValuePair("nadi", nadi.toString().trim()));
                params.add(new BasicNameValuePair("nri", nri.toString().trim()));
                params.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                params.add(new BasicNameValuePair("drink", drink.toString().trim()));
                params.add(new BasicNameValuePair("paada", paada.toString().trim()));
                params.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                params.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                params.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                params.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                params.add(new BasicNameValuePair("interests", interests.toString().trim()));
                params.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                // Residing status as picked, or as loaded if the picker was never used.
                params.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));
                final JSONObject json = jsonParserc.makeHttpRequest("https://www.app.example/json/pages/editmemusedata.php", "POST", params);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    // A reply without a message key leaves message as it was, which is null on the
                    // first save and leads to onBackPressed below.
                    if (!json.has("message")) {
                    } else {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }
                } else {
                    // A null reply only logs; message keeps its previous value.
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                e.printStackTrace();
                saveFailed = true;
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the NewApi suppression. A destroyed activity gets no
            // dialog or snackbar.
            if (EditBrideGroomLiving.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // On failure a snackbar anchored to the save button appears and the screen stays open,
            // so the user can try again.
            if (saveFailed) {
                Snackbar.make(button_Contact, "Update failed. Please try again.", Snackbar.LENGTH_LONG).show();
                return;
            }
            // Any non-empty message counts as success. The sheet shows fixed text, not the
            // server's message.
            if(message!=null&&!message.isEmpty()){
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(EditBrideGroomLiving.this);
                bottomSheet.setContentView(R.layout.bottomdialogbox);
                bottomSheet.setCancelable(true);
                TextView textView=(TextView)bottomSheet.findViewById(R.id.txt_messges);
                textView.setText("Bride/Groom Living In Detail Update Successfully ");
                CardView declineButton = (CardView)bottomSheet.findViewById(R.id.declineButton);
                // Closing the sheet opens EditPageProfile and finishes this screen, so back does
                // not return here.
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                        Intent intent=new Intent(getApplicationContext(),EditPageProfile.class);
                        startActivity(intent);
                        EditBrideGroomLiving.this.finish();
                    }
                });
                bottomSheet.show();//show  bottomSheet
            }else{
                // No message: the screen is left without any feedback.
                onBackPressed();
            }
        }
    }

    /**
     * Loads the member's profile record into the fields. If a record came back, it fills the four
     * location views and starts the country, state and city chain, leaving the progress dialog
     * open for it.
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
                // uniqID itself is replaced with its URL-encoded form for the query. The loop then
                // overwrites it with the server's value; if the request throws first, it stays
                // encoded.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.app.example/json/pages/profile.php?uniqID=" + uniqID;
                // makeServiceCall returns the raw body. Any network or parse exception skips all
                // the remaining reads and leaves the fields as they were.
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray("Details");
                // Each record overwrites the same fields, so with several records the last one
                // wins. With none, userdataID stays null and onPostExecute takes the dismiss
                // branch.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // Every key follows the same rule: absent or JSON null becomes "", otherwise
                    // the string value is kept.
                    if (!c.has("userdataID")) {
                        userdataID = "";
                    } else {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    }
                    if (!c.has("uniqID")) {
                        uniqID = "";
                    } else {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    }
                    if (!c.has("emailID")) {
                        emailID = "";
                    } else {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    }
                    if (!c.has("name")) {
                        name = "";
                    } else {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        } else {
                            name = "";
                        }
                    }
                    if (!c.has("age")) {
                        age = "";
                    } else {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    }
                    if (!c.has("sex")) {
                        sex = "";
                    } else {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else {
                            sex = "";
                        }
                    }
                    // The server's religion value is kept in sub_Caste and sent back under
                    // religion.
                    if (!c.has("religion")) {
                        sub_Caste = "";
                    } else {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    }
                    if (!c.has("mstatus")) {
                        mstatus = "";
                    } else {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    }
                    if (!c.has("child")) {
                        child = "";
                    } else {
                        if (!c.isNull("child")) {
                            child = c.getString("child");
                        } else {
                            child = "";
                        }
                    }
                    if (!c.has("childLiving")) {
                        childLiving = "";
                    } else {
                        if (!c.isNull("childLiving")) {
                            childLiving = c.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    }
                    if (!c.has("employedin")) {
                        employedin = "";
                    } else {
                        if (!c.isNull("employedin")) {
                            employedin = c.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    }
                    if (!c.has("height")) {
                        height = "";
                    } else {
                        if (!c.isNull("height")) {
                            height = c.getString("height");
                        } else {
                            height = "";
                        }
                    }
                    if (!c.has("heightNo")) {
                        heightNo = "";
                    } else {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            // A stored "0" counts as no value. pincode, f2, incomeno and empid get
                            // the same treatment.
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else {
                            heightNo = "";
                        }
                    }
                    if (!c.has("wt")) {
                        wt = "";
                    } else {
                        if (!c.isNull("wt")) {
                            wt = c.getString("wt");
                        } else {
                            wt = "";
                        }
                    }
                    if (!c.has("bodytype")) {
                        bodytype = "";
                    } else {
                        if (!c.isNull("bodytype")) {
                            bodytype = c.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    }
                    if (!c.has("complexion")) {
                        complexion = "";
                    } else {
                        if (!c.isNull("complexion")) {
                            complexion = c.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    }
                    if (!c.has("specialcase")) {
                        specialcase = "";
                    } else {
                        if (!c.isNull("specialcase")) {
                            specialcase = c.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    }
                    if (!c.has("bloodgroup")) {
                        bloodgroup = "";
                    } else {
                        if (!c.isNull("bloodgroup")) {
                            bloodgroup = c.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    }
                    if (!c.has("qualification")) {
                        qualification = "";
                    } else {
                        if (!c.isNull("qualification")) {
                            qualification = c.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    }
                    if (!c.has("qdetail")) {
                        qdetail = "";
                    } else {
                        if (!c.isNull("qdetail")) {
                            qdetail = c.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    }
                    if (!c.has("occupation")) {
                        occupation = "";
                    } else {
                        if (!c.isNull("occupation")) {
                            occupation = c.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    }
                    if (!c.has("occudetail")) {
                        occudetail = "";
                    } else {
                        if (!c.isNull("occudetail")) {
                            occudetail = c.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    }
                    if (!c.has("income")) {
                        income = "";
                    } else {
                        if (!c.isNull("income")) {
                            income = c.getString("income");
                        } else {
                            income = "";
                        }
                    }
                    // Mother tongue is the only value that defaults to "Hindi" instead of "" when
                    // absent or null.
                    if (!c.has("mtongue")) {
                        mtongue = "Hindi";
                    } else {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    }
                    // The server's caste value is kept in sub_Sect and sent back under caste.
                    if (!c.has("caste")) {
                        sub_Sect = "";
                    } else {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    }
                    if (!c.has("pincode")) {
                        pincode = "";
                    } else {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else {
                            pincode = "";
                        }
                    }
                    if (!c.has("subcaste")) {
                        subcaste = "";
                    } else {
                        if (!c.isNull("subcaste")) {
                            subcaste = c.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    }
                    if (!c.has("gotra")) {
                        gotra = "";
                    } else {
                        if (!c.isNull("gotra")) {
                            gotra = c.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    }
                    if (!c.has("star")) {
                        star = "";
                    } else {
                        if (!c.isNull("star")) {
                            star = c.getString("star");
                        } else {
                            star = "";
                        }
                    }
                    if (!c.has("rasi")) {
                        rasi = "";
                    } else {
                        if (!c.isNull("rasi")) {
                            rasi = c.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    }
                    if (!c.has("horoscope")) {
                        horoscope = "";
                    } else {
                        if (!c.isNull("horoscope")) {
                            horoscope = c.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    }
                    if (!c.has("manglik")) {
                        manglik = "";
                    } else {
                        if (!c.isNull("manglik")) {
                            manglik = c.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    }
                    if (!c.has("state1")) {
                        state1 = "";
                    } else {
                        if (!c.isNull("state1")) {
                            state1 = c.getString("state1");
                        } else {
                            state1 = "";
                        }
                    }
                    if (!c.has("city")) {
                        city = "";
                    } else {
                        if (!c.isNull("city")) {
                            city = c.getString("city");
                        } else {
                            city = "";
                        }
                    }
                    if (!c.has("address")) {
                        address = "";
                    } else {
                        if (!c.isNull("address")) {
                            address = c.getString("address");
                        } else {
                            address = "";
                        }
                    }
                    if (!c.has("mobile")) {
                        mobile = "";
                    } else {
                        if (!c.isNull("mobile")) {
                            mobile = c.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    }
                    if (!c.has("aboutme")) {
                        aboutme = "";
                    } else {
                        if (!c.isNull("aboutme")) {
                            aboutme = c.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    }
                    if (!c.has("Country")) {
                        Country = "";
                    } else {
                        if (!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else {
                            Country = "";
                        }
                    }
                    if (!c.has("Citizenship")) {
                        Citizenship = "";
                    } else {
                        if (!c.isNull("Citizenship")) {
                            Citizenship = c.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    }
                    if (!c.has("postedby")) {
                        postedby = "";
                    } else {
                        if (!c.isNull("postedby")) {
                            postedby = c.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    }
                    if (!c.has("photo")) {
                        photo = "";
                    } else {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    }
                    if (!c.has("photo1")) {
                        photo1 = "";
                    } else {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    }
                    if (!c.has("photo2")) {
                        photo2 = "";
                    } else {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    }
                    if (!c.has("dob")) {
                        dob = "";
                    } else {
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    }
                    if (!c.has("f2")) {
                        f2 = "";
                    } else {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else {
                            f2 = "";
                        }
                    }
                    if (!c.has("f3")) {
                        f3 = "";
                    } else {
                        if (!c.isNull("f3")) {
                            f3 = c.getString("f3");
                        } else {
                            f3 = "";
                        }
                    }
                    if (!c.has("smoke")) {
                        smoke = "";
                    } else {
                        if (!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else {
                            smoke = "";
                        }
                    }
                    if (!c.has("nri")) {
                        nri = "";
                    } else {
                        if (!c.isNull("nri")) {
                            nri = c.getString("nri");
                        } else {
                            nri = "";
                        }
                    }
                    if (!c.has("nadi")) {
                        nadi = "";
                    } else {
                        if (!c.isNull("nadi")) {
                            nadi = c.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    }
                    if (!c.has("foodpref")) {
                        foodpref = "";
                    } else {
                        if (!c.isNull("foodpref")) {
                            foodpref = c.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    }
                    if (!c.has("incomeno")) {
                        incomeno = "";
                    } else {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    }
                    if (!c.has("empid")) {
                        empid = "";
                    } else {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else {
                            empid = "";
                        }
                    }
                    //Additional Details
                    if (!c.has("birthplace")) {
                        birthplace = "";
                    } else {
                        if (!c.isNull("birthplace")) {
                            birthplace = c.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    }
                    if (!c.has("birthtime")) {
                        birthtime = "";
                    } else {
                        if (!c.isNull("birthtime")) {
                            birthtime = c.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    }
                    if (!c.has("gan")) {
                        gan = "";
                    } else {
                        if (!c.isNull("gan")) {
                            gan = c.getString("gan");
                        } else {
                            gan = "";
                        }
                    }
                    if (!c.has("otherinterest")) {
                        otherinterest = "";
                    } else {
                        if (!c.isNull("otherinterest")) {
                            otherinterest = c.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    }
                    if (!c.has("interests")) {
                        interests = "";
                    } else {
                        if (!c.isNull("interests")) {
                            interests = c.getString("interests");
                        } else {
                            interests = "";
                        }
                    }
                    if (!c.has("otherhobby")) {
                        otherhobby = "";
                    } else {
                        if (!c.isNull("otherhobby")) {
                            otherhobby = c.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    }
                    if (!c.has("hobby")) {
                        hobby = "";
                    } else {
                        if (!c.isNull("hobby")) {
                            hobby = c.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    }
                    if (!c.has("birthbaldasa")) {
                        birthbaldasa = "";
                    } else {
                        if (!c.isNull("birthbaldasa")) {
                            birthbaldasa = c.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    }
                    if (!c.has("other_mtongue")) {
                        other_mtongue = "";
                    } else {
                        if (!c.isNull("other_mtongue")) {
                            other_mtongue = c.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    }
                    if (!c.has("paada")) {
                        paada = "";
                    } else {
                        if (!c.isNull("paada")) {
                            paada = c.getString("paada");
                        } else {
                            paada = "";
                        }
                    }
                    if (!c.has("drink")) {
                        drink = "";
                    } else {
                        if (!c.isNull("drink")) {
                            drink = c.getString("drink");
                        } else {
                            drink = "";
                        }
                    }
                    if (!c.has("lastlogin")) {
                        lastlogin = "";
                    } else {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    }
                    if (!c.has("membertype")) {
                        membertype = "";
                    } else {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    }
                    if (!c.has("dop")) {
                        dop = "";
                    } else {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    }
                    // Residing status is loaded here and shown in txtResidingStatus by
                    // onPostExecute.
                    if (!c.has("rstatus")) {
                        rstatus = "";
                    } else {
                        if (!c.isNull("rstatus")) {
                            rstatus = c.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    }
                    if (!c.has("phone")) {
                        phone = "";
                    } else {
                        if (!c.isNull("phone")) {
                            phone = c.getString("phone");
                        } else {
                            phone = "";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // userdataID is non-null only once at least one record has been read. An empty uniqID,
            // from a record without that key, also leads to the dismiss branch.
            if (userdataID != null && !uniqID.isEmpty()) {
                // Started before the views are filled. It runs in the background and chains to the
                // state and city loads, the last of which closes the dialog.
                new Get_subCitizin().execute();
                // The views take rstatus, Country, state1 and city, and the save handler reads
                // them back from the views.
                txtResidingStatus.setText(rstatus);
                txtCountry.setText(Country);
                txtstates.setText(state1);
                txtcitys.setText(city);
                // A stored city of exactly "Other" or "other" shows the free-text box, holding
                // that same word.
                if (city.equals("Other") || city.equals("other")) {
                    txtothercity.setVisibility(View.VISIBLE);
                    txtothercity.setText(city);
                } else {
                    txtothercity.setVisibility(View.GONE);
                    txtothercity.setText("");
                }
            } else {
                // No record: the dialog is closed and the views keep their layout text.
                dismissProgressDialog();
            }
        }
    }

    //Fetch Country
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0)
        {
            try
            {
                // Clears before fetching, so a failed request leaves the country list empty rather
                // than out of date. This task has no onPreExecute of its own and runs under the
                // dialog Profile_View opened.
                arr_cid.clear();
                arr_countryname.clear();
                HttpHandler sh = new HttpHandler();
                String url  = "https://www.app.example/json/pages/country.php";
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // The reply has to be an object with a Country array of cid/countryname items;
                // anything else throws into the catch below.
                JSONArray jsonArray =jsonObj.getJSONArray ("Country");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // A JSON-null cid or name is stored as "", so both lists grow together and
                    // stay aligned by index.
                    String cid = (c.isNull("cid")) ?"" : c.getString("cid");
                    String countryname = (c.isNull("countryname")) ? "" : c.getString("countryname");
                    arr_cid.add(cid);
                    arr_countryname.add(countryname);
                }
            } catch (Exception e){e.printStackTrace();}
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs the state fetch even if this one failed. conutryID is still "101" here unless a
            // country has already been picked.
            new Get_subState().execute();
        }
    }

    /**
     * State fetch for a country the user picked. Unlike Get_subState, it opens and closes the
     * shared dialog itself and does not reload cities afterwards.
     */
    private class Get_subState1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0)
        {
            try
            {
                // Cleared first, so a failed request leaves the state picker empty.
                arr_sid.clear();
                arr_statename.clear();
                HttpHandler sh = new HttpHandler();
                // conutryID is read on the worker thread as the URL is built, so the value the tap
                // set before execute() is the one used.
                String url = "https://www.app.example/json/pages/state.php?id="+conutryID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray =jsonObj.getJSONArray ("State");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String sid = (c.isNull("sid")) ?"" : c.getString("sid");
                    String statename = (c.isNull("statename")) ? "" : c.getString("statename");
                    arr_sid.add(sid);
                    arr_statename.add(statename);
                }
            } catch (Exception e){e.printStackTrace();}
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A destroyed activity is left alone; onDestroy has already dismissed the dialog.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }
    }

    /**
     * Startup state fetch for conutryID. It does no dialog handling of its own and hands off to
     * Get_subCity1 whether or not it succeeded.
     */
    private class Get_subState extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... arg0)
        {
            try
            {
                // Cleared first, so Get_subCity1 sees either the fresh state list or an empty one.
                arr_sid.clear();
                arr_statename.clear();
                HttpHandler sh = new HttpHandler();
                String url = "https://www.app.example/json/pages/state.php?id="+conutryID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray =jsonObj.getJSONArray ("State");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String sid = (c.isNull("sid")) ?"" : c.getString("sid");
                    String statename = (c.isNull("statename")) ? "" : c.getString("statename");
                    arr_sid.add(sid);
                    arr_statename.add(statename);
                }
            } catch (Exception e){e.printStackTrace();}
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Get_subCity1 needs the state list just loaded to turn the profile's state name into
            // an id, so it has to start only after this task has finished.
            new Get_subCity1().execute();
        }
    }

    /**
     * This task is the startup city fetch. It requests the cities of the member's loaded state,
     * falling back to a fixed state id if that state is not in the list, and it dismisses the
     * progress dialog opened by Profile_View.
     */
    private class Get_subCity1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0)
        {
            try
            {
                arr_id.clear();
                arr_cityname.clear();
                HttpHandler sh = new HttpHandler();
                // Exact, case-sensitive match against the names just loaded. Example: if state1
                // equals arr_statename.get(4), the request uses arr_sid.get(4); if it is missing,
                // indexOf returns -1 and the fixed id "21" is used instead.
                int stateIndex = arr_statename.indexOf(state1);
                String url = "https://www.app.example/json/pages/city.php?id=" + (stateIndex >= 0 ? arr_sid.get(stateIndex) : "21");
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // The reply has to carry a City array of id/cityname items; otherwise the catch
                // leaves both city lists empty.
                JSONArray jsonArray =jsonObj.getJSONArray ("City");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String id_ = (c.isNull("id")) ?"" : c.getString("id");
                    String cityname = (c.isNull("cityname")) ? "" : c.getString("cityname");
                    arr_id.add(id_);
                    arr_cityname.add(cityname);
                }
            } catch (Exception e){e.printStackTrace();}
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // An empty id list, from a failed request or a state with no cities, gets a single
            // "0"/"Other" entry, so the city picker still offers Other and its free-text box.
            if(arr_cityname==null||arr_id.isEmpty()){
                arr_id.add("0");
                arr_cityname.add("Other");
            }
        }
    }

    /**
     * City fetch for a state the user picked, using stateId. It shows and hides the shared dialog
     * itself.
     */
    private class Get_subCity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0)
        {
            try
            {
                arr_id.clear();
                arr_cityname.clear();
                HttpHandler sh = new HttpHandler();
                // stateId is non-empty here, because the state tap starts this task only in that
                // case.
                String url = "https://www.app.example/json/pages/city.php?id="+stateId;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray =jsonObj.getJSONArray ("City");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String id_ = (c.isNull("id")) ?"" : c.getString("id");
                    String cityname = (c.isNull("cityname")) ? "" : c.getString("cityname");
                    arr_id.add(id_);
                    arr_cityname.add(cityname);
                }
            } catch (Exception e){e.printStackTrace();}
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Same fallback as the startup fetch: with no cities, the picker still offers the
            // single "Other" entry.
            if(arr_cityname==null||arr_id.isEmpty()){
                arr_id.add("0");
                arr_cityname.add("Other");
            }
        }
    }

    /**
     * Wraps each sp_ProfileBy entry in a SampleModel, in array order, in the form the search
     * dialog lists.
     */
    private ArrayList<SampleModel> createProfileBy() {
        ArrayList<SampleModel> profiles = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.sp_ProfileBy);
        for (int i = 0; i < array.length; i++) {
            profiles.add(new SampleModel(array[i]));
        }
        return profiles;
    }
    /**
     * The dialog is created once; later calls show the same instance again with the same message.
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
     * Does nothing when the dialog was never created or is already hidden, so several tasks can
     * call it.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismissed here because a dialog still showing when the activity is destroyed leaks its
        // window.
        dismissProgressDialog();
        super.onDestroy();
    }
    /**
     * Wraps each sp_ResidingStatus entry in a SampleModel, in array order; these become the
     * residing status choices.
     */
    private ArrayList<SampleModel> createResidingStatus() {
        ArrayList<SampleModel> profiles = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.sp_ResidingStatus);
        for (int i = 0; i < array.length; i++) {
            profiles.add(new SampleModel(array[i]));
        }
        return profiles;
    }
    /**
     * Wraps each current city name in a SampleModel, in list order, so the result reflects
     * arr_cityname at call time.
     */
    private ArrayList<SampleModel> createCitizin1() {
        ArrayList<SampleModel> Country = new ArrayList<>();
        for (int i = 0; i < arr_cityname.size(); i++) {
            Country.add(new SampleModel(arr_cityname.get(i)));
        }
        return Country;
    }
}
