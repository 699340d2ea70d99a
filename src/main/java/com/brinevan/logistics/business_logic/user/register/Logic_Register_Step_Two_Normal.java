/*
 * Scrolls a registration form to a chosen field, picked by an ItemView constant. The constructor
 * caches the field rows and their enclosing section containers from one root view. scrollTo finds
 * a row's vertical position by adding the getTop of each container level above it, then scrolls a
 * NestedScrollView to that absolute y. The form groups rows into four sections: main vehicle,
 * tractor, DLYSZ and other. The main-vehicle, tractor and DLYSZ sections each have an inner info
 * container that forms the middle term of the sum. A private helper offers a second way to scroll,
 * based on a view's position in the window and an 80dp margin.
 */
package com.brinevan.logistics.business_logic.user.register;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.DensityUtils;

public class Logic_Register_Step_Two_Normal {
    /**
     * Top-level section container. Its getTop is the first term of every main-vehicle target.
     */
    private LinearLayout mMainVehicleLlt;
    /**
     * Block inside the main-vehicle section. It is used only for the ZCXSZFM_FM target, whose
     * position is the section top plus this block's top.
     */
    private RelativeLayout mZCXSZFM_FM__Rlt;
    /**
     * Inner container of the main-vehicle section. Each main-vehicle row's top is measured from
     * it, so it supplies the middle term of those sums.
     */
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mVehicleNoLlt;
    private LinearLayout mVehicleNoColorLlt;
    private LinearLayout mVehicleTypeLlt;
    private LinearLayout mVehicleOwnerLlt;
    private LinearLayout mVehicleDentificationNoLlt;
    private LinearLayout mLicenseIssuingAuthorityLlt;
    private LinearLayout mVehicleLicenseRegisterDateLlt;
    private LinearLayout mVehicleLicenseIssueDateLlt;
    private LinearLayout mVehicleRetirementDateLlt;
    private LinearLayout mCurbWeightLlt;
    private LinearLayout mMainVehicleGrossMassLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mVehicleLengthLlt;
    private LinearLayout mVehicleWidthLlt;
    private LinearLayout mVehicleHeightLlt;
    private LinearLayout mVehicleInspectionEndDateLlt;
    private LinearLayout mFuelTypeLlt;
    private LinearLayout mRechargeMileageLlt;
    /**
     * Tractor section container and, below it, the tractor info container. Together they play the
     * same two roles for tractor rows that the main-vehicle pair plays for main-vehicle rows.
     */
    private LinearLayout mTractorLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorVehicleNoLlt;
    private LinearLayout mTractorGrossMassLlt;
    private LinearLayout mTractorCurbWeightLlt;
    private LinearLayout mTractorMaxLoadLlt;
    private LinearLayout mTractorVehicleLengthLlt;
    private LinearLayout mTractorVehicleWidthLlt;
    private LinearLayout mTractorVehicleHeightLlt;
    /**
     * DLYSZ section and its inner info container. These are the base offsets for the
     * road-transport rows.
     */
    private LinearLayout mDLYSZLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mRoadTransportLicenseNoLlt;
    private LinearLayout mTransportLicenseNoLlt;
    private LinearLayout mRTCBeginDateLlt;
    /**
     * Container for the last section. It is the only target for RCHY.
     */
    private LinearLayout mOtherLlt;

