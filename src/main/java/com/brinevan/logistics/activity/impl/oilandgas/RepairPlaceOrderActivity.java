/*
 * Lets a driver fill in and submit a repair order, or view an existing order read-only, depending
 * on whether a serialized RepairOrder arrives inside the injected bundle. On the new-order path,
 * initData asks the presenter for the default vehicle, the vehicle list and the OVERHAUL_TYPE and
 * OVERHAUL_COMPANY dictionaries. The presenter's callbacks refill the shared lists that the
 * vehicle dialog and the drop-down popups display. Picks made in those popups set mCurVehicle,
 * mRepairCategory, mRepairCompany and mCurOverhaulGroup, which goToPlaceOrder validates before it
 * builds the request. On the detail path, initOrderData locks every field and shows the cancel and
 * back buttons according to the order's status.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.OverhaulGroup;
import com.brinevan.bsul.bean.oilandgas.RepairOrder;
import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;
import com.brinevan.bsul.bean.request.oilandgas.ReqRepairPlaceOrder;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairPlaceOrderView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.adapter.oilandgas.AddOilVehicleAdapter;
import com.brinevan.logistics.adapter.oilandgas.OverhaulGroupAdapter;
import com.brinevan.logistics.event.oilandgas.RefreshRepairOrderListEvent;
import com.brinevan.logistics.presenter.impl.oilandgas.RepairPlaceOrderPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IRepairPlaceOrderPresenter;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through this ARouter path; callers pass tenant_driver_id, driver_name and, for the
 * detail view, a "bundle" extra whose "repair_order" entry is a serialized RepairOrder.
 */
