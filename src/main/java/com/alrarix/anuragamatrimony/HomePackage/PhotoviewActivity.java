/*
 * Shows a profile's name and up to three of its photos for an ID passed in the launching intent.
 * onCreate hides the three image views, reads the "unid" extra, and either starts Profile_View or
 * leaves the screen when the extra is missing or empty. Profile_View fetches the profile JSON on a
 * background thread and copies fields from the "Details" array into activity fields. On the main
 * thread it then sets the caption and loads each non-empty photo path with Picasso. The progress
 * dialog is created on first use, shown before the request, and dismissed after the response or
 * when the activity is destroyed.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoviewActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    /**
     * uniqID starts as the requested ID from the intent. After parsing it holds the ID from the
     * response, or "" when that key is absent or null.
     */
    private String uniqID, sex, photo1, photo2, userdataID;

    SharedPreferences.Editor editor;
    SharedPreferences pref;

    JSONParser jsonParserc = new JSONParser();

    private String name, age, photo;
    private ImageView imge0, imge1, imge2;
    private TextView txts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_photoview);

        // The indices are shifted: imge0 is bound to R.id.imge1, imge1 to R.id.imge2 and imge2 to
        // R.id.imge3. photo goes to imge0, photo1 to imge1 and photo2 to imge2.
        imge0 =  findViewById(R.id.imge1);
        imge1 =  findViewById(R.id.imge2);
        imge2 =  findViewById(R.id.imge3);
        txts =  findViewById(R.id.txts);

        // The views stay hidden until onPostExecute knows which photo paths exist, so a profile
        // without photos never shows empty frames.
        imge0.setVisibility(View.GONE);
        imge1.setVisibility(View.GONE);
        imge2.setVisibility(View.GONE);

        uniqID = getIntent().getStringExtra("unid");

        // Without an ID no request can be built, so the screen closes instead of loading.
        if (uniqID != null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        }
        else{
            onBackPressed();
        }


    }


    /**
     * The dialog is built only on the first call and reused afterwards. It is not cancelable, so
     * the user cannot dismiss it while the request runs.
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
     * The guard lets both onPostExecute and onDestroy call this without checking state; a second
     * call does nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * doInBackground writes the activity fields on a worker thread, and onPostExecute reads them
     * on the main thread after the task finishes.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response


                String url = "https://www.profile-portal.example/json/pages/profile.php?uniqID=" + uniqID;

                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray login = jsonObj.getJSONArray("Details");
                    // Every entry writes the same fields, so with several entries the last one
                    // wins. With an empty array the fields keep their previous values.
                    for (int i = 0; i < login.length(); i++) {
                        JSONObject c = login.getJSONObject(i);
                        // A missing key and a JSON null both become "", so the display code only
                        // has to test for null or empty.
                        if (c.has("uniqID")) {
                            if (!c.isNull("uniqID")) {
                                uniqID = c.getString("uniqID");
                            } else {
                                uniqID = "";

                            }
                        } else {
                            uniqID = "";
                        }
                        if (c.has("name")) {
                            if (!c.isNull("name")) {
                                name = c.getString("name");
                            } else {
                                name = "";

                            }
                        } else {
                            name = "";
                        }

                        if (c.has("sex")) {
                            if (!c.isNull("sex")) {
                                sex = c.getString("sex");
                            } else {
                                sex = "";

                            }
                        } else {
                            sex = "";
                        }


                        if (c.has("photo")) {
                            if (!c.isNull("photo")) {
                                photo = c.getString("photo");
                            } else {
                                photo = "";

                            }
                        } else {
                            photo = "";
                        }

                        if (c.has("photo1")) {
                            if (!c.isNull("photo1")) {
                                photo1 = c.getString("photo1");
                            } else {
                                photo1 = "";

                            }
                        } else {
                            photo1 = "";
                        }

                        if (c.has("photo2")) {
                            if (!c.isNull("photo2")) {
                                photo2 = c.getString("photo2");
                            } else {
                                photo2 = "";

                            }
                        } else {
                            photo2 = "";
                        }


                    }


                }

            } catch (final Exception e) {
                // Any network or parsing failure, such as a missing "Details" array, is only
                // printed. The fields keep whatever they held, and onPostExecute still runs.
                e.printStackTrace();

            }




            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API level 17, which the NewApi suppression covers. Skipping the UI
            // work keeps the task from touching the views of a finished activity.
            if (isDestroyed()) {
                // The activity is already destroyed.
            } else {
                dismissProgressDialog();
                try {
                    // For example, an ID of "A1" and a name of "Test" give the caption "A1 :
                    // Test".
                    txts.setText(uniqID + " : " + name);

                    // Photo paths are relative and are appended to the site's base address. An
                    // empty path hides the view instead of issuing a request.
                    if (photo != null && !photo.isEmpty()) {
                        imge0.setVisibility(View.VISIBLE);
                        Picasso.with(PhotoviewActivity.this).load("https://www.profile-portal.example/" + photo).into(imge0);
                    } else {
                        imge0.setVisibility(View.GONE);
                    }


                    if (photo1 != null && !photo1.isEmpty()) {
                        imge1.setVisibility(View.VISIBLE);
                        Picasso.with(PhotoviewActivity.this).load("https://www.profile-portal.example/" + photo1).into(imge1);
                    } else {
                        imge1.setVisibility(View.GONE);
                    }

                    if (photo2 != null && !photo2.isEmpty()) {
                        imge2.setVisibility(View.VISIBLE);
                        Picasso.with(PhotoviewActivity.this).load("https://www.profile-portal.example/" + photo2).into(imge2);
                    } else {
                        imge2.setVisibility(View.GONE);
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here prevents a leaked window when the activity is closed while
        // the request is still loading.
        dismissProgressDialog();
        super.onDestroy();
    }




}
