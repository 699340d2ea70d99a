package com.brinevan.logistics.event;

/**
 * <p>
 * 《我的》→《出厂码》页面与《已通过列表详情》→《出厂码列表》页面的媒介
 */
public class OutGateCodeEvent {
}
