/*
 * Wraps the list of fee entries for one waybill; the list is null until set, not empty.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 运单费用（queryTaskFee）
 */
public class WaybillFeeList implements Serializable {

    private List<WaybillFeeInfo> feeDetailDTOS;

    public List<WaybillFeeInfo> getFeeDetailDTOS() {
        return feeDetailDTOS;
    }

    public void setFeeDetailDTOS(List<WaybillFeeInfo> feeDetailDTOS) {
        this.feeDetailDTOS = feeDetailDTOS;
    }

}
