/*
 * Shows the interests a member has received, in four swipeable tabs: Pending, Viewed, Accepted and
 * Declined. The screen also has a navigation drawer and an action-bar menu. onCreate builds the
 * toolbar, drawer, pager and tabs, then starts the Profile_View background task, which fetches the
 * logged-in member's profile using an ID kept in the "LoginDetails" preferences. The task writes
 * the profile values into the activity's fields on a worker thread, and onPostExecute fills the
 * drawer header from them on the UI thread. The drawer's membership entry reads membertype, so it
 * depends on that task having finished.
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
import com.alrarix.anuragamatrimony.FragmentClass.IntReceAcceptedFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntReceDeclinedFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntRecePendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntReceViewedFragment;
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
 * Serves as its own drawer listener, so every drawer tap lands in onNavigationItemSelected.
 */
public class InterestReceivedActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {

    JSONParser jsonParserc = new JSONParser();

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar mToolbar;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Profile_View.doInBackground writes these fields, and onPostExecute and
     * onNavigationItemSelected read them. They stay null until a response element has been parsed,
     * after which a missing or null JSON key leaves an empty string. uniqID first holds the
     * URL-encoded stored ID, then the value the server returns.
     */
    private String uniqID,userdataID,name,age,sex,photo,photo1,photo2,mstatus,membertype,emailID;
    private NavigationView navigationView;
    private View hView;
    private TextView txtHeder_ID,textViewYear,textViewYear1;
    private CircleImageView hederImg;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    /**
     * showProgressDialog creates this on first use and reuses it; onPostExecute and onDestroy both
     * dismiss it.
     */
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationinterestreceived);
        setTitle("Interest Received");
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu icon, and syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this,drawer,mToolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView)findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        // These header views start empty and are filled later by Profile_View.onPostExecute with
        // the photo, ID and age/status line.
        hView =  navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);
        navigationView.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter must be set before setupWithViewPager so the tab layout can build one tab
        // per page title.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Runs the profile fetch off the UI thread, so the header stays at its layout defaults
        // until onPostExecute runs.
        new Profile_View().execute();
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent profile = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(profile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each of these two menu items carries a TextView as its action view, and the text set
        // here appears beside the item in the drawer.
        TextView tv1 =(TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        tv1.setText(" Manage My Forms");
        TextView tv2 =(TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        tv2.setText(" My Tasks");

        // Extending ViewPagerOnTabSelectedListener and calling super in each callback keeps tab
        // taps moving the pager to the matching page.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                ContextCompat.getColor(getApplicationContext(),R.color.colorback);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                ContextCompat.getColor(getApplicationContext(),R.color.color_withe);

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
        // Callers may pass a tab index in the "set" extra. With no extra the default 0 shows
        // Pending, and set=2 opens Accepted. Both branches hand the value straight to
        // setCurrentItem.
        int  getPotion = getIntent().getIntExtra("set",0);
        if (getPotion==0){
            viewPager.setCurrentItem(0);
        }else {
            viewPager.setCurrentItem(getPotion);
        }

    }
    /**
     * The order of addFrag calls fixes the tab indices that the "set" extra refers to: 0 Pending,
     * 1 Viewed, 2 Accepted, 3 Declined.
     */
    protected void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new IntRecePendingFragment(), "Pending");
        adapter.addFrag(new IntReceViewedFragment(), "Viewed");
        adapter.addFrag(new IntReceAcceptedFragment(), "Accepted");
        adapter.addFrag(new IntReceDeclinedFragment(), "Declined");
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; it leaves the activity only when the drawer is already
        // closed.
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
     * finishAffinity needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Logout calls USERDATALogOut.logout with a message and opens the login screen.
        // finishAffinity then finishes this activity and those below it in the task, so Back
        // cannot return to these pages.
        if (id == R.id.action_add) {
            try {
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Home opens the dashboard and likewise finishes the activities below it, so the dashboard
        // becomes the only screen left in the task.
        if (id == R.id.action_home) {

            try {
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each drawer entry opens its own screen. Afterwards the drawer is closed, and returning true
     * marks the tapped item as handled so the view shows it as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {
            startActivity(new Intent(getApplicationContext(), EditPageProfile.class));
        } else if (id == R.id.nav_search) {
            startActivity(new Intent(getApplicationContext(), SearchActivity.class));
        }else if (id == R.id.nav_addphoto) {
            startActivity(new Intent(getApplicationContext(), PhotoUploadActivity.class));
        }else if (id == R.id.nav_Horoscope) {
            startActivity(new Intent(getApplicationContext(), EditHoroscopeDetails.class));
        }else if (id == R.id.nav_Addressidproof) {
            startActivity(new Intent(getApplicationContext(), EditManageDocument.class));
        }else if (id == R.id.nav_shotlist) {
            startActivity(new Intent(getApplicationContext(), ShortlistedProfilesActivity.class));
        }else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(getApplicationContext(), EditChangePassword.class));
        }else if (id == R.id.nav_messageBox) {
            startActivity(new Intent(getApplicationContext(), MessageBoxActivity.class));
        }else if (id == R.id.nav_adminsuggest) {
            startActivity(new Intent(getApplicationContext(), ProfileSuggestedActivity.class));
        } else if (id == R.id.nav_ViewedContacts) {
            startActivity(new Intent(getApplicationContext(), ViewContactActivity.class));
        } else if (id == R.id.nav_deleteMeProfile) {
            startActivity(new Intent(getApplicationContext(), DeleteMyProfileActivity.class));
        }else if (id == R.id.nav_mysaveSerach) {
            startActivity(new Intent(getApplicationContext(), SaveSearchActivity.class));
        }else if (id == R.id.nav_photorequst) {
            startActivity(new Intent(getApplicationContext(), ViewPhotorequest.class));
        }else if (id == R.id.nav_mymembership) {
            // The target screen depends on membertype from Profile_View. "Free" or "free" opens
            // the free-plan screen; any other value, including an empty string, opens the paid
            // one. If the task has not set membertype yet, it is null and equals throws. The catch
            // then prints the error and no screen opens.
            try {
                if (membertype.equals("Free")   || membertype.equals("free")) {
                    startActivity(new Intent(getApplicationContext(), MymembershipActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), MymembershipPaidActivity.class));
                }
            } catch (Exception e )
            {
                e.printStackTrace();
            }
        }

        // Closing the drawer runs for every item, including one that matched none of the branches
        // above.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);



        return true;

    }

    /**
     * The dialog is built once and reused. Because it is not cancelable, it stays up until
     * dismissProgressDialog runs.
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
     * The null and isShowing checks let this run when no dialog was ever made or it is already
     * gone, as happens when onDestroy follows onPostExecute.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Dismissing here, before super, keeps the dialog's window from leaking if the activity is
        // destroyed while the task is still running.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Loads the profile for the stored login ID and copies it into the activity's fields. As an
     * inner class it reads and writes those fields directly.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            // Any failure is caught below and printed, leaving the fields as they were: a missing
            // stored ID (encode then gets null), a network error or malformed JSON.
            try {
                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID", null);
                // Encoding as UTF-8 keeps characters such as spaces or '&' in the ID from breaking
                // the query string.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                final String url = "https://www.profiles-host.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject obj = new JSONObject(jsonStr);
                // Every element of "Details" overwrites the same fields, so with several entries
                // the last one wins. An empty array leaves the fields unchanged.
                JSONArray jsonarray = obj.getJSONArray("Details");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject child = jsonarray.getJSONObject(i);

                    // Every key below follows the same rule: an absent key or a JSON null gives
                    // "", otherwise its string value. After one element is parsed, each field
                    // therefore holds text or "", never null.
                    if (child.has("userdataID")) {
                        if (!child.isNull("userdataID")) {
                            userdataID = child.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // This replaces the encoded request ID with the server's value, which the
                    // header later displays.
                    if (child.has("uniqID")) {
                        if (!child.isNull("uniqID")) {
                            uniqID = child.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (child.has("emailID")) {
                        if (!child.isNull("emailID")) {
                            emailID = child.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }

                    if (child.has("name")) {
                        if (!child.isNull("name")) {
                            name = child.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (child.has("age")) {
                        if (!child.isNull("age")) {
                            age = child.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }
                    if (child.has("sex")) {
                        if (!child.isNull("sex")) {
                            sex = child.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    if (child.has("photo")) {
                        if (!child.isNull("photo")) {
                            photo = child.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    if (child.has("photo1")) {
                        if (!child.isNull("photo1")) {
                            photo1 = child.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }
                    if (child.has("photo2")) {
                        if (!child.isNull("photo2")) {
                            photo2 = child.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (child.has("membertype")) {
                        if (!child.isNull("membertype")) {
                            membertype = child.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }
                    if (child.has("mstatus")) {
                        if (!child.isNull("mstatus")) {
                            mstatus = child.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        /**
         * isDestroyed needs API 17, hence the lint suppression.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Once the activity is destroyed, its views must not be touched, and onDestroy has
            // already dismissed the dialog, so the method just returns.
            if (isDestroyed()) {
                return;

            } else {
                dismissProgressDialog();
            }
            // The header is filled only when at least one element was parsed, which makes
            // userdataID non-null, and membertype is non-empty. After a failed or empty response
            // the header keeps its layout defaults.
            if (userdataID!= null && membertype!= null  && !membertype.isEmpty()) {
                // With no photo path, a built-in image is used instead: sex "Male" gets the boy
                // image, and any other value, including "", gets the girl image.
                if (photo == null || photo.isEmpty()) {
                    if (sex.equals("Male")) {
                        hederImg.setImageResource(R.mipmap.boyimage);
                    } else {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                } else {
                    // Otherwise the photo value is treated as a path relative to the site root.
                    // Picasso fetches it and loads it into the round header image.
                    Picasso.with(InterestReceivedActivity.this).load("https://www.profiles-host.example/" + photo).into(hederImg);
                }
                txtHeder_ID.setText(uniqID);
                // For example, age "27" and mstatus "Never Married" display as "27 Years/Never
                // Married".
                textViewYear.setText(age + " Years/" + mstatus);

            }
        }
    }
}
