package com.brinevan.webviewlib.inter;

/**
 * H5 调用原生方法的处理器。
 * function 把结果回传给 H5 的成功回调，function2 回传给 H5 的失败回调（H5 未提供时同 function）。
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function, CallBackFunction function2);
}
