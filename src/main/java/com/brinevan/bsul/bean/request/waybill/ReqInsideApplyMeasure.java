/*
 * Gathers the values for one apply-measure request. setData copies eight descriptive fields in one
 * call from an InsideContractInfo. taskId and taskNo are left alone by setData, so callers must
 * set them separately. Every field starts null and no setter validates its input.
 */
package com.brinevan.bsul.bean.request.waybill;

import com.brinevan.bsul.bean.goods.InsideContractInfo;

public class ReqInsideApplyMeasure {

    private String invertedId;
    private String invertedName;
    private String toName;
    private String toCode;
    private String chnName;
    private String chnCode;
    private String matrlNo;
    private String matrlNoName;
    /**
     * taskId is a nullable Long, so an id that was never set stays null rather than reading as
     * zero.
     */
    private Long taskId;
    private String taskNo;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getInvertedId() {
        return invertedId;
    }

    public void setInvertedId(String invertedId) {
        this.invertedId = invertedId;
    }

    public String getInvertedName() {
        return invertedName;
    }

    public void setInvertedName(String invertedName) {
        this.invertedName = invertedName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getChnName() {
        return chnName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public String getChnCode() {
        return chnCode;
    }

    public void setChnCode(String chnCode) {
        this.chnCode = chnCode;
    }

    public String getMatrlNo() {
        return matrlNo;
    }

    public void setMatrlNo(String matrlNo) {
        this.matrlNo = matrlNo;
    }

    public String getMatrlNoName() {
        return matrlNoName;
    }

    public void setMatrlNoName(String matrlNoName) {
        this.matrlNoName = matrlNoName;
    }

    /**
     * Copies chnCode, chnName, invertedId, invertedName, matrlNo, matrlNoName, toCode and toName
     * from the contract through the regular setters. Earlier values are overwritten even when the
     * contract returns null for them. A null contractInfo throws NullPointerException on the first
     * getter call, before any field changes. taskId and taskNo keep whatever they held, so a
     * request built only through setData still has both null.
     */
    public void setData(InsideContractInfo contractInfo){
        this.setChnCode(contractInfo.getChnCode());
        this.setChnName(contractInfo.getChnName());
        this.setInvertedId(contractInfo.getInvertedId());
        this.setInvertedName(contractInfo.getInvertedName());
        this.setMatrlNo(contractInfo.getMatrlNo());
        this.setMatrlNoName(contractInfo.getMatrlNoName());
        this.setToCode(contractInfo.getToCode());
        this.setToName(contractInfo.getToName());
    }
}
