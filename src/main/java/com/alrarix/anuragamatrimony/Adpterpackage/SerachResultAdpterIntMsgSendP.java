/*
 * Binds rows built from eleven parallel string lists into the intspendingaadpter1p layout. Each
 * row shows a profile photo, age, location, sub sect, send date, subject and message, and has a
 * button that opens ViewProfile with the row's profile id. A row with an empty age is drawn as a
 * deleted profile: its details are hidden and a notice is shown instead. The adapter never changes
 * its lists and has no delete action.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each index is read from all eleven lists together, so they must be the same length. getItemCount
 * counts only intsRe_proid.
 */
public class SerachResultAdpterIntMsgSendP extends RecyclerView.Adapter<SerachResultAdpterIntMsgSendP.ViewHolder>{
    Context context;

    /**
     * These empty lists are replaced in the constructor. Only intsRe_proid decides the row count.
     */
    private ArrayList<String> intsRe_proid=new ArrayList<>();
    private ArrayList<String> intsRe_sex=new ArrayList<>();
    private ArrayList<String> intsRe_name=new ArrayList<>();
    private ArrayList<String> intsRe_photo=new ArrayList<>();
    private ArrayList<String> intsRe_age=new ArrayList<>();
    private ArrayList<String> intsRe_caste=new ArrayList<>();
    private ArrayList<String> intsRe_location=new ArrayList<>();
    private ArrayList<String> intsRe_SendSub=new ArrayList<>();
    private ArrayList<String> intsSendDt=new ArrayList<>();
    private ArrayList<String> intsSendMsg=new ArrayList<>();
    private ArrayList<String> intsMessageId=new ArrayList<>();

    /**
     * Looks up each view once, so recycled rows can be bound without new findViewById calls. The
     * message body goes into txtmessa1, and txtmessatxt holds the deleted-profile notice.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId,txtadd,txtage;
        public TextView txtcasteSect,txtdates,txtmessa,txtmessa1,txtmessatxt;
        public TextView cardView;
        public LinearLayout  layer;
        public ViewHolder(View v) {
            super(v);
            imagwes=(ImageView)v.findViewById(R.id.imagwes);
            this.txtuseId=(TextView)v.findViewById(R.id.txtuseId);
            this.txtadd=(TextView)v.findViewById(R.id.txtadd);
            this.txtage=(TextView)v.findViewById(R.id.txtage);

            this.txtdates=(TextView)v.findViewById(R.id.txtdates);
            this.txtmessa=(TextView)v.findViewById(R.id.txtmessa);
            this.txtmessa1=(TextView)v.findViewById(R.id.txtmessa1);
            this.txtcasteSect=(TextView)v.findViewById(R.id.txtcasteSect);

            this.txtmessatxt=(TextView)v.findViewById(R.id.txtmessatxt);
            this.cardView =(TextView)v.findViewById(R.id.cardView);

            layer = (LinearLayout) v.findViewById(R.id.layer);

        }
    }
    /**
     * The lists are kept by reference, so rows reflect the caller's lists whenever the adapter is
     * refreshed.
     */
    public SerachResultAdpterIntMsgSendP(Context context,
                                         ArrayList<String> Re_proid,
                                         ArrayList<String> Re_sex,
                                         ArrayList<String> Re_name,
                                         ArrayList<String> Re_photo,
                                         ArrayList<String> Re_age,
                                         ArrayList<String> Re_caste,
                                         ArrayList<String> Re_location,
                                         ArrayList<String> Re_SendSub,
                                         ArrayList<String> SendDt,
                                         ArrayList<String> SendMsg,
                                         ArrayList<String> MessageId) {
        this.context=context;
        this.intsRe_proid = Re_proid;
        this.intsRe_sex = Re_sex;
        this.intsRe_name = Re_name;
        this.intsRe_photo = Re_photo;
        this.intsRe_age = Re_age;
        this.intsRe_caste = Re_caste;
        this.intsRe_location = Re_location;

        this.intsRe_SendSub = Re_SendSub;
        this.intsSendDt = SendDt;
        this.intsSendMsg = SendMsg;
        this.intsMessageId = MessageId;
    }

    @Override
    public SerachResultAdpterIntMsgSendP.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intspendingaadpter1p, parent, false);
        // The view is inflated with attachToRoot false, because RecyclerView attaches it itself.
        SerachResultAdpterIntMsgSendP.ViewHolder vh = new SerachResultAdpterIntMsgSendP.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SerachResultAdpterIntMsgSendP.ViewHolder holder, final int position) {
        // Any exception thrown while binding, such as a list shorter than intsRe_proid, is printed
        // instead of crashing the list.
        try {
            // Cancelling first stops a slow image load for an earlier row from overwriting this
            // reused holder.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if (intsRe_photo.get(position)!=null && !intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.matrimony-site.example/"+intsRe_photo.get(position)).into(holder.imagwes);
            }
            else if (intsRe_sex.get(position).equals("Male")){
                holder.imagwes.setImageResource(R.mipmap.boyimage);
            }else{
                holder.imagwes.setImageResource(R.mipmap.girlimage);
            }

            // A present age marks a live profile; an empty one, a deleted profile.
            if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.layer.setVisibility(View.VISIBLE);
                // The card is shown again because the deleted branch hides it on holders that may
                // be reused.
                holder.cardView.setVisibility(View.VISIBLE);
                // Clears the deleted notice a recycled holder may still show from an earlier row.
                holder.txtmessatxt.setText("");
                holder.txtuseId.setText(" "+intsRe_proid.get(position));

                // Bold labels come from HTML, and the values are inserted unescaped, so markup in
                // them is rendered too.
                String text = "<b>Age : </b> "+intsRe_age.get(position)+"  Year ";
                holder.txtage.setText(Html.fromHtml(text));

                String text1 = "<b>Location : </b> "+intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(text1));

                String text2 = "<b>Sub Sect : </b> "+intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(text2));

                String text3 = "<b>Dates  :  </b> "+intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(text3));


                String text4 = "<b>Subject  :  </b> "+intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(text4));

                String text5 = "<b>Message  :  </b> "+intsSendMsg.get(position);
                holder.txtmessa1.setText(Html.fromHtml(text5));

            } else{
                // Deleted profile: the layer is hidden; the live branch shows it again.
                holder.txtuseId.setText(" "+intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);

                // Because the bold tag is never closed, the whole notice is shown in bold.
                holder.txtmessatxt.setText(Html.fromHtml("<b>This Profile has been deleted. "));
            }

            // Only live rows get the profile listener. Deleted rows hide the button, so a listener
            // kept from a recycled holder cannot be reached.
            if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardView .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent profile = new Intent(context, ViewProfile.class);
                            // The id comes from the position captured when the row was bound.
                            profile.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(profile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                holder.cardView .setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is taken from the profile id list alone.
        return intsRe_proid.size();
    }

}
