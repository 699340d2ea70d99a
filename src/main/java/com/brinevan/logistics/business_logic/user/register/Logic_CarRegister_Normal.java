/*
 * Scrolls the normal vehicle registration screen so that a chosen form field comes into view. The
 * constructor looks up row containers in the activity's inflated layout. scrollTo maps each
 * ItemView constant to a vertical offset on the activity's scroll view. Each offset is a sum of
 * getTop() values, which are relative to the parent, so the sum walks from a section block down
 * through its info container to the row. Some containers are held here and others are read from
 * fields of the activity, so both sets must be populated and laid out before scrollTo gives useful
 * positions.
 */
package com.brinevan.logistics.business_logic.user.register;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.user.register.NormalCarRegisterActivity;

/**
 * *******************************************************************
 *
 * @file class Logic_CarRegister_Normal.java
 * @brief 功能: 普通车辆注册界面业务功能
 *****************************************************************
 */
public class Logic_CarRegister_Normal {
    /**
     * Fields that scrollTo can jump to; every constant has its own case there, and a constant
     * without a case would make scrollTo do nothing, because the switch has no default.
     */
    public enum ItemView {
        ZCXSZZM,//主车行驶证正面
        ZCXSZFM,//主车行驶证反面
        ZCXSZFM_FM,//主车行驶证反面-反面
        MainVehicleNO,//主车牌号
        VehicleNoColor,//车牌颜色
        VehicleType,//车辆类型
        VehicleOwner,//车辆所有人
        VehicleDentificationNo,//车辆识别代码
        LicenseIssuingAuthority,//发证机关
        VehicleLicenseRegisterDate,//车辆登记日期
        VehicleLicenseIssueDate,//车辆发证日期
        VehicleRetirementDate,//车辆强制报废日期
        MainVehicleGrossMass,//主车总质量
        MainVehicleApproveLoadWeight,//主车核载质量
        MainVehicleCurbWeight,//主车整备质量
        QuasiTractionMass,//准拖引总质量
        VehicleLength,//长
        VehicleWidth,//宽
        VehicleHeight,//高
        VehicleInspectionEndDate,//车辆年检截至日期
        FuelType,//燃料种类

        RechargeMileage,//续航里程

        /**
         * Constants from here through TractorVehicleHeight resolve against the activity's trailer
         * block instead of the main vehicle block.
         */
        TractorXSZZM,//挂车行驶证正面
        TractorXSZFM,//挂车行驶证反面
        TractorVehicleNo,//挂车车牌号
        TractorGrossMass,//挂车总质量
        TractorCurbWeight,//挂车整备质量
        TractorMaxLoad,//挂车额定载质量
        TractorVehicleLength,
        TractorVehicleWidth,//宽
        TractorVehicleHeight,//高
        /**
         * DLYSZ through RTCBeginDate resolve against mDLYSZLlt, and RCHY resolves against
         * mOtherLlt.
         */
        DLYSZ,//道路运输证
        TransportLicenceOwner,//道路运输证车辆所有人
        RoadTransportLicenseNo,//道路运输证号
        TransportLicenseNo,//经营许可证号
        RTCBeginDate,//经营期限起始日期
        RCHY,//智能技术是否核验
    }

    /**
     * Owning activity; supplies the scroll view and the containers this class does not look up
     * itself.
     */
    private NormalCarRegisterActivity mActivity;

    /**
     * Outermost main vehicle block; its top is the base of every main-vehicle offset.
     */
    private LinearLayout mMainVehicleLlt;//主车
    /**
     * Used only for ZCXSZFM_FM, where it is added straight to the main block top with no
     * info-container level in between.
     */
    private RelativeLayout mZCXSZFM_FM__Rlt;//主车反面-反面
    private LinearLayout mVehicleNoLlt;//主车牌号
    private LinearLayout mVehicleNoColorLlt;//车牌颜色
    private LinearLayout mVehicleTypeLlt;//车辆类型
    private LinearLayout mVehicleOwnerLlt;//车辆所有人
    private LinearLayout mVehicleDentificationNoLlt;//车辆识别代码
    private LinearLayout mLicenseIssuingAuthorityLlt;//发证机关
    private LinearLayout mVehicleLicenseRegisterDateLlt;//车辆登记日期
    private LinearLayout mVehicleLicenseIssueDateLlt;//车辆发证日期
    private LinearLayout mVehicleRetirementDateLlt;//车辆强制报废日期
    private LinearLayout mCurbWeightLlt;//主车整备质量
    private LinearLayout mVehicleInspectionEndDateLlt;//车辆年检截至日期
    private LinearLayout mFuelTypeLlt;//燃料种类

