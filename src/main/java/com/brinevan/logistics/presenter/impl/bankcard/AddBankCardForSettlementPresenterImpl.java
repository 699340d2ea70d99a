/*
 * Drives the bank-card binding screen by turning each user action into one request to the
 * middle-office domain and handing the decoded result back to the view. Almost every call shows a
 * progress dialog first, and both of its callbacks hide it before relaying the outcome, so the
 * dialog closes on success and on failure alike. getBankNameByCardNo is the exception and opens no
 * dialog. The single view field is shared by all requests and their callbacks, and it is checked
 * for null before each use. Server errors reach the view through onFail with the server's message,
 * while the SMS and upgrade calls turn a false result into a fixed retry message.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankCardForSettlementView;
import com.brinevan.logistics.presenter.bankcard.IAddBankCardForSettlementPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增银行卡 Presenter实现.
 */

public class AddBankCardForSettlementPresenterImpl implements IAddBankCardForSettlementPresenter {

    /**
     * This is the target of every callback. Each method and each callback returns early when it is
     * null, so a response that arrives without a view does nothing and leaves the dialog
     * untouched.
     */
    private IAddBankCardForSettlementView view;

    public AddBankCardForSettlementPresenterImpl(IAddBankCardForSettlementView view) {
        this.view = view;
    }

    @Override
    public void checkWhetherSignAgreement() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/checkWhetherSignAgreement", params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showCheckWhetherSignAgreementView(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void signAnAgreement() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/signAnAgreement", params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showSignAnAgreementView(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void checkBindPingAnBankCard() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/checkBindPingAnBankCard", params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo data) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showCheckBindPingAnBankCardView(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void unbindPingAnBankCard(String driverBankId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/unbindPingAnBankCard", "/" + driverBankId, params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showUnbindPingAnBankCardView(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void findDriverInfo() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params,
                DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.getDriverInfoSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findScanBankCard(String url) {
        if (view == null) return;
        // The dialog shows a recognition-in-progress text instead of the empty label that the
        // other calls use.
        view.showProgressDialog("识别中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/bankCardDistinguish", params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo bankCardInfo) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showFindScanBankCardSuccessView(bankCardInfo);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void getBankNameByCardNo(String bankAccount, String cardholderName, String idCardNo) {
        if (view == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankAccount", bankAccount);
        // bankName and bankReserveMobile are sent as empty strings rather than left out, so only
        // bankAccount, cardholderName and idCardNo carry values for the lookup.
        params.put("bankName", "");
        params.put("cardholderName", cardholderName);
        params.put("idCardNo", idCardNo);
        params.put("bankReserveMobile", "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/checkBank", params, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String bankInfo) {
                if (view == null) return;
                view.showSearchBankInfoView(bankInfo);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.showSearchBankInfoFail();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void sendPingAnMsgCode(String bankAccount, String bankName, String bankReserveMobile, String idCardNo, String name) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankAccount", bankAccount);
        params.put("bankName", bankName);
        params.put("bankReserveMobile", bankReserveMobile);
        params.put("idCardNo", idCardNo);
        params.put("name", name);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/sendPingAnBankCaptcha", params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean code) {
                if (view == null) return;
                view.hideProgressDialog();
                if (code) { // 短信发送成功
                    view.showGetMsgCodeSuccessView();
                } else {
                    // A false result arrives through onResponse, not through the callback's
                    // onFail, so a fixed retry message is passed to the view's onFail here.
                    view.onFail("发送失败，请重试");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void addPingAnBankCard(ReqAddBankCard reqAddBankCard) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(reqAddBankCard);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/insertDriverBankCard", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object bankInfo) {
                if (view == null) return;
                view.hideProgressDialog();
                // The response is typed Object and is not read. Reaching onResponse is enough to
                // show the success view.
                view.showAddPingAnBankCardSuccessView();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void requestLevelUpBankCardInfo(String driverBankId, String verifyPhoneCode) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // Two path segments follow the endpoint, driverBankId and then verifyPhoneCode. For
        // example, 12 and 34 give .../bindPingAnBankCard/12/34, and swapping the arguments swaps
        // the segments.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/bindPingAnBankCard", "/" + driverBankId + "/" + verifyPhoneCode,
                params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Only a true result shows the upgrade success view. Otherwise a fixed
                        // retry message is shown.
                        if (Boolean.TRUE.equals(data)) {
                            view.showLevelUpPingAnBankCardSuccessView();
                        } else {
                            view.onFail("升级失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
