/*
 * Supplies device identifiers: a stable ID cached in private preferences after the first lookup,
 * and the system build display string.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String PREFS = "com.brinevan.logistics.device";
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * 设备唯一标识：优先 ANDROID_ID，取不到时生成一个 UUID 并保存，之后一直返回同一个值
     */
    public static String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A stored value is returned first, so the ID stays the same across calls even if
        // ANDROID_ID later differs.
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The fallback is a random UUID with hyphens removed, which is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        return id;
    }

    /**
     * 设备号：系统版本显示号（Build.DISPLAY）
     */
    public static String getDeviceDisplay() {
        return Build.DISPLAY;
    }
}
