/*
 * Presenter for the power-station fault report screen. It loads charging stations, the piles of
 * one station and swap stations to fill the form's choices, then submits the report. Each method
 * checks the view, shows a progress dialog and calls one middle-office endpoint, then hides the
 * dialog in both callbacks and passes failures to onFail. Both station lookups send the same fixed
 * first page of 100 entries with no name filter and show only the records of that page.
 */
package com.brinevan.logistics.presenter.impl.user.electric;

import com.brinevan.bsul.bean.request.user.electric.ReqPowerStationInfo;
import com.brinevan.bsul.bean.request.user.electric.ReqReportFault;
import com.brinevan.bsul.bean.user.electric.PowerPileInfo;
import com.brinevan.bsul.bean.user.electric.PowerStationInfoList;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.electric.IPowerStationFaultReportView;
import com.brinevan.logistics.presenter.user.electric.IPowerStationFaultReportPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class PowerStationFaultReportPresenterImpl implements IPowerStationFaultReportPresenter{
    private IPowerStationFaultReportView view;

    public PowerStationFaultReportPresenterImpl(IPowerStationFaultReportView view) {
        this.view = view;
    }

    @Override
    public void findPowerStationListByName() {
        if(null == view)
            return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        // Fixed paging: page 1 with size 100, so only the first 100 stations are requested and
        // later pages are never fetched.
        params.put("current", 1);
        params.put("size", 100);
        ReqPowerStationInfo req = new ReqPowerStationInfo();
        // The name is set to null, so the filter carries no name; the nested "req" entry holds the
        // bean as converted by MapUtil.objectToMap.
        req.setPowerStationName(null);
        params.put("req", MapUtil.objectToMap(req));

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/findPowerStationListByName",
                params,
                PowerStationInfoList.class,
                new HttpServiceManager.CallBack<PowerStationInfoList>() {
            @Override
            public void onResponse(PowerStationInfoList infoList) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // When records are null the method returns after hiding the dialog, so the view
                // gets neither a list nor a failure message.
                if(null == infoList.getRecords())
                    return;
                view.showPowerStationsNameView(infoList.getRecords());
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void findChargingPileByChargingStationId(String chargingStationId) {
        if(null == view)
            return;

        view.showProgressDialog("");

        // Raw HashMap left empty; the station id travels in the path, e.g. id "12" gives
        // "/12".
        HashMap params = new HashMap<>();

        // The GET array variant takes the path suffix separately from the map and returns a List
        // of PowerPileInfo through ArrayCallBack.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/findChargingPileByChargingStationId",
                "/" + chargingStationId,
                params,
                PowerPileInfo.class,
                new HttpServiceManager.ArrayCallBack<PowerPileInfo>() {
            @Override
            public void onResponse(List<PowerPileInfo> response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // A null list ends the callback silently after the dialog is hidden, the same
                // pattern as the station lookups.
                if(null == response)
                    return;
                view.showChargingPileView(response);
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void findChangeStationNo() {
        if(null == view)
            return;

        view.showProgressDialog("");

        // Same body as findPowerStationListByName; only the endpoint and the view method receiving
        // the records differ.
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", 1);
        params.put("size", 100);
        ReqPowerStationInfo req = new ReqPowerStationInfo();
        req.setPowerStationName(null);
        params.put("req", MapUtil.objectToMap(req));

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/findChangeStationNo",
                params,
                PowerStationInfoList.class,
                new HttpServiceManager.CallBack<PowerStationInfoList>() {
            @Override
            public void onResponse(PowerStationInfoList infoList) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                // Null records again end the callback quietly after the dialog is hidden.
                if(null == infoList.getRecords())
                    return;
                view.showChangeStationsNameView(infoList.getRecords());
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void reportFault(ReqReportFault req) {
        if(null == view)
            return;

        view.showProgressDialog("");

        // The report bean is flattened into the POST body, so its fields determine the keys sent.
        HashMap<String, Object> params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/saveOrUpdateElectricMalfunction",
                params,
                Object.class,
                new HttpServiceManager.CallBack() {
            @Override
            public void onResponse(Object response) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.showReportFaultSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                if(null == view)
                    return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
