package com.alrarix.anuragamatrimony.HomePackage;

import android.os.Bundle;

/**
 * The contacts viewed during earlier memberships (previouscontactlist.php), on the screen of
 * ViewContactActivity.
 */
public class ViewContactActivity1 extends ViewContactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        previous = true;
        super.onCreate(savedInstanceState);
        setTitle("Previous Contacts");
    }
}
