package com.alrarix.anuragamatrimony.HomePackage;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;

// Profile screen: holds the profile's fields and the bottom navigation handler that switches
// between its three content panels.
public class EditPageProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,AppBarLayout.OnOffsetChangedListener {

    private Toolbar mToolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * The length in milliseconds of the alpha fades paired with the two visibility thresholds.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * This fraction of the app bar's collapse range is the threshold for the header details. It is
     * read as a 0 to 1 ratio of how far the bar has scrolled.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3F;
    /**
     * The toolbar title threshold is higher than the header-details threshold, 0.9 against 0.3.
     * The header details therefore go before the toolbar title comes in.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9F;

    /**
     * The title starts hidden and the title container starts shown, which matches a fully expanded
     * app bar.
     */
    private boolean mIsTheTitleVisible = false;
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

    /**
     * Created once per activity instance and shared by whatever requests this screen makes.
     */
    JSONParser jsonParserc = new JSONParser();

    private TextView v_txtCountry, v_txtState, v_txtage, v_txtnames,v_txtheight,v_txtcitizenship,
            v_txtcomplesx,v_txtbodytype, v_txtboaadgroup, v_txtrstatus ,v_livingloc;

    private TextView v_txtContactAddress, v_txtPincode, v_txtEmailID,v_txtContactPhone,v_txtMobile,v_txthobbies;
    private TextView v_txtcitys,v_txtanuuicome;
    private TextView v_txtrashi,v_txtDOB,v_txtDOBtime,v_txtDOBplace,v_txtpaada;
    private TextView v_txtDateOfbirth,v_txtGender,v_txtsmoke,v_txtdrink,v_txteatingHab,v_txtoccuption,v_txtmstatus;
    private TextView v_txtstar, v_txtsubcast,v_txtgotram,v_txtsubsect,v_txtmTone,v_txtOtherssubsect;
    private TextView v_txteductionDet, v_txteduction, v_txtoccuptionDet,v_txtHoroscope,v_txtInterests,v_txtOtherInterest, v_txtotherhobbies;
    private TextView v_familyvalue, v_familytype,v_familystatus, v_fatherOcc, v_motherOcc,v_NoelderSis, v_NoelderBro,v_NoYsister,
            v_NoYbrother,v_NosisterMag,v_NobrotherMag,v_txtEmpIn, v_fatherlivs, v_motherlivs;
    private TextView v_txtphystatus, v_txtwt;

    private TextView vP_txtcuntry,vP_txtages,vP_txtheght,vP_txtsubcaste,vP_txtsubsect,vP_txtchild,
            vP_txtmstatus,vP_txtedus,vP_txtemp,vP_txtoccus,vP_txtExtion;

    private TextView v_fathername,v_mothername,v_aboutme,v_aboutF,v_ancestral,profileby;


    private String PartnerID,name, familyId, age, agex, agey, heightx, sex, mobile, height, address, state1, city, pincode, dob,
            dop, birthtime, star, rasi, paada, birthbaldasa, nadi, income,incomeno, occupation, qdetail , gotra, gan, complexion, membertype ,
            other_mtongue,qualification,bloodgroup, bodytype, photo_approval, aboutme,aboutf, bMarried, sMarried , nri,postedby,lastlogin,
            subcaste,horoscope, manglik,childLiving, mAlive, mOccupation, mName, fAlive,fName, fOccupation, emailID, occudetail,
            heightNo,heighty,Country,specialcase,
            cperson,birthplace, familyValues,familyType,familyStatus,ancestralOrigin, sub_Caste,sub_Sect,
            interests,otherinterest, otherhobby,  foodpref,smoke,drink, pmstatus,pcaste,f2,f3, photo, photo1,photo2, wt, preligion;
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
    private String uniqID;
    private String mstatus;
    private String mtongue;
    private String userdataID;
    private String empid;

    private String pexpectation;
    private ProgressDialog pDialog;
    private String Citizenship;
    private String pchild;
    private String hobby;


    /**
     * Bottom navigation handler that shows exactly one of the three content panels and hides the
     * other two. Returning true lets the bar mark the tapped item as selected, and returning false
     * for any other id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // The item ids do not match the panels by name: navigation_shop shows the about-me
                // panel, navigation_cart shows the partner-preference panel, and navigation_gifts
                // shows the family-details panel.
                case R.id.navigation_shop:
                    // Every branch sets all three panels, so the result never depends on which
                    // panel was showing before.
                    linearAboutMe.setVisibility(View.VISIBLE);
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.GONE);
                    return true;

                case R.id.navigation_cart:
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.VISIBLE);
                    linearAboutMe.setVisibility(View.GONE);
                    return true;

                // This is the only tab that starts a background load, and it starts a new
                // Profile_ViewFamily task on every tap of this item. Each tap therefore runs
                // another execute() even when the family panel has been shown before.
                case R.id.navigation_gifts:
                    linearFD.setVisibility(View.VISIBLE);
                    linearPP.setVisibility(View.GONE);
                    linearAboutMe.setVisibility(View.GONE);
                    // The panel is made visible before the task runs, so it appears at once and is
                    // filled in whenever the task gets to it.
                    new Profile_ViewFamily().execute();
                    return true;
            }

            return false;

        }

    };

}
