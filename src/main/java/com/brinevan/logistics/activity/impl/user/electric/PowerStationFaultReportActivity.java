/*
 * Lets a driver report a fault at either a charging station and one of its piles, or at a
 * battery-swap station, and sends the report through the presenter. The presenter fills three
 * lists through the show callbacks: charging stations, swap stations, and the piles of whichever
 * charging station is picked. One shared popup shows whichever list the tapped field needs, and
 * the click handler stores the picked row in the matching current-selection field. Tapping the
 * report button checks the active tab's selections and description, builds a request and hands it
 * to the presenter, which calls back with success, failure or progress.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.request.user.electric.ReqReportFault;
import com.brinevan.bsul.bean.user.electric.PowerPileInfo;
import com.brinevan.bsul.bean.waybill.PowerStationInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.electric.IPowerStationFaultReportView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SelectOptionAdapter;
import com.brinevan.logistics.presenter.impl.user.electric.PowerStationFaultReportPresenterImpl;
import com.brinevan.logistics.presenter.user.electric.IPowerStationFaultReportPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障上报页面
 */
@Route(path = "/bsul/driver/electric/hitch_report_activity")
public class PowerStationFaultReportActivity extends RequestParentActivity implements IPowerStationFaultReportView, View.OnClickListener {
    private TextView mChargeElectricStationTV /*充电站*/, mChangeElectricStationTV /*换电站*/;
    /**
     * Records which field opened the shared popup, so its single click handler knows which list a
     * row position refers to.
     */
    private PopupWindowSelectType mSelectType;
    private LinearLayout mChargeElectricStationLlt /*充电站布局*/, mChangeElectricStationLlt /*换电站布局*/;
    private SelectOptionAdapter mAdapter;
    private EditText mSelectChargeElectricStationET, mSelectChargeElectricPileET, mChargeElectricPileMalfunctionET,
            mChangeElectricStationMalfunctionET, mSelectChangeElectricStationET;
    private PopupWindow statusPopup; // 下拉选择框
    /**
     * These lists are only cleared and refilled, never replaced, so an item-click position always
     * indexes the list that was last handed to the adapter.
     */
    private List<PowerStationInfo> mPowerStationList = new ArrayList();
    private List<PowerPileInfo> mPowerPileList = new ArrayList();
    private List<PowerStationInfo> mChangeStationList = new ArrayList();
    /**
     * Starts at 1 in initData to match the charging tab that initView marks as selected.
     */
    private int mReportType; // 故障类型 1-充电站 2-换电站
    /**
     * Each tab keeps its own selection; switching tabs clears neither one.
     */
    private PowerStationInfo curPowerStationInfo;
    private PowerPileInfo curPowerPileInfo;
    private PowerStationInfo curChangeStationInfo;
    private IPowerStationFaultReportPresenter presenter;

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("故障上报");
        // The presenter receives this activity as its view, and later calls back into the show and
        // progress methods below.
        presenter = new PowerStationFaultReportPresenterImpl(this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_power_station_fault_report;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    protected void onRequest() {
        // Reports success right away without issuing a request of its own, so screen setup is not
        // held back by any network call.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mChargeElectricStationTV = (TextView) findViewById(R.id.activity_power_station_fault_report__charge_electric_station);
        mChargeElectricStationTV.setOnClickListener(this);
        mChangeElectricStationTV = (TextView) findViewById(R.id.activity_power_station_fault_report__change_electric_station);
        mChangeElectricStationTV.setOnClickListener(this);
        // The charging tab is the default, which matches mReportType = 1 in initData.
        mChargeElectricStationTV.setSelected(true);
        mChangeElectricStationTV.setSelected(false);

        mChargeElectricStationLlt = (LinearLayout) findViewById(R.id.activity_power_station_fault_report__charge_electric_station__llt);
        mChangeElectricStationLlt = (LinearLayout) findViewById(R.id.activity_power_station_fault_report__change_electric_station__llt);

        mSelectChargeElectricStationET = (EditText) findViewById(R.id.activity_power_station_fault_report__select_charge_electric_station);
        mSelectChargeElectricStationET.setOnClickListener(this);
        mSelectChargeElectricPileET = (EditText) findViewById(R.id.activity_power_station_fault_report__select_charge_electric_pile);
        mSelectChargeElectricPileET.setOnClickListener(this);
        mChargeElectricPileMalfunctionET = (EditText) findViewById(R.id.activity_power_station_fault_report__charge_electric_pile__malfunction);

        mChangeElectricStationMalfunctionET = (EditText) findViewById(R.id.activity_power_station_fault_report__change_electric_pile__malfunction);
        mSelectChangeElectricStationET = (EditText) findViewById(R.id.activity_power_station_fault_report__select_change_electric_station);
        mSelectChangeElectricStationET.setOnClickListener(this);

        findViewById(R.id.activity_power_station_fault_report__cancel).setOnClickListener(this);
        findViewById(R.id.activity_power_station_fault_report__fault_report).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A single adapter serves all three pickers, and showWindow swaps its data on each open.
        mAdapter = new SelectOptionAdapter(mPowerStationList);
        // Both station lists load asynchronously; opening a picker before they arrive shows an
        // empty list.
        presenter.findPowerStationListByName();
        presenter.findChangeStationNo();
        mReportType = 1;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so a double tap on the report button cannot send two requests.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.activity_power_station_fault_report__charge_electric_station:
                // Switching tabs only changes which form is visible and which validation runs on
                // submit. Selections and typed text on the other tab are kept.
                mReportType = 1;
                selectChargeElectricStationView();
                break;
            case R.id.activity_power_station_fault_report__change_electric_station:
                mReportType = 2;
                selectChangeElectricStationView();
                break;
            case R.id.activity_power_station_fault_report__select_charge_electric_station:
                mSelectType = PopupWindowSelectType.PowerStation;
                showWindow(mSelectChargeElectricStationET, mPowerStationList);
                break;
            case R.id.activity_power_station_fault_report__select_charge_electric_pile:
                // Piles are loaded per station, so the pile picker is refused until a charging
                // station has been chosen.
                if (curPowerStationInfo == null) {
                    ToastUtils.showShortToast("请先选择充电站");
                    return;
                }
                mSelectType = PopupWindowSelectType.PowerPile;
                showWindow(mSelectChargeElectricPileET, mPowerPileList);
                break;
            case R.id.activity_power_station_fault_report__select_change_electric_station:
                mSelectType = PopupWindowSelectType.ChangeStation;
                showWindow(mSelectChangeElectricStationET, mChangeStationList);
                break;
            case R.id.activity_power_station_fault_report__cancel:
                finish();
                break;
            case R.id.activity_power_station_fault_report__fault_report:
                // Any value other than 1 or 2 sends nothing.
                if (mReportType == 1) {
                    powerStationFaultReport();
                } else if (mReportType == 2) {
                    changeStationFaultReport();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showPowerStationsNameView(List<PowerStationInfo> powerStationList) {
        // Copies into the existing list instead of keeping the caller's list, so the adapter and
        // click handler keep working against the same object.
        mPowerStationList.clear();
        mPowerStationList.addAll(powerStationList);
    }

    @Override
    public void showChargingPileView(List<PowerPileInfo> powerPileList) {
        // Arrives asynchronously after a station is picked. Opening the pile picker before then
        // shows an empty list.
        mPowerPileList.clear();
        mPowerPileList.addAll(powerPileList);
    }

    @Override
    public void showChangeStationsNameView(List<PowerStationInfo> chargeStationList) {
        mChangeStationList.clear();
        mChangeStationList.addAll(chargeStationList);
    }

    @Override
    public void showReportFaultSuccess() {
        ToastUtils.showShortToast("故障上报成功");
        finish();
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is provided by the parent activity.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 充电站故障上报
     */
    private void powerStationFaultReport() {
        // The checks run in on-screen order and stop at the first problem, so only one toast shows
        // at a time.
        if (curPowerStationInfo == null) {
            ToastUtils.showShortToast("请选择充电站");
            return;
        }
        if (curPowerPileInfo == null) {
            ToastUtils.showShortToast("请选择充电桩");
            return;
        }
        // Surrounding whitespace is trimmed before the checks, so input made only of spaces counts
        // as empty.
        String malfunctionDescr = mChargeElectricPileMalfunctionET.getText().toString().trim();
        if (TextUtils.isEmpty(malfunctionDescr)) {
            ToastUtils.showShortToast("请输入故障描述");
            return;
        }
        // The limit counts Java chars after trimming; for example, 51 characters fail, while 50
        // characters with spaces around them pass.
        if (malfunctionDescr.length() > 50) {
            ToastUtils.showShortToast("故障描述不超过50字");
            return;
        }
        ReqReportFault req = new ReqReportFault();
        req.setStationId(curPowerStationInfo.getId());
        req.setStationNo(curPowerStationInfo.getPowerStationNo());
        req.setChargePileId(curPowerPileInfo.getChargingPileId());
        req.setChargePileNo(curPowerPileInfo.getChargingPileNo());
        req.setMalfunctionDescr(malfunctionDescr);
        // The type here is always 1, because this method only runs while mReportType is 1.
        req.setMalfunctionType(mReportType);
        // Reporter phone and name come from stored preferences rather than form fields, so they
        // are sent as whatever was last saved under those keys.
        req.setReportPhone(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
        req.setReportName(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"));
        presenter.reportFault(req);
    }

    /**
     * 换电站故障上报
     */
    private void changeStationFaultReport() {
        if (curChangeStationInfo == null) {
            ToastUtils.showShortToast("请选择换电站");
            return;
        }
        String malfunctionDescr = mChangeElectricStationMalfunctionET.getText().toString().trim();
        if (TextUtils.isEmpty(malfunctionDescr)) {
            ToastUtils.showShortToast("请输入故障描述");
            return;
        }
        if (malfunctionDescr.length() > 50) {
            ToastUtils.showShortToast("故障描述不超过50字");
            return;
        }
        // A swap-station report leaves both pile fields unset; only the station and description
        // are filled.
        ReqReportFault req = new ReqReportFault();
        req.setStationId(curChangeStationInfo.getId());
        req.setStationNo(curChangeStationInfo.getPowerStationNo());
        req.setMalfunctionDescr(malfunctionDescr);
        // The type here is always 2.
        req.setMalfunctionType(mReportType);
        req.setReportPhone(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
        req.setReportName(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"));
        presenter.reportFault(req);
    }

    /**
     * 选择充电站
     */
    private void selectChargeElectricStationView() {
        mChargeElectricStationTV.setSelected(true);
        // Selected and unselected tabs differ in text colour as well as selected state. Both
        // colours are read through the charging tab's resources, which are the activity's
        // resources either way.
        mChargeElectricStationTV.setTextColor(mChargeElectricStationTV.getResources().getColor(com.yyydjk.library.R.color.white));
        mChargeElectricStationLlt.setVisibility(View.VISIBLE);
        mChangeElectricStationTV.setSelected(false);
        mChangeElectricStationTV.setTextColor(mChargeElectricStationTV.getResources().getColor(R.color.black_dan));
        // GONE rather than INVISIBLE, so the hidden form takes up no space in the layout.
        mChangeElectricStationLlt.setVisibility(View.GONE);
    }

    /**
     * 选择换电站
     */
    private void selectChangeElectricStationView() {
        mChargeElectricStationTV.setSelected(false);
        mChargeElectricStationTV.setTextColor(mChargeElectricStationTV.getResources().getColor(R.color.black_dan));
        mChargeElectricStationLlt.setVisibility(View.GONE);
        mChangeElectricStationTV.setSelected(true);
        mChangeElectricStationTV.setTextColor(mChargeElectricStationTV.getResources().getColor(com.yyydjk.library.R.color.white));
        mChangeElectricStationLlt.setVisibility(View.VISIBLE);
    }

    /**
     * 下拉选择框
     *
     * @param viewTop top视图
     */
    private void showWindow(View viewTop, List dataList) {
        // The popup, its RecyclerView and the item listener are built once, on the first call, and
        // then reused by all three pickers.
        if (statusPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.list_select_list, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.lv_car_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(PowerStationFaultReportActivity.this));
            recyclerView.setAdapter(mAdapter);
            // Width wraps the content, and height is fixed at 200dp, so long lists scroll inside
            // the popup.
            statusPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(PowerStationFaultReportActivity.this, 200));
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The handler reads the current list field for mSelectType at click time, so
                    // one listener serves every picker.
                    if (mSelectType == PowerStationFaultReportActivity.PopupWindowSelectType.PowerStation) {
                        curPowerStationInfo = mPowerStationList.get(position);
                        mSelectChargeElectricStationET.setText(curPowerStationInfo.getPowerStationName());
                        // Choosing a new charging station clears the chosen pile and empties the
                        // pile list before new piles are requested. Without this, a pile from the
                        // previous station could be submitted with the new station.
                        mSelectChargeElectricPileET.setText("");
                        curPowerPileInfo = null;
                        mPowerPileList.clear();
                        // The pile list fills in later through showChargingPileView.
                        presenter.findChargingPileByChargingStationId(String.valueOf(curPowerStationInfo.getId()));
                    } else if (mSelectType == PowerStationFaultReportActivity.PopupWindowSelectType.PowerPile) {
                        curPowerPileInfo = mPowerPileList.get(position);
                        mSelectChargeElectricPileET.setText(curPowerPileInfo.getChargingPileName());
                    } else if (mSelectType == PowerStationFaultReportActivity.PopupWindowSelectType.ChangeStation) {
                        curChangeStationInfo = mChangeStationList.get(position);
                        mSelectChangeElectricStationET.setText(curChangeStationInfo.getPowerStationName());
                    }
                    // The popup closes after any pick, including a row whose type matched none of
                    // the branches.
                    statusPopup.dismiss();
                }
            });
        }

        // Data is swapped before the showing check, so tapping a field while the popup is open
        // still replaces its contents before closing it.
        mAdapter.setNewData(dataList);
        if (statusPopup.isShowing()) {
            // A second tap on the field that opened the popup closes it, which makes the field act
            // as a toggle.
            statusPopup.dismiss();
        } else {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // The background drawable is set together with outside-touchable and focusable, so
            // touches outside the popup and the back key close it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(viewTop);
        }
    }

    /**
     * Tells the shared popup's click handler which list and which selection field a tapped row
     * belongs to.
     */
    public enum PopupWindowSelectType {
        PowerStation,    // 充电站
        PowerPile,       // 充电桩
        ChangeStation    // 换电站
    }
}
