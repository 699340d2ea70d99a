package com.brinevan.logistics.event;

/**
 * <p>
 * 银行卡信息页面事件，点击绑定卡列表项事件
 */
public class RefreshBankCardEvent {
}
