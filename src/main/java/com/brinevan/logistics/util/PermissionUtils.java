/*
 * Checks a set of Android runtime permissions and, in the same call, asks the system for any that
 * are not granted. A false return means a request dialog is pending. The user's answer then
 * arrives in the activity's onRequestPermissionsResult with the given request code.
 */
package com.brinevan.logistics.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * 请求码，CheckPermissions 发起的请求用它回调 onRequestPermissionsResult
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * 检查权限，缺少的权限会一并申请
     * @return 全部已授予时返回 true
     */
    public static boolean CheckPermissions(Activity activity, String... permissions) {
        return checkPermissionFirst(activity, PERMISSION_REQUEST_CODE, permissions);
    }

    /**
     * 检查权限，缺少的权限以 requestCode 申请
     * @return 全部已授予时返回 true
     */
    public static boolean checkPermissionFirst(Activity activity, int requestCode, String[] permissions) {
        // Only the missing permissions are collected, so granted ones are not requested again. An
        // empty permissions array yields true with no request.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Asynchronous; the method returns false at once, before the user has answered.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }
}
