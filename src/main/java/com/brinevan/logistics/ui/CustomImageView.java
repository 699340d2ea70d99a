/*
 * An ImageView that draws its bitmap with rounded corners, stretched to fill the area inside its
 * padding. Each onDraw copies the bitmap into a rounded version through getRoundBitmap and then
 * draws it through a paint shared with that method. startScale shrinks the drawn width by moving
 * the right edge of the destination from mWidth down to 0. That edge is kept in mScaleRight, so
 * later redraws keep the shrunk width. Drawables that are not bitmap-backed fall back to the
 * normal ImageView drawing.
 */
package com.brinevan.logistics.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class CustomImageView extends AppCompatImageView {

    /**
     * Fallback corner radius in pixels, used when the styleable attribute is absent.
     */
    private static final int DEFAULT_ROUND = 2;// 图像圆角
    private Paint paint;
    private int radius;// 圆角
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int mWidth;
    private int mHeight;

    private Rect mRectDest;
    private Rect mRectSrc;
    /**
     * Right edge set by startScale. -1 means no scaling; once set, it applies to every later
     * onDraw.
     */
    private int mScaleRight = -1;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);

        // Reads styleable index 1 as a pixel offset, falling back to DEFAULT_ROUND.
        radius = typedArray.getDimensionPixelOffset(1, DEFAULT_ROUND);
        typedArray.recycle();
        paint = new Paint();
    }

    /**
     * Fills a rounded rectangle the size of the bitmap, then draws the bitmap with SRC_IN, so only
     * pixels inside the rounded shape remain; the gray fill never shows. Each call returns a new
     * ARGB_8888 bitmap and leaves the shared paint with anti-alias and the xfermode set.
     */
    private Bitmap getRoundBitmap(Bitmap bitmap, int round) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Padding is read on every draw, so padding changes take effect on the next frame.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        Drawable drawable = getDrawable();
        if (null != drawable) {
            Bitmap bitmap = null;
            // Glide drawables are checked first, then BitmapDrawable. Any other drawable is drawn
            // by the default ImageView drawing.
            if (drawable instanceof GlideBitmapDrawable) {
                bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                super.onDraw(canvas);
                return;
            }
            // A new rounded bitmap is built on every draw.
            Bitmap roundBitmap = getRoundBitmap(bitmap, radius);
            mRectSrc = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());

            // The destination fills the view inside its padding, whatever the bitmap's aspect
            // ratio, unless startScale has moved its right edge.
            mRectDest = new Rect(paddingLeft + 0, paddingTop + 0, getWidth() - paddingRight, getHeight() - paddingBottom);
            if (mScaleRight >= 0) {
                mRectDest.right = mScaleRight;
            }

            // reset clears the SRC_IN xfermode left by getRoundBitmap. Without it, the final
            // bitmap would be composited onto the view canvas with SRC_IN.
            paint.reset();
            canvas.drawBitmap(roundBitmap, mRectSrc, mRectDest, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the full width that startScale shrinks from, and the destination it uses when onDraw
     * has not yet built one.
     */
    public void setWidthAndHeight(int w, int h) {
        mWidth = w;
        mHeight = h;
        mRectSrc = new Rect(0, 0, mWidth, mHeight);
        postInvalidate();
    }

    /**
     * 横向缩放比例
     */
    public void startScale(long duration) {

        // Animates from 1 to 0 on an accelerating curve and sets the right edge to fraction times
        // mWidth: with mWidth 300, a fraction of 0.5 gives 150. The edge is an absolute x that
        // ignores left padding, and it ends at 0. If setWidthAndHeight was never called, mWidth is
        // 0 and the edge is 0 from the first frame.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (mRectDest == null) {
                    mRectDest = new Rect(0, 0, mWidth, mHeight);
                }
                int leftRight = (int) (fraction * mWidth);
                mRectDest.right = leftRight;
                mScaleRight = leftRight;
                postInvalidate();
            }
        });
        animator.start();
    }

}
