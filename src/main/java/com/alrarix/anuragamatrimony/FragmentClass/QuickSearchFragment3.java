/*
 * Shows a search-by-profile-id screen for a logged-in user. When the view is created it reads the
 * stored login id. A background profile request then either confirms the session or logs the user
 * out, and it also fills the user's own profile fields, including sex, which the search later
 * posts. Tapping the search button posts the typed id with that sex: a match opens ViewProfile,
 * and no match shows a toast. Both tasks write the fragment's shared fields on their worker
 * threads and read them back in onPostExecute.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QuickSearchFragment3 extends Fragment {

    private Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Profile fields are filled by Profile_View from the server's Details entries, while
     * useruniqID and userdataviewID hold the search result. A missing or null JSON value is stored
     * as "", except for mtongue, which has its own fallback.
     */
    private String uniqID,userdataID,name,age,sex,sub_Caste,mtongue,sub_Sect,useruniqID,userdataviewID,photo,dob,lastlogin,photo1,photo2,membertype,dop;
    private TextView button_searchbyid;
    JSONParser jsonParserc = new JSONParser();
    private ProgressDialog pDialog;
    private EditText txtserachByID;
    /**
     * Holds the trimmed text of txtserachByID, captured at click time and posted as uniqID by
     * CreateSearchResult.
     */
    private String profileIdSerach;
    private Snackbar snackbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quicksearchfragment3, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation, so the root passed on already holds the search views looked up
        // below.
        loadListView(view);
    }

    private void loadListView(View root) {
        try{
            pref = getActivity().getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // The profile check runs only with a stored, non-empty id; without one the fragment is
            // popped. The button wiring below runs in either case.
            if (uniqID != null && !uniqID.isEmpty()) {
                new Profile_View().execute();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }

            button_searchbyid = (TextView) root.findViewById(R.id.button_searchbyid);
            txtserachByID = (EditText) root.findViewById(R.id.txtserachByID);

            button_searchbyid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because of trim, input made only of spaces counts as empty and shows the
                    // snackbar instead of starting a search.
                    profileIdSerach = txtserachByID.getText().toString().trim();
                    if(profileIdSerach != null && !profileIdSerach.isEmpty()){
                        new CreateSearchResult().execute();
                    }else{
                        snackbar = Snackbar.make(view, "Plese enter search by: Profile Id ..!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while reading preferences or wiring the views is only logged, which can
            // leave the search button without a listener.
            e.printStackTrace();
        }
    }

    /**
     * Checks the stored session against the server and loads the user's own profile into the
     * fragment's fields. onPostExecute logs the user out when the reply names no user.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        /**
         * Set only when makeServiceCall returns null, so onPostExecute can tell a missing reply
         * from a reply that lacks the user.
         */
        private boolean noResponse;

        @Override
        protected Void doInBackground(Void... arg0) {

            try{

                HttpHandler sh = new HttpHandler();
                // Overwrites the field with its encoded form. The loop below replaces it again
                // with the server's uniqID, or with "" when that key is absent or null.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String url = "https://www.app-server.example/json/pages/profile.php?uniqID="+uniqID;
                String jsonStr = sh.makeServiceCall(url);
                if (jsonStr == null) {
                    noResponse = true;
                    return null;
                }

                // With no response from makeServiceCall nothing is parsed and the session is kept.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                JSONArray contacts = jsonObj.getJSONArray("Details");

                // Every entry writes the same fields, so with several entries the last one wins.
                // An empty array leaves all fields as they were before the request.
                for (int j = 0; j < contacts.length(); j++) {
                    JSONObject c = contacts.getJSONObject(j);

                    if(c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    if(c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    if(c.has("name")) {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if(c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if(c.has("sex")) {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    // The religion key fills sub_Caste, and further down the caste key fills
                    // sub_Sect.
                    if(c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    if(c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            // Unlike the other fields, a missing or null mtongue falls back to
                            // "Hindi" rather than "".
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    if(c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }

                    if(c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }

                    if(c.has("photo1")) {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }

                    if(c.has("photo2")) {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }

                    if(c.has("dob")) {
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if(c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    if(c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    if(c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                }
            } catch (Exception e) {
                // A parse error stops the loop partway. Fields already written keep their new
                // values, the rest keep earlier ones, and noResponse stays false.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Session is no longer valid: log out and return to login
            if (!noResponse && (userdataID == null || uniqID.isEmpty())) {
                try {
                    USERDATALogOut.logout(getActivity(), "Logout Successfully");
                    //Redirect page process
                    Intent more = new Intent(getActivity(), LoginActivity.class);
                    startActivity(more);
                    // finishAffinity finishes this activity and those below it in the task with
                    // the same affinity, so back navigation from the newly started LoginActivity
                    // cannot return to them.
                    getActivity().finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up one profile by the typed id and opens it in ViewProfile, showing a blocking
     * progress dialog while the request runs.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing both results first means a failed request ends in the not-found toast
            // instead of reopening the previous hit.
            userdataviewID = null;
            useruniqID = null;
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("uniqID", profileIdSerach.toString().trim()));
                // sex is set by Profile_View. If that task has not set it yet, this line throws,
                // the catch below swallows it, and the search reports Profile Not Found.
                nameValuePairs.add(new BasicNameValuePair("sex",  sex.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-server.example/json/pages/searchbyid.php", "POST", nameValuePairs);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    JSONObject contacts = null;
                    String data = json.getString("Searchbyid");
                    // Result may be a single object or an array of objects
                    Object json1 = new JSONTokener(data).nextValue();
                    if (json1 instanceof JSONObject){
                        contacts = new JSONObject(data);
                        if(contacts.has("userdataID")) {
                            if (!contacts.isNull("userdataID")) {
                                userdataviewID = contacts.getString("userdataID");
                            }
                        }

                        if(contacts.has("uniqID")) {
                            if (!contacts.isNull("uniqID")) {
                                useruniqID = contacts.getString("uniqID");
                            }
                        }
                    } else {
                        JSONArray Details =  json.getJSONArray("Searchbyid");
                        // Each id is taken from the last entry that has it non-null, so the two
                        // ids can come from different entries.
                        for (int i = 0; i < Details.length(); i++) {
                            JSONObject c = Details.getJSONObject(i);

                            if(c.has("userdataID")) {
                                if (!c.isNull("userdataID")) {
                                    userdataviewID = c.getString("userdataID");
                                }
                            }

                            if(c.has("uniqID")) {
                                if (!c.isNull("uniqID")) {
                                    useruniqID  = c.getString("uniqID");
                                }
                            }
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Returning here skips dismissing the dialog; onDestroy also dismisses it.
            if(getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Both ids must be non-empty; finding one without the other still counts as not found.
            if (userdataviewID == null || userdataviewID.isEmpty() || useruniqID == null || useruniqID.isEmpty()) {
                Toast.makeText(getActivity(), "Profile Not Found.", Toast.LENGTH_LONG).show();
            } else {
                try {
                    Intent i = new Intent(getActivity(), ViewProfile.class);
                    // Passes the uniqID returned by the server, not the text the user typed.
                    i.putExtra("profileID", useruniqID.toString());
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Show Progress dialog
    private void showProgressDialog() {
        // One dialog is created lazily and reused by later searches. Because it is not cancelable,
        // it stays up until dismissProgressDialog runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    // Dismiss Progress dialog
    private void dismissProgressDialog() {
        // The isShowing guard makes repeated calls harmless, for example when both onPostExecute
        // and onDestroy call this.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here means the dialog is not left open once the fragment is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }
}
