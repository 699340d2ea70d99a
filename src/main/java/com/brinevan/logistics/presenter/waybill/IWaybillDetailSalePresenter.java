/*
 * Extends the purchase detail calls with gate card and exit code requests.
 */
package com.brinevan.logistics.presenter.waybill;

/**
 * 售卖 P
 */
public interface IWaybillDetailSalePresenter extends IWaybillDetailPurchPresenter {
    void applyElecCard(String taskId);


    void reapplyOutGateCode(String taskId);


}
