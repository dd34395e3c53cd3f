/*
 * Fetches the logged-in user's photo requests of type "decline" and lists them in a vertical
 * RecyclerView. loadListView reads "uniq_ID" from the "LoginDetails" preferences, then either
 * leaves the screen by popping the back stack or starts CreateSearchResult1. That task shows a
 * progress dialog and, off the main thread, fills five parallel string lists from the response. On
 * the main thread, it builds PhotoRequstMangeAdpter3 from those lists and shows their count. Each
 * run clears the lists first.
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

import com.alrarix.anuragamatrimony.Adpterpackage.PhotoRequstMangeAdpter3;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PhotoRequstDeclineFragment extends Fragment {
    /**
     * One parser per fragment, shared by every run of the task.
     */
    JSONParser jsonParserc = new JSONParser();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String uniqID;

    private RecyclerView recycler_viewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private TextView txtIntsPending;
    private ProgressDialog pDialog;
    private Context context;
    private Snackbar snackbar;
    private TextView title;
    /**
     * Page sent with each request; it is set only here, so page "1" is the one fetched.
     */
    private String uSpage = "1";
    /**
     * Five parallel lists indexed by entry: each parsed entry must add one value to every list, in
     * the same order, for the adapter rows to line up.
     */
    private ArrayList<String> sR_id = new ArrayList<>();
    private ArrayList<String> sR_senderID = new ArrayList<>();
    private ArrayList<String> sR_receiverID = new ArrayList<>();
    private ArrayList<String> sR_date = new ArrayList<>();
    private ArrayList<String> sR_update_date = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares its layout with PhotoRequstAcceptedFragment; the title text is what differs.
        return inflater.inflate(R.layout.photorequstreceivedfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view exists, since loadListView needs its child views.
        loadListView(view);
    }

    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // A missing or empty id means no request is possible, so the fragment pops itself from
            // the back stack, though the view setup below still runs.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // Starting the task before looking up the views works because onPostExecute is
                // queued on the main thread and runs only after this method returns.
                new CreateSearchResult1().execute();
            }
            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            title = (TextView) view.findViewById(R.id.title);

            // Title shown before any data arrives; onPostExecute sets the same text again once
            // entries load.
            title.setText("Declined By");
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception ex) {
            // Failures during setup, such as a null activity, are only printed.
            ex.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // Created on first use and then reused; it is not cancelable, so it stays until
        // dismissProgressDialog closes it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Returns quietly when there is no dialog or it is not showing, so it can be called from
        // both the task and onDestroy.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the fragment is destroyed, so it does not stay on screen after
        // the fragment.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * With all-Void type parameters, the parsed data is passed back through the fragment's list
     * fields.
     */
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so the dialog appears before the
            // request.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Emptied first so a repeat run does not append to the previous results.
                sR_id.clear();
                sR_senderID.clear();
                sR_receiverID.clear();
                sR_date.clear();
                sR_update_date.clear();

                pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Form fields: user id, type "decline" to select declined requests, and page
                // number.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("type", "decline".trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                JSONObject jobj = jsonParserc.makeHttpRequest("https://www.service.example/json/pages/photorequestlist.php", "POST", params);
                Log.d("Create Response", jobj.toString());
                if (jobj != null) {
                    String photo_request_list = "";
                    photo_request_list = jobj.getString("photorequestlist");
                    // The list comes back as a single object when there is only one entry
                    Object json = new JSONTokener(photo_request_list).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject obj = new JSONObject(photo_request_list);
                        String id = "";
                        // Absent or JSON null fields become "", so {"id":"4","update_date":null}
                        // still adds one value to each of the five lists.
                        if (obj.has("id") && !obj.isNull("id")) {
                            id = obj.getString("id");
                        }
                        String senderID = "";
                        if (obj.has("senderID") && !obj.isNull("senderID")) {
                            senderID = obj.getString("senderID");
                        }
                        String receiverID = "";
                        if (obj.has("receiverID") && !obj.isNull("receiverID")) {
                            receiverID = obj.getString("receiverID");
                        }
                        String date = "";
                        if (obj.has("date") && !obj.isNull("date")) {
                            date = obj.getString("date");
                        }
                        String update_date = "";
                        if (obj.has("update_date") && !obj.isNull("update_date")) {
                            update_date = obj.getString("update_date");
                        }
                        // The five adds happen together after all reads, keeping the lists the
                        // same length.
                        sR_id.add(id);
                        sR_senderID.add(senderID);
                        sR_receiverID.add(receiverID);
                        sR_date.add(date);
                        sR_update_date.add(update_date);
                    } else {
                        JSONArray approveListJsonArray = jobj.getJSONArray("photorequestlist");
                        // A zero-length array adds nothing, and onPostExecute then changes nothing
                        // on screen.
                        for (int resultArrayInsdide = 0; resultArrayInsdide < approveListJsonArray.length(); resultArrayInsdide++) {
                            JSONObject resultObjInside = approveListJsonArray.getJSONObject(resultArrayInsdide);
                            String id = "";
                            if (resultObjInside.has("id") && !resultObjInside.isNull("id")) {
                                id = resultObjInside.getString("id");
                            }
                            String senderID = "";
                            if (resultObjInside.has("senderID") && !resultObjInside.isNull("senderID")) {
                                senderID = resultObjInside.getString("senderID");
                            }
                            String receiverID = "";
                            if (resultObjInside.has("receiverID") && !resultObjInside.isNull("receiverID")) {
                                receiverID = resultObjInside.getString("receiverID");
                            }
                            String date = "";
                            if (resultObjInside.has("date") && !resultObjInside.isNull("date")) {
                                date = resultObjInside.getString("date");
                            }
                            String update_date = "";
                            if (resultObjInside.has("update_date") && !resultObjInside.isNull("update_date")) {
                                update_date = resultObjInside.getString("update_date");
                            }
                            sR_id.add(id);
                            sR_senderID.add(senderID);
                            sR_receiverID.add(receiverID);
                            sR_date.add(date);
                            sR_update_date.add(update_date);
                        }
                    }
                } else {
                    // Only logged; the lists stay empty.
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // Errors are printed and the task finishes normally, so onPostExecute shows any
                // entries added before the failure.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips all view updates if the fragment was detached or the activity was destroyed
            // while the request ran.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            sR_id.size();
            // Updates the screen only when at least one entry was parsed; two entries, for
            // example, give "2  Records Found".
            if (sR_id != null && !sR_id.isEmpty()) {
                title.setText("Declined By");
                txtIntsPending.setText(String.valueOf(sR_id.size()) + "  Records Found");
                // Scrolls to the first row, so reloaded results start at the top.
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
                // The adapter receives the five lists in their shared index order.
                mAdapterviewResult = new PhotoRequstMangeAdpter3(getActivity(), sR_id, sR_senderID, sR_receiverID, sR_date, sR_update_date);
                recycler_viewResult.setAdapter(mAdapterviewResult);
            }
        }
    }
}
