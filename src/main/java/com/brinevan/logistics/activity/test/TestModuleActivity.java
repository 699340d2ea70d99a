/*
 * Component test screen opened by ARouter path, with the title "组件测试". Of its click handlers, only
 * the bottom-dialog one does anything: it shows the fuel-card selection bottom dialog. The
 * float-window and toast handlers are empty.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.custom.dialog.oilandgas.BottomDialogSelectDriverFuelCard;

@Route(path = "/bsul/driver/test/test_module_activity")
public class TestModuleActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_module);
        ARouter.getInstance().inject(this);
        initData();
    }

    private void initData() {
        initTitle("", "组件测试", "");
    }

    @Override
    public void goToNextActivity() {

    }

    public void onClickOpenFloatWindow(View v) {
    }

    public void onClickHideFloatWindow(View v) {
    }

    public void onClickShowFloatWindow(View v) {
    }

    public void onClickCloseFloatWindow(View v) {
    }

    public void onClickToastTop(View v) {
    }

    // 测试 BottomDialog
    public void onClickBottomDialog(View v) {
        // The dialog is shown through this activity's support fragment manager.
        new BottomDialogSelectDriverFuelCard().show(getSupportFragmentManager());
    }

}
