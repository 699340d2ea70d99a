/*
 * Lists the platform's grab orders for a driver, filtered by loading place, unloading place and
 * shipping date, with pull-to-refresh and load-more paging, and lets the driver grab one. Every
 * filter change writes into the shared ReqPlatformGoods `req` and asks the presenter for page one
 * again; the presenter answers through the show* view callbacks, which fill `mList` behind the
 * adapter. Grabbing is a chain of callbacks: item click, driver info, vehicle list, vehicle
 * dialog, device location, then the grab request. An X5WebView with named JavaScript bridge
 * handlers is also wired in, but initData hides it. initView must run before initData, and the
 * address picker only exists after the city data has loaded off the main thread.
 */
package com.brinevan.logistics.fragment.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.goods.GrabOrderInfo;
import com.brinevan.bsul.bean.request.goods.ReqGrabTakeOrder;
import com.brinevan.bsul.bean.request.goods.ReqPlatformGoods;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.PlatformGoodsAdapter;
import com.brinevan.logistics.custom.dialog.goods.AlertDialogSelectVehicle;
import com.brinevan.logistics.event.AppointTakeOrderSuccessEvent;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.goods.IPlatformGoodsFragmentView;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.fragment.goods.IPlatformGoodsFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.PlatformGoodsFragmentImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.base.X5WebChromeClient;
import com.brinevan.webviewlib.base.X5WebViewClient;
import com.brinevan.webviewlib.bridge.DefaultHandler;
import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.inter.BridgeHandler;
import com.brinevan.webviewlib.inter.CallBackFunction;
import com.brinevan.webviewlib.inter.DefaultWebListener;
import com.brinevan.webviewlib.utils.X5WebUtils;
import com.brinevan.webviewlib.view.X5WebView;
import com.brinevan.webviewlib.view.X5WebViewActivity;
import com.brinevan.webviewlib.widget.ViewLoading;
import com.brinevan.webviewlib.widget.WebProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, refresh, load-more and item-child-click listener, so every UI event is
 * routed through the methods below.
 */
