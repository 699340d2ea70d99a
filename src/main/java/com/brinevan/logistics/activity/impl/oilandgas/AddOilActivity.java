/*
 * Runs a refuelling payment screen for one gas station whose id comes in the intent extra
 * "gas_id". Loading is a chain: onRequest asks the presenter for the driver profile,
 * showDriverInfoView checks its status and then requests the station, and showGasInfoView
 * preselects the first oil type, oil number and gun before asking for the driver's default fuel
 * card. The driver then picks selections, enters or presets an amount, and photographs the vehicle
 * for a plate check. A TextWatcher and checkAndShowConfirmButton share the current-selection
 * fields to compute litres and to enable the button. confirm() validates, measures the distance to
 * the station, and opens either a navigation dialog or a tips dialog whose confirm builds the
 * ReqAddOil.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardInfo;
import com.brinevan.bsul.bean.oilandgas.GasGun;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.oilandgas.GasOilPriceDetail;
import com.brinevan.bsul.bean.oilandgas.OilTypeInfo;
import com.brinevan.bsul.bean.request.oilandgas.ReqAddOil;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IAddOilView;
import com.brinevan.logistics.custom.dialog.LocationToNaviDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.oilandgas.AlertDialogAddOilTips;
import com.brinevan.logistics.custom.dialog.oilandgas.BottomDialogSelectDriverFuelCard;
import com.brinevan.logistics.custom.dialog.oilandgas.BottomDialogSelectOilTypeOilNoGasGun;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.oilandgas.AddOilPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IAddOilPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.MathUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 加油详情页
 * <p>
 * 展示单个加油战详细信息
 */
@Route(path = "/bsul/driver/car_service/add_oil_activity")
public class AddOilActivity extends RequestParentActivity implements IAddOilView, View.OnClickListener {


    /**
     * 加油站ID
     */
    private String mGasId;
    /**
     * Created in beforeOnCreate. Every server call goes through it, and its results come back
     * through the IAddOilView callbacks such as the show*View methods, onFail and onFailView.
     */
    private IAddOilPresenter presenter;
    /**
     * 司机资料
     */
    private DriverInfo mDriverInfo;
    /**
     * 加油站信息
     */
    private GasInfo mGasInfo;

    private TextView mVehicleNoTV;
    private TextView mVehicleBalanceTV;
    private TextView mBalanceTV;
    private TextView mGasNameTV;
    private TextView mGasAddressTV;
    private TextView mDriverNameTV;
    private TextView mOilNoNameTV;
    private TextView mOilNoPriceTV;
    private TextView mGasGunTV;
    private TextView mLitreTV;
    private TextView mOilTypeTV;
    private TextView mPayAmountTV;
    private EditText mRefuelingAmountET;

    private LinearLayout mQuickMoney1Llt;
    private TextView mQuickMoney1TextTV;
    private LinearLayout mQuickMoney2Llt;
    private TextView mQuickMoney2TextTV;
    private LinearLayout mQuickMoney3Llt;
    private TextView mQuickMoney3TextTV;

    private SmartImageView mVehicleHeadIV;
    private TextView mVehicleHeadTipsTV;
    private Button mConfirmBtn;

    /**
     * The currently selected fuel card. It stays null until showDriverDefaultFuelCardView or the
     * card dialog listener sets it. confirm(), the amount watcher, the button check and the photo
     * upload all stop early while it is null.
     */
    private DriverFuelCardInfo mCurDriverWalletInfo;
    /**
     * 当前选择的油类型
     */
    private OilTypeInfo curOilTypeInfo;
    /**
     * 当前选择的油枪
     */
    private GasGun curGasGun;
    /**
     * 当前选择的油号
     */
    private GasOilPriceDetail curOilNo;
    /**
     * 选择的加油车辆头像
     */
    private String vehicleHeadUrl;
    /**
     * 是否通过照片车牌校验
     */
    private boolean isPhotoVerify;

    /**
     * 油类型列表
     */
    private List<OilTypeInfo> mOilTypeList = new ArrayList<>();
    /**
     * 油号列表
     */
    private List<GasOilPriceDetail> mOilNoList = new ArrayList<>();
    /**
     * 加油枪列表
     */
    private List<GasGun> mGasGunList = new ArrayList<>();
    /**
     * 司机卡列表
     */
    List<DriverFuelCardInfo> mDriverFuelCardList = new ArrayList<>();

