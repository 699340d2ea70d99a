/*
 * Presenter for adding a bank card in the electronic flow: each method sends one HTTP request to
 * the middle-office domain and reports the result to the view. The captcha request hands the view
 * a captcha id, which the bind call later takes back as its first path segment together with the
 * typed code and a responseID, so the captcha must be requested first. Scan, bank-name lookup and
 * driver info help fill the form, and insertDriverBankCard saves the card. Every method and
 * callback returns at once when the view is null, and an empty captcha id or a non-true bind
 * result is reported as a failure.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankCardForElectronicView;
import com.brinevan.logistics.presenter.bankcard.IAddBankCardForElectronicPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;
import com.brinevan.logistics.util.StringUtils;

import java.util.HashMap;

/**
 * 功能描述：添加电子银行卡
 */
public class AddBankCardForElectronicPresenterImpl implements IAddBankCardForElectronicPresenter {
    /**
     * The only state; every method and callback checks it for null before use.
     */
    private IAddBankCardForElectronicView view;

    public AddBankCardForElectronicPresenterImpl(IAddBankCardForElectronicView view) {
        this.view = view;
    }

    // 获取司机信息
    @Override
    public void findDriverInfo() {
        if (null == view) return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo res) {
                // Checked again at response time, as in every callback of this class, rather than
                // relying on the check made before sending.
                if (null == view) return;
                view.hideProgressDialog();
                view.getDriverInfoSuccess(res);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void findScanBankCard(String bankCardUrl) {
        if (null == view) return;
        // This uses the same endpoint and "url" key as the other bank card scan. Here the value is
        // the uploaded image's URL that the caller passes.
        view.showProgressDialog("识别中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", bankCardUrl);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/bankCardDistinguish", params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo res) {
                if (null == view) return;
                view.hideProgressDialog();
                // Recognised card data is passed to the view unchanged.
                view.showFindScanBankCardSuccessView(res);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void getBankNameByCardNo(String bankAccount, String name, String idCardNo) {
        // This is the only method here that opens no progress dialog, so neither callback closes
        // one.
        if (null == view) return;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bankAccount", bankAccount);
        // bankName and bankReserveMobile go out as empty strings; only account, holder name and ID
        // number come from the caller.
        params.put("bankName", "");
        params.put("cardholderName", name);
        params.put("idCardNo", idCardNo);
        params.put("bankReserveMobile", "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/checkBank", params, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String bankNameInfo) {
                if (null == view) return;
                // The String response is treated as the bank name information and shown as is.
                view.showSearchBankInfoView(bankNameInfo);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                // On failure the view gets showSearchBankInfoFail before the error text via
                // onFail.
                view.showSearchBankInfoFail();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void sendPingAnMsgCode(String bankAccount, String bankName, String bankReserveMobile, String idCardNo, String name) {
        if (null == view) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankAccount", bankAccount);
        params.put("bankName", bankName);
        params.put("bankReserveMobile", bankReserveMobile);
        params.put("idCardNo", idCardNo);
        // Here the holder's name is sent under the key name, while the bank-name lookup uses
        // cardholderName.
        params.put("name", name);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/sendTlBankCardCaptcha", params, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String captchaId) {
                if (null == view) return;
                view.hideProgressDialog();
                // A successful response with an empty captcha id, for example an empty string,
                // still counts as a failed send, since the bind call needs that id in its path.
                if (StringUtils.isEmpty(captchaId)) {
                    view.onFail("发送失败，请重试");
                } else {
                    // This id is what requestLevelUpBankCardInfo takes as its captchaId argument.
                    view.showGetMsgCodeSuccessView(captchaId);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }

    @Override
    public void requestLevelUpBankCardInfo(String captchaId, String captcha, String responseID) {
        if (null == view) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The three values are joined into the path by concatenation, e.g. captchaId "c1", captcha
        // "123456" and responseID "r1" give .../bindTlAccount/c1/123456/r1; the body map stays
        // empty and a null value would appear as the text null.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/bindTlAccount", "/" + captchaId + "/" + captcha + "/" + responseID,
                params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean res) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        // Boolean.TRUE.equals treats both false and a null body as a failed bind
                        // and avoids unboxing a null.
                        if (Boolean.TRUE.equals(res)) {
                            view.showBindTlAccountSuccessView();
                        } else {
                            view.onFail("绑定失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.onFail(errmsg);
                    }
                });
    }

    @Override
    public void insertDriverBankCard(ReqAddBankCard req) {
        if (null == view) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        // The response is read as a plain Object and ignored; success alone triggers the view's
        // success screen.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/insertDriverBankCard", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object res) {
                if (null == view) return;
                view.hideProgressDialog();
                view.showAddTLBankCardSuccessView();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (null == view) return;
                view.hideProgressDialog();
                view.onFail(errmsg);
            }
        });
    }
}
