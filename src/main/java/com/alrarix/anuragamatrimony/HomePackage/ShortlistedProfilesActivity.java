/*
 * Shows the signed-in member's shortlisted profiles one page at a time, with a navigation drawer
 * and a logout/home options menu. onCreate reads the member ID stored under "uniq_ID" in the
 * "LoginDetails" preferences and, when it is present, starts Profile_View. Profile_View loads the
 * member's own details into fields, fills the drawer header and then starts CreateSearchResult for
 * page one. The previous and next buttons change the page string uSpage and run
 * CreateSearchResult1, which reloads that page and moves the "Showing X To Y" range kept in sizes2
 * and sizes1. Both list tasks clear and refill five parallel lists that a freshly built
 * ShotlistProfileResultAdpter receives, and every task shares one progress dialog that onDestroy
 * dismisses.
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

import com.alrarix.anuragamatrimony.Adpterpackage.ShotlistProfileResultAdpter;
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
 * Acts as its own drawer listener, so every tap on a drawer item arrives in
 * onNavigationItemSelected, which opens the matching screen and then closes the drawer.
 */
public class ShortlistedProfilesActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private CircleImageView hederImg;
    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private View hView;

    /**
     * Starts as the stored login ID. Profile_View first URL-encodes it in place for the request
     * and then replaces it with the "uniqID" the server returns, or "" when that key is missing or
     * null; the header shows this last value.
     */
    private String uniqID;
    /**
     * These profile fields stay null until Profile_View parses a response. Absent or JSON-null
     * keys become "", except mtongue, which falls back to "Hindi". sex is later passed to the list
     * adapter, and membertype picks the membership screen.
     */
    private String age;
    private String sex;
    private String sub_Caste;
    private String mtongue;
    private String sub_Sect;
    private String dop;
    private String userdataID;
    private String emailID;
    private String name;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String lastlogin;
    private String membertype;
    private String mstatus;
    private String photo;
    private String photo1;
    private String photo2;
    private String photo_approval;
    private TextView textViewYear;
    private TextView textViewYear1;
    /**
     * Created lazily by showProgressDialog and reused by every task, so one dialog object is shown
     * and dismissed across the whole screen.
     */
    private ProgressDialog pDialog;

    ///---------------------------------------------------------viewResult----------------------
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * Shared by both list tasks to send the POST request for a page of shortlisted profiles.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Current page number kept as a string, because it is sent unchanged as the "page" form field.
     * The buttons convert it to int, add or subtract one, and store it back.
     */
    private String uSpage ="1";
    /**
     * Stays null until a page button is pressed. It then holds "Next" or "Pext", and
     * CreateSearchResult1 uses it to choose which range arithmetic to apply.
     */
    private String nextP;
    /**
     * Created while the activity is constructed on the main thread, so callbacks posted to it run
     * on the UI thread.
     */
    private final Handler handler = new Handler();

    private TextView txtHeder_ID;
    /**
     * Five parallel lists: index i of each list describes the same profile. The tasks append one
     * value to each list per profile, with "" for missing keys, so the lists always grow together
     * and stay the same length for the adapter.
     */
    private ArrayList<String> sR_uniqID = new ArrayList<>();
    private ArrayList<String> sR_mstatus = new ArrayList<>();
    private ArrayList<String> sR_age = new ArrayList<>();
    private ArrayList<String> sR_city = new ArrayList<>();
    private ArrayList<String> sR_photo = new ArrayList<>();

    private TextView txttotalno ;
    private TextView txtpages;
    private Button btnLoadMore;
    private Button btnLoadMore1;
    /**
     * Number of the last row in the range shown by txtpages, counted from the first shortlisted
     * profile.
     */
    int sizes1;
    /**
     * Number of the first row in the range shown, starting at 1 for the first page.
     */
    int sizes2=1;
    private Snackbar snackbar;
    /**
     * Total shortlist count taken from the "num" key of the response. It keeps its last value when
     * a response lacks "num", and it is "" before any count arrives.
     */
    String numcouunt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortlistedprofiles);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        // Sharedpreference
        pref = this.getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        // Null when no member is signed in, which the check below treats like an empty ID.
        uniqID = pref.getString("uniq_ID", null);
        //--------------Api
        if (uniqID==null || uniqID.isEmpty()){
            // Leaves the screen at once, but nothing returns here, so onCreate still goes on to
            // set up the views below. onBackPressed looks the drawer up by itself because the
            // drawer field is not assigned until after this call.
            onBackPressed();
        }else{
            // Starts the load chain: the profile request runs first, and its onPostExecute starts
            // the first page request only when the profile parsed.
            new Profile_View().execute();
        }



        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's menu button to the drawer. syncState below makes the icon match the
        // drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer layout has a single header, at index 0, which holds the ID, age/status line,
        // edit link and avatar views.
        hView =  navigationView.getHeaderView(0);
        txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);
        txttotalno = (TextView) findViewById(R.id.txttotalno);
        txtpages = (TextView) findViewById(R.id.txtpages);
        btnLoadMore = (Button) findViewById(R.id.btnLoadMore);
        btnLoadMore1 = (Button) findViewById(R.id.btnLoadMore1);

        ///---------------------------------------------------------viewResult
        recycler_viewResult = (RecyclerView) findViewById(R.id.recycler_viewResult);
        // The list's own size does not depend on its contents, which lets the RecyclerView skip a
        // full relayout whenever the adapter is replaced.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

        // Tapping the header's second text line opens the member's own profile for editing.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both page buttons are visible from the start, before any page has loaded.
        btnLoadMore.setVisibility(View.VISIBLE);
        btnLoadMore1.setVisibility(View.VISIBLE);
        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                doTheAutoRefresh();
                // Each tap on this button replaces the self-rescheduling 500 ms callback, and
                // onDestroy removes it.
                int count = Integer.parseInt(uSpage) +1;
                uSpage = String.valueOf(count);
                nextP="Next";
                if (uSpage == null | uSpage.isEmpty()){
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }else{
                    // Carries the previous range end into sizes2. onPostExecute then adds one to
                    // make it the new start: with 10 rows shown, sizes2 becomes 10 here, then 11
                    // after the load, and sizes1 becomes 10 plus the new row count.
                    sizes2 = sizes1;
                    new CreateSearchResult1().execute();
                }
            }
        });

        btnLoadMore1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                doTheAutoRefresh();
                // Moves one page back. Pressing this on page 1 gives "0", which the check below
                // turns back into "1", so page 1 is simply reloaded with the range reset to start
                // at 1.
                int count = Integer.parseInt(uSpage) -1;
                uSpage = String.valueOf(count);
                nextP="Pext";
                if (uSpage.equals("0")){
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }else if (uSpage == null | uSpage.isEmpty()){
                    uSpage = "1";
                    new CreateSearchResult1().execute();
                }else{
                    new CreateSearchResult1().execute();
                }
            }
        });


        Menu menu = navigationView.getMenu();

        // Menu counters are action views on the navigation menu items
        MenuItem shapeItem = menu.findItem(R.id.menu_memb);
        // The cast expects the action view set on each of these menu items to be a TextView. The
        // text then labels the item in the drawer.
        TextView shapeView = (TextView) MenuItemCompat.getActionView(shapeItem);
        shapeView.setText(" Manage My Forms");
        MenuItem shapeItem2 = menu.findItem(R.id.menu_task);
        TextView shapeView2 = (TextView) MenuItemCompat.getActionView(shapeItem2);
        shapeView2.setText(" My Tasks");


    }

    /**
     * Posts itself to the main-thread handler every 500 ms with no stop condition and no work in
     * the body. Every call replaces any running loop with a new one, and onDestroy stops it.
     */
    private void doTheAutoRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                doTheAutoRefresh();
            }
        }, 500);
    }

    public void onBackPressed()
    {
        // Looked up again rather than read from the field, because onCreate can call this method
        // before the drawer field has been assigned.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, Back only closes the drawer. With it closed, the default behaviour
        // finishes this screen.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else{super.onBackPressed();}
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu whose action_add and action_home items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * finishAffinity, used by both branches, exists from API 16 onward, which is why the method is
     * restricted to that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            try {
                // Clears the login through USERDATALogOut, opens the login screen, and then
                // finishAffinity closes this activity and those below it in the task, so Back
                // cannot return to signed-in screens.
                USERDATALogOut.logout(getApplicationContext(),"Logout Successfully");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_home) {
            try {
                // Returns to the dashboard as a fresh start. finishAffinity closes this screen and
                // the ones beneath it in the task.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Any other item gets the default handling from the superclass.
        return super.onOptionsItemSelected(item);
    }
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {
            Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(intent);
        }else if (id == R.id.nav_search) {
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_addphoto) {
            Intent intent = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_Horoscope) {
            Intent intent = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(intent);
        }else if (id == R.id.nav_Addressidproof) {
            Intent intent = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(intent);
        }else if (id == R.id.nav_shotlist) {
            // Already on the shortlist screen
        }else if (id == R.id.nav_changepassword) {
            Intent intent = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(intent);
        }else if (id == R.id.nav_messageBox) {
            Intent intent = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_adminsuggest) {
            Intent intent = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_ViewedContacts) {
            Intent intent = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_deleteMeProfile) {
            Intent intent = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_mysaveSerach) {
            Intent intent = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_photorequst) {
            Intent intent = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(intent);
        }else if (id == R.id.nav_mymembership) {
            try {
                // Only the exact values "Free" and "free" open the free membership screen; any
                // other value, including "", opens the paid one. If membertype is still null
                // because the profile has not loaded, the resulting exception is caught and no
                // screen opens.
                if(membertype.equals("Free")||membertype.equals("free")) {
                    Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled and selected.
        return true;
    }

    /**
     * Fetches the signed-in member's own profile with a GET request, copies each detail into the
     * activity's fields, and then starts the first page of the shortlist from the UI thread.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is also the one CreateSearchResult dismisses, because that
            // task opens none of its own.
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Encodes the ID as UTF-8 so it can go safely into the query string. The field is
                // overwritten here and again by the parsed value below.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.profiles-service.example/json/pages/profile.php?uniqID=" + uniqID;
                // Performs the network call on this background thread. Any failure here or during
                // parsing falls into the catch below and leaves the fields as they were.
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                // Getting JSON Array node
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray contacts = jsonObj.getJSONArray("Details");
                // looping through the profile details
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    if (c.has("userdataID")){
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        }else { userdataID = "";}
                    }else { userdataID = "";}
                    if (c.has("uniqID")){
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        }else { uniqID = "";}
                    }else { uniqID = "";}
                    if (c.has("emailID")){
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        }else { emailID = "";}
                    }else { emailID = "";}
                    if (c.has("name")){
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        }else { name = "";}
                    }else { name = "";}
                    if (c.has("age")){
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        }else { age = "";}
                    }else { age = "";}

                    if (c.has("sex")){
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        }else { sex = "";}
                    }else { sex = "";}
                    if (c.has("religion")){
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        }else { sub_Caste = "";}
                    }else { sub_Caste = "";}

                    if (c.has("mtongue")){
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        }else { mtongue = "Hindi";}
                    }else { mtongue = "Hindi";}
                    if (c.has("caste")){
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        }else { sub_Sect = "";}
                    }else { sub_Sect = "";}
                    if (c.has("lastlogin")){
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        }else { lastlogin = "";}
                    }else { lastlogin = "";}
                    if (c.has("membertype")){
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        }else {membertype = "";}
                    }else { membertype = "";}
                    if (c.has("dop")){
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        }else { dop = "";}
                    }else { dop = "";}
                    if (c.has("mstatus")){
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        }else { mstatus = "";}
                    }else { mstatus = "";}
                    if (c.has("photo")){
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        }else { photo = "";}
                    }else { photo = "";}

                    if (c.has("photo1")){
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        }else { photo1 = "";}
                    }else { photo1 = "";}
                    if (c.has("photo2")){
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        }else { photo2 = "";}
                    }else { photo2 = "";}
                    if (c.has("photo_approval")){
                        if (!c.isNull("photo_approval")) {
                            photo_approval = c.getString("photo_approval");
                        }else { photo_approval = "";}
                    }else { photo_approval = "";}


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
            // Continues only when parsing reached the profile entry and produced a non-empty
            // member type. Otherwise the request or parse failed, so only the dialog is closed and
            // the list is never requested.
            if (userdataID != null&& membertype != null && !membertype.isEmpty()) {
                // The list request starts before the header is filled. The progress dialog stays
                // up until that task finishes.
                new CreateSearchResult().execute();
                // The uploaded photo is downloaded only when photo_approval is exactly "0" and a
                // photo path exists; every other case shows a placeholder chosen by sex.
                if (photo_approval.equals("0")){
                    if (photo==null || photo.isEmpty()){
                        // Only the exact value "Male" picks the boy image; anything else,
                        // including "", falls to the girl image.
                        if (sex.equals("Male")){
                            // Default placeholder by gender
                            hederImg.setImageResource(R.mipmap.boyimage);
                        }else{
                            // Default placeholder by gender
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }else{
                        // The photo value is a path relative to the site root. Trimming removes
                        // stray spaces before the URL is built.
                        String urlImages = "https://www.profiles-service.example/" + photo.trim();
                        new DownloadImageTask().execute(urlImages);
                    }
                }else{
                    if (sex.equals("Male")){
                        // Default placeholder by gender
                        hederImg.setImageResource(R.mipmap.boyimage);
                    }else{
                        // Default placeholder by gender
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                }

                txtHeder_ID.setText(uniqID);
                // For example, age "27" and mstatus "Single" show as "27 Years/Single".
                textViewYear.setText(age + " Years/"+mstatus);
            } else {
                dismissProgressDialog();
            }
        }
    }

    ///---------------------------------------------------------viewResult
    private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                // Clears the previous page's rows so the lists hold only the page being fetched.
                // If the request then fails, the lists stay empty and the "No Profiles found"
                // sheet is shown.
                sR_uniqID.clear();
                sR_mstatus.clear();
                sR_age.clear();
                sR_city.clear();
                sR_photo.clear();

                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                // Read from preferences again because the uniqID field no longer holds the stored
                // login ID after Profile_View has run.
                String uniqids = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("uniqID",uniqids.toString().trim()));
                params.add(new BasicNameValuePair("ptype","shortlisted".trim()));
                params.add(new BasicNameValuePair("page",uSpage.toString().trim()));

                // Sends uniqID, ptype "shortlisted" and the page number as a POST form and
                // receives the parsed JSON object.
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.profiles-service.example/json/pages/shortlistedprorfilelist.php",
                        "POST", params);

                Log.d("Create Response", json.toString());
                if (json != null) {
                    // The "likeignoreprofilelist" member may hold a single object or an array.
                    // Tokenizing its text shows which one it is, so a single profile is read
                    // directly and an array is looped over.
                    String jsonStr = json.getString("likeignoreprofilelist");
                    Object json1 = new JSONTokener(jsonStr).nextValue();
                    if (json1 instanceof JSONObject){
                        JSONObject contact = new JSONObject(jsonStr);

                        String proid,age,city,mstatus,photo;
                        // Every profile entry can carry the total count. The last entry that has a
                        // non-null "num" sets numcouunt; if no entry has one, the previous total
                        // stays.
                        if (contact.has("num")){
                            if (!contact.isNull("num")) {
                                int numid = contact.getInt("num");
                                numcouunt =String.valueOf(numid);
                            }
                        }
                        if (contact.has("proid")){
                            if (!contact.isNull("proid")) {
                                proid = contact.getString("proid");
                            }else { proid = "";}
                        }else { proid = "";}
                        if (contact.has("mstatus")){
                            if (!contact.isNull("mstatus")) {
                                mstatus = contact.getString("mstatus");
                            }else { mstatus = "";}
                        }else { mstatus = "";}
                        if (contact.has("age")){
                            if (!contact.isNull("age")) {
                                age = contact.getString("age");
                            }else { age = "";}
                        }else { age = "";}
                        if (contact.has("city")){
                            if (!contact.isNull("city")) {
                                city = contact.getString("city");
                            }else { city = "";}
                        }else { city = "";}
                        if (contact.has("photo")){
                            if (!contact.isNull("photo")) {
                                photo = contact.getString("photo");
                            }else { photo = "";}
                        }else { photo = "";}

                        sR_uniqID.add(proid);
                        sR_mstatus.add(mstatus);
                        sR_age.add(age);
                        sR_city.add(city);
                        sR_photo.add(photo);
                    }else{

                        // Reached for any value that is not an object. A non-array value makes
                        // getJSONArray throw, which the catch turns into an empty list.
                        JSONArray route = json.getJSONArray("likeignoreprofilelist");
                        // looping through all shortlisted profiles
                        for (int i = 0; i < route.length(); i++) {
                            JSONObject contact = route.getJSONObject(i);

                            String proid,age,city,mstatus,photo;
                            if (contact.has("num")){
                                if (!contact.isNull("num")) {
                                    int numid = contact.getInt("num");
                                    numcouunt =String.valueOf(numid);
                                }
                            }
                            if (contact.has("proid")){
                                if (!contact.isNull("proid")) {
                                    proid = contact.getString("proid");
                                }else { proid = "";}
                            }else { proid = "";}
                            if (contact.has("mstatus")){
                                if (!contact.isNull("mstatus")) {
                                    mstatus = contact.getString("mstatus");
                                }else { mstatus = "";}
                            }else { mstatus = "";}
                            if (contact.has("age")){
                                if (!contact.isNull("age")) {
                                    age = contact.getString("age");
                                }else { age = "";}
                            }else { age = "";}
                            if (contact.has("city")){
                                if (!contact.isNull("city")) {
                                    city = contact.getString("city");
                                }else { city = "";}
                            }else { city = "";}
                            if (contact.has("photo")){
                                if (!contact.isNull("photo")) {
                                    photo = contact.getString("photo");
                                }else { photo = "";}
                            }else { photo = "";}

                            sR_uniqID.add(proid);
                            sR_mstatus.add(mstatus);
                            sR_age.add(age);
                            sR_city.add(city);
                            sR_photo.add(photo);
                        }
                    }

                } else {
                    Log.e("ContentValues", "server. busy");
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            return null;
        }

        /**
         * isDestroyed needs API 17, which is why the NewApi lint warning is suppressed. Returning
         * early keeps a finished activity's views and dialogs untouched.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                int sizes =sR_uniqID.size();
                // A non-empty page updates the range text, the total and the adapter. An empty
                // page leaves them as they were and shows the "No Profiles found" sheet instead.
                if (sR_uniqID!=null && !sR_uniqID.isEmpty()){
                    int numRows1 =sR_uniqID.size();
                    if (nextP!=null && !nextP.isEmpty()){
                        if (nextP.equals("Next")){

                            if (uSpage.equals("1")){
                                sizes1 = numRows1;
                                txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(numRows1));
                            }else{
                                // Forward step: sizes2 arrives holding the previous end, so it
                                // becomes the next row number. For example, with 10 rows shown and
                                // 10 new rows, the text reads "Showing  : 11  To 20".
                                sizes2++;
                                sizes1 = sizes1+numRows1;
                                txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(sizes1));
                            }

                        }else if (nextP.equals("Pext")){
                            // The page before ends just before the first row of the page left.
                            if (uSpage.equals("1")){
                                sizes2=1;
                                sizes1 = numRows1;
                                txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(numRows1));
                            }else{
                                // Backward step. For example, from rows 21 to 30 back to a page of
                                // 10 rows: sizes1 becomes 21-1=20 and sizes2 becomes 20-10+1=11,
                                // so the text reads "Showing  : 11  To 20".
                                sizes1= sizes2-1;
                                sizes2= sizes1-numRows1+1;
                                txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(sizes1));
                            }
                        }

                    }else{
                        if (uSpage.equals("1")){
                            sizes1 = numRows1;
                            txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(numRows1));
                        }else{
                            sizes1 = sizes1+numRows1;
                            txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(sizes1));
                        }
                    }

                    btnLoadMore1.setVisibility(View.VISIBLE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    // Jumps back to the top so the new page is seen from its first row and not
                    // from the old scroll position.
                    recycler_viewResult.getLayoutManager().scrollToPosition(0);
                    txttotalno.setText("Shortlisted Profiles  :  "+numcouunt);
                    // A new adapter is built for every page over the same five list objects, and
                    // it also receives the member's own sex.
                    mAdapterviewResult = new ShotlistProfileResultAdpter(ShortlistedProfilesActivity.this,sR_uniqID,
                            sR_mstatus,sR_age,sR_city,sR_photo,sex);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                }else{
                    final BottomSheetDialog dialog = new BottomSheetDialog(ShortlistedProfilesActivity.this);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    // The sheet can also be closed with Back or by tapping outside it, which does
                    // not run the button's listener.
                    dialog.setCancelable(true);
                    TextView textView = (TextView) dialog.findViewById(R.id.txt_messges);
                    textView.setText("No Profiles found!!");
                    CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Only closes the sheet, so the member stays on the current screen.
                            // The first-load task also leaves the screen at this point.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }


            }

        }
    }

    /**
     * Loads the first shortlist page once Profile_View succeeds. It opens no dialog of its own and
     * dismisses the one Profile_View showed; apart from that, its request and parsing match
     * CreateSearchResult1.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                sR_uniqID.clear();
                sR_mstatus.clear();
                sR_age.clear();
                sR_city.clear();
                sR_photo.clear();

                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                // Uses the stored login ID rather than the uniqID field, which Profile_View has
                // replaced with the server value.
                String uniqids = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("uniqID",uniqids.toString().trim()));
                params.add(new BasicNameValuePair("ptype","shortlisted".trim()));
                params.add(new BasicNameValuePair("page",uSpage.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.profiles-service.example/json/pages/shortlistedprorfilelist.php",
                        "POST", params);

                Log.d("Create Response", json.toString());
                if (json != null) {
                    // The value is read the same way as in CreateSearchResult1: a single object
                    // gives one row, and an array gives one row per element.
                    String jsonStr = json.getString("likeignoreprofilelist");
                    Object json1 = new JSONTokener(jsonStr).nextValue();
                    if (json1 instanceof JSONObject){
                        JSONObject contact = new JSONObject(jsonStr);

                        String proid,age,city,mstatus,photo;
                        if (contact.has("num")){
                            if (!contact.isNull("num")) {
                                int numid = contact.getInt("num");
                                numcouunt =String.valueOf(numid);
                            }
                        }
                        if (contact.has("proid")){
                            if (!contact.isNull("proid")) {
                                proid = contact.getString("proid");
                            }else { proid = "";}
                        }else { proid = "";}
                        if (contact.has("mstatus")){
                            if (!contact.isNull("mstatus")) {
                                mstatus = contact.getString("mstatus");
                            }else { mstatus = "";}
                        }else { mstatus = "";}
                        if (contact.has("age")){
                            if (!contact.isNull("age")) {
                                age = contact.getString("age");
                            }else { age = "";}
                        }else { age = "";}
                        if (contact.has("city")){
                            if (!contact.isNull("city")) {
                                city = contact.getString("city");
                            }else { city = "";}
                        }else { city = "";}
                        if (contact.has("photo")){
                            if (!contact.isNull("photo")) {
                                photo = contact.getString("photo");
                            }else { photo = "";}
                        }else { photo = "";}

                        sR_uniqID.add(proid);
                        sR_mstatus.add(mstatus);
                        sR_age.add(age);
                        sR_city.add(city);
                        sR_photo.add(photo);
                    }else{

                        JSONArray route = json.getJSONArray("likeignoreprofilelist");
                        // looping through all shortlisted profiles
                        for (int i = 0; i < route.length(); i++) {
                            JSONObject contact = route.getJSONObject(i);

                            String proid,age,city,mstatus,photo;
                            if (contact.has("num")){
                                if (!contact.isNull("num")) {
                                    int numid = contact.getInt("num");
                                    numcouunt =String.valueOf(numid);
                                }
                            }
                            if (contact.has("proid")){
                                if (!contact.isNull("proid")) {
                                    proid = contact.getString("proid");
                                }else { proid = "";}
                            }else { proid = "";}
                            if (contact.has("mstatus")){
                                if (!contact.isNull("mstatus")) {
                                    mstatus = contact.getString("mstatus");
                                }else { mstatus = "";}
                            }else { mstatus = "";}
                            if (contact.has("age")){
                                if (!contact.isNull("age")) {
                                    age = contact.getString("age");
                                }else { age = "";}
                            }else { age = "";}
                            if (contact.has("city")){
                                if (!contact.isNull("city")) {
                                    city = contact.getString("city");
                                }else { city = "";}
                            }else { city = "";}
                            if (contact.has("photo")){
                                if (!contact.isNull("photo")) {
                                    photo = contact.getString("photo");
                                }else { photo = "";}
                            }else { photo = "";}

                            sR_uniqID.add(proid);
                            sR_mstatus.add(mstatus);
                            sR_age.add(age);
                            sR_city.add(city);
                            sR_photo.add(photo);
                        }
                    }

                } else {
                    Log.e("ContentValues", "server. busy");
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                int sizes =sR_uniqID.size();
                if (sR_uniqID!=null && !sR_uniqID.isEmpty()){
                    btnLoadMore1.setVisibility(View.VISIBLE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                    recycler_viewResult.getLayoutManager().scrollToPosition(0);
                    int numRows1 =sR_uniqID.size();

                    // On the first load uSpage is "1" and sizes2 is 1, so a page of 8 rows shows
                    // "Showing  : 1  To 8" and sizes1 becomes 8.
                    if (uSpage.equals("1")){
                        sizes1 = numRows1;
                        txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(numRows1));
                    }else{
                        sizes1 = sizes1+numRows1;
                        txtpages.setText("Showing  : "+sizes2+"  To "+String.valueOf(sizes1));
                    }
                    // Shows "" after the label when no entry carried a "num" value.
                    txttotalno.setText("Shortlisted Profiles  :  "+numcouunt);
                    mAdapterviewResult = new ShotlistProfileResultAdpter(ShortlistedProfilesActivity.this,sR_uniqID,
                            sR_mstatus,sR_age,sR_city,sR_photo,sex);
                    recycler_viewResult.setAdapter(mAdapterviewResult);
                }else{
                    final BottomSheetDialog dialog = new BottomSheetDialog(ShortlistedProfilesActivity.this);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);
                    TextView textView = (TextView) dialog.findViewById(R.id.txt_messges);
                    textView.setText("No Profiles found!!");
                    CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        // On the first load, an empty shortlist leaves the screen once the member
                        // closes the sheet: onBackPressed finishes the activity because the drawer
                        // is closed.
                        public void onClick(View view) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
                    dialog.show();
                }
            }
        }
    }
    /**
     * Creates the dialog only once and reuses it. It cannot be cancelled, so it stays until a task
     * dismisses it.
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
     * Dismisses only a dialog that is showing, so a task whose dialog is already closed can call
     * this again without effect.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any callback still queued on the handler so nothing runs for this screen after it
        // is gone.
        handler.removeCallbacksAndMessages(null);
        // Closes the dialog before the activity is destroyed, so no dialog window is left attached
        // to a finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Downloads the member's approved photo from the one URL it is given and puts it into the
     * drawer header avatar on the UI thread.
     */
    private class DownloadImageTask extends AsyncTask<String,Void,Bitmap> {


        public DownloadImageTask() {}

        /**
         * Any failure returns null, and the header image is then cleared rather than kept. Note
         * that e.getMessage() can itself be null, so it is passed through String.valueOf.
         */
        protected Bitmap doInBackground(String...urls) {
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
        protected  void onPostExecute(Bitmap result){
            // Runs on the UI thread. A null result from a failed download clears the avatar.
            hederImg.setImageBitmap(result);
        }
    }
}
