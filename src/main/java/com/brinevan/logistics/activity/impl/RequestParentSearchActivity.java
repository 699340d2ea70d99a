/*
 * Request-driven base like RequestParentActivity, but with the search toolbar layout. A loading
 * layout shows first; on success initView and initData build the UI, and on failure the failure
 * layout shows the error text. The back arrow finishes the screen, and unlike
 * RequestParentActivity the toolbar title is left unchanged.
 */
package com.brinevan.logistics.activity.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lemon.activity.title.request.RequestActivity;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.LoadingDialog;

public abstract class RequestParentSearchActivity extends RequestActivity {
    protected LoadingDialog customDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the dialog exists while the library's onCreate runs.
        customDialog = new LoadingDialog( this );
        super.onCreate(savedInstanceState);
        getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 请求成功后初始化UI
     */
    @Override
    protected void whenRequestSuccess() {
        super.whenRequestSuccess();
        initView();
        // Views are set up before data is loaded into them.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( customDialog != null ) {
            customDialog.dismiss();
        }
    }

    protected void whenRequestFail(String errorMsg) {
        // Overload, not override: fills the library's failure view with errorMsg.
        View failView = super.whenRequestFail();
        TextView request_fail_view = failView.findViewById(R.id.layout_load_fail__content);
        request_fail_view.setText(errorMsg);
    }

    protected abstract void initData();

    protected abstract void initView();

    /**
     * 返回布局文件id
     */
    @Override
    protected int prepareRequestView() {
        return R.layout.layout_loading;
    }

    /**
     * 统一处理资源id
     */
    @Override
    protected boolean libResIdsEnable() {
        return true;
    }

    /**
     * 返回错误布局
     */
    @Override
    protected int noResponseView() {
        return R.layout.layout_load_fail;
    }

    /**
     * 错误布局加载失败，点击刷新按钮的id
     */
    @Override
    protected int refreshBtnId() {
        return R.id.layout_load_fail__refresh;
    }

    @Override
    protected int titleLayoutId() {
        // The search toolbar layout is what sets this base apart from RequestParentActivity.
        return R.layout.activity_tool_bar_search;
    }

}
