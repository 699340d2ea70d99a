package com.brinevan.logistics.event.user.loan;

/**
 * 运费贷申请提交后刷新记录列表
 */
public class RefreshLoanRecordEvent {
}
