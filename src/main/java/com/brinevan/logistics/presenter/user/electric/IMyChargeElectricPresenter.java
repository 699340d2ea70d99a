package com.brinevan.logistics.presenter.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;

public interface IMyChargeElectricPresenter {

    /**
     * Only a first-page call is declared, and longitude comes before latitude here.
     */
    void findApplyChargeElectricFirstPage(String tenantDriverId, double longitude, double latitude);

    void cancelApply(ChargeElectricRecordInfo params);

    void scanningCheck(ChargeElectricRecordInfo params);

    /**
     * All four values are strings, passed in VIN, plate number, QR code, order number order.
     */
    void startExchange(String vin,String plateNo,String qrCode,String applyNo);

    /**
     * The first argument here is the plate number, which startExchange takes second.
     */
    void queryStartChargeInfo(String plateNum, String startChargeSeq, String qrCode);
}
