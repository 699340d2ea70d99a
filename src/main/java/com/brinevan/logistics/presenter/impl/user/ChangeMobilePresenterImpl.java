/*
 * Drives the change-mobile flow against the middle-office service: verify the driver's password,
 * check whether the new number is already in use, request an SMS code for it, then submit the
 * number together with that code. Each method fires one asynchronous request through the
 * HttpServiceManager singleton and reports the result back through the view stored by the
 * constructor. Each callback returns early when the view is null, so a result that arrives after
 * the view is gone is dropped without touching the UI.
 */
package com.brinevan.logistics.presenter.impl.user;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.ChangeUserInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IChangeMobileView;
import com.brinevan.logistics.presenter.user.IChangeMobilePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class ChangeMobilePresenterImpl implements IChangeMobilePresenter {

    private IChangeMobileView view;

    public ChangeMobilePresenterImpl(IChangeMobileView view) {
        this.view = view;
    }

    /**
     * The password travels in a POST body. The response payload is ignored, and only reaching
     * onResponse or onFail decides what the view is told.
     */
    @Override
    public void checkDriverPassword(String password) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/user/checkDriverPassword", params,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onVerifySuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onVerifyError(message);
                    }
                });
    }

    @Override
    public void getChangeMobileMsgCode(String mobile, int type) {
        view.showProgressDialog("");
        // The params map stays empty because type and mobile travel as path segments. For example,
        // type 1 and mobile "m" produce the suffix "/1/m" after sms/send/smsCodeSend.
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/send/smsCodeSend","/" + type+ "/" + mobile, params,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String smscode) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The returned string is handed to the view as the SMS code.
                        view.getChangeMobileMsgCodeSuccess(smscode);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void checkMobileIsExist(String mobile) {
        // Unlike the other requests, this check shows no progress dialog, so neither of its
        // callbacks hides one.
        if (view == null) {
            return;
        }
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/user/isDriver", "/" + mobile, new HashMap<String, String>(),
                ChangeUserInfo.class, new HttpServiceManager.CallBack<ChangeUserInfo>() {
                    @Override
                    public void onResponse(ChangeUserInfo result) {
                        if (view == null) {
                            return;
                        }
                        // A null result, or one without a reference id, counts as the number being
                        // free, and userStatus 2 is treated the same way. For example, a found
                        // user with status 1 reaches the else branch and gets the failure text.
                        if (result == null || TextUtils.isEmpty(result.getReferenceId())) {
                            view.onCheckMobileIsExistSuccess();
                        }else if(result.getUserStatus() == 2){
                            view.onCheckMobileIsExistSuccess();
                        } else {
                            view.onCheckMobileIsExistFail("用户已存在");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        // Network or server failures report through the generic onFail rather than
                        // onCheckMobileIsExistFail.
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void changeMobileNumber(String mobile, String smsCode) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // Mobile and then SMS code are appended as the path "/mobile/smsCode" with an empty query
        // map. Because the position in the path fixes which value is which, the argument order
        // must be kept.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/user/renewalMobileNumber", "/" + mobile + "/" + smsCode, new HashMap<String, String>(),
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.changeMobileSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.changeMobileFail(message);
                    }
                });
    }

}
