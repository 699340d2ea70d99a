/*
 * Reports an analytics event to Umeng, turning a JSON object of string pairs into the attribute
 * map the SDK call takes.
 */
package com.brinevan.logistics.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 按钮/页面的统计打点：事件名 + JSON 参数（字符串到字符串的对象），交给友盟统计。
 */
public class DataStatisticsConfig {

    public static void request(String eventId, String parameter, Context context) {
        Map<String, String> map = null;
        try {
            map = new Gson().fromJson(parameter, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing fails or yields null, an empty map is used, so the event is still reported
        // with no attributes.
        if (map == null) {
            map = new HashMap<>();
        }
        MobclickAgent.onEvent(context, eventId, map);
    }
}
