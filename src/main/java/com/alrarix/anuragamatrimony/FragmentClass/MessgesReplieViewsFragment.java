/*
 * Loads one page of replied messages for the logged-in user from a web endpoint and shows them in
 * a vertical RecyclerView. When the view is created it reads the stored unique ID from the
 * "LoginDetails" preferences and, if present, starts a background task; otherwise it pops the back
 * stack. The task clears thirteen parallel lists, posts the ID and page number, and appends one
 * entry per record to every list at the same index. On completion the lists are handed to an
 * adapter and a record count is shown, while a shared progress dialog covers the request.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgRepl;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesReplieViewsFragment extends Fragment {
    private Context context;
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Snackbar snackbar;
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    JSONParser jsonParserc = new JSONParser();
    private String uniqID;
    /**
     * The thirteen lists are parallel: index i in each one holds a field of the i-th record, so
     * entries must always be added to all of them together, because the adapter reads them by
     * shared index.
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
    private ArrayList<String> intsResDt = new ArrayList<String>();
    private ArrayList<String> intsResMsg = new ArrayList<String>();
    TextView txtIntsPending,txtes;
    /**
     * Sent as the "page" parameter; nothing in this class changes it, so the request always asks
     * for page "1".
     */
    private String uSpage="1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.intsendpendingfragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because loadListView needs the inflated view to
        // look up its widgets.
        loadListView(view);
    }
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // Only a non-empty stored ID starts the request; a null or empty ID makes the fragment
            // remove itself by popping the back stack.
            if (uniqID != null && !uniqID.isEmpty()) {
               // execute() runs onPreExecute at once, so the dialog shows now, but onPostExecute
               // is posted to the main thread and cannot run until this method has assigned the
               // RecyclerView and text fields below.
               new  MessgesReplieViewsFragment.CreateReceivedpending().execute();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            recycler_viewResult= (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending=(TextView) view.findViewById(R.id.txtIntsPending);
            txtes=(TextView) view.findViewById(R.id.txtes);

            txtes.setText("Replied");
            // Lets the RecyclerView skip re-measuring itself when its items change, since its size
            // does not depend on its content.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Shows the progress dialog
     * */
    private void showProgressDialog() {
        // The dialog is built once and reused on later shows; it is not cancelable, so the user
        // cannot dismiss it while the request is running.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Dismissing the progress dialog
     * */
    private void dismissProgressDialog() {
        // The isShowing check lets both onPostExecute and onDestroy call this without dismissing
        // twice.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        // Dismissing before the fragment goes away keeps the dialog window from outliving its
        // screen when it is destroyed mid-request.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Inner class, so it reads and writes the fragment's lists and views directly; doInBackground
     * runs on a worker thread, the other callbacks on the main thread.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clearing first makes a rerun of the task replace the previous results instead of
                // appending to them.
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
                pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                // Reads the ID again from preferences instead of using the uniqID field; if it is
                // null, toString throws, the catch below takes over and the lists stay empty, so
                // "0  Records Found" is shown.
                String uniqId = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqId.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // Blocking POST on the worker thread with the user's ID and page number as form
                // parameters.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.api.example/json/pages/viewmessagereplied.php", "POST", params);
                // A null response makes this call throw, so control goes to the catch below with
                // the lists still empty.
                Log.d("Create Response", json.toString());
                if (json != null) {
                    // getString returns the value as text whatever its JSON type, and
                    // JSONTokener.nextValue parses it again to learn that type:
                    // {"viewmessagereplied":{...}} yields a JSONObject,
                    // {"viewmessagereplied":[{...},{...}]} a JSONArray.
                    String JpersonalDetails = json.getString("viewmessagereplied");
                    Object objds = new JSONTokener(JpersonalDetails).nextValue();
                    // The server sends a single object for one record and an array otherwise
                    if (objds instanceof JSONObject) {
                        JSONObject obj = new JSONObject(JpersonalDetails);
                        // Each field falls back to "" when the key is missing or JSON null, so
                        // every record adds one entry to every list; for example
                        // {"proid":"12","photo":null} gives proid "12" and photo "".
                        String reProid =obj.has("proid") && !obj.isNull("proid") ? obj.getString("proid") :"";
                        String reSex =obj.has("sex") && !obj.isNull("sex") ? obj.getString("sex") :"";
                        String reName =obj.has("name") && !obj.isNull("name") ? obj.getString("name") :"";
                        String rePhoto =obj.has("photo") && !obj.isNull("photo") ? obj.getString("photo") :"";
                        String reAge =obj.has("age") && !obj.isNull("age") ? obj.getString("age") :"";
                        String reCaste =obj.has("caste") && !obj.isNull("caste") ? obj.getString("caste") :"";
                        String reLocation =obj.has("location") && !obj.isNull("location") ? obj.getString("location") :"";
                        String rsendSub =obj.has("SendSub") && !obj.isNull("SendSub") ? obj.getString("SendSub") :"";
                        String rSendMsg =obj.has("SendMsg") && !obj.isNull("SendMsg") ? obj.getString("SendMsg") :"";
                        String rSendDt =obj.has("SendDt") && !obj.isNull("SendDt") ? obj.getString("SendDt") :"";
                        String rMessID =obj.has("MessageId") && !obj.isNull("MessageId") ? obj.getString("MessageId") :"";
                        String rResDT =obj.has("ResDt") && !obj.isNull("ResDt") ? obj.getString("ResDt") :"";
                        String rResM =obj.has("ResMsg") && !obj.isNull("ResMsg") ? obj.getString("ResMsg") :"";

                        intsRe_proid.add(reProid);
                        intsRe_sex.add(reSex);
                        intsRe_name.add(reName);
                        intsRe_photo.add(rePhoto);
                        intsRe_age.add(reAge);
                        intsRe_caste.add(reCaste);
                        intsRe_location.add(reLocation);
                        intsRe_SendSub.add(rsendSub);
                        intsSendDt.add(rSendDt);
                        intsSendMsg.add(rSendMsg);
                        intsMessageId.add(rMessID);
                        intsResDt.add(rResDT);
                        intsResMsg.add(rResM);
                    } else {
                        // Any value that is neither an object nor an array makes getJSONArray
                        // throw, leaving the lists empty; an element that is not an object throws
                        // in getJSONObject, ending the loop but keeping the records already added.
                        JSONArray jsonArray = json.getJSONArray("viewmessagereplied");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String reProid =obj.has("proid") && !obj.isNull("proid") ? obj.getString("proid") :"";
                            String reSex =obj.has("sex") && !obj.isNull("sex") ? obj.getString("sex") :"";
                            String reName =obj.has("name") && !obj.isNull("name") ? obj.getString("name") :"";
                            String rePhoto =obj.has("photo") && !obj.isNull("photo") ? obj.getString("photo") :"";
                            String reAge =obj.has("age") && !obj.isNull("age") ? obj.getString("age") :"";
                            String reCaste =obj.has("caste") && !obj.isNull("caste") ? obj.getString("caste") :"";
                            String reLocation =obj.has("location") && !obj.isNull("location") ? obj.getString("location") :"";
                            String rsendSub =obj.has("SendSub") && !obj.isNull("SendSub") ? obj.getString("SendSub") :"";
                            String rSendMsg =obj.has("SendMsg") && !obj.isNull("SendMsg") ? obj.getString("SendMsg") :"";
                            String rSendDt =obj.has("SendDt") && !obj.isNull("SendDt") ? obj.getString("SendDt") :"";
                            String rMessID =obj.has("MessageId") && !obj.isNull("MessageId") ? obj.getString("MessageId") :"";
                            String rResDT =obj.has("ResDt") && !obj.isNull("ResDt") ? obj.getString("ResDt") :"";
                            String rResM =obj.has("ResMsg") && !obj.isNull("ResMsg") ? obj.getString("ResMsg") :"";

                            // All thirteen lists get one entry per iteration, so they stay the
                            // same length as the array is walked.
                            intsRe_proid.add(reProid);
                            intsRe_sex.add(reSex);
                            intsRe_name.add(reName);
                            intsRe_photo.add(rePhoto);
                            intsRe_age.add(reAge);
                            intsRe_caste.add(reCaste);
                            intsRe_location.add(reLocation);
                            intsRe_SendSub.add(rsendSub);
                            intsSendDt.add(rSendDt);
                            intsSendMsg.add(rSendMsg);
                            intsMessageId.add(rMessID);
                            intsResDt.add(rResDT);
                            intsResMsg.add(rResM);
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The parsed data travels to onPostExecute through the fragment's lists, not through
            // this return value.
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity is gone, this returns before touching the dialog or views;
            // Activity.isDestroyed needs API 17, which is why the NewApi warning is suppressed.
            if (getActivity() == null || getActivity().isDestroyed())
                return;
            dismissProgressDialog();
            try{
                // An adapter is built only when at least one record was parsed, and the count
                // comes from the proid list, e.g. 3 records show "3  Records Found"; with none,
                // the RecyclerView keeps no adapter and zero is shown.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {
                    mAdapterviewResult = new SerachResultAdpterIntMsgRepl(getActivity(), intsRe_proid, intsRe_sex, intsRe_name,
                            intsRe_photo, intsRe_age, intsRe_caste, intsRe_location,intsRe_SendSub,intsSendDt,intsSendMsg,
                            intsMessageId,intsResDt,intsResMsg);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size()) + "  Records Found");
                } else {
                    txtIntsPending.setText("0  Records Found");
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
