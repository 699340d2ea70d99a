/*
 * Holds a user profile as returned by a user-info request. It carries user and carrier ids and
 * names, the vehicle plate, a wallet unread count, an avatar path, a score, a mobile number and
 * three image groups for verification. Only mobile is normalised. Every other accessor stores and
 * returns values as given, so those may be null.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.List;

/**
 * @描述 获取用户信息返回的Data实体
 */

public class GetUserInfoData extends BaseData {
	private String userId;//用户id
	private String userName;//用户名称
	private String vehicle;//车牌号
	private String transName;//承运商名称
    private String busySpareMark;//取配送车:1 配送车:2
	private String walletNewCount;// 钱包未读消息数量
	private String imgSrc;//用户头像地址
	private String score;// 用户评分
	/**
	 * The three image lists share the element type ThInfoData.ImageData and are held by reference
	 * with no copying, so a list never set stays null.
	 */
	private List<ThInfoData.ImageData> image10List;// 车牌认证所需的图片组
	private List<ThInfoData.ImageData> image20List;// 资质认证所需的图片组
	private List<ThInfoData.ImageData> image30List;// 司机认证所需的图片组
	private String mobile;//手机号
	private String transId;

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

    public String getBusySpareMark() {
        return busySpareMark;
    }
    public void setBusySpareMark(String busySpareMark) {
        this.busySpareMark = busySpareMark;
    }
	public String getWalletNewCount() {
		return walletNewCount;
	}

	public void setWalletNewCount(String walletNewCount) {
		this.walletNewCount = walletNewCount;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public List<ThInfoData.ImageData> getImage10List() {
		return image10List;
	}

	public void setImage10List(List<ThInfoData.ImageData> image10List) {
		this.image10List = image10List;
	}

	public List<ThInfoData.ImageData> getImage20List() {
		return image20List;
	}

	public void setImage20List(List<ThInfoData.ImageData> image20List) {
		this.image20List = image20List;
	}

	public List<ThInfoData.ImageData> getImage30List() {
		return image30List;
	}

	public void setImage30List(List<ThInfoData.ImageData> image30List) {
		this.image30List = image30List;
	}

	/**
	 * TextUtils.isEmpty covers both null and zero length, and the setter below stores "" for
	 * either. getMobile therefore never returns null: setMobile(null) followed by getMobile()
	 * gives "".
	 */
	public String getMobile() {
		if (TextUtils.isEmpty(mobile)) {
			return "";
		}
		return mobile;
	}

	public void setMobile(String mobile) {
		if (!TextUtils.isEmpty(mobile)) {
			this.mobile = mobile;
		} else {
			this.mobile = "";
		}
	}
	
}
