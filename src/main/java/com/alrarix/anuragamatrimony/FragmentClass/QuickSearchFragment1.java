/*
 * Runs a partner-search form. It reads the stored login id, then starts a chain of background
 * requests for the profile, the sub-caste list, the country list and the saved search, and each
 * task starts the next one from onPostExecute. The last task fills the form from the saved search,
 * or from defaults based on the profile. Each field opens either a searchable single-choice dialog
 * or a check-list dialog whose OK button joins the ticked names with commas into the field. Search
 * opens SearchResultActivity at once, while Save Search first sends the URL-encoded values to the
 * server and opens the results only when a message comes back. The uS fields, castID, the pick
 * lists and one progress dialog are shared by the listeners and tasks, so the tasks depend on the
 * chain's order.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.CountryLivingAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.EduAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.EmployeinAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.MaritalStatusAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.OccuptionAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.StarAdapter;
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
import com.alrarix.anuragamatrimony.HelperClass.Star_list;
import com.alrarix.anuragamatrimony.HelperClass.SubCaste;
import com.alrarix.anuragamatrimony.HelperClass.SubSectCaste;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.HomePackage.SearchResultActivity;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lifecycle runs in this order: onAttach keeps the context, onCreateView inflates the layout,
 * and onViewCreated passes the inflated view to loadListView, which wires every field and starts
 * the first request.
 */
public class QuickSearchFragment1 extends Fragment {
    /**
     * toheight is the 1-based row last chosen in the txtHeightTo picker and starts at 0.
     * formheight is the 1-based row last chosen in the txtHeightFrom picker, or the value read
     * back from uSheightto. The two pickers compare them to refuse a pair whose lower row is above
     * the upper one.
     */
    int toheight,formheight;
    private CheckBox chkIos, chkGotra;
    private ProgressDialog pDialog;

    /**
     * These are the search criteria sent to the results screen and the save request. Search and
     * Save Search overwrite most of them from the form, CreateSearchResult then replaces them with
     * their URL-encoded form, and Get_saveserach fills them from a saved search. uSheightfr and
     * uSheightto are 1-based rows of the Height array and default to 1 and 25.
     */
    private String uSsex="", uSmstatus="", uSchild="", uSagefrom="", uSageto = "";
    private String uSheightfr = "1", uSheightto = "25", uSspecialcase = "", uSreligion = "", uScaste = "";
    private String uSqualification = "", uSoccupation = "", uSCountry = "", uSstar = "", uSemployedin = "";
    private String uSgotra = "", uSphoto = "", uSparameater = "", uSkeyword = "",uSpage="1",gotra="";
    /**
     * Save Search fills these copies alongside the fields above. None of them is URL-encoded
     * except uSphoto1, so CreateSearchResult can give the results screen plain text after it has
     * encoded the originals.
     */
    private String uSsex1="", uSmstatus1="", uSchild1="", uSagefrom1="", uSageto1 = "";
    private String uSheightfr1 = "1", uSheightto1 = "25", uSspecialcase1 = "", uSreligion1 = "", uScaste1 = "";
    private String uSqualification1 = "", uSoccupation1 = "", uSCountry1 = "", uSstar1 = "", uSemployedin1 = "";
    private String uSgotra1 = "", uSphoto1 = "", uSparameater1 = "", uSkeyword1 = "";

    private String userdataID, uniqID, name, age, sex, sub_Caste, mtongue, sub_Sect, photo, photo1, photo2, dob, lastlogin, membertype, dop;

    private EditText txtgender, txtMinimum, txtMaximum, txtHeightTo, txtHeightFrom, txtSubCaste, txtSubSect, txtMarital_Status, txt_education, txt_Occuption;
    private EditText txt_Employed, txt_CountryLivingin, txtstar,txtchildStus;
    private TextView button_Search, button_Save_Search,txtphy_status;
    private LinearLayout linearchild;

    private int miniAge, maxAge;
    private ArrayList<String> arr_sort = new ArrayList<>();
    ArrayList<String> itemAge = new ArrayList<>();
    private Context context;
    private Snackbar snackbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * h_no and h_text hold the two halves of each Height entry, the parts before and after the
     * slash. h_text is also cleared and refilled as scratch by the star, education, occupation and
     * country pickers. h_no1 and h_text1 hold the same split for Get_saveserach, which uses it to
     * turn a saved row number back into a label.
     */
    private ArrayList<String> h_no = new ArrayList<>(), h_text = new ArrayList<>(), h_no1 = new ArrayList<>(), h_text1 = new ArrayList<>();
    /**
     * Each pair is filled in one loop, so equal indexes describe the same item. arr_rid and
     * arr_religion match sub_CasteR, arr_CasteId and arr_Caste hold the latest sub-sect reply, and
     * arr_cid and arr_countryname match country_Livingin as loaded from the server.
     */
    private ArrayList<String> arr_rid = new ArrayList<>(), arr_religion = new ArrayList<>(), arr_CasteId = new ArrayList<>(),
            arr_Caste = new ArrayList<>(), arr_cid = new ArrayList<>(), arr_countryname = new ArrayList<>();
    private String message, member_idS;

