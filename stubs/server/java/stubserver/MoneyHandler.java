/*
 * Serves the driver app's money, vehicle-service and member endpoints from the shared in-memory
 * state, once register has bound each path to its handler. Most handlers reach the caller's rows
 * through mine(), which keeps rows whose driverMobile is the caller's mobile and orders them
 * newest first by comparing the time field as text. Replies go out as copies without driverMobile,
 * with date fields turned into ISO text with a +08:00 offset. Writes change the stored JsonObjects
 * in place or add new rows. New-API failures throw ApiError, while the legacy service/… paths
 * answer with old-style failure replies; the shop handlers catch OldFail to produce theirs. Wallet
 * and points totals are recomputed from walletFlows and pointFlows on each call rather than
 * stored, so a withdrawal books one income flow per task plus one withdrawal flow for the total.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Money and vehicle services: wallet balance and records, withdrawal, bank cards, fuel card,
 * gas stations and refuelling, repair orders, the spare-parts shop and the legacy oil scan
 * (portal path service/…, BaseData replies), electric charging and swapping, freight loans,
 * integral records, member sign-in and points; the agreement template pictures of 下载协议.
 * State: the collections bankCards, bankDic, walletFlows, walletTasks, costDetails, fuelCards,
 * fuelIncomes, fuelFlows, gasStations, refuelOrders, overhaulGroups, overhauls, shopGoods,
 * shopOrders, oilStations, oilRegistrations, powerStations, chargePiles, chargeApplies,
 * electricFaults, loans, integralRecords, memberSigns, pointFlows of seed.json.
 */
public class MoneyHandler implements Part {

    static final TimeZone TZ = TimeZone.getTimeZone("GMT+08:00");

    @Override
    public void register(Router r) {
        // wallet
        r.post("mobile/wallet/getDriverWallet", this::driverWallet);
        r.post("mobile/wallet/getDriverFundFlowIncome", this::fundFlowIncome);
        r.post("mobile/wallet/getDriverFundFlow", this::fundFlow);
        r.post("mobile/wallet/getTaskDriverIncomeStatistics", this::incomeStatistics);
        r.post("mobile/wallet/listDriverIncomeDetails", req -> costList(req, "income"));
        r.post("mobile/wallet/listDriverCostDetails", req -> costList(req, "cost"));
        r.post("mobile/wallet/listDriverCostApportionedTasks", this::costApportioned);
        r.get("mobile/wallet/getTaskDriverIncomeByTaskId/{taskId}", this::incomeByTask);
        r.post("mobile/wallet/listWithdrawWaybill", this::withdrawWaybills);
        r.post("mobile/wallet/driverWithdraw", this::withdraw);
        r.get("mobile/mobileVehicle/checkDriveMessage", this::checkDriveMessage);
        r.put("mobile/goodsHall/updateDefaultVehicle/{id}", this::updateDefaultVehicle);
        // bank cards
        r.get("mobile/driverBankCard/getDefaultDriverBankCard", this::defaultCard);
        r.post("mobile/driverBankCard/pageDriverBankCard", this::cardList);
        r.get("mobile/driverBankCard/getDriverBankCardByDriverBankId/{id}", this::cardById);
        r.delete("mobile/driverBankCard/deleteDriverBankCardByDriverBankId/{id}", this::deleteCard);
        r.post("mobile/driverBankCard/setDefaultDriverBankCard/{id}", this::setDefaultCard);
        r.post("mobile/driverBankCard/checkBindTlBankCard", this::checkBindTl);
        r.post("mobile/driverBankCard/signTlElectronicAccount", this::signTl);
        r.get("tl/sign/{mobile}", this::tlSignPage);
        r.post("mobile/driverBankCard/insertDriverBankCard", this::insertCard);
        r.put("mobile/driverBankCard/updateDriverBankCard", this::updateCard);
        r.post("mobile/driverBankCard/bankCardDistinguish", this::cardDistinguish);
        r.post("mobile/driverBankCard/checkBank", this::checkBank);
        r.post("mobile/driverBankCard/sentConfirmation", this::sentConfirmation);
        r.post("mobile/driverBankCard/sendTlBankCardCaptcha", this::sendTlCaptcha);
        r.post("mobile/driverBankCard/sendPingAnBankCaptcha", this::sendPingAnCaptcha);
        r.post("mobile/driverBankCard/bindTlAccount/{captchaId}/{captcha}/{responseId}", this::bindTl);
        r.post("mobile/driverBankCard/bindPingAnBankCard/{driverBankId}/{bankCardId}", this::bindPingAn);
        r.post("mobile/driverBankCard/unbindPingAnBankCard/{id}", this::unbindPingAn);
        r.post("mobile/driverBankCard/checkWhetherSignAgreement", this::checkAgreement);
        r.post("mobile/driverBankCard/signAnAgreement", this::signAgreement);
        r.post("mobile/driverBankCard/checkBindPingAnBankCard", this::checkBindPingAn);
        r.get("mobile/driverBankCard/listBankDicVal", req -> req.state.list("bankDic"));
        // fuel card, gas stations
        r.post("mobile/oil/getDriverDefaultFuelCard", this::defaultFuelCard);
        r.post("tuanyou/listDriverFuelCards", this::fuelCards);
        r.post("mobile/oil/listDriverFuelCardIncome", req -> Reply.page(dated(mine(req, "fuelIncomes", "createTime"), "createTime"), req));
        r.post("mobile/oil/listDriverFuelCardFlow", req -> Reply.page(dated(mine(req, "fuelFlows", "driverPayTime"), "driverPayTime", "confirmTime"), req));
        r.post("tuanyou/findGasPage", this::gasPage);
        r.get("tuanyou/queryGasInfoByGasId/{gasId}", this::gasInfo);
        r.post("tuanyou/checkVehicleNo", this::checkVehicleNo);
        r.post("tuanyou/refuelingOrderPush", this::refuel);
        r.post("mobile/gasStation/vehicleAndDriverExamineAdopt", this::examineAdopt);
        r.post("mobile/gasStation/oilPreservation", this::oilPreservation);
        r.post("mobile/mobileVehicle/checkVehicleInsurance", this::checkInsurance);
        // repair
        r.post("appaftercar/overhaul/selectAllOverhaulGroup", req -> req.state.list("overhaulGroups"));
        r.post("appaftercar/overhaul/insertOverhaul", this::insertOverhaul);
        r.post("appaftercar/overhaul/cancelledOverhaul", req -> changeOverhaul(req, "cancel"));
        r.post("appaftercar/overhaul/checkOverhaul", req -> changeOverhaul(req, "check"));
        r.post("appaftercar/overhaul/findPage", this::overhaulPage);
        // legacy portal: spare-parts shop, oil scan
        r.post("service/appoint.htm", this::shop);
        r.post("service/app", this::oilApp);
        r.post("service/appPhoto", this::oilApp);
        // electric
        r.get("mobile/chargeChangeElectric/findApplyChargeElectricByDriver", this::currentApply);
        r.post("mobile/chargeChangeElectric/reservationCharge", this::reserve);
        r.post("mobile/chargeChangeElectric/calVehicleRangeLeft/{vehicle}", this::rangeLeft);
        r.post("mobile/chargeChangeElectric/findApplyChargeElectricByDriverId", this::applies);
        r.post("mobile/chargeChangeElectric/cancelApply", this::cancelApply);
        r.post("mobile/chargeChangeElectric/scanningCheck", this::scanningCheck);
        r.post("mobile/chargeChangeElectric/startExchange", this::startExchange);
        r.post("mobile/chargeChangeElectric/queryStartChargeInfo", this::startCharge);
        r.post("mobile/chargeChangeElectric/findPowerStationListByName", req -> stations(req, 1));
        r.post("mobile/chargeChangeElectric/findChangeStationNo", req -> stations(req, 2));
        r.get("mobile/chargeChangeElectric/findChargingPileByChargingStationId/{code}", this::piles);
        r.post("mobile/chargeChangeElectric/saveOrUpdateElectricMalfunction", this::reportFault);
        // loans
        r.get("mobile/loan/selectLoanDetailByTenantDriverId/{id}", this::loanOfDriver);
        r.get("loan/selectLoanDetailById/{id}", this::loanById);
        r.post("mobile/loan/insertLoan", this::insertLoan);
        r.put("mobile/loan/updateLoan", this::updateLoan);
        r.get("loan/selectLoanSavePurview/{idCardNo}", this::loanPurview);
        r.post("mobile/loan/selectLoanList", this::loanList);
        // the loan entry is open to drivers whose identity is approved (status 3)
        r.get("mobile/loan/loanEnable", req -> State.num(req.driver(), "status", 0) == 3 ? 1 : 0);
        // integral, member
        r.post("mobile/home/listDriverIntegralDetail", req -> Reply.page(dated(mine(req, "integralRecords", "warnTime"), "warnTime", "createTime"), req));
        r.post("mobile/member/driverGrade", this::grade);
        r.post("mobile/member/driverSign", this::sign);
        r.post("mobile/member/driverWeekSignInfo", this::weekSigns);
        r.post("mobile/member/driverMonthSignInfo", this::monthSigns);
        r.post("basic/driverPointConfig/findListPointFlowByApp", this::pointFlows);
        // agreement templates (Config.getAgreementTemplateUrl), previewed and saved by the driver
        r.get("basdata/driver/template/{name}", this::agreementTemplate);
    }

