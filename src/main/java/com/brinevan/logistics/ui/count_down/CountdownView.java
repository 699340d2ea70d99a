/*
 * A TextView that shows a remaining time. start runs a CountDownTimer that calls updateShow about
 * once a second and once more with 0 at the end; stop, or detaching from the window, cancels it.
 * updateShow can also be called directly to show a given value with no timer.
 */
package com.brinevan.logistics.ui.count_down;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时视图，显示 "时:分:秒"（超过一天时前面加 "X天"）。
 * start(ms) 自己每秒走一次直到 0；updateShow(ms) 只按给定的剩余毫秒数刷新显示。
 */
public class CountdownView extends TextView {

    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时，millisInFuture 不大于 0 时直接显示 00:00:00
     */
    public void start(long millisInFuture) {
        // Cancelling first makes a new start replace the running countdown, instead of leaving two
        // timers writing the same text.
        stop();
        if (millisInFuture <= 0) {
            updateShow(0);
            return;
        }
        updateShow(millisInFuture);
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateShow(0);
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 按剩余毫秒数刷新显示
     */
    public void updateShow(long ms) {
        // Negative input is shown as 00:00:00, the same as zero.
        if (ms < 0) {
            ms = 0;
        }
        // Seconds are truncated, not rounded. For example, 90061999 ms is 90061 s: 1 day, 3661 s
        // left, which is 1 h, 1 min, 1 s, shown as "1天01:01:01".
        long totalSeconds = ms / 1000;
        long day = totalSeconds / 86400;
        long hour = (totalSeconds % 86400) / 3600;
        long minute = (totalSeconds % 3600) / 60;
        long second = totalSeconds % 60;
        String text = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        if (day > 0) {
            text = day + "天" + text;
        }
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
