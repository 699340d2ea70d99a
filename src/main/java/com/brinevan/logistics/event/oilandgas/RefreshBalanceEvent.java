package com.brinevan.logistics.event.oilandgas;

/**
 * <p>
 * 加油成功后，刷新加油卡余额
 */
public class RefreshBalanceEvent {
}
