/*
 * Shows contact details a user has viewed, one RecyclerView row per profile, built from parallel
 * lists that are all read at the same adapter position. A row whose age entry is non-empty gets
 * formatted HTML labels plus email, SMS, call and view-profile actions. A row with a null or empty
 * age is shown as a deleted profile with those actions hidden. The row count comes from v_proid,
 * so every other list must be at least as long and in the same order. Click handlers read the
 * lists at the position captured when the row was bound, and they start activities through the
 * stored context.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ViewContactResult1Adpter  extends RecyclerView.Adapter<ViewContactResult1Adpter.ViewHolder>
{

    /**
     * Used for image loads and intents; the call action also casts it to Activity to request a
     * permission, so it must be an Activity for that path to work.
     */
    Context context;

    /**
     * Parallel per-row lists; the constructor stores the caller's own references in place of these
     * empty initial lists.
     */
    private ArrayList<String> v_proid = new ArrayList<>();
    private ArrayList<String> v_sex = new ArrayList<>();
    private ArrayList<String> v_name = new ArrayList<>();
    private ArrayList<String> v_age  = new ArrayList<>();
    private ArrayList<String> v_caste = new ArrayList<>();
    private ArrayList<String> v_location = new ArrayList<>();
    private ArrayList<String> v_photo = new ArrayList<>();
    private ArrayList<String> v_photo1 = new ArrayList<>();
    private ArrayList<String> v_address = new ArrayList<>();
    private ArrayList<String> v_phone = new ArrayList<>();
    private ArrayList<String> v_Cdate1 = new ArrayList<>();
    private ArrayList<String> v_fname = new ArrayList<>();
    private ArrayList<String> v_mname   = new ArrayList<>();
    private ArrayList<String> v_mobile = new ArrayList<>();
    private ArrayList<String> v_emailID    = new ArrayList<>();
    private ArrayList<String> v_contactID    = new ArrayList<>();

    /**
     * Decides the placeholder when a row has no photo: exactly "Male" gives girlimage, and
     * anything else gives boyimage.
     */
    private String  uSsex;
    public ViewContactResult1Adpter(Context context, ArrayList<String> v_proid, ArrayList<String> v_sex,
                                      ArrayList<String> v_name, ArrayList<String> v_age, ArrayList<String> v_caste,
                                      ArrayList<String> v_location, ArrayList<String> v_photo, ArrayList<String> v_photo1,
                                      ArrayList<String> v_address, ArrayList<String> v_phone,ArrayList<String> v_Cdate1,
                                      ArrayList<String> v_fname,ArrayList<String> v_mname,ArrayList<String> v_mobile,
                                      ArrayList<String> v_emailID,ArrayList<String> v_contactID, String uSsex)
    {
        this.context = context;
        this.v_proid = v_proid;
        this.v_sex = v_sex;
        this.v_name = v_name;
        this.v_age = v_age;
        this.v_caste = v_caste;
        this.v_location = v_location;
        this.v_photo = v_photo;
        this.v_photo1 = v_photo1;
        this.v_address = v_address;
        this.v_phone = v_phone;
        this.v_Cdate1 = v_Cdate1;
        this.v_fname = v_fname;
        this.v_mname = v_mname;
        this.v_mobile = v_mobile;
        this.v_emailID = v_emailID;
        this.v_contactID = v_contactID;
        this.uSsex    = uSsex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewcontatadpter121, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
             try {
                 // The photo comes from v_photo if it is non-empty, else from v_photo1, else a
                 // placeholder. Cancelling the load in the last case keeps a recycled row from
                 // later showing the previous row's image.
                 if (v_photo.get(position) != null && !v_photo.get(position).isEmpty())
                 {
                     Picasso.with(context).load("https://www.profiles.example/" + v_photo.get(position)).into(holder.imagwes);
                 }

                 else if (v_photo1.get(position) != null && !v_photo1.get(position).isEmpty())
                 {
                     Picasso.with(context).load("https://www.profiles.example/" + v_photo1.get(position)).into(holder.imagwes);
                 }
                 else
                 {
                     Picasso.with(context).cancelRequest(holder.imagwes);
                     if (uSsex.equals("Male"))
                     {
                         holder.imagwes.setImageResource(R.mipmap.girlimage);
                     } else {

                         holder.imagwes.setImageResource(R.mipmap.boyimage);
                     }

                 }

                 // A non-empty age marks a live profile. Both branches set the visibility of the
                 // same six views, because a recycled row may arrive in the other state.
                 if(v_age.get(position)!=null && !v_age.get(position).isEmpty())
                 {
                     holder.txtmessges.setVisibility(View.VISIBLE);
                     holder.txtcall.setVisibility(View.VISIBLE);
                     holder.txtemail.setVisibility(View.VISIBLE);
                     holder.linearViewProfile.setVisibility(View.VISIBLE);
                     holder.txtage.setVisibility(View.VISIBLE);
                     holder.txtmstates.setVisibility(View.VISIBLE);
                     // Example: name "Asha" with id "AM123" renders as "  Asha (AM123)".
                     holder.txtuseId.setText("  "+v_name.get(position)+ " (" + v_proid.get(position) + ")");


                     // Html.fromHtml renders the bold label, and the &nbsp; runs pad the labels so
                     // the colons line up. Values are inserted as they are, so any markup in the
                     // data is rendered too.
                     String htmlstring = "<b>Subsect &nbsp;&nbsp;&nbsp;  :&nbsp; </b> " + v_caste.get(position);
                     holder.txtmstates.setText(Html.fromHtml(htmlstring));


                     // Example: age "27" renders as the bold label followed by "27  Year".
                     String htmlstring2 = "<b>Age &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp; </b> " + v_age.get(position) + "  Year ";
                     holder.txtage.setText(Html.fromHtml(htmlstring2));


                     String htmlstring3 = "<b>Locations &nbsp;:&nbsp; </b> " + v_location.get(position);
                     holder.txtadd.setText(Html.fromHtml(htmlstring3));



                     String htmlstring4 = "<b>Email &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp; </b><font color=#fe3e01><u>" + v_emailID.get(position) + "</font></u>";
                     holder.txtemail.setText(Html.fromHtml(htmlstring4));


                     String htmlstring5 = "<b>Father's Name &nbsp;&nbsp;:&nbsp; </b> " + v_fname.get(position);
                     holder.txtfathername.setText(Html.fromHtml(htmlstring5));


                     String htmlstring6 = "<b>Mother's Name &nbsp;:&nbsp; </b> " + v_mname.get(position);
                     holder.txtmathername.setText(Html.fromHtml(htmlstring6));


                     String htmlstring7 = "<b>Phone No&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp; :&nbsp; </b> " + v_phone.get(position);
                     holder.txtphoneno.setText(Html.fromHtml(htmlstring7));

                     String htmlstring8 = "<b>Mobile No &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  :&nbsp; </b> "+  v_mobile.get(position);
                     holder.txtmobiles.setText(Html.fromHtml(htmlstring8));


                     // Address and location are joined with three spaces, so an empty address
                     // still leaves the location visible.
                     String htmlstring9 = "<b>Address &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  :&nbsp;</b> " + v_address.get(position)+ "   "+v_location.get(position) ;
                     holder.txtaddressa.setText(Html.fromHtml(htmlstring9));


                     // The viewed date is placed inside the bold tag, so the whole line renders
                     // bold.
                     String htmlstring10 = "<b>Contact Viewed On  (" + v_Cdate1.get(position) +")</b> ";
                     holder.txtdates.setText(Html.fromHtml(htmlstring10));
                 }
                 else
                     {

                         // A deleted profile keeps only its name and id line; the father-name view
                         // is reused for the deleted notice, and the other detail views are
                         // cleared so a recycled row shows none of the previous row's contacts.
                         holder.txtmessges.setVisibility(View.GONE);
                         holder.txtcall.setVisibility(View.GONE);
                         holder.txtemail.setVisibility(View.GONE);
                         holder.linearViewProfile.setVisibility(View.GONE);
                         holder.txtage.setVisibility(View.GONE);
                         holder.txtmstates.setVisibility(View.GONE);
                         holder.txtuseId.setText("  "+v_name.get(position)+ " (" + v_proid.get(position) + ")");

                         String htmlstring11 = "<b>This Profile has been deleted</b> ";
                         holder.txtfathername.setText(Html.fromHtml(htmlstring11));
                         holder.txtmathername.setText("");
                         holder.txtphoneno.setText("");
                         holder.txtmobiles.setText("");
                         holder.txtaddressa.setText("");
                         holder.txtdates.setText("");

                 }


                 // Listeners are set again on every bind, replacing the ones from the row's
                 // earlier position.
                 holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View arg0)
                     {
                                 try
                                 {
                                     Intent i = new Intent(context,ViewProfile.class);
                                     // Passes the profile id, not the display name, as the key
                                     // ViewProfile reads.
                                     i.putExtra("profileID", v_proid.get(position).toString());
                                     context.startActivity(i);
                                 }
                                 catch(Exception ex)
                                 {
                                     ex.printStackTrace();
                                 }

                             }
                     });

                holder.txtemail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                              try
                              {
                                  String email = v_emailID.get(position);
                                  String id = v_proid.get(position);
                                  // The "message/rfc822" type limits matching activities to ones
                                  // that accept email, and EXTRA_EMAIL must be a String array even
                                  // for a single address.
                                  Intent intent = new Intent(Intent.ACTION_SEND);
                                  intent.setType("message/rfc822");
                                  intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { email });
                                  intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Alliance");
                                  intent.putExtra(Intent.EXTRA_TEXT,"Hello..");

                                  try {
                                      // Prefer a Gmail client when one is installed
                                      List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
                                      ResolveInfo best = null;
                                      // The loop keeps the last match whose package ends in ".gm"
                                      // or whose activity name contains the name tested below, so
                                      // if several match, the later one wins.
                                      for (ResolveInfo info : matches)
                                          if (info.activityInfo.packageName.endsWith(".gm") ||
                                                  info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                                      // When a match exists, the intent becomes explicit for that
                                      // component; otherwise it stays implicit and the chooser
                                      // lists all mail handlers.
                                      if (best != null)
                                          intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);


                                      // Wrapping the intent in a chooser lets the user pick an
                                      // app, or confirm the single explicit target.
                                      context.startActivity(Intent.createChooser(intent, "Send mail..."));
                                  }

                                        catch (android.content.ActivityNotFoundException ex)
                                        {

                                        // Shown when no activity can take the email intent, so the
                                        // tap ends with a short message and not a crash.
                                        Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                       }
                              }
                              catch (Exception ex)
                              {
                                  ex.printStackTrace();
                              }
                    }
                });

                holder.txtmessges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        try
                        {
                            String moo = v_mobile.get(position);
                            String id = v_proid.get(position);

                            // ACTION_SENDTO with an "smsto:" URI targets messaging apps. Example:
                            // mobile "9876543210" gives "smsto:9876543210", and sms_body pre-fills
                            // the message text.
                            Uri uri = Uri.parse("smsto:" + moo);
                            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                            i.putExtra("sms_body", "Sample Alliance");
                            context.startActivity(i);
                        }
                        catch (Exception ex)
                        {
                            // Failures, such as no app handling the URI or a short v_mobile list,
                            // are only printed, so the tap silently does nothing.
                            ex.printStackTrace();
                        }
                    }
                });
                holder.txtcall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            String moo = v_mobile.get(position);
                            String id = v_proid.get(position);
                            // ACTION_CALL dials at once instead of opening the dialer, which is
                            // why the CALL_PHONE permission check follows.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);

                            callIntent.setData(Uri.parse("tel:" + moo));
                            // Without the permission, this handler asks for it with request code
                            // 10 and returns without calling. The grant result goes to the hosting
                            // Activity, so the call here is not retried and the user must tap
                            // again.
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            {
                                // The cast requires the adapter's context to be an Activity; any
                                // other context throws here, and the outer catch only prints it.
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 10);
                                return;
                            }
                            try {
                                context.startActivity(callIntent);

                            } catch (android.content.ActivityNotFoundException anfe)
                            {
                                // Shown when the device has no activity that can place the call.
                                Toast.makeText(context, "yourActivity is not founded", Toast.LENGTH_SHORT).show();
                            }


                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
             }
             catch (Exception ex)
             {
                 // Any exception during binding, such as an index past the end of a shorter list,
                 // is only printed. Views set before it keep their new values, and later ones keep
                 // the recycled row's old content.
                 ex.printStackTrace();
             }


    }
    @Override
    public int getItemCount()
    {
        // The row count comes from v_proid alone; every other list is indexed up to this size
        // without a bounds check.
        return v_proid.size();
    }
    /**
     * Caches each row's child views once per inflated layout, so each bind sets text and listeners
     * without repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView imagwes;
        public TextView txtuseId;
        public TextView txtmstates;
        public TextView txtage;
        public TextView txtadd;
        public TextView txtemail;
        public TextView txtfathername;
        public TextView txtmathername;
        public TextView txtphoneno;
        public TextView txtmobiles;
        public TextView txtaddressa;
        public TextView txtdates;
        public TextView txtmessges;
        public TextView txtcall;
        public TextView linearViewProfile;
        public ViewHolder(View itemView)
        {
            super(itemView);
            imagwes = (ImageView)itemView.findViewById(R.id.imagwes);
            txtuseId = (TextView)itemView.findViewById(R.id.txtuseId);
            txtmstates = (TextView)itemView.findViewById(R.id.txtmstates);
            txtage = (TextView)itemView.findViewById(R.id.txtage);
            txtadd = (TextView)itemView.findViewById(R.id.txtadd);
            txtemail = (TextView)itemView.findViewById(R.id.txtemail);
            txtfathername = (TextView)itemView.findViewById(R.id.txtfathername);
            txtmathername = (TextView)itemView.findViewById(R.id.txtmathername);
            txtphoneno = (TextView)itemView.findViewById(R.id.txtphoneno);
            txtmobiles = (TextView)itemView.findViewById(R.id.txtmobiles);
            txtaddressa = (TextView)itemView.findViewById(R.id.txtaddressa);
            txtdates = (TextView)itemView.findViewById(R.id.txtdates);
            txtmessges = (TextView)itemView.findViewById(R.id.txtmessges);
            txtcall = (TextView)itemView.findViewById(R.id.txtcall);
            linearViewProfile = (TextView)itemView.findViewById(R.id.linearViewProfile);

        }
    }
}
