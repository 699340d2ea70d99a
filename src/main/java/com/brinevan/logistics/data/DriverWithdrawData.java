package com.brinevan.logistics.data;

/**
 * 司机提现的返回数据（调用方只用返回的提示信息）
 */
public class DriverWithdrawData extends BaseData {
}
