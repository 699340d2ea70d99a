package com.brinevan.logistics.event;

/**
 * <p>
 * 创建入厂预约页面与预约详情页面的媒介
 */
public class IntofactoryEvent {
}
