package com.brinevan.logistics.presenter;

/**
 * Fuel card balance and paged station lists. Coordinates are passed again for every page.
 */
public interface INearstationListPresenter {
    /**
     * 获取油卡余额
     */
    void getFuelCardBalance();
    /**
     *
     * @param lon
     * @param lat
     * 查询团游加油站列表
     */
    void findTuanYouNearStationFirstPage(double lon, double lat);
    /**
     *
     * @param lon
     * @param lat
     * 查询团游加油站列表
     */
    void findTuanYouNearStationNextPage(double lon, double lat);

}
