/*
 * Callbacks that give the bank card list page its cards, the driver's details and a ConfigInfo for
 * binding another card, each with a matching failure callback.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 我的银行卡页面接口
 */
public interface IMyBankcardListView extends IBaseView {
	public void getBankcardListSuccess(List<BankCardInfo> bankCardList);

	public void getBankcardListFail(String msg);

	/**
	 * 司机信息
	 * 
	 * @param driverInfo
	 */
	public void getDriverInfoSuccess(DriverInfo driverInfo);

	public void getDriverInfoFail(String msg);

	public void showBindOtherCard(ConfigInfo configInfo);
	
	/**
	 * Unlike the other failure callbacks here, this one carries no message.
	 */
	public void showBindOtherCardFail();
}
