/*
 * Declares the callbacks for a pending-order detail screen. The order detail arrives as
 * WaitTakeOrderDetail, and confirmation hands back a ReqConfirmWaitTakeOrderDetail request object.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.goods.WaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqConfirmWaitTakeOrderDetail;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IWaitTakeOrderDetailView extends IBaseView {


    //待接单主单详情
    void showWaitTakeOrderDetailView(WaitTakeOrderDetail takeOrderDetail);


    //确认接单
    void showConfirmTakeOrderDetailView(ReqConfirmWaitTakeOrderDetail confirmWaitTakeOrderDetail);

    /**
     * Failure callback; its single parameter is the error text.
     */
    void onFail(String s);
}
