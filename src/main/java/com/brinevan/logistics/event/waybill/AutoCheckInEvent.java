package com.brinevan.logistics.event.waybill;

/**
 * 自动签到完成：运单详情页收到后重新获取运单详情
 */
public class AutoCheckInEvent {
}
