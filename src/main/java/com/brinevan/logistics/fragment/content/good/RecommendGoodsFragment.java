/*
 * Hosts two child list fragments in a ViewPager, platform goods at page 0 and bid orders at page
 * 1, and drives both from one shared filter bar with a loading-place panel, an unloading-place
 * panel and a sift panel. When a panel confirms, its callback stores the choice in this fragment's
 * fields and copies the fields into both children's request objects through the setPlatform… and
 * setBidOrder… helpers. It then auto-refreshes only the child at mPosition. At start, background
 * threads download city data and gzipped address-abbreviation data for the place panels, and the
 * abbreviation list is reloaded before a place panel opens once it is ten minutes old. The
 * lifecycle and visibility overrides send page_read_time enter and exit events, paired by a UUID
 * in enterPageMark, and count the page as visible only when both this fragment and parentFragment
 * report visible.
 */
package com.brinevan.logistics.fragment.content.good;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.custom.popwindow.PopWindowLoadOrUnloadPlace;
import com.brinevan.logistics.custom.popwindow.PopWindowSift;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.track.TrackBaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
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
 * Also acts as the click listener for the three filter-bar headers and the two tab buttons, and
 * onClick routes each click by view id.
 */
public class RecommendGoodsFragment extends TrackBaseFragment implements View.OnClickListener{

    /**
     * Root view inflated in the overriding initView; initView(), resetTabView() and initCityData
     * reach children and resources through it, so it must be assigned before they run.
     */
    private View view ;
    private TextView mStartAddressTV;
    private ImageView mStartIV;
    private TextView mEndAddressTV;
    private ImageView mEndIV;
    private TextView mSiftTV;
    private ImageView mSiftIV;

    private TextView mGrabTV;
    private TextView mQuoteTV;

    private ViewPager mViewPager;
    /**
     * Pages come from the fragments list in insertion order, so list index 0 is the platform page
     * and index 1 the bid page, matching mPosition's meaning.
     */
    private SupportFragmentAdapter MSupFraAdapter;

    /**
     * Both children are created once in initView and kept; the filter helpers write straight into
     * their getReq() objects, so these references must stay the ones the adapter shows.
     */
    private PlatformGoodsFragment platformGoodsFragment;
    private BidOrderFragment bidOrderFragment;
    /**
     * Dimming overlay made visible whenever a panel opens and hidden again in each panel
     * callback's onDismiss.
     */
    private View mBackgroundView;

    /**
     * 0 ： 平台货源    1 ： 竞价货源
     */
    private int mPosition;

    /**
     * 最近加载地址简称数据的时间
     */
    private long loadSearchDataTime;

    /**
     * Separate list objects filled with the same province entries, so each place panel gets its
     * own list instance.
     */
    private List<R_Province> loadList = new ArrayList<>();
    private List<R_Province> unLoadList = new ArrayList<>();
    /**
     * Static and public, so the last parsed city data is reachable without an instance; every
     * initCityData call reassigns it.
     */
    public static R_CityBean cityBean = null;
    /**
     * Replaced as a whole by the worker threads in initData and checkSearchDataIsUpdate, then
     * handed to both place panels.
     */
    private List<SearchAddressData> searchAddressDataList = new ArrayList<>();

    /**
     * 装卸货地面板
     */
    PopWindowLoadOrUnloadPlace loadPopWindow;
    /**
     * The boolean constructor argument marks the panel kind: true for loadPopWindow (loading
     * place), false here (unloading place).
     */
    PopWindowLoadOrUnloadPlace unloadPopWindow;
    /**
     * 筛选面板
     */
    PopWindowSift siftPopWindow;

    /**
     * 装货地类型
     */
    private Integer loadingPlaceAddressType;
    /**
     * 卸货地类型
     */
    private Integer unloadingPlaceAddressType;

    /**
     * 卸货地址
     */
    private String unloadingPlaceAddress;
    /**
     * 装货地址
     */
    private String loadingPlaceAddress;
    /**
     * 装货地省
     */
    private String loadingProvCode;
    /**
     * 装货地市
     */
    private String loadingCityCode;

