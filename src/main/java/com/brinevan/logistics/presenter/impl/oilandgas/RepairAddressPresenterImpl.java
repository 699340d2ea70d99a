/*
 * Fetches driver information with a GET to the middle-office domain. The result or the error
 * message goes straight to the repair-address view.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairAddressView;
import com.brinevan.logistics.presenter.oilandgas.IRepairAddressPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class RepairAddressPresenterImpl implements IRepairAddressPresenter {

    private IRepairAddressView view;

    public RepairAddressPresenterImpl(IRepairAddressView view){
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        String service = "mobile/mobileDriver/getDriverByLoginName";
        // The request carries no query parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo response) {
                // No progress dialog is shown or hidden here; the view receives only the data or
                // the error text.
                view.showDriverInfo(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                view.onFail(message);
            }
        });
    }
}
