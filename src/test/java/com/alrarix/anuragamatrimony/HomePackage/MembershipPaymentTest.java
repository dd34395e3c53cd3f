/*
 * Tests buying memberships through `MainPaymentsActivity`, where the static
 * `PaymentGateway.setPaid` flag decides whether a payment succeeds. The helpers chain together:
 * `dashboard()` logs in and waits for the name to load, `opened()` builds the activity just
 * started, `pay()` taps Pay and returns the status text, and `buySilver()` goes Dashboard → plans
 * → payment. Results are checked in the server store's member records and memberships list and on
 * the screens that show them. The flag is reset to unpaid after each test because it is static and
 * would otherwise carry into the next test.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.AppTest;
import com.alrarix.anuragamatrimony.EditProfilePackage.MyastromembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import paymentgateway.PaymentGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembershipPaymentTest extends AppTest {

    @After
    public void gatewayUnpaid() {
        PaymentGateway.setPaid(false);
    }

    /** The Dashboard of the member once its profile has loaded. */
    private static DashboardActivity dashboard(String uniqID) throws Exception {
        loggedInAs(uniqID, "");
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final TextView name = dashboard.findViewById(R.id.txtnames);
        // The name ends with the id in brackets, for example "(AM1003)", once the profile has
        // loaded.
        waitFor(() -> name.getText().toString().endsWith("(" + uniqID + ")"));
        return dashboard;
    }

    /** The activity the one given started last, built, once its loading dialog has closed. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        T activity = next(from, type);
        idle();
        return activity;
    }

    /** Taps Pay Now on the payment screen; returns what it says. */
    private static String pay(Activity payment) throws Exception {
        payment.findViewById(R.id.button_pay).performClick();
        final TextView status = payment.findViewById(R.id.txtstatus);
        // The status text stays empty until the gateway has answered.
        waitFor(() -> status.getText().length() > 0);
        return status.getText().toString();
    }

    /** From the Dashboard's membership link, picks Silver (with the astro add-on if asked) and pays. */
    private static String buySilver(String uniqID, boolean astro) throws Exception {
        DashboardActivity dashboard = dashboard(uniqID);
        dashboard.findViewById(R.id.txtmembershipshow).performClick();
        MymembershipActivity plans = opened(dashboard, MymembershipActivity.class);
        // `viewsilver` selects the Silver plan, `chkastro` toggles the astro add-on, and
        // `txtsilver` goes on to payment. The amount expected is Rs 1000/- whether or not the
        // add-on was ticked.
        plans.findViewById(R.id.viewsilver).performClick();
        if (astro) {
            plans.findViewById(R.id.chkastro).performClick();
        }
        plans.findViewById(R.id.txtsilver).performClick();
        MainPaymentsActivity payment = opened(plans, MainPaymentsActivity.class);
        assertEquals("Silver", ((TextView) payment.findViewById(R.id.txtplan)).getText().toString());
        assertEquals("Rs 1000/-", ((TextView) payment.findViewById(R.id.txtamount)).getText().toString());
        return pay(payment);
    }

    @Test
    public void anUnpaidPlanLeavesTheMemberFree() throws Exception {
        // The gateway is unpaid by default, so the member stays Free with "0" contacts and no
        // membership record.
        assertEquals("Payment not completed. Your membership is unchanged.", buySilver("AM1005", false));

        JSONObject member = server.store.member("AM1005");
        assertEquals("Free", member.getString("membertype"));
        assertEquals("0", member.getString("totalContact"));
        assertTrue(server.store.memberships.stream().noneMatch(plan -> plan.optString("uniqID").equals("AM1005")));
    }

    @Test
    public void aPaidPlanShowsOnTheDashboardMyMembershipAndTheContactAllowance() throws Exception {
        // The flag must be set before tapping Pay, since it decides the outcome of the payment.
        PaymentGateway.setPaid(true);
        assertEquals("Payment Successfully. Your Silver plan is active.", buySilver("AM1003", true));

        // The Dashboard is opened again so it reads the updated member record.
        DashboardActivity dashboard = dashboard("AM1003");
        assertEquals("Silver\n Member", ((TextView) dashboard.findViewById(R.id.txtupgredmember1)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.cardpaid).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linerviewcontact).getVisibility());
        assertTrue(((TextView) dashboard.findViewById(R.id.txtupgredmemberdate)).getText().toString().startsWith("Valid till"));
        // The astro add-on was bought with the plan: no astro offer.
        assertEquals(View.GONE, dashboard.findViewById(R.id.lin_astrological).getVisibility());

        dashboard.findViewById(R.id.txtmembershipshow).performClick();
        final MymembershipPaidActivity mine = opened(dashboard, MymembershipPaidActivity.class);
        waitFor(() -> ((TextView) mine.findViewById(R.id.txtmember)).getText().length() > 0);
        assertEquals("Silver", ((TextView) mine.findViewById(R.id.txtmember)).getText().toString());
        // Silver allots 75 contacts, none viewed yet. The double space before "days" is part of
        // the expected text.
        assertEquals("75", ((TextView) mine.findViewById(R.id.txtallot)).getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.txtallotview)).getText().toString());
        assertEquals("Rs 1000 /-", ((TextView) mine.findViewById(R.id.txtpakcost)).getText().toString());
        assertEquals("Paid Membership Lapses in 180  days.",
                ((TextView) mine.findViewById(R.id.txtdayeleft)).getText().toString());

        // The contact screen for AM1001 shows 75 available, which equals the allotment because no
        // contact has been used.
        final ViewContSHow contact = Robolectric.buildActivity(ViewContSHow.class,
                new Intent().putExtra("pid", "AM1001")).setup().get();
        final TextView allowance = contact.findViewById(R.id.txttotalcontac);
        waitFor(() -> allowance.getText().toString().contains("Available Contacts (75)"));
        assertTrue(allowance.getText().toString().contains("allotted (75)"));
    }

    @Test
    public void theDashboardShowsThePlanBadgeAndOffersAstroToPaidMembersOnly() throws Exception {
        synchronized (server.store) {
            // AM1010 is made a platinium member valid until 2030. The type string is written as
            // the store spells it.
            server.store.member("AM1010").put("membertype", "platinium").put("mdateto", "2030-01-01 10:00:00");
        }
        // These are parallel arrays of member, expected badge drawable and expected astro-offer
        // visibility: AM1001 gets gold, AM1010 platinum, and AM1002 gets the plain icon with no
        // astro offer. Each assertion passes the member id as its message, so a failure names the
        // member.
        String[] members = {"AM1001", "AM1010", "AM1002"};
        int[] badges = {R.mipmap.golden, R.mipmap.platinimu, R.mipmap.membershipicon};
        int[] astroOffer = {View.VISIBLE, View.VISIBLE, View.GONE};
        for (int i = 0; i < members.length; i++) {
            DashboardActivity dashboard = dashboard(members[i]);
            assertEquals(members[i], badges[i], shadowOf(((ImageView) dashboard.findViewById(R.id.img_Memship))
                    .getDrawable()).getCreatedFromResId());
            assertEquals(members[i], astroOffer[i], dashboard.findViewById(R.id.lin_astrological).getVisibility());
        }
    }

    @Test
    public void aPaidAstroPlanOpensTheHoroscopeMatch() throws Exception {
        // AM1009, a Free member, views AM1001's profile.
        loggedInAs("AM1009", "");
        ViewProfile profile = Robolectric.buildActivity(ViewProfile.class,
                new Intent().putExtra("profileID", "AM1001")).setup().get();
        // The test waits until no dialog is showing, so the horoscope button is tapped after
        // loading ends.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        profile.findViewById(R.id.horo_match).performClick();
        MyastromembershipActivity astroPlan = opened(profile, MyastromembershipActivity.class);
        astroPlan.findViewById(R.id.txt_buyastro).performClick();
        MainPaymentsActivity payment = opened(astroPlan, MainPaymentsActivity.class);
        PaymentGateway.setPaid(true);
        assertEquals("Payment Successfully. Your Matchastro plan is active.", pay(payment));
        // The astro purchase leaves the membership type Free.
        assertEquals("Free", server.store.member("AM1009").getString("membertype"));

        // With the astro plan bought, the horoscope button now goes straight to `Astro`, passing
        // AM1001 as RecId. Its web view loads the match page for both ids.
        profile = Robolectric.buildActivity(ViewProfile.class, new Intent().putExtra("profileID", "AM1001")).setup().get();
        final ViewProfile reopened = profile;
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        reopened.findViewById(R.id.horo_match).performClick();
        Intent match = shadowOf(reopened).getNextStartedActivity();
        assertEquals(Astro.class.getName(), match.getComponent().getClassName());
        assertEquals("AM1001", match.getStringExtra("RecId"));
        Astro astro = Robolectric.buildActivity(Astro.class, match).setup().get();
        assertTrue(shadowOf((WebView) astro.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/matchastro1.php?userid=AM1009&proid=AM1001"));
    }
}
