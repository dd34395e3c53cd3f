/*
 * Displays another member's profile by chaining background tasks that each fetch JSON and fill
 * shared activity fields. onCreate starts Status for the logged-in member's own record and, when a
 * profileID extra is present, Profile_View; Profile_View's onPostExecute starts
 * Profile_ViewFamily, which starts Profile_Viewpatner, then CreateViewCont, then Profile_ViewUser,
 * then Notefind. The activity's String fields are the shared state: a task writes them in
 * doInBackground, and onPostExecute or a later click handler reads them. Taps on the two bottom
 * bars, the action buttons and the dialogs start further tasks that shortlist, send a message,
 * check a photo password, request photo access or save a note.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.ForwardProfiles;
import com.alrarix.anuragamatrimony.EditProfilePackage.MyastromembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;
import com.squareup.picasso.Picasso;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

// Shows another member's profile; the bottom navigation switches between its sections and
// starts the interest, message, shortlist, forward and contact actions.
/**
 * Holds the profile fields, which a background task fills from the profile JSON,
 * using an empty string when a value is missing or null ("Hindi" for the mother tongue).
 */
@SuppressWarnings("deprecation")
public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Tracks whether the collapsed toolbar's name and photo are faded in.
     * handleToolbarTitleVisibility checks it so a fade starts only when the scroll crosses the
     * threshold, not on every offset callback. It starts false because onCreate fades both views
     * out with a zero duration before any scrolling happens.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * Tracks whether the large title block under the app bar is showing. It starts true to match
     * the layout, and handleAlphaOnTitle flips it only when the collapse fraction crosses its
     * threshold, so each crossing runs exactly one fade.
     */
    private boolean mIsTheTitleContainerVisible = true;

    private LinearLayout linearAboutMe;
    private TextView v_txtInterests, v_txtHoroscope,v_txteatingHab, v_txtdrink;
    private TextView v_txthobbies, v_aboutF, v_txtsubcast, v_txtsubsect, v_aboutme;

    private TextView v_motherOcc,v_familytype, v_familystatus, v_familyvalue;
    private TextView v_fatherlivs, v_motherlivs, v_NoYbrother,v_NoYsister, v_NobrotherMag, v_NosisterMag, v_NoelderBro, v_NoelderSis;

    /**
     * uniqID is the viewed profile's id. It starts as the profileID extra, is passed through
     * URLEncoder in place by Profile_View, Profile_ViewFamily and Profile_Viewpatner before each
     * builds its URL, and Profile_View then replaces it with the id the server returns. uniqIDuser
     * and userdataIDuser belong to the logged-in member and come from Profile_ViewUser; membertype
     * is the viewed profile's plan as sent by the server.
     */
    private String uniqID,uniqIDuser,userdataID,userdataIDuser,membertype;

    private Snackbar snackbar;
    private Toolbar mToolbar;

    private NavigationView navigationView;
    private View hView;

    private TextView txtHeder_ID,textToolBarUserName;
    private TextView txtmembership,txtlastlogin;

    private TextView vP_txtoccus, vP_txtedus,vP_txtmstatus,vP_txtages,vP_txtheght,vP_txtsubcaste, vP_txtsubsect, vP_txtcuntry,vP_txtExtion, vP_txtchild, vP_txtchild1;
    private TextView vP_txtemp,textcityss;
    private CircleImageView imageToolBar, hederImg, imageProfile;
    private TextView textUserName, textFileTitle, textCategory, profileby, textViewYear, textViewYear1;

    /**
     * Plain strings written by the background tasks and read later by onPostExecute methods and
     * click handlers. A field that no task has set yet is null, which is why reads test for null
     * as well as for the empty string that the parsers store for missing or null JSON keys. Some
     * fields are written by more than one task, for example userdataID by Status and Profile_View,
     * and matchastro by Status and Profile_ViewUser, so the value seen is whichever task finished
     * last.
     */
    private String dob,subcaste,mstatus,f3,message,success,interests,height,heightNo,bodytype,complexion,
            address,vconsta,nri,star,sex,paada, birthtime,birthplace,ancestralOrigin,otherinterest,
            aboutf, employedin,occupation,specialcase, qualification,foodpref, smoke, drink,age,heighty,
            heightx, agey,wt, agex,horoscope,qdetail, bloodgroup,photo1,
            income,remark,familyType,familyStatus,familyValues, photo,incomeno,photo2,f2,
            mAlive,mOccupation,fName,fAlive,fOccupation, childLiving,totalContact,other_mtongue,matchastro,
            bYounger,sYounger,bElder,sElder,dop,gotra,gan,rasi,nadi,pincode,Massageview,messageinfo,lastlogin,
            otherhobby,manglik,pmstatus,pchild,ppchild,poccupation,pemployedin,peducation,pcaste,pexpectation,
            viewaddress,viewMobile,viewPhone,viewemailID,viewRemCon,hobby,mtongue,state1,Country,pCountry,
            Citizenship, nameuser,ageuser,sexuser,membertypeuser,
            emailID,name,mobile,postedby,sendsubject,sendmsga,sub_Caste,sub_Sect,empid,photouser,photo_protect,
            photo_approval,passw_photo,mstatususer,aboutme,expsta,smssta,city,
            familyId,mName,srtpro,PartnerID,bMarried,sMarried,birthbaldasa,child,cperson,messageviewa,
            occudetail,preligion,txtnotes1;

    private TextView v_txtDOB,v_txtDOBtime,v_txtDOBplace,v_ancestral;
    private TextView v_txtcomplesx,v_txtwt,v_txtheight, v_txtbodytype;
    private TextView v_txteductionDet,v_txteduction,v_txtoccuptionDet,v_txtoccuption, v_txtphystatus, v_txtUserAge;
    private TextView v_txtmstatus,v_txtEmpIn, v_txtmTone,v_txtboaadgroup;
    private TextView v_txtgotram,v_txtstar,v_txtrashi, v_txtpaada;
    private TextView v_txtsmoke,v_livingloc,v_txtanuuicome;

    private TextView v_fatherOcc;

    /**
     * Two bottom bars share mOnNavigationItemSelectedListener, so a given menu item id does the
     * same thing on either bar.
     */
    private BottomNavigationView navigationaButton, navigation;

    private ActionBarDrawerToggle toggle;
    /**
     * Action buttons from the layout. The plain ones get click handlers in onCreate; the ones
     * ending in 1 get no handler here and are only recolored by CreateViewCont, together with
     * their plain twin, when the matching status flag is set.
     */
    LinearLayout linsExpressInt, linsExpressInt1, linsShortlisted,linsShortlisted1, linearviewcont,linearviewcont1;
    LinearLayout linearsendmessges, linearsendmessges1, linearPhotoRequest;
    private LinearLayout linearFD, linearPP, linear2, linearpersonalnotes;

    /**
     * Reassigned by several tasks from the LoginDetails preferences; the uniq_ID entry there is
     * the logged-in member's id that the tasks send to the server.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    ImageView img_shotlist, img_ExpressInt, img_Sendmeg, img_viewcontac;
    private DrawerLayout drawer;

    LinearLayout horo_match;

    /**
     * One progress dialog shared by every task that shows it. It is created on first use and
     * reused afterwards, so a dismiss from any task hides it for all tasks that are still running.
     */
    private ProgressDialog pDialog;

    private ArcLayout crescentoContainer;

    private RelativeLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;

    /**
     * Shared parser used for the POST requests of CreateViewinfo, CreateViewSends, CreateViewCont
     * and CreateUpdatDetails; the GET requests go through HttpHandler instead.
     */
    JSONParser jsonParserc = new JSONParser();

    /**
     * Handles both bottom bars. The first three items only switch which profile section is
     * visible; the others start an action for the viewed profile. Each action sits in a try/catch,
     * so a field that is still null, such as uniqID before loading, ends in a logged stack trace
     * and the tap does nothing visible.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // About-me section alone; its views were filled once by Profile_View, so switching
                // back needs no new request.
                case R.id.navigation_shop:
                    linearAboutMe.setVisibility(View.VISIBLE);
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.GONE);

                    return true;
                // Family section. Every tap starts Profile_ViewFamily again, and its onPostExecute
                // starts Profile_Viewpatner, which reruns CreateViewCont, Profile_ViewUser and
                // Notefind, so the whole tail of the load chain repeats and the shared progress
                // dialog reappears from Profile_ViewUser's side.
                case R.id.navigation_gifts:
                    linearFD.setVisibility(View.VISIBLE);
                    linearPP.setVisibility(View.GONE);
                    linearAboutMe.setVisibility(View.GONE);
                    new Profile_ViewFamily().execute();
                    return true;
                // Partner-preference section; it shows whatever Profile_Viewpatner last wrote into
                // the vP_ views, without any new request.
                case R.id.navigation_cart:
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.VISIBLE);
                    linearAboutMe.setVisibility(View.GONE);
                    return true;

                case R.id.navigation_ExpressInt:
                    try {
                        // Opens the interest screen with the viewed id under RecId. If uniqID is
                        // still null, toString throws, the catch only logs it and nothing opens.
                        Intent intent = new Intent(getApplicationContext(), ExpressInterestActivity.class);
                        intent.putExtra("RecId", uniqID.toString());
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_SendMessage:
                    try {
                        // Sending needs a paid plan. membertypeuser comes from Profile_ViewUser
                        // near the end of the load chain, so until that reply arrives it is null
                        // and the membership prompt shows. Only the exact strings free and Free
                        // count as the free plan; any other non-empty value, whatever its casing,
                        // opens the compose dialog.
                        if (membertypeuser != null && !membertypeuser.isEmpty()) {
                            if (membertypeuser.equals("free") || membertypeuser.equals("Free")) {
                                BottomSheetDialog alertDialog = new BottomSheetDialog(ViewProfile.this);
                                alertDialog.setContentView(R.layout.bottomdialogbox);
                                alertDialog.setCancelable(true);
                                TextView nav_username = (TextView) alertDialog.findViewById(R.id.txt_messges);
                                nav_username.setText("To Send Message please get your membership.");
                                CardView declineButton = (CardView) alertDialog.findViewById(R.id.declineButton);
                                // if decline button is clicked, close the custom dialog
                                declineButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Close dialog
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();

                            } else {

                                // custom dialog
                                final Dialog dialog = new Dialog(ViewProfile.this, R.style.theme_dialog);
                                // The compose dialog has no title bar and is not cancelable, so
                                // the back key or a tap outside leaves it open; only the close
                                // icon, the cancel text or a valid send closes it.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogboxsendmessges);


                                EditText nameview = (EditText) dialog.findViewById(R.id.txtnameview);
                                EditText usernameview = (EditText) dialog.findViewById(R.id.txtusernameview);

                                EditText txtsubject = (EditText) dialog.findViewById(R.id.txtsubject);
                                EditText txtMessage = (EditText) dialog.findViewById(R.id.txtMessage);

                                TextView txtSendBTN = (TextView) dialog.findViewById(R.id.txtsendbtn);
                                TextView txtcancleBTN = (TextView) dialog.findViewById(R.id.txtbtncancle);

                                ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);


                                // The first line names the viewed profile and the second the
                                // logged-in member, each as id followed by name in brackets: an id
                                // X1 with name N reads X1 (N). A name that was never loaded prints
                                // as the word null.
                                nameview.setText(uniqID + " (" + name + ")");
                                usernameview.setText(uniqIDuser + " (" + nameuser + ")");


                                txtSendBTN.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Both values go into fields, not locals, because
                                        // CreateViewSends reads sendsubject and sendmsga from its
                                        // doInBackground. trim() means a subject or message made
                                        // only of spaces counts as empty and triggers the prompt
                                        // below.
                                        sendsubject = txtsubject.getText().toString().trim();
                                        sendmsga = txtMessage.getText().toString().trim();

                                        // The subject is checked before the message, so when both
                                        // are empty only the subject prompt appears; the message
                                        // prompt shows on the next tap.
                                        if (sendsubject != null && !sendsubject.isEmpty()) {
                                            if (sendmsga != null && !sendmsga.isEmpty()) {

                                                // The compose dialog closes right after the task
                                                // starts; the outcome arrives later as a bottom
                                                // sheet from CreateViewSends.onPostExecute, and the
                                                // typed text is not kept anywhere else.
                                                new CreateViewSends().execute();
                                                dialog.dismiss();

                                            } else {
                                                final BottomSheetDialog dialog1 = new BottomSheetDialog(ViewProfile.this);
                                                dialog1.setContentView(R.layout.bottomdialogbox);
                                                dialog1.setCancelable(true);
                                                TextView nav_username = (TextView) dialog1.findViewById(R.id.txt_messges);
                                                nav_username.setText("Please enter your message in the message field.");
                                                CardView declineButton = (CardView) dialog1.findViewById(R.id.declineButton);
                                                // if decline button is clicked, close the custom dialog
                                                declineButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Close dialog
                                                        dialog1.dismiss();
                                                        // After the prompt closes, focus moves back to the
                                                        // empty message box and the soft keyboard is
                                                        // requested, so the member can type without tapping
                                                        // the field again.
                                                        txtMessage.requestFocus();
                                                        InputMethodManager imm = (InputMethodManager) ViewProfile.this.getSystemService(Service.INPUT_METHOD_SERVICE);
                                                        imm.showSoftInput(txtMessage, InputMethodManager.SHOW_IMPLICIT);
                                                    }
                                                });
                                                dialog1.show();
                                            }
                                        } else {
                                            final BottomSheetDialog dialog1 = new BottomSheetDialog(ViewProfile.this);
                                            dialog1.setContentView(R.layout.bottomdialogbox);
                                            dialog1.setCancelable(true);
                                            TextView nav_username = (TextView) dialog1.findViewById(R.id.txt_messges);
                                            nav_username.setText("Enter the subject of your message in the Subject field.");
                                            CardView declineButton = (CardView) dialog1.findViewById(R.id.declineButton);
                                            // if decline button is clicked, close the custom dialog
                                            declineButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Close dialog
                                                    dialog1.dismiss();
                                                    // Same recovery for a missing subject: focus returns
                                                    // to the subject box and the keyboard is asked to
                                                    // show.
                                                    txtsubject.requestFocus();
                                                    InputMethodManager imm = (InputMethodManager) ViewProfile.this.getSystemService(Service.INPUT_METHOD_SERVICE);
                                                    imm.showSoftInput(txtsubject, InputMethodManager.SHOW_IMPLICIT);
                                                }
                                            });
                                            dialog1.show();
                                        }

                                    }
                                });
                                declineButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Close dialog
                                        dialog.dismiss();
                                    }
                                });

                                txtcancleBTN.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Close dialog
                                        dialog.dismiss();
                                    }
                                });
                                // setLayout is called after setContentView so the themed dialog's
                                // window spans the full screen width while its height wraps the
                                // content.
                                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                dialog.show();
                            }
                        } else {
                            // Reached when membertypeuser is null or empty, which includes the
                            // period before Profile_ViewUser has answered; it shows the same
                            // membership prompt as the free plan.
                            final BottomSheetDialog alertDialog = new BottomSheetDialog(ViewProfile.this);
                            alertDialog.setContentView(R.layout.bottomdialogbox);
                            alertDialog.setCancelable(true);
                            TextView nav_username = (TextView) alertDialog.findViewById(R.id.txt_messges);
                            nav_username.setText("To Send Message please get your membership.");
                            CardView imageButton = (CardView) alertDialog.findViewById(R.id.declineButton);
                            // if button is clicked, close the custom dialog
                            imageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_shotProfile:
                    try {
                        // Shortlisting needs a known profile id; CreateUpdatDetails posts it with
                        // ptype shortlisted and shows the server's reply in a sheet.
                        if (uniqID != null && !uniqID.isEmpty()) {
                            new CreateUpdatDetails().execute();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_viewContact:
                    try {
                        // The contact screen opens only when a profile id is present, and gets
                        // it under the key "pid".
                        if (uniqID != null && !uniqID.isEmpty()) {
                            Intent i = new Intent(getApplicationContext(), ViewContSHow.class);
                            i.putExtra("pid", uniqID);
                            startActivity(i);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                case R.id.navigation_forward:
                    try {
                        Intent intent = new Intent(getApplicationContext(), ForwardProfiles.class);
                        // Forwarding passes the viewed id under RecId; as with the interest item,
                        // a null uniqID throws here and is only logged.
                        intent.putExtra("RecId", uniqID.toString());
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
            }
            // Item ids not handled above return false, so the bar does not mark them as selected.
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewprofile);
        mToolbar = findViewById(R.id.mainToolbar);
        // The toolbar becomes the action bar so the options menu from onCreateOptionsMenu and the
        // drawer toggle below attach to it.
        setSupportActionBar(mToolbar);

        navigation      = findViewById(R.id.navigation);
        navigationaButton  = findViewById(R.id.navigationaButton);
        // Both bars get the same listener object, so section switching and every action work from
        // either bar.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navigationaButton.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        /// Slider Part

        drawer          = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar and listens to drawer moves; syncState draws
        // the hamburger icon to match the drawer's current open or closed state.
        toggle          = new ActionBarDrawerToggle( this, drawer,mToolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView  = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // Views of the drawer header live in header view 0 of the navigation view, not in the
        // activity layout, so they are found through hView rather than findViewById on the
        // activity.
        hView           =  navigationView.getHeaderView(0);
        txtHeder_ID     = hView.findViewById(R.id.txtHeder_ID);
        textViewYear    = hView.findViewById(R.id.textViewYear);
        textViewYear1   = hView.findViewById(R.id.textViewYear1);
        hederImg        = (CircleImageView) hView.findViewById(R.id.hederImg);

        textToolBarUserName    = findViewById(R.id.textToolBarUserName);
        textUserName           = findViewById(R.id.textUserName);
        textFileTitle          = findViewById(R.id.textFileTitle);
        txtlastlogin           = findViewById(R.id.txtlastlogin);
        txtmembership          = findViewById(R.id.txtmembership);
        profileby              = findViewById(R.id.profileby);
        textcityss             = findViewById(R.id.textcityss);

        textCategory           = findViewById(R.id.textCategory);
        imageToolBar           = findViewById(R.id.imageToolBar);
        imageProfile           = findViewById(R.id.imageProfile);

        mTitleContainer         = findViewById(R.id.relativeLayoutTitle);
        mAppBarLayout           = findViewById(R.id.mainAppbar);
        crescentoContainer      = findViewById(R.id.crescentoContainer);

        // From now on every scroll of the app bar calls onOffsetChanged, which fades the title
        // block and the toolbar's name and photo.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // A duration of zero applies the fade-out at once, so the toolbar's name and photo start
        // hidden; mIsTheTitleVisible starts false to match this.
        startAlphaAnimation(textToolBarUserName, 0, View.INVISIBLE);
        startAlphaAnimation(imageToolBar,        0, View.INVISIBLE);
        // The toolbar stays gone until the app bar has collapsed far enough for handleAlphaOnTitle
        // to make it visible.
        mToolbar.setVisibility(View.GONE);

        v_txtmstatus            = findViewById(R.id.v_txtmstatus);
        v_txtheight             = findViewById(R.id.v_txtheight);
        v_txtphystatus          = findViewById(R.id.v_txtphystatus);
        v_livingloc             = findViewById(R.id.v_livingloc);
        v_aboutme               = findViewById(R.id.v_aboutme);
        v_txtmTone              = findViewById(R.id.v_txtmTone);
        v_txtsubcast            = findViewById(R.id.v_txtsubcast);
        v_txtsubsect            = findViewById(R.id.v_txtsubsect);

        v_txtDOB                = findViewById(R.id.v_txtDOB);
        v_txtDOBtime            = findViewById(R.id.v_txtDOBtime);
        v_txtDOBplace           = findViewById(R.id.v_txtDOBplace);
        v_txtUserAge            = findViewById(R.id.v_txtUserAge);
        v_txtgotram             = findViewById(R.id.v_txtgotram);
        v_txtstar               = findViewById(R.id.v_txtstar);
        v_txtrashi              = findViewById(R.id.v_txtrashi);
        v_txtpaada              = findViewById(R.id.v_txtpaada);

        v_txtHoroscope          = findViewById(R.id.v_txtHoroscope);
        v_txteduction           = findViewById(R.id.v_txteduction);
        v_txteductionDet        = findViewById(R.id.v_txteductionDet);
        v_txtoccuption          = findViewById(R.id.v_txtoccuption);
        v_txtoccuptionDet       = findViewById(R.id.v_txtoccuptionDet);
        v_txtEmpIn              = findViewById(R.id.v_txtEmpIn);
        v_txtanuuicome          = findViewById(R.id.v_txtanuuicome);

        v_txtbodytype           = findViewById(R.id.v_txtbodytype);
        v_txtwt                 = findViewById(R.id.v_txtwt);
        v_txtcomplesx           = findViewById(R.id.v_txtcomplesx);
        v_txtboaadgroup         = findViewById(R.id.v_txtboaadgroup);
        v_txteatingHab          = findViewById(R.id.v_txteatingHab);
        v_txtsmoke              = findViewById(R.id.v_txtsmoke);
        v_txtdrink              = findViewById(R.id.v_txtdrink);
        v_txthobbies            = findViewById(R.id.v_txthobbies);
        v_txtInterests          = findViewById(R.id.v_txtInterests);
        v_aboutF                = findViewById(R.id.v_aboutF);

        v_NosisterMag           = findViewById(R.id.v_NosisterMag);
        v_NobrotherMag          = findViewById(R.id.v_NobrotherMag);
        v_NoYbrother            = findViewById(R.id.v_NoYbrother);
        v_NoYsister             = findViewById(R.id.v_NoYsister);
        v_NoelderSis            = findViewById(R.id.v_NoelderSis);
        v_NoelderBro            = findViewById(R.id.v_NoelderBro);

        v_motherlivs            = findViewById(R.id.v_motherlivs);
        v_fatherlivs            = findViewById(R.id.v_fatherlivs);
        v_motherOcc             = findViewById(R.id.v_motherOcc);
        v_fatherOcc             = findViewById(R.id.v_fatherOcc);
        v_ancestral             = findViewById(R.id.v_ancestral);
        v_familytype            = findViewById(R.id.v_familytype);
        v_familystatus          = findViewById(R.id.v_familystatus);
        v_familyvalue           = findViewById(R.id.v_familyvalue);

        vP_txtages              = findViewById(R.id.vP_txtages);
        vP_txtmstatus           = findViewById(R.id.vP_txtmstatus);
        vP_txtheght             = findViewById(R.id.vP_txtheght);
        vP_txtchild             = findViewById(R.id.vP_txtchild);
        vP_txtchild1            = findViewById(R.id.vP_txtchild1);
        vP_txtsubcaste          = findViewById(R.id.vP_txtsubcaste);
        vP_txtsubsect           = findViewById(R.id.vP_txtsubsect);
        vP_txtedus              = findViewById(R.id.vP_txtedus);
        vP_txtoccus             = findViewById(R.id.vP_txtoccus);

        vP_txtemp               = findViewById(R.id.vP_txtemp);
        vP_txtcuntry            = findViewById(R.id.vP_txtcuntry);
        vP_txtExtion            = findViewById(R.id.vP_txtExtion);

        img_shotlist             = findViewById(R.id.img_shotlist);
        img_ExpressInt           = findViewById(R.id.img_ExpressInt);
        img_Sendmeg              = findViewById(R.id.img_Sendmeg);
        img_viewcontac           = findViewById(R.id.img_viewcontac);
        linearPhotoRequest       = findViewById(R.id.linearPhotoRequest);
        linsShortlisted     = findViewById(R.id.linsShortlisted);
        linearviewcont      = findViewById(R.id.linearviewcont);
        linsExpressInt      = findViewById(R.id.linsExpressInt);
        linearsendmessges   = findViewById(R.id.linearsendmessges);

        linsShortlisted1     = findViewById(R.id.linsShortlisted1);
        linearviewcont1      = findViewById(R.id.linearviewcont1);
        linsExpressInt1      = findViewById(R.id.linsExpressInt1);
        linearsendmessges1   = findViewById(R.id.linearsendmessges1);

        horo_match           = findViewById(R.id.horo_match);
        linearFD             = findViewById(R.id.linearFD);
        linearPP             = findViewById(R.id.linearPP);
        linearAboutMe        = findViewById(R.id.linearAboutMe);
        linear2              = findViewById(R.id.linear2);
        linearpersonalnotes  = findViewById(R.id.linearpersonalnotes);

        // The screen opens on the about-me section with the notes and horoscope buttons showing;
        // the photo-request row stays hidden until Profile_View finds the photos protected.
        linearPP.setVisibility(View.GONE);
        linearFD.setVisibility(View.GONE);
        linearAboutMe.setVisibility(View.VISIBLE);
        linearPhotoRequest.setVisibility(View.GONE);
        linearpersonalnotes.setVisibility(View.VISIBLE);
        horo_match.setVisibility(View.VISIBLE);

        // Status needs only the logged-in id from preferences, so it can start before the viewed
        // id is read from the intent.
        new Status().execute();

        // Without a profileID extra no profile request is made, so the text views keep their
        // layout values and none of the follow-up tasks in the load chain start.
        uniqID =getIntent().getStringExtra("profileID");
        if(uniqID!=null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        }


        horo_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { try{

                // matchastro is written by Status and later by Profile_ViewUser. When it is
                // non-empty the member can compare horoscopes and Astro receives the viewed id
                // under RecId; otherwise the astro membership screen opens with no extras.
                if(matchastro!=null && !matchastro.isEmpty()) {
                    Intent   intent = new Intent(getApplicationContext(), Astro.class);
                    intent.putExtra("RecId", uniqID.toString());
                    startActivity(intent);
                }else{
                    Intent  intent = new Intent(getApplicationContext(), MyastromembershipActivity.class);
                    startActivity(intent);
                }

            }
            catch(Exception e) {  e.printStackTrace(); } }
        });


        /////For Note add
        linearpersonalnotes.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // Opens the notes sheet pre-filled with txtnotes1, which Notefind loaded; if
                // Notefind has not finished, txtnotes1 is still null and the box simply starts
                // empty.
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogboxphotoprivace2);
                dialog.setCancelable(true);
                final EditText txtnotes    = dialog.findViewById(R.id.txtnotes);

                TextView txtclose         =  dialog.findViewById(R.id.txtclose);
                txtnotes.setText(txtnotes1);

                LinearLayout linearsavenotes   =  dialog.findViewById(R.id.linearsavenotes);
                LinearLayout lineardeletenotes   =  dialog.findViewById(R.id.lineardeletenotes);

                linearsavenotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The trimmed text is stored in txtnotes1 because Noteadd reads and
                        // encodes that field in its background work. An empty note is not sent,
                        // yet the sheet still closes, so clearing the box and saving does not
                        // remove an existing note.
                        txtnotes1 = ((EditText) txtnotes).getText().toString().trim();

                        if(txtnotes1!=null && !txtnotes1.isEmpty()) {

                            new Noteadd().execute();
                        }
                            dialog.dismiss();


                    }
                });

                lineardeletenotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deleting sets the note to the empty string and sends it, which Noteadd
                        // turns into an empty remark parameter; the box is cleared too in case the
                        // sheet stays visible.
                        txtnotes1= "";

                        txtnotes.setText(txtnotes1);
                        new Noteadd().execute();
                        dialog.dismiss();


                    }
                });

                txtclose.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link in the drawer header opens the member's own profile editor, not the
                // profile shown here.
                try{
                    Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb))).setText(" Manage My Forms");
        ((TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task))).setText(" My Tasks");

        linsShortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                    // Same shortlist action as the bottom-bar item, guarded by the same check for
                    // a non-empty id.
                    if(uniqID!=null && !uniqID.isEmpty()){
                        new  CreateUpdatDetails().execute();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        linsExpressInt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{

                    // Same interest action as the bottom-bar item, passing the viewed id under
                    // RecId; a null id is caught and logged.
                    final Intent intent = new Intent(getApplicationContext(), ExpressInterestActivity.class);
                    intent.putExtra("RecId", uniqID.toString());
                    startActivity(intent);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        linearsendmessges.setOnClickListener( new View.OnClickListener(){
            public void onClick(View view) { try{

                // Same membership gate as the bottom-bar send item: a missing plan or the exact
                // values free or Free show the prompt, and anything else opens the compose dialog.
                if(membertypeuser != null && !membertypeuser.isEmpty()){

                    if(membertypeuser.equals("free") || membertypeuser.equals("Free")){


                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);

                        TextView txt_messges = dialog.findViewById(R.id.txt_messges);
                        txt_messges.setText("To Send Message please get your membership.");

                        CardView declineButton  =  dialog.findViewById(R.id.declineButton);
                        declineButton.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View view) {
                                                                 dialog.dismiss();
                                                             }
                                                         });

                        dialog.show();

                    }else
                    {
                        final Dialog dialog = new Dialog(ViewProfile.this,R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogboxsendmessges);
                        final EditText txtnameview     = dialog.findViewById(R.id.txtnameview);
                        final EditText txtusernameview = dialog.findViewById(R.id.txtusernameview);
                        final EditText txtsubject      = dialog.findViewById(R.id.txtsubject);
                        final EditText txtMessage      = dialog.findViewById(R.id.txtMessage);

                        TextView txtsendbtn            = dialog.findViewById(R.id.txtsendbtn);
                        TextView txtbtncancle          = dialog.findViewById(R.id.txtbtncancle);
                        ImageView declineButton         =  dialog.findViewById(R.id.declineButton);

                        // Unlike the bottom-bar version, these two lines show only the ids,
                        // without names in brackets.
                        txtnameview.setText(uniqID);
                        txtusernameview.setText(uniqIDuser);

                        txtsendbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                sendsubject = txtsubject.getText().toString().trim();
                                sendmsga    = txtMessage.getText().toString().trim();

                                // Same order of checks as the bottom-bar flow: subject first, then
                                // message, both trimmed; a valid pair starts CreateViewSends and
                                // closes the compose dialog.
                                if(sendsubject!=null && !sendsubject.isEmpty()){
                                    if(sendmsga!=null && !sendmsga.isEmpty()){
                                        new CreateViewSends().execute();
                                        dialog.dismiss();
                                    }else {
                                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                                        dialog.setContentView(R.layout.bottomdialogbox);
                                        dialog.setCancelable(true);

                                        TextView txt_messges = dialog.findViewById(R.id.txt_messges);
                                        txt_messges.setText("Please enter your message in the message field.");

                                        CardView declineButton  =  dialog.findViewById(R.id.declineButton);
                                        declineButton.setOnClickListener(new View.OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View view) {
                                                                                 dialog.dismiss();
                                                                                 // Focus returns to the message box and the keyboard
                                                                                 // is requested, matching the bottom-bar version of
                                                                                 // this prompt.
                                                                                 txtMessage.requestFocus();
                    InputMethodManager lManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.showSoftInput(txtMessage, InputMethodManager.SHOW_IMPLICIT);
                                                                             }
                                                                         });

                                        dialog.show();
                                    }
                                }else {
                                    final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                                    dialog.setContentView(R.layout.bottomdialogbox);
                                    dialog.setCancelable(true);

                                    TextView txt_messges = dialog.findViewById(R.id.txt_messges);
                                    txt_messges.setText("Enter the subject of your message in the Subject field.");

                                    CardView declineButton  =  dialog.findViewById(R.id.declineButton);
                                    declineButton.setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View view) {
                                                                             dialog.dismiss();
                                                                             txtsubject.requestFocus();
                    InputMethodManager lManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.showSoftInput(txtsubject, InputMethodManager.SHOW_IMPLICIT);
                                                                         }
                                                                     });

                                    dialog.show();
                                }
                            }
                        });

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        txtbtncancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                }else{
                    final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);

                    TextView txt_messges = dialog.findViewById(R.id.txt_messges);
                    txt_messges.setText("To Send Message please get your membership.");

                    CardView declineButton  =  dialog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {
                                                             dialog.dismiss();
                                                         }
                                                     });

                    dialog.show();
                }

            }
            catch(Exception e) {  e.printStackTrace(); } }
        });

        linearviewcont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Same contact action as the bottom-bar item, opening ViewContSHow only for a
                    // non-empty id.
                    if(uniqID!=null && !uniqID.isEmpty()) {
                        final Intent intent = new Intent(getApplicationContext(), ViewContSHow.class);
                        intent.putExtra("pid", uniqID);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        linearPhotoRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation sheet for asking the profile owner to unprotect their photos; it is
                // cancelable, unlike the password and gallery dialogs.
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogboxphotoprivace1);
                dialog.setCancelable(true);

                TextView txtpassword  =  dialog.findViewById(R.id.txtpassword);
                TextView txtclose  =  dialog.findViewById(R.id.txtclose);

                // The prompt is built as HTML so the viewed id can be bold and coloured;
                // Html.fromHtml turns the tags into styled text before it is set.
                txtpassword.setText(Html.fromHtml("Are You Sure You want send Request to "+"<b>"+"<font color=#E20101>"+uniqID+"</font>"+"</b>"+" for View Photo. "));


                LinearLayout lineardeclineButton   =  dialog.findViewById(R.id.lineardeclineButton);
                lineardeclineButton.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         // Confirming starts Viewmessagedecline, which sends
                                                         // the request and shows the server's reply in a new
                                                         // sheet once it returns.
                                                         new Viewmessagedecline().execute();
                                                         dialog.dismiss();
                                                     }
                                                 });

                txtclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


                dialog.show();


            }
        });

        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                    // A non-empty photo_protect means the photos need a password: the request row
                    // appears, both image views are set back to the placeholder, and a password
                    // dialog opens instead of the gallery.
                    if(photo_protect !=null && !photo_protect.isEmpty()){

                        linearPhotoRequest.setVisibility(View.VISIBLE);

                        // Only the exact value Male picks the boy placeholder; any other value,
                        // empty included, picks the girl one. A null sex throws here and the outer
                        // catch ends the handler.
                        if(sex.equals("Male")){

                            imageProfile.setImageResource(R.mipmap.boyimagep);
                            imageToolBar.setImageResource(R.mipmap.boyimagep);
                        }
                        else {
                            imageProfile.setImageResource(R.mipmap.girlimagep);
                            imageToolBar.setImageResource(R.mipmap.girlimagep);
                        }
                        final Dialog dialog = new Dialog(ViewProfile.this,R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogboxviewphotopass);
                        ImageView declineButton         =  dialog.findViewById(R.id.declineButton);

                        final EditText txtpasswordenter = dialog.findViewById(R.id.txtpasswordenter);
                        TextView txtotp =  dialog.findViewById(R.id.txtotp);

                        txtotp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                 // getText().toString() does not return null, so this test always
                                 // passes and even an empty password is sent to the server as
                                 // typed after trimming.
                                 passw_photo = txtpasswordenter.getText().toString().trim();
                                 if(passw_photo!=null){

                                     // ViewmessagePhotoview checks the password and opens the
                                     // photo screen only on a match; this dialog closes at once
                                     // either way, and a wrong password gives no message.
                                     new ViewmessagePhotoview().execute();
                                     dialog.dismiss();

                                 }

                            }
                        });

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });


                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                    else
                        {
                        // Unprotected photos: the request row is hidden, and the gallery opens
                        // only when the first photo name exists; photo1 or photo2 on their own
                        // never open it.
                        linearPhotoRequest.setVisibility(View.GONE);

                        if(photo!=null && !photo.isEmpty()) {

                            final Dialog dialog = new Dialog(ViewProfile.this,R.style.theme_dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogboxviewphoto);
                            ImageView declineButton         =  dialog.findViewById(R.id.declineButton);
                            ImageView imge1 = dialog.findViewById(R.id.imge1);
                            ImageView imge2 = dialog.findViewById(R.id.imge2);
                            ImageView imge3 = dialog.findViewById(R.id.imge3);

                            // All three slots start hidden, then each is shown and loaded by
                            // Picasso only when its own file name is non-empty, so with photo and
                            // photo2 set but photo1 empty the dialog shows two images.
                            imge1.setVisibility(View.GONE);
                            imge2.setVisibility(View.GONE);
                            imge3.setVisibility(View.GONE);

                            if(photo!=null && !photo.isEmpty()){
                                imge1.setVisibility(View.VISIBLE);
                                Picasso.with(ViewProfile.this).load("https://www.profiles-site.example/"+photo).into(imge1);
                            }else {
                                imge1.setVisibility(View.GONE);
                            }

                            if(photo1!=null && !photo1.isEmpty()){
                                imge2.setVisibility(View.VISIBLE);
                                Picasso.with(ViewProfile.this).load("https://www.profiles-site.example/"+photo1).into(imge2);
                            }else {
                                imge2.setVisibility(View.GONE);
                            }

                            if(photo2!=null && !photo2.isEmpty()){
                                imge3.setVisibility(View.VISIBLE);
                                Picasso.with(ViewProfile.this).load("https://www.profiles-site.example/"+photo2).into(imge3);
                            }else {
                                imge3.setVisibility(View.GONE);
                            }




                            declineButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });


                            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public void onBackPressed() {
        // The drawer is looked up again before use; when it is open, back closes it instead of
        // leaving the screen.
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
     * finishAffinity needs API 16, which this annotation declares for the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            try {
                // Logs out through USERDATALogOut with a fixed message, opens login, and
                // finishAffinity removes this task's activities so back cannot return to the
                // profile.
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent intnt = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intnt);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_home) {
            try {
                // Home opens the dashboard and also clears the activities of this task beneath it.
                Intent intnt = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intnt);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Any other item id falls through to the default handling, which returns false for ids it
        // does not know.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item opens its screen with no extras; none of them need the viewed profile's
        // id.
        if (id == R.id.nav_viewProfile) {
            Intent profileviw = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_search) {
            Intent profileviw = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_addphoto) {
            Intent profileviw = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_Horoscope) {
            Intent profileviw = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_Addressidproof) {
            Intent profileviw = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_shotlist) {
            Intent profileviw = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_changepassword) {
            Intent profileviw = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_messageBox) {
            Intent profileviw = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_adminsuggest) {
            Intent profileviw = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_ViewedContacts) {
            Intent profileviw = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent profileviw = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent profileviw = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_photorequst) {
            Intent profileviw = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_mymembership) {
            try {
                // The plan screen depends on membertypeuser from Profile_ViewUser; only exact Free
                // or free opens the free-plan screen. A null value throws, the catch logs it and
                // nothing opens, though the drawer still closes below.
                if (membertypeuser.equals("Free") || membertypeuser.equals("free")) {
                    Intent profileviw = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(profileviw);
                } else {
                    Intent profileviw = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(profileviw);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Whatever item was chosen, the drawer closes, and returning true marks the item as
        // handled.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //............for expand collapse offset changed toolbar........................
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Turns the offset into a collapse fraction: with a scroll range of 600 px and an offset
        // of -270, percentage is 0.45, past 0.3 so the title block fades out and the toolbar
        // shows, but under 0.9 so the toolbar's name and photo stay hidden. With a range of 0 the
        // division yields NaN, both >= tests fail, and each handler takes its else branch.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // At 90 percent collapse or more the toolbar's name and photo fade in over 200 ms; the
        // flag stops repeated callbacks in this zone from restarting the animation.
        if (percentage >= 0.9f) {
            if (!mIsTheTitleVisible) {
                mToolbar.setVisibility(View.VISIBLE);
                startAlphaAnimation(textToolBarUserName, 200L, View.VISIBLE);
                startAlphaAnimation(imageToolBar, 200L, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {
            // Dropping back under 90 percent fades them out again; the toolbar itself stays
            // visible here, since only handleAlphaOnTitle removes it.
            if (mIsTheTitleVisible) {
                startAlphaAnimation(textToolBarUserName, 200L, View.INVISIBLE);
                startAlphaAnimation(imageToolBar, 200L, View.INVISIBLE);
                mIsTheTitleVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        // At 30 percent collapse or more the large title block fades out and the toolbar appears;
        // below 30 percent the block fades back in and the toolbar is removed from layout with
        // GONE.
        if (percentage >= 0.3f) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200L, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }

        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200L, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
                mToolbar.setVisibility(View.GONE);
            }
        }
    }

    //.................for show dialog progress bar................
    private void showProgressDialog() {
        // Built once with a fixed message, not cancelable, so back cannot close it while a task
        // runs; later calls only show the same instance again.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The isShowing check makes a call with no dialog up, or a second call from another task,
        // do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity,
        // which Android would report as a leaked window.
        dismissProgressDialog();
        super.onDestroy();
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // VISIBLE fades alpha from 0 to 1 and any other value from 1 to 0. setFillAfter keeps the
        // end alpha once the animation stops; the view's own visibility flag is never changed, so
        // a faded-out view still takes its layout space.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    public String monthShow1(String mn) {
        // Maps a month number to a three-letter name, accepting both zero-padded 01 to 09 and
        // plain 1 to 12, so 03 and 3 both give Mar. Any other text, such as 13 or 00, comes back
        // unchanged, and a null argument throws at the first equals.
        String mnth = mn;
        if (mnth.equals("01")) {
            mn = "Jan";
        } else if (mnth.equals("02")) {
            mn = "Feb";
        } else if (mnth.equals("03")) {
            mn = "Mar";
        } else if (mnth.equals("04")) {
            mn = "Apr";
        } else if (mnth.equals("05")) {
            mn = "May";
        } else if (mnth.equals("06")) {
            mn = "Jun";
        } else if (mnth.equals("07")) {
            mn = "Jul";
        } else if (mnth.equals("08")) {
            mn = "Aug";
        } else if (mnth.equals("09")) {
            mn = "Sep";
        } else if (mnth.equals("1")) {
            mn = "Jan";
        } else if (mnth.equals("2")) {
            mn = "Feb";
        } else if (mnth.equals("3")) {
            mn = "Mar";
        } else if (mnth.equals("4")) {
            mn = "Apr";
        } else if (mnth.equals("5")) {
            mn = "May";
        } else if (mnth.equals("6")) {
            mn = "Jun";
        } else if (mnth.equals("7")) {
            mn = "Jul";
        } else if (mnth.equals("8")) {
            mn = "Aug";
        } else if (mnth.equals("9")) {
            mn = "Sep";
        } else if (mnth.equals("10")) {
            mn = "Oct";
        } else if (mnth.equals("11")) {
            mn = "Nov";
        } else if (mnth.equals("12")) {
            mn = "Dec";
        }
        return mn;
    }

    //........................Check photo password and open photo view............................
    private class ViewmessagePhotoview extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog; onPostExecute hides it unless the activity was
            // destroyed first.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Sends the viewed id and the typed password as query parameters; the reply's
                // message is stored in viewMobile, and when the key is absent the field keeps its
                // earlier value.
                String url2 = "https://api.portal.example/json/pages/checkphotopassword.php?uniqID=" + uniqID + "&passw=" + passw_photo;
                String grt_viewtext = new HttpHandler().makeServiceCall(url2);
                Log.d("Create Response", grt_viewtext.toString());
                JSONObject submitobj2 = new JSONObject(grt_viewtext);
                if (submitobj2.has("message")) {
                    if (!submitobj2.isNull("message")) {
                        viewMobile = submitobj2.getString("message");
                    } else {
                        viewMobile = "";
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
            // If the activity was destroyed while the request ran, it returns before touching any
            // view or dialog; isDestroyed needs API 17, hence the NewApi suppression.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {
                // Only the exact reply Password Match opens PhotoviewActivity with the id under
                // unid; any other reply just closes the progress dialog with no message. If
                // viewMobile was never set, equals throws and the catch logs it.
                if (viewMobile.equals("Password Match")) {
                    Intent prfilView = new Intent(getApplicationContext(), PhotoviewActivity.class);

                    prfilView.putExtra("unid", uniqID);
                    startActivity(prfilView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    //........................Send request for the viewed profile........................
    private class CreateViewinfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The logged-in id comes from LoginDetails; if it is missing, toString below
                // throws, the catch ends the request, and messageinfo keeps its old value.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String loginID = pref.getString("uniq_ID", null);


                // Posts the logged-in id as uniqID and the viewed id as reqID, both trimmed.
                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                params2.add(new BasicNameValuePair("uniqID", loginID.toString().trim()));
                params2.add(new BasicNameValuePair("reqID", uniqID.toString().trim()));
                String url2 = "https://api.portal.example/json/pages/userreq.php";
                JSONObject submitobj2 = jsonParserc.makeHttpRequest(url2, "POST", params2);
                Log.d("Create Response", submitobj2.toString());
                if (submitobj2 != null) {
                    if (submitobj2.has("message")) {
                        if (!submitobj2.isNull("message")) {
                            messageinfo = submitobj2.getString("message");
                        } else {
                            messageinfo = "";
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
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Comparing from the literal side means a null messageinfo falls to the else branch
            // instead of throwing; only the exact word Success gets the fixed confirmation text.
            if ("Success".equals(messageinfo)) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Your request recieved successfully. We will get back to you once we get verify your request. ");
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            } else {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                // Any other reply is shown in the sheet as the server wrote it.
                txt_messges.setText(messageinfo);
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }
    }


    //........................Create send message........................
    private class CreateViewSends extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog for the send; onPostExecute hides it before showing
            // the result sheet.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String loginID = pref.getString("uniq_ID", null);


                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                // Posts the sender id, the receiver id under pid, the subject under sub and the
                // body under message; the values were already trimmed when read from the dialog.
                params2.add(new BasicNameValuePair("uniqID", loginID.toString().trim()));
                params2.add(new BasicNameValuePair("pid", uniqID.toString().trim()));
                params2.add(new BasicNameValuePair("sub", sendsubject.toString().trim()));
                params2.add(new BasicNameValuePair("message", sendmsga.toString().trim()));
                String url2 = "https://api.portal.example/json/pages/sendmassege.php";
                JSONObject submitobj2 = jsonParserc.makeHttpRequest(url2, "POST", params2);
                Log.d("Create Response", submitobj2.toString());
                if (submitobj2 != null) {
                    if (submitobj2.has("success")) {
                        if (!submitobj2.isNull("success")) {
                            success = submitobj2.getString("success");
                        } else {
                            success = "";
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
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Any non-empty success text is shown as the result, so the server decides the
            // wording; an empty or never-set value shows the busy message instead.
            if (success != null && !success.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText(success);
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            } else {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Server busy! please try again later..");
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        }
    }

    //====================================================================
    // Loads the shortlist, interest, message and contact status for this profile
    private class CreateViewCont extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids) {

            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);
                List < NameValuePair > myValues = new ArrayList < NameValuePair > ();
                // Posts the logged-in id and the viewed id under RecId to the status endpoint.
                myValues.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                myValues.add(new BasicNameValuePair("RecId", uniqID.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://api.example/json/pages/viewstatus.php", "POST", myValues);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    try {
                        // Massageview is read from the top-level object, apart from the Details
                        // block that carries the four action flags.
                        if (json.has("Massage")) {
                            if (!json.isNull("Massage")) {
                                Massageview = json.getString("Massage");
                            } else {
                                Massageview = "";
                            }
                        }
                        //*************************************************************************************

                        String details = json.getString("Details");

                        // "Details" may come as a single object or as an array
                        Object json2 = new JSONTokener(details).nextValue();
                        // Object case: the four flags are read directly from it, and a missing or
                        // null key is stored as an empty string.
                        if (json2 instanceof JSONObject) {
                            JSONObject jsonObject = new JSONObject(details);
                            if (jsonObject.has("expsta")) {
                                if (!jsonObject.isNull("expsta")) {
                                    expsta = jsonObject.getString("expsta");
                                } else {
                                    expsta = "";
                                }
                            } else {
                                expsta = "";
                            }

                            if (jsonObject.has("smssta")) {
                                if (!jsonObject.isNull("smssta")) {
                                    smssta = jsonObject.getString("smssta");
                                } else {
                                    smssta = "";
                                }
                            } else {
                                smssta = "";
                            }

                            if (jsonObject.has("vconsta")) {
                                if (!jsonObject.isNull("vconsta")) {
                                    vconsta = jsonObject.getString("vconsta");
                                } else {
                                    vconsta = "";
                                }
                            } else {
                                vconsta = "";
                            }

                            if (jsonObject.has("srtpro")) {
                                if (!jsonObject.isNull("srtpro")) {
                                    srtpro = jsonObject.getString("srtpro");
                                } else {
                                    srtpro = "";
                                }
                            } else {
                                srtpro = "";
                            }

                        } else {
                            // Getting JSON Array node
                            JSONArray array = json.getJSONArray("Details");

                            // Array case: every element overwrites the same four fields, so the
                            // last element's values are used; an empty array leaves the fields as
                            // they were.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                if (jsonObject.has("expsta")) {
                                    if (!jsonObject.isNull("expsta")) {
                                        expsta = jsonObject.getString("expsta");
                                    } else {
                                        expsta = "";
                                    }
                                } else {
                                    expsta = "";
                                }

                                if (jsonObject.has("smssta")) {
                                    if (!jsonObject.isNull("smssta")) {
                                        smssta = jsonObject.getString("smssta");
                                    } else {
                                        smssta = "";
                                    }
                                } else {
                                    smssta = "";
                                }

                                if (jsonObject.has("vconsta")) {
                                    if (!jsonObject.isNull("vconsta")) {
                                        vconsta = jsonObject.getString("vconsta");
                                    } else {
                                        vconsta = "";
                                    }
                                } else {
                                    vconsta = "";
                                }

                                if (jsonObject.has("srtpro")) {
                                    if (!jsonObject.isNull("srtpro")) {
                                        srtpro = jsonObject.getString("srtpro");
                                    } else {
                                        srtpro = "";
                                    }
                                } else {
                                    srtpro = "";
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    //*************************************************************************************
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Profile_ViewUser, the next task in the load chain, starts before the buttons are
            // recolored, so it runs even when the status request failed.
            super.onPostExecute(result);
            //======================================================================================================
            new Profile_ViewUser().execute();
            //======================================================================================================
            if(srtpro != null && !srtpro.equals("0")) {
                // A flag other than 0 marks the action as already taken and highlights both copies
                // of its button. An empty string from a missing key also differs from 0 and
                // highlights, while null, left by a failed request, does not.
                linsShortlisted.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linsShortlisted1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(expsta != null && !expsta.equals("0")) {
                linsExpressInt.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linsExpressInt1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(smssta != null && !smssta.equals("0")) {
                linearsendmessges.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linearsendmessges1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            if(vconsta != null && !vconsta.equals("0")) {
                linearviewcont.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
                linearviewcont1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.iconbackground));
            }

            //======================================================================================================
        }
    }
    //====================================================================
    // Shortlists this profile and shows the server's answer
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog; onPostExecute hides it before showing the reply.
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();


                String uniq_ID = pref.getString("uniq_ID", null);

                List < NameValuePair > myValues = new ArrayList < NameValuePair > ();
                // Posts the logged-in id, the viewed id as RecId and ptype shortlisted; the same
                // endpoint takes other ptype values, but only shortlisted is sent here.
                myValues.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                myValues.add(new BasicNameValuePair("RecId", uniqID.toString().trim()));

                myValues.add(new BasicNameValuePair("ptype", "shortlisted".trim()));

                    JSONObject json = jsonParserc.makeHttpRequest("https://api.example/json/pages/likeignoreprofile.php", "POST", myValues);

                Log.d("Create Response", json.toString());
                if (json != null) {
                    try {

                        if (json.has("message")) {
                            if (!json.isNull("message")) {
                                message = json.getString("message");
                            } else {
                                message = "";
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
                //======================================================================================================
                dismissProgressDialog();
                //======================================================================================================


                    if ("Your profile is not verified".equals(message)) {
                        // This exact reply gets its own sheet layout and a text from string
                        // resources instead of the server's wording.
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ViewProfile.this);
                        bottomSheetDialog.setContentView(R.layout.bottomdialogbox10);
                        bottomSheetDialog.setCancelable(true);
                        final TextView textView = bottomSheetDialog.findViewById(R.id.txt_messges);
                        textView.setText(getString(R.string.title_virifiya));
                        final CardView btn_done = bottomSheetDialog.findViewById(R.id.declineButton);
                        btn_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.show();
                    } else {
                        // Any other reply, null included, goes into the standard sheet as sent; a
                        // null message leaves the text view empty.
                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ViewProfile.this);
                        bottomSheetDialog.setContentView(R.layout.bottomdialogbox);
                        bottomSheetDialog.setCancelable(true);
                        final TextView textView = bottomSheetDialog.findViewById(R.id.txt_messges);
                        textView.setText(message);
                        final CardView btn_done = bottomSheetDialog.findViewById(R.id.declineButton);
                        btn_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        bottomSheetDialog.show();
                    }
                    //====================================================================
        }
    }
    //====================================================================
    // Loads the partner preferences of this profile

    private class Profile_Viewpatner extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // uniqID is URL-encoded in place with UTF-8 before going into the query, so the
                // field holds the encoded form once this runs.
                HttpHandler sh = new HttpHandler();
                // encode special characters for the URL
                //======================================================================
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                //======================================================================

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall("https://api.example/json/pages/partnerdetails.php?uniqID=" + uniqID);

                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray profile = jsonObj.getJSONArray("PartnerDetails");

                // looping through All details
                for (int i = 0; i < profile.length(); i++) {
                    // Each element writes the same partner fields, so with several elements the
                    // last one wins; missing or null keys become empty strings.
                    JSONObject c = profile.getJSONObject(i);

                    if(c.has("PartnerID")) {
                        if(!c.isNull("PartnerID")) {
                            PartnerID = c.getString("PartnerID");
                        }else {
                            PartnerID = "";
                        }
                    } else{
                        PartnerID = "";
                    }

                    if(c.has("agex")) {
                        if(!c.isNull("agex")) {
                            agex = c.getString("agex");
                        }else {
                            agex = "";
                        }
                    } else{
                        agex = "";
                    }

                    if(c.has("agey")) {
                        if(!c.isNull("agey")) {
                            agey = c.getString("agey");
                        }else {
                            agey = "";
                        }
                    } else{
                        agey = "";
                    }

                    if(c.has("heightx")) {
                        if(!c.isNull("heightx")) {
                            heightx = c.getString("heightx");
                        }else {
                            heightx = "";
                        }
                    } else{
                        heightx = "";
                    }

                    if(c.has("heighty")) {
                        if(!c.isNull("heighty")) {
                            heighty = c.getString("heighty");
                        }else {
                            heighty = "";
                        }
                    } else{
                        heighty = "";
                    }

                    if(c.has("mstatus")) {
                        if(!c.isNull("mstatus")) {
                            pmstatus = c.getString("mstatus");
                        }else {
                            pmstatus = "";
                        }
                    } else{
                        pmstatus = "";
                    }

                    if(c.has("child")) {
                        if(!c.isNull("child")) {
                            pchild = c.getString("child");
                        }else {
                            pchild = "";
                        }
                    } else{
                        pchild = "";
                    }

                    if(c.has("childLiving")) {
                        if(!c.isNull("childLiving")) {
                            ppchild = c.getString("childLiving");
                        }else {
                            ppchild = "";
                        }
                    } else{
                        ppchild = "";
                    }

                    if(c.has("religion")) {
                        if(!c.isNull("religion")) {
                            preligion = c.getString("religion");
                        }else {
                            preligion = "";
                        }
                    } else{
                        preligion = "";
                    }

                    if(c.has("caste")) {
                        if(!c.isNull("caste")) {
                            pcaste = c.getString("caste");
                        }else {
                            pcaste = "";
                        }
                    } else{
                        pcaste = "";
                    }

                    if(c.has("education")) {
                        if(!c.isNull("education")) {
                            peducation = c.getString("education");
                        }else {
                            peducation = "";
                        }
                    } else{
                        peducation = "";
                    }

                    if(c.has("occupation")) {
                        if(!c.isNull("occupation")) {
                            poccupation = c.getString("occupation");
                        }else {
                            poccupation = "";
                        }
                    } else{
                        poccupation = "";
                    }

                    if(c.has("employedin")) {
                        if(!c.isNull("employedin")) {
                            pemployedin = c.getString("employedin");
                        }else {
                            pemployedin = "";
                        }
                    } else{
                        pemployedin = "";
                    }

                    if(c.has("Country")) {
                        if(!c.isNull("Country")) {
                            pCountry = c.getString("Country");
                        }else {
                            pCountry = "";
                        }
                    } else{
                        pCountry = "";
                    }

                    if(c.has("expectation")) {
                        if(!c.isNull("expectation")) {
                            pexpectation = c.getString("expectation");
                        }else {
                            pexpectation = "";
                        }
                    } else{
                        pexpectation = "";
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
            // CreateViewCont, the next task of the load chain, starts before the views are filled,
            // so it runs whether or not partner data came back.
            super.onPostExecute(result);
            //========================================================================================
            new CreateViewCont().execute();
            //========================================================================================
                if (PartnerID != null && !PartnerID.isEmpty()) {
                    // Views are filled only when PartnerID is non-empty; each empty value shows
                    // the hint_notfill text in the colormenu color instead of blank text.
                    if (pexpectation != null && !pexpectation.isEmpty()) {
                        vP_txtExtion.setText(pexpectation);
                    } else {
                        vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pCountry != null && !pCountry.isEmpty()) {
                        vP_txtcuntry.setText(pCountry);
                    } else {
                        vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pemployedin != null && !pemployedin.isEmpty()) {
                        vP_txtemp.setText(pemployedin);
                    } else {
                        vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (poccupation != null && !poccupation.isEmpty()) {
                        vP_txtoccus.setText(poccupation);
                    } else {
                        vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (peducation != null && !peducation.isEmpty()) {
                        vP_txtedus.setText(peducation);
                    } else {
                        vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pcaste != null && !pcaste.isEmpty()) {
                        // By the code, the caste value goes into vP_txtsubsect and the religion
                        // value into vP_txtsubcaste.
                        vP_txtsubsect.setText(pcaste);
                    } else {
                        vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (preligion != null && !preligion.isEmpty()) {
                        vP_txtsubcaste.setText(preligion);
                    } else {
                        vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pchild != null && !pchild.isEmpty()) {
                        // The child preference shows child and childLiving joined by space, comma,
                        // space, so values A and B read A , B; with no child value the whole row
                        // linear2 is hidden.
                        vP_txtchild.setText(pchild + " , " + ppchild);
                    } else {
                        linear2.setVisibility(View.GONE);
                    }
                    //====================================================================================
                    if (agex != null && !agey.isEmpty()) {
                        // The range shows when agex is non-null and agey non-empty: ages 25 and 30
                        // give 25 To 30 Years.
                        vP_txtages.setText(agex + " To " + agey + " Years");
                    } else {
                        vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (pmstatus != null && !pmstatus.isEmpty()) {
                        vP_txtmstatus.setText(pmstatus);
                    } else {
                        vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //====================================================================================
                    if (heightx != null && !heighty.isEmpty()) {
                        // Height uses the same pattern without a unit suffix, joining the two
                        // server values with To.
                        vP_txtheght.setText(heightx + " To " + heighty);
                    } else {
                        vP_txtheght.setText(getResources().getString(R.string.hint_notfill));
                        vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    //=========================================================
                }
        }
    }

    /*Looks up the personal note on this profile*/
    private class Notefind extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Uses the logged-in id from LoginDetails and the viewed id as receiverID to look
                // up the note this member left on the profile.
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String callurl = "https://www.matrimony-app.example/json/pages/findnote.php?uniqID="+ pref.getString("uniq_ID", null)+"&receiverID="+uniqID;

                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(callurl);
                Log.d("Create Response", jsonStr.toString()); // log output
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("findnote");
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // A non-null remark is stored, and a non-empty one also highlights the notes
                    // button; a null or missing remark resets txtnotes1 to the empty string.
                    if(c.has("remark")){if(!c.isNull("remark")){txtnotes1 = c.getString("remark");
                            if(txtnotes1!=null&&!txtnotes1.isEmpty()){linearpersonalnotes.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.iconbackground));}}else{txtnotes1 = "";}}else{txtnotes1 = "";}
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /*Loads the family details of the viewed profile*/
    private class Profile_ViewFamily extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // uniqID is encoded in place before building the query, as in Profile_View and
                // Profile_Viewpatner.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String callurl = "https://www.matrimony-app.example/json/pages/familydetails.php?uniqID="+uniqID;
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(callurl);
                Log.d("Create Response", jsonStr.toString()); // log output
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("FamilyDetails");

                for (int i = 0; i < contacts.length(); i++) {
                    // Every key follows the same rule, missing or null becoming empty, and with
                    // several elements the last one wins.
                    JSONObject c = contacts.getJSONObject(i);
                    if(c.has("familyId")){if(!c.isNull("familyId")){familyId = c.getString("familyId");}else{familyId = "";}}else{familyId = "";}
                    if(c.has("familyValues")){if(!c.isNull("familyValues")){familyValues = c.getString("familyValues");}else{familyValues = "";}}else{familyValues = "";}
                    if(c.has("familyStatus")){if(!c.isNull("familyStatus")){familyStatus = c.getString("familyStatus");}else{familyStatus = "";}}else{familyStatus = "";}
                    if(c.has("fName")){if(!c.isNull("fName")){fName = c.getString("fName");}else{fName = "";}}else{fName = "";}
                    if(c.has("fAlive")){if(!c.isNull("fAlive")){fAlive = c.getString("fAlive");}else{fAlive = "";}}else{fAlive = "";}
                    if(c.has("fOccupation")){if(!c.isNull("fOccupation")){fOccupation = c.getString("fOccupation");}else{fOccupation = "";}}else{fOccupation = "";}
                    if(c.has("mName")){if(!c.isNull("mName")){mName = c.getString("mName");}else{mName = "";}}else{mName = "";}
                    if(c.has("mAlive")){if(!c.isNull("mAlive")){mAlive = c.getString("mAlive");}else{mAlive = "";}}else{mAlive = "";}
                    if(c.has("mOccupation")){if(!c.isNull("mOccupation")){mOccupation = c.getString("mOccupation");}else{mOccupation = "";}}else{mOccupation = "";}
                    if(c.has("bMarried")){if(!c.isNull("bMarried")){bMarried = c.getString("bMarried");}else{bMarried = "";}}else{bMarried = "";}
                    if(c.has("sElder")){if(!c.isNull("sElder")){sElder = c.getString("sElder");}else{sElder = "";}}else{sElder = "";}
                    if(c.has("sYounger")){if(!c.isNull("sYounger")){sYounger = c.getString("sYounger");}else{sYounger = "";}}else{sYounger = "";}
                    if(c.has("sMarried")){if(!c.isNull("sMarried")){sMarried = c.getString("sMarried");}else{sMarried = "";}}else{sMarried = "";}
                    if(c.has("familyType")){if(!c.isNull("familyType")){familyType = c.getString("familyType");}else{familyType = "";}}else{familyType = "";}
                    if(c.has("ancestralOrigin")){if(!c.isNull("ancestralOrigin")){ancestralOrigin = c.getString("ancestralOrigin");}else{ancestralOrigin = "";}}else{ancestralOrigin = "";}
                    if(c.has("aboutf")){if(!c.isNull("aboutf")){aboutf = c.getString("aboutf");}else{aboutf = "";}}else{aboutf = "";}
                    if(c.has("cperson")){if(!c.isNull("cperson")){cperson = c.getString("cperson");}else{cperson = "";}}else{cperson = "";}
                    if(c.has("bElder")){if(!c.isNull("bElder")){bElder = c.getString("bElder");}else{bElder = "";}}else{bElder = "";}
                    if(c.has("bYounger")){if(!c.isNull("bYounger")){bYounger = c.getString("bYounger");}else{bYounger = "";}}else{bYounger = "";}
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Profile_Viewpatner, the next task of the load chain, starts before the family views
            // are filled.
            new Profile_Viewpatner().execute();
            // Family views are filled only when familyId is non-empty; each empty text value shows
            // hint_notfill in the colormenu color.
            if(familyId!=null&&!familyId.isEmpty()){

                if(familyValues!=null&&!familyValues.isEmpty()){v_familyvalue.setText(familyValues);}else{
                    v_familyvalue.setText(getResources().getString(R.string.hint_notfill));
                    v_familyvalue.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(familyStatus!=null&&!familyStatus.isEmpty()){v_familystatus.setText(familyStatus);}else{
                    v_familystatus.setText(getResources().getString(R.string.hint_notfill));
                    v_familystatus.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(familyType!=null&&!familyType.isEmpty()){v_familytype.setText(familyType);}else{
                    v_familytype.setText(getResources().getString(R.string.hint_notfill));
                    v_familytype.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(ancestralOrigin!=null&&!ancestralOrigin.isEmpty()){v_ancestral.setText(ancestralOrigin);}else{
                    v_ancestral.setText(getResources().getString(R.string.hint_notfill));
                    v_ancestral.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(fOccupation!=null&&!fOccupation.isEmpty()){v_fatherOcc.setText(fOccupation);}else{
                    v_fatherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(mOccupation!=null&&!mOccupation.isEmpty()){v_motherOcc.setText(mOccupation);}else{
                    v_motherOcc.setText(getResources().getString(R.string.hint_notfill));
                    v_motherOcc.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(fAlive!=null&&!fAlive.isEmpty()){v_fatherlivs.setText(fAlive);}else{
                    v_fatherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_fatherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if(mAlive!=null&&!mAlive.isEmpty()){v_motherlivs.setText(mAlive);}else{
                    v_motherlivs.setText(getResources().getString(R.string.hint_notfill));
                    v_motherlivs.setTextColor(getResources().getColor(R.color.colormenu));
                }

                // All hyphens are removed first; then an empty value or 0 shows None and anything
                // else shows as sent, so a bare hyphen becomes empty and shows None while 2 shows
                // 2. The five sibling counts below follow the same rule.
                bElder = bElder.replace("-", "" );
                if(bElder!=null&&!bElder.isEmpty()){
                    if(bElder.equals("0")){
                        v_NoelderBro.setText("None");
                    }else{
                        v_NoelderBro.setText(bElder);
                    }
                }else{
                    v_NoelderBro.setText("None");
                }

                sElder = sElder.replace("-", "");
                if(sElder!=null&&!sElder.isEmpty()){
                    if(sElder.equals("0")){
                        v_NoelderSis.setText("None");
                    }else{
                        v_NoelderSis.setText(sElder);
                    }
                }else{
                    v_NoelderSis.setText("None");
                }

                sYounger = sYounger.replace("-", "");

                if(sYounger!=null&&!sYounger.isEmpty()){
                    if(sYounger.equals("0")){
                        v_NoYsister.setText("None");
                    }else{
                        v_NoYsister.setText(sYounger);
                    }
                }else{
                    v_NoYsister.setText("None");
                }

                bYounger = bYounger.replace("-", "" );

                if(bYounger!=null&&!bYounger.isEmpty()){
                    if(bYounger.equals("0")){
                        v_NoYbrother.setText("None");
                    }else{
                        v_NoYbrother.setText(bYounger);
                    }
                }else{
                    v_NoYbrother.setText("None");
                }

                bMarried = bMarried.replace("-", "" );

                if(bMarried!=null&&!bMarried.isEmpty()){
                    if(bMarried.equals("0")){
                        v_NobrotherMag.setText("None");
                    }else{
                        v_NobrotherMag.setText(bMarried);
                    }
                }else{
                    v_NobrotherMag.setText("None");
                }

                sMarried = sMarried.replace("-", "" );

                if(sMarried!=null&&!sMarried.isEmpty()){
                    if(sMarried.equals("0")){
                        v_NosisterMag.setText("None");
                    }else{
                        v_NosisterMag.setText(sMarried);
                    }
                }else{
                    v_NosisterMag.setText("None");
                }

                if(aboutf!=null&&!aboutf.isEmpty()){v_aboutF.setText(aboutf);}else{
                    v_aboutF.setText(getResources().getString(R.string.hint_notfill));
                    v_aboutF.setTextColor(getResources().getColor(R.color.colormenu));
                }
            }
        }
    }

    /*Background Image Downloading*/
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used; decodeStream returns null for data it cannot decode, and
            // any exception also leaves the result null.
            final String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                mIcon11 = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
            } catch (Exception e) {
                // getMessage can return null, so it goes through String.valueOf before logging.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; a null bitmap clears the header image rather than leaving
            // the old one.
            hederImg.setImageBitmap(result);
        }
    }

    /**
     * Fills the profile screen's text views and photos from the loaded profile data.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog. On success this task leaves it up for the rest of
            // the chain, where Profile_ViewUser or Status dismisses it; only the failure branch
            // below hides it here.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... vs) {
            try {
                HttpHandler hh = new HttpHandler();
                // The extra's id is URL-encoded in place before the query; after parsing, uniqID
                // is replaced by the id the server returns.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String creresponse = hh.makeServiceCall("https://www.profiles-service.example/json/pages/profile.php?uniqID=" + uniqID);
                Log.d("Create Response", creresponse.toString());

                JSONObject jsonObj = new JSONObject(creresponse);
                // Getting Array of Data
                JSONArray details = jsonObj.getJSONArray("Details");

                // Each element writes the same fields, so if Details holds several profiles the
                // last one's values are kept.
                for (int i = 0; i < details.length(); i++) {

                    JSONObject obj = details.getJSONObject(i);

                    if (obj.has("userdataID")) {
                        if (!obj.isNull("userdataID")) {
                            userdataID = obj.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    if (obj.has("uniqID")) {
                        if (!obj.isNull("uniqID")) {
                            uniqID = obj.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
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

                    if (obj.has("sex")) {
                        if (!obj.isNull("sex")) {
                            sex = obj.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }

                    if (obj.has("religion")) {
                        if (!obj.isNull("religion")) {
                            // By the code, the server's religion key lands in sub_Caste here and
                            // its caste key in sub_Sect; the views read them under those field
                            // names.
                            sub_Caste = obj.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    if (obj.has("mstatus")) {
                        if (!obj.isNull("mstatus")) {
                            mstatus = obj.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }

                    if (obj.has("child")) {
                        if (!obj.isNull("child")) {
                            child = obj.getString("child");

                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }

                    if (obj.has("childLiving")) {
                        if (!obj.isNull("childLiving")) {
                            childLiving = obj.getString("childLiving");

                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }

                    if (obj.has("employedin")) {
                        if (!obj.isNull("employedin")) {
                            employedin = obj.getString("employedin");

                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }

                    if (obj.has("height")) {
                        if (!obj.isNull("height")) {
                            height = obj.getString("height");

                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    if (obj.has("heightNo")) {
                        if (!obj.isNull("heightNo")) {
                            heightNo = obj.getString("heightNo");

                            // A value of 0 is treated like a missing one and stored as empty;
                            // pincode, f2, incomeno and empid below follow the same rule.
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }

                    if (obj.has("wt")) {
                        if (!obj.isNull("wt")) {
                            wt = obj.getString("wt");

                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }

                    if (obj.has("bodytype")) {
                        if (!obj.isNull("bodytype")) {
                            bodytype = obj.getString("bodytype");

                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }

                    if (obj.has("complexion")) {
                        if (!obj.isNull("complexion")) {
                            complexion = obj.getString("complexion");

                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }

                    if (obj.has("specialcase")) {
                        if (!obj.isNull("specialcase")) {
                            specialcase = obj.getString("specialcase");

                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }

                    if (obj.has("bloodgroup")) {
                        if (!obj.isNull("bloodgroup")) {
                            bloodgroup = obj.getString("bloodgroup");

                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }

                    if (obj.has("qualification")) {
                        if (!obj.isNull("qualification")) {
                            qualification = obj.getString("qualification");

                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }

                    if (obj.has("qdetail")) {
                        if (!obj.isNull("qdetail")) {
                            qdetail = obj.getString("qdetail");

                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }

                    if (obj.has("occupation")) {
                        if (!obj.isNull("occupation")) {
                            occupation = obj.getString("occupation");

                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }

                    if (obj.has("occudetail")) {
                        if (!obj.isNull("occudetail")) {
                            occudetail = obj.getString("occudetail");

                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }

                    if (obj.has("income")) {
                        if (!obj.isNull("income")) {
                            income = obj.getString("income");

                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }

                    if (obj.has("mtongue")) {
                        if (!obj.isNull("mtongue")) {
                            mtongue = obj.getString("mtongue");

                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }


                    if (obj.has("caste")) {
                        if (!obj.isNull("caste")) {
                            sub_Sect = obj.getString("caste");

                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }

                    if (obj.has("pincode")) {
                        if (!obj.isNull("pincode")) {
                            pincode = obj.getString("pincode");
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }

                    if (obj.has("subcaste")) {
                        if (!obj.isNull("subcaste")) {
                            subcaste = obj.getString("subcaste");

                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }

                    if (obj.has("gotra")) {
                        if (!obj.isNull("gotra")) {
                            gotra = obj.getString("gotra");

                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }

                    if (obj.has("star")) {
                        if (!obj.isNull("star")) {
                            star = obj.getString("star");

                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }

                    if (obj.has("rasi")) {
                        if (!obj.isNull("rasi")) {
                            rasi = obj.getString("rasi");

                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }

                    if (obj.has("horoscope")) {
                        if (!obj.isNull("horoscope")) {
                            horoscope = obj.getString("horoscope");

                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }

                    if (obj.has("manglik")) {
                        if (!obj.isNull("manglik")) {
                            manglik = obj.getString("manglik");

                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }

                    if (obj.has("state1")) {
                        if (!obj.isNull("state1")) {
                            state1 = obj.getString("state1");

                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }

                    if (obj.has("city")) {
                        if (!obj.isNull("city")) {
                            city = obj.getString("city");

                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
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

                    if (obj.has("mobile")) {
                        if (!obj.isNull("mobile")) {
                            mobile = obj.getString("mobile");

                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }

                    if (obj.has("aboutme")) {
                        if (!obj.isNull("aboutme")) {
                            aboutme = obj.getString("aboutme");

                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }

                    if (obj.has("Country")) {
                        if (!obj.isNull("Country")) {
                            Country = obj.getString("Country");

                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }

                    if (obj.has("Citizenship")) {
                        if (!obj.isNull("Citizenship")) {
                            Citizenship = obj.getString("Citizenship");

                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }

                    if (obj.has("postedby")) {
                        if (!obj.isNull("postedby")) {
                            postedby = obj.getString("postedby");

                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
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

                    if (obj.has("photo2")) {
                        if (!obj.isNull("photo2")) {
                            photo2 = obj.getString("photo2");

                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }

                    if (obj.has("dob")) {
                        if (!obj.isNull("dob")) {
                            dob = obj.getString("dob");

                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }

                    if (obj.has("f2")) {
                        if (!obj.isNull("f2")) {
                            f2 = obj.getString("f2");

                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }

                    if (obj.has("f3")) {
                        if (!obj.isNull("f3")) {
                            f3 = obj.getString("f3");

                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }

                    if (obj.has("smoke")) {
                        if (!obj.isNull("smoke")) {
                            smoke = obj.getString("smoke");

                        } else {
                            smoke = "";
                        }
                    } else {
                        smoke = "";
                    }

                    if (obj.has("nri")) {
                        if (!obj.isNull("nri")) {
                            nri = obj.getString("nri");

                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }

                    if (obj.has("nadi")) {
                        if (!obj.isNull("nadi")) {
                            nadi = obj.getString("nadi");

                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }

                    if (obj.has("foodpref")) {
                        if (!obj.isNull("foodpref")) {
                            foodpref = obj.getString("foodpref");

                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }

                    if (obj.has("incomeno")) {
                        if (!obj.isNull("incomeno")) {
                            incomeno = obj.getString("incomeno");

                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }

                    if (obj.has("empid")) {
                        if (!obj.isNull("empid")) {
                            empid = obj.getString("empid");

                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }

                    if (obj.has("birthplace")) {
                        if (!obj.isNull("birthplace")) {
                            birthplace = obj.getString("birthplace");

                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }

                    if (obj.has("birthtime")) {
                        if (!obj.isNull("birthtime")) {
                            birthtime = obj.getString("birthtime");

                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }

                    if (obj.has("gan")) {
                        if (!obj.isNull("gan")) {
                            gan = obj.getString("gan");

                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }

                    if (obj.has("otherinterest")) {
                        if (!obj.isNull("otherinterest")) {
                            otherinterest = obj.getString("otherinterest");

                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }

                    if (obj.has("interests")) {
                        if (!obj.isNull("interests")) {
                            interests = obj.getString("interests");

                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }

                    if (obj.has("otherhobby")) {
                        if (!obj.isNull("otherhobby")) {
                            otherhobby = obj.getString("otherhobby");

                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }

                    if (obj.has("hobby")) {
                        if (!obj.isNull("hobby")) {
                            hobby = obj.getString("hobby");

                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }

                    if (obj.has("birthbaldasa")) {
                        if (!obj.isNull("birthbaldasa")) {
                            birthbaldasa = obj.getString("birthbaldasa");

                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }

                    if (obj.has("other_mtongue")) {
                        if (!obj.isNull("other_mtongue")) {
                            other_mtongue = obj.getString("other_mtongue");

                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }

                    if (obj.has("paada")) {
                        if (!obj.isNull("paada")) {
                            paada = obj.getString("paada");

                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }

                    if (obj.has("drink")) {
                        if (!obj.isNull("drink")) {
                            drink = obj.getString("drink");

                        } else {
                            drink = "";
                        }
                    } else {
                        drink = "";
                    }

                    if (obj.has("lastlogin")) {
                        if (!obj.isNull("lastlogin")) {
                            lastlogin = obj.getString("lastlogin");

                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    if (obj.has("membertype")) {
                        if (!obj.isNull("membertype")) {
                            membertype = obj.getString("membertype");

                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }

                    if (obj.has("dop")) {
                        if (!obj.isNull("dop")) {
                            dop = obj.getString("dop");

                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (obj.has("photo_protect")) {
                        if (!obj.isNull("photo_protect")) {
                            photo_protect = obj.getString("photo_protect");

                        } else {
                            photo_protect = "";
                        }
                    } else {
                        photo_protect = "";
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
            try {
                // Needs userdataID non-null and uniqID non-empty; when the request failed before
                // userdataID was set, the else branch only hides the dialog. Status also writes
                // userdataID, so a finished Status satisfies the first half on its own.
                if (userdataID != null && !uniqID.isEmpty()){
                    // Profile_ViewFamily, the next task of the load chain, starts before this task
                    // fills its views.
                    new Profile_ViewFamily().execute();
                    textUserName.setText(uniqID);
                    textToolBarUserName.setText(uniqID);
                    // The header line joins age, religion and caste: age 28 with values A and B
                    // reads 28 Years/A/B.
                    textFileTitle.setText(age +" Years"+'/'+sub_Caste+'/'+sub_Sect);
                    textCategory.setText(qualification);
                    // City with the state in brackets, such as C (S); empty values still leave the
                    // brackets in place.
                    textcityss.setText(city +" ("+state1+ ")");
                    profileby.setText(postedby);
                    txtmembership.setText(membertype);
                    txtlastlogin.setText(lastlogin);

                    if (mstatus != null && !mstatus.isEmpty()){
                        v_txtmstatus.setText(mstatus);
                    }else {
                        v_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (height != null && !height.isEmpty()){
                        v_txtheight.setText(height);
                    }else {
                        v_txtheight.setText(getResources().getString(R.string.hint_notfill));
                        v_txtheight.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (specialcase != null && !specialcase.isEmpty()){
                        v_txtphystatus.setText(specialcase);
                    }else {
                        v_txtphystatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtphystatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Checks city for null but state1 for emptiness; with both set, the text
                    // matches the header's city line.
                    if (city != null && !state1.isEmpty()){
                        v_livingloc.setText(city +" ("+state1+ ")");
                    }else {
                        v_livingloc.setText(getResources().getString(R.string.hint_notfill));
                        v_livingloc.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (aboutme != null && !aboutme.isEmpty()){
                        v_aboutme.setText(aboutme);
                    }else {
                        v_aboutme.setText(getResources().getString(R.string.hint_notfill));
                        v_aboutme.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // The other tongue is added in brackets only when present; since a missing
                    // mtongue is stored as Hindi, the not-filled hint appears only for an empty
                    // string from the server.
                    if (mtongue != null && !mtongue.isEmpty()){
                        if (other_mtongue != null && !other_mtongue.isEmpty()){
                            v_txtmTone.setText(mtongue+" ("+other_mtongue+")");
                        } else {
                            v_txtmTone.setText(mtongue);
                        }
                    }else {
                        v_txtmTone.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmTone.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (sub_Caste != null && !sub_Caste.isEmpty()){
                        v_txtsubcast.setText(sub_Caste);
                    }else {
                        v_txtsubcast.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubcast.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (sub_Sect != null && !sub_Sect.isEmpty()){
                        v_txtsubsect.setText(sub_Sect);
                    }else {
                        v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    try{
                        // dob must be yyyy-MM-dd: 1995-03-07 splits into year 1995, month 03 and
                        // day 07, and v_txtDOB shows 07-Mar-1995. With fewer than three parts
                        // nextToken throws NoSuchElementException, which these catches do not
                        // handle, so the outer catch ends the whole fill and later views stay
                        // unfilled.
                        if (dob != null && !dob.isEmpty()){
                            StringTokenizer date = new StringTokenizer(dob, "-");
                            String year = date.nextToken();
                            String month = date.nextToken();
                            String day = date.nextToken();

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = dateFormat.parse(dob);

                            // The code expects the string form of AgeCalculator's result to hold
                            // years, months and days separated by hyphens, and it overwrites age
                            // with the years part.
                            String userage = String.valueOf(AgeCalculator.calculateAge(d));
                            StringTokenizer dn = new StringTokenizer(userage, "-");
                            age = dn.nextToken();
                            String ms = dn.nextToken();
                            String ds = dn.nextToken();

                            if (age != null && !age.isEmpty()){
                                // Shows, for example, 28 Years, 4 Month, 10 Day; a free viewer
                                // later sees only the years, because Profile_ViewUser rewrites
                                // this view for a free plan.
                                v_txtUserAge.setText(age+" Years, "+ms+" Month, "+ds+" Day");
                                v_txtDOB.setText(day+"-"+monthShow1(month)+"-"+year);
                            }else {
                                v_txtDOB.setText(day+"-"+monthShow1(month)+"-"+year);
                            }
                        }else {
                            v_txtUserAge.setText(getResources().getString(R.string.hint_notfill));
                            v_txtUserAge.setTextColor(getResources().getColor(R.color.colormenu));
                            v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
                            v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
                        }
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // From here each field follows one rule: a non-empty value is shown, otherwise
                    // the hint_notfill text appears in the colormenu color.
                    if (birthtime != null && !birthtime.isEmpty()){
                        v_txtDOBtime.setText(birthtime);
                    }else {
                        v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (birthplace != null && !birthplace.isEmpty()){
                        v_txtDOBplace.setText(birthplace);
                    }else {
                        v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (gotra != null && !gotra.isEmpty()){
                        v_txtgotram.setText(gotra);
                    }else {
                        v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
                        v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (star != null && !star.isEmpty()){
                        v_txtstar.setText(star);
                    }else {
                        v_txtstar.setText(getResources().getString(R.string.hint_notfill));
                        v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (rasi != null && !rasi.isEmpty()){
                        v_txtrashi.setText(rasi);
                    }else {
                        v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (paada != null && !paada.isEmpty()){
                        v_txtpaada.setText(paada);
                    }else {
                        v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
                        v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (horoscope != null && !horoscope.isEmpty()){
                        v_txtHoroscope.setText(horoscope);
                    }else {
                        v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
                        v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qualification != null && !qualification.isEmpty()){
                        v_txteduction.setText(qualification);
                    }else {
                        v_txteduction.setText(getResources().getString(R.string.hint_notfill));
                        v_txteduction.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qdetail != null && !qdetail.isEmpty()){
                        v_txteductionDet.setText(qdetail);
                    }else {
                        v_txteductionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txteductionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (occupation != null && !occupation.isEmpty()){
                        v_txtoccuption.setText(occupation);
                    }else {
                        v_txtoccuption.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuption.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (occudetail != null && !occudetail.isEmpty()){
                        v_txtoccuptionDet.setText(occudetail);
                    }else {
                        v_txtoccuptionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuptionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (employedin != null && !employedin.isEmpty()){
                        v_txtEmpIn.setText(employedin);
                    }else {
                        v_txtEmpIn.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmpIn.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (income != null && !income.isEmpty()){
                        v_txtanuuicome.setText(income);
                    }else {
                        v_txtanuuicome.setText(getResources().getString(R.string.hint_notfill));
                        v_txtanuuicome.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (bodytype != null && !bodytype.isEmpty()){
                        v_txtbodytype.setText(bodytype);
                    }else {
                        v_txtbodytype.setText(getResources().getString(R.string.hint_notfill));
                        v_txtbodytype.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (wt != null && !wt.isEmpty()){
                        v_txtwt.setText(wt);
                    }else {
                        v_txtwt.setText(getResources().getString(R.string.hint_notfill));
                        v_txtwt.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (complexion != null && !complexion.isEmpty()){
                        v_txtcomplesx.setText(complexion);
                    }else {
                        v_txtcomplesx.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcomplesx.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (bloodgroup != null && !bloodgroup.isEmpty()){
                        v_txtboaadgroup.setText(bloodgroup);
                    }else {
                        v_txtboaadgroup.setText(getResources().getString(R.string.hint_notfill));
                        v_txtboaadgroup.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (foodpref != null && !foodpref.isEmpty()){
                        v_txteatingHab.setText(foodpref);
                    }else {
                        v_txteatingHab.setText(getResources().getString(R.string.hint_notfill));
                        v_txteatingHab.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (smoke != null && !smoke.isEmpty()){
                        v_txtsmoke.setText(smoke);
                    }else {
                        v_txtsmoke.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsmoke.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (drink != null && !drink.isEmpty()){
                        v_txtdrink.setText(drink);
                    }else {
                        v_txtdrink.setText(getResources().getString(R.string.hint_notfill));
                        v_txtdrink.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (hobby != null && !hobby.isEmpty()){
                        if (otherhobby != null && !otherhobby.isEmpty()){
                            // Other hobbies are appended in brackets only when the main hobby is
                            // set; a value in otherhobby alone still shows the not-filled hint.
                            v_txthobbies.setText(hobby+" ("+otherhobby+")");
                        }else {
                            v_txthobbies.setText(hobby);
                        }
                    }else {
                        v_txthobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txthobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (interests!= null && !interests.isEmpty()){
                        if (otherinterest != null && !otherinterest.isEmpty()){
                            v_txtInterests.setText(interests+" ("+otherinterest+")");
                        }else {
                            v_txtInterests.setText(interests);
                        }
                    }else {
                        v_txtInterests.setText(getResources().getString(R.string.hint_notfill));
                        v_txtInterests.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Protected photos show the gender placeholder and the request row; otherwise
                    // photo is tried first, then photo1, and with neither the default gender image
                    // appears.
                    if (photo_protect != null && !photo_protect.isEmpty()){
                        linearPhotoRequest.setVisibility(View.VISIBLE);
                        // Only the exact value Male selects the boy image; any other value, empty
                        // included, selects the girl image.
                        if(sex.equals("Male")){
                            imageProfile.setImageResource(R.mipmap.boyimagep);
                            imageToolBar.setImageResource(R.mipmap.boyimagep);
                        }else {
                            imageProfile.setImageResource(R.mipmap.girlimagep);
                            imageToolBar.setImageResource(R.mipmap.girlimagep);
                        }
                    }else {
                        linearPhotoRequest.setVisibility(View.GONE);
                        if (photo != null && !photo.isEmpty()){
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo).into(imageProfile);
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo).into(imageToolBar);
                        }else if (photo1 != null && !photo1.isEmpty()){
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo1).into(imageProfile);
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo1).into(imageToolBar);
                        }else {
                            if(sex.equals("Male")){
                                imageProfile.setImageResource(R.mipmap.boyimage);
                                imageToolBar.setImageResource(R.mipmap.boyimage);
                            }else {
                                imageProfile.setImageResource(R.mipmap.girlimage);
                                imageToolBar.setImageResource(R.mipmap.girlimage);
                            }
                        }
                    }


                } else {
                    // Failure branch: the dialog is hidden and none of the following tasks in the
                    // load chain start.
                    dismissProgressDialog();
                }
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Loads the logged-in member's own profile using uniq_ID from LoginDetails; its
                // plan, id, name and photo feed the message gate, the drawer header and the
                // compose dialog.
                SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);

                SharedPreferences.Editor ed;
                ed = sp.edit();


                String uniq_ID=sp.getString("uniq_ID",null);

                String jsonStr = null;
                HttpHandler httpHandler = new HttpHandler();

                String url="https://www.profile-host.example/json/pages/profile.php?uniqID="+uniq_ID;
                jsonStr = httpHandler.makeServiceCall(url);
                Log.d("Create Response",jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                JSONArray detailsObject=jsonObject.getJSONArray("Details");

                // Last element wins, as in the other loaders; missing or null keys become empty
                // strings.
                for (int i=0;i<detailsObject.length();i++)
                {


                    JSONObject jsonObject1=detailsObject.getJSONObject(i);

                    if (jsonObject1.has("userdataID")) {
                        if (!jsonObject1.isNull("userdataID")) {
                            userdataIDuser = jsonObject1.getString("userdataID");
                        }else {
                            userdataIDuser="";
                        }

                    }else {
                        userdataIDuser="";
                    }

                    if (jsonObject1.has("uniqID")) {
                        if (!jsonObject1.isNull("uniqID")) {
                            uniqIDuser = jsonObject1.getString("uniqID");
                        }else {
                            uniqIDuser="";
                        }
                    }else {
                        uniqIDuser="";
                    }
                    if (jsonObject1.has("name")) {
                        if (!jsonObject1.isNull("name")) {
                            nameuser = jsonObject1.getString("name");
                        }else {
                            nameuser="";
                        }
                    }else {
                        nameuser="";
                    }
                    if (jsonObject1.has("sex")) {
                        if (!jsonObject1.isNull("sex")) {
                            sexuser = jsonObject1.getString("sex");
                        }else {
                            sexuser="";
                        }

                    }else {
                        sexuser="";
                    }

                    if (jsonObject1.has("membertype")) {
                        if (!jsonObject1.isNull("membertype")) {
                            membertypeuser = jsonObject1.getString("membertype");
                        }else {
                            membertypeuser="";
                        }
                    }else {
                        membertypeuser="";
                    }
                    if (jsonObject1.has("mstatus")) {
                        if (!jsonObject1.isNull("mstatus")) {
                            mstatususer = jsonObject1.getString("mstatus");
                        }else {
                            mstatususer="";
                        }
                    }else {
                        mstatususer="";
                    }
                    if (jsonObject1.has("photo")) {
                        if (!jsonObject1.isNull("photo")) {
                            photouser = jsonObject1.getString("photo");
                        }else {
                            photouser="";
                        }
                    }else {
                        photouser="";
                    }
                    if (jsonObject1.has("age")) {
                        if (!jsonObject1.isNull("age")) {
                            ageuser = jsonObject1.getString("age");
                        }else {
                            ageuser="";
                        }
                    }else {
                        ageuser="";

                    }
                    if (jsonObject1.has("totalContact")) {
                        if (!jsonObject1.isNull("totalContact")) {
                            totalContact = jsonObject1.getString("totalContact");
                        }else {
                            totalContact="";
                        }
                    }else {
                        totalContact= "";

                    }

                    if (jsonObject1.has("photo_approval")) {
                        if (!jsonObject1.isNull("photo_approval")) {
                            photo_approval = jsonObject1.getString("photo_approval");
                        }else {
                            photo_approval="";
                        }
                    }else {
                        photo_approval= "";

                    }


                    if (jsonObject1.has("matchastro")) {
                        if (!jsonObject1.isNull("matchastro")) {
                            // This overwrites the matchastro value Status set, so the horoscope
                            // button follows this later reply.
                            matchastro = jsonObject1.getString("matchastro");
                        }else {
                            matchastro="";
                        }
                    }else {
                        matchastro= "";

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

            // Returns before touching views when the activity was destroyed while the request ran.
            if (isDestroyed()) {
                // Activity is already destroyed, return
                return;
            }

            // Dismisses the shared progress dialog that Profile_View or Status showed.
            dismissProgressDialog();

            Notefind notefind;
            notefind = new Notefind();
            // Notefind is the last task of the load chain and runs even when this reply failed.
            notefind.execute();

            // userdataIDuser stays null only when the request failed before parsing; the header is
            // filled only for a known plan.
            if(userdataIDuser!=null) {
                if (membertypeuser!=null && !membertypeuser.isEmpty()) {


                    if (photouser!=null && !photouser.isEmpty()) {
                        String photoURL = "https://www.profile-host.example/" + photouser.trim();
                        // The header photo is fetched as a Bitmap by DownloadImageTask, whose
                        // onPostExecute puts it into hederImg.
                        new DownloadImageTask().execute(photoURL);
                    }else {

                        if (sexuser.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }

                    txtHeder_ID.setText(uniqIDuser);
                    // Header subtitle: age 30 with status M reads 30 Years/M.
                    textViewYear.setText(ageuser + " Years/" + mstatususer);

                    if (membertypeuser.equals("Free") || membertypeuser.equals("free")) {
                        // For a free plan the full age breakdown from Profile_View is replaced by
                        // the years alone, such as 28 Years.
                        v_txtUserAge.setText(age + " Years");

                    }
                }

            }

        }

    }


    //View Decline class..
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog until the photo request returns.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();

                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                // Sends the logged-in id and the viewed id as RecId to the photo-unprotect
                // endpoint; the reply's message goes into messageviewa, a field Noteadd also
                // writes.
                String url = "https://www.profiles.example/json/pages/photounprotecrequest.php?" + "uniqID=" + pref.getString("uniq_ID", null) + "&RecId=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                if (jsonObject.has("message")) {
                    if (!jsonObject.isNull("message")) {
                        messageviewa = jsonObject.getString("message");
                    } else {
                        messageviewa = "";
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
            } else {
                dismissProgressDialog();
                try {
                    // A non-empty reply is shown in a sheet; an empty or null one shows nothing
                    // beyond closing the progress dialog.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);

                        txt_messges.setText(messageviewa);

                        CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Loads the own profile and shows the horoscope match option when available..
    private class Status extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog while the own profile loads; Profile_View's dialog
            // is the same instance.
            showProgressDialog();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {


                HttpHandler sh = new HttpHandler();
                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();

                // Requests the logged-in member's own profile and keeps only userdataID and
                // matchastro from it.
                String url = "https://www.profiles.example/json/pages/profile.php?" + "uniqID=" + pref.getString("uniq_ID", null);
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);

                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    if (jobj.has("userdataID")) {
                        if (!jobj.isNull("userdataID")) {
                            userdataID = jobj.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    //Horoscope match
                    if (jobj.has("matchastro")) {
                        if (!jobj.isNull("matchastro")) {
                            matchastro = jobj.getString("matchastro");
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
            if (isDestroyed()) {
                return;
            } else {
                dismissProgressDialog();
                try {


                    // horo_match is already visible from onCreate, so this only keeps it visible
                    // and never hides the button.
                    if (matchastro != null && !matchastro.isEmpty()) {
                        horo_match.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Add notes class...

    private class Noteadd extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the shared progress dialog while the note is saved or cleared.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                HttpHandler sh = new HttpHandler();

                pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                // The note is URL-encoded for the query: a b&c becomes a+b%26c, and an empty note
                // becomes an empty remark parameter.
                String remark = txtnotes1 == null ? null : URLEncoder.encode(txtnotes1, "UTF-8");
                String url = "https://www.profiles.example/json/pages/addnote.php?" + "uniqID=" + pref.getString("uniq_ID", null) + "&receiverID=" + uniqID + "&remark=" + remark;
                String jsonStr = sh.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());


                JSONObject jsonObject = new JSONObject(jsonStr);

                // Cleared before parsing, so a reply without a message key shows nothing rather
                // than an older Viewmessagedecline reply.
                messageviewa = "";
                if (jsonObject.has("message")) {
                    if (!jsonObject.isNull("message")) {
                        messageviewa = jsonObject.getString("message");
                    } else {
                        messageviewa = "";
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
            } else {
                dismissProgressDialog();
                try {
                    // Shows the server's reply to the note change when non-empty, the same way
                    // Viewmessagedecline does.
                    if (messageviewa != null && !messageviewa.isEmpty()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);

                        txt_messges.setText(messageviewa);

                        CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }


}
