package com.alrarix.anuragamatrimony.HomePackage;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.R;
import com.github.florent37.arclayout.ArcLayout;
import com.squareup.picasso.Picasso;

/**
 * Profile screen for one other member, chosen by the "profileID" extra. It listens for drawer menu
 * picks and for app bar scroll offsets, which drive the collapsing toolbar.
 */
public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {


    private NavigationView              navigationView;
    private DrawerLayout                drawer;
    private ActionBarDrawerToggle       toggle;

    private TextView                    txtHeder_ID,textViewYear,textViewYear1;
    private CircleImageView             imageToolBar,hederImg;
    private View                        hView;

    private TextView                    textToolBarUserName,textCategory,textUserName,textFileTitle,textcityss,txtmembership,txtlastlogin,profileby;
    private CircleImageView             imageProfile;
    private RelativeLayout              mTitleContainer;
    private Toolbar                     mToolbar;
    private LinearLayout                linearPP,linearFD,linearAboutMe,linear2,linearpersonalnotes;
    private AppBarLayout                mAppBarLayout;
    private BottomNavigationView        navigationaButton,navigation;
    private ArcLayout                   crescentoContainer;

    private TextView                    v_txtmstatus,v_txtheight,v_txtphystatus,v_txtmTone,v_livingloc,v_aboutme;
    private TextView                    v_txtsubcast,v_txtsubsect,v_txtDOB,v_txtDOBtime,v_txtDOBplace,v_txtUserAge,v_txtgotram;
    private TextView                    v_txtstar,v_txtrashi,v_txtpaada,v_txtHoroscope,v_txteduction,v_txteductionDet,v_txtoccuption;
    private TextView                    v_txtoccuptionDet,v_txtEmpIn,v_txtanuuicome;

    private TextView                    v_txtbodytype,v_txtwt,v_txtcomplesx,v_txtboaadgroup,v_txteatingHab,v_txtsmoke,v_txtdrink,v_txthobbies,v_txtInterests,v_aboutF;
    private TextView                    v_NosisterMag,v_NobrotherMag,v_NoYbrother,v_NoYsister,v_NoelderSis,v_NoelderBro;
    private TextView                    v_motherlivs,v_fatherlivs,v_motherOcc,v_fatherOcc,v_ancestral,v_familytype,v_familystatus,v_familyvalue;
    private TextView                    vP_txtages,vP_txtmstatus,vP_txtheght,vP_txtchild,vP_txtchild1,vP_txtsubcaste,vP_txtsubsect;
    private TextView                    vP_txtedus,vP_txtoccus,vP_txtemp,vP_txtcuntry,vP_txtExtion;

    /**
     * photo_protect decides the tap behaviour on the profile picture: when it is non-empty the
     * picture is hidden behind a password prompt. sex picks the placeholder image and is compared
     * with "Male" without a null check.
     */
    private String photo_protect,photo,sex;
    ImageView img_shotlist,img_ExpressInt,img_Sendmeg,img_viewcontac;
    LinearLayout linearPhotoRequest,linsShortlisted,linearviewcont,linsExpressInt,linearsendmessges,linsShortlisted1,linearviewcont1,linsExpressInt1,linearsendmessges1;
    LinearLayout                        horo_match;
    /**
     * uniqID is the viewed member's id from the intent. membertypeuser is the viewer's plan, and
     * "free" or "Free" blocks messaging.
     */
    private String                      uniqID,membertypeuser,uniqIDuser;
    /**
     * photo1 and photo2 are the second and third gallery images. sendsubject and sendmsga hold the
     * trimmed message text that CreateViewSends sends.
     */
    private String                      photo1,photo2,sendsubject,sendmsga;

    /**
     * passw_photo is the password typed for a protected photo. matchastro being non-empty unlocks
     * the horoscope match screen.
     */
    private String passw_photo,matchastro;
    /**
     * txtnotes1 holds the personal note shown in the notes sheet. An empty string is what a delete
     * sends.
     */
    private String txtnotes1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewprofile);
        mToolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);

        navigation      = findViewById(R.id.navigation);
        navigationaButton  = findViewById(R.id.navigationaButton);
        // Both bottom bars share one listener, so a menu item id behaves the same whichever bar it
        // is picked from.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navigationaButton.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        /// Slider Part

        drawer          = findViewById(R.id.drawer_layout);
        // The toggle must be added as a drawer listener and then synced, or the hamburger icon
        // will not match the drawer's open or closed state.
        toggle          = new ActionBarDrawerToggle( this, drawer,mToolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView  = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setVisibility(View.VISIBLE);
        // Header index 0 is the only header; the member id, year labels and avatar are looked up
        // inside it and not in the activity layout.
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

        // Registered before the toolbar is hidden so collapse offsets can fade the toolbar name
        // and image back in.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // A duration of 0 makes the toolbar title and image invisible at once. They only appear
        // through later offset changes.
        startAlphaAnimation(textToolBarUserName, 0, View.INVISIBLE);
        startAlphaAnimation(imageToolBar,        0, View.INVISIBLE);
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

        // Initial layout: only the About Me section, notes and horoscope entry show. The photo
        // request row stays hidden until a protected photo is tapped.
        linearPP.setVisibility(View.GONE);
        linearFD.setVisibility(View.GONE);
        linearAboutMe.setVisibility(View.VISIBLE);
        linearPhotoRequest.setVisibility(View.GONE);
        linearpersonalnotes.setVisibility(View.VISIBLE);
        horo_match.setVisibility(View.VISIBLE);

        // Status runs for every launch, even when no profile id was passed.
        new Status().execute();

        uniqID =getIntent().getStringExtra("profileID");
        // Without a profile id the details are never loaded, and every field stays at its layout
        // default.
        if(uniqID!=null && !uniqID.isEmpty()) {
            new Profile_View().execute();
        }


        horo_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { try{

                // A non-empty matchastro means astro matching is available and opens Astro for
                // this member. Otherwise the user is sent to the payments screen.
                if(matchastro!=null && !matchastro.isEmpty()) {
                    Intent   intent = new Intent(getApplicationContext(), Astro.class);
                    // uniqID is not null-checked here. A null id throws, the catch below only logs
                    // it, and nothing opens.
                    intent.putExtra("RecId", uniqID.toString());
                    startActivity(intent);
                }else{
                    Intent  intent = new Intent(getApplicationContext(), MainPaymentsActivity1.class);
                    startActivity(intent);
                }

            }
            catch(Exception e) {  e.printStackTrace(); } }
        });


        /////For Note add
        linearpersonalnotes.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogboxphotoprivace2);
                dialog.setCancelable(true);
                final EditText txtnotes    = dialog.findViewById(R.id.txtnotes);

                TextView txtclose         =  dialog.findViewById(R.id.txtclose);
                // The sheet is pre-filled with the last saved or loaded note. A null note shows an
                // empty field.
                txtnotes.setText(txtnotes1);

                LinearLayout linearsavenotes   =  dialog.findViewById(R.id.linearsavenotes);
                LinearLayout lineardeletenotes   =  dialog.findViewById(R.id.lineardeletenotes);

                linearsavenotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The trimmed text is stored in the field before the check, so an empty
                        // entry still replaces txtnotes1 locally. Only a non-empty note is sent,
                        // yet the sheet always closes.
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

                        // Deleting sends an empty note through the same Noteadd task used for
                        // saving, clearing it both on screen and remotely.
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

                    // Shortlisting needs a loaded profile id. Without one the tap does nothing.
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

                    final Intent intent = new Intent(getApplicationContext(), ExpressInterestActivity.class);
                    // If uniqID is null the exception is caught and logged, and the interest
                    // screen does not open.
                    intent.putExtra("RecId", uniqID.toString());
                    startActivity(intent);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        linearsendmessges.setOnClickListener( new View.OnClickListener(){
            public void onClick(View view) { try{

                // Message rules: no known membership type, or a "free" or "Free" type, shows the
                // membership prompt. Any other type opens the compose dialog. Other casings of
                // "free" count as paid.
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
                        // Not cancelable, so the dialog only closes through send (when valid),
                        // cancel or the close icon.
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

                        // Recipient and sender ids are shown in the dialog; the send itself reads
                        // only the subject and message fields.
                        txtnameview.setText(uniqID);
                        txtusernameview.setText(uniqIDuser);

                        txtsendbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                sendsubject = txtsubject.getText().toString().trim();
                                sendmsga    = txtMessage.getText().toString().trim();

                                // Subject is checked before the message. Each empty field gets its
                                // own prompt, and closing that prompt refocuses the field and asks
                                // for the soft keyboard.
                                if(sendsubject!=null && !sendsubject.isEmpty()){
                                    if(sendmsga!=null && !sendmsga.isEmpty()){
                                        // The compose dialog closes right after the send starts.
                                        // The result is not awaited here.
                                        new CreateViewSends().execute();
                                        dialog.dismiss();
                                    }else {
                                        // This local dialog shadows the compose dialog. Its close
                                        // button dismisses only the prompt, so the compose dialog
                                        // stays open for correction.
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

                        // The window size is set before show() so the dialog spans the screen
                        // width rather than wrapping its content.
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
                    // Contact details are requested only once a profile id is known. ViewContSHow
                    // receives it under the key "pid", not "RecId".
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

                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogboxphotoprivace1);
                dialog.setCancelable(true);

                TextView txtpassword  =  dialog.findViewById(R.id.txtpassword);
                TextView txtclose  =  dialog.findViewById(R.id.txtclose);

                // The id is shown bold and red through HTML. uniqID is inserted unescaped, and a
                // null id shows as the text "null".
                txtpassword.setText(Html.fromHtml("Are You Sure You want send Request to "+"<b>"+"<font color=#E20101>"+uniqID+"</font>"+"</b>"+" for View Photo. "));


                LinearLayout lineardeclineButton   =  dialog.findViewById(R.id.lineardeclineButton);
                lineardeclineButton.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         // The confirm button starts the Viewmessagedecline
                                                         // task, despite its "decline" id, to send the photo
                                                         // request, then closes the sheet.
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

                    // A protected profile shows the request row and a placeholder by sex, then
                    // asks for the photo password. An unprotected one loads the real images.
                    if(photo_protect !=null && !photo_protect.isEmpty()){

                        linearPhotoRequest.setVisibility(View.VISIBLE);

                        // A null sex throws here. The catch logs it and skips the password dialog;
                        // the request row stays visible because it was shown first.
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

                                 passw_photo = txtpasswordenter.getText().toString().trim();
                                 // trim() never returns null, so this check always passes and an
                                 // empty password is still submitted.
                                 if(passw_photo!=null){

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
                        linearPhotoRequest.setVisibility(View.GONE);

                        // With no primary photo the tap does nothing. The extra images are shown
                        // only when there is a primary one.
                        if(photo!=null && !photo.isEmpty()) {

                            final Dialog dialog = new Dialog(ViewProfile.this,R.style.theme_dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialogboxviewphoto);
                            ImageView declineButton         =  dialog.findViewById(R.id.declineButton);
                            ImageView imge1 = dialog.findViewById(R.id.imge1);
                            ImageView imge2 = dialog.findViewById(R.id.imge2);
                            ImageView imge3 = dialog.findViewById(R.id.imge3);

                            // All three slots start hidden and each is shown only when its file
                            // name is non-empty, so missing images leave no blank gaps.
                            imge1.setVisibility(View.GONE);
                            imge2.setVisibility(View.GONE);
                            imge3.setVisibility(View.GONE);

                            if(photo!=null && !photo.isEmpty()){
                                imge1.setVisibility(View.VISIBLE);
                                // Stored photo values are relative paths joined directly onto the
                                // site root. Picasso loads them asynchronously into each slot.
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

}
