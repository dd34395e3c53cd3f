/*
 * Binds a list of search results into a RecyclerView, where each field of a result comes from its
 * own string list and the same adapter position indexes all of them. Binding picks a thumbnail: a
 * protected placeholder when the photo is protected, otherwise the first available photo path,
 * otherwise a plain placeholder chosen by uSsex. It then fills labelled text fields, tints the
 * shortlist, message and interest buttons from their status flags, and wires taps to open
 * ViewProfile or a photo dialog. Three AsyncTask classes share the adapter's fields and one
 * progress dialog: Profile_ViewUser loads the signed-in member's profile and, for a paid member,
 * shows a compose form whose send button starts CreateViewSends, while CreateUpdatDetails posts a
 * shortlist request. The tasks read the recipient from RecId, which the shortlist and message taps
 * write, so RecId must be set before any task runs.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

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

/**
 * The sR_ lists run in parallel. getItemCount takes its count from sR_userdataID, and binding
 * calls get(position) on every other list, so each list must hold at least that many entries or
 * binding stops at the first short one.
 */
public class SerachResultAdpter extends RecyclerView.Adapter<SerachResultAdpter.ViewHolder>  {
    String shots;
    /**
     * sendmsga and sendsubject hold the trimmed body and subject from the compose form.
     * CreateViewSends reads them in the background, so they must be filled before it starts.
     */
    String sendmsga;
    String sendsubject;
    /**
     * One progress dialog, created on first use by showProgressDialog and shared by all three
     * tasks; whichever task finishes first dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * Filled by Profile_ViewUser from the profile response. Each is set to an empty string when
     * its key is missing or null, and membertypeuser decides whether the compose form opens.
     */
    String membertypeuser;
    String uniqIDuser;
    String nameuser;
    /**
     * Server text from the shortlist request. It is set only when the response has a "message"
     * key; otherwise it keeps the value from the previous run.
     */
    String message;
    /**
     * Unique ID of the result whose shortlist or message button was tapped last. A single field is
     * shared by every row and by the tasks, so the latest tap wins.
     */
    String RecId;
    /**
     * Temporary holder for the current row's date of birth while its age is worked out.
     */
    String ageCount;
    /**
     * Overwritten by every bind and by every photo tap, so it reflects only the row handled most
     * recently and must be read again from sR_photo_protect before use.
     */
    private String photoprotect;
    /**
     * Server reply from the message post. It is set only when the response has a "success" key, so
     * a request that fails keeps the previous run's value.
     */
    String success;
    /**
     * Exactly "Male" selects the boy placeholder images and any other value selects the girl ones.
     * The comparison is case-sensitive, and a null value throws.
     */
    private String uSsex;
    /**
     * These empty lists are replaced by the constructor's arguments, so they exist only until
     * construction finishes.
     */
    private ArrayList<String> sR_userdataID = new ArrayList<String>();
    private ArrayList<String> sR_uniqID = new ArrayList<String>();
    private ArrayList<String> sR_mstatus = new ArrayList<String>();
    private ArrayList<String> sR_age = new ArrayList<String>();
    private ArrayList<String> sR_dob = new ArrayList<String>();
    private ArrayList<String> sR_religion = new ArrayList<String>();
    private ArrayList<String> sR_caste = new ArrayList<String>();
    private ArrayList<String> sR_gotra = new ArrayList<String>();
 private ArrayList<String> sR_star = new ArrayList<String>();
 private ArrayList<String> sR_height = new ArrayList<String>();
 private ArrayList<String> sR_qualification = new ArrayList<String>();
 private ArrayList<String> sR_country = new ArrayList<String>();
 private ArrayList<String> sR_state1 = new ArrayList<String>();
 private ArrayList<String> sR_city = new ArrayList<String>();
 private ArrayList<String> sR_lastlogin = new ArrayList<String>();
 private ArrayList<String> sR_photo = new ArrayList<String>();
 private ArrayList<String> sR_photo1 = new ArrayList<String>();
 private ArrayList<String> sR_photo2 = new ArrayList<String>();
 private ArrayList<String> sR_child = new ArrayList<String>();
 private ArrayList<String> sR_expsta = new ArrayList<String>();
 private ArrayList<String> sR_smssta = new ArrayList<String>();
 private ArrayList<String> sR_vconsta = new ArrayList<String>();
 private ArrayList<String> sR_srtpro = new ArrayList<String>();
 private ArrayList<String> sR_photo_protect = new ArrayList<String>();
 /**
  * One parser instance shared by the two POST tasks.
  */
 JSONParser jsonParserc = new JSONParser();
 Context context;
 /**
  * The background tasks reassign pref and editor on each run; editor is opened but nothing is
  * written through it here.
  */
 SharedPreferences pref;
 SharedPreferences.Editor editor;
    /**
     * Looks up each row view once, when the row is inflated, so binding reuses the references
     * instead of searching the layout on every scroll.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public ImageView imgshot;
        public  ImageView imgaa;
        public ImageView imgsms;
        public LinearLayout lin_view;
        public LinearLayout linearforwordProfile;
        public  LinearLayout linearViewProfile ;
        public LinearLayout linearShortlist ;
        public LinearLayout linearsendmessges ;
        public LinearLayout linearexpreesIntrest ;
        public LinearLayout linshotlist;
        public LinearLayout linsintrest;
        public TextView txtuseId,txtmstates,txtcaste,txtUstar,txtadd,txteud,txtage,txtcasteSect,txtUstar1,txtlastlogin,txthiegt;
        public ViewHolder(View iteView) {
            super(iteView);
            imagwes = (ImageView) iteView.findViewById(R.id.imagwes);
            imgshot = (ImageView) iteView.findViewById(R.id.imgshot);
            imgaa = (ImageView) iteView.findViewById(R.id.imgaa);
            imgsms = (ImageView) iteView.findViewById(R.id.imgsms);
            txtuseId = (TextView) iteView.findViewById(R.id.txtuseId);
            txtmstates = (TextView) iteView.findViewById(R.id.txtmstates);
            txtcaste = (TextView) iteView.findViewById(R.id.txtcaste);
            txtUstar = (TextView) iteView.findViewById(R.id.txtUstar);
            txtadd = (TextView) iteView.findViewById(R.id.txtadd);
            txteud = (TextView) iteView.findViewById(R.id.txteud);
            txtage = (TextView) iteView.findViewById(R.id.txtage);
            txtcasteSect = (TextView) iteView.findViewById(R.id.txtcasteSect);
            txtUstar1 = (TextView) iteView.findViewById(R.id.txtUstar1);
            txtlastlogin = (TextView) iteView.findViewById(R.id.txtlastlogin);
            // txthiegt is the height line; linearViewProfile is looked up on the same line and is
            // the button that opens the profile screen.
            txthiegt = (TextView) iteView.findViewById(R.id.txthiegt);        linearViewProfile = (LinearLayout) iteView.findViewById(R.id.linearViewProfile);
            linearexpreesIntrest = (LinearLayout) iteView.findViewById(R.id.linearexpreesIntrest);
            linearforwordProfile = (LinearLayout) iteView.findViewById(R.id.linearforwordProfile);
            linearShortlist = (LinearLayout) iteView.findViewById(R.id.linearShortlist);
            linearsendmessges = (LinearLayout) iteView.findViewById(R.id.linearsendmessges);
            linshotlist=(LinearLayout)iteView.findViewById(R.id.linshotlist);
            linsintrest=(LinearLayout)iteView.findViewById(R.id.linsintrest);
            lin_view=(LinearLayout)iteView.findViewById(R.id.lin_view);        }
    }
    /**
     * Stores the caller's list references rather than copies, so later changes to those lists
     * appear once the adapter is notified. An entry's position in one list must match the same
     * person in every other list.
     */
    public SerachResultAdpter(Context context1,ArrayList<String> sR_userdataID1,ArrayList<String> sR_uniqID1, ArrayList<String> sR_mstatus1,ArrayList<String> sR_age1,
    ArrayList<String> sR_dob1,ArrayList<String> sR_religion1,ArrayList<String> sR_caste1, ArrayList<String> sR_gotra1,ArrayList<String> sR_star1,
    ArrayList<String> sR_height1,ArrayList<String> sR_qualification1, ArrayList<String> sR_country1,ArrayList<String> sR_state11,ArrayList<String> sR_city1,
    ArrayList<String> sR_lastlogin1,ArrayList<String> sR_photo1,ArrayList<String> sR_photo11,ArrayList<String> sR_photo21, ArrayList<String> sR_child1,
       ArrayList<String> sR_expsta1,ArrayList<String> sR_smssta1,ArrayList<String> sR_vconsta1,ArrayList<String> sR_srtpro1,ArrayList<String> sR_photo_protect1,String uSsex1){
        this.context=context1;
        this.sR_userdataID=sR_userdataID1;
        this.sR_uniqID=sR_uniqID1;
        this.sR_mstatus=sR_mstatus1;
        this.sR_age=sR_age1;
        this.sR_dob=sR_dob1;
        this.sR_religion=sR_religion1;
        this.sR_caste=sR_caste1;
        this.sR_gotra=sR_gotra1;
        this.sR_star=sR_star1;
        this.sR_height=sR_height1;
        this.sR_qualification=sR_qualification1;
        this.sR_country=sR_country1;
        this.sR_state1=sR_state11;
        this.sR_city=sR_city1;
        this.sR_lastlogin=sR_lastlogin1;
        this.sR_photo=sR_photo1;
        this.sR_photo1=sR_photo11;
        this.sR_photo2=sR_photo21;
        this.sR_child=sR_child1;
        this.sR_expsta=sR_expsta1;
        this.sR_smssta=sR_smssta1;
        this.sR_vconsta=sR_vconsta1;
        this.sR_srtpro=sR_srtpro1;
        this.sR_photo_protect=sR_photo_protect1;
        this.uSsex=uSsex1;
    }


