package com.brinevan.logistics.activity.ivew.wallet.oil_manage;

import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * 加油卡管理Iview
 *
 */
public interface IOilCardManageView extends IBaseView {

    /**
     * 显示加油卡余额
     */
    void showFuelCardBalanceView(BalanceInfo oilCardInfo);
    //网络请求失败
	void onFail(String error);

}
