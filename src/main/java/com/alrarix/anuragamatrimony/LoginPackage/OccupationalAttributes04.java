/*
 * Collects a member's education, occupation, employment, income, residing status and location,
 * then saves them together with the rest of the member's stored profile. onCreate reads the member
 * id from preferences and starts Profile_View, which copies the server record into instance
 * fields. It then chains into Get_subCitizin (countries) and Get_subState1 (states for the
 * starting country id). Country and state pickers refill the state and city lists through
 * Get_subState and Get_subCity, using the ids kept in conutryID and stateId. The submit button
 * validates the form, overwrites the matching loaded fields with the on-screen values and posts
 * everything through CreateUpdateProfile. A confirmation sheet then leads to the next screen.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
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
 * Every network task is an inner AsyncTask that reads and writes these instance fields directly
 * rather than passing parameters or results. The values seen at any moment therefore depend on
 * which tasks have already finished.
 */
public class OccupationalAttributes04 extends AppCompatActivity {
    /**
     * Opened on the "LoginDetails" preferences file in onCreate; the only key read from it here is
     * uniq_ID.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Length of the current search text, rewritten by the filter of whichever search dialog is
     * open on each keystroke. Its value only matters inside a single onTextChanged call.
     */
    int textlength = 0;
    private TextView button_Occupational;
    private TextView txteducation, txtOccupation, txtempin, txtResidingStatus;
    private EditText txtcitys, txtstates, txtedu_Details, txtOcccu_Details, txtSalary, txtCountry, txtothercity;
    /**
     * Filter result list shared by all five hand-built search dialogs. Each keystroke clears and
     * refills it, then binds a new adapter to it, so it only ever reflects the dialog being typed
     * in.
     */
    private ArrayList<String> arr_sort = new ArrayList<String>();
    private String uniqID, emailID;
    /**
     * Values posted by CreateUpdateProfile. Profile_View first fills them from the server record.
     * The submit button then overwrites all ten of them with the on-screen text just before the
     * post, so the server receives the form's values for these and the loaded values for
     * everything else.
     */
    private String qualification, qdetail, occupation, occudetail, employedin, income, Country, state1, city, rstatus;
    private String message;
    JSONParser jsonParserc = new JSONParser();

    /**
     * Parallel with arr_countryname. Get_subCitizin appends exactly one id and one name per
     * record, using an empty string when a key is absent or null. The same index therefore names
     * the same country in both lists, which the picker relies on when it maps a name back to its
     * id.
     */
    private ArrayList<String> arr_cid = new ArrayList<String>();
    private ArrayList<String> arr_countryname = new ArrayList<String>();
    /**
     * Country id sent with the state request. onCreate sets it to "101"; the country filter and a
     * picked country replace it with an id from arr_cid.
     */
    private String conutryID;
    /**
     * Parallel with arr_statename, index for index. Both Get_subState1 and Get_subState clear and
     * refill the pair from the same state endpoint.
     */
    private ArrayList<String> arr_sid = new ArrayList<String>();
    private ArrayList<String> arr_statename = new ArrayList<String>();
    /**
     * Id sent with the city request. It stays null until the state filter or a state pick sets it,
     * so no city list exists before a state has been chosen in the dialog.
     */
    private String stateId;
    /**
     * Parallel with arr_cityname, filled by Get_subCity. When that fetch yields no ids, the pair
     * receives a single "0"/"Other" entry.
     */
    private ArrayList<String> arr_id = new ArrayList<String>();
    private ArrayList<String> arr_cityname = new ArrayList<String>();
    /**
     * The one progress dialog used by every task. showProgressDialog creates it lazily and reuses
     * it afterwards, so whichever task dismisses it hides it for all tasks still running.
     */
    private ProgressDialog pDialog;
    private Snackbar snackbar;

