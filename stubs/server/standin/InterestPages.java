/*
 * Part of the stand-in server (see StandInServer): interests members express in each other, and
 * the boxes they sit in (api.md §4 "Interests").
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import static standin.StandInServer.message;

class InterestPages {

    /** List pages: page, reply key, whether it lists the caller's sent (else received) interests, status. */
    private static final String[][] BOXES = {
            {"recintrestpending.php", "Reccontactpending", "received", "pending"},
            {"recintrestview.php", "Reccontactview", "received", "viewed"},
            {"recintrestaccepted.php", "Reccontactview", "received", "accepted"},
            {"recintrestdecline.php", "Reccontactview", "received", "declined"},
            {"viewintrestpending.php", "Viewcontactpending", "sent", "pending"},
            {"viewintrestview.php", "Viewcontactview", "sent", "viewed"},
            {"viewintrestaccepted.php", "Viewcontactaccepted", "sent", "accepted"},
            {"viewintrestdecline.php", "Viewcontactview", "sent", "declined"}};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("expressinterest.php", r -> {
            String sender = r.get("uniqID");
            String receiver = r.get("RecId");
            JSONObject member = store.live(sender);
            if (member == null || store.live(receiver) == null || sender.equals(receiver)) {
                return message("Profile not found");
            }
            if (!member.getString("mobile_verify").equals("1")) {
                return message("Your profile is not verified..!");
            }
            if (!Store.where(store.interests, "sender", sender, "receiver", receiver).isEmpty()) {
                return message("You have already expressed interest in this profile");
            }
            store.interests.add(new JSONObject().put("IRId", Store.nextId(store.interests, "IRId"))
                    .put("sender", sender).put("receiver", receiver).put("SendSub", r.get("ioption"))
                    .put("Cdate1", Store.now()).put("status", "pending")
                    .put("senderHidden", "0").put("receiverHidden", "0"));
            return message("Express interest sent successfully..!");
        });

        for (final String[] box : BOXES) {
            server.page(box[0], r ->
                    new JSONObject().put(box[1], rows(store, r.get("uniqID"), box[2].equals("sent"), box[3])));
        }

        server.page("recintupdate.php", r -> {
            String type = r.get("type");
            String status = type.equals("view") || type.equals("viewed") ? "viewed"
                    : type.equals("accepted") || type.equals("declined") ? type : "";
            String[] from = status.equals("viewed") ? new String[] {"pending"} : new String[] {"pending", "viewed"};
            JSONObject interest = Store.latest(store.interests, r.get("RecId"), r.get("uniqID"), from);
            if (interest == null || status.isEmpty()) {
                return message("");
            }
            interest.put("status", status);
            return message("Interest " + status);
        });

        server.page("delviewpendingint.php", r -> {
            String id = r.get("uniqID");
            String other = r.get("RecId");
            int hidden = 0;
            for (JSONObject interest : Store.where(store.interests, "sender", other, "receiver", id)) {
                interest.put("receiverHidden", "1");
                hidden++;
            }
            for (JSONObject interest : Store.where(store.interests, "sender", id, "receiver", other)) {
                interest.put("senderHidden", "1");
                hidden++;
            }
            return message(hidden == 0 ? "" : "Interest deleted");
        });

        server.page("requestcountdb.php", r -> {
            String id = r.get("uniqID");
            return new JSONObject().put("MassegeReceive", new JSONArray().put(new JSONObject()
                    .put("intrestsendaccept", count(store, id, true, "accepted"))
                    .put("intrestreceivedpending", count(store, id, false, "pending"))
                    .put("intrestreceivedviewed", count(store, id, false, "viewed"))));
        });
    }

    /** The caller's interest box as INT10 rows. */
    private static JSONArray rows(Store store, String uniqID, boolean sent, String status) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject interest : Store.box(store.interests, uniqID, sent, status)) {
            rows.put(Rows.exchange(store, interest, sent, "SendSub", "IRId", "Cdate1"));
        }
        return rows;
    }

    /** The number of rows in one of the caller's interest boxes. */
    static String count(Store store, String uniqID, boolean sent, String status) {
        return String.valueOf(Store.box(store.interests, uniqID, sent, status).size());
    }
}
