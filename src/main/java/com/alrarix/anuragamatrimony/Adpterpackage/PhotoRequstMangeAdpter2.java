package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Photo requests the member sent that the other member accepted, with the password that now opens
 * the other member's photos.
 */
public class PhotoRequstMangeAdpter2 extends PhotoRequstMangeAdpter {
    /**
     * Runs parallel to the base lists and must be at least as long as id.
     */
    private ArrayList<String> photo_protect;

    public PhotoRequstMangeAdpter2(Context context, ArrayList<String> id, ArrayList<String> senderID,
                                   ArrayList<String> receiverID, ArrayList<String> date, ArrayList<String> update_date,
                                   ArrayList<String> photo_protect) {
        super(context, id, senderID, receiverID, date, update_date);
        this.photo_protect = photo_protect;
    }

    @Override
    protected void bindMore(ViewHolder holder, int position) {
        // An empty password leaves txtpassword hidden, as the base bind left it.
        if (!photo_protect.get(position).isEmpty()) {
            holder.txtpassword.setVisibility(View.VISIBLE);
            holder.txtpassword.setText("Photo password: " + photo_protect.get(position));
        }
    }
}
