// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXMediaMessage.IMediaObject's role): the
// content of a message; the served opensdk has only com.tencent.mm.opensdk.
package com.tencent.mm.sdk.openapi;

public interface WXMediaObject {
    /** Whether the object has what WeChat needs to show it. */
    boolean checkArgs();
}
