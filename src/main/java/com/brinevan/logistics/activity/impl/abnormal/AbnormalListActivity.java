/*
 * Shows the abnormal records of one transport task in a pull-to-refresh list and opens the appeal
 * screen for a tapped record. The task id comes from the serialized "waybill_info" extra when
 * present, otherwise from the "taskId" string extra. The presenter fetches records for that id on
 * the first request, on pull-down and on each RefreshAbnormalListEvent, then calls back the show
 * methods, which refill mList in place and stop the spinner. EventBus registration made in
 * beforeOnCreate is undone in onDestroy, and leaving the screen may post a WaybillEvent carrying
 * selectTab.
 */
package com.brinevan.logistics.activity.impl.abnormal;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.abnormal.IAbnormalListView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.abnormal.AbnormalAdapter;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.abnormal.RefreshAbnormalListEvent;
import com.brinevan.logistics.presenter.abnormal.IAbnormalListPresenter;
import com.brinevan.logistics.presenter.impl.abnormal.AbnormalListPresenterImpl;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/abnormal/abnormal_list_activity")
public class AbnormalListActivity extends RequestParentActivity implements IAbnormalListView, OnRefreshListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * Adapter and list are wired in initView and read by the presenter callbacks.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private AbnormalAdapter mAdapter;
    private List<AbnormalInfo> mList = new ArrayList<>();

    private IAbnormalListPresenter presenter;
    private WayBillInfo mInfo;
    private String mTaskId;
    // injected by ARouter from the "selectTab" extra
    String selectTab;

    @Override
    protected void beforeOnCreate() {
        // Injection runs first so selectTab is filled from the intent before anything reads it;
        // with no such extra it stays null.
        ARouter.getInstance().inject(this);
        setCustomTitle("异常列表");
        presenter = new AbnormalListPresenterImpl(this);
        mInfo = (WayBillInfo) getIntent().getSerializableExtra("waybill_info");
        mTaskId = getIntent().getStringExtra("taskId");
        // Registered here and unregistered in onDestroy; in between, RefreshAbnormalListEvent
        // posts reach receiveEventBus on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow posts the tab whenever selectTab is non-empty, whichever extra
                // supplied the task; the hardware back key in onKeyUp also requires mInfo.
                if (!TextUtils.isEmpty(selectTab)){
                    EventBus.getDefault().post(new WaybillEvent(selectTab));
                }
                finish();
            }
        });
    }

    @Override
    protected void onRequest() {
        // waybill_info takes precedence over taskId; with neither, no request is sent.
        // Long.valueOf on a non-numeric taskId string throws NumberFormatException.
        if (mInfo != null) {
            presenter.requestErrorTaskDetail(Long.valueOf(mInfo.getTaskId()));
        } else {
            if (!TextUtils.isEmpty(mTaskId)) {
                presenter.requestErrorTaskDetail(Long.valueOf(mTaskId));
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.activity_abnormal_list__recycler_view);
        refresh = findViewById(R.id.activity_abnormal_list__refresh);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives mList itself, so the show methods mutate this list and never swap
        // the reference.
        mAdapter = new AbnormalAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload is deferred 1000 ms on the layout's view; the spinner is stopped later by
        // showRefreshErrorTaskDetailView, onFail or showErrMsgView.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInfo != null) {
                    presenter.requestErrorTaskDetail(Long.valueOf(mInfo.getTaskId()));
                } else {
                    if (!TextUtils.isEmpty(mTaskId)) {
                        presenter.requestErrorTaskDetail(Long.valueOf(mTaskId));
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Both branches open the same appeal route with the tapped AbnormalInfo; position
            // indexes mList, which is the adapter's data.
            case R.id.item_abnormal__to_appeal:
                if(mInfo != null) {
                    ARouter.getInstance()
                            .build("/bsul/driver/abnormal/abnormal_appeal_activity")
                            .withSerializable("abnormal_info", mList.get(position))
                            .navigation(AbnormalListActivity.this);
                }else{
                    resolveWaybillToAbnormalActivity(mList.get(position));
                }
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        if (refresh != null) {
            refresh.finishRefresh();
        }
        // Only toasts; unlike showErrMsgView it does not go through whenRequestFail.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showErrMsgView(String errMsg) {
        if (refresh != null) {
            refresh.finishRefresh();
        }
        // The error message goes to whenRequestFail instead of a toast.
        whenRequestFail(errMsg);
    }

    @Override
    public void showErrorTaskDetailView(List<AbnormalInfo> list) {
        // First-load callback: marks the request successful, then shares the refill path with
        // event-driven reloads.
        whenRequestSuccess();
        showRefreshErrorTaskDetailView(list);
    }

    @Override
    public void showRefreshErrorTaskDetailView(List<AbnormalInfo> list) {
        // Clears before refilling, so a null list leaves an empty screen rather than stale rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setNewData(mList);
        if (refresh != null) {
            refresh.finishRefresh();
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshAbnormalListEvent event) {
        if (mInfo != null) {
            // Event-driven reloads use requestRefreshErrorTaskDetail, with the same
            // waybill_info-then-taskId choice as onRequest.
            presenter.requestRefreshErrorTaskDetail(Long.valueOf(mInfo.getTaskId()));
        } else {
            if (!TextUtils.isEmpty(mTaskId)) {
                presenter.requestRefreshErrorTaskDetail(Long.valueOf(mTaskId));
            }
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_abnormal_list;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in beforeOnCreate, so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled here by finishing directly; only other keys reach super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (!TextUtils.isEmpty(selectTab) && mInfo != null){
                EventBus.getDefault().post(new WaybillEvent(selectTab));
            }
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Opens the appeal screen with the given record; used when the task came from the taskId
     * extra.
     */
    private void resolveWaybillToAbnormalActivity(AbnormalInfo info) {
        ARouter.getInstance()
                .build("/bsul/driver/abnormal/abnormal_appeal_activity")
                .withSerializable("abnormal_info", info)
                .navigation(AbnormalListActivity.this);
    }
}
