package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as a handler sees it: method, path (without the leading slash), path parameters,
 * query, headers, and the body read the way the app sends it (RetrofitManager): a JSON body
 * (requestPOST/PUT/DELETE: object or array), a form body (requestPOSTForForm), or multipart
 * (requestPOSTTrack: part "file"; old upload: part "image").
 */
public class Request {
    public final String method;
    /** Decoded path without the leading '/', e.g. "mobile/homepage/findPopWindow/2". */
    public final String path;
    public final String rawQuery;
    public final byte[] body;
    public final StubServer server;
    public final State state;

    final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private JsonElement json;
    private boolean jsonParsed;
    private Map<String, String> form;
    private List<Upload> uploads;
    private Map<String, String> multipartFields;

    Request(StubServer server, String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.server = server;
        this.state = server.state();
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.body = body == null ? new byte[0] : body;
        if (headers != null) this.headers.putAll(headers);
        this.query = parseUrlEncoded(rawQuery);
    }

    // ---- path, query, headers ----

    /** A path parameter such as {id} of "getGoodsHallById/{id}" (or the rest for {name*}). */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public Map<String, String> pathParams() {
        return Collections.unmodifiableMap(pathParams);
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, List<String>> queryAll() {
        return Collections.unmodifiableMap(query);
    }

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** All request headers (names case-insensitive). */
    public Map<String, List<String>> headers() {
        return Collections.unmodifiableMap(headers);
    }

    public String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    // ---- JSON body ----

    /** The body parsed as JSON (object, array or primitive), or null if the body is empty or not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            String t = bodyText().trim();
            // JSON is read whatever the Content-Type says (the app's JSON bodies carry only the header
            // its interceptor sets); a body starting with { or [ is never a form or multipart body.
            if (t.startsWith("{") || t.startsWith("[") || (!t.isEmpty() && !contentType().toLowerCase(Locale.ROOT).startsWith("multipart/")
                    && !contentType().toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
                try {
                    json = JsonParser.parseString(t);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    /** The JSON body as an object; an empty object if the body is no JSON object. */
    public JsonObject body() {
        JsonElement j = json();
        return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array (requestPOST with String[] or List); empty if it is no array. */
    public JsonArray bodyArray() {
        JsonElement j = json();
        return j != null && j.isJsonArray() ? j.getAsJsonArray() : new JsonArray();
    }

    // ---- form and multipart ----

    /** Fields of a form-urlencoded body (requestPOSTForForm), or of a multipart body's text parts. */
    public Map<String, String> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            String ct = contentType().toLowerCase(Locale.ROOT);
            // form-urlencoded, or any other non-multipart body that is no JSON but has name=value pairs
            if (!ct.startsWith("multipart/") && json() == null && bodyText().contains("=")) {
                for (Map.Entry<String, List<String>> e : parseUrlEncoded(bodyText()).entrySet()) {
                    form.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
                }
            } else if (ct.startsWith("multipart/")) {
                uploads();
                form.putAll(multipartFields);
            }
        }
        return form;
    }

    /** A file part of a multipart body. */
    public static class Upload {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** The file parts of a multipart body (parts with a filename). */
    public List<Upload> uploads() {
        if (uploads == null) {
            uploads = new ArrayList<>();
            multipartFields = new LinkedHashMap<>();
            String ct = contentType();
            int b = ct.toLowerCase(Locale.ROOT).indexOf("boundary=");
            if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && b >= 0) {
                String boundary = ct.substring(b + 9).split(";")[0].trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                parseMultipart(boundary);
            }
        }
        return uploads;
    }

    /** The file part of that form name, or null. */
    public Upload upload(String name) {
        for (Upload u : uploads()) if (u.name.equals(name)) return u;
        return null;
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineEnd(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(start, end);
            pos = next;
        }
    }

    private void readPart(int start, int end) {
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int h = indexOf(body, crlf2, start);
        int dataStart;
        if (h < 0 || h > end) {
            byte[] lf2 = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            h = indexOf(body, lf2, start);
            if (h < 0 || h > end) return;
            dataStart = h + 2;
        } else {
            dataStart = h + 4;
        }
        String head = new String(body, start, h - start, StandardCharsets.UTF_8);
        String name = null, filename = null, type = null;
        for (String line : head.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String key = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(c + 1).trim();
            if (key.equals("content-disposition")) {
                name = dispositionParam(value, "name");
                filename = dispositionParam(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) return;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (filename != null) uploads.add(new Upload(name, filename, type, data));
        else multipartFields.put(name, new String(data, StandardCharsets.UTF_8));
    }

    private static String dispositionParam(String value, String key) {
        for (String p : value.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private int skipLineEnd(int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- one lookup over all inputs ----

    /**
     * A request value by name, looked up in path parameters, then the query, then form or multipart
     * text fields, then the JSON body's top-level members (primitives as strings, others as JSON text).
     * Null if absent or JSON null.
     */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v != null) return v;
        v = query(name);
        if (v != null) return v;
        v = form().get(name);
        if (v != null) return v;
        JsonElement e = body().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** The first of the names that is present and a whole number, else def. */
    public int intParam(int def, String... names) {
        for (String n : names) {
            String v = param(n);
            if (v == null || v.trim().isEmpty()) continue;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    /** A value the endpoint needs: absent or blank ends the request with code 1 and "{label}不能为空". */
    public String require(String name, String label) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(1, (label == null ? name : label) + "不能为空");
        return v.trim();
    }

    // ---- authentication ----

    /** "Bearer", "Basic", "OSS" … or null without an Authorization header. */
    public String authScheme() {
        String a = header("Authorization");
        if (a == null || a.trim().isEmpty()) return null;
        int sp = a.trim().indexOf(' ');
        return sp < 0 ? a.trim() : a.trim().substring(0, sp);
    }

    /** The credentials after the scheme ("Bearer abc" gives "abc"). */
    public String authValue() {
        String a = header("Authorization");
        if (a == null) return null;
        a = a.trim();
        int sp = a.indexOf(' ');
        return sp < 0 ? "" : a.substring(sp + 1).trim();
    }

    /** The Bearer token sent, or null. */
    public String bearer() {
        return "Bearer".equalsIgnoreCase(authScheme()) ? authValue() : null;
    }

    /**
     * The logged-in driver (a State "drivers" object) whose valid Bearer token came with the request.
     * Without one, ends the request as an expired login: HTTP 401, code -1000 (ErrorCodes.REFRESH_TOKEN_INVALID).
     */
    public JsonObject driver() {
        JsonObject d = driverOrNull();
        if (d == null) throw State.loginExpired();
        return d;
    }

    /** The logged-in driver, or null when the request carries no Bearer token. */
    public JsonObject driverOrNull() {
        String t = bearer();
        return t == null ? null : state.driverForToken(t);
    }

    /** The mobile (login name) of the logged-in driver; ends the request like {@link #driver()} without one. */
    public String mobile() {
        return State.str(driver(), "mobile");
    }

    // ---- helpers ----

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("[&?]")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return method + " /" + path + (rawQuery == null || rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }
}
