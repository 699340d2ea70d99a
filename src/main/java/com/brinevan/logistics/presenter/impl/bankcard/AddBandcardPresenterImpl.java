/*
 * Presenter for the bank card add and edit screen: each method turns one user action into an HTTP
 * request on the middle-office domain and reports the outcome to the view given at construction.
 * Parameters come either from a request bean flattened by MapUtil.objectToMap or from a hand-built
 * map, and each anonymous callback forwards the parsed response or the error message back to the
 * view. Methods that open a progress dialog close it in both the success and failure callbacks;
 * findDriverInfo and sentConfirmation open none. The view reference is the only state, and only
 * getBankNameByCardNo checks it for null.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.bankcard.CollectionAgreementInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.request.bankcard.ReqUpdateBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankcardView;
import com.brinevan.logistics.presenter.bankcard.IAddBandcardPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class AddBandcardPresenterImpl implements IAddBandcardPresenter {
    /**
     * Set once in the constructor and never reassigned here; every request and callback in this
     * class reads it.
     */
    private IAddBankcardView view;

    public AddBandcardPresenterImpl(IAddBankcardView view) {
        this.view = view;
    }

    @Override
    public void findSaveBank(ReqAddBankCard req) {
        // The dialog opened here is closed at the start of both callbacks, so a failed save does
        // not leave it on screen.
        this.view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/insertDriverBankCard", params, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
            @Override
            public void onResponse(WayDetailInfo waybill) {
                view.hideProgressDialog();
                // The parsed WayDetailInfo is not read; a successful response only signals the
                // view.
                view.getSaveBankcardSuccess();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void findChangeBank(ReqUpdateBankCard req) {
        this.view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        // Updates go out as PUT rather than POST but end in the same getSaveBankcardSuccess call
        // as findSaveBank, so the view gets the same signal for an add and for a change.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/updateDriverBankCard", params, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
            @Override
            public void onResponse(WayDetailInfo waybill) {
                view.hideProgressDialog();
                view.getSaveBankcardSuccess();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void findScanBankcardList(String url) {
        this.view.showProgressDialog("识别中");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The caller's URL is sent as-is under the "url" key, with no check for null or empty.
        params.put("url", url);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/bankCardDistinguish", params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo bankCardInfo) {
                view.hideProgressDialog();
                // The recognised card data is handed to the view unchanged.
                view.getBankcardScanSuccess(bankCardInfo);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void findDriverInfo() {
        // No parameters are sent and no progress dialog is shown; the response is delivered
        // straight to the view.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo res) {
                view.getDriverInfoSuccess(res);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void sentConfirmation(String bankAccount, String bankName, String name) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bankAccount", bankAccount);
        params.put("bankName", bankName);
        // The name argument goes out under the key cardholderName; this request also shows no
        // progress dialog.
        params.put("cardholderName", name);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/sentConfirmation", params, CollectionAgreementInfo.class, new HttpServiceManager.CallBack<CollectionAgreementInfo>() {
            @Override
            public void onResponse(CollectionAgreementInfo res) {
                // The agreement info returned is passed on unchanged for the view to display.
                view.showCollectionAgreementInfo(res);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void getMsgCode(String type, String phone) {
        this.view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // type and phone become path segments by plain concatenation, e.g. "1" and "p1" give
        // ".../smsCodeSend/1/p1". A null value becomes the text "null".
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "sms/send/smsCodeSend", "/" + type + "/" + phone, params, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object valueJsonObject) {
                view.hideProgressDialog();
                // The response body is ignored; only success or failure is reported.
                view.getMsgCodeSuccess();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void getBankNameByCardNo(String bankAccount, String name, String idCardNo) {
        // Without a view there is nowhere to report to, so the request is not sent at all; the
        // callbacks repeat the check when the response arrives.
        if (null == view) return;
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bankAccount", bankAccount);
        // bankName and bankReserveMobile are sent as empty strings, so only the account, holder
        // name and ID number carry caller input.
        params.put("bankName", "");
        params.put("cardholderName", name);
        params.put("idCardNo", idCardNo);
        params.put("bankReserveMobile", "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/checkBank", params, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String bankName) {
                if (null == view) return;
                view.hideProgressDialog();
                // The response body, parsed as a plain String, is passed on as the bank name.
                view.getSearchBankInfo(bankName);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                view.hideProgressDialog();
                // On failure the view first gets getSearchBankInfoFail and then the error message
                // via onFail.
                view.getSearchBankInfoFail();
                view.onFail(errmsg);
            }
        });
    }
}
