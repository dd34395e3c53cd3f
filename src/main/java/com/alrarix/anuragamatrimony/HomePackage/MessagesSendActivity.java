/*
 * Shows the sent-messages screen: a toolbar-and-drawer activity whose four swipeable tabs list
 * sent messages by state, while a background task fetches the logged-in member's profile to fill
 * the drawer header. onCreate wires the toolbar, drawer toggle, header views and tab pager, then
 * starts Profile_View. Its background step fills the shared string fields, and its onPostExecute,
 * back on the main thread, reads them to set the header photo, ID and age/status line. The
 * membertype value from that task later decides which membership screen the drawer opens. Drawer
 * items, toolbar actions and the header link each start another activity.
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
import com.alrarix.anuragamatrimony.FragmentClass.MessgesDeclinedViewsFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesReplieViewsFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesSendPendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.MessgesSendViewsFragment;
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

public class MessagesSendActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar mToolbar;
    private NavigationView navigationView;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    /**
     * Profile fields written on Profile_View's background thread and read on the main thread in
     * onPostExecute and onNavigationItemSelected. Each stays null until a response is parsed; a
     * key that is missing or JSON null becomes an empty string instead.
     */
    private String name,sex,emailID,uniqID,photo,photo1,photo2,age,membertype,userdataID,mstatus;

    View hView;
    private  TextView txtHeder_ID,textViewYear,textViewYear1;
    private CircleImageView hederImg;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private ProgressDialog pDialog;

    JSONParser jsonParserc = new JSONParser();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationmessend);

        this.setTitle("Messages Sent");

        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the drawer to the toolbar's navigation icon, and syncState sets that
        // icon to match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        navigationView = (NavigationView)findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);

        //// Inflate Drawer  header
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView)hView.findViewById(R.id.hederImg);

        navigationView.setVisibility(View.VISIBLE);


        viewPager = (ViewPager)findViewById(R.id.viewPager);

        // The pager gets its adapter first, so when the tab layout is linked below it finds the
        // adapter's four page titles and builds one tab for each.
        setupViewPager(viewPager);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);

        tabLayout.setupWithViewPager(viewPager);
        // Started only after the header views are bound, because its onPostExecute writes into
        // them.
        new Profile_View().execute();

        // The second text line in the drawer header acts as a link to the profile editing screen.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent i = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // These two drawer items carry TextView action views; the labels set here appear beside
        // the item titles.
        Menu menu = navigationView.getMenu();

        MenuItem  navMembership = menu.findItem(R.id.menu_memb);
        TextView viewVA =  (TextView)MenuItemCompat.getActionView(navMembership) ;
        viewVA.setText(" Manage My Forms");

        MenuItem  tasks = menu.findItem(R.id.menu_task);
        TextView textviewtab =  (TextView)MenuItemCompat.getActionView(tasks) ;
        textviewtab.setText(" My Tasks");

        // Extending ViewPagerOnTabSelectedListener and calling super keeps tab taps moving the
        // pager to the matching page.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                ContextCompat.getColor(getApplicationContext(), R.color.colorback);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                ContextCompat.getColor(getApplicationContext(), R.color.color_withe);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });

        // The "set" extra picks the tab to open on, as an index into the pages added in
        // setupViewPager. For example, set=2 opens Replied, and no extra gives the default 0,
        // which opens Pending.
        int set = getIntent().getIntExtra("set", 0);

        if (set ==0){
            viewPager.setCurrentItem(0);
        }
        else{
            viewPager.setCurrentItem(set);
        }

    }

    /**
     * The order of addFrag calls fixes the tab positions: 0 Pending, 1 Viewed, 2 Replied, 3
     * Declined. The "set" intent extra depends on this order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new MessgesSendPendingFragment(), "Pending");
        adapter.addFrag(new MessgesSendViewsFragment(), "Viewed");
        adapter.addFrag(new MessgesReplieViewsFragment(), "Replied");
        adapter.addFrag(new MessgesDeclinedViewsFragment(), "Declined");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it leave
        // the activity.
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
     * finishAffinity, used below, needs API 16 (Jelly Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Logout opens the login screen, then finishAffinity closes this activity and the ones
        // below it in the same affinity, so Back cannot return to signed-in screens.
        if (id == R.id.action_add) {
            try{
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finishAffinity();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }

        // Home also clears the activity stack, so the dashboard becomes the root and Back from it
        // does not come back here.
        if (id == R.id.action_home) {
            try{
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(i);
                finishAffinity();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer item opens its own screen on top of this one without finishing it. The drawer is
     * then closed, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_viewProfile){
            Intent i = new Intent(getApplicationContext(),EditPageProfile.class);
            startActivity(i);
        }else if (id == R.id.nav_search){
            Intent i = new Intent(getApplicationContext(),SearchActivity.class);
            startActivity(i);
        }else  if (id == R.id.nav_addphoto){
            Intent i = new Intent(getApplicationContext(),PhotoUploadActivity.class);
            startActivity(i);
        }else if (id == R.id.nav_Horoscope){
            Intent i = new Intent(getApplicationContext(),EditHoroscopeDetails.class);
            startActivity(i);
        }
        else if (id == R.id.nav_Addressidproof){
            Intent i = new Intent(getApplicationContext(),EditManageDocument.class);
            startActivity(i);
        }
        else if (id == R.id.nav_shotlist){
            Intent i = new Intent(getApplicationContext(),ShortlistedProfilesActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_changepassword){
            Intent i = new Intent(getApplicationContext(),EditChangePassword.class);
            startActivity(i);
        }
        else if (id == R.id.nav_messageBox){
            Intent i = new Intent(getApplicationContext(),MessageBoxActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_adminsuggest){
            Intent i = new Intent(getApplicationContext(),ProfileSuggestedActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_ViewedContacts){
            Intent i = new Intent(getApplicationContext(),ViewContactActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_deleteMeProfile){
            Intent i = new Intent(getApplicationContext(),DeleteMyProfileActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_mysaveSerach){
            Intent i = new Intent(getApplicationContext(),SaveSearchActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_photorequst){
            Intent i = new Intent(getApplicationContext(),ViewPhotorequest.class);
            startActivity(i);
        }else if (id == R.id.nav_mymembership){
            try{
                // Free members, with "Free" or "free", go to the free membership screen, and every
                // other value goes to the paid one. membertype is only set once Profile_View has
                // run; until then the call throws, the catch absorbs it, and no screen opens.
                if(membertype.equals("Free") ||  membertype.equals("free")){
                    Intent i = new Intent(getApplicationContext(),MymembershipActivity.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(getApplicationContext(),MymembershipPaidActivity.class);
                    startActivity(i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Closes the drawer after any item, including ids that match no branch above.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * The dialog is created once and reused on later calls. It is not cancelable, so it stays up
     * until dismissProgressDialog runs.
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
     * Checking isShowing lets this run from both onPostExecute and onDestroy without dismissing
     * twice.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, since onPostExecute returns early without
        // dismissing when the activity is already destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Fetches the current member's profile off the main thread. onPreExecute shows the progress
     * dialog, doInBackground fills the activity's profile fields, and onPostExecute copies them
     * into the drawer header.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Any failure lands in the catch below and leaves the fields as they were: no stored
            // ID, no response, malformed JSON or no "Details" array. onPostExecute's null checks
            // then skip the header update.
            try{
                HttpHandler sh = new HttpHandler();
                // The login ID saved under "uniq_ID" in the "LoginDetails" preferences identifies
                // whose profile to request. It is URL-encoded so that special characters survive
                // as a query value.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                uniqID = pref.getString("uniq_ID", null);
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.profilehub.example/json/pages/profile.php?uniqID="+uniqID;

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());
                JSONObject jObj = new JSONObject( jsonStr);
                JSONArray jarray = jObj.getJSONArray("Details");

                // Every entry in "Details" overwrites the same fields, so if the array holds
                // several entries, the last one wins.
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject c = jarray.getJSONObject(i);

                    // Each field follows the same pattern: take the value when the key exists and
                    // is not JSON null, otherwise use "". This way a present-but-empty profile can
                    // be told apart from a failed fetch, which leaves the field null.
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
                            // This replaces the encoded login ID with the ID the server returns,
                            // and that value is what the header shows.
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


                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API 17, which is why the method suppresses NewApi. Returning early
            // avoids touching views of an activity that is gone.
            if (isDestroyed()) {
                // The activity has been destroyed, don't update the UI
                return;
            } else {
                dismissProgressDialog();
                // The header is filled only when the fetch produced a userdataID and a non-empty
                // membertype; otherwise it keeps its layout defaults.
                if (userdataID != null && membertype != null && !membertype.isEmpty()) {

                    if (photo != null && !photo.isEmpty()) {
                        // The photo value is a relative path appended to the site's base address,
                        // and Picasso loads it asynchronously into the circular header image.
                        Picasso.with(MessagesSendActivity.this).load("https://www.profilehub.example/" + photo).into(hederImg);
                    } else {
                        // Only an exact "Male" gets the boy placeholder; any other value,
                        // including "" or "male", gets the girl placeholder.
                        if (sex.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }

                    txtHeder_ID.setText(uniqID);
                    // For example, age "27" and mstatus "Single" produce "27 Years/Single".
                    textViewYear.setText(age + " Years/"+mstatus);

                }
            }

        }
    }

}
