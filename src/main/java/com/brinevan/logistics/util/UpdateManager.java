/*
 * Asks the server for the latest app version by POSTing to the version endpoint with the current
 * version appended to the path. If the returned version is newer than the installed one, an update
 * dialog is shown through AppVersionManager. checkUpdate and checkForceUpdate share one request
 * path and differ only in whether optional updates are shown.
 */
package com.brinevan.logistics.util;

import android.app.Activity;
import android.content.Context;

import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.manager.AppVersionManager;

import java.util.HashMap;

/**
 * 旧版界面的版本检查：向服务器查询最新版本（与新版相同的
 * system/appUpdate/appLatestVersion/{当前版本}），比当前版本新时用 {@link AppVersionManager} 的对话框提示。
 * 可在子线程调用，结果在主线程显示。
 */
public class UpdateManager {

    /**
     * Must be an Activity for any dialog to appear; with any other context, the response does
     * nothing.
     */
    private final Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 有新版本即提示：强制更新的版本不能关闭，其他版本可以稍后再说
     */
    public void checkUpdate() {
        check(false);
    }

    /**
     * 只在新版本要求强制更新时提示
     */
    public void checkForceUpdate() {
        check(true);
    }

    private void check(final boolean forceOnly) {
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/appUpdate/appLatestVersion", "/" + Config.getVersion(),
                new HashMap<String, Object>(), VersionInfo.class, new HttpServiceManager.CallBack<VersionInfo>() {
                    @Override
                    public void onResponse(VersionInfo info) {
                        // Skipped when the context is not an Activity or is finishing, since no
                        // dialog can be attached to it.
                        if (info == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
                            return;
                        }
                        // Stops unless the server version is newer than the installed one.
                        if (!AppUtils.Is_Version_Update(info.getVersion(), Config.getVersion())) {
                            return;
                        }
                        // forceUpdated value 1 marks a mandatory update, shown in both modes. Any
                        // other value is shown only by checkUpdate.
                        if (info.getForceUpdated() == 1) {
                            AppVersionManager.getInstance().showForceNoticeDialog((Activity) mContext, info);
                        } else if (!forceOnly) {
                            AppVersionManager.getInstance().showNormalUpdateDialog((Activity) mContext, info, null);
                        }
                    }

                    // Failures are ignored, so a network or server error shows nothing.
                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }
}
