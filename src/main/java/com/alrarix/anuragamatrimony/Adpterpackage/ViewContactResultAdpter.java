/*
 * Shows one RecyclerView row per viewed contact, using parallel string lists that the caller
 * passes to the constructor and that are read by row index. Each row shows a photo or a
 * placeholder, the name with its profile id, and labelled contact details built as HTML. A row
 * whose age entry is null or empty is treated as a deleted profile: most detail views are hidden
 * and the father's-name view shows a deletion notice instead. Taps on a row's view-profile, email,
 * message and call views open the profile screen, an email chooser, an SMS composer or a phone
 * call using that row's entries.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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

public class ViewContactResultAdpter extends RecyclerView.Adapter<ViewContactResultAdpter.ViewHolder> {
    Context context;
    /**
     * Index i in every one of these lists describes the same contact. The constructor replaces
     * these empty lists with the caller's own list objects, so changes the caller makes to those
     * lists are seen here.
     */
    private ArrayList<String> v_proid = new ArrayList<>();
    private ArrayList<String> v_sex = new ArrayList<>();
    private ArrayList<String> v_name = new ArrayList<>();
    private ArrayList<String> v_age = new ArrayList<>();
    private ArrayList<String> v_caste = new ArrayList<>();
    private ArrayList<String> v_location = new ArrayList<>();
    /**
     * v_photo is tried first and v_photo1 second; each holds a path that is appended to a fixed
     * site base URL.
     */
    private ArrayList<String> v_photo = new ArrayList<>();
    private ArrayList<String> v_photo1 = new ArrayList<>();
    private ArrayList<String> v_address = new ArrayList<>();
    private ArrayList<String> v_phone = new ArrayList<>();
    /**
     * Date text shown inside the "Contact Viewed On (...)" line.
     */
    private ArrayList<String> v_Cdate1 = new ArrayList<>();

    private ArrayList<String> v_fname = new ArrayList<>();
    private ArrayList<String> v_mname = new ArrayList<>();
    private ArrayList<String> v_mobile = new ArrayList<>();
    private ArrayList<String> v_emailID = new ArrayList<>();
    private ArrayList<String> v_contactID = new ArrayList<>();
    /**
     * Compared with "Male" to pick the placeholder image: "Male" gives the girl image and any
     * other value the boy image. A null value would make equals throw inside the outer try,
     * leaving the rest of the row unbound.
     */
    private String uSsex;


    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId, txtmstates, txtage, txtadd, txtemail, txtfathername, txtmathername, txtphoneno, txtmobiles, txtaddressa, txtdates, txtmessges, txtcall;
        public TextView linearViewProfile;

        public ViewHolder(View itemView) {
            super(itemView);

            imagwes = itemView.findViewById(R.id.imagwes);
            txtuseId = itemView.findViewById(R.id.txtuseId);
            txtmstates = itemView.findViewById(R.id.txtmstates);
            txtage = itemView.findViewById(R.id.txtage);
            txtadd = itemView.findViewById(R.id.txtadd);
            txtemail = itemView.findViewById(R.id.txtemail);

            txtfathername = itemView.findViewById(R.id.txtfathername);
            txtmathername = itemView.findViewById(R.id.txtmathername);
            txtphoneno = itemView.findViewById(R.id.txtphoneno);
            txtmobiles = itemView.findViewById(R.id.txtmobiles);
            txtaddressa = itemView.findViewById(R.id.txtaddressa);
            txtdates = itemView.findViewById(R.id.txtdates);
            txtmessges = itemView.findViewById(R.id.txtmessges);
            txtcall = itemView.findViewById(R.id.txtcall);
            linearViewProfile = itemView.findViewById(R.id.linearViewProfile);
        }
    }

    /**
     * Every list must have an entry at each index below proidArr.size(), because getItemCount uses
     * that size and onBindViewHolder reads all the lists at the same position.
     */
    public ViewContactResultAdpter(Context context,
                                   ArrayList<String> proidArr, ArrayList<String> sexArr, ArrayList<String> nameArr,
                                   ArrayList<String> ageArr, ArrayList<String> casteArr, ArrayList<String> locationArr,
                                   ArrayList<String> photoArr, ArrayList<String> photo1Arr, ArrayList<String> addressArr,
                                   ArrayList<String> phoneArr, ArrayList<String> CdateArr, ArrayList<String> fnameArr, ArrayList<String> mnameArr,
                                   ArrayList<String> mobileArr, ArrayList<String> emailIDArr, ArrayList<String> contactIDArr, String sex) {

        this.context = context;
        this.v_proid = proidArr;
        this.v_sex = sexArr;
        this.v_name = nameArr;
        this.v_age = ageArr;
        this.v_caste = casteArr;
        this.v_location = locationArr;
        this.v_photo = photoArr;
        this.v_photo1 = photo1Arr;
        this.v_address = addressArr;
        this.v_phone = phoneArr;
        this.v_Cdate1 = CdateArr;

        this.v_fname = fnameArr;
        this.v_mname = mnameArr;
        this.v_mobile = mobileArr;
        this.v_emailID = emailIDArr;
        this.v_contactID = contactIDArr;
        this.uSsex = sex;
    }

    @Override
    public ViewContactResultAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's parameters while leaving
        // RecyclerView to attach the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewcontatadpter12, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewContactResultAdpter.ViewHolder holder, final int position) {
        try {
            // A recycled ImageView may still have a load pending from an earlier row; cancelling
            // it stops that image from replacing this row's image or placeholder.
            Picasso.with(context).cancelRequest(holder.imagwes);
            // Example: a photo "a.jpg" loads the base URL plus "a.jpg"; an empty photo with photo1
            // "b.jpg" loads the base URL plus "b.jpg"; if both are empty or null, the placeholder
            // is chosen by uSsex.
            if (v_photo.get(position) != null && !v_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.matrimony-site.example/" + v_photo.get(position)).into(holder.imagwes);
            } else if (v_photo1.get(position) != null && !v_photo1.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.matrimony-site.example/" + v_photo1.get(position)).into(holder.imagwes);
            } else if (uSsex.equals("Male")) {
                holder.imagwes.setImageResource(R.mipmap.girlimage);
            } else {
                holder.imagwes.setImageResource(R.mipmap.boyimage);
            }

            // A non-empty age marks a live profile. Every view hidden by the deleted branch is
            // made visible again here, because recycled rows may arrive hidden.
            if (v_age.get(position) != null && !v_age.get(position).isEmpty()) {
                holder.txtmessges.setVisibility(View.VISIBLE);
                holder.txtcall.setVisibility(View.VISIBLE);
                holder.txtemail.setVisibility(View.VISIBLE);
                holder.linearViewProfile.setVisibility(View.VISIBLE);
                holder.txtage.setVisibility(View.VISIBLE);
                holder.txtmstates.setVisibility(View.VISIBLE);
                holder.txtmathername.setVisibility(View.VISIBLE);
                holder.txtphoneno.setVisibility(View.VISIBLE);
                holder.txtmobiles.setVisibility(View.VISIBLE);
                holder.txtaddressa.setVisibility(View.VISIBLE);
                holder.txtdates.setVisibility(View.VISIBLE);
                // For a name "X" and an id "7", the header reads "  X (7)".
                holder.txtuseId.setText("  " + v_name.get(position) + " (" + v_proid.get(position) + ")");

                // Labels are bold HTML, and runs of &nbsp; pad them so the colons roughly line up.
                // Values are concatenated as they are, so Html.fromHtml also interprets any markup
                // in the data.
                String Strmstates = "<b>Subsect &nbsp;&nbsp;&nbsp;  :&nbsp; </b> " + v_caste.get(position);
                holder.txtmstates.setText(Html.fromHtml(Strmstates));

                String StrAge = "<b>Age &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp; </b> " + v_age.get(position) + "  Year ";
                holder.txtage.setText(Html.fromHtml(StrAge));

                String StrLocation = "<b>Locations &nbsp;:&nbsp; </b> " + v_location.get(position);
                holder.txtadd.setText(Html.fromHtml(StrLocation));

                // The email is coloured and underlined so it looks tappable; the tap is handled by
                // the txtemail listener below.
                String Stremail = "<b>Email &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;:&nbsp; </b><font color=#fe3e01><u>" + v_emailID.get(position) + "</font></u>";
                holder.txtemail.setText(Html.fromHtml(Stremail));

                String StrfatherName = "<b>Father's Name &nbsp;&nbsp;:&nbsp; </b> " + v_fname.get(position);
                holder.txtfathername.setText(Html.fromHtml(StrfatherName));

                String StrmotherName = "<b>Mother's Name &nbsp;:&nbsp; </b> " + v_mname.get(position);
                holder.txtmathername.setText(Html.fromHtml(StrmotherName));

                String StrphoneNo = "<b>Phone No&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp; :&nbsp; </b> " + v_phone.get(position);
                holder.txtphoneno.setText(Html.fromHtml(StrphoneNo));

                String StrmobileNo = "<b>Mobile No &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  :&nbsp; </b> " + v_mobile.get(position);
                holder.txtmobiles.setText(Html.fromHtml(StrmobileNo));

                // The address is followed by the same location entry that is shown in txtadd.
                String Straddressa = "<b>Address &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  :&nbsp;</b> " + v_address.get(position) + "   " + v_location.get(position);
                holder.txtaddressa.setText(Html.fromHtml(Straddressa));

                String Strdates = "<b>Contact Viewed On  (" + v_Cdate1.get(position) + ")</b> ";
                holder.txtdates.setText(Html.fromHtml(Strdates));
            } else {
                // Views are recycled: the live branch above shows these views again, and sets
                // the father's name field over the deletion text.
                holder.txtmessges.setVisibility(View.GONE);
                holder.txtcall.setVisibility(View.GONE);
                holder.txtemail.setVisibility(View.GONE);
                holder.linearViewProfile.setVisibility(View.GONE);
                holder.txtage.setVisibility(View.GONE);
                holder.txtmstates.setVisibility(View.GONE);
                holder.txtmathername.setVisibility(View.GONE);
                holder.txtphoneno.setVisibility(View.GONE);
                holder.txtmobiles.setVisibility(View.GONE);
                holder.txtaddressa.setVisibility(View.GONE);
                holder.txtdates.setVisibility(View.GONE);
                // The name and id stay visible even for a deleted profile.
                holder.txtuseId.setText("  " + v_name.get(position) + " (" + v_proid.get(position) + ")");
                holder.txtfathername.setText(Html.fromHtml("<b>This Profile has been deleted</b> "));
            }


            // The listeners are set again on every bind and capture this bind's position, so a tap
            // reads the list entries at that index. They are attached in both branches, but for
            // deleted rows the views are GONE and cannot be tapped.
            holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, ViewProfile.class);
                        // ViewProfile receives the row's profile id under the key "profileID".
                        intent.putExtra("profileID", v_proid.get(position).toString());
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            holder.txtemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String email = v_emailID.get(position);
                        String getname = v_proid.get(position);

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type narrows the matching activities to apps that
                        // handle email.
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Weddings");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello..");

                        try {

                            // Prefer the Gmail app when it is installed
                            List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, 0);
                            ResolveInfo best = null;
                            // The loop keeps overwriting best, so when several activities match,
                            // the last match wins. When there is no match, the intent stays
                            // implicit.
                            for (ResolveInfo info : matches)
                                if (info.activityInfo.packageName.endsWith(".gm") ||
                                        info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                            if (best != null)
                                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                            // If no activity can handle the intent, startActivity throws
                            // ActivityNotFoundException, and the catch below shows a toast
                            // instead.
                            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            holder.txtmessges.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String phoneNumber = v_mobile.get(position);
                        String getname = v_proid.get(position);

                        // The smsto: URI with the row's mobile number opens a messaging app, and
                        // sms_body pre-fills the message text.
                        Uri uri = Uri.parse("smsto:"+phoneNumber);
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                        smsIntent.putExtra("sms_body","Example Weddings");
                        context.startActivity(smsIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


            holder.txtcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String phoneNumber = v_mobile.get(position);
                        String getname = v_proid.get(position);

                        // ACTION_CALL places the call directly rather than opening the dialer, so
                        // it needs the CALL_PHONE runtime permission that is checked below.
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneNumber));
                        // Without the permission, the code requests it with request code 10 and
                        // places no call, so the user has to tap again after granting it. The cast
                        // requires the context to be an Activity; any other context throws, and
                        // the exception is caught and printed below.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    10);
                        } else {
                            try {
                                context.startActivity(callIntent);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(context, "yourActivity is not founded", Toast.LENGTH_SHORT).show();

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception during binding, such as an index past the end of a shorter list, is
            // only printed, and the row keeps whatever it had been set to up to that point.
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The profile-id list sets the row count; each other list must be at least this long.
        return v_proid.size();
    }
}
