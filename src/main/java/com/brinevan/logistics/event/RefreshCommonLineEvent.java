package com.brinevan.logistics.event;

/**
 * <p>
 * 常跑路线编辑运货路线
 * <p>
 * 添加常用路线编辑运货路线
 * <p>
 * 添加常用路线事件
 */
public class RefreshCommonLineEvent {
}
