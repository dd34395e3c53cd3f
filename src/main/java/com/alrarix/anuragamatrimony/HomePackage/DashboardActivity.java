/*
 * Runs the signed-in member's home screen. It reads the stored member ID, loads the profile and
 * several counts from the backend in background tasks, and fills the header, the drawer and the
 * membership cards from the results. Profile_View drives a chain: its result starts Get_percent,
 * last_login and Get_suggest, and last_login starts Profile_Viewpatner, which posts the loaded
 * profile back through CreateUpdateProfile and may open the mobile-verification and photo dialogs.
 * The tasks share state through the activity's many String fields, which are written on background
 * threads and read later in onPostExecute and in click handlers. A handler reruns Profile_View1
 * every thirty seconds until onDestroy clears it, and one lazily built progress dialog is shown
 * and dismissed by several tasks in turn.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.Adpterpackage.SuggestedadminResultAdpter;
import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.MyastromembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.Privatephoto;
import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the drawer's item listener as well as the screen itself, so onNavigationItemSelected
 * receives every drawer tap. Almost every piece of member data lives in plain fields below. They
 * start out null and are only filled once a profile task has run, so any handler that reads them
 * before then throws. Most handlers wrap their work in try/catch to absorb that.
 */
public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    String Comment, passphotoprivce;
    private Snackbar snackbar;
    int counts = 0;
    private Toolbar mToolbar;
    private FloatingActionButton fab;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private View hView;
    private ActionBarDrawerToggle toggle;
    private LinearLayout linarbtn, lin_astrological, linerviewcontact;
    /**
     * Points at the "LoginDetails" preferences. Several tasks reassign it on their background
     * threads before reading the stored "uniq_ID", so whichever task ran last owns the current
     * reference.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * uniqID starts as the ID stored at login, is URL-encoded in place by the profile tasks and is
     * then overwritten by the "uniqID" value in the response. uSpage is the page number that
     * Get_suggest posts, and nothing in this class changes it from "1".
     */
    private String uniqID, age, name, empid, Citizenship, Country, dop, horoscope, manglik, address, uSpage = "1", mstatus;
    String messageviewa;
    private String verified, occupation, state1, postedby, emailID, matchastro;

    private String photo, photo2, photo1;
    // The photo path last fetched for the avatar, so the periodic reload fetches only a new one.
    private String shownPhoto;
    private String count, complexion, dob, wt, height, heightNo, rstatus, mobilenovier;
    private String bloodgroup, mtongue, smoke, interests, otherinterest, otherhobby, hobby;
    /**
     * drink starts as "No", the same value the profile parsers use when the key is absent or null.
     * suSex is computed by Get_suggest as the opposite of sex.
     */
    private String sex, regtype, drink = "No", specialcase, suSex;
    private String city, mdateto, qualification, qdetail, rasi;
    private String bodytype;
    private String pincode, gan, birthplace, birthtime, nri;
    /**
     * Filled by Viewmessagedecline. These are only overwritten when the response has a non-null
     * value, so a later failed request leaves the previous counts in place.
     */
    String intrestsendaccept, intrestreceivedviewed, intrestreceivedpending;
    private String nadi, foodpref, occudetail, subcaste;
    private String income, incomeno;
    private String paada, gotra, sub_Caste;
    private String birthbaldasa, userdataID, mobile_verify, photo_approval;
    private String child, childLiving, aboutme, star, sub_Sect;
    private String lastlogin, other_mtongue, employedin;
    private String mobile, membertype, phone;
    private String f2, f3, passw, message, PartnerID, LastLogin, aboutf, familyId;
    /**
     * The push-messaging token that Get_firbase sends to the backend. It comes either from
     * preferences or, on first run, from FirebaseInstanceId in onCreate.
     */
    String refreshedToken;

    private CircleImageView imageProfile, img_Memship, hederImg;
    private TextView textViewYear, intView, intAccepted, textViewYear1, txtnames, txtprofilecomp, txtmatchingViewAll, txtshotlistprofile, txtviewmarq, txtviewmarq1, txtupgredmemberdate;
    private TextView txtphoto, txtmembersine, txtnames1, txtupgredmember1, txtlastlogin, txtmembershipshow, txtmembershipshow11, txtHeder_ID, txtfreemembership;
    /**
     * One dialog instance is shared by Profile_View, Get_1 and the OTP tasks through
     * showProgressDialog and dismissProgressDialog. Whichever task dismisses first hides it for
     * all of them.
     */
    private ProgressDialog pDialog;
    Button btnnew;
    private TextView btn_viewastrodetail;
    private CardView cardfree, cardpaid;


    /**
     * Used for the two POST requests, CreateUpdateProfile and Get_suggest. The GET requests create
     * their own HttpHandler each time.
     */
    JSONParser jsonParserc = new JSONParser();

    private RecyclerView recycler_matchingProfile, recycler_suggestAdmin;


    private RecyclerView.Adapter mAdapterSuggAdmin;
    private RecyclerView.LayoutManager mLayoutManagerSuggAdmin;
    private RecyclerView.Adapter mAdaptermatchingProfile;
    private RecyclerView.LayoutManager mLayoutManagermatchingProfile;
    private AppBarLayout mAppBarLayout;
    private TextView txtSuggestViewAll, lin_profileSuggest;

    /**
     * Carries the self-rescheduling refresh posted by doTheAutoRefresh. onDestroy removes all of
     * its callbacks so the loop stops with the activity.
     */
    private final Handler handler = new Handler();

    /**
     * These eight lists are parallel: index i in each holds one field of the i-th suggested
     * profile. Get_suggest appends to all eight together and hands them to
     * SuggestedadminResultAdpter, and lin_profileSuggest uses the size of the first to decide
     * whether there is anything to open.
     */
    private ArrayList<String> SuAdminuserdataID = new ArrayList<>();
    private ArrayList<String> SuAdminuniqID = new ArrayList<>();
    private ArrayList<String> SuAdminmstatus = new ArrayList<>();
    private ArrayList<String> SuAdminage = new ArrayList<>();
    private ArrayList<String> SuAdminreligion = new ArrayList<>();
    private ArrayList<String> SuAdmincaste = new ArrayList<>();
    private ArrayList<String> SuAdminphoto = new ArrayList<>();
    private ArrayList<String> SuAdminphoto1 = new ArrayList<>();

    private ArrayList<String> mpAdminuserdataID = new ArrayList<>();
    private ArrayList<String> mpAdminuniqID = new ArrayList<>();
    private ArrayList<String> mpAdminmstatus = new ArrayList<>();
    private ArrayList<String> mpAdminage = new ArrayList<>();
    private ArrayList<String> mpAdminreligion = new ArrayList<>();
    private ArrayList<String> mpAdmincaste = new ArrayList<>();
    private ArrayList<String> mpAdminphoto = new ArrayList<>();
    private ArrayList<String> mpAdminphoto1 = new ArrayList<>();

    private ArrayList<String> ints_acceptedPid = new ArrayList<>();
    private ArrayList<String> ints_PendingPid = new ArrayList<>();
    private ArrayList<String> ints_ViewPid = new ArrayList<>();
    private ArrayList<String> arr_profile = new ArrayList<>();
    /**
     * Filled by Get_percent with one "per" value per returned entry. Only the first entry is
     * displayed.
     */
    private ArrayList<String> arr_profileper = new ArrayList<>();
    private ArrayList<String> arr_profileper1 = new ArrayList<>();
    /**
     * Carries the server's "message" from Profile_sendotp and Profile_sendotp1 to their
     * onPostExecute. It is compared against "Success" to decide which dialog follows.
     */
    private String messageSendotp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);
        // Everything below, from loading data to wiring listeners, happens only with a network.
        // Offline, only the settings dialog is built, yet the auto refresh at the end of onCreate
        // is still scheduled.
        if (isOnline()) {
            Toast.makeText(this, "Connected to Internet", Toast.LENGTH_SHORT).show();
            pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            editor = pref.edit();
            uniqID = pref.getString("uniq_ID", null);
            // AsyncTask.execute queues these four on the default serial executor, so their
            // background parts run one after another in this order. Profile_View therefore
            // rewrites uniqID before Get_percent1 reads it.
            if (uniqID != null && !uniqID.isEmpty()) {
                new Profile_View().execute();
                new Viewmessagedecline().execute();
                new Get_1().execute();
                new Get_percent1().execute();
            } else {
                // Without a stored ID, this goes through onBackPressed, which looks the drawer up
                // itself. Since the drawer is closed at this point, the call falls through to the
                // default back handling and ends the activity. The rest of onCreate still runs.
                onBackPressed();
            }

            fab = (FloatingActionButton) findViewById(R.id.fab);

            // The floating button opens the search screen directly; it needs no profile data.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(intent);
                }
            });
            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle ties the toolbar's hamburger icon to the drawer. syncState must follow
            // addDrawerListener so the icon matches the drawer's current open or closed state.
            toggle = new ActionBarDrawerToggle(
                    this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
            navigationView.setNavigationItemSelectedListener(this);
            // The profile header of the navigation view is its first header, index 0. txtHeder_ID,
            // the two year labels and hederImg are looked up inside it rather than in the activity
            // layout.
            hView = navigationView.getHeaderView(0);
            txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
            txtphoto = (TextView) findViewById(R.id.txtphoto);
            textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
            textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
            hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);
            txtviewmarq = (TextView) findViewById(R.id.txtviewmarq);
            txtviewmarq1 = (TextView) findViewById(R.id.txtviewmarq1);
            txtupgredmember1 = (TextView) findViewById(R.id.txtupgredmember1);
            txtmembersine = (TextView) findViewById(R.id.txtmembersine);
            txtlastlogin = (TextView) findViewById(R.id.txtlastlogin);
            imageProfile = (CircleImageView) findViewById(R.id.imageProfile);
            img_Memship = (CircleImageView) findViewById(R.id.img_Memship);
            txtmatchingViewAll = (TextView) findViewById(R.id.txtmatchingViewAll);
            txtSuggestViewAll = (TextView) findViewById(R.id.txtSuggestViewAll);
            txtupgredmemberdate = (TextView) findViewById(R.id.txtupgredmemberdate);
            txtnames = (TextView) findViewById(R.id.txtnames);
            txtnames1 = (TextView) findViewById(R.id.txtnames1);
            intAccepted = (TextView) findViewById(R.id.intAccepted);
            intView = (TextView) findViewById(R.id.intView);
            txtprofilecomp = (TextView) findViewById(R.id.txtprofilecomp);
            txtshotlistprofile = (TextView) findViewById(R.id.txtshotlistprofile);
            txtmembershipshow = (TextView) findViewById(R.id.txtmembershipshow);
            txtfreemembership = (TextView) findViewById(R.id.txtfreemembership);
            txtmembershipshow11 = (TextView) findViewById(R.id.txtmembershipshow11);
            linerviewcontact = (LinearLayout) findViewById(R.id.linerviewcontact);
            linarbtn = (LinearLayout) findViewById(R.id.linarbtn);
            cardfree = (CardView) findViewById(R.id.cardfree);
            cardpaid = (CardView) findViewById(R.id.cardpaid);
            recycler_matchingProfile = (RecyclerView) findViewById(R.id.recycler_matchingProfile);
            // These membership views start hidden. Profile_View and Profile_View1 later show
            // either the free set or the paid set, depending on membertype.
            txtviewmarq1.setVisibility(View.GONE);
            linerviewcontact.setVisibility(View.GONE);
            txtmembershipshow.setVisibility(View.GONE);
            txtfreemembership.setVisibility(View.GONE);
            cardfree.setVisibility(View.GONE);
            cardpaid.setVisibility(View.GONE);

            // A TextView only scrolls a marquee while it is selected and single-line, so all three
            // calls are needed for the banner to move.
            txtviewmarq.setSelected(true);
            txtviewmarq.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtviewmarq.setSingleLine(true);

            txtviewmarq1.setSelected(true);
            txtviewmarq1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtviewmarq1.setSingleLine(true);
            btnnew = (Button) findViewById(R.id.btnnew);
            btn_viewastrodetail = (Button) findViewById(R.id.btn_viewastrodetail);
            lin_astrological = (LinearLayout) findViewById(R.id.lin_astrological);
            // The astrology block stays hidden until Profile_View checks membertype and
            // matchastro.
            lin_astrological.setVisibility(View.GONE);
            // Both lists scroll sideways. setHasFixedSize tells the RecyclerView that item changes
            // never alter its own size, so it can skip relayout.
            recycler_matchingProfile.setHasFixedSize(true);
            mLayoutManagermatchingProfile = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycler_matchingProfile.setLayoutManager(mLayoutManagermatchingProfile);
            recycler_suggestAdmin = (RecyclerView) findViewById(R.id.recycler_suggestAdmin);
            mLayoutManagerSuggAdmin = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycler_suggestAdmin.setLayoutManager(mLayoutManagerSuggAdmin);

            // Tapping the age/status line in the drawer header opens the profile editor.
            textViewYear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            btn_viewastrodetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MyastromembershipActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            txtmatchingViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MatchingProfileActivity.class);
                    startActivity(intent);
                }
            });
            TextView txtmatchingViewAll1 = (TextView) findViewById(R.id.txtmatchingViewAll1);
            txtmatchingViewAll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MatchingProfileActivity.class);
                    startActivity(intent);
                }
            });

            txtSuggestViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the "new suggestions" strip before opening the full list. Get_1 shows
                    // it again on the next load if the count is not "0".
                    linarbtn.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
                    startActivity(intent);
                }
            });

            lin_profileSuggest = (TextView) findViewById(R.id.lin_profileSuggest);
            lin_profileSuggest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Until Get_suggest has appended at least one profile, tapping this label
                        // does nothing.
                        if (SuAdminuserdataID.size() != 0) {
                            Intent intent = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            final TextView lin_messbox = (TextView) findViewById(R.id.lin_messbox);
            lin_messbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  try {
                      Intent intent = new Intent(getApplicationContext(), MessageBoxActivity.class);
                      startActivity(intent);
                  }catch (Exception e){
                      e.printStackTrace();
                  }

                }
            });

            final TextView txtviewcont = (TextView) findViewById(R.id.txtviewcont);
            txtviewcont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   try {
                       Intent intent = new Intent(getApplicationContext(), ViewContactActivity.class);
                       startActivity(intent);
                   }
                catch (Exception e){
                    e.printStackTrace();
                }

                }
            });

            final TextView txtviewcont1 = (TextView) findViewById(R.id.txtviewcont1);
            txtviewcont1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), ViewContactActivity.class);
                        startActivity(intent);
                    }
                catch (Exception e){
                    e.printStackTrace();
                }
                }
            });

           final TextView txtsaveserach = (TextView) findViewById(R.id.txtsaveserach);
            txtsaveserach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), SaveSearchActivity.class);
                        startActivity(intent);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            final TextView txtsaveserach1 = (TextView) findViewById(R.id.txtsaveserach1);
            txtsaveserach1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), SaveSearchActivity.class);
                        startActivity(intent);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            txtshotlistprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
                        startActivity(intent);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Chooses the membership screen by membertype. Only the exact spellings "Free" and
            // "free" count as free, so "FREE" opens the paid screen. Before a profile load sets
            // membertype, equals throws, the catch absorbs it, and the tap does nothing.
            txtmembershipshow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Uses the same free/paid choice as txtmembershipshow, attached to the upgrade label.
            txtupgredmember1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Uses the same free/paid choice, attached to the membership badge image, whose icon
            // Profile_View sets from membertype.
            img_Memship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Uses the same free/paid choice, attached to a second membership label.
            txtmembershipshow11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Uses the same free/paid choice, attached to a label that has no field because
            // nothing else touches it.
            TextView txtshow111=(TextView)findViewById(R.id.txtshow111);
            txtshow111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Uses the same free/paid choice, attached to a separate icon in the layout.
            CircleImageView imgicon = (CircleImageView) findViewById(R.id.imgicon);
            imgicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (membertype.equals("Free")||membertype.equals("free")){
                            Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                            startActivity(intent);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Opens received interests only when the displayed total is not "0". In the zero case
            // the handler just writes "0" back, so nothing visible changes. The extra "set" is
            // passed as 0 for InterestReceivedActivity to read.
            LinearLayout linintrestrecive = (LinearLayout) findViewById(R.id.linintrestrecive);
            linintrestrecive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (intView.getText().toString().trim().equals("0")){
                            intView.setText("0");
                        }else {
                            Intent intent = new Intent(getApplicationContext(), InterestReceivedActivity.class);
                            intent.putExtra("set",0);
                            startActivity(intent);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Follows the same rule for accepted interests: a "0" count keeps the user here;
            // otherwise InterestSendActivity opens with "set" equal to 2.
            LinearLayout linintrestrecive1 = (LinearLayout) findViewById(R.id.linintrestrecive1);
            linintrestrecive1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (intAccepted.getText().toString().trim().equals("0")){
                            intAccepted.setText("0");
                        }else {
                            Intent intent = new Intent(getApplicationContext(), InterestSendActivity.class);
                            intent.putExtra("set",2);
                            startActivity(intent);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Both drawer items carry an action view that is a TextView, and its caption is set
            // here rather than in the menu resource.
            TextView tvrecharge = (TextView) MenuItemCompat.getActionView(
                    navigationView.getMenu().findItem(R.id.menu_memb));
            tvrecharge.setText(" Manage My Forms");


            TextView txtTasks = (TextView) MenuItemCompat.getActionView(
                    navigationView.getMenu().findItem(R.id.menu_task));
            txtTasks.setText(" My Tasks");

            // The avatar only reacts when photo_approval is "0". With a main photo it opens a
            // viewer; without one it opens the upload screen. Any other approval value, or a tap
            // before the profile has loaded, does nothing.
            imageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (photo_approval.equals("0")){

                            if (photo!=null && !photo.isEmpty()){
                                final Dialog dialog = new Dialog(DashboardActivity.this, R.style.theme_dialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogboxviewphoto);
                                ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);
                                ImageView imge1 = (ImageView) dialog.findViewById(R.id.imge1);
                                ImageView imge2 = (ImageView) dialog.findViewById(R.id.imge2);
                                ImageView imge3 = (ImageView) dialog.findViewById(R.id.imge3);
                                imge1.setVisibility(View.GONE);
                                imge2.setVisibility(View.GONE);
                                imge3.setVisibility(View.GONE);
                                // Each of the three slots is shown only when its path is
                                // non-empty. The image URL is the backend root with the stored
                                // relative path appended, and Picasso loads it asynchronously into
                                // the slot.
                                if (photo != null && !photo.isEmpty()) {
                                    imge1.setVisibility(View.VISIBLE);
                                    Picasso.with(DashboardActivity.this).load("https://www.app-backend.example/" +
                                            photo).into(imge1);

                                } else {
                                    imge1.setVisibility(View.GONE);
                                }

                                if (photo1 != null && !photo1.isEmpty()) {
                                    imge2.setVisibility(View.VISIBLE);
                                    Picasso.with(DashboardActivity.this).load("https://www.app-backend.example/" +
                                            photo1).into(imge2);

                                } else {
                                    imge2.setVisibility(View.GONE);
                                }

                                if (photo2 != null && !photo2.isEmpty()) {
                                    imge3.setVisibility(View.VISIBLE);
                                    Picasso.with(DashboardActivity.this).load("https://www.app-backend.example/" +
                                            photo2).into(imge3);

                                } else {
                                    imge3.setVisibility(View.GONE);
                                }
                                declineButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                // Widening the window after setContentView makes the dialog span
                                // the screen width while its height follows the content.
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.show();

                            }else {
                                Intent intent = new Intent(getApplicationContext(), PhotoUploadActivity.class);
                                startActivity(intent);
                            }

                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // A token saved by an earlier run is sent as is. Otherwise the current token is
            // fetched, saved through refreshedPushToken, and then sent, so the next launch takes
            // the first branch.
            refreshedToken = pref.getString("refreshedToken", null);
            if (refreshedToken != null && !refreshedToken.isEmpty()) {
                new Get_firbase().execute();
            } else {
                refreshedToken = FirebaseInstanceId.getInstance().getToken();
                refreshedPushToken(refreshedToken);
                new Get_firbase().execute();

            }

        }
        else {
            // The offline dialog cannot be cancelled by tapping outside it. Settings opens the
            // system settings screen; OK only closes the dialog, leaving an empty dashboard.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialoginterner);
            TextView Settings = (TextView) dialog.findViewById(R.id.Settings);
            Settings.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // Starts the thirty-second refresh loop whether or not the device was online at creation.
        doTheAutoRefresh();
    }


    /**
     * postDelayed counts in milliseconds, so each tick fires thirty seconds after it was posted.
     * The runnable schedules the next tick before starting Profile_View1, so the loop keeps going
     * even if that task fails. Only onDestroy's removeCallbacksAndMessages ends it.
     */
    private void doTheAutoRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doTheAutoRefresh();
                new Profile_View1().execute();
            }
        }, 30000);

    }

    /**
     * The local PrefManager hides the pref field inside this method. The token is handed to
     * PrefManager to store; the activity's own preferences are not touched.
     */
    private void refreshedPushToken(String refreshedToken) {

        PrefManager pref = new PrefManager(this);
        pref.refreshedPushToken(refreshedToken);


    }

    @Override
    public void onBackPressed() {

        // Looks the drawer up again instead of trusting the field, because onCreate can call this
        // before the field is assigned. An open drawer consumes the back press; otherwise the
        // activity's default handling runs.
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
     * Only two toolbar items are handled. action_add logs out and clears the task, and action_home
     * is consumed without doing anything. Any other item is passed to the superclass.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            try{
                // Logs out first, then starts the login screen. finishAffinity closes every
                // activity of this task below it, so back cannot return to the dashboard.
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finishAffinity();
            }
            catch (Exception e) {
                e.printStackTrace();
            }



            return true;
        } else if (id == R.id.action_home) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when there is no active network at all, and true while that network is
     * connected or still connecting.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Maps each drawer item to its screen. Unknown items fall through and only close the drawer.
     * The method always returns true, so the tapped item is shown as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {
            Intent i = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(i);

        } else if (id == R.id.nav_search) {
            Intent i = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_addphoto) {
            Intent i = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_priphoto) {
            Intent i = new Intent(getApplicationContext(), Privatephoto.class);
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
              // Free members, matched only as "Free" or "free", go to MyastromembershipActivity
              // here, and everyone else goes to the paid screen. A null membertype throws and is
              // caught, leaving the drawer to close with nothing opened.
              try {
                  if (membertype.equals("Free") || membertype.equals("free")) {
                      Intent i = new Intent(getApplicationContext(), MyastromembershipActivity.class);
                      startActivity(i);
                  } else {
                      Intent i = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                      startActivity(i);
                  }
              }catch (Exception e) {
                  e.printStackTrace();
              }
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The periodic reload posted by doTheAutoRefresh. It fetches the same profile as Profile_View
     * and refreshes the photo and the membership views, but it shows no progress dialog, never
     * logs out, and starts no follow-up tasks.
     */
    private class Profile_View1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Encodes the current ID in place before building the URL. For an ID made only of
                // letters and digits, encoding returns it unchanged, so repeated ticks keep
                // requesting the same profile.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.app-backend.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // A missing "Details" array throws, the catch swallows it, and every field keeps
                // the value from the previous load.
                JSONArray jsonArray = jsonObj.getJSONArray("Details");

                // Each entry overwrites the same fields, so if the array ever holds several
                // entries, the last one wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject create = jsonArray.getJSONObject(i);
                    // Every key follows the same rule: a missing key and an explicit JSON null
                    // both become "". The exceptions are mtongue, which defaults to "Hindi", and
                    // smoke and drink, which default to "No".
                    if (create.has("userdataID")) {
                        if (!create.isNull("userdataID")) {
                            userdataID = create.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    // Replaces the encoded ID with the one the server returns. A response without
                    // "uniqID" leaves it as "", and the next tick then requests an empty ID.
                    if (create.has("uniqID")) {
                        if (!create.isNull("uniqID")) {
                            uniqID = create.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (create.has("emailID")) {
                        if (!create.isNull("emailID")) {
                            emailID = create.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (create.has("name")) {
                        if (!create.isNull("name")) {
                            name = create.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }

                    if (create.has("age")) {
                        if (!create.isNull("age")) {
                            age = create.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }


                    if (create.has("sex")) {
                        if (!create.isNull("sex")) {
                            sex = create.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    // The "religion" value is kept in sub_Caste. CreateUpdateProfile posts it back
                    // under "religion", and the name line shows it third.
                    if (create.has("religion")) {
                        if (!create.isNull("religion")) {
                            sub_Caste = create.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    // Unlike Profile_View, this parser leaves a null or missing mstatus as ""
                    // instead of "Unmarried".
                    if (create.has("mstatus")) {
                        if (!create.isNull("mstatus")) {
                            mstatus = create.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    if (create.has("child")) {
                        if (!create.isNull("child")) {
                            child = create.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }
                    if (create.has("childLiving")) {
                        if (!create.isNull("childLiving")) {
                            childLiving = create.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }
                    if (create.has("employedin")) {
                        if (!create.isNull("employedin")) {
                            employedin = create.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }
                    if (create.has("height")) {
                        if (!create.isNull("height")) {
                            height = create.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    // A heightNo of "0" is treated as unset and stored as "". pincode, incomeno
                    // and empid get the same "0" treatment.
                    if (create.has("heightNo")) {
                        if (!create.isNull("heightNo")) {
                            heightNo = create.getString("heightNo");
                            if (heightNo.equals("0")){
                                heightNo="";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }

                    if (create.has("wt")) {
                        if (!create.isNull("wt")) {
                            wt = create.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }
                    if (create.has("bodytype")) {
                        if (!create.isNull("bodytype")) {
                            bodytype = create.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }

                    if (create.has("complexion")) {
                        if (!create.isNull("complexion")) {
                            complexion = create.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }

                    if (create.has("specialcase")) {
                        if (!create.isNull("specialcase")) {
                            specialcase = create.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }
                    if (create.has("bloodgroup")) {
                        if (!create.isNull("bloodgroup")) {
                            bloodgroup = create.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }

                    if (create.has("qualification")) {
                        if (!create.isNull("qualification")) {
                            qualification = create.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }
                    if (create.has("qdetail")) {
                        if (!create.isNull("qdetail")) {
                            qdetail = create.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }
                    if (create.has("occupation")) {
                        if (!create.isNull("occupation")) {
                            occupation = create.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }

                    if (create.has("occudetail")) {
                        if (!create.isNull("occudetail")) {
                            occudetail = create.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }

                    if (create.has("income")) {
                        if (!create.isNull("income")) {
                            income = create.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }
                    // A missing or null mother tongue becomes "Hindi", not "". That is the value
                    // CreateUpdateProfile would later post.
                    if (create.has("mtongue")) {
                        if (!create.isNull("mtongue")) {
                            mtongue = create.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    // The "caste" value goes into sub_Sect, which is posted back under "caste" and
                    // shown last in the name line.
                    if (create.has("caste")) {
                        if (!create.isNull("caste")) {
                            sub_Sect = create.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (create.has("pincode")) {
                        if (!create.isNull("pincode")) {
                            pincode = create.getString("pincode");
                            if (pincode.equals("0")){
                                pincode="";
                            }

                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }

                    if (create.has("subcaste")) {
                        if (!create.isNull("subcaste")) {
                            subcaste = create.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }
                    if (create.has("gotra")) {
                        if (!create.isNull("gotra")) {
                            gotra = create.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }
                    if (create.has("star")) {
                        if (!create.isNull("star")) {
                            star = create.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }
                    if (create.has("rasi")) {
                        if (!create.isNull("rasi")) {
                            rasi = create.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }
                    if (create.has("horoscope")) {
                        if (!create.isNull("horoscope")) {
                            horoscope = create.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }
                    if (create.has("manglik")) {
                        if (!create.isNull("manglik")) {
                            manglik = create.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }

                    if (create.has("state1")) {
                        if (!create.isNull("state1")) {
                            state1 = create.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }
                    if (create.has("city")) {
                        if (!create.isNull("city")) {
                            city = create.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }
                    if (create.has("address")) {
                        if (!create.isNull("address")) {
                            address = create.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                    if (create.has("mobile")) {
                        if (!create.isNull("mobile")) {
                            mobile = create.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                    if (create.has("aboutme")) {
                        if (!create.isNull("aboutme")) {
                            aboutme = create.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }

                    if (create.has("Country")) {
                        if (!create.isNull("Country")) {
                            Country = create.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }

                    if (create.has("Citizenship")) {
                        if (!create.isNull("Citizenship")) {
                            Citizenship = create.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }



                    if (create.has("postedby")) {
                        if (!create.isNull("postedby")) {
                            postedby = create.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }
                    // photo decides whether onPostExecute downloads a new avatar. photo1 and
                    // photo2 are only used by the avatar's viewer dialog.
                    if (create.has("photo")) {
                        if (!create.isNull("photo")) {
                            photo = create.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }

                    if (create.has("photo1")) {
                        if (!create.isNull("photo1")) {
                            photo1 = create.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }

                    if (create.has("photo2")) {
                        if (!create.isNull("photo2")) {
                            photo2 = create.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (create.has("dob")) {
                        if (!create.isNull("dob")) {
                            dob = create.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if (create.has("f2")) {
                        if (!create.isNull("f2")) {
                            f2 = create.getString("f2");
                            if (f2.equals("0")){
                                f2="";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }


                    if (create.has("f3")) {
                        if (!create.isNull("f3")) {
                            f3 = create.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }

                    // smoke and drink fall back to "No" rather than "" when absent or null.
                    if (create.has("smoke")) {
                        if (!create.isNull("smoke")) {
                            smoke = create.getString("smoke");
                        } else {
                            smoke = "No";
                        }
                    } else {
                        smoke = "No";
                    }


                    if (create.has("nri")) {
                        if (!create.isNull("nri")) {
                            nri = create.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }

                    if (create.has("nadi")) {
                        if (!create.isNull("nadi")) {
                            nadi = create.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }

                    if (create.has("foodpref")) {
                        if (!create.isNull("foodpref")) {
                            foodpref = create.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }


                    if (create.has("incomeno")) {
                        if (!create.isNull("incomeno")) {
                            incomeno = create.getString("incomeno");
                            if (incomeno.equals("0")){
                                incomeno="";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }

                    if (create.has("empid")) {
                        if (!create.isNull("empid")) {
                            empid = create.getString("empid");
                            if (empid.equals("0")){
                                empid="";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }
                    if (create.has("birthplace")) {
                        if (!create.isNull("birthplace")) {
                            birthplace = create.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }

                    if (create.has("birthtime")) {
                        if (!create.isNull("birthtime")) {
                            birthtime = create.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }

                    if (create.has("gan")) {
                        if (!create.isNull("gan")) {
                            gan = create.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }
                    if (create.has("otherinterest")) {
                        if (!create.isNull("otherinterest")) {
                            otherinterest = create.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }
                    if (create.has("interests")) {
                        if (!create.isNull("interests")) {
                            interests = create.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }
                    if (create.has("otherhobby")) {
                        if (!create.isNull("otherhobby")) {
                            otherhobby = create.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }
                    if (create.has("hobby")) {
                        if (!create.isNull("hobby")) {
                            hobby = create.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }

                    if (create.has("birthbaldasa")) {
                        if (!create.isNull("birthbaldasa")) {
                            birthbaldasa = create.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }

                    if (create.has("other_mtongue")) {
                        if (!create.isNull("other_mtongue")) {
                            other_mtongue = create.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }
                    if (create.has("paada")) {
                        if (!create.isNull("paada")) {
                            paada = create.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }

                    if (create.has("drink")) {
                        if (!create.isNull("drink")) {
                            drink = create.getString("drink");
                        } else {
                            drink = "No";
                        }
                    } else {
                        drink = "No";
                    }

                    if (create.has("lastlogin")) {
                        if (!create.isNull("lastlogin")) {
                            lastlogin = create.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    // membertype drives the badge icon, the free/paid card choice and every
                    // membership tap. Here a missing value becomes "", which matches none of the
                    // named tiers.
                    if (create.has("membertype")) {
                        if (!create.isNull("membertype")) {
                            membertype = create.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }


                    // dop and mdateto are read as "date time" strings. onPostExecute splits them
                    // on the space and then on hyphens.
                    if (create.has("dop")) {
                        if (!create.isNull("dop")) {
                            dop = create.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (create.has("rstatus")) {
                        if (!create.isNull("rstatus")) {
                            rstatus = create.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }


                    if (create.has("mdateto")) {
                        if (!create.isNull("mdateto")) {
                            mdateto = create.getString("mdateto");
                        } else {
                            mdateto = "";
                        }
                    } else {
                        mdateto = "";
                    }
                    if (create.has("regtype")) {
                        if (!create.isNull("regtype")) {
                            regtype = create.getString("regtype");
                        } else {
                            regtype = "";
                        }
                    } else {
                        regtype = "";
                    }

                    // mobile_verify, photo_approval and verified are compared against "0" or "1"
                    // by Profile_Viewpatner, the avatar handler and showdilog.
                    if (create.has("mobile_verify")) {
                        if (!create.isNull("mobile_verify")) {
                            mobile_verify = create.getString("mobile_verify");
                        } else {
                            mobile_verify = "";
                        }
                    } else {
                        mobile_verify = "";
                    }
                    if (create.has("photo_approval")) {
                        if (!create.isNull("photo_approval")) {
                            photo_approval = create.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    } else {
                        photo_approval = "";
                    }
                    if (create.has("passw")) {
                        if (!create.isNull("passw")) {
                            passw = create.getString("passw");
                        } else {
                            passw = "";
                        }
                    } else {
                        passw = "";
                    }
                    if (create.has("verified")) {
                        if (!create.isNull("verified")) {
                            verified = create.getString("verified");
                        } else {
                            verified = "";
                        }
                    } else {
                        verified = "";
                    }


                    if (create.has("phone")) {
                        if (!create.isNull("phone")) {
                            phone = create.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }

                    if (create.has("matchastro")) {
                        if (!create.isNull("matchastro")) {
                            matchastro = create.getString("matchastro");
                        } else {
                            matchastro = "";
                        }
                    } else {
                        matchastro = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // A photo uploaded since the last load shows here too.
                if (photo != null && !photo.isEmpty() && !photo.equals(shownPhoto)) {
                    // Records the path before the download runs, so the next tick skips it even if
                    // this download fails.
                    shownPhoto = photo;
                    new DownloadImageTask().execute("https://www.app-backend.example/" + photo);
                }

                // Refreshes the upgrade label from the newest membertype. When the tier changes on
                // the server, this line, the badge and the cards update without reopening the
                // screen.
                txtupgredmember1.setText(membertype + "\n Member");
                try {
                    // Splits dop on the space, then splits the date part on hyphens into year,
                    // month and day. For example, a month part of "03" goes through monthShow11
                    // and the label reads day-Mar-year.
                    if (dop != null && !dop.isEmpty()) {
                        String[] separated = dop.split(" ");
                        String date = separated[0]; // this will contain date
                        // Reading the time part requires a space in dop. A value with no time
                        // throws ArrayIndexOutOfBoundsException, which is caught, and the label
                        // keeps its previous text.
                        String time = separated[1]; // this will contain time
                        if (date != null && !date.isEmpty()) {
                            String[] separated1 = date.split("-");
                            String date1 = separated1[0]; // this will contain Year
                            String date2 = separated1[1]; // this will contain Month
                            String date3 = separated1[2]; // this will contain Day
                            String dispdate = date3 + "-" + monthShow11(date2) + "-" + date1;
                            txtmembersine.setText("Member Since  :  " + dispdate);
                        } else {
                            txtmembersine.setText("Member Since  : ");
                        }

                    } else {
                        txtmembersine.setText("Member Since : ");
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Picks the badge by tier, matching only the capitalised and lower-case spellings
                // listed. Anything else, including "Free" and "", gets the generic icon.
                if (membertype.equals("Silver") || membertype.equals("silver")) {
                    img_Memship.setImageResource(R.mipmap.sliver);

                } else if (membertype.equals("Gold") || membertype.equals("gold")) {
                    img_Memship.setImageResource(R.mipmap.golden);

                } else if (membertype.equals("Platinium") || membertype.equals("platinium")) {
                    img_Memship.setImageResource(R.mipmap.platinimu);

                } else {
                    img_Memship.setImageResource(R.mipmap.membershipicon);
                }

                // Free members see the free card, the second marquee and the free-type line.
                // Everyone else sees the paid card and the view-contacts row. txtmembershipshow is
                // made visible in both branches.
                if (membertype.equals("free") || membertype.equals("Free")) {
                    txtfreemembership.setText("Member type  :  " + membertype);
                    txtmembershipshow.setVisibility(View.VISIBLE);
                    txtviewmarq1.setVisibility(View.VISIBLE);
                    linerviewcontact.setVisibility(View.GONE);
                    txtfreemembership.setVisibility(View.VISIBLE);
                    cardfree.setVisibility(View.VISIBLE);
                    cardpaid.setVisibility(View.GONE);
                } else {
                    txtfreemembership.setVisibility(View.GONE);
                    txtviewmarq1.setVisibility(View.GONE);
                    linerviewcontact.setVisibility(View.VISIBLE);
                    txtmembershipshow.setVisibility(View.VISIBLE);
                    cardfree.setVisibility(View.GONE);
                    cardpaid.setVisibility(View.VISIBLE);
                }

                // An all-zero timestamp means there is no end date, so the "Valid till" line is
                // hidden. Otherwise the date is tokenised like dop; a value without a space makes
                // nextToken throw, and the outer catch ends the update.
                if (mdateto != null && !mdateto.isEmpty()) {
                    if (mdateto.equals("0000-00-00 00:00:00")) {
                        txtupgredmemberdate.setVisibility(View.GONE);
                    } else {
                        txtupgredmemberdate.setVisibility(View.VISIBLE);
                        StringTokenizer st2 = new StringTokenizer(mdateto, " ");
                        String st = st2.nextToken();
                        String st21 = st2.nextToken();
                        StringTokenizer st3 = new StringTokenizer(st, "-");
                        String ys = st3.nextToken();
                        String ms = st3.nextToken();
                        String ds = st3.nextToken();
                        // Reorders the value into day-month-year; for example, a month token of
                        // "11" becomes "Nov" through monthShow1.
                        txtupgredmemberdate.setText("Valid till  :  " + ds + "-" + monthShow1(ms) + "-" + ys);
                    }
                } else {
                    txtupgredmemberdate.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the dialog on first use and reuses it after that, so every caller shows the same
     * instance with the same message. The dialog cannot be cancelled, so only a dismiss call
     * removes it.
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
     * Does nothing when the dialog was never built or is already hidden, which lets several tasks
     * call this in any order.
     */
    private void dismissProgressDialog() {

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the refresh loop before the activity goes away so no Profile_View1 is started
        // afterwards. Dismissing the dialog first avoids leaking its window.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Converts a month token to its three-letter name. It accepts both zero-padded "01"–"09" and
     * bare "1"–"12". Any other input is returned unchanged, so "13" stays "13" and "00" stays
     * "00". It is used for the "Valid till" date.
     */
    public String monthShow1(String month) {
        if (month.equals("01")) {
            month = "Jan";
        } else if (month.equals("02")) {
            month = "Feb";
        } else if (month.equals("03")) {
            month = "Mar";
        } else if (month.equals("04")) {
            month = "Apr";
        } else if (month.equals("05")) {
            month = "May";
        } else if (month.equals("06")) {
            month = "Jun";
        } else if (month.equals("07")) {
            month = "Jul";
        } else if (month.equals("08")) {
            month = "Aug";
        } else if (month.equals("09")) {
            month = "Sep";
        } else if (month.equals("1")) {
            month = "Jan";
        } else if (month.equals("2")) {
            month = "Feb";
        } else if (month.equals("3")) {
            month = "Mar";
        } else if (month.equals("4")) {
            month = "Apr";
        } else if (month.equals("5")) {
            month = "May";
        } else if (month.equals("6")) {
            month = "Jun";
        } else if (month.equals("7")) {
            month = "Jul";
        } else if (month.equals("8")) {
            month = "Aug";
        } else if (month.equals("9")) {
            month = "Sep";
        } else if (month.equals("10")) {
            month = "Oct";
        } else if (month.equals("11")) {
            month = "Nov";
        } else if (month.equals("12")) {
            month = "Dec";
        }
        return month;
    }

    /**
     * Uses the same mapping as monthShow1 and is used for the "Member Since" date; both give "Mar"
     * for "03" and for "3".
     */
    public String monthShow11(String month) {
        if (month.equals("01")) {
            month = "Jan";
        } else if (month.equals("02")) {
            month = "Feb";
        } else if (month.equals("03")) {
            month = "Mar";
        } else if (month.equals("04")) {
            month = "Apr";
        } else if (month.equals("05")) {
            month = "May";
        } else if (month.equals("06")) {
            month = "Jun";
        } else if (month.equals("07")) {
            month = "Jul";
        } else if (month.equals("08")) {
            month = "Aug";
        } else if (month.equals("09")) {
            month = "Sep";
        } else if (month.equals("1")) {
            month = "Jan";
        } else if (month.equals("2")) {
            month = "Feb";
        } else if (month.equals("3")) {
            month = "Mar";
        } else if (month.equals("4")) {
            month = "Apr";
        } else if (month.equals("5")) {
            month = "May";
        } else if (month.equals("6")) {
            month = "Jun";
        } else if (month.equals("7")) {
            month = "Jul";
        } else if (month.equals("8")) {
            month = "Aug";
        } else if (month.equals("9")) {
            month = "Sep";
        } else if (month.equals("10")) {
            month = "Oct";
        } else if (month.equals("11")) {
            month = "Nov";
        } else if (month.equals("12")) {
            month = "Dec";
        }
        return month;
    }

    /**
     * Deletes depth-first: each child is removed before its directory, and the directory is
     * removed last. The first child that cannot be deleted stops the walk with false, leaving the
     * remaining entries in place. A null or non-existent path also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Runs only when verified is not "1". It shows the dialog built from uniqID and passw, and
     * both of its buttons just close it. Its callers only reach it after a profile load, which
     * keeps verified non-null.
     */
    public void showdilog() {

        if (!verified.equals("1")) {
            final Dialog dialog = new Dialog(DashboardActivity.this, R.style.theme_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogboxsendmessges3);
            ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);
            TextView txtotp = (TextView) dialog.findViewById(R.id.txtotp);
            TextView txtuseridshow = (TextView) dialog.findViewById(R.id.txtuseridshow);
            TextView txtuserpassshow = (TextView) dialog.findViewById(R.id.txtuserpassshow);
            // uniqID here holds the value from the latest profile response, not the encoded login
            // copy.
            txtuseridshow.setText("Id : " + uniqID);
            txtuserpassshow.setText("Password : " + passw);

            declineButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            txtotp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    /**
     * Submits the code the user typed to the OTP check endpoint. On "Success" it shows the account
     * dialog; any other non-empty message is shown as a toast.
     */
    private class Profile_sendotp1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clears the message first so a "Success" left over from Profile_sendotp cannot be
                // mistaken for a successful check if this request fails.
                messageSendotp = "";
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                // Uses the ID stored at login rather than the uniqID field, which the profile
                // tasks may have re-encoded or replaced.
                String storedID = pref.getString("uniq_ID", null);
                HttpHandler sh = new HttpHandler();
                String url = "https://www.app-backend.example/json/pages/mobile_otp_verify.php?uniqID=" +
                        URLEncoder.encode(storedID, "utf-8") + "&otp=" + mobilenovier;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("message")) {
                    if (!jsonObj.isNull("message")) {
                        messageSendotp = jsonObj.getString("message");
                    } else {
                        messageSendotp = "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Once the activity is destroyed, its views and dialogs must not be touched, so the
            // task stops here. isDestroyed is what the NewApi suppression covers.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // An empty message, which is what remains when the request failed, shows nothing.
            if (messageSendotp.equals("Success")){
                showdilog();
            } else if (!messageSendotp.isEmpty()) {
                Toast.makeText(DashboardActivity.this, messageSendotp, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks the backend to text a code to mobilenovier, the number typed into Profile_Viewpatner's
     * dialog. On "Success" it opens the code-entry dialog.
     */
    private class Profile_sendotp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String storedID = pref.getString("uniq_ID", null);

                HttpHandler sh = new HttpHandler();
                String url = "https://www.app-backend.example/json/pages/mobile_verify_sms.php?uniqID=" +
                        URLEncoder.encode(storedID, "utf-8") + "&mobileno=" + mobilenovier;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("message")) {
                    if (!jsonObj.isNull("message")) {
                        messageSendotp = jsonObj.getString("message");
                    } else {
                        messageSendotp = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // Comparing from the literal side is null-safe, since messageSendotp is still null if
            // no OTP request has completed.
            if ("Success".equals(messageSendotp)){
                // Clears the number, because the same field is reused to carry the typed code into
                // Profile_sendotp1.
                mobilenovier="";

                final Dialog dialog = new Dialog(DashboardActivity.this, R.style.theme_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogboxsendmessges2);
                ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);
                TextView txtotp = (TextView) dialog.findViewById(R.id.txtotp);
                final EditText txtOTP=(EditText)dialog.findViewById(R.id.txtOTP);
                // Closing the code dialog without a code still shows the ID/password dialog for an
                // unverified account.
                declineButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        showdilog();
                        dialog.dismiss();
                    }
                });

                txtotp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // An empty code keeps the dialog open and puts the focus back on the
                        // field. A non-empty one starts the check and closes the dialog.
                        mobilenovier = txtOTP.getText().toString().trim();
                        if (mobilenovier != null && !mobilenovier.isEmpty()) {
                           new Profile_sendotp1().execute();
                            dialog.dismiss();
                        }else {
                            txtOTP.requestFocus();
                        }

                    }
                });

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        }
    }

    /**
     * Posts every loaded profile field back to the edit endpoint, trimmed, under the keys the
     * parsers read. Profile_Viewpatner starts it after a successful profile load, so it also sends
     * the defaults Profile_View filled in; for example, an empty height goes out as "5ft-152cm".
     * Any null field throws before the request and nothing is sent.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                List<NameValuePair> new1 = new ArrayList<NameValuePair>();
                new1.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                new1.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                new1.add(new BasicNameValuePair("name", name.toString().trim()));
                new1.add(new BasicNameValuePair("age", age.toString().trim()));

                new1.add(new BasicNameValuePair("sex", sex.toString().trim()));
                new1.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                new1.add(new BasicNameValuePair("child", child.toString().trim()));
                new1.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));

                // These two keys reverse the parser's mapping: sub_Caste goes out as "religion"
                // and sub_Sect as "caste".
                new1.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                new1.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                new1.add(new BasicNameValuePair("height", height.toString().trim()));
                new1.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));

                new1.add(new BasicNameValuePair("wt", wt.toString().trim()));
                new1.add(new BasicNameValuePair("bodytype", bodytype.toString().trim()));
                new1.add(new BasicNameValuePair("complexion", complexion.toString().trim()));
                new1.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));

                new1.add(new BasicNameValuePair("bloodgroup", bloodgroup.toString().trim()));
                new1.add(new BasicNameValuePair("qualification", qualification.toString().trim()));
                new1.add(new BasicNameValuePair("qdetail", qdetail.toString().trim()));
                new1.add(new BasicNameValuePair("occupation", occupation.toString().trim()));

                new1.add(new BasicNameValuePair("occudetail", occudetail.toString().trim()));
                new1.add(new BasicNameValuePair("income", income.toString().trim()));
                new1.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                new1.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));

                new1.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                new1.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                new1.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                new1.add(new BasicNameValuePair("star", star.toString().trim()));

                new1.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                new1.add(new BasicNameValuePair("phone", phone.toString().trim()));
                new1.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                new1.add(new BasicNameValuePair("manglik", manglik.toString().trim()));

                new1.add(new BasicNameValuePair("state1", state1.toString().trim()));
                new1.add(new BasicNameValuePair("city", city.toString().trim()));
                new1.add(new BasicNameValuePair("address", address.toString().trim()));
                new1.add(new BasicNameValuePair("mobile", mobile.toString().trim()));

                new1.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                new1.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                new1.add(new BasicNameValuePair("dob", dob.toString().trim()));
                new1.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                new1.add(new BasicNameValuePair("Country", Country.toString().trim()));

                new1.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                new1.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                new1.add(new BasicNameValuePair("empid", empid.toString().trim()));
                new1.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));

                new1.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                new1.add(new BasicNameValuePair("gan", gan.toString().trim()));
                new1.add(new BasicNameValuePair("nadi", nadi.toString().trim()));
                new1.add(new BasicNameValuePair("nri", nri.toString().trim()));
                new1.add(new BasicNameValuePair("smoke", smoke.toString().trim()));

                new1.add(new BasicNameValuePair("drink", drink.toString().trim()));
                new1.add(new BasicNameValuePair("paada", paada.toString().trim()));
                new1.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));

                new1.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                new1.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                new1.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                new1.add(new BasicNameValuePair("interests", interests.toString().trim()));

                new1.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                new1.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));

                String url2 = "https://www.app-backend.example/json/pages/editmemusedata.php";
                // The reply's "message" is stored in the message field; nothing on screen shows
                // it.
                JSONObject jsonObject = jsonParserc.makeHttpRequest(url2, "POST", new1);
                Log.d("Create Response", jsonObject.toString());
                if (jsonObject != null) {

                    if (jsonObject.has("message")) {
                        if (!jsonObject.isNull("message")) {
                            message = jsonObject.getString("message");
                        } else {
                            message = "";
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

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isDestroyed()) {
                return;
            }
            // This task shows no dialog itself. Dismissing here hides any progress dialog still
            // left up by Profile_View.
            dismissProgressDialog();
        }
    }

    /**
     * Loads the interest counters shown on the two dashboard tiles. Accepted requests go to
     * intAccepted, and pending plus viewed received requests are summed into intView.
     */
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Making a request to url and getting response
                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                // Builds the URL from the ID stored at login, appended as is without encoding.
                String url = "https://www.app-backend.example/json/pages/requestcountdb.php?uniqID="
                        + pref.getString("uniq_ID", null);

                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray("MassegeReceive");
                // Only non-null values overwrite the fields, so a key missing from the response
                // keeps the count from an earlier load.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject create = jsonArray.getJSONObject(i);

                    if (create.has("intrestsendaccept")) {
                        if (!create.isNull("intrestsendaccept")) {
                            intrestsendaccept = create.getString("intrestsendaccept");
                        }
                    }

                    if (create.has("intrestreceivedpending")) {
                        if (!create.isNull("intrestreceivedpending")) {
                            intrestreceivedpending = create.getString("intrestreceivedpending");
                        }
                    }

                    if (create.has("intrestreceivedviewed")) {
                        if (!create.isNull("intrestreceivedviewed")) {
                            intrestreceivedviewed = create.getString("intrestreceivedviewed");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A missing or empty accepted count is shown as "0", which is also the value that
            // blocks the tile's tap.
            if (intrestsendaccept != null && !intrestsendaccept.isEmpty()){
                intAccepted.setText(intrestsendaccept);
            }else {
                intAccepted.setText("0");
            }

            // Both received counts must be present before they are added; for example, "3" pending
            // and "2" viewed show "5". If either is null, the tile shows "0".
            if (intrestreceivedpending != null && intrestreceivedviewed!= null) {
                int pending = Integer.parseInt(intrestreceivedpending);
                int view = Integer.parseInt(intrestreceivedviewed);
                int total = pending + view;
                intView.setText(String.valueOf(total));


            } else {
                intView.setText("0");
            }
        }
    }


    /**
     * The first profile load. It shows the progress dialog, parses the profile into the shared
     * fields, fills the header and cards, and starts the follow-up tasks. When the load does not
     * produce a profile, it logs the user out unless the server simply did not answer.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * Set when the request returns no body, so onPostExecute can tell a network failure from a
         * bad or empty profile. Only the latter leads to logout.
         */
        private boolean noResponse;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Encodes the stored ID in place. The parse below then overwrites uniqID with the
                // server's value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.app-backend.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                // A null body skips parsing entirely, so all fields stay null and onPostExecute
                // takes the failure branch with noResponse set.
                if (jsonStr == null) {
                    noResponse = true;
                    return null;
                }
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray("Details");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject create = jsonArray.getJSONObject(i);
                    if (create.has("userdataID")) {
                        if (!create.isNull("userdataID")) {
                            userdataID = create.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    if (create.has("uniqID")) {
                        if (!create.isNull("uniqID")) {
                            uniqID = create.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (create.has("emailID")) {
                        if (!create.isNull("emailID")) {
                            emailID = create.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (create.has("name")) {
                        if (!create.isNull("name")) {
                            name = create.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }

                    if (create.has("age")) {
                        if (!create.isNull("age")) {
                            age = create.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }


                    if (create.has("sex")) {
                        if (!create.isNull("sex")) {
                            sex = create.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }
                    if (create.has("religion")) {
                        if (!create.isNull("religion")) {
                            sub_Caste = create.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    // Here a missing or null status defaults to "Unmarried", where Profile_View1
                    // uses "". onPostExecute also applies this default to an empty value.
                    if (create.has("mstatus")) {
                        if (!create.isNull("mstatus")) {
                            mstatus = create.getString("mstatus");
                        } else {
                            mstatus = "Unmarried";
                        }
                    } else {
                        mstatus = "Unmarried";
                    }
                    if (create.has("child")) {
                        if (!create.isNull("child")) {
                            child = create.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }
                    if (create.has("childLiving")) {
                        if (!create.isNull("childLiving")) {
                            childLiving = create.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }
                    if (create.has("employedin")) {
                        if (!create.isNull("employedin")) {
                            employedin = create.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }
                    if (create.has("height")) {
                        if (!create.isNull("height")) {
                            height = create.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    // A "0" is normalised to "" as in Profile_View1. onPostExecute may then
                    // replace an empty height with its default pair.
                    if (create.has("heightNo")) {
                        if (!create.isNull("heightNo")) {
                            heightNo = create.getString("heightNo");
                            if (heightNo.equals("0")){
                                heightNo="";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }

                    if (create.has("wt")) {
                        if (!create.isNull("wt")) {
                            wt = create.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }
                    if (create.has("bodytype")) {
                        if (!create.isNull("bodytype")) {
                            bodytype = create.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }

                    if (create.has("complexion")) {
                        if (!create.isNull("complexion")) {
                            complexion = create.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }

                    if (create.has("specialcase")) {
                        if (!create.isNull("specialcase")) {
                            specialcase = create.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }
                    if (create.has("bloodgroup")) {
                        if (!create.isNull("bloodgroup")) {
                            bloodgroup = create.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }

                    if (create.has("qualification")) {
                        if (!create.isNull("qualification")) {
                            qualification = create.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }
                    if (create.has("qdetail")) {
                        if (!create.isNull("qdetail")) {
                            qdetail = create.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }
                    if (create.has("occupation")) {
                        if (!create.isNull("occupation")) {
                            occupation = create.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }

                    if (create.has("occudetail")) {
                        if (!create.isNull("occudetail")) {
                            occudetail = create.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }

                    if (create.has("income")) {
                        if (!create.isNull("income")) {
                            income = create.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }
                    if (create.has("mtongue")) {
                        if (!create.isNull("mtongue")) {
                            mtongue = create.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    if (create.has("caste")) {
                        if (!create.isNull("caste")) {
                            sub_Sect = create.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (create.has("pincode")) {
                        if (!create.isNull("pincode")) {
                            pincode = create.getString("pincode");
                            if (pincode.equals("0")){
                                pincode="";
                            }

                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }

                    if (create.has("subcaste")) {
                        if (!create.isNull("subcaste")) {
                            subcaste = create.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }
                    if (create.has("gotra")) {
                        if (!create.isNull("gotra")) {
                            gotra = create.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }
                    if (create.has("star")) {
                        if (!create.isNull("star")) {
                            star = create.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }
                    if (create.has("rasi")) {
                        if (!create.isNull("rasi")) {
                            rasi = create.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }
                    if (create.has("horoscope")) {
                        if (!create.isNull("horoscope")) {
                            horoscope = create.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }
                    if (create.has("manglik")) {
                        if (!create.isNull("manglik")) {
                            manglik = create.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }

                    if (create.has("state1")) {
                        if (!create.isNull("state1")) {
                            state1 = create.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }
                    if (create.has("city")) {
                        if (!create.isNull("city")) {
                            city = create.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }
                    if (create.has("address")) {
                        if (!create.isNull("address")) {
                            address = create.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                    if (create.has("mobile")) {
                        if (!create.isNull("mobile")) {
                            mobile = create.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                    if (create.has("aboutme")) {
                        if (!create.isNull("aboutme")) {
                            aboutme = create.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }

                    if (create.has("Country")) {
                        if (!create.isNull("Country")) {
                            Country = create.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }

                    if (create.has("Citizenship")) {
                        if (!create.isNull("Citizenship")) {
                            Citizenship = create.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }



                    if (create.has("postedby")) {
                        if (!create.isNull("postedby")) {
                            postedby = create.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }
                    // An empty photo sends onPostExecute to the sex-based placeholder, and
                    // Profile_Viewpatner to the upload-photo dialog.
                    if (create.has("photo")) {
                        if (!create.isNull("photo")) {
                            photo = create.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }

                    if (create.has("photo1")) {
                        if (!create.isNull("photo1")) {
                            photo1 = create.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }

                    if (create.has("photo2")) {
                        if (!create.isNull("photo2")) {
                            photo2 = create.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    if (create.has("dob")) {
                        if (!create.isNull("dob")) {
                            dob = create.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if (create.has("f2")) {
                        if (!create.isNull("f2")) {
                            f2 = create.getString("f2");
                            if (f2.equals("0")){
                                f2="";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }


                    if (create.has("f3")) {
                        if (!create.isNull("f3")) {
                            f3 = create.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }

                    if (create.has("smoke")) {
                        if (!create.isNull("smoke")) {
                            smoke = create.getString("smoke");
                        } else {
                            smoke = "No";
                        }
                    } else {
                        smoke = "No";
                    }


                    if (create.has("nri")) {
                        if (!create.isNull("nri")) {
                            nri = create.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }

                    if (create.has("nadi")) {
                        if (!create.isNull("nadi")) {
                            nadi = create.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }

                    if (create.has("foodpref")) {
                        if (!create.isNull("foodpref")) {
                            foodpref = create.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }


                    if (create.has("incomeno")) {
                        if (!create.isNull("incomeno")) {
                            incomeno = create.getString("incomeno");
                            if (incomeno.equals("0")){
                                incomeno="";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }

                    if (create.has("empid")) {
                        if (!create.isNull("empid")) {
                            empid = create.getString("empid");
                            if (empid.equals("0")){
                                empid="";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }
                    if (create.has("birthplace")) {
                        if (!create.isNull("birthplace")) {
                            birthplace = create.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }

                    if (create.has("birthtime")) {
                        if (!create.isNull("birthtime")) {
                            birthtime = create.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }

                    if (create.has("gan")) {
                        if (!create.isNull("gan")) {
                            gan = create.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }
                    if (create.has("otherinterest")) {
                        if (!create.isNull("otherinterest")) {
                            otherinterest = create.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }
                    if (create.has("interests")) {
                        if (!create.isNull("interests")) {
                            interests = create.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }
                    if (create.has("otherhobby")) {
                        if (!create.isNull("otherhobby")) {
                            otherhobby = create.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }
                    if (create.has("hobby")) {
                        if (!create.isNull("hobby")) {
                            hobby = create.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }

                    if (create.has("birthbaldasa")) {
                        if (!create.isNull("birthbaldasa")) {
                            birthbaldasa = create.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }

                    if (create.has("other_mtongue")) {
                        if (!create.isNull("other_mtongue")) {
                            other_mtongue = create.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }
                    if (create.has("paada")) {
                        if (!create.isNull("paada")) {
                            paada = create.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }

                    if (create.has("drink")) {
                        if (!create.isNull("drink")) {
                            drink = create.getString("drink");
                        } else {
                            drink = "No";
                        }
                    } else {
                        drink = "No";
                    }

                    if (create.has("lastlogin")) {
                        if (!create.isNull("lastlogin")) {
                            lastlogin = create.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    // membertype must be non-empty for onPostExecute to treat the load as a
                    // success. A missing key makes it "", which leads to logout.
                    if (create.has("membertype")) {
                        if (!create.isNull("membertype")) {
                            membertype = create.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }


                    if (create.has("dop")) {
                        if (!create.isNull("dop")) {
                            dop = create.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (create.has("rstatus")) {
                        if (!create.isNull("rstatus")) {
                            rstatus = create.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }


                    if (create.has("mdateto")) {
                        if (!create.isNull("mdateto")) {
                            mdateto = create.getString("mdateto");
                        } else {
                            mdateto = "";
                        }
                    } else {
                        mdateto = "";
                    }
                    if (create.has("regtype")) {
                        if (!create.isNull("regtype")) {
                            regtype = create.getString("regtype");
                        } else {
                            regtype = "";
                        }
                    } else {
                        regtype = "";
                    }

                    if (create.has("mobile_verify")) {
                        if (!create.isNull("mobile_verify")) {
                            mobile_verify = create.getString("mobile_verify");
                        } else {
                            mobile_verify = "";
                        }
                    } else {
                        mobile_verify = "";
                    }
                    if (create.has("photo_approval")) {
                        if (!create.isNull("photo_approval")) {
                            photo_approval = create.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    } else {
                        photo_approval = "";
                    }
                    if (create.has("passw")) {
                        if (!create.isNull("passw")) {
                            passw = create.getString("passw");
                        } else {
                            passw = "";
                        }
                    } else {
                        passw = "";
                    }
                    if (create.has("verified")) {
                        if (!create.isNull("verified")) {
                            verified = create.getString("verified");
                        } else {
                            verified = "";
                        }
                    } else {
                        verified = "";
                    }

                    if (create.has("phone")) {
                        if (!create.isNull("phone")) {
                            phone = create.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }

                    if (create.has("matchastro")) {
                        if (!create.isNull("matchastro")) {
                            matchastro = create.getString("matchastro");
                        } else {
                            matchastro = "";
                        }
                    } else {
                        matchastro = "";
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The astrology block appears only for non-free members (any case of "free" counts as
            // free) whose matchastro is present and empty. For example, "Gold" with "" shows it,
            // while "Gold" with any non-empty matchastro, or "Free", hides it.
            if (!"free".equalsIgnoreCase(membertype) && matchastro != null && matchastro.isEmpty()){
                lin_astrological = (LinearLayout) findViewById(R.id.lin_astrological);
                lin_astrological.setVisibility(View.VISIBLE);
            }else {
                lin_astrological.setVisibility(View.GONE);
            }

            // A successful load needs a userdataID and a non-empty membertype. Otherwise control
            // goes to the failure branch, which can end in logout.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                if (photo != null && !photo.isEmpty()) {
                    // Sets shownPhoto here so the first Profile_View1 tick sees the same path and
                    // does not download it again.
                    shownPhoto = photo;
                    new DownloadImageTask().execute("https://www.app-backend.example/" + photo);
                } else {


                    // With no photo, the placeholder depends on sex: only the exact value "Male"
                    // gets the boy image, and any other value gets the girl image.
                    if (sex.equals("Male"))
                    {
                        hederImg.setImageResource(R.mipmap.boyimage);
                        imageProfile.setImageResource(R.mipmap.boyimage);

                    } else {
                        imageProfile.setImageResource(R.mipmap.girlimage);
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }

                }

                try {
                    // Recomputes age from dob in year-month-day form. The first hyphen-separated
                    // token of the calculator's string result replaces the server age. A dob that
                    // does not parse keeps the server value.
                    Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(dob);
                    String ageS = String.valueOf(AgeCalculator.calculateAge(birthDate));
                    StringTokenizer st2 = new StringTokenizer(ageS, "-");
                    String yearss = st2.nextToken();
                    age = yearss;
                    String months = st2.nextToken();
                    String days = st2.nextToken();

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // These defaults are applied to the shared fields, not just the labels, so
                // CreateUpdateProfile later posts "Unmarried", "5ft-152cm" and "13" for a profile
                // that had none.
                if (mstatus==null || mstatus.isEmpty()){
                    mstatus="Unmarried";
                }
                if (height==null || height.isEmpty()){
                    height="5ft-152cm";
                    heightNo="13";
                }

                // For example, age "27", status "Unmarried", religion "R" and caste "C" give the
                // line "27 Years /Unmarried/R/C". The drawer header shows the ID and "27
                // Years/Unmarried".
                txtnames.setText(name + " (" + uniqID + ")");
                txtnames1.setText(age + " Years /" + mstatus + "/" + sub_Caste + "/" + sub_Sect);
                txtHeder_ID.setText(uniqID);
                textViewYear.setText(age + " Years/" + mstatus);
                txtupgredmember1.setText(membertype + "\n Member");

                try {
                    // Uses the same member-since parsing as Profile_View1. A dop without a time
                    // part leaves the label at its layout text.
                    if (dop != null && !dop.isEmpty()) {
                        String[] separated = dop.split(" ");
                        String date = separated[0]; // this will contain date
                        String time = separated[1]; // this will contain time
                        if (date != null && !date.isEmpty()) {
                            String[] separated1 = date.split("-");
                            String date1 = separated1[0]; // this will contain Year
                            String date2 = separated1[1]; // this will contain Month
                            String date3 = separated1[2]; // this will contain Day
                            String dispdate = date3 + "-" + monthShow11(date2) + "-" + date1;
                            txtmembersine.setText("Member Since  :  " + dispdate);
                        } else {
                            txtmembersine.setText("Member Since  : ");
                        }

                    } else {
                        txtmembersine.setText("Member Since : ");
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (membertype.equals("Silver") || membertype.equals("silver")) {
                    img_Memship.setImageResource(R.mipmap.sliver);

                } else if (membertype.equals("Gold") || membertype.equals("gold")) {
                    img_Memship.setImageResource(R.mipmap.golden);

                } else if (membertype.equals("Platinium") || membertype.equals("platinium")) {
                    img_Memship.setImageResource(R.mipmap.platinimu);

                } else {
                    img_Memship.setImageResource(R.mipmap.membershipicon);
                }

                if (membertype.equals("free") || membertype.equals("Free")) {
                    txtfreemembership.setText("Member type  :  " + membertype);
                    txtmembershipshow.setVisibility(View.VISIBLE);
                    txtviewmarq1.setVisibility(View.VISIBLE);
                    linerviewcontact.setVisibility(View.GONE);
                    txtfreemembership.setVisibility(View.VISIBLE);
                    cardfree.setVisibility(View.VISIBLE);
                    cardpaid.setVisibility(View.GONE);
                } else {
                    txtfreemembership.setVisibility(View.GONE);
                    txtviewmarq1.setVisibility(View.GONE);
                    linerviewcontact.setVisibility(View.VISIBLE);
                    txtmembershipshow.setVisibility(View.VISIBLE);
                    cardfree.setVisibility(View.GONE);
                    cardpaid.setVisibility(View.VISIBLE);
                }


                if (mdateto != null && !mdateto.isEmpty()) {
                    if (mdateto.equals("0000-00-00 00:00:00")) {
                        txtupgredmemberdate.setVisibility(View.GONE);
                    } else {
                        txtupgredmemberdate.setVisibility(View.VISIBLE);
                        StringTokenizer st2 = new StringTokenizer(mdateto, " ");
                        String st = st2.nextToken();
                        String st21 = st2.nextToken();
                        StringTokenizer st3 = new StringTokenizer(st, "-");
                        String ys = st3.nextToken();
                        String ms = st3.nextToken();
                        String ds = st3.nextToken();
                        txtupgredmemberdate.setText("Valid till  :  " + ds + "-" + monthShow1(ms) + "-" + ys);
                    }
                } else {
                    txtupgredmemberdate.setVisibility(View.GONE);
                }


                // Starts the follow-ups only after the fields are filled. last_login continues the
                // chain to Profile_Viewpatner, which starts CreateUpdateProfile and a second
                // Get_percent.
                new Get_percent().execute();

                new last_login().execute();
                new Get_suggest().execute();


            } else {
                // The failure branch. A destroyed activity is left alone; otherwise the dialog is
                // dismissed. With no server response the user stays on an empty dashboard, while
                // any other failure logs out and returns to login with the task cleared.
                if (isDestroyed()) {
                    return;
                }
                dismissProgressDialog();
                if (noResponse) {
                    return;
                }
                try {
                    USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    /**
     * Requests the last-login value and, whatever the outcome, starts Profile_Viewpatner when
     * done. The request is only the next step of the chain; it does not gate it.
     */
    private class last_login extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.app-backend.example/json/pages/lastlogin.php?userid=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("LastLogin")) {
                    if (!jsonObj.isNull("LastLogin")) {
                        LastLogin = jsonObj.getString("LastLogin");
                    } else {
                        LastLogin = "";
                    }
                } else {
                    LastLogin = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Profile_Viewpatner().execute();
            // The label shows lastlogin from the profile load. The LastLogin field that this
            // request fills is kept separately.
            txtlastlogin.setText("Last Login :  " + lastlogin);
        }
    }


    /**
     * Reads the partner ID, then uses its completion to post the profile back, refresh the
     * completion percentage, and prompt for mobile verification and a photo where needed.
     */
    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                HttpHandler sh = new HttpHandler();
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.app-backend.example/json/pages/partnerdetails.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray("PartnerDetails");
                // If several entries are returned, the last entry's PartnerID is kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject create = jsonArray.getJSONObject(i);
                    if (create.has("PartnerID")) {
                        if (!create.isNull("PartnerID")) {
                            PartnerID = create.getString("PartnerID");
                        } else {
                            PartnerID = "";
                        }
                    } else {
                        PartnerID = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new CreateUpdateProfile().execute();
            new Get_percent().execute();

            // Any mobile_verify other than "1" opens a dialog that cannot be cancelled, pre-filled
            // with the profile's mobile number. Sending a non-empty number starts Profile_sendotp;
            // an empty one keeps the dialog open.
            if (!mobile_verify.equals("1")) {
                final Dialog dialog = new Dialog(DashboardActivity.this, R.style.theme_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogboxsendmessges4);

                TextView txtnameview = (TextView) dialog.findViewById(R.id.txtnameview);
                final EditText txtmobilenos = (EditText) dialog.findViewById(R.id.txtmobilenos);
                TextView txtsendbtn = (TextView) dialog.findViewById(R.id.txtsendbtn);
                txtmobilenos.setText(mobile);
                if (mobile_verify.equals("1")) {
                    txtnameview.setText("Verified");
                } else {
                    txtnameview.setText("Unverified");
                }
                txtsendbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mobilenovier = txtmobilenos.getText().toString().trim();
                        if (mobilenovier != null && !mobilenovier.isEmpty()) {
                            new Profile_sendotp().execute();
                            dialog.dismiss();
                        }else {
                            txtmobilenos.requestFocus();
                        }

                    }
                });

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

            // A member without a main photo gets a second dialog that cannot be cancelled. If both
            // dialogs open, it is shown after the mobile one and sits on top. Its close icon logs
            // out and clears the task, so the only way to stay is to go to the upload screen.
            if (photo == null || photo.isEmpty()) {
                final Dialog dialog = new Dialog(DashboardActivity.this, R.style.theme_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogboxsendmessges7);
                TextView txtphoto = (TextView) dialog.findViewById(R.id.txtphoto);

                ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);

                declineButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finishAffinity();

                    }
                });

                txtphoto.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                            Context context = getApplicationContext();
                            Intent intent = new Intent(context, PhotoUploadActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

            }

        }
    }


    /**
     * Downloads one image URL on a background thread and puts the result in both the dashboard
     * avatar and the drawer header image.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        public DownloadImageTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bg = null;
            try {

                // Any failure opening or decoding the stream is logged, and the task returns a
                // null bitmap.
                InputStream in = new URL(urldisplay).openStream();
                bg = BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bg;
        }

        protected void onPostExecute(Bitmap result) {


            // A null bitmap clears both images instead of keeping the previous picture or a
            // placeholder.
            imageProfile.setImageBitmap(result);
            hederImg.setImageBitmap(result);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key opens Keycodeback instead of reaching the superclass, and returns
        // false. Drawer closing in onBackPressed therefore only applies to other callers of that
        // method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, Keycodeback.class);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the app's cache directory, the directory itself included, through deleteDir.
     * Exceptions are printed and swallowed, and the boolean result is discarded.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks how many new suggestions exist and shows the suggestion strip unless the count is "0".
     * It also shows and dismisses the shared progress dialog, so it can hide a dialog that
     * Profile_View put up.
     */
    private class Get_1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Making a request to url and getting response
                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                String storedID = pref.getString("uniq_ID", null);
                editor = pref.edit();
                String url = "https://www.app-backend.example/json/pages/newsuggestsearch.php?uniqID="
                        + storedID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonObj = new JSONObject(jsonStr);
                // A response without "count" leaves the field as it was, which on the first run is
                // null.
                if (jsonObj.has("count")) {
                    if (!jsonObj.isNull("count")) {
                        count = jsonObj.getString("count");
                    } else {
                        count = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            try {
                // A null count throws here and is caught, leaving the strip in its layout state.
                // Any value other than "0", including "", shows it.
                if (count.equals("0")) {
                    linarbtn.setVisibility(View.GONE);
                } else {
                    linarbtn.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the member ID, the opposite sex and page uSpage to the suggestion search, then appends
     * each returned profile's eight fields to the SuAdmin lists for the adapter.
     */
    private class Get_suggest extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Only an exact "Male" searches for "Female"; any other sex value, including "",
                // searches for "Male".
                if (sex.equals("Male")) {
                    suSex = "Female";
                } else {
                    suSex = "Male";
                }
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", pref.getString("uniq_ID", null)));
                params.add(new BasicNameValuePair("sex", suSex));
                params.add(new BasicNameValuePair("page", uSpage));
                JSONObject response = jsonParserc.makeHttpRequest("https://www.app-backend.example/json/pages/suggestsearch.php"
                        , "POST", params);
                Log.d("Create Response", response.toString());
                // One profile comes as an object, several as an array.
                String jsonSearch = response.getString("suggestsearch");
                // Peeks at the first JSON token without consuming the original string: a lone
                // object is wrapped into a one-element array, and an array is parsed directly.
                JSONArray jsonArray = new JSONTokener(jsonSearch).nextValue() instanceof JSONObject
                        ? new JSONArray().put(new JSONObject(jsonSearch)) : new JSONArray(jsonSearch);
                // keys[k] fills lists.get(k), so the two sequences must stay in the same order.
                // Swapping one entry would put, for example, ages into the caste list.
                String[] keys = {"userdataID", "uniqID", "mstatus", "age", "religion", "caste", "photo", "photo1"};
                List<ArrayList<String>> lists = Arrays.asList(SuAdminuserdataID, SuAdminuniqID, SuAdminmstatus,
                        SuAdminage, SuAdminreligion, SuAdmincaste, SuAdminphoto, SuAdminphoto1);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject create = jsonArray.getJSONObject(i);
                    for (int k = 0; k < keys.length; k++) {
                        // isNull is also true for a missing key, so an absent field adds "" and
                        // every list grows by one for each profile, keeping the indices aligned.
                        // The lists are only appended to, so running this task again would add
                        // duplicates.
                        lists.get(k).add(create.isNull(keys[k]) ? "" : create.getString(keys[k]));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            }
            // The adapter receives the lists themselves plus the member's own sex, and it is
            // rebuilt after each load rather than notified of changes.
            mAdapterSuggAdmin = new SuggestedadminResultAdpter(DashboardActivity.this, SuAdminuserdataID, SuAdminuniqID,
                    SuAdminmstatus, SuAdminage, SuAdminreligion, SuAdmincaste, SuAdminphoto, SuAdminphoto1, sex);
            recycler_suggestAdmin.setAdapter(mAdapterSuggAdmin);
        }
    }

    /**
     * Sends one GET with the current uniqID. The response is only logged, and nothing on screen
     * depends on it.
     */
    private class Get_percent1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String url = "https://www.app-backend.example/json/pages/appaccessbility.php?uniqID="+uniqID;
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Fetches the completion percentage entries and displays the first one. The profile chain runs
     * it twice, and the clear at the start keeps the second run from stacking values on the first.
     */
    private class Get_percent extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Clearing happens on the background thread before the request, so a failed
                // request leaves the list empty and onPostExecute shows nothing new.
                arr_profile.clear();
                arr_profileper.clear();
                String url = "https://www.app-backend.example/json/pages/pcomper.php?uniqID="
                        + uniqID;

                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray jsonArray = jsonObj.getJSONArray("Details");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject create = jsonArray.getJSONObject(i);

                        // A null or missing "per" is stored as "". That still counts as an entry,
                        // so the label would read with an empty number.
                        String per = "";
                        if (!create.isNull("per")) {
                            per = create.getString("per");
                        }
                        arr_profileper.add(per);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!arr_profileper.isEmpty()) {
                // Only the first entry is shown; for example, "80" displays as "Profile Completed
                // :  80 %".
                txtprofilecomp.setText("Profile Completed  :  " + arr_profileper.get(0) + " %");
            }
        }
    }



    /**
     * Registers the current push token for the stored member ID by GET. Only the response is
     * logged, and any exception finishes the activity.
     */
    private class Get_firbase extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();
                String storedID = pref.getString("uniq_ID", null);

                HttpHandler sh = new HttpHandler();
                // Both values are appended as they are, without encoding, so the token string goes
                // into the query exactly as stored.
                String url = "https://www.app-backend.example/json/pages/fire_baseid.php?uniqID=" + storedID
                        + "&firebaseid=" + refreshedToken;
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", String.valueOf(jsonStr));

            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            return null;
        }


    }
}
