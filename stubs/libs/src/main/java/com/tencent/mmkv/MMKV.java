// Stand-in for Tencent's MMKV key-value store (its native library can't load on the JVM):
// each store id is kept in a SharedPreferences file of the Context given to initialize().
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run once, in the Application, before any store is opened. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs.edit().putStringSet(key, value).commit();
    }

    /** false for a key never written */
    public boolean decodeBool(String key) {
        return prefs.getBoolean(key, false);
    }

    /** a copy of the stored set, or null when nothing is stored under the key */
    public Set<String> decodeStringSet(String key) {
        Set<String> stored = prefs.getStringSet(key, null);
        return stored == null ? null : new HashSet<>(stored);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }
}
