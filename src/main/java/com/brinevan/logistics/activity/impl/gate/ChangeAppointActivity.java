/*
 * Edits the newest gate appointment of either a waybill or a task group: goods name, entry gate
 * and exit gate. beforeOnCreate picks the source from the intent extras; a waybill is used when
 * both extras are present. afterOnCreate binds the views, fills them through init, then creates
 * the presenter and asks for both gate lists. The gate lists arrive through
 * showQueryWarePointBoxView and are offered in a popup. Typing a goods name can trigger a
 * presenter search whose results fill a suggestion list. confirm writes the choices into the
 * appointment object and passes it to updateAppointment; success posts ChangeAppointEvent and
 * closes the screen.
 */
package com.brinevan.logistics.activity.impl.gate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.gate.IChangeAppointView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.factory.SimpleGoodTypeAdapter;
import com.brinevan.logistics.adapter.gate.SimpleGateAdapter;
import com.brinevan.logistics.event.gate.ChangeAppointEvent;
import com.brinevan.logistics.presenter.gate.IChangeAppointPresenter;
import com.brinevan.logistics.presenter.impl.gate.ChangeAppointPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/auto_dispatch/change_appoint_activity")
public class ChangeAppointActivity extends RequestParentActivity implements View.OnClickListener, IChangeAppointView {

    /**
     * Selects which gate list and adapter the popup shows.
     */
    public enum PopWindowType {
        IntoGate,
        OutGate
    }


    private SimpleGateAdapter mIntoGateAdapter;
    private SimpleGateAdapter mOutGateAdapter;
    private IChangeAppointPresenter presenter;
    private GateAppointInfo curGateAppointInfo;
    private WayDetailInfo mInfo;
    private TaskGroupDetail mGroupInfo;
    /**
     * "1" for waybill mode, "2" for task-group mode; it stays null when neither extra is present,
     * and then init fills nothing.
     */
    private String enterType;

    /**
     * Set only when a gate is picked in the popup; confirm reads the text views, not these fields.
     */
    SimpleGateInfo curIntoGate;
    SimpleGateInfo curOutGate;

    private SimpleGoodTypeAdapter mGoodsNameAdapter;
    private EditText mGoodsNameET;
    private ImageView mGoodsNameCancelIV;

    private RelativeLayout mGoodsNameRlt;
    private RelativeLayout mIntoGateRlt;
    private RelativeLayout mOutGateRlt;

    private TextView mIntoGateTV;
    private TextView mOutGateTV;

    RecyclerView recyclerView;

    private PopupWindow statusPopup;

    /**
     * Suggestion clicks read this list by position, so showGoodsView refills this same object
     * instead of replacing it.
     */
    List<GoodInfo> mGoodsNameList = new ArrayList<>();
    List<SimpleGateInfo> mIntoGateList = new ArrayList<>();
    List<SimpleGateInfo> mOutGateList = new ArrayList<>();

    @Override
    protected void beforeOnCreate() {
        mInfo = (WayDetailInfo) getIntent().getSerializableExtra("wayDetailInfo");
        mGroupInfo = (TaskGroupDetail) getIntent().getSerializableExtra("taskGroupDetail");
        if (mInfo != null) {
            enterType = "1";
            // The last element is taken as the current appointment, so the appointment list must
            // not be empty.
            curGateAppointInfo = mInfo.getAppointmentDTOList().get(mInfo.getAppointmentDTOList().size() - 1);
        } else if (mGroupInfo != null) {
            enterType = "2";
            curGateAppointInfo = mGroupInfo.getAppointmentDTOList().get(mGroupInfo.getAppointmentDTOList().size() - 1);
        }
        setCustomTitle("修改预约");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_change_appoint;
    }

