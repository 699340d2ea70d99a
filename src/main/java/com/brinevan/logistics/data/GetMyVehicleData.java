/*
 * Lists vehicles as an ArrayList of vehicle entries and offers getItem for lookup by position,
 * which returns null instead of throwing for a bad index or a missing list.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

/**
 * 我的车辆（调度司机）
 */
public class GetMyVehicleData extends BaseData {
    private ArrayList<vehicle> vehicle;

    public ArrayList<vehicle> getVehicle() {
        return vehicle;
    }

    public void setVehicle(ArrayList<vehicle> vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * @return vehicle 的第 position 项，越界时为 null
     */
    public Object getItem(int position) {
        // The null check comes first, so size() is never called on a null list. Example: with
        // three vehicles, getItem(2) returns the last one, while getItem(3), getItem(-1) or any
        // call on a null list returns null. The result is typed Object, so callers must cast it to
        // vehicle.
        return vehicle == null || position < 0 || position >= vehicle.size() ? null : vehicle.get(position);
    }

    /**
     * Lower-case inner class sharing its name with the list field; each instance needs an
     * enclosing GetMyVehicleData.
     */
    public class vehicle {
        private String carId;
        private String infoName;
        private String number;
        private String status;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getInfoName() {
            return infoName;
        }

        public void setInfoName(String infoName) {
            this.infoName = infoName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
