/*
 * Shows the signed-in user's pending sent interests in a list. When the view is created it reads
 * the stored login id from the "LoginDetails" preferences. It pops itself off the back stack if
 * the id is missing; otherwise it starts an AsyncTask that posts the id and a page number to a
 * server. The task parses the "Viewcontactpending" reply into ten parallel string lists, where
 * index i in every list describes the same record. Back on the UI thread it binds those lists to a
 * RecyclerView adapter and shows a record count. A single progress dialog spans the request and is
 * closed either when the task finishes or when the fragment is destroyed.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntRec;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IntSendPendingFragment extends Fragment {
    private Context context;
    private Snackbar snackbar;


    /**
     * txtIntsPending receives the "N  Records Found" count after loading, and txtes is set to the
     * fixed label "Pending".
     */
    TextView txtIntsPending, txtes;
    /**
     * Points at the "LoginDetails" preferences file; loadListView and the background task each
     * reassign it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Progress dialog
    private ProgressDialog pDialog;
    /**
     * Read once in loadListView only to decide whether the loading task is started at all.
     */
    private String uniqID;

    // JSON parser class
    JSONParser jsonParserc = new JSONParser();

    /**
     * Set up in loadListView and filled with an adapter in onPostExecute.
     */
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView recycler_viewResult;

    /**
     * Ten parallel lists, one per record field; each parsed record appends exactly one entry to
     * every list, so they keep equal lengths and the size of intsRe_proid is the record count.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsRe_IRId = new ArrayList<String>();
    private ArrayList<String> intsRe_Cdate1 = new ArrayList<String>();


    /**
     * Sent as the "page" request parameter; nothing in this class changes it, so only the first
     * page is requested.
     */
    private String uSpage = "1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates; view lookups happen in onViewCreated so the inflated hierarchy exists by
        // then.
        View view = inflater.inflate(R.layout.intsendpendingfragment, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadListView(view);

    }


    /**
     * The task is started before the views are looked up. This still works because onPostExecute
     * is posted to the main thread and cannot run until this UI-thread method has returned and the
     * recycler and text fields are assigned.
     */
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();

            uniqID = pref.getString("uniq_ID", null);
            // With no stored id the fragment pops itself and no request is made, though the view
            // setup below still runs.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                new CreateReceivedpending().execute();
            }


            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes = (TextView) view.findViewById(R.id.txtes);
            txtes.setText("Pending");
            // The list's size does not depend on its content, so RecyclerView can skip
            // re-measuring on item changes.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog lazily once and reuses it on later calls; it cannot be cancelled, so it
     * stays up until dismissProgressDialog runs.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so both
        // onPostExecute and onDestroy may call it.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        // Closes the dialog before teardown so it does not remain attached to a window that is
        // going away.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Background Async Task that loads the pending sent interests
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            showProgressDialog();
        }


        @Override
        protected Void doInBackground(Void... args) {
            try {

                // All ten lists are cleared together so a repeated run does not append to older
                // results and the lists stay index-aligned.
                intsRe_proid.clear();
                intsRe_sex.clear();
                intsRe_name.clear();
                intsRe_photo.clear();
                intsRe_age.clear();
                intsRe_caste.clear();
                intsRe_location.clear();
                intsRe_SendSub.clear();
                intsRe_IRId.clear();
                intsRe_Cdate1.clear();

                String Create_url = "https://www.datingportal.example/json/pages/viewintrestpending.php";

                // The id is read again here rather than taken from the uniqID field.
                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Both values are trimmed and sent as form fields "uniqID" and "page".
                params.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // getting JSON Object
                JSONObject json = jsonParserc.makeHttpRequest(Create_url, "POST", params);

                // check log cat for response
                Log.d("Create Response", String.valueOf(json));

                // A null reply means the request produced no JSON; the lists stay empty, and
                // onPostExecute then shows "0  Records Found".
                if (json != null) {
                    // getString yields the raw text of the value whether it is an object or an
                    // array. The tokenizer's first value then tells the two shapes apart, e.g.
                    // {"proid":"12",...} gives a JSONObject, while [{...},{...}] does not.
                    String  contentStr = json.getString("Viewcontactpending");
                    // a single record comes as an object, several as an array
                    JSONTokener contentTok = new JSONTokener(contentStr);
                    Object firstTok = contentTok.nextValue();
                    if (firstTok instanceof JSONObject) {
                        // Single-record case: the text is parsed again as an object and turned
                        // into one list entry.
                        JSONObject intresType = new JSONObject(contentStr);


                        // Each field defaults to an empty string when its key is missing or JSON
                        // null, so every list still gets an entry and the indexes stay aligned.
                        String proid ="";
                        if (intresType.has("proid") && !intresType.isNull("proid")) {
                            proid = intresType.getString("proid");
                        }

                        String sex ="";
                        if (intresType.has("sex") && !intresType.isNull("sex")) {
                            sex = intresType.getString("sex");
                        }
                        String name ="";
                        if (intresType.has("name") && !intresType.isNull("name")) {
                            name = intresType.getString("name");
                        }
                        String photo ="";
                        if (intresType.has("photo") && !intresType.isNull("photo")) {
                            photo = intresType.getString("photo");
                        }
                        String age ="";
                        if (intresType.has("age") && !intresType.isNull("age")) {
                            age = intresType.getString("age");
                        }
                        String caste ="";
                        if (intresType.has("caste") && !intresType.isNull("caste")) {
                            caste = intresType.getString("caste");
                        }
                        String location ="";
                        if (intresType.has("location") && !intresType.isNull("location")) {
                            location = intresType.getString("location");
                        }
                        String SendSub ="";
                        if (intresType.has("SendSub") && !intresType.isNull("SendSub")) {
                            SendSub = intresType.getString("SendSub");
                        }

                        String IRId ="";
                        if (intresType.has("IRId") && !intresType.isNull("IRId")) {
                            IRId = intresType.getString("IRId");
                        }

                        String Cdate1 ="";
                        if (intresType.has("Cdate1") && !intresType.isNull("Cdate1")) {
                            Cdate1 = intresType.getString("Cdate1");
                        }

                        // Appends happen only after all ten fields are read, so an exception while
                        // reading a field adds nothing partial.
                        intsRe_proid.add(proid);
                        intsRe_sex.add(sex);
                        intsRe_name.add(name);
                        intsRe_photo.add(photo);
                        intsRe_age.add(age);
                        intsRe_caste.add(caste);
                        intsRe_location.add(location);
                        intsRe_SendSub.add(SendSub);
                        intsRe_IRId.add(IRId);
                        intsRe_Cdate1.add(Cdate1);
                    }

                    else {
                        // Array case: the value is fetched again as a JSONArray, and each element
                        // becomes one record, in server order.
                        JSONArray categories = json.getJSONArray("Viewcontactpending");

                        for (int index = 0; index < categories.length(); index++) {
                            // getJSONObject throws if an element is not an object; the catch below
                            // then keeps the records already appended and drops the rest.
                            JSONObject intresdetails = categories.getJSONObject(index);

                            // Storing each json item in variable

                            String proid ="";
                            if (intresdetails.has("proid") && !intresdetails.isNull("proid")) {
                                proid = intresdetails.getString("proid");
                            }

                            String sex ="";
                            if (intresdetails.has("sex") && !intresdetails.isNull("sex")) {
                                sex = intresdetails.getString("sex");
                            }
                            String name ="";
                            if (intresdetails.has("name") && !intresdetails.isNull("name")) {
                                name = intresdetails.getString("name");
                            }
                            String photo ="";
                            if (intresdetails.has("photo") && !intresdetails.isNull("photo")) {
                                photo = intresdetails.getString("photo");
                            }
                            String age ="";
                            if (intresdetails.has("age") && !intresdetails.isNull("age")) {
                                age = intresdetails.getString("age");
                            }
                            String caste ="";
                            if (intresdetails.has("caste") && !intresdetails.isNull("caste")) {
                                caste = intresdetails.getString("caste");
                            }
                            String location ="";
                            if (intresdetails.has("location") && !intresdetails.isNull("location")) {
                                location = intresdetails.getString("location");
                            }
                            String SendSub ="";
                            if (intresdetails.has("SendSub") && !intresdetails.isNull("SendSub")) {
                                SendSub = intresdetails.getString("SendSub");
                            }

                            String IRId ="";
                            if (intresdetails.has("IRId") && !intresdetails.isNull("IRId")) {
                                IRId = intresdetails.getString("IRId");
                            }

                            String Cdate1 ="";
                            if (intresdetails.has("Cdate1") && !intresdetails.isNull("Cdate1")) {
                                Cdate1 = intresdetails.getString("Cdate1");
                            }


                            // Same append order as the single-record branch, keeping field i of
                            // record n at index n in every list.
                            intsRe_proid.add(proid);
                            intsRe_sex.add(sex);
                            intsRe_name.add(name);
                            intsRe_photo.add(photo);
                            intsRe_age.add(age);
                            intsRe_caste.add(caste);
                            intsRe_location.add(location);
                            intsRe_SendSub.add(SendSub);
                            intsRe_IRId.add(IRId);
                            intsRe_Cdate1.add(Cdate1);
                        }
                    }
                } else {
                    // A null reply is logged under the "ContentValues" tag with the message
                    // "server. busy".
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Any parse or network exception ends parsing and is printed; onPostExecute still
                // runs with whatever was collected.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // If the hosting activity is gone or destroyed, the views are not touched; the dialog
            // is then left to onDestroy.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            // dismiss the dialog after getting all products
            dismissProgressDialog();

            try {
                // With records present, a new adapter receives all ten lists in the order its
                // constructor takes them. For three parsed records the label reads "3  Records
                // Found".
                if (intsRe_proid != null && !intsRe_proid.isEmpty()){
                    mAdapterviewResult = new SerachResultAdpterIntRec(getActivity(), intsRe_proid,intsRe_sex,intsRe_name,intsRe_photo,intsRe_age,intsRe_caste, intsRe_location, intsRe_SendSub, intsRe_IRId,intsRe_Cdate1);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");
                }else{
                    // An empty result leaves any previous adapter in place and only updates the
                    // count text.
                    txtIntsPending.setText("0  Records Found");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
