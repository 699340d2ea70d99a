/*
 * Shows a test screen, opened through an ARouter path, where each public handler builds one of the
 * app's dialogs, fills it with fixed sample data and shows it. Each handler has a single View
 * parameter, the signature that layout onClick attributes need. Most handlers create a new dialog
 * on each click. The photo dialog is built once in onCreate and shared by the plain upload handler
 * and the load/unload listener, and each of them swaps in its own callback before showing it. The
 * swing-number dialog and the two load/unload dialogs are kept in fields, so that later callbacks
 * and onActivityResult can reach the most recently created one.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravino.logistics.custom.dialog.AlertDialogBGLoadOrUnloadInfo;
import com.btsteel.driversec.activity.R;
import com.contrarywind.interfaces.IPickerViewData;
import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.bsul.bean.service.TaskInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.custom.dialog.AlertDialogAutoDispatchSuccess;
import com.brinevan.logistics.custom.dialog.AlertDialogContinueDispatch;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollectionTwo;
import com.brinevan.logistics.custom.dialog.AlertDialogHotSend;
import com.brinevan.logistics.custom.dialog.AlertDialogLoadOrUnloadInfo;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.AlertDialogPingAnBankAgreement;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.RichTextDialog;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.amap.AlertDialogCustomAmapNaviSetting;
import com.brinevan.logistics.custom.dialog.factory.AlertDialogIntoOutFactoryForCharge;
import com.brinevan.logistics.custom.dialog.home.AlertDialogWaybillWarn;
import com.brinevan.logistics.custom.dialog.other.AlertDialogScanPlaceQrCodeSuccess;
import com.brinevan.logistics.custom.dialog.user.AlertDialogLoanAgreement;
import com.brinevan.logistics.custom.dialog.user.AlertDialogLoanVerifySignName;
import com.brinevan.logistics.custom.dialog.user.AlertDialogSelectBizType;
import com.brinevan.logistics.custom.dialog.user.AlertDialogVerifyFail;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNo;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNoV2;
import com.brinevan.logistics.custom.dialog.user.BottomDialogSelectVehicleNoColor;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogAppointMeasure;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogArriveLoadOrUnloadPlaceTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogFirstUseNaviTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogInputSwingNumber;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogMeasurePreview;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogNaviTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogOverTimeUnload;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogUploadWorkPhoto;
import com.brinevan.logistics.event.AutoDispatchSuccessEvent;
import com.brinevan.logistics.manager.NoticeDialogManager;
import com.brinevan.logistics.manager.PermissionManager;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers the screen with ARouter, so it is opened by this path string rather than by an
 * explicit Intent to the class.
 */
@Route(path = "/bsul/driver/test/test_dialog_activity")
public class TestDialogActivity extends ParentActivity {

