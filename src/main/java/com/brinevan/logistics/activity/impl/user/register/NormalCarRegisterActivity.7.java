package com.brinevan.logistics.activity.impl.user.register;

import android.view.View;
import android.widget.TextView;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;

/**
 * Handles its own view clicks, because it implements View.OnClickListener.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements
		INormalCarRegisterView, View.OnClickListener {

    /**
     * black and red are plain color ints handed to TextView.setTextColor, not resource IDs. While
     * unassigned they stay 0, which is a fully transparent color.
     */
    private int black;									//常规字体颜色
    private int red;									//常规红色字体显示

    /**
     * Each of these TextViews is a field title whose color is switched between black and red.
     */
    private TextView mXSZZMTitle;                       // 行驶证正面
    private TextView mXSZFMTitle;
    private TextView mXSZFMFMTitle;
    private TextView mVehicleNoTitle;
    private TextView mVehilceTypeTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mVehicleUseTitle;
    private TextView mVehicleAuthorityTitle;
    private TextView mVehicleIndentifyTitle;
    private TextView mLicenseRegisterTitle;
    private TextView mLicenseGetTitle;
    private TextView mGrossMassTitle;
    private TextView mCurbWeightTitle;
    private TextView mApproveLoadTitle;
    private TextView mQuasitractionmassTitle;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehicleHeightTitle;
    private TextView mFlueTypeTitle;
    private TextView mMileageTitle;
    private TextView mInspectionEndTitle;
    private TextView mRetirementDateTitle;
    private TextView mTractorXSZZMTitle;                // 牵引车 行驶证正面
    private TextView mTractorXSZFMTitle;
    private TextView mTractorTotalWeightTitle;
    private TextView mTractorZBWeightTitle;
    private TextView mTractorHDZWeightTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mDLYSZTitle;
    private TextView mTransportOwnerTitle;              // 牵引车运营证信息
    private TextView mVehicleNoColorTitle;                 // 车辆号牌颜色
    private TextView mTransportNumTitle;
    private TextView mTransportPermitTitle;
    private TextView mBeginDateTitle;
    private TextView mEndDateTitle;
    private TextView mBXPICTitle;                       // 保险正面图片
    private TextView mRCHEPICTitle;


    /**
     * 将所有字体的颜色转换为普通状态
     */
    private void setNormalTitleTextColor() {
        // Every title field below must already be bound to a view, or this throws a
        // NullPointerException and the titles after it keep their old color. A new title field
        // must be added here too, or it stays red after a reset.
        mXSZZMTitle.setTextColor(black);
        mXSZFMTitle.setTextColor(black);
        mXSZFMFMTitle.setTextColor(black);
        mVehicleNoTitle.setTextColor(black);
        mVehilceTypeTitle.setTextColor(black);
        mVehicleOwnerTitle.setTextColor(black);
        mVehicleUseTitle.setTextColor(black);
        mVehicleAuthorityTitle.setTextColor(black);
        mVehicleIndentifyTitle.setTextColor(black);
        mLicenseRegisterTitle.setTextColor(black);
        mLicenseGetTitle.setTextColor(black);
        mGrossMassTitle.setTextColor(black);
        mCurbWeightTitle.setTextColor(black);
        mApproveLoadTitle.setTextColor(black);
        mQuasitractionmassTitle.setTextColor(black);
        mVehicleLengthTitle.setTextColor(black);
        mVehicleWidthTitle.setTextColor(black);
        mVehicleHeightTitle.setTextColor(black);
        mFlueTypeTitle.setTextColor(black);
        mMileageTitle.setTextColor(black);
        mInspectionEndTitle.setTextColor(black);
        mRetirementDateTitle.setTextColor(black);
        mTractorXSZZMTitle.setTextColor(black);
        mTractorXSZFMTitle.setTextColor(black);
        mTractorTotalWeightTitle.setTextColor(black);
        mTractorZBWeightTitle.setTextColor(black);
        mTractorHDZWeightTitle.setTextColor(black);
        mTractorVehicleWidthTitle.setTextColor(black);
        mTractorVehicleLengthTitle.setTextColor(black);
        mTractorVehicleHeightTitle.setTextColor(black);
        mDLYSZTitle.setTextColor(black);
        mTransportOwnerTitle.setTextColor(black);
        mVehicleNoColorTitle.setTextColor(black);
        mTransportNumTitle.setTextColor(black);
        mTransportPermitTitle.setTextColor(black);
        mBeginDateTitle.setTextColor(black);
        mEndDateTitle.setTextColor(black);
        mBXPICTitle.setTextColor(black);
        mRCHEPICTitle.setTextColor(black);

    }

    /**
     * Changes only this title's color and leaves the others as they are, so calling
     * setNormalTitleTextColor first leaves only the titles marked afterwards in red. textView must
     * not be null.
     */
    private void setTextViewRedTextColor(TextView textView) {
        textView.setTextColor(red);
    }
}
