/*
 * Shows update prompts, then downloads and installs a new APK. Every prompt leads to
 * startDownload, which needs storage permission only when the download folder falls back to the
 * external storage root. If that permission is still missing, the request is parked in the pending
 * fields and resumed from onRequestPermissionsResult. The download runs on one background thread,
 * writes a .tmp file and renames it on success, and posts progress and the result to a main-thread
 * handler. The cancelled flag, set by onDestroy, is shared by both threads, so a running download
 * stops and no install starts afterward.
 */
package com.brinevan.logistics.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.event.VersionUpdateEvent;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示框（普通、强制、低于最低版本）、下载安装包并安装
 */
public class AppVersionManager {

    /**
     * The host Activity must forward its permission results to onRequestPermissionsResult with
     * this code, or a parked download never resumes.
     */
    private static final int REQUEST_CODE_DOWNLOAD = 1001;
    private static final String[] DOWNLOAD_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * One lazily created instance, so the dialogs, the download thread and any parked request are
     * shared by every caller.
     */
    private static AppVersionManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlertDialog noticeDialog;
    private ProgressDialog progressDialog;
    private Thread downloadThread;
    /**
     * volatile because onDestroy writes it on the main thread while the download thread reads it
     * once per chunk.
     */
    private volatile boolean cancelled;

    /**
     * 等待存储权限的下载
     */
    private Activity pendingActivity;
    private String pendingUrl;
    private String pendingVersion;

    public static synchronized AppVersionManager getInstance() {
        if (instance == null) {
            instance = new AppVersionManager();
        }
        return instance;
    }

    /**
     * 强制更新：不能关闭，只能下载新版本
     */
    public void showForceNoticeDialog(final Activity activity, final VersionInfo info) {
        showForceDialog(activity, info.getUpdateUrl(), info.getVersion());
    }

