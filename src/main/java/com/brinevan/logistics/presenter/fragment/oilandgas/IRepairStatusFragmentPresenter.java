package com.brinevan.logistics.presenter.fragment.oilandgas;

/**
 * @Desc : 维修状态列表 presenter接口类
 */
public interface IRepairStatusFragmentPresenter {
    /**
     * Both page calls take the same status filter and tenant driver id.
     */
    void findFirstPage(int dataType, long tenantDriverId);

    void findNextPage(int dataType, long tenantDriverId);
}
