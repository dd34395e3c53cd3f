/*
 * Loads the signed-in user's pending received entries from a server and lists them. Once the view
 * exists, loadListView reads the stored login id and either starts a background task or pops this
 * fragment off the back stack. The task posts the id and a page number, parses the reply into ten
 * parallel string lists, and flags any failure. Back on the main thread, the task hands those
 * lists to an adapter on the recycler view and sets a count or error label. A single progress
 * dialog is shown before the request and dismissed after it or in onDestroy.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntRecView;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Fragment listing the pending received entries from recintrestpending.php, shown through
 * SerachResultAdpterIntRecView.
 */
public class IntRecePendingFragment extends Fragment{

    private Context context;
    /**
     * One parser instance per fragment, used by the background task to send the POST request.
     */
    JSONParser jsonParserc = new JSONParser();
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Login id read from the "LoginDetails" preferences under the key "uniq_ID". Here it only
     * decides whether a fetch starts, because the task reads its own copy again.
     */
    private String uniqID;

    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    /**
     * The ten lists are parallel: record i is the i-th entry of every list. Each parsed record
     * must add exactly one entry to each list, in the same order, or the adapter would pair fields
     * from different records.
     */
    private ArrayList<String> intsRe_proid;
    private ArrayList<String> intsRe_sex;
    private ArrayList<String> intsRe_name;
    private ArrayList<String> intsRe_photo;
    private ArrayList<String> intsRe_age;
    private ArrayList<String> intsRe_caste;
    private ArrayList<String> intsRe_location;
    private ArrayList<String> intsRe_SendSub;
    private ArrayList<String> intsRe_IRId;
    private ArrayList<String> intsRe_Cdate1;

    private Snackbar snackbar;
    /**
     * Page number sent with each request. Nothing in this class reassigns it, so only page "1" is
     * ever requested.
     */
    private String uSpage="1";
    TextView txtIntsPending;
    /**
     * The lists are created once here and reused for every load. The task empties them at the
     * start of each fetch instead of allocating new ones.
     */
    public IntRecePendingFragment(){
        intsRe_proid = new ArrayList<String>();
        intsRe_sex = new ArrayList<String>();
        intsRe_name = new ArrayList<String>();
        intsRe_photo = new ArrayList<String>();
        intsRe_age = new ArrayList<String>();
        intsRe_caste = new ArrayList<String>();
        intsRe_location = new ArrayList<String>();
        intsRe_SendSub = new ArrayList<String>();
        intsRe_IRId = new ArrayList<String>();
        intsRe_Cdate1 = new ArrayList<String>();
    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.intreceivedpendingfragment, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only here, because loadListView looks up the recycler view and label
        // inside the finished view.
        loadListView(view);
    }
    private void loadListView(View v){
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            pref = getActivity().getSharedPreferences("LoginDetails",0);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // A null or empty id means no fetch, and the fragment pops itself. popBackStack is
            // asynchronous, so the view setup below still runs in that case.
            if(uniqID!=null && !uniqID.isEmpty()) {
                // execute runs onPreExecute at once on this thread but posts onPostExecute to the
                // main thread. So onPostExecute runs only after this method returns, when the
                // recycler view and label below are already assigned.
                new CreateReceivedpending().execute();
            }
            else{
                getActivity().getSupportFragmentManager().popBackStack();
            }
            recycler_viewResult = (RecyclerView) v.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) v.findViewById(R.id.txtIntsPending);
            // Tells the recycler view that adapter content changes do not change its own size,
            // which spares it a full relayout.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches one page on a worker thread into the fragment's shared lists, then publishes them on
     * the main thread.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        /**
         * Set when any exception leaves the request or parsing. It is checked only after the lists
         * in onPostExecute, and each new task instance starts with it false.
         */
        private boolean loadFailed = false;

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Emptying all ten lists first keeps a repeated load from appending behind the
                // previous records.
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
                pref = getActivity().getSharedPreferences("LoginDetails",0);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                // Both values go as form fields named "uniqID" and "page", trimmed of surrounding
                // spaces.
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                JSONObject json = jsonParserc.makeHttpRequest("https://www.match-portal.example/json/pages/recintrestpending.php", "POST", params);