    @Override
    protected void onRequest() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * init runs before the presenter exists. The goods-name text it sets fires the watcher with
     * presenter still null, so prefilling starts no search and shows no suggestions.
     */
    @Override
    protected void afterOnCreate() {

        mGoodsNameRlt = (RelativeLayout) findViewById(R.id.activity_change_appoint__goods_name__rlt);
        mGoodsNameET = (EditText) findViewById(R.id.activity_change_appoint__goods_name);
        mGoodsNameET.addTextChangedListener(mGoodsNameETTextWatcher);
        mGoodsNameCancelIV = (ImageView) findViewById(R.id.activity_change_appoint__goods_name__del);
        mGoodsNameCancelIV.setOnClickListener(this);
        mIntoGateRlt = (RelativeLayout) findViewById(R.id.activity_change_appoint__into_gate__rlt);
        mIntoGateTV = (TextView) findViewById(R.id.activity_change_appoint__into_gate);
        mOutGateRlt = (RelativeLayout) findViewById(R.id.activity_change_appoint__out_gate__rlt);
        mOutGateTV = (TextView) findViewById(R.id.activity_change_appoint__out_gate);

        findViewById(R.id.activity_change_appoint__cancel).setOnClickListener(this);
        findViewById(R.id.activity_change_appoint__confirm).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.activity_change_appoint__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mGoodsNameAdapter = new SimpleGoodTypeAdapter(mGoodsNameList);
        mGoodsNameAdapter.setOnRecyclerViewItemChildClickListener(mGoodsNameAdapterClickListener);
        recyclerView.setAdapter(mGoodsNameAdapter);
        mIntoGateAdapter = new SimpleGateAdapter(mIntoGateList);
        // These adapters are attached to a list only when the popup opens; until then they just
        // receive the queried gate lists.
        mOutGateAdapter = new SimpleGateAdapter(mOutGateList);

        init();

        presenter = new ChangeAppointPresenterImpl(this);

        // Codes 1 and 2 match the entry-gate and exit-gate branches of showQueryWarePointBoxView.
        presenter.queryWarePointBox(1);
        presenter.queryWarePointBox(2);
    }

    private TextWatcher mGoodsNameETTextWatcher = new TextWatcher() {


        @Override
        public void afterTextChanged(Editable edit) {
            if (presenter != null) {
                // Searches only in waybill mode, which supplies the client id; in group mode
                // typing only toggles the suggestion list.
                if (mInfo != null) {
                    presenter.findGoodsNameByName(mInfo.getClientId(), edit.toString());
                }
                // Non-empty text shows the suggestions and the clear icon; empty text, including
                // after the clear icon is tapped, hides both.
                if (edit.toString().length() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mGoodsNameCancelIV.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    mGoodsNameCancelIV.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private BaseAdapter.OnRecyclerViewItemChildClickListener mGoodsNameAdapterClickListener
            = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter adapter, View view, int position) {
            if (view.getId() == R.id.item_content__content) {
                // setText fires the watcher at once, which searches again and shows the list, so
                // the list is hidden after the text is set.
                mGoodsNameET.setText(mGoodsNameList.get(position).getGoodsItemName());
                recyclerView.setVisibility(View.GONE);
            }
        }
    };


    private void init() {
        if (enterType == null) {
            return;
        }
        if (TextUtils.equals(enterType, "1")) {
            initForWaybill();
        } else if (TextUtils.equals(enterType, "2")) {
            initForGroup();
        }
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.activity_change_appoint__cancel:
                finish();
                break;
            case R.id.activity_change_appoint__confirm:
                confirm();
                break;
            // Gate rows get this listener only while no enter or exit time is recorded, so these
            // cases fire only for gates not yet passed.
            case R.id.activity_change_appoint__into_gate__rlt:
                showWindow(v, PopWindowType.IntoGate);
                break;
            case R.id.activity_change_appoint__out_gate__rlt:
                showWindow(v, PopWindowType.OutGate);
                break;
            case R.id.activity_change_appoint__goods_name__del:
                mGoodsNameET.setText("");
                break;
        }
    }

    /**
     * 点击确定修改预约
     */
    private void confirm() {
        // Fields are checked in order, and the first empty one shows a toast and stops the update.
        // Only the goods name is trimmed.
        String goodsName = mGoodsNameET.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShortToast("请输入货品名称");
            return;
        }
        String intoGateName = mIntoGateTV.getText().toString();
        if (TextUtils.isEmpty(intoGateName)) {
            ToastUtils.showShortToast("请选择进门门岗");
            return;
        }
        String outGateName = mOutGateTV.getText().toString();
        if (TextUtils.isEmpty(outGateName)) {
            ToastUtils.showShortToast("请选择出门门岗");
            return;
        }
        // This is the same object taken from the appointment list, not a copy, so the setters
        // change that appointment even before the update succeeds.
        GateAppointInfo info = curGateAppointInfo;
        info.setProductName(goodsName);
        info.setInGate(intoGateName);
        info.setOutGate(outGateName);

        presenter.updateAppointment(info);
    }

