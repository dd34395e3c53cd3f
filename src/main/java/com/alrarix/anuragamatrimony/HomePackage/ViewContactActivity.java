/*
 * Shows the signed-in member's contact list on a navigation-drawer screen, fetching everything
 * from the server through a chain of AsyncTasks. onCreate reads uniq_ID from the LoginDetails
 * preferences and starts Profile_View, which loads the member's profile and fills the drawer
 * header. Unless previous is set, onCreate also starts CreateSearchResult1, which only decides
 * whether the link to ViewContactActivity1 is visible. Profile_View starts CreateSearchResult once
 * it has a non-empty membertype; that task parses every contact into sixteen parallel lists, one
 * entry per contact at the same index, and hands them to one of two adapters. The tasks write
 * results into activity fields on background threads, read them back in onPostExecute on the UI
 * thread, and share a single lazily created progress dialog.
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
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewContactResult1Adpter;
import com.alrarix.anuragamatrimony.Adpterpackage.ViewContactResultAdpter;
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
 * Activity that also acts as the drawer's item listener, so onNavigationItemSelected below
 * receives every drawer tap.
 */
public class ViewContactActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Parser used only for the POST request in CreateSearchResult; the other two tasks call
     * HttpHandler with GET-style query strings instead.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Endpoint for current-membership contacts; CreateSearchResult switches to the
     * previous-contacts endpoint when previous is true.
     */
    private static final String URL_FEEDc = "https://www.partner-portal.example/json/pages/viewcontactlist.php";
    /**
     * True in ViewContactActivity1, which lists the contacts of earlier memberships instead.
     */
    protected boolean previous;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private Snackbar snackbar;
    private ProgressDialog pDialog;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private View hView;

    /**
     * textViewYear, textViewYear1 and the header image live in the drawer header view, while
     * txtCurrent sits in the main layout and shows the contact count.
     */
    private TextView textViewYear,textViewYear1,txtCurrent;
    private CircleImageView hederImg;
    private TextView txtHeder_ID;
    /**
     * Profile values written by Profile_View on a background thread and read in its onPostExecute;
     * uniqID starts as the stored login ID and is later replaced by the server's value.
     */
    private String name,dop,mtongue,age,photo,emailID,uniqID,sex;
    /**
     * membertype is also read by the drawer's membership item, so it stays null until Profile_View
     * has parsed at least one Details row.
     */
    private String sub_Caste,sub_Sect,membertype,photo1,photo2,photo_approval,lastlogin,userdataID,useruniqID,message,mstatus;
    /**
     * Tappable row that opens ViewContactActivity1; CreateSearchResult1 hides or shows it
     * depending on the server's message.
     */
    LinearLayout lin;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    private RecyclerView.Adapter mAdapterviewResult,mAdapterviewResult1;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RecyclerView recycler_viewResult,recycler_viewResul1;
