/*
 * Keeps a one-pixel activity open while the screen is off. startActivity launches
 * SinglePixelActivity, which registers itself in a static weak reference during onCreate, and
 * finishActivity closes it. Launching is asynchronous, so a finish that arrives before
 * registration sets a pending flag instead. onCreate checks that flag and closes the page on
 * arrival. The static fields are shared state between the manager and the activity.
 */
package com.brinevan.logistics.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 锁屏保活：灭屏时打开一个 1 像素的透明页面，亮屏时关掉它。
 */
public class ScreenManager {

    private static ScreenManager mScreenManager;
    private final Context mContext;
    /**
     * Weak, so a finished activity can still be collected.
     */
    private static WeakReference<Activity> mActivityRef;
    private static boolean mFinishPending;

    private ScreenManager(Context context) {
        this.mContext = context;
    }

    /**
     * Lazily created singleton; the first caller's context is kept for all later launches.
     */
    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mScreenManager == null) {
            mScreenManager = new ScreenManager(context);
        }
        return mScreenManager;
    }

    /**
     * 打开 1 像素页面
     */
    public void startActivity() {
        // Clears a pending finish left from an earlier cycle, so the new page is not closed as
        // soon as it starts.
        mFinishPending = false;
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        // NEW_TASK is required when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 关闭 1 像素页面
     */
    public void finishActivity() {
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                activity.finish();
            }
            mActivityRef = null;
        } else {
            mFinishPending = true;
        }
    }

    /**
     * 1 像素的透明页面，打开时登记给 ScreenManager 以便亮屏时关闭
     */
    public static class SinglePixelActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // Pins the window to the top-left corner and shrinks it to 1x1 pixel.
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = 1;
            params.height = 1;
            window.setAttributes(params);
            mActivityRef = new WeakReference<Activity>(this);
            // Handles a finishActivity call that came before this page existed.
            if (mFinishPending) {
                mFinishPending = false;
                mActivityRef = null;
                finish();
            }
        }
    }
}
