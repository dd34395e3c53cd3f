/*
 * Shows the signed-in member's own profile, looked up by the ID stored in the "LoginDetails"
 * preferences, and opens the screens that edit each part of it. Background tasks fetch profile,
 * family and partner-preference JSON and copy each key into shared string fields on a worker
 * thread. Their onPostExecute methods then fill the text views on the main thread, using a
 * placeholder string in the colormenu colour for empty values. Loads run as chains: Profile_View
 * starts Profile_ViewFamily, which starts Profile_Viewpatner, and a 12-second poll runs
 * Viewmessagedecline1, Profile_ViewFamily1 and Profile_Viewpatner1 the same way. Bottom navigation
 * swaps three panels, the drawer and options menu open other screens, and app-bar scrolling fades
 * the expanded header against the toolbar.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditAbout_FamilyMe;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditBrideGroomLiving;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditFamilyDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHobbiesDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditParentsDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditPartnerPreference;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditPhysicalAttributes;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.Contactdetails03;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.LoginPackage.OccupationalAttributes04;
import com.alrarix.anuragamatrimony.LoginPackage.PersonalDetails02;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;
import com.squareup.picasso.Picasso;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import org.json.JSONArray;
import org.json.JSONObject;

// Profile screen: holds the profile's fields and the bottom navigation handler that switches
// between its three content panels.
/*
 * Profile fields and an inner AsyncTask that downloads the profile details
 * as JSON and copies each known key into its field, using an empty string
 * when a key is missing or null (the mother tongue falls back to "Hindi").
 */
/**
 * Holds the profile field values and an async task that fills the profile views with the loaded
 * member data, computing the age and date of birth and showing a placeholder for empty values.
 */
@SuppressWarnings("ALL")
public class EditPageProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,AppBarLayout.OnOffsetChangedListener {

    /**
     * Collapsed-state toolbar. It is also installed as the action bar, so menu_main inflates into
     * it. onCreate hides it with GONE, and the app-bar offset handlers make it VISIBLE again once
     * the header starts to collapse.
     */
    private Toolbar mToolbar;
    /**
     * Opened in onCreate on the private "LoginDetails" file. Its "uniq_ID" entry decides whether
     * the profile load starts at all.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Fade length in milliseconds. The title handlers below pass the literal 200 and onCreate
     * passes 0, so a new duration also has to be written at those calls.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * Collapse fraction at which the expanded header fades out. handleAlphaOnTitle compares
     * against the literal 0.3f, so the two values change together.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3F;
    /**
     * Collapse fraction at which the toolbar name and avatar fade in. handleToolbarTitleVisibility
     * tests the literal 0.9f.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9F;

    /**
     * True once the toolbar name and avatar have faded in. With this flag,
     * handleToolbarTitleVisibility starts a fade only when the 90% line is crossed, not on every
     * offset callback. It starts false to match the instant fade-out done in onCreate.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * True while the expanded header container is shown. It starts true because the app bar opens
     * fully expanded, so the first fade-out happens on the first scroll past 30%.
     */
    private boolean mIsTheTitleContainerVisible = true;

    private ImageView imghomepage;
    private TextView txtHeder_ID;

    private CircleImageView imageProfile;
    private CircleImageView hederImg;
    private CircleImageView imageToolBar;
    private TextView textViewYear;
    private TextView textViewYear1;
    private TextView textUserName,textToolBarUserName;
    private TextView textFileTitle;
    private ArcLayout crescentoContainer;
    /**
     * linearAboutMe, linearFD and linearPP are the three panels the bottom navigation swaps, with
     * exactly one visible at a time. linearSubcaste is a single row that onCreate hides; the
     * profile tasks show it only when the caste value is "Other" or "other".
     */
    private LinearLayout linearAboutMe, linearFD,linearPP,linearSubcaste;

    private TextView txt_upContact, txtlastlogin, txtmembership, txt_proDetails;
    private TextView txt_aboutUsme,txt_aboutUsfamily, txt_familyDetails,txt_perentsDetails, txt_AstroDetails,
            txt_bridegromliv, txt_partnerprefer;
    private TextView txt_HobbiesDetails,txt_personalD,txt_phyattributes;

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private BottomNavigationView navigation;
    private ActionBarDrawerToggle toggle;
    private AppBarLayout mAppBarLayout;
    private View hView;
    private RelativeLayout mTitleContainer;

    private Snackbar snackbar ;

    JSONParser jsonParserc = new JSONParser();

    private TextView v_txtCountry, v_txtState, v_txtage, v_txtnames,v_txtheight,v_txtcitizenship,
            v_txtcomplesx,v_txtbodytype, v_txtboaadgroup, v_txtrstatus ,v_livingloc;

    private TextView v_txtContactAddress, v_txtPincode, v_txtEmailID,v_txtContactPhone,v_txtMobile,v_txthobbies;
    private TextView v_txtcitys,v_txtanuuicome;
    private TextView v_txtrashi,v_txtDOB,v_txtDOBtime,v_txtDOBplace,v_txtpaada;
    private TextView v_txtDateOfbirth,v_txtGender,v_txtsmoke,v_txtdrink,v_txteatingHab,v_txtoccuption,v_txtmstatus;
    private TextView v_txtstar, v_txtsubcast,v_txtgotram,v_txtsubsect,v_txtmTone,v_txtOtherssubsect;
    private TextView v_txteductionDet, v_txteduction, v_txtoccuptionDet,v_txtHoroscope,v_txtInterests,v_txtOtherInterest, v_txtotherhobbies;
    //family details
    private TextView v_familyvalue, v_familytype,v_familystatus, v_fatherOcc, v_motherOcc,v_NoelderSis, v_NoelderBro,v_NoYsister,
            v_NoYbrother,v_NosisterMag,v_NobrotherMag,v_txtEmpIn, v_fatherlivs, v_motherlivs;
    private TextView v_txtphystatus, v_txtwt;

    private TextView vP_txtcuntry,vP_txtages,vP_txtheght,vP_txtsubcaste,vP_txtsubsect,vP_txtchild,
            vP_txtmstatus,vP_txtedus,vP_txtemp,vP_txtoccus,vP_txtExtion;

    private TextView v_fathername,v_mothername,v_aboutme,v_aboutF,v_ancestral,profileby;


    /*Get and Show value from profile page*/
    private String PartnerID,name, familyId, age, agex, agey, heightx, sex, mobile, height, address, state1, city, pincode, dob,
            dop, birthtime, star, rasi, paada, birthbaldasa, nadi, income,incomeno, occupation, qdetail , gotra, gan, complexion, membertype ,
            other_mtongue,qualification,bloodgroup, bodytype, photo_approval, aboutme,aboutf, bMarried, sMarried , nri,postedby,lastlogin,
            subcaste,horoscope, manglik,childLiving, mAlive, mOccupation, mName, fAlive,fName, fOccupation, emailID, occudetail,
            heightNo,heighty,Country,specialcase,
            cperson,birthplace, familyValues,familyType,familyStatus,ancestralOrigin, sub_Caste,sub_Sect,
            interests,otherinterest, otherhobby,  foodpref,smoke,drink, pmstatus,pcaste,f2,f3, photo, photo1,photo2, wt, preligion;
    /**
     * These string fields are the state shared between each task's doInBackground, which writes
     * them on a worker thread, and its onPostExecute, which reads them on the main thread.
     * AsyncTask makes the worker's writes visible to onPostExecute. Several tasks write the same
     * fields, so whichever task finishes last decides what later readers see.
     */
    private String rstatus;
    private String employedin;
    private String bYounger;
    private String sYounger;
    private String bElder;
    private String sElder;
    private String child;
    private String message;
    private String poccupation,peducation;
    private String pemployedin;
    private String pCountry;
    /**
     * Starts as the stored login ID. Each doInBackground URL-encodes it and stores the encoded
     * text back here. The profile tasks then replace it with the server's "uniqID" value, or ""
     * when that key is missing or null; an empty value makes every later profile onPostExecute
     * skip its view updates.
     */
    private String uniqID;
    private String mstatus;
    private String mtongue;
    private String userdataID;
    private String empid;

    private String pexpectation;
    /**
     * Created on first use by showProgressDialog and reused after that. It is dismissed by
     * Profile_Viewpatner, by Profile_View when nothing loaded, and by onDestroy.
     */
    private ProgressDialog pDialog;
    /**
     * Built during activity construction on the main thread, so it posts to the main looper.
     * reload's runnables therefore run on the UI thread, where starting an AsyncTask is allowed.
     * onDestroy removes every pending post from it.
     */
    private final Handler reloadHandler = new Handler();
    private String Citizenship;
    private String pchild;
    private String hobby;


