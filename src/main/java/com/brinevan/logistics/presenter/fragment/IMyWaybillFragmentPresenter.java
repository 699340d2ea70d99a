/*
 * Two void calls that fetch task counts, one general and one for the driver.
 */
package com.brinevan.logistics.presenter.fragment;

public interface IMyWaybillFragmentPresenter {
    void getTaskNum();

    void getDriverTaskNum();
}
