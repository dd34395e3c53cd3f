/*
 * Loads a member's saved partner preferences, lets the member edit each one in a picker dialog,
 * and posts the result back to the server. On start it reads uniq_ID from the LoginDetails
 * preferences and runs a chain of background tasks, each started from the previous one's
 * onPostExecute: first the saved preferences are fetched and shown, then the sub-caste list, then
 * the country list. One shared progress dialog stays up until the last of these tasks ends. Ages,
 * children and heights use single-choice search dialogs; the other fields use checkbox lists whose
 * OK button joins the checked names with commas. Tapping a sub-caste fetches its sub-sects for the
 * sub-sect picker, and the save button checks that both ages and both heights are set before
 * posting every field in one request.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EditPartnerPreference extends AppCompatActivity

{

    private TextView txtskip, button_Partner;
    /**
     * Each EditText except txtexpectation is filled by a picker dialog opened from its click
     * listener. txtexpectation has no picker: its text comes from the loaded preferences or from
     * typing, and it is read on save.
     */
    private EditText txtMinimum,txtMaximum,txtMarital_Status,txtchildStus,txtHeightTo,txtHeightFrom,txtSubCaste,txtSubSect,txt_education,txt_Occuption,txt_Employed,txt_CountryLivingin,txtexpectation;
    private Snackbar snackbar;
    /**
     * miniAge and maxAge are used only inside the maximum-age picker. textlength holds the typed
     * length for the height filters, and both height dialogs share it.
     */
    private int miniAge, maxAge,textlength=0;
    /**
     * Id of the most recently tapped sub-caste. The sub-caste picker sets it, and Get_subSect
     * appends it to its query.
     */
    private String castID;
    /**
     * Filtered height labels shown while typing in either height dialog. It is cleared and
     * refilled on every keystroke.
     */
    private ArrayList<String> arr_sort = new ArrayList<String>();
    /**
     * Ids from the sub-caste reply. Each id sits at the same index as its SubCaste in sub_CasteR,
     * so a list position maps straight to its id.
     */
    private ArrayList<String> arr_rid = new ArrayList<String>();
    private ArrayList<String> arr_religion = new ArrayList<String>();
    private ArrayList<String> arr_mid = new ArrayList<String>();
    private ArrayList<String> arr_mothertongue = new ArrayList<String>();
    private ArrayList<String> arr_CasteId = new ArrayList<String>();
    private ArrayList<String> arr_Caste = new ArrayList<String>();
    /**
     * Filled by Get_subCitizin in the same loop as country_Livingin, so these lists stay at
     * matching indices.
     */
    private ArrayList<String> arr_cid = new ArrayList<String>();
    private ArrayList<String> arr_countryname = new ArrayList<String>();

    MaritalStatusAdapter maritalAdapter=null;
    EduAdapter eduAdapter=null;
    OccuptionAdapter occupAdapter=null;
    EmployeinAdapter emploAdapter=null;
    CountryLivingAdapter countryAdapter=null;
    SubCasteAdapter subCasteAdapter=null;
    SubsectAdapter subsectAdapter=null;


    /**
     * Backing lists for the checkbox pickers. Each item carries a name and a checked flag: an item
     * tap flips the flag and the OK button reads it.
     */
    ArrayList<MaritalStatus> marital_Status;
    ArrayList<Edu_Occupational> marital_Edu;
    ArrayList<Occ_Occupational> marital_Occut;
    ArrayList<EmployedIn> employe_id;
    ArrayList<Country_Living_In> country_Livingin;
    ArrayList<SubCaste> sub_CasteR;
    ArrayList<SubSectCaste> subsect;

    /**
     * Each buffer collects ",name" for every checked item when OK is pressed. The leading comma is
     * then cut off with substring(1).
     */
    StringBuffer respoMstatus, respoEdu, respoOccu, respoEmp, respoCountry, respoSubcaste, respoSubsect;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Set by Profile_Viewpatner. A non-empty value is the condition for copying the loaded
     * preferences into the fields.
     */
    String PartnerID = "",uniqID;
    private ProgressDialog pDialog;
    /**
     * Values sent on save. The loader fills some of them from the server, and the save button
     * overwrites most of them from the fields. specialcase, childLiving, mtongue, manglik,
     * foodPref, Citizenship, state1, Rstatus, horo, minincome and maxincome are never assigned
     * again in this class, so they are posted as empty strings. htx and hty hold height numbers
     * from h_no, not labels.
     */
    String message = "", agex = "", agey = "", htx = "", hty = "", heightx = "", heighty = "", mstatus = "", specialcase = "", childLiving = "", mtongue = "", religion = "", caste = "", manglik = "", foodPref = "", education = "", Citizenship = "", Country = "", state1 = "", Rstatus = "", child = "", horo = "", occupation = "", employedin = "", minincome = "", maxincome = "", expectation = "";
    /**
     * Section that is visible only when the marital status is something other than exactly
     * "Unmarried".
     */
    LinearLayout lin012;
    /**
     * Parallel lists: h_no[i] and h_text[i] come from the same Height entry. The education and
     * occupation pickers also clear h_text and put only names into it. Each height dialog refills
     * both lists before using them, so that reuse does not break the pairing where it matters.
     */
    private ArrayList<String> h_no = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();
    /**
     * Used only by CreateUpdateFamilyDetails to make the POST request.
     */
    JSONParser jsonParserc = new JSONParser();
    String heightNoFrom, heightNoTO;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On Android a window feature must be requested before setContentView, so the order of
        // these two calls matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editpartnerpreference);

        // These lists are created once here. The same list objects are therefore shared by their
        // pickers and the loader tasks for the life of the activity.
        marital_Status = new ArrayList<MaritalStatus>();
        marital_Edu = new ArrayList<Edu_Occupational>();
        marital_Occut = new ArrayList<Occ_Occupational>();

        employe_id = new ArrayList<EmployedIn>();
        country_Livingin = new ArrayList<Country_Living_In>();
        sub_CasteR = new ArrayList<SubCaste>();
        subsect = new ArrayList<SubSectCaste>();


        txtMinimum = (EditText) this.findViewById(R.id.txtMinimum);
        txtMaximum = (EditText) this.findViewById(R.id.txtMaximum);
        txtMarital_Status = (EditText) this.findViewById(R.id.txtMarital_Status);
        txtchildStus = (EditText) this.findViewById(R.id.txtchildStus);
        txtHeightTo = (EditText) this.findViewById(R.id.txtHeightTo);
        txtHeightFrom = (EditText) this.findViewById(R.id.txtHeightFrom);
        txt_education = (EditText) this.findViewById(R.id.txt_education);
        txt_Occuption = (EditText) this.findViewById(R.id.txt_Occuption);
        txt_Employed = (EditText) this.findViewById(R.id.txt_Employed);
        txt_CountryLivingin = (EditText) this.findViewById(R.id.txt_CountryLivingin);
        txtSubCaste = (EditText) this.findViewById(R.id.txtSubCaste);
        txtSubSect = (EditText) this.findViewById(R.id.txtSubSect);
        txtexpectation = (EditText) this.findViewById(R.id.txtexpectation);
        button_Partner = (TextView) this.findViewById(R.id.button_Partner);


        lin012 =(LinearLayout) this.findViewById(R.id.lin012);
        // Kept hidden until a marital status other than "Unmarried" is loaded or picked.
        lin012.setVisibility(View.GONE);

        // Mode 0 is private mode. uniq_ID identifies the logged-in member and is needed for both
        // the load request and the save request.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);

        if (uniqID != null && !uniqID.isEmpty())
        {
            // Profile_Viewpatner is the first task of the load chain, followed by Get_subcaste and
            // then Get_subCitizin.
            new Profile_Viewpatner().execute();
        } else
        {
            // Without an id the screen is left through the back action, and no task is started.
            onBackPressed();
        }

        // Offers the ages 18 to 70 from createAge. The minimum is not compared with the maximum
        // here; that check happens only in the maximum picker.
        txtMinimum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SimpleSearchDialogCompat samplePlaceSearchDialog = new SimpleSearchDialogCompat(EditPartnerPreference.this, getResources().getString(R.string.hint_Minimum), "Please enter ..",
                        null, createAge(), new SearchResultListener<Searchable>()
                {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable item, int position)
                    {
                        // The cast holds because createAge builds only SampleModel items.
                        txtMinimum.setText(((SampleModel) item).getTitle());

                        baseSearchDialogCompat.dismiss();
                    }
                });

                samplePlaceSearchDialog.show();
                samplePlaceSearchDialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Same age list as the minimum. The picked value is adjusted against the current minimum
        // before it is written.
        txtMaximum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                SimpleSearchDialogCompat samplePlaceSearchDialog = new SimpleSearchDialogCompat(EditPartnerPreference.this, getResources().getString(R.string.hint_Maximum), "Please enter ..",
                        null, createAge(), new SearchResultListener<Searchable>()
                {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable item, int position)
                    {
                        // The minimum is read back from txtMinimum. With no minimum chosen yet it
                        // counts as 0, so the picked maximum is kept.
                        String miniText = txtMinimum.getText().toString().trim();
                        miniAge = miniText.isEmpty() ? 0 : Integer.parseInt(miniText);
                        maxAge = Integer.parseInt((((SampleModel) item).getTitle()));


                        // A maximum that is not above the minimum is replaced by the minimum plus
                        // 1. Example: with a minimum of 30, a pick of 25 or of 30 both give 31,
                        // while a pick of 35 is kept. With a minimum of 70 the result is 71.
                        if(miniAge>= maxAge)
                        {
                            miniAge=miniAge+1;
                            txtMaximum.setText(String.valueOf(miniAge));

                        }else
                        {
                            txtMaximum.setText(((SampleModel) item).getTitle());
                        }

                        baseSearchDialogCompat.dismiss();
                    }
                });

                samplePlaceSearchDialog.show();
                samplePlaceSearchDialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });


        // Built once, with "Unmarried" pre-checked. Because the list outlives each dialog, checks
        // made in an earlier opening are still set when the picker is reopened.
        marital_Status.add(new MaritalStatus("Unmarried",true));
        marital_Status.add(new MaritalStatus("Widowed",false));
        marital_Status.add(new MaritalStatus("Divorced",false));
        marital_Status.add(new MaritalStatus("Separated",false));
        marital_Status.add(new MaritalStatus("Any",false));

        txtMarital_Status.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                try
                {
                    // A new adapter is created on each opening, but it always wraps the same
                    // marital_Status list.
                    maritalAdapter = new MaritalStatusAdapter(marital_Status, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so the back key does not close it. Only the OK button or a
                    // tap on the title closes it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(maritalAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_mStatus));

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Example: with Widowed and Divorced checked the buffer holds
                            // ",Widowed,Divorced", which becomes "Widowed,Divorced".
                            respoMstatus = new StringBuffer();
                            for (MaritalStatus male : marital_Status)
                            {
                                if (male.isChecked())
                                {
                                    respoMstatus.append("," + male.getName());
                                }
                            }

                            String redes = String.valueOf(respoMstatus);
                            // The string is empty only when nothing is checked. In that case the
                            // field falls back to "Unmarried" and lin012 keeps its current
                            // visibility.
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoMstatus.substring(1);

                                // Only the exact single choice "Unmarried" hides lin012.
                                // "Unmarried" together with any other checked status shows it.
                                if(resul.equals("Unmarried"))
                                {
                                    lin012.setVisibility(View.GONE);
                                }
                                else
                                {
                                    lin012.setVisibility(View.VISIBLE);


                                }
                                txtMarital_Status.setText(resul.toString());
                            } else
                            {
                                txtMarital_Status.setText("Unmarried");
                            }

                            dialog.dismiss();
                        }
                    });

                    // Closing through the title writes nothing to the field, but any checks
                    // toggled in this opening stay in marital_Status.
                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // XOR with true flips the flag. notifyDataSetChanged then redraws the
                            // row so its checkbox matches.
                            marital_Status.get(position).checked ^= true;
                            maritalAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });



        // Options come from the spchilds array. The chosen label is shown as is, and the save
        // button maps two known labels to "No" and "Yes".
        txtchildStus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SimpleSearchDialogCompat samplePlaceSearchDialog = new SimpleSearchDialogCompat(EditPartnerPreference.this, "Children Status.", "Please enter ..",
                        null, createChild(), new SearchResultListener<Searchable>()
                {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, Searchable item, int position)
                    {
                        txtchildStus.setText(((SampleModel) item).getTitle());

                        baseSearchDialogCompat.dismiss();
                    }
                });
                samplePlaceSearchDialog.show();
                samplePlaceSearchDialog.getSearchBox().setTypeface(Typeface.SERIF);
            }
        });

        // Fills txtHeightTo from a searchable list titled as the minimum height. Unlike
        // txtHeightFrom, this pick is written without any comparison.
        txtHeightTo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {


                try
                {
                    // Both lists are cleared and rebuilt from the Height array on every opening,
                    // because the education and occupation pickers also write into h_text.
                    h_no.clear();
                    h_text.clear();
                    String[] data = getResources().getStringArray(R.array.Height);
                    for (int i = 0; i < data.length; i++)
                    {
                        // Each entry has the form "number/label". words[0] goes to h_no and
                        // words[1] to h_text at the same index. An entry without "/" makes
                        // words[1] throw; the outer catch logs the exception and the dialog is not
                        // shown.
                        String words[] = data[i].split("/"); // splitting with '/'
                        String first = words[0]; // no.
                        String last = words[1]; // text

                        h_text.add(last);
                        h_no.add(first);


                    }


                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);

                    dialog.setContentView(R.layout.search_dialogbox);


                    final AppCompatTextView txttitle = (AppCompatTextView) dialog.findViewById(R.id.txt_title);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final EditText ed = (EditText) dialog.findViewById(R.id.editTextSearch);

                    ed.setHint("Please enter height........");

                    txttitle.setText("Select Minimum Height..");

                    // The full label list is shown at first. The text watcher later swaps in a new
                    // adapter over arr_sort.
                    stations.setAdapter(new ArrayAdapter<String>(EditPartnerPreference.this, R.layout.simple_list_item01, h_text));

                    ed.addTextChangedListener(new TextWatcher()
                    {

                        @Override
                        public void onTextChanged(CharSequence text, int start, int before, int count)
                        {
                            // The match is a case-insensitive substring test. The length test
                            // skips labels shorter than the typed text, since those cannot contain
                            // it. An empty search matches every label.
                            textlength = ed.getText().length();

                            arr_sort.clear();

                            String name = ed.getText().toString().toUpperCase();

                            for (int i = 0; i < h_text.size(); i++)
                            {
                                if (textlength <= h_text.get(i).length())
                                {
                                    if (h_text.get(i).toUpperCase().trim().contains(name))
                                    {
                                        // Every match writes its number here, so after typing, htx
                                        // holds the number of the last matching label in array
                                        // order.
                                        htx = h_no.get(i).toString();
                                        arr_sort.add(h_text.get(i));
                                    }
                                }
                            }


                            // A fresh adapter per keystroke makes list positions refer to arr_sort
                            // from now on.
                            stations.setAdapter(new ArrayAdapter<String>(EditPartnerPreference.this, R.layout.simple_list_item01, arr_sort));
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {
                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                        }
                    });


                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {

                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
                        {

                            try
                            {
                                // getCurrentFocus() can be null when no view has focus. The empty
                                // catch lets the selection go on in that case.
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e)
                            {

                            }
                            // The label is read from the adapter instead of h_text, because after
                            // filtering the position indexes arr_sort rather than h_text.
                            String selectedFromList = (String) stations.getItemAtPosition(position);
                            ed.setText(selectedFromList);
                            // Only the label is written here. htx is set by the filter above, or
                            // later from this label by the check in the txtHeightFrom picker.
                            txtHeightTo.setText(selectedFromList);


                            dialog.dismiss();
                        }
                    });
                    txttitle.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });


        // Uses the same list and filter as txtHeightTo, but a pick is compared against
        // txtHeightTo's height before it is accepted.
        txtHeightFrom.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {


                try
                {
                    h_no.clear();
                    h_text.clear();

                    String[] data = getResources().getStringArray(R.array.Height);
                    for (int i = 0; i < data.length; i++)
                    {
                        String words[] = data[i].split("/"); // splitting with '/'
                        String first = words[0]; // no.
                        String last = words[1]; // text

                        h_text.add(last);
                        h_no.add(first);


                    }


                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);

                    dialog.setContentView(R.layout.search_dialogbox);


                    final AppCompatTextView txttitle = (AppCompatTextView) dialog.findViewById(R.id.txt_title);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final EditText ed = (EditText) dialog.findViewById(R.id.editTextSearch);

                    ed.setHint("Please enter height........");

                    txttitle.setText("Select Maximum Height..");

                    stations.setAdapter(new ArrayAdapter<String>(EditPartnerPreference.this, R.layout.simple_list_item01, h_text));

                    ed.addTextChangedListener(new TextWatcher()
                    {

                        @Override
                        public void onTextChanged(CharSequence text, int start, int before, int count)
                        {
                            textlength = ed.getText().length();

                            arr_sort.clear();

                            String name = ed.getText().toString().toUpperCase();

                            for (int i = 0; i < h_text.size(); i++)
                            {
                                if (textlength <= h_text.get(i).length())
                                {
                                    if (h_text.get(i).toUpperCase().trim().contains(name))
                                    {
                                        // Set the same way as htx in the other dialog. A tap below
                                        // replaces this value with the number of the tapped label.
                                        hty = h_no.get(i).toString();
                                        arr_sort.add(h_text.get(i));
                                    }
                                }
                            }


                            stations.setAdapter(new ArrayAdapter<String>(EditPartnerPreference.this, R.layout.simple_list_item01, arr_sort));
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {
                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                        }
                    });


                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {


                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
                        {

                            try
                            {
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e)
                            {

                            }
                            // The position is read through the adapter for the same reason as in
                            // the other height dialog: after filtering it refers to arr_sort.
                            String selectedFromList = (String) stations.getItemAtPosition(position);
                            ed.setText(selectedFromList);


                            // hty is taken from the tapped entry and htx from the height shown in
                            // txtHeightTo. With no minimum height chosen, the check passes.
                            hty = h_no.get(h_text.indexOf(selectedFromList));
                            int minIdx = h_text.indexOf(txtHeightTo.getText().toString().trim());
                            if (minIdx >= 0) htx = h_no.get(minIdx);
                            int htxx = minIdx >= 0 ? Integer.parseInt(htx) : 0;
                            int htyy= Integer.parseInt(hty);

                            // Example: if txtHeightTo's entry has number 12 and the tapped one has
                            // 10, then 10 < 12, so the toast is shown, txtHeightFrom is cleared
                            // and the dialog stays open for another pick. A tapped 12 or more is
                            // written and the dialog closes.
                            if (htyy < htxx)
                            {
                                Toast.makeText(getApplicationContext(), "Please select to height greater than !", Toast.LENGTH_LONG).show();
                                txtHeightFrom.setText("");

                            } else
                            {
                                txtHeightFrom.setText(selectedFromList);
                                dialog.dismiss();
                            }

                        }
                    });
                    txttitle.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });


        // The list is rebuilt unchecked from sp_Education on every opening, so earlier checks are
        // not kept, unlike the marital-status picker. The names also go into h_text; the height
        // dialogs refill h_text before they use it.
        txt_education.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    marital_Edu.clear();
                    h_text.clear();

                    String[] data = getResources().getStringArray(R.array.sp_Education);
                    for (int i = 0; i < data.length; i++)
                    {
                        String words = data[i];
                        h_text.add(words);
                        marital_Edu.add(new Edu_Occupational(words,false));
                    }

                    eduAdapter = new EduAdapter(marital_Edu, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(eduAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_Education));

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            respoEdu = new StringBuffer();
                            for (Edu_Occupational aardweyDog : marital_Edu)
                            {
                                if (aardweyDog.isChecked())
                                {
                                    respoEdu.append("," + aardweyDog.getName());
                                }
                            }

                            String redes = String.valueOf(respoEdu);
                            // With nothing checked the field becomes "Any".
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoEdu.substring(1);

                                txt_education.setText(resul.toString());

                            }
                            else
                                {
                                txt_education.setText("Any");
                            }


                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // Flips the tapped item's flag; the OK button reads the flags later.
                            marital_Edu.get(position).checked ^= true;
                            eduAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // Works like the education picker, built from sp_Occupation: unchecked on every opening,
        // "Any" when nothing is checked, and h_text reused for the names.
        txt_Occuption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Clearing first keeps the list from growing by a full copy of the array on
                    // each opening.
                    marital_Occut.clear();
                    h_text.clear();

                    String[] data = getResources().getStringArray(R.array.sp_Occupation);
                    for (int i = 0; i < data.length; i++)
                    {
                        String words = data[i];
                        h_text.add(words);
                        marital_Occut.add(new Occ_Occupational(words,false));
                    }

                    occupAdapter = new OccuptionAdapter(marital_Occut, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(occupAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_Occupation));

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            respoOccu = new StringBuffer();
                            for (Occ_Occupational aardweyDog : marital_Occut)
                            {
                                if (aardweyDog.isChecked())
                                {
                                    respoOccu.append("," + aardweyDog.getName());
                                }
                            }

                            String redes = String.valueOf(respoOccu);
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoOccu.substring(1);

                                txt_Occuption.setText(resul.toString());

                            }
                            else
                                {
                                txt_Occuption.setText("Any");
                            }

                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            marital_Occut.get(position).checked ^= true;
                            occupAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // Works like the education picker, built from sp_Employed, but it does not touch h_text.
        txt_Employed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    employe_id.clear();

                    String[] data = getResources().getStringArray(R.array.sp_Employed);
                    for (int i = 0; i < data.length; i++)
                    {
                        String words = data[i];

                        employe_id.add(new EmployedIn(words,false));
                    }

                    emploAdapter = new EmployeinAdapter(employe_id, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(emploAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_empin));

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            respoEmp = new StringBuffer();
                            for (EmployedIn aardweyDog : employe_id)
                            {
                                if (aardweyDog.isChecked())
                                {
                                    respoEmp.append("," + aardweyDog.getName());
                                }
                            }

                            String redes = String.valueOf(respoEmp);
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoEmp.substring(1);

                                txt_Employed.setText(resul.toString());

                            }
                            else
                                {
                                txt_Employed.setText("Any");
                            }

                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            employe_id.get(position).checked ^= true;
                            emploAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // Uses country_Livingin as filled by Get_subCitizin. The list is not rebuilt here, so
        // checks persist between openings. The list is empty if that task has not finished or if
        // its request failed.
        txt_CountryLivingin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {

                    countryAdapter = new CountryLivingAdapter(country_Livingin, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(countryAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_CountryLivingin));
                    stations.setSelection(99);

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            respoCountry = new StringBuffer();
                            for (Country_Living_In aardweyDog : country_Livingin)
                            {
                                if (aardweyDog.isChecked())
                                {
                                    respoCountry.append("," + aardweyDog.getName());
                                }
                            }

                            String redes = String.valueOf(respoCountry);
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoCountry.substring(1);

                                txt_CountryLivingin.setText(resul.toString());

                            }
                            else
                                {
                                // With nothing checked the field defaults to "India".
                                txt_CountryLivingin.setText("India");
                            }

                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                            // Closing through the title also sets "India", replacing whatever the
                            // field held before.
                            txt_CountryLivingin.setText("India");
                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            country_Livingin.get(position).checked ^= true;
                            countryAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // Shows the religion names loaded by Get_subcaste. Each item tap also loads the sub-sects
        // for that entry into subsect, which the sub-sect picker displays.
        txtSubCaste.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {

                    // Wraps sub_CasteR directly, so the checks persist between openings until
                    // Get_subcaste runs again.
                    subCasteAdapter = new SubCasteAdapter(sub_CasteR, EditPartnerPreference.this);

                    final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);

                    final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                    final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    stations.setAdapter(subCasteAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_usersubcaste));

                    btnok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            respoSubcaste = new StringBuffer();
                            for (SubCaste aardweyDog : sub_CasteR)
                            {
                                if (aardweyDog.isChecked())
                                {
                                    respoSubcaste.append("," + aardweyDog.getName());
                                }
                            }

                            String redes = String.valueOf(respoSubcaste);
                            if (redes != null && !redes.isEmpty())
                            {
                                String resul = respoSubcaste.substring(1);

                                txtSubCaste.setText(resul.toString());

                            }
                            else
                                {
                                txtSubCaste.setText("Any");
                            }

                            dialog.dismiss();
                        }
                    });

                    txttitle.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();

                        }
                    });
                    stations.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            sub_CasteR.get(position).checked ^= true;
                            subCasteAdapter.notifyDataSetChanged();

                            // arr_rid and sub_CasteR are filled in the same loop, so the position
                            // gives the tapped entry's id. This code runs on every tap, whether
                            // the tap checks or unchecks the entry.
                            castID = arr_rid.get(position);

                            // If the id is "0", subsect becomes a single pre-checked "Any" entry.
                            // Any other id loads its sub-sects; an empty one falls back to "1".
                            if (castID != null && !castID.isEmpty())
                            {
                                if (castID.equals("0"))
                                {

                                    subsect.clear();
                                    subsect.add(new SubSectCaste("Any",true));
                                }
                                else
                                    {
                                    // Get_subSect appends to subsect and does not clear it first;
                                    // names already listed are skipped.
                                    new Get_subSect().execute();
                                }

                            }
                            else
                                {
                                castID = "1";

                                new Get_subSect().execute();
                            }
                        }
                    });

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // When sub-sects are loaded, they are shown with their current checks. Otherwise subsect
        // is replaced by one unchecked "Any" entry and that is shown. Both branches build the same
        // dialog.
        txtSubSect.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v)
            {
                try
                {

                    // subsect is created in onCreate, so in practice only the emptiness test
                    // decides the branch.
                    if(subsect!=null && !subsect.isEmpty())
                    {
                        subsectAdapter = new SubsectAdapter(subsect, EditPartnerPreference.this);

                        final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);

                        final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                        final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                        stations.setAdapter(subsectAdapter);
                        txttitle.setText(getResources().getString(R.string.hint_userSubSect));

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                respoSubsect = new StringBuffer();
                                for (SubSectCaste aardweyDog : subsect) {
                                    if (aardweyDog.isChecked()) {
                                        respoSubsect.append("," + aardweyDog.getName());
                                    }
                                }

                                String redes = String.valueOf(respoSubsect);
                                if (redes != null && !redes.isEmpty()) {
                                    String resul = respoSubsect.substring(1);

                                    // Example: with two sub-sects checked the field gets
                                    // "first,second", in list order.
                                    txtSubSect.setText(resul.toString());

                                } else {
                                    txtSubSect.setText("Any");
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
                        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                subsect.get(position).checked ^= true;
                                subsectAdapter.notifyDataSetChanged();
                            }
                        });

                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    else
                    {
                        // Reached when no sub-caste tap has loaded any sub-sects. The "Any" entry
                        // starts unchecked, so pressing OK without tapping it still writes "Any"
                        // through the empty-buffer fallback.
                        subsect.clear();

                        subsect.add(new SubSectCaste("Any",false));

                        subsectAdapter = new SubsectAdapter(subsect, EditPartnerPreference.this);

                        final Dialog dialog = new Dialog(EditPartnerPreference.this, R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);

                        final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        final ListView stations = (ListView) dialog.findViewById(R.id.listViewstations);
                        final TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                        stations.setAdapter(subsectAdapter);
                        txttitle.setText(getResources().getString(R.string.hint_userSubSect));

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                respoSubsect = new StringBuffer();
                                for (SubSectCaste aardweyDog : subsect) {
                                    if (aardweyDog.isChecked()) {
                                        respoSubsect.append("," + aardweyDog.getName());
                                    }
                                }

                                String redes = String.valueOf(respoSubsect);
                                if (redes != null && !redes.isEmpty()) {
                                    String resul = respoSubsect.substring(1);

                                    txtSubSect.setText(resul.toString());

                                } else {
                                    txtSubSect.setText("Any");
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
                        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                subsect.get(position).checked ^= true;
                                subsectAdapter.notifyDataSetChanged();
                            }
                        });

                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }

                } catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
        });

        // Copies every field into the value strings, adjusts the child label, checks that the four
        // required values are present and then posts.
        button_Partner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                agex = txtMinimum.getText().toString().trim();
                agey = txtMaximum.getText().toString().trim();
                mstatus = txtMarital_Status.getText().toString().trim();
                child = txtchildStus.getText().toString().trim();
                heightx = txtHeightTo.getText().toString().trim();
                heighty = txtHeightFrom.getText().toString().trim();
                // txtSubCaste is sent as religion and txtSubSect as caste, matching how
                // Profile_Viewpatner loads them back.
                religion = txtSubCaste.getText().toString().trim();
                caste = txtSubSect.getText().toString().trim();
                education = txt_education.getText().toString().trim();
                occupation = txt_Occuption.getText().toString().trim();
                employedin = txt_Employed.getText().toString().trim();
                Country = txt_CountryLivingin.getText().toString().trim();
                expectation = txtexpectation.getText().toString().trim();


                // Maps the displayed child labels back to the stored "No" and "Yes", the inverse
                // of the mapping in Profile_Viewpatner. Any other label is sent as shown.
                if (child.equals("Without Issues"))
                {
                    child = "No";
                }
                if (child.equals("With Issue OK"))
                {
                    child = "Yes";
                }


                // Checked in this order, and only the first missing value is reported and focused.
                // Marital status, the lists and the expectation may be empty; they are sent as
                // they are.
                if (agex == null || agex.isEmpty())
                {
                    snackbar = Snackbar.make(v, getString(R.string.hint_Minimum), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    txtMinimum.requestFocus();
                } else if (agey == null || agey.isEmpty())
                {
                    snackbar = Snackbar.make(v, getString(R.string.hint_Maximum), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    txtMaximum.requestFocus();
                }else  if (heightx == null || heightx.isEmpty())
                {
                    snackbar = Snackbar.make(v, getString(R.string.hint_Minimum1), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    txtHeightTo.requestFocus();
                }
                else  if (heighty == null || heighty.isEmpty())
                {
                    snackbar = Snackbar.make(v, getString(R.string.hint_Maximum1), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    txtHeightFrom.requestFocus();
                }
                 else
                    {
                    // htx and hty are sent as they stand. They are not derived again from the
                    // height fields at this point.
                    new CreateUpdateFamilyDetails().execute();
                }
            }
        });
    }

    /**
     * Returns one SampleModel per age from 18 to 70 inclusive, 53 entries in all, whose titles are
     * the age as text. The maximum picker parses these titles back to int.
     */
    private ArrayList<SampleModel> createAge()
    {
        ArrayList<SampleModel> employees = new ArrayList<>();
        ArrayList<String> arrmobiLendOffer = new ArrayList<String>();
        for (int i = 18; i <= 70; i++)
        {
            arrmobiLendOffer.add(String.valueOf(i));
        }

        for (int i = 0; i < arrmobiLendOffer.size(); i++)
        {
            employees.add(new SampleModel(arrmobiLendOffer.get(i)));
        }
        return employees;
    }

    /**
     * Wraps each spchilds entry as a SampleModel, keeping the array's order.
     */
    private ArrayList<SampleModel> createChild()
    {
        ArrayList<SampleModel> employees = new ArrayList<>();
        ArrayList<String> arrmobiLendOffer = new ArrayList<String>();

        String[] data = getResources().getStringArray(R.array.spchilds);
        for (int i = 0; i < data.length; i++)
        {
            String words = data[i];

            arrmobiLendOffer.add(words);
        }

        for (int i = 0; i < arrmobiLendOffer.size(); i++)
        {
            employees.add(new SampleModel(arrmobiLendOffer.get(i)));
        }
        return employees;
    }

    /**
     * One dialog is created lazily and reused by every task. A dismiss by any one task therefore
     * hides it for all tasks still running.
     */
    private void showProgressDialog()
    {
        if (pDialog == null)
        {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Checking isShowing makes a second dismiss, for example from onDestroy after a task has
     * already closed it, do nothing.
     */
    private void dismissProgressDialog()
    {
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Closing the dialog before the activity is destroyed keeps it from staying attached to
        // the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Posts all preference values and reads back a message. A non-empty message is treated as
     * success and leads back to EditPageProfile.
     */
    private class CreateUpdateFamilyDetails extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {


            try
            {

                List<NameValuePair> params = new ArrayList<NameValuePair>();

                // uniqID here is the URL-encoded form that Profile_Viewpatner wrote back into the
                // field.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));

                params.add(new BasicNameValuePair("agex", agex.toString().trim()));
                params.add(new BasicNameValuePair("agey", agey.toString().trim()));
                params.add(new BasicNameValuePair("htx", htx.toString().trim()));
                params.add(new BasicNameValuePair("hty", hty.toString().trim()));
                params.add(new BasicNameValuePair("heightx", heightx.toString().trim()));
                params.add(new BasicNameValuePair("heighty", heighty.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                params.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                params.add(new BasicNameValuePair("religion", religion.toString().trim()));
                params.add(new BasicNameValuePair("caste", caste.toString().trim()));
                params.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                params.add(new BasicNameValuePair("foodPref", foodPref.toString().trim()));
                params.add(new BasicNameValuePair("education", education.toString().trim()));
                params.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                params.add(new BasicNameValuePair("Country", Country.toString().trim()));
                params.add(new BasicNameValuePair("state1", state1.toString().trim()));
                params.add(new BasicNameValuePair("Rstatus", Rstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("horo", horo.toString().trim()));
                params.add(new BasicNameValuePair("occupation", occupation.toString().trim()));
                params.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                params.add(new BasicNameValuePair("minincome", minincome.toString().trim()));
                params.add(new BasicNameValuePair("maxincome", maxincome.toString().trim()));
                params.add(new BasicNameValuePair("expectation", expectation.toString().trim()));


                // Sends the list as a POST through JSONParser. The reply is read as a JSON object
                // with an optional message key.
                JSONObject json1 = jsonParserc.makeHttpRequest("https://www.partnerapp.example/json/pages/partner.php", "POST", params);


                Log.d("Create Response", json1.toString());
                // A message key that is present but null gives an empty message. When the key is
                // missing, message keeps whatever value it held before.
                if (json1 != null)
                {
                    if (json1.has("message"))
                    {
                        if (!json1.isNull("message"))
                        {
                            message = json1.getString("message");
                        } else
                            message = "";
                    }
                } else
                {
                    Log.e(ContentValues.TAG, "server. busy");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the lint suppression. Once the activity is gone no
            // dialog is shown; onDestroy has already closed the progress dialog.
            if (EditPartnerPreference.this.isDestroyed())
            {
                return;
            }
            dismissProgressDialog();

            // With an empty message only the progress dialog closes, and the member stays on this
            // screen with the entered values.
            if (message != null && !message.isEmpty())
            {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditPartnerPreference.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView txt_messages = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messages.setText("Partner Preference Details Update Successfully ");

                CardView btn_Ok = (CardView) dialog.findViewById(R.id.declineButton);
                btn_Ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();

                        // Opens EditPageProfile and finishes this activity, so pressing back does
                        // not return to the edited form.
                        Intent again = new Intent(getApplicationContext(), EditPageProfile.class);
                        startActivity(again);
                        finish();
                    }
                });

                dialog.show();
            }
        }

    }

    /**
     * Fetches the saved preferences for uniqID and parses them into the value fields. If a
     * PartnerID was found it copies them into the views. It always starts the sub-caste load
     * afterwards.
     */
    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog shown here is not dismissed by this task. It stays up until
            // Get_subCitizin, the last task in the chain, closes it.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {


            try
            {

                HttpHandler sh = new HttpHandler();
                // The encoded id is written back into uniqID, and CreateUpdateFamilyDetails later
                // sends that same value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = sh.makeServiceCall("https://www.partnerapp.example/json/pages/partnerdetails.php?uniqID=" + uniqID);

                Log.d("Create Response", url.toString());

                JSONObject jsonObj = new JSONObject(url);
                JSONArray rData = jsonObj.getJSONArray("PartnerDetails");

                // Each record overwrites the same fields, so with several records the last one
                // wins. For every key, an absent or null value gives an empty string.
                for (int i = 0; i < rData.length(); i++)
                {
                    JSONObject c = rData.getJSONObject(i);

                    if (c.has("PartnerID"))
                    {
                        if (!c.isNull("PartnerID"))
                        {
                            PartnerID = c.getString("PartnerID");
                        } else
                            PartnerID = "";
                    } else
                        PartnerID = "";


                    if (c.has("agex"))
                    {
                        if (!c.isNull("agex"))
                        {
                            agex = c.getString("agex");
                        } else
                            agex = "";
                    } else
                        agex = "";


                    if (c.has("agey"))
                    {
                        if (!c.isNull("agey"))
                        {
                            agey = c.getString("agey");
                        } else
                            agey = "";
                    } else
                        agey = "";


                    if (c.has("htx"))
                    {
                        if (!c.isNull("htx"))
                        {
                            htx = c.getString("htx");
                        } else
                            htx = "";
                    } else
                        htx = "";


                    if (c.has("hty"))
                    {
                        if (!c.isNull("hty"))
                        {
                            hty = c.getString("hty");
                        } else
                            hty = "";
                    } else
                        hty = "";

                    if (c.has("heightx"))
                    {
                        if (!c.isNull("heightx"))
                        {
                            heightx = c.getString("heightx");
                        } else
                            heightx = "";
                    } else
                        heightx = "";

                    if (c.has("heighty"))
                    {
                        if (!c.isNull("heighty"))
                        {
                            heighty = c.getString("heighty");
                        } else
                            heighty = "";
                    } else
                        heighty = "";

                    if (c.has("mstatus"))
                    {
                        if (!c.isNull("mstatus"))
                        {
                            mstatus = c.getString("mstatus");
                        } else
                            mstatus = "";
                    } else
                        mstatus = "";

                    if (c.has("child"))
                    {
                        if (!c.isNull("child"))
                        {
                            child = c.getString("child");
                        } else
                            child = "";
                    } else
                        child = "";


                    if (c.has("religion"))
                    {
                        if (!c.isNull("religion"))
                        {
                            religion = c.getString("religion");
                        } else
                            religion = "";
                    } else
                        religion = "";


                    if (c.has("caste"))
                    {
                        if (!c.isNull("caste"))
                        {
                            caste = c.getString("caste");
                        } else
                            caste = "";
                    } else
                        caste = "";


                    if (c.has("education"))
                    {
                        if (!c.isNull("education"))
                        {
                            education = c.getString("education");
                        } else
                            education = "";
                    } else
                        education = "";

                    if (c.has("occupation"))
                    {
                        if (!c.isNull("occupation"))
                        {
                            occupation = c.getString("occupation");
                        } else
                            occupation = "";
                    } else
                        occupation = "";


                    if (c.has("employedin"))
                    {
                        if (!c.isNull("employedin"))
                        {
                            employedin = c.getString("employedin");
                        } else
                            employedin = "";
                    } else
                        employedin = "";


                    if (c.has("Country"))
                    {
                        if (!c.isNull("Country"))
                        {
                            Country = c.getString("Country");
                        } else
                            Country = "";
                    } else
                        Country = "";


                    if (c.has("expectation"))
                    {
                        if (!c.isNull("expectation"))
                        {
                            expectation = c.getString("expectation");
                        } else
                            expectation = "";
                    } else
                        expectation = "";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Started before the fields are filled and regardless of PartnerID, so the lists load
            // even for a member with no saved preferences and even after a failed request.
            new Get_subcaste().execute();

            // With no PartnerID the views keep their layout defaults. htx and hty keep whatever
            // was parsed, since the save button does not read them from the views.
            if (PartnerID != null && !PartnerID.isEmpty())
            {

                txtMinimum.setText(agex);
                txtMaximum.setText(agey);
                txtMarital_Status.setText(mstatus);


                // Same rule as the marital-status picker: only the exact value "Unmarried" hides
                // lin012.
                if(mstatus.equals("Unmarried"))
                {
                    lin012.setVisibility(View.GONE);
                }
                else
                {
                    lin012.setVisibility(View.VISIBLE);


                }
                // Stored "No" and "Yes" are turned into the labels used by the child picker. Any
                // other stored value is shown unchanged.
                if (child.equals("No"))
                {
                    child = "Without Issues";
                    txtchildStus.setText(child);
                } else if (child.equals("Yes"))
                {
                    child = "With Issue OK";
                    txtchildStus.setText(child);
                } else
                {
                    txtchildStus.setText(child);
                }



                // heightx goes to txtHeightTo and heighty to txtHeightFrom, the same pairing the
                // save button reads.
                txtHeightTo.setText(heightx);
                txtHeightFrom.setText(heighty);
                txtSubCaste.setText(religion);
                txtSubSect.setText(caste);
                txt_education.setText(education);
                txt_Occuption.setText(occupation);
                txt_Employed.setText(employedin);
                txt_CountryLivingin.setText(Country);
                txtexpectation.setText(expectation);
            }
        }

    }

    /**
     * Loads the religion list into arr_rid, arr_religion and sub_CasteR, clearing all three first
     * so their indices stay aligned, and then starts Get_subCitizin. It shows no progress of its
     * own and relies on the dialog that Profile_Viewpatner left up.
     */
    private class Get_subcaste extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                arr_rid.clear();
                arr_religion.clear();
                sub_CasteR.clear();

                HttpHandler sh = new HttpHandler();
                String url = sh.makeServiceCall("https://www.partnerapp.example/json/pages/subcaste.php");
                Log.d("Create Response", url.toString());

                JSONObject jsonObj = new JSONObject(url);
                JSONArray rData = jsonObj.getJSONArray("religion");

                for (int i = 0; i < rData.length(); i++) {
                    JSONObject c = rData.getJSONObject(i);


                    // An absent or null key gives an empty string, but an entry is still added to
                    // all three lists, so their indices stay aligned.
                    String s_rid = c.has("Rid") && !c.isNull("Rid") ? c.getString("Rid") : "";
                    String s_religion = c.has("Religion") && !c.isNull("Religion") ? c.getString("Religion") : "";


                    arr_rid.add(s_rid);
                    arr_religion.add(s_religion);
                    sub_CasteR.add(new SubCaste(s_religion,false));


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

            // Runs whether or not this request succeeded, so the chain always reaches
            // Get_subCitizin and its dialog dismissal.
            new Get_subCitizin().execute();
        }

    }

    /**
     * Fetches the sub-sects for castID and adds only names not yet listed to subsect. arr_CasteId
     * and arr_Caste are cleared first, so they hold only the latest reply.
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

                arr_CasteId.clear();
                arr_Caste.clear();

                HttpHandler sh = new HttpHandler();
                // castID is read when the task runs, so it is the id of the most recent tap.
                String url = sh.makeServiceCall("https://www.partnerapp.example/json/pages/subsect.php?id=" + castID);
                Log.d("Create Response", url.toString());

                JSONObject jsonObj = new JSONObject(url);
                JSONArray rData = jsonObj.getJSONArray("Caste");

                for (int i = 0; i < rData.length(); i++) {
                    JSONObject c = rData.getJSONObject(i);


                    String s_CasteId = c.has("CasteId") && !c.isNull("CasteId") ? c.getString("CasteId") : "";
                    String s_Caste = c.has("Caste") && !c.isNull("Caste") ? c.getString("Caste") : "";


                    arr_CasteId.add(s_CasteId);
                    arr_Caste.add(s_Caste);

                    // Skips names already listed by an earlier tap.
                    boolean listed = false;
                    for (SubSectCaste s : subsect) {
                        // The loop runs over the whole list, and |= keeps listed true once any
                        // name has matched.
                        listed |= s.getName().equals(s_Caste);
                    }
                    if (!listed) {
                        subsect.add(new SubSectCaste(s_Caste,false));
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

            // After the activity is gone, onDestroy has already closed the dialog, so nothing is
            // left to do.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }

    }


    /**
     * Last task of the load chain. It fills the country list for the country picker and then
     * closes the progress dialog shown by Profile_Viewpatner.
     */
    private class Get_subCitizin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                arr_cid.clear();
                arr_countryname.clear();
                // All three lists are cleared together, so a repeated run replaces the list
                // instead of appending to it.
                country_Livingin.clear();

                HttpHandler sh = new HttpHandler();
                String url = sh.makeServiceCall("https://www.partnerapp.example/json/pages/country.php");
                Log.d("Create Response", url.toString());

                JSONObject jsonObj = new JSONObject(url);
                JSONArray rData = jsonObj.getJSONArray("Country");

                for (int i = 0; i < rData.length(); i++) {
                    JSONObject c = rData.getJSONObject(i);

                    // JSONObject.isNull is true for an absent key as well as for a JSON null, so
                    // either case gives an empty name without a has() check.
                    String s_cid = !c.isNull("cid") ? c.getString("cid") : "";
                    String s_countryname = !c.isNull("countryname") ? c.getString("countryname") : "";


                    arr_cid.add(s_cid);
                    arr_countryname.add(s_countryname);

                    country_Livingin.add(new Country_Living_In(s_countryname,false));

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
            // Closes the dialog opened at the start of the load chain. Because the dialog is
            // shared, this also hides it for a Get_subSect task that may still be running.
            dismissProgressDialog();
        }

    }
}
