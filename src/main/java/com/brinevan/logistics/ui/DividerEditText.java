/*
 * EditText that keeps its text in groups of four characters separated by single spaces. A
 * TextWatcher rebuilds the whole content after each edit through the static format method. The
 * mFormatting flag stops the watcher's own replace from re-entering it.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：每 4 位自动插入一个空格分隔，调用方取值时自行去掉空格。
 */
public class DividerEditText extends EditText {

    private static final int GROUP = 4;
    /**
     * True only while afterTextChanged is replacing the text itself.
     */
    private boolean mFormatting;

    public DividerEditText(Context context) {
        super(context);
        init();
    }

    public DividerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DividerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                String formatted = format(s.toString());
                // Text that is already grouped is left alone, which avoids a replace on every
                // keystroke and ends the cycle started by the replace.
                if (!formatted.equals(s.toString())) {
                    mFormatting = true;
                    s.replace(0, s.length(), formatted);
                    mFormatting = false;
                }
            }
        });
    }

    /**
     * 去掉所有空格后每 4 位插入一个空格，例如 "6222020200112233" → "6222 0202 0011 2233"
     */
    public static String format(String text) {
        // Only spaces are removed, and any other character is grouped as well. Example: "12345"
        // becomes "1234 5", and empty input returns an empty string.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 4, 8, 12 and so on, and never at the start or the end.
            if (i > 0 && i % GROUP == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
