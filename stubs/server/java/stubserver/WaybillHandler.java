/*
 * Serves the driver app's waybill, gate, factory, charging, measuring and background-task
 * endpoints from JSON collections held in the request's state, with register mapping each path to
 * one handler method. Many handlers first resolve the record through waybill(), which rejects an
 * empty id and any waybill whose driverMobile differs from the caller's mobile. They then check
 * taskStatus and change that shared record in place, so later calls see the new values. Status
 * moves record a step through step(), which appends to the tracks and taskTimeList arrays that
 * trackById later reads back. Waybill views leave out tracks, fees and traces, and a rejected
 * request is thrown as an ApiError carrying a code and message.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Waybills and their execution: my waybill list per tab and counts, the detail of every variant
 * (one record per waybill, WayDetailInfo field names), status timeline and fees, take / cancel,
 * fence check, arrive and finish load / unload (photos are OSS keys the app sent), work photos, OCR
 * of a weighing note, group (串单) waybills, trace upload and the driven route, auto check-in, MOT
 * reporting, the change of unloading place, out-gate codes (work orders, heat numbers, e-card),
 * gate appointments, into-factory sign and charging appointments, inner-guard measure, background
 * tasks (load allocation), abnormal waybills and their appeal, the heartbeat.
 * State: the collections waybills, taskGroups, deliveryPlaces, subProtocolPlaces, warePoints,
 * cancelReasons, jobNumbers, meltNumbers, factoryReservations, insideContracts, bgTasks,
 * loadAllocates, abnormals, traces, historyTraces, motLogs of seed.json.
 * Waybill status: 0 待接单, 1 去装货, 2 待装货, 3 去卸货, 4 待卸货, 5 待确认, 7-10 已完成, -1 已取消.
 */
public class WaybillHandler implements Part {

