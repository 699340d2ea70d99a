/*
 * Serves the older app's HTTP calls and the jingjiang vendor calls from the server state, plus a
 * few pages and pictures. The dispatch method picks a handler from one of four maps by the
 * requestid query parameter. An unknown id is passed on to later routes. Except for TBLogin, a
 * request needs a token that the state maps to a driver; otherwise the reply is a "timeout"
 * object. A handler gets that driver object and reads or changes the state's collections, mostly
 * the rows whose mobile matches the driver's. A returned JsonObject is wrapped by Reply.oldOk, and
 * a returned Reply, such as one from fail, is sent unchanged.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older app version's API: {@code GET steel56?requestid=X&token=…&…} (GetDataThread) and
 * {@code POST steel56photo?requestid=X} (UpLoadThread, multipart "file"), and jingjiang's
 * vendor-appoint API ({@code GET vendor-appoint/app?requestid=X}, {@code POST vendor-appoint/appPhoto}).
 * Every reply is {@code {"result":"true"|"false","errorstr":…, …fields}}; a token the server doesn't
 * know gets {@code result "timeout"} (the app's 1005, re-login). The token is a session from TBLogin
 * or from the middle-office login. Uploaded photos are kept as objects {@code old/<name>} and served
 * back at {@code old/pic/<name>}.
 * Seed collections: jjWorks (jingjiang tasks of a driver mobile: status 9 taken, 10 at loading station,
 * 20 picked up, 30 at unloading place, 40 signed), jjReservations (bookings, status 10 waiting / 20
 * confirmed), jjPackages (bundles of a task), oldFactoryOrders (into-factory orders whose code picture
 * {@code factory/qrcode?orderId=} draws).
 */
public class OldHandler implements Part {

    interface Call {
        Object handle(Request req, JsonObject driver) throws Exception;
    }

    static final String EXPIRED = "登录已过期，请重新登录";

    private final Map<String, Call> steel = new HashMap<>();
    private final Map<String, Call> steelPhoto = new HashMap<>();
    private final Map<String, Call> jj = new HashMap<>();
    private final Map<String, Call> jjPhoto = new HashMap<>();

    @Override
    public void register(Router r) {
        r.get("steel56", req -> dispatch(req, steel));
        r.getOrPost("steel56photo", req -> dispatch(req, steelPhoto));
        r.get("vendor-appoint/app", req -> dispatch(req, jj));
        r.getOrPost("vendor-appoint/appPhoto", req -> dispatch(req, jjPhoto)); // workTracking without a photo is a GET here too
        r.get("old/pic/{name*}", this::picture);
        r.get("app_activity.jsp", this::activityPage);
        r.get("oldimg/{name*}", this::placeholderImage);
        r.get("factory/qrcode", this::factoryCode);

        jj.put("workList", this::workList);
        jj.put("workDetails", this::workDetails);
        jj.put("workSchedule", this::workSchedule);
        jj.put("voucherDetail", this::voucherDetail);
        jj.put("workTracking", this::workTracking);
        jjPhoto.put("workTracking", this::workTracking);
        jjPhoto.put("uploadBatchImage", this::uploadBatchImage);
        jj.put("reservationList", this::reservationList);
        jj.put("confirmReceipt", this::confirmReceipt);

        // steel56: wallet, bank cards, red packets, revenue, points
        steel.put("TBMyWallet", (q, d) -> State.pick(wallet(q, d), "balance", "isSign", "signUrl"));
        steel.put("TBAccountManagement", this::accounts);
        steel.put("TBGetBankAccount", (q, d) -> fields("canGetMoney", State.str(wallet(q, d), "balance"),
                "wNumber", State.str(wallet(q, d), "wNumber"), "zNumber", State.str(wallet(q, d), "zNumber")));
        steel.put("TBGetCardsList", (q, d) -> fields("cardsList", strip(mine(q, d, "oldCards"))));
        steel.put("TBUpdateWnumber", (q, d) -> setAccount(q, d, "wNumber", q.param("wnumber", ""), "请输入微信号"));
        steel.put("TBUpdateZWAccounts", (q, d) -> setAccount(q, d, "zNumber", q.param("zwAccount", ""), "请输入支付宝账号"));
        steel.put("TBRelieveBankCardBinding", this::unbindCard);
        steel.put("bankList", (q, d) -> fields("bankList", array(q.state.filter("oldBanks", null))));
        steel.put("getRemainMoneyDetail", this::remainMoneyDetail);
        steel.put("getMyWalletSchedule", this::walletSchedule);
        steel.put("getMyRedPacket", (q, d) -> paged(q, mine(q, d, "oldRedPackets"), "redList"));
        steel.put("GetMoney", this::takeRedPacket);
        steel.put("TCRevenueCharts", this::revenueCharts);
        steel.put("TCRecommendationRules", (q, d) -> fields("rulesDesc", q.state.setting("oldConfig", "rulesDesc", "")));
        steel.put("queryMyAssessmentPoint", this::assessmentPoints);
        // bills
        steel.put("getMyAccInfo", this::accInfo);
        steel.put("getMyMonthAccInfo", this::monthAccInfo);
        steel.put("getMyAccDetailInfo", this::accDetail);
        steel.put("confirmInvoice", this::confirmInvoice);
        // waybills, plans, appointments
        steel.put("MyTranOrder", this::tranOrders);
        steel.put("getTranOrderInfo", (q, d) -> orderDetail(q, d, null));
        steel.put("getTranOrderInfomy", (q, d) -> orderDetail(q, d, q.param("loadingBillId")));
        steel.put("getCarStatus", (q, d) -> orderPart(q, d, "carStatusInfo"));
        steel.put("getCarLine", (q, d) -> orderPart(q, d, "line"));
        steel.put("getThInfo", (q, d) -> thInfo(q, d));
        steel.put("submitThInfo", this::submitThInfo);
        steel.put("updateOrderTrace", this::updateOrderTrace);
        steel.put("submitFdVerify", this::submitFdVerify);
        steel.put("TBGrabOrderInfo", this::waybillInfo);
        steel.put("TBGetWaybill", this::grabWaybill);
        steel.put("hoistFeePay", this::hoistFeePay);
        steel.put("getFandanInfo", this::fandanInfo);
        steel.put("getGrabDetail", this::grabDetail);
        steel.put("getSingleGrab", this::singleGrab);
        steel.put("getAppointDetail", this::appointDetail);
        steel.put("myAppoint", this::myAppoints);
        steel.put("sureAppoint", (q, d) -> moveAppoint(q, d, "20", "30", "预约已确认"));
        steel.put("cancleAppoint", (q, d) -> moveAppoint(q, d, "20", "40", "预约已处理"));
        // cars, drivers, comments, profile
        steel.put("getMyCarList", (q, d) -> fields("vehicleList", strip(mine(q, d, "oldCars"))));
        steel.put("getchangeCar", this::changeCar);
        steel.put("getMyVehicle", this::myVehicles);
        steel.put("getUpdateCarDriver", this::updateCarDriver);
        steel.put("getMyCar", this::myCarsWithPosition);
        steel.put("addNewCar", this::addNewCar);
        steel.put("getMyDriverList", this::myDrivers);
        steel.put("getMyComment", this::myComments);
        steel.put("requestChange", this::changeDriverQuota);
        steel.put("getCaptcha", this::sendCaptcha);
        steel.put("getDlwl", this::fenceEvent);
        steel.put("getUserInfo", this::userInfo);
        // costs
        steel.put("getCarExpense", this::carExpense);
        steel.put("getCostType", (q, d) -> fields("costType", array(q.state.filter("oldCostTypes", null))));
        steel.put("saveAccountsPic", this::saveAccount);
        steelPhoto.put("saveAccountsPic", this::saveAccount);
        // uploads, location
        steelPhoto.put("uploadFile", this::uploadFile);
        steelPhoto.put("uploadCarPic", this::uploadCarPic);
        steel.put("GPS", this::gps);
    }

