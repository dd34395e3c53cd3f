/*
 * Collects a signed-in user's family values, type, status and sibling counts from searchable pick
 * lists and sends them to a remote service. On creation it reads the stored user id from the
 * "LoginDetails" preferences. With an id it starts two background tasks: one fetches the profile
 * record, the other fetches saved family details and fills the fields; without an id it goes back.
 * The activity's string fields are shared state: the fetch task fills them, the save button
 * overwrites nine from the fields, and the save task posts all of them, so father, mother, origin
 * and the rest go back as loaded. A reply carrying a message shows a bottom sheet that leads on to
 * ParentsDetails08.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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

public class FamilyDetails07 extends AppCompatActivity {
    private TextView button_Family, txtskip;
    /**
     * Each of these nine fields opens its own search dialog on click, and their trimmed text is
     * read when the save button is pressed.
     */
    private EditText txtFamilyValue, txtFamilyType,txtFamilyStatus,txtnoOfedl_Bro,txtnoOfedl_sis,txtnoOfYaung_bro,txtnoOfYaung_sis,txtnoOfMarried_bro,txtnoOfMarried_sis;
    /**
     * Created on first use by showProgressDialog and then reused, so the loading task and the save
     * task share one dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Every value except message starts as "" so the save task can call trim() on any of them even
     * when the fetch found nothing. fName, fAlive, fOccupation, mName, mAlive, mOccupation,
     * ancestralOrigin, aboutf and cperson are set only by the fetch and are posted back unchanged.
     * uniqID is replaced during loading, first by its URL-encoded form and then by the id the
     * profile task reads.
     */
    private String uniqID = "", message,familyValues="",familyStatus="",fName="",fAlive="",fOccupation="",mName="",mAlive="",mOccupation="",bElder="",bMarried="",bYounger="",sElder="",sYounger="",sMarried="",familyType="",ancestralOrigin="",
            aboutf="",cperson="",familyId="";
    /**
     * Used only by the save task to send the POST request and parse its JSON reply.
     */
    JSONParser jsonParserc = new JSONParser();
    private Snackbar snackbar;
    /**
     * Opened in private mode on the "LoginDetails" file, from which only the uniq_ID entry is read
     * here.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_family_details07);

        button_Family = (TextView) this.findViewById(R.id.button_Family);
        txtFamilyValue = (EditText) this.findViewById(R.id.txtFamilyValue);
        txtFamilyType = (EditText) this.findViewById(R.id.txtFamilyType);
        txtFamilyStatus = (EditText) this.findViewById(R.id.txtFamilyStatus);
        txtnoOfedl_Bro = (EditText) this.findViewById(R.id.txtnoOfedl_Bro);
        txtnoOfedl_sis = (EditText) this.findViewById(R.id.txtnoOfedl_sis);
        txtnoOfYaung_bro = (EditText) this.findViewById(R.id.txtnoOfYaung_bro);
        txtnoOfYaung_sis = (EditText) this.findViewById(R.id.txtnoOfYaung_sis);
        txtnoOfMarried_bro = (EditText) this.findViewById(R.id.txtnoOfMarried_bro);
        txtnoOfMarried_sis = (EditText) this.findViewById(R.id.txtnoOfMarried_sis);
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        // With null as the default, a missing key falls into the else branch below in the same way
        // as an empty value.
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID != null && !uniqID.isEmpty()) {
            // Both tasks use AsyncTask's default executor, which runs them one after another in
            // this order. The family lookup therefore builds its URL from whatever uniqID the
            // profile task leaves behind.
            new Profile_View().execute();
            new Profile_View1().execute();
        } else {
            // onBackPressed is called directly and does not pass through onKeyDown, so the exit
            // dialog defined below is not shown on this path.
            onBackPressed();
        }
        txtFamilyValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, titled with the family-values hint and
                // listing a fresh copy of createFamilyValue(). Picking an entry writes its title
                // into the field and closes the dialog.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_FamilyValues), "Please enter ..",
                        null, createFamilyValue(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtFamilyValue.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtFamilyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the family-values picker, using the list from
                // R.array.sp_familyType.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_FamilyType), "Please enter ..",
                        null, createFamilyType(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtFamilyType.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtFamilyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the list from R.array.sp_familyStatus. Status is the first value the save
                // button checks.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_FamilyStatus), "Please enter ..",
                        null, createFamilyStatus(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtFamilyStatus.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfedl_Bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six sibling-count fields share the same number list from createnumber(), and
                // each picker differs only in its title hint and target field. These counts are
                // optional: the save button does not check them.
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_elderbro), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfedl_Bro.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfedl_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_eldersis), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfedl_sis.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfYaung_bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_yangbro), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfYaung_bro.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfYaung_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_yangsis), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfYaung_sis.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfMarried_bro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_bromerg), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfMarried_bro.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });
        txtnoOfMarried_sis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat searchDialogCompat = new SimpleSearchDialogCompat(FamilyDetails07.this, getResources().getString(R.string.hint_nosismerg), "Please enter ..",
                        null, createnumber(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleModel item, int position) {
                        txtnoOfMarried_sis.setText(item.getTitle());
                        dialog.dismiss();
                    }
                });
                searchDialogCompat.show();
                searchDialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        //todo: Add Family Details ::::::::::::::::::::::::::::::
        button_Family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These reads overwrite any values the fetch task loaded, so whatever is on screen
                // at press time is what gets posted.
                familyValues = txtFamilyValue.getText().toString().trim();
                familyType = txtFamilyType.getText().toString().trim();
                familyStatus = txtFamilyStatus.getText().toString().trim();
                bElder = txtnoOfedl_Bro.getText().toString().trim();
                sElder = txtnoOfedl_sis.getText().toString().trim();
                bYounger = txtnoOfYaung_bro.getText().toString().trim();
                sYounger = txtnoOfYaung_sis.getText().toString().trim();
                bMarried = txtnoOfMarried_bro.getText().toString().trim();
                sMarried = txtnoOfMarried_sis.getText().toString().trim();
                // The checks run in a fixed order: status, then type, then values. Only the first
                // empty one is reported, and no request is made. For example, with status chosen
                // but type blank, the user sees "Plese select Family Type..!" and the values field
                // is never checked.
                if (familyStatus != null && !familyStatus.isEmpty()) {
                    if (familyType != null && !familyType.isEmpty()) {
                        if (familyValues != null && !familyValues.isEmpty()) {
                            // Starts the save task, which reads the shared fields just assigned
                            // above rather than the views.
                            new CreateUpdateFamilyDetails().execute();
                        } else {
                            snackbar = Snackbar.make(view, "Plese select Family Values..!", Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(view, "Plese select Family Type..!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(view, "Plese select Family Status..!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });
    }

    //todo: Number Selected ::::::::::::::::::::::::::::
    private ArrayList<SampleModel> createnumber() {
        // Builds a new list on every call with one SampleModel per entry of R.array.sp_number, in
        // array order. An empty array gives an empty list, so the dialog then has nothing to pick.
        ArrayList<SampleModel> models = new ArrayList<>();
        String[] array_country = getResources().getStringArray(R.array.sp_number);
        for (int i = 0; i < array_country.length; i++) {
            models.add(new SampleModel(array_country[i]));
        }
        return models;
    }
    //todo: Create Family Status ::::::::::::::::::::::::::::
    private ArrayList<SampleModel> createFamilyStatus() {
        // Same construction as createnumber(), over R.array.sp_familyStatus.
        ArrayList<SampleModel> models = new ArrayList<>();
        String[] array_country = getResources().getStringArray(R.array.sp_familyStatus);
        for (int i = 0; i < array_country.length; i++) {
            models.add(new SampleModel(array_country[i]));
        }
        return models;
    }
    //todo: Family Value ::::::::::::::::::::::::::::
    private ArrayList<SampleModel> createFamilyValue() {
        // Same construction over R.array.sp_familyvalue.
        ArrayList<SampleModel> models = new ArrayList<>();
        String[] array_country = getResources().getStringArray(R.array.sp_familyvalue);
        for (int i = 0; i < array_country.length; i++) {
            models.add(new SampleModel(array_country[i]));
        }
        return models;

    }
    //todo: Family Type ::::::::::::::::::::::::::::
    private ArrayList<SampleModel> createFamilyType() {
        // Same construction over R.array.sp_familyType.
        ArrayList<SampleModel> models = new ArrayList<>();
        String[] array_country = getResources().getStringArray(R.array.sp_familyType);
        for (int i = 0; i < array_country.length; i++) {
            models.add(new SampleModel(array_country[i]));
        }
        return models;

    }
    private void showProgressDialog() {
        // The dialog is made non-cancelable, so the user cannot dismiss it while a request is
        // running; only dismissProgressDialog closes it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }
    private void dismissProgressDialog() {
        // The null check covers the case where no task ever showed the dialog, and the isShowing
        // check skips a dismiss that has already happened.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps its window from outliving the activity. The tasks'
        // isDestroyed checks then stop them from touching it afterwards.
        dismissProgressDialog();
        super.onDestroy();
    }
    //todo: Back key asks before leaving to the dashboard ::::::::::::::::::::::::::::
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes the event, so the default back
        // handling (finishing this screen) does not run; every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            final Dialog dialog = new Dialog(this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being non-cancelable, the dialog can be closed only through its two buttons, not by
            // back or by tapping outside.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            TextView txt_finish = (TextView) dialog.findViewById(R.id.Settings);
            txt_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Settings view leaves for the dashboard.
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                    // The dashboard is started first. finishAffinity then closes this activity and
                    // the same-affinity activities below it in the task; the new dashboard sits
                    // above them, so it stays open.
                    finishAffinity();
                    dialog.dismiss();
                }
            });
            TextView txt_dismiss = (TextView) dialog.findViewById(R.id.ok);
            txt_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ok view just closes the dialog and keeps the user on this screen.
                    dialog.dismiss();
                }
            });
            // The window is widened to the screen width, and its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Show dialog
            dialog.show();

            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

/**
 * Loads the user's saved family details with a GET request keyed by uniqID and copies each known
 * key of every object in the "FamilyDetails" array into the shared fields. With several objects,
 * the last one's values win. Unlike the profile task, it shows the progress dialog while it runs.
 */
