/*
 * Shows the signed-in member's photo requests as four tabs, each with a count, inside a navigation
 * drawer whose header shows the member's ID, age, marital status and photo. onCreate reads the
 * stored uniq_ID and, if present, starts Profile_View, which shows a blocking progress dialog and
 * loads the profile into the activity's fields. Profile_View then starts Viewmessagedecline for
 * the counts and, when photo_approval is "0" and a photo path exists, DownloadImageTask for the
 * header image. Viewmessagedecline dismisses the dialog, so the dialog stays up across both
 * requests. Drawer and toolbar items open other screens or log out.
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
import android.support.design.widget.TabLayout;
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
import com.alrarix.anuragamatrimony.FragmentClass.PhotoRequstAcceptedFragment;
import com.alrarix.anuragamatrimony.FragmentClass.PhotoRequstDeclineFragment;
import com.alrarix.anuragamatrimony.FragmentClass.PhotoRequstFragment;
import com.alrarix.anuragamatrimony.FragmentClass.PhotoRequstSendFragment;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;

import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the drawer's item listener itself, so onNavigationItemSelected receives the drawer
 * taps registered in onCreate.
 */
public class ViewPhotorequest extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;
    /**
     * Photo-request counts written by Viewmessagedecline on its background thread and read in its
     * onPostExecute. A key missing from the response leaves the previous value, and a null or
     * empty value is shown as 0.
     */
    String photorecres, photorecsend, photorecaccept, photorecdecline;
    private ActionBarDrawerToggle toggle;
    private String profileIdSerach;
    /**
     * Created lazily by showProgressDialog and reused, so repeated shows reuse one dialog instead
     * of building new ones.
     */
    private ProgressDialog pDialog;
    JSONParser jsonParserc = new JSONParser();
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private TextView textViewYear,textViewYear1,txtHeder_ID,txtreceivedPending,txtSend,txtAccepted,txtDeclined;
    private AppBarLayout mAppBarLayout;
    private Snackbar snackbar;
    private NavigationView navigationView;
    private View hView;
    private CircleImageView hederImg;
    private Toolbar mToolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Created on the UI thread during construction, so it posts to the main looper; onDestroy
     * clears all of its pending callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Profile values filled by Profile_View's loop. Each one it reads becomes an empty string when
     * its key is missing or null, except mtongue, which falls back to Hindi. membertype is also
     * read by the membership drawer item.
     */
    private String name,membertype,useruniqID,emailID,uniqID,age,sex,dob,sub_Caste,mtongue,sub_Sect,
            lastlogin,userdataviewID,dop,mstatus,photo,userdataID,photo1,photo2,photo_approval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_viewphotorequst);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        // Without a stored ID no request is made and onBackPressed finishes the activity, since
        // the drawer cannot be open yet; the rest of onCreate still runs during this call.
        uniqID = pref.getString("uniq_ID", null);
        if(uniqID==null || uniqID.isEmpty()){
            onBackPressed();
        }else {
            // Profile_View starts Viewmessagedecline itself once the profile loads, so this is the
            // only task started here.
            new Profile_View().execute();
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Binding the toggle to the toolbar gives the drawer icon; syncState after
        // addDrawerListener makes the icon match the drawer's current state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView= (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);

        // Header view 0 holds the ID, age/status and photo views that Profile_View fills in later.
        hView =  navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView)hView.findViewById(R.id.hederImg);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter is set before setupWithViewPager so the tab strip can be built from its
        // pages; the order of addFrag calls becomes the tab order.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        txtreceivedPending = (TextView)findViewById(R.id.txtreceivedPending);
        txtSend = (TextView)findViewById(R.id.txtSend);
        txtAccepted = (TextView)findViewById(R.id.txtAccepted);
        txtDeclined = (TextView)findViewById(R.id.txtDeclined);

        // These two drawer items carry TextView action views whose labels are set in code here.
        TextView tv1 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        tv1.setText(" Manage My Forms");
        TextView tv = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        tv.setText(" My Tasks");

        // Tapping this header text opens the profile editor; a failed start is caught and logged,
        // so the drawer keeps working.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                    ViewPhotorequest.this.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Each run does nothing but schedule the next one every 500 ms. A new call replaces the
     * running loop, and onDestroy removes it.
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

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new PhotoRequstFragment(), "Received");
        adapter.addFrag(new PhotoRequstSendFragment(), "Send");
        adapter.addFrag(new PhotoRequstAcceptedFragment(), "Accepted");
        adapter.addFrag(new PhotoRequstDeclineFragment(), "Decline");
        viewPager.setAdapter(adapter);
    }
    /**
     * Fetches the four photo-request counts and writes them into the count views. Profile_View
     * starts it only after the profile loads, and its onPostExecute closes the progress dialog.
     */
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                HttpHandler sh = new HttpHandler();
                // Reads uniq_ID from preferences, not from the field. Profile_View has URL-encoded
                // that field and then replaced it with the server's uniqID. The stored value is
                // appended to the query unencoded.
                ViewPhotorequest.this.pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                ViewPhotorequest.this.editor = pref.edit();
                String jsonStr = sh.makeServiceCall("https://www.portal.example/json/pages/photorequestcount.php?uniqID="+ pref.getString("uniq_ID", null));
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);
                // Every element of photolist is scanned and later elements overwrite earlier ones.
                // With two elements, each count comes from the last element where that key is
                // present and non-null.
                JSONArray contacts = jsonObj.getJSONArray("photolist");
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    if(c.has("photorecres")&& !c.isNull("photorecres")) {
                        photorecres = c.getString("photorecres");
                    }
                    if(c.has("photorecsend")&& !c.isNull("photorecsend")) {
                        photorecsend = c.getString("photorecsend");
                    }
                    if(c.has("photorecaccept")&& !c.isNull("photorecaccept")) {
                        photorecaccept = c.getString("photorecaccept");
                    }
                    if(c.has("photorecdecline")&& !c.isNull("photorecdecline")) {
                        photorecdecline = c.getString("photorecdecline");
                    }
                }
            }catch (Exception e){
                // A network or parse failure is only logged; onPostExecute still runs and shows 0
                // for every count that was never set.
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the lint suppression. If the activity is gone, no
            // view is touched and onDestroy has already dismissed the dialog.
            if (isDestroyed()) {
                return;
            }
            // Ends the dialog that Profile_View's onPreExecute showed.
            dismissProgressDialog();
            // Example: a response with photorecres "3" and no photorecsend key sets Received to 3
            // and Send to 0.
            if (photorecres!= null && !photorecres.isEmpty()) {
                txtreceivedPending.setText(photorecres);
            } else {
                txtreceivedPending.setText("0");
            }
            if (photorecsend!= null && !photorecsend.isEmpty()) {
                txtSend.setText(photorecsend);
            } else {
                txtSend.setText("0");
            }
            if (photorecaccept!= null && !photorecaccept.isEmpty()) {
                txtAccepted.setText(photorecaccept);
            } else {
                txtAccepted.setText("0");
            }
            if (photorecdecline!= null && !photorecdecline.isEmpty()) {
                txtDeclined.setText(photorecdecline);
            } else {
                txtDeclined.setText("0");
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The drawer is looked up again because this runs from onCreate before the drawer field is
        // assigned when no uniq_ID is stored.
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
     * finishAffinity below needs API 16, which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            try {
                // Clears the login state through USERDATALogOut, then opens login. finishAffinity
                // finishes this activity and those below it with the same affinity, so Back cannot
                // return to a logged-in screen.
                USERDATALogOut.logout(getApplicationContext(),"Logout Successfully");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finishAffinity();

            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }else if (id == R.id.action_home) {
            try {
                // Home also calls finishAffinity, so the earlier screens are finished and not left
                // beneath the dashboard.
                Intent intent = new Intent(getApplicationContext(),DashboardActivity.class);
                startActivity(intent);
                finishAffinity();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // These branches start a new screen on top of this one without finishing it, so Back
        // returns here.
        if (id == R.id.nav_viewProfile) {
            startActivity(new Intent(getApplicationContext(), EditPageProfile.class));

        } else if (id == R.id.nav_search) {
            startActivity(new Intent(getApplicationContext(),SearchActivity.class));

        }else if (id == R.id.nav_addphoto) {
            startActivity(new Intent(getApplicationContext(),PhotoUploadActivity.class));

        }
        else if (id == R.id.nav_Horoscope) {
            startActivity(new Intent(getApplicationContext(),EditHoroscopeDetails.class));

        }
        else if (id == R.id.nav_Addressidproof) {
            startActivity(new Intent(getApplicationContext(),EditManageDocument.class));

        }
        else if (id == R.id.nav_shotlist) {
            startActivity(new Intent(getApplicationContext(),ShortlistedProfilesActivity.class));

        } else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(getApplicationContext(),EditChangePassword.class));

        }else if (id == R.id.nav_messageBox) {
            startActivity(new Intent(getApplicationContext(),MessageBoxActivity.class));
        }
        else if (id == R.id.nav_adminsuggest) {
            startActivity(new Intent(getApplicationContext(),ProfileSuggestedActivity.class));
        }
        else if (id == R.id.nav_ViewedContacts) {
            startActivity(new Intent(getApplicationContext(),ViewContactActivity.class));
        }
        else if (id == R.id.nav_deleteMeProfile) {
            startActivity(new Intent(getApplicationContext(),DeleteMyProfileActivity.class));
        }
        else if (id == R.id.nav_mysaveSerach) {
            startActivity(new Intent(getApplicationContext(), SaveSearchActivity.class));

        }else if (id == R.id.nav_photorequst) {
            // Already on the photo request screen.
        }else if (id == R.id.nav_mymembership) {
            try {
                // membertype stays null until Profile_View's background work sets it. Before that,
                // equals throws, the catch logs it and no screen opens. Any value other than Free
                // or free, including the empty string, opens the paid screen.
                if (membertype.equals("Free") || membertype.equals("free")) {
                    startActivity(new Intent(getApplicationContext(), MymembershipActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), MymembershipPaidActivity.class));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Closes the drawer after the chosen item, including the current-screen item and
        // unrecognized IDs; returning true shows the item as selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Loads the member's profile by uniqID into the activity's fields, then fills the drawer
     * header and starts the follow-up tasks.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and stays up until Viewmessagedecline or this task's
            // else branch dismisses it.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                HttpHandler sh = new HttpHandler();
                // The field is encoded in place before it goes into the query string. Inside the
                // loop it is overwritten with the server's uniqID whenever Details has an element.
                ViewPhotorequest.this.uniqID = URLEncoder.encode(ViewPhotorequest.this.uniqID, "utf-8");

                String jsonStr = sh.makeServiceCall("https://www.portal.example/json/pages/profile.php?uniqID="+ ViewPhotorequest.this.uniqID);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray contacts = jsonObj.getJSONArray("Details");
                // Every field this loop reads is reassigned for each element, so only the last
                // element of Details survives. An empty Details array leaves them all null, which
                // sends onPostExecute to its dismiss branch.
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);

                    if(c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    }else {
                        userdataID = "";
                    }

                    if(c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    }else {
                        uniqID = "";
                    }
                    if(c.has("emailID")) {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    }else {
                        emailID = "";
                    }
                    if(c.has("name")) {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        } else {
                            name = "";
                        }
                    }else {
                        name = "";
                    }

                    if(c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    }else {
                        age = "";
                    }
                    if(c.has("sex")) {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else {
                            sex = "";
                        }
                    }else {
                        sex = "";
                    }
                    // The religion key feeds sub_Caste, and the caste key below feeds sub_Sect.
                    if(c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    }else {
                        sub_Caste = "";
                    }

                    // A missing or null mtongue defaults to Hindi rather than to an empty string,
                    // unlike the other fields.
                    if(c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    }else {
                        mtongue = "Hindi";
                    }
                    if(c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    }else {
                        sub_Sect = "";
                    }
                    if(c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    }else {
                        lastlogin = "";
                    }
                    // An empty membertype makes onPostExecute skip the follow-up requests and only
                    // dismiss the dialog.
                    if(c.has("membertype")&& !c.isNull("membertype")) {
                        membertype = c.getString("membertype");
                    }else {
                        membertype = "";
                    }
                    if(c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    }else {
                        dop = "";
                    }
                    if(c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    }else {
                        mstatus = "";
                    }

                    if(c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    }else {
                        photo = "";
                    }
                    if(c.has("photo1")) {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    }else {
                        photo1 = "";
                    }
                    if(c.has("photo2")) {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    }else {
                        photo2 = "";
                    }
                    if(c.has("photo_approval")) {
                        if (!c.isNull("photo_approval")) {
                            photo_approval = c.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    }else {
                        photo_approval = "";
                    }
                }
            }catch (Exception e){
                // A failure before the loop leaves userdataID and membertype null, so
                // onPostExecute only dismisses the dialog.
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // When the profile has loaded, the progress dialog stays up until Viewmessagedecline
            // finishes. If userdataID or membertype is missing here, the second task never starts,
            // so Profile_View dismisses the dialog itself.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                new Viewmessagedecline().execute();
                // The photo is downloaded only when photo_approval is "0" and a path exists.
                // Otherwise sex picks the placeholder: "Male" gives the boy image, and any other
                // value, including empty, gives the girl image.
                if (photo_approval.equals("0")) {
                    if (photo != null && !photo.isEmpty()) {
                        // Example: a photo value of " uploads/a.jpg " becomes the base URL
                        // followed by uploads/a.jpg, since trim drops the surrounding spaces.
                        String newimgview1 = "https://www.portal.example/" + photo.trim();
                        new DownloadImageTask().execute(newimgview1);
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

                // uniqID now holds the value from the response, not the encoded one that was sent.
                // Example: age "27" and mstatus "Unmarried" show as 27 Years/Unmarried.
                txtHeder_ID.setText(uniqID);
                textViewYear.setText( age +" Years/" + mstatus);

            } else {
                dismissProgressDialog();
            }
        }
    }
    /**
     * Downloads the single image URL it is given and places the decoded bitmap in the drawer
     * header.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        public DownloadImageTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // decodeStream returns null for data it cannot decode, and an exception also
                // leaves null, so onPostExecute may receive null.
                mIcon11 = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                // getMessage() can be null, so it is passed through String.valueOf before logging.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread, where the header view may be updated.
            hederImg.setImageBitmap(result);
        }
    }
    /**
     * Built on the first call and reused afterwards; because it cannot be cancelled, the user
     * waits until dismissProgressDialog runs.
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

    private void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so both tasks and
        // onDestroy can call it without checking.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Clears every pending callback on handler, then dismisses the dialog so it is not left
        // showing for a destroyed activity, all before the superclass tears down.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }
}
