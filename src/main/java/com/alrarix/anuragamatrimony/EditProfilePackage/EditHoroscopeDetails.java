/*
 * Lets the signed-in user edit the astrological part of their profile: birth time, star, moon
 * rashi, paada, birth place and gotra. On start it reads the stored id, queues a gotra fetch that
 * then chains a rashi fetch, and loads the whole profile into string fields that the save step
 * later reads. Picker dialogs fill the inputs from resource arrays or from the fetched lists, and
 * choosing a rashi fetches the stars that belong to it. Saving rebuilds the birth time, overwrites
 * six loaded fields from the inputs, posts every field back, and then offers a way back to the
 * profile edit page.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that keeps all screen state in fields. The inner AsyncTask subclasses read and write
 * those fields directly, so a field's value depends on which task last finished.
 */
public class EditHoroscopeDetails extends AppCompatActivity{

    /**
     * conutryID is assigned in onCreate; f2 and f3 are filled by Profile_View from response keys
     * of the same names.
     */
    private String conutryID,f2,f3;
    private TextView button_ContactDet;
    private Snackbar snackbar;
    /**
     * AOTexDD, autoTexMM and autoTextYear hold the hour, minute and AM/PM parts. The save handler
     * joins these into birthtime, and Profile_View splits them back out.
     */
    private EditText AOTexDD,autoTexMM,autoTextYear,txtstar,txtmoonrashi,txtpaada,txtPlaceOfBirth;
    /**
     * Free-text gotra input with suggestions; whatever text it holds at save time is posted as
     * gotra, whether or not it matches a suggestion.
     */
    private AutoCompleteTextView txtGotra;
    int textlength = 0;
    private ArrayList<String> arr_sort = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();
    private ArrayList<String> arr_cid = new ArrayList<String>();
    private ArrayList<String> arr_countryname = new ArrayList<String>();
    private ArrayList<String> arr_sid = new ArrayList<String>();
    private ArrayList<String> arr_ = new ArrayList<String>();
    /**
     * Star options for the star picker. Get_Statar clears this list, and Get_Statar1 refills it
     * for the chosen rashi.
     */
    private ArrayList<String> arr_starid = new ArrayList<String>();
    /**
     * Holds the rashi names loaded by Get_Statar and feeds the moon rashi picker.
     */
    private ArrayList<String> arr_starname = new ArrayList<String>();
    /**
     * Opened in onCreate so that the stored uniq_ID can be read.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Profile values mirrored from the server. Profile_View sets them, the save handler overwrites
     * the astrological ones, and CreateUpdateProfile posts them back.
     */
    private String uniqID,userdataID,emailID,name,sex,mstatus,child,childLiving,employedin;
    private String subcaste, mtongue, manglik, horoscope, rasi, gotra, paada, qualification, star;
    private String drink, smoke, complexion, bodytype, birthplace, income, incomeno, bloodgroup, wt, height, heightNo, birthbaldasa;
    private String lastlogin, membertype, photo, dop, photo1, photo2, Country, Citizenship,rstatus;
    private String message, nadi, otherhobby, otherinterest, interests, hobby, other_mtongue, empid;
    private String gan, qdetail, nri, occupation, occudetail, specialcase, pincode, aboutme, mobile, address, city;
    private String state1, stateId;
    private String sub_Sect, sub_Caste,phone;
    /**
     * starString carries the chosen rashi to Get_Statar1. birthtime holds the "HH:MM AMPM" text
     * that is both loaded and saved.
     */
    private String age,dob,foodpref,postedby,birthtime,starString;
    /**
     * Shared by both network tasks; showProgressDialog creates it on first use.
     */
    private ProgressDialog pDialog;
    /**
     * Used only by CreateUpdateProfile to post the form.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Parallel lists filled by Get_subCitizin, where index i in each refers to the same gotra.
     * gotragotra_name also backs the gotra suggestions.
     */
    private ArrayList<String> gotraid = new ArrayList<String>();
    private ArrayList<String> gotragotra_name = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editastrologicaldetails);
        // Mode 0 is MODE_PRIVATE. The uniq_ID read from here identifies the user in both the
        // profile fetch and the save.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // Without a stored id there is nothing to load, so the screen closes and no task starts.
        // The view setup below still runs on the finishing activity.
        if (uniqID == null || uniqID.isEmpty()) {
            onBackPressed();
            finish();
        } else {
            conutryID ="101";
            // Both tasks are queued back to back. The gotra task's onPostExecute then starts the
            // rashi fetch, so the rashi list arrives only after the gotra list.
            new Get_subCitizin().execute();
            new Profile_View().execute();
        }
        button_ContactDet = (TextView) findViewById(R.id.button_ContactDet);
        AOTexDD=(EditText) findViewById(R.id.AOTexDD);
        autoTexMM=(EditText) findViewById(R.id.autoTexMM);
        autoTextYear=(EditText) findViewById(R.id.autoTextYear);
        txtstar=(EditText) findViewById(R.id.txtstar);
        txtmoonrashi=(EditText) findViewById(R.id.txtmoonrashi);
        txtpaada=(EditText) findViewById(R.id.txtpaada);
        txtPlaceOfBirth=(EditText) findViewById(R.id.txtPlaceOfBirth);
        txtGotra=(AutoCompleteTextView) findViewById(R.id.txtGotra);

        // Every picker below follows the same pattern. A tap builds a fresh option list and opens
        // a searchable dialog. A selection copies the chosen title into the tapped input and
        // closes the dialog.
        AOTexDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is the search box hint. createHH supplies the hour options
                // from resources on each tap.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_hours),
                        "Please enter ..", null, createHH(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {
                                AOTexDD.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Minute picker, fed by createMM; its value becomes the part after the colon in birthtime.
        autoTexMM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_minute),
                        "Please enter ..", null, createMM(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {
                                autoTexMM.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        // AM/PM picker, fed by createPNAN; its value becomes the part after the space in
        // birthtime.
        autoTextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_AMPM),
                        "Please enter ..", null, createPNAN(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {
                                autoTextYear.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Star picker fed from arr_starid. Get_Statar clears that list, and only Get_Statar1
        // refills it after a rashi is chosen, so before any rashi pick the dialog opens with no
        // options.
        txtstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_Star),
                        "Please enter ..", null, createStar(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {

                                txtstar.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Moon rashi picker fed by createMoon from arr_starname. That list stays empty until the
        // chained Get_Statar fetch has finished.
        txtmoonrashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_Rashi1),
                        "Please enter ..", null, createMoon(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {

                                // The chosen rashi goes into a field because Get_Statar1 reads it
                                // from there rather than taking a parameter. Get_Statar1 then
                                // overwrites it with the URL-encoded form.
                                starString=item.getTitle();
                                if (starString!=null && !starString.isEmpty()) {

                                    // Refreshes arr_starid for this rashi in the background. The
                                    // star picker offers only this rashi's stars once the task's
                                    // onPostExecute has run.
                                    new Get_Statar1().execute();
                                }
                                txtmoonrashi.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });


        // Paada picker, fed from the sp_paaada array by createPaada.
        txtpaada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(EditHoroscopeDetails.this, getResources().getString(R.string.hint_Paada),
                        "Please enter ..", null, createPaada(),
                        new SearchResultListener<SampleModel>() {
                            @Override
                            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                   SampleModel item, int position) {
                                txtpaada.setText(item.getTitle());
                                baseSearchDialogCompat.dismiss();

                            }
                        });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });



        // The adapter receives gotragotra_name itself, the same list object that Get_subCitizin
        // clears and refills in the background, not a snapshot taken now.
        ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, gotragotra_name);
        // Suggestions appear after the first typed character. Text that matches no suggestion is
        // still accepted and saved.
        txtGotra.setThreshold(1);
        txtGotra.setAdapter(adapter);


        // Save handler: it takes only the six astrological values from the screen and leaves every
        // other field as Profile_View loaded it.
        button_ContactDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String AOTexDD1 = AOTexDD.getText().toString().trim();
                String autoTexMM1 = autoTexMM.getText().toString().trim();
                String autoTextYear1 = autoTextYear.getText().toString().trim();
                star = txtstar.getText().toString().trim();
                rasi = txtmoonrashi.getText().toString().trim();
                paada = txtpaada.getText().toString().trim();
                birthplace = txtPlaceOfBirth.getText().toString().trim();
                gotra = txtGotra.getText().toString().trim();
                // Joins the three time parts into the "HH:MM AMPM" form that Profile_View splits
                // on load. For example, "07", "30" and "PM" give "07:30 PM". Three empty inputs
                // give ": ", which the trim before posting turns into ":".
                birthtime=AOTexDD1+":"+autoTexMM1+" "+autoTextYear1;
                // Relies on Profile_View having filled every other profile field first, because
                // the post sends them all.
                new CreateUpdateProfile().execute();
            }
        });

    }

    /**
     * Wraps each sp_paaada entry in a SampleModel in resource order. createPNAN, createMM and
     * createHH below do the same for their own arrays.
     */
    private ArrayList<SampleModel> createPaada() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String [] paadaitem= this.getResources().getStringArray(R.array.sp_paaada);
        for(int i = 0; i< paadaitem.length; i++)
        {
            list.add(new SampleModel(paadaitem[i]));
        }
        return list;
    }
    /**
     * Builds the rashi options from arr_starname in its current order. This includes any empty
     * names Get_Statar stored for objects that had no rashi.
     */
    private ArrayList<SampleModel> createMoon() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i=0;i<arr_starname.size();i++) {
            list.add(new SampleModel(arr_starname.get(i)));
        }
        return list;
    }
    /**
     * Builds the star options from arr_starid. After Get_Statar1's onPostExecute, that list has no
     * null entries or repeats and is sorted.
     */
    private ArrayList<SampleModel> createStar() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i=0;i<arr_starid.size();i++) {
            list.add(new SampleModel(arr_starid.get(i)));
        }
        return list;
    }

    /**
     * AM/PM options, taken from sp_AMPM.
     */
    private ArrayList<SampleModel> createPNAN() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String [] AMAN= this.getResources().getStringArray(R.array.sp_AMPM);
        for(int i = 0; i< AMAN.length; i++)
        {
            list.add(new SampleModel(AMAN[i]));
        }
        return list;
    }
    /**
     * Minute options, taken from sp_MM.
     */
    private ArrayList<SampleModel> createMM() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String [] mm= this.getResources().getStringArray(R.array.sp_MM);
        for(int i = 0; i< mm.length; i++)
        {
            list.add(new SampleModel(mm[i]));
        }
        return list;
    }
    /**
     * Hour options, taken from sp_HH.
     */
    private ArrayList<SampleModel> createHH() {
        ArrayList<SampleModel> list = new ArrayList<>();
        String [] hh= this.getResources().getStringArray(R.array.sp_HH);
        for(int i = 0; i< hh.length; i++)
        {
            list.add(new SampleModel(hh[i]));
        }
        return list;
    }
    /**
     * Builds options from gotragotra_name, in the order the gotra fetch returned the names.
     */
    private ArrayList<SampleModel> createMoon1() {
        ArrayList<SampleModel> list = new ArrayList<>();
        for (int i=0;i<gotragotra_name.size();i++) {
            list.add(new SampleModel(gotragotra_name.get(i)));
        }
        return list;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so Profile_View and
     * CreateUpdateProfile show the same instance. Because it is not cancelable, the user cannot
     * dismiss it with back or an outside tap; only dismissProgressDialog closes it.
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
     * Does nothing when the dialog was never created or is already hidden, so onDestroy and both
     * tasks can all call it in any order.
     */
    private void dismissProgressDialog() {

        if (pDialog != null && pDialog.isShowing()) {

            pDialog.dismiss();

        }

    }



    @Override

    protected void onDestroy() {

        // Closes the dialog before the window goes away, so a dialog left open by a running task
        // does not outlive the activity.
        dismissProgressDialog();

        super.onDestroy();

    }


    /**
     * Fetches the stars for the rashi held in starString and replaces arr_starid with them.
     * doInBackground collects eight slots per response object, padding with null. onPostExecute
     * then strips the padding, removes repeats and sorts the names.
     */
    private class Get_Statar1 extends AsyncTask<Void, Void, Void> {

        @Override

        protected Void doInBackground(Void... Void) {

            try {
                // Clearing first means that a failure later in the fetch leaves the star list
                // empty or partly filled, never holding the previous rashi's stars alongside new
                // ones.
                arr_starid.clear();

                starString.replace(" ", "%20");
                // URLEncoder uses form encoding, so a space becomes "+" and other reserved
                // characters become %XX. The encoded value is written back into starString.
                starString = URLEncoder.encode(starString, "utf-8");


                String url = "https://www.partner-site.example/json/pages/star.php?rashi=" + starString;
                HttpHandler sh = new HttpHandler();
                // The response must be a JSON object with a "star" array. Anything else throws
                // inside the inner try and is only printed.
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray parentArray = jsonObj.getJSONArray("star");

                    for (int i = 0; i < parentArray.length(); i++) {
                        JSONObject finalObject = parentArray.getJSONObject(i);
                        String starList = "";
                        // A missing or null "star" key yields an empty string, which gives no
                        // tokens. All eight slots for that object then become null and are dropped
                        // in onPostExecute.
                        if (!finalObject.isNull("star")) {
                            starList = finalObject.getString("star");
                        }
                        // Only commas separate names, and spaces around them are kept. As a
                        // result, " X" and "X" count as different stars in the later duplicate
                        // check.
                        StringTokenizer str = new StringTokenizer(starList, ",");
                        String token;

                        // up to eight comma-separated stars per rashi
                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        // Every object adds exactly eight entries. For "A,B,C" they are A, B, C
                        // and five nulls. A ninth name onward is never read, so stars past the
                        // eighth never reach the picker.
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);

                        if (str.hasMoreTokens()) {
                            token = str.nextToken();
                        } else {
                            token = null;
                        }
                        arr_starid.add(token);




                    }
                } catch (Exception e) {
                    // Parse errors are only printed; entries already added for earlier objects
                    // stay in the list.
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

            // Removes every null padding entry, because removeAll drops all elements equal to the
            // singleton's null, not just the first.
            arr_starid.removeAll(Collections.singleton(null));
            // Passing through a HashSet drops repeated names, such as a star listed by two
            // response objects. It also loses the original order, which is why the list is sorted
            // next.
            HashSet<String> hs = new HashSet<>();
            hs.addAll(arr_starid);
            arr_starid.clear();
            arr_starid.addAll(hs);
            // Sorts by String natural order, which is case-sensitive, so uppercase initials come
            // before lowercase ones.
            Collections.sort(arr_starid);


        }

    }
    /**
     * Loads the rashi names for the moon rashi picker into arr_starname. It is started only from
     * Get_subCitizin's onPostExecute, so it always runs after the gotra fetch.
     */
    private class Get_Statar extends AsyncTask<Void, Void, Void> {

        @Override

        protected Void doInBackground(Void... Void) {

            try {
                // Also empties arr_starid, so the star picker has no options until a rashi is
                // chosen and Get_Statar1 refills it.
                arr_starid.clear();
                arr_starname.clear();


                String url = "https://www.partner-site.example/json/pages/rashi.php";
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray parentArray = jsonObj.getJSONArray("rashi");

                    for (int i = 0; i < parentArray.length(); i++) {
                        JSONObject finalObject = parentArray.getJSONObject(i);
                        // A null or missing rashi becomes an empty string and is still added, so
                        // such entries appear as blank options in the picker.
                        String rashi = "";
                        if (!finalObject.isNull("rashi")) {
                            rashi = finalObject.getString("rashi");
                        }

                        arr_starname.add(rashi);




                    }
                } catch (Exception e) {
                    // A parse error leaves arr_starname holding the names added before it.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;

        }

    }

    /**
     * Loads the gotra list into gotraid and gotragotra_name, two parallel lists. When it finishes,
     * it starts Get_Statar.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {
        @Override

        protected Void doInBackground(Void... Void) {
            try {

                gotraid.clear();
                gotragotra_name.clear();


                String url = "https://www.partner-site.example/json/pages/gotra.php";
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray parentArray = jsonObj.getJSONArray("gotra");

                    for (int i = 0; i < parentArray.length(); i++) {
                        JSONObject finalObject = parentArray.getJSONObject(i);
                        // A missing or null id or name becomes an empty string. Both values are
                        // always added, so the two lists stay the same length and aligned by
                        // index.
                        String gotraid1 = "";
                        if (!finalObject.isNull("id")) {
                            gotraid1 = finalObject.getString("id");
                        }
                        String gotra_name = "";
                        if (!finalObject.isNull("gotra_name")) {
                            gotra_name = finalObject.getString("gotra_name");
                        }

                        gotraid.add(gotraid1);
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
            // Starting the rashi fetch here rather than in onCreate keeps the two lookups from
            // overlapping.
            new Get_Statar().execute();

        }

    }

    /**
     * Posts the full profile, including the edited astrological values, to the edit endpoint. On a
     * non-empty reply message it reports success in a bottom sheet.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // Shows the shared progress dialog. onPostExecute closes it unless the activity is
            // already destroyed, in which case onDestroy has closed it.
            showProgressDialog();

        }
        @Override

        protected Void doInBackground(Void... arg0) {

            try {




                // The parameter names are what the server reads, so some differ from the field
                // names: religion is sent from sub_Caste and caste from sub_Sect.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();

                // Every field must be non-null here. A null one throws on toString, the catch
                // below prints it, and nothing is posted.
                pairs.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                pairs.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                pairs.add(new BasicNameValuePair("name", name.toString().trim()));
                pairs.add(new BasicNameValuePair("age", age.toString().trim()));
                pairs.add(new BasicNameValuePair("sex", sex.toString().trim()));
                pairs.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                pairs.add(new BasicNameValuePair("child", child.toString().trim()));
                pairs.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                pairs.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                pairs.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                pairs.add(new BasicNameValuePair("height", height.toString().trim()));
                pairs.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));
                pairs.add(new BasicNameValuePair("wt", wt.toString().trim()));
                pairs.add(new BasicNameValuePair("bodytype", bodytype.toString().trim()));
                pairs.add(new BasicNameValuePair("complexion", complexion.toString().trim()));
                pairs.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));
                pairs.add(new BasicNameValuePair("bloodgroup", bloodgroup.toString().trim()));
                pairs.add(new BasicNameValuePair("qualification", qualification.toString().trim()));
                pairs.add(new BasicNameValuePair("qdetail", qdetail.toString().trim()));
                pairs.add(new BasicNameValuePair("occupation", occupation.toString().trim()));
                pairs.add(new BasicNameValuePair("occudetail", occudetail.toString().trim()));
                pairs.add(new BasicNameValuePair("income", income.toString().trim()));
                pairs.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                pairs.add(new BasicNameValuePair("phone", phone.toString().trim()));
                pairs.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                pairs.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                pairs.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                // Only gotra, star, rasi, paada, birthplace and birthtime come from the inputs.
                // Every other value is the one Profile_View loaded, posted back unchanged.
                pairs.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                pairs.add(new BasicNameValuePair("star", star.toString().trim()));
                pairs.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                pairs.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                pairs.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                pairs.add(new BasicNameValuePair("state1", state1.toString().trim()));
                pairs.add(new BasicNameValuePair("city", city.toString().trim()));
                pairs.add(new BasicNameValuePair("address", address.toString().trim()));
                pairs.add(new BasicNameValuePair("mobile", mobile.toString().trim()));
                pairs.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                pairs.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                pairs.add(new BasicNameValuePair("dob", dob.toString().trim()));
                pairs.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                pairs.add(new BasicNameValuePair("Country", Country.toString().trim()));
                pairs.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                pairs.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                pairs.add(new BasicNameValuePair("empid", empid.toString().trim()));
                pairs.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));
                pairs.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                pairs.add(new BasicNameValuePair("gan", gan.toString().trim()));

                pairs.add(new BasicNameValuePair("nadi", nadi.toString().trim()));

                pairs.add(new BasicNameValuePair("nri", nri.toString().trim()));
                pairs.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                pairs.add(new BasicNameValuePair("drink", drink.toString().trim()));
                pairs.add(new BasicNameValuePair("paada", paada.toString().trim()));
                pairs.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                pairs.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                pairs.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                pairs.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                pairs.add(new BasicNameValuePair("interests", interests.toString().trim()));
                pairs.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                pairs.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));
                JSONObject jsonObject = jsonParserc.makeHttpRequest("https://www.partner-site.example/json/pages/editmemusedata.php", "POST", pairs);

                Log.d("Create Response", jsonObject.toString());

                if (jsonObject != null) {
                    // message is set only when the reply has this key, and a null value gives an
                    // empty string. Without the key, message keeps its previous value, which
                    // starts as null.
                    if (jsonObject.has("message")) {
                        if (!jsonObject.isNull("message")) {
                            message=jsonObject.getString("message");
                        } else {
                            message="";
                        }
                    }


                }
                else{
                    Log.e("ContentValues", "server. busy");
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
            // isDestroyed needs API 17, which is what the NewApi suppression covers. Once the
            // activity is destroyed, onDestroy has already closed the dialog and no bottom sheet
            // may be shown.
            if (isDestroyed()) {
                return;
            }
            // dismiss the dialog once done
            dismissProgressDialog();
            // Any non-empty message counts as success, and the text shown is fixed rather than
            // taken from the message. An empty or absent message shows nothing once the progress
            // dialog closes.
            if (message!=null && !message.isEmpty()) {
                BottomSheetDialog dialog = new BottomSheetDialog(EditHoroscopeDetails.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Astrological Details Update Successfully ");
                CardView declineButton = (CardView)  dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens the profile edit page and finishes this screen, so pressing back
                        // there does not return to the saved form.
                        Intent i=new Intent(getApplicationContext(), EditPageProfile.class);
                        startActivity(i);
                        finish();

                    }
                });

                dialog.show();
            }




        }
    }




    /**
     * Downloads the user's full profile, copies every value into the activity fields, and then
     * fills the six astrological inputs. It also holds values this screen never shows, so that a
     * later save can send them back.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // Shows the shared progress dialog while the profile loads.
            showProgressDialog();

        }

        @Override

        protected Void doInBackground(Void... arg0) {

            try {
                // Creating service handler class instance



                HttpHandler sh = new HttpHandler();



                // Writes the encoded id back into uniqID, so the field holds the URL-encoded form
                // until the parse below replaces it with the server's value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");


                // Making a request to url and getting response

                String url = "https://www.partner-site.example/json/pages/profile.php?uniqID=" + uniqID;



                String jsonStr = sh.makeServiceCall(url);



                Log.d("Create Response", jsonStr.toString());



                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);


                    // Getting JSON Array
                    JSONArray parentArray = jsonObj.getJSONArray("Details");

                    {
                        // Each object in "Details" overwrites the same fields, so with several
                        // objects the last one wins. An empty array changes nothing and leaves
                        // userdataID null, which skips filling the inputs later.
                        for (int i = 0; i < parentArray.length(); i++) {
                            JSONObject finalObject = parentArray.getJSONObject(i);
                            // Every key follows the same rule: if present and non-null it gives
                            // its string value, otherwise an empty string. The exceptions are
                            // mtongue, smoke and drink, which default to "Hindi", "No" and "No".
                            // For heightNo, pincode, f2, incomeno and empid, a value of "0" is
                            // also turned into an empty string.
                            if (finalObject.has("userdataID") && !finalObject.isNull("userdataID")) {
                                userdataID = finalObject.getString("userdataID");

                            } else {
                                userdataID = "";
                            }
                            if (finalObject.has("uniqID") && !finalObject.isNull("uniqID")) {
                                // The server's uniqID replaces the stored one here. If the key is
                                // missing, uniqID becomes empty and onPostExecute does not fill
                                // the inputs.
                                uniqID = finalObject.getString("uniqID");

                            } else {
                                uniqID = "";
                            }
                            if (finalObject.has("emailID") && !finalObject.isNull("emailID")) {
                                emailID = finalObject.getString("emailID");

                            } else {
                                emailID = "";
                            }
                            if (finalObject.has("name") && !finalObject.isNull("name")) {
                                name = finalObject.getString("name");

                            } else {
                                name = "";
                            }


                            if (finalObject.has("age") && !finalObject.isNull("age")) {
                                age = finalObject.getString("age");

                            } else {
                                age = "";
                            }
                            if (finalObject.has("sex") && !finalObject.isNull("sex")) {
                                sex = finalObject.getString("sex");

                            } else {
                                sex = "";
                            }
                            if (finalObject.has("religion") && !finalObject.isNull("religion")) {
                                sub_Caste = finalObject.getString("religion");

                            } else {
                                sub_Caste = "";
                            }

                            if (finalObject.has("mstatus") && !finalObject.isNull("mstatus")) {
                                mstatus = finalObject.getString("mstatus");

                            } else {
                                mstatus = "";
                            }

                            if (finalObject.has("child") && !finalObject.isNull("child")) {
                                child = finalObject.getString("child");

                            } else {
                                child = "";
                            }
                            if (finalObject.has("childLiving") && !finalObject.isNull("childLiving")) {
                                childLiving = finalObject.getString("childLiving");

                            } else {
                                childLiving = "";
                            }
                            if (finalObject.has("employedin") && !finalObject.isNull("employedin")) {
                                employedin = finalObject.getString("employedin");

                            } else {
                                employedin = "";
                            }
                            if (finalObject.has("height") && !finalObject.isNull("height")) {
                                height = finalObject.getString("height");

                            } else {
                                height = "";
                            }
                            if (finalObject.has("heightNo") && !finalObject.isNull("heightNo")) {
                                heightNo = finalObject.getString("heightNo");

                                // A zero height number is treated as unset, so "0" is stored as
                                // empty and a later save posts it as empty.
                                if (heightNo.equals("0")) {
                                    heightNo = "";
                                }

                            } else {
                                heightNo = "";
                            }
                            if (finalObject.has("wt") && !finalObject.isNull("wt")) {
                                wt = finalObject.getString("wt");

                            } else {
                                wt = "";
                            }

                            if (finalObject.has("bodytype") && !finalObject.isNull("bodytype")) {
                                bodytype = finalObject.getString("bodytype");

                            } else {
                                bodytype = "";
                            }
                            if (finalObject.has("complexion") && !finalObject.isNull("complexion")) {
                                complexion = finalObject.getString("complexion");

                            } else {
                                complexion = "";
                            }
                            if (finalObject.has("specialcase") && !finalObject.isNull("specialcase")) {
                                specialcase = finalObject.getString("specialcase");

                            } else {
                                specialcase = "";
                            }
                            if (finalObject.has("bloodgroup") && !finalObject.isNull("bloodgroup")) {
                                bloodgroup = finalObject.getString("bloodgroup");

                            } else {
                                bloodgroup = "";
                            }
                            if (finalObject.has("qualification") && !finalObject.isNull("qualification")) {
                                qualification = finalObject.getString("qualification");

                            } else {
                                qualification = "";
                            }
                            if (finalObject.has("qdetail") && !finalObject.isNull("qdetail")) {
                                qdetail = finalObject.getString("qdetail");

                            } else {
                                qdetail = "";
                            }

                            if (finalObject.has("occupation") && !finalObject.isNull("occupation")) {
                                occupation = finalObject.getString("occupation");

                            } else {
                                occupation = "";
                            }
                            if (finalObject.has("occudetail") && !finalObject.isNull("occudetail")) {
                                occudetail = finalObject.getString("occudetail");

                            } else {
                                occudetail = "";
                            }

                            if (finalObject.has("income") && !finalObject.isNull("income")) {
                                income = finalObject.getString("income");

                            } else {
                                income = "";
                            }
                            if (finalObject.has("mtongue") && !finalObject.isNull("mtongue")) {
                                mtongue = finalObject.getString("mtongue");

                            } else {
                                // A missing mother tongue defaults to "Hindi", and that default is
                                // what a later save posts.
                                mtongue = "Hindi";
                            }

                            if (finalObject.has("caste") && !finalObject.isNull("caste")) {
                                sub_Sect = finalObject.getString("caste");

                            } else {
                                sub_Sect = "";
                            }
                            if (finalObject.has("pincode") && !finalObject.isNull("pincode")) {
                                pincode = finalObject.getString("pincode");
                                if (pincode.equals("0")) {
                                    pincode = "";
                                }

                            } else {
                                pincode = "";
                            }

                            if (finalObject.has("phone") && !finalObject.isNull("phone")) {
                                phone = finalObject.getString("phone");
                            } else {
                                phone = "";
                            }

                            if (finalObject.has("subcaste") && !finalObject.isNull("subcaste")) {
                                subcaste = finalObject.getString("subcaste");

                            } else {
                                subcaste = "";
                            }
                            if (finalObject.has("gotra") && !finalObject.isNull("gotra")) {
                                gotra = finalObject.getString("gotra");

                            } else {
                                gotra = "";
                            }
                            if (finalObject.has("star") && !finalObject.isNull("star")) {
                                star = finalObject.getString("star");

                            } else {
                                star = "";
                            }

                            if (finalObject.has("rasi") && !finalObject.isNull("rasi")) {
                                rasi = finalObject.getString("rasi");

                            } else {
                                rasi = "";
                            }

                            if (finalObject.has("horoscope") && !finalObject.isNull("horoscope")) {
                                horoscope = finalObject.getString("horoscope");

                            } else {
                                horoscope = "";
                            }

                            if (finalObject.has("manglik") && !finalObject.isNull("manglik")) {
                                manglik = finalObject.getString("manglik");

                            } else {
                                manglik = "";
                            }


                            if (finalObject.has("state1") && !finalObject.isNull("state1")) {
                                state1 = finalObject.getString("state1");

                            } else {
                                state1 = "";
                            }

                            if (finalObject.has("city") && !finalObject.isNull("city")) {
                                city = finalObject.getString("city");

                            } else {
                                city = "";
                            }
                            if (finalObject.has("address") && !finalObject.isNull("address")) {
                                address = finalObject.getString("address");

                            } else {
                                address = "";
                            }

                            if (finalObject.has("mobile") && !finalObject.isNull("mobile")) {
                                mobile = finalObject.getString("mobile");

                            } else {
                                mobile = "";
                            }

                            if (finalObject.has("aboutme") && !finalObject.isNull("aboutme")) {
                                aboutme = finalObject.getString("aboutme");

                            } else {
                                aboutme = "";
                            }

                            if (finalObject.has("Country") && !finalObject.isNull("Country")) {
                                Country = finalObject.getString("Country");

                            } else {
                                Country = "";
                            }

                            if (finalObject.has("Citizenship") && !finalObject.isNull("Citizenship")) {
                                Citizenship = finalObject.getString("Citizenship");

                            } else {
                                Citizenship = "";
                            }
                            if (finalObject.has("postedby") && !finalObject.isNull("postedby")) {
                                postedby = finalObject.getString("postedby");

                            } else {
                                postedby = "";
                            }
                            if (finalObject.has("photo") && !finalObject.isNull("photo")) {
                                photo = finalObject.getString("photo");

                            } else {
                                photo = "";
                            }
                            if (finalObject.has("photo1") && !finalObject.isNull("photo1")) {
                                photo1 = finalObject.getString("photo1");

                            } else {
                                photo1 = "";
                            }
                            if (finalObject.has("photo2") && !finalObject.isNull("photo2")) {
                                photo2 = finalObject.getString("photo2");

                            } else {
                                photo2 = "";
                            }
                            if (finalObject.has("dob") && !finalObject.isNull("dob")) {
                                dob = finalObject.getString("dob");

                            } else {
                                dob = "";
                            }
                            if (finalObject.has("f2") && !finalObject.isNull("f2")) {
                                f2 = finalObject.getString("f2");
                                if (f2.equals("0")) {
                                    f2 = "";
                                }

                            } else {
                                f2 = "";
                            }
                            if (finalObject.has("f3") && !finalObject.isNull("f3")) {
                                f3 = finalObject.getString("f3");

                            } else {
                                f3 = "";
                            }
                            if (finalObject.has("smoke") && !finalObject.isNull("smoke")) {
                                smoke = finalObject.getString("smoke");

                            } else {
                                // Absent smoke and drink values default to "No" rather than to an
                                // empty string.
                                smoke = "No";
                            }
                            if (finalObject.has("nri") && !finalObject.isNull("nri")) {
                                nri = finalObject.getString("nri");

                            } else {
                                nri = "";
                            }
                            if (finalObject.has("nadi") && !finalObject.isNull("nadi")) {
                                nadi = finalObject.getString("nadi");

                            } else {
                                nadi = "";
                            }
                            if (finalObject.has("foodpref") && !finalObject.isNull("foodpref")) {
                                foodpref = finalObject.getString("foodpref");

                            } else {
                                foodpref = "";
                            }
                            if (finalObject.has("incomeno") && !finalObject.isNull("incomeno")) {
                                incomeno = finalObject.getString("incomeno");
                                if (incomeno.equals("0")) {
                                    incomeno = "";
                                }

                            } else {
                                incomeno = "";
                            }

                            if (finalObject.has("empid") && !finalObject.isNull("empid")) {
                                empid = finalObject.getString("empid");
                                if (empid.equals("0")) {
                                    empid = "";
                                }

                            } else {
                                empid = "";
                            }
                            if (finalObject.has("birthplace") && !finalObject.isNull("birthplace")) {
                                birthplace = finalObject.getString("birthplace");

                            } else {
                                birthplace = "";
                            }
                            if (finalObject.has("birthtime") && !finalObject.isNull("birthtime")) {
                                // birthtime is expected in "HH:MM AMPM" form, which onPostExecute
                                // splits back into the three time inputs.
                                birthtime = finalObject.getString("birthtime");

                            } else {
                                birthtime = "";
                            }
                            if (finalObject.has("gan") && !finalObject.isNull("gan")) {
                                gan = finalObject.getString("gan");

                            } else {
                                gan = "";
                            }
                            if (finalObject.has("otherinterest") && !finalObject.isNull("otherinterest")) {
                                otherinterest = finalObject.getString("otherinterest");

                            } else {
                                otherinterest = "";
                            }
                            if (finalObject.has("interests") && !finalObject.isNull("interests")) {
                                interests = finalObject.getString("interests");

                            } else {
                                interests = "";
                            }
                            if (finalObject.has("otherhobby") && !finalObject.isNull("otherhobby")) {
                                otherhobby = finalObject.getString("otherhobby");

                            } else {
                                otherhobby = "";
                            }
                            if (finalObject.has("hobby") && !finalObject.isNull("hobby")) {
                                hobby = finalObject.getString("hobby");

                            } else {
                                hobby = "";
                            }
                            if (finalObject.has("birthbaldasa") && !finalObject.isNull("birthbaldasa")) {
                                birthbaldasa = finalObject.getString("birthbaldasa");

                            } else {
                                birthbaldasa = "";
                            }
                            if (finalObject.has("other_mtongue") && !finalObject.isNull("other_mtongue")) {
                                other_mtongue = finalObject.getString("other_mtongue");

                            } else {
                                other_mtongue = "";
                            }
                            if (finalObject.has("paada") && !finalObject.isNull("paada")) {
                                paada = finalObject.getString("paada");

                            } else {
                                paada = "";
                            }
                            if (finalObject.has("drink") && !finalObject.isNull("drink")) {
                                drink = finalObject.getString("drink");

                            } else {
                                drink = "No";
                            }
                            if (finalObject.has("lastlogin") && !finalObject.isNull("lastlogin")) {
                                lastlogin = finalObject.getString("lastlogin");

                            } else {
                                lastlogin = "";
                            }
                            if (finalObject.has("membertype") && !finalObject.isNull("membertype")) {
                                membertype = finalObject.getString("membertype");

                            } else {
                                membertype = "";
                            }
                            if (finalObject.has("dop") && !finalObject.isNull("dop")) {
                                dop = finalObject.getString("dop");

                            } else {
                                dop = "";
                            }
                            if (finalObject.has("rstatus") && !finalObject.isNull("rstatus")) {
                                rstatus = finalObject.getString("rstatus");

                            } else {
                                rstatus = "";
                            }

                        }


                    }


                } catch (Exception e) {
                    // A malformed response stops parsing at the failing key. Fields set before it
                    // keep their new values, and later fields keep their old ones.
                    e.printStackTrace();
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
            // After destruction the views must not be touched, and onDestroy has already closed
            // the dialog.
            if (isDestroyed()) {
                return;
            }
            // dismiss the dialog once done
            dismissProgressDialog();
            try {

                // Requires that the parse has set userdataID and that uniqID is non-empty;
                // otherwise all inputs stay blank.
                if (userdataID != null && !uniqID.isEmpty()) {
                    // Fills the other inputs with the loaded values first, so pressing save
                    // without edits sends them back unchanged even if the time below is unreadable.
                    txtstar.setText(star);
                    txtmoonrashi.setText(rasi);
                    txtpaada.setText(paada);
                    txtPlaceOfBirth.setText(birthplace);
                    txtGotra.setText(gotra);
                    // An empty or absent birth time leaves the three time inputs blank while the
                    // other inputs are still filled.
                    if (birthtime!=null && !birthtime.isEmpty()) {
                        // birthtime is stored as "HH:MM AMPM"
                        String fruits = birthtime;
                        // Splits on ":" and then on " ". For example, "07:30 PM" gives hh "07",
                        // then "30 PM", giving mm "30" and tt "PM". A value missing either
                        // separator throws NoSuchElementException, which the catch below logs; the
                        // time inputs then stay empty.
                        StringTokenizer st = new StringTokenizer(fruits, ":");

                        String hh,mm,tt;
                        hh = st.nextToken();

                        String fruits1=st.nextToken();
                        StringTokenizer st1 = new StringTokenizer(fruits1, " ");
                        mm = st1.nextToken();
                        // Text after the AM/PM token is ignored, so "07:30 PM IST" still gives tt
                        // "PM".
                        tt = st1.nextToken();
                        AOTexDD.setText(hh);
                        autoTexMM.setText(mm);
                        autoTextYear.setText(tt);
                    }
                }

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
