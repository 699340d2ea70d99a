/*
 * Declares paged loading of the income list: first page, then each next page.
 */
package com.brinevan.logistics.presenter.fragment.wallet;

/**
 * @Desc : 收入 presenter接口类
 */
public interface IOilIncomeFragmentPresenter {
    void getFirstPage();

    void getNextPage();
}
