package com.brinevan.logistics.event;

/**
 * <p>
 * 表示钱包页面有加入车队的状态发生改变
 * 即刷新加入和退出车队按钮
 * 刷新钱包 车队按钮点击事件
 */
public class WalletEvent {
}
