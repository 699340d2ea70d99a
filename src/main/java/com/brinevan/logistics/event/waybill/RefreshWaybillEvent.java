package com.brinevan.logistics.event.waybill;

/**
 * 刷新运单详情
 */
public class RefreshWaybillEvent {
}
