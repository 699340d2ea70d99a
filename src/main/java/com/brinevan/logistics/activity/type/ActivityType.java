/*
 * Groups the agreement kinds a signing page can be initialized with, as one nested enum.
 */
package com.brinevan.logistics.activity.type;

public class ActivityType
{
	
    //签订无车承运人协议页面初始化类型
    public enum SignAgreementType
    {
        TransportFrameworkAgreement, // 运输服务合作框架协议
        HandDispatchAgreement,
        AutoDispatchAgreement,
        TransportAgreement,  //运输协议
        SubInvoiceAgreement  // 货票分离协议
    }
}
