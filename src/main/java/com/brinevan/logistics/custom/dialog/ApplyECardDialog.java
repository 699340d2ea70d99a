/*
 * Collects up to three load order numbers in a modal dialog and hands them to a listener on
 * confirm. The constructor inflates the layout and wires the three buttons to onClick. It also
 * builds a vertical list whose adapter is built from mList. The add button goes through
 * resolveInputLoadOrderNo, and each row's delete control comes back through onItemChildClick; both
 * paths change mList and then call notifyDataSetChanged so the rows match. setData fills the
 * vehicle, weight and number text fields, and show displays the dialog.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.LoadOrderNoAdapter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyECardDialog implements View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    Activity mActivity;
    AlertDialog builder;
    EditText mLoadOrderNo;
    TextView mVehicleNumber, mWeight, mNumber;
    RecyclerView recyclerView;
    /**
     * Entered numbers in the order they were added, handed to the adapter; every change here is
     * followed by notifyDataSetChanged so the rows stay in step.
     */
    List<String> mList = new ArrayList<>();
    LoadOrderNoAdapter mAdapter;
    OnListener listener;

    public interface OnListener {
        void onConfirm(List<String> list);

        void onCancel();
    }

    public ApplyECardDialog(Activity mActivity) {
        this.mActivity = mActivity;
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_apply_e_card, null);
        builder = new AlertDialog.Builder(mActivity, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        // Not cancelable, so the back key and outside taps do not close it; confirm and cancel are
        // the buttons here that dismiss it.
        builder.setCancelable(false);
        layout.findViewById(R.id.alert_dialog_apply_e_card__confirm).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_apply_e_card__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_apply_e_card__order_id__appoint).setOnClickListener(this);
        mLoadOrderNo = layout.findViewById(R.id.alert_dialog_apply_e_card__load_order_no);
        mVehicleNumber = layout.findViewById(R.id.alert_dialog_apply_e_card__vehicle_number);
        mWeight = layout.findViewById(R.id.alert_dialog_apply_e_card__weight);
        mNumber = layout.findViewById(R.id.alert_dialog_apply_e_card__number);
        recyclerView = layout.findViewById(R.id.alert_dialog_apply_e_card__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LoadOrderNoAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_dialog_apply_e_card__confirm:
                if (listener != null) {
                    // The list object itself is passed, not a copy, so the listener receives the
                    // same instance the dialog keeps.
                    listener.onConfirm(mList);
                }
                builder.dismiss();
                break;
            case R.id.alert_dialog_apply_e_card__cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                builder.dismiss();
                break;
            case R.id.alert_dialog_apply_e_card__order_id__appoint:
                resolveInputLoadOrderNo();
                break;

        }
    }

    private void resolveInputLoadOrderNo() {
        // The cap is checked before the field is read, so a fourth number is refused and the typed
        // text stays in the field.
        if (mList.size() == 3) {
            ToastUtils.showShortToast("最多只能添加3单!");
            return;
        } else {
            String value = mLoadOrderNo.getText().toString().trim();
            // The input is trimmed first, so blank or space-only text is ignored without a toast.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // A duplicate is refused and the field keeps its text; otherwise the field is cleared
            // and the value appended. Example: with A and B listed, typing " C " adds C as the
            // third entry, and any later add hits the cap.
            if (mList.contains(value)) {
                ToastUtils.showShortToast("已有相同的单号");
            } else {
                mLoadOrderNo.setText("");
                mList.add(value);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setData(String vehicleNumber, String weight, String number) {
        mVehicleNumber.setText(vehicleNumber);
        mWeight.setText(weight);
        mNumber.setText(number);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_load_order_no__delete) {
            // position comes from the adapter and indexes mList directly, since the adapter was
            // built from this list.
            mList.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }
}
