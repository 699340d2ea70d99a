/*
 * Presenter for a nearby-station screen: it fetches the driver wallet balance and pages through
 * gas stations near a given latitude and longitude, passing results to the view. Both requests go
 * through the shared HttpServiceManager to the middle-office domain, with a progress dialog shown
 * before the request and hidden in each callback. Paging state lives in mPage, which the
 * first-page call resets to 1 and which a response reporting more data moves forward, so next-page
 * calls rely on an earlier first-page call.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.oilandgas.GasListInfo;
import com.brinevan.bsul.bean.request.oilandgas.ReqGasListInfo;
import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.INearstationListView;
import com.brinevan.logistics.presenter.INearstationListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class NearStationListImpl implements INearstationListPresenter {
    private INearstationListView view;
    /**
     * Page the next-page call will request; set to 1 by the first-page call and advanced only by a
     * non-empty response that reports more records.
     */
    private int mPage;//当前页数

    public NearStationListImpl(INearstationListView view) {
        this.view = view;
    }

    @Override
    public void getFuelCardBalance() {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("fundType", "2");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/getDriverWallet", map, BalanceInfo.class, new HttpServiceManager.CallBack<BalanceInfo>() {
                    @Override
                    public void onResponse(BalanceInfo balanceInfo) {
                        view.hideProgressDialog();
                        view.showFuelCardBalanceView(balanceInfo);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        view.hideProgressDialog();
                        view.onFail(s);
                    }
                });
    }

    @Override
    public void findTuanYouNearStationFirstPage(double lat, double lon) {
        // Resetting here makes a fresh search start from page 1 however far earlier paging went.
        mPage = 1;
        findTuanYouGasPage(mPage, lat, lon);
    }

    @Override
    public void findTuanYouNearStationNextPage(double lat, double lon) {
        // Uses mPage as the last successful response left it, so this requests the page after the
        // one most recently shown.
        findTuanYouGasPage(mPage, lat, lon);
    }

    /**
     * 请求团油加油站
     *
     * @param pageNum
     */
    private void findTuanYouGasPage(final int pageNum, double lat, double lon) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // pageNum is final so the anonymous callback reads the page actually requested, and that
        // value, not mPage, picks the first-page or next-page view method.
        map.put("current", pageNum);
        // Fixed page length of 10; the more-pages check below uses the size echoed back in the
        // response.
        map.put("size", 10);
        ReqGasListInfo req = new ReqGasListInfo();
        req.setGasAddressLatitude(lat);//请求加油站，加油站地址纬度
        req.setGasAddressLongitude(lon);//请求加油站，加油站地址经度
        map.put("req", req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "tuanyou/findGasPage", map, GasListInfo.class, new HttpServiceManager.CallBack<GasListInfo>() {
                    @Override
                    public void onResponse(GasListInfo responseData) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        boolean isNextPage = false;
                        if (responseData != null && responseData.getRecords() != null && responseData.getRecords().size() != 0) {
                            // More pages exist when the total exceeds the rows covered so far:
                            // with total 25 and size 10, page 2 gives 25 > 20, so mPage becomes 3;
                            // page 3 gives 25 > 30, false, so mPage stays 3 and isNextPage stays
                            // false.
                            if (responseData.getTotal() > pageNum * responseData.getSize()) {
                                mPage = pageNum + 1;
                                isNextPage = true;
                            }
                            if (pageNum == 1) {
                                view.showTuanYouNearStationFirstView(responseData.getRecords(), isNextPage);
                            } else {
                                view.showTuanYouNearStationNextView(responseData.getRecords(), isNextPage);
                            }
                        } else {
                            // Null or empty result: the view still gets its first-page or
                            // next-page call, with the records (possibly null) and no further
                            // page, and mPage is left unchanged.
                            if (pageNum == 1) {
                                view.showTuanYouNearStationFirstView(responseData == null ? null : responseData.getRecords(), false);
                            } else {
                                view.showTuanYouNearStationNextView(responseData == null ? null : responseData.getRecords(), false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(s);
                        // Besides the error text, the view is told which kind of load failed,
                        // chosen by the requested page.
                        if (pageNum == 1) {
                            view.showTuanYouNearStationFirstFail();
                        } else {
                            view.showTuanYouNearStationNextFail();
                        }
                    }
                });
    }
}
