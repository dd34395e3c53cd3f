/*
 * Shows a quick partner-search form, fills it in from the signed-in user's profile, and opens a
 * results screen with the chosen filters. When the view is created, the stored login id is read
 * from shared preferences. If one exists, Profile_View fetches the profile JSON off the main
 * thread and copies its fields into this fragment. Back on the main thread it sets the opposite
 * gender and seeds the age range and the ages offered in the pickers. Click listeners open pickers
 * for age and height and a checklist for marital status, and they write into the form and into
 * search fields that the listeners share. The search button sends every search field as Intent
 * extras.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.MaritalStatusAdapter;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.MaritalStatus;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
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
 * Holds three groups of state: the form views, the search parameters that are sent on, and the
 * profile fields. Profile_View writes the profile fields in doInBackground and reads them in
 * onPostExecute, which AsyncTask runs in that order. Everything else is read and written on the
 * main thread by the listeners.
 */
public class QuickSearchFragment2 extends Fragment {
    private Context context;
    private ProgressDialog pDialog;
    JSONParser jsonParserc = new JSONParser();
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private EditText txtgender;
    private EditText txtMinimum;
    private EditText txtMaximum;
    private EditText txtHeightTo;
    private EditText txtHeightFrom;
    private EditText txtMarital_Status;
    private EditText txtkeyword;

    private CheckBox chkIos;
    private TextView button_Search;
    /**
     * Set only by the maximum-age picker, which uses them to compare the chosen bounds before it
     * writes the maximum field.
     */
    private int miniAge;
    private int maxAge;
    /**
     * Search parameters sent to SearchResultActivity as extras, each under a key equal to its
     * field name. The height defaults use the same 1-based numbering the height pickers write.
     * uSphoto is recomputed from the checkbox on each search. Fields this form never sets travel
     * as empty strings.
     */
    private String uSsex = "", uSmstatus = "", uSchild = "", uSagefrom = "", uSageto = "", uSheightfr = "13", uSheightto = "25", uSspecialcase = "", uSreligion = "", uScaste = "", uSqualification = "",
            uSoccupation = "", uSCountry = "", uSstar = "", uSemployedin = "", uSgotra = "", uSphoto = "Yes", uSparameater = "", uSkeyword = "", uSpage = "1";
    private int textlength = 0;
    private Snackbar snackbar;
    /**
     * 1-based positions of the most recent To and From height picks, compared with each other to
     * accept or reject a pick; both start at 0.
     */
    int formheight, toheight;
    private ArrayList<String> arr_sort = new ArrayList<String>();
    /**
     * Ages offered by both age pickers. Only onPostExecute fills this list, so before the profile
     * arrives the pickers open with no items.
     */
    ArrayList<String> itemAge = new ArrayList<String>();
    /**
     * Parallel lists rebuilt by createHeight; index i of each comes from the same entry of the
     * Height array.
     */
    private ArrayList<String> h_no = new ArrayList<>();
    private ArrayList<String> h_text = new ArrayList<>();
    StringBuffer respoMstatus;
    /**
     * The marital-status options and their ticked state. The same list backs the dialog each time
     * it opens, so earlier ticks are still there when it is reopened.
     */
    ArrayList<MaritalStatus> marital_Status;
    MaritalStatusAdapter maritalAdapter = null;

    /**
     * Profile values taken from the Details array in Profile_View. A missing key or a JSON null
     * becomes an empty string, except mtongue, which falls back to Hindi. uniqID also holds the
     * stored login id until the response overwrites it.
     */
    private String uniqID;
    private String name;
    private String age;
    private String sex;
    private String sub_Caste;
    private String mtongue;
    private String sub_Sect;
    private String membertype;
    private String dop;
    private String gotra = "";
    private String castID;
    private String userdataID;
    private String dob;
    private String lastlogin;
    private String photo;
    private String photo1;
    private String photo2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; all wiring waits for onViewCreated, when the view hierarchy
        // exists for findViewById.
        View view = inflater.inflate(R.layout.quicksearchfragment2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every lookup and listener is set up from here, once per view creation.
        loadListView(view);
    }

