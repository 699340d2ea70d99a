/*
 * Loads the current driver record and the list of driver licence types from the middle-office
 * service and hands each result to the view. Both methods follow the same steps: show a progress
 * dialog, send an asynchronous GET through the HttpServiceManager singleton, then hide the dialog
 * in whichever callback runs. The dialog is therefore closed on both success and failure. Failures
 * reach the view as the message only, and the error code is not passed on.
 */
package com.brinevan.logistics.presenter.impl.user.register;

import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.register.IDriverInfoDetailView;
import com.brinevan.logistics.presenter.user.register.IDriverInfoDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class DriverInfoDetailPresenterImpl implements IDriverInfoDetailPresenter {

    /**
     * Set once in the constructor and used by every callback; the callbacks do not check it for
     * null.
     */
    private IDriverInfoDetailView view;

    public DriverInfoDetailPresenterImpl(IDriverInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        // The parameter map is empty, so this side sends no driver identifier to
        // getDriverByLoginName.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo info) {
                view.hideProgressDialog();
                view.showDriverInfo(info);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorMsg);
            }
        });
    }

    @Override
    public void findDriverLicenseTypeList() {
        view.showProgressDialog("");
        // requestGETArray with ArrayCallBack delivers the response as a List of DicValueInfo
        // rather than a single object.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/listDriverLicenseType", new HashMap<String, String>(), DicValueInfo.class, new HttpServiceManager.ArrayCallBack<DicValueInfo>() {
            @Override
            public void onResponse(List<DicValueInfo> list) {
                view.hideProgressDialog();
                view.showDriverLicenseTypeList(list);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                view.hideProgressDialog();
                view.onFail(errorMsg);
            }
        });
    }
}
