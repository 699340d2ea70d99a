/*
 * Holds a task's trace details on top of the fields inherited from MyTaskData. These are the trace
 * Id chosen at each of four stages, the status now selected with its display name, a client-side
 * time for each step, and the images uploaded at each stage. Every field is a plain String or List
 * reached only through its getter and setter, with no checks. Each field therefore stays null
 * until it is set, and a caller must null-check a list before iterating it. The nested
 * ImageInforData pairs an image Id with its download path and is the element type of all four
 * image lists.
 */
package com.brinevan.jingjiang.data;

import java.util.List;

/**
 * 我的任务中的轨迹详情
 */
public class MyTaskStatusData extends MyTaskData {
	// 装货时选择的轨迹Id
	private String traceId10;
	// 提货时选择的轨迹Id
	private String traceId20;
	// 卸货时选择的轨迹Id
	private String traceId30;
	// 签收时选择的轨迹Id
	private String traceId40;

	private String newStatus; // 当前轨迹所选择的状态
	private String newStatusName; // 当前轨迹的状态的中文名称
	/**
	 * Times are kept as Strings exactly as given, with no parsing or format check here; there is a
	 * time for taking the order as well as one for each of the four stages.
	 */
	private String getOrderTime; // 前端取单时间
	private String loadTime; // 前端装货时间
	private String takeTime; // 前端提货时间
	private String unloadTime; // 前端卸货时间
	private String signTime; // 前端签收时间

	/**
	 * Each list is stored by reference as passed to its setter, and the getter hands back that
	 * same list, so changes made through either side are visible in this object.
	 */
	private List<ImageInforData> loadImgList;//装货时上传的图片List(具体的数据参见内部类ImageInforData)
	private List<ImageInforData> takeImgList;//提货时上传的图片List(具体的数据参见内部类ImageInforData)
	private List<ImageInforData> unloadImgList;//卸货时上传的图片List(具体的数据参见内部类ImageInforData)
	private List<ImageInforData> signImgList;//签收时上传的图片List(具体的数据参见内部类ImageInforData)

	/**
	 * 特定图片数据封装(应用在装货等4阶段)
	 */
	public class ImageInforData {
		//轨迹单状态改变的图片Id
		private String imagesId;
		//轨迹单对应状态的图片的下载路径
		private String imgPath;
		/**
		 * Because ImageInforData is a non-static inner class, an instance can only be created
		 * through an existing MyTaskStatusData, for example outer.new ImageInforData().
		 */
		public String getImagesId() {
			return imagesId;
		}
		public void setImagesId(String imagesId) {
			this.imagesId = imagesId;
		}
		public String getImgPath() {
			return imgPath;
		}
		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}
	}

	public String getTraceId10() {
		return traceId10;
	}

	public void setTraceId10(String traceId10) {
		this.traceId10 = traceId10;
	}

	public String getTraceId20() {
		return traceId20;
	}

	public void setTraceId20(String traceId20) {
		this.traceId20 = traceId20;
	}

	public String getTraceId30() {
		return traceId30;
	}

	public void setTraceId30(String traceId30) {
		this.traceId30 = traceId30;
	}

	public String getTraceId40() {
		return traceId40;
	}

	public void setTraceId40(String traceId40) {
		this.traceId40 = traceId40;
	}

	public String getNewStatus() {
		return newStatus;
	}

	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}

	public String getNewStatusName() {
		return newStatusName;
	}

	public void setNewStatusName(String newStatusName) {
		this.newStatusName = newStatusName;
	}

	public String getGetOrderTime() {
		return getOrderTime;
	}

	public void setGetOrderTime(String getOrderTime) {
		this.getOrderTime = getOrderTime;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public String getUnloadTime() {
		return unloadTime;
	}

	public void setUnloadTime(String unloadTime) {
		this.unloadTime = unloadTime;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public List<ImageInforData> getLoadImgList() {
		return loadImgList;
	}

	public void setLoadImgList(List<ImageInforData> loadImgList) {
		this.loadImgList = loadImgList;
	}

	public List<ImageInforData> getTakeImgList() {
		return takeImgList;
	}

	public void setTakeImgList(List<ImageInforData> takeImgList) {
		this.takeImgList = takeImgList;
	}

	public List<ImageInforData> getUnloadImgList() {
		return unloadImgList;
	}

	public void setUnloadImgList(List<ImageInforData> unloadImgList) {
		this.unloadImgList = unloadImgList;
	}

	public List<ImageInforData> getSignImgList() {
		return signImgList;
	}

	public void setSignImgList(List<ImageInforData> signImgList) {
		this.signImgList = signImgList;
	}

}
