/*
 * Shows the details of one bid order to a driver and lets the driver submit or change a price
 * quote for it. onCreate reads the mode ("editStatus") and the order id from the launching intent,
 * binds every view, sets the button labels for the mode, and then asks the presenter for the
 * details, passing the device location when one can be obtained. The presenter answers through the
 * IBidDetailsView callbacks: getBidDetailsSuccess fills the screen, and
 * queryDriverVehicleListSuccess fills the vehicle picker. Opening the quote panel, picking a
 * vehicle from the popup and pressing commit builds the request. A successful commit posts an
 * EventBus event and closes the screen. mBidOrderInfo, mVehicleList and mSelectVehicle are the
 * state shared between these steps.
 */
package com.brinevan.logistics.activity.impl.goods;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.goods.BidOrderInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.goods.IBidDetailsView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.VehicleNoAdapter;
import com.brinevan.logistics.event.goods.BidSuccessEvent;
import com.brinevan.logistics.event.goods.ChangeBidSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.goods.IBidDetailsPresenter;
import com.brinevan.logistics.presenter.impl.goods.BidDetailsPresenterImpl;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path; whoever starts it must put "editStatus" and "bidOrderId"
 * extras into the intent, because onCreate reads both.
 */
@Route(path = "/bsul/driver/entrust/bid_details_activity")
public class BidDetailsActivity extends BaseActivity implements View.OnClickListener, IBidDetailsView {
    /**
     * Overlay that holds the quote form. It starts hidden for any mode other than "0" or "1", is
     * opened by IWantBid, and is hidden by tapping the overlay itself, by the close icon or by the
     * back key.
     */
    LinearLayout myBidWindow;
    TextView IWantBid;
    /**
     * At most one of uncompleted and complete is made visible, chosen in setData from the order's
     * quote status.
     */
    TextView uncompleted;
    TextView complete;
    TextView priceMax;
    // 装货日期：
    TextView loadingDateShow;
    // 含油卡字样
    TextView fuelFee;
    // 竞价开始时间：
    TextView bidStartTimeShow;
    // 装货地区
    TextView loadingCityDist;
    // 装货地详情
    TextView loadingDetailAdr;
    // 卸货地区
    TextView unloadingCityDist;
    // 卸货地详情
    TextView unloadingDetailAdr;
    // （装货距离）：
    TextView loadingDistance;
    // （运输公里数）：
    TextView transportDistance;
    // 对应天数：
    TextView timeBased;
    // 货物名称：
    TextView goodsItemName;
    // 预计一车拉：
    TextView singleTransWeight;
    // 车型车长：
    TextView vehicleTypeNameShow;
    TextView contactNamePhone;
    // 竞价单号
    TextView bidOrderNo;
    // 备注
    TextView remark;
    ImageView call;
    ImageView copy;

    /**
     * The quote price is sent exactly as typed, converted to a string; commitBid only checks that
     * it is not empty.
     */
    EditText etPric;
    TextView priceUnit;
    EditText etVehicleNo;
    ImageView etVehicleNoDown;

    TextView commitBid;
    ImageView closeWindow;
    LinearLayout myBidWindowMain;
    LinearLayout lltBack;
    TextView mTitleTV;
    private String editStatus = "0";//0表示我要报价，1表示修改报价，2表示查看详情
    private PopupWindow vehicleNoPopup;
    private IBidDetailsPresenter presenter;
    /**
     * Stays null until the details request succeeds, so until then the call and copy icons do
     * nothing.
     */
    private BidOrderInfo mBidOrderInfo;// 竞价货源信息
    private String bidOrderId; // 竞价单Id
    private VehicleNoAdapter mAdapter;
    /**
     * Cache of the driver's vehicles, filled by the first successful query. While it is empty,
     * each tap on the vehicle field asks the presenter again. The popup rows index straight into
     * this list.
     */
    private List<VehicleInfo> mVehicleList = new ArrayList<>();
    /**
     * Null until a popup row is tapped; commitBid refuses to send while it is null.
     */
    private VehicleInfo mSelectVehicle;

    private TextView mFuelChargeTipsTV;//加油费提示文字

