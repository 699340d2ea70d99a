package com.brinevan.webviewlib.inter;

/**
 * JS 桥的回调：把结果回传给 H5
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
