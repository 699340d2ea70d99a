/*
 * Declares void steps to send an SMS code, check it, and then update the password.
 */
package com.brinevan.logistics.presenter.user;

public interface IForgetPasswordPresenter {

    void sendSmsCode(String mobile, int type);

    void checkSmsCode(String mobile, String smsCode);

    void updatePassword(String newPwd, String aginPwd, String smsCode, String mobile);
}