    /**
     * Source list for the education and occupation dialogs. Each opening clears it and reloads it
     * from the matching string-array resource, so the two dialogs never show each other's entries.
     */
    private ArrayList<String> h_text = new ArrayList<String>();
    /**
     * Null until Profile_View parses a record, and set back to null when that load throws. A
     * record lacking the key leaves it as an empty string, which still counts as loaded. The
     * submit button refuses to save while it is null.
     */
    private String userdataID;
    /**
     * Profile values this screen does not edit. Profile_View copies them from the server record,
     * and those named in CreateUpdateProfile's request are sent back exactly as loaded, so the
     * save does not blank them.
     */
    private String name;
    private String age;
    private String sex;
    private String mstatus;
    private String child;
    private String childLiving;
    private String sub_Caste;
    private String height;
    private String heightNo;
    private String wt;
    private String bodytype;
    private String complexion;
    private String specialcase;
    private String bloodgroup;
    private String mtongue;
    private String sub_Sect;
    private String pincode;
    private String subcaste;
    private String gotra;
    private String star;
    private String rasi;
    private String horoscope;
    private String manglik;
    private String address;
    private String mobile;
    private String aboutme;
    private String postedby;
    private String dob;
    private String Citizenship;
    private String f2;
    private String f3;
    private String smoke;
    private String nri;
    private String nadi;
    private String foodpref;
    private String incomeno;
    private String empid;
    private String phone;
    private String birthplace;
    private String birthtime;
    private String gan;
    private String otherinterest;
    private String interests;
    private String otherhobby;
    private String hobby;
    private String birthbaldasa;
    private String other_mtongue;
    private String paada;
    private String drink;
    private String lastlogin;
    private String membertype;
    private String dop;
    private String photo, photo1, photo2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting a window
        // feature after content is added makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_occupational_attributes);
        pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        editor = pref.edit();
        // Without a stored uniq_ID there is no profile to load, so the screen backs out instead of
        // starting Profile_View. The view wiring below still runs in both branches.
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID != null && !uniqID.isEmpty()) {
            // States are first requested for this fixed id, so a state list is ready before the
            // user opens the country picker. The check that follows always passes for it.
            conutryID="101";
            if (conutryID != null && !conutryID.isEmpty()) {
                // Starts a chain. Profile_View's onPostExecute launches Get_subCitizin, whose
                // onPostExecute launches Get_subState1, and that last task hides the progress
                // dialog Profile_View showed. One spinner therefore covers all three loads.
                new Profile_View().execute();
            }
        } else {
            onBackPressed();
        }

        button_Occupational = (TextView) findViewById(R.id.button_Occupational);
        txteducation = (TextView) findViewById(R.id.txteducation);
        txtOccupation = (TextView) findViewById(R.id.txtOccupation);
        txtempin = (TextView) findViewById(R.id.txtempin);

        txtedu_Details = (EditText) findViewById(R.id.txtedu_Details);
        txtOcccu_Details = (EditText) findViewById(R.id.txtOcccu_Details);
        txtSalary = (EditText) findViewById(R.id.txtSalary);
        txtResidingStatus = (TextView) findViewById(R.id.txtResidingStatus);
        txtCountry = (EditText) findViewById(R.id.txtCountry);
        txtstates = (EditText) findViewById(R.id.txtstates);
        txtcitys = (EditText) findViewById(R.id.txtcitys);
        txtothercity = (EditText) findViewById(R.id.txtothercity);
        // The free-text city box is shown only after the city picker returns "Other" and is hidden
        // again for any other choice.
        txtothercity.setVisibility(View.GONE);
        // The employed-in picker uses the library search dialog, which filters its own SampleModel
        // list built by createempin. Only the picked item's title is written into the field.
        txtempin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat mSearchDialog;
                mSearchDialog = new SimpleSearchDialogCompat(OccupationalAttributes04.this, getResources().getString(R.string.hint_empin), "Please enter ..", null, createempin(),
                        new SearchResultListener() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, Object item, int position) {
                                // The cast holds because createempin fills the dialog only with
                                // SampleModel items.
                                txtempin.setText(((SampleModel) item).getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialog.show();
                mSearchDialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The education picker is a hand-built search dialog: a title, a search box and a list
        // bound to h_text. Typing narrows the list, picking an item writes it into txteducation,
        // and tapping the title closes without a choice. The same layout and flow are repeated for
        // occupation, country, state and city.
        txteducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // h_text is shared with the occupation picker, so it is emptied before loading
                    // education entries; otherwise entries from the last opened picker would
                    // remain.
                    h_text.clear();
                    final String[] sp_Height = getResources().getStringArray(R.array.sp_Education);

                    for (String list : sp_Height) {
                        h_text.add(list);
                    }
                    // Not cancelable, so Back or an outside tap does not close it. It closes only
                    // through an item pick or a title tap.
                    final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    final AppCompatTextView txt_title = dialog.findViewById(R.id.txt_title);
                    final ListView stations = dialog.findViewById(R.id.listViewstations);
                    final EditText ed = dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter Education...");
                    txt_title.setText(getResources().getString(R.string.hint_Education));
                    // The list starts bound to h_text, showing every entry. After the first
                    // keystroke it is bound to arr_sort instead.
                    ArrayAdapter a = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, h_text);
                    stations.setAdapter(a);
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Case-insensitive substring match. Typing "eng" uppercases to "ENG"
                            // and keeps "Engineering", because "ENGINEERING" contains it. Deleting
                            // all text gives an empty query, which every entry contains, so the
                            // full list returns.
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String etxt = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < h_text.size(); i++) {
                                // Entries shorter than the query are skipped before the substring
                                // test; e.g. a 4-letter query never keeps a 2-letter entry.
                                if (textlength <= h_text.get(i).length()) {
                                    if (h_text.get(i).toUpperCase().trim().contains(etxt)) {
                                        arr_sort.add(h_text.get(i));
                                    }
                                }
                            }
                            // A new adapter is created per keystroke over the refilled arr_sort.
                            // As a result, the row index in the click handler refers to the
                            // filtered list, not to h_text.
                            ArrayAdapter adp = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_sort);
                            stations.setAdapter(adp);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // Hiding the keyboard sits in its own try, so a failure there,
                                // such as getCurrentFocus returning null, is ignored and the
                                // selection still goes through.
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            String selectedItem = (String) stations.getItemAtPosition(i);
                            // Writing the choice into the search box fires onTextChanged once
                            // more, narrowing the list to entries containing the choice just
                            // before the dialog closes.
                            ed.setText(selectedItem);
                            txteducation.setText(selectedItem);
                            dialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog window spans the screen width, and its height wraps the title,
                    // search box and list.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Same flow as the education picker, but h_text is reloaded from the occupation array and
        // the pick goes into txtOccupation.
        txtOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    h_text.clear();
                    final String[] sp_Height = getResources().getStringArray(R.array.sp_Occupation);

                    for (String list : sp_Height) {
                        h_text.add(list);
                    }
                    final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    final AppCompatTextView txt_title = dialog.findViewById(R.id.txt_title);
                    final ListView stations = dialog.findViewById(R.id.listViewstations);
                    final EditText ed = dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter Occupation....");
                    txt_title.setText(getResources().getString(R.string.hint_Occupation));
                    ArrayAdapter a = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, h_text);
                    stations.setAdapter(a);
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String etxt = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < h_text.size(); i++) {
                                if (textlength <= h_text.get(i).length()) {
                                    if (h_text.get(i).toUpperCase().trim().contains(etxt)) {
                                        arr_sort.add(h_text.get(i));
                                    }
                                }
                            }
                            ArrayAdapter adp = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_sort);
                            stations.setAdapter(adp);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            String selectedItem = (String) stations.getItemAtPosition(i);
                            ed.setText(selectedItem);
                            txtOccupation.setText(selectedItem);
                            dialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The residing-status picker uses the library search dialog over createResidingStatus,
        // like the employed-in picker. It writes only the picked title into the field.
        txtResidingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat mSearchDialog;
                mSearchDialog = new SimpleSearchDialogCompat(OccupationalAttributes04.this, getResources().getString(R.string.hint_ResidingStatus), "Please enter..", null, createResidingStatus(),
                        new SearchResultListener() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat dialog, Object item, int position) {
                                txtResidingStatus.setText(((SampleModel) item).getTitle());
                                dialog.dismiss();
                            }
                        });
                mSearchDialog.show();
                mSearchDialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // The country picker lists arr_countryname as Get_subCitizin left it. The list is empty if
        // that load failed or has not finished when the dialog opens.
        txtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    final AppCompatTextView txt_title = dialog.findViewById(R.id.txt_title);
                    final ListView stations = dialog.findViewById(R.id.listViewstations);
                    final EditText ed = dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter text here..");
                    txt_title.setText(getResources().getString(R.string.hint_Country));
                    ArrayAdapter a = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_countryname);
                    stations.setAdapter(a);
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String etxt = ed.getText().toString().toUpperCase();
                            // Besides filtering, each matching row overwrites conutryID, so it
                            // ends up holding the id of the last match. Typing "LA" over [Iceland,
                            // Latvia] keeps both rows and leaves Latvia's id.
                            for (int i = 0; i < arr_countryname.size(); i++) {
                                if (textlength <= arr_countryname.get(i).length()) {
                                    if (arr_countryname.get(i).toUpperCase().trim().contains(etxt)) {
                                        conutryID = arr_cid.get(i);
                                        arr_sort.add(arr_countryname.get(i));
                                    }
                                }
                            }
                            ArrayAdapter adp = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_sort);
                            stations.setAdapter(adp);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            String selectedItem = (String) stations.getItemAtPosition(i);
                            ed.setText(selectedItem);
                            // Take the id of the picked country, not of the last filter match
                            // (setting the search box above runs the filter once more)
                            int index = arr_countryname.indexOf(selectedItem);
                            if (index >= 0) {
                                conutryID = arr_cid.get(index);
                            }
                            txtCountry.setText(selectedItem);
                            // Any picked country reloads the state list; an empty id falls back to
                            // "101" for the request. The state and city fields keep their previous
                            // text, and only the lists behind them change.
                            if (conutryID != null && !conutryID.isEmpty()) {
                                new Get_subState().execute();
                            }else {
                                conutryID="101";
                                new Get_subState().execute();
                            }
                            dialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Closing through the title writes "India" into the field but leaves
                            // conutryID and the state list untouched.
                            txtCountry.setText("India");
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The state picker lists arr_statename, filled by Get_subState1 at start-up or by
        // Get_subState after a country pick. Its selection is the only place that triggers a city
        // load.
        txtstates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    final AppCompatTextView txt_title = dialog.findViewById(R.id.txt_title);
                    final ListView stations = dialog.findViewById(R.id.listViewstations);
                    final EditText ed = dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter text here..");
                    txt_title.setText(getResources().getString(R.string.hint_SelectState));
                    ArrayAdapter a = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_statename);
                    stations.setAdapter(a);
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String etxt = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < arr_statename.size(); i++) {
                                if (textlength <= arr_statename.get(i).length()) {
                                    if (arr_statename.get(i).toUpperCase().trim().contains(etxt)) {
                                        // As in the country filter, every matching row overwrites
                                        // stateId, leaving the id of the last match until a row is
                                        // actually picked.
                                        stateId = arr_sid.get(i);
                                        arr_sort.add(arr_statename.get(i));
                                    }
                                }
                            }
                            ArrayAdapter adp = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_sort);
                            stations.setAdapter(adp);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            String selectedItem = (String) stations.getItemAtPosition(i);
                            ed.setText(selectedItem);
                            // Take the id of the picked state, not of the last filter match
                            int index = arr_statename.indexOf(selectedItem);
                            if (index >= 0) {
                                stateId = arr_sid.get(index);
                            }
                            txtstates.setText(selectedItem);
                            // stateId is empty only if the server sent a state without a sid. In
                            // that case no city request is made, and the city list keeps whatever
                            // it held before.
                            if (stateId != null && !stateId.isEmpty()) {
                                new Get_subCity().execute();
                            }
                            dialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The city picker lists arr_cityname as Get_subCity left it. Until a state has been picked
        // in this session the list is empty, even when edit mode has filled in the state and city
        // text.
        txtcitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    final AppCompatTextView txt_title = dialog.findViewById(R.id.txt_title);
                    final ListView stations = dialog.findViewById(R.id.listViewstations);
                    final EditText ed = dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter city....");
                    txt_title.setText(getResources().getString(R.string.hint_SelectCity));
                    ArrayAdapter a = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_cityname);
                    stations.setAdapter(a);
                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            textlength = ed.getText().length();
                            arr_sort.clear();
                            String etxt = ed.getText().toString().toUpperCase();
                            for (int i = 0; i < arr_cityname.size(); i++) {
                                if (textlength <= arr_cityname.get(i).length()) {
                                    if (arr_cityname.get(i).toUpperCase().trim().contains(etxt)) {
                                        arr_sort.add(arr_cityname.get(i));
                                    }
                                }
                            }
                            ArrayAdapter adp = new ArrayAdapter(OccupationalAttributes04.this, R.layout.simple_list_item01, arr_sort);
                            stations.setAdapter(adp);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                InputMethodManager inputManager = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);

                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            String selectedItem = (String) stations.getItemAtPosition(i);
                            ed.setText(selectedItem);
                            // Only the exact spellings "Other" and "other" reveal the free-text
                            // box; e.g. "OTHER" would hide it.
                            if (selectedItem.equals("Other") || selectedItem.equals("other")) {
                                txtothercity.setVisibility(View.VISIBLE);
                            } else {
                                txtothercity.setVisibility(View.GONE);
                            }
                            txtcitys.setText(selectedItem);
                            dialog.dismiss();
                        }
                    });
                    txt_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Reads every form field, validates the required ones in order, and starts the save only
        // when all of them are present and the profile load succeeded.
        button_Occupational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualification = txteducation.getText().toString().trim();
                qdetail = txtedu_Details.getText().toString().trim();
                occupation = txtOccupation.getText().toString().trim();
                occudetail = txtOcccu_Details.getText().toString().trim();
                employedin = txtempin.getText().toString().trim();
                income = txtSalary.getText().toString().trim();
                Country = txtCountry.getText().toString().trim();
                state1 = txtstates.getText().toString().trim();
                city = txtcitys.getText().toString().trim();
                rstatus = txtResidingStatus.getText().toString().trim();

                // When the city field says "Other", the typed city replaces it, so the server
                // receives the free text. An empty free-text box then fails the city check below.
                if (city.equals("Other") || city.equals("other")) {
                    city = txtothercity.getText().toString().trim();
                } else {
                    city = txtcitys.getText().toString().trim();
                }
                // Checks run in a fixed order, and only the first missing field is reported. With
                // education and occupation filled but Employed in blank, only "Plese Select
                // Employed in..!" appears and nothing is sent. The two detail boxes and residing
                // status are optional.
                if (qualification != null && !qualification.isEmpty()) {
                    if (occupation != null && !occupation.isEmpty()) {
                        if (employedin != null && !employedin.isEmpty()) {
                            if (income != null && !income.isEmpty()) {
                                if (Country != null && !Country.isEmpty()) {
                                    if (state1 != null && !state1.isEmpty()) {
                                        if (city != null && !city.isEmpty()) {
                                            // The save posts fields filled by Profile_View, so it
                                            // runs only when that load completed.
                                            if (userdataID != null) {
                                                new CreateUpdateProfile().execute();
                                            } else {
                                                snackbar = Snackbar.make(view, "Unable to load your profile. Please try again later..!", Snackbar.LENGTH_SHORT);
                                                snackbar.show();
                                            }
                                        } else {
                                            snackbar = Snackbar.make(view, "Plese Select your city..!", Snackbar.LENGTH_SHORT);
                                            snackbar.show();
                                        }
                                    } else {
                                        snackbar = Snackbar.make(view, "Plese Select State..!", Snackbar.LENGTH_SHORT);
                                        snackbar.show();
                                    }
                                } else {
                                    snackbar = Snackbar.make(view, "Plese Select Country..!", Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                }
                            } else {
                                snackbar = Snackbar.make(view, "Plese enter Salary/Income Per Year..!", Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        } else {
                            snackbar = Snackbar.make(view, "Plese Select Employed in..!", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(view, "Plese Select Occupation..!", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(view, "Plese Select Education..!", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });
    }

    /**
     * Wraps each string of the sp_Employed array in a SampleModel, in resource order, for the
     * library search dialog.
     */
    private ArrayList<SampleModel> createempin() {
        ArrayList<SampleModel> items = new ArrayList<>();
        final String[] str_File = getResources().getStringArray(R.array.sp_Employed);
        for (int i = 0; i < str_File.length; i++) {
            items.add(new SampleModel(str_File[i]));
        }
        return items;
    }

    /**
     * Builds a non-cancelable spinner once and reuses it on later calls; showing it again while it
     * is already visible just keeps it on screen.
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
     * Does nothing when no dialog was ever created or it is already hidden, so every task can call
     * it unconditionally.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity's window is torn down is reported as a leaked
        // window, so it is dismissed before the activity goes.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Wraps each string of the sp_ResidingStatus array in a SampleModel for the residing-status
     * search dialog.
     */
    private ArrayList<SampleModel> createResidingStatus() {
        ArrayList<SampleModel> items = new ArrayList<>();
        final String[] str_File = getResources().getStringArray(R.array.sp_ResidingStatus);
        for (int i = 0; i < str_File.length; i++) {
            items.add(new SampleModel(str_File[i]));
        }
        return items;
    }

    /**
     * Builds SampleModel items from arr_cityname as it stands at call time, so it returns an empty
     * list until Get_subCity has filled the names.
     */
    private ArrayList<SampleModel> createCitizin1() {
        ArrayList<SampleModel> items = new ArrayList<>();
        for (int i = 0; i < arr_cityname.size(); i++) {
            items.add(new SampleModel(arr_cityname.get(i)));
        }
        return items;
    }

    /**
     * Loads the member's full profile by uniqID into the instance fields, then continues the
     * start-up chain. It shows the shared spinner, which stays up until Get_subState1 dismisses
     * it.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpHandler sh = new HttpHandler();
                // The field itself is overwritten with its URL-encoded form. The parsed record's
                // own uniqID replaces it below, or sets it to "" when the key is absent.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String urlStr = "https://www.portal.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(urlStr);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Every record in Details is parsed into the same fields, so with several records
                // the last one wins. An empty array leaves every field, including userdataID,
                // untouched, and saving stays blocked.
                JSONArray Details = jsonObj.getJSONArray("Details");
                for (int i = 0; i < Details.length(); i++) {
                    JSONObject rec = Details.getJSONObject(i);
                    // Every key follows the same rule: an absent key or a JSON null becomes an
                    // empty string, otherwise the value's string form is kept. This is what
                    // guarantees the fields are non-null once a record has been parsed.
                    if (rec.has("userdataID")) {
                        if (!rec.isNull("userdataID")) {
                            userdataID = rec.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    if (rec.has("uniqID")) {
                        if (!rec.isNull("uniqID")) {
                            uniqID = rec.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    if (rec.has("emailID")) {
                        if (!rec.isNull("emailID")) {
                            emailID = rec.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (rec.has("name")) {
                        if (!rec.isNull("name")) {
                            name = rec.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (rec.has("age")) {
                        if (!rec.isNull("age")) {
                            age = rec.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if (rec.has("sex")) {
                        if (!rec.isNull("sex")) {
                            sex = rec.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    // The server's "religion" value is kept in sub_Caste and posted back under
                    // "religion".
                    if (rec.has("religion")) {
                        if (!rec.isNull("religion")) {
                            sub_Caste = rec.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }
                    if (rec.has("mstatus")) {
                        if (!rec.isNull("mstatus")) {
                            mstatus = rec.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    if (rec.has("child")) {
                        if (!rec.isNull("child")) {
                            child = rec.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }
                    if (rec.has("childLiving")) {
                        if (!rec.isNull("childLiving")) {
                            childLiving = rec.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }
                    if (rec.has("employedin")) {
                        if (!rec.isNull("employedin")) {
                            employedin = rec.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }
                    if (rec.has("height")) {
                        if (!rec.isNull("height")) {
                            height = rec.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    if (rec.has("heightNo")) {
                        if (!rec.isNull("heightNo")) {
                            heightNo = rec.getString("heightNo");
                            // A stored "0" is treated as not set and becomes an empty string, so
                            // the save posts "" rather than "0". The same rule is applied to
                            // pincode, f2, incomeno and empid.
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }
                    if (rec.has("wt")) {
                        if (!rec.isNull("wt")) {
                            wt = rec.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }
                    if (rec.has("bodytype")) {
                        if (!rec.isNull("bodytype")) {
                            bodytype = rec.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }
                    if (rec.has("complexion")) {
                        if (!rec.isNull("complexion")) {
                            complexion = rec.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }
                    if (rec.has("specialcase")) {
                        if (!rec.isNull("specialcase")) {
                            specialcase = rec.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }
                    if (rec.has("bloodgroup")) {
                        if (!rec.isNull("bloodgroup")) {
                            bloodgroup = rec.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }
                    if (rec.has("qualification")) {
                        if (!rec.isNull("qualification")) {
                            qualification = rec.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }
                    if (rec.has("qdetail")) {
                        if (!rec.isNull("qdetail")) {
                            qdetail = rec.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }
                    if (rec.has("occupation")) {
                        if (!rec.isNull("occupation")) {
                            occupation = rec.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }
                    if (rec.has("occudetail")) {
                        if (!rec.isNull("occudetail")) {
                            occudetail = rec.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }
                    if (rec.has("income")) {
                        if (!rec.isNull("income")) {
                            income = rec.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }
                    // Unlike the other keys, a missing or null mother tongue defaults to "Hindi",
                    // and that value is posted back on save.
                    if (rec.has("mtongue")) {
                        if (!rec.isNull("mtongue")) {
                            mtongue = rec.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    // The server's "caste" value is kept in sub_Sect and posted back under
                    // "caste".
                    if (rec.has("caste")) {
                        if (!rec.isNull("caste")) {
                            sub_Sect = rec.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (rec.has("pincode")) {
                        if (!rec.isNull("pincode")) {
                            pincode = rec.getString("pincode");
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }
                    if (rec.has("subcaste")) {
                        if (!rec.isNull("subcaste")) {
                            subcaste = rec.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }
                    if (rec.has("gotra")) {
                        if (!rec.isNull("gotra")) {
                            gotra = rec.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }
                    if (rec.has("star")) {
                        if (!rec.isNull("star")) {
                            star = rec.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }
                    if (rec.has("rasi")) {
                        if (!rec.isNull("rasi")) {
                            rasi = rec.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }
                    if (rec.has("horoscope")) {
                        if (!rec.isNull("horoscope")) {
                            horoscope = rec.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }
                    if (rec.has("manglik")) {
                        if (!rec.isNull("manglik")) {
                            manglik = rec.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }
                    if (rec.has("state1")) {
                        if (!rec.isNull("state1")) {
                            state1 = rec.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }
                    if (rec.has("city")) {
                        if (!rec.isNull("city")) {
                            city = rec.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }
                    if (rec.has("address")) {
                        if (!rec.isNull("address")) {
                            address = rec.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                    if (rec.has("mobile")) {
                        if (!rec.isNull("mobile")) {
                            mobile = rec.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                    if (rec.has("aboutme")) {
                        if (!rec.isNull("aboutme")) {
                            aboutme = rec.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }
                    if (rec.has("Country")) {
                        if (!rec.isNull("Country")) {
                            Country = rec.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }
                    if (rec.has("Citizenship")) {
                        if (!rec.isNull("Citizenship")) {
                            Citizenship = rec.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }
                    if (rec.has("postedby")) {
                        if (!rec.isNull("postedby")) {
                            postedby = rec.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }
                    if (rec.has("photo")) {
                        if (!rec.isNull("photo")) {
                            photo = rec.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    if (rec.has("photo1")) {
                        if (!rec.isNull("photo1")) {
                            photo1 = rec.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }
                    if (rec.has("photo2")) {
                        if (!rec.isNull("photo2")) {
                            photo2 = rec.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (rec.has("dob")) {
                        if (!rec.isNull("dob")) {
                            dob = rec.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if (rec.has("f2")) {
                        if (!rec.isNull("f2")) {
                            f2 = rec.getString("f2");
                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }
                    if (rec.has("f3")) {
                        if (!rec.isNull("f3")) {
                            f3 = rec.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }
                    if (rec.has("smoke")) {
                        if (!rec.isNull("smoke")) {
                            smoke = rec.getString("smoke");
                        } else {
                            smoke = "";
                        }
                    } else {
                        smoke = "";
                    }
                    if (rec.has("nri")) {
                        if (!rec.isNull("nri")) {
                            nri = rec.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }
                    if (rec.has("nadi")) {
                        if (!rec.isNull("nadi")) {
                            nadi = rec.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }
                    if (rec.has("foodpref")) {
                        if (!rec.isNull("foodpref")) {
                            foodpref = rec.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }
                    if (rec.has("incomeno")) {
                        if (!rec.isNull("incomeno")) {
                            incomeno = rec.getString("incomeno");
                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }
                    if (rec.has("empid")) {
                        if (!rec.isNull("empid")) {
                            empid = rec.getString("empid");
                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }
                    if (rec.has("birthplace")) {
                        if (!rec.isNull("birthplace")) {
                            birthplace = rec.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }
                    if (rec.has("birthtime")) {
                        if (!rec.isNull("birthtime")) {
                            birthtime = rec.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }
                    if (rec.has("gan")) {
                        if (!rec.isNull("gan")) {
                            gan = rec.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }
                    if (rec.has("otherinterest")) {
                        if (!rec.isNull("otherinterest")) {
                            otherinterest = rec.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }
                    if (rec.has("interests")) {
                        if (!rec.isNull("interests")) {
                            interests = rec.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }
                    if (rec.has("otherhobby")) {
                        if (!rec.isNull("otherhobby")) {
                            otherhobby = rec.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }
                    if (rec.has("hobby")) {
                        if (!rec.isNull("hobby")) {
                            hobby = rec.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }
                    if (rec.has("birthbaldasa")) {
                        if (!rec.isNull("birthbaldasa")) {
                            birthbaldasa = rec.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }
                    if (rec.has("other_mtongue")) {
                        if (!rec.isNull("other_mtongue")) {
                            other_mtongue = rec.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }
                    if (rec.has("paada")) {
                        if (!rec.isNull("paada")) {
                            paada = rec.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }
                    if (rec.has("phone")) {
                        if (!rec.isNull("phone")) {
                            phone = rec.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }
                    if (rec.has("drink")) {
                        if (!rec.isNull("drink")) {
                            drink = rec.getString("drink");
                        } else {
                            drink = "";
                        }
                    } else {
                        drink = "";
                    }
                    if (rec.has("lastlogin")) {
                        if (!rec.isNull("lastlogin")) {
                            lastlogin = rec.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }
                    if (rec.has("membertype")) {
                        if (!rec.isNull("membertype")) {
                            membertype = rec.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    if (rec.has("dop")) {
                        if (!rec.isNull("dop")) {
                            dop = rec.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }
                    if (rec.has("rstatus")) {
                        if (!rec.isNull("rstatus")) {
                            rstatus = rec.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }
                }
            } catch (Exception ex) {
                // A failed load marks the profile as not loaded, which blocks saving and skips the
                // edit-mode prefill. Fields assigned before the failure keep their values.
                userdataID = null;
                ex.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The country and state loads start whether or not the profile load succeeded, so the
            // pickers still get their lists.
            new Get_subCitizin().execute();
            // The editor (extra "edit") shows the stored values; registration starts blank.
            if (getIntent().getBooleanExtra("edit", false) && userdataID != null) {
                // Edit mode fills the text only. conutryID and stateId are not derived from the
                // loaded country and state names, so states stay those of the starting id and no
                // cities exist until the user picks a state.
                txteducation.setText(qualification);
                txtedu_Details.setText(qdetail);
                txtOccupation.setText(occupation);
                txtOcccu_Details.setText(occudetail);
                txtempin.setText(employedin);
                txtSalary.setText(income);
                txtResidingStatus.setText(rstatus);
                txtCountry.setText(Country);
                txtstates.setText(state1);
                txtcitys.setText(city);
            }
        }
    }

    /**
     * Loads the full country list into arr_cid and arr_countryname, then hands over to
     * Get_subState1. It shows no spinner of its own and relies on the one Profile_View left on
     * screen.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Get_subState1().execute();
        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Clearing first means a failed request leaves both lists empty rather than
                // half-filled or stale.
                arr_cid.clear();
                arr_countryname.clear();
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String urlStr = "https://www.portal.example/json/pages/country.php";
                String jsonStr = sh.makeServiceCall(urlStr);

                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray Country = jsonObj.getJSONArray("Country");

                    for (int i = 0; i < Country.length(); i++) {
                        JSONObject rec = Country.getJSONObject(i);
                        String cid = "", countryname = "";
                        if (rec.has("cid")) {
                            if (!rec.isNull("cid")) {
                                cid = rec.getString("cid");
                            }
                        }
                        if (rec.has("countryname")) {
                            if (!rec.isNull("countryname")) {
                                countryname = rec.getString("countryname");
                            }
                        }

                        arr_cid.add(cid);
                        arr_countryname.add(countryname);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Loads the states for the current conutryID during start-up and ends the chain by hiding the
     * spinner Profile_View showed. It has no onPreExecute because that spinner is already visible.
     */
    private class Get_subState1 extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // After the activity is destroyed, onDestroy has already dismissed the spinner, so
            // there is nothing left to update.
            if (isDestroyed()) {
                // Do not update the view
                return;
            }
            dismissProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                arr_sid.clear();
                arr_statename.clear();
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String urlStr = "https://www.portal.example/json/pages/state.php?id=" + conutryID;
                String jsonStr = sh.makeServiceCall(urlStr);

                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray State = jsonObj.getJSONArray("State");

                    for (int i = 0; i < State.length(); i++) {
                        JSONObject rec = State.getJSONObject(i);
                        String sid = "", statename = "";
                        if (rec.has("sid")) {
                            if (!rec.isNull("sid")) {
                                sid = rec.getString("sid");
                            }
                        }
                        if (rec.has("statename")) {
                            if (!rec.isNull("statename")) {
                                statename = rec.getString("statename");
                            }
                        }
                        arr_sid.add(sid);
                        arr_statename.add(statename);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same state request as Get_subState1, but run after a country pick, so it shows the spinner
     * itself before fetching.
     */
    private class Get_subState extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                // Do not update the view
                return;
            }
            dismissProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                arr_sid.clear();
                arr_statename.clear();
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String urlStr = "https://www.portal.example/json/pages/state.php?id=" + conutryID;
                String jsonStr = sh.makeServiceCall(urlStr);

                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray State = jsonObj.getJSONArray("State");

                    for (int i = 0; i < State.length(); i++) {
                        JSONObject rec = State.getJSONObject(i);
                        String sid = "", statename = "";
                        if (rec.has("sid")) {
                            if (!rec.isNull("sid")) {
                                sid = rec.getString("sid");
                            }
                        }
                        if (rec.has("statename")) {
                            if (!rec.isNull("statename")) {
                                statename = rec.getString("statename");
                            }
                        }
                        arr_sid.add(sid);
                        arr_statename.add(statename);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads the cities of stateId into arr_id and arr_cityname after a state pick, showing the
     * shared spinner while it runs.
     */
    private class Get_subCity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                // Do not update the view
                return;
            }
            dismissProgressDialog();
            // When the request yields no city ids (a failure, an empty array or a missing key),
            // the list gets a single "Other" entry with id "0". The user can then still reach the
            // free-text city box. A non-empty result gets no such entry.
            if (arr_cityname == null || arr_id.isEmpty()) {
                arr_id.add("0");
                arr_cityname.add("Other");
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Both lists are cleared before the request, so cities of a previously picked
                // state never mix with the new ones.
                arr_id.clear();
                arr_cityname.clear();
                HttpHandler sh = new HttpHandler();
                String urlStr = "https://www.portal.example/json/pages/city.php?id=" + stateId;
                String jsonStr = sh.makeServiceCall(urlStr);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray City = jsonObj.getJSONArray("City");
                    for (int i = 0; i < City.length(); i++) {
                        JSONObject rec = City.getJSONObject(i);
                        String id = "", cityname = "";
                        if (rec.has("id")) {
                            if (!rec.isNull("id")) {
                                id = rec.getString("id");
                            }
                        }
                        if (rec.has("cityname")) {
                            if (!rec.isNull("cityname")) {
                                cityname = rec.getString("cityname");
                            }
                        }
                        arr_id.add(id);
                        arr_cityname.add(cityname);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Posts the whole profile, loaded values plus the ten form values, as form fields. On a
     * non-empty reply message it shows a confirmation sheet that leads to the next screen.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                // Do not update the view
                return;
            }
            dismissProgressDialog();

            // Any non-empty server message counts as success. The sheet shows a fixed string
            // resource, not the message text.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(OccupationalAttributes04.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText(getResources().getString(R.string.hint_persnalUpdate2));
                CardView btn_cancel = (CardView) dialog.findViewById(R.id.declineButton);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismissing the confirmation moves on to the lifestyle step (the own
                        // profile page when editing) and finishes this screen, so Back will not
                        // return here.
                        boolean editing = getIntent().getBooleanExtra("edit", false);
                        Intent intent = new Intent(OccupationalAttributes04.this, editing ? EditPageProfile.class : LifestyleDetailActivity05.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Every value is non-null here. The submit guard runs this task only after
                // Profile_View parsed a full record, where each key becomes at least "", and the
                // ten form values come from on-screen text.
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                param.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                param.add(new BasicNameValuePair("name", name.toString().trim()));
                param.add(new BasicNameValuePair("age", age.toString().trim()));
                param.add(new BasicNameValuePair("sex", sex.toString().trim()));
                param.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                param.add(new BasicNameValuePair("child", child.toString().trim()));
                param.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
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
                param.add(new BasicNameValuePair("phone", phone.toString().trim()));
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

                // The reply to this POST is parsed as JSON, and only its "message" key is read.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.portal.example/json/pages/editmemusedata.php", "POST", param);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    // A reply without a "message" key leaves message as it was (null before the
                    // first save), so no confirmation appears.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Intercepts the Back key to ask before leaving the flow, instead of letting the default
     * handling finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Dialog dialog = new Dialog(OccupationalAttributes04.this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            // This choice opens the dashboard and calls finishAffinity, which finishes this
            // activity and the activities below it in the task that share its affinity. Back from
            // the dashboard then does not return to the registration steps.
            TextView txt_No = (TextView) dialog.findViewById(R.id.Settings);
            txt_No.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            // This choice only closes the dialog and keeps the user on this screen.
            TextView txt_yes = (TextView) dialog.findViewById(R.id.ok);
            txt_yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            // Returning true consumes the key, so the default Back handling never runs while the
            // dialog decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
