/*
 * Screen for creating or editing a driver's vehicle agreement, backed by a presenter that loads
 * the driver's vehicles and driver info and then submits the agreement. Intent extras supply an
 * optional existing agreement, an id of the vehicle to preselect, and a flag that allows vehicle
 * picking. The existing agreement fills the form and locks fields according to its review status.
 * Photo results arrive through the take-photo dialog callback, and one date wheel dialog serves
 * both date fields. The submit button validates the form, decides whether a separate lessee
 * applies, copies the form into the request and calls add or update; success posts an event and
 * closes the screen.
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.IMyCarAgreementView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SelectOptionAdapter;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogDownloadAgreement;
import com.brinevan.logistics.event.user.AddAgreementEvent;
import com.brinevan.logistics.presenter.impl.user.MyCarAgreementPresenterImpl;
import com.brinevan.logistics.presenter.user.IMyCarAgreementPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的车辆-协议列表-新增/编辑协议
 */

@Route(path = "/bsul/driver/my_car_agreement_activity")
public class MyCarAgreementActivity extends RequestParentActivity implements IMyCarAgreementView,View.OnClickListener {
    /**
     * Shown only while the agreement can still be edited; hidden once the loaded status is 0 or 1.
     */
    private Button mDownloadAgreementBtn;
    private LinearLayout liner_suggestion;
    //审核状态
    private TextView tv_suggestion;
    //车牌号
    private EditText et_vehicle_no;
    //车辆所有人名称
    private EditText et_vehicle_owner;
    //证件号码
    private EditText et_owner_certificate_no;
    //协议照片
    private SmartImageView iv_lease;
    /**
     * Uploaded agreement photo, set either by the photo callback or from the loaded agreement;
     * toConfirm refuses to submit while it is empty.
     */
    private String LeaseUrl;
    private String LeaseName;
    //协议期开始时间
    private EditText et_start_time;
    //协议期结束时间
    private EditText et_end_time;
    //挂靠/租赁方
    private EditText et_party_b;
    //挂靠/租赁方证件
    private EditText et_party_b_no;
    //承租人部分
    private LinearLayout liner_lessee;
    //承租人授权书
    private SmartImageView iv_lessee;
    /**
     * Lessee authorization photo; submitInfo copies it into the request only when isLessee is
     * true.
     */
    private String LesseeUrl;
    private String LesseeName;
    //授权人
    private EditText et_authorizer;
    //实际承运人名称
    private EditText et_actual_carrier_name;
    //证件号码
    private EditText et_actual_certificate_no;
    //确认提交
    private Button btn_sure;
    //是否为新增模式
    private boolean isCreate;
    /**
     * This chooses which carrier fields and photo are sent with the agreement.
     */
    private boolean isLessee;
    /**
     * Agreement passed in through the intent, or null when adding; submitInfo creates it if
     * needed, fills it from the form and sends it.
     */
    private VehicleAgreementInfo req;

