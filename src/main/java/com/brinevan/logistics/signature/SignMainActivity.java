/*
 * SignView collects every stroke into one Path and keeps a flag for whether anything has been
 * drawn. Confirm saves only when that flag is set. saveAndReturn then picks a folder, writes the
 * board as a PNG under a timestamped name and finishes with RESULT_OK. Clear resets both the path
 * and the flag. Back finishes with no result set.
 */
package com.brinevan.logistics.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名：司机在画板上签名，确定后把签名存成 PNG（存到 extra "picPath" 目录下），
 * 以 extra "signpic"（文件路径）返回给调用页（DrRegisterActivity 请求码 600）。
 */
public class SignMainActivity extends BaseActivity implements View.OnClickListener {

    private SignView mSignView;
    private String mPicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_main);
        // picPath may be null, in which case saveAndReturn falls back to the app's cache
        // directory.
        mPicPath = getIntent().getStringExtra("picPath");
        mSignView = new SignView(this);
        LinearLayout board = findViewById(R.id.activity_sign_main__board);
        // The board is made in code and fills its container, so the saved image takes that
        // container's size through toBitmap.
        board.addView(mSignView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.activity_sign_main__clear).setOnClickListener(this);
        findViewById(R.id.activity_sign_main__confirm).setOnClickListener(this);
        findViewById(R.id.activity_sign_main__back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_sign_main__clear:
                mSignView.clear();
                break;
            case R.id.activity_sign_main__confirm:
                // Only MOVE and UP mark the board as drawn. A single tap (DOWN then UP) therefore
                // already counts as a signature.
                if (mSignView.isEmpty()) {
                    ToastUtils.showShortToast("请先签名");
                    return;
                }
                saveAndReturn();
                break;
            // Finishing without setResult gives the caller RESULT_CANCELED.
            case R.id.activity_sign_main__back:
                finish();
                break;
            default:
                break;
        }
    }

    private void saveAndReturn() {
        // An existing file path is swapped for its parent folder, e.g. an existing "a/b.png"
        // becomes "a". Any other path is treated as a folder.
        File dir = mPicPath == null ? getCacheDir() : new File(mPicPath);
        if (dir.isFile()) {
            dir = dir.getParentFile();
        }
        // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream throws
        // and the catch branch shows the failure toast.
        dir.mkdirs();
        // The millisecond timestamp keeps repeated saves from overwriting earlier files.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            mSignView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.showShortToast("签名保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("signpic", file.getPath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 签名画板：按手指轨迹画线。
     */
    private static class SignView extends View {

        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * This flag, not the Path, drives the confirm check. It is set by the first segment drawn
         * and reset only by clear().
         */
        private boolean empty = true;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN only moves the pen, which starts a new stroke in the same Path so
                    // earlier strokes stay visible.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    break;
                default:
                    break;
            }
            // The view redraws on every event, including actions the switch ignores.
            invalidate();
            // Returning true claims the gesture. Without it, the MOVE and UP events after DOWN
            // would not be delivered here.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        boolean isEmpty() {
            return empty;
        }

        Bitmap toBitmap() {
            // Math.max keeps each side at least 1 pixel, since createBitmap rejects a zero width
            // or height, as happens before layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap is filled white first because a fresh ARGB_8888 bitmap is transparent,
            // and the view's white background is not drawn into it.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
