/*
 * Lets a driver set up and switch automatic order dispatch. The screen shows the driver, the
 * current vehicle, an optional daily acceptance window, three vehicle attributes picked from
 * lists, and a ticking clock. Startup asks the presenter for dictionaries, driver data and the
 * vehicle list. The view callbacks below fill the form as each reply lands, in any order. The
 * start, pause and close buttons each validate the form, check location permission and fetch a
 * location. They then send a ReqAutoOrderInfo with status 1, 2 or 0 through
 * presenter.setAutoOrder, and the success callbacks refresh status and post EventBus events.
 */
package com.brinevan.logistics.activity.impl.user.dispatch;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckCarrierInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.dispatch.IAutoOrderView;
import com.brinevan.logistics.adapter.AppointVehicleAdapter;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.custom.dialog.AlertDialogDispatchEntrustCollection;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.AlertDialogVehicleInfosDefect;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.UserFragmentEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.user.dispatch.AutoOrderPresenterImpl;
import com.brinevan.logistics.presenter.user.dispatch.IAutoOrderPresenter;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 功能描述：自动接单配置
 */

@Route(path = "/bsul/driver/auto_dispatch/auto_dispatch_config_activity")
public class AutoDispatchConfigActivity extends ParentActivity implements View.OnClickListener, IAutoOrderView {

    private TextView mLocationTV,mStartTimeTV,mEndTimeTV,mSystemTimeTV, mVehicleVanTypeTV;
    private TextView mPersonNameTV,mPhoneNumberTV,mVehicleNumberTV,mStatusTV,tv_vehicle_no_color,mVehicleSelfDisChargingTypeTV,mAssistEquipmentTV;
    /**
     * Remaining-range input. It is only shown, validated and sent when the current vehicle's fuel
     * code equals "4". It is locked while dispatch status is 1.
     */
    private EditText mSurplusRechargeMileageET;
    private ImageView mStartTimeCloseIV,mEndTimeCloseIV;
    private Button btn_change_car,btn_start_order,btn_stop_order,btn_cancel_order;
    private IAutoOrderPresenter presenter;
    private LinearLayout mSurplusRechargeMileageLlt;
    /**
     * These dictionary lists are filled by showDicListView. The label loaders and the option
     * dialog index into them, so they are cleared and refilled in place rather than replaced.
     */
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();
    private List<VehicleTypeInfo> vehicleTypeList = new ArrayList<VehicleTypeInfo>();
    /**
     * This empty list is replaced in initData with a list from Constants. Van types are not among
     * the dictionary keys requested from the presenter.
     */
    private List<DicValueInfo> vehicleVanTypeList = new ArrayList<>();

    /**
     * Backing list shared with vehicleAdapter and indexed by vehiclePosition.
     * getVehicleListSuccess refills it in place so the adapter keeps seeing the same object.
     */
    private List<VehicleInfo> vehicleInfoList = new ArrayList<VehicleInfo>();
    /**
     * The vehicle whose data fills the form and is sent on submit. It comes from the server status
     * reply only while still null, or from the vehicle dialog's confirm button, which replaces it
     * with an entry of vehicleInfoList.
     */
    private VehicleInfo curVehicleInfo;
    /**
     * Set only by showDriverInfo. Every submit path dereferences it, and
     * checkAutoOrderConfigIsComplete stops the buttons while it is still null.
     */
    private DriverInfo curDriverInfo;
    private ReqAutoOrderInfo reqAutoOrderInfo;
    /**
     * Null means that end of the acceptance window is not set, and validation requires both or
     * neither. The picker stores a full Date, while the server reply is parsed with HH_MM_SS.
     * Either way only getTime() milliseconds reach the request.
     */
    private Date curStartDate,curEndDate;
    /**
     * Last status reply received. It is kept so the close icons and the button set match the most
     * recent automaticDispatchStatus.
     */
    private AutoOrderInfo mData;
    private AppointVehicleAdapter vehicleAdapter;
    /**
     * Which attribute the shared option dialog is editing. onClick sets it before showWindow, and
     * the selection callback reads it again to decide which field to update.
     */
    private String selectType ="";
    /**
     * Index into vehicleInfoList picked in the vehicle dialog, where -1 means none. It is reset
     * only when the list reloads, so a pick survives closing and reopening the dialog.
     */
    private int vehiclePosition=-1;
    private SelectOptionDialog selectOptionDialog;
    /**
     * Current attribute selections. All three must be non-null before any submit, because the
     * confirm methods read their dictionary value or label without null checks.
     */
    private DicValueInfo mSelfDischargingType,mVehicleVanType;
    private DicValueInfo mAssistEquipment;

    /**
     * Created once in initData and reused. It shows carrier details before opening, and its
     * confirm button leads to confirmOpen.
     */
    private AlertDialogDispatchEntrustCollection alertDialogDispatchEntrustCollection;



    //车辆信息不全弹框
    private AlertDialogVehicleInfosDefect mVehicleInfosDefectDialog;

    /**
     * Built lazily on the first time tap and reused for both time fields. The view passed to
     * show() comes back as clickView and tells the callback which field to fill.
     */
    TimePickerViews pvTime;