    /**
     * Every id must be present in the root view. A missing one gives a null field, and the
     * NullPointerException surfaces only when scrollTo reaches a case that reads that field. A
     * view of another class at an id throws ClassCastException here.
     */
    public Logic_Register_Step_Two_Normal(View view) {
        mMainVehicleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle__llt);
        mZCXSZFM_FM__Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm___rlt);
        mMainVehicleInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_info__llt);
        mVehicleNoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_no__llt);
        mVehicleNoColorLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_no_color__llt);
        mVehicleTypeLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_type__llt);
        mVehicleOwnerLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_owner__llt);
        mVehicleDentificationNoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_dentification_no__llt);
        mLicenseIssuingAuthorityLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__license_issuing_authority__llt);
        mVehicleLicenseRegisterDateLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_register_date__llt);
        mVehicleLicenseIssueDateLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_issue_date__llt);
        mVehicleRetirementDateLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_retirement_date__llt);
        mCurbWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__curb_weight__llt);
        mMainVehicleGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_gross_mass__llt);
        mApproveLoadWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__approve_load_weight__llt);
        mQuasiTractionMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__quasi_traction_mass__llt);
        mVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_length__llt);
        mVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_width__llt);
        mVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_height__llt);
        mVehicleInspectionEndDateLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_inspection_end_date__llt);
        mFuelTypeLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__fuel_type__llt);
        mRechargeMileageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__recharge_mileage__llt);
        mTractorLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor__llt);
        mTractorInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_info__llt);
        mTractorVehicleNoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_no__llt);
        mTractorGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_gross_mass__llt);
        mTractorCurbWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_curb_weight__llt);
        mTractorMaxLoadLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_max_load__llt);
        mTractorVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_length__llt);
        mTractorVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_width__llt);
        mTractorVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_height__llt);
        mDLYSZLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz__llt);
        mDLYSZInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_info__llt);
        mRoadTransportLicenseNoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__road_transport_license_no__llt);
        mTransportLicenseNoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__transport_license_no__llt);
        mRTCBeginDateLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__rtc_begin_date__llt);
        mOtherLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__other__llt);
    }

    /**
     * getTop is measured from a view's own parent, so the sum of tops gives a row's offset inside
     * the scroll content only when each view sits directly in the previous one. scrollTo takes an
     * absolute position, not a delta, and x is always 0. Before layout has run, every getTop is 0,
     * so calling this too early scrolls to the top. Passing a null itemView throws
     * NullPointerException from the enum switch.
     */
    public void scrollTo(NestedScrollView mScrollView, ItemView itemView) {
        switch (itemView) {
            // Both of these targets share one position, the top of the main-vehicle section,
            // rather than a row of their own.
            case ZCXSZZM:
            case ZCXSZFM:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop());
                break;
            // Two-level sum: the section's top plus the block's top inside it.
            case ZCXSZFM_FM:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mZCXSZFM_FM__Rlt.getTop());
                break;
            // Three-level sum, used by every main-vehicle row below. For example, section top 400,
            // info container top 120 and row top 60 give scrollY 580, which places the row's top
            // edge at the top of the scroll view.
            case MainVehicleNO:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleNoLlt.getTop());
                break;
            case VehicleNoColor:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleNoColorLlt.getTop());
                break;
            case VehicleType:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleTypeLlt.getTop());
                break;
            case VehicleOwner:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleOwnerLlt.getTop());
                break;
            case VehicleDentificationNo:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleDentificationNoLlt.getTop());
                break;
            case LicenseIssuingAuthority:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mLicenseIssuingAuthorityLlt.getTop());
                break;
            case VehicleLicenseRegisterDate:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleLicenseRegisterDateLlt.getTop());
                break;
            case VehicleLicenseIssueDate:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleLicenseIssueDateLlt.getTop());
                break;
            case VehicleRetirementDate:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleRetirementDateLlt.getTop());
                break;
            case MainVehicleGrossMass:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mMainVehicleGrossMassLlt.getTop());
                break;
            case MainVehicleApproveLoadWeight:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mApproveLoadWeightLlt.getTop());
                break;
            case MainVehicleCurbWeight:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mCurbWeightLlt.getTop());
                break;
            case QuasiTractionMass:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mQuasiTractionMassLlt.getTop());
                break;
            case VehicleLength:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleLengthLlt.getTop());
                break;
            case VehicleWidth:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleWidthLlt.getTop());
                break;
            case VehicleHeight:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleHeightLlt.getTop());
                break;
            case VehicleInspectionEndDate:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mVehicleInspectionEndDateLlt.getTop());
                break;
            case FuelType:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mFuelTypeLlt.getTop());
                break;
            case RechargeMileage:
                mScrollView.scrollTo(0,
                        mMainVehicleLlt.getTop() + mMainVehicleInfoLlt.getTop() + mRechargeMileageLlt.getTop());
                break;
            // Both tractor targets go to the tractor section's top, like the main-vehicle pair
            // above.
            case TractorXSZZM:
            case TractorXSZFM:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop());
                break;
            // Tractor rows follow the same three-level sum, with the tractor containers in place
            // of the main-vehicle ones.
            case TractorVehicleNo:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorVehicleNoLlt.getTop());
                break;
            case TractorGrossMass:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorGrossMassLlt.getTop());
                break;
            case TractorCurbWeight:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorCurbWeightLlt.getTop());
                break;
            case TractorMaxLoad:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorMaxLoadLlt.getTop());
                break;
            case TractorVehicleLength:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorVehicleLengthLlt.getTop());
                break;
            case TractorVehicleWidth:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorVehicleWidthLlt.getTop());
                break;
            case TractorVehicleHeight:
                mScrollView.scrollTo(0,
                        mTractorLlt.getTop() + mTractorInfoLlt.getTop() + mTractorVehicleHeightLlt.getTop());
                break;
            // Goes to the DLYSZ section's top only.
            case DLYSZ:
                mScrollView.scrollTo(0,
                        mDLYSZLlt.getTop());
                break;
            // Stops at the top of the inner info container rather than at a row inside it, so it
            // uses a two-level sum.
            case TransportLicenceOwner:
                mScrollView.scrollTo(0,
                        mDLYSZLlt.getTop() + mDLYSZInfoLlt.getTop());
                break;
            // Road-transport rows use the DLYSZ section and its info container as their two base
            // offsets.
            case RoadTransportLicenseNo:
                mScrollView.scrollTo(0,
                        mDLYSZLlt.getTop() + mDLYSZInfoLlt.getTop() + mRoadTransportLicenseNoLlt.getTop());
                break;
            case TransportLicenseNo:
                mScrollView.scrollTo(0,
                        mDLYSZLlt.getTop() + mDLYSZInfoLlt.getTop() + mTransportLicenseNoLlt.getTop());
                break;
            case RTCBeginDate:
                mScrollView.scrollTo(0,
                        mDLYSZLlt.getTop() + mDLYSZInfoLlt.getTop() + mRTCBeginDateLlt.getTop());
                break;
            // The last section has no inner container, so RCHY uses that section's top alone.
            case RCHY:
                mScrollView.scrollTo(0,
                        mOtherLlt.getTop());
                break;
        }
    }

    /**
     * Scroll targets understood by scrollTo. Each of the 37 constants has a case there. Because
     * that switch has no default, a new constant added without a case would leave the scroll
     * position unchanged.
     */
    public enum ItemView {
        ZCXSZZM,
        ZCXSZFM,
        ZCXSZFM_FM,
        MainVehicleNO,
        VehicleNoColor,
        VehicleType,
        VehicleOwner,
        VehicleDentificationNo,
        LicenseIssuingAuthority,
        VehicleLicenseRegisterDate,
        VehicleLicenseIssueDate,
        VehicleRetirementDate,
        //主车的总质量
        MainVehicleGrossMass,
        MainVehicleApproveLoadWeight,
        MainVehicleCurbWeight,
        QuasiTractionMass,          //准牵引总质量
        VehicleLength,
        VehicleWidth,
        VehicleHeight,
        VehicleInspectionEndDate,
        FuelType,
        RechargeMileage,
        TractorXSZZM,
        TractorXSZFM,
        TractorVehicleNo,
        TractorGrossMass,
        TractorCurbWeight,
        TractorMaxLoad,     //挂车的最大允许载重质量
        TractorVehicleLength,
        TractorVehicleWidth,
        TractorVehicleHeight,
        DLYSZ,
        TransportLicenceOwner,
        RoadTransportLicenseNo,
        TransportLicenseNo,
        RTCBeginDate,
        RCHY
    }

    /**
     * 将指定视图滚动到距窗口顶部 80dp 的位置
     */
    private void scroll(NestedScrollView mScrollView, View view) {
        // A null view leaves the scroll position untouched.
        if (view == null) {
            return;
        }
        // getLocationInWindow fills index 1 with the view's y in window coordinates, not in the
        // scroll view's coordinates. That is why the result is applied as an offset to the current
        // scrollY.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The new scrollY is the current scrollY plus the view's window y, minus the 80dp margin
        // converted to pixels. For example, with scrollY 300, a view at window y 900 and a margin
        // of 240px, the result is 300 - 240 + 900 = 960, which moves the view up by 660px. The
        // margin is taken from the window's top, so a scroll view placed lower in the window
        // shifts where the view lands.
        mScrollView.scrollTo(
                0,
                mScrollView.getScrollY() - DensityUtils.dp2px(mScrollView.getContext(), 80f) + location[1]);
    }
}
