/*
 * Shows one repair order for acceptance and lets the user accept it or send it back. onCreate
 * injects the bundle and finds the views; initData then reads the RepairOrder stored under
 * "repair_order" and fills the fields. Orders with status "50" open read-only. Each button builds
 * a ReqChangeOrder with the order id, the trimmed opinion and status "30" or "50", and passes it
 * to the presenter. The presenter answers through the IRepairOrderDetailView methods. The two
 * result views post RefreshRepairOrderListEvent, which RepairHistoryActivity turns into a refresh
 * of its current tab, and then close.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.RepairOrder;
import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairOrderDetailView;
import com.brinevan.logistics.event.oilandgas.RefreshRepairOrderListEvent;
import com.brinevan.logistics.presenter.impl.oilandgas.RepairOrderDetailPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IRepairOrderDetailPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.MathUtils;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 验收明细
 */
@Route(path = "/bsul/driver/car_service/repair_order_detail_activity")
public class RepairOrderDetailActivity extends ParentActivity implements IRepairOrderDetailView, View.OnClickListener {

    private IRepairOrderDetailPresenter presenter;

    //跳转使用参数
    protected Bundle bundle;
    //维修单
    protected RepairOrder mRepairOrder;
    //维修组长
    private LinearLayout mRepairLeaderLlt;
    private TextView mRepairLeaderTV;
    //维修单号
    private TextView mOrderNoTV;
    //车牌
    private TextView mVehicleNumberTV;
    //维修人
    private TextView mRepairerTV;
    //维修类别
    private TextView mRepairCategoryTV;
    //预计入厂时间
    private TextView mExpectIntoFactoryTimeTV;
    //维修项目
    private TextView mRepairItemTV;
    //工时
    private TextView mWorkHourTV;
    //工时单价
    private TextView mWorkHourPriceTV;
    //维修厂
    private TextView mRepairCompanyTV;
    //验收意见
    private EditText mCheckOpinionET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repair_order_detail);

        // Must precede initData, which reads the order from the injected bundle; the launcher has
        // to pass a Bundle under "bundle".
        ARouter.getInstance().inject(this);

        initView();
        initData();
    }

    private void initView() {
        initTitle("", "验收明细", null);

        this.mRepairLeaderLlt = (LinearLayout) findViewById(R.id.activity_repair_order_detail__repair_leader__llt);
        this.mRepairLeaderTV = (TextView) findViewById(R.id.activity_repair_order_detail__repair_leader);
        this.mOrderNoTV = (TextView) findViewById(R.id.activity_repair_order_detail__order_no);
        this.mVehicleNumberTV = (TextView) findViewById(R.id.activity_repair_order_detail__vehicle_number);
        this.mRepairerTV = (TextView) findViewById(R.id.activity_repair_order_detail__repairer);
        this.mRepairCategoryTV = (TextView) findViewById(R.id.activity_repair_order_detail__repair_category);
        this.mRepairCompanyTV = (TextView) findViewById(R.id.activity_repair_order_detail__repair_company);
        this.mExpectIntoFactoryTimeTV = (TextView) findViewById(R.id.activity_repair_order_detail__expect_into_factory_time);
        this.mRepairItemTV = (TextView) findViewById(R.id.activity_repair_order_detail__repair_item);
        this.mWorkHourTV = (TextView) findViewById(R.id.activity_repair_order_detail__work_hour);
        this.mWorkHourPriceTV = (TextView) findViewById(R.id.activity_repair_order_detail__work_hour_price);
        this.mCheckOpinionET = (EditText) findViewById(R.id.activity_repair_order_detail__check_opinion);

        findViewById(R.id.activity_repair_order_detail__check_fail).setOnClickListener(this);
        findViewById(R.id.activity_repair_order_detail__check_finish).setOnClickListener(this);
    }

    private void initData() {
        // The presenter is created before the null check, so it exists even when no order was
        // passed.
        presenter = new RepairOrderDetailPresenterImpl(this);

        this.mRepairOrder = (RepairOrder) bundle.getSerializable("repair_order");
        // With no order, every field keeps its layout default and the read-only branch below is
        // skipped.
        if (mRepairOrder == null) return;


        // The order number only replaces the layout text when it is non-empty.
        if (!TextUtils.isEmpty(mRepairOrder.getOverhaulOrder()))
            mOrderNoTV.setText(mRepairOrder.getOverhaulOrder());
        mVehicleNumberTV.setText(mRepairOrder.getVehicleNo());
        // A missing group name hides the whole leader row instead of showing an empty label.
        if (TextUtils.isEmpty(mRepairOrder.getOverhaulGroupName())) {
            mRepairLeaderLlt.setVisibility(View.GONE);
        } else {
            mRepairLeaderTV.setText(mRepairOrder.getOverhaulGroupName());
        }
        mRepairerTV.setText(mRepairOrder.getOverhaulerPerson());
        mRepairCategoryTV.setText(mRepairOrder.getOverhaulType());
        mRepairCompanyTV.setText(mRepairOrder.getOverhaulCompany());
        mExpectIntoFactoryTimeTV.setText(mRepairOrder.getPlanInTime());
        if (!TextUtils.isEmpty(mRepairOrder.getOverhaulItem())) {
            mRepairItemTV.setText(mRepairOrder.getOverhaulItem());
        }
        // intValue drops any fraction, so a work-hour value of 2.5 is shown as "2个".
        mWorkHourTV.setText(mRepairOrder.getJxWorkHour().intValue() + "个");
        mWorkHourPriceTV.setText(MathUtils.toTwoPoint(mRepairOrder.getSumWorkHourAmount().doubleValue()) + "元");
        mCheckOpinionET.setText(mRepairOrder.getCheckRemark());


        //已验收完成的单子不可再操作
        if (TextUtils.equals("50", mRepairOrder.getStatus())) {
            findViewById(R.id.activity_repair_order_detail__check_btn__llt).setVisibility(View.GONE);
            // TYPE_NULL keeps the soft keyboard from editing the opinion.
            mCheckOpinionET.setInputType(InputType.TYPE_NULL);
            mCheckOpinionET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        }
    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void onClick(View view) {

        // Ignores rapid repeat taps, so one tap sends only one status change.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.activity_repair_order_detail__check_fail: {
                checkFail();
                break;
            }
            case R.id.activity_repair_order_detail__check_finish: {
                checkFinish();
                break;
            }
        }
    }

    @Override
    public void showCheckFailView() {
        // Reached through the view interface on the return path; toast, refresh post and finish
        // run in that order.
        ToastUtils.showShortToast("验收退回");

        // Posted before finish so the history screen refreshes the tab it is showing.
        EventBus.getDefault().post(new RefreshRepairOrderListEvent());

        finish();
    }

    @Override
    public void showCheckFinishView() {
        ToastUtils.showShortToast("验收成功");

        EventBus.getDefault().post(new RefreshRepairOrderListEvent());

        finish();
    }

    @Override
    public void onFail(String msg) {
        // Shows the presenter's message; the screen stays open so the user can try again.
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


    /**
     * 验收失败
     */
    private void checkFail() {

        ReqChangeOrder reqChangeOrder = new ReqChangeOrder();
        reqChangeOrder.setId(mRepairOrder.getId());
        //验收信息
        if (!TextUtils.isEmpty(mCheckOpinionET.getText().toString().trim())) {
            reqChangeOrder.setCheckRemark(mCheckOpinionET.getText().toString().trim());
        }
        //修改维修单状态
        reqChangeOrder.setStatus("30");

        presenter.requestCheckFail(reqChangeOrder);
    }


    /**
     * 验收成功
     */
    private void checkFinish() {

        ReqChangeOrder reqChangeOrder = new ReqChangeOrder();
        reqChangeOrder.setId(mRepairOrder.getId());
        //验收信息
        if (!TextUtils.isEmpty(mCheckOpinionET.getText().toString().trim())) {
            reqChangeOrder.setCheckRemark(mCheckOpinionET.getText().toString().trim());
        }
        //修改维修单状态
        reqChangeOrder.setStatus("50");

        // The outcome arrives later through showCheckFinishView or onFail.
        presenter.requestCheckFinish(reqChangeOrder);
    }
}
