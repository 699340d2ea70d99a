/*
 * Backs the driver login screen. It fetches an image captcha, requests an SMS login code with the
 * captcha answer, logs in with mobile and code, handles reactivation of a user, and loads the
 * driver's profile, default vehicle and agreement step. Each method issues one asynchronous
 * request through the shared HttpServiceManager singleton. All but the push registration report
 * their outcome to the stored view. Some values reach the server as headers set on that singleton
 * rather than as parameters: getMsgCode sets picCode and codeId and resets them in both callbacks,
 * and loginForMsgCode sets a deviceId header before posting.
 */
package com.brinevan.logistics.presenter.impl.user;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IDriverLoginView;
import com.brinevan.logistics.presenter.user.IDriverLoginPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class DriverLoginPresenterImpl implements IDriverLoginPresenter {

    private IDriverLoginView view;

    public DriverLoginPresenterImpl(IDriverLoginView view) {
        this.view = view;
    }

    @Override
    public void loginForMsgCode(String mobile, String code, String deviceId) {
        // The login goes out as a form post carrying mobile and smsCode. The device id is sent as
        // a header instead of a form field.
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", code);
        HttpServiceManager.getInstance().addHeader("deviceId", deviceId);
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "authentication/mobile", params, LoginInfo.class, new HttpServiceManager.CallBack<LoginInfo>() {
                    @Override
                    public void onResponse(LoginInfo result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The principal's userStatus picks the branch: 2 opens the reactivation
                        // view, 0 reports a failure, and any other value goes on to the user-type
                        // check.
                        if (result.getData().getPrincipal().getUserStatus() == 2) {
                            view.showRecativatedView();
                        } else if (result.getData().getPrincipal().getUserStatus() == 0) {
                            view.onFail("未知状态");
                        } else {
                            // A null userTypes list means the user is not registered. Otherwise
                            // the list is scanned for the value 1: [3, 1] finds it at index 1 and
                            // stops, while [3] falls through to the same not-registered failure.
                            if (result.getData().getPrincipal().getUserTypes() == null) {
                                view.loginFail("您尚未注册");
                            } else {
                                boolean isLogin = false;
                                for (int i = 0; i < result.getData().getPrincipal().getUserTypes().size(); i++) {
                                    if (result.getData().getPrincipal().getUserTypes().get(i) == 1) {
                                        isLogin = true;
                                        break;
                                    }
                                }
                                if (isLogin) {
                                    // User data is saved only after the type match and before the
                                    // view is told of success, so the stored data is in place when
                                    // loginSuccess runs.
                                    AppConfig.saveUserData(result);
                                    view.loginSuccess();
                                } else {
                                    view.loginFail("您尚未注册");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Login failures go to loginFail with the server message, not to the
                        // generic onFail used elsewhere in this class.
                        view.loginFail(message);
                    }
                });
    }

    @Override
    public void getMsgCode(String mobile, String deviceId, String picCode) {
        // The device id is sent twice, as the deviceId query parameter and as the codeId header
        // beside the captcha answer in picCode. This matches the codeId that getPicCode puts in
        // its query for the same device id.
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("deviceId", deviceId);
        HttpServiceManager.getInstance().addHeader("picCode", picCode);
        HttpServiceManager.getInstance().addHeader("codeId", deviceId);
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "code/sms", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        view.hideProgressDialog();
                        // Both captcha headers are reset on success and on failure, so the answer
                        // is not left set on the shared manager after this request.
                        HttpServiceManager.getInstance().addHeader("picCode", "");
                        HttpServiceManager.getInstance().addHeader("codeId", "");
                        view.getMsgCodeSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        HttpServiceManager.getInstance().addHeader("picCode", "");
                        HttpServiceManager.getInstance().addHeader("codeId", "");
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void registJPushRegistrationID(String registrationID) {
        // Binds the push registration id with an empty platformId. No dialog is shown and both
        // callbacks do nothing, so the outcome never reaches the view.
        HashMap<String, Object> params = new HashMap<>();
        params.put("registrationId", registrationID);
        params.put("platformId", "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/jpush/bindJpushRegister", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {

                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void getRecativatedMsgCode(String mobile, int type) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // Type and mobile are path segments and the params map stays empty. The returned string is
        // passed to the view as the reactivation code.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "sms/send/smsCodeSendActivate", "/" + type + "/" + mobile, params,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String smscode) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.getRecativatedMsgCodeSuccess(smscode);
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
    public void requestRecativatedUser(String smsCode, String mobile) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // Reactivation is a DELETE request whose path puts the SMS code first and the mobile
        // second, e.g. "/code/mobile". This is the reverse of getRecativatedMsgCode's
        // type-then-mobile order, so the arguments must keep smsCode first.
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/user/userReactivated", "/" + smsCode + "/" + mobile, params,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String result) {
                        view.hideProgressDialog();
                        view.showRecativatedSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        // An empty parameter map is sent. On failure the view receives the generic message and
        // then the driver-specific failure callback, in that order.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(),
                DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo result) {
                        view.hideProgressDialog();
                        view.showDriverInfo(result);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                        view.showDriverInfoFail();
                    }
                });
    }

    @Override
    public void getDefaultVehicle() {
        view.showProgressDialog("");
        // This mirrors getDriverInfo: no parameters are sent, and a failure triggers both onFail
        // and showVehicleInfoFail so the view can react to the missing vehicle separately from the
        // message.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName", new HashMap<String, String>(),
                VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo result) {
                        view.hideProgressDialog();
                        view.showVehicleInfo(result);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                        view.showVehicleInfoFail();
                    }
                });
    }

    @Override
    public void driveSignAgreement(Double lon, Double lat, String mobileDeviceNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // Each field is added only when present, so a null lon or lat and an empty device number
        // are left out of the body rather than sent as null.
        if (lon != null) {
            params.put("lon", lon);
        }
        if (lat != null) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(mobileDeviceNo)) {
            params.put("mobileDeviceNo", mobileDeviceNo);
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/loginLoading/driveSignAgreement", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDriveSignAgreementView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Failure leads to the same showDriveSignAgreementView as success, so the
                        // view moves on either way and the error message is not shown.
                        view.showDriveSignAgreementView();
                    }
                });
    }

    @Override
    public void getPicCode(String deviceId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The device id is appended as the codeId query value, and the returned string is passed
        // unchanged to showPigCodeView.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "common/captcha/getCaptchaBase64", "?codeId=" + deviceId, new HashMap<String, String>(),
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String result) {
                        view.hideProgressDialog();
                        view.showPigCodeView(result);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

}
