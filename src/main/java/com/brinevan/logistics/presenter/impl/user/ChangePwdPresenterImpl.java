/*
 * Submits a password change to the middle-office service and reports success or the server's
 * failure message to the stored view. A progress dialog is opened before the request and closed in
 * either callback.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IChangePwdView;
import com.brinevan.logistics.presenter.user.IChangePwdPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class ChangePwdPresenterImpl implements IChangePwdPresenter {

    private IChangePwdView view;

    public ChangePwdPresenterImpl(IChangePwdView view) {
        this.view = view;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // The confirmation is sent under the key conPassword. No local comparison of the new and
        // confirmation values happens here.
        params.put("conPassword", confirmPassword);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/user/updPass", params, String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String result) {
                        // The returned string is ignored, and only reaching onResponse signals a
                        // successful change.
                        view.hideProgressDialog();
                        view.changePaswordSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
