/*
 * Base for screens whose content loads through the RequestActivity flow. A loading layout shows
 * first; on success initView and initData build the real UI, and on failure a retry layout shows
 * the error text. The overrides hand the library the layout and view ids for loading, failure, the
 * refresh button and the toolbar. It also sets a back arrow that finishes the screen and clears
 * the title.
 */
package com.brinevan.logistics.activity.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lemon.activity.title.request.RequestActivity;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.LoadingDialog;

public abstract class RequestParentActivity extends RequestActivity {

    protected LoadingDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the dialog already exists while the library's onCreate
        // runs.
        customDialog = new LoadingDialog( this );
        super.onCreate(savedInstanceState);
        getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
        // An empty string clears any default toolbar label.
        getToolbar().setTitle("");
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
        // initView runs before initData so the data step finds the views already set up.
        initView();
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
        // Not an override: it wraps the library's no-argument whenRequestFail, which returns the
        // failure view, and writes errorMsg into that view's content text.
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
        return R.layout.activity_tool_bar;
    }

}
