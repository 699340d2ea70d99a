package com.brinevan.logistics.presenter.user;

/**
 * All three calls key on driverPhone as a plain string.
 */
public interface ILoginVerifyPresenter {

    void sendMsg(String driverPhone, String gainVerifyCode, String hit);

    void loginForMsgCode(String driverPhone, String verifyCode, String registrationId);

    void getPicCode(String driverPhone);
}