Button btnPrevious;
    /**
     * Page number sent with both contact requests; nothing in this class changes it from "1".
     */
    private String uSpage="1";
    /**
     * Handler bound to the main thread's looper, since it is created while the activity is
     * constructed there; onDestroy clears every message it still holds.
     */
    private final Handler handler = new Handler();
    /**
     * Parallel lists: index i across all sixteen v_ lists filled by CreateSearchResult describes
     * the same contact, so they must always grow together.
     */
    private ArrayList<String> v_proid  = new ArrayList<>();
    private ArrayList<String> v_proid1  = new ArrayList<>();
    private ArrayList<String> v_sex  = new ArrayList<>();
    private ArrayList<String> v_name  = new ArrayList<>();
    private ArrayList<String> v_age  = new ArrayList<>();
    private ArrayList<String> v_caste  = new ArrayList<>();
    private ArrayList<String> v_location  = new ArrayList<>();
    private ArrayList<String> v_photo  = new ArrayList<>();
    private ArrayList<String> v_photo1  = new ArrayList<>();
    private ArrayList<String> v_address  = new ArrayList<>();
    private ArrayList<String> v_phone  = new ArrayList<>();
    private ArrayList<String> v_Cdate1  = new ArrayList<>();
    private ArrayList<String> v_fname  = new ArrayList<>();
    private ArrayList<String> v_mname  = new ArrayList<>();
    private ArrayList<String> v_mobile  = new ArrayList<>();
    private ArrayList<String> v_emailID  = new ArrayList<>();
    private ArrayList<String> v_contactID  = new ArrayList<>();
    private ArrayList<String> arr_profileper1  = new ArrayList<>();
    private String count,dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the one inside
        // onBackPressed, which can run from the branch just below.
        setContentView(R.layout.activity_viewcontact);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        // Login details are kept in private preferences; a missing or empty uniq_ID means nobody
        // is signed in.
        pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        if (uniqID == null || uniqID.isEmpty()) {
            // onBackPressed looks up the drawer itself because the drawer field isn't assigned yet
            // at this point; there is no return, so the view setup below still runs.
            onBackPressed();
        }else
        {
            // Profile_View and CreateSearchResult1 run at the same time; the contact list itself
            // is loaded later, from Profile_View's onPostExecute.
            new Profile_View().execute();
            // previous is read here, so a subclass must set it before super.onCreate runs, for
            // example in a field initializer.
            if (!previous) {
                new CreateSearchResult1().execute();
            }
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's hamburger icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);

        // Header index 0 is the only header this drawer uses; its child views are looked up
        // through hView, not the activity.
        hView =  navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        btnPrevious = (Button)findViewById(R.id.btnPrevious);
        hederImg = (CircleImageView)hView.findViewById(R.id.hederImg);

        txtCurrent = (TextView) findViewById(R.id.txtCurrent);
        lin = (LinearLayout)findViewById(R.id.lin);

        recycler_viewResult = (RecyclerView) findViewById(R.id.recycler_viewResult);
        // Fixed size lets the RecyclerView skip relayout when the adapter's contents change, which
        // holds because the list fills the given area.
        recycler_viewResult.setHasFixedSize(true);
        mLayoutManagerviewResult = new LinearLayoutManager(ViewContactActivity.this,LinearLayoutManager.VERTICAL,false);

        recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);



        // Tapping this header text opens the profile editor; any exception from starting the
        // activity is only printed.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent a = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(a);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens the same listing in its previous-memberships variant; CreateSearchResult1 decides
        // whether this link is visible at all.
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent a = new Intent(getApplicationContext(), ViewContactActivity1.class);
                    startActivity(a);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // The drawer items for forms and tasks carry their own action views, so their labels are
        // set directly on those TextViews.
        MenuItem paymentMenuItem = navigationView.getMenu().findItem(R.id.menu_memb);
        TextView tv = (TextView) MenuItemCompat.getActionView(paymentMenuItem);
        tv.setText(" Manage My Forms");

        MenuItem paymentMenuItem1 = navigationView.getMenu().findItem(R.id.menu_task);
        TextView tv1 = (TextView) MenuItemCompat.getActionView(paymentMenuItem1);
        tv1.setText(" My Tasks");



    }

    /**
     * Reposts itself every 500 ms. A new call replaces the running loop, and onDestroy removes
     * it.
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
     * finishAffinity needs API 16, which the JELLY_BEAN requirement covers.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_add) {
            try {
                // Logs out through the helper, then opens LoginActivity and finishes this activity
                // together with those below it in the task, so Back can't return to signed-in
                // screens.
                USERDATALogOut.logout(getApplicationContext(),"Logout Successfully");
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } if (item.getItemId() == R.id.action_home) {
            try {
                // Returns to the dashboard and clears this activity and those below it from the
                // task, leaving the dashboard as the new root.
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Any other item falls through to the default handling, which includes the drawer toggle's
        // own home-button behaviour.
        return super.onOptionsItemSelected(item);
    }
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // Each branch starts one screen; unknown ids start nothing, and every path still closes
        // the drawer below.
        if (id == R.id.nav_viewProfile) {
            Intent a = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(a);
        } else if (id == R.id.nav_search) {
            Intent b = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(b);
        } else if (id == R.id.nav_addphoto) {
            Intent c = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(c);
        }else if (id == R.id.nav_Horoscope) {
            Intent c = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(c);
        }else if (id == R.id.nav_Addressidproof) {
            Intent c = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(c);
        }else if (id == R.id.nav_shotlist) {
            startActivity(new Intent(getApplicationContext(), ShortlistedProfilesActivity.class));
        } else if (id == R.id.nav_changepassword) {
            Intent c = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(c);
        } else if (id == R.id.nav_messageBox) {
            Intent c = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(c);
        } else if (id == R.id.nav_adminsuggest) {
            Intent c = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(c);
        } else if (id == R.id.nav_ViewedContacts) {
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent c = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(c);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent c = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(c);
        }else if (id == R.id.nav_photorequst) {
            Intent c = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(c);
        }else if (id == R.id.nav_mymembership) {
            try {
                // Free members (either capitalisation) go to the free membership screen and all
                // others to the paid one; if Profile_View hasn't set membertype yet, the call on
                // null throws and the catch swallows it, so nothing opens.
                if (membertype.equals("Free")|| membertype.equals("free")) {
                    Intent a = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(a);
                } else {
                    Intent b = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(b);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The drawer is looked up again here rather than relying on the field, then closed after
        // any selection.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Progress Dialog Box
    private void showProgressDialog() {
        // The dialog is created once and reused, so every task that calls this shows the same
        // window; non-cancelable means Back can't dismiss it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        // Profile_View and CreateSearchResult1 both call this, so whichever of them or
        // CreateSearchResult finishes first hides the dialog for all.
        pDialog.show();
    }

    // Hide Progress Dialog Box
    private void dismissProgressDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears all pending handler messages and closes the dialog so neither outlives the
        // activity's window.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Loads the contacts for the current or previous membership into the parallel lists and, on
     * the UI thread, shows them or a "no profiles" sheet; started only from Profile_View's
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private class CreateSearchResult extends AsyncTask<Void,Void,Void> {
        /**
         * Runs off the UI thread; it only appends to the v_ lists, and onPostExecute reads them
         * after it returns.
         */
        protected Void doInBackground(Void... unused) {
            try {
                // Making a request to url and getting response
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();

                String username = pref.getString("uniq_ID", null);

                List<NameValuePair> params = new ArrayList<>();
                // A missing uniq_ID makes trim throw here; the outer catch leaves the lists empty,
                // so onPostExecute shows the "no profiles" sheet.
                params.add(new BasicNameValuePair("uniqID", username.toString().trim()));
                // Requests the first page only, since uSpage is always "1" here.
                params.add(new BasicNameValuePair("page", uSpage.toString().trim()));


                // previous picks the previous-contacts endpoint over URL_FEEDc; both receive the
                // same uniqID and page parameters as a POST.
                JSONObject json = jsonParserc.makeHttpRequest(previous ? "https://www.partner-portal.example/json/pages/previouscontactlist.php" : URL_FEEDc, "POST", params);
                Log.d("Create Response", json.toString());
                if (json != null) {


                    // getString returns the JSON text of the value whether it is an object or an
                    // array, which lets the tokenizer below inspect its shape; a missing key
                    // throws and is caught by the outer catch.
                    String Reccontactview = json.getString("Reccontactview");

                    // The server sends a single object for one contact, an array otherwise
                    if(new JSONTokener(Reccontactview).nextValue() instanceof JSONObject){

                        // A failure while reading this single contact is caught here, leaving the
                        // lists unchanged and therefore still aligned.
                        try {
                            JSONObject obj = new JSONObject(Reccontactview);

                            String proid,sex,name,age,caste,photo,address,phone,Cdate1,
                                    fname,mname,mobile,emailID,contactID,location,photo1;

                            // Every field below follows one rule: absent or JSON null becomes an
                            // empty string, so each list gets exactly one entry for this contact.
                            if (obj.has("proid")) {
                                if (!obj.isNull("proid")) {
                                    proid = obj.getString("proid");
                                } else {
                                    proid = "";
                                }
                            } else {
                                proid = "";
                            }

                            if (obj.has("sex")) {
                                if (!obj.isNull("sex")) {
                                    sex = obj.getString("sex");
                                } else {
                                    sex = "";
                                }
                            } else {
                                sex = "";
                            }
                            if (obj.has("name")) {
                                if (!obj.isNull("name")) {
                                    name = obj.getString("name");
                                } else {
                                    name = "";
                                }
                            } else {
                                name = "";
                            }
                            if (obj.has("age")) {
                                if (!obj.isNull("age")) {
                                    age = obj.getString("age");
                                } else {
                                    age = "";
                                }
                            } else {
                                age = "";
                            }

                            if (obj.has("caste")) {
                                if (!obj.isNull("caste")) {
                                    caste = obj.getString("caste");
                                } else {
                                    caste = "";
                                }
                            } else {
                                caste = "";
                            }

                            if (obj.has("location")) {
                                if (!obj.isNull("location")) {
                                    location = obj.getString("location");
                                } else {
                                    location = "";
                                }
                            } else {
                                location = "";
                            }

                            if (obj.has("photo")) {
                                if (!obj.isNull("photo")) {
                                    photo = obj.getString("photo");
                                } else {
                                    photo = "";
                                }
                            } else {
                                photo = "";
                            }

                            if (obj.has("photo1")) {
                                if (!obj.isNull("photo1")) {
                                    photo1 = obj.getString("photo1");
                                } else {
                                    photo1 = "";
                                }
                            } else {
                                photo1 = "";
                            }

                            if (obj.has("contactID")) {
                                if (!obj.isNull("contactID")) {
                                    contactID = obj.getString("contactID");
                                } else {
                                    contactID = "";
                                }
                            } else {
                                contactID = "";
                            }

                            if (obj.has("address")) {
                                if (!obj.isNull("address")) {
                                    address = obj.getString("address");
                                } else {
                                    address = "";
                                }
                            } else {
                                address = "";
                            }

                            if (obj.has("phone")) {
                                if (!obj.isNull("phone")) {
                                    phone = obj.getString("phone");
                                } else {
                                    phone = "";
                                }
                            } else {
                                phone = "";
                            }

                            if (obj.has("Cdate1")) {
                                if (!obj.isNull("Cdate1")) {
                                    Cdate1 = obj.getString("Cdate1");
                                } else {
                                    Cdate1 = "";
                                }
                            } else {
                                Cdate1 = "";
                            }


                            if (obj.has("fname")) {
                                if (!obj.isNull("fname")) {
                                    fname = obj.getString("fname");
                                } else {
                                    fname = "";
                                }
                            } else {
                                fname = "";
                            }

                            if (obj.has("mname")) {
                                if (!obj.isNull("mname")) {
                                    mname = obj.getString("mname");
                                } else {
                                    mname = "";
                                }
                            } else {
                                mname = "";
                            }

                            if (obj.has("mobile")) {
                                if (!obj.isNull("mobile")) {
                                    mobile = obj.getString("mobile");
                                } else {
                                    mobile = "";
                                }
                            } else {
                                mobile = "";
                            }

                            if (obj.has("emailID")) {
                                if (!obj.isNull("emailID")) {
                                    emailID = obj.getString("emailID");
                                } else {
                                    emailID = "";
                                }
                            } else {
                                emailID = "";
                            }


                            // All sixteen appends happen together after every field is read, so an
                            // exception above never leaves the lists with different lengths.
                            v_proid.add(proid);
                            v_sex.add(sex);
                            v_name.add(name);
                            v_age.add(age);
                            v_caste.add(caste);
                            v_location.add(location);
                            v_photo.add(photo);
                            v_photo1.add(photo1);
                            v_address.add(address);
                            v_phone.add(phone);
                            v_Cdate1.add(Cdate1);
                            v_fname.add(fname);
                            v_mname.add(mname);
                            v_mobile.add(mobile);
                            v_emailID.add(emailID);
                            v_contactID.add(contactID);



                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {


                        // The value is read again, this time as an array; an empty array adds
                        // nothing and leads to the "no profiles" sheet.
                        JSONArray contactViewResult = json.getJSONArray("Reccontactview");

                        // An exception on any element ends the loop through the outer catch;
                        // contacts appended before it are kept.
                        for (int i = 0; i < contactViewResult.length(); i++) {

                            JSONObject obj = contactViewResult.getJSONObject(i);

                            String proid,sex,name,age,caste,photo,address,phone,Cdate1,
                                    fname,mname,mobile,emailID,contactID,location,photo1;

                            // Same rule as in the single-object branch: a missing or null field is
                            // stored as an empty string so the lists stay index-aligned.
                            if (obj.has("proid")) {
                                if (!obj.isNull("proid")) {
                                    proid = obj.getString("proid");
                                } else {
                                    proid = "";
                                }
                            } else {
                                proid = "";
                            }

                            if (obj.has("sex")) {
                                if (!obj.isNull("sex")) {
                                    sex = obj.getString("sex");
                                } else {
                                    sex = "";
                                }
                            } else {
                                sex = "";
                            }
                            if (obj.has("name")) {
                                if (!obj.isNull("name")) {
                                    name = obj.getString("name");
                                } else {
                                    name = "";
                                }
                            } else {
                                name = "";
                            }
                            if (obj.has("age")) {
                                if (!obj.isNull("age")) {
                                    age = obj.getString("age");
                                } else {
                                    age = "";
                                }
                            } else {
                                age = "";
                            }

                            if (obj.has("caste")) {
                                if (!obj.isNull("caste")) {
                                    caste = obj.getString("caste");
                                } else {
                                    caste = "";
                                }
                            } else {
                                caste = "";
                            }

                            if (obj.has("location")) {
                                if (!obj.isNull("location")) {
                                    location = obj.getString("location");
                                } else {
                                    location = "";
                                }
                            } else {
                                location = "";
                            }

                            if (obj.has("photo")) {
                                if (!obj.isNull("photo")) {
                                    photo = obj.getString("photo");
                                } else {
                                    photo = "";
                                }
                            } else {
                                photo = "";
                            }

                            if (obj.has("photo1")) {
                                if (!obj.isNull("photo1")) {
                                    photo1 = obj.getString("photo1");
                                } else {
                                    photo1 = "";
                                }
                            } else {
                                photo1 = "";
                            }

                            if (obj.has("contactID")) {
                                if (!obj.isNull("contactID")) {
                                    contactID = obj.getString("contactID");
                                } else {
                                    contactID = "";
                                }
                            } else {
                                contactID = "";
                            }

                            if (obj.has("address")) {
                                if (!obj.isNull("address")) {
                                    address = obj.getString("address");
                                } else {
                                    address = "";
                                }
                            } else {
                                address = "";
                            }

                            if (obj.has("phone")) {
                                if (!obj.isNull("phone")) {
                                    phone = obj.getString("phone");
                                } else {
                                    phone = "";
                                }
                            } else {
                                phone = "";
                            }

                            if (obj.has("Cdate1")) {
                                if (!obj.isNull("Cdate1")) {
                                    Cdate1 = obj.getString("Cdate1");
                                } else {
                                    Cdate1 = "";
                                }
                            } else {
                                Cdate1 = "";
                            }


                            if (obj.has("fname")) {
                                if (!obj.isNull("fname")) {
                                    fname = obj.getString("fname");
                                } else {
                                    fname = "";
                                }
                            } else {
                                fname = "";
                            }

                            if (obj.has("mname")) {
                                if (!obj.isNull("mname")) {
                                    mname = obj.getString("mname");
                                } else {
                                    mname = "";
                                }
                            } else {
                                mname = "";
                            }

                            if (obj.has("mobile")) {
                                if (!obj.isNull("mobile")) {
                                    mobile = obj.getString("mobile");
                                } else {
                                    mobile = "";
                                }
                            } else {
                                mobile = "";
                            }

                            if (obj.has("emailID")) {
                                if (!obj.isNull("emailID")) {
                                    emailID = obj.getString("emailID");
                                } else {
                                    emailID = "";
                                }
                            } else {
                                emailID = "";
                            }


                            // Appending only after all fields are read keeps index i meaning the
                            // same contact in every list, which the adapters rely on.
                            v_proid.add(proid);
                            v_sex.add(sex);
                            v_name.add(name);
                            v_age.add(age);
                            v_caste.add(caste);
                            v_location.add(location);
                            v_photo.add(photo);
                            v_photo1.add(photo1);
                            v_address.add(address);
                            v_phone.add(phone);
                            v_Cdate1.add(Cdate1);
                            v_fname.add(fname);
                            v_mname.add(mname);
                            v_mobile.add(mobile);
                            v_emailID.add(emailID);
                            v_contactID.add(contactID);

                        }
                    }

                }
                else {
                    // A null response only logs; the lists stay empty and onPostExecute shows the
                    // "no profiles" sheet.
                    Log.e("ContentValues", "server. busy");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void unused) {
            // isDestroyed needs API 17, which is what the NewApi suppression above silences.
            super.onPostExecute(unused);

            // The task can outlive the activity; touching views or showing a dialog after
            // destruction would act on a dead window.
            if (isDestroyed()) {
                // The activity is gone; skip all UI updates
                return;
            }
            // CreateSearchResult has no onPreExecute of its own; it hides the dialog that
            // Profile_View or CreateSearchResult1 showed earlier.
            dismissProgressDialog();
            // The lists are never cleared, so this check sees everything this task has appended;
            // zero contacts selects the bottom sheet.
            if (v_proid == null || v_proid.isEmpty()) {

                final BottomSheetDialog dialog = new BottomSheetDialog(ViewContactActivity.this);

                dialog.setContentView(R.layout.bottomdialogbox);

                dialog.setCancelable(true);
                // This local message shadows the activity's message field, which
                // CreateSearchResult1 uses.
                TextView message = (TextView) dialog.findViewById(R.id.txt_messges);
                message.setText("No Profiles found!!");
                CardView btnYes = (CardView) dialog.findViewById(R.id.declineButton);

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // onBackPressed only closes the drawer when it is open, so finish
                        // afterwards makes sure the screen is left either way.
                        onBackPressed();
                        finish();
                    }
                });

                dialog.show();
            } else {

                // With three contacts and previous false this builds "Current membership
                // Contacts<br><b>3&nbsp;&nbsp;Contacts Found</b> ", shown as two lines with a bold
                // count.
                String text1 = (previous ? "Previous" : "Current") + " membership Contacts<br><b>" + String.valueOf(v_proid.size())+"&nbsp;&nbsp;Contacts Found</b> ";
                txtCurrent.setText(Html.fromHtml(text1));

                // Both adapters receive the same sixteen lists; sex here is the activity field
                // holding the signed-in member's own sex from Profile_View, not any contact's.
                mAdapterviewResult = previous ? new ViewContactResult1Adpter(ViewContactActivity.this, v_proid,v_sex,v_name,v_age,v_caste,v_location,v_photo,v_photo1,
                        v_address,v_phone,v_Cdate1,v_fname,v_mname, v_mobile,v_emailID,v_contactID,sex)
                        : new ViewContactResultAdpter(ViewContactActivity.this, v_proid,v_sex,v_name,v_age,v_caste,v_location,v_photo,v_photo1,
                        v_address,v_phone,v_Cdate1,v_fname,v_mname, v_mobile,v_emailID,v_contactID,sex);
                // The adapter is attached only after the lists are complete, and only once per
                // task run.
                recycler_viewResult.setAdapter(mAdapterviewResult);

            }

        }


    }


    /**
     * Only checks whether the member has any previous-membership contacts, to show or hide the
     * link to ViewContactActivity1; it lists nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private class CreateSearchResult1 extends AsyncTask<Void,Void,Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Reads the ID from preferences rather than the uniqID field, which Profile_View may be
         * rewriting at the same time.
         */
        protected Void doInBackground(Void... unused) {
            try {
                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                String username = pref.getString("uniq_ID", null);
                editor = pref.edit();
                // Making a request to url and getting response


                String jsonStr = sh.makeServiceCall("https://www.partner-portal.example/json/pages/previouscontactlist.php?uniqID="+username+"&page="+uSpage);
                Log.d("Create Response", jsonStr.toString());

                // If the call returns nothing or text that isn't a JSON object, the exception is
                // caught and message keeps its earlier value, null on the first run.
                JSONObject jsonObj = new JSONObject(jsonStr);
                // A response without a message key leaves the field untouched; a JSON null message
                // becomes an empty string.
                if (jsonObj.has("message")) {
                    if (!jsonObj.isNull("message")) {
                        message = jsonObj.getString("message");
                    }else {
                        message = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (isDestroyed()) {
                // The activity is gone; skip all UI updates
                return;
            }
            // Hides the shared dialog even if Profile_View is still loading.
            dismissProgressDialog();
            try {
                // A message means there are no previous contacts to link to
                if (message == null || message.isEmpty()) {
                    lin.setVisibility(View.VISIBLE);
                } else {
                    // A non-empty message hides the link completely, so the layout closes the gap
                    // it leaves.
                    lin.setVisibility(View.GONE);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }



    /**
     * Loads the signed-in member's profile, fills the drawer header from it and, for a non-empty
     * membertype, starts the contact listing.
     */
    @SuppressLint("StaticFieldLeak")
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();
        }

        /**
         * Each value is stored in an activity field; these fields are only read after this method
         * returns, in onPostExecute.
         */
        protected Void doInBackground(Void... unused) {
            try {

                HttpHandler sh = new HttpHandler();
                // The stored ID is URL-encoded before it goes into the query string; the field is
                // overwritten below with the server's value if a row arrives.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("https://www.partner-portal.example/json/pages/profile.php?uniqID="+uniqID);
                Log.d("Create Response", jsonStr.toString());


                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting data JSON Array node
                JSONArray details = jsonObj.getJSONArray("Details");

                // looping through All data
                for (int r = 0; r < details.length(); r++) {
                    JSONObject c = details.getJSONObject(r);


                    // Missing or JSON null values become empty strings, except mtongue, which
                    // falls back to "Hindi".
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        }else {
                            userdataID = "";
                        }
                    }else {
                        userdataID = "";
                    }

                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        }else {
                            uniqID = "";
                        }
                    }else {
                        uniqID = "";
                    }
                    if (c.has("emailID")) {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        }else {
                            emailID = "";
                        }
                    }else {
                        emailID = "";
                    }
                    if (c.has("name")) {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        }else {
                            name = "";
                        }
                    }else {
                        name = "";
                    }
                    if (c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        }else {
                            age = "";
                        }
                    }else {
                        age = "";
                    }
                    if (c.has("sex")) {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        }else {
                            sex = "";
                        }
                    }else {
                        sex = "";
                    }
                    // The server's religion value is stored in sub_Caste, and caste goes into
                    // sub_Sect further down.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        }else {
                            sub_Caste = "";
                        }
                    }else {
                        sub_Caste = "";
                    }
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        }else {
                            mtongue = "Hindi";
                        }
                    }else {
                        mtongue = "Hindi";
                    }

                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        }else {
                            sub_Sect = "";
                        }
                    }else {
                        sub_Sect = "";
                    }
                    if (c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        }else {
                            lastlogin = "";
                        }
                    }else {
                        lastlogin = "";
                    }
                    if (c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        }else {
                            membertype = "";
                        }
                    }else {
                        membertype = "";
                    }
                    if (c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        }else {
                            dop = "";
                        }
                    }else {
                        dop = "";
                    }
                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        }else {
                            mstatus = "";
                        }
                    }else {
                        mstatus = "";
                    }
                    if (c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        }else {
                            photo = "";
                        }
                    }else {
                        photo = "";
                    }
                    if (c.has("photo1")) {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        }else {
                            photo1 = "";
                        }
                    }else {
                        photo1 = "";
                    }
                    if (c.has("photo2")) {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        }else {
                            photo2 = "";
                        }
                    }else {
                        photo2 = "";
                    }
                    if (c.has("photo_approval")) {
                        if (!c.isNull("photo_approval")) {
                            photo_approval = c.getString("photo_approval");
                        }else {
                            photo_approval = "";
                        }
                    }else {
                        photo_approval = "";
                    }



                }


            } catch (Exception e) {
                // An error partway through a row leaves the fields read so far set and later ones
                // at their previous values, null on the first run.
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Both are null only if no Details row was reached, for example when the request or
            // parse failed; that case only hides the dialog.
            if (userdataID != null && membertype != null) {

                // An empty membertype hides the dialog and leaves the header unfilled and the
                // contact list unrequested.
                if (membertype.isEmpty()) {
                    dismissProgressDialog();
                } else {


                    // The contact request starts only here, after the profile is known; its
                    // onPostExecute hides the dialog that this task's onPreExecute showed.
                    new CreateSearchResult().execute();




                    // The stored photo is downloaded only when photo_approval is exactly "0" and a
                    // photo path exists; every other case uses a placeholder chosen by sex.
                    if(photo_approval.equals("0")) {
                        if (photo != null && !photo.isEmpty()) {
                            // The header photo URL is the site root followed by the trimmed path
                            // from the profile.
                            String image = "https://www.partner-portal.example/"+photo.trim();

                            new DownloadImageTask().execute(image);

                        } else if (sex.equals("Male")) {


                            hederImg.setImageResource(R.mipmap.boyimage);


                        } else {

                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }
                    else {

                        // Only "Male" selects the boy placeholder; any other value, including an
                        // empty string, gets the girl image.
                        if (sex.equals("Male")) {


                            hederImg.setImageResource(R.mipmap.boyimage);


                        } else {

                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }


                    // uniqID now holds the value from the Details row, not the URL-encoded copy of
                    // the stored login ID.
                    txtHeder_ID.setText(uniqID);


                    // With age "27" and mstatus "Single" this shows "27 Years/Single".
                    textViewYear.setText(age + " Years/" + mstatus);


                }
            } else {
                dismissProgressDialog();
            }
        }
    }

    /**
     * Downloads one image on a background thread and puts it into the drawer header's
     * CircleImageView.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {

        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // Any failure in opening or decoding is logged and leaves the result null.
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {

            // Runs on the UI thread; a failed download passes null here instead of a bitmap.
            hederImg.setImageBitmap(result);


        }
    }



}
