/*
 * ImageView whose measured height follows the drawable's aspect ratio at the width it is offered.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比自适应高度的 ImageView：宽度占满，高度 = 宽度 × 图片高/宽。
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Falls back to normal measuring when there is no drawable or it has no intrinsic size, as
        // with colour drawables, which report -1.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The width is the spec size whatever the mode, so a wrap_content width still takes
            // the full size offered.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 360 and an 800×600 image give ceil(360×600/800) = 270; ceil rounds
            // any fraction up.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
