package com.brinevan.logistics.event.goods;

/**
 * Des：接单投标竞拍成功 （接单，投标竞拍，保存成功通知）
 */

public class BidSuccessEvent {
}
