/*
 * Shows a paged, pull-to-refresh list of grab orders and, when the driver taps grab on an item,
 * runs a chain of asynchronous steps that ends in a take-order request. The fragment is the
 * presenter's view. Page requests go out with the shared req object, and the presenter answers
 * through the show* callbacks, which fill mList and settle the refresh layout. A grab runs in a
 * fixed order: account check, driver info, vehicle list, vehicle selection dialog, receive-task
 * check, location lookup, then the take-order call. Each step starts from the previous step's
 * callback, and the fields mSelectOrder, mDriverInfo, mVehicleList, mSelectVehicle and
 * mCheckReceiveTaskResult carry state between them.
 */
package com.brinevan.logistics.fragment.content.good;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.request.goods.ReqPlatformGoods;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.PlatformGoodsAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.business_logic.goods.Logic_Goods_RealNameVerify;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.goods.AlertDialogSelectVehicle;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.goods.GrabOrderSuccessEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.goods.IPlatformGoodsFragmentView;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.fragment.goods.IPlatformGoodsFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.PlatformGoodsFragmentImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view interface, SmartRefresh's refresh and load-more listeners, and
 * the adapter's child-click listener, so every one of these callbacks arrives on this single
 * instance.
 */
public class PlatformGoodsFragment extends BaseFragment implements IPlatformGoodsFragmentView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {

    private Context context;

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;

    private PlatformGoodsAdapter mAdapter;
    /**
     * The adapter is built on this same list object. First-page results clear and refill it in
     * place and later pages append to it, so the positions passed to onItemChildClick index into
     * it.
     */
    private List<GrabOrderInfo> mList = new ArrayList<>();

    private IPlatformGoodsFragmentPresenter presenter;

    /**
     * One request object is reused for every first-page and next-page call. getReq hands it out so
     * the query can be changed before the next refresh.
     */
    private ReqPlatformGoods req;

    /**
     * Set by showDriverInfo and cleared on logout. toGrabOrder accepts it only when its status is
     * 2 or 3.
     */
    private DriverInfo mDriverInfo;
    private List<VehicleInfo> mVehicleList;
    private VehicleInfo mSelectVehicle;
    /**
     * Kept so that toConfirm can send its code as the dispatch check result, including when
     * toConfirm runs later from a dialog button.
     */
    private CheckReceiveTaskResult mCheckReceiveTaskResult;

    /**
     * Stays -1 until the first grab tap.
     */
    private int mSelectPosition = -1;
    private GrabOrderInfo mSelectOrder;

    /**
     * Empty, so no list request starts from here. Loading begins with autoRefresh, refresh or a
     * pull gesture.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the container.
        view = inflater.inflate(R.layout.fragment_platform_goods, null);

        // Views and adapter are created before initData makes the presenter. Both run before the
        // view is returned, so callbacks never find the presenter missing.
        initView();
        initData();

        // Paired with the unregister in onDestroy. Logout events reach this fragment only between
        // the two.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.fragment_platform_goods__recycler_view);
        refresh = view.findViewById(R.id.fragment_platform_goods__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter holds mList itself, not a copy made here. That is why the page callbacks
        // mutate mList rather than replacing it.
        mAdapter = new PlatformGoodsAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // Built here because it needs the inflated view. showRealNameVerifyView relies on it being
        // set.
        logicGoodsRealNameVerify = new Logic_Goods_RealNameVerify(view);

    }

    private void initData() {

        presenter = new PlatformGoodsFragmentImpl(this);

        req = new ReqPlatformGoods();


    }

    /**
     * Returns the live request object, not a copy, so changes to it affect the next page load.
     */
    public ReqPlatformGoods getReq() {
        return req;
    }

    /**
     * Loads the first page after a 500 ms delay posted on the refresh layout's view. refresh is
     * dereferenced without a check, so initView must already have run.
     */
    public void autoRefresh() {

        refresh.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.driverGrabListFirstPage(req);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {

        // Drops taps that come too soon after the previous one, so a double tap cannot start the
        // same action twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
        }
    }

