/*
 * Shows the declined interests for the user whose id is stored in the "LoginDetails" preferences.
 * Once the view exists, loadListView reads that id. If the id is present, it starts a background
 * task that posts the id and a page number to a JSON endpoint and fills ten parallel string lists
 * from the "Viewcontactview" value. When the task finishes on the main thread, it passes those
 * lists to SerachResultAdpterIntRec and writes a record count. A progress dialog opens when the
 * request starts and closes when it ends or when the fragment is destroyed.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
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

public class IntSendDeclinedFragment extends Fragment{

    private Snackbar snackbar;
    private Context context;
    JSONParser jsonParserc = new JSONParser();
    private ProgressDialog pDialog;

    /**
     * These ten lists are parallel: index i in each one describes the same record. Each run of the
     * task clears all ten and then appends exactly one value to each list per record, so they keep
     * equal lengths.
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
    private String uniqID;
    /**
     * Sent as the "page" parameter. Nothing here reassigns it, so only the first page is ever
     * requested.
     */
    private String uSpage = "1";
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // RecyclerView Define
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView recycler_viewResult;
    TextView txtIntsPending;
    TextView txtes;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout is the one named for pending interests. loadListView relabels its
        // txtes view to "Declined" so the same screen serves this list.
        return inflater.inflate(R.layout.intsendpendingfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because it looks up child views by id on the
        // inflated view.
        loadListView(view);
    }

    private void loadListView(View view) {

        try {
            pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            editor = pref.edit();
            this.uniqID = pref.getString("uniq_ID", null);

            // With a null or empty id, no request is made and the fragment is popped off the back
            // stack. The view setup below still runs in that case.
            if(uniqID != null && !uniqID.isEmpty() ){

                // The task starts before the RecyclerView fields below are assigned. This works
                // because onPreExecute runs now, but onPostExecute is delivered later on the main
                // thread, after this method has returned.
                new CreateReceivedpending().execute();
            }else{
                getActivity().getSupportFragmentManager().popBackStack();
            }

            recycler_viewResult = view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes = view.findViewById(R.id.txtes);
            txtes.setText("Declined");
            // Tells RecyclerView that adapter content changes will not change its own size, which
            // lets it skip some layout passes.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**********
     * This Method is  to Create JSON request and receive response...
     **********/
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        /**
         * AsyncTask runs this synchronously inside execute() on the calling main thread, so the
         * dialog is visible before the worker thread starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Clearing first means that running the task again replaces the previous results
                // instead of appending duplicates.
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

                /**********
                 * This Method is  to Creating JSON Object
                 **********/

                pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                // The id is read again on the worker thread instead of reusing the uniqID field.
                String uniq_ID    = pref.getString("uniq_ID", null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // A null id would throw here and fall into the catch below, leaving every list
                // empty, so onPostExecute reports zero records.
                params.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                String GetURL = "https://www.app-backend.example/json/pages/viewintrestdecline.php";

                // A null result goes to the else branch further down, which only logs.
                JSONObject json = jsonParserc.makeHttpRequest(GetURL, "POST", params);
                Log.d("Create Response", String.valueOf(json));

                /**********
                 * This Method is  to Read JSON Object
                 **********/

                if (json != null){

                    // The value is read as text and tokenized to find its shape. A single object
                    // such as {"proid":"7", ...} yields one record. An array such as [{...},{...}]
                    // is walked element by element. Any other value, such as a plain string, makes
                    // getJSONArray below throw, which ends in the catch with no records.
                    String Viewcontactview = json.getString("Viewcontactview");
                    Object jsonob = new JSONTokener(Viewcontactview).nextValue();
                    if(jsonob instanceof JSONObject)
                    {
                        JSONObject bookObject = new JSONObject(Viewcontactview);
                        String proID = "";
                        // Each field falls back to "" when its key is missing or JSON null. That
                        // way every record contributes exactly one entry to each list, and the
                        // indexes stay aligned.
                        if (bookObject.has("proid") && !bookObject.isNull("proid")) {
                            proID  = bookObject.getString("proid");
                        }
                        String sex = "";
                        if (bookObject.has("sex") && !bookObject.isNull("sex")) {
                            sex = bookObject.getString("sex");
                        }
                        String name = "";
                        if (bookObject.has("name") && !bookObject.isNull("name")) {
                            name = bookObject.getString("name");
                        }
                        String photo = "";
                        if (bookObject.has("photo") && !bookObject.isNull("photo")) {
                            photo  = bookObject.getString("photo");
                        }
                        String age  = "";
                        if (bookObject.has("age") && !bookObject.isNull("age")) {
                            age = bookObject.getString("age");
                        }
                        String caste = "";
                        if (bookObject.has("caste") && !bookObject.isNull("caste")) {
                            caste = bookObject.getString("caste");
                        }
                        String location = "";
                        if (bookObject.has("location") && !bookObject.isNull("location")) {
                            location = bookObject.getString("location");
                        }
                        String SendSub = "";
                        if (bookObject.has("SendSub") && !bookObject.isNull("SendSub")) {
                            SendSub = bookObject.getString("SendSub");
                        }
                        String IRId = "";
                        if (bookObject.has("IRId") && !bookObject.isNull("IRId")) {
                            IRId = bookObject.getString("IRId");
                        }
                        String Cdate1 = "";
                        if (bookObject.has("Cdate1") && !bookObject.isNull("Cdate1")) {
                            Cdate1 = bookObject.getString("Cdate1");
                        }

                        // All ten values are read into locals before any list is touched, so a
                        // record is added either to all lists or to none.
                        intsRe_proid.add(proID);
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

                    else
                    {
                        // Each element must be a JSON object. A non-object element makes
                        // getJSONObject throw, which stops the loop, but the records appended
                        // before it stay in the lists.
                        JSONArray jsonArray = json.getJSONArray("Viewcontactview");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The per-field defaults here match the single-object branch above, so
                            // both shapes produce the same list contents for the same data.
                            JSONObject bookObject = jsonArray.getJSONObject(i);
                            String proID = "";
                            if (bookObject.has("proid") && !bookObject.isNull("proid")) {
                                proID  = bookObject.getString("proid");
                            }
                            String sex = "";
                            if (bookObject.has("sex") && !bookObject.isNull("sex")) {
                                sex = bookObject.getString("sex");
                            }
                            String name = "";
                            if (bookObject.has("name") && !bookObject.isNull("name")) {
                                name = bookObject.getString("name");
                            }
                            String photo = "";
                            if (bookObject.has("photo") && !bookObject.isNull("photo")) {
                                photo  = bookObject.getString("photo");
                            }
                            String age  = "";
                            if (bookObject.has("age") && !bookObject.isNull("age")) {
                                age = bookObject.getString("age");
                            }
                            String caste = "";
                            if (bookObject.has("caste") && !bookObject.isNull("caste")) {
                                caste = bookObject.getString("caste");
                            }
                            String location = "";
                            if (bookObject.has("location") && !bookObject.isNull("location")) {
                                location = bookObject.getString("location");
                            }
                            String SendSub = "";
                            if (bookObject.has("SendSub") && !bookObject.isNull("SendSub")) {
                                SendSub = bookObject.getString("SendSub");
                            }
                            String IRId = "";
                            if (bookObject.has("IRId") && !bookObject.isNull("IRId")) {
                                IRId = bookObject.getString("IRId");
                            }
                            String Cdate1 = "";
                            if (bookObject.has("Cdate1") && !bookObject.isNull("Cdate1")) {
                                Cdate1 = bookObject.getString("Cdate1");
                            }

                            intsRe_proid.add(proID);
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

                    } else{
                    // Only logs. The lists remain empty after the clear above, so the screen shows
                    // "0  Records Found".
                    Log.e(ContentValues.TAG, "server. busy");

                }
            }catch (Exception e){
                // An exception stops parsing but keeps whatever records were fully appended before
                // it, and onPostExecute shows those.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Activity.isDestroyed exists only from API level 17, which is why the NewApi lint check
         * is suppressed for this method.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The fragment may have been detached while the request was running
            if (getActivity() == null || getActivity().isDestroyed()) { return; }
            // Reached only while the activity is alive. If the early return fires instead,
            // onDestroy closes the dialog.
            dismissProgressDialog();
            try {

                // The lists are created at declaration and never reassigned, so in practice only
                // the emptiness check matters.
                if(intsRe_proid != null && !intsRe_proid.isEmpty()) {

                    // A new adapter is built on every completed run and receives the lists
                    // themselves, in the order the adapter constructor expects.
                    mAdapterviewResult = new SerachResultAdpterIntRec(getActivity(), intsRe_proid, intsRe_sex,
                            intsRe_name, intsRe_photo, intsRe_age,
                            intsRe_caste, intsRe_location, intsRe_SendSub,intsRe_IRId,intsRe_Cdate1 );
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count comes from the proid list, which equals every other list's size.
                    // For example, three parsed records give the text "3  Records Found", with two
                    // spaces, matching the zero case below.
                    int count = intsRe_proid.size();
                    txtIntsPending.setText(String.valueOf(count)+"  Records Found");

                }else{
                    txtIntsPending.setText("0  Records Found");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

/**********
 * This Method is  for Dispaly Progress bar..
 **********/
private void showProgressDialog() {
    // The dialog is created once, on first use, and reused on later calls. Because it is bound to
    // getActivity(), it must be created while the fragment is attached.
    if (pDialog == null) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot close it by pressing back or touching outside. Only
        // dismissProgressDialog closes it.
        pDialog.setCancelable(false);
    }
    pDialog.show();
}

private void dismissProgressDialog() {
    // The guard makes this call a no-op when the dialog was never created or is already hidden.
    // That lets both onPostExecute and onDestroy call it.
    if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
    }
}

    @Override
    public void onDestroy() {
        // Closes the dialog if the fragment is destroyed while the request is still running, so
        // the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
