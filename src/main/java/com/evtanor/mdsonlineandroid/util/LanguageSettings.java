/*
 * Keeps the user's language choice as an int in the private "language_setting" preferences and
 * turns it into a language tag, while a separate Locale is held only in memory.
 */
package com.evtanor.mdsonlineandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSettings {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance;
     * the Context from the first call is the one used.
     */
    private volatile static LanguageSettings instance = null;

    private final SharedPreferences preferences;

    /**
     * Not persisted, so it falls back to English after each process start until setLocale is
     * called.
     */
    private Locale locale = Locale.ENGLISH; //default locale system

    public LanguageSettings(Context context){
        preferences = context.getSharedPreferences("language_setting" , Context.MODE_PRIVATE);
    }


    public static LanguageSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings(context);
                }
            }
        }
        return instance;
    }

    public String getLanguageCode() {
        String languageCode;
        // Selection 1 gives "ja-JP"; 0, the default when nothing is stored, and any other value
        // give "en-US".
        switch (getLanguageSelection()) {
            case 1:
                languageCode = "ja-JP";
                break;
            default:
                languageCode = "en-US";
        }
        return languageCode;
    }

    public void setLanguageSelection(int selection) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("language_select", selection);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }
    public int getLanguageSelection() {
        return preferences.getInt("language_select", 0);
    }

    public Locale getLocale()
    {
        return this.locale;
    }

}
