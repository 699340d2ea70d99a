/*
 * Uploads stored trace points that failed earlier, taking them from the database in batches of at
 * most 100 and sending each batch through the presenter on the given Handler. The constructor
 * starts a run at once if rows are already stored. addOrder saves a point and, when no batch is in
 * flight, schedules a run after the current back-off delay. The success callback deletes the batch
 * it sent and resets the delay. The failure callback lengthens the delay and retries, so the isRun
 * flag and keepAliveTimeLong are the state that the runnable and both callbacks share.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;

import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;

import java.util.List;

/**
 * 功能：历史轨迹上传服务管理类
 */
public class UploadHistoryRouteManager extends BaseManager {

    private Handler mHandler;
    private Runnable uploadHistoryRouteRunnable;
    /**
     * Delay before the next scheduled run: it starts at 3 minutes, is reset to that on success and
     * doubles on each failure up to 30 minutes.
     */
    private long keepAliveTimeLong;
    private final long MIN_ALIVE_TIME_LONG = 3 * 60 * 1000; //3分钟
    private final long MAX_ALIVE_TIME_LONG = 30 * 60 * 1000;//30分钟
    private List<DB_HistoryRoute> mList;
    private IBackGroundServicePresenter presenter;

    public UploadHistoryRouteManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        uploadHistoryRouteRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips while a batch is in flight. isRun stays true until the upload callback
                // for this batch returns.
                if (isRunning()) {
                    return;
                }
                mList = DBManager.getInstance().loadAllData(DB_HistoryRoute.class);
                if (mList == null || mList.size() == 0) {
                    return;
                }
                isRun = true;
                // With 250 stored rows, the first 100 are sent with isOverSize true, and the
                // success callback posts again so the next batch is read from the reloaded table.
                boolean isOverSize = mList.size() > 100 ? true : false;
                List<DB_HistoryRoute> list = mList.subList(0,isOverSize ? 100 : mList.size());
                UploadHistoryRouteManager.this.presenter.uploadHistoryVehicleTraces(list,isOverSize);
            }
        };

        this.mHandler = handler;
        this.presenter = presenter;
        keepAliveTimeLong = MIN_ALIVE_TIME_LONG;
        //刚启动从缓存中读取未上传成功的历史轨迹
        mList = DBManager.getInstance().loadAllData(DB_HistoryRoute.class);
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> 历史轨迹上传 初始化 读取缓存记录数：" + (mList == null ? 0 : mList.size()));
        }
        if (mList != null && mList.size() > 0) {
            mHandler.post(uploadHistoryRouteRunnable);
        }
    }

    public void start() {
        isRun = true;
    }

    public void stop() {
        isRun = false;
        mHandler.removeCallbacks(uploadHistoryRouteRunnable);
    }

    public void onDestroy() {
        stop();
    }

    /**
     * 添加一条单个的实时历史轨迹
     *
     * @param route
     */
    public void addOrder(DB_HistoryRoute route) {
        //写入数据库文件
        DBManager.getInstance().saveData(route);
        if (!isRunning()) {
            // The run waits the current back-off delay, so after repeated failures a newly added
            // point can wait up to 30 minutes.
            mHandler.postDelayed(uploadHistoryRouteRunnable, keepAliveTimeLong);
        }
    }

    /**
     * 上传历史轨迹合集成功回调
     *
     * @param mList
     */
    public void uploadHistoryVehicleTracesSuccess(List<DB_HistoryRoute> successList, boolean isOverSize) {
        // Only the rows that were sent are removed, so the next loadAllData returns just the rest.
        DBManager.getInstance().delete(successList);
        keepAliveTimeLong = MIN_ALIVE_TIME_LONG;
        if (isOverSize) {
            isRun = false;
            mHandler.post(uploadHistoryRouteRunnable);
        } else {
            isRun = false;
        }
    }

    public void uploadHistoryVehicleTracesFail() {
        // From 3 minutes it goes 6, 12, 24, and then 48 is not under 30, so the delay is capped at
        // 30 minutes.
        if (keepAliveTimeLong * 2 < MAX_ALIVE_TIME_LONG) {
            keepAliveTimeLong = keepAliveTimeLong * 2;
        } else {
            keepAliveTimeLong = MAX_ALIVE_TIME_LONG;
        }
        isRun = false;
        mHandler.postDelayed(uploadHistoryRouteRunnable, keepAliveTimeLong);
    }
}