    private LinearLayout mTractorVehicleNoLlt;//挂车车辆牌照号码

    private LinearLayout mTractorGrossMassLlt;//挂车总质量
    private LinearLayout mTractorCurbWeightLlt;//挂车整备质量
    private LinearLayout mTractorMaxLoadLlt;//挂车额定载质量
    private LinearLayout mTractorVehicleLengthLlt;//长
    private LinearLayout mTractorVehicleWidthLlt;//宽
    private LinearLayout mTractorVehicleHeightLlt;//高
    /**
     * Base of every road transport certificate offset.
     */
    private LinearLayout mDLYSZLlt;//道路运输证
    private LinearLayout mRoadTransportLicenseNoLlt;//道路运输证号
    private LinearLayout mTransportLicenseNoLlt;//经营许可证号
    private LinearLayout mRTCBeginDateLlt;//经营期限起始日期
    /**
     * Target of RCHY, where its own top is used alone as the scroll offset.
     */
    private LinearLayout mOtherLlt;//其他

    /**
     * Must run after the activity has set its content view, because findViewById returns null
     * before that and each null would surface later as a NullPointerException inside scrollTo;
     * each cast throws ClassCastException if its id is bound to a different view type.
     */
    public Logic_CarRegister_Normal(NormalCarRegisterActivity _activity)
    {
        this.mActivity = _activity;

        mMainVehicleLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__main_vehicle__llt);
        mZCXSZFM_FM__Rlt = (RelativeLayout) mActivity.findViewById(R.id.activity_normal_car_register__zcxszfm_fm___rlt);
        mVehicleNoLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_no__llt);
        mVehicleNoColorLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_no_color__llt);
        mVehicleTypeLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_type__llt);
        mVehicleOwnerLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_owner__llt);
        mVehicleDentificationNoLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_dentification_no__llt);
        mLicenseIssuingAuthorityLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__license_issuing_authority__llt);
        mVehicleLicenseRegisterDateLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_license_register_date__llt);
        mVehicleLicenseIssueDateLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_license_issue_date__llt);
        mVehicleRetirementDateLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_retirement_date__llt);
        mCurbWeightLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__curb_weight__llt);
        mVehicleInspectionEndDateLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__vehicle_inspection_end_date__llt);
        mFuelTypeLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__fuel_type__llt);

        mTractorVehicleNoLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_vehicle_no__llt);

        mTractorGrossMassLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_gross_mass__llt);
        mTractorCurbWeightLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_curb_weight__llt);
        mTractorMaxLoadLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_max_load__llt);
        mTractorVehicleLengthLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_vehicle_length__llt);
        mTractorVehicleWidthLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_vehicle_width__llt);
        mTractorVehicleHeightLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__tractor_vehicle_height__llt);
        mDLYSZLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__dlysz__llt);
        mRoadTransportLicenseNoLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__road_transport_license_no__llt);
        mTransportLicenseNoLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__transport_license_no__llt);
        mRTCBeginDateLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__rtc_begin_date__llt);
        mOtherLlt = (LinearLayout) mActivity.findViewById(R.id.activity_normal_car_register__other__llt);
    }
    /**
     * Sets the scroll view's vertical position to the chosen field, with x always 0. getTop() is 0
     * before the first layout pass, so calling this too early scrolls toward the top. A null
     * argument makes the switch throw NullPointerException. Example for MainVehicleNO: main block
     * top 400, info container top 120 and plate row top 60 give a scroll y of 580.
     */
    public void scrollTo(ItemView _itemView)
    {
        switch (_itemView)
        {
            // Both sides of the main vehicle licence photo share one target, the top of the main
            // vehicle block.
            case ZCXSZZM:
            case ZCXSZFM:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop());
                break;
            case ZCXSZFM_FM:
                // Two levels only: the row is offset straight from the main block, e.g. 400 + 250
                // = 650.
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mZCXSZFM_FM__Rlt.getTop());
                break;
            // Main-vehicle fields add three tops (block, info container, row), so the result is
            // right only if each view is a direct child of the one before it.
            case MainVehicleNO:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleNoLlt.getTop());
                break;
            case VehicleNoColor:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleNoColorLlt.getTop());
                break;
            case VehicleType:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleTypeLlt.getTop());
                break;
            case VehicleOwner:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleOwnerLlt.getTop());
                break;
            case VehicleDentificationNo:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleDentificationNoLlt.getTop());
                break;
            case LicenseIssuingAuthority:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mLicenseIssuingAuthorityLlt.getTop());
                break;
            case VehicleLicenseRegisterDate:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleLicenseRegisterDateLlt.getTop());
                break;
            case VehicleLicenseIssueDate:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleLicenseIssueDateLlt.getTop());
                break;
            case VehicleRetirementDate:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleRetirementDateLlt.getTop());
                break;
            // Gross mass, approved load, traction mass, the three dimensions and recharge mileage
            // use rows read from the activity, while the other main-vehicle rows use containers
            // found in the constructor.
            case MainVehicleGrossMass:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mMainVehicleGrossMassLlt.getTop());
                break;
            case MainVehicleApproveLoadWeight:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mApproveLoadWeightLlt.getTop());
                break;
            case MainVehicleCurbWeight:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mCurbWeightLlt.getTop());
                break;
            case QuasiTractionMass:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mQuasiTractionMassLlt.getTop());
                break;
            case VehicleLength:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mVehicleLengthLlt.getTop());
                break;
            case VehicleWidth:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mVehicleWidthLlt.getTop());
                break;
            case VehicleHeight:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mVehicleHeightLlt.getTop());
                break;
            case VehicleInspectionEndDate:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mVehicleInspectionEndDateLlt.getTop());
                break;
            case FuelType:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mFuelTypeLlt.getTop());
                break;

            case RechargeMileage:
                mActivity.mScrollView.scrollTo(0, mMainVehicleLlt.getTop() + mActivity.mMainVehicleInfoLlt.getTop() + mActivity.mRechargeMileageLlt.getTop());
                break;
            // Both trailer photos scroll to the top of the activity's trailer block.
            case TractorXSZZM:
            case TractorXSZFM:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop());
                break;
            // Trailer fields use the same three-level sum, rooted at the activity's trailer block
            // and trailer info container.
            case TractorVehicleNo:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorVehicleNoLlt.getTop());
                break;
            case TractorGrossMass:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorGrossMassLlt.getTop());
                break;
            case TractorCurbWeight:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorCurbWeightLlt.getTop());
                break;
            case TractorMaxLoad:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorMaxLoadLlt.getTop());
                break;
            case TractorVehicleLength:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorVehicleLengthLlt.getTop());
                break;
            case TractorVehicleWidth:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorVehicleWidthLlt.getTop());
                break;
            case TractorVehicleHeight:
                mActivity.mScrollView.scrollTo(0, mActivity.mTractorLlt.getTop() + mActivity.mTractorInfoLlt.getTop() + mTractorVehicleHeightLlt.getTop());
                break;
            // The certificate photo scrolls to the certificate block itself.
            case DLYSZ:
                mActivity.mScrollView.scrollTo(0, mDLYSZLlt.getTop());
                break;
            // The owner row has no container of its own here, so the scroll lands on the top of
            // the certificate info container, e.g. 1800 + 90 = 1890.
            case TransportLicenceOwner:
                mActivity.mScrollView.scrollTo(0, mDLYSZLlt.getTop() + mActivity.mDLYSZInfoLlt.getTop());
                break;
            // The remaining certificate fields add the row's top below the info container.
            case RoadTransportLicenseNo:
                mActivity.mScrollView.scrollTo(0, mDLYSZLlt.getTop() + mActivity.mDLYSZInfoLlt.getTop() + mRoadTransportLicenseNoLlt.getTop());
                break;
            case TransportLicenseNo:
                mActivity.mScrollView.scrollTo(0, mDLYSZLlt.getTop() + mActivity.mDLYSZInfoLlt.getTop() + mTransportLicenseNoLlt.getTop());
                break;
            case RTCBeginDate:
                mActivity.mScrollView.scrollTo(0, mDLYSZLlt.getTop() + mActivity.mDLYSZInfoLlt.getTop() + mRTCBeginDateLlt.getTop());
                break;
            // Uses only mOtherLlt's own top, so the position is right only if that block sits
            // directly in the scroll content.
            case RCHY:
                mActivity.mScrollView.scrollTo(0, mOtherLlt.getTop());
                break;
        }
    }

}
