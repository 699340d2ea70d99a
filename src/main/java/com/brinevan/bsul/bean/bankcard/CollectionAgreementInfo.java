package com.brinevan.bsul.bean.bankcard;

import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;

/**
 * Desc  收款协议信息
 */
public class CollectionAgreementInfo extends CarrierCollectionAgreementInfo{

}
