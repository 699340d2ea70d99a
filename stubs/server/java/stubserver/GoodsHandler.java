package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Goods hall, orders, home, messages and the "My" tab.
 * <ul>
 * <li>goods (entrustment forms): list with place / keyword / sift filters and paging, account check,
 * detail, receive check, revenue estimate, transport agreement preview, taking an order (creates a waybill in
 * "waybills"), goods on the driver's common lines. The driver's vehicle list, default vehicle and agreement signing
 * are the user part's (UserHandler).</li>
 * <li>grabOrders (platform goods): list, detail, grab with a chosen vehicle ("grabRecords").</li>
 * <li>bidOrders / bidQuotes: bid list, detail, quote (new and modify), quote records by status,
 * wait-take (won) quotes and their confirmation (agree creates a waybill).</li>
 * <li>groupOrders: group order detail, estimate and take (one waybill per form, one taskGroupId).</li>
 * <li>home: broadcasts, unfinished waybills, month report (from the driver's waybills), cancel-task
 * requests ("cancelRequests") and the answer, epidemic registration ("epacInfos"), place-code scans
 * ("placeScans"), identity expiry message, trace error count, waybills whose pound note must be uploaded again.</li>
 * <li>messages: unread types, pages by type, mark read.</li>
 * <li>the "My" tab: mobile/home/my (points and grade of the driver); the electric vehicle and its battery
 * ("batteries") on the dravino channel.</li>
 * </ul>
 * Waybills written here use the shape the waybill list reads (WayBillInfo fields plus driverMobile,
 * freight); taskStatus 0 = not started, 0..6 unfinished, 7..10 finished, -1 cancelled.
 */
public class GoodsHandler implements Part {

    static final TimeZone TZ = TimeZone.getTimeZone("GMT+08:00");

    @Override
    public void register(Router r) {
        // goods hall and single orders
        r.post("mobile/goodsHall/findAllEntrustmentForms", this::goodsList);
        r.post("mobile/goodsHall/checkDriverAccount", this::checkDriverAccount);
        r.get("mobile/goodsHall/getGoodsHallById/{id}", this::goodsById);
        r.get("mobile/goodsHall/getGoodsHallByTaskId/{taskId}", this::goodsByTaskId);
        r.post("mobile/goodsHall/findEstimatedRevenue", this::estimatedRevenue);
        r.post("mobile/goodsHall/findGroupEstimatedRevenue", this::groupEstimatedRevenue);
        r.get("mobile/goodsHall/generateImages/{id}", this::collectionAgreement);
        r.post("mobile/goodsHall/v2/checkReceiveTask", this::checkReceiveTask);
        r.post("mobile/goodsHall/driverTakeOrder", this::takeOrder);
        r.get("mobile/goodsHall/getGroupGoodsHallByTaskId/{mainTaskId}", this::groupOrder);
        r.post("mobile/goodsHall/driverTakeGroupOrder", this::takeGroupOrder);
        r.get("mobile/mobileDriver/driverExistsExperiencePeriod", this::experiencePeriod);
        r.get("mobile/homepage/getServerTime", req -> req.state.nowText());
        r.post("logistics/protocolReadLog/save", this::protocolRead);
        r.post("mobile/contractAndAgree/contentPreview", this::transportAgreementPreview);
        r.post("mobile/goodsHall/findLineGoods", this::lineGoods);
        // platform (grab) goods
        r.post("mobile/goodsHall/driverGrabList", this::grabList);
        r.post("logistics/grabTask/grabOrder/driverGrab", this::grab);
        // bid orders
        r.post("logistics/bidOrder/mobile/queryBidOrderList", this::bidList);
        r.post("logistics/bidOrder/mobile/getBidOrder", this::bidOrder);
        r.post("logistics/bidOrder/mobile/bidOrderQuote", this::quote);
        r.post("logistics/bidOrder/mobile/queryBidOrderQuoteList", this::quoteRecords);
        r.post("logistics/bidOrder/mobile/queryPendingBidOrderQuoteList", this::pendingQuotes);
        r.post("logistics/bidOrder/mobile/getPendingBidOrderQuoteInfo", this::pendingQuote);
        r.post("logistics/bidOrder/mobile/confirmPendingBidOrderQuote", this::confirmPendingQuote);
        // home
        r.post("mobile/homepage/findPollingBroadcast", this::broadcasts);
        r.post("mobile/homepage/findNotFinishTask", this::notFinishTasks);
        r.post("mobile/homepage/findMonthReport", this::monthReport);
        r.get("mobile/waybill/getCancelTaskMessage", this::cancelTaskMessage);
        r.put("mobile/waybill/agreeCancelTask/{taskId}", req -> answerCancel(req, true));
        r.put("mobile/waybill/refuseCancelTask/{taskId}", req -> answerCancel(req, false));
        r.post("mobile/homepage/checkDriverUnProcessedTraceErrorTasks", this::traceErrorTasks);
        r.post("mobile/inOutFactory/getDriverEpacInfo", req -> epacInfo(req, "getDriverEpacInfo"));
        r.post("mobile/inOutFactory/getDriverLCEpacInfo", req -> epacInfo(req, "getDriverLCEpacInfo"));
        r.post("synthetical/driverScanCode/insert", this::placeScan);
        r.get("mobile/mobileDriver/getDriverIdentiyMsg", this::identityMsg);
        r.post("mobile/waybill/checkWaybill", this::poundReuploads);
        // messages
        r.post("sms/dispatch/getSmsTypes", this::unreadTypes);
        r.post("sms/dispatch/findSmsPage", this::messagePage);
        r.post("sms/dispatch/updateSms", this::readMessage);
        // my
        r.post("mobile/home/my", this::my);
        r.get("mobile/chargeChangeElectric/getVehicleByDriverName", this::electricVehicle);
        r.get("mobile/chargeChangeElectric/queryBatteryByVehicleNo/{vehicleNo}", this::battery);
    }

    // ---------------------------------------------------------------- helpers

    static String fmt(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TZ);
        return f.format(new Date(ms));
    }

    /** ISO text with offset, which the app's plain Gson reads into java.util.Date fields. */
    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TZ);
        return f.format(new Date(ms));
    }

    static long parse(String text) {
        if (text == null || text.isEmpty()) return 0;
        String[] pats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : pats) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setTimeZone(TZ);
                return f.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    static JsonObject reqObj(Request req) {
        JsonElement e = req.body().get("req");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String f) {
        String v = State.str(o, f);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    static double dbl(JsonObject o, String f, double def) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return def;
        try {
            return o.get(f).getAsDouble();
        } catch (RuntimeException e) {
            try {
                return Double.parseDouble(o.get(f).getAsString().trim());
            } catch (RuntimeException e2) {
                return def;
            }
        }
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    static boolean contains(JsonObject o, String keyword, String... fields) {
        for (String f : fields) {
            String v = State.str(o, f);
            if (v != null && v.contains(keyword)) return true;
        }
        return false;
    }

    /** The place filters of the goods hall, bid list and records (prov/city/dist codes or a keyword). */
    static boolean placeMatches(JsonObject item, JsonObject q, String side, String provKey, String cityKey, String distKey) {
        String prov = s(q, provKey), city = s(q, cityKey), dist = s(q, distKey);
        if (prov != null && !prov.equals(State.str(item, side + "ProvCode"))) return false;
        if (city != null && !city.equals(State.str(item, side + "CityCode"))) return false;
        if (dist != null && !dist.equals(State.str(item, side + "DistCode"))) return false;
        String keyword = s(q, side + "PlaceAddress");
        if (keyword != null) {
            int type = State.num(q, side + "PlaceAddressType", 0);
            if (type == 1) {
                if (!contains(item, keyword, side + "ProvName", side + "CityName", side + "DistName")) return false;
            } else if (!contains(item, keyword, side + "PlaceName", side + "DetailAdr", side + "ShortName")) {
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> vehiclesOf(State st, String mobile) {
        return st.filter("vehicles", v -> eq(mobile, State.str(v, "driverMobile")));
    }

    static JsonObject vehicleOf(Request req, String tenantVehicleId) {
        String mobile = req.mobile();
        for (JsonObject v : vehiclesOf(req.state, mobile)) {
            if (eq(tenantVehicleId, State.str(v, "tenantVehicleId"))) return v;
        }
        throw new ApiError(1, "车辆不存在");
    }

    static boolean unfinished(JsonObject w) {
        int st = State.num(w, "taskStatus", 0);
        return st >= 0 && st <= 6;
    }

    static List<JsonObject> waybillsOf(State st, String mobile) {
        return st.filter("waybills", w -> eq(mobile, State.str(w, "driverMobile")));
    }

    /** A vehicle that runs an unfinished waybill can take no more orders. */
    static JsonObject runningWaybill(State st, String vehicleNo) {
        for (JsonObject w : st.filter("waybills", w -> eq(vehicleNo, State.str(w, "vehicleNo")))) {
            if (unfinished(w)) return w;
        }
        return null;
    }

    static JsonObject requireIdentity(Request req) {
        JsonObject d = req.driver();
        if (State.str(d, "tenantDriverId") == null) throw new ApiError(7004, "请先完善司机信息后再接单");
        return d;
    }

    static final String[] GOODS_TO_WAYBILL = {"entrustmentFormId", "entrustmentFormNo", "clientName", "goodsItemName",
            "goodsUnitPrice", "goodsOwner", "transactionPrice", "goodsWeight", "bizType", "driverPricingMode",
            "loadingContact", "loadingPhone", "loadingProvCode", "loadingProvName", "loadingCityCode", "loadingCityName",
            "loadingDistCode", "loadingDistName", "loadingDetailAdr", "loadingPlaceId", "loadingPlaceName",
            "unloadingContact", "unloadingPhone", "unloadingProvCode", "unloadingProvName", "unloadingCityCode",
            "unloadingCityName", "unloadingDistCode", "unloadingDistName", "unloadingDetailAdr", "unloadingPlaceId",
            "unloadingPlaceName", "loadingDate", "entranceGuardName", "outGateGuardName", "wheElecBillOfLadingSync",
            "wheBgWeigh", "wheHotDelivery", "customerPricingMode", "taskFlowMode"};

    /** Creates the driver's waybill for a taken form (status 0, not started) in the shared "waybills". */
    static JsonObject newWaybill(Request req, JsonObject goods, JsonObject vehicle, double weight, String receivingMode) {
        State st = req.state;
        JsonObject d = req.driver();
        JsonObject w = new JsonObject();
        String taskId = st.newId();
        w.addProperty("taskId", taskId);
        w.addProperty("id", taskId);
        w.addProperty("taskNo", st.newNo("YD"));
        w.addProperty("taskStatus", 0);
        for (String f : GOODS_TO_WAYBILL) {
            if (goods.has(f)) w.add(f, goods.get(f).deepCopy());
        }
        // the numbers the waybill detail screens read unboxed, as the seeded waybills carry them: no electronic
        // loading bill, no weighing request, the client's own business, the form's pricing mode (else 1) and each
        // place's fence radius (1000 m where the place gives none, as checkFenceRadius counts)
        w.addProperty("wheLoadingBill", 0);
        w.addProperty("wheApplyWeigh", 0);
        w.addProperty("clientBizType", 1);
        if (!w.has("customerPricingMode")) w.addProperty("customerPricingMode", 1);
        for (String p : new String[]{"loading", "unloading"}) {
            JsonObject place = st.find("deliveryPlaces", "tenantDpId", State.str(w, p + "PlaceId"));
            w.addProperty(p + "FenceRadiusEntry", State.num(place, "fenceRadius", 1000));
        }
        w.addProperty("executorType", 1);
        w.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        w.addProperty("executorId", State.str(d, "tenantDriverId"));
        w.addProperty("driverName", State.str(d, "driverName"));
        w.addProperty("driverMobile", req.mobile());
        w.addProperty("tenantVehicleId", State.str(vehicle, "tenantVehicleId"));
        w.addProperty("vehicleNo", State.str(vehicle, "vehicleNo"));
        w.addProperty("forecastWeight", weight);
        w.addProperty("quantity", 1);
        w.addProperty("receivingMode", receivingMode == null ? 2 : Integer.parseInt(receivingMode));
        w.addProperty("freight", round2(weight * dbl(goods, "carrierDriverPrice", 0)));
        w.addProperty("taskCreateTime", st.nowText());
        w.addProperty("orderTakingTime", st.nowText());
        st.list("waybills").add(w);
        return w;
    }

    /** Goods as GoodsInfo: canTakeOrder follows the weight left. */
    static JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("canTakeOrder", dbl(g, "remainingGoodsWeight", 0) > 0 && State.num(g, "status", 1) == 1 ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- goods hall

    /** POST findAllEntrustmentForms {current, req: ReqGoodsHall} → GoodsList. */
    Object goodsList(Request req) {
        JsonObject q = reqObj(req);
        String date = s(q, "loadingDate");
        String no = s(q, "accurateSearchEntrustmentFormNo");
        String mainTaskId = s(q, "mainTaskId");
        Integer canTake = q.has("canTakeOrder") && !q.get("canTakeOrder").isJsonNull() ? q.get("canTakeOrder").getAsInt() : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : req.state.filter("goods", null)) {
            JsonObject v = goodsView(g);
            if (State.num(g, "status", 1) == 0) continue; // closed forms leave the hall
            if (!placeMatches(g, q, "loading", "loadingProvCode", "loadingCityCode", "loadingDistCode")) continue;
            if (!placeMatches(g, q, "unloading", "unloadingProvCode", "unloadingCityCode", "unloadingDistCode")) continue;
            if (date != null && (State.str(g, "loadingDate") == null || !State.str(g, "loadingDate").startsWith(date))) continue;
            if (no != null && !no.equals(State.str(g, "entrustmentFormNo"))) continue;
            if (mainTaskId != null && !mainTaskId.equals(State.str(g, "mainTaskId"))) continue;
            if (canTake != null && canTake != State.num(v, "canTakeOrder", 0)) continue;
            out.add(v);
        }
        return Reply.page(out, req);
    }

    /**
     * POST checkDriverAccount {entrustmentFormId|grabOrderId|…} → Integer: 0 ok; 1 no driver identity;
     * 2 identity or licence expired; 3 no bank card for the payment. The message goes in msg.
     */
    Object checkDriverAccount(Request req) {
        JsonObject d = req.driver();
        String today = fmt(req.state.now()).substring(0, 10);
        if (State.str(d, "tenantDriverId") == null) return Reply.ok(1, "您还未完成司机实名认证，请先完善司机信息");
        for (String f : new String[]{"idEndDate", "dlEndDate"}) {
            String end = State.str(d, f);
            if (end != null && end.compareTo(today) < 0) return Reply.ok(2, "您的证件已过期，请先更新司机信息");
        }
        String mobile = req.mobile();
        if (req.state.filter("bankCards", c -> eq(mobile, State.str(c, "driverMobile"))).isEmpty()) {
            return Reply.ok(3, "您还未绑定银行卡，请先绑定银行卡");
        }
        return Reply.ok(0, "校验通过");
    }

    JsonObject appointInfo(Request req, JsonObject goods) {
        JsonObject info = new JsonObject();
        info.add("entrustmentFormDTO", goodsView(goods));
        JsonObject v = StartHandler.defaultVehicleOf(req.state, req.mobile());
        if (v != null) info.add("driverVehicleDTO", v.deepCopy());
        String mobile = req.mobile();
        for (JsonObject c : req.state.filter("bankCards", c -> eq(mobile, State.str(c, "driverMobile")))) {
            if (State.num(c, "wheDefault", 0) == 1) info.add("driverBankCardDTO", c.deepCopy());
        }
        return info;
    }

    /** GET getGoodsHallById/{id} → AppointInfo. */
    Object goodsById(Request req) {
        req.driver();
        JsonObject g = req.state.get("goods", "entrustmentFormId", req.pathParam("id"), "货源不存在");
        return appointInfo(req, g);
    }

    /** GET getGoodsHallByTaskId/{taskId} → AppointInfo of the form shared under that main task. */
    Object goodsByTaskId(Request req) {
        req.driver();
        JsonObject g = req.state.get("goods", "mainTaskId", req.pathParam("taskId"), "货源不存在");
        return appointInfo(req, g);
    }

    /** POST findEstimatedRevenue {entrustmentFormId|mainTaskId, preLoadWeight} → AppointRevenue. */
    Object estimatedRevenue(Request req) {
        req.driver();
        JsonObject b = req.body();
        JsonObject g = s(b, "mainTaskId") != null
                ? req.state.get("goods", "mainTaskId", s(b, "mainTaskId"), "货源不存在")
                : req.state.get("goods", "entrustmentFormId", s(b, "entrustmentFormId"), "货源不存在");
        double w = dbl(b, "preLoadWeight", 0);
        return revenue(g, w);
    }

    static JsonObject revenue(JsonObject g, double weight) {
        JsonObject r = new JsonObject();
        r.addProperty("entrustmentFormId", State.num(g, "entrustmentFormId", 0));
        r.addProperty("preLoadWeight", weight);
        r.addProperty("totalFreight", round2(weight * dbl(g, "carrierDriverPrice", 0)));
        r.addProperty("fuelCharge", round2(weight * dbl(g, "fuelChargePerTon", 0)));
        r.addProperty("tip", "预估运费仅供参考，以实际结算为准");
        return r;
    }

    /** POST findGroupEstimatedRevenue {mainTaskId, preLoadWeight}: the group's forms share the price of the first. */
    Object groupEstimatedRevenue(Request req) {
        req.driver();
        JsonObject group = req.state.get("groupOrders", "mainTaskId", s(req.body(), "mainTaskId"), "组合货源不存在");
        JsonArray forms = group.getAsJsonArray("entrustmentForms");
        double w = dbl(req.body(), "preLoadWeight", 0);
        return revenue(forms.get(0).getAsJsonObject(), w);
    }

    /** GET generateImages/{id} → CarrierCollectionAgreementInfo (the collection agreement text). */
    Object collectionAgreement(Request req) {
        JsonObject d = req.driver();
        JsonObject o = new JsonObject();
        o.addProperty("content", "承运人代收运费协议：" + State.str(d, "driverName") + " 同意由承运商代收本单运费。");
        return o;
    }

    /**
     * POST v2/checkReceiveTask {entrustmentFormId|carrierTaskId (goods), carrierTaskGroupId|entrustmentFormGroupId
     * (group order), grabOrderId; forecastWeight, tenantVehicleId} → CheckReceiveTaskResult: 12 (message) when the vehicle runs an
     * unfinished waybill, 5 when the forecast weight exceeds what is left, 4 when the goods are gone, else 0. The
     * message also goes in the envelope's msg, which the screens show for codes 4 and 5.
     */
    Object checkReceiveTask(Request req) {
        requireIdentity(req);
        JsonObject b = req.body();
        JsonObject vehicle = vehicleOf(req, s(b, "tenantVehicleId"));
        JsonObject res = new JsonObject();
        JsonObject running = runningWaybill(req.state, State.str(vehicle, "vehicleNo"));
        if (running != null) {
            res.addProperty("code", 12);
            res.addProperty("message", "车辆" + State.str(vehicle, "vehicleNo") + "有未完成的运单（"
                    + State.str(running, "taskNo") + "），请完成后再接单");
            return Reply.ok(res, State.str(res, "message"));
        }
        JsonObject g = null;
        boolean gone;
        if (s(b, "entrustmentFormId") != null || s(b, "carrierTaskId") != null) {
            g = s(b, "entrustmentFormId") != null ? req.state.find("goods", "entrustmentFormId", s(b, "entrustmentFormId"))
                    : req.state.find("goods", "mainTaskId", s(b, "carrierTaskId"));
            gone = g == null || State.num(g, "status", 1) == 0 || dbl(g, "remainingGoodsWeight", 0) <= 0;
        } else if (s(b, "carrierTaskGroupId") != null || s(b, "entrustmentFormGroupId") != null) {
            JsonObject group = s(b, "carrierTaskGroupId") != null
                    ? req.state.find("groupOrders", "mainTaskId", s(b, "carrierTaskGroupId"))
                    : req.state.find("groupOrders", "entrustmentFormGroupId", s(b, "entrustmentFormGroupId"));
            gone = group == null || State.str(group, "takenBy") != null;
        } else if (s(b, "grabOrderId") != null) {
            JsonObject grab = req.state.find("grabOrders", "grabOrderId", s(b, "grabOrderId"));
            gone = grab == null || grabStatus(req.state, grab) != 3;
        } else {
            gone = true;
        }
        if (gone) {
            res.addProperty("code", 4);
            res.addProperty("message", "货源已下架");
            return Reply.ok(res, State.str(res, "message"));
        }
        if (g != null && dbl(b, "forecastWeight", 0) > dbl(g, "remainingGoodsWeight", 0)) {
            res.addProperty("code", 5);
            res.addProperty("message", "预报吨位超过剩余可接吨位");
            return Reply.ok(res, State.str(res, "message"));
        }
        res.addProperty("code", 0);
        res.addProperty("message", "可以接单");
        return Reply.ok(res, State.str(res, "message"));
    }

    /**
     * POST driverTakeOrder (ReqGoodsReport) → AppointWaybillInfo {taskId, vehicleNo, taskFlowMode}. Errors:
     * 7004 no driver identity, 7003 vehicle busy, 5002 weight over what is left (or goods gone).
     */
    Object takeOrder(Request req) {
        requireIdentity(req);
        JsonObject b = req.body();
        JsonObject g = s(b, "mainTaskId") != null
                ? req.state.get("goods", "mainTaskId", s(b, "mainTaskId"), "货源不存在")
                : req.state.get("goods", "entrustmentFormId", req.require("entrustmentFormId", "委托单"), "货源不存在");
        JsonObject vehicle = vehicleOf(req, req.require("tenantVehicleId", "车辆"));
        double weight = dbl(b, "forecastWeight", 0);
        if (weight <= 0) throw new ApiError(1, "请填写预报吨位");
        if (runningWaybill(req.state, State.str(vehicle, "vehicleNo")) != null) {
            throw new ApiError(7003, "车辆" + State.str(vehicle, "vehicleNo") + "有未完成的运单，不能接单");
        }
        double left = dbl(g, "remainingGoodsWeight", 0);
        if (State.num(g, "status", 1) == 0 || left <= 0) throw new ApiError(5002, "货源已被接完");
        if (weight > left) throw new ApiError(5002, "预报吨位超过剩余可接吨位" + left + "吨");
        g.addProperty("remainingGoodsWeight", round2(left - weight));
        JsonObject w = newWaybill(req, g, vehicle, weight, s(b, "receivingMode"));
        if (s(b, "forecastLoadingTime") != null) w.addProperty("loadingTime", s(b, "forecastLoadingTime"));
        if (s(b, "swingVehicleNo") != null) w.addProperty("swingVehicleNo", s(b, "swingVehicleNo"));
        JsonObject res = new JsonObject();
        res.addProperty("taskId", State.str(w, "taskId"));
        res.addProperty("vehicleNo", State.str(vehicle, "vehicleNo"));
        res.addProperty("taskFlowMode", State.num(g, "taskFlowMode", 1));
        return res;
    }

    /** GET getGroupGoodsHallByTaskId/{mainTaskId} → OrderGroupInfo. */
    Object groupOrder(Request req) {
        req.driver();
        return req.state.get("groupOrders", "mainTaskId", req.pathParam("mainTaskId"), "组合货源不存在").deepCopy();
    }

    /**
     * POST driverTakeGroupOrder (ReqTakeGroupOrder) → ResTakeGroupOrder: one waybill per form of the group,
     * all under a new taskGroupId, recorded in taskGroups; the group can be taken once.
     */
    Object takeGroupOrder(Request req) {
        requireIdentity(req);
        JsonObject b = req.body();
        JsonObject group = req.state.get("groupOrders", "mainTaskId", req.require("mainTaskId", "组合任务"), "组合货源不存在");
        if (State.str(group, "takenBy") != null) throw new ApiError(5002, "该组合单已被接单");
        JsonObject vehicle = vehicleOf(req, req.require("tenantVehicleId", "车辆"));
        if (runningWaybill(req.state, State.str(vehicle, "vehicleNo")) != null) {
            throw new ApiError(7003, "车辆" + State.str(vehicle, "vehicleNo") + "有未完成的运单，不能接单");
        }
        double weight = dbl(b, "forecastWeight", 0);
        String groupId = req.state.newId();
        String groupNo = req.state.newNo("ZH");
        for (JsonElement e : group.getAsJsonArray("entrustmentForms")) {
            JsonObject w = newWaybill(req, e.getAsJsonObject(), vehicle, weight, s(b, "receivingMode"));
            w.addProperty("taskGroupId", Long.parseLong(groupId));
            w.addProperty("taskGroupNo", groupNo);
            if (s(b, "forecastLoadingTime") != null) w.addProperty("loadingTime", s(b, "forecastLoadingTime"));
        }
        JsonObject taskGroup = new JsonObject();
        taskGroup.addProperty("taskGroupId", groupId);
        taskGroup.addProperty("taskGroupNo", groupNo);
        taskGroup.add("entrustmentFormGroupId", group.get("entrustmentFormGroupId"));
        taskGroup.addProperty("driverMobile", req.mobile());
        req.state.add("taskGroups", taskGroup);
        group.addProperty("takenBy", req.mobile());
        group.addProperty("taskGroupId", Long.parseLong(groupId));
        group.addProperty("taskGroupNo", groupNo);
        JsonObject res = new JsonObject();
        res.addProperty("taskGroupId", Long.parseLong(groupId));
        res.addProperty("taskGroupNo", groupNo);
        res.add("entrustmentFormGroupId", group.get("entrustmentFormGroupId"));
        return res;
    }

    /** GET driverExistsExperiencePeriod → ExperiencePeriod {status 1 while the driver is in the trial period}. */
    Object experiencePeriod(Request req) {
        JsonObject d = req.driver();
        JsonObject o = new JsonObject();
        o.addProperty("status", State.bool(d, "experiencePeriod") ? 1 : 0);
        return o;
    }

    /** POST logistics/protocolReadLog/save {dataSource, protocolName, type}: records that the driver read it. */
    Object protocolRead(Request req) {
        JsonObject o = req.body().deepCopy();
        o.addProperty("driverMobile", req.mobile());
        o.addProperty("readTime", req.state.nowText());
        req.state.add("protocolReads", o);
        return null;
    }

    /**
     * POST contractAndAgree/contentPreview {entrustmentFormId|entrustmentFormGroupId, tenantVehicleId} → String: the
     * transport agreement (HTML) for this form, driver and vehicle.
     */
    Object transportAgreementPreview(Request req) {
        JsonObject d = requireIdentity(req);
        JsonObject b = req.body();
        JsonObject g = s(b, "entrustmentFormId") != null
                ? req.state.get("goods", "entrustmentFormId", s(b, "entrustmentFormId"), "货源不存在")
                : req.state.get("groupOrders", "entrustmentFormGroupId", req.require("entrustmentFormGroupId", "委托单"), "组合货源不存在")
                        .getAsJsonArray("entrustmentForms").get(0).getAsJsonObject();
        JsonObject v = vehicleOf(req, req.require("tenantVehicleId", "车辆"));
        return "<h3>运输协议</h3><p>托运人：" + State.str(g, "clientName") + "</p><p>承运司机：" + State.str(d, "driverName")
                + "（" + req.mobile() + "），车辆：" + State.str(v, "vehicleNo") + "</p><p>货物：" + State.str(g, "goodsItemName")
                + "，自" + State.str(g, "loadingPlaceName") + "运至" + State.str(g, "unloadingPlaceName") + "，运价"
                + dbl(g, "carrierDriverPrice", 0) + "元/吨。</p>";
    }

    /**
     * POST findLineGoods {current} → GoodsList: open goods on the driver's common lines ("commonLines" of the user part:
     * loading/unloading city codes).
     */
    Object lineGoods(Request req) {
        req.driver();
        String mobile = req.mobile();
        List<JsonObject> lines = req.state.filter("commonLines", l -> eq(mobile, State.str(l, "driverMobile")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : req.state.filter("goods", x -> State.num(x, "status", 1) == 1)) {
            for (JsonObject l : lines) {
                if (eq(State.str(l, "loadingCityCode"), State.str(g, "loadingCityCode"))
                        && eq(State.str(l, "unloadingCityCode"), State.str(g, "unloadingCityCode"))) {
                    out.add(goodsView(g));
                    break;
                }
            }
        }
        return Reply.page(out, req);
    }

    // ---------------------------------------------------------------- platform (grab) goods

    /** Status as the list shows it: 2 not started, 3 grabbing, 4 ended (time over or nothing left). */
    static int grabStatus(State st, JsonObject g) {
        long now = st.now();
        if (now < parse(State.str(g, "grabStartTime"))) return 2;
        if (now > parse(State.str(g, "grabEndTime")) || State.num(g, "grabOrderLeftNum", 0) <= 0) return 4;
        return 3;
    }

    JsonObject grabView(Request req, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("grabOrderStatus", grabStatus(req.state, g));
        v.addProperty("grabStartTime", iso(parse(State.str(g, "grabStartTime"))));
        v.addProperty("grabEndTime", iso(parse(State.str(g, "grabEndTime"))));
        String id = State.str(g, "grabOrderId");
        v.addProperty("grabbingOrder", req.state.filter("grabRecords", x -> eq(id, State.str(x, "grabOrderId"))).size());
        for (String f : new String[]{"loadingProvCode", "loadingCityCode", "loadingDistCode", "unloadingProvCode",
                "unloadingCityCode", "unloadingDistCode"}) v.remove(f);
        return v;
    }

    /** POST driverGrabList {current, size, req: ReqPlatformGoods} → GrabOrderList (only open or coming ones, or one by id). */
    Object grabList(Request req) {
        req.driver();
        JsonObject q = reqObj(req);
        String id = s(q, "grabOrderId");
        String date = s(q, "date");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : req.state.filter("grabOrders", null)) {
            if (id != null) {
                if (id.equals(State.str(g, "grabOrderId"))) out.add(grabView(req, g));
                continue;
            }
            if (grabStatus(req.state, g) == 4) continue;
            if (!placeMatches(g, q, "loading", "loadingProvinceCode", "loadingCityCode", "loadingDistrictCode")) continue;
            if (!placeMatches(g, q, "unloading", "unloadingProvinceCode", "unloadingCityCode", "unloadingDistrictCode")) continue;
            if (date != null && (State.str(g, "arriveLoadingTime") == null || !State.str(g, "arriveLoadingTime").startsWith(date))) continue;
            out.add(grabView(req, g));
        }
        return Reply.page(out, req);
    }

    /**
     * POST driverGrab (ReqGrabTakeOrder {grabOrderId, tenantDriverId, tenantVehicleId, vehicleNo, lng, lat}):
     * only while grabbing, once per driver, one place less; the record is kept in "grabRecords".
     */
    Object grab(Request req) {
        JsonObject d = requireIdentity(req);
        JsonObject b = req.body();
        JsonObject g = req.state.get("grabOrders", "grabOrderId", req.require("grabOrderId", "抢单"), "抢单任务不存在");
        JsonObject vehicle = vehicleOf(req, req.require("tenantVehicleId", "车辆"));
        int st = grabStatus(req.state, g);
        if (st == 2) throw new ApiError(1, "抢单尚未开始");
        if (st == 4) throw new ApiError(1, "抢单已结束");
        String id = State.str(g, "grabOrderId");
        String mobile = req.mobile();
        if (!req.state.filter("grabRecords", x -> eq(id, State.str(x, "grabOrderId"))
                && eq(mobile, State.str(x, "driverMobile"))).isEmpty()) {
            throw new ApiError(1, "您已抢过该单");
        }
        g.addProperty("grabOrderLeftNum", State.num(g, "grabOrderLeftNum", 0) - 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("grabOrderId", id);
        rec.addProperty("driverMobile", mobile);
        rec.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        rec.addProperty("tenantVehicleId", State.str(vehicle, "tenantVehicleId"));
        rec.addProperty("vehicleNo", State.str(vehicle, "vehicleNo"));
        if (b.has("lng")) rec.add("lng", b.get("lng"));
        if (b.has("lat")) rec.add("lat", b.get("lat"));
        rec.addProperty("grabTime", req.state.nowText());
        req.state.add("grabRecords", rec);
        return Reply.ok(null, "抢单成功");
    }

    // ---------------------------------------------------------------- bid orders and quotes

    /** Bid order status: 3 bidding (quotes may be made and changed), 4 ended. */
    static int bidStatus(State st, JsonObject o) {
        long now = st.now();
        if (State.num(o, "closed", 0) == 1) return 4;
        if (now < parse(State.str(o, "bidStartTime")) || now > parse(State.str(o, "bidEndTime"))) return 4;
        return 3;
    }

    static JsonObject myQuote(State st, String bidOrderId, String mobile) {
        for (JsonObject q : st.filter("bidQuotes", x -> eq(bidOrderId, State.str(x, "bidOrderId")))) {
            if (eq(mobile, State.str(q, "driverMobile"))) return q;
        }
        return null;
    }

    static final String[] QUOTE_STATUS_NAMES = {"", "报价中", "未成交", "已成交"};

    JsonObject bidView(Request req, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("bidOrderStatus", bidStatus(req.state, o));
        JsonObject q = myQuote(req.state, State.str(o, "bidOrderId"), req.mobile());
        if (q != null) {
            int qs = State.num(q, "quoteStatus", 1);
            v.addProperty("quotePrice", dbl(q, "price", 0));
            v.addProperty("quoteStatus", qs);
            v.addProperty("quoteStatusName", QUOTE_STATUS_NAMES[qs]);
            v.addProperty("bidOrderQuoteId", Long.parseLong(State.str(q, "bidOrderQuoteId")));
            v.addProperty("vehicleNo", State.str(q, "vehicleNo"));
            if (qs == 3 && State.num(q, "confirmStatus", 0) == 0) {
                v.addProperty("quoteConfirmTimeTip", "请在" + State.str(o, "bidEndTime") + "后24小时内确认接单");
            }
        } else {
            v.addProperty("quoteStatus", 0);
        }
        return v;
    }

    /** POST queryBidOrderList {size, current, req: ReqQuote} → QuoteList of bid orders still bidding. */
    Object bidList(Request req) {
        req.driver();
        JsonObject q = reqObj(req);
        String date = s(q, "loadingDate");
        String no = s(q, "accurateSearchEntrustmentFormNo");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : req.state.filter("bidOrders", null)) {
            if (bidStatus(req.state, o) != 3) continue;
            if (!placeMatches(o, q, "loading", "loadingProvCode", "loadingCityCode", "loadingDistCode")) continue;
            if (!placeMatches(o, q, "unloading", "unloadingProvCode", "unloadingCityCode", "unloadingDistCode")) continue;
            if (date != null && (State.str(o, "loadingDate") == null || !State.str(o, "loadingDate").startsWith(date))) continue;
            if (no != null && !no.equals(State.str(o, "entrustmentFormNo"))) continue;
            out.add(bidView(req, o));
        }
        return Reply.page(out, req);
    }

    /** POST getBidOrder {bidOrderId, appLatitude, appLongitude} → BidOrderInfo with the driver's own quote. */
    Object bidOrder(Request req) {
        req.driver();
        JsonObject o = req.state.get("bidOrders", "bidOrderId", req.require("bidOrderId", "竞价单"), "竞价单不存在");
        return bidView(req, o);
    }

    /**
     * POST bidOrderQuote {bidOrderId, tenantVehicleId, vehicleNo, price}: the driver's first quote, or a new
     * price for it, while the order is bidding and the price is within (0, priceMax].
     */
    Object quote(Request req) {
        JsonObject d = requireIdentity(req);
        JsonObject o = req.state.get("bidOrders", "bidOrderId", req.require("bidOrderId", "竞价单"), "竞价单不存在");
        JsonObject vehicle = vehicleOf(req, req.require("tenantVehicleId", "车辆"));
        if (bidStatus(req.state, o) != 3) throw new ApiError(1, "竞价已结束，不能报价");
        double price;
        try {
            price = Double.parseDouble(req.require("price", "报价"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "报价格式不正确");
        }
        if (price <= 0) throw new ApiError(1, "报价必须大于0");
        double max = dbl(o, "priceMax", Double.MAX_VALUE);
        if (price > max) throw new ApiError(1, "报价不能高于最高限价" + BigDecimal.valueOf(max).stripTrailingZeros().toPlainString() + "元");
        JsonObject q = myQuote(req.state, State.str(o, "bidOrderId"), req.mobile());
        if (q == null) {
            q = new JsonObject();
            q.addProperty("bidOrderQuoteId", req.state.newId());
            q.addProperty("bidOrderId", State.str(o, "bidOrderId"));
            q.addProperty("driverMobile", req.mobile());
            q.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
            q.addProperty("quoteStatus", 1);
            q.addProperty("confirmStatus", 0);
            req.state.list("bidQuotes").add(q);
        } else if (State.num(q, "quoteStatus", 1) != 1) {
            throw new ApiError(1, "报价已结束，不能修改");
        }
        q.addProperty("price", price);
        q.addProperty("tenantVehicleId", State.str(vehicle, "tenantVehicleId"));
        q.addProperty("vehicleNo", State.str(vehicle, "vehicleNo"));
        q.addProperty("quoteTime", req.state.nowText());
        return Reply.ok(null, "报价成功");
    }

    JsonObject recordView(Request req, JsonObject q) {
        JsonObject o = req.state.find("bidOrders", "bidOrderId", State.str(q, "bidOrderId"));
        JsonObject v = o == null ? new JsonObject() : o.deepCopy();
        int qs = State.num(q, "quoteStatus", 1);
        v.addProperty("bidOrderStatus", o == null ? 4 : bidStatus(req.state, o));
        v.addProperty("quoteStatus", qs);
        v.addProperty("quoteStatusName", QUOTE_STATUS_NAMES[qs]);
        v.addProperty("quotePrice", dbl(q, "price", 0));
        v.addProperty("bidOrderQuoteId", Long.parseLong(State.str(q, "bidOrderQuoteId")));
        v.addProperty("driverPrice", dbl(q, "price", 0));
        v.addProperty("vehicleNo", State.str(q, "vehicleNo"));
        if (qs == 3 && State.num(q, "confirmStatus", 0) == 0 && o != null) {
            v.addProperty("quoteConfirmTimeTip", "请在" + State.str(o, "bidEndTime") + "后24小时内确认接单");
        }
        return v;
    }

    /** POST queryBidOrderQuoteList {size, current, req: ReqQuoteRecord {quoteStatusList …}} → QuoteRecordList. */
    Object quoteRecords(Request req) {
        req.driver();
        JsonObject q = reqObj(req);
        Set<Integer> statuses = new LinkedHashSet<>();
        if (q.has("quoteStatusList") && q.get("quoteStatusList").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("quoteStatusList")) statuses.add(e.getAsInt());
        }
        String mobile = req.mobile();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject quote : req.state.filter("bidQuotes", x -> eq(mobile, State.str(x, "driverMobile")))) {
            if (!statuses.isEmpty() && !statuses.contains(State.num(quote, "quoteStatus", 1))) continue;
            JsonObject v = recordView(req, quote);
            if (!placeMatches(v, q, "loading", "loadingProvCode", "loadingCityCode", "loadingDistCode")) continue;
            if (!placeMatches(v, q, "unloading", "unloadingProvCode", "unloadingCityCode", "unloadingDistCode")) continue;
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject x) -> String.valueOf(State.str(x, "bidOrderNo"))).reversed());
        return Reply.page(out, req);
    }

    /** POST queryPendingBidOrderQuoteList → WaitTakeOrderInfoList: the driver's won quotes not yet answered. */
    Object pendingQuotes(Request req) {
        req.driver();
        String mobile = req.mobile();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : req.state.filter("bidQuotes", x -> eq(mobile, State.str(x, "driverMobile"))
                && State.num(x, "quoteStatus", 1) == 3 && State.num(x, "confirmStatus", 0) == 0)) {
            out.add(recordView(req, q));
        }
        return Reply.page(out, req);
    }

    static JsonObject pendingOf(Request req) {
        String qid = req.require("bidOrderQuoteId", "报价");
        JsonObject q = req.state.get("bidQuotes", "bidOrderQuoteId", qid, "报价不存在");
        if (!eq(req.mobile(), State.str(q, "driverMobile"))) throw new ApiError(1, "报价不存在");
        return q;
    }

    /** POST getPendingBidOrderQuoteInfo {bidOrderId, bidOrderQuoteId} → WaitTakeOrderDetail. */
    Object pendingQuote(Request req) {
        req.driver();
        JsonObject q = pendingOf(req);
        JsonObject o = req.state.get("bidOrders", "bidOrderId", State.str(q, "bidOrderId"), "竞价单不存在");
        JsonObject v = bidView(req, o);
        v.addProperty("driverPrice", dbl(q, "price", 0));
        return v;
    }

    /**
     * POST confirmPendingBidOrderQuote {bidOrderId, bidOrderQuoteId, status 1 agree / 0 refuse} (confirmStatus
     * becomes 1 agreed / 2 refused): agreeing creates the waybill of the bid order's goods at the quoted price.
     */
    Object confirmPendingQuote(Request req) {
        requireIdentity(req);
        JsonObject q = pendingOf(req);
        if (State.num(q, "quoteStatus", 1) != 3) throw new ApiError(1, "该报价未成交");
        if (State.num(q, "confirmStatus", 0) != 0) throw new ApiError(1, "该报价已确认过");
        int answer = req.intParam(-1, "status");
        if (answer != 0 && answer != 1) throw new ApiError(1, "确认状态不正确");
        int status = answer == 1 ? 1 : 2;
        q.addProperty("confirmStatus", status);
        q.addProperty("confirmTime", req.state.nowText());
        if (status == 1) {
            JsonObject o = req.state.get("bidOrders", "bidOrderId", State.str(q, "bidOrderId"), "竞价单不存在");
            JsonObject goods = o.deepCopy();
            goods.addProperty("carrierDriverPrice", dbl(q, "price", 0));
            JsonObject vehicle = vehicleOf(req, State.str(q, "tenantVehicleId"));
            JsonObject w = newWaybill(req, goods, vehicle, dbl(o, "singleTransWeight", 0), "2");
            w.addProperty("bidOrderId", State.str(o, "bidOrderId"));
            q.addProperty("taskId", State.str(w, "taskId"));
        }
        return null;
    }

    // ---------------------------------------------------------------- home

    /** POST findPollingBroadcast → String[] of the broadcasts in force. */
    Object broadcasts(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : req.state.filter("broadcasts", x -> State.num(x, "status", 1) == 1)) {
            out.add(State.str(b, "content"));
        }
        return out;
    }

    /** POST findNotFinishTask → WayBillInfo[] of the driver's unfinished waybills, newest first. */
    Object notFinishTasks(Request req) {
        req.driver();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : waybillsOf(req.state, req.mobile())) if (unfinished(w)) list.add(w);
        list.sort(Comparator.comparing((JsonObject x) -> String.valueOf(State.str(x, "taskCreateTime"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject w : list) out.add(w.deepCopy());
        return out;
    }

    /** POST findMonthReport → HomeMonthReportInfo: finished waybills (7..10) of this month and of all time. */
    Object monthReport(Request req) {
        JsonObject d = req.driver();
        String month = fmt(req.state.now()).substring(0, 7);
        double monthIncome = 0, totalIncome = 0;
        int monthCount = 0, totalCount = 0;
        for (JsonObject w : waybillsOf(req.state, req.mobile())) {
            int st = State.num(w, "taskStatus", 0);
            if (st < 7 || st > 10) continue;
            double f = dbl(w, "freight", 0);
            totalIncome += f;
            totalCount++;
            String end = State.str(w, "taskEndTime") != null ? State.str(w, "taskEndTime") : State.str(w, "taskCreateTime");
            if (end != null && end.startsWith(month)) {
                monthIncome += f;
                monthCount++;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        r.addProperty("tenantId", State.str(d, "tenantId"));
        r.addProperty("monthlyDate", month);
        r.addProperty("monthlyIncome", round2(monthIncome));
        r.addProperty("monthlyTaskQuantity", monthCount);
        r.addProperty("totalIncome", round2(totalIncome));
        r.addProperty("totalTaskQuantity", totalCount);
        return r;
    }

    static List<JsonObject> pendingCancels(Request req) {
        String mobile = req.mobile();
        return req.state.filter("cancelRequests", x -> eq(mobile, State.str(x, "driverMobile"))
                && State.num(x, "status", 0) == 0);
    }

    /** GET getCancelTaskMessage → CancelTaskInfo of the first unanswered cancel request, or null. */
    Object cancelTaskMessage(Request req) {
        req.driver();
        List<JsonObject> l = pendingCancels(req);
        if (l.isEmpty()) return null;
        JsonObject c = l.get(0);
        JsonObject w = req.state.find("waybills", "taskId", State.str(c, "taskId"));
        JsonObject v = new JsonObject();
        v.addProperty("messageId", Long.parseLong(State.str(c, "messageId")));
        v.addProperty("taskId", State.str(c, "taskId"));
        v.addProperty("taskNo", w != null ? State.str(w, "taskNo") : State.str(c, "taskNo"));
        v.addProperty("loadingPlaceName", w != null ? State.str(w, "loadingPlaceName") : State.str(c, "loadingPlaceName"));
        v.addProperty("unloadingPlaceName", w != null ? State.str(w, "unloadingPlaceName") : State.str(c, "unloadingPlaceName"));
        v.addProperty("checkType", State.num(c, "checkType", 1));
        v.addProperty("checkTypeName", State.str(c, "checkTypeName"));
        return v;
    }

    /** PUT agreeCancelTask/{messageId} (the waybill is cancelled: taskStatus -1) or refuseCancelTask/{messageId}. */
    Object answerCancel(Request req, boolean agree) {
        req.driver();
        // the app puts the request's messageId where the path says taskId
        String id = req.pathParam("taskId");
        JsonObject c = null;
        for (JsonObject x : pendingCancels(req)) {
            if (eq(id, State.str(x, "messageId")) || eq(id, State.str(x, "taskId"))) c = x;
        }
        if (c == null) throw new ApiError(1, "取消申请不存在或已处理");
        String taskId = State.str(c, "taskId");
        c.addProperty("status", agree ? 1 : 2);
        c.addProperty("answerTime", req.state.nowText());
        if (agree) {
            JsonObject w = req.state.find("waybills", "taskId", taskId);
            if (w != null) {
                w.addProperty("taskStatus", -1);
                w.addProperty("taskEndTime", req.state.nowText());
            }
        }
        return null;
    }

    /** POST checkDriverUnProcessedTraceErrorTasks → Integer: the driver's waybills marked traceError and not handled. */
    Object traceErrorTasks(Request req) {
        req.driver();
        int n = 0;
        for (JsonObject w : waybillsOf(req.state, req.mobile())) {
            if (State.bool(w, "traceError") && !State.bool(w, "traceErrorHandled")) n++;
        }
        return n;
    }

    /** POST getDriverEpacInfo / getDriverLCEpacInfo → DriverEpacInfo of the driver ("epacInfos"); method says which. */
    Object epacInfo(Request req, String method) {
        JsonObject d = req.driver();
        JsonObject e = req.state.find("epacInfos", "driverMobile", req.mobile());
        JsonObject v = e == null ? new JsonObject() : e.deepCopy();
        v.addProperty("method", method);
        if (!v.has("driverName")) v.addProperty("driverName", State.str(d, "driverName"));
        if (!v.has("idCardNo")) v.addProperty("idCardNo", State.str(d, "idCardNo"));
        if (!v.has("driverMobile")) v.addProperty("driverMobile", req.mobile());
        JsonObject veh = StartHandler.defaultVehicleOf(req.state, req.mobile());
        if (!v.has("vehicleNo") && veh != null) v.addProperty("vehicleNo", State.str(veh, "vehicleNo"));
        return v;
    }

    /** POST synthetical/driverScanCode/insert {placecode, log, lat}: a registered driver checks in at a place code. */
    Object placeScan(Request req) {
        req.driver();
        JsonObject e = req.state.find("epacInfos", "driverMobile", req.mobile());
        if (e == null || State.num(e, "status", -1) != 2) throw new ApiError(1, "疫情防控登记未审核通过");
        JsonObject o = new JsonObject();
        o.addProperty("placecode", req.require("placecode", "场所码"));
        o.addProperty("driverMobile", req.mobile());
        o.addProperty("log", req.param("log"));
        o.addProperty("lat", req.param("lat"));
        o.addProperty("scanTime", req.state.nowText());
        req.state.add("placeScans", o);
        return Reply.ok(null, "登记成功");
    }

    /**
     * GET getDriverIdentiyMsg → IdentifyMsgInfo {msg, day} when the id card or licence ends within 30 days, else null.
     * With day > 0 the app reads msg as pre#days#post and puts day in the middle.
     */
    Object identityMsg(Request req) {
        JsonObject d = req.driver();
        long now = req.state.now();
        String[][] certs = {{"idEndDate", "身份证"}, {"dlEndDate", "驾驶证"}, {"qcEndDate", "从业资格证"}};
        for (String[] c : certs) {
            long end = parse(State.str(d, c[0]));
            if (end == 0) continue;
            long days = (end - now) / 86400000L;
            if (days <= 30) {
                JsonObject o = new JsonObject();
                o.addProperty("day", (int) days);
                o.addProperty("msg", days <= 0 ? "您的" + c[1] + (days < 0 ? "已过期" : "今天到期") + "，请及时更新"
                        : "您的" + c[1] + "将于#" + days + "#天后到期，请及时更新");
                return o;
            }
        }
        return null;
    }

    /**
     * POST mobile/waybill/checkWaybill → ReuploadPoundWaybillInfo[]: the driver's waybills whose pound note must be
     * uploaded again (poundReupload true).
     */
    Object poundReuploads(Request req) {
        req.driver();
        JsonArray out = new JsonArray();
        for (JsonObject w : waybillsOf(req.state, req.mobile())) {
            if (!State.bool(w, "poundReupload")) continue;
            JsonObject o = State.pick(w, "taskNo", "bizType", "driverPricingMode", "vehicleNo", "wheBgWeigh",
                    "wheElecBillOfLadingSync", "taskFlowMode");
            o.addProperty("taskId", Long.parseLong(State.str(w, "taskId")));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- messages

    static List<JsonObject> messagesOf(Request req) {
        String mobile = req.mobile();
        return req.state.filter("messages", x -> eq(mobile, State.str(x, "driverMobile")));
    }

    /** POST getSmsTypes → Integer[] of the message types (1 system, 2 waybill, 3 wallet) with unread messages. */
    Object unreadTypes(Request req) {
        req.driver();
        Set<Integer> types = new java.util.TreeSet<>();
        for (JsonObject m : messagesOf(req)) if (State.num(m, "status", 0) == 0) types.add(State.num(m, "msType", 1));
        JsonArray out = new JsonArray();
        for (Integer t : types) out.add(t);
        return out;
    }

    /** POST findSmsPage {current, size, req: {msType}} → MessageListBean, newest first. */
    Object messagePage(Request req) {
        req.driver();
        int type = State.num(reqObj(req), "msType", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messagesOf(req)) {
            if (State.num(m, "msType", 1) != type) continue;
            JsonObject v = m.deepCopy();
            v.remove("driverMobile");
            v.remove("msType");
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject x) -> String.valueOf(State.str(x, "createTime"))).reversed());
        return Reply.page(out, req);
    }

    /** POST updateSms {seqId}: the driver's message becomes read (status 1). */
    Object readMessage(Request req) {
        req.driver();
        String seqId = req.require("seqId", "消息");
        for (JsonObject m : messagesOf(req)) {
            if (eq(seqId, State.str(m, "seqId"))) {
                m.addProperty("status", 1);
                return null;
            }
        }
        throw new ApiError(1, "消息不存在");
    }

    // ---------------------------------------------------------------- my

    /**
     * POST mobile/home/my → MyInfo {myIntegral, gradeType}: available points of the driver's "pointFlows"
     * (pointType 1 gained, 2 spent) and the grade of the points gained (the same steps as the member grade).
     */
    Object my(Request req) {
        req.driver();
        String mobile = req.mobile();
        double points = 0, gained = 0;
        for (JsonObject p : req.state.filter("pointFlows", x -> eq(mobile, State.str(x, "driverMobile")))) {
            double v = dbl(p, "value", 0);
            if (State.num(p, "pointType", 1) == 1) {
                points += v;
                gained += v;
            } else {
                points -= v;
            }
        }
        int[] limits = {0, 500, 2000, 5000, 10000};
        int grade = 1;
        for (int i = 0; i < limits.length; i++) if (gained >= limits[i]) grade = i + 1;
        JsonObject o = new JsonObject();
        o.addProperty("myIntegral", points);
        o.addProperty("gradeType", grade);
        return o;
    }

    /** GET chargeChangeElectric/getVehicleByDriverName → the driver's default vehicle when it is an electric one ("electric" true), else null. */
    Object electricVehicle(Request req) {
        req.driver();
        JsonObject v = StartHandler.defaultVehicleOf(req.state, req.mobile());
        return v != null && State.bool(v, "electric") ? v.deepCopy() : null;
    }

    /** GET chargeChangeElectric/queryBatteryByVehicleNo/{vehicleNo} → ElectricBatteryInfo from "batteries", or null. */
    Object battery(Request req) {
        req.driver();
        JsonObject b = req.state.find("batteries", "vehicleNo", req.pathParam("vehicleNo"));
        return b == null ? null : State.pick(b, "batterySoc", "currentQuantity", "status");
    }
}
