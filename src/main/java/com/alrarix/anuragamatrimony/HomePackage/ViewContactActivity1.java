package com.alrarix.anuragamatrimony.HomePackage;

import android.os.Bundle;
import android.view.View;

import com.alrarix.anuragamatrimony.R;

/**
 * The contacts viewed during earlier memberships (previouscontactlist.php), on the screen of
 * ViewContactActivity, without its link to this list.
 */
public class ViewContactActivity1 extends ViewContactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        previous = true;
        super.onCreate(savedInstanceState);
        setTitle("Previous Contacts");
        findViewById(R.id.lin).setVisibility(View.GONE);
    }
}
