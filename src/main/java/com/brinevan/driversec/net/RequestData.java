/*
 * Builds request bodies for calls tied to a requestId: either a raw JSON body, or a multipart form
 * with requestid, data and an optional JPEG part.
 */
package com.brinevan.driversec.net;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 门户接口（PostConfig）的请求体：JSON 文本，或 JSON 加一张图片的表单
 */
public class RequestData {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private Context mContext;
    private String requestId;

    public RequestData(Context context, String requestId) {
        this.mContext = context;
        this.requestId = requestId;
    }

    /**
     * JSON 请求体
     */
    public RequestBody setBody(String json) {
        // A null json becomes an empty body instead of failing.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    /**
     * 表单请求体：字段 data 放 JSON，有图片时以 file 字段附上（文件名取 name）
     */
    public RequestBody setImageBody(String json, byte[] imageData, String name) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("requestid", requestId);
        builder.addFormDataPart("data", json == null ? "" : json);
        // Without image bytes the form still carries requestid and data; only the file part is
        // left out.
        if (imageData != null) {
            // For a name of receipt, the part is sent with the file name receipt.jpg.
            builder.addFormDataPart("file", name + ".jpg", RequestBody.create(IMAGE, imageData));
        }
        return builder.build();
    }
}
