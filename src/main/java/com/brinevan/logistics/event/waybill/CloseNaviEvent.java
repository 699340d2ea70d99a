package com.brinevan.logistics.event.waybill;

/**
 * 关闭导航页面：到达卸货地等时发出，导航页收到后关闭
 */
public class CloseNaviEvent {
}
