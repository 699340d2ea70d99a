/*
 * Backs the driver's "my material" screen: it loads the driver's details, the update-phone
 * configuration entry, the vehicle lease agreement list, and whether a bank card is bound. Each
 * call goes through the HttpServiceManager singleton to the middle-office domain. The callbacks
 * hide the progress dialog and pass either the decoded object or list, or a failure, to the view.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IDriverMyMaterialView;
import com.brinevan.logistics.presenter.user.IDriverMyMaterialPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class DriverMyMaterialPresenterImpl implements IDriverMyMaterialPresenter {

    private IDriverMyMaterialView view;

    public DriverMyMaterialPresenterImpl(IDriverMyMaterialView view) {
        this.view = view;
    }

    /**
     * Unlike the login presenter's version of this call, a failure here only reports the message;
     * there is no separate driver-info failure callback.
     */
    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo s) {

                view.hideProgressDialog();
                view.showDriverInfo(s);
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Looks up configuration entries with component "appParam" and code "updatePhone", posting
     * them as the query and expecting a list of ConfigInfo back.
     */
    @Override
    public void getUpdatePhoneCnf() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmpCode", "appParam");
        map.put("cnfCode", "updatePhone");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {

            @Override
            public void onResponse(List<ConfigInfo> cnfList) {
                view.hideProgressDialog();

                // Accepts only a list of exactly one entry. A null list, an empty one, or two or
                // more entries all lead to showUpdatePhoneFail, the same result as a request
                // failure.
                if(cnfList == null || cnfList.size()==0 || cnfList.size() > 1){
                    view.showUpdatePhoneFail();
                }else{
                    view.showUpdatePhoneView(cnfList.get(0));
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.showUpdatePhoneFail();
            }
        });
    }

    /**
     * Sends an empty parameter map and passes the decoded list to the view as received. Failures
     * go to the list-specific callback rather than onFail.
     */
    @Override
    public void findAgreemenList() {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "vehicle/lease/findPageApp", params, VehicleAgreementInfo.class, new HttpServiceManager.ArrayCallBack<VehicleAgreementInfo>() {
            @Override
            public void onResponse(List<VehicleAgreementInfo> list) {
                view.hideProgressDialog();
                view.getAgreemenListSuccess(list);
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.getAgreemenListFail(message);
            }
        });
    }

    /**
     * 校验是否已绑定银行卡
     */
    @Override
    public void checkBindTlBankCard() {
        // Returns before building the request when there is no view. The server's Boolean is
        // passed straight to checkBindTlBankCardSuccess.
        if(view == null) return;
        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"mobile/driverBankCard/checkBindTlBankCard", params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean aBoolean) {
                if(view == null) return;
                view.hideProgressDialog();
                view.checkBindTlBankCardSuccess(aBoolean);
            }

            @Override
            public void onFail(int code, String message) {
                if(view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
