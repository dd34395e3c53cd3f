/*
 * Collects a signed-in user's partner preferences through pick-list dialogs, posts them to the
 * server and then moves on to photo upload. onCreate reads the stored user id, starts the
 * Get_subcaste then Get_subCitizin chain that fills the religion and country lists, and attaches
 * one click handler per field. Tapping a religion in the sub-caste dialog fetches the matching
 * sub-sect list through Get_subSect. Choices live as text in the EditTexts plus a few ids in
 * fields (htx, hty, castID). The submit button copies that text into String fields that
 * CreateUpdateFamilyDetails posts, and all four background tasks use the one progress dialog kept
 * in pDialog.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.CountryLivingAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.EduAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.EmployeinAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.MaritalStatusAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.OccuptionAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.SubCasteAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.SubsectAdapter;
import com.alrarix.anuragamatrimony.HelperClass.Country_Living_In;
import com.alrarix.anuragamatrimony.HelperClass.Edu_Occupational;
import com.alrarix.anuragamatrimony.HelperClass.EmployedIn;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.MaritalStatus;
import com.alrarix.anuragamatrimony.HelperClass.Occ_Occupational;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.HelperClass.SubCaste;
import com.alrarix.anuragamatrimony.HelperClass.SubSectCaste;
import com.alrarix.anuragamatrimony.HomePackage.DashboardActivity;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PartnerPreference09 extends AppCompatActivity {
    /**
     * Each EditText shows the current choice for one preference, and the submit handler reads
     * their text, so these strings, not the model lists, are what gets posted. txtHeightTo holds
     * the minimum height and txtHeightFrom the maximum, as their dialog titles show.
     */
    private EditText  txtMinimum,txtMaximum,txtMarital_Status,txtchildStus,txtHeightTo,txtHeightFrom,
            txt_education,txt_Occuption,txt_Employed,txt_CountryLivingin,txtSubCaste,txtSubSect,txtexpectation;
    private ProgressDialog pDialog;
    private TextView button_Partner,txtskip;
    private Snackbar snackbar;
    /**
     * Written only by the maximum-age picker: miniAge is the parsed minimum, or 0 when that field
     * is empty, and maxAge is the picked value.
     */
    private int maxAge,miniAge;

    /**
     * Length of the text typed into a height dialog's search box, shared by both height dialogs;
     * labels shorter than it are skipped while filtering.
     */
    private  int textlength =0;
    /**
     * Filtered height labels for the open height dialog; cleared and rebuilt on every keystroke,
     * then wrapped in a new adapter.
     */
    private ArrayList<String> arr_sort = new ArrayList<>();
    /**
     * Religion ids filled by Get_subcaste in the same order as sub_CasteR, with "0" at index 0 for
     * the Any row, so a row position in the sub-caste dialog indexes both lists.
     */
    private ArrayList<String> arr_rid = new ArrayList<>();
    /**
     * Religion names kept parallel to arr_rid.
     */
    private ArrayList<String> arr_religion = new ArrayList<>();
    private ArrayList<String> arr_mid = new ArrayList<>();
    private ArrayList<String> arr_mothertongue = new ArrayList<>();
    /**
     * Sub-sect ids and names from the latest Get_subSect reply; both are cleared at the start of
     * each fetch.
     */
    private ArrayList<String> arr_CasteId = new ArrayList<>();
    private ArrayList<String> arr_Caste = new ArrayList<>();
    /**
     * Country ids and names from Get_subCitizin, index-aligned with country_Livingin.
     */
    private ArrayList<String> arr_cid = new ArrayList<>();
    private ArrayList<String> arr_countryname = new ArrayList<>();

    /**
     * Check-box models behind the multi-select dialogs; each dialog's OK button joins the names of
     * ticked items into its EditText. The lists are created in onCreate and then refilled by the
     * dialog or task that owns each one.
     */
    ArrayList<MaritalStatus> marital_Status;
    ArrayList<Edu_Occupational> marital_Edu;
    ArrayList<Occ_Occupational> marital_Occut;
    ArrayList<EmployedIn> employe_id;
    ArrayList<Country_Living_In> country_Livingin;
    ArrayList<SubCaste> sub_CasteR;

    /**
     * Sub-sect choices for the tapped religions. Get_subSect adds to it, and it is reset to a
     * single Any row when religion id "0" is tapped or when the sub-sect dialog opens with it
     * empty.
     */
    ArrayList<SubSectCaste> subsect;
    /**
     * Id of the row last tapped in the sub-caste dialog; Get_subSect puts it into its request URL.
     */
    private String castID;

    /**
     * Each adapter is rebuilt whenever its dialog opens, around the model list that dialog uses,
     * so row taps change the models directly.
     */
    MaritalStatusAdapter maritalAdapter=null;
    EduAdapter eduAdapter=null;
    OccuptionAdapter occupAdapter=null;
    EmployeinAdapter emploAdapter=null;
    CountryLivingAdapter countryAdapter=null;
    SubCasteAdapter subCasteAdapter=null;
    SubsectAdapter subsectAdapter=null;

    /**
     * Rebuilt on each OK press; every ticked name is appended with a leading comma, which the OK
     * handler strips with substring(1).
     */
    StringBuffer respoMstatus,respoEdu,respoOccu,respoEmp,respoCountry,respoSubcaste,respoSubsect;
    /**
     * Children-status row. It is hidden at start and shown by the marital-status OK button unless
     * the selection is exactly Unmarried.
     */
    LinearLayout linchilds;
    /**
     * Values posted by CreateUpdateFamilyDetails. The submit handler fills the age, height,
     * status, religion, caste, education, occupation, employment, country, child and expectation
     * fields. The height dialogs write htx and hty. Posted fields it never touches, such as
     * specialcase, mtongue or minincome, are not assigned anywhere in this class, so they go out
     * as empty strings.
     */
    String PartnerID="",message="",agex="",agey="",htx="",hty="",heightx="",heighty="",mstatus="",specialcase="",childLiving="",mtongue="",
            religion="",caste="",manglik="",foodPref="",education="",Citizenship="",
            Country="",state1="",Rstatus="",child="",horo="",occupation="",employedin="",minincome="",maxincome="",
            expectation="";

    /**
     * Height ids and labels, parallel lists split from the Height string array. Both height
     * dialogs refill them on every opening because the education and occupation dialogs also clear
     * and reuse h_text.
     */
    private ArrayList<String> h_no = new ArrayList<>();
    private ArrayList<String> h_text = new ArrayList<>();
    // JSON parser class
    JSONParser jsonParserc = new JSONParser();

    /**
     * Opened on the LoginDetails file; onCreate reads only uniq_ID from it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * User id that every submit posts as uniqID; null or empty means the screen backs out in
     * onCreate.
     */
    String uniqID;

    /**
     * Fetches the lists, builds the fixed marital-status list and attaches a click handler to each
     * field and to the submit button. The handlers are attached even when uniqID is missing,
     * because the check below does not return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_preference09);

        // The model lists must exist before any handler or background task touches them, so they
        // are created before the first task starts.
        marital_Status=new ArrayList<>();
        marital_Edu=new ArrayList<>();
        marital_Occut=new ArrayList<>();
        employe_id =new ArrayList<>();
        country_Livingin=new ArrayList<>();
        sub_CasteR=new ArrayList<>();
        subsect=new ArrayList<>();

        txtMinimum=findViewById(R.id.txtMinimum);
        txtMaximum=findViewById(R.id.txtMaximum);
        txtMarital_Status=findViewById(R.id.txtMarital_Status);
        txtchildStus=findViewById(R.id.txtchildStus);
        txtHeightTo=findViewById(R.id.txtHeightTo);
        txtHeightFrom=findViewById(R.id.txtHeightFrom);
        txt_education=findViewById(R.id.txt_education);
        txt_Occuption=findViewById(R.id.txt_Occuption);
        txt_Employed=findViewById(R.id.txt_Employed);
        txt_CountryLivingin=findViewById(R.id.txt_CountryLivingin);
        txtSubCaste=findViewById(R.id.txtSubCaste);
        txtSubSect=findViewById(R.id.txtSubSect);
        txtexpectation=findViewById(R.id.txtexpectation);
        button_Partner=findViewById(R.id.button_Partner);

        // Hidden at start to match the Unmarried row, which starts ticked in the marital-status
        // list built below.
        linchilds=(LinearLayout)findViewById(R.id.linchilds);
        linchilds.setVisibility(View.GONE);


        // Mode 0 is Context.MODE_PRIVATE.
        pref = getSharedPreferences("LoginDetails", 0);
        editor=pref.edit();

        uniqID = pref.getString("uniq_ID", null);

        // Without a stored id there is nothing to submit under, so the screen calls onBackPressed;
        // otherwise the list-loading chain starts. Either way the rest of onCreate still runs.
        if (uniqID==null ||uniqID.isEmpty())
        {
            onBackPressed();
        }
        else {
            // Get_subcaste shows the progress dialog and, when done, starts Get_subCitizin, which
            // dismisses it; the sub-caste and country dialogs read the lists these two tasks fill.
            new Get_subcaste().execute();

        }


        // Age
        txtMinimum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createAge builds a fresh list of ages 18 to 70 each time this picker opens.
                SimpleSearchDialogCompat  dialog = new SimpleSearchDialogCompat<>(PartnerPreference09.this, getResources().getString(R.string.hint_Minimum), "Please enter ..", null, createAge(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int position) {
                        // The picked minimum is copied without comparing it to the maximum; only
                        // the maximum picker checks the order of the two.
                        txtMinimum.setText(item.getTitle());
                        baseSearchDialogCompat.dismiss();

                    }
                });

                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);


            }
        });
        txtMaximum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleSearchDialogCompat  dialog = new SimpleSearchDialogCompat<>(PartnerPreference09.this, getResources().getString(R.string.hint_Maximum), "Please enter ..", null, createAge(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int position) {

                        String minimum = txtMinimum.getText().toString().trim();
                        // An empty minimum counts as 0, so any picked maximum is kept.
                        miniAge=minimum.isEmpty() ? 0 : Integer.parseInt(minimum);
                        maxAge=Integer.parseInt(item.getTitle());
                        // A maximum not above the minimum is replaced by the minimum plus one.
                        // With minimum 30, picking 25 shows 31; with minimum 70, picking 70 shows
                        // 71, one past the list's top value.
                        if (miniAge>=maxAge)
                        {
                            miniAge=miniAge+1;
                            // maxAge still holds the picked value, but only the field text
                            // matters, since submit reads the text.
                            txtMaximum.setText(String.valueOf(miniAge));
                        }else {
                            txtMaximum.setText(item.getTitle());
                        }

                        baseSearchDialogCompat.dismiss();

                    }
                });

                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);


            }
        });
        // Marital Status
        marital_Status.add(new MaritalStatus("Unmarried",true));
        // Built once here and never rebuilt, so ticks persist between openings of the
        // marital-status dialog; Unmarried, added just above, starts ticked.
        marital_Status.add(new MaritalStatus("Widowed",false));
        marital_Status.add(new MaritalStatus("Divorced",false));
        marital_Status.add(new MaritalStatus("Separated",false));
        marital_Status.add(new MaritalStatus("Any",false));
        txtMarital_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new adapter for each opening wraps the same model list, so earlier ticks
                    // show again.
                    maritalAdapter=new MaritalStatusAdapter(marital_Status,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so the dialog closes only through the OK button or a tap on
                    // its title.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(maritalAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_mStatus));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoMstatus = new StringBuffer();
                            // Walks the list in its fixed order, so the text follows list order,
                            // not tap order: ticking Divorced and then Unmarried gives
                            // Unmarried,Divorced.
                            for (int i = 0; i < marital_Status.size(); i++) {

                                // Select Marital Status
                                MaritalStatus maritalStatus = marital_Status.get(i);
                                if (maritalStatus.isChecked()) {
                                    respoMstatus.append("," + maritalStatus.getName());
                                }
                            }
                            String chekdata = String.valueOf(respoMstatus);
                            // String.valueOf on a StringBuffer never yields null, so only the
                            // empty case matters: with nothing ticked the field reads Any.
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txtMarital_Status.setText("Any");
                            }
                            else {
                                // This local mstatus shadows the field of the same name; the field
                                // is set only in the submit handler, from the text shown here.
                                String mstatus = respoMstatus.substring(1);
                                txtMarital_Status.setText(mstatus.toString());

                                // Only a lone Unmarried hides the children row; Unmarried,Widowed
                                // or Any shows it.
                                if (mstatus.equals("Unmarried")){
                                    linchilds.setVisibility(View.GONE);
                                }
                                else {
                                    linchilds.setVisibility(View.VISIBLE);

                                }
                            }

                            dialog.dismiss();
                        }
                    });
                    // Tapping the title closes the dialog without writing to the text field,
                    // though flags already flipped by row taps stay flipped and show again next
                    // time.
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            // A row tap only flips the model flag and redraws; the text field
                            // changes only when OK is pressed.
                            MaritalStatus data = marital_Status.get(MPosition);
                            data.checked = !data.checked;
                            maritalAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Children Status
        txtchildStus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createChild supplies the options; the submit handler later maps two of these
                // labels to Yes and No.
                SimpleSearchDialogCompat  dialog = new SimpleSearchDialogCompat<>(PartnerPreference09.this, "Children Status.", "Please enter ..", null, createChild(), new SearchResultListener<SampleModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleModel item, int position) {

                        txtchildStus.setText(item.getTitle());
                        baseSearchDialogCompat.dismiss();

                    }
                });

                dialog.show();
                dialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // height from
        txtHeightTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Both lists are refilled on every opening because other dialogs clear and
                    // reuse h_text.
                    h_no.clear();
                    h_text.clear();

                    String[] temp = getResources().getStringArray(R.array.Height);
                    for (int i = 0; i < temp.length; i++) {
                        String mainString = temp[i];
                        // Each Height entry is split on "/" into an id before it and a label after
                        // it. An entry without "/" makes substring[1] throw, and the outer catch
                        // then skips showing the dialog.
                        String substring[] = mainString.split("/");
                        String hid = substring[0];
                        String name = substring[1];

                        h_text.add(name);
                        h_no.add(hid);
                    }

                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    // search_dialogbox supplies the title, the search box and the list used below.
                    dialog.setContentView(R.layout.search_dialogbox);
                    AppCompatTextView txt_title;
                    ListView listView;
                    final EditText ed;
                    txt_title= (AppCompatTextView) dialog.findViewById(R.id.txt_title);
                    listView= (ListView) dialog.findViewById(R.id.listViewstations);
                    ed= (EditText) dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter height........");
                    txt_title.setText("Select Minimum Height..");

                    // The first adapter shows every label; typing replaces it with adapters over
                    // arr_sort.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PartnerPreference09.this, R.layout.simple_list_item01, h_text);
                    listView.setAdapter(adapter);

                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Filtering is a case-insensitive substring match against the trimmed
                            // label, and labels shorter than the typed text are skipped first.
                            // Typing 5 keeps every label that contains 5.
                            textlength = ed.getText().length();
                            arr_sort.clear();

                            String getname = ed.getText().toString().toUpperCase(); //If any caps present
                            for (int i3 = 0; i3 < h_text.size(); i3++) {
                                if (textlength <= h_text.get(i3).length()) {
                                    if (h_text.get(i3).toUpperCase().trim().contains(getname)) {
                                        // htx follows the last match while the user types, but the
                                        // row click below overwrites it with the id of the chosen
                                        // label.
                                        htx = h_no.get(i3);
                                        arr_sort.add(h_text.get(i3));
                                    }
                                }
                            }
                            // A new adapter over arr_sort is set on every keystroke, so
                            // getItemAtPosition in the click handler reads the filtered list and
                            // positions match what is shown.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(PartnerPreference09.this, R.layout.simple_list_item01, arr_sort);
                            listView.setAdapter(adapter);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            try {
                                // Hiding the keyboard is best effort: getCurrentFocus can return
                                // null, and the empty catch swallows the resulting exception so
                                // the selection still goes through.
                                InputMethodManager inputManager = (InputMethodManager) PartnerPreference09.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(PartnerPreference09.this.getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            String selectedFromList = (String) (listView.getItemAtPosition(position));
                            ed.setText(selectedFromList);
                            // txtHeightTo holds the minimum height, matching this dialog's title;
                            // submit reads it as heightx.
                            txtHeightTo.setText(selectedFromList);
                            // Maps the label back to its id through h_text; if labels repeat,
                            // indexOf returns the first match, so the first id is used.
                            htx = h_no.get(h_text.indexOf(selectedFromList));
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // height To
        txtHeightFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds the same dialog as the minimum-height picker but writes to
                    // txtHeightFrom and hty.
                    h_no.clear();
                    h_text.clear();

                    String[] temp = getResources().getStringArray(R.array.Height);
                    for (int i = 0; i < temp.length; i++) {
                        String mainString = temp[i];
                        String substring[] = mainString.split("/");
                        String hid = substring[0];
                        String name = substring[1];

                        h_text.add(name);
                        h_no.add(hid);
                    }

                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.search_dialogbox);
                    AppCompatTextView txt_title;
                    ListView listView;
                    final EditText ed;
                    txt_title= (AppCompatTextView) dialog.findViewById(R.id.txt_title);
                    listView= (ListView) dialog.findViewById(R.id.listViewstations);
                    ed= (EditText) dialog.findViewById(R.id.editTextSearch);
                    ed.setHint("Please enter height........");
                    txt_title.setText("Select Maximum Height..");

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PartnerPreference09.this, R.layout.simple_list_item01, h_text);
                    listView.setAdapter(adapter);

                    ed.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            textlength = ed.getText().length();
                            arr_sort.clear();

                            String getname = ed.getText().toString().toUpperCase(); //If any caps present
                            for (int i3 = 0; i3 < h_text.size(); i3++) {
                                if (textlength <= h_text.get(i3).length()) {
                                    if (h_text.get(i3).toUpperCase().trim().contains(getname)) {
                                        // The same interim update as htx above, for the maximum
                                        // height.
                                        hty = h_no.get(i3);
                                        arr_sort.add(h_text.get(i3));
                                    }
                                }
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(PartnerPreference09.this, R.layout.simple_list_item01, arr_sort);
                            listView.setAdapter(adapter);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            try {
                                InputMethodManager inputManager = (InputMethodManager) PartnerPreference09.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(PartnerPreference09.this.getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            String selectedFromList = (String) (listView.getItemAtPosition(position));
                            ed.setText(selectedFromList);
                            txtHeightFrom.setText(selectedFromList);
                            // hty is posted alongside heighty, the label shown in txtHeightFrom.
                            hty = h_no.get(h_text.indexOf(selectedFromList));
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Education
        txt_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Rebuilt from sp_Education on every opening with all flags false, so earlier
                    // ticks are not shown again; the text field keeps its last confirmed value
                    // until OK is pressed.
                    marital_Edu.clear();
                    h_text.clear();

                    String[] temp = getResources().getStringArray(R.array.sp_Education);
                    for (int i = 0; i < temp.length; i++) {
                        String mainString = temp[i];
                        String name = mainString;
                        h_text.add(name);

                        marital_Edu.add(new Edu_Occupational(name, false));
                    }
                    eduAdapter=new EduAdapter(marital_Edu,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(eduAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_Education));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoEdu = new StringBuffer();
                            // Ticked names are joined in list order, comma-separated; with nothing
                            // ticked the field reads Any.
                            for (int i = 0; i < marital_Edu.size(); i++) {

                                // Select Education
                                Edu_Occupational eduModel = marital_Edu.get(i);
                                if (eduModel.isChecked()) {
                                    respoEdu.append("," + eduModel.getName());
                                }
                            }
                            String chekdata = String.valueOf(respoEdu);
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txt_education.setText("Any");
                            }
                            else {
                                String eduString = respoEdu.substring(1);
                                txt_education.setText(eduString.toString());

                            }
                            dialog.dismiss();
                        }
                    });
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            Edu_Occupational data = marital_Edu.get(MPosition);
                            data.checked = !data.checked;
                            eduAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //occupation
        txt_Occuption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Like education, the occupation list is rebuilt from sp_Occupation on each
                    // opening, discarding earlier ticks.
                    marital_Occut.clear();
                    h_text.clear();

                    String[] temp = getResources().getStringArray(R.array.sp_Occupation);
                    for (int i = 0; i < temp.length; i++) {
                        String mainString = temp[i];
                        String name = mainString;
                        h_text.add(name);

                        marital_Occut.add(new Occ_Occupational(name, false));
                    }
                    occupAdapter=new OccuptionAdapter(marital_Occut,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(occupAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_Occupation));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoOccu = new StringBuffer();
                            for (int i = 0; i < marital_Occut.size(); i++) {

                                // Select Occupation
                                Occ_Occupational eduModel = marital_Occut.get(i);
                                if (eduModel.isChecked()) {
                                    respoOccu.append("," + eduModel.getName());
                                }
                            }
                            String chekdata = String.valueOf(respoOccu);
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txt_Occuption.setText("Any");
                            }
                            else {
                                String eduString = respoOccu.substring(1);
                                txt_Occuption.setText(eduString.toString());

                            }
                            dialog.dismiss();
                        }
                    });
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            Occ_Occupational data = marital_Occut.get(MPosition);
                            data.checked = !data.checked;
                            occupAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Employe
        txt_Employed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Rebuilt from sp_Employed on every opening; unlike the two dialogs above,
                    // this one leaves h_text alone.
                    employe_id.clear();

                    String[] temp = getResources().getStringArray(R.array.sp_Employed);
                    for (int i = 0; i < temp.length; i++) {
                        String mainString = temp[i];
                        String name = mainString;
                        employe_id.add(new EmployedIn(name, false));
                    }
                    emploAdapter=new EmployeinAdapter(employe_id,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(emploAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_empin));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoEmp = new StringBuffer();
                            for (int i = 0; i < employe_id.size(); i++) {

                                // Select Employed In
                                EmployedIn eduModel = employe_id.get(i);
                                if (eduModel.isChecked()) {
                                    respoEmp.append("," + eduModel.getName());
                                }
                            }
                            String chekdata = String.valueOf(respoEmp);
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txt_Employed.setText("Any");
                            }
                            else {
                                String eduString = respoEmp.substring(1);
                                txt_Employed.setText(eduString.toString());

                            }
                            dialog.dismiss();
                        }
                    });
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            EmployedIn data = employe_id.get(MPosition);
                            data.checked = !data.checked;
                            emploAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Country Living In
        txt_CountryLivingin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the country list loaded by Get_subCitizin without rebuilding it, so
                    // ticks persist across openings. If that fetch failed after clearing the list,
                    // the dialog shows no rows.
                    countryAdapter=new CountryLivingAdapter(country_Livingin,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(countryAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_CountryLivingin));
                    // Opens the list at position 100 instead of at the top.
                    listView.setSelection(100);
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoCountry = new StringBuffer();
                            // The joined names, not the arr_cid ids, are what submit posts as
                            // Country.
                            for (int i = 0; i < country_Livingin.size(); i++) {

                                // Select Country
                                Country_Living_In countryLiving = country_Livingin.get(i);
                                if (countryLiving.isChecked()) {
                                    respoCountry.append("," + countryLiving.getName());

                                }
                            }
                            String chekdata = String.valueOf(respoCountry);
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txt_CountryLivingin.setText("Any");
                            }
                            else {
                                String eduString = respoCountry.substring(1);
                                txt_CountryLivingin.setText(eduString.toString());

                            }
                            dialog.dismiss();
                        }
                    });
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            Country_Living_In data = country_Livingin.get(MPosition);
                            data.checked = !data.checked;
                            countryAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //SubCaste
        txtSubCaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Shows the religion list from Get_subcaste, whose first row is the Any entry
                    // with id "0".
                    subCasteAdapter=new SubCasteAdapter(sub_CasteR,PartnerPreference09.this);
                    final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txtHeader,btnok;
                    ListView listView;
                    txtHeader= dialog.findViewById(R.id.txttitle);
                    listView= dialog.findViewById(R.id.listViewstations);
                    btnok= dialog.findViewById(R.id.btnok);
                    listView.setAdapter(subCasteAdapter);
                    txtHeader.setText(getResources().getString(R.string.hint_usersubcaste));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            respoSubcaste = new StringBuffer();
                            for (int i = 0; i < sub_CasteR.size(); i++) {

                                // Select Sub Caste
                                SubCaste subCastemodel = sub_CasteR.get(i);
                                if (subCastemodel.isChecked()) {
                                    // Any is an ordinary row here, so ticking it together with
                                    // other rows yields text such as Any,X; this text is posted as
                                    // religion.
                                    respoSubcaste.append("," + subCastemodel.getName());

                                }
                            }
                            String chekdata = String.valueOf(respoSubcaste);
                            if (chekdata==null || chekdata.isEmpty())
                            {
                                txtSubCaste.setText("Any");
                            }
                            else {
                                String eduString = respoSubcaste.substring(1);
                                txtSubCaste.setText(eduString.toString());

                            }
                            dialog.dismiss();
                        }
                    });
                    txtHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                            // Besides flipping the tick, every tap, whether it ticks or unticks
                            // the row, points castID at that row and refreshes the sub-sect list
                            // for it.
                            SubCaste data = sub_CasteR.get(MPosition);
                            data.checked = !data.checked;
                            subCasteAdapter.notifyDataSetChanged();

                            // Works because arr_rid was filled in the same order as sub_CasteR;
                            // tapping row 0, Any, gives "0".
                            castID=arr_rid.get(MPosition);

                            // An empty id, which Get_subcaste stores when a record lacks Rid,
                            // changes nothing.
                            if (castID!=null && !castID.isEmpty()){
                                // Any resets the sub-sects to a single Any row without a network
                                // call. Any other id starts Get_subSect, which adds to what
                                // subsect already holds, so tapping two religions gives the union
                                // of their sub-sects.
                                if (castID.equals("0")){
                                    subsect.clear();
                                    subsect.add(new SubSectCaste("Any",false));
                                }
                                else {
                                    new Get_subSect().execute();
                                }
                            }
                        }
                    });
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //SubSect
        txtSubSect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With sub-sects already present, the list is shown as is and keeps earlier
                    // ticks; the else branch builds the same dialog over a single Any row.
                    if (subsect !=null && !subsect.isEmpty()){
                        subsectAdapter=new SubsectAdapter(subsect,PartnerPreference09.this);
                        final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        TextView txtHeader,btnok;
                        ListView listView;
                        txtHeader= dialog.findViewById(R.id.txttitle);
                        listView= dialog.findViewById(R.id.listViewstations);
                        btnok= dialog.findViewById(R.id.btnok);
                        listView.setAdapter(subsectAdapter);
                        txtHeader.setText(getResources().getString(R.string.hint_userSubSect));
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The ticked names become the text that submit posts as caste.
                                respoSubsect = new StringBuffer();
                                for (int i = 0; i < subsect.size(); i++) {

                                    // Select Sub Sect
                                    SubSectCaste subCastemodel =subsect.get(i);
                                    if (subCastemodel.isChecked()) {
                                        respoSubsect.append("," + subCastemodel.getName());

                                    }
                                }
                                String chekdata = String.valueOf(respoSubsect);
                                if (chekdata==null || chekdata.isEmpty())
                                {
                                    txtSubSect.setText("Any");
                                }
                                else {
                                    String eduString = respoSubsect.substring(1);
                                    txtSubSect.setText(eduString.toString());

                                }
                                dialog.dismiss();
                            }
                        });
                        txtHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                                SubSectCaste data = subsect.get(MPosition);
                                data.checked = !data.checked;
                                subsectAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    else {
                        // Reached before any sub-sect has been loaded, so the dialog still offers
                        // Any.
                        subsect.clear();
                        subsect.add(new SubSectCaste("Any",false));
                        subsectAdapter=new SubsectAdapter(subsect,PartnerPreference09.this);
                        final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        TextView txtHeader,btnok;
                        ListView listView;
                        txtHeader= dialog.findViewById(R.id.txttitle);
                        listView= dialog.findViewById(R.id.listViewstations);
                        btnok= dialog.findViewById(R.id.btnok);
                        listView.setAdapter(subsectAdapter);
                        txtHeader.setText(getResources().getString(R.string.hint_userSubSect));
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                respoSubsect = new StringBuffer();
                                for (int i = 0; i < subsect.size(); i++) {

                                    // Select Sub Sect
                                    SubSectCaste subCastemodel =subsect.get(i);
                                    if (subCastemodel.isChecked()) {
                                        respoSubsect.append("," + subCastemodel.getName());

                                    }
                                }
                                String chekdata = String.valueOf(respoSubsect);
                                if (chekdata==null || chekdata.isEmpty())
                                {
                                    txtSubSect.setText("Any");
                                }
                                else {
                                    String eduString = respoSubsect.substring(1);
                                    txtSubSect.setText(eduString.toString());

                                }
                                dialog.dismiss();
                            }
                        });
                        txtHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int MPosition, long id) {

                                SubSectCaste data = subsect.get(MPosition);
                                data.checked = !data.checked;
                                subsectAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Reads every field's text, maps the children labels and then checks only the two ages and
        // two heights before posting; the other fields may be empty or read Any.
        button_Partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit Partner Preference details

                agex = txtMinimum.getText().toString().trim();
                // The ages come from the picker fields, so they are digit strings or empty.
                agey = txtMaximum.getText().toString().trim();

                mstatus= txtMarital_Status.getText().toString().trim();
                child  = txtchildStus.getText().toString().trim();

                // heightx comes from txtHeightTo, the minimum-height field, and heighty from
                // txtHeightFrom, the maximum.
                heightx =txtHeightTo.getText().toString().trim();
                heighty=txtHeightFrom.getText().toString().trim();

                // The sub-caste field holds religion names and is posted as religion; the sub-sect
                // field is posted as caste.
                religion=txtSubCaste.getText().toString().trim();
                caste =txtSubSect.getText().toString().trim();
                education=txt_education.getText().toString().trim();
                occupation= txt_Occuption.getText().toString().trim();
                employedin= txt_Employed.getText().toString().trim();
                Country= txt_CountryLivingin.getText().toString().trim();
                expectation= txtexpectation.getText().toString().trim();
                // Two children labels are turned into No and Yes before posting; any other label,
                // or an empty field, is posted as shown.
                if (child.equals("Without Issues")){
                    child="No";
                }
                if (child.equals("With Issue OK")){
                    child="Yes";
                }


                // Validations
                if (agex!=null && !agex.isEmpty()){
                    // Checks run in order: minimum age, maximum age, minimum height, maximum
                    // height. The first empty one shows a snackbar and focuses its field.
                    if (agey!=null && !agey.isEmpty()){
                        if (heightx!=null && !heightx.isEmpty()){
                            if (heighty!=null && !heighty.isEmpty()){
                                // Only when all four are filled does the post start.
                                new CreateUpdateFamilyDetails().execute();
                            }
                            else {
                                snackbar = Snackbar.make(view, getString(R.string.hint_Maximum1), Snackbar.LENGTH_LONG);
                                snackbar.show();
                                txtHeightFrom.requestFocus();
                            }
                        }
                        else {
                            snackbar = Snackbar.make(view, getString(R.string.hint_Minimum1), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            txtHeightTo.requestFocus();
                        }
                    }else {
                        snackbar = Snackbar.make(view, getString(R.string.hint_Maximum), Snackbar.LENGTH_LONG);
                        snackbar.show();
                        txtMaximum.requestFocus();
                    }
                }else {
                    snackbar = Snackbar.make(view, getString(R.string.hint_Minimum), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    txtMinimum.requestFocus();
                }
            }
        });

    }

    /**
     * Fetches the religion list in the background and then hands off to Get_subCitizin; it shows
     * the progress dialog but leaves dismissing it to that next task.
     */
    private class Get_subcaste extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Index 0 of all three lists is the Any row with id "0". It is added before the
                // request, so it survives a failed fetch, and the sub-caste click handler relies
                // on this alignment.
                arr_rid.clear();
                arr_religion.clear();
                sub_CasteR.clear();
                arr_rid.add("0");
                arr_religion.add("Any");
                sub_CasteR.add(new SubCaste("Any",false));
                String url = "https://www.matchmaker-site.example/json/pages/subcaste.php";
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);

                // If makeServiceCall returns null, this toString throws, the outer catch logs it,
                // and only the Any row remains.
                Log.d("Create Response", jsonStr.toString());
                try {
                    // Expects a JSON object whose religion array holds objects with Rid and
                    // Religion. A missing or null field becomes an empty string, so each record
                    // still adds one row to all three lists and they stay aligned.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("religion");

                    // looping through all religions
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String Rid = "";
                        String Religion = "";

                        if (c.has("Rid") && !c.isNull("Rid")) {
                            Rid = c.getString("Rid");
                        }
                        if (c.has("Religion") && !c.isNull("Religion")) {
                            Religion = c.getString("Religion");
                        }
                        arr_rid.add(Rid);
                        arr_religion.add(Religion);

                        sub_CasteR.add(new SubCaste(Religion,false));
                    }
                } catch (Exception e) {
                    // A parse failure part-way through keeps the rows added so far.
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
            // Runs on the main thread after the religion fetch ends, whether it succeeded or not,
            // so the country fetch always starts after it.
            new Get_subCitizin().execute();
        }

    }
    /**
     * Loads the list the country dialog shows, then dismisses the progress dialog opened by
     * Get_subcaste.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Cleared first, so a failed request leaves the country dialog empty rather than
                // stale; unlike the religion list, no Any row is added.
                arr_cid.clear();
                arr_countryname.clear();
                country_Livingin.clear();

                String url = "https://www.matchmaker-site.example/json/pages/country.php";
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);

                // As in Get_subcaste, a null reply throws here and the outer catch swallows it,
                // leaving the lists empty.
                Log.d("Create Response", jsonStr.toString());
                try {
                    // Expects a Country array of objects with cid and countryname.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Country");

                    // looping through all countries
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String cid = "";
                        String countryname = "";


                        // JSONObject.isNull is also true for a missing key, so an absent or null
                        // cid or countryname becomes an empty string and the three lists stay the
                        // same length.
                        if (c.isNull("cid")) {
                            cid="";
                        } else {
                            cid = c.getString("cid");
                        }
                        if (c.isNull("countryname")) {
                            countryname="";
                        } else {
                            countryname =c.getString("countryname");
                        }
                        arr_cid.add(cid);
                        arr_countryname.add(countryname);
                        // Only names reach the dialog model; the ids sit in arr_cid at the same
                        // index.
                        country_Livingin.add(new Country_Living_In(countryname, false));
                    }
                } catch (Exception e) {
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
            // Skips the UI once the activity is destroyed; onDestroy has already dismissed the
            // dialog in that case.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }

    }

    /**
     * Fetches the sub-sects for castID and merges them into subsect; started by each tap on a
     * religion other than Any in the sub-caste dialog.
     */
    private class Get_subSect extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Only the id and name lists are reset; subsect keeps its earlier entries, which
                // the name check below compares against.
                arr_CasteId.clear();
                arr_Caste.clear();

                // The religion id goes into the id query parameter as it is.
                String url = "https://www.matchmaker-site.example/json/pages/subsect.php?id="+castID;
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);

                // As in the other loaders, a null reply throws here and the outer catch swallows
                // it, so nothing is added.
                Log.d("Create Response", jsonStr.toString());
                try {
                    // Expects a Caste array of objects with CasteId and Caste; a missing or null
                    // field becomes an empty string.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Caste");

                    // looping through all castes
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String CasteId = "";
                        String Caste =  "";

                        if (c.has("CasteId") && !c.isNull("CasteId")) {
                            CasteId = c.getString("CasteId");
                        }
                        if (c.has("Caste") && !c.isNull("Caste")) {
                            Caste = c.getString("Caste");
                        }
                        arr_CasteId.add(CasteId);
                        arr_Caste.add(Caste);

                        // Appends to the subsect list that the sub-sect dialog reads, skipping
                        // names already listed by an earlier tap.
                        boolean listed = false;
                        for (SubSectCaste s : subsect) {
                            // The comparison uses equals, so it is case-sensitive: names A and a
                            // would both be kept.
                            listed |= s.getName().equals(Caste);
                        }
                        if (!listed) {
                            subsect.add(new SubSectCaste(Caste,false));
                        }

                    }
                } catch (Exception e) {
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
            if (isDestroyed()) {
                return;
            }
            // Closes the progress dialog shown by onPreExecute when the fetch ends.
            dismissProgressDialog();
        }

    }

    /**
     * Builds 53 items, the ages 18 through 70 inclusive, as strings for both age pickers; the
     * maximum picker parses the chosen title back with Integer.parseInt, which succeeds for every
     * value made here.
     */
    private ArrayList<SampleModel> createAge() {
        ArrayList<SampleModel> items = new ArrayList<>();
        ArrayList<String>age=new ArrayList<>();
        for (int i=18;i<=70;i++)
        {
            age.add(String.valueOf(i));
        }
        for (int i = 0; i < age.size(); i++) {
            items.add(new SampleModel(age.get(i)));
        }
        return items;
    }
    /**
     * Wraps each spchilds entry in a SampleModel, keeping the array order.
     */
    private ArrayList<SampleModel> createChild() {
        ArrayList<SampleModel> items = new ArrayList<>();
        String[] temp = getResources().getStringArray(R.array.spchilds);
        for (int i = 0; i < temp.length; i++) {
            String mainString = temp[i];
            items.add(new SampleModel(mainString));

        }
        return items;
    }


    /**
     * Posts the form fields and, if the reply carries a non-empty message, shows a bottom sheet
     * leading to the photo upload screen; any other outcome shows a retry snackbar.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Reset first, because onPostExecute treats a non-empty message as success and the
                // field would otherwise keep an earlier reply.
                message = "";
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // If uniqID is null, toString throws, the catch below logs it and message stays
                // empty, so the retry snackbar shows.
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("agex",agex.toString().trim()));
                params.add(new BasicNameValuePair("agey",agey.toString().trim()));
                // htx and hty are the ids of the picked heights, while heightx and heighty below
                // are the display texts picked from the list.
                params.add(new BasicNameValuePair("htx",htx.toString().trim()));
                params.add(new BasicNameValuePair("hty",hty.toString().trim()));
                params.add(new BasicNameValuePair("heightx",heightx.toString().trim()));
                params.add(new BasicNameValuePair("heighty",heighty.toString().trim()));
                params.add(new BasicNameValuePair("mstatus",mstatus.toString().trim()));
                params.add(new BasicNameValuePair("specialcase",specialcase.toString().trim()));
                params.add(new BasicNameValuePair("childLiving",childLiving.toString().trim()));
                params.add(new BasicNameValuePair("mtongue",mtongue.toString().trim()));
                params.add(new BasicNameValuePair("religion",religion.toString().trim()));
                params.add(new BasicNameValuePair("caste",caste.toString().trim()));
                params.add(new BasicNameValuePair("manglik",manglik.toString().trim()));
                params.add(new BasicNameValuePair("foodPref",foodPref.toString().trim()));
                params.add(new BasicNameValuePair("education",education.toString().trim()));
                params.add(new BasicNameValuePair("Citizenship",Citizenship.toString().trim()));
                params.add(new BasicNameValuePair("Country",Country.toString().trim()));
                params.add(new BasicNameValuePair("state1",state1.toString().trim()));
                params.add(new BasicNameValuePair("Rstatus",Rstatus.toString().trim()));
                params.add(new BasicNameValuePair("child",child.toString().trim()));
                params.add(new BasicNameValuePair("horo",horo.toString().trim()));
                params.add(new BasicNameValuePair("occupation",occupation.toString().trim()));
                params.add(new BasicNameValuePair("employedin",employedin.toString().trim()));
                params.add(new BasicNameValuePair("minincome",minincome.toString().trim()));
                params.add(new BasicNameValuePair("maxincome",maxincome.toString().trim()));
                params.add(new BasicNameValuePair("expectation",expectation.toString().trim()));

                String jsonStr= "https://www.matchmaker-site.example/json/pages/partner.php";
                // Sends params with the POST method; the reply object may be null, which the check
                // below allows for.
                JSONObject jsonObj = jsonParserc.makeHttpRequest(jsonStr, "POST", params);

                // String.valueOf keeps a null reply from throwing, so the null check below handles
                // it and message stays empty.
                Log.d("Create Response", String.valueOf(jsonObj));


                if (jsonObj != null) {


                    // Only the presence of a non-null message counts, so any non-empty message is
                    // taken as success whatever it says.
                    if (jsonObj.has("message")){
                        if (!jsonObj.isNull("message")) {
                            message = jsonObj.getString("message");
                        }
                        else {
                            message="";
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
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // The bottom sheet shows a fixed success text, not the server's message.
            if (message!=null && !message.isEmpty())
            {
                final BottomSheetDialog dialog = new BottomSheetDialog(PartnerPreference09.this);
                dialog.setContentView(R.layout.bottomdialogboxpt);
                dialog.setCancelable(true);

                TextView t1=dialog.findViewById(R.id.txt_messges);
                t1.setText("Partner Preference details Submitted Successfully.");

                CardView declineButton = (CardView)dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The screen moves on only through this button; cancelling the sheet keeps
                        // the form open.
                        Intent intent = new Intent(PartnerPreference09.this, PhotoUploadActivity10.class);
                        startActivity(intent);
                        // finish removes this screen, so going back from the photo screen does not
                        // return here.
                        finish();
                    }
                });
                dialog.show();

            }
            else {
                // Shown after a null reply, a reply without message, an empty message or any
                // exception in the background.
                Snackbar.make(findViewById(android.R.id.content), "Unable to submit. Please try again.", Snackbar.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Creates the dialog once and reuses it, so every task shows and dismisses the same instance;
     * the user cannot cancel it.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(PartnerPreference09.this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();

    }
    private void dismissProgressDialog() {
        // The isShowing check makes late or repeated calls do nothing, for example onDestroy after
        // a task has already dismissed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismisses the progress dialog before the activity goes away, so a task still running does
     * not leave it showing over a destroyed screen.
     */
    @Override
    protected void onDestroy() {

        dismissProgressDialog();
        super.onDestroy();

    }

    /**
     * Replaces the back key with a confirmation dialog; returning true consumes the key so the
     * default back handling does not close the form.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)

    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            final Dialog dialog = new Dialog(PartnerPreference09.this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogexites);
            TextView  btnok;


            // The view with id Settings opens DashboardActivity, and finishAffinity closes this
            // activity together with the ones below it in the task.
            TextView  txtHeader= (TextView) dialog.findViewById(R.id.Settings);
            txtHeader.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                    dialog.dismiss();
                }
            });


            // The ok view only closes the dialog and keeps the user on this form.
            btnok= (TextView) dialog.findViewById(R.id.ok);
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return true;

        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
