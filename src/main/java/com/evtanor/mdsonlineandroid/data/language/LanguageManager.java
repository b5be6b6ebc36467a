package com.evtanor.mdsonlineandroid.data.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.evtanor.mdsonlineandroid.util.LanguageSettings;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's language choice over LanguageSettings: selection 0 is en-US, 1 is ja-JP.
 */
public class LanguageManager {

    private static LanguageManager instance;

    public static synchronized LanguageManager get() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * String resource names in selection order; the settings spinner shows their texts.
     */
    public List<String> getLanguages() {
        return Arrays.asList("english", "japanese");
    }

    public void saveSelectLanguage(Context context, int selection) {
        LanguageSettings.getInstance(context).setLanguageSelection(selection);
    }

    /**
     * Recreates the activity so that its resources are loaded again in the chosen locale.
     */
    public void restartActivity(Activity activity) {
        activity.recreate();
    }

    /**
     * Wraps the context in a configuration with the chosen locale.
     */
    public Context setLocal(Context context) {
        Locale locale = getLanguageLocale(context);
        LanguageSettings.getInstance(context).setLocale(locale);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Locale getLanguageLocale(Context context) {
        return Locale.forLanguageTag(LanguageSettings.getInstance(context).getLanguageCode());
    }
}
