/*
 * Groups the result of a verification: a list of string codes, a list of MeltInfo rows, a numeric
 * status and one ElecCardDTO holding the card fields. Each member is only stored and returned as
 * given, so nothing keeps the two lists in step with each other.
 */
package com.brinevan.bsul.bean.waybill;

import java.util.List;

/**
 * 验证成功后信息
 */
public class ElecCardApplyInfo {
    /**
     * 炉号
     */
    private List<String> ibototjs;

    private List<MeltInfo> erpIbototjBreviaryDTOS;

    /**
     * 电子运单单状态 1处理中 2可打印 3不可用
     */
    private Integer elecStatus;

    private ElecCardDTO elecCardDTO;

    public List<String> getIbototjs() {
        return ibototjs;
    }

    public void setIbototjs(List<String> ibototjs) {
        this.ibototjs = ibototjs;
    }

    public List<MeltInfo> getErpIbototjBreviaryDTOS() {
        return erpIbototjBreviaryDTOS;
    }

    public void setErpIbototjBreviaryDTOS(List<MeltInfo> erpIbototjBreviaryDTOS) {
        this.erpIbototjBreviaryDTOS = erpIbototjBreviaryDTOS;
    }

    /**
     * Boxed, so it is null until set; check for null before comparing it with a status code.
     */
    public Integer getElecStatus() {
        return elecStatus;
    }

    public void setElecStatus(Integer elecStatus) {
        this.elecStatus = elecStatus;
    }

    public ElecCardDTO getElecCardDTO() {
        return elecCardDTO;
    }

    public void setElecCardDTO(ElecCardDTO elecCardDTO) {
        this.elecCardDTO = elecCardDTO;
    }
}
