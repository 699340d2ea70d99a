/*
 * Runs a repeating check of whether the installed app version is below a required minimum. Each
 * round gathers two inputs on their own paths. An OSS JSON config is fetched on a new thread by
 * loadOssConfigRunnable. Server version info is requested through the presenter on the handler by
 * loadVersionInfoRunnable, and its answer arrives via showAppVersionUpdateView or
 * showAppVersionUpdateFail. Both land in mBean and mVersionInfo under the instance lock, and
 * checkUpdate acts only once both are set. It either records the check and posts an EventBus
 * event, or calls nextCheckDelayed to start another round.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinevan.bsul.bean.ServerConfigBean;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.db.DB_BackGroundVersionUpdateInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.event.VersionUpdateEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class VersionUpdateManager {
    private static final String TAG = "后台版本管理";

    private Context mContext;
    private Handler mHandler;
    private IBackGroundServicePresenter presenter;

    /**
     * Shared delay for both runnables: the OSS thread sleeps it and the handler posts after it.
     * The first round waits 10 s when environmentFlag_ZT is 2, otherwise a random 0 to 3,599,999
     * ms; later rounds use tempTime or normalTime.
     */
    private long delayedTime = 0L;
    /**
     * 10 * 60 * 1000 = 600,000 ms; used only when environmentFlag_ZT is 2.
     */
    private static final long tempTime = 10 * 60 * 1000; // 临时 10分钟间隔
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms.
     */
    private static final long normalTime = 6 * 60 * 60 * 1000; // 常规 6个小时

    /**
     * Both fields are read and written only under the instance lock and are cleared by checkUpdate
     * once consumed.
     */
    ServerConfigBean mBean;
    VersionInfo mVersionInfo;

    // region 最小版本列表必须更新
    private Runnable loadOssConfigRunnable = new Runnable() {
        @Override
        public void run() {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(TAG + "，启动读取oss最小版本 runnable");
            }

            try {
                // The sleep runs on this runnable's own thread, not the handler, so the OSS fetch
                // waits as long as the posted version request; an interrupt only prints the trace
                // and carries on.
                Thread.sleep(delayedTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The day's record is written only when an update is required; afterwards this branch
            // keeps rescheduling until the date changes.
            if (isTodayChecked()) {
                nextCheckDelayed();
                return;
            }

            FileUtils.writeLog(TAG + "，读取oss最小版本");
            String ossJson = "";
            if (Config.environmentFlag_ZT == 2) {
                String mBDDataUrl = "http://config-test.oss.example/appConfig/api.json";
                ossJson = NetworkUtils.getJsonFromNetworkFile2(mBDDataUrl);
            } else {
                String mBDDataUrl = "https://config.oss.example/prod/appConfig/api.json";
                ossJson = NetworkUtils.getJsonFromNetworkFile2(mBDDataUrl);
            }
            // An empty response skips the check and retries after the normal interval, leaving any
            // stored version info in place.
            if (TextUtils.isEmpty(ossJson)) {
                nextCheckDelayed();
                return;
            }

            // Same lock as showAppVersionUpdateView, so whichever input arrives second sees the
            // other and triggers the comparison.
            synchronized (VersionUpdateManager.this) {
                mBean = JsonUtil.jsonToBean(ossJson, ServerConfigBean.class);
                checkUpdate(mBean, mVersionInfo);
            }
        }
    };

    /**
     * Runs on the handler thread and does no rescheduling itself; the outcome of the presenter
     * call is handled by the two public methods below.
     */
    private Runnable loadVersionInfoRunnable = new Runnable() {
        @Override
        public void run() {
            FileUtils.writeLog(TAG + "，启动读取服务器版本 runnable");

            if (isTodayChecked()) {
                // The OSS runnable reschedules both runnables.
                return;
            }

            FileUtils.writeLog(TAG + "，读取服务器版本");
            presenter.getAppVersionUpdate(Config.getVersion());
        }
    };

    /**
     * @param versionInfo 版本信息
     */
    public void showAppVersionUpdateView(VersionInfo versionInfo) {
        // If the OSS config has not arrived yet, checkUpdate returns at once, and the OSS thread
        // completes the pair later.
        synchronized (this) {
            mVersionInfo = versionInfo;
            checkUpdate(mBean, mVersionInfo);
        }
    }

    /**
     * A failed version request still starts a full new round, including a fresh OSS fetch.
     */
    public void showAppVersionUpdateFail() {
        nextCheckDelayed();
    }
    // endregion

    public VersionUpdateManager(Context mContext, Handler mHandler, IBackGroundServicePresenter presenter) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.presenter = presenter;

        if (Config.environmentFlag_ZT == 2) {
            delayedTime = 10 * 1000; // 临时 10 秒
        } else {
            delayedTime = new Random().nextInt(1 * 60 * 60 * 1000);
        }

        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(TAG + "，首次启动 启动间隔时间："+delayedTime +"ms");
        }
        // 先发一个 版本更新信息给 后台服务器
        mHandler.postDelayed(loadVersionInfoRunnable, delayedTime);
        // 再开一个线程 读取oss最小版本
        new Thread(loadOssConfigRunnable).start();
    }

    /**
     * The parameters shadow the fields, so after the fields are cleared the method keeps working
     * on its local copies.
     */
    private void checkUpdate(ServerConfigBean mBean, VersionInfo mVersionInfo) {
        if (mBean == null || mVersionInfo == null) {
            return;
        }
        // Clearing both fields first means the next round needs two fresh inputs before comparing
        // again.
        this.mBean = null;
        this.mVersionInfo = null;

        String minVersion = null;
        // The channel picks which minimum-version field applies; any other channel leaves
        // minVersion null and falls through to rescheduling.
        if (TextUtils.equals(ChannelData.getChannel(), "com.brinevan.driversec.activity")) {
            minVersion = mBean.getMinVersionYGHSJ();
        } else if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            minVersion = mBean.getMinVersionDRAVINO();
        }

        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(TAG + ":检查更新: oss配置：" +minVersion);
            FileUtils.writeLog(TAG + ":检查更新: 服务器配置：" + JsonUtil.objectToString(mVersionInfo));
        }
        if (TextUtils.isEmpty(minVersion)) {
            nextCheckDelayed();
            return;
        }

        // When this returns true, no further round is scheduled; the saved check time then makes
        // isTodayChecked true for the rest of the day.
        if (AppUtils.Is_Version_Update(minVersion, Config.getVersion())) {
            DB_BackGroundVersionUpdateInfo dbInfo = new DB_BackGroundVersionUpdateInfo();
            dbInfo.setCheckTime(System.currentTimeMillis());
            DBManager.getInstance().saveSingleData(dbInfo);
            FileUtils.writeLog(TAG + "， 检测到需要更新版本");

            // The URL and version come from the server's version info, not from the OSS config.
            VersionUpdateEvent versionUpdateEvent = new VersionUpdateEvent(
                    VersionUpdateEvent.EventType.MinimumVersionUpdate,
                    mVersionInfo.getUpdateUrl(),
                    mVersionInfo.getVersion());
            EventBus.getDefault().post(versionUpdateEvent);

            this.mBean = null;
            this.mVersionInfo = null;
        } else {
            nextCheckDelayed();
        }
    }

    /**
     * Each call sets the interval, posts the version request and starts another OSS thread. For
     * example, outside environment 2 both run again after 21,600,000 ms.
     */
    private void nextCheckDelayed() {
        if (Config.environmentFlag_ZT == 2) {
            delayedTime = tempTime;
        } else {
            delayedTime = normalTime;
        }


        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(TAG + "获取下次间隔时长："+delayedTime +"ms");
        }
        mHandler.postDelayed(loadVersionInfoRunnable, delayedTime);
        new Thread(loadOssConfigRunnable).start();
    }

    /**
     * 当天判断 已经检查过没有
     */
    private boolean isTodayChecked() {
        // With no stored record or no check time, today counts as unchecked.
        DB_BackGroundVersionUpdateInfo info = DBManager.getInstance().loadSingleData(DB_BackGroundVersionUpdateInfo.class);
        if (info == null || info.getCheckTime() == null) {
            return false;
        }

        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(TAG + "读取缓存更新记录时间："+ JsonUtil.objectToString(info));
        }

        // Only the calendar year, month and day in the default time zone are compared. A check at
        // 23:59 followed by one at 00:01 the next day therefore returns false.
        Calendar checkedDate = Calendar.getInstance();
        checkedDate.setTime(new Date(info.getCheckTime()));

        Calendar today = Calendar.getInstance();

        if (Config.environmentFlag_ZT == 2) {
            System.out.print(">>>>>> 当前日期："+ today.get(Calendar.YEAR) + "-" + today.get(Calendar.MONTH) + "-" + today.get(Calendar.DAY_OF_MONTH));
            System.out.print(", ");
            System.out.print("检查日期："+checkedDate.get(Calendar.YEAR) + "-" + checkedDate.get(Calendar.MONTH) + "-" + checkedDate.get(Calendar.DAY_OF_MONTH));
            System.out.println();
        }

        if ((checkedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) &&
            checkedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            checkedDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }

        return false;
    }
}
