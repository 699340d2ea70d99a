/*
 * Burns caption lines into a copy of a bitmap and writes bitmaps out as JPEG files. getmInstance
 * stores a Context in a static field, and createWaterMark reads that field to measure the screen
 * and convert dp, so getmInstance must run before any watermark is drawn. The caption is wrapped,
 * semi-transparent white text on a semi-transparent black band along the bottom edge. Saving is a
 * separate step.
 */
package com.brinevan.logistics.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WatermarkSettings {
    public static WatermarkSettings mInstance;
    private static String watermarkText;
    public static Context mContext;

    /**
     * Replaces the shared Context on every call, even when the instance already exists, so the
     * latest caller's Context is the one used for drawing.
     */
    public static WatermarkSettings getmInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            mInstance = new WatermarkSettings();
        }
        return mInstance;
    }

    public static Bitmap createWaterMark(Bitmap src, String[] lines) {
            int w = src.getWidth();
            int h = src.getHeight();
            // The source is drawn onto a new ARGB_8888 bitmap, so the caller's bitmap is not
            // painted on. Null or empty lines return this plain copy.
            Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas can = new Canvas(newb);
            can.drawBitmap(src, 0, 0, null);
            if((lines == null)||(lines.length == 0)){
                //没有水印内容
                return newb;
            }
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < lines.length; i++){
            buffer.append(lines[i]);
            if(i != lines.length - 1){
                buffer.append("\n");
            }
        }
            // Lines are joined with newlines so that StaticLayout breaks them. A single empty line
            // gives empty text, and the plain copy is returned.
            watermarkText = buffer.toString();
            //验证输入水印内容是否有效
            if(TextUtils.isEmpty(watermarkText)){
                return newb;
            }
            //处理字体大小
        int screenWidth = getScreenWidth();
        // Scales a 10dp size by image width over screen width, so the text takes the same share of
        // the image as 10dp does of the screen. The product is computed in int arithmetic and
        // truncated: at density 3 on a 1080 px screen, a 2160 px image gets 30 * 2160 / 1080 = 60,
        // and a 1000 px image gets 27.
        float textsize = dp2px(mContext, 10f) * w / screenWidth;
            TextPaint paint = new TextPaint();
            Rect rect = new Rect();

            paint.setTextSize(textsize);
            // 抗锯齿
            paint.setAntiAlias(true);
        paint.getTextBounds(watermarkText, 0, watermarkText.length(), rect);
            paint.setARGB(155, 255, 255, 255);
            // 换行用下面这个
            android.text.StaticLayout myStaticLayout = new StaticLayout(watermarkText, 0,
                    watermarkText.length(), paint, (int)(w - textsize), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.5f, true);

        int textPadding = dp2px(mContext, 8.0f);
        // The band is the wrapped text height plus 10 px. The black rectangle starts 10 px above
        // that, so it covers the text height plus 20 px down to the bottom edge.
        float footerHeight = myStaticLayout.getHeight() + 10;

        float textY =  (h - footerHeight);
        Paint paint2 = new Paint();
        paint2.setARGB(128,0,0,0);
        can.drawRect(new Rect(0, (int)(textY - 10.0f), w, h), paint2);



        // StaticLayout.draw paints from the canvas origin, so the origin moves to the band top,
        // with 8dp of left padding.
        can.translate(textPadding, textY);
            myStaticLayout.draw(can);

            can.save();
            can.restore();
        return newb;
    }

    /**
     * A null file is ignored. A null bitmap still opens the file and leaves it empty. Quality is
     * 100, and a failure to open is only printed.
     */
    public static void saveWaterMarkFile(File file, Bitmap mBitmap) {
        if (file == null) {
            return;
        }

        BufferedOutputStream bos = null;

        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));

            if (mBitmap != null) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null != bos) {
            try {
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     *
     * @param dpValue 要转化的 dp值
     */
    private static int dp2px(Context context, float dpValue) {
        //获取当前手机的像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dpValue * scale + 0.5f);
    }
}
