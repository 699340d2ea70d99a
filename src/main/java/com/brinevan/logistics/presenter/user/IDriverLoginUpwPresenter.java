/*
 * Declares password login alongside the same reactivation, push registration, driver info, default
 * vehicle and agreement-signing requests that IDriverLoginPresenter declares.
 */
package com.brinevan.logistics.presenter.user;

public interface IDriverLoginUpwPresenter {

    void loginByPassword(String mobile, String password);

    void requestRecativatedUser(String msgCode, String mobile);

    void getRecativatedMsgCode(String mobile, int msgType);

    void registJPushRegistrationID(String registerId);

    void getDriverInfo();

    void getDefaultVehicle();

    void driveSignAgreement(Double latitude,Double lontitude,String mobileDeviceNo);

    void driverBeforeLogin(String tenantUserId, String deviceId, String loginName);
}
