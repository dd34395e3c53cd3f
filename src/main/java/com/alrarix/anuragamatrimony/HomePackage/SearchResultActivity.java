/*
 * Shows one page at a time of profiles matching an advanced search, inside a screen with a
 * navigation drawer. onCreate reads the search criteria from Intent extras and the login ID from
 * the "LoginDetails" preferences. It then starts two background tasks: Profile_View fills the
 * drawer header with the signed-in user's own profile and hands its photo to DownloadImageTask,
 * while CreateSearchResult posts the criteria and a page number and fills 24 parallel lists that a
 * new SerachResultAdpter shows. The previous and next buttons change uSpage and rerun
 * CreateSearchResult, whose onPostExecute updates a "Showing X To Y" counter kept in sizes2 and
 * sizes1.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
 * Implements the drawer's item listener so taps in the side menu arrive at
 * onNavigationItemSelected, registered in onCreate.
 */
public class SearchResultActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar mToolbar;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;

    private View hView;
    private TextView txtHeder_ID;
    private TextView textViewYear, textViewYear1;
    private CircleImageView hederImg;

    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * Defaults for the search criteria; onCreate overwrites each of them with getStringExtra,
     * which gives null for any extra the caller left out, so these initial values do not survive.
     */
    private String uSsex = "", uSmstatus = "", uSchild = "", uSagefrom = "", uSageto = "", uSheightfr = "1";
    private String uSheightto = "25", uSspecialcase = "", uSreligion = "", uScaste = "", uSqualification = "", uSoccupation = "";
    private String uSCountry = "", uSstar = "", uSemployedin = "", uSgotra = "", uSphoto = "", uSparameater = "", uSkeyword = "";
    /**
     * Current page number, kept as text because it is sent straight into the request; only the
     * paging buttons change it after the first load.
     */
    private String uSpage = "1";
    /**
     * nextP records the last paging direction, "Next" or "Pext", and stays null until a paging
     * button is pressed; numcouunt holds the total match count and keeps its old value when a
     * response has no "num".
     */
    private String userIdsearch, numcouunt = "", nextP;
    private TextView txttotalno, txtpages;
    /**
     * Index of the last row shown in the range counter; the Next handler copies it into sizes2
     * before loading, so the new page's first row can be counted on from it.
     */
    int sizes1;
    private Button btnLoadMore, btnLoadMore1;
    private ProgressDialog pDialog;
    private Snackbar snackbar;
    private AppBarLayout mAppBarLayout;

    // login session preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Index of the first row shown in the range counter, starting at 1 so the first load reads
     * "Showing : 1 To n".
     */
    int sizes2 = 1;
    JSONParser jsonParserc = new JSONParser();
    JSONParser jsonParserc101 = new JSONParser();

    /**
     * Handler on the main thread that carries the self-reposting runnable from doTheAutoRefresh;
     * onDestroy clears it.
     */
    private final Handler handler = new Handler();

    /**
     * Fields for the signed-in user's own profile, written by Profile_View on its background
     * thread and read back in its onPostExecute and in the drawer menu handler.
     */
    private String userdataID, uniqID, emailID, name, sex, sub_Caste, mtongue, sub_Sect, lastlogin, membertype, dop, mstatus, age, photo, photo1, photo2;

    /**
     * Parallel result lists: index i in every one of them describes the same profile, so they must
     * always be filled and cleared together.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        // Reads the login session saved under "LoginDetails" in private mode (0); "uniq_ID" is the
        // signed-in user's key, or null when nobody is logged in.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);

        // The header profile is fetched only when a login ID is stored; otherwise the screen is
        // backed out of, although the rest of onCreate still runs after that call.
        if (uniqID != null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        } else {
            onBackPressed();
        }

        // access the Navigation View Menu
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's hamburger icon to the drawer, and syncState sets the icon
        // to match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // The drawer header is a separate view, so its ID, age line, edit link and photo must be
        // looked up through it and not through the activity.
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);

        recycler_viewResult = (RecyclerView) findViewById(R.id.recycler_viewResult);
        txttotalno = (TextView) findViewById(R.id.txttotalno);
        txtpages = (TextView) findViewById(R.id.txtpages);
        btnLoadMore = (Button) findViewById(R.id.btnLoadMore);
        btnLoadMore1 = (Button) findViewById(R.id.btnLoadMore1);
        // Fixed size means the RecyclerView's own size does not depend on its adapter's contents,
        // which lets it skip layout passes when the rows change.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        // Every criterion comes from the launching Intent, and each one is later passed through
        // toString().trim() in the request, so a caller must supply all of them.
        uSsex = getIntent().getStringExtra("uSsex");
        uSmstatus = getIntent().getStringExtra("uSmstatus");
        uSchild = getIntent().getStringExtra("uSchild");
        uSagefrom = getIntent().getStringExtra("uSagefrom");
        uSageto = getIntent().getStringExtra("uSageto");
        uSheightfr = getIntent().getStringExtra("uSheightfr");
        uSheightto = getIntent().getStringExtra("uSheightto");
        uSspecialcase = getIntent().getStringExtra("uSspecialcase");
        uSreligion = getIntent().getStringExtra("uSreligion");
        uScaste = getIntent().getStringExtra("uScaste");
        uSqualification = getIntent().getStringExtra("uSqualification");
        uSoccupation = getIntent().getStringExtra("uSoccupation");
        uSCountry = getIntent().getStringExtra("uSCountry");
        uSstar = getIntent().getStringExtra("uSstar");
        uSemployedin = getIntent().getStringExtra("uSemployedin");
        uSgotra = getIntent().getStringExtra("uSgotra");
        uSphoto = getIntent().getStringExtra("uSphoto");
        uSparameater = getIntent().getStringExtra("uSparameater");
        uSkeyword = getIntent().getStringExtra("uSkeyword");

        // uSparameater names the kind of search and is required; without it the screen backs out
        // and no request is made.
        if (uSparameater != null && !uSparameater.isEmpty()) {
            // search result
            new CreateSearchResult().execute();
        } else {
            onBackPressed();
        }
        // Both paging buttons are visible from the start; onPostExecute sets them visible again
        // after each successful load.
        btnLoadMore.setVisibility(View.VISIBLE);
        btnLoadMore1.setVisibility(View.VISIBLE);

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the repeating handler callback before paging; doTheAutoRefresh first
                // clears any pending one, so at most one is queued.
                doTheAutoRefresh();
                // Next page: for example uSpage "1" becomes "2". uSpage is only ever set from a
                // number here or in the previous handler, so parseInt sees a number.
                int pagess = Integer.parseInt(uSpage) + 1;
                uSpage = String.valueOf(pagess);
                nextP = "Next";
                if (uSpage != null && !uSpage.isEmpty()) {
                    // Copies the last shown index into the first-shown index so onPostExecute's
                    // sizes2++ lands on the next row, for example 25 becomes 26.
                    sizes2 = sizes1;
                    new CreateSearchResult().execute();
                }else {
                    uSpage = "1";
                    new CreateSearchResult().execute();
                }
            }
        });
        btnLoadMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTheAutoRefresh();
                // Previous page: for example "3" becomes "2". On page 1 it becomes "0", which the
                // next check turns back into "1", so the first page is simply reloaded.
                int pagess = Integer.parseInt(uSpage) - 1;
                uSpage = String.valueOf(pagess);
                // "Pext" tells onPostExecute to work out the range from the page number and not
                // from the running totals.
                nextP = "Pext";
                if (uSpage.equals("0")) {
                    uSpage = "1";
                    new CreateSearchResult().execute();
                } else if (uSpage != null && !uSpage.isEmpty()) {
                    new CreateSearchResult().execute();
                }else {
                    uSpage = "1";
                    new CreateSearchResult().execute();
                }
            }
        });
        // Tapping the second header line opens the profile editor; any failure to start it is
        // caught and only printed.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent gotoViewprofile1 = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(gotoViewprofile1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The two menu items carry TextView action views, and their labels are set here in code.
        TextView nav_messg = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        nav_messg.setText(" Manage My Forms");

        TextView navagmt = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        navagmt.setText(" My Tasks");
    }
    // reschedules itself every 500 ms
    private void doTheAutoRefresh() {handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            doTheAutoRefresh();}}, 500);}

    @Override
    public void onBackPressed() {
        // The drawer is looked up again because onCreate can call this method before it has
        // assigned the drawer field. An open drawer is closed first, and only a second back press
        // leaves the screen.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu that offers the logout and home actions handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * finishAffinity needs API level 16, which this annotation records for lint.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            try {
                // Logout passes the message to USERDATALogOut, opens the login screen and then
                // calls finishAffinity, which ends this activity and every activity below it with
                // the same affinity, so back cannot return to the search.
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }else if (id == R.id.action_home) {
            try {
                // Home starts the dashboard and likewise ends this task's stacked activities, so
                // the dashboard becomes the only screen left.
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_viewProfile) {
            startActivity(new Intent(getApplicationContext(), EditPageProfile.class));
        } else if (id == R.id.nav_search) {
            startActivity(new Intent(getApplicationContext(), SearchActivity.class));
        }else if (id == R.id.nav_addphoto) {
            startActivity(new Intent(getApplicationContext(), PhotoUploadActivity.class));
        } else if (id == R.id.nav_Horoscope) {
            startActivity(new Intent(getApplicationContext(), EditHoroscopeDetails.class));
        } else if (id == R.id.nav_Addressidproof) {
            startActivity(new Intent(getApplicationContext(), EditManageDocument.class));
        } else if (id == R.id.nav_shotlist) {
            startActivity(new Intent(getApplicationContext(), ShortlistedProfilesActivity.class));
        } else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(getApplicationContext(), EditChangePassword.class));
        } else if (id == R.id.nav_messageBox) {
            startActivity(new Intent(getApplicationContext(), MessageBoxActivity.class));
        } else if (id == R.id.nav_adminsuggest) {
            startActivity(new Intent(getApplicationContext(), ProfileSuggestedActivity.class));
        } else if (id == R.id.nav_ViewedContacts) {
            startActivity(new Intent(getApplicationContext(), ViewContactActivity.class));
        } else if (id == R.id.nav_deleteMeProfile) {
            startActivity(new Intent(getApplicationContext(), DeleteMyProfileActivity.class));
        } else if (id == R.id.nav_mysaveSerach) {
            startActivity(new Intent(getApplicationContext(), SaveSearchActivity.class));
        } else if (id == R.id.nav_photorequst) {
            startActivity(new Intent(getApplicationContext(), ViewPhotorequest.class));
        } else if (id == R.id.nav_mymembership) {
            try {
                // The membership screen depends on membertype as loaded by Profile_View: "Free" or
                // "free" opens the free page and any other value the paid page. Before the profile
                // has loaded membertype is null, the equals call throws, the catch prints it, and
                // no screen opens.
                if (membertype.equals("Free") || membertype.equals("free")) {
                    startActivity(new Intent(getApplicationContext(), MymembershipActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), MymembershipPaidActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any item, handled or not, closes the drawer, and returning true marks the item as
        // selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    // Progress dialogs
    private void showProgressDialog() {
        // One dialog is created lazily and reused for every later load; it cannot be cancelled, so
        // it stays up until dismissProgressDialog runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // Checks both null and showing, so it can be called before any load or more than once
        // without effect.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the self-reposting runnable, which would otherwise keep running after the screen
        // is gone, and closes the dialog so its window does not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    // Loads one page of search results
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog on the main thread before the background request;
            // onPostExecute dismisses it.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // All 24 lists are emptied together before each request, so the adapter gets only
                // the requested page and the lists stay the same length.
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
                if (uSmstatus.equals("Any")) {uSmstatus = "Any";}
                if (uSparameater.equals("Savesearch")) {
                    // Both branches read the same "uniq_ID" key, so every search is sent with the
                    // signed-in user's ID.
                    pref = getSharedPreferences("LoginDetails", 0);
                    editor = pref.edit();
                    userIdsearch = pref.getString("uniq_ID", null);
                } else {
                    pref = getSharedPreferences("LoginDetails", 0);
                    editor = pref.edit();
                    userIdsearch = pref.getString("uniq_ID", null);
                }

                // The request holds 21 form fields: the 19 criteria, the page number and the
                // user's ID. A null in any of them throws in toString(), and the catch below then
                // ends the load with empty lists.
                List<NameValuePair> params1 = new ArrayList<>();
                params1.add(new BasicNameValuePair("sex", uSsex.toString().trim()));
                params1.add(new BasicNameValuePair("mstatus", uSmstatus.toString().trim()));
                params1.add(new BasicNameValuePair("child", uSchild.toString().trim()));
                params1.add(new BasicNameValuePair("agefrom", uSagefrom.toString().trim()));
                params1.add(new BasicNameValuePair("ageto", uSageto.toString().trim()));
                params1.add(new BasicNameValuePair("heightfr", uSheightfr.toString().trim()));
                params1.add(new BasicNameValuePair("heightto", uSheightto.toString().trim()));
                params1.add(new BasicNameValuePair("specialcase", uSspecialcase.toString().trim()));
                params1.add(new BasicNameValuePair("religion", uSreligion.toString().trim()));
                params1.add(new BasicNameValuePair("caste", uScaste.toString().trim()));
                params1.add(new BasicNameValuePair("qualification", uSqualification.toString().trim()));
                params1.add(new BasicNameValuePair("occupation", uSoccupation.toString().trim()));
                params1.add(new BasicNameValuePair("Country", uSCountry.toString().trim()));
                params1.add(new BasicNameValuePair("star", uSstar.toString().trim()));
                params1.add(new BasicNameValuePair("employedin", uSemployedin.toString().trim()));
                params1.add(new BasicNameValuePair("gotra", uSgotra.toString().trim()));
                params1.add(new BasicNameValuePair("photo", uSphoto.toString().trim()));
                params1.add(new BasicNameValuePair("parameater", uSparameater.toString().trim()));
                params1.add(new BasicNameValuePair("keyword", uSkeyword.toString().trim()));
                params1.add(new BasicNameValuePair("page", uSpage.toString().trim()));
                params1.add(new BasicNameValuePair("uniqID", userIdsearch.toString().trim()));

                final String URL_Create = "https://www.matchportal.example/json/pages/advancesearch.php";

                // POSTs the form to the advanced-search endpoint through JSONParser and receives
                // the response as a JSONObject.
                JSONObject jsonObjectpic = jsonParserc101.makeHttpRequest(URL_Create, "POST", params1);
                Log.d("Create Response", jsonObjectpic.toString());

                if (jsonObjectpic != null) {
                    // The "search" value is read as text and tokenized, so one JSON object and a
                    // JSON array can both be told apart and handled.
                    String temp = jsonObjectpic.getString("search");
                    // "search" holds either a single object or an array of objects
                    Object json = new JSONTokener(temp).nextValue();
                    if (json instanceof JSONObject) {
                        // Single-result case: the one object is read field by field, and any key
                        // that is missing or JSON null becomes "" so every list still gets an
                        // entry.
                        JSONObject objOne = new JSONObject(temp);
                        if (objOne.has("num") && !objOne.isNull("num")) {
                            // The total match count can come inside the result object; it is
                            // stored only when present, so an older count remains otherwise.
                            numcouunt = objOne.getString("num");
                        }
                        String userdataID = "";
                        if (objOne.has("userdataID") && !objOne.isNull("userdataID")) {
                            userdataID = objOne.getString("userdataID");
                        }
                        String uniqID = "";
                        if (objOne.has("uniqID") && !objOne.isNull("uniqID")) {
                            uniqID = objOne.getString("uniqID");
                        }
                        String mstatus = "";
                        if (objOne.has("mstatus") && !objOne.isNull("mstatus")) {
                            mstatus = objOne.getString("mstatus");
                        }
                        String age = "";
                        if (objOne.has("age") && !objOne.isNull("age")) {
                            age = objOne.getString("age");
                        }
                        String dob = "";
                        if (objOne.has("dob") && !objOne.isNull("dob")) {
                            dob = objOne.getString("dob");
                        }
                        String religion = "";
                        if (objOne.has("religion") && !objOne.isNull("religion")) {
                            religion = objOne.getString("religion");
                        }
                        String caste = "";
                        if (objOne.has("caste") && !objOne.isNull("caste")) {
                            caste = objOne.getString("caste");
                        }
                        String gotra = "";
                        if (objOne.has("gotra") && !objOne.isNull("gotra")) {
                            gotra = objOne.getString("gotra");
                        }
                        String star = "";
                        if (objOne.has("star") && !objOne.isNull("star")) {
                            star = objOne.getString("star");
                        }
                        String height = "";
                        if (objOne.has("height") && !objOne.isNull("height")) {
                            height = objOne.getString("height");
                        }
                        String qualification = "";
                        if (objOne.has("qualification") && !objOne.isNull("qualification")) {
                            qualification = objOne.getString("qualification");
                        }
                        String country = "";
                        if (objOne.has("country") && !objOne.isNull("country")) {
                            country = objOne.getString("country");
                        }
                        String state1 = "";
                        if (objOne.has("state1") && !objOne.isNull("state1")) {
                            state1 = objOne.getString("state1");
                        }
                        String city = "";
                        if (objOne.has("city") && !objOne.isNull("city")) {
                            city = objOne.getString("city");
                        }
                        String lastlogin = "";
                        if (objOne.has("lastlogin") && !objOne.isNull("lastlogin")) {
                            lastlogin = objOne.getString("lastlogin");
                        }
                        String photo = "";
                        if (objOne.has("photo") && !objOne.isNull("photo")) {
                            photo = objOne.getString("photo");
                        }
                        String photo1 = "";
                        if (objOne.has("photo1") && !objOne.isNull("photo1")) {
                            photo1 = objOne.getString("photo1");
                        }
                        String photo2 = "";
                        if (objOne.has("photo2") && !objOne.isNull("photo2")) {
                            photo2 = objOne.getString("photo2");
                        }
                        String child = "";
                        if (objOne.has("child") && !objOne.isNull("child")) {
                            child = objOne.getString("child");
                        }
                        String expsta = "";
                        if (objOne.has("expsta") && !objOne.isNull("expsta")) {
                            expsta = objOne.getString("expsta");
                        }
                        String smssta = "";
                        if (objOne.has("smssta") && !objOne.isNull("smssta")) {
                            smssta = objOne.getString("smssta");
                        }
                        String vconsta = "";
                        if (objOne.has("vconsta") && !objOne.isNull("vconsta")) {
                            vconsta = objOne.getString("vconsta");
                        }
                        String srtpro = "";
                        if (objOne.has("srtpro") && !objOne.isNull("srtpro")) {
                            srtpro = objOne.getString("srtpro");
                        }
                        String photo_protect = "";
                        if (objOne.has("photo_protect") && !objOne.isNull("photo_protect")) {
                            photo_protect = objOne.getString("photo_protect");
                        }
                        // The adds happen only after every field has been read, so one profile
                        // adds a row to all 24 lists or to none.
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
                        // Array case: the array is read again from the original response, and each
                        // element fills one row of the parallel lists.
                        JSONArray jsonArray = jsonObjectpic.getJSONArray("search");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);

                            // Any element may carry "num"; the last element that has one decides
                            // the total shown, for example 140 if only the final element reports
                            // it.
                            if (c.has("num") && !c.isNull("num")) {
                                numcouunt = c.getString("num");
                            }
                            String userdataID = "";
                            if (c.has("userdataID") && !c.isNull("userdataID")) {
                                userdataID = c.getString("userdataID");
                            }
                            String uniqID = "";
                            if (c.has("uniqID") && !c.isNull("uniqID")) {
                                uniqID = c.getString("uniqID");
                            }
                            String mstatus = "";
                            if (c.has("mstatus") && !c.isNull("mstatus")) {
                                mstatus = c.getString("mstatus");
                            }
                            String age = "";
                            if (c.has("age") && !c.isNull("age")) {
                                age = c.getString("age");
                            }
                            String dob = "";
                            if (c.has("dob") && !c.isNull("dob")) {
                                dob = c.getString("dob");
                            }
                            String religion = "";
                            if (c.has("religion") && !c.isNull("religion")) {
                                religion = c.getString("religion");
                            }
                            String caste = "";
                            if (c.has("caste") && !c.isNull("caste")) {
                                caste = c.getString("caste");
                            }
                            String gotra = "";
                            if (c.has("gotra") && !c.isNull("gotra")) {
                                gotra = c.getString("gotra");
                            }
                            String star = "";
                            if (c.has("star") && !c.isNull("star")) {
                                star = c.getString("star");
                            }
                            String height = "";
                            if (c.has("height") && !c.isNull("height")) {
                                height = c.getString("height");
                            }
                            String qualification = "";
                            if (c.has("qualification") && !c.isNull("qualification")) {
                                qualification = c.getString("qualification");
                            }
                            String country = "";
                            if (c.has("country") && !c.isNull("country")) {
                                country = c.getString("country");
                            }
                            String state1 = "";
                            if (c.has("state1") && !c.isNull("state1")) {
                                state1 = c.getString("state1");
                            }
                            String city = "";
                            if (c.has("city") && !c.isNull("city")) {
                                city = c.getString("city");
                            }
                            String lastlogin = "";
                            if (c.has("lastlogin") && !c.isNull("lastlogin")) {
                                lastlogin = c.getString("lastlogin");
                            }
                            String photo = "";
                            if (c.has("photo") && !c.isNull("photo")) {
                                photo = c.getString("photo");
                            }
                            String photo1 = "";
                            if (c.has("photo1") && !c.isNull("photo1")) {
                                photo1 = c.getString("photo1");
                            }
                            String photo2 = "";
                            if (c.has("photo2") && !c.isNull("photo2")) {
                                photo2 = c.getString("photo2");
                            }
                            String child = "";
                            if (c.has("child") && !c.isNull("child")) {
                                child = c.getString("child");
                            }
                            String expsta = "";
                            if (c.has("expsta") && !c.isNull("expsta")) {
                                expsta = c.getString("expsta");
                            }
                            String smssta = "";
                            if (c.has("smssta") && !c.isNull("smssta")) {
                                smssta = c.getString("smssta");
                            }
                            String vconsta = "";
                            if (c.has("vconsta") && !c.isNull("vconsta")) {
                                vconsta = c.getString("vconsta");
                            }
                            String srtpro = "";
                            if (c.has("srtpro") && !c.isNull("srtpro")) {
                                srtpro = c.getString("srtpro");
                            }
                            String photo_protect = "";
                            if (c.has("photo_protect") && !c.isNull("photo_protect")) {
                                photo_protect = c.getString("photo_protect");
                            }
                            // Same 24 adds as in the single-object branch, in the same order, so
                            // index i means the same profile in every list.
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
                    Log.e(ContentValues.TAG, "server. busy");
                }
            } catch (Exception e) {
                // Any parse or network failure lands here, leaving whatever rows were complete;
                // onPostExecute then treats empty lists as no matches.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API level 17, hence the NewApi suppression; the early return keeps
            // a finished load from touching views or showing a dialog after the screen has closed.
            if (SearchResultActivity.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            if (sR_userdataID != null && !sR_userdataID.isEmpty()) {
              // sizes4 is the number of rows on the page just loaded, for example 25 for a full
              // page.
              int  sizes4 = sR_userdataID.size();

                if (nextP != null && !nextP.isEmpty()) {
                    if (nextP.equals("Next")) {
                        // Next onto page 1 cannot happen, since Next always raises the page, but
                        // the check mirrors the first-load case below.
                        if (uSpage.equals("1")) {
                            sizes1 = sizes4;
                            txtpages.setText("Showing  : "+sizes2 +"  To " + String.valueOf(sizes4));
                        } else {
                            // Example: after "1 To 25", Next sets sizes2 to 25 in the click
                            // handler, this increment makes it 26, and sizes1 becomes 25 + 25 =
                            // 50, giving "26 To 50".
                            sizes2++;
                            sizes1 += sizes4;
                            txtpages.setText("Showing  : "+sizes2 +" " + " To " + String.valueOf(sizes1));
                        }
                    }else if (nextP.equals("Pext")) {
                        // Going back, the range follows from the page number and the server's
                        // page size of 25, so the next Next counts on from the right end.
                        sizes2 = (Integer.parseInt(uSpage) - 1) * 25 + 1;
                        // Example: going back from page 3 to page 2 with 25 rows gives sizes2 = (2
                        // − 1) × 25 + 1 = 26 and sizes1 = 26 + 25 − 1 = 50. Going back from page 1
                        // reloads page 1 and gives 1 To 25.
                        sizes1 = sizes2 + sizes4 - 1;
                        txtpages.setText("Showing  : "+sizes2+"  To " + String.valueOf(sizes1));
                    }
                } else {
                    // First load, before any paging button: on page 1 the range is sizes2's
                    // initial 1 to the row count, for example "1 To 25".
                    if (uSpage.equals("1")) {
                        sizes1 = sizes4;
                        txtpages.setText("Showing  : "+sizes2 +"  To " + String.valueOf(sizes4));
                    } else {
                        sizes1 += sizes4;
                        txtpages.setText("Showing  : "+sizes2 +"  To " + String.valueOf(sizes1));
                    }
                }
                btnLoadMore1.setVisibility(btnLoadMore1.VISIBLE);
                btnLoadMore.setVisibility(btnLoadMore.VISIBLE);

                // Every load builds a new adapter, so the list scroll position is set back to the
                // first row for each page.
                recycler_viewResult.getLayoutManager().scrollToPosition(0);
                // The total shown here is numcouunt, the last "num" the server sent.
                txttotalno.setText("Matching Profiles  :  " + numcouunt);

                // The adapter receives these list objects together with the searched sex, and a
                // new adapter replaces the old one on every load.
                mAdapterviewResult = new SerachResultAdpter(SearchResultActivity.this, sR_userdataID, sR_uniqID, sR_mstatus, sR_age, sR_dob, sR_religion,
                        sR_caste, sR_gotra, sR_star, sR_height, sR_qualification, sR_country, sR_state1, sR_city, sR_lastlogin, sR_photo, sR_photo1, sR_photo2,
                        sR_child, sR_expsta, sR_smssta, sR_vconsta, sR_srtpro, sR_photo_protect, uSsex);
                recycler_viewResult.setAdapter(mAdapterviewResult);
            } else {

                // An empty result, including one caused by a failed request, shows a bottom sheet
                // instead of the list.
                final BottomSheetDialog dialog = new BottomSheetDialog(SearchResultActivity.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView txt_messages = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messages.setText("No Profiles found!!");

                CardView btndecline = (CardView) dialog.findViewById(R.id.declineButton);
                btndecline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing goes back and also calls finish, so the result screen closes
                        // and does not stay open empty.
                        dialog.dismiss();
                        onBackPressed();
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Loads the signed-in user's own profile for the drawer header and keeps membertype, which the
     * drawer menu uses to choose a membership screen.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // The encoded ID is written back into uniqID; the loop below then replaces it with
                // the server's value, so the encoded form remains only when "Details" is empty.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String URL_Create = "https://www.matchportal.example/json/pages/profile.php?uniqID=" + uniqID;
                // Builds a GET request with the ID as a query parameter and fetches the text
                // through HttpHandler.
                String jsonStr = sh.makeServiceCall(URL_Create);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                // "Details" must be an array; each element overwrites the same fields, so with
                // several elements the last one wins.
                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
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
                    // The "religion" value is stored in sub_Caste, and below "caste" is stored in
                    // sub_Sect.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }
                    // Unlike the other fields, a missing or null mother tongue falls back to
                    // "Hindi" and not to "".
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The header is filled only when a non-empty membertype arrived, which shows that
            // parsing reached at least one element.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                // A stored photo path is joined to the site root after trimming, and a separate
                // task downloads it; without one a placeholder is shown.
                if (photo != null && !photo.isEmpty()) {
                    String imgpath = "https://www.matchportal.example/" + photo.trim();
                    DownloadImageTask dwd = new DownloadImageTask();
                    dwd.execute(imgpath);
                } else {
                    // Only the exact value "Male" picks the boy image; any other sex value, ""
                    // included, picks the girl image.
                    if (sex.equals("Male")) {
                        hederImg.setImageResource(R.mipmap.boyimage);
                    } else {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                }
                txtHeder_ID.setText(uniqID);
                // Example: age "28" and status "Never Married" show as "28 Years/Never Married".
                textViewYear.setText(age + " Years/" + mstatus);
            }
        }
    }

    /**
     * Downloads one image off the main thread and puts it in the drawer header photo.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }
        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // Opens the URL stream and decodes it into a Bitmap; decoding gives null for data
                // it cannot read, and any exception also leaves the result null.
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // getMessage can be null, so it goes through String.valueOf first. The log is kept
                // before printStackTrace so the trace still follows it when a message is present.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }
        @Override
        protected void onPostExecute(Bitmap result)  {
            // A null result clears the header image, so a failed download leaves the photo empty
            // rather than keeping a placeholder.
            hederImg.setImageBitmap(result);
        }
    }
}
