package com.brinevan.logistics.presenter.wallet.record;

/**
 * 运费明细
 */
public interface IIncomeWaybillDetailPresenter {

    /**
     * 根据运单ID,获取收取详情
     *
     * @param waybillId
     */
    void getTaskDriverIncomeByTaskId(String waybillId);

}
