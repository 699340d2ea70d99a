package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Holds the car list plus helpers that index into it. getCount and getItem tolerate a null list
 * and a position past the end. getCarId, getUserId and removeData require a non-null list and a
 * valid position.
 */
public class MyCarData extends BaseData{
	private ArrayList<MyCarBean> cars;
	private String imagePath;

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param imagePath the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public int getCount() {
		return cars == null ? 0 : cars.size();
	}
	
	public Object getItem(int position) {
		return (cars == null || position >= cars.size()) ? null 
				: cars.get(position);
	}

	public ArrayList<MyCarBean> getCars() {
		return cars;
	}

	public void setCars(ArrayList<MyCarBean> cars) {
		this.cars = cars;
	}
	
	
	public String getCarId(int position) {
		return cars.get(position).getId();
	}
	
	public String getUserId(int position) {
		return cars.get(position).getUserId();
	}
	
	/**
	 * Removes by index through the int overload of ArrayList.remove, so later cars each shift down
	 * one position.
	 */
	public void removeData(int position) {
		cars.remove(position);
	}
	
	public class MyCarBean {
		private String engine;
		private String owner;
		private String address;
		private String model;
		private String vin;
		private String password;
		private String card;
		private String carPhoto;
		private String travelLicensePhoto;
		private String driveCardPhoto;
		private String cidPhoto;
		/**
		 * Defaults to "", so the photo getters return the bare stored name until a prefix is set.
		 */
		private String agentImagePath = "";
		
		public void setAgentImagePath(String agentImagePath) {
			this.agentImagePath = agentImagePath;
		}
		
		/**
		 * @return the tipCar
		 */
		public String getTipCar() {
			return tipCar;
		}
		/**
		 * @param tipCar the tipCar to set
		 */
		public void setTipCar(String tipCar) {
			this.tipCar = tipCar;
		}

		private String tipCar;
		private String fx;
		
		private String locationStatus;
		
		private String time;
		

		/**
		 * @return the tailgate
		 */
		public String getTailgate() {
			return tailgate;
		}
		/**
		 * @param tailgate the tailgate to set
		 */
		public void setTailgate(String tailgate) {
			this.tailgate = tailgate;
		}

		/**
		 * @return the driveCard
		 */
		public String getDriveCard() {
			return driveCard;
		}
		/**
		 * @param driveCard the driveCard to set
		 */
		public void setDriveCard(String driveCard) {
			this.driveCard = driveCard;
		}

		private String tailgate;
		private String driveCard;
		
		/**
		 * @return the cidPhoto
		 */
		public String getCidPhoto() {
			// A null, empty or whitespace-only name gives "" with no prefix. Otherwise the prefix
			// is prepended: prefix "img/" and name "a.jpg" give "img/a.jpg". The other three photo
			// getters follow the same rule.
			return (cidPhoto == null || "".equals(cidPhoto.trim())) ? "" :
				agentImagePath + cidPhoto;
		}
		/**
		 * @param cidPhoto the cidPhoto to set
		 */
		public void setCidPhoto(String cidPhoto) {
			this.cidPhoto = cidPhoto;
		}
		/**
		 * @return the driveCardPhoto
		 */
		public String getDriveCardPhoto() {
			return (driveCardPhoto == null || "".equals(driveCardPhoto.trim())) ? "" :
				agentImagePath + driveCardPhoto;
		}
		/**
		 * @param driveCardPhoto the driveCardPhoto to set
		 */
		public void setDriveCardPhoto(String driveCardPhoto) {
			this.driveCardPhoto = driveCardPhoto;
		}
		/**
		 * @return the travelLicensePhoto
		 */
		public String getTravelLicensePhoto() {
			return (travelLicensePhoto == null || "".equals(travelLicensePhoto.trim())) ? "" :
				agentImagePath + travelLicensePhoto;
		}
		/**
		 * @param travelLicensePhoto the travelLicensePhoto to set
		 */
		public void setTravelLicensePhoto(String travelLicensePhoto) {
			this.travelLicensePhoto = travelLicensePhoto;
		}
		/**
		 * @return the carPhoto
		 */
		public String getCarPhoto() {
			return (carPhoto == null || "".equals(carPhoto.trim() )) ? "" :
				agentImagePath+  carPhoto;
		}
		/**
		 * @param carPhoto the carPhoto to set
		 */
		public void setCarPhoto(String carPhoto) {
			this.carPhoto = carPhoto;
		}
		private String SHSTATUS;
		private String status;
		private String driverId;
		
