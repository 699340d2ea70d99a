/*
 * Password-reset screen callbacks: one failure message, then success notices for sending the SMS
 * code, checking it and updating the password.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IForgetPasswordView extends IBaseView {


    void onFail(String msgError);
    /** 验证成功 */
    void checkSmsCodeSuccess();
    /** 下次短信验证码 */
    void sendSmsCodeSuccess();
    /** 修改密码成功 */
    void updatePasswordSuccess();
}