    JSONParser jsonParserc = new JSONParser();
    private int textlength = 0;
    ArrayList<Country_Living_In> country_Livingin;
    ArrayList<MaritalStatus> marital_Status;
    MaritalStatusAdapter maritalAdapter = null;
    /**
     * Each respo buffer collects the ticked names of one check-list dialog, as ",A,B", when its OK
     * button is pressed. The leading comma is cut with substring(1) before the text goes into the
     * field.
     */
    StringBuffer respoMstatus;
    /**
     * castID selects which sub-sect list Get_subSect and Get_subSect1 request. It is set from
     * arr_rid on a sub-caste tap, or from a fixed name-to-id mapping after the sub-caste OK button
     * or a restored saved search.
     */
    private String castID;
    ArrayList<Edu_Occupational> marital_Edu;
    EduAdapter eduAdapter = null;
    StringBuffer respoEdu;
    ArrayList<Star_list> list_Star;
    StarAdapter starAdapter = null;
    StringBuffer respoStar;
    ArrayList<Occ_Occupational> marital_Occut;
    OccuptionAdapter occupAdapter = null;
    StringBuffer respoOccu;
    ArrayList<EmployedIn> employe_id;
    EmployeinAdapter emploAdapter = null;
    StringBuffer respoEmp;
    CountryLivingAdapter countryAdapter = null;
    StringBuffer respoCountry;
    ArrayList<SubCaste> sub_CasteR;
    SubCasteAdapter subCasteAdapter = null;
    StringBuffer respoSubcaste;
    ArrayList<SubSectCaste> subsect;
    SubsectAdapter subsectAdapter = null;
    StringBuffer respoSubsect;




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.quicksearchfragment1,container,false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All wiring and the first request start from here, so every listener is bound to views of
        // this inflated layout. A recreated view runs it again and creates the pick lists anew.
        loadListView(view);
    }
    /**
     * Finds the form views, binds a listener to each field and button, and starts Profile_View
     * when a login id is stored. The first group of bindings sits inside one try block. An
     * exception there stops the later bindings in that block and is only printed, but the code
     * after the block still runs.
     */
    private void loadListView(final View view) {
        try {

            // Mode 0 is Context.MODE_PRIVATE. The uniq_ID value read here is the only input
            // Profile_View needs. A missing key and an empty string both count as no login.
            pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            if (uniqID == null || uniqID.isEmpty()) {
                // With no id the fragment pops the back stack, but the code below still runs. The
                // listeners are therefore bound even though no request starts.
                getActivity().getSupportFragmentManager().popBackStack();
            } else {

                // Profile_View starts before the views are looked up below. This works because its
                // onPostExecute is posted to the main thread and cannot run until this method
                // returns, and by then every field is assigned.
                new Profile_View().execute();
            }
            txtgender = (EditText)view.findViewById(R.id.txtgender);
            txtMinimum = (EditText)view.findViewById(R.id.txtMinimum);
            txtMaximum = (EditText)view.findViewById(R.id.txtMaximum);
            txtHeightTo = (EditText)view.findViewById(R.id.txtHeightTo);
            txtHeightFrom = (EditText)view.findViewById(R.id.txtHeightFrom);
            txtSubCaste = (EditText)view.findViewById(R.id.txtSubCaste);
            txtSubSect = (EditText)view.findViewById(R.id.txtSubSect);
            txtMarital_Status = (EditText)view.findViewById(R.id.txtMarital_Status);
            txt_education = (EditText)view.findViewById(R.id.txt_education);
            txt_Occuption = (EditText)view.findViewById(R.id.txt_Occuption);
            txt_Employed = (EditText)view.findViewById(R.id.txt_Employed);
            txt_CountryLivingin = (EditText)view.findViewById(R.id.txt_CountryLivingin);
            txtstar = (EditText)view.findViewById(R.id.txtstar);
            txtchildStus = (EditText)view.findViewById(R.id.txtchildStus);
            linearchild = (LinearLayout)view.findViewById(R.id.linearchild);

            chkIos = (CheckBox)view.findViewById(R.id.chkIos);
            chkGotra = (CheckBox)view.findViewById(R.id.chkGotra);

            button_Search = (TextView)view.findViewById(R.id.button_Search);
            txtphy_status = (TextView)view.findViewById(R.id.txtphy_status);
            button_Save_Search = (TextView)view.findViewById(R.id.button_Save_Search);
            // The child-status row stays hidden until the marital-status OK button produces
            // anything other than exactly "Unmarried".
            linearchild.setVisibility(View.GONE);
            // The pick lists are created empty here. The background tasks fill sub_CasteR,
            // country_Livingin and subsect. The star, education, occupation, employment and
            // country lists are filled by their own pickers, and marital_Status is filled right
            // after the try block.
            marital_Status = new ArrayList<>();
            marital_Edu= new ArrayList<>();
            list_Star=new ArrayList<>();
            marital_Occut=new ArrayList<>();
            employe_id=new ArrayList<>();
            country_Livingin=new ArrayList<>();
            sub_CasteR=new ArrayList<>();
            subsect=new ArrayList<>();


            txtphy_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens a single-choice searchable dialog over the physical-status resource
                    // array. The chosen title is copied into the field and the listener closes the
                    // dialog itself. The Search and Save Search buttons later read this field's
                    // text as uSspecialcase.
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), getResources().getString(R.string.hint_PhysicalStatus),
                            "Please enter text here..", null, createPhystatus(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    txtphy_status.setText(selected.getTitle());
                                    dialog.dismiss();
                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                    
                }
            });
            txtchildStus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same single-choice pattern for the have-children field, listed from
                    // the spchilds1 array, and its text becomes uSchild. The row that holds this
                    // field is shown only for marital selections other than "Unmarried".
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), getResources().getString(R.string.hint_havechild),
                            "Please enter ..", null, createChild(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    txtchildStus.setText(selected.getTitle());
                                    dialog.dismiss();
                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            txtMinimum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The minimum-age list comes from itemAge, which Profile_View fills, so before
                    // that task finishes the dialog opens with no rows. The pick is copied as text
                    // and is not checked against the maximum here.
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), getResources().getString(R.string.hint_Minimum),
                            "Please enter ..", null, createAge(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    txtMinimum.setText(selected.getTitle());
                                    dialog.dismiss();
                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            txtMaximum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), getResources().getString(R.string.hint_Maximum),
                            "Please enter ..", null, createAge(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    // Both ages are parsed from text, so txtMinimum must hold a
                                    // whole number. Profile_View sets it to one when it loads a
                                    // valid profile.
                                    miniAge = Integer.parseInt(txtMinimum.getText().toString().trim());
                                    maxAge = Integer.parseInt(selected.getTitle());
                                    // A maximum that is not above the minimum becomes the minimum
                                    // plus one. With 30 as the minimum, picking 28 or 30 shows 31,
                                    // while picking 34 shows 34. miniAge and maxAge are used only
                                    // within this check.
                                    if (miniAge >= maxAge) {
                                        miniAge = miniAge + 1;
                                        txtMaximum.setText(String.valueOf(miniAge));
                                    } else {
                                        txtMaximum.setText(selected.getTitle());

                                    }

                                    dialog.dismiss();
                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            // The txtHeightTo picker sets the lower height bound. Its 1-based row goes into
            // uSheightfr and uSheightfr1, the fields sent as heightfr.
            txtHeightTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), "Select Height.",
                            "Please enter ..", null, createHeight(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    // position is 0-based, so the third row gives toheight 3.
                                    // formheight is re-read from uSheightto, which holds the
                                    // default 25 until the other picker or a saved search changes
                                    // it.
                                    toheight=position+1;
                                    formheight=Integer.parseInt(uSheightto);
                                        // A lower row above the current upper row is refused with
                                        // a bottom sheet, and uSheightfr keeps its value. For
                                        // example, with uSheightto 10, picking the twelfth row
                                        // gives 10 < 12 and the sheet appears. Picking the eighth
                                        // row passes and sets uSheightfr to "8".
                                        if (formheight<toheight){

                                            final BottomSheetDialog bottomDialog = new BottomSheetDialog(
                                                    getActivity());
                                            bottomDialog.setContentView(R.layout.bottomdialogbox);
                                            bottomDialog.setCancelable(true);
                                            TextView txt_messges = (TextView) bottomDialog.findViewById(R.id.txt_messges);
                                            txt_messges.setText("Wrong Selection : To or Selection From To should not be possible. ! ");


                                            // The sheet's decline card only closes the sheet.
                                            // setCancelable(true) also lets back close it.
                                            CardView cardViewdecline =  bottomDialog.findViewById(R.id.declineButton);
                                            cardViewdecline.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {


                                                    bottomDialog.dismiss();
                                                }
                                            });


                                            bottomDialog.show();
                                        }else {
                                            txtHeightTo.setText(selected.getTitle());
                                            uSheightfr=String.valueOf(toheight);
                                            uSheightfr1=String.valueOf(toheight);
                                            dialog.dismiss();
                                        }


                                    // This dismissal runs on both branches, so the search dialog
                                    // also closes after a refused pick and must be opened again.
                                    dialog.dismiss();
                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            // The txtHeightFrom picker sets the upper height bound in uSheightto and uSheightto1,
            // the fields sent as heightto.
            txtHeightFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat myEducation = new SimpleSearchDialogCompat(getActivity(), "Select Height.",
                            "Please enter ..", null, createHeight(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel selected, int position) {
                                    // Here formheight comes straight from the new row, and
                                    // toheight is whatever the other picker last set. toheight is
                                    // 0 until that picker is used, so any upper row passes until
                                    // then.
                                    formheight=position+1;
                                    // An upper row below the lower one is refused. The search
                                    // dialog is not dismissed on this branch, so it stays open
                                    // behind the sheet. For example, with toheight 8, picking the
                                    // fifth row gives 5 < 8 and uSheightto keeps its old value.
                                    if (formheight<toheight){

                                        final BottomSheetDialog bottomDialog = new BottomSheetDialog(
                                                getActivity());
                                        bottomDialog.setContentView(R.layout.bottomdialogbox);
                                        bottomDialog.setCancelable(true);
                                        TextView txt_messges = (TextView) bottomDialog.findViewById(R.id.txt_messges);
                                        txt_messges.setText("Wrong Selection : To or Selection From To should not be possible. ! ");


                                        CardView cardViewdecline =  bottomDialog.findViewById(R.id.declineButton);
                                        cardViewdecline.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {


                                                bottomDialog.dismiss();
                                            }
                                        });


                                        bottomDialog.show();
                                    }else {
                                        txtHeightFrom.setText(selected.getTitle());
                                        // Equal rows pass on both pickers, so a lower and upper
                                        // bound on the same row, such as "8" and "8", is accepted.
                                        uSheightto=String.valueOf(formheight);
                                        uSheightto1=String.valueOf(formheight);
                                        dialog.dismiss();
                                    }

                                }
                            });
                    myEducation.show();
                    myEducation.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            // Opens a multi-select sub-caste dialog over sub_CasteR, which Get_subcaste fills from
            // the server. A new adapter is built on each opening, but over the same list objects,
            // so earlier ticks stay until they are unticked.
            txtSubCaste.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {


                        subCasteAdapter = new SubCasteAdapter(sub_CasteR, getActivity());
                        Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Because the dialog is not cancelable, back does not close it. Only the
                        // OK button or a tap on the title closes it, and the same holds for every
                        // check-list dialog below.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                        TextView btnok =  dialog.findViewById(R.id.btnok);
                        // Get The ListView from dialog and
                        // set it's adapter
                        listViewstations.setAdapter(subCasteAdapter);
                        txttitle.setText(getResources().getString(R.string.hint_usersubcaste));

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The OK button walks the whole list and appends ",name" for each
                                // ticked entry. With Iyer and Smartha ticked the buffer is
                                // ",Iyer,Smartha", and substring(1) below turns it into
                                // "Iyer,Smartha".
                                respoSubcaste = new StringBuffer();
                                ArrayList<SubCaste> countryList = sub_CasteR;
                                for (int i = -0; i < countryList.size(); i++) {
                                    SubCaste subCaste = sub_CasteR.get(i);

                                    if (subCaste.isChecked()) {
                                        respoSubcaste.append("," + subCaste.getName());
                                    }
                                }
                                // String.valueOf on a StringBuffer never returns null, so the test
                                // only checks whether anything was ticked. With nothing ticked the
                                // field is emptied.
                                String dataSelect = String.valueOf(respoSubcaste);
                                if (dataSelect != null && !dataSelect.isEmpty()) {
                                    dataSelect = respoSubcaste.substring(1);
                                    txtSubCaste.setText(dataSelect.toString());
                                    // A fresh sub-sect load starts only when exactly one name is
                                    // ticked and it equals one of five fixed labels. subsect is
                                    // then cleared and castID is set from the mapping shown here:
                                    // Iyer 1, Madhwa 2, Smartha 3, Sri Vaishnava / Iyengar 4,
                                    // Others 5. Several ticked names, or any other label, leave
                                    // subsect as the item taps built it.
                                    if (dataSelect.equals("Iyer")) {
                                        txtSubCaste.setText("Iyer");
                                        subsect.clear();
                                        castID = "1";
                                        new QuickSearchFragment1.Get_subSect1().execute();
                                    } else if (dataSelect.equals("Madhwa")) {
                                        txtSubCaste.setText("Madhwa");
                                        subsect.clear();
                                        castID = "2";
                                        new QuickSearchFragment1.Get_subSect1().execute();
                                    } else if (dataSelect.equals("Others")) {
                                        txtSubCaste.setText("Others");
                                        subsect.clear();
                                        castID = "5";
                                        new QuickSearchFragment1.Get_subSect1().execute();
                                    } else if (dataSelect.equals("Smartha")) {
                                        txtSubCaste.setText("Smartha");
                                        subsect.clear();
                                        castID = "3";
                                        new QuickSearchFragment1.Get_subSect1().execute();
                                    } else if (dataSelect.equals("Sri Vaishnava / Iyengar")) {
                                        txtSubCaste.setText("Sri Vaishnava / Iyengar");
                                        subsect.clear();
                                        castID = "4";
                                        new QuickSearchFragment1.Get_subSect1().execute();
                                    }

                                } else {
                                    txtSubCaste.setText("");
                                }
                                dialog.dismiss();
                            }
                        });

                        // Tapping the title closes the dialog and empties the field, but the ticks
                        // stay in sub_CasteR, so the next opening shows them again.
                        txttitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                txtSubCaste.setText("");
                            }
                        });
                        // Handle ListView Click event
                        listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Each tap toggles the entry. Whether the entry became ticked or
                                // unticked, the tap also fetches that sub-caste's sub-sects into
                                // subsect without clearing it, so the sub-sect list gathers
                                // entries from every tapped sub-caste.
                                SubCaste item = sub_CasteR.get(position);
                                item.checked = !item.checked;
                                subCasteAdapter.notifyDataSetChanged();
                                // arr_rid shares indexes with sub_CasteR because Get_subcaste
                                // fills both in one loop, so position selects the id of the tapped
                                // row. An empty id falls back to "1".
                                castID = arr_rid.get(position);
                                if (castID != null && !castID.isEmpty()) {
                                    new Get_subSect().execute();
                                } else {
                                    castID = "1";
                                    new Get_subSect().execute();
                                }

                            }

                        });
                        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens a multi-select sub-sect dialog. When subsect has entries the dialog lists
            // them. Otherwise it first adds a single unticked "Any" entry, so the dialog never
            // opens empty.
            txtSubSect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (subsect != null&&!subsect.isEmpty()) {
                        subsectAdapter = new SubsectAdapter(subsect, getActivity());
                        Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        txttitle.setText(getResources().getString(R.string.hint_userSubSect));
                        final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                        TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                        // Get The ListView from dialog and
                        // set it's adapter
                        listViewstations.setAdapter(subsectAdapter);

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                respoSubsect = new StringBuffer();
                                ArrayList<SubSectCaste> countryList = subsect;
                                for (int i = -0; i < countryList.size(); i++) {
                                    SubSectCaste subcsyList = subsect.get(i);

                                    if (subcsyList.isChecked()) {
                                        respoSubsect.append("," + subcsyList.getName());
                                    }
                                }
                                // With nothing ticked the field reads "Any" rather than empty,
                                // unlike most other pickers.
                                String dataSelect = String.valueOf(respoSubsect);
                                if (dataSelect != null && !dataSelect.isEmpty()) {
                                    dataSelect = respoSubsect.substring(1);
                                    txtSubSect.setText(dataSelect.toString());
                                } else {
                                    txtSubSect.setText("Any");
                                }
                                dialog.dismiss();
                            }
                        });

                        // Tapping the title closes the dialog and resets the field to "Any"
                        // without changing the ticks.
                        txttitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                txtSubSect.setText("Any");
                            }
                        });
                        // Handle ListView Click event
                        listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SubSectCaste item = subsect.get(position);
                                item.checked = !item.checked;
                                subsectAdapter.notifyDataSetChanged();
                            }

                        });
                        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }else {
                            // This fallback runs when no sub-sects are loaded, and it replaces the
                            // list with one "Any" entry. A later fetch started by a sub-caste tap
                            // appends after that entry, while a fetch started by the sub-caste OK
                            // button clears it first.
                            subsect.clear();
                            subsect.add(new SubSectCaste("Any", false));

                            subsectAdapter = new SubsectAdapter(subsect, getActivity());
                            Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.activity_popup_window);
                            TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                            final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                            TextView btnok =  dialog.findViewById(R.id.btnok);
                            // Get The ListView from dialog and
                            // set it's adapter
                            listViewstations.setAdapter(subsectAdapter);
                            txttitle.setText(getResources().getString(R.string.hint_userSubSect));

                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    respoSubsect = new StringBuffer();
                                    ArrayList<SubSectCaste> countryList = subsect;
                                    for (int i = -0; i < countryList.size(); i++) {
                                        SubSectCaste subcsyList = subsect.get(i);

                                        if (subcsyList.isChecked()) {
                                            respoSubsect.append("," + subcsyList.getName());
                                        }
                                    }
                                    String dataSelect = String.valueOf(respoSubsect);
                                    if (dataSelect != null && !dataSelect.isEmpty()) {
                                        dataSelect = respoSubsect.substring(1);
                                        txtSubSect.setText(dataSelect.toString());
                                    } else {
                                        txtSubSect.setText("Any");
                                    }
                                    dialog.dismiss();
                                }
                            });

                            // On this branch a title tap only closes the dialog and leaves the
                            // field text unchanged.
                            txttitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                            // Handle ListView Click event
                            listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    SubSectCaste item = subsect.get(position);
                                    item.checked = !item.checked;
                                    subsectAdapter.notifyDataSetChanged();
                                }

                            });
                            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // The marital options are built once per loadListView call, with "Unmarried" pre-ticked,
        // so their ticks persist between openings, unlike the star or education lists. These lines
        // come after the try block and use txtMarital_Status and linearchild, which were found
        // inside it.
        marital_Status.add(new MaritalStatus("Unmarried", true));
        marital_Status.add(new MaritalStatus("Widowed", false));
        marital_Status.add(new MaritalStatus("Divorced", false));
        marital_Status.add(new MaritalStatus("Separated", false));
        marital_Status.add(new MaritalStatus("Any", false));
        txtMarital_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    maritalAdapter = new MaritalStatusAdapter(marital_Status, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok =   dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(maritalAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_mStatus));

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoMstatus = new StringBuffer();
                            ArrayList<MaritalStatus> countryList = marital_Status;
                            for (int i = -0; i < countryList.size(); i++) {
                                MaritalStatus cly_in = marital_Status.get(i);

                                if (cly_in.isChecked()) {
                                    respoMstatus.append("," + cly_in.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoMstatus);
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoMstatus.substring(1);
                                txtMarital_Status.setText(dataSelect.toString());
                            } else {
                                txtMarital_Status.setText("");
                            }
                            dataSelect = String.valueOf(respoMstatus);
                            // The child row is hidden only when the joined text is exactly
                            // "Unmarried". Ticking Unmarried alone hides it, "Unmarried,Widowed"
                            // shows it, and an empty buffer also shows it. The length test keeps
                            // substring(1) from running on an empty buffer.
                            if (respoMstatus.length() > 0 && respoMstatus.substring(1).equals("Unmarried")) {
                                linearchild.setVisibility(View.GONE);
                            }else{
                                linearchild.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }
                    });

                    // A title tap closes the dialog without changing the field, which keeps
                    // whatever the last OK produced.
                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MaritalStatus item = marital_Status.get(position);
                            item.checked = !item.checked;
                            maritalAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The star list and h_text are rebuilt from the sp_star array on every
                    // opening, so earlier ticks are lost. The field text set by OK is the only
                    // record of the last choice.
                    list_Star.clear();
                    h_text.clear();
                    String[] levels = getResources().getStringArray(R.array.sp_star);
                    for (int i = 0; i < levels.length; i++) {
                        String level = levels[i];
                        h_text.add(level);
                        list_Star.add(new Star_list(level, false));
                    }

                    starAdapter = new StarAdapter(list_Star, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok =   dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(starAdapter);
                    txttitle.setText("Star");

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoStar = new StringBuffer();
                            ArrayList<Star_list> countryList = list_Star;
                            for (int i = -0; i < countryList.size(); i++) {
                                Star_list starList = list_Star.get(i);

                                if (starList.isChecked()) {
                                    respoStar.append("," + starList.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoStar);
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoStar.substring(1);
                                txtstar.setText(dataSelect.toString());
                            } else {
                                txtstar.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Star_list item = list_Star.get(position);
                            item.checked = !item.checked;
                            starAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txt_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // h_text is shared scratch: this picker, the star, occupation and country
                    // pickers, and createHeight all clear and refill it. Its contents therefore
                    // reflect only the most recent of them.
                    h_text.clear();
                    // Education, occupation, employment and country lists are rebuilt on each
                    // open, like the star list, so earlier ticks are lost.
                    marital_Edu.clear();
                    String[] levels = getResources().getStringArray(R.array.sp_Education);
                    for (int i = 0; i < levels.length; i++) {
                        String level = levels[i];
                        h_text.add(level);
                        marital_Edu.add(new Edu_Occupational(level, false));
                    }

                    eduAdapter = new EduAdapter(marital_Edu, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok =   dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(eduAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_Education));

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoEdu = new StringBuffer();
                            ArrayList<Edu_Occupational> countryList = marital_Edu;
                            for (int i = -0; i < countryList.size(); i++) {
                                Edu_Occupational eduList = marital_Edu.get(i);

                                if (eduList.isChecked()) {
                                    respoEdu.append("," + eduList.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoEdu);
                            // With nothing ticked the field is emptied. When Get_saveserach
                            // restores an empty value, it shows "Any" in this field instead.
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoEdu.substring(1);
                                txt_education.setText(dataSelect.toString());
                            } else {
                                txt_education.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Edu_Occupational item = marital_Edu.get(position);
                            item.checked = !item.checked;
                            eduAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txt_Occuption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // The occupation picker follows the education picker step for step, with its
                    // own list, adapter and buffer over the sp_Occupation array, and its ticks are
                    // reset on each opening.
                    h_text.clear();
                    marital_Occut.clear();
                    String[] levels = getResources().getStringArray(R.array.sp_Occupation);
                    for (int i = 0; i < levels.length; i++) {
                        String level = levels[i];
                        h_text.add(level);
                        marital_Occut.add(new Occ_Occupational(level, false));
                    }

                    occupAdapter = new OccuptionAdapter(marital_Occut, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok = dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(occupAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_Occupation));

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoOccu = new StringBuffer();
                            ArrayList<Occ_Occupational> countryList = marital_Occut;
                            for (int i = -0; i < countryList.size(); i++) {
                                Occ_Occupational occList = marital_Occut.get(i);

                                if (occList.isChecked()) {
                                    respoOccu.append("," + occList.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoOccu);
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoOccu.substring(1);
                                txt_Occuption.setText(dataSelect.toString());
                            } else {
                                txt_Occuption.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Occ_Occupational item = marital_Occut.get(position);
                            item.checked = !item.checked;
                            occupAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The employment picker over sp_Employed is rebuilt on each opening like the others, but
        // it does not touch h_text.
        txt_Employed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    employe_id.clear();
                    String[] levels = getResources().getStringArray(R.array.sp_Employed);
                    for (int i = 0; i < levels.length; i++) {
                        String level = levels[i];

                        employe_id.add(new EmployedIn(level, false));
                    }

                    emploAdapter = new EmployeinAdapter(employe_id, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok =  dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(emploAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_empin));

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoEmp = new StringBuffer();
                            ArrayList<EmployedIn> countryList = employe_id;
                            for (int i = -0; i < countryList.size(); i++) {
                                EmployedIn emplist = employe_id.get(i);

                                if (emplist.isChecked()) {
                                    respoEmp.append("," + emplist.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoEmp);
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoEmp.substring(1);
                                txt_Employed.setText(dataSelect.toString());
                            } else {
                                txt_Employed.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            EmployedIn item = employe_id.get(position);
                            item.checked = !item.checked;
                            emploAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The country picker uses the sp_Country1 array. Clearing country_Livingin here replaces
        // the entries Get_subCitizin loaded from the server, so this dialog always lists the
        // resource array.
        txt_CountryLivingin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    h_text.clear();
                    country_Livingin.clear();
                    String[] levels = getResources().getStringArray(R.array.sp_Country1);
                    for (int i = 0; i < levels.length; i++) {
                        String level = levels[i];
                        h_text.add(level);
                        country_Livingin.add(new Country_Living_In(level, false));
                    }

                    countryAdapter = new CountryLivingAdapter(country_Livingin, getActivity());
                    Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView listViewstations = (ListView) dialog.findViewById(R.id.listViewstations);

                    TextView btnok =   dialog.findViewById(R.id.btnok);
                    // Get The ListView from dialog and
                    // set it's adapter
                    listViewstations.setAdapter(countryAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_Occupation1));

                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            respoCountry = new StringBuffer();
                            ArrayList<Country_Living_In> countryList = country_Livingin;
                            for (int i = -0; i < countryList.size(); i++) {
                                Country_Living_In cly_in = country_Livingin.get(i);

                                if (cly_in.isChecked()) {
                                    respoCountry.append("," + cly_in.getName());
                                }
                            }
                            String dataSelect = String.valueOf(respoCountry);
                            if (dataSelect != null && !dataSelect.isEmpty()) {
                                dataSelect = respoCountry.substring(1);
                                txt_CountryLivingin.setText(dataSelect.toString());
                            } else {
                                txt_CountryLivingin.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Handle ListView Click event
                    listViewstations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Country_Living_In item = country_Livingin.get(position);
                            item.checked = !item.checked;
                            countryAdapter.notifyDataSetChanged();
                        }

                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Refresh runs Profile_View again, which repeats the whole chain and finally refills most
        // fields from the saved search, replacing edits that were not saved.
        TextView txtrefresh = (TextView)view.findViewById(R.id.txtrefresh);
        txtrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Profile_View().execute();
            }
        });

        // Builds a search from the current form and opens SearchResultActivity directly, without
        // contacting the server from this fragment.
        button_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo checkbox becomes "Yes" when ticked and an empty string when not.
                if (chkIos.isChecked()) {
                    uSphoto = "Yes";
                } else {
                    uSphoto = "";
                }
                // A ticked gotra box leaves uSgotra as Profile_View loaded it from the profile,
                // and an unticked box clears it. Once cleared, the gotra is sent again only after
                // Profile_View runs again, for example through refresh.
                if(chkGotra.isChecked()){

                }else{
                    uSgotra="";
                }
                // Text fields are read as shown, including comma-joined multi-selections such as
                // "Iyer,Smartha" and placeholders such as "Any". The sub-caste field goes out as
                // uSreligion and the sub-sect field as uScaste.
                uSsex = txtgender.getText().toString().trim();
                uSagefrom = txtMinimum.getText().toString().trim();
                uSageto = txtMaximum.getText().toString().trim();
                uSreligion = txtSubCaste.getText().toString().trim();
                uScaste = txtSubSect.getText().toString().trim();
                uSmstatus = txtMarital_Status.getText().toString().trim();
                uSqualification = txt_education.getText().toString().trim();
                uSoccupation = txt_Occuption.getText().toString().trim();
                uSCountry = txt_CountryLivingin.getText().toString().trim();
                uSstar = txtstar.getText().toString().trim();
                uSemployedin = txt_Employed.getText().toString().trim();
                uSspecialcase=txtphy_status.getText().toString().trim();
                uSchild = txtchildStus.getText().toString().trim();

                // The Search path sends uSparameater as "Advance", and the save path sends
                // "Savesearch".
                uSparameater = "Advance";

                Intent intent =new Intent(getActivity(),SearchResultActivity.class);
                intent.putExtra("uSsex", uSsex);
                intent.putExtra("uSmstatus", uSmstatus);
                intent.putExtra("uSchild", uSchild);
                intent.putExtra("uSagefrom", uSagefrom);
                intent.putExtra("uSageto", uSageto);
                // Heights are not read from the text fields. uSheightfr and uSheightto hold the
                // 1-based row numbers set by the height pickers or Get_saveserach, for example "8"
                // and "25".
                intent.putExtra("uSheightfr", uSheightfr);
                intent.putExtra("uSheightto", uSheightto);
                intent.putExtra("uSspecialcase", uSspecialcase);
                intent.putExtra("uSreligion", uSreligion);
                intent.putExtra("uScaste", uScaste);
                intent.putExtra("uSqualification", uSqualification);
                intent.putExtra("uSoccupation", uSoccupation);
                intent.putExtra("uSCountry", uSCountry);
                intent.putExtra("uSstar", uSstar);
                intent.putExtra("uSemployedin", uSemployedin);
                intent.putExtra("uSgotra", uSgotra);
                intent.putExtra("uSphoto", uSphoto);
                intent.putExtra("uSparameater", uSparameater);
                // uSkeyword is never assigned in this class, so it is always sent as an empty
                // string.
                intent.putExtra("uSkeyword", uSkeyword);

                startActivity(intent);



            }
        });

        // Save Search reads the form into the uS fields, which CreateSearchResult will URL-encode,
        // and into the "1" copies, which open the results afterwards. It then starts the save
        // request.
        button_Save_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkIos.isChecked()) {
                    uSphoto = "Yes";
                } else {
                    uSphoto = "";
                }
                if(chkGotra.isChecked()){

                }else{
                    uSgotra="";
                }
                uSsex = txtgender.getText().toString().trim();
                uSagefrom = txtMinimum.getText().toString().trim();
                uSageto = txtMaximum.getText().toString().trim();
                uSreligion = txtSubCaste.getText().toString().trim();
                uScaste = txtSubSect.getText().toString().trim();
                uSmstatus = txtMarital_Status.getText().toString().trim();
                uSqualification = txt_education.getText().toString().trim();
                uSoccupation = txt_Occuption.getText().toString().trim();
                uSCountry = txt_CountryLivingin.getText().toString().trim();
                uSstar = txtstar.getText().toString().trim();
                uSemployedin = txt_Employed.getText().toString().trim();
                uSspecialcase=txtphy_status.getText().toString().trim();
                uSchild = txtchildStus.getText().toString().trim();

                uSparameater = "Savesearch";



                // The "1" copies are read from the same views right after, so both sets hold the
                // same plain text until the request encodes the first set. uSgotra1 follows the
                // same tick rule as uSgotra.
                if (chkIos.isChecked()) {
                    uSphoto1 = "Yes";
                } else {
                    uSphoto1 = "";
                }
                if(chkGotra.isChecked()){

                }else{
                    uSgotra1="";
                }
                uSsex1 = txtgender.getText().toString().trim();
                uSagefrom1 = txtMinimum.getText().toString().trim();
                uSageto1 = txtMaximum.getText().toString().trim();
                uSreligion1 = txtSubCaste.getText().toString().trim();
                uScaste1 = txtSubSect.getText().toString().trim();
                uSmstatus1 = txtMarital_Status.getText().toString().trim();
                uSqualification1 = txt_education.getText().toString().trim();
                uSoccupation1 = txt_Occuption.getText().toString().trim();
                uSCountry1 = txt_CountryLivingin.getText().toString().trim();
                uSstar1 = txtstar.getText().toString().trim();
                uSemployedin1 = txt_Employed.getText().toString().trim();
                uSspecialcase1=txtphy_status.getText().toString().trim();
                uSchild1 = txtchildStus.getText().toString().trim();

                uSparameater1 = "Savesearch";

                // The results screen opens only from CreateSearchResult.onPostExecute, and only
                // when the server returned a message.
                new QuickSearchFragment1.CreateSearchResult().execute();
            }
        });

    }
    /** Adds a sub-sect to the picker list unless it is listed already (from another sub-caste tap). */
    private void addSubSect(String name) {
        // Scans the list linearly by exact name, so each added name costs one comparison per
        // existing entry. Names that differ only in case are kept as separate entries.
        for (SubSectCaste each : subsect) {
            if (each.getName().equals(name)) {
                return;
            }
        }
        subsect.add(new SubSectCaste(name, false));
    }

    /**
     * Wraps each itemAge string in a SampleModel for the age dialogs. Profile_View fills itemAge,
     * for example with 23 to 30 for a 30-year-old male profile, so both age dialogs offer the same
     * range.
     */
    private ArrayList<SampleModel> createAge() {

        ArrayList<SampleModel> sampleModels = new ArrayList<>();
        for (int i=0;i<itemAge.size();i++){

            sampleModels.add(new SampleModel(itemAge.get(i)));
        }

        return sampleModels;
    }

    /**
     * Splits each Height entry at "/": the part before goes to h_no and the part after goes to
     * h_text, and only the labels are offered. A row's 0-based position plus one is the number
     * stored in uSheightfr or uSheightto. Each entry must contain a slash for items[1] to exist.
     */
    private ArrayList<SampleModel> createHeight() {
        h_no.clear();
        h_text.clear();
        String[] stringArray = getResources().getStringArray(R.array.Height);
        for (int i =0;i<stringArray.length;i++) {

            String[] items = stringArray[i].split("/");
            String h_n = items[0];
            String h_t = items[1];
            h_text.add(h_t);
            h_no.add(h_n);
        }

        ArrayList<SampleModel> sampleModels = new ArrayList<>();

        for (int j=0;j<h_text.size();j++){

            sampleModels.add(new SampleModel(h_text.get(j)));

        }
        return sampleModels;
    }
    /**
     * One ProgressDialog is created lazily and shared by every task. Showing it again while it is
     * open keeps a single window, so overlapping tasks share it and the first dismiss closes it
     * for all of them.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing, so a second call, or a call before any show, does
     * nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closing the dialog here stops its window from outliving the activity while a task is still
     * running.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
    /**
     * Builds the single-choice options for the have-children dialog from the spchilds1 array, in
     * order.
     */
    private ArrayList<SampleModel> createChild() {
        ArrayList<SampleModel> sampleModels = new ArrayList<>();

        String[] childsiZe = getResources().getStringArray(R.array.spchilds1);

        for (int i = 0; i < childsiZe.length; i++) {
            sampleModels.add(new SampleModel(childsiZe[i]));
        }
        return sampleModels;
    }
    /**
     * Works like createChild, but over sp_PhysicalStatus.
     */
    private ArrayList<SampleModel> createPhystatus() {
        ArrayList<SampleModel> sampleModels = new ArrayList<>();

        String[] childsiZe = getResources().getStringArray(R.array.sp_PhysicalStatus);

        for (int i = 0; i < childsiZe.length; i++) {
            sampleModels.add(new SampleModel(childsiZe[i]));
        }
        return sampleModels;
    }

    /**
     * Sends the form to the save-search service on a worker thread and stores the reply's message.
     * On the main thread it then opens SearchResultActivity with the unencoded copies when the
     * message is non-empty.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // The dialog stays up until onPostExecute, which closes it only if the activity still
            // exists.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                message = "";
                // Only the exact text "Any" becomes an empty status. A joined value such as
                // "Any,Widowed" is sent as it is, and uSmstatus1 keeps "Any" for the results
                // screen.
                if(uSmstatus.equals("Any")){
                    uSmstatus="";
                }
                pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode

                editor = pref.edit();

                // The id comes from preferences, not from the uniqID field, which Profile_View has
                // URL-encoded and replaced with the server's value. A missing key makes
                // URLEncoder.encode throw, so no request goes out and message stays empty.
                String storedUniqID = pref.getString("uniq_ID", null);

                HttpHandler sh = new HttpHandler();
                // Each value read from the form is encoded in place, which changes the fields
                // themselves; child and gotra are encoded into locals, as the save button does
                // not read gotra again. The result screen is later given the unencoded "1"
                // copies so it does not see the encoded text.
                String encodedUniqID = URLEncoder.encode(storedUniqID, "utf-8");
                uSsex = URLEncoder.encode(uSsex, "utf-8");
                uSmstatus = URLEncoder.encode(uSmstatus, "utf-8");
                String encodedChild = URLEncoder.encode(uSchild, "utf-8");
                uSagefrom = URLEncoder.encode(uSagefrom, "utf-8");
                uSageto = URLEncoder.encode(uSageto, "utf-8");
                uSheightfr = URLEncoder.encode(uSheightfr, "utf-8");
                uSheightto = URLEncoder.encode(uSheightto, "utf-8");
                uSspecialcase = URLEncoder.encode(uSspecialcase, "utf-8");
                uSreligion = URLEncoder.encode(uSreligion, "utf-8");
                uScaste = URLEncoder.encode(uScaste, "utf-8");
                uSqualification = URLEncoder.encode(uSqualification, "utf-8");
                uSoccupation = URLEncoder.encode(uSoccupation, "utf-8");
                uSCountry = URLEncoder.encode(uSCountry, "utf-8");
                uSstar = URLEncoder.encode(uSstar, "utf-8");
                uSemployedin = URLEncoder.encode(uSemployedin, "utf-8");
                String encodedGotra = URLEncoder.encode(uSgotra1, "utf-8");
                // uSphoto1 is encoded in place, which leaves "Yes" and "" unchanged, so it can
                // still go to the results screen. Encoding also keeps digit strings such as "8" as
                // they are, while spaces become "+" and a slash becomes "%2F".
                uSphoto1 = URLEncoder.encode(uSphoto1, "utf-8");

                // Create Savesearch  request
                String jsonStr = sh.makeServiceCall("https://www.app-host.example/json/pages/ssavesearch.php?sex="+ uSsex + "&mstatus=" + uSmstatus +
                        "&child=" + encodedChild + "&agefrom=" + uSagefrom +
                        "&ageto=" + uSageto + "&heightfr=" + uSheightfr + "&heightto=" + uSheightto +
                        "&specialcase=" + uSspecialcase + "&religion=" + uSreligion + "&caste=" + uScaste +
                        "&qualification=" + uSqualification + "&occupation=" + uSoccupation +
                        "&Country=" + uSCountry + "&star=" + uSstar + "&employedin=" + uSemployedin +
                        "&gotra=" + encodedGotra + "&photo=" + uSphoto1 + "&uniqID=" + encodedUniqID);
                // jsonStr.toString() runs before the null check, so a null response throws. The
                // outer catch then swallows it and leaves message empty.
                Log.d("Create Response", jsonStr.toString());


                if (jsonStr != null) {

                    try {

                        JSONObject jsonObject = new JSONObject(jsonStr);

                        // Any non-empty message counts as success. A missing or JSON-null key, or
                        // a body that cannot be parsed, leaves message empty, and then no screen
                        // opens.
                        if (jsonObject.has("message")) {
                            if (!jsonObject.isNull("message")) {
                                message = jsonObject.getString("message");
                            } else {
                                message = "";
                            }
                        } else {
                            message = "";
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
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

            // Dismiss the progress dialog

            super.onPostExecute(result);


            // When the activity is gone, nothing here is touched, the dialog included.
            if (getActivity() != null && !getActivity().isDestroyed()) {

                dismissProgressDialog();
                // message is cleared when each save starts, so only this save's reply passes this
                // check.
                if (message != null && !message.isEmpty()) {



                    // The extras come from the "1" copies, which hold plain form text. "Sri
                    // Vaishnava / Iyengar" therefore arrives as written, not as the encoded
                    // "Sri+Vaishnava+%2F+Iyengar" sent to the server.
                    Intent intent =new Intent(getActivity(),SearchResultActivity.class);
                    intent.putExtra("uSsex", uSsex1);
                    intent.putExtra("uSmstatus", uSmstatus1);
                    intent.putExtra("uSchild", uSchild1);
                    intent.putExtra("uSagefrom", uSagefrom1);
                    intent.putExtra("uSageto", uSageto1);
                    intent.putExtra("uSheightfr", uSheightfr1);
                    intent.putExtra("uSheightto", uSheightto1);
                    intent.putExtra("uSspecialcase", uSspecialcase1);
                    intent.putExtra("uSreligion", uSreligion1);
                    intent.putExtra("uScaste", uScaste1);
                    intent.putExtra("uSqualification", uSqualification1);
                    intent.putExtra("uSoccupation", uSoccupation1);
                    intent.putExtra("uSCountry", uSCountry1);
                    intent.putExtra("uSstar", uSstar1);
                    intent.putExtra("uSemployedin", uSemployedin1);
                    intent.putExtra("uSgotra", uSgotra1);
                    intent.putExtra("uSphoto", uSphoto1);
                    // The button sets uSparameater to "Savesearch", and it is never encoded, so
                    // the unsuffixed field is used here.
                    intent.putExtra("uSparameater", uSparameater);
                    intent.putExtra("uSkeyword", uSkeyword);

                    startActivity(intent);




                }
            }
        }
    }
    /**
     * Fetches the user's saved search and restores it into the form. It is the last task in the
     * chain started by Profile_View, and its fallback gender reads sex, which Profile_View loaded.
     */
    private class Get_saveserach extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // The label lists are emptied on the worker thread and refilled in onPostExecute,
                // so repeated runs through refresh do not pile up labels.
                h_no1.clear();
                h_text1.clear();
                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();

                pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode

                editor = pref.edit();

                uniqID = pref.getString("uniq_ID", null);

                // The uniqID field is encoded in place before the request, so later reads of the
                // field see the encoded form.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr = sh.makeServiceCall("https://www.app-host.example/json/pages/savesearch.php?uniqID=" + uniqID);
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray routines = jsonObject.getJSONArray("savesearch");


                    // Every entry writes the same fields, so with several saved searches the last
                    // one wins. With none, the fields keep their current values, and onPostExecute
                    // uses its defaults for those that are empty.
                    for (int i = 0; i < routines.length(); i++) {
                        JSONObject savesearchObj = routines.getJSONObject(i);
                        if (savesearchObj.has("member_id")) {
                            if (!savesearchObj.isNull("member_id")) {
                                member_idS = savesearchObj.getString("member_id");
                            } else {
                                member_idS = "";
                            }
                        } else {
                            member_idS = "";
                        }
                        // The photo flag is written to both sets because onPostExecute tests
                        // uSphoto1 to tick the box, and the save path sends uSphoto1.
                        if (savesearchObj.has("profile_with")) {
                            if (!savesearchObj.isNull("profile_with")) {
                                uSphoto = savesearchObj.getString("profile_with");
                                uSphoto1 = savesearchObj.getString("profile_with");
                            } else {
                                uSphoto = "";
                                uSphoto1 = "";
                            }
                        } else {
                            uSphoto = "";
                            uSphoto1 = "";
                        }
                        if (savesearchObj.has("employedin")) {
                            if (!savesearchObj.isNull("employedin")) {
                                uSemployedin = savesearchObj.getString("employedin");

                            } else {
                                uSemployedin = "";
                            }
                        } else {
                            uSemployedin = "";
                        }
                        if (savesearchObj.has("star")) {
                            if (!savesearchObj.isNull("star")) {
                                uSstar = savesearchObj.getString("star");

                            } else {
                                uSstar = "";
                            }
                        } else {
                            uSstar = "";
                        }
                        if (savesearchObj.has("livein")) {
                            if (!savesearchObj.isNull("livein")) {
                                uSCountry = savesearchObj.getString("livein");
                            } else {
                                uSCountry = "";
                            }
                        } else {
                            uSCountry = "";
                        }
                        if (savesearchObj.has("occupation")) {
                            if (!savesearchObj.isNull("occupation")) {
                                uSoccupation = savesearchObj.getString("occupation");
                            } else {
                                uSoccupation = "";
                            }
                        } else {
                            uSoccupation = "";
                        }
                        if (savesearchObj.has("education")) {
                            if (!savesearchObj.isNull("education")) {
                                uSqualification = savesearchObj.getString("education");
                            } else {
                                uSqualification = "";
                            }
                        } else {
                            uSqualification = "";
                        }
                        if (savesearchObj.has("caste")) {
                            if (!savesearchObj.isNull("caste")) {
                                uScaste = savesearchObj.getString("caste");
                            } else {
                                uScaste = "";
                            }
                        } else {
                            uScaste = "";
                        }
                        if (savesearchObj.has("religion")) {
                            if (!savesearchObj.isNull("religion")) {
                                uSreligion = savesearchObj.getString("religion");
                            } else {
                                uSreligion = "";
                            }
                        } else {
                            uSreligion = "";
                        }
                        if (savesearchObj.has("physical_status")) {
                            if (!savesearchObj.isNull("physical_status")) {
                                uSspecialcase = savesearchObj.getString("physical_status");

                            } else {
                                uSspecialcase = "";
                            }
                        } else {
                            uSspecialcase = "";
                        }
                        // A non-null height also updates the "1" copy. A missing or null one
                        // clears only uSheightto, which onPostExecute then resets to "25" in both
                        // fields.
                        if (savesearchObj.has("height_to")) {
                            if (!savesearchObj.isNull("height_to")) {
                                uSheightto = savesearchObj.getString("height_to");
                                uSheightto1 = savesearchObj.getString("height_to");
                            } else {
                                uSheightto = "";
                            }
                        } else {
                            uSheightto = "";
                        }
                        if (savesearchObj.has("height_from")) {
                            if (!savesearchObj.isNull("height_from")) {
                                uSheightfr = savesearchObj.getString("height_from");
                                uSheightfr1 = savesearchObj.getString("height_from");
                            } else {
                                uSheightfr = "";
                            }
                        } else {
                            uSheightfr = "";
                        }
                        if (savesearchObj.has("age_to")) {
                            if (!savesearchObj.isNull("age_to")) {
                                uSageto = savesearchObj.getString("age_to");

                            } else {
                                uSageto = "";
                            }
                        } else {
                            uSageto = "";
                        }
                        if (savesearchObj.has("age_from")) {
                            if (!savesearchObj.isNull("age_from")) {
                                uSagefrom = savesearchObj.getString("age_from");

                            } else {
                                uSagefrom = "";
                            }
                        } else {
                            uSagefrom = "";
                        }
                        if (savesearchObj.has("have_children")) {
                            if (!savesearchObj.isNull("have_children")) {
                                uSchild = savesearchObj.getString("have_children");

                            } else {
                                uSchild = "";
                            }
                        } else {
                            uSchild = "";
                        }
                        if (savesearchObj.has("marital_status")) {
                            if (!savesearchObj.isNull("marital_status")) {
                                uSmstatus = savesearchObj.getString("marital_status");

                            } else {
                                uSmstatus = "";
                            }
                        } else {
                            uSmstatus = "";
                        }
                        // An empty gender is left for onPostExecute, which then picks the opposite
                        // of the profile's sex.
                        if (savesearchObj.has("gender")) {
                            if (!savesearchObj.isNull("gender")) {
                                uSsex = savesearchObj.getString("gender");

                            } else {
                                uSsex = "";
                            }
                        } else {
                            uSsex = "";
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

            // Dismiss the progress dialog

            super.onPostExecute(result);


            // getActivity() can be null once the fragment is detached, so it is checked before
            // isDestroyed, which only covers an activity that is still attached.
            if (getActivity() != null && !getActivity().isDestroyed()) {

                // The progress dialog opened by Profile_View closes here, after the last request
                // of the chain.
                dismissProgressDialog();

                // Rebuilds the row labels of the Height array with the same split as createHeight,
                // so a stored row number n maps to h_text1.get(n - 1).
                String[] stringArray = getResources().getStringArray(R.array.Height);
                for (int i =0;i<stringArray.length;i++) {

                    String[] items = stringArray[i].split("/");
                    String h_n = items[0];
                    String h_t = items[1];
                    h_text1.add(h_t);
                    h_no1.add(h_n);
                }
                // A saved gender wins. Otherwise "Male" becomes "Female", and any other sex, empty
                // included, becomes "Male".
                if (uSsex != null && !uSsex.isEmpty()) {
                    txtgender.setText(uSsex);
                } else {

                    if (sex.equals("Male")) {
                        txtgender.setText("Female");
                    } else {
                       txtgender.setText("Male");
                    }
                }
                // Marital status, child status and the two ages change only when the saved value
                // is non-empty. Otherwise the text set by Profile_View or by the marital OK button
                // stays.
                if (uSmstatus != null && !uSmstatus.isEmpty()) {
                    txtMarital_Status.setText(uSmstatus);
                }
                if (uSchild != null && !uSchild.isEmpty()) {
                    txtchildStus.setText(uSchild);
                }
                if (uSagefrom != null && !uSagefrom.isEmpty()) {
                    txtMinimum.setText(uSagefrom);
                }
                if (uSageto != null && !uSageto.isEmpty()) {
                    txtMaximum.setText(uSageto);
                }
                // A saved lower row of "3" gives index 2, and the third label goes into
                // txtHeightTo, the lower-bound field. The value must be a number from 1 to the
                // array length for parseInt and get to succeed.
                if (uSheightfr != null && !uSheightfr.isEmpty()) {
                    int index= Integer.parseInt(uSheightfr)-1;
                    txtHeightTo.setText(h_text1.get(index));
                } else {
                    // With no saved lower bound, row 1 is used and both copies are reset, so the
                    // next search or save sends "1". The label is a fixed string, not one read
                    // from h_text1.
                    uSheightfr="1";
                    uSheightfr1="1";
                    txtHeightTo.setText("4ft-122cm");
                }
                if (uSheightto != null && !uSheightto.isEmpty()) {
                    int index= Integer.parseInt(uSheightto)-1;
                    txtHeightFrom.setText(h_text1.get(index));
                } else {
                    // With no saved upper bound, row 25 goes into both copies, matching the field
                    // defaults.
                    uSheightto="25";
                    uSheightto1="25";
                    txtHeightFrom.setText("6ft-182cm");
                }

                if (uSspecialcase != null && !uSspecialcase.isEmpty()) {
                    txtphy_status.setText(uSspecialcase);
                } else {
                    txtphy_status.setText("Normal");
                }
                // A saved sub-caste also loads its sub-sects. Exact labels map to castID 1 to 5,
                // as in the sub-caste OK button, and anything else, including a joined value such
                // as "Iyer,Smartha", falls back to "1". subsect is not cleared first, so
                // addSubSect appends only names not yet listed.
                if (uSreligion != null && !uSreligion.isEmpty()) {
                    txtSubCaste.setText(uSreligion);
                    if (uSreligion.equals("Iyer")) {
                        txtSubCaste.setText("Iyer");

                        castID = "1";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    } else if (uSreligion.equals("Madhwa")) {
                        txtSubCaste.setText("Madhwa");

                        castID = "2";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    } else if (uSreligion.equals("Others")) {
                        txtSubCaste.setText("Others");

                        castID = "5";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    } else if (uSreligion.equals("Smartha")) {
                        txtSubCaste.setText("Smartha");

                        castID = "3";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    } else if (uSreligion.equals("Sri Vaishnava / Iyengar")) {
                        txtSubCaste.setText("Sri Vaishnava / Iyengar");

                        castID = "4";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    }else{
                        castID = "1";
                        new QuickSearchFragment1.Get_subSect1().execute();
                    }
                } else {
                    // When no sub-caste was saved the field shows "Any" and no sub-sect fetch
                    // starts, so the sub-sect dialog uses its single "Any" entry until a sub-caste
                    // is chosen.
                    txtSubCaste.setText("Any");
                }
                if (uScaste != null && !uScaste.isEmpty()) {
                    txtSubSect.setText(uScaste);
                } else {
                    txtSubSect.setText("Any");
                }
                if (uSqualification != null && !uSqualification.isEmpty()) {
                    txt_education.setText(uSqualification);
                } else {
                    txt_education.setText("Any");
                }
                if (uSoccupation != null && !uSoccupation.isEmpty()) {
                    txt_Occuption.setText(uSoccupation);
                } else {
                    txt_Occuption.setText("Any");
                }
                // Country defaults to "India", while the other multi-select fields default to
                // "Any".
                if (uSCountry != null && !uSCountry.isEmpty()) {
                    txt_CountryLivingin.setText(uSCountry);
                } else {
                    txt_CountryLivingin.setText("India");
                }
                if (uSstar != null && !uSstar.isEmpty()) {
                    txtstar.setText(uSstar);
                } else {
                    txtstar.setText("Any");
                }
                if (uSemployedin != null && !uSemployedin.isEmpty()) {
                    txt_Employed.setText(uSemployedin);
                } else {
                    txt_Employed.setText("Any");
                }
                // uSphoto1 starts as "" and every assignment to it in this class gives a string,
                // so equals is never called on null here. Any value other than "Yes" unticks the
                // box and clears both photo fields.
                if (uSphoto1.equals("Yes")) {
                    chkIos.setChecked(true);
                } else {
                    uSphoto1 = "";
                    uSphoto = "";
                    chkIos.setChecked(false);
                }

            }

        }
    }
    /**
     * Loads the country list from the server into arr_cid, arr_countryname and country_Livingin,
     * then passes control to Get_saveserach.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Creating service handler class instance

                arr_cid.clear();
                arr_countryname.clear();
                country_Livingin.clear();
                HttpHandler sh = new HttpHandler();


                String jsonStr = sh.makeServiceCall("https://www.app-host.example/json/pages/country.php");
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray jcountry = jsonObject.getJSONArray("Country");


                    for (int i = 0; i < jcountry.length(); i++) {
                        JSONObject countryObj = jcountry.getJSONObject(i);
                        // isNull is true both for a JSON null and for a missing key, so absent ids
                        // and names also become "".
                        String cid = !countryObj.isNull("cid")?countryObj.getString("cid"):"";
                        String countryname = !countryObj.isNull("countryname")?countryObj.getString("countryname"):"";
                        arr_cid.add(cid);
                        arr_countryname.add(countryname);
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


             // Get_saveserach starts whatever this task received, so a failed country request
             // still lets the form be restored.
             new QuickSearchFragment1.Get_saveserach().execute();


        }
    }
    /**
     * Fetches sub-sects for castID and appends those not listed yet to subsect. Callers clear
     * subsect first when they want a fresh list.
     */
    private class Get_subSect1 extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the shared progress dialog. When this task starts from
         * Get_saveserach.onPostExecute, it reopens the dialog just dismissed there, and this
         * task's onPostExecute closes it again.
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Creating service handler class instance

                arr_CasteId.clear();
                // The id and name lists keep only this reply, while subsect keeps growing through
                // addSubSect, so arr_Caste can be shorter than subsect.
                arr_Caste.clear();
                HttpHandler sh = new HttpHandler();

                // castID is read when this runs on the worker thread, so an assignment made before
                // it starts changes which list is requested.
                String url1 = "https://www.app-host.example/json/pages/subsect.php?id=" + castID;

                String jsonStr = sh.makeServiceCall(url1);
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray routines = jsonObject.getJSONArray("Caste");


                    // An entry with a missing or null Caste adds an empty name, and addSubSect
                    // lists that empty name only once.
                    for (int i = 0; i < routines.length(); i++) {
                        JSONObject subsectObj = routines.getJSONObject(i);
                        String CasteId = subsectObj.has("CasteId")&&!subsectObj.isNull("CasteId")?subsectObj.getString("CasteId"):"";
                        String Caste = subsectObj.has("Caste")&&!subsectObj.isNull("Caste")?subsectObj.getString("Caste"):"";

                        arr_CasteId.add(CasteId);

                        arr_Caste.add(Caste);
                        addSubSect(Caste);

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

            // Dismiss the progress dialog

            super.onPostExecute(result);


            // Only the dialog is closed here. subsect was already changed on the worker thread,
            // and the sub-sect dialog builds a new adapter over it the next time it opens.
            if (getActivity() != null && !getActivity().isDestroyed()) {

                dismissProgressDialog();


            }

        }
    }
    /**
     * Does the same fetch as Get_subSect1. It is started from a list-item tap without clearing
     * subsect, so each tapped sub-caste adds its sub-sects not listed yet.
     */
    private class Get_subSect extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the shared progress dialog while the fetch started by a sub-caste tap runs; the
         * sub-caste dialog stays open beneath it.
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Creating service handler class instance

                arr_CasteId.clear();
                arr_Caste.clear();
                HttpHandler sh = new HttpHandler();

                // castID here is the tapped row's arr_rid value, or "1"; a second tap before this
                // task starts can change it.
                String url1 = "https://www.app-host.example/json/pages/subsect.php?id=" + castID;

                String jsonStr = sh.makeServiceCall(url1);
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray routines = jsonObject.getJSONArray("Caste");


                    for (int i = 0; i < routines.length(); i++) {
                        JSONObject subsectObj = routines.getJSONObject(i);
                        String CasteId = subsectObj.has("CasteId")&&!subsectObj.isNull("CasteId")?subsectObj.getString("CasteId"):"";
                        String Caste = subsectObj.has("Caste")&&!subsectObj.isNull("Caste")?subsectObj.getString("Caste"):"";

                        arr_CasteId.add(CasteId);

                        arr_Caste.add(Caste);
                        // Each reply is merged into subsect. For example, if two tapped sub-castes
                        // return the same name, that name is listed once.
                        addSubSect(Caste);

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

            // Dismiss the progress dialog

            super.onPostExecute(result);


            if (getActivity() != null && !getActivity().isDestroyed()) {

                dismissProgressDialog();


            }

        }
    }
    /**
     * Loads the sub-caste list from the server into three parallel lists, then starts
     * Get_subCitizin, the next step of the chain.
     */
    private class Get_subcaste extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Creating service handler class instance
                arr_rid.clear();
                arr_religion.clear();
                // Clearing all three lists first keeps a refresh from duplicating rows and keeps
                // their indexes aligned.
                sub_CasteR.clear();
                HttpHandler sh = new HttpHandler();

                String jsonStr = sh.makeServiceCall("https://www.app-host.example/json/pages/subcaste.php");
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray subCaste = jsonObject.getJSONArray("religion");


                    for (int i = 0; i < subCaste.length(); i++) {
                        JSONObject subcastObj = subCaste.getJSONObject(i);
                        String Rid = subcastObj.has("Rid")&&!subcastObj.isNull("Rid")?subcastObj.getString("Rid"):"";
                        String Religion =subcastObj.has("Religion")&&!subcastObj.isNull("Religion")? subcastObj.getString("Religion"):"";
                        // The id, the name and the list entry are added together, so
                        // arr_rid.get(i) is the id for sub_CasteR.get(i), which the sub-caste tap
                        // handler relies on. Empty or null fields become "".
                        arr_rid.add(Rid);
                        arr_religion.add(Religion);

                        sub_CasteR.add(new SubCaste(Religion, false));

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

            // The next task starts even if this request failed, and the sub-caste dialog then
            // stays empty.
            new Get_subCitizin().execute();
        }
    }

    /**
     * Loads the logged-in profile. When the profile is valid, it seeds the gender and age fields
     * and starts the chain Get_subcaste, Get_subCitizin, Get_saveserach. A reply without a usable
     * profile logs the user out, while no reply at all only closes the progress dialog.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * This flag is set only when the service call returns null, which separates an unreachable
         * server from a reply without a valid profile.
         */
        private boolean noResponse;


        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // Get_saveserach closes the dialog opened here at the end of the chain, or
            // onPostExecute closes it directly when there is no reply.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                // Creating service handler class instance

                HttpHandler sh = new HttpHandler();
                // The id is encoded in place, and a refresh encodes the field again, which leaves
                // an id of plain letters and digits unchanged.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr = sh.makeServiceCall("https://www.app-host.example/json/pages/profile.php?uniqID=" + uniqID);
                // A null reply stops here with noResponse set, so none of the profile fields
                // change.
                if (jsonStr == null) {
                    noResponse = true;
                    return null;
                }
                Log.d("Create Response", jsonStr.toString());

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Getting JSON Array
                    JSONArray jsoncArray = jsonObject.getJSONArray("Details");


                    // Every entry writes the same fields, so the last entry's values are kept.
                    for (int i = 0; i < jsoncArray.length(); i++) {
                        JSONObject detailObj = jsoncArray.getJSONObject(i);

                        if (detailObj.has("userdataID")) {
                            if (!detailObj.isNull("userdataID")) {
                                userdataID = detailObj.getString("userdataID");
                            } else {
                                userdataID = "";
                            }
                        } else {
                            userdataID = "";
                        }
                        // uniqID is replaced by the server's value. A missing or null key leaves
                        // it empty, which sends onPostExecute to the logout branch.
                        if (detailObj.has("uniqID")) {
                            if (!detailObj.isNull("uniqID")) {
                                uniqID = detailObj.getString("uniqID");
                            } else {
                                uniqID = "";
                            }
                        } else {
                            uniqID = "";
                        }
                        if (detailObj.has("name")) {
                            if (!detailObj.isNull("name")) {
                                name = detailObj.getString("name");
                            } else {
                                name = "";
                            }
                        } else {
                            name = "";
                        }
                        if (detailObj.has("age")) {
                            if (!detailObj.isNull("age")) {
                                age = detailObj.getString("age");

                            } else {
                                age = "";
                            }
                        } else {
                            age = "";
                        }
                        // Get_saveserach also reads sex when no gender was saved, and a missing
                        // key leaves it empty.
                        if (detailObj.has("sex")) {
                            if (!detailObj.isNull("sex")) {
                                sex = detailObj.getString("sex");

                            } else {
                                sex = "";
                            }
                        } else {
                            sex = "";
                        }
                        if (detailObj.has("religion")) {
                            if (!detailObj.isNull("religion")) {
                                sub_Caste = detailObj.getString("religion");

                            } else {
                                sub_Caste = "";
                            }
                        } else {
                            sub_Caste = "";
                        }
                        // A missing or null mother tongue defaults to "Hindi", whereas every other
                        // missing field becomes empty.
                        if (detailObj.has("mtongue")) {
                            if (!detailObj.isNull("mtongue")) {
                                mtongue = detailObj.getString("mtongue");

                            } else {
                                mtongue = "Hindi";
                            }
                        } else {
                            mtongue = "Hindi";
                        }
                        if (detailObj.has("caste")) {
                            if (!detailObj.isNull("caste")) {
                                sub_Sect = detailObj.getString("caste");

                            } else {
                                sub_Sect = "";
                            }
                        } else {
                            sub_Sect = "";
                        }
                        if (detailObj.has("photo")) {
                            if (!detailObj.isNull("photo")) {
                                photo = detailObj.getString("photo");

                            } else {
                                photo = "";
                            }
                        } else {
                            photo = "";
                        }
                        if (detailObj.has("photo1")) {
                            if (!detailObj.isNull("photo1")) {
                                photo1 = detailObj.getString("photo1");
                            } else {
                                photo1 = "";
                            }
                        } else {
                            photo1 = "";
                        }
                        if (detailObj.has("photo2")) {
                            if (!detailObj.isNull("photo2")) {
                                photo2 = detailObj.getString("photo2");
                            } else {
                                photo2 = "";
                            }
                        } else {
                            photo2 = "";
                        }
                        if (detailObj.has("dob")) {
                            if (!detailObj.isNull("dob")) {
                                dob = detailObj.getString("dob");

                            } else {
                                dob = "";
                            }
                        } else {
                            dob = "";
                        }
                        if (detailObj.has("lastlogin")) {
                            if (!detailObj.isNull("lastlogin")) {
                                lastlogin = detailObj.getString("lastlogin");

                            } else {
                                lastlogin = "";
                            }
                        } else {
                            lastlogin = "";
                        }
                        if (detailObj.has("membertype")) {
                            if (!detailObj.isNull("membertype")) {
                                membertype = detailObj.getString("membertype");


                            } else {
                                membertype = "";
                            }
                        } else {
                            membertype = "";
                        }
                        if (detailObj.has("dop")) {
                            if (!detailObj.isNull("dop")) {
                                dop = detailObj.getString("dop");

                            } else {
                                dop = "";
                            }
                        } else {
                            dop = "";
                        }
                        // The profile's gotra seeds both uSgotra and uSgotra1, so searches and
                        // saves include it until the gotra box is unticked.
                        if (detailObj.has("gotra")) {
                            if (!detailObj.isNull("gotra")) {
                                gotra = detailObj.getString("gotra");
                                uSgotra = detailObj.getString("gotra");
                                uSgotra1 = detailObj.getString("gotra");
                            } else {
                                gotra = "";
                                uSgotra = "";
                                uSgotra1 = "";

                            }
                        } else {
                            gotra = "";
                            uSgotra = "";
                            uSgotra1 = "";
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

            // userdataID becomes non-null once any Details entry has been read, even with an empty
            // value, and uniqID must also be non-empty. A reply that cannot be parsed on the first
            // load leaves userdataID null, and with noResponse false that leads to the logout
            // branch.
            if (userdataID != null && !uniqID.isEmpty()) {

                // Starting the chain here means the sub-caste, country and saved-search requests
                // run only for a valid profile, one after another.
                new Get_subcaste().execute();

                // The search gender is the opposite of the profile's. "Male" gives the female
                // label, and any other value, empty included, gives the male label.
                if (sex.equals("Male")) {

                    txtgender.setText(getResources().getString(R.string.radio_female));

                } else {

                    txtgender.setText(getResources().getString(R.string.radio_male));

                }
                // itemAge is appended to, not cleared, so each successful run adds its range to
                // the list used by both age dialogs.
                if(age!=null && !age.isEmpty()) {


                    // For a male profile the range runs from seven years younger up to the same
                    // age, so age 30 gives 23 to 30, eight entries, with 23 and 30 set as minimum
                    // and maximum. Any other sex gets from the same age up to seven years older,
                    // so 25 gives 25 to 32.
                    if (sex.equals("Male")) {
                        int val = Integer.parseInt(age);
                        int fage = val - 7;
                        int tage = val;


                        for (int i1 = fage; i1 <= tage; i1++) {


                            itemAge.add(String.valueOf(i1));
                        }
                        txtMinimum.setText(String.valueOf(fage));
                        txtMaximum.setText(String.valueOf(tage));
                    } else {
                        int val = Integer.parseInt(age);
                        int fage = val;
                        int tage = val + 7;
                        for (int i1 = fage; i1 <= tage; i1++) {


                            itemAge.add(String.valueOf(i1));
                        }
                        txtMinimum.setText(String.valueOf(fage));
                        txtMaximum.setText(String.valueOf(tage));

                    }

                }else{
                    // With no age, the dialogs offer 19 to 75, which is 57 entries, and the form
                    // starts at 19 to 29.
                    for (int i1 = 19; i1 <= 75; i1++) {


                        itemAge.add(String.valueOf(i1));
                    }
                    txtMinimum.setText("19");
                    txtMaximum.setText("29");

                }

            } else if (noResponse) {
                // Without a reply the chain does not start and the form keeps its empty fields,
                // and refresh can run Profile_View again.
                dismissProgressDialog();
            } else {
                try {
                    // A reply without a usable profile clears the login through USERDATALogOut,
                    // opens LoginActivity and calls finishAffinity, which finishes this activity
                    // and those below it that share its affinity.
                    USERDATALogOut.logout(getActivity(), "Logout Successfully");

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);


                    getActivity().finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
