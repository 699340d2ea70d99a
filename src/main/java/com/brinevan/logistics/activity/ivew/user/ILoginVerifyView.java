/*
 * Login-verification screen callbacks: a failure message, verification success, SMS code sent, and
 * an image code passed as a string.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface ILoginVerifyView extends IBaseView {
    /**
     * 登录验证失败
     */
    void onFail(String msgError);
    /** 登录验证成功 */
    void verifyLoginSuccessView();
    /** 获取短信验证码成功 */
    void showSendMsgSuccess();
    /** 电子猪验证码界面 */
    void showPigCodeView(String base64PicCode);
}
