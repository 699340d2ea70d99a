package com.brinevan.logistics.event.goods;

/**
 * Des:投标竞拍保存修改成功 （投标竞拍保存修改成功通知）
 */

public class ChangeBidSuccessEvent {
}
