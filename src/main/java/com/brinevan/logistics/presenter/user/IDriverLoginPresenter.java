/*
 * Declares void login steps: picture and SMS codes, SMS login, reactivation, push registration id,
 * driver info, default vehicle and agreement signing.
 */
package com.brinevan.logistics.presenter.user;

public interface IDriverLoginPresenter {

    void getDriverInfo();

    void getMsgCode(String mobile, String deviceId, String picCode);

    void loginForMsgCode(String driverPhone, String code, String deviceId);

    void requestRecativatedUser(String msgCode, String mobile);

    void getRecativatedMsgCode(String mobile, int msgType);

    void getPicCode(String deviceId);

    void registJPushRegistrationID(String registerId);

    void getDefaultVehicle();

    /**
     * Coordinates are boxed Double, so null is a possible argument.
     */
    void driveSignAgreement(Double latitude,Double lontitude,String mobileDeviceNo);
}
