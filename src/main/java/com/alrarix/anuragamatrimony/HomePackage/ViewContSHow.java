/*
 * Shows the contact details of one member profile, whose id arrives as the "pid" intent extra, and
 * tracks how many contact views the logged-in user has left. On start, a chain of AsyncTasks runs
 * one after another. The user's own profile gives the contact allowance, the target profile and
 * its family details give the names and push id, and the viewed-contacts list gives the count
 * already used. Each task writes into shared activity fields and the next task is started from the
 * previous onPostExecute, so later steps read what earlier ones stored. Tapping the view button
 * posts a request that returns phone, mobile, email and address, reveals them and may push a
 * notice to the viewed member; a second button files a request and shows the reply in a bottom
 * sheet.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All state lives in plain activity fields that the inner AsyncTask classes read and write
 * directly. Their onPostExecute methods run on the main thread, so view updates happen there.
 */
public class ViewContSHow extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Filled by the background tasks. name, fName, mName and fire_baseid come from Profile_View
     * and Profile_ViewFamily and are read later by CreateViewCont; pid starts as the intent extra
     * and is rewritten during the load chain.
     */
    String uniqID, userdataID, pid, sex, emailID, name,age, fName, mName, familyId,fire_baseid,messageinfo;
    private String userdataIDuser;
    TextView txtnameview,txtnamefather,txtnamemother,txtMobileNoview,txtPhoneNoview,txtEmailview,txtAddressview,
            txttotalcontac,txtviewcontactS,txtshowmesg,txtinformus;
    /**
     * Contact fields from the viewcontact reply. viewMobile decides whether the details are shown,
     * and Massageview holds the server's message for the failure sheet.
     */
    private String viewPhone, viewMobile, viewaddress, viewemailID,Massageview;
    LinearLayout txtlinerlaayout;
    int textlength = 0;
    private ArrayList<String> arr_sort = new ArrayList<String>();
    private ArrayList<String> h_text = new ArrayList<String>();
    /**
     * Created once by showProgressDialog and then reused, so every task shows and hides the same
     * dialog.
     */
    private ProgressDialog pDialog;
    private String success;
    JSONParser jsonParserc = new JSONParser();
    String uSpage = "1";
    /**
     * viewRemCon and totalContact are kept as strings and start at "0", so the first render of the
     * counts text reads "(0)" in both places before any reply arrives.
     */
    private String sendmsga,viewRemCon="0",
            totalContact="0",sendsubject;
    /**
     * Profile ids from the viewed-contacts list. Only the list's size is used, to work out how
     * many contacts remain.
     */
    private ArrayList<String> v_proid = new ArrayList<>();
    private Snackbar snackbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_viewcontshow);


        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        // May be null when no id is stored; the inform-us button checks for this before posting.
        uniqID = pref.getString("uniq_ID", null);


        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");


        // No return follows finish, so the rest of onCreate still looks up and wires the views on
        // the finishing activity.
        if (pid==null || pid.isEmpty()){
            onBackPressed();
            finish();
        }else {
            // Starts the load chain Profile_ViewUser, Profile_View, Profile_ViewFamily,
            // CreateSearchResult. It is started before the views are found. This works because
            // onPostExecute is posted to the main thread and can only run after onCreate has
            // returned.
            new Profile_ViewUser().execute();
        }



        txtnameview=(TextView)findViewById(R.id.txtnameview);
        txtnamefather=(TextView)findViewById(R.id.txtnamefather);
        txtnamemother=(TextView)findViewById(R.id.txtnamemother);
        txtMobileNoview=(TextView)findViewById(R.id.txtMobileNoview);
        txtPhoneNoview=(TextView)findViewById(R.id.txtPhoneNoview);
        txtEmailview=(TextView)findViewById(R.id.txtEmailview);
        txtAddressview=(TextView)findViewById(R.id.txtAddressview);
        txttotalcontac=(TextView)findViewById(R.id.txttotalcontac);
        txtviewcontactS=(TextView)findViewById(R.id.txtviewcontactS);
        txtshowmesg =(TextView)findViewById(R.id.txtshowmesg);
        txtinformus =(TextView)findViewById(R.id.txtinformus);
        txtlinerlaayout=(LinearLayout) findViewById(R.id.txtlinerlaayout);

        // Stays invisible until CreateViewCont gets a non-empty mobile number. INVISIBLE still
        // reserves the layout space.
        txtlinerlaayout.setVisibility(View.INVISIBLE);

        // Rendered with the starting "0" values. Profile_ViewUser, CreateSearchResult and
        // CreateViewCont rebuild this same text as real numbers arrive; for totalContact "10" and
        // viewRemCon "7" the bold parts read (10) and (7).
        String textyy = "If contact not viewed already,one contact will be reduced from your allotted <b> ("+totalContact+").</b><br>" +
                " contact!!. Available Contacts<b> ("+viewRemCon+").</b> ";

        txttotalcontac.setText(Html.fromHtml(textyy));




        txtviewcontactS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // pid is checked again because Profile_View replaces it with "" when the
                    // profile reply has no uniqID.
                    if (pid==null || pid.isEmpty()){
                        onBackPressed();
                    }else {
                        // Each tap starts a new request. The non-cancelable progress dialog covers
                        // the screen while it runs.
                        new CreateViewCont().execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        });



        txtinformus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Without a stored login id the tap does nothing.
                    if (uniqID!=null && !uniqID.isEmpty()){
                        new CreateViewinfo().execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        });


        LinearLayout linsd = (LinearLayout) findViewById(R.id.linsd);
        // This layout acts as the screen's back control.
        linsd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });










        txtshowmesg.setText(Html.fromHtml("In case the contacted <b>bride / groom is already married</b>, please " +
                "inform us, we will confirm the same and <b>add you </b>the number of contacts to your account."));


    }


    /**
     * The dialog is built on first use only; later calls just show the existing instance again.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so any task may call it
     * without knowing which one showed it.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a showing dialog does not outlive the
        // activity window.
        dismissProgressDialog();
        super.onDestroy();
    }



    /**
     * Async task class to get json by making HTTP call
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {

        /**
         * Posts the stored login id and page uSpage, which stays "1" here, to the viewed-contacts
         * endpoint. It collects one entry per contact into v_proid.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // The list is cleared first so a rerun does not add to an earlier count. If the
                // request then fails, the list stays empty.
                v_proid.clear();

                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.bridal-portal.example/json/pages/viewcontactlist.php", "POST", params);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    String Reccontactview = json.getString("Reccontactview");

                    // Reccontactview may be a single object or an array, and nextValue parses the
                    // text to tell which. Anything that is not an object is read with
                    // getJSONArray; a value that is neither throws into the catch, leaving the
                    // list with what was added so far.
                    Object json2x = new JSONTokener(Reccontactview).nextValue();
                    if (json2x instanceof JSONObject) {

                        JSONObject jsonview = new JSONObject(Reccontactview);

                        String proid = "";
                        // A missing or null proid is stored as "", so that contact still counts as
                        // viewed.
                        if (jsonview.has("proid") && !jsonview.isNull("proid")) {
                            proid = jsonview.getString("proid");
                        } else {
                            proid = "";
                        }

                        v_proid.add(proid);




                    }else{

                        JSONArray Reccontactviewx = json.getJSONArray("Reccontactview");
                        // looping through All Contacts
                        for (int i = 0; i < Reccontactviewx.length(); i++) {
                            JSONObject jsonviewx = Reccontactviewx.getJSONObject(i);

                            String proid = "";
                            // Same rule per array element: every element adds one entry whether or
                            // not it carries a proid.
                            if (jsonviewx.has("proid") && !jsonviewx.isNull("proid")) {
                                proid = jsonviewx.getString("proid");
                            } else {
                                proid = "";
                            }

                            v_proid.add(proid);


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

        /**
         * isDestroyed needs API 17, hence the lint suppression. Returning early keeps the code
         * from touching views of a destroyed activity.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            // This task ends the load chain, so it hides the dialog that Profile_ViewUser showed
            // at the start.
            dismissProgressDialog();

            // Both branches compute the same value. An empty list leaves the remaining count equal
            // to the allowance: totalContact "5" with no entries gives viewRemCon "5".
            if (v_proid!=null && !v_proid.isEmpty()) {
                //the array is not null
                int lengthcount = v_proid.size();
                // The remaining count is the total allowance minus the number of contacts already
                // viewed. For example, "10" with 3 entries gives "7". This relies on
                // Profile_ViewUser having already stored totalContact, which the task chain
                // guarantees. A value of "" is treated as 0.
                int totalconts = totalContact.isEmpty() ? 0 : Integer.parseInt(totalContact);
                int viewconts = totalconts - lengthcount;
                viewRemCon = String.valueOf(viewconts);

                String textyy = "If contact not viewed already,one contact will be reduced from your allotted <b> ("+totalContact+").</b><br>" +
                        " contact!!. Available Contacts<b> ("+viewRemCon+").</b> ";

                txttotalcontac.setText(Html.fromHtml(textyy));

            }else{

                // Here the list is empty, so lengthcount is 0 and viewRemCon simply copies the
                // parsed allowance.
                int lengthcount = v_proid.size();
                int totalconts = totalContact.isEmpty() ? 0 : Integer.parseInt(totalContact);
                int viewconts = totalconts - lengthcount;
                viewRemCon = String.valueOf(viewconts);

                String textyy = "If contact not viewed already,one contact will be reduced from your allotted <b> ("+totalContact+").</b><br>" +
                        " contact!!. Available Contacts<b> ("+viewRemCon+").</b> ";

                txttotalcontac.setText(Html.fromHtml(textyy));


            }




        }


    }




    /**
     * Async task class to get json by making HTTP call
     */
    private class CreateViewinfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();

        }

        /**
         * Posts the stored login id and pid to the user request endpoint and keeps only the
         * reply's message.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String uniqID = pref.getString("uniq_ID", null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("reqID", pid.toString().trim()));


                JSONObject json = jsonParserc.makeHttpRequest("https://www.bridal-portal.example/json/pages/userreq.php", "POST", params);
                Log.d("Create Response", json.toString());
                if (json != null) {

                    // With no message key, messageinfo keeps its earlier value, which is null on
                    // the first call.
                    if (json.has("message") ) {
                        if (!json.isNull("message") ) {
                            messageinfo = json.getString("message");
                        } else {
                            messageinfo = "";
                        }
                    }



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
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();



            // Only the exact text "Success" shows the fixed confirmation. Any other value is shown
            // in the same sheet exactly as the server sent it.
            if ("Success".equals(messageinfo)) {
                final BottomSheetDialog bottomdialog = new BottomSheetDialog(ViewContSHow.this);
                bottomdialog.setContentView(R.layout.bottomdialogbox);
                bottomdialog.setCancelable(true);

                TextView txt_messges = (TextView) bottomdialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Your request recieved successfully. We will get back to you once we get verify your request. ");

                final CardView declineButton = (CardView) bottomdialog.findViewById(R.id.declineButton);

                declineButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        bottomdialog.dismiss();
                    }
                });

                bottomdialog.show();


            } else {


                // Same sheet layout as the success case, with the server's message in place of the
                // fixed text.
                final BottomSheetDialog bottomdialog = new BottomSheetDialog(ViewContSHow.this);
                bottomdialog.setContentView(R.layout.bottomdialogbox);
                bottomdialog.setCancelable(true);

                TextView txt_messges = (TextView) bottomdialog.findViewById(R.id.txt_messges);
                txt_messges.setText(messageinfo);

                final CardView declineButton = (CardView) bottomdialog.findViewById(R.id.declineButton);

                declineButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        bottomdialog.dismiss();
                    }
                });

                bottomdialog.show();

            }





        }


    }













    /**
     * Sends a push to the viewed member's push id through a GET request to the notification
     * endpoint. The reply is only logged.
     */
    private class Get_firbase extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                SharedPreferences pref;
                pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                String uniqIDyyy = pref.getString("uniq_ID", null);


                // The text is already %20-encoded because it goes straight into the query string.
                // The id it names is the logged-in user's own uniq_ID, not pid.
                String textyy = "Your%20View%20Contact%20by%20Profile%20Id%20("+uniqIDyyy+")";

                HttpHandler sh = new HttpHandler();
                // fire_baseid comes from Profile_View. CreateViewCont starts this task only when
                // that id is non-empty.
                String jsonStr = sh.makeServiceCall("https://www.bridal-portal.example/json/notification/index.php?regId="+fire_baseid+"&title=View%20Contact&message="+textyy+"&push_type=individual");
                // A failed call gives null; it is logged and the screen stays open.
                Log.d("Create Response", String.valueOf(jsonStr));






            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building or sending the request closes the screen.
                finish();

            }
            return null;
        }


    }





