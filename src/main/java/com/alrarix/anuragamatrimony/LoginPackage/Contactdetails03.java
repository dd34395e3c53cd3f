/*
 * Lets a signed-in member fill in or edit the contact part of their profile: residing status,
 * citizenship, country, state, city, address, pincode and mobile number. On start it reads the
 * member id from shared preferences and launches three background tasks. One loads the country
 * list, one loads states for a default country id, and one downloads the whole stored profile into
 * instance fields. Picking a country reloads the states, and picking a state loads the cities,
 * each kept as parallel id and name lists that the pick dialogs index into. On submit the screen
 * values overwrite the contact fields, every field is posted back in one request, and a bottom
 * sheet then leads to the next screen, but only once the volatile profileLoaded flag shows the
 * download has finished.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in instance fields shared by the UI thread and the AsyncTask inner classes.
 * Every task is typed Void, so each one reads its inputs from these fields and writes its results
 * back into them instead of passing values through task parameters or results.
 */
public class Contactdetails03 extends AppCompatActivity {

    /**
     * One progress dialog reused by every task that shows a spinner. It is created lazily in
     * showProgressDialog and hidden by dismissProgressDialog, which both the tasks and onDestroy
     * call.
     */
    private ProgressDialog pDialog;

    /**
     * Holds the most recent validation snackbar; each failed check replaces it with a new one.
     */
    private Snackbar snackbar;

    /**
     * Set by CreateUpdateProfile from the server reply's "message" key, and only a non-empty value
     * makes its onPostExecute show the success sheet. Nothing resets it before a new request, so a
     * reply that lacks the key leaves the value from an earlier submit in place.
     */
    private String message;

    //Search dailog Declare
    private EditText txtCountry,txtstates,txtcitys,txtcitizenship,txtothercity,txtmobileno, txtcountyCode,
                    txtSTDCode, txtphoneno, txtpincode,  txtaddress;
    /**
     * button_Contact is the submit control. The residing-status field is read-only text that opens
     * a search dialog instead of taking typed input.
     */
    private TextView txtResidingStatus,button_Contact;
    /**
     * Residing status. It is filled from the profile download, replaced by the screen text on
     * submit, and posted under "rstatus".
     */
    private String rstatus;



    /**
     * Full profile record as downloaded by Profile_View. A missing or JSON-null key becomes an
     * empty string, except mtongue, so after a load that sees at least one entry none of these
     * fields is null. CreateUpdateProfile depends on that because it calls toString().trim() on
     * each one. The contact fields among them (mobile, Citizenship, Country, state1, city,
     * address, pincode) are overwritten from the screen on submit, and the rest are posted back as
     * they were downloaded.
     */
    private String uniqID,emailID,name,age,sex,mstatus;
    private String child,childLiving,employedin,height,heightNo,wt,bodytype;
    private String complexion,specialcase,bloodgroup,qualification,qdetail;
    private String occupation,occudetail,income,Country,Citizenship,mtongue,sub_Caste;
    private String sub_Sect,pincode,subcaste,gotra,star,rasi,horoscope,manglik,dop;
    private String state1,city,address,mobile,aboutme,postedby,photo,photo1,photo2,dob;
    private String f2,f3,smoke,drink,nri,nadi,foodpref,incomeno,empid;
    private String birthplace,birthtime,gan;
    private String otherinterest,interests,otherhobby,hobby,birthbaldasa,other_mtongue,paada;
    private String lastlogin,membertype;
    /**
     * Written on the background thread of Profile_View and read on the UI thread by the submit
     * click, hence volatile, so the click sees the write. It becomes true only after the whole
     * "Details" array has been parsed without an exception and held at least one entry. It stays
     * false on a network or parse failure, which keeps submit from posting a record with null
     * fields.
     */
    private volatile boolean profileLoaded;

    //Session Maintain Class
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Server-side record id from the profile reply. Profile_View copies values to the screen only
     * when it is non-empty, so a missing, null or empty id leaves the form blank.
     */
    private String userdataID;


    /**
     * Length of the citizenship search text at the last keystroke. The filter skips any country
     * name shorter than this, since such a name cannot contain the typed text.
     */
    int textlength=0;
    /**
     * Country names matching the current citizenship search. The list is rebuilt on every
     * keystroke and becomes the backing data of the dialog's list, so clicked positions refer to
     * this list once filtering has started.
     */
    private ArrayList<String> arr_sort=new ArrayList<String>();
    /**
     * Parallel lists: arr_cid.get(i) is the id of arr_countryname.get(i), and the same holds for
     * states (arr_sid and arr_statename) and cities (arr_id and arr_cityname). Each task appends
     * the id and the name in the same loop iteration to keep the indexes aligned. The pick dialogs
     * rely on this by looking up the id at the clicked position.
     */
    private ArrayList<String>  arr_cid = new ArrayList<String>();
    private ArrayList<String> arr_countryname = new ArrayList<String>();
    private ArrayList<String>  arr_sid = new ArrayList<String>();
    private ArrayList<String> arr_statename= new ArrayList<String>();
    private ArrayList<String>  arr_id = new ArrayList<String>();
    private ArrayList<String> arr_cityname= new ArrayList<String>();

    /**
     * Sends the POST in CreateUpdateProfile; the same instance serves every submit made from this
     * screen.
     */
    JSONParser jsonParserc=new JSONParser();

