/*
 * Builds a quick profile-search form and sends the chosen criteria to SearchResultActivity as
 * intent extras. When the view is created, loadListView reads the stored login ID and starts
 * Profile_View. Its result sets the opposite gender and the age range, then chains Get_subcaste to
 * fill the sub-caste list; if a response arrives without a profile, the user is logged out
 * instead. Tapping a sub-caste row starts Get_subSect, which merges that row's sub-sects into the
 * list the sub-sect picker reads. The pickers and background tasks share the fragment's list
 * fields and one lazily created progress dialog. The search button then reads the field texts and
 * the uS* strings that the height pickers set.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.alrarix.anuragamatrimony.Adpterpackage.MaritalStatusAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.SubCasteAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.SubsectAdapter;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.MaritalStatus;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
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

public class QuickSearchFragment extends Fragment {
    JSONParser jsonParserc = new JSONParser();
    /**
     * Shared by all three tasks. Profile_View shows it and Get_subcaste dismisses it, so one
     * dialog stays up across the profile and sub-caste fetches.
     */
    private ProgressDialog pDialog;
    /**
     * Filled by Profile_View from the last entry of the "Details" array. uniqID is also
     * URL-encoded in place before the request, then overwritten by the response value.
     */
    private String uniqID, userdataID, name, age, sex, sub_Caste, mtongue, sub_Sect, photo, photo1, photo2, dob, dop, membertype, lastlogin;
    /**
     * These values become the extras of the search intent; any left unset go out as "". uSheightfr
     * and uSheightto hold 1-based positions in R.array.Height: the txtHeightTo picker writes
     * uSheightfr and the txtHeightFrom picker writes uSheightto, starting from "13" and "25".
     * uSphoto is replaced from the checkbox on every search.
     */
    private String uSsex = "",
            uSmstatus = "",
            uSchild = "",
            uSagefrom = "",
            uSageto = "",
            uSheightfr = "13",
            uSheightto = "25",
            uSspecialcase = "",
            uSreligion = "",
            uScaste = "",
            uSqualification = "",
            uSoccupation = "",
            uSCountry = "",
            uSstar = "",
            uSemployedin = "",
            uSgotra = "",
            uSphoto = "Yes",
            uSparameater = "",
            uSkeyword = "",
            uSpage = "1";
    private int textlength = 0;
    private EditText txtHeightFrom, txtHeightTo, txtSubSect, txtSubCaste, txtMarital_Status, txtgender;
    private ArrayList<String> arr_sort = new ArrayList<String>();
    /**
     * Age choices for both age pickers, appended to by Profile_View.onPostExecute and never
     * cleared. If the view is created again on the same fragment, another range is added on top,
     * and before the profile loads the pickers show an empty list.
     */
    ArrayList<String> itemAge = new ArrayList<String>();
    private ArrayList<String> h_no = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();
    /**
     * Filled in the same loop as sub_CasteR, so a row position in the sub-caste dialog indexes its
     * id here.
     */
    private ArrayList<String> arr_rid = new ArrayList<String>();
    private ArrayList<String> arr_religion = new ArrayList<String>();
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Last accepted or attempted height positions. Both start at 0, so the first txtHeightFrom
     * pick passes the formheight < toheight check.
     */
    int toheight, formheight;
    /**
     * The same SubCaste objects back every opening of the dialog, so checked flags persist between
     * openings until Get_subcaste clears the list.
     */
    ArrayList<SubCaste> sub_CasteR;
    SubCasteAdapter subCasteAdapter = null;
    /**
     * Merged into by Get_subSect through addSubSect and never cleared, so it grows with each
     * sub-caste row tapped.
     */
    ArrayList<SubSectCaste> subsect;
    SubsectAdapter subsectAdapter = null;
    /**
     * Built once per loadListView with "Unmarried" pre-checked; the text field only shows it after
     * OK is pressed.
     */
    ArrayList<MaritalStatus> marital_Status;
    MaritalStatusAdapter maritalAdapter = null;
    private CheckBox chkIos;
    private TextView button_Search;
    private Snackbar snackbar;
    private EditText txtMinimum, txtMaximum;
    private int miniAge, maxAge;
    /**
     * Read by Get_subSect when it runs, not when it is started, so a later tap before a queued
     * task runs changes the id it fetches.
     */
    private String castID;
    private ArrayList<String> arr_CasteId = new ArrayList<String>();
    private ArrayList<String> arr_Caste = new ArrayList<String>();
    private Context context;
    /**
     * Each picker's OK handler builds a fresh buffer of ",name" pieces for the checked rows.
     */
    StringBuffer respoSubcaste, respoSubsect, respoMstatus, respoCountry, respoOccu, respoEdu, respoEmp;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.quicksearchfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring happens here because findViewById needs the inflated view.
        loadListView(view);
    }

    private void loadListView(View view) {
        try {
            // uniq_ID is the login key written elsewhere; a null or empty value counts as logged
            // out.
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            if (uniqID != null && !uniqID.isEmpty()) {
                new Profile_View().execute();
            } else {
                // The listeners below are still attached to this view even on this path.
                getActivity().getSupportFragmentManager().popBackStack();
            }
            txtgender = (EditText) view.findViewById(R.id.txtgender);
            txtMinimum = (EditText) view.findViewById(R.id.txtMinimum);
            txtMaximum = (EditText) view.findViewById(R.id.txtMaximum);
            txtHeightTo = (EditText) view.findViewById(R.id.txtHeightTo);
            txtHeightFrom = (EditText) view.findViewById(R.id.txtHeightFrom);
            txtSubCaste = (EditText) view.findViewById(R.id.txtSubCaste);
            txtSubSect = (EditText) view.findViewById(R.id.txtSubSect);
            txtMarital_Status = (EditText) view.findViewById(R.id.txtMarital_Status);
            chkIos = (CheckBox) view.findViewById(R.id.chkIos);
            button_Search = (TextView) view.findViewById(R.id.button_Search);
            txtMinimum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // createAge is called on every click, so the picker reflects whatever itemAge
                    // holds at that moment.
                    SimpleSearchDialogCompat simpleSearchDialogCompat = new SimpleSearchDialogCompat(getActivity(),
                            getResources().getString(R.string.hint_Minimum), "Please enter ..",
                            null, createAge(), new SearchResultListener<SampleModel>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog,
                                               SampleModel item, int position) {
                            txtMinimum.setText(item.getTitle());
                            dialog.dismiss();
                        }
                    });
                    simpleSearchDialogCompat.show();
                    simpleSearchDialogCompat.getSearchBox()
                            .setTypeface(Typeface.SERIF);
                }
            });

            txtMaximum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat simpleSearchDialogCompat = new SimpleSearchDialogCompat(getActivity(),
                            getResources().getString(R.string.hint_Maximum), "Please enter ..",
                            null, createAge(), new SearchResultListener<SampleModel>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog,
                                               SampleModel item, int position) {
                            // The max pick is forced above the minimum. For example, with minimum
                            // "30", picking "25" makes the field "31", while picking "35" keeps
                            // "35". The bumped value can lie outside the listed range.
                            miniAge = Integer.parseInt(txtMinimum.getText().toString().trim());
                            maxAge = Integer.parseInt(item.getTitle());
                            if (miniAge >= maxAge) {
                                miniAge = miniAge + 1;
                                txtMaximum.setText(String.valueOf(miniAge));
                            } else {
                                txtMaximum.setText(item.getTitle());
                            }
                            dialog.dismiss();
                        }
                    });
                    simpleSearchDialogCompat.show();
                    simpleSearchDialogCompat.getSearchBox()
                            .setTypeface(Typeface.SERIF);
                }
            });
            txtHeightTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat simpleSearchDialogCompat = new SimpleSearchDialogCompat(getActivity(),
                            "Select Height.", "Please enter ..", null, createHeight(), new SearchResultListener<SampleModel>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog,
                                               SampleModel item, int position) {
                            // The picker's position is 0-based, so +1 gives the 1-based Height
                            // position. For example, the 12th entry gives 12; if uSheightto holds
                            // 10, the pick is rejected, otherwise it is stored in uSheightfr.
                            // toheight is set before the check, so even a rejected pick becomes
                            // the bound txtHeightFrom compares against.
                            toheight = position + 1;
                            // uSheightto holds the last accepted txtHeightFrom position, or "25"
                            // before any pick.
                            formheight = Integer.parseInt(uSheightto);
                            if (formheight < toheight) {
                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                                mBottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                                mBottomSheetDialog.setCancelable(true);
                                TextView dismiss = (TextView) mBottomSheetDialog.findViewById(R.id.txt_messges);
                                dismiss.setText("Wrong Selection : To or Selection From To should not be possible. ! ");

                                CardView decline = (CardView) mBottomSheetDialog.findViewById(R.id.declineButton);
                                decline.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.dismiss();
                                    }
                                });
                                mBottomSheetDialog.show();
                            } else {
                                txtHeightTo.setText(item.getTitle());
                                uSheightfr = String.valueOf(toheight);
                                dialog.dismiss();
                            }
                            // Runs after both branches, so the search dialog closes even when the
                            // bottom sheet reports a rejected pick.
                            dialog.dismiss();
                        }
                    });
                    simpleSearchDialogCompat.show();
                    simpleSearchDialogCompat.getSearchBox()
                            .setTypeface(Typeface.SERIF);
                }
            });

            txtHeightFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSearchDialogCompat simpleSearchDialogCompat = new SimpleSearchDialogCompat(getActivity(),
                            "Select Height.", "Please enter ..", null, createHeight(), new SearchResultListener<SampleModel>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog,
                                               SampleModel item, int position) {
                            // Same 1-based position as in the txtHeightTo picker.
                            formheight = position + 1;
                            // The pick must be at least toheight, the last txtHeightTo pick. On
                            // rejection only the bottom sheet appears; the search dialog stays
                            // open because only the accepted branch dismisses it.
                            if (formheight < toheight) {
                                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                                mBottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                                mBottomSheetDialog.setCancelable(true);
                                TextView dismiss = (TextView) mBottomSheetDialog.findViewById(R.id.txt_messges);
                                dismiss.setText("Wrong Selection : To or Selection From To should not be possible. ! ");

                                CardView decline = (CardView) mBottomSheetDialog.findViewById(R.id.declineButton);
                                decline.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.dismiss();
                                    }
                                });
                                mBottomSheetDialog.show();
                            } else {
                                txtHeightFrom.setText(item.getTitle());
                                // The accepted position becomes the upper bound that txtHeightTo
                                // picks are checked against.
                                uSheightto = String.valueOf(formheight);
                                dialog.dismiss();
                            }
                        }
                    });
                    simpleSearchDialogCompat.show();
                    simpleSearchDialogCompat.getSearchBox()
                            .setTypeface(Typeface.SERIF);
                }
            });
            // Created empty here; Get_subcaste later clears and fills it on a background thread
            // after the profile loads.
            sub_CasteR = new ArrayList<SubCaste>();
            txtSubCaste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A new adapter is made per opening, but it wraps the same list, so
                        // earlier checks show again.
                        subCasteAdapter = new SubCasteAdapter(sub_CasteR, getActivity());
                        final Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the only ways out are OK or tapping the title.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        ListView listViews = (ListView) dialog.findViewById(R.id.listViewstations);
                        TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                        listViews.setAdapter(subCasteAdapter);
                        txttitle.setText(getResources().getString(R.string.hint_usersubcaste));
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked names are joined with a leading comma each. For example,
                                // checking "A" and "C" builds ",A,C", which becomes "A,C" after
                                // substring(1).
                                respoSubcaste = new StringBuffer();
                                for (int i = 0, l = sub_CasteR.size(); i < l; i++) {
                                    SubCaste p = sub_CasteR.get(i);
                                    if (p.isChecked()) {
                                        respoSubcaste.append("," + p.getName());
                                    }
                                }
                                String re = String.valueOf(respoSubcaste);
                                // String.valueOf of the buffer is never null here; it is empty
                                // only when no row is checked, and then the field is cleared.
                                if (re != null && !re.isEmpty()) {
                                    String newre = respoSubcaste.substring(1);
                                    txtSubCaste.setText(newre.toString());
                                } else {
                                    txtSubCaste.setText("");
                                }
                                dialog.dismiss();
                            }
                        });
                        // Closing through the title leaves the field text as it was, but any flags
                        // toggled in this session stay set on the shared objects.
                        txttitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                // The checked flag is toggled directly on the model, and
                                // notifyDataSetChanged redraws the row to match.
                                sub_CasteR.get(pos).checked = !sub_CasteR.get(pos).checked;
                                subCasteAdapter.notifyDataSetChanged();
                                // Index pos is valid for arr_rid because Get_subcaste fills it in
                                // the same loop as sub_CasteR.
                                castID = arr_rid.get(pos);
                                if (castID != null && !castID.isEmpty()) {
                                    // Each tap, whether checking or unchecking, starts a new
                                    // request, and Get_subSect appends to subsect without clearing
                                    // it. Sub-sects of every tapped row therefore stay in the
                                    // sub-sect list.
                                    new Get_subSect().execute();
                                } else {
                                    // An empty id falls back to "1" before fetching.
                                    castID = "1";
                                    new Get_subSect().execute();
                                }
                            }
                        });
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            subsect = new ArrayList<SubSectCaste>();
            txtSubSect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The sub-sect picker opens only after some Get_subSect run has added
                        // entries; otherwise a toast asks for a sub-caste first.
                        if (subsect != null && !subsect.isEmpty()) {
                            subsectAdapter = new SubsectAdapter(subsect, getActivity());
                            final Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.activity_popup_window);
                            TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                            ListView listViews = (ListView) dialog.findViewById(R.id.listViewstations);
                            TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                            listViews.setAdapter(subsectAdapter);
                            txttitle.setText(getResources().getString(R.string.hint_userSubSect));
                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same comma-join as the sub-caste OK handler: ",X,Y" becomes
                                    // "X,Y", and no checked rows clear the field.
                                    respoSubsect = new StringBuffer();
                                    for (int i = 0, l = subsect.size(); i < l; i++) {
                                        SubSectCaste p = subsect.get(i);
                                        if (p.isChecked()) {
                                            respoSubsect.append("," + p.getName());
                                        }
                                    }
                                    String re = String.valueOf(respoSubsect);
                                    if (re != null && !re.isEmpty()) {
                                        String newre = respoSubsect.substring(1);
                                        txtSubSect.setText(newre.toString());
                                    } else {
                                        txtSubSect.setText("");
                                    }
                                    dialog.dismiss();
                                }
                            });
                            txttitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                    // Toggles only the flag; unlike the sub-caste list, no fetch
                                    // follows.
                                    subsect.get(pos).checked = !subsect.get(pos).checked;
                                    subsectAdapter.notifyDataSetChanged();
                                }
                            });
                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                        } else {
                            Toast.makeText(getActivity(), "Plese select Sub caste..!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the try block, so it runs even if the view lookups or listener setup above
        // threw.
        marital_Status = new ArrayList<MaritalStatus>();
        marital_Status.add(new MaritalStatus("Unmarried", true));
        marital_Status.add(new MaritalStatus("Widowed", false));
        marital_Status.add(new MaritalStatus("Divorced", false));
        marital_Status.add(new MaritalStatus("Separated", false));
        marital_Status.add(new MaritalStatus("Any", false));
        txtMarital_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    maritalAdapter = new MaritalStatusAdapter(marital_Status, getActivity());
                    final Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                    ListView listViews = (ListView) dialog.findViewById(R.id.listViewstations);
                    TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                    listViews.setAdapter(maritalAdapter);
                    txttitle.setText(getResources().getString(R.string.hint_mStatus));
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same join pattern as the other pickers, but with an empty selection
                            // the field reads "Any" rather than blank.
                            respoMstatus = new StringBuffer();
                            for (int i = 0, l = marital_Status.size(); i < l; i++) {
                                MaritalStatus p = marital_Status.get(i);
                                if (p.isChecked()) {
                                    respoMstatus.append("," + p.getName());
                                }
                            }
                            String re = String.valueOf(respoMstatus);
                            if (re != null && !re.isEmpty()) {
                                String newre = respoMstatus.substring(1);
                                txtMarital_Status.setText(newre.toString());
                            } else {
                                txtMarital_Status.setText("Any");
                            }
                            dialog.dismiss();
                        }
                    });
                    txttitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            // Rows are independent toggles, so "Any" can be checked together with
                            // specific statuses and all are sent.
                            marital_Status.get(pos).checked = !marital_Status.get(pos).checked;
                            maritalAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        button_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox maps to "Yes" or the empty string for the photo filter.
                if (chkIos.isChecked()) {
                    uSphoto = "Yes";
                } else {
                    uSphoto = "";
                }
                // Field texts are read at click time, so any manual edit of these EditTexts is
                // sent as typed.
                uSsex = txtgender.getText().toString().trim();
                uSagefrom = txtMinimum.getText().toString().trim();
                uSageto = txtMaximum.getText().toString().trim();
                // The sub-caste field feeds uSreligion and the sub-sect field feeds uScaste,
                // matching the "religion" and "caste" keys that Profile_View reads into sub_Caste
                // and sub_Sect.
                uSreligion = txtSubCaste.getText().toString().trim();
                uScaste = txtSubSect.getText().toString().trim();
                uSmstatus = txtMarital_Status.getText().toString().trim();
                uSparameater = "Quick";

                // The height extras come from the pickers or their "13"/"25" defaults; uSchild,
                // uSspecialcase, uSqualification and the other unset criteria go out as empty
                // strings.
                Intent i = new Intent(getActivity(), SearchResultActivity.class);
                i.putExtra("uSsex", uSsex);
                i.putExtra("uSmstatus", uSmstatus);
                i.putExtra("uSchild", uSchild);
                i.putExtra("uSagefrom", uSagefrom);
                i.putExtra("uSageto", uSageto);
                i.putExtra("uSheightfr", uSheightfr);
                i.putExtra("uSheightto", uSheightto);
                i.putExtra("uSspecialcase", uSspecialcase);
                i.putExtra("uSreligion", uSreligion);
                i.putExtra("uScaste", uScaste);
                i.putExtra("uSqualification", uSqualification);
                i.putExtra("uSoccupation", uSoccupation);
                i.putExtra("uSCountry", uSCountry);
                i.putExtra("uSstar", uSstar);
                i.putExtra("uSemployedin", uSemployedin);
                i.putExtra("uSgotra", uSgotra);
                i.putExtra("uSphoto", uSphoto);
                i.putExtra("uSparameater", uSparameater);
                i.putExtra("uSkeyword", uSkeyword);
                startActivity(i);
            }
        });
    }

    /** Adds a sub-sect to the picker list unless it is listed already (from another sub-caste tap). */
    private void addSubSect(String name) {
        // Linear scan with an exact, case-sensitive name match, so names differing only in case or
        // spacing are both kept.
        for (SubSectCaste each : subsect) {
            if (each.getName().equals(name)) {
                return;
            }
        }
        // New entries start unchecked, while entries already present keep their checked state.
        subsect.add(new SubSectCaste(name, false));
    }

    //Show Age
    private ArrayList<SampleModel> createAge() {
        ArrayList<SampleModel> countries = new ArrayList();
        // Copies into fresh SampleModel objects on each call, so a picker never shares items with
        // an earlier one.
        for (int i = 0; i < itemAge.size(); i++) {
            countries.add(new SampleModel(itemAge.get(i)));
        }
        return countries;
    }

    private ArrayList<SampleModel> createHeight() {
        // Cleared first so repeated clicks rebuild the lists rather than doubling them.
        h_no.clear();
        h_text.clear();
        String[] load_height = getResources().getStringArray(R.array.Height);
        for (int i = 0; i < load_height.length; i++) {
            // Each array entry must contain a "/", since index 1 is read. The part before it goes
            // to h_no and the part after it is the label shown.
            String[] isalign_2d_id = load_height[i].split("/");
            String id_no = isalign_2d_id[0];
            String id_value = isalign_2d_id[1];
            h_text.add(id_value);
            h_no.add(id_no);
        }
        ArrayList<SampleModel> countries = new ArrayList<>();
        for (int i = 0; i < h_text.size(); i++) {
            countries.add(new SampleModel(h_text.get(i)));
        }
        return countries;
    }

    private void showProgressDialog() {
        // Created once and reused, so the nested show and dismiss calls of the three tasks all act
        // on the same dialog.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        // Shown again even if it is already visible, which keeps one dialog on screen when tasks
        // overlap.
        pDialog.show();
    }

    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog does not outlive the fragment when a task's onPostExecute
        // returns early or never runs.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Fetches the sub-sects for castID and merges them into subsect. Taps queue these tasks
     * through execute(), which runs them one after another on AsyncTask's serial executor.
     */
    private class Get_subSect extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the shared progress dialog, which this task's onPostExecute dismisses.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // These two lists are cleared per run, so they hold only the latest sub-caste's
                // rows.
                arr_CasteId.clear();
                arr_Caste.clear();
                HttpHandler sh = new HttpHandler();
                String url = "https://www.sample-host.example/json/pages/subsect.php?id=" + castID;
                String jsonStr = sh.makeServiceCall(url);
                // A null response throws here and is caught by the outer catch, leaving subsect
                // unchanged.
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray contacts = jsonObj.getJSONArray("Caste");
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // Missing or JSON-null keys become "", so an entry without "Caste" adds an
                        // empty name once.
                        String CasteId = c.has("CasteId") && !c.isNull("CasteId") ? c.getString("CasteId") : "";
                        String Caste = c.has("Caste") && !c.isNull("Caste") ? c.getString("Caste") : "";
                        arr_CasteId.add(CasteId);
                        arr_Caste.add(Caste);
                        // subsect is never cleared here, unlike arr_CasteId and arr_Caste just
                        // above, so sub-sects of every tapped sub-caste stay in the list, each
                        // once. This call runs on the background thread while the sub-sect
                        // dialog may read the same list on the UI thread.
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
            super.onPostExecute(result);
            // getActivity() is null once the fragment is detached, and isDestroyed needs API 17,
            // which the NewApi suppression covers. Returning early skips the dismissal, leaving it
            // to onDestroy.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }
    }

    /**
     * Loads the full sub-caste list. It has no onPreExecute and depends on Profile_View's progress
     * dialog still showing, which its own onPostExecute then dismisses.
     */
    private class Get_subcaste extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // All three lists are cleared together so arr_rid stays index-aligned with
                // sub_CasteR.
                arr_rid.clear();
                arr_religion.clear();
                sub_CasteR.clear();
                HttpHandler sh = new HttpHandler();
                String url = "https://www.sample-host.example/json/pages/subcaste.php";
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray contacts = jsonObj.getJSONArray("religion");
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        String Rid = c.has("Rid") && !c.isNull("Rid") ? c.getString("Rid") : "";
                        String Religion = c.has("Religion") && !c.isNull("Religion") ? c.getString("Religion") : "";
                        arr_rid.add(Rid);
                        arr_religion.add(Religion);
                        // Every sub-caste starts unchecked, so checks made before this reload are
                        // lost.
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
            // Same detached or destroyed guard as Get_subSect.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
        }
    }

    /**
     * Loads the user's own profile by uniqID. It decides between filling the form, just hiding the
     * progress dialog, or logging out.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when makeServiceCall returns null, which tells onPostExecute to skip the logout
         * path.
         */
        private boolean noResponse;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Encoded as UTF-8 so the ID is safe as a query value; the field itself now holds
                // the encoded form.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.sample-host.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                if (jsonStr == null) {
                    noResponse = true;
                    return null;
                }
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray contacts = jsonObj.getJSONArray("Details");
                    // Each entry overwrites the same fields, so the last entry wins. With an empty
                    // array, userdataID keeps its earlier value, null on a first run.
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        userdataID = c.has("userdataID") ? !c.isNull("userdataID") ? c.getString("userdataID") : "" : "";
                        uniqID = c.has("uniqID") ? !c.isNull("uniqID") ? c.getString("uniqID") : "" : "";
                        name = c.has("name") ? !c.isNull("name") ? c.getString("name") : "" : "";
                        age = c.has("age") ? !c.isNull("age") ? c.getString("age") : "" : "";
                        sex = c.has("sex") ? !c.isNull("sex") ? c.getString("sex") : "" : "";
                        sub_Caste = c.has("religion") ? !c.isNull("religion") ? c.getString("religion") : "" : "";
                        // Unlike the other fields, a missing or null mtongue defaults to "Hindi"
                        // instead of "".
                        mtongue = c.has("mtongue") ? !c.isNull("mtongue") ? c.getString("mtongue") : "Hindi" : "Hindi";
                        sub_Sect = c.has("caste") ? !c.isNull("caste") ? c.getString("caste") : "" : "";
                        photo = c.has("photo") ? !c.isNull("photo") ? c.getString("photo") : "" : "";
                        photo1 = c.has("photo1") ? !c.isNull("photo1") ? c.getString("photo1") : "" : "";
                        photo2 = c.has("photo2") ? !c.isNull("photo2") ? c.getString("photo2") : "" : "";
                        dob = c.has("dob") ? !c.isNull("dob") ? c.getString("dob") : "" : "";
                        lastlogin = c.has("lastlogin") ? !c.isNull("lastlogin") ? c.getString("lastlogin") : "" : "";
                        membertype = c.has("membertype") ? !c.isNull("membertype") ? c.getString("membertype") : "" : "";
                        dop = c.has("dop") ? !c.isNull("dop") ? c.getString("dop") : "" : "";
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
            // userdataID is non-null only if at least one Details entry was read. uniqID, replaced
            // by the response's value, must also be non-empty.
            if (userdataID != null && !uniqID.isEmpty()) {
                // Started before the UI updates; its onPostExecute dismisses the progress dialog
                // that Profile_View left showing.
                new Get_subcaste().execute();
                // The form searches the opposite gender: "Male" shows the female label, and any
                // other value, including "", shows the male label.
                if(sex.equals("Male")) {
                    txtgender.setText(getResources().getString(R.string.radio_female));
                }else{
                    txtgender.setText(getResources().getString(R.string.radio_male));
                }

                if (age != null && !age.isEmpty()) {
                    // An age of "0" or a missing age offers 19 to 75, with 19 and 29 prefilled.
                    if (age.equals("0")) {
                        for (int i = 19; i <= 75; i++) {
                            itemAge.add(String.valueOf(i));
                        }
                        txtMinimum.setText("19");
                        txtMaximum.setText("29");
                    } else {
                        if (sex.equals("Male")) {
                            // For male users the range runs seven years down to their own age. For
                            // example, age 30 gives choices 23 to 30, prefilled as 23 and 30.
                            int age_ = Integer.parseInt(age);
                            int minimum_ = age_ - 7;
                            for (int i = minimum_; i <= age_; i++) {
                                itemAge.add(String.valueOf(i));
                            }
                            txtMinimum.setText(String.valueOf(minimum_));
                            txtMaximum.setText(String.valueOf(age_));
                        } else {
                            // For other users the range runs from their age up seven years. For
                            // example, age 26 gives 26 to 33, prefilled as 26 and 33.
                            int age_ = Integer.parseInt(age);
                            int minimum_ = age_ + 7;
                            for (int i = age_; i <= minimum_; i++) {
                                itemAge.add(String.valueOf(i));
                            }
                            txtMinimum.setText(String.valueOf(age_));
                            txtMaximum.setText(String.valueOf(minimum_));
                        }
                    }
                } else {
                    for (int i = 19; i <= 75; i++) {
                        itemAge.add(String.valueOf(i));
                    }
                    txtMinimum.setText("19");
                    txtMaximum.setText("29");
                }
            } else if (noResponse) {
                dismissProgressDialog();
            } else {
                try {
                    // A response came but held no profile, so the stored login is cleared, the
                    // login screen is started, and finishAffinity closes this task's activities.
                    USERDATALogOut.logout(getActivity(), "Logout Successfully");
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                    getActivity().finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