    @Override
    public SerachResultAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the layout's own layout parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serachresultadpter, parent, false);
        SerachResultAdpter.ViewHolder vh = new SerachResultAdpter.ViewHolder(v);
        return vh;
    }

    /**
     * All work runs inside one try. An exception from any list lookup or view call skips every
     * step after it, and a recycled row can then keep text, icons or listeners from the row it
     * showed last.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        try {
            // A non-empty protect flag hides the real photos: the protected placeholder is shown
            // even when photo paths exist.
            photoprotect=sR_photo_protect.get(position);
            // Cancelling first stops a load started for an earlier position from landing in this
            // recycled image view after the new image is set.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if(photoprotect!=null && !photoprotect.isEmpty() ){

                if(uSsex.equals("Male")){
                    holder.imagwes.setImageResource(R.mipmap.boyimagep);
                }else {
                    holder.imagwes.setImageResource(R.mipmap.girlimagep);
                }
            }
            else if(sR_photo.get(position)!=null&& !sR_photo.get(position).isEmpty()){
                // Stored photo values are relative paths appended to the portal's base address.
                // Only sR_photo and then sR_photo1 are tried for the thumbnail, so a path held
                // only in sR_photo2 falls through to the placeholder.
                Picasso.with(context).load("https://www.portal.example/"+sR_photo.get(position)).into(holder.imagwes);
            }
            else if(sR_photo1.get(position)!=null&& !sR_photo1.get(position).isEmpty()){
                Picasso.with(context).load("https://www.portal.example/"+sR_photo1.get(position)).into(holder.imagwes);
            }
            else {
                // No protect flag and no usable photo path, so the unprotected placeholder for
                // uSsex is shown.
                if(uSsex.equals("Male")){
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                }else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
            holder.txtuseId.setText(sR_uniqID.get(position));
            // Html.fromHtml renders the bold label. The value is inserted as it is, so any markup
            // inside it is rendered as well.
            holder.txtmstates.setText(Html.fromHtml("<b>Marital Status : </b> "+sR_mstatus.get(position)));
            // The inner try keeps date problems to the age line. A date that does not parse is
            // logged and leaves txtage with whatever it held before, while the rest of the row
            // still binds.
            try {
                ageCount=sR_dob.get(position);
                // The pattern expects dates like "1990-05-17". SimpleDateFormat is lenient by
                // default, so an out-of-range part such as month 13 rolls into the next year
                // instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd");
                Date mdate = sdf.parse(ageCount);
                String CurrentAge = String.valueOf(AgeCalculator.calculateAge(mdate));
                // calculated age has the form years-months-days
                StringTokenizer tk=new StringTokenizer(CurrentAge,"-");
                // Keeps only the years token; the next two calls skip months and days. A result of
                // "34-2-10" makes the line read "Age : 34  Year". Fewer than three tokens throws
                // NoSuchElementException, which these catches do not handle, so the outer catch
                // ends binding for the row.
                String age=tk.nextToken();
                tk.nextToken();
                tk.nextToken();
                if(age!=null && !age.isEmpty()) {
                    holder.txtage.setText(Html.fromHtml("<b>Age : </b> " + age + "  Year "));
                }
                else {
                    // Falls back to the age value sent with the search result.
                    holder.txtage.setText(Html.fromHtml("<b>Age : </b> " + sR_age.get(position) + "  Year "));
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException a) {
                a.printStackTrace();
            }
            holder.txthiegt.setText(Html.fromHtml("<b>Height : </b> " + sR_height.get(position)));
            // The label and list pairing decides what users see: Subcaste is filled from
            // sR_religion and Subsect from sR_caste.
            holder.txtcaste.setText(Html.fromHtml("<b>Subcaste : </b> " + sR_religion.get(position)));
            holder.txtcasteSect.setText(Html.fromHtml("<b>Subsect : </b> " + sR_caste.get(position)));
            holder.txtUstar.setText(Html.fromHtml("<b>Gotra : </b> " + sR_gotra.get(position)));
            holder.txtUstar1.setText(Html.fromHtml("<b>Star : </b> " + sR_star.get(position)));
            // Joins city, state and country with slashes, for example "Pune/Maharashtra/India"; an
            // empty part leaves two slashes side by side.
            holder.txtadd.setText(Html.fromHtml("<b>Bride/Groom living locations : </b> " + sR_city.get(position)+"/"+sR_state1.get(position)+"/"+sR_country.get(position)));
            holder.txteud.setText(Html.fromHtml("<b>Education : </b> " + sR_qualification.get(position)));
            // Plain text rather than HTML, so this label is not bold.
            holder.txtlastlogin.setText("Lastlogin : "+sR_lastlogin.get(position));
            // A status is off only when the flag is exactly "no", and the check is case-sensitive.
            // Any other value, including an empty string, shows the done state; "no" restores the
            // row's own background, as a recycled row may show another's done state. A null flag
            // throws and ends binding for the row.
            if(!sR_srtpro.get(position).equals("no")){
                // Done state for the shortlist flag: white background plus the check icon.
                holder.linshotlist.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundcolorwhite));
                holder.imgshot.setImageResource(R.drawable.ic_check_black_26dp);
            } else {
                holder.linshotlist.setBackgroundColor(ContextCompat.getColor(context, R.color.iconbackground));
            }
            // Same rule for the message flag, with the mail icon.
            if(!sR_smssta.get(position).equals("no")){
                holder.linearsendmessges.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundcolorwhite));
                holder.imgsms.setImageResource(R.drawable.ic_mail_black_26dp);
            } else {
                holder.linearsendmessges.setBackgroundColor(ContextCompat.getColor(context, R.color.iconbackground));
            }
            // Same rule for the interest flag, with the heart icon.
            if(!sR_expsta.get(position).equals("no")){
                holder.linsintrest.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundcolorwhite));
                holder.imgaa.setImageResource(R.drawable.ic_favorite_black_26dp);
            } else {
                holder.linsintrest.setBackgroundColor(ContextCompat.getColor(context, R.color.iconbackground));
            }
           // Each listener reads the lists at the position captured for this bind. If the lists
           // change order, the row must be bound again before a tap uses them.
           holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       Intent intent = new Intent(context, ViewProfile.class);
                       // A null ID throws inside the try and is only logged, so the tap does
                       // nothing.
                       intent.putExtra("profileID", sR_uniqID.get(position).toString());
                       context.startActivity(intent);
                   }catch (Exception e){
                       e.printStackTrace();
                   }
               }
           });
            // Tapping the row body opens the same profile screen as the view button.
            holder.lin_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, ViewProfile.class);
                        intent.putExtra("profileID", sR_uniqID.get(position).toString());
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // The interest and forward buttons also just open the profile screen with the result's
            // ID; no request is sent from here.
            holder.linearexpreesIntrest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, ViewProfile.class);
                        intent.putExtra("profileID", sR_uniqID.get(position).toString());
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            holder.linearforwordProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, ViewProfile.class);
                        intent.putExtra("profileID", sR_uniqID.get(position).toString());
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Records the tapped result in RecId for the tasks, then opens the profile only when
            // the ID is non-empty. This handler does not start the shortlist task itself.
            holder.linearShortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RecId=sR_uniqID.get(position).toString();
                        if (RecId != null && !RecId.isEmpty()) {
                            Intent intent = new Intent(context, ViewProfile.class);
                            intent.putExtra("profileID", sR_uniqID.get(position).toString());
                            context.startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Same as the shortlist tap: RecId is set, and the profile screen opens for a
            // non-empty ID.
            holder.linearsendmessges.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RecId=sR_uniqID.get(position).toString();
                        if(RecId!=null && !RecId.isEmpty()) {
                            Intent intent = new Intent(context, ViewProfile.class);
                            intent.putExtra("profileID", sR_uniqID.get(position).toString());
                            context.startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
           // Opens a full-width photo dialog. It shows a single placeholder when photos are
           // protected and up to three photos when sR_photo has a path. Otherwise nothing opens,
           // even if only sR_photo1 or sR_photo2 is set.
           holder.imagwes.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       // Read again here because the shared photoprotect field may by now hold
                       // another row's flag.
                       photoprotect=sR_photo_protect.get(position);
                       if(photoprotect!=null && !photoprotect.isEmpty()){
                           if(uSsex.equals("Male")){
                               final Dialog dialog = new android.app.Dialog(context,R.style.theme_dialog);
                               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                               // Not cancelable, so back presses and outside taps leave it open;
                               // only the decline button closes it.
                               dialog.setCancelable(false);
                               dialog.setContentView(R.layout.dialogboxviewphoto1);
                               ImageView close_dialog_btn = (ImageView) dialog.findViewById(R.id.declineButton);
                               ImageView image1= (ImageView) dialog.findViewById(R.id.imge1);
                               image1.setVisibility(View.VISIBLE);
                               image1.setImageResource(R.mipmap.boyimagep);
                               close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       dialog.dismiss();
                                   }
                               });
                               // setLayout after setContentView widens the window to the screen;
                               // it must run before show for the first display to use it.
                               dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                               dialog.show();
                           }else {
                               final Dialog dialog = new android.app.Dialog(context,R.style.theme_dialog);
                               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                               dialog.setCancelable(false);
                               dialog.setContentView(R.layout.dialogboxviewphoto1);
                               ImageView close_dialog_btn = (ImageView) dialog.findViewById(R.id.declineButton);
                               ImageView image1= (ImageView) dialog.findViewById(R.id.imge1);
                               image1.setVisibility(View.VISIBLE);
                               image1.setImageResource(R.mipmap.girlimagep);
                               close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       dialog.dismiss();
                                   }
                               });
                               dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                               dialog.show();
                           }

                       }else if(sR_photo.get(position)!=null&& !sR_photo.get(position).isEmpty()){
                           // This layout has three image slots, while protected photos use the
                           // single-slot layout.
                           final Dialog dialog = new android.app.Dialog(context,R.style.theme_dialog);
                           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                           dialog.setCancelable(false);
                           dialog.setContentView(R.layout.dialogboxviewphoto);
                           ImageView close_dialog_btn = (ImageView) dialog.findViewById(R.id.declineButton);
                           ImageView image1= (ImageView) dialog.findViewById(R.id.imge1);
                           ImageView image2= (ImageView) dialog.findViewById(R.id.imge2);
                           ImageView image3= (ImageView) dialog.findViewById(R.id.imge3);
                           // All three slots start hidden, and each reappears only if its path is
                           // non-empty. With paths only in sR_photo and sR_photo2, image1 and
                           // image3 show and image2 stays gone.
                           image1.setVisibility(View.GONE);
                           image2.setVisibility(View.GONE);
                           image3.setVisibility(View.GONE);
                           if(sR_photo.get(position)!=null&& !sR_photo.get(position).isEmpty()){
                               image1.setVisibility(View.VISIBLE);
                               Picasso.with(context).load("https://www.portal.example/"+sR_photo.get(position)).into(image1);
                           }else{
                               image1.setVisibility(View.GONE);
                           }
                           if(sR_photo1.get(position)!=null&& !sR_photo1.get(position).isEmpty()){
                               image2.setVisibility(View.VISIBLE);
                               Picasso.with(context).load("https://www.portal.example/"+sR_photo1.get(position)).into(image2);
                           }else {
                               image2.setVisibility(View.GONE);
                           }
                           if(sR_photo2.get(position)!=null&& !sR_photo2.get(position).isEmpty()){
                               image3.setVisibility(View.VISIBLE);
                               Picasso.with(context).load("https://www.portal.example/"+sR_photo2.get(position)).into(image3);
                           }else {
                               image3.setVisibility(View.GONE);
                           }
                           close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   dialog.dismiss();
                               }
                           });
                           dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                           dialog.show();
                       }

                   } catch (Exception e) {
                       // A failure here, for example a null uSsex or a short list, is logged and
                       // the tap opens nothing.
                       e.printStackTrace();
                   }

               }
           });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The row count comes from sR_userdataID alone; its values are not shown in the row.
     */
    @Override
    public int getItemCount() {
        return sR_userdataID.size();
    }
    /**
     * Creates the dialog once and reuses it. It cannot be cancelled, so the user waits until a
     * task dismisses it.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }
    /**
     * Does nothing when no dialog exists or it is already hidden. The tasks repeat this check
     * inline in their post steps.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Posts a message from the signed-in member to RecId with the subject and body from the
     * compose form, then shows the server's reply in a bottom sheet. It runs only after
     * Profile_ViewUser's form has filled sendsubject and sendmsga.
     */
    private class CreateViewSends extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                // Mode 0 is private mode; the stored "uniq_ID" identifies the sender.
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqID=pref.getString("uniq_ID", null);
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // A missing stored ID, or a null RecId, subject or body, throws here. The catch
                // logs it and no request is sent, so success keeps its value from any earlier run.
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("pid", RecId.toString().trim()));
                params.add(new BasicNameValuePair("sub", sendsubject.toString().trim()));
                params.add(new BasicNameValuePair("message",(sendmsga.toString().trim())));
                // The four form fields go to the message endpoint as a POST.
                JSONObject jsonr = jsonParserc.makeHttpRequest("https://www.portal.example/json/pages/sendmassege.php", "POST", params);
                Log.d("Create Response", jsonr.toString());
                // A JSON null "success" becomes an empty string; an absent key leaves the field as
                // it was.
                if(jsonr!=null&&jsonr.has("success")){
                    if(!jsonr.isNull("success")){
                        success= jsonr.getString("success");
                    }else {
                        success="";
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread after the background step. Both branches build the same sheet, so
         * an empty or null reply still opens a sheet with no text.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            if(pDialog!=null && pDialog.isShowing()){
                pDialog.dismiss();
            }
            if(success!=null && !success.isEmpty()) {
                     final BottomSheetDialog dialog = new BottomSheetDialog(context);
                     dialog.setContentView(R.layout.bottomdialogbox);
                     dialog.setCancelable(true);
                     TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                     textView.setText(success);
                     // set the custom dialog components - text, image and button
                     CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                     close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             dialog.dismiss();
                         }
                     });
                     dialog.show();
            }else {
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                textView.setText(success);
                // set the custom dialog components - text, image and button
                CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    }
