/*
 * Checks a typed licence plate and sends the driver to the matching vehicle registration screen. A
 * touch on the plate field opens a custom KeyboardView in place of the system input method.
 * Touches outside both the field and that keyboard close it again. The confirm button checks the
 * plate locally and then passes it to the presenter, which was given this activity as its view.
 * The answer comes back through getVehicleInfo, showVehicleIsBunded or onFail, and the progress
 * methods show and hide the inherited customDialog.
 */
package com.brinevan.logistics.activity.impl.user.register;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.IAddCarView;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.presenter.impl.user.AddCarPresenterImpl;
import com.brinevan.logistics.presenter.user.IAddCarPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

public class AddCarActivity extends BaseActivity implements View.OnClickListener, IAddCarView {

    private RelativeLayout rlayout_back;
    private TextView tv_title_content;
    private OneButtonDialog dialog;
    private KeyboardView mKeyboardView;                                                             //自定义键盘
    /**
     * Created on the first touch of the plate field and reused afterwards, so it stays null until
     * then; every null check below depends on that.
     */
    private KeyboardUtil keyboardUtil;                                                              //自定义键盘工具类
    private EditText carNumberET;                                                                   //车牌号
    private IAddCarPresenter presenter;

    private RadioButton rb_normal;                                                                  //普货
    private RadioButton rb_bg;                                                                      //钢运

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);

        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        rlayout_back.setVisibility(View.VISIBLE);

        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("我的车辆");

        mKeyboardView = (KeyboardView) findViewById(R.id.activity_add_car__keyboard_view);
        carNumberET = (EditText) findViewById(R.id.activity_add_car__car_number);
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and its
        // cursor. The listener only swaps the system input method for the custom keyboard on each
        // touch.
        carNumberET.setOnTouchListener((v, event) -> {
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(AddCarActivity.this, carNumberET, mKeyboardView);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                // Rebinding the field on each later touch keeps the reused keyboard writing into
                // carNumberET.
                keyboardUtil.setEditText(carNumberET);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }

            return false;
        });

        findViewById(R.id.activity_add_car__btn_sure).setOnClickListener(this);
    }


    private void initData() {
        presenter = new AddCarPresenterImpl(this);
    }

    @Override
    public void getVehicleInfo(VehicleInfo vehicleInfo) {
        // A null answer is the unbound case. The register screen is chosen by project id: "82"
        // opens BGCarRegisterActivity and any other id opens CarRegisterActivity, with only the
        // plate and enterType "2" passed.
        if (vehicleInfo == null) {
            //车辆没有被绑定
            Intent intent;
            if (TextUtils.equals(Config.getProject_Id(), "82"))
                intent = new Intent(AddCarActivity.this, BGCarRegisterActivity.class);
            else
                intent = new Intent(AddCarActivity.this, CarRegisterActivity.class);
            intent.putExtra("enterType", "2");
            intent.putExtra("carNumber", carNumberET.getText().toString());
            startActivity(intent);
            // finish removes this screen from the back stack, so going back from registration does
            // not return here.
            finish();
        } else {
            // Statuses other than 3, -1 and 2 match no branch and leave the screen as it is.
            if (vehicleInfo.getVehicleStatus() == 3) {
                //可以重新绑定，带上该车辆信息
                Intent intent;
                // Unlike the other two branches, this one picks the screen by the vehicle's own
                // business type rather than the project id, and type 1 opens
                // BGCarRegisterActivity. It is also the only branch that passes the full
                // VehicleInfo.
                if (vehicleInfo.getVehicleBizType() == 1)
                    intent = new Intent(AddCarActivity.this, BGCarRegisterActivity.class);
                else
                    intent = new Intent(AddCarActivity.this, CarRegisterActivity.class);
                intent.putExtra("enterType", "4");
                intent.putExtra("carNumber", carNumberET.getText().toString());
                intent.putExtra("vehicleInfo", vehicleInfo);
                startActivity(intent);
                finish();
            } else if (vehicleInfo.getVehicleStatus() == -1) {
                //车辆审核不通过
                Intent intent;
                if (TextUtils.equals(Config.getProject_Id(), "82"))
                    intent = new Intent(AddCarActivity.this, BGCarRegisterActivity.class);
                else
                    intent = new Intent(AddCarActivity.this, CarRegisterActivity.class);
                intent.putExtra("enterType", "5");
                intent.putExtra("carNumber", carNumberET.getText().toString());
                // For a rejected vehicle, only its tenant vehicle id is passed along with the
                // plate.
                intent.putExtra("tenantVehicleId", vehicleInfo.getTenantVehicleId());
                startActivity(intent);
                finish();
            } else if (vehicleInfo.getVehicleStatus() == 2) {
                //车辆正在审核中
                ToastUtils.showShortToast("车辆在审核中，无法绑定");
            }
        }
    }

    @Override
    public void showVehicleIsBunded() {
        //车辆已经被绑定
        if (dialog == null) {
            // The dialog is built once and reused, so repeat results only call show again; its
            // button just dismisses it.
            dialog = new OneButtonDialog(this);
            dialog.setMessage("您添加的车辆已经被绑定了，请更换车辆！");
            dialog.setButton("去更换车辆", v -> dialog.dismiss());
        }
        dialog.show();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any click, back or confirm, first closes the custom keyboard if it is open.
        if (keyboardUtil != null && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }

        switch (view.getId()) {
            case R.id.rlayout_back:
                //返回键
                finish();
                break;
            case R.id.activity_add_car__btn_sure:
                // 确认响应方法
                String vehicleNo = carNumberET.getText().toString();
                // Empty input is rejected before the format check, so each case gets its own toast
                // and no request is made.
                if (TextUtils.isEmpty(vehicleNo)) {
                    ToastUtils.showShortToast("请输入车牌号");
                    return;
                }
                if (!StringUtils.isCarNumber(vehicleNo)) {
                    ToastUtils.showShortToast("请输入正确的车牌号");
                    return;
                }
                presenter.getVehicleByVehicleNo(vehicleNo);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN with the plate field focused is examined. The event always continues to
        // super, so hiding the keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view.getId() == R.id.activity_add_car__car_number) {
                if (isShouldHideKeyboard(view, ev)) {
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside both its
     * window rectangle and the keyboard's rectangle. The bounds are strict. With the field at
     * window (40, 300) and size 600 by 120, its box is x 40 to 640 and y 300 to 420. A touch at
     * (100, 350) keeps the keyboard open, while one at exactly x 40 counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {                                               //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {                                                     // 保留点击EditText的事件
                return false;
            } else {                                                                                // 点击位置不是EditText时，再判断是否在键盘内
                int[] location = {0, 0};
                mKeyboardView.getLocationInWindow(location);
                int leftdb = location[0];
                int topdb = location[1];
                int bottomdb = topdb + mKeyboardView.getHeight();
                int rightdb = leftdb + mKeyboardView.getWidth();
                if (event.getX() > leftdb && event.getX() < rightdb
                        && event.getY() > topdb && event.getY() < bottomdb) {                       // 保留点击mKeyboardView的事件
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }
}
