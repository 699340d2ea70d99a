/*
 * Lets the driver pick loading job orders for one task and submit them as a gate-out code request.
 * On create it reads the taskId from the intent, builds the presenter and asks it for the orders.
 * The presenter answers through showWorkLoadListView, which refills mList in place. On the first
 * non-empty load it preselects orders of this task; on later pull-to-refresh loads it re-marks
 * rows whose loadno is already in mSelectList. Row taps toggle selection through setSelect, and
 * confirm sends mSelectList to the presenter. The reply either finishes the page and posts
 * OutGateCodeEvent, or writes per-row error messages through showAddWorkLoadNoError.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.waybill.ErrorWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.JobNumberInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IApplyOutGateCodeVIew;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.JobNumberAdapter;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.presenter.impl.waybill.ApplyOutGateCodePresenterImpl;
import com.brinevan.logistics.presenter.waybill.IApplyOutGateCodePresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述   申请出门条码页面
 */
@Route(path = "/bsul/driver/waybill/apply_out_gate_code_activity")
public class ApplyOutGateCodeActivity extends ParentActivity implements IApplyOutGateCodeVIew, View.OnClickListener,
        OnRefreshListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Pull-to-refresh container; its spinner is closed both on a loaded list and in onFail, so
     * every reply ends a refresh.
     */
    private SmartRefreshLayout refresh;

    private RecyclerView recyclerView;
    private JobNumberAdapter mAdapter;
    /**
     * Shared with the adapter from construction and always cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged sees the current rows.
     */
    private List<JobNumberInfo> mList = new ArrayList<>();

    /**
     * 网络请求处理
     */
    private IApplyOutGateCodePresenter presenter;

    /**
     * Raw intent string, used three ways: parsed to Long for queries, compared as text with each
     * order's taskId, and sent unchanged on submit.
     */
    private String mTaskId;
    /**
     * Stays null until the first non-empty load; null versus non-null decides whether
     * showWorkLoadListView applies default selection or restores the earlier one. Entries are
     * matched by loadno, not by identity.
     */
    private List<JobNumberInfo> mSelectList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_out_gate_code);
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "添加装车作业单", "");

        findViewById(R.id.activity_apply_out_gate_code__cancel).setOnClickListener(this);
        findViewById(R.id.activity_apply_out_gate_code__confirm).setOnClickListener(this);

        refresh = findViewById(R.id.activity_apply_out_gate_code__refresh);
        refresh.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.activity_apply_out_gate_code__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new JobNumberAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mTaskId = getIntent().getStringExtra("taskId");
        presenter = new ApplyOutGateCodePresenterImpl(this);
        // The intent must carry a numeric taskId string, since Long.valueOf throws on null or
        // non-numeric text.
        presenter.queryTaskWorkOrderForAdd(Long.valueOf(mTaskId));
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too quickly after the previous one, so confirm cannot fire two
        // submit requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.activity_apply_out_gate_code__cancel:
                finish();
                break;
            case R.id.activity_apply_out_gate_code__confirm:
                commit();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.item_job_number__llt://选择作业单
                setSelect(position);
                break;
        }
    }


    @Override
    public void applySuccessView() {
        ToastUtils.showShortToast("申请成功");
        finish();
        // Posted after finish so that subscribers to OutGateCodeEvent can react to the new
        // request.
        EventBus.getDefault().post(new OutGateCodeEvent());
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void showWorkLoadListView(List<JobNumberInfo> mList) {
        // Cleared before the empty check, so an empty or null reply also empties the rows on
        // screen.
        this.mList.clear();
        if (mList == null || mList.size() == 0) {
            ToastUtils.showShortToast("未获取到装车作业单");
            mAdapter.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishRefresh();
            }
            return;
        }
        this.mList.addAll(mList);
        // Rows only exist after this branch has run once, so setSelect never sees a null
        // mSelectList.
        if (this.mSelectList == null) {
            this.mSelectList = new ArrayList<>();
            setDefaultSelectData();
        } else {
            setSelectData();
        }

        mAdapter.setNewData(this.mList);
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void showAddWorkLoadNoSuccessView() {
        ToastUtils.showShortToast("申请成功");
        finish();
        EventBus.getDefault().post(new OutGateCodeEvent());
    }

    @Override
    public void showAddWorkLoadNoError(List<ErrorWorkLoadInfo> errorList) {
        // Old messages are wiped first, so a row that no longer appears in errorList loses its
        // earlier error.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setErrMsg("");
        }

        if (errorList == null || errorList.size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }

        // Matching is by loadno; if two errors share one loadno, the later one in errorList
        // overwrites the first.
        for (int i = 0; i < mList.size(); i++) {
            for (ErrorWorkLoadInfo errorWorkLoad : errorList) {
                if (TextUtils.equals(errorWorkLoad.getLoadno(), mList.get(i).getLoadno())) {
                    mList.get(i).setErrMsg(errorWorkLoad.getFailReason());
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog(String content) {
        customDialog.setText(content);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void commit() {
        // Empty selection is caught here, before any request is sent.
        if (mSelectList == null || mSelectList.size() == 0) {
            ToastUtils.showShortToast("请先添加作业单号");
            return;
        }

        submit();
    }

    private void submit() {
        presenter.requestAddWorkLoadNo(mTaskId, mSelectList);
    }

    /**
     * 默认选中该单的作业单
     */
    private void setDefaultSelectData() {
        for (int i = 0; i < mList.size(); i++) {
            // Orders without a taskId cannot belong to this task and are never preselected.
            if (mList.get(i).getTaskId() == null) {
                continue;
            }

            // Compares the text form, e.g. a taskId of Long 123 becomes "123" and matches an
            // intent value of "123".
            if (TextUtils.equals(mList.get(i).getTaskId().toString(), mTaskId)) {
                mList.get(i).setSelect(true);
                mSelectList.add(mList.get(i));
            }
        }
    }

    /**
     * 设置已选中的数据
     */
    private void setSelectData() {
        for (int i = 0; i < mList.size(); i++) {
            // Stops at the first loadno match; rows with no match keep whatever select flag they
            // arrived with.
            for (JobNumberInfo jobNumber : mSelectList) {
                if (TextUtils.equals(mList.get(i).getLoadno(), jobNumber.getLoadno())) {
                    mList.get(i).setSelect(true);
                    break;
                }
            }
        }
    }

    private void setSelect(int position) {
        // The flag is flipped first, then mSelectList is synced: an unselected row becomes
        // selected and is added, and a selected row becomes unselected and is removed. A row found
        // while still selected is not added twice.
        mList.get(position).setSelect(!mList.get(position).isSelect());

        boolean isHave = false;
        for (int i = 0; i < mSelectList.size(); i++) {
            if (TextUtils.equals(mSelectList.get(i).getLoadno(), mList.get(position).getLoadno())) {
                isHave = true;

                if (!mList.get(position).isSelect()) {
                    // The break right after removal keeps the loop from reading the shifted list.
                    mSelectList.remove(i);
                }
                break;
            }
        }

        if (!isHave) {
            mSelectList.add(mList.get(position));
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload waits 500 ms. The refresh spinner is closed in showWorkLoadListView or onFail.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryTaskWorkOrderForAdd(Long.valueOf(mTaskId));
            }
        }, 500);
    }
}
