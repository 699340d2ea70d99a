/*
 * Shows the driver's factory-entry history in the same layout that IntoFactoryActivity uses.
 * onCreate runs the empty initView and then initData, which creates the presenter and asks it for
 * the list. The presenter reports back through the IIntoFactoryHistoryView callbacks. Failures
 * appear as a short toast, and the presenter drives the progress dialog inherited from
 * BaseActivity.
 */
package com.brinevan.logistics.activity.impl.user.intofactory;

import android.os.Bundle;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.intofactory.IIntoFactoryHistoryView;
import com.brinevan.logistics.presenter.impl.user.intofactory.IntoFactoryHistoryPresenterImpl;
import com.brinevan.logistics.presenter.user.intofactory.IIntoFactoryHistoryPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.List;

public class IntoFactoryHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,IIntoFactoryHistoryView {
    private IIntoFactoryHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the into-factory layout, not a separate history layout.
        setContentView(R.layout.activity_into_factory);
        initView();
        initData();
    }

    /**
     * 初始化Data
     */
    private void initData() {
        presenter = new IntoFactoryHistoryPresenterImpl(this);
        // The result arrives through showIntoFactoryHistoryListView, or onFail on error.
        presenter.findStoryTaskList();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showIntoFactoryHistoryListView(List<IntoFactoryInfo> list){

    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog comes from BaseActivity; the presenter shows it before a request and hides
        // it through hideProgressDialog.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initView() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
