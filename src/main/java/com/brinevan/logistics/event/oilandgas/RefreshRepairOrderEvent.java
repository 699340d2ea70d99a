/*
 * An event carrying one int list type, fixed at construction because there is no setter.
 */
package com.brinevan.logistics.event.oilandgas;

/**
 * 刷新维修订单列表，dataType 对应 RepairStatusFragment 的列表类型
 */
public class RefreshRepairOrderEvent {

    private int dataType;

    public RefreshRepairOrderEvent(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }
}
