/*
 * Message dialog with a title, two message text views and two buttons. The setMessage variants
 * choose which text view carries the text. Most hide the first view and write to the second,
 * setMessageBig does the reverse, and the two-text variants fill both; a view hidden this way is
 * not made visible again by later setters. The span-based variants build a SpannableStringBuilder
 * from the same text and replace the plain text with it. The left button dismisses by default,
 * while the right button does nothing until setButton gives it a listener.
 */
package com.brinevan.logistics.custom.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.config.ChannelData;

public class NormalButtonDialog implements View.OnClickListener {
    AlertDialog builder;
    TextView mTitle, mMessage1, mMessage2, mLeftBtn, mRightBtn;

    public NormalButtonDialog(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        builder = new AlertDialog.Builder(context, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        builder.setCancelable(false);
        // Only the left button gets this class as listener, so onClick handles just that id.
        layout.findViewById(R.id.dialog_normal__button_left).setOnClickListener(this);
        mTitle = layout.findViewById(R.id.dialog_normal__title);
        mMessage1 = layout.findViewById(R.id.dialog_normal__content_1);
        mMessage2 = layout.findViewById(R.id.dialog_normal__content_2);
        mLeftBtn = layout.findViewById(R.id.dialog_normal__button_left);
        mRightBtn = layout.findViewById(R.id.dialog_normal__button_right);
    }

    public void show() {
        builder.show();
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage1.setVisibility(View.GONE);
        mMessage2.setText(message);
    }

    /**
     * Gravity takes android.view.Gravity flags such as Gravity.CENTER and applies them to the
     * second text view only.
     */
    public void setMessage(String message, int Gravity) {
        mMessage1.setVisibility(View.GONE);
        mMessage2.setText(message);
        mMessage2.setGravity(Gravity);
    }

    /**
     * Color1 and Color2 are color resource ids resolved through getResources().getColor, not
     * packed ARGB values.
     */
    public void setMessage(String Message1, int Color1, String Message2, int Color2, int Gravity) {
        mMessage1.setText(Message1);
        mMessage1.setGravity(Gravity);
        mMessage1.setTextColor(mMessage1.getResources().getColor(Color1));
        mMessage2.setText(Message2);
        mMessage2.setGravity(Gravity);
        mMessage2.setTextColor(mMessage2.getResources().getColor(Color2));
    }

    /**
     * Only the first occurrence of keyWord is shown in red. If keyWord is absent, the text stays plain.
     */
    public void setMessage(String message, String keyWord) {
        mMessage1.setVisibility(View.GONE);
        // The local builder shadows the AlertDialog field, and only the spannable is touched here.
        // Example: message "pay 30 now" with keyWord "30" gives start 4 and a span from 4 to 6.
        int start = message.indexOf(keyWord);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        if (start >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mMessage2.getContext(), R.color.red_F5402E));
            builder.setSpan(span, start, start + keyWord.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMessage2.setText(builder);

    }

    /**
     * size goes to setTextSize(float), which reads it as scaled pixels.
     */
    public void setMessageAndSize(String message, float size) {
        mMessage1.setVisibility(View.GONE);
        mMessage2.setText(message);
        mMessage2.setTextSize(size);
    }

    /**
     * Writes to the first text view and hides the second, the reverse of setMessage(String).
     */
    public void setMessageBig(String message) {
        mMessage2.setVisibility(View.GONE);
        mMessage1.setText(message);
    }

    public void setMessage(String Message1, String Message2, int Color1, int Color2) {
        mMessage1.setText(Message1);
        mMessage1.setTextColor(mMessage1.getResources().getColor(Color1));
        mMessage2.setText(Message2);
        mMessage2.setTextColor(mMessage2.getResources().getColor(Color2));
    }

    public void setPrivacyPolicyMessage(String msg) {
        mMessage1.setVisibility(View.GONE);
        mMessage2.setText(msg);
        // The plain text set above is replaced by the spannable below; only the size change
        // carries over from it.
        mMessage2.setTextSize(16);
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        String arr1 = "《服务协议》";
        String arr2 = "《隐私政策》";
        // Only the first occurrence of each bracketed title becomes clickable. The span length 6
        // is the character count of each title including its two brackets, so a change to either
        // string needs a matching length.
        int info1 = msg.indexOf(arr1);
        int info2 = msg.indexOf(arr2);
        if (info1 >= 0) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the in-app web route with the agreement URL from ChannelData; type 0
                    // is passed through as is.
                    ARouter.getInstance()
                            .build("/bsul/driver/web_activity")
                            .withString("title", "服务协议")
                            .withString("url", ChannelData.getTransportAgreement())
                            .withInt("type", 0)
                            .navigation();
                }
            };
            builder.setSpan(span, info1, info1 + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info2 >= 0) {
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ARouter.getInstance()
                            .build("/bsul/driver/web_activity")
                            .withString("title", "隐私政策")
                            .withString("url", ChannelData.getPrivacyPolicy())
                            .withInt("type", 0)
                            .navigation();
                }
            };
            builder.setSpan(span1, info2, info2 + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMessage2.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles show
        // as links that do nothing when tapped.
        mMessage2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setNotElectricVehicleTips(String msg) {
        mMessage1.setVisibility(View.GONE);
        mMessage2.setText(msg);
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        String arr1 = "电车";
        // Only the first and last occurrences are colored. With one occurrence both indexes are
        // equal, so the same range gets two spans, and occurrences in between stay plain.
        int info1 = msg.indexOf(arr1);
        int info2 = msg.lastIndexOf(arr1);
        if (info1 >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mMessage2.getContext(), R.color.font_blue));
            builder.setSpan(span, info1, info1 + arr1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info2 >= 0) {
            ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mMessage2.getContext(), R.color.font_blue));
            builder.setSpan(span1, info2, info2 + arr1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMessage2.setText(builder);
    }

    /**
     * Sets the left button. Empty text keeps the layout's label, and a null listener keeps the
     * current one.
     */
    public void setCancelButton(String cancel, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(cancel)) {
            mLeftBtn.setText(cancel);
        }
        // Replacing the listener removes the default dismiss, so the dialog stays open unless the
        // new listener calls dismiss.
        if (listener != null) {
            mLeftBtn.setOnClickListener(listener);
        }
    }


    /**
     * This class sets no listener on the right button, so a click has an effect only after a
     * non-null listener is passed here; empty text keeps the layout's label.
     */
    public void setButton(String sure, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(sure)) {
            mRightBtn.setText(sure);
        }
        if (listener != null) {
            mRightBtn.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        builder.dismiss();
    }

    public boolean isShowing() {
        return builder.isShowing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_normal__button_left:
                builder.dismiss();
                break;
        }
    }
}
