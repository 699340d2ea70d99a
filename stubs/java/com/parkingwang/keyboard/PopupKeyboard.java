// Stand-in for parkingwang's plate keyboard (com.parkingwang.keyboard.PopupKeyboard), which no registry
// serves: a key grid added at the bottom of the dialog it is attached to; the keys offered follow the
// selected plate field, a key fills it and moves on, "删除" clears back.
package com.parkingwang.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.List;

public class PopupKeyboard {

    private final Context context;
    private final KeyboardEngine engine = new KeyboardEngine();
    private final GridLayout keyboardView;
    private InputView inputView;
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
        this.context = context;
        keyboardView = new GridLayout(context);
        keyboardView.setColumnCount(10);
        keyboardView.setBackgroundColor(Color.rgb(0xD1, 0xD5, 0xDB));
    }

    public void attach(InputView view, final Dialog dialog) {
        inputView = view;
        controller = new KeyboardInputController(view);
        view.addOnFieldSelectedListener(new InputView.OnFieldSelectedListener() {
            @Override
            public void onSelected(int index) {
                showKeys(index);
            }
        });
        if (dialog != null) {
            // after the dialog's own content is set (a DialogFragment sets it once its view exists)
            new Handler(Looper.getMainLooper()).post(() -> {
                if (keyboardView.getParent() == null && dialog.getWindow() != null) {
                    dialog.getWindow().addContentView(keyboardView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
            });
        }
        showKeys(Math.max(0, view.getSelectedIndex()));
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    private void showKeys(int index) {
        keyboardView.removeAllViews();
        List<String> keys = engine.keysFor(index, inputView.getFieldCount());
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> {
                inputView.set(key);
                controller.notifyChanged(true);
            });
            keyboardView.addView(button);
        }
        Button delete = new Button(context);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            inputView.removeLast();
            controller.notifyChanged(false);
        });
        keyboardView.addView(delete);
        if (!engine.isHideOKKey()) {
            Button ok = new Button(context);
            ok.setText("确定");
            // The OK key here only hides the key grid and tells no listener; parkingwang's
            // keyboard reports a confirm to its listeners through onCompleted with isAutoCompleted
            // false.
            ok.setOnClickListener(v -> {
                keyboardView.setVisibility(android.view.View.GONE);
            });
            keyboardView.addView(ok);
        }
    }
}
