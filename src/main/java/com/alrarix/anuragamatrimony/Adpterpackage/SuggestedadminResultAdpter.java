/*
 * Binds parallel lists of suggested profiles into RecyclerView rows, each showing a photo, a
 * unique ID, age with marital status, and religion. Tapping a row's view-profile label opens
 * ViewProfile with that row's unique ID. Every list is read at the same adapter position, and the
 * row count comes from suAdminuniqID, so the caller must pass lists of at least that length in
 * matching order. The photo comes from the first non-empty of two photo lists; otherwise a bundled
 * placeholder is chosen from the sex string.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SuggestedadminResultAdpter  extends RecyclerView.Adapter<SuggestedadminResultAdpter.ViewHolder>
{

    /**
     * Used both for Picasso image loads and to launch ViewProfile from a row click.
     */
    Context context;

    /**
     * Parallel lists, one entry per row at the same index. The constructor replaces these empty
     * initial lists with the caller's own list references, so the caller's later edits appear the
     * next time rows are bound.
     */
    private ArrayList<String> suAdminuserdataID = new ArrayList<>();
    private ArrayList<String> suAdminuniqID = new ArrayList<>();
    private ArrayList<String> suAdminmstatus = new ArrayList<>();
    private ArrayList<String> suAdminage = new ArrayList<>();
    private ArrayList<String> suAdminreligion = new ArrayList<>();
    private ArrayList<String> suAdmincaste = new ArrayList<>();
    private ArrayList<String> suAdminphoto = new ArrayList<>();
    private ArrayList<String> suAdminphoto1 = new ArrayList<>();

    /**
     * Compared with the exact string "Male" to pick the placeholder; when a row has no photo, a
     * null value here throws and leaves that row partly bound.
     */
    String  sex;
    public SuggestedadminResultAdpter(Context context, ArrayList<String> suAdminuserdataID, ArrayList<String> suAdminuniqID,
                                      ArrayList<String> suAdminmstatus, ArrayList<String> suAdminage, ArrayList<String> suAdminreligion,
                                      ArrayList<String> suAdmincaste, ArrayList<String> suAdminphoto, ArrayList<String> suAdminphoto1, String sex)
    {
        this.context = context;
        this.suAdminuserdataID = suAdminuserdataID;
        this.suAdminuniqID = suAdminuniqID;
        this.suAdminmstatus = suAdminmstatus;
        this.suAdminage = suAdminage;
        this.suAdminreligion = suAdminreligion;
        this.suAdmincaste = suAdmincaste;
        this.suAdminphoto = suAdminphoto;
        this.suAdminphoto1 = suAdminphoto1;
        this.sex = sex;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestprofileadpter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
             try {
                 // A null or empty first path falls through to the second path.
                 if (suAdminphoto.get(position) != null && !suAdminphoto.get(position).isEmpty())
                 {
                     Picasso.with(context).load("https://www.profiles.example/" + suAdminphoto.get(position)).into(holder.imagwes);
                 }

                 else if (suAdminphoto1.get(position) != null && !suAdminphoto1.get(position).isEmpty())
                 {
                     Picasso.with(context).load("https://www.profiles.example/" + suAdminphoto1.get(position)).into(holder.imagwes);
                 }
                 else
                 {
                     // Cancelling the pending load on a recycled ImageView stops an earlier row's
                     // image from landing on top of the placeholder.
                     Picasso.with(context).cancelRequest(holder.imagwes);
                     // Case-sensitive: "Male" shows girlimage, while any other value, such as
                     // "Female" or "male", shows boyimage.
                     if (sex.equals("Male"))
                     {
                         holder.imagwes.setImageResource(R.mipmap.girlimage);
                     } else {

                         holder.imagwes.setImageResource(R.mipmap.boyimage);
                     }

                 }
                 holder.txtuseId.setText(suAdminuniqID.get(position));
                 // Example: age "27" and status "Unmarried" render as "27 Year/Unmarried".
                 holder.txtage.setText(suAdminage.get(position) +" Year/"+suAdminmstatus.get(position));

                 holder.txtmstates.setText(suAdminreligion.get(position));

                 // The listener keeps the position captured at bind time, so it opens the profile
                 // that was bound, not one computed at click time.
                 holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v)
                     {
                         try
                         {
                             Intent i = new Intent(context,ViewProfile.class);
                             i.putExtra("profileID", suAdminuniqID.get(position).toString());
                             context.startActivity(i);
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
                 // Any exception, such as a list shorter than suAdminuniqID, is only printed;
                 // fields set before it keep their new values and the rest keep the recycled row's
                 // old ones.
                 ex.printStackTrace();
             }

    }
    @Override
    public int getItemCount()
    {
        return suAdminuniqID.size();
    }
    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView imagwes;
        public TextView txtuseId;
        public TextView txtmstates;
        public TextView txtadd;
        public TextView txtage;
        public TextView linearViewProfile;
        public ViewHolder(View itemView)
        {
            super(itemView);
            imagwes = (ImageView)itemView.findViewById(R.id.imagwes);

            txtuseId = (TextView)itemView.findViewById(R.id.txtuseId);
            txtmstates = (TextView)itemView.findViewById(R.id.txtmstates);
            txtage = (TextView)itemView.findViewById(R.id.txtage);
            linearViewProfile = (TextView)itemView.findViewById(R.id.linearViewProfile);

        }
    }
}
