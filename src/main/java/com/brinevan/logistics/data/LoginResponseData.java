package com.brinevan.logistics.data;

import android.text.TextUtils;

/**
 * Apart from token and forceChangePwd, every field is normalized twice. Setters store a default
 * for null or empty input, and getters apply the same default, so a field that was never set still
 * reads as the default.
 */
public class LoginResponseData extends BaseData {
	private String token;

    private String isPush;
    private String userId;
    private String memberId;
    private String type;
    private String name;
    private String memberName;
    private String tgPage;
	private String submitFrec;
	private String forceChangePwd;//是否强制修改密码
	
	/**
	 * @return the forceChangePwd
	 */
	public String getForceChangePwd() {
		return forceChangePwd;
	}

	/**
	 * @param forceChangePwd the forceChangePwd to set
	 */
	public void setForceChangePwd(String forceChangePwd) {
		this.forceChangePwd = forceChangePwd;
	}

	/**
	 * @return the tgPage
	 */
	public String getTgPage() {
		return TextUtils.isEmpty(tgPage) ? "" : tgPage;
	}

	/**
	 * @param tgPage the tgPage to set
	 */
	public void setTgPage(String tgPage) {
		if(!TextUtils.isEmpty(tgPage))
		  this.tgPage = tgPage;
		else
			this.tgPage = "";
	}

	/**
	 * @return the isPush
	 */
	public String getIsPush() {
		return TextUtils.isEmpty(isPush) ? "" : isPush;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		// userId and memberId default to "0", not "", so callers get a numeric-looking string even
		// when no value was supplied.
		return TextUtils.isEmpty(userId) ? "0" : userId;
	}

	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return TextUtils.isEmpty(memberId) ? "0" : memberId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return TextUtils.isEmpty(name) ? "" : name;
	}

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return TextUtils.isEmpty(memberName) ? "" : memberName;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return TextUtils.isEmpty(type) ? "" : type;
	}

	/**
	 * @return the submitFrec
	 */
	public String getSubmitFrec() {
		return TextUtils.isEmpty(submitFrec) ? "" : submitFrec;
	}

	/**
	 * @param isPush
	 *            the isPush to set
	 */
	public void setIsPush(String isPush) {
		if(!TextUtils.isEmpty(isPush))
		   this.isPush = isPush;
		else
			this.isPush = "";
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		if(!TextUtils.isEmpty(userId))
		   this.userId = userId;
		else
			this.userId = "0";
	}

	/**
	 * @param memberId
	 *            the memberId to set
	 */
	public void setMemberId(String memberId) {
		if(!TextUtils.isEmpty(memberId))
		   this.memberId = memberId;
		else
			this.memberId = "0";
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		if(!TextUtils.isEmpty(name))
		   this.name = name;
		else
			this.name = "";
	}

	/**
	 * @param memberName
	 *            the memberName to set
	 */
	public void setMemberName(String memberName) {
		if(!TextUtils.isEmpty(memberName))
		   this.memberName = memberName;
		else
			this.memberName = "";
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		if(!TextUtils.isEmpty(type))
           this.type = type;
        else
           this.type = "";
	}

	/**
	 * @param submitFrec
	 *            the submitFrec to set
	 */
	public void setSubmitFrec(String submitFrec) {
		if(!TextUtils.isEmpty(submitFrec))
		    this.submitFrec = submitFrec;
		else
			this.submitFrec = "";
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		// Unlike most fields here, token is not normalized; like forceChangePwd, it may come back
		// null or empty.
		return token;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
	
   
}
