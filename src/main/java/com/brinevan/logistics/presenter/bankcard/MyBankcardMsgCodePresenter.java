/*
 * Contract for a presenter that requests an SMS code for a phone number and type.
 */
package com.brinevan.logistics.presenter.bankcard;

public interface MyBankcardMsgCodePresenter {

    /**
     * 获取 短信验证码
     */
    public void getMsgCode(String phone,String type);

}