/**
 * Fetches the signed-in member's profile and decides whether they may send a message. Free members
 * and an unknown type get a membership notice, and anyone else gets the compose form addressed to
 * RecId.
 */
private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try{
            SharedPreferences preferences= context.getSharedPreferences("LoginDetails", 0);
            preferences.edit();
            // Reads the signed-in member's ID from the same preferences the other tasks use.
            String uniqID=preferences.getString("uniq_ID", null);
            HttpHandler sh = new HttpHandler();
            // The stored ID is appended without URL encoding; if nothing is stored, string
            // concatenation inserts the text "null".
            String url = "https://www.portal.example/json/pages/profile.php?uniqID="+uniqID;
            // A null reply throws at the log call below. The catch logs it, and the three member
            // fields keep their previous values.
            String jsonStr = sh.makeServiceCall(url);
            Log.d("Create Response", jsonStr.toString());
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray contacts = jsonObject.getJSONArray("Details");
            // Every entry overwrites the same three fields, so with several entries the last one
            // wins; an empty "Details" array leaves them unchanged.
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                // Each key falls back to an empty string when it is absent or JSON null, so later
                // checks need to test only for empty.
                if(c!=null&&c.has("uniqID")){
                    if(!c.isNull("uniqID")){
                        uniqIDuser= c.getString("uniqID");
                    }else {
                        uniqIDuser="";
                    }

                }else {
                    uniqIDuser="";
                }if(c!=null&&c.has("name")){
                    if(!c.isNull("name")){
                        nameuser= c.getString("name");
                    }else {
                        nameuser="";
                    }

                }else {
                    nameuser="";
                }
                if(c!=null&&c.has("membertype")){
                    if(!c.isNull("membertype")){
                        membertypeuser= c.getString("membertype");
                    }else {
                        membertypeuser="";
                    }

                }else {
                    membertypeuser="";
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void args) {
        super.onPostExecute(args);
        // The progress dialog is closed before any sheet or form opens.
        if(pDialog!=null && pDialog.isShowing()){
            pDialog.dismiss();
        }
        try {
            // The check is exact: "free" and "Free" count as free, while "FREE" or any other
            // non-empty text opens the compose form.
            if(membertypeuser!=null&&!membertypeuser.isEmpty()){
                if(membertypeuser.equals("free")||membertypeuser.equals("Free")) {
                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);
                    TextView textView = (TextView) dialog.findViewById(R.id.txt_messges);
                    textView.setText("To Send Message please get your membership.");
                    // set the custom dialog components - text, image and button
                    CardView close_dialog_btn = (CardView) dialog.findViewById(R.id.declineButton);
                    close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }else{
                                    // In the compose form, the first field shows the recipient's
                                    // ID and the second shows the member's own ID; nameuser is
                                    // fetched but not shown.
                                    final Dialog dialog = new Dialog(context,R.style.theme_dialog);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.dialogboxsendmessges);
                                    final EditText txtname = (EditText) dialog.findViewById(R.id.txtnameview);
                                    final EditText txtusername = (EditText) dialog.findViewById(R.id.txtusernameview);
                                    final EditText txtsubject  = (EditText) dialog.findViewById(R.id.txtsubject);
                                    final EditText txtMessage  = (EditText) dialog.findViewById(R.id.txtMessage);
                                    final TextView txtsendbtn =(TextView) dialog.findViewById(R.id.txtsendbtn);
                                    final  TextView txtbtncancle=(TextView) dialog.findViewById(R.id.txtbtncancle);
                                    final ImageView  declineButton=(ImageView) dialog.findViewById(R.id.declineButton);
                                    txtname.setText(RecId);
                                    txtusername.setText(uniqIDuser);
                                    txtsendbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Both inputs are trimmed, so text made only of spaces
                                            // counts as empty. The subject is checked before the
                                            // message.
                                            sendsubject=txtsubject.getText().toString().trim();
                                            sendmsga=txtMessage.getText().toString().trim();
                                            // Check for empty data in the form
                                            if (sendsubject!=null && !sendsubject.isEmpty()){
                                                if (sendmsga!=null && !sendmsga.isEmpty()) {
                                                    // The task is started before the form closes; it
                                                    // reads the sendsubject and sendmsga values set just
                                                    // above.
                                                    new CreateViewSends().execute();
                                                    dialog.dismiss();
                                                }
                                                else {
                                                    // This local dialog hides the form's dialog inside
                                                    // the handler, so the sheet's close button dismisses
                                                    // only the sheet and the form stays open for the
                                                    // missing message.
                                                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                                                    dialog.setContentView(R.layout.bottomdialogbox);
                                                    dialog.setCancelable(true);
                                                    TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                                                    textView.setText("Please enter your message in the message field.");
                                                    // set the custom dialog components - text, image and button
                                                    CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                                                    close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            // After the notice closes, focus and the soft
                                                            // keyboard return to the empty message field.
                                                            txtMessage.requestFocus();
                                                            // Show soft keyboard
                                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            mgr.showSoftInput(txtMessage, InputMethodManager.SHOW_IMPLICIT);
                                                        }
                                                    });
                                                    dialog.show();
                                                }

                                            }
                                            else {
                                                // A missing subject follows the same notice pattern
                                                // and returns focus to the subject field.
                                                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                                                dialog.setContentView(R.layout.bottomdialogbox);
                                                dialog.setCancelable(true);
                                                TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                                                textView.setText("Enter the subject of your message in the Subject field.");
                                                // set the custom dialog components - text, image and button
                                                CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                                                close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        txtsubject.requestFocus();
                                                        // Show soft keyboard
                                                        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        mgr.showSoftInput(txtsubject, InputMethodManager.SHOW_IMPLICIT);
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }
                                    });
                                    // Decline and cancel both close the form without sending, and
                                    // what was typed is lost with the dialog.
                                    declineButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    txtbtncancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                }
            }else {
                // An empty or missing member type is treated like a free membership.
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                textView.setText("To Send Message please get your membership.");
                // set the custom dialog components - text, image and button
                CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
    /**
     * Posts a shortlist request for RecId on behalf of the signed-in member and shows the server's
     * message; RecId must be set before it runs.
     */
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqID=pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                // The fixed "shortlisted" value selects the shortlist action for this request.
                params.add(new BasicNameValuePair("ptype", "shortlisted".trim()));
                JSONObject jsonr = jsonParserc.makeHttpRequest("https://www.portal.example/json/pages/likeignoreprofile.php", "POST", params);
                Log.d("Create Response", jsonr.toString());
                if(jsonr!=null){
                    if(jsonr.has("message")){
                        if(!jsonr.isNull("message")){
                            // A JSON null message becomes an empty string; an absent key keeps the
                            // message from the last run.
                            message= jsonr.getString("message");
                        }else {
                            message="";
                        }
                    }
                }else {
                    Log.e("ContentValues", "server. busy");
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            if(pDialog!=null && pDialog.isShowing()){
                pDialog.dismiss();
            }
            // Unlike the message task, no sheet appears when the reply is empty; only the progress
            // dialog is closed.
            if(message!=null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView textView =(TextView) dialog.findViewById(R.id.txt_messges);
                textView.setText(message);
                // set the custom dialog components - text, image and button
                CardView close_dialog_btn = (CardView)dialog.findViewById(R.id.declineButton);
                close_dialog_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    }
}
