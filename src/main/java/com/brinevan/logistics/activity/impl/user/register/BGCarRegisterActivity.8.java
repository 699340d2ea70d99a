package com.brinevan.logistics.activity.impl.user.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.KeyboardUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener,ICarRegisterView {

    private String RCHY_Name;
    private String RCHY_Url;
    private Integer assistEquipment;
    private String bridgeNum;
    private String carColor;
    private String emission;
    private String enterType;
    private EditText et_assist_equipment;
    private EditText et_axle_type;
    private EditText et_car_color;
    private EditText et_car_release;
    private EditText et_car_type;
    private EditText et_car_type_label;
    private EditText et_fuel_type;
    private EditText et_gps_name;
    private EditText et_inspection_end_date;
    private EditText et_insurance_date;
    private EditText et_insurance_end;
    private EditText et_issue_date;
    private EditText et_register_time;
    private EditText et_retirement_date;
    private EditText et_self_discharging_type;
    private EditText et_vehicle_length;
    private EditText et_vehicle_no_color;
    private EditText et_vehicle_van_type;
    private String gpsType;
    private KeyboardUtil keyboardUtil;
    private Logic_CarRegister logicCarRegister;
    private DicValueAdapter mAdapter;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
    private SmartImageView mDriverAndVehicleIV;
    private KeyboardView mKeyboardView;
    private LinearLayout mRechargeMileageLlt;
    private DicValueInfo mVehicleVanType;
    private String oilType;
    private VehicleInfo req;
    private String selfDischargingType;
    private PopupWindow statusPopup;
    private TakePhotoDialog takePhotoDialog;
    private String vehicleColour;
    private String vehicleLength;
    private String vehicleType;
    private String vehicleTypeLabel;
    private String vehicleTypeLabelCode;
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> carColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleVanTypeList = new ArrayList<>();
    /**
     * An empty selectType matches no branch in the popup listener.
     */
    private String selectType = "";

    /**
     * 加载箱型
     */
    private void loadVehicleVanType(){
        // No-op until both the van type dictionary and req are available, so it must run again
        // after whichever arrives later.
        if(vehicleVanTypeList ==null||req == null||req.getVehicleVanType()==null){
            return;
        }
        for(int i=0;i<vehicleVanTypeList.size();i++){
            // Matches on the label derived from req's van type code. With no break, the last
            // matching entry wins.
            if(TextUtils.equals(Constants.Vehicle.VehicleVanType.getVanTypeString(req.getVehicleVanType()), vehicleVanTypeList.get(i).getValueLabel())){
                et_vehicle_van_type.setText(vehicleVanTypeList.get(i).getValueLabel());
                mVehicleVanType = vehicleVanTypeList.get(i);
            }
        }

    }

    private void showWindow(View parent,final List<DicValueInfo> list) {
        // The popup and its click listener are built once and reused. mAdapter must already be set
        // before the first call.
        if (statusPopup == null) {
            LayoutInflater lay = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = lay.inflate(R.layout.list_select_list, null);
            RecyclerView lv_group = (RecyclerView)v.findViewById(R.id.lv_car_list);
            lv_group.setLayoutManager(new LinearLayoutManager(this));
            lv_group.setAdapter(mAdapter);
            statusPopup = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 200));
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The branch is chosen by selectType at click time. Position indexes that
                    // type's own list, so the list passed to showWindow must be the same one
                    // selectType names, or the wrong entry is read.
                    if(TextUtils.equals(selectType, "1")){
                        et_car_type.setText(vehicleTypeList.get(position).getValueLabel());
                        vehicleType = vehicleTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_type);
                    }else if(TextUtils.equals(selectType, "2")){
                        et_car_release.setText(emissionList.get(position).getValueLabel());
                        emission = emissionList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_release);
                    }else if(TextUtils.equals(selectType, "3")){
                        et_gps_name.setText(gpsTypeList.get(position).getValueLabel());
                        gpsType = gpsTypeList.get(position).getDicValue();
                    }else if(TextUtils.equals(selectType, "4")){
                        et_vehicle_no_color.setText(vehicleNoColourList.get(position).getValueLabel());
                        vehicleColour = vehicleNoColourList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame(et_vehicle_no_color);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_no_color);
                    }else if(TextUtils.equals(selectType, "5")){
                        et_vehicle_length.setText(vehicleLengthList.get(position).getValueLabel());
                        vehicleLength = vehicleLengthList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_vehicle_length);
                    }else if(TextUtils.equals(selectType, "6")){
                        et_fuel_type.setText(vehicleFuelTypeList.get(position).getValueLabel());
                        oilType = vehicleFuelTypeList.get(position).getDicValue();
                        // Only fuel type value "4" shows the recharge mileage row. Every other
                        // value hides it again, so switching away clears it.
                        if(TextUtils.equals(oilType, "4")){
                            mRechargeMileageLlt.setVisibility(View.VISIBLE);
                        }else {
                            mRechargeMileageLlt.setVisibility(View.GONE);
                        }
                        logicCarRegister.setViewGreyFrame(et_fuel_type);
                        logicCarRegister.setViewGreyFrame2(et_fuel_type);
                    }else if(TextUtils.equals(selectType, "7")){
                        et_axle_type.setText(axleTypeList.get(position).getValueLabel());
                        bridgeNum = axleTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_axle_type);
                    }else if(TextUtils.equals(selectType, "8")){
                        et_car_color.setText(carColorList.get(position).getValueLabel());
                        carColor = carColorList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_color);
                    }else if(TextUtils.equals(selectType, "9")){
                        et_assist_equipment.setText(vehicleAssistEquipmentList.get(position).getValueLabel());
                        // The dictionary value must be a decimal integer string, or
                        // Integer.valueOf throws NumberFormatException.
                        assistEquipment = Integer.valueOf(vehicleAssistEquipmentList.get(position).getDicValue()) ;
                        logicCarRegister.setViewGreyFrame2(et_assist_equipment);
                    }else if(TextUtils.equals(selectType, "10")){
                        et_car_type_label.setText(vehicleTypeLabelList.get(position).getValueLabel());
                        vehicleTypeLabelCode = vehicleTypeLabelList.get(position).getDicValue();
                        // Both code and label are kept for this type, unlike the others, which
                        // keep only the code.
                        vehicleTypeLabel =  vehicleTypeLabelList.get(position).getValueLabel();
                        logicCarRegister.setViewGreyFrame(et_car_type_label);
                        logicCarRegister.setViewGreyFrame2(et_car_type_label);
                    }else if(TextUtils.equals(selectType, "11")){
                        et_self_discharging_type.setText(vehicleSelfDisChargingTypeList.get(position).getValueLabel());
                        selfDischargingType = vehicleSelfDisChargingTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_self_discharging_type);
                    }else if(TextUtils.equals(selectType, "12")){
                        et_vehicle_van_type.setText(vehicleVanTypeList.get(position).getValueLabel());
                        // Van type keeps the whole dictionary entry rather than its value string.
                        mVehicleVanType = vehicleVanTypeList.get(position);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_van_type);
                    }
                    // Runs for every click, so an unmatched selectType just closes the popup.
                    statusPopup.dismiss();
                }
            });
        }
        // Data is replaced even when this call only closes an open popup. A second call while
        // showing acts as a toggle.
        mAdapter.setNewData(list);
        if(statusPopup.isShowing()){
            statusPopup.dismiss();
        }else{
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // Focusable, outside-touchable and a background drawable together let a tap outside
            // close the popup.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(parent);
        }
    }


    private int dateTimeMode = 0;  //选中日期后要填入的字段
    private DateTimeWheelDialog createDialog(int type) {
        //设置日期起始时间
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2015);  //年
        calendar.set(Calendar.MONTH, Calendar.JANUARY);  //月
        calendar.set(Calendar.DAY_OF_MONTH, 1);  //日
        // Seconds and milliseconds are not reset, so the lower bound keeps the current second
        // within 2015-01-01 00:00.
        calendar.set(Calendar.HOUR_OF_DAY, 0); //时
        calendar.set(Calendar.MINUTE, 0);  //分
        Date minData = calendar.getTime();  //起始时间

        //设置日期终止时间
        Calendar calendar1 = Calendar.getInstance();
        // Only the year is replaced, so the upper bound is today's month, day and time in 2050.
        calendar1.set(Calendar.YEAR, 2050);
        Date maxData = calendar1.getTime();

        DateTimeWheelDialog dateDialog = new DateTimeWheelDialog(this);
        // The dialog is shown before it is configured, and the date range is applied after the
        // buttons.
        dateDialog.show();
        dateDialog.setTitle("选择时间");
        // Types 1 to 4 map to UI modes 0 to 3. Any other type falls back to mode 4.
        int mode = 4;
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
            public boolean callBack(View v, Date timePoint) {
                // This switch reads the dateTimeMode field when OK is pressed, not the type
                // argument. Callers must set dateTimeMode before opening the dialog. Values 0, 1
                // and anything above 10 fill no field.
                switch (dateTimeMode) {
                    case 2:
                        //检车到期日
                        et_inspection_end_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_inspection_end_date);
                        break;
                    case 3:
                        //保险起期
                        et_insurance_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_insurance_date);
                        break;
                    case 4:
                        //保险止期
                        et_insurance_end.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_insurance_end);
                        break;
                    case 5:
                    case 6:
                        //注册日期
                        et_register_time.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_register_time);
                        break;
                    case 7:
                        //发证日期
                        et_issue_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_issue_date);
                        break;
                    case 8:
                        //强制报废日期
                        et_retirement_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_retirement_date);
                        break;
                    case 9:
                        mDLYSZ_RtcBeginDateET.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcBeginDateET);
                        break;
                    case 10:
                        mDLYSZ_RtcEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcEndDateET);
                        break;
                }
                return false;
            }
        });
        dateDialog.setDateArea(minData, maxData, true);
        // Initial selection is now, which lies inside the 2015 to 2050 range.
        dateDialog.updateSelectedDate(new Date());
        return dateDialog;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 获得当前得到焦点的View，一般情况下就是EditText
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            // On press the keyboard is hidden only when one of the three plate fields has focus
            // and the touch lands outside both that field and mKeyboardView. Otherwise it is left
            // for the release branch to decide.
            if (v != null && (v.getId() == R.id.et_car_number|| v.getId()==R.id.activity_car_register_bg__et_another_carnumber||v.getId()==R.id.activity_car_register_bg__dlysz__vehicle_no)
                    && isShouldHideKeyboard(v, ev)&&keyboardUtil!=null&&keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            }
        }else if(ev.getAction() == MotionEvent.ACTION_UP){
            View v = getCurrentFocus();
            // On release the custom keyboard stays up only while focus is on et_car_number or the
            // another_carnumber field. If focus is lost or on any other view, including the dlysz
            // vehicle_no field, the keyboard is hidden.
            if (keyboardUtil!=null&&keyboardUtil.isShow() &&(v==null||(v.getId() != R.id.et_car_number&&v.getId()!=R.id.activity_car_register_bg__et_another_carnumber)||v.getId()==R.id.activity_car_register_bg__dlysz__vehicle_no)) {
                keyboardUtil.hideKeyboard();
            }
        }
        // Always passes the event on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons mean a touch exactly on the field's edge counts as outside it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                //点击在键盘区域内时也不隐藏
                int[] l2 = {0, 0};
                // Both rectangles are taken in window coordinates, the same frame as the event the
                // activity dispatches. mKeyboardView must be non-null here.
                mKeyboardView.getLocationInWindow(l2);
                int left2 = l2[0],
                        top2 = l2[1],
                        bottom2 = top2 + mKeyboardView.getHeight(),
                        right2 = left2 + mKeyboardView.getWidth();
                return !(event.getX() > left2 && event.getX() < right2
                        && event.getY() > top2 && event.getY() < bottom2);
            }
        }
        // A null or non-EditText focus never triggers hiding.
        return false;
    }

    /** 辅助方法 start  **/
    /**
     * 供应商类型为3或4且车辆状态为3时不可编辑
     * @return
     */
    private boolean isCanClick() {
        if (TextUtils.equals("3",enterType)||TextUtils.equals("4", enterType)) {
            // Editing is blocked only when enterType is "3" or "4" and a loaded vehicle has status
            // 3. With no vehicle loaded yet it stays editable.
            return req == null||req.getVehicleStatus()!=3;
        }
        return true;
    }


    /** 辅助方法 end  **/

    /**
     * 弹出图片选择框
     * @param type
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType type) {
        takePhotoDialog.show(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 carries the driver-and-vehicle photo. "url" is loaded into the view and
        // "path" is kept as the name.
        if (requestCode == 2 && resultCode == RESULT_OK){
            RCHY_Url=data.getStringExtra("url");
            RCHY_Name=data.getStringExtra("path");
            Glide.with(this).load(RCHY_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
            logicCarRegister.setViewGreyFrame(mDriverAndVehicleIV);
            logicCarRegister.setViewGreyFrame2(mDriverAndVehicleIV);
        }
        // Every result, including request code 2, is still forwarded to the photo dialog.
        if (null != takePhotoDialog) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