    /**
     * The presenter answers with showGrabOrderNextPageView or showGrabOrderNextPageFail. Both
     * finish the load-more state, otherwise the footer would keep spinning.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.driverGrabListNextPage(req);
            }
        }, 500);

    }

    /**
     * Same 500 ms delay as load-more. The answer arrives in showGrabOrderFirstPageView or
     * showGrabOrderFirstPageFail, both of which call finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.driverGrabListFirstPage(req);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View childView, int position) {

        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (childView.getId()) {
            case R.id.item_platform_goods__detail:  // 详情
                // Records a log event with the order id, the list and action labels, and the
                // stored user name.
                EventBus.getDefault().post(new LogEvent("Grab", String.valueOf(mList.get(position).getGrabOrderId()), "抢单列表", "详情", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")));
                // Passes the whole GrabOrderInfo to the detail screen as a serializable extra
                // under "grab_order_info".
                ARouter.getInstance()
                        .build("/bsul/driver/entrust/platform_goods_detail_activity")
                        .withSerializable("grab_order_info", mList.get(position))
                        .navigation(getContext());
                break;

            case R.id.item_platform_goods__grab_order:  // 抢单
                // Remembered because each later step arrives in a separate async callback and must
                // still find the clicked order after mList may have been refreshed.
                mSelectPosition = position;
                mSelectOrder = mList.get(position);
                ReqCheckDriverAccount reqCheckDriverAccount = new ReqCheckDriverAccount();
                reqCheckDriverAccount.setGrabOrderId(mList.get(mSelectPosition).getGrabOrderId());
                // First step of the grab chain. The presenter replies in
                // showCheckDriverAccountView.
                presenter.checkDriverAccount(reqCheckDriverAccount);
                break;

            case R.id.item_platform_goods__limit_arrive_load_time__tips:    // 要求到达装点时间弹框提示
                // Shows an information dialog only; the list and grab state are left unchanged.
                showOneButtonDialog("抢单成功后请在要求到达装点时间前装点签到，否则运单会被取消");
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(String errorMessage) {

        ToastUtils.showShortToast(errorMessage);

    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        mDriverInfo = driverInfo;

        presenter.findVehicleList(0);
    }

    @Override
    public void showVehicleListView(List<VehicleInfo> list) {
        mVehicleList = list;
        toGrabOrder();
    }

    @Override
    public void showGrabOrderFirstPageView(List<GrabOrderInfo> list, boolean hasMore) {
        // Cleared and refilled rather than replaced, so the adapter and click positions keep using
        // the same list object.
        mList.clear();

        mList.addAll(list);
        // The null checks let this callback run safely even if initView has not yet created the
        // adapter and layout.
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }

        if (refresh != null) {
            // For example, with hasMore false the footer is marked as having no more data, the
            // refresh ends, and load-more is finished with no more data. With hasMore true, only
            // the refresh ends and load-more stays enabled.
            refresh.setNoMoreData(!hasMore);
            refresh.finishRefresh();

            if (!hasMore) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showGrabOrderFirstPageFail() {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void showGrabOrderNextPageView(List<GrabOrderInfo> list, boolean hasMore) {
        // Appends to the current list. Unlike the first-page callback, mAdapter is used without a
        // check, so this must arrive after initView.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        if (hasMore) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }
        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void showGrabOrderNextPageFail() {
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showGrabTakeOrderSuccess(String message) {

        // An empty or null message posts GrabOrderSuccessEvent at once. Otherwise the event is
        // posted only when the user confirms the dialog.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast("抢单成功");
            EventBus.getDefault().post(new GrabOrderSuccessEvent());
        } else {
            OneButtonDialog dialog = new OneButtonDialog(getActivity());
            dialog.setTitle("温馨提示");
            dialog.setButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new GrabOrderSuccessEvent());
                }
            });
            dialog.setMessage(message, dialog.getDefaultBlackColor(), 3);
            dialog.show();
        }
    }

    @Override
    public void showCheckDriverAccountView(Integer checkResultCode, String message) {

        // A null code ends the chain silently. A nonzero code is handed to Logic_Goods for display
        // and also ends it. Only 0 goes on to fetch driver info.
        if (checkResultCode == null) {
            return;
        }

        if (checkResultCode.intValue() != 0) {
            Logic_Goods.showCheckDriverAccountView(getActivity(), checkResultCode, message);
            return;
        }

        // 账户校验通过后获取司机信息
        presenter.getDriverInfo();
    }

    @Override
    public void showCheckReceiveTaskView(CheckReceiveTaskResult checkReceiveTaskResult, String errorMessage) {

        // With no vehicle chosen or no result, nothing is shown and the chain stops.
        if (mSelectVehicle == null) {
            return;
        }

        if (checkReceiveTaskResult == null) {
            return;
        }

        // Stored before branching, so toConfirm sends this code whether it runs now or from the
        // dialog button below.
        mCheckReceiveTaskResult = checkReceiveTaskResult;

        switch(checkReceiveTaskResult.getCode()) {
            // These three codes count as a pass and go straight to the final step without a
            // dialog.
            case 0:
            case ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS:
            case ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_LIMIT:
                toConfirm();
                break;

            default:

                OneButtonDialog dialog = new OneButtonDialog(getActivity());

                // These two codes show the errorMessage from the presenter, not the result's own
                // message, on a button with an empty label. The chain stops there.
                if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.CUSTOMER_BALANCE
                        || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.MAX_FORECAST_WEIGHT) {

                    dialog.setMessage(errorMessage);
                    dialog.setButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_83
                        || checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.DOWNLOAD_APP_82_97) {

                    // Display for these codes is delegated to Logic_Goods, and nothing proceeds
                    // afterwards.
                    Logic_Goods.showDownloadOtherApp(getActivity(), checkReceiveTaskResult);

                } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_NOT_PASS) {

                    // Shows the result's own message. Dismissing the dialog only closes it, so the
                    // grab does not continue.
                    dialog.setMessage(checkReceiveTaskResult.getMessage());
                    dialog.setButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else if (checkReceiveTaskResult.getCode() == ErrorCodes.CheckReceiveTaskCode.VEHICLE_TRACE_PASS_NOT_LIMIT) {

                    // The only non-pass code that still continues: toConfirm runs after the user
                    // taps the button.
                    dialog.setMessage(checkReceiveTaskResult.getMessage());
                    dialog.setButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            toConfirm();
                        }
                    });
                    dialog.show();

                } else {
                    // Any other code shows errorMessage and stops the chain.
                    dialog.setButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setMessage(errorMessage);
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Assigned in initView.
     */
    private Logic_Goods_RealNameVerify logicGoodsRealNameVerify;