/**
 * Async task class to get json by making HTTP call
 */
private class CreateViewCont extends AsyncTask<Void, Void, Void> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();

    }

    /**
     * Posts the stored login id and pid to the viewcontact endpoint. The reply carries the contact
     * fields, the remaining count and possibly a message.
     */
    @Override
    protected Void doInBackground(Void... arg0) {

        try {

            pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            editor = pref.edit();
            String uniqID = pref.getString("uniq_ID", null);


            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
            params.add(new BasicNameValuePair("pid", pid.toString().trim()));


            JSONObject json = jsonParserc.makeHttpRequest("https://www.bridal-portal.example/json/pages/viewcontact.php", "POST", params);
            Log.d("Create Response", json.toString());
            if (json != null) {


                // Massage is read before Viewcontact, so the message is kept even when Viewcontact
                // is absent and the getString below throws into the catch.
                if (json.has("Massage") ) {
                    if (!json.isNull("Massage") ) {
                        Massageview = json.getString("Massage");
                    } else {
                        Massageview = "";
                    }
                }



                String Viewcontact = json.getString("Viewcontact");


                // Viewcontact may be an object or an array, told apart as in CreateSearchResult.
                // For an array, every element overwrites the same fields, so the last element's
                // values are the ones kept.
                Object json2x = new JSONTokener(Viewcontact).nextValue();
                if (json2x instanceof JSONObject) {

                    JSONObject jsonview = new JSONObject(Viewcontact);



                    // The server's remaining count replaces the one CreateSearchResult computed
                    // and is shown in onPostExecute.
                    if (jsonview.has("RemCon") && !jsonview.isNull("RemCon")) {
                        viewRemCon = jsonview.getString("RemCon");
                    }


                    if (jsonview.has("Phone") && !jsonview.isNull("Phone")) {
                        viewPhone = jsonview.getString("Phone");
                    }


                    // Phone, address and email keep their earlier values when missing. Mobile
                    // alone is reset to "", so an absent mobile reads as failure in onPostExecute.
                    if (jsonview.has("Mobile") ) {
                        if (!jsonview.isNull("Mobile") ) {
                            viewMobile = jsonview.getString("Mobile");
                        } else {
                            viewMobile = "";
                        }
                    } else {
                        viewMobile = "";
                    }



                    if (jsonview.has("address") && !jsonview.isNull("address")) {
                        viewaddress = jsonview.getString("address");
                    }


                    if (jsonview.has("emailID") && !jsonview.isNull("emailID")) {
                        viewemailID = jsonview.getString("emailID");
                    }


                }else{

                    JSONArray Viewcontactx = json.getJSONArray("Viewcontact");
                    // looping through All Contacts
                    for (int i = 0; i < Viewcontactx.length(); i++) {
                        JSONObject jsonviewx = Viewcontactx.getJSONObject(i);



                        if (jsonviewx.has("RemCon") && !jsonviewx.isNull("RemCon")) {
                            viewRemCon = jsonviewx.getString("RemCon");
                        }


                        if (jsonviewx.has("Phone") && !jsonviewx.isNull("Phone")) {
                            viewPhone = jsonviewx.getString("Phone");
                        }


                        if (jsonviewx.has("Mobile") ) {
                            if (!jsonviewx.isNull("Mobile") ) {
                                viewMobile = jsonviewx.getString("Mobile");
                            } else {
                                viewMobile = "";
                            }
                        } else {
                            viewMobile = "";
                        }



                        if (jsonviewx.has("address") && !jsonviewx.isNull("address")) {
                            viewaddress = jsonviewx.getString("address");
                        }


                        if (jsonviewx.has("emailID") && !jsonviewx.isNull("emailID")) {
                            viewemailID = jsonviewx.getString("emailID");
                        }


                    }

                }



            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * onPostExecute branches on viewMobile, because a non-empty mobile number is the success test
     * for the request.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (isDestroyed()) {
            return;
        }
        dismissProgressDialog();



        // On success the hidden layout is revealed and filled, using the names loaded by the
        // start-up chain together with the fields from this reply.
        if (viewMobile!=null && !viewMobile.isEmpty()){
            txtlinerlaayout.setVisibility(View.VISIBLE);
            String textyy = "If contact not viewed already,one contact will be reduced from your allotted <b> ("+totalContact+").</b><br>" +
                    " contact!!. Available Contacts<b> ("+viewRemCon+").</b> ";

            txttotalcontac.setText(Html.fromHtml(textyy));

            txtnameview.setText(name);
            txtnamefather.setText(fName);
            txtnamemother.setText(mName);
            txtPhoneNoview.setText(viewPhone);
            txtMobileNoview.setText(viewMobile);
            txtEmailview.setText(viewemailID);
            txtAddressview.setText(viewaddress);

            // The viewed member is told by a push, when they have a push id.
            if (fire_baseid!=null && !fire_baseid.isEmpty()){
                new Get_firbase().execute();
            }


        }else {
            // Otherwise the sheet explains why. Both branches open the same sheet with Massageview
            // as its text, which is empty or null in the else branch.
            if (Massageview!=null && !Massageview.isEmpty()){



                final BottomSheetDialog bottomdialog = new BottomSheetDialog(ViewContSHow.this);
                bottomdialog.setContentView(R.layout.bottomdialogbox);
                bottomdialog.setCancelable(true);

                TextView txt_messges = (TextView) bottomdialog.findViewById(R.id.txt_messges);
                txt_messges.setText(Massageview);

                final CardView declineButton = (CardView) bottomdialog.findViewById(R.id.declineButton);

                declineButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        bottomdialog.dismiss();
                    }
                });

                bottomdialog.show();



            }else{

                final BottomSheetDialog bottomdialog = new BottomSheetDialog(ViewContSHow.this);
                bottomdialog.setContentView(R.layout.bottomdialogbox);
                bottomdialog.setCancelable(true);

                TextView txt_messges = (TextView) bottomdialog.findViewById(R.id.txt_messges);
                txt_messges.setText(Massageview);

                final CardView declineButton = (CardView) bottomdialog.findViewById(R.id.declineButton);

                declineButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        bottomdialog.dismiss();
                    }
                });

                bottomdialog.show();

            }

        }


    }


}






        /**
         * Async task class to get json by making HTTP call
         */
        private class Profile_ViewFamily extends AsyncTask<Void, Void, Void> {

            /**
             * GETs the family details for pid and stores familyId, fName and mName. With several
             * entries the last one wins, and a missing or null key gives "".
             */
            @Override
            protected Void doInBackground(Void... arg0) {

                try {


                    HttpHandler sh = new HttpHandler();

                    // pid is replaced by its URL-encoded form and the field keeps that form; for
                    // example "AB 12" becomes "AB+12".
                    pid = URLEncoder.encode(pid, "utf-8");

                    String jsonStr = sh.makeServiceCall("https://www.bridal-portal.example/json/pages/familydetails.php?uniqID="+pid);
                    Log.d("Create Response", jsonStr.toString());


                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray details = jsonObj.getJSONArray("FamilyDetails");

                    for (int i = 0; i < details.length(); i++) {
                        JSONObject detailsx = details.getJSONObject(i);

                        if (detailsx.has("familyId") ) {
                            if (!detailsx.isNull("familyId") ) {
                                familyId = detailsx.getString("familyId");
                            } else {
                                familyId = "";
                            }
                        } else {
                            familyId = "";
                        }

                        if (detailsx.has("fName") ) {
                            if (!detailsx.isNull("fName") ) {
                                fName = detailsx.getString("fName");
                            } else {
                                fName = "";
                            }
                        } else {
                            fName = "";
                        }

                        if (detailsx.has("mName") ) {
                            if (!detailsx.isNull("mName") ) {
                                mName = detailsx.getString("mName");
                            } else {
                                mName = "";
                            }
                        } else {
                            mName = "";
                        }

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

                // Started whether or not this request worked, since doInBackground catches every
                // exception, so the chain always reaches CreateSearchResult.
                new CreateSearchResult().execute();

            }


        }



/**
 * Async task class to get json by making HTTP call
 */
private class Profile_View extends AsyncTask<Void, Void, Void> {

    /**
     * Loads the viewed profile for pid and fills userdataID, pid, emailID, name, age, sex and
     * fire_baseid. For several entries the last one is kept.
     */
    @Override
    protected Void doInBackground(Void... arg0) {

        try {


            HttpHandler sh = new HttpHandler();

            // Encoded in place before the GET, as in Profile_ViewFamily.
            pid = URLEncoder.encode(pid, "utf-8");

            String jsonStr = sh.makeServiceCall("https://www.bridal-portal.example/json/pages/profile.php?uniqID="+pid);
            Log.d("Create Response", jsonStr.toString());


            JSONObject jsonObj = new JSONObject(jsonStr);

            // Getting JSON Array node
            JSONArray details = jsonObj.getJSONArray("Details");

            for (int i = 0; i < details.length(); i++) {
                JSONObject detailsx = details.getJSONObject(i);

                if (detailsx.has("userdataID") ) {
                    if (!detailsx.isNull("userdataID") ) {
                        userdataID = detailsx.getString("userdataID");
                    } else {
                        userdataID = "";
                    }
                } else {
                    userdataID = "";
                }


                if (detailsx.has("uniqID") ) {
                    if (!detailsx.isNull("uniqID") ) {
                        // pid is overwritten with the uniqID the server returns, or "" when it is
                        // missing. That value is what the later family request and the two POST
                        // tasks send.
                        pid = detailsx.getString("uniqID");
                    } else {
                        pid = "";
                    }
                } else {
                    pid = "";
                }

                if (detailsx.has("emailID") ) {
                    if (!detailsx.isNull("emailID") ) {
                        emailID = detailsx.getString("emailID");
                    } else {
                        emailID = "";
                    }
                } else {
                    emailID = "";
                }

                if (detailsx.has("name") ) {
                    if (!detailsx.isNull("name") ) {
                        name = detailsx.getString("name");
                    } else {
                        name = "";
                    }
                } else {
                    name = "";
                }

                if (detailsx.has("age") ) {
                    if (!detailsx.isNull("age") ) {
                        age = detailsx.getString("age");
                    } else {
                        age = "";
                    }
                } else {
                    age = "";
                }

                if (detailsx.has("sex") ) {
                    if (!detailsx.isNull("sex") ) {
                        sex = detailsx.getString("sex");
                    } else {
                        sex = "";
                    }
                } else {
                    sex = "";
                }



                // An empty fire_baseid means no push is sent after a contact view.
                if (detailsx.has("fire_baseid") ) {
                    if (!detailsx.isNull("fire_baseid") ) {
                        fire_baseid = detailsx.getString("fire_baseid");
                    } else {
                        fire_baseid = "";
                    }
                } else {
                    fire_baseid = "";
                }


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


        // Continues the chain with the family details even if this profile request failed.
        try{
            new Profile_ViewFamily().execute();
        }catch (Exception e){
            e.printStackTrace();
        }


    }


}



/**
 * Async task class to get json by making HTTP call
 */
private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {

    /**
     * Shows the dialog that stays up across the whole load chain until CreateSearchResult
     * dismisses it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();

    }

    /**
     * Loads the logged-in user's own profile, by the stored uniq_ID rather than pid, to read the
     * contact allowance.
     */
    @Override
    protected Void doInBackground(Void... arg0) {

        try {


            SharedPreferences pref;
            pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            String uniqID = pref.getString("uniq_ID", null);


            HttpHandler sh = new HttpHandler();

            String jsonStr = sh.makeServiceCall("https://www.bridal-portal.example/json/pages/profile.php?uniqID="+uniqID);
            Log.d("Create Response", jsonStr.toString());


            JSONObject jsonObj = new JSONObject(jsonStr);

            // Getting JSON Array node
            JSONArray details = jsonObj.getJSONArray("Details");

            for (int i = 0; i < details.length(); i++) {
                JSONObject detailsx = details.getJSONObject(i);

                if (detailsx.has("userdataID") ) {
                    if (!detailsx.isNull("userdataID") ) {
                        userdataIDuser = detailsx.getString("userdataID");
                    } else {
                        userdataIDuser = "";
                    }
                } else {
                    userdataIDuser = "";
                }


                // totalContact becomes "" when the key is missing or null, and CreateSearchResult
                // reads that as 0.
                if (detailsx.has("totalContact") ) {
                    if (!detailsx.isNull("totalContact") ) {
                        totalContact = detailsx.getString("totalContact");
                    } else {
                        totalContact = "";
                    }
                } else {
                    totalContact = "";
                }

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



        // At this point viewRemCon has not yet been computed by CreateSearchResult, so only the
        // allowance is up to date.
        String textyy = "If contact not viewed already,one contact will be reduced from your allotted <b> ("+totalContact+").</b><br>" +
                " contact!!. Available Contacts<b> ("+viewRemCon+").</b> ";

        txttotalcontac.setText(Html.fromHtml(textyy));



            // Next step of the load chain: fetch the viewed profile.
            new Profile_View().execute();


    }


}






}
