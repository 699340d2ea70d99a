/*
 * Reports whether a token refresh succeeded; neither callback carries data or an error message.
 */
package com.brinevan.logistics.activity.ivew;

public interface IWelcomeView extends IBaseView {
    /**
     * 刷新token失败
     */
    void showRefreshTokenFail();

    /**
     * 刷新token成功
     */
    void showRefreshTokenView();

}
