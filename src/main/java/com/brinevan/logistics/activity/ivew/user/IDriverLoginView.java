/*
 * Callbacks a driver code-login screen implements: failure texts, SMS code sent, an image code
 * given as a string, vehicle and driver details or their failures, and the agreement, success and
 * reactivation screens.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * Its vehicle, driver, agreement, success and reactivation callbacks have the same signatures as
 * IDriverLoginUpwView's, so one class can implement both with a single set of handlers.
 */
public interface IDriverLoginView extends IBaseView {
    /** 登录失败 */
    void onFail(String msgError);
    /** 判断登录失败 */
    void loginFail(String mag);
    /** 获取验证码成功 */
    void getMsgCodeSuccess();
    /** 司机电子猪验证 */
    void showPigCodeView(String base64PicCode);
    /** 显示获取车辆信息失败 */
    void showVehicleInfoFail();
    /** 显示车辆信息 */
    void showVehicleInfo(VehicleInfo vehicleInfo);
    /** 显示获取司机信息失败 */
    void showDriverInfoFail();
    /** 显示司机信息 */
    void showDriverInfo(DriverInfo driverInfo);
    /** 显示需要签署合同的界面 */
    void showDriveSignAgreementView();
    /** 显示司机认证通过的司机登录成功 */
    void loginSuccess();
    /** 显示重新激活登录获取第三方验证码界面 */
    void showRecativatedView();
    /** 显示获取第三方验证码成功 */
    void getRecativatedMsgCodeSuccess(String msg);
    /** 显示重新激活登录成功界面 */
    void showRecativatedSuccessView();
}
