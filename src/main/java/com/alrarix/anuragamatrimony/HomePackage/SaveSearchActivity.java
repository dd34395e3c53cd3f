/*
 * Shows a paged list of profiles from the signed-in user's saved search, and fills the drawer
 * header with the user's own profile. Start-up reads the session ID from the LoginDetails
 * preferences and runs Profile_View. When that task completes, it starts CreateSearchResult for
 * page 1. After that, two paging buttons run CreateSearchResult1 for later or earlier pages. Both
 * result tasks refill the same 24 parallel lists and build a new SerachResultAdpter over them,
 * while uSpage, sizes1, sizes2, nextP and numcouunt carry paging state between runs. One lazily
 * built progress dialog covers the network work.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Screen activity that also acts as its own drawer item listener. The AsyncTask subclasses below
 * are inner classes, so they read and write this activity's fields directly. Background work fills
 * the lists and profile fields, and each onPostExecute reads them on the UI thread after
 * doInBackground has returned.
 */
public class SaveSearchActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * ACTION BAR
     */
    private DrawerLayout drawer;
    /**
     * Ties the drawer to the toolbar's navigation button; onCreate registers it as a drawer
     * listener and syncs it, so the icon follows the drawer's open state.
     */
    private ActionBarDrawerToggle toggle;
    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;
    /**
     * END ACTION BAR
     */
    /**
     * SIB BAR View.....
     */
    private NavigationView navigationView;
    /**
     * Header view of the NavigationView; the header widgets are looked up inside it, not in the
     * activity layout.
     */
    private View hView;
    /**
     * txtHeder_ID shows the profile's uniqID and textViewYear shows age and marital status once
     * Profile_View finishes. textViewYear1 opens the profile editor when tapped.
     */
    private TextView txtHeder_ID, textViewYear, textViewYear1;
    /**
     * Header photo; it gets either the downloaded bitmap or a placeholder chosen by the user's sex
     * in Profile_View.onPostExecute.
     */
    private CircleImageView hederImg;
    /**
     * ...END SIB BAR View.....
     */

    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * Replaced with a fresh SerachResultAdpter on every non-empty result. CreateSearchResult1 also
     * calls notifyDataSetChanged on it after an empty page, which is why it is kept in a field and
     * checked for null there.
     */
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView recycler_viewResult;
    /**
     * btnLoadMore moves one page forward and btnLoadMore1 moves one page back. Both are made
     * visible in onCreate and again after each non-empty result.
     */
    private Button btnLoadMore, btnLoadMore1;
    /**
     * txttotalno shows the server's total match count. txtpages shows the range of rows on screen,
     * in the form "Showing  : sizes2  To sizes1".
     */
    private TextView txttotalno, txtpages;

    /**
     * Number of the last row on screen, the "To" figure in txtpages. It is set to the page's row
     * count on page 1 and otherwise grown by each page's row count. With 25-row pages it reads 25,
     * then 50 after one Next.
     */
    int  sizes1;

    private Snackbar snackbar;
    /**
     * uSsex is the sex passed to the adapter; after each result it is set to the opposite of the
     * user's own sex. uSpage is the page number as a decimal string, starting at "1" and sent as
     * the "page" POST parameter. Only the paging buttons and the empty-page retry change it.
     */
    private String uSsex = "", uSpage = "1";
    /**
     * Total match count, taken from the last record that carried a non-null "rowcount". A response
     * without that key keeps the previous value, and before any response the value is empty.
     */
    String numcouunt = "";
    /**
     * Created during construction on the main thread, so its posts run on the UI thread. It only
     * carries the repeating doTheAutoRefresh runnable, and onDestroy clears it.
     */
    private final Handler handler = new Handler();
    /**
     * SESSION A....
     */
    SharedPreferences pref;
    /**
     * pref is the LoginDetails preferences file opened in mode 0, which is private. The only key
     * read from it in this class is "uniq_ID", once in onCreate and again in each result task.
     */
    SharedPreferences.Editor editor;
    /**
     * Fields of the user's own profile, written by Profile_View on a background thread and read
     * afterwards on the UI thread. sex picks uSsex and the placeholder photo, membertype picks the
     * membership screen, and uniqID, age and mstatus fill the header. Each field stays null until
     * Profile_View parses a record.
     */
    private String uniqID, userdataID, emailID, name,dop, dob, age, mstatus, sex, sub_Caste, sub_Sect,photo,photo1,photo2,photo_approval, mtongue, lastlogin, membertype;

    /**
     * Search result values....
     */
    private ArrayList<String> sR_userdataID = new ArrayList<>();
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
     * JSON PARSER
     */
    JSONParser jsonParserc = new JSONParser();
    private String suSex;
    /**
     * Paging direction of the last button press: "Next" after moving forward, "Pext" after moving
     * back. CreateSearchResult1 uses it to choose how sizes2 and sizes1 are computed, and its
     * empty-page retry switches it to "Pext".
     */
    private String nextP;
    /**
     * Number of the first row on screen, the "Showing" figure in txtpages; it starts at 1. A Next
     * press sets it to sizes1, and the Next result then adds 1, so after rows 1 to 25 it becomes
     * 26.
     */
    int sizes2 = 1;
    //---------------------progres dialog--------------
    private ProgressDialog pDialog;

    /**
     * Builds the screen, starts the profile load when a session ID exists, and wires the drawer,
     * header and paging buttons. The profile task starts before the drawer views are looked up.
     * This works because AsyncTask results reach the UI thread only after onCreate has returned,
     * by which time the views are assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saveserachresult);
        /*****
         * -----ActionBar----
         */
        mToolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);
        /**
         * ......END ActionBar....
         */
        // get user data from session
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // Without a stored session ID nothing is loaded and onBackPressed runs instead. The drawer
        // cannot be open yet, so the call reaches the default back handling, which finishes the
        // activity. The rest of onCreate still runs and sets up the views.
        if (uniqID != null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        } else {
            onBackPressed();
        }
        /**
         * START navigation_viewdashbord
         */
        drawer = findViewById(R.id.drawer_layout);
        // syncState after addDrawerListener makes the toggle icon match the drawer's current state
        // from the start.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_viewdashbord);
        // Drawer taps are routed to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(SaveSearchActivity.this);
        navigationView.setVisibility(View.VISIBLE);

        // Inflate the layout for the drawer header
        hView = navigationView.getHeaderView(0);
        // All four header widgets come from hView, the first header of the NavigationView.
        txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);

        /**
         * ......END navigation_viewdashbord
         *
         *
        *layout_viewResult */

        recycler_viewResult = findViewById(R.id.recycler_viewResult);

        txttotalno = findViewById(R.id.txttotalno);
        txtpages = findViewById(R.id.txtpages);
        btnLoadMore = findViewById(R.id.btnLoadMore);
        btnLoadMore1 = findViewById(R.id.btnLoadMore1);
        // setHasFixedSize tells the RecyclerView that its own size does not change with the
        // adapter contents. The vertical LinearLayoutManager lists one profile per row.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);
        btnLoadMore.setVisibility(View.VISIBLE);
        btnLoadMore1.setVisibility(View.VISIBLE);

        // Moves one page forward. The page number is raised before the task starts. sizes2 is set
        // to the current last row so that the Next result can add 1. Example: on page 1 with rows
        // 1 to 25, uSpage becomes "2", sizes2 becomes 25, and a full result shows 26 to 50.
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Restarts the 500 ms handler loop described at doTheAutoRefresh.
                doTheAutoRefresh();
                int pages = Integer.parseInt(uSpage) + 1;
                uSpage = String.valueOf(pages);
                nextP = "Next";
                // String.valueOf of an int never yields null or an empty string, so the first
                // branch is the one that runs. The else branch would restart from page 1.
                if (uSpage != null && !uSpage.isEmpty()) {
                    sizes2 = sizes1;
                    new CreateSearchResult1().execute();
                } else {
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }

            }
        });

        // Moves one page back. Pressing it on page 1 gives "0", which is reset to "1", so page 1
        // is fetched again. sizes2 is not touched here because the "Pext" path in
        // CreateSearchResult1 recomputes the whole range from the page number.
        btnLoadMore1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                doTheAutoRefresh();
                int pages = Integer.parseInt(uSpage) - 1;
                uSpage = String.valueOf(pages);

                // "Pext" marks a backward move and is matched by that exact spelling in
                // CreateSearchResult1.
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
        // Tapping the header's second line opens the profile editor; any exception from starting
        // it is only printed.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent i = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                findItem(R.id.menu_memb))).setText(" Manage My Forms");
        ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                findItem(R.id.menu_task))).setText(" My Tasks");
    }

    /**
     * Cancels everything pending on handler, then posts itself to run again in 500 ms. As a result
     * at most one callback is queued, and the loop repeats every 500 ms until onDestroy clears the
     * handler. Each paging button press restarts the cycle. The runnable does no other work.
     */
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
     * Closes the drawer if it is open, and otherwise uses the default back handling. The drawer is
     * looked up here instead of taken from the field because onCreate can call this method before
     * the field is assigned.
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

    /**
     * Inflates menu_main into the toolbar; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the toolbar menu. action_add logs out through USERDATALogOut and opens
     * LoginActivity; action_home opens DashboardActivity. Both call finishAffinity, which finishes
     * this activity and those below it in the task with the same affinity, so Back does not return
     * here. finishAffinity needs API 16, hence the annotation. Other items go to the default
     * handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            try {
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (id == R.id.action_home) {
            try {
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the screen that matches the tapped drawer item, then closes the drawer. Returning true
     * marks the item as selected. Items with no branch open nothing but still close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts a new activity without finishing this one, so Back from those screens
        // returns here.
        if (id == R.id.nav_viewProfile) {
            Intent intentProfileview = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(intentProfileview);
        } else if (id == R.id.nav_search) {
            Intent intentPartenarealert = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(intentPartenarealert);
        } else if (id == R.id.nav_addphoto) {
            Intent intentPartenarealert = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(intentPartenarealert);
        } else if (id == R.id.nav_Horoscope) {
            Intent intentPartenarealert = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(intentPartenarealert);
        } else if (id == R.id.nav_Addressidproof) {
            Intent intentNotification = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(intentNotification);
        } else if (id == R.id.nav_shotlist) {
            Intent intentMessageBox = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(intentMessageBox);
        } else if (id == R.id.nav_changepassword) {
            Intent intentMessageBox = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(intentMessageBox);
        } else if (id == R.id.nav_messageBox) {
            Intent intentMessageBox = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(intentMessageBox);
        } else if (id == R.id.nav_adminsuggest) {
            Intent intentMessageBox = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(intentMessageBox);
        } else if (id == R.id.nav_ViewedContacts) {
            Intent intentMessageBox = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(intentMessageBox);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent intentMessageBox = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(intentMessageBox);

        } else if (id == R.id.nav_mysaveSerach) {
            // already on the saved search screen
        } else if (id == R.id.nav_photorequst) {
            Intent photoReq = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(photoReq);
        } else if (id == R.id.nav_mymembership) {
            // A membertype of "Free" or "free" opens the free membership screen. Any other value,
            // including an empty string, opens the paid one. Until Profile_View has set it,
            // membertype is null; equals then throws and the catch means no screen opens.
            try {
                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent mymembership = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(mymembership);
                } else {
                    Intent mymembership = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(mymembership);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The drawer is re-found rather than taken from the field, and it is closed for every
        // item, including those that open nothing.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Loads the signed-in user's own profile with a GET request and copies it into the activity's
     * profile fields. It then starts the first search page and fills the drawer header. It shows
     * the progress dialog in onPreExecute but never dismisses it; CreateSearchResult, started from
     * onPostExecute, dismisses it when the first page arrives.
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
                HttpHandler livepricec = new HttpHandler();
                // Replaces the field with its URL-encoded form before it goes into the query
                // string. The field is overwritten again below with the server's uniqID, or with
                // an empty string. The result tasks read "uniq_ID" from preferences, so they do
                // not depend on this field.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String jsonStr = livepricec.makeServiceCall("https://www.app-server.example/json/pages/profile.php?uniqID=" + uniqID);
                // A null response makes toString throw here. The catch then leaves every profile
                // field null, so onPostExecute skips the header but still starts the search.
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObjByCden = new JSONObject(jsonStr);
                // "Details" must hold an array; a missing key or any other type throws, and the
                // catch leaves the fields unchanged.
                JSONArray contactscuranse = jsonObjByCden.getJSONArray("Details");
                // Each record overwrites the same fields, so with several records the last one
                // wins, and an empty array leaves them all null. Every key falls back to an empty
                // string when it is absent or null, except mtongue.
                for (int i = 0; i < contactscuranse.length(); i++) {
                    JSONObject cusrecord = contactscuranse.getJSONObject(i);
                    if (cusrecord.has("userdataID")) {
                        if (!cusrecord.isNull("userdataID")) {
                            userdataID = cusrecord.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    if (cusrecord.has("uniqID")) {
                        if (!cusrecord.isNull("uniqID")) {
                            // From here the field holds the server's uniqID, which the header
                            // shows; a missing key makes it empty.
                            uniqID = cusrecord.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }
                    if (cusrecord.has("emailID")) {
                        if (!cusrecord.isNull("emailID")) {
                            emailID = cusrecord.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (cusrecord.has("name")) {
                        if (!cusrecord.isNull("name")) {
                            name = cusrecord.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (cusrecord.has("age")) {
                        if (!cusrecord.isNull("age")) {
                            age = cusrecord.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if (cusrecord.has("sex")) {
                        if (!cusrecord.isNull("sex")) {
                            sex = cusrecord.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }

                    // The server's "religion" value is stored in sub_Caste, and its "caste" value
                    // further down is stored in sub_Sect.
                    if (cusrecord.has("religion")) {
                        if (!cusrecord.isNull("religion")) {
                            sub_Caste = cusrecord.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }
                    // Unlike every other key here, a missing or null mtongue falls back to "Hindi"
                    // instead of an empty string.
                    if (cusrecord.has("mtongue")) {
                        if (!cusrecord.isNull("mtongue")) {
                            mtongue = cusrecord.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }

                    if (cusrecord.has("caste")) {
                        if (!cusrecord.isNull("caste")) {
                            sub_Sect = cusrecord.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (cusrecord.has("lastlogin")) {
                        if (!cusrecord.isNull("lastlogin")) {
                            lastlogin = cusrecord.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }
                    // membertype both gates the header update in onPostExecute and chooses the
                    // membership screen in the drawer handler.
                    if (cusrecord.has("membertype")) {
                        if (!cusrecord.isNull("membertype")) {
                            membertype = cusrecord.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }

                    if (cusrecord.has("dop")) {
                        if (!cusrecord.isNull("dop")) {
                            dop = cusrecord.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (cusrecord.has("mstatus")) {
                        if (!cusrecord.isNull("mstatus")) {
                            mstatus = cusrecord.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    if (cusrecord.has("photo")) {
                        if (!cusrecord.isNull("photo")) {
                            photo = cusrecord.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    if (cusrecord.has("photo1")) {
                        if (!cusrecord.isNull("photo1")) {
                            photo1 = cusrecord.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }
                    if (cusrecord.has("photo2")) {
                        if (!cusrecord.isNull("photo2")) {
                            photo2 = cusrecord.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (cusrecord.has("photo_approval")) {
                        if (!cusrecord.isNull("photo_approval")) {
                            photo_approval = cusrecord.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    } else {
                        photo_approval = "";
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the profile fetch. The search task starts first, whatever
         * the profile result was, so the result list loads even if the profile request failed.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            new CreateSearchResult().execute();
            // The header is filled only when parsing reached a record and membertype is non-empty.
            // In each loop pass sex is assigned before membertype, so a non-null membertype means
            // sex is non-null too, and sex.equals below cannot throw.
            if (userdataID != null && membertype != null) {
                if (!membertype.isEmpty()) {
                    if (photo != null && !photo.isEmpty()) {
                        // The photo value is a path relative to the server root; trim drops
                        // surrounding spaces before it is appended. DownloadImageTask then fetches
                        // the bitmap off the UI thread.
                        String imgaeUrl = "https://www.app-server.example/" + photo.trim();
                        new DownloadImageTask().execute(imgaeUrl);
                    } else {
                        // Without a photo, "Male" gets the boy placeholder. Any other value,
                        // including an empty string, gets the girl placeholder.
                        if (sex.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }
                    txtHeder_ID.setText(uniqID);
                    // Example: age "28" and mstatus "Never Married" show as "28 Years/Never
                    // Married"; empty values give " Years/".
                    textViewYear.setText(age + " Years/" + mstatus);
                }
            }
        }
    }

    /**
     * Downloads one image by URL off the UI thread and puts the decoded bitmap in the header
     * photo.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // Any failure while opening or decoding is logged and leaves the result null.
                // decodeStream also returns null for data it cannot decode.
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // A null bitmap from a failed download is passed straight to the header view.
            hederImg.setImageBitmap(result);
        }
    }

    /**
     * Fetches page uSpage of the saved-search results at start-up and fills the 24 result lists.
     * It has no onPreExecute because the dialog shown by Profile_View is still up. If the page
     * comes back empty it leaves the screen, unlike CreateSearchResult1.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clearing before the request means any failure below leaves empty lists, which
                // onPostExecute treats as no results.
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

                // get user data from session
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();

                // The session ID is read again from preferences. If it is missing, toString below
                // throws and the catch leaves the lists empty.
                String uniqIDJ = pref.getString("uniq_ID", null);
                // Building Parameterss
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqIDJ.toString().trim()));
                // page is sent as the decimal string in uSpage, which is "1" on the start-up run.
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // getting JSON Object.... json
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-server.example/json/pages/savesearchlink.php", "POST", params);
                // check log cat for response
                Log.d("Create Response", json.toString());


                // check for a response
                if (json != null) {
                    // getString returns the JSON text of whatever "savesearchlink" holds, and
                    // JSONTokener parses it back so its type can be checked. An object is a single
                    // result record; anything else is read as an array of records. A missing key,
                    // or a value that is neither, throws, and the lists stay empty.
                    String Njson = json.getString("savesearchlink");
                    Object json1 = new JSONTokener(Njson).nextValue();
                    if (json1 instanceof JSONObject) {
                        JSONObject cusrecord = new JSONObject(Njson);
                        String recUserdataID, recUniqID, recMstatus, recAge, recDob, recReligion, recCaste, recGotra,
                                recStar, recHeight, recQualification, recCountry, recState1, recCity, recLastlogin,
                                recPhoto, recPhoto1, recPhoto2, recChild, recExpsta, recSmssta, recVconsta, recSrtpro,
                                recPhotoProtect;
                        // The total is copied only when present and non-null, so a response
                        // without it keeps the earlier count.
                        if (cusrecord.has("rowcount")) {
                            if (!cusrecord.isNull("rowcount")) {
                                numcouunt = cusrecord.getString("rowcount");
                            }
                        }
                        // Every field below follows the same rule: the string value when the key
                        // is present and non-null, and an empty string otherwise. That way every
                        // list receives exactly one entry for this record.
                        if (cusrecord.has("userdataID")) {
                            if (!cusrecord.isNull("userdataID")) {
                                recUserdataID = cusrecord.getString("userdataID");
                            } else {
                                recUserdataID = "";
                            }
                        } else {
                            recUserdataID = "";
                        }

                        if (cusrecord.has("uniqID")) {
                            if (!cusrecord.isNull("uniqID")) {
                                recUniqID = cusrecord.getString("uniqID");
                            } else {
                                recUniqID = "";
                            }
                        } else {
                            recUniqID = "";
                        }
                        if (cusrecord.has("mstatus")) {
                            if (!cusrecord.isNull("mstatus")) {
                                recMstatus = cusrecord.getString("mstatus");
                            } else {
                                recMstatus = "";
                            }
                        } else {
                            recMstatus = "";
                        }
                        if (cusrecord.has("age")) {
                            if (!cusrecord.isNull("age")) {
                                recAge = cusrecord.getString("age");
                            } else {
                                recAge = "";
                            }
                        } else {
                            recAge = "";
                        }
                        if (cusrecord.has("dob")) {
                            if (!cusrecord.isNull("dob")) {
                                recDob = cusrecord.getString("dob");
                            } else {
                                recDob = "";
                            }
                        } else {
                            recDob = "";
                        }
                        if (cusrecord.has("religion")) {
                            if (!cusrecord.isNull("religion")) {
                                recReligion = cusrecord.getString("religion");
                            } else {
                                recReligion = "";
                            }
                        } else {
                            recReligion = "";
                        }
                        if (cusrecord.has("caste")) {
                            if (!cusrecord.isNull("caste")) {
                                recCaste = cusrecord.getString("caste");
                            } else {
                                recCaste = "";
                            }
                        } else {
                            recCaste = "";
                        }
                        if (cusrecord.has("gotra")) {
                            if (!cusrecord.isNull("gotra")) {
                                recGotra = cusrecord.getString("gotra");
                            } else {
                                recGotra = "";
                            }
                        } else {
                            recGotra = "";
                        }
                        if (cusrecord.has("star")) {
                            if (!cusrecord.isNull("star")) {
                                recStar = cusrecord.getString("star");
                            } else {
                                recStar = "";
                            }
                        } else {
                            recStar = "";
                        }
                        if (cusrecord.has("height")) {
                            if (!cusrecord.isNull("height")) {
                                recHeight = cusrecord.getString("height");
                            } else {
                                recHeight = "";
                            }
                        } else {
                            recHeight = "";
                        }
                        if (cusrecord.has("qualification")) {
                            if (!cusrecord.isNull("qualification")) {
                                recQualification = cusrecord.getString("qualification");
                            } else {
                                recQualification = "";
                            }
                        } else {
                            recQualification = "";
                        }
                        if (cusrecord.has("country")) {
                            if (!cusrecord.isNull("country")) {
                                recCountry = cusrecord.getString("country");
                            } else {
                                recCountry = "";
                            }
                        } else {
                            recCountry = "";
                        }
                        if (cusrecord.has("state1")) {
                            if (!cusrecord.isNull("state1")) {
                                recState1 = cusrecord.getString("state1");
                            } else {
                                recState1 = "";
                            }
                        } else {
                            recState1 = "";
                        }
                        if (cusrecord.has("city")) {
                            if (!cusrecord.isNull("city")) {
                                recCity = cusrecord.getString("city");
                            } else {
                                recCity = "";
                            }
                        } else {
                            recCity = "";
                        }


                        if (cusrecord.has("lastlogin")) {
                            if (!cusrecord.isNull("lastlogin")) {
                                recLastlogin = cusrecord.getString("lastlogin");
                            } else {
                                recLastlogin = "";
                            }
                        } else {
                            recLastlogin = "";
                        }
                        if (cusrecord.has("photo")) {
                            if (!cusrecord.isNull("photo")) {
                                recPhoto = cusrecord.getString("photo");
                            } else {
                                recPhoto = "";
                            }
                        } else {
                            recPhoto = "";
                        }
                        if (cusrecord.has("photo1")) {
                            if (!cusrecord.isNull("photo1")) {
                                recPhoto1 = cusrecord.getString("photo1");
                            } else {
                                recPhoto1 = "";
                            }
                        } else {
                            recPhoto1 = "";
                        }
                        if (cusrecord.has("photo2")) {
                            if (!cusrecord.isNull("photo2")) {
                                recPhoto2 = cusrecord.getString("photo2");
                            } else {
                                recPhoto2 = "";
                            }
                        } else {
                            recPhoto2 = "";
                        }
                        if (cusrecord.has("child")) {
                            if (!cusrecord.isNull("child")) {
                                recChild = cusrecord.getString("child");
                            } else {
                                recChild = "";
                            }
                        } else {
                            recChild = "";
                        }
                        if (cusrecord.has("expsta")) {
                            if (!cusrecord.isNull("expsta")) {
                                recExpsta = cusrecord.getString("expsta");
                            } else {
                                recExpsta = "";
                            }
                        } else {
                            recExpsta = "";
                        }
                        if (cusrecord.has("smssta")) {
                            if (!cusrecord.isNull("smssta")) {
                                recSmssta = cusrecord.getString("smssta");
                            } else {
                                recSmssta = "";
                            }
                        } else {
                            recSmssta = "";
                        }
                        if (cusrecord.has("vconsta")) {
                            if (!cusrecord.isNull("vconsta")) {
                                recVconsta = cusrecord.getString("vconsta");
                            } else {
                                recVconsta = "";
                            }
                        } else {
                            recVconsta = "";
                        }
                        if (cusrecord.has("srtpro")) {
                            if (!cusrecord.isNull("srtpro")) {
                                recSrtpro = cusrecord.getString("srtpro");
                            } else {
                                recSrtpro = "";
                            }
                        } else {
                            recSrtpro = "";
                        }
                        if (cusrecord.has("photo_protect")) {
                            if (!cusrecord.isNull("photo_protect")) {
                                recPhotoProtect = cusrecord.getString("photo_protect");
                            } else {
                                recPhotoProtect = "";
                            }
                        } else {
                            recPhotoProtect = "";
                        }

                        // All 24 values are appended together, only after all of them have been
                        // read, which keeps the index positions aligned across the lists.
                        sR_userdataID.add(recUserdataID);
                        sR_uniqID.add(recUniqID);
                        sR_mstatus.add(recMstatus);
                        sR_age.add(recAge);
                        sR_dob.add(recDob);
                        sR_religion.add(recReligion);
                        sR_caste.add(recCaste);
                        sR_gotra.add(recGotra);
                        sR_star.add(recStar);
                        sR_height.add(recHeight);
                        sR_qualification.add(recQualification);
                        sR_country.add(recCountry);
                        sR_state1.add(recState1);
                        sR_city.add(recCity);

                        sR_lastlogin.add(recLastlogin);
                        sR_photo.add(recPhoto);

                        sR_photo1.add(recPhoto1);
                        sR_photo2.add(recPhoto2);

                        sR_child.add(recChild);
                        sR_expsta.add(recExpsta);
                        sR_smssta.add(recSmssta);
                        sR_vconsta.add(recVconsta);
                        sR_srtpro.add(recSrtpro);
                        sR_photo_protect.add(recPhotoProtect);
                    } else {

                        // Array form: each entry is one matching profile, taken in server order;
                        // an empty array leaves every list empty.
                        JSONArray contact = json.getJSONArray("savesearchlink");
                        for (int i = 0; i < contact.length(); i++) {
                            JSONObject cusrecord = contact.getJSONObject(i);
                            String recUserdataID, recUniqID, recMstatus, recAge, recDob, recReligion, recCaste, recGotra,
                                    recStar, recHeight, recQualification, recCountry, recState1, recCity, recLastlogin,
                                    recPhoto, recPhoto1, recPhoto2, recChild, recExpsta, recSmssta, recVconsta, recSrtpro,
                                    recPhotoProtect;
                            // Each record may carry "rowcount"; the last record that does sets the
                            // total shown.
                            if (cusrecord.has("rowcount")) {
                                if (!cusrecord.isNull("rowcount")) {
                                    numcouunt = cusrecord.getString("rowcount");
                                }
                            }
                            if (cusrecord.has("userdataID")) {
                                if (!cusrecord.isNull("userdataID")) {
                                    recUserdataID = cusrecord.getString("userdataID");
                                } else {
                                    recUserdataID = "";
                                }
                            } else {
                                recUserdataID = "";
                            }

                            if (cusrecord.has("uniqID")) {
                                if (!cusrecord.isNull("uniqID")) {
                                    recUniqID = cusrecord.getString("uniqID");
                                } else {
                                    recUniqID = "";
                                }
                            } else {
                                recUniqID = "";
                            }
                            if (cusrecord.has("mstatus")) {
                                if (!cusrecord.isNull("mstatus")) {
                                    recMstatus = cusrecord.getString("mstatus");
                                } else {
                                    recMstatus = "";
                                }
                            } else {
                                recMstatus = "";
                            }
                            if (cusrecord.has("age")) {
                                if (!cusrecord.isNull("age")) {
                                    recAge = cusrecord.getString("age");
                                } else {
                                    recAge = "";
                                }
                            } else {
                                recAge = "";
                            }
                            if (cusrecord.has("dob")) {
                                if (!cusrecord.isNull("dob")) {
                                    recDob = cusrecord.getString("dob");
                                } else {
                                    recDob = "";
                                }
                            } else {
                                recDob = "";
                            }
                            if (cusrecord.has("religion")) {
                                if (!cusrecord.isNull("religion")) {
                                    recReligion = cusrecord.getString("religion");
                                } else {
                                    recReligion = "";
                                }
                            } else {
                                recReligion = "";
                            }
                            if (cusrecord.has("caste")) {
                                if (!cusrecord.isNull("caste")) {
                                    recCaste = cusrecord.getString("caste");
                                } else {
                                    recCaste = "";
                                }
                            } else {
                                recCaste = "";
                            }
                            if (cusrecord.has("gotra")) {
                                if (!cusrecord.isNull("gotra")) {
                                    recGotra = cusrecord.getString("gotra");
                                } else {
                                    recGotra = "";
                                }
                            } else {
                                recGotra = "";
                            }
                            if (cusrecord.has("star")) {
                                if (!cusrecord.isNull("star")) {
                                    recStar = cusrecord.getString("star");
                                } else {
                                    recStar = "";
                                }
                            } else {
                                recStar = "";
                            }
                            if (cusrecord.has("height")) {
                                if (!cusrecord.isNull("height")) {
                                    recHeight = cusrecord.getString("height");
                                } else {
                                    recHeight = "";
                                }
                            } else {
                                recHeight = "";
                            }
                            if (cusrecord.has("qualification")) {
                                if (!cusrecord.isNull("qualification")) {
                                    recQualification = cusrecord.getString("qualification");
                                } else {
                                    recQualification = "";
                                }
                            } else {
                                recQualification = "";
                            }
                            if (cusrecord.has("country")) {
                                if (!cusrecord.isNull("country")) {
                                    recCountry = cusrecord.getString("country");
                                } else {
                                    recCountry = "";
                                }
                            } else {
                                recCountry = "";
                            }
                            if (cusrecord.has("state1")) {
                                if (!cusrecord.isNull("state1")) {
                                    recState1 = cusrecord.getString("state1");
                                } else {
                                    recState1 = "";
                                }
                            } else {
                                recState1 = "";
                            }
                            if (cusrecord.has("city")) {
                                if (!cusrecord.isNull("city")) {
                                    recCity = cusrecord.getString("city");
                                } else {
                                    recCity = "";
                                }
                            } else {
                                recCity = "";
                            }


                            if (cusrecord.has("lastlogin")) {
                                if (!cusrecord.isNull("lastlogin")) {
                                    recLastlogin = cusrecord.getString("lastlogin");
                                } else {
                                    recLastlogin = "";
                                }
                            } else {
                                recLastlogin = "";
                            }
                            if (cusrecord.has("photo")) {
                                if (!cusrecord.isNull("photo")) {
                                    recPhoto = cusrecord.getString("photo");
                                } else {
                                    recPhoto = "";
                                }
                            } else {
                                recPhoto = "";
                            }
                            if (cusrecord.has("photo1")) {
                                if (!cusrecord.isNull("photo1")) {
                                    recPhoto1 = cusrecord.getString("photo1");
                                } else {
                                    recPhoto1 = "";
                                }
                            } else {
                                recPhoto1 = "";
                            }
                            if (cusrecord.has("photo2")) {
                                if (!cusrecord.isNull("photo2")) {
                                    recPhoto2 = cusrecord.getString("photo2");
                                } else {
                                    recPhoto2 = "";
                                }
                            } else {
                                recPhoto2 = "";
                            }
                            if (cusrecord.has("child")) {
                                if (!cusrecord.isNull("child")) {
                                    recChild = cusrecord.getString("child");
                                } else {
                                    recChild = "";
                                }
                            } else {
                                recChild = "";
                            }
                            if (cusrecord.has("expsta")) {
                                if (!cusrecord.isNull("expsta")) {
                                    recExpsta = cusrecord.getString("expsta");
                                } else {
                                    recExpsta = "";
                                }
                            } else {
                                recExpsta = "";
                            }
                            if (cusrecord.has("smssta")) {
                                if (!cusrecord.isNull("smssta")) {
                                    recSmssta = cusrecord.getString("smssta");
                                } else {
                                    recSmssta = "";
                                }
                            } else {
                                recSmssta = "";
                            }
                            if (cusrecord.has("vconsta")) {
                                if (!cusrecord.isNull("vconsta")) {
                                    recVconsta = cusrecord.getString("vconsta");
                                } else {
                                    recVconsta = "";
                                }
                            } else {
                                recVconsta = "";
                            }
                            if (cusrecord.has("srtpro")) {
                                if (!cusrecord.isNull("srtpro")) {
                                    recSrtpro = cusrecord.getString("srtpro");
                                } else {
                                    recSrtpro = "";
                                }
                            } else {
                                recSrtpro = "";
                            }
                            if (cusrecord.has("photo_protect")) {
                                if (!cusrecord.isNull("photo_protect")) {
                                    recPhotoProtect = cusrecord.getString("photo_protect");
                                } else {
                                    recPhotoProtect = "";
                                }
                            } else {
                                recPhotoProtect = "";
                            }

                            sR_userdataID.add(recUserdataID);
                            sR_uniqID.add(recUniqID);
                            sR_mstatus.add(recMstatus);
                            sR_age.add(recAge);
                            sR_dob.add(recDob);
                            sR_religion.add(recReligion);
                            sR_caste.add(recCaste);
                            sR_gotra.add(recGotra);
                            sR_star.add(recStar);
                            sR_height.add(recHeight);
                            sR_qualification.add(recQualification);
                            sR_country.add(recCountry);
                            sR_state1.add(recState1);
                            sR_city.add(recCity);

                            sR_lastlogin.add(recLastlogin);
                            sR_photo.add(recPhoto);

                            sR_photo1.add(recPhoto1);
                            sR_photo2.add(recPhoto2);

                            sR_child.add(recChild);
                            sR_expsta.add(recExpsta);
                            sR_smssta.add(recSmssta);
                            sR_vconsta.add(recVconsta);
                            sR_srtpro.add(recSrtpro);
                            sR_photo_protect.add(recPhotoProtect);
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                // A record's values are appended only after all of them are read, so an exception
                // never leaves the lists with unequal lengths. Records finished before the
                // exception stay in the lists.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. It returns early if the activity was destroyed while the request
         * ran, so the views and dialog are not touched after the activity ends. isDestroyed needs
         * API 17, hence the lint suppression.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (SaveSearchActivity.this.isDestroyed()) {
                // Do not update the UI if the activity has been destroyed.
                return;
            } else {
                // The activity is still alive.
                dismissProgressDialog();
                int resultpicup = sR_userdataID.size();
                // The adapter gets the opposite of the user's sex: "Male" gives "Female", and
                // anything else, including null or empty, gives "Male".
                if ("Male".equals(sex)) {
                    uSsex = "Female";
                } else {
                    uSsex = "Male";
                }
                // Emptiness of sR_userdataID stands for the whole result, since all 24 lists grow
                // together.
                if (sR_userdataID != null && !sR_userdataID.isEmpty()) {
                    btnLoadMore1.setVisibility(View.VISIBLE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    // Scrolling to position 0 makes the new page start at its first row.
                    recycler_viewResult.getLayoutManager().scrollToPosition(0);
                    int resultpicu = sR_userdataID.size();
                    // Example with 25 rows on page 1: sizes1 becomes 25 while sizes2 is still 1,
                    // so the text reads "Showing  : 1  To 25". On any other page the row count is
                    // added to sizes1 instead.
                    if (uSpage.equals("1")) {
                        sizes1 = resultpicu;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    } else {
                        sizes1 = sizes1 + resultpicu;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    }
                    // numcouunt stays empty if no record in any response has carried "rowcount".
                    txttotalno.setText("Matching Profiles  :  " + numcouunt);
                    // A new adapter is built over the same list objects, with uSsex as its last
                    // argument.
                    mAdapterviewResult = new SerachResultAdpter(SaveSearchActivity.this, sR_userdataID,sR_uniqID, sR_mstatus,sR_age,sR_dob,sR_religion, sR_caste, sR_gotra,sR_star,sR_height,sR_qualification,sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo,sR_photo1,sR_photo2, sR_child,sR_expsta,sR_smssta,sR_vconsta,sR_srtpro,sR_photo_protect,uSsex);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                } else {
                    // No results on the start-up load leaves the screen. finish is called as well
                    // because onBackPressed only closes the drawer when it is open. The toast uses
                    // the application context so it still shows after the activity has gone.
                    onBackPressed();
                    finish();
                    Toast.makeText(getApplicationContext(), "No Profile ..!!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fetches a page chosen by the paging buttons. The request and parsing match
     * CreateSearchResult. It differs in three ways: it shows the dialog itself, it computes the
     * shown range from nextP, and it stays on screen when a page comes back empty.
     */
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Nothing else shows the dialog for a paging request, so it is shown here and
            // dismissed in onPostExecute.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clearing the shared lists before the request means an empty or failed response
                // leaves them empty. onPostExecute handles that case without leaving the screen.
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

                // get user data from session
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();

                // A missing "uniq_ID" throws at toString below, and the page then comes back
                // empty.
                String uniqIDJ = pref.getString("uniq_ID", null);
                // Building Parameterss
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqIDJ.toString().trim()));
                // The page number was already changed by the button handler before this task
                // started.
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // getting JSON Object.... json
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-server.example/json/pages/savesearchlink.php", "POST", params);
                // check log cat for response
                Log.d("Create Response", json.toString());


                // check for a response
                if (json != null) {
                    // Same shape check as CreateSearchResult: a JSON object is one record, and
                    // anything else is parsed as an array of records.
                    String Njson = json.getString("savesearchlink");
                    Object json1 = new JSONTokener(Njson).nextValue();
                    if (json1 instanceof JSONObject) {
                        JSONObject cusrecord = new JSONObject(Njson);
                        String recUserdataID, recUniqID, recMstatus, recAge, recDob, recReligion, recCaste, recGotra,
                                recStar, recHeight, recQualification, recCountry, recState1, recCity, recLastlogin,
                                recPhoto, recPhoto1, recPhoto2, recChild, recExpsta, recSmssta, recVconsta, recSrtpro,
                                recPhotoProtect;
                        // The total is kept from the previous page when this record does not carry
                        // it.
                        if (cusrecord.has("rowcount")) {
                            if (!cusrecord.isNull("rowcount")) {
                                numcouunt = cusrecord.getString("rowcount");
                            }
                        }
                        if (cusrecord.has("userdataID")) {
                            if (!cusrecord.isNull("userdataID")) {
                                recUserdataID = cusrecord.getString("userdataID");
                            } else {
                                recUserdataID = "";
                            }
                        } else {
                            recUserdataID = "";
                        }

                        if (cusrecord.has("uniqID")) {
                            if (!cusrecord.isNull("uniqID")) {
                                recUniqID = cusrecord.getString("uniqID");
                            } else {
                                recUniqID = "";
                            }
                        } else {
                            recUniqID = "";
                        }
                        if (cusrecord.has("mstatus")) {
                            if (!cusrecord.isNull("mstatus")) {
                                recMstatus = cusrecord.getString("mstatus");
                            } else {
                                recMstatus = "";
                            }
                        } else {
                            recMstatus = "";
                        }
                        if (cusrecord.has("age")) {
                            if (!cusrecord.isNull("age")) {
                                recAge = cusrecord.getString("age");
                            } else {
                                recAge = "";
                            }
                        } else {
                            recAge = "";
                        }
                        if (cusrecord.has("dob")) {
                            if (!cusrecord.isNull("dob")) {
                                recDob = cusrecord.getString("dob");
                            } else {
                                recDob = "";
                            }
                        } else {
                            recDob = "";
                        }
                        if (cusrecord.has("religion")) {
                            if (!cusrecord.isNull("religion")) {
                                recReligion = cusrecord.getString("religion");
                            } else {
                                recReligion = "";
                            }
                        } else {
                            recReligion = "";
                        }
                        if (cusrecord.has("caste")) {
                            if (!cusrecord.isNull("caste")) {
                                recCaste = cusrecord.getString("caste");
                            } else {
                                recCaste = "";
                            }
                        } else {
                            recCaste = "";
                        }
                        if (cusrecord.has("gotra")) {
                            if (!cusrecord.isNull("gotra")) {
                                recGotra = cusrecord.getString("gotra");
                            } else {
                                recGotra = "";
                            }
                        } else {
                            recGotra = "";
                        }
                        if (cusrecord.has("star")) {
                            if (!cusrecord.isNull("star")) {
                                recStar = cusrecord.getString("star");
                            } else {
                                recStar = "";
                            }
                        } else {
                            recStar = "";
                        }
                        if (cusrecord.has("height")) {
                            if (!cusrecord.isNull("height")) {
                                recHeight = cusrecord.getString("height");
                            } else {
                                recHeight = "";
                            }
                        } else {
                            recHeight = "";
                        }
                        if (cusrecord.has("qualification")) {
                            if (!cusrecord.isNull("qualification")) {
                                recQualification = cusrecord.getString("qualification");
                            } else {
                                recQualification = "";
                            }
                        } else {
                            recQualification = "";
                        }
                        if (cusrecord.has("country")) {
                            if (!cusrecord.isNull("country")) {
                                recCountry = cusrecord.getString("country");
                            } else {
                                recCountry = "";
                            }
                        } else {
                            recCountry = "";
                        }
                        if (cusrecord.has("state1")) {
                            if (!cusrecord.isNull("state1")) {
                                recState1 = cusrecord.getString("state1");
                            } else {
                                recState1 = "";
                            }
                        } else {
                            recState1 = "";
                        }
                        if (cusrecord.has("city")) {
                            if (!cusrecord.isNull("city")) {
                                recCity = cusrecord.getString("city");
                            } else {
                                recCity = "";
                            }
                        } else {
                            recCity = "";
                        }


                        if (cusrecord.has("lastlogin")) {
                            if (!cusrecord.isNull("lastlogin")) {
                                recLastlogin = cusrecord.getString("lastlogin");
                            } else {
                                recLastlogin = "";
                            }
                        } else {
                            recLastlogin = "";
                        }
                        if (cusrecord.has("photo")) {
                            if (!cusrecord.isNull("photo")) {
                                recPhoto = cusrecord.getString("photo");
                            } else {
                                recPhoto = "";
                            }
                        } else {
                            recPhoto = "";
                        }
                        if (cusrecord.has("photo1")) {
                            if (!cusrecord.isNull("photo1")) {
                                recPhoto1 = cusrecord.getString("photo1");
                            } else {
                                recPhoto1 = "";
                            }
                        } else {
                            recPhoto1 = "";
                        }
                        if (cusrecord.has("photo2")) {
                            if (!cusrecord.isNull("photo2")) {
                                recPhoto2 = cusrecord.getString("photo2");
                            } else {
                                recPhoto2 = "";
                            }
                        } else {
                            recPhoto2 = "";
                        }
                        if (cusrecord.has("child")) {
                            if (!cusrecord.isNull("child")) {
                                recChild = cusrecord.getString("child");
                            } else {
                                recChild = "";
                            }
                        } else {
                            recChild = "";
                        }
                        if (cusrecord.has("expsta")) {
                            if (!cusrecord.isNull("expsta")) {
                                recExpsta = cusrecord.getString("expsta");
                            } else {
                                recExpsta = "";
                            }
                        } else {
                            recExpsta = "";
                        }
                        if (cusrecord.has("smssta")) {
                            if (!cusrecord.isNull("smssta")) {
                                recSmssta = cusrecord.getString("smssta");
                            } else {
                                recSmssta = "";
                            }
                        } else {
                            recSmssta = "";
                        }
                        if (cusrecord.has("vconsta")) {
                            if (!cusrecord.isNull("vconsta")) {
                                recVconsta = cusrecord.getString("vconsta");
                            } else {
                                recVconsta = "";
                            }
                        } else {
                            recVconsta = "";
                        }
                        if (cusrecord.has("srtpro")) {
                            if (!cusrecord.isNull("srtpro")) {
                                recSrtpro = cusrecord.getString("srtpro");
                            } else {
                                recSrtpro = "";
                            }
                        } else {
                            recSrtpro = "";
                        }
                        if (cusrecord.has("photo_protect")) {
                            if (!cusrecord.isNull("photo_protect")) {
                                recPhotoProtect = cusrecord.getString("photo_protect");
                            } else {
                                recPhotoProtect = "";
                            }
                        } else {
                            recPhotoProtect = "";
                        }

                        // One value per list, so the index positions stay aligned.
                        sR_userdataID.add(recUserdataID);
                        sR_uniqID.add(recUniqID);
                        sR_mstatus.add(recMstatus);
                        sR_age.add(recAge);
                        sR_dob.add(recDob);
                        sR_religion.add(recReligion);
                        sR_caste.add(recCaste);
                        sR_gotra.add(recGotra);
                        sR_star.add(recStar);
                        sR_height.add(recHeight);
                        sR_qualification.add(recQualification);
                        sR_country.add(recCountry);
                        sR_state1.add(recState1);
                        sR_city.add(recCity);

                        sR_lastlogin.add(recLastlogin);
                        sR_photo.add(recPhoto);

                        sR_photo1.add(recPhoto1);
                        sR_photo2.add(recPhoto2);

                        sR_child.add(recChild);
                        sR_expsta.add(recExpsta);
                        sR_smssta.add(recSmssta);
                        sR_vconsta.add(recVconsta);
                        sR_srtpro.add(recSrtpro);
                        sR_photo_protect.add(recPhotoProtect);
                    } else {

                        // Array form: each entry becomes one row, in server order.
                        JSONArray contact = json.getJSONArray("savesearchlink");
                        for (int i = 0; i < contact.length(); i++) {
                            JSONObject cusrecord = contact.getJSONObject(i);
                            String recUserdataID, recUniqID, recMstatus, recAge, recDob, recReligion, recCaste, recGotra,
                                    recStar, recHeight, recQualification, recCountry, recState1, recCity, recLastlogin,
                                    recPhoto, recPhoto1, recPhoto2, recChild, recExpsta, recSmssta, recVconsta, recSrtpro,
                                    recPhotoProtect;
                            // The last record carrying "rowcount" sets the total shown for this
                            // page.
                            if (cusrecord.has("rowcount")) {
                                if (!cusrecord.isNull("rowcount")) {
                                    numcouunt = cusrecord.getString("rowcount");
                                }
                            }
                            if (cusrecord.has("userdataID")) {
                                if (!cusrecord.isNull("userdataID")) {
                                    recUserdataID = cusrecord.getString("userdataID");
                                } else {
                                    recUserdataID = "";
                                }
                            } else {
                                recUserdataID = "";
                            }

                            if (cusrecord.has("uniqID")) {
                                if (!cusrecord.isNull("uniqID")) {
                                    recUniqID = cusrecord.getString("uniqID");
                                } else {
                                    recUniqID = "";
                                }
                            } else {
                                recUniqID = "";
                            }
                            if (cusrecord.has("mstatus")) {
                                if (!cusrecord.isNull("mstatus")) {
                                    recMstatus = cusrecord.getString("mstatus");
                                } else {
                                    recMstatus = "";
                                }
                            } else {
                                recMstatus = "";
                            }
                            if (cusrecord.has("age")) {
                                if (!cusrecord.isNull("age")) {
                                    recAge = cusrecord.getString("age");
                                } else {
                                    recAge = "";
                                }
                            } else {
                                recAge = "";
                            }
                            if (cusrecord.has("dob")) {
                                if (!cusrecord.isNull("dob")) {
                                    recDob = cusrecord.getString("dob");
                                } else {
                                    recDob = "";
                                }
                            } else {
                                recDob = "";
                            }
                            if (cusrecord.has("religion")) {
                                if (!cusrecord.isNull("religion")) {
                                    recReligion = cusrecord.getString("religion");
                                } else {
                                    recReligion = "";
                                }
                            } else {
                                recReligion = "";
                            }
                            if (cusrecord.has("caste")) {
                                if (!cusrecord.isNull("caste")) {
                                    recCaste = cusrecord.getString("caste");
                                } else {
                                    recCaste = "";
                                }
                            } else {
                                recCaste = "";
                            }
                            if (cusrecord.has("gotra")) {
                                if (!cusrecord.isNull("gotra")) {
                                    recGotra = cusrecord.getString("gotra");
                                } else {
                                    recGotra = "";
                                }
                            } else {
                                recGotra = "";
                            }
                            if (cusrecord.has("star")) {
                                if (!cusrecord.isNull("star")) {
                                    recStar = cusrecord.getString("star");
                                } else {
                                    recStar = "";
                                }
                            } else {
                                recStar = "";
                            }
                            if (cusrecord.has("height")) {
                                if (!cusrecord.isNull("height")) {
                                    recHeight = cusrecord.getString("height");
                                } else {
                                    recHeight = "";
                                }
                            } else {
                                recHeight = "";
                            }
                            if (cusrecord.has("qualification")) {
                                if (!cusrecord.isNull("qualification")) {
                                    recQualification = cusrecord.getString("qualification");
                                } else {
                                    recQualification = "";
                                }
                            } else {
                                recQualification = "";
                            }
                            if (cusrecord.has("country")) {
                                if (!cusrecord.isNull("country")) {
                                    recCountry = cusrecord.getString("country");
                                } else {
                                    recCountry = "";
                                }
                            } else {
                                recCountry = "";
                            }
                            if (cusrecord.has("state1")) {
                                if (!cusrecord.isNull("state1")) {
                                    recState1 = cusrecord.getString("state1");
                                } else {
                                    recState1 = "";
                                }
                            } else {
                                recState1 = "";
                            }
                            if (cusrecord.has("city")) {
                                if (!cusrecord.isNull("city")) {
                                    recCity = cusrecord.getString("city");
                                } else {
                                    recCity = "";
                                }
                            } else {
                                recCity = "";
                            }


                            if (cusrecord.has("lastlogin")) {
                                if (!cusrecord.isNull("lastlogin")) {
                                    recLastlogin = cusrecord.getString("lastlogin");
                                } else {
                                    recLastlogin = "";
                                }
                            } else {
                                recLastlogin = "";
                            }
                            if (cusrecord.has("photo")) {
                                if (!cusrecord.isNull("photo")) {
                                    recPhoto = cusrecord.getString("photo");
                                } else {
                                    recPhoto = "";
                                }
                            } else {
                                recPhoto = "";
                            }
                            if (cusrecord.has("photo1")) {
                                if (!cusrecord.isNull("photo1")) {
                                    recPhoto1 = cusrecord.getString("photo1");
                                } else {
                                    recPhoto1 = "";
                                }
                            } else {
                                recPhoto1 = "";
                            }
                            if (cusrecord.has("photo2")) {
                                if (!cusrecord.isNull("photo2")) {
                                    recPhoto2 = cusrecord.getString("photo2");
                                } else {
                                    recPhoto2 = "";
                                }
                            } else {
                                recPhoto2 = "";
                            }
                            if (cusrecord.has("child")) {
                                if (!cusrecord.isNull("child")) {
                                    recChild = cusrecord.getString("child");
                                } else {
                                    recChild = "";
                                }
                            } else {
                                recChild = "";
                            }
                            if (cusrecord.has("expsta")) {
                                if (!cusrecord.isNull("expsta")) {
                                    recExpsta = cusrecord.getString("expsta");
                                } else {
                                    recExpsta = "";
                                }
                            } else {
                                recExpsta = "";
                            }
                            if (cusrecord.has("smssta")) {
                                if (!cusrecord.isNull("smssta")) {
                                    recSmssta = cusrecord.getString("smssta");
                                } else {
                                    recSmssta = "";
                                }
                            } else {
                                recSmssta = "";
                            }
                            if (cusrecord.has("vconsta")) {
                                if (!cusrecord.isNull("vconsta")) {
                                    recVconsta = cusrecord.getString("vconsta");
                                } else {
                                    recVconsta = "";
                                }
                            } else {
                                recVconsta = "";
                            }
                            if (cusrecord.has("srtpro")) {
                                if (!cusrecord.isNull("srtpro")) {
                                    recSrtpro = cusrecord.getString("srtpro");
                                } else {
                                    recSrtpro = "";
                                }
                            } else {
                                recSrtpro = "";
                            }
                            if (cusrecord.has("photo_protect")) {
                                if (!cusrecord.isNull("photo_protect")) {
                                    recPhotoProtect = cusrecord.getString("photo_protect");
                                } else {
                                    recPhotoProtect = "";
                                }
                            } else {
                                recPhotoProtect = "";
                            }

                            sR_userdataID.add(recUserdataID);
                            sR_uniqID.add(recUniqID);
                            sR_mstatus.add(recMstatus);
                            sR_age.add(recAge);
                            sR_dob.add(recDob);
                            sR_religion.add(recReligion);
                            sR_caste.add(recCaste);
                            sR_gotra.add(recGotra);
                            sR_star.add(recStar);
                            sR_height.add(recHeight);
                            sR_qualification.add(recQualification);
                            sR_country.add(recCountry);
                            sR_state1.add(recState1);
                            sR_city.add(recCity);
                            sR_lastlogin.add(recLastlogin);
                            sR_photo.add(recPhoto);
                            sR_photo1.add(recPhoto1);
                            sR_photo2.add(recPhoto2);
                            sR_child.add(recChild);
                            sR_expsta.add(recExpsta);
                            sR_smssta.add(recSmssta);
                            sR_vconsta.add(recVconsta);
                            sR_srtpro.add(recSrtpro);
                            sR_photo_protect.add(recPhotoProtect);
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
         * Updates the range text, total and adapter after a paging request, or handles an empty
         * page. It does nothing if the activity was destroyed in the meantime.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (SaveSearchActivity.this.isDestroyed()) {
                // Do not update the UI if the activity has been destroyed.
                return;
            } else {
                // The activity is still alive.
                dismissProgressDialog();
                int resultpicup = sR_userdataID.size();
                // Same rule as the start-up task: the opposite of the user's sex, defaulting to
                // "Male".
                if ("Male".equals(sex)) {
                    uSsex = "Female";
                } else {
                    uSsex = "Male";
                }
                if (sR_userdataID != null && !sR_userdataID.isEmpty()) {
                    int resultpicu = sR_userdataID.size();
                    // Every path that starts this task sets nextP first, so the direction branches
                    // are the ones taken. The final else repeats the start-up task's arithmetic.
                    if(nextP!=null && !nextP.isEmpty()){
                        if (nextP.equals("Next")){
                    if (uSpage.equals("1")) {
                        sizes1 = resultpicu;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    } else {
                        // Example: after rows 1 to 25, the Next click sets sizes2 to 25 and this
                        // line adds 1 to give 26. 25 more rows make sizes1 50, shown as "Showing
                        // : 26  To 50".
                        sizes2 =    sizes2 + 1;
                        sizes1 = sizes1 + resultpicu;
                        txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                    }
                        }else if (nextP.equals("Pext")){
                            // Going back, the range follows from the page number and the server's
                            // page size of 25, so the next Next counts on from the right end.
                            sizes2 = (Integer.parseInt(uSpage) - 1) * 25 + 1;
                            // Example: moving back to page 2 with 25 rows gives sizes2 = 1 * 25 +
                            // 1 = 26 and sizes1 = 26 + 25 - 1 = 50. Page 1 with 25 rows gives 1 to
                            // 25.
                            sizes1 = sizes2 + resultpicu - 1;
                            txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                         }
                    }else {
                        // Applies when nextP is null or empty, using the same arithmetic as
                        // CreateSearchResult.
                        if (uSpage.equals("1")) {
                            sizes1 = resultpicu;
                            txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                        } else {
                            sizes1 = sizes1 + resultpicu;
                            txtpages.setText("Showing  : " + sizes2 + "  To " + String.valueOf(sizes1));
                        }
                    }
                    // Both buttons are shown again after any non-empty page.
                    btnLoadMore1.setVisibility(View.VISIBLE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    // Like the first-page task, this scrolls back to the first row.
                    recycler_viewResult.getLayoutManager().scrollToPosition(0);

                    // Shows the total from this response, or the earlier total if this response
                    // carried none.
                    txttotalno.setText("Matching Profiles  :  " + numcouunt);
                    // Same adapter construction as the start-up task, over the refilled lists.
                    mAdapterviewResult = new SerachResultAdpter(SaveSearchActivity.this, sR_userdataID,sR_uniqID,sR_mstatus,sR_age,sR_dob,sR_religion, sR_caste, sR_gotra,sR_star,sR_height,sR_qualification,sR_country, sR_state1, sR_city,sR_lastlogin, sR_photo,sR_photo1,sR_photo2, sR_child,sR_expsta,sR_smssta,sR_vconsta,sR_srtpro,sR_photo_protect,uSsex);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                } else {
                    // An empty page leaves the lists cleared, so the adapter is told, and a Next
                    // past the last page steps back and reloads the previous page.
                    if (mAdapterviewResult != null) {
                        // The null check covers the case where no non-empty page has been shown
                        // yet, so no adapter exists.
                        mAdapterviewResult.notifyDataSetChanged();
                    }
                    // Example: on page 3 showing 51 to 75, Next asks for page 4. If that page is
                    // empty, uSpage goes back to "3" and the "Pext" reload computes 2 * 25 + 1 =
                    // 51 to 75 again. An empty page reached by moving back, or an empty page 1,
                    // gets no retry and the list stays empty.
                    if ("Next".equals(nextP) && Integer.parseInt(uSpage) > 1) {
                        uSpage = String.valueOf(Integer.parseInt(uSpage) - 1);
                        nextP = "Pext";
                        Toast.makeText(getApplicationContext(), "No more profiles", Toast.LENGTH_SHORT).show();
                        // The retry is a new task, which shows the dialog again and comes back
                        // through this method. Because nextP is now "Pext", the retry cannot retry
                        // again.
                        new CreateSearchResult1().execute();
                    }
                }
            }
        }
    }
    /**
     * Builds the dialog once and reuses it for every request. The user cannot cancel it, so it
     * stays until a result task dismisses it or the activity is destroyed.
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
     * Does nothing when no dialog has been built or it is already hidden. The result tasks and
     * onDestroy can therefore call it without checking first.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Stops the repeating doTheAutoRefresh loop and dismisses any dialog still showing before the
     * activity's window goes away. Result tasks still running check isDestroyed and skip their UI
     * updates.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }


}