    private Object dispatch(Request req, Map<String, Call> calls) throws Exception {
        String id = req.query("requestid");
        Call c = id == null ? null : calls.get(id);
        if (c == null) {
            throw Router.pass();
        }
        JsonObject driver = null;
        if (!"TBLogin".equals(id)) {
            String token = req.query("token");
            driver = token == null || token.isEmpty() ? null : req.state.driverForToken(token);
            if (driver == null) {
                JsonObject o = new JsonObject();
                o.addProperty("result", "timeout");
                o.addProperty("errorstr", EXPIRED);
                return Reply.json(o);
            }
        }
        Object out = c.handle(req, driver);
        if (out instanceof Reply) {
            return out;
        }
        return Reply.oldOk((JsonObject) out);
    }

    static Reply fail(String errorstr) {
        return Reply.oldFail(errorstr);
    }

    static JsonObject fields(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** Stores the request's uploaded files under old/<prefix>… and returns their picture URLs. */
    static JsonArray store(Request req, String prefix) {
        JsonArray urls = new JsonArray();
        int n = 0;
        for (Request.Upload u : req.uploads()) {
            String name = prefix + "-" + req.state.newId() + "-" + (n++) + ".jpg";
            req.state.putObject("old/" + name, u.contentType == null ? "image/jpeg" : u.contentType, u.data);
            urls.add(req.server.baseUrl() + "old/pic/" + name);
        }
        return urls;
    }

    /** The activities page of the old app (ActivityActivity): the seed's oldActivities as plain HTML. */
    Object activityPage(Request req) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>活动</title></head><body>");
        for (JsonObject a : req.state.filter("oldActivities", null)) {
            html.append("<h3>").append(State.str(a, "title")).append("</h3><p>").append(State.str(a, "content"))
                    .append("（").append(State.str(a, "endDate")).append("截止）</p>");
        }
        html.append("</body></html>");
        return Reply.bytes(200, "text/html;charset=UTF-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Pictures the seed names (bank logos, slip photos, invoices): a plain PNG in a colour taken from the name. */
    Object placeholderImage(Request req) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (req.pathParam("name").hashCode() & 0x3F3F3F);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Reply.bytes(200, "image/png", out.toByteArray());
    }

    /**
     * GET factory/qrcode?orderId= : the into-factory code picture of an order of the seed's oldFactoryOrders
     * (the codeUrl FactoryQrCodeActivity loads), a PNG drawn from the order: the bytes of {@link #factoryCodeText}
     * after a two-byte length, as a square of 8-px modules read row by row (black = 1) inside a 4-module
     * white margin. An order the server doesn't have is a 404.
     */
    Object factoryCode(Request req) throws java.io.IOException {
        JsonObject order = req.state.find("oldFactoryOrders", "orderId", req.query("orderId"));
        if (order == null) {
            return Reply.text(404, "no such order");
        }
        byte[] text = factoryCodeText(order).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] data = new byte[text.length + 2];
        data[0] = (byte) (text.length >> 8);
        data[1] = (byte) text.length;
        System.arraycopy(text, 0, data, 2, text.length);
        int bits = data.length * 8;
        int n = (int) Math.ceil(Math.sqrt(bits));
        int module = 8;
        int size = (n + 8) * module;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < bits; i++) {
            if (((data[i / 8] >> (7 - i % 8)) & 1) == 1) {
                g.fillRect((4 + i % n) * module, (4 + i / n) * module, module, module);
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Reply.bytes(200, "image/png", out.toByteArray());
    }

    /** What an order's code holds: "orderId|vehicleNum|driverName|status". */
    static String factoryCodeText(JsonObject order) {
        return State.str(order, "orderId") + "|" + State.str(order, "vehicleNum") + "|"
                + State.str(order, "driverName") + "|" + State.str(order, "status");
    }

    Object picture(Request req) {
        State.StoredObject o = req.state.object("old/" + req.pathParam("name"));
        if (o == null) {
            return Reply.text(404, "not found");
        }
        return Reply.bytes(200, o.contentType, o.data);
    }

    // ---------------------------------------------------------------- jingjiang

    static final String[] JJ_STEPS = {"9", "10", "20", "30", "40"};
    static final String[] JJ_STEP_NAMES = {"已接单", "已到装货站", "提货完成", "已到卸货点", "已签收"};
    static final String[] JJ_TIME_FIELDS = {"getOrderTime", "loadTime", "takeTime", "unloadTime", "signTime"};
    static final String[] JJ_IMAGE_FIELDS = {null, "loadImgList", "takeImgList", "unloadImgList", "signImgList"};

    private JsonObject work(Request req, JsonObject driver) {
        String workId = req.param("workId");
        for (JsonObject w : req.state.filter("jjWorks", o -> java.util.Objects.equals(State.str(o, "mobile"), State.str(driver, "mobile")))) {
            if (State.str(w, "workId").equals(workId)) {
                return w;
            }
        }
        return null;
    }

    static JsonObject taskFields(JsonObject w) {
        return State.pick(w, "workId", "orderCustomer", "vehicleNum", "product", "startAddr", "endAddr",
                "goodsInfo", "startTime", "endTime", "remark");
    }

    /** workList: the logged-in driver's tasks, signed ones last. */
    Object workList(Request req, JsonObject driver) {
        List<JsonObject> works = req.state.filter("jjWorks", o -> java.util.Objects.equals(State.str(o, "mobile"), State.str(driver, "mobile")));
        works.sort((a, b) -> Boolean.compare("40".equals(State.str(a, "status")), "40".equals(State.str(b, "status"))));
        JsonArray list = new JsonArray();
        for (JsonObject w : works) {
            list.add(taskFields(w));
        }
        return fields("workList", list);
    }

    Object workDetails(Request req, JsonObject driver) {
        JsonObject w = work(req, driver);
        if (w == null) {
            return fail("任务单不存在");
        }
        return taskFields(w);
    }

    /** workSchedule: the task, its current step, the time of every step reached and its photos. */
    Object workSchedule(Request req, JsonObject driver) {
        JsonObject w = work(req, driver);
        if (w == null) {
            return fail("任务单不存在");
        }
        JsonObject o = taskFields(w);
        String status = State.str(w, "status");
        int step = step(status);
        o.addProperty("newStatus", status);
        o.addProperty("newStatusName", step < 0 ? "" : JJ_STEP_NAMES[step]);
        JsonObject times = w.has("times") ? w.getAsJsonObject("times") : new JsonObject();
        JsonObject images = w.has("images") ? w.getAsJsonObject("images") : new JsonObject();
        for (int i = 0; i < JJ_STEPS.length; i++) {
            if (times.has(JJ_STEPS[i])) {
                o.add(JJ_TIME_FIELDS[i], times.get(JJ_STEPS[i]));
            }
            if (JJ_IMAGE_FIELDS[i] != null) {
                o.add(JJ_IMAGE_FIELDS[i], images.has(JJ_STEPS[i]) ? images.get(JJ_STEPS[i]) : new JsonArray());
                o.addProperty("traceId" + JJ_STEPS[i], State.str(w, "workId") + "-" + JJ_STEPS[i]);
            }
        }
        return o;
    }

    static int step(String status) {
        for (int i = 0; i < JJ_STEPS.length; i++) {
            if (JJ_STEPS[i].equals(status)) {
                return i;
            }
        }
        return -1;
    }

    /** voucherDetail: the bundles of the task. */
    Object voucherDetail(Request req, JsonObject driver) {
        JsonObject w = work(req, driver);
        if (w == null) {
            return fail("任务单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : req.state.filter("jjPackages", o -> State.str(o, "workId").equals(State.str(w, "workId")))) {
            list.add(State.pick(p, "voucherDetailId", "startAddr", "productName", "baleId", "productDesc", "weight", "qty"));
        }
        return fields("voucherDetailList", list);
    }

    /**
     * workTracking (GET, or multipart with a photo): moves the task to step {@code type}, which must be
     * the next one. Type 20 needs the chosen bundles (trackingData, ids separated by ','), type 40 the
     * signed weight. A photo goes into the step's image list.
     */
    Object workTracking(Request req, JsonObject driver) {
        JsonObject w = work(req, driver);
        if (w == null) {
            return fail("任务单不存在");
        }
        String type = req.param("type", "");
        int to = step(type);
        int from = step(State.str(w, "status"));
        if (to < 1) {
            return fail("轨迹类型错误");
        }
        if (to != from + 1) {
            return fail("当前状态为" + (from < 0 ? "未知" : JJ_STEP_NAMES[from]) + "，不能执行此操作");
        }
        String tracking = req.param("trackingData", "");
        if (to == 2) {
            int chosen = 0;
            for (String id : tracking.split(",")) {
                if (!id.trim().isEmpty()) {
                    if (req.state.find("jjPackages", "voucherDetailId", id.trim()) == null) {
                        return fail("捆包不存在：" + id.trim());
                    }
                    chosen++;
                }
            }
            if (chosen == 0) {
                return fail("请选择捆包");
            }
            w.addProperty("bales", tracking);
        }
        if (to == 4) {
            String weight = req.param("weight", "").trim();
            try {
                if (Double.parseDouble(weight) <= 0) {
                    return fail("请填写正确的完成吨位");
                }
            } catch (NumberFormatException e) {
                return fail("请填写正确的完成吨位");
            }
            w.addProperty("signWeight", weight);
        }
        w.addProperty("status", type);
        if (!w.has("times")) {
            w.add("times", new JsonObject());
        }
        w.getAsJsonObject("times").addProperty(type, req.state.nowText());
        addImages(req, w, type);
        return fields();
    }

    private void addImages(Request req, JsonObject w, String type) {
        JsonArray urls = store(req, "jj-" + State.str(w, "workId") + "-" + type);
        if (urls.size() == 0) {
            return;
        }
        if (!w.has("images")) {
            w.add("images", new JsonObject());
        }
        JsonObject images = w.getAsJsonObject("images");
        if (!images.has(type)) {
            images.add(type, new JsonArray());
        }
        for (JsonElement u : urls) {
            images.getAsJsonArray(type).add(fields("imagesId", req.state.newId(), "imgPath", u.getAsString()));
        }
    }

    /** uploadBatchImage (multipart): adds photos to a step already reached (traceId = workId-type). */
    Object uploadBatchImage(Request req, JsonObject driver) {
        JsonObject w = work(req, driver);
        if (w == null) {
            return fail("任务单不存在");
        }
        String type = req.param("type", "");
        if (step(type) < 1 || step(type) > step(State.str(w, "status"))) {
            return fail("该环节尚未完成，不能上传照片");
        }
        if (req.uploads().isEmpty()) {
            return fail("请选择图片");
        }
        addImages(req, w, type);
        return fields();
    }

    /** reservationList: the driver's bookings still waiting for confirmation. */
    Object reservationList(Request req, JsonObject driver) {
        List<JsonObject> list = req.state.filter("jjReservations",
                o -> java.util.Objects.equals(State.str(o, "mobile"), State.str(driver, "mobile")) && "10".equals(State.str(o, "status")));
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(State.pick(o, "appointVehicleId", "workId", "orderCustomer", "vehicleNum", "product", "startAddr",
                    "endAddr", "goodsInfo", "startTime", "endTime", "remark"));
        }
        return fields("reservationList", a);
    }

    /** confirmReceipt: the driver accepts a booking; it becomes a task (status 9) of the driver. */
    Object confirmReceipt(Request req, JsonObject driver) {
        String id = req.param("appointVehicleId", "");
        JsonObject r = req.state.find("jjReservations", "appointVehicleId", id);
        if (r == null || !java.util.Objects.equals(State.str(r, "mobile"), State.str(driver, "mobile"))) {
            return fail("预约不存在");
        }
        if (!"10".equals(State.str(r, "status"))) {
            return fail("该预约已确认");
        }
        r.addProperty("status", "20");
        JsonObject w = State.pick(r, "mobile", "orderCustomer", "vehicleNum", "product", "startAddr", "endAddr",
                "goodsInfo", "startTime", "endTime", "remark");
        w.addProperty("workId", req.state.newNo("RW"));
        w.addProperty("status", "9");
        JsonObject times = new JsonObject();
        times.addProperty("9", req.state.nowText());
        w.add("times", times);
        req.state.list("jjWorks").add(w);
        r.addProperty("workId", State.str(w, "workId"));
        return fields();
    }

    // ---------------------------------------------------------------- steel56 helpers

    static boolean ownedBy(JsonObject o, JsonObject driver) {
        return java.util.Objects.equals(State.str(o, "mobile"), State.str(driver, "mobile"));
    }

    static List<JsonObject> mine(Request req, JsonObject driver, String coll) {
        return req.state.filter(coll, o -> ownedBy(o, driver));
    }

    static JsonObject mineById(Request req, JsonObject driver, String coll, String field, String id) {
        for (JsonObject o : mine(req, driver, coll)) {
            if (java.util.Objects.equals(State.str(o, field), id)) {
                return o;
            }
        }
        return null;
    }

    /** Copies without the owner/bookkeeping members. */
    static JsonArray strip(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(State.without(o, "mobile", "tags", "month", "detail", "thInfo", "carStatusInfo", "line", "schedule"));
        }
        return a;
    }

