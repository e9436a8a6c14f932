/*
 * Keeps app-wide settings and session data in the default SharedPreferences, with one group of
 * static getters and setters for each concern: locale choice, stored version code and check
 * timestamp, an allowed directory path, device id, saved login credentials, API token and role,
 * user profile, developer-mode server and feature switches, and a one-shot restart flag. Each
 * writer uses commit, so the value is already on disk when the method returns. Readers supply a
 * default when their key is absent. The locale readers match the saved language and country
 * against the fixed list from LOCALE_LIST_DATA, and ACCOUNT_RESET also clears the token held by
 * ApiRequest.
 */
package com.solvifen.stscustomer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.LangData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** @noinspection ConstantConditions*/
public class CacheHandler {
    private static final String TAG = "CacheHandler";

    //APPS LOCALE
    public static void LOCALE_SAVE(Context ctx, LangData data) {
        // Stores only the language and country of the chosen entry; LOCALE_SELECTED_LANG and
        // getLocale later match this pair against LOCALE_LIST_DATA to recover the full entry with
        // its icon and label.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("system_locale_language", data.getLanguage());
        edit.putString("system_locale_country", data.getCountry());
        // commit writes synchronously, so code that runs right after this call, such as recreating
        // a screen, already reads the new pair.
        edit.commit();
    }

