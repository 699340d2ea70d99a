package com.brinevan.logistics.presenter.user;

public interface IWithdrawPresenter {

    void getMsgCode(String phone, int msgType);

    /**
     * deleteUser takes the phone and the SMS code together.
     */
    void deleteUser(String phone, String msgCode);

}
