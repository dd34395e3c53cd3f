/*
 * Shows the logged-in member's replied messages, fetched from a backend with an HTTP POST and
 * listed in a RecyclerView. When the view is created, loadListView reads the member id from the
 * "LoginDetails" preferences. With no id it pops the fragment off the back stack; otherwise it
 * starts CreateReceivedpending, then wires up the list and labels. The task shows a blocking
 * progress dialog, clears and refills thirteen parallel string lists in the background from the
 * response's "recmessagereplied" field, and on the main thread hands all of them to the adapter
 * and writes the record count. Entry i of every list describes the same record, so the lists are
 * always cleared and appended together.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgReplie;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesRepliedPendingFragment extends Fragment {

    /**
     * One parser instance, reused for every request this fragment makes.
     */
    JSONParser jsonParserc = new JSONParser();
    private RecyclerView recycler_viewResult;
    private Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Profile fields, one list per field; index i across all thirteen lists (these seven plus the
     * six below) is one record, so their sizes must stay equal.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();

    /**
     * Message fields for the same records, kept index-aligned with the profile lists above.
     */
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsSendDt = new ArrayList<String>();
    private ArrayList<String> intsSendMsg = new ArrayList<String>();
    private ArrayList<String> intsMessageId = new ArrayList<String>();
    private ArrayList<String> intsResDt = new ArrayList<String>();
    private ArrayList<String> intsResMsg = new ArrayList<String>();

    private String uniqID;
    /**
     * Page number sent with every request; nothing in this class changes it, so each fetch asks
     * for page "1".
     */
    private String uSpage="1";
    private Snackbar snackbar;
    /**
     * Created lazily by showProgressDialog and reused on later calls.
     */
    private ProgressDialog pDialog;
    TextView txtIntsPending,txtes;

    /**
     * Rebuilt each time a fetch returns at least one record.
     */
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    public MessgesRepliedPendingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain recycler_viewResult, txtIntsPending and txtes, which
        // loadListView looks up by id.
        View view = inflater.inflate(R.layout.intsendpendingfragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here rather than in onCreateView so the view passed to loadListView already
        // holds its inflated children.
        loadListView(view);
    }

    /**
     * Checks for a stored member id, starts the fetch when one exists, and prepares the list and
     * labels that onPostExecute later fills.
     */
    private void loadListView(View view) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // A missing or empty id removes this screen and sends no request, but the views below
            // are still set up.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // The task is started before the RecyclerView and labels are looked up; this works
                // because onPostExecute runs on the main thread only after this method has
                // returned and those fields are set.
                new CreateReceivedpending().execute();
            }
            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            txtIntsPending=(TextView)view.findViewById(R.id.txtIntsPending);
            txtes=(TextView)view.findViewById(R.id.txtes);
            // The heading text is fixed to "Replied" in code, whatever the layout holds.
            txtes.setText("Replied");
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // re-measuring itself.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancelable, so the user cannot close it while the request runs; only
     * dismissProgressDialog removes it.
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
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Needed because onPostExecute returns early without dismissing when the activity is gone,
        // which would otherwise leave the dialog open.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Fetches the replied-message records off the main thread into the shared lists, then shows
     * them; it returns no value, so the lists are its only output.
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
                // All thirteen lists are emptied before each fetch so a rerun replaces earlier
                // results instead of appending to them.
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

                // The id is read from preferences again here, not taken from the uniqID field.
                pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);
                // The POST body carries two trimmed parameters: the member id and the page number.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // Blocking network call; the parser returns the response already parsed into a
                // JSONObject.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-backend.example/json/pages/recmessagereplied.php", "POST", params);
                Log.d("Create Response", json.toString());
                if(json!=null) {
                        // Read as text first so its type can be checked before choosing how to
                        // parse it.
                        String intReceivedrecord = json.getString("recmessagereplied");
                        // the server sends a single object for one record, an array otherwise
                        if (new JSONTokener(intReceivedrecord).nextValue() instanceof JSONObject) {
                            // Single-record case: the text is parsed again into an object and
                            // yields exactly one entry per list.
                            JSONObject obj = new JSONObject(intReceivedrecord);
                            // Each field defaults to an empty string, used when its key is absent
                            // or JSON null, so every list still gets one entry and stays aligned.
                            String proid = "", sex = "", name = "", photo = "", age = "", caste = "", location = "";
                            String SendSub = "", SendDt = "", SendMsg = "", MessageId = "", ResDt = "", ResMsg = "";

                            if (obj.has("proid") && !obj.isNull("proid")) {
                                proid = obj.getString("proid");

                            }
                            if (obj.has("sex") && !obj.isNull("sex")) {
                                sex = obj.getString("sex");
                            }
                            if (obj.has("name") && !obj.isNull("name")) {
                                name = obj.getString("name");
                            }
                            if (obj.has("photo") && !obj.isNull("photo")) {
                                photo = obj.getString("photo");
                            }
                            if (obj.has("age") && !obj.isNull("age")) {
                                age = obj.getString("age");
                            }
                            if (obj.has("caste") && !obj.isNull("caste")) {
                                caste = obj.getString("caste");
                            }
                            if (obj.has("location") && !obj.isNull("location")) {
                                location = obj.getString("location");
                            }

                            if (obj.has("SendSub") && !obj.isNull("SendSub")) {
                                SendSub = obj.getString("SendSub");
                            }
                            if (obj.has("SendMsg") && !obj.isNull("SendMsg")) {
                                SendMsg = obj.getString("SendMsg");
                            }
                            if (obj.has("SendDt") && !obj.isNull("SendDt")) {
                                SendDt = obj.getString("SendDt");
                            }
                            if (obj.has("MessageId") && !obj.isNull("MessageId")) {
                                MessageId = obj.getString("MessageId");
                            }
                            if (obj.has("ResDt") && !obj.isNull("ResDt")) {
                                ResDt = obj.getString("ResDt");
                            }
                            if (obj.has("ResMsg") && !obj.isNull("ResMsg")) {
                                ResMsg = obj.getString("ResMsg");
                            }

                            // Appended only after all twelve fields are read, so a record goes
                            // into all thirteen lists or none; for a single object each list ends
                            // with size 1 and the count reads "1  Records Found".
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
                            intsResDt.add(ResDt);
                            intsResMsg.add(ResMsg);

                        } else {

                            // Array case: each element is read exactly like the single object
                            // above.
                            JSONArray Jobj = json.getJSONArray("recmessagereplied");

                            // An empty array adds nothing, which onPostExecute shows as "0
                            // Records Found".
                            for (int i = 0; i < Jobj.length(); i++) {
                                    JSONObject obj = Jobj.getJSONObject(i);
                                    String proid = "", sex = "", name = "", photo = "", age = "", caste = "", location = "";
                                    String SendSub = "", SendDt = "", SendMsg = "", MessageId = "", ResDt = "", ResMsg = "";

                                    if (obj.has("proid") && !obj.isNull("proid")) {
                                        proid = obj.getString("proid");

                                    }
                                    if (obj.has("sex") && !obj.isNull("sex")) {
                                        sex = obj.getString("sex");
                                    }
                                    if (obj.has("name") && !obj.isNull("name")) {
                                        name = obj.getString("name");
                                    }
                                    if (obj.has("photo") && !obj.isNull("photo")) {
                                        photo = obj.getString("photo");
                                    }
                                    if (obj.has("age") && !obj.isNull("age")) {
                                        age = obj.getString("age");
                                    }
                                    if (obj.has("caste") && !obj.isNull("caste")) {
                                        caste = obj.getString("caste");
                                    }
                                    if (obj.has("location") && !obj.isNull("location")) {
                                        location = obj.getString("location");
                                    }

                                    if (obj.has("SendSub") && !obj.isNull("SendSub")) {
                                        SendSub = obj.getString("SendSub");
                                    }
                                    if (obj.has("SendMsg") && !obj.isNull("SendMsg")) {
                                        SendMsg = obj.getString("SendMsg");
                                    }
                                    if (obj.has("SendDt") && !obj.isNull("SendDt")) {
                                        SendDt = obj.getString("SendDt");
                                    }
                                    if (obj.has("MessageId") && !obj.isNull("MessageId")) {
                                        MessageId = obj.getString("MessageId");
                                    }
                                    if (obj.has("ResDt") && !obj.isNull("ResDt")) {
                                        ResDt = obj.getString("ResDt");
                                    }
                                    if (obj.has("ResMsg") && !obj.isNull("ResMsg")) {
                                        ResMsg = obj.getString("ResMsg");
                                    }

                                    // Same append order as the single-object branch, keeping index
                                    // i aligned across lists.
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
                                    intsResDt.add(ResDt);
                                    intsResMsg.add(ResMsg);
                            }
                        }


                }
                 else {
                    // Logged only; the lists stay empty, so the screen reports zero records.
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // If an element fails to parse, records completed before it remain; a failure on
                // element 3 leaves elements 0 to 2, shown as 3 records.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            // Stops before touching views or the dialog if the activity is gone or destroyed;
            // isDestroyed needs a newer API level, which the annotation above silences.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            try {
                // The adapter receives all thirteen lists in a fixed order that its constructor
                // depends on.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {
                    mAdapterviewResult = new SerachResultAdpterIntMsgReplie(getActivity(), intsRe_proid,intsRe_sex,intsRe_name,intsRe_photo,intsRe_age,intsRe_caste,intsRe_location,intsRe_SendSub,intsSendDt,intsSendMsg,intsMessageId,intsResDt,intsResMsg);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count is the size of the id list, e.g. 5 records gives "5  Records
                    // Found", with two spaces.
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size())+"  Records Found");
                } else {
                    // No adapter is set in this case, so the list keeps whatever adapter it
                    // already had, none on the first run.
                    txtIntsPending.setText("0  Records Found");
                }
            } catch (Exception e) {
                // A failure while binding is only logged; the dialog has already been dismissed.
                e.printStackTrace();
            }
        }
    }
}
