// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.SendMessageToWX): a share request.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0: chat, 1: moments. */
        public int scene;

        boolean checkArgs() {
            return message != null && message.checkArgs();
        }
    }
}
