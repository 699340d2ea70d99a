/*
 * Lists the driver's freight loan records and lets the driver open one or create a new one.
 * beforeOnCreate registers for events and creates the presenter, and onRequest waits one second
 * before asking for driver info. showDriverInfoView either blocks a driver who fails the status
 * check with a dialog, or stores the driver and starts a pull-to-refresh. That refresh loads the
 * first page and the flag for the add menu item, keyed by ID card number. Loading more appends
 * pages to mList. A RefreshLoanRecordEvent from the submit-success page reloads the button flag
 * and the list.
 */
package com.brinevan.logistics.activity.impl.user.loan;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.loan.IMyFreightLoanView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.loan.FreightLoanRecordAdapter;
import com.brinevan.logistics.arouter.ArouterType;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.user.loan.RefreshLoanRecordEvent;
import com.brinevan.logistics.presenter.impl.user.loan.MyFreightLoanPresenterImpl;
import com.brinevan.logistics.presenter.user.loan.IMyFreightLoanPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/user_info/loan/my_freight_loan_activity")
public class MyFreightLoanActivity extends RequestParentActivity implements IMyFreightLoanView, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {
    private IMyFreightLoanPresenter presenter;

    private RecyclerView recyclerView;
    private FreightLoanRecordAdapter mAdapter;
    /**
     * Shared with mAdapter. A non-empty first page replaces its contents, later pages append to
     * it, and item clicks index into it by position.
     */
    private List<SimpleLoanInfo> mList = new ArrayList<>();

    private LinearLayout mNothingLlt;
    private SmartRefreshLayout refresh;

    private TextView mDriverNameTV;
    private TextView mDriverMobileTV;
    private TextView mDriverIdCardNoTV;

    /**
     * Set only in the successful branch of showDriverInfoView. onRefresh, onLoadMore and
     * receiveEventBus all read its ID card number.
     */
    private DriverInfo mDriverInfo;

    /**
     * The add item found in onPrepareOptionsMenu; showLoanInsertButtonView changes its visibility.
     */
    private MenuItem mAddMI;

    @Override
    protected void beforeOnCreate() {
        // Registered before the view is built and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setCustomTitle("运费贷");

        presenter = new MyFreightLoanPresenterImpl(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The add item starts hidden and keeps its last visibility when the menu is rebuilt.
        // showLoanInsertButtonView unhides it through mAddMI.
        if (menu.findItem(R.id.menu_custom_text__action_next) == null) {
            // The findItem check skips inflation when the menu already has the item, because
            // onPrepareOptionsMenu runs before every display of the menu. On the first pass mAddMI
            // is null, so visible is false.
            boolean visible = mAddMI != null && mAddMI.isVisible();
            getMenuInflater().inflate(R.menu.custom_text, menu);
            mAddMI = menu.findItem(R.id.menu_custom_text__action_next);
            mAddMI.setVisible(visible);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_custom_text__action_next) {
            // Opens the loan form with ArouterType.CREATE; record clicks open the same route with
            // ArouterType.SELECT and the record.
            ARouter.getInstance().build("/bsul/driver/user_info/loan/freight_loan_activity")
                    .withInt("router_type", ArouterType.CREATE)
                    .navigation(MyFreightLoanActivity.this);
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_freight_loan;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected boolean createAfterRequestSuccess() {
        // Returns true, unlike FreightLoanCommitSuccessActivity; this screen starts its loading in
        // onRequest.
        return true;
    }

    @Override
    protected void onRequest() {
        // After a one-second delay, the driver info result comes back through showDriverInfoView,
        // or onRequestFail on error.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getDriverInfo();
            }
        }, 1000);
    }

