/*
 * Keeps the signed-in user's name, email, phone and promo code, plus a logged-in flag, in a
 * private SharedPreferences file named by Constantes.PREFER_NAME. The constructor opens one
 * editor, and every write method reuses it and ends with a blocking commit. createSession sets the
 * flag, and checkLogin reads it, returning false when it was never written. logoutSession clears
 * every key and then starts StartActivity.
 */
package com.tortabex.goo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tortabex.goo.StartActivity;

import java.util.HashMap;

public class SessionManager {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PROMO = "promoc";

    /**
     * Lint is silenced because the editor is opened here without a commit; the write methods do
     * the commits.
     */
    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {

        this.context = context;
        preferences = context.getSharedPreferences(Constantes.PREFER_NAME, Context.MODE_PRIVATE);
        editor      = preferences.edit();
    }

    public void createSession(String name, String email, String phone, String promoc) {
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_PHONE, phone);
        editor.putString(KEY_PROMO, promoc);
        editor.putBoolean(Constantes.KEY_IS_LOGIN, true);
        editor.commit();
    }

    /**
     * Writes only the promo code and leaves the logged-in flag unset, so checkLogin stays false
     * after this call alone.
     */
    public void createCodeInvited(String code) {
        editor.putString(KEY_PROMO, code);
        editor.commit();
    }

    /**
     * All four keys are always present in the map. Any key never stored maps to null.
     */
    public HashMap<String, String> getDetailsSession() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_NAME, preferences.getString(KEY_NAME, null));
        user.put(KEY_EMAIL, preferences.getString(KEY_EMAIL, null));
        user.put(KEY_PHONE, preferences.getString(KEY_PHONE, null));
        user.put(KEY_PROMO, preferences.getString(KEY_PROMO, null));
        return user;
    }

    public String getCodePromo() {
        return preferences.getString(KEY_PROMO, null);
    }

    public void logoutSession() {
        // clear removes every key in the file, including a code saved through createCodeInvited.
        editor.clear();
        editor.commit();

        Intent i = new Intent(context, StartActivity.class);
        // CLEAR_TOP drops any activities above an existing StartActivity. NEW_TASK lets the start
        // work when the stored context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }

    public boolean checkLogin() {
        return preferences.getBoolean(Constantes.KEY_IS_LOGIN, false);
    }


}
