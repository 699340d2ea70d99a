/*
 * Lists nearby gas stations for the device's location in a paged pull-to-refresh list, and starts
 * QR scanning from the title button. Each load first asks LocationManager for coordinates, then
 * calls the presenter for the first or the next page. The presenter answers through the show*
 * callbacks, which replace or extend mTuanYouList, the list the adapter draws, and settle the
 * refresh layout's spinners and no-more-data state. Item taps use positions in that same list to
 * open the add-oil route or a map navigation dialog, and a scan result is handed to
 * AppConfig.qrCodeForAddOil.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.INearstationListView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.OilAndGasAdapter;
import com.brinevan.logistics.custom.dialog.LocationToNaviDialog;
import com.brinevan.logistics.event.oilandgas.RefreshBalanceEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.INearstationListPresenter;
import com.brinevan.logistics.presenter.impl.NearStationListImpl;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加油服务-首页
 */
@Route(path = "/bsul/driver/car_service/gas_station_activity")
public class GasStationActivity extends ParentActivity implements View.OnClickListener, INearstationListView, BaseAdapter.OnRecyclerViewItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView mRecyclerView;
    private OilAndGasAdapter mAdapter;
    private LinearLayout mNothingLlt;
    private TextView mNothingTV;
    /**
     * Shared with mAdapter by reference: callbacks change this list in place and then notify the
     * adapter, so the field must not be reassigned.
     */
    private List<GasInfo> mTuanYouList = new ArrayList<>();
    private SmartRefreshLayout refresh;

    /**
     * Request code for the scanner; onActivityResult only handles results that carry it.
     */
    protected final int EWM_REQUEST_CODE = 1000;


    /**
     * ==========================================MVP===============================================
     */
    private INearstationListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_station_new);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    @Override
    public void goToNextActivity() {
        //扫码加油
        openCamera();
    }

    private void initView() {
        initTitle("", "加油服务", "扫码加油");
        findViewById(R.id.base_top_layout).setBackgroundResource(R.color.bg_edit_text);

        findViewById(R.id.activity_gas_station__search__llt).setOnClickListener(this);
        refresh = (SmartRefreshLayout) findViewById(R.id.activity_gas_station__refresh);
        // One layout supplies both gestures: pull-down calls onRefresh and pull-up calls
        // onLoadMore, both on this activity.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.activity_gas_station__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OilAndGasAdapter(mTuanYouList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);

        // mNothingLlt replaces the list when nothing loads, and tapping it retries the first page
        // through onClick.
        mNothingLlt = (LinearLayout) findViewById(R.id.nothing__llt);
        mNothingLlt.setOnClickListener(this);
        mNothingTV = (TextView) findViewById(R.id.nothing__text);
        mNothingTV.setText("好可惜，附近没有加油站呢...");

    }

    private void initData() {
        // The presenter is created before the first request because the location callback calls
        // it.
        presenter = new NearStationListImpl(this);
        requestTuanYouData();
    }

    @Override
    public void onClick(View view) {
        // Drops taps that AppUtils counts as a rapid repeat, so one tap does not start two
        // searches or two reloads.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_gas_station__search__llt:
                goToSearchGasStationActivity();
                break;
            case R.id.nothing__llt:
                requestTuanYouData();
                break;
        }
    }

    @Override
    public void showFuelCardBalanceView(BalanceInfo balanceInfo) {

    }

    @Override
    public void onFail(String erroMsg) {
        // Presenter errors only show a toast; this method changes no spinner or list state.
        ToastUtils.showShortToast(erroMsg);
    }

    @Override
    public void showTuanYouNearStationFirstView(List<GasInfo> tuanYouList, boolean has_more) {
        // A first page replaces the whole list and swaps the empty view back for the list.
        // setNoMoreData(!has_more) sets or clears the footer state, so after a refresh with
        // has_more true, load-more is allowed again.
        refresh.setVisibility(View.VISIBLE);
        mNothingLlt.setVisibility(View.GONE);
        mTuanYouList.clear();
        mTuanYouList.addAll(tuanYouList);
        mAdapter.notifyDataSetChanged();
        refresh.setNoMoreData(!has_more);
        refresh.finishRefresh();
        if (!has_more) {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showTuanYouNearStationFirstFail() {
        // With no first page, the empty view is shown even if old rows are still in the list;
        // finishRefresh stops the pull spinner either way.
        mNothingLlt.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        refresh.finishRefresh();
    }

    @Override
    public void showTuanYouNearStationNextView(List<GasInfo> tuanYouList, boolean has_more) {
        // Appends the next page after the rows already shown; has_more false puts the footer into
        // its no-more-data state, so load-more stops firing.
        mTuanYouList.addAll(tuanYouList);
        mAdapter.notifyDataSetChanged();
        if (has_more) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showTuanYouNearStationNextFail() {
        // The empty view replaces the list only when no rows have been loaded.
        // setNoMoreData(false) keeps load-more enabled, so the user can pull up to retry the
        // failed page.
        if (mTuanYouList.isEmpty()) {
            mNothingLlt.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
        refresh.setNoMoreData(false);
        refresh.finishLoadMore();
    }


    @Override
    public void showProgressDialog(String str) {
        if (null != customDialog) {
            customDialog.setText(str);
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * position indexes mTuanYouList directly, which matches the adapter because both share one
     * list.
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_gas_station__add_oil:
                goToTuanYouAddOilActivity(position);
                break;
            case R.id.item_gas_station__distance__llt:
                naviToOtherMap(position);
                break;
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Waits 500 ms before requesting. The footer stays in its loading state until a next-page
        // callback or the location failure path ends it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNextPageTuanYouData();
            }
        }, 500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new LocationManager fetches a fresh position on each refresh, so the first
                // page follows the device's current location.
                new LocationManager(GasStationActivity.this).getLocation(new LocationManager.OnLocationCallBack() {
                    @Override
                    public void onLocation(double lng, double lat) {
                        presenter.findTuanYouNearStationFirstPage(lng, lat);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The spinner is stopped before the dialog appears, since no presenter
                        // callback will come to end it.
                        refresh.finishRefresh();
                        // The dialog shows the location error; its right button opens the system
                        // location settings, and its left one only closes the dialog.
                        final PublicDialogWithTwoButton publicDialogWithTwoButton = new PublicDialogWithTwoButton(GasStationActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                        publicDialogWithTwoButton.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                        publicDialogWithTwoButton.showLeftButton("取消",
                                (v) -> {
                                    publicDialogWithTwoButton.dismiss();
                                },
                                getResources().getColor(R.color.font_grey_wheel));
                        publicDialogWithTwoButton.showRightButton("去打开", (v) -> {
                            publicDialogWithTwoButton.dismiss();
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }, getResources().getColor(R.color.common_blue));
                        publicDialogWithTwoButton.show();
                    }
                });
            }
        }, 500);
    }

    /**
     * Used for the first load and for the empty-view retry. Unlike the refresh path, its failure
     * branch calls no finishRefresh, since no pull spinner is running then.
     */
    private void requestTuanYouData() {
        new LocationManager(GasStationActivity.this).getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double lng, double lat) {
                presenter.findTuanYouNearStationFirstPage(lng, lat);
            }

            @Override
            public void onFail(String errorMsg) {
                final PublicDialogWithTwoButton publicDialogWithTwoButton = new PublicDialogWithTwoButton(GasStationActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                publicDialogWithTwoButton.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                publicDialogWithTwoButton.showLeftButton("取消",
                        (v) -> {
                            publicDialogWithTwoButton.dismiss();
                        },
                        getResources().getColor(R.color.font_grey_wheel));
                publicDialogWithTwoButton.showRightButton("去打开", (v) -> {
                    publicDialogWithTwoButton.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }, getResources().getColor(R.color.common_blue));
                publicDialogWithTwoButton.show();
            }
        });
    }

    /**
     * No page number is passed, so which page comes next is kept by the presenter; this call only
     * supplies fresh coordinates.
     */
    private void requestNextPageTuanYouData() {
        new LocationManager(GasStationActivity.this).getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double lng, double lat) {
                presenter.findTuanYouNearStationNextPage(lng, lat);
            }

            @Override
            public void onFail(String errorMsg) {
                // Ends the loading footer before showing the same location dialog as the other
                // paths.
                refresh.finishLoadMore();
                final PublicDialogWithTwoButton publicDialogWithTwoButton = new PublicDialogWithTwoButton(GasStationActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                publicDialogWithTwoButton.setContent(errorMsg, getResources().getColor(R.color.common_blue));
                publicDialogWithTwoButton.showLeftButton("取消",
                        (v) -> {
                            publicDialogWithTwoButton.dismiss();
                        },
                        getResources().getColor(R.color.font_grey_wheel));
                publicDialogWithTwoButton.showRightButton("去打开", (v) -> {
                    publicDialogWithTwoButton.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }, getResources().getColor(R.color.common_blue));
                publicDialogWithTwoButton.show();
            }
        });
    }

    /**
     * The tapped station's gas_id is the one extra passed to the add-oil route.
     */
    private void goToTuanYouAddOilActivity(int pos) {
        ARouter.getInstance()
                .build("/bsul/driver/car_service/add_oil_activity")
                .withString("gas_id", mTuanYouList.get(pos).getGasId())
                .navigation();
    }

    private void goToSearchGasStationActivity() {
        ARouter.getInstance()
                .build("/bsul/driver/car_service/search_gas_station_activity")
                .navigation();
    }

    private void naviToOtherMap(int pos) {
        LocationToNaviDialog dialog = new LocationToNaviDialog(this);
        // The dialog receives the station's longitude, latitude, name and address, with LngLat
        // built longitude first.
        dialog.setData(new LngLat(mTuanYouList.get(pos).getGasAddressLongitude(), mTuanYouList.get(pos).getGasAddressLatitude()), mTuanYouList.get(pos).getGasName(), mTuanYouList.get(pos).getGasAddress());
        dialog.show();
    }

    private void goToAddOilDetailActivity() {
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.setData(Uri.parse(Config.H5.getOliManage(false)
                + "?token=Bearer%20" + PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token")
        ));
        startActivity(intent);
    }

    private void openCamera() {
        // Scanning starts only when AppConfig.checkPermissions reports the camera and storage
        // permissions as held; otherwise nothing happens here.
        if (AppConfig.checkPermissions(this, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            // Limits the scanner to QR and DataMatrix codes; the result comes back to
            // onActivityResult under EWM_REQUEST_CODE.
            ScanUtil.startScan(this, EWM_REQUEST_CODE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                    .create());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and delivering events
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored, and data is read only after both
        // checks pass.
        if (resultCode == RESULT_OK) {
            if (requestCode == EWM_REQUEST_CODE) {
                // The scanner puts its HmsScan result under the "SCAN_RESULT" extra. A missing
                // result is skipped; otherwise the raw scanned text goes to
                // AppConfig.qrCodeForAddOil.
                HmsScan obj = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    AppConfig.qrCodeForAddOil(this, obj.originalValue);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshBalanceEvent event) {
    }
}