    /**
     * Country id that the next Get_subState request puts in its query. It is read when the task
     * runs in the background, so it must be assigned before execute() is called, as both onCreate
     * and the country dialog do.
     */
    private String conutryID;
    /**
     * State id for the next Get_subCity request, set by the state dialog just before it starts
     * that task.
     */
    private String stateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contactdetails03);

       //SharedPreference
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();

        // Member id saved at login. Without it there is no record to load or update, so the screen
        // goes back instead of starting any task.
        uniqID=pref.getString("uniq_ID",null);
        if(uniqID != null && !uniqID.isEmpty()){
            //Default country id
            conutryID ="101";
            // The three tasks are launched in this order. Get_subCitizin fills the country lists
            // used by both the citizenship and the country dialogs. Get_subState preloads states
            // for the default id so the state dialog has entries before any country pick.
            // Profile_View loads the stored record and enables submit.
            if(conutryID != null && !conutryID.isEmpty()){
                new Get_subCitizin().execute();
                new Get_subState().execute();
                new Profile_View().execute();
            }
        }
        else{
            // onBackPressed is not overridden, so this takes the default back action rather than
            // the exit dialog, which onKeyDown shows only for key events. The rest of onCreate
            // still runs and wires up the views.
            onBackPressed();
        }

         {
            //ResidingStatus   dailog box
            txtResidingStatus= findViewById(R.id.txtResidingStatus);

            //citizenship
            txtcitizenship= findViewById(R.id.txtcitizenship);
            //country name
            txtCountry= findViewById(R.id.txtCountry);
            //states name edittext
            txtstates= findViewById(R.id.txtstates);
            //city
            txtcitys= findViewById(R.id.txtcitys);
            txtothercity= findViewById(R.id.txtothercity);
            //Mobileno
            txtmobileno= findViewById(R.id.txtmobileno);
        /*Code\Phone*/
            txtcountyCode= findViewById(R.id.txtcountyCode);
            txtSTDCode= findViewById(R.id.txtSTDCode);
            txtphoneno= findViewById(R.id.txtphoneno);

            //Pincode
            txtpincode= findViewById(R.id.txtpincode);
            //Address
            txtaddress= findViewById(R.id.txtaddress);
            //button submit
            button_Contact= findViewById(R.id.button_Contact);

            // The free-text city field starts hidden and becomes visible only when the city dialog
            // returns "Other" or "other".
            txtothercity.setVisibility(View.GONE);



        //Residing Status
            txtResidingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Residing-status choices come from a string-array resource via
                    // createResidingStatus. The search dialog lists them with a search box, and
                    // the chosen title is copied to the field before the dialog closes.
                    SimpleSearchDialogCompat ResidingStatus = new SimpleSearchDialogCompat(Contactdetails03.this,
                            getResources().getString(R.string.hint_ResidingStatus),"Please enter..",
                            null, createResidingStatus(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                       SampleModel searchable, int i) {
                                    txtResidingStatus.setText(searchable.getTitle());
                                    baseSearchDialogCompat.dismiss();

                                }
                            });
                    ResidingStatus.show();
                    ResidingStatus.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });
            txtcitys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // City choices are built from arr_cityname at click time, so the list is empty
                    // until a state has been picked and Get_subCity has finished. A state that
                    // returns no cities gets a single "Other" entry.
                    SimpleSearchDialogCompat ResidingStatus = new SimpleSearchDialogCompat(Contactdetails03.this,
                            getResources().getString(R.string.hint_SelectCity),"Please enter text here..",
                            null, createCitizin1(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                       SampleModel searchable, int i) {
                                    txtcitys.setText(searchable.getTitle());
                                    String string=searchable.getTitle();

                                    // Only an exact "Other" or "other" reveals the free-text city
                                    // field, and any other pick hides it again. This mirrors the
                                    // test on submit that decides which field supplies the city
                                    // value.
                                    if(string.equals("Other") || string.equals("other")){

                                        txtothercity.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        txtothercity.setVisibility(View.GONE);
                                    }
                                    baseSearchDialogCompat.dismiss();
                                }
                            });
                    ResidingStatus.show();
                    ResidingStatus.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

        /*Citizen*/
            txtcitizenship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Citizenship uses a custom dialog with its own search box over
                        // arr_countryname, the same list the country dialog shows. It is not
                        // cancelable, so back and outside touches do nothing; only picking an item
                        // or tapping the title closes it.
                        final Dialog dialog = new Dialog(Contactdetails03.this,R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.search_dialogbox);

                        AppCompatTextView title=  dialog.findViewById(R.id.txt_title);
                        final ListView stations = dialog.findViewById(R.id.listViewstations);
                        final EditText ed = dialog.findViewById(R.id.editTextSearch);
                        ed.setHint("Please enter text here..");
                        title.setText(getResources().getString(R.string.hint_citizenship));

                        // ListView Adapter
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Contactdetails03.this,
                                R.layout.simple_list_item01,arr_countryname);

                        // Set Adapter
                        stations.setAdapter(adapter);

                        ed.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Runs on each keystroke: the typed text is upper-cased and
                                // matched as a substring of each upper-cased, trimmed name,
                                // skipping names shorter than the text. Example: typing "an" gives
                                // "AN", and "Canada" has length 6, which is at least 2, and
                                // "CANADA" contains "AN", so it is kept. A fresh adapter over the
                                // rebuilt arr_sort then replaces the old one.
                                textlength = ed.getText().length();
                                arr_sort.clear();
                                String ss=ed.getText().toString().toUpperCase();
                                for (int i = 0; i < arr_countryname.size(); i++) {
                                    if (textlength <= arr_countryname.get(i).length()) {
                                        String suse=arr_countryname.get(i).toUpperCase().trim();
                                        if (suse.contains(ss)){
                                            conutryID=arr_cid.get(i);
                                            arr_sort.add(arr_countryname.get(i));
                                        }
                                    }
                                }
                                // ListView Adapter
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Contactdetails03.this,
                                        R.layout.simple_list_item01,arr_sort);
                                // Set Adapter
                                stations.setAdapter(adapter);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // getCurrentFocus() can return null when no view has focus. The
                                // empty catch lets the pick go on without hiding the keyboard in
                                // that case, and the same guard recurs in the other two dialogs.
                                try {
                                    InputMethodManager imm = (InputMethodManager) Contactdetails03.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(Contactdetails03.this.getCurrentFocus().getWindowToken(), 0);

                                }
                                catch (Exception e1) {

                                }

                                // getItemAtPosition reads through whichever adapter is current, so
                                // after filtering the position refers to arr_sort and the visible
                                // name is returned. Citizenship stores only the name, with no id.
                                String string = (String) stations.getItemAtPosition(position);
                                ed.setText(string);
                                txtcitizenship.setText(string);
                                dialog.dismiss();
                            }
                        });


                        // Tapping the title is the only way to leave this dialog without a pick,
                        // since it is not cancelable.
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // The window is widened to the full screen width with its height wrapping
                        // the list. This is applied after setContentView, once the dialog has its
                        // window content.
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        /*Country*/
            txtCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Country dialog with no search box. Because it always lists the
                        // unfiltered arr_countryname, the clicked position indexes arr_cid
                        // directly.
                        final Dialog dialog = new Dialog(Contactdetails03.this,R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.simpledilog_dialogbox);

                        AppCompatTextView title=  dialog.findViewById(R.id.txt_title);
                        ListView stations = dialog.findViewById(R.id.listViewstations);

                        title.setText(getResources().getString(R.string.hint_Country));

                        // ListView Adapter
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Contactdetails03.this,
                                R.layout.simple_list_item01,arr_countryname);

                        // Set Adapter
                        stations.setAdapter(adapter);
                        stations.setSelection(99);

                        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) Contactdetails03.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(Contactdetails03.this.getCurrentFocus().getWindowToken(), 0);

                                }
                                catch (Exception e1) {

                                }
                                // Picking a country stores its id, shows its name and reloads the
                                // state list for it. An empty id falls back to the same default id
                                // set in onCreate, so Get_subState always receives some id.
                                conutryID =arr_cid.get(position);
                                txtCountry.setText(arr_countryname.get(position));

                                if (conutryID != null && !conutryID.isEmpty()) {
                                    new Get_subState().execute();
                                }
                                else{
                                    conutryID ="101";
                                    new Get_subState().execute();
                                }
                                dialog.dismiss();
                            }
                        });


                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        /*stateid*/
            txtstates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // State dialog over arr_statename for the country last requested. While
                        // Get_subState runs, its background step clears the lists first, so the
                        // dialog can show few or no entries until the fetch completes.
                        final Dialog dialog = new Dialog(Contactdetails03.this,R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.simpledilog_dialogbox);

                        AppCompatTextView title=  dialog.findViewById(R.id.txt_title);
                        ListView stations = dialog.findViewById(R.id.listViewstations);

                        title.setText(getResources().getString(R.string.hint_SelectState));

                        // ListView Adapter
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Contactdetails03.this,
                                R.layout.simple_list_item01,arr_statename);

                        // Set Adapter
                        stations.setAdapter(adapter);
                        stations.setSelection(1);

                        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) Contactdetails03.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(Contactdetails03.this.getCurrentFocus().getWindowToken(), 0);

                                }
                                catch (Exception e1) {

                                }
                                // The clicked position selects the id from arr_sid. A non-empty id
                                // starts Get_subCity, while an empty one closes the dialog without
                                // refreshing, so the previous city list stays in place.
                                stateId =arr_sid.get(position);
                                txtstates.setText(arr_statename.get(position));

                                if (stateId != null && !stateId.isEmpty()) {
                                    new Get_subCity().execute();
                                }

                                dialog.dismiss();
                            }
                        });
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

         }
          {
            //Submt Buttoon
            button_Contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // All screen values are copied into the shared fields before any check. Even a
                    // submit that fails validation therefore replaces the downloaded contact
                    // values held in these fields.
                    mobile = txtmobileno.getText().toString().trim();
                    Citizenship = txtcitizenship.getText().toString().trim();
                    Country = txtCountry.getText().toString().trim();
                    state1 = txtstates.getText().toString().trim();
                    city = txtcitys.getText().toString().trim();
                    rstatus = txtResidingStatus.getText().toString().trim();
                    // When "Other" was chosen, the city comes from the free-text field instead. If
                    // that field is blank, the city check below fails with the select-city
                    // message.
                    if(city.equals("Other") || city.equals("other")){
                        city =txtothercity.getText().toString().trim();
                    }
                    else{
                        city = txtcitys.getText().toString().trim();
                    }
                    String countyCode = txtcountyCode.getText().toString().trim();
                    String STDCode = txtSTDCode.getText().toString().trim();
                    String phoneno = txtphoneno.getText().toString().trim();
                    address = txtaddress.getText().toString().trim();
                    pincode = txtpincode.getText().toString().trim();

                    // Checks run in a fixed order (mobile, citizenship, country, state, city,
                    // address, pincode), and only the first empty value is reported in a snackbar.
                    // The null tests never fire, because trim() returns a non-null string, so
                    // emptiness alone decides.
                    if(mobile != null && !mobile.isEmpty()){
                        if(Citizenship != null && !Citizenship.isEmpty()){
                            if(Country != null && !Country.isEmpty()){
                                if(state1 != null && !state1.isEmpty()) {
                                    if (city != null && !city.isEmpty()) {
                                        if (address != null && !address.isEmpty()) {
                                            if (pincode != null && !pincode.isEmpty()) {
                                                //Upload in DatabaseCreate update profile
                                                if (profileLoaded) {
                                                    // Posting waits for the profile download because
                                                    // CreateUpdateProfile calls toString() on every
                                                    // profile field. Before the download those fields
                                                    // are still null, the call would throw inside the
                                                    // task, and nothing would be sent.
                                                    new CreateUpdateProfile().execute();
                                                }
                                                else {
                                                    snackbar = Snackbar.make(view, "Profile details not loaded yet, please try again..!", Snackbar.LENGTH_LONG);
                                                    snackbar.show();
                                                }
                                            }
                                            else {
                                                snackbar = Snackbar.make(view, "Plese enter your city Pincode..!", Snackbar.LENGTH_LONG);
                                                snackbar.show();
                                            }
                                        }
                                        else {
                                            snackbar = Snackbar.make(view, "Plese enter Contact Address..!", Snackbar.LENGTH_LONG);
                                            snackbar.show();
                                        }
                                    }
                                    else {
                                        snackbar = Snackbar.make(view, "Plese Select your city..!", Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    }
                                }
                                else {
                                    snackbar = Snackbar.make(view, "Plese Select State..!", Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                }
                            }
                            else {
                                snackbar = Snackbar.make(view, "Plese Select Country..!", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        }
                        else {
                            snackbar = Snackbar.make(view, "Plese Select Citizenship..!", Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    }
                    else {
                        snackbar = Snackbar.make(view, "Plese enter Your Mobile No..!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }
             });

          }
    }

    //Residting Status Dailogs
    private ArrayList<SampleModel> createResidingStatus() {
        // Wraps each entry of the residing-status string array in a SampleModel, the item type the
        // search dialog takes. The order follows the resource.
        ArrayList<SampleModel> items = new ArrayList<>();
        String[] Residingstatus = getResources()
                .getStringArray(R.array.sp_ResidingStatus);

        for (int i = 0; i < Residingstatus.length; i++) {
            items.add(new SampleModel(Residingstatus[i]));
        }
        return items;
    }
    //City Dailog Array
    private ArrayList<SampleModel> createCitizin1() {
        // Snapshot of the current city names as SampleModel items. It is rebuilt on every city
        // click, so it reflects the latest Get_subCity result, including the "Other" entry added
        // for an empty state.
        ArrayList<SampleModel> items = new ArrayList<>();
        for (int i = 0; i < arr_cityname.size(); i++) {
            items.add(new SampleModel(arr_cityname.get(i)));
        }
        return items;
    }

    /*Profile View*/
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        /**
         * Downloads the member's profile and copies every key into the activity fields. No
         * progress dialog is shown for this task, so the form may appear blank briefly before
         * values fill in.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Creating service handler class instance
                HttpHandler sh=new HttpHandler();

                //Convert strung encode
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // uniqID was URL-encoded just above so that characters reserved in URLs are
                // escaped in the query. The field holds the encoded form until the reply's uniqID
                // key overwrites it below, or sets it to "" if that key is missing or null.
                String PROFILE = "https://www.portal.example/json/pages/profile.php?uniqID="+uniqID;
                String jsonStr = sh.makeServiceCall(PROFILE);
                Log.d("Create Response", jsonStr.toString());

                if (jsonStr != null) {

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray products = jsonObj.getJSONArray("Details");

                    // Every entry of "Details" is copied in turn, so with several entries the last
                    // one wins. With an empty array no field is touched and profileLoaded ends
                    // false.
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject calendar = products.getJSONObject(i);

                        // Each key follows the same pattern: an absent key or JSON null gives an
                        // empty string, otherwise the string value is taken. This guarantees
                        // non-null fields for the update request.
                        if(calendar.has("userdataID")){
                            if(!calendar.isNull("userdataID")){
                                userdataID =calendar.getString("userdataID");
                            }
                            else{
                                userdataID ="";
                            }
                        }
                        else{
                            userdataID ="";
                        }
                        if(calendar.has("uniqID")){
                            if(!calendar.isNull("uniqID")){
                                uniqID =calendar.getString("uniqID");
                            }
                            else{
                                uniqID ="";
                            }
                        }
                        else{
                            uniqID ="";
                        }
                        if(calendar.has("emailID")){
                            if(!calendar.isNull("emailID")){
                                emailID =calendar.getString("emailID");
                            }
                            else{
                                emailID ="";
                            }
                        }
                        else{
                            emailID ="";
                        }
                        if(calendar.has("name")){
                            if(!calendar.isNull("name")){
                                name =calendar.getString("name");
                            }
                            else{
                                name ="";
                            }
                        }
                        else{
                            name ="";
                        }
                        if(calendar.has("age")){
                            if(!calendar.isNull("age")){
                                age =calendar.getString("age");
                            }
                            else{
                                age ="";
                            }
                        }
                        else{
                            age ="";
                        }
                        if(calendar.has("sex")){
                            if(!calendar.isNull("sex")){
                                sex =calendar.getString("sex");
                            }
                            else{
                                sex ="";
                            }
                        }
                        else{
                            sex ="";
                        }
                        if(calendar.has("religion")){
                            if(!calendar.isNull("religion")){
                                // The reply key "religion" is stored in sub_Caste and posted back
                                // under "religion", and "caste" likewise goes to sub_Sect. The
                                // field names differ from the keys, so map by key, not by field
                                // name, when changing either side.
                                sub_Caste =calendar.getString("religion");
                            }
                            else{
                                sub_Caste ="";
                            }
                        }
                        else{
                            sub_Caste ="";
                        }
                        if(calendar.has("mstatus")){
                            if(!calendar.isNull("mstatus")){
                                mstatus =calendar.getString("mstatus");
                            }
                            else{
                                mstatus ="";
                            }
                        }
                        else{
                            mstatus ="";
                        }
                        if(calendar.has("child")){
                            if(!calendar.isNull("child")){
                                child =calendar.getString("child");
                            }
                            else{
                                child ="";
                            }
                        }
                        else{
                            child ="";
                        }
                        if(calendar.has("childLiving")){
                            if(!calendar.isNull("childLiving")){
                                childLiving =calendar.getString("childLiving");
                            }
                            else{
                                childLiving ="";
                            }
                        }
                        else{
                            childLiving ="";
                        }
                        if(calendar.has("employedin")){
                            if(!calendar.isNull("employedin")){
                                employedin =calendar.getString("employedin");
                            }
                            else{
                                employedin ="";
                            }
                        }
                        else{
                            employedin ="";
                        }
                        if(calendar.has("height")){
                            if(!calendar.isNull("height")){
                                height =calendar.getString("height");
                            }
                            else{
                                height ="";
                            }
                        }
                        else{
                            height ="";
                        }
                        if(calendar.has("heightNo")){
                            if(!calendar.isNull("heightNo")){
                                heightNo =calendar.getString("heightNo");
                                // A stored "0" is treated as no value and cleared, and pincode,
                                // f2, incomeno and empid follow the same rule. Example:
                                // {"heightNo":"0"} leaves heightNo as "" and it is posted back as
                                // an empty parameter.
                                if(heightNo.equals("0")){
                                    heightNo ="";
                                }
                            }
                            else{
                                heightNo ="";
                            }
                        }
                        else{
                            heightNo ="";
                        }
                        if(calendar.has("wt")){
                            if(!calendar.isNull("wt")){
                                wt =calendar.getString("wt");
                            }
                            else{
                                wt ="";
                            }
                        }
                        else{
                            wt ="";
                        }
                        if(calendar.has("bodytype")){
                            if(!calendar.isNull("bodytype")){
                                bodytype =calendar.getString("bodytype");
                            }
                            else{
                                bodytype ="";
                            }
                        }
                        else{
                            bodytype ="";
                        }
                        if(calendar.has("complexion")){
                            if(!calendar.isNull("complexion")){
                                complexion =calendar.getString("complexion");
                            }
                            else{
                                complexion ="";
                            }
                        }
                        else{
                            complexion ="";
                        }
                        if(calendar.has("specialcase")){
                            if(!calendar.isNull("specialcase")){
                                specialcase =calendar.getString("specialcase");
                            }
                            else{
                                specialcase ="";
                            }
                        }
                        else{
                            specialcase ="";
                        }
                        if(calendar.has("bloodgroup")){
                            if(!calendar.isNull("bloodgroup")){
                                bloodgroup =calendar.getString("bloodgroup");
                            }
                            else{
                                bloodgroup ="";
                            }
                        }
                        else{
                            bloodgroup ="";
                        }
                        if(calendar.has("qualification")){
                            if(!calendar.isNull("qualification")){
                                qualification =calendar.getString("qualification");
                            }
                            else{
                                qualification ="";
                            }
                        }
                        else{
                            qualification ="";
                        }
                        if(calendar.has("qdetail")){
                            if(!calendar.isNull("qdetail")){
                                qdetail =calendar.getString("qdetail");
                            }
                            else{
                                qdetail ="";
                            }
                        }
                        else{
                            qdetail ="";
                        }
                        if(calendar.has("occupation")){
                            if(!calendar.isNull("occupation")){
                                occupation =calendar.getString("occupation");
                            }
                            else{
                                occupation ="";
                            }
                        }
                        else{
                            occupation ="";
                        }
                        if(calendar.has("occudetail")){
                            if(!calendar.isNull("occudetail")){
                                occudetail =calendar.getString("occudetail");
                            }
                            else{
                                occudetail ="";
                            }
                        }
                        else{
                            occudetail ="";
                        }
                        if(calendar.has("income")){
                            if(!calendar.isNull("income")){
                                income =calendar.getString("income");
                            }
                            else{
                                income ="";
                            }
                        }
                        else{
                            income ="";
                        }
                        if(calendar.has("mtongue")){
                            if(!calendar.isNull("mtongue")){
                                mtongue =calendar.getString("mtongue");
                            }
                            else{
                                // Mother tongue is the one field with a non-empty default: a
                                // missing or null key yields "Hindi", which is then posted on
                                // submit.
                                mtongue ="Hindi";
                            }
                        }
                        else{
                            mtongue ="Hindi";
                        }
                        if(calendar.has("caste")){
                            if(!calendar.isNull("caste")){
                                sub_Sect =calendar.getString("caste");
                            }
                            else{
                                sub_Sect ="";
                            }
                        }
                        else{
                            sub_Sect ="";
                        }
                        if(calendar.has("pincode")){
                            if(!calendar.isNull("pincode")){
                                pincode =calendar.getString("pincode");
                                if(pincode.equals("0")){
                                    pincode ="";
                                }
                            }
                            else{
                                pincode ="";
                            }
                        }
                        else{
                            pincode ="";
                        }
                        if(calendar.has("subcaste")){
                            if(!calendar.isNull("subcaste")){
                                subcaste =calendar.getString("subcaste");
                            }
                            else{
                                subcaste ="";
                            }
                        }
                        else{
                            subcaste ="";
                        }
                        if(calendar.has("gotra")){
                            if(!calendar.isNull("gotra")){
                                gotra =calendar.getString("gotra");
                            }
                            else{
                                gotra ="";
                            }
                        }
                        else{
                            gotra ="";
                        }
                        if(calendar.has("star")){
                            if(!calendar.isNull("star")){
                                star =calendar.getString("star");
                            }
                            else{
                                star ="";
                            }
                        }
                        else{
                            star ="";
                        }
                        if(calendar.has("rasi")){
                            if(!calendar.isNull("rasi")){
                                rasi =calendar.getString("rasi");
                            }
                            else{
                                rasi ="";
                            }
                        }
                        else{
                            rasi ="";
                        }
                        if(calendar.has("horoscope")){
                            if(!calendar.isNull("horoscope")){
                                horoscope =calendar.getString("horoscope");
                            }
                            else{
                                horoscope ="";
                            }
                        }
                        else{
                            horoscope ="";
                        }
                        if(calendar.has("manglik")){
                            if(!calendar.isNull("manglik")){
                                manglik =calendar.getString("manglik");
                            }
                            else{
                                manglik ="";
                            }
                        }
                        else{
                            manglik ="";
                        }
                        // These contact values from the reply (state1, city, address, mobile,
                        // Country, Citizenship, plus pincode and rstatus) are shown on screen by
                        // onPostExecute. They are replaced by the screen text when the member
                        // submits.
                        if(calendar.has("state1")){
                            if(!calendar.isNull("state1")){
                                state1 =calendar.getString("state1");
                            }
                            else{
                                state1 ="";
                            }
                        }
                        else{
                            state1 ="";
                        }
                        if(calendar.has("city")){
                            if(!calendar.isNull("city")){
                                city =calendar.getString("city");
                            }
                            else{
                                city ="";
                            }
                        }
                        else{
                            city ="";
                        }
                        if(calendar.has("address")){
                            if(!calendar.isNull("address")){
                                address =calendar.getString("address");
                            }
                            else{
                                address ="";
                            }
                        }
                        else{
                            address ="";
                        }
                        if(calendar.has("mobile")){
                            if(!calendar.isNull("mobile")){
                                mobile =calendar.getString("mobile");
                            }
                            else{
                                mobile ="";
                            }
                        }
                        else{
                            mobile ="";
                        }
                        if(calendar.has("aboutme")){
                            if(!calendar.isNull("aboutme")){
                                aboutme =calendar.getString("aboutme");
                            }
                            else{
                                aboutme ="";
                            }
                        }
                        else{
                            aboutme ="";
                        }
                        if(calendar.has("Country")){
                            if(!calendar.isNull("Country")){
                                Country =calendar.getString("Country");
                            }
                            else{
                                Country ="";
                            }
                        }
                        else{
                            Country ="";
                        }
                        if(calendar.has("Citizenship")){
                            if(!calendar.isNull("Citizenship")){
                                Citizenship =calendar.getString("Citizenship");
                            }
                            else{
                                Citizenship ="";
                            }
                        }
                        else{
                            Citizenship ="";
                        }
                        if(calendar.has("postedby")){
                            if(!calendar.isNull("postedby")){
                                postedby =calendar.getString("postedby");
                            }
                            else{
                                postedby ="";
                            }
                        }
                        else{
                            postedby ="";
                        }
                        if(calendar.has("photo")){
                            if(!calendar.isNull("photo")){
                                photo =calendar.getString("photo");
                            }
                            else{
                                photo ="";
                            }
                        }
                        else{
                            photo ="";
                        }
                        if(calendar.has("photo1")){
                            if(!calendar.isNull("photo1")){
                                photo1 =calendar.getString("photo1");
                            }
                            else{
                                photo1 ="";
                            }
                        }
                        else{
                            photo1 ="";
                        }
                        if(calendar.has("photo2")){
                            if(!calendar.isNull("photo2")){
                                photo2 =calendar.getString("photo2");
                            }
                            else{
                                photo2 ="";
                            }
                        }
                        else{
                            photo2 ="";
                        }
                        if(calendar.has("dob")){
                            if(!calendar.isNull("dob")){
                                dob =calendar.getString("dob");
                            }
                            else{
                                dob ="";
                            }
                        }
                        else{
                            dob ="";
                        }
                        if(calendar.has("f2")){
                            if(!calendar.isNull("f2")){
                                f2 =calendar.getString("f2");
                                if(f2.equals("0")){
                                    f2 ="";
                                }
                            }
                            else{
                                f2 ="";
                            }
                        }
                        else{
                            f2 ="";
                        }

                        if(calendar.has("f3")){
                            if(!calendar.isNull("f3")){
                                f3 =calendar.getString("f3");
                            }
                            else{
                                f3 ="";
                            }
                        }
                        else{
                            f3 ="";
                        }
                        if(calendar.has("smoke")){
                            if(!calendar.isNull("smoke")){
                                smoke =calendar.getString("smoke");
                            }
                            else{
                                smoke ="";
                            }
                        }
                        else{
                            smoke ="";
                        }
                        if(calendar.has("nri")){
                            if(!calendar.isNull("nri")){
                                nri =calendar.getString("nri");
                            }
                            else{
                                nri ="";
                            }
                        }
                        else{
                            nri ="";
                        }
                        if(calendar.has("nadi")){
                            if(!calendar.isNull("nadi")){
                                nadi =calendar.getString("nadi");
                            }
                            else{
                                nadi ="";
                            }
                        }
                        else{
                            nadi ="";
                        }
                        if(calendar.has("foodpref")){
                            if(!calendar.isNull("foodpref")){
                                foodpref =calendar.getString("foodpref");
                            }
                            else{
                                foodpref ="";
                            }
                        }
                        else{
                            foodpref ="";
                        }
                        if(calendar.has("incomeno")){
                            if(!calendar.isNull("incomeno")){
                                incomeno =calendar.getString("incomeno");
                                if(incomeno.equals("0")) {
                                    incomeno = "";
                                }
                            }
                            else{
                                incomeno ="";
                            }
                        }
                        else{
                            incomeno ="";
                        }
                        if(calendar.has("empid")){
                            if(!calendar.isNull("empid")){
                                empid =calendar.getString("empid");
                                if(empid.equals("0")){
                                    empid ="";
                                }
                            }
                            else{
                                empid ="";
                            }
                        }
                        else{
                            empid ="";
                        }

                        if(calendar.has("birthplace")){
                            if(!calendar.isNull("birthplace")){
                                birthplace =calendar.getString("birthplace");
                            }
                            else{
                                birthplace ="";
                            }
                        }
                        else{
                            birthplace ="";
                        }
                        if(calendar.has("birthtime")){
                            if(!calendar.isNull("birthtime")){
                                birthtime =calendar.getString("birthtime");
                            }
                            else{
                                birthtime ="";
                            }
                        }
                        else{
                            birthtime ="";
                        }
                        if(calendar.has("gan")){
                            if(!calendar.isNull("gan")){
                                gan =calendar.getString("gan");
                            }
                            else{
                                gan ="";
                            }
                        }
                        else{
                            gan ="";
                        }
                        if(calendar.has("otherinterest")){
                            if(!calendar.isNull("otherinterest")){
                                otherinterest =calendar.getString("otherinterest");
                            }
                            else{
                                otherinterest ="";
                            }
                        }
                        else{
                            otherinterest ="";
                        }
                        if(calendar.has("interests")){
                            if(!calendar.isNull("interests")){
                                interests =calendar.getString("interests");
                            }
                            else{
                                interests ="";
                            }
                        }
                        else{
                            interests ="";
                        }
                        if(calendar.has("otherhobby")){
                            if(!calendar.isNull("otherhobby")){
                                otherhobby =calendar.getString("otherhobby");
                            }
                            else{
                                otherhobby ="";
                            }
                        }
                        else{
                            otherhobby ="";
                        }
                        if(calendar.has("hobby")){
                            if(!calendar.isNull("hobby")){
                                hobby =calendar.getString("hobby");
                            }
                            else{
                                hobby ="";
                            }
                        }
                        else{
                            hobby ="";
                        }
                        if(calendar.has("birthbaldasa")){
                            if(!calendar.isNull("birthbaldasa")){
                                birthbaldasa =calendar.getString("birthbaldasa");
                            }
                            else{
                                birthbaldasa ="";
                            }
                        }
                        else{
                            birthbaldasa ="";
                        }
                        if(calendar.has("other_mtongue")){
                            if(!calendar.isNull("other_mtongue")){
                                other_mtongue =calendar.getString("other_mtongue");
                            }
                            else{
                                other_mtongue ="";
                            }
                        }
                        else{
                            other_mtongue ="";
                        }
                        if(calendar.has("paada")){
                            if(!calendar.isNull("paada")){
                                paada =calendar.getString("paada");
                            }
                            else{
                                paada ="";
                            }
                        }
                        else{
                            paada ="";
                        }
                        if(calendar.has("drink")){
                            if(!calendar.isNull("drink")){
                                drink =calendar.getString("drink");
                            }
                            else{
                                drink ="";
                            }
                        }
                        else{
                            drink ="";
                        }
                        if(calendar.has("lastlogin")){
                            if(!calendar.isNull("lastlogin")){
                                lastlogin =calendar.getString("lastlogin");
                            }
                            else{
                                lastlogin ="";
                            }
                        }
                        else{
                            lastlogin ="";
                        }
                        if(calendar.has("membertype")){
                            if(!calendar.isNull("membertype")){
                                membertype =calendar.getString("membertype");
                            }
                            else{
                                membertype ="";
                            }
                        }
                        else{
                            membertype ="";
                        }

                        if(calendar.has("dop")){
                            if(!calendar.isNull("dop")){
                                dop =calendar.getString("dop");
                            }
                            else{
                                dop ="";
                            }
                        }
                        else{
                            dop ="";
                        }
                        if(calendar.has("rstatus")){
                            if(!calendar.isNull("rstatus")){
                                rstatus =calendar.getString("rstatus");
                            }
                            else{
                                rstatus ="";
                            }
                        }
                        else{
                            rstatus ="";
                        }

                    }
                    // Reached only when the loop finishes without an exception. A parse error
                    // anywhere in the loop jumps past this line, so submit stays blocked.
                    profileLoaded = products.length() > 0;
                } catch (Exception e) {
                    e.printStackTrace();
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

            // A non-empty userdataID is taken as proof the download returned a record. Without
            // one, the fields stay as the layout left them.
            if(userdataID != null && !userdataID.isEmpty()){
                //mobile
                txtmobileno.setText(mobile);
                // In registration only mobile and residing status are copied to the screen; the
                // editor (extra "edit") shows every stored contact field.
                txtResidingStatus.setText(rstatus);
                if (getIntent().getBooleanExtra("edit", false)) {
                    txtcitizenship.setText(Citizenship);
                    txtCountry.setText(Country);
                    txtstates.setText(state1);
                    txtcitys.setText(city);
                    txtaddress.setText(address);
                    txtpincode.setText(pincode);
                }


            }
        }

    }

    //SubCitizin Class
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {

        /**
         * Fetches all countries into arr_cid and arr_countryname. The lists are cleared first, so
         * a re-run would not append duplicates. It runs only from onCreate and shows no progress
         * dialog.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                arr_cid.clear();
                arr_countryname.clear();

                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();

                String Citizin = "https://www.portal.example/json/pages/country.php";
                String jsonStr = sh.makeServiceCall(Citizin);
                Log.d("Create Response", jsonStr.toString());

                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray contacts = jsonObj.getJSONArray("Country");

                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);

                            // A null id or name becomes an empty string but is still added,
                            // keeping both lists the same length and aligned by index.
                            String cid = "";
                            if (!c.isNull("cid")) {
                                cid = c.getString("cid");
                            }
                            String countryname = "";
                            if (!c.isNull("countryname")) {
                                countryname = c.getString("countryname");
                            }

                            arr_cid.add(cid);
                            arr_countryname.add(countryname);

                        }
                    } catch (Exception e) {
                        // A malformed reply leaves whatever entries were added before the error;
                        // the dialogs then show that partial list.
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    //Get_subSate CLASS
    private class Get_subState extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the shared progress dialog, which stays up until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                arr_sid.clear();
                arr_statename.clear();

                // Creating service handler class instance
                HttpHandler sh=new HttpHandler();

                // conutryID is read here on the background thread, so the value in the field when
                // the task runs decides which states load.
                String STATE = "https://www.portal.example/json/pages/state.php?id="+conutryID;
                String jsonStr = sh.makeServiceCall(STATE);
                Log.d("Create Response", jsonStr.toString());

                if (jsonStr != null) {

                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray products = jsonObj.getJSONArray("State");

                        for (int i = 0; i < products.length(); i++) {
                            JSONObject calendar = products.getJSONObject(i);

                            // Same pattern as the country list: null values become "" so the ids
                            // and names stay index-aligned.
                            String sid="";
                            if(!calendar.isNull("sid")){
                                sid=calendar.getString("sid");
                            }
                            String statename="";
                            if(!calendar.isNull("statename")){
                                statename=calendar.getString("statename");
                            }

                            arr_sid.add(sid);
                            arr_statename.add(statename);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed() needs API level 17, and the NewApi suppression silences lint for that
         * call.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (isDestroyed()) { // or call isFinishing() if min sdk version < 17
                // The activity is already gone and onDestroy has dismissed the dialog, so nothing
                // is touched here.
                return;
            }
            dismissProgressDialog();

        }

    }
    //Get_subCity CLASS
    private class Get_subCity extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog while the city list loads.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                arr_id.clear();
                arr_cityname.clear();

                // Creating service handler class instance
                HttpHandler sh=new HttpHandler();

                // The state id picked in the state dialog selects which cities load.
                String SINGLECOLLEGE = "https://www.portal.example/json/pages/city.php?id="+stateId;
                String jsonStr = sh.makeServiceCall(SINGLECOLLEGE);
                Log.d("Create Response", jsonStr.toString());

                if (jsonStr != null) {

                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray products = jsonObj.getJSONArray("City");

                        for (int i = 0; i < products.length(); i++) {
                            JSONObject calendar = products.getJSONObject(i);

                            // A null id or city name becomes "" but is still appended, keeping
                            // arr_id and arr_cityname aligned.
                            String id="";
                            if(!calendar.isNull("id")){
                                id=calendar.getString("id");
                            }
                            String cityname="";
                            if(!calendar.isNull("cityname")){
                                cityname=calendar.getString("cityname");
                            }

                            arr_id.add(id);
                            arr_cityname.add(cityname);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
            // Dismiss the progress dialog
            if (isDestroyed()) { // or call isFinishing() if min sdk version < 17
                return;
            }
            dismissProgressDialog();

            // A state with no cities gets one "Other" entry with id "0", so the city dialog still
            // offers a choice, and picking it shows the free-text city field. This runs on the UI
            // thread after the fetch, and only while the activity is alive.
            if(arr_cityname == null || arr_id.isEmpty()){
                arr_id.add("0");
                arr_cityname.add("Other");
            }
        }

    }

    /* Update Create profile details*/
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the whole upload and is not cancelable, so the user
            // cannot interact with the form until the reply arrives.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Builds the complete record as form parameters, not just the contact data. Values
                // downloaded by Profile_View go back unchanged, except the contact fields taken
                // from the screen on submit. Every value is trimmed, and uniqID here is the value
                // taken from the reply. Any null field throws here, the catch below swallows it,
                // and nothing is posted.
                List params = new ArrayList();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                params.add(new BasicNameValuePair("name", name.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                // Parameter names are the server keys; "religion" and "caste" come from sub_Caste
                // and sub_Sect, mirroring how Profile_View read them.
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
                params.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                params.add(new BasicNameValuePair("drink", drink.toString().trim()));
                params.add(new BasicNameValuePair("paada", paada.toString().trim()));

                params.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                params.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                params.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                params.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                params.add(new BasicNameValuePair("interests", interests.toString().trim()));
                params.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));

                //Add RESIDING STATUS
                params.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));
                //posting profile data to the server
                JSONObject json= jsonParserc.makeHttpRequest("https://www.portal.example/json/pages/editmemusedata.php","POST", params);
                Log.d("Create Response", json.toString());

                if (json != null) {

                    // A JSON null message becomes "", which suppresses the success sheet in
                    // onPostExecute.
                    if(json.has("message")){
                        if(!json.isNull("message")){
                            message= json.getString("message");
                        }
                        else{
                            message ="";
                        }
                    }

                }
                else{
                    // A null reply is only logged, so the success sheet appears only if an earlier
                    // submit already left a message behind.
                    Log.e("ContentValues", "server. busy");
                }

            }
            catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Returning here skips both the dismissal and the bottom sheet, since onDestroy has
            // already dismissed the progress dialog.
            if (isDestroyed()) { // or call isFinishing() if min sdk version < 17
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();

            // Any non-empty server message counts as success. The sheet shows a fixed resource
            // text, not the message itself. With no message, the progress dialog just closes and
            // the user stays on this screen.
            if (message != null && !message.isEmpty()) {

                 final BottomSheetDialog dialog = new BottomSheetDialog(Contactdetails03.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                // The sheet is cancelable, so closing it by back or an outside touch does not
                // navigate; only the decline button moves on.
                dialog.setCancelable(true);
                // set the custom dialog components - text and button

                TextView txt_message=(TextView)dialog.findViewById(R.id.txt_messges);
                txt_message.setText(getResources().getString(R.string.hint_persnalUpdate1));

                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                // if decline button is clicked, close the custom dialog
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dialog
                        dialog.dismiss();
                        // Closing the sheet moves on to the next step (the own profile page when
                        // editing) and finishes this screen, so back does not return here.
                        boolean editing = getIntent().getBooleanExtra("edit", false);
                        Intent intent = new Intent(Contactdetails03.this, editing ? EditPageProfile.class : OccupationalAttributes04.class);
                        startActivity(intent);
                        finish();
                    }

                });

                dialog.show();
            }

        }

    }


    /*Create Loading bar diloag*/
    private void showProgressDialog() {
        // Creates the single dialog on first use and reuses it afterwards, so calls from
        // overlapping tasks show the same instance rather than stacking dialogs. It is not
        // cancelable, so back cannot hide it while a request runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so several tasks
        // and onDestroy may each call it. The first task to finish hides the spinner even if
        // another is still running.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's window goes away so that it does not leak
        // that window. Tasks that finish later see isDestroyed() and leave it alone.
        dismissProgressDialog();
        super.onDestroy();
    }

    //Exites Button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handler here: it opens an exit dialog and returns
        // true to consume the event.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {

            final Dialog dialog = new Dialog(this,
                    R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The exit dialog is not cancelable, so a second back press does not close it; one of
            // its two buttons must be used.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);

            TextView tv_Home =(TextView) dialog.findViewById(R.id.Settings);
            tv_Home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the dashboard, and finishAffinity() closes this activity and every
                    // activity below it in the same task. Back from the dashboard therefore does
                    // not return here.
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                    dialog.dismiss();
                }
            });

            TextView ok =(TextView) dialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // OK only closes the exit dialog and leaves the user on this screen with the
                    // form unchanged.
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return true;
        }
        else {
            // All other keys keep the default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }

}
