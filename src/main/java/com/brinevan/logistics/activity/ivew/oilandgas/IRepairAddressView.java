/*
 * Declares callbacks for a repair address screen that receives driver data or a failure message.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IRepairAddressView extends IBaseView {
    void showDriverInfo (DriverInfo driverInfo);

    void onFail (String msg);
}
