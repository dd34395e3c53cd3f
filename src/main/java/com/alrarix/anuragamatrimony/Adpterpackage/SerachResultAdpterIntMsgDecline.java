/*
 * Shows a list of received interests that were declined, one card per row, built from parallel
 * string lists that share a row index. onBindViewHolder treats a row as a live profile when its
 * age is non-empty, and as a deleted profile otherwise. For a live profile it fills in the
 * labelled details, turns the decline timestamp into day-month-year through monthShow1, and makes
 * the card open ViewProfile for that profile id. The photo comes from Picasso, or from a
 * placeholder chosen by sex when the photo path is empty.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SerachResultAdpterIntMsgDecline extends RecyclerView.Adapter<SerachResultAdpterIntMsgDecline.ViewHolder> {

    /**
     * Parallel lists: index i of every list describes the same row. An empty age at an index marks
     * that row's profile as deleted.
     */
    private ArrayList<String> intsRe_proid         = new ArrayList<>();
    private ArrayList<String> intsRe_sex           = new ArrayList<>();
    private ArrayList<String> intsRe_name          = new ArrayList<>();
    private ArrayList<String> intsRe_photo         = new ArrayList<>();
    private ArrayList<String> intsRe_age           = new ArrayList<>();
    private ArrayList<String> intsRe_caste         = new ArrayList<>();
    private ArrayList<String> intsRe_location      = new ArrayList<>();
    private ArrayList<String> intsRe_SendSub       = new ArrayList<>();
    private ArrayList<String> intsSendDt           = new ArrayList<>();
    private ArrayList<String> intsSendMsg          = new ArrayList<>();
    private ArrayList<String> intsMessageId        = new ArrayList<>();
    private ArrayList<String> intsResDt            = new ArrayList<>();

    String message,RecId;
    Context context;
    /**
     * Built on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParserc = new JSONParser();
    String message1="";



    /**
     * Stores the caller's list references without copying them, so the caller's later edits show
     * up on the next bind. Every list must be at least as long as intsRe_proid, which sets the row
     * count.
     */
    public SerachResultAdpterIntMsgDecline(Context context, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex,
                                           ArrayList<String> intsRe_name, ArrayList<String> intsRe_photo,
                                           ArrayList<String> intsRe_age,
                                           ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location,
                                          ArrayList<String> intsRe_SendSub, ArrayList<String> intsSendDt, ArrayList<String> intsSendMsg
        ,ArrayList<String> intsMessageId, ArrayList<String> intsResDt) {

        this.context = context;
        this.intsRe_proid = intsRe_proid;
        this.intsRe_sex = intsRe_sex;
        this.intsRe_name = intsRe_name;
        this.intsRe_photo = intsRe_photo;
        this.intsRe_age = intsRe_age;
        this.intsRe_caste = intsRe_caste;
        this.intsRe_location = intsRe_location;
        this.intsRe_SendSub = intsRe_SendSub;
        this.intsSendDt = intsSendDt;
        this.intsSendMsg = intsSendMsg;
        this.intsMessageId = intsMessageId;
        this.intsResDt = intsResDt;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intspendingaadpterrep4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){

          // Any exception while binding, such as a shorter list or a malformed date, is caught
          // here. The rest of that row then stays unset for this bind.
          try
         {
                // The ImageView may be recycled, so a pending load from an earlier row is
                // cancelled first. Otherwise that image could arrive late and replace this row's
                // picture or placeholder.
                Picasso.with(context).cancelRequest(holder.imagwes);
                if (intsRe_photo.get(position)!=null && !intsRe_photo.get(position).isEmpty())
                {
                    // The stored photo value is a relative path that is appended to the base URL.
                    Picasso.with(context)
                            .load("https://www.matrimony-site.example/"+intsRe_photo.get(position))
                            .into(holder.imagwes);
                }
                else
                {
                    // Only the exact string "Male" gets the boy image; any other value gets the
                    // girl image. A null sex throws, and the outer catch swallows it.
                    if (intsRe_sex.get(position).equals("Male"))
                    {
                        holder.imagwes.setImageResource(R.mipmap.boyimage);
                    }
                    else
                    {
                        holder.imagwes.setImageResource(R.mipmap.girlimage);
                    }
                }


             // A non-empty age is the test for a live profile; a null or empty age takes the
             // deleted branch.
             if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty())
             {
                 holder.txtuseId.setText(" "+intsRe_proid.get(position));
                 // Html.fromHtml renders the <b> label bold, with the value after it in plain
                 // weight.
                 String datas = "<b>Age : </b> " + intsRe_age.get(position) +"  Year ";
                 holder.txtage.setText(Html.fromHtml(datas));

                 String datasLOcation = "<b>Location : </b> " + intsRe_location.get(position) ;
                 holder.txtadd.setText(Html.fromHtml(datasLOcation));

                 String datasSubSect = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
                 holder.txtcasteSect.setText(Html.fromHtml(datasSubSect));

                 String datasDates = "<b>Dates  :  </b> " + intsSendDt.get(position);
                 holder.txtdates.setText(Html.fromHtml(datasDates));

                 String datasSubject = "<b>Subject  :  </b> " + intsRe_SendSub.get(position);
                 holder.txtmessa.setText(Html.fromHtml(datasSubject));

                 String datasMessage = "<b>Messages  :  </b> " + intsSendMsg.get(position);
                 holder.txtmessatxt.setText(Html.fromHtml(datasMessage));

                 // This text is built but hidden further down for live profiles.
                 String datasClick = "<b>Click to View Details  (" + intsSendDt.get(position) +")</b> ";
                 holder.txtviewdetils.setText(Html.fromHtml(datasClick));



                 // Timestamp of the decline, expected as a date and a time separated by a space.
                 String reviewDate=intsResDt.get(position);

                 if (reviewDate!=null && !reviewDate.isEmpty())
                 {
                     // "year-month-day time" is shown as "day-Mon-year"; the time part is skipped
                     StringTokenizer tokensDate = new StringTokenizer(reviewDate, " ");
                     String SendDate = tokensDate.nextToken();
                     // Throws if there is no time part after the space. The outer catch then
                     // leaves editreplys without text for this bind.
                     tokensDate.nextToken();

                     // The date must have three dash-separated parts. With fewer, nextToken throws
                     // and the outer catch takes over.
                     StringTokenizer tokens = new StringTokenizer(SendDate, "-");
                     String seYear = tokens.nextToken();
                     String seMonth = tokens.nextToken();
                     String seDate = tokens.nextToken();

                     // For example, a date part of year-07-day becomes day-Jul-year, since
                     // monthShow1 maps "07" to "Jul".
                     String datefinalSend=seDate+"-"+monthShow1(seMonth)+"-"+seYear;


                     String datasMessages = "<b>Declined On : " + datefinalSend+"</b> ";
                     holder.editreplys.setText(Html.fromHtml(datasMessages));
                 }
                 else
                 {
                     // With no timestamp, only the label is shown.
                     String datasMessages = "<b>Declined On </b> ";
                     holder.editreplys.setText(Html.fromHtml(datasMessages));
                 }

                 // Views are recycled, so visibility is set on every bind of a live profile. The
                 // deleted branch hides layer and cardView, and this undoes that for a reused
                 // holder.
                 holder.linearlayoutss.setVisibility(View.VISIBLE);
                 holder.cardView.setVisibility(View.VISIBLE);
                 holder.layer.setVisibility(View.VISIBLE);
                 // The details prompt is hidden on live cards; the cardView click is the way to
                 // open the profile.
                 holder.txtviewdetils.setVisibility(View.GONE);
             }
             else
             {
                 // Deleted profile: the id stays visible, the details layer is hidden, and the
                 // message line says the profile was deleted.
                 holder.txtuseId.setText(" "+intsRe_proid.get(position));
                 holder.layer.setVisibility(View.GONE);
                 String datasSubject = "<b>This Profile has been deleted.</b> ";
                 holder.txtmessatxt.setText(Html.fromHtml(datasSubject));
             }

             // Same live-profile test as above. Only live rows get a click listener, and deleted
             // rows hide the card instead.
             if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                 holder.cardView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         try {
                             Intent intent = new Intent(context, ViewProfile.class);
                             // position is the index at bind time, captured by the listener. A tap
                             // reads the profile id from that index of intsRe_proid.
                             intent.putExtra("profileID", intsRe_proid.get(position).toString());
                             context.startActivity(intent);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }

                     }
                 });
             }
            else
             {
                 // Hides the tap target for deleted profiles. The live branch sets it visible
                 // again when the holder is reused.
                 holder.cardView.setVisibility(View.GONE);
             }

         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
    }

    @Override
    public int getItemCount()
    {
        // The row count comes only from the profile-id list, so every other list must be at least
        // this long.
        return intsRe_proid.size();
    }


    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row reuses the
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView cardView;
        public ImageView imagwes;
        public TextView txtuseId;
        public TextView txtadd;
        public TextView txtage;
        public TextView txtdates;
        public TextView txtmessa;
        public TextView txtcasteSect;
        public TextView txtviewdetils;
        public TextView txtmessatxt;
        private EditText editreplys;
        public LinearLayout linearlayoutss;
        public LinearLayout layer;

        public ViewHolder(View view) {
            super(view);

            imagwes = (ImageView)view.findViewById(R.id.imagwes);
            txtuseId = (TextView)view.findViewById(R.id.txtuseId);
            txtadd = (TextView)view.findViewById(R.id.txtadd);
            txtage = (TextView)view.findViewById(R.id.txtage);
            txtdates = (TextView)view.findViewById(R.id.txtdates);
            txtmessa = (TextView)view.findViewById(R.id.txtmessa);
            txtcasteSect = (TextView)view.findViewById(R.id.txtcasteSect);
            txtviewdetils = (TextView)view.findViewById(R.id.txtviewdetils);
            txtmessatxt = (TextView)view.findViewById(R.id.txtmessatxt);
            cardView = (TextView)view.findViewById(R.id.cardView);
            // An EditText that the adapter uses only to display the "Declined On" line.
            editreplys=(EditText)view.findViewById(R.id.editreplys);
            linearlayoutss=(LinearLayout) view.findViewById(R.id.linearlayoutss);
            layer=(LinearLayout) view.findViewById(R.id.layer);

        }
    }
    /**
     * Creates the dialog once as an indeterminate, non-cancelable spinner, then shows it again on
     * later calls.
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

    private void dismissProgressDialog() {
        // Checks null and isShowing so that a dialog that was never created, or was already
        // dismissed, is left alone.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Turns a numeric month into a three-letter name. It accepts zero-padded "01" to "09" and
     * unpadded "1" to "12", while "10" to "12" read the same either way. Input that matches
     * nothing, such as "13", comes back unchanged, and a null month throws.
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
}
