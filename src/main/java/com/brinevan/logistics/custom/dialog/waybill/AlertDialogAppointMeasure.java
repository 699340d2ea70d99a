/*
 * Lets the user pick one InsideContractInfo from a drop-down list and passes that pick to a
 * listener on confirm. The constructor wires the selector row and the cancel and confirm buttons
 * on BaseDialog's layout, and builds one SelectOptionAdapter over mList; setData refills that same
 * list. Tapping the selector row calls showWindow, whose item click stores the entry in curInfo,
 * fills the four text views and closes the popup. Confirm needs curInfo to be set; it then
 * dismisses the dialog and calls listener.confirm. onClick drops taps that
 * AppUtils.isFastDoubleClick reports as too quick.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SelectOptionAdapter;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定量尺
 */
public class AlertDialogAppointMeasure extends BaseDialog implements View.OnClickListener {

    private TextView mGoodNameTV; // 品种
    private TextView mReceCompanyTV; // 收货公司
    private TextView mSendCompanyTV; // 发货公司
    private TextView mInvertedPlanNoTV; // 倒运计划

    private SelectOptionAdapter mAdapter;
    /**
     * Backing list of the adapter. setData changes it in place instead of replacing it, so the
     * adapter built in the constructor and the item click's lookup by position both read this same
     * list.
     */
    private List<InsideContractInfo> mList = new ArrayList<>();
    private BaseDialog.OnClickButtonListener listener;

    public AlertDialogAppointMeasure(Activity activity) {
        super(activity, R.layout.alert_dialog_appoint_measure);

        layout.findViewById(R.id.alert_dialog_appoint_measure__good_name__rlt).setOnClickListener(this);

        mGoodNameTV = layout.findViewById(R.id.alert_dialog_appoint_measure__good_name);
        mReceCompanyTV = layout.findViewById(R.id.alert_dialog_appoint_measure__rece_company);
        mSendCompanyTV = layout.findViewById(R.id.alert_dialog_appoint_measure__send_company);
        mInvertedPlanNoTV = layout.findViewById(R.id.alert_dialog_appoint_measure__inverted_plan_no);

        layout.findViewById(R.id.alert_dialog_appoint_measure__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_appoint_measure__confirm).setOnClickListener(this);

        // Created once here and reused by every popup that showWindow builds, so data set before
        // the first popup is already in place when it opens.
        mAdapter = new SelectOptionAdapter(mList);
    }

    public void setListener(BaseDialog.OnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the caller's entries into mList and pushes them to the adapter. An empty list leaves
     * nothing to pick, so confirm keeps showing the "select a variety" toast until a pick is made.
     */
    public void setData(List<InsideContractInfo> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.setNewData(mList);
    }

    /**
     * Stays null until an item is tapped in the popup. toConfirm refuses to proceed while it is
     * null.
     */
    private InsideContractInfo curInfo;
    @Override
    public void onClick(View v) {
        // Returns early when this tap comes too soon after the previous one, so a double tap
        // cannot open two popups or confirm twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.alert_dialog_appoint_measure__good_name__rlt:
                // 选择品种
                showWindow(v);
                break;
            case R.id.alert_dialog_appoint_measure__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_appoint_measure__confirm:
                // 确认
                toConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog before notifying, so the listener runs with this dialog already closed.
     * With no listener set, confirm only closes the dialog.
     */
    private void toConfirm() {
        if (curInfo == null) {
            ToastUtils.showShortToast("请先选择品种");
            return;
        }

        builder.dismiss();
        if (listener != null) {
            listener.confirm(curInfo);
        }
    }

    private PopupWindow statusPopup;
    /**
     * Inflates a fresh popup view on each call and attaches the shared adapter to it. The item
     * listener reads statusPopup when an item is clicked. That field is assigned below before the
     * popup is shown, so it already refers to this popup at that point.
     */
    private void showWindow(View parent) {
        View vPopupWindow = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_select_list,null);
        RecyclerView listView = vPopupWindow.findViewById(R.id.lv_car_list);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        listView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                // The position indexes mList, which is the same list the adapter displays, so the
                // chosen entry matches the row that was tapped.
                curInfo = mList.get(position);
                mGoodNameTV.setText(curInfo.getName());
                mReceCompanyTV.setText(curInfo.getToName());
                mSendCompanyTV.setText(curInfo.getChnName());
                mInvertedPlanNoTV.setText(curInfo.getInvertedName());
                statusPopup.dismiss();
            }
        });

        // 高度
        listView.getLayoutParams().height = DensityUtils.dp2px(mActivity, 220);
        statusPopup = new PopupWindow(vPopupWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            //设置弹出窗体可点击
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);

            //设置popWindows背景
            statusPopup.setBackgroundDrawable(new BitmapDrawable());

            // Anchors the popup directly below the tapped selector row.
            statusPopup.showAsDropDown(parent);
        }

    }
}
