/*
 * Binds EmployedIn items through CheckableItemAdapter as named checkbox rows, with nothing of its
 * own.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import com.alrarix.anuragamatrimony.HelperClass.EmployedIn;

import java.util.ArrayList;

public class EmployeinAdapter extends CheckableItemAdapter<EmployedIn> {

    public EmployeinAdapter(ArrayList<EmployedIn> data, Context context) {
        super(data, context);
    }
}
