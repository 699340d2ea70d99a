/*
 * Wraps one private SharedPreferences file in a process-wide singleton. initializeInstance must
 * run once before getInstance, which throws IllegalStateException otherwise. Getters fall back to
 * "", false or 0 when a key is absent, unless a default is passed. Setters write through apply.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static PrefsUtils mInstance;

    private final SharedPreferences mPrefs;

    private PrefsUtils(Context ctx) {
        // One fixed preference file in private mode, which every getter and setter here reads or
        // writes.
        mPrefs = ctx.getSharedPreferences("com.brinevan.logistics.userSession", Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context ctx) {
        // Only the first call creates the instance; later calls, even with another Context, change
        // nothing.
        if (mInstance == null) {
            mInstance = new PrefsUtils(ctx);
        }
    }

    public static synchronized PrefsUtils getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException(PrefsUtils.class.getSimpleName() + "is not initialized, call initializeInstance() method first");
        }

        return mInstance;
    }

    public String getValueFromKey(String key) {
        return mPrefs.getString(key, "");
    }

    public boolean getBoolVFromKey(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public boolean getBoolVFromKey(String key,boolean defaultValue) {
        return mPrefs.getBoolean(key,defaultValue);
    }

    public int getIntVFromKey(String key){
        return mPrefs.getInt(key,0);
    }

    public int getIntVFromKey(String key,int defaultValue){
        return mPrefs.getInt(key,defaultValue);
    }

    public long getLongFromKey(String key) {
        return mPrefs.getLong(key, 0);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it sees the new value.
        mPrefs.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

}
