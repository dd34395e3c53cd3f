package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditAbout_FamilyMe;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditAstrologicalDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditBrideGroomLiving;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditContactDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditFamilyDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHobbiesDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditParentsDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditPartnerPreference;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditPhysicalAttributes;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditProfessionalDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditpersonalDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;
import com.squareup.picasso.Picasso;

/**
 * Shows the signed-in member's profile grouped into sections, and sends each section's edit link
 * to its own edit screen. It also acts as the navigation-drawer listener and the app-bar offset
 * listener.
 */
public class EditPageProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    private BottomNavigationView navigation;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Photo paths are relative and are appended to the site's base URL when loaded. An empty or
     * null photo means the slot has no picture.
     */
    private String photo,photo1,photo2,uniqID;
    private Toolbar mToolbar;
    private TextView textToolBarUserName,textViewYear,textViewYear1,textUserName,textFileTitle,txtlastlogin,txtmembership,profileby,txtHeder_ID;
    private ImageView imghomepage;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private CircleImageView imageProfile,imageToolBar,hederImg;
    private RelativeLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;
    private View hView;
    private ArcLayout crescentoContainer;
    private LinearLayout linearSubcaste,linearFD,linearPP,linearAboutMe;
    private TextView v_txtmstatus,v_txtheight,v_txtphystatus,v_txtmTone,v_txtsubcast,v_txtsubsect,v_txtDOB,v_txtDOBtime,v_txtDOBplace,v_txtpaada,v_txtgotram,v_txtstar,v_txtrashi,v_txtHoroscope, v_txteduction,v_txteductionDet,v_txtoccuption,v_txtoccuptionDet,v_txtEmpIn,v_txtanuuicome,v_txtbodytype,v_txtwt,v_txtcomplesx,v_txtboaadgroup,v_txteatingHab,v_txtsmoke,v_txtdrink,v_txthobbies,v_txtotherhobbies,v_txtInterests,v_txtOtherInterest;
    private TextView v_txtnames,v_txtage,v_txtGender,v_txtcitizenship,v_txtCountry,v_txtState,v_txtcitys,v_txtrstatus,v_txtEmailID,v_txtMobile,v_txtContactAddress,v_txtPincode,v_txtContactPhone;
    private TextView txt_personalD,txt_bridegromliv,txt_upContact,txt_phyattributes,txt_proDetails,txt_AstroDetails,txt_HobbiesDetails,txt_partnerprefer,txt_aboutUsme,v_txtDateOfbirth,v_txtOtherssubsect,v_aboutme,v_livingloc;
    private TextView v_aboutF,v_NosisterMag,v_NobrotherMag,v_NoYbrother,v_NoYsister,v_NoelderSis,v_NoelderBro,v_motherlivs,v_fatherlivs,v_motherOcc,v_fatherOcc,v_ancestral,v_familytype,v_familystatus,v_familyvalue,txt_familyDetails,txt_perentsDetails,v_fathername,v_mothername,txt_aboutUsfamily;
    private TextView vP_txtages,vP_txtmstatus,vP_txtheght,vP_txtchild,vP_txtsubcaste,vP_txtsubsect,vP_txtedus,vP_txtoccus,vP_txtemp,vP_txtcuntry,vP_txtExtion;

    /**
     * The steps are ordered so that every view is looked up before it is used. The profile load
     * starts before the section layouts further down are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprofile);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle links the drawer to the toolbar's home button.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // This must run after the toggle is added as a listener, so the toolbar icon matches the
        // drawer's current open or closed state.
        toggle.syncState();


        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view inflated into the drawer. The header fields below are
        // found inside it, not in the activity layout.
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = (TextView)hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView)hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView)hView.findViewById(R.id.textViewYear1);
        hederImg=(CircleImageView) hView.findViewById(R.id.hederImg);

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


        // The listener is registered first so later scroll offsets can reveal the
        // collapsed-toolbar name and image. Until then, both start hidden with a zero-length fade,
        // and the toolbar itself is removed from layout.
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(textToolBarUserName, 0, View.INVISIBLE);
        startAlphaAnimation(imageToolBar, 0, View.INVISIBLE);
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


        // The subcaste row starts hidden. Nothing in this method shows it again.
        linearSubcaste.setVisibility(View.GONE);

        // Mode 0 is MODE_PRIVATE. "LoginDetails" must match the file name used when the login data
        // was saved, or uniq_ID reads as null.
        pref = getSharedPreferences("LoginDetails", 0); // 0 - for private mode
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);
        // The profile is fetched only for a non-empty stored ID. A null or empty ID leaves the
        // screen through onBackPressed instead. That call does not return early, so reload() and
        // the rest of onCreate still run.
        if(uniqID!=null && !uniqID.isEmpty()){
            new Profile_View().execute();
        }else{onBackPressed();}


        reload();


        linearFD=(LinearLayout)findViewById(R.id.linearFD);
        linearPP=(LinearLayout)findViewById(R.id.linearPP);
        linearAboutMe=(LinearLayout)findViewById(R.id.linearAboutMe);

        // On first display, only the About Me section is open. The family-details and
        // partner-preference sections stay hidden.
        linearPP.setVisibility(View.GONE);
        linearFD.setVisibility(View.GONE);
        linearAboutMe.setVisibility(View.VISIBLE);

        // Every edit link follows the same pattern. Any exception while starting the target screen
        // is printed and swallowed, so a failed tap leaves the user on this page with no message.
        txt_personalD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditpersonalDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_bridegromliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditBrideGroomLiving.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_upContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditContactDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_phyattributes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditPhysicalAttributes.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_proDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditProfessionalDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_AstroDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAstrologicalDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_HobbiesDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditHobbiesDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_familyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditFamilyDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        txt_perentsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditParentsDetails.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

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
                    // The about-me link and the about-family link both open the same edit screen.
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // A later setOnClickListener replaces the earlier one on the same view, so only this
        // listener is active for txt_aboutUsme.
        txt_aboutUsme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAbout_FamilyMe.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        txt_aboutUsfamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i=new Intent(getApplicationContext(),EditAbout_FamilyMe.class);
                    startActivity(i);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The home image starts the dashboard and then finishes this activity. Pressing back from
        // the dashboard therefore does not return here.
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
        // Tapping the profile image with no main photo opens the upload screen. When a main photo
        // exists, a dialog shows up to three photos instead.
        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(photo==null || photo.isEmpty()){
                        Intent s = new Intent(getApplicationContext(), PhotoUploadActivity.class);
                        startActivity(s);
                    }else{
                        // R.style.theme_dialog supplies the dialog's look. The title bar is
                        // removed before the content view is set, because window features must be
                        // requested before content is added.
                        final Dialog dialogC = new Dialog(EditPageProfile.this, R.style.theme_dialog);
                        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The dialog cannot be cancelled with back or an outside tap, so the
                        // decline button is the only way to close it.
                        dialogC.setCancelable(false);
                        dialogC.setContentView(R.layout.dialogboxviewphoto);
                        ImageView declineButton = (ImageView) dialogC.findViewById(R.id.declineButton);
                        ImageView imge1 = (ImageView) dialogC.findViewById(R.id.imge1);
                        ImageView imge2 = (ImageView) dialogC.findViewById(R.id.imge2);
                        ImageView imge3 = (ImageView) dialogC.findViewById(R.id.imge3);

                        // All three slots start hidden, and each one is shown only if its photo
                        // path is non-empty. For example, with photo and photo2 set but photo1
                        // empty, the first and third images show and the middle slot stays
                        // collapsed.
                        imge1.setVisibility(View.GONE);
                        imge2.setVisibility(View.GONE);
                        imge3.setVisibility(View.GONE);
                        // This branch runs only when photo is non-empty, so the first slot is
                        // always shown here.
                        if(photo!=null && !photo.isEmpty()){
                            imge1.setVisibility(View.VISIBLE);
                            // Picasso loads the image asynchronously into the view. The dialog can
                            // be shown before the image arrives.
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo).into(imge1);
                        }else imge1.setVisibility(View.GONE);
                        if(photo1!=null && !photo1.isEmpty()){
                            imge2.setVisibility(View.VISIBLE);
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo1).into(imge2);
                        }else imge2.setVisibility(View.GONE);
                        if(photo2!=null && !photo2.isEmpty()){
                            imge3.setVisibility(View.VISIBLE);
                            Picasso.with(EditPageProfile.this).load("https://www.matchprofiles.example/"+photo2).into(imge3);
                        }else imge3.setVisibility(View.GONE);

                        declineButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {dialogC.dismiss();}});

                        // The width and height are set after setContentView and before show().
                        // This makes the dialog span the full screen width while its height fits
                        // the photos.
                        dialogC.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialogC.show();
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
        // This assumes the action views of menu_memb and menu_task are TextViews. A different
        // action view type would throw a ClassCastException, and a missing one would cause a
        // NullPointerException, both while onCreate is still running.
        TextView manmbTT = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_memb));
        // The leading space in each label separates the text from the item's action view edge.
        manmbTT.setText(" Manage My Forms");
        TextView task = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.menu_task));
        task.setText(" My Tasks");
    }
}
