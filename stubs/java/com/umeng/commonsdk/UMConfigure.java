// Stand-in for UMeng's common SDK (com.umeng.commonsdk.UMConfigure); the served jar fails with a
// VerifyError on HotSpot. Keeps the app key, channel and init state; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        log("preInit appKey=" + key + " channel=" + channelName);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
        log("init deviceType=" + deviceType);
    }

    /** Whether init ran; analytics events before it are dropped. */
    public static boolean isInit() {
        return initialized;
    }

    public static void log(String message) {
        if (logEnabled) {
            Log.d("UMConfigure", message);
        }
    }
}
