/*
 * Presenter for the waybill cancel screen: it fetches the list of cancel reasons with a GET that
 * returns an array, and submits a cancellation with a PUT, reporting each outcome to separate
 * success and fail methods on the view. Both calls return early when there is no view, show a
 * progress dialog, log the call, and hide the dialog in either callback before handing on the data
 * or the error message.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillCancelView;
import com.brinevan.logistics.presenter.waybill.IWaybillCancelPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @Describe 运单取消原因操作接口实现层
 */

public class WaybillCancelPresenterImpl implements IWaybillCancelPresenter {

    /**
     * Set only by the constructor; a null view makes both methods return before any dialog or
     * request.
     */
    private IWaybillCancelView view;

    public WaybillCancelPresenterImpl(IWaybillCancelView view) {
        this.view = view;
    }

    @Override
    public void cancelWaybill(String taskId, String cancelCode,
                              int cancelReason, String cancelReasonDesc, int isMobile) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // All five arguments go into the body under their own names; the int arguments
        // cancelReason and isMobile are stored boxed as Integer, and null strings are put as
        // given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("cancelCode", cancelCode);
        params.put("cancelReason", cancelReason);
        params.put("cancelReasonDesc", cancelReasonDesc);
        params.put("isMobile", isMobile);
        LogUtil.log("==ganglian-waybill==", "调用取消运单接口");
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/cancelWaybill", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.waybillCancelSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The numeric error code is dropped; only msg reaches the view.
                        view.waybillCancelFail(msg);
                    }
                });
    }

    @Override
    public void getCancelTaskReasons() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The reasons request carries no parameters, so this map stays empty.
        HashMap<String, String> params = new HashMap<>();
        LogUtil.log("==ganglian-waybill==", "调用获取取消原因数组接口");
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getCancelTaskReasons", params, ConfigInfo.class,
                new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> data) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.getCancelTaskReasonsSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.getCancelTaskReasonsFail(msg);
                    }
                });
    }
}