    /** The two agreement templates of 下载协议 as plain generated pictures (a page-sized sheet each). */
    Object agreementTemplate(Request req) throws Exception {
        String name = req.pathParam("name");
        int rgb;
        if ("车辆租赁协议书.jpg".equals(name)) rgb = 0xF4F1E8;
        else if ("车辆挂靠协议书.jpg".equals(name)) rgb = 0xE8F0F4;
        else return Reply.text(404, "not found");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(595, 842, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 595, 842);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return Reply.bytes(200, "image/jpeg", out.toByteArray());
    }

    // ------------------------------------------------------------------ helpers

    static String mobile(Request req) {
        return req.mobile();
    }

    /** The caller's rows of a collection (field driverMobile), newest first by the given time field. */
    static List<JsonObject> mine(Request req, String list, String timeField) {
        String m = mobile(req);
        List<JsonObject> l = req.state.filter(list, o -> m.equals(State.str(o, "driverMobile")));
        if (timeField != null) {
            l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, timeField))).reversed());
        }
        return l;
    }

    static BigDecimal dec(JsonObject o, String f) {
        JsonElement e = o.get(f);
        if (e == null || e.isJsonNull()) return BigDecimal.ZERO;
        return e.getAsBigDecimal();
    }

    static String text(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TZ);
        return f.format(new Date(millis));
    }

    static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TZ);
        return f.format(new Date(millis));
    }

    /** ISO time with offset, the form the app's plain Gson reads into java.util.Date. */
    static String iso(String text) {
        if (text == null) return null;
        return text.length() == 10 ? text + "T00:00:00+08:00" : text.replace(' ', 'T') + "+08:00";
    }

    static JsonObject withIso(JsonObject o, String... dateFields) {
        JsonObject c = o.deepCopy();
        for (String f : dateFields) {
            String v = State.str(c, f);
            if (v != null) c.addProperty(f, iso(v));
        }
        return c;
    }

    /** Copies without driverMobile, with the Date fields in ISO form. */
    static List<JsonObject> dated(List<JsonObject> l, String... dateFields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(withIso(State.without(o, "driverMobile"), dateFields));
        return out;
    }

    static String driverName(Request req) {
        JsonObject d = req.driver();
        String n = State.str(d, "driverName");
        return n != null ? n : State.str(d, "nickname");
    }

    // ------------------------------------------------------------------ wallet

    /** Wallet balance = incomes − withdrawals (in progress or paid) of fund type 1; fuel balance = the fuel cards' balances. */
    static BigDecimal walletBalance(Request req) {
        BigDecimal b = BigDecimal.ZERO;
        for (JsonObject f : mine(req, "walletFlows", null)) {
            if (State.num(f, "fundType", 1) != 1) continue;
            BigDecimal a = dec(f, "amount");
            b = State.num(f, "fundFlowType", 1) == 1 ? b.add(a) : b.subtract(a);
        }
        return b;
    }

    Object driverWallet(Request req) {
        String type = req.param("fundType", "1");
        JsonObject o = new JsonObject();
        if ("2".equals(type)) {
            BigDecimal b = BigDecimal.ZERO;
            for (JsonObject c : mine(req, "fuelCards", null)) b = b.add(dec(c, "balance"));
            o.addProperty("balance", b);
        } else if ("1".equals(type)) {
            o.addProperty("balance", walletBalance(req));
        } else {
            throw new ApiError(1, "资金类型不正确");
        }
        return o;
    }

    Object fundFlowIncome(Request req) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : mine(req, "walletFlows", "createTime")) {
            if (State.num(f, "fundType", 1) == 1 && State.num(f, "fundFlowType", 1) == 1) l.add(f);
        }
        return Reply.page(l, req);
    }

    /** Withdrawals: in progress (2) and paid out (3). */
    Object fundFlow(Request req) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : mine(req, "walletFlows", "createTime")) {
            if (State.num(f, "fundType", 1) == 1 && State.num(f, "fundFlowType", 1) != 1) l.add(f);
        }
        return Reply.page(l, req);
    }

    static boolean inRange(JsonObject o, String start, String end) {
        String t = State.str(o, "createTime");
        if (t == null) return false;
        String d = t.substring(0, 10);
        return (start == null || d.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end == null || d.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    Object incomeStatistics(Request req) {
        String start = req.param("startDate");
        String end = req.param("endDate");
        BigDecimal commission = BigDecimal.ZERO, overhaul = BigDecimal.ZERO, fuel = BigDecimal.ZERO,
                electric = BigDecimal.ZERO, material = BigDecimal.ZERO, adjust = BigDecimal.ZERO, fixed = BigDecimal.ZERO;
        for (JsonObject c : mine(req, "costDetails", null)) {
            if (!inRange(c, start, end)) continue;
            BigDecimal a = dec(c, "apportionedCost");
            if ("income".equals(State.str(c, "kind"))) {
                commission = commission.add(a);
                continue;
            }
            switch (State.num(c, "costType", 0)) {
                case 1: material = material.add(a); break;
                case 2: overhaul = overhaul.add(a); break;
                case 3: fuel = fuel.add(a); break;
                case 4: electric = electric.add(a); break;
                case 5: fixed = fixed.add(a); break;
                default: adjust = adjust.add(a); break;
            }
        }
        JsonObject o = new JsonObject();
        if (start != null) o.addProperty("startDate", iso(start.substring(0, Math.min(10, start.length()))));
        if (end != null) o.addProperty("endDate", iso(end.substring(0, Math.min(10, end.length()))));
        o.addProperty("commisionAmount", commission);
        o.addProperty("ownerAlterationCommisionAmount", BigDecimal.ZERO);
        o.addProperty("shareAlterationCommisionAmount", BigDecimal.ZERO);
        o.addProperty("lastUnpaidAmount", BigDecimal.ZERO);
        o.addProperty("materialCosts", material);
        o.addProperty("overhaulCosts", overhaul);
        o.addProperty("fuelCosts", fuel);
        o.addProperty("electricityCosts", electric);
        o.addProperty("adjustCosts", adjust);
        o.addProperty("fixedCost", fixed);
        BigDecimal unpaid = commission.subtract(material).subtract(overhaul).subtract(fuel).subtract(electric)
                .subtract(adjust).subtract(fixed);
        o.addProperty("unpaidAmount", unpaid);
        return o;
    }

    Object costList(Request req, String kind) {
        String start = req.param("startDate");
        String end = req.param("endDate");
        String costType = req.param("costType");
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(req, "costDetails", "createTime")) {
            if (!kind.equals(State.str(c, "kind")) || !inRange(c, start, end)) continue;
            if (costType != null && !costType.isEmpty() && !costType.equals(State.str(c, "costType"))) continue;
            out.add(withIso(c, "createTime"));
        }
        return out;
    }

    Object costApportioned(Request req) {
        String flow = req.require("thirdCostFlowId", "费用流水");
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(req, "costDetails", "createTime")) {
            if (flow.equals(State.str(c, "thirdCostFlowId"))) {
                for (JsonElement t : c.has("tasks") ? c.getAsJsonArray("tasks") : new JsonArray()) {
                    JsonObject task = withIso(t.getAsJsonObject(), "createTime");
                    task.addProperty("costType", State.num(c, "costType", 0));
                    task.addProperty("thirdCostFlowId", flow);
                    out.add(task);
                }
            }
        }
        return out;
    }

    Object incomeByTask(Request req) {
        String id = req.pathParam("taskId");
        for (JsonObject t : mine(req, "walletTasks", null)) {
            if (id.equals(State.str(t, "taskId"))) {
                JsonObject o = withIso(t, "createTime");
                o.addProperty("totalFreight", dec(t, "expensesPayable"));
                o.addProperty("unpaidAmount", dec(t, "expensesPayable"));
                return o;
            }
        }
        throw new ApiError(1, "运单不存在");
    }

    Object withdrawWaybills(Request req) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : mine(req, "walletTasks", "taskCreateTime")) {
            if (!State.bool(t, "withdrawn")) l.add(t);
        }
        return Reply.page(l, req);
    }

    /** Marks the chosen waybills withdrawn and books one withdrawal flow to the chosen card. */
    Object withdraw(Request req) {
        JsonObject body = req.body();
        String bankId = req.require("driverBankId", "银行卡");
        JsonObject card = ownCard(req, bankId);
        JsonArray ids = body.has("taskIds") && body.get("taskIds").isJsonArray() ? body.getAsJsonArray("taskIds") : new JsonArray();
        if (ids.size() == 0) throw new ApiError(1, "请选择提现运单");
        List<JsonObject> tasks = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : ids) {
            JsonObject t = null;
            for (JsonObject x : mine(req, "walletTasks", null)) {
                if (e.getAsString().equals(State.str(x, "taskId"))) t = x;
            }
            if (t == null) throw new ApiError(1, "运单不存在");
            if (State.bool(t, "withdrawn")) throw new ApiError(1, "运单" + State.str(t, "taskNo") + "已提现");
            if (State.num(t, "wheErrorTask", 0) == 1) throw new ApiError(1, "异常运单不能提现");
            tasks.add(t);
            total = total.add(dec(t, "expensesPayable"));
        }
        for (JsonObject t : tasks) {
            t.addProperty("withdrawn", true);
            // the freight is credited to the wallet and paid out at once, so the balance is unchanged
            JsonObject income = new JsonObject();
            income.addProperty("driverMobile", mobile(req));
            income.addProperty("fundType", 1);
            income.addProperty("fundFlowType", 1);
            income.addProperty("amount", dec(t, "expensesPayable"));
            income.addProperty("createTime", req.state.nowText());
            income.addProperty("taskNo", State.str(t, "taskNo"));
            income.addProperty("taskId", State.str(t, "taskId"));
            income.addProperty("loadingDetailAdr", State.str(t, "loadingCityName") + State.str(t, "loadingDetailAdr"));
            income.addProperty("unloadingDetailAdr", State.str(t, "unloadingCityName") + State.str(t, "unloadingDetailAdr"));
            req.state.add("walletFlows", income);
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("driverMobile", mobile(req));
        flow.addProperty("fundType", 1);
        flow.addProperty("fundFlowType", 2);
        flow.addProperty("amount", total);
        flow.addProperty("createTime", req.state.nowText());
        flow.addProperty("taskNo", State.str(tasks.get(0), "taskNo"));
        flow.addProperty("taskId", State.str(tasks.get(0), "taskId"));
        flow.addProperty("driverPayeeName", State.str(card, "cardholderName"));
        flow.addProperty("dvrPyeBankAcct", State.str(card, "bankAccount"));
        flow.addProperty("dvrPyeBankName", State.str(card, "bankName"));
        req.state.add("walletFlows", flow);
        JsonObject o = Reply.old(true, "");
        o.addProperty("amount", total);
        return Reply.ok(o, "提现申请已提交");
    }

    /** CheckDriveInfo: checkDriverVehicleCode 1 while the driver's identity is not approved (status 3), else 0. */
    Object checkDriveMessage(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("checkDriverVehicleCode", State.num(req.driver(), "status", 0) == 3 ? 0 : 1);
        return o;
    }

    /** Makes one of the driver's vehicles the default (its driverVehicleId, or tenantVehicleId), the others not. */
    Object updateDefaultVehicle(Request req) {
        String id = req.pathParam("id");
        String m = mobile(req);
        List<JsonObject> mine = req.state.filter("vehicles", v -> m.equals(State.str(v, "driverMobile")));
        JsonObject chosen = null;
        for (JsonObject v : mine) {
            if (id.equals(State.str(v, "driverVehicleId")) || id.equals(State.str(v, "tenantVehicleId"))) chosen = v;
        }
        if (chosen == null) throw new ApiError(1, "车辆不存在");
        for (JsonObject v : mine) v.addProperty("wheDefault", "0");
        chosen.addProperty("wheDefault", "1");
        return null;
    }

    // ------------------------------------------------------------------ bank cards

    static JsonObject ownCard(Request req, String id) {
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (id.equals(State.str(c, "driverBankId"))) return c;
        }
        throw new ApiError(1, "银行卡不存在");
    }

    static JsonObject cardView(JsonObject c) {
        return State.without(c, "driverMobile");
    }

    Object defaultCard(Request req) {
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (State.num(c, "wheDefault", 0) == 1) return cardView(c);
        }
        return null;
    }

    Object cardList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(req, "bankCards", null)) out.add(cardView(c));
        return out;
    }

    Object cardById(Request req) {
        return cardView(ownCard(req, req.pathParam("id")));
    }

    /** Unbinding the default card makes the oldest remaining card the default. */
    Object deleteCard(Request req) {
        JsonObject c = ownCard(req, req.pathParam("id"));
        boolean wasDefault = State.num(c, "wheDefault", 0) == 1;
        req.state.remove("bankCards", "driverBankId", State.str(c, "driverBankId"));
        if (wasDefault) {
            List<JsonObject> rest = mine(req, "bankCards", null);
            if (!rest.isEmpty()) rest.get(0).addProperty("wheDefault", 1);
        }
        return new JsonObject();
    }

    Object setDefaultCard(Request req) {
        JsonObject c = ownCard(req, req.pathParam("id"));
        for (JsonObject x : mine(req, "bankCards", null)) x.addProperty("wheDefault", 0);
        c.addProperty("wheDefault", 1);
        return true;
    }

    Object checkBindTl(Request req) {
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (State.num(c, "wheTlAccount", 0) == 1) return true;
        }
        return false;
    }

    /** An empty URL means the driver has signed already; else the signing page of the stand-in. */
    Object signTl(Request req) {
        JsonObject d = req.driver();
        if (State.bool(d, "tlSigned")) return "";
        return req.server.baseUrl() + "tl/sign/" + State.str(d, "mobile");
    }

    /** The electronic account's signing page (opened in the app's WebView); ?agree=1 signs. */
    Object tlSignPage(Request req) {
        JsonObject d = req.state.driverByMobile(req.pathParam("mobile"));
        if (d == null) return Reply.text(404, "not found");
        String body;
        if ("1".equals(req.query("agree"))) {
            d.addProperty("tlSigned", true);
            body = "<p>签约成功</p>";
        } else if (State.bool(d, "tlSigned")) {
            body = "<p>已签约</p>";
        } else {
            body = "<p>" + State.str(d, "driverName") + "，请阅读并同意通联电子账户服务协议。</p><a href=\"?agree=1\">同意并签约</a>";
        }
        return Reply.bytes(200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>电子账户签约</title></head><body>" + body + "</body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static JsonObject bankOf(Request req, String account) {
        if (account == null) return null;
        for (JsonObject b : req.state.filter("bankDic", null)) {
            String p = State.str(b, "prefix");
            if (p != null && account.startsWith(p)) return b;
        }
        return null;
    }

    static void checkCardNo(String account) {
        if (!account.matches("\\d{16,19}")) throw new ApiError(1, "银行卡号格式不正确");
    }

    /** Adds a card: an SMS code, when sent, must be the one sent to the reserve mobile; addBankCardType 1 (or the first card) makes it the default. */
    Object insertCard(Request req) {
        String account = req.require("bankAccount", "银行卡号").replace(" ", "");
        checkCardNo(account);
        String holder = req.require("cardholderName", "持卡人");
        String mobile = req.require("bankReserveMobile", "预留手机号");
        String code = req.param("smsCode");
        if (code != null && !code.isEmpty()) {
            String err = req.state.checkSmsCode(mobile, code);
            if (err != null) throw new ApiError(1, err);
        }
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (account.equals(State.str(c, "bankAccount"))) throw new ApiError(1, "该银行卡已绑定");
        }
        JsonObject bank = bankOf(req, account);
        JsonObject c = new JsonObject();
        c.addProperty("driverBankId", req.state.newId());
        c.addProperty("driverMobile", mobile(req));
        c.addProperty("bankAccount", account);
        String name = req.param("bankName");
        c.addProperty("bankName", name != null && !name.isEmpty() ? name : bank == null ? "" : State.str(bank, "bankName"));
        c.addProperty("bankBranch", req.param("bankBranch", ""));
        c.addProperty("bankCardNumber", bank == null ? "" : State.str(bank, "bankCardNumber"));
        c.addProperty("bankReserveMobile", mobile);
        c.addProperty("cardholderName", holder);
        c.addProperty("idCardNo", req.param("idCardNo", State.str(req.driver(), "idCardNo")));
        // addBankCardType 1: becomes the default card; the first card is the default anyway
        boolean makeDefault = mine(req, "bankCards", null).isEmpty() || req.intParam(0, "addBankCardType") == 1;
        if (makeDefault) {
            for (JsonObject x : mine(req, "bankCards", null)) x.addProperty("wheDefault", 0);
        }
        c.addProperty("wheDefault", makeDefault ? 1 : 0);
        c.addProperty("wheTlAccount", req.intParam(0, "wheTlAccount"));
        c.addProperty("status", 1);
        req.state.add("bankCards", c);
        return cardView(c);
    }

    Object updateCard(Request req) {
        JsonObject c = ownCard(req, req.require("driverBankId", "银行卡"));
        String mobile = req.require("bankReserveMobile", "预留手机号");
        String code = req.param("smsCode");
        if (code != null && !code.isEmpty()) {
            String err = req.state.checkSmsCode(mobile, code);
            if (err != null) throw new ApiError(1, err);
        }
        c.addProperty("bankReserveMobile", mobile);
        return cardView(c);
    }

    /** Card recognition from a photo: the photo's object key carries the card number in the stand-in (…/6222…jpg). */
    Object cardDistinguish(Request req) {
        String url = req.require("url", "图片");
        String digits = url.replaceAll(".*?(\\d{16,19}).*", "$1");
        if (!digits.matches("\\d{16,19}")) throw new ApiError(1, "未识别到银行卡号");
        JsonObject o = new JsonObject();
        o.addProperty("bankAccount", digits);
        JsonObject bank = bankOf(req, digits);
        o.addProperty("bankName", bank == null ? "" : State.str(bank, "bankName"));
        return o;
    }

    /** Checks the card against the holder: known bank prefix and the driver's own name. Reply: the bank's name. */
    Object checkBank(Request req) {
        String account = req.require("bankAccount", "银行卡号").replace(" ", "");
        checkCardNo(account);
        String holder = req.require("cardholderName", "持卡人");
        String name = driverName(req);
        if (name != null && !name.equals(holder)) throw new ApiError(1, "持卡人与司机姓名不一致");
        JsonObject bank = bankOf(req, account);
        if (bank == null) throw new ApiError(1, "暂不支持该银行卡");
        return State.str(bank, "bankName");
    }

    Object sentConfirmation(Request req) {
        String account = req.require("bankAccount", "银行卡号");
        String holder = req.require("cardholderName", "持卡人");
        JsonObject o = new JsonObject();
        o.addProperty("content", "本人" + driverName(req) + "委托" + holder + "（卡号" + account
                + "）代收本人承运运单的运费。");
        return o;
    }

    String sendCaptcha(Request req) {
        String mobile = req.require("bankReserveMobile", "预留手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
        req.require("bankAccount", "银行卡号");
        return req.state.issueSmsCode(mobile, "bank");
    }

    Object sendTlCaptcha(Request req) {
        sendCaptcha(req);
        return req.state.newId();
    }

    Object sendPingAnCaptcha(Request req) {
        sendCaptcha(req);
        return true;
    }

    Object bindTl(Request req) {
        String code = req.pathParam("captcha");
        JsonObject card = null;
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (code.equals(req.state.lastSmsCode(State.str(c, "bankReserveMobile")))) card = c;
        }
        if (card == null) throw new ApiError(1, "验证码错误");
        card.addProperty("wheTlAccount", 1);
        card.addProperty("subAccountNo", "TL" + State.str(card, "driverBankId"));
        return true;
    }

    Object bindPingAn(Request req) {
        JsonObject c = ownCard(req, req.pathParam("driverBankId"));
        c.addProperty("status", 2);
        return true;
    }

    Object unbindPingAn(Request req) {
        JsonObject c = ownCard(req, req.pathParam("id"));
        c.addProperty("status", 1);
        return true;
    }

    Object checkAgreement(Request req) {
        return State.bool(req.driver(), "pingAnAgreement");
    }

    Object signAgreement(Request req) {
        req.driver().addProperty("pingAnAgreement", true);
        return true;
    }

    Object checkBindPingAn(Request req) {
        for (JsonObject c : mine(req, "bankCards", null)) {
            if (State.num(c, "status", 1) == 2) return cardView(c);
        }
        return null;
    }

    // ------------------------------------------------------------------ fuel card, gas stations

    Object defaultFuelCard(Request req) {
        List<JsonObject> cards = mine(req, "fuelCards", null);
        for (JsonObject c : cards) {
            if (State.bool(c, "isDefault")) return State.without(c, "driverMobile", "isDefault");
        }
        return cards.isEmpty() ? null : State.without(cards.get(0), "driverMobile", "isDefault");
    }

    Object fuelCards(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(req, "fuelCards", null)) out.add(State.without(c, "driverMobile", "isDefault"));
        return out;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject gasView(JsonObject g, Double lat, Double lon) {
        JsonObject o = g.deepCopy();
        if (lat != null && lon != null) {
            double d = distance(lat, lon, g.get("gasAddressLatitude").getAsDouble(), g.get("gasAddressLongitude").getAsDouble());
            o.addProperty("distanceNum", Math.round(d));
        }
        return o;
    }

    /** Stations matching the name (if any), nearest first when the caller sends its position. */
    Object gasPage(Request req) {
        JsonObject q = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        String name = State.str(q, "gasName");
        Double lat = q.has("gasAddressLatitude") && !q.get("gasAddressLatitude").isJsonNull() ? q.get("gasAddressLatitude").getAsDouble() : null;
        Double lon = q.has("gasAddressLongitude") && !q.get("gasAddressLongitude").isJsonNull() ? q.get("gasAddressLongitude").getAsDouble() : null;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : req.state.filter("gasStations", g -> name == null || name.isEmpty() || State.str(g, "gasName").contains(name))) {
            l.add(gasView(g, lat, lon));
        }
        if (lat != null && lon != null) l.sort(Comparator.comparingLong(o -> o.get("distanceNum").getAsLong()));
        return Reply.page(l, req);
    }

    Object gasInfo(Request req) {
        return req.state.get("gasStations", "gasId", req.pathParam("gasId"), "加油站不存在").deepCopy();
    }

    /** The vehicle photo must be of the driver's own vehicle: 1 = matches. */
    Object checkVehicleNo(Request req) {
        String no = req.require("vehicleNo", "车牌号");
        req.require("url", "车辆照片");
        for (JsonObject c : mine(req, "fuelCards", null)) {
            if (no.equals(State.str(c, "vehicleNo"))) return 1;
        }
        throw new ApiError(1, "车牌号与油卡车辆不一致");
    }

    /** Books a refuelling order: pays from the chosen fuel card and records the flow. */
    Object refuel(Request req) {
        JsonObject b = req.body();
        String gasId = req.require("gasId", "加油站");
        JsonObject gas = req.state.get("gasStations", "gasId", gasId, "加油站不存在");
        BigDecimal amount = new BigDecimal(req.require("refuelingAmount", "加油金额"));
        if (amount.signum() <= 0) throw new ApiError(1, "加油金额须大于0");
        String walletId = req.require("driverWalletId", "油卡");
        JsonObject card = null;
        for (JsonObject c : mine(req, "fuelCards", null)) {
            if (walletId.equals(State.str(c, "driverWalletId"))) card = c;
        }
        if (card == null) throw new ApiError(1, "油卡不存在");
        if (dec(card, "balance").compareTo(amount) < 0) throw new ApiError(1, "油卡余额不足");
        card.addProperty("balance", dec(card, "balance").subtract(amount));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", req.state.newNo("JY"));
        order.addProperty("driverMobile", mobile(req));
        order.addProperty("gasId", gasId);
        order.add("request", b.deepCopy());
        req.state.add("refuelOrders", order);
        JsonObject flow = new JsonObject();
        flow.addProperty("driverFuelCardFlowId", Long.parseLong(req.state.newId()));
        flow.addProperty("driverMobile", mobile(req));
        flow.addProperty("vehicleNo", State.str(card, "vehicleNo"));
        flow.addProperty("amount", amount.negate());
        flow.addProperty("quantity", b.has("litre") && !b.get("litre").isJsonNull() ? b.get("litre").getAsDouble() : 0);
        flow.addProperty("price", b.has("priceVip") && !b.get("priceVip").isJsonNull() ? b.get("priceVip").getAsDouble() : 0);
        flow.addProperty("esspOrderNo", State.str(order, "orderNo"));
        flow.addProperty("fuelStationName", State.str(gas, "gasName"));
        flow.addProperty("fuelTypeName", req.param("oilNo", "") + "#");
        flow.addProperty("driverPayTime", req.state.nowText());
        flow.addProperty("status", 1);
        req.state.add("fuelFlows", flow);
        return State.str(order, "orderNo");
    }

    Object examineAdopt(Request req) {
        String mobile = req.require("driverMobile", "司机手机号");
        String vehicleNo = req.require("vehicleNo", "车牌号");
        if (req.state.driverByMobile(mobile) == null) throw new ApiError(1, "司机不存在");
        if (req.state.filter("vehicles", v -> vehicleNo.equals(State.str(v, "vehicleNo"))).isEmpty()) throw new ApiError(1, "车辆不存在");
        return true;
    }

    Object oilPreservation(Request req) {
        req.require("vehicleNum", "车牌号");
        req.require("amount", "金额");
        JsonObject o = req.body().deepCopy();
        o.addProperty("driverMobile", mobile(req));
        o.addProperty("createTime", req.state.nowText());
        req.state.add("oilRegistrations", o);
        return null;
    }

    Object checkInsurance(Request req) {
        String vehicleNo = req.require("vehicleNo", "车牌号");
        for (JsonObject v : req.state.filter("vehicles", v -> vehicleNo.equals(State.str(v, "vehicleNo")))) {
            String end = State.str(v, "insuranceEndDate");
            if (end != null && end.compareTo(day(req.state.now())) < 0) throw new ApiError(1, "车辆保险已过期");
            req.state.add("insuranceConsultations", req.body().deepCopy()); // staff call the driver back
            return true;
        }
        throw new ApiError(1, "车辆不存在");
    }

    // ------------------------------------------------------------------ repair

    Object insertOverhaul(Request req) {
        JsonObject b = req.body();
        req.require("vehicleNo", "车牌号");
        req.require("planInTime", "计划进厂时间");
        req.require("overhaulType", "检修类型");
        req.require("overhaulItem", "检修项目");
        JsonObject o = b.deepCopy();
        o.addProperty("id", Long.parseLong(req.state.newId()));
        o.addProperty("overhaulOrder", req.state.newNo("JX"));
        o.addProperty("status", "10");
        o.addProperty("driverMobile", mobile(req));
        o.addProperty("createTime", req.state.nowText());
        if (!o.has("driverName") || o.get("driverName").isJsonNull()) o.addProperty("driverName", driverName(req));
        req.state.add("overhauls", o);
        return null;
    }

    static JsonObject ownOverhaul(Request req) {
        String id = req.require("id", "检修单");
        for (JsonObject o : mine(req, "overhauls", null)) {
            if (id.equals(State.str(o, "id"))) return o;
        }
        throw new ApiError(1, "检修单不存在");
    }

    /** cancel (60): only orders not yet taken (10/20); check: accept (50) or send back (30) an order waiting for acceptance (40). */
    Object changeOverhaul(Request req, String action) {
        JsonObject o = ownOverhaul(req);
        String status = State.str(o, "status");
        if ("cancel".equals(action)) {
            if (!"10".equals(status) && !"20".equals(status)) throw new ApiError(1, "检修单已开始，不能撤单");
            o.addProperty("status", "60");
        } else {
            if (!"40".equals(status)) throw new ApiError(1, "检修单不在待验收状态");
            String to = req.require("status", "验收结果");
            if (!"50".equals(to) && !"30".equals(to)) throw new ApiError(1, "验收结果不正确");
            o.addProperty("status", to);
            o.addProperty("checkRemark", req.param("checkRemark", ""));
        }
        return null;
    }

    /** dataType 1: in progress (10–40); 2: finished (50–70). */
    Object overhaulPage(Request req) {
        JsonObject q = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        int type = State.num(q, "dataType", 1);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : mine(req, "overhauls", "createTime")) {
            int s = Integer.parseInt(State.str(o, "status"));
            if ((type == 1) == (s < 50)) l.add(State.without(o, "driverMobile"));
        }
        return Reply.page(l, req);
    }

    // ------------------------------------------------------------------ legacy portal

    static JsonObject oldBody(Request req) {
        JsonObject b = req.body();
        if (b.size() == 0 && req.form().get("data") != null) {
            return JsonParser.parseString(req.form().get("data")).getAsJsonObject();
        }
        return b;
    }

    static String s(JsonObject o, String f) {
        String v = State.str(o, f);
        return v == null ? "" : v;
    }

    Object shop(Request req) {
        String id = req.query("requestid");
        JsonObject b = oldBody(req);
        String user = !s(b, "userId").isEmpty() ? s(b, "userId") : !s(b, "driverMobile").isEmpty() ? s(b, "driverMobile") : mobileOrEmpty(req);
        switch (id == null ? "" : id) {
            case "shopSupplierGoods": return shopGoods(req, b);
            case "shopSupplierGoodsInfo": return shopGoodsInfo(req, b);
            case "submitOrder": return submitOrder(req, b, user);
            case "shopOrder": return shopOrders(req, b, user);
            case "shopGoodsDel": return cancelOrder(req, b, user);
            case "shopOrderInfo": return orderInfo(req, b, user);
            case "shopOrderDelivery": return delivery(req, b, user);
            default: return Reply.oldFail("未知请求");
        }
    }

    static String mobileOrEmpty(Request req) {
        JsonObject d = req.driverOrNull();
        return d == null ? "" : State.str(d, "mobile");
    }

    Object shopGoods(Request req, JsonObject b) {
        String search = s(b, "search");
        String big = s(b, "bigProduct");
        List<JsonObject> l = req.state.filter("shopGoods", g -> (search.isEmpty() || s(g, "goodsName").contains(search))
                && (big.isEmpty() || big.equals(s(g, "bigProduct"))));
        if ("1".equals(s(b, "priceSort"))) l.sort(Comparator.comparing(g -> new BigDecimal(s(g, "salesPrice"))));
        if ("2".equals(s(b, "priceSort"))) l.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(s(g, "salesPrice"))).reversed());
        int page = parseInt(s(b, "pageNum"), 1), size = parseInt(s(b, "size"), 10);
        JsonObject p = Reply.page(l, page, size);
        JsonObject o = Reply.old(true, "");
        JsonArray goods = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("records")) {
            goods.add(State.pick(e.getAsJsonObject(), "goodsId", "supplierGoodsId", "goodsName", "salesPrice", "prcUrl",
                    "describeRemark", "spec", "attribute"));
        }
        o.add("goodsList", goods);
        JsonArray bigs = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject g : req.state.filter("shopGoods", null)) {
            if (seen.contains(s(g, "bigProduct"))) continue;
            seen.add(s(g, "bigProduct"));
            bigs.add(State.pick(g, "bigProduct", "bigProductName"));
        }
        o.add("bigProductList", bigs);
        o.addProperty("pageCount", p.get("pages").getAsString());
        return Reply.json(o);
    }

    static int parseInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static JsonObject goods(Request req, String supplierGoodsId) {
        JsonObject g = req.state.find("shopGoods", "supplierGoodsId", supplierGoodsId);
        if (g == null) throw new OldFail("商品不存在");
        return g;
    }

    /** An old-API failure: sent as {"result":"false","errorstr":…}. */
    static class OldFail extends RuntimeException {
        OldFail(String m) {
            super(m);
        }
    }

    Object shopGoodsInfo(Request req, JsonObject b) {
        try {
            JsonObject g = goods(req, s(b, "supplierGoodsId"));
            JsonObject o = Reply.old(true, "");
            for (String f : new String[]{"stockCount", "supplierGoodsId", "spec", "goodsName", "describeRemark", "prcUrl",
                    "attribute", "remark", "storeId", "storeName", "address", "mobile"}) {
                if (g.has(f)) o.add(f, g.get(f));
            }
            o.add("deliveryList", req.state.list("shopDeliveryPlaces"));
            return Reply.json(o);
        } catch (OldFail e) {
            return Reply.oldFail(e.getMessage());
        }
    }

    Object submitOrder(Request req, JsonObject b, String user) {
        try {
            JsonObject g = goods(req, s(b, "supplierGoodsId"));
            int count = parseInt(s(b, "count"), 0);
            if (count <= 0) return Reply.oldFail("请输入购买数量");
            int stock = parseInt(s(g, "stockCount"), 0);
            if (count > stock) return Reply.oldFail("库存不足");
            JsonObject place = req.state.find("shopDeliveryPlaces", "storeId", s(b, "storeId"));
            if (place == null) return Reply.oldFail("请选择提货点！");
            if (s(b, "vehicleNum").isEmpty()) return Reply.oldFail("请选择车辆！");
            g.addProperty("stockCount", String.valueOf(stock - count));
            JsonObject o = new JsonObject();
            o.addProperty("shopOrderId", req.state.newId());
            o.addProperty("userId", user);
            o.addProperty("supplierGoodsId", s(g, "supplierGoodsId"));
            o.addProperty("goodsName", s(g, "goodsName"));
            o.addProperty("prcUrl", s(g, "prcUrl"));
            o.addProperty("shopOrderImage", s(g, "prcUrl"));
            o.addProperty("spec", s(g, "spec"));
            o.addProperty("attribute", s(g, "attribute"));
            o.addProperty("describeRemark", s(g, "describeRemark"));
            o.addProperty("salesPrice", s(g, "salesPrice"));
            o.addProperty("count", String.valueOf(count));
            o.addProperty("amount", new BigDecimal(s(g, "salesPrice")).multiply(new BigDecimal(count)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("address", s(place, "storeName") + " " + s(place, "address"));
            o.addProperty("vehicleNum", s(b, "vehicleNum"));
            o.addProperty("status", "10");
            o.addProperty("statusName", "待发货");
            o.addProperty("createDate", req.state.nowText());
            req.state.add("shopOrders", o);
            JsonObject r = Reply.old(true, "");
            r.addProperty("supplierGoodsId", s(g, "supplierGoodsId"));
            return Reply.json(r);
        } catch (OldFail e) {
            return Reply.oldFail(e.getMessage());
        }
    }

    Object shopOrders(Request req, JsonObject b, String user) {
        String status = s(b, "status");
        List<JsonObject> l = req.state.filter("shopOrders", o -> user.equals(s(o, "userId"))
                && (status.isEmpty() || status.equals(s(o, "status"))));
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "createDate")).reversed());
        JsonObject r = Reply.old(true, "");
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        r.add("shopOrderList", a);
        return Reply.json(r);
    }

    static JsonObject ownOrder(Request req, JsonObject b, String user) {
        String id = s(b, "shopOrderId").isEmpty() ? s(b, "supplierGoodsId") : s(b, "shopOrderId");
        for (JsonObject o : req.state.filter("shopOrders", o -> user.equals(s(o, "userId")))) {
            if (id.equals(s(o, "shopOrderId"))) return o;
        }
        throw new OldFail("订单不存在");
    }

    /** Cancelling returns the stock; only orders not yet shipped (10). */
    Object cancelOrder(Request req, JsonObject b, String user) {
        try {
            JsonObject o = ownOrder(req, b, user);
            if (!"10".equals(s(o, "status"))) return Reply.oldFail("订单已发货，不能取消");
            o.addProperty("status", "40");
            o.addProperty("statusName", "已取消");
            JsonObject g = req.state.find("shopGoods", "supplierGoodsId", s(o, "supplierGoodsId"));
            if (g != null) g.addProperty("stockCount", String.valueOf(parseInt(s(g, "stockCount"), 0) + parseInt(s(o, "count"), 0)));
            JsonObject r = Reply.old(true, "");
            r.add("shopOrderList", new JsonArray());
            return Reply.json(r);
        } catch (OldFail e) {
            return Reply.oldFail(e.getMessage());
        }
    }

    Object orderInfo(Request req, JsonObject b, String user) {
        try {
            JsonObject o = ownOrder(req, b, user);
            JsonObject r = Reply.old(true, "");
            for (String f : new String[]{"address", "amount", "attribute", "count", "describeRemark", "goodsName",
                    "salesPrice", "shopOrderImage", "spec", "status", "statusName", "vehicleNum"}) {
                r.addProperty(f, s(o, f));
            }
            return Reply.json(r);
        } catch (OldFail e) {
            return Reply.oldFail(e.getMessage());
        }
    }

    /** Confirms receipt of a shipped order (20 → 30). */
    Object delivery(Request req, JsonObject b, String user) {
        try {
            JsonObject o = ownOrder(req, b, user);
            if (!"20".equals(s(o, "status"))) return Reply.oldFail("订单未发货");
            o.addProperty("status", "30");
            o.addProperty("statusName", "已收货");
            return Reply.json(Reply.old(true, ""));
        } catch (OldFail e) {
            return Reply.oldFail(e.getMessage());
        }
    }

    /** Legacy oil: ScanCode (station QR guid → station and oil), Registration (book an oil registration), myQRCode. */
    Object oilApp(Request req) {
        String id = req.query("requestid");
        JsonObject b = oldBody(req);
        if ("ScanCode".equals(id)) {
            JsonObject st = req.state.find("oilStations", "guid", s(b, "guid"));
            if (st == null) return Reply.oldFail("未找到该加油站");
            JsonObject r = Reply.old(true, "");
            for (String f : new String[]{"goods_id", "store_id", "store_name", "oil_type", "oil_type_name", "unit_price",
                    "provider_name", "marketPrice"}) {
                r.addProperty(f, s(st, f));
            }
            return Reply.json(r);
        }
        if ("Registration".equals(id)) {
            JsonObject st = req.state.find("oilStations", "store_id", s(b, "store_id"));
            if (st == null) return Reply.oldFail("未找到该加油站");
            if (s(b, "plate_number").isEmpty()) return Reply.oldFail("请选择车辆");
            double w;
            try {
                w = Double.parseDouble(s(b, "weight"));
            } catch (NumberFormatException e) {
                return Reply.oldFail("请输入加油量");
            }
            if (w <= 0) return Reply.oldFail("请输入加油量");
            JsonObject o = b.deepCopy();
            o.addProperty("createTime", req.state.nowText());
            o.addProperty("hasPhoto", req.upload("file") != null);
            req.state.add("oilRegistrations", o);
            return Reply.json(Reply.old(true, ""));
        }
        if ("myQRCode".equals(id)) {
            JsonObject r = Reply.old(true, "");
            r.addProperty("codeUrl", "qrcode/" + s(b, "userId") + ".png");
            return Reply.json(r);
        }
        return Reply.oldFail("未知请求");
    }

    // ------------------------------------------------------------------ electric

    static JsonObject applyView(JsonObject a) {
        return State.without(a, "driverMobile", "status");
    }

    /** Bookings still open: booked (1) or charging (2). */
    static List<JsonObject> openApplies(Request req) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : mine(req, "chargeApplies", "applyTime")) {
            int s = State.num(a, "status", 1);
            if (s == 1 || s == 2) l.add(a);
        }
        return l;
    }

    Object currentApply(Request req) {
        List<JsonObject> l = openApplies(req);
        return l.isEmpty() ? null : applyView(l.get(0));
    }

    Object reserve(Request req) {
        int type = req.intParam(0, "type");
        if (type != 1 && type != 2) throw new ApiError(1, "请选择充电或换电");
        if (!openApplies(req).isEmpty()) throw new ApiError(1, "您已有未完成的预约");
        JsonObject vehicle = StartHandler.defaultVehicleOf(req.state, mobile(req));
        if (vehicle == null) throw new ApiError(1, "请先设置默认车辆");
        double lat = Double.parseDouble(req.param("latitude", "0"));
        double lon = Double.parseDouble(req.param("longitude", "0"));
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject st : req.state.filter("powerStations", s -> State.num(s, "stationType", 1) == type)) {
            double d = distance(lat, lon, st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble());
            if (d < bestD) {
                bestD = d;
                best = st;
            }
        }
        if (best == null) throw new ApiError(1, "附近没有可预约的站点");
        JsonObject a = new JsonObject();
        a.addProperty("applyNo", req.state.newNo("YY"));
        a.addProperty("driverMobile", mobile(req));
        a.addProperty("chargeType", type);
        a.addProperty("cancelAppStatus", 1);
        a.addProperty("status", 1);
        a.addProperty("stationName", State.str(best, "powerStationName"));
        a.addProperty("stationNo", State.str(best, "powerStationNo"));
        a.addProperty("detailAddress", State.str(best, "address"));
        a.add("latitude", best.get("latitude"));
        a.add("longitude", best.get("longitude"));
        a.addProperty("distance", Math.round(bestD));
        a.addProperty("duration", 30);
        a.addProperty("vehicleNo", State.str(vehicle, "vehicleNo"));
        a.addProperty("vin", State.str(vehicle, "vin") == null ? "VIN" + State.str(vehicle, "tenantVehicleId") : State.str(vehicle, "vin"));
        String time = req.param("driverAppointmentTime");
        a.addProperty("applyTime", time != null ? time : req.state.nowText());
        a.addProperty("applyEndTime", text(req.state.now() + 2 * 3600 * 1000L));
        req.state.add("chargeApplies", a);
        return null;
    }

    Object rangeLeft(Request req) {
        String no = req.pathParam("vehicle");
        for (JsonObject v : req.state.filter("vehicles", v -> no.equals(State.str(v, "vehicleNo")))) {
            return v.has("rangeLeft") ? v.get("rangeLeft").getAsBigDecimal() : new BigDecimal(120);
        }
        throw new ApiError(1, "车辆不存在");
    }

    Object applies(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject a : openApplies(req)) out.add(applyView(a));
        return out;
    }

    static JsonObject ownApply(Request req) {
        String no = req.require("applyNo", "预约单号");
        for (JsonObject a : mine(req, "chargeApplies", null)) {
            if (no.equals(State.str(a, "applyNo"))) return a;
        }
        throw new ApiError(1, "预约不存在");
    }

    Object cancelApply(Request req) {
        JsonObject a = ownApply(req);
        if (State.num(a, "status", 1) != 1) throw new ApiError(1, "预约已开始，不能取消");
        a.addProperty("status", 3);
        a.addProperty("cancelAppStatus", 0);
        return null;
    }

    /** The scanned QR must be of a pile of the booked station. */
    Object scanningCheck(Request req) {
        JsonObject a = ownApply(req);
        String qr = req.require("qrCode", "二维码");
        JsonObject pile = req.state.find("chargePiles", "qrCode", qr);
        if (pile == null) throw new ApiError(1, "无效的充电桩二维码");
        if (!State.str(pile, "stationNo").equals(State.str(a, "stationNo"))) throw new ApiError(1, "该桩不属于预约站点");
        a.addProperty("qrCode", qr);
        a.addProperty("chargePileName", State.str(pile, "chargingPileName"));
        return null;
    }

    Object startExchange(Request req) {
        JsonObject a = ownApply(req);
        if (State.num(a, "chargeType", 1) != 2) throw new ApiError(1, "该预约不是换电");
        if (State.str(a, "qrCode") == null) throw new ApiError(1, "请先扫码");
        a.addProperty("status", 2);
        a.addProperty("cancelAppStatus", 0);
        return null;
    }

    Object startCharge(Request req) {
        String qr = req.require("QRCode", "二维码");
        JsonObject a = null;
        for (JsonObject x : openApplies(req)) {
            if (qr.equals(State.str(x, "qrCode"))) a = x;
        }
        if (a == null) throw new ApiError(1, "请先扫描预约站点的充电桩");
        a.addProperty("status", 2);
        a.addProperty("cancelAppStatus", 0);
        a.addProperty("startChargeSeq", req.state.newNo("CD"));
        return null;
    }

    Object stations(Request req, int type) {
        JsonObject q = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        String name = State.str(q, "powerStationName");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : req.state.filter("powerStations", s -> State.num(s, "stationType", 1) == type
                && (name == null || name.isEmpty() || State.str(s, "powerStationName").contains(name)))) {
            l.add(State.without(st, "stationType", "address"));
        }
        return Reply.page(l, req);
    }

    Object piles(Request req) {
        String code = req.pathParam("code");
        JsonObject st = req.state.find("powerStations", "id", code);
        String no = st == null ? code : State.str(st, "powerStationNo");
        JsonArray out = new JsonArray();
        for (JsonObject p : req.state.filter("chargePiles", p -> no.equals(State.str(p, "stationNo")))) {
            out.add(State.pick(p, "chargingPileId", "chargingPileName", "chargingPileNo"));
        }
        return out;
    }

    Object reportFault(Request req) {
        req.require("stationNo", "站点");
        String descr = req.require("malfunctionDescr", "故障描述");
        if (descr.length() > 50) throw new ApiError(1, "故障描述不超过50字");
        JsonObject o = req.body().deepCopy();
        o.addProperty("id", req.state.newId());
        o.addProperty("driverMobile", mobile(req));
        o.addProperty("createTime", req.state.nowText());
        req.state.add("electricFaults", o);
        return null;
    }

    // ------------------------------------------------------------------ loans

    static JsonObject loanView(JsonObject l) {
        JsonObject o = State.without(l, "driverMobile");
        if (o.has("loanCreditDTO") && o.get("loanCreditDTO").isJsonObject()) {
            o.add("loanCreditDTO", withIso(o.getAsJsonObject("loanCreditDTO"), "creditBeginDate", "creditEndDate"));
        }
        return o;
    }

    Object loanOfDriver(Request req) {
        List<JsonObject> l = mine(req, "loans", "createTime");
        return l.isEmpty() ? null : loanView(l.get(0));
    }

    Object loanById(Request req) {
        String id = req.pathParam("id");
        for (JsonObject l : mine(req, "loans", null)) {
            if (id.equals(State.str(l, "loanId"))) return loanView(l);
        }
        throw new ApiError(1, "借款申请不存在");
    }

    /** A new application only when every application of the id card is finished (status 6). */
    Object loanPurview(Request req) {
        return loanPurviewOf(req, req.pathParam("idCardNo"));
    }

    static void checkLoan(Request req) {
        req.require("name", "申请人姓名");
        String idCard = req.require("idCardNo", "身份证号");
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new ApiError(1, "身份证号格式不正确");
        String mobile = req.require("mobile", "手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
        req.require("bankAccount", "银行账号");
    }

    Object insertLoan(Request req) {
        checkLoan(req);
        String idCard = req.param("idCardNo");
        if (!(Boolean) loanPurviewOf(req, idCard)) throw new ApiError(1, "已有审批中的借款申请");
        JsonObject l = req.body().deepCopy();
        l.addProperty("loanId", Long.parseLong(req.state.newId()));
        l.addProperty("driverMobile", mobile(req));
        l.addProperty("status", 1);
        l.addProperty("createTime", req.state.nowText());
        req.state.add("loans", l);
        return null;
    }

    Object loanPurviewOf(Request req, String idCard) {
        for (JsonObject l : req.state.filter("loans", l -> idCard.equals(State.str(l, "idCardNo")))) {
            if (State.num(l, "status", 1) != 6) return false;
        }
        return true;
    }

    /** Re-submitting an application (after a rejection) puts it back to 1, in review. */
    Object updateLoan(Request req) {
        checkLoan(req);
        String id = req.require("loanId", "借款申请");
        JsonObject l = null;
        for (JsonObject x : mine(req, "loans", null)) {
            if (id.equals(State.str(x, "loanId"))) l = x;
        }
        if (l == null) throw new ApiError(1, "借款申请不存在");
        for (java.util.Map.Entry<String, JsonElement> e : req.body().entrySet()) {
            if (!e.getKey().equals("loanId") && !e.getKey().equals("status")) l.add(e.getKey(), e.getValue());
        }
        l.addProperty("status", 1);
        return null;
    }

    Object loanList(Request req) {
        JsonObject q = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        String idCard = State.str(q, "idCardNo");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : mine(req, "loans", "createTime")) {
            if (idCard != null && !idCard.isEmpty() && !idCard.equals(State.str(x, "idCardNo"))) continue;
            JsonObject o = loanView(x);
            if (o.has("loanCreditDTO") && o.get("loanCreditDTO").isJsonObject()) {
                JsonObject c = o.getAsJsonObject("loanCreditDTO");
                if (c.has("creditBeginDate")) o.add("creditBeginDate", c.get("creditBeginDate"));
                if (c.has("creditEndDate")) o.add("creditEndDate", c.get("creditEndDate"));
            }
            o.remove("loanCreditDTO");
            o.remove("loanPhotoDTOList");
            l.add(o);
        }
        return Reply.page(l, req);
    }

    // ------------------------------------------------------------------ member

    static BigDecimal points(Request req) {
        BigDecimal p = BigDecimal.ZERO;
        for (JsonObject f : mine(req, "pointFlows", null)) {
            p = State.num(f, "pointType", 1) == 1 ? p.add(dec(f, "value")) : p.subtract(dec(f, "value"));
        }
        return p;
    }

    static boolean signedOn(Request req, String date) {
        for (JsonObject s : mine(req, "memberSigns", null)) {
            if (date.equals(State.str(s, "date"))) return true;
        }
        return false;
    }

    Object grade(Request req) {
        JsonObject d = req.driver();
        BigDecimal p = points(req);
        BigDecimal gained = BigDecimal.ZERO;
        for (JsonObject f : mine(req, "pointFlows", null)) {
            if (State.num(f, "pointType", 1) == 1) gained = gained.add(dec(f, "value"));
        }
        int[] limits = {0, 500, 2000, 5000, 10000};
        int grade = 1;
        for (int i = 0; i < limits.length; i++) if (gained.intValue() >= limits[i]) grade = i + 1;
        JsonObject o = new JsonObject();
        o.addProperty("tenantUserId", State.str(d, "tenantUserId"));
        o.addProperty("driverName", driverName(req));
        o.addProperty("driverMobile", mobile(req));
        o.addProperty("idCardNo", State.str(d, "idCardNo"));
        o.addProperty("gradeType", grade);
        o.addProperty("gradePoint", gained);
        o.addProperty("availablePoint", p);
        o.addProperty("gradeTimeLimit", day(req.state.now()).substring(0, 4) + "-12-31");
        o.addProperty("todaySigned", signedOn(req, day(req.state.now())));
        return o;
    }

    /** Points of a sign-in: 5, +1 for each day of the unbroken run before it, at most 10. */
    static int signValue(Request req, long dayMillis) {
        int run = 0;
        for (long t = dayMillis - 86400000L; signedOn(req, day(t)) && run < 5; t -= 86400000L) run++;
        return 5 + run;
    }

    Object sign(Request req) {
        String today = day(req.state.now());
        if (signedOn(req, today)) throw new ApiError(1, "今日已签到");
        int value = signValue(req, req.state.now());
        JsonObject s = new JsonObject();
        s.addProperty("driverMobile", mobile(req));
        s.addProperty("date", today);
        s.addProperty("signTime", req.state.nowText());
        s.addProperty("value", value);
        req.state.add("memberSigns", s);
        JsonObject f = new JsonObject();
        f.addProperty("driverMobile", mobile(req));
        f.addProperty("pointType", 1);
        f.addProperty("value", value);
        f.addProperty("pointDesc", "每日签到");
        f.addProperty("businessTime", req.state.nowText());
        req.state.add("pointFlows", f);
        return null;
    }

    JsonObject dayInfo(Request req, Calendar c, String today, int month) {
        String date = day(c.getTimeInMillis());
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        JsonObject signed = null;
        for (JsonObject s : mine(req, "memberSigns", null)) if (date.equals(State.str(s, "date"))) signed = s;
        int status;
        if (signed != null) status = 1;
        else if (date.equals(today)) status = 2;
        else if (date.compareTo(today) > 0) status = 3;
        else status = 0;
        o.addProperty("status", status);
        if (signed != null) o.addProperty("signTime", State.str(signed, "signTime"));
        o.addProperty("value", signed != null ? dec(signed, "value") : new BigDecimal(date.compareTo(today) >= 0 ? signValue(req, c.getTimeInMillis()) : 5));
        o.addProperty("today", date.equals(today));
        o.addProperty("curMonth", c.get(Calendar.MONTH) == month);
        return o;
    }

    /** Monday to Sunday of this week. */
    Object weekSigns(Request req) {
        Calendar c = Calendar.getInstance(TZ);
        c.setTimeInMillis(req.state.now());
        String today = day(c.getTimeInMillis());
        int dow = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -dow);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            out.add(dayInfo(req, c, today, c.get(Calendar.MONTH)));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** The month's calendar grid (whole weeks, Monday first) for yearMonth "yyyy-M". */
    Object monthSigns(Request req) {
        String ym = req.require("yearMonth", "月份");
        String[] p = ym.split("-");
        if (p.length != 2) throw new ApiError(1, "月份格式不正确");
        Calendar c = Calendar.getInstance(TZ);
        c.clear();
        c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, 1, 12, 0, 0);
        int month = c.get(Calendar.MONTH);
        String today = day(req.state.now());
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        JsonArray out = new JsonArray();
        do {
            for (int i = 0; i < 7; i++) {
                out.add(dayInfo(req, c, today, month));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (c.get(Calendar.MONTH) == month);
        return out;
    }

    /** pointType 1 gained / 2 spent (absent: both) in the month yearMonth "yyyy-M". */
    Object pointFlows(Request req) {
        String ym = req.param("yearMonth");
        int type = req.intParam(0, "pointType");
        String prefix = null;
        if (ym != null && ym.contains("-")) {
            String[] p = ym.split("-");
            prefix = p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
        }
        BigDecimal add = BigDecimal.ZERO, minus = BigDecimal.ZERO;
        JsonArray flows = new JsonArray();
        for (JsonObject f : mine(req, "pointFlows", "businessTime")) {
            if (prefix != null && !String.valueOf(State.str(f, "businessTime")).startsWith(prefix)) continue;
            int t = State.num(f, "pointType", 1);
            if (t == 1) add = add.add(dec(f, "value"));
            else minus = minus.add(dec(f, "value"));
            if (type == 0 || type == t) flows.add(State.without(f, "driverMobile"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("monthPointSum", add.subtract(minus));
        o.addProperty("monthPointAdd", add);
        o.addProperty("monthPointMinus", minus);
        o.add("flowDTOS", flows);
        return o;
    }
}
