/*
 * Password-change screen callbacks: a failure message or a success notice with no arguments.
 */
package com.brinevan.logistics.activity.ivew.user;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IChangePwdView extends IBaseView {

    /** 验证失败 */
    void onFail(String msgError);
    /** 显示密码修改成功 */
    void changePaswordSuccess();
}
