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
 * confirmed), jjPackages (bundles of a task).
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

        jj.put("workList", this::workList);
        jj.put("workDetails", this::workDetails);
        jj.put("workSchedule", this::workSchedule);
        jj.put("voucherDetail", this::voucherDetail);
        jj.put("workTracking", this::workTracking);
        jjPhoto.put("workTracking", this::workTracking);
        jjPhoto.put("uploadBatchImage", this::uploadBatchImage);
        jj.put("reservationList", this::reservationList);
        jj.put("confirmReceipt", this::confirmReceipt);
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
}
