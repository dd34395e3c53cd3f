/*
 * Lets a logged-in member look up another member's profile by its profile ID, and gives a
 * navigation drawer and action-bar menu for moving to the app's other screens. On creation it
 * reads the stored login ID from the "LoginDetails" preferences and closes if there is none;
 * otherwise Profile_View fetches the member's own profile and fills the drawer header with photo,
 * ID, age and marital status. Tapping the search button runs CreateSearchResult, which posts the
 * typed ID with the member's sex from that first fetch and opens ViewProfile when the server
 * returns a match. The background tasks pass data only through the activity's fields:
 * doInBackground writes them and onPostExecute reads them on the UI thread. Both tasks show and
 * hide one shared progress dialog.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchByIDActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Session store written at login; uniq_ID is the only key this screen reads.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    private View hView;
    private CircleImageView hederImg;
    private TextView txtHeder_ID, textViewYear, textViewYear1;
    /**
     * Shared by every CreateSearchResult run to post the search form.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * useruniqID and userdataviewID hold the latest search match. The other fields hold the
     * logged-in member's own profile from Profile_View, and sex and membertype are read again
     * later by the search and the membership menu item.
     */
    private String useruniqID, uniqID, emailID, name, age, sex, userdataviewID, userdataID,
            sub_Caste, sub_Sect, dop, mstatus, photo, photo1, photo2, photo_approval, lastlogin, membertype ;
    private ProgressDialog pDialog;
    /**
     * profileIdSerach is the trimmed text of the search box, captured on each button tap before
     * the search task starts.
     */
    private String profileIdSerach, mtongue;
    private TextView button_searchbyid;
    private EditText txtserachByID;
    private Snackbar snackbar;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    /**
     * Created on the UI thread, so its posted callbacks run there; onDestroy clears any that are
     * still queued.
     */
    private final Handler handler = new Handler();
    private String dob;

    /**
     * Sets up the toolbar, reads the session, starts the profile fetch, then wires the drawer, the
     * header views and the search button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_searchbyid);

        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        // MODE_PRIVATE keeps the preferences file readable only by this app.
        pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        editor = pref.edit();

        uniqID = pref.getString("uniq_ID", null);


        // A null or empty ID means no one is logged in, so no profile can be fetched.
        if (uniqID != null && !uniqID.isEmpty()) {

            new Profile_View().execute();

        } else {
            // Closes the screen. This works even though the drawer is set up later, because
            // onBackPressed looks the drawer up itself and the drawer cannot yet be open.
            onBackPressed();
        }


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the hamburger icon in the toolbar and syncState matches it to the
        // drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // Index 0 is the drawer's first header layout, which holds the photo, ID and age views
        // that Profile_View fills.
        hView = navigationView.getHeaderView(0);

        txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);

        button_searchbyid = (TextView) findViewById(R.id.button_searchbyid);
        txtserachByID = (EditText) findViewById(R.id.txtserachByID);


        button_searchbyid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty and shows the snackbar
                // instead of searching.
                profileIdSerach = txtserachByID.getText().toString().trim();

                if (profileIdSerach != null && !profileIdSerach.isEmpty()) {

                    new CreateSearchResult().execute();

                } else {
                    snackbar = Snackbar.make(v, "Plese enter search by: Profile Id ..!", Snackbar.LENGTH_LONG);
                    snackbar.show();

                }
            }
        });

        // These menu items carry a TextView action view, used here as a section label beside the
        // item.
        TextView txtsetheader = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        txtsetheader.setText(" Manage My Forms");


        TextView txtsetMytask = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        txtsetMytask.setText(" My Tasks");

        // Tapping the second year label in the header opens the member's own profile editor; any
        // failure to start it is only logged.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent openpaper = new Intent(SearchByIDActivity.this.getApplicationContext(), EditPageProfile.class);
                    startActivity(openpaper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doTheAutoRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doTheAutoRefresh();
            }
        }, 500);
    }


    /**
     * A back press first closes an open drawer and only leaves the screen when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * finishAffinity needs API 16, which is why this handler is marked for Jelly Bean.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == R.id.action_add) {
            try {

                // Logs out with the given message, then opens LoginActivity; finishAffinity
                // removes this task's other activities so Back cannot return to a logged-in
                // screen.
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent openpaper = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(openpaper);
                finishAffinity();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        // Home restarts DashboardActivity and also clears the activities beneath it.
        if (id == R.id.action_home) {

            try {
                Intent openpaper = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(openpaper);
                finishAffinity();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the screen matching the tapped drawer item and always closes the drawer afterwards.
     * Unmatched items only close it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {

            Intent openpaper = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_search) {

            Intent openpaper = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_addphoto) {

            Intent openpaper = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(openpaper);
        } else if (id == R.id.nav_Horoscope) {
            Intent openpaper = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_Addressidproof) {
            Intent openpaper = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_shotlist) {

            Intent openpaper = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(openpaper);
        } else if (id == R.id.nav_changepassword) {

            Intent openpaper = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_messageBox) {

            Intent openpaper = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_adminsuggest) {

            Intent openpaper = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_ViewedContacts) {

            Intent openpaper = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_deleteMeProfile) {

            Intent openpaper = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_mysaveSerach) {

            Intent openpaper = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(openpaper);

        } else if (id == R.id.nav_photorequst) {

            Intent openpaper = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(openpaper);
        } else if (id == R.id.nav_mymembership) {

            // Exactly "Free" or "free" opens the free plan screen; any other value, including an
            // empty string, opens the paid one. Any exception is logged and no screen opens.
            try {

                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent openpaper = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(openpaper);

                } else {
                    Intent openpaper = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(openpaper);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Posts the typed profile ID and the member's sex to the search endpoint and opens the
     * matching profile, or shows "Profile Not Found." when nothing usable comes back.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Forget the result of any previous search
            userdataviewID = null;
            useruniqID = null;
            //Showing the progress dialog
            showProgressDialog();
        }

        /**
         * Any exception, from the request or the parsing, is caught and logged, leaving the result
         * fields null so onPostExecute reports no match.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                //Building parameters
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("uniqID", profileIdSerach.toString().trim()));
                // sex is filled by Profile_View; if that task has not finished, this throws and
                // the catch leaves the result empty.
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));


                JSONObject jsonObjectHome = jsonParserc.makeHttpRequest("https://www.profiles-app.example/json/pages/searchbyid.php", "POST", params);
                Log.d("Create Response", jsonObjectHome.toString());
                if (jsonObjectHome != null) {


                    // getString gives the value's JSON text whether it is an object or an array,
                    // and JSONTokener then parses that text to tell which one it is.
                    String isJSONValid = jsonObjectHome.getString("Searchbyid");

                    // The result is either a single object or an array of objects
                    if (new JSONTokener(isJSONValid).nextValue() instanceof JSONObject) {

                        // A single object supplies both IDs directly; a key that is missing or
                        // null leaves its field null.
                        JSONObject jsonObject = new JSONObject(isJSONValid);
                        if (jsonObject.has("userdataID") && !jsonObject.isNull("userdataID")) {

                            userdataviewID = jsonObject.getString("userdataID");

                        }
                        if (jsonObject.has("uniqID") && !jsonObject.isNull("uniqID")) {

                            useruniqID = jsonObject.getString("uniqID");
                        }
                    } else {


                        // For an array, each element overwrites the fields. So the last element
                        // that has a non-null value for a key sets it; for example, with two hits,
                        // the second one's IDs win.
                        JSONArray jsonarray = jsonObjectHome.getJSONArray("Searchbyid");
                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject c = jsonarray.getJSONObject(i);

                            if (c.has("userdataID") && !c.isNull("userdataID")) {

                                userdataviewID = c.getString("userdataID");

                            }
                            if (c.has("uniqID") && !c.isNull("uniqID")) {

                                useruniqID = c.getString("uniqID");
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

        /**
         * isDestroyed needs API 17, hence the NewApi suppression.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The task can finish after the activity is gone; returning early avoids touching its
            // dialog or starting an activity from a dead screen.
            if (isDestroyed()) {
                return;
            }
            //Dismissing the progress dialog
            dismissProgressDialog();

            // A match needs both IDs non-empty. With only userdataID present, the user still sees
            // "Profile Not Found."
            if (userdataviewID != null && !userdataviewID.isEmpty() && useruniqID != null && !useruniqID.isEmpty()) {

                try {

                    Intent openpaper = new Intent(getApplicationContext(), ViewProfile.class);
                    // ViewProfile is keyed by the uniqID string returned by the server, not by the
                    // text the user typed.
                    openpaper.putExtra("profileID", useruniqID.toString());
                    startActivity(openpaper);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                Toast.makeText(getApplicationContext(), "Profile Not Found.", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Fetches the logged-in member's profile by uniqID and shows it in the drawer header; it also
     * supplies the sex and membertype used elsewhere on this screen.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Showing the progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                HttpHandler sh = new HttpHandler();
                // The encoded value goes into the query string; the loop below replaces uniqID
                // with the server's value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonstr = sh.makeServiceCall("https://www.profiles-app.example/json/pages/profile.php?uniqID=" + uniqID);
                Log.d("Create Response", jsonstr.toString());

                // The response must be an object with a "Details" array; anything else throws into
                // the catch and leaves the fields unset.
                JSONObject jsonobject = new JSONObject(jsonstr);
                JSONArray jsonarray = jsonobject.getJSONArray("Details");

                // Each entry overwrites every field, so if several entries arrive the last one's
                // values stand.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject c = jsonarray.getJSONObject(i);

                    // Each key follows the same rule: a present, non-null value is copied, and a
                    // missing or null value becomes an empty string.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (c.has("emailID")) {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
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

                    if (c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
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

                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    // Unlike the other keys, a missing or null mother tongue falls back to "Hindi"
                    // instead of an empty string.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }

                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }

                    if (c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    if (c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }

                    if (c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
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

                    if (c.has("photo_approval")) {
                        if (!c.isNull("photo_approval")) {
                            photo_approval = c.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    } else {
                        photo_approval = "";
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * Runs on the UI thread, where the header views can be changed.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (isDestroyed()) {
                return;
            }
            //Dismissing the progress dialog
            dismissProgressDialog();

            // userdataID is only null when the fetch failed before any entry was read, and
            // membertype is empty when the server left it out; in either case the header keeps its
            // layout defaults.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {

                // Only a photo_approval of exactly "0" lets the server photo load; any other value
                // shows the placeholder.
                if (photo_approval.equals("0")) {

                    if (photo != null && !photo.isEmpty()) {

                        // Picasso loads asynchronously, joining the site root and the relative
                        // path from the response, for example "uploads/a.jpg" becomes the root URL
                        // followed by that path.
                        Picasso.with(SearchByIDActivity.this)
                                .load("https://www.profiles-app.example/" + photo)
                                .into(hederImg);

                    } else {
                        // Only the exact string "Male" picks the boy image; "Female", an empty
                        // string or any other value picks the girl image.
                        if (sex.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);

                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }

                } else {

                    if (sex.equals("Male")) {
                        hederImg.setImageResource(R.mipmap.boyimage);

                    } else {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }

                }
                txtHeder_ID.setText(uniqID);
                // For example, age "27" and mstatus "Single" display as "27 Years/Single".
                textViewYear.setText(age + " Years" + "/" + mstatus);
            }
        }
    }

    //Method to show the progress dialog
    private void showProgressDialog() {
        // The dialog is created once and reused by both tasks. setCancelable(false) stops Back
        // from dismissing it while a request runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    //Method to hide the progress dialog
    private void dismissProgressDialog() {
        // The isShowing check makes repeat calls harmless, such as a task finishing after
        // onDestroy has already dismissed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Clears queued handler callbacks and dismisses the dialog before the window goes away, so
     * neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }
}
