package com.brinevan.logistics.presenter;

/**
 * Queries a nearby list; longitude comes before latitude.
 */
public interface IHomeMaintenancePresenter {
    /**
     *
     * @param lon
     * @param lat
     * 查询拖车 列表
     */
    void findHomenMaintananceList(double lon, double lat);
}
