/*
 * Asks the middle-office service to unbind a push registration id with a POST whose result goes
 * nowhere. The class holds no view, so neither success nor failure is reported.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.presenter.IBackgroundPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

/**
 * activity presenter 实现类
 */

public class BackgroundPresenterImpl implements IBackgroundPresenter {


    public BackgroundPresenterImpl() {
    }

    @Override
    public void unbindJpushRegister(String registrationId) {
        HashMap map = new HashMap<>();
        map.put("registrationId", registrationId);
        // The body is typed as Object because it is never read, and both callbacks are empty, so a
        // caller cannot tell whether the unbind went through.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/jpush/unbindJpushRegister",
                map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }
                });
    }
}
