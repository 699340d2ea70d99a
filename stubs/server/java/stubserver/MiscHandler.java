package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The H5 pages the app opens in its web screens, built as plain HTML from the server state:
 * <ul>
 * <li>Config.H5 pages under {@code h5/}: the wallet (tab 3 of the main screen), withdrawal, wallet
 * withdraw, oil card management and the points rules. The wallet pages show the balance of the
 * driver whose token comes with the request ({@code token=Bearer …} query, or the Authorization
 * header); their buttons call the app's JS bridge ({@code WebViewJavascriptBridge.callHandler}),
 * e.g. {@code openNativePage} with a screen's class name or {@code openH5Page} with a page URL.</li>
 * <li>Documents: the agreement, privacy and rule pages of ChannelData ({@code appfile/…},
 * {@code app/app_private_site.html}) and the old Read_DOMAIN / DOMAIN / FACTORY_DOMAIN pages
 * ({@code driver_carrie_contract.jsp} …), from the seed's {@code h5Pages} (path, title,
 * paragraphs). A path with no page gets a 404 page titled "404".</li>
 * <li>The app's log upload ({@code mobile/cnf/loggerPrint}), kept in {@code logLines}.</li>
 * <li>Online customer service ({@code appfile/onlineService.html}, Dravino {@code appfile/dravino/bg_onlineService.html}):
 * the service hours and the configured hotline.</li>
 * <li>Banner pictures ({@code apk/img/*.jpg}, {@code appfile/img/*.jpg}): a plain generated image.</li>
 * </ul>
 * Wallet figures come from the same state as the native wallet: {@code walletFlows} and {@code fuelCards}.
 */
public class MiscHandler implements Part {

    static final String DRAW_MONEY_ACTIVITY = "com.brinevan.logistics.activity.impl.wallet.DrawMoneyActivity";
    static final String BANK_CARD_LIST_ACTIVITY = "com.brinevan.logistics.activity.impl.bankcard.BankCardListActivity";

    @Override
    public void register(Router r) {
        r.get("h5/wallet", this::wallet);
        r.get("h5/withdrawal", this::withdrawal);
        r.get("h5/walletWithdraw", this::withdrawal);
        r.get("h5/walletWithdraw/title", this::withdrawal);
        r.get("h5/oilManage", this::oilManage);
        r.get("h5/oilManage/title", this::oilManage);
        r.get("h5/integralRule", this::document);

        r.get("appfile/onlineService.html", this::onlineService);
        r.get("appfile/dravino/bg_onlineService.html", this::onlineService);
        r.get("appfile/img/{name}", this::banner);
        r.get("apk/img/{name}", this::banner);
        r.get("appfile/{name*}", this::document);
        r.get("app/{name*}", this::document);
        r.get("driver_carrie_contract.jsp", this::document);
        r.get("driver_carrie_contract_bt.jsp", this::document);
        r.get("bg_carrie_contract.jsp", this::document);
        r.get("inlineApp/insuranceAgreement.htm", this::document);
        r.get("billEntryAdd_h5.htm", this::document);

        r.post("mobile/cnf/loggerPrint", this::loggerPrint);
    }

    // ---------------------------------------------------------------- app log

    /**
     * POST mobile/cnf/loggerPrint {mobile?, type, msg}: a line of the app's log upload (LogManager, on
     * when api.json's isUploadLog is true; e.g. "h5_errorLog" from a web page's errorLog bridge call),
     * kept in the state's "logLines" with the time it came.
     */
    Object loggerPrint(Request req) {
        JsonObject b = req.body();
        JsonObject line = new JsonObject();
        line.addProperty("mobile", State.str(b, "mobile"));
        line.addProperty("type", State.str(b, "type"));
        line.addProperty("msg", State.str(b, "msg"));
        line.addProperty("time", req.state.nowText());
        req.state.add("logLines", line);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- wallet pages

    /** GET h5/wallet?showTitle= : balance of the token's driver and the wallet's entries. */
    Object wallet(Request req) {
        JsonObject driver = driverOf(req);
        StringBuilder body = new StringBuilder();
        if (driver == null) {
            body.append("<p id=\"login-tip\">登录后查看钱包余额</p>");
        } else {
            body.append("<p id=\"driver\">").append(esc(State.str(driver, "driverName"))).append(" ")
                    .append(esc(State.str(driver, "mobile"))).append("</p>");
            body.append("<p id=\"balance\">可用余额：").append(money(balanceOf(req, driver))).append(" 元</p>");
            body.append("<p id=\"frozen\">提现中：").append(money(frozenOf(req, driver))).append(" 元</p>");
        }
        body.append(button("btn-withdraw", "提现", "openNativePage", DRAW_MONEY_ACTIVITY));
        body.append(button("btn-bank-card", "我的银行卡", "openNativePage", BANK_CARD_LIST_ACTIVITY));
        // the page passes its token on to the page it opens
        String token = req.query("token");
        body.append(button("btn-oil-manage", "油卡管理", "openH5Page", base(req) + "h5/oilManage"
                + (driver != null && token != null ? "?token=" + java.net.URLEncoder.encode(token, java.nio.charset.StandardCharsets.UTF_8) : "")));
        return html(page("我的钱包", body.toString(), "true".equals(req.query("showTitle"))));
    }

    /** GET h5/withdrawal?showTitle=&token=Bearer x, h5/walletWithdraw[/title] : what can be withdrawn. */
    Object withdrawal(Request req) {
        JsonObject driver = driverOf(req);
        boolean showTitle = "true".equals(req.query("showTitle")) || req.path.endsWith("/title");
        if (driver == null) {
            return html(page("提现", "<p id=\"login-tip\">" + State.LOGIN_EXPIRED_MSG + "</p>", showTitle));
        }
        String body = "<p id=\"balance\">可提现金额：" + money(balanceOf(req, driver)) + " 元</p>"
                + button("btn-withdraw", "去提现", "openNativePage", DRAW_MONEY_ACTIVITY)
                + button("btn-bank-card", "管理银行卡", "openNativePage", BANK_CARD_LIST_ACTIVITY)
                + button("btn-back", "返回", "goBack", "");
        return html(page("提现", body, showTitle));
    }

    /** GET h5/oilManage[/title] : the token's driver's fuel cards ("fuelCards"). */
    Object oilManage(Request req) {
        JsonObject driver = driverOf(req);
        StringBuilder body = new StringBuilder();
        if (driver == null) {
            body.append("<p id=\"login-tip\">登录后查看油卡</p>");
        } else {
            String mobile = State.str(driver, "mobile");
            java.util.List<JsonObject> cards = req.state.filter("fuelCards", o -> mobile.equals(State.str(o, "driverMobile")));
            if (cards.isEmpty()) {
                body.append("<p id=\"empty\">暂无油卡</p>");
            }
            body.append("<ul id=\"cards\">");
            for (JsonObject c : cards) {
                double v = c.has("balance") && !c.get("balance").isJsonNull() ? c.get("balance").getAsDouble() : 0;
                body.append("<li>").append(esc(State.str(c, "vehicleNo"))).append(" 油卡余额 ")
                        .append(money(v)).append(" 元</li>");
            }
            body.append("</ul>");
        }
        body.append(button("btn-back", "返回", "goBack", ""));
        return html(page("油卡管理", body.toString(), req.path.endsWith("/title")));
    }

    // ---------------------------------------------------------------- documents

    /** A document page from the seed's "h5Pages" by its path; a 404 page when there is none. */
    Object document(Request req) {
        String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        JsonObject doc = req.state.find("h5Pages", "path", path);
        if (doc == null) {
            Reply r = html(page("404", "<p>页面不存在：" + esc(path) + "</p>", true));
            return r.status(404);
        }
        StringBuilder body = new StringBuilder();
        if (doc.has("paragraphs")) {
            for (JsonElement p : doc.getAsJsonArray("paragraphs")) {
                body.append("<p>").append(esc(p.getAsString())).append("</p>");
            }
        }
        if (path.equals("billEntryAdd_h5.htm")) {
            // the into-factory entry form, filled with the driver the app names and that driver's vehicles
            String mobile = req.query("driverMobile");
            body.append("<p id=\"driver\">司机：").append(esc(req.query("driverName"))).append("　手机：")
                    .append(esc(mobile)).append("</p><ul id=\"vehicles\">");
            for (JsonObject v : req.state.filter("vehicles", o -> mobile != null && mobile.equals(State.str(o, "driverMobile")))) {
                body.append("<li>").append(esc(State.str(v, "vehicleNo"))).append("</li>");
            }
            body.append("</ul>");
        }
        String updated = State.str(doc, "updateTime");
        if (updated != null) {
            body.append("<p id=\"update-time\">更新日期：").append(esc(updated)).append("</p>");
        }
        return html(page(State.str(doc, "title"), body.toString(), true));
    }

    /**
     * GET appfile/onlineService.html, appfile/dravino/bg_onlineService.html (ChannelData's online customer service, in
     * place of the outside chat service): the service hours and the hotline the platform configures
     * (cnf customerServicePhone).
     */
    Object onlineService(Request req) {
        String phone = null;
        for (JsonObject c : req.state.filter("cnf", o -> "customerServicePhone".equals(State.str(o, "cnfCode")))) phone = State.str(c, "cnfValue");
        String body = "<p id=\"greeting\">您好，欢迎咨询" + (req.path.contains("dravino") ? "Dravino专区" : "") + "在线客服，请问有什么可以帮您？</p>"
                + "<p id=\"hours\">服务时间：每天 08:00-22:00</p>"
                + (phone == null ? "" : "<p id=\"phone\">客服热线：<a href=\"tel:" + esc(phone) + "\">" + esc(phone) + "</a></p>");
        return html(page("在线客服", body, true));
    }

    /** GET apk/img/{name}, appfile/img/{name} : a plain 750×300 banner image (JPEG). */
    Object banner(Request req) throws Exception {
        String name = req.pathParam("name");
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1E7CE8 + (name.hashCode() & 0x3F) * 0x10000));
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return Reply.bytes(200, "image/jpeg", out.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    /** The driver of the token in the query ("Bearer x" or "x") or the Authorization header. */
    static JsonObject driverOf(Request req) {
        String token = req.query("token");
        if (token != null && token.startsWith("Bearer")) {
            token = token.substring("Bearer".length()).trim();
        }
        if (token == null || token.isEmpty()) {
            token = req.bearer();
        }
        return token == null ? null : req.state.driverForToken(token);
    }

    /** Wallet balance as the native wallet computes it: the driver's fund-type-1 flows, incomes minus withdrawals. */
    static double balanceOf(Request req, JsonObject driver) {
        String mobile = State.str(driver, "mobile");
        double b = 0;
        for (JsonObject f : req.state.filter("walletFlows", o -> mobile.equals(State.str(o, "driverMobile")))) {
            if (State.num(f, "fundType", 1) != 1) continue;
            double a = f.has("amount") && !f.get("amount").isJsonNull() ? f.get("amount").getAsDouble() : 0;
            b = State.num(f, "fundFlowType", 1) == 1 ? b + a : b - a;
        }
        return b;
    }

    /** Withdrawals not yet paid (status 1 = in progress) of the driver's fund-type-1 flows. */
    static double frozenOf(Request req, JsonObject driver) {
        String mobile = State.str(driver, "mobile");
        double b = 0;
        for (JsonObject f : req.state.filter("walletFlows", o -> mobile.equals(State.str(o, "driverMobile")))) {
            if (State.num(f, "fundType", 1) == 1 && State.num(f, "fundFlowType", 1) != 1 && State.num(f, "status", 2) == 1) {
                b += f.get("amount").getAsDouble();
            }
        }
        return b;
    }

    static String base(Request req) {
        return req.server.baseUrl();
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A button that calls the app's JS bridge: WebViewJavascriptBridge.callHandler(handler, arg). */
    static String button(String id, String text, String handler, String arg) {
        return "<p><button id=\"" + id + "\" data-handler=\"" + handler + "\" data-arg=\"" + esc(arg)
                + "\" onclick=\"callNative(this)\">" + esc(text) + "</button></p>";
    }

    static String page(String title, String body, boolean showTitle) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<script>function callNative(b){var h=b.getAttribute('data-handler'),a=b.getAttribute('data-arg');"
                + "if(window.WebViewJavascriptBridge){WebViewJavascriptBridge.callHandler(h,a,function(r){if(r&&r!=='success'){alert(r);}});}"
                + "else if(window.AndroidBridge){AndroidBridge.callHandler(h,a,'','');}}"
                // the app hands the login token over with callHandler("setToken", "Bearer x") and then "relaod"
                + "document.addEventListener('WebViewJavascriptBridgeReady',function(){"
                + "WebViewJavascriptBridge.registerHandler('setToken',function(t){sessionStorage.setItem('token',t);});"
                + "WebViewJavascriptBridge.registerHandler('relaod',function(){var t=sessionStorage.getItem('token'),u=new URL(location.href);"
                + "if(t){u.searchParams.set('token',t);}location.replace(u.toString());});});</script>"
                + "</head><body>"
                + (showTitle ? "<h1 id=\"title\">" + esc(title) + "</h1>" : "")
                + body + "</body></html>";
    }

    static Reply html(Object page) {
        return Reply.bytes(200, "text/html;charset=UTF-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
