/*
 * Wraps a list of reservations, each a full task entry plus the appointed vehicle id.
 */
package com.brinevan.jingjiang.data;

import com.brinevan.logistics.data.BaseData;

import java.util.List;

/**
 * 预约清单
 */
public class ReceiveOrderData extends BaseData {
    // 预约单集合
    private List<ReservationData> reservationList;

    /**
     * Returns the stored list itself, which is null when the response had none.
     */
    public List<ReservationData> getReservationList() {
        return reservationList;
    }

    public void setReservationList(List<ReservationData> reservationList) {
        this.reservationList = reservationList;
    }

    /**
     * 一条预约：任务单的信息加上预约车辆Id（确认接单时提交）
     */
    public static class ReservationData extends MyTaskData {
        /**
         * Null until set; only this field separates a reservation from a plain task entry.
         */
        private String appointVehicleId;

        public String getAppointVehicleId() {
            return appointVehicleId;
        }

        public void setAppointVehicleId(String appointVehicleId) {
            this.appointVehicleId = appointVehicleId;
        }
    }
}
