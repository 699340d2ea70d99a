/*
 * Common base class that every data class in this package extends, holding the outcome flag and
 * error text as plain strings.
 */
package com.brinevan.logistics.data;

/**
 * 旧接口返回的公共字段：result 为 "true" 表示成功，否则 errorstr 为错误信息。
 */
public class BaseData
{
    private String result;
    private String errorstr;

    public String getResult()
    {
        // Returned as stored text, without conversion to a boolean, and null until set.
        return result;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public String getErrorstr()
    {
        return errorstr;
    }

    public void setErrorstr(String errorstr)
    {
        this.errorstr = errorstr;
    }
}
