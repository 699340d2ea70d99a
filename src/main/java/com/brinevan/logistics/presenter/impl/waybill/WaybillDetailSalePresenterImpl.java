/*
 * Adds the out-gate electronic card requests for the sale waybill screen on top of every purchase
 * waybill request it inherits. Both methods follow the parent's pattern: show a progress dialog,
 * POST with the task id as the path suffix, then hide the dialog and call a view method. The
 * inherited view field is typed as IWaybillDetailPurchView, so the sale-only success callbacks are
 * reached by casting it to IWaybillDetailSaleView; the constructor accepts only that type.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailSaleView;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailSalePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class WaybillDetailSalePresenterImpl extends WaybillDetailPurchPresenterImpl implements IWaybillDetailSalePresenter {
    public WaybillDetailSalePresenterImpl(IWaybillDetailSaleView view) {
        super(view);
    }

    /**
     * 重新获取出门证
     *
     * @param taskId
     */
    @Override
    public void reapplyOutGateCode(String taskId) {
        // Requests a new out-gate card. taskId is sent twice, once as the path suffix and once in
        // the body map.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/reapplyElecCard", "/" + taskId, map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                // The cast is needed because reapplyOutGateCodeSuccessView exists only on the sale
                // view interface.
                view.hideProgressDialog();
                ((IWaybillDetailSaleView) view).reapplyOutGateCodeSuccessView();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void applyElecCard(String taskId) {
        // Unlike the reapply request, the body map is empty and the task id travels only in the
        // path.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/applyElecCard", "/" + taskId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                ((IWaybillDetailSaleView) view).applyElecCardSuccessView();
            }

            @Override
            public void onFail(int status, String message) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
