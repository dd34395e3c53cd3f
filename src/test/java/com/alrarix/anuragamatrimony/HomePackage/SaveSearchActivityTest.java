/*
 * Robolectric tests for the saved-search screen, which lists the matches of the search stored for
 * the logged-in member. Each test seeds the shared fake server store, logs in and then builds
 * SaveSearchActivity. The first test pages forward with btnLoadMore and back with btnLoadMore1 and
 * checks the range label each time. The second test covers a member with no stored search, where
 * the screen shows a toast and finishes.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SaveSearchActivityTest extends AppTest {

    /**
     * Reads the page-range label; a button of 0 reads it without clicking anything.
     */
    private static String pages(SaveSearchActivity links, int button) throws Exception {
        if (button != 0) {
            links.findViewById(button).performClick();
        }
        // settle() runs on both paths, so even the first read waits the same way as reads after a
        // click.
        settle();
        return ((TextView) links.findViewById(R.id.txtpages)).getText().toString();
    }

    @Test
    public void theSavedSearchPagesShowTheirRangeBothWays() throws Exception {
        // Thirty matching members with 25 rows per page give two pages: 1 to 25, then 26 to 30.
        SearchResultActivityTest.addMembers("AMS", 30, "Kota");
        // The saved search is stored under the member's ID. Its religion value, Kota, is the
        // sub-caste the added members share.
        synchronized (server.store) {
            server.store.savedSearches.put("AM1001", new JSONObject().put("member_id", "AM1001")
                    .put("gender", "Female").put("religion", "Kota"));
        }
        loggedInAs("AM1001", "ravi.sharma@example.com");
        SaveSearchActivity links = Robolectric.buildActivity(SaveSearchActivity.class).setup().get();

        // The later calls go forward, back, then forward again, so each page has to show its own
        // range on every visit.
        assertEquals("Showing  : 1  To 25", pages(links, 0));
        assertEquals("Showing  : 26  To 30", pages(links, R.id.btnLoadMore));
        assertEquals("Showing  : 1  To 25", pages(links, R.id.btnLoadMore1));
        assertEquals("Showing  : 26  To 30", pages(links, R.id.btnLoadMore));
    }

    @Test
    public void withoutASavedSearchTheScreenSaysSoAndCloses() throws Exception {
        loggedInAs("AM1006", "kiran.joshi@example.com");
        SaveSearchActivity links = Robolectric.buildActivity(SaveSearchActivity.class).setup().get();

        // The screen closes on its own, so the test waits for isFinishing before it checks for the
        // toast.
        waitFor(links::isFinishing);
        assertTrue(ShadowToast.showedToast("No Profile ..!!"));
    }
}
