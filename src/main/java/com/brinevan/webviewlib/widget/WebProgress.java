/*
 * Draws a thin bar filled from the left up to the given percentage, painted with a horizontal
 * gradient between two colors. show resets it to zero and makes it visible, setWebProgress clamps
 * the value and hides the bar at 100, and onDraw builds the gradient once the view has a width.
 */
package com.brinevan.webviewlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页顶部的细进度条。setWebProgress(0-100) 更新进度，到 100 后自动隐藏。
 */
public class WebProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStartColor = 0xFF1E7CE8;
    private int mEndColor = 0xFF1E7CE8;
    private int mProgress;

    public WebProgress(Context context) {
        super(context);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 纯色 */
    public void setColor(int color) {
        setColor(color, color);
    }

    /** 从左到右渐变 */
    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        // With the shader dropped, the next onDraw rebuilds it with the new colors.
        mPaint.setShader(null);
        invalidate();
    }

    public void show() {
        mProgress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setWebProgress(int newProgress) {
        // Clamped to 0..100: 150 becomes 100 and hides the bar, while -5 becomes 0 and keeps it
        // visible.
        mProgress = Math.max(0, Math.min(100, newProgress));
        if (mProgress >= 100) {
            hide();
        } else {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filled width: a 1080 px wide view at 45 fills 1080 * 45 / 100f = 486 px.
        float right = getWidth() * mProgress / 100f;
        // Creation waits until layout has given the view a width, and the gradient spans that full
        // width.
        if (mPaint.getShader() == null && getWidth() > 0) {
            mPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, right, getHeight(), mPaint);
    }
}
