/*
 * Declares one void lookup of customers by name.
 */
package com.brinevan.logistics.presenter.user.commonline;

public interface ISearchCustomerPresenter {
    void findCustomerByName(String name);
}
