/*
 * App-wide toasts that need no caller context. init stores the application context once. Every
 * show call then checks that context, skips empty messages, and either runs on the main thread
 * directly or posts there through a main-looper Handler. All paths share one static Toast and
 * cancel the previous one before showing the next.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 不需要传 Context 的 Toast，使用 Application（LogisticsSteel.onCreate 中 init）。
 * 可在任意线程调用，非主线程时切回主线程显示。
 */
public class ToastUtils {

    /**
     * Null until init runs; until then, every show method returns silently.
     */
    private static Context sContext;
    private static Toast sToast;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread, where the Toast is created
     * and shown.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // The application context is stored instead of the caller's, so this static field holds on
        // to no activity.
        sContext = context.getApplicationContext();
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示字符串资源；不是资源 id 的数字（如错误码）按数字显示
     */
    public static void showShortToast(int resIdOrCode) {
        if (sContext == null) {
            return;
        }
        String msg;
        try {
            msg = sContext.getString(resIdOrCode);
        } catch (Resources.NotFoundException e) {
            msg = String.valueOf(resIdOrCode);
        }
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 在指定位置显示（gravity 如 Gravity.TOP、Gravity.CENTER）
     */
    public static void showShortToast(final String msg, final int gravity) {
        if (sContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
                // Offsets are zero, so the toast sits exactly at the given gravity.
                sToast.setGravity(gravity, 0, 0);
                sToast.show();
            }
        };
        // Compares the calling thread's looper with the main one to choose between running now and
        // posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }

    private static void show(final String msg, final int duration) {
        if (sContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg, duration);
                }
            });
        }
    }

    private static void showNow(String msg, int duration) {
        // 复用同一个 Toast，连续提示时只显示最新的一条
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sContext, msg, duration);
        sToast.show();
    }
}
