/*
 * Formats the gap between two dates as hours, minutes and seconds, each zero-padded to at least
 * two digits; hours are not capped at 24 and leftover milliseconds are dropped.
 */
package com.brinevan.logistics.util;

import java.text.DecimalFormat;
import java.util.Date;

public class CountTimeUtils {

	/**
	 * 判断两个时间相差几个小时，几分钟，几秒钟
	 */
	public static String getTimeDifference(Date time1, Date time2) {
		if (time1 == null || time2 == null)
			return "";
		// The sign comes from time2 minus time1 and the magnitude drives the split, e.g. 3,725,000
		// ms gives 1 h, 2 min, 5 s, so "01:02:05".
		long diff = time2.getTime() - time1.getTime();
		long dif = Math.abs(diff);
		if (dif == 0) {
			return "00:00:00";
		}

		long hour1 = dif / (60 * 60 * 1000);
		long minute = (dif - hour1 * 60 * 60 * 1000) / (60 * 1000);
		long second = (dif / 1000 - hour1 * 60 * 60 - minute * 60);

		System.out.println("时间差：" + hour1 + "时" + minute + "分" + second + "秒");
		DecimalFormat df = new DecimalFormat("00");
		// When time2 is earlier each part gets its own minus sign, so the same gap gives
		// "-01:-02:-05".
		if (diff < 0) {
			return "-" + df.format(hour1) + ":-" + df.format(minute) + ":-" + df.format(second);
		} else {
			return df.format(hour1) + ":" + df.format(minute) + ":" + df.format(second);
		}

	}
}
