/*
 * Wraps Android logging: e splits long text into chunks, and log writes at info level only when
 * Config.environmentFlag is not 1.
 */
package com.brinevan.logistics.util;

import android.util.Log;

public class LogUtil {

	// 超长文本分段输出
	public static void e(String tag, String text) {
		if (tag == null || tag.length() == 0 || text == null || text.length() == 0) {
			return;
		}
		int max_str_length = 3072;
		long l = text.length();
		// Emits 3072-character pieces until at most 3072 remain, e.g. 7000 characters log as 3072,
		// 3072 and 856; a null or empty tag or text logs nothing.
		while (l > max_str_length) {
			String str = text.substring(0, max_str_length);
			text = text.substring(max_str_length);
			l = text.length();
			Log.e(tag, str);
		}
		Log.e(tag, text);
	}

	public static void log(String tag, String msg) {
		if (Config.environmentFlag != 1) {
			Log.i(tag, msg);
		}
	}
}