    private IMyCarAgreementPresenter presenter;
    private SelectOptionAdapter mAdapter;
    private TakePhotoDialog takePhotoDialog;
    /**
     * Stores the returned name and url in the fields for the photo type the dialog was opened
     * with, then posts the image load to the UI thread so it can be shown from any calling thread.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack =new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(String name, String url) {
            switch (takePhotoDialog.getPhotoType()){
                case Lease:
                    LeaseUrl = url;
                    LeaseName = name;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads the field when it runs, so a later result for the
                            // same type replaces the image shown.
                            Glide.with(thisActivity).load(LeaseUrl).into(iv_lease);
                        }
                    });
                    break;
                case Lessee:
                    LesseeUrl= url;
                    LesseeName = name;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(thisActivity).load(LesseeUrl).into(iv_lessee);
                        }
                    });
                    break;
            }

        }

        @Override
        public void onFail() {

        }
    };
    /**
     * Same list instance handed to the adapter in initData, so refilling it in showVehicleListView
     * also refreshes what the picker shows, and popup clicks index into it by position.
     */
    private List<VehicleInfo> mList=new ArrayList();;
    private VehicleInfo mSelectVehicle;
    /**
     * Vehicle id from the intent, used to preselect a vehicle once the list arrives.
     */
    private String mTenantVehicleId;

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("车辆协议");
        // Created here because initData calls the presenter, and the presenter calls back into
        // this view.
        presenter = new MyCarAgreementPresenterImpl(this);
        // isCreate is true only when the intent extra "isEdit" is true; it enables the vehicle
        // picker and the vehicle and driver checks in toConfirm.
        isCreate=getIntent().getBooleanExtra("isEdit",false);
        req=(VehicleAgreementInfo)getIntent().getSerializableExtra("vehicle_agreement_info");
        mTenantVehicleId=getIntent().getStringExtra("tenantVehicleId");
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_car_agreement;
    }

    @Override
    protected void onRequest() {
        // No request of its own is made; success is reported at once, and the real data is
        // requested in initData.
        whenRequestSuccess();
    }

    @Override
    public void initView() {
        liner_suggestion=(LinearLayout) findViewById(R.id.activity_my_car_agreement__liner_suggestion);
        tv_suggestion=(TextView)findViewById(R.id.activity_my_car_agreement__tv_suggestion);
        et_vehicle_no=(EditText)findViewById(R.id.activity_my_car_agreement__et_vehicle_no);
        et_vehicle_owner=(EditText)findViewById(R.id.activity_my_car_agreement__et_vehicle_owner);
        et_owner_certificate_no=(EditText)findViewById(R.id.activity_my_car_agreement__et_owner_certificate_no);
        iv_lease=(SmartImageView) findViewById(R.id.activity_my_car_agreement__iv_lease);
        et_start_time=(EditText)findViewById(R.id.activity_my_car_agreement__et_start_time);
        et_end_time=(EditText) findViewById(R.id.activity_my_car_agreement__et_end_time);
        et_party_b=(EditText)findViewById(R.id.activity_my_car_agreement__et_party_b);
        et_party_b_no=(EditText) findViewById(R.id.activity_my_car_agreement__et_party_b_no);
        liner_lessee=(LinearLayout) findViewById(R.id.activity_my_car_agreement__lessee__llt);
        iv_lessee=(SmartImageView) findViewById(R.id.activity_my_car_agreement__iv_lessee);
        et_authorizer=(EditText) findViewById(R.id.activity_my_car_agreement__et_authorizer);
        et_actual_carrier_name=(EditText)findViewById(R.id.activity_my_car_agreement__et_actual_carrier_name);
        et_actual_certificate_no=(EditText)findViewById(R.id.activity_my_car_agreement__et_actual_certificate_no);
        mVehicleOwnerTipsTV= (TextView) findViewById(R.id.activity_my_car_agreement__vehicle_owner__tips);
        mLesseeTV= (TextView) findViewById(R.id.activity_my_car_agreement__lease__tips);
        mPartyBTV= (TextView) findViewById(R.id.activity_my_car_agreement__party_b__tips);
        mDownloadAgreementBtn=(Button) findViewById(R.id.activity_my_car_agreement__download_agreement);
        mDownloadAgreementBtn.setOnClickListener(this);
        btn_sure=(Button) findViewById(R.id.activity_my_car_agreement__btn_sure);
        // Listeners are attached only after every view above is bound, since initListener uses
        // those fields.
        initViewStatus(isCreate);
        initListener();
    }

    private void initViewStatus(boolean create) {
    }

    @Override
    public void initData() {
        takePhotoDialog=new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        //设置司机车辆列表的Adapter
        mAdapter=new SelectOptionAdapter(mList);
        //请求接口获取车辆协议依赖的数据
        presenter.getVehicleList();
        presenter.getDriverInfo();
        //如果req不为空，显示已有协议信息
        if(req!=null){
            showVehicleAgreementInfoView(req);
        }

    }
    private void initListener(){
        btn_sure.setOnClickListener(this);
        et_vehicle_no.setOnClickListener(this);
        iv_lease.setOnClickListener(this);
        iv_lessee.setOnClickListener(this);

        et_start_time.setOnClickListener(this);
        et_end_time.setOnClickListener(this);

    }
    /**
     * Driver info from the presenter; toConfirm requires status 3 when adding and compares its
     * name and ID card number with party B.
     */
    private DriverInfo mDriverInfo;
    //日期时间选择器的模式
    private int dateTimeMode=0;
    //日期时间选择器
    private DateTimeWheelDialog dateDialog;
    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored so a double tap cannot submit twice or open two dialogs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.activity_my_car_agreement__download_agreement:
                showDownloadAgreementDialog();
                break;
            case R.id.activity_my_car_agreement__btn_sure:
                toConfirm();
                break;
            case R.id.activity_my_car_agreement__et_vehicle_no:
                // Outside create mode the vehicle is fixed, so the picker does not open.
                if(!isCreate){
                    return;
                }
                showWindow(et_vehicle_no,mList);
                break;
            case R.id.activity_my_car_agreement__iv_lease:
                // An existing agreement whose status is set and is not 2 opens the stored photo
                // for viewing; any other case, for example status 2 or no photo yet, opens the
                // dialog to take a new one.
                if(req != null && req.getStatus() != null && req.getStatus() !=2 && !TextUtils.isEmpty(LeaseUrl)){
                    AppConfig.goToPhotoActivity(thisActivity,LeaseUrl);
                    break;
                }
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Lease);
                break;
            case R.id.activity_my_car_agreement__iv_lessee:
                if(req != null && req.getStatus() != null && req.getStatus() !=2 && !TextUtils.isEmpty(LesseeUrl)){
                    AppConfig.goToPhotoActivity(thisActivity,LesseeUrl);
                    break;
                }
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Lessee);
                break;
            case R.id.activity_my_car_agreement__et_start_time:
                dateTimeMode=0;
                // The first tap builds the dialog, and createDialog already shows it; later taps
                // reuse the same dialog and only show it again.
                if(dateDialog==null) {
                    dateDialog = createDialog(3);
                }else{
                    dateDialog.show();
                }
                break;
            case R.id.activity_my_car_agreement__et_end_time:
                dateTimeMode=1;
                if(dateDialog==null) {
                    dateDialog = createDialog(3);
                }else{
                    dateDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    /**
     * 显示司机的车辆列表，并选中指定的车辆
     * @param mModel
     */
    @Override
    public void showVehicleListView(List<VehicleInfo> mModel) {
        // A null list leaves the previous list and selection unchanged.
        if(mModel==null){
            return;
        }
        
        this.mList.clear();
        this.mList.addAll(mModel);
        if(!TextUtils.isEmpty(mTenantVehicleId)){
            // The loop has no break, so with duplicate ids the last matching vehicle ends up
            // selected.
            for(VehicleInfo vehicleInfo:mList){
                if(TextUtils.equals(mTenantVehicleId,vehicleInfo.getTenantVehicleId())){
                    mSelectVehicle=vehicleInfo;
                    setSelectVehicleInfoView(mSelectVehicle);
                }
            }
        }
    }

    @Override
    public void showAddAgreementSuccessView() {
        ToastUtils.showShortToast("提交成功");
        // Subscribers to AddAgreementEvent are told an agreement was saved before this screen
        // closes.
        EventBus.getDefault().post(new AddAgreementEvent());
        finish();
    }

    @Override
    public void showDriverInfo(DriverInfo info) {
        this.mDriverInfo=info;
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog comes from the parent activity.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private TextView mVehicleOwnerTipsTV;
    private TextView mLesseeTV;
    private TextView mPartyBTV;
    /**
     * 显示协议状态视图
     * 1、待审核隐藏提交按钮。
     * 2、未通过显示驳回原因。
     * @param vehicleAgreementInfo
     */
    private void showVehicleAgreementInfoView(VehicleAgreementInfo vehicleAgreementInfo) {
        // Each value is written only when non-empty, so blank fields of the loaded agreement keep
        // whatever the form already holds.
        if(!TextUtils.isEmpty(vehicleAgreementInfo.getVehicleNo())){
            et_vehicle_no.setText(vehicleAgreementInfo.getVehicleNo());
            // Made unclickable whatever the status; the vehicle of a loaded agreement cannot be
            // changed here.
            et_vehicle_no.setClickable(false);
        }
        if(!TextUtils.isEmpty(vehicleAgreementInfo.getVehicleOwner())) {
            et_vehicle_owner.setText(vehicleAgreementInfo.getVehicleOwner());
            // Owner fields are disabled regardless of status once the agreement carries a value.
            et_vehicle_owner.setEnabled(false);
            et_vehicle_owner.setBackgroundResource(R.drawable.bg_no_input);
        }
        if(!TextUtils.isEmpty(vehicleAgreementInfo.getOwnerCertificateNo())){
            et_owner_certificate_no.setText(vehicleAgreementInfo.getOwnerCertificateNo());
            et_owner_certificate_no.setEnabled(false);
            et_owner_certificate_no.setBackgroundResource(R.drawable.bg_no_input);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getLeaseUrl())){
            this.LeaseUrl = vehicleAgreementInfo.getLeaseUrl();
            this.LeaseName = vehicleAgreementInfo.getLeaseName();
            Glide.with(this).load(LeaseUrl).into(iv_lease);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getStartTime())){
            et_start_time.setText(vehicleAgreementInfo.getStartTime());
            // A null status or status 2 keeps the field editable; any other status locks it.
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_start_time.setClickable(false);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getEndTime())){
            et_end_time.setText(vehicleAgreementInfo.getEndTime());
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_end_time.setClickable(false);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getPartyB())){
            et_party_b.setText(vehicleAgreementInfo.getPartyB());
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_party_b.setEnabled(false);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getPartyBNo())) {
            et_party_b_no.setText(vehicleAgreementInfo.getPartyBNo());
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_party_b_no.setEnabled(false);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getLesseeUrl())){
            this.LesseeUrl = vehicleAgreementInfo.getLesseeUrl();
            this.LesseeName= vehicleAgreementInfo.getLesseeName();
            Glide.with(this).load(LesseeUrl).into(iv_lessee);
            // The authorizer field shows party B whenever a lessee photo exists.
            et_authorizer.setText(vehicleAgreementInfo.getPartyB());
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getActualCarrierName())){
            et_actual_carrier_name.setText(vehicleAgreementInfo.getActualCarrierName());
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_actual_carrier_name.setEnabled(false);
        }
        if (!TextUtils.isEmpty(vehicleAgreementInfo.getActualCarrierNo())){
            et_actual_certificate_no.setText(vehicleAgreementInfo.getActualCarrierNo());
            if(vehicleAgreementInfo.getStatus() != null && vehicleAgreementInfo.getStatus() !=2)
                et_actual_certificate_no.setEnabled(false);
        }
        // Example: status 0 shows "under review" and hides the tips, submit and download buttons;
        // status 1 does the same with "approved"; status 2 with a reject reason of "missing seal"
        // shows that reason and leaves the buttons visible.
        if (vehicleAgreementInfo.getStatus()!=null){
            liner_suggestion.setVisibility(View.VISIBLE);
            if (vehicleAgreementInfo.getStatus() == 0) {
                tv_suggestion.setText("审核中");
                mVehicleOwnerTipsTV.setVisibility(View.GONE);
                mLesseeTV.setVisibility(View.GONE);
                mPartyBTV.setVisibility(View.GONE);
                btn_sure.setVisibility(View.GONE);
                mDownloadAgreementBtn.setVisibility(View.GONE);
            }else if(vehicleAgreementInfo.getStatus() == 1){
                tv_suggestion.setText("审核通过");
                mVehicleOwnerTipsTV.setVisibility(View.GONE);
                mLesseeTV.setVisibility(View.GONE);
                mPartyBTV.setVisibility(View.GONE);
                btn_sure.setVisibility(View.GONE);
                mDownloadAgreementBtn.setVisibility(View.GONE);
            }else{
                if(!TextUtils.isEmpty(vehicleAgreementInfo.getRejectReason())) {
                    tv_suggestion.setText(vehicleAgreementInfo.getRejectReason());
                }
            }
        }
    }
    private void toConfirm() {
        // Checks run in a fixed order and the first failure shows a toast and stops, so only one
        // message appears per tap.
        if(isCreate&&mSelectVehicle==null){
            ToastUtils.showShortToast("请选择车辆");
            return;
        }
        if(TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车辆所有人");
            return;
        }
        if(TextUtils.isEmpty(LeaseUrl)){
            ToastUtils.showShortToast("请上传协议照片");
            return;
        }
        if(TextUtils.isEmpty(et_start_time.getText().toString())){
            ToastUtils.showShortToast("请选择协议有效期");
            return;
        }
        if(TextUtils.isEmpty(et_end_time.getText().toString())){
            ToastUtils.showShortToast("请选择协议有效期");
            return;
        }
        if(TextUtils.isEmpty(et_party_b.getText().toString().trim())){
            ToastUtils.showShortToast("请填写挂靠/租赁方");
            return;
        }
        // Only creation demands loaded driver info with status 3; editing skips this check.
        if(isCreate&&(mDriverInfo==null||mDriverInfo.getStatus()!=3)){
            ToastUtils.showShortToast("未获取到司机信息或司机信息未审核通过");
            return;
        }
        // Example: driver "Wang" with ID card "A1" and party B "Wang" / "A1" means the driver is
        // party B, so the lessee section is hidden and isLessee is false; any mismatch, or missing
        // driver info, sets isLessee and copies party B into the authorizer field.
        if(mDriverInfo!=null&&TextUtils.equals(mDriverInfo.getDriverName(),et_party_b.getText().toString().trim())
                &&TextUtils.equals(mDriverInfo.getIdCardNo(),et_party_b_no.getText().toString().trim())){
            liner_lessee.setVisibility(View.GONE);
            isLessee=false;
        }else{
            et_authorizer.setText(et_party_b.getText().toString().trim());
            isLessee=true;
        }

        submitInfo();


    }

    private void submitInfo() {
        // A new request is created only when no agreement was passed in. The field values typed
        // on this screen are then copied into the request in either case.
        if(req==null){
            // The new request takes the driver id and the selected vehicle's id and plate number;
            // an existing request keeps its own.
            req=new VehicleAgreementInfo();
            req.setTenantDriverId(mDriverInfo.getTenantDriverId());
            req.setTenantVehicleId(mSelectVehicle.getTenantVehicleId());
            req.setVehicleNo(mSelectVehicle.getVehicleNo());
        }
            req.setVehicleOwner(et_vehicle_owner.getText().toString().trim());
            req.setOwnerCertificateNo(et_owner_certificate_no.getText().toString().trim());
            req.setLeaseUrl(LeaseUrl);
            req.setLeaseName(LeaseName);
            req.setStartTime(et_start_time.getText().toString().trim());
            req.setEndTime(et_end_time.getText().toString().trim());
            req.setPartyB(et_party_b.getText().toString().trim());
            req.setPartyBNo(et_party_b_no.getText().toString().trim());
            // Without a lessee, party B is sent as the actual carrier and the lessee photo fields
            // are left as they are in the request.
            if(isLessee){
                req.setLesseeUrl(LesseeUrl);
                req.setLesseeName(LesseeName);
                req.setActualCarrierName(et_actual_carrier_name.getText().toString().trim());
                req.setActualCarrierNo(et_actual_certificate_no.getText().toString().trim());
            }else{
                req.setActualCarrierName(et_party_b.getText().toString().trim());
                req.setActualCarrierNo(et_party_b_no.getText().toString().trim());
            }
        // A request without a server id is added, one with an id is updated, regardless of how the
        // screen was opened.
        if(req.getId()==null){
            presenter.addAgreement(req);
        }else{

            presenter.updateAgreement(req);
        }

    }

    /**
     * 设置选中的车辆信息
     * @param mSelectVehicle
     */
    private void setSelectVehicleInfoView(VehicleInfo mSelectVehicle) {
        // Owner name and certificate number are overwritten from the vehicle, even if the user
        // typed them.
        et_vehicle_no.setText(mSelectVehicle.getVehicleNo());
        et_vehicle_owner.setText(mSelectVehicle.getVehicleOwner());
        et_owner_certificate_no.setText(mSelectVehicle.getOwnerCertificateNo());
        if(!TextUtils.isEmpty(mSelectVehicle.getVehicleOwner())){
            et_vehicle_owner.setBackgroundResource(R.drawable.bg_login_input);
        }else{
            et_vehicle_owner.setBackgroundResource(R.drawable.bg_login_input);
        }
        // A certificate number supplied by the vehicle is locked; an empty one is editable so the
        // user can enter it.
        if(!TextUtils.isEmpty(mSelectVehicle.getOwnerCertificateNo())){
            et_owner_certificate_no.setEnabled(false);
            et_owner_certificate_no.setBackgroundResource(R.drawable.bg_no_input);
        }else{
            et_owner_certificate_no.setEnabled(true);
            et_owner_certificate_no.setBackgroundResource(R.drawable.bg_login_input);
        }
    }

    private PopupWindow statusPopup;
    private  void showWindow(View parent, List statusList) {
        // The popup and its item listener are built once; later calls reuse them, so the popup
        // keeps the anchor width measured on the first call and a fixed height of 150 dp.
        if (statusPopup == null) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View statusPopupView = layoutInflater.inflate(R.layout.list_select_list, null);

            RecyclerView recyclerView=(RecyclerView)statusPopupView.findViewById(R.id.lv_car_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);

            statusPopup = new PopupWindow(statusPopupView, parent.getWidth(), DensityUtils.dp2px(this,150.0F));
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The position indexes mList, the same list the adapter displays.
                    mSelectVehicle=mList.get(position);
                    setSelectVehicleInfoView(mSelectVehicle);
                    statusPopup.dismiss();
                }
            });
        }
        // Rebinding the list each call shows the latest vehicles before opening.
        mAdapter.setNewData(statusList);


        // A second tap on the anchor closes an open popup instead of opening another.
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // With focusable and outside-touchable set, the background lets a tap outside close
            // the popup.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(parent);
        }
    }
    //显示选择拍照方式的Dialog
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType type){
        takePhotoDialog.show(type);
    }
    private void showDownloadAgreementDialog() {
        new BottomDialogDownloadAgreement().show(getSupportFragmentManager());
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are passed to the photo dialog first, which then reports
        // through takePhotoDialogCallBack.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //type为1~4时对应不同的显示方式，其余取值使用默认显示方式
    private DateTimeWheelDialog createDialog(int type) {
        // The selectable range starts at 1950-01-01 00:00.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1950);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        Date begin = c.getTime();

        // Only the year is changed, so the range ends at today's month, day and time in 2050.
        Calendar c2 = Calendar.getInstance();
        c2.set(Calendar.YEAR, 2050);
        Date end = c2.getTime();

        DateTimeWheelDialog dateDialog = new DateTimeWheelDialog(this);

        // The dialog is shown before it is configured, so the caller only needs to call show on
        // later uses.
        dateDialog.show();
        dateDialog.setTitle("选择时间");
        /*设置日期显示方式*/
        int mode = 4;
        // Maps type to display mode: 1 to 0, 2 to 1, 3 to 2, 4 to 3, anything else to 4; onClick
        // always passes 3, giving mode 2.
        switch (type) {
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 1;
                break;
            case 3:
                mode = 2;
                break;
            case 4:
                mode = 3;
                break;
        }
        dateDialog.configShowUI(mode);
        dateDialog.setCancelButton("取消", null);
        dateDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dateDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dateDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View bt, Date date) {
                // dateTimeMode is read when OK is tapped, so the one dialog writes to whichever
                // date field opened it, as yyyy-MM-dd.
                switch (dateTimeMode){
                    case 0:
                        et_start_time.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 1:
                        et_end_time.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                }
                return false;
            }
        });
        // 日期范围设置
        dateDialog.setDateArea(begin, end, true);
        // The wheel opens on today's date each time it is created.
        dateDialog.updateSelectedDate(new Date());
        return dateDialog;
    }

    @Override
    protected void afterOnCreate() {
    }

}
