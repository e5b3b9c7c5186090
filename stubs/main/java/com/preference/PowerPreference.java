// Working replacement for the PowerPreference library, which no registry here serves: the default
// preference file, kept in Android's SharedPreferences so that values persist across launches.
// The app's Application class calls init at start.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PowerPreference {

    private static PowerPreference defaultFile;
    private final SharedPreferences preferences;

    private PowerPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        defaultFile = new PowerPreference(context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public static PowerPreference getDefaultFile() {
        return defaultFile;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
