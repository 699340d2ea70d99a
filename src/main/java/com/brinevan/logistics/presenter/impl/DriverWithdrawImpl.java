/*
 * Serves the wallet withdrawal screen: it loads the default bank card, lists the driver's bank
 * cards and submits a withdrawal for chosen task ids to a chosen card. Each request goes to the
 * middle-office domain through the shared HttpServiceManager and reports to the held view. Every
 * callback hides the progress dialog before it reports, but only getDefaultBankCard opens one.
 * Failures go to view.onFail, tagged with the endpoint path for the withdrawal and the default
 * card and with an empty tag for the card list.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.IDriverWithdrawView;
import com.brinevan.logistics.data.DriverWithdrawData;
import com.brinevan.logistics.presenter.DriverWithdrawPersenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class DriverWithdrawImpl implements DriverWithdrawPersenter {

    private IDriverWithdrawView view;

    public DriverWithdrawImpl(IDriverWithdrawView view) {
        this.view = view;
    }

    @Override
    public void driverWithdraw(String[] taskIds, String driverPhone, String driverBankId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The whole array goes in as one map value, so all selected tasks travel in a single
        // request; how the array is serialised is up to HttpServiceManager.
        map.put("taskIds", taskIds);
        map.put("driverPhone", driverPhone);
        map.put("driverBankId", driverBankId);
        // No dialog is opened here, yet both callbacks hide one, so a dialog the caller showed
        // before the call is closed when the request finishes.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/driverWithdraw", map, DriverWithdrawData.class,
                new HttpServiceManager.BaseCallBack<DriverWithdrawData>() {
                    @Override
                    public void onResponse(DriverWithdrawData response, String msg) {
                        view.hideProgressDialog();
                        view.driverWithdrawSuccess(msg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();

                        view.onFail("mobile/wallet/driverWithdraw", errMsg);
                    }
                });
    }

    @Override
    public void getDefaultBankCard() {
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/getDefaultDriverBankCard", map, BankCardInfo.class,
                new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo response) {
                        view.hideProgressDialog();
                        // The card is passed on unchecked, so a null body reaches showBankCardInfo
                        // as null.
                        view.showBankCardInfo(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();
                        view.onFail("mobile/driverBankCard/getDefaultDriverBankCard", errMsg);
                    }
                });
    }

    @Override
    public void findMyBankcardList() {
        HashMap<String, Object> map = new HashMap<>();
        // requestPOSTArray with an ArrayCallBack parses the body as a list of BankCardInfo; the
        // empty map sends no paging fields.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/pageDriverBankCard", map, BankCardInfo.class, new HttpServiceManager.ArrayCallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(List<BankCardInfo> list) {
                        view.hideProgressDialog();
                        view.getBankcardListSuccess(list);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.hideProgressDialog();
                        // Unlike the other two failure paths, this one passes an empty endpoint
                        // tag.
                        view.onFail("", errMsg);
                    }
                });
    }


}
