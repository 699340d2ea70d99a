package com.brinevan.logistics.event.waybill;

/**
 * 待接单列表刷新
 */
public class WaitTakeOrderEvent {
}
