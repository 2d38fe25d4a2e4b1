/*
 * Stand-in for es.dmoral:prefs (Prefs), which no registry here serves: only the members the app
 * calls, kept in the app's default SharedPreferences.
 */
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean readBoolean(String what, boolean defaultBoolean) {
        return preferences.getBoolean(what, defaultBoolean);
    }

    public void writeBoolean(String where, boolean value) {
        preferences.edit().putBoolean(where, value).apply();
    }
}
