package com.brinevan.logistics.presenter.oilandgas;

/**
 * Declares a single void request that fetches driver info.
 */
public interface IRepairAddressPresenter {
    void getDriverInfo();
}