    /**
     * Starts the profile load and then wires every form listener. The AsyncTask starts before the
     * views are looked up, but its onPostExecute runs on the main thread only after this method
     * returns, so the view fields are assigned by then. An exception anywhere here is printed, and
     * any listeners not yet set stay unset.
     */
    private void loadListView(View view) {
        try {
            // Private preferences file written at login; uniq_ID comes back null when no login has
            // been stored.
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            if (uniqID != null && !uniqID.isEmpty()) {
                new Profile_View().execute();
            } else {
                // With no stored id the fragment asks to leave. Popping the back stack is
                // asynchronous, so the lookups and listeners below are still set on this view.
                getActivity().getSupportFragmentManager().popBackStack();
            }
            txtgender = (EditText) view.findViewById(R.id.txtgender);
            txtMinimum = (EditText) view.findViewById(R.id.txtMinimum);
            txtMaximum = (EditText) view.findViewById(R.id.txtMaximum);
            txtHeightTo = (EditText) view.findViewById(R.id.txtHeightTo);
            txtHeightFrom = (EditText) view.findViewById(R.id.txtHeightFrom);
            txtMarital_Status = (EditText) view.findViewById(R.id.txtMarital_Status);
            txtkeyword = (EditText) view.findViewById(R.id.txtkeyword);
            chkIos = (CheckBox) view.findViewById(R.id.chkIos);
            button_Search = (TextView) view.findViewById(R.id.button_Search);
            // Created here so the options can be added further down, before the marital-status
            // dialog can first open.
            marital_Status = new ArrayList<>();


            txtMinimum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // createAge is called on each click, so the picker shows whatever itemAge
                    // holds at that moment; the chosen title is copied into the field as is.
                    SimpleSearchDialogCompat dialogCompat = new SimpleSearchDialogCompat<>(getActivity(), getResources().getString(R.string.hint_Minimum),
                            "Please enter ..", null, createAge(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel item,
                                                       int position) {
                                    txtMinimum.setText(item.getTitle());
                                    dialog.dismiss();
                                }
                            });
                    dialogCompat.show();
                    dialogCompat.getSearchBox().setTypeface(Typeface.SERIF);

                }
            });
            txtMaximum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleSearchDialogCompat dialogCompat = new SimpleSearchDialogCompat<>(getActivity(), getResources().getString(R.string.hint_Maximum),
                            "Please enter ..", null, createAge(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel item,
                                                       int position) {
                                    // Expects the minimum field to hold a whole number, as written
                                    // by the minimum picker or by onPostExecute.
                                    miniAge = Integer.parseInt(txtMinimum.getText().toString().trim());
                                    maxAge = Integer.parseInt(item.getTitle());
                                    // Keeps the maximum above the minimum. With a minimum of 30,
                                    // picking 25 shows 31 and picking 35 shows 35. Picking 30 also
                                    // gives 31, because equal bounds are rejected too.
                                    if (miniAge >= maxAge) {
                                        miniAge = miniAge + 1;
                                        txtMaximum.setText(String.valueOf(miniAge));
                                    } else {
                                        txtMaximum.setText(item.getTitle());
                                    }

                                    dialog.dismiss();
                                }
                            });
                    dialogCompat.show();
                    dialogCompat.getSearchBox().setTypeface(Typeface.SERIF);

                }
            });

            txtHeightTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleSearchDialogCompat dialogCompat = new SimpleSearchDialogCompat<>(getActivity(), "Select Height.",
                            "Please enter ..", null, createHeight(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel item,
                                                       int position) {
                                    // Treats the position the dialog reports as 0-based, so the
                                    // first height becomes 1. It is compared with uSheightto,
                                    // which the From picker writes. With uSheightto at 25, picking
                                    // position 26 gives 27, which is above 25 and brings up the
                                    // warning sheet. Picking position 20 gives 21, which is
                                    // accepted.
                                    toheight = position + 1;
                                    formheight = Integer.parseInt(uSheightto);
                                    if (formheight < toheight) {
                                        // The rejection is shown in a cancelable bottom sheet
                                        // whose decline card only closes the sheet; nothing is
                                        // stored.
                                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                                        mBottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                                        mBottomSheetDialog.setCancelable(true);
                                        TextView txt_messges = (TextView) mBottomSheetDialog.findViewById(R.id.txt_messges);
                                        txt_messges.setText("Wrong Selection : To or Selection From To should not be possible. ! ");
                                        CardView btnDecline = (CardView) mBottomSheetDialog.findViewById(R.id.declineButton);
                                        btnDecline.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                mBottomSheetDialog.dismiss();
                                            }

                                        });
                                        mBottomSheetDialog.show();
                                    } else {
                                        txtHeightTo.setText(item.getTitle());
                                        uSheightfr = String.valueOf(toheight);
                                        dialog.dismiss();
                                    }
                                    // Runs in both branches, so after a rejection only the warning
                                    // sheet remains, and the user must tap the field again to pick
                                    // another height.
                                    dialog.dismiss();
                                }
                            });
                    dialogCompat.show();
                    dialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });
            txtHeightFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleSearchDialogCompat dialogCompat = new SimpleSearchDialogCompat<>(getActivity(), "Select Height.",
                            "Please enter ..", null, createHeight(),
                            new SearchResultListener<SampleModel>() {
                                @Override
                                public void onSelected(BaseSearchDialogCompat dialog, SampleModel item,
                                                       int position) {
                                    // Compared with toheight, the latest To pick, even one that
                                    // was rejected; it is 0 before any To pick, so the first From
                                    // pick is always accepted. With toheight at 20, position 14
                                    // gives 15 and is rejected, while position 24 gives 25 and is
                                    // accepted. After a rejection the search dialog stays open.
                                    formheight = position + 1;
                                    if (formheight < toheight) {
                                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
                                        mBottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                                        mBottomSheetDialog.setCancelable(true);
                                        TextView txt_messges = (TextView) mBottomSheetDialog.findViewById(R.id.txt_messges);
                                        txt_messges.setText("Wrong Selection : To or Selection From To should not be possible. ! ");
                                        CardView btnDecline = (CardView) mBottomSheetDialog.findViewById(R.id.declineButton);
                                        btnDecline.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                mBottomSheetDialog.dismiss();
                                            }

                                        });
                                        mBottomSheetDialog.show();

                                    } else {
                                        txtHeightFrom.setText(item.getTitle());
                                        uSheightto = String.valueOf(formheight);
                                        dialog.dismiss();
                                    }
                                }
                            });
                    dialogCompat.show();
                    dialogCompat.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            // Option order sets the adapter positions that onItemClick uses as indexes into this
            // list; only Unmarried starts ticked.
            marital_Status.add(new MaritalStatus("Unmarried", true));
            marital_Status.add(new MaritalStatus("Widowed", false));
            marital_Status.add(new MaritalStatus("Divorced", false));
            marital_Status.add(new MaritalStatus("Separated", false));
            marital_Status.add(new MaritalStatus("Any", false));

            txtMarital_Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A new adapter is built on each opening, but it wraps the same list, so
                        // ticks persist between openings.
                        maritalAdapter = new MaritalStatusAdapter(marital_Status, getActivity());
                        final Dialog dialog = new Dialog(getActivity(), R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so only the OK button or a tap on the title closes it.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.activity_popup_window);
                        final TextView txttitle = (TextView) dialog.findViewById(R.id.txttitle);
                        final ListView mListView = (ListView) dialog.findViewById(R.id.listViewstations);
                        TextView btnok = (TextView) dialog.findViewById(R.id.btnok);
                        mListView.setAdapter(maritalAdapter);
                        txttitle.setText(getResources().getString(R.string.hint_mStatus));
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joins the names of the ticked items in list order. Ticking
                                // Unmarried and Divorced builds ",Unmarried,Divorced", and the
                                // field shows "Unmarried,Divorced". With nothing ticked the buffer
                                // stays empty and the field is cleared.
                                respoMstatus = new StringBuffer();
                                ArrayList<MaritalStatus> stList = marital_Status;
                                for (int i = 0; i < stList.size(); i++) {
                                    MaritalStatus singleStation = marital_Status.get(i);
                                    if (singleStation.isChecked()) {
                                        respoMstatus.append("," + singleStation.getName());
                                    }
                                }
                                String datamstatus = String.valueOf(respoMstatus);
                                if (datamstatus != null && !datamstatus.isEmpty()) {
                                    // drop the leading comma
                                    datamstatus = respoMstatus.substring(1);
                                    txtMarital_Status.setText(datamstatus.toString());
                                } else {
                                    txtMarital_Status.setText("");
                                }

                                dialog.dismiss();
                            }
                        });
                        // Closing through the title leaves the field text unchanged, even though
                        // any toggles already changed the shared list.
                        txttitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Toggles the tapped item directly in the shared list;
                                // notifyDataSetChanged redraws the checkboxes to match.
                                MaritalStatus singleStation = marital_Status.get(i);
                                singleStation.checked = !singleStation.checked;
                                maritalAdapter.notifyDataSetChanged();
                            }
                        });
                        // Widens the dialog to full width; this is done after the content is set
                        // and before show.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            button_Search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty string, rather than a "No", is sent when photos are not required.
                    if (chkIos.isChecked()) {
                        uSphoto = "Yes";
                    } else {
                        uSphoto = "";
                    }
                    // Reads the visible text, so the values are whatever the pickers, the
                    // checklist or onPostExecute last wrote. Heights come from the uS fields
                    // rather than from the text boxes.
                    uSsex = txtgender.getText().toString().trim();
                    uSagefrom = txtMinimum.getText().toString().trim();
                    uSageto = txtMaximum.getText().toString().trim();
                    uSmstatus = txtMarital_Status.getText().toString().trim();
                    uSkeyword = txtkeyword.getText().toString().trim();
                    uSparameater = "Keyword";

                    // Every search field is sent, including the untouched empty ones, so the
                    // results screen always finds each key.
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("uSsex", uSsex);
                    intent.putExtra("uSmstatus", uSmstatus);
                    intent.putExtra("uSchild", uSchild);
                    intent.putExtra("uSagefrom", uSagefrom);
                    intent.putExtra("uSageto", uSageto);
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
                    intent.putExtra("uSkeyword", uSkeyword);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps each age string as a picker item; the result is empty until onPostExecute has filled
     * itemAge.
     */
    private ArrayList<SampleModel> createAge() {
        ArrayList<SampleModel> items = new ArrayList<>();
        for (int i = 0; i < itemAge.size(); i++) {
            items.add(new SampleModel(itemAge.get(i)));
        }
        return items;
    }

    /**
     * Clears and rebuilds both lists on every call, so repeated picker openings do not grow them.
     * Each Height entry must contain a slash; parts after the second are ignored. Items keep the
     * array order, and the position+1 numbering in the height pickers relies on that order.
     */
    private ArrayList<SampleModel> createHeight() {
        h_no.clear();
        h_text.clear();

        // each entry is "id/text"
        String[] value = getResources().getStringArray(R.array.Height);
        String[] values;
        for (int i = 0; i < value.length; i++) {
            values = value[i].split("/");
            String hid = values[0];
            String htext = values[1];
            h_text.add(htext);
            h_no.add(hid);
        }
        ArrayList<SampleModel> items = new ArrayList<>();
        for (int i = 0; i < h_text.size(); i++) {
            items.add(new SampleModel(h_text.get(i)));
        }
        return items;
    }

    /**
     * Creates the dialog once and reuses it; it is not cancelable, so the form stays covered until
     * dismissProgressDialog runs.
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

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so callers need no
        // checks.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // onPostExecute returns before dismissing when the activity is gone, so the dialog is
        // closed here instead.
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Loads the user's profile and applies it to the form. noResponse separates "no reply at all",
     * which keeps the session, from "a reply without a usable profile", which logs out.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        private boolean noResponse;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the dialog is up before the
            // request starts.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                {
                    // Creating service handler class instance
                    HttpHandler sh = new HttpHandler();
                    // Encodes the stored id for the query string and stores it back in uniqID; the
                    // loop below then replaces it with the value from the response.
                    uniqID = URLEncoder.encode(uniqID, "utf-8");
                    // Making a request to url and getting response
                    String url = "https://www.app.example/json/pages/profile.php?uniqID=" + uniqID;
                    String jsonString = sh.makeServiceCall(url);
                    if (jsonString == null) {
                        noResponse = true;
                        return null;
                    }
                    // With no response nothing is parsed and the session is kept.
                    Log.d("Create Response", jsonString.toString());
                    // Malformed JSON or a missing Details array throws; the exception is caught
                    // below with noResponse still false.
                    JSONObject jsonObj = new JSONObject(jsonString);
                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("Details");
                    // Each element overwrites every profile field, so the last element's values
                    // win. An empty array leaves userdataID null, which leads to logout in
                    // onPostExecute.
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);
                        // Every field follows this pattern. isNull is checked as well as has, so a
                        // JSON null ends up as an empty string, just like a missing key.
                        if (c.has("userdataID")) {
                            if (!c.isNull("userdataID")) {
                                userdataID = c.getString("userdataID");
                            } else {
                                userdataID = "";
                            }
                        } else {
                            userdataID = "";
                        }
                        if (c.has("uniqID")) {
                            if (!c.isNull("uniqID")) {
                                uniqID = c.getString("uniqID");
                            } else {
                                uniqID = "";
                            }
                        } else {
                            uniqID = "";
                        }
                        if (c.has("name")) {
                            if (!c.isNull("name")) {
                                name = c.getString("name");
                            } else {
                                name = "";
                            }
                        } else {
                            name = "";
                        }
                        if (c.has("age")) {
                            if (!c.isNull("age")) {
                                age = c.getString("age");
                            } else {
                                age = "";
                            }
                        } else {
                            age = "";
                        }
                        if (c.has("sex")) {
                            if (!c.isNull("sex")) {
                                sex = c.getString("sex");
                            } else {
                                sex = "";
                            }
                        } else {
                            sex = "";
                        }
                        // The religion value is stored in sub_Caste, and the caste value further
                        // down is stored in sub_Sect.
                        if (c.has("religion")) {
                            if (!c.isNull("religion")) {
                                sub_Caste = c.getString("religion");
                            } else {
                                sub_Caste = "";
                            }
                        } else {
                            sub_Caste = "";
                        }
                        // Unlike the other fields, a missing or null mother tongue defaults to
                        // Hindi rather than to an empty string.
                        if (c.has("mtongue")) {
                            if (!c.isNull("mtongue")) {
                                mtongue = c.getString("mtongue");
                            } else {
                                mtongue = "Hindi";
                            }
                        } else {
                            mtongue = "Hindi";
                        }
                        if (c.has("caste")) {
                            if (!c.isNull("caste")) {
                                sub_Sect = c.getString("caste");
                            } else {
                                sub_Sect = "";
                            }
                        } else {
                            sub_Sect = "";
                        }

                        if (c.has("photo")) {
                            if (!c.isNull("photo")) {
                                photo = c.getString("photo");
                            } else {
                                photo = "";
                            }
                        } else {
                            photo = "";
                        }
                        if (c.has("photo1")) {
                            if (!c.isNull("photo1")) {
                                photo1 = c.getString("photo1");
                            } else {
                                photo1 = "";
                            }
                        } else {
                            photo1 = "";
                        }

                        if (c.has("photo2")) {
                            if (!c.isNull("photo2")) {
                                photo2 = c.getString("photo2");
                            } else {
                                photo2 = "";
                            }
                        } else {
                            photo2 = "";
                        }
                        if (c.has("dob")) {
                            if (!c.isNull("dob")) {
                                dob = c.getString("dob");
                            } else {
                                dob = "";
                            }
                        } else {
                            dob = "";
                        }

                        if (c.has("lastlogin")) {
                            if (!c.isNull("lastlogin")) {
                                lastlogin = c.getString("lastlogin");
                            } else {
                                lastlogin = "";
                            }
                        } else {
                            lastlogin = "";
                        }
                        if (c.has("membertype")) {
                            if (!c.isNull("membertype")) {
                                membertype = c.getString("membertype");
                            } else {
                                membertype = "";
                            }
                        } else {
                            membertype = "";
                        }
                        if (c.has("dop")) {
                            if (!c.isNull("dop")) {
                                dop = c.getString("dop");
                            } else {
                                dop = "";
                            }
                        } else {
                            dop = "";
                        }


                        if (c.has("gotra")) {
                            if (!c.isNull("gotra")) {
                                gotra = c.getString("gotra");
                            } else {
                                gotra = "";
                            }
                        } else {
                            gotra = "";
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread once doInBackground has returned, whatever the outcome of
            // the request.
            super.onPostExecute(result);

            // getActivity() is null once the fragment is detached, so that case returns first;
            // Activity.isDestroyed needs API 17, hence the lint suppression.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Guards on userdataID for null but checks emptiness on uniqID; after a parsed
            // response both are set to "" at worst, but if parsing threw before the loop
            // userdataID is still null and the session is logged out.
            if (userdataID != null && !uniqID.isEmpty()) {
                // Sets the opposite gender. Any value other than exactly "Male", including an
                // empty one, selects male.
                if (sex.equals("Male")) {
                    txtgender.setText(getResources().getString(R.string.radio_female));
                } else {
                    txtgender.setText(getResources().getString(R.string.radio_male));
                }
                // Offers eight consecutive ages relative to the user. A male user aged 30 gets 23
                // to 30, with minimum 23 and maximum 30. Any other user aged 25 gets 25 to 32.
                // When no age is known, ages 19 to 75 are offered and the fields show 19 and 29.
                if (age != null && !age.isEmpty()) {
                    if (sex.equals("Male")) {
                        int age1 = Integer.parseInt(age);
                        int value = age1 - 7;
                        for (int i = value; i <= age1; i++) {
                            itemAge.add(String.valueOf(i));
                        }
                        txtMinimum.setText(String.valueOf(value));
                        txtMaximum.setText(String.valueOf(age1));
                    } else {
                        int age21 = Integer.parseInt(age);
                        int value1 = age21 + 7;
                        for (int i = age21; i <= value1; i++) {
                            itemAge.add(String.valueOf(i));
                        }
                        txtMinimum.setText(String.valueOf(age21));
                        txtMaximum.setText(String.valueOf(value1));
                    }
                } else {
                    for (int i = 19; i <= 75; i++) {
                        itemAge.add(String.valueOf(i));
                    }
                    txtMinimum.setText("19");
                    txtMaximum.setText("29");

                }

            } else if (!noResponse) {
                try {
                    USERDATALogOut.logout(getActivity(), "Logout Successfully");
                    Intent intentLogOut = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentLogOut);
                    getActivity().finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
