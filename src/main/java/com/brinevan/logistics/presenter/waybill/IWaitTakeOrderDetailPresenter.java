/*
 * Declares two void calls for a task awaiting acceptance: a query taking ReqWaitTakeOrderDetail
 * and a confirmation taking ReqConfirmWaitTakeOrderDetail.
 */
package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.request.goods.ReqConfirmWaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqWaitTakeOrderDetail;

public interface IWaitTakeOrderDetailPresenter {

    /**
     * 查询待接单任务信息
     * @param request
     */
    void queryWaitTakeOrderDetail(ReqWaitTakeOrderDetail request);

    /**
     *  确认待接单任务信息
     * @param request
     */
    void requestConfirmWaitTakeOrderDetail(ReqConfirmWaitTakeOrderDetail request);
}
