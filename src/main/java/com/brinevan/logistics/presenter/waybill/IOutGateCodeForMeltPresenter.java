/*
 * Declares void exit gate calls: an apply detail by apply id, a number list by vehicle number, a
 * ReqApplyErpIbototj request, and a waybill detail by task id.
 */
package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.request.waybill.ReqApplyErpIbototj;

public interface IOutGateCodeForMeltPresenter {
    /**
     * 请求热销详情
     *
     * @param applyId
     */
    void getHeatApplyDetail(String applyId);

    /**
     * 获取热卖编号的集合
     *
     * @param vehicleNo
     */
    void getHeatNoList(String vehicleNo);


    /**
     * 获取预约出闸记号
     */
    void requestApplyErpIbototj(ReqApplyErpIbototj reqApplyErpIbototj);


    /**
     * 查询运单详情
     */
    void findWaybillDetail(String taskId);
}
