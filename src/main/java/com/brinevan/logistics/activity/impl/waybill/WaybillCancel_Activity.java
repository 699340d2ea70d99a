/*
 * Runs the screen for cancelling one waybill, identified by the "taskId" intent extra. On create
 * it asks the presenter for the list of cancel reasons, and the success callback turns them into
 * radio buttons. A reason checked in the pop-up panel is only held in temporary fields until the
 * panel's save button copies it into cancelReason. The save handler and the description watcher
 * both enable or disable the submit button. Submit checks the reason and description again, then
 * calls presenter.cancelWaybill. On success it posts two EventBus events and finishes.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillCancelView;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.waybill.CancelWaybilSuccessEvent;
import com.brinevan.logistics.presenter.impl.waybill.WaybillCancelPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaybillCancelPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消运单界面
 */

@Route(path = "/bsul/driver/waybill/waybill_cancel_activity")
public class WaybillCancel_Activity extends BaseActivity implements View.OnClickListener, IWaybillCancelView {

    private EditText et_cancelReason;
    private LinearLayout mySelectReasonWindow;
    private LinearLayout mySelectReasonWindowMain;
    private RadioGroup radioGroup;
    private TextView saveCancelReason;
    private TextView cancelReasonDescRequired;                  // 原因说明必须字段提示
    private EditText et_cancelReasonDesc;                       // 原因说明输入框
    private TextView number;                                    // 字数限制
    private ImageView close_window;
    private TextView waybillCancelCommit;                       // 取消运单提交按钮
    private TextView tips;

    private String taskId;

    private IWaybillCancelPresenter presenter;

    private LoadingDialog loadingDialog;

    /**
     * 0 means no reason saved yet. Otherwise it holds the numeric code of the saved reason, and
     * codes 6 and 7 get special handling for the description.
     */
    private int cancelReason = 0;                              // 取消原因
    /**
     * Code of the radio button currently checked in the panel; it takes effect only when the panel
     * is saved.
     */
    private int tempCancelReason;                              // 临时选择取消原因
    /**
     * Sent unchanged to presenter.cancelWaybill on every submit.
     */
    private String cancelCode = "cancelTaskAPP";               // 取消方
    /**
     * Fixed at 2 and sent unchanged to presenter.cancelWaybill.
     */
    private int isMobile = 2;

    /**
     * Stays null until a radio button is checked, and the save handler refuses to save while it is
     * empty.
     */
    private String cancelReasonString;                          // 选择的原因描述
    private String cancelReasonDesc;                            // 原因说明

    /**
     * Read from the intent and posted back in WaybillEvent after a successful cancel; it is null
     * if the intent lacks the extra.
     */
    private String selectTab = "";                              // 哪里列表中点的取消运单

