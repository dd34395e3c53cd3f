/*
 * Shows a paged list of profiles matched to the signed-in user, inside a screen with a navigation
 * drawer and an action-bar menu. On start the stored login ID drives Profile_View, which fetches
 * the user's own profile into activity fields; its onPostExecute fills the drawer header and then
 * starts CreateSearchResult, which posts those fields as search criteria for page 1. The two
 * paging buttons run CreateSearchResult1 for the next or previous page. Both search tasks refill
 * the same twenty-four parallel lists, one entry per profile, and then build a new adapter over
 * them. The page number, the shown-range counters and the progress dialog are activity state
 * shared by all three tasks, so the profile fetch has to finish before any search is sent.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpter;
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

/**
 * The activity is its own drawer item listener, so onNavigationItemSelected receives drawer clicks
 * once onCreate registers this object with the NavigationView. Work is split across three
 * AsyncTask inner classes that read and write the activity's fields directly rather than passing
 * values through task parameters or results.
 */
public class MatchingProfileActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * A single dialog is reused by every task: showProgressDialog creates it on first use and
     * shows it, and dismissProgressDialog hides it. onDestroy also dismisses it, so the dialog
     * window does not outlive the activity while a task is still running.
     */
    private ProgressDialog pDialog;
    /**
     * Shared by both search tasks for their POST requests, and called only from their
     * doInBackground methods.
     */
    JSONParser jsonParserc = new JSONParser();

    private Toolbar mToolbar;
    private NavigationView navigationView;
    private AppBarLayout mAppBarLayout;
    private DrawerLayout drawer;
    private View hView;
    private ActionBarDrawerToggle toggle;
    /**
     * txtpages shows the current range as "Showing : first To last", built from sizes2 and sizes1.
     * txttotalno shows the total match count taken from numcouunt.
     */
    private TextView txtpages, txttotalno;
    /**
     * Opened on the "LoginDetails" file and read for the key "uniq_ID". Both search tasks re-read
     * it, so the request carries the stored login ID and not the uniqID field, which Profile_View
     * rewrites with the encoded and then the server-sent value.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Views in the drawer header. txtHeder_ID gets the user's ID and textViewYear gets age and
     * marital status once Profile_View finishes. textViewYear1 is a tap target that opens the
     * profile editor.
     */
    private TextView txtHeder_ID, textViewYear, textViewYear1;
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private Snackbar snackbar;
    private CircleImageView hederImg;

    /**
     * These are the search criteria, filled by Profile_View from the user's own profile. sub_Caste
     * holds the profile's "religion" value and sub_Sect holds its "caste" value, and both search
     * tasks send them under those same two keys. A criterion that stays null makes the
     * request-building step throw.
     */
    private String age, sub_Caste, sub_Sect, mtongue, mstatus;
    /**
     * uSsex is recomputed after every search as the opposite of sex and handed to the adapter.
     * uSpage is the page number kept as a string, starting at "1". The paging buttons parse it,
     * change it and store it back, and both search tasks send it as "page".
     */
    private String uSsex = "", uSpage = "1";
    /**
     * btnLoadMore moves to the next page and btnLoadMore1 to the previous one. Both start the same
     * task, CreateSearchResult1, and differ only in the page arithmetic and the nextP flag they
     * set.
     */
    private Button btnLoadMore, btnLoadMore1;
    private String sex;
    private String uniqID;
    /**
     * Values from the user's own profile, written by Profile_View's background thread and read on
     * the main thread after it finishes. membertype decides which membership screen the drawer
     * opens, and photo decides whether the header shows a remote picture or a default image.
     */
    private String userdataID, name, emailID, lastlogin, membertype, dop, dob, photo, photo1, photo2;

    /**
     * The total match count exactly as the server sends it under "num2". It is shown as text
     * without being parsed. A response that has no "num2" leaves the previous value in place.
     */
    String numcouunt = "";

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. doTheAutoRefresh and onDestroy both clear it with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();

    //ArrayList Create Result
    private ArrayList<String> sR_userdataID = new ArrayList<>();
    /**
     * The lists from sR_userdataID down to sR_photo_protect are kept parallel. Each search task
     * clears all of them together and then appends to every one of them once per profile, in the
     * same order, so index i in any list belongs to the same profile. Adding a field means adding
     * a list, its clear call and its append in both tasks, plus its adapter argument.
     */
    private ArrayList<String> sR_uniqID = new ArrayList<>();
    private ArrayList<String> sR_mstatus = new ArrayList<>();
    private ArrayList<String> sR_age = new ArrayList<>();
    private ArrayList<String> sR_dob = new ArrayList<>();
    private ArrayList<String> sR_religion = new ArrayList<>();
    private ArrayList<String> sR_caste = new ArrayList<>();
    private ArrayList<String> sR_gotra = new ArrayList<>();
    private ArrayList<String> sR_star = new ArrayList<>();
    private ArrayList<String> sR_height = new ArrayList<>();
    private ArrayList<String> sR_qualification = new ArrayList<>();
    private ArrayList<String> sR_country = new ArrayList<>();
    private ArrayList<String> sR_state1 = new ArrayList<>();
    private ArrayList<String> sR_city = new ArrayList<>();
    private ArrayList<String> sR_lastlogin = new ArrayList<>();
    private ArrayList<String> sR_photo = new ArrayList<>();
    private ArrayList<String> sR_photo1 = new ArrayList<>();
    private ArrayList<String> sR_photo2 = new ArrayList<>();
    private ArrayList<String> sR_child = new ArrayList<>();
    private ArrayList<String> sR_expsta = new ArrayList<>();
    private ArrayList<String> sR_smssta = new ArrayList<>();
    private ArrayList<String> sR_vconsta = new ArrayList<>();
    private ArrayList<String> sR_srtpro = new ArrayList<>();
    private ArrayList<String> sR_photo_protect = new ArrayList<>();
    /**
     * sizes2 is the 1-based number of the first row shown and sizes1 the number of the last row.
     * Example: with sizes2 at its start value of 1, a first page of 25 rows sets sizes1 to 25 and
     * the label reads "Showing : 1 To 25".
     */
    int sizes2 = 1, sizes1;
    /**
     * Set to "Next" or "Pext" by the paging buttons just before they start CreateSearchResult1.
     * The task's onPostExecute reads it to choose how to recompute the shown range.
     */
    private String nextP;

    /**
     * Builds the screen and starts the load chain. A saved login ID must exist and be non-empty,
     * otherwise the screen backs out at once. onBackPressed looks the drawer up again by id, so
     * calling it here works even though the drawer field is only assigned further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchingresult);

        mToolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);


        // MODE_PRIVATE opens the preference file visible only to this app. getString returns null
        // when the key was never written, which the check below treats like an empty ID.
        pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID != null && !uniqID.isEmpty()) {
            // Only the profile fetch starts here. The first search runs from the fetch's
            // onPostExecute because it needs the criteria that the fetch fills in.
            new Profile_View().execute();
        } else {
            onBackPressed();//back previous activity
        }

        //Navigation Drawer
        drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation icon to the drawer. Adding it as a drawer listener keeps
        // the icon in step while the drawer slides. syncState draws the icon in the state that
        // matches whether the drawer is open right now.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // Header view 0 is the first header declared for the NavigationView. The header widgets
        // must be looked up through it, because they are not part of the activity layout.
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = hView.findViewById(R.id.txtHeder_ID);
        textViewYear = hView.findViewById(R.id.textViewYear);
        textViewYear1 = hView.findViewById(R.id.textViewYear1);
        hederImg = hView.findViewById(R.id.hederImg);
        /*Recycler view result*/
        recycler_viewResult = findViewById(R.id.recycler_viewResult);
        txttotalno = findViewById(R.id.txttotalno);
        txtpages = findViewById(R.id.txtpages);
        btnLoadMore = findViewById(R.id.btnLoadMore);
        btnLoadMore1 = findViewById(R.id.btnLoadMore1);

        // Marks the list's own size as independent of its content, so RecyclerView can skip a full
        // relayout when the adapter changes.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        // Both paging buttons are visible before any result arrives. Each search's onPostExecute
        // sets them visible again only when that page brought rows.
        btnLoadMore.setVisibility(View.VISIBLE);
        btnLoadMore1.setVisibility(View.VISIBLE);

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the 500 ms handler chain on every Next click before the page changes.
                doTheAutoRefresh();
                // Moves one page forward, for example "1" becomes "2". sizes2 is set to the last
                // row shown so far, so that onPostExecute can add 1 to get the new first row.
                // After rows 1 to 25, sizes2 becomes 25 and the task turns it into 26.
                int g = Integer.parseInt(uSpage) + 1;
                uSpage = String.valueOf(g);
                nextP = "Next";
                if (uSpage != null && !uSpage.isEmpty()) {
                    sizes2 = sizes1;
                    // nextP is already "Next", so onPostExecute counts on from the previous range.
                    // The task shows the progress dialog in its own onPreExecute.
                    new CreateSearchResult1().execute();
                } else {
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }
            }
        });

        btnLoadMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doTheAutoRefresh();
                // Moves one page back. From page 1 this gives "0", which the first branch resets
                // to "1", so the first page is fetched again instead of a page 0.
                int d = Integer.parseInt(uSpage) - 1;
                uSpage = String.valueOf(d);
                nextP = "Pext";
                if (uSpage.equals("0")) {
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                } else if (uSpage != null && !uSpage.isEmpty()) {
                    new CreateSearchResult1().execute();
                } else {
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }
            }
        });

        // Tapping the line in the drawer header opens the profile editor. Any exception from
        // starting the activity is printed and otherwise ignored.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Puts labels into the action views of two drawer items. The casts need those items'
        // action views to be TextViews; without that the cast throws while onCreate runs.
        TextView tvGroups = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        tvGroups.setText(" Manage My Forms");
        TextView tvGroups1 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        tvGroups1.setText(" My Tasks");
    }

    /**
     * This reposts itself every 500 ms through the shared handler. Each click replaces any earlier
     * chain, so only one runs at a time.
     */
    private void doTheAutoRefresh() {
        // Passing null removes every pending callback and message on this handler, which is what
        // stops an earlier chain before the new post below.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doTheAutoRefresh();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up again here, not read from the field, because onCreate can call
        // this method before it assigns the field.
        drawer = findViewById(R.id.drawer_layout);//back
        // When the drawer is open, Back only closes it. Otherwise the default handling runs, which
        // finishes this activity.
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
     * finishAffinity, used by both branches below, exists only from API 16 on, which is what this
     * annotation records for lint.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_add) {
            try {
                // Logout work is delegated to USERDATALogOut with the message to show. The login
                // screen is opened next.
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // Finishes this activity and every activity below it in the same task that shares
                // its affinity, so Back from the login screen does not return to an earlier
                // signed-in screen.
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.action_home) {
            try {
                // Opens the dashboard and finishes the rest of the task with finishAffinity, so
                // the dashboard becomes the new root instead of sitting on top of this screen.
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Any other item, such as the toggle's home button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Each drawer item opens its screen on top of this one without finishing it, so Back
        // returns here with the current page still shown. An id that matches no branch only closes
        // the drawer.
        if (id == R.id.nav_viewProfile) {
            Intent i = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(i);
        } else if (id == R.id.nav_search) {
            Intent i = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_addphoto) {
            Intent i = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_Horoscope) {
            Intent i = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(i);
        } else if (id == R.id.nav_Addressidproof) {
            Intent i = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(i);
        } else if (id == R.id.nav_shotlist) {
            Intent i = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_changepassword) {
            Intent i = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(i);
        } else if (id == R.id.nav_messageBox) {
            Intent i = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_adminsuggest) {
            Intent i = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_ViewedContacts) {
            Intent i = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent i = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent i = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_photorequst) {
            Intent i = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(i);
        } else if (id == R.id.nav_mymembership) {
            // The membership screen depends on membertype, compared to "Free" in two spellings.
            // Any other value opens the paid screen. Before Profile_View has set membertype it is
            // null, the equals call throws, the catch prints it and no screen opens.
            try {
                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent i = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The drawer is closed after every selection. Returning true marks the item as handled so
        // the NavigationView shows it as selected.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the page in uSpage after a paging button click. Unlike CreateSearchResult, it shows
     * its own progress dialog, works out the shown range from nextP, and leaves the screen as it
     * was when the page is empty.
     */
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is up before the
            // request starts and stays until onPostExecute dismisses it.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // All twenty-four lists are emptied before the request, so the new page replaces
                // the previous one instead of being added to it.
                sR_userdataID.clear();
                sR_uniqID.clear();
                sR_mstatus.clear();
                sR_age.clear();
                sR_dob.clear();
                sR_religion.clear();
                sR_caste.clear();
                sR_gotra.clear();
                sR_star.clear();
                sR_height.clear();
                sR_qualification.clear();
                sR_country.clear();
                sR_state1.clear();
                sR_city.clear();
                sR_lastlogin.clear();
                sR_photo.clear();
                sR_photo1.clear();
                sR_photo2.clear();
                sR_child.clear();
                sR_expsta.clear();
                sR_smssta.clear();
                sR_vconsta.clear();
                sR_srtpro.clear();
                sR_photo_protect.clear();
                // The login ID is read again from preferences rather than from the uniqID field,
                // because Profile_View has overwritten that field with the server's value.
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String loginUniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Every criterion is trimmed before sending. If any of these values is null,
                // toString throws, the catch at the end prints it, and the lists stay empty, so
                // onPostExecute changes nothing.
                params.add(new BasicNameValuePair("uniqID", loginUniqID.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                // uSpage was already moved by the button handler before this task started, so the
                // request asks for the new page.
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                // The criteria go as a form POST to the matching endpoint. JSONParser performs the
                // request and hands back the parsed top-level object.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profile-service.example/json/pages/machingprofile.php", "POST", params);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    // The value under "MeachingProfile" is read as text and parsed again with
                    // JSONTokener to learn its shape. A single match arrives as an object and
                    // several arrive as an array. Any other kind of value goes to getJSONArray,
                    // which throws, and the catch leaves the lists empty.
                    String matchingProfile = json.getString("MeachingProfile");
                    Object jsonn = new JSONTokener(matchingProfile).nextValue();
                    if (jsonn instanceof JSONObject) {
                        // The text is parsed a second time into a JSONObject, and that object is
                        // read as exactly one profile.
                        JSONObject jsonObject1 = new JSONObject(matchingProfile);

                        // The total count travels inside the profile entry. A missing or JSON-null
                        // "num2" keeps the count from the previous response.
                        if (jsonObject1.has("num2")) {
                            if (!jsonObject1.isNull("num2")) {
                                numcouunt = jsonObject1.getString("num2");
                            }
                        }
                        //Create Result
                        String userdataID, uniqID, mstatus, age, dob, religion, caste, gotra, star, height,
                                qualification, country, state1, city, lastlogin, photo, photo1, photo2, child,
                                expsta, smssta, vconsta, srtpro, photo_protect;
                        // The locals declared just above shadow the activity fields of the same
                        // names (uniqID, mstatus, age and others). Parsing a match therefore never
                        // overwrites the user's own criteria or header values. Every field uses
                        // the same rule: a missing key or a JSON null gives "", otherwise the
                        // value as a string.
                        if (jsonObject1.has("userdataID")) {
                            if (!jsonObject1.isNull("userdataID")) {
                                userdataID = jsonObject1.getString("userdataID");
                            } else {
                                userdataID = "";
                            }
                        } else {
                            userdataID = "";
                        }
                        if (jsonObject1.has("uniqID")) {
                            if (!jsonObject1.isNull("uniqID")) {
                                uniqID = jsonObject1.getString("uniqID");
                            } else {
                                uniqID = "";
                            }
                        } else {
                            uniqID = "";
                        }
                        // Here mstatus is the matched profile's marital status in the local
                        // variable, not the field sent as a criterion. The field only changes in
                        // Profile_View.
                        if (jsonObject1.has("mstatus")) {
                            if (!jsonObject1.isNull("mstatus")) {
                                mstatus = jsonObject1.getString("mstatus");
                            } else {
                                mstatus = "";
                            }
                        } else {
                            mstatus = "";
                        }
                        if (jsonObject1.has("age")) {
                            if (!jsonObject1.isNull("age")) {
                                age = jsonObject1.getString("age");
                            } else {
                                age = "";
                            }
                        } else {
                            age = "";
                        }
                        if (jsonObject1.has("dob")) {
                            if (!jsonObject1.isNull("dob")) {
                                dob = jsonObject1.getString("dob");
                            } else {
                                dob = "";
                            }
                        } else {
                            dob = "";
                        }
                        if (jsonObject1.has("religion")) {
                            if (!jsonObject1.isNull("religion")) {
                                religion = jsonObject1.getString("religion");
                            } else {
                                religion = "";
                            }
                        } else {
                            religion = "";
                        }
                        if (jsonObject1.has("caste")) {
                            if (!jsonObject1.isNull("caste")) {
                                caste = jsonObject1.getString("caste");
                            } else {
                                caste = "";
                            }
                        } else {
                            caste = "";
                        }
                        if (jsonObject1.has("gotra")) {
                            if (!jsonObject1.isNull("gotra")) {
                                gotra = jsonObject1.getString("gotra");
                            } else {
                                gotra = "";
                            }
                        } else {
                            gotra = "";
                        }
                        if (jsonObject1.has("star")) {
                            if (!jsonObject1.isNull("star")) {
                                star = jsonObject1.getString("star");
                            } else {
                                star = "";
                            }
                        } else {
                            star = "";
                        }
                        if (jsonObject1.has("height")) {
                            if (!jsonObject1.isNull("height")) {
                                height = jsonObject1.getString("height");
                            } else {
                                height = "";
                            }
                        } else {
                            height = "";
                        }
                        if (jsonObject1.has("qualification")) {
                            if (!jsonObject1.isNull("qualification")) {
                                qualification = jsonObject1.getString("qualification");
                            } else {
                                qualification = "";
                            }
                        } else {
                            qualification = "";
                        }
                        if (jsonObject1.has("country")) {
                            if (!jsonObject1.isNull("country")) {
                                country = jsonObject1.getString("country");
                            } else {
                                country = "";
                            }
                        } else {
                            country = "";
                        }
                        if (jsonObject1.has("state1")) {
                            if (!jsonObject1.isNull("state1")) {
                                state1 = jsonObject1.getString("state1");
                            } else {
                                state1 = "";
                            }
                        } else {
                            state1 = "";
                        }
                        if (jsonObject1.has("city")) {
                            if (!jsonObject1.isNull("city")) {
                                city = jsonObject1.getString("city");
                            } else {
                                city = "";
                            }
                        } else {
                            city = "";
                        }
                        if (jsonObject1.has("lastlogin")) {
                            if (!jsonObject1.isNull("lastlogin")) {
                                lastlogin = jsonObject1.getString("lastlogin");
                            } else {
                                lastlogin = "";
                            }
                        } else {
                            lastlogin = "";
                        }
                        // The three photo fields are stored exactly as received. An absent photo
                        // becomes "", so the adapter receives an empty string rather than null in
                        // that position.
                        if (jsonObject1.has("photo")) {
                            if (!jsonObject1.isNull("photo")) {
                                photo = jsonObject1.getString("photo");
                            } else {
                                photo = "";
                            }
                        } else {
                            photo = "";
                        }
                        if (jsonObject1.has("photo1")) {
                            if (!jsonObject1.isNull("photo1")) {
                                photo1 = jsonObject1.getString("photo1");
                            } else {
                                photo1 = "";
                            }
                        } else {
                            photo1 = "";
                        }
                        if (jsonObject1.has("photo2")) {
                            if (!jsonObject1.isNull("photo2")) {
                                photo2 = jsonObject1.getString("photo2");
                            } else {
                                photo2 = "";
                            }
                        } else {
                            photo2 = "";
                        }
                        if (jsonObject1.has("child")) {
                            if (!jsonObject1.isNull("child")) {
                                child = jsonObject1.getString("child");
                            } else {
                                child = "";
                            }
                        } else {
                            child = "";
                        }
                        if (jsonObject1.has("expsta")) {
                            if (!jsonObject1.isNull("expsta")) {
                                expsta = jsonObject1.getString("expsta");
                            } else {
                                expsta = "";
                            }
                        } else {
                            expsta = "";
                        }
                        if (jsonObject1.has("smssta")) {
                            if (!jsonObject1.isNull("smssta")) {
                                smssta = jsonObject1.getString("smssta");
                            } else {
                                smssta = "";
                            }
                        } else {
                            smssta = "";
                        }
                        if (jsonObject1.has("vconsta")) {
                            if (!jsonObject1.isNull("vconsta")) {
                                vconsta = jsonObject1.getString("vconsta");
                            } else {
                                vconsta = "";
                            }
                        } else {
                            vconsta = "";
                        }
                        if (jsonObject1.has("srtpro")) {
                            if (!jsonObject1.isNull("srtpro")) {
                                srtpro = jsonObject1.getString("srtpro");
                            } else {
                                srtpro = "";
                            }
                        } else {
                            srtpro = "";
                        }
                        // The last of the twenty-four fields. Once all of them are set, every
                        // local has a value, so the appends below never add null.
                        if (jsonObject1.has("photo_protect")) {
                            if (!jsonObject1.isNull("photo_protect")) {
                                photo_protect = jsonObject1.getString("photo_protect");
                            } else {
                                photo_protect = "";
                            }
                        } else {
                            photo_protect = "";
                        }

                        // One entry is appended to every list, in the same order as the adapter's
                        // parameters, which keeps index 0 the same profile across all lists.
                        sR_userdataID.add(userdataID);
                        sR_uniqID.add(uniqID);
                        sR_mstatus.add(mstatus);
                        sR_age.add(age);
                        sR_dob.add(dob);
                        sR_religion.add(religion);
                        sR_caste.add(caste);
                        sR_gotra.add(gotra);
                        sR_star.add(star);
                        sR_height.add(height);
                        sR_qualification.add(qualification);
                        sR_country.add(country);
                        sR_state1.add(state1);
                        sR_city.add(city);
                        sR_lastlogin.add(lastlogin);
                        sR_photo.add(photo);
                        sR_photo1.add(photo1);
                        sR_photo2.add(photo2);
                        sR_child.add(child);
                        sR_expsta.add(expsta);
                        sR_smssta.add(smssta);
                        sR_vconsta.add(vconsta);
                        sR_srtpro.add(srtpro);
                        sR_photo_protect.add(photo_protect);

                    } else {
                        // The array path. Each element is one profile and is read with the same
                        // per-field rule as the single-object path above.
                        JSONArray result = json.getJSONArray("MeachingProfile");
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jo = result.getJSONObject(i);

                            // Each element may carry the total. When several elements carry it,
                            // the last one read wins, so numcouunt ends up with the value from the
                            // final element that has "num2".
                            if (jo.has("num2")) {
                                if (!jo.isNull("num2")) {
                                    numcouunt = jo.getString("num2");
                                }
                            }
                            //Create Result
                            String userdataID, uniqID, mstatus, age, dob, religion, caste, gotra, star, height,
                                    qualification, country, state1, city, lastlogin, photo, photo1, photo2, child,
                                    expsta, smssta, vconsta, srtpro, photo_protect;
                            // Again the locals shadow the activity fields, which keeps the user's
                            // own values intact however many matches are read.
                            if (jo.has("userdataID")) {
                                if (!jo.isNull("userdataID")) {
                                    userdataID = jo.getString("userdataID");
                                } else {
                                    userdataID = "";
                                }
                            } else {
                                userdataID = "";
                            }
                            if (jo.has("uniqID")) {
                                if (!jo.isNull("uniqID")) {
                                    uniqID = jo.getString("uniqID");
                                } else {
                                    uniqID = "";
                                }
                            } else {
                                uniqID = "";
                            }
                            if (jo.has("mstatus")) {
                                if (!jo.isNull("mstatus")) {
                                    mstatus = jo.getString("mstatus");
                                } else {
                                    mstatus = "";
                                }
                            } else {
                                mstatus = "";
                            }
                            if (jo.has("age")) {
                                if (!jo.isNull("age")) {
                                    age = jo.getString("age");
                                } else {
                                    age = "";
                                }
                            } else {
                                age = "";
                            }
                            if (jo.has("dob")) {
                                if (!jo.isNull("dob")) {
                                    dob = jo.getString("dob");
                                } else {
                                    dob = "";
                                }
                            } else {
                                dob = "";
                            }
                            if (jo.has("religion")) {
                                if (!jo.isNull("religion")) {
                                    religion = jo.getString("religion");
                                } else {
                                    religion = "";
                                }
                            } else {
                                religion = "";
                            }
                            if (jo.has("caste")) {
                                if (!jo.isNull("caste")) {
                                    caste = jo.getString("caste");
                                } else {
                                    caste = "";
                                }
                            } else {
                                caste = "";
                            }
                            if (jo.has("gotra")) {
                                if (!jo.isNull("gotra")) {
                                    gotra = jo.getString("gotra");
                                } else {
                                    gotra = "";
                                }
                            } else {
                                gotra = "";
                            }
                            if (jo.has("star")) {
                                if (!jo.isNull("star")) {
                                    star = jo.getString("star");
                                } else {
                                    star = "";
                                }
                            } else {
                                star = "";
                            }
                            if (jo.has("height")) {
                                if (!jo.isNull("height")) {
                                    height = jo.getString("height");
                                } else {
                                    height = "";
                                }
                            } else {
                                height = "";
                            }
                            if (jo.has("qualification")) {
                                if (!jo.isNull("qualification")) {
                                    qualification = jo.getString("qualification");
                                } else {
                                    qualification = "";
                                }
                            } else {
                                qualification = "";
                            }
                            if (jo.has("country")) {
                                if (!jo.isNull("country")) {
                                    country = jo.getString("country");
                                } else {
                                    country = "";
                                }
                            } else {
                                country = "";
                            }
                            if (jo.has("state1")) {
                                if (!jo.isNull("state1")) {
                                    state1 = jo.getString("state1");
                                } else {
                                    state1 = "";
                                }
                            } else {
                                state1 = "";
                            }
                            if (jo.has("city")) {
                                if (!jo.isNull("city")) {
                                    city = jo.getString("city");
                                } else {
                                    city = "";
                                }
                            } else {
                                city = "";
                            }
                            if (jo.has("lastlogin")) {
                                if (!jo.isNull("lastlogin")) {
                                    lastlogin = jo.getString("lastlogin");
                                } else {
                                    lastlogin = "";
                                }
                            } else {
                                lastlogin = "";
                            }
                            if (jo.has("photo")) {
                                if (!jo.isNull("photo")) {
                                    photo = jo.getString("photo");
                                } else {
                                    photo = "";
                                }
                            } else {
                                photo = "";
                            }
                            if (jo.has("photo1")) {
                                if (!jo.isNull("photo1")) {
                                    photo1 = jo.getString("photo1");
                                } else {
                                    photo1 = "";
                                }
                            } else {
                                photo1 = "";
                            }
                            if (jo.has("photo2")) {
                                if (!jo.isNull("photo2")) {
                                    photo2 = jo.getString("photo2");
                                } else {
                                    photo2 = "";
                                }
                            } else {
                                photo2 = "";
                            }
                            if (jo.has("child")) {
                                if (!jo.isNull("child")) {
                                    child = jo.getString("child");
                                } else {
                                    child = "";
                                }
                            } else {
                                child = "";
                            }
                            if (jo.has("expsta")) {
                                if (!jo.isNull("expsta")) {
                                    expsta = jo.getString("expsta");
                                } else {
                                    expsta = "";
                                }
                            } else {
                                expsta = "";
                            }
                            if (jo.has("smssta")) {
                                if (!jo.isNull("smssta")) {
                                    smssta = jo.getString("smssta");
                                } else {
                                    smssta = "";
                                }
                            } else {
                                smssta = "";
                            }
                            if (jo.has("vconsta")) {
                                if (!jo.isNull("vconsta")) {
                                    vconsta = jo.getString("vconsta");
                                } else {
                                    vconsta = "";
                                }
                            } else {
                                vconsta = "";
                            }
                            if (jo.has("srtpro")) {
                                if (!jo.isNull("srtpro")) {
                                    srtpro = jo.getString("srtpro");
                                } else {
                                    srtpro = "";
                                }
                            } else {
                                srtpro = "";
                            }
                            if (jo.has("photo_protect")) {
                                if (!jo.isNull("photo_protect")) {
                                    photo_protect = jo.getString("photo_protect");
                                } else {
                                    photo_protect = "";
                                }
                            } else {
                                photo_protect = "";
                            }

                            // One append per list for each element, so after the loop every list
                            // holds result.length() entries in server order. For example, 25
                            // elements give 25 entries in each of the twenty-four lists.
                            sR_userdataID.add(userdataID);
                            sR_uniqID.add(uniqID);
                            sR_mstatus.add(mstatus);
                            sR_age.add(age);
                            sR_dob.add(dob);
                            sR_religion.add(religion);
                            sR_caste.add(caste);
                            sR_gotra.add(gotra);
                            sR_star.add(star);
                            sR_height.add(height);
                            sR_qualification.add(qualification);
                            sR_country.add(country);
                            sR_state1.add(state1);
                            sR_city.add(city);
                            sR_lastlogin.add(lastlogin);
                            sR_photo.add(photo);
                            sR_photo1.add(photo1);
                            sR_photo2.add(photo2);
                            sR_child.add(child);
                            sR_expsta.add(expsta);
                            sR_smssta.add(smssta);
                            sR_vconsta.add(vconsta);
                            sR_srtpro.add(srtpro);
                            sR_photo_protect.add(photo_protect);
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }

            } catch (final Exception e) {
                // Any parse or network exception ends the work here. Entries already appended
                // before the failure stay in the lists and are shown, and anything after the
                // failure is dropped.
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // isDestroyed needs API 17, which is what the NewApi suppression above covers.
            // Returning early avoids touching views or the dialog of an activity that has already
            // been torn down.
            if (isDestroyed()) { // or call isFinishing() if min sdk version < 17
                return;
            }
            // Closes the dialog this task showed in onPreExecute.
            dismissProgressDialog();
            //CreateSearchResult
            int siz = sR_userdataID.size();

            // The adapter receives the sex opposite to the user's. "Male" gives "Female", and any
            // other value, including "" or null, gives "Male".
            if ("Male".equals(sex)) {
                uSsex = "Female";
            } else {
                uSsex = "Male";
            }

            // An empty page skips everything below. The old rows, the range text and the counters
            // stay as they were, while uSpage keeps the page number that was requested.
            if (sR_userdataID != null && !sR_userdataID.isEmpty()) {
                int size = sR_userdataID.size();
                if (nextP != null && !nextP.isEmpty()) {
                    // Forward paging. For pages after the first, sizes2 arrives holding the
                    // previous last row because the Next handler set it. Adding 1 gives the new
                    // first row, and this page's size is added to the last row.
                    if (nextP.equals("Next")) {
                        // Page "1" counts from the start. sizes1 becomes the row count and the
                        // label shows sizes2 through that count.
                        if (uSpage.equals("1")) {
                            sizes1 = size;
                            txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(size));
                        } else {
                            // Example: after "Showing : 1 To 25", Next sets sizes2 to 25 and page
                            // "2" returns 25 rows. sizes2 becomes 26, sizes1 becomes 50, and the
                            // label reads "Showing : 26 To 50".
                            sizes2 = sizes2 + 1;
                            sizes1 = sizes1 + size;
                            txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                        }
                    } else if (nextP.equals("Pext")) {
                        // Back: the range follows from the page number and the server's page size
                        // of 25, so the next Next counts on from the right end.
                        sizes2 = (Integer.parseInt(uSpage) - 1) * 25 + 1;
                        // Example: going back to page "1" with 25 rows gives sizes2 = 0 * 25 + 1 =
                        // 1 and sizes1 = 1 + 25 - 1 = 25. Going back to page "3" with 25 rows
                        // gives 51 to 75.
                        sizes1 = sizes2 + size - 1;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    }
                } else {
                    // Used when nextP is null or empty. It counts the same way CreateSearchResult
                    // does: page "1" starts over, and any other page adds its size to sizes1 while
                    // keeping sizes2.
                    if (uSpage.equals("1")) {
                        sizes1 = size;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(size));
                    } else {
                        sizes1 = sizes1 + size;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    }
                }

                // Both buttons stay visible after a page loads. There is no last-page check, so
                // Next can always ask for another page.
                btnLoadMore1.setVisibility(View.VISIBLE);
                btnLoadMore.setVisibility(View.VISIBLE);
                // The list jumps back to the first row, so a new page is not shown at the scroll
                // position of the old one.
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
                // The total is the raw "num2" text. If the response had none, the label shows the
                // last known count, or an empty count on first use.
                txttotalno.setText("Matching Profiles  :  " + numcouunt);
                //Create Result
                mAdapterviewResult = new SerachResultAdpter(MatchingProfileActivity.this, sR_userdataID, sR_uniqID, sR_mstatus, sR_age, sR_dob, sR_religion, sR_caste, sR_gotra, sR_star, sR_height, sR_qualification, sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo, sR_photo1, sR_photo2, sR_child, sR_expsta, sR_smssta, sR_vconsta, sR_srtpro, sR_photo_protect,uSsex);
                // A new adapter is built for each page over the same list objects, and setting it
                // makes the list redraw from the start.
                recycler_viewResult.setAdapter(mAdapterviewResult);

            }
        }
    }

    /**
     * Runs the first search, for page "1" as set when the activity is created. It is started only
     * from Profile_View's onPostExecute, after that task has filled sex, age, sub_Caste, sub_Sect
     * and mstatus. It has no onPreExecute, so it relies on the dialog Profile_View showed, and it
     * backs out of the screen when no match comes back.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                // The same full clear as the paging task, done first so that a failed request
                // leaves the lists empty and onPostExecute takes the back-out branch.
                sR_userdataID.clear();
                sR_uniqID.clear();
                sR_mstatus.clear();
                sR_age.clear();
                sR_dob.clear();
                sR_religion.clear();
                sR_caste.clear();
                sR_gotra.clear();
                sR_star.clear();
                sR_height.clear();
                sR_qualification.clear();
                sR_country.clear();
                sR_state1.clear();
                sR_city.clear();
                sR_lastlogin.clear();
                sR_photo.clear();
                sR_photo1.clear();
                sR_photo2.clear();
                sR_child.clear();
                sR_expsta.clear();
                sR_smssta.clear();
                sR_vconsta.clear();
                sR_srtpro.clear();
                sR_photo_protect.clear();
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                // The stored login ID is sent rather than the uniqID field, whose value
                // Profile_View has replaced.
                String loginUniqID = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The same criteria and trimming as CreateSearchResult1. A null criterion throws
                // here and is caught at the end, which leaves the lists empty, and this task then
                // backs out of the screen.
                params.add(new BasicNameValuePair("uniqID", loginUniqID.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                // The same POST endpoint and parameter set as the paging task. The only
                // differences are in onPostExecute.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profile-service.example/json/pages/machingprofile.php", "POST", params);

                Log.d("Create Response", json.toString());

                if (json != null) {
                    // The same shape test as the paging task: an object is read as one match,
                    // anything else is read as an array of matches.
                    String matchingProfile = json.getString("MeachingProfile");
                    Object jsonn = new JSONTokener(matchingProfile).nextValue();
                    if (jsonn instanceof JSONObject) {
                        JSONObject jsonObject1 = new JSONObject(matchingProfile);

                        if (jsonObject1.has("num2")) {
                            if (!jsonObject1.isNull("num2")) {
                                numcouunt = jsonObject1.getString("num2");
                            }
                        }
                        //Create Result
                        String userdataID, uniqID, mstatus, age, dob, religion, caste, gotra, star, height,
                                qualification, country, state1, city, lastlogin, photo, photo1, photo2, child,
                                expsta, smssta, vconsta, srtpro, photo_protect;
                        // The locals declared above shadow the activity fields here too, so the
                        // criteria and header values from Profile_View survive the parse.
                        if (jsonObject1.has("userdataID")) {
                            if (!jsonObject1.isNull("userdataID")) {
                                userdataID = jsonObject1.getString("userdataID");
                            } else {
                                userdataID = "";
                            }
                        } else {
                            userdataID = "";
                        }
                        if (jsonObject1.has("uniqID")) {
                            if (!jsonObject1.isNull("uniqID")) {
                                uniqID = jsonObject1.getString("uniqID");
                            } else {
                                uniqID = "";
                            }
                        } else {
                            uniqID = "";
                        }
                        if (jsonObject1.has("mstatus")) {
                            if (!jsonObject1.isNull("mstatus")) {
                                mstatus = jsonObject1.getString("mstatus");
                            } else {
                                mstatus = "";
                            }
                        } else {
                            mstatus = "";
                        }
                        if (jsonObject1.has("age")) {
                            if (!jsonObject1.isNull("age")) {
                                age = jsonObject1.getString("age");
                            } else {
                                age = "";
                            }
                        } else {
                            age = "";
                        }
                        if (jsonObject1.has("dob")) {
                            if (!jsonObject1.isNull("dob")) {
                                dob = jsonObject1.getString("dob");
                            } else {
                                dob = "";
                            }
                        } else {
                            dob = "";
                        }
                        if (jsonObject1.has("religion")) {
                            if (!jsonObject1.isNull("religion")) {
                                religion = jsonObject1.getString("religion");
                            } else {
                                religion = "";
                            }
                        } else {
                            religion = "";
                        }
                        if (jsonObject1.has("caste")) {
                            if (!jsonObject1.isNull("caste")) {
                                caste = jsonObject1.getString("caste");
                            } else {
                                caste = "";
                            }
                        } else {
                            caste = "";
                        }
                        if (jsonObject1.has("gotra")) {
                            if (!jsonObject1.isNull("gotra")) {
                                gotra = jsonObject1.getString("gotra");
                            } else {
                                gotra = "";
                            }
                        } else {
                            gotra = "";
                        }
                        if (jsonObject1.has("star")) {
                            if (!jsonObject1.isNull("star")) {
                                star = jsonObject1.getString("star");
                            } else {
                                star = "";
                            }
                        } else {
                            star = "";
                        }
                        if (jsonObject1.has("height")) {
                            if (!jsonObject1.isNull("height")) {
                                height = jsonObject1.getString("height");
                            } else {
                                height = "";
                            }
                        } else {
                            height = "";
                        }
                        if (jsonObject1.has("qualification")) {
                            if (!jsonObject1.isNull("qualification")) {
                                qualification = jsonObject1.getString("qualification");
                            } else {
                                qualification = "";
                            }
                        } else {
                            qualification = "";
                        }
                        if (jsonObject1.has("country")) {
                            if (!jsonObject1.isNull("country")) {
                                country = jsonObject1.getString("country");
                            } else {
                                country = "";
                            }
                        } else {
                            country = "";
                        }
                        if (jsonObject1.has("state1")) {
                            if (!jsonObject1.isNull("state1")) {
                                state1 = jsonObject1.getString("state1");
                            } else {
                                state1 = "";
                            }
                        } else {
                            state1 = "";
                        }
                        if (jsonObject1.has("city")) {
                            if (!jsonObject1.isNull("city")) {
                                city = jsonObject1.getString("city");
                            } else {
                                city = "";
                            }
                        } else {
                            city = "";
                        }
                        if (jsonObject1.has("lastlogin")) {
                            if (!jsonObject1.isNull("lastlogin")) {
                                lastlogin = jsonObject1.getString("lastlogin");
                            } else {
                                lastlogin = "";
                            }
                        } else {
                            lastlogin = "";
                        }
                        if (jsonObject1.has("photo")) {
                            if (!jsonObject1.isNull("photo")) {
                                photo = jsonObject1.getString("photo");
                            } else {
                                photo = "";
                            }
                        } else {
                            photo = "";
                        }
                        if (jsonObject1.has("photo1")) {
                            if (!jsonObject1.isNull("photo1")) {
                                photo1 = jsonObject1.getString("photo1");
                            } else {
                                photo1 = "";
                            }
                        } else {
                            photo1 = "";
                        }
                        if (jsonObject1.has("photo2")) {
                            if (!jsonObject1.isNull("photo2")) {
                                photo2 = jsonObject1.getString("photo2");
                            } else {
                                photo2 = "";
                            }
                        } else {
                            photo2 = "";
                        }
                        if (jsonObject1.has("child")) {
                            if (!jsonObject1.isNull("child")) {
                                child = jsonObject1.getString("child");
                            } else {
                                child = "";
                            }
                        } else {
                            child = "";
                        }
                        if (jsonObject1.has("expsta")) {
                            if (!jsonObject1.isNull("expsta")) {
                                expsta = jsonObject1.getString("expsta");
                            } else {
                                expsta = "";
                            }
                        } else {
                            expsta = "";
                        }
                        if (jsonObject1.has("smssta")) {
                            if (!jsonObject1.isNull("smssta")) {
                                smssta = jsonObject1.getString("smssta");
                            } else {
                                smssta = "";
                            }
                        } else {
                            smssta = "";
                        }
                        if (jsonObject1.has("vconsta")) {
                            if (!jsonObject1.isNull("vconsta")) {
                                vconsta = jsonObject1.getString("vconsta");
                            } else {
                                vconsta = "";
                            }
                        } else {
                            vconsta = "";
                        }
                        if (jsonObject1.has("srtpro")) {
                            if (!jsonObject1.isNull("srtpro")) {
                                srtpro = jsonObject1.getString("srtpro");
                            } else {
                                srtpro = "";
                            }
                        } else {
                            srtpro = "";
                        }
                        if (jsonObject1.has("photo_protect")) {
                            if (!jsonObject1.isNull("photo_protect")) {
                                photo_protect = jsonObject1.getString("photo_protect");
                            } else {
                                photo_protect = "";
                            }
                        } else {
                            photo_protect = "";
                        }

                        // Appends one entry to each parallel list for the single-object case,
                        // keeping every list at exactly one entry.
                        sR_userdataID.add(userdataID);
                        sR_uniqID.add(uniqID);
                        sR_mstatus.add(mstatus);
                        sR_age.add(age);
                        sR_dob.add(dob);
                        sR_religion.add(religion);
                        sR_caste.add(caste);
                        sR_gotra.add(gotra);
                        sR_star.add(star);
                        sR_height.add(height);
                        sR_qualification.add(qualification);
                        sR_country.add(country);
                        sR_state1.add(state1);
                        sR_city.add(city);
                        sR_lastlogin.add(lastlogin);
                        sR_photo.add(photo);
                        sR_photo1.add(photo1);
                        sR_photo2.add(photo2);
                        sR_child.add(child);
                        sR_expsta.add(expsta);
                        sR_smssta.add(smssta);
                        sR_vconsta.add(vconsta);
                        sR_srtpro.add(srtpro);
                        sR_photo_protect.add(photo_protect);

                    } else {
                        // Array case. Each element becomes one entry in every list, and "num2" is
                        // taken from the last element that carries it.
                        JSONArray result = json.getJSONArray("MeachingProfile");
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jo = result.getJSONObject(i);

                            if (jo.has("num2")) {
                                if (!jo.isNull("num2")) {
                                    numcouunt = jo.getString("num2");
                                }
                            }
                            //Create Result
                            String userdataID, uniqID, mstatus, age, dob, religion, caste, gotra, star, height,
                                    qualification, country, state1, city, lastlogin, photo, photo1, photo2, child,
                                    expsta, smssta, vconsta, srtpro, photo_protect;
                            if (jo.has("userdataID")) {
                                if (!jo.isNull("userdataID")) {
                                    userdataID = jo.getString("userdataID");
                                } else {
                                    userdataID = "";
                                }
                            } else {
                                userdataID = "";
                            }
                            if (jo.has("uniqID")) {
                                if (!jo.isNull("uniqID")) {
                                    uniqID = jo.getString("uniqID");
                                } else {
                                    uniqID = "";
                                }
                            } else {
                                uniqID = "";
                            }
                            if (jo.has("mstatus")) {
                                if (!jo.isNull("mstatus")) {
                                    mstatus = jo.getString("mstatus");
                                } else {
                                    mstatus = "";
                                }
                            } else {
                                mstatus = "";
                            }
                            if (jo.has("age")) {
                                if (!jo.isNull("age")) {
                                    age = jo.getString("age");
                                } else {
                                    age = "";
                                }
                            } else {
                                age = "";
                            }
                            if (jo.has("dob")) {
                                if (!jo.isNull("dob")) {
                                    dob = jo.getString("dob");
                                } else {
                                    dob = "";
                                }
                            } else {
                                dob = "";
                            }
                            if (jo.has("religion")) {
                                if (!jo.isNull("religion")) {
                                    religion = jo.getString("religion");
                                } else {
                                    religion = "";
                                }
                            } else {
                                religion = "";
                            }
                            if (jo.has("caste")) {
                                if (!jo.isNull("caste")) {
                                    caste = jo.getString("caste");
                                } else {
                                    caste = "";
                                }
                            } else {
                                caste = "";
                            }
                            if (jo.has("gotra")) {
                                if (!jo.isNull("gotra")) {
                                    gotra = jo.getString("gotra");
                                } else {
                                    gotra = "";
                                }
                            } else {
                                gotra = "";
                            }
                            if (jo.has("star")) {
                                if (!jo.isNull("star")) {
                                    star = jo.getString("star");
                                } else {
                                    star = "";
                                }
                            } else {
                                star = "";
                            }
                            if (jo.has("height")) {
                                if (!jo.isNull("height")) {
                                    height = jo.getString("height");
                                } else {
                                    height = "";
                                }
                            } else {
                                height = "";
                            }
                            if (jo.has("qualification")) {
                                if (!jo.isNull("qualification")) {
                                    qualification = jo.getString("qualification");
                                } else {
                                    qualification = "";
                                }
                            } else {
                                qualification = "";
                            }
                            if (jo.has("country")) {
                                if (!jo.isNull("country")) {
                                    country = jo.getString("country");
                                } else {
                                    country = "";
                                }
                            } else {
                                country = "";
                            }
                            if (jo.has("state1")) {
                                if (!jo.isNull("state1")) {
                                    state1 = jo.getString("state1");
                                } else {
                                    state1 = "";
                                }
                            } else {
                                state1 = "";
                            }
                            if (jo.has("city")) {
                                if (!jo.isNull("city")) {
                                    city = jo.getString("city");
                                } else {
                                    city = "";
                                }
                            } else {
                                city = "";
                            }
                            if (jo.has("lastlogin")) {
                                if (!jo.isNull("lastlogin")) {
                                    lastlogin = jo.getString("lastlogin");
                                } else {
                                    lastlogin = "";
                                }
                            } else {
                                lastlogin = "";
                            }
                            if (jo.has("photo")) {
                                if (!jo.isNull("photo")) {
                                    photo = jo.getString("photo");
                                } else {
                                    photo = "";
                                }
                            } else {
                                photo = "";
                            }
                            if (jo.has("photo1")) {
                                if (!jo.isNull("photo1")) {
                                    photo1 = jo.getString("photo1");
                                } else {
                                    photo1 = "";
                                }
                            } else {
                                photo1 = "";
                            }
                            if (jo.has("photo2")) {
                                if (!jo.isNull("photo2")) {
                                    photo2 = jo.getString("photo2");
                                } else {
                                    photo2 = "";
                                }
                            } else {
                                photo2 = "";
                            }
                            if (jo.has("child")) {
                                if (!jo.isNull("child")) {
                                    child = jo.getString("child");
                                } else {
                                    child = "";
                                }
                            } else {
                                child = "";
                            }
                            if (jo.has("expsta")) {
                                if (!jo.isNull("expsta")) {
                                    expsta = jo.getString("expsta");
                                } else {
                                    expsta = "";
                                }
                            } else {
                                expsta = "";
                            }
                            if (jo.has("smssta")) {
                                if (!jo.isNull("smssta")) {
                                    smssta = jo.getString("smssta");
                                } else {
                                    smssta = "";
                                }
                            } else {
                                smssta = "";
                            }
                            if (jo.has("vconsta")) {
                                if (!jo.isNull("vconsta")) {
                                    vconsta = jo.getString("vconsta");
                                } else {
                                    vconsta = "";
                                }
                            } else {
                                vconsta = "";
                            }
                            if (jo.has("srtpro")) {
                                if (!jo.isNull("srtpro")) {
                                    srtpro = jo.getString("srtpro");
                                } else {
                                    srtpro = "";
                                }
                            } else {
                                srtpro = "";
                            }
                            if (jo.has("photo_protect")) {
                                if (!jo.isNull("photo_protect")) {
                                    photo_protect = jo.getString("photo_protect");
                                } else {
                                    photo_protect = "";
                                }
                            } else {
                                photo_protect = "";
                            }

                            // Every list grows by one per element, in the same order, so the
                            // adapter can read all of them with the same index.
                            sR_userdataID.add(userdataID);
                            sR_uniqID.add(uniqID);
                            sR_mstatus.add(mstatus);
                            sR_age.add(age);
                            sR_dob.add(dob);
                            sR_religion.add(religion);
                            sR_caste.add(caste);
                            sR_gotra.add(gotra);
                            sR_star.add(star);
                            sR_height.add(height);
                            sR_qualification.add(qualification);
                            sR_country.add(country);
                            sR_state1.add(state1);
                            sR_city.add(city);
                            sR_lastlogin.add(lastlogin);
                            sR_photo.add(photo);
                            sR_photo1.add(photo1);
                            sR_photo2.add(photo2);
                            sR_child.add(child);
                            sR_expsta.add(expsta);
                            sR_smssta.add(smssta);
                            sR_vconsta.add(vconsta);
                            sR_srtpro.add(srtpro);
                            sR_photo_protect.add(photo_protect);
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }

            } catch (final Exception e) {
                // The catch swallows network and parse errors. An empty result then sends the user
                // back in onPostExecute.
                e.printStackTrace();
            }
            return null;
        }


        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Guards against updating views after the activity is destroyed, for example when the
            // user left during the request.
            if (isDestroyed()) { // or call isFinishing() if min sdk version < 17
                return;
            }

            // Closes the dialog that Profile_View opened. It has stayed up through both the
            // profile fetch and this search.
            dismissProgressDialog();
            //CreateSearchResult
            int siz = sR_userdataID.size();

            // The same opposite-sex rule as the paging task. It is applied before the empty check,
            // so uSsex is set even when the screen then backs out.
            if ("Male".equals(sex)) {
                uSsex = "Female";
            } else {
                uSsex = "Male";
            }

            // The first page decides whether the screen stays. Any match shows the list, and no
            // match backs out.
            if (sR_userdataID != null && !sR_userdataID.isEmpty()) {
                btnLoadMore1.setVisibility(View.VISIBLE);
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
                int siz2 = sR_userdataID.size();
                // Example: 18 matches on page "1" set sizes1 to 18, and with sizes2 still 1 the
                // label reads "Showing : 1 To 18". The else branch adds to sizes1 when the page is
                // anything other than "1".
                if (uSpage.equals("1")) {
                    sizes1 = siz2;
                    txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(siz2));
                } else {
                    sizes1 = sizes1 + siz2;
                    txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                }
                txttotalno.setText("Matching Profiles  :  " + numcouunt);
                //Create Result
                mAdapterviewResult = new SerachResultAdpter(MatchingProfileActivity.this, sR_userdataID, sR_uniqID, sR_mstatus, sR_age, sR_dob, sR_religion, sR_caste, sR_gotra, sR_star, sR_height, sR_qualification, sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo, sR_photo1, sR_photo2, sR_child, sR_expsta, sR_smssta, sR_vconsta, sR_srtpro, sR_photo_protect,uSsex);
                // The adapter gets all twenty-four lists plus uSsex, in the same order as in the
                // paging task.
                recycler_viewResult.setAdapter(mAdapterviewResult);
            } else {
                // With no matches the back action runs. If the drawer is open only the drawer
                // closes; otherwise the activity finishes.
                onBackPressed();
            }
        }
    }

    /**
     * Loads the signed-in user's own profile into activity fields. Its onPostExecute then starts
     * the first search and fills the drawer header. It is started only from onCreate, and only
     * when a saved ID exists.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared dialog. This task does not dismiss it; CreateSearchResult does when
            // the first page is ready.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                // The profile is fetched with a GET whose only parameter is the user's ID in the
                // query string. HttpHandler returns the response body as text.
                HttpHandler sh = new HttpHandler();
                // The uniqID field itself is replaced by its URL-encoded form, which keeps
                // characters such as spaces or ampersands from breaking the query. The loop below
                // replaces it again with the server's value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.profile-service.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());

                // Parse the JSON response
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Get the JSON array node
                JSONArray details = jsonObj.getJSONArray("Details");

                // Loop through all profile details
                for (int i = 0; i < details.length(); i++) {
                    // The loop writes the activity fields directly, so when "Details" has several
                    // entries the last one wins. When it is empty, none of the fields change.
                    JSONObject details1 = details.getJSONObject(i);

                    //userdataID
                    if (details1.has("userdataID")) {
                        if (!details1.isNull("userdataID")) {
                            userdataID = details1.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    //uniqID
                    if (details1.has("uniqID")) {
                        if (!details1.isNull("uniqID")) {
                            // The server's ID replaces the encoded value. This is the value the
                            // drawer header shows later.
                            uniqID = details1.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    //emailID
                    if (details1.has("emailID")) {
                        if (!details1.isNull("emailID")) {
                            emailID = details1.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    //name
                    if (details1.has("name")) {
                        if (!details1.isNull("name")) {
                            name = details1.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    //age
                    if (details1.has("age")) {
                        if (!details1.isNull("age")) {
                            // age is both a header value and a search criterion, so the first
                            // search sends whatever is stored here, "" included.
                            age = details1.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    //sex
                    if (details1.has("sex")) {
                        if (!details1.isNull("sex")) {
                            // sex feeds the search request, the opposite-sex value given to the
                            // adapter and the default header image. An empty string here still
                            // lets the search run.
                            sex = details1.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    //religion
                    if (details1.has("religion")) {
                        if (!details1.isNull("religion")) {
                            // The profile's religion is stored in sub_Caste, which the search
                            // tasks send under the key "religion".
                            sub_Caste = details1.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }
                    //mtongue
                    if (details1.has("mtongue")) {
                        if (!details1.isNull("mtongue")) {
                            mtongue = details1.getString("mtongue");
                        } else {
                            // mtongue alone falls back to "Hindi" instead of "" when the key is
                            // missing or JSON null.
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    //caste
                    if (details1.has("caste")) {
                        if (!details1.isNull("caste")) {
                            // The profile's caste is stored in sub_Sect, which the search tasks
                            // send under the key "caste".
                            sub_Sect = details1.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    //lastlogin
                    if (details1.has("lastlogin")) {
                        if (!details1.isNull("lastlogin")) {
                            lastlogin = details1.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }
                    //membertype
                    if (details1.has("membertype")) {
                        if (!details1.isNull("membertype")) {
                            // membertype later chooses between the free and paid membership
                            // screens, and it must be non-empty for the header to be filled.
                            membertype = details1.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    //dop
                    if (details1.has("dop")) {
                        if (!details1.isNull("dop")) {
                            dop = details1.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }
                    //status
                    if (details1.has("mstatus")) {
                        if (!details1.isNull("mstatus")) {
                            // mstatus is sent as a search criterion and also shown in the header
                            // after the age.
                            mstatus = details1.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    //photo
                    if (details1.has("photo")) {
                        if (!details1.isNull("photo")) {
                            // A non-empty photo path makes the header load the picture from the
                            // server. An empty one selects a default image by sex.
                            photo = details1.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    //photo1
                    if (details1.has("photo1")) {
                        if (!details1.isNull("photo1")) {
                            photo1 = details1.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }
                    //photo2
                    if (details1.has("photo2")) {
                        if (!details1.isNull("photo2")) {
                            photo2 = details1.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }

                }

            } catch (final Exception e) {

                // A failed request or parse leaves the fields as they were, null on first load,
                // and onPostExecute still runs.
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The first search starts before the header is filled. onPostExecute runs after
            // doInBackground has returned, so the criteria fields are already written when the
            // search task reads them on its own thread.
            new CreateSearchResult().execute();
            // The header is filled only when a profile was read: userdataID becomes non-null once
            // any "Details" entry is read, and membertype must be non-empty.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                if (photo != null && !photo.isEmpty()) {
                    // The photo path is appended to the service's base address. Picasso loads it
                    // in the background and places it into the round header view.
                    Picasso.with(MatchingProfileActivity.this).load("https://www.profile-service.example/" + photo).into(hederImg);
                } else {
                    // With no photo the default picture follows sex. Only the exact value "Male"
                    // gives the boy image, and any other value gives the girl image.
                    if (sex.equals("Male")) {
                        hederImg.setImageResource(R.mipmap.boyimage);
                    } else {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                }
                // Shows the server-sent ID, or the URL-encoded one if "Details" carried no entry
                // with a uniqID.
                txtHeder_ID.setText(uniqID);
                // Example: age "28" and mstatus "Single" give "28 Years/Single". Empty values
                // still keep the " Years/" text.
                textViewYear.setText(age + " Years/" + mstatus);
            }
        }
    }

    /*Show Progress Dialog*/
    private void showProgressDialog() {
        // The dialog is built once and reused, so later calls only show it again with the same
        // message.
        if (pDialog == null) {
            pDialog = new ProgressDialog(MatchingProfileActivity.this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable: Back and outside taps cannot close it, and only
            // dismissProgressDialog removes it.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /*Dismiss Progress Dialog*/
    private void dismissProgressDialog() {
        // The isShowing check makes repeat calls harmless, such as the dismiss in onDestroy after
        // a task has already closed the dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses before the window goes away, so a task still running when the activity is
        // destroyed does not leave the dialog attached to it.
        dismissProgressDialog();
        // Clears the self-reposting doTheAutoRefresh runnable. Otherwise it would keep posting
        // every 500 ms after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
