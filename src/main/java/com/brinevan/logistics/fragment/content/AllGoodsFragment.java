/*
 * Shows a pull-to-refresh, paged list of goods with three filter tabs (loading place, unloading
 * place, and a "sift" popup). One shared ReqGoodsHall holds every filter, and each confirm or
 * refresh hands it to an external OnRequestListener, which returns pages through the showAllGoods*
 * view methods. initData starts two background threads that download city data and gzip-compressed
 * address search data into the place popups, and the search data is fetched again when it is more
 * than ten minutes old. Tapping an item checks login and order availability, then asks the
 * presenter to check the driver account. A successful check opens the appointment screen.
 * Page-read tracking pairs enter and exit events through a UUID kept in enterPageMark, which needs
 * setParentFragment to have been called.
 */
package com.brinevan.logistics.fragment.content;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.bsul.bean.request.ReqGoodsHall;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.GoodsAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.business_logic.goods.Logic_Goods_RealNameVerify;
import com.brinevan.logistics.custom.popwindow.PopWindowLoadOrUnloadPlace;
import com.brinevan.logistics.custom.popwindow.PopWindowSift;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.fragment.ivew.goods.IAllGoodsFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IAllGoodsFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.AllGoodsFragmentPresenterImpl;
import com.brinevan.logistics.track.TrackBaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc    : 货源列表fragment
 */
