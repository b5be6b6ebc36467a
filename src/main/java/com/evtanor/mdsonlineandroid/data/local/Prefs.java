package com.evtanor.mdsonlineandroid.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanor.mdsonlineandroid.App;

/**
 * The app's shared preferences (last user, market and dealer).
 */
public class Prefs {

    private static final String NAME = "mds_prefs";

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEdit() {
        return preferences().edit();
    }

    /**
     * @return the stored value, or null when none is stored
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }
}
