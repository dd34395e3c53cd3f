/*
 * Loads and lists the records the server returns for the stored user id. If preferences hold no
 * id, the fragment pops itself off the back stack. Otherwise an AsyncTask posts the id and a page
 * number, shows a blocking progress dialog, and parses the "Reccontactview" value into ten
 * parallel string lists. The value may be one object or an array. Back on the main thread, the
 * lists go to SerachResultAdpterIntRec and a record count is shown. The lists are shared state:
 * they are filled on the background thread and read only in onPostExecute.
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

public class IntReceAcceptedFragment extends Fragment {
    private Context context;
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    TextView txtIntsPending;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressDialog pDialog;
    JSONParser jsonParserc = new JSONParser();
    private Snackbar snackbar;
    /**
     * The ten lists are parallel. Index i in every list describes the same record, and each parsed
     * record appends exactly one entry to each list, so all sizes stay equal when they are passed
     * to the adapter.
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
     * Page number sent with every request; the shown code never changes it from "1".
     */
    private String uSpage = "1";
    private String uniqID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instrecacceptfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here because the view already exists, so findViewById can reach the
        // RecyclerView and count label.
        loadListView(view);
    }

    private void loadListView(View view) {
        try{
            // Mode 0 is Context.MODE_PRIVATE.
            pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // A null or empty id ends the screen instead of querying. The task runs asynchronously
            // and its onPostExecute is delivered on the main thread only after this method
            // returns, so the RecyclerView below is always configured before results are bound.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                new CreateReceivedpending1().execute();
            }

            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            // Declares that adapter changes do not resize the RecyclerView itself, which lets it
            // skip relayout of its own bounds.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        }catch(Exception e){e.printStackTrace();}
    }

    private void showProgressDialog() {
        // The dialog is created once and reused on later calls. It is not cancelable, so the user
        // cannot dismiss it while the request runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Guarded so a dialog that was never created or is already closed is left alone.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before destruction so it does not remain attached to a window that
        // is going away.
        dismissProgressDialog();
        super.onDestroy();
    }
    /**
     * onPreExecute shows the dialog on the main thread, doInBackground fetches and parses on a
     * worker thread, and onPostExecute binds the results on the main thread.
     */
    private class CreateReceivedpending1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try{
                // All lists are emptied first, so running the task again replaces earlier results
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

                pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String uniqID  = pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                // The request carries two form fields: the trimmed user id and the page number.
                params1.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params1.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.bridallink.example/json/pages/recintrestaccepted.php", "POST", params1);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    // getString returns the nested value as its JSON text. JSONTokener.nextValue
                    // then parses that text back to find out whether it is an object or an array.
                    String Createprofile_result = json.getString("Reccontactview");

                    // The server sends a single object for one record and an array otherwise
                    Object json1 = new JSONTokener(Createprofile_result).nextValue();

                    if (  (  json1  instanceof JSONObject ) ){

                        // The same text is parsed again, this time as a JSONObject, to read the
                        // single record.
                        JSONObject json2 =	new JSONObject( Createprofile_result );


                        // Each field defaults to "" when its key is absent or JSON null, so the
                        // lists never hold null. For example, {"proid":"7","photo":null} gives
                        // proid "7", photo "" and "" for the other eight fields.
                        String proid = "";
                        if(json2.has( "proid") && !json2.isNull("proid") ){  proid = json2.getString("proid"); }

                        String sex = "";
                        if(json2.has( "sex") && !json2.isNull("sex") ){ sex = json2.getString("sex"); }

                        String name = "";
                        if(json2.has( "name") && !json2.isNull("name") ){ name = json2.getString("name"); }

                        String photo = "";
                        if(json2.has( "photo") && !json2.isNull("photo") ){  photo = json2.getString("photo"); }

                        String age = "";
                        if(json2.has( "age") && !json2.isNull("age") ){  age = json2.getString("age"); }

                        String caste = "";
                        if(json2.has( "caste") && !json2.isNull("caste") ){  caste = json2.getString("caste"); }

                        String location = "";
                        if(json2.has( "location") && !json2.isNull("location") ){  location = json2.getString("location"); }

                        String SendSub = "";
                        if(json2.has( "SendSub") && !json2.isNull("SendSub") ){  SendSub = json2.getString("SendSub"); }

                        String IRId = "";
                        if(json2.has( "IRId") && !json2.isNull("IRId") ){  IRId = json2.getString("IRId"); }

                        String Cdate1 = "";
                        if(json2.has( "Cdate1") && !json2.isNull("Cdate1") ){  Cdate1 = json2.getString("Cdate1"); }




                        // Exactly one entry goes into every list, keeping the indices aligned for
                        // this single record.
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

                    }else {

                        // If the value is neither an object nor an array, getJSONArray throws. The
                        // catch below then leaves the lists empty.
                        JSONArray json3 = json.getJSONArray("Reccontactview");

                        // Each element must be an object: getJSONObject throws on anything else.
                        // That stops the loop, and only the records before it are kept.
                        for (int i1 = 0; i1 < json3.length(); i1++) {
                            JSONObject c = json3.getJSONObject(i1);

                            String proid = "";
                            if(c.has( "proid") && !c.isNull("proid") ){  proid = c.getString("proid"); }

                            String sex = "";
                            if(c.has( "sex") && !c.isNull("sex") ){ sex = c.getString("sex"); }

                            String name = "";
                            if(c.has( "name") && !c.isNull("name") ){ name = c.getString("name"); }

                            String photo = "";
                            if(c.has( "photo") && !c.isNull("photo") ){  photo = c.getString("photo"); }

                            String age = "";
                            if(c.has( "age") && !c.isNull("age") ){  age = c.getString("age"); }

                            String caste = "";
                            if(c.has( "caste") && !c.isNull("caste") ){  caste = c.getString("caste"); }

                            String location = "";
                            if(c.has( "location") && !c.isNull("location") ){  location = c.getString("location"); }
                            String SendSub = "";
                            if(c.has( "SendSub") && !c.isNull("SendSub") ){  SendSub = c.getString("SendSub"); }

                            String IRId = "";
                            if(c.has( "IRId") && !c.isNull("IRId") ){  IRId = c.getString("IRId"); }

                            String Cdate1 = "";
                            if(c.has( "Cdate1") && !c.isNull("Cdate1") ){  Cdate1 = c.getString("Cdate1"); }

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
                }else {
                    // This case is only logged. The lists stay empty, so the screen later shows a
                    // count of zero.
                    Log.e("ContentValues", "server. busy");

                }
            }catch(Exception e){e.printStackTrace();}

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args1) {
            super.onPostExecute(args1);
            // The task can finish after the activity is gone. Returning early avoids touching a
            // dead activity's views. isDestroyed needs API 17, which is why the lint NewApi
            // warning is suppressed.
            if (getActivity() == null || getActivity().isDestroyed()) { return; }

            dismissProgressDialog();

            try{
                // The adapter is set only when at least one record was parsed. For example, three
                // records give the label "3  Records Found".
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {
                    mAdapterviewResult = new SerachResultAdpterIntRec(getActivity(), intsRe_proid, intsRe_sex,
                            intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub, intsRe_IRId, intsRe_Cdate1);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");

                } else {
                    // With no records, no adapter is attached and the label reads "0  Records
                    // Found".
                    txtIntsPending.setText("0" + "  Records Found");
                }

            }catch(Exception e){e.printStackTrace();}
        }
    }
}
