/*
 * Robolectric tests for SearchResultActivity, started directly with an Intent shaped like the ones
 * the search tabs send. Members are cloned from AM1004 in the shared fake store to make larger
 * result sets. The tests check page ranges and scroll position both forwards and backwards, and
 * the sheet shown when nothing matches. They also check that a card's shortlist colour follows the
 * logged-in member's own shortlist.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchResultActivityTest extends AppTest {

    /** Adds count members like AM1004 (female, 31, Unmarried) of the given sub-caste, IDs prefix + n. */
    static void addMembers(String prefix, int count, String religion) throws Exception {
        synchronized (server.store) {
            // IDs run from prefix + 1 to prefix + count, for example AMP1 to AMP60.
            for (int n = 1; n <= count; n++) {
                // The copy goes through toString, so each new member is a separate object and
                // editing it leaves AM1004 unchanged.
                JSONObject member = new JSONObject(server.store.member("AM1004").toString());
                member.put("uniqID", prefix + n).put("userdataID", prefix + n).put("religion", religion);
                server.store.members.put(prefix + n, member);
            }
        }
    }

    /** The results of a search for women of the given sub-caste, as the search tabs start them. */
    private static SearchResultActivity resultsFor(String religion) throws Exception {
        loggedInAs("AM1001", "ravi.sharma@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // Every criterion extra is sent as an empty string, so only sex, sub-caste and the Advance
        // mode limit the results.
        for (String key : new String[] {"uSmstatus", "uSchild", "uSagefrom", "uSageto", "uSheightfr", "uSheightto",
                "uSspecialcase", "uScaste", "uSqualification", "uSoccupation", "uSCountry", "uSstar", "uSemployedin",
                "uSgotra", "uSphoto", "uSkeyword"}) {
            intent.putExtra(key, "");
        }
        intent.putExtra("uSsex", "Female").putExtra("uSreligion", religion).putExtra("uSparameater", "Advance");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        settle();
        return results;
    }

    private static String pages(SearchResultActivity results, int button) throws Exception {
        // 0 means read without clicking. Unlike SaveSearchActivityTest's helper, this one only
        // settles after a click.
        if (button != 0) {
            results.findViewById(button).performClick();
            settle();
        }
        return ((TextView) results.findViewById(R.id.txtpages)).getText().toString();
    }

    @Test
    public void eachPageShowsItsOwnRangeFromTheFirstRowBothWays() throws Exception {
        // Sixty matches give three pages: 1 to 25, 26 to 50 and 51 to 60.
        addMembers("AMP", 60, "Vokkaliga");
        SearchResultActivity results = resultsFor("Vokkaliga");
        RecyclerView list = results.findViewById(R.id.recycler_viewResult);

        assertEquals("Showing  : 1  To 25", pages(results, 0));
        assertEquals("Matching Profiles  :  60", ((TextView) results.findViewById(R.id.txttotalno)).getText().toString());
        // Position 0 as the first visible row, checked again after paging, shows the list returns
        // to the top on each new page.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Showing  : 26  To 50", pages(results, R.id.btnLoadMore));
        // The first row bound after one step forward is the 26th member.
        assertEquals("AMP26", SearchActivityTest.shownIDs(list).get(0));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Showing  : 51  To 60", pages(results, R.id.btnLoadMore));
        assertEquals("Showing  : 26  To 50", pages(results, R.id.btnLoadMore1));
        assertEquals("Showing  : 1  To 25", pages(results, R.id.btnLoadMore1));
        assertEquals("Showing  : 26  To 50", pages(results, R.id.btnLoadMore));
    }

    @Test
    public void noMatchSaysSoAndTheSheetClosesTheScreen() throws Exception {
        SearchResultActivity results = resultsFor("Nobody");

        assertEquals("No Profiles found!!", sheetText());
        // Pressing the sheet's decline button must finish the results screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void aCardShowsOnlyWhatTheMemberDidAboutThatProfile() throws Exception {
        synchronized (server.store) {
            // Only AM1007 is on AM1001's shortlist.
            server.store.shortlist.add(new JSONObject().put("uniqID", "AM1001").put("proid", "AM1007"));
        }
        SearchResultActivity results = resultsFor("Smartha");
        RecyclerView list = results.findViewById(R.id.recycler_viewResult);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);

        // One holder is bound at position 1 and then at position 0. Binding in this order checks
        // that each bind sets the colour again rather than keeping the last one.
        adapter.bindViewHolder(holder, 1);
        assertEquals(ContextCompat.getColor(results, R.color.backgroundcolorwhite), shortlistColour(holder));
        adapter.bindViewHolder(holder, 0);
        assertEquals(ContextCompat.getColor(results, R.color.iconbackground), shortlistColour(holder));
    }

    private static int shortlistColour(RecyclerView.ViewHolder holder) {
        // The shortlist strip's background is expected to be a ColorDrawable, so its colour can be
        // compared with the resource colours.
        return ((ColorDrawable) holder.itemView.findViewById(R.id.linshotlist).getBackground()).getColor();
    }
}
