package com.prisaren.tnguideclass6.Retrofit;

import android.content.Context;

/**
 * Keeps the app's small String settings, such as "call_home" and "view_review", in one
 * SharedPreferences file.
 */
public class CommonClass {
    private static final String PREF_NAME = "tnguideclass6";

    /** A null value removes the key. */
    public void putSharedPref(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Returns an empty String for a key that is not stored. */
    public String getSharedPref(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
