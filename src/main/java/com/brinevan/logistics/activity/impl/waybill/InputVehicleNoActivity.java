/*
 * Screen where the user types a vehicle plate number and hands it back to the activity that
 * started it: Confirm returns the trimmed text as the "vehicleNo" extra with RESULT_OK, and Cancel
 * returns RESULT_CANCELED. The title comes from the "title" extra. All setup happens in
 * afterOnCreate; the other lifecycle hooks from RequestParentActivity are left empty. Touching the
 * plate field opens a custom KeyboardView through KeyboardUtil, and dispatchTouchEvent closes it
 * when a touch lands outside both the field and that keyboard.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.ToastUtils;

@Route(path = "/bsul/driver/waybill/input_vehicle_no_activity")
public class InputVehicleNoActivity extends RequestParentActivity {

    /**
     * Bound in afterOnCreate; the touch listener, onClickConfirm and KeyboardUtil all depend on it
     * being set first.
     */
    private EditText carNumberET;

    /**
     * Stays null until the first touch on the plate field, so every use outside the listener
     * checks for null first.
     */
    private KeyboardUtil keyboardUtil;
    private KeyboardView mKeyboardView;

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_input_vehicle_no;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterOnCreate() {
        String title = getIntent().getStringExtra("title");
        setCustomTitle(title);
        mKeyboardView = (KeyboardView) findViewById(R.id.activity_input_vehicle_no__keyboard_view);
        carNumberET = (EditText) findViewById(R.id.activity_input_vehicle_no__car_number);
        carNumberET.setOnTouchListener((v, event) -> {
            // Created lazily on the first touch; later touches rebind the same field and repeat
            // the hideSoftInputMethod then showKeyboard sequence.
            if (keyboardUtil == null) {
                //初始化自定义键盘
                keyboardUtil = new KeyboardUtil(InputVehicleNoActivity.this, carNumberET, mKeyboardView);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                keyboardUtil.setEditText(carNumberET);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }
            // Returning false leaves the touch unconsumed, so the EditText still runs its own
            // touch handling.
            return false;
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {

    }

    public void onClickCancel(View view) {
        //取消
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onClickConfirm(View view) {
        //确认
        if (TextUtils.isEmpty(carNumberET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车牌号");
            return;
        }
        Intent intent = new Intent();
        // The trimmed value is returned, so " AB123 " comes back as "AB123".
        intent.putExtra("vehicleNo", carNumberET.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    // 点击空白处关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and only while the plate field has focus; the event always
        // goes on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (v.getId() == R.id.activity_input_vehicle_no__car_number) {
                    if (isShouldHideKeyboard(v, ev)) {
                        if (keyboardUtil != null && keyboardUtil.isShow()) {
                            keyboardUtil.hideKeyboard();
                        }
                    }
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the touch falls outside both the field and the keyboard view. Bounds
     * come from getLocationInWindow plus width and height, and comparisons are strict. With left
     * 40 and width 300, x = 40 or x = 340 counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                int[] location = {0, 0};
                mKeyboardView.getLocationInWindow(location);
                int keyboardLeft = location[0];
                int keyboardTop = location[1];
                int keyboadBottom = keyboardTop + mKeyboardView.getHeight();
                int keyboardRight = keyboardLeft + mKeyboardView.getWidth();
                if (event.getX() > keyboardLeft && event.getX() < keyboardRight
                        && event.getY() > keyboardTop && event.getY() < keyboadBottom) {
                    // 点击键盘时不隐藏键盘
                    return false;
                } else {
                    return true;
                }
            }
        }
        // A null view or one that is not an EditText never hides the keyboard.
        return false;
    }
}
