/*
 * Part of the stand-in server (see StandInServer): searching for partners (search form, saved
 * search, matching, suggestions, search by ID) and what a member has done about a profile.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static standin.StandInServer.message;

class SearchPages {

    /** Search-form fields that list accepted values, and the member keys they are checked against. */
    private static final String[][] LIST_FILTERS = {{"sex", "sex"}, {"mstatus", "mstatus"}, {"child", "child"},
            {"specialcase", "specialcase"}, {"religion", "religion"}, {"caste", "caste"},
            {"qualification", "qualification"}, {"occupation", "occupation"}, {"Country", "Country"},
            {"star", "star"}, {"employedin", "employedin"}};

    /** Member keys a keyword is looked for in. */
    private static final String[] KEYWORD_KEYS = {"uniqID", "name", "occupation", "qualification", "city", "state1",
            "Country", "religion", "caste", "star", "gotra", "mtongue", "aboutme"};

    /** ssavesearch.php's params and the savesearch.php names they are kept under. */
    private static final String[][] SAVED = {{"uniqID", "member_id"}, {"sex", "gender"}, {"mstatus", "marital_status"},
            {"child", "have_children"}, {"agefrom", "age_from"}, {"ageto", "age_to"}, {"heightfr", "height_from"},
            {"heightto", "height_to"}, {"specialcase", "physical_status"}, {"religion", "religion"},
            {"caste", "caste"}, {"qualification", "education"}, {"occupation", "occupation"}, {"Country", "livein"},
            {"star", "star"}, {"employedin", "employedin"}, {"photo", "profile_with"}, {"gotra", "gotra"}};

    /** The partner-preference keys matching uses, and the search-form fields they fill. */
    private static final String[][] PARTNER = {{"agex", "agefrom"}, {"agey", "ageto"}, {"htx", "heightfr"},
            {"hty", "heightto"}, {"mstatus", "mstatus"}, {"religion", "religion"}, {"caste", "caste"},
            {"education", "qualification"}, {"occupation", "occupation"}, {"employedin", "employedin"},
            {"Country", "Country"}};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("advancesearch.php", r -> {
            String id = r.get("uniqID");
            List<JSONObject> found = search(store, id, new JSONObject(r.params));
            return new JSONObject().put("search", Rows.page(r24s(store, id, found), r.get("page"), "num"));
        });

        server.page("machingprofile.php", r -> {
            String id = r.get("uniqID");
            JSONObject partner = store.partners.get(id);
            JSONObject criteria = new JSONObject();
            if (partner == null) {
                criteria.put("religion", r.get("religion"));
            } else {
                for (String[] pair : PARTNER) {
                    criteria.put(pair[1], partner.optString(pair[0]));
                }
            }
            List<JSONObject> found = search(store, id, criteria);
            return new JSONObject().put("MeachingProfile", Rows.page(r24s(store, id, found), r.get("page"), "num2"));
        });

        server.page("ssavesearch.php", r -> {
            if (store.live(r.get("uniqID")) == null) {
                return message("");
            }
            JSONObject saved = new JSONObject();
            for (String[] pair : SAVED) {
                saved.put(pair[1], r.get(pair[0]));
            }
            for (String key : new String[] {"height_from", "height_to"}) {
                if (!saved.getString(key).matches("[1-9]|1\\d|2[0-5]")) {
                    saved.put(key, "");
                }
            }
            store.savedSearches.put(r.get("uniqID"), saved);
            return message("Search saved successfully");
        });

        server.page("savesearch.php", r -> {
            JSONObject saved = store.savedSearches.get(r.get("uniqID"));
            JSONArray rows = new JSONArray();
            if (saved != null) {
                JSONObject row = new JSONObject(saved.toString());
                row.remove("gotra");
                rows.put(row);
            }
            return new JSONObject().put("savesearch", rows);
        });

        server.page("savesearchlink.php", r -> {
            String id = r.get("uniqID");
            JSONObject saved = store.savedSearches.get(id);
            List<JSONObject> found = new ArrayList<>();
            if (saved != null) {
                JSONObject criteria = new JSONObject();
                for (String[] pair : SAVED) {
                    criteria.put(pair[0], saved.optString(pair[1]));
                }
                found = search(store, id, criteria);
            }
            return new JSONObject().put("savesearchlink", Rows.page(r24s(store, id, found), r.get("page"), "rowcount"));
        });

        server.page("suggestsearch.php", r -> {
            String id = r.get("uniqID");
            JSONArray page = Rows.page(r19s(suggestions(store, id, r.get("sex"))), r.get("page"), null);
            for (int i = 0; i < page.length(); i++) {
                seen(store, id).add(page.getJSONObject(i).getString("uniqID"));
            }
            return new JSONObject().put("suggestsearch", page);
        });

        server.page("newsuggestsearch.php", r -> {
            String id = r.get("uniqID");
            JSONObject member = store.live(id);
            int count = 0;
            if (member != null) {
                String sex = member.optString("sex").equals("Male") ? "Female" : "Male";
                for (JSONObject suggested : suggestions(store, id, sex)) {
                    count += seen(store, id).contains(suggested.getString("uniqID")) ? 0 : 1;
                }
            }
            return new JSONObject().put("count", String.valueOf(count));
        });

        server.page("searchbyid.php", r -> {
            JSONObject member = store.live(r.get("uniqID").toUpperCase(Locale.ROOT));
            JSONObject row = new JSONObject().put("userdataID", "").put("uniqID", "");
            if (member != null && !member.getString("sex").equalsIgnoreCase(r.get("sex"))) {
                row.put("userdataID", member.getString("userdataID")).put("uniqID", member.getString("uniqID"));
            }
            return new JSONObject().put("Searchbyid", new JSONArray().put(row));
        });

        server.page("viewstatus.php", r -> {
            JSONObject target = store.member(r.get("RecId"));
            JSONObject row = target == null ? new JSONObject() : Rows.r24(store, r.get("uniqID"), target);
            JSONObject flags = new JSONObject();
            for (String key : new String[] {"expsta", "smssta", "vconsta", "srtpro"}) {
                flags.put(key, row.optString(key).equals("yes") ? "1" : "0");
            }
            return new JSONObject().put("Massage", "").put("Details", new JSONArray().put(flags));
        });
    }

    /**
     * The live members, other than the searcher and of the other sex, that pass the search-form
     * criteria (advancesearch.php's field names; "" or "Any" = no filter), in the order they joined.
     */
    static List<JSONObject> search(Store store, String searcherID, JSONObject criteria) {
        JSONObject searcher = store.member(searcherID);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : store.members.values()) {
            String id = member.optString("uniqID");
            if (store.deleted.contains(id) || id.equals(searcherID)
                    || searcher != null && member.optString("sex").equalsIgnoreCase(searcher.optString("sex"))) {
                continue;
            }
            String gotra = criteria.optString("gotra");
            boolean match = within(criteria.optString("agefrom"), criteria.optString("ageto"), Store.age(member))
                    && within(criteria.optString("heightfr"), criteria.optString("heightto"), member.optString("heightNo"))
                    && (gotra.isEmpty() || !gotra.equalsIgnoreCase(member.optString("gotra")))
                    && (!criteria.optString("photo").equalsIgnoreCase("Yes") || !member.optString("photo").isEmpty())
                    && hasKeyword(member, criteria.optString("keyword"));
            for (String[] filter : LIST_FILTERS) {
                match &= oneOf(criteria.optString(filter[0]), member.optString(filter[1]));
            }
            if (match) {
                found.add(member);
            }
        }
        return found;
    }

    /** Whether value is one of the comma-separated accepted values; "" or "Any" accepts all. */
    private static boolean oneOf(String accepted, String value) {
        if (accepted.isEmpty()) {
            return true;
        }
        for (String each : accepted.split(",")) {
            if (each.trim().equalsIgnoreCase("Any") || each.trim().equalsIgnoreCase(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the number value lies between the bounds given (either order); no bounds accepts all. */
    private static boolean within(String from, String to, String value) {
        Integer low = number(from);
        Integer high = number(to);
        if (low == null && high == null) {
            return true;
        }
        Integer n = number(value);
        if (low != null && high != null && low > high) {
            Integer swap = low;
            low = high;
            high = swap;
        }
        return n != null && (low == null || n >= low) && (high == null || n <= high);
    }

    private static Integer number(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean hasKeyword(JSONObject member, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String key : KEYWORD_KEYS) {
            if (member.optString(key).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** Profiles suggested to a member: every live member of the given sex, newest first. */
    private static List<JSONObject> suggestions(Store store, String uniqID, String sex) throws Exception {
        List<JSONObject> found = search(store, uniqID, new JSONObject().put("sex", sex));
        Collections.reverse(found);
        return found;
    }

    private static Set<String> seen(Store store, String uniqID) {
        Set<String> seen = store.suggestionsSeen.get(uniqID);
        if (seen == null) {
            seen = new HashSet<>();
            store.suggestionsSeen.put(uniqID, seen);
        }
        return seen;
    }

    private static List<JSONObject> r24s(Store store, String viewer, List<JSONObject> members) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : members) {
            rows.add(Rows.r24(store, viewer, member));
        }
        return rows;
    }

    private static List<JSONObject> r19s(List<JSONObject> members) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : members) {
            rows.add(Rows.r19(member));
        }
        return rows;
    }
}
