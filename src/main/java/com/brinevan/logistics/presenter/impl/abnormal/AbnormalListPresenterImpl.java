/*
 * Loads the abnormal details of one task as a list, either for the first display or for a refresh
 * of the same screen. Both public methods open a progress dialog and go through the same private
 * GET helper. They differ only in which view methods receive the result. A first load reports
 * failure through showErrMsgView, while a refresh sends data to the refresh view and reports
 * failure through onFail.
 */
package com.brinevan.logistics.presenter.impl.abnormal;

import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.abnormal.IAbnormalListView;
import com.brinevan.logistics.presenter.abnormal.IAbnormalListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

/**
 * 异常订单列表 Presenter 的实现类
 */
public class AbnormalListPresenterImpl implements IAbnormalListPresenter {
    /**
     * The public methods and every callback check this for null, so a null view turns both the
     * calls and their responses into no-ops.
     */
    private IAbnormalListView view;

    public AbnormalListPresenterImpl(IAbnormalListView view) {
        this.view = view;
    }

    @Override
    public void requestErrorTaskDetail(Long taskApplyId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // AbnormalInfo.class is passed as the element type, so the helper's generic array GET
        // delivers a List<AbnormalInfo> to this callback.
        requestErrorTaskDetail(
                taskApplyId,
                AbnormalInfo.class,
                new HttpServiceManager.ArrayCallBack<AbnormalInfo>() {
                    @Override
                    public void onResponse(List<AbnormalInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showErrorTaskDetailView(response);
                    }
                    @Override
                    public void onFail(int statusCode, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showErrMsgView(message);
                    }
                }
        );
    }

    @Override
    public void requestRefreshErrorTaskDetail(Long taskApplyId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        requestErrorTaskDetail(
                taskApplyId,
                AbnormalInfo.class,
                new HttpServiceManager.ArrayCallBack<AbnormalInfo>() {
                    @Override
                    public void onResponse(List<AbnormalInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showRefreshErrorTaskDetailView(response);
                    }
                    // A failed refresh is reported through onFail, not through showErrMsgView as
                    // on the first load.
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

    /* ==================== 网络请求 ==================== */

    /**
     * 获取异常信息
     * @param taskApplyId 任务id
     * @param clazz bean类对象（泛型）
     * @param callback 回调
     * @param <T> 泛型
     */
    private <T> void requestErrorTaskDetail(
            Long taskApplyId,
            Class<T> clazz,
            HttpServiceManager.ArrayCallBack<T> callback
    ) {
        // The task id becomes a path segment after the endpoint, so id 42 gives the suffix "/42".
        // The query parameters are an empty map, and the caller's callback receives the parsed
        // array directly.
        HttpServiceManager.getInstance().requestGETArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/selectErrorTaskDetailsByAPPTaskId",
                "/" + taskApplyId,
                new HashMap<String, String>(),
                clazz,
                callback
        );
    }
}
