/*
 * Wraps one shared Gson instance for converting objects to and from JSON. The parse helpers return
 * null on empty input or any parse error instead of throwing.
 */
package com.brinevan.logistics.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 的简单封装
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return 解析结果；空串或格式错误时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return json 数组解析成的列表；空串或格式错误时返回 null
     */
    public static <T> List<T> jsonToListBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The parameterized type carries clazz to Gson so it builds elements of that class.
            // With a raw List type, the elements would come back as maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把对象转成 JsonObject，放进请求参数 map 后按对象序列化（而不是字符串）
     */
    public static Object objectToJsonObject2(Object object) {
        JsonElement element = GSON.toJsonTree(object);
        // A JSON object comes back as a JsonObject. Arrays, primitives and null come back as the
        // plain JsonElement.
        return element.isJsonObject() ? element.getAsJsonObject() : element;
    }
}
