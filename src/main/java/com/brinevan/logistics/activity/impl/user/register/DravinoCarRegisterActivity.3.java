package com.brinevan.logistics.activity.impl.user.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.presenter.impl.user.register.NormalCarRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;

public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

    private INormalCarRegisterPresenter presenter;

    //是否挂车
    private String isTow;

    //牵引车相关布局
    private LinearLayout mTractorLlt;

    //牵引总质量
    private LinearLayout mQuasiTractionMassLlt;
    //主车总重
    private LinearLayout mMainVehicleGrossMassLlt;
    //核定载质量
    private LinearLayout mApproveLoadWeightLlt;


    //车辆长度
    private LinearLayout mVehicleLengthLlt;
    //车辆宽度
    private LinearLayout mVehicleWidthLlt;
    //车辆高度
    private LinearLayout mVehicleHeightLlt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
        // An empty title keeps only the back arrow in the toolbar.
        getToolbar().setTitle("");
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trackBack runs before finish, while the activity is still alive.
                trackBack();
                finish();

            }
        });

    }

    /**
     * view及数据初始化前执行
     */
    @Override
    protected void beforeOnCreate() {
        // The presenter is created here because this runs before the views and data are
        // initialised.
        presenter = new NormalCarRegisterPresenterImpl(this);
    }

    private TextWatcher vehicleTypeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String ss = editable.toString();
            // A vehicle type containing "牵引" or "挂" switches the form to tractor mode: traction
            // mass is shown, and gross mass, approved load and the three dimensions are hidden.
            // Any other text shows the reverse set.
            if (ss.indexOf("牵引") > 0 || ss.indexOf("挂") > 0) {
                mTractorLlt.setVisibility(View.VISIBLE);
                // Until the type text first changes, isTow stays null rather than "0" or "1".
                isTow = "1";
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);
            } else {
                mTractorLlt.setVisibility(View.GONE);
                isTow = "0";
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 执行具体的请求
     */
    @Override
    protected void onRequest() {
        // No request is sent; the success path is taken straight away.
        whenRequestSuccess();
    }

}
