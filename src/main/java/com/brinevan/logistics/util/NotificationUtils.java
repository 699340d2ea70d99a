/*
 * Posts status-bar notifications through one shared NotificationManager that init stores, so init
 * must run before any send method. On Android 8.0 and later init also creates the channel whose id
 * every builder here uses. Plain, in-app jump and web-page notifications each take the next value
 * of a shared counter as their id, so each appears as a separate entry. The APK download
 * notification always uses one fixed id, so each progress update and the final install prompt
 * replace the same entry.
 */
package com.brinevan.logistics.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sul.multi_download.entitis.FileInfo;
import com.sul.multi_download.service.DownloadService;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.io.File;

public class NotificationUtils {

    /**
     * Assigned only in init; every send method calls notify on it.
     */
    private static NotificationManager notificationManager;

    //渠道Id
    static String channelId = "BackGroundService";

    //APK下载通知固定使用此ID，其余通知ID递增
    private static final int APK_DOWNLOAD_ID = 1000000;
    /**
     * Next id for ordinary notifications; each send uses the current value and then increments it.
     */
    static int Id = 0;

    /**
     * On API 26 and above notifications need a registered channel, so this creates the one named
     * by channelId before anything is posted.
     */
    public static void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //在8.0，通常第一步建立渠道
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("测试专用通知栏");
        }
    }

    private static void createNotificationChannel(String channelName) {
        // IMPORTANCE_LOW shows the notifications without making a sound.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW); //重要性
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 弹出Notification通知
     */
    public static void  sendNormalNotification(Context context, String title, String content) {
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setContentTitle(title)                                     // 标题
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(ChannelData.getIconResId());                 // 小ICON
        notification = builder.build();

        // Resetting before the post-increment keeps ids from overflowing into negatives; when Id
        // reaches Integer.MAX_VALUE the next notification uses 0, so MAX_VALUE itself is never
        // posted.
        if (Id == Integer.MAX_VALUE) {
            Id = 0;
        }
        notificationManager.notify(Id++, notification);
    }

    //发送跳转消息提醒
    public static void  sendJumpNotification(Context context, String router, String title, String content) {
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(ChannelData.getIconResId())//设置通知图标
                .setContentTitle(title)//设置通知标题
                .setContentText(content);//设置通知内容

        // completion resolves the route path to its registered destination class, which the
        // explicit Intent below needs.
        Postcard postcard = ARouter.getInstance().build(router);
        LogisticsCenter.completion(postcard);
        Class<?> destination = postcard.getDestination();
        //设置点击跳转
        Intent notificationIntent = new Intent(context, destination);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and an equal
        // Intent instead of creating another one.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);

        notification = builder.build();

        if (Id == Integer.MAX_VALUE) {
            Id = 0;
        }
        notificationManager.notify(Id++, notification);
    }

    //发送跳转H5界面消息提醒
    public static void  sendJumpH5PageNotification(Context context, String url, String title, String content) {
        Notification notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(ChannelData.getIconResId())//设置通知图标
                .setContentTitle(title)//设置通知标题
                .setContentText(content);//设置通知内容

        //设置点击跳转
        Intent notificationIntent = new Intent(context, X5WebViewActivity.class);
        // The page address travels as the Intent data, so notifications for different URLs get
        // distinct PendingIntents even though all use request code 0.
        notificationIntent.setData(Uri.parse(url));
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        //点击后销毁
        builder.setAutoCancel(true);
        notification = builder.build();

        if (Id == Integer.MAX_VALUE) {
            Id = 0;
        }
        notificationManager.notify(Id++, notification);
    }


    /**
     * 更新包下载进度及安装的通知
     */
    public static void showAPKDownloadNotification(Context context, FileInfo fileInfo) {
        Notification notification;
        PendingIntent pendingIntent;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // The finished value is truncated to int and treated as a percentage; only exactly 100
        // switches to the install prompt, and every other value draws a progress bar.
        int percent = (int) fileInfo.getFinished();
        if (percent != 100) {
            builder.setProgress(100, percent, false);
            builder.setContentTitle("更新包正在下载");
            builder.setContentText(percent + "%");
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(ChannelData.getIconResId());
            builder.setAutoCancel(false);
        } else {
            // 下载完成后 ：点击的意图ACTION是安装APK
            File file = new File(DownloadService.DownloadPath, fileInfo.getFileName());
            Intent installApkIntent = AppUtils.getInstallApkIntent(context, file);
            pendingIntent = PendingIntent.getActivity(context, APK_DOWNLOAD_ID, installApkIntent, 0);
            builder.setContentTitle("下载完成");
            builder.setContentText("点击安装");
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(ChannelData.getIconResId());
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
        }
        notification = builder.build();
        // Both branches post under APK_DOWNLOAD_ID, so progress updates replace one entry rather
        // than stacking.
        notificationManager.notify(APK_DOWNLOAD_ID, notification);
    }

}
