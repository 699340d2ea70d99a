/*
 * Adds to SimpleSubWaybillInfo a list of WorkLoadInfo load and unload address entries, read and
 * written directly with no checks.
 */
package com.brinevan.bsul.bean.taskgroup;

import com.brinevan.bsul.bean.goods.WorkLoadInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 子单信息
 */

public class SubWaybillInfo extends SimpleSubWaybillInfo implements Serializable {


    /**
     * 装卸货地址详情
     */

    private List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList;

    public List<WorkLoadInfo> getEntrustmentDeliveryReleaseDTOList() {
        return entrustmentDeliveryReleaseDTOList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the getter; null is kept as is.
     */
    public void setEntrustmentDeliveryReleaseDTOList(List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList) {
        this.entrustmentDeliveryReleaseDTOList = entrustmentDeliveryReleaseDTOList;
    }
}
