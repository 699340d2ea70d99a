package com.brinevan.logistics.presenter.wallet.record;

/**
 * 运费明细历史接口
 */
public interface ICostDetailPresenter {

    /**
     * 运费明细列表
     * @param beginDate
     * @param endDate
     * @param costType
     */
    void getListDriverCostDetails(String beginDate, String endDate, int costType);



}
