// Stand-in for the JPush/JCore client SDK (cn.jiguang.api.utils.JCollectionAuth), which no registry
// serves: whether the user allowed the push SDK to run; JPushInterface.init registers only when allowed.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean isAuth() {
        return auth;
    }
}
