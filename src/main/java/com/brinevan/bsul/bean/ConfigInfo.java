/*
 * Mutable holder of one configuration record: an id, two codes each paired with a description
 * string, a value string, a remark and an int status. Each accessor reads or writes a single field
 * with no checks, so nulls, empty strings and any numbers pass through unchanged.
 */
package com.brinevan.bsul.bean;

public class ConfigInfo {

    /**
     * The primitive id and status default to 0 when never set, so a stored zero cannot be told
     * apart from an unset value.
     */
    private long cnfId;
    private String cmpCode;
    private String cmpCodeDesc;
    private String cnfCode;
    private String cnfCodeDesc;
    private String cnfValue;
    private String remark;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCnfId() {
        return cnfId;
    }

    public void setCnfId(long cnfId) {
        this.cnfId = cnfId;
    }

    public String getCmpCode() {
        return cmpCode;
    }

    public void setCmpCode(String cmpCode) {
        this.cmpCode = cmpCode;
    }

    public String getCmpCodeDesc() {
        return cmpCodeDesc;
    }

    public void setCmpCodeDesc(String cmpCodeDesc) {
        this.cmpCodeDesc = cmpCodeDesc;
    }

    public String getCnfCode() {
        return cnfCode;
    }

    public void setCnfCode(String cnfCode) {
        this.cnfCode = cnfCode;
    }

    public String getCnfCodeDesc() {
        return cnfCodeDesc;
    }

    public void setCnfCodeDesc(String cnfCodeDesc) {
        this.cnfCodeDesc = cnfCodeDesc;
    }

    public String getCnfValue() {
        return cnfValue;
    }

    public void setCnfValue(String cnfValue) {
        this.cnfValue = cnfValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
