/*
 * Callbacks for changing the account mobile number, with separate success and failure hooks for
 * verifying the old number, checking the new one, requesting a change code and applying the
 * change.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IChangeMobileView extends IBaseView {
    /** 请求失败 */
    void onFail(String msgError);
    /** 原手机号验证失败 */
    void onVerifyError(String msgError);
    /** 原手机号验证成功 */
    void onVerifySuccess();
    /** 新手机号验证失败 */
    void onCheckMobileIsExistFail(String msgError);
    /** 新手机号验证成功 */
    void onCheckMobileIsExistSuccess();
    /** 获取修改验证码成功 */
    void getChangeMobileMsgCodeSuccess(String msg);
    /** 修改手机号成功 */
    void changeMobileSuccess();
    /** 修改手机号失败 */
    void changeMobileFail(String msg);
}
