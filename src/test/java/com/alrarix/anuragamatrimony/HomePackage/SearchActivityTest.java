/*
 * Robolectric tests for the four tabs of the search screen: quick, advanced, keyword and by ID.
 * The helpers open a form tab, pick values in tick-list or search dialogs and press a search
 * button. They then follow the started Intent into SearchResultActivity and read the IDs its
 * adapter binds. The static open field is shared state: tick sets it, and pick and the tests use
 * it afterwards to press OK, tap the title or dismiss. The helpers are static so other test
 * classes can reuse them, as SearchResultActivityTest does with shownIDs.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.HelperClass.CheckableItem;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {

    /** The form of the given tab (0 quick, 1 advanced, 2 keyword, 3 by ID), once it is loaded. */
    static View tab(SearchActivity search, int tab) throws Exception {
        // Switching the page alone does not finish the fragment's work; idling the main looper and
        // then calling settle lets the form load before its view is read.
        ViewPager pager = search.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The view comes from the fragment the adapter gives for that position, so it is only
        // usable after the idle and settle above.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The tick-list dialog opened last. */
    static Dialog open;

    /** The rows of the tick-list dialog that clicking field opens; ticks the named ones. */
    static List<String> tick(View field, String... names) throws Exception {
        // The click opens a dialog. It is kept in open so that pick can press its OK button and
        // tests can dismiss it afterwards.
        field.performClick();
        open = ShadowDialog.getLatestDialog();
        ListView list = open.findViewById(R.id.listViewstations);
        List<String> rows = new ArrayList<>();
        // Row names are read in adapter order from each CheckableItem, before any row is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((CheckableItem) list.getAdapter().getItem(i)).getName());
        }
        for (String name : names) {
            // The position is looked up by name, so a name that repeats taps the same row again.
            // The settle after each tap lets any follow-up loading finish, such as the sub-sects
            // added when a sub-caste is tapped.
            list.performItemClick(null, rows.indexOf(name), rows.indexOf(name));
            settle();
        }
        return rows;
    }

    /** Ticks the named rows of the dialog field opens, then OK. */
    static void pick(View field, String... names) throws Exception {
        // pick depends on tick having just set open to this field's dialog. Calling it with no
        // names presses OK on the default ticks.
        tick(field, names);
        open.findViewById(R.id.btnok).performClick();
        settle();
    }

    /** Picks the entry titled so in the search dialog that clicking field opens. */
    static void choose(View field, String title) {
        field.performClick();
        // The title must match an entry shown in the dialog opened last.
        tap(ShadowDialog.getLatestDialog(), title);
    }

    /** The profile IDs the result list holds, bound as the list binds them. */
    @SuppressWarnings("unchecked")
    static List<String> shownIDs(RecyclerView list) {
        // Rows are read by binding rather than from the adapter's data, so the test sees what the
        // card would display.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of view type 0. Its txtuseId text is read after
            // binding.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            ids.add(text(holder.itemView, R.id.txtuseId));
        }
        return ids;
    }

    /** Opens the results the search screen started and waits for the first page. */
    static SearchResultActivity results(SearchActivity search) throws Exception {
        // peek only checks that an Intent is there. The get that follows consumes it, so the next
        // wait sees only later starts.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent started = shadowOf(search).getNextStartedActivity();
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        // The page label only contains "To" once the first page has loaded, for example "Showing
        // : 1  To 2".
        waitFor(() -> text(results, R.id.txtpages).contains("To"));
        return results;
    }

    @Before
    public void noSavedSearch() {
        // A saved search fills the form again when it reopens, so it is cleared before each test
        // to keep the starting defaults independent of other tests.
        synchronized (server.store) {
            server.store.savedSearches.clear();
        }
    }

    /**
     * Every call logs in again and builds a new activity. Tests that search twice use it to start
     * from a clean form.
     */
    private static SearchActivity search() {
        loggedInAs("AM1001", "ravi.sharma@example.com");
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void quickSearchListsTheWomenOfThePickedSubCasteAndHeight() throws Exception {
        // Starts from the dashboard's fab button, so the Intent the dashboard starts is the one
        // that opens the search screen.
        loggedInAs("AM1001", "ravi.sharma@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.fab).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        View form = tab(search, 0);
        // The quick form is expected to open already set to Female for AM1001.
        assertEquals("Female", text(form, R.id.txtgender));
        pick(form.findViewById(R.id.txtSubCaste), "Smartha");
        choose(form.findViewById(R.id.txtHeightTo), "5ft 3in-160cm");
        form.findViewById(R.id.button_Search).performClick();

        // Smartha women of 29-36: AM1004 is 5ft 2in.
        SearchResultActivity results = results(search);
        assertEquals(Arrays.asList("AM1007", "AM1009"), shownIDs(results.findViewById(R.id.recycler_viewResult)));
        assertEquals("Showing  : 1  To 2", text(results, R.id.txtpages));
        assertEquals("Matching Profiles  :  2", text(results, R.id.txttotalno));
    }

    @Test
    public void advancedSearchAppliesEveryCriterion() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 1);
        pick(form.findViewById(R.id.txt_education), "M.Sc", "M.B.A");
        pick(form.findViewById(R.id.txt_Occuption), "Scientist", "Manager");
        pick(form.findViewById(R.id.txt_CountryLivingin), "India");
        pick(form.findViewById(R.id.txtstar), "Ashwini");
        // With no names given, OK keeps the default tick, which the next assert shows is
        // Unmarried.
        pick(form.findViewById(R.id.txtMarital_Status));
        assertEquals("India", text(form, R.id.txt_CountryLivingin));
        assertEquals("Unmarried", text(form, R.id.txtMarital_Status));
        form.findViewById(R.id.button_Search).performClick();

        SearchResultActivity results = results(search);
        assertEquals(Arrays.asList("AM1007"), shownIDs(results.findViewById(R.id.recycler_viewResult)));
    }

    @Test
    public void advancedSearchFindsMembersByTheListedEducationAndEmployment() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 1);
        pick(form.findViewById(R.id.txt_education), "MBBS");
        form.findViewById(R.id.button_Search).performClick();
        assertEquals(Arrays.asList("AM1009"), shownIDs(results(search).findViewById(R.id.recycler_viewResult)));

        // The second search uses a new screen, so the MBBS pick from the first search does not
        // carry over.
        search = search();
        form = tab(search, 1);
        pick(form.findViewById(R.id.txt_Employed), "Government Sector");
        form.findViewById(R.id.button_Search).performClick();
        // The other government employee, AM1008, is widowed and 37: outside Ravi's default 29-36, Unmarried.
        assertEquals(Arrays.asList("AM1007"), shownIDs(results(search).findViewById(R.id.recycler_viewResult)));
    }

    @Test
    public void keywordSearchFindsTheWordInProfiles() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 2);
        ((EditText) form.findViewById(R.id.txtkeyword)).setText("doctor");
        form.findViewById(R.id.button_Search).performClick();

        SearchResultActivity results = results(search);
        assertEquals(Arrays.asList("AM1009"), shownIDs(results.findViewById(R.id.recycler_viewResult)));
    }

    @Test
    public void searchByIdOpensThatProfileOnlyForAKnownMemberOfTheOtherSex() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 3);
        EditText id = form.findViewById(R.id.txtserachByID);
        // A known ID of the other sex opens ViewProfile directly, passing the ID in the profileID
        // extra, instead of opening a results list.
        id.setText("AM1003");
        form.findViewById(R.id.button_searchbyid).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewProfile.class.getName(), started.getComponent().getClassName());
        assertEquals("AM1003", started.getStringExtra("profileID"));

        // AM9999 is not a member, and AM1005 is excluded by the test's name. Both must give the
        // not-found toast.
        for (String unknown : new String[] {"AM9999", "AM1005"}) {
            // Clearing the toasts each round stops the first round's toast from satisfying the
            // second round's wait.
            ShadowToast.reset();
            id.setText(unknown);
            form.findViewById(R.id.button_searchbyid).performClick();
            waitFor(() -> ShadowToast.showedToast("Profile Not Found."));
        }
        // The one start was already consumed above, so null means neither unknown ID opened
        // anything.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aSavedSearchFillsTheFormAgainAndListsItsMatches() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 1);
        pick(form.findViewById(R.id.txtSubCaste), "Madhwa");
        pick(form.findViewById(R.id.txtMarital_Status));
        // Saving also starts the results, so results() below picks them up the same way as a plain
        // search.
        form.findViewById(R.id.button_Save_Search).performClick();

        SearchResultActivity results = results(search);
        assertEquals(Arrays.asList("AM1002"), shownIDs(results.findViewById(R.id.recycler_viewResult)));
        // The store keeps one saved search per member ID. The sub-caste is stored under religion.
        JSONObject saved = server.store.savedSearches.get("AM1001");
        assertEquals("Madhwa", saved.getString("religion"));
        assertEquals("Unmarried", saved.getString("marital_status"));

        // A new screen reads the saved search back and fills the advanced form. The untouched
        // minimum field must match the first form as well.
        View again = tab(Robolectric.buildActivity(SearchActivity.class).setup().get(), 1);
        assertEquals("Madhwa", text(again, R.id.txtSubCaste));
        assertEquals("Unmarried", text(again, R.id.txtMarital_Status));
        assertEquals(text(form, R.id.txtMinimum), text(again, R.id.txtMinimum));

        // The saved-search screen must list the same single match as the search that saved it.
        SaveSearchActivity links = Robolectric.buildActivity(SaveSearchActivity.class).setup().get();
        RecyclerView list = links.findViewById(R.id.recycler_viewResult);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("AM1002"), shownIDs(list));
    }

    @Test
    public void advancedPickersListEachChoiceOnce() throws Exception {
        View form = tab(search(), 1);
        // Picking an occupation first checks that it does not change the other pickers' rows.
        pick(form.findViewById(R.id.txt_Occuption), "Scientist");
        assertEquals(20, tick(form.findViewById(R.id.txt_education)).size());
        open.dismiss();
        // Reopening the education list must give the same 20 rows, with no rows added by opening
        // it twice.
        assertEquals(20, tick(form.findViewById(R.id.txt_education)).size());
        open.dismiss();
        // The country list has 25 entries with India first.
        List<String> countries = tick(form.findViewById(R.id.txt_CountryLivingin));
        assertEquals(25, countries.size());
        assertEquals("India", countries.get(0));
        open.dismiss();

        // After a refresh, each sub-caste is listed once, and each tap adds its sub-sects once.
        form.findViewById(R.id.txtrefresh).performClick();
        settle();
        // Three taps on Smartha leave it picked, as the summary below shows. The row count stays 5
        // after the repeated taps.
        assertEquals(5, tick(form.findViewById(R.id.txtSubCaste), "Smartha", "Smartha", "Smartha", "Madhwa").size());
        // OK is pressed with no settle after it, and the summary is read at once.
        open.findViewById(R.id.btnok).performClick();
        assertEquals("Madhwa,Smartha", text(form, R.id.txtSubCaste));
        List<String> subSects = tick(form.findViewById(R.id.txtSubSect));
        // A set of the same size as the list proves no sub-sect is listed twice.
        assertEquals(new java.util.HashSet<>(subSects).size(), subSects.size());
        assertTrue(subSects.containsAll(Arrays.asList("Havyaka", "Shivalli")));
        // Closing the sub-sect list by its title leaves the sub-caste as picked.
        open.findViewById(R.id.txttitle).performClick();
        assertEquals("Any", text(form, R.id.txtSubSect));
        assertEquals("Madhwa,Smartha", text(form, R.id.txtSubCaste));
    }

    @Test
    public void quickSubSectsAreListedOnceHoweverOftenASubCasteIsTapped() throws Exception {
        View form = tab(search(), 0);
        // The same three-tap repeat as the advanced test, on the quick tab this time.
        pick(form.findViewById(R.id.txtSubCaste), "Smartha", "Smartha", "Smartha");
        List<String> subSects = tick(form.findViewById(R.id.txtSubSect));
        assertEquals(new java.util.HashSet<>(subSects).size(), subSects.size());
        assertTrue(subSects.contains("Havyaka"));
    }

    @Test
    public void haveChildrenAndOwnGotraGoOutAsPicked() throws Exception {
        // The member's gotra is changed for this test only. The finally block sets it back to
        // Kashyapa so later tests see the usual value.
        synchronized (server.store) {
            server.store.member("AM1001").put("gotra", "Sri Vatsa");
        }
        try {
            childAndGotraOfASearch();
        } finally {
            synchronized (server.store) {
                server.store.member("AM1001").put("gotra", "Kashyapa");
            }
        }
    }

    private void childAndGotraOfASearch() throws Exception {
        SearchActivity search = search();
        View form = tab(search, 1);
        ((CheckBox) form.findViewById(R.id.chkGotra)).setChecked(true);
        pick(form.findViewById(R.id.txtMarital_Status), "Unmarried", "Widowed");
        choose(form.findViewById(R.id.txtchildStus), "Yes, living together");
        form.findViewById(R.id.button_Search).performClick();
        // The plain search's Intent is read at once, with no wait, and the two extras are checked
        // on it.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("Yes, living together", started.getStringExtra("uSchild"));
        assertEquals("Sri Vatsa", started.getStringExtra("uSgotra"));

        // Saving twice checks that a repeat save still sends, and stores, the same children and
        // gotra values.
        for (int save = 0; save < 2; save++) {
            form.findViewById(R.id.button_Save_Search).performClick();
            waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
            started = shadowOf(search).getNextStartedActivity();
            assertEquals("Yes, living together", started.getStringExtra("uSchild"));
            assertEquals("Sri Vatsa", started.getStringExtra("uSgotra"));
            JSONObject saved = server.store.savedSearches.get("AM1001");
            assertEquals("Yes, living together", saved.getString("have_children"));
            assertEquals("Sri Vatsa", saved.getString("gotra"));
        }
    }
}
