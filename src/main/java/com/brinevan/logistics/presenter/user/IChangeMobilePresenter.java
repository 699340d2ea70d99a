/*
 * Declares void steps for changing a mobile number: a password check, an existence check, a code
 * request and the change itself.
 */
package com.brinevan.logistics.presenter.user;

public interface IChangeMobilePresenter {

    void checkDriverPassword(String password);

    void checkMobileIsExist(String mobile);

    void getChangeMobileMsgCode(String newMobile, int type);

    void changeMobileNumber(String newMobile, String msgCode);

}
