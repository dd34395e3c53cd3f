/*
 * Part of the stand-in server (see StandInServer): personal messages between members, their
 * boxes (api.md §4 "Messages"), and the message-box counters.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import static standin.StandInServer.message;

class MessagePages {

    /** List pages: page, reply key, whether it lists the caller's sent (else received) messages, status. */
    private static final String[][] BOXES = {
            {"recmessagepending.php", "Recmessagepending", "received", "pending"},
            {"recmessageview.php", "recmessageview", "received", "viewed"},
            {"recmessagereplied.php", "recmessagereplied", "received", "replied"},
            {"recmessagedecline.php", "recmessagedecline", "received", "declined"},
            {"viewmessagepending.php", "Viewmessagepending", "sent", "pending"},
            {"viewmessageview.php", "Viewmessageview", "sent", "viewed"},
            {"viewmessagereplied.php", "viewmessagereplied", "sent", "replied"},
            {"viewmessagedecline.php", "viewmessagedecline", "sent", "declined"}};

    /** requestcount.php's counter names for the box statuses pending, viewed, replied, declined. */
    private static final String[][] COUNTERS = {{"pending", "pending", "pending"}, {"viewed", "viewed", "viewed"},
            {"accept", "accepted", "replied"}, {"decline", "declined", "declined"}};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("sendmassege.php", r -> {
            String sender = r.get("uniqID");
            String receiver = r.get("pid");
            if (store.live(sender) == null || store.live(receiver) == null || sender.equals(receiver)) {
                return new JSONObject().put("success", "Profile not found");
            }
            store.messages.add(new JSONObject().put("MessageId", Store.nextId(store.messages, "MessageId"))
                    .put("sender", sender).put("receiver", receiver).put("SendSub", r.get("sub"))
                    .put("SendMsg", r.get("message")).put("SendDt", Store.now()).put("ResMsg", "").put("ResDt", "")
                    .put("status", "pending").put("senderHidden", "0").put("receiverHidden", "0"));
            return new JSONObject().put("success", "Message sent successfully");
        });

        for (final String[] box : BOXES) {
            server.page(box[0], r ->
                    new JSONObject().put(box[1], rows(store, r.get("uniqID"), box[2].equals("sent"), box[3])));
        }

        server.page("recmsgupdate.php", r -> {
            String type = r.get("type");
            String status = type.equals("view") ? "viewed" : type.equals("reply") ? "replied"
                    : type.equals("declined") ? "declined" : "";
            String[] from = status.equals("viewed") ? new String[] {"pending"} : new String[] {"pending", "viewed"};
            JSONObject message = Store.latest(store.messages, r.get("RecId"), r.get("uniqID"), from);
            if (message == null || status.isEmpty()) {
                return message("");
            }
            message.put("status", status);
            if (!status.equals("viewed")) {
                message.put("ResDt", Store.now()).put("ResMsg", status.equals("replied") ? r.get("message") : "");
            }
            return message("Message " + status);
        });

        server.page("delviewmessage.php", r -> {
            int hidden = 0;
            for (JSONObject message : Store.box(store.messages, r.get("uniqID"), true, r.get("type"))) {
                if (message.getString("receiver").equals(r.get("recID"))) {
                    message.put("senderHidden", "1");
                    hidden++;
                }
            }
            return message(hidden == 0 ? "" : "Message deleted");
        });

        server.page("requestcount.php", r -> {
            String id = r.get("uniqID");
            JSONObject counts = new JSONObject();
            for (String[] counter : COUNTERS) {
                counts.put("intrestsend" + counter[0], InterestPages.count(store, id, true, counter[1]))
                        .put("intrestreceived" + counter[0], InterestPages.count(store, id, false, counter[1]))
                        .put("messagesend" + counter[0], count(store, id, true, counter[2]))
                        .put("messagereceived" + counter[0], count(store, id, false, counter[2]));
            }
            return new JSONObject().put("MassegeReceive", new JSONArray().put(counts));
        });
    }

    /** The caller's message box as MSG11 rows, with ResDt and ResMsg (MSG13) once answered. */
    private static JSONArray rows(Store store, String uniqID, boolean sent, String status) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject message : Store.box(store.messages, uniqID, sent, status)) {
            JSONObject row = Rows.exchange(store, message, sent, "SendSub", "SendMsg", "SendDt", "MessageId");
            if (!message.getString("ResDt").isEmpty()) {
                row.put("ResDt", message.getString("ResDt")).put("ResMsg", message.getString("ResMsg"));
            }
            rows.put(row);
        }
        return rows;
    }

    private static String count(Store store, String uniqID, boolean sent, String status) {
        return String.valueOf(Store.box(store.messages, uniqID, sent, status).size());
    }
}
