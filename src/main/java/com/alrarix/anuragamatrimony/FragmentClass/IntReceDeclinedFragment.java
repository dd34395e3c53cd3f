/*
 * Shows the list of declined received interests for the logged-in member. Once the view exists, it
 * reads a stored login id and starts a background task that posts the id and a page number to a
 * server endpoint. The task parses the "Reccontactview" reply into ten parallel string lists held
 * as fields, then gives them to a RecyclerView adapter and prints a record count. If no id is
 * stored, the fragment pops itself off the back stack instead of fetching. A blocking progress
 * dialog covers the fetch and is dismissed when the result arrives or the fragment is destroyed.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterintrecDeclined;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IntReceDeclinedFragment extends Fragment{
    JSONParser jsonParserc = new JSONParser();
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    /**
     * Ten parallel lists that together form the record table: index i in every list describes the
     * same profile, so each parse step appends to all ten at once and the adapter reads them by
     * the same position.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<>();
    private ArrayList<String> intsRe_sex = new ArrayList<>();
    private ArrayList<String> intsRe_name = new ArrayList<>();
    private ArrayList<String> intsRe_photo = new ArrayList<>();
    private ArrayList<String> intsRe_age = new ArrayList<>();
    private ArrayList<String> intsRe_caste = new ArrayList<>();
    private ArrayList<String> intsRe_location = new ArrayList<>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<>();
    private ArrayList<String> intsRe_IRId = new ArrayList<>();
    private ArrayList<String> intsRe_Cdate1 = new ArrayList<>();

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String uniqID;
    private ProgressDialog pDialog;
    private Context context;

    private Snackbar snackbar;
    /**
     * Sent as the "page" request parameter; nothing in this class changes it from "1".
     */
    private String uSpage ="1";
    TextView txtIntsPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instrecacceptfragment1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadListView(view);
    }

    /**
     * The task is started before the RecyclerView and count label are looked up, but onPostExecute
     * is posted to the main thread and cannot run until this method returns, so both views are
     * assigned by then.
     */
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // An empty id is treated the same as a missing one.
            if (uniqID != null && !uniqID.isEmpty()) {
                new CreateReceivedpending1().execute();
            }else{
                // With no login id there is nothing to fetch, so the fragment removes itself
                // rather than showing an empty list.
                getActivity().getSupportFragmentManager().popBackStack();
            }
            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);

            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread; the fields are filled on the worker thread and read only after it finishes.
     */
    private class CreateReceivedpending1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // Clearing first keeps a repeated fetch from appending a second copy of every
                // record.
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

                // The id is read again here rather than taken from uniqID; if it is null at this
                // point, the trim call throws, the catch below leaves the lists empty, and the
                // result step shows zero records.
                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqID0 = pref.getString("uniq_ID", null);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("uniqID", uniqID0.toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.example-site.example/json/pages/recintrestdecline.php", "POST", nameValuePairs);
                // Check your log cat for JSON reponse
                Log.d("Create Response", json.toString());
                if (json != null) {
                    String oResponsec = json.getString("Reccontactview");
                    // The reply's value is tokenized to see its shape: text such as {"proid":"7"}
                    // yields a JSONObject and takes this branch as a single record, while
                    // [{...},{...}] falls to the array branch.
                    Object json1 = new JSONTokener(oResponsec).nextValue();
                    if (json1 instanceof JSONObject) {
                        JSONObject jsonObjectR= new JSONObject(oResponsec);
                        // A field that is absent or JSON null becomes "", so every list gains an
                        // entry for each record and the lists stay the same length; for example,
                        // {"proid":"7"} gives proid "7" and an empty sex, name and so on.
                        String proid = ((jsonObjectR.has("proid")==false) || jsonObjectR.isNull("proid"))? "" : jsonObjectR.getString("proid");
                        String sex = ((jsonObjectR.has("sex")==false) || jsonObjectR.isNull("sex"))? "" : jsonObjectR.getString("sex");
                        String name = ((jsonObjectR.has("name")==false) || jsonObjectR.isNull("name"))? "" : jsonObjectR.getString("name");
                        String photo = ((jsonObjectR.has("photo")==false) || jsonObjectR.isNull("photo"))? "" : jsonObjectR.getString("photo");
                        String age = ((jsonObjectR.has("age")==false) || jsonObjectR.isNull("age"))? "" : jsonObjectR.getString("age");
                        String caste = ((jsonObjectR.has("caste")==false) || jsonObjectR.isNull("caste"))? "" : jsonObjectR.getString("caste");
                        String location = ((jsonObjectR.has("location")==false) || jsonObjectR.isNull("location"))? "" : jsonObjectR.getString("location");
                        String SendSub = ((jsonObjectR.has("SendSub")==false) || jsonObjectR.isNull("SendSub"))? "" : jsonObjectR.getString("SendSub");
                        String IRId = ((jsonObjectR.has("IRId")==false) || jsonObjectR.isNull("IRId"))? "" : jsonObjectR.getString("IRId");
                        String Cdate1 = ((jsonObjectR.has("Cdate1")==false) || jsonObjectR.isNull("Cdate1"))? "" : jsonObjectR.getString("Cdate1");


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
                    } else {
                        // If the value is neither an object nor an array, getJSONArray throws, the
                        // catch swallows it, and the lists stay empty.
                        JSONArray jsonArray = json.getJSONArray("Reccontactview");

                        // Each array element adds exactly one entry to every list, so three
                        // elements give lists of size three.
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObjectR= jsonArray.getJSONObject(i);
                            String proid = ((jsonObjectR.has("proid")==false) || jsonObjectR.isNull("proid"))? "" : jsonObjectR.getString("proid");
                            String sex = ((jsonObjectR.has("sex")==false) || jsonObjectR.isNull("sex"))? "" : jsonObjectR.getString("sex");
                            String name = ((jsonObjectR.has("name")==false) || jsonObjectR.isNull("name"))? "" : jsonObjectR.getString("name");
                            String photo = ((jsonObjectR.has("photo")==false) || jsonObjectR.isNull("photo"))? "" : jsonObjectR.getString("photo");
                            String age = ((jsonObjectR.has("age")==false) || jsonObjectR.isNull("age"))? "" : jsonObjectR.getString("age");
                            String caste = ((jsonObjectR.has("caste")==false) || jsonObjectR.isNull("caste"))? "" : jsonObjectR.getString("caste");
                            String location = ((jsonObjectR.has("location")==false) || jsonObjectR.isNull("location"))? "" : jsonObjectR.getString("location");
                            String SendSub = ((jsonObjectR.has("SendSub")==false) || jsonObjectR.isNull("SendSub"))? "" : jsonObjectR.getString("SendSub");
                            String IRId = ((jsonObjectR.has("IRId")==false) || jsonObjectR.isNull("IRId"))? "" : jsonObjectR.getString("IRId");
                            String Cdate1 = ((jsonObjectR.has("Cdate1")==false) || jsonObjectR.isNull("Cdate1"))? "" : jsonObjectR.getString("Cdate1");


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
                }else{
                    Log.e("ContentValues", "server. busy");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the lint suppression; the early return skips
            // touching views of an activity that is gone, which leaves the dialog to be dismissed
            // by onDestroy.
            if (getActivity() == null || getActivity().isDestroyed()){ return;}
            dismissProgressDialog();

            try {

                // Empty lists leave the RecyclerView without an adapter and only the label
                // changes.
                if (intsRe_proid == null || intsRe_proid.isEmpty()) {
                    txtIntsPending.setText("0  Records Found");
                } else {
                    // The adapter receives the lists themselves, in this fixed order, and the
                    // order must match its constructor parameters.
                    mAdapterviewResult = new SerachResultAdpterintrecDeclined(
                            getActivity(),
                            intsRe_proid,
                            intsRe_sex,
                            intsRe_name,
                            intsRe_photo,
                            intsRe_age,
                            intsRe_caste,
                            intsRe_location,
                            intsRe_SendSub,
                            intsRe_IRId,
                            intsRe_Cdate1);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count comes from the proid list, which has the same length as the other
                    // nine; three parsed records give "3  Records Found".
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    private void showProgressDialog() {
        // The dialog is built once and reused, so a second fetch shows the same instance again.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the user cannot dismiss it while the request is still running.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }
    private void dismissProgressDialog() {
        // Guarding on isShowing lets this be called from both onPostExecute and onDestroy without
        // a second dismiss.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        // Dismissing before the activity goes away keeps the dialog window from staying attached
        // to a finished activity if the fragment is destroyed mid-fetch.
        dismissProgressDialog();
        super.onDestroy();
    }

}
