/*
 * Shows a list of pending message records for the logged-in user, fetched from a server. Once the
 * view exists, it reads the stored id from the "LoginDetails" preferences. If an id is present it
 * starts a background task; if not, it pops the back stack. The task clears eleven parallel lists,
 * posts the id and page number, and appends one entry to every list for each record. On the UI
 * thread it then dismisses the progress dialog, passes the lists to the adapter and shows how many
 * records came back.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgSendP;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesSendPendingFragment extends Fragment {

    private Context context;

    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * Created on first use in showProgressDialog and reused on every later call, so only one
     * dialog exists per fragment instance.
     */
    private ProgressDialog pDialog;


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Used only by the background task to send the POST request and parse its reply into a
     * JSONObject.
     */
    JSONParser jsonParserc = new JSONParser();

    /**
     * txtIntsPending shows the record count after loading, and txtes is set to the fixed label
     * "Pending".
     */
    TextView txtIntsPending, txtes;

    /**
     * Read here only to decide whether to start the task; the task reads the id from preferences
     * again itself.
     */
    private String uniqID;

    //Request ARRAYLISTS

    //Sent Request
    private ArrayList<String> intsRe_proid = new ArrayList<>();
    /**
     * Together with intsRe_proid above, these lists are parallel columns: index i in every list
     * describes the same record. They must stay the same length because the adapter receives all
     * eleven together.
     */
    private ArrayList<String> intsRe_sex = new ArrayList<>();
    private ArrayList<String> intsRe_name = new ArrayList<>();
    private ArrayList<String> intsRe_photo = new ArrayList<>();
    private ArrayList<String> intsRe_age = new ArrayList<>();
    private ArrayList<String> intsRe_caste = new ArrayList<>();
    private ArrayList<String> intsRe_location = new ArrayList<>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<>();
    private ArrayList<String> intsSendDt = new ArrayList<>();
    private ArrayList<String> intsSendMsg = new ArrayList<>();
    private ArrayList<String> intsMessageId= new ArrayList<>();
    /**
     * Sent as the page parameter, and nothing in this class changes it, so only page "1" is
     * requested.
     */
    private String uSpage = "1";


    private Snackbar snackbar;

    public MessgesSendPendingFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the host context for the lifetime of the attachment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.intsendpendingfragment, container, false);
    }

    /**
     * View lookups wait until here because loadListView needs the inflated layout.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadListView(view);
    }

    /**
     * Starts loading and wires up the list views. Any exception is printed and swallowed, which
     * leaves the screen with no adapter and no count text.
     */
    private void loadListView(View view) {

        try {
            pref = getActivity().getSharedPreferences("LoginDetails", 0);

            editor = pref.edit();

            uniqID = pref.getString("uniq_ID", null);


            // A null or empty id sends the user back by popping the back stack, and no request is
            // made.
            if (uniqID != null && !uniqID.isEmpty()) {
                new CreateReceivedpending().execute();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            // The task started above touches these views only in onPostExecute, which runs on the
            // UI thread after this method returns, so the lookups below are done before they are
            // used.
            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);

            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            txtes = (TextView) view.findViewById(R.id.txtes);

            txtes.setText("Pending");

            // The RecyclerView's own size does not depend on how many rows the adapter holds, so
            // layout can skip resizing it when data changes.
            recycler_viewResult.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The dialog cannot be cancelled, so it stays up until dismissProgressDialog runs from
     * onPostExecute or onDestroy.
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
     * The null and isShowing checks let this be called from both onPostExecute and onDestroy
     * without failing when no dialog was created or it is already gone.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog before the fragment goes away so it is not left attached to a window
     * that is being torn down.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Takes no input and returns nothing; results are passed to onPostExecute through the
     * fragment's shared lists.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // Clearing first stops a repeated run from appending to older results and keeps
                // all eleven lists aligned from index zero.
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

                String uniqueId = pref.getString("uniq_ID", null);

                // The form body carries two fields, uniqID and page, each trimmed of surrounding
                // whitespace.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqueId.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                //getting JSON string from URL
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-service.example/json/pages/viewmessagepending.php", "POST",
                        params);

                Log.d("Create Response", json.toString());
                if (json != null) {

                    // The "Viewmessagepending" value may be a single object or an array. getString
                    // returns its JSON text in either case, so it can be tokenized below.
                    String  JVIM = json.getString("Viewmessagepending");

                    //Check JSON is JSONObject

                    boolean isJsonObject = new JSONTokener(JVIM).nextValue() instanceof JSONObject;
                    // nextValue reports the type of the first value in the text. For example, text
                    // starting with "{" gives a JSONObject (one record), and text starting with
                    // "[" gives a JSONArray (the loop in the else branch).
                    if (isJsonObject) {

                        JSONObject jsonObject = new JSONObject(JVIM);

                        // Each field defaults to an empty string when the key is missing or JSON
                        // null, so every record adds exactly one entry to every list.
                        String proId = "";
                        if(jsonObject.has("proid") && !jsonObject.isNull("proid"))
                            proId = jsonObject.getString("proid");

                        String sex = "";
                        if(jsonObject.has("sex") && !jsonObject.isNull("sex"))
                            sex = jsonObject.getString("sex");

                        String name = "";
                        if(jsonObject.has("name") && !jsonObject.isNull("name"))
                            name = jsonObject.getString("name");

                        String photo = "";
                        if(jsonObject.has("photo") && !jsonObject.isNull("photo"))
                            photo = jsonObject.getString("photo");

                        String age = "";
                        if(jsonObject.has("age") && !jsonObject.isNull("age"))
                            age = jsonObject.getString("age");

                        String caste = "";
                        if(jsonObject.has("caste") && !jsonObject.isNull("caste"))
                            caste = jsonObject.getString("caste");

                        String location = "";
                        if(jsonObject.has("location") && !jsonObject.isNull("location"))
                            location = jsonObject.getString("location");

                        String SendSub = "";
                        if(jsonObject.has("SendSub") && !jsonObject.isNull("SendSub"))
                            SendSub = jsonObject.getString("SendSub");


                        String SendMsg = "";
                        if(jsonObject.has("SendMsg") && !jsonObject.isNull("SendMsg"))
                            SendMsg = jsonObject.getString("SendMsg");

                        String SendDt = "";
                        if(jsonObject.has("SendDt") && !jsonObject.isNull("SendDt"))
                            SendDt = jsonObject.getString("SendDt");


                        String MessageId = "";
                        if(jsonObject.has("MessageId") && !jsonObject.isNull("MessageId"))
                            MessageId = jsonObject.getString("MessageId");


                        // All eleven adds happen together after the fields are parsed, so a parse
                        // failure above cannot leave the lists at different lengths.
                        intsRe_proid.add(proId);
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

                        // Each element is parsed the same way as the single-object case. An empty
                        // array adds nothing, which later shows "0  Records Found".
                        JSONArray jsonOu = json.getJSONArray("Viewmessagepending");
                        for (int i = 0; i < jsonOu.length(); i++) {

                            JSONObject jsonObject = jsonOu.getJSONObject(i);

                            String proId = "";
                            if(jsonObject.has("proid") && !jsonObject.isNull("proid"))
                                proId = jsonObject.getString("proid");

                            String sex = "";
                            if(jsonObject.has("sex") && !jsonObject.isNull("sex"))
                                sex = jsonObject.getString("sex");

                            String name = "";
                            if(jsonObject.has("name") && !jsonObject.isNull("name"))
                                name = jsonObject.getString("name");

                            String photo = "";
                            if(jsonObject.has("photo") && !jsonObject.isNull("photo"))
                                photo = jsonObject.getString("photo");

                            String age = "";
                            if(jsonObject.has("age") && !jsonObject.isNull("age"))
                                age = jsonObject.getString("age");

                            String caste = "";
                            if(jsonObject.has("caste") && !jsonObject.isNull("caste"))
                                caste = jsonObject.getString("caste");

                            String location = "";
                            if(jsonObject.has("location") && !jsonObject.isNull("location"))
                                location = jsonObject.getString("location");

                            String SendSub = "";
                            if(jsonObject.has("SendSub") && !jsonObject.isNull("SendSub"))
                                SendSub = jsonObject.getString("SendSub");

                            String SendMsg = "";
                            if(jsonObject.has("SendMsg") && !jsonObject.isNull("SendMsg"))
                                SendMsg = jsonObject.getString("SendMsg");

                            String SendDt = "";
                            if(jsonObject.has("SendDt") && !jsonObject.isNull("SendDt"))
                                SendDt = jsonObject.getString("SendDt");


                            String MessageId = "";
                            if(jsonObject.has("MessageId") && !jsonObject.isNull("MessageId"))
                                MessageId = jsonObject.getString("MessageId");

                            intsRe_proid.add(proId);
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
                    // With no response the lists stay empty after the clear above, so the screen
                    // reports zero records.
                    Log.e("ContentValues", "server. busy");
                }

            } catch (Exception e) {
                // Records appended before a failure stay in the lists and are still shown.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed needs a newer API level than the lint check assumes for this project, hence
         * the suppression.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // If the host activity is gone, this returns before touching the views or the dialog.
            if (getActivity() == null || getActivity().isDestroyed()){
                //activity is destroyed
                return;
            }

            dismissProgressDialog();

            try {

                // With, say, three records, the adapter gets all eleven lists in this order and
                // the label reads "3  Records Found". With none, no adapter is set and the label
                // reads "0  Records Found".
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {

                    mAdapterviewResult = new SerachResultAdpterIntMsgSendP(getActivity(),intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location
                            ,intsRe_SendSub ,intsSendDt,intsSendMsg,intsMessageId);

                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");
                } else {
                    txtIntsPending.setText("0  Records Found");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