@Route(path = "/bsul/driver/car_service/repair_place_order_activity")
public class RepairPlaceOrderActivity extends ParentActivity implements IRepairPlaceOrderView, View.OnClickListener {
    /**
     * Created in initData; its results come back through the IRepairPlaceOrderView methods this
     * activity implements.
     */
    private IRepairPlaceOrderPresenter presenter;
    /**
     * Set only by the overhaul-group popup; goToPlaceOrder requires it when mRepairCompany is "1".
     */
    private OverhaulGroup mCurOverhaulGroup;  //当前选中的检修班组
    /**
     * Shared with vehicleAdapter and the vehicle dialog, so getVehicleListSuccess refills this
     * same object instead of replacing it.
     */
    private List<VehicleInfo> vehicleInfoList = new ArrayList<>();
    private List<DicValueInfo> mRepairCategoryList = new ArrayList<>(); //检修类别
    private List<DicValueInfo> mRepairCompanyList = new ArrayList<>(); //检修公司
    /**
     * Filled by showRepairerView; its popup opens only while mRepairerET's input type is
     * TYPE_NULL.
     */
    private List<DicValueInfo> mRepairerList = new ArrayList<>(); //检修人员
    /**
     * Rebuilt by every showWindow or showOverhaulGroupWindow call; item-click listeners dismiss
     * whichever popup is stored here at that moment.
     */
    private PopupWindow mDownPopup; // 下拉列表
    /**
     * One adapter serves the category, company and repairer popups; showWindow swaps its data on
     * each call.
     */
    private DicValueAdapter mDicAdapter;//字典适配器
    private OverhaulGroupAdapter mOverhaulGroupAdapter;//检修班组适配器
    private List<OverhaulGroup> mOverhaulGroupList = new ArrayList<>(); //检修班组
    private VehicleInfo mCurVehicle;  //当前选中的车辆
    private AddOilVehicleAdapter vehicleAdapter;
    /**
     * -1 means no row has been tapped in the vehicle dialog; the value survives closing and
     * reopening the dialog.
     */
    private int vehiclePosition = -1;
    //t添加车辆布局
    private LinearLayout mStatusLlt;// 状态
    private TextView mStatusStatusTV;// 状态
    private LinearLayout mReasonLlt;// 原因
    private TextView mReasonReasonTV; //原因
    private TextView mVehicleNumberTV; // 车牌号
    private TextView mRepairCategoryTV;//检修类别
    private TextView mRepairCompanyTV;//检修公司
    private LinearLayout mRepairLeaderLLTLlt;
    private TextView mRepairLeaderTV;//检修班长
    private LinearLayout mRepairerLlt;
    private EditText mRepairerET;//检修人员
    private TextView mExpectIntoFactoryTimeTV;//预计进厂时间
    private EditText mRepairItemET;//检修项目
    private EditText mErrorET;//故障描述
    private EditText mRepairRemarkET;//备注
    /**
     * Holds the dictionary code of the chosen category, while mRepairCategoryTV holds its label;
     * validation checks this code, but the request sends the label.
     */
    private String mRepairCategory; // 检修类别
    /**
     * Dictionary code of the chosen company; the value "1" switches the form from a repairer to a
     * team leader.
     */
    private String mRepairCompany; // 检修公司
    /**
     * Formatted date from the time picker; it stays null until the user picks a time, which blocks
     * submission.
     */
    private String mSelectDate;
    /**
     * Non-null means detail mode, in which initOrderData makes every field read-only.
     */
    protected RepairOrder mRepairOrder;//检修单详情
    /**
     * Together with the next two fields, filled by ARouter injection from the tenant_driver_id,
     * driver_name and bundle extras.
     */
    protected String mTenantDriverId; //司机id
    protected String mDriverName;//司机名称
    protected Bundle bundle;
    /**
     * Tells the item-click listener in showWindow which field and which list a tapped row updates.
     */
    public enum DropDownDialogSelectType {
        REPAIR_CATEGORY,//下拉框选择检修类别
        REPAIR_COMPANY,//下拉框选择检修公司
        REPAIR_PERSON,//检修人员
        OVERHAUL_GROUP,//检修班组
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_place_order);
        // Must run before initData, which reads bundle to decide between the new-order and detail
        // modes.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }
    private void initView() {
        // Title for a new order; initOrderData replaces it when an existing order is shown.
        initTitle("", "维修", null);
        mStatusLlt = findViewById(R.id.activity_repair_place_order__status__llt);
        mStatusStatusTV = findViewById(R.id.activity_repair_place_order__status__status);
        mReasonLlt = findViewById(R.id.activity_repair_place_order__reason__llt);
        mReasonReasonTV = findViewById(R.id.activity_repair_place_order__reason__reason);
        mVehicleNumberTV = findViewById(R.id.activity_repair_place_order__vehicle_number);
        findViewById(R.id.activity_repair_place_order__change_vehicle_number).setOnClickListener(this);
        findViewById(R.id.activity_repair_place_order__repair_category__llt).setOnClickListener(this);
        mRepairCategoryTV = findViewById(R.id.activity_repair_place_order__repair_category);
        findViewById(R.id.activity_repair_place_order__repair_company__llt).setOnClickListener(this);
        mRepairCompanyTV = findViewById(R.id.activity_repair_place_order__repair_company);
        mRepairLeaderLLTLlt = findViewById(R.id.activity_repair_place_order__repair_leader__llt__llt);
        findViewById(R.id.activity_repair_place_order__repair_leader__llt).setOnClickListener(this);
        mRepairLeaderTV = findViewById(R.id.activity_repair_place_order__repair_leader);
        mRepairerLlt = findViewById(R.id.activity_repair_place_order__repairer__llt);
        mRepairerET = findViewById(R.id.activity_repair_place_order__repairer);
        // A tap here opens the repairer picker only in pick mode; see the check in onClick.
        mRepairerET.setOnClickListener(this);
        mExpectIntoFactoryTimeTV = findViewById(R.id.activity_repair_place_order__expect_into_factory_time);
        mExpectIntoFactoryTimeTV.setOnClickListener(this);
        mRepairItemET = findViewById(R.id.activity_repair_place_order__repair_item);//检修项目
        mErrorET = findViewById(R.id.activity_repair_place_order__error); //故障描述
        mRepairRemarkET = findViewById(R.id.activity_repair_place_order__repair_remark); //检修备注
        findViewById(R.id.activity_repair_place_order__place_order).setOnClickListener(this);//维修下单

    }
    //初始化数据，请求网络数据等
    private void initData(){
        presenter = new RepairPlaceOrderPresenterImpl(this);
        // With no bundle, mRepairOrder stays null and the screen opens as a new order.
        if (bundle != null) {
            mRepairOrder = (RepairOrder)bundle.getSerializable("repair_order");
        }
        if(mRepairOrder == null){
            mStatusLlt.setVisibility(View.GONE);
            mReasonLlt.setVisibility(View.GONE);
            // The adapters are created only on this path; the dialogs that use them cannot be
            // opened in detail mode, because their triggers are hidden, made unclickable or
            // guarded in onClick.
            vehicleAdapter = new AddOilVehicleAdapter(vehicleInfoList);
            // Starts on the category list, but each showWindow call swaps the list it shows.
            mDicAdapter = new DicValueAdapter(mRepairCategoryList);//检修类别，公司，人员适配器
            presenter.getDefaultVehicle(); //获取常用车
            presenter.findVehicleList(0); //获取所有车列表
            // The answer arrives in showDicListView, which fills the category and company lists by
            // dictionary key.
            presenter.findDicList("OVERHAUL_TYPE", "OVERHAUL_COMPANY");
            // The group list stays empty until a company with code "1" is picked in showWindow and
            // findOverhaulGroup returns.
            mOverhaulGroupAdapter = new OverhaulGroupAdapter(mOverhaulGroupList);//检修班组适配器
            return;
        }
        initOrderData();


    }
    //初始化单据数据
    private void initOrderData(){
        initTitle("", "明细", null);
        // Only status "70" shows the status row and the examine remark; the two checks run on the
        // same condition.
        if(TextUtils.equals("70",mRepairOrder.getStatus())){
            mStatusLlt.setVisibility(View.VISIBLE);
            mStatusStatusTV.setText("审核退回");
        }else{
            mStatusLlt.setVisibility(View.GONE);
        }
        if(TextUtils.equals("70",mRepairOrder.getStatus())){
            mReasonLlt.setVisibility(View.VISIBLE);
            mReasonReasonTV.setText(mRepairOrder.getExamineRemark());
        }else{
            mReasonLlt.setVisibility(View.GONE);
        }
        // Hiding the change button keeps the vehicle number fixed in detail mode.
        findViewById(R.id.activity_repair_place_order__change_vehicle_number).setVisibility(View.GONE);
        mVehicleNumberTV.setText(mRepairOrder.getVehicleNo());
        mVehicleNumberTV.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        // This runs after initView's setOnClickListener, which makes the view clickable, so doing
        // it later is what makes the row ignore taps.
        findViewById(R.id.activity_repair_place_order__repair_category__llt).setClickable(false);
        findViewById(R.id.activity_repair_place_order__repair_category__llt).setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        mRepairCategoryTV.setText(mRepairOrder.getOverhaulType());
        findViewById(R.id.activity_repair_place_order__repair_company__llt).setClickable(false);
        findViewById(R.id.activity_repair_place_order__repair_company__llt).setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        mRepairCompanyTV.setText(mRepairOrder.getOverhaulCompany());
        // An empty group name hides the whole team-leader row instead of showing an empty value.
        if(TextUtils.isEmpty(mRepairOrder.getOverhaulGroupName())){
            mRepairLeaderLLTLlt.setVisibility(View.GONE);
        }else{
            mRepairLeaderTV.setText(mRepairOrder.getOverhaulGroupName());
        }
        if(TextUtils.isEmpty(mRepairOrder.getOverhaulerPerson()))
            mRepairerLlt.setVisibility(View.GONE);
        else{
            // TYPE_NULL stops typing; taps are ignored as well, because onClick opens the picker
            // only when mRepairOrder is null.
            mRepairerET.setInputType(InputType.TYPE_NULL);
            mRepairerET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
            mRepairerET.setText(mRepairOrder.getOverhaulerPerson());
        }
        mExpectIntoFactoryTimeTV.setClickable(false);
        mExpectIntoFactoryTimeTV.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        mExpectIntoFactoryTimeTV.setText(mRepairOrder.getPlanInTime());
        mRepairItemET.setInputType(InputType.TYPE_NULL);
        mRepairItemET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        mRepairItemET.setText(mRepairOrder.getOverhaulItem());
        // The error and remark fields are disabled, while the item and repairer fields rely on
        // TYPE_NULL to block typing.
        mErrorET.setEnabled(false);
        mErrorET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        if (!TextUtils.isEmpty(mRepairOrder.getError()))
            mErrorET.setText(mRepairOrder.getError());
        mRepairRemarkET.setEnabled(false);
        mRepairRemarkET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        mRepairRemarkET.setText(mRepairOrder.getRemark());
        // Submission is not possible in detail mode; only cancel or back can appear below.
        findViewById(R.id.activity_repair_place_order__place_order).setVisibility(View.GONE);
        // Cancel rules depend on the company label: with "检修分公司" cancel shows for status "10" or
        // "20"; with any other company only for "30". For example, another company with status
        // "20" gets no cancel button.
        if(TextUtils.equals("检修分公司",mRepairOrder.getOverhaulCompany())){
            if(TextUtils.equals("10",mRepairOrder.getStatus()) ||  TextUtils.equals("20",mRepairOrder.getStatus())){
                findViewById(R.id.activity_repair_place_order__cancel_order).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_repair_place_order__cancel_order).setOnClickListener(this);
            }
        }else{
            if(TextUtils.equals("30",mRepairOrder.getStatus())){
                findViewById(R.id.activity_repair_place_order__cancel_order).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_repair_place_order__cancel_order).setOnClickListener(this);
            }
        }
        // Back shows for status "60", "70" or "30"; an order from another company with status "30"
        // therefore shows both cancel and back.
        if( TextUtils.equals("60",mRepairOrder.getStatus())
                || TextUtils.equals("70",mRepairOrder.getStatus()) || TextUtils.equals("30",mRepairOrder.getStatus())){
            findViewById(R.id.activity_repair_place_order__back).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_repair_place_order__back).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that AppUtils.isFastDoubleClick reports as too close together, so one double
        // tap cannot, for example, submit twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.activity_repair_place_order__back:
                finish();
                break;

            case R.id.activity_repair_place_order__cancel_order:
                cancelOrder();
                break;

            case R.id.activity_repair_place_order__change_vehicle_number://车辆选择
                // The list stays empty until findVehicleList answers in getVehicleListSuccess, or
                // if the driver has no vehicles.
                if(vehicleInfoList == null || vehicleInfoList.size() == 0){
                    ToastUtils.showShortToast("暂无可选择的车辆");
                    return;
                }
                showVehicleDialog("选择车辆");
                break;
            case R.id.activity_repair_place_order__repair_category__llt://检修类别
                showWindow(mRepairCategoryTV, DropDownDialogSelectType.REPAIR_CATEGORY, mRepairCategoryList);
                break;
            case R.id.activity_repair_place_order__repair_company__llt: //检修公司
                showWindow(mRepairCompanyTV, DropDownDialogSelectType.REPAIR_COMPANY, mRepairCompanyList);
                break;
            case R.id.activity_repair_place_order__repair_leader__llt:
                // Ignores the tap while the group list is empty, for example before
                // findOverhaulGroup has returned.
                if( mOverhaulGroupList.size() == 0)
                    return;
                showOverhaulGroupWindow(mRepairLeaderTV);
                break;
            case R.id.activity_repair_place_order__repairer: //选择检修人员
                // Picker mode is set by showRepairerView; after showRepairerFail the input type is
                // text, so the user types a name instead.
                if(mRepairOrder == null && mRepairerET.getInputType() == InputType.TYPE_NULL) //不可输入时弹出选择
                    showWindow(mRepairerET, DropDownDialogSelectType.REPAIR_PERSON, mRepairerList);
                break;
            case R.id.activity_repair_place_order__expect_into_factory_time: //预计进厂时间
                // The picker is built on the first tap and reused afterwards, so its range starts
                // at the moment of that first tap.
                if (pvTime == null) {
                    initTimePicker();
                }
                pvTime.show(v);
                break;
            case R.id.activity_repair_place_order__place_order://维修下单
                goToPlaceOrder();
                break;

        }
    }
    /**
     * 撤检修单
    */
    private void cancelOrder(){
        // Reachable only in detail mode, because the cancel button is wired up only in
        // initOrderData, so mRepairOrder is non-null here.
        ReqChangeOrder reqChangeOrder = new ReqChangeOrder();
        reqChangeOrder.setId(mRepairOrder.getId());
        // Uses the same data source value, 2, as goToPlaceOrder.
        reqChangeOrder.setDataSource(2);
        presenter.cancelOrder(reqChangeOrder);
    }


    /**
     * 展示选中的车辆
     * @param vehicleInfo
     */
    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        // A vehicle with any status other than 3 clears the selection; for example, a default
        // vehicle with status 2 leaves the number blank, and the driver must pick one from the
        // dialog.
        if (vehicleInfo == null || vehicleInfo.getVehicleStatus() != 3) {
            mCurVehicle = null;
            mVehicleNumberTV.setText("");
        } else {
            mCurVehicle = vehicleInfo;
            mVehicleNumberTV.setText(mCurVehicle.getVehicleNo());
        }
    }

    /**
     * 获取车辆列表成功
     * @param lists
     */
    @Override
    public void getVehicleListSuccess(List<VehicleInfo> lists) {
        // A null result keeps the previous list.
        if (lists == null)
            return;
        // Refilling in place keeps the adapter and the dialog's click handler pointing at the same
        // list.
        vehicleInfoList.clear();
        vehicleInfoList.addAll(lists);
        vehicleAdapter.setNewData(vehicleInfoList);
    }

    /**
     * 获取字典成功
     * @param dicListInfoList
     */
    @Override
    public void showDicListView(List<DicListInfo> dicListInfoList) {
        // Entries with other keys are skipped, and a key that is absent leaves its list unchanged.
        for(int i = 0; i < dicListInfoList.size(); i++){
            switch (dicListInfoList.get(i).getDic_key()){
                case "OVERHAUL_TYPE":
                    mRepairCategoryList.clear();
                    mRepairCategoryList.addAll(dicListInfoList.get(i).getList());
                    break;
                case "OVERHAUL_COMPANY":
                    mRepairCompanyList.clear();
                    mRepairCompanyList.addAll(dicListInfoList.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取检修人员成功
     * @param dicListInfo
     */
    @Override
    public void showRepairerView(DicListInfo dicListInfo) {
        // A successful lookup puts the repairer field into pick mode, which both onClick and
        // goToPlaceOrder check.
        mRepairerET.setInputType(InputType.TYPE_NULL);
        mRepairerET.setHint("请选择检修人员");
        mRepairerList.clear();
        mRepairerList.addAll(dicListInfo.getList());
    }

    /**
     * 获取检修人员失败
     */
    @Override
    public void showRepairerFail() {
        // On failure the field becomes free text, so goToPlaceOrder's toast asks the user to type
        // a name instead of choosing one.
        mRepairerET.setInputType(InputType.TYPE_CLASS_TEXT);
        mRepairerET.setHint("请输入检修人员");
    }

    /**
     * 获取班组
     */
    @Override
    public void showOverhaulGroupView(List<OverhaulGroup> lists) {
        // Refilled in place because mOverhaulGroupAdapter holds this list object.
        mOverhaulGroupList.clear();
        mOverhaulGroupList.addAll(lists);
    }

    /**
     * 下单成功
     */
    @Override
    public void showPlaceOrderSuccessView() {
        ToastUtils.showShortToast("下单成功");
        // Tells the order list to reload before this screen closes; showCancelOrderSuccessView
        // does the same.
        EventBus.getDefault().post(new RefreshRepairOrderListEvent()); //更新列表
        finish();
    }

    /**
     * 撤单成功
     */
    @Override
    public void showCancelOrderSuccessView() {
        ToastUtils.showShortToast("撤单成功");
        EventBus.getDefault().post(new RefreshRepairOrderListEvent()); //更新列表
        finish();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String message) {
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
    @Override
    public void goToNextActivity() {
    }
    //维修下单
    private void goToPlaceOrder() {
        // Checks run in this order, and the first one that fails shows its toast and stops:
        // vehicle, category, company, repairer or team leader, date, fault description.
        if (mCurVehicle == null){
            ToastUtils.showShortToast( "请选择维修车辆");
            return;
        }
        if(TextUtils.isEmpty(mRepairCategory)){
            ToastUtils.showShortToast( "请选择检修类别");
            return;
        }
        if(TextUtils.isEmpty(mRepairCompany)){
            ToastUtils.showShortToast( "请选择检修公司");
            return;
        }
        String repairer = mRepairerET.getText().toString().trim();
        // Company code "1" needs a team leader from the popup; any other code needs a non-empty
        // repairer name, and the toast wording follows the field's mode.
        if(!TextUtils.equals("1",mRepairCompany)){
            if(TextUtils.isEmpty(repairer)){
                if(mRepairerET.getInputType() == InputType.TYPE_NULL){
                    ToastUtils.showShortToast( "请选择检修人员");
                }else{
                    ToastUtils.showShortToast( "请输入检修人员");
                }
                return;
            }
        }else{
            if(mCurOverhaulGroup == null){
                ToastUtils.showLongToast("请选择检修班长");
                return;
            }
        }
        if(TextUtils.isEmpty(mSelectDate)){
            ToastUtils.showShortToast("请选择预计进厂时间");
            return;
        }
        String error = mErrorET.getText().toString().trim();
        if(TextUtils.isEmpty(error)){
            ToastUtils.showShortToast("请输入故障描述");
            return;
        }
        ReqRepairPlaceOrder reqRepairPlaceOrder = new ReqRepairPlaceOrder();
        // Long.valueOf throws NumberFormatException if mTenantDriverId is null or not a decimal
        // number.
        reqRepairPlaceOrder.setTenantDriverId(Long.valueOf(mTenantDriverId));
        reqRepairPlaceOrder.setDriverName(mDriverName);
        reqRepairPlaceOrder.setVehicleNo(mCurVehicle.getVehicleNo());
        // Sends the visible labels from the TextViews, not the dictionary codes stored in
        // mRepairCategory and mRepairCompany.
        reqRepairPlaceOrder.setOverhaulType(mRepairCategoryTV.getText().toString().trim());
        reqRepairPlaceOrder.setOverhaulCompany(mRepairCompanyTV.getText().toString().trim());
        // Group data is sent only for code "1", so a group picked earlier is dropped if the user
        // then switches to another company.
        if(mCurOverhaulGroup != null && TextUtils.equals("1",mRepairCompany) ){
            reqRepairPlaceOrder.setOverhaulGroupId(mCurOverhaulGroup.getId());
            reqRepairPlaceOrder.setOverhaulGroupName(mCurOverhaulGroup.getTeamLeader());
        }
        // Optional text fields are set only when non-empty after trimming, so blank input leaves
        // them unset in the request.
        if(!TextUtils.isEmpty(repairer))
            reqRepairPlaceOrder.setOverhaulerPerson(repairer);
        reqRepairPlaceOrder.setPlanInTime(mSelectDate);
        if(!TextUtils.isEmpty(mRepairItemET.getText().toString().trim()))
            reqRepairPlaceOrder.setOverhaulItem(mRepairItemET.getText().toString().trim());
        reqRepairPlaceOrder.setError(error);
        if(!TextUtils.isEmpty(mRepairRemarkET.getText().toString().trim()))
            reqRepairPlaceOrder.setRemark(mRepairRemarkET.getText().toString().trim());
        // The department id and name are optional; when one is missing, a toast appears only if
        // Config.environmentFlag_ZT is 2, and the request is still sent.
        if (!TextUtils.isEmpty(mCurVehicle.getProdLogiDepartmentId())) {
            reqRepairPlaceOrder.setVehicleDeptId(mCurVehicle.getProdLogiDepartmentId());
        } else {
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showShortToast( "没有prodLogiDepartmentId");
            }
        }
        if (!TextUtils.isEmpty(mCurVehicle.getProdLogiDepartmentName())) {
            reqRepairPlaceOrder.setVehicleDept(mCurVehicle.getProdLogiDepartmentName());
        } else {
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showShortToast( "没有prodLogiDepartmentName");
            }
        }
        reqRepairPlaceOrder.setDataSource(2);
        presenter.requestPlaceOrder(reqRepairPlaceOrder);

    }
    /**
     * 展示选择车辆的Dialog
     * @param title
     */
    private void showVehicleDialog(String title) {
        // Each call makes a new dialog but reuses vehicleAdapter, whose check flags keep the
        // previous selection marked.
        final PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle(title);
        RecyclerView lvCarList = dialog.getRecyclerView();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        lvCarList.setLayoutManager(llm);
        lvCarList.setAdapter(vehicleAdapter);
        // Replaces the adapter's listener on each call, so only the latest dialog reacts to taps.
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_add_oil_vehicle__llt:
                        /** 循环设置全选为false */
                        for(int i = 0; i < vehicleInfoList.size(); i++){
                            vehicleInfoList.get(i).setCheck(false);
                        }
                        /** 选中设置true */
                        vehicleInfoList.get(position).setCheck(true);
                        vehiclePosition = position;
                        vehicleAdapter.notifyDataSetChanged();
                        break;
                    default:break;
                }
            }
        });
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still -1 if no row has been tapped since the activity started.
                if (vehiclePosition == -1) {
                    ToastUtils.showShortToast("请先选择车辆");
                    return;
                }
                mCurVehicle = vehicleInfoList.get(vehiclePosition);
                mVehicleNumberTV.setText(mCurVehicle.getVehicleNo());
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.white_general));
        dialog.show();
    }
    /**
     * 检修类别，那公司，检修人员 下拉框
     */
    private void showWindow(View view, final DropDownDialogSelectType selectType, List<DicValueInfo> itemLists) {
        // Builds a fresh popup on each call from list_select_list, sharing mDicAdapter among the
        // three dictionary fields.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupview = mLayoutInflater.inflate(R.layout.list_select_list, null);
        RecyclerView recyclerView = popupview.findViewById(R.id.lv_car_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDicAdapter);
        // Width wraps the content, and height is fixed at 200dp converted to pixels for this
        // screen.
        mDownPopup = new PopupWindow(popupview, WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this,200));
        // Reinstalled on each call so that the captured selectType sends the tap from the shared
        // adapter to the right field and list.
        mDicAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if(selectType == DropDownDialogSelectType.REPAIR_CATEGORY){
                    mRepairCategoryTV.setText(mRepairCategoryList.get(position).getValueLabel());
                    mRepairCategory = mRepairCategoryList.get(position).getDicValue();
                }else if(selectType == DropDownDialogSelectType.REPAIR_COMPANY){
                    mRepairCompanyTV.setText(mRepairCompanyList.get(position).getValueLabel());
                    mRepairCompany = mRepairCompanyList.get(position).getDicValue();
                    // The team-leader layout appears only when the code is "1" and the label is
                    // "检修分公司"; code "1" with any other label takes the else branch. Groups are
                    // fetched only while the list is still empty.
                    if(TextUtils.equals("1",mRepairCompany) && TextUtils.equals(mRepairCompanyList.get(position).getValueLabel(),"检修分公司")){
                        mRepairerLlt.setVisibility(View.GONE);
                        mRepairLeaderLLTLlt.setVisibility(View.VISIBLE);
                        if(mOverhaulGroupList.size() == 0)
                            presenter.findOverhaulGroup(); //获取班组长
                    }else{
                        mRepairerLlt.setVisibility(View.VISIBLE);
                        mRepairLeaderLLTLlt.setVisibility(View.GONE);
                    }
                }else if(selectType == DropDownDialogSelectType.REPAIR_PERSON){
                    mRepairerET.setText(mRepairerList.get(position).getValueLabel());
                }
                mDownPopup.dismiss();
            }
        });
        // Swaps the shared adapter's data to the list for this field.
        mDicAdapter.setNewData(itemLists);
        if (mDownPopup.isShowing()) {
            mDownPopup.dismiss();
        } else {
            // Focus, outside touch and a background drawable together let a tap outside the popup
            // close it.
            mDownPopup.setFocusable(true);
            mDownPopup.setOutsideTouchable(true);
            mDownPopup.setBackgroundDrawable(new BitmapDrawable());
            // Anchors the list just below the field that was tapped.
            mDownPopup.showAsDropDown(view);
        }
    }
    /**
     * 检修班组 下拉框
     */
    private void showOverhaulGroupWindow(View view) {
        // Works like showWindow but shows mOverhaulGroupAdapter; a tap shows the team leader's
        // name and stores the whole group for the request.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupview = mLayoutInflater.inflate(R.layout.list_select_list, null);
        RecyclerView recyclerView = popupview.findViewById(R.id.lv_car_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mOverhaulGroupAdapter);
        mDownPopup = new PopupWindow(popupview, WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this,200));
        mOverhaulGroupAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                mRepairLeaderTV.setText(mOverhaulGroupList.get(position).getTeamLeader());
                mCurOverhaulGroup = mOverhaulGroupList.get(position);
                mDownPopup.dismiss();
            }
        });
        // Passes the same list object the adapter was built with.
        mOverhaulGroupAdapter.setNewData(mOverhaulGroupList);
        if (mDownPopup.isShowing()) {
            mDownPopup.dismiss();
        } else {
            mDownPopup.setFocusable(true);
            mDownPopup.setOutsideTouchable(true);
            mDownPopup.setBackgroundDrawable(new BitmapDrawable());
            mDownPopup.showAsDropDown(view);
        }
    }

    /**
     * Built lazily by initTimePicker on the first tap of the date field.
     */
    TimePickerViews pvTime;
    /**
     * 初始化对话框·
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The selectable range runs from now to one year ahead, measured when the picker is built.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.YEAR, 1);
        pvTime = getTimePickerBuilder(startCalendar, endCalendar, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // mSelectDate and the shown text always carry the same formatted value.
                mSelectDate = DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(date,  DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
                mExpectIntoFactoryTimeTV.setText(mSelectDate);
            }
        }, 0, 23);
        // The layout and window are adjusted only if the picker was built in dialog mode and
        // returned a dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            showDialogWindow(mDialog,pvTime); //弹出时间窗口
        }
    }
    /**
     * The six true flags in setType show all six wheels: year, month, day, hour, minute and
     * second.
     */
    private TimePickerViews getTimePickerBuilder(Calendar startCalendar, Calendar endCalendar,OnTimeSelectListener listener, int StartHour,int EndHour) {
        return new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)//是否显示为对话框样式
                .setRangDate(startCalendar, endCalendar)
                .setItemVisibleCount(6)//设置显示行数
                .setLineSpacingMultiplier(2.0f)
                .setHours(StartHour,EndHour)
                .isAlphaGradient(true)
                .build();
    }
    private void showDialogWindow(Dialog mDialog ,TimePickerViews pvTIme) {
        // Stretches the picker's container to full width at the bottom, with no side margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTIme.getDialogContainerLayout().setLayoutParams(params);
        Window win = mDialog.getWindow();
        // The slide animation, bottom gravity and a 0.3 dim apply only when the dialog has a
        // window.
        if (win != null) {
            win.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            win.setGravity(Gravity.BOTTOM);
            win.setDimAmount(0.3f);
        }
    }
}
