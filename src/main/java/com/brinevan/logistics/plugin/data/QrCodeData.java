/*
 * Holds a single code URL string with a getter and setter; the value is null until set.
 */
package com.brinevan.logistics.plugin.data;

import com.brinevan.logistics.data.BaseData;

/**
 * 我的二维码
 */
public class QrCodeData extends BaseData
{
    private String codeUrl;

    public String getCodeUrl()
    {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl)
    {
        this.codeUrl = codeUrl;
    }
}
