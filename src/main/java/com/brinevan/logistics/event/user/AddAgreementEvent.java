package com.brinevan.logistics.event.user;

/**
 * 新增协议后刷新协议列表
 */
public class AddAgreementEvent {
}
