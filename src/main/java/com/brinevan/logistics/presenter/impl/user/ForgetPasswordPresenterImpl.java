/*
 * Drives the forgotten-password flow in three requests: send an SMS code, check it, then post the
 * new password together with that code. Each method, and each of its callbacks, returns early when
 * there is no view. Otherwise it shows a progress dialog, calls the middle-office domain through
 * HttpServiceManager and ignores the response body, reporting only success or the failure message.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IForgetPasswordView;
import com.brinevan.logistics.presenter.user.IForgetPasswordPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class ForgetPasswordPresenterImpl implements IForgetPasswordPresenter {

    private IForgetPasswordView view;

    public ForgetPasswordPresenterImpl(IForgetPasswordView view){ this.view = view;}

    /**
     * Builds the extra path string as "/type/mobile", so type 1 and mobile "555" give "/1/555".
     */
    @Override
    public void sendSmsCode(String mobile, int type) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap map = new HashMap();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"sms/send/smsCodeSendActivate", "/" + type+"/"+mobile, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object s) {
                if(view == null) return;
                view.hideProgressDialog();
                view.sendSmsCodeSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                if(view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * The suffix puts the code before the mobile, the reverse of sendSmsCode's order. Code "1234"
     * and mobile "555" give "/1234/555".
     */
    @Override
    public void checkSmsCode(String mobile, String code) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap map = new HashMap();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"sms/send/checkSmsCodeForgetPassWord", "/" + code+"/"+mobile, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object s) {
                if(view == null) return;
                view.hideProgressDialog();
                view.checkSmsCodeSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                if(view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }



    /**
     * Posts both passwords without comparing them here, and sends the SMS code again alongside the
     * mobile number.
     */
    @Override
    public void updatePassword(String newpwd, String confirmpwd, String smscode, String mobile) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap map = new HashMap();
        map.put("newPassword", newpwd);
        map.put("conPassword", confirmpwd);
        map.put("smsCode", smscode);
        map.put("mobile", mobile);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"mobile/user/resetPwd", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object s) {
                if(view == null) return;
                view.hideProgressDialog();
                view.updatePasswordSuccess();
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
