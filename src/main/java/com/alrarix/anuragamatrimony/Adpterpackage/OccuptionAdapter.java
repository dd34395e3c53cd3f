/*
 * Binds Occ_Occupational items through CheckableItemAdapter as named checkbox rows, with no
 * behaviour of its own.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import com.alrarix.anuragamatrimony.HelperClass.Occ_Occupational;

import java.util.ArrayList;

public class OccuptionAdapter extends CheckableItemAdapter<Occ_Occupational> {

    public OccuptionAdapter(ArrayList<Occ_Occupational> data, Context context) {
        super(data, context);
    }
}
