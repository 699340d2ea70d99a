/*
 * Static helpers for the driver registration screens: they swap a field's background to flag or
 * clear an error, and decide whether the supplementary-info button shows its marker dot.
 * setSupplyInfoButtonView reads only the DriverInfo passed in. It lets status -1 and 2 decide
 * first, then gathers uploaded photo URLs by photo type and checks required photos and text fields
 * in a fixed order until it finds the first gap. No state is kept between calls.
 */
package com.brinevan.logistics.business_logic.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.ui.CustomImageView;

import java.util.List;

public class Logic_DrRegister {
    /**
     * Chooses the red drawable by runtime type: a SmartImageView gets the photo-tips image, any
     * RelativeLayout gets the rounded red frame, and every other view gets the red frame on white;
     * each branch returns, so only one background is applied.
     */
    public static void setViewRedFrame(View _view)//边框变成红色
    {
        if(_view instanceof SmartImageView)
        {
            _view.setBackgroundResource(R.drawable.icon_add_picture_tips);
            return;
        }

        if(_view instanceof RelativeLayout)
        {
            _view.setBackgroundResource(R.drawable.shape_frame_red_r_5);
            return;
        }
        _view.setBackgroundResource(R.drawable.shape_frame_red_bg_white);
    }
    /**
     * Clears the background entirely, so any frame set earlier is removed rather than replaced.
     */
    public static void setViewNullFrame(View _view)//边框
    {
        _view.setBackgroundDrawable(null);
    }

    /**
     * The three grey overloads are picked at compile time by the argument's declared type, so a
     * reference declared as View matches none of them.
     */
    public static void setViewGreyFrame(EditText _view)//边框
    {
        _view.setBackgroundResource(R.drawable.bg_login_input);
    }
    public static void setViewGreyFrame(SmartImageView _view)//边框
    {
        _view.setBackgroundResource(R.drawable.icon_add_picture);
    }
    public static void setViewGreyFrame(CustomImageView _view)//边框
    {
        _view.setBackgroundResource(R.drawable.icon_add_picture);
    }


    /**
     * Makes the button visible when anything is incomplete and invisible otherwise; INVISIBLE
     * keeps its layout space. info must not be null. Status is checked before any data, so -1
     * shows the dot and 2 hides it whatever the photos and fields hold.
     */
    public static void setSupplyInfoButtonView(DriverInfo info, TextView button)//让小圆点显示
    {
        if(info.getStatus() == -1)
        {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        if(info.getStatus() == 2)//不需要审核,返回的状态
        {
            button.setVisibility(View.INVISIBLE);//设置为不可见
            return;
        }


        //以下为未完善的状态需要显示小圆点
        String idCardFrontImg = null, idCardBackImg = null,rchyImg = null, drivingLicenseFrontImg = null, drivingLicenseBackImg = null, jszzImg = null, zghzImg = null, xsljzImg = null;

        List<UploadImageInfo> list = info.getDriverPhotoDTOList();
        // The for loop is the whole body of this if, so a null or empty list leaves every URL
        // null, and the first photo check below then shows the dot.
        if(list != null && list.size() > 0)
        for(UploadImageInfo o: list)//循环得到数据
        {
            // Photo types without a case are ignored, and if a type repeats, the last entry's URL
            // wins.
            switch (o.getPhotoType())
            {
                case 1:
                    idCardFrontImg = o.getPhotoUrl();//身份证正面照
                    break;
                case 2:
                    idCardBackImg = o.getPhotoUrl();//身份证背面照
                    break;
                case 3:
                    jszzImg = o.getPhotoUrl();//驾驶证主页
                    break;
                case 4:
                    zghzImg = o.getPhotoUrl();//资格证主页
                    break;
                case 5:
                    xsljzImg = o.getPhotoUrl();//行驶准驾
                    break;
                case 7:
                    drivingLicenseFrontImg = o.getPhotoUrl();//驾驶证副页
                    break;
                case 11:
                    drivingLicenseBackImg = o.getPhotoUrl();//行驶证主页
                    break;
                case 12:
                    rchyImg = o.getPhotoUrl();//智能技术是否核验
                    break;
            }
        }
        //证件照片
        if (TextUtils.isEmpty(idCardFrontImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(idCardBackImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        //身份证信息
        if (TextUtils.isEmpty(info.getDriverName())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getIdCardNo())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getDriverMobile())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        if (TextUtils.isEmpty(info.getIdBeginDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getIdEndDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getNation())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        // Gender is tested only for null, unlike the string fields, so any non-null value passes.
        if (info.getDriverGender() == null) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getHomeAddress())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        //驾驶证信息
        if (TextUtils.isEmpty(drivingLicenseBackImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        if (TextUtils.isEmpty(jszzImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(zghzImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        if (TextUtils.isEmpty(info.getDrivingLicenseIssuingAuthority())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getDriverLicenseType())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getDlBeginDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getDlEndDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        //上岗从业资格证信息
        if (TextUtils.isEmpty(drivingLicenseFrontImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(xsljzImg)) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        if (TextUtils.isEmpty(info.getQualCertName())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getQualCertNo())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getQcBeginDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getQcEndDate())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getPoliticalOutLook())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }
        if (TextUtils.isEmpty(info.getOrganization())) {
            button.setVisibility(View.VISIBLE);//设置为可见
            return;
        }

        // Reached only when every checked photo and field is filled.
        button.setVisibility(View.INVISIBLE);//设置为不可见
    }
}
