/*
 * Binds Country_Living_In items through CheckableItemAdapter as named checkbox rows, adding no
 * behaviour of its own.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;

import com.alrarix.anuragamatrimony.HelperClass.Country_Living_In;

import java.util.ArrayList;

public class CountryLivingAdapter extends CheckableItemAdapter<Country_Living_In> {

    public CountryLivingAdapter(ArrayList<Country_Living_In> data, Context context) {
        super(data, context);
    }
}
