/*
 * Validates an add-bank-card form by requiring the cardholder name typed into an EditText to equal
 * the driver's name, showing a short toast and returning false when they differ.
 */
package com.brinevan.logistics.business_logic.bankcard;

import android.text.TextUtils;
import android.widget.EditText;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.util.ToastUtils;

public class AddBankcard_Logic {
    /**
     * 添加银行卡逻辑验证：持卡人姓名需和司机姓名一致
     */
    public static boolean AddBankcard_LogicVerify_YG(DriverInfo driverInfo, EditText userNameET) {
        String drivername = driverInfo.getDriverName();
        // Only the typed text is trimmed, and the match is otherwise exact, so a driver name with
        // a trailing space or different letter case never matches.
        if (!TextUtils.equals(drivername, userNameET.getText().toString().trim())) {
            ToastUtils.showShortToast("持卡人姓名需和司机姓名保持一致！");
            return false;
        }
        return true;
    }

    /**
     * 添加结算银行卡逻辑验证：持卡人姓名需和司机姓名一致
     */
    public static boolean AddBankcardForSettlement_LogicVerify_YG(DriverInfo driverInfo, EditText userNameET) {
        String drivername = driverInfo.getDriverName();
        if (!TextUtils.equals(drivername, userNameET.getText().toString().trim())) {
            ToastUtils.showShortToast("持卡人姓名需和司机姓名保持一致！");
            return false;
        }
        return true;
    }
}
