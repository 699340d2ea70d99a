/*
 * Bank card list screen contract: list success, or failure with text, driver info, a ConfigInfo
 * for binding more cards, and an electronic account signing URL.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * checkBindTlBankCardSuccess takes a boxed Boolean, so an implementer that unboxes it must handle
 * null to avoid a NullPointerException.
 */
public interface IBankCardListView extends IBaseView {
    /**
     * 获取银行卡列表成功
     */
    void getBankcardListSuccess(List<BankCardInfo> list);

    /**
     * 获取银行卡列表失败
     */
    void getBankcardListFail(String msg);

    /**
     * 获取联动优势成功
     */
    void getDriverInfoSuccess(DriverInfo driverInfo);

    /*
     * 排除默认卡外绑定其他卡
     */
    void showBindOtherCard(ConfigInfo info);

    /**
     * Failure counterpart of showBindOtherCard, with no message.
     */
    void showBindOtherCardFail();

    /**
     * 返回失败提示
     */
    void onFail(String msg);

    /**
     * 签名通联电子账号成功
     */
    void signTlElectronicAccountSuccess(String url);

    /**
     * 判断是否有绑定代扣的银行卡
     */
    void checkBindTlBankCardSuccess(Boolean bind);
}
