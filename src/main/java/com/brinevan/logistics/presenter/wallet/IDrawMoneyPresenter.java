/*
 * Declares void withdrawal requests: the default bank card, driver checks, vehicle checks over a
 * list of Long ids, the withdrawable card list and a bind-other-card config.
 */
package com.brinevan.logistics.presenter.wallet;

import java.util.List;

public interface IDrawMoneyPresenter {

    /**
     * 获取司机默认提现银行卡信息
     */
    void getDefaultBankCard();

    /**
     * ** 检验司机提现合法信息
     */
    void getCheckDriveMessage();

    /**
     * ** 检验车辆是否可以解绑
     *
     * @param ids 车辆id
     */
    void getCheckVehicleMessage(List<Long> ids);

    /**
     * 获取可提现卡列表
     */
    void getDrawMoneyList();

    void getBindOtherCardConfig();
}
