/*
 * Shows the user's received messages in four tabs (Pending, Viewed, Replied, Declined) inside a
 * screen with a navigation drawer, and fills the drawer header with the user's own profile.
 * onCreate sets up the toolbar, the drawer toggle, the header views and the tab pager, then starts
 * Profile_View. That task reads the stored login ID, fetches the profile JSON on a background
 * thread and copies its fields into activity fields. Its onPostExecute runs on the main thread and
 * shows the photo or a default image, the ID, the age and mstatus. The membertype field it sets is
 * read later by the drawer's membership item, and a progress dialog covers the load.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewPagerAdapter;
import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesDeclinedPendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesRecviedPendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesRepliedPendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesViewsPendingFragment;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected below.
 */
public class MessagesReceivedActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressDialog pDialog;
    private CircleImageView hederImg;
    private View hView;

    /**
     * These profile fields are written on the background thread in Profile_View.doInBackground and
     * read in onPostExecute and the drawer handler. They stay null until the task parses at least
     * one element, and become "" when the JSON lacks the key or holds null.
     */
    private String uniqID;
    private String emailID;
    private String name;
    private String sex;
    private String age;
    private String membertype;
    private String mstatus;
    private String photo;
    private String photo1;
    private String photo2;

    /**
     * Only checked for non-null in onPostExecute, which makes it a marker that the parse loop ran
     * at least once.
     */
    private String userdataID;
    /**
     * Assigned inside doInBackground, not in onCreate, so both stay null until the task starts.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParserc = new JSONParser();
    private NavigationView navigationView;
    private Toolbar mToolbar;
    private TextView textViewYear;
    private TextView textViewYear1;

    private TextView txtHeder_ID;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationmesreceived);
        setTitle("Messages Received");
        mToolbar =(Toolbar)findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the toolbar's drawer icon to the drawer. syncState after addDrawerListener makes
        // the icon match the drawer's current closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        // Header index 0 holds the views that Profile_View fills later. They are looked up here,
        // before the task can post its result.
        hView = navigationView.getHeaderView(0);


        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);



        navigationView.setVisibility(View.VISIBLE);

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles.
        setupViewPager(viewPager);
        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // Starts the profile load asynchronously, so the profile fields are not yet filled when
        // onCreate returns.
        new Profile_View().execute();

        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getApplicationContext(),
                            EditPageProfile.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });



        MenuItem membershipactivity = navigationView.getMenu().findItem(R.id.menu_memb);
        // The cast needs these menu items to have a TextView as their action view. If the view is
        // a different type the cast throws; if there is no action view, setText fails on null.
        TextView mem = (TextView) MenuItemCompat.getActionView(membershipactivity);
        mem.setText(" Manage My Forms");

        MenuItem tastactivity = navigationView.getMenu().findItem(R.id.menu_task);
        TextView tast = (TextView) MenuItemCompat.getActionView(tastactivity);
        tast.setText(" My Tasks");

        // The super calls are what move the pager to the tapped tab. The colour values computed in
        // the overrides do not affect the tabs.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager)
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                super.onTabSelected(tab);
                int tabIconColor = ContextCompat.getColor(getApplicationContext(), R.color.colorback);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                super.onTabUnselected(tab);
                int tabIconColor = ContextCompat.getColor(getApplicationContext(), R.color.color_withe);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                super.onTabReselected(tab);
            }
        });

        Intent intent = getIntent();
        // The "set" extra picks the opening tab, and a missing extra gives 0 (Pending). For
        // example, set=2 opens Replied, following the order used in setupViewPager.
        int po = intent.getIntExtra("set", 0);

        if (po == 0)
        {
            viewPager.setCurrentItem(0);
        }
        else
        {
            viewPager.setCurrentItem(po);
        }


    }
    private void setupViewPager(ViewPager viewPager)
    {
        // The order of addFrag calls fixes the tab indices 0 to 3 that the "set" extra refers to.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new MessgesRecviedPendingFragment(), "Pending");
        adapter.addFrag(new MessgesViewsPendingFragment(), "Viewed");
        adapter.addFrag(new MessgesRepliedPendingFragment(), "Replied");
        adapter.addFrag(new MessgesDeclinedPendingFragment(), "Declined");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onBackPressed()
    {

        // Back first closes an open drawer. Only when the drawer is already closed does it fall
        // through to the default back behaviour.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Both handled actions use finishAffinity, which finishes this activity and those below it in
     * the task. As a result, Back from the new screen does not return to this stack.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_add:
            {
                try
                {
                    // Clears the login state, then opens the login screen. Any exception is
                    // printed, but the menu item still counts as handled.
                    USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                    Intent intentP = new Intent(
                            getApplicationContext(),
                            LoginActivity.class);
                    startActivity(intentP);
                    finishAffinity();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
            case R.id.action_home:
            {
                try
                {
                    Intent intentP = new Intent(
                            getApplicationContext(),
                            DashboardActivity.class);
                    startActivity(intentP);
                    finishAffinity();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {
            startActivity(new Intent(getApplicationContext(),EditPageProfile.class));

        } else if (id == R.id.nav_search) {
            startActivity(new Intent(getApplicationContext(),SearchActivity.class));

        } else if (id == R.id.nav_addphoto) {
            startActivity(new Intent(getApplicationContext(),PhotoUploadActivity.class));

        } else if (id == R.id.nav_Horoscope)
        {
            startActivity(new Intent(getApplicationContext(),EditHoroscopeDetails.class));


        } else if (id == R.id.nav_Addressidproof) {
            startActivity(new Intent(getApplicationContext(),EditManageDocument.class));

        } else if (id == R.id.nav_shotlist) {
            startActivity(new Intent(getApplicationContext(),ShortlistedProfilesActivity.class));

        } else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(getApplicationContext(),EditChangePassword.class));

        } else if (id == R.id.nav_messageBox) {
            startActivity(new Intent(getApplicationContext(),MessageBoxActivity.class));

        } else if (id == R.id.nav_adminsuggest) {
            startActivity(new Intent(getApplicationContext(),ProfileSuggestedActivity.class));
        }
        else if (id == R.id.nav_ViewedContacts) {
            startActivity(new Intent(getApplicationContext(),ViewContactActivity.class));

        }else if (id == R.id.nav_deleteMeProfile) {
            startActivity(new Intent(getApplicationContext(),DeleteMyProfileActivity.class));
        }else if (id == R.id.nav_mysaveSerach) {
            startActivity(new Intent(getApplicationContext(),SaveSearchActivity.class));
        }else if (id == R.id.nav_photorequst) {
            startActivity(new Intent(getApplicationContext(),ViewPhotorequest.class));
        }else if (id == R.id.nav_mymembership) {
            try
            {
                // membertype is set by Profile_View. An exact "Free" or "free" opens the free
                // screen; any other value, including "", opens the paid screen. While it is still
                // null, equals throws and the catch below prints it, so no screen opens.
                if(membertype.equals("Free")|| membertype.equals("free"))
                {
                    startActivity(new Intent(getApplicationContext(),MymembershipActivity.class));

                }
                else
                {
                    startActivity(new Intent(getApplicationContext(),MymembershipPaidActivity.class));

                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

        // The drawer closes after every tap, including IDs not matched above. Returning true marks
        // the item as handled.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Takes no parameters and returns no result. It passes data to the UI only through the outer
     * activity's fields.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the dialog can be shown here before the
            // network call starts.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                HttpHandler sh = new HttpHandler();
                // uniq_ID is read from the "LoginDetails" preferences and URL-encoded because it
                // goes into a query string. Suppose the key is missing, the response is null, or
                // the JSON does not parse. Then the catch leaves the fields as they were, and
                // onPostExecute only dismisses the dialog.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID",null);
                uniqID = URLEncoder.encode(uniqID,"utf-8");

                String jsonStr = sh.makeServiceCall("https://www.profile-service.example/json/pages/profile.php?uniqID="+uniqID);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Each element of the "Details" array overwrites the same fields, so with several
                // elements the last one wins. An empty array leaves every field null.
                JSONArray profile = jsonObj.getJSONArray("Details");

                for (int i = 0; i < profile.length(); i++)
                {
                    JSONObject c = profile.getJSONObject(i);

                    // Each key follows the same three-way rule: missing or JSON null gives "",
                    // otherwise its string value. For example, {"photo":null} gives photo "" and
                    // falls through to the default image later.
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
                            // uniqID is replaced by the server's value, and that value is what the
                            // header shows.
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
                    if (c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    if (c.has("mstatus"))
                    {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    }
                    else
                    {
                        mstatus = "";
                    }

                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi") @Override
        protected void onPostExecute (Void result){
            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the lint suppression. Returning early skips all view
            // work if the activity was destroyed during the load; onDestroy has already dismissed
            // the dialog.
            if(isDestroyed())
            {
                return;
            }

            dismissProgressDialog();

            // The header is filled only if parsing reached the loop and membertype is non-empty.
            // Otherwise the header keeps its layout defaults.
            if (userdataID != null && membertype != null && !membertype.isEmpty())
            {
                if(photo != null && !photo.isEmpty())
                {
                    // photo is a relative path appended to the service's base address, and Picasso
                    // loads it into the header image asynchronously.
                    Picasso.with(MessagesReceivedActivity.this).load("https://www.profile-service.example/"+photo).into(hederImg);
                }
                else
                {
                    // Any value other than exactly "Male", including "", gets the girl image.
                    if(sex.equals("Male"))
                    {
                        hederImg.setImageResource(R.mipmap.boyimage);
                    }
                    else
                    {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                }
                txtHeder_ID.setText(uniqID);
                // For example, age "27" and mstatus "Single" give "27 Years/Single".
                String sdf =age+" Years"+"/"+mstatus;
                textViewYear.setText(sdf);
            }
        }
    }
    /**
     * Creates the dialog once and reuses it. Because it is not cancelable, Back cannot dismiss it
     * while loading.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(MessagesReceivedActivity.this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The isShowing check makes repeat calls harmless, such as onPostExecute followed by
        // onDestroy.
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
