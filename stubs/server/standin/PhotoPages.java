/*
 * Part of the stand-in server (see StandInServer): photo uploads, the photo password, and requests
 * to see protected photos (api.md §4 "Photo requests").
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static standin.StandInServer.message;

class PhotoPages {

    private static final String[] PR5 = {"id", "senderID", "receiverID", "date", "update_date"};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("photoupload.php", r -> {
            String id = r.get("uniqID");
            JSONObject member = store.live(id);
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.get("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (member == null || image.length == 0) {
                return message("");
            }
            int n = 1;
            while (store.files.containsKey("uploads/" + id + "-" + n + ".jpg")) {
                n++;
            }
            String path = "uploads/" + id + "-" + n + ".jpg";
            store.files.put(path, image);
            member.put("photo", path).put("photo_approval", "0");
            return message("Photo uploaded successfully").put("photo", path);
        });

        server.page("photoprotected.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            if (member == null) {
                return message("");
            }
            String password = r.get("photo_password");
            if (password.isEmpty() || password.equals(member.getString("photo_protect"))) {
                member.put("photo_protect", "");
                return message("Photo protection removed");
            }
            member.put("photo_protect", password);
            return message("Your photos are protected with the password");
        });

        server.page("checkphotopassword.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            boolean match = member != null && !member.getString("photo_protect").isEmpty()
                    && member.getString("photo_protect").equals(r.get("passw"));
            return message(match ? "Password Match" : "Wrong password");
        });

        server.page("photounprotecrequest.php", r -> {
            String sender = r.get("uniqID");
            String owner = r.get("RecId");
            if (store.live(sender) == null || store.live(owner) == null || sender.equals(owner)) {
                return message("Profile not found");
            }
            if (!Store.where(store.photoRequests, "senderID", sender, "receiverID", owner, "status", "pending")
                    .isEmpty()) {
                return message("You have already requested this member's photos");
            }
            store.photoRequests.add(new JSONObject().put("id", Store.nextId(store.photoRequests, "id"))
                    .put("senderID", sender).put("receiverID", owner).put("date", Store.now())
                    .put("update_date", "").put("status", "pending"));
            return message("Photo request sent successfully");
        });

        server.page("photorequestupdate.php", r -> {
            String status = r.get("type").equals("accept") ? "accepted"
                    : r.get("type").equals("decline") ? "declined" : "";
            List<JSONObject> found = Store.where(store.photoRequests, "id", r.get("id"), "receiverID", r.get("uniqID"));
            if (status.isEmpty() || found.isEmpty()) {
                return message("");
            }
            found.get(0).put("status", status).put("update_date", Store.now());
            return message(status.equals("accepted") ? "Request accepted" : "Request declined");
        });

        server.page("photorequestlist.php", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject request : requests(store, r.get("uniqID"), r.get("type"))) {
                JSONObject row = new JSONObject(request, PR5);
                if (request.getString("status").equals("accepted")) {
                    JSONObject owner = store.member(request.getString("receiverID"));
                    row.put("photo_protect", owner == null ? "" : owner.getString("photo_protect"));
                }
                rows.put(row);
            }
            return new JSONObject().put("photorequestlist", rows);
        });

        server.page("photorequestcount.php", r -> {
            String id = r.get("uniqID");
            return new JSONObject().put("photolist", new JSONArray().put(new JSONObject()
                    .put("photorecres", String.valueOf(requests(store, id, "Received").size()))
                    .put("photorecsend", String.valueOf(requests(store, id, "Send").size()))
                    .put("photorecaccept", String.valueOf(requests(store, id, "Accept").size()))
                    .put("photorecdecline", String.valueOf(requests(store, id, "decline").size()))));
        });
    }

    /** The photo requests on one tab of the member's list (api.md §4), newest first. */
    private static List<JSONObject> requests(Store store, String uniqID, String type) {
        List<JSONObject> found;
        if (type.equals("Received")) {
            found = Store.where(store.photoRequests, "receiverID", uniqID, "status", "pending");
        } else {
            String status = type.equals("Send") ? "pending" : type.equals("Accept") ? "accepted" : "declined";
            found = Store.where(store.photoRequests, "senderID", uniqID, "status", status);
        }
        Collections.reverse(found);
        return found;
    }
}
