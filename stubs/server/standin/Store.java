/*
 * Part of the stand-in server (see StandInServer): everything it holds, in memory. Reference
 * lists, sample members and their family, partner and membership records come from
 * standin-data.json; the rest is what the app sent. Records are JSONObjects of strings; flags
 * are "0"/"1" so that where() can select on them.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Store {
    /** Reference lists: countries, states, cities, stars, rashis, gotras, mother tongues, ... */
    public final JSONObject data;
    /** Members by uniqID, in the order they joined (the keys of api.md §2). */
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    /** uniqIDs of members the bureau has deleted: no login, no profile, age "" in others' lists. */
    public final Set<String> deleted = new HashSet<>();
    /** Family records by uniqID: familyId and the family.php fields. */
    public final Map<String, JSONObject> families = new HashMap<>();
    /** Partner preferences by uniqID: PartnerID and the partner.php fields. */
    public final Map<String, JSONObject> partners = new HashMap<>();
    /** Saved searches by uniqID, under the savesearch.php names plus gotra. */
    public final Map<String, JSONObject> savedSearches = new HashMap<>();
    /** Interests: IRId, sender, receiver, SendSub, Cdate1, status, senderHidden, receiverHidden. */
    public final List<JSONObject> interests = new ArrayList<>();
    /** Messages: MessageId, sender, receiver, SendSub, SendMsg, SendDt, ResMsg, ResDt, status, senderHidden. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** Photo requests: id, senderID, receiverID, date, update_date, status. */
    public final List<JSONObject> photoRequests = new ArrayList<>();
    /** Shortlist entries: uniqID (owner), proid (shortlisted), date. */
    public final List<JSONObject> shortlist = new ArrayList<>();
    /** Contacts viewed: contactID, uniqID (viewer), proid, Cdate1, previous ("1" = an earlier plan). */
    public final List<JSONObject> contactViews = new ArrayList<>();
    /** Private notes: uniqID, receiverID, remark. */
    public final List<JSONObject> notes = new ArrayList<>();
    /** Plans bought: uniqID, membership_id, membertype, totalContact, mdatefrom, mdateto, paidamt, dop, txnid. */
    public final List<JSONObject> memberships = new ArrayList<>();
    /** What members reported or asked for: page, date and the params sent (abuse, feedback, userreq, deleteprofile). */
    public final List<JSONObject> reports = new ArrayList<>();
    /** App opens noted by appaccessbility.php: uniqID, date. */
    public final List<JSONObject> accesses = new ArrayList<>();
    /** Pending mobile checks by uniqID: mobile, otp. */
    public final Map<String, JSONObject> otps = new HashMap<>();
    /** Suggested profiles each member has been shown, by uniqID. */
    public final Map<String, Set<String>> suggestionsSeen = new HashMap<>();
    /** Mails the real server would send: to, subject, body. */
    public final List<JSONObject> mails = new ArrayList<>();
    /** Texts the real server would send by SMS: to, text. */
    public final List<JSONObject> sms = new ArrayList<>();
    /** Push notifications the real server would send: regId, uniqID, title, message, push_type. */
    public final List<JSONObject> pushes = new ArrayList<>();
    /** Files by their path under the site root: uploads, and a generated JPEG per sample and story photo. */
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
            for (JSONObject member : list(data.getJSONArray("members"))) {
                members.put(member.getString("uniqID"), member);
                member.put("age", age(member));
                if (!member.getString("photo").isEmpty()) {
                    int colour = member.getString("sex").equals("Male") ? 0x3366aa : 0xaa3366;
                    files.put(member.getString("photo"), jpeg(colour));
                }
            }
            for (JSONObject family : list(data.getJSONArray("families"))) {
                families.put(family.getString("uniqID"), family);
            }
            for (JSONObject partner : list(data.getJSONArray("partners"))) {
                partners.put(partner.getString("uniqID"), partner);
            }
            memberships.addAll(list(data.getJSONArray("memberships")));
            contactViews.addAll(list(data.getJSONArray("contactviews")));
            for (JSONObject story : list(data.getJSONArray("successstories"))) {
                for (String picture : new String[]{"bridepicture", "groompicture", "commanpicture"}) {
                    if (!story.getString(picture).isEmpty()) {
                        files.put("success_story/" + story.getString(picture), jpeg(0x33aa66));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json", e);
        }
    }

    /** The member with this uniqID, or null. */
    public JSONObject member(String uniqID) {
        return members.get(uniqID);
    }

    /** The member with this uniqID unless unknown or deleted, else null. */
    public JSONObject live(String uniqID) {
        return deleted.contains(uniqID) ? null : members.get(uniqID);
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

    /** The rows whose values equal the given key/value pairs, in stored order. */
    public static List<JSONObject> where(List<JSONObject> rows, String... keyValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= row.optString(keyValues[i]).equals(keyValues[i + 1]);
            }
            if (all) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * An interest or message box: the records sent (or received) by uniqID in this status that
     * this side has not hidden, newest first.
     */
    static List<JSONObject> box(List<JSONObject> records, String uniqID, boolean sent, String status) {
        List<JSONObject> found = sent ? where(records, "sender", uniqID, "status", status, "senderHidden", "0")
                : where(records, "receiver", uniqID, "status", status, "receiverHidden", "0");
        Collections.reverse(found);
        return found;
    }

    /** The newest record from sender to receiver whose status is one of those given, or null. */
    static JSONObject latest(List<JSONObject> records, String sender, String receiver, String... statuses) {
        JSONObject found = null;
        for (JSONObject record : where(records, "sender", sender, "receiver", receiver)) {
            found = Arrays.asList(statuses).contains(record.optString("status")) ? record : found;
        }
        return found;
    }

    /** The next numeric id for rows keyed by key ("1" for none). */
    static String nextId(Iterable<JSONObject> rows, String key) {
        int max = 0;
        for (JSONObject row : rows) {
            try {
                max = Math.max(max, Integer.parseInt(row.optString(key)));
            } catch (NumberFormatException e) {
                // not numeric, not counted
            }
        }
        return String.valueOf(max + 1);
    }

    static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    void mail(String to, String subject, String body) throws Exception {
        mails.add(new JSONObject().put("to", to).put("subject", subject).put("body", body));
    }

    /** Notes what a member reported or asked for: the page, now, and every param sent. */
    void report(String page, StandInServer.Request request) throws Exception {
        reports.add(new JSONObject(request.params).put("page", page).put("date", now()));
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        return format;
    }

    static String now() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, or null for "0000-00-00 00:00:00" and anything unreadable. */
    static Date time(String text) {
        try {
            return text.startsWith("0000") ? null : format("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole years since the member's dob ("yyyy-MM-dd"), or the stored age when dob is unreadable. */
    static String age(JSONObject member) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(format("yyyy-MM-dd").parse(member.optString("dob")));
            Calendar today = Calendar.getInstance();
            int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) * 32 + today.get(Calendar.DAY_OF_MONTH)
                    < born.get(Calendar.MONTH) * 32 + born.get(Calendar.DAY_OF_MONTH)) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException e) {
            return member.optString("age");
        }
    }

    /** A small one-colour JPEG, made here so that no picture is stored in the repository. */
    private static byte[] jpeg(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
