/*
 * Stateless helpers used across screens: context-based toasts, a connectivity check, progress
 * dialog and AlertDialog builders, a dial intent, GBK URL encoding, phone-number validation and
 * the installed version name. The dialog helpers show their dialog immediately.
 * createProgressDialog instead returns its dialog unshown, for the caller to show and dismiss.
 */
package com.brinevan.logistics.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 常用工具：Toast、网络状态、进度框、拨号、通用对话框
 */
public class Tools {

    public static void showToast(Context context, String msg) {
        // A null context or empty text is ignored rather than throwing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示时间较长的 Toast
     */
    public static void showToastNew(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means a link is up; it does not mean a server is reachable.
        return info != null && info.isConnected();
    }

    public static ProgressDialog createProgressDialog(Context context) {
        return createProgressDialog(context, "加载中...");
    }

    public static ProgressDialog createProgressDialog(Context context, String msg) {
        // The caller must show and later dismiss the returned dialog.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Outside taps do not dismiss it, but the back key still can, because setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void makeCall(Context context, String phone) {
        // An empty number shows a toast instead of opening an empty dialer.
        if (TextUtils.isEmpty(phone)) {
            showToast(context, "电话号码为空");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached on devices with no app that handles tel Uris.
            showToast(context, "抱歉，未找到打电话的应用");
        }
    }

    /**
     * 一个按钮的提示框，点击按钮关闭
     */
    public static void commonDialogOneBtn(Context context, String title, String msg, String btn) {
        // The default listener only dismisses the dialog.
        commonDialogOneBtn(context, title, msg, btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static void commonDialogOneBtn(Context context, String title, String msg, String btn,
                                          DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btn, listener)
                .show();
    }

    /**
     * 一个按钮、不能取消的提示框（只能点按钮关闭）
     */
    public static void commonDialogOneBtnNew(Context context, String title, String msg, String btn,
                                             DialogInterface.OnClickListener listener) {
        // Not cancelable, so the back key and outside taps do nothing; only the button and its
        // listener close it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(btn, listener)
                .show();
    }

    public static void commonDialogTwoBtn(Context context, String title, String msg,
                                          String yes, DialogInterface.OnClickListener yesListener,
                                          String no, DialogInterface.OnClickListener noListener) {
        // Either listener may be null; the button then just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(yes, yesListener)
                .setNegativeButton(no, noListener)
                .show();
    }

    /**
     * 把非 ASCII 字符按 GBK 做 URL 编码，其余字符（包括空格）原样保留
     */
    public static String EncodetoGBK(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // Characters below 128 are kept as is, including spaces, '&' and '='. For example, "a
            // 车" becomes "a " followed by the GBK percent-escapes of the one Chinese character.
            if (ch < 128) {
                sb.append(ch);
            } else {
                try {
                    // Each non-ASCII character is encoded on its own.
                    sb.append(URLEncoder.encode(String.valueOf(ch), "GBK"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(ch);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A 1, then a digit from 3 to 9, then nine more digits, 11 in all. For example, 13800000000
     * matches and 12800000000 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是 11 位手机号
     */
    public static boolean checkIsPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * @return 安装包的版本名（versionName）
     */
    public static String getCurrentVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data. Any failure, including a missing package,
            // gives an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
