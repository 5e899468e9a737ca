/*
 * Reads one typed value from SharedPreferences each time call runs, so the lookup can be handed to
 * anything that accepts a Callable; the type code picks the getter.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PrefsValueCallable implements Callable {

    // 0 = boolean, 1 = int, 2 = long, anything else = String
    public final int type;
    public final SharedPreferences preferences;
    public final String key;
    public final Object defaultValue;

    public PrefsValueCallable(SharedPreferences preferences, String key, Object defaultValue, int type) {
        this.type = type;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // defaultValue is cast to match the code, so type 1 with a Long default throws
        // ClassCastException, and a null default for types 0–2 fails on unboxing.
        switch (type)
        {
            case 0:
                return preferences.getBoolean(key, (Boolean) defaultValue);
            case 1:
                return preferences.getInt(key, (Integer) defaultValue);
            case 2:
                return preferences.getLong(key, (Long) defaultValue);
            default:
                return preferences.getString(key, (String) defaultValue);
        }
    }
}
