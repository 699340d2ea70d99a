/*
 * Presenter for a scan-to-refuel screen: it loads the login's default vehicle, lists approved
 * vehicles for a business type, and posts a driver mobile number and vehicle number to the gas
 * station approval endpoint. The first two methods send the same requests as their counterparts in
 * the repair order presenter, and the approval call reports success with a separate view method.
 * All results and errors go to the single view passed to the constructor.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IScanAddOilView;
import com.brinevan.logistics.presenter.oilandgas.IScanAddOilPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class ScanAddOilPresenterImpl implements IScanAddOilPresenter {

    /**
     * Assigned only in the constructor; the null checks below test that value.
     */
    private IScanAddOilView view;

    public ScanAddOilPresenterImpl(IScanAddOilView view) {
        this.view = view;
    }

    @Override
    public void getDefaultVehicle() {
        // Like its repair-order counterpart, this method calls the view without a null check.
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                new HashMap<String, String>(),
                VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        view.hideProgressDialog();
                        view.showVehicleInfo(vehicleInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void findVehicleList(int bizType) {
        if (view == null) {
            return;
        }
        // The map stays empty; bizType goes in the path suffix, for example "/2" for bizType 2.
        HashMap map = new HashMap<>();
        // No progress dialog is shown here, so neither callback hides one.
        HttpServiceManager.getInstance().requestGETArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType",
                "/" + bizType,
                map,
                VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {

                    @Override
                    public void onResponse(List<VehicleInfo> vehicleInfos) {
                        if (view == null) {
                            return;
                        }
                        view.getVehicleListSuccess(vehicleInfos);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void vehicleAndDriverExamineAdopt(String driverMobile, String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The two values travel in a query string appended to the endpoint, not in the body. For
        // mobile "123" and vehicle "X1" the suffix is "?driverMobile=123&vehicleNo=X1", with the
        // values concatenated exactly as given.
        StringBuffer urlEncoderStr = new StringBuffer();
        String str = "?driverMobile=" + driverMobile;
        urlEncoderStr.append(str);

        str = "&vehicleNo=" + vehicleNo;
        urlEncoderStr.append(str);

        // The POST body is an empty map, because all input travels in the query suffix built
        // above.
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/gasStation/vehicleAndDriverExamineAdopt",
                urlEncoderStr.toString(),
                new HashMap<String, Object>(),
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleAndDriverExamineAdoptSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }
}
