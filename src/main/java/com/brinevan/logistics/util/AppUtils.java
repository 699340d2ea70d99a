/*
 * Static helpers: click throttles, version comparison, an APK install intent, a text dump of
 * network interfaces, and an installed-package check. Each throttle keeps its last accepted time
 * in a static field, read and written under the class lock, and both use isWithin.
 * getBalanceTimeClick3 reads the same field as isFastDoubleClick3 to report how long is left to
 * wait.
 */
package com.brinevan.logistics.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class AppUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * 预约等频繁操作的最小间隔（毫秒）
     */
    private static final long CLICK_INTERVAL_3 = 30 * 1000;

    /**
     * elapsedRealtime of the last accepted click. 0 means no click has been accepted yet, which
     * isWithin treats as no limit.
     */
    private static long lastClickTime;
    private static long lastClickTime3;

    /**
     * 防止重复点击：距上一次被接受的点击不足 500 毫秒时返回 true（这次点击应忽略）。
     * 时钟没有前进（同一毫秒或时钟被重置）时不算重复点击。
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (isWithin(time, lastClickTime, CLICK_INTERVAL)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 频繁操作限制：距上一次被接受的操作不足 30 秒时返回 true，被拒绝的操作不重新计时
     */
    public static synchronized boolean isFastDoubleClick3() {
        long time = SystemClock.elapsedRealtime();
        if (isWithin(time, lastClickTime3, CLICK_INTERVAL_3)) {
            return true;
        }
        lastClickTime3 = time;
        return false;
    }

    private static boolean isWithin(long time, long last, long interval) {
        long diff = time - last;
        // True only inside the window after a real earlier click. For example, last 10000, time
        // 10300 and interval 500 give diff 300, so the result is true. A diff of 0 or less gives
        // false.
        return last != 0 && diff > 0 && diff < interval;
    }

    /**
     * @return 距下一次允许操作还剩的秒数（向上取整）
     */
    public static synchronized long getBalanceTimeClick3() {
        long time = SystemClock.elapsedRealtime();
        if (!isWithin(time, lastClickTime3, CLICK_INTERVAL_3)) {
            return 0;
        }
        // Rounds up to whole seconds. For example, 30000 - 12500 = 17500 ms left gives (17500 +
        // 999) / 1000 = 18.
        long left = CLICK_INTERVAL_3 - (time - lastClickTime3);
        return (left + 999) / 1000;
    }

    /**
     * 比较版本号（如 1.9.10 与 1.9.8），按点分段逐段比较数字
     * @return newVersion 高于 currentVersion 时返回 true
     */
    public static boolean Is_Version_Update(String newVersion, String currentVersion) {
        if (newVersion == null || currentVersion == null) {
            return false;
        }
        // split drops trailing empty strings, and a missing segment counts as 0, so "1.9" equals
        // "1.9.0".
        String[] news = newVersion.trim().split("\\.");
        String[] curs = currentVersion.trim().split("\\.");
        int len = Math.max(news.length, curs.length);
        for (int i = 0; i < len; i++) {
            int n = i < news.length ? toInt(news[i]) : 0;
            int c = i < curs.length ? toInt(curs[i]) : 0;
            // The first differing segment decides the result. Comparing 1.9.10 with 1.9.8 compares
            // 10 with 8 and returns true; equal versions fall through and return false.
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        // 只取开头的数字，如 "8-test" 取 8
        int value = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Stops at the first non-digit, so an empty segment or one such as "rc1" gives 0.
            if (ch < '0' || ch > '9') {
                break;
            }
            value = value * 10 + (ch - '0');
        }
        return value;
    }

    /**
     * 安装 apk 的 Intent，7.0 以上通过 FileProvider（authority 为包名 + ".fileprovider"）授权
     */
    public static Intent getInstallApkIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a FileProvider declared with this authority. The read grant lets
            // the receiving installer open the content URI.
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * @return 各网卡的 MAC 和 IP，如 "wlan0 02:00:00:00:00:00 192.168.1.2; "
     */
    public static String getNetworkInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            // An exception, for example from getNetworkInterfaces, stops the loop, and whatever
            // text was built so far is still returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback()) {
                    continue;
                }
                sb.append(ni.getName()).append(' ');
                byte[] mac = ni.getHardwareAddress();
                if (mac != null) {
                    for (int i = 0; i < mac.length; i++) {
                        // Each MAC byte becomes two uppercase hex digits. %02X formats a byte by
                        // its unsigned value, so -1 prints FF.
                        sb.append(String.format("%02X", mac[i]));
                        if (i < mac.length - 1) {
                            sb.append(':');
                        }
                    }
                    sb.append(' ');
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    sb.append(addresses.nextElement().getHostAddress()).append(' ');
                }
                sb.append("; ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 是否安装了某个应用（如高德地图 com.autonavi.minimap）
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package data. Only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
