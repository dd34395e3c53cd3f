/*
 * Builds on InterestReceivedActivity: onCreate runs the parent's setup and then sets its own
 * title, and setupViewPager is overridden to give the pager four sent-interest pages in a fixed
 * order.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewPagerAdapter;
import com.alrarix.anuragamatrimony.FragmentClass.IntSendAcceptedFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntSendDeclinedFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntSendPendingFragment;
import com.alrarix.anuragamatrimony.FragmentClass.IntSendViewedFragment;

/**
 * Interests sent: the twin of InterestReceivedActivity over the sender's four tabs; the "set"
 * extra picks the tab (0 Pending, 1 Viewed, 2 Accepted, 3 Declined).
 */
public class InterestSendActivity extends InterestReceivedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it wins over any title set during the parent's setup.
        setTitle("Interest Sent");
    }

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these addFrag calls fixes page indexes 0 to 3, which is what the set
        // extra's tab numbers refer to.
        adapter.addFrag(new IntSendPendingFragment(), "Pending");
        adapter.addFrag(new IntSendViewedFragment(), "Viewed");
        adapter.addFrag(new IntSendAcceptedFragment(), "Accepted");
        adapter.addFrag(new IntSendDeclinedFragment(), "Declined");
        viewPager.setAdapter(adapter);
    }
}
