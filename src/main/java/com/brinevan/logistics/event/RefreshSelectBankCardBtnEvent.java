package com.brinevan.logistics.event;

/**
 * <p>
 * 选择银行卡事件
 */
public class RefreshSelectBankCardBtnEvent {
}
