/*
 * Declares a single void request that loads common lines.
 */
package com.brinevan.logistics.presenter.user.commonline;

public interface ICommonLinePresenter {

    void findCommonLine();
}
