/*
 * Sends a repair work-order status change to one endpoint for two outcomes: check failed and
 * overhaul finished. The two public methods differ only in the code they pass to the shared
 * private method. That code is never sent to the server; it only picks which success view method
 * runs after the POST succeeds. Failures are handled the same way for both outcomes.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairOrderDetailView;
import com.brinevan.logistics.presenter.oilandgas.IRepairOrderDetailPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

public class RepairOrderDetailPresenterImpl implements IRepairOrderDetailPresenter{

    private IRepairOrderDetailView view;

    public RepairOrderDetailPresenterImpl(IRepairOrderDetailView view){
        this.view = view;
    }

    @Override
    public void requestCheckFail(ReqChangeOrder reqCheckFailOrder) {
        int from = 1;//检查失败
        changeOrderStatus(reqCheckFailOrder, from);
    }

    @Override
    public void requestCheckFinish(ReqChangeOrder reqCheckFinishOrder) {
        int from = 2;//检修完成
        changeOrderStatus(reqCheckFinishOrder, from);
    }

    /**
     * 改变维修工单状态
     * @param reqChangeOrder 表单实体类
     * @param reqFrom 请求来源：1=检查失败，2=检修完成
     */
    private void changeOrderStatus(ReqChangeOrder reqChangeOrder, int reqFrom){
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        String service = "appaftercar/overhaul/checkOverhaul";
        // The form is flattened to a map and sent as it is, so any status the server needs must
        // already be set in reqChangeOrder.
        HashMap<String, Object> map = MapUtil.objectToMap(reqChangeOrder);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, Object.class, new HttpServiceManager.BaseCallBack<Object>() {
            @Override
            public void onResponse(Object response, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                // reqFrom is captured by the callback. A value other than 1 or 2 still closes the
                // dialog but calls no success view.
                if(reqFrom==1){
                    view.showCheckFailView();
                }else if(reqFrom==2){
                    view.showCheckFinishView();
                }
            }

            @Override
            public void onFail(int responseCode, String message) {
                if (view == null){
                    return;
                }
                view.hideProgressDialog();
                // The error path ignores reqFrom; both outcomes show the same failure message.
                view.onFail(message);
            }
        });
    }

}