    /** One page (page, size params, 1-based; page "0" or "" = 1) of a list, with pagenum = number of pages. */
    static JsonObject paged(Request req, List<JsonObject> list, String name) {
        int size = Math.max(1, req.intParam(10, "size"));
        int page = Math.max(1, req.intParam(1, "page"));
        int from = Math.min(list.size(), (page - 1) * size);
        JsonObject o = fields("page", page, "size", size, "count", list.size(),
                "pagenum", (list.size() + size - 1) / size);
        o.add(name, strip(list.subList(from, Math.min(list.size(), from + size))));
        return o;
    }

    static double money(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject wallet(Request req, JsonObject driver) {
        List<JsonObject> w = mine(req, driver, "oldWallets");
        if (w.isEmpty()) {
            JsonObject o = fields("mobile", State.str(driver, "mobile"), "balance", "0.00", "isSign", "0", "signUrl", "",
                    "wNumber", "", "zNumber", "");
            req.state.list("oldWallets").add(o);
            return o;
        }
        return w.get(0);
    }

    Object accounts(Request req, JsonObject driver) {
        JsonObject w = wallet(req, driver);
        JsonObject o = fields("wNumber", State.str(w, "wNumber"), "zNumber", State.str(w, "zNumber"));
        o.add("cardsList", strip(mine(req, driver, "oldCards")));
        return o;
    }

    Object setAccount(Request req, JsonObject driver, String field, String value, String emptyMsg) {
        if (value.trim().isEmpty()) {
            return fail(emptyMsg);
        }
        wallet(req, driver).addProperty(field, value.trim());
        return fields();
    }

    Object unbindCard(Request req, JsonObject driver) {
        JsonObject card = mineById(req, driver, "oldCards", "cardId", req.param("cardId"));
        if (card == null) {
            return fail("银行卡不存在");
        }
        req.state.list("oldCards").remove(card);
        return fields();
    }

    /** Balance flows of the driver grouped by month ("2026年12月"), newest first. */
    Object remainMoneyDetail(Request req, JsonObject driver) {
        List<JsonObject> flows = mine(req, driver, "oldFlows");
        flows.sort((a, b) -> State.str(b, "time").compareTo(State.str(a, "time")));
        java.util.LinkedHashMap<String, JsonArray> months = new java.util.LinkedHashMap<>();
        for (JsonObject f : flows) {
            String t = State.str(f, "time");
            String m = t.substring(0, 4) + "年" + t.substring(5, 7) + "月";
            months.computeIfAbsent(m, k -> new JsonArray()).add(State.pick(f, "id", "type", "title", "describe", "amount", "time"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject m = fields("mouthDesc", e.getKey());
            m.add("detailsList", e.getValue());
            list.add(m);
        }
        return fields("mouthList", list);
    }

    Object walletSchedule(Request req, JsonObject driver) {
        JsonObject f = mineById(req, driver, "oldFlows", "id", req.param("id"));
        if (f == null || !f.has("schedule")) {
            return fail("提现记录不存在");
        }
        JsonObject o = f.getAsJsonObject("schedule").deepCopy();
        o.addProperty("getAmount", State.str(f, "amount"));
        return o;
    }

    Object takeRedPacket(Request req, JsonObject driver) {
        JsonObject red = mineById(req, driver, "oldRedPackets", "id", req.param("redId"));
        if (red == null) {
            return fail("红包不存在");
        }
        if ("1".equals(State.str(red, "isGet"))) {
            return fail("红包已领取");
        }
        red.addProperty("isGet", "1");
        red.addProperty("hasGet", "1");
        JsonObject w = wallet(req, driver);
        w.addProperty("balance", money(money(State.str(w, "balance")) + money(State.str(red, "price"))));
        return fields();
    }

    /** Drivers ranked by transported weight; the caller's own row is marked isSelf "1". */
    Object revenueCharts(Request req, JsonObject driver) {
        List<JsonObject> rows = req.state.filter("oldRevenue", null);
        rows.sort((a, b) -> Double.compare(money(State.str(b, "sumWeight")), money(State.str(a, "sumWeight"))));
        JsonArray list = new JsonArray();
        int rank = 0;
        for (JsonObject r : rows) {
            JsonObject o = State.pick(r, "userName", "sumWeight", "expiryDate");
            o.addProperty("rank", String.valueOf(++rank));
            o.addProperty("isSelf", ownedBy(r, driver) ? "1" : "0");
            list.add(o);
        }
        return fields("revenueChartsLit", list);
    }

    /** Points of one month (scoreDate yyyyMM): per waybill scores, their total and average. */
    Object assessmentPoints(Request req, JsonObject driver) {
        String month = req.param("scoreDate", "");
        List<JsonObject> rows = req.state.filter("oldScores", o -> ownedBy(o, driver) && month.equals(State.str(o, "month")));
        double total = 0;
        for (JsonObject r : rows) {
            total += money(State.str(r, "waybillScore"));
        }
        JsonObject o = fields("totalScore", money(total), "averageScore", rows.isEmpty() ? "0.00" : money(total / rows.size()),
                "ranking", rows.isEmpty() ? "-" : State.str(rows.get(0), "ranking"));
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            data.add(State.pick(r, "waybillDetails", "startingPoint", "endingPoint", "waybillScore", "scoreDetailed"));
        }
        o.add("data", data);
        return o;
    }

    /** Bills: queryType 10 settled waybills, 20 settlements waiting for an invoice, 30 invoiced ones. */
    Object accInfo(Request req, JsonObject driver) {
        String queryType = req.param("queryType", "10");
        JsonObject o;
        if ("10".equals(queryType)) {
            o = paged(req, mine(req, driver, "oldAccounts"), "account");
        } else {
            List<JsonObject> settles = req.state.filter("oldSettles", x -> ownedBy(x, driver) && queryType.equals(State.str(x, "status")));
            o = paged(req, settles, "20".equals(queryType) ? "canBilling" : "hasBilling");
        }
        o.addProperty("settleClerkMobile", req.state.setting("oldConfig", "settleClerkMobile", ""));
        return o;
    }

    /** Month totals (pos 0 = this month, 1 = last month) and the orders of that month. */
    Object monthAccInfo(Request req, JsonObject driver) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(req.state.now());
        String thisMonth = new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
        c.add(java.util.Calendar.MONTH, -1);
        String lastMonth = new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
        List<JsonObject> all = mine(req, driver, "oldAccounts");
        double[] price = new double[3];
        double[] notSettled = new double[3];
        int[] count = new int[3];
        java.util.List<JsonObject> shown = new java.util.ArrayList<>();
        String want = "1".equals(req.param("pos", "0")) ? lastMonth : thisMonth;
        for (JsonObject a : all) {
            String t = State.str(a, "createDate");
            int k = t.startsWith(thisMonth) ? 1 : t.startsWith(lastMonth) ? 2 : -1;
            double p = money(State.str(a, "settleAmount"));
            boolean settled = "1".equals(State.str(a, "settled"));
            for (int i : k < 0 ? new int[]{0} : new int[]{0, k}) {
                price[i] += p;
                count[i]++;
                if (!settled) {
                    notSettled[i] += p;
                }
            }
            if (t.startsWith(want)) {
                shown.add(fields("orderId", State.str(a, "waybillId"), "status", settled ? "已结算" : "未结算",
                        "price", State.str(a, "settleAmount"), "createTime", t));
            }
        }
        JsonObject o = fields("totalPrice", money(price[0]), "totalOrderNum", count[0], "totalNotSettledPrice", money(notSettled[0]),
                "thisPrice", money(price[1]), "thisOrderNum", count[1], "thisNotSettledPrice", money(notSettled[1]),
                "lastPrice", money(price[2]), "lastOrderNum", count[2], "lastNotSettledPrice", money(notSettled[2]),
                "count", shown.size());
        o.add("accInfo", array(shown));
        return o;
    }

    Object accDetail(Request req, JsonObject driver) {
        JsonObject st = mineById(req, driver, "oldSettles", "settleId", req.param("settleId"));
        if (st == null) {
            return fail("结算单不存在");
        }
        JsonObject o = State.without(st, "mobile", "detail");
        o.addProperty("invoiceStatus", State.str(st, "status"));
        o.add("detail", st.has("detail") ? st.get("detail").deepCopy() : new JsonArray());
        return o;
    }

    Object confirmInvoice(Request req, JsonObject driver) {
        JsonObject st = mineById(req, driver, "oldSettles", "settleId", req.param("settleId"));
        if (st == null) {
            return fail("结算单不存在");
        }
        if (!"20".equals(State.str(st, "status"))) {
            return fail("该结算单已收票");
        }
        st.addProperty("status", "30");
        return fields();
    }

    private JsonObject order(Request req, JsonObject driver, String tranOrderId) {
        return mineById(req, driver, "oldOrders", "id", tranOrderId);
    }

    /** Waybills of a tab (tag), with the counts shown on the tabs. */
    Object tranOrders(Request req, JsonObject driver) {
        String tag = req.param("tag", "");
        List<JsonObject> all = mine(req, driver, "oldOrders");
        List<JsonObject> list = new java.util.ArrayList<>();
        int vehicle = 0, noVehicle = 0, sure = 0;
        for (JsonObject o : all) {
            JsonArray tags = o.has("tags") ? o.getAsJsonArray("tags") : new JsonArray();
            if (tags.contains(new com.google.gson.JsonPrimitive(tag))) {
                list.add(o);
            }
            String st = State.str(o, "status");
            if ("10".equals(st)) noVehicle++;
            else if ("20".equals(st)) vehicle++;
            else if ("30".equals(st)) sure++;
        }
        JsonObject out = paged(req, list, "tranOrders");
        for (JsonElement e : out.getAsJsonArray("tranOrders")) {
            // in the list, cars is the text of the car numbers
            e.getAsJsonObject().addProperty("cars", State.str(e.getAsJsonObject(), "carNumber"));
        }
        out.addProperty("vehicleCount", String.valueOf(vehicle));
        out.addProperty("noVehicleCount", String.valueOf(noVehicle));
        out.addProperty("sureCount", String.valueOf(sure));
        return out;
    }

    Object orderDetail(Request req, JsonObject driver, String loadingBillId) {
        JsonObject o = order(req, driver, req.param("tranOrderId"));
        if (o == null || (loadingBillId != null && !loadingBillId.isEmpty()
                && !loadingBillId.equals(State.str(o, "loadingBillId")))) {
            return fail("运单不存在");
        }
        return State.without(o, "mobile", "tags", "thInfo", "carStatusInfo", "line");
    }

    Object orderPart(Request req, JsonObject driver, String part) {
        JsonObject o = order(req, driver, req.param("tranOrderId"));
        if (o == null) {
            return fail("运单不存在");
        }
        return o.has(part) ? o.getAsJsonObject(part).deepCopy() : fields();
    }

    private JsonObject orderByWaybill(Request req, JsonObject driver) {
        String id = req.param("waybillId");
        for (JsonObject o : mine(req, driver, "oldOrders")) {
            if (java.util.Objects.equals(State.str(o, "wayBillId"), id)) {
                return o;
            }
        }
        return null;
    }

    Object thInfo(Request req, JsonObject driver) {
        JsonObject o = orderByWaybill(req, driver);
        if (o == null) {
            return fail("运单不存在");
        }
        JsonObject th = o.has("thInfo") ? o.getAsJsonObject("thInfo").deepCopy() : new JsonObject();
        th.addProperty("wayBillId", State.str(o, "wayBillId"));
        return th;
    }

    /** Fees (data: [{feeId,feeAmount,…}]) and the return-slip number of a waybill. */
    Object submitThInfo(Request req, JsonObject driver) {
        JsonObject o = orderByWaybill(req, driver);
        if (o == null) {
            return fail("运单不存在");
        }
        if (!o.has("thInfo")) {
            o.add("thInfo", new JsonObject());
        }
        JsonObject th = o.getAsJsonObject("thInfo");
        String data = req.param("data", "");
        if (!data.isEmpty()) {
            JsonArray fees;
            try {
                fees = com.google.gson.JsonParser.parseString(data).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("费用数据格式错误");
            }
            JsonArray have = th.has("data") ? th.getAsJsonArray("data") : new JsonArray();
            for (JsonElement e : fees) {
                JsonObject fee = e.getAsJsonObject();
                if (money(State.str(fee, "feeAmount")) < 0) {
                    return fail("费用不能为负数");
                }
                for (JsonElement h : have) {
                    if (java.util.Objects.equals(State.str(h.getAsJsonObject(), "feeId"), State.str(fee, "feeId"))) {
                        h.getAsJsonObject().addProperty("feeAmount", State.str(fee, "feeAmount"));
                    }
                }
            }
            th.add("data", have);
        }
        String fdNo = req.param("fdNo", "");
        if (!fdNo.isEmpty()) {
            th.addProperty("fdNo", fdNo);
        }
        return fields();
    }

    /** The car's next status with the weighbridge weights. */
    Object updateOrderTrace(Request req, JsonObject driver) {
        JsonObject o = order(req, driver, req.param("orderId"));
        if (o == null) {
            return fail("运单不存在");
        }
        String status = req.param("carStatus", "");
        JsonArray cars = o.has("cars") ? o.getAsJsonArray("cars") : new JsonArray();
        for (JsonElement e : cars) {
            JsonObject car = e.getAsJsonObject();
            if (java.util.Objects.equals(State.str(car, "id"), req.param("carId"))) {
                car.addProperty("carStatus", nextCarStatus(status));
                car.addProperty("carWeight", req.param("carWeight", ""));
                car.addProperty("allWeight", req.param("allWeight", ""));
                car.addProperty("netWeight", req.param("netWeight", ""));
                return fields();
            }
        }
        return fail("车辆不存在");
    }

    static String nextCarStatus(String s) {
        String[] order = {"0", "9", "10", "20", "30", "40", "50", "60"};
        for (int i = 0; i < order.length - 1; i++) {
            if (order[i].equals(s)) {
                return order[i + 1];
            }
        }
        return s;
    }

    Object submitFdVerify(Request req, JsonObject driver) {
        JsonObject o = orderByWaybill(req, driver);
        if (o == null) {
            return fail("运单不存在");
        }
        if (!java.util.Objects.equals(req.param("verifyCode", ""), State.str(o, "fdVerifyCode"))) {
            return fail("返单验证码错误");
        }
        o.addProperty("fdShowFlag", "0");
        return fields();
    }

    /** An order open for grabbing (no driver yet) or one of the driver's own. */
    private JsonObject grabbable(Request req, JsonObject driver, String id) {
        for (JsonObject o : req.state.filter("oldOrders", x -> !x.has("mobile") || ownedBy(x, driver))) {
            if (id.equals(State.str(o, "wayBillId")) || id.equals(State.str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** TBGetWaybill: the driver grabs an open waybill; it becomes the driver's (tab 10, status 10). */
    Object grabWaybill(Request req, JsonObject driver) {
        JsonObject o = grabbable(req, driver, req.param("waybillId", ""));
        if (o == null) {
            return fail("运单不存在");
        }
        if (o.has("mobile")) {
            return fail("该运单已被抢");
        }
        o.addProperty("mobile", State.str(driver, "mobile"));
        o.addProperty("status", "10");
        JsonArray tags = new JsonArray();
        tags.add("10");
        tags.add("4");
        o.add("tags", tags);
        return fields();
    }

    Object waybillInfo(Request req, JsonObject driver) {
        String id = req.param("grabOrderId", req.param("waybillId", ""));
        for (JsonObject o : req.state.filter("oldOrders", x -> !x.has("mobile") || ownedBy(x, driver))) {
            if (id.equals(State.str(o, "wayBillId")) || id.equals(State.str(o, "id"))) {
                JsonObject r = State.pick(o, "startAddress", "endAddress", "startTime", "endTime", "pertonPrice",
                        "outPrice", "productTypeName", "taxRate", "taxPrice", "truePrice", "weight", "remark");
                r.addProperty("waybillId", State.str(o, "wayBillId"));
                r.addProperty("quantity", State.str(o, "weight"));
                return r;
            }
        }
        return fail("运单不存在");
    }

    /** Pays the hoist fee of a waybill from the wallet; the screen shows errorstr either way (resulCode 1 = paid). */
    Object hoistFeePay(Request req, JsonObject driver) {
        JsonObject w = wallet(req, driver);
        double amount = money(req.param("amount", "0"));
        if (amount <= 0) {
            return fail("支付金额错误");
        }
        if (amount > money(State.str(w, "balance"))) {
            return fields("resulCode", "0", "errorstr", "余额不足，请先充值");
        }
        w.addProperty("balance", money(money(State.str(w, "balance")) - amount));
        return fields("resulCode", "1", "errorstr", "支付成功");
    }

    /** Photo batches of returned waybill slips. */
    Object fandanInfo(Request req, JsonObject driver) {
        // time (yyyyMMdd): the batches uploaded up to that day, newest first
        String time = req.param("time", "");
        List<JsonObject> batches = req.state.filter("oldFandan", o -> ownedBy(o, driver)
                && (time.isEmpty() || State.str(o, "time").substring(0, 10).replace("-", "").compareTo(time) <= 0));
        batches.sort((a, b) -> State.str(b, "time").compareTo(State.str(a, "time")));
        return paged(req, batches, "piclist");
    }

    private JsonObject plan(Request req) {
        return req.state.find("oldPlans", "planId", req.param("planId"));
    }

    Object grabDetail(Request req, JsonObject driver) {
        JsonObject p = plan(req);
        if (p == null) {
            return fail("计划不存在");
        }
        JsonObject o = State.without(p, "grabbedBy", "leftCars");
        JsonArray grabbed = p.has("grabbedBy") ? p.getAsJsonArray("grabbedBy") : new JsonArray();
        if (grabbed.contains(new com.google.gson.JsonPrimitive(State.str(driver, "mobile")))) {
            for (String f : new String[]{"planId", "startAddress", "endAddress", "productTypeName", "pertonPrice", "allCars", "remark"}) {
                String cap = Character.toUpperCase(f.charAt(0)) + f.substring(1);
                o.addProperty("result" + cap, State.str(p, f));
            }
        }
        return o;
    }

    /** Grabs one car of a plan; a plan with no cars left or grabbed already is refused. */
    Object singleGrab(Request req, JsonObject driver) {
        JsonObject p = plan(req);
        if (p == null) {
            return fail("计划不存在");
        }
        if (!p.has("grabbedBy")) {
            p.add("grabbedBy", new JsonArray());
        }
        JsonArray grabbed = p.getAsJsonArray("grabbedBy");
        if (grabbed.contains(new com.google.gson.JsonPrimitive(State.str(driver, "mobile")))) {
            return fail("您已抢过该计划");
        }
        int left = State.num(p, "leftCars", 0);
        if (left <= 0) {
            return fail("该计划已被抢完");
        }
        p.addProperty("leftCars", String.valueOf(left - 1));
        grabbed.add(State.str(driver, "mobile"));
        return fields();
    }

    Object appointDetail(Request req, JsonObject driver) {
        JsonObject a = mineById(req, driver, "oldAppoints", "appointId", req.param("appointId"));
        if (a == null) {
            return fail("预约不存在");
        }
        return State.without(a, "mobile");
    }

    /** Appointments of a status: 20 waiting for the driver, 30 confirmed. */
    Object myAppoints(Request req, JsonObject driver) {
        String status = req.param("status", "");
        return fields("appointList", strip(req.state.filter("oldAppoints",
                o -> ownedBy(o, driver) && status.equals(State.str(o, "status")))));
    }

    Object moveAppoint(Request req, JsonObject driver, String from, String to, String doneMsg) {
        JsonObject a = mineById(req, driver, "oldAppoints", "appointId", req.param("appointId"));
        if (a == null) {
            return fail("预约不存在");
        }
        if (!from.equals(State.str(a, "status"))) {
            return fail(doneMsg);
        }
        String weight = req.param("weight", "");
        if ("30".equals(to) && !weight.isEmpty()) {
            if (money(weight) <= 0) {
                return fail("请填写预约吨位");
            }
            a.addProperty("appointWeight", weight);
            a.addProperty("orderDate", req.param("driverAppointDate", State.str(a, "orderDate")));
        }
        a.addProperty("status", to);
        return fields();
    }

    Object changeCar(Request req, JsonObject driver) {
        JsonObject car = mineById(req, driver, "oldCars", "relationId", req.param("relationId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        for (JsonObject c : mine(req, driver, "oldCars")) {
            c.addProperty("status", c == car ? "10" : "20");
        }
        return fields("isDefault", "10");
    }

    Object myVehicles(Request req, JsonObject driver) {
        JsonArray list = new JsonArray();
        for (JsonObject c : mine(req, driver, "oldCars")) {
            list.add(fields("carId", State.str(c, "relationId"), "infoName", State.str(c, "driverName"),
                    "number", State.str(c, "vehicleNum"), "status", "10".equals(State.str(c, "status")) ? "默认" : "空闲"));
        }
        return fields("vehicle", list);
    }

    Object updateCarDriver(Request req, JsonObject driver) {
        JsonObject car = mineById(req, driver, "oldCars", "relationId", req.param("carId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        car.addProperty("driverId", req.param("driverId", ""));
        return State.pick(car, "number", "model", "engine", "vin", "owner", "length", "load", "info",
                "travelLicensePhoto", "carPhoto", "tipCar", "tailgate");
    }

    /** Cars with their last position (type "0" = all). */
    Object myCarsWithPosition(Request req, JsonObject driver) {
        JsonArray cars = new JsonArray();
        for (JsonObject c : mine(req, driver, "oldCars")) {
            JsonObject o = State.without(c, "mobile");
            o.addProperty("number", State.str(c, "vehicleNum"));
            o.addProperty("name", State.str(c, "vehicleNum"));
            o.addProperty("id", State.str(c, "relationId"));
            cars.add(o);
        }
        JsonObject out = fields("imagePath", "");
        out.add("cars", cars);
        return out;
    }

    Object addNewCar(Request req, JsonObject driver) {
        String number = req.param("number", "").trim();
        if (!number.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            return fail("车牌号格式不正确");
        }
        for (JsonObject c : req.state.filter("oldCars", null)) {
            if (number.equals(State.str(c, "vehicleNum"))) {
                return fail("该车辆已添加");
            }
        }
        JsonObject c = fields("mobile", State.str(driver, "mobile"), "relationId", req.state.newId(), "vehicleNum", number,
                "length", req.param("length", ""), "load", req.param("load", ""), "status", "20",
                "driverId", State.str(driver, "tenantDriverId"), "driverName", State.str(driver, "nickname"));
        req.state.list("oldCars").add(c);
        return fields();
    }

    Object myDrivers(Request req, JsonObject driver) {
        String cond = req.param("queryCondition", "");
        List<JsonObject> list = req.state.filter("oldDrivers", o -> ownedBy(o, driver)
                && (cond.isEmpty() || State.str(o, "name").contains(cond) || State.str(o, "driverMobile").contains(cond)));
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            JsonObject r = State.without(o, "mobile", "driverMobile");
            r.addProperty("mobile", State.str(o, "driverMobile"));
            a.add(r);
        }
        JsonObject out = fields("canWithdrawFlag", "1");
        out.add("driverList", a);
        return out;
    }

    /** One of the driver's drivers gets a new withdrawal quota (money), lift limit (edu) and withdraw flag (type). */
    Object changeDriverQuota(Request req, JsonObject driver) {
        String id = req.param("driverId", "");
        JsonObject row = null;
        for (JsonObject o : mine(req, driver, "oldDrivers")) {
            if (id.equals(State.str(o, "driverUserId")) || id.equals(State.str(o, "id"))) {
                row = o;
            }
        }
        if (row == null) {
            return fail("司机不存在");
        }
        String quota = req.param("money", "").trim();
        String limit = req.param("edu", "").trim();
        if (!quota.matches("\\d+(\\.\\d+)?") || (!limit.isEmpty() && !limit.matches("\\d+(\\.\\d+)?"))) {
            return fail("请输入正确的额度");
        }
        row.addProperty("quota", quota);
        if (!limit.isEmpty()) {
            row.addProperty("liftLimit", limit);
        }
        String type = req.param("type", "");
        if (!type.isEmpty()) {
            row.addProperty("withdrawFlag", type);
        }
        return myDrivers(req, driver);
    }

    /** SMS code for the old screens (type 70 withdrawal, 90 login); the code is in the server state. */
    Object sendCaptcha(Request req, JsonObject driver) {
        String mobile = req.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        req.state.issueSmsCode(mobile, req.param("type", ""));
        return fields();
    }

    /** Electronic fence events of the location service: flag -1 fence set, 0 left, 1 entered. */
    Object fenceEvent(Request req, JsonObject driver) {
        String flag = req.param("flag", "");
        if (!flag.equals("-1") && !flag.equals("0") && !flag.equals("1")) {
            return fail("参数错误");
        }
        req.state.list("oldFenceEvents").add(fields("mobile", State.str(driver, "mobile"), "flag", flag,
                "time", req.state.nowText()));
        return fields();
    }

    /** Ratings of the driver; labelType filters the comments by label id (empty = all). */
    Object myComments(Request req, JsonObject driver) {
        List<JsonObject> c = mine(req, driver, "oldComments");
        if (c.isEmpty()) {
            return fail("暂无评价");
        }
        JsonObject o = State.without(c.get(0), "mobile");
        String label = req.param("labelType", "");
        if (!label.isEmpty() && o.has("scoreList")) {
            JsonArray keep = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("scoreList")) {
                if (label.equals(State.str(e.getAsJsonObject(), "labelId"))) {
                    keep.add(e);
                }
            }
            o.add("scoreList", keep);
        }
        return o;
    }

    /** getUserInfo: with transId the carrier's certification contacts, else the driver's profile. */
    Object userInfo(Request req, JsonObject driver) {
        if (req.query("transId") != null) {
            return fields("certifiedContact", req.state.setting("oldConfig", "certifiedContact", ""),
                    "contactPhone", req.state.setting("oldConfig", "contactPhone", ""),
                    "contactQQ", req.state.setting("oldConfig", "contactQQ", ""));
        }
        String vehicle = "";
        for (JsonObject c : mine(req, driver, "oldCars")) {
            if ("10".equals(State.str(c, "status"))) {
                vehicle = State.str(c, "vehicleNum");
            }
        }
        return fields("userId", State.str(driver, "tenantDriverId"), "userName", State.str(driver, "nickname"),
                "mobile", State.str(driver, "mobile"), "vehicle", vehicle, "transName", State.str(driver, "tenantName"),
                "score", "5.0");
    }

    Object carExpense(Request req, JsonObject driver) {
        List<JsonObject> costs = mine(req, driver, "oldCosts");
        costs.sort((a, b) -> State.str(b, "costTime").compareTo(State.str(a, "costTime")));
        double total = 0;
        for (JsonObject c : costs) {
            total += money(State.str(c, "costMoney"));
        }
        JsonObject o = paged(req, costs, "costList");
        o.addProperty("allAmount", money(total));
        return o;
    }

    /** Records a cost (money, cost type costId, remark), with the uploaded photos if any. */
    Object saveAccount(Request req, JsonObject driver) {
        String amount = req.param("money", "").trim();
        if (money(amount) <= 0) {
            return fail("请输入正确的金额");
        }
        JsonObject type = req.state.find("oldCostTypes", "costId", req.param("costId"));
        if (type == null) {
            return fail("请选择费用类型");
        }
        JsonArray pics = new JsonArray();
        for (JsonElement u : store(req, "cost")) {
            pics.add(fields("minPicPath", u.getAsString(), "maxPicPath", u.getAsString()));
        }
        JsonObject c = fields("mobile", State.str(driver, "mobile"), "costId", req.state.newId(),
                "costName", State.str(type, "costName"), "costMoney", money(money(amount)),
                "costTime", req.state.nowText(), "remark", req.param("remark", ""));
        c.add("costPicList", pics);
        req.state.list("oldCosts").add(c);
        return fields("costId", State.str(c, "costId"));
    }

    /** Return-slip (fd) or fee photos of a waybill. */
    Object uploadFile(Request req, JsonObject driver) {
        JsonObject o = orderByWaybill(req, driver);
        if (o == null) {
            return fail("运单不存在");
        }
        if (req.uploads().isEmpty()) {
            return fail("请选择图片");
        }
        if (!o.has("thInfo")) {
            o.add("thInfo", new JsonObject());
        }
        JsonObject th = o.getAsJsonObject("thInfo");
        String list = "fee".equals(req.param("uploadedFile", "")) ? "feeImageList" : "fdImageList";
        if (!th.has(list)) {
            th.add(list, new JsonArray());
        }
        for (JsonElement u : store(req, "th")) {
            th.getAsJsonArray(list).add(fields("fileId", req.state.newId(), "filepath", u.getAsString(), "fileFrom", "1"));
        }
        return fields();
    }

    /** Photos and weights of a car's step (carStatus) of a waybill. */
    Object uploadCarPic(Request req, JsonObject driver) {
        JsonObject o = order(req, driver, req.param("orderId"));
        if (o == null) {
            return fail("运单不存在");
        }
        if (req.uploads().isEmpty()) {
            return fail("请拍摄现场照片");
        }
        JsonArray urls = store(req, "car");
        if (!o.has("carStatusInfo")) {
            o.add("carStatusInfo", new JsonObject());
        }
        JsonObject info = o.getAsJsonObject("carStatusInfo");
        String field = "10".equals(req.param("carStatus")) ? "arriveCkImg" : "20".equals(req.param("carStatus"))
                ? "loadImg" : "30".equals(req.param("carStatus")) ? "transitImg" : "unloadImgNew";
        String url = urls.get(urls.size() - 1).getAsString();
        info.addProperty(field, url.substring(req.server.baseUrl().length()));
        if (!"10".equals(req.param("isAdditional"))) {
            return updateOrderTrace(req, driver);
        }
        return fields();
    }

    /** A location report (content = "lng,lat,…" text of the app). */
    Object gps(Request req, JsonObject driver) {
        String content = req.param("content", "");
        if (content.isEmpty()) {
            return fail("位置信息为空");
        }
        req.state.list("oldGps").add(fields("mobile", State.str(driver, "mobile"), "content", content,
                "time", req.state.nowText()));
        return fields();
    }
}
