// Stand-in for MMKV (com.tencent.mmkv): the served AAR needs its native libmmkv.so, which cannot load on the
// JVM under Robolectric, so this key-value store keeps the same calls on top of SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /** Returns the folder the store lives in, as the real call does. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefault = null;
        // Values are kept in a SharedPreferences file, not in this folder as MMKV keeps them.
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return remove(key) != null;
        }
        mPrefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return mPrefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return mPrefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public SharedPreferences.Editor remove(String key) {
        // This returns the editor used for the removal, unlike MMKV, whose remove returns the MMKV
        // instance itself as the editor.
        SharedPreferences.Editor editor = mPrefs.edit().remove(key);
        editor.apply();
        return editor;
    }
}

