// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity, a modified OCR UI),
// whose camera can't run here. It writes the "photo" to the outputFilePath extra and returns RESULT_OK:
// a copy of the image file named by the system property baidu.ocr.image (tests set it), or else, when
// the user presses the shutter, a plain generated frame labelled with the contentType extra.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String IMAGE_PROPERTY = "baidu.ocr.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (TextUtils.isEmpty(output)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Unlike the real camera screen, which captures the picture with the device camera, this
        // stub copies the file named by this system property, or draws a grey frame when the
        // shutter is pressed.
        String preset = System.getProperty(IMAGE_PROPERTY);
        if (!TextUtils.isEmpty(preset)) {
            finishWith(copy(new File(preset), new File(output)));
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText(String.valueOf(getIntent().getStringExtra(KEY_CONTENT_TYPE)));
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> finishWith(writeFrame(new File(output))));
        root.addView(hint);
        root.addView(shutter);
        setContentView(root);
    }

    private void finishWith(boolean written) {
        setResult(written ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private static boolean copy(File from, File to) {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean writeFrame(File to) {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Bitmap frame = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(40);
        canvas.drawText(String.valueOf(getIntent().getStringExtra(KEY_CONTENT_TYPE)), 40, 280, paint);
        try (OutputStream out = new FileOutputStream(to)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
