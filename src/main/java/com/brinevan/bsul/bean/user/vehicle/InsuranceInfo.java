/*
 * Holds the start and end dates read from an insurance policy, as plain strings.
 */
package com.brinevan.bsul.bean.user.vehicle;

/**
 * 保险单识别结果
 */
public class InsuranceInfo {

    /**
     * 保险起期
     */
    private String insuranceBeginDate;

    /**
     * 保险止期
     */
    private String insuranceEndDate;

    /**
     * Both dates are raw strings that are never parsed here, and no order between them is checked.
     */
    public String getInsuranceBeginDate() {
        return insuranceBeginDate;
    }

    public void setInsuranceBeginDate(String insuranceBeginDate) {
        this.insuranceBeginDate = insuranceBeginDate;
    }

    public String getInsuranceEndDate() {
        return insuranceEndDate;
    }

    public void setInsuranceEndDate(String insuranceEndDate) {
        this.insuranceEndDate = insuranceEndDate;
    }
}
