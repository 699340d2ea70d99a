/*
 * Shows an abnormal record passed in through the intent and lets the driver appeal it with a
 * written reason and up to five photos. beforeOnCreate reads the record and builds the presenter.
 * initView binds the widgets, and initData fills them from the record. Photos live in one list
 * that is shared with the adapter and ends with a "-" entry acting as the add slot while fewer
 * than five photos exist. Camera results, deletions and the commit all edit or copy that list.
 * toCommit validates the input and hands a request to the presenter, which calls back
 * showCommitAppealSuccessView, onFail or the progress methods.
 */
package com.brinevan.logistics.activity.impl.abnormal;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.bean.abnormal.ErrorTaskPhoto;
import com.brinevan.bsul.bean.request.waybill.ReqAbnormalAppeal;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.abnormal.IAbnormalAppealView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.abnormal.AbnormalGridAdapter;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.event.abnormal.RefreshAbnormalListEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.abnormal.IAbnormalAppealPresenter;
import com.brinevan.logistics.presenter.impl.abnormal.AbnormalAppealPresenterImpl;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 异常申诉页
 */
@Route(path = "/bsul/driver/abnormal/abnormal_appeal_activity")
public class AbnormalAppealActivity extends RequestParentActivity implements IAbnormalAppealView, View.OnClickListener {

    /**
     * Record being appealed; it stays null when the intent has no "abnormal_info" extra, and then
     * initData and the commit both stop early.
     */
    private AbnormalInfo mInfo;
    private TextView mTaskNoTV, mLoadPlaceShortAddressTV, mLoadPlaceAddressTV, mUnloadPlaceShortAddressTV, mUnloadPlaceAddressTV;
    private TextView mAbnormalReasonTV, mProcessSuggestionTV, mStatementTV;
    private EditText mAppealReasonET;
    private TextView mAppealReasonWordCountTV;
    private TextView mAbnormalAppealWarn;
    private RecyclerView mAbnormalAppealGridView;
    private IAbnormalAppealPresenter presenter;
    /**
     * Same instance the adapter displays, so every add or remove here must be followed by
     * notifyDataSetChanged; a trailing entry whose URL is "-" is the add slot, not a photo.
     */
    private List<ErrorTaskPhoto> mPhotoList = new ArrayList<>();
    private AbnormalGridAdapter mAbnormalGridAdapter;
    private TakePhotoDialog takePhotoDialog;
    /**
     * Filled asynchronously by loadLocation and used only as watermark text; it remains null until
     * the location callback arrives.
     */
    private String mAddress;
    private String mDriverName;
    private LinearLayout mAbnormalReasonLlt, mProcessSuggestionLlt;