    /**
     * Returns the first list entry that LangData.compare matches with the saved language and
     * country. With nothing saved, the defaults en/id are the same values as entry 0, and entry 0
     * is also returned when nothing matches.
     */
    public static LangData LOCALE_SELECTED_LANG(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String systemLanguage = pref.getString("system_locale_language", "en"),
                systemCountry = pref.getString("system_locale_country", "id");
        LangData selectedData = new LangData(systemLanguage,systemCountry), data;
        ArrayList<LangData> list = LOCALE_LIST_DATA(ctx);
        data = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (LangData.compare(list.get(i), selectedData)) {
                data = list.get(i);
                break;
            }
        }
        return data;
    }


    //GET SELECTED LOCALE, FALLING BACK TO THE FIRST LIST ENTRY
    public static Locale getLocale(Context ctx){
        // Does the same lookup as LOCALE_SELECTED_LANG but returns the matched entry's Locale; a
        // change to the defaults or matching in one method needs the same change in the other to
        // keep the two in agreement.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String systemLanguage = pref.getString("system_locale_language", "en"),
                systemCountry = pref.getString("system_locale_country", "id");
        LangData selectedData = new LangData(systemLanguage,systemCountry), data;
        ArrayList<LangData> list = LOCALE_LIST_DATA(ctx);
        data = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (LangData.compare(list.get(i), selectedData)) {
                data = list.get(i);
                break;
            }
        }
        return data.getLocale();
    }

    /**
     * Builds a new list on each call, with labels resolved through ctx. The order matters: index 0
     * is the fallback in both lookups above, and the ids 0, 1 and 2 equal the list positions.
     */
    public static ArrayList<LangData> LOCALE_LIST_DATA(Context ctx){
        ArrayList<LangData> data = new ArrayList<>();
        data.add(new LangData(0, "en", "id", R.drawable.ic_language, ctx.getString(R.string.dashboard_window_language_default)));
        data.add(new LangData(1, "en", "ID", R.drawable.flag_circle_us, ctx.getString(R.string.dashboard_window_language_english)));
        data.add(new LangData(2, "in", "ID", R.drawable.flag_circle_id, ctx.getString(R.string.dashboard_window_language_indonesia)));
        return data;
    }
    /**
     * Each of these three methods builds one entry with the same values as the same-index entry of
     * LOCALE_LIST_DATA; keep their language, country, icon and label in step with that list.
     */
    public static LangData LOCALE_DEFAULT(Context context){
        return new LangData(0, "en", "id", R.drawable.ic_language, Tools.getString(context, R.string.dashboard_window_language_default));}
    public static LangData LOCALE_ENGLISH(Context context){
        return new LangData(1, "en", "ID", R.drawable.flag_circle_us, context.getString(R.string.dashboard_window_language_english));}
    public static LangData LOCALE_INDONESIA(Context context){
        return new LangData(2, "in", "ID", R.drawable.flag_circle_id, context.getString(R.string.dashboard_window_language_indonesia));}

    // Stores the version code only if none is stored yet
    public static void SYSTEM_VERSION_INIT(Context ctx, int version_code){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        // Once a code exists, later calls leave it untouched; only SYSTEM_VERSION_UPDATE replaces
        // it.
        if(!pref.contains("system_version_code")){
            edit.putInt("system_version_code", version_code);
            edit.commit();
        }
    }
    public static void SYSTEM_VERSION_UPDATE(Context ctx, int version_code){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("system_version_code", version_code);
        edit.commit();
    }
    /**
     * Returns true in two cases: no code is stored (read as 0), or the stored code is greater than
     * currentVersion. Example: stored 12 with currentVersion 10 gives true, while stored 10 with
     * currentVersion 10 or 12 gives false.
     */
    public static boolean SYSTEM_VERSION_CHECK_OUTDATED(Context ctx, int currentVersion){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        int version_code = pref.getInt("system_version_code", 0);
        if(version_code == 0)
            return true;
        if(version_code > currentVersion)
            return  true;
        return false;
    }

    /**
     * Records the current time as text in yyyy-MM-dd HH:mm:ss with the default locale.
     * SYSTEM_VERSION_CHECK_GET_TIMESTAMP parses it with the same pattern, so a change to one
     * pattern must be made in the other.
     */
    public static void SYSTEM_VERSION_CHECK_SET_TIMESTAMP(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        edit.putString("system_version_timestamp", sdf.format(Calendar.getInstance().getTime()));
        edit.commit();
    }
    public static Date SYSTEM_VERSION_CHECK_GET_TIMESTAMP(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // On the first read the key is absent, so the current time is stored first and then read
        // back, which makes the first read return the time of that read.
        if(!pref.contains("system_version_timestamp"))
            SYSTEM_VERSION_CHECK_SET_TIMESTAMP(ctx);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The pattern has no milliseconds, so the returned Date is cut to the whole second.
        String savedTimestamp = pref.getString("system_version_timestamp", sdf.format(Calendar.getInstance().getTime()));
        Log.w(TAG, "SYSTEM_VERSION_CHECK_GET_TIMESTAMP: "+savedTimestamp );
        try {
            return sdf.parse(savedTimestamp);
        } catch (ParseException e) {
            return Calendar.getInstance().getTime(); }
    }
    public static void SYSTEM_SET_ALLOWED_DIRECTORY_PATH(Context ctx, String path){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("system_allowed_directory_path", path);
        edit.commit();
    }
    /**
     * Returns an empty string until SYSTEM_SET_ALLOWED_DIRECTORY_PATH has run.
     */
    public static String SYSTEM_GET_ALLOWED_DIRECTORY_PATH(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("system_allowed_directory_path", "");
    }

    /**
     * Unlike SYSTEM_VERSION_INIT, this overwrites any stored id on every call;
     * SYSTEM_DEVICE_ID_LOAD returns an empty string until it has run once.
     */
    public static void SYSTEM_DEVICE_ID_INIT(Context ctx, String uuid){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor pref_edit = pref.edit();
        pref_edit.putString("system_device_id", uuid);
        pref_edit.commit();
    }
    public static String SYSTEM_DEVICE_ID_LOAD(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.contains("system_device_id") ? pref.getString("system_device_id", "") : "";
    }

    /**
     * Sets the enable flag and both values in one commit, so CACHE_LOGIN_AUTH_IS_ACTIVE turns true
     * only together with stored credentials. ACCOUNT_RESET and PROFILE_RESET leave these three
     * keys in place.
     */
    public static void CACHE_SET_LOGIN_AUTH(Context ctx, String username, String password){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("login_auth_enable", true);
        edit.putString("login_auth_username", username);
        edit.putString("login_auth_password", password);
        edit.commit();
    }
    public static boolean CACHE_LOGIN_AUTH_IS_ACTIVE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("login_auth_enable", false); }
    public static String CACHE_GET_LOGIN_AUTH_USERNAME(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("login_auth_username", ""); }
    public static String CACHE_GET_LOGIN_AUTH_PASSWORD(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("login_auth_password", ""); }


    /**
     * Adds the "Bearer " prefix to the token, so ACCOUNT_GET_API_TOKEN returns it in that form:
     * token abc is stored and read back as "Bearer abc". The role goes under account_user_role, a
     * separate key from the profile_user_type key that PROFILE_SAVE writes.
     */
    public static void ACCOUNT_INIT(Context ctx, String loginApiToken, String firebaseRegID, String userRole){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("account_access_token", "Bearer " + loginApiToken);
        edit.putString("account_access_fcm", firebaseRegID);
        edit.putString("account_user_role", userRole);
        edit.commit();
    }
    /**
     * Returns an empty string, without the prefix, before ACCOUNT_INIT has run or after
     * ACCOUNT_RESET.
     */
    public static String ACCOUNT_GET_API_TOKEN(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("account_access_token", ""); }
    public static String ACCOUNT_GET_FCM_TOKEN(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("account_access_fcm","");}
    public static String ACCOUNT_GET_USER_ROLE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("account_user_role","");}
    /**
     * Removes only the three account keys. Profile and login-credential keys stay, so ErrorHandler
     * calls PROFILE_RESET as well.
     */
    public static void ACCOUNT_RESET(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove("account_access_token");
        edit.remove("account_access_fcm");
        edit.remove("account_user_role");
        edit.commit();
        // Runs after the commit, so the stored token is already removed when ApiRequest receives
        // the empty one.
        ApiRequest.Instance.setToken(ctx, "");
    }


    /**
     * All five values go in one commit; userRole is stored under profile_user_type and read back
     * by PROFILE_GET_TYPE.
     */
    public static void PROFILE_SAVE(Context ctx, int userID, String userName, String userEmail, String userPhone, String userRole){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("profile_user_id", userID);
        edit.putString("profile_user_name", userName);
        edit.putString("profile_user_email", userEmail);
        edit.putString("profile_user_phone", userPhone);
        edit.putString("profile_user_type", userRole);
        edit.commit();
    }
    /**
     * Returns 0 when no profile is saved or after PROFILE_RESET.
     */
    public static int PROFILE_GET_ID(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getInt("profile_user_id", 0);
    }
    public static String PROFILE_GET_NAME(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("profile_user_name", "");
    }
    public static String PROFILE_GET_EMAIL(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("profile_user_email", "");
    }
    public static String PROFILE_GET_PHONE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("profile_user_phone", "");
    }
    public static String PROFILE_GET_TYPE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("profile_user_type", "");
    }
    public static void PROFILE_RESET(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove("profile_user_id");
        edit.remove("profile_user_name");
        edit.remove("profile_user_email");
        edit.remove("profile_user_phone");
        edit.remove("profile_user_type");
        edit.commit();
    }

    /**
     * Logs the new state at error level before storing it under admin_access, which
     * DEV_MODE_IS_ENABLED reads as false until set.
     */
    public static void DEV_MODE_SET_ENABLE(Context ctx, boolean enabled){
        Log.e(TAG, "DEV_MODE_SET_ENABLE: "+(enabled ? "ENABLED" : "DISABLED"));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("admin_access", enabled);
        edit.commit();
    }
    public static boolean DEV_MODE_IS_ENABLED(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("admin_access", false);
    }
    /**
     * Returns the template id stored by DEV_MODE_SET_BASE_URL, or 0 when none is stored.
     * DeveloperSetting.getDeveloperMarkTitle turns ids 1 to 6 into a label and any other id, 0
     * included, into plain "Dev Mode".
     */
    public static int DEV_MODE_GET_BASE_URL_TEMPLATE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getInt("api_url_template", 0);
    }
    /**
     * Writes the template id and the URL in one commit, so both values read back come from the
     * same call.
     */
    public static void DEV_MODE_SET_BASE_URL(Context ctx, int api_template, String api_url){
        Log.e(TAG, "DEV_MODE_SET_BASE_URL: "+api_url);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("api_url_template", api_template);
        edit.putString("api_url", api_url);
        edit.commit();
    }
    /**
     * The value is stored under api_version, not api_url, and is read back by
     * DEV_MODE_GET_API_VERSION.
     */
    public static void DEV_MODE_SET_BASE_API(Context ctx, String api_url){
        Log.e(TAG, "DEV_MODE_SET_BASE_API: "+api_url);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("api_version", api_url);
        edit.commit();
    }
    /**
     * When nothing is stored, falls back to the same base URL as
     * DeveloperSetting.urlProductionValue.
     */
    public static String DEV_MODE_GET_BASE_URL_VALUE(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("api_url", "http://203.0.113.10:9015/");
    }
    /**
     * Returns api_v2 until DEV_MODE_SET_BASE_API stores another value.
     */
    public static String DEV_MODE_GET_API_VERSION(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString("api_version", "api_v2");
    }
    public static void DEV_MODE_SET_FIREBASE_REMOTE_INTERVAL(Context ctx, long interval) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("admin_firebase_remote_interval", interval);
        edit.commit();
    }
    public static long DEV_MODE_GET_FIREBASE_REMOTE_INTERVAL(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Defaults to 5 * 60 = 300 when no interval is stored.
        return pref.getLong("admin_firebase_remote_interval", 5 * 60L);
    }
    /**
     * This switch and the ticket, workspace and secret-page switches below each store one boolean,
     * and each getter returns false until its setter has run.
     */
    public static void DEV_MODE_SET_FIREBASE_APP_PLAYSTORE(Context ctx, boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("admin_firebase_app_default_playstore", enabled);
        edit.commit();
    }
    public static boolean DEV_MODE_IS_FIREBASE_APP_PLAYSTORE(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("admin_firebase_app_default_playstore", false);
    }
    public static void DEV_MODE_SET_FIREBASE_APP_SETTINGS_TICKET(Context ctx, boolean enabled){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("admin_firebase_app_default_ticket", enabled);
        edit.commit();
    }
    public static boolean DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("admin_firebase_app_default_ticket", false);}
    public static void DEV_MODE_SET_FIREBASE_APP_SETTINGS_WORKSPACE(Context ctx, boolean enabled){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("admin_firebase_app_default_workspace", enabled);
        edit.commit();
    }
    public static boolean DEV_MODE_IS_FIREBASE_APP_DEFAULT_WORKSPACE_ACTIVE(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("admin_firebase_app_default_workspace", false);}
    public static void DEV_MODE_APP_SET_SECRET_PAGE(Context ctx, boolean enabled){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("dev_mode_test_app_secret_page", enabled);
        edit.commit();
    }
    public static boolean DEV_MODE_APP_IS_SECRET_PAGE_ACTIVE(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getBoolean("dev_mode_test_app_secret_page", false);}
    /**
     * Sets the flag that TRIGGER_IS_RESTART_APP consumes; setting it twice before a read still
     * gives only one true.
     */
    public static void TRIGGER_SET_RESTART_APP(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("trigger_restart_app", true);
        edit.commit();
    }
    // Returns the restart flag and clears it
    public static boolean TRIGGER_IS_RESTART_APP(Context ctx){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        boolean isRestart = pref.getBoolean("trigger_restart_app", false);
        // The flag is cleared and committed before the method returns, so only the first read
        // after TRIGGER_SET_RESTART_APP returns true and the next call returns false.
        edit.putBoolean("trigger_restart_app", false);
        edit.commit();
        return isRestart;
    }
}
