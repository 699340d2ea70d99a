/*
 * Declares first-page and next-page requests for driver integral records; neither takes arguments.
 */
package com.brinevan.logistics.presenter.user.integral;

public interface IIntegralRecordListPresenter {

    void getDriverIntegralListFirstPage();//司机积分明细记录第一页

    void getDriverIntegralListNextPage();//司机积分明细记录下一页数据


}
