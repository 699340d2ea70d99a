package com.brinevan.logistics.presenter.goodsstore;

public interface IGoodsDetailPresenter {
    /**
     * The caller supplies the business type for the vehicle list.
     */
    void findVehicleList(int businessType);

    void getDefaultVehicle();
}
