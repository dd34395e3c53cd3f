/*
 * Fetches the logged-in user's photo requests of type "Accept" from a remote endpoint and lists
 * them in a vertical RecyclerView. onViewCreated calls loadListView, which reads "uniq_ID" from
 * the "LoginDetails" preferences and either pops the back stack when that value is missing or
 * empty, or starts the CreateSearchResult1 task. The task shows a shared progress dialog and
 * parses the response on a background thread into six parallel string lists held as fields. Back
 * on the main thread, it hands those lists to PhotoRequstMangeAdpter2 and shows the record count.
 * The lists are cleared at the start of each run, so they hold only the latest response.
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

import com.alrarix.anuragamatrimony.Adpterpackage.PhotoRequstMangeAdpter2;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PhotoRequstAcceptedFragment extends Fragment {
    /**
     * One parser instance per fragment, reused by every task run to send the POST request.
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
     * Page number sent with each request; it is assigned only here, so page "1" is the one
     * requested.
     */
    private String uSpage="1";
    /**
     * Parallel lists: index i in each list describes the same request entry, so every entry must
     * add exactly one value to each of the six lists, in the same order.
     */
    private ArrayList<String> sR_id = new ArrayList<>();
    private ArrayList<String> sR_senderID = new ArrayList<>();
    private ArrayList<String> sR_receiverID = new ArrayList<>();
    private ArrayList<String> sR_date = new ArrayList<>();
    private ArrayList<String> sR_update_date = new ArrayList<>();
    private ArrayList<String> sR_photo_protect = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as PhotoRequstDeclineFragment; only the title text set in
        // loadListView tells the two screens apart.
        return inflater.inflate(R.layout.photorequstreceivedfragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because loadListView looks up child views on it.
        loadListView(view);
    }

    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // With no stored id, no request can be made, so the fragment pops itself off the back
            // stack; the view setup below still runs either way.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // The task starts before the views below are looked up; this works because
                // onPostExecute is posted to the main thread and so runs only after this method
                // has returned and the view fields are set.
                new CreateSearchResult1().execute();
            }
            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending = (TextView) view.findViewById(R.id.txtIntsPending);
            title = (TextView) view.findViewById(R.id.title);

            title.setText("Accepted By");
            // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
            // contents change.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showProgressDialog() {
        // The dialog is created once and reused by later runs; since it cannot be cancelled by the
        // user, only dismissProgressDialog closes it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so both onDestroy
        // and the task can call it.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * All three type parameters are Void, so results travel through the fragment's list fields,
     * not the return value.
     */
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the dialog is up
            // before the request starts.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Clearing first keeps a second run from appending to the previous results.
                sR_id.clear();
                sR_senderID.clear();
                sR_receiverID.clear();
                sR_date.clear();
                sR_update_date.clear();
                sR_photo_protect.clear();

                // The id is read again from preferences here rather than taken from the uniqID
                // field.
                pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Posted form fields: the user id, the type "Accept" that selects accepted
                // requests, and the page number.
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("type", "Accept".trim()));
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
                        // Each field defaults to "" when absent or JSON null, so an entry like
                        // {"id":"7","date":null} adds "7" to sR_id and "" to sR_date and to the
                        // other four lists.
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
                        String photo_protect = "";
                        if (obj.has("photo_protect") && !obj.isNull("photo_protect")) {
                            photo_protect = obj.getString("photo_protect");
                        }
                        // The adds come only after all six values are read, so one entry's values
                        // enter the lists together.
                        sR_id.add(id);
                        sR_senderID.add(senderID);
                        sR_receiverID.add(receiverID);
                        sR_date.add(date);
                        sR_update_date.add(update_date);
                        sR_photo_protect.add(photo_protect);
                    } else {
                        JSONArray approveListJsonArray = jobj.getJSONArray("photorequestlist");
                        // An empty array adds nothing, so onPostExecute leaves the screen as it
                        // was.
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
                            String photo_protect = "";
                            if (resultObjInside.has("photo_protect") && !resultObjInside.isNull("photo_protect")) {
                                photo_protect = resultObjInside.getString("photo_protect");
                            }
                            sR_id.add(id);
                            sR_senderID.add(senderID);
                            sR_receiverID.add(receiverID);
                            sR_date.add(date);
                            sR_update_date.add(update_date);
                            sR_photo_protect.add(photo_protect);
                        }
                    }
                } else {
                    // Only logged; the lists stay empty and the screen keeps its initial state.
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // The task still completes after any error, and onPostExecute shows whatever was
                // added before it.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops if the fragment is detached or its activity destroyed while the request ran;
            // Activity.isDestroyed needs API 17, which is the reason for the lint suppression.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            sR_id.size();
            // Only a non-empty result sets the count and a new adapter; for example, three entries
            // give "3  Records Found".
            if (sR_id != null && !sR_id.isEmpty()) {
                title.setText("Accepted By");
                txtIntsPending.setText(String.valueOf(sR_id.size()) + "  Records Found");
                // Returns to the top, so a reloaded list starts at its first item.
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
                // The adapter receives the six lists in their shared index order.
                mAdapterviewResult = new PhotoRequstMangeAdpter2(getActivity(), sR_id, sR_senderID, sR_receiverID, sR_date, sR_update_date, sR_photo_protect);
                recycler_viewResult.setAdapter(mAdapterviewResult);
            }
        }
    }
}
