/*
 * Shows a dialog for choosing one of the driver's vehicles and hands the choice to a listener. The
 * constructor copies the given list and preselects its first entry. Tapping the vehicle field
 * toggles a drop-down popup list that shares that list and the selected index. Confirm checks that
 * a vehicle number is shown, closes the dialog and passes the selected VehicleInfo to the
 * listener, if one is set.
 */
package com.brinevan.logistics.custom.dialog.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SelectOptionAdapter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogSelectVehicle implements View.OnClickListener{

    TextView vehicleNoTV;
    private SelectOptionAdapter mAdapter;

    private Activity mActivity;
    private PopupWindow statusPopup;

    /**
     * The dialog's own copy of the caller's list; the adapter, the popup and toConfirm all read
     * from it.
     */
    private List<VehicleInfo> mList = new ArrayList<>();
    /**
     * -1 means nothing is selected; it only becomes valid once the list has at least one entry or
     * an item is tapped.
     */
    private int mSelectIndex = -1;
    OnClickButtonListener listener;
    AlertDialog builder;

    public AlertDialogSelectVehicle(Activity activity,List<VehicleInfo> vehicleInfoList) {
        this.mActivity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_select_vehicle,null);

        builder = new  AlertDialog.Builder(activity, R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        // The user can dismiss the dialog with back or an outside tap, which closes it without
        // calling the listener.
        builder.setCancelable(true);

        vehicleNoTV = view.findViewById(R.id.alert_dialog_select_vehicle__vehicle_no);
        vehicleNoTV.setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_select_vehicle__cancel).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_select_vehicle__confirm).setOnClickListener(this);

        {
            mList.clear();
            mList.addAll(vehicleInfoList);
            // With an empty list the field stays blank and mSelectIndex stays -1, so toConfirm
            // stops at its empty-text check.
            if (mList.size() > 0){
                mSelectIndex = 0;
                vehicleNoTV.setText(mList.get(mSelectIndex).getVehicleNo());
            }

            mAdapter = new SelectOptionAdapter(mList);
        }
    }

    public void show(){
        builder.show();
    }

    @Override
    public void onClick(View p) {
        // Rapid repeat taps are ignored, so the popup is not toggled open and shut by a double
        // tap.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (p.getId()) {
            case R.id.alert_dialog_select_vehicle__cancel:{
                builder.dismiss();
                break;
            }
            case R.id.alert_dialog_select_vehicle__confirm:{
                toConfirm();
                break;
            }
            case R.id.alert_dialog_select_vehicle__vehicle_no:{
                showWindow(vehicleNoTV,mList);
                break;
            }
        }
    }

    /**
     * Receives the chosen vehicle only on a successful confirm, never on cancel.
     */
    public interface OnClickButtonListener {
        void confirm(VehicleInfo info);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The parameter mList hides the field of the same name, and the caller passes that field.
     */
    private void showWindow(View anchor, final List<VehicleInfo> mList) {
        // The popup is built lazily on first tap. By then vehicleNoTV has been laid out, so its
        // width and height can size the window: as wide as the field and twice its height.
        if (statusPopup == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.list_select_list, null);
            RecyclerView rvCarList = popupView.findViewById(R.id.lv_car_list);
            rvCarList.setLayoutManager(new LinearLayoutManager(mActivity));
            rvCarList.setAdapter(mAdapter);
            statusPopup = new PopupWindow(popupView, vehicleNoTV.getWidth(), vehicleNoTV.getHeight()*2);

            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The tapped row position becomes the selection and its vehicle number is
                    // shown, which is what toConfirm later reads.
                    mSelectIndex = position;
                    vehicleNoTV.setText(AlertDialogSelectVehicle.this.mList.get(position).getVehicleNo());
                    statusPopup.dismiss();
                }
            });
        }
        // Rebinds the adapter to the current list before each toggle.
        mAdapter.setNewData(mList);
        // A second tap on the field closes an open popup instead of opening another.
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // A background drawable is set together with focusable and outside-touchable so that a
            // touch outside the popup dismisses it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(anchor);
        }

    }

    /**
     * 确定
     */
    private void toConfirm() {
        // An empty field means no vehicle was ever selected, for example when the list is empty.
        if (TextUtils.isEmpty(vehicleNoTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车辆");
            return;
        }
        builder.dismiss();
        if (listener != null) {
            // mSelectIndex matches the shown number because both are set together, either in the
            // constructor or in the item click handler.
            listener.confirm(mList.get(mSelectIndex));
        }
    }
}
