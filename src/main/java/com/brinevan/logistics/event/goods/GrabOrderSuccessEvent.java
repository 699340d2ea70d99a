package com.brinevan.logistics.event.goods;

/**
 * Des：抢单成功通知
 */

public class GrabOrderSuccessEvent {
}
