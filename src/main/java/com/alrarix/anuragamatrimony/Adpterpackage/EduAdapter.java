/*
 * Binds Edu_Occupational items through CheckableItemAdapter as named checkbox rows, with no
 * behaviour of its own.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import com.alrarix.anuragamatrimony.HelperClass.Edu_Occupational;

import java.util.ArrayList;

public class EduAdapter extends CheckableItemAdapter<Edu_Occupational> {

    public EduAdapter(ArrayList<Edu_Occupational> data, Context context) {
        super(data, context);
    }
}
