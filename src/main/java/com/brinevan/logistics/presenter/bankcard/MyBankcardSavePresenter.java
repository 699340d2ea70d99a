package com.brinevan.logistics.presenter.bankcard;

/**
 * Covers bank card lists, unbinding, driver info and bind-other-card configuration.
 */
public interface MyBankcardSavePresenter {

    /**
     * 查询 银行卡信息
     */
    public void findMyBankcardList();

    /**
     * 查询 银行卡信息
     */
    public void findSelectBankcardList();

    /**
     * 解除绑定 银行卡
     */
    public void findUnbindBankCard(String driverBankId);
    /**
     * 查询 司机信息
     */
    public void findDriverInfo();

    /**
     * 查询 绑定他人银行卡的配置
     */
    public void getBindOtherCardConfig();
}
