/*
 * Driver-account deletion callbacks: a failure message, a code-sent notice and a deletion notice,
 * each with a message string.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IWithdrawView extends IBaseView {


    void onFail(String msgError);
    /**发送第三方验证码成功*/
    void getMsgCodeSuccess(String msg);
    /**删除司机账号成功*/
    void deleteSuccess(String msg);
}
