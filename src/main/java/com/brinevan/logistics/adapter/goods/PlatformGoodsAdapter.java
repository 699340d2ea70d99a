/*
 * Binds grab-order rows: a progress bar of claimed slots, the number left, a countdown to the
 * start or the end depending on status, an optional arrival deadline, the number of people
 * grabbing, and a nested vertical list of the order's items, rebuilt on every bind. Separately,
 * startRefreshTime runs a Timer every 40 ms that posts mRefreshTimeRunnable to mHandler. That
 * runnable walks mCountdownVHList, cutting the shared downTimeMills per entry, and either updates
 * that holder's countdown or drops the entry and redraws everything. cancelRefreshTime stops the
 * timer and pending posts, and isCancel stops a second start from stacking timers.
 */
package com.brinevan.logistics.adapter.goods;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GrabOrderEntrustInfo;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.ui.count_down.CountdownView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformGoodsAdapter extends BaseAdapter<GrabOrderInfo> {
    /**
     * Holds whichever nested adapter the most recent bind created; each bind replaces it.
     */
    private PlatformGoods_GoodsAdapter mAdapter;
    private List<GrabOrderEntrustInfo> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * A single remaining-time value shared by all tracked holders. Each tick subtracts 40 from it
     * once per entry processed.
     */
    long downTimeMills;

    public PlatformGoodsAdapter(List<GrabOrderInfo> data) {
        super(R.layout.item_platform_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrabOrderInfo item, int position) {
        // The bar's maximum is the total slots and its progress is the slots taken (total minus
        // left). For example, 10 total and 3 left fill 7 of 10.
        setGrabOrderProgressView(holder, item);
        holder.setText(R.id.item_platform_goods__grab_order_left_number, item.getGrabOrderLeftNum() + "");
        setCountDownView(holder, item);
        setLimitArriveLoadTimeView(holder, item);
        holder.setText(R.id.item_platform_goods__grab_order_person_number, item.getGrabbingOrder() + "人正在抢单");
        // Every bind gives the nested list a new vertical layout manager and a new adapter.
        recyclerView = holder.getView(R.id.item_platform_goods__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The items are copied into a new list, so the nested adapter does not hold
        // GrabOrderInfo's own list object.
        mList = new ArrayList<>();
        mList.addAll(item.getItems());
        mAdapter = new PlatformGoods_GoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // The tips icon, the detail view and the grab button all report through the child-click
        // listener, so the host tells them apart by view id.
        holder.setOnClickListener(R.id.item_platform_goods__limit_arrive_load_time__tips, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_platform_goods__detail, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_platform_goods__grab_order, new OnItemChildClickListener());
    }

    /**
     * 预计入场车数
     */
    private void setEstimateTrainView(BaseViewHolder holder, GrabOrderInfo item) {
        // The text depends on which car-count bounds exist. Both null gives "-车", only one present
        // shows that number, and both present give a range; for example, 2 and 5 give "2-5车".
        if (item.getEstimateTrainNumStart() == null && item.getEstimateTrainNumEnd() == null) {
            holder.setText(R.id.item_platform_goods__number_car, "-车");
        } else {
            // 预计入场车数
            if (item.getEstimateTrainNumStart() == null && item.getEstimateTrainNumEnd() != null) {
                holder.setText(R.id.item_platform_goods__number_car, item.getEstimateTrainNumEnd() + "车");
            } else if (item.getEstimateTrainNumStart() != null && item.getEstimateTrainNumEnd() == null) {
                holder.setText(R.id.item_platform_goods__number_car, item.getEstimateTrainNumStart() + "车");
            } else {
                holder.setText(R.id.item_platform_goods__number_car, item.getEstimateTrainNumStart() + "-" + item.getEstimateTrainNumEnd() + "车");
            }
        }
    }

    /**
     * 预计收入
     */
    private void setEstimateIncomeView(BaseViewHolder holder, GrabOrderInfo item) {
        // Multiplies the per-car income by each present car-count bound and truncates to 2
        // decimals. For example, income 100.555 with bounds 2 and 3 gives "201.11-301.66元".
        if (item.getEstimateIncome() == null) {
            holder.setText(R.id.item_platform_goods__estimate_income, "-元");
        } else {
            // 预计入场车数
            if (item.getEstimateTrainNumStart() == null && item.getEstimateTrainNumEnd() == null) {
                holder.setText(R.id.item_platform_goods__estimate_income, "-元");
            } else if (item.getEstimateTrainNumStart() == null && item.getEstimateTrainNumEnd() != null) {
                holder.setText(R.id.item_platform_goods__estimate_income, item.getEstimateIncome().multiply(new BigDecimal(item.getEstimateTrainNumEnd().intValue())).setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
            } else if (item.getEstimateTrainNumStart() != null && item.getEstimateTrainNumEnd() == null) {
                holder.setText(R.id.item_platform_goods__estimate_income, item.getEstimateIncome().multiply(new BigDecimal(item.getEstimateTrainNumStart().intValue())).setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
            } else {
                holder.setText(R.id.item_platform_goods__estimate_income, (item.getEstimateIncome().multiply(new BigDecimal(item.getEstimateTrainNumStart().intValue()))).setScale(2, BigDecimal.ROUND_DOWN).toString() + "-" + item.getEstimateIncome().multiply(new BigDecimal(item.getEstimateTrainNumEnd().intValue())).setScale(2, BigDecimal.ROUND_DOWN).toString() + "元");
            }
        }
    }

    private void setGrabOrderProgressView(BaseViewHolder holder, GrabOrderInfo item) {
        ProgressBar progress_bar = holder.getView(R.id.item_platform_goods__grab_order_progress);
        progress_bar.setMax(item.getGrabOrderNum());
        progress_bar.setProgress(item.getGrabOrderNum() - item.getGrabOrderLeftNum());
    }

    /**
     * 倒计时
     */
    private void setCountDownView(BaseViewHolder holder, GrabOrderInfo item) {
        // Status 2 counts down to the grab start and status 3 to the grab end; every other status
        // swaps in the no-countdown view. The remaining time is the target minus now, so a start
        // 90 s away passes 90000 to start.
        CountdownView cdv = holder.getView(R.id.item_platform_goods__count_down_view);
        if (item.getGrabOrderStatus() == 2) {
            holder.setVisible(R.id.item_platform_goods__count_down_view, true);
            holder.setVisible(R.id.item_platform_goods__no_count_down_view, false);
            holder.setText(R.id.item_platform_goods__count_down_view_text, "开始倒计时：");
            cdv.start(item.getGrabStartTime().getTime() - System.currentTimeMillis());
        } else if (item.getGrabOrderStatus() == 3) {
            holder.setVisible(R.id.item_platform_goods__count_down_view, true);
            holder.setVisible(R.id.item_platform_goods__no_count_down_view, false);
            holder.setText(R.id.item_platform_goods__count_down_view_text, "结束倒计时：");
            cdv.start(item.getGrabEndTime().getTime() - System.currentTimeMillis());
        } else {
            holder.setVisible(R.id.item_platform_goods__count_down_view, false);
            holder.setVisible(R.id.item_platform_goods__no_count_down_view, true);
        }
    }

    /**
     * 限到装时间
     */
    private void setLimitArriveLoadTimeView(BaseViewHolder holder, GrabOrderInfo item) {
        // The deadline block is hidden when the text is null or empty, so a recycled row does not
        // show an old deadline.
        if (TextUtils.isEmpty(item.getArriveLoadingTime())) {
            holder.setVisible(R.id.item_platform_goods__limit_arrive_load_time__llt, false);
        } else {
            holder.setVisible(R.id.item_platform_goods__limit_arrive_load_time__llt, true);
            holder.setText(R.id.item_platform_goods__limit_arrive_load_time, item.getArriveLoadingTime());
        }
    }

    /**
     * True means no refresh timer is running. It starts true so that the first startRefreshTime
     * call proceeds.
     */
    private boolean isCancel = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * posted runnable runs on that thread and can touch views.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer;
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mCountdownVHList) {
                Iterator<Map.Entry<String, BaseViewHolder>> iterator = mCountdownVHList
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, BaseViewHolder> entry = iterator.next();
                    BaseViewHolder holder = entry.getValue();
                    // A negative position means the holder is not bound to an adapter position.
                    // Break ends the whole pass for this tick, so later entries are not processed
                    // either.
                    if (holder.getPosition() < 0) {
                        break;
                    }
                    // For example, with downTimeMills at 100 and two entries, this tick leaves 20
                    // after the second entry; the next tick drops it to -20 at the first entry,
                    // which removes that entry.
                    downTimeMills = downTimeMills - 40;
                    if (downTimeMills > 0) {
                        refreshTime(holder, downTimeMills);
                    } else {
                        iterator.remove();
                        // Rebinds every row, which restarts each CountdownView from convert with a
                        // freshly computed time.
                        notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Uses a ConcurrentHashMap, whose iterator supports remove during the walk above. The
     * synchronized block in the runnable also locks on this map.
     */
    private Map<String, BaseViewHolder> mCountdownVHList = new ConcurrentHashMap<>();

    /**
     * Returns early while a timer is active, so repeated calls do not stack timers. The Timer
     * thread only posts to the Handler, and all view work happens on the Handler's thread.
     */
    public void startRefreshTime() {
        if (!isCancel) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        isCancel = false;
        mTimer = new Timer();
        // A delay of 0 starts ticking at once. The 40 ms period matches the 40 subtracted from
        // downTimeMills per entry.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        }, 0, 40);
    }

    /**
     * Only empties the tracked holders. A running timer keeps posting, but its ticks do nothing
     * until the map has entries again.
     */
    public void resetRefreshTime() {
        mCountdownVHList.clear();
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why startRefreshTime builds a new one.
     * removeCallbacks drops runnables that were posted but have not run yet.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder view) {
        super.onViewDetachedFromWindow(view);
    }


    /**
     * Non-positive times are ignored. Otherwise the row's countdown view is shown the remaining
     * milliseconds.
     */
    public void refreshTime(BaseViewHolder holder, long time) {
        if (time <= 0) {
            return;
        }
        CountdownView cdv = (CountdownView) holder.getView(R.id.item_platform_goods__count_down_view);
        cdv.updateShow(time);
    }
}
