/*
 * Screen for applying for a gate-exit permit on one waybill task by choosing heat numbers. On
 * create it reads the task id and asks the presenter for the waybill detail. That reply stores the
 * vehicle number and requests any existing application. The application reply puts the screen into
 * one of three states: awaiting application, pending, or issued with permit fields filled in.
 * Tapping the heat-number field fetches candidates for the vehicle, and the multi-select dialog
 * returns indices that rebuild the selection. Confirm submits the task id with the selected ids,
 * and on success the screen closes and posts an OutGateCodeEvent.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.request.waybill.ReqApplyErpIbototj;
import com.brinevan.bsul.bean.waybill.ElecCardApplyInfo;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IOutGateCodeForMeltView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.SelectMeltNumberAdapter;
import com.brinevan.logistics.business_logic.gate.Logic_Gate;
import com.brinevan.logistics.custom.dialog.AlertDialogSelectMeltNo;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.OutGateCodeEvent;
import com.brinevan.logistics.presenter.impl.waybill.OutGateCodeForMeltPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IOutGateCodeForMeltPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter opens this screen by this path, and its generated injector fills mTaskId from the
 * "task_id" extra.
 */
@Route(path = "/bsul/driver/waybill/out_gate_code_for_melt_activity")
public class OutGateCodeForMeltActivity extends ParentActivity implements View.OnClickListener, IOutGateCodeForMeltView, BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Task id kept as a string. It is passed unchanged to findWaybillDetail and
     * getHeatApplyDetail, but it must parse as a long when an application is submitted.
     */
    @Autowired(name = "task_id")
    String mTaskId;

    private TextView mFHDH_TV, mCPH_TV, mHWPM_TV, mGGXH_TV, mDHDW_TV, mQFDW_TV, mMG_TV, mYDH_TV, mCKRQ_TV, mLLZL_TV, mGJH_TV, mXHDD_TV;
    private Button mConfimrBtn, mBackBtn;

    private TextView mGoodsNameTV, mDriverNameTV, mVehicleNoTV, mUnitPriceTV, mIntoGateTV, mOutGateTV, mStatusTV, mSelectMeltNoTV;
    private RecyclerView mRecyclerView;
    private LinearLayout mOutGateCodeDetailLlt;
    private TextView mOutGateCodeStatusTV, mOutGateCodeTV, mKZSJ_TV;

    /**
     * Candidate heat entries fetched for mVehicleNo. The dialog reports selections as positions in
     * this list, so the list must stay unchanged between showing the dialog and its confirm
     * callback.
     */
    private List<MeltInfo> mList = new ArrayList<>();
    /**
     * Heat entries shown in the recycler view and submitted on confirm. The dialog fills it, an
     * existing server application appends to it, and cancel taps shrink it. Each change is
     * followed by notifyDataSetChanged on mAdapter.
     */
    private List<MeltInfo> mSelectList = new ArrayList<>();

    private SelectMeltNumberAdapter mAdapter;
    /**
     * Created once in initData and reused for every selection.
     */
    private AlertDialogSelectMeltNo dialogSelectMeltNo;
    private IOutGateCodeForMeltPresenter presenter;

    /**
     * Empty until showWaybiiDetailView sets it to the waybill's vehicle number. No heat-number
     * lookup is made before that reply.
     */
    String mVehicleNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_gate_code_for_melt);
        // Injection must run before initData, which passes mTaskId to the first presenter call.
        ARouter.getInstance().inject(this);
        // Views and the adapter are set up before initData because presenter replies write into
        // them.
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "申请出门证", "");
        mGoodsNameTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__goods_name);
        mDriverNameTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__driver_name);
        mVehicleNoTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__vehicle_no);
        mUnitPriceTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__unit_price);
        mIntoGateTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__into_gate);
        mOutGateTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__out_gate);
        mStatusTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__out_gate_code__status);
        mSelectMeltNoTV = (TextView) findViewById(R.id.activity_out_gate_code_for_melt__select_melt_no);
        // One listener serves this field and both buttons. showGetHeatApplyDetailView makes the
        // field unclickable once an application exists.
        mSelectMeltNoTV.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_out_gate_code_for_melt__recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter is built over mSelectList, not the candidate list, and reports cancel taps
        // through onItemChildClick.
        mAdapter = new SelectMeltNumberAdapter(mSelectList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mOutGateCodeDetailLlt = (LinearLayout) findViewById(R.id.activity_out_gate_code_for_melt__out_gate_code_detail);

        mOutGateCodeStatusTV = (TextView) findViewById(R.id.activity_out_gate_code_for_melt__out_gate_code_status);
        mOutGateCodeTV = (TextView) findViewById(R.id.activity_out_gate_code_detail__out_gate_code__no);
        mKZSJ_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__kzsj);
        mFHDH_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__fhdh);
        mCPH_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__cph);
        mHWPM_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__hwpm);
        mGGXH_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__ggxh);
        mDHDW_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__dhdw);
        mQFDW_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__qfdw);
        mMG_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__mg);
        mYDH_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__ydh);
        mCKRQ_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__ckrq);
        mLLZL_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__llzl);
        mGJH_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__gjh);
        mXHDD_TV = (TextView) findViewById(R.id.activity_out_gate_code_detail__xhdd);
        mConfimrBtn = (Button) findViewById(R.id.activity_out_gate_code_detail__confirm);
        mConfimrBtn.setOnClickListener(this);
        mBackBtn = (Button) findViewById(R.id.activity_out_gate_code_detail__back);
        mBackBtn.setOnClickListener(this);
    }

    private void initData() {
        dialogSelectMeltNo = new AlertDialogSelectMeltNo(this);
        dialogSelectMeltNo.setListener(dialogSelectMeltNoListener);

        presenter = new OutGateCodeForMeltPresenterImpl(this);
        // Starts the request chain: the detail reply arrives in showWaybiiDetailView, which then
        // asks for the application state.
        presenter.findWaybillDetail(mTaskId);
    }

    @Override
    public void onClick(View v) {
        // Throttles all three clickable views together, so a tap soon after another is dropped.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.activity_out_gate_code_for_melt__select_melt_no:
                // 选择熔炼号
                if (mList == null || mList.size() == 0) {
                    // A fetch is made only while the candidate list is empty. Until a vehicle
                    // number is known, the tap is ignored.
                    if (TextUtils.isEmpty(mVehicleNo)) return;
                    presenter.getHeatNoList(mVehicleNo);
                } else {
                    // Later taps reopen the dialog over the cached candidates with the current
                    // selection, and no new fetch is made.
                    dialogSelectMeltNo.show(mSelectList);
                }
                break;
            case R.id.activity_out_gate_code_detail__confirm:
                // 提交申请
                if (mSelectList.size() == 0) {
                    ToastUtils.showShortToast("请选择熔炼号后再提交申请");
                    return;
                }
                // Each selected MeltInfo id is sent as a string in selection order; for example,
                // ids 7 and 12 give loadnoList ["7","12"].
                ReqApplyErpIbototj reqApplyErpIbototj = new ReqApplyErpIbototj();
                // Long.valueOf throws NumberFormatException if mTaskId is null or not a whole
                // number.
                reqApplyErpIbototj.setTaskId(Long.valueOf(mTaskId));
                List<String> tempLoadNoList = new ArrayList<>();
                for (MeltInfo meltInfo : mSelectList) {
                    tempLoadNoList.add("" + meltInfo.getId());
                }
                reqApplyErpIbototj.setLoadnoList(tempLoadNoList);
                presenter.requestApplyErpIbototj(reqApplyErpIbototj);

                break;
            case R.id.activity_out_gate_code_detail__back:
                // 返回
                finish();
                break;
        }
    }

    @Override
    public void showWaybiiDetailView(WayDetailInfo wayDetailInfo) {
        // A flag of 1 appends the hot-delivery marker to the goods name. Any other value shows the
        // bare name.
        if (wayDetailInfo.getWheHotDelivery() == 1) {
            mGoodsNameTV.setText(wayDetailInfo.getGoodsItemName() + "（热送）");
        } else {
            mGoodsNameTV.setText(wayDetailInfo.getGoodsItemName());
        }
        mDriverNameTV.setText(wayDetailInfo.getDriverName());
        mVehicleNoTV.setText(wayDetailInfo.getVehicleNo());
        // Stored for the heat-number lookup and the adapter. The selector ignores taps until this
        // is set.
        mVehicleNo = wayDetailInfo.getVehicleNo();
        setChargeUnitView(wayDetailInfo);
        if (wayDetailInfo.getEntrustmentFormGuardDTOList() != null) {
            // Gate names are shown only when a gate entry is picked from the list. Otherwise both
            // views keep their layout text.
            GateInfo gateInfo = Logic_Gate.getGateInfoForOutGateCode(wayDetailInfo.getEntrustmentFormGuardDTOList());
            if (gateInfo != null) {
                mIntoGateTV.setText(gateInfo.getEntranceGuardName());
                mOutGateTV.setText(gateInfo.getOutGateGuardName());
            }
        }

        // Requested only after the detail arrives, so mVehicleNo is already set when the
        // application state is shown.
        presenter.getHeatApplyDetail(mTaskId);
    }

    /**
     * Appends a unit suffix chosen by pricing mode to the price. For example, mode 6 with price
     * 120 shows "120元/车次". A mode other than 1, 2, 4 or 6 leaves the suffix empty, giving "120".
     */
    private void setChargeUnitView(WayDetailInfo wayDetailInfo) {
        String type = "";

        switch (wayDetailInfo.getDriverPricingMode()) {
            case 1:
                type = "元/吨";
                break;
            case 6:
                type = "元/车次";
                break;
            case 2:
                type = "元/台班";
                break;
            case 4:
                type = "元/车";
                break;
            default:
        }
        mUnitPriceTV.setText(wayDetailInfo.getTransactionPrice() + type);
    }

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void showHeatNoListView(List<MeltInfo> list) {
        // Replaces the candidate list rather than appending to it, then hands it to the dialog and
        // opens the dialog at once.
        mList.clear();
        mList.addAll(list);
        mAdapter.setVehicleNo(mVehicleNo);
        dialogSelectMeltNo.setData(mList);
        dialogSelectMeltNo.show(mSelectList);
    }


    /**
     * Receives the dialog's chosen positions, which index into mList.
     */
    private AlertDialogSelectMeltNo.OnClickListener dialogSelectMeltNoListener = new AlertDialogSelectMeltNo.OnClickListener() {
        @Override
        public void onConfirm(List<Integer> selectData) {
            setSelectMeltDataList(selectData);
        }
    };

    @Override
    public void showRequestApplyErpIbototjSuccess() {
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage("出门证申请中，请稍后查看", R.color.black_dan);
        // The button dismisses the dialog, closes the screen, then posts OutGateCodeEvent on the
        // default EventBus.
        dialog.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                EventBus.getDefault().post(new OutGateCodeEvent());
            }
        });
        dialog.show();
    }

    @Override
    public void showGetHeatApplyDetailView(ElecCardApplyInfo elecCardApplyInfo) {
        // A non-null status means an application exists. The server's heat entries are appended to
        // mSelectList, cancel buttons are hidden, the field is locked, and only the back button
        // stays visible.
        if (elecCardApplyInfo != null && elecCardApplyInfo.getElecStatus() != null) {
            resetBtn();
            mBackBtn.setVisibility(View.VISIBLE);
            mSelectList.addAll(elecCardApplyInfo.getErpIbototjBreviaryDTOS());
            mAdapter.notifyDataSetChanged();
            mAdapter.setShowCancel(false);
            mAdapter.setVehicleNo(mVehicleNo);
            setSelectMeltNoTextView();
            mSelectMeltNoTV.setClickable(false);

            // Status 0 is the pending state; any other non-null value is treated as issued.
            if (elecCardApplyInfo.getElecStatus().intValue() == 0) {
                // 已经提交申请，申请中
                mOutGateCodeDetailLlt.setVisibility(View.GONE);
                mOutGateCodeStatusTV.setVisibility(View.VISIBLE);
                mOutGateCodeStatusTV.setText("已提交成功，正在申请，请稍后查看");
                mStatusTV.setText("申请中");
            } else {
                // Without permit details the method stops here, after the list and buttons have
                // already been updated.
                if (elecCardApplyInfo.getElecCardDTO() == null) {
                    return;
                }
                // Each permit field is written only when non-empty, so empty fields keep the text
                // the view already held.
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getCpcmzbh())) {
                    mStatusTV.setText(elecCardApplyInfo.getElecCardDTO().getCpcmzbh());
                }
                // 已经申请到出门证
                mOutGateCodeDetailLlt.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getCpcmzbh())) {
                    mOutGateCodeTV.setText(elecCardApplyInfo.getElecCardDTO().getCpcmzbh());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getKzsj())) {
                    mKZSJ_TV.setText(elecCardApplyInfo.getElecCardDTO().getKzsj());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getCph())) {
                    mCPH_TV.setText(elecCardApplyInfo.getElecCardDTO().getCph());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getHwpm())) {
                    mHWPM_TV.setText(elecCardApplyInfo.getElecCardDTO().getHwpm());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getGgxh())) {
                    mGGXH_TV.setText(elecCardApplyInfo.getElecCardDTO().getGgxh());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getDhdw())) {
                    mDHDW_TV.setText(elecCardApplyInfo.getElecCardDTO().getDhdw());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getQfdw())) {
                    mQFDW_TV.setText(elecCardApplyInfo.getElecCardDTO().getQfdw());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getMg())) {
                    mMG_TV.setText(elecCardApplyInfo.getElecCardDTO().getMg());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getYdh())) {
                    mYDH_TV.setText(elecCardApplyInfo.getElecCardDTO().getYdh());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getCkrq())) {
                    mCKRQ_TV.setText(elecCardApplyInfo.getElecCardDTO().getCkrq());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getLlzl())) {
                    mLLZL_TV.setText(elecCardApplyInfo.getElecCardDTO().getLlzl());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getGjh())) {
                    mGJH_TV.setText(elecCardApplyInfo.getElecCardDTO().getGjh());
                }
                if (!TextUtils.isEmpty(elecCardApplyInfo.getElecCardDTO().getXhdd())) {
                    mXHDD_TV.setText(elecCardApplyInfo.getElecCardDTO().getXhdd());
                }
            }
        } else {
            // No application yet: the awaiting text, removable rows and the confirm button are
            // shown.
            mOutGateCodeDetailLlt.setVisibility(View.GONE);
            mOutGateCodeStatusTV.setVisibility(View.VISIBLE);
            mOutGateCodeStatusTV.setText("待申请");
            mStatusTV.setText("待申请");
            mAdapter.setShowCancel(true);
            resetBtn();
            mConfimrBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String errorDesc) {
        // Presenter failures only show a short toast; this method changes no screen state.
        ToastUtils.showShortToast(errorDesc);
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog is inherited from ParentActivity.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void setSelectMeltDataList(List<Integer> selectData) {
        mSelectList.clear();
        // Rebuilds the selection from dialog positions in the order given; for example, [2, 0]
        // yields mList[2] then mList[0]. A position outside mList throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < selectData.size(); i++) {
            mSelectList.add(mList.get(selectData.get(i)));
        }
        mAdapter.notifyDataSetChanged();
        checkCount();
    }

    @Override
    public void onItemChildClick(BaseAdapter parent, View view, int position) {
        switch (view.getId()) {
            case R.id.item_select_melt_number__cancel:
                // The throttle sits inside this case, so only cancel taps are dropped.
                if (AppUtils.isFastDoubleClick()) return;
                // position is used as an index into mSelectList. The adapter is then refreshed and
                // the status text recomputed.
                mSelectList.remove(position);
                mAdapter.notifyDataSetChanged();
                checkCount();
                break;
        }
    }

    /**
     * 检查所选数量
     */
    private void checkCount() {
        // An empty selection resets the status to awaiting application and clears the field.
        // Otherwise the status prompts for a check before submitting.
        if (mSelectList.size() <= 0) {
            mOutGateCodeStatusTV.setText("待申请");
            mSelectMeltNoTV.setText("");
        } else {
            mOutGateCodeStatusTV.setText("请在核对熔炼号信息后提交申请");
            setSelectMeltNoTextView();
        }
    }

    private void setSelectMeltNoTextView() {
        // Joins heat numbers with commas and no trailing comma: A1 and B2 give "A1,B2", and an
        // empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mSelectList.size(); i++) {
            stringBuffer.append(mSelectList.get(i).getHeatNo());
            if (i != mSelectList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        mSelectMeltNoTV.setText(stringBuffer.toString());
    }

    private void resetBtn() {
        // Hides both buttons; each caller then shows the one that its state allows.
        mConfimrBtn.setVisibility(View.GONE);
        mBackBtn.setVisibility(View.GONE);
    }
}
