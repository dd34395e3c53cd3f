/*
 * Part of the stand-in server (see StandInServer): paid plans, activated after the payment
 * gateway stand-in answered paid, and the member's current plan.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import static standin.StandInServer.message;

class MembershipPages {

    private static final String[] PLAN_KEYS = {"uniqID", "membertype", "totalContact", "mdatefrom", "mdateto", "paidamt",
            "dop"};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("payment.php", r -> {
            String id = r.get("member_id");
            JSONObject member = store.live(id);
            if (member == null) {
                return message("");
            }
            boolean astro = r.get("membership_id").equals("5")
                    || r.get("membership_name").equalsIgnoreCase("Matchastro");
            if (!astro) {
                int days;
                try {
                    days = Integer.parseInt(r.get("membership_days"));
                } catch (NumberFormatException e) {
                    days = 0;
                }
                for (JSONObject view : Store.where(store.contactViews, "uniqID", id, "previous", "0")) {
                    view.put("previous", "1");
                }
                String now = Store.now();
                member.put("membertype", r.get("membership_name")).put("totalContact", r.get("membership_contact"))
                        .put("dop", now).put("mdateto", Store.daysFromNow(days));
                store.memberships.add(new JSONObject().put("uniqID", id).put("membership_id", r.get("membership_id"))
                        .put("membertype", r.get("membership_name")).put("totalContact", r.get("membership_contact"))
                        .put("mdatefrom", now).put("mdateto", member.getString("mdateto"))
                        .put("paidamt", r.get("txn_amount")).put("dop", now).put("txnid", r.get("txnid")));
            }
            if (astro || r.get("membership_amt").equals("1")) {
                member.put("matchastro", "1");
            }
            return message("Payment Successfully");
        });

        server.page("usermembership.php", r -> {
            String id = r.get("uniqID");
            List<JSONObject> plans = Store.where(store.memberships, "uniqID", id);
            JSONObject member = store.live(id);
            JSONArray rows = new JSONArray();
            if (member != null && !plans.isEmpty()) {
                JSONObject plan = plans.get(plans.size() - 1);
                Date end = Store.time(plan.getString("mdateto"));
                long days = end == null ? 0 : (end.getTime() - System.currentTimeMillis() + 86399999L) / 86400000L;
                int viewed = Store.where(store.contactViews, "uniqID", id, "previous", "0").size();
                rows.put(new JSONObject(plan, PLAN_KEYS).put("dayleft", String.valueOf(Math.max(0, days)))
                        .put("viewedcon", String.valueOf(viewed)));
            }
            return new JSONObject().put("usermermbership", rows);
        });
    }
}
