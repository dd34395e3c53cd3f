package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditPageProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private String uniqID, cperson;

    private String familyId, familyValues, familyStatus, familyType, fName, fAlive, fOccupation,
            mName, mAlive, mOccupation, bElder, bMarried, bYounger,
            sElder, sMarried, sYounger, aboutf, ancestralOrigin;

    private CircleImageView imageProfile, imageToolBar;

    private CircleImageView hederImg;

    //family details
    private TextView v_familyvalue;
    private TextView v_familystatus, v_familytype, v_ancestral, v_aboutF;
    private TextView v_mothername, v_fathername, v_motherOcc, v_motherlivs, v_fatherOcc, v_fatherlivs;
    private TextView v_NoYsister, v_NoYbrother, v_NobrotherMag, v_NoelderBro, v_NoelderSis, v_NosisterMag;


    /**
     * Fetches the family record for uniqID off the main thread, stores each value in an outer
     * field, and then fills the family TextViews on the main thread.
     */
    private class Profile_ViewFamily extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpHandler httpHandler = new HttpHandler();
                // The field is replaced by its URL-encoded form, so after this line uniqID holds
                // the encoded value, not the raw one.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                String FamilyDetails_jsonStr = httpHandler.makeServiceCall("https://www.profile-portal.example/json/pages/familydetails.php?uniqID=" + uniqID);

                // If makeServiceCall returns null, this call throws, and the catch below ends the
                // fetch with every field still unset.
                Log.d("Create Response", FamilyDetails_jsonStr.toString());

                // The response must be a JSON object with a "FamilyDetails" array. Any other shape
                // throws, and the catch below absorbs it.
                JSONObject jsonObject = new JSONObject(FamilyDetails_jsonStr);
                //family details
                JSONArray jsonArrayfAmilyD = jsonObject.getJSONArray("FamilyDetails");
                // Each element overwrites the same fields, so with several entries only the last
                // one's values reach the screen. With an empty array, no field is assigned and
                // familyId stays null.
                for (int f = 0; f < jsonArrayfAmilyD.length(); f++) {
                    JSONObject jsnobj_familydeatils = jsonArrayfAmilyD.getJSONObject(f);

                    // Every key below follows the same rule: a missing key and an explicit JSON
                    // null both become "". A later check only has to test for empty, not tell the
                    // two cases apart.
                    if (jsnobj_familydeatils.has("familyId")) {
                        if (!jsnobj_familydeatils.isNull("familyId")) {
                            familyId = jsnobj_familydeatils.getString("familyId");
                        } else {
                            familyId = "";
                        }
                    } else {
                        familyId = "";
                    }

                    if (jsnobj_familydeatils.has("familyValues")) {
                        if (!jsnobj_familydeatils.isNull("familyValues")) {
                            familyValues = jsnobj_familydeatils.getString("familyValues");
                        } else {
                            familyValues = "";
                        }
                    } else {
                        familyValues = "";
                    }

                    if (jsnobj_familydeatils.has("familyStatus")) {
                        if (!jsnobj_familydeatils.isNull("familyStatus")) {
                            familyStatus = jsnobj_familydeatils.getString("familyStatus");
                        } else {
                            familyStatus = "";
                        }
                    } else {
                        familyStatus = "";
                    }

                    if (jsnobj_familydeatils.has("fName")) {
                        if (!jsnobj_familydeatils.isNull("fName")) {
                            fName = jsnobj_familydeatils.getString("fName");
                        } else {
                            fName = "";
                        }
                    } else {
                        fName = "";
                    }

                    if (jsnobj_familydeatils.has("fAlive")) {
                        if (!jsnobj_familydeatils.isNull("fAlive")) {
                            fAlive = jsnobj_familydeatils.getString("fAlive");
                        } else {
                            fAlive = "";
                        }
                    } else {
                        fAlive = "";
                    }

                    if (jsnobj_familydeatils.has("fOccupation")) {
                        if (!jsnobj_familydeatils.isNull("fOccupation")) {
                            fOccupation = jsnobj_familydeatils.getString("fOccupation");
                        } else {
                            fOccupation = "";
                        }
                    } else {
                        fOccupation = "";
                    }


                    if (jsnobj_familydeatils.has("mName")) {
                        if (!jsnobj_familydeatils.isNull("mName")) {
                            mName = jsnobj_familydeatils.getString("mName");
                        } else {
                            mName = "";
                        }
                    } else {
                        mName = "";
                    }


                    if (jsnobj_familydeatils.has("mAlive")) {
                        if (!jsnobj_familydeatils.isNull("mAlive")) {
                            mAlive = jsnobj_familydeatils.getString("mAlive");
                        } else {
                            mAlive = "";
                        }
                    } else {
                        mAlive = "";
                    }

                    if (jsnobj_familydeatils.has("mOccupation")) {
                        if (!jsnobj_familydeatils.isNull("mOccupation")) {
                            mOccupation = jsnobj_familydeatils.getString("mOccupation");
                        } else {
                            mOccupation = "";
                        }
                    } else {
                        mOccupation = "";
                    }


                    // The sibling counts are kept as strings. onPostExecute compares them to "0"
                    // as text, not as numbers.
                    if (jsnobj_familydeatils.has("bMarried")) {
                        if (!jsnobj_familydeatils.isNull("bMarried")) {
                            bMarried = jsnobj_familydeatils.getString("bMarried");
                        } else {
                            bMarried = "";
                        }
                    } else {
                        bMarried = "";
                    }

                    if (jsnobj_familydeatils.has("bElder")) {
                        if (!jsnobj_familydeatils.isNull("bElder")) {
                            bElder = jsnobj_familydeatils.getString("bElder");
                        } else {
                            bElder = "";
                        }
                    } else {
                        bElder = "";
                    }

                    if (jsnobj_familydeatils.has("bYounger")) {
                        if (!jsnobj_familydeatils.isNull("bYounger")) {
                            bYounger = jsnobj_familydeatils.getString("bYounger");
                        } else {
                            bYounger = "";
                        }
                    } else {
                        bYounger = "";
                    }

                    if (jsnobj_familydeatils.has("sElder")) {
                        if (!jsnobj_familydeatils.isNull("sElder")) {
                            sElder = jsnobj_familydeatils.getString("sElder");
                        } else {
                            sElder = "";
                        }
                    } else {
                        sElder = "";
                    }

                    if (jsnobj_familydeatils.has("sYounger")) {
                        if (!jsnobj_familydeatils.isNull("sYounger")) {
                            sYounger = jsnobj_familydeatils.getString("sYounger");
                        } else {
                            sYounger = "";
                        }
                    } else {
                        sYounger = "";
                    }

                    if (jsnobj_familydeatils.has("sMarried")) {
                        if (!jsnobj_familydeatils.isNull("sMarried")) {
                            sMarried = jsnobj_familydeatils.getString("sMarried");
                        } else {
                            sMarried = "";
                        }
                    } else {
                        sMarried = "";
                    }

                    if (jsnobj_familydeatils.has("familyType")) {
                        if (!jsnobj_familydeatils.isNull("familyType")) {
                            familyType = jsnobj_familydeatils.getString("familyType");
                        } else {
                            familyType = "";
                        }
                    } else {
                        familyType = "";
                    }

                    if (jsnobj_familydeatils.has("ancestralOrigin")) {
                        if (!jsnobj_familydeatils.isNull("ancestralOrigin")) {
                            ancestralOrigin = jsnobj_familydeatils.getString("ancestralOrigin");
                        } else {
                            ancestralOrigin = "";
                        }
                    } else {
                        ancestralOrigin = "";
                    }

                    if (jsnobj_familydeatils.has("aboutf")) {
                        if (!jsnobj_familydeatils.isNull("aboutf")) {
                            aboutf = jsnobj_familydeatils.getString("aboutf");
                        } else {
                            aboutf = "";
                        }
                    } else {
                        aboutf = "";
                    }


                    // cperson is an outer-class field, so this background assignment is visible to
                    // the activity once the task finishes.
                    if (jsnobj_familydeatils.has("cperson")) {
                        if (!jsnobj_familydeatils.isNull("cperson")) {
                            cperson = jsnobj_familydeatils.getString("cperson");
                        } else {
                            cperson = "";
                        }
                    } else {
                        cperson = "";
                    }


                }


            } catch (Exception ex) {
                // Any failure here, whether network, null response or parse error, is only
                // printed. onPostExecute still runs with whatever fields were assigned before the
                // failure.
                ex.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The partner task starts before the familyId check. It therefore runs even when the
            // family fetch failed or returned nothing.
            new Profile_Viewpatner().execute();
            // An empty or null familyId means no usable record arrived. In that case no family
            // view is touched, and the views keep their layout defaults.
            if (familyId != null && !familyId.isEmpty()) {

                // The father's and mother's names are shown as they are, even when empty. They get
                // no "not filled" hint, unlike the fields below.
                v_fathername.setText(fName);
                v_mothername.setText(mName);

                if (familyValues != null && !familyValues.isEmpty()) {
                    v_familyvalue.setText(familyValues);
                } else {
                    // Empty values show the hint_notfill string in the colormenu colour, so they
                    // look different from real data. Later fields repeat this pattern.
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    // The colour is only set on the empty path and never reset on the filled path.
                    // A view that once showed the hint keeps the hint colour if it is filled
                    // later.
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (familyStatus != null && !familyStatus.isEmpty()) {
                    v_familystatus.setText(familyStatus);
                } else {
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (familyType != null && !familyType.isEmpty()) {
                    v_familytype.setText(familyType);
                } else {
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (ancestralOrigin != null && !ancestralOrigin.isEmpty()) {
                    v_ancestral.setText(ancestralOrigin);
                } else {
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (fOccupation != null && !fOccupation.isEmpty()) {
                    v_fatherOcc.setText(fOccupation);
                } else {
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (mOccupation != null && !mOccupation.isEmpty()) {
                    v_motherOcc.setText(mOccupation);
                } else {
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (fAlive != null && !fAlive.isEmpty()) {
                    v_fatherlivs.setText(fAlive);
                } else {
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (mAlive != null && !mAlive.isEmpty()) {
                    v_motherlivs.setText(mAlive);
                } else {
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bElder != null && !bElder.isEmpty()) {
                    // A count of exactly "0" is shown as "None". Any other non-empty text, such as
                    // "2" or "00", is shown exactly as received.
                    if (bElder.equals("0")) {
                        v_NoelderBro.setText("None");
                    } else {
                        v_NoelderBro.setText(bElder);
                    }
                } else {
                    v_NoelderBro.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderBro.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (sElder != null && !sElder.isEmpty()) {
                    // Same rule as the elder-brother count: "0" becomes "None", other text is
                    // shown unchanged.
                    if (sElder.equals("0")) {
                        v_NoelderSis.setText("None");
                    } else {
                        v_NoelderSis.setText(sElder);
                    }
                } else {
                    v_NoelderSis.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderSis.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (sYounger != null && !sYounger.isEmpty()) {
                    // Same "0" to "None" rule for the younger-sister count.
                    if (sYounger.equals("0")) {
                        v_NoYsister.setText("None");
                    } else {
                        v_NoYsister.setText(sYounger);
                    }
                } else {
                    v_NoYsister.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYsister.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bYounger != null && !bYounger.isEmpty()) {
                    // Same "0" to "None" rule for the younger-brother count.
                    if (bYounger.equals("0")) {
                        v_NoYbrother.setText("None");
                    } else {
                        v_NoYbrother.setText(bYounger);
                    }
                } else {
                    v_NoYbrother.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYbrother.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bMarried != null && !bMarried.isEmpty()) {
                    // Same "0" to "None" rule for the count of married brothers.
                    if (bMarried.equals("0")) {
                        v_NobrotherMag.setText("None");
                    } else {
                        v_NobrotherMag.setText(bMarried);
                    }
                } else {
                    v_NobrotherMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NobrotherMag.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (sMarried != null && !sMarried.isEmpty()) {
                    // Same "0" to "None" rule for the count of married sisters.
                    if (sMarried.equals("0")) {
                        v_NosisterMag.setText("None");
                    } else {
                        v_NosisterMag.setText(sMarried);
                    }
                } else {
                    v_NosisterMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NosisterMag.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (aboutf != null && !aboutf.isEmpty()) {
                    v_aboutF.setText(aboutf);
                } else {
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }

            }
        }

    }


    /**
     * Only shows the progress dialog before execution. The background step does no work and
     * returns null.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the dialog appears before doInBackground
            // starts.
            showProgressDialog();


        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }


    }

    //load profile image
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only urls[0] is read. Calling execute with no argument throws before the try block.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // The stream is read directly into a decoder. Any network or decode failure leaves
                // the result null.
                InputStream in = new java.net.URL(urldisplay).openStream();
                // decodeStream returns null for data it cannot decode, so a null bitmap can also
                // come from a successful download.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Log.e needs a non-null message. An exception with no message makes this call
                // itself fail.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result clears all three image views rather than keeping the previous image.
            imageProfile.setImageBitmap(result);
            imageToolBar.setImageBitmap(result);
            // The same Bitmap instance is shared by the profile, toolbar and header views.
            hederImg.setImageBitmap(result);
        }

    }


}