    /**
     * 普通更新：可选择以后再说（cancelListener）
     */
    public void showNormalUpdateDialog(final Activity activity, final VersionInfo info,
                                       DialogInterface.OnClickListener cancelListener) {
        // Closing any earlier prompt first means noticeDialog refers only to the dialog now on
        // screen.
        dismissNotice();
        noticeDialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + info.getVersion())
                .setMessage("是否现在更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The normal prompt closes before the download starts. The forced prompt
                        // stays open instead.
                        showDownloadDialog(activity, info);
                    }
                })
                .setNegativeButton("以后再说", cancelListener)
                .show();
    }

    /**
     * 当前版本低于服务器要求的最低版本：已下载好时直接安装，否则强制更新
     */
    public void showMinimumVersionUpdateDialog(Activity activity, VersionUpdateEvent event) {
        // When the event reports a finished download with a file name, the file is installed
        // straight from the download folder with no prompt. If that file is gone, install shows a
        // toast.
        if (event.getFlag() == VersionUpdateEvent.DownloadFlag.DOWNLOAD_FINISH && !TextUtils.isEmpty(event.getApkName())) {
            install(activity, new File(getDownloadDir(activity), event.getApkName()));
            return;
        }
        showForceDialog(activity, event.getUpdateUrl(), event.getVersion());
    }

    /**
     * 下载新版本并安装，下载时显示进度
     */
    public void showDownloadDialog(Activity activity, VersionInfo info) {
        startDownload(activity, info.getUpdateUrl(), info.getVersion());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null pendingActivity means startDownload parked nothing, so stray results with the
        // same code are ignored.
        if (requestCode != REQUEST_CODE_DOWNLOAD || pendingActivity == null) {
            return;
        }
        Activity activity = pendingActivity;
        // Cleared before the results are checked, so a refused request is never resumed later.
        pendingActivity = null;
        if (grantResults.length == 0) {
            ToastUtils.showShortToast("没有存储权限，无法下载新版本");
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShortToast("没有存储权限，无法下载新版本");
                return;
            }
        }
        // Resumes with the parked url and version. startDownload runs its own checks again,
        // including the permission check.
        startDownload(activity, pendingUrl, pendingVersion);
    }

    public void onDestroy() {
        // Set first so the download loop stops at its next chunk and the posted result returns
        // before install.
        cancelled = true;
        dismissNotice();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        pendingActivity = null;
    }

    private void showForceDialog(final Activity activity, final String url, final String version) {
        dismissNotice();
        // getButton only returns a button after show(), so the listener is attached afterward.
        // Setting it on the button itself replaces the dialog's own click handling, which keeps
        // the dialog up and lets the user tap again after a failed download.
        noticeDialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + version)
                .setMessage("当前版本 v" + Config.getVersion() + " 已停止使用，请更新后继续使用")
                .setCancelable(false)
                .setPositiveButton("立即更新", null)
                .show();
        // 点击后不关闭，下载完成前一直显示
        noticeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> startDownload(activity, url, version));
    }

    private void startDownload(final Activity activity, final String url, final String version) {
        // An empty or null url ends here with a toast and no thread.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast("下载地址为空");
            return;
        }
        // A tap while a download thread is alive is ignored, so at most one download runs at a
        // time.
        if (downloadThread != null && downloadThread.isAlive()) {
            return;
        }
        // Permission matters only when getDownloadDir fell back to the external root. If the check
        // returns false, the request waits in the pending fields for onRequestPermissionsResult.
        if (getDownloadDir(activity).equals(Environment.getExternalStorageDirectory())
                && !PermissionUtils.checkPermissionFirst(activity, REQUEST_CODE_DOWNLOAD, DOWNLOAD_PERMISSIONS)) {
            pendingActivity = activity;
            pendingUrl = url;
            pendingVersion = version;
            return;
        }
        // Reset here because an earlier onDestroy may have left it true, which would silently drop
        // this download's result.
        cancelled = false;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum of 100 matches the percentage that download posts.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The APK name comes from the version, in the same folder where
        // showMinimumVersionUpdateDialog looks for an already finished file.
        final File file = new File(getDownloadDir(activity), ChannelData.getAPKName(version));
        downloadThread = new Thread(() -> {
            boolean ok = download(url, file);
            // Dialogs, toasts and startActivity run on the main thread. The progress dialog is
            // closed even when cancelled, before the result is dropped.
            handler.post(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (cancelled) {
                    return;
                }
                if (ok) {
                    install(activity, file);
                } else {
                    ToastUtils.showShortToast("下载失败，请稍后重试");
                }
            });
        });
        downloadThread.start();
    }

    private boolean download(String url, File file) {
        HttpURLConnection connection = null;
        // Writing to a .tmp file means a partial download never carries the final name. Only the
        // rename at the end makes it visible.
        File temp = new File(file.getPath() + ".tmp");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is a failure, with no retry and no body read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the length is unknown. Then no progress is posted
            // and the bar stays at 0 until the download ends.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked once per chunk of up to 8192 bytes. Returning here still runs
                    // finally, which deletes the partial file.
                    if (cancelled) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow for large files. For
                        // example, 2,500,000 of 10,000,000 bytes gives 25.
                        final int progress = (int) (done * 100 / total);
                        handler.post(() -> {
                            if (progressDialog != null) {
                                progressDialog.setProgress(progress);
                            }
                        });
                    }
                }
            }
            // A failed rename counts as a failed download.
            return temp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the .tmp file no longer exists, so this only removes
            // leftovers from failed or cancelled runs.
            temp.delete();
        }
    }

    private void install(Activity activity, File file) {
        if (!file.exists()) {
            ToastUtils.showShortToast("安装包不存在，请重新下载");
            return;
        }
        try {
            // Any exception from building or starting the install intent becomes a toast instead
            // of a crash.
            Intent intent = AppUtils.getInstallApkIntent(activity, file);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("无法打开安装程序");
        }
    }

    /**
     * 应用自己的下载目录（不需要存储权限），没有时用外部存储根目录
     */
    private File getDownloadDir(Activity activity) {
        // getExternalFilesDir returns null when external storage is unavailable. The fallback root
        // is the case where startDownload asks for storage permission.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return Environment.getExternalStorageDirectory();
        }
        // The result of mkdirs is not checked, so a failure shows up later as a download failure.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void dismissNotice() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        // Reset to null so later checks never touch a dismissed dialog.
        noticeDialog = null;
    }
}
