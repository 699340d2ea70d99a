package com.brinevan.logistics.presenter.wallet.record;

/**
 * 运费明细历史接口
 */
public interface ICommissionWaybillPresenter {

    /**
     * 查询司机收入成本详情
     * @param beginDate
     * @param endDate
     * @param pageNo
     */
    void getListDriverIncomeCostDetails(String beginDate, String endDate, int pageNo);

}
