/*
 * Plain mutable holder for one x, y point, kept as public floats.
 */
package com.brinevan.logistics.signature;

/**
 * 签名笔迹上的一个点（屏幕坐标）
 */
public class TimedPoint {
    public float x;
    public float y;
}
