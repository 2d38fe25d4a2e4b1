/*
 * Reads and writes the premium flag and the chosen package in the private "connectPrefs"
 * preferences file; the setters use commit, so the value is on disk when they return.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public SharedPrefs(Context context) {
        // A null Context leaves both fields null, and isPremium then answers false.
        if (context != null) {
            prefs = context.getSharedPreferences("connectPrefs", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.apply();
        }
    }

    public void setpremium(boolean ispremium) {
        editor.putBoolean("premium", ispremium);
        editor.commit();
    }

    public boolean isPremium() {
        if (prefs != null) {
            return prefs.getBoolean("premium", false);
        } else {
            return false;
        }
    }

    public void setPackage(String string) {
        editor.putString("selectedPackage", string);
        editor.commit();
    }

    public String getPackage() {
        // Returns an empty string when no package was ever stored.
        return prefs.getString("selectedPackage", "");
    }

}
