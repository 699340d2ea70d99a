/*
 * Holds the vehicle record returned after a vehicle or driver change. It covers identity fields
 * (number, model, engine, VIN, owner), size and load values, an info text, two photo references
 * and two body-type values. All of these are strings with plain accessors and no validation.
 */
package com.brinevan.logistics.data;

/**
 * 更换车辆/司机后的车辆信息
 */
public class UpdateCarDriverData extends BaseData {
    private String number;
    private String model;
    private String engine;
    /**
     * Kept exactly as given; no length or character check is applied to the VIN.
     */
    private String vin;
    private String owner;
    /**
     * Length and load are strings with no unit stored or checked here, so convert them before
     * comparing them as numbers.
     */
    private String length;
    private String load;
    private String info;
    /**
     * The photo fields hold whatever string reference was set; this class neither loads nor checks
     * them.
     */
    private String travelLicensePhoto;
    private String carPhoto;
    /**
     * tipCar and tailgate are free strings, not booleans, so any yes/no reading depends on the
     * exact values stored.
     */
    private String tipCar;
    private String tailgate;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTravelLicensePhoto() {
        return travelLicensePhoto;
    }

    public void setTravelLicensePhoto(String travelLicensePhoto) {
        this.travelLicensePhoto = travelLicensePhoto;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getTipCar() {
        return tipCar;
    }

    public void setTipCar(String tipCar) {
        this.tipCar = tipCar;
    }

    public String getTailgate() {
        return tailgate;
    }

    public void setTailgate(String tailgate) {
        this.tailgate = tailgate;
    }
}
