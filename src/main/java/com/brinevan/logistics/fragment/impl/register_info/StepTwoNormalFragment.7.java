package com.brinevan.logistics.fragment.impl.register_info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogSelectVehicleNoColor;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import java.util.List;

public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener,IStepTwoFragmentView{

    /**
     * This is public so the owner can create the dialog, and onActivityResult can reach it.
     */
    public TakePhotoDialog takePhotoDialog;

    //车牌颜色
    private DicValueInfo mVehicleNoColour;

    //标题设置红色
    private int red;
    private int black;

    private TextView mApproveLoadTitle;
    private TextView mBXPICTitle;
    private TextView mBeginDateTitle;
    private TextView mCurbWeightTitle;
    private TextView mDLYSZTitle;
    private TextView mEndDateTitle;
    private TextView mFlueTypeTitle;
    private TextView mGrossMassTitle;
    private TextView mInspectionEndTitle;
    private TextView mLicenseGetTitle;
    private TextView mLicenseRegisterTitle;
    private TextView mMileageTitle;
    private TextView mQuasitractionmassTitle;
    private TextView mRCHEPICTitle;
    private TextView mRetirementDateTitle;
    private TextView mTractorHDZWeightTitle;
    private TextView mTractorTotalWeightTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTitle;
    private TextView mTractorZBWeightTitle;
    private TextView mTransportNumTitle;
    private TextView mTransportOwnerTitle;
    private TextView mTransportPermitTitle;
    private TextView mVehicleAuthorityTitle;
    private TextView mVehicleHeightTitle;
    private TextView mVehicleIndentifyTitle;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleNoTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mVehicleUseTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehilceTypeTitle;
    private TextView mXSZFMFMTitle;
    private TextView mXSZFMTitle;
    private TextView mXSZZMTitle;


    //底部弹窗：车牌颜色（普通货车）
    private void showVehicleNoColorDialog(List<DicValueInfo> list) {
        BottomDialogSelectVehicleNoColor bottomDialogSelectRiskFragment = new BottomDialogSelectVehicleNoColor();
        // The current colour is passed in so the dialog can start from the previous choice. It is
        // null until the user first confirms one.
        bottomDialogSelectRiskFragment.setData(list,mVehicleNoColour);
        bottomDialogSelectRiskFragment.setListener(new BottomDialogSelectVehicleNoColor.OnClickButtonListener() {
            @Override
            public void confirm(DicValueInfo dicValueInfo) {
                // The field changes only on confirm, so dismissing the dialog keeps the earlier
                // colour.
                mVehicleNoColour = dicValueInfo;
                setVehicleNoColorView(mVehicleNoColour);
            }
        });
        // This uses the fragment's own manager, so the fragment must be attached when it is
        // called.
        bottomDialogSelectRiskFragment.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results arrive at the fragment, so they are forwarded to the dialog that started
        // the camera or gallery request. The dialog stays null until one is created, and then
        // nothing is forwarded.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass still gets every result, including ones the dialog has already handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //恢复字体的原色
    private void setNormalTitleTextColor(){
        // Every title field must already be bound to a view before this runs; any unset one throws
        // a NullPointerException. Both normal and tractor titles are reset, whichever form is
        // showing.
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

    //设置指定TextView红色
    private void setTextViewRedTextColor(TextView textView){
        // The red set here stays until setNormalTitleTextColor turns all titles back to black.
        textView.setTextColor(red);
    }
}
