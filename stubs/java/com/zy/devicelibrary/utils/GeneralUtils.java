// Stand-in for com.zy.devicelibrary.utils.GeneralUtils: the current network type, from the system's
// connectivity state ("NETWORK_WIFI", "NETWORK_5G", "NETWORK_4G", "NETWORK_3G", "NETWORK_2G",
// "NETWORK_ETHERNET", "NETWORK_UNKNOWN", or "NETWORK_NO" when offline or before UtilsApp.init).
package com.zy.devicelibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zy.devicelibrary.UtilsApp;

public class GeneralUtils {

    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        if (UtilsApp.getApp() == null) {
            return "NETWORK_NO";
        }
        ConnectivityManager cm = (ConnectivityManager) UtilsApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NETWORK_NO";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "NETWORK_WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "NETWORK_ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                break;
            default:
                return "NETWORK_UNKNOWN";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "NETWORK_5G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "NETWORK_4G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "NETWORK_3G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "NETWORK_2G";
            default:
                return "NETWORK_UNKNOWN";
        }
    }
}
