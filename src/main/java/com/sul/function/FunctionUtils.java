/*
 * Maps a feature key to its implementation class by reflection and runs it, either returning a
 * value or reporting through a callback. init must come first because every call passes the stored
 * context to the feature. Each class is instantiated once through its no-arg constructor on first
 * use and cached by key, so later calls reuse that object.
 */
package com.sul.function;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能模块入口：按功能键找到实现类（见 {@link FunctionKey}）并执行。
 * 实现类不在安装包里时抛出异常，调用方自行捕获处理。
 */
public class FunctionUtils {

    private static Context sContext;
    private static final Map<String, IFunction> sFunctions = new HashMap<>();

    public static void init(Context context) {
        // The application context is kept when available, so the static field does not hold an
        // activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 同步执行：exec(功能键, 参数...)
     */
    public static Object exec(String key, Object... params) throws Exception {
        return find(key).exec(sContext, null, params);
    }

    /**
     * 异步执行：exec(回调, 功能键, 参数...)，结果通过 callBack 返回
     */
    public static void exec(FunctionCallBack callBack, Object... keyAndParams) throws Exception {
        if (keyAndParams == null || keyAndParams.length == 0 || !(keyAndParams[0] instanceof String)) {
            throw new IllegalArgumentException("功能键不能为空");
        }
        // The first element is the key and the rest are forwarded: exec(cb, amap_map, ctx) runs
        // the amap_map feature with params [ctx].
        Object[] params = new Object[keyAndParams.length - 1];
        System.arraycopy(keyAndParams, 1, params, 0, params.length);
        find((String) keyAndParams[0]).exec(sContext, callBack, params);
    }

    /**
     * Synchronized so two first calls for the same key cannot create two instances.
     */
    private static synchronized IFunction find(String key) throws Exception {
        if (sContext == null) {
            throw new IllegalStateException("FunctionUtils 未初始化");
        }
        IFunction function = sFunctions.get(key);
        if (function != null) {
            return function;
        }
        for (String[] item : FunctionKey.ALL) {
            if (item[0].equals(key)) {
                try {
                    // A missing class becomes UnsupportedOperationException. Other reflection
                    // failures, and a class that is not an IFunction, are thrown as their own
                    // exceptions.
                    function = (IFunction) Class.forName(item[1]).newInstance();
                } catch (ClassNotFoundException e) {
                    throw new UnsupportedOperationException("功能模块未安装：" + key);
                }
                sFunctions.put(key, function);
                return function;
            }
        }
        // Keys missing from FunctionKey.ALL fail here and are never cached.
        throw new IllegalArgumentException("未知的功能：" + key);
    }
}
