/*
 * Activity lifecycle callbacks that keep a running count of started minus stopped activities,
 * which tells whether any activity is visible. When Config.environmentFlag_ZT equals 2, the
 * created, started, stopped and destroyed events are printed to standard output. A webType flag
 * refers to WebViewV2Activity. It is reset to 0 when such an activity, other than a MainActivity,
 * is destroyed while the flag is 1.
 */
package com.brinevan.logistics.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brinevan.logistics.activity.WebViewV2Activity;
import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.util.Config;

/**
 * app前后台切换回调
 */
public class SwitchBackgroundCallbacks implements Application.ActivityLifecycleCallbacks {

    private Application application;
    public SwitchBackgroundCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Config.environmentFlag_ZT == 2){
            System.out.println(">>>>>>>>>> SwitchBackgroundCallbacks onActivityCreated : " + activity.toString());
        }
    }

    /**
     * count is 0 while no activity is started; each start adds one and each stop subtracts one.
     */
    int count;//onActivityStarted与onActivityStopped调用次数之差，
    int webType;//（0：初始值；1：打开WebView）

    @Override
    public void onActivityStarted(Activity activity) {
        if (Config.environmentFlag_ZT == 2){
            System.out.println(">>>>>>>>>> SwitchBackgroundCallbacks onActivityStarted : " + activity.toString());
        }
        // Both branches increment, so every start raises the count by one.
        if (count == 0 && activity instanceof WebViewV2Activity && webType == 1){
            count++;
        }else {
            count++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> SwitchBackgroundCallbacks onActivityStopped : " + activity.toString());
        }
        // The decrement comes before the check, so a count of 0 here means the last started
        // activity has just stopped.
        count--;
        if (count == 0 && activity instanceof WebViewV2Activity && webType == 1){
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>> SwitchBackgroundCallbacks onActivityDestroyed : " + activity.toString());
        }
        if (!(activity instanceof MainActivity)){
            if (activity instanceof WebViewV2Activity && webType == 1){
                webType = 0;
            }
        }
    }

}
