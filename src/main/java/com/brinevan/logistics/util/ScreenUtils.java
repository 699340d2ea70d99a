/*
 * Reads the display size once, in a static initializer, from the system resources. The dp width is
 * pixels divided by density; for example, 1080 px at density 3.0 gives 360.
 */
package com.brinevan.logistics.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（类加载时从系统显示参数读取）
 */
public class ScreenUtils {

    public static int width_px;
    public static int height_px;
    public static int screenWidth_dp;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width_px = metrics.widthPixels;
        height_px = metrics.heightPixels;
        screenWidth_dp = (int) (metrics.widthPixels / metrics.density);
    }
}