    /**
     * The confirm button of the carrier dialog finishes the start flow that
     * showDriverVehicleWheCarrier paused for the driver's approval.
     */
    private AlertDialogDispatchEntrustCollection.OnClickButtonListener  alertDialogDispatchEntrustCollectionListener = new AlertDialogDispatchEntrustCollection.OnClickButtonListener() {

        @Override
        public void onConfirm() {
            confirmOpen();
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views. initView must also finish
        // before initData, whose requests can call back into those views.
        setContentView(R.layout.activity_auto_dispatch_config);
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    private void initView() {
        initTitle("","自动接单配置","");
        mLocationTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__location);
        mStartTimeTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__start_time);
        mStartTimeTV.setOnClickListener(this);
        mEndTimeTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__end_time);
        mEndTimeTV.setOnClickListener(this);
        mStartTimeCloseIV = (ImageView) findViewById(R.id.activity_auto_dispatch_config__start_time__close);
        mStartTimeCloseIV.setOnClickListener(this);
        mEndTimeCloseIV = (ImageView) findViewById(R.id.activity_auto_dispatch_config__end_time__close);
        mEndTimeCloseIV.setOnClickListener(this);
        mSystemTimeTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__system_time);
        mPersonNameTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__person_name);
        mPhoneNumberTV = (TextView) findViewById(R.id.tv_phone_number);
        mVehicleNumberTV = (TextView) findViewById(R.id.tv_vehicle_number);
        tv_vehicle_no_color = (TextView)findViewById(R.id.tv_vehicle_color);
        mSurplusRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_auto_dispatch__surplus_recharge_mileage__llt);
        mSurplusRechargeMileageET = (EditText) findViewById(R.id.activity_auto_dispatch__surplus_recharge_mileage);
        mStatusTV = (TextView) findViewById(R.id.activity_auto_dispatch_config__status);
        btn_change_car = (Button)findViewById(R.id.btn_change_car);
        btn_change_car.setOnClickListener(this);
        // The adapter is created once over vehicleInfoList. Each vehicle dialog reuses it, so
        // checked state and vehicle types persist between openings.
        vehicleAdapter = new AppointVehicleAdapter(vehicleInfoList);

        btn_start_order = (Button)findViewById(R.id.btn_start_order);
        btn_stop_order = (Button)findViewById(R.id.btn_stop_order);
        btn_cancel_order = (Button)findViewById(R.id.btn_cancle_order);
        btn_start_order.setOnClickListener(this);
        btn_stop_order.setOnClickListener(this);
        btn_cancel_order.setOnClickListener(this);

        //车辆自卸类型显示/点击事件
        mVehicleSelfDisChargingTypeTV = findViewById(R.id.activity_auto_dispatch_config__vehicle_self_dis_charging_type);
        mVehicleSelfDisChargingTypeTV.setOnClickListener(this);

        //辅助设备显示/点击事件
        mAssistEquipmentTV = findViewById(R.id.activity_auto_dispatch_config__assist_equipment);
        mAssistEquipmentTV.setOnClickListener(this);

        //车辆厢型显示/点击事件
        mVehicleVanTypeTV = findViewById(R.id.activity_auto_dispatch_config__vehicle_van_type);
        mVehicleVanTypeTV.setOnClickListener(this);
    }

    private void initData() {
        // The mileage row starts hidden. showAutoOrderStatus or the vehicle dialog reveals it once
        // a vehicle with fuel code "4" is current.
        mSurplusRechargeMileageLlt.setVisibility(View.GONE);
        // Starts the once-per-second clock loop defined at the end of the class. onDestroy removes
        // it.
        mHandler.post(run);
        // The presenter must exist before these requests. The auto-order status is not requested
        // here: showDriverInfo asks for it once the tenant driver id is known.
        presenter = new AutoOrderPresenterImpl(this);
        presenter.findDicList("VEHICLE_NO_COLOR_TYPE","SELF_DISCHARGING_TYPE", "ASSIST_EQUIPMENT");
        presenter.getDriverInfo();
        presenter.findVehicleList(0);

        //确认接单权弹框
        alertDialogDispatchEntrustCollection = new AlertDialogDispatchEntrustCollection(this);
        alertDialogDispatchEntrustCollection.setListener(alertDialogDispatchEntrustCollectionListener);
        // Van type choices come from a fixed Constants list. loadVehicleVanType can match against
        // them as soon as a vehicle is current.
        vehicleVanTypeList = Constants.Vehicle.VehicleVanType.getDicValueList();

        // This only fills the location label. Each action button fetches a fresh location before
        // submitting.
        loadLocation();


    }

    @Override
    public void onClick(View v) {
        //避免连续点击两次的处理
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.activity_auto_dispatch_config__end_time:
            // Both time fields share one picker. showTimeDialog receives the tapped view so the
            // selection lands in the right field.
            case R.id.activity_auto_dispatch_config__start_time:
                showTimeDialog(v);
                break;
            case R.id.activity_auto_dispatch_config__start_time__close:
                // Clearing one end leaves the other set, and validation then rejects the form
                // until both are set or both are cleared.
                mStartTimeTV.setText("");
                mStartTimeCloseIV.setVisibility(View.INVISIBLE);
                curStartDate=null;
                break;
            case R.id.activity_auto_dispatch_config__end_time__close:
                mEndTimeTV.setText("");
                mEndTimeCloseIV.setVisibility(View.INVISIBLE);
                curEndDate=null;
                break;
            //改变车辆
            case R.id.btn_change_car:
                // With no vehicles loaded, the dialog would be empty, so only a toast is shown.
                if(vehicleInfoList==null||vehicleInfoList.size()==0){
                    ToastUtils.showShortToast("暂无可选择的车辆");
                    return;
                }
                //选择车辆对话框
                showVehicleDialog("选择车辆");
                break;

            case R.id.btn_start_order:
                // Start flow: validation, then a location permission check that returns silently
                // when not granted, then a location fetch. On success the presenter's carrier
                // check runs, and the open request goes out from showDriverVehicleWheCarrier, not
                // from here.
                if (!checkAutoOrderConfigIsComplete()) return;
                if (!isGrantPermissions()) return;
                new LocationManager(AutoDispatchConfigActivity.this).getLocation(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        mLocationTV.setText("当前位置："+locationInfo.getAddress());
                        presenter.getDriverVehicleWheCarrier(curDriverInfo.getTenantDriverId(),curVehicleInfo.getTenantVehicleId());
                    }

                    @Override
                    public void onFail(String tip) {
                        // When location fails, nothing is submitted. The dialog offers the system
                        // location settings screen, and the driver must tap the button again
                        // afterwards.
                        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(AutoDispatchConfigActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                        dialog.setContent(AutoDispatchConfigActivity.this.getString(R.string.please_open_location),getResources().getColor(R.color.common_blue));
                        dialog.showLeftButton("取消",view -> dialog.dismiss(),getResources().getColor(R.color.font_grey_wheel));
                        dialog.showRightButton("去打开",view -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        },getResources().getColor(R.color.common_blue));
                        dialog.show();
                    }
                });
                break;
            case R.id.btn_stop_order:
                // Pause runs the same checks and location step, then sends status 2 directly with
                // no carrier check.
                if (!checkAutoOrderConfigIsComplete()) return;
                if (!isGrantPermissions()) return;
                new LocationManager(AutoDispatchConfigActivity.this).getLocation(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        mLocationTV.setText("当前位置："+locationInfo.getAddress());
                        confirmSuspend();
                    }

                    @Override
                    public void onFail(String tip) {
                        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(AutoDispatchConfigActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                        dialog.setContent(AutoDispatchConfigActivity.this.getString(R.string.please_open_location),getResources().getColor(R.color.common_blue));
                        dialog.showLeftButton("取消",view -> dialog.dismiss(),getResources().getColor(R.color.font_grey_wheel));
                        dialog.showRightButton("去打开",view -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        },getResources().getColor(R.color.common_blue));
                        dialog.show();
                    }
                });
                break;
            case R.id.btn_cancle_order:
                // Close runs the same checks and location step, then sends status 0 directly with
                // no carrier check.
                if (!checkAutoOrderConfigIsComplete()) return;
                if (!isGrantPermissions()) return;
                new LocationManager(AutoDispatchConfigActivity.this).getLocation(new LocationManager.LocationCallBack() {
                    @Override
                    public void getLocationInfo(LocationInfo locationInfo) {
                        mLocationTV.setText("当前位置："+locationInfo.getAddress());
                        confirmStop();
                    }

                    @Override
                    public void onFail(String tip) {
                        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(AutoDispatchConfigActivity.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                        dialog.setContent(AutoDispatchConfigActivity.this.getString(R.string.please_open_location),getResources().getColor(R.color.common_blue));
                        dialog.showLeftButton("取消",view -> dialog.dismiss(),getResources().getColor(R.color.font_grey_wheel));
                        dialog.showRightButton("去打开",view -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        },getResources().getColor(R.color.common_blue));
                        dialog.show();
                    }
                });
                break;

            case R.id.activity_auto_dispatch_config__vehicle_self_dis_charging_type:
                // Each attribute tap records which attribute is being edited, then opens the
                // shared option dialog with that attribute's list.
                selectType = DropDownDialogSelectType.SELF_DISCHARGING_TYPE;
                showWindow(vehicleSelfDisChargingTypeList);
                break;

            case R.id.activity_auto_dispatch_config__assist_equipment:
                selectType = DropDownDialogSelectType.ASSIST_EQUIPMENT;
                showWindow(vehicleAssistEquipmentList);
                break;

            case R.id.activity_auto_dispatch_config__vehicle_van_type:
                selectType = DropDownDialogSelectType.VEHICLE_VAN_TYPE;
                showWindow(vehicleVanTypeList);
                break;

            default:break;
        }
    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo mData) {
        // A null reply is ignored, so the form keeps its previous state.
        if (mData == null) return;
        this.mData = mData;
        //0-关闭，1-开启，2-暂停
        if (this.mData.getAutomaticDispatchStatus() == 0){
            mStatusTV.setText("已关闭");
            btn_start_order.setVisibility(View.VISIBLE);
            btn_stop_order.setVisibility(View.GONE);
            btn_cancel_order.setVisibility(View.GONE);
            btn_change_car.setVisibility(View.VISIBLE);
            mSurplusRechargeMileageET.setEnabled(true);
            mStartTimeTV.setClickable(true);
            mEndTimeTV.setClickable(true);
            mStartTimeCloseIV.setClickable(true);
            mEndTimeCloseIV.setClickable(true);
        }else if (this.mData.getAutomaticDispatchStatus() == 1){
            mStatusTV.setText("已开启");
            btn_start_order.setVisibility(View.GONE);
            btn_stop_order.setVisibility(View.VISIBLE);
            btn_cancel_order.setVisibility(View.VISIBLE);
            btn_change_car.setVisibility(View.GONE);
            mSurplusRechargeMileageET.setEnabled(false);
            mStartTimeTV.setClickable(false);
            mEndTimeTV.setClickable(false);
            mStartTimeCloseIV.setClickable(false);
            mEndTimeCloseIV.setClickable(false);
        }else if (this.mData.getAutomaticDispatchStatus() == 2){
            mStatusTV.setText("已暂停");
            btn_start_order.setVisibility(View.VISIBLE);
            btn_stop_order.setVisibility(View.GONE);
            btn_cancel_order.setVisibility(View.VISIBLE);
            btn_change_car.setVisibility(View.GONE);
            mSurplusRechargeMileageET.setEnabled(true);
            mStartTimeTV.setClickable(false);
            mEndTimeTV.setClickable(false);
            mStartTimeCloseIV.setClickable(false);
            mEndTimeCloseIV.setClickable(false);
        }
        mPersonNameTV.setText(mData.getDriverName());
        mPhoneNumberTV.setText(mData.getDriverMobile());

        mVehicleNumberTV.setText(mData.getVehicleNo());
        // The field shows whatever the reply carries. A later showVehicleRangeLeftView or the
        // vehicle dialog can overwrite it.
        mSurplusRechargeMileageET.setText("" + mData.getSurplusRechargeMileage());
        // The server's vehicle becomes current only when none is set yet, so a vehicle picked in
        // the dialog is kept across status refreshes. The label loaders run here because the
        // dictionaries may already have arrived before the vehicle did.
        if(curVehicleInfo ==null) {
            curVehicleInfo = new VehicleInfo();
            curVehicleInfo.setTenantVehicleId(mData.getTenantVehicleId());
            curVehicleInfo.setVehicleNo(this.mData.getVehicleNo());
            curVehicleInfo.setVehicleNoColor(this.mData.getVehicleNoColor());
            curVehicleInfo.setVehicleFuel(this.mData.getVehicleFuel());
            curVehicleInfo.setSelfDischargingType(this.mData.getSelfDischargingType());
            curVehicleInfo.setAssistEquipment(this.mData.getAssistEquipment());
            curVehicleInfo.setVehicleVanType(this.mData.getVehicleVanType());

            //车牌颜色
            loadVehicleNoColor();
            //自卸方式
            loadSelfDisChargingType();
            //辅助设备
            loadAssistEquipment();
            //车厢
            loadVehicleVanType();
        }

        if(this.mData.getRecDispatchTimeStart()!=null) {
            // Server times carry seconds, and cutting at the last colon shows hours and minutes:
            // "08:30:00" becomes "08:30". The clear icon appears only for status 0, the only state
            // in which the time fields stay clickable.
            mStartTimeTV.setText(this.mData.getRecDispatchTimeStart().substring(0, this.mData.getRecDispatchTimeStart().lastIndexOf(":")));
            mStartTimeCloseIV.setVisibility(this.mData.getAutomaticDispatchStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
            curStartDate = DateUtils.strToDate(this.mData.getRecDispatchTimeStart(), DateUtils.HH_MM_SS);
        }else {
            mStartTimeCloseIV.setVisibility(View.INVISIBLE);
        }
        if(this.mData.getRecDispatchTimeEnd()!=null) {
            mEndTimeTV.setText(this.mData.getRecDispatchTimeEnd().substring(0, this.mData.getRecDispatchTimeEnd().lastIndexOf(":")));
            mEndTimeCloseIV.setVisibility(this.mData.getAutomaticDispatchStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
            curEndDate = DateUtils.strToDate(this.mData.getRecDispatchTimeEnd(), DateUtils.HH_MM_SS);
        }else {
            mEndTimeCloseIV.setVisibility(View.INVISIBLE);
        }
        // The mileage row follows curVehicleInfo, which may be a dialog-picked vehicle rather than
        // the one in this reply.
        if (TextUtils.equals("4",curVehicleInfo.getVehicleFuel())){
            mSurplusRechargeMileageLlt.setVisibility(View.VISIBLE);
        }else {
            mSurplusRechargeMileageLlt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDriverInfo(DriverInfo curDriverInfo) {
        // A null driver is ignored. Every submit then stops at the "complete driver data" check
        // because curDriverInfo stays unset.
        if (curDriverInfo == null) return;
        this.curDriverInfo = curDriverInfo;
        mPersonNameTV.setText(curDriverInfo.getDriverName());
        // The phone label is only overwritten with a non-empty number. A number shown by an
        // earlier status reply is kept otherwise.
        if (!TextUtils.isEmpty(curDriverInfo.getDriverMobile())) {
            mPhoneNumberTV.setText(curDriverInfo.getDriverMobile());
        }

        // The status request needs the tenant driver id, so it is chained after the driver data
        // arrives.
        presenter.getAutoOrderInfo(curDriverInfo.getTenantDriverId());

    }
    @Override
    public void toSupplyInfoView(String toastMsg) {
        AlertDialogOneButton supplyDialog = new AlertDialogOneButton(this);
        supplyDialog.setTitle("信息补充提示");
        supplyDialog.setMessage(toastMsg);
        supplyDialog.setButton("去补充", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the driver to registration with a two-element integer list under the key
                // DriverInfoMustBeTipKey. The dialog is dismissed once the activity is started.
                Intent intent = new Intent(AutoDispatchConfigActivity.this, DrRegisterActivity.class);
                ArrayList<Integer> list = new ArrayList<>();
                list.add(1);
                list.add(2);
                intent.putIntegerArrayListExtra("DriverInfoMustBeTipKey", list);
                startActivity(intent);
                supplyDialog.dismiss();
            }
        });
        supplyDialog.show();
    }

    @Override
    public void getVehicleListSuccess(List<VehicleInfo> list) {
        // A null list leaves the old vehicles in place. Otherwise the contents are copied into the
        // shared backing list, and the selection index is reset because old positions no longer
        // apply.
        if (list == null) return;
        vehicleInfoList.clear();
        vehicleInfoList.addAll(list);
        vehiclePosition = -1;
        vehicleAdapter.setNewData(vehicleInfoList);
        // Vehicle types are fetched only while the cache is empty. Later list reloads reuse the
        // cached types.
        if(vehicleTypeList.size()==0){
            presenter.findVehicleTypeList();
        }else {
            vehicleAdapter.setVehicleType(vehicleTypeList);
        }
    }

    @Override
    public void getVehicleTypeListSuccess(List<VehicleTypeInfo> list) {
        // The cached list is refilled in place and pushed to the adapter so list rows can show
        // type names.
        vehicleTypeList.clear();
        vehicleTypeList.addAll(list);
        vehicleAdapter.setVehicleType(vehicleTypeList);
    }

    @Override
    public void setDefaultVehicleSuccess() {
        // Changing the default vehicle reloads the whole list, which resets vehiclePosition and
        // clears any pick in the open dialog.
        presenter.findVehicleList(0);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    //暂停接单
    @Override
    public void setAutoOrderSuspendSuccess() {
        ToastUtils.showShortToast("暂停自动接单成功");
        // Refreshes the status so the buttons switch to the paused set. Then an Off service event
        // is posted, plus a sticky UserFragmentEvent so a subscriber registering later still gets
        // it.
        this.presenter.getAutoOrderInfo(curDriverInfo.getTenantDriverId());
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        EventBus.getDefault().postSticky(new UserFragmentEvent());
    }
    //开启接单
    @Override
    public void setAutoOrderOpenSuccess() {
        ToastUtils.showShortToast("开启自动接单成功");

        // Stores both ids and the displayed HH:mm strings. The strings are empty when no
        // acceptance window was chosen.
        PrefsUtils.getInstance().setValue("tenantDriverId", curDriverInfo.getTenantDriverId());
        PrefsUtils.getInstance().setValue("tenantVehicleId", curVehicleInfo.getTenantVehicleId());

        PrefsUtils.getInstance().setValue("work_start_time", mStartTimeTV.getText().toString());
        PrefsUtils.getInstance().setValue("work_end_time", mEndTimeTV.getText().toString());

        // The refresh is requested just before finish(), and an On service event is posted so the
        // dispatch service side can start.
        this.presenter.getAutoOrderInfo(curDriverInfo.getTenantDriverId());
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));

        EventBus.getDefault().postSticky(new UserFragmentEvent());

        finish();
    }
    //关闭接单
    @Override
    public void setAutoOrderStopSuccess() {
        ToastUtils.showShortToast("关闭自动接单成功");
        // Refreshes the status so the buttons return to the closed set, then posts an Off service
        // event and a sticky UserFragmentEvent.
        this.presenter.getAutoOrderInfo(curDriverInfo.getTenantDriverId());
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
        EventBus.getDefault().postSticky(new UserFragmentEvent());
    }

    /**
     * 字典数据的分类加载
     * @param dicListInfos
     */
    @Override
    public void showDicListView(List<DicListInfo> dicListInfos) {
        // Each entry is routed by its key to the matching list filler, and keys outside the three
        // requested in initData are ignored.
        for (int i = 0; i < dicListInfos.size(); i++) {
            switch (dicListInfos.get(i).getDic_key()){
                case "VEHICLE_NO_COLOR_TYPE":
                    showVehicleNoColorTypeListView(dicListInfos.get(i).getList());
                    break;
                case "ASSIST_EQUIPMENT":
                    showAssistEquipmentListView(dicListInfos.get(i).getList());
                    break;
                case "SELF_DISCHARGING_TYPE":
                    showSelfDisChargingTypeListView(dicListInfos.get(i).getList());
                    break;
            }
        }
    }

    @Override
    public void onReplenish() {

        // The dialog and its listener are created once. Each call replaces its data with a
        // one-item list holding the current vehicle.
        if (mVehicleInfosDefectDialog==null) {
            mVehicleInfosDefectDialog = new AlertDialogVehicleInfosDefect(this);
            mVehicleInfosDefectDialog.setListener(new AlertDialogVehicleInfosDefect.OnClickButtonListener() {

                @Override
                public void onConfirm() {

                    Intent intent = new Intent(AutoDispatchConfigActivity.this, MyCarActivityNew.class);
                    startActivity(intent);
                }
            });
        }
        List<VehicleInfo> data = new ArrayList<>();
        data.add(curVehicleInfo);
        mVehicleInfosDefectDialog.setData(data);
        mVehicleInfosDefectDialog.show();

    }

    @Override
    public void showDriverVehicleWheCarrier(CheckCarrierInfo checkCarrierInfo) {
        // A carrier flag of 1 shows the carrier's name and ID number and waits for the driver to
        // confirm. A null result or any other flag goes straight to confirmOpen.
        if (checkCarrierInfo!=null&&checkCarrierInfo.getWheCarrier()==1){
            //承运商
            alertDialogDispatchEntrustCollection.setData(checkCarrierInfo.getPartnerName(),checkCarrierInfo.getUsccOrIdCardNo());
            alertDialogDispatchEntrustCollection.show();
        }else {
            confirmOpen();
        }
    }

    @Override
    public void showDriverVehicleCountLimitView(String toastMsg) {
        // Offers a cancel button and a withdrawal button. The withdrawal page URL is the wallet
        // withdraw address with the access token from preferences appended.
        NormalButtonDialog exceptionDialog = new NormalButtonDialog(AutoDispatchConfigActivity.this);
        exceptionDialog.setTitle("温馨提示");
        exceptionDialog.setMessage(toastMsg);
        exceptionDialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceptionDialog.dismiss();
            }
        });
        exceptionDialog.setButton("去提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceptionDialog.dismiss();
                Intent intent = new Intent(AutoDispatchConfigActivity.this, X5WebViewActivity.class);
                intent.setData(Uri.parse(Config.H5.getWalletWithDraw(false)+ PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token")));
                startActivity(intent);
            }
        });
        exceptionDialog.show();
    }

    @Override
    public void showVehicleRangeLeftView(BigDecimal bigDecimal) {
        if (bigDecimal == null) return;
        // Shows whole kilometres without exponent notation. 123.78 rounds down to "123", and 120
        // becomes 1.2E+2 after stripTrailingZeros but prints as "120".
        mSurplusRechargeMileageET.setText(bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
    }

    @Override
    public void showProgressDialog(String content) {
        // Uses the customDialog inherited from ParentActivity for both showing and hiding
        // progress.
        customDialog.setText(content);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    //检查车辆配置是否完善
    private boolean checkAutoOrderConfigIsComplete() {

        // The checks run in this order, and the first failure shows a toast and blocks the
        // request.
        if (curDriverInfo==null) {
            ToastUtils.showShortToast("请先完善司机资料");
            return false;
        }
        if(this.curVehicleInfo==null){
            ToastUtils.showShortToast("请先选择车辆");
            return false;
        }

        // Mileage rules apply only to fuel code "4": the value must be non-empty, numeric, not
        // zero and below 300. "299.5" passes, while "0" and "300" are rejected.
        if(TextUtils.equals(curVehicleInfo.getVehicleFuel(),"4")) {
            String surplusRechargeMileage = mSurplusRechargeMileageET.getText().toString().trim();
            if (TextUtils.isEmpty(surplusRechargeMileage)) {
                ToastUtils.showShortToast("请输入剩余续航里程");
                return false;
            }
            if (!StringUtils.isNumValue(surplusRechargeMileage)) {
                ToastUtils.showShortToast("请输入正确的里程数");
                return false;
            }
            if (Double.valueOf(surplusRechargeMileage) == (double) 0) {
                ToastUtils.showShortToast("剩余续航里程不能为0");
                return false;
            }
            if (Double.valueOf(surplusRechargeMileage) >= 300) {
                ToastUtils.showShortToast("请输入合理的里程范围0-300km");
                return false;
            }
        }

        // The acceptance window is optional, but a single end on its own is rejected.
        if(curStartDate==null&&curEndDate!=null){
            ToastUtils.showShortToast("请选择接受派单的起始时间");
            return false;
        }

        if(curStartDate!=null&&curEndDate==null){
            ToastUtils.showShortToast("请选择接受派单的结束时间");
            return false;
        }

        // All three attributes must be chosen, because the confirm methods read them without null
        // checks.
        if (mSelfDischargingType == null) {
            ToastUtils.showShortToast("请选择自卸方式");
            return false;
        }

        if (mAssistEquipment == null) {
            ToastUtils.showShortToast("请选择辅助设备");
            return false;
        }

        if (mVehicleVanType == null) {
            ToastUtils.showShortToast("请选择厢型");
            return false;
        }
        return true;
    }

    //确认接单
    private void confirmOpen() {
        // A new request is built on each call. Mileage is parsed only for fuel code "4" with a
        // non-empty field, and that parse relies on validation having already run.
        this.reqAutoOrderInfo = new ReqAutoOrderInfo();
        this.reqAutoOrderInfo.setAutomaticDispatchStatus(1);
        this.reqAutoOrderInfo.setTenantDriverId(curDriverInfo.getTenantDriverId());
        this.reqAutoOrderInfo.setTenantVehicleId(curVehicleInfo.getTenantVehicleId());
        this.reqAutoOrderInfo.setDriverName(mPersonNameTV.getText().toString());
        this.reqAutoOrderInfo.setDriverMobile(mPhoneNumberTV.getText().toString());
        if (!TextUtils.isEmpty(mSurplusRechargeMileageET.getText().toString().trim())){
            if (TextUtils.equals(curVehicleInfo.getVehicleFuel(),"4")){
                this.reqAutoOrderInfo.setSurplusRechargeMileage(Double.parseDouble(mSurplusRechargeMileageET.getText().toString().trim()));
            }else {
                this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
            }
        }else {
            this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
        }
        // An end left unset stays unset on the request instead of being sent as zero.
        if (this.curStartDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeStart(this.curStartDate.getTime());
        }
        if (this.curEndDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeEnd(this.curEndDate.getTime());
        }
        this.reqAutoOrderInfo.setVehicleNo(mVehicleNumberTV.getText().toString());
        this.reqAutoOrderInfo.setVehicleNoColor(curVehicleInfo.getVehicleNoColor());
        this.reqAutoOrderInfo.setSelfDischargingType(mSelfDischargingType.getDicValue());
        // Assist equipment dictionary values must be integer strings. The van type label is mapped
        // back to its code through Constants, which reverses the lookup in loadVehicleVanType.
        this.reqAutoOrderInfo.setAssistEquipment(Integer.valueOf(mAssistEquipment.getDicValue()));
        this.reqAutoOrderInfo.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(mVehicleVanType.getValueLabel()));

        presenter.setAutoOrder(this.reqAutoOrderInfo);
    }

    //暂停接单
    private void confirmSuspend(){
        this.reqAutoOrderInfo = new ReqAutoOrderInfo();
        // Same fields as confirmOpen, but with status 2, used by the pause button after validation
        // and location.
        this.reqAutoOrderInfo.setAutomaticDispatchStatus(2);
        this.reqAutoOrderInfo.setTenantDriverId(curDriverInfo.getTenantDriverId());
        this.reqAutoOrderInfo.setTenantVehicleId(curVehicleInfo.getTenantVehicleId());
        this.reqAutoOrderInfo.setDriverName(mPersonNameTV.getText().toString());
        this.reqAutoOrderInfo.setDriverMobile(mPhoneNumberTV.getText().toString());
        if (!TextUtils.isEmpty(mSurplusRechargeMileageET.getText().toString().trim())){
            if (TextUtils.equals(curVehicleInfo.getVehicleFuel(),"4")){
                this.reqAutoOrderInfo.setSurplusRechargeMileage(Double.parseDouble(mSurplusRechargeMileageET.getText().toString().trim()));
            }else {
                this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
            }
        }else {
            this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
        }
        if (this.curStartDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeStart(this.curStartDate.getTime());
        }
        if (this.curEndDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeEnd(this.curEndDate.getTime());
        }
        this.reqAutoOrderInfo.setDriverName(mPersonNameTV.getText().toString());
        this.reqAutoOrderInfo.setDriverMobile(mPhoneNumberTV.getText().toString());
        this.reqAutoOrderInfo.setVehicleNo(mVehicleNumberTV.getText().toString());
        this.reqAutoOrderInfo.setVehicleNoColor(curVehicleInfo.getVehicleNoColor());
        this.reqAutoOrderInfo.setSelfDischargingType(mSelfDischargingType.getDicValue());
        this.reqAutoOrderInfo.setAssistEquipment(Integer.valueOf(mAssistEquipment.getDicValue()));
        this.reqAutoOrderInfo.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(mVehicleVanType.getValueLabel()));

        presenter.setAutoOrder(this.reqAutoOrderInfo);
    }

    //关闭接单
    private void confirmStop(){
        this.reqAutoOrderInfo = new ReqAutoOrderInfo();
        // Same fields again with status 0. All current selections are still sent even though
        // dispatch is being switched off.
        this.reqAutoOrderInfo.setAutomaticDispatchStatus(0);
        this.reqAutoOrderInfo.setTenantDriverId(curDriverInfo.getTenantDriverId());
        this.reqAutoOrderInfo.setTenantVehicleId(curVehicleInfo.getTenantVehicleId());
        this.reqAutoOrderInfo.setDriverName(mPersonNameTV.getText().toString());
        this.reqAutoOrderInfo.setDriverMobile(mPhoneNumberTV.getText().toString());
        if (!TextUtils.isEmpty(mSurplusRechargeMileageET.getText().toString().trim())){
            if (TextUtils.equals(curVehicleInfo.getVehicleFuel(),"4")){
                this.reqAutoOrderInfo.setSurplusRechargeMileage(Double.parseDouble(mSurplusRechargeMileageET.getText().toString().trim()));
            }else {
                this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
            }
        }else {
            this.reqAutoOrderInfo.setSurplusRechargeMileage(null);
        }
        if (this.curStartDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeStart(this.curStartDate.getTime());
        }
        if (this.curEndDate!=null) {
            this.reqAutoOrderInfo.setRecDispatchTimeEnd(this.curEndDate.getTime());
        }
        this.reqAutoOrderInfo.setDriverName(mPersonNameTV.getText().toString());
        this.reqAutoOrderInfo.setDriverMobile(mPhoneNumberTV.getText().toString());
        this.reqAutoOrderInfo.setVehicleNo(mVehicleNumberTV.getText().toString());
        this.reqAutoOrderInfo.setVehicleNoColor(curVehicleInfo.getVehicleNoColor());
        this.reqAutoOrderInfo.setSelfDischargingType(mSelfDischargingType.getDicValue());
        this.reqAutoOrderInfo.setAssistEquipment(Integer.valueOf(mAssistEquipment.getDicValue()));
        this.reqAutoOrderInfo.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(mVehicleVanType.getValueLabel()));

        presenter.setAutoOrder(this.reqAutoOrderInfo);
    }

    private void loadLocation() {
        // Failure only writes the tip into the label. Unlike the action buttons, no settings
        // dialog is offered here.
        new LocationManager(AutoDispatchConfigActivity.this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                mLocationTV.setText("当前位置："+locationInfo.getAddress());
            }

            @Override
            public void onFail(String tip) {
                mLocationTV.setText("当前位置：未定位成功，"+tip);
            }
        });
    }

    private boolean isGrantPermissions() {
        // Coarse and fine location are checked together, and the result is returned unchanged.
        if (AppConfig.checkPermissions(AutoDispatchConfigActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }
        return false;
    }



    /**
     * Each filler replaces the list contents and then refreshes its label. The label stays empty
     * until a current vehicle exists.
     */
    private void showVehicleNoColorTypeListView(List<DicValueInfo> list){
        vehicleNoColourList.clear();
        vehicleNoColourList.addAll(list);
        loadVehicleNoColor();
    }
    private void showAssistEquipmentListView(List<DicValueInfo> list){
        this.vehicleAssistEquipmentList.clear();
        this.vehicleAssistEquipmentList.addAll(list);
        loadAssistEquipment();
    }
    private void showSelfDisChargingTypeListView(List<DicValueInfo> list){
        vehicleSelfDisChargingTypeList.clear();
        vehicleSelfDisChargingTypeList.addAll(list);
        loadSelfDisChargingType();
    }
    private void loadVehicleNoColor() {
        if (vehicleNoColourList==null)return;
        if (curVehicleInfo==null)return;

        // Matches the vehicle's colour value against every entry, so the last match wins. With no
        // match the label is left unchanged.
        for (int i = 0; i < vehicleNoColourList.size(); i++) {
            if (TextUtils.equals(curVehicleInfo.getVehicleNoColor(), vehicleNoColourList.get(i).getDicValue())) {
                tv_vehicle_no_color.setText(vehicleNoColourList.get(i).getValueLabel());
            }
        }
    }
    private void loadAssistEquipment(){
        // Dictionary values are parsed to int on each pass and compared with the vehicle's value.
        // When the vehicle has none, the loop returns before changing the earlier selection.
        if (vehicleAssistEquipmentList==null||curVehicleInfo==null)return;
        for (int i = 0; i < vehicleAssistEquipmentList.size(); i++) {
            if (curVehicleInfo.getAssistEquipment()==null){
                return;
            }
            int itemVal =Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            if (curVehicleInfo.getAssistEquipment()==itemVal) {
                mAssistEquipment = vehicleAssistEquipmentList.get(i);
                mAssistEquipmentTV.setText(mAssistEquipment.getValueLabel());
            }
        }
    }
    private void loadSelfDisChargingType(){
        // A vehicle without a self-discharging value leaves any earlier selection and label in
        // place.
        if (vehicleSelfDisChargingTypeList==null||curVehicleInfo==null||curVehicleInfo.getSelfDischargingType()==null)return;
        for (int i = 0; i < vehicleSelfDisChargingTypeList.size(); i++) {
            if (TextUtils.equals(curVehicleInfo.getSelfDischargingType(), vehicleSelfDisChargingTypeList.get(i).getDicValue())) {
                mSelfDischargingType = vehicleSelfDisChargingTypeList.get(i);
                mVehicleSelfDisChargingTypeTV.setText(mSelfDischargingType.getValueLabel());
            }
        }
    }

    private void loadVehicleVanType(){
        if (vehicleVanTypeList==null||curVehicleInfo==null||curVehicleInfo.getVehicleVanType()==null)return;
        for (int i = 0; i < vehicleVanTypeList.size(); i++) {
            // Matched by label: the vehicle's van type code is turned into a label through
            // Constants, then compared with each list label.
            if (TextUtils.equals(Constants.Vehicle.VehicleVanType.getVanTypeString(curVehicleInfo.getVehicleVanType()), vehicleVanTypeList.get(i).getValueLabel())) {
                mVehicleVanType = vehicleVanTypeList.get(i);
                mVehicleVanTypeTV.setText(mVehicleVanType.getValueLabel());
            }
        }
    }
    /**
     * 选择车辆列表
     *
     */
    private void showVehicleDialog(String title) {
        // A new dialog is built on each opening but shares the adapter and vehicleInfoList. The
        // child-click listener is reattached each time.
        PublicRecyclerviewDialogWithTwoButton vehicleDialog = new PublicRecyclerviewDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        vehicleDialog.setTitle(title);
        RecyclerView recyclerView = vehicleDialog.getRecyclerView();
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutManager);
        recyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the status marks the vehicle as default only when its default flag
                    // is not already "1". The list reload follows through
                    // setDefaultVehicleSuccess.
                    case R.id.tv_car_status://设置车辆为默认车辆
                        String driverVehicleId = vehicleInfoList.get(position).getDriverVehicleId();
                        if (!vehicleInfoList.get(position).getWheDefault().equals("1")) {
                            presenter.findVehicleSetDefault(driverVehicleId);
                        }
                        break;
                    case R.id.item_vehicle_list__llt:
                        // Single choice: every entry is unchecked before the tapped one is
                        // checked, and its index is remembered for the confirm button.
                        for (int i = 0; i < vehicleInfoList.size(); i++) {
                            vehicleInfoList.get(i).setCheck(false);
                        }
                        vehicleInfoList.get(position).setCheck(true);
                        vehiclePosition = position;
                        vehicleAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        vehicleDialog.showLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vehicleDialog.dismiss();
            }

        }, getResources().getColor(R.color.font_grey_wheel));

        vehicleDialog.showRightButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming with nothing picked only shows a toast and leaves the dialog open.
                if (vehiclePosition == -1) {
                    ToastUtils.showShortToast("请先选择车辆");
                }else {

                    // Picking the vehicle that is already current closes the dialog without
                    // touching the mileage or labels.
                    if(curVehicleInfo != null && curVehicleInfo.getTenantVehicleId() == vehicleInfoList.get(vehiclePosition).getTenantVehicleId()){
                        vehicleDialog.dismiss();
                        return;
                    }
                    curVehicleInfo = vehicleInfoList.get(vehiclePosition);
                    // For fuel code "4", the mileage row is shown and cleared, then the remaining
                    // range is requested. showVehicleRangeLeftView fills it in when the reply
                    // arrives.
                    if ("4".equals(curVehicleInfo.getVehicleFuel())) {
                        mSurplusRechargeMileageLlt.setVisibility(View.VISIBLE);
                        mSurplusRechargeMileageET.setText("");
                        //请求接口获取续航里程
                        presenter.calVehicleRangeLeft(curVehicleInfo.getVehicleNo());
                    } else {
                        mSurplusRechargeMileageLlt.setVisibility(View.GONE);
                    }

                    // Refreshes the attribute labels and selections for the new vehicle.
                    // Attributes the vehicle lacks keep the earlier choices.
                    loadVehicleNoColor();
                    loadSelfDisChargingType();
                    loadAssistEquipment();
                    loadVehicleVanType();
                    mVehicleNumberTV.setText(curVehicleInfo.getVehicleNo());
                    vehicleDialog.dismiss();
                }
            }

        }, getResources().getColor(R.color.white_general));
        vehicleDialog.show();

    }

    private void showTimeDialog(View v) {
        if (pvTime == null) {
            // The picker shows only hour and minute wheels over hours 0 to 23 as a dialog. The
            // selected Date goes to the start or end field depending on which view opened it, and
            // the label is formatted as HH_MM.
            pvTime = new TimePickerBuilder(AutoDispatchConfigActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View clickView) {//选中事件回调
                    if (clickView.getId() == R.id.activity_auto_dispatch_config__start_time) {
                        curStartDate = date;
                        mStartTimeCloseIV.setVisibility(View.VISIBLE);
                    } else if (clickView.getId() == R.id.activity_auto_dispatch_config__end_time) {
                        curEndDate = date;
                        mEndTimeCloseIV.setVisibility(View.VISIBLE);
                    }
                    ((TextView) clickView).setText(DateUtils.DateToStringForPattern(date, DateUtils.HH_MM));
                }

            }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                    .isDialog(true)//是否显示为对话框样式
                    .setItemVisibleCount(2)
                    .setLineSpacingMultiplier(2.0f)//条目间距倍数
                    .setHours(0, 23)
                    .isAlphaGradient(true)
                    .build();

            // Window styling is applied once, when the picker is first built.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {

                showDialogWindow(mDialog,pvTime);
            }
        }
        pvTime.show(v);//弹出时间选择器
    }

    private void showDialogWindow(Dialog mDialog, TimePickerViews pvTime) {

        // The picker container spans the full width with no side margins and sits at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // The dialog window gets the library's slide animation, bottom gravity and a 30%
            // background dim.
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f);
        }
    }


    /**
     * These constants are case labels in showWindow's switch, so they must stay compile-time
     * String constants. This class uses only ASSIST_EQUIPMENT, SELF_DISCHARGING_TYPE and
     * VEHICLE_VAN_TYPE.
     */
    public class DropDownDialogSelectType{

        //车辆类型
        public static final  String VEHICLE_TYPE = "1";
        //排量
        public static final  String VEHICLE_EMISSION = "2";
        //GPS
        public static final  String GPS_TYPE = "3";
        //车牌颜色
        public static final  String VEHICLE_NO_COLOR = "4";
        //长度
        public static final  String VEHICLE_LENGTH = "5";
        //燃料
        public static final  String VEHICLE_FUEL = "6";
        //轴数
        public static final  String VEHICLE_AXLE = "7";
        //车身颜色
        public static final  String CAR_COLOR = "8";

        //辅助设备
        public static final  String ASSIST_EQUIPMENT = "9";
        //车型
        public static final  String VEHICLE_TYPE_LABEL = "10";

        //自卸方式
        public static final  String SELF_DISCHARGING_TYPE = "11";
        //厢型
        public static final  String VEHICLE_VAN_TYPE = "12";
        //牵引车长度
        public static final  String TRACTOR_LENGTH = "13";
    }

    private void showWindow(List<DicValueInfo> dicList) {
        // A new option dialog is created on each call. Its title follows selectType, with a
        // fallback for any other type.
        selectOptionDialog = new SelectOptionDialog(this);
        String title = "标题";
        switch (selectType){

            case DropDownDialogSelectType.ASSIST_EQUIPMENT://选择辅助设备

                title = "辅助设备";
                break;

            case DropDownDialogSelectType.SELF_DISCHARGING_TYPE://自卸方式
                title = "自卸方式";

                break;

            case DropDownDialogSelectType.VEHICLE_VAN_TYPE://厢型
                title = "厢型";

                break;
            default:break;
        }
        selectOptionDialog.setTitle(title);
        selectOptionDialog.setData(dicList);

        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {
                // option1 indexes the same list that was passed to setData. The list must
                // therefore stay unchanged between opening the dialog and choosing an option.
                if (TextUtils.equals(selectType, DropDownDialogSelectType.ASSIST_EQUIPMENT)) {
                    mAssistEquipment = vehicleAssistEquipmentList.get(option1);
                    mAssistEquipmentTV.setText(mAssistEquipment.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.SELF_DISCHARGING_TYPE)) {
                    mSelfDischargingType = vehicleSelfDisChargingTypeList.get(option1);
                    mVehicleSelfDisChargingTypeTV.setText(mSelfDischargingType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_VAN_TYPE)) {
                    mVehicleVanType = vehicleVanTypeList.get(option1);
                    mVehicleVanTypeTV.setText(mVehicleVanType.getValueLabel());
                }
            }
        });
        selectOptionDialog.show();
    }

    /**
     * Bound to the main looper so the runnable can write to the clock TextView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // Formats the current time as HH:mm:ss, then reschedules itself 1000 ms later. The
            // loop keeps running until onDestroy removes the pending callback.
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "HH:mm:ss");
            java.util.Date date = new Date(System.currentTimeMillis());
            mSystemTimeTV.setText(sDateFormat.format(date));
            mHandler.postDelayed(run, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, the pending callback would keep rescheduling itself and hold on to
        // the destroyed activity.
        mHandler.removeCallbacks(run);
    }
}
