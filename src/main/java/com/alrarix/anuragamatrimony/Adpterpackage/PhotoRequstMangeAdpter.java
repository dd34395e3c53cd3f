/*
 * Shows photo requests as RecyclerView rows from the photorequstadpter layout, reading row i from
 * index i of five parallel string lists. onBindViewHolder fills in the other member's id and the
 * request and update dates, hides the password and accept areas, and makes the profile area open
 * ViewProfile with that id. It then calls two hooks, otherMember and bindMore, which subclasses
 * override to choose whose id is shown and to add views. The lists are held by reference, so
 * whoever changes them must notify the adapter afterwards.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;

/**
 * Rows of photo requests over parallel lists (row i reads index i of each). This one lists the
 * requests the member sent and that are still pending: the other member is the one asked.
 */
public class PhotoRequstMangeAdpter extends RecyclerView.Adapter<PhotoRequstMangeAdpter.ViewHolder> {

    Context context;
    /**
     * Parallel lists: every one must be at least as long as id, or binding a row throws.
     */
    ArrayList<String> id, senderID, receiverID, date, update_date;

    public PhotoRequstMangeAdpter(Context context, ArrayList<String> id, ArrayList<String> senderID,
                                  ArrayList<String> receiverID, ArrayList<String> date, ArrayList<String> update_date) {
        this.context = context;
        this.id = id;
        this.senderID = senderID;
        this.receiverID = receiverID;
        this.date = date;
        this.update_date = update_date;
    }

    /** The member on the other side of the request in this row. */
    protected String otherMember(int position) {
        // PhotoRequstMangeAdpter1 overrides this to show the sender instead.
        return receiverID.get(position);
    }

    /** Shows what only some of the lists have; nothing here. */
    protected void bindMore(ViewHolder holder, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photorequstadpter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture it; the same id is shown and passed to
        // ViewProfile.
        final String profileID = otherMember(position);
        holder.txtuseId.setText(profileID);
        holder.txtdate.setText("Requested on " + date.get(position));
        // An empty update date leaves the line blank instead of showing a bare "Updated on ".
        holder.txtupdate.setText(update_date.get(position).isEmpty() ? "" : "Updated on " + update_date.get(position));
        // Both are hidden on every bind, so a recycled holder never keeps what a subclass showed
        // for an earlier row.
        holder.txtpassword.setVisibility(View.GONE);
        holder.linearAccept.setVisibility(View.GONE);
        holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ViewProfile.class);
                i.putExtra("profileID", profileID);
                context.startActivity(i);
            }
        });
        // Called last, so a subclass can turn back on what the lines above hid.
        bindMore(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from id alone.
        return id.size();
    }

    /**
     * The accept, decline and profile views are typed as TextView, and the password text and
     * accept area are toggled per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtuseId, txtdate, txtupdate, txtpassword, linearViewProfile, btnAccept, btnDecline;
        public View linearAccept;

        public ViewHolder(View itemView) {
            super(itemView);
            txtuseId = itemView.findViewById(R.id.txtuseId);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtupdate = itemView.findViewById(R.id.txtupdate);
            txtpassword = itemView.findViewById(R.id.txtpassword);
            linearViewProfile = itemView.findViewById(R.id.linearViewProfile);
            linearAccept = itemView.findViewById(R.id.linearAccept);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnDecline = itemView.findViewById(R.id.btnDecline);
        }
    }
}
