/*
 * Draws an ImageView on top of a translucent filled circle, with optional bold text centered in it
 * and an optional arc that sweeps while a roll animation runs. Colors, ring width, text, text size
 * and text color come from XML attributes in init, which also builds the two ObjectAnimators.
 * These drive the animationProgress and animationRoll properties through their public setters,
 * each of which calls invalidate. Touches that start outside the circle are not handled, and move
 * events are not passed on.
 */
package com.brinevan.logistics.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brinevan.driversec.activity.R;

/**
 * 自定义带按钮波纹的图片
 */
public class CircleButton extends ImageView {

    private static final int DEFAULT_PRESSED_RING_WIDTH_DIP = 4;
    private static final int PRESSED_COLOR_LIGHTUP = 10;
    private static final int ANIMATION_TIME_ID = android.R.integer.config_shortAnimTime;
    private static final int PRESSED_RING_ALPHA = 70;// 透明度

    private int pressedRingRadius;// 半径
    private int pressedRingWidth;// 宽度
    private ObjectAnimator pressedAnimator;
    private float animationProgress;
    private int centerX;
    private int centerY;
    private Paint circlePaint;
    private int defaultColor = 0;
    private int pressedColor;
    private int outerRadius;
    private Paint focusPaint;
    private boolean isDraw = false;
    private boolean blnPress = false;
    private int textColor;
    private float textSize = 10;
    private String text;
    private Paint textPaint = new Paint();
    /**
     * Current sweep value set by rollAnimator, going from 0 up to 360 over one second.
     */
    private float animationRoll = 0;
    private RectF oval = null;
    private Paint rollPaint = null;
    private ObjectAnimator rollAnimator;
    /**
     * Accumulated arc start angle while rolling; reset to 0 when the roll animation ends.
     */
    private float startRoll = 0;
    private boolean canRoll = false;
    private boolean doRoll = false;

    public CircleButton(Context context) {
	super(context);
	init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init(context, attrs);
    }

    public String getText() {
	return text;
    }

    public void setText(String text) {
	this.text = text;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
	final int viewWidth = getWidth();
	final int viewHeight = getHeight();
	Rect rect = null;
	if (text != null && !"".equals(text.trim())) {
	    rect = new Rect();
	    // Bounds of the first character only; its height is used below to inset the rolling arc.
	    textPaint.getTextBounds(text, 0, 1, rect);
	}
	// Radius is half the view width regardless of height.
	canvas.drawCircle(centerX, centerY, viewWidth / 2, circlePaint);

	if (doRoll) {
	    // The arc rectangle is computed on the first rolling frame and then kept, so later size
	    // changes do not move it.
	    if (this.oval == null) {
		float zf = 0;
		if (rect != null) {
		    zf = rect.height();
		}
		this.oval = new RectF();
		// Example: width 100 with a 20 px text height gives left 50 - 20 + 10 = 40 and right 50 +
		// 20 - 10 = 60, a box 40% of the half-width around the center, shrunk by half the text
		// height per side.
		oval.left = (viewWidth / 2 - viewWidth / 2 * 0.4f + zf * 0.5f);
		oval.top = (viewHeight / 2 - viewHeight / 2 * 0.4f + zf * 0.5f);
		oval.right = viewWidth / 2 + viewWidth / 2 * 0.4f - zf * 0.5f;
		oval.bottom = viewHeight / 2 + viewHeight / 2 * 0.4f - zf * 0.5f;
	    }
	    // drawArc takes a sweep angle, so startRoll + animationRoll is the sweep here, and
	    // startRoll then advances by animationRoll on each frame.
	    canvas.drawArc(oval, startRoll, startRoll + animationRoll, false, rollPaint);
	    startRoll += animationRoll;
	}

	if (text != null && !"".equals(text.trim())) {
	    float x = (viewWidth / 2 - textPaint.measureText(text) / 2.0f);
	    // ascent is negative, so subtracting half of descent + ascent lowers the baseline to
	    // center the glyphs vertically.
	    float y = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2.0f;
	    canvas.drawText(text, x, y, textPaint);
	}

	// The image is drawn last so it sits above the circle, arc and text.
	super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	centerX = w / 2;
	centerY = h / 2;
	outerRadius = Math.min(w, h) / 2;
	// Leaves one and a half ring widths inside the outer radius; e.g. 100 × 80 px with an 8 px
	// ring gives 40 - 8 - 4 = 28.
	pressedRingRadius = outerRadius - pressedRingWidth - pressedRingWidth / 2;
    }

    public float getAnimationProgress() {
	return animationProgress;
    }

    public void setAnimationProgress(float animationProgress) {
	this.animationProgress = animationProgress;
	invalidate();
    }

    public void setColor(int color) {
	defaultColor = color;
	// Both paints take this color, but PRESSED_RING_ALPHA then replaces its alpha.
	pressedColor = getHighlightColor(color, PRESSED_COLOR_LIGHTUP);
	circlePaint.setColor(defaultColor);
	circlePaint.setAlpha(PRESSED_RING_ALPHA);
	focusPaint.setColor(defaultColor);
	focusPaint.setAlpha(PRESSED_RING_ALPHA);
	invalidate();
    }

