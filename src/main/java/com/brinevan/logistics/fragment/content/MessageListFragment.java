/*
 * Shows a paged list of messages in a pull-to-refresh RecyclerView and opens a destination page
 * when a message row is tapped. The fragment loads nothing itself: refresh and load-more gestures
 * are passed on, after a one-second delay, to an OnRequestListener set by the host. Results come
 * back through the public showMessageFirstView, showMessageNextView and fail methods. Those
 * methods fill the single mList that the adapter displays and that the tap handler indexes by
 * adapter position. Tapping an unread row reports its seqId to the listener, and updateMessage
 * then marks that entry read locally.
 */
package com.brinevan.logistics.fragment.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.message.MessageInfo;
import com.brinevan.bsul.bean.message.MessageParamBidOrder;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.activity.impl.DriverMyMaterial;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DriverInfoDetailActivity;
import com.brinevan.logistics.activity.impl.wallet.DrawMoneyActivity;
import com.brinevan.logistics.activity.impl.wallet.DrawMoneyDetailActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.message.MessageAdpater;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    /**
     * The one list instance handed to the adapter in initView; later updates clear and refill it
     * rather than replace it, so the adapter's reference stays valid.
     */
    private List<MessageInfo> mList = new ArrayList<MessageInfo>();
    private MessageAdpater mAdapter;
    /**
     * Set by the host through setListener and may be null; every call site checks it, and with no
     * listener a gesture or tap requests nothing.
     */
    private OnRequestListener listener;
    private LinearLayout mNothingLlt;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_list, null);
        // The view fields must be assigned before the view is returned, because the show methods
        // test refresh and mNothingLlt for null to tell whether the layout exists yet.
        initView();
        initData();
        return view;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_message_list__recycler_view);

        refresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_message_list__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new MessageAdpater(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = (LinearLayout) view.findViewById(R.id.nothing__llt);
        // The empty-state panel starts hidden and is shown only when showMessageFirstView receives
        // an empty list; tapping it is handled in onClick.
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);
        TextView nothingText = (TextView) view.findViewById(R.id.nothing__text);
        nothingText.setText("暂无消息");
    }

    private void initData() {
    }

    @Override
    protected void startToFetchData(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state panel is wired to this handler; it swaps back to the list and
        // starts a refresh.
        if (v.getId() == R.id.nothing__llt) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            // autoRefresh plays the refresh animation and fires onRefresh, so the first page is
            // requested again through the listener.
            refresh.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The listener is asked for the next page after 1000 ms; the footer keeps loading until
        // showMessageNextView or showMessageNextFail finishes it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestNextPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Same one-second delay as load-more, here requesting the first page; showMessageFirstView
        // or showMessageFirstFail ends the refresh animation.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFirstPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_message__llt) {
            // Drops a second tap that comes too soon after the first, so the target page is not
            // opened twice.
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            if (listener != null) {
                // Status 0 counts as unread, so only unread rows are reported; navigation below
                // happens whatever the status or listener.
                if (mList.get(position).getStatus() == 0) {
                    listener.onItemClick(mList.get(position).getSeqId());
                }
            }
            goToJump(position);
        }
    }

    /**
     * Marks the first entry whose seqId matches as read (status 1). TextUtils.equals treats two
     * nulls as equal, and an unknown seqId changes nothing but still redraws the list.
     */
    public void updateMessage(String seqId) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(seqId, mList.get(i).getSeqId())) {
                mList.get(i).setStatus(1);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface OnRequestListener {
        void onRequestFirstPage();

        void onRequestNextPage();

        void onItemClick(String seqId);
    }

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list with a first page. isContinue false means no later pages: with 0
     * items and isContinue false, the list is hidden, the empty panel shown, and load-more
     * disabled with its no-more-data footer.
     */
    public void showMessageFirstView(List<MessageInfo> data, boolean isContinue) {
        mList.clear();
        mList.addAll(data);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        // Both views are null if this runs before initView, in which case the data is kept and
        // only the visibility switch is skipped.
        if (mNothingLlt != null && refresh != null) {
            refresh.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
            mNothingLlt.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (refresh != null) {
            // setNoMoreData must be cleared on each first page so that load-more works again after
            // a previous end of data.
            refresh.setNoMoreData(!isContinue);
            refresh.finishRefresh();
            if (!isContinue) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void showMessageFirstFail() {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    /**
     * Appends a page to the existing list; mAdapter is used without a null check, so this expects
     * initView to have run.
     */
    public void showMessageNextView(List<MessageInfo> data, boolean isContinue) {
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
        // isContinue true ends the loading footer normally; false ends it and marks that no more
        // data exists, so further pulls do not call onLoadMore.
        if (isContinue) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * On failure only the footer is stopped; the list and the no-more-data state are left as they
     * were.
     */
    public void showMessageNextFail() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    /**
     * A switch on a String throws NullPointerException if getSkipUrl returns null; codes not
     * listed fall to default and open nothing.
     */
    private void goToJump(int position) {
        // 根据消息的跳转码打开对应页面
        switch (mList.get(position).getSkipUrl()) {
            case "1011":
            case "1014":
                // 司机绑定/解绑公司 跳司机个人信息页面;
                goToDriverInfoActivity();
                break;
            case "1015":
            case "1012":
                // 车辆绑定/解绑公司 跳车辆信息页面
                goToMyCarActivity();
                break;
            case "1013":
                // 司机资金账户-认证完成-等待注册的消息
                goToDrawMoneyActivity();
                break;
            case "1016":
            case "1018":
                // 1016=司机银行卡待审核 1018=司机银行卡审核通过
                goToDrawMoneyDetailActivity();
                break;
            case "1017":
                // 1017=司机身份证待审核
                goToMyInfoActivity();
                break;
            case "1021":
                // 司机协议会签提醒 详情
                goToBidDetailActivity(position);
                break;
            case "1024":
                // 车辆挂靠发起合同补充完善
                goToVehicleAgreementActivity(position);
                break;
            case "1022":
                // 司机等待接单提醒 跳转接单界面
                goToWaitTakeOrderFragment();
                break;
            case "1025":
                // Code 1025 is handed to AppConfig together with the host activity, which performs
                // the navigation itself.
                AppConfig.goToH5WithdrawalActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private void goToDriverInfoActivity() {
        // 司机个人信息页面
        Intent intent = new Intent(getActivity(), DriverInfoDetailActivity.class);
        startActivity(intent);
    }

    private void goToDrawMoneyActivity() {
        // 资金账户页面
        Intent intent = new Intent(getActivity(), DrawMoneyActivity.class);
        startActivity(intent);
    }

    private void goToMyCarActivity() {
        // 我的车辆页面
        Intent intent = new Intent(getActivity(), MyCarActivityNew.class);
        startActivity(intent);
    }

    private void goToDrawMoneyDetailActivity() {
        // 司机银行卡页面
        Intent intent = new Intent(getActivity(), DrawMoneyDetailActivity.class);
        // Opens the detail screen with extra tab_index set to 2, read by DrawMoneyDetailActivity.
        intent.putExtra("tab_index", 2);
        startActivity(intent);
    }

    private void goToMyInfoActivity() {
        // 司机身份证、银行卡认证页面
        Intent intent = new Intent(getActivity(), DriverMyMaterial.class);
        startActivity(intent);
    }

    private void goToBidDetailActivity(int position) {
        // msParams carries the JSON the target page needs; an empty or null value means the tap
        // opens nothing.
        if (TextUtils.isEmpty(mList.get(position).getMsParams())) {
            return;
        }
        // 跳转协议竞价详情页。
        MessageParamBidOrder jsonData = JsonUtil.jsonToBean(mList.get(position).getMsParams(),
                MessageParamBidOrder.class);
        // editStatus is passed as the string "2" and the bid order id as a Serializable extra, so
        // the receiving route must read them with those types.
        ARouter.getInstance().build("/bsul/driver/entrust/bid_details_activity")
                .withString("editStatus", "2")
                .withSerializable("bidOrderId", jsonData.getBidOrderId())
                .navigation(getContext());
    }

    private void goToWaitTakeOrderFragment() {
        // The host activity is finished first, then HomeIndexEvent(2, -1) is posted on the default
        // EventBus, leaving the actual page change to whatever subscribes to that event.
        getActivity().finish();
        // 跳转到抢单页面
        EventBus.getDefault().post(new HomeIndexEvent(2, -1));
    }

    private void goToWaybillDetailActivity(int position) {
        if (TextUtils.isEmpty(mList.get(position).getMsParams())) {
            return;
        }

        WayBillInfo jsonData = (WayBillInfo) JsonUtil.jsonToListBean(mList.get(position).getMsParams(),
                WayBillInfo.class);
        // 运单详情页
        if (jsonData.getDriverPricingMode() == 2) {// 台班
            ToastUtils.showShortToast("当前运单不应该在此app上作业，业务类型：台班");
            return;
        }

        if (jsonData.getBizType() == 1) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity")
                    .withString("taskId", jsonData.getTaskId())
                    .navigation(getContext());
            return;
        }

        if (jsonData.getBizType() == 5) {
            // 普通单
            Intent intent = new Intent(getActivity(), WaybillDetailActivity.class);
            intent.putExtra("taskId", jsonData.getTaskId());
            startActivity(intent);
        } else if (jsonData.getBizType() == 3) {
            // 外销台班
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity")
                    .withString("taskId", jsonData.getTaskId())
                    .navigation(getContext());
        } else if (jsonData.getBizType() == 2) {
            // 内贸台班
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity")
                    .withString("taskId", jsonData.getTaskId())
                    .navigation(getContext());

        }
    }

    /**
     * Parses msParams into a VehicleInfo and opens the agreement route in edit mode keyed by
     * tenantVehicleId; navigation() without a context lets ARouter use its own application
     * context.
     */
    private void goToVehicleAgreementActivity(int position) {
        if (TextUtils.isEmpty(mList.get(position).getMsParams())) {
            return;
        }

        VehicleInfo vehicleInfo = JsonUtil.jsonToBean(mList.get(position).getMsParams(),
                VehicleInfo.class);

        // 车辆挂靠协议补充完善页面
        ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity").withBoolean("isEdit"
                , true).withString("tenantVehicleId", vehicleInfo.getTenantVehicleId()).navigation();
    }
}
