/*
 * Presenter contract for loading the appointment list as a first page and as the next page.
 */
package com.brinevan.logistics.presenter;

public interface IMyAppointPresenter {
    /**
     * 查询我的预约列表
     */
    void findMyAppointListFirstPage();

    /**
     * 查询我的预约下一页
     */
    void findMyAppointListNextPage();
}
