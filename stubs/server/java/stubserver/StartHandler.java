/*
 * Serves the app's login, post-login, start-up and track calls, plus an OSS-style object store,
 * from one Part. register binds each path to a handler, and every handler reads and writes the
 * shared State through req.state: drivers, vehicles, sessions, SMS codes and stored objects. The
 * login routes first demand the client's Basic credentials through requireClient, then answer with
 * loginInfo, built from a driver entry and a State session. The handlers used after login find the
 * caller through req.driver(). The catch-all {bucket}/{key*} routes hand any bucket other than the
 * configured oss.bucket back to the router through Router.pass.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The start and login path: captcha, SMS codes, SMS and password login, token refresh,
 * reactivation, mobile/loginLoading/*, JPush binding, the logged-in driver and default vehicle,
 * app version and the releases' install packages, config list, pop-up notices, the track switch,
 * event tracking and track uploads;
 * the OSS object store UploadHelper writes to (PUT /bucket/key, GET back); the city and search
 * data files (Config.getCityDataUrl / getSearchDataUrl) served from stubs/server/files.
 */
public class StartHandler implements Part {

    static final String CLIENT_FAIL = "客户端认证失败";

    @Override
    public void register(Router r) {
        r.get("common/captcha/getCaptchaBase64", this::captcha);
        r.get("code/sms", this::sendLoginSms);
        r.post("authentication/mobile", this::smsLogin);
        r.post("appLogin", this::passwordLogin);
        r.post("lpApi/appLogin", this::passwordLogin);
        r.post("token/refresh", this::refresh);
        r.get("sms/send/smsCodeSendActivate/{type}/{mobile}", this::sendActivateSms);
        r.delete("system/user/userReactivated/{code}/{mobile}", this::reactivate);

        r.post("mobile/loginLoading/driveSignAgreement", this::signAgreement);
        r.post("mobile/loginLoading/driverBeforeLogin", this::beforeLogin);
        r.post("mobile/loginLoading/driverLoginInit", this::loginInit);
        r.post("mobile/loginLoading/driverAndVehicleCheck", this::driverAndVehicleCheck);
        r.post("mobile/jpush/bindJpushRegister", this::bindJpush);
        r.post("mobile/jpush/unbindJpushRegister", this::unbindJpush);
        r.get("mobile/mobileDriver/getDriverByLoginName", this::driverByLoginName);
        r.get("mobile/mobileVehicle/getDefaultVehicleByLoginName", this::defaultVehicle);

        r.post("system/appUpdate/appLatestVersion/{version}", this::latestVersion);
        r.get("apk/{name}", this::releasePackage);
        r.post("mobile/cnf/queryCnfList", this::cnfList);
        r.get("mobile/homepage/findPopWindow/{place}", this::popWindows);
        r.get("mobile/data/getSwitchStatus", this::switchStatus);
        r.post("basic/log/eventTracking", this::eventTracking);
        r.post("mobile/data/upload", this::trackUpload);
        r.post("mobile/data/uploadData", this::trackData);

        r.get("appConfig/{name*}", this::appConfigFile);
        r.put("{bucket}/{key*}", this::ossPut);
        r.get("{bucket}/{key*}", this::ossGet);
    }

    // ---------------------------------------------------------------- login

    /** GET common/captcha/getCaptchaBase64?codeId= : data = Base64 PNG of a 4-digit code kept for codeId. */
    Object captcha(Request req) throws Exception {
        req.require("codeId", "codeId");
        // The app appends the device id to the URL unencoded ("?codeId=" + id), and the SMS request sends it in a
        // header: a '+' in the id is the id's own character here, not an encoded space.
        String codeId = rawQueryParam(req, "codeId");
        String text = req.state.issueCaptcha(codeId);
        return Base64.getEncoder().encodeToString(captchaPng(text));
    }

    /** A query parameter as the app wrote it: percent-escapes decoded, '+' kept. */
    static String rawQueryParam(Request req, String name) {
        for (String pair : req.rawQuery.split("&")) {
            if (pair.startsWith(name + "=")) return Request.decode(pair.substring(name.length() + 1).replace("+", "%2B"));
        }
        return null;
    }

