/*
 * Runs the goods-hall screen: a title bar and three tab labels sit above a ViewPager with three
 * child pages (all goods, recommended goods, quote records). Label clicks, swipes and bus events
 * keep the selected label, the pager and mPosition in step. Requests from the all-goods page first
 * go through a location lookup, get latitude and longitude when a fix arrives, and then go to the
 * presenter, whose list and verification results come back through the view callbacks into that
 * page. Page-read tracking pairs an enter record with an exit record through the shared
 * enterPageMark, which onResume, onPause and setUserVisibleHint all read and write.
 */
package com.brinevan.logistics.fragment.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.request.ReqGoodsHall;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.event.GoodsHallEvent;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.setting.PrivateRecommendEvent;
import com.brinevan.logistics.event.user.RefreshRealNameEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.content.AllGoodsFragment;
import com.brinevan.logistics.fragment.content.RegularRouteFragment;
import com.brinevan.logistics.fragment.content.good.AllQuoteRecordFragment;
import com.brinevan.logistics.fragment.content.good.RecommendGoodsFragment;
import com.brinevan.logistics.fragment.ivew.IGoodsHallFragmentView;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.fragment.IGoodsHallFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.GoodsHallFragmentPresenterImpl;
import com.brinevan.logistics.track.TrackBaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsHallFragment extends BaseFragment implements View.OnClickListener, IGoodsHallFragmentView {

    public static final String TAG = "==track==货源大厅";

    private TextView mTitleTV;
    private TextView mRightTV;

    private TextView mAllGoddsTV;
    private TextView mPlatformGoodsTV;
    private TextView mQuoteRecordTV ;

    private ViewPager mViewPager;

    private View view;

    /**
     * The order of the list fixes the page indexes (0 all goods, 1 recommended, 2 quote records),
     * and onClick, refreshPos, the event handlers, onActivityResult and setUserVisibleHint all
     * index pages by these numbers.
     */
    private SupportFragmentAdapter MSupFraAdapter;
    ArrayList<Fragment> fragments;
    AllGoodsFragment allGoodsFragment;
    RecommendGoodsFragment recommendGoodsFragment;
    AllQuoteRecordFragment quoteRecordFragment;

    private IGoodsHallFragmentPresenter presenter;

    /**
     * Index of the page treated as current. It is written by onPageSelected and refreshPos, and
     * read by the event handlers and setUserVisibleHint to choose which child to refresh or
     * notify.
     */
    private int mPosition;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_hall, null);
        // Views and child pages must exist before initData registers with EventBus, because a
        // stored sticky GoodsHallEvent is delivered during registration and its handler reads
        // allGoodsFragment, mPosition and the labels.
        initView();
        initData();
        return view;
    }

    /**
     * Left empty: loading here is driven by the child pages' requests and by bus events, not by
     * this hook.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private void initView() {
        view.findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        mTitleTV = view.findViewById(R.id.tv_title_content);
        mTitleTV.setText(getString(R.string.goods_hall));

        view.findViewById(R.id.liner_right).setVisibility(View.VISIBLE);
        view.findViewById(R.id.liner_right).setOnClickListener(this);
        view.findViewById(R.id.iv_title_left).setVisibility(View.GONE);

        // The right-hand title slot shows the scan-to-receive-order label; its container was made
        // visible and clickable just above.
        mRightTV = view.findViewById(R.id.tv_title);
        mRightTV.setText(R.string.scan_code_to_receive_order);

        mAllGoddsTV = view.findViewById(R.id.fragment_goods_hall__all_goods);
        mAllGoddsTV.setOnClickListener(this);
        mPlatformGoodsTV = view.findViewById(R.id.fragment_goods_hall__platform_goods);
        mPlatformGoodsTV.setOnClickListener(this);
        mQuoteRecordTV = view.findViewById(R.id.fragment_goods_hall__quote_record);
        mQuoteRecordTV.setOnClickListener(this);


        // The starting selection matches page 0, which the pager shows first and which mPosition
        // is set to at the end of this method.
        mAllGoddsTV.setSelected(true);
        mPlatformGoodsTV.setSelected(false);
        mQuoteRecordTV.setSelected(false);

        mViewPager = view.findViewById(R.id.fragment_goods_hall__view_pager);
        fragments = new ArrayList<>();
        allGoodsFragment = new AllGoodsFragment();
        // Only the all-goods page gets a request listener, so only its page loads go through the
        // location lookup and presenter in this class; the other two pages load through their own
        // refresh().
        allGoodsFragment.setParentFragment(this);

        allGoodsFragment.setListener(allGoodsFragmentListener);

        quoteRecordFragment = new AllQuoteRecordFragment();
        quoteRecordFragment.setParentFragment(this);

        recommendGoodsFragment = new RecommendGoodsFragment();
        recommendGoodsFragment.setParentFragment(this);


        fragments.add(allGoodsFragment);
        fragments.add(recommendGoodsFragment);
        fragments.add(quoteRecordFragment);


        // The child fragment manager nests the three pages in this fragment's lifecycle rather
        // than the activity's.
        MSupFraAdapter = new SupportFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(MSupFraAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On a swipe this keeps mPosition and the labels in step, and exactly one label is
                // selected, e.g. position 2 selects only the quote-record label.
                mPosition = position;
                mAllGoddsTV.setSelected(position == 0);
                mPlatformGoodsTV.setSelected(position == 1);
                mQuoteRecordTV.setSelected(position == 2);
            }
        });
        // With three pages, a limit of 2 keeps every page alive from any position (from page 0,
        // pages 1 and 2 are both within two), so the stored page fields keep pointing at the pages
        // the pager shows.
        mViewPager.setOffscreenPageLimit(2);
        mPosition = 0;
    }

    private void initData() {
        // The presenter must exist before registration, since the sticky-event handler calls it
        // right away.
        presenter = new GoodsHallFragmentPresenterImpl(this);
        EventBus.getDefault().register(this);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to whichever page is on screen, found by the pager's current
        // index into fragments, before the base class handles it.
        fragments.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The second and third tabs need the stored login flag; when it is false the login screen
        // opens and the method returns before any label or page changes.
        switch (v.getId()) {
            case R.id.liner_right:
                break;
            case R.id.fragment_goods_hall__all_goods:
                mAllGoddsTV.setSelected(true);
                mPlatformGoodsTV.setSelected(false);
                mQuoteRecordTV.setSelected(false);

                // refresh() runs even when the tab is already current, so tapping the current tab
                // reloads it.
                refreshPos(0);
                allGoodsFragment.refresh();
                break;

            case R.id.fragment_goods_hall__platform_goods:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }

                mAllGoddsTV.setSelected(false);
                mPlatformGoodsTV.setSelected(true);
                mQuoteRecordTV.setSelected(false);

                refreshPos(1);
                recommendGoodsFragment.refresh();
                break;

            case R.id.fragment_goods_hall__quote_record:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                mAllGoddsTV.setSelected(false);
                mPlatformGoodsTV.setSelected(false);
                mQuoteRecordTV.setSelected(true);

                refreshPos(2);
                quoteRecordFragment.refresh();
                break;

            default:
                break;
        }
    }



    /**
     * Each page request shows the loading dialog and asks for a location. With a fix, the request
     * gets the coordinates; on failure it is sent as it is, with whatever coordinates it already
     * held, unlike the event path, which clears them to null.
     */
    private AllGoodsFragment.OnRequestListener allGoodsFragmentListener = new AllGoodsFragment.OnRequestListener() {
        @Override
        public void onRequestFirstPage(ReqGoodsHall req) {
            showProgressDialog("");
            LocationManager lm = new LocationManager(getActivity());
            lm.getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double lat, double lng) {
                    // The dialog is dismissed in both callbacks before the presenter call, so it
                    // never stays up while the lookup is done.
                    hideProgressDialog();
                    req.setLoadingLatitude(lat);
                    req.setLoadingLongitude(lng);
                    presenter.findAllGoodsFirstPage(req);
                }
                @Override
                public void onFail(String error) {
                    hideProgressDialog();
                    presenter.findAllGoodsFirstPage(req);
                }
            });

        }

        @Override
        public void onRequestNextPage(ReqGoodsHall req) {
            showProgressDialog("");
            LocationManager lm = new LocationManager(getActivity());
            lm.getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double lat, double lng) {
                    hideProgressDialog();
                    req.setLoadingLatitude(lat);
                    req.setLoadingLongitude(lng);
                    presenter.findAllGoodsNextPage(req);
                }
                @Override
                public void onFail(String error) {
                    hideProgressDialog();
                    presenter.findAllGoodsNextPage(req);
                }
            });
        }
    };

    /**
     * Passes each route-page request to the presenter with the same arguments and no location
     * lookup.
     */
    private RegularRouteFragment.OnRequestListener regularRouteFragmentListener = new RegularRouteFragment.OnRequestListener() {
        @Override
        public void findGoodsNameByCustomer(String tenantCompanyId) {
            presenter.findGoodsNameByCustomer(tenantCompanyId);
        }

        @Override
        public void findLinePage(String customerName) {
            presenter.findLinePage(customerName);
        }

        @Override
        public void addCommonLine(CommonLine commonLine) {
            presenter.addCommonLine(commonLine);
        }

        @Override
        public void onRequestFirstPage() {
            presenter.findLineGoodsFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.findLineGoodsNextPage();
        }
    };


    /**
     * Skips work when mPosition already equals the target and the pager is absent or already
     * there. Example: mPosition 1 with the pager on 1 and refreshPos(1) returns at once, but
     * mPosition 1 with the pager on 0 still calls setCurrentItem(1), and onPageSelected then sets
     * mPosition to 1 again.
     */
    public void refreshPos(int position) {
        if (mPosition == position && (mViewPager == null || mViewPager.getCurrentItem() == position))
            return ;
        mPosition = position;
        if (mViewPager != null)
            mViewPager.setCurrentItem(position);
    }

    /**
     * Being sticky, the last GoodsHallEvent posted before registration is delivered when initData
     * registers. Every event first asks for the overload parameters. With no form number and no
     * main task, the current page reloads; otherwise the view jumps to all goods and searches for
     * the given item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(GoodsHallEvent event) {
        presenter.queryTotalWeightOverloadParams();
        if (TextUtils.isEmpty(event.getEntrustmentFormNo()) && TextUtils.isEmpty(event.getMainTask())) {
            // Page 0 is reloaded through the presenter with the page's own request object, not
            // through allGoodsFragment.refresh(), and without the loading dialog the listener path
            // shows.
            if (mPosition == 0) {
                LocationManager lm = new LocationManager(getActivity());
                lm.getLocation(new LocationManager.OnLocationCallBack() {
                    @Override
                    public void onLocation(double lat, double lng) {
                        allGoodsFragment.getReq().setLoadingLatitude(lat);
                        allGoodsFragment.getReq().setLoadingLongitude(lng);
                        presenter.findAllGoodsFirstPage(allGoodsFragment.getReq());
                    }
                    @Override
                    public void onFail(String error) {
                        // On a failed lookup the coordinates are set to null, so the reload
                        // carries no location instead of the last one stored on the request.
                        allGoodsFragment.getReq().setLoadingLatitude(null);
                        allGoodsFragment.getReq().setLoadingLongitude(null);
                        presenter.findAllGoodsFirstPage(allGoodsFragment.getReq());
                    }
                });
            } else if (mPosition == 1) {
                recommendGoodsFragment.refresh();
            } else if (mPosition == 2) {
                quoteRecordFragment.refresh();
            }
        } else {
            // A specific entrustment form or main task was requested: switch to all goods and search it
            mAllGoddsTV.setSelected(true);
            mPlatformGoodsTV.setSelected(false);
            mQuoteRecordTV.setSelected(false);
            // The jump to page 0 happens before the lookup, so the all-goods page is on screen
            // when its results arrive through showAllGoodsFirstPageView.
            refreshPos(0);
            LocationManager lm = new LocationManager(getActivity());
            lm.getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double lat, double lng) {
                    allGoodsFragment.getReq().setLoadingLatitude(lat);
                    allGoodsFragment.getReq().setLoadingLongitude(lng);
                    // Only a non-empty value overwrites a filter, so an event with a form number
                    // and an empty main task leaves any mainTaskId set by an earlier event on the
                    // shared request.
                    if (! TextUtils.isEmpty(event.getEntrustmentFormNo())) {
                        allGoodsFragment.getReq().setAccurateSearchEntrustmentFormNo(event.getEntrustmentFormNo());
                    }
                    if (! TextUtils.isEmpty(event.getMainTask())) {
                        allGoodsFragment.getReq().setMainTaskId(event.getMainTask());
                    }

                    // The source platform is copied whatever its value, replacing what the request
                    // held.
                    allGoodsFragment.getReq().setSourcePlatform(event.getSourcePlatform());
                    presenter.findAllGoodsFirstPage(allGoodsFragment.getReq());
                }
                @Override
                public void onFail(String error) {
                    allGoodsFragment.getReq().setLoadingLatitude(null);
                    allGoodsFragment.getReq().setLoadingLongitude(null);
                    if (! TextUtils.isEmpty(event.getEntrustmentFormNo())) {
                        allGoodsFragment.getReq().setAccurateSearchEntrustmentFormNo(event.getEntrustmentFormNo());
                    }
                    if (! TextUtils.isEmpty(event.getMainTask())) {
                        allGoodsFragment.getReq().setMainTaskId(event.getMainTask());
                    }

                    allGoodsFragment.getReq().setSourcePlatform(event.getSourcePlatform());
                    presenter.findAllGoodsFirstPage(allGoodsFragment.getReq());
                }
            });

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogoutEvent logoutEvent) {
    }

    /**
     * Not sticky, so only events posted while registered arrive. Page 0 reloads with its request
     * unchanged: no new location lookup, so the coordinates from the last load are sent again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshRealNameEvent event) {
        System.out.println(">>>>>> RefreshRealNameEvent ");
        if (mPosition == 0){
            presenter.findAllGoodsFirstPage(allGoodsFragment.getReq());
        } else if (mPosition == 1){
            recommendGoodsFragment.refresh();
        } else if (mPosition == 2){
            quoteRecordFragment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(PrivateRecommendEvent privateRecommendEvent) {
    }

    @Override
    public void showLineGoodsFirstPageView(List<GoodsInfo> list, boolean hasNextPage) {
    }

    @Override
    public void showLineGoodsFirstPageFail() {
    }

    @Override
    public void showLineGoodsNextPageView(List<GoodsInfo> list, boolean hasNextPage) {
    }

    @Override
    public void showLineGoodsNextPageFail() {
    }

    @Override
    public void showCommonLineListView(List<CommonLine> commonLineList) {
    }

    @Override
    public void showAddCommonLineSuccessView() {
    }

    @Override
    public void showCustomerLine(List<CustomerLine> customerList) {
    }

    @Override
    public void showGoodsView(List<GoodInfo> goodsInfoList) {
    }

    /**
     * Presenter results for the all-goods list are handed straight to the all-goods page, which
     * owns that list's display.
     */
    @Override
    public void showAllGoodsFirstPageView(List<GoodsInfo> list, boolean hasNextPage) {
        allGoodsFragment.showAllGoodsFirstPageView(list, hasNextPage);
    }

    @Override
    public void showAllGoodsFirstPageFail() {
        allGoodsFragment.showAllGoodsFirstPageFail();
    }

    @Override
    public void showAllGoodsNextPageView(List<GoodsInfo> list, boolean hasNextPage) {
        allGoodsFragment.showAllGoodsNextPageView(list, hasNextPage);
    }

    @Override
    public void showAllGoodsNextPageFail() {
        allGoodsFragment.showAllGoodsNextPageFail();
    }

    @Override
    public void showTotalWeightOverloadView(String result) {

    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    /**
     * Driver and vehicle details for real-name verification are also shown by the all-goods page.
     */
    @Override
    public void showRealNameVerifyView(DriverInfo driverInfo, VehicleInfo vehicleInfo) {
        allGoodsFragment.showRealNameVerifyView(driverInfo, vehicleInfo);
    }

    /**
     * The loading dialog is created on first use and reused afterwards, with its text replaced on
     * each show; the callers in this class pass an empty message.
     */
    @Override
    public void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setText(message);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration done in initData when the view was built.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log(TAG, "货源大厅onResume，显示状态：" + this.getUserVisibleHint());
        // An enter record is written only while the page is visible and no entry is open, so a
        // resume right after setUserVisibleHint(true) has already opened one does not write a
        // second.
        if (this.getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log(TAG, "货源大厅onResume，记录进入时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(this.getClass().getCanonicalName());
            info.setPageName("货源大厅");
            info.setPageEventType("1");
            // A new mark is generated on every resume with no entry open, so each visible
            // resume–pause cycle forms its own pair.
            enterPageMark = UUID.randomUUID().toString();
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log(TAG, "货源大厅onPause，显示状态：" + this.getUserVisibleHint());
        // The exit record reuses the open mark so it pairs with its enter record, and the mark is
        // then cleared so the next visible resume opens a new pair.
        if (this.getUserVisibleHint()) {
            TrackUtil.log(TAG, "货源大厅onPause记录退出时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(this.getClass().getCanonicalName());
            info.setPageName("货源大厅");
            info.setPageEventType("0");
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
            enterPageMark = null;
        }
    }
    /**
     * A non-null value means an enter record (event type "1") has been sent and awaits its exit
     * record (event type "0") with the same mark.
     */
    private String enterPageMark = null;
    /**
     * A visible hint always writes an enter record with a fresh mark, replacing any open one, and
     * then passes the hint to the current page. A hidden hint writes an exit record only when an
     * entry is open, and only then passes it on. The cast requires every page to extend
     * TrackBaseFragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log(TAG, "货源大厅设置显示状态：" + ((isVisibleToUser) ? "可见" : "不可见"));
        if (isVisibleToUser) {
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log(TAG, "货源大厅记录进入时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(this.getClass().getCanonicalName());
            info.setPageName("货源大厅");
            info.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
            // The hosting pager can set the hint before this fragment's view is built, while
            // fragments is still null; in that case only the tracking record is written and no
            // child is notified.
            if (fragments == null) {
                TrackUtil.log(TAG, "fragments为空");
                return;
            }
            if (fragments.get(mPosition) == null) {
                TrackUtil.log(TAG, "fragments数组为空");
                return;
            }
            ((TrackBaseFragment) this.fragments.get(mPosition)).parentFragemntSetUserVisibleHint(isVisibleToUser);
        } else {
            // Without an open entry nothing is written, so repeated hidden hints never produce an
            // exit record with no matching entry.
            if (enterPageMark != null) {
                TrackUtil.log(TAG, "货源大厅记录退出时间");
                TrackInfo info = new TrackInfo();
                info.setTrackEventId("page_read_time");
                info.setPageMark(this.getClass().getCanonicalName());
                info.setPageName("货源大厅");
                info.setPageEventType("0");
                info.setEnterPageMark(enterPageMark);
                TrackUtil.track(getContext(), info);
                enterPageMark = null;
                if (fragments == null) {
                    TrackUtil.log(TAG, "fragments为空");
                    return;
                }
                if (fragments.get(mPosition) == null) {
                    TrackUtil.log(TAG, "fragments数组为空");
                    return;
                }
                ((TrackBaseFragment) this.fragments.get(mPosition)).parentFragemntSetUserVisibleHint(isVisibleToUser);
            }
        }
    }

}
