/*
 * A circular ImageView button that fills a translucent circle behind its image, draws centered
 * text on it and can spin an arc around the center. Colors, ring width and text come from XML
 * attributes in init, or later from setColor, setText and setRollAnimator, and onSizeChanged fixes
 * the center and radii. Two ObjectAnimators change float properties through setAnimationRoll and
 * setAnimationProgress, and both setters call invalidate so onDraw repaints. The roll animator's
 * listener turns doRoll on and off, and onDraw checks it before drawing the arc. A touch counts
 * only when its down event lands inside the circle.
 */
package com.brinevan.driver.ui;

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

public class CircleButton extends ImageView {
	/**
	 * A platform resource id; init reads its integer value and uses it as the pressed animator's
	 * duration.
	 */
	private static final int ANIMATION_TIME_ID = android.R.integer.config_shortAnimTime;

	/**
	 * getHighlightColor adds this to each RGB channel, capped at 255, to derive pressedColor.
	 */
	private static final int PRESSED_COLOR_LIGHTUP = 10;
	/**
	 * Alpha out of 255 that setColor puts on both the circle and focus paints, replacing the
	 * color's own alpha.
	 */
	private static final int PRESSED_RING_ALPHA = 70;
	private static final int DEFAULT_PRESSED_RING_WIDTH_DIP = 4;

	private int defaultColor = 0;
	private int textColor;
	/**
	 * The pressed animator's end listener clears this, but only when blnPress is false.
	 */
	private boolean isDraw = false;

	private boolean blnPress = false;
	private String text;
	private float textSize = 10;

	private int centerX;
	private int centerY;

	private Paint circlePaint;

	private Paint focusPaint;
	private Paint textPaint = new Paint();

	private float animationRoll = 0;
	/**
	 * Arc bounds, built on the first rolling draw and then reused.
	 */
	private RectF oval = null;
	private Paint rollPaint = null;
	/**
	 * Start angle of the arc in degrees; onDraw adds animationRoll to it on each rolling frame,
	 * and the roll animator's end listener resets it to 0.
	 */
	private float startRoll = 0;
	private boolean canRoll = false;

	/**
	 * Set by the roll animator's start listener and cleared at its end; onDraw draws the arc only
	 * while this is true.
	 */
	private boolean doRoll = false;

	// fields used with ObjectAnimator
	private float animationProgress;
	private int outerRadius;
	// Width of the pressed ring.
	private int pressedRingWidth;
	// Pressed color of the circle (derived from defaultColor).
	private int pressedColor;
	// Radius of the pressed ring.
	private int pressedRingRadius;

	private ObjectAnimator pressedAnimator;

	private ObjectAnimator rollAnimator;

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
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		Rect rect = null;

		// Bounds are measured only for non-blank text, and only for its first character; their
		// height later shrinks the arc's oval.
		if (this.text != null && !"".equals(this.text.trim())) {

			rect = new Rect(); // 文本边框
			textPaint.getTextBounds(this.text, 0, 1, rect);
		}
		canvas.drawCircle(centerX, centerY, width / 2, circlePaint);

