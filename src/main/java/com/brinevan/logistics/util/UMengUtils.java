/*
 * Reports app analytics events through MobclickAgent. Each static method packs its arguments into
 * a map and sends it under a fixed event id. The methods share no state and can be called in any
 * order, given a Context.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UMengUtils {

    //h5 钱包初始化
    public static void onInitH5Wallet(Context context, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("h5_wallet_url", url);
        MobclickAgent.onEvent(context, "h5_wallet_init", map);
    }

    //h5钱包刷新
    public static void onClickH5Wallet(Context context, String token) {
        Map<String, String> map = new HashMap<String, String>();
        // The token itself is never sent, only whether it is non-empty, as the text "true" or
        // "false"; a null token counts as empty and gives "false".
        map.put("isToken", "" + !TextUtils.isEmpty(token));
        MobclickAgent.onEvent(context, "h5_wallet_refresh", map);
    }

    //h5平台货源初始化
    public static void onInitH5PlatformGoods(Context context, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("h5_platform_goods_url", url);
        MobclickAgent.onEvent(context, "h5_platform_goods_init", map);
    }

    //人脸对比结果
    public static void onVerifyFace(Context context, String certifyId, Object response) {
        // The map holds Object values because this event goes through onEventObject rather than
        // onEvent. The response is first turned into a JSON string by JsonUtil, and the current
        // time, formatted by DateUtils, is added alongside it.
        Map<String, Object> map = new HashMap<>();
        map.put("certify_id", certifyId);
        map.put("response", JsonUtil.objectToString(response));
        map.put("time", DateUtils.DateToStringForPattern(new Date(),
                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        MobclickAgent.onEventObject(context, "verify_face", map);
    }

}
