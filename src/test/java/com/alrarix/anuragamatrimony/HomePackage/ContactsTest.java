/*
 * Drives the member contact-detail screen and the two viewed-contacts lists under Robolectric,
 * against the shared in-memory server store from AppTest. Each test seeds contact views with
 * viewed, opens a screen through contact or list, taps views, and then checks what the screen
 * shows and what the store recorded. Every read or write of server.store is made inside a block
 * synchronized on the store. Tests that change a member, a push token or the deleted set put the
 * value back before they end.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's contact details (ViewContSHow) and the contacts viewed (ViewContactActivity, ViewContactActivity1). */
public class ContactsTest extends AppTest {

    /**
     * Runs before each test, so every test starts with no contact views recorded and the numbering
     * in viewed starts again at 1.
     */
    @Before
    public void noContactsViewed() {
        synchronized (server.store) {
            server.store.contactViews.clear();
        }
    }

    /**
     * contactID is the list size plus one, so after the clear the first call gets "1" and the next
     * "2". These IDs stay unique only while nothing is removed during a test.
     */
    private static void viewed(String viewer, String other, String previous) throws Exception {
        synchronized (server.store) {
            server.store.contactViews.add(new JSONObject().put("contactID", String.valueOf(server.store.contactViews.size() + 1))
                    .put("uniqID", viewer).put("proid", other).put("Cdate1", "2024-03-01 10:00:00").put("previous", previous));
        }
    }

    /** ViewContSHow for the member, once the allowance shows. */
    private static ViewContSHow contact(String viewer, String pid, String available) throws Exception {
        loggedInAs(viewer, "");
        ViewContSHow screen = Robolectric.buildActivity(ViewContSHow.class, new Intent().putExtra("pid", pid)).setup().get();
        // The returned screen has already shown the viewer's remaining allowance, for example "0"
        // for a member who may see no more.
        waitFor(() -> text(screen, R.id.txttotalcontac).contains("Available Contacts (" + available + ")"));
        return screen;
    }

    /** The viewed-contacts screen once it lists n contacts. */
    private static RecyclerView list(Class<? extends ViewContactActivity> type, int n) throws Exception {
        // Every list is opened as AM1001, so a view must be recorded with that viewer to appear in
        // it.
        loggedInAs("AM1001", "");
        ViewContactActivity screen = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_viewResult);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // A RecyclerView creates and attaches row views only when it is measured and laid out. A
        // fixed 1080 by 5000 pass leaves room for every row, so getChildAt finds each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Returns the next intent the row's activity started, or null if none. The cast holds only
     * while the row's context is the Activity itself.
     */
    private static Intent tapped(View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf((Activity) row.getContext()).getNextStartedActivity();
    }

