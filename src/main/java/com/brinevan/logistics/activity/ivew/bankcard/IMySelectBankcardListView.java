/*
 * Callbacks that give the bank card selection page its card list, or a failure message in its
 * place.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 
 * 选择银行卡页面
 */
public interface IMySelectBankcardListView extends IBaseView {
	public void getBankcardListSuccess(List<BankCardInfo> bankCardList);

	public void getBankcardListFail(String msg);

}
