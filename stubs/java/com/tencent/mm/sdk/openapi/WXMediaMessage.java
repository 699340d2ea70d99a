// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXMediaMessage): a message to share.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public WXMediaObject mediaObject;

    public WXMediaMessage(WXMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs() && (thumbData == null || thumbData.length <= 32768);
    }
}