    @Test
    public void aPaidMemberSeesAContactTheAllowanceCountsDownAndAMarriageIsReported() throws Exception {
        synchronized (server.store) {
            // The push token makes viewing this member's contact record a push, which is checked
            // below. The token is cleared again before the test ends.
            server.store.member("AM1002").put("fire_baseid", "token1002");
        }
        loggedInAs("AM1001", "");
        ViewProfile profile = Robolectric.buildActivity(ViewProfile.class,
                new Intent().putExtra("profileID", "AM1002")).setup().get();
        waitFor(() -> text(profile, R.id.txtHeder_ID).equals("AM1001"));
        ((BottomNavigationView) profile.findViewById(R.id.navigationaButton)).setSelectedItemId(R.id.navigation_viewContact);
        // The intent from the bottom bar is reused to build the contact screen, so that screen
        // opens with the same pid.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals("AM1002", started.getStringExtra("pid"));
        ViewContSHow screen = Robolectric.buildActivity(ViewContSHow.class, started).setup().get();
        waitFor(() -> text(screen, R.id.txttotalcontac).contains("Available Contacts (100)"));

        screen.findViewById(R.id.txtviewcontactS).performClick();
        waitFor(() -> text(screen, R.id.txtMobileNoview).equals("9900112233"));
        // One view uses one contact: the allowance drops from 100 to 99.
        assertTrue(text(screen, R.id.txttotalcontac).contains("Available Contacts (99)"));
        assertEquals("Lakshmi Rao", text(screen, R.id.txtnameview));
        assertEquals("Ramesh Rao", text(screen, R.id.txtnamefather));
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.pushes.isEmpty();
            }
        });
        synchronized (server.store) {
            assertEquals(1, server.store.contactViews.size());
            JSONObject push = server.store.pushes.get(0);
            assertEquals("AM1002 View Contact", push.getString("uniqID") + " " + push.getString("title"));
            server.store.member("AM1002").put("fire_baseid", "");
        }

        // The report taken is the latest one. Its page, uniqID and reqID must be userreq.php, the
        // viewer and the viewed member.
        screen.findViewById(R.id.txtinformus).performClick();
        waitFor(() -> "Your request recieved successfully. We will get back to you once we get verify your request. "
                .equals(sheetText()));
        synchronized (server.store) {
            JSONObject report = server.store.reports.get(server.store.reports.size() - 1);
            assertEquals("userreq.php AM1001 AM1002", report.getString("page") + " "
                    + report.getString("uniqID") + " " + report.getString("reqID"));
        }
    }

    @Test
    public void aFreeMemberOrOneWithNoContactsLeftIsToldWhyButARepeatViewIsFree() throws Exception {
        // AM1002 has an allowance of 0, so tapping view shows the upgrade text and the details
        // layout stays INVISIBLE.
        ViewContSHow free = contact("AM1002", "AM1001", "0");
        free.findViewById(R.id.txtviewcontactS).performClick();
        waitFor(() -> "Please upgrade your membership to view contact details.".equals(sheetText()));
        assertEquals(View.INVISIBLE, free.findViewById(R.id.txtlinerlaayout).getVisibility());

        synchronized (server.store) {
            // An allowance of 1 plus the one view recorded next leaves AM1001 with 0 contacts: 1
            // allowed minus 1 used.
            server.store.member("AM1001").put("totalContact", "1");
        }
        viewed("AM1001", "AM1003", "0");
        ViewContSHow used = contact("AM1001", "AM1004", "0");
        used.findViewById(R.id.txtviewcontactS).performClick();
        waitFor(() -> "You have used all your allotted contacts. Please upgrade your membership.".equals(sheetText()));

        // A contact that was already viewed is shown again without spending the allowance, so the
        // count of views stays 1 and does not become 2.
        ViewContSHow repeat = contact("AM1001", "AM1003", "0");
        repeat.findViewById(R.id.txtviewcontactS).performClick();
        waitFor(() -> text(repeat, R.id.txtMobileNoview).equals("9444011223"));
        synchronized (server.store) {
            server.store.member("AM1001").put("totalContact", "100");
            assertEquals(1, server.store.contactViews.size());
        }
    }

    @Test
    public void theViewedContactsHandCallsTextsAndMailsToThePhonesApps() throws Exception {
        viewed("AM1001", "AM1002", "0");
        RecyclerView list = list(ViewContactActivity.class, 1);
        ViewContactActivity screen = (ViewContactActivity) list.getContext();
        // With only this one view recorded, the link to the other list stays GONE.
        waitFor(() -> screen.findViewById(R.id.lin).getVisibility() == View.GONE);
        View row = list.getChildAt(0);
        assertEquals("  Lakshmi Rao (AM1002)", ((TextView) row.findViewById(R.id.txtuseId)).getText().toString());

        Intent sms = tapped(row, R.id.txtmessges);
        assertEquals(Intent.ACTION_SENDTO + " smsto:9900112233", sms.getAction() + " " + sms.getData());
        // Mail goes through a chooser, so the send intent is read from the chooser's EXTRA_INTENT.
        Intent mail = ((Intent) tapped(row, R.id.txtemail).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"lakshmi.rao@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Without CALL_PHONE, the first call tap only asks for the permission, which Robolectric
        // records as a started intent with the request-permissions action. After the grant, a
        // second tap dials directly.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tapped(row, R.id.txtcall).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tapped(row, R.id.txtcall);
        assertEquals(Intent.ACTION_CALL + " tel:9900112233", call.getAction() + " " + call.getData());

        NavigationView drawer = screen.findViewById(R.id.nav_viewdashbord);
        screen.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_shotlist));
        assertEquals(ShortlistedProfilesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLiveContactShownAfterADeletedOneKeepsItsActions() throws Exception {
        // Four views are recorded, two under each previous value, and AM1008 is then marked
        // deleted. Each list screen must then show exactly two rows.
        for (String previous : new String[] {"0", "1"}) {
            viewed("AM1001", "AM1002", previous);
            viewed("AM1001", "AM1008", previous);
        }
        synchronized (server.store) {
            server.store.deleted.add("AM1008");
        }
        for (Class<? extends ViewContactActivity> type : new Class[] {ViewContactActivity.class, ViewContactActivity1.class}) {
            RecyclerView list = list(type, 2);
            RecyclerView.Adapter adapter = list.getAdapter();
            // One holder is bound first to row 0, whose call action is hidden, and then rebound to
            // row 1. Every action must be visible again, which checks that the adapter restores
            // what it hid when a holder is reused.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, 0);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.txtcall).getVisibility());
            adapter.bindViewHolder(holder, 1);
            for (int id : new int[] {R.id.txtcall, R.id.txtmessges, R.id.txtemail, R.id.linearViewProfile, R.id.txtage}) {
                // The screen's simple name is the assertion message, so a failure names which of
                // the two screens failed.
                assertEquals(type.getSimpleName(), View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
            }
        }
        synchronized (server.store) {
            server.store.deleted.remove("AM1008");
        }
    }
}
