/*
 * A list callback whose success also gets a message and whose failure still gets a list.
 */
package com.brinevan.bsul.network;

import java.util.List;

public interface RetrofitArrayCallBackV2<T> {
    void onResponse(List<T> responseData, String message);

    void onFail(int code, List<T> result, String message);
}
