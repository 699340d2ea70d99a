/*
 * Drives a custom KeyboardView for entering plate numbers into one EditText at a time.
 * chooseKeyboard shows the province layout when the field is empty and the letters layout
 * otherwise; it runs on construction, on setEditText and on showKeyboard. The listener edits the
 * field at the cursor and switches layouts as characters are added or deleted. hideSoftInputMethod
 * stops the system keyboard from appearing for the current field.
 */
package com.brinevan.logistics.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;

/**
 * 车牌号输入键盘：输入框为空时显示省份简称，输入省份后切换到字母数字。
 * 省份键的 code 为 100 + 序号（见 res/xml/keyboard_province.xml），其余键的 code 为字符本身。
 */
public class KeyboardUtil {

    /**
     * A code of 100 plus an index selects a character here, so 113 gives 苏. The string holds 31
     * provinces, so the valid codes are 100 to 130.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final int PROVINCE_CODE_BASE = 100;

    private final Activity activity;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;
    private EditText editText;

    public KeyboardUtil(Activity activity, EditText editText, KeyboardView keyboardView) {
        this.activity = activity;
        this.editText = editText;
        this.keyboardView = keyboardView;
        this.provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        this.lettersKeyboard = new Keyboard(activity, R.xml.keyboard_letters);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setEnabled(true);
        // Field initialisers run before the constructor body, so listener is already set at this
        // point.
        keyboardView.setOnKeyboardActionListener(listener);
        chooseKeyboard();
    }

    /**
     * 换一个输入框（键盘保持显示状态）
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        // Re-evaluates the layout for the new field's content, so a field that already holds a
        // plate shows the letters layout.
        chooseKeyboard();
    }

    public void showKeyboard() {
        chooseKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * 输入框不弹出系统软键盘，并收起已弹出的软键盘
     */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void chooseKeyboard() {
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : lettersKeyboard);
    }

    private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Selection start is -1 when the field has no cursor; clamping it to 0 keeps the
            // delete and insert in range.
            int start = Math.max(editText.getSelectionStart(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deletes the character before the cursor. At position 0 nothing is removed.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                // Emptying the field returns to the province layout, ready for the first
                // character.
                if (editable.length() == 0) {
                    keyboardView.setKeyboard(provinceKeyboard);
                }
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // Toggles between the two layouts without changing the text.
                keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? lettersKeyboard : provinceKeyboard);
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode >= PROVINCE_CODE_BASE && primaryCode < PROVINCE_CODE_BASE + PROVINCES.length()) {
                // After a province is entered, the layout switches to letters for the rest of the
                // plate.
                editable.insert(start, String.valueOf(PROVINCES.charAt(primaryCode - PROVINCE_CODE_BASE)));
                keyboardView.setKeyboard(lettersKeyboard);
            } else {
                // Any other code is the character itself, so 65 inserts "A".
                editable.insert(start, String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
