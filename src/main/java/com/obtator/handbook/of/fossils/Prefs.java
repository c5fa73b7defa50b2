/*
 * Reads the "remove_ad" flag from the private "prefs" preferences file, which is false until true
 * is stored.
 */
package com.obtator.handbook.of.fossils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public boolean isRemoveAd() {
        return preferences.getBoolean("remove_ad", false);
    }
}
