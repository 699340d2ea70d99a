/*
 * Holds the details of one grab plan and, in the fields prefixed with result, a second set
 * describing the plan already grabbed. The two sets mirror each other field for field, except that
 * only the first has startTime and endTime. Nothing here copies values between them, so each set
 * is filled and read on its own. All values are strings, with no parsing or checks.
 */
package com.brinevan.logistics.data;

/**
 * 抢单计划详情，result* 为已抢到的计划
 */
public class DriverGrabDetailsData extends BaseData {
    private String planId;
    private String startAddress;
    private String endAddress;
    private String productTypeName;
    /**
     * pertonPrice is text; any total built from it must be parsed and computed by the caller.
     */
    private String pertonPrice;
    private String startTime;
    private String endTime;
    /**
     * allCars is a count kept as a string, so it must be parsed before use in arithmetic, and it
     * may be null.
     */
    private String allCars;
    private String remark;
    /**
     * The result fields start here. They are independent of the fields above, so a view showing
     * both must read each set separately, and an unset result set leaves every result field null.
     */
    private String resultPlanId;
    private String resultStartAddress;
    private String resultEndAddress;
    private String resultProductTypeName;
    private String resultPertonPrice;
    private String resultAllCars;
    private String resultRemark;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getPertonPrice() {
        return pertonPrice;
    }

    public void setPertonPrice(String pertonPrice) {
        this.pertonPrice = pertonPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAllCars() {
        return allCars;
    }

    public void setAllCars(String allCars) {
        this.allCars = allCars;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns only the grabbed plan's id; it does not fall back to planId when null.
     */
    public String getResultPlanId() {
        return resultPlanId;
    }

    public void setResultPlanId(String resultPlanId) {
        this.resultPlanId = resultPlanId;
    }

    public String getResultStartAddress() {
        return resultStartAddress;
    }

    public void setResultStartAddress(String resultStartAddress) {
        this.resultStartAddress = resultStartAddress;
    }

    public String getResultEndAddress() {
        return resultEndAddress;
    }

    public void setResultEndAddress(String resultEndAddress) {
        this.resultEndAddress = resultEndAddress;
    }

    public String getResultProductTypeName() {
        return resultProductTypeName;
    }

    public void setResultProductTypeName(String resultProductTypeName) {
        this.resultProductTypeName = resultProductTypeName;
    }

    public String getResultPertonPrice() {
        return resultPertonPrice;
    }

    public void setResultPertonPrice(String resultPertonPrice) {
        this.resultPertonPrice = resultPertonPrice;
    }

    public String getResultAllCars() {
        return resultAllCars;
    }

    public void setResultAllCars(String resultAllCars) {
        this.resultAllCars = resultAllCars;
    }

    public String getResultRemark() {
        return resultRemark;
    }

    public void setResultRemark(String resultRemark) {
        this.resultRemark = resultRemark;
    }
}
