/*
 * Shows the load-allocation entries handed over in the intent, lets the driver remove entries, and
 * sends the rest to the presenter as one load-confirmation request. The entry list is shared by
 * the adapter, the weight total, the delete handler and the request builder, so each removal
 * changes what the screen and the request see. The total of appointed weights decides whether the
 * confirm button is styled and clickable. The presenter answers through the view callbacks here,
 * and success or deletion is announced on the default EventBus.
 */
package com.brinevan.logistics.activity.impl.bgtask;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.bsul.bean.request.bgtask.ReqConfirmLoad;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bgtask.ITakeTaskView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.bgtask.AlreadyLoadAllocateAdapter;
import com.brinevan.logistics.event.bgtask.DeleteLoadAllocateInfoEvent;
import com.brinevan.logistics.event.bgtask.TakeTaskSuccessEvent;
import com.brinevan.logistics.presenter.bgtask.ITakeTaskPresenter;
import com.brinevan.logistics.presenter.impl.bgtask.TakeTaskPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/bg_task/take_task_activity")
public class TakeTaskActivity extends RequestParentActivity implements ITakeTaskView, View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    private TextView mTotalAppointWeightTV;
    private Button mConfirmBtn;

    private RecyclerView mRecyclerView;

    private AlreadyLoadAllocateAdapter mAdapter;

    private ITakeTaskPresenter presenter;

    private BgTaskInfo mInfo;

    /**
     * The same list object goes to the adapter constructor and into the request, and it is changed
     * in place by removals and by toConfirm.
     */
    private List<LoadAllocateInfo> mList;


    @Override
    protected void beforeOnCreate() {
        setCustomTitle("确定装车");
        mInfo = (BgTaskInfo) getIntent().getSerializableExtra("bg_task_info");
        // Unchecked cast of an intent extra; the key must match the one the calling screen used.
        mList = (List<LoadAllocateInfo>) getIntent().getSerializableExtra("load_allocate_list");
        presenter = new TakeTaskPresenterImpl(this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_take_task;
    }

    @Override
    protected void onRequest() {
        // A missing task or a null or empty list is reported as a failed request with a message
        // instead of opening the screen.
        if (mInfo == null || (mList == null || mList.size() == 0)) {
            whenRequestFail("暂无确认的装车信息，请返回上一页重新确认");
        } else {
            whenRequestSuccess();
        }
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_take_task__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AlreadyLoadAllocateAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mTotalAppointWeightTV = (TextView) findViewById(R.id.activity_take_task__total_appoint_weight);
        mConfirmBtn = (Button) findViewById(R.id.activity_take_task__confirm);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initData() {
        setTotalAppointWeightAndConfirmButtonView();
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so the confirmation request is not sent twice.
        if (AppUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.activity_take_task__confirm) {
            toConfirm();
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) return;
        if (view.getId() == R.id.item_already_load_allocate__delete) {
            toRemoveLoadAllocateInfo(position);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 确认装车成功
     */
    @Override
    public void showConfirmLoadingSuccessView() {
        ToastUtils.showShortToast("确认装车成功");
        // The activity is finished first, then TakeTaskSuccessEvent is posted so any subscribers
        // can refresh.
        finish();
        EventBus.getDefault().post(new TakeTaskSuccessEvent());
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void toRemoveLoadAllocateInfo(int position) {
        // The entry is read before removal so the posted event carries the removed item, not its
        // successor.
        LoadAllocateInfo info = mList.get(position);
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
        // The total is recomputed after each removal, so removing the last weighted entry disables
        // the confirm button.
        setTotalAppointWeightAndConfirmButtonView();
        EventBus.getDefault().post(new DeleteLoadAllocateInfoEvent(info));
    }

    /**
     * Adds every non-null bAppointWeight and shows the sum cut to two decimals, for example 1.005
     * + 2.3 = 3.305 shown as "3.30". The zero test uses the full sum, so 0.004 shows "0.00" but
     * still enables the button.
     */
    private void setTotalAppointWeightAndConfirmButtonView() {
        BigDecimal totalAppointWeight = new BigDecimal(0);
        for (LoadAllocateInfo info : mList) {
            if (info.getbAppointWeight() != null) {
                totalAppointWeight = totalAppointWeight.add(info.getbAppointWeight());
            }
        }
        mTotalAppointWeightTV.setText(totalAppointWeight.setScale(2, BigDecimal.ROUND_DOWN).toString());
        if (totalAppointWeight.doubleValue() == 0) {
            mConfirmBtn.setBackgroundResource(R.drawable.shape_bg_blue_6ec1f5_r_5);
            mConfirmBtn.setClickable(false);
        } else {
            mConfirmBtn.setBackgroundResource(R.drawable.shape_bg_blue_23a1f0_r_5);
            mConfirmBtn.setClickable(true);
        }
    }

    /**
     * Joins place and goods names with commas and no trailing comma, so two entries give "A,B".
     * Before sending, each entry's bAppointWeight is copied into plandeliwet. The forecast weight
     * is the untruncated sum of the non-null weights.
     */
    private void toConfirm() {
        ReqConfirmLoad reqConfirmLoad = new ReqConfirmLoad();
        reqConfirmLoad.setDriverTaskId(mInfo.getDriverTaskId());
        reqConfirmLoad.setEntrustmentFormGroupId(mInfo.getEntrustmentFormGroupId());
        reqConfirmLoad.setEntrustmentDeliveryReleases(mList);
        StringBuffer loadingSbu = new StringBuffer();
        StringBuffer unLoadingSbu = new StringBuffer();
        StringBuffer goodsSbu = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            loadingSbu.append(mList.get(i).getLoadingPlaceName());
            unLoadingSbu.append(mList.get(i).getUnloadingPlaceName());
            goodsSbu.append(mList.get(i).getGoodsItemName());
            mList.get(i).setPlandeliwet(mList.get(i).getbAppointWeight());
            if (i != mList.size() - 1) {
                loadingSbu.append(",");
                unLoadingSbu.append(",");
                goodsSbu.append(",");
            }
        }
        reqConfirmLoad.setGoodsItemNames(goodsSbu.toString());
        reqConfirmLoad.setLoadingPlaceNames(loadingSbu.toString());
        reqConfirmLoad.setUnloadingPlaceNames(unLoadingSbu.toString());
        BigDecimal totalWeight = new BigDecimal(0);
        for (LoadAllocateInfo info : mList) {
            if (info.getbAppointWeight() != null) {
                totalWeight = totalWeight.add(info.getbAppointWeight());
            }
        }
        reqConfirmLoad.setForecastWeight(totalWeight);
        presenter.requestConfirmLoading(reqConfirmLoad);
    }
}
