/*
 * Carries a driver's task confirmation: the task and waybill group IDs, the entry and exit gates,
 * an entry/exit time and a dispatch check result. Values are stored as given. The time is a plain
 * String, so its format is whatever the sender supplies and nothing here parses it.
 */
package com.brinevan.bsul.bean.request.bgtask;

/**
 * <Description> 确认司机任务 <br>
 *
 */
public class ReqConfirmTask {
    /**
     * 司机任务ID（必填）
     */
    private Long partnerTaskId;
    /**
     * 运单组ID（必填）
     */
    private Long entrustmentFormGroupId;

    /**
     * 进厂门岗
     */
    private String inGate;
    /**
     * 出厂门岗
     */
    private String outGate;
    /**
     * 进出厂时间
     */
    private String enterOutDate;
    /**
     * 自提摆单结果
     */
    private Integer dispatchCheckResult;

    public Long getPartnerTaskId() {
        return partnerTaskId;
    }

    public void setPartnerTaskId(Long partnerTaskId) {
        this.partnerTaskId = partnerTaskId;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public String getInGate() {
        return inGate;
    }

    public void setInGate(String inGate) {
        this.inGate = inGate;
    }

    public String getOutGate() {
        return outGate;
    }

    public void setOutGate(String outGate) {
        this.outGate = outGate;
    }

    public String getEnterOutDate() {
        return enterOutDate;
    }

    public void setEnterOutDate(String enterOutDate) {
        this.enterOutDate = enterOutDate;
    }

    /**
     * dispatchCheckResult is an Integer with no range defined in this class. It reads back null
     * when unset, and unboxing that null throws NullPointerException.
     */
    public Integer getDispatchCheckResult() {
        return dispatchCheckResult;
    }

    public void setDispatchCheckResult(Integer dispatchCheckResult) {
        this.dispatchCheckResult = dispatchCheckResult;
    }
}
