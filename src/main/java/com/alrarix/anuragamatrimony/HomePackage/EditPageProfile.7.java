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

public class EditPageProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {


    private String uniqID, PartnerID, agex, agey, heightx, heighty, pmstatus, pchild,
            preligion, pcaste, peducation, poccupation, pemployedin, pCountry, pexpectation;
    private TextView vP_txtages, vP_txtheght, vP_txtchild, vP_txtmstatus,vP_txtExtion,vP_txtemp,vP_txtcuntry,
            vP_txtoccus,vP_txtedus,vP_txtsubsect,vP_txtsubcaste;


    /** Loads the partner preferences of the profile and shows them in the text views. */
    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void> {

        /**
         * The encoded uniqID is appended directly after "uniqID=", so this string must keep ending
         * with that query parameter.
         */
        private String url = "https://www.partner-portal.example/json/pages/partnerdetails.php?uniqID=";

        /**
         * Runs off the UI thread and only fills the activity's String fields. The views are
         * updated later in onPostExecute on the UI thread, which reads those same fields.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                HttpHandler sh = new HttpHandler();

                // The field itself is overwritten with its URL-encoded form, so any later read of
                // uniqID in the activity sees the encoded value, not the raw one.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                String jsonStr = sh.makeServiceCall(url + uniqID);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                JSONArray jarryUser = jsonObj.getJSONArray("PartnerDetails");

                // Each element overwrites the same fields, so with several entries the last one
                // wins. With an empty array no field is assigned and they keep their earlier
                // values, which are null on a first run.
                for (int i = 0; i < jarryUser.length(); i++) {

                    JSONObject e = jarryUser.getJSONObject(i);


                        // Every key follows the same rule: a missing key and a JSON null both
                        // become "". That lets onPostExecute treat them alike as "not filled".
                        if (e.has("PartnerID")) {
                            if (!e.isNull("PartnerID")) {
                                PartnerID = e.getString("PartnerID");
                            } else {
                                PartnerID = "";
                            }
                        } else {
                            PartnerID = "";
                        }

                    if (e.has("agex")) {
                        if (!e.isNull("agex")) {
                            agex = e.getString("agex");
                        } else {
                            agex = "";
                        }
                    } else {
                        agex = "";
                    }

                    if (e.has("agey")) {
                        if (!e.isNull("agey")) {
                            agey = e.getString("agey");
                        } else {
                            agey = "";
                        }
                    } else {
                        agey = "";
                    }

                    if (e.has("heightx")) {
                        if (!e.isNull("heightx")) {
                            heightx = e.getString("heightx");
                        } else {
                            heightx = "";
                        }
                    } else {
                        heightx = "";
                    }

                    if (e.has("heighty")) {
                        if (!e.isNull("heighty")) {
                            heighty = e.getString("heighty");
                        } else {
                            heighty = "";
                        }
                    } else {
                        heighty = "";
                    }

                    if (e.has("mstatus")) {
                        if (!e.isNull("mstatus")) {
                            pmstatus = e.getString("mstatus");
                        } else {
                            pmstatus = "";
                        }
                    } else {
                        pmstatus = "";
                    }

                    if (e.has("child")) {
                        if (!e.isNull("child")) {
                            pchild = e.getString("child");
                        } else {
                            pchild = "";
                        }
                    } else {
                        pchild = "";
                    }

                    if (e.has("religion")) {
                        if (!e.isNull("religion")) {
                            preligion = e.getString("religion");
                        } else {
                            preligion = "";
                        }
                    } else {
                        preligion = "";
                    }

                    if (e.has("caste")) {
                        if (!e.isNull("caste")) {
                            pcaste = e.getString("caste");
                        } else {
                            pcaste = "";
                        }
                    } else {
                        pcaste = "";
                    }

                    if (e.has("education")) {
                        if (!e.isNull("education")) {
                            peducation = e.getString("education");
                        } else {
                            peducation = "";
                        }
                    } else {
                        peducation = "";
                    }

                    if (e.has("occupation")) {
                        if (!e.isNull("occupation")) {
                            poccupation = e.getString("occupation");
                        } else {
                            poccupation = "";
                        }
                    } else {
                        poccupation = "";
                    }

                    if (e.has("employedin")) {
                        if (!e.isNull("employedin")) {
                            pemployedin = e.getString("employedin");
                        } else {
                            pemployedin = "";
                        }
                    } else {
                        pemployedin = "";
                    }

                    if (e.has("Country")) {
                        if (!e.isNull("Country")) {
                            pCountry = e.getString("Country");
                        } else {
                            pCountry = "";
                        }
                    } else {
                        pCountry = "";
                    }

                    if (e.has("expectation")) {
                        if (!e.isNull("expectation")) {
                            pexpectation = e.getString("expectation");
                        } else {
                            pexpectation = "";
                        }
                    } else {
                        pexpectation = "";
                    }

                }
            } catch (Exception e) {
                // Any network or parse failure is only logged. Fields set before the failure keep
                // their new values, the rest keep their old ones, and onPostExecute still runs.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * isDestroyed() needs API 17, so the NewApi lint warning is suppressed here rather than
         * guarded.
         */
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // The activity may have been closed while the request ran. Touching its views or
            // resources after that point is skipped.
            if (isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();

            // Nothing below runs unless a non-empty PartnerID arrived. In that case every view
            // keeps whatever text and colour it already had.
            if (PartnerID != null && !PartnerID.isEmpty()) {
                if (pexpectation != null && !pexpectation.isEmpty()) {
                    vP_txtExtion.setText(pexpectation);
                } else {
                    // Unfilled values show the shared hint text in the colormenu colour, marking
                    // them apart from real data. The colour is never reset on the filled branch.
                    vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pCountry != null && !pCountry.isEmpty()) {
                    vP_txtcuntry.setText(pCountry);
                } else {
                    vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pemployedin != null && !pemployedin.isEmpty()) {
                    vP_txtemp.setText(pemployedin);
                } else {
                    vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (poccupation != null && !poccupation.isEmpty()) {
                    vP_txtoccus.setText(poccupation);
                } else {
                    vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (peducation != null && !peducation.isEmpty()) {
                    vP_txtedus.setText(peducation);
                } else {
                    vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pcaste != null && !pcaste.isEmpty()) {
                    // The caste value goes into the view named vP_txtsubsect.
                    vP_txtsubsect.setText(pcaste);
                } else {
                    vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (preligion != null && !preligion.isEmpty()) {
                    // The religion value goes into the view named vP_txtsubcaste.
                    vP_txtsubcaste.setText(preligion);
                } else {
                    vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pchild != null && !pchild.isEmpty()) {
                    // The server sends "No"/"Yes"; show them as readable text
                    if (pchild.equals("No")) {
                        // The field is replaced with the display text, so a later read of pchild
                        // sees "Without Issues" instead of "No".
                        pchild = "Without Issues";
                        vP_txtchild.setText(pchild);
                    } else if (pchild.equals("Yes")) {
                        pchild = "With Issue OK";
                        vP_txtchild.setText(pchild);
                    }else {
                        // Any value other than "No" or "Yes" is shown exactly as received.
                        vP_txtchild.setText(pchild);
                    }
                } else {
                    vP_txtchild.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtchild.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (agex != null && !agey.isEmpty()) {
                    // Both bounds are shown as sent, for example agex "21" and agey "30" give "21
                    // To 30 Years".
                    vP_txtages.setText(agex + " " + "To" + " " + agey + " Years");
                } else {
                    vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pmstatus != null && !pmstatus.isEmpty()) {
                    vP_txtmstatus.setText(pmstatus);
                } else {
                    vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (heightx != null && !heighty.isEmpty()) {
                    // Heights are joined as raw strings with no unit added, for example "5.0" and
                    // "6.0" give "5.0 To 6.0".
                    vP_txtheght.setText(heightx + " " + "To" + " " + heighty);
                } else {
                    vP_txtheght.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }

        }

    }
}
