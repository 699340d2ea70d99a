/*
 * Fetches one URL on its own thread and turns the reply into a message for the caller's handler.
 * run calls get, which percent-encodes the URL through escape, opens the connection and hands it
 * to read. read is package-level and also used by UpLoadThread. HttpStatusException extends
 * IOException, so run can tell a non-200 status from other I/O errors by the order of its catch
 * blocks. mRunning is raised in start and lowered just before the message is sent.
 */
package com.brinevan.logistics.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 旧接口的请求线程：GET 请求 url（参数都在 url 中），把返回的 json 解析成 data 的类型，
 * 结果通过 handler 发回：
 * 1001 成功（obj 为解析后的对象），1002 失败（obj 为 errorstr），1005 登录失效（obj 为提示），
 * 2 网络异常（obj 为 Constants.CONN_TIMEOUT、Constants.UNKNOWN_HOST、Constants.IO_ERR 的提示，
 * 服务器返回非 200 时为 null）。带 id（本地数据库行号）的构造方法把 id 放在 msg.arg2 中返回。
 * interrupt() 不中止已发出的请求，回复照常发回（调用方靠 arg2 删除服务器已收下的本地行）。
 */
public class GetDataThread extends Thread {
    /** result 为此值表示 token 失效，需要重新登录 */
    public static final String RESULT_TOKEN_TIMEOUT = "timeout";
    /**
     * The same 30 seconds applies to both connecting and reading.
     */
    private static final int TIMEOUT = 30 * 1000;

    private Context mContext;
    private Handler mHandler;
    private String mUrl;
    private BaseData mData;
    private int mId;
    private boolean mRunning;

    public GetDataThread(Context context, Handler handler, String url, BaseData data) {
        this(context, handler, url, data, 0);
    }

    public GetDataThread(Context context, Handler handler, String url, BaseData data, String id) {
        // Delegates with 0, then parses the id. A null or non-numeric id such as "abc" leaves 0,
        // while "12" gives 12.
        this(context, handler, url, data, 0);
        try {
            this.mId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            this.mId = 0;
        }
    }

    private GetDataThread(Context context, Handler handler, String url, BaseData data, int id) {
        this.mContext = context;
        this.mHandler = handler;
        this.mUrl = url;
        this.mData = data;
        this.mId = id;
    }

    @Override
    public synchronized void start() {
        // Set before super.start, so isRunning is already true before run begins.
        mRunning = true;
        super.start();
    }

    /**
     * @return 请求还在进行中（未结束、未被中断）
     */
    public boolean isRunning() {
        // Also false after interrupt(), even though run keeps going and still sends its reply.
        return mRunning && isAlive() && !isInterrupted();
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // Set before the request, so every outcome, including failures, carries the id back.
        msg.arg2 = mId;
        try {
            String body = get(mUrl);
            // data is used only for its runtime class. Passing a subclass instance parses into
            // that subclass, and null falls back to BaseData.
            Class<? extends BaseData> type = mData != null ? mData.getClass() : BaseData.class;
            // Gson returns null for an empty body, which leads to the null branch below.
            BaseData result = new Gson().fromJson(body, type);
            if (result == null) {
                msg.what = ConstantsDef.HAND_GET_DATA_FAIL;
                msg.obj = "返回数据为空";
            } else if ("true".equals(result.getResult())) {
                msg.what = ConstantsDef.HAND_GET_DATA_SUCCESS;
                msg.obj = result;
            } else if (RESULT_TOKEN_TIMEOUT.equals(result.getResult())) {
                // 1005 is the login-expired code for the handler.
                msg.what = 1005;
                msg.obj = result.getErrorstr();
            } else {
                msg.what = ConstantsDef.HAND_GET_DATA_FAIL;
                msg.obj = result.getErrorstr();
            }
        } catch (SocketTimeoutException e) {
            msg.what = 2;
            msg.obj = Constants.CONN_TIMEOUT;
        } catch (UnknownHostException e) {
            msg.what = 2;
            msg.obj = Constants.UNKNOWN_HOST;
        } catch (HttpStatusException e) {
            msg.what = 2;
            // A null obj is how the handler tells a non-200 status from the other network errors.
            msg.obj = null;
        } catch (IOException e) {
            msg.what = 2;
            msg.obj = Constants.IO_ERR;
        } catch (RuntimeException e) {
            // 返回的不是预期的 json
            msg.what = ConstantsDef.HAND_GET_DATA_FAIL;
            msg.obj = "数据解析错误";
        }
        // Lowered before sending, so isRunning is already false when the handler sees the message.
        mRunning = false;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(escape(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("GET");
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 像手机上的 HttpURLConnection 一样，把 url 里的空格和非 ASCII 字符（中文地名、姓名）按 UTF-8 百分号编码，
     * 其余原样保留，例如 "&city=包头市" 变成 "&city=%E5%8C%85%E5%A4%B4%E5%B8%82"。
     */
    static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-8 bytes, so each byte of a multibyte character becomes its own %XX. '%' is
        // kept, so existing escapes such as %20 pass through unchanged.
        for (byte b : url.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            // The mask turns the signed byte into 0–255. For example, (byte) 0xE5 is -27 and
            // becomes 229, which lands in the escape branch.
            int c = b & 0xFF;
            // 0x20 and below covers space and control characters. 0x7F and above covers DEL and
            // every byte of a non-ASCII character.
            if (c <= 0x20 || c >= 0x7F) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    static String read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // The body is not read on a non-200 status. Callers see an HttpStatusException, which is
        // an IOException.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(code);
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails. The caller is responsible for the
            // disconnect.
            in.close();
        }
    }

    /** 服务器返回了非 200 的状态码 */
    static class HttpStatusException extends IOException {
        HttpStatusException(int code) {
            super("HTTP " + code);
        }
    }
}
