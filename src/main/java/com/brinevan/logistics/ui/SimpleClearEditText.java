/*
 * ClearEditText variant that shows the clear icon whenever the text is non-empty, whether or not
 * the field has focus.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 简单的清除输入框：有内容时即显示清除图标，不依赖焦点。
 */
public class SimpleClearEditText extends ClearEditText {

    public SimpleClearEditText(Context context) {
        super(context);
    }

    public SimpleClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Replaces the parent's focus check. Losing focus still hides the icon through the
        // inherited onFocusChange, until the next text change.
        setClearIconVisible(s.length() > 0);
    }
}