    /**
     * The card dialog is built once in beforeOnCreate and reused. The oil dialog below is rebuilt
     * on every showSelectOilTypeOilNoGasGunDialog call.
     */
    private BottomDialogSelectDriverFuelCard alertDialogSelectDriverFuelCard;
    private BottomDialogSelectOilTypeOilNoGasGun alertDialogSelectOilTypeOilNoGasGun;
    /**
     * Created lazily by the first confirm() call that passes validation, and reused after that.
     */
    AlertDialogAddOilTips alertDialogAddOilTips;
    /**
     * Built on first use with the station's coordinates and name, then reused. Later changes to
     * mGasInfo do not reach it.
     */
    LocationToNaviDialog locationToNaviDialog;
    private TakePhotoDialog takePhotoDialog;

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("加油详情");
        // If the extra is absent, mGasId stays null and is passed unchanged to queryGasInfoByGasId
        // and into ReqAddOil.
        mGasId = getIntent().getStringExtra("gas_id");
        presenter = new AddOilPresenterImpl(this);

        alertDialogSelectDriverFuelCard = new BottomDialogSelectDriverFuelCard();
        alertDialogSelectDriverFuelCard.setListener(alertDialogSelectDriverFuelCardListener);
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }


    @Override
    protected void onRequest() {
        // Posts the first request to the main looper with a 1000 ms delay. It starts the driver
        // info → station info → default card chain.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getDriverInfo();
            }
        }, 1000);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_add_oil;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void initView() {
        mVehicleNoTV = findViewById(R.id.activity_add_oil__vehicle_no);
        mVehicleBalanceTV = findViewById(R.id.activity_add_oil__vehicle_balance);
        findViewById(R.id.activity_add_oil__change_driver_fuel_card).setOnClickListener(this);
        mGasNameTV = findViewById(R.id.activity_add_oil__gas_name);
        mGasAddressTV = findViewById(R.id.activity_add_oil__gas_address);
        mDriverNameTV = findViewById(R.id.activity_add_oil__driver_name);
        mOilTypeTV = findViewById(R.id.activity_add_oil__oil_type);
        findViewById(R.id.activity_add_oil__oil_type__rlt).setOnClickListener(this);
        mOilNoNameTV = findViewById(R.id.activity_add_oil__oil_no__name);
        mOilNoPriceTV = findViewById(R.id.activity_add_oil__oil_no__price);
        findViewById(R.id.activity_add_oil__oil_no__rlt).setOnClickListener(this);
        mGasGunTV = findViewById(R.id.activity_add_oil__gas_gun);
        findViewById(R.id.activity_add_oil__gas_gun__rlt).setOnClickListener(this);
        mRefuelingAmountET = findViewById(R.id.activity_add_oil__refueling_amount);
        // Because the watcher is attached here, every setText on the amount field recomputes
        // litres, pay amount and button state. This includes the quick-money presets.
        mRefuelingAmountET.addTextChangedListener(mRefuelingAmountTextWatcher);
        mBalanceTV = findViewById(R.id.activity_add_oil__balance);
        mLitreTV = findViewById(R.id.activity_add_oil__litre);

        mQuickMoney1Llt = findViewById(R.id.activity_add_oil__quick_money_1);
        mQuickMoney1Llt.setOnClickListener(this);
        mQuickMoney1TextTV = findViewById(R.id.activity_add_oil__quick_money_1__text);
        mQuickMoney2Llt = findViewById(R.id.activity_add_oil__quick_money_2);
        mQuickMoney2Llt.setOnClickListener(this);
        mQuickMoney2TextTV = findViewById(R.id.activity_add_oil__quick_money_2__text);
        mQuickMoney3Llt = findViewById(R.id.activity_add_oil__quick_money_3);
        mQuickMoney3Llt.setOnClickListener(this);
        mQuickMoney3TextTV = findViewById(R.id.activity_add_oil__quick_money_3__text);

        mVehicleHeadIV =findViewById(R.id.activity_add_oil__upload_vehicle_head_photo);
        mVehicleHeadIV.setOnClickListener(this);
        mVehicleHeadTipsTV = findViewById(R.id.activity_add_oil__upload_vehicle_head_photo__tips);

        mPayAmountTV = findViewById(R.id.activity_add_oil__pay_amount);
        mConfirmBtn = findViewById(R.id.activity_add_oil__confirm);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // onActivityResult forwards camera and gallery results to this dialog. Its null check
        // covers results that arrive before initData has run.
        takePhotoDialog = new TakePhotoDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 更换司机油卡
            case R.id.activity_add_oil__change_driver_fuel_card:
                // The first tap, with an empty cache, fetches the cards, and
                // showDriverFuelCardsView then fills the cache and opens the dialog. Later taps
                // reuse the cached list without fetching again.
                if (mDriverFuelCardList.size() == 0) {
                    presenter.queryDriverFuelCards();
                } else {
                    if (mCurDriverWalletInfo != null) {
                        alertDialogSelectDriverFuelCard.setSelect(mCurDriverWalletInfo);
                    }
                    alertDialogSelectDriverFuelCard.show(getSupportFragmentManager());
                }
                break;
            // 选择油类型，油号，加油枪
            case R.id.activity_add_oil__oil_type__rlt:
            // All three rows open the same combined dialog, which returns type, number and gun
            // together.
            case R.id.activity_add_oil__oil_no__rlt:
            case R.id.activity_add_oil__gas_gun__rlt:
                showSelectOilTypeOilNoGasGunDialog();
                break;
            // 快速加油金额 1
            case R.id.activity_add_oil__quick_money_1:
                // Highlights this preset and resets the other two. The setText below fires the
                // watcher, so litres and pay amount update at once.
                mQuickMoney1Llt.setSelected(true);
                mQuickMoney2Llt.setSelected(false);
                mQuickMoney3Llt.setSelected(false);
                mQuickMoney1TextTV.setTextColor(mQuickMoney1TextTV.getResources().getColor(R.color.blue_20A0E9));
                mQuickMoney2TextTV.setTextColor(mQuickMoney2TextTV.getResources().getColor(R.color.black_dan));
                mQuickMoney3TextTV.setTextColor(mQuickMoney3TextTV.getResources().getColor(R.color.black_dan));
                mRefuelingAmountET.setText("800");
                // Moves the cursor to the end of the preset text so further typing appends to it.
                mRefuelingAmountET.setSelection(mRefuelingAmountET.getText().length());
                break;
            // 快速加油金额 2
            case R.id.activity_add_oil__quick_money_2:
                mQuickMoney1Llt.setSelected(false);
                mQuickMoney2Llt.setSelected(true);
                mQuickMoney3Llt.setSelected(false);
                mQuickMoney1TextTV.setTextColor(mQuickMoney1TextTV.getResources().getColor(R.color.black_dan));
                mQuickMoney2TextTV.setTextColor(mQuickMoney2TextTV.getResources().getColor(R.color.blue_20A0E9));
                mQuickMoney3TextTV.setTextColor(mQuickMoney3TextTV.getResources().getColor(R.color.black_dan));
                mRefuelingAmountET.setText("1200");
                mRefuelingAmountET.setSelection(mRefuelingAmountET.getText().length());
                break;
            // 快速加油金额 3
            case R.id.activity_add_oil__quick_money_3:
                mQuickMoney1Llt.setSelected(false);
                mQuickMoney2Llt.setSelected(false);
                mQuickMoney3Llt.setSelected(true);
                mQuickMoney1TextTV.setTextColor(mQuickMoney1TextTV.getResources().getColor(R.color.black_dan));
                mQuickMoney2TextTV.setTextColor(mQuickMoney2TextTV.getResources().getColor(R.color.black_dan));
                mQuickMoney3TextTV.setTextColor(mQuickMoney3TextTV.getResources().getColor(R.color.blue_20A0E9));
                mRefuelingAmountET.setText("1500");
                mRefuelingAmountET.setSelection(mRefuelingAmountET.getText().length());
                break;
            // 添加车辆照片
            case R.id.activity_add_oil__upload_vehicle_head_photo:
                showUploadVehicleHeadDialog();
                break;
            // 确认付款
            case R.id.activity_add_oil__confirm:
                confirm();
                break;
            default:
        }
    }

    @Override
    public void onFailView(String message) {
        // Routes failures into the base-class request-failure handling. onFail below only shows a
        // toast.
        whenRequestFail(message);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showGasInfoView(GasInfo gasInfo) {
        // A null station is reported through whenRequestFail, and no views or selections are
        // filled.
        if (gasInfo == null) {
            whenRequestFail("未查询到油站信息");
            return;
        }

        this.mGasInfo = gasInfo;
        whenRequestSuccess();
        mGasNameTV.setText(gasInfo.getGasName());
        mGasAddressTV.setText(gasInfo.getGasAddress());
        // mDriverInfo is stored in showDriverInfoView before the station query is sent, so on this
        // path it is already set.
        mDriverNameTV.setText(mDriverInfo.getDriverName());
        mOilTypeList.clear();
        mOilTypeList.addAll(gasInfo.getOilTypeDTOS());
        // selectFirstOilTypeOilNoGasGun takes element 0 of the oil type, oil number and gun
        // lists. The server data must contain at least one entry at each level.
        selectFirstOilTypeOilNoGasGun(gasInfo);
        // The default card is requested only after the station has loaded, so mGasInfo is set
        // before any card is shown.
        presenter.queryDriverDefaultFuelCard();
    }

    @Override
    public void showAddOilSuccessView() {
        ToastUtils.showShortToast("加油成功");
        finish();
    }

    @Override
    public void showDriverInfoView(DriverInfo driverInfo) {
        // A null profile, or a status other than 3, opens a one-button dialog that closes the
        // activity. The station is then never queried.
        if (driverInfo == null) {
            showCannotAddOilDialog("未查询到司机资料，暂无法加油");
            return;
        }
        if (driverInfo.getStatus() != 3) {
            showCannotAddOilDialog("司机资料未审核通过，暂无法加油");
            return;
        }

        this.mDriverInfo = driverInfo;
        presenter.queryGasInfoByGasId(mGasId);
    }

    @Override
    public void showDriverFuelCardsView(List<DriverFuelCardInfo> list) {
        // The cache is cleared before the empty check. After an empty response it stays empty, so
        // the next tap fetches again.
        mDriverFuelCardList.clear();
        if (list == null || list.size() == 0) {
            ToastUtils.showShortToast("暂无油卡");
            return;
        }

        mDriverFuelCardList.addAll(list);
        alertDialogSelectDriverFuelCard.setData(list);
        // Pre-marks the card in use so the dialog opens on it.
        if (mCurDriverWalletInfo != null) {
            alertDialogSelectDriverFuelCard.setSelect(mCurDriverWalletInfo);
        }
        alertDialogSelectDriverFuelCard.show(getSupportFragmentManager());
    }

    @Override
    public void showCheckVehicleNoView(Integer flag, String vehicleNo) {
        // Flag 1 marks the photo as verified. Flags 2 and 3 clear verification and show different
        // red messages. Any other value leaves isPhotoVerify and the tip text unchanged, but the
        // button is still re-evaluated.
        switch (flag) {
            case 1:
                isPhotoVerify = true;
                mVehicleHeadTipsTV.setText("校验通过");
                mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.green_7FDD81));
                break;
            case 2:
                isPhotoVerify = false;
                mVehicleHeadTipsTV.setText("车牌号不是当前油卡车牌");
                mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.font_red));
                break;
            case 3:
                isPhotoVerify = false;
                mVehicleHeadTipsTV.setText("未识别到车牌号");
                mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.font_red));
                break;
            default:
        }
        checkAndShowConfirmButton();
    }

    @Override
    public void showDriverDefaultFuelCardView(DriverFuelCardInfo info) {
        // A null default card is ignored, and the labels keep their initial content.
        if (info == null) {
            return;
        }
        mCurDriverWalletInfo = info;
        mVehicleNoTV.setText("车牌：" + mCurDriverWalletInfo.getVehicleNo());
        // A zero balance shows a fixed "0.00". Any other balance is truncated with
        // RoundingMode.DOWN, so 123.456 shows as 123.45. This path does not reset the photo or
        // re-evaluate the button, unlike the card dialog listener.
        if (mCurDriverWalletInfo.getBalance().doubleValue() == 0) {
            mBalanceTV.setText("（可用余额 0.00元）");
            mVehicleBalanceTV.setText("余额：¥0.00");
        } else {
            mBalanceTV.setText("（可用余额 " + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString() + "元）");
            mVehicleBalanceTV.setText("余额：¥" + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString());
        }
    }


    @Override
    public void showProgressDialog(String message) {
        // customDialog is supplied by the parent activity and shared by every progress display
        // here.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 提交数据多重校验
     * <p>
     * 加油规则校验
     * 加油地理位置校验
     */
    private void confirm() {
        // Checks run in this order: card, fuel compatibility, gun, non-empty amount, amount within
        // balance. Only then is location requested.
        if (mCurDriverWalletInfo == null) {
            ToastUtils.showShortToast("请选择车辆");
            return;
        }
        // Vehicle fuel 1 or 3 rejects oil type 3, and vehicle fuel 2 rejects oil types 1 and 2.
        // Any other fuel code skips this check.
        if (mCurDriverWalletInfo.getVehicleFuel() == 1 || mCurDriverWalletInfo.getVehicleFuel() == 3) {
            if (curOilTypeInfo.getOilType() == 3) {
                ToastUtils.showShortToast("您的车辆能源类型不符");
                return;
            }
        } else if (mCurDriverWalletInfo.getVehicleFuel() == 2) {
            if (curOilTypeInfo.getOilType() == 1 || curOilTypeInfo.getOilType() == 2) {
                ToastUtils.showShortToast("您的车辆能源类型不符");
                return;
            }
        }
        if (curGasGun == null) {
            ToastUtils.showShortToast("请选择油枪");
            return;
        }
        String refuelingAmount = mRefuelingAmountET.getText().toString().trim();
        if (TextUtils.isEmpty(refuelingAmount)) {
            ToastUtils.showShortToast("请输入加油金额");
            return;
        }
        // Compares as doubles. With a balance of 799.99, an amount of "800" is rejected here.
        if (Double.valueOf(refuelingAmount) > mCurDriverWalletInfo.getBalance().doubleValue()) {
            ToastUtils.showShortToast("加油金额不可超过可用余额");
            return;
        }
        if (alertDialogAddOilTips == null) {
            alertDialogAddOilTips = new AlertDialogAddOilTips(this);
            alertDialogAddOilTips.setListener(alertDialogAddOilTipsListener);
        }

        // The progress dialog covers the location lookup. Both the success and the failure
        // callbacks hide it.
        showProgressDialog("");
        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double latitude, double longitude) {
                hideProgressDialog();
                LatLng currLatLng = new LatLng(latitude, longitude);
                // Builds the station point from BigDecimal latitude and longitude, latitude first
                // as LatLng requires.
                LatLng gasLatLng = new LatLng(mGasInfo.getGasAddressLatitude().doubleValue(),
                        mGasInfo.getGasAddressLongitude().doubleValue());

                // AMapUtils.calculateLineDistance returns straight-line metres. At 2500 m against
                // the usual 2000 m limit, the navigation dialog opens instead of the tips dialog.
                double distance = AMapUtils.calculateLineDistance(currLatLng, gasLatLng);
                // 当前位置与加油站距离超出允许范围，弹出导航
                if (distance > getFixDistance()) {
                    showNaviDialog();
                    return;
                }
                // 在允许范围内弹出加油提示窗口
                alertDialogAddOilTips.setTipsEnable(false);
                // Hands the amount captured at confirm time to the dialog. The tips listener
                // rereads the field when it builds the request.
                alertDialogAddOilTips.setData(refuelingAmount);
                alertDialogAddOilTips.show();
            }

            @Override
            public void onFail(String message) {
                hideProgressDialog();
                ToastUtils.showShortToast(message);
            }
        });
    }

    private void showSelectOilTypeOilNoGasGunDialog() {
        // The dialog is rebuilt on each call. It receives the card's vehicle fuel code only when a
        // card with a non-null code is selected. Its data comes from mGasInfo, so the station must
        // already be loaded.
        if (mCurDriverWalletInfo != null && mCurDriverWalletInfo.getVehicleFuel() != null) {
            alertDialogSelectOilTypeOilNoGasGun = new BottomDialogSelectOilTypeOilNoGasGun(mCurDriverWalletInfo.getVehicleFuel());
        } else {
            alertDialogSelectOilTypeOilNoGasGun = new BottomDialogSelectOilTypeOilNoGasGun();
        }
        alertDialogSelectOilTypeOilNoGasGun.setData(mGasInfo.getOilTypeDTOS());
        alertDialogSelectOilTypeOilNoGasGun.setListener(alertDialogSelectOilTypeOilNoGasGunListener);
        alertDialogSelectOilTypeOilNoGasGun.show(getSupportFragmentManager());
    }

    /**
     * 无法加油提示弹窗
     */
    private void showCannotAddOilDialog(String message) {
        // Its single button dismisses the dialog and closes the activity, so the driver cannot go
        // on without an eligible profile.
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setMessage(message);
        dialog.show();
    }

    private void showUploadVehicleHeadDialog() {
        // The plate check compares the photo with the selected card's vehicle number, so a card is
        // required before a photo.
        if (mCurDriverWalletInfo == null) {
            ToastUtils.showShortToast("请先选择油卡");
            return;
        }
        showTakePhotoDialog(TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO);
    }

    private void showTakePhotoDialog(final TakePhotoDialog.PhotoType type) {

        // The callback is replaced on each show so that it captures the current type. onFail is
        // empty, so a failed capture leaves the previous photo and verification state as they
        // were.
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(String path, String pathNet) {
                if (type == TakePhotoDialog.PhotoType.WORKING_VEHICLE_NO) {
                    // Stores the uploaded URL at once, but the button stays disabled until
                    // showCheckVehicleNoView sets isPhotoVerify.
                    vehicleHeadUrl = pathNet;
                    // Loads the preview and sends the plate check on the UI thread. The check
                    // result comes back in showCheckVehicleNoView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(thisActivity).load(vehicleHeadUrl).asBitmap().into(mVehicleHeadIV);
                            presenter.checkVehicleNo(mCurDriverWalletInfo.getVehicleNo(), vehicleHeadUrl);
                        }
                    });
                }
            }

            @Override
            public void onFail() {

            }

        });
        takePhotoDialog.show(type);
    }

    /**
     * ========================= 加油参数设置 ===============================
     */

    /**
     * 默认选中第一个油类型、油号和油枪
     */
    private void selectFirstOilTypeOilNoGasGun(GasInfo gasInfo) {
        // Takes index 0 at each of the three levels. mOilNoList and mGasGunList then mirror the
        // branch that was picked.
        OilTypeInfo firstOilType = gasInfo.getOilTypeDTOS().get(0);
        GasOilPriceDetail firstGasPriceDetail = firstOilType.getGasOilPriceDetails().get(0);

        curOilTypeInfo = firstOilType;
        mOilTypeTV.setText(curOilTypeInfo.getOilTypeStr());
        mOilNoList.clear();
        mOilNoList.addAll(curOilTypeInfo.getGasOilPriceDetails());

        curOilNo = firstGasPriceDetail;
        mOilNoNameTV.setText(curOilNo.getOilNoName());
        // The gun price is truncated to two decimals, so 7.899 shows as "7.89/升".
        mOilNoPriceTV.setText(curOilNo.getPriceGun().setScale(2, RoundingMode.DOWN).toString() + "/升");
        mGasGunList.clear();
        mGasGunList.addAll(curOilNo.getGasGunList());

        curGasGun = curOilNo.getGasGunList().get(0);
        mGasGunTV.setText(curGasGun.getGunNo() + "号");
    }

    /**
     * 清空已选择的加油参数
     */
    private void clearSelectData() {
        curOilTypeInfo = null;
        mOilTypeTV.setText("");

        mOilNoList.clear();
        curOilNo = null;
        mOilNoNameTV.setText("");
        mOilNoPriceTV.setText("-/升");

        mGasGunList.clear();
        curGasGun = null;
        mGasGunTV.setText("-号");
    }

    /**
     * 选择加油枪监听
     */
    private BottomDialogSelectOilTypeOilNoGasGun.OnClickButtonListener alertDialogSelectOilTypeOilNoGasGunListener
            = new BottomDialogSelectOilTypeOilNoGasGun.OnClickButtonListener() {
        @Override
        public void confirm(OilTypeInfo oilTypeInfo, GasOilPriceDetail gasOilPriceDetail, GasGun gasGun) {
            // Replaces all three selections with the dialog's choice.
            curOilTypeInfo = oilTypeInfo;
            mOilTypeTV.setText(curOilTypeInfo.getOilTypeStr());

            curOilNo = gasOilPriceDetail;
            mOilNoNameTV.setText(curOilNo.getOilNoName());
            mOilNoPriceTV.setText(curOilNo.getPriceGun().setScale(2, RoundingMode.DOWN).toString() + "/升");

            curGasGun = gasGun;
            mGasGunTV.setText(curGasGun.getGunNo() + "号");
            // Re-runs the watcher by hand so the litres are recomputed with the new gun price even
            // though the amount text did not change.
            mRefuelingAmountTextWatcher.afterTextChanged(mRefuelingAmountET.getText());
        }
    };

    private BottomDialogSelectDriverFuelCard.OnClickButtonListener alertDialogSelectDriverFuelCardListener =
            new BottomDialogSelectDriverFuelCard.OnClickButtonListener() {
                @Override
                public void confirm(DriverFuelCardInfo info) {
                    // instanceof also rejects null, so a dialog confirm without a card does
                    // nothing.
                    if (!(info instanceof DriverFuelCardInfo)) {
                        return;
                    }
                    // 默认还没有选择油卡
                    if (mCurDriverWalletInfo == null) {
                        // On the first card choice, only the card and balance labels are set. The
                        // photo state is kept and the button is not re-evaluated here.
                        mCurDriverWalletInfo = info;
                        mVehicleNoTV.setText("车牌：" + mCurDriverWalletInfo.getVehicleNo());
                        if (mCurDriverWalletInfo.getBalance().doubleValue() == 0) {
                            mBalanceTV.setText("（可用余额 0.00元）");
                            mVehicleBalanceTV.setText("余额：¥0.00");
                        } else {
                            mBalanceTV.setText("（可用余额 " + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString() + "元）");
                            mVehicleBalanceTV.setText("余额：¥" + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString());
                        }
                    } else {
                        // Picking the card already in use, matched by wallet id, changes nothing
                        // and keeps the verified photo.
                        if (mCurDriverWalletInfo.getDriverWalletId().longValue() == info.getDriverWalletId().longValue()) {
                            return;
                        }

                        mCurDriverWalletInfo = info;
                        mVehicleNoTV.setText("车牌：" + mCurDriverWalletInfo.getVehicleNo());
                        if (mCurDriverWalletInfo.getBalance().doubleValue() == 0) {
                            mBalanceTV.setText("（可用余额 0.00元）");
                            mVehicleBalanceTV.setText("余额：¥0.00");
                        } else {
                            mBalanceTV.setText("（可用余额 " + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString() + "元）");
                            mVehicleBalanceTV.setText("余额：¥" + mCurDriverWalletInfo.getBalance().setScale(2, RoundingMode.DOWN).toString());
                        }
                        // 重置车辆照片及提示
                        vehicleHeadUrl = null;
                        // A photo verified against the old card's plate no longer applies.
                        // Clearing it and re-evaluating keeps the button disabled until a new
                        // photo passes.
                        isPhotoVerify = false;
                        mVehicleHeadIV.setImageDrawable(null);
                        mVehicleHeadTipsTV.setText(mVehicleHeadTipsTV.getResources().getString(R.string.tuan_you_tips_2));
                        mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.font_blue));
                        checkAndShowConfirmButton();
                    }
                }
            };

    /**
     * 加油提示监听
     */
    private AlertDialogAddOilTips.OnButtonClickListener alertDialogAddOilTipsListener = new AlertDialogAddOilTips.OnButtonClickListener() {
        @Override
        public void confirm() {
            // 提交加油信息
            String refuelingAmount = mRefuelingAmountET.getText().toString().trim();

            // Built from the shared current-selection fields. Pay fee type is fixed at 1, and the
            // photo URL is the one checked for the current card.
            ReqAddOil reqAddOil = new ReqAddOil();
            reqAddOil.setGasId(mGasId);
            reqAddOil.setDriverName(mDriverInfo.getDriverName());
            reqAddOil.setDriverPhone(mDriverInfo.getDriverMobile());
            reqAddOil.setLicensePlate(mCurDriverWalletInfo.getVehicleNo());
            reqAddOil.setOilType(curOilTypeInfo.getOilType());
            // Parses the litre label the watcher wrote, for example "101.39" or "0".
            reqAddOil.setLitre(new BigDecimal(mLitreTV.getText().toString()));
            reqAddOil.setOilNo(curOilNo.getOilNo() + "");
            reqAddOil.setGunNo(curGasGun.getGunNo());
            reqAddOil.setPriceGun(curOilNo.getPriceGun());
            reqAddOil.setPriceVip(curOilNo.getPriceVip());
            // The amount is reread from the field here, not taken from the value passed to the
            // tips dialog.
            reqAddOil.setRefuelingAmount(new BigDecimal(refuelingAmount));
            reqAddOil.setPayOilFeeType(1);
            reqAddOil.setDriverWalletId(mCurDriverWalletInfo.getDriverWalletId());
            reqAddOil.setVehiclePhotoUrl(vehicleHeadUrl);
            presenter.requestAddOil(reqAddOil);
        }
    };

    /**
     * 检测提交按钮的显示和置灰效果
     */
    private void checkAndShowConfirmButton() {
        // Enables the button only with a card, oil type, oil number, station, a numeric amount, a
        // photo URL and a passed plate check. The gun and the balance limit are not checked here;
        // confirm() repeats both.
        if (mCurDriverWalletInfo == null) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_alpha_10_r_20);
            return;
        }
        if (curOilTypeInfo == null || curOilNo == null || mGasInfo == null) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_alpha_10_r_20);
            return;
        }
        String refuelingAmount = mRefuelingAmountET.getText().toString().trim();
        if (TextUtils.isEmpty(refuelingAmount) || !StringUtils.isNumValue(refuelingAmount)) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_alpha_10_r_20);
            return;
        }

        if (vehicleHeadUrl == null || !isPhotoVerify) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_alpha_10_r_20);
            return;
        }
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_r_20);
    }


    /**
     * ====================== 加油数量监听逻辑 =============================
     */

    private TextWatcher mRefuelingAmountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Numeric text above the balance, or with no card, resets litres and pay to zero. It
            // then disables the button and returns early. Non-numeric text keeps the old labels
            // and falls through to the button check, which disables the button.
            String refuelingAmount = s.toString();
            if (StringUtils.isNumValue(refuelingAmount)) {
                double numValue = Double.valueOf(refuelingAmount);
                if (mCurDriverWalletInfo == null || numValue > mCurDriverWalletInfo.getBalance().doubleValue()) {
                    mLitreTV.setText("0");
                    mPayAmountTV.setText("¥0");
                    mConfirmBtn.setEnabled(false);
                    mConfirmBtn.setBackgroundResource(R.drawable.shape_jb_button_blue_alpha_10_r_20);
                    return;
                }
                // 升数 = 金额 / 油枪价（保留两位小数）
                String value = MathUtils.toTwoPoint(numValue / curOilNo.getPriceGun().doubleValue());
                mLitreTV.setText(value);
                mPayAmountTV.setText("¥" + numValue);
            }
            checkAndShowConfirmButton();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to the photo dialog before the parent activity
        // handles them.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode,data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void naviToOtherMap(){
        if(locationToNaviDialog == null ){
            locationToNaviDialog = new LocationToNaviDialog(this);
            // LngLat takes longitude first, unlike the LatLng built in confirm(). The argument
            // order here reflects that.
            locationToNaviDialog.setData(
                    new LngLat(mGasInfo.getGasAddressLongitude().doubleValue(),mGasInfo.getGasAddressLatitude().doubleValue()),
                    mGasInfo.getGasName(),mGasInfo.getGasAddress());
        }
        locationToNaviDialog.show();
    }

    /**
     *
     * @return
     * 两点间距离误差范围 单位M
     */
    private int getFixDistance(){
        // Returns the allowed distance in metres: 2000000 when Config.environmentFlag_ZT equals 2,
        // otherwise 2000.
        if(Config.environmentFlag_ZT == 2){
           return 2000000;
        }
        return 2000;
    }

    /**
     * = test =
     */
    private List<OilTypeInfo> getTestOilTypeInfo(){
        List<OilTypeInfo> oilTypeInfos = new ArrayList<>();
        for(int i = 0 ; i < 4 ; i++){
            OilTypeInfo oilTypeInfo = new OilTypeInfo();
            oilTypeInfo.setOilType(i);
            List<GasOilPriceDetail> gasOilPriceDetails = new ArrayList<>();
            for(int j = 0 ; j < 4 ; j++){
                GasOilPriceDetail gasOilPriceDetail = new GasOilPriceDetail();
                gasOilPriceDetail.setPriceVip(new BigDecimal(8));
                gasOilPriceDetail.setOilNoName("-" + j + "0#");
                List<GasGun> gasGuns = new ArrayList<>();
                for(int k = 0 ; k < 4 ; k++){
                    GasGun gasGun = new GasGun();
                    gasGun.setGunNo(k);
                    gasGuns.add(gasGun);
                }
                gasOilPriceDetail.setGasGunList(gasGuns);
                gasOilPriceDetails.add(gasOilPriceDetail);
            }
            oilTypeInfo.setGasOilPriceDetails(gasOilPriceDetails);
            oilTypeInfos.add(oilTypeInfo);
        }
        return oilTypeInfos;
    }

    private void showNaviDialog(){
        // One button only dismisses. The other dismisses and opens the navigation dialog for the
        // station.
        final NormalButtonDialog dialog = new NormalButtonDialog(this);
        dialog.setTitle(mGasInfo.getGasName());
        dialog.setMessage("您当前位置距离加油站过远，请到达加油\n站后与加油人员确认金额后付款");
        dialog.setCancelButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("导航到加油站", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                naviToOtherMap();
            }
        });
        dialog.show();
    }
}
