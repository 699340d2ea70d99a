package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server's data: the seed file (stubs/server/seed.json) loaded as one JsonObject whose top-level
 * arrays are the collections ("drivers", "vehicles", "waybills", …), plus what is only held in
 * memory (tokens, issued SMS and captcha codes, stored OSS objects). A part keeps its data in its own
 * collections: {@code state.list("fuelCards")} returns the array, creating an empty one if the seed
 * has none. Every request is handled while holding this object's lock, so handlers need no locking
 * of their own; code outside the server (tests) that reads or changes the state should hold it too,
 * or use the synchronized methods here.
 */
public class State {
    /** The code and message the app shows for an expired login (ErrorCodes.REFRESH_TOKEN_INVALID). */
    public static final int LOGIN_EXPIRED = -1000;
    public static final String LOGIN_EXPIRED_MSG = "登录已过期，请重新登录";

    private final JsonObject root;
    /** The folder of seed.json and the served files. */
    public final Path dir;
    private long nextId;
    private long clockOffset;
    private final SecureRandom random = new SecureRandom();

    /** access token → session; refresh token → session. */
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    /** mobile → last SMS code issued (any type). */
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** captcha id → text of the image. */
    private final Map<String, String> captchas = new HashMap<>();
    /** "bucket/key" → stored object. */
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();

    public static class Session {
        public final String mobile;
        public final String accessToken;
        public final String refreshToken;
        public final long accessExpiresAt;
        public final long refreshExpiresAt;

        Session(String mobile, String accessToken, String refreshToken, long accessExpiresAt, long refreshExpiresAt) {
            this.mobile = mobile;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accessExpiresAt = accessExpiresAt;
            this.refreshExpiresAt = refreshExpiresAt;
        }
    }

    public static class SmsCode {
        public final String mobile;
        public final String code;
        public final String type;
        public final long expiresAt;