public class AllGoodsFragment extends TrackBaseFragment implements IAllGoodsFragmentView,
        View.OnClickListener,
        OnRefreshListener,
        OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Used as the log tag for every TrackUtil.log call in this fragment.
     */
    public static final String TAG = "==track==所有货源";
    private View view;
    private Logic_Goods_RealNameVerify logicGoodsRealNameVerify;

    private IAllGoodsFragmentPresenter presenter;
    private GoodsAdapter mAdapter;
    /**
     * The same list instance is handed to GoodsAdapter, so the page callbacks change it in place
     * and then notify the adapter.
     */
    private List<GoodsInfo> mList = new ArrayList<>();

    /**
     * Host that performs the actual page requests; while it is null, filter confirms and refreshes
     * only update req and send nothing.
     */
    private OnRequestListener listener;
    /**
     * Holds every current filter value; it is created in initData and changed in place by the
     * popup callbacks before being passed to the listener.
     */
    private ReqGoodsHall req;

    private View mBackgroundView;
    private TextView mStartAddressTV;
    private ImageView mStartIV;
    private TextView mEndAddressTV;
    private ImageView mEndIV;
    private TextView mSiftTV;
    private ImageView mSiftIV;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;


    /**
     * Static city tree parsed in initCityData from the downloaded data, or from the bundled
     * city.json when parsing fails.
     */
    public static R_CityBean cityBean;
    /**
     * The loading and unloading popups each get their own list, filled with the same provinces.
     */
    private List<R_Province> loadList = new ArrayList<>();
    private List<R_Province> unLoadList = new ArrayList<>();
    private List<SearchAddressData> searchAddressDataList = new ArrayList<>();
    /**
     * Time in milliseconds of the last successful search data download; while it is still 0,
     * checkSearchDataIsUpdate sees it as stale and fetches again.
     */
    private long loadSearchDataTime;

    PopWindowLoadOrUnloadPlace loadPopWindow;
    PopWindowLoadOrUnloadPlace unloadPopWindow;
    /**
     * In req, keyword search and province/city/district codes exclude each other: a search result
     * clears the codes, a region result clears the keyword, and a null result clears both and
     * restores the "装货地" label.
     */
    private PopWindowLoadOrUnloadPlace.OnCallBack loadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
        @Override
        public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult result) {
            // Clearing mainTaskId and sourcePlatform first means any new filter query drops a
            // task-specific lookup that was set on req elsewhere.
            req.setMainTaskId(null);
            req.setSourcePlatform(null);
            if (result == null) {
                req.setLoadingPlaceAddressType(null);
                req.setLoadingPlaceAddress(null);
                req.setLoadingProvCode(null);
                req.setLoadingCityCode(null);
                req.setLoadingDistCode(null);
                mStartAddressTV.setText("装货地");
            } else {
                if (result.isSearch()) {
                    req.setLoadingPlaceAddressType(result.getKeywordType());
                    req.setLoadingPlaceAddress(result.getKeyword());
                    req.setLoadingProvCode(null);
                    req.setLoadingCityCode(null);
                    req.setLoadingDistCode(null);
                    mStartAddressTV.setText(result.getKeyword());
                } else {
                    req.setLoadingPlaceAddressType(null);
                    req.setLoadingPlaceAddress(null);
                    req.setLoadingProvCode(result.getProvCode());
                    req.setLoadingCityCode(result.getCityCode());
                    req.setLoadingDistCode(result.getDistCode());
                    // The tab shows the most specific region name the result carries.
                    setLoadOrUnloadTabView(mStartAddressTV, result);
                }
            }
            // Each confirm restarts paging from the first page with the updated req.
            if (listener != null)
                listener.onRequestFirstPage(req);
        }

        @Override
        public void onDismiss() {
            mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
            setUpOrDownView(mStartIV, false);
            mBackgroundView.setVisibility(View.GONE);
        }
    };
    /**
     * Same as the loading callback, but it writes the unloading fields and the "卸货地" label.
     */
    private PopWindowLoadOrUnloadPlace.OnCallBack unloadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
        @Override
        public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult result) {
            req.setMainTaskId(null);
            req.setSourcePlatform(null);
            if (result == null) {
                req.setUnloadingPlaceAddressType(null);
                req.setUnloadingPlaceAddress(null);
                req.setUnloadingProvCode(null);
                req.setUnloadingCityCode(null);
                req.setUnloadingDistCode(null);
                mEndAddressTV.setText("卸货地");
            } else {
                if (result.isSearch()) {
                    req.setUnloadingPlaceAddressType(result.getKeywordType());
                    req.setUnloadingPlaceAddress(result.getKeyword());
                    req.setUnloadingProvCode(null);
                    req.setUnloadingCityCode(null);
                    req.setUnloadingDistCode(null);
                    mEndAddressTV.setText(result.getKeyword());
                } else {
                    req.setUnloadingPlaceAddressType(null);
                    req.setUnloadingPlaceAddress(null);
                    req.setUnloadingProvCode(result.getProvCode());
                    req.setUnloadingCityCode(result.getCityCode());
                    req.setUnloadingDistCode(result.getDistCode());
                    setLoadOrUnloadTabView(mEndAddressTV, result);
                }
            }
            if (listener != null)
                listener.onRequestFirstPage(req);
        }

        @Override
        public void onDismiss() {
            mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
            setUpOrDownView(mEndIV, false);
            mBackgroundView.setVisibility(View.GONE);
        }
    };

    PopWindowSift siftPopWindow;
    private PopWindowSift.OnCallBack siftPopWindowCallBack = new PopWindowSift.OnCallBack() {
        // A null result clears all three sift filters at once and requests the first page straight
        // away.
        @Override
        public void onConfirm(PopWindowSift.SiftResult result) {
            req.setMainTaskId(null);
            req.setSourcePlatform(null);
            if (result == null) {
                req.setLoadingDate(null);
                req.setCanTakeOrder(null);
                req.setAccurateSearchEntrustmentFormNo(null);
                if (listener != null) {
                    listener.onRequestFirstPage(req);
                }
                return;
            }

            if (result.getCanTakeOrder() == null) {
                req.setCanTakeOrder(null);
            } else {
                req.setCanTakeOrder(result.getCanTakeOrder());
            }

            // TextUtils.isEmpty treats both null and "" as empty, so an empty date is stored as
            // null rather than sent as a blank filter.
            if (TextUtils.isEmpty(result.getLoadingDate())) {
                req.setLoadingDate(null);
            } else {
                req.setLoadingDate(result.getLoadingDate());
            }
            if (TextUtils.isEmpty(result.getAccurateSearchEntrustmentFormNo())) {
                req.setAccurateSearchEntrustmentFormNo(null);
            } else {
                req.setAccurateSearchEntrustmentFormNo(result.getAccurateSearchEntrustmentFormNo());
            }
            if (listener != null) {
                listener.onRequestFirstPage(req);
            }
        }

        @Override
        public void onDismiss() {
            mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));
            setUpOrDownView(mSiftIV, false);
            mBackgroundView.setVisibility(View.GONE);
        }
    };

    /**
     * 页面进入标识（每次进入时重新生成）
     */
    private String enterPageMark = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the views, then starts data loading. initView must run before
        // initData because initData's threads call the popups created in initView.
        view = inflater.inflate(R.layout.fragment_all_goods, null);
        initView();
        initData();
        return view;
    }


    private void initView() {
        mStartAddressTV = view.findViewById(R.id.fragment_all_goods__start__address);
        mStartAddressTV.setOnClickListener(this);
        mStartIV = view.findViewById(R.id.fragment_all_goods__start__img);
        mEndAddressTV = view.findViewById(R.id.fragment_all_goods__end__address);
        mEndAddressTV.setOnClickListener(this);
        mEndIV = view.findViewById(R.id.fragment_all_goods__end__img);
        mSiftTV = view.findViewById(R.id.fragment_all_goods__sift);
        mSiftTV.setOnClickListener(this);
        mSiftIV = view.findViewById(R.id.fragment_all_goods__sift__img);
        mBackgroundView = view.findViewById(R.id.fragment_all_goods__background);
        recyclerView = view.findViewById(R.id.fragment_all_goods__recycler_view);
        refresh = view.findViewById(R.id.fragment_all_goods__refresh);

        // The refresh and load-more gestures are routed to onRefresh and onLoadMore below.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(view.getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter is built on mList itself, not on a copy.
        mAdapter = new GoodsAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // The boolean picks the popup's mode: true for the loading-place popup, false for the
        // unloading-place popup.
        loadPopWindow = new PopWindowLoadOrUnloadPlace(getActivity(), true);
        loadPopWindow.setCallBack(loadPopWindowCallBack);
        unloadPopWindow = new PopWindowLoadOrUnloadPlace(getActivity(), false);
        unloadPopWindow.setCallBack(unloadPopWindowCallBack);
        siftPopWindow = new PopWindowSift( getActivity());
        siftPopWindow.setCallBack(siftPopWindowCallBack);
        // Given the root view; used later by showRealNameVerifyView.
        logicGoodsRealNameVerify = new Logic_Goods_RealNameVerify(view);
    }

    private void initData() {
        // 装卸货地筛选项数据加载
        Thread loadCityDataThread = new Thread(new Runnable() {
            String data;

            @Override
            public void run() {
                // Runs on a worker thread; data may be null when the download fails, and
                // initCityData then falls back to the bundled file.
                data = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                // Parsing and popup updates are moved to the main thread with a 500 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCityData(data);
                    }
                }, 500);
            }
        });
        loadCityDataThread.start();

        // 地址搜索数据加载
        Thread loadAddressSearchData = new Thread(new Runnable() {

            @Override
            public void run() {
                // 读取网络数据
                byte[] bytes = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
                // On a failed download loadSearchDataTime stays 0, so the first tap on either
                // place tab starts a fresh download.
                if (bytes == null) {
                    return;
                }
                // The search file comes compressed; it is gunzipped to JSON and parsed into a list
                // shared by both popups.
                String json = Util.getStringFromGzipByte(bytes);
                searchAddressDataList = JsonUtil.jsonToListBean(json, SearchAddressData.class);
                loadSearchDataTime = System.currentTimeMillis();
                loadPopWindow.setSearchData(searchAddressDataList);
                unloadPopWindow.setSearchData(searchAddressDataList);
            }
        });
        loadAddressSearchData.start();

        // req and the presenter are created on the calling thread before initView(...) returns, so
        // they already exist when the user first taps a tab or refreshes.
        req = new ReqGoodsHall();
        presenter = new AllGoodsFragmentPresenterImpl(this);
    }

    private void initCityData(String data) {
        // Parses the downloaded JSON first; the local asset is read only when that gives no bean.
        cityBean = JsonUtil.jsonToBean(data, R_CityBean.class);

        if (cityBean == null) {
            // 网络数据解析失败时读取本地city.json
            String json = FileUtils.getJson("city.json", view.getContext());
            cityBean = JsonUtil.jsonToBean(json, R_CityBean.class);
        }
        if (cityBean != null) {
            // addAll appends, so the province lists grow each time initCityData runs.
            loadList.addAll(cityBean.getData());
            unLoadList.addAll(cityBean.getData());
            loadPopWindow.setData(loadList);
            unloadPopWindow.setData(unLoadList);
        }
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Waits 500 ms, then asks for the next page with the unchanged req;
        // showAllGoodsNextPageView or showAllGoodsNextPageFail then stop the load-more animation.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestNextPage(req);
                }
            }
        }, 500);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Called from outside; keeps all place and sift filters but drops mainTaskId and
        // sourcePlatform before reloading page one.
        if (listener != null) {
            req.setMainTaskId(null);
            req.setSourcePlatform(null);
            listener.onRequestFirstPage(req);
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same as refresh() but delayed 500 ms; showAllGoodsFirstPageView or
        // showAllGoodsFirstPageFail then stop the spinner.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    req.setMainTaskId(null);
                    req.setSourcePlatform(null);
                    listener.onRequestFirstPage(req);
                }
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_goods__llt:// 整个item
                // Ignores a second tap that arrives too quickly, so the check and the screen it
                // opens are not started twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // A logged-out user is sent to login and the item is not opened.
                boolean isLogin = PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin");
                if (!isLogin) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                // An item whose canTakeOrder is 0 ignores taps; a null canTakeOrder is treated as
                // takeable.
                if (mList.get(position).getCanTakeOrder() != null &&
                        mList.get(position).getCanTakeOrder().intValue() == 0) {
                    return;
                }
                final GoodsInfo goodsInfo = mList.get(position);

                // 检查司机账户
                ReqCheckDriverAccount req = new ReqCheckDriverAccount();
                // This local req is a driver-account check request and hides the list filter field
                // of the same name.
                req.setEntrustmentFormId(Long.valueOf(goodsInfo.getEntrustmentFormId()));

                // 跟踪代码
                TrackUtil.log(TAG, "点击了委托单：" + goodsInfo.getEntrustmentFormNo() + "---id:" + goodsInfo.getEntrustmentFormId());
                // Records an "order_click" event with the form id as business id before the
                // account check starts.
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("order_click");
                trackInfo.setBusinessType("order");
                trackInfo.setBusinessId(goodsInfo.getEntrustmentFormId());
                trackInfo.setPageMark(getClass().getCanonicalName());
                trackInfo.setPageName("所有货源");
                TrackUtil.track(getContext(), trackInfo);

                // The presenter's answer comes back through showCheckDriverAccountView with this
                // same goodsInfo.
                presenter.checkDriverAccount(req, goodsInfo);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself in blue, greys the other two, shows the dim background and
        // flips its arrow up. The popup is then opened with the current req values so it shows the
        // active filter.
        switch (v.getId()) {
            case R.id.fragment_all_goods__start__address:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.font_blue));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));
                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mStartIV, true);

                // When the search data is stale, this returns true and the popup is opened later
                // by the worker thread instead of here.
                if (!checkSearchDataIsUpdate(true)) {
                    loadPopWindow.show(v,
                            req.getLoadingProvCode(),
                            req.getLoadingCityCode(),
                            req.getLoadingDistCode(),
                            req.getLoadingPlaceAddressType(),
                            req.getLoadingPlaceAddress());
                }

                break;
            case R.id.fragment_all_goods__end__address:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.font_blue));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));
                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mEndIV, true);

                if (!checkSearchDataIsUpdate(false)) {
                    unloadPopWindow.show(v,
                            req.getUnloadingProvCode(),
                            req.getUnloadingCityCode(),
                            req.getUnloadingDistCode(),
                            req.getUnloadingPlaceAddressType(),
                            req.getUnloadingPlaceAddress());
                }

                break;
            case R.id.fragment_all_goods__sift:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.font_blue));
                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mSiftIV, true);
                // The sift popup uses no downloaded data, so it opens at once.
                siftPopWindow.show(v,
                        req.getCanTakeOrder(),
                        req.getLoadingDate(),
                        req.getAccurateSearchEntrustmentFormNo());
                break;
        }
    }

    @Override
    public void showAllGoodsFirstPageView(List<GoodsInfo> infos, boolean hasNextPage) {
        // Page one replaces the whole list instead of appending.
        mList.clear();
        mList.addAll(infos);
        // Null guards cover calls that arrive before initView has created the adapter and refresh
        // layout.
        if (mAdapter != null)
            mAdapter.setNewData(mList);
        if (refresh != null) {
            // setNoMoreData(!hasNextPage) resets the footer after a filter change; with no next
            // page the footer also moves to its "no more data" state.
            refresh.setNoMoreData(!hasNextPage);
            refresh.finishRefresh();
            if (!hasNextPage) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showAllGoodsNextPageView(List<GoodsInfo> lists, boolean hasNextPage) {
        // Appends the page and redraws the whole adapter.
        mList.addAll(lists);
        mAdapter.notifyDataSetChanged();
        if (hasNextPage) {
            if (refresh != null)
                refresh.finishLoadMore();
        } else {
            if (refresh != null)
               refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showAllGoodsFirstPageFail() {
        if (refresh != null)
            refresh.finishRefresh();
    }

    @Override
    public void showAllGoodsNextPageFail() {
        // Same as the first-page failure, but it stops the load-more footer.
        if (refresh != null)
            refresh.finishLoadMore();
    }

    @Override
    protected void startToFetchData(View rootView, Bundle savedInstanceState) {

    }

    public void setListener(OnRequestListener listener) {
        // Without a listener, none of the refresh, load-more or filter paths issue a request.
        this.listener = listener;
    }

    @Override
    public void showCheckDriverAccountView(Integer code, String msg, GoodsInfo goodsInfo) {
        // A null code is ignored; a non-zero code goes to Logic_Goods to show the message; 0 opens
        // ZTAppointDetailsActivity.
        if (code == null)
            return;

        if (code != 0) {
            Logic_Goods.showCheckDriverAccountView(getActivity(), code, msg);
            return;
        }
        else {
            Intent intent = new Intent(view.getContext(), ZTAppointDetailsActivity.class);
            // A non-empty mainTaskId is passed instead of entrustmentFormId, never both.
            if (TextUtils.isEmpty(goodsInfo.getMainTaskId())) {
                intent.putExtra("entrustmentFormId", goodsInfo.getEntrustmentFormId());
            } else {
                intent.putExtra("mainTaskId", goodsInfo.getMainTaskId());
            }
            // sourcePlatform is read from the list req, which every filter confirm and refresh
            // clears, so it is only passed when something has set it on req since then.
            if (!TextUtils.isEmpty(req.getSourcePlatform())) {
                intent.putExtra("sourcePlatform", req.getSourcePlatform());
            }
            intent.putExtra("receiving_mode", "2");
            startActivity(intent); // 跳转到预约界面
        }
    }

    @Override
    public void onFail(String msg) {
        // Presenter errors are shown as a short toast.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // The msg argument is unused; the progress dialog belongs to whatever handles MainEvent on
        // the EventBus.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    public ReqGoodsHall getReq() {
        // Returns the live request object, so changes a caller makes apply to the next page
        // request.
        return req;
    }

    /**
     * @param isLoading true：装货地点
     * @return 系统时间与上次请求时间差值小于10分钟：false
     * 否则重新请求并在完成后弹出窗口：true
     */
    private boolean checkSearchDataIsUpdate(final boolean isLoading) {
        // 600000 ms is 10 minutes. With data loaded at time T, a tap at T+5 min gives 300000,
        // which is below the limit, so the method returns false. A tap at T+11 min gives 660000
        // and starts a new download.
        if (System.currentTimeMillis() - loadSearchDataTime < 600000) {
            return false;
        }

        // Shows the progress dialog before the download; both outcomes below hide it on the main
        // thread.
        showProgressDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 读取网络数据
                final byte[] bytes = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
                if (bytes == null) {
                    // On failure the matching callback's onDismiss resets the tab that onClick
                    // highlighted and hides the dim background.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastUtils.showShortToast("未读取到地址简称数据");
                            (isLoading ? loadPopWindowCallBack : unloadPopWindowCallBack).onDismiss();
                        }
                    });
                    return;
                }

                String json = Util.getStringFromGzipByte(bytes);
                searchAddressDataList = JsonUtil.jsonToListBean(json, SearchAddressData.class);
                loadSearchDataTime = System.currentTimeMillis();
                // Both popups get the new data, so the other tab also uses it without downloading
                // again.
                loadPopWindow.setSearchData(searchAddressDataList);
                unloadPopWindow.setSearchData(searchAddressDataList);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                        if (isLoading) {
                            // The click's view is not available here, so the tab TextView is used
                            // as the anchor.
                            loadPopWindow.show(mStartAddressTV,
                                    req.getLoadingProvCode(),
                                    req.getLoadingCityCode(),
                                    req.getLoadingDistCode(),
                                    req.getLoadingPlaceAddressType(),
                                    req.getLoadingPlaceAddress());
                        } else {
                            unloadPopWindow.show(mEndAddressTV,
                                    req.getUnloadingProvCode(),
                                    req.getUnloadingCityCode(),
                                    req.getUnloadingDistCode(),
                                    req.getUnloadingPlaceAddressType(),
                                    req.getUnloadingPlaceAddress());
                        }
                        // Shown again together with the popup.
                        mBackgroundView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();

        // A true result tells the caller not to show the popup itself; the worker thread shows it
        // after the download. When the download returns null, a toast appears, the tab is reset and
        // the popup is not opened.
        return true;
    }

    private void setUpOrDownView(ImageView imageView, boolean isUp) {
        // true means an open tab (blue up arrow), false a closed one (grey down arrow).
        if (isUp) {
            imageView.setImageResource(R.drawable.icon_arrow_drop_up);
            imageView.setColorFilter(imageView.getResources().getColor(R.color.font_blue));
        } else {
            imageView.setImageResource(R.drawable.icon_arrow_drop_down);
            imageView.setColorFilter(imageView.getResources().getColor(R.color.grey_999999));
        }
    }

    private void setLoadOrUnloadTabView(TextView textView, PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult result) {
        // Tries district, then city, then province. For a result with an empty district and a set
        // city, the city name is shown; when all three are empty, the old text stays.
        if (!TextUtils.isEmpty(result.getDistName())) {
            textView.setText(result.getDistName());
            return;
        }
        if (!TextUtils.isEmpty(result.getCityName())) {
            textView.setText(result.getCityName());
            return;
        }
        if (!TextUtils.isEmpty(result.getProvName())) {
            textView.setText(result.getProvName());
            return;
        }
    }

    public void showRealNameVerifyView(DriverInfo info, VehicleInfo info2) {
        // Delegates to the helper built from the root view in initView; does nothing before
        // initView has run.
        if (logicGoodsRealNameVerify != null)
            logicGoodsRealNameVerify.setRealNameVerifyView(info, info2);
    }

    // ** 跟踪代码 **
    private Fragment parentFragment;

    @Override
    public void onResume() {
        super.onResume();
        // Page event type "1" marks entry and "0" marks exit. Both events carry the same
        // enterPageMark UUID, so a pair can be matched.
        TrackUtil.log(TAG, "所有货源onResume，显示状态：" + getUserVisibleHint());
        // parentFragment must be set through setParentFragment before this runs, because it is
        // dereferenced without a null check. An enter event is sent only when both this fragment
        // and its parent are visible and no entry is open yet.
        if (getUserVisibleHint() && parentFragment.getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log(TAG, "所有货源onResume，记录进入时间");

            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("所有货源");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);

            TrackUtil.track(getContext(), trackInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends exit only while both this fragment and its parent are visible, then clears the
        // mark so a new entry can start.
        TrackUtil.log(TAG, "所有货源onPause，显示状态：" + getUserVisibleHint());

        if (getUserVisibleHint() && parentFragment.getUserVisibleHint()) {
            TrackUtil.log(TAG, "所有货源onPause记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("所有货源");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);

            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visible with a visible parent sends an entry with a new mark. Any other change only
        // sends an exit when an entry is still open.
        super.setUserVisibleHint(isVisibleToUser);

        TrackUtil.log(TAG, "所有货源设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));

        if (isVisibleToUser && parentFragment.getUserVisibleHint()) {
            // 进入时调用
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log(TAG, "所有货源记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("所有货源");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else if (enterPageMark != null) {
            // 退出时调用，记录后enterPageMark置空，不会重复记录退出
            TrackUtil.log(TAG, "所有货源记录退出时间");

            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("所有货源");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);

            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    @Override
    public void parentFragemntSetUserVisibleHint(boolean isVisibleToUser) {
        // A parent visibility change counts only when this fragment is the visible child: the
        // parent becoming visible starts an entry, and the parent hiding sends the exit and clears
        // the mark.
        TrackUtil.log(TAG, "所有货源父Fragment状态改变为" + (isVisibleToUser ? "可见" : "不可见"));

        if (isVisibleToUser) { // 父fragment可见
            if (getUserVisibleHint()) { // 自己也可见
                TrackUtil.log(TAG, "所有货源父Fragment变为可见，自己也是可见，记录进入时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setPageMark(getClass().getCanonicalName());
                trackInfo.setPageName("所有货源");
                trackInfo.setPageEventType("1");
                enterPageMark = UUID.randomUUID().toString();
                trackInfo.setEnterPageMark(enterPageMark);

                TrackUtil.track(getContext(), trackInfo);
            }
        } else {
            if (getUserVisibleHint()) {
                TrackUtil.log(TAG, "所有货源父Fragment变为不可见，自己是可见，记录退出时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setPageMark(getClass().getCanonicalName());
                trackInfo.setPageName("所有货源");
                trackInfo.setPageEventType("0");
                trackInfo.setEnterPageMark(enterPageMark);

                TrackUtil.track(getContext(), trackInfo);
                enterPageMark = null;
            }
        }
    }

    public void setParentFragment(Fragment parentFragment) {
        // The tracking methods above dereference parentFragment, so the host must set it before
        // they run.
        this.parentFragment = parentFragment;
    }

    /**
     * Implemented by the host. Both methods receive the fragment's shared req, and in this
     * fragment the presenter is only used for the driver account check.
     */
    public interface OnRequestListener {
        void onRequestFirstPage(ReqGoodsHall req);

        void onRequestNextPage(ReqGoodsHall req);
    }
}
