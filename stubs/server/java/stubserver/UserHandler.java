/*
 * Maps each user route onto a handler in register, and the handlers work on the shared State in
 * place: most first resolve the logged-in driver through req.driver() or req.mobile(), then read
 * or change that driver's records, which are tied to it by the mobile number (vehicles and lease
 * agreements by driverMobile, signatures by mobile). Refusals are thrown as ApiError with code 1
 * and the message the app shows, while success returns null, a short text, a newly built object or
 * deep copies of stored ones, so a reply never shares objects with the state. Changing the mobile
 * rewrites driverMobile on the driver's vehicles and calls logoutAll for the old number, and
 * deleting the account removes the driver with its vehicles and common lines. A vehicle has two
 * ids: driverVehicleId is new for every binding, while tenantVehicleId is reused by every entry
 * with the same plate, and myVehicle accepts either one.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The user part of the stand-in backend: account (reset password, change mobile, delete account), driver
 * identity and real-name registration with recognition of the uploaded photos, my vehicles and the vehicle
 * forms, both kinds of agreements, common lines and auto-dispatch settings. Login itself is StartHandler's.
 *
 * State: "drivers" and "vehicles" (shared with StartHandler), and this part's collections in seed.json:
 * driverLicenseTypes, dicValues {dicCode: [DicValueInfo]}, vehicleTypes, agreementTypes, contractSigns,
 * vehicleLeases, commonLines, customers (companies with their goods and lines), autoOrderSettings. My appointments
 * (listOrderTasks) read the driver's waybills and their into-factory appointments.
 *
 * Photo recognition: the app uploads the photo to the OSS stand-in and sends its URL. The server reads the
 * stored object; a photo whose content is a JSON object (the card's printed fields) is "read" into those
 * fields, anything else cannot be read and gets the recognition error the app shows.
 */
public class UserHandler implements Part {

