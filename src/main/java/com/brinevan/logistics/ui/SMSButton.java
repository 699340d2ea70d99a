/*
 * A button that runs a countdown after a verification-code request, showing the seconds left and
 * staying unclickable until zero. A click calls the listener's onClick, then starts the countdown
 * only if validate returns true; resetBtn starts it without a click. The mTimer runnable lowers a
 * counter once a second on the view's handler. Because currentDelayTime and lastTime are static,
 * one countdown is shared by every instance and outlives detaching: detach and close() record the
 * time, and onAttachedToWindow subtracts the seconds spent away before resuming.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.btsteel.driversec.activity.R;

/**
 * 用于获取验证码的重写button
 */
public class SMSButton extends AppCompatButton {

    /**
     * True between attach and detach; detach resets it, so showText is restored on every attach.
     */
    private boolean mAttached;//联接
    private int delayTime = 60; // 延时时间

    /**
     * Static, so shared by all SMSButton instances in the process: a countdown started on one
     * button is picked up by any button attached later.
     */
    private static int currentDelayTime;//当前时间
    /**
     * Wall-clock milliseconds of the last detach or close() call, also static; onAttachedToWindow
     * uses it to work out the time away.
     */
    private static long lastTime;// 上次时间

    private String showText = "获取验证码";
    /**
     * Passed to String.format with the remaining seconds, so it must hold exactly one %d and no
     * other % sign.
     */
    private String delayText = "%d秒";
    private static final String FORMATETAG = "%d";// 替换format

    /**
     * Makes clicks during a countdown do nothing, alongside setClickable(false).
     */
    private boolean isDelayed = false; // 是否迟延
    private SMSOnClickListener clickListener;// 点击返回事件

    public interface SMSOnClickListener {
        /*
         * 验证是否符合重发验证码
         */
        public boolean validate();

        /*
         * 点击时回调，在验证之前调用
         */
        public void onClick();
    }

    /**
     * 用户点击监听
     *
     * @return
     */
    public SMSOnClickListener getSMSOnClickListener() {
        return clickListener;
    }

    /**
     * 设置监听事件
     *
     * @param sMSOnClickListener
     */
    public void setSMSOnClickListener(SMSOnClickListener sMSOnClickListener) {
        // The overridden setOnClickListener ignores its argument and installs the internal
        // handler, so this null call is what wires clicks to the SMS listener.
        this.setOnClickListener(null);
        clickListener = sMSOnClickListener;
    }

    /**
     * 获取延时时间
     *
     * @return
     */
    public int getDelayTime() {
        return delayTime;
    }

    /**
     * 设置延时时间
     *
     * @param delayTime
     */
    public void setDelayTime(int delayTime) {
        // Read only when a countdown starts; one already running keeps its current count.
        this.delayTime = delayTime;
    }

    /**
     * 获取未开始计时时按钮显示文字
     *
     * @return
     */
    public String getShowText() {
        return showText;
    }

    /**
     * 设置未开始计时时按钮显示文字
     *
     * @param showText
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * 获取计时时显示文字
     *
     * @return
     */
    public String getDelayText() {
        return delayText;
    }

    /**
     * 设置计时显示文字
     *
     * @param pre  计时文字显示前缀
     * @param suff 计时文字显示后缀
     */
    public void setDelayText(final String pre, final String suff) {
        // For example pre "Resend in " and suff "s" give "Resend in %ds", shown as "Resend in
        // 42s"; neither part may contain % itself.
        this.delayText = pre + FORMATETAG + suff;
    }

    public SMSButton(final Context context) {
        super(context);
        initView();
    }

    public SMSButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SMSButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 设置延时文本
     *
     * @param time
     */
    private void setDelayTimeText(final int time) {
        // With the default pattern, 42 shows as "42秒".
        setText(String.format(delayText, time));
    }

    // 传入的监听被忽略，点击统一交给clickListener处理
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (!isDelayed) {
                    if (clickListener != null) {
                        // onClick runs on every click outside a countdown, even when validate then
                        // returns false.
                        clickListener.onClick();
                        if (clickListener.validate()) {//验证成功才执行倒计时
                            setClickable(false);
                            isDelayed = true;
                            currentDelayTime = delayTime;
                            setBackgroundResource(R.drawable.bsul_shape_edit_text_input_phone_show);
                            setTextColor(getResources().getColor(R.color.grey_888888));
                            // mTimer is posted with no delay, so its first run drops 60 to 59 and
                            // shows 59秒 at once; the button reopens about 59 seconds after the
                            // click.
                            getHandler().post(mTimer);
                        }
                    }
                }
            }
        });
    }
    /**
     * Starts the countdown as a validated click does, without calling the listener; getHandler()
     * is only non-null while attached, so this must run after the view is attached.
     */
    public void resetBtn(){
        setClickable(false);
        isDelayed = true;
        currentDelayTime = delayTime;
        setBackgroundResource(R.drawable.bsul_shape_edit_text_input_phone_show);
        setTextColor(getResources().getColor(R.color.grey_888888));
        getHandler().post(mTimer);
    }
    /**
     * 按钮显示文字初始化
     */
    private void initView() {
        // A non-blank text from the layout replaces the default showText; blank text keeps the
        // default.
        final String text = getText().toString().trim();
        if (text != null && !"".equals(text)) {
            showText = text;
        }
    }

    // 倒计时
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // 计时
            currentDelayTime--;
            // At zero the button restores its text, blue background and white text and becomes
            // clickable; no further run is posted, which ends the loop.
            if (currentDelayTime <= 0) {
                isDelayed = false;
                setClickable(true);
                setText(showText);
                setBackground(getResources().getDrawable(R.drawable.shape_jb_button_blue_r_3));
                setTextColor(getResources().getColor(com.yyydjk.library.R.color.white));
            } else {
                // Each run schedules the next one second later before updating the text.
                getHandler().postDelayed(mTimer, 1000);
                setDelayTimeText(currentDelayTime);
            }

        }
    };

    // 附加在窗口
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mAttached) {
            mAttached = true;
            setText(showText);
        }

        //开始计时的情况下退出，扣除离开期间经过的时间
        if (currentDelayTime > 0) {
            // The cast applies to the millisecond difference before dividing: at 40 seconds left
            // and 15,400 ms away, 40 - 15400/1000 = 40 - 15 = 25.
            currentDelayTime -= (int) (System.currentTimeMillis() - lastTime) / 1000;
        }
        // 计时
        if (currentDelayTime > 0) {
            // Resuming posts mTimer at once, so the 25 shown here is replaced by 24 on that first
            // run.
            setClickable(false);
            isDelayed = true;
            setBackgroundResource(R.drawable.bsul_shape_edit_text_input_phone_show);
            setTextColor(getResources().getColor(R.color.grey_888888));
            getHandler().post(mTimer);
            setDelayTimeText(currentDelayTime);
        } else {
            // Leftovers at or below zero are clamped to 0 so later attaches skip the subtraction.
            currentDelayTime = 0;
        }
    }

    /**
     * 记录关闭时间
     */
    public void close() {
        // Records the time without a detach; onAttachedToWindow subtracts from this value.
        lastTime = System.currentTimeMillis();
    }

    // 从窗口分离
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending tick but keeps currentDelayTime, so the next attach can resume from
        // it.
        if (mAttached) {
            mAttached = false;
            isDelayed = false;
            getHandler().removeCallbacks(mTimer);
        }
        // Recorded on every detach, outside the mAttached check.
        lastTime = System.currentTimeMillis();
    }
}
