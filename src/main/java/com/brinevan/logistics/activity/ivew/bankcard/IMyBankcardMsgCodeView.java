/*
 * Callbacks reporting whether a phone verification code request succeeded, or why it failed.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * 获取手机验证码
 */
public interface IMyBankcardMsgCodeView extends IBaseView{
	public void getMsgCodeSuccess();

	public void onFail(String msg);
}