    /**
     * Kept as a field so the load/unload handler can create it and hand it the listener held in a
     * field below.
     */
    private AlertDialogLoadOrUnloadInfo alertDialogLoadOrUnloadInfo;
    /**
     * Field rather than local because the photo callback inside the listener's onUploadPhoto
     * writes the picture and weights back into this dialog after the shot.
     */
    private AlertDialogBGLoadOrUnloadInfo alertDialogBGLoadOrUnloadInfo;
    /**
     * Created once in onCreate and reused by every photo flow; onActivityResult calls it without a
     * null check, which relies on onCreate having run first.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * Created lazily on the first click and then reused, unlike most dialogs here, which are
     * rebuilt on every click.
     */
    private AlertDialogHotSend dialogHotSend;
    /**
     * Null until the swing-number handler runs, which is why onActivityResult checks it before
     * forwarding.
     */
    private AlertDialogInputSwingNumber dialogInputSwingNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle, which presumably works on views inside it.
        setContentView(R.layout.activity_test_dialog);
        initTitle("", "Dialog 组件", "");
        // Builds the shared photo dialog before any handler or activity result can use it.
        initView();
    }

    private void initView() {
        this.takePhotoDialog = new TakePhotoDialog(this);
    }

    /**
     * Overrides the parent's hook with an empty body, so calling it on this screen does nothing.
     */
    @Override
    public void goToNextActivity() {

    }

    /**
     * The bottom-sheet variants are shown through the support fragment manager, while the other
     * dialogs take the activity as a Context and show themselves.
     */
    public void onClickInputVehicleNoDialogV2(View view) {
        BottomDialogInputVehicleNoV2 dialog = new BottomDialogInputVehicleNoV2();
        // Presets a sample plate number; the boolean flag is passed as false.
        dialog.setVehicleNo("沪AF00001", false);
        dialog.show(getSupportFragmentManager());
    }

    public void onClickSelectVehicleNoColorDialog(View view) {
        BottomDialogSelectVehicleNoColor dialog = new BottomDialogSelectVehicleNoColor();
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The callback is attached before requestPermission, so a grant that is reported right away
     * still reaches it. Only granted is overridden, so a denial shows nothing here.
     */
    public void onClickRequestPermissionDialog(View view) {
        PermissionManager manager = new PermissionManager(this);
        manager.setCallBack(new PermissionManager.CallBack() {
            @Override
            public void granted() {
                ToastUtils.showShortToast("已获取到权限");
            }
        });
        manager.requestPermission(PermissionManager.PermissionBizType.UploadImage);
    }

    public void onClickInputVehicleNoDialog(View view) {
        // Built with two empty strings, so it opens with no preset values.
        BottomDialogInputVehicleNo dialog = new BottomDialogInputVehicleNo("", "");
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Replaces the shared dialog's callback on every click. The load/unload listener's
     * onUploadPhoto replaces it too, so photo results go to whichever flow set the callback last.
     */
    public void onClickUploadPhoto(View view) {
        this.takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(String imgPath, String imgUrl) {
                // Shows the local path and the returned URL together, separated by a comma.
                ToastUtils.showShortToast(imgPath + ", " + imgUrl);
            }

            @Override
            public void onFail() {

            }
        });
        // Opens the shared dialog in the SFZZM photo mode.
        this.takePhotoDialog.show(TakePhotoDialog.PhotoType.SFZZM);
    }

    /**
     * Feeds nine SelectData items to the picker, which uses each item's getPickerViewText as its
     * label.
     */
    public void onClickSelectOptionDialog(View view) {
        SelectOptionDialog<TestDialogActivity.SelectData> dialog = new SelectOptionDialog<>(this);
        dialog.setTitle("标题");
        List<SelectData> dataList = new ArrayList<>();
        dataList.add(new SelectData("选项1"));
        dataList.add(new SelectData("选项2"));
        dataList.add(new SelectData("选项3"));
        dataList.add(new SelectData("选项4"));
        dataList.add(new SelectData("选项5"));
        dataList.add(new SelectData("选项6"));
        dataList.add(new SelectData("选项7"));
        dataList.add(new SelectData("选项8"));
        dataList.add(new SelectData("选项9"));
        dialog.setData(dataList);
        dialog.show();
    }

    public void onClickRichTextDialog(View view) {
        RichTextDialog dialog = new RichTextDialog(this);
        dialog.show();
    }

    public void onClickUploadWorkPhoto(View view) {
        AlertDialogUploadWorkPhoto dialog = new AlertDialogUploadWorkPhoto(this);
        dialog.show();
    }

    public void onClickSignAgreement(View view) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        // Passes a line break inside the message and a color resource for the text.
        dialog.setMessage("请先签署运输框架协议\n签署成功后才可以绑定车辆接单", R.color.black_dan);
        dialog.setButton("签署协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener can use the local dialog because it is never reassigned;
                // the button only closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills a CancelTaskInfo with a message id, task number, both place names and check type 0
     * with its label, so the warning dialog has every field to show.
     */
    public void onClickWaybillWarn(View view) {
        AlertDialogWaybillWarn dialog = new AlertDialogWaybillWarn(this);
        CancelTaskInfo cancelTaskInfo = new CancelTaskInfo();
        cancelTaskInfo.setMessageId(1L);
        cancelTaskInfo.setTaskNo("WTD202304250001-0001");
        cancelTaskInfo.setLoadingPlaceName("测试装货地");
        cancelTaskInfo.setUnloadingPlaceName("测试卸货地");
        cancelTaskInfo.setCheckType(0);
        cancelTaskInfo.setCheckTypeName("接单未装车");
        dialog.setData(cancelTaskInfo);
        dialog.show();
    }

    public void onClickAmapNaviSetting(View view) {
        AlertDialogCustomAmapNaviSetting dialog = new AlertDialogCustomAmapNaviSetting(this);
        dialog.show();
    }

    public void onClickShowMeasureInfo(View view) {
        AlertDialogMeasurePreview dialog = new AlertDialogMeasurePreview(this);
        dialog.show();
    }

    public void onClickAppointMeasure(View view) {
        AlertDialogAppointMeasure dialog = new AlertDialogAppointMeasure(this);
        dialog.show();
    }

    public void onClickFirstUseNaviTips(View view) {
        AlertDialogFirstUseNaviTips dialog = new AlertDialogFirstUseNaviTips(this);
        dialog.setListener(new AlertDialogFirstUseNaviTips.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                ToastUtils.showShortToast("点击了确认");
                dialog.dismiss();
            }

            @Override
            public void onMin() {
                ToastUtils.showShortToast("点击了最小化");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onClickNaviTips(View view) {
        AlertDialogNaviTips dialog = new AlertDialogNaviTips(this);
        dialog.show();
    }

    public void onClickPingAnAgreement(View view) {
        AlertDialogPingAnBankAgreement dialog = new AlertDialogPingAnBankAgreement(this);
        dialog.setData("https://my.orangebank.com.cn/orgLogin/hd/act/jianzb/jzbxym.html");
        dialog.show();
    }

    public void onClickHotSendDialog(View view) {
        // Lazy creation means the same instance, and whatever state it holds, is shown again on
        // later clicks.
        if (dialogHotSend == null) {
            dialogHotSend = new AlertDialogHotSend(this);
        }
        dialogHotSend.show();
    }

    public void onClickOneButtonDialog(View view) {
        OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setTitle("疫情防控公告");
        dialog.setButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Uses the dialog's own default black color for the message, and the trailing number 3
        // goes straight to setMessage.
        dialog.setMessage(getString(R.string.load_finish_tips), dialog.getDefaultBlackColor(), 3);
        dialog.show();
    }

    public void onClickNormalButtonDialog(View view) {
        NormalButtonDialog dialog = new NormalButtonDialog(this);
        // The second argument repeats a part of the message text.
        dialog.setMessage("装车开始时间2022-12-31，确定提前接单吗？", "2022-12-31");
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onClickNoticeDialog(View view) {
        // Shows the customDialog inherited from the parent before the notice list is built and
        // passed on.
        customDialog.show();
        List<NoticeInfo> dataList = new ArrayList<>();
        NoticeInfo info1 = new NoticeInfo();
        // One notice with manual shutdown set to 1, an HTML popup body, a show time of 10 and a
        // title; the manager receives a list, so more notices could be added to it.
        info1.setIsManualShutdown(1);
        info1.setPopupCopy("<p style=\"text-align:center;font-size:medium;color:#000000;font-size:16pt;font-family:黑体\">司机进厂通知</p>\n" +
                "<p style=\"text-align:justify;color:#000000;font-size:12pt;font-family:宋体\">&#8195;&#8195;根据保卫部通知，2022年12月10日中午12点整正式取消查看“两码一证”。2022年12月10日中午12点前司机接单作业，仍需要上传“两码一证”，12点后无需“两码一证”即可接单作业。<span style=\"color:#171a1d;font-size:12pt\">如有疑问可联系4001234567致电客服咨询。</span></p>\n" +
                "<span style=\"font-family:微软雅黑;float:right;font-size:12pt\">示例运输企业</span>");
        info1.setPopupShowTime(10);
        info1.setPopupTitle("疫情通告");
        dataList.add(info1);
        // A new manager is created for each call and is given the activity.
        new NoticeDialogManager(this).showNoticeListDialog(dataList);
    }

    public void onClickNewEntrustCollectionDialog(View view) {
        AlertDialogEntrustCollectionTwo dialog = new AlertDialogEntrustCollectionTwo(this);
        dialog.show();
    }

    public void onClickContinueDispatch(View view) {
        AlertDialogContinueDispatch dialog = new AlertDialogContinueDispatch(this);
        // Range display is switched on before show, and onContinue passes the range string back to
        // the toast.
        dialog.setShowRange(true);
        dialog.setListener(new AlertDialogContinueDispatch.OnClickButtonListener() {
            @Override
            public void onPause() {
                ToastUtils.showShortToast("暂停");
                dialog.dismiss();
            }

            @Override
            public void onContinue(String range) {
                ToastUtils.showShortToast("继续 : " + range);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The sample task is wrapped in an AutoDispatchSuccessEvent, because setData takes the event
     * and not the TaskInfo.
     */
    public void onClickAutoDispatchSuccess(View view) {
        AlertDialogAutoDispatchSuccess dialog = new AlertDialogAutoDispatchSuccess(this);
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskNo("1222222");
        taskInfo.setLoadingPlaceName("aaaaaaaaaa");
        taskInfo.setUnLoadingPlaceName("bbbbbbbbbbb");
        // A non-integer price, to show how the dialog formats decimals.
        taskInfo.setTransPrice(999.99);
        dialog.setData(new AutoDispatchSuccessEvent(taskInfo));
        dialog.setListener(new AlertDialogAutoDispatchSuccess.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onClickDriverIdsInvalid(View view) {
        AlertDialogOneButton dialog = new AlertDialogOneButton(this);
        dialog.setTitle("温馨提示");
        dialog.setButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onClickOverTimeUnload(View view) {
        AlertDialogOverTimeUnload dialog = new AlertDialogOverTimeUnload(this);
        dialog.show();
    }

    public void onClickVerifyFail(View view) {
        AlertDialogVerifyFail dialog = new AlertDialogVerifyFail(this);
        dialog.show();
    }

    public void onClickSelectBizType(View view) {
        AlertDialogSelectBizType dialog = new AlertDialogSelectBizType(this);
        dialog.show();
    }

    public void onClickScanPlaceQrCodeSuccess(View view) {
        AlertDialogScanPlaceQrCodeSuccess dialog = new AlertDialogScanPlaceQrCodeSuccess(this);
        dialog.show();
    }

    public void onClickArriveLoadTooFar(View view) {
        AlertDialogArriveLoadOrUnloadPlaceTips dialog = new AlertDialogArriveLoadOrUnloadPlaceTips(this);
        dialog.show();
    }

    /**
     * Empty handler; the click does nothing.
     */
    public void onClickLocationToNavi(View view) {

    }

    public void onClickNormalUploadLoadAndUnloadInfo(View view) {
        // A fresh dialog replaces the field's previous one on each click, and the listener field
        // is attached before any data is set.
        alertDialogLoadOrUnloadInfo = new AlertDialogLoadOrUnloadInfo(this);
        alertDialogLoadOrUnloadInfo.setListener(alertDialogLoadOrUnloadInfoListener);
        VehicleInfo vehicleInfo = new VehicleInfo();
        // Sets only the vehicle load to 40.0; the dialog receives it through setVehicleInfo below.
        vehicleInfo.setVehicleLoad(40.0);
        WayDetailInfo detailInfo = new WayDetailInfo();
        // Customer pricing mode 1, driver pricing mode 4 and upload-weight-list setting 2 are
        // fixed choices, so the dialog is exercised under this one combination.
        detailInfo.setCustomerPricingMode(1);
        detailInfo.setDriverPricingMode(4);
        detailInfo.setWheUploadWeightList(2);
        // The same detailInfo object goes to both setData (with type "1") and setInfoType.
        alertDialogLoadOrUnloadInfo.setData("1", detailInfo);
        alertDialogLoadOrUnloadInfo.setInfoType(detailInfo);
        alertDialogLoadOrUnloadInfo.setVehicleInfo(vehicleInfo);
        alertDialogLoadOrUnloadInfo.show();
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener already exists when a handler passes it on. Each callback here has an empty body.
     */
    private AlertDialogLoadOrUnloadInfo.OnClickListener alertDialogLoadOrUnloadInfoListener = new AlertDialogLoadOrUnloadInfo.OnClickListener() {
        @Override
        public void onUploadTaiBanPhoto() {

        }

        @Override
        public void onUploadPhoto() {

        }

        @Override
        public void onConfirmLoadOrUnloadFinish(String receiptPhotoType, String receiptPhotoBase64, String poundBillPhotoBase64, String emptyPoundBillPhotoBase64, String netPoundBillPhotoBase64, String consignOrderPhotoBase64, String sign, String verify, String emptyLicenseNo, String emptyPoundVerify, String verifyUrl, String emptyPoundVerifyUrl) {

        }

        @Override
        public void onLoadFinishNoPic() {

        }
    };

    public void onClickUploadLoadAndUnloadInfo(View view) {
        // Same pattern as the handler above, but with type "2" and the BG dialog's own listener.
        alertDialogBGLoadOrUnloadInfo = new AlertDialogBGLoadOrUnloadInfo(this);
        alertDialogBGLoadOrUnloadInfo.setListener(alertDialogBGLoadOrUnloadInfoListener);
        WayDetailInfo detailInfo = new WayDetailInfo();
        // BG weighing is set to 0, and both pricing modes are set to 1.
        detailInfo.setWheBgWeigh(0);
        detailInfo.setCustomerPricingMode(1);
        detailInfo.setDriverPricingMode(1);
        alertDialogBGLoadOrUnloadInfo.setData("2", detailInfo);
        alertDialogBGLoadOrUnloadInfo.setInfoType(detailInfo);
        alertDialogBGLoadOrUnloadInfo.show();
    }

    /**
     * The only callback here with a body is onUploadPhoto; it drives the shared photo dialog and
     * writes the result back into the BG dialog.
     */
    private AlertDialogBGLoadOrUnloadInfo.OnClickListener alertDialogBGLoadOrUnloadInfoListener = new AlertDialogBGLoadOrUnloadInfo.OnClickListener() {

        @Override
        public void onConfirmLoadOrUnloadFinish(String pagerType, String pagerBase64, String weightType, String weightBase64, String sx, String bc, String lx, String yz, String sjz, String empty, String netWeight, String tQualified) {

        }

        @Override
        public void onLoadFinishNoPic() {

        }

        @Override
        public void onUploadPhoto() {
            // Replaces the shared dialog's callback, so a later plain upload click takes the
            // results away from this flow.
            takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
                @Override
                public void resultImage(final String localPath, final String url) {
                    // Posts the updates through runOnUiThread, so they run on the main thread
                    // whichever thread delivers the photo result.
                    TestDialogActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println(">>>>>> url : " + url);
                            // The returned URL and local path are passed in the opposite order
                            // from the callback's own parameters.
                            alertDialogBGLoadOrUnloadInfo.setUploadPhoto(url, localPath);
                            WeightNoteInfo weightNoteInfo = new WeightNoteInfo();
                            // Sample weights agree with each other: gross 30.0 minus empty 10.0
                            // gives actual 20.0.
                            weightNoteInfo.setUnloadingActualWeight(20.0);
                            weightNoteInfo.setUnloadingEmptyWeight(10.0);
                            weightNoteInfo.setUnloadingGrossWeight(30.0);
                            alertDialogBGLoadOrUnloadInfo.setWeightNoteData(weightNoteInfo);
                        }
                    });
                }

                @Override
                public void onFail() {

                }
            });
            // Adds a watermark feature before show, built from fixed sample strings and the
            // current time formatted with the detailed DateUtils pattern. It is added again each
            // time this callback runs.
            takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, "测试人员", "沪A12345", DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN), "示例平台", "121.111,31.222");
            // Opens the dialog in pound-bill mode for waybills; the result comes back through the
            // callback set above.
            takePhotoDialog.show(TakePhotoDialog.PhotoType.Waybill_PoundBill);
        }

        @Override
        public void onUploadTaiBanPhoto() {

        }
    };

    public void onClickChangeSwingNumber(View view) {
        // A new dialog replaces the field's previous one, so activity results go only to the most
        // recently created one, even after it has been dismissed.
        dialogInputSwingNumber = new AlertDialogInputSwingNumber(this);
        dialogInputSwingNumber.setListener(new AlertDialogInputSwingNumber.OnClickListener() {

            @Override
            public void confirm(String inputVehicleNo) {
                // Only prints the entered value; cancel does nothing.
                System.out.println(">>>>>>> input vehicle no : " + inputVehicleNo);
            }

            @Override
            public void cancel() {

            }
        });
        dialogInputSwingNumber.show();
    }

    public void onClickLoanAgreement(View view) {
        AlertDialogLoanAgreement loanAgreement = new AlertDialogLoanAgreement(TestDialogActivity.this);
        loanAgreement.setListener(new AlertDialogLoanAgreement.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                // Confirming opens a second dialog, for the signature check, on top of the flow.
                AlertDialogLoanVerifySignName verifySignName = new AlertDialogLoanVerifySignName(TestDialogActivity.this);
                verifySignName.show();
            }

            @Override
            public void onCancel() {
                // Cancelling calls finish(), which closes this whole test screen and not just the
                // dialog.
                finish();
            }
        });
        loanAgreement.show();
    }

    public void onClickIntoOutFactoryForCharge(View view) {
        AlertDialogIntoOutFactoryForCharge dialog = new AlertDialogIntoOutFactoryForCharge(this);
        dialog.show();
    }

    /**
     * A non-static inner class, so each option keeps a reference to the activity. It wraps a
     * single string as picker data.
     */
    public class SelectData implements IPickerViewData {

        private String content;

        public SelectData(String content) {
            this.content = content;
        }

        @Override
        public String getPickerViewText() {
            // Returns the stored text unchanged; a null content would be returned as null.
            return content;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first, and then both dialogs receive every result,
        // whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Checked because this dialog exists only after the swing-number handler has been clicked
        // at least once.
        if (dialogInputSwingNumber != null) {
            dialogInputSwingNumber.onActivityResult(requestCode, resultCode, data);
        }

        // Called without a check because initView created it in onCreate.
        takePhotoDialog.onActivityResult(requestCode, resultCode, data);

    }
}
