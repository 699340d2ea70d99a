/*
 * One fee entry for a waybill: a type code, a boxed amount that may be null, a list of explanatory
 * lines and a step time, all passed through without checks.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 运单费用项
 */
public class WaybillFeeInfo implements Serializable {

    private int type;  // 费用类型
    private Double fee;
    /**
     * Null when absent rather than an empty list.
     */
    private List<String> feeDetails;  // 费用明细说明
    private String stepTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public List<String> getFeeDetails() {
        return feeDetails;
    }

    public void setFeeDetails(List<String> feeDetails) {
        this.feeDetails = feeDetails;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

}
