/*
 * Menu for charging and battery-swap appointments, built on the RequestParentActivity hooks.
 * beforeOnCreate sets the title and presenter, and onRequest reports success at once with no
 * request of its own. The charge and swap tiles store the pattern (1 charge, 2 swap) in
 * mChargePattern and ask the presenter for the driver's existing appointment. The presenter's
 * answer reaches showFindApplyChargeElectricView, which either opens MakeElectricActivity straight
 * away or first asks whether to replace the existing appointment, passing the stored pattern
 * either way. The my-appointments tile needs location permission before routing, and the
 * fault-report tile routes directly.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.electric.IElectricMenuView;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.presenter.impl.user.electric.ElectricMenuPresenterImpl;
import com.brinevan.logistics.presenter.user.electric.IElectricMenuPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

@Route(path = "/bsul/driver/electric/electric_menu_activity")
public class ElectricMenuActivity extends RequestParentActivity
        implements View.OnClickListener ,IElectricMenuView{

    private IElectricMenuPresenter presenter;
    /**
     * Written by a tile tap and read later, when the presenter's answer arrives. It must be set
     * before findApplyChargeElectricByDriver is called, and a later tap overwrites it.
     */
    private int mChargePattern;
    @Override
    protected void beforeOnCreate() {
        setCustomTitle("充换电预约");
        presenter = new ElectricMenuPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_electric_menu;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onRequest() {
        // Reports success immediately, since this screen needs no data before its views are built.
        whenRequestSuccess();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //充电预约
        findViewById(R.id.activity_electric_menu__appoint_charge_electric__llt).setOnClickListener(this);
        //换电预约
        findViewById(R.id.activity_electric_menu__appoint_change_electric__llt).setOnClickListener(this);
        //我的预约
        findViewById(R.id.activity_electric_menu__my_charge_electric__llt).setOnClickListener(this);
        //故障上报
        findViewById(R.id.activity_electric_menu__power_station_fault_report__llt)
                .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving inside the fast-click window are dropped, so a double tap cannot send two
        // lookups or open two screens.
        if (AppUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.activity_electric_menu__appoint_change_electric__llt:
                // Pattern 2 is swap and 1 is charge. MakeElectricActivity reads this value under
                // CHARGE_PATTERN to pick its labels and request type.
                mChargePattern = 2;
                presenter.findApplyChargeElectricByDriver();
                break;
            case R.id.activity_electric_menu__appoint_charge_electric__llt:
                mChargePattern = 1;
                presenter.findApplyChargeElectricByDriver();
                break;
            case R.id.activity_electric_menu__my_charge_electric__llt:
                //我的充电预约
                if (!isGrantPermissions()){
                    return;
                }
                ARouter.getInstance()
                        .build("/bsul/driver/electric/my_appoint_charge_electric_activity")
                        .navigation();
                break;
            case R.id.activity_electric_menu__power_station_fault_report__llt://故障上报
                ARouter.getInstance()
                        .build("/bsul/driver/electric/hitch_report_activity")
                        .navigation();
                break;
        }
    }

    private boolean isGrantPermissions(){
        // Returns exactly what AppConfig.checkPermissions reports for coarse and fine location
        // together.
        if (AppConfig.checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
            return true;
        }
        return false;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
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

    @Override
    public void showFindApplyChargeElectricView(ChargeElectricRecordInfo chargeElectricRecordInfo) {
        // A null record means no existing appointment was found, so the booking screen opens
        // without asking.
        if (chargeElectricRecordInfo == null){
            ARouter.getInstance()
                    .build("/bsul/driver/electric/make_electric_activity")
                    .withInt(MakeElectricActivity.CHARGE_PATTERN,mChargePattern)
                    .navigation();
            return;
        }
        // dialog is captured by both anonymous listeners below, which is why it is a local that is
        // never reassigned.
        NormalButtonDialog dialog = new NormalButtonDialog(this);

        dialog.setMessage("您已经有充换电预约，是否取消原充换电预约，并重新预约？");
        dialog.setCancelButton("否",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The yes handler sends no cancellation itself; it only dismisses the dialog and opens the
        // booking screen with the same pattern as the direct path.
        dialog.setButton("是",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ARouter.getInstance()
                        .build("/bsul/driver/electric/make_electric_activity")
                        .withInt(MakeElectricActivity.CHARGE_PATTERN,mChargePattern)
                        .navigation();
            }
        });
        dialog.show();
    }
}
