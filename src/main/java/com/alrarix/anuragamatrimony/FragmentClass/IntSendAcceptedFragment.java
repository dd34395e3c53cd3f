/*
 * Loads the logged-in user's accepted interest records from a remote endpoint and shows them in a
 * vertical list with a record count. When the view is created, the stored unique ID is read. If
 * the ID is present, a background task is started; otherwise the fragment pops the back stack. The
 * task fills ten parallel string lists, one per field, with the same index in each list forming
 * one record. The result step then builds the adapter from these lists on the UI thread. A
 * progress dialog covers the request and is dismissed when the task finishes or when the fragment
 * is destroyed.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntRec;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IntSendAcceptedFragment extends Fragment {

    private Context context;

    private RecyclerView recycler_viewResult;

    private RecyclerView.Adapter mAdapterviewResult;

    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    private ProgressDialog pDialog;


    TextView txtIntsPending,txtes;
    JSONParser jsonParserc = new JSONParser();
    /**
     * The ten lists below are index-aligned: entry i of each list belongs to the same record, and
     * all ten are passed to the adapter together, so they must always grow and clear together.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private  ArrayList<String> intsRe_IRId = new ArrayList<String>();
    private  ArrayList<String> intsRe_Cdate1 = new ArrayList<String>();

    private String uniqID;
    /**
     * Sent as the page parameter of the request; nothing in this class changes it, so only the
     * first page is requested.
     */
    private String uSpage="1";

    private Snackbar snackbar;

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
        View views =inflater.inflate(R.layout.intsendpendingfragment,container,false);
        return views;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadListView(view);

    }
    /**
     * The task is started before the views below are looked up. This works because execute() is
     * called on the main thread and onPostExecute is posted to run later, after this method has
     * already assigned recycler_viewResult and txtIntsPending.
     */
    private void loadListView(View view){
        try{
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID=pref.getString("uniq_ID", null);
            // A missing or empty ID sends no request and leaves the screen. The view setup below
            // still runs either way.
            if (uniqID != null && !uniqID.isEmpty()) {
                new CreateReceivedpending().execute();
            }
            else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            recycler_viewResult = (RecyclerView)view.findViewById(R.id.recycler_viewResult);
            txtIntsPending=(TextView)view.findViewById(R.id.txtIntsPending);
            txtes=(TextView)view.findViewById(R.id.txtes);
            // The header label in the inflated layout is overwritten so this screen reads as the
            // accepted list.
            txtes.setText("Accepted");

            recycler_viewResult.setHasFixedSize(true);
            // A vertical, non-reversed layout manager; without a layout manager the RecyclerView
            // would display nothing even after the adapter is set.
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The dialog is created lazily on first use and reused afterwards. It is not cancelable, so
     * the user waits until dismissProgressDialog is called.
     */
    private void showProgressDialog()
    {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }
    private void dismissProgressDialog()
    {
        // Guards against a dialog that was never created or is already hidden, so this is safe to
        // call both from onPostExecute and onDestroy.
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        // Covers the case where onPostExecute returned early because the activity was gone,
        // leaving the dialog showing.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Runs the request off the main thread and reports back through the shared list fields rather
     * than through its result type, which is Void.
     */
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Any exception during the request or parsing is printed and swallowed. Records
            // appended before the failure remain, and each record's ten adds happen only after all
            // of its fields are read, so the lists stay aligned.
            try
            {
                // Clearing first means a repeated run replaces rather than appends to earlier
                // results.
                intsRe_proid.clear();
                intsRe_sex.clear();
                intsRe_name.clear();
                intsRe_photo.clear();
                intsRe_age.clear();
                intsRe_caste.clear();
                intsRe_location.clear();
                intsRe_SendSub.clear();
                intsRe_IRId.clear();
                intsRe_Cdate1.clear();
                pref =getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String uuID=pref.getString("uniq_ID", null);
                List<NameValuePair> intsRecdata = new ArrayList<NameValuePair>();
                // The stored ID and page are trimmed and sent as the POST form fields uniqID and
                // page.
                intsRecdata.add(new BasicNameValuePair("uniqID", uuID.toString().trim()));
                intsRecdata.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                {
                    JSONObject jObj = jsonParserc.makeHttpRequest("https://www.wedding-portal.example/json/pages/viewintrestaccepted.php",
                            "POST", intsRecdata);
                    Log.d("Create Response", String.valueOf(jObj));

                    // A null response means no records are added; the result step then shows "0
                    // Records Found".
                    if (jObj != null) {

                        // The entry holds either a single record object or an array of records
                        final JSONTokener tokener = new JSONTokener(jObj.getString("Viewcontactaccepted"));
                        // nextValue inspects the first token of the value: a '{' yields a
                        // JSONObject, while a '[' yields a JSONArray, which falls to the else
                        // branch.
                        final Object val = tokener.nextValue();
                        if(val instanceof JSONObject)
                        {
                            // The same string is parsed again as an object to read its fields;
                            // this branch adds exactly one record.
                            final JSONObject jInfo = new JSONObject(jObj.getString("Viewcontactaccepted"));

                            // Each field becomes "" when its key is absent or holds JSON null. For
                            // example, {"name":null,"age":"27"} gives nameRec "" and ageRec "27",
                            // so every list still gets an entry at this index.
                            String proidRec=(jInfo.has("proid") && !jInfo.isNull("proid"))?jInfo.getString("proid"):"";
                            String sexRec=(jInfo.has("sex") && !jInfo.isNull("sex"))?jInfo.getString("sex"):"";
                            String nameRec=(jInfo.has("name") && !jInfo.isNull("name"))?jInfo.getString("name"):"";
                            String photoRec=(jInfo.has("photo") && !jInfo.isNull("photo"))?jInfo.getString("photo"):"";
                            String ageRec=(jInfo.has("age") && !jInfo.isNull("age"))?jInfo.getString("age"):"";
                            String casteRec=(jInfo.has("caste") && !jInfo.isNull("caste"))?jInfo.getString("caste"):"";
                            String locationRec=(jInfo.has("location") && !jInfo.isNull("location"))?jInfo.getString("location"):"";
                            String SendSubRec=(jInfo.has("SendSub") && !jInfo.isNull("SendSub"))?jInfo.getString("SendSub"):"";
                            String IRIdRec=(jInfo.has("IRId") && !jInfo.isNull("IRId"))?jInfo.getString("IRId"):"";
                            String Cdate1Rec=(jInfo.has("Cdate1") && !jInfo.isNull("Cdate1"))?jInfo.getString("Cdate1"):"";

                            intsRe_proid.add(proidRec);
                            intsRe_sex.add(sexRec);
                            intsRe_name.add(nameRec);
                            intsRe_photo.add(photoRec);
                            intsRe_age.add(ageRec);
                            intsRe_caste.add(casteRec);
                            intsRe_location.add(locationRec);
                            intsRe_SendSub.add(SendSubRec);
                            intsRe_IRId.add(IRIdRec);
                            intsRe_Cdate1.add(Cdate1Rec);
                        }
                        else
                        {
                            // If the value is neither an object nor an array, such as a plain
                            // string, getJSONArray throws, and the catch below leaves the lists
                            // empty.
                            JSONArray jInfocc = jObj.getJSONArray("Viewcontactaccepted");

                            // Records are appended in array order, so the list on screen follows
                            // the server's ordering.
                            for (int lp = 0; lp < jInfocc.length(); lp++)
                            {
                                final JSONObject jInfo = jInfocc.getJSONObject(lp);
                                String proidRec=(jInfo.has("proid") && !jInfo.isNull("proid"))?jInfo.getString("proid"):"";
                                String sexRec=(jInfo.has("sex") && !jInfo.isNull("sex"))?jInfo.getString("sex"):"";
                                String nameRec=(jInfo.has("name") && !jInfo.isNull("name"))?jInfo.getString("name"):"";
                                String photoRec=(jInfo.has("photo") && !jInfo.isNull("photo"))?jInfo.getString("photo"):"";
                                String ageRec=(jInfo.has("age") && !jInfo.isNull("age"))?jInfo.getString("age"):"";
                                String casteRec=(jInfo.has("caste") && !jInfo.isNull("caste"))?jInfo.getString("caste"):"";
                                String locationRec=(jInfo.has("location") && !jInfo.isNull("location"))?jInfo.getString("location"):"";
                                String SendSubRec=(jInfo.has("SendSub") && !jInfo.isNull("SendSub"))?jInfo.getString("SendSub"):"";
                                String IRIdRec=(jInfo.has("IRId") && !jInfo.isNull("IRId"))?jInfo.getString("IRId"):"";
                                String Cdate1Rec=(jInfo.has("Cdate1") && !jInfo.isNull("Cdate1"))?jInfo.getString("Cdate1"):"";

                                intsRe_proid.add(proidRec);
                                intsRe_sex.add(sexRec);
                                intsRe_name.add(nameRec);
                                intsRe_photo.add(photoRec);
                                intsRe_age.add(ageRec);
                                intsRe_caste.add(casteRec);
                                intsRe_location.add(locationRec);
                                intsRe_SendSub.add(SendSubRec);
                                intsRe_IRId.add(IRIdRec);
                                intsRe_Cdate1.add(Cdate1Rec);
                            }
                        }
                    }
                    else
                    {
                        Log.e(ContentValues.TAG, "server. busy");
                    }
                }
            }catch (Exception e) {e.printStackTrace();}
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {super.onPostExecute(args);
            // If the activity is gone or destroyed, no views are touched. The dialog is then left
            // to onDestroy to dismiss.
            if (getActivity() == null || getActivity().isDestroyed())
                return;
            dismissProgressDialog();
            try
            {
                // Only the proid list is checked, since the ten lists always have equal length.
                if (intsRe_proid!=null && !intsRe_proid.isEmpty())
                {
                    // A new adapter is built on every run and handed the lists themselves.
                    // Clearing them in a later run therefore affects the data this adapter reads.
                    mAdapterviewResult = new SerachResultAdpterIntRec(getActivity(),intsRe_proid,intsRe_sex,intsRe_name,intsRe_photo,
                            intsRe_age,intsRe_caste,intsRe_location,intsRe_SendSub,intsRe_IRId,intsRe_Cdate1);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                    // The count is the number of records; for example, three array entries display
                    // "3  Records Found".
                    txtIntsPending.setText(String.valueOf(intsRe_proid.size())+"  Records Found");
                }
                else
                {
                    // An empty result leaves any previously set adapter in place and only updates
                    // the count text.
                    txtIntsPending.setText("0"+"  Records Found");
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
