/*
 * Holds only a status that can be set; no getter reads it back.
 */
package com.brinevan.bsul.bean.waybill;

/**
 * 换电申请记录（util/MockUp 的样例回复里用到的状态）
 */
public class ApplyElectricRecord {

    private Integer status;

    public void setStatus(Integer status) {
        this.status = status;
    }
}
