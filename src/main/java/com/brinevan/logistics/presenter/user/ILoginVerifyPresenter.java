package com.brinevan.logistics.presenter.user;

/**
 * sendMsg and loginForMsgCode key on driverPhone as a plain string.
 */
public interface ILoginVerifyPresenter {

    void sendMsg(String driverPhone, String deviceId, String picCode);

    void loginForMsgCode(String driverPhone, String verifyCode, String deviceId);

    void getPicCode(String deviceId);
}
