/*
 * Callbacks for the save bank card page: driver details, the outcome of saving a card, a
 * collection agreement to show, and a general failure message.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.CollectionAgreementInfo;
import com.brinevan.bsul.bean.user.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface ISaveBankcardView  extends IBaseView{
	
	public void getDriverInfoSuccess (DriverInfo driverInfo);
	
	public void getSaveBankcardSuccess();
	
	public void getSaveBankcardFail(String msg);
	
	public void onFail(String msg);
	
	public void showCollectionAgreementInfo(CollectionAgreementInfo collectionAgreementInfo);

}
