/*
 * Sends a periodic keep-alive through the presenter, carrying the tenant user id and, when
 * available, the current coordinates. The constructor posts the first run at once. Each run either
 * waits and retries when no tenant id is stored yet, or hands off to checkAppIsAlive. After that
 * hand-off, the next run is posted only from showCheckAppIsAliveView or showCheckAppIsAliveFail.
 * keepAliveTimeLong is the shared delay for all reposts, and an interval sent by the server
 * replaces it for later runs.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.service.CheckAppIsAliveResult;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.TTSManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.PrefsUtils;

public class HeartBeatManager extends BaseManager {

    private Context mContext;
    private Handler mHandler;

    private IBackGroundServicePresenter presenter;

    /**
     * 心跳上传频率（分钟）：默认10分钟
     */
    private int keepAliveTime = 10;
    /**
     * Delay in milliseconds; the default 10 minutes gives 10 * 1000 * 60 = 600000.
     */
    private long keepAliveTimeLong;
    private String mTenantUserId;

    public HeartBeatManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        this.mContext = context;
        this.mHandler = handler;
        this.presenter = presenter;

        if (keepAliveTime == 0) {
            keepAliveTime = 10;
        }
        keepAliveTimeLong = keepAliveTime * 1000 * 60;
        // Posted immediately, independent of start(); the runnable never reads isRun.
        mHandler.post(heartBeatRunnable);
    }

    /**
     * 心跳接口开始
     */
    @Override
    public void start() {
        isRun = true;
    }

    /**
     * 心跳接口成功
     */
    public void showCheckAppIsAliveView(CheckAppIsAliveResult response) {
        // 有警告语音就播放语音
        if (!TextUtils.isEmpty(response.getWarnVoiceMsg())) {
            TTSManager.getInstance().speak(mContext, response.getWarnVoiceMsg());
        }
        // 服务端下发心跳频率分钟，需要转换成毫秒
        if (response.getIntervalTime() != null) {
            // Example: an interval of 5 minutes becomes 300000 ms; a null interval keeps the
            // current delay.
            keepAliveTimeLong = response.getIntervalTime() * 60 * 1000;
        }
        mHandler.postDelayed(heartBeatRunnable, keepAliveTimeLong);
    }

    /**
     * 心跳接口失败
     */
    public void showCheckAppIsAliveFail() {
        // Retries with the last known delay, which may have been set by an earlier server
        // response.
        mHandler.postDelayed(heartBeatRunnable, keepAliveTimeLong);
    }

    /**
     * 心跳接口停
     */
    @Override
    public void stop() {
        isRun = false;
    }

    @Override
    public void onDestroy() {
        stop();
        mHandler.removeCallbacks(heartBeatRunnable);
    }

    // ---------------------------------------------------

    Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(mTenantUserId)) {
                // Cached once non-empty, so later runs skip the preference lookup.
                mTenantUserId = PrefsUtils.getInstance().getValueFromKey("tenant_user_id");
            }
            if (TextUtils.isEmpty(mTenantUserId)) {
                // With no tenant id yet, it tries again after the normal delay without contacting
                // the server.
                mHandler.postDelayed(heartBeatRunnable, keepAliveTimeLong);
            } else {
                // 获取坐标
                new LocationManager(mContext).getLocation(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        presenter.checkAppIsAlive(mTenantUserId, locationInfo.getLatitude(), locationInfo.getLongitude());
                    }

                    @Override
                    public void onFail(String msg) {
                        // A location failure still sends the keep-alive, with null coordinates.
                        presenter.checkAppIsAlive(mTenantUserId, null, null);
                    }
                });
            }
        }
    };


}
