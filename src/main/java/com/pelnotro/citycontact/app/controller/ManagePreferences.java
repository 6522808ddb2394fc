/*
 * Both methods ignore the stored context field, open "MyPref" through the context they are given,
 * and commit synchronously. A read made right after a call therefore sees the change.
 */
package com.pelnotro.citycontact.app.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes and removes string values in the "MyPref" store that every screen reads.
 */
public class ManagePreferences {

    Context context;

    public ManagePreferences(Context context) {
        this.context = context;
    }

    public void savePreferences(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the write finishes; its boolean success result is discarded.
        editor.commit();
    }

    public void removePreference(String key, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
