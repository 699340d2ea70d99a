/*
 * A single-object callback: success gets the result and a message, failure gets a code and a
 * message.
 */
package com.brinevan.bsul.network;

public interface RetrofitCallBack<T> {
    void onResponse(T responseData, String message);

    void onFail(int code, String message);
}
