/*
 * Reads and writes the user's login identity, family details and push token in the private
 * "LoginDetails" preferences file, which USERDATALogOut clears and Astro reads directly. Each
 * write is committed synchronously, and each read opens the preferences again through the stored
 * context.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    /**
     * Used by every method to open the preferences, so it must not be null.
     */
    Context context;

    public PrefManager(Context context) {
        this.context = context;
    }

    /**
     * Stores the two keys that isUserLogedOut tests; commit writes before returning and its
     * boolean result is ignored.
     */
    public void saveLoginDetails(String uniq_ID, String email_Id) {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uniq_ID", uniq_ID);
        editor.putString("email_ID", email_Id);
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no login has been saved.
     */
    public String uniq_ID() {
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String UniqueId;
        UniqueId = prefs.getString("uniq_ID", "");
        return UniqueId;
    }


    /**
     * True when either key is missing or empty, so a half-saved login counts as logged out.
     */
    public boolean isUserLogedOut() {
        SharedPreferences pref = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        boolean isUserIdEmpty = pref.getString("uniq_ID", "").isEmpty();
        boolean isMailIdEmpty = pref.getString("email_ID", "").isEmpty();
        return isUserIdEmpty || isMailIdEmpty;
    }

    /**
     * The parameter order differs from the write order: sElder, sYounger and sMarried come before
     * familyType and ancestralOrigin, and bElder and bYounger come last, so callers must pass
     * arguments in this signature order. The values go into the same file as the login keys.
     */
    public void saveFamilyDetails(String familyId, String familyValues, String familyStatus,
                                  String fName, String fAlive, String aboutf, String fOccupation
            , String mName, String mAlive, String mOccupation, String bMarried, String cperson,
                                  String  sElder, String  sYounger, String sMarried,String familyType,String ancestralOrigin , String bElder, String bYounger) {
        SharedPreferences prefs1 = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs1.edit();
        editor1.putString("familyId", familyId);
        editor1.putString("familyValues", familyValues);
        editor1.putString("familyStatus", familyStatus);
        editor1.putString("fName", fName);
        editor1.putString("fAlive", fAlive);
        editor1.putString("aboutf", aboutf);
        editor1.putString("fOccupation", fOccupation);
        editor1.putString("mName", mName);
        editor1.putString("mAlive", mAlive);
        editor1.putString("mOccupation", mOccupation);
        editor1.putString("bMarried", bMarried);
        editor1.putString("cperson", cperson);
        editor1.putString("bElder", bElder);
        editor1.putString("bYounger", bYounger);
        editor1.putString("sElder", sElder);
        editor1.putString("sYounger", sYounger);
        editor1.putString("sMarried", sMarried);
        editor1.putString("familyType", familyType);
        editor1.putString("ancestralOrigin", ancestralOrigin);
        editor1.commit();
    }
    /**
     * Saved under "refreshedToken", which the logout does not name, though its clear() still
     * removes it.
     */
    public void refreshedPushToken(String token){
        SharedPreferences prefs = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refreshedToken", token);
        editor.commit();
    }



}
