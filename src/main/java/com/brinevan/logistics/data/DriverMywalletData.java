/*
 * Holds a wallet record as three plain strings (the sign flag, the sign URL and the balance) with
 * no checks or defaults, so unset fields read back as null.
 */
package com.brinevan.logistics.data;

public class DriverMywalletData extends BaseData
{
    private String isSign;
    private String signUrl;
    private String balance;

    public String getIsSign()
    {
        return isSign;
    }

    public void setIsSign(String isSign)
    {
        this.isSign = isSign;
    }

    public String getSignUrl()
    {
        return signUrl;
    }

    public void setSignUrl(String signUrl)
    {
        this.signUrl = signUrl;
    }

    public String getBalance()
    {
        return balance;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }
}
