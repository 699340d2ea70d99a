// Stand-in for AMap's search SDK (com.amap.api.services.core.ServiceSettings): the privacy consent the
// SDK requires before any search; searches fail with an AMapException until both are given.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
