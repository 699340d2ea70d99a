package com.brinevan.logistics.event.waybill;

/**
 * 取消运单成功：运单详情页收到后关闭
 */
public class CancelWaybilSuccessEvent {
}