		/**
		 * @param status the status to set
		 */
		public void setStatus(String status) {
			this.status = status;
		}
		/**
		 * @return the status
		 */
		public String getStatus() {
			return status;
		}
		/**
		 * @return the driverId
		 */
		public String getDriverId() {
			return driverId;
		}
		/**
		 * @param driverId the driverId to set
		 */
		public void setDriverId(String driverId) {
			this.driverId = driverId;
		}
		private String cntent;
		private String name;
		private String id;
		private String mobile;
		private double longitude;
		/**
		 * longitude and latitude default to 0.0 until set directly or by zh.
		 */
		private double latitude;
		private String load;
		private String nowLongitude;
		private String nowLatitude;
		private String nowAddress;
		private String number;
		private String carStatus;
		private String length;
		private String info;
		private String infoName;
		private String userId;
		
		
		
   
		/**
		 * @return the sHSTATUS
		 */
		public String getSHSTATUS() {
			return SHSTATUS;
		}
		/**
		 * @param sHSTATUS the sHSTATUS to set
		 */
		public void setSHSTATUS(String sHSTATUS) {
			this.SHSTATUS = sHSTATUS;
		}
		/**
		 * @return the address
		 */
		public String getAddress() {
			return address;
		}
		/**
		 * @param address the address to set
		 */
		public void setAddress(String address) {
			this.address = address;
		}
		/**
		 * @return the fx
		 */
		public String getFx() {
			return fx;
		}
		
		/**
		 * @return the time
		 */
		public String getTime() {
			return time;
		}
		/**
		 * @return the locationStatus
		 */
		public String getLocationStatus() {
			return locationStatus;
		}
		/**
		 * Copies the string position fields into the numeric ones, so nowLongitude "116.4" becomes
		 * longitude 116.4. An empty or null string leaves the previous double unchanged, and
		 * non-numeric text makes Double.parseDouble throw NumberFormatException. cntent is always
		 * overwritten with nowAddress, even when that is null. getLongitude and getLatitude
		 * reflect setNowLongitude and setNowLatitude only after this runs.
		 */
		public void zh() {
			if (!TextUtils.isEmpty(nowLongitude))
			   longitude = Double.parseDouble(nowLongitude);
			if (!TextUtils.isEmpty(nowLatitude))
			   latitude = Double.parseDouble(nowLatitude);
			cntent = nowAddress;
		}
		/**
		 * @param nowLongitude the nowLongitude to set
		 */
		public void setNowLongitude(String nowLongitude) {
			this.nowLongitude = nowLongitude;
		}
		/**
		 * @param nowLatitude the nowLatitude to set
		 */
		public void setNowLatitude(String nowLatitude) {
			this.nowLatitude = nowLatitude;
		}
		/**
		 * @param nowAddress the nowAddress to set
		 */
		public void setNowAddress(String nowAddress) {
			this.nowAddress = nowAddress;
		}
		/**
		 * @return the cntent
		 */
		public String getCntent() {
			return cntent;
		}
		/**
		 * @param cntent the cntent to set
		 */
		public void setCntent(String cntent) {
			this.cntent = cntent;
		}
		/**
		 * @param longitude the longitude to set
		 */
		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		/**
		 * @return the latitude
		 */
		public double getLatitude() {
			return latitude;
		}
		/**
		 * @param latitude the latitude to set
		 */
		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		/**
		 * @param carStatus the carStatus to set
		 */
		public void setCarStatus(String carStatus) {
			this.carStatus = carStatus;
		}
		/**
		 * @return the longitude
		 */
		public double getLongitude() {
			return longitude;
		}
		/**
		 * @return the nowLongitude
		 */
		public String getNowLongitude() {
			return nowLongitude;
		}
		/**
		 * @return the nowLatitude
		 */
		public String getNowLatitude() {
			return nowLatitude;
		}
		/**
		 * @return the nowAddress
		 */
		public String getNowAddress() {
			return nowAddress;
		}
        
