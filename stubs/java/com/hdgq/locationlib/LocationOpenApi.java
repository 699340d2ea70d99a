// Stand-in for the MOT (ministry of transport) location SDK (com.hdgq.locationlib.LocationOpenApi),
// which no registry serves and which reports to the ministry's platform. Here every call is a JSON POST
// to the stand-in server, never outside: {base}hdgq/auth|start|send|stop, where base is the system
// property hdgq.server or else jsTaxConfigBean.steelApiUrl in the app asset api.json. A reply
// {"code":0,"data":[shipping notes]} is a success; any other code, HTTP error or unreachable server is
// a failure with that code and message. start, send and stop need a successful auth first. Listeners
// are called on the main thread.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationOpenApi {

    public static final String SERVER_PROPERTY = "hdgq.server";
    static final String NOT_AUTHORIZED = "100001";
    static final String NETWORK_ERROR = "100002";

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hdgq-locationlib");
        t.setDaemon(true);
        return t;
    });

    private static Application application;
    private static volatile String token;

    private static final class Outcome {
        boolean ok;
        String code;
        String msg;
        List<ShippingNoteInfo> notes = new ArrayList<>();
    }

    public static void init(Application app) {
        application = app;
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, final OnResultListener listener) {
        final JsonObject body = new JsonObject();
        body.addProperty("appId", appId);
        body.addProperty("appSecurity", appSecurity);
        body.addProperty("enterpriseSenderCode", enterpriseSenderCode);
        body.addProperty("environment", environment);
        final Context ctx = context(context);
        WORKER.execute(() -> {
            Outcome outcome = post(ctx, "auth", body);
            if (outcome.ok) {
                token = appId + ":" + enterpriseSenderCode;
            }
            MAIN.post(() -> {
                if (listener == null) {
                    return;
                }
                if (outcome.ok) {
                    listener.onSuccess(outcome.notes);
                } else {
                    listener.onFailure(outcome.code, outcome.msg);
                }
            });
        });
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        report(context, "start", vehicleNumber, driverName, remark, shippingNoteInfos, listener);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        report(context, "stop", vehicleNumber, driverName, remark, shippingNoteInfos, listener);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            final ShippingNoteInfo[] shippingNoteInfos, final OnSendResultListener listener) {
        final List<ShippingNoteInfo> sent = shippingNoteInfos == null ? new ArrayList<ShippingNoteInfo>()
                : new ArrayList<>(Arrays.asList(shippingNoteInfos));
        call(context, "send", vehicleNumber, driverName, remark, shippingNoteInfos, outcome -> {
            if (listener == null) {
                return;
            }
            if (outcome.ok) {
                listener.onSuccess(outcome.notes);
            } else {
                listener.onFailure(outcome.code, outcome.msg, sent);
            }
        });
    }

    private static void report(Context context, String op, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] shippingNoteInfos, final OnResultListener listener) {
        call(context, op, vehicleNumber, driverName, remark, shippingNoteInfos, outcome -> {
            if (listener == null) {
                return;
            }
            if (outcome.ok) {
                listener.onSuccess(outcome.notes);
            } else {
                listener.onFailure(outcome.code, outcome.msg);
            }
        });
    }

    private interface Done {
        void accept(Outcome outcome);
    }

    private static void call(Context context, final String op, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] shippingNoteInfos, final Done done) {
        final Context ctx = context(context);
        final String session = token;
        final JsonObject body = new JsonObject();
        body.addProperty("token", session);
        body.addProperty("vehicleNumber", vehicleNumber);
        body.addProperty("driverName", driverName);
        body.addProperty("remark", remark);
        body.add("shippingNoteInfos", GSON.toJsonTree(shippingNoteInfos == null ? new ShippingNoteInfo[0] : shippingNoteInfos));
        WORKER.execute(() -> {
            Outcome outcome;
            if (session == null) {
                outcome = new Outcome();
                outcome.code = NOT_AUTHORIZED;
                outcome.msg = "not authorized: call auth first";
            } else {
                outcome = post(ctx, op, body);
            }
            final Outcome result = outcome;
            MAIN.post(() -> done.accept(result));
        });
    }

    private static Context context(Context context) {
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return application;
    }

    static String baseUrl(Context context) {
        String base = System.getProperty(SERVER_PROPERTY);
        if ((base == null || base.isEmpty()) && context != null) {
            try (InputStream in = context.getAssets().open("api.json")) {
                JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                base = config.getAsJsonObject("jsTaxConfigBean").get("steelApiUrl").getAsString();
            } catch (Exception e) {
                base = null;
            }
        }
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    private static Outcome post(Context context, String op, JsonObject body) {
        Outcome outcome = new Outcome();
        String base = baseUrl(context);
        if (base == null) {
            outcome.code = NETWORK_ERROR;
            outcome.msg = "no server address (" + SERVER_PROPERTY + " or api.json)";
            return outcome;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + "hdgq/" + op).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            JsonObject reply = null;
            try {
                JsonElement parsed = JsonParser.parseString(text);
                reply = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (Exception e) {
                reply = null;
            }
            if (reply == null || !reply.has("code")) {
                outcome.code = String.valueOf(status);
                outcome.msg = "bad reply: HTTP " + status;
                return outcome;
            }
            outcome.code = reply.get("code").getAsString();
            outcome.msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
            outcome.ok = "0".equals(outcome.code);
            if (outcome.ok && reply.has("data") && reply.get("data").isJsonArray()) {
                JsonArray data = reply.getAsJsonArray("data");
                for (JsonElement note : data) {
                    outcome.notes.add(GSON.fromJson(note, ShippingNoteInfo.class));
                }
            }
            return outcome;
        } catch (Exception e) {
            outcome.code = NETWORK_ERROR;
            outcome.msg = String.valueOf(e.getMessage());
            return outcome;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
