/*
 * Connects the driver login screen to the backend: password login, SMS-based account reactivation,
 * loading driver and default vehicle data, registering a push registration id, signing the driving
 * agreement and a pre-login device check. Every method except the registration-id call first shows
 * a progress dialog. Each then sends one request through the shared HttpServiceManager singleton
 * to the middle-office domain. The callback hides the dialog and passes the result, or the
 * server's failure message, to a matching view method. The view reference given to the constructor
 * is the only state.
 */
package com.brinevan.logistics.presenter.impl.user;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.bean.user.VerifyMobileInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IDriverLoginUpwView;
import com.brinevan.logistics.presenter.user.IDriverLoginUpwPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class DriverLoginUpwPresenterImpl implements IDriverLoginUpwPresenter {

    /**
     * The only state this presenter keeps. Callbacks that test it for null skip all UI calls when
     * no view is present.
     */
    private IDriverLoginUpwView view;

    public DriverLoginUpwPresenterImpl(IDriverLoginUpwView view){ this.view = view;}
    /**
     * Posts the username and password to appLogin and decodes the reply as LoginInfo. The callback
     * then decides the outcome from the principal's status and user types.
     */
    @Override
    public void loginByPassword(String username, String password) {
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "appLogin", map, LoginInfo.class, new HttpServiceManager.CallBack<LoginInfo>(){

            @Override
            public void onResponse(LoginInfo info) {
                if(view == null) return;
                view.hideProgressDialog();
                // The status checks run before the user-type check. A status of 2 therefore always
                // leads to the reactivation view, and a status of 0 always fails, whatever the
                // types list holds.
                if(info.getData().getPrincipal().getUserStatus() == 2){
                    view.showRecativatedView();
                    return;
                }
                if(info.getData().getPrincipal().getUserStatus() == 0){
                    view.onFail("未知状态");
                    return;
                }
                if(info.getData().getPrincipal().getUserTypes() == null){
                    view.onFail("您尚未注册");
                    return;
                }
                // Succeeds on the first type equal to 1, saving the login data before notifying
                // the view. For example, types [3, 1] match at index 1. An empty list skips the
                // loop and falls through to the not-registered failure below.
                for (int i = 0; i < info.getData().getPrincipal().getUserTypes().size(); i++) {

                    if(info.getData().getPrincipal().getUserTypes().get(i) == 1){
                        AppConfig.saveUserData(info);
                        view.loginSuccess();
                        return;
                    }

                }
                view.onFail("您尚未注册");
            }

            @Override
            public void onFail(int code, String message) {
                if(view == null) return;
                view.hideProgressDialog();
                System.out.println(">>>>>>>>>>> code = "+code+", message = "+message);
                view.onFail(message);
            }
        });
    }

    /**
     * Shows no progress dialog and both callbacks are empty, so neither success nor failure of the
     * registration reaches the user.
     */
    @Override
    public void registJPushRegistrationID(String registrationId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("registrationId", registrationId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/jpush/bindJpushRegister", map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    /**
     * Asks for the reactivation SMS code. The extra path string is built as "/type/mobile", so
     * type 2 and mobile "555" give "/2/555". The response string is passed on to
     * getRecativatedMsgCodeSuccess.
     */
    @Override
    public void getRecativatedMsgCode(String mobile, int type) {
        view.showProgressDialog("");
        HashMap map = new HashMap();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"sms/send/smsCodeSendActivate", "/" + type+"/"+mobile, map, String.class, new HttpServiceManager.CallBack<String>() {

            @Override
            public void onResponse(String s) {
                if(view == null) return;
                view.hideProgressDialog();
                view.getRecativatedMsgCodeSuccess(s);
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
     * Sends a DELETE with the suffix "/code/mobile". The response body is ignored; only success or
     * failure decides which view method runs.
     */
    @Override
    public void requestRecativatedUser(String code, String mobile) {
        view.showProgressDialog("");
        HashMap map = new HashMap();
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"system/user/userReactivated", "/" + code+"/"+mobile, map, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String s) {
                view.hideProgressDialog();
                view.showRecativatedSuccessView();
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void getDriverInfo() {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo s) {

                view.hideProgressDialog();
                view.showDriverInfo(s);
            }

            // On failure the view gets the generic message and also the driver-info-specific
            // failure call, in that order.
            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
                view.showDriverInfoFail();
            }
        });
    }

    @Override
    public void getDefaultVehicle() {
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getDefaultVehicleByLoginName", new HashMap<String, String>(), VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo s) {
                view.hideProgressDialog();
                view.showVehicleInfo(s);
            }

            // As with driver info, a failure triggers both onFail and the vehicle-specific failure
            // call.
            @Override
            public void onFail(int code, String message) {
                view.hideProgressDialog();
                view.onFail(message);
                view.showVehicleInfoFail();
            }
        });
    }

    /**
     * Returns before showing any dialog if there is no view. The request body holds only the
     * values supplied: a null coordinate, or a null or empty device number, is left out of the
     * map.
     */
    @Override
    public void driveSignAgreement(Double lon, Double lat, String mobileDeviceNo) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        if (lon != null) map.put("lon", lon);
        if (lat != null) map.put("lat", lat);
        if (!TextUtils.isEmpty(mobileDeviceNo)) map.put("mobileDeviceNo", mobileDeviceNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/loginLoading/driveSignAgreement", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object s) {
                if(view == null) return;
                view.hideProgressDialog();
                view.showDriveSignAgreementView();
            }

            // Failure ends exactly like success and drops the message. The view moves on to the
            // agreement screen whatever the server answers.
            @Override
            public void onFail(int code, String message) {
                if(view == null) return;
                view.hideProgressDialog();
                view.showDriveSignAgreementView();
            }
        });
    }

    @Override
    public void driverBeforeLogin(String tenantUserId, String deviceId, String loginname) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantUserId", tenantUserId);
        // The device id is sent under the key "device", not "deviceId".
        map.put("device", deviceId);
        map.put("loginName", loginname);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/loginLoading/driverBeforeLogin", map, VerifyMobileInfo.class, new HttpServiceManager.CallBack<VerifyMobileInfo>(){

            @Override
            public void onResponse(VerifyMobileInfo s) {
                if(view == null) return;
                view.hideProgressDialog();
                // A reply without newDevice is treated as a failure, so showVerifyMobileView is
                // only ever called with a non-null value.
                if (s.getNewDevice() == null) {
                    view.onFail("验证设备失败，未获取到返回信息");
                    return;
                }
                view.showVerifyMobileView(s.getNewDevice());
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
