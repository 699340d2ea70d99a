/*
 * Converts dip to pixels by screen density, adding 0.5 to round: 15 dip at 1.5 gives 22.5 + 0.5,
 * truncated to 23.
 */
package com.brinevan.logistics.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dip 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