    private TextView mTitle;
    private LinearLayout lltBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_cancel);

        // Null when the extra is missing; the value is passed to cancelWaybill as is.
        taskId = getIntent().getStringExtra("taskId");
        selectTab = getIntent().getStringExtra("selectTab");

        // The presenter reports back through the IWaybillCancelView methods below.
        presenter = new WaybillCancelPresenterImpl(this);

        // initRadioButton uses radioGroup, which initView binds, so the reasons callback must not
        // arrive before initView has run.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // 获取运单取消原因数组
        presenter.getCancelTaskReasons();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);

        mTitle=findViewById(R.id.title_title);
        mTitle.setText("取消运单");
        lltBack=findViewById(R.id.base_back_layout);

        radioGroup = (RadioGroup) findViewById(R.id.activity_waybill_cancel__radio_group);

        et_cancelReason = (EditText) findViewById(R.id.activity_waybill_cancel__et_cancelReason);

        mySelectReasonWindow = (LinearLayout) findViewById(R.id.activity_waybill_cancel__select_reason_window);

        mySelectReasonWindowMain = (LinearLayout) findViewById(R.id.activity_waybill_cancel__select_reason_main);

        saveCancelReason = (TextView) findViewById(R.id.activity_waybill_cancel__save);

        cancelReasonDescRequired = (TextView) findViewById(R.id.activity_waybill_cancel__required_desc);

        et_cancelReasonDesc = (EditText) findViewById(R.id.activity_waybill_cancel__et_cancelReasonDesc);

        number = (TextView) findViewById(R.id.activity_waybill_cancel__number);

        close_window = (ImageView) findViewById(R.id.activity_waybill_cancel__close_window);

        waybillCancelCommit = (TextView) findViewById(R.id.activity_waybill_cancel__waybill_cancel_commit);

        tips = (TextView) findViewById(R.id.activity_waybill_cancel__tips);
    }

    private void initListener() {
        lltBack.setOnClickListener(this);
        findViewById(R.id.activity_waybill_cancel__llt_cancelReason).setOnClickListener(this);
        mySelectReasonWindow.setOnClickListener(this);
        // With its own click listener the inner panel takes taps made inside it, so they do not
        // reach the outer overlay, whose click closes the panel; onClick lets this id fall to
        // default.
        mySelectReasonWindowMain.setOnClickListener(this);
        saveCancelReason.setOnClickListener(this);
        et_cancelReason.setOnClickListener(this);
        close_window.setOnClickListener(this);
        waybillCancelCommit.setOnClickListener(this);

        // 设置提交按钮默认状态
        setCancelCommitBtnStatus(false);

        et_cancelReasonDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, for example "3/200" after typing "abc".
                number.setText(s.toString().length() + "/200");

                // The toast fires only when the length is exactly 200; nothing here cuts off
                // longer text.
                if (s.toString().length() == 200) {
                    ToastUtils.showShortToast("请填写200字内的说明");
                }

                // 选中其他原因的时候，判断取消运单的按钮显示
                if (s.toString().length() == 0) {
                    // With an empty description, any saved reason other than 7 stays submittable,
                    // while reason 7 or no reason disables the button.
                    if (cancelReason != 0 && cancelReason != 7) {
                        setCancelCommitBtnStatus(true);
                    } else {
                        setCancelCommitBtnStatus(false);
                    }
                } else {
                    // A non-empty description enables submit only for codes 6 and 7. For other
                    // codes the button state is left as the save handler set it. Example: reason 7
                    // saved, typing "a" enables the button, and deleting it again takes the empty
                    // branch above and disables it.
                    if (cancelReason == 6 || cancelReason == 7) {
                        // 原因说明不为空则显示可提交
                        setCancelCommitBtnStatus(true);
                    }
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radio_tmp;
                // checkedId can be -1 when the selection is cleared; the lookup then returns null
                // and the earlier temporary values stay.
                radio_tmp = (RadioButton) findViewById(checkedId);

                if (radio_tmp != null) {
                    LogUtil.log("==ganglian-waybill==", "选中：" + radio_tmp.getTag().toString() + ":" + radio_tmp.getText().toString());
                    // The tag holds the reason's cnfCode string, so a code that is not numeric
                    // throws NumberFormatException here.
                    tempCancelReason = Integer.parseInt(radio_tmp.getTag().toString());
                    cancelReasonString = radio_tmp.getText().toString();
                }
            }
        });

    }

    // 取消原因选项加载
    private void initRadioButton(List<ConfigInfo> cancelTaskReasons) {
        // Clearing first means a repeated callback replaces the options instead of adding them
        // twice; a null list leaves the group empty.
        radioGroup.removeAllViews();

        if (cancelTaskReasons == null || radioGroup == null) {
            LogUtil.log("==ganglian-waybill==", "初始化原因选择列表失败");
            return;
        }

        // 动态添加radiobutton
        for (ConfigInfo config : cancelTaskReasons) {
            // The buttons get no explicit id, and RadioGroup gives each added child a generated
            // id, which is what findViewById(checkedId) in the listener resolves.
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(config.getCnfValue());
            radioButton.setTag(config.getCnfCode());
            radioGroup.addView(radioButton);
        }

    }

    @Override
    public void waybillCancelSuccess() {
        ToastUtils.showShortToast("取消运单成功");

        // 发送取消运单成功事件
        EventBus.getDefault().post(new CancelWaybilSuccessEvent());

        EventBus.getDefault().post(new WaybillEvent(selectTab));

        finish();
    }

    @Override
    public void waybillCancelFail(String message) {
        // The server or presenter message is appended word for word after a line break.
        ToastUtils.showShortToast("出错啦，请尝试重新操作~\n错误信息：" + message);
    }

    @Override
    public void getCancelTaskReasonsSuccess(List<ConfigInfo> cancelTaskReasons) {
        initRadioButton(cancelTaskReasons);
    }

    @Override
    public void getCancelTaskReasonsFail(String message) {
        // The reason list is requested only once, in onCreate, so after this failure the panel
        // stays empty until the screen is opened again.
        ToastUtils.showShortToast("获取取消原因数组异常，请尝试退出该界面后重新进入~\n错误信息：" + message);
    }

    @Override
    public void showProgressDialog(String message) {
        // Guarded because the presenter may call this at any time, including before initView has
        // created the dialog.
        if (loadingDialog != null) {
            loadingDialog.setText(message);
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any case runs, including submit, which stops
        // duplicate cancel requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.activity_waybill_cancel__llt_cancelReason:
            case R.id.activity_waybill_cancel__et_cancelReason:
                // 选择原因
                setSelectReasonWindowStatus(true);
                break;

            // Tapping the dimmed overlay outside the inner panel closes it without saving, just as
            // the close icon does.
            case R.id.activity_waybill_cancel__select_reason_window:
                setSelectReasonWindowStatus(false);
                break;

            case R.id.activity_waybill_cancel__close_window:
                setSelectReasonWindowStatus(false);
                break;

            case R.id.activity_waybill_cancel__save:
                // 点击原因选择框的保存按钮
                // 如果未选中原因点击保存按钮进行提示，如果正常选择则赋值显示
                if (TextUtils.isEmpty(cancelReasonString)) {
                    ToastUtils.showShortToast("请选择取消原因再保存");
                } else {
                    et_cancelReason.setText(cancelReasonString);
                    // This is the only place cancelReason changes, so checking a radio button
                    // without saving has no effect on submit.
                    cancelReason = tempCancelReason;

                    // 选择其他原因的时候，原因说明为必填
                    if ("其他原因".equals(cancelReasonString)) {
                        cancelReasonDescRequired.setVisibility(View.VISIBLE);
                        // 选中其他原因时，判断当前原因说明是否为空，为空则按钮置为不可提交
                        cancelReasonDesc = et_cancelReasonDesc.getText().toString();
                        if (TextUtils.isEmpty(cancelReasonDesc)) {
                            setCancelCommitBtnStatus(false);
                        } else {
                            setCancelCommitBtnStatus(true);
                        }
                    } else {
                        cancelReasonDescRequired.setVisibility(View.GONE);
                        // Any other reason enables submit at once, whatever the description holds.
                        setCancelCommitBtnStatus(true);
                    }
                    setSelectReasonWindowStatus(false);
                }

                break;

            case R.id.activity_waybill_cancel__waybill_cancel_commit:
                // 取消运单提交按钮
                cancelReasonDesc = et_cancelReasonDesc.getText().toString();
                LogUtil.log("==ganglian-waybill==", "原因：" + cancelReason + "，原因说明：" + cancelReasonDesc);

                // These checks do not depend on the button state. With no saved reason, or with
                // code 7 and an empty description, a toast is shown and the method returns without
                // calling the presenter.
                if (cancelReason == 0) {
                    ToastUtils.showShortToast("请选择取消原因");
                    return;
                }

                if (cancelReason == 7 && TextUtils.isEmpty(cancelReasonDesc)) {
                    ToastUtils.showShortToast("当选择其他原因时，原因说明为必填项");
                    return;
                }

                // The result comes back through waybillCancelSuccess or waybillCancelFail.
                presenter.cancelWaybill(taskId, cancelCode, cancelReason, cancelReasonDesc, isMobile);

                break;

            case R.id.base_back_layout:
                finish();
                break;

            default:
                break;
        }
    }

    // 设置提交按钮的状态
    private void setCancelCommitBtnStatus(boolean bool) {
        // The clickable flag decides whether taps reach onClick; the background only shows that
        // state.
        if (bool) {
            // 可提交
            waybillCancelCommit.setBackgroundResource(R.drawable.shape_jb_button_blue_r_5);
            waybillCancelCommit.setClickable(true);
        } else {
            waybillCancelCommit.setBackgroundResource(R.drawable.shape_solid_gray_radius_15);
            waybillCancelCommit.setClickable(false);
        }
    }

    // 设置选取原因窗口的显示状态
    private void setSelectReasonWindowStatus(boolean bool) {
        // The hint text changes along with the panel's visibility, so it always matches what the
        // user sees.
        if (bool) {
            mySelectReasonWindow.setVisibility(View.VISIBLE);

            tips.setText(R.string.waybill_cancel_tips_select_reason);

        } else {
            mySelectReasonWindow.setVisibility(View.GONE);

            tips.setText(R.string.waybill_cancel_tips);
        }
    }

}