                Log.d("Create Response", json.toString());
                if (json != null) {
                    // getString returns whatever value sits under the key as text, arrays
                    // included, so the tokenizer below can re-parse it to learn its type. A
                    // missing key throws here, and the load is marked failed.
                    String objectCheck = json.getString("Reccontactpending");

                    // The server sends a single object for one record and an array otherwise
                    Object json1 = new JSONTokener(objectCheck).nextValue();
                    if (json1 instanceof JSONObject) {
                        JSONObject getArray = new JSONObject(objectCheck);
                        // Every field starts as "" and is replaced only when the key is present
                        // and not JSON null. This way a sparse record still adds one entry to each
                        // list.
                        String proid = "";
                        String sex = "";
                        String name = "";
                        String photo = "";
                        String age = "";
                        String caste = "";
                        String location = "";
                        String SendSub = "";
                        String IRId = "";
                        String Cdate1 = "";
                        if (getArray.has("proid") && !getArray.isNull("proid")) {
                            proid = getArray.getString("proid");
                        }
                        if (getArray.has("sex") && !getArray.isNull("sex")) {
                            sex = getArray.getString("sex");
                        }
                        if (getArray.has("name") && !getArray.isNull("name")) {
                            name = getArray.getString("name");
                        }
                        if (getArray.has("photo") && !getArray.isNull("photo")) {
                            photo = getArray.getString("photo");
                        }
                        if (getArray.has("age") && !getArray.isNull("age")) {
                            age = getArray.getString("age");
                        }
                        if (getArray.has("caste") && !getArray.isNull("caste")) {
                            caste = getArray.getString("caste");
                        }
                        if (getArray.has("location") && !getArray.isNull("location")) {
                            location = getArray.getString("location");
                        }
                        if (getArray.has("SendSub") && !getArray.isNull("SendSub")) {
                            SendSub = getArray.getString("SendSub");
                        }
                        if (getArray.has("IRId") && !getArray.isNull("IRId")) {
                            IRId = getArray.getString("IRId");
                        }
                        if (getArray.has("Cdate1") && !getArray.isNull("Cdate1")) {
                            Cdate1 = getArray.getString("Cdate1");
                        }
                        // Exactly one append per list for this single record, keeping index 0
                        // aligned across all ten.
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

                        // The value is read again as an array from the response rather than
                        // reusing the parsed token. An empty array adds nothing and leads to the
                        // zero-records label. An element that is not an object throws and stops
                        // the loop early.
                        JSONArray productObj = json.getJSONArray("Reccontactpending"); // JSON Array
                        for (int i = 0; i < productObj.length(); i++) {
                            JSONObject arrObj = productObj.getJSONObject(i);
                            String proid = "";
                            String sex = "";
                            String name = "";
                            String photo = "";
                            String age = "";
                            String caste = "";
                            String location = "";
                            String SendSub = "";
                            String IRId = "";
                            String Cdate1 = "";
                            if (arrObj.has("proid") && !arrObj.isNull("proid")) {
                                proid = arrObj.getString("proid");
                            }
                            if (arrObj.has("sex") && !arrObj.isNull("sex")) {
                                sex = arrObj.getString("sex");
                            }
                            if (arrObj.has("name") && !arrObj.isNull("name")) {
                                name = arrObj.getString("name");
                            }
                            if (arrObj.has("photo") && !arrObj.isNull("photo")) {
                                photo = arrObj.getString("photo");
                            }
                            if (arrObj.has("age") && !arrObj.isNull("age")) {
                                age = arrObj.getString("age");
                            }
                            if (arrObj.has("caste") && !arrObj.isNull("caste")) {
                                caste = arrObj.getString("caste");
                            }
                            if (arrObj.has("location") && !arrObj.isNull("location")) {
                                location = arrObj.getString("location");
                            }
                            if (arrObj.has("SendSub") && !arrObj.isNull("SendSub")) {
                                SendSub = arrObj.getString("SendSub");
                            }
                            if (arrObj.has("IRId") && !arrObj.isNull("IRId")) {
                                IRId = arrObj.getString("IRId");
                            }
                            if (arrObj.has("Cdate1") && !arrObj.isNull("Cdate1")) {
                                Cdate1 = arrObj.getString("Cdate1");
                            }
                            // One append per list for each array element, so index i stays aligned
                            // with element i.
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
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Any records parsed before the exception remain in the lists. Since onPostExecute
                // checks the lists before this flag, those partial records are still shown, and
                // the error text appears only when none were parsed.
                loadFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * After completing background task dismiss the progress dialog and show
         * the data in UI
         **/
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the fragment lost its activity or the activity was destroyed during the request,
            // no view is touched. In that case the dialog is left for onDestroy to dismiss.
            if(getActivity() != null && !getActivity().isDestroyed()) {
                dismissProgressDialog();
                try {
                    // Three parsed records, for example, give the label "3  Records Found" (two
                    // spaces). No records leave the adapter unset and show "0  Records Found",
                    // unless the fetch failed, in which case an error message is shown.
                    if (intsRe_proid != null && !intsRe_proid.isEmpty()) {

                        // A new adapter is built on every load and receives the ten lists in this
                        // fixed order. It reads each record's fields from the same index in every
                        // list.
                        mAdapterviewResult = new SerachResultAdpterIntRecView(getActivity(), intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub, intsRe_IRId, intsRe_Cdate1);
                        recycler_viewResult.setAdapter(mAdapterviewResult);
                        txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  " + "Records Found");
                    } else if (loadFailed) {
                        txtIntsPending.setText("Unable to load records. Please try again.");
                    } else {
                        txtIntsPending.setText("0" + "  " + "Records Found");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Showing Dialog
     * */
    private void showProgressDialog() {
        // The dialog is created lazily on first use and reused by later loads. It is not
        // cancelable, so the user cannot hide it while a request is running.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Dismiss Dialog
     * */
    private void dismissProgressDialog() {
        // The isShowing check makes a second call harmless, for example onDestroy after
        // onPostExecute has already dismissed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        // Dismissing here keeps a dialog opened by a still-running task from staying on the window
        // after the fragment is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }
}
