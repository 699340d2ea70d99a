package com.brinevan.logistics.event.gate;

/**
 * Des
 * 1.创建入国预约，选择预约申请，保存发一次
 * 2.指派给自己，保存发一次
 * 3.指派给自己，修改，发两次
 * 4.创建入厂预约 发一次
 */
public class ChangeAppointEvent {
}
