/*
 * Shows an astrology match page in a WebView for the signed-in user and for the profile named by
 * the "RecId" intent extra. Meanwhile Profile_View fetches that profile's JSON on a background
 * thread and pulls out its userdataID. The activity and the task share the RecId, uniqID and
 * userdataID fields and the preferences handle. Without a RecId the activity calls onBackPressed.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class Astro extends AppCompatActivity {
    WebView webview;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private String RecId, ioption, uniqID, uniqID1, proid, userdataID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_astro);
        pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        editor = pref.edit();
        // This is null when no login is saved, and string concatenation then puts the text "null"
        // into the URL below.
        final String uniqId = pref.getString("uniq_ID", null);
        RecId = getIntent().getStringExtra("RecId");
        if (RecId == null || RecId.isEmpty()) {
            onBackPressed();
        } else {
            new Profile_View().execute();
        }
        new Profile_View().execute();
        webview = (WebView) findViewById(R.id.webview);
        webview.loadUrl("https://www.matrimony-site.example/matchastro1.php?userid=" + uniqId + "&proid=" + RecId);

    }

    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID", null);
                HttpHandler sh = new HttpHandler();

                // Replaces the shared RecId field with its URL-encoded form, so any later read of
                // RecId sees the encoded value.
                RecId = URLEncoder.encode(RecId, "utf-8");

                String urlEnd = "https://www.matrimony-site.example/json/pages/profile.php?uniqID=" + RecId;
                String jsonStr = sh.makeServiceCall(urlEnd);
                // A null response makes this line throw, and the catch below then leaves
                // userdataID as it was.
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray contacts = jsonObj.getJSONArray("Details");
                // Each element overwrites userdataID, so the last entry in "Details" wins; a
                // missing or JSON-null field gives an empty string.
                for (int i = 0; i < contacts.length(); i++) {

                    JSONObject c = contacts.getJSONObject(i);
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID"))
                            userdataID = c.getString("userdataID");
                        else
                            userdataID = "";
                    } else
                        userdataID = "";

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * isDestroyed requires API level 17; the annotation silences the lint check for that call.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
            } else {
            }
        }
    }
}
