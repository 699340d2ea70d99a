// Stand-in for parkingwang's plate keyboard (com.parkingwang.keyboard.view.InputView): a row of one-
// character fields (7, or 8 for new-energy plates); tapping a field selects it for the keyboard.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {

    public interface OnFieldSelectedListener {
        default void onSelected(int index) {
        }
    }

    private final List<TextView> fields = new ArrayList<>();
    private final List<OnFieldSelectedListener> selectedListeners = new ArrayList<>();
    private int selected = -1;

    public InputView(Context context) {
        super(context);
        init();
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setFieldCount(7);
    }

    public void addOnFieldSelectedListener(OnFieldSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public int getFieldCount() {
        return fields.size();
    }

    /** Sets 7 or 8 fields, keeping the characters that still fit. */
    public void setFieldCount(int count) {
        String number = getNumber();
        removeAllViews();
        fields.clear();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView field = new TextView(getContext());
            field.setGravity(Gravity.CENTER);
            field.setTextColor(Color.BLACK);
            field.setTextSize(18);
            field.setOnClickListener(v -> select(index));
            fields.add(field);
            addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateNumber(number.length() > count ? number.substring(0, count) : number);
    }

    public void updateNumber(String number) {
        String text = number == null ? "" : number;
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        select(Math.min(text.length(), fields.size() - 1));
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (TextView field : fields) {
            number.append(field.getText());
        }
        return number.toString();
    }

    public void performFirstFieldView() {
        select(0);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void select(int index) {
        if (index < 0 || index >= fields.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).setBackgroundColor(i == index ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.rgb(0xEE, 0xEE, 0xEE));
        }
        for (OnFieldSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onSelected(index);
        }
    }

    /** Puts text into the selected field and moves to the next; returns the new number. */
    public String set(String text) {
        if (selected < 0) {
            select(0);
        }
        fields.get(selected).setText(text);
        if (selected + 1 < fields.size()) {
            select(selected + 1);
        }
        return getNumber();
    }

    /** Clears the selected field (or the one before it if empty) and selects it. */
    public String removeLast() {
        if (selected < 0) {
            return getNumber();
        }
        if (fields.get(selected).getText().length() == 0 && selected > 0) {
            select(selected - 1);
        }
        fields.get(selected).setText("");
        return getNumber();
    }
}
