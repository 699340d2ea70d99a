// Stand-in for AMap's navigation SDK (com.amap.api.navi.model.AMapCarInfo): the vehicle a route is for
// (car type "1" is a truck, which the stand-in routes at truck speed).
package com.amap.api.navi.model;

public class AMapCarInfo {

    private String carNumber;
    private String carType = "0";
    private String vehicleAxis;
    private String vehicleHeight;
    private String vehicleLength;
    private String vehicleLoad;
    private String vehicleSize;
    private String vehicleWeight;
    private String vehicleWidth;
    private boolean restriction;
    private boolean vehicleLoadSwitch;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * The size, weight, axle, load and restriction settings are only stored here; the SDK plans
     * truck routes around the limits they set.
     */
    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) {
        this.vehicleLoadSwitch = vehicleLoadSwitch;
    }
}
