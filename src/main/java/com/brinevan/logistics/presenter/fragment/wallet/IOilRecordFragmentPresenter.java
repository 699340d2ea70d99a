/*
 * Declares paged loading of the record list: first page, then each next page.
 */
package com.brinevan.logistics.presenter.fragment.wallet;

/**
 * @Desc : 记录列表 presenter接口类
 */
public interface IOilRecordFragmentPresenter {
    void getFirstPage();

    void getNextPage();
}
