/*
 * Handles SMS verification codes and account log-off for the withdraw screen. getMsgCode asks the
 * server to send a code to a phone number. deleteUser sends a code together with the mobile number
 * to the log-off endpoint. Both methods build their path suffix by concatenation and pass the
 * server's reply string to the view. Each shows the progress dialog first and hides it in both
 * callbacks, with errors going to view.onFail.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IWithdrawView;
import com.brinevan.logistics.presenter.user.IWithdrawPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class WithdrawPresenterImpl implements IWithdrawPresenter {
    /**
     * Set once in the constructor; both methods and their callbacks call it directly.
     */
    private IWithdrawView view;

    public WithdrawPresenterImpl(IWithdrawView view) {
        this.view = view;
    }

    @Override
    public void getMsgCode(String phone, int sendType) {
        view.showProgressDialog("");
        HashMap map = new HashMap<>();
        // The suffix puts sendType before the phone, so sendType 3 with phone p gives /3/p. The
        // empty map adds no query parameters, and the reply string is passed to getMsgCodeSuccess
        // unchanged.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "sms/send/smsCodeSend", "/" + sendType + "/" + phone, map,
                String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String s) {
                view.hideProgressDialog();
                view.getMsgCodeSuccess(s);
            }

            @Override
            public void onFail(int type, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void deleteUser(String msgCode, String mobile) {
        view.showProgressDialog("");
        HashMap map = new HashMap<>();
        // Code and mobile both go into the path, code first. The server's reply string is passed
        // to deleteSuccess unchanged.
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "system/user/userLogOff", "/" + msgCode + "/" + mobile, map,
                String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String s) {
                view.hideProgressDialog();
                view.deleteSuccess(s);
            }

            @Override
            public void onFail(int type, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }
}