    @SuppressLint("NewApi")
    private void hidePressedRing() {
	pressedAnimator.setFloatValues(pressedRingWidth, 0f);
	pressedAnimator.start();
    }

    @SuppressLint("NewApi")
    private void showPressedRing() {
	// Starts from the current progress, so an interrupted animation continues instead of jumping
	// back.
	pressedAnimator.setFloatValues(animationProgress, pressedRingWidth);
	pressedAnimator.start();
    }

    @SuppressLint("NewApi")
    private void rollPress() {
	// Starting only when not already started keeps repeated calls from restarting the sweep.
	boolean b = rollAnimator.isStarted();
	if (!b) {
	    rollAnimator.start();
	}
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
	setFocusable(true);
	setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	setClickable(true);
	circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	circlePaint.setStyle(Paint.Style.FILL);
	focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	focusPaint.setStyle(Paint.Style.STROKE);
	// 4 dp converted to pixels for this screen, before any XML override.
	pressedRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		DEFAULT_PRESSED_RING_WIDTH_DIP, getResources().getDisplayMetrics());
	int color = 0;
	if (attrs != null) {
	    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
	    // Styleable indices: 0 color, 1 ring width, 2 text, 3 text size, 4 text color, which falls
	    // back to the fill color.
	    color = a.getColor(0, color);
	    pressedRingWidth = (int) a.getDimension(1, pressedRingWidth);
	    textColor = a.getColor(4, color);
	    text = a.getString(2);
	    // textSize keeps its 10 px default when the attribute is missing.
	    textSize = a.getDimension(3, textSize);
	    a.recycle();
	}

	textPaint.setColor(textColor);
	textPaint.setAntiAlias(true);
	textPaint.setTextSize(textSize);
	textPaint.setFakeBoldText(true);
	// Called only after both paints exist, since setColor writes to them.
	setColor(color);

	// The property name makes the animator call setAnimationRoll on each frame.
	rollAnimator = ObjectAnimator.ofFloat(this, "animationRoll", 0f, 360f);
	rollAnimator.setDuration(1000);
	rollAnimator.addListener(new Animator.AnimatorListener() {

	    @Override
	    public void onAnimationStart(Animator animation) {
		// doRoll makes onDraw draw the arc, so rollPaint must already exist from setRollAnimator.
		doRoll = true;
	    }

	    @Override
	    public void onAnimationRepeat(Animator animation) {

	    }

	    @Override
	    public void onAnimationEnd(Animator animation) {
		startRoll = 0;
		doRoll = false;
	    }

	    @Override
	    public void onAnimationCancel(Animator animation) {
	    }
	});

	focusPaint.setStrokeWidth(pressedRingWidth);
	final int pressedAnimationTime = getResources().getInteger(ANIMATION_TIME_ID);
	// The values are replaced by showPressedRing or hidePressedRing before each start.
	pressedAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0f, 0f);
	pressedAnimator.setDuration(pressedAnimationTime);
	pressedAnimator.addListener(new Animator.AnimatorListener() {

	    @Override
	    public void onAnimationStart(Animator animation) {

	    }

	    @Override
	    public void onAnimationRepeat(Animator animation) {

	    }

	    @Override
	    public void onAnimationEnd(Animator animation) {
		// isDraw is cleared only when blnPress is false.
		if (!blnPress) {
		    isDraw = false;
		}
	    }

	    @Override
	    public void onAnimationCancel(Animator animation) {

	    }
	});

    }

    /**
     * 设置波纹
     * 
     * @param color
     *            波纹颜色
     * @param duration
     *            波纹效果时间
     */
    public void setRollAnimator(int color, int duration) {
	this.canRoll = true;
	rollPaint = new Paint();
	rollPaint.setAntiAlias(true);
	rollPaint.setColor(color);
	// Stroke width is fixed at 3 px.
	rollPaint.setStrokeWidth(3);
	rollPaint.setStyle(Paint.Style.STROKE);
    }

    public float getAnimationRoll() {
	return animationRoll;
    }

    public void setAnimationRoll(float animationRoll) {
	this.animationRoll = animationRoll;
	invalidate();
    }

    private int getHighlightColor(int color, int amount) {
	// Adds amount to each color channel, capped at 255, and keeps alpha; e.g. (128,128,128) with
	// 10 becomes (138,138,138).
	return Color.argb(Math.min(255, Color.alpha(color)), Math.min(255, Color.red(color) + amount),
		Math.min(255, Color.green(color) + amount), Math.min(255, Color.blue(color) + amount));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

	boolean val = false;
	// A down event outside the circle returns false, so this view receives none of that gesture's
	// later events.
	if (event.getAction() == MotionEvent.ACTION_DOWN) {

	    int x = (int) event.getX();
	    int y = (int) event.getY();
	    if (isInTouchArea(x, y, getWidth(), getHeight())) {
		val = super.onTouchEvent(event);
	    }
	} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
	    val = super.onTouchEvent(event);
	}
	return val;

    }

    private boolean isInTouchArea(int x, int y, int viewWith, int viewHeight) {

	// Radius is centerX minus the left padding; e.g. width 100 and padding 10 give radius 40, so
	// (50, 85) is inside since 35² = 1225 ≤ 1600.
	return Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2) <= Math.pow(centerX - this.getPaddingLeft(), 2);

    }
}