    static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    static final Pattern VEHICLE_NO = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}(挂)?");
    static final String[] LOGIN_ONLY = {"password", "payPassword", "devices", "userStatus", "userTypes", "defaultPassword"};

    @Override
    public void register(Router r) {
        // account
        r.get("sms/send/smsCodeSend/{type}/{mobile}", this::sendSmsCode);
        r.get("sms/send/checkSmsCodeForgetPassWord/{code}/{mobile}", this::checkForgetCode);
        r.get("sms/send/checkSmsCode/{code}/{mobile}", this::checkSmsCode);
        r.post("mobile/user/resetPwd", this::resetPassword);
        r.post("system/user/updPass", this::updatePassword);
        r.post("system/user/checkDriverPassword", this::checkPassword);
        r.get("system/user/isDriver/{mobile}", this::isDriver);
        r.get("system/user/renewalMobileNumber/{mobile}/{code}", this::changeMobile);
        r.delete("system/user/userLogOff/{code}/{mobile}", this::logOff);
        r.post("mobile/driverBankCard/setPayPassword", this::setPayPassword);

        // driver identity
        r.get("mobile/mobileDriver/listDriverLicenseType", this::licenseTypes);
        r.post("mobile/mobileDriver/idCardFrontDistinguish", req -> ocr(req, "url", "idCardFront"));
        r.post("mobile/mobileDriver/idCardBackDistinguish", req -> ocr(req, "url", "idCardBack"));
        r.post("mobile/mobileDriver/getDrivingLicense", req -> ocr(req, "photoUrl", "driverLicense"));
        r.post("mobile/mobileDriver/qualificationCertificate", req -> ocr(req, "url", "qualificationCertificate"));
        r.post("mobile/mobileDriver/saveOrUpdateDriver", this::saveDriver);
        r.post("mobile/mobileDriver/updateExpiringDriver", this::saveDriver);
        r.get("mobile/mobileDriver/checkDriverOperationById/{id}", this::canUpdateDriver);

        // vehicles
        r.post("mobile/basic/dicValue/listDicValuesByDicCodeList", this::dicValues);
        r.get("mobile/mobileVehicle/listVehicleType", req -> req.state.list("vehicleTypes"));
        r.post("mobile/mobileVehicle/getVehicleLicenseInfoCheckVehicleNo", this::vehicleLicenseCheckNo);
        r.post("mobile/mobileVehicle/getVehicleLicenseInfo", req -> ocr(req, "photoUrl", "vehicleLicense"));
        r.post("mobile/mobileVehicle/getVehicleLicense", req -> ocr(req, "photoUrl", "vehicleLicense"));
        r.post("mobile/mobileVehicle/getVehicleTrailerBackInfo", req -> ocr(req, "photoUrl", "vehicleLicenseBack"));
        r.post("mobile/mobileVehicle/roadTransportCertificateNew", req -> ocr(req, "url", "roadTransportCertificate"));
        r.post("mobile/mobileVehicle/roadTransportCertificate", req -> ocr(req, "url", "roadTransportCertificate"));
        r.post("mobile/mobileVehicle/getChineseDistinguish", this::insurance);
        r.get("mobile/mobileVehicle/getVehicleByNo/{no}", this::vehicleForRegister);
        r.post("mobile/mobileVehicle/getVehicleByVehicleNo", this::vehicleByNo);
        r.get("mobile/mobileVehicle/getDriverVehicleById/{id}", this::driverVehicle);
        r.post("mobile/mobileVehicle/saveOrUpdateVehicle", this::saveVehicle);
        r.post("mobile/mobileVehicle/bindDriverVehicle", this::bindVehicle);
        r.post("mobile/mobileVehicle/getCheckVehicleField", this::checkVehicleFields);
        r.post("mobile/mobileVehicle/checkVehicleMessage", this::checkVehicleMessage);
        r.get("mobile/goodsHall/listVehicleByDriver", req -> copies(myVehicles(req)));
        // PUT mobile/goodsHall/updateDefaultVehicle/{id} is GoodsHandler's
        r.delete("mobile/mobileVehicle/unbindVehicleById/{id}", this::unbindVehicle);

        // auto dispatch
        r.get("mobile/automaticDispatch/getAutomaticOrderReceivingSetting/{driverId}", this::autoOrderSetting);
        r.post("mobile/automaticDispatch/automaticOrderReceivingSetting", this::saveAutoOrderSetting);
        r.get("mobile/automaticDispatch/getDriverVehicleWheCarrier/{driverId}/{vehicleId}", this::vehicleCarrier);
        // GET mobile/goodsHall/listApprovedVehicleByDriverBizType/{bizType} is GoodsHandler's

        // my appointments
        r.post("mobile/inOutFactory/listOrderTasks", this::appointedTasks);

        // platform agreements
        r.post("mobile/contractAndAgree/isSignNew", this::isSignNew);
        r.get("mobile/contractAndAgree/isSign/{type}", this::isSign);
        r.post("mobile/contractAndAgree/getFlowSignUrl", this::flowSignUrl);
        r.post("mobile/contractAndAgree/findSignPage", this::signedPage);
        r.post("mobile/contractAndAgree/sign", this::sign);
        r.post("mobile/contractAndAgree/closeAuth", this::closeAuth);
        r.post("mobile/contractAndAgree/content", this::agreementContent);
        r.get("agreement/flowSign", this::flowSignPage);
        r.post("agreement/flowSign", this::flowSignSubmit);

        // vehicle lease agreements
        r.get("vehicle/lease/findPageApp", this::leases);
        r.post("vehicle/lease/appAdd", this::addLease);
        r.post("vehicle/lease/update", this::updateLease);
        r.get("mobile/goodsHall/listVehicleLeaseByDriver", this::leaseVehicles);

        // common lines
        r.get("mobile/goodsHall/listCommonLine", this::commonLines);
        r.post("mobile/goodsHall/addCommonLine", this::addCommonLine);
        r.post("mobile/goodsHall/updateCommonLine", this::updateCommonLine);
        r.post("mobile/goodsHall/findCustomerByName", this::findCustomers);
        r.post("mobile/goodsHall/findGoodsItemByName", this::customerGoods);
        r.post("mobile/goodsHall/findlinePage", this::customerLines);
    }

    // ---------------------------------------------------------------- account

    /** GET sms/send/smsCodeSend/{type}/{mobile}: 1 loan, 2 delete account (own mobile), 4 new mobile (must be free). */
    Object sendSmsCode(Request req) {
        State s = req.state;
        String type = req.pathParam("type");
        String mobile = req.pathParam("mobile");
        if (type != null && MOBILE.matcher(type).matches()) {
            // the bank-card screens send {mobile}/{type}
            String t = mobile;
            mobile = type;
            type = t;
        }
        if (mobile == null || !MOBILE.matcher(mobile).matches()) throw new ApiError(1, "请输入正确的手机号");
        JsonObject me = req.driver();
        if ("4".equals(type)) {
            JsonObject other = s.driverByMobile(mobile);
            if (other != null && State.num(other, "userStatus", 1) != 2) throw new ApiError(1, "该手机号已注册");
        } else if (!mobile.equals(State.str(me, "mobile"))) {
            throw new ApiError(1, "手机号与当前登录账号不一致");
        }
        s.issueSmsCode(mobile, "smsCodeSend" + type);
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** GET sms/send/checkSmsCodeForgetPassWord/{code}/{mobile}: checks the code; it stays valid for resetPwd. */
    Object checkForgetCode(Request req) {
        return peekCode(req.state, req.pathParam("mobile"), req.pathParam("code"));
    }

    /** GET sms/send/checkSmsCode/{code}/{mobile} (the order the loan screen sends): checks the code without using it up. */
    Object checkSmsCode(Request req) {
        return peekCode(req.state, req.pathParam("mobile"), req.pathParam("code"));
    }

    static Object peekCode(State s, String mobile, String code) {
        String sent = s.lastSmsCode(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) throw new ApiError(1, "验证码错误");
        return null;
    }

    /** POST mobile/user/resetPwd {newPassword, conPassword, smsCode, mobile}: new password by SMS code; old sessions end. */
    Object resetPassword(Request req) {
        State s = req.state;
        String mobile = req.param("mobile");
        String pwd = req.param("newPassword");
        checkNewPassword(pwd, req.param("conPassword"));
        JsonObject d = s.driverByMobile(mobile);
        if (d == null) throw new ApiError(1, "该手机号未注册");
        String err = s.checkSmsCode(mobile, req.param("smsCode"));
        if (err != null) throw new ApiError(1, err);
        d.addProperty("password", pwd);
        d.remove("defaultPassword");
        s.logoutAll(mobile);
        return null;
    }

    static void checkNewPassword(String pwd, String again) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) throw new ApiError(1, "密码长度为6-20位");
        if (!pwd.equals(again)) throw new ApiError(1, "两次输入的密码不一致");
    }

    /** POST system/user/updPass {oldPassword, newPassword, conPassword}. */
    Object updatePassword(Request req) {
        JsonObject d = req.driver();
        String old = req.require("oldPassword", "原密码");
        String pwd = req.require("newPassword", "新密码");
        if (State.str(d, "password") != null && !State.str(d, "password").equals(old)) throw new ApiError(1, "原密码错误");
        checkNewPassword(pwd, req.param("conPassword"));
        d.addProperty("password", pwd);
        d.remove("defaultPassword");
        return "修改成功";
    }

    /** POST system/user/checkDriverPassword {password}: the logged-in driver's password check. */
    Object checkPassword(Request req) {
        JsonObject d = req.driver();
        String pwd = req.param("password");
        if (State.str(d, "password") == null || !State.str(d, "password").equals(pwd)) throw new ApiError(1, "密码错误");
        return null;
    }

    /** GET system/user/isDriver/{mobile} → ChangeUserInfo {referenceId, userStatus}, or null if nobody has it. */
    Object isDriver(Request req) {
        req.driver();
        JsonObject d = req.state.driverByMobile(req.pathParam("mobile"));
        if (d == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("referenceId", State.str(d, "tenantUserId"));
        o.addProperty("userStatus", State.num(d, "userStatus", 1));
        return o;
    }

    /** GET system/user/renewalMobileNumber/{mobile}/{code}: moves the account (and its vehicles) to the new mobile. */
    Object changeMobile(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        String old = State.str(d, "mobile");
        String mobile = req.pathParam("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(1, "请输入正确的手机号");
        JsonObject other = s.driverByMobile(mobile);
        if (other != null && other != d) {
            if (State.num(other, "userStatus", 1) != 2) throw new ApiError(1, "该手机号已注册");
            s.remove("drivers", "mobile", mobile);
        }
        String err = s.checkSmsCode(mobile, req.pathParam("code"));
        if (err != null) throw new ApiError(1, err);
        d.addProperty("mobile", mobile);
        if (d.has("driverMobile")) d.addProperty("driverMobile", mobile);
        for (JsonObject v : s.filter("vehicles", v -> old.equals(State.str(v, "driverMobile")))) {
            v.addProperty("driverMobile", mobile);
        }
        s.logoutAll(old);
        return null;
    }

    /** DELETE system/user/userLogOff/{code}/{mobile} (the order the app sends): removes the account with its vehicles and lines. */
    Object logOff(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        String mobile = req.pathParam("mobile");
        if (!mobile.equals(State.str(d, "mobile"))) throw new ApiError(1, "手机号与当前登录账号不一致");
        String err = s.checkSmsCode(mobile, req.pathParam("code"));
        if (err != null) throw new ApiError(1, err);
        s.remove("drivers", "mobile", mobile);
        s.remove("vehicles", "driverMobile", mobile);
        s.remove("commonLines", "driverMobile", mobile);
        s.logoutAll(mobile);
        return "注销成功";
    }

    /** POST mobile/driverBankCard/setPayPassword {password, payPassword, confirmPayPassword}: login password checked first. */
    Object setPayPassword(Request req) {
        JsonObject d = req.driver();
        String login = req.require("password", "登录密码");
        if (State.str(d, "password") == null || !State.str(d, "password").equals(login)) throw new ApiError(1, "登录密码错误");
        String pay = req.require("payPassword", "支付密码");
        if (!pay.matches("\\d{6}")) throw new ApiError(1, "支付密码为6位数字");
        if (!pay.equals(req.param("confirmPayPassword"))) throw new ApiError(1, "两次输入的支付密码不一致");
        d.addProperty("payPassword", pay);
        return null;
    }

    // ---------------------------------------------------------------- driver identity

    Object licenseTypes(Request req) {
        return req.state.list("driverLicenseTypes");
    }

    /**
     * Recognises the uploaded photo at the request's URL. The photo must have been stored (OSS stand-in). A photo whose
     * content is a JSON object is read as its printed fields (optionally one object per kind); any other photo is taken
     * to show the logged-in driver's own card of that kind, from "ocrCards" ({mobile, kind, fields}). Else it can't be
     * read.
     */
    Object ocr(Request req, String urlParam, String kind) {
        JsonObject d = req.driver();
        String url = req.param(urlParam);
        if (url == null) url = req.param("photoUrl", req.param("url"));
        if (url == null || url.isEmpty()) throw new ApiError(1, "请上传照片");
        State.StoredObject o = findObject(req.state, url);
        if (o == null || o.data.length == 0) throw new ApiError(1, "照片不存在，请重新上传");
        JsonObject fields = printedFields(o);
        if (fields == null) {
            String mobile = State.str(d, "mobile");
            for (JsonObject c : req.state.filter("ocrCards", c -> mobile.equals(State.str(c, "mobile")) && kind.equals(State.str(c, "kind")))) {
                fields = c.getAsJsonObject("fields");
            }
        }
        if (fields == null) throw new ApiError(1, "识别失败，请上传清晰的证件照片");
        if (fields.has(kind) && fields.get(kind).isJsonObject()) fields = fields.getAsJsonObject(kind);
        return fields.deepCopy();
    }

    static JsonObject printedFields(State.StoredObject o) {
        try {
            JsonElement e = JsonParser.parseString(new String(o.data, StandardCharsets.UTF_8));
            if (e.isJsonObject() && e.getAsJsonObject().size() > 0) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // an image, not text
        }
        return null;
    }

    static State.StoredObject findObject(State s, String url) {
        String path = url.replaceFirst("^[a-zA-Z]+://[^/]+/", "");
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        path = decode(path);
        State.StoredObject o = s.object(path);
        if (o != null) return o;
        for (String k : s.objectKeys()) {
            if (k.endsWith("/" + path) || path.endsWith("/" + k) || k.equals(path)) return s.object(k);
        }
        return null;
    }

    /** POST mobile/mobileDriver/saveOrUpdateDriver|updateExpiringDriver {DriverInfo}: submitted for review (status 2). */
    Object saveDriver(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject in = req.body();
        String name = req.require("driverName", "姓名");
        String idCard = req.require("idCardNo", "身份证号");
        if (!ID_CARD.matcher(idCard).matches()) throw new ApiError(1, "身份证号格式不正确");
        for (JsonObject other : s.filter("drivers", o -> o != d && idCard.equalsIgnoreCase(State.str(o, "idCardNo")))) {
            throw new ApiError(1, "该身份证号已被其他账号注册");
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getValue().isJsonNull() || contains(LOGIN_ONLY, e.getKey()) || "mobile".equals(e.getKey())) continue;
            d.add(e.getKey(), e.getValue().deepCopy());
        }
        if (State.str(d, "tenantDriverId") == null) {
            String id = s.newId();
            d.addProperty("tenantDriverId", id);
            d.addProperty("driverId", id);
            d.addProperty("driverNo", s.newNo("SJ"));
            d.addProperty("createTime", s.nowText());
        }
        d.addProperty("driverName", name);
        d.addProperty("nickname", name);
        d.addProperty("driverMobile", State.str(d, "mobile"));
        d.addProperty("status", 2);
        d.addProperty("vehicleQuantity", myVehicles(req).size());
        return State.without(d, LOGIN_ONLY);
    }

    /** GET mobile/mobileDriver/checkDriverOperationById/{id} → Boolean: no changes while the data is under review. */
    Object canUpdateDriver(Request req) {
        JsonObject d = req.driver();
        String id = req.pathParam("id");
        if (State.str(d, "tenantDriverId") != null && !id.equals(State.str(d, "tenantDriverId"))) {
            throw new ApiError(1, "司机信息不存在");
        }
        return State.num(d, "status", 0) != 2;
    }

    // ---------------------------------------------------------------- vehicles

    /** POST mobile/basic/dicValue/listDicValuesByDicCodeList {dicCodes} → [DicListInfo {dic_key, list}]. */
    Object dicValues(Request req) {
        JsonObject all = req.state.obj("dicValues");
        JsonArray codes = req.body().has("dicCodes") ? req.body().getAsJsonArray("dicCodes") : req.bodyArray();
        JsonArray out = new JsonArray();
        if (codes == null) return out;
        for (JsonElement c : codes) {
            String code = c.getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("dic_key", code);
            o.add("list", all.has(code) ? all.get(code).deepCopy() : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /**
     * POST getVehicleLicenseInfoCheckVehicleNo {photoUrl, positiveOrNegative}: reads the licence (front or back
     * page) and refuses a plate that another driver has registered.
     */
    Object vehicleLicenseCheckNo(Request req) {
        boolean front = !"false".equals(req.param("positiveOrNegative"));
        JsonObject info = (JsonObject) ocr(req, "photoUrl", front ? "vehicleLicense" : "vehicleLicenseBack");
        String no = State.str(info, "vehicleNo");
        if (front && no != null) {
            String me = req.mobile();
            for (JsonObject v : req.state.filter("vehicles", v -> no.equals(State.str(v, "vehicleNo")))) {
                if (!me.equals(State.str(v, "driverMobile")) && State.num(v, "vehicleStatus", 3) == 3
                        && State.bool(v, "exclusive")) {
                    throw new ApiError(1, "该车辆已被其他司机绑定");
                }
            }
        }
        info.addProperty("flag", 1);
        return info;
    }

    /** POST getChineseDistinguish {photoUrl|url, issueDate}: reads the policy; the cover must include the issue date. */
    Object insurance(Request req) {
        JsonObject info = (JsonObject) ocr(req, "photoUrl", "insurance");
        String issue = req.param("issueDate");
        String end = State.str(info, "insuranceEndDate");
        if (issue != null && !issue.isEmpty() && end != null && end.compareTo(issue) < 0) {
            throw new ApiError(1, "保险已过期，请上传有效的保险单");
        }
        return info;
    }

    /** GET getVehicleByNo/{no} or POST getVehicleByVehicleNo {vehicleNo} → the registered vehicle with that plate, or null. */
    Object vehicleByNo(Request req) {
        req.driver();
        String no = req.param("no");
        if (no == null) no = req.param("vehicleNo");
        if (no == null || no.isEmpty()) throw new ApiError(1, "车牌号不能为空");
        String plate = decode(no);
        JsonObject mine = null, any = null;
        for (JsonObject v : req.state.filter("vehicles", v -> plate.equals(State.str(v, "vehicleNo")))) {
            if (req.mobile().equals(State.str(v, "driverMobile"))) mine = v;
            else if (any == null) any = v;
        }
        JsonObject v = mine != null ? mine : any;
        if (v == null) return null;
        JsonObject c = v.deepCopy();
        if (mine == null) {
            c.remove("driverVehicleId");
            c.remove("wheDefault");
        }
        return c;
    }

    /**
     * GET getVehicleByNo/{no} (the vehicle forms, on the confirmed plate) → the vehicle with a flag the forms act on:
     * 0 not registered yet (a new vehicle), 4 already bound to this driver, 1 registered by another driver (with its
     * vehicleStatus; 2 = in review).
     */
    Object vehicleForRegister(Request req) {
        JsonObject v = (JsonObject) vehicleByNo(req);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("vehicleNo", decode(req.param("no")));
            v.addProperty("flag", 0);
        } else {
            v.addProperty("flag", req.mobile().equals(State.str(v, "driverMobile")) ? 4 : 1);
        }
        return v;
    }

    /**
     * GET getDriverVehicleById/{id} → the driver's vehicle (by driverVehicleId or tenantVehicleId), with its
     * certificate warning as the home page rates it: 3 no road transport certificate, 2 a certificate ends within
     * 30 days, 0 none.
     */
    Object driverVehicle(Request req) {
        JsonObject v = myVehicle(req, req.pathParam("id")).deepCopy();
        int warning = 0;
        if (State.str(v, "transportLicenceNo") == null && State.str(v, "roadTransportLicense") == null) {
            warning = 3;
        } else if (!StartHandler.expiring(v, StartHandler.VEHICLE_CERTS, req.state.nowText().substring(0, 10),
                StartHandler.dayAfter(req.state, 30)).isEmpty()) {
            warning = 2;
        }
        v.addProperty("certificateUnusualWarning", warning);
        return v;
    }

    /**
     * POST saveOrUpdateVehicle {VehicleInfo}: adds the vehicle to the driver (or updates the driver's own entry
     * with the same id or plate); it goes to review (vehicleStatus 2). The first vehicle becomes the default.
     */
    Object saveVehicle(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        String mobile = State.str(d, "mobile");
        JsonObject in = req.body();
        String no = req.require("vehicleNo", "车牌号");
        if (!VEHICLE_NO.matcher(no).matches()) throw new ApiError(1, "车牌号格式不正确");
        String id = firstNonEmpty(State.str(in, "driverVehicleId"), State.str(in, "tenantVehicleId"));
        JsonObject v = null;
        for (JsonObject o : myVehicles(req)) {
            if ((id != null && (id.equals(State.str(o, "driverVehicleId")) || id.equals(State.str(o, "tenantVehicleId"))))
                    || no.equals(State.str(o, "vehicleNo"))) {
                v = o;
            }
        }
        if (v == null && id != null && !s.filter("vehicles", o -> id.equals(State.str(o, "driverVehicleId"))).isEmpty()) {
            throw new ApiError(1, "无权修改该车辆");
        }
        boolean added = v == null;
        if (added) {
            v = new JsonObject();
            v.addProperty("tenantVehicleId", tenantVehicleIdFor(s, no));
            v.addProperty("driverVehicleId", s.newId());
            v.addProperty("wheDefault", myVehicles(req).isEmpty() ? "1" : "0");
            v.addProperty("createTime", s.nowText());
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonNull() || k.equals("tenantVehicleId") || k.equals("driverVehicleId")
                    || k.equals("wheDefault") || k.equals("driverMobile") || k.equals("vehicleStatus")) continue;
            v.add(k, e.getValue().deepCopy());
        }
        v.addProperty("driverMobile", mobile);
        v.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        v.addProperty("driverName", State.str(d, "driverName"));
        v.addProperty("vehicleStatus", 2);
        if (added) s.list("vehicles").add(v);
        d.addProperty("vehicleQuantity", myVehicles(req).size());
        return v.deepCopy();
    }

    /** POST bindDriverVehicle {VehicleInfo}: binds an already registered vehicle (by id or plate) to the driver. */
    Object bindVehicle(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject in = req.body();
        String tid = State.str(in, "tenantVehicleId");
        String no = State.str(in, "vehicleNo");
        JsonObject src = null;
        for (JsonObject o : s.filter("vehicles", null)) {
            if ((tid != null && tid.equals(State.str(o, "tenantVehicleId"))) || (no != null && no.equals(State.str(o, "vehicleNo")))) {
                src = o;
            }
        }
        if (src == null) throw new ApiError(1, "车辆不存在");
        String plate = State.str(src, "vehicleNo");
        for (JsonObject o : myVehicles(req)) {
            if (plate.equals(State.str(o, "vehicleNo"))) throw new ApiError(1, "您已绑定该车辆");
        }
        JsonObject v = src.deepCopy();
        v.addProperty("driverVehicleId", s.newId());
        v.addProperty("driverMobile", State.str(d, "mobile"));
        v.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        v.addProperty("driverName", State.str(d, "driverName"));
        v.addProperty("wheDefault", myVehicles(req).isEmpty() ? "1" : "0");
        v.addProperty("createTime", s.nowText());
        s.list("vehicles").add(v);
        d.addProperty("vehicleQuantity", myVehicles(req).size());
        return null;
    }

    /** POST getCheckVehicleField {tenantVehicleId} → [Integer]: numbers of the documents whose validity has ended. */
    Object checkVehicleFields(Request req) {
        JsonObject v = myVehicle(req, req.require("tenantVehicleId", "车辆"));
        String today = req.state.nowText().substring(0, 10);
        String[] dates = {"licenseEndDate", "inspectionEndDate", "insuranceEndDate", "rtcEndDate"};
        JsonArray out = new JsonArray();
        for (int i = 0; i < dates.length; i++) {
            String end = State.str(v, dates[i]);
            if (end != null && end.length() >= 10 && end.substring(0, 10).compareTo(today) < 0) out.add(i + 1);
        }
        return out;
    }

    /**
     * POST checkVehicleMessage {tenantVehicleIdList} → CheckVehiclesInfo: checkDriverVehicleCode 4 when every listed
     * vehicle's data is complete (plate, plate colour, type), 2 when one of them is incomplete.
     */
    Object checkVehicleMessage(Request req) {
        req.driver();
        JsonArray ids = req.body().has("tenantVehicleIdList") ? req.body().getAsJsonArray("tenantVehicleIdList") : new JsonArray();
        JsonArray list = new JsonArray();
        int code = 4;
        for (JsonElement e : ids) {
            JsonObject v = myVehicle(req, e.getAsString());
            list.add(v.deepCopy());
            if (blank(State.str(v, "vehicleNo")) || blank(State.str(v, "vehicleNoColor")) || blank(State.str(v, "vehicleType"))) code = 2;
        }
        JsonObject o = new JsonObject();
        o.addProperty("checkDriverVehicleCode", code);
        o.add("vehicleDTOList", list);
        return o;
    }

    /** DELETE unbindVehicleById/{id}: removes the vehicle from the driver; the next one becomes default. */
    Object unbindVehicle(Request req) {
        JsonObject d = req.driver();
        JsonObject v = myVehicle(req, req.pathParam("id"));
        String no = State.str(v, "vehicleNo");
        if (!req.state.filter("waybills", w -> no != null && no.equals(State.str(w, "vehicleNo"))
                && State.num(w, "taskStatus", -1) >= 0 && State.num(w, "taskStatus", -1) <= 6).isEmpty()) {
            throw new ApiError(1, "该车辆有未完成的运单，不能解绑");
        }
        boolean wasDefault = "1".equals(State.str(v, "wheDefault"));
        req.state.list("vehicles").remove(v);
        List<JsonObject> rest = myVehicles(req);
        if (wasDefault && !rest.isEmpty()) rest.get(0).addProperty("wheDefault", "1");
        d.addProperty("vehicleQuantity", rest.size());
        return null;
    }

    // ---------------------------------------------------------------- auto dispatch

    /**
     * GET getAutomaticOrderReceivingSetting/{driverId} → AutoOrderInfo. A driver with no setting yet gets a closed one
     * (status 0) holding only the driver, as the screens expect: the config screen builds its vehicle from it, and
     * my vehicles sends the driver's fields back to close auto ordering.
     */
    Object autoOrderSetting(Request req) {
        JsonObject d = req.driver();
        String id = req.pathParam("driverId");
        if (!id.equals(State.str(d, "tenantDriverId")) && !id.equals(State.str(d, "driverId"))) throw new ApiError(1, "司机信息不存在");
        JsonObject o = req.state.find("autoOrderSettings", "tenantDriverId", State.str(d, "tenantDriverId"));
        if (o != null) return o.deepCopy();
        JsonObject none = new JsonObject();
        none.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        none.addProperty("driverName", State.str(d, "driverName"));
        none.addProperty("driverMobile", State.str(d, "mobile"));
        none.addProperty("automaticDispatchStatus", 0);
        return none;
    }

    /**
     * POST automaticOrderReceivingSetting {ReqAutoOrderInfo}: status 1 opens (the vehicle must be the driver's approved one;
     * optional window from epoch-millis times, kept as "HH:mm:ss"), 2 pauses, 0 closes.
     */
    Object saveAutoOrderSetting(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        String driverId = State.str(d, "tenantDriverId");
        if (driverId == null) throw new ApiError(1, "请先完成司机认证");
        JsonObject in = req.body();
        int status = State.num(in, "automaticDispatchStatus", 0);
        JsonObject o = s.find("autoOrderSettings", "tenantDriverId", driverId);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("tenantDriverId", driverId);
            s.list("autoOrderSettings").add(o);
        }
        if (status == 1) {
            String vid = req.require("tenantVehicleId", "接单车辆");
            JsonObject v = myVehicle(req, vid);
            if (State.num(v, "vehicleStatus", 3) != 3) throw new ApiError(1, "车辆未审核通过，不能开启自动接单");
            String start = clock(in, "recDispatchTimeStart", s);
            String end = clock(in, "recDispatchTimeEnd", s);
            // no times: orders all day; one time alone is not a window
            if ((start == null) != (end == null)) throw new ApiError(1, start == null ? "请选择接受派单的起始时间" : "请选择接受派单的结束时间");
            if (start == null) {
                o.remove("recDispatchTimeStart");
                o.remove("recDispatchTimeEnd");
            } else {
                o.addProperty("recDispatchTimeStart", start);
                o.addProperty("recDispatchTimeEnd", end);
            }
            o.addProperty("tenantVehicleId", State.str(v, "tenantVehicleId"));
            for (String k : new String[]{"vehicleNo", "vehicleNoColor", "vehicleFuel", "selfDischargingType"}) {
                if (State.str(v, k) != null) o.addProperty(k, State.str(v, k));
            }
            // the form's choices (the self-discharging type chosen on the screen over the vehicle's own)
            for (String k : new String[]{"selfDischargingType", "assistEquipment", "vehicleVanType", "surplusRechargeMileage"}) {
                if (in.has(k) && !in.get(k).isJsonNull()) o.add(k, in.get(k).deepCopy());
            }
        }
        o.addProperty("automaticDispatchStatus", status);
        o.addProperty("driverName", State.str(d, "driverName"));
        o.addProperty("driverMobile", State.str(d, "mobile"));
        return status == 1 ? "自动接单已开启" : "自动接单已关闭";
    }

    /** An epoch-millis (or "HH:mm[:ss]" / "yyyy-MM-dd HH:mm:ss") time as "HH:mm:ss", the form the screen reads back. */
    static String clock(JsonObject in, String field, State s) {
        if (!in.has(field) || in.get(field).isJsonNull()) return null;
        String t = in.get(field).getAsString();
        if (t.matches("\\d{9,}")) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("HH:mm:ss");
            f.setTimeZone(java.util.TimeZone.getDefault());
            return f.format(new java.util.Date(Long.parseLong(t)));
        }
        if (t.length() >= 19) t = t.substring(11, 19);
        return t.length() == 5 ? t + ":00" : t;
    }

    /** GET getDriverVehicleWheCarrier/{driverId}/{vehicleId} (the order the screen sends) → CheckCarrierInfo: the vehicle's carrier partner, if any. */
    Object vehicleCarrier(Request req) {
        JsonObject v = myVehicle(req, req.pathParam("vehicleId"));
        JsonObject o = new JsonObject();
        String partner = State.str(v, "tenantPartnerId");
        o.addProperty("wheCarrier", partner == null ? 0 : 1);
        if (partner != null) {
            o.addProperty("tenantPartnerId", partner);
            o.addProperty("partnerName", State.str(v, "partnerName"));
            o.addProperty("usccOrIdCardNo", State.str(v, "usccOrIdCardNo"));
        }
        return o;
    }

    // ---------------------------------------------------------------- my appointments

    /**
     * POST listOrderTasks {current, size} → page of MyAppointListInfo records: the driver's open waybills (status 0–6)
     * whose latest into-factory appointment is still open (0 waiting for sign-in, 1 waiting for entry, 2 in the
     * factory), newest first.
     */
    Object appointedTasks(Request req) {
        String mobile = req.mobile();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : req.state.filter("waybills", w -> mobile.equals(State.str(w, "driverMobile"))
                && State.num(w, "taskStatus", -1) >= 0 && State.num(w, "taskStatus", -1) <= 6)) {
            JsonArray appoints = w.has("appointmentDTOList") ? w.getAsJsonArray("appointmentDTOList") : new JsonArray();
            if (appoints.size() == 0) continue;
            int status = State.num(appoints.get(appoints.size() - 1).getAsJsonObject(), "appointmentStatus", -1);
            if (status < 0 || status > 2) continue;
            JsonObject o = State.pick(w, "taskId", "taskNo", "loadingDetailAdr", "unloadingDetailAdr", "goodsItemName",
                    "goodsWeight", "loadingDate", "clientName", "transactionPrice", "taskCreateTime");
            o.addProperty("forecastWeight", State.str(w, "maxLoadWeight"));
            out.add(o);
        }
        out.sort((x, y) -> String.valueOf(State.str(y, "taskCreateTime")).compareTo(String.valueOf(State.str(x, "taskCreateTime"))));
        return Reply.page(out, req);
    }

    // ---------------------------------------------------------------- platform agreements

    JsonObject signOf(State s, String mobile, int type) {
        for (JsonObject a : s.filter("contractSigns", a -> mobile.equals(State.str(a, "mobile")) && State.num(a, "agreementType", -1) == type)) {
            return a;
        }
        return null;
    }

    static JsonObject agreementType(State s, int type) {
        for (JsonObject t : s.filter("agreementTypes", t -> State.num(t, "agreementType", -1) == type)) return t;
        throw new ApiError(1, "协议类型不存在");
    }

    /** POST isSignNew {agreementTypes} → [{agreementType, signResul 1 signed / 0 not}]. */
    Object isSignNew(Request req) {
        String mobile = req.mobile();
        JsonArray out = new JsonArray();
        for (int type : types(req)) {
            JsonObject sign = signOf(req.state, mobile, type);
            JsonObject o = new JsonObject();
            o.addProperty("agreementType", type);
            o.addProperty("signResul", sign != null && State.num(sign, "status", 1) == 1 ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** GET isSign/{type} → 1 signed, 0 not. */
    Object isSign(Request req) {
        JsonObject sign = signOf(req.state, req.mobile(), Integer.parseInt(req.pathParam("type")));
        return sign != null && State.num(sign, "status", 1) == 1 ? 1 : 0;
    }

    /** POST getFlowSignUrl {agreementTypes} → {url}: the signing page of the unsigned types among them. */
    Object flowSignUrl(Request req) {
        String mobile = req.mobile();
        StringBuilder t = new StringBuilder();
        for (int type : types(req)) {
            agreementType(req.state, type);
            JsonObject sign = signOf(req.state, mobile, type);
            if (sign != null && State.num(sign, "status", 1) == 1) continue;
            if (t.length() > 0) t.append(',');
            t.append(type);
        }
        if (t.length() == 0) throw new ApiError(1, "协议已签署");
        String host = req.header("Host");
        JsonObject o = new JsonObject();
        o.addProperty("url", "http://" + (host == null ? "127.0.0.1" : host) + "/agreement/flowSign?types=" + t
                + "&token=" + req.bearer());
        return o;
    }

    /**
     * GET agreement/flowSign?types=&token=: the signing page of the outside e-sign service, opened in the browser: the
     * texts of the agreements, and a 签署 button posting the form back (POST agreement/flowSign) while any is unsigned.
     */
    Object flowSignPage(Request req) {
        JsonObject d = signer(req);
        StringBuilder body = new StringBuilder();
        boolean unsigned = false;
        for (int type : pageTypes(req)) {
            JsonObject t = agreementType(req.state, type);
            JsonObject sign = d == null ? null : signOf(req.state, State.str(d, "mobile"), type);
            boolean signed = sign != null && State.num(sign, "status", 1) == 1;
            unsigned |= !signed;
            body.append("<h3>").append(MiscHandler.esc(State.str(t, "name"))).append("</h3><p>")
                    .append(MiscHandler.esc(State.str(t, "content"))).append("</p>")
                    .append(signed ? "<p class=\"signed\">已签署</p>" : "");
        }
        if (d == null) {
            body.append("<p id=\"login-tip\">").append(State.LOGIN_EXPIRED_MSG).append("</p>");
        } else if (unsigned) {
            body.append("<form method=\"post\" action=\"/agreement/flowSign\">")
                    .append("<input type=\"hidden\" name=\"types\" value=\"").append(MiscHandler.esc(req.query("types"))).append("\">")
                    .append("<input type=\"hidden\" name=\"token\" value=\"").append(MiscHandler.esc(req.query("token"))).append("\">")
                    .append("<button type=\"submit\" id=\"sign\">签署</button></form>");
        }
        return MiscHandler.html(MiscHandler.page("协议签署", body.toString(), true));
    }

    /** POST agreement/flowSign (form: types, token): the 签署 step, recording each unsigned type for the token's driver. */
    Object flowSignSubmit(Request req) {
        JsonObject d = signer(req);
        if (d == null) {
            return MiscHandler.html(MiscHandler.page("协议签署", "<p id=\"login-tip\">" + State.LOGIN_EXPIRED_MSG + "</p>", true)).status(401);
        }
        StringBuilder body = new StringBuilder("<p id=\"result\">签署成功</p><ul>");
        for (int type : pageTypes(req)) {
            JsonObject t = agreementType(req.state, type);
            JsonObject sign = signOf(req.state, State.str(d, "mobile"), type);
            if (sign == null || State.num(sign, "status", 1) != 1) recordSign(req.state, State.str(d, "mobile"), type, req);
            body.append("<li>").append(MiscHandler.esc(State.str(t, "name"))).append(" 已签署</li>");
        }
        body.append("</ul><p>请返回应用继续操作</p>");
        return MiscHandler.html(MiscHandler.page("协议签署", body.toString(), true));
    }

    /** The driver of the page's token (query or form field), or null once it is no longer valid. */
    static JsonObject signer(Request req) {
        String token = req.param("token");
        return token == null || token.isEmpty() ? null : req.state.driverForToken(token);
    }

    static int[] pageTypes(Request req) {
        String types = req.param("types");
        if (types == null || types.trim().isEmpty()) throw new ApiError(1, "协议类型不能为空");
        String[] parts = types.split(",");
        int[] out = new int[parts.length];
        for (int i = 0; i < out.length; i++) out[i] = Integer.parseInt(parts[i].trim());
        return out;
    }

    /** POST findSignPage {size, current} → page of SignedAgreementInfo {agreementTypeName, agreementUrl, signTime}. */
    Object signedPage(Request req) {
        String mobile = req.mobile();
        List<JsonObject> signed = new ArrayList<>();
        for (JsonObject a : req.state.filter("contractSigns", a -> mobile.equals(State.str(a, "mobile")) && State.num(a, "status", 1) == 1)) {
            JsonObject type = agreementType(req.state, State.num(a, "agreementType", -1));
            JsonObject o = new JsonObject();
            o.addProperty("agreementType", State.num(a, "agreementType", -1));
            o.addProperty("agreementTypeName", State.str(type, "name"));
            o.addProperty("agreementUrl", State.str(type, "url"));
            o.addProperty("signTime", State.str(a, "signTime"));
            signed.add(o);
        }
        signed.sort((x, y) -> State.str(y, "signTime").compareTo(State.str(x, "signTime")));
        return Reply.page(signed, req);
    }

    /** POST sign {agreementType, lat, lon, mobileDeviceNo}: records the signature. */
    Object sign(Request req) {
        State s = req.state;
        String mobile = req.mobile();
        int type = req.intParam(-1, "agreementType");
        agreementType(s, type);
        JsonObject a = signOf(s, mobile, type);
        if (a != null && State.num(a, "status", 1) == 1) throw new ApiError(1, "协议已签署");
        recordSign(s, mobile, type, req);
        return null;
    }

    /** Records (or renews) the driver's signature of the type, with the place and device the request gives. */
    JsonObject recordSign(State s, String mobile, int type, Request req) {
        JsonObject a = signOf(s, mobile, type);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("mobile", mobile);
            a.addProperty("agreementType", type);
            s.list("contractSigns").add(a);
        }
        a.addProperty("status", 1);
        a.addProperty("signTime", s.nowText());
        for (String k : new String[]{"lat", "lon", "mobileDeviceNo"}) {
            if (req.param(k) != null) a.addProperty(k, req.param(k));
        }
        return a;
    }

    /** POST closeAuth {agreementType}: withdraws the signature (authorisation closed). */
    Object closeAuth(Request req) {
        int type = req.intParam(-1, "agreementType");
        JsonObject a = signOf(req.state, req.mobile(), type);
        if (a == null || State.num(a, "status", 1) != 1) throw new ApiError(1, "协议未签署");
        a.addProperty("status", 0);
        a.addProperty("closeTime", req.state.nowText());
        return null;
    }

    /** POST content {mobileDeviceNo, agreementType} → the agreement's text. */
    Object agreementContent(Request req) {
        req.driver();
        return State.str(agreementType(req.state, req.intParam(-1, "agreementType")), "content");
    }

    int[] types(Request req) {
        JsonElement t = req.body().get("agreementTypes");
        JsonArray a = t != null && t.isJsonArray() ? t.getAsJsonArray() : req.bodyArray();
        if (a == null || a.size() == 0) throw new ApiError(1, "协议类型不能为空");
        int[] out = new int[a.size()];
        for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsInt();
        return out;
    }

    // ---------------------------------------------------------------- vehicle lease agreements

    /** GET vehicle/lease/findPageApp → the driver's lease agreements, newest first. */
    Object leases(Request req) {
        String mobile = req.mobile();
        List<JsonObject> l = req.state.filter("vehicleLeases", a -> mobile.equals(State.str(a, "driverMobile")));
        l.sort((x, y) -> State.str(y, "createTime").compareTo(State.str(x, "createTime")));
        return copies(l);
    }

    /** POST vehicle/lease/appAdd {VehicleAgreementInfo}: one pending (status 0) agreement per vehicle. */
    Object addLease(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject in = req.body();
        String vid = req.require("tenantVehicleId", "车辆");
        JsonObject v = myVehicle(req, vid);
        if (blank(State.str(in, "leaseUrl"))) throw new ApiError(1, "请上传租赁协议");
        String no = State.str(v, "vehicleNo");
        for (JsonObject a : s.filter("vehicleLeases", a -> no.equals(State.str(a, "vehicleNo")) && State.num(a, "status", 0) != 2)) {
            if (State.str(d, "mobile").equals(State.str(a, "driverMobile"))) throw new ApiError(1, "该车辆已上传租赁协议");
        }
        JsonObject a = copyFields(in, new JsonObject());
        a.addProperty("id", Long.parseLong(s.newId()));
        a.addProperty("driverMobile", State.str(d, "mobile"));
        a.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        a.addProperty("tenantVehicleId", State.str(v, "tenantVehicleId"));
        a.addProperty("vehicleNo", no);
        a.addProperty("status", 0);
        a.addProperty("createTime", s.nowText());
        s.list("vehicleLeases").add(a);
        return null;
    }

    /** POST vehicle/lease/update {VehicleAgreementInfo with id}: resubmits (back to status 0). */
    Object updateLease(Request req) {
        String mobile = req.mobile();
        String id = req.require("id", "协议");
        JsonObject a = null;
        for (JsonObject o : req.state.filter("vehicleLeases", o -> id.equals(State.str(o, "id")) && mobile.equals(State.str(o, "driverMobile")))) a = o;
        if (a == null) throw new ApiError(1, "协议不存在");
        copyFields(req.body(), a);
        a.addProperty("driverMobile", mobile);
        a.addProperty("status", 0);
        a.remove("rejectReason");
        return null;
    }

    /** GET listVehicleLeaseByDriver → the driver's vehicles (lease agreements are uploaded per vehicle). */
    Object leaseVehicles(Request req) {
        return copies(myVehicles(req));
    }

    // ---------------------------------------------------------------- common lines

    Object commonLines(Request req) {
        String mobile = req.mobile();
        return copies(req.state.filter("commonLines", l -> mobile.equals(State.str(l, "driverMobile"))));
    }

    /** POST addCommonLine {CommonLine}: at most 10 lines; the same loading→unloading pair only once. */
    Object addCommonLine(Request req) {
        State s = req.state;
        JsonObject d = req.driver();
        JsonObject in = req.body();
        checkLine(in);
        String mobile = State.str(d, "mobile");
        List<JsonObject> mine = s.filter("commonLines", l -> mobile.equals(State.str(l, "driverMobile")));
        if (mine.size() >= 10) throw new ApiError(1, "常跑线路最多添加10条");
        for (JsonObject l : mine) {
            if (sameLine(l, in)) throw new ApiError(1, "该线路已存在");
        }
        JsonObject l = copyFields(in, new JsonObject());
        l.addProperty("driverRouteId", s.newId());
        l.addProperty("driverMobile", mobile);
        l.addProperty("tenantDriverId", State.str(d, "tenantDriverId"));
        s.list("commonLines").add(l);
        return l.deepCopy();
    }

    /** POST updateCommonLine {CommonLine with driverRouteId}. */
    Object updateCommonLine(Request req) {
        String mobile = req.mobile();
        JsonObject in = req.body();
        String id = req.require("driverRouteId", "线路");
        checkLine(in);
        JsonObject l = null;
        for (JsonObject o : req.state.filter("commonLines", o -> id.equals(State.str(o, "driverRouteId")) && mobile.equals(State.str(o, "driverMobile")))) l = o;
        if (l == null) throw new ApiError(1, "线路不存在");
        for (JsonObject o : req.state.filter("commonLines", o -> mobile.equals(State.str(o, "driverMobile")))) {
            if (!id.equals(State.str(o, "driverRouteId")) && sameLine(o, in)) throw new ApiError(1, "该线路已存在");
        }
        copyFields(in, l);
        return l.deepCopy();
    }

    static void checkLine(JsonObject in) {
        if (State.str(in, "loadingCityName") == null && State.str(in, "loadingPlaceName") == null
                && State.str(in, "loadingProvName") == null) throw new ApiError(1, "请选择装货地");
        if (State.str(in, "unloadingCityName") == null && State.str(in, "unloadingPlaceName") == null
                && State.str(in, "unloadingProvName") == null) throw new ApiError(1, "请选择卸货地");
    }

    static boolean sameLine(JsonObject a, JsonObject b) {
        for (String k : new String[]{"loadingProvName", "loadingCityName", "loadingDistName", "loadingPlaceName",
                "unloadingProvName", "unloadingCityName", "unloadingDistName", "unloadingPlaceName", "clientName", "goodsItemName"}) {
            String x = State.str(a, k), y = State.str(b, k);
            if (x == null ? y != null : !x.equals(y)) return false;
        }
        return true;
    }

    /** POST findCustomerByName {companyName} → {records: companies whose name contains it}. */
    Object findCustomers(Request req) {
        req.driver();
        String name = req.param("companyName", "");
        JsonArray out = new JsonArray();
        for (JsonObject c : req.state.filter("customers", c -> State.str(c, "companyName") != null && State.str(c, "companyName").contains(name))) {
            out.add(State.pick(c, "tenantCompanyId", "companyName"));
        }
        JsonObject o = new JsonObject();
        o.add("records", out);
        return o;
    }

    /** POST findGoodsItemByName {tenantCompanyId} → {records: the company's goods}. */
    Object customerGoods(Request req) {
        JsonObject c = req.state.get("customers", "tenantCompanyId", req.require("tenantCompanyId", "客户"), "客户不存在");
        JsonObject o = new JsonObject();
        o.add("records", c.has("goods") ? c.get("goods").deepCopy() : new JsonArray());
        return o;
    }

    /** POST findlinePage {current, size, req: {conObjName}} → page of the named customers' lines. */
    Object customerLines(Request req) {
        req.driver();
        JsonObject q = req.body().has("req") && req.body().get("req").isJsonObject() ? req.body().getAsJsonObject("req") : new JsonObject();
        String name = State.str(q, "conObjName");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : req.state.filter("customers", c -> name == null || name.isEmpty()
                || (State.str(c, "companyName") != null && State.str(c, "companyName").contains(name)))) {
            if (!c.has("lines")) continue;
            for (JsonElement e : c.getAsJsonArray("lines")) lines.add(e.getAsJsonObject().deepCopy());
        }
        return Reply.page(lines, req.intParam(1, "current"), req.intParam(10, "size"));
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> myVehicles(Request req) {
        String mobile = req.mobile();
        return req.state.filter("vehicles", v -> mobile.equals(State.str(v, "driverMobile")));
    }

    static JsonObject myVehicle(Request req, String id) {
        for (JsonObject v : myVehicles(req)) {
            if (id.equals(State.str(v, "driverVehicleId")) || id.equals(State.str(v, "tenantVehicleId"))) return v;
        }
        throw new ApiError(1, "车辆不存在");
    }

    static String tenantVehicleIdFor(State s, String no) {
        for (JsonObject v : s.filter("vehicles", v -> no.equals(State.str(v, "vehicleNo")))) {
            if (State.str(v, "tenantVehicleId") != null) return State.str(v, "tenantVehicleId");
        }
        return s.newId();
    }

    static JsonArray copies(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    static JsonObject copyFields(JsonObject from, JsonObject to) {
        Set<String> keep = new HashSet<>(java.util.Arrays.asList("id", "driverMobile", "driverRouteId", "status", "createTime"));
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonNull() || keep.contains(e.getKey()) && to.has(e.getKey())) continue;
            to.add(e.getKey(), e.getValue().deepCopy());
        }
        return to;
    }

    static boolean contains(String[] a, String k) {
        for (String x : a) if (x.equals(k)) return true;
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String firstNonEmpty(String a, String b) {
        return !blank(a) ? a : !blank(b) ? b : null;
    }

    static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
