/*
 * Presenter for the welcome screen that trades the stored refresh token for fresh login data. It
 * reads the token from preferences, posts it to the token refresh endpoint, and on a non-null
 * reply saves the user data through AppConfig before notifying the view; a null reply and a failed
 * request both end in the refresh-failed view.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IWelcomeView;
import com.brinevan.logistics.presenter.IWelcomePresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.HashMap;

public class WelcomePresenterImpl implements IWelcomePresenter {
    private IWelcomeView view;

    public WelcomePresenterImpl(IWelcomeView view) {
        this.view = view;
    }

    @Override
    public void requestRefreshToken() {
        HttpServiceManager.getInstance().setRefreshToken("", "");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Read from preferences at call time under a fixed key, so each call sends whatever token
        // is currently stored.
        paramsMap.put("refreshToken", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.refresh_token"));
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "token/refresh",
                paramsMap, LoginInfo.class, new HttpServiceManager.CallBack<LoginInfo>() {
                    @Override
                    public void onResponse(LoginInfo loginInfo) {
                        // A successful call without a body still counts as failure; saving comes
                        // before the view callback so stored data is already updated when the view
                        // reacts.
                        if (loginInfo != null) {
                            AppConfig.saveUserData(loginInfo);
                            view.showRefreshTokenView();
                        } else {
                            view.showRefreshTokenFail();
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        view.showRefreshTokenFail();
                    }
                });
    }
}
