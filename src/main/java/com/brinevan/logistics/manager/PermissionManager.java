/*
 * Holds an action until storage permissions are present. setCallBack registers the action, and
 * requestPermission maps a business type to its permissions. It calls granted at once when nothing
 * is needed or all are held, and otherwise shows an explanation dialog. The dialog's confirm comes
 * back through BaseDialog.OnClickButtonListener and calls granted only once both storage
 * permissions are held.
 */
package com.brinevan.logistics.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.brinevan.logistics.custom.dialog.AlertDialogRequestPermission;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.PermissionUtils;

public class PermissionManager implements BaseDialog.OnClickButtonListener {


    public enum PermissionBizType {
        UploadImage
    }

    public interface CallBack {
        void granted();
    }

    private Activity mActivity;
    private PermissionBizType mType;
    private AlertDialogRequestPermission dialog;
    private CallBack callBack;
    String[] mPermissions;

    public PermissionManager(Activity activity) {
        mActivity = activity;
        dialog = new AlertDialogRequestPermission(activity);
        // Registers this manager as the dialog's button listener, so the dialog's confirm arrives
        // in confirm below.
        dialog.setListener(this);
    }

    /**
     * 请求权限，已授权时直接回调
     */
    public void requestPermission(PermissionBizType type) {
        // The list is also kept in mPermissions. setCallBack has to run before this, or a grant is
        // not reported.
        String[] permissions = mPermissions = getPermissions(type);
        if (permissions == null || permissions.length == 0) {
            if (callBack != null)
                callBack.granted();
            return ;
        }
        if (!isGranted(permissions)) {
            if (type == PermissionBizType.UploadImage)
                dialog.setContent("当前APP需要获取您的SD卡和相册的读写权限，获取权限并不能真正访问您的相册和手机隐私，是为了支持APP的基础运行工作，请您谅解");
            dialog.show();
        } else if (callBack != null) {
            callBack.granted();
        }
    }

    @Override
    public void confirm(Object data) {
        // Checks the two storage permissions again through PermissionUtils on each confirm; if
        // either is still missing, the dialog stays open and no callback runs.
        if (PermissionUtils.CheckPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)){
            dialog.dismiss();
            if (callBack != null){
                callBack.granted();
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private String[] getPermissions(PermissionBizType type) {
        String[] permissions = null;
        // requestPermission treats a null result as nothing to grant.
        switch (type) {
            case UploadImage:
                permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                break;
        }
        return permissions;
    }

    /**
     * True only when every permission reports PERMISSION_GRANTED; the first missing one returns
     * false, and an empty array yields true.
     */
    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
