/*
 * Fetches the signed-in user's received messages that are still pending from a server endpoint and
 * lists them in a vertical RecyclerView with a record count. When the view is created, the login
 * ID stored in shared preferences is checked; if present, a background task posts it with a page
 * number, parses the reply into eleven parallel string lists, and on the main thread hands those
 * lists to an adapter. Each list holds one field per record, so index i across all lists describes
 * the same message. A modal progress dialog covers the load and is dismissed once results are
 * bound or when the fragment is destroyed.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsg1;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesRecviedPendingFragment extends Fragment {

    /**
     * Set in onAttach to the hosting context.
     */
    private Context context;
    /**
     * Reassigned on each load, both in loadListView and in the background task.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView txtIntsPending, txtes;
    private Snackbar snackbar;
    private ProgressDialog pDialog;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView recycler_viewResult;
    /**
     * Parser used by the background task to send the POST request and return the reply as a
     * JSONObject.
     */
    JSONParser jsonParserc = new JSONParser();

    /**
     * Read in loadListView to decide whether to start loading; the task reads its own copy of the
     * same preference.
     */
    private String uniqID;
    /**
     * Parallel lists: every parsed record appends exactly one entry to each of the eleven lists,
     * so they keep equal length and index i in each refers to the same record.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<>();
    private ArrayList<String> intsRe_sex = new ArrayList<>();
    private ArrayList<String> intsRe_name = new ArrayList<>();
    private ArrayList<String> intsRe_photo = new ArrayList<>();
    private ArrayList<String> intsRe_age = new ArrayList<>();
    private ArrayList<String> intsRe_caste = new ArrayList<>();
    private ArrayList<String> intsRe_location = new ArrayList<>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<>();
    private ArrayList<String> intsSendDt = new ArrayList<>();
    private ArrayList<String> intsSendMsg = new ArrayList<>();
    private ArrayList<String> intsMessageId = new ArrayList<>();

    /**
     * Sent as the "page" parameter; nothing in this class changes it, so each load asks for page
     * 1.
     */
    private String uSpage = "1";

    /**
     * Clears and refills the shared lists off the main thread, then binds them to the RecyclerView
     * in onPostExecute.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the dialog is up for the
            // whole request.
            super.onPreExecute();

            // Showing progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {

                // Clearing first means a second run replaces earlier results instead of appending
                // to them.
                intsRe_proid.clear();
                intsRe_sex.clear();
                intsRe_name.clear();
                intsRe_photo.clear();
                intsRe_age.clear();
                intsRe_caste.clear();
                intsRe_location.clear();
                intsRe_SendSub.clear();
                intsSendDt.clear();
                intsSendMsg.clear();
                intsMessageId.clear();

                // Reads the same preference file and key that loadListView checked before starting
                // this task.
                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();

                String uniqid = pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The ID and page number are posted as form name-value pairs.
                params.add(new BasicNameValuePair("uniqID", uniqid.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // The request goes out as a POST through JSONParser.makeHttpRequest.
                String URL = "https://www.matrimony-portal.example/json/pages/recmessagepending.php";
                // getting JSON Object
                JSONObject json = jsonParserc.makeHttpRequest(URL, "POST", params);
                // Check your log cat for JSON reponse

                Log.d("Create Response", json.toString());

                // With no reply, nothing is added, so onPostExecute shows a count of 0.
                if (json != null) {

                    // Read as text first so its shape can be tested before choosing how to parse
                    // it.
                    String getRemsg = json.getString("Recmessagepending");
                    // The server sends a single object for one record, an array otherwise
                    if (new JSONTokener(getRemsg).nextValue() instanceof JSONObject) {
                        // JSONTokener.nextValue returns a JSONObject for text starting with "{"
                        // and a JSONArray for "[", so this branch adds exactly one record.
                        JSONObject remsgjson = new JSONObject(getRemsg);

                        String proid, sex, name, photo, age, caste, locat, sendSub, sendMsg, sendDate, msgId;

                        // Every field falls back to "" when absent or JSON null, so each list
                        // still gets an entry; for {"proid":"7","photo":null} proid is "7" and
                        // photo plus the other nine fields are "".
                        if (remsgjson.has("proid") && !remsgjson.isNull("proid"))
                            proid = remsgjson.getString("proid");
                        else
                            proid = "";

                        if (remsgjson.has("sex") && !remsgjson.isNull("sex"))
                            sex = remsgjson.getString("sex");
                        else
                            sex = "";

                        if (remsgjson.has("name") && !remsgjson.isNull("name"))
                            name = remsgjson.getString("name");
                        else
                            name = "";

                        if (remsgjson.has("photo") && !remsgjson.isNull("photo"))
                            photo = remsgjson.getString("photo");
                        else
                            photo = "";

                        if (remsgjson.has("age") && !remsgjson.isNull("age"))
                            age = remsgjson.getString("age");
                        else
                            age = "";

                        if (remsgjson.has("caste") && !remsgjson.isNull("caste"))
                            caste = remsgjson.getString("caste");
                        else
                            caste = "";

                        if (remsgjson.has("location") && !remsgjson.isNull("location"))
                            locat = remsgjson.getString("location");
                        else
                            locat = "";

                        if (remsgjson.has("SendSub") && !remsgjson.isNull("SendSub"))
                            sendSub = remsgjson.getString("SendSub");
                        else
                            sendSub = "";

                        if (remsgjson.has("SendMsg") && !remsgjson.isNull("SendMsg"))
                            sendMsg = remsgjson.getString("SendMsg");
                        else
                            sendMsg = "";

                        if (remsgjson.has("SendDt") && !remsgjson.isNull("SendDt"))
                            sendDate = remsgjson.getString("SendDt");
                        else
                            sendDate = "";

                        if (remsgjson.has("MessageId") && !remsgjson.isNull("MessageId"))
                            msgId = remsgjson.getString("MessageId");
                        else
                            msgId = "";


                        // All eleven values are appended together, in the same order as in the
                        // array branch, which keeps the lists aligned.
                        intsRe_proid.add(proid);
                        intsRe_sex.add(sex);
                        intsRe_name.add(name);
                        intsRe_photo.add(photo);
                        intsRe_age.add(age);
                        intsRe_caste.add(caste);
                        intsRe_location.add(locat);
                        intsRe_SendSub.add(sendSub);
                        intsSendDt.add(sendDate);
                        intsSendMsg.add(sendMsg);
                        intsMessageId.add(msgId);


                    } else {

                        // Array case: the key is re-read as a JSONArray and each element goes
                        // through the same field extraction; an empty array leaves all lists
                        // empty.
                        JSONArray json1 = json.getJSONArray("Recmessagepending");

                        for (int i = 0; i < json1.length(); ++i) {
                            // getJSONObject throws if an element is not an object; the catch below
                            // then ends the loop, keeping the records already added.
                            JSONObject rec_values = json1.getJSONObject(i);

                            String proid, sex, name, photo, age, caste, locat, sendSub, sendMsg, sendDate, msgId;

                            if (rec_values.has("proid") && !rec_values.isNull("proid"))
                                proid = rec_values.getString("proid");
                            else
                                proid = "";

                            if (rec_values.has("sex") && !rec_values.isNull("sex"))
                                sex = rec_values.getString("sex");
                            else
                                sex = "";

                            if (rec_values.has("name") && !rec_values.isNull("name"))
                                name = rec_values.getString("name");
                            else
                                name = "";

                            if (rec_values.has("photo") && !rec_values.isNull("photo"))
                                photo = rec_values.getString("photo");
                            else
                                photo = "";

                            if (rec_values.has("age") && !rec_values.isNull("age"))
                                age = rec_values.getString("age");
                            else
                                age = "";

                            if (rec_values.has("caste") && !rec_values.isNull("caste"))
                                caste = rec_values.getString("caste");
                            else
                                caste = "";

                            if (rec_values.has("location") && !rec_values.isNull("location"))
                                locat = rec_values.getString("location");
                            else
                                locat = "";

                            if (rec_values.has("SendSub") && !rec_values.isNull("SendSub"))
                                sendSub = rec_values.getString("SendSub");
                            else
                                sendSub = "";

                            if (rec_values.has("SendMsg") && !rec_values.isNull("SendMsg"))
                                sendMsg = rec_values.getString("SendMsg");
                            else
                                sendMsg = "";

                            if (rec_values.has("SendDt") && !rec_values.isNull("SendDt"))
                                sendDate = rec_values.getString("SendDt");
                            else
                                sendDate = "";

                            if (rec_values.has("MessageId") && !rec_values.isNull("MessageId"))
                                msgId = rec_values.getString("MessageId");
                            else
                                msgId = "";


                            // Appends happen only after all eleven values are read, so a failure
                            // partway through a record never leaves the lists at different
                            // lengths.
                            intsRe_proid.add(proid);
                            intsRe_sex.add(sex);
                            intsRe_name.add(name);
                            intsRe_photo.add(photo);
                            intsRe_age.add(age);
                            intsRe_caste.add(caste);
                            intsRe_location.add(locat);
                            intsRe_SendSub.add(sendSub);
                            intsSendDt.add(sendDate);
                            intsSendMsg.add(sendMsg);
                            intsMessageId.add(msgId);

                        }

                    }

                } else {
                    // ContentValues.TAG is used only as the log tag here.
                    Log.e(ContentValues.TAG, "server. busy");

                }

            } catch (Exception e) {
                // Any network or parse exception is printed and swallowed; the method still
                // returns, so onPostExecute runs with whatever records were collected.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Activity.isDestroyed requires API 17; the annotation suppresses lint's API-level check
         * for it.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);



            // The request may finish after the fragment is detached or its activity destroyed;
            // returning here keeps the code from touching views that no longer exist.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();

            try {


                // A non-empty proid list means at least one record was parsed, and the other ten
                // lists have the same size.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {

                    // The adapter takes all eleven lists in this fixed order; changing the order
                    // here would mismatch fields in the rows.
                    mAdapterviewResult = new SerachResultAdpterIntMsg1(getActivity(), intsRe_proid,
                            intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location,
                            intsRe_SendSub, intsSendDt, intsSendMsg, intsMessageId);
                    recycler_viewResult.setAdapter(mAdapterviewResult);

                    // For three records the label reads "3  Records Found", with two spaces.
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  " + "Records Found");


                } else {
                    // Reached both for an empty result and for a failed request, since both leave
                    // the lists empty.
                    txtIntsPending.setText(String.valueOf("0" + "  " + "Records Found"));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Keeps the context the fragment was attached to.
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.intsendpendingfragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Views are looked up and loading starts only after inflation, once the view exists.
        loadListView(view);
    }

    private void loadListView(View view) {
        try {

            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();

            uniqID = pref.getString("uniq_ID", null);

            // A missing or empty ID means no stored login, so the fragment pops itself off the
            // back stack instead of loading.
            if (uniqID != null && !uniqID.isEmpty()) {
                // The task starts before the view fields below are assigned; this works because
                // execute returns at once and onPostExecute is posted to the main thread, which
                // cannot run it until this method finishes.
                new CreateReceivedpending().execute();
            } else {
                // The view setup below still runs after the pop request.
                getActivity().getSupportFragmentManager().popBackStack();
            }


            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes = (TextView) view.findViewById(R.id.txtes);

            // Fixed header text for this list.
            txtes.setText("Pending");

            // Tells the RecyclerView its own size does not change with adapter content, letting it
            // skip relayout on item changes.
            recycler_viewResult.setHasFixedSize(true);

            // Vertical list, not reversed; it stays empty until onPostExecute sets an adapter.
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showProgressDialog() {
        // Created once on first use and reused for later loads.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the back button cannot dismiss it while the request is running.
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The check lets both onPostExecute and onDestroy call this without dismissing a dialog
        // that is absent or already hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Covers the case where onPostExecute returned early or never ran and left the dialog showing.
     */
    @Override
    public void onDestroy() {
        // To ensure dialog doesn't stay after exiting
        dismissProgressDialog();
        super.onDestroy();
    }
}
