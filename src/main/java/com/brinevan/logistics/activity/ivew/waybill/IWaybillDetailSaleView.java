package com.brinevan.logistics.activity.ivew.waybill;

/**
 * 销售View
 *
 */
public interface IWaybillDetailSaleView extends IWaybillDetailPurchView {

    //申请电子出门条成功
    void applyElecCardSuccessView();

    //重新申请出门证成功
    void reapplyOutGateCodeSuccessView();
}
