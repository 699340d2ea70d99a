package com.brinevan.logistics.presenter.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;

public interface IMyChargeElectricPresenter {

    /**
     * Only a first-page call is declared, and longitude comes before latitude here.
     */
    void findApplyChargeElectricFirstPage(String vehicleNo, double longitude, double latitude);

    void cancelApply(ChargeElectricRecordInfo params);

    void scanningCheck(ChargeElectricRecordInfo params);

    /**
     * All four ids are strings, passed in station, pile, gun order.
     */
    void startExchange(String orderId,String chargingStationNo,String chargingPileNo,String chargingGunNo);

    /**
     * The first argument here is stopNo, where startExchange takes chargingStationNo.
     */
    void queryStartChargeInfo(String stopNo, String chargingPileNo, String chargingGunNo);
}
