package com.brinevan.logistics.data;

/**
 * 抢单详情
 */
public class DriverOrderData extends BaseData {

}
