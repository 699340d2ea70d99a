/*
 * Receives a list result on success, or an error code and message on failure.
 */
package com.brinevan.bsul.network;

import java.util.List;

public interface RetrofitArrayCallBack<T> {
    void onResponse(List<T> responseData);

    void onFail(int code, String message);
}
