/*
 * Sends files in one request on a background thread and reports through the handler. run calls
 * post, which writes every part by hand using the fixed boundary, closes the body, and reads the
 * reply through GetDataThread.read, so a non-200 status arrives as an IOException. run then parses
 * the reply as BaseData.
 */
package com.brinevan.logistics.net;

import android.os.Handler;
import android.os.Message;

import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.util.ConstantsDef;
import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 旧接口的图片上传线程：把一张或多张图片以 multipart/form-data（字段名 file）POST 到 url，
 * 其他参数都在 url 中。结果通过 handler 发回：6 成功，7 失败（obj 为失败原因）。
 */
public class UpLoadThread extends Thread {
    private static final int TIMEOUT = 60 * 1000;
    /**
     * The same string goes in the Content-Type header and in each part delimiter. The closing
     * delimiter adds a trailing "--".
     */
    private static final String BOUNDARY = "----steel56upload";

    private ArrayList<String> mPaths;
    private String mUrl;
    private Handler mHandler;

    public UpLoadThread(ArrayList<String> paths, String url, Handler handler) {
        this.mPaths = paths;
        this.mUrl = url;
        this.mHandler = handler;
    }

    public UpLoadThread(String path, String url, Handler handler) {
        // A single path is wrapped in a one-element list, so post handles both constructors the
        // same way.
        this.mPaths = new ArrayList<String>();
        this.mPaths.add(path);
        this.mUrl = url;
        this.mHandler = handler;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        try {
            String body = post();
            BaseData result = new Gson().fromJson(body, BaseData.class);
            // Success requires both a parsed reply and a result of "true". Anything else reports
            // errorstr, or a fixed text when the reply was empty.
            if (result != null && "true".equals(result.getResult())) {
                msg.what = ConstantsDef.UPLOAD_IMG_SUCCESS;
            } else {
                msg.what = ConstantsDef.UPLOAD_IMG_FAIL;
                msg.obj = result == null ? "返回数据为空" : result.getErrorstr();
            }
        } catch (IOException e) {
            // IOException covers a path that cannot be opened, timeouts, and a non-200 status
            // thrown by read.
            msg.what = ConstantsDef.UPLOAD_IMG_FAIL;
            msg.obj = "上传失败，请检查网络";
        } catch (RuntimeException e) {
            msg.what = ConstantsDef.UPLOAD_IMG_FAIL;
            msg.obj = "数据解析错误";
        }
        // An interrupted thread sends nothing, so the handler gets no message at all for that
        // upload.
        if (!isInterrupted() && mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private String post() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // setDoOutput is needed before getOutputStream can write a request body.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (String path : mPaths) {
                File file = new File(path);
                // Each part is a delimiter line, headers, a blank line, the file bytes, then CRLF.
                // Every file is labelled image/jpeg whatever its extension.
                out.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter ends with "--", marking the end of the multipart body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            // Closing the stream finishes the request body before read asks for the response code.
            out.close();
            return GetDataThread.read(conn);
        } finally {
            conn.disconnect();
        }
    }
}
