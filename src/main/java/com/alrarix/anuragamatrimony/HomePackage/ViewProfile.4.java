package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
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

public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener{

    /**
     * This row is hidden when the partner's child value is empty.
     */
    private LinearLayout linear2;
    private TextView vP_txtages,vP_txtmstatus,vP_txtheght,vP_txtchild,
            vP_txtoccus, vP_txtsubcaste, vP_txtsubsect, vP_txtedus, vP_txtemp,vP_txtExtion,vP_txtcuntry;
    /**
     * These fields are written on background threads and read in onPostExecute on the main thread,
     * and they carry state between the chained tasks.
     */
    private String uniqID,message,expsta,vconsta,smssta,srtpro,Massageview,PartnerID,agex,agey,heightx,heighty,pmstatus,pchild,preligion,pcaste,peducation,poccupation,pemployedin,pCountry,pexpectation,ppchild;
    /**
     * One parser is shared by both POST tasks of this activity.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * pref and editor are reassigned by each task that runs.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Each status action has a pair of layouts, and onPostExecute colours both members of a pair
     * together.
     */
    LinearLayout linsShortlisted,linsShortlisted1,linsExpressInt,linsExpressInt1,linearsendmessges,linearsendmessges1,linearviewcont,linearviewcont1;

    //====================================================================
    // Loads the shortlist, interest, message and contact status for this profile
    private class CreateViewCont extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The preferences are re-read on each run, on the background thread. uniq_ID is
                // the logged-in user's id and RecId is the profile being viewed.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);
                List < NameValuePair > myValues = new ArrayList < NameValuePair > ();
                myValues.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                myValues.add(new BasicNameValuePair("RecId", uniqID.toString().trim()));

                // The request is a POST of the form pairs built above. The reply is read for
                // "Massage" and "Details".
                JSONObject json = jsonParserc.makeHttpRequest("https://api.example/json/pages/viewstatus.php", "POST", myValues);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    try {
                        // Massageview is assigned only when the key exists. If the key is absent,
                        // the value from any earlier run stays.
                        if (json.has("Massage")) {
                            if (!json.isNull("Massage")) {
                                Massageview = json.getString("Massage");
                            } else {
                                Massageview = "";
                            }
                        }
                        //*************************************************************************************

                        String details = json.getString("Details");

                        // "Details" may come as a single object or as an array
                        Object json2 = new JSONTokener(details).nextValue();
                        // Details is a string that is tokenized to tell its shape. An object sets
                        // the four statuses once. An array sets them per element, so the last
                        // element's values are the ones kept.
                        if (json2 instanceof JSONObject) {
                            JSONObject jsonObject = new JSONObject(details);
                            // A missing key and an explicit null are both stored as "", which
                            // later counts as a highlighted state.
                            if (jsonObject.has("expsta")) {
                                if (!jsonObject.isNull("expsta")) {
                                    expsta = jsonObject.getString("expsta");
                                } else {
                                    expsta = "";
                                }
                            } else {
                                expsta = "";
                            }

                            if (jsonObject.has("smssta")) {
                                if (!jsonObject.isNull("smssta")) {
                                    smssta = jsonObject.getString("smssta");
                                } else {
                                    smssta = "";
                                }
                            } else {
                                smssta = "";
                            }

                            if (jsonObject.has("vconsta")) {
                                if (!jsonObject.isNull("vconsta")) {
                                    vconsta = jsonObject.getString("vconsta");
                                } else {
                                    vconsta = "";
                                }
                            } else {
                                vconsta = "";
                            }

                            if (jsonObject.has("srtpro")) {
                                if (!jsonObject.isNull("srtpro")) {
                                    srtpro = jsonObject.getString("srtpro");
                                } else {
                                    srtpro = "";
                                }
                            } else {
                                srtpro = "";
                            }

                        } else {
                            // Getting JSON Array node
                            JSONArray array = json.getJSONArray("Details");

                            // This array path reads the same four keys per element, with the same
                            // empty-string defaults as the object path.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                if (jsonObject.has("expsta")) {
                                    if (!jsonObject.isNull("expsta")) {
                                        expsta = jsonObject.getString("expsta");
                                    } else {
                                        expsta = "";
                                    }
                                } else {
                                    expsta = "";
                                }

                                if (jsonObject.has("smssta")) {
                                    if (!jsonObject.isNull("smssta")) {
                                        smssta = jsonObject.getString("smssta");
                                    } else {
                                        smssta = "";
                                    }
                                } else {
                                    smssta = "";
                                }

                                if (jsonObject.has("vconsta")) {
                                    if (!jsonObject.isNull("vconsta")) {
                                        vconsta = jsonObject.getString("vconsta");
                                    } else {
                                        vconsta = "";
                                    }
                                } else {
                                    vconsta = "";
                                }

                                if (jsonObject.has("srtpro")) {
                                    if (!jsonObject.isNull("srtpro")) {
                                        srtpro = jsonObject.getString("srtpro");
                                    } else {
                                        srtpro = "";
                                    }
                                } else {
                                    srtpro = "";
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    //*************************************************************************************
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
            //======================================================================================================
            new Profile_ViewUser().execute();
            //======================================================================================================
            if(!srtpro.equals("0")) {
                // Each action has two views, and both are coloured together so they stay in step.
                linsShortlisted.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linsShortlisted1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(!expsta.equals("0")) {
                linsExpressInt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linsExpressInt1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(!smssta.equals("0")) {
                linearsendmessges.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linearsendmessges1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(!vconsta.equals("0")) {
                linearviewcont.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linearviewcont1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            //======================================================================================================
        }
    }
    //====================================================================
    // Shortlists this profile and shows the server's answer
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            // The progress dialog opened here is closed in onPostExecute, unless the activity was
            // destroyed by then.
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // This uses the same login preference as CreateViewCont. uniq_ID identifies the
                // user doing the shortlisting.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();


                String uniq_ID = pref.getString("uniq_ID", null);

                List < NameValuePair > myValues = new ArrayList < NameValuePair > ();
                myValues.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                myValues.add(new BasicNameValuePair("RecId", uniqID.toString().trim()));

                // ptype selects the action on likeignoreprofile.php. Here it is always
                // "shortlisted".
                myValues.add(new BasicNameValuePair("ptype", "shortlisted".trim()));

                    // The reply's "message" drives which bottom sheet onPostExecute shows.
                    JSONObject json = jsonParserc.makeHttpRequest("https://api.example/json/pages/likeignoreprofile.php", "POST", myValues);

                Log.d("Create Response", json.toString());
                if (json != null) {
                    try {

                        // As with Massageview, message keeps its previous value when the response
                        // has no "message" key.
                        if (json.has("message")) {
                            if (!json.isNull("message")) {
                                message = json.getString("message");
                            } else {
                                message = "";
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
            // This returns before dismissing the dialog or building a bottom sheet once the
            // activity is destroyed, since showing a dialog then would throw.
            if (isDestroyed()) {
                return;
            }
                //======================================================================================================
                dismissProgressDialog();
                //======================================================================================================


                    if (message.equals("Your profile is not verified")) {
                        // Cancelable lets a back press or an outside tap close the sheet, as well
                        // as the button.
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ViewProfile.this);
                        bottomSheetDialog.setContentView(R.layout.bottomdialogbox10);
                        bottomSheetDialog.setCancelable(true);
                        final TextView textView = bottomSheetDialog.findViewById(R.id.txt_messges);
                        textView.setText(getString(R.string.title_virifiya));
                        final CardView btn_done = bottomSheetDialog.findViewById(R.id.declineButton);
                        btn_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.show();
                    } else {
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ViewProfile.this);
                        bottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                        bottomSheetDialog.setCancelable(true);
                        final TextView textView = bottomSheetDialog.findViewById(R.id.txt_messges);
                        // The server text is shown verbatim in the generic layout.
                        textView.setText(message);
                        final CardView btn_done = bottomSheetDialog.findViewById(R.id.declineButton);
                        btn_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.show();
                    }
                    //====================================================================
        }
    }
    //====================================================================
    // Loads the partner preferences of this profile

    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                HttpHandler sh = new HttpHandler();
                // encode special characters for the URL
                //======================================================================
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                //======================================================================

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("https://api.example/json/pages/partnerdetails.php?uniqID=" + uniqID);

                Log.d("Create Response", jsonStr.toString());

                // The reply must be an object holding a "PartnerDetails" array. Any other shape
                // ends in the catch below.
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray profile = jsonObj.getJSONArray("PartnerDetails");

                // looping through All details
                for (int i = 0; i < profile.length(); i++) {
                    JSONObject c = profile.getJSONObject(i);

                    if(c.has("PartnerID")) {
                        if(!c.isNull("PartnerID")) {
                            PartnerID = c.getString("PartnerID");
                        }else {
                            PartnerID = "";
                        }
                    } else{
                        PartnerID = "";
                    }

                    if(c.has("agex")) {
                        if(!c.isNull("agex")) {
                            agex = c.getString("agex");
                        }else {
                            agex = "";
                        }
                    } else{
                        agex = "";
                    }

                    if(c.has("agey")) {
                        if(!c.isNull("agey")) {
                            agey = c.getString("agey");
                        }else {
                            agey = "";
                        }
                    } else{
                        agey = "";
                    }

                    if(c.has("heightx")) {
                        if(!c.isNull("heightx")) {
                            heightx = c.getString("heightx");
                        }else {
                            heightx = "";
                        }
                    } else{
                        heightx = "";
                    }

                    if(c.has("heighty")) {
                        if(!c.isNull("heighty")) {
                            heighty = c.getString("heighty");
                        }else {
                            heighty = "";
                        }
                    } else{
                        heighty = "";
                    }

                    if(c.has("mstatus")) {
                        if(!c.isNull("mstatus")) {
                            pmstatus = c.getString("mstatus");
                        }else {
                            pmstatus = "";
                        }
                    } else{
                        pmstatus = "";
                    }

                    if(c.has("child")) {
                        if(!c.isNull("child")) {
                            pchild = c.getString("child");
                        }else {
                            pchild = "";
                        }
                    } else{
                        // When "child" is absent, this branch clears ppchild and leaves pchild
                        // unchanged.
                        ppchild = "";
                    }

                    // "childLiving" is read on its own, so ppchild can be set even when "child" is
                    // missing.
                    if(c.has("childLiving")) {
                        if(!c.isNull("childLiving")) {
                            ppchild = c.getString("childLiving");
                        }else {
                            ppchild = "";
                        }
                    } else{
                        ppchild = "";
                    }

                    if(c.has("religion")) {
                        if(!c.isNull("religion")) {
                            preligion = c.getString("religion");
                        }else {
                            preligion = "";
                        }
                    } else{
                        preligion = "";
                    }

                    if(c.has("caste")) {
                        if(!c.isNull("caste")) {
                            pcaste = c.getString("caste");
                        }else {
                            pcaste = "";
                        }
                    } else{
                        pcaste = "";
                    }

                    if(c.has("education")) {
                        if(!c.isNull("education")) {
                            peducation = c.getString("education");
                        }else {
                            peducation = "";
                        }
                    } else{
                        peducation = "";
                    }

                    if(c.has("occupation")) {
                        if(!c.isNull("occupation")) {
                            poccupation = c.getString("occupation");
                        }else {
                            poccupation = "";
                        }
                    } else{
                        poccupation = "";
                    }

                    if(c.has("employedin")) {
                        if(!c.isNull("employedin")) {
                            pemployedin = c.getString("employedin");
                        }else {
                            pemployedin = "";
                        }
                    } else{
                        pemployedin = "";
                    }

                    if(c.has("Country")) {
                        if(!c.isNull("Country")) {
                            pCountry = c.getString("Country");
                        }else {
                            pCountry = "";
                        }
                    } else{
                        pCountry = "";
                    }

                    if(c.has("expectation")) {
                        if(!c.isNull("expectation")) {
                            pexpectation = c.getString("expectation");
                        }else {
                            pexpectation = "";
                        }
                    } else{
                        pexpectation = "";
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
            // This starts the load chain: partner details first, then CreateViewCont, whose
            // onPostExecute starts Profile_ViewUser. The next task is started before this one
            // fills its views.
            super.onPostExecute(result);
            //========================================================================================
            new CreateViewCont().execute();
            //========================================================================================
                if (PartnerID != null && !PartnerID.isEmpty()) {
                    if (pexpectation != null && !pexpectation.isEmpty()) {
                        vP_txtExtion.setText(pexpectation);
                    } else {
                        // The placeholder text is paired with a different colour. Real values keep
                        // the layout's colour, since setTextColor is called only in this branch.
                        vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pCountry != null && !pCountry.isEmpty()) {
                        vP_txtcuntry.setText(pCountry);
                    } else {
                        vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pemployedin != null && !pemployedin.isEmpty()) {
                        vP_txtemp.setText(pemployedin);
                    } else {
                        vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (poccupation != null && !poccupation.isEmpty()) {
                        vP_txtoccus.setText(poccupation);
                    } else {
                        vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (peducation != null && !peducation.isEmpty()) {
                        vP_txtedus.setText(peducation);
                    } else {
                        vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pcaste != null && !pcaste.isEmpty()) {
                        // pcaste is shown in vP_txtsubsect.
                        vP_txtsubsect.setText(pcaste);
                    } else {
                        vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (preligion != null && !preligion.isEmpty()) {
                        // preligion is shown in vP_txtsubcaste, matching the field as it is named
                        // here.
                        vP_txtsubcaste.setText(preligion);
                    } else {
                        vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pchild != null && !pchild.isEmpty()) {
                        // The two child fields are joined with " , ", e.g. "A" and "B" give "A ,
                        // B". ppchild comes from "childLiving".
                        vP_txtchild.setText(pchild + " , " + ppchild);
                    } else {
                        // Unlike the other rows, this one has no placeholder: the whole row
                        // container is hidden.
                        linear2.setVisibility(View.GONE);
                    }
                    //====================================================================================
                    if (agex != null && !agey.isEmpty()) {
                        // This builds a range, e.g. agex "21" and agey "28" show "21 To 28 Years".
                        vP_txtages.setText(agex + " To " + agey + " Years");
                    } else {
                        vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pmstatus != null && !pmstatus.isEmpty()) {
                        vP_txtmstatus.setText(pmstatus);
                    } else {
                        vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (heightx != null && !heighty.isEmpty()) {
                        // Height is joined as "x To y" with no unit added, e.g. "5.2 To 5.8".
                        vP_txtheght.setText(heightx + " To " + heighty);
                    } else {
                        vP_txtheght.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //=========================================================
                }
        }
    }
}
