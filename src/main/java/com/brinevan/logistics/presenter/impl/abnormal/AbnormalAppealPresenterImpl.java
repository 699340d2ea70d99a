/*
 * Sends an appeal against an abnormal task. MapUtil turns the request bean into a parameter map,
 * which is posted to the middle-office errorTask update path while a progress dialog stays open.
 * The result goes back to the bound view: the appeal-success screen on a response, or the server
 * message through onFail on failure.
 */
package com.brinevan.logistics.presenter.impl.abnormal;

import com.brinevan.bsul.bean.request.waybill.ReqAbnormalAppeal;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.abnormal.IAbnormalAppealView;
import com.brinevan.logistics.presenter.abnormal.IAbnormalAppealPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

/**
 * 异常申诉 Presenter 的实现类
 */
public class AbnormalAppealPresenterImpl implements IAbnormalAppealPresenter {
    /**
     * requestCommitAppeal and both of its callbacks check this for null first, so with no view
     * bound nothing is sent and a response is dropped.
     */
    private IAbnormalAppealView view;

    public AbnormalAppealPresenterImpl(IAbnormalAppealView view) {
        this.view = view;
    }

    @Override
    public void requestCommitAppeal(ReqAbnormalAppeal reqAppeal) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap stringObjectMap = MapUtil.objectToMap(reqAppeal);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/errorTask/updateErrorTask",
                stringObjectMap,
                Object.class,
                new HttpServiceManager.BaseCallBack<Object>() {
                    // The response body is never read; any successful response counts as a
                    // committed appeal.
                    @Override
                    public void onResponse(Object response, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCommitAppealSuccessView();
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                }
        );
    }

}
