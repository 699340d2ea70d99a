/*
 * Bottom sheet for entering a vehicle plate number on a custom on-screen keyboard. The constructor
 * stores an optional prompt and an initial plate. bindView, called by BottomDialog with the layout
 * from getLayoutRes(), shows or hides the prompt, fills in the plate, and on touch attaches a
 * KeyboardUtil that hides the system input method and shows the custom keyboard. Confirm validates
 * the text, passes it to the listener set through setListener, and dismisses the sheet.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * description ：输入车牌号
 * project name：bsul
 */
public class BottomDialogInputVehicleNo extends BottomDialog implements View.OnClickListener {
    private TextView mContentTV;
    private EditText mVehicleNoET;
    private KeyboardUtil keyboardUtil;
    private KeyboardView mKeyboardView;
    private OnListener listener;
    private String content;
    private String vehicleNo;
    private boolean isTractor = false;

    public BottomDialogInputVehicleNo(String content, String vehicleNo) {
        this.content = content;
        this.vehicleNo = vehicleNo;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.bottom_dialog_input_vehicle_no__rlt).setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_input_vehicle_no__input__llt).setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_input_vehicle_no__confirm).setOnClickListener(this);

        mKeyboardView = view.findViewById(R.id.bottom_dialog_input_vehicle_no__keyboard_view);
        mContentTV = view.findViewById(R.id.bottom_dialog_input_vehicle_no__content);
        // A null or empty prompt hides the text view, so no blank line takes up space.
        if (!TextUtils.isEmpty(content)) {
            mContentTV.setText(content);
        } else {
            mContentTV.setVisibility(View.GONE);
        }
        mVehicleNoET = view.findViewById(R.id.bottom_dialog_input_vehicle_no__vehicle_no);
        if (!TextUtils.isEmpty(vehicleNo)) {
            mVehicleNoET.setText(vehicleNo);
            // The cursor is placed after the filled-in plate, so typing adds to the end instead of
            // inserting at the start.
            mVehicleNoET.setSelection(mVehicleNoET.getText().length());
        }

        mVehicleNoET.setOnTouchListener((v, event) -> {
            // KeyboardUtil is created on the first touch, when getActivity() is available. Later
            // touches rebind the same instance to the field and show the keyboard again.
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(getActivity(), mVehicleNoET, mKeyboardView);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                keyboardUtil.setEditText(mVehicleNoET);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }
            // Returning false lets the EditText still handle the touch in its usual way, such as
            // taking focus and moving the cursor.
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.bottom_dialog_input_vehicle_no__rlt:
                // A tap on the background hides the custom keyboard, but only if it has been
                // created and is showing.
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    mKeyboardView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.bottom_dialog_input_vehicle_no__confirm:
                String vehicleNo = mVehicleNoET.getText().toString();
                // Empty input, or input that StringUtils.isCarNumber rejects, stops with a toast
                // and leaves the sheet open so the plate can be corrected.
                if (TextUtils.isEmpty(vehicleNo)) {
                    ToastUtils.showShortToast("请输入车牌号");
                    return;
                } else if (!StringUtils.isCarNumber(vehicleNo)) {
                    ToastUtils.showShortToast("请输入正确的车牌号");
                    return;
                }
                if (listener != null) {
                    listener.confirm(vehicleNo);
                }
                // The listener is notified before the sheet closes, and the sheet closes even when
                // no listener is set.
                dismiss();
                break;
        }
    }

    public void setTractor(boolean tractor) {
        isTractor = tractor;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void confirm(String vehicleNo);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_input_vehicle_no;
    }

}
