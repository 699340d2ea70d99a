/*
 * Keeps the app's background service running and toggles an activity with the screen state. init
 * stores the activity and creates a screen-state receiver and a ScreenManager. It wires them so
 * that turning the screen off starts the ScreenManager's activity and turning it on finishes it.
 * The start and stop methods look up BackGroundService by class name among running services before
 * acting, and onDestroy unregisters the receiver. init must run before the service methods, which
 * otherwise return without effect.
 */
package com.brinevan.logistics.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brinevan.logistics.service.BackGroundService;
import com.brinevan.logistics.util.ScreenManager;
import com.brinevan.logistics.util.ScreenReceiverUtil;

import java.util.List;

public class KeepLiveManager {
    private static KeepLiveManager instance;
    private ScreenReceiverUtil mScreenReceiver;
    private Activity mActivity;
    private ScreenManager mScreenManager;

    /** 屏幕监听*/
    private ScreenReceiverUtil.SreenStateListener mScreenStateListener = new ScreenReceiverUtil.SreenStateListener() {
        @Override
        public void onSreenOn() {
            // Uses mScreenManager, so it relies on init having assigned it before the listener was
            // registered.
            mScreenManager.finishActivity();
        }
        @Override
        public void onSreenOff() {
            mScreenManager.startActivity();
        }
        @Override
        public void onUserPresent() {
        }
    };

    public static KeepLiveManager getInstance(){
        if (instance==null){
            instance = new KeepLiveManager();
        }
        return instance;
    }

    public void init(Activity activity){
        mActivity = activity;
        mScreenReceiver = new ScreenReceiverUtil(mActivity);
        mScreenManager = ScreenManager.getScreenManagerInstance(mActivity);
        mScreenReceiver.setScreenReceiverListener(mScreenStateListener);
    }

    public void startKeepLiveService(){
        if (mActivity==null){
            new Exception("mActivity not init");
            return;
        }
        //开启前台service (提高app存活率）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O a plain start is used. The skip avoids sending a second start to a
            // service that is already running.
            if (!isServiceExisted(mActivity, "com.brinevan.logistics.service.BackGroundService")){
                mActivity.startService(new Intent(mActivity, BackGroundService.class));
            }
        } else {
            // From Android O on, startForegroundService is used, and the platform then expects the
            // service to call startForeground soon after starting.
            if (!isServiceExisted(mActivity, "com.brinevan.logistics.service.BackGroundService")){
                mActivity.startForegroundService(new Intent(mActivity, BackGroundService.class));
            }
        }
    }

    public void stopKeepLiveService(){
        if (mActivity==null){
            new Exception("mActivity not init");
            return;
        }
        if (isServiceExisted(mActivity, "com.brinevan.logistics.service.BackGroundService")){
            mActivity.stopService(new Intent(mActivity, BackGroundService.class));
        }
    }

    /**
     * Unregisters the receiver created by init; before init there is nothing to unregister.
     */
    public void onDestroy(){
        if (mScreenReceiver!=null){
            mScreenReceiver.unregisterKeep();
        }
    }


    /**
     * Compares each running service's class name with className exactly, so the name must be fully
     * qualified; an empty list gives false. From Android O, the platform reports only the caller's
     * own services here.
     */
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