    /**
     * Character limit for the appeal reason; the counter text hardcodes the same 100.
     */
    private static final int MaxTextCount = 100;


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_abnormal_appeal;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("处理异常");
        // 异常信息实体类
        mInfo = (AbnormalInfo) getIntent().getSerializableExtra("abnormal_info");
        // 初始化控制器
        presenter = new AbnormalAppealPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // No data is fetched here; success is reported straight away because everything shown
        // comes from the intent extra.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        // 运单编号
        mTaskNoTV = (TextView) findViewById(R.id.activity_abnormal_appeal__task_no);
        // 运单复制按钮
        findViewById(R.id.activity_abnormal_appeal__task_no__copy).setOnClickListener(this);
        // 装货地
        mLoadPlaceShortAddressTV = (TextView) findViewById(R.id.layout_quote_load_and_unload_point__start_address__prov_city_dist);
        mLoadPlaceAddressTV = (TextView) findViewById(R.id.layout_quote_load_and_unload_point__start_address__address);
        // 卸货地
        mUnloadPlaceShortAddressTV = (TextView) findViewById(R.id.layout_quote_load_and_unload_point__end_address__prov_city_dist);
        mUnloadPlaceAddressTV = (TextView) findViewById(R.id.layout_quote_load_and_unload_point__end_address__address);
        // 提醒
        mStatementTV = (TextView) findViewById(R.id.activity_abnormal_appeal__statement);
        // 申诉原因
        mAppealReasonET = (EditText) findViewById(R.id.activity_abnormal_appeal__appeal_reason);
        // The watcher attached here both caps the reason at MaxTextCount and keeps the counter
        // label current.
        mAppealReasonET.addTextChangedListener(mAppealReasonTextWatcherListener);
        // 申诉原因的字数
        mAppealReasonWordCountTV = (TextView) findViewById(R.id.activity_abnormal_appeal__appeal_reason_word_count);
        // 拍照控件
        mAbnormalAppealWarn = (TextView) findViewById(R.id.activity_abnormal_appeal_warn);
        mAbnormalAppealGridView = (RecyclerView) findViewById(R.id.activity_abnormal_appeal_grid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The photo list scrolls sideways in a single row, despite the grid naming.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAbnormalAppealGridView.setLayoutManager(layoutManager);
        // 异常原因
        mAbnormalReasonLlt = (LinearLayout) findViewById(R.id.activity_abnormal_appeal__abnormal_reason__llt);
        mAbnormalReasonTV = (TextView) findViewById(R.id.activity_abnormal_appeal__abnormal_reason__text);
        // 处理意见
        mProcessSuggestionLlt = (LinearLayout) findViewById(R.id.activity_abnormal_appeal__process_suggestion__llt);
        mProcessSuggestionTV = (TextView) findViewById(R.id.activity_abnormal_appeal__process_suggestion__text);
        // 提交按钮
        findViewById(R.id.activity_abnormal_appeal__commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a record, the views keep their layout defaults and no photo list or adapter is
        // created.
        if (null == mInfo) return;
        // 异常原因或提示
        setAbnormalReasonView(mInfo);
        // 订单运单
        mDriverName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
        // The nickname read just above is kept for the photo watermark; an empty value becomes ""
        // when the dialog is shown.
        setTaskNoView(mInfo);
        // 装卸地
        setLoadPlaceAndUnloadPlace(mInfo);
        // get current location
        loadLocation();
        initGridView();
    }

    /**
     * 【Method】--> 响应单击事件
     */
    @Override
    public void onClick(View v) {
        // 防止快速点击
        if (AppUtils.isFastDoubleClick()) return;
        // Only the copy button and the commit button are registered with this listener in
        // initView.
        switch (v.getId()) {
            // 复制运单号
            case R.id.activity_abnormal_appeal__task_no__copy:
                // Guards the copy because mInfo may be null when the extra was missing.
                if (null != mInfo) {
                    AppConfig.copy(this, mInfo.getTaskNo());
                    ToastUtils.showShortToast("复制运单号成功");
                }
                break;
            case R.id.activity_abnormal_appeal__commit:
                toCommit();
                break;

        }
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showShortToast(str);
    }

    @Override
    public void showCommitAppealSuccessView() {
        ToastUtils.showShortToast("提交成功");
        // Subscribers to this event can reload their abnormal list before this page closes.
        EventBus.getDefault().post(new RefreshAbnormalListEvent());
        finish();

    }

    @Override
    public void showProgressDialog(String str) {
        // customDialog is inherited from the parent activity.
        customDialog.setText(str);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void toCommit() {
        if (null == mInfo) {
            ToastUtils.showShortToast("未获取到异常记录");
            return;
        }
        // A single "-" entry means no real photo exists, for example a record with no stored
        // photos gives a list of just the add slot. A full list of five photos has no slot and
        // passes this check.
        if (mPhotoList.size() == 1 && "-".equals(mPhotoList.get(0).getPhotoUrl())) {
            ToastUtils.showShortToast("请上传附件");
            return;
        }
        // Trimmed so a reason of only spaces counts as empty.
        String appealReason = mAppealReasonET.getText().toString().trim();
        if (TextUtils.isEmpty(appealReason)) {
            ToastUtils.showShortToast("请填写申诉原因");
            return;
        }
        ReqAbnormalAppeal appeal = new ReqAbnormalAppeal();
        // The request starts from the record's own fields, then gets the photos and the driver's
        // text.
        appeal.setReqData(mInfo);
        // The add slot is stripped from a copy before sending, so the shown list keeps it. At most
        // one "-" entry exists, so the loop stops at the first match.
        List<ErrorTaskPhoto> photos = new ArrayList<>(mPhotoList);
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.equals("-", photos.get(i).getPhotoUrl())) {
                photos.remove(i);
                break;
            }
        }
        appeal.setErrorTaskPhotos(photos);
        appeal.setDriverFeedback(appealReason);

        // The presenter reports back through the IAbnormalAppealView methods implemented above.
        presenter.requestCommitAppeal(appeal);
    }

