/*
 * Shows a paged, pull-to-refresh list of factory entry tasks for one appointment status, and lets
 * the driver re-book, change or cancel each task's appointment. The presenter loads pages and
 * reports back through the view callbacks, which fill mList, the list the adapter shows, or swap
 * in the empty placeholder. Tapping re-book or change on a row stores that row's taskId and
 * mStatus, then opens the appointment dialog. In that dialog a bottom time picker fills the time,
 * and confirming sends taskId, the time and mStatus to the presenter. setRequestInfo has to be
 * called before the view is built, since the first page request is sent from initView.
 */
package com.brinevan.logistics.fragment.content;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactoryChangeAppoint;
import com.brinevan.bsul.bean.request.ReqIntoFactoryList;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.IntoFactoryInfoAdapter;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.custom.dialog.AlertIntoFactoryAppoint;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.intofactory.IIntoOutFactoryFragmentView;
import com.brinevan.logistics.presenter.fragment.intofactory.IIntoOutFactoryFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.intofactory.IntoOutFactoryFragmentPresenterImpl;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IntoOutFactoryFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener,BaseAdapter.OnRecyclerViewItemChildClickListener,IIntoOutFactoryFragmentView {

    private View view;
    private SmartRefreshLayout refresh;
    private LinearLayout mNothingLlt;
    private IntoFactoryInfoAdapter mAdapter;
    private List<IntoFactoryInfo> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Filter for every page request, built by setRequestInfo; it stays null if that was never
     * called.
     */
    private ReqIntoFactoryList req;
    private IIntoOutFactoryFragmentPresenter presenter;
    private AlertIntoFactoryAppoint alertIntoFactoryTime;
    /**
     * Task of the row whose appointment dialog is open; onConfirm reads it.
     */
    private long taskId;
    /**
     * Built lazily on the first time-select tap and reused afterwards.
     */
    TimePickerViews pvTime;

    /**
     * 0 for re-booking and 1 for changing an appointment; it travels with the request and comes
     * back in onChangeAppointSuccess to pick the toast.
     */
    private int mStatus;

    AlertIntoFactoryAppoint.OnClickSelectTimeListener selectTimeListener=new AlertIntoFactoryAppoint.OnClickSelectTimeListener(){

        @Override
        public void onSelectTime(View v) {
            // Clears the time shown in the dialog before the picker opens, so it holds no value
            // until the driver picks one.
            alertIntoFactoryTime.setData("");
            if (pvTime == null) {
                initTimePicker();
            }
            pvTime.show(v);
        }

        @Override
        public void onConfirm(String time) {
            // A local request separate from the list filter field req; it carries the task and
            // time set when the row was tapped.
            ReqIntoFactoryChangeAppoint req = new ReqIntoFactoryChangeAppoint();
            req.setAppointmentDate(time);
            req.setTaskId(taskId);
            presenter.changeAppoint(req,mStatus);
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_into_out_factory,null);
        // Layout, adapter and presenter are set up in this order because initData sends the first
        // request right away through autoRefresh.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.fragment_into_out_factory__recycler_view);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_into_out_factory__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new IntoFactoryInfoAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mNothingLlt = (LinearLayout) view.findViewById(R.id.nothing__llt);
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);

        alertIntoFactoryTime = new AlertIntoFactoryAppoint(getActivity());
        alertIntoFactoryTime.setListener(selectTimeListener);
    }

    private void initData(){
        presenter = new IntoOutFactoryFragmentPresenterImpl(this);
        autoRefresh();
    }

    /**
     * Must run before the view is created; otherwise autoRefresh in initData sends a null req.
     */
    public void setRequestInfo(int appointStatus){
        req = new ReqIntoFactoryList();
        req.setAppointmentStatus(appointStatus);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.nothing__llt:
                mNothingLlt.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                // Unlike this class's own autoRefresh, this calls the layout's refresh, which
                // leads to onRefresh and a reload of the first page.
                refresh.autoRefresh();
                break;
        }
    }
    public void autoRefresh()
    {
        // Empties the shown list before the first page request, so old rows are not visible while
        // it loads.
        mList.clear();
        mAdapter.setNewData(mList);
        presenter.findFirstTaskList(req);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Both the load-more and refresh requests are posted one second later on the layout, so
        // the footer or header animation shows before the presenter is called.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findNextTaskList(req);
            }
        }, 1000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findFirstTaskList(req);
            }
        }, 1000);
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {}

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()){
            // Each appointment button stores the mode and the row's task before the dialog opens,
            // because the dialog's confirm only passes back the time.
            case R.id.item_into_factory__order_id__reset_appoint:
                mStatus = 0;
                taskId = mList.get(position).getTaskId();
                alertIntoFactoryTime.show();
                break;
            case R.id.item_into_factory__order_id__change_appoint:
                mStatus = 1;
                taskId = mList.get(position).getTaskId();
                alertIntoFactoryTime.show();
                break;
            case R.id.item_into_factory__cancel:
                // Cancelling uses the row's prepare number, not its task id; on success the list
                // reloads through showCancelChargeAppointmentSuccessView.
                presenter.cancelChargeAppointment(mList.get(position).getPrepareNum());
                break;
            default:
                break;
        }

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onSuccess(List<IntoFactoryInfo> list, boolean isHasNextPage) {
        showFirstPageView(list,isHasNextPage);
    }

    @Override
    public void onNextPageSuccess(List<IntoFactoryInfo> list, boolean isHasNextPage) {
        showNextPageView(list,isHasNextPage);
    }

    @Override
    public void showFirstPageFail() {
        // On failure the list is hidden and the placeholder shown; tapping the placeholder
        // retries.
        if (refresh!=null) {
            refresh.finishRefresh();
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNextPageFail() {
        if (refresh!=null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onChangeAppointSuccess(int status) {
        if (status == 0){
            ToastUtils.showShortToast("重新预约成功");
        }else if (status == 1){
            ToastUtils.showShortToast("修改预约成功");
        }
        // Reloads the first page so the changed appointment shows up in the list.
        presenter.findFirstTaskList(req);
    }

    @Override
    public void showCancelChargeAppointmentSuccessView() {
        refresh.autoRefresh();
    }

    @Override
    public void showProgressDialog(String title) {
        // Creates the dialog once and reuses it; hideProgressDialog assumes this has run at least
        // once, because loadingDialog is inherited and may still be null otherwise.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setText(title);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    /**
     * 展示刷新和第一页加载数据的View
     */
    private void showFirstPageView(List<IntoFactoryInfo> list, boolean isHasNextPage){
        // An empty first page shows the placeholder and still ends the refresh animation. mList is
        // not cleared in this branch, but the list is hidden.
        if (list == null || list.size() == 0){
            if (refresh!=null) {
                refresh.setVisibility(View.GONE);
                mNothingLlt.setVisibility(View.VISIBLE);
                // Resets the footer's no-more-data state for the new first page; when there is no
                // next page it is then closed with finishLoadMoreWithNoMoreData.
                refresh.setNoMoreData(!isHasNextPage);//恢复没有更多数据的原始状态
                refresh.finishRefresh();
                if (!isHasNextPage){
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
            return;
        }
        // A non-empty first page replaces all rows.
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }
        if (refresh!=null) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
            refresh.setNoMoreData(!isHasNextPage);//恢复没有更多数据的原始状态
            refresh.finishRefresh();
            if (!isHasNextPage){
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 展示下一页加载数据的View
     */
    private void showNextPageView(List<IntoFactoryInfo> list,boolean isHasNextPage){
        // Appends, and list must not be null. Example: a first page of 10 with a next page, then a
        // page of 5 without one, gives 15 rows and a footer marked as having no more data.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (isHasNextPage){
            if (refresh!=null) {
                refresh.finishLoadMore();
            }
        }else {
            if (refresh!=null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }

    }

    private void initTimePicker() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //时间选择器

        pvTime = getTimePickerBuilder(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy-MM-dd HH:mm:ss and put into the appointment
                // dialog, which later hands it to onConfirm.
                String dateStr = DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(date,"yyyy-MM-dd HH:mm:ss");
                alertIntoFactoryTime.setData(dateStr);
            }
        });

        // The layout and window styling below apply only when the picker was built as a dialog.
        Dialog mTimePickerDialog = pvTime.getDialog();
        if (mTimePickerDialog != null) {
            showDialogWindow(mTimePickerDialog, pvTime);
        }
    }

    /**
     * 显示dialog
     */
    private void showDialogWindow(Dialog div, TimePickerViews mTimePickerDialog) {
        // Full-width container fixed to the bottom edge with zero side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        mTimePickerDialog.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = div.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The dialog slides in from the bottom and dims what lies behind it by 0.3.
            dialogWindow.setDimAmount(0.3f);//改变覆盖窗口暗度
        }
    }





    /**
     * 获取timepickerview
     */
    private TimePickerViews getTimePickerBuilder(OnTimeSelectListener selectListener) {
        // Year, month, day, hour and minute can be picked, but not seconds. The picker opens as a
        // dialog with five visible items per wheel, double line spacing and fading wheel edges.
        return new TimePickerBuilder(getActivity(), selectListener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true)
                .build();
    }


}
