/*
 * Checks the matching-profiles screen against the logged-in member's partner preference: the
 * members listed, the total label and the page labels as the next and previous buttons are tapped.
 * Each page replaces the one shown before it.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.alrarix.anuragamatrimony.HomePackage.SearchActivityTest.shownIDs;
import static org.junit.Assert.assertEquals;

public class MatchingProfileActivityTest extends AppTest {

    /**
     * Taps a paging button, lets pending work finish, then reads the "Showing" label.
     */
    private static String pages(MatchingProfileActivity matching, int button) throws Exception {
        matching.findViewById(button).performClick();
        settle();
        return ((TextView) matching.findViewById(R.id.txtpages)).getText().toString();
    }

    @Test
    public void listsTheMembersThatFitThePartnerPreferencePageByPage() throws Exception {
        // AM1001 wants Smartha, Madhwa or Iyer, Unmarried, 24-40 years, 5ft-5ft 9in.
        SearchResultActivityTest.addMembers("AMM", 26, "Iyer");
        loggedInAs("AM1001", "ravi.sharma@example.com");
        MatchingProfileActivity matching = Robolectric.buildActivity(MatchingProfileActivity.class).setup().get();
        RecyclerView list = matching.findViewById(R.id.recycler_viewResult);
        waitFor(() -> list.getAdapter() != null);

        // Five seeded members fit, so the added Iyer members fill the rest of the first page: 5 +
        // 20 = 25 rows.
        assertEquals(Arrays.asList("AM1002", "AM1003", "AM1004", "AM1007", "AM1009", "AMM1"), shownIDs(list).subList(0, 6));
        assertEquals("Showing  : 1  To 25", ((TextView) matching.findViewById(R.id.txtpages)).getText().toString());
        // 5 seeded plus 26 added gives the 31 counted.
        assertEquals("Matching Profiles  :  31", ((TextView) matching.findViewById(R.id.txttotalno)).getText().toString());
        assertEquals("Showing  : 26  To 31", pages(matching, R.id.btnLoadMore));
        // The second page replaces the first, so its first row is AMM21, the 26th match.
        assertEquals("AMM21", shownIDs(list).get(0));
        // btnLoadMore1 steps back to the first page.
        assertEquals("Showing  : 1  To 25", pages(matching, R.id.btnLoadMore1));
        assertEquals("Showing  : 26  To 31", pages(matching, R.id.btnLoadMore));
    }
}
