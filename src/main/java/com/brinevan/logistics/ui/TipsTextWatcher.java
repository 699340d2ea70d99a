/*
 * TextWatcher bound to one EditText that removes the field's error message once the field holds
 * text again.
 */
package com.brinevan.logistics.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入提示监听：输入框内容变化后清除其上显示的错误提示(setError)。
 */
public class TipsTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public TipsTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An edit that leaves the field empty keeps the error; for example, deleting the last
        // character does not clear it.
        if (mEditText.getError() != null && s.length() > 0) {
            mEditText.setError(null);
        }
    }
}
