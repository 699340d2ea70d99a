// Stand-in for UMeng analytics (com.umeng.analytics.MobclickAgent); the served jar fails with a
// VerifyError on HotSpot. Events are only logged (when UMConfigure's log is on), never sent.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (UMConfigure.isInit()) {
            UMConfigure.log("event " + eventId + " " + attributes);
        }
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        if (UMConfigure.isInit()) {
            UMConfigure.log("event " + eventId + " " + attributes);
        }
    }
}
