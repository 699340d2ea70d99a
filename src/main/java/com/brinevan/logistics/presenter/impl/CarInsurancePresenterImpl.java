/*
 * Checks a vehicle's insurance on the server for a driver mobile, driver name and plate, and tells
 * the held view the outcome. The progress dialog opens before the POST, and each callback hides it
 * before it calls the view's success or fail method.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.Bean;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.ICarInsuranceView;
import com.brinevan.logistics.presenter.ICarInsurancePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class CarInsurancePresenterImpl implements ICarInsurancePresenter {

    /**
     * The screen that receives every result of this presenter; it is set once in the constructor.
     */
    private ICarInsuranceView baseView;

    public CarInsurancePresenterImpl(ICarInsuranceView view) {
        this.baseView = view;
    }

    @Override
    public void findCarInsurance(String driverMobile, String driverName, String vehicleNo) {
        baseView.showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        map.put("driverMobile", driverMobile);
        map.put("driverName", driverName);
        map.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/checkVehicleInsurance",
                map, Bean.class, new HttpServiceManager.CallBack<Bean>() {
                    @Override
                    public void onResponse(Bean response) {
                        baseView.hideProgressDialog();
                        // The Bean body is not inspected, so any response that reaches onResponse
                        // counts as success.
                        baseView.carInsuranceSuccess();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        baseView.hideProgressDialog();
                        // Only the server's message goes to the view; the error code is dropped.
                        baseView.carInsuranceFail(errMsg);
                    }
                });
    }
}
