/*
 * Sends asynchronous POST requests through one lazily built OkHttpClient with 30-second connect,
 * read and write timeouts, so all calls share its connection pool.
 */
package com.brinevan.driversec.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 门户接口共用的 OkHttp 客户端，回调在 OkHttp 的工作线程上执行
 */
public class MyOkHttpClient {
    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void startPostRequest(String url, Callback callback, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once; the callback receives the response or the failure later.
        getClient().newCall(request).enqueue(callback);
    }
}