    /** GET code/sms?mobile=&deviceId= with headers picCode, codeId: checks the picture code, sends an SMS code. */
    Object sendLoginSms(Request req) {
        State s = req.state;
        String mobile = req.require("mobile", "手机号");
        checkMobile(mobile);
        String picCode = req.header("picCode");
        String codeId = req.header("codeId");
        if (picCode == null || picCode.trim().isEmpty()) throw new ApiError(1, "请输入图形验证码");
        if (!s.checkCaptcha(codeId, picCode)) throw new ApiError(1, "图形验证码错误");
        checkResend(s, mobile);
        s.issueSmsCode(mobile, "login");
        return Reply.ok(null, "短信发送成功");
    }

    /** POST (form) authentication/mobile {mobile, smsCode}: SMS login; an unknown mobile gets a new account. */
    Object smsLogin(Request req) {
        State s = req.state;
        requireClient(req);
        String mobile = req.require("mobile", "手机号");
        String code = req.require("smsCode", "验证码");
        String err = s.checkSmsCode(mobile, code);
        if (err != null) throw new ApiError(1, err);
        JsonObject d = s.driverByMobile(mobile);
        if (d == null) d = newAccount(s, mobile);
        // The SMS code proves the device the app names in its "device" header.
        addDevice(d, req.header("device"));
        return loginInfo(s, d, s.login(mobile));
    }

    /** POST appLogin {username, password}: password login. */
    Object passwordLogin(Request req) {
        State s = req.state;
        requireClient(req);
        String username = req.require("username", "用户名");
        String password = req.require("password", "密码");
        JsonObject d = s.driverByMobile(username);
        if (d == null || State.str(d, "password") == null || !State.str(d, "password").equals(password)) {
            throw new ApiError(1, "用户名或密码错误");
        }
        return loginInfo(s, d, s.login(username));
    }

    /** POST token/refresh {refreshToken} under Basic: a new access token; the refresh token stays. */
    Object refresh(Request req) {
        State s = req.state;
        // The app's own retry of a refresh carries the access token it has just been given.
        if (!"Bearer".equalsIgnoreCase(req.authScheme()) || s.session(req.authValue()) == null) requireClient(req);
        String rt = req.param("refreshToken");
        State.Session ses = s.refresh(rt);
        if (ses == null) throw State.loginExpired();
        JsonObject d = s.driverByMobile(ses.mobile);
        if (d == null) throw State.loginExpired();
        return loginInfo(s, d, ses);
    }

