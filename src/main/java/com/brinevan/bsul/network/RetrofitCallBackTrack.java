/*
 * Passes a T on both paths: success adds a JSON string, failure adds a code and a message.
 */
package com.brinevan.bsul.network;

public interface RetrofitCallBackTrack<T> {
    void onResponse(T o, String callBackJson);

    void onFail(T o, int code, String message);
}
