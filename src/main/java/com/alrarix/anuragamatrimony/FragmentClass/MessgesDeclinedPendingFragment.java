/*
 * Shows the logged-in user's received messages that were declined, loaded from a server into a
 * vertical list. When the view is created, loadListView reads the stored user id and either starts
 * a background task or pops the back stack. The task clears twelve parallel string lists, posts
 * the id and a page number, and appends one value per list for each record in the reply. Back on
 * the main thread the lists go to an adapter together and a record count is shown. A progress
 * dialog covers the request and is dismissed on completion or in onDestroy.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntMsgDecline;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessgesDeclinedPendingFragment extends Fragment {
    /**
     * Used by the background task to send the POST request and return the reply already parsed as
     * a JSONObject.
     */
    JSONParser jsonParserc = new JSONParser();

    /**
     * First of twelve parallel lists: each parsed record appends exactly one value to every list,
     * so index i in each list describes the same message, and all twelve are handed to the adapter
     * side by side.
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
    private ArrayList<String> intsResDt = new ArrayList<>();
    /**
     * Page number sent with every request; nothing here changes it, so only page "1" is ever asked
     * for.
     */
    private String uSpage = "1";
    /**
     * Read from the "LoginDetails" preferences; a null or empty value is treated as no stored
     * login.
     */
    private String uniqID;
    /**
     * Created on first use and then reused for later shows.
     */
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView recycler_viewResult;
    TextView txtIntsPending,txtes;
    private Snackbar snackbar;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated view out of the container, because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.intsendpendingfragment,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadListView(view);
    }

    /**
     * The task is started before the views below are looked up. This still works because
     * onPostExecute is posted to the main thread and cannot run until this method has returned, by
     * which time recycler_viewResult and txtIntsPending are set.
     */
    private void loadListView(View view) {
        try {

            //check if the user logged in or not
            pref = getActivity().getSharedPreferences("LoginDetails", 0);
            editor = pref.edit();
            uniqID =pref.getString("uniq_ID", null);
            if(uniqID != null && !uniqID.isEmpty()){
                new CreateReceivedpending() .execute();
            }else{
                // With no id the fragment is popped, but the view setup below still runs on the
                // view being removed.
                getActivity().getSupportFragmentManager().popBackStack();
            }

         recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);

          txtIntsPending = (TextView)view.findViewById(R.id.txtIntsPending);
            txtes = (TextView)view.findViewById(R.id.txtes);
            // The heading in the inflated layout is overwritten with the fixed text "Declined".
            txtes.setText("Declined");
            // Tells RecyclerView that adapter content changes do not alter its own size, so it can
            // skip re-measuring itself.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        } catch (Exception e) {
            // Any failure here is only printed; the screen stays with whatever setup finished
            // before the exception.
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so back presses and outside taps cannot close it; only
            // dismissProgressDialog hides it.
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so both onPostExecute
        // and onDestroy can call it in either order.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        // Dismissed before the fragment goes away so the dialog is not left showing over an
        // activity that is being torn down.
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Background Async Task that loads the declined messages
     * */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the dialog is up for
            // the whole request.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Clearing first makes each run replace the previous results instead of appending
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
                intsResDt.clear();
                // The id is read again here on the background thread instead of reusing the uniqID
                // field.
                pref = getActivity().getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String loggedInId =pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", loggedInId.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                // The POST body carries two parameters: uniqID (the stored user id) and page.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-service.example/json/pages/recmessagedecline.php", "POST", params);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    // The value is taken as a string first so its shape can be tested before it is
                    // parsed as an object or an array.
                    String jsonvalueString = json.getString("recmessagedecline");

                    JSONObject jsonObject;
                    JSONArray jsonArray ;

                    // nextValue parses only the first JSON value. An object means one record, so
                    // {"recmessagedecline":{"proid":"7",...}} yields one entry; an array such as
                    // [{...},{...}] goes to the else branch and yields two. A bare string also
                    // lands in the else branch, where getJSONArray throws and the catch leaves the
                    // lists empty.
                    if(new JSONTokener(jsonvalueString).nextValue() instanceof JSONObject){
                        JSONObject jsonobj = new JSONObject(jsonvalueString);
                        String proid = "";

                        // Every field falls back to "" when the key is missing or holds JSON null,
                        // so each record still adds a value to all twelve lists and the indexes
                        // stay aligned.
                        if (jsonobj.has("proid") && !jsonobj.isNull("proid")) {
                            proid = jsonobj.getString("proid");
                        }
                        String sex = "";

                        if (jsonobj.has("sex") && !jsonobj.isNull("sex")) {
                            sex = jsonobj.getString("sex");
                        }
                        String name = "";

                        if (jsonobj.has("name") && !jsonobj.isNull("name")) {
                            name = jsonobj.getString("name");
                        }
                        String photo = "";

                        if (jsonobj.has("photo") && !jsonobj.isNull("photo")) {
                            photo = jsonobj.getString("photo");
                        }
                        String age = "";

                        if (jsonobj.has("age") && !jsonobj.isNull("age")) {
                            age = jsonobj.getString("age");
                        }
                        String caste = "";

                        if (jsonobj.has("caste") && !jsonobj.isNull("caste")) {
                            caste = jsonobj.getString("caste");
                        }
                        String location = "";

                        if (jsonobj.has("location") && !jsonobj.isNull("location")) {
                            location = jsonobj.getString("location");
                        }
                        String SendSub = "";

                        if (jsonobj.has("SendSub") && !jsonobj.isNull("SendSub")) {
                            SendSub = jsonobj.getString("SendSub");
                        }
                        String SendMsg = "";

                        if (jsonobj.has("SendMsg") && !jsonobj.isNull("SendMsg")) {
                            SendMsg = jsonobj.getString("SendMsg");
                        }
                        String SendDt = "";

                        if (jsonobj.has("SendDt") && !jsonobj.isNull("SendDt")) {
                            SendDt = jsonobj.getString("SendDt");
                        }
                        String MessageId = "";

                        if (jsonobj.has("MessageId") && !jsonobj.isNull("MessageId")) {
                            MessageId = jsonobj.getString("MessageId");
                        }
                        String ResDt = "";

                        if (jsonobj.has("ResDt") && !jsonobj.isNull("ResDt")) {
                            ResDt = jsonobj.getString("ResDt");
                        }
                        // The twelve appends happen only after every field of the record has been
                        // read, so a record is either fully added or not at all.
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
                    }else{
                         // The array is read again from the outer object, not from
                         // jsonvalueString, and each element is handled exactly like the
                         // single-object case above.
                         jsonArray = json.getJSONArray("recmessagedecline");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            String proid = "";

                            if (jsonObject.has("proid") && !jsonObject.isNull("proid")) {
                                proid = jsonObject.getString("proid");
                            }
                            String sex = "";

                            if (jsonObject.has("sex") && !jsonObject.isNull("sex")) {
                                sex = jsonObject.getString("sex");
                            }
                            String name = "";

                            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                                name = jsonObject.getString("name");
                            }
                            String photo = "";

                            if (jsonObject.has("photo") && !jsonObject.isNull("photo")) {
                                photo = jsonObject.getString("photo");
                            }
                            String age = "";

                            if (jsonObject.has("age") && !jsonObject.isNull("age")) {
                                age = jsonObject.getString("age");
                            }
                            String caste = "";

                            if (jsonObject.has("caste") && !jsonObject.isNull("caste")) {
                                caste = jsonObject.getString("caste");
                            }
                            String location = "";

                            if (jsonObject.has("location") && !jsonObject.isNull("location")) {
                                location = jsonObject.getString("location");
                            }
                            String SendSub = "";

                            if (jsonObject.has("SendSub") && !jsonObject.isNull("SendSub")) {
                                SendSub = jsonObject.getString("SendSub");
                            }
                            String SendMsg = "";

                            if (jsonObject.has("SendMsg") && !jsonObject.isNull("SendMsg")) {
                                SendMsg = jsonObject.getString("SendMsg");
                            }
                            String SendDt = "";

                            if (jsonObject.has("SendDt") && !jsonObject.isNull("SendDt")) {
                                SendDt = jsonObject.getString("SendDt");
                            }
                            String MessageId = "";

                            if (jsonObject.has("MessageId") && !jsonObject.isNull("MessageId")) {
                                MessageId = jsonObject.getString("MessageId");
                            }
                            String ResDt = "";

                            if (jsonObject.has("ResDt") && !jsonObject.isNull("ResDt")) {
                                ResDt = jsonObject.getString("ResDt");
                            }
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
                        }

                    }
                } else {
                    // With no reply nothing is added, so the cleared lists stay empty and the
                    // screen later shows "0  Records Found".
                    Log.e("ContentValues", "server. busy");
                }
            } catch(Exception e){
                // An exception while parsing keeps the records already appended before it, each
                // complete across all twelve lists, and those are still shown.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed below exists only from API level 17, which is why the lint check for newer
         * APIs is suppressed here.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The result arrives on the main thread after the network call; if the host activity
            // has been destroyed or the fragment detached in the meantime, nothing is touched and
            // the dialog is left for onDestroy to dismiss.
            if (getActivity() == null || getActivity().isDestroyed()) { return; }
            dismissProgressDialog();
            try{
                // intsRe_proid stands in for all twelve lists, since they always grow together.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {

                    // A new adapter is built on every run, holding the same twelve list instances
                    // this fragment clears and refills.
                    mAdapterviewResult = new SerachResultAdpterIntMsgDecline(getActivity(), intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub,intsSendDt, intsSendMsg, intsMessageId, intsResDt);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count comes from the list size, so three records show "3  Records
                    // Found", with two spaces as written.
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size())+"  Records Found");
                }else{
                    txtIntsPending.setText("0  Records Found");
                }
            }catch (Exception e) {
                // A failure while binding, for example if a view was not found, is only printed
                // and leaves the list and count as they were.
                e.printStackTrace();
            }
        }
    }
}
