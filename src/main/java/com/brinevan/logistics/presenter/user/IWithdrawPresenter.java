package com.brinevan.logistics.presenter.user;

public interface IWithdrawPresenter {

    void getMsgCode(String phone, int msgType);

    /**
     * deleteUser takes the SMS code and the phone together.
     */
    void deleteUser(String msgCode, String phone);

}
