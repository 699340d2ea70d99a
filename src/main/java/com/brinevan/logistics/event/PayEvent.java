package com.brinevan.logistics.event;

/**
 * <p>
 * 支付宝、银联、微信支付成功
 */
public class PayEvent {
}
