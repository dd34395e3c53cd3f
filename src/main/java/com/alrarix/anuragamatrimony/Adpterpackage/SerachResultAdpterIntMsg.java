/*
 * Shows a list of profiles, each with its photo, id, age, location and sect, and the date, subject
 * and text of one message. The data comes as eleven parallel string lists passed to the
 * constructor, and index i of every list describes the same row. onCreateViewHolder inflates a row
 * layout, ViewHolder looks up its child views once, and onBindViewHolder fills them for a given
 * position. Photos load through Picasso from a relative path. When a row has no path, a
 * placeholder chosen by sex is shown instead.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SerachResultAdpterIntMsg extends RecyclerView.Adapter<SerachResultAdpterIntMsg.ViewHolder> {

    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();

    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsSendDt = new ArrayList<String>();
    private ArrayList<String> intsSendMsg = new ArrayList<String>();
    private ArrayList<String> intsMessageId = new ArrayList<String>();

    Context context;
    /**
     * The lists are kept by reference, not copied, so the caller can change them later and then
     * notify the adapter.
     */
    public SerachResultAdpterIntMsg(Context applicationContext, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name, ArrayList<String> intsRe_photo,
                                 ArrayList<String> intsRe_age, ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location,ArrayList<String> intsRe_SendSub,
                                    ArrayList<String> intsSendDt,ArrayList<String> intsSendMsg, ArrayList<String> intsMessageId) {
        context = applicationContext;
        this.intsRe_proid = intsRe_proid;
        this.intsRe_sex = intsRe_sex;
        this.intsRe_name = intsRe_name;
        this.intsRe_photo = intsRe_photo;
        this.intsRe_age = intsRe_age;
        this.intsRe_caste = intsRe_caste;
        this.intsRe_location = intsRe_location;

        this.intsRe_SendSub=intsRe_SendSub;
        this.intsSendDt=intsSendDt;
        this.intsSendMsg=intsSendMsg;
        this.intsMessageId=intsMessageId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intspendingaadpter1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each child view is found once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId,txtage,txtadd,txtcasteSect,txtdates,txtmessa,txtmessatxt;

        public ViewHolder(View view) {
            super(view);
            imagwes = (ImageView) view.findViewById(R.id.imagwes);
            txtuseId = (TextView) view.findViewById(R.id.txtuseId);
            txtadd = (TextView) view.findViewById(R.id.txtadd);
            txtage = (TextView) view.findViewById(R.id.txtage);

            txtdates = (TextView) view.findViewById(R.id.txtdates);
            txtmessa = (TextView) view.findViewById(R.id.txtmessa);

            txtcasteSect = (TextView) view.findViewById(R.id.txtcasteSect);
            txtmessatxt = (TextView) view.findViewById(R.id.txtmessatxt);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Any pending load aimed at this ImageView is cancelled first, so an image still
            // arriving for the row's previous position cannot overwrite the current row.
            Picasso.with(context).cancelRequest(holder.imagwes);
            // A null or empty path goes to the placeholder branch, so Picasso is never asked to
            // load just the bare base address.
            if (intsRe_photo.get(position)!=null && !intsRe_photo.get(position).isEmpty())
            {
                String PhotoUrl=intsRe_photo.get(position);

                // The stored photo value is a relative path that is appended directly to a fixed
                // base address.
                Picasso.with(context).load("https://www.profiles-site.example/"+PhotoUrl).into(holder.imagwes);
            }
            else
            {
                // No photo: fall back to a placeholder matching the profile's sex
                if (intsRe_sex.get(position).equals("Male"))
                {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                }
                else
                {
                    // Any value other than exactly "Male", including another case such as "male",
                    // gets the girl image. A null sex entry throws at equals and is caught below.
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
            holder.txtuseId.setText(" "+intsRe_proid.get(position));
            // Html.fromHtml renders the label in bold. For example, age "27" displays as "Age : 27
            // Year" with "Age :" in bold.
            String ages = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
            holder.txtage.setText(Html.fromHtml(ages));
            String add = "<b>Location : </b> " + intsRe_location.get(position);
            holder.txtadd.setText(Html.fromHtml(add));
            String cast = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
            holder.txtcasteSect.setText(Html.fromHtml(cast));

            String dates = "<b>Dates  :  </b> " + intsSendDt.get(position);
            holder.txtdates.setText(Html.fromHtml(dates));
            String message = "<b>Subject  :  </b> " + intsRe_SendSub.get(position);
            holder.txtmessa.setText(Html.fromHtml(message));
            String messages = "<b>Messages  :  </b> " + intsSendMsg.get(position);
            holder.txtmessatxt.setText(Html.fromHtml(messages));
        }
        catch (Exception e)
        {
            // Any exception is printed and the row keeps whatever views were already set before
            // the failure. One example is a list shorter than the id list.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes only from the id list, so every other list must have at least as
        // many entries.
        return intsRe_proid.size();
    }
}
