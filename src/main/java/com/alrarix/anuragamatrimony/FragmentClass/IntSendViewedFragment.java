/*
 * Loads and lists the sent interests that the other profiles have viewed, for the user whose id is
 * stored in the "LoginDetails" preferences. When the view is created, loadListView checks that id:
 * if it is missing or empty the fragment pops the back stack, otherwise it starts
 * CreateReceivedpending. It then sets up the RecyclerView either way. The task shows a progress
 * dialog, posts the id and page number, and fills ten parallel string lists with one entry per
 * record. Back on the main thread it dismisses the dialog, binds the lists to
 * SerachResultAdpterIntSendView and shows the record count.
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

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpterIntSendView;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IntSendViewedFragment extends Fragment {
    JSONParser jsonParserc = new JSONParser();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Set in onAttach and never read in this class; the other methods use getActivity() instead.
     */
    private Context context;
    /**
     * txtIntsPending shows the record count and txtes is labelled "Viewed" in loadListView.
     */
    TextView txtIntsPending, txtes;

    private String uniqID;

    private ProgressDialog pDialog;


    private Snackbar snackbar;

    @Override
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

        // Runs here rather than in onCreateView because the views are looked up on the inflated
        // root passed in as view.
        loadListView(view);
    }

    private void loadListView(View v) {
        try {
            pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();

            uniqID = pref.getString("uniq_ID", null);

            // A null or empty id pops the fragment off the back stack, but the view setup after
            // this if/else still runs in both cases.
            if (uniqID == null || uniqID.isEmpty()) {
                getActivity().getSupportFragmentManager().popBackStack();

            } else {

                // The task runs in the background, but its onPostExecute is posted to the main
                // thread, which is busy running this method. So recycler_viewResult and
                // txtIntsPending, assigned below, are set before onPostExecute uses them.
                CreateReceivedpending createReceivedpending = new CreateReceivedpending();
                createReceivedpending.execute();


            }
            recycler_viewResult = (RecyclerView) v.findViewById(R.id.recycler_viewResult);

            txtIntsPending = v.findViewById(R.id.txtIntsPending);
            txtes = v.findViewById(R.id.txtes);
            txtes.setText("Viewed");

            recycler_viewResult.setHasFixedSize(true);

            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);


        } catch (Exception e) {
            // Any failure during setup is only printed, leaving the list without a layout manager
            // if it happened before that step.
            e.printStackTrace();
        }

    }

    /**
     * Parallel lists: index i in every list belongs to the same record, so they must always grow
     * and shrink together. The adapter receives these same list objects.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsRe_IRId = new ArrayList<String>();
    private ArrayList<String> intsRe_Cdate1 = new ArrayList<String>();


    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;


    // Show Dialog Progess
    private void showProgressDialog() {
        // The dialog is built once, on first use, and reused afterwards. Making it non-cancelable
        // keeps it on screen until dismissProgressDialog is called.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Checking isShowing makes repeated calls harmless, so both onPostExecute and onDestroy
        // can call this.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog first so it is not left attached to a window after the fragment is
        // destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Sent as the "page" parameter; nothing in this class changes it, so only page 1 is ever
     * requested.
     */
    private String uSpage = "1";

    // Loads the viewed sent interests; the response holds either a single object or an array
    private class CreateReceivedpending extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clearing all ten lists together before fetching keeps their indexes aligned and
                // stops a rerun from appending to the previous results.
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


                String url = "https://api.example/json/pages/viewintrestview.php";

                pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();

                // This local variable shadows the uniqID field and is re-read from preferences
                // inside the background task.
                String uniqID = pref.getString("uniq_ID", null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // A null reply skips all parsing and falls through to the log in the else branch
                // below.
                JSONObject json = jsonParserc.makeHttpRequest(url, "POST", params);

                Log.d("Create Response", String.valueOf(json));

                if (json != null) {


                    // getString returns the raw text of the value whether it is an object or an
                    // array. JSONTokener.nextValue parses it to tell the two apart. For example,
                    // "{...}" gives a JSONObject and one record, while "[{...},{...}]" gives a
                    // JSONArray and two records.
                    String Viewcontactview = json.getString("Viewcontactview");
                    if (new JSONTokener(Viewcontactview).nextValue() instanceof JSONObject) {

                        JSONObject Viewcontactview1 = new JSONObject(Viewcontactview);
                        String proid, sex, name, photo, age, caste, location, SendSub, IRId, Cdate1;

                        // Each field is stored as "" when its key is absent or holds JSON null.
                        // This way no list receives a null, and every list gains exactly one entry
                        // per record.
                        if (Viewcontactview1.has("proid") && !Viewcontactview1.isNull("proid")) {
                            proid = Viewcontactview1.getString("proid");
                        } else {
                            proid = "";
                        }

                        if (Viewcontactview1.has("sex") && !Viewcontactview1.isNull("sex")) {
                            sex = Viewcontactview1.getString("sex");
                        } else {
                            sex = "";
                        }

                        if (Viewcontactview1.has("name") && !Viewcontactview1.isNull("name")) {
                            name = Viewcontactview1.getString("name");
                        } else {
                            name = "";
                        }

                        if (Viewcontactview1.has("photo") && !Viewcontactview1.isNull("photo")) {
                            photo = Viewcontactview1.getString("photo");
                        } else {
                            photo = "";
                        }

                        if (Viewcontactview1.has("age") && !Viewcontactview1.isNull("age")) {
                            age = Viewcontactview1.getString("age");
                        } else {
                            age = "";
                        }

                        if (Viewcontactview1.has("caste") && !Viewcontactview1.isNull("caste")) {
                            caste = Viewcontactview1.getString("caste");
                        } else {
                            caste = "";
                        }
                        if (Viewcontactview1.has("location") && !Viewcontactview1.isNull("location")) {
                            location = Viewcontactview1.getString("location");
                        } else {
                            location = "";
                        }
                        if (Viewcontactview1.has("SendSub") && !Viewcontactview1.isNull("SendSub")) {
                            SendSub = Viewcontactview1.getString("SendSub");
                        } else {
                            SendSub = "";
                        }
                        if (Viewcontactview1.has("IRId") && !Viewcontactview1.isNull("IRId")) {
                            IRId = Viewcontactview1.getString("IRId");
                        } else {
                            IRId = "";
                        }
                        if (Viewcontactview1.has("Cdate1") && !Viewcontactview1.isNull("Cdate1")) {
                            Cdate1 = Viewcontactview1.getString("Cdate1");
                        } else {
                            Cdate1 = "";
                        }


                        // One add to each of the ten lists keeps them the same length.
                        intsRe_proid.add(proid);
                        intsRe_sex.add(sex);
                        intsRe_name.add(name);
                        intsRe_photo.add(photo);
                        intsRe_age.add(age);
                        intsRe_caste.add(caste);
                        intsRe_location.add(location);
                        intsRe_SendSub.add(SendSub);
                        intsRe_IRId.add(IRId);
                        intsRe_Cdate1.add(Cdate1);


                    } else {
                        // Any non-object value lands here. The key is read again as a JSONArray,
                        // which throws into the catch below if the value is neither an object nor
                        // an array.
                        JSONArray Viewcontactview1 = json.getJSONArray("Viewcontactview");

                        // An empty array adds nothing, so onPostExecute shows "0  Records Found".
                        for (int i = 0; i < Viewcontactview1.length(); i++) {
                            JSONObject c = Viewcontactview1.getJSONObject(i);
                            String proid, sex, name, photo, age, caste, location, SendSub, IRId, Cdate1;

                            if (c.has("proid") && !c.isNull("proid")) {
                                proid = c.getString("proid");
                            } else {
                                proid = "";
                            }

                            if (c.has("sex") && !c.isNull("sex")) {
                                sex = c.getString("sex");
                            } else {
                                sex = "";
                            }

                            if (c.has("name") && !c.isNull("name")) {
                                name = c.getString("name");
                            } else {
                                name = "";
                            }

                            if (c.has("photo") && !c.isNull("photo")) {
                                photo = c.getString("photo");
                            } else {
                                photo = "";
                            }

                            if (c.has("age") && !c.isNull("age")) {
                                age = c.getString("age");
                            } else {
                                age = "";
                            }

                            if (c.has("caste") && !c.isNull("caste")) {
                                caste = c.getString("caste");
                            } else {
                                caste = "";
                            }
                            if (c.has("location") && !c.isNull("location")) {
                                location = c.getString("location");
                            } else {
                                location = "";
                            }
                            if (c.has("SendSub") && !c.isNull("SendSub")) {
                                SendSub = c.getString("SendSub");
                            } else {
                                SendSub = "";
                            }
                            if (c.has("IRId") && !c.isNull("IRId")) {
                                IRId = c.getString("IRId");
                            } else {
                                IRId = "";
                            }
                            if (c.has("Cdate1") && !c.isNull("Cdate1")) {
                                Cdate1 = c.getString("Cdate1");
                            } else {
                                Cdate1 = "";
                            }

                            intsRe_proid.add(proid);
                            intsRe_sex.add(sex);
                            intsRe_name.add(name);
                            intsRe_photo.add(photo);
                            intsRe_age.add(age);
                            intsRe_caste.add(caste);
                            intsRe_location.add(location);
                            intsRe_SendSub.add(SendSub);
                            intsRe_IRId.add(IRId);
                            intsRe_Cdate1.add(Cdate1);

                        }


                    }

                } else {
                    // Only logged; the lists stay empty, so the count shown afterwards is zero.
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // An exception part-way through the array keeps the records already added. For
                // example, if the third element cannot be read as an object, two records remain,
                // and every list still holds two entries.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Activity.isDestroyed is an API 17 method; the annotation silences the lint check for
         * calling it.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Returns before touching any view or the dialog when the hosting activity is gone or
            // destroyed.
            if (getActivity() == null || getActivity().isDestroyed()) {

                return;
            }
            dismissProgressDialog();
            try {
                // Example: three parsed records set the text to "3  Records Found" (with two
                // spaces). With no records, the count reads zero and any earlier adapter is left
                // in place.
                if (intsRe_proid != null && !intsRe_proid.isEmpty()) {
                    // A new adapter is built on every completion, wrapping the same list objects
                    // that the task fills.
                    mAdapterviewResult = new SerachResultAdpterIntSendView(getActivity(), intsRe_proid, intsRe_sex, intsRe_name, intsRe_photo, intsRe_age, intsRe_caste, intsRe_location, intsRe_SendSub, intsRe_IRId, intsRe_Cdate1);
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
