/*
 * Carries the LoadAllocateInfo of the waybill to delete. The constructor stores the given
 * reference, and the getter returns it unchanged.
 */
package com.brinevan.logistics.event.bgtask;

import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;

/**
 * des：删除运单
 */
public class DeleteLoadAllocateInfoEvent {

    private LoadAllocateInfo loadAllocateInfo;

    public DeleteLoadAllocateInfoEvent(LoadAllocateInfo loadAllocateInfo) {
        this.loadAllocateInfo = loadAllocateInfo;
    }

    public LoadAllocateInfo getLoadAllocateInfo() {
        return loadAllocateInfo;
    }
}