    /**
     * Bottom-navigation handler. Each known item makes one panel VISIBLE and the other two GONE,
     * then returns true so the item shows as selected. Only the family item reloads data, through
     * Profile_ViewFamily, which then starts Profile_Viewpatner. The partner-preference panel is
     * therefore refreshed only as a side effect of the family tab.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // The three ids map to about-me (navigation_shop), partner preferences
            // (navigation_cart) and family (navigation_gifts). The id names do not match the
            // panels, so check this mapping before changing the menu resource.
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    linearAboutMe.setVisibility(View.VISIBLE);
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.GONE);
                    return true;

                case R.id.navigation_cart:
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.VISIBLE);
                    linearAboutMe.setVisibility(View.GONE);
                    return true;

                case R.id.navigation_gifts:
                    linearFD.setVisibility(View.VISIBLE);
                    linearPP.setVisibility(View.GONE);
                    linearAboutMe.setVisibility(View.GONE);
                    // An AsyncTask instance can run only once, so every tap builds a new task.
                    // Repeated taps start further family and partner fetches, and each one
                    // overwrites the shared fields and views again.
                    new Profile_ViewFamily().execute();
                    return true;
            }

            // An unknown item id returns false, so the navigation view does not move its selection
            // to that item.
            return false;

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprofile);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        // The toolbar becomes the action bar here, before the drawer toggle is built on it, so
        // onCreateOptionsMenu inflates menu_main into this toolbar.
        setSupportActionBar(mToolbar);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The listener uses linearAboutMe, linearFD and linearPP, which are looked up further down
        // in this method. No tap can be delivered until onCreate returns on the main thread, so
        // all three are set by the time the listener runs.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle links the drawer to the toolbar's navigation icon. Calling syncState right
        // after registering makes the icon match whether the drawer is open or closed.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        toggle.syncState();


        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks come back to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The header sits in the navigation view's first header layout, so its views are looked up
        // on hView rather than on the activity. The profile tasks later fill txtHeder_ID,
        // textViewYear and hederImg.
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        hederImg=(CircleImageView) hView.findViewById(R.id.hederImg);

        // These title views are in the main layout and are filled by the profile tasks.
        // textToolBarUserName and imageToolBar belong to the collapsed toolbar, the others to the
        // expanded header.
        textToolBarUserName = (TextView)findViewById(R.id.textToolBarUserName);
        textUserName = (TextView)findViewById(R.id.textUserName);
        textFileTitle = (TextView)findViewById(R.id.textFileTitle);
        txtlastlogin = (TextView)findViewById(R.id.txtlastlogin);
        txtmembership = (TextView)findViewById(R.id.txtmembership);
        profileby = (TextView)findViewById(R.id.profileby);


        imageToolBar=(CircleImageView) findViewById(R.id.imageToolBar);
        imageProfile=(CircleImageView) findViewById(R.id.imageProfile);

        mTitleContainer = (RelativeLayout) findViewById(R.id.relativeLayoutTitle);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.mainAppbar);
        crescentoContainer = (ArcLayout) findViewById(R.id.crescentoContainer);


        // Offset callbacks drive both title fades. The two zero-duration fades hide the toolbar
        // name and avatar at once, matching mIsTheTitleVisible being false.
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(textToolBarUserName, 0, View.INVISIBLE);
        startAlphaAnimation(imageToolBar, 0, View.INVISIBLE);
        // Hidden at start to match mIsTheTitleContainerVisible being true. handleAlphaOnTitle
        // shows it once the app bar is 30% collapsed and sets it GONE again below that.
        mToolbar.setVisibility(View.GONE);

        v_txtmstatus=(TextView)findViewById(R.id.v_txtmstatus);
        v_txtheight=(TextView)findViewById(R.id.v_txtheight);
        v_txtphystatus=(TextView)findViewById(R.id.v_txtphystatus);
        v_livingloc=(TextView)findViewById(R.id.v_livingloc);
        v_aboutme=(TextView)findViewById(R.id.v_aboutme);
        v_txtmTone=(TextView)findViewById(R.id.v_txtmTone);
        v_txtsubcast=(TextView)findViewById(R.id.v_txtsubcast);
        v_txtsubsect=(TextView)findViewById(R.id.v_txtsubsect);
        v_txtDOB=(TextView)findViewById(R.id.v_txtDOB);
        v_txtDOBtime=(TextView)findViewById(R.id.v_txtDOBtime);
        v_txtDOBplace=(TextView)findViewById(R.id.v_txtDOBplace);
        v_txtgotram=(TextView)findViewById(R.id.v_txtgotram);
        v_txtstar=(TextView)findViewById(R.id.v_txtstar);
        v_txtrashi=(TextView)findViewById(R.id.v_txtrashi);
        v_txtpaada=(TextView)findViewById(R.id.v_txtpaada);
        v_txtHoroscope=(TextView)findViewById(R.id.v_txtHoroscope);
        v_txteduction=(TextView)findViewById(R.id.v_txteduction);
        v_txteductionDet=(TextView)findViewById(R.id.v_txteductionDet);
        v_txtoccuption=(TextView)findViewById(R.id.v_txtoccuption);
        v_txtoccuptionDet=(TextView)findViewById(R.id.v_txtoccuptionDet);
        v_txtEmpIn=(TextView)findViewById(R.id.v_txtEmpIn);
        v_txtanuuicome=(TextView)findViewById(R.id.v_txtanuuicome);
        v_txtbodytype=(TextView)findViewById(R.id.v_txtbodytype);
        v_txtwt=(TextView)findViewById(R.id.v_txtwt);
        v_txtcomplesx=(TextView)findViewById(R.id.v_txtcomplesx);
        v_txtboaadgroup=(TextView)findViewById(R.id.v_txtboaadgroup);
        v_txteatingHab=(TextView)findViewById(R.id.v_txteatingHab);
        v_txtsmoke=(TextView)findViewById(R.id.v_txtsmoke);
        v_txtdrink=(TextView)findViewById(R.id.v_txtdrink);
        v_txthobbies=(TextView)findViewById(R.id.v_txthobbies);
        v_txtotherhobbies=(TextView)findViewById(R.id.v_txtotherhobbies);
        v_txtInterests=(TextView)findViewById(R.id.v_txtInterests);
        v_txtOtherInterest=(TextView)findViewById(R.id.v_txtOtherInterest);

        v_txtnames=(TextView)findViewById(R.id.v_txtnames);
        v_txtage=(TextView)findViewById(R.id.v_txtage);
        v_txtGender=(TextView)findViewById(R.id.v_txtGender);
        v_txtOtherssubsect=(TextView)findViewById(R.id.v_txtOtherssubsect);
        linearSubcaste=(LinearLayout)findViewById(R.id.linearSubcaste);
        v_txtcitizenship=(TextView)findViewById(R.id.v_txtcitizenship);
        v_txtCountry=(TextView)findViewById(R.id.v_txtCountry);
        v_txtState=(TextView)findViewById(R.id.v_txtState);
        v_txtcitys=(TextView)findViewById(R.id.v_txtcitys);
        v_txtrstatus=(TextView)findViewById(R.id.v_txtrstatus);

        v_txtEmailID=(TextView)findViewById(R.id.v_txtEmailID);
        v_txtMobile=(TextView)findViewById(R.id.v_txtMobile);
        v_txtContactAddress=(TextView)findViewById(R.id.v_txtContactAddress);
        v_txtPincode=(TextView)findViewById(R.id.v_txtPincode);
        v_txtContactPhone=(TextView)findViewById(R.id.v_txtContactPhone);

        txt_personalD=(TextView)findViewById(R.id.txt_personalD);
        txt_bridegromliv=(TextView)findViewById(R.id.txt_bridegromliv);
        txt_upContact=(TextView)findViewById(R.id.txt_upContact);
        txt_phyattributes=(TextView)findViewById(R.id.txt_phyattributes);
        txt_proDetails=(TextView)findViewById(R.id.txt_proDetails);
        txt_AstroDetails=(TextView)findViewById(R.id.txt_AstroDetails);
        txt_HobbiesDetails=(TextView)findViewById(R.id.txt_HobbiesDetails);
        txt_partnerprefer=(TextView)findViewById(R.id.txt_partnerprefer);
        txt_aboutUsme=(TextView)findViewById(R.id.txt_aboutUsme);

        imghomepage=(ImageView)findViewById(R.id.imghomepage);

        v_txtDateOfbirth=(TextView)findViewById(R.id.v_txtDateOfbirth);

        v_aboutF=(TextView)findViewById(R.id.v_aboutF);
        v_NosisterMag=(TextView)findViewById(R.id.v_NosisterMag);
        v_NobrotherMag=(TextView)findViewById(R.id.v_NobrotherMag);
        v_NoYbrother=(TextView)findViewById(R.id.v_NoYbrother);
        v_NoYsister=(TextView)findViewById(R.id.v_NoYsister);
        v_NoelderSis=(TextView)findViewById(R.id.v_NoelderSis);
        v_NoelderBro=(TextView)findViewById(R.id.v_NoelderBro);
        v_motherlivs=(TextView)findViewById(R.id.v_motherlivs);
        v_fatherlivs=(TextView)findViewById(R.id.v_fatherlivs);
        v_motherOcc=(TextView)findViewById(R.id.v_motherOcc);
        v_fatherOcc=(TextView)findViewById(R.id.v_fatherOcc);
        v_ancestral=(TextView)findViewById(R.id.v_ancestral);
        v_familytype=(TextView)findViewById(R.id.v_familytype);
        v_familystatus=(TextView)findViewById(R.id.v_familystatus);
        v_familyvalue=(TextView)findViewById(R.id.v_familyvalue);
        txt_familyDetails=(TextView)findViewById(R.id.txt_familyDetails);
        txt_perentsDetails=(TextView)findViewById(R.id.txt_perentsDetails);
        v_fathername=(TextView)findViewById(R.id.v_fathername);
        v_mothername=(TextView)findViewById(R.id.v_mothername);
        txt_aboutUsfamily=(TextView)findViewById(R.id.txt_aboutUsfamily);

        vP_txtages=(TextView)findViewById(R.id.vP_txtages);
        vP_txtmstatus=(TextView)findViewById(R.id.vP_txtmstatus);
        vP_txtheght=(TextView)findViewById(R.id.vP_txtheght);
        vP_txtchild=(TextView)findViewById(R.id.vP_txtchild);
        vP_txtsubcaste=(TextView)findViewById(R.id.vP_txtsubcaste);
        vP_txtsubsect=(TextView)findViewById(R.id.vP_txtsubsect);
        vP_txtedus=(TextView)findViewById(R.id.vP_txtedus);
        vP_txtoccus=(TextView)findViewById(R.id.vP_txtoccus);
        vP_txtemp=(TextView)findViewById(R.id.vP_txtemp);
        vP_txtcuntry=(TextView)findViewById(R.id.vP_txtcuntry);
        vP_txtExtion=(TextView)findViewById(R.id.vP_txtExtion);


        // Stays hidden until a profile load reports the caste as "Other" or "other".
        linearSubcaste.setVisibility(View.GONE);

        // Mode 0 is Context.MODE_PRIVATE. getString returns null when "uniq_ID" has never been
        // stored.
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // With no stored ID, onBackPressed runs instead of the load. With the drawer closed, that
        // reaches super.onBackPressed and finishes the activity. The rest of onCreate still runs,
        // including reload and the listener setup.
        if(uniqID!=null && !uniqID.isEmpty()){
            // Starts the initial chain: Profile_View, then Profile_ViewFamily, then
            // Profile_Viewpatner. The progress dialog shown in Profile_View.onPreExecute stays up
            // until Profile_Viewpatner finishes or Profile_View finds nothing to show.
            new Profile_View().execute();
        }else{onBackPressed();}


        // Schedules the first poll 12 seconds from now, separate from the initial chain. It keeps
        // repeating until onDestroy clears reloadHandler.
        reload();


        linearFD=(LinearLayout)findViewById(R.id.linearFD);
        linearPP=(LinearLayout)findViewById(R.id.linearPP);
        linearAboutMe=(LinearLayout)findViewById(R.id.linearAboutMe);

        // Starts on the about-me panel, the same state the navigation_shop item produces.
        linearPP.setVisibility(View.GONE);
        linearFD.setVisibility(View.GONE);
        linearAboutMe.setVisibility(View.VISIBLE);

        // Each edit label opens its own editing screen. The three LoginPackage screens (this one
        // and the contact and occupation labels below) receive "edit" set to true; the
        // EditProfilePackage screens get no extras. Each launch is wrapped so that a failure to
        // start is printed instead of crashing the screen.
        txt_personalD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),PersonalDetails02.class);
                    i.putExtra("edit", true);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Opens the bride/groom living editor with no extras, the same way as the
        // physical-attributes, horoscope, hobbies and family labels below.
        txt_bridegromliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditBrideGroomLiving.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Opens Contactdetails03 from LoginPackage with the same "edit" extra as the
        // personal-details label.
        txt_upContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),Contactdetails03.class);
                    i.putExtra("edit", true);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Physical attributes have their own editor, separate from the personal-details screen
        // above.
        txt_phyattributes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditPhysicalAttributes.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Opens OccupationalAttributes04 from LoginPackage, again with "edit" set to true.
        txt_proDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),OccupationalAttributes04.class);
                    i.putExtra("edit", true);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // The drawer's nav_Horoscope item opens this same EditHoroscopeDetails screen.
        txt_AstroDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditHoroscopeDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Hobbies and interests are edited on one screen, although the panel shows them in four
        // separate rows.
        txt_HobbiesDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditHobbiesDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // Family details and parents' details open separate editors, while both "about" labels
        // further down share EditAbout_FamilyMe.
        txt_familyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditFamilyDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Parents' names, occupations and living status shown in the family panel are edited on
        // this screen.
        txt_perentsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditParentsDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // The partner-preference panel filled by the Profile_Viewpatner tasks is edited here.
        txt_partnerprefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditPartnerPreference.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        txt_aboutUsme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAbout_FamilyMe.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // setOnClickListener keeps a single listener per view, so this registration takes the
        // place of the identical one just above. The about-me label still opens
        // EditAbout_FamilyMe.
        txt_aboutUsme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAbout_FamilyMe.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // The family "about" label opens the same EditAbout_FamilyMe screen as the about-me label.
        txt_aboutUsfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAbout_FamilyMe.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Setting any click listener makes the view clickable. This one has an empty body, so taps
        // on this drawer-header line do nothing.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Opens the dashboard and finishes this screen, so Back from the dashboard does not return
        // here.
        imghomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Intent i=new Intent(getApplicationContext(),DashboardActivity.class);
                    startActivity(i);
                    finish();
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // With no main photo, the tap opens PhotoUploadActivity; otherwise a dialog shows the
        // photos. photo stays null until a profile load has run, so an early tap goes to the
        // upload screen.
        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(photo==null || photo.isEmpty()){
                        Intent s = new Intent(getApplicationContext(), PhotoUploadActivity.class);
                        startActivity(s);
                    }else{
                        // The dialog is not cancelable, so Back and taps outside are ignored and
                        // only declineButton closes it.
                        final Dialog dialogC = new Dialog(EditPageProfile.this, R.style.theme_dialog);
                        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogC.setCancelable(false);
                        dialogC.setContentView(R.layout.dialogboxviewphoto);
                        ImageView declineButton = (ImageView) dialogC.findViewById(R.id.declineButton);
                        ImageView imge1 = (ImageView) dialogC.findViewById(R.id.imge1);
                        ImageView imge2 = (ImageView) dialogC.findViewById(R.id.imge2);
                        ImageView imge3 = (ImageView) dialogC.findViewById(R.id.imge3);

                        // All three image slots start hidden, and each is shown only when its file
                        // name is non-empty. In this branch photo is already non-empty, so imge1
                        // always shows; imge2 and imge3 depend on photo1 and photo2.
                        imge1.setVisibility(View.GONE);
                        imge2.setVisibility(View.GONE);
                        imge3.setVisibility(View.GONE);
                        if(photo!=null && !photo.isEmpty()){
                            imge1.setVisibility(View.VISIBLE);
                            // Picasso loads asynchronously into the dialog's image view. The
                            // address is a fixed base plus the stored file name, with no trimming.
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo).into(imge1);
                        }else imge1.setVisibility(View.GONE);
                        if(photo1!=null && !photo1.isEmpty()){
                            imge2.setVisibility(View.VISIBLE);
                            // photo1 and photo2 are used only here; the avatars elsewhere show
                            // photo alone.
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo1).into(imge2);
                        }else imge2.setVisibility(View.GONE);
                        if(photo2!=null && !photo2.isEmpty()){
                            imge3.setVisibility(View.VISIBLE);
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo2).into(imge3);
                        }else imge3.setVisibility(View.GONE);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {dialogC.dismiss();}});

                        // The window size is set after setContentView, so the dialog spans the
                        // screen width and wraps its height.
                        dialogC.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialogC.show();
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // The action views come from the drawer menu resource. The casts assume both items declare
        // a TextView there; otherwise a ClassCastException or NullPointerException ends onCreate.
        // The leading spaces are part of the label text.
        TextView manmbTT = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        manmbTT.setText(" Manage My Forms");
        TextView task = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        task.setText(" My Tasks");
    }

    /**
     * Back closes an open drawer first. Only with the drawer closed does the default behaviour
     * finish the activity. onCreate also calls this when no login ID is stored.
     */
    public void onBackPressed() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Returning true makes menu_main's items appear in the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The annotation records that finishAffinity, used in both branches, needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case R.id.action_add:
                try {
                    // Logout clears the session through USERDATALogOut with that message, then
                    // opens the login screen. finishAffinity closes this activity and those below
                    // it in the task, so Back cannot return to a signed-in screen.
                    USERDATALogOut.logout(getApplicationContext(),
                            "Logout Successfully");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            // Home works like logout without clearing the session: the dashboard opens and the
            // task's older activities are finished.
            case R.id.action_home:
                try {
                    Intent intenttt = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intenttt);
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                // Any other id goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each drawer item opens one screen, and nav_viewProfile keeps the user here. After any item
     * the drawer closes and true is returned, so the item shows as selected.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // These launches have no try block, unlike the membership branch. A failure to start any
        // of them escapes this method.
        if (id == R.id.nav_search) {
            Intent searchin = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(searchin);
        } else if (id == R.id.nav_viewProfile) {

        } else if (id == R.id.nav_addphoto) {
            // The drawer's photo item opens the same upload screen as tapping the avatar when no
            // photo exists.
            Intent addphoto = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(addphoto);

        } else if (id == R.id.nav_Horoscope) {

            Intent home = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(home);

        } else if (id == R.id.nav_Addressidproof) {
            // Address and ID-proof documents are handled by EditManageDocument.
            Intent edit = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(edit);

        } else if (id == R.id.nav_shotlist) {
            Intent logout = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(logout);

        } else if (id == R.id.nav_changepassword) {
            Intent logout1 = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(logout1);

        } else if (id == R.id.nav_messageBox) {

            Intent msg = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(msg);
        } else if (id == R.id.nav_adminsuggest) {

            Intent adm = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(adm);
        } else if (id == R.id.nav_ViewedContacts) {

            Intent con = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(con);

        } else if (id == R.id.nav_deleteMeProfile) {
            // Profile deletion is only opened here; everything about it happens in
            // DeleteMyProfileActivity.
            Intent delete = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(delete);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent savesear = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(savesear);

        } else if (id == R.id.nav_photorequst) {
            Intent pho = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(pho);
        } else if (id == R.id.nav_mymembership) {
            try {
                // membertype comes from the last profile load. "Free" or "free" opens the
                // free-membership screen; any other text, including "", opens the paid one. Before
                // any load it is null, the equals call throws, and the catch lets the drawer close
                // with nothing opened.
                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent memm = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(memm);
                } else {
                    Intent mem = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(mem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The drawer is looked up again and closed after every item, including those that open
        // nothing.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * offset runs from 0 when fully expanded down to minus the total scroll range when collapsed,
     * so the fraction goes from 0 to 1. Example: a range of 600 and an offset of -300 give 0.5.
     * That hides the header container (0.5 >= 0.3) but keeps the toolbar title hidden (0.5 < 0.9).
     * A zero range gives 0/0 = NaN, every >= test is false, and both handlers take their expanded
     * branch.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        // The container is handled first, so at a fraction such as 0.95 the toolbar is already
        // VISIBLE before the title fades in on it.
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * At 90% collapse or more, the name and avatar fade in once; below that, they fade out once.
     * Both branches leave the toolbar VISIBLE, and only handleAlphaOnTitle sets it GONE.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= 0.9f) {

            // The flag check means a run of callbacks at 0.92, 0.95 and 1.0 starts only one
            // fade-in.
            if (!mIsTheTitleVisible) {
                mToolbar.setVisibility(View.VISIBLE);
                startAlphaAnimation(textToolBarUserName, 200, View.VISIBLE);
                startAlphaAnimation(imageToolBar, 200, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            // Fades out only after a fade-in has happened, so scrolling between 0 and 0.9 without
            // crossing the line starts nothing.
            if (mIsTheTitleVisible) {
                startAlphaAnimation(textToolBarUserName, 200, View.INVISIBLE);
                startAlphaAnimation(imageToolBar, 200, View.INVISIBLE);
                mIsTheTitleVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * At 30% collapse or more, the expanded header fades out once and the toolbar appears. Going
     * back below 30% fades the header in and removes the toolbar with GONE. Example: scrolling
     * from 0.2 to 0.35 fires the fade-out once; later callbacks at 0.4 or 0.6 do nothing because
     * the flag is already false.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= 0.3f) {
            // The flag is checked before animating, so the toolbar is made VISIBLE only at the
            // moment of crossing the line.
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }

        } else {

            // Returning below 30% is the only place the toolbar goes back to GONE, which also
            // hides the name and avatar faded in on it.
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
                mToolbar.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Only the drawn alpha changes. VISIBLE fades 0 to 1, any other value fades 1 to 0, and the
     * view's own visibility property is never set. A duration of 0, as in onCreate, applies the
     * end state at once.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // setFillAfter keeps the final alpha once the animation ends; without it, a faded-out view
        // would snap back to opaque. A transparent view still takes its layout space.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }


    /**
     * One dialog is reused for the activity's whole life.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until a task dismisses it.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }


    /**
     * Does nothing when no dialog exists yet or it is already closed, so callers can run it in any
     * order.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps a showing dialog from outliving its window. removeCallbacksAndMessages
     * with a null token drops every pending reload post, which ends the poll. Tasks already
     * running are not cancelled; among their onPostExecute methods, only Profile_Viewpatner checks
     * isDestroyed before touching views.
     */
    protected void onDestroy() {
        dismissProgressDialog();
        reloadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Unknown month values are returned unchanged
    public String monthShow1(String s) {
        // Only exact strings match: "01" to "09" and "1" to "12" map to the short English month,
        // so "07" and "7" both give "Jul". A value such as " 7" or "007" comes back unchanged. A
        // null argument throws NullPointerException; the callers here pass tokens from
        // StringTokenizer, which never yields null.
        String results = s;
        if (s.equals("01")) {
            results = "Jan";
        } else if (s.equals("02")) {
            results = "Feb";
        } else if (s.equals("03")) {
            results = "Mar";
        } else if (s.equals("04")) {
            results = "Apr";
        } else if (s.equals("05")) {
            results = "May";
        } else if (s.equals("06")) {
            results = "Jun";
        } else if (s.equals("07")) {
            results = "Jul";
        } else if (s.equals("08")) {
            results = "Aug";
        } else if (s.equals("09")) {
            results = "Sep";
        } else if (s.equals("1")) {
            results = "Jan";
        } else if (s.equals("2")) {
            results = "Feb";
        } else if (s.equals("3")) {
            results = "Mar";
        } else if (s.equals("4")) {
            results = "Apr";
        } else if (s.equals("5")) {
            results = "May";
        } else if (s.equals("6")) {
            results = "Jun";
        } else if (s.equals("7")) {
            results = "Jul";
        } else if (s.equals("8")) {
            results = "Aug";
        } else if (s.equals("9")) {
            results = "Sep";
        } else if (s.equals("10")) {
            results = "Oct";
        } else if (s.equals("11")) {
            results = "Nov";
        } else if (s.equals("12")) {
            results = "Dec";
        }
        // Returns the input itself when nothing matched, so an unexpected month shows its raw
        // digits in the date text.
        return results;
    }

    // Polls for declined messages every 12 seconds
    public void reload() {
        // Each run posts the next run before returning, so the poll repeats every 12000 ms for as
        // long as the looper runs; the Handler is created with the activity on its thread, and
        // onDestroy removes the pending callback.
        reloadHandler.postDelayed(new Runnable() {
            // Viewmessagedecline1 refetches the same profile endpoint as Profile_View, refreshes
            // the views and chains its own family and partner fetches, so each tick sends three
            // requests. The next tick is posted straight after, without waiting for those requests
            // to finish.
            public void run() {
                new Viewmessagedecline1().execute();
                reload();
            }
        }, 12000);
    }

    /**
     * Partner-preference loader for the polling chain, started by Profile_ViewFamily1. It parses
     * the same keys as Profile_Viewpatner into the same fields, but its onPostExecute neither
     * checks isDestroyed nor dismisses the progress dialog.
     */
    private class Profile_Viewpatner1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                HttpHandler sh = new HttpHandler();
                // The encoded text is written back to the shared uniqID field, which every other
                // task also reads and encodes.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.partner-portal.example/json/pages/partnerdetails.php?uniqID=" + uniqID;
                // makeServiceCall runs on this worker thread. If it returns null, the toString
                // call below throws and the catch ends the method, leaving the fields with
                // whatever an earlier load put there.
                String jsonStr = sh.makeServiceCall(url);

                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);
                // A missing "PartnerDetails" key or a non-array value throws JSONException into
                // the same catch. Every element writes the same fields, so with several elements
                // the last one wins, and an empty array changes nothing.
                JSONArray viewmessage = jsonObject.getJSONArray("PartnerDetails");
                for (int i = 0; i < viewmessage.length(); i++) {
                    JSONObject messagem = viewmessage.getJSONObject(i);


                    // This rule applies to every key: a present, non-null value is read with
                    // getString, which also turns a JSON number into its text. A missing key or
                    // JSON null becomes "", so onPostExecute only has to test for empty.
                    if (messagem.has("PartnerID")) {
                        if (!messagem.isNull("PartnerID")) {
                            PartnerID = messagem.getString("PartnerID");
                        } else {
                            PartnerID = "";
                        }
                    } else {
                        PartnerID = "";
                    }

                    if (messagem.has("agex")) {
                        if (!messagem.isNull("agex")) {
                            agex = messagem.getString("agex");
                        } else {
                            agex = "";
                        }
                    } else {
                        agex = "";
                    }

                    if (messagem.has("agey")) {
                        if (!messagem.isNull("agey")) {
                            agey = messagem.getString("agey");
                        } else {
                            agey = "";
                        }
                    } else {
                        agey = "";
                    }

                    if (messagem.has("heightx")) {
                        if (!messagem.isNull("heightx")) {
                            heightx = messagem.getString("heightx");
                        } else {
                            heightx = "";
                        }
                    } else {
                        heightx = "";
                    }

                    if (messagem.has("heighty")) {
                        if (!messagem.isNull("heighty")) {
                            heighty = messagem.getString("heighty");
                        } else {
                            heighty = "";
                        }
                    } else {
                        heighty = "";
                    }

                    // The partner's "mstatus", "religion" and "caste" go into pmstatus, preligion
                    // and pcaste. These are kept apart from the member's own mstatus, sub_Caste
                    // and sub_Sect, which the profile tasks fill.
                    if (messagem.has("mstatus")) {
                        if (!messagem.isNull("mstatus")) {
                            pmstatus = messagem.getString("mstatus");
                        } else {
                            pmstatus = "";
                        }
                    } else {
                        pmstatus = "";
                    }

                    if (messagem.has("child")) {
                        if (!messagem.isNull("child")) {
                            pchild = messagem.getString("child");
                        } else {
                            pchild = "";
                        }
                    } else {
                        pchild = "";
                    }

                    if (messagem.has("religion")) {
                        if (!messagem.isNull("religion")) {
                            preligion = messagem.getString("religion");
                        } else {
                            preligion = "";
                        }
                    } else {
                        preligion = "";
                    }

                    if (messagem.has("caste")) {
                        if (!messagem.isNull("caste")) {
                            pcaste = messagem.getString("caste");
                        } else {
                            pcaste = "";
                        }
                    } else {
                        pcaste = "";
                    }

                    if (messagem.has("education")) {
                        if (!messagem.isNull("education")) {
                            peducation = messagem.getString("education");
                        } else {
                            peducation = "";
                        }
                    } else {
                        peducation = "";
                    }

                    if (messagem.has("occupation")) {
                        if (!messagem.isNull("occupation")) {
                            poccupation = messagem.getString("occupation");
                        } else {
                            poccupation = "";
                        }
                    } else {
                        poccupation = "";
                    }

                    if (messagem.has("employedin")) {
                        if (!messagem.isNull("employedin")) {
                            pemployedin = messagem.getString("employedin");
                        } else {
                            pemployedin = "";
                        }
                    } else {
                        pemployedin = "";
                    }

                    // pCountry is the preferred country, separate from the member's own Country
                    // field, although both come from a key named "Country".
                    if (messagem.has("Country")) {
                        if (!messagem.isNull("Country")) {
                            pCountry = messagem.getString("Country");
                        } else {
                            pCountry = "";
                        }
                    } else {
                        pCountry = "";
                    }

                    // The free-text expectation is shown unchanged in vP_txtExtion, with no length
                    // limit applied here.
                    if (messagem.has("expectation")) {
                        if (!messagem.isNull("expectation")) {
                            pexpectation = messagem.getString("expectation");
                        } else {
                            pexpectation = "";
                        }
                    } else {
                        pexpectation = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // An empty PartnerID means no preference record came back. The whole panel is then
            // left as it was, placeholders included.
            if (PartnerID != null && !PartnerID.isEmpty()) {

                if (pexpectation != null && !pexpectation.isEmpty()) {
                    vP_txtExtion.setText(pexpectation);
                } else {
                    // Every view uses this empty-value pattern: the hint_notfill string in the
                    // colormenu colour. The colour is set but never reset, so a view that once
                    // showed the placeholder keeps that colour after a later load fills it with
                    // real text.
                    vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (pCountry != null && !pCountry.isEmpty()) {
                    vP_txtcuntry.setText(pCountry);
                } else {
                    vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (pemployedin != null && !pemployedin.isEmpty()) {
                    vP_txtemp.setText(pemployedin);
                } else {
                    vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (poccupation != null && !poccupation.isEmpty()) {
                    vP_txtoccus.setText(poccupation);
                } else {
                    vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (peducation != null && !peducation.isEmpty()) {
                    vP_txtedus.setText(peducation);
                } else {
                    vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pcaste != null && !pcaste.isEmpty()) {
                    // The caste preference goes to vP_txtsubsect and the religion preference to
                    // vP_txtsubcaste. This is the same pairing as v_txtsubsect and v_txtsubcast in
                    // the profile panel.
                    vP_txtsubsect.setText(pcaste);
                } else {
                    vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (preligion != null && !preligion.isEmpty()) {
                    vP_txtsubcaste.setText(preligion);
                } else {
                    vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pchild != null && !pchild.isEmpty()) {

                    // Maps the stored answers: "No" becomes "Without Issues", "Yes" becomes "With
                    // Issue OK", and any other text is shown unchanged. The mapped text is also
                    // written back into pchild.
                    if (pchild.equals("No")) {
                        pchild = "Without Issues";
                        vP_txtchild.setText(pchild);
                    } else if (pchild.equals("Yes")) {
                        pchild = "With Issue OK";
                        vP_txtchild.setText(pchild);
                    } else {
                        vP_txtchild.setText(pchild);
                    }

                } else {
                    vP_txtchild.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtchild.setTextColor(getResources().getColor(R.color.colormenu));

                }

                // The test checks agex for null and agey for emptiness. Example: agex "21" and
                // agey "30" show "21 To 30 Years"; agey "" shows the placeholder whatever agex
                // holds.
                if (agex != null && !agey.isEmpty()) {
                    vP_txtages.setText(agex + " To " + agey + " Years");
                } else {
                    vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pmstatus != null && !pmstatus.isEmpty()) {
                    vP_txtmstatus.setText(pmstatus);
                } else {
                    vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                // Same shape as the age range: heightx is checked for null, heighty for emptiness,
                // and the two values are joined with " To " and no unit.
                if (heightx != null && !heighty.isEmpty()) {
                    vP_txtheght.setText(heightx + " To " + heighty);
                } else {
                    vP_txtheght.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));

                }
            }

        }
    }

    /**
     * Family loader for the polling chain, started by Viewmessagedecline1. It fills the same
     * fields and views as Profile_ViewFamily, then starts Profile_Viewpatner1.
     */
    private class Profile_ViewFamily1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                HttpHandler sh = new HttpHandler();
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("https://www.profiles.example/json/pages/familydetails.php?uniqID="+uniqID);
                // A null response makes toString throw; the catch then leaves the family fields as
                // the previous load set them.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj=new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray result = jsonObj.getJSONArray("FamilyDetails");
                // Each element overwrites the same fields, so only the last one is shown. An empty
                // "FamilyDetails" array leaves familyId as before, and familyId decides whether
                // onPostExecute updates anything.
                for (int i = 0; i < result.length(); i++) {
                    JSONObject c = result.getJSONObject(i);

                    if (c.has("familyId")) {
                        // isNull(...) != true is the same test as !isNull(...): missing keys and
                        // JSON nulls both end up as "".
                        if (c.isNull("familyId") != true) {
                            familyId = c.getString("familyId");
                        } else {
                            familyId = "";
                        }
                    } else {
                        familyId = "";
                    }
                    if (c.has("familyValues")) {
                        if (c.isNull("familyValues") != true) {
                            familyValues = c.getString("familyValues");
                        } else {
                            familyValues = "";
                        }
                    } else {
                        familyValues = "";
                    }
                    if (c.has("familyStatus")) {
                        if (c.isNull("familyStatus") != true) {
                            familyStatus = c.getString("familyStatus");
                        } else {
                            familyStatus = "";
                        }
                    } else {
                        familyStatus = "";
                    }
                    if (c.has("fName")) {
                        if (c.isNull("fName") != true) {
                            fName = c.getString("fName");
                        } else {
                            fName = "";
                        }
                    } else {
                        fName = "";
                    }
                    if (c.has("fAlive")) {
                        if (c.isNull("fAlive") != true) {
                            fAlive = c.getString("fAlive");
                        } else {
                            fAlive = "";
                        }
                    } else {
                        fAlive = "";
                    }
                    if (c.has("fOccupation")) {
                        if (c.isNull("fOccupation") != true) {
                            fOccupation = c.getString("fOccupation");
                        } else {
                            fOccupation = "";
                        }
                    } else {
                        fOccupation = "";
                    }
                    if (c.has("mName")) {
                        if (c.isNull("mName") != true) {
                            mName = c.getString("mName");
                        } else {
                            mName = "";
                        }
                    } else {
                        mName = "";
                    }
                    if (c.has("mAlive")) {
                        if (c.isNull("mAlive") != true) {
                            mAlive = c.getString("mAlive");
                        } else {
                            mAlive = "";
                        }
                    } else {
                        mAlive = "";
                    }
                    if (c.has("mOccupation")) {
                        if (c.isNull("mOccupation") != true) {
                            mOccupation = c.getString("mOccupation");
                        } else {
                            mOccupation = "";
                        }
                    } else {
                        mOccupation = "";
                    }
                    // The sibling counts arrive as strings. The value "0" is kept here and turned
                    // into "None" only when displayed.
                    if (c.has("bMarried")) {
                        if (c.isNull("bMarried") != true) {
                            bMarried = c.getString("bMarried");
                        } else {
                            bMarried = "";
                        }
                    } else {
                        bMarried = "";
                    }
                    if (c.has("bElder")) {
                        if (c.isNull("bElder") != true) {
                            bElder = c.getString("bElder");
                        } else {
                            bElder = "";
                        }
                    } else {
                        bElder = "";
                    }
                    if (c.has("bYounger")) {
                        if (c.isNull("bYounger") != true) {
                            bYounger = c.getString("bYounger");
                        } else {
                            bYounger = "";
                        }
                    } else {
                        bYounger = "";
                    }
                    if (c.has("sElder")) {
                        if (c.isNull("sElder") != true) {
                            sElder = c.getString("sElder");
                        } else {
                            sElder = "";
                        }
                    } else {
                        sElder = "";
                    }
                    if (c.has("sYounger")) {
                        if (c.isNull("sYounger") != true) {
                            sYounger = c.getString("sYounger");
                        } else {
                            sYounger = "";
                        }
                    } else {
                        sYounger = "";
                    }
                    if (c.has("sMarried")) {
                        if (c.isNull("sMarried") != true) {
                            sMarried = c.getString("sMarried");
                        } else {
                            sMarried = "";
                        }
                    } else {
                        sMarried = "";
                    }
                    if (c.has("familyType")) {
                        if (c.isNull("familyType") != true) {
                            familyType = c.getString("familyType");
                        } else {
                            familyType = "";
                        }
                    } else {
                        familyType = "";
                    }
                    if (c.has("ancestralOrigin")) {
                        if (c.isNull("ancestralOrigin") != true) {
                            ancestralOrigin = c.getString("ancestralOrigin");
                        } else {
                            ancestralOrigin = "";
                        }
                    } else {
                        ancestralOrigin = "";
                    }
                    // aboutf is the free-text family description shown in v_aboutF.
                    if (c.has("aboutf")) {
                        if (c.isNull("aboutf") != true) {
                            aboutf = c.getString("aboutf");
                        } else {
                            aboutf = "";
                        }
                    } else {
                        aboutf = "";
                    }
                    if (c.has("cperson")) {
                        if (c.isNull("cperson") != true) {
                            cperson = c.getString("cperson");
                        } else {
                            cperson = "";
                        }
                    } else {
                        cperson = "";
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
            // The partner fetch starts before any family view is touched, whatever the family
            // result, so it runs even when familyId is empty.
            Profile_Viewpatner1 getPartner=new Profile_Viewpatner1();
            getPartner.execute();
            // With no family record, no family view changes at all.
            if (familyId != null && !familyId.isEmpty()) {
                // Parent names are copied as they are, without the placeholder, so an empty name
                // shows as blank text.
                v_fathername.setText(fName);
                v_mothername.setText(mName);
                if (familyValues != null && !familyValues.isEmpty()) {
                    v_familyvalue.setText(familyValues);
                }else {
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (familyStatus != null && !familyStatus.isEmpty()) {
                    v_familystatus.setText(familyStatus);
                }else {
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (familyType != null && !familyType.isEmpty()) {
                    v_familytype.setText(familyType);
                }else {
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (ancestralOrigin != null && !ancestralOrigin.isEmpty()) {
                    v_ancestral.setText(ancestralOrigin);
                }else {
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (fOccupation != null && !fOccupation.isEmpty()) {
                    v_fatherOcc.setText(fOccupation);
                }else {
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (mOccupation != null && !mOccupation.isEmpty()) {
                    v_motherOcc.setText(mOccupation);
                }else {
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (fAlive != null && !fAlive.isEmpty()) {
                    v_fatherlivs.setText(fAlive);
                }else {
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (mAlive != null && !mAlive.isEmpty()) {
                    v_motherlivs.setText(mAlive);
                }else {
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (bElder != null && !bElder.isEmpty()) {
                    // Sibling counts: "0" shows as "None", any other non-empty text shows as
                    // itself, and "" gets the placeholder. Example: bElder "2" shows "2".
                    if(bElder.equals("0")){
                        v_NoelderBro.setText("None");
                    }else {
                        v_NoelderBro.setText(bElder);
                    }
                }else {
                    v_NoelderBro.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderBro.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sElder != null && !sElder.isEmpty()) {
                    if(sElder.equals("0")){
                        v_NoelderSis.setText("None");
                    }else {
                        v_NoelderSis.setText(sElder);
                    }
                }else {
                    v_NoelderSis.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderSis.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sYounger != null && !sYounger.isEmpty()) {
                    if(sYounger.equals("0")){
                        v_NoYsister.setText("None");
                    }else {
                        v_NoYsister.setText(sYounger);
                    }
                }else {
                    v_NoYsister.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYsister.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (bYounger != null && !bYounger.isEmpty()) {
                    if(bYounger.equals("0")){
                        v_NoYbrother.setText("None");
                    }else {
                        v_NoYbrother.setText(bYounger);
                    }
                }else {
                    v_NoYbrother.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYbrother.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (bMarried != null && !bMarried.isEmpty()) {
                    if(bMarried.equals("0")){
                        v_NobrotherMag.setText("None");
                    }else {
                        v_NobrotherMag.setText(bMarried);
                    }
                }else {
                    v_NobrotherMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NobrotherMag.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (sMarried != null && !sMarried.isEmpty()) {
                    if(sMarried.equals("0")){
                        v_NosisterMag.setText("None");
                    }else {
                        v_NosisterMag.setText(sMarried);
                    }
                }else {
                    v_NosisterMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NosisterMag.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (aboutf != null && !aboutf.isEmpty()) {
                    v_aboutF.setText(aboutf);
                }else {
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }
        }
    }

    /**
     * Profile refresh that reload runs every 12 seconds. It fetches and parses the same "Details"
     * array as Profile_View into the same fields and updates the same views. It shows no progress
     * dialog and uses Picasso for the photo.
     */
    private class Viewmessagedecline1 extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {


                HttpHandler sh = new HttpHandler();
                // Encodes whatever uniqID holds now, which after an earlier profile load is the
                // server's own ID value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                String jsonStr = sh.makeServiceCall("https://www.profile-service.example/json/pages/profile.php?uniqID="+uniqID);

                Log.d("Create Response", jsonStr.toString());

                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonmail = json.getJSONArray("Details");


                for (int i = 0; i < jsonmail.length(); i++) {
                    JSONObject c = jsonmail.getJSONObject(i);
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // The server's ID replaces the encoded login ID in the shared field. If the
                    // key is missing or null, the field becomes "". This onPostExecute then skips
                    // its updates, and every later request goes out with an empty ID.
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
                            name =  c.getString("name");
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


                    // The "religion" key fills sub_Caste and, further down, "caste" fills
                    // sub_Sect. The header shows them as religion/caste.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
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


                    if (c.has("child")) {
                        if (!c.isNull("child")) {
                            child =  c.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }

                    if (c.has("childLiving")) {
                        if (!c.isNull("childLiving")) {
                            childLiving = c.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }




                    // employedin is the member's own employment sector, separate from pemployedin,
                    // which holds the partner preference.
                    if (c.has("employedin")) {
                        if (!c.isNull("employedin")) {
                            employedin = c.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }




                    if (c.has("height")) {
                        if (!c.isNull("height")) {
                            height = c.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }

                    if (c.has("heightNo")) {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            // A stored height number of "0" counts as no value. pincode, f2,
                            // incomeno and empid below follow the same rule of turning "0" into
                            // "".
                            if(heightNo.equals("0")){
                                heightNo = "";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }


                    // Weight is shown verbatim in v_txtwt, with no unit added.
                    if (c.has("wt")) {
                        if (!c.isNull("wt")) {
                            wt = c.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }



                    if (c.has("bodytype")) {
                        if (!c.isNull("bodytype")) {
                            bodytype = c.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }


                    if (c.has("complexion")) {
                        if (!c.isNull("complexion")) {
                            complexion = c.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }

                    // specialcase fills the physical-status row, v_txtphystatus.
                    if (c.has("specialcase")) {
                        if (!c.isNull("specialcase")) {
                            specialcase = c.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }


                    if (c.has("bloodgroup")) {
                        if (!c.isNull("bloodgroup")) {
                            bloodgroup = c.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }



                    if (c.has("qualification")) {
                        if (!c.isNull("qualification")) {
                            qualification = c.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }




                    if (c.has("qdetail")) {
                        if (!c.isNull("qdetail")) {
                            qdetail = c.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }




                    if (c.has("occupation")) {
                        if (!c.isNull("occupation")) {
                            occupation = c.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }



                    if (c.has("occudetail")) {
                        if (!c.isNull("occudetail")) {
                            occudetail = c.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }



                    // income is the text shown in v_txtanuuicome; incomeno, read further down, is
                    // stored separately.
                    if (c.has("income")) {
                        if (!c.isNull("income")) {
                            income = c.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }







                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            // mtongue alone falls back to a fixed language. A missing key
                            // therefore never produces the placeholder on the mother-tongue row;
                            // only an explicit empty string does.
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


                    if (c.has("pincode")) {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            // A "0" pincode becomes "", so the pincode row shows the placeholder
                            // instead of 0.
                            if(pincode.equals("0")){
                                pincode = "";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }




                    if (c.has("subcaste")) {
                        if (!c.isNull("subcaste")) {
                            subcaste = c.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }

                    if (c.has("gotra")) {
                        if (!c.isNull("gotra")) {
                            gotra = c.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }

                    if (c.has("star")) {
                        if (!c.isNull("star")) {
                            star = c.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }

                    if (c.has("rasi")) {
                        if (!c.isNull("rasi")) {
                            rasi = c.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }



                    if (c.has("horoscope")) {
                        if (!c.isNull("horoscope")) {
                            horoscope = c.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }



                    if (c.has("manglik")) {
                        if (!c.isNull("manglik")) {
                            manglik = c.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }



                    if (c.has("state1")) {
                        if (!c.isNull("state1")) {
                            state1 = c.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }





                    if (c.has("city")) {
                        if (!c.isNull("city")) {
                            city = c.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }


                    if (c.has("address")) {
                        if (!c.isNull("address")) {
                            address = c.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }


                    if (c.has("mobile")) {
                        if (!c.isNull("mobile")) {
                            mobile = c.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }




                    if (c.has("aboutme")) {
                        if (!c.isNull("aboutme")) {
                            aboutme = c.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }


                    if (c.has("Country")) {
                        if (!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }



                    if (c.has("Citizenship")) {
                        if (!c.isNull("Citizenship")) {
                            Citizenship = c.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }








                    if (c.has("postedby")) {
                        if (!c.isNull("postedby")) {
                            postedby = c.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }




                    // photo is the main image file name. It drives both the avatar views and the
                    // choice in imageProfile's tap handler between upload and the viewing dialog.
                    if (c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }

                    // photo1 and photo2 fill the second and third slots of the photo dialog.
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

                    if (c.has("dob")) {
                        // dob is later split on '-' into year, month and day, so it has to arrive
                        // as year-month-day with three parts.
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }

                    if (c.has("f2")) {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            // Same "0" to "" rule as heightNo.
                            if(f2.equals("0")){
                                f2 = "";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }

                    if (c.has("f3")) {
                        if (!c.isNull("f3")) {
                            f3 = c.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }


                    if (c.has("smoke")) {
                        if (!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else {
                            smoke = "";
                        }
                    } else {
                        smoke = "";
                    }



                    if (c.has("nri")) {
                        if (!c.isNull("nri")) {
                            nri = c.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }

                    if (c.has("nadi")) {
                        if (!c.isNull("nadi")) {
                            nadi = c.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }



                    if (c.has("foodpref")) {
                        if (!c.isNull("foodpref")) {
                            foodpref = c.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }


                    if (c.has("incomeno")) {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if(incomeno.equals("0")){
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }



                    if (c.has("empid")) {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if(empid.equals("0")){
                                empid = "";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }

                    if (c.has("birthplace")) {
                        if (!c.isNull("birthplace")) {
                            birthplace = c.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }

                    if (c.has("birthtime")) {
                        if (!c.isNull("birthtime")) {
                            birthtime = c.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }




                    if (c.has("gan")) {
                        if (!c.isNull("gan")) {
                            gan = c.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }



                    if (c.has("otherinterest")) {
                        if (!c.isNull("otherinterest")) {
                            otherinterest = c.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }


                    if (c.has("interests")) {
                        if (!c.isNull("interests")) {
                            interests = c.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }

                    if (c.has("otherhobby")) {
                        if (!c.isNull("otherhobby")) {
                            otherhobby = c.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }

                    if (c.has("hobby")) {
                        if (!c.isNull("hobby")) {
                            hobby = c.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }


                    if (c.has("birthbaldasa")) {
                        if (!c.isNull("birthbaldasa")) {
                            birthbaldasa = c.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }





                    if (c.has("other_mtongue")) {
                        if (!c.isNull("other_mtongue")) {
                            other_mtongue = c.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }





                    if (c.has("paada")) {
                        if (!c.isNull("paada")) {
                            paada = c.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }





                    if (c.has("drink")) {
                        if (!c.isNull("drink")) {
                            drink = c.getString("drink");
                        } else {
                            drink = "";
                        }
                    } else {
                        drink = "";
                    }



                    // lastlogin is shown after a fixed "Last login" label with no formatting, so
                    // an empty value leaves the label with nothing after it.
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
                        // membertype is also read by the drawer's membership item to choose
                        // between the free and paid screens.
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

                    if (c.has("rstatus")) {
                        if (!c.isNull("rstatus")) {
                            rstatus = c.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }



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
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // userdataID is only checked for null, so "" passes, while uniqID must be
                // non-empty. A failed request leaves both as the previous load set them, so after
                // one good load a failed poll repaints the same old values.
                if (userdataID != null && !uniqID.isEmpty()) {
                    // The family chain starts first, so it runs even if a view update below
                    // throws.
                    new Profile_ViewFamily1().execute();
                    /*Summary data*/
                    /*Person Name*/
                    textUserName.setText(uniqID);
                    // The name goes only to v_txtnames; the header and toolbar titles show the ID.
                    v_txtnames.setText(name);
                    v_txtGender.setText(sex);
                    textToolBarUserName.setText(uniqID);
                    // Joined as religion/caste; with both empty, the title is just "/".
                    textFileTitle.setText(sub_Caste + "/" + sub_Sect);
                    txtmembership.setText("Account Type :  " + membertype);
                    profileby.setText(postedby);
                    // membership, posted-by and last-login text are written without the
                    // placeholder, so empty values show as blank.
                    txtlastlogin.setText("Last login  :  " + lastlogin);
                    String valuesetYear = "";
                    String valuesetMonth = "";
                    String valuesetDay = "";
                    // dob needs three '-'-separated parts. With fewer, nextToken throws
                    // NoSuchElementException, the generic catch ends the method, and every view
                    // after this point keeps its old text.
                    if (dob != null && !dob.isEmpty()) {
                        StringTokenizer tokenizerMain = new StringTokenizer(dob, "-");
                        valuesetYear = tokenizerMain.nextToken();
                        valuesetMonth = tokenizerMain.nextToken();
                        valuesetDay = tokenizerMain.nextToken();
                        // SimpleDateFormat is lenient by default, so an out-of-range month or day
                        // rolls over into the next month or year instead of throwing
                        // ParseException.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = df.parse(dob);
                        // The code expects the string form of AgeCalculator's result to have three
                        // '-'-separated parts: years, months and days.
                        String yearmonth = String.valueOf(AgeCalculator.calculateAge(date));
                        StringTokenizer tokenizerYMD = new StringTokenizer(yearmonth, "-");
                        // The years part replaces the server's "age" value and is what
                        // textViewYear shows at the end.
                        age = tokenizerYMD.nextToken();
                        String valueMonth = tokenizerYMD.nextToken();
                        String valueDay = tokenizerYMD.nextToken();

                        if (age != null && !age.isEmpty()) {
                            /*Calculate age and show*/
                            v_txtage.setText(age + " Years, " + valueMonth + " Month, " + valueDay + " Day");
                            // The date of birth is shown as day-Mon-year. Example: day token "15"
                            // and month token "07" give "15-Jul-" followed by the year token.
                            v_txtDateOfbirth.setText(valuesetDay + "-" + monthShow1(valuesetMonth) + "-" + valuesetYear);
                        } else {
                            // The age text is always non-empty after a successful split, so this
                            // branch writes only the date and leaves the age view as it was.
                            v_txtDateOfbirth.setText(valuesetDay + "-" + monthShow1(valuesetMonth) + "-" + valuesetYear);

                        }
                    } else {
                        /*Blank data show here  Age Date  OF BirthDay*/
                        v_txtage.setText(getResources().getString(R.string.hint_notfill));
                        v_txtage.setTextColor(getResources().getColor(R.color.colormenu));
                        v_txtDateOfbirth.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDateOfbirth.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Putting the constant first lets equals handle a null sub_Sect. Any value
                    // other than "Other" or "other" hides the free-text subcaste row.
                    if ("Other".equals(sub_Sect) || "other".equals(sub_Sect)) {
                        linearSubcaste.setVisibility(linearSubcaste.VISIBLE);
                    } else {
                        linearSubcaste.setVisibility(linearSubcaste.GONE);
                    }
                    /*Address and Personal details*/
                    if (pincode != null && !pincode.isEmpty()) {
                        // Reached only with a non-"0", non-empty pincode, because the parser has
                        // already turned "0" into "".
                        v_txtPincode.setText(pincode);
                    } else {
                        v_txtPincode.setText(getResources().getString(R.string.hint_notfill));
                        v_txtPincode.setTextColor(getResources().getColor(R.color.colormenu));

                    }
                    // The address is shown verbatim, including any line breaks in the stored text.
                    if (address != null && !address.isEmpty()) {
                        v_txtContactAddress.setText(address);
                    } else {
                        v_txtContactAddress.setText(getResources().getString(R.string.hint_notfill));
                        v_txtContactAddress.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (mobile != null && !mobile.isEmpty()) {
                        v_txtMobile.setText(mobile);
                    } else {
                        v_txtMobile.setText(getResources().getString(R.string.hint_notfill));
                        v_txtMobile.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // emailID and mobile come from the same profile record and get the same
                    // placeholder treatment as the other rows.
                    if (emailID != null && !emailID.isEmpty()) {
                        v_txtEmailID.setText(emailID);
                    } else {
                        v_txtEmailID.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmailID.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (subcaste != null && !subcaste.isEmpty()) {
                        v_txtOtherssubsect.setText(subcaste);
                    } else {
                        v_txtOtherssubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtOtherssubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    /*Marriage details*/
                    if (mstatus != null && !mstatus.isEmpty()) {
                        v_txtmstatus.setText(mstatus);
                    } else {
                        v_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // height is the display text from "height"; heightNo is parsed separately and
                    // not used in this method.
                    if (height != null && !height.isEmpty()) {
                        v_txtheight.setText(height);
                    } else {
                        v_txtheight.setText(getResources().getString(R.string.hint_notfill));
                        v_txtheight.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Physical status comes from the "specialcase" key.
                    if (specialcase != null && !specialcase.isEmpty()) {
                        v_txtphystatus.setText(specialcase);
                    } else {
                        v_txtphystatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtphystatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Living location reads "city (state)". The test needs only state1 non-empty,
                    // so an empty city gives text that starts with a space before the bracketed
                    // state.
                    if (city != null && state1 != null && !state1.isEmpty()) {
                        v_livingloc.setText(city + " ("+ state1 + ")");
                    } else {
                        v_livingloc.setText(getResources().getString(R.string.hint_notfill));
                        v_livingloc.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (aboutme != null && !aboutme.isEmpty()) {
                        v_aboutme.setText(aboutme);
                    } else {
                        v_aboutme.setText(getResources().getString(R.string.hint_notfill));
                        v_aboutme.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (mtongue != null && !mtongue.isEmpty()) {
                        if (other_mtongue != null && !other_mtongue.isEmpty()) {
                            // With a second language recorded, the row reads "mtongue
                            // (other_mtongue)"; otherwise it shows mtongue alone.
                            v_txtmTone.setText(mtongue + " (" + other_mtongue + ")");
                        } else {
                            v_txtmTone.setText(mtongue);
                        }
                    } else {
                        v_txtmTone.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmTone.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (sub_Caste != null && !sub_Caste.isEmpty()) {
                        v_txtsubcast.setText(sub_Caste);
                    } else {
                        v_txtsubcast.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubcast.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (sub_Sect != null && !sub_Sect.isEmpty()) {
                        v_txtsubsect.setText(sub_Sect);
                    } else {
                        v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    /*Birth details*/
                    if (dob != null && !dob.isEmpty()) {
                        // Splits dob again for the birth-details panel, using the same
                        // day-Mon-year format as v_txtDateOfbirth.
                        StringTokenizer tokenizerYMD = new StringTokenizer(dob, "-");
                        String year = tokenizerYMD.nextToken();
                        String month = tokenizerYMD.nextToken();
                        String day = tokenizerYMD.nextToken();
                        v_txtDOB.setText(day + "-" + monthShow1(month) + "-" + year);
                    } else {
                        v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Birth time and place are shown as sent, without parsing.
                    if (birthtime != null && !birthtime.isEmpty()) {
                        v_txtDOBtime.setText(birthtime);
                    } else {
                        v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (birthplace != null && !birthplace.isEmpty()) {
                        v_txtDOBplace.setText(birthplace);
                    } else {
                        v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (gotra != null && !gotra.isEmpty()) {
                        v_txtgotram.setText(gotra);
                    } else {
                        v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
                        v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (star != null && !star.isEmpty()) {
                        v_txtstar.setText(star);
                    } else {
                        v_txtstar.setText(getResources().getString(R.string.hint_notfill));
                        v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (rasi != null && !rasi.isEmpty()) {
                        v_txtrashi.setText(rasi);
                    } else {
                        v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (paada != null && !paada.isEmpty()) {
                        v_txtpaada.setText(paada);
                    } else {
                        v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
                        v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (horoscope != null && !horoscope.isEmpty()) {
                        v_txtHoroscope.setText(horoscope);
                    } else {
                        v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
                        v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Education, occupation, employment and income rows follow, each with the same
                    // empty-to-placeholder rule.
                    if (qualification != null && !qualification.isEmpty()) {
                        v_txteduction.setText(qualification);
                    } else {
                        v_txteduction.setText(getResources().getString(R.string.hint_notfill));
                        v_txteduction.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qdetail != null && !qdetail.isEmpty()) {
                        v_txteductionDet.setText(qdetail);
                    } else {
                        v_txteductionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txteductionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (occupation != null && !occupation.isEmpty()) {
                        v_txtoccuption.setText(occupation);
                    } else {
                        v_txtoccuption.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuption.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (occudetail != null && !occudetail.isEmpty()) {
                        v_txtoccuptionDet.setText(occudetail);
                    } else {
                        v_txtoccuptionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuptionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (employedin != null && !employedin.isEmpty()) {
                        v_txtEmpIn.setText(employedin);
                    } else {
                        v_txtEmpIn.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmpIn.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Shows the income text, not incomeno.
                    if (income != null && !income.isEmpty()) {
                        v_txtanuuicome.setText(income);
                    } else {
                        v_txtanuuicome.setText(getResources().getString(R.string.hint_notfill));
                        v_txtanuuicome.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (bodytype != null && !bodytype.isEmpty()) {
                        v_txtbodytype.setText(bodytype);
                    } else {
                        v_txtbodytype.setText(getResources().getString(R.string.hint_notfill));
                        v_txtbodytype.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Weight, complexion and blood group are copied as text with no unit or
                    // mapping.
                    if (wt != null && !wt.isEmpty()) {
                        v_txtwt.setText(wt);
                    } else {
                        v_txtwt.setText(getResources().getString(R.string.hint_notfill));
                        v_txtwt.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (complexion != null && !complexion.isEmpty()) {
                        v_txtcomplesx.setText(complexion);
                    } else {
                        v_txtcomplesx.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcomplesx.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (bloodgroup != null && !bloodgroup.isEmpty()) {
                        v_txtboaadgroup.setText(bloodgroup);
                    } else {
                        v_txtboaadgroup.setText(getResources().getString(R.string.hint_notfill));
                        v_txtboaadgroup.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (foodpref != null && !foodpref.isEmpty()) {
                        v_txteatingHab.setText(foodpref);
                    } else {
                        v_txteatingHab.setText(getResources().getString(R.string.hint_notfill));
                        v_txteatingHab.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (smoke != null && !smoke.isEmpty()) {
                        v_txtsmoke.setText(smoke);
                    } else {
                        v_txtsmoke.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsmoke.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (drink != null && !drink.isEmpty()) {
                        v_txtdrink.setText(drink);
                    } else {
                        v_txtdrink.setText(getResources().getString(R.string.hint_notfill));
                        v_txtdrink.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Hobbies and interests each have a main row and an "other" row, so they are
                    // checked separately.
                    if (hobby != null && !hobby.isEmpty()) {
                        v_txthobbies.setText(hobby);
                    } else {
                        v_txthobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txthobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (otherhobby != null && !otherhobby.isEmpty()) {
                        v_txtotherhobbies.setText(otherhobby);
                    } else {
                        v_txtotherhobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txtotherhobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (interests != null && !interests.isEmpty()) {
                        v_txtInterests.setText(interests);
                    } else {
                        v_txtInterests.setText(getResources().getString(R.string.hint_notfill));
                        v_txtInterests.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (otherinterest != null && !otherinterest.isEmpty()) {
                        v_txtOtherInterest.setText(otherinterest);
                    } else {
                        v_txtOtherInterest.setText(getResources().getString(R.string.hint_notfill));
                        v_txtOtherInterest.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Citizenship, country, state, city and residence status fill the location
                    // rows.
                    if (Citizenship != null && !Citizenship.isEmpty()) {
                        v_txtcitizenship.setText(Citizenship);
                    } else {
                        v_txtcitizenship.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcitizenship.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (Country != null && !Country.isEmpty()) {
                        v_txtCountry.setText(Country);
                    } else {
                        v_txtCountry.setText(getResources().getString(R.string.hint_notfill));
                        v_txtCountry.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (state1 != null && !state1.isEmpty()) {
                        v_txtState.setText(state1);
                    } else {
                        v_txtState.setText(getResources().getString(R.string.hint_notfill));
                        v_txtState.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (city != null && !city.isEmpty()) {
                        v_txtcitys.setText(city);
                    } else {
                        v_txtcitys.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcitys.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // rstatus goes to the residence-status row.
                    if (rstatus != null && !rstatus.isEmpty()) {
                        v_txtrstatus.setText(rstatus);
                    } else {
                        v_txtrstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (photo != null && !photo.isEmpty()) {
                        // The same main photo goes into the large avatar, the toolbar avatar and
                        // the drawer header, each through its own Picasso request.
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(imageProfile);
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(imageToolBar);
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(hederImg);
                    } else {
                        // Without a photo, the default avatar follows sex: exactly "Male" gives
                        // the boy image, anything else, including "", gives the girl image. A null
                        // sex throws into the generic catch.
                        if (sex.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                            imageProfile.setImageResource(R.mipmap.boyimage);
                            imageToolBar.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                            imageProfile.setImageResource(R.mipmap.girlimage);
                            imageToolBar.setImageResource(R.mipmap.girlimage);
                        }
                    }
                    // The drawer header also shows the ID, not the name.
                    txtHeder_ID.setText(uniqID);
                    // Shows the computed years, or the server's age value when dob was empty,
                    // followed by the marital status, for example "28 Years/Unmarried".
                    textViewYear.setText(age + " Years/" + mstatus);
                }
            } catch (ParseException e) {
                // ParseException comes from the date parse, and ArrayIndexOutOfBoundsException has
                // its own clause. Other failures, including NoSuchElementException from the
                // tokenizers, reach the last catch. Each one only prints and stops the remaining
                // updates.
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /** Loads the partner preferences of the profile and shows them in the text views. */
    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void> {

        /**
         * Base address; the URL-encoded uniqID is appended for each request.
         */
        private String url = "https://www.partner-portal.example/json/pages/partnerdetails.php?uniqID=";

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                HttpHandler sh = new HttpHandler();

                // Encodes the shared uniqID in place before the request is built.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                String jsonStr = sh.makeServiceCall(url + uniqID);
                // A null response makes toString throw. The catch then returns, and onPostExecute
                // still runs with the fields as they were.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                JSONArray jarryUser = jsonObj.getJSONArray("PartnerDetails");

                // Every array element writes the same fields, so the last element's values are the
                // ones shown.
                for (int i = 0; i < jarryUser.length(); i++) {

                    JSONObject e = jarryUser.getJSONObject(i);


                        // Same missing-or-null-to-"" rule as every other key.
                        if (e.has("PartnerID")) {
                            if (!e.isNull("PartnerID")) {
                                PartnerID = e.getString("PartnerID");
                            } else {
                                PartnerID = "";
                            }
                        } else {
                            PartnerID = "";
                        }

                    if (e.has("agex")) {
                        if (!e.isNull("agex")) {
                            agex = e.getString("agex");
                        } else {
                            agex = "";
                        }
                    } else {
                        agex = "";
                    }

                    if (e.has("agey")) {
                        if (!e.isNull("agey")) {
                            agey = e.getString("agey");
                        } else {
                            agey = "";
                        }
                    } else {
                        agey = "";
                    }

                    if (e.has("heightx")) {
                        if (!e.isNull("heightx")) {
                            heightx = e.getString("heightx");
                        } else {
                            heightx = "";
                        }
                    } else {
                        heightx = "";
                    }

                    if (e.has("heighty")) {
                        if (!e.isNull("heighty")) {
                            heighty = e.getString("heighty");
                        } else {
                            heighty = "";
                        }
                    } else {
                        heighty = "";
                    }

                    if (e.has("mstatus")) {
                        if (!e.isNull("mstatus")) {
                            pmstatus = e.getString("mstatus");
                        } else {
                            pmstatus = "";
                        }
                    } else {
                        pmstatus = "";
                    }

                    // The raw "No"/"Yes" answer is kept here; onPostExecute turns it into display
                    // text.
                    if (e.has("child")) {
                        if (!e.isNull("child")) {
                            pchild = e.getString("child");
                        } else {
                            pchild = "";
                        }
                    } else {
                        pchild = "";
                    }

                    if (e.has("religion")) {
                        if (!e.isNull("religion")) {
                            preligion = e.getString("religion");
                        } else {
                            preligion = "";
                        }
                    } else {
                        preligion = "";
                    }

                    if (e.has("caste")) {
                        if (!e.isNull("caste")) {
                            pcaste = e.getString("caste");
                        } else {
                            pcaste = "";
                        }
                    } else {
                        pcaste = "";
                    }

                    if (e.has("education")) {
                        if (!e.isNull("education")) {
                            peducation = e.getString("education");
                        } else {
                            peducation = "";
                        }
                    } else {
                        peducation = "";
                    }

                    if (e.has("occupation")) {
                        if (!e.isNull("occupation")) {
                            poccupation = e.getString("occupation");
                        } else {
                            poccupation = "";
                        }
                    } else {
                        poccupation = "";
                    }

                    if (e.has("employedin")) {
                        if (!e.isNull("employedin")) {
                            pemployedin = e.getString("employedin");
                        } else {
                            pemployedin = "";
                        }
                    } else {
                        pemployedin = "";
                    }

                    if (e.has("Country")) {
                        if (!e.isNull("Country")) {
                            pCountry = e.getString("Country");
                        } else {
                            pCountry = "";
                        }
                    } else {
                        pCountry = "";
                    }

                    if (e.has("expectation")) {
                        if (!e.isNull("expectation")) {
                            pexpectation = e.getString("expectation");
                        } else {
                            pexpectation = "";
                        }
                    } else {
                        pexpectation = "";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // isDestroyed needs API 17, hence the NewApi suppression. Once the activity is gone,
            // nothing is touched, not even the dialog, which onDestroy has already dismissed.
            if (isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();

            // This task ends the initial chain, so the dialog closes only after the profile,
            // family and partner loads have all finished. When it runs from the family tab, the
            // dialog is not showing and the dismissal does nothing.
            if (PartnerID != null && !PartnerID.isEmpty()) {
                if (pexpectation != null && !pexpectation.isEmpty()) {
                    vP_txtExtion.setText(pexpectation);
                } else {
                    vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pCountry != null && !pCountry.isEmpty()) {
                    vP_txtcuntry.setText(pCountry);
                } else {
                    vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pemployedin != null && !pemployedin.isEmpty()) {
                    vP_txtemp.setText(pemployedin);
                } else {
                    vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (poccupation != null && !poccupation.isEmpty()) {
                    vP_txtoccus.setText(poccupation);
                } else {
                    vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (peducation != null && !peducation.isEmpty()) {
                    vP_txtedus.setText(peducation);
                } else {
                    vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pcaste != null && !pcaste.isEmpty()) {
                    vP_txtsubsect.setText(pcaste);
                } else {
                    vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (preligion != null && !preligion.isEmpty()) {
                    vP_txtsubcaste.setText(preligion);
                } else {
                    vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pchild != null && !pchild.isEmpty()) {
                    // The server sends "No"/"Yes"; show them as readable text
                    if (pchild.equals("No")) {
                        pchild = "Without Issues";
                        vP_txtchild.setText(pchild);
                    } else if (pchild.equals("Yes")) {
                        pchild = "With Issue OK";
                        vP_txtchild.setText(pchild);
                    }else {
                        vP_txtchild.setText(pchild);
                    }
                } else {
                    vP_txtchild.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtchild.setTextColor(getResources().getColor(R.color.colormenu));
                }
                // Same range test as in Profile_Viewpatner1: agex is checked for null and agey for
                // emptiness. Example: "21" and "30" give "21 To 30 Years".
                if (agex != null && !agey.isEmpty()) {
                    vP_txtages.setText(agex + " " + "To" + " " + agey + " Years");
                } else {
                    vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));
                }
                if (pmstatus != null && !pmstatus.isEmpty()) {
                    vP_txtmstatus.setText(pmstatus);
                } else {
                    vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                }
                // Heights are joined with " To " and no unit, exactly as stored.
                if (heightx != null && !heighty.isEmpty()) {
                    vP_txtheght.setText(heightx + " " + "To" + " " + heighty);
                } else {
                    vP_txtheght.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }

        }

    }


    /**
     * Family loader for the initial chain and for the family tab. It runs after the profile load
     * and starts Profile_Viewpatner when it finishes.
     */
    private class Profile_ViewFamily extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpHandler httpHandler = new HttpHandler();
                // The encoded value is stored back into the shared uniqID field.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                // Requests the family record for the encoded ID; the response holds a
                // "FamilyDetails" array.
                String FamilyDetails_jsonStr = httpHandler.makeServiceCall("https://www.profile-portal.example/json/pages/familydetails.php?uniqID=" + uniqID);

                // A null response makes toString throw, and the catch leaves every family field
                // unchanged.
                Log.d("Create Response", FamilyDetails_jsonStr.toString());

                JSONObject jsonObject = new JSONObject(FamilyDetails_jsonStr);
                //family details
                JSONArray jsonArrayfAmilyD = jsonObject.getJSONArray("FamilyDetails");
                // With several records, each one overwrites the same fields, so the last record is
                // what gets shown.
                for (int f = 0; f < jsonArrayfAmilyD.length(); f++) {
                    JSONObject jsnobj_familydeatils = jsonArrayfAmilyD.getJSONObject(f);

                    // familyId acts as the "record exists" flag checked at the start of
                    // onPostExecute.
                    if (jsnobj_familydeatils.has("familyId")) {
                        if (!jsnobj_familydeatils.isNull("familyId")) {
                            familyId = jsnobj_familydeatils.getString("familyId");
                        } else {
                            familyId = "";
                        }
                    } else {
                        familyId = "";
                    }

                    if (jsnobj_familydeatils.has("familyValues")) {
                        if (!jsnobj_familydeatils.isNull("familyValues")) {
                            familyValues = jsnobj_familydeatils.getString("familyValues");
                        } else {
                            familyValues = "";
                        }
                    } else {
                        familyValues = "";
                    }

                    if (jsnobj_familydeatils.has("familyStatus")) {
                        if (!jsnobj_familydeatils.isNull("familyStatus")) {
                            familyStatus = jsnobj_familydeatils.getString("familyStatus");
                        } else {
                            familyStatus = "";
                        }
                    } else {
                        familyStatus = "";
                    }

                    if (jsnobj_familydeatils.has("fName")) {
                        if (!jsnobj_familydeatils.isNull("fName")) {
                            fName = jsnobj_familydeatils.getString("fName");
                        } else {
                            fName = "";
                        }
                    } else {
                        fName = "";
                    }

                    if (jsnobj_familydeatils.has("fAlive")) {
                        if (!jsnobj_familydeatils.isNull("fAlive")) {
                            fAlive = jsnobj_familydeatils.getString("fAlive");
                        } else {
                            fAlive = "";
                        }
                    } else {
                        fAlive = "";
                    }

                    if (jsnobj_familydeatils.has("fOccupation")) {
                        if (!jsnobj_familydeatils.isNull("fOccupation")) {
                            fOccupation = jsnobj_familydeatils.getString("fOccupation");
                        } else {
                            fOccupation = "";
                        }
                    } else {
                        fOccupation = "";
                    }


                    if (jsnobj_familydeatils.has("mName")) {
                        if (!jsnobj_familydeatils.isNull("mName")) {
                            mName = jsnobj_familydeatils.getString("mName");
                        } else {
                            mName = "";
                        }
                    } else {
                        mName = "";
                    }


                    if (jsnobj_familydeatils.has("mAlive")) {
                        if (!jsnobj_familydeatils.isNull("mAlive")) {
                            mAlive = jsnobj_familydeatils.getString("mAlive");
                        } else {
                            mAlive = "";
                        }
                    } else {
                        mAlive = "";
                    }

                    if (jsnobj_familydeatils.has("mOccupation")) {
                        if (!jsnobj_familydeatils.isNull("mOccupation")) {
                            mOccupation = jsnobj_familydeatils.getString("mOccupation");
                        } else {
                            mOccupation = "";
                        }
                    } else {
                        mOccupation = "";
                    }


                    if (jsnobj_familydeatils.has("bMarried")) {
                        if (!jsnobj_familydeatils.isNull("bMarried")) {
                            bMarried = jsnobj_familydeatils.getString("bMarried");
                        } else {
                            bMarried = "";
                        }
                    } else {
                        bMarried = "";
                    }

                    if (jsnobj_familydeatils.has("bElder")) {
                        if (!jsnobj_familydeatils.isNull("bElder")) {
                            bElder = jsnobj_familydeatils.getString("bElder");
                        } else {
                            bElder = "";
                        }
                    } else {
                        bElder = "";
                    }

                    if (jsnobj_familydeatils.has("bYounger")) {
                        if (!jsnobj_familydeatils.isNull("bYounger")) {
                            bYounger = jsnobj_familydeatils.getString("bYounger");
                        } else {
                            bYounger = "";
                        }
                    } else {
                        bYounger = "";
                    }

                    if (jsnobj_familydeatils.has("sElder")) {
                        if (!jsnobj_familydeatils.isNull("sElder")) {
                            sElder = jsnobj_familydeatils.getString("sElder");
                        } else {
                            sElder = "";
                        }
                    } else {
                        sElder = "";
                    }

                    if (jsnobj_familydeatils.has("sYounger")) {
                        if (!jsnobj_familydeatils.isNull("sYounger")) {
                            sYounger = jsnobj_familydeatils.getString("sYounger");
                        } else {
                            sYounger = "";
                        }
                    } else {
                        sYounger = "";
                    }

                    if (jsnobj_familydeatils.has("sMarried")) {
                        if (!jsnobj_familydeatils.isNull("sMarried")) {
                            sMarried = jsnobj_familydeatils.getString("sMarried");
                        } else {
                            sMarried = "";
                        }
                    } else {
                        sMarried = "";
                    }

                    if (jsnobj_familydeatils.has("familyType")) {
                        if (!jsnobj_familydeatils.isNull("familyType")) {
                            familyType = jsnobj_familydeatils.getString("familyType");
                        } else {
                            familyType = "";
                        }
                    } else {
                        familyType = "";
                    }

                    if (jsnobj_familydeatils.has("ancestralOrigin")) {
                        if (!jsnobj_familydeatils.isNull("ancestralOrigin")) {
                            ancestralOrigin = jsnobj_familydeatils.getString("ancestralOrigin");
                        } else {
                            ancestralOrigin = "";
                        }
                    } else {
                        ancestralOrigin = "";
                    }

                    if (jsnobj_familydeatils.has("aboutf")) {
                        if (!jsnobj_familydeatils.isNull("aboutf")) {
                            aboutf = jsnobj_familydeatils.getString("aboutf");
                        } else {
                            aboutf = "";
                        }
                    } else {
                        aboutf = "";
                    }


                    if (jsnobj_familydeatils.has("cperson")) {
                        if (!jsnobj_familydeatils.isNull("cperson")) {
                            cperson = jsnobj_familydeatils.getString("cperson");
                        } else {
                            cperson = "";
                        }
                    } else {
                        cperson = "";
                    }


                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The partner fetch starts first, before and regardless of the family result. It is
            // the task that finally dismisses the progress dialog.
            new Profile_Viewpatner().execute();
            // Without a familyId, every family view keeps its current text.
            if (familyId != null && !familyId.isEmpty()) {

                // Names are written without the placeholder, so empty names show as blank.
                v_fathername.setText(fName);
                v_mothername.setText(mName);

                // Family values, status and type each get the placeholder when empty.
                if (familyValues != null && !familyValues.isEmpty()) {
                    v_familyvalue.setText(familyValues);
                } else {
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (familyStatus != null && !familyStatus.isEmpty()) {
                    v_familystatus.setText(familyStatus);
                } else {
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (familyType != null && !familyType.isEmpty()) {
                    v_familytype.setText(familyType);
                } else {
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (ancestralOrigin != null && !ancestralOrigin.isEmpty()) {
                    v_ancestral.setText(ancestralOrigin);
                } else {
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (fOccupation != null && !fOccupation.isEmpty()) {
                    v_fatherOcc.setText(fOccupation);
                } else {
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (mOccupation != null && !mOccupation.isEmpty()) {
                    v_motherOcc.setText(mOccupation);
                } else {
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (fAlive != null && !fAlive.isEmpty()) {
                    v_fatherlivs.setText(fAlive);
                } else {
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (mAlive != null && !mAlive.isEmpty()) {
                    v_motherlivs.setText(mAlive);
                } else {
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bElder != null && !bElder.isEmpty()) {
                    // "0" means none of that sibling, so it is shown as "None" rather than as the
                    // digit.
                    if (bElder.equals("0")) {
                        v_NoelderBro.setText("None");
                    } else {
                        v_NoelderBro.setText(bElder);
                    }
                } else {
                    v_NoelderBro.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderBro.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (sElder != null && !sElder.isEmpty()) {
                    if (sElder.equals("0")) {
                        v_NoelderSis.setText("None");
                    } else {
                        v_NoelderSis.setText(sElder);
                    }
                } else {
                    v_NoelderSis.setText(getResources().getString(R.string.hint_notfill));
                    v_NoelderSis.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (sYounger != null && !sYounger.isEmpty()) {
                    if (sYounger.equals("0")) {
                        v_NoYsister.setText("None");
                    } else {
                        v_NoYsister.setText(sYounger);
                    }
                } else {
                    v_NoYsister.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYsister.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bYounger != null && !bYounger.isEmpty()) {
                    if (bYounger.equals("0")) {
                        v_NoYbrother.setText("None");
                    } else {
                        v_NoYbrother.setText(bYounger);
                    }
                } else {
                    v_NoYbrother.setText(getResources().getString(R.string.hint_notfill));
                    v_NoYbrother.setTextColor(getResources().getColor(R.color.colormenu));
                }


                if (bMarried != null && !bMarried.isEmpty()) {
                    if (bMarried.equals("0")) {
                        v_NobrotherMag.setText("None");
                    } else {
                        v_NobrotherMag.setText(bMarried);
                    }
                } else {
                    v_NobrotherMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NobrotherMag.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (sMarried != null && !sMarried.isEmpty()) {
                    if (sMarried.equals("0")) {
                        v_NosisterMag.setText("None");
                    } else {
                        v_NosisterMag.setText(sMarried);
                    }
                } else {
                    v_NosisterMag.setText(getResources().getString(R.string.hint_notfill));
                    v_NosisterMag.setTextColor(getResources().getColor(R.color.colormenu));
                }

                // The family description, like the other text rows, becomes the placeholder when
                // empty.
                if (aboutf != null && !aboutf.isEmpty()) {
                    v_aboutF.setText(aboutf);
                } else {
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }

            }
        }

    }


    /**
     * Loads the profile for uniqID and copies each value into the fields above,
     * using an empty string (or "Hindi" for mtongue) when a value is missing or null.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread before the request, so the dialog is up while the worker runs.
         * It stays up through the family and partner tasks that follow.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused if this task ever runs again.
            showProgressDialog();


        }


        @Override
        protected Void doInBackground(Void... voids) {

            try {

                HttpHandler sh = new HttpHandler();
                // Encodes the ID read from preferences before putting it into the query string.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr="";
                // The same profile endpoint that Viewmessagedecline1 polls.
                String url = "https://www.profile-service.example/json/pages/profile.php?uniqID="+uniqID;

                jsonStr  = sh.makeServiceCall(url);

                // A null response makes toString throw, so userdataID stays null and onPostExecute
                // closes the dialog.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonSub = new JSONObject(jsonStr);
                // The response's "Details" array holds the member's record. Each element
                // overwrites the same fields, so the last one counts.
                JSONArray contacts = jsonSub.getJSONArray("Details");
                for(int i=0; i<contacts.length(); i++)
                {

                    JSONObject c1 = contacts.getJSONObject(i);

                    // userdataID is the only value onPostExecute checks for null. If it is set,
                    // even to "", the views get filled.
                    if(c1.has("userdataID")) {

                        if(!c1.isNull("userdataID"))
                        {
                            userdataID = c1.getString("userdataID");

                        }
                        else
                        {
                            userdataID= "";
                        }

                    }  else {

                        userdataID= "";
                    }

                    if(c1.has("uniqID")) {

                        if(!c1.isNull("uniqID"))
                        {
                            // The server's ID replaces the encoded login ID. A missing key leaves
                            // "", which makes onPostExecute skip everything and close the dialog.
                            uniqID = c1.getString("uniqID");

                        }
                        else {
                            uniqID= "";
                        }

                    }  else {

                        uniqID= "";
                    }


                    if(c1.has("emailID"))
                    {

                        if(!c1.isNull("emailID"))
                        {

                            emailID = c1.getString("emailID");

                        }
                        else {
                            emailID= "";
                        }


                    }  else {
                        emailID= "";
                    }


                    if(c1.has("name"))
                    {

                        if(!c1.isNull("name"))
                        {

                            name = c1.getString("name");

                        }
                        else {
                            name= "";
                        }


                    }  else {
                        name= "";

                    }

                    if(c1.has("age"))
                    {

                        if(!c1.isNull("age"))
                        {
                            age = c1.getString("age");

                        }
                        else {
                            age= "";
                        }


                    }  else {
                        age= "";

                    }


                    if(c1.has("sex"))
                    {

                        if(!c1.isNull("sex"))
                        {

                            sex = c1.getString("sex");

                        }
                        else {
                            sex= "";
                        }


                    }  else {
                        sex= "";

                    }

                    // The "religion" key fills sub_Caste here as well, keeping the header's
                    // religion/caste order.
                    if(c1.has("religion"))
                    {

                        if(!c1.isNull("religion"))
                        {
                            sub_Caste = c1.getString("religion");

                        }
                        else {
                            sub_Caste= "";
                        }


                    }  else {
                        sub_Caste= "";

                    }

                    if(c1.has("mstatus"))
                    {

                        if(!c1.isNull("mstatus"))
                        {
                            mstatus = c1.getString("mstatus");

                        }
                        else {
                            mstatus= "";
                        }


                    }  else {
                        mstatus= "";

                    }

                    if(c1.has("child"))
                    {

                        if(!c1.isNull("child"))
                        {
                            child = c1.getString("child");

                        }
                        else {
                            child= "";
                        }


                    }  else {
                        child= "";

                    }


                    if(c1.has("childLiving"))
                    {

                        if(!c1.isNull("childLiving"))
                        {
                            childLiving = c1.getString("childLiving");

                        }
                        else {
                            childLiving= "";
                        }


                    }  else {
                        childLiving= "";

                    }


                    if(c1.has("employedin"))
                    {

                        if(!c1.isNull("employedin"))
                        {
                            employedin = c1.getString("employedin");

                        }
                        else {
                            employedin= "";
                        }


                    }  else {
                        employedin= "";

                    }

                    if(c1.has("height"))
                    {

                        if(!c1.isNull("height"))
                        {

                            height = c1.getString("height");

                        }
                        else {
                            height= "";
                        }


                    }  else {
                        height= "";

                    }


                    if(c1.has("heightNo"))
                    {

                        if(!c1.isNull("heightNo"))
                        {
                            heightNo = c1.getString("heightNo");
                            // A height number of "0" means no value.
                            if(heightNo.equals("0"))
                            {
                                heightNo = "";
                            }

                        }
                        else {
                            heightNo= "";
                        }


                    }  else {
                        heightNo= "";

                    }


                    if(c1.has("wt"))
                    {

                        if(!c1.isNull("wt"))
                        {

                            wt = c1.getString("wt");

                        }
                        else {
                            wt= "";
                        }


                    }  else {
                        wt= "";

                    }


                    if(c1.has("bodytype"))
                    {

                        if(!c1.isNull("bodytype"))
                        {
                            bodytype = c1.getString("bodytype");

                        }
                        else {
                            bodytype= "";
                        }


                    }  else {
                        bodytype= "";

                    }

                    if(c1.has("complexion"))
                    {

                        if(!c1.isNull("complexion"))
                        {
                            complexion = c1.getString("complexion");

                        }
                        else {
                            complexion= "";
                        }


                    }  else {
                        complexion= "";

                    }


                    if(c1.has("specialcase"))
                    {

                        if(!c1.isNull("specialcase"))
                        {
                            specialcase = c1.getString("specialcase");

                        }
                        else {
                            specialcase= "";
                        }


                    }  else {
                        specialcase= "";

                    }

                    if(c1.has("bloodgroup"))
                    {

                        if(!c1.isNull("bloodgroup"))
                        {
                            bloodgroup = c1.getString("bloodgroup");

                        }
                        else {
                            bloodgroup= "";
                        }


                    }  else {
                        bloodgroup= "";

                    }

                    if(c1.has("qualification"))
                    {

                        if(!c1.isNull("qualification"))
                        {
                            qualification = c1.getString("qualification");

                        }
                        else {
                            qualification= "";
                        }


                    }  else {
                        qualification= "";

                    }

                    if(c1.has("qdetail"))
                    {

                        if(!c1.isNull("qdetail"))
                        {
                            qdetail = c1.getString("qdetail");

                        }
                        else {
                            qdetail= "";
                        }


                    }  else {
                        qdetail= "";

                    }

                    if(c1.has("occupation"))
                    {

                        if(!c1.isNull("occupation"))
                        {
                            occupation = c1.getString("occupation");

                        }
                        else {
                            occupation= "";
                        }


                    }  else {
                        occupation= "";

                    }

                    if(c1.has("occudetail"))
                    {

                        if(!c1.isNull("occudetail"))
                        {
                            occudetail = c1.getString("occudetail");

                        }
                        else {
                            occudetail= "";
                        }


                    }  else {
                        occudetail= "";

                    }

                    if(c1.has("income"))
                    {

                        if(!c1.isNull("income"))
                        {
                            income = c1.getString("income");

                        }
                        else {
                            income= "";
                        }


                    }  else {
                        income= "";

                    }
                    // A missing or null mother tongue falls back to a fixed language instead of
                    // "", so that row shows a value rather than the placeholder.
                    if(c1.has("mtongue"))
                    {

                        if(!c1.isNull("mtongue"))
                        {
                            mtongue = c1.getString("mtongue");

                        }
                        else {
                            mtongue= "Hindi";
                        }


                    }  else {
                        mtongue= "Hindi";

                    }


                    // The "caste" key fills sub_Sect, the value that decides whether the free-text
                    // subcaste row is shown.
                    if(c1.has("caste"))
                    {

                        if(!c1.isNull("caste"))
                        {
                            sub_Sect = c1.getString("caste");

                        }
                        else {
                            sub_Sect= "";
                        }


                    }  else {
                        sub_Sect= "";

                    }



                    if(c1.has("pincode"))
                    {

                        if(!c1.isNull("pincode"))
                        {
                            pincode = c1.getString("pincode");

                            // A "0" pincode counts as absent and later shows the placeholder.
                            if(pincode.equals("0"))
                            {
                                pincode = "";
                            }

                        }
                        else {
                            pincode= "";
                        }


                    }  else {
                        pincode= "";

                    }

                    if(c1.has("subcaste"))
                    {

                        if(!c1.isNull("subcaste"))
                        {
                            subcaste = c1.getString("subcaste");

                        }
                        else {
                            subcaste= "";
                        }


                    }  else {
                        subcaste= "";

                    }


                    if(c1.has("gotra"))
                    {

                        if(!c1.isNull("gotra"))
                        {
                            gotra = c1.getString("gotra");

                        }
                        else {
                            gotra= "";
                        }


                    }  else {
                        gotra= "";

                    }


                    if(c1.has("star"))
                    {

                        if(!c1.isNull("star"))
                        {
                            star = c1.getString("star");

                        }
                        else {
                            star= "";
                        }


                    }  else {
                        star= "";

                    }


                    if(c1.has("rasi"))
                    {

                        if(!c1.isNull("rasi"))
                        {
                            rasi = c1.getString("rasi");

                        }
                        else {
                            rasi= "";
                        }


                    }  else {
                        rasi= "";

                    }


                    if(c1.has("horoscope"))
                    {

                        if(!c1.isNull("horoscope"))
                        {
                            horoscope = c1.getString("horoscope");

                        }
                        else {
                            horoscope= "";
                        }


                    }  else {
                        horoscope= "";

                    }


                    if(c1.has("manglik"))
                    {

                        if(!c1.isNull("manglik"))
                        {
                            manglik = c1.getString("manglik");

                        }
                        else {
                            manglik= "";
                        }


                    }  else {
                        manglik= "";

                    }



                    if(c1.has("state1"))
                    {

                        if(!c1.isNull("state1"))
                        {
                            state1 = c1.getString("state1");

                        }
                        else {
                            state1= "";
                        }


                    }  else {
                        state1= "";

                    }

                    if(c1.has("city"))
                    {

                        if(!c1.isNull("city"))
                        {
                            city = c1.getString("city");

                        }
                        else {
                            city= "";
                        }


                    }  else {
                        city= "";

                    }


                    if(c1.has("address"))
                    {

                        if(!c1.isNull("address"))
                        {
                            address = c1.getString("address");

                        }
                        else {
                            address= "";
                        }


                    }  else {
                        address= "";

                    }


                    if(c1.has("mobile"))
                    {

                        if(!c1.isNull("mobile"))
                        {
                            mobile = c1.getString("mobile");

                        }
                        else {
                            mobile= "";
                        }


                    }  else {
                        mobile= "";

                    }

                    if(c1.has("aboutme"))
                    {

                        if(!c1.isNull("aboutme"))
                        {
                            aboutme = c1.getString("aboutme");

                        }
                        else {
                            aboutme= "";
                        }


                    }  else {
                        aboutme= "";

                    }


                    if(c1.has("Country"))
                    {

                        if(!c1.isNull("Country"))
                        {
                            Country = c1.getString("Country");

                        }
                        else {
                            Country= "";
                        }


                    }  else {
                        Country= "";

                    }

                    if(c1.has("Citizenship"))
                    {

                        if(!c1.isNull("Citizenship"))
                        {
                            Citizenship = c1.getString("Citizenship");

                        }
                        else {
                            Citizenship= "";
                        }


                    }  else {
                        Citizenship= "";

                    }


                    if(c1.has("postedby"))
                    {

                        if(!c1.isNull("postedby"))
                        {
                            postedby = c1.getString("postedby");

                        }
                        else {
                            postedby= "";
                        }


                    }  else {
                        postedby= "";

                    }

                    // photo is only read here; whether it is shown depends on photo_approval in
                    // onPostExecute.
                    if(c1.has("photo"))
                    {

                        if(!c1.isNull("photo"))
                        {
                            photo = c1.getString("photo");

                        }
                        else {
                            photo= "";
                        }


                    }  else {
                        photo= "";

                    }

                    if(c1.has("photo1"))
                    {

                        if(!c1.isNull("photo1"))
                        {
                            photo1 = c1.getString("photo1");

                        }
                        else {
                            photo1= "";
                        }


                    }  else {
                        photo1= "";

                    }

                    if(c1.has("photo2"))
                    {

                        if(!c1.isNull("photo2"))
                        {
                            photo2 = c1.getString("photo2");

                        }
                        else {
                            photo2= "";
                        }


                    }  else {
                        photo2= "";

                    }

                    // dob must be year-month-day with '-' separators for the splits in
                    // onPostExecute.
                    if(c1.has("dob"))
                    {

                        if(!c1.isNull("dob"))
                        {
                            dob = c1.getString("dob");

                        }
                        else {
                            dob= "";
                        }


                    }  else {
                        dob= "";

                    }

                    if(c1.has("f2"))
                    {

                        if(!c1.isNull("f2"))
                        {
                            f2 = c1.getString("f2");

                            // The same "0" to "" rule applies to f2.
                            if(f2.equals("0"))
                            {
                                f2 = "";
                            }

                        }
                        else {
                            f2= "";
                        }


                    }  else {
                        f2= "";

                    }

                    if(c1.has("f3"))
                    {

                        if(!c1.isNull("f3"))
                        {
                            f3 = c1.getString("f3");

                        }
                        else {
                            f3= "";
                        }


                    }  else {
                        f3= "";

                    }


                    if(c1.has("smoke"))
                    {

                        if(!c1.isNull("smoke"))
                        {
                            smoke = c1.getString("smoke");

                        }
                        else {
                            smoke= "";
                        }


                    }  else {
                        smoke= "";

                    }

                    if(c1.has("nri"))
                    {

                        if(!c1.isNull("nri"))
                        {
                            nri = c1.getString("nri");

                        }
                        else {
                            nri= "";
                        }


                    }  else {
                        nri= "";

                    }

                    if(c1.has("nadi"))
                    {

                        if(!c1.isNull("nadi"))
                        {
                            nadi = c1.getString("nadi");

                        }
                        else {
                            nadi= "";
                        }


                    }  else {
                        nadi= "";

                    }


                    if(c1.has("foodpref"))
                    {

                        if(!c1.isNull("foodpref"))
                        {
                            foodpref = c1.getString("foodpref");

                        }
                        else {
                            foodpref= "";
                        }


                    }  else {
                        foodpref= "";

                    }


                    if(c1.has("incomeno"))
                    {

                        if(!c1.isNull("incomeno"))
                        {
                            incomeno = c1.getString("incomeno");
                            // incomeno and empid also turn "0" into "".
                            if(incomeno.equals("0"))
                            {
                                incomeno = "";
                            }

                        }
                        else {
                            incomeno= "";
                        }


                    }  else {
                        incomeno= "";

                    }

                    if(c1.has("empid"))
                    {

                        if(!c1.isNull("empid"))
                        {

                            empid = c1.getString("empid");
                            if(empid.equals("0"))
                            {
                                empid = "";
                            }

                        }
                        else {
                            empid= "";
                        }


                    }  else {
                        empid= "";

                    }

                    if(c1.has("birthplace"))
                    {

                        if(!c1.isNull("birthplace"))
                        {

                            birthplace = c1.getString("birthplace");

                        }
                        else {
                            birthplace= "";
                        }


                    }  else {
                        birthplace= "";

                    }

                    if(c1.has("birthtime"))
                    {

                        if(!c1.isNull("birthtime"))
                        {

                            birthtime = c1.getString("birthtime");

                        }
                        else {
                            birthtime= "";
                        }


                    }  else {
                        birthtime= "";

                    }


                    if(c1.has("gan"))
                    {

                        if(!c1.isNull("gan"))
                        {
                            gan = c1.getString("gan");

                        }
                        else {
                            gan= "";
                        }


                    }  else {
                        gan= "";

                    }

                    if(c1.has("otherinterest"))
                    {

                        if(!c1.isNull("otherinterest"))
                        {
                            otherinterest = c1.getString("otherinterest");

                        }
                        else {
                            otherinterest= "";
                        }


                    }  else {
                        otherinterest= "";

                    }


                    if(c1.has("interests"))
                    {

                        if(!c1.isNull("interests"))
                        {
                            interests = c1.getString("interests");

                        }
                        else {
                            interests= "";
                        }


                    }  else {
                        interests= "";

                    }

                    if(c1.has("otherhobby"))
                    {

                        if(!c1.isNull("otherhobby"))
                        {
                            otherhobby = c1.getString("otherhobby");

                        }
                        else {
                            otherhobby= "";
                        }


                    }  else {
                        otherhobby= "";

                    }

                    if(c1.has("hobby"))
                    {

                        if(!c1.isNull("hobby"))
                        {
                            hobby = c1.getString("hobby");

                        }
                        else {
                            hobby= "";
                        }


                    }  else {
                        hobby= "";

                    }

                    if(c1.has("birthbaldasa"))
                    {

                        if(!c1.isNull("birthbaldasa"))
                        {

                            birthbaldasa = c1.getString("birthbaldasa");

                        }
                        else {
                            birthbaldasa= "";
                        }


                    }  else {
                        birthbaldasa= "";

                    }


                    if(c1.has("other_mtongue"))
                    {

                        if(!c1.isNull("other_mtongue"))
                        {
                            other_mtongue = c1.getString("other_mtongue");

                        }
                        else {
                            other_mtongue= "";
                        }


                    }  else {
                        other_mtongue= "";

                    }

                    if(c1.has("paada"))
                    {

                        if(!c1.isNull("paada"))
                        {

                            paada = c1.getString("paada");

                        }
                        else {
                            paada= "";
                        }


                    }  else {
                        paada= "";

                    }


                    if(c1.has("drink"))
                    {

                        if(!c1.isNull("drink"))
                        {

                            drink = c1.getString("drink");

                        }
                        else {
                            drink= "";
                        }


                    }  else {
                        drink= "";

                    }


                    if(c1.has("lastlogin"))
                    {

                        if(!c1.isNull("lastlogin"))
                        {

                            lastlogin = c1.getString("lastlogin");

                        }
                        else {
                            lastlogin= "";
                        }


                    }  else {
                        lastlogin= "";

                    }

                    // membertype also steers the drawer's membership item between the free and
                    // paid screens.
                    if(c1.has("membertype"))
                    {

                        if(!c1.isNull("membertype"))
                        {

                            membertype = c1.getString("membertype");

                        }
                        else {
                            membertype= "";
                        }


                    }  else {
                        membertype= "";

                    }

                    if(c1.has("dop"))
                    {

                        if(!c1.isNull("dop"))
                        {

                            dop = c1.getString("dop");

                        }
                        else {
                            dop= "";
                        }


                    }  else {
                        dop= "";

                    }

                    if(c1.has("rstatus"))
                    {

                        if(!c1.isNull("rstatus"))
                        {

                            rstatus = c1.getString("rstatus");

                        }
                        else {
                            rstatus= "";
                        }


                    }  else {
                        rstatus= "";

                    }

                    // photo_approval gates the avatar download in onPostExecute; only "0" lets it
                    // happen.
                    if(c1.has("photo_approval"))
                    {

                        if(!c1.isNull("photo_approval"))
                        {

                            photo_approval = c1.getString("photo_approval");

                        }
                        else {
                            photo_approval= "";
                        }


                    }  else {
                        photo_approval= "";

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

				// Profile_View runs once per onCreate, so userdataID is null here only when the
				// request or parsing failed before the first field was set. uniqID must also be
				// non-empty.
				if (userdataID != null && !uniqID.isEmpty()) {
					// run family details
					new Profile_ViewFamily().execute();

					// The header and toolbar titles show the member's ID; the name goes only to
					// v_txtnames.
					textUserName.setText(uniqID);
					v_txtnames.setText(name);
					v_txtGender.setText(sex);

					textToolBarUserName.setText(uniqID);
					textFileTitle.setText(sub_Caste + "/" + sub_Sect);
					// "Account Type" is followed by the raw membertype text, so an empty value
					// leaves the label alone.
					String membershiptype = "Account Type :  " + membertype;
					txtmembership.setText(membershiptype);

					profileby.setText(postedby);

					// The last-login text is appended without any formatting.
					String adteLastlogin = "Last login  :  " + lastlogin;
					txtlastlogin.setText(adteLastlogin);

					// set the age
					if (dob != null && !dob.isEmpty()) {
						// dob needs three '-'-separated parts. With fewer, nextToken throws
						// NoSuchElementException into the generic catch, and the rest of the views
						// stay unfilled.
						StringTokenizer st = new StringTokenizer(dob, "-");
						String year = st.nextToken();
						String month = st.nextToken();
						String day = st.nextToken();

						// Parses dob with a lenient yyyy-MM-dd format. The calculator's string
						// form is then split on '-' into years, months and days, the same
						// three-part shape Viewmessagedecline1 expects.
						String agee = String.valueOf(AgeCalculator
								.calculateAge(new SimpleDateFormat("yyyy-MM-dd").parse(dob)));

						StringTokenizer stAge = new StringTokenizer(agee, "-");

						// The years part replaces the server's age and is reused for textViewYear
						// at the end.
						age = stAge.nextToken();
						String aMnth = stAge.nextToken();
						String aDale = stAge.nextToken();

						if (age != null && !age.isEmpty()) {
							v_txtage.setText(age + " Years, " + aMnth + " Month, " + aDale + " Day");
							v_txtDateOfbirth.setText(day + "-" + monthShow1(month) + "-" + year);
						} else {
							v_txtDateOfbirth.setText(day + "-" + monthShow1(month) + "-" + year);
						}

					} else {
						// An empty dob leaves the server's age value in the field, but the age row
						// still shows the placeholder.
						v_txtage.setText(getResources().getString(R.string.hint_notfill));
						v_txtage.setTextColor(getResources().getColor(R.color.colormenu));
						v_txtDateOfbirth.setText(getResources().getString(R.string.hint_notfill));
						v_txtDateOfbirth.setTextColor(getResources().getColor(R.color.colormenu));
					}

					//=========== SUB SECTION ===============

					if (sub_Sect.equals("Other") || sub_Sect.equals("other")) {
						// Reached only when sub_Sect is "Other" or "other". The test above calls
						// equals on sub_Sect itself, so a null value throws into the generic catch
						// and the remaining views keep their text.
						linearSubcaste.setVisibility(View.VISIBLE);
					} else {
						linearSubcaste.setVisibility(View.GONE);
					}

					////======== PERSONAL ==================

					if (pincode != null && !pincode.isEmpty()) {
						// Pincode "0" was already turned into "" by the parser, so it reaches the
						// placeholder branch.
						v_txtPincode.setText(pincode);
					} else {
						v_txtPincode.setText(getResources().getString(R.string.hint_notfill));
						v_txtPincode.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (address != null && !address.isEmpty()) {
						v_txtContactAddress.setText(address);
					} else {
						v_txtContactAddress.setText(getResources().getString(R.string.hint_notfill));
						v_txtContactAddress.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (mobile != null && !mobile.isEmpty()) {
						v_txtMobile.setText(mobile);
					} else {
						v_txtMobile.setText(getResources().getString(R.string.hint_notfill));
						v_txtMobile.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (emailID != null && !emailID.isEmpty()) {
						v_txtEmailID.setText(emailID);
					} else {
						v_txtEmailID.setText(getResources().getString(R.string.hint_notfill));
						v_txtEmailID.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// The free-text subcaste fills v_txtOtherssubsect, which sits in
					// linearSubcaste and is visible only for the "Other" caste.
					if (subcaste != null && !subcaste.isEmpty()) {

						v_txtOtherssubsect.setText(subcaste);

					} else {
						v_txtOtherssubsect.setText(getResources().getString(R.string.hint_notfill));
						v_txtOtherssubsect.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (mstatus != null && !mstatus.isEmpty()) {
						v_txtmstatus.setText(mstatus);
					} else {
						v_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
						v_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (height != null && !height.isEmpty()) {
						v_txtheight.setText(height);
					} else {
						v_txtheight.setText(getResources().getString(R.string.hint_notfill));
						v_txtheight.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (specialcase != null && !specialcase.isEmpty()) {
						v_txtphystatus.setText(specialcase);
					} else {
						v_txtphystatus.setText(getResources().getString(R.string.hint_notfill));
						v_txtphystatus.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// Living location reads "city (state)". Only state1 is checked for emptiness,
					// so an empty city gives text that starts with a space before the bracketed
					// state.
					if (city != null && !state1.isEmpty()) {
						v_livingloc.setText(city + " (" + state1 + ")");
					} else {
						v_livingloc.setText(getResources().getString(R.string.hint_notfill));
						v_livingloc.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (aboutme != null && !aboutme.isEmpty()) {
						v_aboutme.setText(aboutme);
					} else {
						v_aboutme.setText(getResources().getString(R.string.hint_notfill));
						v_aboutme.setTextColor(getResources().getColor(R.color.colormenu));
					}

					///////// === SUB CASTE ===============
					if (mtongue != null && !mtongue.isEmpty()) {

						// With a second language recorded, the row reads "mtongue
						// (other_mtongue)".
						if (other_mtongue != null && !other_mtongue.isEmpty()) {
							v_txtmTone.setText(mtongue + " (" + other_mtongue + ")");
						} else {
							v_txtmTone.setText(mtongue);
						}

					} else {
						v_txtmTone.setText(getResources().getString(R.string.hint_notfill));
						v_txtmTone.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// The religion value (sub_Caste) goes to v_txtsubcast and the caste value
					// (sub_Sect) to v_txtsubsect below.
					if (sub_Caste != null && !sub_Caste.isEmpty()) {

						v_txtsubcast.setText(sub_Caste);

					} else {
						v_txtsubcast.setText(getResources().getString(R.string.hint_notfill));
						v_txtsubcast.setTextColor(getResources().getColor(R.color.colormenu));
					}
					// work for sect

					if (sub_Sect != null && !sub_Sect.isEmpty()) {
						v_txtsubsect.setText(sub_Sect);
					} else {
						v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
						v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (dob != null && !dob.isEmpty()) {
						// Splits dob again for the birth-details row, using the same day-Mon-year
						// output as the age section.
						StringTokenizer ss = new StringTokenizer(dob, "-");
						String yearBirth = ss.nextToken();
						String mnthBirth = ss.nextToken();
						String dayBirth = ss.nextToken();
						v_txtDOB.setText(dayBirth + "-" + monthShow1(mnthBirth) + "-" + yearBirth);// DOB
					} else {
						v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// Birth time, place, gotra, star, rasi, paada and horoscope are shown as sent,
					// each with the placeholder when empty.
					if (birthtime != null && !birthtime.isEmpty()) {
						v_txtDOBtime.setText(birthtime);// DOBTime
					} else {
						v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (birthplace != null && !birthplace.isEmpty()) {
						v_txtDOBplace.setText(birthplace);// DOPlace
					} else {
						v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (gotra != null && !gotra.isEmpty()) {
						v_txtgotram.setText(gotra);// gotram
					} else {
						v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
						v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (star != null && !star.isEmpty()) {
						v_txtstar.setText(star);// star
					} else {
						v_txtstar.setText(getResources().getString(R.string.hint_notfill));
						v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (rasi != null && !rasi.isEmpty()) {
						v_txtrashi.setText(rasi);// rasi
					} else {
						v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
						v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (paada != null && !paada.isEmpty()) {
						v_txtpaada.setText(paada);// pada
					} else {
						v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
						v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (horoscope != null && !horoscope.isEmpty()) {
						v_txtHoroscope.setText(horoscope);// haroscop
					} else {
						v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
						v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
					}

					////////// ========= LIFESTYLE =========================
					if (qualification != null && !qualification.isEmpty()) {
						v_txteduction.setText(qualification);
					} else {
						v_txteduction.setText(getResources().getString(R.string.hint_notfill));
						v_txteduction.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (qdetail != null && !qdetail.isEmpty()) {
						v_txteductionDet.setText(qdetail);
					} else {
						v_txteductionDet.setText(getResources().getString(R.string.hint_notfill));
						v_txteductionDet.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (occupation != null && !occupation.isEmpty()) {
						v_txtoccuption.setText(occupation);
					} else {
						v_txtoccuption.setText(getResources().getString(R.string.hint_notfill));
						v_txtoccuption.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (occudetail != null && !occudetail.isEmpty()) {
						v_txtoccuptionDet.setText(occudetail);
					} else {
						v_txtoccuptionDet.setText(getResources().getString(R.string.hint_notfill));
						v_txtoccuptionDet.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (employedin != null && !employedin.isEmpty()) {
						v_txtEmpIn.setText(employedin);
					} else {
						v_txtEmpIn.setText(getResources().getString(R.string.hint_notfill));
						v_txtEmpIn.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// Shows the income text, not the numeric incomeno.
					if (income != null && !income.isEmpty()) {
						v_txtanuuicome.setText(income);
					} else {
						v_txtanuuicome.setText(getResources().getString(R.string.hint_notfill));
						v_txtanuuicome.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (bodytype != null && !bodytype.isEmpty()) {
						v_txtbodytype.setText(bodytype);
					} else {
						v_txtbodytype.setText(getResources().getString(R.string.hint_notfill));
						v_txtbodytype.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (wt != null && !wt.isEmpty()) {
						v_txtwt.setText(wt);
					} else {
						v_txtwt.setText(getResources().getString(R.string.hint_notfill));
						v_txtwt.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (complexion != null && !complexion.isEmpty()) {
						v_txtcomplesx.setText(complexion);

					} else {
						v_txtcomplesx.setText(getResources().getString(R.string.hint_notfill));
						v_txtcomplesx.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (bloodgroup != null && !bloodgroup.isEmpty()) {
						v_txtboaadgroup.setText(bloodgroup);

					} else {
						v_txtboaadgroup.setText(getResources().getString(R.string.hint_notfill));
						v_txtboaadgroup.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (foodpref != null && !foodpref.isEmpty()) {
						v_txteatingHab.setText(foodpref);

					} else {
						v_txteatingHab.setText(getResources().getString(R.string.hint_notfill));
						v_txteatingHab.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (smoke != null && !smoke.isEmpty()) {
						v_txtsmoke.setText(smoke);

					} else {
						v_txtsmoke.setText(getResources().getString(R.string.hint_notfill));
						v_txtsmoke.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (drink != null && !drink.isEmpty()) {
						v_txtdrink.setText(drink);

					} else {
						v_txtdrink.setText(getResources().getString(R.string.hint_notfill));
						v_txtdrink.setTextColor(getResources().getColor(R.color.colormenu));
					}
					// Hobby and interest rows each pair a main value with an "other" value.
					if (hobby != null && !hobby.isEmpty()) {
						v_txthobbies.setText(hobby);

					} else {
						v_txthobbies.setText(getResources().getString(R.string.hint_notfill));
						v_txthobbies.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (otherhobby != null && !otherhobby.isEmpty()) {
						v_txtotherhobbies.setText(otherhobby);

					} else {
						v_txtotherhobbies.setText(getResources().getString(R.string.hint_notfill));
						v_txtotherhobbies.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (interests != null && !interests.isEmpty()) {
						v_txtInterests.setText(interests);

					} else {
						v_txtInterests.setText(getResources().getString(R.string.hint_notfill));
						v_txtInterests.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (otherinterest != null && !otherinterest.isEmpty()) {
						v_txtOtherInterest.setText(otherinterest);

					} else {
						v_txtOtherInterest.setText(getResources().getString(R.string.hint_notfill));
						v_txtOtherInterest.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// Citizenship, country, state, city and residence status fill the location
					// rows.
					if (Citizenship != null && !Citizenship.isEmpty()) {
						v_txtcitizenship.setText(Citizenship);

					} else {
						v_txtcitizenship.setText(getResources().getString(R.string.hint_notfill));
						v_txtcitizenship.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (Country != null && !Country.isEmpty()) {
						v_txtCountry.setText(Country);

					} else {
						v_txtCountry.setText(getResources().getString(R.string.hint_notfill));
						v_txtCountry.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (state1 != null && !state1.isEmpty()) {
						v_txtState.setText(state1);

					} else {
						v_txtState.setText(getResources().getString(R.string.hint_notfill));
						v_txtState.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (city != null && !city.isEmpty()) {
						v_txtcitys.setText(city);

					} else {
						v_txtcitys.setText(getResources().getString(R.string.hint_notfill));
						v_txtcitys.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (rstatus != null && !rstatus.isEmpty()) {
						v_txtrstatus.setText(rstatus);

					} else {
						v_txtrstatus.setText(getResources().getString(R.string.hint_notfill));
						v_txtrstatus.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// photo_approval "0" is the only value that allows the download. Any other
					// value, including "", shows the default avatar chosen by sex. A null value
					// throws and skips the rest of the method.
					if (photo_approval.equals("0")) {
						if (photo != null && !photo.isEmpty()) {
							// trim removes surrounding whitespace from the stored file name before
							// it is appended to the base address.
							String uri = "https://www.profile-photos.example/" + photo.trim();
							// DownloadImageTask fetches the bitmap itself and sets it on all three
							// avatar views; Picasso is not used on this path.
							new DownloadImageTask().execute(uri);
						} else {
							// Exactly "Male" gives the boy image; any other value gives the girl
							// image.
							if (sex.equals("Male")) {
								hederImg.setImageResource(R.mipmap.boyimage);
								imageProfile.setImageResource(R.mipmap.boyimage);
								imageToolBar.setImageResource(R.mipmap.boyimage);
							} else {
								hederImg.setImageResource(R.mipmap.girlimage);
								imageProfile.setImageResource(R.mipmap.girlimage);
								imageToolBar.setImageResource(R.mipmap.girlimage);
							}

						}
					}  else {
						if (sex.equals("Male")) {
							hederImg.setImageResource(R.mipmap.boyimage);
							imageProfile.setImageResource(R.mipmap.boyimage);
							imageToolBar.setImageResource(R.mipmap.boyimage);
						} else {
							hederImg.setImageResource(R.mipmap.girlimage);
							imageProfile.setImageResource(R.mipmap.girlimage);
							imageToolBar.setImageResource(R.mipmap.girlimage);
						}
					}

					// The drawer header shows the ID as well.
					txtHeder_ID.setText(uniqID);

					// age holds the computed years when dob parsed, otherwise the server's value.
					// Example: "28 Years/Unmarried".
					String ageYear = age + " Years" + "/" + mstatus;
					textViewYear.setText(ageYear);
				} else {
					// Nothing loaded, so no family or partner task will come to close the dialog;
					// it is closed here. In the branch above, the dialog stays until
					// Profile_Viewpatner finishes. Profile_ViewFamily is started first in that
					// branch, so a later exception there still leads to the dismissal.
					dismissProgressDialog();
				}

			} catch (ParseException e) {
				// Any exception in the branch above only prints. The family chain has already
				// started, so the dialog still gets dismissed.
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}


    }

    //load profile image
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Holds no state; the URL arrives through execute.
         */
        public DownloadImageTask() {

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // openStream makes the request on this worker thread.
                InputStream in = new java.net.URL(urldisplay).openStream();
                // decodeStream returns null for data it cannot decode, and null then reaches
                // onPostExecute.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Log.e needs a non-null message, so a missing message is logged as the text
                // "null".
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            // Returns null after any failure.
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result clears all three avatar views rather than
            // restoring the default image.
            imageProfile.setImageBitmap(result);
            imageToolBar.setImageBitmap(result);
            hederImg.setImageBitmap(result);
        }

    }

}
