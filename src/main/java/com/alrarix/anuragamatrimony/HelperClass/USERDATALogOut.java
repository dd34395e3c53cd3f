/*
 * Logs the user out by wiping the "LoginDetails" preferences and opening LoginActivity as the
 * start of a fresh task, with a message passed along for that screen.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;

public class USERDATALogOut {

    public static void logout(Context context, String msg) {
        SharedPreferences userData = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userData.edit();
        editor.remove("uniq_ID");
        editor.remove("email_ID");
        editor.remove("familyId");
        editor.remove("familyValues");
        editor.remove("familyStatus");
        editor.remove("fName");
        editor.remove("fAlive");
        editor.remove("aboutf");
        editor.remove("fOccupation");
        editor.remove("mName");
        editor.remove("mAlive");
        editor.remove("mOccupation");
        editor.remove("bMarried");
        editor.remove("cperson");
        editor.remove("bElder");
        editor.remove("bYounger");
        editor.remove("sElder");
        editor.remove("sYounger");
        editor.remove("sMarried");
        editor.remove("familyType");
        editor.remove("ancestralOrigin");
        // The editor applies clear() before the removals when the edit is committed, so every key
        // in the file goes, including the push token and any key not listed above.
        editor.clear();
        editor.commit();
        editor.apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK finishes the
        // activities already in that task, so back cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }
}
