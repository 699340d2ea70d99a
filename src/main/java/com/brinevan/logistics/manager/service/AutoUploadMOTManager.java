/*
 * Keeps a synchronized list of MOT waybill orders and uploads all of them in one MOTManager.send
 * call from a single handler runnable. The constructor seeds the list from the DBManager cache,
 * and addOrder and deleteOrder change it afterwards. The runnable is posted when the list first
 * becomes non-empty and is removed when the list empties. After each send, the callback writes
 * each order's interval and last-upload time back into the list, saves the whole list to the
 * database and reposts the runnable, so the schedule survives restarts through the cache. start
 * and stop only flip isRun, which the runnable never reads.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.MOTManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoUploadMOTManager extends BaseManager {

    private Context mContext;
    private Handler mHandler;
    /**
     * Serves as the retry delay after a failed send, and every order's interval is reset to it at
     * that point.
     */
    public static final int DEFAULT_TIME = 3600000; // 默认一小时心跳

    /**
     * Wrapped with Collections.synchronizedList so single add, remove and get calls are atomic.
     */
    private List<MOTOrderInfo> mOrderList;

    private IBackGroundServicePresenter presenter;


    public AutoUploadMOTManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        this.mContext = context;
        this.mHandler = handler;
        this.presenter = presenter;
        mOrderList = Collections.synchronizedList(new ArrayList<>());
        // 在初始化时，去加载部标后台服务缓存的记录，读取缓存记录，如果有运单，发送心跳
        List datas = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
        if (datas != null) {
            mOrderList.addAll(datas);
        }
        int cachedCount = datas == null ? 0 : datas.size();
        if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> MOT自动上传 初始化 读取缓存记录："+cachedCount);
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 自动上传 初始化 读取缓存记录："+cachedCount);
        if (mOrderList.size() > 0) {
            // An immediate post is harmless even for recently uploaded orders, because the
            // runnable itself checks whether each order is due.
            mHandler.post(autoUploadMOTRunnable);
        }
    }

    /**
     * MOT 接入自动上传 开始
     */
    @Override
    public void start() {
        isRun = true;
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务启动");
    }


    /**
     * 添加新的运单记录
     */
    public void addOrder(MOTOrderInfo bean) {
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务接收到新运单: "+ JsonUtil.objectToString(bean));
        mOrderList.add(bean);
        // Only the change from empty to one order posts the runnable; if orders already exist, a
        // new one waits for the run already pending instead of triggering its own upload.
        if (mOrderList.size() == 1) {
            mHandler.post(autoUploadMOTRunnable);
        }
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务添加运单，目前运单数: " + mOrderList.size());
    }

    /**
     * 删除运单记录
     */
    public void deleteOrder(MOTOrderInfo bean) {
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务接收到删除运单: "+ JsonUtil.objectToString(bean));
        for (int i = 0; i < mOrderList.size(); i++) {
            // Matches by task number and removes only the first match; a duplicate entry with the
            // same number stays in the list.
            if (TextUtils.equals(bean.getTaskNo(), mOrderList.get(i).getTaskNo())) {
                mOrderList.remove(i);
                break;
            }
        }
        if (mOrderList.size() == 0) {
            // Cancels the pending run once nothing is left; a later addOrder starts it again.
            mHandler.removeCallbacks(autoUploadMOTRunnable);
        }
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务删除运单，目前运单数: " + mOrderList.size());
    }

    /**
     * 部标后台服务停
     */
    @Override
    public void stop() {
        isRun = false;
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务停止");
    }

    @Override
    public void onDestroy() {
        stop();
        mHandler.removeCallbacks(autoUploadMOTRunnable);
    }

    // ---------------------------------------------------
    Runnable autoUploadMOTRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that was already queued when the last order was deleted.
            if (mOrderList.size() == 0) {
                return;
            }

            long curTime = System.currentTimeMillis();

            if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务，自动上传心跳运行, 目前运单数："+ mOrderList.size());

            for (MOTOrderInfo info : mOrderList) {
                // 不同运单，上传时间可能有差异，注意！
                if (curTime - info.getPreTime() < info.getInterval()) {
                    // One order that is not yet due postpones the whole batch. Example: interval
                    // 600000 ms and last upload 200000 ms ago, so the run is reposted after 400000
                    // ms and nothing is sent.
                    mHandler.postDelayed(autoUploadMOTRunnable, info.getInterval() - (curTime - info.getPreTime()));
                    if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务 运单："+info.getTaskNo()+"间隔时间太短, 到下一次的心跳间隔时间为: "+(info.getInterval() - (curTime - info.getPreTime())));
                    return;
                }
            }
            List<ShippingNoteInfo> params = new ArrayList<>();
            // Every order goes into the same batch once all of them are due.
            for (MOTOrderInfo motOrderInfo : mOrderList) {
                params.add(motOrderInfo.toShippingNoteInfo());
            }

            if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务 有 "+params.size()+" 笔运单上传轨迹至部平台");

            // The vehicle number and driver name of the first order are used for the whole batch;
            // the list is non-empty here because of the early return above.
            MOTManager.send(mContext, params, mOrderList.get(0).getVehicleNo(), mOrderList.get(0).getDriverName(), new MOTManager.OnSendCallBack() {
                @Override
                public void onSuccess(List<ShippingNoteInfo> infoList) {
                    if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务 有 "+infoList.size()+" 笔运单上传轨迹至部平台成功");

                    long curTime = System.currentTimeMillis();
                    // Each returned note is matched to its order by task number against shipping
                    // note number; an order without a match keeps its old interval and preTime.
                    for (int i = 0; i < mOrderList.size(); i++) {
                        for (ShippingNoteInfo info : infoList) {
                            if (TextUtils.equals(mOrderList.get(i).getTaskNo(), info.getShippingNoteNumber())) {
                                mOrderList.get(i).setInterval(info.getInterval());
                                mOrderList.get(i).setPreTime(curTime);
                                break;
                            }
                        }
                    }
                    // 上传后保存本地数据库
                    DBManager.getInstance().saveData(mOrderList);
                    // 上传成功，继续定时
                    if (mOrderList.size() > 0) {
                        // The next run is timed by the first order's interval; when it fires, the
                        // due check holds the batch back if any other order needs longer.
                        mHandler.postDelayed(autoUploadMOTRunnable, mOrderList.get(0).getInterval());
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNoteList) {
                    if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> mot 服务 ** 运单上传轨迹至部平台失败，errorCode: "+errorCode+", errorMsg: "+errorMsg);

                    for (MOTOrderInfo motOrderInfo : mOrderList) {
                        // preTime is left unchanged, so after the one-hour wait every order counts
                        // as due and the whole batch is sent again.
                        motOrderInfo.setInterval(DEFAULT_TIME);
                    }

                    DBManager.getInstance().saveData(mOrderList);
                    mHandler.postDelayed(autoUploadMOTRunnable, DEFAULT_TIME);
                }
            });
        }
    };

}
