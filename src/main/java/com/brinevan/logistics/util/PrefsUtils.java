package com.brinevan.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper around one private SharedPreferences file. initializeInstance() must be
 * called before getInstance().
 */
public class PrefsUtils {

    private static PrefsUtils mInstance;

    private final SharedPreferences mPrefs;

    private PrefsUtils(Context ctx) {
        mPrefs = ctx.getSharedPreferences("com.brinevan.logistics.userSession", Context.MODE_PRIVATE);
    }

    /**
     * Later calls are ignored. Only the prefs from the first Context are kept, not the Context
     * itself.
     */
    public static synchronized void initializeInstance(Context ctx) {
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

    public String getValueFromKey(String path) {
        // Missing keys read as "" rather than null.
        return mPrefs.getString(path, "");
    }

    public boolean getBoolVFromKey(String path) {
        return mPrefs.getBoolean(path, false);
    }

    public boolean getBoolVFromKey(String path,boolean defaultValue) {
        return mPrefs.getBoolean(path,defaultValue);
    }

    public int getIntVFromKey(String path){
        return mPrefs.getInt(path,0);
    }

    public int getIntVFromKey(String path,int defaultValue){
        return mPrefs.getInt(path,defaultValue);
    }

    public long getLongFromKey(String path) {
        return mPrefs.getLong(path, 0);
    }

    public void setValue(String path, String value) {
        // apply() writes to disk asynchronously, but reads right after already see the new value
        // in memory.
        mPrefs.edit().putString(path, value).apply();
    }

    public void setValue(String path, boolean value) {
        mPrefs.edit().putBoolean(path, value).apply();
    }

    public void setValue(String path, int value) {
        mPrefs.edit().putInt(path, value).apply();
    }

    public void setValue(String path, long value) {
        mPrefs.edit().putLong(path, value).apply();
    }

}
