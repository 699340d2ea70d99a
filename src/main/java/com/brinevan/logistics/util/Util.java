/*
 * Byte and image conversions. It can unzip a gzip body to UTF-8 text, decode a base64 image with
 * or without a data-URI prefix into a Bitmap, and encode a Bitmap as PNG bytes. The first two
 * conversions return null on failure instead of throwing.
 */
package com.brinevan.logistics.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class Util {

    /**
     * gzip 压缩的数据 → UTF-8 字符串；数据为空或解压失败时返回 null
     */
    public static String getStringFromGzipByte(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read reports end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Text is decoded only after all bytes are collected, so a multi-byte UTF-8 character
            // split across chunks stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * base64 图片（可带 "data:image/png;base64," 前缀）→ Bitmap；无法解码时返回 null
     */
    public static Bitmap getBase64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // Only a "data:" prefix is stripped, up to the first comma; for example,
        // "data:image/png;base64,abc" leaves "abc".
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. Base64.decode throws
            // IllegalArgumentException on bad input, which is caught below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Bitmap → PNG 字节（微信分享缩略图）
     * @param needRecycle 转换后是否回收 bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The quality value has no effect for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycled only after compress has written the pixels. When needRecycle is true, the
        // caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
