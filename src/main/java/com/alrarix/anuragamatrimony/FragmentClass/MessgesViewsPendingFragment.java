/*
 * Lists messages for the logged-in user in a fragment. Once the view exists, it reads the stored
 * ID from the "LoginDetails" preferences; with no ID it pops the back stack, otherwise it starts a
 * background task that posts the ID and a page number to the server. That task fills eleven
 * index-aligned lists (entry i of each list is one record) from the "recmessageview" value. On the
 * main thread it hands them to SerachResultAdpterIntMsgView and shows the record count. A progress
 * dialog covers the fetch and is dismissed afterwards or when the fragment is destroyed.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgView;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressWarnings("ALL")
public class MessgesViewsPendingFragment extends Fragment{
    /**
     * Saved in onAttach, but the shown code reaches the activity through getActivity() instead.
     */
    private Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressDialog pDialog;
    JSONParser jsonParserc = new JSONParser();
    private Snackbar snackbar;
    TextView txtIntsPending,txtes;
    private String uniqID;

    /**
     * Each list holds one field of every record, and all eleven are filled together, so they
     * always have the same length and can be indexed in step by the adapter.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsSendDt = new ArrayList<String>();
    private ArrayList<String> intsSendMsg = new ArrayList<String>();
    private ArrayList<String> intsMessageId = new ArrayList<String>();

    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * Sent as the "page" request parameter; the shown code never changes it, so each request is
     * for page "1".
     */
    private String uSpage="1";

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intsendpendingfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after inflation so the RecyclerView and TextViews can be looked up from the
        // inflated view.
        loadListView(view);

    }
    /**
     * Starts the fetch before looking up the views. That order works because execute() returns at
     * once, and onPostExecute is queued on the main thread, which is still busy finishing this
     * method, so recycler_viewResult and txtIntsPending are assigned before they are used.
     */
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();

            uniqID = pref.getString("uniq_ID", null);

            // A null or empty stored ID means no logged-in user, so no request is made.
            if (uniqID != null && !uniqID.isEmpty()) {
                new CreateReceivedpending().execute();
            } else {
                //Exit Form
                getActivity().getSupportFragmentManager().popBackStack();
            }

            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes=(TextView) view.findViewById(R.id.txtes);
            txtes.setText("Viewed");

            // The RecyclerView's size does not depend on how many rows the adapter has, which lets
            // it skip relayout of itself when the data changes.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        } catch (Exception ex) {ex.printStackTrace();}
    }

    /**
     * Creates the dialog once and reuses it on later calls; it is not cancelable, so the user
     * cannot dismiss it while the request runs.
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
     * The guard makes this a no-op if the dialog was never created or is already hidden, so it is
     * harmless to call both from onPostExecute and onDestroy.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the superclass call so the dialog window is not left attached after the
        // fragment and its activity go away.
        dismissProgressDialog();
        super.onDestroy();
    }

    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // Clears every list first so a repeated run replaces the records instead of
                // appending duplicates to them.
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

                pref =  getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                // Read again here, not taken from the uniqID field, and posted as the "uniqID"
                // parameter.
                final String uniqId = pref.getString("uniq_ID", null);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqId.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                String urlcs = "https://www.backend-host.example/json/pages/recmessageview.php";
                // POSTs the two parameters and gets the parsed reply, or null when none came back.
                JSONObject json = jsonParserc.makeHttpRequest(urlcs, "POST", params);

                Log.d("Create Response", String.valueOf(json));
                if (json != null) {
                    String str11;
                    // Takes the value as text so its JSON type can be tested before choosing how
                    // to read it.
                    str11 = json.getString("recmessageview");
                    // The server sends a single object for one record and an array for several
                    if (new JSONTokener(str11).nextValue() instanceof JSONObject) {

                        JSONObject jsonObjectDebit = new JSONObject(str11);
                        String proid = null;
                        // Every field uses the same rule: a missing key or JSON null becomes "".
                        // Example: {"proid":"A1","name":null} gives proid "A1", name "" and the
                        // other nine fields "".
                        if (jsonObjectDebit.has("proid") && !jsonObjectDebit.isNull("proid"))
                            proid = jsonObjectDebit.getString("proid");
                        else proid = "";
                        String sex = null;
                        if (jsonObjectDebit.has("sex") && !jsonObjectDebit.isNull("sex"))
                            sex = jsonObjectDebit.getString("sex");
                        else sex = "";
                        String name = null;
                        if (jsonObjectDebit.has("name") && !jsonObjectDebit.isNull("name"))
                            name = jsonObjectDebit.getString("name");
                        else name = "";
                        String photo = null;
                        if (jsonObjectDebit.has("photo") && !jsonObjectDebit.isNull("photo"))
                            photo = jsonObjectDebit.getString("photo");
                        else photo = "";
                        String age = null;
                        if (jsonObjectDebit.has("age") && !jsonObjectDebit.isNull("age"))
                            age = jsonObjectDebit.getString("age");
                        else age = "";
                        String caste = null;
                        if (jsonObjectDebit.has("caste") && !jsonObjectDebit.isNull("caste"))
                            caste = jsonObjectDebit.getString("caste");
                        else caste = "";
                        String location = null;
                        if (jsonObjectDebit.has("location") && !jsonObjectDebit.isNull("location"))
                            location = jsonObjectDebit.getString("location");
                        else location = "";
                        String SendSub = null;
                        if (jsonObjectDebit.has("SendSub") && !jsonObjectDebit.isNull("SendSub"))
                            SendSub = jsonObjectDebit.getString("SendSub");
                        else SendSub = "";
                        String SendMsg = null;
                        if (jsonObjectDebit.has("SendMsg") && !jsonObjectDebit.isNull("SendMsg"))
                            SendMsg = jsonObjectDebit.getString("SendMsg");
                        else SendMsg = "";
                        String SendDt = null;
                        if (jsonObjectDebit.has("SendDt") && !jsonObjectDebit.isNull("SendDt"))
                            SendDt = jsonObjectDebit.getString("SendDt");
                        else SendDt = "";
                        String MessageId = null;
                        if (jsonObjectDebit.has("MessageId") && !jsonObjectDebit.isNull("MessageId"))
                            MessageId = jsonObjectDebit.getString("MessageId");
                        else MessageId = "";

                        // All eleven values are added together, after every read that could throw,
                        // so the lists stay the same length.
                        intsRe_proid.add(proid);
                        intsRe_sex.add(sex);
                        intsRe_name.add(name);
                        intsRe_photo.add(photo);
                        intsRe_age.add(age);
                        intsRe_caste.add(caste);
                        intsRe_location.add(location);
                        intsRe_SendSub.add(SendSub);
                        intsSendDt.add(SendDt);
                        intsSendMsg.add(SendMsg);
                        intsMessageId.add(MessageId);

                    } else {

                        JSONArray jArray11 = json.getJSONArray("recmessageview");
                        // Declared outside the loop, but each field is reassigned on every pass
                        // (value or ""), so nothing from one record carries into the next.
                        String proid = "", sex = "", name = "";
                        String photo = "", age = "",caste = "",location = "";
                        String SendSub = "", SendMsg = "", SendDt = "", MessageId = "";

                        for (int i = 0; i < jArray11.length(); i++) {
                            JSONObject jsonObjectDebit = jArray11.getJSONObject(i);

                            if (jsonObjectDebit.has("proid") && !jsonObjectDebit.isNull("proid"))
                                proid = jsonObjectDebit.getString("proid");
                            else proid = "";

                            if (jsonObjectDebit.has("sex") && !jsonObjectDebit.isNull("sex"))
                                sex = jsonObjectDebit.getString("sex");
                            else sex = "";

                            if (jsonObjectDebit.has("name") && !jsonObjectDebit.isNull("name"))
                                name = jsonObjectDebit.getString("name");
                            else name = "";

                            if (jsonObjectDebit.has("photo") && !jsonObjectDebit.isNull("photo"))
                                photo = jsonObjectDebit.getString("photo");
                            else photo = "";

                            if (jsonObjectDebit.has("age") && !jsonObjectDebit.isNull("age"))
                                age = jsonObjectDebit.getString("age");
                            else age = "";

                            if (jsonObjectDebit.has("caste") && !jsonObjectDebit.isNull("caste"))
                                caste = jsonObjectDebit.getString("caste");
                            else caste = "";

                            if (jsonObjectDebit.has("location") && !jsonObjectDebit.isNull("location"))
                                location = jsonObjectDebit.getString("location");
                            else location = "";

                            if (jsonObjectDebit.has("SendSub") && !jsonObjectDebit.isNull("SendSub"))
                                SendSub = jsonObjectDebit.getString("SendSub");
                            else SendSub = "";

                            if (jsonObjectDebit.has("SendMsg") && !jsonObjectDebit.isNull("SendMsg"))
                                SendMsg = jsonObjectDebit.getString("SendMsg");
                            else SendMsg = "";

                            if (jsonObjectDebit.has("SendDt") && !jsonObjectDebit.isNull("SendDt"))
                                SendDt = jsonObjectDebit.getString("SendDt");
                            else SendDt = "";

                            if (jsonObjectDebit.has("MessageId") && !jsonObjectDebit.isNull("MessageId"))
                                MessageId = jsonObjectDebit.getString("MessageId");
                            else MessageId = "";

                            intsRe_proid.add(proid);
                            intsRe_sex.add(sex);
                            intsRe_name.add(name);
                            intsRe_photo.add(photo);
                            intsRe_age.add(age);
                            intsRe_caste.add(caste);
                            intsRe_location.add(location);
                            intsRe_SendSub.add(SendSub);
                            intsSendDt.add(SendDt);
                            intsSendMsg.add(SendMsg);
                            intsMessageId.add(MessageId);

                        }
                    }
                } else {
                        // A null reply leaves the lists empty, so onPostExecute shows a count of
                        // zero.
                        Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Any parse or network error ends the fetch here; records already added stay and
                // are shown.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed() below needs a newer API level; this annotation silences lint's warning
         * about it.
         */
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after the fetch. getActivity() can be null here if the user
            // has left the screen. When the fragment is detached or the activity is destroyed, it
            // returns before touching any view or the dialog.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            // The dialog is dismissed only after the guard above passes.
            dismissProgressDialog();

            try {
                // intsRe_proid stands in for all eleven lists, since they share one length.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {

                    mAdapterviewResult = new SerachResultAdpterIntMsgView(getActivity(), intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub,
                            intsSendDt, intsSendMsg,intsMessageId);

                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count comes from the list size; for example, three records show "3
                    // Records Found".
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  " + "Records Found");
                } else {txtIntsPending.setText("0  " + "Records Found");}
            } catch (Exception ex) {ex.printStackTrace();}
        }
    }
}
