/*
 * Callbacks for a bank card scan page: the parsed card info on success, or a failure message.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * 
 * 银行卡扫描结果页面
 */
public interface IBankcardScanReultView extends IBaseView{
	public void getBankcardScanSuccess(BankCardInfo bankCardInfo);
	public void getBankcardScanFail(String msg);
}
