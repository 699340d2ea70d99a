/*
 * Listens for screen-on and screen-off broadcasts and forwards them to an optional listener. The
 * constructor registers the receiver at once, and the owner must call unregisterKeep when finished
 * with it.
 */
package com.brinevan.logistics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class ScreenReceiverUtil {

    private Context mContext;

    private KeepReceive mKeepReceive;

    private SreenStateListener listener;

    public ScreenReceiverUtil(Context context) {
        this.mContext = context;
        // Registering in the constructor means the receiver is live as soon as the object exists,
        // before any listener is set.
        registerKeep();
    }

    // 设置监听
    public void setScreenReceiverListener(SreenStateListener listener) {
        this.listener = listener;
    }

    //注册监听屏
    public void registerKeep() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        mKeepReceive = new KeepReceive();
        // Screen on and off broadcasts reach only receivers registered in code, as this one is, so
        // they cannot be declared in the manifest instead.
        mContext.registerReceiver(mKeepReceive, screenFilter);
    }

    //取消监听屏
    public void unregisterKeep() {
        if (null != mKeepReceive) {
            mContext.unregisterReceiver(mKeepReceive);
        }
    }

    public interface SreenStateListener {
        void onSreenOn();

        void onSreenOff();

        void onUserPresent();
    }

    /**
     * As a non-static inner class it reads the outer listener field on each broadcast, so a
     * listener set later still takes effect.
     */
    public class KeepReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收器在构造时已注册，监听可能尚未设置
            if (listener == null) {
                return;
            }
            String action = intent.getAction();
            // TextUtils.equals also accepts a null action, which simply matches neither branch.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                listener.onSreenOff();
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                listener.onSreenOn();
            }
        }
    }

}
