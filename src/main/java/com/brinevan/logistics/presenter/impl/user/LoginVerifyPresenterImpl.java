/*
 * Handles SMS login: it fetches a picture code, requests an SMS code, then logs in with the SMS
 * code. The picture-code step and the SMS request share one uuid: getPicCode sends it as codeId,
 * and sendMsg sends it as the codeId header next to the typed picture code. Extra values travel as
 * headers on the shared HttpServiceManager singleton. sendMsg overwrites its headers with empty
 * strings once its call ends. A successful login saves the user data through AppConfig only when a
 * user type equal to 1 is present.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.ILoginVerifyView;
import com.brinevan.logistics.presenter.user.ILoginVerifyPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class LoginVerifyPresenterImpl implements ILoginVerifyPresenter {

    private ILoginVerifyView view;

    public LoginVerifyPresenterImpl(ILoginVerifyView view) {
        this.view = view;
    }

    @Override
    public void sendMsg(String phoneNum, String uuid, String picCode) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("deviceId", uuid);
        // These headers are set on the shared singleton, not on this one request. That is why both
        // callbacks overwrite them afterwards.
        HttpServiceManager.getInstance().addHeader("picCode", picCode);
        HttpServiceManager.getInstance().addHeader("codeId", uuid);
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "code/sms", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object o) {
                if(view == null) return;
                view.hideProgressDialog();
                HttpServiceManager.getInstance().addHeader("picCode", "");
                HttpServiceManager.getInstance().addHeader("codeId", "");
                view.showSendMsgSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                // The reset comes before the view check, so the headers are cleared even when
                // there is no view to notify.
                HttpServiceManager.getInstance().addHeader("picCode", "");
                HttpServiceManager.getInstance().addHeader("codeId", "");
                if(view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void loginForMsgCode(String phoneNum, String msgCode, String uuid) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("smsCode", msgCode);
        // Sets the deviceId header on the shared manager, then posts the mobile number and SMS
        // code as form data.
        HttpServiceManager.getInstance().addHeader("deviceId", uuid);
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "authentication/mobile", map, LoginInfo.class, new HttpServiceManager.CallBack<LoginInfo>(){

            @Override
            public void onResponse(LoginInfo info) {
                if(view == null) return;
                view.hideProgressDialog();
                // Uses the same scan as password login: the first type equal to 1 saves the user
                // data and succeeds, and no match gives the not-registered failure. No user-status
                // check is made before the scan.
                for (int i = 0; i < info.getData().getPrincipal().getUserTypes().size(); i++) {

                    if(info.getData().getPrincipal().getUserTypes().get(i).intValue() == 1){
                        AppConfig.saveUserData(info);
                        view.verifyLoginSuccessView();
                        return;
                    }
                }
                view.onFail("您尚未注册");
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
     * Passes the uuid as a "?codeId=" suffix. The returned string goes unchanged to
     * showPigCodeView.
     */
    @Override
    public void getPicCode(String uuid) {
        if(view == null) return;
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "common/captcha/getCaptchaBase64", "?codeId=" + uuid, new HashMap<String, String>(),String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String s) {
                view.hideProgressDialog();
                view.showPigCodeView(s);
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
