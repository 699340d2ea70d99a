/*
 * Shows the details of one electronic gate pass, titled "电子出门证", for the task id passed in the
 * "taskId" extra. onCreate sets the layout, then initView binds one TextView per pass field and
 * wires the back button. Only after that does initData create the presenter with this activity as
 * its view and request the detail, so the bound views exist before showElecDetailView fills them.
 * This class also implements the IOutGateCodeDetailView callbacks for failure toasts and the
 * inherited progress dialog; goToNextActivity is empty.
 */
package com.brinevan.logistics.activity.impl.waybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.ElecCardDTO;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IOutGateCodeDetailView;
import com.brinevan.logistics.presenter.impl.waybill.OutGateCodeDetailPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IOutGateCodeDetailPresenter;
import com.brinevan.logistics.util.ToastUtils;

/**
 * 功能：电子出门证详情；
 *
 */
public class OutGateCodeDetailActivity extends ParentActivity implements IOutGateCodeDetailView, View.OnClickListener {

    /**
     * One TextView per ElecCardDTO field; each is bound in initView and written only in
     * showElecDetailView.
     */
    private TextView mCPCMZBH_TV;
    private TextView mKZSJ_TV;
    private TextView mFHDH_TV;
    private TextView mCPH_TV;
    private TextView mHWPM_TV;
    private TextView mGGXH_TV;
    private TextView mGJH_TV;
    private TextView mYDH_TV;
    private TextView mVERIFYTYPE_TV;
    private TextView mDHDW_TV;
    private TextView mQFDW_TV;
    private TextView mXHDD_TV;
    private TextView mMG_TV;
    private TextView mCKRQ_TV;
    private TextView mGBZL_TV;

    /**
     * Read from the "taskId" extra and passed to getElecDetail unchanged, even when the caller
     * left it out and it is null.
     */
    private String mTaskId;

    private IOutGateCodeDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_gate_code_detail);
        // initView must run before initData, because the request started there can fill these
        // views.
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "电子出门证", "");
        mCPCMZBH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__CPCMZBH);
        mKZSJ_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__KZSJ);
        mFHDH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__FHDH);
        mCPH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__CPH);
        mHWPM_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__HWPM);
        mGGXH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__GGXH);
        mGJH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__GJH);
        mYDH_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__YDH);
        mVERIFYTYPE_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__VERIFYTYPE);
        mDHDW_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__DHDW);
        mQFDW_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__QFDW);
        mXHDD_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__XHDD);
        mMG_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__MG);
        mCKRQ_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__CKRQ);
        mGBZL_TV = (TextView) findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__GBZL);
        // The back button is the only view registered with this click listener, so onClick only
        // has to check its id.
        findViewById(com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__back).setOnClickListener(this);
    }

    private void initData() {
        mTaskId = getIntent().getStringExtra("taskId");
        presenter = new OutGateCodeDetailPresenterImpl(this);
        // The detail is requested once per onCreate, so a recreated activity requests it again.
        presenter.getElecDetail(mTaskId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.btsteel.driversec.activity.R.id.activity_out_gate_code_detail__back) {
            finish();
        }
    }

    @Override
    public void showElecDetailView(ElecCardDTO dto) {
        // A null DTO leaves every view showing its layout default.
        if (null == dto) {
            return;
        }
        // Empty or null values are skipped rather than written, so each view keeps whatever text
        // it already had instead of being cleared. The same check applies to each field below.
        if (!TextUtils.isEmpty(dto.getCpcmzbh())) {
            mCPCMZBH_TV.setText(dto.getCpcmzbh());
        }
        if (!TextUtils.isEmpty(dto.getKzsj())) {
            mKZSJ_TV.setText(dto.getKzsj());
        }
        if (!TextUtils.isEmpty(dto.getFhdh())) {
            mFHDH_TV.setText(dto.getFhdh());
        }
        if (!TextUtils.isEmpty(dto.getCph())) {
            mCPH_TV.setText(dto.getCph());
        }
        if (!TextUtils.isEmpty(dto.getHwpm())) {
            mHWPM_TV.setText(dto.getHwpm());
        }
        if (!TextUtils.isEmpty(dto.getGgxh())) {
            mGGXH_TV.setText(dto.getGgxh());
        }
        if (!TextUtils.isEmpty(dto.getGjh())) {
            mGJH_TV.setText(dto.getGjh());
        }
        if (!TextUtils.isEmpty(dto.getYdh())) {
            mYDH_TV.setText(dto.getYdh());
        }
        //verifytype
        setVERIFYTYPEView(dto);
        if (!TextUtils.isEmpty(dto.getDhdw())) {
            mDHDW_TV.setText(dto.getDhdw());
        }
        if (!TextUtils.isEmpty(dto.getQfdw())) {
            mQFDW_TV.setText(dto.getQfdw());
        }
        if (!TextUtils.isEmpty(dto.getXhdd())) {
            mXHDD_TV.setText(dto.getXhdd());
        }
        if (!TextUtils.isEmpty(dto.getMg())) {
            mMG_TV.setText(dto.getMg());
        }
        if (!TextUtils.isEmpty(dto.getCkrq())) {
            mCKRQ_TV.setText(dto.getCkrq());
        }
        if (!TextUtils.isEmpty(dto.getGbzl())) {
            mGBZL_TV.setText(dto.getGbzl());
        }
    }

    @Override
    public void onFail(String message) {
        // The message text is shown as-is in a short toast.
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is inherited from ParentActivity; this view only sets its text and toggles
        // it.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void goToNextActivity() {

    }

    /**
     * Maps the code to a label: empty or null gives "-", "0" gives no write-off, "1" gives
     * old-system write-off, and "2" gives new-system write-off. Matching is on the exact string,
     * so " 1" or "3" matches no branch and leaves the previous text in place.
     */
    private void setVERIFYTYPEView(ElecCardDTO dto) {
        if (TextUtils.isEmpty(dto.getVerifytype())) {
            mVERIFYTYPE_TV.setText("-");
        } else if (TextUtils.equals(dto.getVerifytype(), "0")) {
            mVERIFYTYPE_TV.setText("不销账");
        } else if (TextUtils.equals(dto.getVerifytype(), "1")) {
            mVERIFYTYPE_TV.setText("老体系销账");
        } else if (TextUtils.equals(dto.getVerifytype(), "2")) {
            mVERIFYTYPE_TV.setText("新体系销账");
        }
    }
}
