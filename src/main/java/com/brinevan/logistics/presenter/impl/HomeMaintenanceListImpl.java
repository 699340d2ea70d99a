/*
 * Fetches the repair stations near a latitude and longitude and gives the list or the error
 * message to the held view, with a progress dialog open for the length of the request.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IHomeMaintenanceListView;
import com.brinevan.logistics.plugin.data.MaintenanceData;
import com.brinevan.logistics.presenter.IHomeMaintenancePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

/**
 * 获取维修站列表 Presenter实现类
 */
public class HomeMaintenanceListImpl implements IHomeMaintenancePresenter {

    private IHomeMaintenanceListView baseView;

    public HomeMaintenanceListImpl(IHomeMaintenanceListView view) {
        this.baseView = view;
    }

    @Override
    public void findHomenMaintananceList(double lat, double lon) {
        baseView.showProgressDialog("");
        // Stays empty because both coordinates go into the path instead.
        HashMap map = new HashMap();
        // Coordinates use Java's double-to-string, so 31.2 and 121.5 give .../31.2/121.5, while a
        // very small value such as 0.0001 appears as 1.0E-4 in the path.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/repairStation/listRepairStation/" + lat + "/" + lon,
                map, MaintenanceData.class, new HttpServiceManager.ArrayCallBack<MaintenanceData>() {
                    @Override
                    public void onResponse(List<MaintenanceData> dataList) {
                        baseView.hideProgressDialog();
                        baseView.getListSuccess(dataList);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        baseView.hideProgressDialog();
                        // Only the message reaches the view; the error code is dropped.
                        baseView.getListFail(errMsg);

                    }

                });
    }
}
