/*
 * Shows the logged-in member a list of suggested profiles of the opposite sex, loaded one page at
 * a time, with a navigation drawer to the app's other screens. onCreate reads the stored uniq_ID
 * and, if there is one, runs Profile_View, which fetches the member's own profile into fields. Its
 * onPostExecute then starts CreateSearchResult for the first page and fills the drawer header,
 * downloading the photo with DownloadImageTask when the profile allows it. Each Load more tap
 * increments uSpage and runs CreateSearchResult1. Both search tasks append to the same parallel
 * sR_ lists and rebuild the adapter from them, so results build up across pages while one shared
 * progress dialog covers each load.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.SerachResultAdpter1;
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
 * Screen activity that also receives drawer taps through onNavigationItemSelected, because
 * onCreate registers it as the NavigationView's item listener.
 */
public class ProfileSuggestedActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    /**
     * Single progress dialog, created lazily by showProgressDialog and reused by every task.
     * Profile_View shows it but never dismisses it, and CreateSearchResult has no onPreExecute, so
     * the same dialog stays up from the start of the profile load until the first page of results
     * is shown.
     */
    private ProgressDialog pDialog;

    private NavigationView navigationView;

    /**
     * Views inside the drawer header, looked up from hView in onCreate: txtHeder_ID receives the
     * member's id, textViewYear the age and marital status line, and textViewYear1 opens
     * EditPageProfile when tapped.
     */
    private TextView txtHeder_ID,textViewYear,textViewYear1;
    /**
     * Header picture: Profile_View.onPostExecute fills it with a male or female placeholder, or
     * DownloadImageTask puts the downloaded photo in it.
     */
    private CircleImageView hederImg;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private View hView;

    /**
     * Declared here but not assigned anywhere in this class.
     */
    private Snackbar snackbar;

    /**
     * Opposite of the member's own sex. Each search task's onPostExecute recomputes it and passes
     * it to the adapter together with the result lists.
     */
    private String uSsex = "";
    /**
     * Current result page as a decimal string, starting at "1". Each Load more tap parses it, adds
     * one and stores it back before CreateSearchResult1 sends it, so the first tap requests page 2
     * and the second tap page 3.
     */
    private String uSpage = "1";
    /**
     * Opposite sex sent as the sex parameter of the search request. Both search tasks set it in
     * doInBackground, on a worker thread.
     */
    private String suSex;
    private Button btnLoadMore;

    // Searchs Result
    private RecyclerView recycler_viewResult;
    /**
     * Replaced by a new adapter after every page arrives. Each new adapter wraps the whole set of
     * sR_ lists, so the list shows every result loaded so far.
     */
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;

    // JSON parser class
    JSONParser jsonParserc = new JSONParser();

    // SharedPreference
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Data from SharedPreference
    private String uniqID;

    /**
     * Main-thread handler used only by doTheAutoRefresh. onDestroy removes everything posted to
     * it.
     */
    private final Handler handler = new Handler();
    /**
     * Profile fields that Profile_View.doInBackground writes from the Details response on a worker
     * thread. They are read later on the main thread by its onPostExecute, by the search tasks
     * (sex) and by the membership drawer entry (membertype). They stay null until that load
     * reaches a Details entry.
     */
    private String userdataID;
    private String emailID;
    private String name;
    private String age;
    private String sex;
    private String lastlogin;
    private String mstatus;
    private String dob;
    private String mtongue;
    private String dop;
    private String membertype;
    private String photo;
    private String photo1;
    private String photo2;
    private String photo_approval;
    private String sub_Sect;
    private String sub_Caste;


    // Search Result Arrays

    private ArrayList<String> sR_userdataID = new ArrayList<String>();
    /**
     * These lists, together with sR_userdataID above, run in parallel: index i in every list
     * belongs to the same suggested profile. Each parsed record adds one value to all nineteen
     * lists together, using "" for a missing or null key. The lists are never cleared, so each
     * page's results are appended after the earlier ones.
     */
    private ArrayList<String> sR_uniqID = new ArrayList<String>();
    private ArrayList<String> sR_mstatus = new ArrayList<String>();
    private ArrayList<String> sR_age = new ArrayList<String>();
    private ArrayList<String> sR_dob = new ArrayList<String>();
    private ArrayList<String> sR_religion = new ArrayList<String>();
    private ArrayList<String> sR_caste = new ArrayList<String>();
    private ArrayList<String> sR_gotra = new ArrayList<String>();
    private ArrayList<String> sR_star = new ArrayList<String>();
    private ArrayList<String> sR_height = new ArrayList<String>();
    private ArrayList<String> sR_qualification = new ArrayList<String>();
    private ArrayList<String> sR_country = new ArrayList<String>();
    private ArrayList<String> sR_state1 = new ArrayList<String>();
    private ArrayList<String> sR_city = new ArrayList<String>();
    private ArrayList<String> sR_lastlogin = new ArrayList<String>();
    private ArrayList<String> sR_photo = new ArrayList<String>();
    private ArrayList<String> sR_photo1 = new ArrayList<String>();
    private ArrayList<String> sR_photo2 = new ArrayList<String>();
    private ArrayList<String> sR_child = new ArrayList<String>();

    /**
     * Builds the screen and starts the profile load. The AsyncTask delivers onPostExecute on the
     * main thread, which cannot happen until onCreate has returned, so the header and list views
     * looked up further down already exist when the results arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestedsresult);
        // get the toolbar from the layout

        mToolbar = findViewById(R.id.mainToolbar);

        // set the toolbar as the action bar
        setSupportActionBar(mToolbar);

        // Login session store. Its uniq_ID entry identifies the member here, and both search tasks
        // read it again when they build their request.
        pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        editor = pref.edit();

        this.uniqID = pref.getString("uniq_ID", null);

        // Only a non-empty stored id starts the chain of profile load, first search and header
        // fill; without one, nothing is requested.
        if (this.uniqID != null && !this.uniqID.isEmpty()) {
            new Profile_View().execute();
        } else {
            onBackPressed();
        }

        drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon. syncState makes the icon match the
        // drawer's current open or closed state, and the listener keeps it in step as the drawer
        // moves.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // The drawer's first header view holds the member summary views used below.
        this.hView = navigationView.getHeaderView(0);
        this.txtHeder_ID = hView.findViewById(R.id.txtHeder_ID);
        this.textViewYear = hView.findViewById(R.id.textViewYear);
        this.textViewYear1 = hView.findViewById(R.id.textViewYear1);

        this.hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);
        recycler_viewResult = findViewById(R.id.recycler_viewResult);
        this.btnLoadMore = findViewById(R.id.btnLoadMore);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the
        // adapter's contents. The layout manager stacks items vertically, top to bottom, in list
        // order.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        this.btnLoadMore.setVisibility(View.VISIBLE);
        // Each tap asks for the next page. The page string is parsed, incremented and written back
        // before CreateSearchResult1 starts, so that task reads the new value. The page stays
        // advanced even if the request then returns nothing, so the next tap moves on to the page
        // after it.
        this.btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTheAutoRefresh();

                int nextPage = Integer.parseInt(uSpage)+1;
                uSpage = String.valueOf(nextPage);

                if(uSpage != null && !uSpage.isEmpty()) {
                    new CreateSearchResult1().execute();
                } else {
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }
            }
        });


        // Tapping the second header line opens the profile edit screen; any exception from
        // starting it is only printed.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent inregistration   = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(inregistration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both drawer items carry an action view that is cast to TextView and given a label. The
        // cast relies on the menu resource declaring a TextView as the action view of menu_memb
        // and menu_task.
        Menu menu1 = navigationView.getMenu();
        MenuItem menu_memb = menu1.findItem(R.id.menu_memb);
        TextView msgCount2 = (TextView) MenuItemCompat.getActionView(menu_memb);
        msgCount2.setText(" Manage My Forms");

        Menu menu2 = navigationView.getMenu();
        MenuItem menu_task = menu2.findItem(R.id.menu_task);
        TextView msgCount3 = (TextView) MenuItemCompat.getActionView(menu_task);
        msgCount3.setText(" My Tasks");

    }


    /**
     * Removes every callback and message pending on handler, then posts a runnable that calls this
     * method again 500 ms later. Each run therefore clears the queue and reschedules itself,
     * keeping at most one such runnable queued until onDestroy removes it.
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
     * Back first closes the drawer if it is open. Only when the drawer is already closed does the
     * default back handling run, which finishes the activity. The drawer is looked up again here
     * instead of relying on the field.
     */
    @Override
    public void onBackPressed() {
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }


    /**
     * Returning true makes the inflated menu_main actions appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the two toolbar actions; other items go to the default handling. finishAffinity was
     * added in API 16, which is what the RequiresApi annotation reflects.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Logout calls USERDATALogOut.logout with a message, opens LoginActivity, and then
        // finishAffinity finishes this activity and the ones below it with the same affinity, so
        // back cannot return to the logged-in screens. Any exception is printed, and the item
        // still counts as handled.
        if (id == R.id.action_add) {
            try {
                USERDATALogOut.logout(getApplicationContext(),"Logout Successfully");
                Intent inregistration   = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(inregistration);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Home opens DashboardActivity and uses finishAffinity the same way, so the dashboard
        // becomes the bottom of the back stack instead of sitting on top of this screen.
        if (id == R.id.action_home) {
            try {
                Intent inregistration   = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(inregistration);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps each drawer item to the screen it opens, starting it on top of this one without
     * finishing this activity. The suggested-profiles item does nothing because this is that
     * screen. After any item the drawer is closed, and true is returned so the item is shown as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        int id = menuItem.getItemId();
        if (id == R.id.nav_viewProfile) {
            Intent inAboutus = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_search) {
            Intent inAboutus = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_addphoto) {
            Intent inAboutus = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_Horoscope) {
            Intent inAboutus = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_Addressidproof) {
            Intent inAboutus = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_shotlist) {
            Intent inAboutus = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_changepassword) {
            Intent inAboutus = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_messageBox) {
            Intent inAboutus = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_adminsuggest) {
            // already on the suggested profiles screen
        } else if (id == R.id.nav_ViewedContacts) {
            Intent inAboutus = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent inAboutus = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent inAboutus = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_photorequst) {
            Intent inAboutus = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(inAboutus);
        } else if (id == R.id.nav_mymembership) {

            // A membertype other than "Free" or "free" opens the paid membership screen, and those
            // two values open the free one. If the profile has not loaded yet, membertype is null,
            // so equals throws and the catch only prints the trace; in that case nothing opens.
            try {
                if (!membertype.equals("Free") && !membertype.equals("free")) {
                    Intent inregistration   = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(inregistration);
                } else {
                    Intent inregistration   = new Intent(getApplicationContext(),MymembershipActivity.class);
                    startActivity(inregistration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The drawer closes after every item, including unknown ids and the no-op
        // suggested-profiles entry.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Creates the dialog on first use and shows it each time. The user cannot cancel it, so it
     * stays on screen until dismissProgressDialog runs.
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
     * Dismisses only a dialog that exists and is showing, so extra calls, or a call before the
     * first show, do nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Stops the self-rescheduling handler runnable and closes the dialog before the activity's
     * window goes away, so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Background Async Task to load the logged-in user's profile by making HTTP Request
     */

    private class Profile_View extends AsyncTask<Void, Void, Void> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            // Shows the shared dialog before the request. It stays up through CreateSearchResult,
            // whose onPostExecute is the one that dismisses it.
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Getting the profile details of the user.
         */
        protected Void doInBackground(Void... arg0) {

            // Runs on a worker thread. Any failure, such as a network error, a null response,
            // malformed JSON or a missing Details array, is caught and printed. The fields then
            // keep their previous values, null on a first load, and onPostExecute treats that as
            // no profile.
            try {
                HttpHandler sh = new HttpHandler();
                // Percent-encodes the stored id as UTF-8 so that characters such as spaces or &
                // cannot break the query string. This overwrites the uniqID field, which the parse
                // loop below replaces again with the uniqID from the server's response.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String url = "https://www.app-server.example/json/pages/profile.php?uniqID=" + uniqID;

                // The response text is logged and then parsed as a JSON object that must contain a
                // Details array.
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting details array from url Response
                JSONArray inbox = jsonObj.getJSONArray("Details");

                // Each Details entry overwrites the same fields, so with several entries the last
                // one wins. An empty array leaves all fields as they were.
                for (int i = 0; i < inbox.length(); i++) {
                    JSONObject c = inbox.getJSONObject(i);

                    // Every key follows the same pattern: a missing key or a JSON null gives "",
                    // so later code that calls methods on these strings does not hit null once an
                    // entry has been read.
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

                    // The religion value is stored in sub_Caste, and the caste value further down
                    // in sub_Sect.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    // mtongue is the one field that falls back to "Hindi" instead of "" when the
                    // key is missing or null.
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

                    // membertype has two readers: the membership drawer entry compares it with
                    // "Free", and onPostExecute fills the header only when it is non-empty.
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

                    // The three photo paths are read the same way; only photo is used below, as
                    // the relative path of the header image.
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


                    // photo_approval works together with photo in onPostExecute to decide whether
                    // the header shows the downloaded picture or a placeholder.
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

            // Nothing is passed on; the results are in the activity's fields, which onPostExecute
            // reads on the main thread.
            return null;
        }

        /**
         * After completing background task start the suggestion search and fill the drawer header
         **/

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // The first-page search starts here, after the profile load, because its request needs
            // sex to choose the opposite sex. It starts even when the profile load failed, in
            // which case its own catch ends it.
            super.onPostExecute(result);


            new CreateSearchResult().execute();

            // The header is filled only when the profile load produced a userdataID and a
            // non-empty membertype. Otherwise the header views keep whatever the layout gives
            // them.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                // Only a photo_approval of exactly "0" together with a non-empty photo path
                // downloads the photo. In every other case a placeholder is used: boyimage when
                // sex is "Male", girlimage for any other value.
                if (photo_approval.equals("0")) {
                    if (photo != null && !photo.isEmpty()) {
                        // The photo value is a path relative to the server root, trimmed of
                        // surrounding spaces and appended to the base address; DownloadImageTask
                        // fetches it off the main thread.
                        String final_url_photo = "https://www.app-server.example/" + photo.trim();
                        new DownloadImageTask().execute(final_url_photo);
                    } else {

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
                // Shows the uniqID from the profile response, not the URL-encoded stored id,
                // because the parse loop replaced the field.
                txtHeder_ID.setText(uniqID);


                // Joins age and marital status; for example, age "27" and mstatus "Single" display
                // as "27 Years/Single".
                textViewYear.setText(age + " Years/" +
                        mstatus);

            }
        }
    }


    /**
     * Fetches one image address on a worker thread and puts the result into the drawer header
     * image.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        /**
         * Opens a stream to urls[0] and decodes it. Any error is logged and leaves the bitmap
         * null, and BitmapFactory also returns null for data it cannot decode.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the main thread, so the header view can be updated here. It receives whatever
         * doInBackground returned, which may be null.
         */
        protected void onPostExecute(Bitmap result) {
            hederImg.setImageBitmap(result);
        }
    }

    /**
     * Background Async Task to load the next page of suggested profiles by making HTTP Request
     */
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            // Shows the shared dialog on every Load more tap; this task's onPostExecute dismisses
            // it.
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Getting the suggested profiles from the server.
         */
        protected Void doInBackground(Void... arg0) {


            // Builds the POST parameters, requests the page held in uSpage, and appends every
            // profile returned to the sR_ lists. Any failure is caught and printed, which leaves
            // the lists as they were before this page.
            try {

                // Reads the session id from preferences again instead of using the uniqID field,
                // which by now holds the value from the profile response.
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();

                String uniq_ID = pref.getString("uniq_ID", null);

                // sex is the member's own sex, and the request asks for the other one: only "Male"
                // gives "Female", and any other value, including "", gives "Male". If the profile
                // never loaded, sex is null, equals throws, and the outer catch ends the task with
                // nothing added.
                if (sex.equals("Male")) {
                    suSex = "Female";
                } else {
                    suSex = "Male";
                }
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Sends uniqID, sex and page as name-value pairs, each trimmed of surrounding
                // spaces before it is sent.
                params.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params.add(new BasicNameValuePair("sex", suSex.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));

                // requesting suggested profiles from url

                JSONObject response = jsonParserc.makeHttpRequest("https://www.app-server.example/json/pages/suggestsearch.php"
                        , "POST", params);

                Log.d("Create Response", response.toString());

                if (response == null) {
                    Log.e("ContentValues", "server. busy");
                    return null;
                }

                // The results sit under the suggestsearch key of the response object.
                String tag_json_obj = "suggestsearch";

                // getString converts whatever value sits under the key into text, so an object or
                // an array arrives here as its JSON text. A missing key throws, and the outer
                // catch ends the task.
                String jsonSearch = response.getString(tag_json_obj);

                // a single result comes as an object, several as an array
                boolean isValidMsg = new JSONTokener(jsonSearch).nextValue() instanceof JSONObject;

                // The first token of that text decides its shape: an object means a single
                // profile, parsed directly, and anything else goes to the array branch.
                if (isValidMsg) {
                    try {
                        // Parses the text back into an object. Every field below defaults to ""
                        // when its key is absent or holds JSON null.
                        JSONObject jsonObjDetails = new JSONObject(jsonSearch);

                        String userdataID = "";
                        if (jsonObjDetails.has("userdataID")) {
                            if (!jsonObjDetails.isNull("userdataID")) {
                                userdataID = jsonObjDetails.getString("userdataID");
                            }
                        }

                        String uniqID = "";
                        if (jsonObjDetails.has("uniqID")) {
                            if (!jsonObjDetails.isNull("uniqID")) {
                                uniqID = jsonObjDetails.getString("uniqID");
                            }
                        }


                        String mstatus = "";
                        if (jsonObjDetails.has("mstatus")) {
                            if (!jsonObjDetails.isNull("mstatus")) {
                                mstatus = jsonObjDetails.getString("mstatus");
                            }
                        }

                        String age = "";
                        if (jsonObjDetails.has("age")) {
                            if (!jsonObjDetails.isNull("age")) {
                                age = jsonObjDetails.getString("age");
                            }
                        }

                        String dob = "";
                        if (jsonObjDetails.has("dob")) {
                            if (!jsonObjDetails.isNull("dob")) {
                                dob = jsonObjDetails.getString("dob");
                            }
                        }


                        String religion = "";
                        if (jsonObjDetails.has("religion")) {
                            if (!jsonObjDetails.isNull("religion")) {
                                religion = jsonObjDetails.getString("religion");
                            }
                        }

                        String caste = "";
                        if (jsonObjDetails.has("caste")) {
                            if (!jsonObjDetails.isNull("caste")) {
                                caste = jsonObjDetails.getString("caste");
                            }
                        }

                        String gotra = "";
                        if (jsonObjDetails.has("gotra")) {
                            if (!jsonObjDetails.isNull("gotra")) {
                                gotra = jsonObjDetails.getString("gotra");
                            }
                        }

                        String star = "";
                        if (jsonObjDetails.has("star")) {
                            if (!jsonObjDetails.isNull("star")) {
                                star = jsonObjDetails.getString("star");
                            }
                        }

                        String height = "";
                        if (jsonObjDetails.has("height")) {
                            if (!jsonObjDetails.isNull("height")) {
                                height = jsonObjDetails.getString("height");
                            }
                        }

                        String qualification = "";
                        if (jsonObjDetails.has("qualification")) {
                            if (!jsonObjDetails.isNull("qualification")) {
                                qualification = jsonObjDetails.getString("qualification");
                            }
                        }

                        String country = "";
                        if (jsonObjDetails.has("country")) {
                            if (!jsonObjDetails.isNull("country")) {
                                country = jsonObjDetails.getString("country");
                            }
                        }

                        String state1 = "";
                        if (jsonObjDetails.has("state1")) {
                            if (!jsonObjDetails.isNull("state1")) {
                                state1 = jsonObjDetails.getString("state1");
                            }
                        }

                        String city = "";
                        if (jsonObjDetails.has("city")) {
                            if (!jsonObjDetails.isNull("city")) {
                                city = jsonObjDetails.getString("city");
                            }
                        }

                        String lastlogin = "";
                        if (jsonObjDetails.has("lastlogin")) {
                            if (!jsonObjDetails.isNull("lastlogin")) {
                                lastlogin = jsonObjDetails.getString("lastlogin");
                            }
                        }


                        String photo = "";
                        if (jsonObjDetails.has("photo")) {
                            if (!jsonObjDetails.isNull("photo")) {
                                photo = jsonObjDetails.getString("photo");
                            }
                        }

                        String photo1 = "";
                        if (jsonObjDetails.has("photo1")) {
                            if (!jsonObjDetails.isNull("photo1")) {
                                photo1 = jsonObjDetails.getString("photo1");
                            }
                        }

                        String photo2 = "";
                        if (jsonObjDetails.has("photo2")) {
                            if (!jsonObjDetails.isNull("photo2")) {
                                photo2 = jsonObjDetails.getString("photo2");
                            }
                        }

                        String child = "";
                        if (jsonObjDetails.has("child")) {
                            if (!jsonObjDetails.isNull("child")) {
                                child = jsonObjDetails.getString("child");
                            }
                        }

                        // All nineteen values are added together only after every field has been
                        // read, so the parallel lists keep equal lengths. The has and isNull
                        // checks above keep the getString calls from throwing on missing keys.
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

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Parsing the response array
                    JSONArray inbox;
                    try {

                        // Reads the same key as an array. If it holds anything else, such as a
                        // plain string, getJSONArray throws and the catch leaves the lists
                        // unchanged.
                        inbox = response.getJSONArray(tag_json_obj);
                        // looping through all results
                        for (int i = 0; i < inbox.length(); i++) {

                            // Each element must be an object; getJSONObject throws on anything
                            // else, which stops the loop, while entries appended before that
                            // element stay in the lists.
                            JSONObject c = inbox.getJSONObject(i);

                            // Same read-or-empty pattern as the single-object branch: a missing or
                            // null key leaves "".
                            String userdataID = "";
                            if (c.has("userdataID")) {
                                if (!c.isNull("userdataID")) {
                                    userdataID = c.getString("userdataID");
                                }
                            }

                            String uniqID = "";
                            if (c.has("uniqID")) {
                                if (!c.isNull("uniqID")) {
                                    uniqID = c.getString("uniqID");
                                }
                            }


                            String mstatus = "";
                            if (c.has("mstatus")) {
                                if (!c.isNull("mstatus")) {
                                    mstatus = c.getString("mstatus");
                                }
                            }

                            String age = "";
                            if (c.has("age")) {
                                if (!c.isNull("age")) {
                                    age = c.getString("age");
                                }
                            }

                            String dob = "";
                            if (c.has("dob")) {
                                if (!c.isNull("dob")) {
                                    dob = c.getString("dob");
                                }
                            }


                            String religion = "";
                            if (c.has("religion")) {
                                if (!c.isNull("religion")) {
                                    religion = c.getString("religion");
                                }
                            }

                            String caste = "";
                            if (c.has("caste")) {
                                if (!c.isNull("caste")) {
                                    caste = c.getString("caste");
                                }
                            }

                            String gotra = "";
                            if (c.has("gotra")) {
                                if (!c.isNull("gotra")) {
                                    gotra = c.getString("gotra");
                                }
                            }

                            String star = "";
                            if (c.has("star")) {
                                if (!c.isNull("star")) {
                                    star = c.getString("star");
                                }
                            }

                            String height = "";
                            if (c.has("height")) {
                                if (!c.isNull("height")) {
                                    height = c.getString("height");
                                }
                            }

                            String qualification = "";
                            if (c.has("qualification")) {
                                if (!c.isNull("qualification")) {
                                    qualification = c.getString("qualification");
                                }
                            }

                            String country = "";
                            if (c.has("country")) {
                                if (!c.isNull("country")) {
                                    country = c.getString("country");
                                }
                            }

                            String state1 = "";
                            if (c.has("state1")) {
                                if (!c.isNull("state1")) {
                                    state1 = c.getString("state1");
                                }
                            }

                            String city = "";
                            if (c.has("city")) {
                                if (!c.isNull("city")) {
                                    city = c.getString("city");
                                }
                            }

                            String lastlogin = "";
                            if (c.has("lastlogin")) {
                                if (!c.isNull("lastlogin")) {
                                    lastlogin = c.getString("lastlogin");
                                }
                            }


                            String photo = "";
                            if (c.has("photo")) {
                                if (!c.isNull("photo")) {
                                    photo = c.getString("photo");
                                }
                            }

                            String photo1 = "";
                            if (c.has("photo1")) {
                                if (!c.isNull("photo1")) {
                                    photo1 = c.getString("photo1");
                                }
                            }

                            String photo2 = "";
                            if (c.has("photo2")) {
                                if (!c.isNull("photo2")) {
                                    photo2 = c.getString("photo2");
                                }
                            }

                            String child = "";
                            if (c.has("child")) {
                                if (!c.isNull("child")) {
                                    child = c.getString("child");
                                }
                            }

                            // One value goes into each of the nineteen lists for this element,
                            // keeping index i aligned across all of them.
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
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread once the page has been parsed. If the activity was destroyed
            // in the meantime, it returns before touching the dialog or any view. isDestroyed
            // needs API 17, which is why the NewApi lint warning is suppressed.
            super.onPostExecute(result);

            // dismissing progress dialog
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Counts every result loaded so far across all pages, not only the page that just
            // arrived.
            int size_user = sR_userdataID.size();
            // The constant is on the left so that a null sex gives "Male" instead of throwing.
            if ("Male".equals(sex)) {
                uSsex = "Female";
            } else {
                uSsex = "Male";
            }


            // The button stays visible in both branches. The scroll treats 25 as one page's worth:
            // with exactly 25 results it goes to the top, otherwise to size_user - 25. For
            // example, 50 results after two full pages put item 25, the first of page two, at the
            // top.
            if (size_user == 25) {
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
            } else {
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(size_user - 25);
            }

            // showing the results, or a message when there are none
            if (sR_userdataID != null && !sR_userdataID.isEmpty()) {

                mAdapterviewResult = new SerachResultAdpter1(ProfileSuggestedActivity.this, sR_userdataID, sR_uniqID, sR_mstatus, sR_age, sR_dob, sR_religion
                        , sR_caste, sR_gotra, sR_star, sR_height, sR_qualification, sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo, sR_photo1, sR_photo2
                        , sR_child, uSsex);

                recycler_viewResult.setAdapter(mAdapterviewResult);

            } else {


                // Because the lists accumulate, this sheet appears only when no result has been
                // loaded at all, not when a later page comes back empty. Its text says so, and its
                // decline card closes the screen.
                final BottomSheetDialog dialog = new BottomSheetDialog(ProfileSuggestedActivity.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                // set the custom dialog components - text and button

                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("No Profiles found!!");

                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                // if decline button is clicked, close the custom dialog
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dialog
                        dialog.dismiss();
                        // onBackPressed closes an open drawer or finishes the activity, and finish
                        // then makes sure the activity ends in either case.
                        onBackPressed();
                        finish();
                    }
                });

                dialog.show();
            }
        }
    }


    /**
     * Background Async Task to load the first page of suggested profiles by making HTTP Request
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {

        /**
         * Getting the suggested profiles from the server.
         */
        protected Void doInBackground(Void... arg0) {


            // Same request and parsing as CreateSearchResult1, but without its own onPreExecute:
            // it relies on the dialog Profile_View already showed. uSpage starts at "1" and only
            // Load more changes it, so this run normally fetches the first page.
            try {

                // Takes the member id from the session store, not from the field the profile load
                // overwrote.
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();

                String uniq_ID = pref.getString("uniq_ID", null);

                // Asks for the opposite of the member's sex: "Male" gives "Female", and any other
                // value gives "Male". A null sex from a failed profile load throws here, and the
                // outer catch ends the task with the lists still empty.
                if (sex.equals("Male")) {
                    suSex = "Female";
                } else {
                    suSex = "Male";
                }
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The three trimmed parameters match CreateSearchResult1, so the server receives
                // the same request shape for every page.
                params.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params.add(new BasicNameValuePair("sex", suSex.toString().trim()));
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));


                // requesting suggested profiles from url

                JSONObject response = jsonParserc.makeHttpRequest("https://www.app-server.example/json/pages/suggestsearch.php"
                        , "POST", params);

                Log.d("Create Response", response.toString());

                if (response == null) {
                    Log.e("ContentValues", "server. busy");
                    return null;
                }

                String tag_json_obj = "suggestsearch";

                // getString returns the text form of whatever sits under suggestsearch; a missing
                // key throws and ends the task through the outer catch.
                String jsonSearch = response.getString(tag_json_obj);

                // a single result comes as an object, several as an array
                boolean isValidMsg = new JSONTokener(jsonSearch).nextValue() instanceof JSONObject;

                // An object means exactly one suggested profile, and anything else is tried as an
                // array below.
                if (isValidMsg) {
                    try {
                        // Each field below defaults to "" when its key is missing or null, so
                        // every list receives a value for this profile.
                        JSONObject jsonObjDetails = new JSONObject(jsonSearch);

                        String userdataID = "";
                        if (jsonObjDetails.has("userdataID")) {
                            if (!jsonObjDetails.isNull("userdataID")) {
                                userdataID = jsonObjDetails.getString("userdataID");
                            }
                        }

                        String uniqID = "";
                        if (jsonObjDetails.has("uniqID")) {
                            if (!jsonObjDetails.isNull("uniqID")) {
                                uniqID = jsonObjDetails.getString("uniqID");
                            }
                        }


                        String mstatus = "";
                        if (jsonObjDetails.has("mstatus")) {
                            if (!jsonObjDetails.isNull("mstatus")) {
                                mstatus = jsonObjDetails.getString("mstatus");
                            }
                        }

                        String age = "";
                        if (jsonObjDetails.has("age")) {
                            if (!jsonObjDetails.isNull("age")) {
                                age = jsonObjDetails.getString("age");
                            }
                        }

                        String dob = "";
                        if (jsonObjDetails.has("dob")) {
                            if (!jsonObjDetails.isNull("dob")) {
                                dob = jsonObjDetails.getString("dob");
                            }
                        }


                        String religion = "";
                        if (jsonObjDetails.has("religion")) {
                            if (!jsonObjDetails.isNull("religion")) {
                                religion = jsonObjDetails.getString("religion");
                            }
                        }

                        String caste = "";
                        if (jsonObjDetails.has("caste")) {
                            if (!jsonObjDetails.isNull("caste")) {
                                caste = jsonObjDetails.getString("caste");
                            }
                        }

                        String gotra = "";
                        if (jsonObjDetails.has("gotra")) {
                            if (!jsonObjDetails.isNull("gotra")) {
                                gotra = jsonObjDetails.getString("gotra");
                            }
                        }

                        String star = "";
                        if (jsonObjDetails.has("star")) {
                            if (!jsonObjDetails.isNull("star")) {
                                star = jsonObjDetails.getString("star");
                            }
                        }

                        String height = "";
                        if (jsonObjDetails.has("height")) {
                            if (!jsonObjDetails.isNull("height")) {
                                height = jsonObjDetails.getString("height");
                            }
                        }

                        String qualification = "";
                        if (jsonObjDetails.has("qualification")) {
                            if (!jsonObjDetails.isNull("qualification")) {
                                qualification = jsonObjDetails.getString("qualification");
                            }
                        }

                        String country = "";
                        if (jsonObjDetails.has("country")) {
                            if (!jsonObjDetails.isNull("country")) {
                                country = jsonObjDetails.getString("country");
                            }
                        }

                        String state1 = "";
                        if (jsonObjDetails.has("state1")) {
                            if (!jsonObjDetails.isNull("state1")) {
                                state1 = jsonObjDetails.getString("state1");
                            }
                        }

                        String city = "";
                        if (jsonObjDetails.has("city")) {
                            if (!jsonObjDetails.isNull("city")) {
                                city = jsonObjDetails.getString("city");
                            }
                        }

                        String lastlogin = "";
                        if (jsonObjDetails.has("lastlogin")) {
                            if (!jsonObjDetails.isNull("lastlogin")) {
                                lastlogin = jsonObjDetails.getString("lastlogin");
                            }
                        }


                        String photo = "";
                        if (jsonObjDetails.has("photo")) {
                            if (!jsonObjDetails.isNull("photo")) {
                                photo = jsonObjDetails.getString("photo");
                            }
                        }

                        String photo1 = "";
                        if (jsonObjDetails.has("photo1")) {
                            if (!jsonObjDetails.isNull("photo1")) {
                                photo1 = jsonObjDetails.getString("photo1");
                            }
                        }

                        String photo2 = "";
                        if (jsonObjDetails.has("photo2")) {
                            if (!jsonObjDetails.isNull("photo2")) {
                                photo2 = jsonObjDetails.getString("photo2");
                            }
                        }

                        String child = "";
                        if (jsonObjDetails.has("child")) {
                            if (!jsonObjDetails.isNull("child")) {
                                child = jsonObjDetails.getString("child");
                            }
                        }


                        // adding search to arraylist
                        sR_userdataID.add(userdataID);
                        // The nineteen lists grow together so that one index addresses one profile
                        // across all of them.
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

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Parsing the response array
                    JSONArray inbox;
                    try {

                        // A value under suggestsearch that is not an array makes getJSONArray
                        // throw; the catch then leaves the lists empty, which leads to the
                        // no-profiles sheet.
                        inbox = response.getJSONArray(tag_json_obj);
                        // looping through all results
                        for (int i = 0; i < inbox.length(); i++) {

                            // An element that is not an object stops the loop, and profiles
                            // appended before it stay in the lists.
                            JSONObject c = inbox.getJSONObject(i);

                            // Same read-or-empty pattern for each field of the element.
                            String userdataID = "";
                            if (c.has("userdataID")) {
                                if (!c.isNull("userdataID")) {
                                    userdataID = c.getString("userdataID");
                                }
                            }

                            String uniqID = "";
                            if (c.has("uniqID")) {
                                if (!c.isNull("uniqID")) {
                                    uniqID = c.getString("uniqID");
                                }
                            }


                            String mstatus = "";
                            if (c.has("mstatus")) {
                                if (!c.isNull("mstatus")) {
                                    mstatus = c.getString("mstatus");
                                }
                            }

                            String age = "";
                            if (c.has("age")) {
                                if (!c.isNull("age")) {
                                    age = c.getString("age");
                                }
                            }

                            String dob = "";
                            if (c.has("dob")) {
                                if (!c.isNull("dob")) {
                                    dob = c.getString("dob");
                                }
                            }


                            String religion = "";
                            if (c.has("religion")) {
                                if (!c.isNull("religion")) {
                                    religion = c.getString("religion");
                                }
                            }

                            String caste = "";
                            if (c.has("caste")) {
                                if (!c.isNull("caste")) {
                                    caste = c.getString("caste");
                                }
                            }

                            String gotra = "";
                            if (c.has("gotra")) {
                                if (!c.isNull("gotra")) {
                                    gotra = c.getString("gotra");
                                }
                            }

                            String star = "";
                            if (c.has("star")) {
                                if (!c.isNull("star")) {
                                    star = c.getString("star");
                                }
                            }

                            String height = "";
                            if (c.has("height")) {
                                if (!c.isNull("height")) {
                                    height = c.getString("height");
                                }
                            }

                            String qualification = "";
                            if (c.has("qualification")) {
                                if (!c.isNull("qualification")) {
                                    qualification = c.getString("qualification");
                                }
                            }

                            String country = "";
                            if (c.has("country")) {
                                if (!c.isNull("country")) {
                                    country = c.getString("country");
                                }
                            }

                            String state1 = "";
                            if (c.has("state1")) {
                                if (!c.isNull("state1")) {
                                    state1 = c.getString("state1");
                                }
                            }

                            String city = "";
                            if (c.has("city")) {
                                if (!c.isNull("city")) {
                                    city = c.getString("city");
                                }
                            }

                            String lastlogin = "";
                            if (c.has("lastlogin")) {
                                if (!c.isNull("lastlogin")) {
                                    lastlogin = c.getString("lastlogin");
                                }
                            }


                            String photo = "";
                            if (c.has("photo")) {
                                if (!c.isNull("photo")) {
                                    photo = c.getString("photo");
                                }
                            }

                            String photo1 = "";
                            if (c.has("photo1")) {
                                if (!c.isNull("photo1")) {
                                    photo1 = c.getString("photo1");
                                }
                            }

                            String photo2 = "";
                            if (c.has("photo2")) {
                                if (!c.isNull("photo2")) {
                                    photo2 = c.getString("photo2");
                                }
                            }

                            String child = "";
                            if (c.has("child")) {
                                if (!c.isNull("child")) {
                                    child = c.getString("child");
                                }
                            }

                            // Appends this element's values to all nineteen lists in one step,
                            // keeping them the same length.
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
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Main-thread step after the first page: it returns early if the activity has already
            // been destroyed, otherwise it closes the dialog Profile_View opened and shows the
            // results.
            super.onPostExecute(result);

            // dismissing progress dialog
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // The lists are still empty before this task, so size_user is simply the number of
            // profiles on the first page.
            int size_user = sR_userdataID.size();
            if ("Male".equals(sex)) {
                uSsex = "Female";
            } else {
                uSsex = "Male";
            }


            // Up to 25 results scroll to the top, and the first two branches act the same. More
            // than 25 scroll to size_user - 25; for example, 30 results give position 5.
            if (size_user <= 24) {
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
            } else if (size_user == 25) {
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
            } else {
                btnLoadMore.setVisibility(View.VISIBLE);
                recycler_viewResult.getLayoutManager().scrollToPosition(size_user - 25);
            }

            // showing the results, or a message when there are none
            if (sR_userdataID != null && !sR_userdataID.isEmpty()) {

                // The adapter takes the parallel lists together with uSsex; Load more later
                // replaces it with a new adapter over the same, longer lists.
                mAdapterviewResult = new SerachResultAdpter1(ProfileSuggestedActivity.this, sR_userdataID, sR_uniqID, sR_mstatus, sR_age, sR_dob, sR_religion
                        , sR_caste, sR_gotra, sR_star, sR_height, sR_qualification, sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo, sR_photo1, sR_photo2
                        , sR_child, uSsex);

                recycler_viewResult.setAdapter(mAdapterviewResult);

            } else {


                // With no profiles on the first page, a bottom sheet reports it, and its decline
                // card closes both the sheet and this screen.
                final BottomSheetDialog dialog = new BottomSheetDialog(ProfileSuggestedActivity.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                // set the custom dialog components - text and button

                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("No Profiles found!!");

                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                // if decline button is clicked, close the custom dialog
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dialog
                        dialog.dismiss();
                        // onBackPressed either closes the drawer or finishes the activity; finish
                        // makes sure the screen ends either way.
                        onBackPressed();
                        finish();
                    }
                });

                dialog.show();
            }
        }
    }

}
