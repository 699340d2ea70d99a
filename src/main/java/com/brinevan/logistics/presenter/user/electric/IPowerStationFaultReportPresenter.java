/*
 * Declares void lookups for stations and for piles, the pile lookup keyed by station id, plus
 * fault reporting with ReqReportFault.
 */
package com.brinevan.logistics.presenter.user.electric;

import com.brinevan.bsul.bean.request.user.electric.ReqReportFault;

public interface IPowerStationFaultReportPresenter {
    void findChangeStationNo();

    void findChargingPileByChargingStationId(String chargingStationId);

    void findPowerStationListByName();

    void reportFault(ReqReportFault params);


}
