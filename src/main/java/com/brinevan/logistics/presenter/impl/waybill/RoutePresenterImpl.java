/*
 * Loads the vehicle trace for one waybill. findVehicleTrace sends a GET request with the waybill
 * id as a path segment, shows a progress dialog, and hands the parsed WaybillRouteInfo or the
 * error text to the IRouteView. No request is made when the view is null.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.waybill.WaybillRouteInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IRouteView;
import com.brinevan.logistics.presenter.waybill.IRoutePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class RoutePresenterImpl implements IRoutePresenter {
    private IRouteView view;

    public RoutePresenterImpl(IRouteView view){
        this.view = view;
    }

    @Override
    public void findVehicleTrace(String waybillId) {
        if(view == null){
            return;
        }

        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // A waybillId of 123 produces the suffix "/123", and a null id produces "/null". The map
        // stays empty.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/findVehicleTraceNew",
                "/"+waybillId, map, WaybillRouteInfo.class, new HttpServiceManager.CallBack<WaybillRouteInfo>() {
                    @Override
                    public void onResponse(WaybillRouteInfo waybillRouteInfo) {
                        if (view == null){
                            return;
                        }
                        view.hideProgressDialog();
                        // The trace object is forwarded without a null check, so the view decides
                        // how to show an empty result.
                        view.showTraceInfoView(waybillRouteInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null){
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