        SmsCode(String mobile, String code, String type, long expiresAt) {
            this.mobile = mobile;
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    public static class StoredObject {
        public final String contentType;
        public final byte[] data;
        public final String etag;

        StoredObject(String contentType, byte[] data, String etag) {
            this.contentType = contentType;
            this.data = data;
            this.etag = etag;
        }
    }

    State(JsonObject root, Path dir) {
        this.root = root;
        this.dir = dir;
        long max = 100000;
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                if (!x.isJsonObject()) continue;
                JsonElement id = x.getAsJsonObject().get("id");
                if (id != null && id.isJsonPrimitive()) {
                    try {
                        max = Math.max(max, Long.parseLong(id.getAsString()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        this.nextId = max + 1;
    }

    /** Loads seed.json from the folder (an empty state if the file is missing). */
    public static State load(Path dir) throws IOException {
        Path seed = dir.resolve("seed.json");
        JsonObject root = Files.exists(seed)
                ? JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        return new State(root, dir);
    }

    // ---- collections ----

    /** The whole data tree. */
    public synchronized JsonObject root() {
        return root;
    }

    /** A top-level collection (array), created empty if absent. */
    public synchronized JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A top-level object (settings such as "config", "auth"), created empty if absent. */
    public synchronized JsonObject obj(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The objects of a collection that pass the test, in order. */
    public synchronized List<JsonObject> filter(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && (test == null || test.test(e.getAsJsonObject()))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of a collection whose field (compared as text) equals value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Like {@link #find} but ends the request with code 1 and the message when nothing matches. */
    public synchronized JsonObject get(String list, String field, String value, String notFoundMsg) {
        JsonObject o = find(list, field, value);
        if (o == null) throw new ApiError(1, notFoundMsg);
        return o;
    }

    /** Adds an object to a collection; gives it a fresh "id" if it has none. Returns it. */
    public synchronized JsonObject add(String list, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", newId());
        list(list).add(o);
        return o;
    }

    /** Removes the objects whose field equals value; returns how many. */
    public synchronized int remove(String list, String field, String value) {
        JsonArray a = list(list);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A fresh numeric id (as text), larger than every numeric "id" in the seed. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A fresh number made of a prefix, the date and a counter, e.g. "YD20261217" + "000123". */
    public synchronized String newNo(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now()))
                + String.format("%06d", nextId++ % 1000000);
    }

    // ---- clock ----

    /** The server's clock (ms): the system clock plus whatever {@link #advanceClock} added. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the server clock forward (tests of token and code expiry). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    public synchronized String nowText() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now()));
    }

    // ---- drivers and logins ----

    /** The driver whose login name (mobile) is given, or null. */
    public synchronized JsonObject driverByMobile(String mobile) {
        return find("drivers", "mobile", mobile);
    }

    /** Starts a session for the driver and returns it (tokens live "auth.accessTokenSeconds"/"refreshTokenSeconds"). */
    public synchronized Session login(String mobile) {
        long now = now();
        Session s = new Session(mobile, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                now + 1000L * intSetting("auth", "accessTokenSeconds", 43200),
                now + 1000L * intSetting("auth", "refreshTokenSeconds", 2592000));
        accessTokens.put(s.accessToken, s);
        refreshTokens.put(s.refreshToken, s);
        return s;
    }

    /**
     * A new access token for a valid refresh token; the refresh token itself stays valid (reused, as the
     * app sends the same one again when a refresh and a retried refresh cross) and the old access
     * token stops working. Null if the refresh token is unknown or expired.
     */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (old == null || old.refreshExpiresAt < now()) return null;
        accessTokens.remove(old.accessToken);
        Session s = new Session(old.mobile, UUID.randomUUID().toString(), old.refreshToken,
                now() + 1000L * intSetting("auth", "accessTokenSeconds", 43200), old.refreshExpiresAt);
        accessTokens.put(s.accessToken, s);
        refreshTokens.put(s.refreshToken, s);
        return s;
    }

    /** Ends the session of that access token. */
    public synchronized void logout(String accessToken) {
        Session s = accessTokens.remove(accessToken);
        if (s != null) refreshTokens.remove(s.refreshToken);
    }

    /** Ends every session of the driver (password change, deactivation). */
    public synchronized void logoutAll(String mobile) {
        accessTokens.values().removeIf(s -> s.mobile.equals(mobile));
        refreshTokens.values().removeIf(s -> s.mobile.equals(mobile));
    }

    /** The session of a valid (known, unexpired) access token, or null. */
    public synchronized Session session(String accessToken) {
        Session s = accessToken == null ? null : accessTokens.get(accessToken);
        return s == null || s.accessExpiresAt < now() ? null : s;
    }

    /** The driver of a valid access token, or null. */
    public synchronized JsonObject driverForToken(String accessToken) {
        Session s = session(accessToken);
        return s == null ? null : driverByMobile(s.mobile);
    }

    /** The error a request with a missing, wrong or expired token gets: HTTP 401, code -1000. */
    public static ApiError loginExpired() {
        return new ApiError(401, LOGIN_EXPIRED, LOGIN_EXPIRED_MSG, null);
    }

    // ---- SMS and captcha codes ----

    /** Issues a 6-digit SMS code to the mobile (valid "auth.smsCodeSeconds", default 300) and returns it. */
    public synchronized String issueSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new SmsCode(mobile, code, type, now() + 1000L * intSetting("auth", "smsCodeSeconds", 300)));
        list("smsLog").add(smsLogEntry(mobile, code, type));
        // stands in for the SMS gateway: the text goes to the server's console
        System.out.println("stubserver: SMS to " + mobile + ": 验证码 " + code + " (" + type + ")");
        return code;
    }

    private JsonObject smsLogEntry(String mobile, String code, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("code", code);
        o.addProperty("type", type);
        o.addProperty("time", nowText());
        return o;
    }

    /** The last code sent to the mobile (for tests and the log), or null. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /**
     * Checks an SMS code: null if right (the code is then used up), else the message the app shows.
     */
    public synchronized String checkSmsCode(String mobile, String code) {
        SmsCode c = smsCodes.get(mobile);
        if (c == null || code == null || !c.code.equals(code.trim())) return "验证码错误";
        if (c.expiresAt < now()) {
            smsCodes.remove(mobile);
            return "验证码已过期，请重新获取";
        }
        smsCodes.remove(mobile);
        return null;
    }

    /** Makes a 4-digit captcha for the id and returns its text. */
    public synchronized String issueCaptcha(String codeId) {
        String chars = "0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        captchas.put(codeId, sb.toString());
        return sb.toString();
    }

    /** The text of the captcha issued for the id (tests read it instead of the image), or null. */
    public synchronized String captchaText(String codeId) {
        return captchas.get(codeId);
    }

    /** True if the text matches the id's captcha (case-insensitive); a checked captcha is used up. */
    public synchronized boolean checkCaptcha(String codeId, String text) {
        String t = codeId == null ? null : captchas.remove(codeId);
        return t != null && text != null && t.equalsIgnoreCase(text.trim());
    }

    // ---- stored objects (OSS) ----

    public synchronized StoredObject putObject(String key, String contentType, byte[] data) {
        String etag;
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) sb.append(String.format("%02X", b));
            etag = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StoredObject o = new StoredObject(contentType, data, etag);
        objects.put(key, o);
        return o;
    }

    /** The object stored under "bucket/key", or null. */
    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    public synchronized List<String> objectKeys() {
        return new ArrayList<>(objects.keySet());
    }

    // ---- reading JSON values ----

    /** A setting of a top-level object, e.g. intSetting("auth", "accessTokenSeconds", 43200). */
    public synchronized int intSetting(String obj, String field, int def) {
        JsonElement e = obj(obj).get(field);
        return e == null || !e.isJsonPrimitive() ? def : e.getAsInt();
    }

    public synchronized String setting(String obj, String field, String def) {
        String v = str(obj(obj), field);
        return v == null ? def : v;
    }

    /** A member as text (null if absent or JSON null; objects and arrays as JSON text). */
    public static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String field, int def) {
        String s = str(o, field);
        if (s == null || s.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A deep copy without the listed fields (e.g. a driver without "password"). */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    /** Copies the given members of {@code from} into a new object (absent ones are left out). */
    public static JsonObject pick(JsonObject from, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) {
            JsonElement e = from.get(f);
            if (e != null) c.add(f, e.deepCopy());
        }
        return c;
    }

    public static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }
}
