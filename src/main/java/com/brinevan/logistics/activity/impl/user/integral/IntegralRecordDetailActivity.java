package com.brinevan.logistics.activity.impl.user.integral;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.integral.IntegralRecord;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;

import java.util.Hashtable;

/**
 * @description: 积分记录详情
 */
@Route(path = "/bsul/driver/user_info/integral/integral_record_detail_activity")
public class IntegralRecordDetailActivity extends RequestParentActivity implements
        View.OnClickListener {

    private TextView mScoreTV;//分数
    private TextView mVehicleNoTV;//车牌号
    private TextView mReportTimeTV;//上报时间
    private TextView mAlarmTypeTV;//报警类型
    private TextView mAlarmLevelTV;//告警级别
    private TextView mAlarmTimeTV;//告警时间
    private TextView mAlarmReasonTV;//告警速度
    private TextView mAlarmLocationTV;//告警地点
    private TextView mWaybillNoTV;//运单号
    private LinearLayout mVideoLlt;
    private ImageView mVideoIV;//告警视频
    private ImageView mPicture1IV;//告警截图1
    private ImageView mPicture2IV;//告警截图2
    private ImageView mPicture3IV;//告警截图3

    private IntegralRecord mRecord;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_integral_record_detail;
    }

    @Override
    protected void beforeOnCreate() {
        ARouter.getInstance().inject(this);
        // The key must match the one the list screen passes with withSerializable.
        mRecord = (IntegralRecord) getIntent().getSerializableExtra("integral_record");
    }

    @Override
    protected void onRequest() {
        // Nothing needs fetching because all data came in the intent, so the request is reported
        // as done straight away.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mScoreTV = findViewById(R.id.activity_integral_record_detail__score);
        mVehicleNoTV = findViewById(R.id.activity_integral_record_detail__vehicle_no);
        mReportTimeTV = findViewById(R.id.activity_integral_record_detail__report_time);
        mAlarmTypeTV = findViewById(R.id.activity_integral_record_detail__alarm_type);
        mAlarmLevelTV = findViewById(R.id.activity_integral_record_detail__alarm_level);
        mAlarmTimeTV = findViewById(R.id.activity_integral_record_detail__alarm_time);
        mAlarmReasonTV = findViewById(R.id.activity_integral_record_detail__alarm_reason);
        mAlarmLocationTV = findViewById(R.id.activity_integral_record_detail__alarm_location);
        mWaybillNoTV = findViewById(R.id.activity_integral_record_detail__waybill_no);
        mVideoLlt = findViewById(R.id.activity_integral_record_detail__video__llt);
        //告警视频
        mVideoIV = findViewById(R.id.activity_integral_record_detail__video);
        // The video view and the three screenshot views share this activity's onClick, which picks
        // the action by view id.
        mVideoIV.setOnClickListener(this);
        mPicture1IV = findViewById(R.id.activity_integral_record_detail__picture_1);
        mPicture1IV.setOnClickListener(this);
        mPicture2IV = findViewById(R.id.activity_integral_record_detail__picture_2);
        mPicture2IV.setOnClickListener(this);
        mPicture3IV = findViewById(R.id.activity_integral_record_detail__picture_3);
        mPicture3IV.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setCustomTitle("积分记录详情");
        // With no record in the intent, every view is left as the layout draws it.
        if (mRecord == null) {
            return;
        }
        setIntegralRecordDetailView(mRecord);
    }

    private void setIntegralRecordDetailView(IntegralRecord tmpRecord) {
        // Points are shown as a deduction with a leading minus, so a value of 3 shows as "-3";
        // intValue drops any fractional part the value type carries.
        mScoreTV.setText("-" + tmpRecord.getPoints().intValue());
        mVehicleNoTV.setText(tmpRecord.getVehicleNo());
        mReportTimeTV.setText(DateUtils.DateToStringForPattern(tmpRecord.getCreateTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        mAlarmTypeTV.setText(tmpRecord.getWarnTypeDesc());
        mAlarmLevelTV.setText(tmpRecord.getWarnGradeName());
        mAlarmTimeTV.setText(DateUtils.DateToStringForPattern(tmpRecord.getWarnTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        // The speed at alarm time is shown with its unit, so 85 becomes "85Km/h".
        mAlarmReasonTV.setText(tmpRecord.getVec1() + "Km/h");
        mAlarmLocationTV.setText(tmpRecord.getLocation());
        mWaybillNoTV.setText(tmpRecord.getTaskNo());
        //无视频地址时隐藏视频区域
        if (TextUtils.isEmpty(tmpRecord.getUrl4())) {
            mVideoLlt.setVisibility(View.GONE);
        } else {
            // Only a non-empty URL reaches setVideoFrame, so createVideoThumbnail never gets an
            // empty path from here.
            setVideoFrame(mVideoIV, tmpRecord.getUrl4());
        }
        // A screenshot view with an empty URL is neither hidden nor given a placeholder; it keeps
        // what the layout draws.
        if (!TextUtils.isEmpty(tmpRecord.getUrl1())) {
            Glide.with(this).load(tmpRecord.getUrl1()).into(mPicture1IV);
        }

        if (!TextUtils.isEmpty(tmpRecord.getUrl2())) {
            Glide.with(this).load(tmpRecord.getUrl2()).into(mPicture2IV);
        }
        if (!TextUtils.isEmpty(tmpRecord.getUrl3())) {
            Glide.with(this).load(tmpRecord.getUrl3()).into(mPicture3IV);
        }
    }

    private void setVideoFrame(ImageView imageView, String url) {
        // 1 equals MediaStore.Images.Thumbnails.MINI_KIND, so the frame is scaled down to a long
        // edge of at most 512 rather than cropped. A null result clears the image. Opening the
        // video and decoding the frame run off the UI thread; the frame is set on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = createVideoThumbnail(url, 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(frame);
                    }
                });
            }
        }).start();
    }

    /**
     * 根据视频路径获取视频的一帧作为缩略图
     *
     * @param path 视频的本地路径或者网络路径
     * @param kind MediaStore.Images.Thumbnails.MICRO_KIND或者
     *             MediaStore.Images.Thumbnails.MINI_KIND
     */
    private Bitmap createVideoThumbnail(String path, int kind) {
        Bitmap bitmap = null;
        // The retriever opens the source and is released in finally, whether or not a frame came
        // back.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes go through the overload that takes a header map, here an empty one;
            // any other path is treated as local.
            if (path.startsWith("http://")
                    || path.startsWith("https://")
                    || path.startsWith("widevine://")) {
                retriever.setDataSource(path, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // A negative time tells MediaMetadataRetriever to ignore position and return whatever
            // frame it treats as representative.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A failed open or decode skips all resizing below.
        if (bitmap == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            //长边超过512时等比缩小
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                // The scale factor keeps the aspect ratio. A 1920x1080 frame gives 512/1920 ≈
                // 0.267, so the result is 512x288, while a 400x300 frame is left as it is.
                float div = (float) 512 / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * div), Math.round(height * div), true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            //裁剪为96x96的缩略图
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // For MICRO_KIND, OPTIONS_RECYCLE_INPUT recycles the original frame, so only the returned
        // bitmap is usable; any other kind returns the full-size frame untouched.
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        // A tap that AppUtils reports as a fast repeat is dropped, so one burst of taps opens at
        // most one screen.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_integral_record_detail__video: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String type = "video/*";
                Uri uri = Uri.parse(mRecord.getUrl4());
                intent.setDataAndType(uri, type);
                startActivity(intent);
            }
            break;
            case R.id.activity_integral_record_detail__picture_1:
                // Each screenshot view opens its own URL in the photo screen.
                AppConfig.goToPhotoActivity(this, mRecord.getUrl1());
                break;
            case R.id.activity_integral_record_detail__picture_2:
                AppConfig.goToPhotoActivity(this, mRecord.getUrl2());
                break;
            case R.id.activity_integral_record_detail__picture_3:
                AppConfig.goToPhotoActivity(this, mRecord.getUrl3());
                break;
        }
    }

    /**
     * Left empty because the screen needs no work after creation.
     */
    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }
}
