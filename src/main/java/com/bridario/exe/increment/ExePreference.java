/*
 * Wraps the app-private SharedPreferences file "com.bridario.exe.preferences" so callers can read
 * and store one "uuid" string, where a value never stored reads back as the NO_DEPLOY_AVAILABLE
 * sentinel.
 */
package com.bridario.exe.increment;

import android.content.Context;
import android.content.SharedPreferences;

public class ExePreference {

    Context context;
    public static final String NO_DEPLOY_AVAILABLE = "NO_DEPLOY_AVAILABLE";

    SharedPreferences prefs;

    public ExePreference(Context context) {
        this.context = context;

        this.prefs = getPreferences();
    }

    public String getUUID() {
        return this.prefs.getString("uuid", NO_DEPLOY_AVAILABLE);
    }

    public void setUUID(String pUuid) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUUID sees the new value even before the write finishes.
        this.prefs.edit().putString("uuid", pUuid).apply();
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("com.bridario.exe.preferences", Context.MODE_PRIVATE);
    }

}
