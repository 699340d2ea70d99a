/*
 * Holds an ERP document number with three weights as BigDecimal values. The weights are set
 * independently of each other, so nothing here makes netWgt equal allWgt minus tareWgt; with 30.5
 * and 12.0, for example, netWgt holds whatever was set, not 18.5 by computation.
 */
package com.brinevan.bsul.bean.waybill;

import java.math.BigDecimal;

/**
 * erp返回信息
 */
public class ERPInfo {
    /**
     * erp单号
     */
    private String erpNum;

    /**
     * 全车重量
     */
    private BigDecimal allWgt;

    /**
     * 净重
     */
    private BigDecimal netWgt;

    /**
     * 空车重
     */
    private BigDecimal tareWgt;

    public String getErpNum() {
        return erpNum;
    }

    public void setErpNum(String erpNum) {
        this.erpNum = erpNum;
    }

    public BigDecimal getAllWgt() {
        return allWgt;
    }

    public void setAllWgt(BigDecimal allWgt) {
        this.allWgt = allWgt;
    }

    public BigDecimal getNetWgt() {
        return netWgt;
    }

    public void setNetWgt(BigDecimal netWgt) {
        this.netWgt = netWgt;
    }

    public BigDecimal getTareWgt() {
        return tareWgt;
    }

    public void setTareWgt(BigDecimal tareWgt) {
        this.tareWgt = tareWgt;
    }
}