		// 旋转
		if (doRoll) {
			// The oval spans 40% of the half-size on each side of the center, then is pulled in by
			// half the text height, e.g. width 200 and text height 20 give left 100-40+10=70 and
			// right 130.
			if (this.oval == null) {
				float nullRoll = 0;
				if (rect != null) {
					nullRoll = rect.height();
				}
				this.oval = new RectF();
				this.oval.left = (width / 2 - width / 2 * 0.4f)
						+ nullRoll * 0.5f; // 左上角x
				this.oval.top = (height / 2 - height / 2 * 0.4f)
						+ nullRoll * 0.5f; // 左上角y
				this.oval.right = (width / 2 + width / 2 * 0.4f)
						- nullRoll * 0.5f; // 右下角x
				this.oval.bottom = (height / 2 + height / 2 * 0.4f)
						- nullRoll * 0.5f; // 右下角y
			}
			// Each frame moves the start angle forward by the current animationRoll, e.g. frames
			// at 10 and 20 start the arc at 0, then 10, then 30.
			canvas.drawArc(oval, startRoll, animationRoll + startRoll, false,
					rollPaint);
			this.startRoll += this.animationRoll;
		}
		if (this.text != null && !"".equals(this.text.trim())) {
			// Half the measured width is taken off the x center, and because ascent is negative,
			// half of descent plus ascent is taken off the y center, e.g. ascent -30 and descent 8
			// on height 200 give y 111.
			float x = width / 2
					- textPaint.measureText(this.text) / 2;
			float y = height / 2
					- (textPaint.descent() + textPaint.ascent())
					/ 2;
			canvas.drawText(this.text, x, y, textPaint);
		}
		// Called last so the ImageView's drawable is painted over the circle, arc and text.
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		outerRadius = Math.min(w, h) / 2;
		// With w 200, h 100 and an 8 px ring: outerRadius 50, pressedRingRadius 50-8-4=38.
		pressedRingRadius = outerRadius - pressedRingWidth - pressedRingWidth
				/ 2;
	}

	/**
	 * @return the animationProgress
	 */
	public float getAnimationProgress() {
		return animationProgress;
	}

	/**
	 * @param animationProgress
	 *            the animationProgress to set
	 */
	public void setAnimationProgress(float animationProgress) {
		this.animationProgress = animationProgress;
		// The animator sets this on every frame, and invalidate turns each frame into a repaint.
		invalidate();
	}

	public void setColor(int color) {
		defaultColor = color;
		pressedColor = getHighlightColor(defaultColor, PRESSED_COLOR_LIGHTUP);

		circlePaint.setColor(defaultColor);
		// setAlpha comes after setColor because setColor would otherwise bring back the color's
		// own alpha.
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
		pressedAnimator.setFloatValues(animationProgress, pressedRingWidth);
		pressedAnimator.start();
	}

	@SuppressLint("NewApi")
	private void rollPress() {
		// Starting only when not already started stops a repeat call during a spin from restarting
		// it.
		boolean isStarted = rollAnimator.isStarted();
		if (!isStarted) {
			rollAnimator.start();
		}
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs) {
		setFocusable(true);
		setScaleType(ScaleType.CENTER_INSIDE);
		setClickable(true);

		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setStyle(Paint.Style.FILL);

		focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		focusPaint.setStyle(Paint.Style.STROKE);

		// Converts 4 dip to pixels, e.g. 8 px at density 2.0; the cast truncates.
		pressedRingWidth = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PRESSED_RING_WIDTH_DIP,
				getResources().getDisplayMetrics()));

		int defaultColor = 0;

		// Attributes are read by index: 0 color, 1 ring width, 2 text, 3 text size, 4 text color,
		// which falls back to the color; without attrs textColor stays 0 and textSize 10.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CircleButton);

			defaultColor = a.getColor(0, defaultColor);
			pressedRingWidth = (int) a.getDimension(1, pressedRingWidth);
			textColor = a.getColor(4, defaultColor);
			text = a.getString(2);
			textSize = a.getDimension(3, textSize);
			a.recycle();
		}

		textPaint.setColor(textColor);// 设置字体颜色
		textPaint.setAntiAlias(true);// 设置抗锯齿
		textPaint.setTextSize(textSize);// 设置字体大小
		textPaint.setFakeBoldText(true);// 设置粗体

		// Must come after the circle and focus paints are created, since setColor writes to both.
		setColor(defaultColor);
		// ObjectAnimator calls setAnimationRoll by the property name, going from 0 to 360 in 1000
		// ms unless setRollAnimator changes the duration.
		rollAnimator = ObjectAnimator.ofFloat(this, "animationRoll", 0, 360);
		rollAnimator.setDuration(1000);
		rollAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				startRoll = 0;
				doRoll = false;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {
				doRoll = true;
			}
		});

		focusPaint.setStrokeWidth(pressedRingWidth);

		int pressedAnimationTime = getResources().getInteger(
				ANIMATION_TIME_ID);

		// Starts as 0 to 0; showPressedRing and hidePressedRing set the real range before each
		// start.
		pressedAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0f,
				0f);
		pressedAnimator.setDuration(pressedAnimationTime);
		pressedAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (!blnPress) {
					isDraw = false;
				}
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {

			}
		});
	}
	/** 设置旋转的颜色 */
	public void setRollAnimator(int color, int duration) {

		canRoll = true;
		rollPaint = new Paint();
		rollPaint.setAntiAlias(true);// 抗锯齿
		rollPaint.setColor(color);// rgb
		rollPaint.setStrokeWidth(3);// 线宽
		rollPaint.setStyle(Paint.Style.STROKE);
		// Replaces the 1000 ms default; the paint set here is the one onDraw uses for the arc.
		rollAnimator.setDuration(duration);
	}

	/**
	 * @return the animationRoll
	 */
	public float getAnimationRoll() {
		return animationRoll;
	}

	/**
	 * @param animationRoll
	 *            the animationRoll to set
	 */
	public void setAnimationRoll(float animationRoll) {
		this.animationRoll = animationRoll;
		invalidate();
	}

	/**
	 * @return Lighter version of the passed color.
	 */
	private int getHighlightColor(int color, int amount) {
		// Alpha is kept and each channel is raised and capped, e.g. red 250 becomes 255 and red
		// 100 becomes 110 with amount 10.
		return Color.argb(Math.min(255, Color.alpha(color)),
				Math.min(255, Color.red(color) + amount),
				Math.min(255, Color.green(color) + amount),
				Math.min(255, Color.blue(color) + amount));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only accept touches that start inside the circle; moves are ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// If the down event is refused, Android sends the rest of that gesture elsewhere, so a
			// touch outside the circle never becomes a click.
			if (isInTouchArea((int) event.getX(),
					(int) event.getY(), getWidth(), getHeight())) {
				return super.onTouchEvent(event);
			}
			return false;
		}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}else {
			// Up and cancel events reach ImageView, which performs the click for a clickable view.
			return super.onTouchEvent(event);
		}
	}

	private boolean isInTouchArea(int x, int y, int w, int h) {
		boolean inTouchRange = false;
		double dis = (Math.pow(((double) x - (double) centerX), 2) + Math.pow(
				((double) y - (double) centerY), 2));
		// The radius is the center x minus left padding and both sides are squared, e.g. center
		// 100 and padding 10 give 8100, so (150,150) at 5000 is inside and (170,170) at 9800 is
		// outside.
		double outR =Math.pow(((double) centerX - (double) getPaddingLeft()), 2);
		if (dis <= outR) {
			inTouchRange = true;
		}
		return inTouchRange;
	}

}
