/*
 * Declares callbacks for a withdrawal screen: a WithDrawalInfo list, bank card details, vehicle
 * and driver check results, and a ConfigInfo for binding another card.
 */
package com.brinevan.logistics.activity.ivew.wallet;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.CheckDriveInfo;
import com.brinevan.bsul.bean.wallet.WithDrawalInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IDrawMoneyView extends IBaseView {

    void showDrawMoneyListView(List<WithDrawalInfo> withDrawalInfoList);
    void showBankCardInfo(BankCardInfo bankCardInfo);
    void showCheckVehiclesInfoView(CheckVehiclesInfo checkVehiclesInfo);
    void showCheckDriveInfoView(CheckDriveInfo checkDriveInfo);
    void showBindOtherCard(ConfigInfo configInfo);
    /**
     * Failure to bind another card has its own no-argument method; other failures use onFail with
     * a message.
     */
    void showBindOtherCardFail();
    void onFail(String message);
}