public class PlatformGoodsFragment extends BaseFragment implements IPlatformGoodsFragmentView,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    private View mErrorView;
    private FrameLayout mFl;
    private X5WebView mWebView;
    private X5WebViewClient x5WebViewClient;
    private X5WebChromeClient x5WebChromeClient;
    private WebProgress mProgress;

    private View view;
    private Context context;
    private IPlatformGoodsFragmentPresenter presenter;

    /**
     * Used only as click targets that open the address picker; their text is set from the picker,
     * not typed.
     */
    private EditText mStartAddressET, mEndAddressET;
    private TextView mDateTV;
    private RelativeLayout mResetRlt;

    private RecyclerView recyclerView;
    private PlatformGoodsAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll), never replaced.
     */
    private List<GrabOrderInfo> mList = new ArrayList<>();

    private String mUrl;
    /**
     * Filter state shared by the picker, date dialog, reset, refresh and load-more; reset swaps in
     * a new instance, so nothing should hold on to an old reference.
     */
    private ReqPlatformGoods req;

    private SmartRefreshLayout refresh;

    /**
     * Created lazily on the first date click and reused after that.
     */
    private DateTimeWheelDialog dateDialog;

    /**
     * A single picker serves both addresses; showCityMode decides which fields a selection writes.
     */
    private OptionsPickerView pvOptions; // 地址选择器

    private DriverInfo mDriverInfo; //司机信息
    private String mUsertoken;  // 用户token
    private List<VehicleInfo> mVehicleList; // 车辆列表
    private R_CityBean cityBean;  // 省市区Bean类
    private List<String> options1Items = new ArrayList<>();  // 城市一级数据
    /**
     * Maps a picker column-1 index back to its index in cityBean.getData(), because provinces
     * without cities are left out of the picker.
     */
    private List<Integer> provinceDataIndex = new ArrayList<>();  // 一级数据对应的省份下标
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>(); // 城市二级数据
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>(); //城市三级数据

    /**
     * -1 means nothing picked yet; otherwise these are picker indices (not data indices) used to
     * reopen the picker on the last choice.
     */
    private int selectStartCityPosition_1 = -1, selectStartCityPosition_2 = -1, selectStartCityPosition_3 = -1; // 装货地址数据
    private int selectEndCityPosition_1 = -1, selectEndCityPosition_2 = -1, selectEndCityPosition_3 = -1;  // 卸货地址数据
    private int showCityMode = 1 ;  // 显示城市列表模式 1 装货地址  2 卸货地址
    /**
     * Set on a grab click and read later in the vehicle dialog's confirm callback, after the
     * driver and vehicle lookups finish.
     */
    private GrabOrderInfo mSelectOrder;  // 选择条目
    private AlertDialogSelectVehicle dialogSelectVehicle;

    /**
     * Builds the views, then loads data. Registers with EventBus here, and onDestroy unregisters.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        view = inflater.inflate(R.layout.fragment_platform_goods,null);
        initView();
        initData();

        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Intentionally empty: the first page is already requested in initData.
     */
    @Override
    protected void startToFetchData(View v, Bundle savedInstanceState) {
    }

    /**
     * Looks up the views, wires listeners and attaches the adapter to the shared mList. Must run
     * before initData, which uses mWebView and mProgress.
     */
    private void initView(){

        // mFl is the container the load-error view is added into by showError.
        mFl = view.findViewById(R.id. fragment_platform_goods__container);
        mWebView = view.findViewById(R.id.fragment_platform_goods__web_view);
        mProgress = view.findViewById(R.id.fragment_platform_goods__progress);

        mProgress.setColor(Color.BLUE,Color.RED);
        mProgress.setColor(Color.BLUE);

        mDateTV = view.findViewById(R.id.fragment_platform_goods__date);
        mDateTV.setOnClickListener(this);

        mStartAddressET = view.findViewById(R.id.fragment_platform_goods__start__address);
        mStartAddressET.setOnClickListener(this);

        mEndAddressET = view.findViewById(R.id.fragment_platform_goods__end__address);
        mEndAddressET.setOnClickListener(this);

        mResetRlt = view.findViewById(R.id.fragment_platform_goods__reset);
        mResetRlt.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.fragment_platform_goods__recycler_view);
        refresh = view.findViewById(R.id.fragment_platform_goods__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter shares mList, so later updates to the list show up after setNewData or
        // notifyDataSetChanged.
        mAdapter = new PlatformGoodsAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Creates the presenter, hides the web view, starts a fresh empty filter, loads city data in
     * the background, and fetches page one only when logged in.
     */
    private void initData(){

        presenter = new PlatformGoodsFragmentImpl(this);

        mWebView.setVisibility(View.GONE);
        mProgress.hide();

        // A new request with no filters set, so the first query is unfiltered.
        req = new ReqPlatformGoods();


        // 初始化城市数据
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Network read on a worker thread, so it does not block the main thread.
                final String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());

                // initCityData touches views and builds the picker, so it is posted back to the
                // main looper, here with a 500 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        initCityData(content);
                    }
                }, 500);

            }
        }).start();


        // 已登录时显示抢单列表
        if(PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){

            presenter.driverGrabListFirstPage(req);

        }

    }

    /**
     * Passes the web view's current user agent to X5WebUtils; returns quietly if the view, its
     * settings or the agent string is missing.
     */
    private void getChromeVersion(){
        if(mWebView == null || mWebView.getSettings() == null){
            return;
        }
        if(TextUtils.isEmpty(mWebView.getSettings().getUserAgentString())){
            return;
        }
        System.out.println(">>>>>>> userAgent : " + mWebView.getSettings().getUserAgentString());
        X5WebUtils.setUserAgent(mWebView.getSettings().getUserAgentString());
    }

    /**
     * Shows progress, attaches interWebListener to both X5 clients and registers the bridge
     * handlers, then loads the "url" argument if one is present.
     */
    private void initWebView() {
        mProgress.show();
        getChromeVersion();
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebViewClient = mWebView.getX5WebViewClient();
        x5WebViewClient.setWebListener(interWebListener);
        x5WebChromeClient.setWebListener(interWebListener);
        initWebViewBridge();

        mUrl = getArguments().getString("url");

        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }

    }

    /**
     * 初始化城市数据
     * @param content 城市数据
     */
    private void initCityData( String content ) {

        if (cityBean == null) {
            cityBean = AllGoodsFragment.cityBean;
        }
        cityBean = JsonUtil.jsonToBean(content, R_CityBean.class);

        // If the fetched content gives no bean, the city data is read from a local file named
        // city.json instead.
        if (cityBean == null) {
            cityBean = JsonUtil.jsonToBean(FileUtils.getJson("city.json", view.getContext()), R_CityBean.class);
        }

        // Builds three parallel lists for the cascading picker. Example: data [A (no cities), B,
        // C] gives options1Items [B, C] and provinceDataIndex [1, 2], so picking column 1 index 0
        // reads data[1].
        for (int i = 0; i < cityBean.getData().size(); i++) {

            if (cityBean.getData().get(i).getCityList() == null || cityBean.getData().get(i).getCityList().size() == 0) {
                continue;
            }

            options1Items.add(cityBean.getData().get(i).getAdrName());
            provinceDataIndex.add(i);

            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> districtList = new ArrayList<>();

            for (int j = 0; j < cityBean.getData().get(i).getCityList().size(); j++) {

                cityList.add(cityBean.getData().get(i).getCityList().get(j).getAdrName());

                ArrayList<String> districts = new ArrayList<>();

                // A city with no districts gets one empty entry, so the third column still has one
                // row per city and the three lists stay aligned by index.
                if (cityBean.getData().get(i).getCityList().get(j).getDistrictList() == null || cityBean.getData().get(i).getCityList().get(j).getDistrictList().size() == 0) {
                    districts.add("");
                } else {

                    for (int k = 0; k < cityBean.getData().get(i).getCityList().get(j).getDistrictList().size(); k++) {
                        districts.add(cityBean.getData().get(i).getCityList().get(j).getDistrictList().get(k).getAdrName());
                    }

                }

                districtList.add(districts);

            }

            options2Items.add(cityList);
            options3Items.add(districtList);

        }

        // 地址选择器
        pvOptions = new OptionsPickerBuilder(view.getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                if( showCityMode == 1 ){

                    selectStartCityPosition_1 = options1;
                    selectStartCityPosition_2 = options2;
                    selectStartCityPosition_3 = options3;

                    req.setLoadingProvinceCode(cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getAdrCode());
                    // 保存城市编码
                    req.setLoadingCityCode(cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getAdrCode());
                    // 保存县区编码
                    if (cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getDistrictList() != null && cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getDistrictList().size() > 0) {

                        mStartAddressET.setText(cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrName());
                        req.setLoadingDistrictCode(cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrCode());
                    } else {
                        mStartAddressET.setText(cityBean.getData().get(provinceDataIndex.get(selectStartCityPosition_1)).getCityList().get(selectStartCityPosition_2).getAdrName());
                    }

                    // Any new selection reloads from page one with all current filters.
                    sendRequestParams(req);

                }else{

                    selectEndCityPosition_1 = options1;
                    selectEndCityPosition_2 = options2;
                    selectEndCityPosition_3 = options3;

                    req.setUnloadingProvinceCode(cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getAdrCode());
                    // 保存城市编码
                    req.setUnloadingCityCode(cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getAdrCode());
                    // 保存县区编码
                    if (cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getDistrictList() != null && cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getDistrictList().size() > 0) {

                        mEndAddressET.setText(cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrName());
                        req.setUnloadingDistrictCode(cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrCode());
                    } else {
                        mEndAddressET.setText(cityBean.getData().get(provinceDataIndex.get(selectEndCityPosition_1)).getCityList().get(selectEndCityPosition_2).getAdrName());
                    }

                    sendRequestParams(req);

                }

            }
        }) .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // 三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }

    @Override
    public void onClick(View view) {

        // Drops rapid repeat taps, so dialogs and pickers are not opened twice.
        if(AppUtils.isFastDoubleClick()){
            return;
        }

        switch (view.getId()){

            case R.id.fragment_platform_goods__date:

                // The first tap both creates and shows the dialog, because createDialog calls
                // show() itself; later taps only show it again.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_platform_goods__start__address:

                // The picker is built only after city data loads; until then options3Items is
                // empty and the tap does nothing.
                if(options3Items.size() <= 0){
                    return;
                }

                showCityMode = 1;

                // With no earlier choice the picker opens at the first entry of each column;
                // otherwise it opens at the last loading-place choice.
                if(selectStartCityPosition_1 == -1){
                    pvOptions.setSelectOptions(0,0,0);
                }else{
                    pvOptions.setSelectOptions(selectStartCityPosition_1,selectStartCityPosition_2,selectStartCityPosition_3);
                }

                pvOptions.setTitleText("选择装货地");
                pvOptions.show();

                break;
            case R.id.fragment_platform_goods__end__address:

                if(options3Items.size() <= 0 ){
                    return;
                }

                showCityMode = 2;

                if(selectEndCityPosition_1 == -1){
                    pvOptions.setSelectOptions(0,0,0);
                }else{
                    pvOptions.setSelectOptions(selectEndCityPosition_1,selectEndCityPosition_2,selectEndCityPosition_3);
                }

                pvOptions.setTitleText("选择卸货地");
                pvOptions.show();

                break;
            // Clears the visible texts and saved picker positions and replaces req, so date,
            // address codes and paging state all start over before page one is fetched again.
            case R.id.fragment_platform_goods__reset:

                // 重置请求数据，从新请求一次
                mDateTV.setText("");
                mStartAddressET.setText("");
                mEndAddressET.setText("");

                selectStartCityPosition_1 = -1;
                selectStartCityPosition_2 = -1;
                selectStartCityPosition_3 = -1;
                selectEndCityPosition_1 = -1;
                selectEndCityPosition_2 = -1;
                selectEndCityPosition_3 = -1;

                req = new ReqPlatformGoods();
                sendRequestParams(req);
                break;

        }

    }

    /**
     * Requests the next page with the same filters after a 500 ms delay; the presenter keeps track
     * of the page number.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.driverGrabListNextPage(req);
            }
        }, 500);

    }

    /**
     * Pull-to-refresh reloads page one with the current filters after a 500 ms delay.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.driverGrabListFirstPage(req);
            }
        }, 500);

    }

    /**
     * position indexes mList directly, so it relies on the adapter showing that same list.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {

        if(AppUtils.isFastDoubleClick()){
            return;
        }

        switch (view.getId()){

            case R.id.item_platform_goods__detail:

                // Posts a tracking event with the order id, list name, action and the stored user
                // name before opening the detail page.
                EventBus.getDefault().post(new LogEvent("Grab",String.valueOf(mList.get(position).getGrabOrderId()),
                        "抢单列表","详情",PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")));

                ARouter.getInstance().build("/bsul/driver/entrust/platform_goods_detail_activity").withSerializable("grab_order_info", mList.get(position)).navigation(getContext());

                break;
            case R.id.item_platform_goods__grab_order:

                // Stores the order before the async lookups start; showDriverInfo then calls
                // showVehicleListView, which calls toGrabOrder.
                mSelectOrder = mList.get(position);

                presenter.getDriverInfo();

                break;

        }

    }

    @Override
    public void onFail(String info) {
        ToastUtils.showShortToast(info);
    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        this.mDriverInfo = driverInfo;
        presenter.findVehicleList(0);
    }

    @Override
    public void showVehicleListView(List<VehicleInfo> list) {
        this.mVehicleList = list;
        toGrabOrder();
    }

    @Override
    public void showGrabOrderFirstPageView(List<GrabOrderInfo> list , boolean hasNext) {

        mList.clear();
        mList.addAll(list);

        if(mAdapter != null){
            mAdapter.setNewData(mList);
        }

        if(refresh != null){
            refresh.setNoMoreData(!hasNext);
            refresh.finishRefresh();
            if(!hasNext){
                refresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void showGrabOrderFirstPageFail() {
        if(refresh != null){
            refresh.finishRefresh();
        }
    }

    @Override
    public void showGrabOrderNextPageView(List<GrabOrderInfo> list, boolean hasNext) {

        mList.addAll(list);

        mAdapter.notifyDataSetChanged();

        if(hasNext){
            if(refresh != null){
                refresh.finishLoadMore();
            }
        }else{
            if(refresh != null){
                refresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void showGrabOrderNextPageFail() {
        if(refresh != null){
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showGrabTakeOrderSuccess() {
        ToastUtils.showShortToast("抢单成功");
        EventBus.getDefault().post(new AppointTakeOrderSuccessEvent());
    }

    @Override
    public void showProgressDialog(String info) {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    @Override
    public void onResume() {

        super.onResume();

        if(mWebView != null)
            mWebView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * After logout the cached driver and vehicle data are dropped, so toGrabOrder cannot reuse
     * another user's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogoutEvent logoutEvent){
        System.out.println(">>>>>>>>> PlatformGoodsFragment  receiveEventBus:  logoutEvent");
        mDriverInfo = null;
        mVehicleList = null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @JavascriptInterface
    public void initWebViewBridge() {

        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.registerHandler("openH5Page", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {

                if (!data.isEmpty()) {

                    Intent intent = new Intent(getActivity(), X5WebViewActivity.class);

                    // 非网络地址时按本地 assets 页面打开
                    if (data.startsWith("http") || data.startsWith("https")){
                        intent.setData(Uri.parse(data));
                    }else{
                        Uri assetUri = Uri.parse("file:///android_asset/www/" + data);
                        if (!isInsideAssetFolder(assetUri)) {
                            function.onCallBack("url 不正确");
                            return;
                        }
                        intent.setData(assetUri);
                    }

                    startActivity(intent);

                    function.onCallBack("success");

                } else {

                    function.onCallBack("url 不能为空");

                }

            }
        });

        mWebView.registerHandler("openNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {
                if (!data.isEmpty()) {
                    Intent intent = new Intent();
                    // data is used as an activity class name inside this app's package; if
                    // startActivity throws, for example because no such activity exists, an error
                    // string is sent back.
                    intent.setClassName(context, data);

                    try {
                        startActivity(intent);
                        function.onCallBack("success");
                    } catch (Exception e) {
                        function.onCallBack("native页面路径不正确");
                    }
                } else {
                    function.onCallBack("native页面不能为空");
                }
            }
        });

        mWebView.registerHandler("refreshPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {

                // 重新加载
                mWebView.reLoadView();
                // Replies with an empty string right after starting the reload, not after the page
                // has finished loading.
                function.onCallBack("");

            }
        });

        mWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {

                // Goes back only when the page has history; the reply is sent either way.
                if(mWebView.pageCanGoBack()){

                    mWebView.pageGoBack();
                }
                function.onCallBack("");
            }
        });

        mWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {
                // Replies with the current value of mUsertoken, which may be null.
                function.onCallBack(mUsertoken);
            }
        });

        mWebView.registerHandler("errorLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function, CallBackFunction callBackFunction) {
                // Forwards the page's error text together with the current URL and user agent as
                // an X5WebViewEvent; no reply is sent to the page.
                EventBus.getDefault().post(new X5WebViewEvent("errorLog",mWebView.getUrl(),-9998,"user_agent : " + mWebView.getSettings().getUserAgentString() + " | " + data ));
            }
        });

    }

    /**
     * Accepts the URI only when its path begins with android_asset/www and no segment is ".." or
     * contains a backslash. Example: "a/b.html" gives segments [android_asset, www, a, b.html] and
     * passes, while "../x" keeps a ".." segment and fails.
     */
    private static boolean isInsideAssetFolder(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !"android_asset".equals(segments.get(0)) || !"www".equals(segments.get(1))) {
            return false;
        }
        for (String segment : segments) {
            if ("..".equals(segment) || segment.contains("\\")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Links page events to the UI: the loading overlay appears on page start, and both it and
     * mProgress are hidden when progress ends or an error view is shown.
     */
    private DefaultWebListener interWebListener = new DefaultWebListener() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            ViewLoading.show(context);
        }

        @Override
        public void showErrorView(int code) {
            // code 错误类型
            ViewLoading.dismiss(context);
            showError("错误类型：" + code);
        }

        @Override
        public void startProgress(int newProgress) {
            mProgress.setWebProgress(newProgress);
        }

        @Override
        public void hindProgressBar() {

            mProgress.hide();
            ViewLoading.dismiss(context);

        }
    };

    /**
     * Inflates the error view once, sized to fill mFl over the web view; later calls only update
     * its text and show it again. Tapping it hides the error and reloads the page. Exceptions are
     * printed, not thrown.
     */
    public void showError(String error) {
        mWebView.hidebody();
        try {
            if (mErrorView == null) {
                mErrorView = getLayoutInflater().inflate(R.layout.view_load_url_error, null);
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        hideError();
                        mWebView.reLoadView();
                    }
                });
                //错误提示语
                TextView errorMsg = mErrorView.findViewById(R.id.view_load_url_error__err_msg);
                errorMsg.setText(error);
                //设置要显示的组件大小,与webview保持一致
                FrameLayout.LayoutParams errLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mFl.addView(mErrorView, errLayoutParams);
            } else {
                ((TextView) mErrorView.findViewById(R.id.view_load_url_error__err_msg)).setText(error);
                mErrorView.setVisibility(View.VISIBLE);
            }
            mWebView.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no error view has been created yet.
     */
    public void hideError() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public entry point for reloading page one with the current filters.
     */
    public void refresh(){
        presenter.driverGrabListFirstPage(req);
    }

    /**
     * 选择日期，此处为选择发货时间
     * @param layoutType 布局类型，1 至 4，其余值使用默认布局
     * @return 日期选择对话框
     */
    private DateTimeWheelDialog createDialog(int layoutType) {
        // The allowed range runs from now to 100 days ahead; the same instant is also the initial
        // selection.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //设置可选日期范围
        Date minDate = calendar.getTime(); //当前日期为最小日期，不可选择以前日期
        calendar.add(Calendar.DAY_OF_MONTH , 100); // 当前日期的100天后为最大日期，不可选择以后日期
        Date maxDate = calendar.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());

        dialog.show();

        dialog.setTitle("发货时间"); // 设置标题
        // 将布局类型换算为对话框的显示配置
        switch (layoutType) {
            case 1:
                layoutType = 0;
                break;
            case 2:
                layoutType = 1;
                break;
            case 3:
                layoutType = 2;
                break;
            case 4:
                layoutType = 3;
                break;
            default:
                layoutType = 4;
                break;
        }
        dialog.configShowUI(layoutType); // UI布局
        dialog.setCancelButton("取消", null);

        dialog.setOKTextColor(view.getContext().getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(view.getContext().getResources().getColor(R.color.blue_387BD7));

        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View btn, Date date) {

                mDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                req.setDate(mDateTV.getText().toString());

                sendRequestParams(req);

                return false;
            }

        });
        dialog.setDateArea(minDate, maxDate, true);
        dialog.updateSelectedDate(new Date()); // 初始时间
        return dialog;
    }

    /**
     * Logs the request as JSON, then always asks for page one, because a changed filter makes
     * earlier pages no longer match.
     */
    private void sendRequestParams(ReqPlatformGoods req ){
        System.out.println(">>>>>>> platform_goods__query : " + JsonUtil.objectToString(req));
        presenter.driverGrabListFirstPage(req);
    }

    /**
     * Only a driver with status 3 can go on. A null vehicle list gives a prompt; any non-null
     * list, even an empty one, opens the selection dialog.
     */
    private void toGrabOrder(){

         if (mDriverInfo != null && mDriverInfo.getStatus() == 3) {
            if(mVehicleList == null){
                ToastUtils.showShortToast("请先完善车辆信息");
            }else{
                showSelectVehicleDialog();
            }
        }else{
             ToastUtils.showShortToast("请先完善司机信息");
        }

    }

    private void showSelectVehicleDialog(){
        // A new dialog is built on each call, so it always shows the vehicle list fetched most
        // recently.
        dialogSelectVehicle = new AlertDialogSelectVehicle(getActivity(),mVehicleList);
        dialogSelectVehicle.setListener(dialogSelectVehicleListener);
        dialogSelectVehicle.show();
    }

    private AlertDialogSelectVehicle.OnClickButtonListener dialogSelectVehicleListener = new AlertDialogSelectVehicle.OnClickButtonListener() {
        @Override
        public void confirm(final VehicleInfo vehicleInfo) {

            // Prints the vehicle number only when the environment flag equals 2.
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>> 选择的车辆：" + vehicleInfo.getVehicleNo());
            }

            // Progress stays on while locating and is hidden in both location outcomes.
            showProgressDialog("");

            EventBus.getDefault().post(new LogEvent("Grab",String.valueOf(mSelectOrder.getGrabOrderId()),"抢单列表","抢单",PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name")));

            LocationManager locationManager = new LocationManager(getContext());
            locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double longitude, double latitude) {

                    hideProgressDialog();

                    ReqGrabTakeOrder reqGrabTakeOrder = new ReqGrabTakeOrder();
                    reqGrabTakeOrder.setGrabOrderId(mSelectOrder.getGrabOrderId());
                    reqGrabTakeOrder.setTenantDriverId(mDriverInfo.getTenantDriverId());
                    reqGrabTakeOrder.setTenantVehicleId(vehicleInfo.getTenantVehicleId());
                    reqGrabTakeOrder.setVehicleNo(vehicleInfo.getVehicleNo());
                    reqGrabTakeOrder.setLat(longitude);
                    reqGrabTakeOrder.setLng(latitude);

                    presenter.grabTakeOrder(reqGrabTakeOrder);

                }

                @Override
                public void onFail(String info) {

                    hideProgressDialog();

                    ReqGrabTakeOrder reqGrabTakeOrder = new ReqGrabTakeOrder();
                    reqGrabTakeOrder.setGrabOrderId(mSelectOrder.getGrabOrderId());
                    reqGrabTakeOrder.setTenantDriverId(mDriverInfo.getTenantDriverId());
                    reqGrabTakeOrder.setTenantVehicleId(vehicleInfo.getTenantVehicleId());
                    reqGrabTakeOrder.setVehicleNo(vehicleInfo.getVehicleNo());

                    presenter.grabTakeOrder(reqGrabTakeOrder);

                }
            });
        }
    };

}
