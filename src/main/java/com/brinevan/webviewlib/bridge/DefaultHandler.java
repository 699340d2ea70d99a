/*
 * Fallback bridge handler that answers every call with one fixed text through the success
 * callback; the error callback is never used, and a null success callback means no reply.
 */
package com.brinevan.webviewlib.bridge;

import com.brinevan.webviewlib.inter.BridgeHandler;
import com.brinevan.webviewlib.inter.CallBackFunction;

/**
 * H5 调用了未注册的方法名时使用的处理器：回传 "DefaultHandler response data"
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function, CallBackFunction function2) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
