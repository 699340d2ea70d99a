/*
 * Carries a fault report for a charging or swap station: the station and charging pile, a
 * description and type of the fault, and the reporter's name and phone. Values are only stored,
 * not validated.
 */
package com.brinevan.bsul.bean.request.user.electric;

/**
 * 充换电站故障上报
 */
public class ReqReportFault {
    /**
     * The station is named twice, by a boxed numeric id and by a string number. They are set
     * separately, and nothing keeps them in step.
     */
    private Long stationId;
    private String stationNo;
    /**
     * The pile id is a String here, unlike stationId, and the pile number is set separately from
     * it.
     */
    private String chargePileId;
    private String chargePileNo;
    private String malfunctionDescr;
    /**
     * malfunctionType is a primitive int, so it is 0 when not set.
     */
    private int malfunctionType;
    private String reportName;
    private String reportPhone;

    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getChargePileId() {
        return chargePileId;
    }

    public void setChargePileId(String chargePileId) {
        this.chargePileId = chargePileId;
    }

    public String getChargePileNo() {
        return chargePileNo;
    }

    public void setChargePileNo(String chargePileNo) {
        this.chargePileNo = chargePileNo;
    }

    public String getMalfunctionDescr() {
        return malfunctionDescr;
    }

    public void setMalfunctionDescr(String malfunctionDescr) {
        this.malfunctionDescr = malfunctionDescr;
    }

    public int getMalfunctionType() {
        return malfunctionType;
    }

    public void setMalfunctionType(int malfunctionType) {
        this.malfunctionType = malfunctionType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }
}
