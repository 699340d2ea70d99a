package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the older plugin screens' portal (driversec/util/GetConfig: {@code <DOMAIN>/steel56?requestid=X
 * &token=…}, DOMAIN = the backend + "ttlp" outside production): nearby repair stations and paying a repair
 * from the driver's voucher (HomeMaintenance, Maintenance), the driver's waybills to insure and insured
 * (MyInsurance), tyre stores of a district and a store's tyres (WheelStore, StoresDetails).
 * Replies like the old API ({@code {"result":"true"|"false","errorstr":…}}, an unknown token {@code "timeout"}).
 * Seed collections: pluginRepairStations (canRepair "1" = takes repair orders), pluginVouchers (a driver's
 * voucher balance), pluginPayments (repairs paid), pluginInsurances (insured waybills of oldOrders),
 * pluginTyreStores, pluginTyres.
 */
public class PluginHandler implements Part {

    private final Map<String, OldHandler.Call> calls = new HashMap<>();

    @Override
    public void register(Router r) {
        r.get("ttlp/steel56", this::dispatch);
        r.getOrPost("ttlp/steel56photo", this::dispatch);
        calls.put("repairGasStationList", this::repairStations);
        calls.put("oilPreservation", this::payRepair);
        calls.put("TBInsuranceWaybillList", this::insuranceWaybills);
        calls.put("TYTyreStoreList", this::tyreStores);
        calls.put("TYTyreStoreDesc", this::tyreStore);
    }

    private Object dispatch(Request req) throws Exception {
        OldHandler.Call c = calls.get(req.query("requestid"));
        if (c == null) {
            throw Router.pass();
        }
        String token = req.query("token");
        JsonObject driver = token == null || token.isEmpty() ? null : req.state.driverForToken(token);
        if (driver == null) {
            JsonObject o = Reply.old(false, OldHandler.EXPIRED);
            o.addProperty("result", "timeout");
            return Reply.json(o);
        }
        Object out = c.handle(req, driver);
        return out instanceof Reply ? out : Reply.oldOk((JsonObject) out);
    }