    /** GET sms/send/smsCodeSendActivate/{type}/{mobile}: code to reactivate a deactivated account. */
    Object sendActivateSms(Request req) {
        State s = req.state;
        String mobile = req.pathParam("mobile");
        checkMobile(mobile);
        if (s.driverByMobile(mobile) == null) throw new ApiError(1, "该手机号未注册");
        checkResend(s, mobile);
        s.issueSmsCode(mobile, "activate" + req.pathParam("type"));
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** DELETE system/user/userReactivated/{code}/{mobile} (the order both login screens send): reactivates the account (userStatus 1). */
    Object reactivate(Request req) {
        State s = req.state;
        String mobile = req.pathParam("mobile");
        JsonObject d = s.driverByMobile(mobile);
        if (d == null) throw new ApiError(1, "该手机号未注册");
        String err = s.checkSmsCode(mobile, req.pathParam("code"));
        if (err != null) throw new ApiError(1, err);
        d.addProperty("userStatus", 1);
        return "激活成功";
    }

    // ---------------------------------------------------------------- after login

    /** POST mobile/loginLoading/driveSignAgreement {lon, lat, mobileDeviceNo}: records the signature. */
    Object signAgreement(Request req) {
        JsonObject d = req.driver();
        JsonObject sign = new JsonObject();
        sign.addProperty("mobile", State.str(d, "mobile"));
        sign.addProperty("lon", req.param("lon"));
        sign.addProperty("lat", req.param("lat"));
        sign.addProperty("mobileDeviceNo", req.param("mobileDeviceNo"));
        sign.addProperty("signTime", req.state.nowText());
        req.state.add("agreementSigns", sign);
        d.addProperty("agreementSignTime", req.state.nowText());
        addDevice(d, req.param("mobileDeviceNo"));
        return null;
    }

    /** POST mobile/loginLoading/driverBeforeLogin {tenantUserId, device, loginName} → {newDevice}. */
    Object beforeLogin(Request req) {
        JsonObject d = req.driver();
        String loginName = req.param("loginName");
        if (loginName != null && !loginName.equals(State.str(d, "mobile"))) throw new ApiError(1, "登录账号与当前用户不一致");
        String device = req.param("device");
        boolean verify = !"false".equals(req.state.setting("auth", "verifyNewDevice", "true"));
        JsonObject o = new JsonObject();
        o.addProperty("newDevice", verify && (device == null || device.isEmpty() || !hasDevice(d, device)));
        return o;
    }

    /** POST mobile/loginLoading/driverLoginInit → HomeInfo computed from the driver, vehicles, blacklist and points. */
    Object loginInit(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject v = defaultVehicleOf(s, State.str(d, "mobile"));
        JsonObject home = new JsonObject();
        home.addProperty("resetPassword", State.str(d, "password") == null || State.bool(d, "defaultPassword"));
        home.add("blackList", blackInfo(s, d));
        // false asks the driver to supply missing identity data (registered but no qualification certificate)
        home.addProperty("whetherToPrompt", State.str(d, "tenantDriverId") == null || State.str(d, "qualCertNo") != null);
        if (v != null) {
            home.addProperty("driverVehicleId", Long.parseLong(State.str(v, "driverVehicleId")));
            home.addProperty("vehicleBizType", State.num(v, "vehicleBizType", 0));
            home.addProperty("ynAttachmentLease", State.num(v, "ynAttachmentLease", 0));
        }
        int warning = 0;
        String tip = null;
        String today = s.nowText().substring(0, 10);
        String soon = dayAfter(s, 30);
        if (v != null && State.str(v, "transportLicenceNo") == null && State.str(v, "roadTransportLicense") == null) {
            warning = 3;
            tip = "您的车辆" + State.str(v, "vehicleNo") + "未上传道路运输证，请及时上传";
        } else {
            List<String> dl = expiring(d, DRIVER_CERTS, today, soon);
            List<String> vl = v == null ? new ArrayList<>() : expiring(v, VEHICLE_CERTS, today, soon);
            if (!dl.isEmpty()) {
                warning = 1;
                tip = "您的" + String.join("、", dl) + "即将过期，请及时更新";
            } else if (!vl.isEmpty()) {
                warning = 2;
                tip = "您的车辆" + State.str(v, "vehicleNo") + "的" + String.join("、", vl) + "即将过期，请及时更新";
            }
        }
        home.addProperty("certificateUnusualWarning", warning);
        if (tip != null) home.addProperty("certificateUnusualWarningTip", tip);
        // the points the driver holds lapse at the end of the year (the member grade's time limit): pre#points#post
        java.math.BigDecimal points = MoneyHandler.points(req);
        if (points.signum() > 0) {
            home.addProperty("driverIntegralTip", "您的#" + points.stripTrailingZeros().toPlainString() + "积分#将于"
                    + today.substring(0, 4) + "-12-31到期清零，请及时使用");
        }
        return home;
    }

    /** POST mobile/loginLoading/driverAndVehicleCheck → {checkType, checkinMsg, driverVehicle}: 5 driver, 6 vehicle certificate expired, 7 driver data missing, 0 fine. */
    Object driverAndVehicleCheck(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject v = defaultVehicleOf(s, State.str(d, "mobile"));
        String today = s.nowText().substring(0, 10);
        JsonObject o = new JsonObject();
        List<String> dl = expiring(d, DRIVER_CERTS, "0000-00-00", today);
        List<String> vl = v == null ? new ArrayList<>() : expiring(v, VEHICLE_CERTS, "0000-00-00", today);
        if (State.str(d, "tenantDriverId") != null && !dl.isEmpty()) {
            o.addProperty("checkType", 5);
            o.addProperty("checkinMsg", "您的#" + String.join("、", dl) + "#已过期，请及时#补充资料#");
        } else if (v != null && !vl.isEmpty()) {
            o.addProperty("checkType", 6);
            o.addProperty("checkinMsg", "您的车辆" + State.str(v, "vehicleNo") + "的#" + String.join("、", vl) + "#已过期，请及时#补充资料#");
        } else if (State.str(d, "tenantDriverId") != null && State.str(d, "qualCertNo") == null) {
            o.addProperty("checkType", 7);
            o.addProperty("checkinMsg", "您的#从业资格证#未上传，请及时#补充资料#");
        } else {
            o.addProperty("checkType", 0);
        }
        if (v != null) o.add("driverVehicle", v.deepCopy());
        return o;
    }

    /** POST mobile/jpush/bindJpushRegister {registrationId, platformId}. */
    Object bindJpush(Request req) {
        JsonObject d = req.driver();
        String id = req.require("registrationId", "registrationId");
        JsonArray ids = arr(d, "jpushRegistrationIds");
        if (!contains(ids, id)) ids.add(id);
        return null;
    }

    /** POST mobile/jpush/unbindJpushRegister {registrationId}. */
    Object unbindJpush(Request req) {
        JsonObject d = req.driver();
        String id = req.param("registrationId");
        JsonArray ids = arr(d, "jpushRegistrationIds");
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsString().equals(id)) ids.remove(i);
        return null;
    }

