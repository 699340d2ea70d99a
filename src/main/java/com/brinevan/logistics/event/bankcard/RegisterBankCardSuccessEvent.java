package com.brinevan.logistics.event.bankcard;

/**
 * <p>
 * 绑定银行卡成功后
 * 从保存信息页面跳转到免密协议页面
 * 同步finish掉保存信息页面
 * finish掉绑定银行卡页面
 */
public class RegisterBankCardSuccessEvent {
}
