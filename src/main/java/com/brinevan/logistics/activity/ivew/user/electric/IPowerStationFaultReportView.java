/*
 * Fault-report screen callbacks: two station-list callbacks, the charging piles of a station,
 * report success and a failure message.
 */
package com.brinevan.logistics.activity.ivew.user.electric;

import com.brinevan.bsul.bean.user.electric.PowerPileInfo;
import com.brinevan.bsul.bean.waybill.PowerStationInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IPowerStationFaultReportView extends IBaseView {
    void onFail(String msgError);
    /**站点充电
     * @param stationList 站点信息*/
    void showPowerStationsNameView(List<PowerStationInfo> stationList);
    void showReportFaultSuccess();
    /**
     * Takes the same List<PowerStationInfo> type as showPowerStationsNameView, so the two lists
     * differ only by which method receives them.
     */
    void showChangeStationsNameView(List<PowerStationInfo> stationList);
    /**充电桩列表
     * @param pileList 充电桩信息*/
    void showChargingPileView(List<PowerPileInfo> pileList);
}
