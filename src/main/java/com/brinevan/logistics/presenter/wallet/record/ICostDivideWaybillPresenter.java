/*
 * Declares one void apportioned-cost task query by date range and cost code.
 */
package com.brinevan.logistics.presenter.wallet.record;

/**
 * 成本分摊任务列表P接口
 */
public interface ICostDivideWaybillPresenter {



    void getListDriverCostApportionedTasks(String beginDate, String endDate, String costCode);

}
