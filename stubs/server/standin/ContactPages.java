/*
 * Part of the stand-in server (see StandInServer): paid members viewing other members' contact
 * details, counted against their plan (api.md §4 "Contacts viewed").
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class ContactPages {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("viewcontact.php", r -> {
            String id = r.get("uniqID");
            String target = r.get("pid");
            JSONObject member = store.live(id);
            JSONObject other = store.live(target);
            int remaining = member == null ? 0 : remaining(store, member);
            boolean seen = !Store.where(store.contactViews, "uniqID", id, "proid", target, "previous", "0").isEmpty();
            String refusal = refusal(member, other, id.equals(target), seen, remaining);
            if (!refusal.isEmpty()) {
                JSONObject left = new JSONObject().put("RemCon", String.valueOf(Math.max(0, remaining)));
                return new JSONObject().put("Massage", refusal).put("Viewcontact", new JSONArray().put(left));
            }
            if (!seen) {
                store.contactViews.add(new JSONObject().put("contactID", Store.nextId(store.contactViews, "contactID"))
                        .put("uniqID", id).put("proid", target).put("Cdate1", Store.now()).put("previous", "0"));
                remaining--;
            }
            return new JSONObject().put("Massage", "").put("Viewcontact", new JSONArray().put(new JSONObject()
                    .put("RemCon", String.valueOf(remaining)).put("Phone", other.getString("phone"))
                    .put("Mobile", other.getString("mobile")).put("address", other.getString("address"))
                    .put("emailID", other.getString("emailID"))));
        });

        server.page("viewcontactlist.php", r ->
                new JSONObject().put("Reccontactview", rows(store, r.get("uniqID"), "0")));

        server.page("previouscontactlist.php", r -> {
            JSONArray rows = rows(store, r.get("uniqID"), "1");
            JSONObject reply = new JSONObject().put("Reccontactview", rows);
            return rows.length() == 0 ? reply.put("message", "No Records Found") : reply;
        });
    }

    /** The member's contacts left in the current plan: totalContact less the contacts viewed in it. */
    static int remaining(Store store, JSONObject member) {
        int total;
        try {
            total = Integer.parseInt(member.optString("totalContact"));
        } catch (NumberFormatException e) {
            total = 0;
        }
        return total - Store.where(store.contactViews, "uniqID", member.optString("uniqID"), "previous", "0").size();
    }

    /** Why the member may not see the other's contact now (api.md §4), or "" when they may. */
    private static String refusal(JSONObject member, JSONObject other, boolean self, boolean seen, int remaining) {
        if (member == null || other == null || self) {
            return "Profile not found";
        }
        String type = member.optString("membertype");
        if (type.isEmpty() || type.equalsIgnoreCase("free")) {
            return "Please upgrade your membership to view contact details.";
        }
        Date end = Store.time(member.optString("mdateto"));
        if (end == null || !end.after(new Date())) {
            return "Your membership has expired. Please renew it to view contact details.";
        }
        if (!seen && remaining <= 0) {
            return "You have used all your allotted contacts. Please upgrade your membership.";
        }
        return "";
    }

    /** The contacts the member viewed in the current plan (previous "0") or earlier ones ("1"), as VC16 rows. */
    private static JSONArray rows(Store store, String uniqID, String previous) throws Exception {
        List<JSONObject> views = Store.where(store.contactViews, "uniqID", uniqID, "previous", previous);
        Collections.reverse(views);
        JSONArray rows = new JSONArray();
        for (JSONObject view : views) {
            String proid = view.getString("proid");
            JSONObject other = store.member(proid);
            JSONObject family = store.families.get(proid);
            JSONObject row = Rows.person(store, proid).put("contactID", view.getString("contactID"))
                    .put("Cdate1", view.getString("Cdate1"))
                    .put("fname", family == null ? "" : family.optString("fName"))
                    .put("mname", family == null ? "" : family.optString("mName"));
            for (String key : new String[] {"photo1", "address", "phone", "mobile", "emailID"}) {
                row.put(key, other == null ? "" : other.optString(key));
            }
            rows.put(row);
        }
        return rows;
    }
}
