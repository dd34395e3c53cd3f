/*
 * Loads the member's stored profile and the pick lists, fills the form, lets the member change it
 * through search-dialog pickers, and posts it back. onCreate reads the member ID from preferences,
 * binds the form and starts Profile_View. Profile_View fills the mother-tongue and sub-caste lists
 * and the form, then starts Get_subSect for the stored sub-caste; picking another sub-caste runs
 * Get_subSect again. Save validates the form, derives heightNo and runs CreateUpdateProfile, which
 * posts every field with a computed age and moves on to the next registration step or the profile
 * page. The pickers read list fields that these tasks fill, so a list stays empty until its
 * loading ends.
 */
package com.alrarix.anuragamatrimony.LoginPackage;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.ApiClass;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

/**
 * Registration step 2, and the editor of the personal details from the own profile page (extra
 * "edit"): name, gender, date of birth, marital status, height, mother tongue, sub-caste, sub-sect
 * and who created the profile.
 */
public class PersonalDetails02 extends AppCompatActivity {
    private ProgressDialog pDialog;
    private EditText txtname, txtotherMtongue, txtothersubsect;
    private RadioButton radioButtonMale, radioButtonFemale;
    private TextView txtdob, txtmstatus, txtchild, txtchildLiving, txtheight, txtmtongue, txtsubCaste,
            txtsubSect, txtprofileby;
    private View linearchild;
    /**
     * Read from the form on Save and posted by CreateUpdateProfile. Under the server's key names,
     * religion holds the sub-caste text, caste the sub-sect, and subcaste the other-sub-sect text.
     */
    private String uniqID, name, sex, dob, mstatus, child, childLiving, height, heightNo, mtongue,
            other_mtongue, religion, caste, subcaste, postedby, message;
    /**
     * Filled by the background tasks and read by pickOnTap's dialogs at tap time. subCastes and
     * subCasteIds are parallel: index i of one matches index i of the other.
     */
    private final ArrayList<String> mtongues = new ArrayList<>(), subCastes = new ArrayList<>(),
            subCasteIds = new ArrayList<>(), subSects = new ArrayList<>();
    /**
     * Entries of R.array.Height, each split on '/': the part after it is the label shown and sent
     * as height, and the part before it is sent as heightNo.
     */
    private String[] heights;
    /**
     * The last row of the profile reply, or an empty object if the reply had no rows; it stays
     * null if loading failed before it was set.
     */
    private JSONObject profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details02);

        // Without a stored member ID the screen goes back at once, and the return skips all setup.
        SharedPreferences pref = getSharedPreferences("LoginDetails", 0);
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID == null || uniqID.isEmpty()) {
            onBackPressed();
            return;
        }
        txtname = findViewById(R.id.txtname);
        radioButtonMale = findViewById(R.id.radioButtonMale);
        radioButtonFemale = findViewById(R.id.radioButtonFemale);
        txtdob = findViewById(R.id.txtdob);
        txtmstatus = findViewById(R.id.txtmstatus);
        linearchild = findViewById(R.id.linearchild);
        txtchild = findViewById(R.id.txtchild);
        txtchildLiving = findViewById(R.id.txtchildLiving);
        txtheight = findViewById(R.id.txtheight);
        txtmtongue = findViewById(R.id.txtmtongue);
        txtotherMtongue = findViewById(R.id.txtotherMtongue);
        txtsubCaste = findViewById(R.id.txtsubCaste);
        txtsubSect = findViewById(R.id.txtsubSect);
        txtothersubsect = findViewById(R.id.txtothersubsect);
        txtprofileby = findViewById(R.id.txtprofileby);

        // The height picker lists only the part after '/' of each entry; heightIndex maps a chosen
        // label back to its entry.
        heights = getResources().getStringArray(R.array.Height);
        ArrayList<String> heightLabels = new ArrayList<>();
        for (String h : heights) {
            heightLabels.add(h.split("/")[1]);
        }
        pickOnTap(txtmstatus, getResources().getString(R.string.hint_mStatus),
                Arrays.asList("Unmarried", "Widowed", "Divorced", "Separated"));
        pickOnTap(txtchild, "Children", Arrays.asList("No", "Yes"));
        pickOnTap(txtchildLiving, "Children living", Arrays.asList("Living with me", "Not living with me"));
        pickOnTap(txtheight, "Select Height..", heightLabels);
        // The three list fields are passed as live lists, so a dialog opened after loading shows
        // the values the background tasks added.
        pickOnTap(txtmtongue, "Select Mother Tongue..", mtongues);
        pickOnTap(txtsubCaste, getResources().getString(R.string.hint_usersubcaste), subCastes);
        pickOnTap(txtsubSect, getResources().getString(R.string.hint_userSubSect), subSects);
        pickOnTap(txtprofileby, "Profile created by", Arrays.asList(getResources().getStringArray(R.array.sp_ProfileBy)));
        txtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The picker opens at today's date minus 21 years.
                c.add(Calendar.YEAR, -21);
                new DatePickerDialog(PersonalDetails02.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months count from 0, hence month + 1. For example, picking 5
                        // March 1995 gives month 2 and the text "1995-03-05", the format
                        // CreateUpdateProfile parses.
                        txtdob.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.button_Personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = txtname.getText().toString().trim();
                // With neither button checked, sex is "" and validation stops on the gender
                // message.
                sex = radioButtonMale.isChecked() ? "Male" : radioButtonFemale.isChecked() ? "Female" : "";
                dob = txtdob.getText().toString().trim();
                mstatus = txtmstatus.getText().toString().trim();
                // For "Unmarried" the child fields are sent empty, whatever the hidden row still
                // holds.
                child = mstatus.equals("Unmarried") ? "" : txtchild.getText().toString().trim();
                childLiving = mstatus.equals("Unmarried") ? "" : txtchildLiving.getText().toString().trim();
                height = txtheight.getText().toString().trim();
                mtongue = txtmtongue.getText().toString().trim();
                // The typed other tongue is sent only when the picked tongue is "Other"; likewise
                // the other sub-sect only for a "Other" sub-sect.
                other_mtongue = mtongue.equals("Other") ? txtotherMtongue.getText().toString().trim() : "";
                religion = txtsubCaste.getText().toString().trim();
                caste = txtsubSect.getText().toString().trim();
                subcaste = caste.equals("Other") ? txtothersubsect.getText().toString().trim() : "";
                postedby = txtprofileby.getText().toString().trim();
                // The first empty field in this order decides the message. Children, other tongue,
                // other sub-sect and profile-created-by are not required.
                String missing = name.isEmpty() ? "Plese enter your Name..!"
                        : sex.isEmpty() ? "Plese Select Gender..!"
                        : dob.isEmpty() ? "Plese Select Date of Birth..!"
                        : mstatus.isEmpty() ? "Plese Select Marital Status..!"
                        : height.isEmpty() ? "Plese Select Height..!"
                        : mtongue.isEmpty() ? "Plese Select Mother Tongue..!"
                        : religion.isEmpty() ? "Plese Select Subcaste..!"
                        : caste.isEmpty() ? "Plese Select Subsect..!" : null;
                if (missing != null) {
                    Snackbar.make(view, missing, Snackbar.LENGTH_LONG).show();
                } else {
                    // If the label is found at index 3, heightNo is the part before '/' of
                    // heights[3]. A height text matching no entry, such as an unknown stored
                    // value, gives -1, which Math.max turns into index 0.
                    heightNo = heights[Math.max(0, heightIndex(height))].split("/")[0];
                    new CreateUpdateProfile().execute();
                }
            }
        });
        // Starts loading once the listeners are set; the pickers fill as the lists arrive.
        new Profile_View().execute();
    }

    /**
     * Returns the index of the first entry whose label equals the given text, or -1 if none does.
     */
    private int heightIndex(String label) {
        for (int i = 0; i < heights.length; i++) {
            if (heights[i].split("/")[1].equals(label)) {
                return i;
            }
        }
        return -1;
    }

    /** A tap on the field opens a search dialog over the values; the pick is written in the field. */
    private void pickOnTap(final TextView field, final String title, final List<String> values) {
        // The dialog items are built at each tap from the list's current contents, so a tap before
        // loading shows an empty list, and the sub-sect picker shows whatever Get_subSect last
        // loaded.
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<SampleModel> items = new ArrayList<>();
                for (String value : values) {
                    items.add(new SampleModel(value));
                }
                SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(PersonalDetails02.this, title,
                        "Please enter..", null, items, new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int i) {
                        field.setText(item.getTitle());
                        // A new sub-caste clears the sub-sect, which belonged to the old one, and
                        // loads its sub-sects. The id is found by name through the parallel lists;
                        // if two names repeat, the first one's id is used.
                        if (field == txtsubCaste) {
                            txtsubSect.setText("");
                            new Get_subSect().execute(subCasteIds.get(subCastes.indexOf(item.getTitle())));
                        }
                        // Runs after every pick, so the dependent rows follow the new values.
                        showDependentFields();
                        baseSearchDialogCompat.dismiss();
                    }
                });
                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
    }

    private void showDependentFields() {
        // The children row stays hidden while the status is "Unmarried" or not yet chosen.
        linearchild.setVisibility(txtmstatus.getText().toString().equals("Unmarried")
                || txtmstatus.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        txtotherMtongue.setVisibility(txtmtongue.getText().toString().equals("Other") ? View.VISIBLE : View.GONE);
        txtothersubsect.setVisibility(txtsubSect.getText().toString().equals("Other") ? View.VISIBLE : View.GONE);
    }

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
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /** Loads the stored profile and the mother tongue and sub-caste lists, and fills the form. */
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
                JSONArray details = new JSONObject(sh.makeServiceCall(Api.App_URL + "profile.php?uniqID="
                        + URLEncoder.encode(uniqID, "utf-8"))).getJSONArray("Details");
                // An empty Details array yields an empty object, so optString returns "" for each
                // field and the form is filled with blanks.
                profile = details.length() > 0 ? details.getJSONObject(details.length() - 1) : new JSONObject();
                // The three requests run in one try block, so a failure stops the rest. For
                // example, if the sub-caste request fails, mtongues is already filled but
                // subCastes stays empty.
                JSONArray tongues = new JSONObject(sh.makeServiceCall(Api.App_URL + ApiClass.url_MotherTounge))
                        .getJSONArray("mothertounge");
                for (int i = 0; i < tongues.length(); i++) {
                    mtongues.add(tongues.getJSONObject(i).getString("mothertounge"));
                }
                JSONArray religions = new JSONObject(sh.makeServiceCall(Api.App_URL + ApiClass.url_subcaste))
                        .getJSONArray("religion");
                for (int i = 0; i < religions.length(); i++) {
                    // Name and id are added together to keep the two lists parallel.
                    subCastes.add(religions.getJSONObject(i).getString("Religion"));
                    subCasteIds.add(religions.getJSONObject(i).getString("Rid"));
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
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // If loading failed before profile was set, only the dialog is closed and the form
            // stays blank.
            if (profile == null) {
                return;
            }
            txtname.setText(profile.optString("name"));
            radioButtonMale.setChecked(profile.optString("sex").equals("Male"));
            // A stored sex other than "Male" or "Female" leaves both buttons unchecked.
            radioButtonFemale.setChecked(profile.optString("sex").equals("Female"));
            txtdob.setText(profile.optString("dob"));
            txtmstatus.setText(profile.optString("mstatus"));
            txtchild.setText(profile.optString("child"));
            txtchildLiving.setText(profile.optString("childLiving"));
            txtheight.setText(profile.optString("height"));
            txtmtongue.setText(profile.optString("mtongue"));
            txtotherMtongue.setText(profile.optString("other_mtongue"));
            txtsubCaste.setText(profile.optString("religion"));
            txtsubSect.setText(profile.optString("caste"));
            txtothersubsect.setText(profile.optString("subcaste"));
            txtprofileby.setText(profile.optString("postedby"));
            // Called after filling, so the children and "Other" rows match the stored values.
            showDependentFields();
            // The sub-sect list is loaded only when the stored sub-caste name is in the loaded
            // list; otherwise it stays empty until a sub-caste is picked.
            int rid = subCastes.indexOf(profile.optString("religion"));
            if (rid >= 0) {
                new Get_subSect().execute(subCasteIds.get(rid));
            }
        }
    }

    /** Loads the sub-sects of the sub-caste with the given id. */
    private class Get_subSect extends AsyncTask<String, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(String... rid) {
            // Returns whatever was read before a failure, so a failed request gives an empty list.
            ArrayList<String> sects = new ArrayList<>();
            try {
                JSONArray rows = new JSONObject(new HttpHandler().makeServiceCall(Api.App_URL + ApiClass.url_subsect
                        + URLEncoder.encode(rid[0], "utf-8"))).getJSONArray("Caste");
                for (int i = 0; i < rows.length(); i++) {
                    sects.add(rows.getJSONObject(i).getString("Caste"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sects;
        }

        @Override
        protected void onPostExecute(ArrayList<String> sects) {
            super.onPostExecute(sects);
            // The contents are replaced in place, not swapped for a new list, because the picker
            // wired in onCreate holds this same list object.
            subSects.clear();
            subSects.addAll(sects);
        }
    }

    /** Saves the personal details; the server keeps every field not sent. */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reset so that an empty message after the task means the save did not succeed.
            message = "";
            try {
                // dob is parsed as yyyy-MM-dd, the format the date picker writes, and the age sent
                // is the text of AgeCalculator's result up to its first '-'. A dob in any other
                // format throws here; the exception is caught, nothing is posted and message stays
                // empty.
                String age = new StringTokenizer(String.valueOf(AgeCalculator.calculateAge(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob))), "-").nextToken();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID));
                params.add(new BasicNameValuePair("name", name));
                params.add(new BasicNameValuePair("sex", sex));
                params.add(new BasicNameValuePair("dob", dob));
                params.add(new BasicNameValuePair("age", age));
                params.add(new BasicNameValuePair("mstatus", mstatus));
                params.add(new BasicNameValuePair("child", child));
                params.add(new BasicNameValuePair("childLiving", childLiving));
                params.add(new BasicNameValuePair("height", height));
                params.add(new BasicNameValuePair("heightNo", heightNo));
                params.add(new BasicNameValuePair("mtongue", mtongue));
                params.add(new BasicNameValuePair("other_mtongue", other_mtongue));
                params.add(new BasicNameValuePair("religion", religion));
                params.add(new BasicNameValuePair("caste", caste));
                params.add(new BasicNameValuePair("subcaste", subcaste));
                params.add(new BasicNameValuePair("postedby", postedby));
                JSONObject json = new JSONParser().makeHttpRequest(Api.App_URL + ApiClass.url_update, "POST", params);
                message = json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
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
            // Any non-empty message counts as saved. An empty one only closes the dialog and
            // leaves the form on screen with no notice.
            if (!message.isEmpty()) {
                // The "edit" extra chooses where to go next: back to the profile page, or on to
                // registration step 3.
                boolean editing = getIntent().getBooleanExtra("edit", false);
                startActivity(new Intent(PersonalDetails02.this, editing ? EditPageProfile.class : Contactdetails03.class));
                finish();
            }
        }
    }
}
