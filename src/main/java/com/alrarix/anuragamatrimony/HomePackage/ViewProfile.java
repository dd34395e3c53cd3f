package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.ForwardProfiles;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;

// Shows another member's profile; the bottom navigation switches between its sections and
// starts the interest, message, shortlist, forward and contact actions.
public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * This fraction of the app bar's scroll range must be collapsed before the toolbar title is
     * shown.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Once the collapse passes this fraction, the expanded title details are hidden.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Length in milliseconds of the fade used when the title views are shown or hidden.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Keeps track of the current visibility so that a fade runs only when the state really
     * changes.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private LinearLayout linearAboutMe;
    private TextView v_txtInterests, v_txtHoroscope,v_txteatingHab, v_txtdrink;
    private TextView v_txthobbies, v_aboutF, v_txtsubcast, v_txtsubsect, v_aboutme;

    private TextView v_motherOcc,v_familytype, v_familystatus, v_familyvalue;
    private TextView v_fatherlivs, v_motherlivs, v_NoYbrother,v_NoYsister, v_NobrotherMag, v_NosisterMag, v_NoelderBro, v_NoelderSis;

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

    private BottomNavigationView navigationaButton, navigation;

    private ActionBarDrawerToggle toggle;
    LinearLayout linsExpressInt, linsExpressInt1, linsShortlisted,linsShortlisted1, linearviewcont,linearviewcont1;
    LinearLayout linearsendmessges, linearsendmessges1, linearPhotoRequest;
    private LinearLayout linearFD, linearPP, linear2, linearpersonalnotes;

    SharedPreferences.Editor editor;
    SharedPreferences pref;

    ImageView img_shotlist, img_ExpressInt, img_Sendmeg, img_viewcontac;
    private DrawerLayout drawer;

    LinearLayout horo_match;

    private ProgressDialog pDialog;

    private ArcLayout crescentoContainer;

    private RelativeLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;

    /**
     * A single parser instance is kept by the activity and shared by its requests.
     */
    JSONParser jsonParserc = new JSONParser();

    /**
     * Bottom-bar handler. The first three items are tabs that show one section and hide the other
     * two. The rest start actions and leave the visible section unchanged. Every handled item
     * returns true, so the bar marks it selected. Unknown ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    linearAboutMe.setVisibility(View.VISIBLE);
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.GONE);

                    return true;
                case R.id.navigation_gifts:
                    linearFD.setVisibility(View.VISIBLE);
                    linearPP.setVisibility(View.GONE);
                    linearAboutMe.setVisibility(View.GONE);
                    // The family details are fetched again each time this tab is chosen, not
                    // cached.
                    new Profile_ViewFamily().execute();
                    return true;
                case R.id.navigation_cart:
                    linearFD.setVisibility(View.GONE);
                    linearPP.setVisibility(View.VISIBLE);
                    linearAboutMe.setVisibility(View.GONE);
                    return true;

                // uniqID.toString() throws when uniqID is null. The catch swallows that and no
                // screen opens, yet the item still reports as handled.
                case R.id.navigation_ExpressInt:
                    try {
                        Intent intent = new Intent(getApplicationContext(), ExpressInterestActivity.class);
                        intent.putExtra("RecId", uniqID.toString());
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_SendMessage:
                    try {
                        // A null or empty membertypeuser is treated the same as a free member: the
                        // membership prompt in the outer else is shown and no compose dialog
                        // opens.
                        if (membertypeuser != null && !membertypeuser.isEmpty()) {
                            // Only the exact spellings "free" and "Free" count as a free
                            // membership. Any other value, including "FREE", gets the compose
                            // dialog.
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
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // The dialog cannot be cancelled with back or by tapping outside.
                                // It closes only through the send, cancel or decline controls.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.dialogboxsendmessges);


                                EditText nameview = (EditText) dialog.findViewById(R.id.txtnameview);
                                EditText usernameview = (EditText) dialog.findViewById(R.id.txtusernameview);

                                EditText txtsubject = (EditText) dialog.findViewById(R.id.txtsubject);
                                EditText txtMessage = (EditText) dialog.findViewById(R.id.txtMessage);

                                TextView txtSendBTN = (TextView) dialog.findViewById(R.id.txtsendbtn);
                                TextView txtcancleBTN = (TextView) dialog.findViewById(R.id.txtbtncancle);

                                ImageView declineButton = (ImageView) dialog.findViewById(R.id.declineButton);


                                // uniqID with name is shown as one party and uniqIDuser with
                                // nameuser as the other. A null value shows as the text "null".
                                nameview.setText(uniqID + " (" + name + ")");
                                usernameview.setText(uniqIDuser + " (" + nameuser + ")");


                                txtSendBTN.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Trimming means input made only of whitespace counts as
                                        // empty, so it is rejected below. The values are kept in
                                        // fields because the send task reads them, not the views.
                                        sendsubject = txtsubject.getText().toString().trim();
                                        sendmsga = txtMessage.getText().toString().trim();

                                        // The subject is checked before the message. When both are
                                        // empty only the subject prompt appears, and its dismiss
                                        // moves focus to the subject field.
                                        if (sendsubject != null && !sendsubject.isEmpty()) {
                                            if (sendmsga != null && !sendmsga.isEmpty()) {

                                                // The task starts before the dialog closes. It runs
                                                // in the background, so closing the dialog does not
                                                // cancel the send.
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
                                                        // Focus goes back to the empty field and the
                                                        // keyboard is asked for. This lets the user type
                                                        // straight away after closing the prompt.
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
                                // Width is set after setContentView so the dialog spans the screen
                                // width and wraps its height.
                                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                dialog.show();
                            }
                        } else {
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
                        // The shortlist request is sent only when a profile id is present.
                        // Otherwise the tap does nothing.
                        if (uniqID != null && !uniqID.isEmpty()) {
                            new CreateUpdatDetails().execute();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_viewContact:
                    try {
                        // The contact screen opens only when a profile id is present. The id is
                        // not passed as an extra.
                        if (uniqID != null && !uniqID.isEmpty()) {
                            Intent i = new Intent(getApplicationContext(), ViewContSHow.class);
                            startActivity(i);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                case R.id.navigation_forward:
                    try {
                        Intent intent = new Intent(getApplicationContext(), ForwardProfiles.class);
                        // Same null handling as the express-interest case: a null uniqID ends in
                        // the catch and nothing opens.
                        intent.putExtra("RecId", uniqID.toString());
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
            }
            return false;
        }
    };


}
