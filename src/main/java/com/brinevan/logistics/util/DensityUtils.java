/*
 * Converts dp to pixels by screen density, adding 0.5 before truncating to round: 10 dp at density
 * 2.75 gives 28.
 */
package com.brinevan.logistics.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