    /** GET mobile/mobileDriver/getDriverByLoginName → DriverInfo, or null while the account has no driver identity. */
    Object driverByLoginName(Request req) {
        JsonObject d = req.driver();
        if (State.str(d, "tenantDriverId") == null) return null;
        return State.without(d, LOGIN_ONLY);
    }

    /** GET mobile/mobileVehicle/getDefaultVehicleByLoginName → VehicleInfo, or null. */
    Object defaultVehicle(Request req) {
        JsonObject v = defaultVehicleOf(req.state, req.mobile());
        return v == null ? null : v.deepCopy();
    }

    // ---------------------------------------------------------------- start of the app

    /**
     * POST system/appUpdate/appLatestVersion/{current} → VersionInfo of the newest release; forceUpdated 1
     * when a release newer than the caller's is a forced one; lastForceUpdateVersion the newest forced one.
     */
    Object latestVersion(Request req) {
        String current = req.pathParam("version");
        JsonObject latest = null;
        String lastForce = null;
        boolean force = false;
        for (JsonObject v : req.state.filter("appVersions", null)) {
            String ver = State.str(v, "version");
            if (latest == null || compareVersions(ver, State.str(latest, "version")) > 0) latest = v;
            if (State.num(v, "forceUpdated", 0) == 1) {
                if (lastForce == null || compareVersions(ver, lastForce) > 0) lastForce = ver;
                if (compareVersions(ver, current) > 0) force = true;
            }
        }
        if (latest == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("version", State.str(latest, "version"));
        o.addProperty("forceUpdated", force ? 1 : 0);
        if (lastForce != null) o.addProperty("lastForceUpdateVersion", lastForce);
        String url = State.str(latest, "updateUrl") == null ? "" : State.str(latest, "updateUrl");
        // a release's package kept here (updateUrl "apk/<file>") is fetched from this server
        o.addProperty("updateUrl", url.startsWith("apk/") ? req.server.baseUrl() + url : url);
        return o;
    }

    /**
     * GET apk/{name}: the install package of the release in "appVersions" whose updateUrl names this file (a zip
     * holding the release's version and date); 404 for a file no release names.
     */
    Object releasePackage(Request req) throws Exception {
        String name = req.pathParam("name");
        for (JsonObject v : req.state.filter("appVersions", null)) {
            String url = State.str(v, "updateUrl");
            if (url == null || !(url.equals("apk/" + name) || url.endsWith("/apk/" + name))) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
                zip.write(("version=" + State.str(v, "version") + "\nreleaseTime=" + State.str(v, "releaseTime") + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return Reply.bytes(200, "application/vnd.android.package-archive", out.toByteArray());
        }
        return Reply.text(404, "not found");
    }

    /** POST mobile/cnf/queryCnfList {cmpCode, cnfCode}: the enabled config rows matching the given codes. */
    Object cnfList(Request req) {
        String cmp = req.param("cmpCode");
        String cnf = req.param("cnfCode");
        JsonArray out = new JsonArray();
        for (JsonObject c : req.state.filter("cnf", c -> State.num(c, "status", 1) == 1
                && (cmp == null || cmp.equals(State.str(c, "cmpCode")))
                && (cnf == null || cnf.equals(State.str(c, "cnfCode"))))) {
            out.add(c.deepCopy());
        }
        return out;
    }

    /** GET mobile/homepage/findPopWindow/{place}: the enabled notices of that place whose time window holds now. */
    Object popWindows(Request req) {
        String place = req.pathParam("place");
        String now = req.state.nowText();
        JsonArray out = new JsonArray();
        for (JsonObject p : req.state.filter("popWindows", p -> place.equals(State.str(p, "place"))
                && State.num(p, "status", 0) == 1
                && (State.str(p, "startTime") == null || State.str(p, "startTime").compareTo(now) <= 0)
                && (State.str(p, "endTime") == null || State.str(p, "endTime").compareTo(now) >= 0))) {
            out.add(State.pick(p, "isManualShutdown", "popupTitle", "popupCopy", "popupShowTime", "popupStyle"));
        }
        return out;
    }

    /** GET mobile/data/getSwitchStatus → the track upload mode (config.trackUploadType; 1, 2 or 3). */
    Object switchStatus(Request req) {
        return req.state.intSetting("config", "trackUploadType", 1);
    }

    /** POST basic/log/eventTracking {clientType, businessType, …}: stored in "eventTracking". */
    Object eventTracking(Request req) {
        if (req.param("clientType") == null) throw new ApiError(1, "clientType不能为空");
        JsonObject e = req.body().deepCopy();
        JsonObject d = req.driverOrNull();
        if (d != null) e.addProperty("mobile", State.str(d, "mobile"));
        e.addProperty("createTime", req.state.nowText());
        req.state.add("eventTracking", e);
        return null;
    }

    /** POST mobile/data/upload (multipart "file", a zip of track events) → TrackInfoFile {fileId = name without .zip}. */
    Object trackUpload(Request req) {
        Request.Upload f = req.upload("file");
        if (f == null || f.data.length == 0) throw new ApiError(1, "上传文件不能为空");
        String name = f.filename == null ? "" : f.filename;
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        name = name.substring(slash + 1);
        String fileId = name.toLowerCase(Locale.ROOT).endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        JsonObject rec = new JsonObject();
        rec.addProperty("fileId", fileId);
        rec.addProperty("fileName", name);
        rec.addProperty("size", f.data.length);
        JsonObject d = req.driverOrNull();
        if (d != null) rec.addProperty("mobile", State.str(d, "mobile"));
        rec.addProperty("createTime", req.state.nowText());
        req.state.add("trackFiles", rec);
        req.state.putObject("trackFiles/" + name, f.contentType, f.data);
        JsonObject o = new JsonObject();
        o.addProperty("fileId", fileId);
        return o;
    }

    /** POST mobile/data/uploadData {mobileData: JSON text of one track event}: stored in "trackData". */
    Object trackData(Request req) {
        String data = req.require("mobileData", "mobileData");
        JsonElement e;
        try {
            e = JsonParser.parseString(data);
        } catch (RuntimeException ex) {
            throw new ApiError(1, "mobileData格式错误");
        }
        JsonObject rec = new JsonObject();
        rec.add("data", e);
        JsonObject d = req.driverOrNull();
        if (d != null) rec.addProperty("mobile", State.str(d, "mobile"));
        rec.addProperty("createTime", req.state.nowText());
        req.state.add("trackData", rec);
        return null;
    }

    // ---------------------------------------------------------------- files and OSS

    /**
     * GET appConfig/{name}: files of stubs/server/files/appConfig. JSON is sent on one line (the app reads
     * the first line only) with non-ASCII escaped; "x.gz" is the gzip of "x.json" when no x.gz file exists.
     */
    Object appConfigFile(Request req) throws Exception {
        String name = req.pathParam("name");
        Path base = req.state.dir.resolve("files").resolve("appConfig").normalize();
        Path p = base.resolve(name).normalize();
        if (!p.startsWith(base)) return Reply.text(404, "Not Found");
        if (Files.isRegularFile(p)) {
            byte[] data = Files.readAllBytes(p);
            if (name.endsWith(".json")) return Reply.bytes(200, "application/json", jsonFileText(data));
            return Reply.bytes(200, "application/octet-stream", data);
        }
        if (name.endsWith(".gz")) {
            Path json = base.resolve(name.substring(0, name.length() - 3) + ".json").normalize();
            if (json.startsWith(base) && Files.isRegularFile(json)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                    gz.write(jsonFileText(Files.readAllBytes(json)));
                }
                return Reply.bytes(200, "application/gzip", out.toByteArray());
            }
        }
        return Reply.text(404, "Not Found");
    }

    /** PUT /{bucket}/{key}: stores the object (OSS path style, signature "OSS ak:sig" checked) → 200 with ETag. */
    Object ossPut(Request req) throws Exception {
        State s = req.state;
        String bucket = req.pathParam("bucket");
        String key = req.pathParam("key");
        Reply err = checkOss(req, bucket, key);
        if (err != null) return err;
        String md5 = req.header("Content-MD5");
        if (md5 != null && !md5.isEmpty()) {
            String actual = Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5").digest(req.body));
            if (!actual.equals(md5.trim())) return ossError(400, "BadDigest", "The Content-MD5 you specified did not match what we received.");
        }
        State.StoredObject o = s.putObject(bucket + "/" + key, req.header("Content-Type"), req.body);
        Reply r = Reply.bytes(200, null, new byte[0]);
        r.header("ETag", "\"" + o.etag + "\"");
        r.header("x-oss-request-id", requestId(s));
        return r;
    }

    /** GET /{bucket}/{key}: a stored object (the public URL UploadHelper hands on). */
    Object ossGet(Request req) {
        if (!req.pathParam("bucket").equals(req.state.setting("oss", "bucket", ""))) throw Router.pass();
        State.StoredObject o = req.state.object(req.pathParam("bucket") + "/" + req.pathParam("key"));
        if (o == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
        Reply r = Reply.bytes(200, o.contentType == null ? "application/octet-stream" : o.contentType, o.data);
        r.header("ETag", "\"" + o.etag + "\"");
        return r;
    }

    private Reply checkOss(Request req, String bucket, String key) throws Exception {
        State s = req.state;
        if (!bucket.equals(s.setting("oss", "bucket", bucket))) throw Router.pass();
        if (!"OSS".equals(req.authScheme())) return ossError(403, "AccessDenied", "AccessDenied");
        String cred = req.authValue();
        int colon = cred.lastIndexOf(':');
        String ak = colon < 0 ? cred : cred.substring(0, colon);
        // When no oss.accessKeyId is set, the default is the caller's own key id, so every key id
        // is accepted here, unlike OSS, which rejects a key id it does not know.
        if (!ak.equals(s.setting("oss", "accessKeyId", ak))) {
            return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        // Setting oss.checkSignature to "false" skips the signature check entirely, unlike OSS,
        // which always verifies a signed request. The Date header's age is never checked either,
        // while OSS refuses requests whose time is too far from its own.
        if (!"false".equals(s.setting("oss", "checkSignature", "true"))) {
            String secret = s.setting("oss", "accessKeySecret", "");
            // The canonical resource here is only /bucket/key. Sub-resource query parameters are
            // left out, unlike OSS, which appends them to the resource it signs.
            String expected = ak + ":" + ossSignature(req, secret, "/" + bucket + "/" + key);
            if (!expected.equals(cred)) {
                return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            }
        }
        return null;
    }

    /** OSS header signature: Base64(HMAC-SHA1(secret, VERB\nContent-MD5\nContent-Type\nDate\nx-oss-headers resource)). */
    static String ossSignature(Request req, String secret, String resource) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append(req.method).append('\n');
        sb.append(nz(req.header("Content-MD5"))).append('\n');
        sb.append(nz(req.header("Content-Type"))).append('\n');
        sb.append(nz(req.header("Date"))).append('\n');
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : req.headers().entrySet()) {
            String k = h.getKey().toLowerCase(Locale.ROOT);
            if (k.startsWith("x-oss-")) oss.put(k, String.join(",", h.getValue()).trim());
        }
        for (Map.Entry<String, String> e : oss.entrySet()) sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        sb.append(resource);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT)
                + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        Reply r = Reply.bytes(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        r.header("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT));
        return r;
    }

    private static String requestId(State s) {
        return Long.toHexString(s.now()).toUpperCase(Locale.ROOT) + s.newId();
    }

    // ---------------------------------------------------------------- helpers

    /** Fields of a "drivers" entry that belong to the login, not to DriverInfo. */
    static final String[] LOGIN_ONLY = {"password", "devices", "jpushRegistrationIds", "userTypes", "userStatus",
            "defaultPassword", "agreementSignTime"};

    static final String[][] DRIVER_CERTS = {{"idEndDate", "身份证"}, {"dlEndDate", "驾驶证"}, {"qcEndDate", "从业资格证"}};
    static final String[][] VEHICLE_CERTS = {{"licenseEndDate", "道路运输证"}, {"inspectionEndDate", "行驶证年检"},
            {"insuranceEndDate", "保险"}};

    /** Login needs the app's client credentials: Basic auth.basicToken (Constants.DEFAULT_TOKEN). */
    static void requireClient(Request req) {
        String expected = req.state.setting("auth", "basicToken", "");
        if (!"Basic".equalsIgnoreCase(req.authScheme()) || (!expected.isEmpty() && !expected.equals(req.authValue()))) {
            throw new ApiError(401, 401, CLIENT_FAIL, null);
        }
    }

    static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号");
    }

    /** A code may be sent again to the same mobile only after auth.smsResendSeconds. */
    static void checkResend(State s, String mobile) {
        int wait = s.intSetting("auth", "smsResendSeconds", 60);
        for (int i = s.list("smsLog").size() - 1; i >= 0; i--) {
            JsonObject e = s.list("smsLog").get(i).getAsJsonObject();
            if (!mobile.equals(State.str(e, "mobile"))) continue;
            long sent = parseTime(State.str(e, "time"));
            if (s.now() - sent < wait * 1000L) throw new ApiError(1, "验证码发送过于频繁，请" + wait + "秒后再试");
            return;
        }
    }

    /** A login-only account for a new mobile (no driver identity yet: the app then opens the register guide). */
    static JsonObject newAccount(State s, String mobile) {
        JsonObject d = new JsonObject();
        d.addProperty("mobile", mobile);
        d.addProperty("userStatus", 1);
        JsonArray types = new JsonArray();
        types.add(1);
        d.add("userTypes", types);
        d.addProperty("tenantId", s.setting("tenant", "tenantId", "1"));
        d.addProperty("tenantName", s.setting("tenant", "tenantName", ""));
        d.addProperty("tenantUserId", s.newId());
        d.addProperty("nickname", mobile);
        d.add("devices", new JsonArray());
        d.addProperty("createTime", s.nowText());
        s.list("drivers").add(d);
        return d;
    }

    /** LoginInfo as the app reads it inside the envelope. */
    static JsonObject loginInfo(State s, JsonObject d, State.Session ses) {
        JsonObject principal = new JsonObject();
        principal.addProperty("tenantId", State.str(d, "tenantId"));
        principal.addProperty("username", State.str(d, "mobile"));
        principal.addProperty("nickname", State.str(d, "nickname"));
        principal.addProperty("tenantName", State.str(d, "tenantName"));
        principal.addProperty("tenantUserId", State.str(d, "tenantUserId"));
        principal.addProperty("userStatus", State.num(d, "userStatus", 0));
        if (d.has("userTypes")) principal.add("userTypes", d.get("userTypes").deepCopy());
        JsonObject data = new JsonObject();
        data.add("principal", principal);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", ses.accessToken);
        o.addProperty("refresh_token", ses.refreshToken);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", (int) Math.max(0, (ses.accessExpiresAt - s.now()) / 1000));
        o.addProperty("scope", "server");
        o.add("data", data);
        return o;
    }

    /** The driver's vehicle marked wheDefault "1", or null. */
    static JsonObject defaultVehicleOf(State s, String mobile) {
        for (JsonObject v : s.filter("vehicles", v -> mobile.equals(State.str(v, "driverMobile")))) {
            if ("1".equals(State.str(v, "wheDefault"))) return v;
        }
        return null;
    }

    /** BlackInfo from the "blacklist" entries ({type driver|vehicle, mobile|vehicleNo, status 1 listed / 0 lifted, liftTime}). */
    static JsonObject blackInfo(State s, JsonObject d) {
        String mobile = State.str(d, "mobile");
        JsonObject b = new JsonObject();
        b.addProperty("driverBlack", 0);
        b.addProperty("vehicleBlack", 0);
        JsonArray msgs = new JsonArray();
        for (JsonObject e : s.filter("blacklist", null)) {
            String type = State.str(e, "type");
            if ("driver".equals(type) && mobile.equals(State.str(e, "mobile"))) {
                if (State.num(e, "status", 1) == 1) {
                    b.addProperty("driverBlack", 1);
                    b.addProperty("driverMsg", "您被标记进入黑名单，您已被限制承接业务！");
                } else if (State.str(e, "liftTime") != null) {
                    b.addProperty("effectDriverBlackTime", isoTime(State.str(e, "liftTime")));
                    b.addProperty("driverMsg", "您已被移出黑名单，可正常承接业务。");
                }
            } else if ("vehicle".equals(type) && State.num(e, "status", 1) == 1) {
                String no = State.str(e, "vehicleNo");
                if (!s.filter("vehicles", v -> mobile.equals(State.str(v, "driverMobile")) && no != null
                        && no.equals(State.str(v, "vehicleNo"))).isEmpty()) {
                    b.addProperty("vehicleBlack", 1);
                    b.addProperty("vehicleMsg", "您的车辆：" + no + "被标记进入黑名单，该车辆已限制承接业务！");
                    msgs.add("您的车辆：" + no + "被标记进入黑名单，该车辆已限制承接业务！");
                }
            }
        }
        b.add("vehicleMsgs", msgs);
        return b;
    }

    /** Names of the certificates whose end date (yyyy-MM-dd…) lies in [from, to]. */
    static List<String> expiring(JsonObject o, String[][] certs, String from, String to) {
        List<String> out = new ArrayList<>();
        for (String[] c : certs) {
            String end = State.str(o, c[0]);
            if (end == null || end.length() < 10) continue;
            String day = end.substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(c[1]);
        }
        return out;
    }

    static String dayAfter(State s, int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.now() + days * 86400000L));
    }

