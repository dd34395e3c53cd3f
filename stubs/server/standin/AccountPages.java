/*
 * Part of the stand-in server (see StandInServer): signing in and the password mail.
 */
package standin;

import org.json.JSONObject;

class AccountPages {

    static void register(final StandInServer server) {
        final Store store = server.store;
        server.page("forgetpassword.php", r -> {
            JSONObject member = store.memberByEmail(r.get("remail"));
            if (member == null) {
                return new JSONObject().put("message", "This E-mail ID is not registered");
            }
            store.mail(member.getString("emailID"), "Your password",
                    "Profile ID " + member.getString("uniqID") + ", password " + member.getString("passw"));
            return new JSONObject().put("message", "");
        });
    }
}
