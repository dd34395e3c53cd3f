/*
 * Part of the stand-in server (see StandInServer): the reference lists the forms pick from.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

class ReferencePages {

    static void register(final StandInServer server) {
        final JSONObject data = server.store.data;
        server.page("country.php", r -> new JSONObject().put("Country", data.getJSONArray("countries")));
        server.page("state.php", r -> new JSONObject().put("State",
                select(data.getJSONArray("states"), "cid", r.get("id"), "sid", "statename")));
        server.page("city.php", r -> new JSONObject().put("City",
                select(data.getJSONArray("cities"), "sid", r.get("id"), "id", "cityname")));
        server.page("rashi.php", r -> {
            JSONArray rashis = new JSONArray();
            JSONArray all = data.getJSONArray("rashis");
            for (int i = 0; i < all.length(); i++) {
                rashis.put(new JSONObject().put("rashi", all.getJSONObject(i).getString("rashi")));
            }
            return new JSONObject().put("rashi", rashis);
        });
        server.page("star.php", r -> {
            JSONArray stars = new JSONArray();
            JSONArray all = data.getJSONArray("rashis");
            for (int i = 0; i < all.length(); i++) {
                JSONObject rashi = all.getJSONObject(i);
                if (rashi.getString("rashi").equalsIgnoreCase(r.get("rashi"))) {
                    stars.put(new JSONObject().put("star", rashi.getString("stars")));
                }
            }
            return new JSONObject().put("star", stars);
        });
        server.page("gotra.php", r -> new JSONObject().put("gotra", data.getJSONArray("gotras")));
        server.page("mothertounge.php", r -> new JSONObject().put("mothertounge", data.getJSONArray("mothertongues")));
        server.page("subcaste.php", r -> new JSONObject().put("religion", data.getJSONArray("subcastes")));
        server.page("subsect.php", r -> new JSONObject().put("Caste",
                select(data.getJSONArray("subsects"), "Rid", r.get("id"), "CasteId", "Caste")));
    }

    /** The rows whose parent key equals parent, with just the id and name keys. */
    static JSONArray select(JSONArray rows, String parentKey, String parent, String idKey, String nameKey)
            throws Exception {
        JSONArray selected = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString(parentKey).toLowerCase(Locale.ROOT).equals(parent.toLowerCase(Locale.ROOT))) {
                selected.put(new JSONObject().put(idKey, row.getString(idKey)).put(nameKey, row.getString(nameKey)));
            }
        }
        return selected;
    }
}
