// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXWebpageObject): a web page to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaObject {

    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && !webpageUrl.isEmpty() && webpageUrl.length() <= 10240;
    }
}