    /**
     * 装货地区
     */
    private String loadingDistCode;
    /**
     * 卸货地省
     */
    private String unloadingProvCode;
    /**
     * 卸货地市
     */
    private String unloadingCityCode;
    /**
     * 卸货地区
     */
    private String unloadingDistCode;

    /**
     * 是否能抢单
     */
    private Integer canTakeOrder;
    /**
     * 日期筛选
     */
    private String loadingDate;

    /**
     * 使用UUID生成的记录进入页面的标识
     */
    private String enterPageMark;

    /**
     * Sift value kept as null when empty; it goes into both request objects and back into
     * siftPopWindow.show so the panel reopens with it.
     */
    private String accurateSearchEntrustmentFormNo;

    /**
     * Inflates the layout with no parent, then wires views before loading data; initView() must
     * come first because initData's delayed click and threads use mGrabTV and the pop windows it
     * creates.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend_goods, null);
        initView();
        initData();
        return view;
    }

    /**
     * Left empty because loading starts from initData inside initView.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    /**
     * Looks up the filter-bar and tab views, registers this fragment as their click listener,
     * builds the two pages and creates the three panels with their callbacks.
     */
    private void initView() {
        mStartAddressTV = view.findViewById(R.id.fragment_recommend_goods__start__address);
        mStartAddressTV.setOnClickListener(this);
        mStartIV = view.findViewById(R.id.fragment_recommend_goods__start__img);

        mEndAddressTV = view.findViewById(R.id.fragment_recommend_goods__end__address);
        mEndAddressTV.setOnClickListener(this);
        mEndIV = view.findViewById(R.id.fragment_recommend_goods__end__img);

        mSiftTV = view.findViewById(R.id.fragment_recommend_goods__sift);
        mSiftTV.setOnClickListener(this);
        mSiftIV = view.findViewById(R.id.fragment_recommend_goods__sift__img);

        mBackgroundView = view.findViewById(R.id.fragment_recommend_goods__background);

        mGrabTV = view.findViewById(R.id.fragment_recommend_goods__grab);
        mGrabTV.setOnClickListener(this);
        mQuoteTV = view.findViewById(R.id.fragment_recommend_goods__quote);
        mQuoteTV.setOnClickListener(this);


        mViewPager = view.findViewById(R.id.fragment_recommend_goods__view_pager);
        // Insertion order defines page indexes: onPageSelected maps position 0 to mGrabTV and any
        // other position to mQuoteTV.
        fragments = new ArrayList<Fragment>();

        platformGoodsFragment = new PlatformGoodsFragment();
        bidOrderFragment = new BidOrderFragment();

        fragments.add(platformGoodsFragment);
        fragments.add(bidOrderFragment);
        MSupFraAdapter = new SupportFragmentAdapter(this.getChildFragmentManager(), fragments);
        mViewPager.setAdapter(MSupFraAdapter);
        // Keeps mPosition and the tab highlight in step when the user swipes, not only when a tab
        // is tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                resetTabView();
                setSelectTabView(position == 0 ? mGrabTV : mQuoteTV);
            }
        });

        // With only two pages, a limit of 2 keeps both child pages attached while switching
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        // Start state before any click: page 0 recorded and the grab tab highlighted.
        mPosition = 0;
        setSelectTabView(mGrabTV);


        // Panels are built once and reused; each show() call passes in the current filter fields
        // so the panel reopens with the last choice.
        loadPopWindow = new PopWindowLoadOrUnloadPlace(getActivity(), true);
        loadPopWindow.setCallBack(loadPopWindowCallBack);
        unloadPopWindow = new PopWindowLoadOrUnloadPlace(getActivity(), false);
        unloadPopWindow.setCallBack(unloadPopWindowCallBack);
        siftPopWindow = new PopWindowSift(getActivity());
        siftPopWindow.setCallBack(siftPopWindowCallBack);
    }

    private void initData() {
        // After 500 ms a tap on the grab tab is simulated, which runs onClick's grab branch: it
        // selects page 0 and, when the login flag is set, auto-refreshes the platform list.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mGrabTV.performClick();
            }
        }, 500);

        // Downloads city JSON off the main thread, then posts initCityData to the main looper with
        // a 500 ms delay, because it updates the panels; a failed download still reaches
        // initCityData, which then uses the local fallback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCityData(content);
                    }
                }, 500);
            }
        }).start();

        // 加载地址简称
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result means the download failed; the panels then get no search data and
                // loadSearchDataTime stays 0, so the first place-panel click finds the data stale
                // and reloads it.
                byte[] data = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
                if (data == null) {
                    return;
                }
                // The payload is gzip-compressed JSON: it is decompressed to a string and then
                // parsed into a list.
                searchAddressDataList = JsonUtil.jsonToListBean(Util.getStringFromGzipByte(data), SearchAddressData.class);

                // This timestamp drives the ten-minute freshness check in checkSearchDataIsUpdate;
                // both panels are given the new list from this worker thread.
                loadSearchDataTime = System.currentTimeMillis();
                loadPopWindow.setSearchData(searchAddressDataList);
                unloadPopWindow.setSearchData(searchAddressDataList);
            }
        }).start();
    }

    /**
     * 初始化城市数据
     */
    private void initCityData(String json){
        // Parses the downloaded JSON; if that yields null (failed download or unparsable text),
        // the file city.json is read through FileUtils instead.
        cityBean = JsonUtil.jsonToBean(json, R_CityBean.class);
        if(cityBean == null){
            cityBean = JsonUtil.jsonToBean(FileUtils.getJson("city.json", view.getContext()), R_CityBean.class);
        }
        if(cityBean != null){
            // addAll appends to whatever the lists already hold, and both panels then receive
            // their list.
            loadList.addAll(cityBean.getData());
            unLoadList.addAll(cityBean.getData());
            loadPopWindow.setData(loadList);
            unloadPopWindow.setData(unLoadList);
        }
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped entirely, so no highlight, panel or refresh happens for
        // them.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            // Loading-place header: highlight it, grey the other two, show the overlay and flip
            // its arrow up before deciding how the panel opens.
            case R.id.fragment_recommend_goods__start__address:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.font_blue));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));

                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mStartIV, true);
                // checkSearchDataIsUpdate returns true when it started a reload that opens the
                // panel itself later, so the panel is shown here only when the data is fresh; the
                // current fields let it restore the last choice.
                if (!checkSearchDataIsUpdate(true)) {
                    loadPopWindow.show(v, loadingProvCode, loadingCityCode, loadingDistCode, loadingPlaceAddressType, loadingPlaceAddress);
                }
                break;
            case R.id.fragment_recommend_goods__end__address:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.font_blue));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));

                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mEndIV, true);
                // Same freshness rule as the loading header, using the unloading panel and the
                // unloading fields.
                if (!checkSearchDataIsUpdate(false)) {
                    unloadPopWindow.show(v, unloadingProvCode, unloadingCityCode, unloadingDistCode, unloadingPlaceAddressType, unloadingPlaceAddress);
                }
                break;
            // The sift panel has no data to refresh, so it always opens at once with the current
            // sift values.
            case R.id.fragment_recommend_goods__sift:
                mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
                mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
                mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.font_blue));

                mBackgroundView.setVisibility(View.VISIBLE);
                setUpOrDownView(mSiftIV, true);
                siftPopWindow.show(v, canTakeOrder, loadingDate, accurateSearchEntrustmentFormNo);
                break;

            // Tab taps first move the highlight and page through refreshPos.
            case R.id.fragment_recommend_goods__grab:
                resetTabView();
                setSelectTabView(mGrabTV);
                refreshPos(0);
                // Without the login flag in prefs, the grab tab still switches page but does not
                // reload the platform list; the quote tab below reloads with no such check.
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    return;
                }
                platformGoodsFragment.autoRefresh();
                break;
            case R.id.fragment_recommend_goods__quote:
                resetTabView();
                setSelectTabView(mQuoteTV);
                refreshPos(1);
                bidOrderFragment.autoRefresh();
                break;
            default:
                break;

        }
    }

    /**
     * Reloads only the child at mPosition; any position other than 0 or 1 does nothing.
     */
    public void refresh() {
        if (mPosition == 0) {
            platformGoodsFragment.autoRefresh();
        } else if (mPosition == 1) {
            this.bidOrderFragment.autoRefresh();
        }
    }


    /**
     * Sets both tabs to the unselected style; callers then highlight one with setSelectTabView, so
     * the calls must come in this order.
     */
    private void resetTabView(){
        mGrabTV.setBackgroundResource(R.drawable.shape_white_r_3);
        mGrabTV.setTextColor(view.getResources().getColor(R.color.black_dan));
        mQuoteTV.setBackgroundResource(R.drawable.shape_white_r_3);
        mQuoteTV.setTextColor(view.getResources().getColor(R.color.black_dan));
    }

    private void setSelectTabView(TextView v){
        v.setBackgroundResource(R.drawable.shape_bg_blue_r_3);
        // The white colour comes from the library's R class rather than the app's.
        v.setTextColor(v.getResources().getColor(com.yyydjk.library.R.color.white));
    }

    /**
     * Skips when mPosition already equals pos and the pager (if any) already shows it. Example:
     * tapping grab while on page 1 sets mPosition to 0 and calls setCurrentItem(0), which fires
     * onPageSelected(0). With no pager, only mPosition changes.
     */
    public void refreshPos(int pos) {
        if (this.mPosition == pos && (null == mViewPager || mViewPager.getCurrentItem() == pos)) {
            return;
        }
        this.mPosition = pos;

        if (null != mViewPager) {
            mViewPager.setCurrentItem(pos);
        }

    }

    /**
     * Up arrow in blue marks an open panel; each onDismiss sets the down arrow in grey.
     */
    private void setUpOrDownView(ImageView iv, boolean isUp) {
        if (isUp) {
            iv.setImageResource(R.drawable.icon_arrow_drop_up);
            iv.setColorFilter(iv.getResources().getColor(R.color.font_blue));
        } else {
            iv.setImageResource(R.drawable.icon_arrow_drop_down);
            iv.setColorFilter(iv.getResources().getColor(R.color.grey_999999));
        }
    }

    /**
     * 装卸货地面板选择回调
     */
    private PopWindowLoadOrUnloadPlace.OnCallBack loadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
        @Override
        public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult loadOrUnloadSiftResult) {
            // Three outcomes: null clears every loading filter and restores the placeholder label;
            // a search result keeps the keyword and its type and clears the region codes;
            // otherwise the region codes are kept and the keyword cleared, so keyword and region
            // filters never both apply.
            if (loadOrUnloadSiftResult == null) {
                loadingPlaceAddressType = null;
                loadingPlaceAddress = null;
                loadingProvCode = null;
                loadingCityCode = null;
                loadingDistCode = null;
                mStartAddressTV.setText("装货地");
            } else if (loadOrUnloadSiftResult.isSearch()) {
                loadingPlaceAddressType = loadOrUnloadSiftResult.getKeywordType();
                loadingPlaceAddress = loadOrUnloadSiftResult.getKeyword();
                loadingProvCode = null;
                loadingCityCode = null;
                loadingDistCode = null;
                mStartAddressTV.setText(loadOrUnloadSiftResult.getKeyword());
            } else {
                loadingPlaceAddressType = null;
                loadingPlaceAddress = null;
                loadingProvCode = loadOrUnloadSiftResult.getProvCode();
                loadingCityCode = loadOrUnloadSiftResult.getCityCode();
                loadingDistCode = loadOrUnloadSiftResult.getDistCode();
                setLoadOrUnloadTabView(mStartAddressTV, loadOrUnloadSiftResult);
            }
            // Both children's requests are updated, so a later tab switch uses the same filters,
            // but only the visible child is refreshed now.
            setPlatformLoadParams();
            setBidOrderLoadParams();
            if (mPosition == 0) {
                platformGoodsFragment.autoRefresh();
            } else if (mPosition == 1) {
                bidOrderFragment.autoRefresh();
            }
        }

        @Override
        public void onDismiss() {
            mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
            setUpOrDownView(mStartIV, false);
            mBackgroundView.setVisibility(View.GONE);
        }
    };

    /**
     * Mirror of the loading callback for the unloading fields, the end header and the unloading
     * request setters.
     */
    private PopWindowLoadOrUnloadPlace.OnCallBack unloadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
        @Override
        public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult loadOrUnloadSiftResult) {
            // Null clears the unloading filters and restores the placeholder; a search keeps
            // keyword and type; otherwise the region codes are kept.
            if (loadOrUnloadSiftResult == null) {
                unloadingPlaceAddressType = null;
                unloadingPlaceAddress = null;
                unloadingProvCode = null;
                unloadingCityCode = null;
                unloadingDistCode = null;
                mEndAddressTV.setText("卸货地");
            } else if (loadOrUnloadSiftResult.isSearch()) {
                unloadingPlaceAddressType = loadOrUnloadSiftResult.getKeywordType();
                unloadingPlaceAddress = loadOrUnloadSiftResult.getKeyword();
                unloadingProvCode = null;
                unloadingCityCode = null;
                unloadingDistCode = null;
                mEndAddressTV.setText(loadOrUnloadSiftResult.getKeyword());
            } else {
                unloadingPlaceAddressType = null;
                unloadingPlaceAddress = null;
                unloadingProvCode = loadOrUnloadSiftResult.getProvCode();
                unloadingCityCode = loadOrUnloadSiftResult.getCityCode();
                unloadingDistCode = loadOrUnloadSiftResult.getDistCode();
                setLoadOrUnloadTabView(mEndAddressTV, loadOrUnloadSiftResult);
            }
            setPlatformUnloadParams();
            setBidOrderUnloadParams();
            if (mPosition == 0) {
                platformGoodsFragment.autoRefresh();
            } else if (mPosition == 1) {
                bidOrderFragment.autoRefresh();
            }
        }

        @Override
        public void onDismiss() {
            mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
            setUpOrDownView(mEndIV, false);
            mBackgroundView.setVisibility(View.GONE);
        }
    };

    /**
     * 筛选面板回调
     */
    private PopWindowSift.OnCallBack siftPopWindowCallBack = new PopWindowSift.OnCallBack() {
        @Override
        public void onConfirm(PopWindowSift.SiftResult siftResult) {
            // Null means the sift was reset: all three values are cleared, pushed to both
            // requests, the visible child refreshes, and the method returns early.
            if (siftResult == null) {
                loadingDate = null;
                canTakeOrder = null;
                accurateSearchEntrustmentFormNo = null;
                setPlatformSiftParams();
                setBidOrderSiftParams();
                if (mPosition == 0) {
                    platformGoodsFragment.autoRefresh();
                } else if (mPosition == 1) {
                    bidOrderFragment.autoRefresh();
                }
                return;
            }

            // Each value is normalised so an empty string or missing value is stored as null
            // rather than "".
            if (siftResult.getCanTakeOrder() == null) {
                canTakeOrder = null;
            } else {
                canTakeOrder = siftResult.getCanTakeOrder();
            }

            if (TextUtils.isEmpty(siftResult.getLoadingDate())) {
                loadingDate = null;
            } else {
                loadingDate = siftResult.getLoadingDate();
            }

            if(TextUtils.isEmpty(siftResult.getAccurateSearchEntrustmentFormNo())){
                accurateSearchEntrustmentFormNo = null;
            }else{
                accurateSearchEntrustmentFormNo = siftResult.getAccurateSearchEntrustmentFormNo();
            }

            // As with the place panels, both requests are updated but only the child at mPosition
            // reloads.
            setPlatformSiftParams();
            setBidOrderSiftParams();
            if (mPosition == 0) {
                platformGoodsFragment.autoRefresh();
            } else if (mPosition == 1) {
                bidOrderFragment.autoRefresh();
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
     * Shows the most specific non-empty name: district, then city, then province. Example:
     * province and city set but district empty shows the city name. If all three are empty the
     * header keeps its previous text.
     */
    private void setLoadOrUnloadTabView(TextView tv, PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult loadOrUnloadSiftResult) {
        if (!TextUtils.isEmpty(loadOrUnloadSiftResult.getDistName())) {
            tv.setText(loadOrUnloadSiftResult.getDistName());
            return;
        }
        if (!TextUtils.isEmpty(loadOrUnloadSiftResult.getCityName())) {
            tv.setText(loadOrUnloadSiftResult.getCityName());
            return;
        }
        if (!TextUtils.isEmpty(loadOrUnloadSiftResult.getProvName())) {
            tv.setText(loadOrUnloadSiftResult.getProvName());
            return;
        }
    }

    /**
     * 检测数据是否需要更新，需要时异步重新加载并在完成后显示面板
     * @param isLoad true 装货地面板，false 卸货地面板
     * @return 是否正在重新加载
     */
    private boolean checkSearchDataIsUpdate(final boolean isLoad) {
        // Milliseconds since the last successful load; loadSearchDataTime is 0 until a load
        // succeeds, so the first check reloads. Example: 300000 ms (5 minutes) returns false and
        // the caller shows the panel; 660000 ms (11 minutes) starts a reload.
        long interval = System.currentTimeMillis() - loadSearchDataTime;
        // 10分钟内不重新加载
        if (interval < 600000L) {
            return false;
        }

        // A progress indicator is requested through a MainEvent on the event bus and hidden again
        // on both the failure and success paths.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
        //加载
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
                if (data == null) {
                    // On failure: hide progress, show a toast, and run the matching callback's
                    // onDismiss so the header, arrow and overlay set by onClick are reset; the
                    // panel is not opened.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                            ToastUtils.showShortToast("未读取到地址简称数据");
                            if (isLoad) {
                                loadPopWindowCallBack.onDismiss();
                            } else {
                                unloadPopWindowCallBack.onDismiss();
                            }
                        }
                    });
                    return;
                }
                searchAddressDataList = JsonUtil.jsonToListBean(Util.getStringFromGzipByte(data), SearchAddressData.class);

                loadSearchDataTime = System.currentTimeMillis();
                // The fresh list goes to both panels, then the panel is opened on the main thread
                // anchored to its header view with the current fields, and the overlay is shown
                // again.
                loadPopWindow.setSearchData(searchAddressDataList);
                unloadPopWindow.setSearchData(searchAddressDataList);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
                        if (isLoad) {
                            loadPopWindow.show(mStartAddressTV, loadingProvCode, loadingCityCode, loadingDistCode, loadingPlaceAddressType, loadingPlaceAddress);
                        } else {
                            unloadPopWindow.show(mEndAddressTV, unloadingProvCode, unloadingCityCode, unloadingDistCode, unloadingPlaceAddressType, unloadingPlaceAddress);
                        }
                        mBackgroundView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
        // Tells onClick the panel will open asynchronously, so it must not open it too.
        return true;
    }


    /**
     * The platform request takes region codes as Integer: empty or null strings become null, other
     * strings are parsed, and Integer.valueOf throws NumberFormatException on non-numeric text.
     */
    private void setPlatformLoadParams() {
        platformGoodsFragment.getReq().setLoadingProvinceCode(TextUtils.isEmpty(loadingProvCode) ? null : Integer.valueOf(loadingProvCode));
        platformGoodsFragment.getReq().setLoadingCityCode(TextUtils.isEmpty(loadingCityCode) ? null : Integer.valueOf(loadingCityCode));
        platformGoodsFragment.getReq().setLoadingDistrictCode(TextUtils.isEmpty(loadingDistCode) ? null : Integer.valueOf(loadingDistCode));
        platformGoodsFragment.getReq().setLoadingPlaceAddressType(loadingPlaceAddressType == null ? null : loadingPlaceAddressType);
        platformGoodsFragment.getReq().setLoadingPlaceAddress(TextUtils.isEmpty(loadingPlaceAddress) ? null : loadingPlaceAddress);
    }

    /**
     * Unloading counterpart of setPlatformLoadParams, with the same empty-to-null and Integer
     * parsing rules.
     */
    private void setPlatformUnloadParams() {
        platformGoodsFragment.getReq().setUnloadingProvinceCode(TextUtils.isEmpty(unloadingProvCode) ? null : Integer.valueOf(unloadingProvCode));
        platformGoodsFragment.getReq().setUnloadingCityCode(TextUtils.isEmpty(unloadingCityCode) ? null : Integer.valueOf(unloadingCityCode));
        platformGoodsFragment.getReq().setUnloadingDistrictCode(TextUtils.isEmpty(unloadingDistCode) ? null : Integer.valueOf(unloadingDistCode));
        platformGoodsFragment.getReq().setUnloadingPlaceAddressType(unloadingPlaceAddressType == null ? null : unloadingPlaceAddressType);
        platformGoodsFragment.getReq().setUnloadingPlaceAddress(TextUtils.isEmpty(unloadingPlaceAddress) ? null : unloadingPlaceAddress);
    }

    /**
     * The platform request receives the loading date through setDate.
     */
    private void setPlatformSiftParams() {
        platformGoodsFragment.getReq().setDate(TextUtils.isEmpty(loadingDate) ? null : loadingDate);
        platformGoodsFragment.getReq().setCanTakeOrder(canTakeOrder == null ? null : canTakeOrder);
        platformGoodsFragment.getReq().setAccurateSearchEntrustmentFormNo(TextUtils.isEmpty(accurateSearchEntrustmentFormNo) ? null : accurateSearchEntrustmentFormNo);
    }

    /**
     * The bid request takes region codes as strings, unparsed, unlike the platform request.
     */
    private void setBidOrderLoadParams() {
        bidOrderFragment.getReq().setLoadingProvCode(TextUtils.isEmpty(loadingProvCode) ? null : loadingProvCode);
        bidOrderFragment.getReq().setLoadingCityCode(TextUtils.isEmpty(loadingCityCode) ? null : loadingCityCode);
        bidOrderFragment.getReq().setLoadingDistCode(TextUtils.isEmpty(loadingDistCode) ? null : loadingDistCode);
        bidOrderFragment.getReq().setLoadingPlaceAddressType(loadingPlaceAddressType == null ? null : loadingPlaceAddressType);
        bidOrderFragment.getReq().setLoadingPlaceAddress(TextUtils.isEmpty(loadingPlaceAddress) ? null : loadingPlaceAddress);
    }

    /**
     * Unloading counterpart of setBidOrderLoadParams; codes pass through as strings, empty ones as
     * null.
     */
    private void setBidOrderUnloadParams() {
        bidOrderFragment.getReq().setUnloadingProvCode(TextUtils.isEmpty(unloadingProvCode) ? null : unloadingProvCode);
        bidOrderFragment.getReq().setUnloadingCityCode(TextUtils.isEmpty(unloadingCityCode) ? null : unloadingCityCode);
        bidOrderFragment.getReq().setUnloadingDistCode(TextUtils.isEmpty(unloadingDistCode) ? null : unloadingDistCode);
        bidOrderFragment.getReq().setUnloadingPlaceAddressType(unloadingPlaceAddressType == null ? null : unloadingPlaceAddressType);
        bidOrderFragment.getReq().setUnloadingPlaceAddress(TextUtils.isEmpty(unloadingPlaceAddress) ? null : unloadingPlaceAddress);
    }

    /**
     * The same sift values as setPlatformSiftParams, but the bid request takes the date through
     * setLoadingDate.
     */
    private void setBidOrderSiftParams() {
        bidOrderFragment.getReq().setLoadingDate(TextUtils.isEmpty(loadingDate) ? null : loadingDate);
        bidOrderFragment.getReq().setCanTakeOrder(canTakeOrder == null ? null : canTakeOrder);
        bidOrderFragment.getReq().setAccurateSearchEntrustmentFormNo(TextUtils.isEmpty(accurateSearchEntrustmentFormNo) ? null : accurateSearchEntrustmentFormNo);
    }

    /*==========================探针统计============================start*/
    public static final String TAG = "==track==重点推荐";

    /**
     * Sends an enter event (type "1") only when this fragment and parentFragment are both visible
     * and no enter mark is pending, so a resume after setUserVisibleHint has already logged entry
     * does not log it twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log(TAG, "重点推荐onResume，显示状态：" + getUserVisibleHint());
        if (!getUserVisibleHint() || !parentFragment.getUserVisibleHint() || enterPageMark != null) {
            return;
        }
        TrackUtil.log(TAG, "重点推荐onResume，记录进入时间");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("重点推荐");
        trackInfo.setPageEventType("1");
        // A fresh UUID links this enter event to the matching exit event sent later.
        enterPageMark = UUID.randomUUID().toString();
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(getContext(), trackInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log(TAG, "重点推荐onPause，显示状态：" + getUserVisibleHint());
        if (!getUserVisibleHint() || !parentFragment.getUserVisibleHint()) {
            return;
        }
        TrackUtil.log(TAG, "重点推荐onPause记录退出时间");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("重点推荐");
        trackInfo.setPageEventType("0");
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(getContext(), trackInfo);
        // Cleared so the next onResume passes its null check and logs a new entry.
        enterPageMark = null;
    }

    /**
     * Becoming visible while the parent is visible logs an entry with a new mark; any other change
     * logs an exit, but only when an entry mark is pending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log(TAG, "重点推荐设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        if (isVisibleToUser && parentFragment.getUserVisibleHint()) {
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log(TAG, "重点推荐记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("重点推荐");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else {
            if (null == enterPageMark)
                return;
            TrackUtil.log(TAG, "重点推荐记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("重点推荐");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * Called when the parent's visibility changes; events are sent only when this fragment itself
     * is visible, entry with a new mark and exit with the current one.
     */
    @Override
    public void parentFragemntSetUserVisibleHint(boolean isVisibleToUser) {
        TrackUtil.log(TAG, "重点推荐父Fragment状态改变为" + (isVisibleToUser ? "可见" : "不可见"));
        if (isVisibleToUser) {
            if (getUserVisibleHint()) {
                TrackUtil.log(TAG, "重点推荐父Fragment变为可见，自己也是可见，记录进入时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setPageMark(this.getClass().getCanonicalName());
                trackInfo.setPageName("重点推荐");
                trackInfo.setPageEventType("1");
                enterPageMark = UUID.randomUUID().toString();
                trackInfo.setEnterPageMark(enterPageMark);
                TrackUtil.track(getContext(), trackInfo);
            }
        } else {
            if (getUserVisibleHint()) {
                TrackUtil.log(TAG, "重点推荐父Fragment变为不可见，自己是可见，记录退出时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setPageMark(this.getClass().getCanonicalName());
                trackInfo.setPageName("重点推荐");
                trackInfo.setPageEventType("0");
                trackInfo.setEnterPageMark(enterPageMark);
                TrackUtil.track(getContext(), trackInfo);
                enterPageMark = null;
            }
        }
    }
    /*==========================探针统计============================end*/

    ArrayList<Fragment> fragments;
    /**
     * Read in every visibility check above, so it has to be set through setParentFragment before
     * those callbacks evaluate it.
     */
    private Fragment parentFragment;

    /**
     * Must be called by the owner before onResume, onPause or the visibility callbacks read
     * parentFragment.
     */
    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }


}
