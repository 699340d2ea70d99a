/*
 * Image file helpers. compressImage downsamples a picture file and re-encodes it as JPEG. getPath
 * resolves a gallery Uri to a readable path, copying the content into the app cache when no path
 * is available. getSaveFile picks a target file in app-specific storage. A path from getPath can
 * be passed straight to compressImage as srcPath.
 */
package com.brinevan.logistics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片：压缩、取相册图片路径、生成保存路径
 */
public class PicUtils {

    /**
     * 长边超过此值时按 2 的幂缩小
     */
    private static final int MAX_SIDE = 1600;

    /**
     * 读 srcPath 的图片，缩小到长边不超过 1600 像素，按 quality 存为 JPEG 到 destPath（可与 srcPath 相同）
     * @return destPath
     */
    public static String compressImage(String srcPath, String destPath, int quality) throws FileNotFoundException {
        if (srcPath == null || !new File(srcPath).exists()) {
            throw new FileNotFoundException(srcPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the header to get the dimensions, without allocating pixel
        // memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // If the header cannot be read, both sizes are -1, so sample stays 1 and the full decode
        // below returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample until the long side fits. For a 4000x3000 photo: 4000/2=2000 is still
        // too big, 4000/4=1000 fits, so sample is 4 and the bitmap is about 1000x750.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // 不是可解码的图片，保持原文件
            return srcPath;
        }
        // The output is opened only after a successful decode. When destPath equals srcPath, the
        // source is therefore fully read into memory before it is truncated.
        OutputStream out = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycled in finally, so the pixel memory is freed even if compress throws.
            bitmap.recycle();
        }
        return destPath;
    }

    /**
     * 相册返回的 Uri → 文件路径。content Uri 先查 MediaStore 的 DATA 列，查不到时复制到缓存目录
     */
    public static String getPath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // file Uris already carry a filesystem path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The DATA column can be missing or null for providers other than the media store;
                // then control falls through to the cache copy.
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamped name keeps successive picks from overwriting each other. The copy gets a
        // .jpg suffix whatever the source type is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成保存图片的文件（不创建文件本身，只保证目录存在）
     * @param isPicture true 存到应用的图片目录，false 存到应用的文件目录
     */
    public static File getSaveFile(Context context, String fileName, boolean isPicture) {
        // The external pictures directory can be null, for example when storage is unavailable. In
        // that case, and whenever isPicture is false, internal storage is used.
        File dir = isPicture ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
