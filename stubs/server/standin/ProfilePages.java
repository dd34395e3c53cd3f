/*
 * Part of the stand-in server (see StandInServer): the member's profile, family and partner
 * preference records, and how complete the profile is.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.message;

class ProfilePages {

    /** The profile fields editmemusedata.php posts, by their record keys (uniqID is only the key). */
    static final String[] FIELDS = {"uniqID", "emailID", "name", "age", "sex", "mstatus", "child", "childLiving",
            "religion", "employedin", "height", "heightNo", "wt", "bodytype", "complexion", "specialcase", "bloodgroup",
            "qualification", "qdetail", "occupation", "occudetail", "income", "mtongue", "phone", "caste", "pincode",
            "subcaste", "gotra", "star", "rasi", "horoscope", "manglik", "state1", "city", "address", "mobile", "aboutme",
            "postedby", "dob", "Citizenship", "Country", "foodpref", "incomeno", "empid", "birthplace", "birthtime", "gan",
            "nadi", "nri", "smoke", "drink", "paada", "other_mtongue", "birthbaldasa", "hobby", "otherhobby", "interests",
            "otherinterest", "rstatus"};

    private static final String[] FAMILY = {"familyValues", "familyStatus", "fName", "fAlive", "fOccupation", "mName",
            "mAlive", "mOccupation", "bElder", "bYounger", "bMarried", "sElder", "sYounger", "sMarried", "familyType",
            "ancestralOrigin", "aboutf", "cperson"};

    private static final String[] PARTNER = {"agex", "agey", "htx", "hty", "heightx", "heighty", "mstatus",
            "specialcase", "childLiving", "mtongue", "religion", "caste", "manglik", "foodPref", "education",
            "Citizenship", "Country", "state1", "Rstatus", "child", "horo", "occupation", "employedin", "minincome",
            "maxincome", "expectation"};

    /** The partner keys partnerdetails.php returns. */
    private static final String[] PARTNER_DETAILS = {"PartnerID", "agex", "agey", "htx", "hty", "heightx", "heighty",
            "mstatus", "child", "childLiving", "religion", "caste", "education", "occupation", "employedin", "Country",
            "expectation"};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("profile.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            JSONArray details = new JSONArray();
            if (member != null) {
                details.put(new JSONObject(member.toString()).put("age", Store.age(member)));
            }
            return new JSONObject().put("Details", details);
        });

        server.page("editmemusedata.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            if (member == null) {
                return message("");
            }
            for (String key : FIELDS) {
                if (!key.equals("uniqID") && r.params.containsKey(key)) {
                    member.put(key, r.get(key));
                }
            }
            return message("Profile updated successfully");
        });

        server.page("family.php", r -> {
            String id = r.get("uniqID");
            if (store.live(id) == null) {
                return message("");
            }
            JSONObject family = store.families.get(id);
            if (family == null) {
                family = new JSONObject().put("uniqID", id)
                        .put("familyId", Store.nextId(store.families.values(), "familyId"));
                store.families.put(id, family);
            }
            for (String key : FAMILY) {
                family.put(key, r.get(key));
            }
            return message("Family details updated successfully");
        });

        server.page("familydetails.php", r -> {
            JSONObject family = store.families.get(r.get("uniqID"));
            JSONArray rows = new JSONArray();
            if (family != null) {
                rows.put(new JSONObject(family, with("familyId", FAMILY)));
            }
            return new JSONObject().put("FamilyDetails", rows);
        });

        server.page("partner.php", r -> {
            String id = r.get("uniqID");
            if (store.live(id) == null) {
                return message("");
            }
            JSONObject partner = store.partners.get(id);
            if (partner == null) {
                partner = new JSONObject().put("uniqID", id)
                        .put("PartnerID", Store.nextId(store.partners.values(), "PartnerID"));
                store.partners.put(id, partner);
            }
            for (String key : PARTNER) {
                partner.put(key, r.get(key));
            }
            partner.put("htx", heightNo(r.get("heightx"), r.get("htx"), "1"));
            partner.put("hty", heightNo(r.get("heighty"), r.get("hty"), "25"));
            return message("Partner preference updated successfully");
        });

        server.page("partnerdetails.php", r -> {
            JSONObject partner = store.partners.get(r.get("uniqID"));
            JSONArray rows = new JSONArray();
            if (partner != null) {
                rows.put(new JSONObject(partner, PARTNER_DETAILS));
            }
            return new JSONObject().put("PartnerDetails", rows);
        });

        server.page("pcomper.php", r -> {
            String id = r.get("uniqID");
            JSONObject member = store.live(id);
            int filled = 0;
            int total = FIELDS.length + 3;
            if (member != null) {
                for (String key : FIELDS) {
                    filled += member.optString(key).isEmpty() ? 0 : 1;
                }
                filled += (member.optString("photo").isEmpty() ? 0 : 1) + (store.families.containsKey(id) ? 1 : 0)
                        + (store.partners.containsKey(id) ? 1 : 0);
            }
            return new JSONObject().put("Details", new JSONArray().put(
                    new JSONObject().put("per", String.valueOf(filled * 100 / total))));
        });
    }

    private static String[] with(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    private static final Pattern HEIGHT = Pattern.compile("(\\d)\\s*ft(?:\\s*(\\d+)\\s*in)?");

    /**
     * The index sent, when it is a number; else the 1-based R.array.Height index (4ft = 1 .. 6ft = 25,
     * one an inch) of a height label such as "5ft 9in-175cm"; else the fallback. The app reads it
     * back with parseInt.
     */
    static String heightNo(String label, String sent, String fallback) {
        if (sent.matches("\\d+")) {
            return sent;
        }
        Matcher m = HEIGHT.matcher(label);
        if (m.find()) {
            int inches = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            int index = (Integer.parseInt(m.group(1)) - 4) * 12 + inches + 1;
            if (index >= 1 && index <= 25) {
                return String.valueOf(index);
            }
        }
        return fallback;
    }
}
