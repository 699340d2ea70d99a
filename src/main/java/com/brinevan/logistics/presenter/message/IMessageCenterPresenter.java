/*
 * Declares void requests for unread messages, for first and next pages of wallet, waybill and
 * system messages, and for a status update.
 */
package com.brinevan.logistics.presenter.message;

public interface IMessageCenterPresenter {

    void getUnreadMessage();

    void getWalletMessageFirstPage();

    void getWalletMessageNextPage();

    void getWaybillMessageFirstPage();

    void getWaybillMessageNextPage();

    void getSystemMessageFirstPage();

    void getSystemMessageNextPage();

    void updateMessageStatus(String type, String id);
}