    private TextView mQuoteConfirmTimeTipsTV;//系统进行报价调价-时间提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_details);
        // The intent must carry this extra, because initViewStatus switches on the string and a
        // switch on a null String throws a NullPointerException.
        editStatus = getIntent().getStringExtra("editStatus");
        // Appending "" turns whatever Serializable was passed into its string form; if the extra
        // is missing, the result is the text "null".
        bidOrderId = getIntent().getSerializableExtra("bidOrderId") + "";

        // 初始化View
        initView();
        // Must run after initView, since it writes to IWantBid, commitBid and myBidWindow, which
        // initView binds.
        initViewStatus(editStatus);
        // 初始化数据
        initData();
    }

    private void initView() {
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        lltBack = (LinearLayout) findViewById(R.id.iv_left__llt);
        lltBack.setVisibility(View.VISIBLE);
        lltBack.setOnClickListener(this);
        mTitleTV = (TextView) findViewById(R.id.tv_title_content);
        mTitleTV.setText("竞价详情");
        myBidWindow = (LinearLayout) findViewById(R.id.activity_bid_details__my_bid_window);
        myBidWindow.setOnClickListener(this);
        IWantBid = (TextView) findViewById(R.id.activity_bid_details__I_want_bid);
        IWantBid.setOnClickListener(this);
        commitBid = (TextView) findViewById(R.id.activity_bid_details__commit_bid);
        commitBid.setOnClickListener(this);
        uncompleted = (TextView) findViewById(R.id.activity_bid_details__uncompleted);
        complete = (TextView) findViewById(R.id.activity_bid_details__complete);
        priceMax = (TextView) findViewById(R.id.activity_bid_details__price_max);
        loadingDateShow = (TextView) findViewById(R.id.activity_bid_details__loading_date_show);
        fuelFee = (TextView) findViewById(R.id.activity_bid_details__fuel_fee);
        mFuelChargeTipsTV = (TextView) findViewById(R.id.activity_bid_details__fuel_charge_tips);
        bidStartTimeShow = (TextView) findViewById(R.id.activity_bid_details__bidStartTimeShow);
        loadingCityDist = (TextView) findViewById(R.id.activity_bid_details__loading_city_dist);
        loadingDetailAdr = (TextView) findViewById(R.id.activity_bid_details__loading_detail_adr);
        unloadingCityDist = (TextView) findViewById(R.id.activity_bid_details__unloading_city_dist);
        unloadingDetailAdr = (TextView) findViewById(R.id.activity_bid_details__unloading_detail_adr);
        loadingDistance = (TextView) findViewById(R.id.activity_bid_details__loading_distance);
        transportDistance = (TextView) findViewById(R.id.activity_bid_details__transport_distance);
        timeBased = (TextView) findViewById(R.id.activity_bid_details__time_based);
        goodsItemName = (TextView) findViewById(R.id.activity_bid_details__goods_item_name);
        singleTransWeight = (TextView) findViewById(R.id.activity_bid_details__single_trans_weight);
        vehicleTypeNameShow = (TextView) findViewById(R.id.activity_bid_details__vehicle_type_name_show);
        contactNamePhone = (TextView) findViewById(R.id.activity_bid_details__contact_name_phone);
        bidOrderNo = (TextView) findViewById(R.id.activity_bid_details__bid_order_no);
        remark = (TextView) findViewById(R.id.activity_bid_details__remark);
        call = (ImageView) findViewById(R.id.activity_bid_details__call);
        call.setOnClickListener(this);
        copy = (ImageView) findViewById(R.id.activity_bid_details__copy);
        copy.setOnClickListener(this);
        etPric = (EditText) findViewById(R.id.activity_bid_details__et_price);
        priceUnit = (TextView) findViewById(R.id.activity_bid_details__et_price_unit);
        etVehicleNo = (EditText) findViewById(R.id.activity_bid_details__et_vehicle_no);
        etVehicleNoDown = (ImageView) findViewById(R.id.activity_bid_details__et_vehicle_no_down);
        etVehicleNo.setOnClickListener(this);
        etVehicleNoDown.setOnClickListener(this);
        closeWindow = (ImageView) findViewById(R.id.activity_bid_details__close_window);
        closeWindow.setOnClickListener(this);
        myBidWindowMain = (LinearLayout) findViewById(R.id.activity_bid_details__my_bid_window_main);
        myBidWindowMain.setOnClickListener(this);
        mQuoteConfirmTimeTipsTV = (TextView) findViewById(R.id.activity_bid_details__quote_confirm_time_tip);
    }

    /**
     * Mode "0" labels the buttons for a first quote and mode "1" for a change. Any other value
     * turns the main button into a back button and keeps the quote panel hidden.
     */
    private void initViewStatus(String status) {
        switch (status) {
            case "0":
                IWantBid.setText("我要报价");
                commitBid.setText("提交报价");
                break;
            case "1":
                IWantBid.setText("修改报价");
                commitBid.setText("提交修改");
                break;
            default:
                IWantBid.setText("返回");
                myBidWindow.setVisibility(View.GONE);
                break;
        }
    }

    private void initData() {
        presenter = new BidDetailsPresenterImpl(this);
        // The dialog covers only the location lookup; each location callback dismisses it before
        // sending the details request.
        showProgressDialog("");
        // The details are requested either way. With a location the params carry appLatitude and
        // appLongitude; on failure only bidOrderId is sent.
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                hideProgressDialog();
                HashMap<String, Object> params = new HashMap<>();
                params.put("appLatitude", locationInfo.getLatitude());
                params.put("appLongitude", locationInfo.getLongitude());
                params.put("bidOrderId", bidOrderId);
                presenter.getBidDetails(params);
            }

            @Override
            public void onFail(String errorMsg) {
                hideProgressDialog();
                HashMap<String, Object> params = new HashMap<>();
                params.put("bidOrderId", bidOrderId);
                presenter.getBidDetails(params);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too soon after the previous one, so that a double tap cannot commit
        // the same quote twice or open and close the popup at once.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_left__llt:// 左上返回键事件
                this.finish();
                break;
            case R.id.activity_bid_details__I_want_bid:
                // In view mode "2" this button only closes the screen; in the other modes it opens
                // the quote panel.
                if ("2".equals(editStatus)) {
                    BidDetailsActivity.this.finish();
                } else {
                    myBidWindow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_bid_details__commit_bid:
                commitBid();
                break;
            case R.id.activity_bid_details__call:
                if (mBidOrderInfo != null) {
                    AppConfig.makeCall(this, mBidOrderInfo.getContactPhone());
                }
                break;
            case R.id.activity_bid_details__copy:
                if (mBidOrderInfo != null) {
                    AppConfig.copy(this, mBidOrderInfo.getBidOrderNo());
                    ToastUtils.showShortToast("复制成功");
                }
                break;
            case R.id.activity_bid_details__my_bid_window:
            case R.id.activity_bid_details__close_window:
                myBidWindow.setVisibility(View.GONE);
                break;
            case R.id.activity_bid_details__et_vehicle_no:
            case R.id.activity_bid_details__et_vehicle_no_down:
                // The vehicle list is fetched lazily. Once it holds data, later taps reuse the
                // cache and do not query again.
                if (mVehicleList.size() == 0) {
                    presenter.queryDriverVehicleList();
                } else {
                    showWindow(etVehicleNo, mVehicleList);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the quote panel is open, back only hides it; returning false without calling super
        // keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && myBidWindow.getVisibility() == View.VISIBLE) {
            myBidWindow.setVisibility(View.GONE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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

    @Override
    public void getBidDetailsSuccess(BidOrderInfo bidOrderInfo) {
        // A null result from the presenter is treated as "no data", and the screen keeps its
        // layout defaults.
        if (bidOrderInfo == null) {
            ToastUtils.showShortToast("未查询到竞价数据");
        } else {
            mBidOrderInfo = bidOrderInfo;
            setData(bidOrderInfo);
        }
    }

    @Override
    public void getBidDetailsFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    public void commitBidSuccess(BidOrderInfo bidOrderInfo) {
        // The mode chooses both the toast and the event posted so that other screens can refresh.
        // A mode other than "0" or "1" posts nothing, but the screen still closes.
        if (TextUtils.equals(editStatus, "0")) {
            ToastUtils.showShortToast("报价成功");
            EventBus.getDefault().post(new BidSuccessEvent());
        } else if (TextUtils.equals(editStatus, "1")) {
            ToastUtils.showShortToast("修改报价成功");
            EventBus.getDefault().post(new ChangeBidSuccessEvent());
        }
        finish();
    }

    @Override
    public void commitBidFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    public void queryDriverVehicleListSuccess(List<VehicleInfo> vehicleInfos) {
        // An empty result leaves the cache empty, so the next tap on the vehicle field queries
        // again.
        if (vehicleInfos == null || vehicleInfos.size() == 0) {
            ToastUtils.showShortToast("未查询到车辆信息");
        } else {
            mVehicleList.clear();
            mVehicleList.addAll(vehicleInfos);
            showWindow(etVehicleNo, mVehicleList);
        }
    }

    @Override
    public void queryDriverVehicleListFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    /**
     * 判断定位权限是否授予
     */
    private boolean isGrantPermissions() {
        // Passes both location permissions to AppConfig.checkPermissions and returns that result
        // unchanged.
        boolean ret = AppConfig.checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        if (ret) {
            return true;
        } else {
            return false;
        }
    }

    private void setData(BidOrderInfo bidOrderInfo) {
        // Builds the price from its parts, e.g. priceMax 5000 and unit "元/吨" give "¥5000元/吨". A
        // fuel fee of 0 leaves fuelFee showing its layout text.
        priceMax.setText("¥" + bidOrderInfo.getPriceMax() + bidOrderInfo.getPriceUnit() + "");
        // 含油卡字样
        if (0 != bidOrderInfo.getFuelFee())
            fuelFee.setText("(含油卡 " + "¥" +
                    bidOrderInfo.getFuelFee() + ")");
        // The tip is shown only when the server sends one; otherwise the view keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(bidOrderInfo.getFuelChargeTip())) {
            mFuelChargeTipsTV.setVisibility(View.VISIBLE);
            mFuelChargeTipsTV.setText(bidOrderInfo.getFuelChargeTip());
        }
        // 装货日期：
        loadingDateShow.setText(bidOrderInfo
                .getLoadingDateShow()
                + "装货");
        // 竞价开始时间：
        bidStartTimeShow.setText("发布时间：" + bidOrderInfo.getBidStartTimeShow());
        // 装货地区
        loadingCityDist.setText(bidOrderInfo.getLoadingCityName() + " "
                + bidOrderInfo.getLoadingDistName());
        // 装货地详情
        loadingDetailAdr.setText(bidOrderInfo.getLoadingDetailAdr());
        // 卸货地区
        unloadingCityDist.setText(bidOrderInfo.getUnloadingCityName() + " "
                + bidOrderInfo.getUnloadingDistName());
        // 卸货地详情
        unloadingDetailAdr.setText(bidOrderInfo.getUnloadingDetailAdr());
        // （装货距离）：
        if (bidOrderInfo.getLoadingDistance() != null) {
            // A null distance is shown as "-km" rather than "nullkm"; the same rule applies to the
            // transport distance below.
            loadingDistance.setText(bidOrderInfo.getLoadingDistance() + "km");
        } else {
            loadingDistance.setText("-km");
        }
        // （运输公里数）：
        if (bidOrderInfo.getTransportDistance() != null) {
            transportDistance
                    .setText(bidOrderInfo.getTransportDistance() + "km");
        } else {
            transportDistance.setText("-km");
        }

        // 对应天数：
        timeBased.setText(bidOrderInfo.getTimeBased());
        // 货物名称：
        goodsItemName.setText(bidOrderInfo.getGoodsItemName());
        // 预计一车拉：
        singleTransWeight.setText(bidOrderInfo.getSingleTransWeight() + "吨");
        // 车型车长：
        vehicleTypeNameShow.setText(bidOrderInfo.getVehicleTypeNameShow());
        // 姓名+电话
        if (TextUtils.isEmpty(bidOrderInfo.getContactName())) {
            // Without a contact name, only the phone is shown, so the text does not start with
            // "null " or a stray space.
            contactNamePhone.setText(bidOrderInfo.getContactPhone());
        } else {
            contactNamePhone.setText(bidOrderInfo.getContactName() + " "
                    + bidOrderInfo.getContactPhone());
        }
        // 竞价单号
        bidOrderNo.setText(bidOrderInfo.getBidOrderNo());
        // 备注：
        if (TextUtils.isEmpty(bidOrderInfo.getRemark())) {
            remark.setText("无");
        } else {
            remark.setText(bidOrderInfo.getRemark());
        }
        priceUnit.setText(bidOrderInfo.getPriceUnit());
        // Quote status 2 shows the uncompleted view and 3 shows the complete view; every other
        // value hides both.
        if (2 == bidOrderInfo.getQuoteStatus()) {
            complete.setVisibility(View.GONE);
            uncompleted.setVisibility(View.VISIBLE);
        } else if (3 == bidOrderInfo.getQuoteStatus()) {
            complete.setVisibility(View.VISIBLE);
            uncompleted.setVisibility(View.GONE);
        } else {
            complete.setVisibility(View.GONE);
            uncompleted.setVisibility(View.GONE);
        }

        // The confirm-time tip is hidden explicitly when it is empty, so its visibility always
        // follows the latest data.
        if (TextUtils.isEmpty(bidOrderInfo.getQuoteConfirmTimeTip())) {
            mQuoteConfirmTimeTipsTV.setVisibility(View.GONE);
        } else {
            mQuoteConfirmTimeTipsTV.setVisibility(View.VISIBLE);
            mQuoteConfirmTimeTipsTV.setText(bidOrderInfo.getQuoteConfirmTimeTip());
        }
    }

    private void commitBid() {
        // The text fields are checked, and a vehicle must have been picked. The vehicle id and
        // number sent come from mSelectVehicle, which is set only by picking a row in the popup,
        // not by typed text.
        if (TextUtils.isEmpty(etPric.getText())) {
            // The price is checked first, so when both fields are empty only the price prompt
            // appears.
            ToastUtils.showShortToast("请填写您的报价");
        } else if (TextUtils.isEmpty(etVehicleNo.getText()) || mSelectVehicle == null) {
            ToastUtils.showShortToast("请选择车牌再提交");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("bidOrderId", bidOrderId);
            // The vehicle number is taken from the chosen VehicleInfo rather than from the edit
            // text, keeping id and number from the same record.
            map.put("tenantVehicleId", mSelectVehicle.getTenantVehicleId());
            map.put("vehicleNo", mSelectVehicle.getVehicleNo());
            map.put("price", etPric.getText() + "");
            presenter.commitBid(map);
        }
    }

    /**
     * Creates the vehicle popup once and reuses it. Each call refreshes the rows and then either
     * shows the popup or, if it is already showing, dismisses it, so tapping the field toggles the
     * list.
     */
    private void showWindow(View anchorView, List<VehicleInfo> data) {
        if (vehicleNoPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_select_list, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lv_car_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new VehicleNoAdapter(data);
            recyclerView.setAdapter(mAdapter);
            // The popup width is fixed to the anchor's width at the moment of first creation, and
            // its height to 100 dp converted to pixels; later calls do not resize it.
            vehicleNoPopup = new PopupWindow(view, anchorView.getWidth(), DensityUtils.dp2px(this, 100.0F));
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The position indexes mVehicleList, the same list handed to the adapter
                    // through setNewData, so row and vehicle stay aligned.
                    mSelectVehicle = mVehicleList.get(position);
                    etVehicleNo.setText(mVehicleList.get(position).getVehicleNo());
                    vehicleNoPopup.dismiss();
                }
            });
        }
        // Reloads the adapter from the cache on every call, so rows fetched after the popup was
        // built also appear.
        mAdapter.setNewData(mVehicleList);
        if (vehicleNoPopup.isShowing()) {
            vehicleNoPopup.dismiss();
        } else {
            vehicleNoPopup.setFocusable(true);
            vehicleNoPopup.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that a tap outside
            // the focusable popup dismisses it.
            vehicleNoPopup.setBackgroundDrawable(new BitmapDrawable());
            vehicleNoPopup.showAsDropDown(anchorView);
        }
    }
}
