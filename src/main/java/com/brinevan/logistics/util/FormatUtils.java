/*
 * Converts dp and sp sizes to pixels from the display metrics and pads numbers for display.
 */
package com.brinevan.logistics.util;

import android.content.Context;

public class FormatUtils {

	public static int dp2px(Context context, float dpValue) {
		if (dpValue <= 0)
			return 0;
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
		// 0.5, so 28 px; non-positive input returns 0.
		return (int) (dpValue * scale + 0.5f);
	}

	public static float sp2px(Context context, float spValue) {
		if (spValue <= 0)
			return 0;
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return spValue * fontScale;
	}

	public static String formatNum(int num) {
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	public static String formatMillisecond(int msecond) {
		// Three or more digits are divided by 10 (456 gives "45"), two pass through, one gets a
		// leading zero (7 gives "07").
		return msecond > 99 ? String.valueOf(msecond / 10) : msecond > 9 ? String.valueOf(msecond) : "0" + msecond;
	}

}
