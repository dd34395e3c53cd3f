/*
 * Fetches the logged-in user's viewed messages from a backend endpoint and shows them as a
 * vertical list. onViewCreated calls loadListView, which reads the stored user ID and, if it is
 * present, starts the CreateReceivedpending task. On a background thread, the task clears eleven
 * parallel lists, posts the ID and a page number, and fills the lists from the "Viewmessageview"
 * value, which can be a single object or an array. Its onPostExecute then runs on the UI thread,
 * hides the progress dialog, passes the lists to the adapter and shows the record count. The lists
 * are the only data shared between the two threads, and index i of every list describes the same
 * record.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgSendV;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesSendViewsFragment extends Fragment {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressDialog pDialog;
    private Snackbar snackbar;
    private Context context;
    TextView txtIntsPending, txtes;
    JSONParser jsonParserc = new JSONParser();
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    private String uniqID;
    /**
     * Eleven parallel lists, one per record field. They are cleared and refilled in doInBackground
     * and then handed as-is to the adapter, so all of them must keep the same length and order.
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
     * This is sent as the "page" POST parameter and is not changed anywhere here, so each request
     * asks for the first page.
     */
    private String uSpage = "1";

    @Override
    public void onAttach(final Context context){
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.intsendpendingfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadListView(view);
    }

    /**
     * Reads the user ID from the "LoginDetails" preferences, starts the load when the ID exists,
     * and sets up the list views. Any exception is printed and swallowed, so a failure here leaves
     * the screen without a list but does not crash it.
     */
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);

            // A missing or empty ID pops this fragment off the back stack instead of loading. The
            // view lookups below still run in both cases.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // The task is started before recycler_viewResult is assigned. This works because
                // onPostExecute is posted to the main thread and cannot run until this method has
                // returned and the views below are set.
                new CreateReceivedpending().execute();
            }

            recycler_viewResult   = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending      = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes               = (TextView) view.findViewById(R.id.txtes);

            txtes.setText("Viewed");

            // The list's own size does not depend on its contents, so RecyclerView can skip
            // re-measuring itself when items change.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog lazily on first use and reuses that same instance afterwards. It is not
     * cancelable, so the user cannot dismiss it while a request is still running.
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
        // The null and isShowing checks let this be called from both onPostExecute and onDestroy,
        // even if the dialog was never created or has already been dismissed.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers the case where onPostExecute returns early because the activity
        // is gone, which would otherwise leave the dialog open.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * A non-static inner AsyncTask, so it can reach the fragment's lists, preferences and views
     * directly. The request and parsing run in doInBackground, and the view updates run in
     * onPostExecute on the UI thread.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            // Clearing first means that running the task again replaces the earlier results
            // instead of appending duplicates after them.
            try {
                //---------Clear-Array-List-------------------//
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

                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                // This local shadows the uniqID field, so the value read in loadListView is not
                // used here. It is read again from the same preferences key.
                String uniqID = pref.getString("uniq_ID", null);

                List<NameValuePair> params = new ArrayList<>();
                // The ID and page are trimmed and sent as form parameters in a POST request.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // getting JSON Object
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-backend.example/json/pages/viewmessageview.php", "POST", params);
                Log.d("Create Response", json.toString());

                // Both branches below read the same "Viewmessageview" key and only differ in
                // whether it holds one record or many.
                if (json != null) {
                    // Storing  JSON item in a Variable
                    String jsonArr = json.getString("Viewmessageview");
                    // The response holds either a single object or an array of objects
                    Object check = new JSONTokener(jsonArr).nextValue();
                    // JSONTokener.nextValue returns a JSONObject for text beginning with "{" and a
                    // JSONArray for text beginning with "[". For example, {"proid":"7"} takes this
                    // branch and yields one record, while [{...},{...}] takes the else branch and
                    // yields two.
                    if (check instanceof JSONObject) {
                        //------------JSON Object Starts-------------------------//
                        JSONObject jsonObj = new JSONObject(jsonArr);

                        // Each field defaults to an empty string when the key is absent or its
                        // value is JSON null. Every list therefore still gets an entry for the
                        // record. For example, {"proid":"7","name":null} stores proid "7" and ""
                        // for name and for all nine other fields.
                        String sproid = "";
                        if (jsonObj.has("proid")&& !jsonObj.isNull("proid")) {
                            sproid = jsonObj.getString("proid");
                        }

                        String ssex = "";
                        if (jsonObj.has("sex")&& !jsonObj.isNull("sex")) {
                            ssex = jsonObj.getString("sex");
                        }

                        String sname = "";
                        if (jsonObj.has("name")&& !jsonObj.isNull("name")) {
                            sname = jsonObj.getString("name");
                        }

                        String sphoto = "";
                        if (jsonObj.has("photo")&& !jsonObj.isNull("photo")) {
                            sphoto = jsonObj.getString("photo");
                        }

                        String sage = "";
                        if (jsonObj.has("age")&& !jsonObj.isNull("age")) {
                            sage = jsonObj.getString("age");
                        }

                        String scaste = "";
                        if (jsonObj.has("caste")&& !jsonObj.isNull("caste")) {
                            scaste = jsonObj.getString("caste");
                        }

                        String slocation = "";
                        if (jsonObj.has("location")&& !jsonObj.isNull("location")) {
                            slocation = jsonObj.getString("location");
                        }

                        String sSendSub = "";
                        if (jsonObj.has("SendSub")&& !jsonObj.isNull("SendSub")) {
                            sSendSub = jsonObj.getString("SendSub");
                        }

                        String sSendMsg = "";
                        if (jsonObj.has("SendMsg")&& !jsonObj.isNull("SendMsg")) {
                            sSendMsg = jsonObj.getString("SendMsg");
                        }

                        String sDatetime = "";
                        if (jsonObj.has("SendDt")&& !jsonObj.isNull("SendDt")) {
                            sDatetime = jsonObj.getString("SendDt");
                        }

                        String sSendMessageId = "";
                        if (jsonObj.has("MessageId")&& !jsonObj.isNull("MessageId")) {
                            sSendMessageId = jsonObj.getString("MessageId");
                        }

                        // The values are appended only after all eleven have been read. An
                        // exception while reading a field therefore adds nothing for that record,
                        // and the lists stay the same length.
                        intsRe_proid.add(sproid);
                        intsRe_sex.add(ssex);
                        intsRe_name.add(sname);
                        intsRe_photo.add(sphoto);
                        intsRe_age.add(sage);
                        intsRe_caste.add(scaste);
                        intsRe_location.add(slocation);
                        intsRe_SendSub.add(sSendSub);
                        intsSendDt.add(sDatetime);
                        intsSendMsg.add(sSendMsg);
                        intsMessageId.add(sSendMessageId);

                        //------------JSON Object Ends-------------------------//
                    } else {
                        //-------------------JSON Array Starts-----------------//
                        JSONArray json_arr = json.getJSONArray("Viewmessageview");
                        // An empty array leaves every list empty, and onPostExecute then shows the
                        // zero-records text.
                        for (int i = 0; i < json_arr.length(); i++) {
                            JSONObject c = json_arr.getJSONObject(i);

                            // Uses the same default-to-empty rule as the single-object branch, so
                            // both response shapes produce lists of the same form.
                            String sproid = "";
                            if (c.has("proid")&& !c.isNull("proid")) {
                                sproid = c.getString("proid");
                            }

                            String ssex = "";
                            if (c.has("sex")&& !c.isNull("sex")) {
                                ssex = c.getString("sex");
                            }

                            String sname = "";
                            if (c.has("name")&& !c.isNull("name")) {
                                sname = c.getString("name");
                            }

                            String sphoto = "";
                            if (c.has("photo")&& !c.isNull("photo")) {
                                sphoto = c.getString("photo");
                            }

                            String sage = "";
                            if (c.has("age")&& !c.isNull("age")) {
                                sage = c.getString("age");
                            }

                            String scaste = "";
                            if (c.has("caste")&& !c.isNull("caste")) {
                                scaste = c.getString("caste");
                            }

                            String slocation = "";
                            if (c.has("location")&& !c.isNull("location")) {
                                slocation = c.getString("location");
                            }

                            String sSendSub = "";
                            if (c.has("SendSub")&& !c.isNull("SendSub")) {
                                sSendSub = c.getString("SendSub");
                            }

                            String sSendMsg = "";
                            if (c.has("SendMsg")&& !c.isNull("SendMsg")) {
                                sSendMsg = c.getString("SendMsg");
                            }

                            String sDatetime = "";
                            if (c.has("SendDt")&& !c.isNull("SendDt")) {
                                sDatetime = c.getString("SendDt");
                            }

                            String sSendMessageId = "";
                            if (c.has("MessageId")&& !c.isNull("MessageId")) {
                                sSendMessageId = c.getString("MessageId");
                            }

                            // Appends in the same field order as the single-object branch, keeping
                            // index i aligned across all lists.
                            intsRe_proid.add(sproid);
                            intsRe_sex.add(ssex);
                            intsRe_name.add(sname);
                            intsRe_photo.add(sphoto);
                            intsRe_age.add(sage);
                            intsRe_caste.add(scaste);
                            intsRe_location.add(slocation);
                            intsRe_SendSub.add(sSendSub);
                            intsSendDt.add(sDatetime);
                            intsSendMsg.add(sSendMsg);
                            intsMessageId.add(sSendMessageId);
                        }
                        // ------------------Json Array Ends-------------------//
                    }
                } else {
                    // when response failure
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Any exception stops parsing at that point. The lists keep the complete records
                // already appended, and onPostExecute still runs and shows whatever was loaded.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed requires API 17, and this annotation silences the lint warning about calling
         * it on lower API levels.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the fragment is detached or the activity is gone, the method returns before
            // touching any views or the dialog, so the dialog is left for onDestroy to dismiss.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {
                // The count is taken from the proid list alone. This is valid because every record
                // adds one entry to all eleven lists.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {
                    //-----------Adpter Call-------------------------//
                    mAdapterviewResult = new SerachResultAdpterIntMsgSendV(getActivity(),
                            intsRe_proid,intsRe_sex,intsRe_name,intsRe_photo,intsRe_age,
                            intsRe_caste,intsRe_location,intsRe_SendSub,intsSendDt,intsSendMsg,intsMessageId);

                    // A new adapter is built and set on every run instead of notifying the
                    // existing one.
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // For example, three parsed records produce "3  Records Found", with the two
                    // spaces kept from the string literal.
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");
                } else {
                    // Shown when no records were parsed. This covers an empty array, a failed
                    // request, and a parse error before the first record was appended.
                    txtIntsPending.setText( "0  Records Found");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
