/*
 * Shows the signed-in user's declined messages in a vertical list. When the view is created, the
 * fragment reads the stored login ID and, if one exists, starts a background task that posts it
 * with page "1" to the server; otherwise it pops the back stack. The task parses the reply into
 * thirteen parallel string lists, one entry per message at the same index in each. Back on the
 * main thread, those lists go to the result adapter and a record count is shown. A progress dialog
 * covers the request and is dismissed when results arrive or the fragment is destroyed.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgReplie1;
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
 * The fragment keeps no arguments and rebuilds all of its state from shared preferences and the
 * network each time its view is created.
 */
public class MessgesDeclinedViewsFragment extends Fragment {


    /**
     * txtIntsPending shows the record count after loading, and txtes is set to the fixed heading
     * "Declined".
     */
    TextView txtIntsPending,txtes;


    private Context context;


    JSONParser jsonParserc = new JSONParser();

    private RecyclerView recycler_viewResult;

    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView.Adapter mAdapterviewResult;

    /**
     * These lists are parallel: entry i in every list belongs to the same message. Each parse step
     * adds to all thirteen together, so they always have equal sizes, which the adapter depends
     * on.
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
     * Response date and response text, filled only from the "ResDt" and "ResMsg" fields.
     */
    private ArrayList<String> intsResDt = new ArrayList<>();
    private ArrayList<String> intsResMsg = new ArrayList<>();


    /**
     * Page number sent with the request. Nothing in this class changes it, so only the first page
     * is ever requested.
     */
    private String uSpage = "1";

    private Snackbar snackbar;

    SharedPreferences pref;
    SharedPreferences.Editor editor;



    /**
     * Stored login ID read from "LoginDetails". When it is null or empty, no request is made.
     */
    private String uniqID;


    public MessgesDeclinedViewsFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the attaching context in a field for later use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Created lazily by showProgressDialog and reused, so repeated calls show the same dialog
     * instead of stacking new ones.
     */
    private ProgressDialog pDialog;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intsendpendingfragment, container, false);
    }

    /**
     * Loading starts here rather than in onCreateView, so the inflated view is available for
     * findViewById.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadListView(view);

    }

    /**
     * Starts the request first and then wires up the views. This order is fine because
     * onPostExecute is posted to the main thread and cannot run until this method has returned and
     * the RecyclerView and its layout manager are set.
     */
    private void loadListView(View v) {
        try {

            // Mode 0 is private mode. The same preference file and key are read again inside the
            // background task.
            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);

            if (uniqID != null && !uniqID.isEmpty()) {
                new CreateReceivedpending().execute();
            } else {

                // With no login ID the fragment removes itself. The view setup below still runs,
                // because this branch does not return.
                getActivity().getSupportFragmentManager().popBackStack();

            }


            recycler_viewResult = (RecyclerView) v.findViewById(R.id.recycler_viewResult);

            txtIntsPending = (TextView) v.findViewById(R.id.txtIntsPending);

            txtes = (TextView) v.findViewById(R.id.txtes);
            // The layout is shared with other screens, so the heading text is set here.
            txtes.setText("Declined");



            // The list's size does not depend on its contents, so RecyclerView can skip
            // re-measuring itself when items change.
            recycler_viewResult.setHasFixedSize(true);

            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the request is running.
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


    /**
     * Checks both null and isShowing, so it can be called from onPostExecute and onDestroy in any
     * order without error.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismissing here prevents a window from being left attached when the fragment goes away
     * before the task finishes, for example when onPostExecute returns early.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();

    }

    /**
     * Runs one request: onPreExecute shows the dialog on the main thread, doInBackground fetches
     * and parses off the main thread, and onPostExecute binds the results on the main thread.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Fills the fields' lists and returns nothing. Any exception, including a missing
         * "viewmessagedecline" key, is caught below and leaves the lists with whatever was added
         * so far, often empty.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // Clearing first means a repeated run replaces the earlier results instead of
                // appending duplicates.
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
                intsResDt.clear();
                intsResMsg.clear();
                // The login ID is read again here instead of using uniqID.
                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String userId = pref.getString("uniq_ID", null);

                // Both values are trimmed before sending, so an ID stored as " 42 " is posted as
                // "42".
                String up = userId.toString().trim();
                String pu = uSpage.toString().trim();

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The request body has two form fields, "uniqID" and "page".
                params.add(new BasicNameValuePair("uniqID", up));
                params.add(new BasicNameValuePair("page", pu));


                // The call blocks until the reply arrives, which is why it runs inside
                // doInBackground.
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.datingsite.example/json/pages/viewmessagedecline.php", "POST", params);
                // check log cat fro response
                Log.d("Create Response", json.toString());
                // A null reply only logs a message, so the lists stay empty and onPostExecute
                // reports zero records.
                if (json != null) {


                    // the server sends either a single object or an array of objects
                    if (new JSONTokener(json.getString("viewmessagedecline")).nextValue() instanceof JSONObject) {
                        // The value is read as a string and parsed again into an object, which
                        // handles the case where the server sends one record instead of a list.
                        JSONObject jsonObject = new JSONObject(json.getString("viewmessagedecline"));
                        // Every field defaults to an empty string, so a record is still added even
                        // when keys are missing.
                        String resultProid = "" , resultSex = "", resultName = "", resultPhoto = "", resultAge = "", resultCaste = "", resultLocation = "", resultSendSub = "", resultSendMsg = "", resultSendDt = "", resultMessageId="", resultResDt="", resultResMsg = "";

                        // Each field is copied only when it is present and not JSON null. For
                        // example, {"proid":"12","name":null} gives proid "12" and name "".
                        if (jsonObject.has("proid") && !jsonObject.isNull("proid")) {
                            resultProid = jsonObject.getString("proid");
                        }

                        if (jsonObject.has("sex") && !jsonObject.isNull("sex")) {
                            resultSex = jsonObject.getString("sex");
                        }

                        if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                            resultName = jsonObject.getString("name");
                        }

                        if (jsonObject.has("photo") && !jsonObject.isNull("photo")) {
                            resultPhoto = jsonObject.getString("photo");
                        }

                        if (jsonObject.has("age") && !jsonObject.isNull("age")) {
                            resultAge = jsonObject.getString("age");
                        }

                        if (jsonObject.has("caste") && !jsonObject.isNull("caste")) {
                            resultCaste = jsonObject.getString("caste");
                        }

                        if (jsonObject.has("location") && !jsonObject.isNull("location")) {
                            resultLocation = jsonObject.getString("location");
                        }

                        if (jsonObject.has("SendSub") && !jsonObject.isNull("SendSub")) {
                            resultSendSub = jsonObject.getString("SendSub");
                        }

                        if (jsonObject.has("SendMsg") && !jsonObject.isNull("SendMsg")) {
                            resultSendMsg = jsonObject.getString("SendMsg");
                        }

                        if (jsonObject.has("SendDt") && !jsonObject.isNull("SendDt")) {
                            resultSendDt= jsonObject.getString("SendDt");
                        }

                        if (jsonObject.has("MessageId") && !jsonObject.isNull("MessageId")) {
                            resultMessageId= jsonObject.getString("MessageId");
                        }
                        if (jsonObject.has("ResDt") && !jsonObject.isNull("ResDt")) {
                            resultResDt= jsonObject.getString("ResDt");
                        }
                        if (jsonObject.has("ResMsg") && !jsonObject.isNull("ResMsg")) {
                            resultResMsg= jsonObject.getString("ResMsg");
                        }



                        // All thirteen lists get exactly one entry here, so a single-object reply
                        // yields a list of size one.
                        intsRe_proid.add(resultProid);
                        intsRe_sex.add(resultSex);
                        intsRe_name.add(resultName);
                        intsRe_photo.add(resultPhoto);
                        intsRe_age.add(resultAge);
                        intsRe_caste.add(resultCaste);
                        intsRe_location.add(resultLocation);
                        intsRe_SendSub.add(resultSendSub);
                        intsSendDt.add(resultSendDt);
                        intsSendMsg.add(resultSendMsg);
                        intsMessageId.add(resultMessageId);
                        intsResDt.add(resultResDt);
                        intsResMsg.add(resultResMsg);


                    } else {

                        // Any value that is not an object is read as an array. A string or other
                        // scalar makes getJSONArray throw, and the catch below leaves the lists
                        // empty.
                        JSONArray arr = json.getJSONArray("viewmessagedecline");

                        // An empty array adds nothing, so the screen reports zero records.
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jsonObject = arr.getJSONObject(i);


                            // The defaults are reset for each element, so a missing field never
                            // carries over a value from the previous record.
                            String resultProid = "" , resultSex = "", resultName = "", resultPhoto = "", resultAge = "", resultCaste = "", resultLocation = "", resultSendSub = "", resultSendMsg = "", resultSendDt = "", resultMessageId="", resultResDt="", resultResMsg = "";


                            if (jsonObject.has("proid") && !jsonObject.isNull("proid")) {
                                resultProid = jsonObject.getString("proid");
                            }

                            if (jsonObject.has("sex") && !jsonObject.isNull("sex")) {
                                resultSex = jsonObject.getString("sex");
                            }

                            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                                resultName = jsonObject.getString("name");
                            }

                            if (jsonObject.has("photo") && !jsonObject.isNull("photo")) {
                                resultPhoto = jsonObject.getString("photo");
                            }

                            if (jsonObject.has("age") && !jsonObject.isNull("age")) {
                                resultAge = jsonObject.getString("age");
                            }

                            if (jsonObject.has("caste") && !jsonObject.isNull("caste")) {
                                resultCaste = jsonObject.getString("caste");
                            }

                            if (jsonObject.has("location") && !jsonObject.isNull("location")) {
                                resultLocation = jsonObject.getString("location");
                            }


                            if (jsonObject.has("SendSub") && !jsonObject.isNull("SendSub")) {
                                resultSendSub = jsonObject.getString("SendSub");
                            }

                            if (jsonObject.has("SendMsg") && !jsonObject.isNull("SendMsg")) {
                                resultSendMsg = jsonObject.getString("SendMsg");
                            }

                            if (jsonObject.has("SendDt") && !jsonObject.isNull("SendDt")) {
                                resultSendDt= jsonObject.getString("SendDt");
                            }

                            if (jsonObject.has("MessageId") && !jsonObject.isNull("MessageId")) {
                                resultMessageId= jsonObject.getString("MessageId");
                            }
                            if (jsonObject.has("ResDt") && !jsonObject.isNull("ResDt")) {
                                resultResDt= jsonObject.getString("ResDt");
                            }
                            if (jsonObject.has("ResMsg") && !jsonObject.isNull("ResMsg")) {
                                resultResMsg= jsonObject.getString("ResMsg");
                            }



                            // The lists are appended in the same order as the array, so adapter
                            // position i matches array element i.
                            intsRe_proid.add(resultProid);
                            intsRe_sex.add(resultSex);
                            intsRe_name.add(resultName);
                            intsRe_photo.add(resultPhoto);
                            intsRe_age.add(resultAge);
                            intsRe_caste.add(resultCaste);
                            intsRe_location.add(resultLocation);
                            intsRe_SendSub.add(resultSendSub);
                            intsSendDt.add(resultSendDt);
                            intsSendMsg.add(resultSendMsg);
                            intsMessageId.add(resultMessageId);
                            intsResDt.add(resultResDt);
                            intsResMsg.add(resultResMsg);

                        }

                    }


                } else {
                    Log.e("ContentValues", "server. busy");

                }
            } catch (Exception e) {
                // Errors are only printed. Anything parsed before the failure stays in the lists
                // and is still shown.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * isDestroyed needs API 17, and this annotation suppresses lint's API-level warning for
         * it.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // If the host activity is gone, nothing is bound. The dialog is then left for
            // onDestroy to dismiss.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            try {


                // With no records no adapter is set, so the list stays empty and only the count
                // text changes.
                if (intsRe_proid == null || intsRe_proid.isEmpty()) {
                    txtIntsPending.setText("0" + "  Records Found");
                } else {
                    // The adapter receives the same list objects, in the order its constructor
                    // expects. Reordering these arguments would mix up the fields shown for each
                    // row.
                    mAdapterviewResult = new SerachResultAdpterIntMsgReplie1((getActivity()), intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub, intsSendDt, intsSendMsg, intsMessageId, intsResDt, intsResMsg);

                    recycler_viewResult.setAdapter(mAdapterviewResult);

                    // The count comes from the proid list, which has the same size as all the
                    // others. For example, three parsed records show "3  Records Found".
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");



                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }



}
