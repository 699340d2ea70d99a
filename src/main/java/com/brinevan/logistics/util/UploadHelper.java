/*
 * Uploads local files to an Aliyun OSS bucket and reports where they landed. Public methods first
 * choose an object key. It is either an MD5-of-content key under image/, portrait/ or audio/ with
 * a yyyyMM folder, or a random-name key under temporary/ whose folder depends on ImageType. That
 * key goes to one of three private routines: a blocking one returning the URL, a blocking one
 * returning the stored path plus URL, and an asynchronous one reporting through OnCallBack. Every
 * upload builds its own OSS client from the Config endpoint and key pair. Upload failures reach
 * callers as a null result or an onFail call.
 */
package com.brinevan.logistics.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brinevan.logistics.activity.LogisticsSteel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadHelper {

    /**
     * Picks the folder under temporary/ in getTypeImageKey; DriverRegister, Bank and FreightLoan
     * all share the driver folder.
     */
    public enum ImageType {
        DriverRegister, CarRegister, Bank, WayBill, FreightLoan
    }

    /**
     * Builds a new client on every call, with the application instance as Context and a plain-text
     * key pair provider; nothing is cached between uploads.
     */
    private static OSS getOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Config.ALI_OSS.ACCESS_KEY_ID,
                Config.ALI_OSS.ACCESS_KEY_SECRET);
        return new OSSClient(LogisticsSteel.getInstance(),
                Config.ALI_OSS.ENDPOINT, credentialProvider);
    }


    /**
     * 上传文件，返回 URL
     */
    private static String upload(String objectKey, String filePath) {
        PutObjectRequest put = new PutObjectRequest(Config.ALI_OSS.BUCKET_NAME,
                objectKey, filePath);
        try {
            OSS client = getOSSClient();
            // putObject blocks the calling thread until the upload ends or throws.
            client.putObject(put);
            // The public URL is built only after the put returns. Any exception from the put or
            // the URL step is printed and turns into the null at the end.
            String url = client.presignPublicObjectURL(Config.ALI_OSS.BUCKET_NAME, objectKey);
            System.out.println(">>>>>>>>> " + String.format("PublicObjectURL:" + url));
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] uploadForPath(String objectKey, String filePath) {
        PutObjectRequest put = new PutObjectRequest(Config.ALI_OSS.BUCKET_NAME,
                objectKey, filePath);
        try {
            OSS client = getOSSClient();
            client.putObject(put);
            String url = client.presignPublicObjectURL(Config.ALI_OSS.BUCKET_NAME, objectKey);
            System.out.println(">>>>>>>>> " + String.format("PublicObjectURL:" + url));
            // Drops everything up to and including the first slash. For example,
            // temporary/basdata/vehicle/<yyyyMM>/name.jpg becomes
            // basdata/vehicle/<yyyyMM>/name.jpg, and that is returned as element 0 next to the
            // URL.
            return new String[]{objectKey.substring(objectKey.indexOf("/") + 1), url};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 异步上传文件，结果通过回调返回
     */
    private static void upload(String objectKey, String filePath, OnCallBack callBack) {
        PutObjectRequest put = new PutObjectRequest(Config.ALI_OSS.BUCKET_NAME,
                objectKey, filePath);
        // The client is held in a final local so the anonymous completion callback can use it to
        // presign the URL.
        final OSS client = getOSSClient();

        // Registers a progress listener that does nothing with the sizes it receives.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // asyncPutObject returns at once, and exactly one of onSuccess or onFailure runs later on
        // a thread chosen by the OSS SDK.
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callBack != null) {
                    // Reports the key with its first path segment stripped, as uploadForPath does,
                    // together with a presigned public URL.
                    callBack.onSuccess(objectKey.substring(objectKey.indexOf("/") + 1, objectKey.length()), client.presignPublicObjectURL(Config.ALI_OSS.BUCKET_NAME, objectKey));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only the client-side exception is printed; the serviceException is ignored
                // before onFail is called.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
    }

    /**
     * 上传图片文件
     */
    public static String uploadImage(String filePath) {
        // The key comes from the file's MD5 and the current month. The same content uploaded twice
        // in one month therefore maps to the same object key.
        return upload(getObjectImageKey(filePath), filePath);

    }

    /**
     * 上传图片文件，返回路径和 URL
     */
    public static String[] uploadImage(ImageType imageType, String filePath) {
        // getTypeImageKey draws a fresh random file name on each call, so repeated uploads of one
        // file get different keys.
        String objectKey = getTypeImageKey(imageType);
        return uploadForPath(objectKey, filePath);
    }

    public static void uploadImage(ImageType imageType, String filePath, UploadHelper.OnCallBack callBack) {
        String objectKey = getTypeImageKey(imageType);
        upload(objectKey, filePath, callBack);
    }

    /**
     * 上传图片文件
     */
    public static void uploadImage(ImageType imageType, List<String> filePaths, UploadHelper.OnArrayCallBack callBack) {
        // Files upload one after another on the calling thread through the blocking upload. The
        // first failure calls onFail and returns, so files uploaded before it stay in the bucket
        // and the collected keys are dropped.
        List<String> objectKeys = new ArrayList<>();
        List<String> objectUrls = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            String objectKey = getTypeImageKey(imageType);
            // The stripped key is added before its upload runs. On success both lists hold one
            // entry per input path in input order. An empty filePaths list reaches onSuccess with
            // two empty lists.
            objectKeys.add(objectKey.substring(objectKey.indexOf("/") + 1));
            String url = upload(objectKey, filePaths.get(i));
            if (TextUtils.isEmpty(url)) {
                if (callBack != null) {
                    callBack.onFail();
                }
                return;
            } else {
                objectUrls.add(url);
            }
        }
        if (callBack != null) {
            callBack.onSuccess(objectKeys, objectUrls);
        }
    }

    /**
     * 上传肖像文件
     */
    public static String uploadPortrait(String filePath) {
        return upload(getObjectPortraitKey(filePath), filePath);
    }


    /**
     * 上传音频文件
     */
    public static String uploadAudio(String filePath) {
        return upload(getObjectAudioKey(filePath), filePath);
    }

    private static String getDateString() {
        // Month-level folder name taken from the upload time, not from the file's own date.
        CharSequence s = DateFormat.format("yyyyMM", new Date());
        return s.toString();
    }

    private static String getObjectImageKey(String filePath) {
        File file = new File(filePath);
        String md5 = HashUtil.getMD5String(file);
        return String.format("image/%s/%s.jpg", getDateString(), md5);
    }

    private static String getTypeImageKey(ImageType imageType) {
        StringBuffer path = new StringBuffer();
        path.append("temporary/");
        // A constant not named in these branches would add no middle folder; as the enum stands,
        // each constant matches one branch.
        if (imageType == ImageType.DriverRegister || imageType == ImageType.Bank || imageType == ImageType.FreightLoan) {
            path.append("basdata/driver/");
        } else if (imageType == ImageType.CarRegister) {
            path.append("basdata/vehicle/");
        } else if (imageType == ImageType.WayBill) {
            path.append("logistics/transport/");
        }
        path.append(getDateString() + "/");
        String imageName = RadomUtils.getImageFileName() + ".jpg";
        path.append(imageName);
        return path.toString();
    }

    private static String getObjectPortraitKey(String filePath) {
        File file = new File(filePath);
        String md5 = HashUtil.getMD5String(file);
        return String.format("portrait/%s/%s.jpg", getDateString(), md5);
    }

    private static String getObjectAudioKey(String filePath) {
        File file = new File(filePath);
        String md5 = HashUtil.getMD5String(file);
        // The .mp3 extension is fixed whatever the source file's format.
        return String.format("audio/%s/%s.mp3", getDateString(), md5);
    }

    /**
     * Result of a single asynchronous upload: key is the object key without its first segment, and
     * url is the presigned public URL.
     */
    public interface OnCallBack {
        void onSuccess(String key, String url);

        void onFail();
    }

    public interface OnArrayCallBack {
        void onSuccess(List<String> keys, List<String> urls);

        void onFail();
    }
}
