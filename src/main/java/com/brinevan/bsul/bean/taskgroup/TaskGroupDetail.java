/*
 * Holds one task group as a plain data object: its numeric ID and group number, the related
 * form-group ID, lists of sub-waybills, gate entries, appointments and electronic cards, and a
 * failure reason text. Every accessor reads or writes its field directly, with no checks, defaults
 * or copies. All fields are reference types, so each one is null until set.
 */
package com.brinevan.bsul.bean.taskgroup;

import com.brinevan.bsul.bean.gate.GateInfo;
import com.brinevan.bsul.bean.waybill.BGWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.GateAppointInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 任务组信息
 */

public class TaskGroupDetail implements Serializable {
    /**
     * 任务组ID
     */
    private Long taskGroupId;
    /**
     * 任务组号
     */
    private String taskGroupNo;
    /**
     * 委托单组ID
     */
    private Long entrustmentFormGroupId;

    /**
     * 子单信息
     */
    private List<SubWaybillInfo> tasks;

    /**
     * 大门信息
     */

    private List<GateInfo> entrustmentFormGuardDTOList;

    /**
     * 预约信息
     */
    private List<GateAppointInfo> appointmentDTOList;

    /**
     * 失败原因
     */

    private String ascFailReason;

    /**
     * 电子卡信息
     */

    private List<BGWorkLoadInfo> bgerpElecCards;


    public Long getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(Long taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public List<SubWaybillInfo> getTasks() {
        return tasks;
    }

    /**
     * Stores the list reference given; each SubWaybillInfo entry carries its own address list, so
     * the group holds a two-level nesting of tasks and their addresses.
     */
    public void setTasks(List<SubWaybillInfo> tasks) {
        this.tasks = tasks;
    }

    public List<GateInfo> getEntrustmentFormGuardDTOList() {
        return entrustmentFormGuardDTOList;
    }

    public void setEntrustmentFormGuardDTOList(List<GateInfo> entrustmentFormGuardDTOList) {
        this.entrustmentFormGuardDTOList = entrustmentFormGuardDTOList;
    }

    public List<GateAppointInfo> getAppointmentDTOList() {
        return appointmentDTOList;
    }

    public void setAppointmentDTOList(List<GateAppointInfo> appointmentDTOList) {
        this.appointmentDTOList = appointmentDTOList;
    }

    public String getAscFailReason() {
        return ascFailReason;
    }

    /**
     * Plain text with no format; nothing in this class fills it in, so it stays null until a
     * caller sets it.
     */
    public void setAscFailReason(String ascFailReason) {
        this.ascFailReason = ascFailReason;
    }

    public List<BGWorkLoadInfo> getBgerpElecCards() {
        return bgerpElecCards;
    }

    /**
     * The card list is kept apart from the task list; this class keeps no link between a card and
     * a sub-waybill.
     */
    public void setBgerpElecCards(List<BGWorkLoadInfo> bgerpElecCards) {
        this.bgerpElecCards = bgerpElecCards;
    }
}
