/*
 * Part of the stand-in server (see StandInServer): a member's shortlist and private notes on
 * other profiles.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.StandInServer.message;

class ShortlistPages {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("likeignoreprofile.php", r -> {
            String owner = r.get("uniqID");
            String target = r.get("RecId");
            JSONObject member = store.live(owner);
            if (member == null || store.live(target) == null || owner.equals(target)) {
                return message("Profile not found");
            }
            if (!member.getString("mobile_verify").equals("1")) {
                return message("Your profile is not verified");
            }
            if (!Store.where(store.shortlist, "uniqID", owner, "proid", target).isEmpty()) {
                return message("Already shortlisted");
            }
            store.shortlist.add(new JSONObject().put("uniqID", owner).put("proid", target).put("date", Store.now()));
            return message("Profile shortlisted");
        });

        server.page("shortlistedprorfilelist.php", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject entry : Store.where(store.shortlist, "uniqID", r.get("uniqID"))) {
                JSONObject person = Rows.person(store, entry.getString("proid"));
                JSONObject member = store.member(entry.getString("proid"));
                rows.add(new JSONObject(person, new String[] {"proid", "age", "photo"})
                        .put("mstatus", member == null ? "" : member.optString("mstatus"))
                        .put("city", member == null ? "" : member.optString("city")));
            }
            Collections.reverse(rows);
            return new JSONObject().put("likeignoreprofilelist", Rows.page(rows, r.get("page"), "num"));
        });

        server.page("removeshortlist.php", r -> {
            List<JSONObject> found = Store.where(store.shortlist, "uniqID", r.get("uniqID"), "proid", r.get("resID"));
            store.shortlist.removeAll(found);
            return message(found.isEmpty() ? "" : "Profile removed from your shortlist");
        });

        server.page("addnote.php", r -> {
            store.notes.removeAll(note(store, r));
            if (r.get("remark").isEmpty()) {
                return message("Note deleted");
            }
            store.notes.add(new JSONObject().put("uniqID", r.get("uniqID")).put("receiverID", r.get("receiverID"))
                    .put("remark", r.get("remark")));
            return message("Note saved");
        });

        server.page("findnote.php", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject note : note(store, r)) {
                rows.put(new JSONObject().put("remark", note.getString("remark")));
            }
            return new JSONObject().put("findnote", rows);
        });
    }

    /** The caller's note on the profile receiverID (none or one). */
    private static List<JSONObject> note(Store store, StandInServer.Request r) {
        return Store.where(store.notes, "uniqID", r.get("uniqID"), "receiverID", r.get("receiverID"));
    }
}
