/*
 * Presenter contract with a single call that requests a token refresh.
 */
package com.brinevan.logistics.presenter;

public interface IWelcomePresenter {
    /**
     * 刷新token
     */
    void requestRefreshToken();
}