    static double number(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static final double NEARBY_KM = 50;

    private JsonObject voucher(Request req, JsonObject driver) {
        JsonObject v = req.state.find("pluginVouchers", "mobile", State.str(driver, "mobile"));
        if (v == null) {
            v = new JsonObject();
            v.addProperty("mobile", State.str(driver, "mobile"));
            v.addProperty("balance", "0.00");
            req.state.add("pluginVouchers", v);
        }
        return v;
    }

    /**
     * repairGasStationList (lat, lng): repair stations within 50 km, nearest first, and the driver's voucher
     * balance. As the app sends it: HomeMaintenanceActivity passes (latitude, longitude) to
     * GetConfig.getMaintenceList(lng, lat), so "lng" holds the latitude and "lat" the longitude.
     */
    Object repairStations(Request req, JsonObject driver) {
        double lat = Double.parseDouble(req.param("lng", "0"));
        double lng = Double.parseDouble(req.param("lat", "0"));
        List<JsonObject> near = req.state.filter("pluginRepairStations",
                s -> km(lat, lng, number(s, "latitude"), number(s, "longitude")) <= NEARBY_KM);
        near.sort((a, b) -> Double.compare(km(lat, lng, number(a, "latitude"), number(a, "longitude")),
                km(lat, lng, number(b, "latitude"), number(b, "longitude"))));
        JsonArray list = new JsonArray();
        for (JsonObject s : near) {
            JsonObject o = State.pick(s, "goodsId", "oilsStationName", "oilsStationAddr", "providerName", "storeType",
                    "transName", "unitPrice", "mobile");
            o.addProperty("distance", String.format(Locale.ROOT, "%.3f", km(lat, lng, number(s, "latitude"), number(s, "longitude"))));
            o.addProperty("ret4", State.str(s, "canRepair"));
            list.add(o);
        }
        return OldHandler.fields("oilVoucher", State.str(voucher(req, driver), "balance"), "stationList", list);
    }

    /**
     * oilPreservation (goodsId, weight, vehicleNum, …; GetConfig.SurePay): pays a repair at a station that takes
     * repair orders from the driver's voucher. The price is the station's: amount = unitPrice × weight.
     */
    Object payRepair(Request req, JsonObject driver) {
        JsonObject station = req.state.find("pluginRepairStations", "goodsId", req.param("goodsId"));
        if (station == null) {
            return OldHandler.fail("维修站不存在");
        }
        if (!"1".equals(State.str(station, "canRepair"))) {
            return OldHandler.fail("该站暂不支持维修下单");
        }
        double weight;
        try {
            weight = Double.parseDouble(req.param("weight", ""));
        } catch (NumberFormatException e) {
            weight = 0;
        }
        if (weight <= 0) {
            return OldHandler.fail("请输入数量");
        }
        double amount = Math.round(number(station, "unitPrice") * weight * 100) / 100.0;
        JsonObject v = voucher(req, driver);
        double balance = Double.parseDouble(State.str(v, "balance"));
        if (amount > balance) {
            return OldHandler.fail("您的余额不足！");
        }
        v.addProperty("balance", money(balance - amount));
        JsonObject pay = OldHandler.fields("goodsId", State.str(station, "goodsId"), "stationName", State.str(station, "oilsStationName"),
                "mobile", State.str(driver, "mobile"), "vehicleNum", req.param("vehicleNum", ""), "weight", req.param("weight"),
                "unitPrice", money(number(station, "unitPrice")), "amount", money(amount), "time", req.state.nowText());
        req.state.add("pluginPayments", pay);
        return OldHandler.fields("orderId", State.str(pay, "id"), "amount", money(amount));
    }

    /**
     * TBInsuranceWaybillList (type): the driver's waybills (oldOrders) not yet insured (type 10) or insured
     * (20, with the goods value and the premium); cid = the driver.
     */
    Object insuranceWaybills(Request req, JsonObject driver) {
        boolean insured = "20".equals(req.param("type", "20"));
        JsonArray list = new JsonArray();
        for (JsonObject o : OldHandler.mine(req, driver, "oldOrders")) {
            String waybillId = State.str(o, "waybillId");
            JsonObject ins = null;
            for (JsonObject i : req.state.filter("pluginInsurances", x -> java.util.Objects.equals(State.str(x, "waybillId"), waybillId))) {
                ins = i;
            }
            if ((ins != null) != insured) {
                continue;
            }
            JsonObject w = State.pick(o, "waybillId", "loadingBillDId", "startAddress", "endAddress", "carNumber",
                    "productInfo", "orderTime");
            if (ins != null) {
                w.addProperty("invoiceAmount", State.str(ins, "goodsAmount"));
                w.addProperty("amount", State.str(ins, "amount"));
            }
            list.add(w);
        }
        return OldHandler.fields("cid", State.str(driver, "id"), "waybillList", list);
    }

    /** TYTyreStoreList (city, district, serchCondition): the tyre stores of the district whose name, brand or address holds the words. */
    Object tyreStores(Request req, JsonObject driver) {
        String city = req.param("city", "");
        String district = req.param("district", "");
        String words = req.param("serchCondition", "").trim();
        JsonArray list = new JsonArray();
        for (JsonObject s : req.state.filter("pluginTyreStores", null)) {
            if (!city.isEmpty() && !city.equals(State.str(s, "city"))) continue;
            if (!district.isEmpty() && !district.equals(State.str(s, "district"))) continue;
            String text = State.str(s, "storeName") + State.str(s, "brandName") + State.str(s, "address");
            if (!words.isEmpty() && !text.contains(words)) continue;
            JsonObject o = State.pick(s, "id", "storeName", "contactUser", "contactMobile", "address", "brandName", "storeType");
            o.addProperty("imgUrl", req.server.baseUrl() + "oldimg/" + State.str(s, "id") + ".png");
            list.add(o);
        }
        return OldHandler.fields("tyreStoreList", list);
    }

    /** TYTyreStoreDesc (storeId): the store's tyres. */
    Object tyreStore(Request req, JsonObject driver) {
        String storeId = req.param("storeId", "");
        if (req.state.find("pluginTyreStores", "id", storeId) == null) {
            return OldHandler.fail("门店不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : req.state.filter("pluginTyres", x -> storeId.equals(State.str(x, "storeId")))) {
            JsonObject o = State.pick(t, "id", "goodsName", "applyDesc", "performanceDesc", "price");
            o.addProperty("imgUrl", req.server.baseUrl() + "oldimg/" + State.str(t, "id") + ".png");
            list.add(o);
        }
        return OldHandler.fields("tyreList", list);
    }
}