		/**
		 * @return the userId
		 */
		public String getUserId() {
			// This getter, and the ones below that follow the same pattern, never return null,
			// because their setters store "" for null or empty input.
			return (!TextUtils.isEmpty(userId)) ? userId : "";
		}
		/**
		 * @param userId the userId to set
		 */
		public void setUserId(String userId) {
			if(!TextUtils.isEmpty(userId))
			   this.userId = userId;
			else
				this.userId = "";
		}
		/**
		 * @return the engine
		 */
		public String getEngine() {
			return (!TextUtils.isEmpty(engine)) ? engine : "";
		}
		/**
		 * @param engine the engine to set
		 */
		public void setEngine(String engine) {
			if(!TextUtils.isEmpty(engine))
			    this.engine = engine;
			else
				this.engine = "";
		}
		/**
		 * @return the owner
		 */
		public String getOwner() {
			return (!TextUtils.isEmpty(owner)) ? owner : "";
		}
		/**
		 * @param owner the owner to set
		 */
		public void setOwner(String owner) {
			if(!TextUtils.isEmpty(owner))
			   this.owner = owner;
			else
				this.owner = "";
		}
		/**
		 * @return the model
		 */
		public String getModel() {
			return (!TextUtils.isEmpty(model)) ?  model : "";
		}
		/**
		 * @param model the model to set
		 */
		public void setModel(String model) {
			if(!TextUtils.isEmpty(model))
			   this.model = model;
			else
				this.model = "";
		}
		/**
		 * @return the vin
		 */
		public String getVin() {
			return (!TextUtils.isEmpty(vin)) ? vin : "";
		}
		/**
		 * @param vin the vin to set
		 */
		public void setVin(String vin) {
			if(!TextUtils.isEmpty(vin))
			   this.vin = vin;
			else
				this.vin = "";
		}
		/**
		 * @return the password
		 */
		public String getPassword() {
			return (!TextUtils.isEmpty(password)) ? password : "";
		}
		/**
		 * @param password the password to set
		 */
		public void setPassword(String password) {
			if(!TextUtils.isEmpty(password))
			   this.password = password;
			else
				this.password = "";
		}
		/**
		 * @return the card
		 */
		public String getCard() {
			return (!TextUtils.isEmpty(card)) ? card : "";
		}
		/**
		 * @param card the card to set
		 */
		public void setCard(String card) {
			if(!TextUtils.isEmpty(card))
			   this.card = card;
			else
				this.card = "";
		}
		/**
		 * @return the info
		 */
		public String getInfo() {
			return info;
		}
		/**
		 * @return the infoName
		 */
		public String getInfoName() {
			return infoName;
		}
		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}
		/**
		 * @return the number
		 */
		public String getNumber() {
			return number;
		}
		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}
		/**
		 * @return the mobile
		 */
		public String getMobile() {
			return mobile;
		}
		/**
		 * @return the length
		 */
		public String getLength() {
			return length;
		}
		/**
		 * @return the load
		 */
		public String getLoad() {
			return load;
		}
		/**
		 * @return the carStatus
		 */
		public String getCarStatus() {
			return carStatus;
		}
		/**
		 * @param number the number to set
		 */
		public void setNumber(String number) {
			this.number = number;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}
		
		/**
		 * 是否通过?
		 * @return
		 */
		public boolean getCheckStatus() {
			// Exact string match on "10". A null status, or any other spelling such as "010",
			// gives false.
			return "10".equals(getStatus());
		}
		/**
		 * Joins number, then load followed by 吨, then length followed by 米, each with a trailing
		 * space. Number "A123", load "30" and length "12.5" give "A123 30吨 12.5米 ", including the
		 * final space.
		 */
		public String getNumberText() {
			// 车牌 吨位 车长
			StringBuilder sb = new StringBuilder();
			sb.append(getNumber()).append(" ");
			sb.append(getLoad() + "吨").append(" ");
			sb.append(getLength() + "米").append(" ");
			return sb.toString();
		}
		
	}
	


}
