/*
 * Gives subclasses a runtime-permission flow. checkPermissions requests only the permissions not
 * yet granted, and the system's answer arrives in onRequestPermissionsResult. That callback calls
 * init() when every requested permission was granted and cancle() otherwise. When nothing is
 * missing, checkPermissions just returns true and the caller must run its own setup.
 */
package com.brinevan.logistics.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要运行时权限的界面：子类设置 needPermissions 后调用 checkPermissions，
 * 已全部授予时返回 true（由子类自己调用 init）；否则发起申请，
 * 用户全部同意后回调 init()，有拒绝时回调 cancle()。
 */
public abstract class CheckPermissionsActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * 需要检查的权限
     */
    protected String[] needPermissions;

    /**
     * 权限已全部授予后要做的事
     */
    public abstract void init();

    /**
     * 权限被拒绝
     */
    public abstract void cancle();

    /**
     * @return 全部已授予时返回 true；否则申请缺少的权限并返回 false
     */
    public boolean checkPermissions(String... permissions) {
        // A null or empty argument needs no permission, so it counts as already granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        List<String> denied = findDeniedPermissions(permissions);
        if (denied.isEmpty()) {
            return true;
        }
        // For example, asking for camera and location while camera is already granted requests
        // only location.
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request dialog is cancelled, triggers neither init()
        // nor cancle().
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // One denial is enough to call cancle() once and stop; init() runs only if the loop finds
        // no denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                cancle();
                return;
            }
        }
        init();
    }
}
