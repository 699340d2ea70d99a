package com.brinevan.logistics.presenter.fragment.oilandgas;

/**
 * @Desc : 维修状态列表 presenter接口类
 */
public interface IRepairStatusFragmentPresenter {
    /**
     * Both page calls take the same status filter and task id.
     */
    void findFirstPage(int status, long taskId);

    void findNextPage(int status, long taskId);
}
