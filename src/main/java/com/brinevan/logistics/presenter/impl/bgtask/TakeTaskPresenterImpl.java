/*
 * Sends the driver's loading confirmation. The request bean is flattened by MapUtil and posted to
 * the middle-office confirmLoading endpoint, with a progress dialog that is hidden again whether
 * the call succeeds or fails.
 */
package com.brinevan.logistics.presenter.impl.bgtask;

import com.brinevan.bsul.bean.request.bgtask.ReqConfirmLoad;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bgtask.ITakeTaskView;
import com.brinevan.logistics.presenter.bgtask.ITakeTaskPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

/**
 * 确认装车
 */
public class TakeTaskPresenterImpl implements ITakeTaskPresenter {

    private ITakeTaskView view;

    public TakeTaskPresenterImpl(ITakeTaskView view) {
        this.view = view;
    }

    @Override
    public void requestConfirmLoading(ReqConfirmLoad confirmLoadReq) {
        // With no view the request is skipped entirely, so no dialog is left open with nothing to
        // close it.
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The bean is posted without any checks on its fields here.
        HashMap<String, Object> reqParams = MapUtil.objectToMap(confirmLoadReq);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverTask/confirmLoading",
                reqParams,
                Object.class,
                new HttpServiceManager.BaseCallBack<Object>() {
                    @Override
                    public void onResponse(Object o, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The response body is ignored; reaching onResponse is itself the success
                        // signal.
                        view.showConfirmLoadingSuccessView();
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Only the message text is passed on; the numeric error code is dropped.
                        view.onFail(msg);
                    }
                });
    }
}
