/*
 * Holds a list of Cars entries, each describing one vehicle with its position and several string
 * details. Every String getter and setter in Cars turns null or zero-length text into "", so those
 * fields never read as null. longitude and latitude are primitive doubles that read 0.0 until set.
 * The outer cars list has no such check and stays null until setCars is called.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 获取车辆信息列表实体类
 */

public class GetMyCarData extends BaseData {

	/**
	 * 车辆列表
	 */
	private ArrayList<Cars> cars;

	/**
	 * Returns the stored list reference, not a copy; it is null until setCars runs.
	 */
	public ArrayList<Cars> getCars() {
		return cars;
	}

	/**
	 * The list passed in is kept as is, null included, so later changes to it show through
	 * getCars.
	 */
	public void setCars(ArrayList<Cars> cars) {
		this.cars = cars;
	}

	/**
	 * 车辆信息实体类
	 */
	public class Cars {
		/**
		 * Primitive doubles default to 0.0, so an entry whose coordinates were never set reads as
		 * 0.0, 0.0. These fields alone cannot tell that apart from a real position at those
		 * coordinates.
		 */
		private double longitude;
		private double latitude;
		/**
		 * 车id
		 */
		private String id;

		public double getLongitude() {
			return longitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public double getLatitude() {
			return latitude;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		/**
		 * The getter repeats the check, so an id that never passed through setId still reads as ""
		 * rather than null.
		 */
		public String getId() {
			return TextUtils.isEmpty(id) ? "" : id;
		}

		/**
		 * Example: setId(null) and setId("") both store "", while setId(" ") keeps the space,
		 * because TextUtils.isEmpty tests only for null and zero length.
		 */
		public void setId(String id) {
			if (TextUtils.isEmpty(id)) {
				this.id = "";
			} else {
				this.id = id;
			}
		}

		/**
		 * 用户id
		 */
		private String userId;

		public String getUserId() {
			return TextUtils.isEmpty(userId) ? "" : userId;
		}

		public void setUserId(String userId) {
			if (TextUtils.isEmpty(userId)) {
				this.userId = "";
			} else {
				this.userId = userId;
			}
		}

		/**
		 * 车牌号
		 */
		private String number;

		public String getNumber() {
			return TextUtils.isEmpty(number) ? "" : number;
		}

		public void setNumber(String number) {
			if (TextUtils.isEmpty(number)) {
				this.number = "";
			} else {
				this.number = number;
			}

		}

		/**
		 * 司机姓名
		 */
		private String name;

		public String getName() {
			return TextUtils.isEmpty(name) ? "" : name;
		}

		public void setName(String name) {
			if (TextUtils.isEmpty(name)) {
				this.name = "";
			} else {
				this.name = name;
			}
		}

		/**
		 * 身份证号
		 */
		private String card;

		public String getCard() {
			return TextUtils.isEmpty(card) ? "" : card;
		}

		public void setCard(String card) {
			if (TextUtils.isEmpty(card)) {
				this.card = "";
			} else {
				this.card = card;
			}
		}

		/**
		 * 手机号
		 */
		private String mobile;

		public String getMobile() {
			return TextUtils.isEmpty(mobile) ? "" : mobile;
		}

		public void setMobile(String mobile) {
			if (TextUtils.isEmpty(mobile)) {
				this.mobile = "";
			} else {
				this.mobile = mobile;
			}
		}

		/**
		 * 密码
		 */
		private String password;

		/**
		 * Returned as stored, with the same "" fallback as the other fields. Nothing here masks or
		 * transforms the value.
		 */
		public String getPassword() {
			return TextUtils.isEmpty(password) ? "" : password;
		}

		public void setPassword(String password) {
			if (TextUtils.isEmpty(password)) {
				this.password = "";
			} else {
				this.password = password;
			}
		}

		/**
		 * 车长
		 */
		private String length;

		/**
		 * length and load stay text, so a value like "9.6" is neither parsed nor unit-checked.
		 */
		public String getLength() {
			return TextUtils.isEmpty(length) ? "" : length;
		}

		public void setLength(String length) {
			if (TextUtils.isEmpty(length)) {
				this.length = "";
			} else {
				this.length = length;
			}
		}

		/**
		 * 载重
		 */
		private String load;

		public String getLoad() {
			return TextUtils.isEmpty(load) ? "" : load;
		}

		public void setLoad(String load) {
			if (TextUtils.isEmpty(load)) {
				this.load = "";
			} else {
				this.load = load;
			}
		}

		/**
		 * 驾驶证号
		 */
		private String info;

		public String getInfo() {
			return TextUtils.isEmpty(info) ? "" : info;
		}

		public void setInfo(String info) {
			if (TextUtils.isEmpty(info)) {
				this.info = "";
			} else {
				this.info = info;
			}
		}

		/**
		 * vin号
		 */
		private String vin;

		public String getVin() {
			return TextUtils.isEmpty(vin) ? "" : vin;
		}

		public void setVin(String vin) {
			if (TextUtils.isEmpty(vin)) {
				this.vin = "";
			} else {
				this.vin = vin;
			}
		}

		/**
		 * 车主
		 */
		private String owner;

		public String getOwner() {
			return TextUtils.isEmpty(owner) ? "" : owner;
		}

		public void setOwner(String owner) {
			if (TextUtils.isEmpty(owner)) {
				this.owner = "";
			} else {
				this.owner = owner;
			}
		}

		/**
		 * 发动机编号
		 */
		private String engine;

		public String getEngine() {
			return TextUtils.isEmpty(engine) ? "" : engine;
		}

		public void setEngine(String engine) {
			if (TextUtils.isEmpty(engine)) {
				this.engine = "";
			} else {
				this.engine = engine;
			}
		}

		/**
		 * 型号
		 */
		private String model;

		public String getModel() {
			return TextUtils.isEmpty(model) ? "" : model;
		}

		public void setModel(String model) {
			if (TextUtils.isEmpty(model)) {
				this.model = "";
			} else {
				this.model = model;
			}
		}

		/**
		 * Any non-empty text is stored as given. The values status may take are not restricted
		 * here.
		 */
		private String status;

		public String getStatus() {
			return TextUtils.isEmpty(status) ? "" : status;
		}

		public void setStatus(String status) {
			if (TextUtils.isEmpty(status)) {
				this.status = "";
			} else {
				this.status = status;
			}
		}

	}

}
