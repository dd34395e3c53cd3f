/*
 * Part of the stand-in server (see StandInServer): registering, signing in, passwords, the mobile
 * number check, deleting, and what the app notes about the session.
 */
package standin;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;

import static standin.StandInServer.message;

class AccountPages {

    private static final Random RANDOM = new Random();

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.page("login.php", r -> {
            JSONObject member = store.memberByEmail(r.get("emailID"));
            if (member == null) {
                member = store.member(r.get("emailID").toUpperCase(Locale.ROOT));
            }
            if (member == null || store.deleted.contains(member.getString("uniqID"))
                    || !member.getString("passw").equals(r.get("passw"))) {
                return new JSONObject().put("success", "0").put("message", "Invalid E-mail ID or Password");
            }
            return new JSONObject().put("success", "1").put("message", "Login Successfully")
                    .put("uniqID", member.getString("uniqID")).put("emailID", member.getString("emailID"));
        });

        server.page("registration.php", r -> {
            for (String key : new String[] {"emailID", "passw"}) {
                if (r.get(key).isEmpty()) {
                    return new JSONObject().put("success", "0").put("message", "Please fill all the details");
                }
            }
            if (store.memberByEmail(r.get("emailID")) != null) {
                return new JSONObject().put("success", "0").put("message", "This E-mail ID is already registered");
            }
            JSONObject member = new JSONObject();
            for (String key : ProfilePages.FIELDS) {
                member.put(key, r.get(key));
            }
            String userdataID = Store.nextId(store.members.values(), "userdataID");
            String uniqID = "AM" + (1000 + Integer.parseInt(userdataID));
            String now = Store.now();
            member.put("userdataID", userdataID).put("uniqID", uniqID).put("passw", r.get("passw"))
                    .put("regtype", "app").put("lastlogin", now).put("dop", now).put("fire_baseid", "")
                    .put("membertype", "Free").put("totalContact", "0").put("mdateto", "0000-00-00 00:00:00")
                    .put("matchastro", "").put("mobile_verify", "0").put("verified", "0").put("photo", "")
                    .put("photo1", "").put("photo2", "").put("photo_approval", "0").put("photo_protect", "")
                    .put("f2", "").put("f3", "");
            member.put("age", Store.age(member));
            if (member.getString("specialcase").isEmpty()) {
                member.put("specialcase", "Normal");
            }
            store.members.put(uniqID, member);
            return new JSONObject().put("success", "1").put("message", "Registered Successfully")
                    .put("uniqID", uniqID).put("emailID", member.getString("emailID"));
        });

        server.page("forgetpassword.php", r -> {
            JSONObject member = store.memberByEmail(r.get("remail"));
            if (member == null) {
                return message("This E-mail ID is not registered");
            }
            store.mail(member.getString("emailID"), "Your password",
                    "Profile ID " + member.getString("uniqID") + ", password " + member.getString("passw"));
            return message("");
        });

        server.page("changepassword.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            if (member == null || !member.getString("passw").equals(r.get("oldpass"))) {
                return message("");
            }
            member.put("passw", r.get("newpass"));
            return message("Password changed successfully");
        });

        server.page("deleteprofile.php", r -> {
            if (store.live(r.get("uniqID")) == null) {
                return message("");
            }
            store.report("deleteprofile.php", r);
            return message("Your request to delete the profile has been received");
        });

        server.page("lastlogin.php", r -> {
            JSONObject member = store.live(r.get("userid"));
            if (member == null) {
                return new JSONObject().put("LastLogin", "");
            }
            String previous = member.optString("lastlogin");
            member.put("lastlogin", Store.now());
            return new JSONObject().put("LastLogin", previous);
        });

        server.page("fire_baseid.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            if (member == null) {
                return message("");
            }
            member.put("fire_baseid", r.get("firebaseid").equals("null") ? "" : r.get("firebaseid"));
            return message("Updated");
        });

        server.page("appaccessbility.php", r -> {
            store.accesses.add(new JSONObject().put("uniqID", r.get("uniqID")).put("date", Store.now()));
            return message("ok");
        });

        server.page("mobile_verify_sms.php", r -> {
            String mobile = r.get("mobileno");
            if (store.live(r.get("uniqID")) == null || mobile.isEmpty()) {
                return message("Please enter a valid mobile number");
            }
            String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
            store.otps.put(r.get("uniqID"), new JSONObject().put("mobile", mobile).put("otp", otp));
            store.sms.add(new JSONObject().put("to", mobile)
                    .put("text", otp + " is your Anuraga Matrimony mobile verification code."));
            return message("Success");
        });

        server.page("mobile_otp_verify.php", r -> {
            JSONObject member = store.live(r.get("uniqID"));
            JSONObject pending = store.otps.get(r.get("uniqID"));
            if (member == null || pending == null || !pending.getString("otp").equals(r.get("otp"))) {
                return message("Invalid OTP");
            }
            store.otps.remove(r.get("uniqID"));
            member.put("mobile_verify", "1").put("mobile", pending.getString("mobile"));
            return message("Success");
        });
    }
}