    private TextWatcher mAppealReasonTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below would fire this watcher again, so it is detached while the text is
            // rewritten and reattached at the end.
            mAppealReasonET.removeTextChangedListener(this);
            // For example, pasting 120 characters keeps the first 100, moves the cursor to
            // position 100 and shows "100/100字".
            if (s.length() > MaxTextCount) {
                mAppealReasonET.setText(s.toString().substring(0, MaxTextCount));
                mAppealReasonET.setSelection(MaxTextCount);
                mAppealReasonWordCountTV.setText(mAppealReasonET.getText().toString().length() + "/100字");

            } else {
                mAppealReasonWordCountTV.setText(s.length() + "/100字");
            }
            mAppealReasonET.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private BaseAdapter.OnRecyclerViewItemChildClickListener mAbnormalAppealGridViewItemChilcClickListener = new BaseAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseAdapter adapter, View view, int position) {
            // 防止快速点击
            if (AppUtils.isFastDoubleClick()) return;
            switch (view.getId()) {
                // 删除
                case R.id.item_abnormal_appeal__del:
                    // position is the adapter index, which matches mPhotoList because the adapter
                    // holds the same list.
                    mPhotoList.remove(position);
                    // Restores the add slot when a full list of five photos, which has no slot,
                    // drops to four; if a slot already existed, the last entry is "-" and nothing
                    // is added.
                    if (mPhotoList.size() == 4 && !TextUtils.equals("-", mPhotoList.get(mPhotoList.size() - 1).getPhotoUrl())) {
                        ErrorTaskPhoto task = new ErrorTaskPhoto();
                        task.setPhotoUrl("-");
                        mPhotoList.add(task);
                    }
                    mAbnormalGridAdapter.notifyDataSetChanged();
                    break;
                // 添加图片
                case R.id.item_abnormal_appeal__llt:
                    // This child id is the add-slot cell, which opens the camera dialog.
                    showTakePhotoDialog();
                    break;
                case R.id.item_abnormal_appeal__img:
                    // 跳转到图片浏览界面
                    AppConfig.goToPhotoActivity(view.getContext(), mPhotoList.get(position).getPhotoUrl());
                    break;
            }

        }
    };

    /**
     * 调用系统拍照
     */
    public void showTakePhotoDialog() {
        // One dialog is created lazily and reused, and onActivityResult forwards results to it.
        if (null == takePhotoDialog) {
            takePhotoDialog = new TakePhotoDialog(this);
        }
        // The callback is replaced on every show, so only the latest one receives the image.
        takePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(String imagePath, String imageUrl) {
                ErrorTaskPhoto photo = new ErrorTaskPhoto();
                photo.setPhotoUrl(imageUrl);
                photo.setPhotoPath(imagePath);
                // Name is the text after the last slash, e.g. "/sdcard/pic/a1.jpg" gives "a1.jpg";
                // a path without a slash is used whole.
                photo.setPhotoName(imagePath.substring(imagePath.lastIndexOf("/") + 1));
                // Inserts just before the last entry, which is expected to be the add slot, so the
                // slot stays at the end.
                mPhotoList.add(mPhotoList.size() - 1, photo);
                // After a fifth photo the list holds five photos plus the slot, six entries;
                // removing index 5 hides the add cell at the limit.
                if (mPhotoList.size() == 6 && TextUtils.equals("-", mPhotoList.get(5).getPhotoUrl())) {
                    mPhotoList.remove(5);
                }
                // Adapter refresh and scrolling are posted to the UI thread, and the scroll brings
                // the newest entry into view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAbnormalGridAdapter.notifyDataSetChanged();
                        mAbnormalAppealGridView.scrollToPosition(mPhotoList.size() - 1);
                    }
                });

            }

            @Override
            public void onFail() {
            }
        });
        // Missing name or address becomes "" so the watermark never receives null; the time is
        // taken when the dialog opens, not when the photo is taken.
        String driverName = TextUtils.isEmpty(mDriverName) ? "" : mDriverName;
        String dateStr = DateUtils.DateToStringForPattern(new Date(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
        String address = !TextUtils.isEmpty(mAddress) ? mAddress : "";
        takePhotoDialog.addFeature(TakePhotoDialog.FeatureType.WaterMark, driverName, dateStr, address);
        takePhotoDialog.show(TakePhotoDialog.PhotoType.Abnormal_Appeal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo dialog relies on this forwarding to receive its camera or picker result;
        // before the first dialog is shown, results are ignored.
        if (null != takePhotoDialog) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取当前地址
     */
    private void loadLocation() {
        LocationManager manager = new LocationManager(this);
        manager.getLocation(new LocationManager.LocationCallBack() {

            @Override
            public void getLocationInfo(LocationInfo locationInfo) {
                // Only the address text is kept; a failed lookup leaves mAddress null, which the
                // watermark code turns into "".
                mAddress = locationInfo.getAddress();
            }

            @Override
            public void onFail(String str) {

            }
        });

    }

    /**
     * 设置异常原因
     */
    private void setAbnormalReasonView(AbnormalInfo info) {
        // Source 0 shows only the tip line; any other source hides it and shows the reason and
        // suggestion rows instead.
        if (0 == info.getErrorSource()) {
            mStatementTV.setVisibility(View.VISIBLE);
            mAbnormalReasonLlt.setVisibility(View.GONE);
            mProcessSuggestionLlt.setVisibility(View.GONE);
            // Types 29 and 24 select the route tip string and types 38 and 39 the pound tip
            // string; every other type shows "-".
            if (mInfo.getType() == 29 || mInfo.getType() == 24) {
                mStatementTV.setText(mStatementTV.getResources().getString(R.string.abnormal_appeal_tips__route));
            } else if (mInfo.getType() == 38 || mInfo.getType() == 39) {
                mStatementTV.setText(mStatementTV.getResources().getString(R.string.abnormal_appeal_tips__pound));
            } else {
                mStatementTV.setText("-");
            }
        } else {
            mStatementTV.setVisibility(View.GONE);
            mAbnormalReasonLlt.setVisibility(View.VISIBLE);
            mProcessSuggestionLlt.setVisibility(View.VISIBLE);
            // Empty reason or suggestion falls back to "-" so the row never shows blank.
            mAbnormalReasonTV.setText(TextUtils.isEmpty(info.getHandErrorMsg()) ? "-" : info.getHandErrorMsg());
            mProcessSuggestionTV.setText(TextUtils.isEmpty(info.getProcessSuggestion()) ? "-" : info.getProcessSuggestion());
        }
    }

    /**
     * 设置运单编号
     */
    private void setTaskNoView(AbnormalInfo info) {

        // Executor types 3 and 4 get the "(承运商)" suffix and type 1 gets "(平台)"; any other type
        // leaves the task number view unset.
        if (info.getExecutorType() == 3 || info.getExecutorType() == 4) {
            mTaskNoTV.setText(info.getTaskNo() + "(承运商)");
        } else if (info.getExecutorType() == 1) {
            mTaskNoTV.setText(info.getTaskNo() + "(平台)");
        }
    }

    /**
     * 设置装卸货地
     */
    private void setLoadPlaceAndUnloadPlace(AbnormalInfo info) {
        // 装货地
        mLoadPlaceShortAddressTV.setText(TextUtils.isEmpty(info.getLoadingPlaceName()) ? "-" : info.getLoadingPlaceName());
        // City, district and detail are joined without separators, skipping empty parts; if all
        // are empty the line is blank, while the short name above falls back to "-".
        mLoadPlaceAddressTV.setText((TextUtils.isEmpty(info.getLoadingCityName()) ? "" : info.getLoadingCityName())
                + (TextUtils.isEmpty(info.getLoadingDistName()) ? "" : info.getLoadingDistName())
                + (TextUtils.isEmpty(info.getLoadingDetailAdr()) ? "" : info.getLoadingDetailAdr()));
        // 卸货地
        mUnloadPlaceShortAddressTV.setText(TextUtils.isEmpty(info.getUnloadingPlaceName()) ? "-" : info.getUnloadingPlaceName());
        mUnloadPlaceAddressTV.setText((TextUtils.isEmpty(info.getUnloadingCityName()) ? "" : info.getUnloadingCityName())
                + (TextUtils.isEmpty(info.getUnloadingDistName()) ? "" : info.getUnloadingDistName())
                + (TextUtils.isEmpty(info.getUnloadingDetailAdr()) ? "" : info.getUnloadingDetailAdr()));
    }

    /**
     * 初始化拍照控件
     */
    private void initGridView() {
        // Photos already stored on the record are shown first, so an appeal can keep them.
        if (null != mInfo.getErrorTaskPhotos()) {
            mPhotoList.addAll(mInfo.getErrorTaskPhotos());
        }
        // The add slot is appended only below five photos: three stored photos give four entries,
        // five give none, so no more can be added.
        if (mPhotoList.size() < 5) {
            ErrorTaskPhoto errorTaskPhoto = new ErrorTaskPhoto();
            errorTaskPhoto.setPhotoUrl("-");
            mPhotoList.add(errorTaskPhoto);
        }
        // Handing over mPhotoList itself keeps the adapter and the list-editing code working on
        // the same data.
        mAbnormalGridAdapter = new AbnormalGridAdapter(mPhotoList);
        mAbnormalAppealGridView.setAdapter(mAbnormalGridAdapter);
        mAbnormalGridAdapter.setOnRecyclerViewItemChildClickListener(mAbnormalAppealGridViewItemChilcClickListener);
    }
}