    @Override
    public void showRealNameVerifyView(DriverInfo driverInfo, VehicleInfo vehicleInfo) {
        // Forwards both objects to the helper created in initView.
        logicGoodsRealNameVerify.setRealNameVerifyView(driverInfo, vehicleInfo);
    }

    @Override
    public void showProgressDialog(String message) {
        // The message is ignored. The progress indicator is requested through MainEvent, for a
        // subscriber to show.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogoutEvent logoutEvent) {
        System.out.println(">>>>>>>>> PlatformGoodsFragment  receiveEventBus:  logoutEvent");
        // Drops the logged-out account's driver and vehicles. The next grab fetches both again
        // through the chain. mSelectOrder and mSelectVehicle are not cleared here.
        mDriverInfo = null;
        mVehicleList = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void refresh() {
        // Same first-page request as autoRefresh, but without the delay. The presenter must
        // already exist.
        presenter.driverGrabListFirstPage(req);
    }

    private void sendRequestParams(ReqPlatformGoods req){
        // Prints the request as JSON, then loads the first page using the shared req field.
        System.out.println(">>>>>>> platform_goods__query : " + JsonUtil.objectToString(req));
        presenter.driverGrabListFirstPage(this.req);
    }

    private void toGrabOrder() {
        // Status 2 or 3 passes. Any other status, or a null driver, shows the complete-driver-info
        // toast. For example, status 1 stops here.
        if (mDriverInfo != null && (mDriverInfo.getStatus() == 3 || mDriverInfo.getStatus() == 2)) {
            // Only a null list is rejected here. An empty list still opens the selection dialog.
            if (mVehicleList == null) {
                ToastUtils.showShortToast("请先完善车辆信息");
                return;
            }
            showSelectVehicleDialog();
        } else {
            ToastUtils.showShortToast("请先完善司机信息");
        }
    }

    /**
     * Final step of the grab chain. It expects mSelectOrder, mDriverInfo and mSelectVehicle to
     * have been set by the earlier steps (item click, driver info, vehicle dialog), because it
     * reads them without null checks.
     */
    private void toConfirm() {
        // The progress indicator covers the location lookup, and each location callback hides it
        // before sending the request.
        showProgressDialog("");
        EventBus.getDefault().post(new LogEvent("Grab", String.valueOf(mSelectOrder.getGrabOrderId()), "抢单列表", "抢单", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")));
        // A new LocationManager is created for every grab.
        LocationManager locationManager = new LocationManager(getContext());
        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double latitude, double longitude) {
                hideProgressDialog();
                ReqGrabTakeOrder req = new ReqGrabTakeOrder();
                req.setGrabOrderId(mSelectOrder.getGrabOrderId());
                // Both ids are converted with Long.valueOf, so an id the method cannot parse
                // throws here instead of being sent.
                req.setTenantDriverId(Long.valueOf(mDriverInfo.getTenantDriverId()));
                req.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
                req.setVehicleNo(mSelectVehicle.getVehicleNo());
                req.setLat(latitude);
                req.setLng(longitude);
                // The dispatch check result is sent only after showCheckReceiveTaskView has stored
                // a result.
                if (mCheckReceiveTaskResult != null) {
                    req.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());
                }
                presenter.grabTakeOrder(req);
            }

            @Override
            public void onFail(String errorMessage) {
                // When location fails, the same request is sent without latitude and longitude, so
                // the grab still goes ahead.
                hideProgressDialog();
                ReqGrabTakeOrder req = new ReqGrabTakeOrder();
                req.setGrabOrderId(mSelectOrder.getGrabOrderId());
                req.setTenantDriverId(Long.valueOf(mDriverInfo.getTenantDriverId()));
                req.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
                req.setVehicleNo(mSelectVehicle.getVehicleNo());
                if (mCheckReceiveTaskResult != null) {
                    req.setDispatchCheckResult(mCheckReceiveTaskResult.getCode());
                }
                presenter.grabTakeOrder(req);
            }
        });
    }

    private AlertDialogSelectVehicle dialogSelectVehicle;
    /**
     * Receives the vehicle chosen in the selection dialog and starts the receive-task check for
     * mSelectOrder.
     */
    private AlertDialogSelectVehicle.OnClickButtonListener dialogSelectVehicleListener = new AlertDialogSelectVehicle.OnClickButtonListener() {
        @Override
        public void confirm(VehicleInfo selectVehicle) {
            mSelectVehicle = selectVehicle;
            // The chosen plate is printed only when Config.environmentFlag_ZT is 2.
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>> 选择的车辆：" + selectVehicle.getVehicleNo());
            }
            ReqCheckReceiveTask req = new ReqCheckReceiveTask();
            // The vehicle load is passed through a double into BigDecimal.valueOf, which uses
            // Double.toString. A load of 31.5 becomes 31.5 as the forecast weight.
            req.setForecastWeight(BigDecimal.valueOf(selectVehicle.getVehicleLoad().doubleValue()));
            req.setGrabOrderId(mSelectOrder.getGrabOrderId());
            req.setTenantVehicleId(Long.valueOf(mSelectVehicle.getTenantVehicleId()));
            // The presenter replies in showCheckReceiveTaskView, which decides whether toConfirm
            // runs.
            presenter.checkReceiveTask(req);
        }
    };

    private void showSelectVehicleDialog() {
        // A new dialog is built on every call, using mVehicleList as it is at that moment.
        dialogSelectVehicle = new AlertDialogSelectVehicle(getActivity(), mVehicleList);
        dialogSelectVehicle.setListener(dialogSelectVehicleListener);
        dialogSelectVehicle.show();
    }

    private void showOneButtonDialog(String message) {
        // One-button dialog whose button only dismisses it. Used here for the arrival-time hint.
        OneButtonDialog dialog = new OneButtonDialog(getActivity());
        dialog.setMessage(message);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
