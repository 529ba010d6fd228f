/*
 * Static string store over SharedPreferences that works only after init supplies a Context; before
 * that, reads return empty strings and writes are silently dropped. Plain get and put use the
 * player prefs file, the In variants take any file name, and the remark methods use the remark
 * file. The login savers store fields as string keys, with booleans written as "true" or "false"
 * text that isPrefEnabled reads back.
 */
package com.gym.hisport.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    /**
     * Held statically until another init call replaces it.
     */
    private static Context appContext;

    /**
     * Public and mutable, so reassigning it redirects every plain get and put to a different file.
     */
    public static String playerPrefsName = "PlayerPrefsXml";
    public static String remarkPrefsName = "RemarkXml";

    public static String getPref(String key) {
        if (appContext == null) {
            return "";
        } else {
            SharedPreferences sp = appContext.getSharedPreferences(playerPrefsName, Context.MODE_PRIVATE);
            // A missing key yields an empty string, never null.
            return sp.getString(key, "");
        }
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static void putPref(String key, String value) {
        if (appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences(playerPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    public static void putPrefIn(String prefsName, String key, String value) {
        if (appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void saveLogin(boolean autoLogin, String account, String password) {
        putPref("Login_AutoLogin", StringUtil.booleanToString(autoLogin));      
        putPref("Login_Account", account);
                
        // Without auto login the stored password is blanked, so only auto-login accounts keep a
        // password.
        if (autoLogin) {
            putPref("Login_Password", password);
        } else {
            putPref("Login_Password", "");
        }

        // The profile fields are reset on every plain save; saveLoginWithProfile overwrites them
        // right after.
        putPref("Login_Account_head", "");
        putPref("Login_Account_Nickname", "");
    }

    public static void saveLoginWithProfile(boolean autoLogin, String account, String password, String head, String nickname) {
    	saveLogin(autoLogin, account, password);
        putPref("Login_Account_head", head);
        putPref("Login_Account_Nickname", nickname);
    }

    public static String getPrefIn(String prefsName, String key) {
        if (appContext == null) {
            return "";
        } else {
            SharedPreferences sp = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
    }

    public static boolean isPrefEnabled(String key) {
        // A missing key reads as an empty string, which isTrueString treats as false.
        return StringUtil.isTrueString(getPref(key));
    }

    public static String getRemark(String key) {
        return SharedPrefsUtil.getPrefIn(remarkPrefsName, key);
    }

    public static void putRemark(String key, String value) {
        SharedPrefsUtil.putPrefIn(remarkPrefsName, key, value);
    }
}
