/*
 * Part of the stand-in server (see StandInServer): everything it holds, in memory. Reference
 * lists and the sample members come from standin-data.json; the rest is what the app sent.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {
    /** Reference lists: countries, states, cities, stars, rashis, gotras, mother tongues, ... */
    public final JSONObject data;
    /** Members by uniqID, in the order they joined. */
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    /** Mails the real server would send: to, subject, body. */
    public final List<JSONObject> mails = new ArrayList<>();
    /** Uploaded files by their path under the site root. */
    public final Map<String, byte[]> files = new HashMap<>();

    Store() {
        try {
            InputStream in = Store.class.getResourceAsStream("/standin-data.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            data = new JSONObject(out.toString("UTF-8"));
            JSONArray sample = data.getJSONArray("members");
            for (int i = 0; i < sample.length(); i++) {
                JSONObject member = sample.getJSONObject(i);
                members.put(member.getString("uniqID"), member);
            }
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json", e);
        }
    }

    /** The member with this uniqID, or null. */
    public JSONObject member(String uniqID) {
        return members.get(uniqID);
    }

    /** The member with this e-mail address (any case), or null. */
    public JSONObject memberByEmail(String email) {
        for (JSONObject member : members.values()) {
            if (member.optString("emailID").equalsIgnoreCase(email)) {
                return member;
            }
        }
        return null;
    }

    void mail(String to, String subject, String body) throws Exception {
        mails.add(new JSONObject().put("to", to).put("subject", subject).put("body", body));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
