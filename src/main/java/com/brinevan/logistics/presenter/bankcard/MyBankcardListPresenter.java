/*
 * Contract for a presenter that loads the list of selectable bank cards.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface MyBankcardListPresenter {

    /**
     * 查询 银行卡信息
     */
    public void findSelectBankcardList();

}
