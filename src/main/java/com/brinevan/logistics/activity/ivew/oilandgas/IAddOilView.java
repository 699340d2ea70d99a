/*
 * Declares callbacks for a refuelling screen. It receives driver data, station data, the driver's
 * fuel cards and default card, and a vehicle number check with a boxed Integer code. There is also
 * a success signal and two separate string failure callbacks, onFail and onFailView.
 */
package com.brinevan.logistics.activity.ivew.oilandgas;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardInfo;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IAddOilView extends IBaseView {
    void showAddOilSuccessView ();

    void showDriverInfoView (DriverInfo driverInfo);

    void showCheckVehicleNoView(Integer code, String msg);

    void showGasInfoView (GasInfo gasInfo);

    void showDriverFuelCardsView (List<DriverFuelCardInfo> list);

    void showDriverDefaultFuelCardView (DriverFuelCardInfo driverFuelCardInfo);

    void onFail (String msg);

    void onFailView(String message);

}