    /**
     * Builds a new popup on each call and replaces the adapter's item listener. The listener reads
     * the current list field when clicked, so lists replaced later by the query callback are used.
     */
    private void showWindow(View view, final ChangeAppointActivity.PopWindowType type) {
        //加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.list_select_list, null);
        //获取控件
        RecyclerView listView = (RecyclerView) popupView.findViewById(R.id.lv_car_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        if (type == PopWindowType.IntoGate) {
            listView.setAdapter(mIntoGateAdapter);
            mIntoGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curIntoGate = mIntoGateList.get(position);
                    mIntoGateTV.setText(curIntoGate.getPointName());
                    statusPopup.dismiss();
                }
            });
        } else if (type == PopWindowType.OutGate) {
            listView.setAdapter(mOutGateAdapter);
            mOutGateAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    curOutGate = mOutGateList.get(position);
                    mOutGateTV.setText(curOutGate.getPointName());
                    statusPopup.dismiss();
                }
            });
        }
        // A fixed 220 dp height, converted to pixels, keeps long gate lists scrollable inside the
        // popup.
        listView.getLayoutParams().height = DensityUtils.dp2px(this, 220);

        //实例化PopupWindow
        statusPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //判断PopupWindow是否显示
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();//隐藏PopupWindow
        } else {
            //设置可获得焦点
            statusPopup.setFocusable(true);
            // Focusable, outside-touchable and a background drawable together let a touch outside
            // the popup close it.
            statusPopup.setOutsideTouchable(true);
            //设置PopupWindow背景
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            //显示PopupWindow
            statusPopup.showAsDropDown(view);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showUpdateAppointmentSuccess() {
        ToastUtils.showShortToast("修改成功");
        EventBus.getDefault().post(new ChangeAppointEvent());
        finish();
    }

    @Override
    public void showQueryWarePointBoxView(int type, List<SimpleGateInfo> list) {
        // A null list leaves the previous list and adapter data as they were; type codes other
        // than 1 and 2 are ignored.
        if (type == 1) {
            if (list == null) {
                return;
            }
            mIntoGateList = list;
            mIntoGateAdapter.setNewData(mIntoGateList);
        } else if (type == 2) {
            if (list == null) {
                return;
            }
            mOutGateList = list;
            mOutGateAdapter.setNewData(mOutGateList);
        }
    }

    @Override
    public void showGoodsView(List<GoodInfo> goodInfos) {
        // Clearing and refilling keeps the list object the suggestion click listener indexes into.
        mGoodsNameList.clear();
        mGoodsNameList.addAll(goodInfos);
        mGoodsNameAdapter.setNewData(mGoodsNameList);
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * The goods name is editable only when wheUpdateGoods equals 1. Otherwise input is turned off
     * and the row is grayed. The null check comes first so the Integer is never unboxed when null.
     * A gate row gets a click listener only while its enter or exit time is empty; once a time is
     * recorded, the row is grayed and cannot be changed.
     */
    private void initForWaybill() {
        if (mInfo == null || curGateAppointInfo == null) {
            return;
        }
        mGoodsNameET.setText(curGateAppointInfo.getProductName());
        if (mInfo.getWheUpdateGoods() == null || mInfo.getWheUpdateGoods() != 1) {
            mGoodsNameET.setInputType(InputType.TYPE_NULL);
            mGoodsNameRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        }
        mIntoGateTV.setText(curGateAppointInfo.getInGate());
        if (!TextUtils.isEmpty(curGateAppointInfo.getEnterTime())) {
            mIntoGateRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        } else {
            mIntoGateRlt.setOnClickListener(this);
        }
        mOutGateTV.setText(curGateAppointInfo.getOutGate());
        if (!TextUtils.isEmpty(curGateAppointInfo.getOutTime())) {
            mOutGateRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        } else {
            mOutGateRlt.setOnClickListener(this);
        }

    }

    /**
     * Uses the same rules as waybill mode, but the goods-edit flag comes from the group's first
     * task, so the task list must not be empty.
     */
    private void initForGroup() {
        if (curGateAppointInfo == null) {
            return;
        }
        mGoodsNameET.setText(curGateAppointInfo.getProductName());
        SubWaybillInfo info = mGroupInfo.getTasks().get(0);
        if (info.getWheUpdateGoods() == null || info.getWheUpdateGoods() != 1) {
            mGoodsNameET.setInputType(InputType.TYPE_NULL);
            mGoodsNameRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        }
        mIntoGateTV.setText(curGateAppointInfo.getInGate());
        if (!TextUtils.isEmpty(curGateAppointInfo.getEnterTime())) {
            mIntoGateRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        } else {
            mIntoGateRlt.setOnClickListener(this);
        }
        mOutGateTV.setText(curGateAppointInfo.getOutGate());
        if (!TextUtils.isEmpty(curGateAppointInfo.getOutTime())) {
            mOutGateRlt.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_2);
        } else {
            mOutGateRlt.setOnClickListener(this);
        }
    }


}
