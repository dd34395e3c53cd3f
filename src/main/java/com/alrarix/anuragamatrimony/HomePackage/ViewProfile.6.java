package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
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

import java.net.URL;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener{

    private TextView textViewYear;
    private CircleImageView hederImg;
    private String sexuser,nameuser,membertypeuser,mstatususer,photouser,ageuser,totalContact,matchastro,photo_approval;
    private String uniqIDuser,age,userdataIDuser;
    private TextView v_txtUserAge,txtHeder_ID;

    /**
     * Only shows the progress dialog; with no doInBackground override it does no work of its own.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }

    /**
     * Fetches the logged-in user's profile by the uniq_ID kept in the "LoginDetails" preferences
     * and fills the header views.
     */
    private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {

                SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);

                SharedPreferences.Editor ed;
                ed = sp.edit();


                // If no uniq_ID was saved, the query string carries the literal text "null".
                String uniq_ID=sp.getString("uniq_ID",null);

                String jsonStr = null;
                HttpHandler httpHandler = new HttpHandler();

                String url="https://www.profile-host.example/json/pages/profile.php?uniqID="+uniq_ID;
                jsonStr = httpHandler.makeServiceCall(url);
                // makeServiceCall may return null on a failed request; toString then throws, and
                // the catch below skips all parsing, leaving the fields as they were.
                Log.d("Create Response",jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                JSONArray detailsObject=jsonObject.getJSONArray("Details");

                // Every element overwrites the same fields, so when Details holds several entries
                // the last one wins.
                for (int i=0;i<detailsObject.length();i++)
                {


                    JSONObject jsonObject1=detailsObject.getJSONObject(i);

                    // Each field becomes "" when the key is absent or JSON null, so onPostExecute
                    // sees an empty string rather than null for any entry that was parsed.
                    if (jsonObject1.has("userdataID")) {
                        if (!jsonObject1.isNull("userdataID")) {
                            userdataIDuser = jsonObject1.getString("userdataID");
                        }else {
                            userdataIDuser="";
                        }

                    }else {
                        userdataIDuser="";
                    }

                    if (jsonObject1.has("uniqID")) {
                        if (!jsonObject1.isNull("uniqID")) {
                            uniqIDuser = jsonObject1.getString("uniqID");
                        }else {
                            uniqIDuser="";
                        }
                    }else {
                        uniqIDuser="";
                    }
                    if (jsonObject1.has("name")) {
                        if (!jsonObject1.isNull("name")) {
                            nameuser = jsonObject1.getString("name");
                        }else {
                            nameuser="";
                        }
                    }else {
                        nameuser="";
                    }
                    if (jsonObject1.has("sex")) {
                        if (!jsonObject1.isNull("sex")) {
                            sexuser = jsonObject1.getString("sex");
                        }else {
                            sexuser="";
                        }

                    }else {
                        sexuser="";
                    }

                    if (jsonObject1.has("membertype")) {
                        if (!jsonObject1.isNull("membertype")) {
                            membertypeuser = jsonObject1.getString("membertype");
                        }else {
                            membertypeuser="";
                        }
                    }else {
                        membertypeuser="";
                    }
                    if (jsonObject1.has("mstatus")) {
                        if (!jsonObject1.isNull("mstatus")) {
                            mstatususer = jsonObject1.getString("mstatus");
                        }else {
                            mstatususer="";
                        }
                    }else {
                        mstatususer="";
                    }
                    if (jsonObject1.has("photo")) {
                        if (!jsonObject1.isNull("photo")) {
                            photouser = jsonObject1.getString("photo");
                        }else {
                            photouser="";
                        }
                    }else {
                        photouser="";
                    }
                    if (jsonObject1.has("age")) {
                        if (!jsonObject1.isNull("age")) {
                            ageuser = jsonObject1.getString("age");
                        }else {
                            ageuser="";
                        }
                    }else {
                        ageuser="";

                    }
                    if (jsonObject1.has("totalContact")) {
                        if (!jsonObject1.isNull("totalContact")) {
                            totalContact = jsonObject1.getString("totalContact");
                        }else {
                            totalContact="";
                        }
                    }else {
                        totalContact= "";

                    }

                    if (jsonObject1.has("photo_approval")) {
                        if (!jsonObject1.isNull("photo_approval")) {
                            photo_approval = jsonObject1.getString("photo_approval");
                        }else {
                            photo_approval="";
                        }
                    }else {
                        photo_approval= "";

                    }


                    if (jsonObject1.has("matchastro")) {
                        if (!jsonObject1.isNull("matchastro")) {
                            matchastro = jsonObject1.getString("matchastro");
                        }else {
                            matchastro="";
                        }
                    }else {
                        matchastro= "";

                    }

                }



            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }



        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the main thread after the fetch; returning here keeps the
            // views of a destroyed activity from being touched.
            if (isDestroyed()) {
                // Activity is already destroyed, return
                return;
            }

            dismissProgressDialog();

            // The Notefind task starts on every completion, whether or not the profile fetch
            // succeeded.
            Notefind notefind;
            notefind = new Notefind();
            notefind.execute();

            // A failed fetch leaves userdataIDuser unset only if no earlier run assigned it, so a
            // later failure can still render values from a previous response.
            if(userdataIDuser!=null) {
                if (membertypeuser!=null && !membertypeuser.isEmpty()) {


                    if (photouser!=null && !photouser.isEmpty()) {
                        String photoURL = "https://www.profile-host.example/" + photouser.trim();
                        new DownloadImageTask().execute(photoURL);
                    }else {

                        // This branch needs sexuser to be non-null; it is only assigned when the
                        // Details loop runs, so an empty Details array with fields left over from
                        // no earlier run would throw here.
                        if (sexuser.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }

                    txtHeder_ID.setText(uniqIDuser);
                    // An age or marital status missing from the response shows as an empty string,
                    // e.g. " Years/" when both are absent.
                    textViewYear.setText(ageuser + " Years/" + mstatususer);

                    // Only free members get v_txtUserAge filled, and it uses the age field, not
                    // ageuser parsed from the response.
                    if (membertypeuser.equals("Free") || membertypeuser.equals("free")) {
                        v_txtUserAge.setText(age + " Years");

                    }
                }

            }

        }

    }

    /**
     * Loads the header photo from a URL off the main thread and shows it in hederImg.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        public DownloadImageTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                // getMessage can be null, and Log.e then throws inside this catch, so the task
                // fails instead of returning null.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // A failed download passes null here, which clears the header image instead of keeping
            // the placeholder.
            hederImg.setImageBitmap(result);

        }
    }

}
