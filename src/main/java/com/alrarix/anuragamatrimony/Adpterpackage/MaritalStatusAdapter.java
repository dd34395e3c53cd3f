/*
 * Binds MaritalStatus items through CheckableItemAdapter as named checkbox rows, with no behaviour
 * of its own.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import com.alrarix.anuragamatrimony.HelperClass.MaritalStatus;

import java.util.ArrayList;

public class MaritalStatusAdapter extends CheckableItemAdapter<MaritalStatus> {

    public MaritalStatusAdapter(ArrayList<MaritalStatus> data, Context context) {
        super(data, context);
    }
}
