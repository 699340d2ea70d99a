/*
 * Describes a single waybill step, despite the class name. Its code, name, time, photos, status,
 * extra text and a nested head-info object are stored and returned unchanged, with no parsing or
 * checks.
 */
package com.brinevan.bsul.bean.waybill;

import java.util.List;

public class TaskStatusList {

    //步骤代码
    private int stepCode;
    //步骤名称
    private String stepName;
    //步骤时间
    private String stepTime;
    //照片地址，多个地址用英文逗号分隔
    private String photoUrl;
    //步骤提示：磅重：0.000,过磅方式:
    private String stepExtrValue;
    /**
     * Kept as free text, and no set of allowed statuses is checked here.
     */
    private String stepStatus;
    /*卸货地点*/
    private HotSendInfo headInfoDTO;
    //磅重过磅方式
    private List<String> stepExtrValues;
    /**步骤提示*/
    private String stepMsg;

    public int getStepCode() {
        return stepCode;
    }

    /**
     * The code is a primitive int, so a step whose code was never set reads as 0.
     */
    public void setStepCode(int stepCode) {
        this.stepCode = stepCode;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepTime() {
        return stepTime;
    }

    /**
     * The time is kept as a string and is never parsed, so no date format is enforced.
     */
    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Several URLs share this one string, so callers split it on the comma themselves; nothing
     * here splits or validates it.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getStepExtrValue() {
        return stepExtrValue;
    }

    public void setStepExtrValue(String stepExtrValue) {
        this.stepExtrValue = stepExtrValue;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    public HotSendInfo getHeadInfoDTO() {
        return headInfoDTO;
    }

    public void setHeadInfoDTO(HotSendInfo headInfoDTO) {
        this.headInfoDTO = headInfoDTO;
    }

    public List<String> getStepExtrValues() {
        return stepExtrValues;
    }

    /**
     * This list and the single stepExtrValue string are stored independently, so nothing keeps the
     * two forms of the weight text in step.
     */
    public void setStepExtrValues(List<String> stepExtrValues) {
        this.stepExtrValues = stepExtrValues;
    }

    public String getStepMsg() {
        return stepMsg;
    }

    public void setStepMsg(String stepMsg) {
        this.stepMsg = stepMsg;
    }
}
