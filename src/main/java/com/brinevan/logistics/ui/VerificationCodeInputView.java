/*
 * Shows a code entry as a row of six grey boxes, with a transparent numeric EditText laid over
 * them. Typing goes into the EditText, and the boxes display its characters. After every change,
 * the EditText's TextWatcher copies character i of the text into box i and then calls the
 * listener: onComplete with the text once it has six characters, otherwise onInput. Tapping the
 * view moves focus to the EditText.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排 6 个格子显示已输入的数字，背后是一个透明的 EditText 接收输入。
 * 每次输入回调 onInput，输满 6 位回调 onComplete(code)。
 */
public class VerificationCodeInputView extends FrameLayout {

    private static final int DEFAULT_LENGTH = 6;

    public interface OnInputListener {
        void onInput();

        void onComplete(String code);
    }

    /**
     * The box array, the length filter and the completion check all read this one value, so they
     * always agree on six.
     */
    private final int mLength = DEFAULT_LENGTH;
    private EditText mEditText;
    private TextView[] mBoxes;
    private OnInputListener mOnInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mBoxes = new TextView[mLength];
        // 44 dp and 4 dp converted to pixels for the current display. size is also the EditText's
        // height, so the EditText covers the row of boxes.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < mLength; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.parseColor("#F2F2F2"));
            // A width of 0 with weight 1 splits the row's width evenly among the six boxes,
            // whatever width the view gets.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter caps the text at six characters, so afterTextChanged never sees more than
        // mLength and every box index stays in range.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor keep the typed digits from showing on top of the
        // boxes.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < mLength; i++) {
                    // Boxes past the current length are cleared, so deleting a digit blanks its
                    // box. For example, text "12" fills boxes 0 and 1 and empties boxes 2 to 5.
                    mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mOnInputListener != null) {
                    // onComplete fires on every change that leaves six characters, including a
                    // setText of a full code. Deletions also report through onInput, so a listener
                    // sees onInput when a complete code is shortened again.
                    if (code.length() == mLength) {
                        mOnInputListener.onComplete(code);
                    } else {
                        mOnInputListener.onInput();
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.requestFocus();
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.mOnInputListener = listener;
    }

    /**
     * Gives callers the inner EditText so they can clear it or set text. Such changes run through
     * the same watcher and reach the same listener.
     */
    public EditText getEditText() {
        return mEditText;
    }
}
