/*
 * Lets the user tick heat numbers in a RecyclerView list and returns the positions of the ticked
 * rows. setData stores the given MeltInfo list by reference and hands it to the adapter.
 * show(list) then clears every selection flag on those objects and marks again the ones whose heat
 * number appears in list. Row taps toggle a flag, and confirm reports the indexes of flagged
 * entries to the listener.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.MeltNumberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择炉批号弹窗
 */
public class AlertDialogSelectMeltNo implements View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    AlertDialog builder;

    private MeltNumberAdapter mAdapter;

    /**
     * Selection state lives on these MeltInfo objects, so toggles also show up in the list that
     * was passed into setData.
     */
    private List<MeltInfo> mList = new ArrayList<>();

    private OnClickListener listener;

    public AlertDialogSelectMeltNo(Activity activity) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_select_melt_no, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(layout);
        builder.setCancelable(false);

        layout.findViewById(R.id.alert_dialog_select_melt_no__confirm).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_select_melt_no__cancel).setOnClickListener(this);

        RecyclerView recyclerView = layout.findViewById(R.id.alert_dialog_select_melt_no__recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new MeltNumberAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    public void show(List<MeltInfo> list) {
        // Clearing first means ticks left over from a cancelled showing never carry over.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }

        if ((list == null) || (list.size() == 0) ) {
            mAdapter.notifyDataSetChanged();
            builder.show();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                // TextUtils.equals is used, so two null heat numbers match. For example, with A, B
                // and C stored and list holding B, only B is marked; any duplicates of B in the
                // stored list are all marked.
                if (TextUtils.equals(list.get(i).getHeatNo(), mList.get(j).getHeatNo())) {
                    mList.get(j).setSelect(true);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        builder.show();
    }

    public void setData(List<MeltInfo> list) {
        // The adapter was built on the initial empty list, so rows appear only after this call.
        mList = list;
        mAdapter.setNewData(mList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_select_melt_no__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_select_melt_no__confirm:
                // The dialog is dismissed before confirm() hands the result to the listener.
                builder.dismiss();
                confirm();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_melt_number__select:
                // position indexes mList directly, which matches the order the adapter was given
                // in setData.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void confirm() {
        // Indexes follow mList order: with A, B and C stored and A and C ticked, the listener gets
        // [0, 2]. If nothing is ticked, onConfirm is still called, with an empty list.
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                selected.add(i);
            }
        }

        if (listener != null) {
            listener.onConfirm(selected);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener  {

        void onConfirm(List<Integer> integerList);
    }
}
