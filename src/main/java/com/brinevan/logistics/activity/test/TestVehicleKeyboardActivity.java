/*
 * A test screen where touching the plate-number field shows the custom plate keyboard instead of
 * the system one. The keyboard helper is created on the first touch and reused for every later
 * touch.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.widget.EditText;

import com.brinevan.logistics.util.KeyboardUtil;
import com.btsteel.driversec.activity.R;

/**
 * 测试 - 车牌键盘：点击输入框弹出自定义车牌键盘（与车辆登记页相同的 KeyboardUtil）。
 */
public class TestVehicleKeyboardActivity extends Activity {

    private KeyboardUtil keyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_vehicle_keyboard);
        final KeyboardView keyboardView = (KeyboardView) findViewById(R.id.activity_test_vehicle_keyboard__keyboard_view);
        final EditText carNumberET = (EditText) findViewById(R.id.activity_test_vehicle_keyboard__car_number);
        carNumberET.setOnTouchListener((v, event) -> {
            // Created lazily, so one helper bound to the views found in onCreate serves every
            // touch.
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(TestVehicleKeyboardActivity.this, carNumberET, keyboardView);
            }
            // The system keyboard is hidden first, so only the custom one appears.
            keyboardUtil.hideSoftInputMethod();
            keyboardUtil.showKeyboard();
            // Returning false lets the EditText still handle the touch itself, for example placing
            // the cursor and taking focus.
            return false;
        });
    }
}
