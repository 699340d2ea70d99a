/*
 * Declares paged income and expense lists, each split into first-page and next-page calls, plus an
 * income statistics query bounded by begin and end time strings.
 */
package com.brinevan.logistics.presenter.wallet;

public interface IDrawMoneyDetailPresenter {

    /**
     * 收入明细列表第一页
     */
    void getIncomeFirstPage();

    /**
     * 收入明细列表下一页
     */
    void getIncomeNextPage();

    /**
     * 支出列表第一页
     */
    void getExpendFirstPage();

    /**
     * 支出列表下一页
     */
    void getExpendNextPage();

    /**
     * 获取任务司机收入统计
     */
    void getTaskDriverIncomeStatistics(String beginTime, String endTime);


}
