package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The ministry-of-transport location platform the hdgq SDK stand-in (stubs/java/com/hdgq) reports to:
 * {@code hdgq/auth}, then {@code hdgq/start}, {@code hdgq/send} and {@code hdgq/stop} for shipping notes.
 * <ul>
 * <li>auth needs an enterprise sender code and the environment "release" or "debug".</li>
 * <li>start opens each note (by shippingNoteNumber + serialNumber; start and end coordinates needed);
 * a note already open is refused. send counts a report on each open note; stop closes them. send and
 * stop refuse a note that is not open.</li>
 * </ul>
 * Notes are kept in the state list "motShippingNotes" (status "started"/"stopped", reports, times).
 * Replies carry the notes as data; errors use code 1 with the platform's message.
 */
public class MotHandler implements Part {

    static final String NOTES = "motShippingNotes";

    @Override
    public void register(Router r) {
        r.post("hdgq/auth", this::auth);
        r.post("hdgq/start", this::start);
        r.post("hdgq/send", this::send);
        r.post("hdgq/stop", this::stop);
    }

    private Object auth(Request req) {
        JsonObject body = req.body();
        String sender = State.str(body, "enterpriseSenderCode");
        String env = State.str(body, "environment");
        if (sender == null || sender.isEmpty()) {
            throw new ApiError(1, "企业发送方代码不能为空");
        }
        if (!"release".equals(env) && !"debug".equals(env)) {
            throw new ApiError(1, "环境参数错误: " + env);
        }
        return new JsonArray();
    }

    private static JsonArray notes(Request req) {
        JsonElement notes = req.body().get("shippingNoteInfos");
        if (notes == null || !notes.isJsonArray() || notes.getAsJsonArray().size() == 0) {
            throw new ApiError(1, "运单信息不能为空");
        }
        for (JsonElement note : notes.getAsJsonArray()) {
            if (!note.isJsonObject() || empty(note.getAsJsonObject(), "shippingNoteNumber")
                    || empty(note.getAsJsonObject(), "serialNumber")) {
                throw new ApiError(1, "运单号和分单号不能为空");
            }
        }
        return notes.getAsJsonArray();
    }

    private static boolean empty(JsonObject o, String field) {
        String value = State.str(o, field);
        return value == null || value.isEmpty();
    }

    private static JsonObject stored(Request req, JsonObject note) {
        String number = State.str(note, "shippingNoteNumber");
        String serial = State.str(note, "serialNumber");
        for (JsonObject o : req.state.filter(NOTES, x -> number.equals(State.str(x, "shippingNoteNumber"))
                && serial.equals(State.str(x, "serialNumber")))) {
            return o;
        }
        return null;
    }

    private Object start(Request req) {
        JsonArray notes = notes(req);
        synchronized (req.state) {
            for (JsonElement e : notes) {
                JsonObject note = e.getAsJsonObject();
                JsonObject old = stored(req, note);
                if (old != null && "started".equals(State.str(old, "status"))) {
                    throw new ApiError(1, "运单" + State.str(note, "shippingNoteNumber") + "已开始");
                }
                if (empty(note, "startLatitude") || empty(note, "startLongitude")
                        || empty(note, "endLatitude") || empty(note, "endLongitude")) {
                    throw new ApiError(1, "运单起止点经纬度不能为空");
                }
            }
            for (JsonElement e : notes) {
                JsonObject note = e.getAsJsonObject().deepCopy();
                JsonObject old = stored(req, note);
                if (old != null) {
                    req.state.list(NOTES).remove(old);
                }
                note.addProperty("status", "started");
                note.addProperty("vehicleNumber", State.str(req.body(), "vehicleNumber"));
                note.addProperty("driverName", State.str(req.body(), "driverName"));
                note.addProperty("reports", 0);
                note.addProperty("startTime", req.state.now());
                req.state.add(NOTES, note);
            }
        }
        return notes;
    }

    private Object send(Request req) {
        JsonArray notes = notes(req);
        synchronized (req.state) {
            for (JsonElement e : notes) {
                open(req, e.getAsJsonObject());
            }
            for (JsonElement e : notes) {
                JsonObject note = open(req, e.getAsJsonObject());
                note.addProperty("reports", State.num(note, "reports", 0) + 1);
                note.addProperty("lastReportTime", req.state.now());
            }
        }
        return notes;
    }

    private Object stop(Request req) {
        JsonArray notes = notes(req);
        synchronized (req.state) {
            for (JsonElement e : notes) {
                open(req, e.getAsJsonObject());
            }
            for (JsonElement e : notes) {
                JsonObject note = open(req, e.getAsJsonObject());
                note.addProperty("status", "stopped");
                note.addProperty("stopTime", req.state.now());
            }
        }
        return notes;
    }

    private static JsonObject open(Request req, JsonObject note) {
        JsonObject stored = stored(req, note);
        if (stored == null || !"started".equals(State.str(stored, "status"))) {
            throw new ApiError(1, "运单" + State.str(note, "shippingNoteNumber") + "未开始");
        }
        return stored;
    }
}