private class Profile_View1 extends AsyncTask<Void, Void, Void> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // Load the saved family details
        try {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            uniqID = URLEncoder.encode(uniqID, "utf-8");
            String url = "https://www.portal.example/json/pages/familydetails.php?uniqID=" + uniqID;
            String jsonStr = sh.makeServiceCall(url);
            Log.d("Create Response", jsonStr.toString());
            // Json Response String
            JSONObject jsonObject1 = new JSONObject(jsonStr);
            JSONArray details = jsonObject1.getJSONArray("FamilyDetails");
            for (int i = 0; i < details.length(); i++) {
                //Selected Objects
                JSONObject eachObject = details.getJSONObject(i);
                //TODO: familyId
                if (eachObject.has("familyId")) {
                    // Each key follows the same rule: present and non-null gives getString, which
                    // also turns a number into text (2 becomes "2"), while absent or null gives
                    // "". A field therefore never holds a stale value from an earlier object that
                    // lacked the key.
                    if (!eachObject.isNull("familyId")) {
                        familyId = eachObject.getString("familyId");
                    } else {
                        familyId = "";
                    }
                } else {
                    familyId = "";
                }
                //TODO: familyValues
                if (eachObject.has("familyValues")) {
                    if (!eachObject.isNull("familyValues")) {
                        familyValues = eachObject.getString("familyValues");
                    } else {
                        familyValues = "";
                    }
                } else {
                    familyValues = "";
                }
                //TODO: familyStatus
                if (eachObject.has("familyStatus")) {
                    if (!eachObject.isNull("familyStatus")) {
                        familyStatus = eachObject.getString("familyStatus");
                    } else {
                        familyStatus = "";
                    }
                } else {
                    familyStatus = "";
                }
                //TODO: fName
                if (eachObject.has("fName")) {
                    if (!eachObject.isNull("fName")) {
                        fName = eachObject.getString("fName");
                    } else {
                        fName = "";
                    }
                } else {
                    fName = "";
                }
                //TODO: fAlive
                if (eachObject.has("fAlive")) {
                    if (!eachObject.isNull("fAlive")) {
                        fAlive = eachObject.getString("fAlive");
                    } else {
                        fAlive = "";
                    }
                } else {
                    fAlive = "";
                }
                //TODO: fOccupation
                if (eachObject.has("fOccupation")) {
                    if (!eachObject.isNull("fOccupation")) {
                        fOccupation = eachObject.getString("fOccupation");
                    } else {
                        fOccupation = "";
                    }
                } else {
                    fOccupation = "";
                }
                //TODO: mName
                if (eachObject.has("mName")) {
                    if (!eachObject.isNull("mName")) {
                        mName = eachObject.getString("mName");
                    } else {
                        mName = "";
                    }
                } else {
                    mName = "";
                }
                //TODO: mAlive
                if (eachObject.has("mAlive")) {
                    if (!eachObject.isNull("mAlive")) {
                        mAlive = eachObject.getString("mAlive");
                    } else {
                        mAlive = "";
                    }
                } else {
                    mAlive = "";
                }
                //TODO: mOccupation
                if (eachObject.has("mOccupation")) {
                    if (!eachObject.isNull("mOccupation")) {
                        mOccupation = eachObject.getString("mOccupation");
                    } else {
                        mOccupation = "";
                    }
                } else {
                    mOccupation = "";
                }
                //TODO: bMarried
                if (eachObject.has("bMarried")) {
                    if (!eachObject.isNull("bMarried")) {
                        bMarried = eachObject.getString("bMarried");
                    } else {
                        bMarried = "";
                    }
                } else {
                    bMarried = "";
                }
                //TODO: bElder
                if (eachObject.has("bElder")) {
                    if (!eachObject.isNull("bElder")) {
                        bElder = eachObject.getString("bElder");
                    } else {
                        bElder = "";
                    }
                } else {
                    bElder = "";
                }
                //TODO: bYounger
                if (eachObject.has("bYounger")) {
                    if (!eachObject.isNull("bYounger")) {
                        bYounger = eachObject.getString("bYounger");
                    } else {
                        bYounger = "";
                    }
                } else {
                    bYounger = "";
                }
                //TODO: sElder
                if (eachObject.has("sElder")) {
                    if (!eachObject.isNull("sElder")) {
                        sElder = eachObject.getString("sElder");
                    } else {
                        sElder = "";
                    }
                } else {
                    sElder = "";
                }
                //TODO: sYounger
                if (eachObject.has("sYounger")) {
                    if (!eachObject.isNull("sYounger")) {
                        sYounger = eachObject.getString("sYounger");
                    } else {
                        sYounger = "";
                    }
                } else {
                    sYounger = "";
                }
                //TODO: sMarried
                if (eachObject.has("sMarried")) {
                    if (!eachObject.isNull("sMarried")) {
                        sMarried = eachObject.getString("sMarried");
                    } else {
                        sMarried = "";
                    }
                } else {
                    sMarried = "";
                }
                //TODO: familyType
                if (eachObject.has("familyType")) {
                    if (!eachObject.isNull("familyType")) {
                        familyType = eachObject.getString("familyType");
                    } else {
                        familyType = "";
                    }
                } else {
                    familyType = "";
                }
                //TODO: ancestralOrigin
                if (eachObject.has("ancestralOrigin")) {
                    if (!eachObject.isNull("ancestralOrigin")) {
                        ancestralOrigin = eachObject.getString("ancestralOrigin");
                    } else {
                        ancestralOrigin = "";
                    }
                } else {
                    ancestralOrigin = "";
                }
                //TODO: aboutf
                if (eachObject.has("aboutf")) {
                    if (!eachObject.isNull("aboutf")) {
                        aboutf = eachObject.getString("aboutf");
                    } else {
                        aboutf = "";
                    }
                } else {
                    aboutf = "";
                }
                //TODO: cperson
                if (eachObject.has("cperson")) {
                    if (!eachObject.isNull("cperson")) {
                        cperson = eachObject.getString("cperson");
                    } else {
                        cperson = "";
                    }
                } else {
                    cperson = "";
                }
            }
        } catch (Exception e1) {
            // Any failure is only printed. onPostExecute still runs and closes the dialog.
            e1.printStackTrace();
        }
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The check keeps a late reply from touching the views of a destroyed activity.
        // isDestroyed needs API 17, which is why NewApi lint is suppressed.
        if (!isDestroyed()) {
            dismissProgressDialog();
            // A non-empty familyId is the sign that a saved record exists; without one the fields
            // are left as they are. Only the nine on-screen values are shown, and the others stay
            // in the fields for the next save.
            if (familyId != null && !familyId.isEmpty()) {
                txtFamilyValue.setText(familyValues);
                txtFamilyType.setText(familyType);
                txtFamilyStatus.setText(familyStatus);
                txtnoOfedl_Bro.setText(bElder);
                txtnoOfedl_sis.setText(sElder);
                txtnoOfYaung_bro.setText(bYounger);
                txtnoOfYaung_sis.setText(sYounger);
                txtnoOfMarried_bro.setText(bMarried);
                txtnoOfMarried_sis.setText(sMarried);
            } else {

            }
        }
    }
}
    //TODO: Profile_View ============================================================
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches the profile record for uniqID without a progress dialog and replaces uniqID with
         * the "uniqID" value of the last object in the "Details" array. Its onPostExecute does
         * nothing, so its only effect is that shared id.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.portal.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                // Json Response String
                JSONObject jsonObject1 = new JSONObject(jsonStr);
                JSONArray details = jsonObject1.getJSONArray("Details");
                for (int i = 0; i < details.length(); i++) {
                    //Selected Objects
                    JSONObject eachObject = details.getJSONObject(i);
                    //TODO: uniqID
                    if (eachObject.has("uniqID")) {
                        if (!eachObject.isNull("uniqID")) {
                            // An absent or null "uniqID" leaves the field as "". The family lookup
                            // and the save that follow then use that empty id.
                            uniqID = eachObject.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                }
            } catch (Exception e1) {
                // On failure the field keeps its encoded form from before the request.
                e1.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isDestroyed()) {

            }
        }
    }

    //todo: Create familyDetails, familyDetails Details ::::::::::::::::::::::::::::::
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void> {
        /**
         * Posts every family value, including those not shown on this screen, and stores the
         * reply's "message". onPostExecute treats a non-empty message as success.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // The pairs are sent as a POST form. toString() on these Strings returns the same
                // text, and trim() strips edge spaces again, including from the values loaded by
                // the fetch.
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
                String requestUrl = "https://www.portal.example/json/pages/family.php";
                // The parser sends the request with the given method and returns the reply parsed
                // as a JSON object.
                JSONObject object = jsonParserc.makeHttpRequest(requestUrl, "POST", params);
                Log.d("Create Response", object.toString());
                if (object != null) {
                    // message is set only when the key is present. Otherwise it keeps its previous
                    // value, which is null before the first save. For example, a reply of
                    // {"message":"ok"} leads to the bottom sheet, while {"status":1} leaves the
                    // user on this screen with nothing shown.
                    if (object.has("message")) {
                        if (!object.isNull("message")) {
                            message = object.getString("message");
                        } else {
                            message = "";
                        }
                    }
                } else {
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
            if (!isDestroyed()) {
                // The progress dialog closes whatever the outcome, before the reply is examined.
                dismissProgressDialog();
                if (message != null && !message.isEmpty()) {

                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(FamilyDetails07.this);
                        bottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                        bottomSheetDialog.setCancelable(true);
                        TextView txt_messges = bottomSheetDialog.findViewById(R.id.txt_messges);
                        // The sheet shows a fixed string resource, not the server's message, so
                        // any non-empty message produces the same text.
                        txt_messges.setText(getResources().getString(R.string.hint_persnalUpdate5));
                        CardView declineButton = bottomSheetDialog.findViewById(R.id.declineButton);
                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this button moves on. Because the sheet is cancelable,
                                // closing it any other way leaves the user here with the data
                                // already sent.
                                bottomSheetDialog.dismiss();
                                Intent intent=new Intent(FamilyDetails07.this, ParentsDetails08.class);
                                startActivity(intent);
                                // This screen is finished after ParentsDetails08 starts, so going
                                // back from there does not return to this form.
                                finish();
                            }
                        });
                        bottomSheetDialog.show();

                }
            }
        }
    }
}
