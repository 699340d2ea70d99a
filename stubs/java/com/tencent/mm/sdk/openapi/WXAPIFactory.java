// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), not in the served opensdk.
// Nothing is sent anywhere: registration and sharing succeed only when the WeChat app
// (com.tencent.mm) is installed and the request is complete, and even then the request only goes to
// WeChat's app through an intent the stand-in does not send (so sendReq reports false when WeChat
// is missing, true when it would be handed over).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, final boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            private boolean wechatInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                if (id == null || id.isEmpty() || !wechatInstalled()) {
                    return false;
                }
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return registered != null && req != null && req.checkArgs() && wechatInstalled();
            }
        };
    }
}
