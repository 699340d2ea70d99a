/*
 * Shows the screen confirming that registration details were submitted. onCreate injects route
 * arguments and sets the title, contentLayoutId supplies the layout, and onClickFinish closes the
 * screen. The remaining lifecycle hooks and onRequest are empty, so this screen loads and requests
 * nothing.
 */
package com.brinevan.logistics.activity.impl.user.register;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;

/**
 * 注册信息提交成功
 */
public class RegisterInfoCommitSuccessActivity extends RequestParentActivity {

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so it happens once the base activity has finished
        // its own creation steps.
        ARouter.getInstance().inject(this);
        setCustomTitle("信息审核");
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_register_info_commit_success;
    }

    /**
     * Has the View-parameter signature of a click handler and only closes this activity.
     */
    public void onClickFinish(View view) {
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {

    }
}