    @Override
    public void register(Router r) {
        String w = "mobile/waybill/";
        r.post(w + "listWaybill", this::listWaybill);
        r.get(w + "getDriverTaskNum", this::driverTaskNum);
        r.get(w + "getTaskNum", this::taskNum);
        r.get(w + "getWaybillById/{id}", this::waybillById);
        r.get(w + "getTrackById/{id}", this::trackById);
        r.get(w + "queryTaskFee/{id}", this::taskFee);
        r.post(w + "confirmTaskOrder", this::confirmTaskOrder);
        r.put(w + "cancelWaybill/{id}", this::cancelWaybill);
        r.put(w + "cancelWaybill", this::cancelWaybill);
        r.get(w + "getCancelTaskReasons", req -> req.state.list("cancelReasons"));
        r.post(w + "checkFenceRadius", this::checkFenceRadius);
        r.post(w + "getFenceRadius", this::getFenceRadius);
        r.put(w + "arriveLoad/{id}", req -> arrive(req, 1));
        r.put(w + "arriveUnload/{id}", req -> arrive(req, 3));
        r.put(w + "finishLoad/{id}", this::finishLoad);
        r.put(w + "compensateLoad", this::finishLoad);
        r.put(w + "finishUnload", this::finishUnload);
        r.post(w + "reUploadWeighingList", this::reUploadWeighingList);
        r.post(w + "bgAppOcrByPhoto", this::ocrByPhoto);
        r.post(w + "uploadLoadingOperationPhoto", req -> workPhoto(req, "loading"));
        r.post(w + "uploadUnloadingOperationPhoto", req -> workPhoto(req, "unloading"));
        r.post(w + "getAbnormalWaybill", this::getAbnormalWaybill);
        r.put(w + "saveAbnormalWaybillInfo", this::saveAbnormalWaybillInfo);
        r.put(w + "onOrOffVehicle/{flag}", this::onOrOffVehicle);
        r.put(w + "upHeadInfo", this::upHeadInfo);
        r.put("mobile/goodsHall/updateSwingVehicleNo/{taskId}/{no}", this::swingVehicleNo);
        r.get(w + "getSubProtocolById/{id}", this::subProtocolPlaces);
        // group waybills
        r.get(w + "getTaskGroupById/{id}", this::taskGroupById);
        r.post(w + "defineGroupBtnPermsForApp", this::groupButtons);
        r.post(w + "confirmTakeGroupOrder", this::confirmTakeGroupOrder);
        // traces, auto check-in, MOT
        r.post(w + "addVehicleTraceNew", this::addTrace);
        r.post(w + "batchSaveHistoryVehicleTraces", this::saveHistoryTraces);
        r.get(w + "findVehicleTraceNew/{id}", this::findTrace);
        r.post(w + "optimizeAutoCheckIn/{lng}/{lat}", this::autoCheckIn);
        r.post(w + "checkSendMOT", this::checkSendMOT);
        r.post(w + "sendMOTGuide", this::sendMOTGuide);
        r.post("freightNetwork/saveAppPushLog", this::saveAppPushLog);
        r.post("freightNetwork/getDeliveryPlace", this::deliveryPlace);
        r.post("mobile/member/taskPointMessage", this::taskPointMessage);
        r.get("mobile/mobileFaceVerifyDriver/checkDriverFaceVerify/{driverId}", req -> false);
        r.post("mobile/mobileDriver/checkAppIsAlive", this::checkAppIsAlive);
        // out-gate codes
        r.post(w + "applyElecCard/{taskId}", req -> applyElecCard(req, false));
        r.post(w + "reapplyElecCard/{taskId}", req -> applyElecCard(req, true));
        r.post(w + "getElecDetailNew", this::elecDetail);
        r.post(w + "queryTaskWorkOrderForAdd/{taskId}", this::jobNumbers);
        r.post(w + "batchAddAndCancelTaskWorkOrder", this::batchWorkOrder);
        r.post(w + "applyErpIltotj/{taskId}", this::applyByLoadNo);
        r.post(w + "getheatNoList", this::heatNoList);
        r.post(w + "applyErpIbototj", this::applyByHeatNo);
        r.post(w + "getHeatApplyDetail", this::heatApplyDetail);
        // gates, factory
        String f = "mobile/inOutFactory/";
        r.post(f + "queryWarePointBox", this::warePoints);
        r.post(f + "updateAppointment", this::updateAppointment);
        r.put(f + "changeunloadingPlace", this::changeUnloadingPlace);
        r.post(f + "doSign", this::doSign);
        r.post("peripheral/driverEpacInfo/getNewDriverEpacInfoByGuard", this::epacByGuard);
        r.post(f + "checkInDispatch", this::checkInDispatch);
        r.post(f + "createChargeAppointment", this::createChargeAppointment);
        r.post(f + "findReservations", this::findReservations);
        r.post(f + "cancelChargeAppointment/{id}", this::cancelChargeAppointment);
        r.get(f + "findHistoryTaskList", this::factoryHistory);
        r.get("mobile/mobileDriver/checkDriverInFactory", req -> inFactory(req));
        r.get("mobile/goodsHall/listApprovedVehicleByDriverBizType/{bizType}", this::approvedVehicles);
        // inner-guard measure
        r.post("acs/innerGuid/applyMeasure", this::applyMeasure);
        r.post("acs/innerGuid/insideApplyMeasure", this::applyMeasure);
        r.post("acs/innerGuid/getInsideContracts/{taskId}", req -> req.state.list("insideContracts"));
        r.post("acs/innerGuid/measurePreview", this::measurePreview);
        r.post(f + "getErpWeighByErpNum", this::erpWeigh);
        // electric along a waybill
        r.get("mobile/chargeChangeElectric/unloadCheckApplyChargeElectric/{taskNo}", this::unloadCheckElectric);
        r.get("mobile/chargeChangeElectric/cancelAppTask/{taskNo}", this::cancelElectricTask);
        r.post("mobile/chargeChangeElectric/applyChargeElectricByTaskNo", this::applyElectricByTask);
        // background tasks
        String t = "mobile/driverTask/";
        r.get(t + "getDriverTaskByTenantDriverId", this::driverTask);
        r.post(t + "waitTask", this::waitTask);
        r.post(t + "confirmTask", this::confirmTask);
        r.post(t + "findLoadingDistributePage", this::loadAllocatePage);
        r.post(t + "confirmLoading", this::confirmLoading);
        r.post("mobile/goodsHall/checkVehicleTrace", this::checkVehicleTrace);
        // abnormal
        r.get(w + "selectErrorTaskDetailsByAPPTaskId/{id}", this::errorTasks);
        r.post(w + "errorTask/updateErrorTask", this::updateErrorTask);
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> myWaybills(Request req) {
        String m = req.mobile();
        return req.state.filter("waybills", o -> m.equals(State.str(o, "driverMobile")));
    }

    static JsonObject waybill(Request req, String taskId) {
        if (taskId == null || taskId.trim().isEmpty()) throw new ApiError(1, "运单ID不能为空");
        String m = req.mobile();
        JsonObject o = req.state.find("waybills", "taskId", taskId.trim());
        if (o == null || !m.equals(State.str(o, "driverMobile"))) throw new ApiError(1, "运单不存在");
        return o;
    }

    static int status(JsonObject w) {
        return State.num(w, "taskStatus", 0);
    }

    static void requireStatus(JsonObject w, int expected, String msg) {
        if (status(w) != expected) throw new ApiError(1, msg);
    }

    /** Records a step of the timeline (getTrackById) and its time (taskTimeList). */
    static void step(Request req, JsonObject w, int code, String name, String photoUrl) {
        JsonArray tracks = w.has("tracks") ? w.getAsJsonArray("tracks") : new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("stepCode", code);
        s.addProperty("stepName", name);
        s.addProperty("stepTime", req.state.nowText());
        s.addProperty("stepStatus", "1");
        if (photoUrl != null) s.addProperty("photoUrl", photoUrl);
        tracks.add(s);
        w.add("tracks", tracks);
        JsonArray times = w.has("taskTimeList") ? w.getAsJsonArray("taskTimeList") : new JsonArray();
        JsonObject tt = new JsonObject();
        tt.addProperty("timeType", code);
        tt.addProperty("stepTime", req.state.nowText().replace(' ', 'T'));
        times.add(tt);
        w.add("taskTimeList", times);
    }

    static double dbl(String s, String label) {
        if (s == null || s.trim().isEmpty()) throw new ApiError(1, label + "不能为空");
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, label + "格式不正确");
        }
    }

    /** Distance in metres between two WGS points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static JsonObject place(Request req, String dpId) {
        JsonObject p = req.state.find("deliveryPlaces", "tenantDpId", dpId);
        if (p == null) throw new ApiError(1, "装卸货地点不存在");
        return p;
    }

    static JsonArray arr(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) return JsonParser.parseString(s).getAsJsonArray();
            JsonArray a = new JsonArray();
            for (String part : s.split(",")) if (!part.trim().isEmpty()) a.add(part.trim());
            return a;
        }
        return new JsonArray();
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(v)) return true;
        return false;
    }

    // ---------------------------------------------------------------- list and detail

    /**
     * POST listWaybill {current,size,req}: req.taskStatusList (status in list), else req.taskStatus -1
     * (cancelled), req.whetherErrorTaskQuery 1 (abnormal waybills); nothing else = all. Newest first.
     */
    Object listWaybill(Request req) {
        JsonObject filter = req.body().has("req") && req.body().get("req").isJsonObject()
                ? req.body().getAsJsonObject("req") : new JsonObject();
        JsonArray statuses = arr(filter.get("taskStatusList"));
        int taskStatus = State.num(filter, "taskStatus", 0);
        boolean errorQuery = State.num(filter, "whetherErrorTaskQuery", 0) == 1;
        List<JsonObject> out = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        for (JsonObject w : myWaybills(req)) {
            int s = status(w);
            if (statuses.size() > 0) {
                if (!contains(statuses, String.valueOf(s))) continue;
            } else if (taskStatus == -1) {
                if (s != -1) continue;
            }
            if (errorQuery && State.num(w, "whetherErrorTask", 0) != 1) continue;
            String group = State.str(w, "taskGroupId");
            if (group != null) {
                // a group (串单) is one row: its first waybill carrying the group and its tasks
                if (groups.contains(group)) continue;
                groups.add(group);
                JsonObject row = State.without(w, "tracks", "fees", "traces");
                JsonObject g = req.state.find("taskGroups", "taskGroupId", group);
                JsonObject tg = new JsonObject();
                tg.addProperty("taskGroupId", Long.parseLong(group));
                tg.add("taskGroupNo", g == null ? null : g.get("taskGroupNo"));
                JsonArray tasks = new JsonArray();
                for (JsonObject x : req.state.filter("waybills", o -> group.equals(State.str(o, "taskGroupId")))) {
                    tasks.add(State.pick(x, "taskId", "taskNo", "taskStatus", "loadingPlaceName", "unloadingPlaceName",
                            "goodsItemName", "vehicleNo", "driverName", "bizType"));
                }
                tg.add("tasks", tasks);
                row.add("taskGroup", tg);
                out.add(withErrorCount(req, row));
                continue;
            }
            out.add(withErrorCount(req, State.without(w, "tracks", "fees", "traces")));
        }
        out.sort((a, b) -> String.valueOf(State.str(b, "taskCreateTime")).compareTo(String.valueOf(State.str(a, "taskCreateTime"))));
        return Reply.page(out, req);
    }

    /** errorTaskDetailCount: how many abnormal records the waybill has (the list shows 申诉 when above 0). */
    static JsonObject withErrorCount(Request req, JsonObject row) {
        String id = State.str(row, "taskId");
        row.addProperty("errorTaskDetailCount", req.state.filter("abnormals", o -> id.equals(State.str(o, "taskId"))).size());
        return row;
    }

    Object driverTaskNum(Request req) {
        int n = 0;
        for (JsonObject w : myWaybills(req)) if (status(w) == 0) n++;
        JsonObject o = new JsonObject();
        o.addProperty("task0Num", n);
        return o;
    }

    Object taskNum(Request req) {
        int n = 0;
        for (JsonObject w : myWaybills(req)) if (status(w) == 5 || status(w) == 6) n++;
        JsonObject o = new JsonObject();
        o.addProperty("taskNumUnConfirmed", n);
        return o;
    }

    Object waybillById(Request req) {
        return State.without(waybill(req, req.pathParam("id")), "tracks", "fees", "traces");
    }

    static final String[] STEPS = {"接单", "到达装货地", "完成装货", "到达卸货地", "完成卸货"};

    /** The five nodes of a waybill, each with the time and photo of when it was reached (empty while pending). */
    Object trackById(Request req) {
        JsonObject w = waybill(req, req.pathParam("id"));
        JsonArray done = w.has("tracks") ? w.getAsJsonArray("tracks") : new JsonArray();
        JsonArray out = new JsonArray();
        for (int code = 1; code <= STEPS.length; code++) {
            JsonObject s = new JsonObject();
            s.addProperty("stepCode", code);
            s.addProperty("stepName", STEPS[code - 1]);
            s.addProperty("stepTime", "");
            s.addProperty("stepStatus", "0");
            for (JsonElement e : done) {
                JsonObject d = e.getAsJsonObject();
                if (State.num(d, "stepCode", 0) == code) {
                    s.add("stepTime", d.get("stepTime"));
                    s.addProperty("stepStatus", "1");
                    if (d.has("photoUrl")) s.add("photoUrl", d.get("photoUrl"));
                }
            }
            out.add(s);
            if (code == 3 && State.num(w, "whetherElecAccess", 0) == 1 && status(w) >= 3) out.add(outGateStep(w));
        }
        return out;
    }

    /**
     * Node 101 (出门证) of a waybill with e-card access once loaded: status "1" to apply, "0" applied
     * (pending at the gate), "-1" refused; the card number once the gate has issued it.
     */
    static JsonObject outGateStep(JsonObject w) {
        int st = State.num(w, "elecStatus", 0);
        JsonObject s = new JsonObject();
        s.addProperty("stepCode", 101);
        s.addProperty("stepName", "出门证");
        s.addProperty("stepStatus", st == 0 ? "1" : st == 3 ? "-1" : "0");
        s.addProperty("stepExtrValue", st == 4 && w.has("elecCard") ? State.str(w.getAsJsonObject("elecCard"), "cpcmzbh") : "");
        s.addProperty("stepTime", "");
        return s;
    }

    /** Fees: the record's own list, else freight = price × settled weight (loading or unloading). */
    Object taskFee(Request req) {
        JsonObject w = waybill(req, req.pathParam("id"));
        JsonObject o = new JsonObject();
        if (w.has("fees")) {
            o.add("feeDetailDTOS", w.get("fees"));
            return o;
        }
        double weight = w.has("unloadingActualWeight") && w.get("unloadingActualWeight").getAsDouble() > 0
                ? w.get("unloadingActualWeight").getAsDouble()
                : (w.has("loadingActualWeight") ? w.get("loadingActualWeight").getAsDouble() : 0);
        double price = w.has("transactionPrice") ? w.get("transactionPrice").getAsDouble() : 0;
        JsonArray fees = new JsonArray();
        JsonObject freight = new JsonObject();
        freight.addProperty("type", 1);
        freight.addProperty("fee", Math.round(price * weight * 100) / 100.0);
        JsonArray details = new JsonArray();
        details.add("运费：" + price + "元/吨 × " + weight + "吨");
        freight.add("feeDetails", details);
        fees.add(freight);
        o.add("feeDetailDTOS", fees);
        return o;
    }

    Object confirmTaskOrder(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        requireStatus(w, 0, "运单不是待接单状态");
        w.addProperty("taskStatus", 1);
        w.addProperty("orderTakingTime", req.state.nowText());
        step(req, w, 1, "接单", null);
        return null;
    }

    /** PUT cancelWaybill[/id]: only before loading is finished (status 0-2). */
    Object cancelWaybill(Request req) {
        String id = req.pathParam("id") != null ? req.pathParam("id") : req.require("taskId", "运单ID");
        JsonObject w = waybill(req, id);
        int s = status(w);
        if (s == -1) throw new ApiError(1, "运单已取消");
        if (s > 2) throw new ApiError(1, "运单已装货，不能取消");
        String code = req.param("cancelReason");
        if (code != null || req.pathParam("id") == null) {
            // the cancel screen sends a reason code of getCancelTaskReasons; 7 (其他原因) needs a description
            JsonObject reason = req.state.find("cancelReasons", "cnfCode", code);
            if (reason == null) throw new ApiError(1, "请选择取消原因");
            String desc = req.param("cancelReasonDesc");
            if ("7".equals(code) && (desc == null || desc.trim().isEmpty())) throw new ApiError(1, "当选择其他原因时，原因说明为必填项");
            w.addProperty("cancelReason", State.str(reason, "cnfValue"));
            if (desc != null) w.addProperty("cancelReasonDesc", desc);
        }
        w.addProperty("taskStatus", -1);
        w.addProperty("taskEndTime", req.state.nowText());
        step(req, w, -1, "取消运单", null);
        return null;
    }

    /** Inside the place's fence radius → ok; outside → 5001 with the distance. */
    Object checkFenceRadius(Request req) {
        JsonObject p = place(req, req.require("tenantDpId", "地点ID"));
        double lng = dbl(req.param("dpLongitude"), "经度");
        double lat = dbl(req.param("dpLatitude"), "纬度");
        double d = distance(lat, lng, p.get("dpLatitude").getAsDouble(), p.get("dpLongitude").getAsDouble());
        int radius = State.num(p, "fenceRadius", 1000);
        if (d > radius) {
            throw new ApiError(5001, String.valueOf(Math.round(d)));
        }
        return null;
    }

    Object getFenceRadius(Request req) {
        JsonObject p = place(req, req.require("tenantDpId", "地点ID"));
        double lng = dbl(req.param("dpLongitude"), "经度");
        double lat = dbl(req.param("dpLatitude"), "纬度");
        JsonObject o = new JsonObject();
        o.addProperty("distance", distance(lat, lng, p.get("dpLatitude").getAsDouble(), p.get("dpLongitude").getAsDouble()));
        o.addProperty("dpDistance", State.num(p, "fenceRadius", 1000));
        return o;
    }

    /** PUT arriveLoad/{id} (status 1 → 2) and arriveUnload/{id}[?unloadingPlaceId=] (3 → 4). */
    Object arrive(Request req, int from) {
        JsonObject w = waybill(req, req.pathParam("id"));
        requireStatus(w, from, from == 1 ? "运单不是待到达装货地状态" : "运单不是待到达卸货地状态");
        dbl(req.param("amapLongitude"), "经度");
        dbl(req.param("amapLatitude"), "纬度");
        w.addProperty("taskStatus", from + 1);
        step(req, w, from + 1, from == 1 ? "到达装货地" : "到达卸货地", null);
        return null;
    }

    /**
     * PUT finishLoad/{n} {taskId, loading weights, loadingPhotoUrl/Name, …} (status 2 → 3; the
     * no-picture variant sends only taskId, taskStatus). Net weight must equal gross − tare.
     */
    Object finishLoad(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        boolean compensate = req.path.contains("compensateLoad");
        if (!compensate) requireStatus(w, 2, "运单不是待装货状态");
        if (req.param("loadingGrossWeight") != null || req.param("loadingActualWeight") != null) {
            double gross = dbl(req.param("loadingGrossWeight"), "毛重");
            double tare = dbl(req.param("loadingEmptyWeight"), "皮重");
            double net = dbl(req.param("loadingActualWeight"), "净重");
            if (Math.abs(gross - tare - net) > 0.005) throw new ApiError(1, "净重应等于毛重减皮重");
            double max = State.num(w, "maxLoadWeight", 100);
            if (net > max) throw new ApiError(3003, "净重超过" + max + "吨，请核对磅单");
            if (req.param("loadingPhotoUrl") == null || req.param("loadingPhotoUrl").isEmpty()) throw new ApiError(1, "请上传装货磅单");
            w.addProperty("loadingGrossWeight", gross);
            w.addProperty("loadingEmptyWeight", tare);
            w.addProperty("loadingActualWeight", net);
            w.addProperty("loadingPhotoUrl", req.param("loadingPhotoUrl"));
            w.addProperty("loadingPhotoName", req.param("loadingPhotoName"));
        }
        w.addProperty("loadingTime", req.param("loadingTime", req.state.nowText()));
        if (!compensate) {
            w.addProperty("taskStatus", 3);
            step(req, w, 3, "完成装货", req.param("loadingPhotoUrl"));
        }
        return null;
    }

    /** PUT finishUnload {taskId, unloading weights, unloadingPhotoUrl/Name, …} (status 4 → 5). */
    Object finishUnload(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        requireStatus(w, 4, "运单不是待卸货状态");
        if (req.param("unloadingGrossWeight") != null || req.param("unloadingActualWeight") != null) {
            double gross = dbl(req.param("unloadingGrossWeight"), "毛重");
            double tare = dbl(req.param("unloadingEmptyWeight"), "皮重");
            double net = dbl(req.param("unloadingActualWeight"), "净重");
            if (Math.abs(gross - tare - net) > 0.005) throw new ApiError(1, "净重应等于毛重减皮重");
            w.addProperty("unloadingGrossWeight", gross);
            w.addProperty("unloadingEmptyWeight", tare);
            w.addProperty("unloadingActualWeight", net);
        }
        if (req.param("unloadingPhotoUrl") != null) w.addProperty("unloadingPhotoUrl", req.param("unloadingPhotoUrl"));
        if (req.param("numberOfShiftsDriver") != null) w.addProperty("numberOfShiftsDriver", dbl(req.param("numberOfShiftsDriver"), "台班数"));
        if (req.param("shiftPhotoUrl") != null) w.addProperty("shiftPhotoUrl", req.param("shiftPhotoUrl"));
        w.addProperty("unloadingTime", req.param("unloadingTime", req.state.nowText()));
        w.addProperty("taskStatus", 5);
        step(req, w, 5, "完成卸货", req.param("unloadingPhotoUrl"));
        return null;
    }

    /** POST reUploadWeighingList {taskId, loadingWeighing 1 = load / 0 = unload, weights, photo}. */
    Object reUploadWeighingList(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        boolean load = "1".equals(req.param("loadingWeighing", "1"));
        if (load ? status(w) < 3 : status(w) < 5) throw new ApiError(1, "运单当前状态不能补传磅单");
        String prefix = load ? "loading" : "unloading";
        for (String k : new String[]{"EmptyWeight", "GrossWeight", "ActualWeight"}) {
            String v = req.param(prefix + k);
            if (v != null && !v.isEmpty()) w.addProperty(prefix + k, dbl(v, "重量"));
        }
        String url = req.param("photoUrl");
        if (url != null) w.addProperty(prefix + "PhotoUrl", url);
        return null;
    }

    /** OCR of a weighing note: the weights stored with the uploaded object's name, if the test put them there. */
    Object ocrByPhoto(Request req) {
        waybill(req, req.require("taskId", "运单ID"));
        String url = req.require("url", "图片");
        JsonObject o = new JsonObject();
        JsonObject known = req.state.find("ocrNotes", "url", url);
        if (known == null) throw new ApiError(1, "磅单识别失败");
        o.add("unloadingEmptyWeight", known.get("emptyWeight"));
        o.add("unloadingGrossWeight", known.get("grossWeight"));
        o.add("unloadingActualWeight", known.get("actualWeight"));
        return o;
    }

    Object workPhoto(Request req, String prefix) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        String url = req.require(prefix + "OperationPhotoUrl", "作业照片");
        w.addProperty(prefix + "OperationPhotoUrl", url);
        return null;
    }

    Object getAbnormalWaybill(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        JsonObject o = new JsonObject();
        o.addProperty("taskId", State.str(w, "taskId"));
        o.addProperty("dctReason", State.str(w, "dctReason"));
        o.addProperty("dctAttPhotoUrl", State.str(w, "dctAttPhotoUrl"));
        return o;
    }

    Object saveAbnormalWaybillInfo(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        w.addProperty("dctReason", req.require("dctReason", "异常原因"));
        w.addProperty("dctAttPhotoUrl", req.param("dctAttPhotoUrl"));
        return null;
    }

    /** 台班 sign on (flag 1: status 1 → 2 … ) / off (flag 2: → 4). */
    Object onOrOffVehicle(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        String flag = req.pathParam("flag");
        if ("1".equals(flag)) {
            if (status(w) > 2) throw new ApiError(1, "已上车");
            w.addProperty("taskStatus", 3);
            step(req, w, 2, "上车", null);
        } else {
            if (status(w) != 3) throw new ApiError(1, "请先上车");
            w.addProperty("taskStatus", 4);
            step(req, w, 4, "下车", null);
        }
        return null;
    }

    Object upHeadInfo(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        w.addProperty("headReason", req.param("headReason"));
        return null;
    }

    /** 甩挂: the waybill goes on with another plate of the driver. */
    Object swingVehicleNo(Request req) {
        JsonObject w = waybill(req, req.pathParam("taskId"));
        String no = req.pathParam("no");
        if (no == null || no.trim().isEmpty()) throw new ApiError(1, "车牌号不能为空");
        w.addProperty("isSwing", 1);
        w.addProperty("swingVehicleNo", no);
        return null;
    }

    // ---------------------------------------------------------------- unloading place

    Object subProtocolPlaces(Request req) {
        String id = req.pathParam("id");
        JsonArray out = new JsonArray();
        for (JsonObject p : req.state.filter("subProtocolPlaces", o -> id.equals(State.str(o, "subProtocolId")))) out.add(p);
        JsonObject o = new JsonObject();
        o.add("subProtocolDeliveryPlaceDTOs", out);
        return o;
    }

    /** PUT changeunloadingPlace {unloadingPlaceId, taskId}: a place of the waybill's sub-protocol, before unloading. */
    Object changeUnloadingPlace(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        String placeId = req.require("unloadingPlaceId", "卸货地点");
        if (status(w) >= 4 || status(w) < 0) throw new ApiError(1, "运单当前状态不能修改卸货地");
        String sub = State.str(w, "subProtocolId");
        JsonObject p = null;
        for (JsonObject o : req.state.filter("subProtocolPlaces", o -> String.valueOf(sub).equals(State.str(o, "subProtocolId")))) {
            if (placeId.equals(State.str(o, "tenantDpId"))) p = o;
        }
        if (p == null) throw new ApiError(1, "卸货地点不在协议范围内");
        w.addProperty("unloadingPlaceId", placeId);
        w.addProperty("unloadingPlaceName", State.str(p, "dpName"));
        w.addProperty("unloadingProvName", State.str(p, "unloadingProvName"));
        w.addProperty("unloadingCityName", State.str(p, "unloadingCityName"));
        w.addProperty("unloadingDistName", State.str(p, "unloadingDistName"));
        w.addProperty("unloadingDetailAdr", State.str(p, "unloadingDpAddress"));
        return null;
    }

    // ---------------------------------------------------------------- group waybills

    JsonObject group(Request req, String id) {
        JsonObject g = req.state.find("taskGroups", "taskGroupId", id);
        if (g == null || !req.mobile().equals(State.str(g, "driverMobile"))) throw new ApiError(1, "配载单不存在");
        return g;
    }

    Object taskGroupById(Request req) {
        JsonObject g = group(req, req.pathParam("id")).deepCopy();
        JsonArray tasks = new JsonArray();
        for (JsonObject w : req.state.filter("waybills", o -> String.valueOf(State.str(g, "taskGroupId")).equals(State.str(o, "taskGroupId")))) {
            tasks.add(State.without(w, "tracks", "fees", "traces"));
        }
        g.add("tasks", tasks);
        return g;
    }

    /**
     * Buttons per sub waybill from its status (201 到达装货, 202 完成装货, 203 到达卸货, 204 完成卸货), and the
     * group's own: 302 签到进厂 while its latest gate appointment is 1 (待进厂) or 2 (等待签到) and the waybill
     * the app signs with (the first) has not signed in yet.
     */
    Object groupButtons(Request req) {
        JsonObject g = group(req, req.require("taskGroupId", "配载单ID"));
        JsonObject o = new JsonObject();
        o.add("entrustmentFormGroupId", g.get("entrustmentFormGroupId"));
        JsonArray children = new JsonArray();
        for (JsonObject w : req.state.filter("waybills", x -> String.valueOf(State.str(g, "taskGroupId")).equals(State.str(x, "taskGroupId")))) {
            JsonObject c = new JsonObject();
            c.add("taskId", w.get("taskId"));
            JsonArray btns = new JsonArray();
            int s = status(w);
            int type = s == 1 ? 201 : s == 2 ? 202 : s == 3 ? 203 : s == 4 ? 204 : 0;
            if (type != 0) {
                JsonObject b = new JsonObject();
                b.addProperty("btnType", type);
                b.addProperty("btnStatus", 1);
                btns.add(b);
            }
            c.add("taskBtnList", btns);
            children.add(c);
        }
        o.add("childTaskBtnList", children);
        o.add("guardBtnList", new JsonArray());
        JsonArray operate = new JsonArray();
        List<JsonObject> tasks = req.state.filter("waybills", x -> String.valueOf(State.str(g, "taskGroupId")).equals(State.str(x, "taskGroupId")));
        JsonArray appoints = g.has("appointmentDTOList") ? g.getAsJsonArray("appointmentDTOList") : new JsonArray();
        int appointStatus = appoints.size() == 0 ? -1 : State.num(appoints.get(appoints.size() - 1).getAsJsonObject(), "appointmentStatus", -1);
        if ((appointStatus == 1 || appointStatus == 2) && !tasks.isEmpty() && State.str(tasks.get(0), "signTime") == null) {
            JsonObject b = new JsonObject();
            b.addProperty("btnType", 302);
            b.addProperty("btnStatus", 1);
            operate.add(b);
        }
        o.add("operateBtnList", operate);
        return o;
    }

    Object confirmTakeGroupOrder(Request req) {
        JsonObject g = group(req, req.require("taskGroupId", "配载单ID"));
        int n = 0;
        for (JsonObject w : req.state.filter("waybills", x -> String.valueOf(State.str(g, "taskGroupId")).equals(State.str(x, "taskGroupId")))) {
            if (status(w) == 0) {
                w.addProperty("taskStatus", 1);
                step(req, w, 1, "接单", null);
                n++;
            }
        }
        if (n == 0) throw new ApiError(1, "配载单已接单");
        return null;
    }

    // ---------------------------------------------------------------- traces, check-in, MOT

    /**
     * POST addVehicleTraceNew ReqTraceInfo: stores the point; uploadFlag 1 while the waybill runs
     * (status 1-4), 0 after, so the app stops its background upload.
     */
    Object addTrace(Request req) {
        String bizId = req.require("bizId", "运单ID");
        JsonObject w = waybill(req, bizId);
        JsonObject p = new JsonObject();
        p.addProperty("bizId", bizId);
        p.addProperty("vehicleNo", req.param("vehicleNo"));
        p.addProperty("amapLat", dbl(req.param("amapLatitude"), "纬度"));
        p.addProperty("amapLng", dbl(req.param("amapLongitude"), "经度"));
        p.addProperty("gtm", req.state.nowText());
        req.state.add("traces", p);
        JsonObject o = new JsonObject();
        int s = status(w);
        o.addProperty("uploadFlag", s >= 1 && s <= 4 ? 1 : 0);
        o.addProperty("lastUploadTimeStamp", req.state.now());
        o.addProperty("interval", State.num(w, "interval", 60000));
        return o;
    }

    Object saveHistoryTraces(Request req) {
        JsonArray a = req.bodyArray();
        if (a == null || a.size() == 0) throw new ApiError(1, "轨迹不能为空");
        for (JsonElement e : a) {
            JsonObject h = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.add("bizId", h.get("bizId"));
            p.add("vehicleNo", h.get("vehicleNo"));
            p.addProperty("amapLat", dbl(State.str(h, "amapLatitude"), "纬度"));
            p.addProperty("amapLng", dbl(State.str(h, "amapLongitude"), "经度"));
            p.add("gtm", h.get("gtm"));
            p.addProperty("history", true);
            req.state.add("traces", p);
        }
        return null;
    }

    Object findTrace(Request req) {
        JsonObject w = waybill(req, req.pathParam("id"));
        JsonObject o = new JsonObject();
        o.add("taskId", w.get("taskId"));
        o.add("taskNo", w.get("taskNo"));
        o.add("vehicleNum", w.get("vehicleNo"));
        o.add("taskStatus", w.get("taskStatus"));
        JsonObject lp = req.state.find("deliveryPlaces", "tenantDpId", State.str(w, "loadingPlaceId"));
        JsonObject up = req.state.find("deliveryPlaces", "tenantDpId", State.str(w, "unloadingPlaceId"));
        if (lp != null) {
            o.add("loadingDpName", lp.get("dpName"));
            o.add("loadingDpAddress", lp.get("address"));
            o.add("loadingDpLatitude", lp.get("dpLatitude"));
            o.add("loadingDpLongitude", lp.get("dpLongitude"));
        }
        if (up != null) {
            o.add("unloadingDpName", up.get("dpName"));
            o.add("unloadingDpAddress", up.get("address"));
            o.add("unloadingDpLatitude", up.get("dpLatitude"));
            o.add("unloadingDpLongitude", up.get("dpLongitude"));
        }
        JsonArray traces = new JsonArray();
        String id = State.str(w, "taskId");
        for (JsonObject p : req.state.filter("traces", x -> id.equals(State.str(x, "bizId")))) traces.add(p);
        o.add("traces", traces);
        return o;
    }

    /**
     * POST optimizeAutoCheckIn/{lng}/{lat}: the first running waybill whose next place (loading for
     * status 1, unloading for 3) fences the point is checked in (arrive) by the server.
     */
    Object autoCheckIn(Request req) {
        double lng = dbl(req.pathParam("lng"), "经度");
        double lat = dbl(req.pathParam("lat"), "纬度");
        JsonObject o = new JsonObject();
        o.addProperty("enableCheckin", true);
        o.addProperty("interval", 60000);
        o.addProperty("checkinStatus", "0");
        for (JsonObject w : myWaybills(req)) {
            int s = status(w);
            if (s != 1 && s != 3) continue;
            JsonObject p = req.state.find("deliveryPlaces", "tenantDpId", State.str(w, s == 1 ? "loadingPlaceId" : "unloadingPlaceId"));
            if (p == null) continue;
            double d = distance(lat, lng, p.get("dpLatitude").getAsDouble(), p.get("dpLongitude").getAsDouble());
            if (d <= State.num(p, "fenceRadius", 1000)) {
                w.addProperty("taskStatus", s + 1);
                step(req, w, s + 1, s == 1 ? "自动签到（装货地）" : "自动签到（卸货地）", null);
                o.addProperty("checkinStatus", "1");
                o.addProperty("taskId", Long.parseLong(State.str(w, "taskId")));
                o.addProperty("isLoad", s == 1);
                o.addProperty("taskType", State.num(w, "bizType", 1));
                return o;
            }
        }
        return o;
    }

    /** POST checkSendMOT {taskId}: needSend 1 for waybills flagged motReport, with the places' codes. */
    Object checkSendMOT(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        JsonObject o = new JsonObject();
        o.addProperty("needSend", State.bool(w, "motReport") ? 1 : 0);
        o.addProperty("taskId", Long.parseLong(State.str(w, "taskId")));
        o.add("taskNo", w.get("taskNo"));
        o.add("jobNo", w.get("taskNo"));
        o.add("vehicleNo", w.get("vehicleNo"));
        o.add("driverName", w.get("driverName"));
        JsonObject lp = req.state.find("deliveryPlaces", "tenantDpId", State.str(w, "loadingPlaceId"));
        JsonObject up = req.state.find("deliveryPlaces", "tenantDpId", State.str(w, "unloadingPlaceId"));
        if (lp != null) {
            o.add("loadingDistCode", lp.get("distCode"));
            o.add("loadingLat", lp.get("dpLatitude"));
            o.add("loadingLon", lp.get("dpLongitude"));
            o.add("loadingPlaceName", lp.get("dpName"));
        }
        if (up != null) {
            o.add("unloadingDistCode", up.get("distCode"));
            o.add("unloadingLat", up.get("dpLatitude"));
            o.add("unloadingLon", up.get("dpLongitude"));
            o.add("unloadingPlaceName", up.get("dpName"));
        }
        return o;
    }

    /** POST sendMOTGuide {taskIds}: guide 3 (stop reporting) for unloaded waybills, 2 (drop) for cancelled. */
    Object sendMOTGuide(Request req) {
        JsonArray ids = arr(req.body().get("taskIds"));
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject w = req.state.find("waybills", "taskId", e.getAsString());
            if (w == null) continue;
            int s = status(w);
            if (s >= 5 || s == -1) {
                JsonObject g = new JsonObject();
                g.addProperty("taskId", Long.parseLong(State.str(w, "taskId")));
                g.add("taskNo", w.get("taskNo"));
                g.add("jobNo", w.get("taskNo"));
                g.addProperty("guide", s == -1 ? 2 : 3);
                out.add(g);
            }
        }
        return out;
    }

    Object saveAppPushLog(Request req) {
        JsonObject log = req.body().deepCopy();
        if (!log.has("interfaceName")) throw new ApiError(1, "接口名不能为空");
        log.addProperty("time", req.state.nowText());
        req.state.add("motLogs", log);
        return null;
    }

    Object deliveryPlace(Request req) {
        JsonArray ids = arr(req.body().get("placeIdList"));
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject p = req.state.find("deliveryPlaces", "tenantDpId", e.getAsString());
            if (p != null) out.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("placeList", out);
        return o;
    }

    Object taskPointMessage(Request req) {
        waybill(req, req.require("taskId", "运单ID"));
        JsonObject o = new JsonObject();
        o.addProperty("show", false);
        o.addProperty("operateStep", req.intParam(-1, "operateStep"));
        return o;
    }

    /** Heartbeat: remembers the last fix of the driver; the voice warning is off. */
    Object checkAppIsAlive(Request req) {
        JsonObject d = req.driver();
        d.addProperty("lastAliveTime", req.state.nowText());
        d.addProperty("lastAliveLatitude", req.param("latitude"));
        d.addProperty("lastAliveLongitude", req.param("longitude"));
        JsonObject o = new JsonObject();
        o.addProperty("intervalTime", 10);
        return o;
    }

    // ---------------------------------------------------------------- out-gate codes

    /** The e-card (出门证) of a waybill: apply only after loading; reapply only after a refusal. */
    Object applyElecCard(Request req, boolean again) {
        JsonObject w = waybill(req, req.pathParam("taskId"));
        if (status(w) < 3 || status(w) == -1) throw new ApiError(1, "装货完成后才能申请出门证");
        int st = State.num(w, "elecStatus", 0);
        if (!again && st != 0) throw new ApiError(1, "出门证已申请");
        if (again && st != 3) throw new ApiError(1, "出门证未被退回，不能重新申请");
        issueElecCard(req, w);
        return null;
    }

    Object elecDetail(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        if (!w.has("elecCard")) throw new ApiError(1, "尚未申请出门证");
        return w.get("elecCard");
    }

    Object jobNumbers(Request req) {
        String id = req.pathParam("taskId");
        waybill(req, id);
        JsonArray out = new JsonArray();
        for (JsonObject j : req.state.filter("jobNumbers", o -> id.equals(State.str(o, "taskId")) || State.str(o, "taskId") == null)) {
            out.add(j);
        }
        return out;
    }

    /**
     * POST batchAddAndCancelTaskWorkOrder {taskId, loadNos}: the chosen work orders become the
     * waybill's (the ones left out are released); one used by another waybill fails the whole
     * batch with 8001 and the failures. Success issues the waybill's out-gate code (e-card).
     */
    Object batchWorkOrder(Request req) {
        String id = req.require("taskId", "运单ID");
        JsonObject w = waybill(req, id);
        if (status(w) < 3 || status(w) == -1) throw new ApiError(1, "装货完成后才能申请出门证");
        JsonArray loadNos = arr(req.body().get("loadNos"));
        if (loadNos.size() == 0) throw new ApiError(1, "请选择作业号");
        JsonArray fails = new JsonArray();
        for (JsonElement e : loadNos) {
            JsonObject j = req.state.find("jobNumbers", "loadno", e.getAsString());
            if (j == null || (State.str(j, "taskId") != null && !id.equals(State.str(j, "taskId")))) {
                JsonObject f = new JsonObject();
                f.add("loadno", e);
                f.addProperty("failReason", j == null ? "作业号不存在" : "作业号已被其他运单使用");
                fails.add(f);
            }
        }
        if (fails.size() > 0) throw new ApiError(200, 8001, "部分作业单添加失败", fails);
        for (JsonObject j : req.state.filter("jobNumbers", o -> id.equals(State.str(o, "taskId")))) {
            if (!contains(loadNos, State.str(j, "loadno"))) j.add("taskId", com.google.gson.JsonNull.INSTANCE);
        }
        for (JsonElement e : loadNos) req.state.find("jobNumbers", "loadno", e.getAsString()).addProperty("taskId", id);
        w.add("loadNos", loadNos);
        issueElecCard(req, w);
        return new JsonArray();
    }

    /** The e-card (出门证) of a loaded waybill, listing its work orders. */
    static void issueElecCard(Request req, JsonObject w) {
        w.addProperty("elecStatus", 2);
        JsonObject card = new JsonObject();
        card.addProperty("cpcmzbh", w.has("elecCard") ? State.str(w.getAsJsonObject("elecCard"), "cpcmzbh") : req.state.newNo("CMZ"));
        card.add("cph", w.get("vehicleNo"));
        card.add("hwpm", w.get("goodsItemName"));
        card.add("ydh", w.get("taskNo"));
        card.addProperty("zt", "已审核");
        card.addProperty("kzsj", req.state.nowText());
        card.add("fhdd", w.get("loadingPlaceName"));
        card.add("xhdd", w.get("unloadingPlaceName"));
        card.addProperty("verifytype", "1");
        if (w.has("loadNos")) card.addProperty("gjh", String.join(",", strings(w.getAsJsonArray("loadNos"))));
        w.add("elecCard", card);
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    Object applyByLoadNo(Request req) {
        JsonObject w = waybill(req, req.pathParam("taskId"));
        JsonArray list = arr(req.body().get("loadnoList"));
        if (list.size() == 0) throw new ApiError(1, "请选择作业号");
        w.add("loadNos", list);
        w.addProperty("elecStatus", 0);
        return applyElecCard(req, false);
    }

    Object heatNoList(Request req) {
        String vehicleNo = req.require("vehicleNo", "车牌号");
        JsonArray out = new JsonArray();
        for (JsonObject m : req.state.filter("meltNumbers", o -> vehicleNo.equals(State.str(o, "vehicleNo")))) out.add(m);
        return out;
    }

    Object applyByHeatNo(Request req) {
        String id = req.require("taskId", "运单ID");
        JsonObject w = waybill(req, id);
        JsonArray list = arr(req.body().get("loadnoList"));
        if (list.size() == 0) throw new ApiError(1, "请选择炉号");
        for (JsonElement e : list) {
            if (req.state.find("meltNumbers", "heatNo", e.getAsString()) == null) throw new ApiError(1, "炉号" + e.getAsString() + "不存在");
        }
        w.add("heatNos", list);
        w.addProperty("elecStatus", 1);
        return null;
    }

    Object heatApplyDetail(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        JsonObject o = new JsonObject();
        JsonArray heat = w.has("heatNos") ? w.getAsJsonArray("heatNos") : new JsonArray();
        o.add("ibototjs", heat);
        JsonArray melts = new JsonArray();
        for (JsonElement e : heat) {
            JsonObject m = req.state.find("meltNumbers", "heatNo", e.getAsString());
            if (m != null) melts.add(m);
        }
        o.add("erpIbototjBreviaryDTOS", melts);
        o.addProperty("elecStatus", State.num(w, "elecStatus", 0));
        if (w.has("elecCard")) o.add("elecCardDTO", w.get("elecCard"));
        return o;
    }

    // ---------------------------------------------------------------- gates and factory

    Object warePoints(Request req) {
        String type = req.param("pointType", "1");
        JsonArray out = new JsonArray();
        for (JsonObject p : req.state.filter("warePoints", o -> type.equals(String.valueOf(State.num(o, "pointType", 1))))) out.add(p);
        return out;
    }

    static boolean isWarePoint(Request req, String name) {
        return name != null && req.state.find("warePoints", "pointName", name) != null;
    }


    /**
     * POST updateAppointment GateAppointInfo: changes the latest gate appointment of the waybill or
     * group it belongs to (found by taskId or by the appointment id).
     */
    Object updateAppointment(Request req) {
        JsonObject body = req.body();
        String inGate = State.str(body, "inGate");
        String outGate = State.str(body, "outGate");
        if (!isWarePoint(req, inGate)) throw new ApiError(1, "请选择进厂门岗");
        if (!isWarePoint(req, outGate)) throw new ApiError(1, "请选择出厂门岗");
        if (State.str(body, "productName") == null || State.str(body, "productName").trim().isEmpty()) throw new ApiError(1, "请输入货品名称");
        String id = State.str(body, "id");
        for (String list : new String[]{"waybills", "taskGroups"}) {
            for (JsonObject owner : req.state.filter(list, o -> req.mobile().equals(State.str(o, "driverMobile")))) {
                JsonArray appoints = owner.has("appointmentDTOList") ? owner.getAsJsonArray("appointmentDTOList") : null;
                if (appoints == null || appoints.size() == 0) continue;
                JsonObject last = appoints.get(appoints.size() - 1).getAsJsonObject();
                if (id != null ? id.equals(State.str(last, "id")) : String.valueOf(State.str(owner, "taskId")).equals(State.str(body, "taskId"))) {
                    for (String k : new String[]{"inGate", "outGate", "enterTime", "outTime", "productName", "appointmentDate"}) {
                        if (body.has(k)) last.add(k, body.get(k));
                    }
                    last.addProperty("review", 0);
                    return null;
                }
            }
        }
        throw new ApiError(1, "预约不存在");
    }

    /** POST doSign {lat,lng,taskId} (waybill) or {lat,lng,orderId,status} (charging appointment): inside the factory fence. */
    Object doSign(Request req) {
        double lat = dbl(req.param("lat"), "纬度");
        double lng = dbl(req.param("lng"), "经度");
        JsonObject factory = req.state.obj("factory");
        double d = distance(lat, lng, factory.get("latitude").getAsDouble(), factory.get("longitude").getAsDouble());
        if (d > State.num(factory, "signRadius", 2000)) throw new ApiError(1, "不在厂区签到范围内");
        String taskId = req.param("taskId");
        if (taskId != null) {
            JsonObject w = waybill(req, taskId);
            w.addProperty("signTime", req.state.nowText());
            step(req, w, 11, "进厂签到", null);
            // a booking waiting for the driver's sign-in (0) moves on to waiting for entry (1)
            if (w.has("appointmentDTOList")) {
                for (JsonElement e : w.getAsJsonArray("appointmentDTOList")) {
                    if (State.num(e.getAsJsonObject(), "appointmentStatus", -1) == 0) e.getAsJsonObject().addProperty("appointmentStatus", 1);
                }
            }
            return "签到成功";
        }
        JsonObject r = reservation(req, req.require("orderId", "预约单"));
        r.addProperty("appointmentStatus", 2);
        r.addProperty("callTime", req.state.nowText());
        return "签到成功";
    }

    /** POST getNewDriverEpacInfoByGuard {driverMobile,vehicleNo}: the guard admits a driver whose epidemic form is approved (status 2); else 3002. */
    Object epacByGuard(Request req) {
        String mobile = req.require("driverMobile", "司机手机号");
        JsonObject e = req.state.find("epacInfos", "driverMobile", mobile);
        if (e == null || State.num(e, "status", -1) != 2) throw new ApiError(3002, "请上传疫情防控信息");
        return null;
    }

    /** POST checkInDispatch {taskId,appointmentDate}: books the waybill in; its appointment waits for dispatch (status 0). */
    Object checkInDispatch(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        String date = req.require("appointmentDate", "预约日期");
        w.addProperty("appointmentDate", date);
        JsonArray list = arr(w.get("appointmentDTOList"));
        if (list.size() == 0) {
            JsonObject a = new JsonObject();
            a.addProperty("id", req.state.newId());
            a.addProperty("taskId", State.str(w, "taskId"));
            a.addProperty("batchStat", "");
            a.addProperty("enterTime", "");
            a.addProperty("outTime", "");
            list.add(a);
            w.add("appointmentDTOList", list);
        }
        JsonObject a = list.get(0).getAsJsonObject();
        a.addProperty("appointmentDate", date);
        a.addProperty("appointmentStatus", 0);
        return null;
    }

    JsonObject reservation(Request req, String id) {
        JsonObject r = req.state.find("factoryReservations", "taskId", id);
        if (r == null) r = req.state.find("factoryReservations", "prepareNum", id);
        if (r == null || !req.mobile().equals(State.str(r, "driverMobile"))) throw new ApiError(1, "预约不存在");
        return r;
    }

    /** POST createChargeAppointment {vehicleNo,inGate,outGate,appointmentDate}: one open appointment per vehicle. */
    Object createChargeAppointment(Request req) {
        String vehicleNo = req.require("vehicleNo", "车牌号");
        String inGate = req.require("inGate", "进厂门岗");
        String outGate = req.require("outGate", "出厂门岗");
        String date = req.require("appointmentDate", "预约日期");
        if (!isWarePoint(req, inGate) || !isWarePoint(req, outGate)) throw new ApiError(1, "门岗不存在");
        JsonObject v = req.state.find("vehicles", "vehicleNo", vehicleNo);
        if (v == null || !req.mobile().equals(State.str(v, "driverMobile"))) throw new ApiError(1, "车辆不存在");
        for (JsonObject r : req.state.filter("factoryReservations", o -> vehicleNo.equals(State.str(o, "vehicleNo")))) {
            int s = State.num(r, "appointmentStatus", 0);
            if (s == 0 || s == 1 || s == 2) throw new ApiError(1, "该车辆已有未完成的预约");
        }
        JsonObject r = new JsonObject();
        r.addProperty("taskId", req.state.newId());
        r.addProperty("prepareNum", req.state.newNo("YY"));
        r.addProperty("driverMobile", req.mobile());
        r.addProperty("vehicleNo", vehicleNo);
        r.addProperty("entranceGuardName", inGate);
        r.addProperty("outGateGuardName", outGate);
        r.addProperty("appointmentDate", date);
        r.addProperty("enterTime", date);
        r.addProperty("appointmentStatus", 0);
        r.addProperty("applyReason", 2);            // 2: a charging (换电) entry, not a waybill's
        r.addProperty("taskCreateTime", req.state.nowText());
        req.state.add("factoryReservations", r);
        return null;
    }

    /** POST findReservations {current,size,req:{appointmentStatus}}: the driver's charging appointments. */
    Object findReservations(Request req) {
        JsonObject f = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        Integer status = f.has("appointmentStatus") ? State.num(f, "appointmentStatus", -99) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : req.state.filter("factoryReservations", o -> req.mobile().equals(State.str(o, "driverMobile")))) {
            int s = State.num(r, "appointmentStatus", 0);
            if (status != null && status >= 0 && s != status) continue;
            out.add(r);
        }
        out.sort((a, b) -> String.valueOf(State.str(b, "taskCreateTime")).compareTo(String.valueOf(State.str(a, "taskCreateTime"))));
        return Reply.page(out, req);
    }

    Object cancelChargeAppointment(Request req) {
        JsonObject r = reservation(req, req.pathParam("id"));
        if (State.num(r, "appointmentStatus", 0) != 0) throw new ApiError(1, "已签到的预约不能取消");
        // 6: cancelled, listed on none of the screen's tabs (0 进行中, 5 已过期, 4 已完成 = left the works)
        r.addProperty("appointmentStatus", 6);
        return null;
    }

    Object factoryHistory(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : req.state.filter("factoryReservations", o -> req.mobile().equals(State.str(o, "driverMobile"))
                && State.num(o, "appointmentStatus", 0) >= 3 && State.num(o, "appointmentStatus", 0) <= 5)) out.add(r);
        return out;
    }

    /** Whether the driver is a 厂内司机 (may book charging appointments in the works). */
    Object inFactory(Request req) {
        String m = req.mobile();
        for (JsonElement e : req.state.list("factoryDrivers")) {
            if (m.equals(e.getAsString())) return true;
        }
        return false;
    }

    Object approvedVehicles(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject v : req.state.filter("vehicles", o -> req.mobile().equals(State.str(o, "driverMobile"))
                && State.num(o, "vehicleStatus", 0) == 3)) out.add(v);
        return out;
    }

    // ---------------------------------------------------------------- measure

    Object applyMeasure(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        if (State.num(w, "measureStatus", 0) != 0) throw new ApiError(1, "已申请计量");
        w.addProperty("measureStatus", 1);
        w.addProperty("measureNum", req.state.newNo("JL"));
        return null;
    }

    Object measurePreview(Request req) {
        JsonObject w = waybill(req, req.require("taskId", "运单ID"));
        JsonArray out = new JsonArray();
        if (State.num(w, "measureStatus", 0) != 0) {
            JsonObject m = new JsonObject();
            m.add("measureNum", w.get("measureNum"));
            m.add("vehicleNo", w.get("vehicleNo"));
            m.add("goodsItemName", w.get("goodsItemName"));
            out.add(m);
        }
        return out;
    }

    /**
     * POST inOutFactory/getErpWeighByErpNum {erpNum} → ERPInfo: the works' weighing of the driver's waybill measured
     * under that number (a measure applied, see applyMeasure): tare, gross and net as the waybill's pound bill
     * recorded them; null (not weighed yet) while it has no loading weights.
     */
    Object erpWeigh(Request req) {
        String erpNum = req.require("erpNum", "计量编号");
        JsonObject w = null;
        for (JsonObject o : myWaybills(req)) if (erpNum.equals(State.str(o, "measureNum"))) w = o;
        if (w == null) throw new ApiError(1, "计量编号不存在");
        if (State.str(w, "loadingGrossWeight") == null || State.str(w, "loadingEmptyWeight") == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("erpNum", erpNum);
        o.add("tareWgt", w.get("loadingEmptyWeight"));
        o.add("allWgt", w.get("loadingGrossWeight"));
        o.addProperty("netWgt", Math.round((w.get("loadingGrossWeight").getAsDouble() - w.get("loadingEmptyWeight").getAsDouble()) * 100) / 100.0);
        return o;
    }

    // ---------------------------------------------------------------- electric with a waybill

    JsonObject byTaskNo(Request req, String taskNo) {
        for (JsonObject w : myWaybills(req)) if (taskNo.equals(State.str(w, "taskNo"))) return w;
        throw new ApiError(1, "运单不存在");
    }

    /** The open charging booking (1 booked, 2 charging) made for the waybill, or null. */
    JsonObject openApplyOf(Request req, JsonObject w) {
        for (JsonObject a : req.state.filter("chargeApplies", o -> String.valueOf(State.str(w, "taskNo")).equals(State.str(o, "taskNo")))) {
            int s = State.num(a, "status", 1);
            if (s == 1 || s == 2) return a;
        }
        return null;
    }

    /** GET unloadCheckApplyChargeElectric/{taskNo}: unloading waits while the waybill's vehicle charges (101) or has a booking (100). */
    Object unloadCheckElectric(Request req) {
        JsonObject a = openApplyOf(req, byTaskNo(req, req.pathParam("taskNo")));
        if (a == null) return true;
        if (State.num(a, "status", 1) == 2) throw new ApiError(101, "车辆正在" + State.str(a, "stationName") + "充换电，请结束后再卸货");
        throw new ApiError(100, "该运单已预约" + State.str(a, "stationName") + "充换电，卸货前需取消预约，是否取消？");
    }

    Object cancelElectricTask(Request req) {
        JsonObject a = openApplyOf(req, byTaskNo(req, req.pathParam("taskNo")));
        if (a == null || State.num(a, "status", 1) != 1) throw new ApiError(1, "没有可取消的充换电预约");
        a.addProperty("status", 3);
        a.addProperty("cancelAppStatus", 0);
        return null;
    }

    /**
     * POST applyChargeElectricByTaskNo {taskNo,longitudeApp,latitudeApp}: the waybill's charging record. A waybill planned
     * with a charging stop (chargingStationId) gets its booking at that station on the first call; later calls return that
     * record (also once cancelled). Others have none (null).
     */
    Object applyElectricByTask(Request req) {
        JsonObject w = byTaskNo(req, req.require("taskNo", "运单号"));
        double lng = dbl(req.param("longitudeApp"), "经度");
        double lat = dbl(req.param("latitudeApp"), "纬度");
        for (JsonObject a : req.state.filter("chargeApplies", o -> String.valueOf(State.str(w, "taskNo")).equals(State.str(o, "taskNo")))) {
            return State.without(a, "driverMobile", "status");
        }
        String stationId = State.str(w, "chargingStationId");
        if (stationId == null || status(w) < 1 || status(w) > 4) return null;
        JsonObject st = req.state.find("powerStations", "id", stationId);
        if (st == null) throw new ApiError(1, "充换电站不存在");
        JsonObject a = new JsonObject();
        a.addProperty("applyNo", req.state.newNo("CD"));
        a.addProperty("driverMobile", req.mobile());
        a.add("taskNo", w.get("taskNo"));
        a.add("vehicleNo", w.get("vehicleNo"));
        a.addProperty("chargeType", State.num(st, "stationType", 1));
        a.add("stationNo", st.get("powerStationNo"));
        a.add("stationName", st.get("powerStationName"));
        a.add("detailAddress", st.get("address"));
        a.add("latitude", st.get("latitude"));
        a.add("longitude", st.get("longitude"));
        a.addProperty("distance", Math.round(distance(lat, lng, st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble())));
        a.addProperty("status", 1);
        a.addProperty("cancelAppStatus", 1);
        a.addProperty("applyTime", req.state.nowText());
        req.state.add("chargeApplies", a);
        return State.without(a, "driverMobile", "status");
    }

    // ---------------------------------------------------------------- background tasks

    Object driverTask(Request req) {
        for (JsonObject t : req.state.filter("bgTasks", o -> req.mobile().equals(State.str(o, "driverMobile")) && State.bool(o, "confirmed"))) {
            return t;
        }
        return null;
    }

    Object waitTask(Request req) {
        for (JsonObject t : req.state.filter("bgTasks", o -> req.mobile().equals(State.str(o, "driverMobile")) && !State.bool(o, "confirmed"))) {
            return t;
        }
        return null;
    }

    JsonObject bgTask(Request req, String groupId) {
        for (JsonObject t : req.state.filter("bgTasks", o -> req.mobile().equals(State.str(o, "driverMobile")))) {
            if (groupId.equals(State.str(t, "entrustmentFormGroupId"))) return t;
        }
        throw new ApiError(1, "任务不存在");
    }

    /** POST confirmTask {partnerTaskId,entrustmentFormGroupId,inGate,outGate,enterOutDate,…}. */
    Object confirmTask(Request req) {
        JsonObject t = bgTask(req, req.require("entrustmentFormGroupId", "任务"));
        if (State.bool(t, "confirmed")) throw new ApiError(1, "任务已接");
        if (!isWarePoint(req, req.param("inGate"))) throw new ApiError(1, "请选择进厂门岗");
        if (!isWarePoint(req, req.param("outGate"))) throw new ApiError(1, "请选择出厂门岗");
        req.require("enterOutDate", "预约进厂时间");
        t.addProperty("confirmed", true);
        t.addProperty("inGate", req.param("inGate"));
        t.addProperty("outGate", req.param("outGate"));
        t.addProperty("enterOutDate", req.param("enterOutDate"));
        return null;
    }

    /** 车辆轨迹检查 before taking a task: code 0 = ok. */
    Object checkVehicleTrace(Request req) {
        req.require("entrustmentFormGroupId", "任务");
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        return o;
    }

    /** POST findLoadingDistributePage {entrustmentFormGroupId, orderNoTime}: unassigned releases (status 0). */
    Object loadAllocatePage(Request req) {
        String group = req.require("entrustmentFormGroupId", "任务");
        String no = req.param("orderNoTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : req.state.filter("loadAllocates", o -> group.equals(State.str(o, "entrustmentFormGroupId")))) {
            if (State.num(a, "status", 0) != 0) continue;
            if (no != null && !no.isEmpty() && !String.valueOf(State.str(a, "deliveryReleaseNo")).contains(no)) continue;
            out.add(a);
        }
        return Reply.page(out, req);
    }

    /**
     * POST confirmLoading ReqConfirmLoad: the driver's appointed weights (bAppointWeight) on the chosen
     * releases, each within what is left of it (plandeliwet − forecastWeight), become one waybill of the
     * task (status 1); a release with nothing left is done (status 1).
     */
    Object confirmLoading(Request req) {
        JsonObject t = bgTask(req, req.require("entrustmentFormGroupId", "任务"));
        if (!State.bool(t, "confirmed")) throw new ApiError(1, "请先接任务");
        JsonArray rel = arr(req.body().get("entrustmentDeliveryReleases"));
        if (rel.size() == 0) throw new ApiError(1, "请选择装车分配");
        double weight = 0;
        List<JsonObject[]> pairs = new ArrayList<>();
        for (JsonElement e : rel) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = req.state.find("loadAllocates", "entrustmentGroupDeliveryReleaseId", State.str(r, "entrustmentGroupDeliveryReleaseId"));
            if (a == null || State.num(a, "status", 0) != 0) throw new ApiError(1, "装车分配已被选择");
            double w = r.has("bAppointWeight") && !r.get("bAppointWeight").isJsonNull() ? r.get("bAppointWeight").getAsDouble() : 0;
            double left = a.get("plandeliwet").getAsDouble() - a.get("forecastWeight").getAsDouble();
            if (w <= 0) throw new ApiError(1, "请填写预估量");
            if (w > left + 1e-9) throw new ApiError(1, State.str(a, "deliveryReleaseNo") + "预估量超过剩余量");
            pairs.add(new JsonObject[]{a, r});
            weight += w;
        }
        for (JsonObject[] pr : pairs) {
            JsonObject a = pr[0];
            double f = a.get("forecastWeight").getAsDouble() + pr[1].get("bAppointWeight").getAsDouble();
            a.addProperty("forecastWeight", f);
            if (a.get("plandeliwet").getAsDouble() - f < 1e-9) a.addProperty("status", 1);
        }
        double remain = t.has("remainingWeight") ? t.get("remainingWeight").getAsDouble() : 0;
        t.addProperty("remainingWeight", Math.max(0, remain - weight));
        t.addProperty("remainingTrainNumber", Math.max(0, State.num(t, "remainingTrainNumber", 0) - 1));
        JsonObject d = req.driver();
        JsonObject w = new JsonObject();
        w.addProperty("taskId", req.state.newId());
        w.addProperty("taskNo", req.state.newNo("YD"));
        w.addProperty("driverMobile", req.mobile());
        w.add("driverName", d.get("driverName"));
        w.add("tenantDriverId", d.get("tenantDriverId"));
        w.addProperty("taskStatus", 1);
        w.addProperty("bizType", 2);
        w.addProperty("taskFlowMode", 1);
        w.addProperty("entrustmentFormGroupId", State.str(t, "entrustmentFormGroupId"));
        w.addProperty("goodsItemName", req.param("goodsItemNames"));
        w.addProperty("loadingPlaceName", req.param("loadingPlaceNames"));
        w.addProperty("unloadingPlaceName", req.param("unloadingPlaceNames"));
        w.addProperty("goodsWeight", weight);
        w.addProperty("taskCreateTime", req.state.nowText());
        req.state.add("waybills", w);
        return null;
    }

    // ---------------------------------------------------------------- abnormal

    Object errorTasks(Request req) {
        String id = req.pathParam("id");
        JsonObject w = waybill(req, id);
        JsonArray out = new JsonArray();
        for (JsonObject a : req.state.filter("abnormals", o -> id.equals(State.str(o, "taskId")))) {
            JsonObject c = a.deepCopy();
            for (String k : new String[]{"taskNo", "loadingCityName", "loadingDistName", "loadingDetailAdr", "loadingPlaceName",
                    "unloadingCityName", "unloadingDistName", "unloadingDetailAdr", "unloadingPlaceName"}) {
                if (w.has(k)) c.add(k, w.get(k));
            }
            out.add(c);
        }
        return out;
    }

    /**
     * POST errorTask/updateErrorTask {reqData: AbnormalInfo, driverFeedback, errorTaskPhotos}: only
     * statuses 1 (no attachment) and 4 (returned) may appeal; route/weighing types need a photo.
     */
    Object updateErrorTask(Request req) {
        JsonObject body = req.body();
        JsonObject info = body.has("reqData") && body.get("reqData").isJsonObject() ? body.getAsJsonObject("reqData") : null;
        if (info == null) throw new ApiError(1, "异常信息不能为空");
        JsonObject a = req.state.find("abnormals", "id", State.str(info, "id"));
        if (a == null) throw new ApiError(1, "异常不存在");
        waybill(req, State.str(a, "taskId"));
        int s = State.num(a, "status", 0);
        if (s != 1 && s != 4) throw new ApiError(1, "当前状态不能申诉");
        String feedback = State.str(body, "driverFeedback");
        if (feedback == null || feedback.trim().isEmpty()) throw new ApiError(1, "请填写申诉原因");
        JsonArray photos = arr(body.get("errorTaskPhotos"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : photos) {
            if (e.isJsonObject() && State.str(e.getAsJsonObject(), "photoUrl") != null) kept.add(e);
        }
        if (kept.size() == 0) throw new ApiError(1, "请上传附件");
        a.addProperty("status", 2);
        a.addProperty("driverFeedback", feedback);
        a.add("errorTaskPhotos", kept);
        return null;
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s);
    }
}
