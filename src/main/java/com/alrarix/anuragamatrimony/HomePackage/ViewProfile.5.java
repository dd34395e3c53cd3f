package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that shows another member's profile; the AsyncTask classes below fill its fields from
 * JSON pages and then update the views on the main thread.
 */
@SuppressWarnings("deprecation")
public class ViewProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener{

    private CircleImageView hederImg;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private LinearLayout linearpersonalnotes;
    private String txtnotes1;
    private TextView v_fatherOcc,v_motherOcc,v_fatherlivs,v_motherlivs,
            v_NoelderBro,v_NoelderSis,v_NoYsister,v_NoYbrother,v_NobrotherMag,v_NosisterMag,v_aboutF,v_familystatus,
            v_familytype,v_ancestral,v_familyvalue;

    private String familyId,fName,mName,fAlive,mAlive,fOccupation,
            mOccupation,bMarried,sElder,sYounger,sMarried,familyType,ancestralOrigin,aboutf,cperson,familyValues,familyStatus;

    private String bElder,bYounger;
    private String uniqID,messageviewa;

    /*Looks up the personal note on this profile, then shows the pending message if there is one*/
    private class Notefind extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // The stored login details hold the viewer's own ID, which is sent as uniqID while
                // the viewed profile goes as receiverID.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                // The receiver ID is added as it stands, so this task should run before
                // Profile_ViewFamily replaces uniqID with its encoded form.
                String callurl = "https://www.matrimony-app.example/json/pages/findnote.php?uniqID="+ pref.getString("uniq_ID", null)+"&receiverID="+uniqID;

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(callurl);
                // If the handler returns null, this line throws before parsing and the catch below
                // swallows it, so the task ends with no fields set.
                Log.d("Create Response", jsonStr.toString()); // log output
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("findnote");
                // With several rows the last one decides txtnotes1, and an empty array leaves it
                // unchanged.
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // A missing or null remark leaves the note empty; only a non-empty remark
                    // changes the notes background.
                    if(c.has("remark")){if(!c.isNull("remark")){txtnotes1 = c.getString("remark");
                            // This view call runs on the background thread inside doInBackground,
                            // and any exception it throws is caught below and only printed.
                            if(txtnotes1!=null&&!txtnotes1.isEmpty()){linearpersonalnotes.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.iconbackground));}}else{txtnotes1 = "";}}else{txtnotes1 = "";}
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                // The bottom sheet appears only when messageviewa holds text; a null or empty
                // message shows nothing.
                if (messageviewa!=null && !messageviewa.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                // If the layout has no txt_messges view, this call throws, the catch prints it,
                // and no dialog is shown.
                txt_messges.setText(messageviewa);
                CardView  declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /*Loads the family details of the viewed profile*/
    private class Profile_ViewFamily extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // uniqID is overwritten with its encoded form, so any later use of the field sees
                // the encoded value, and running this task twice would encode it twice.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String callurl = "https://www.matrimony-app.example/json/pages/familydetails.php?uniqID="+uniqID;
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(callurl);
                Log.d("Create Response", jsonStr.toString()); // log output
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("FamilyDetails");

                // Every field is reset on each row, so only the last row's values are kept; an
                // empty array leaves all fields null.
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // Each key falls back to an empty string when it is absent or JSON null, so a
                    // parsed row never leaves a field null.
                    if(c.has("familyId")){if(!c.isNull("familyId")){familyId = c.getString("familyId");}else{familyId = "";}}else{familyId = "";}
                    if(c.has("familyValues")){if(!c.isNull("familyValues")){familyValues = c.getString("familyValues");}else{familyValues = "";}}else{familyValues = "";}
                    if(c.has("familyStatus")){if(!c.isNull("familyStatus")){familyStatus = c.getString("familyStatus");}else{familyStatus = "";}}else{familyStatus = "";}
                    if(c.has("fName")){if(!c.isNull("fName")){fName = c.getString("fName");}else{fName = "";}}else{fName = "";}
                    if(c.has("fAlive")){if(!c.isNull("fAlive")){fAlive = c.getString("fAlive");}else{fAlive = "";}}else{fAlive = "";}
                    if(c.has("fOccupation")){if(!c.isNull("fOccupation")){fOccupation = c.getString("fOccupation");}else{fOccupation = "";}}else{fOccupation = "";}
                    if(c.has("mName")){if(!c.isNull("mName")){mName = c.getString("mName");}else{mName = "";}}else{mName = "";}
                    if(c.has("mAlive")){if(!c.isNull("mAlive")){mAlive = c.getString("mAlive");}else{mAlive = "";}}else{mAlive = "";}
                    if(c.has("mOccupation")){if(!c.isNull("mOccupation")){mOccupation = c.getString("mOccupation");}else{mOccupation = "";}}else{mOccupation = "";}
                    if(c.has("bMarried")){if(!c.isNull("bMarried")){bMarried = c.getString("bMarried");}else{bMarried = "";}}else{bMarried = "";}
                    if(c.has("sElder")){if(!c.isNull("sElder")){sElder = c.getString("sElder");}else{sElder = "";}}else{sElder = "";}
                    if(c.has("sYounger")){if(!c.isNull("sYounger")){sYounger = c.getString("sYounger");}else{sYounger = "";}}else{sYounger = "";}
                    if(c.has("sMarried")){if(!c.isNull("sMarried")){sMarried = c.getString("sMarried");}else{sMarried = "";}}else{sMarried = "";}
                    if(c.has("familyType")){if(!c.isNull("familyType")){familyType = c.getString("familyType");}else{familyType = "";}}else{familyType = "";}
                    if(c.has("ancestralOrigin")){if(!c.isNull("ancestralOrigin")){ancestralOrigin = c.getString("ancestralOrigin");}else{ancestralOrigin = "";}}else{ancestralOrigin = "";}
                    if(c.has("aboutf")){if(!c.isNull("aboutf")){aboutf = c.getString("aboutf");}else{aboutf = "";}}else{aboutf = "";}
                    if(c.has("cperson")){if(!c.isNull("cperson")){cperson = c.getString("cperson");}else{cperson = "";}}else{cperson = "";}
                    if(c.has("bElder")){if(!c.isNull("bElder")){bElder = c.getString("bElder");}else{bElder = "";}}else{bElder = "";}
                    if(c.has("bYounger")){if(!c.isNull("bYounger")){bYounger = c.getString("bYounger");}else{bYounger = "";}}else{bYounger = "";}
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The partner details task starts right after the family data arrives, whether the
            // family lookup succeeded or not.
            new Profile_Viewpatner().execute();
            // An empty or null familyId means no family row was read, and every family view keeps
            // its layout default.
            if(familyId!=null&&!familyId.isEmpty()){

                // Each empty text field gets the not-filled hint in the menu colour in place of a
                // blank label.
                if(familyValues!=null&&!familyValues.isEmpty()){v_familyvalue.setText(familyValues);}else{
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(familyStatus!=null&&!familyStatus.isEmpty()){v_familystatus.setText(familyStatus);}else{
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(familyType!=null&&!familyType.isEmpty()){v_familytype.setText(familyType);}else{
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(ancestralOrigin!=null&&!ancestralOrigin.isEmpty()){v_ancestral.setText(ancestralOrigin);}else{
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(fOccupation!=null&&!fOccupation.isEmpty()){v_fatherOcc.setText(fOccupation);}else{
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(mOccupation!=null&&!mOccupation.isEmpty()){v_motherOcc.setText(mOccupation);}else{
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(fAlive!=null&&!fAlive.isEmpty()){v_fatherlivs.setText(fAlive);}else{
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(mAlive!=null&&!mAlive.isEmpty()){v_motherlivs.setText(mAlive);}else{
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }

                // Dashes are stripped before the check, so a value of "-" becomes empty and shows
                // "None". This call runs before the null check, so a null count throws here.
                bElder = bElder.replace("-", "" );
                if(bElder!=null&&!bElder.isEmpty()){
                    // A count of zero is shown as "None", the same as a missing count; for example
                    // "0" shows "None" and "2" shows "2".
                    if(bElder.equals("0")){
                        v_NoelderBro.setText("None");
                    }else{
                        v_NoelderBro.setText(bElder);
                    }
                }else{
                    v_NoelderBro.setText("None");
                }

                sElder = sElder.replace("-", "");
                if(sElder!=null&&!sElder.isEmpty()){
                    if(sElder.equals("0")){
                        v_NoelderSis.setText("None");
                    }else{
                        v_NoelderSis.setText(sElder);
                    }
                }else{
                    v_NoelderSis.setText("None");
                }

                // Sibling and married counts follow the same rule: strip dashes, then show "None"
                // for an empty value or "0".
                sYounger = sYounger.replace("-", "");

                if(sYounger!=null&&!sYounger.isEmpty()){
                    if(sYounger.equals("0")){
                        v_NoYsister.setText("None");
                    }else{
                        v_NoYsister.setText(sYounger);
                    }
                }else{
                    v_NoYsister.setText("None");
                }

                bYounger = bYounger.replace("-", "" );

                if(bYounger!=null&&!bYounger.isEmpty()){
                    if(bYounger.equals("0")){
                        v_NoYbrother.setText("None");
                    }else{
                        v_NoYbrother.setText(bYounger);
                    }
                }else{
                    v_NoYbrother.setText("None");
                }

                bMarried = bMarried.replace("-", "" );

                if(bMarried!=null&&!bMarried.isEmpty()){
                    if(bMarried.equals("0")){
                        v_NobrotherMag.setText("None");
                    }else{
                        v_NobrotherMag.setText(bMarried);
                    }
                }else{
                    v_NobrotherMag.setText("None");
                }

                sMarried = sMarried.replace("-", "" );

                if(sMarried!=null&&!sMarried.isEmpty()){
                    if(sMarried.equals("0")){
                        v_NosisterMag.setText("None");
                    }else{
                        v_NosisterMag.setText(sMarried);
                    }
                }else{
                    v_NosisterMag.setText("None");
                }

                // aboutf is filled last and uses the not-filled hint like the other free-text
                // fields, not "None".
                if(aboutf!=null&&!aboutf.isEmpty()){v_aboutF.setText(aboutf);}else{
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }
        }
    }

    /*Background Image Downloading*/
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used; any others are ignored.
            final String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // The stream is opened and decoded in one step; a failed connection or an
                // unreadable image leaves the result null.
                mIcon11 = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                // getMessage can return null, and passing null to Log.e can throw in turn, so this
                // logging call may fail itself.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap from a failed download is passed through here and clears the header
            // image.
            hederImg.setImageBitmap(result);
        }
    }
}
