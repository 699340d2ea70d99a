/*
 * A developer screen whose buttons open other app screens through ARouter route paths with fixed
 * extras, and run a few direct actions: playing a remote video, fetching server configuration, and
 * opening H5 wallet pages. Each public onClick method takes a single View, the signature Android
 * needs for click handlers named in a layout. Two handlers start their target for a result with
 * request codes 3 and 2, and onActivityResult matches those codes to print the returned extras.
 * The configuration handler posts a batch request and writes the reply into
 * AppConfig.FromServerConfig, logging its state before and after.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.bean.waybill.BGWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 测试App
 */
@Route(path = "/bsul/driver/test/test_app_activity")
public class TestAppActivity extends ParentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initView and initData run, so any view lookup added there
        // finds its views.
        setContentView(R.layout.activity_test_app);
        // 初始化视图
        initView();
        // 初始化数据
        initData();
    }


    public void onClickRemakeElectric(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/electric/remake_electric_activity")
                .navigation();
    }

    /**
     * The web screen gets a numeric type of 0 and a PDF URL; the target screen decides what the
     * type value means.
     */
    public void onClickSignAgreementActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/web_activity")
                .withInt("type", 0)
                .withString("url", "https://files.example/28.pdf")
                .navigation();
    }

    /**
     * main_task_id goes in as a long and receiving_mode as a string, so the target must read each
     * extra with the matching type or it gets a default.
     */
    public void onClickMultEntrustDetail(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/entrust/mult_entrust_detail_activity")
                .withLong("main_task_id", 1L)
                .withString("receiving_mode", "1")
                .navigation();
    }

    public void onClickAbnormalAppeal(View view) {
        // The whole AbnormalInfo is passed through withSerializable, so it must be Serializable;
        // only its type is set, and every other field keeps its default.
        AbnormalInfo info = new AbnormalInfo();
        info.setType(29);
        ARouter.getInstance()
                .build("/bsul/driver/abnormal/abnormal_appeal_activity")
                .withSerializable("abnormal_info", info)
                .navigation();
    }

    public void onClickAbnormalList(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/abnormal/abnormal_list_activity")
                .navigation();
    }

    public void onClickMultWaybillDetail(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/waybill/mult_waybill_detail_activity")
                .navigation();
    }

    public void onClickPlayVideo(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://files.example/chelianwang/3955815408d04d07a68a16301c1fe8b4/02_65_6505_00_3955815408d04d07a68a16301c1fe8b4.mp4");
        intent.setDataAndType(content_url, "video/*");
        startActivity(intent);
    }

    public void onClickLoginVerify(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/login_verify_activity")
                .withString("mobile", "13300000000")
                .navigation();
    }

    public void onClickChangeAppointActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/auto_dispatch/change_appoint_activity")
                .navigation();
    }


    public void onClickAppointElectricActivity(View view) {
        // Task, place, driver and vehicle fields are filled and the object is sent serialized
        // under the key wayDetailInfo.
        WayDetailInfo info = new WayDetailInfo();
        info.setTaskId("00001");
        info.setTaskNo("00001");
        info.setLoadingPlaceId("000001");
        info.setUnloadingPlaceId("000002");
        info.setDriverName("李四");
        info.setDriverMobile("13300000000");
        info.setVehicleNo("沪A00000");
        ARouter.getInstance()
                .build("/bsul/driver/electric/appoint_electric_activity")
                .withSerializable("wayDetailInfo", info)
                .navigation();
    }

    public void onClickSelectPlaceActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/waybill/select_place_activity")
                .navigation();
    }

    public void onClickDriverAndVehiclePhotoActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/driver_and_vehicle_photo_activity")
                .navigation(this, 3);
    }

    public void onClickPurchTaiBanActivity(View view) {
        // All three extras are empty strings rather than absent, so the target reads "" instead of
        // null.
        ARouter.getInstance()
                .build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_tai_ban_activity")
                .withString("selectTab", "")
                .withString("vehicleNum", "")
                .withString("taskId", "")
                .navigation();
    }

    public void onClickServerGetConf(View view) {
        // Each comma-separated list holds four codes, written in matching order, and cmpCode lists
        // appParam three times.
        HashMap<String, Object> mData = new HashMap<>();
        mData.put("cmpCode", "appParam,payParam,appParam,appParam");
        mData.put("cnfCode", "veriFace,bindOtherCard,updatePhone,customerServicePhone");
        HttpServiceManager.getInstance()
                .requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "/mobile/cnf/getCnfByCmpCodeAndCnfCodeBatch", mData, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> listData) {
                        // The configuration is logged before and after toSetServerConfigs so the
                        // values the response replaced can be compared.
                        System.out.println(">>>>>>>>>>> 获取前"+ AppConfig.FromServerConfig.toToString());
                        System.out.println(">>>>>>>>>>> 配置信息 : " + listData.size());
                        AppConfig.FromServerConfig.toSetServerConfigs(listData);
                        System.out.println(">>>>>>>>>>> 获取修改后："+ AppConfig.FromServerConfig.toToString());
                    }

                    // A failed request is ignored, so AppConfig keeps whatever values it held
                    // before.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    public void onClickOutDoorActivity(View view) {
        List<BGWorkLoadInfo> loadnoList = new ArrayList<>();
        BGWorkLoadInfo info;
        // Two entries are built, with load numbers "OT2304740" followed by 0 and then 1.
        for (int i = 0; i < 2; i++) {
            info = new BGWorkLoadInfo();
            info.setLoadno("OT2304740" + i);
            loadnoList.add(info);
        }
        ARouter.getInstance()
                .build("/bsul/driver/waybill/apply_out_gate_code_activity")
                .withString("taskId", "0000001")
                .withSerializable("loadnoList", (Serializable) loadnoList)
                .navigation(this);
    }

    public void onClickOutDoorActivity2(View view) {
        // This target reads snake_case keys task_id and vehicle_no, unlike the taskId key used for
        // the out-gate screen above.
        ARouter.getInstance()
                .build("/bsul/driver/waybill/out_gate_code_for_melt_activity")
                .withString("task_id", "1403261288266412033")
                .withString("vehicle_no", "晋A00000")
                .navigation();
    }

    public void onClickRepairActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/car_service/repair_address_activity")
                .navigation();
    }

    public void onClickForgetPasswordActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/forget_password_activity")
                .navigation();
    }

    public void onClickRegisterActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/register_activity")
                .navigation();
    }

    public void onClickLoginActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/login_activity")
                .navigation();
    }


    public void onClickWaybillDetailTaiBanActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/waybill/tai_ban_waybill_detail_tai_ban_activity")
                .navigation();
    }

    public void onClickFreightLoanActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/loan/freight_loan_activity")
                .navigation();
    }

    public void onClickFreightLoanCommitSuccessActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/loan/freight_loan_commit_success_activity")
                .navigation();
    }

    public void onClickRegisterInfoActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/user_info/register_info_activity")
                .navigation();
    }

    public void onClickInputVehicleNoActivity(View view) {
        ARouter.getInstance()
                .build("/bsul/driver/waybill/input_vehicle_no_activity")
                .navigation(this, 2);
    }

    public void onClickH5WalletWithdrawal(View view) {
        AppConfig.goToH5WithdrawalActivity(this);
    }

    public void onClickH5WalletManage(View view) {
        // An explicit intent opens X5WebViewActivity and carries the page URL from
        // Config.H5.getOliManage(false) as the intent's data.
        Intent intent = new Intent(this, X5WebViewActivity.class);
        intent.setData(Uri.parse(Config.H5.getOliManage(false)));
        startActivity(intent);
    }

    /**
     * Overrides the ParentActivity hook with no action, so this screen never moves on by itself.
     */
    @Override
    public void goToNextActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches need RESULT_OK, so cancelled or failed results only reach the superclass
        // call.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            System.out.println(">>>>> upload photo, url : " + data.getStringExtra("url") + ", path : " + data.getStringExtra("path"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            System.out.println(">>>>>>> input vehicle no : " + data.getStringExtra("vehicleNo"));
        }
        // The superclass still sees every result after the local logging.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化视图
     */
    private void initView() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }


}
