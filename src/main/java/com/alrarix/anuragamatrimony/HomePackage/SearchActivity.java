/*
 * Runs the search screen on the tabbed layout inherited from InterestReceivedActivity and changes
 * only two things: the title, and the pages. It overrides setupViewPager to fill the pager with
 * four search fragments.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewPagerAdapter;
import com.alrarix.anuragamatrimony.FragmentClass.QuickSearchFragment;
import com.alrarix.anuragamatrimony.FragmentClass.QuickSearchFragment1;
import com.alrarix.anuragamatrimony.FragmentClass.QuickSearchFragment2;
import com.alrarix.anuragamatrimony.FragmentClass.QuickSearchFragment3;

/**
 * The search screen: the drawer host of InterestReceivedActivity over the quick, advanced,
 * keyword and profile-ID search tabs.
 */
public class SearchActivity extends InterestReceivedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the inherited setup has run first.
        setTitle("Search");
    }

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        // A new adapter and new fragment instances are made on each call, bound to the activity's
        // support fragment manager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new QuickSearchFragment(), "Quick");
        adapter.addFrag(new QuickSearchFragment1(), "Advanced");
        adapter.addFrag(new QuickSearchFragment2(), "Keyword");
        adapter.addFrag(new QuickSearchFragment3(), "By ID");
        viewPager.setAdapter(adapter);
    }
}
