package com.brinevan.logistics.event.oilandgas;

/**
 * <p>
 * 支付成功后刷新维修订单列表和支付状态
 */
public class RefreshRepairOrderListEvent {
}
