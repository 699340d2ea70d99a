package com.brinevan.logistics.presenter.goodsstore;

public interface IGoodsDetailPresenter {
    /**
     * The caller supplies the page number for the vehicle list.
     */
    void findVehicleList(int currentPage);

    void getDefaultVehicle();
}
