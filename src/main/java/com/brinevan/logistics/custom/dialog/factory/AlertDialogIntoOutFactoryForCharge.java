/*
 * Runs a non-cancelable dialog where the user picks a vehicle, an entry gate, an exit gate and an
 * appointment time, then hands the choices to a listener. Each pick row opens a dropdown list in a
 * PopupWindow under it, and the date row opens a bottom time picker. Each pick is stored in a cur
 * field, shown in its text view, and hides the tip. The caller fills the lists through the
 * setters, may preselect a vehicle or show a tip, then calls show. Confirm checks the four picks
 * in order and calls the listener without dismissing.
 */
package com.brinevan.logistics.custom.dialog.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.factory.VehicleAdapter;
import com.brinevan.logistics.adapter.gate.SimpleGateAdapter;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlertDialogIntoOutFactoryForCharge implements View.OnClickListener{

    /**
     * These lists start empty so the adapters built in the constructor have a list to hold. The
     * setters swap in new lists and push them to the adapters, which keeps field and adapter data
     * the same so item positions index the right entry.
     */
    List<VehicleInfo> mVehicleList = new ArrayList<>();
    List<SimpleGateInfo> mIntoGateList = new ArrayList<>();
    List<SimpleGateInfo> mOutGateList = new ArrayList<>();

    AlertDialog builder;
    private Activity mActivity;

    VehicleAdapter mVehicleAdapter;
    private TextView mAppointVehicleTV;
    private TextView mIntoGateTV;
    private TextView mOutGateTV;
    private TextView mAppointDateTV;
    private TextView mTipsTV;

    SimpleGateAdapter mIntoGateAdapter;
    SimpleGateAdapter mOutGateAdapter;

    public AlertDialogIntoOutFactoryForCharge(Activity activity) {
        mActivity = activity;

        View viewLayout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_into_out_factory_for_charge, null);

        // setCancelable(false) stops the back key and outside touches from closing the dialog,
        // leaving the cancel button or dismiss() as the ways out.
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(viewLayout);
        builder.setCancelable(false);

        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__appoint_vehicle__rlt).setOnClickListener(this);
        mAppointVehicleTV = viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__appoint_vehicle);

        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__into_gate__rlt).setOnClickListener(this);
        mIntoGateTV = viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__into_gate);

        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__out_gate__rlt).setOnClickListener(this);
        mOutGateTV = viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__out_gate);

        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__appoint_date__llt).setOnClickListener(this);
        mAppointDateTV = viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__appoint_date);

        mTipsTV = viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__tips);
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
        // setTips shows it.
        mTipsTV.setVisibility(View.INVISIBLE);
        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__cancel).setOnClickListener(this);
        viewLayout.findViewById(R.id.alert_dialog_into_out_factory_for_charge__confirm).setOnClickListener(this);

        // There is one adapter per list, and every popup that showWindow opens reuses it.
        mVehicleAdapter = new VehicleAdapter(mVehicleList);
        mIntoGateAdapter = new SimpleGateAdapter(mIntoGateList);
        mOutGateAdapter = new SimpleGateAdapter(mOutGateList);
    }

    public void show(){
        builder.show();
    }

    public boolean isShowing(){
        return builder.isShowing();
    }

    public void dismiss(){
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_into_out_factory_for_charge__appoint_vehicle__rlt:
                showWindow(v, PopWindowType.Vehicle);
                break;
            case R.id.alert_dialog_into_out_factory_for_charge__into_gate__rlt:
                showWindow(v, PopWindowType.IntoGate);
                break;
            case R.id.alert_dialog_into_out_factory_for_charge__out_gate__rlt:
                showWindow(v, PopWindowType.OutGate);
                break;
            case R.id.alert_dialog_into_out_factory_for_charge__appoint_date__llt:
                // The picker is built on the first tap and then reused, so its date range stays
                // fixed from that first tap onward.
                if (null == pvTime) initTimePicker();
                pvTime.show(v);
                break;
            case R.id.alert_dialog_into_out_factory_for_charge__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_into_out_factory_for_charge__confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * A null list is ignored and the old one kept, and a new list does not clear a gate already
     * picked from the old one.
     */
    public void setIntoGateList(List<SimpleGateInfo> intoGateList){
        if (intoGateList == null) return;
        this.mIntoGateList = intoGateList;

        mIntoGateAdapter.setNewData(mIntoGateList);
    }

    public void setOutGateList(List<SimpleGateInfo> outGateList){
        if (outGateList == null) return;
        this.mOutGateList = outGateList;

        mOutGateAdapter.setNewData(mOutGateList);
    }

    public void setVehicleList(List<VehicleInfo> vehicleList){
        if (vehicleList == null) return;
        this.mVehicleList = vehicleList;

        mVehicleAdapter.setNewData(mVehicleList);
    }

    public enum PopWindowType{
        Vehicle, IntoGate, OutGate;
    }

    private PopupWindow statusPopup;

    /**
     * Builds a new list view and a new PopupWindow on each call, gives the list the adapter for
     * the given type, and replaces that adapter's item-child click handler. The handler reads the
     * tapped entry from the matching list field, stores it, shows its name, hides the tip and
     * closes the popup held in statusPopup, which is the latest one created.
     */
    private void showWindow(final View anchorView, PopWindowType type){
        View contentView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_select_list, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.lv_car_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (type == PopWindowType.Vehicle){
            recyclerView.setAdapter(mVehicleAdapter);
            mVehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curVehicleInfo = mVehicleList.get(position);
                    mAppointVehicleTV.setText(curVehicleInfo.getVehicleNo());
                    mTipsTV.setVisibility(View.INVISIBLE);
                    statusPopup.dismiss();
                }
            });
        }else if (type == PopWindowType.IntoGate){
            recyclerView.setAdapter(mIntoGateAdapter);
            mIntoGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curIntoGate = mIntoGateList.get(position);
                    mIntoGateTV.setText(curIntoGate.getPointName());
                    mTipsTV.setVisibility(View.INVISIBLE);
                    statusPopup.dismiss();
                }
            });
        }else if (type == PopWindowType.OutGate){
            recyclerView.setAdapter(mOutGateAdapter);
            mOutGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curOutGate = mOutGateList.get(position);
                    mOutGateTV.setText(curOutGate.getPointName());
                    mTipsTV.setVisibility(View.INVISIBLE);
                    statusPopup.dismiss();
                }
            });
        }

        // The list gets a fixed 220 dp height, so long lists scroll inside the popup instead of
        // growing it.
        recyclerView.getLayoutParams().height = DensityUtils.dp2px(mActivity, 220);

        statusPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (statusPopup.isShowing()) {
            //不为null且正在显示，则隐藏
            statusPopup.dismiss();
        } else {
            // Focusable plus outside touch, with a background drawable set, lets a tap outside the
            // list close the popup.
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(anchorView);
        }
    }

    VehicleInfo curVehicleInfo;
    SimpleGateInfo curIntoGate;
    SimpleGateInfo curOutGate;

    private TimePickerViews pvTime;

    private void initTimePicker(){//Dialog 模式下，在底部弹出
        // The range runs from now to the same moment two days later, so a first tap at 09:30
        // allows picks up to 09:30 two days on.
        Calendar now = Calendar.getInstance();//起始日期,      要在时间选择器内显示的日期

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(now.getTime());
        endCalendar.add(Calendar.DATE, 2);
        pvTime = getTimePickerBuilder(now, endCalendar, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirm later reads this formatted text back from mAppointDateTV as the
                // appointment time.
                String dateText = DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
                mAppointDateTV.setText(dateText);
                mTipsTV.setVisibility(View.INVISIBLE);
            }
        }, 0, 23);

        Dialog mDialog = pvTime.getDialog();

        // In dialog mode the picker's container is stretched to full width and pinned to the
        // bottom. Its window slides in with a custom animation and dims what is behind it by 30%.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar startDate, Calendar endDate, OnTimeSelectListener listener, int startHour, int endHour){
        // All six type flags are on, and the start and end hours are passed straight through; the
        // only caller passes 0 and 23.
        return new TimePickerBuilder(mActivity, listener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2)
                .setHours(startHour, endHour)
                .isAlphaGradient(true)
                .build();
    }

    /**
     * Preselects a vehicle so the user need not pick one, while null is ignored and leaves any
     * earlier choice in place.
     */
    public void setCurVehicleInfo(VehicleInfo curVehicleInfo) {
        if (null == curVehicleInfo) return;
        this.curVehicleInfo = curVehicleInfo;
        mAppointVehicleTV.setText(this.curVehicleInfo.getVehicleNo());
    }

    /**
     * Empty or null text is ignored and leaves the tip as it was, and the next pick hides the tip
     * again.
     */
    public void setTips(String tips){
        if (TextUtils.isEmpty(tips)) return;
        mTipsTV.setText(tips);
        mTipsTV.setVisibility(View.VISIBLE);
    }

    OnClickButtonListener listener;
    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the vehicle, entry gate, exit gate and then the time, stopping at the first missing
     * one with a toast, so only one hint shows per tap. The time is the trimmed text of the date
     * view, and an empty view stops confirm. The dialog stays open, so the listener has to dismiss
     * it if wanted.
     */
    private void confirm(){
        if (null == curVehicleInfo){
            ToastUtils.showShortToast("请选择预约车辆");
            return;
        }

        if (null == curIntoGate){
            ToastUtils.showShortToast("请选择进门门岗");
            return;
        }

        if (null == curOutGate){
            ToastUtils.showShortToast("请选择出门门岗");
            return;
        }

        String time = mAppointDateTV.getText().toString().trim();
        if (TextUtils.isEmpty(time)){
            ToastUtils.showShortToast("请选择预约时间");
            return;
        }

        // The vehicle number and gate point names go out as strings, and with no listener set,
        // confirm does nothing after validation.
        if (null != listener) listener.confirm(
                curVehicleInfo.getVehicleNo(),
                curIntoGate.getPointName(),
                curOutGate.getPointName(),
                time);
    }

    /**
     * A single callback carries the vehicle number, the entry and exit gate point names and the
     * formatted time.
     */
    public interface OnClickButtonListener {
        void confirm(String vehicle, String intoGate, String outGate, String appointTime);
    }

}
