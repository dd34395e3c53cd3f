package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that loads one profile's family details from the server and fills the family section's
 * text views with them. The text views must be bound before Profile_ViewFamily1 runs, since its
 * onPostExecute writes to them without null checks.
 */
public class EditPageProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    private TextView v_fathername,v_mothername,v_fatherOcc,v_motherOcc,v_familyvalue,v_familystatus,v_familytype,v_ancestral,v_fatherlivs,v_motherlivs;
    private TextView v_aboutF,v_NoelderBro,v_NoelderSis,v_NoYbrother,v_NoYsister,v_NobrotherMag,v_NosisterMag;
    private String uniqID,familyId,familyValues,familyStatus,fName,fAlive,fOccupation,mName,mAlive,mOccupation,cperson,aboutf;
    private String bMarried,bElder,bYounger,sMarried,sElder,sYounger,familyType,ancestralOrigin;

    /**
     * Fetches the family record for uniqID on a background thread and copies each field into the
     * activity's String fields. The work is split so the network call stays off the UI thread,
     * while the views are set only in onPostExecute on the UI thread.
     */
    private class Profile_ViewFamily1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                HttpHandler sh = new HttpHandler();
                // This overwrites uniqID itself with its encoded form, so running the task a
                // second time encodes the value again: a space becomes "+" on the first run and
                // "%2B" on the next.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("https://www.profiles.example/json/pages/familydetails.php?uniqID="+uniqID);
                // If makeServiceCall returns null, this line throws, the catch below swallows it,
                // and every field keeps its earlier value; on a first run those are null, so
                // familyId fails the check in onPostExecute and nothing is shown.
                Log.d("Create Response", jsonStr.toString());

                // A reply that is not a JSON object, or that has no "FamilyDetails" array, throws
                // here. Any field already parsed is kept, and any not yet reached stays as it was.
                JSONObject jsonObj=new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray result = jsonObj.getJSONArray("FamilyDetails");
                // Each pass overwrites the same fields, so with several elements only the last
                // one's values survive. An empty array leaves every field unchanged.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject c = result.getJSONObject(i);

                    // Every key follows the same pattern: a missing key and a JSON null both
                    // become "", so the later checks only have to treat "" as not filled.
                    // getString turns numbers into text, so a count of 0 arrives as "0".
                    if (c.has("familyId")) {
                        if (c.isNull("familyId") != true) {
                            familyId = c.getString("familyId");
                        } else {
                            familyId = "";
                        }
                    } else {
                        familyId = "";
                    }
                    if (c.has("familyValues")) {
                        if (c.isNull("familyValues") != true) {
                            familyValues = c.getString("familyValues");
                        } else {
                            familyValues = "";
                        }
                    } else {
                        familyValues = "";
                    }
                    if (c.has("familyStatus")) {
                        if (c.isNull("familyStatus") != true) {
                            familyStatus = c.getString("familyStatus");
                        } else {
                            familyStatus = "";
                        }
                    } else {
                        familyStatus = "";
                    }
                    if (c.has("fName")) {
                        if (c.isNull("fName") != true) {
                            fName = c.getString("fName");
                        } else {
                            fName = "";
                        }
                    } else {
                        fName = "";
                    }
                    if (c.has("fAlive")) {
                        if (c.isNull("fAlive") != true) {
                            fAlive = c.getString("fAlive");
                        } else {
                            fAlive = "";
                        }
                    } else {
                        fAlive = "";
                    }
                    if (c.has("fOccupation")) {
                        if (c.isNull("fOccupation") != true) {
                            fOccupation = c.getString("fOccupation");
                        } else {
                            fOccupation = "";
                        }
                    } else {
                        fOccupation = "";
                    }
                    if (c.has("mName")) {
                        if (c.isNull("mName") != true) {
                            mName = c.getString("mName");
                        } else {
                            mName = "";
                        }
                    } else {
                        mName = "";
                    }
                    if (c.has("mAlive")) {
                        if (c.isNull("mAlive") != true) {
                            mAlive = c.getString("mAlive");
                        } else {
                            mAlive = "";
                        }
                    } else {
                        mAlive = "";
                    }
                    if (c.has("mOccupation")) {
                        if (c.isNull("mOccupation") != true) {
                            mOccupation = c.getString("mOccupation");
                        } else {
                            mOccupation = "";
                        }
                    } else {
                        mOccupation = "";
                    }
                    if (c.has("bMarried")) {
                        if (c.isNull("bMarried") != true) {
                            bMarried = c.getString("bMarried");
                        } else {
                            bMarried = "";
                        }
                    } else {
                        bMarried = "";
                    }
                    if (c.has("bElder")) {
                        if (c.isNull("bElder") != true) {
                            bElder = c.getString("bElder");
                        } else {
                            bElder = "";
                        }
                    } else {
                        bElder = "";
                    }
                    if (c.has("bYounger")) {
                        if (c.isNull("bYounger") != true) {
                            bYounger = c.getString("bYounger");
                        } else {
                            bYounger = "";
                        }
                    } else {
                        bYounger = "";
                    }
                    // The sisters' keys are read in the order elder, younger, married, while the
                    // brothers' are read as married, elder, younger. The order has no effect
                    // because each key is read on its own.
                    if (c.has("sElder")) {
                        if (c.isNull("sElder") != true) {
                            sElder = c.getString("sElder");
                        } else {
                            sElder = "";
                        }
                    } else {
                        sElder = "";
                    }
                    if (c.has("sYounger")) {
                        if (c.isNull("sYounger") != true) {
                            sYounger = c.getString("sYounger");
                        } else {
                            sYounger = "";
                        }
                    } else {
                        sYounger = "";
                    }
                    if (c.has("sMarried")) {
                        if (c.isNull("sMarried") != true) {
                            sMarried = c.getString("sMarried");
                        } else {
                            sMarried = "";
                        }
                    } else {
                        sMarried = "";
                    }
                    if (c.has("familyType")) {
                        if (c.isNull("familyType") != true) {
                            familyType = c.getString("familyType");
                        } else {
                            familyType = "";
                        }
                    } else {
                        familyType = "";
                    }
                    if (c.has("ancestralOrigin")) {
                        if (c.isNull("ancestralOrigin") != true) {
                            ancestralOrigin = c.getString("ancestralOrigin");
                        } else {
                            ancestralOrigin = "";
                        }
                    } else {
                        ancestralOrigin = "";
                    }
                    if (c.has("aboutf")) {
                        if (c.isNull("aboutf") != true) {
                            aboutf = c.getString("aboutf");
                        } else {
                            aboutf = "";
                        }
                    } else {
                        aboutf = "";
                    }
                    if (c.has("cperson")) {
                        if (c.isNull("cperson") != true) {
                            cperson = c.getString("cperson");
                        } else {
                            cperson = "";
                        }
                    } else {
                        cperson = "";
                    }
                }
            } catch (Exception e) {
                // All failures end here and are only printed. onPostExecute still runs and decides
                // what to show from whatever the fields hold.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The annotation covers the call to getResources().getColor(int) below, which is
         * deprecated on newer API levels.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The partner task is started before the family views are filled and whether or not
            // any family record was found, so its own work never waits on this result.
            Profile_Viewpatner1 getPartner=new Profile_Viewpatner1();
            getPartner.execute();
            // An empty or missing familyId means no family record was read. In that case no view
            // is touched, not even with the not-filled hint, so whatever the layout already holds
            // stays on screen.
            if (familyId != null && !familyId.isEmpty()) {
                // Unlike the other fields, the parents' names are shown as they are, with no hint
                // text when empty, so an empty name leaves the view blank.
                v_fathername.setText(fName);
                v_mothername.setText(mName);
                if (familyValues != null && !familyValues.isEmpty()) {
                    v_familyvalue.setText(familyValues);
                }else {
                    // An empty value shows the not-filled hint in colormenu. The colour is never
                    // reset when a value is present, so if a view is filled a second time after
                    // showing the hint, it keeps the hint colour.
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (familyStatus != null && !familyStatus.isEmpty()) {
                    v_familystatus.setText(familyStatus);
                }else {
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (familyType != null && !familyType.isEmpty()) {
                    v_familytype.setText(familyType);
                }else {
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (ancestralOrigin != null && !ancestralOrigin.isEmpty()) {
                    v_ancestral.setText(ancestralOrigin);
                }else {
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (fOccupation != null && !fOccupation.isEmpty()) {
                    v_fatherOcc.setText(fOccupation);
                }else {
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (mOccupation != null && !mOccupation.isEmpty()) {
                    v_motherOcc.setText(mOccupation);
                }else {
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (fAlive != null && !fAlive.isEmpty()) {
                    v_fatherlivs.setText(fAlive);
                }else {
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (mAlive != null && !mAlive.isEmpty()) {
                    v_motherlivs.setText(mAlive);
                }else {
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (bElder != null && !bElder.isEmpty()) {
                    // For sibling counts the server's "0" is shown as the word "None", while an
                    // empty value still shows the not-filled hint, so "no siblings" and "not
                    // answered" look different. Any other text, such as "2", is shown as it is.
                    if(bElder.equals("0")){
                        v_NoelderBro.setText("None");
                    }else {
                        v_NoelderBro.setText(bElder);
                    }
                }else {
                    v_NoelderBro.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderBro.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sElder != null && !sElder.isEmpty()) {
                    if(sElder.equals("0")){
                        v_NoelderSis.setText("None");
                    }else {
                        v_NoelderSis.setText(sElder);
                    }
                }else {
                    v_NoelderSis.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderSis.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sYounger != null && !sYounger.isEmpty()) {
                    if(sYounger.equals("0")){
                        v_NoYsister.setText("None");
                    }else {
                        v_NoYsister.setText(sYounger);
                    }
                }else {
                    v_NoYsister.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYsister.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (bYounger != null && !bYounger.isEmpty()) {
                    if(bYounger.equals("0")){
                        v_NoYbrother.setText("None");
                    }else {
                        v_NoYbrother.setText(bYounger);
                    }
                }else {
                    v_NoYbrother.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYbrother.setTextColor(getResources().getColor(R.color.colormenu));
                }
                // The married counts follow the same rule as the other sibling counts: "0" shows
                // "None", and an empty value shows the hint.
                if (bMarried != null && !bMarried.isEmpty()) {
                    if(bMarried.equals("0")){
                        v_NobrotherMag.setText("None");
                    }else {
                        v_NobrotherMag.setText(bMarried);
                    }
                }else {
                    v_NobrotherMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NobrotherMag.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sMarried != null && !sMarried.isEmpty()) {
                    if(sMarried.equals("0")){
                        v_NosisterMag.setText("None");
                    }else {
                        v_NosisterMag.setText(sMarried);
                    }
                }else {
                    v_NosisterMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NosisterMag.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (aboutf != null && !aboutf.isEmpty()) {
                    v_aboutF.setText(aboutf);
                }else {
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }
        }
    }
}
