/*
 * Lists the user's vehicles alongside BaseData's outcome fields. Each Vehicle holds a relation id,
 * a driver id, a vehicle number and a status, all as strings.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 我的车辆
 */
public class CarData extends BaseData {
    private List<Vehicle> vehicleList;

    /**
     * Returns the stored list directly; null until set.
     */
    public List<Vehicle> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * Non-static inner class; each instance needs an enclosing CarData.
     */
    public class Vehicle {
        private String relationId;
        private String driverId;
        private String vehicleNum;
        /**
         * status is an uninterpreted string; nothing here maps it to named states.
         */
        private String status;

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
