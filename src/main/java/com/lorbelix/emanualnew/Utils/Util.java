/*
 * Static helpers that read and write one private SharedPreferences file, plus a connectivity
 * check. The user id and the chosen language id and name are stored as plain strings. The language
 * list is stored as Gson JSON and rebuilt on each read. Writes use apply, which updates the
 * in-memory values at once and writes to disk in the background, so a getter called right after a
 * setter sees the new value.
 */
package com.lorbelix.emanualnew.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;

/**
 * Small helpers around the app's SharedPreferences ("eManual") and the network state.
 */
public class Util {

    private static final String PREFS_NAME = "eManual";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LANGUAGES = "languages";
    private static final String KEY_LANGUAGE_ID = "language_id";
    private static final String KEY_LANGUAGE_NAME = "language_name";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        // Returns an empty string when no user id has been stored; the activities pass the result
        // to the API as it is.
        return getPrefs(context).getString(KEY_USER_ID, "");
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; this does not test
        // whether a server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The cached language list, or null before any fetch.
     */
    public static ResGetLanguages getLanguages(Context context) {
        String json = getPrefs(context).getString(KEY_LANGUAGES, null);
        if (json == null) {
            return null;
        }
        // Turns the JSON written by setLanguages back into a new ResGetLanguages object on every
        // call.
        return new Gson().fromJson(json, ResGetLanguages.class);
    }

    public static void setLanguages(Context context, ResGetLanguages resGetLanguages) {
        // Serialises the whole response object, replacing any list stored earlier.
        getPrefs(context).edit().putString(KEY_LANGUAGES, new Gson().toJson(resGetLanguages)).apply();
    }

    public static String getSelectedLanguage(Context context, String def) {
        // def is returned when no language id has been stored yet.
        return getPrefs(context).getString(KEY_LANGUAGE_ID, def);
    }

    public static void setSelectedLanguage(Context context, String languageId) {
        getPrefs(context).edit().putString(KEY_LANGUAGE_ID, languageId).apply();
    }

    public static String getSelectedLangName(Context context, String def) {
        return getPrefs(context).getString(KEY_LANGUAGE_NAME, def);
    }

    public static void setSelectedLangName(Context context, String languageName) {
        getPrefs(context).edit().putString(KEY_LANGUAGE_NAME, languageName).apply();
    }
}
