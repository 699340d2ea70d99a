package com.brinevan.logistics.event.waybill;

/**
 * 修改卸货地成功：运单详情页收到后刷新
 */
public class ChangeUnloadingPlaceSuccessEvent {
}
