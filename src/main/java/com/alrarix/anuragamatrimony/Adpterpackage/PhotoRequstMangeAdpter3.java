/*
 * Reuses the base photo-request rows unchanged for declined sent requests: the receiver's id is
 * shown, and no password, accept or decline controls appear.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import java.util.ArrayList;

/**
 * Photo requests the member sent that the other member declined.
 */
public class PhotoRequstMangeAdpter3 extends PhotoRequstMangeAdpter {

    public PhotoRequstMangeAdpter3(Context context, ArrayList<String> id, ArrayList<String> senderID,
                                   ArrayList<String> receiverID, ArrayList<String> date, ArrayList<String> update_date) {
        super(context, id, senderID, receiverID, date, update_date);
    }
}