    @Override
    protected void initView() {
        mDriverNameTV = findViewById(R.id.activity_my_freight_loan__driver_name);
        mDriverMobileTV = findViewById(R.id.activity_my_freight_loan__driver_mobile);
        mDriverIdCardNoTV = findViewById(R.id.activity_my_freight_loan__driver_id_card_no);
        recyclerView = findViewById(R.id.activity_my_freight_loan__recycler_view);
        refresh = findViewById(R.id.activity_my_freight_loan__refresh);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        mAdapter = new FreightLoanRecordAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = findViewById(R.id.nothing__llt);
        // The empty view starts hidden. Tapping it later hides it, shows the list again and starts
        // a refresh.
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nothing__llt:
                mNothingLlt.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Waits 1000 ms on the refresh layout's view, then requests the first page and the
        // add-button flag for the stored driver.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestLoanFirstPage(mDriverInfo.getIdCardNo());
                presenter.getLoanInsertButton(mDriverInfo.getIdCardNo());
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same one-second delay as refresh; the presenter returns the next page through
        // showLoanNextPageSuccess or showLoanNextPageFail.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestLoanNextPage(mDriverInfo.getIdCardNo());
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Ignores a tap that closely follows the previous one, so a record is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.item_freight_loan_record__look:
                // mList.get(position) matches the tapped row because the adapter shows this same
                // list.
                ARouter.getInstance().build("/bsul/driver/user_info/loan/freight_loan_activity")
                        .withInt("router_type", ArouterType.SELECT)
                        .withSerializable("loan_info", mList.get(position))
                        .navigation(MyFreightLoanActivity.this);
                break;
        }
    }

    @Override
    public void onRequestFail(String message) {
        whenRequestFail(message);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showDriverInfoView(DriverInfo driverInfo) {
        // Called before the status check, so both the blocking dialog and the normal path report
        // the request as done.
        whenRequestSuccess();

        // 只有认证状态为 3 的司机才能查看运费贷
        if (driverInfo == null || driverInfo.getStatus() != 3) {
            NormalButtonDialog dialog = new NormalButtonDialog(MyFreightLoanActivity.this);
            dialog.setMessage("请先完成司机认证");
            dialog.setCancelButton("返回", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            dialog.setButton("去认证", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyFreightLoanActivity.this, DrRegisterActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Avoids showing a dialog on an activity that is already closing.
            if (!this.isFinishing()) {
                dialog.show();
            }
            return;
        }

        // mDriverInfo must be stored before autoRefresh, because the delayed onRefresh reads its
        // ID card number.
        mDriverInfo = driverInfo;
        mDriverNameTV.setText(driverInfo.getDriverName());
        mDriverMobileTV.setText(driverInfo.getDriverMobile());
        mDriverIdCardNoTV.setText(driverInfo.getIdCardNo());

        refresh.autoRefresh();

        presenter.getLoanInsertButton(mDriverInfo.getIdCardNo());
    }

    @Override
    public void showLoanInsertButtonView(Boolean show) {
        // Shows or hides the add item built in onPrepareOptionsMenu.
        mAddMI.setVisible(show);
    }

    @Override
    public void showLoanFirstPageSuccess(List<SimpleLoanInfo> list, boolean hasMore) {
        // An empty first page hides the list and shows the empty view, which the user can tap to
        // try again.
        if (list == null || list.size() == 0) {
            if (refresh != null) {
                refresh.setVisibility(View.GONE);
                mNothingLlt.setVisibility(View.VISIBLE);
                // setNoMoreData(!hasMore): with hasMore false the footer shows the end state and
                // load-more stops firing.
                refresh.setNoMoreData(!hasMore);
                refresh.finishRefresh();
                if (!hasMore) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

        } else {
            // Clearing and refilling replaces the old records; setNewData is given the same mList
            // the adapter already holds.
            mList.clear();
            mList.addAll(list);
            if (mAdapter != null) {
                mAdapter.setNewData(mList);
            }

            if (refresh != null) {
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                refresh.setNoMoreData(!hasMore);
                refresh.finishRefresh();
                if (!hasMore) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void showLoanFirstPageFail() {
        // A failed first page ends the refresh animation and shows the empty view for a retry tap.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.setVisibility(View.GONE);
            mNothingLlt.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showLoanNextPageSuccess(List<SimpleLoanInfo> list, boolean hasMore) {
        // Appends the page, then refreshes the whole adapter.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // With more data the footer is reset for the next load; otherwise it is closed with the
        // no-more-data state.
        if (hasMore) {
            if (refresh != null) {
                refresh.finishLoadMore();
            }

        } else {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLoanNextPageFail() {
        // Only ends the load-more animation, so the user can pull up to try the same page again.
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog comes from the parent activity; the presenter shows it around its requests.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshLoanRecordEvent event) {
        // Reloads the add-button flag first, then triggers onRefresh, which reloads the first page
        // and the flag again.
        presenter.getLoanInsertButton(mDriverInfo.getIdCardNo());
        refresh.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
