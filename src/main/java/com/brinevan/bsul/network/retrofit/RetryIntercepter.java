/*
 * An OkHttp interceptor that resends the same request while the response status is outside
 * 200–299, for up to maxRetry extra attempts. It returns whatever the last attempt produced. An
 * IOException from proceed is not retried and propagates to the caller.
 */
package com.brinevan.bsul.network.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

        System.out.println(">>> retryNum = " + retryNum);
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            System.out.println(">>> retryNum = " + retryNum);
            // Closes each failed response before proceeding again, so that its body and connection
            // are released.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }

}
