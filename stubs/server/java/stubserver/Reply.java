package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP reply of the stand-in server, and the builders for the shapes the app parses:
 * the envelope {"code":0,"msg":…,"data":…} (com.brinevan.bsul.bean.Bean / ListBean), paged lists
 * {records,total,size,current,pages}, and the old API's {"result":"true","errorstr":…} (BaseData).
 */
public class Reply {
    /** Gson used for turning handler values into JSON trees (null fields are left out). */
    public static final Gson GSON = new Gson();
    /** Gson that writes the envelope, so that "data":null stays visible. */
    static final Gson WRITER = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final String OK_MSG = "成功";

    public int status = 200;
    public String contentType = "application/json;charset=UTF-8";
    public byte[] body = new byte[0];
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    // ---- envelope ----

    public static Reply ok(Object data) {
        return envelope(200, 0, OK_MSG, data);
    }

    public static Reply ok(Object data, String msg) {
        return envelope(200, 0, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(200, code, msg, null);
    }

    public static Reply fail(int code, String msg, Object data) {
        return envelope(200, code, msg, data);
    }

    public static Reply envelope(int status, int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", tree(data));
        return json(o).status(status);
    }

    /** Any value as a JSON tree (JsonElement values are used as they are). */
    public static JsonElement tree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }

    // ---- raw JSON (old API, files) ----

    /** The value written as JSON as it is, without the envelope. */
    public static Reply json(Object value) {
        Reply r = new Reply();
        r.body = WRITER.toJson(tree(value)).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        Reply r = new Reply();
        r.status = status;
        r.contentType = contentType;
        r.body = body == null ? new byte[0] : body;
        return r;
    }

    public static Reply text(int status, String text) {
        return bytes(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Old API (GetDataThread/PostConfig beans extending BaseData): {"result":"true"|"false","errorstr":…}. */
    public static JsonObject old(boolean ok, String errorstr) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok ? "true" : "false");
        o.addProperty("errorstr", errorstr == null ? "" : errorstr);
        return o;
    }

    /** Old API success reply carrying the fields of {@code extra} beside result/errorstr. */
    public static Reply oldOk(JsonObject extra) {
        JsonObject o = old(true, "");
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return json(o);
    }

    public static Reply oldFail(String errorstr) {
        return json(old(false, errorstr));
    }

    // ---- paged lists ----

    /**
     * One page of {@code all} as the app's page beans read it: records, total, size, current, pages
     * (and count = records on this page). Page number and size come from the request: current/size,
     * else pageNum/pageSize, else page/limit (query, form or JSON body); defaults 1 and 10.
     */
    public static JsonObject page(Collection<?> all, Request req) {
        int current = req.intParam(1, "current", "pageNum", "pageNo", "page");
        int size = req.intParam(10, "size", "pageSize", "limit", "rows");
        return page(all, current, size);
    }

    public static JsonObject page(Collection<?> all, int current, int size) {
        if (current < 1) current = 1;
        if (size < 1) size = 10;
        List<Object> list = new ArrayList<>(all);
        int from = Math.min((current - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        JsonArray records = new JsonArray();
        for (Object o : list.subList(from, to)) records.add(tree(o));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", list.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", (list.size() + size - 1) / size);
        p.addProperty("count", records.size());
        return p;
    }

    /** A JsonArray as a List, for {@link #page(Collection, Request)} after filtering. */
    public static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        return l;
    }
}
