/*
 * Models one cubic Bezier segment and estimates its length. point evaluates one coordinate in
 * Bernstein form. length calls point for x and y at eleven evenly spaced t values and sums the ten
 * chords between them.
 */
package com.brinevan.logistics.signature;

public class Bezier {
/// <summary>
/// 起始点
/// </summary>
public TimedPoint startPoint;

/// <summary>
/// 控制点1
/// </summary>
public TimedPoint control1;

/// <summary>
/// 控制点2
/// </summary>
public TimedPoint control2;

/// <summary>
/// 终点
/// </summary>
public TimedPoint endPoint;

public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
    this.startPoint = startPoint;
    this.control1 = control1;
    this.control2 = control2;
    this.endPoint = endPoint;
}


/// <summary>
/// 求贝塞尔曲线长度
/// </summary>
/// <returns></returns>
public float length() {
    int steps = 10;
    float length = 0;
    double cx = 0, cy = 0, px = 0, py = 0, xDiff = 0, yDiff = 0;
    // A chord is never longer than the arc it cuts, so curved segments come out short. A straight
    // run from (0,0) to (10,0) with controls (3,0) and (7,0) gives exactly 10.
    for (int i = 0; i <= steps; i++) {
        float t = (float) i / steps;

        cx = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
        cy = point(t, startPoint.y, control1.y, control2.y, endPoint.y);
        if (i > 0) {
            xDiff = cx - px;
            yDiff = cy - py;
            length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);

        }
        px = cx;
        py = cy;
    }
    return length;
}

/**
 * 根据给定的点计算当前绘制点在曲线上的实际点
 */
public double point(float t, float start, float c1, float c2, float end){
    return (start * (1.0 - t) * (1.0 - t) * (1.0 - t))
            + (3.0 * c1 * (1.0 - t) * (1.0 - t) * t)
            + (3.0 * c2 * (1.0 - t) * t * t)
            + (end * t * t * t);

}

}
