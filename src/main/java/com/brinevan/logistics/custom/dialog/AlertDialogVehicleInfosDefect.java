/*
 * Shows a non-cancelable confirmation dialog listing VehicleInfo entries in a vertical
 * RecyclerView. Callers set rows through setData and a listener through setListener, then call
 * show. Confirm closes the dialog and then calls onConfirm, while cancel only closes it. Since
 * back and outside taps do not close it, one of the two buttons must be pressed.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.wallet.VehicleInfosDefectAdapter;

import java.util.List;

public class AlertDialogVehicleInfosDefect implements View.OnClickListener {
    
    AlertDialog builder;
    private OnClickButtonListener listener;
    TextView mConfirm;
    TextView mCancel;
    private List<VehicleInfo> mList;
    private VehicleInfosDefectAdapter mAdapter;
    public interface OnClickButtonListener {
        void onConfirm();
    }
    
    /**
     * The adapter is created with mList before any list has been given. Rows appear only after
     * setData passes a list to the adapter's setNewData.
     */
    public AlertDialogVehicleInfosDefect(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_vehicle_infos_defect, null);
        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.alert_dialog_vehicle_infos_defect__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new VehicleInfosDefectAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mConfirm = (TextView) view.findViewById(R.id.alert_dialog_vehicle_infos_defect__confirm);
        mConfirm.setOnClickListener(this);
        
        mCancel = (TextView) view.findViewById(R.id.alert_dialog_vehicle_infos_defect__cancel);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_dialog_vehicle_infos_defect__confirm:
                // The dialog is dismissed before the listener runs, so onConfirm sees it already
                // closed.
                builder.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.alert_dialog_vehicle_infos_defect__cancel:
                builder.dismiss();
                break;
        }
    }
    
    public void show() {
        builder.show();
    }
    
    /**
     * Keeps the list and swaps it into the existing adapter, so repeated calls replace the rows
     * shown.
     */
    public void setData(List<VehicleInfo> list) {
        mList = list;
        mAdapter.setNewData(mList);
    }
    
    public void setListener(OnClickButtonListener l) {
        listener = l;
    }
}