    static long parseTime(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as the app's "yyyy-MM-dd'T'HH:mm:ss.SSS+08:00". */
    static String isoTime(String t) {
        return t.length() >= 19 ? t.substring(0, 10) + "T" + t.substring(11, 19) + ".000+08:00" : t;
    }

    /** Numeric comparison of dotted versions ("1.10.0" > "1.9.8"). */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i]) : 0, q = i < y.length ? intOf(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean hasDevice(JsonObject d, String device) {
        return contains(arr(d, "devices"), device);
    }

    static void addDevice(JsonObject d, String device) {
        if (device == null || device.trim().isEmpty()) return;
        JsonArray a = arr(d, "devices");
        if (!contains(a, device.trim())) a.add(device.trim());
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(field, e);
        }
        return e.getAsJsonArray();
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(v)) return true;
        return false;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** JSON file text on one line, non-ASCII as \\uXXXX (the app reads it with the platform charset). */
    static byte[] jsonFileText(byte[] data) {
        String compact = Reply.WRITER.toJson(JsonParser.parseString(new String(data, StandardCharsets.UTF_8)));
        StringBuilder sb = new StringBuilder(compact.length());
        for (char c : compact.toCharArray()) {
            if (c < 0x80) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---------------------------------------------------------------- captcha picture

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };

    /** A 100×40 PNG showing the digits (5×7 glyphs, scaled ×4, on a light background with noise). */
    static byte[] captchaPng(String text) throws Exception {
        int w = 100, h = 40, scale = 4;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.util.Random rnd = new java.util.Random(text.hashCode());
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xEEF2F7);
        for (int i = 0; i < 120; i++) img.setRGB(rnd.nextInt(w), rnd.nextInt(h), 0x9AA5B1);
        for (int k = 0; k < text.length(); k++) {
            String g = DIGITS[text.charAt(k) - '0'];
            int ox = 6 + k * 23, oy = 6 + rnd.nextInt(4);
            int color = 0x1F3A93 + rnd.nextInt(0x30) * 0x10000;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (g.charAt(r * 5 + c) != '1') continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            int px = ox + c * scale + dx, py = oy + r * scale + dy;
                            if (px < w && py < h) img.setRGB(px, py, color);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
