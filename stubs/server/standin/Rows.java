/*
 * Part of the stand-in server (see StandInServer): the list rows the app reads (api.md §0 "Row
 * shapes"), projected from stored records as one member sees them, and paging.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class Rows {
    static final int PAGE_SIZE = 25;

    /** R19: search-result keys, as record keys; "country" is read from "Country". */
    private static final String[] R19 = {"userdataID", "uniqID", "mstatus", "age", "dob", "religion", "caste",
            "gotra", "star", "height", "qualification", "country", "state1", "city", "lastlogin", "photo", "photo1",
            "photo2", "child"};

    /** The other member's part of interest, message and contact rows (INT10, MSG11, VC16). */
    static JSONObject person(Store store, String uniqID) throws Exception {
        JSONObject member = store.member(uniqID);
        JSONObject row = new JSONObject().put("proid", uniqID);
        if (member == null) {
            return row.put("age", "");
        }
        String location = member.optString("city");
        if (!member.optString("state1").isEmpty()) {
            location += (location.isEmpty() ? "" : ", ") + member.optString("state1");
        }
        return row.put("sex", member.optString("sex")).put("name", member.optString("name"))
                .put("photo", member.optString("photo_protect").isEmpty() ? member.optString("photo") : "")
                .put("age", store.deleted.contains(uniqID) ? "" : Store.age(member))
                .put("caste", member.optString("caste")).put("location", location);
    }

    /**
     * An interest or message as a row of the box it is in: the other member, then the record's
     * own keys given.
     */
    static JSONObject exchange(Store store, JSONObject record, boolean sent, String... keys) throws Exception {
        JSONObject row = person(store, record.getString(sent ? "receiver" : "sender"));
        for (String key : keys) {
            row.put(key, record.optString(key));
        }
        return row;
    }

    /** R19: a member as a row of the suggested-profiles list. */
    static JSONObject r19(JSONObject member) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : R19) {
            row.put(key, member.optString(key.equals("country") ? "Country" : key));
        }
        return row.put("age", Store.age(member));
    }

    /** R24: R19 plus what the viewer has done about the member, and whether the photos are locked. */
    static JSONObject r24(Store store, String viewer, JSONObject member) throws Exception {
        String id = member.optString("uniqID");
        return r19(member).put("photo_protect", member.optString("photo_protect"))
                .put("expsta", yesNo(!Store.where(store.interests, "sender", viewer, "receiver", id).isEmpty()))
                .put("smssta", yesNo(!Store.where(store.messages, "sender", viewer, "receiver", id).isEmpty()))
                .put("vconsta", yesNo(!Store.where(store.contactViews, "uniqID", viewer, "proid", id).isEmpty()))
                .put("srtpro", yesNo(!Store.where(store.shortlist, "uniqID", viewer, "proid", id).isEmpty()));
    }

    private static String yesNo(boolean yes) {
        return yes ? "yes" : "no";
    }

    /**
     * Page number page ("1", "2", ...; 25 rows each) of rows, each row also carrying the total
     * under totalKey when one is given. Past the end: no rows.
     */
    static JSONArray page(List<JSONObject> rows, String page, String totalKey) throws Exception {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        JSONArray slice = new JSONArray();
        for (int i = (number - 1) * PAGE_SIZE; i < Math.min(rows.size(), number * PAGE_SIZE); i++) {
            slice.put(totalKey == null ? rows.get(i) : rows.get(i).put(totalKey, String.valueOf(rows.size())));
        }
        return slice;
    }
}
