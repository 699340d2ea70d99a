// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves. Nothing is sent
// anywhere: a share needs a target URL and title (else onError -5) and the QQ app
// (com.tencent.mobileqq); as the stand-in cannot hand the share to QQ, it reports onError -6
// ("QQ未安装") when QQ is missing and onError -7 otherwise.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (params == null || TextUtils.isEmpty(params.getString("targetUrl")) || TextUtils.isEmpty(params.getString("title"))) {
            listener.onError(new UiError(-5, "分享参数不完整", "targetUrl and title are required"));
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-6, "QQ未安装", "app " + appId + ": " + QQ_PACKAGE + " is not installed"));
            return;
        }
        listener.onError(new UiError(-7, "无法调用QQ", "the stand-in cannot hand shares to QQ"));
    }
}
