/*
 * Part of the stand-in server (see StandInServer): success stories, what members report or
 * forward, push notifications, and the horoscope match page the app shows in a WebView.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.message;

class InfoPages {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("successstory.php", r ->
                new JSONObject().put("successstory", store.data.getJSONArray("successstories")));

        server.page("feedback.php", r -> {
            store.report("feedback.php", r);
            return message("Thank you for your feedback");
        });

        server.page("abuse.php", r -> {
            store.report("abuse.php", r);
            return message("Your complaint has been registered. We will look into it.");
        });

        server.page("userreq.php", r -> {
            store.report("userreq.php", r);
            return message("Success");
        });

        server.page("forwordmail.php", r -> {
            JSONObject sender = store.live(r.get("uniqID"));
            JSONObject profile = store.live(r.get("pid"));
            if (sender == null || profile == null || r.get("remail").isEmpty()) {
                return message("Please enter a valid E-mail ID");
            }
            store.mail(r.get("remail"), sender.getString("name") + " forwarded you a profile",
                    "Dear " + r.get("rname") + ", " + sender.getString("name") + " (" + sender.getString("uniqID")
                            + ") thinks this profile may interest you: " + profile.getString("uniqID") + ", "
                            + profile.getString("name") + ", " + Store.age(profile) + " years, "
                            + profile.getString("religion") + ", " + profile.getString("caste") + ", "
                            + profile.getString("city") + ".");
            return message("");
        });

        server.route("/json/notification/index.php", r -> {
            for (JSONObject member : store.members.values()) {
                if (!r.get("regId").isEmpty() && member.optString("fire_baseid").equals(r.get("regId"))) {
                    store.pushes.add(new JSONObject().put("regId", r.get("regId"))
                            .put("uniqID", member.getString("uniqID")).put("title", r.get("title"))
                            .put("message", r.get("message")).put("push_type", r.get("push_type")));
                    return new JSONObject().put("success", "1").put("message", "Notification sent");
                }
            }
            return new JSONObject().put("success", "0").put("message", "");
        });

        server.html("/matchastro1.php", r ->
                matchastro(store, store.live(r.get("userid")), store.live(r.get("proid"))));
    }

    /**
     * A plain comparison of two members' stored horoscope details: gotra (the same gotra is not
     * advised), star (counted from the bride's star to the groom's; a count that leaves 0, 2, 4, 6
     * or 8 on division by 9 agrees) and rasi (a count of 2, 6, 8 or 12 from the bride's disagrees).
     */
    private static String matchastro(Store store, JSONObject one, JSONObject other) throws Exception {
        StringBuilder page = new StringBuilder("<html><body><h3>Horoscope match</h3>");
        if (one == null || other == null || one.getString("sex").equals(other.getString("sex"))) {
            return page.append("<p>These profiles cannot be compared.</p></body></html>").toString();
        }
        JSONObject bride = one.getString("sex").equals("Female") ? one : other;
        JSONObject groom = bride == one ? other : one;
        List<String> stars = new ArrayList<>();
        List<String> rasis = new ArrayList<>();
        JSONArray rashiList = store.data.getJSONArray("rashis");
        for (int i = 0; i < rashiList.length(); i++) {
            rasis.add(rashiList.getJSONObject(i).getString("rashi"));
            for (String star : rashiList.getJSONObject(i).getString("stars").split(",")) {
                if (!stars.contains(star)) {
                    stars.add(star);
                }
            }
        }
        String brideGotra = bride.getString("gotra");
        String groomGotra = groom.getString("gotra");
        int star = count(stars, bride.getString("star"), groom.getString("star"));
        int rasi = count(rasis, bride.getString("rasi"), groom.getString("rasi"));
        String[] results = {
                verdict(!brideGotra.isEmpty() && !groomGotra.isEmpty(), !brideGotra.equalsIgnoreCase(groomGotra),
                        brideGotra.equalsIgnoreCase(groomGotra) ? " (same gotra)" : " (different gotras)"),
                verdict(star > 0, star % 9 % 2 == 0, " (count " + star + ")"),
                verdict(rasi > 0, rasi != 2 && rasi != 6 && rasi != 8 && rasi != 12, " (count " + rasi + ")")};
        int agreed = 0;
        for (String result : results) {
            agreed += result.startsWith("Agreeable") ? 1 : 0;
        }
        return page.append("<table border='1' cellpadding='4'>")
                .append(row("", "Bride", "Groom", "Result"))
                .append(row("Profile", bride.getString("name") + " (" + bride.getString("uniqID") + ")",
                        groom.getString("name") + " (" + groom.getString("uniqID") + ")", ""))
                .append(row("Gotra", brideGotra, groomGotra, results[0]))
                .append(row("Star", bride.getString("star"), groom.getString("star"), results[1]))
                .append(row("Rasi", bride.getString("rasi"), groom.getString("rasi"), results[2]))
                .append("</table><p>Agreeable: ").append(agreed).append(" of 3</p></body></html>").toString();
    }

    private static String verdict(boolean known, boolean agrees, String detail) {
        return !known ? "Not given" : (agrees ? "Agreeable" : "Not agreeable") + detail;
    }

    /** How many places on from the bride's entry the groom's is, counting both (1..size); 0 if unknown. */
    private static int count(List<String> order, String bride, String groom) {
        int from = order.indexOf(bride);
        int to = order.indexOf(groom);
        return from < 0 || to < 0 ? 0 : (to - from + order.size()) % order.size() + 1;
    }

    private static String row(String... cells) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String cell : cells) {
            row.append("<td>").append(cell.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</td>");
        }
        return row.append("</tr>").toString();
    }
}
