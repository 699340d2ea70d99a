/*
 * Drives a real RetrofitManager against a local StubServer and checks which callback each kind of
 * reply produces, with which code and message. Every request is asynchronous: the Result helper
 * records the one callback, and its await() runs the Robolectric main looper until the callback
 * arrives or 20 seconds pass. The server is started once for the class with four extra routes and
 * reset before each test.
 */
package com.brinevan.bsul.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.RetrofitArrayCallBackV2;
import com.brinevan.bsul.network.RetrofitCallBack;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Reply;
import stubserver.StubServer;

/**
 * How RetrofitManager turns replies of the stand-in server into callbacks: the envelope's code 0
 * gives onResponse with data, any other code (also in an HTTP error reply) gives onFail with the
 * server's code and msg, an empty or unreadable body gives -1, and no response at all gives -100.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    private static StubServer server;
    private RetrofitManager manager;

    @BeforeClass
    public static void startServer() {
        // The real endpoints, plus two routes answering with an empty 200 body, a shape no real
        // endpoint has.
        server = StubServer.start(0, StubServer.shared().state().dir, r -> {
            r.post("test/empty", req -> Reply.text(200, ""));
            r.get("test/code/sms", req -> Reply.text(200, ""));
            r.post("test/html", req -> Reply.text(200, "<html>busy</html>"));
            r.post("test/html502", req -> Reply.text(502, "<html>Bad Gateway</html>"));
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        server.reset();
        manager = new RetrofitManager();
    }

    @Test
    public void codeZeroHandsTheParsedDataToOnResponse() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("username", "13800000001");
        body.put("password", "abc123");
        Result<LoginInfo> result = new Result<>();
        // The full URL is passed, built from the server's baseUrl with the path appended.
        manager.requestPOST(server.baseUrl() + "appLogin", body, LoginInfo.class, result);

        result.await();
        assertTrue(result.ok);
        LoginInfo info = result.data;
        assertFalse(info.getAccess_token().isEmpty());
        assertEquals("13800000001", info.getData().getPrincipal().getUsername());
        assertEquals(1, info.getData().getPrincipal().getUserStatus());
        // The login went out with the default Basic credentials the server checks.
        assertNotNull(server.state().session(info.getAccess_token()));
    }

    @Test
    public void otherCodesGiveOnFailWithTheServersCodeAndMessage() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("username", "13800000001");
        body.put("password", "wrong");
        Result<LoginInfo> wrongPassword = new Result<>();
        manager.requestPOST(server.baseUrl() + "appLogin", body, LoginInfo.class, wrongPassword);
        wrongPassword.await();
        assertFalse(wrongPassword.ok);
        // Code 1 and its message come from the envelope in the reply body, not from the HTTP
        // status.
        assertEquals(1, wrongPassword.code);
        assertEquals("用户名或密码错误", wrongPassword.msg);

        // An HTTP error status whose body is an envelope is read the same way.
        Result<Object> noRoute = new Result<>();
        // No route matches, so the server answers with HTTP 404 and an envelope body; its code and
        // msg reach onFail as they are.
        manager.requestGET(server.baseUrl() + "mobile/none/here", new HashMap<>(), Object.class, noRoute);
        noRoute.await();
        assertFalse(noRoute.ok);
        assertEquals(404, noRoute.code);
        assertEquals("接口不存在: /mobile/none/here", noRoute.msg);
    }

    @Test
    public void emptyOrUnreadableRepliesGiveMinusOne() {
        Result<Object> empty = new Result<>();
        manager.requestPOST(server.baseUrl() + "test/empty", new HashMap<>(), Object.class, empty);
        empty.await();
        assertFalse(empty.ok);
        assertEquals(-1, empty.code);
        assertEquals("请求返回空 : ", empty.msg);

        // A gzip file is no envelope.
        Result<Object> unreadable = new Result<>();
        // The server serves this gzip file as one of its real endpoints; its compressed bytes
        // cannot be parsed as an envelope, so the code is -1, as for an empty body.
        manager.requestGET(server.baseUrl() + "appConfig/search.gz", new HashMap<>(), Object.class, unreadable);
        unreadable.await();
        assertFalse(unreadable.ok);
        assertEquals(-1, unreadable.code);

        // Except on the SMS code request, where such a reply counts as sent.
        Result<Object> sms = new Result<>();
        // The same empty 200 body as test/empty, but on this path the manager calls onResponse
        // with null data.
        manager.requestGET(server.baseUrl() + "test/code/sms", new HashMap<>(), Object.class, sms);
        sms.await();
        assertTrue(sms.ok);
        assertNull(sms.data);
    }

    @Test
    public void htmlRepliesGiveOnFailInsteadOfACrash() throws Exception {
        Result<Object> page = new Result<>();
        manager.requestPOST(server.baseUrl() + "test/html", new HashMap<>(), Object.class, page);
        page.await();
        assertFalse(page.ok);
        assertEquals(-1, page.code);

        // An HTML error page on a list request.
        int[] code = {0};
        // The list variant takes RetrofitArrayCallBackV2, whose onFail also carries a list; the
        // 502 HTML body must end there with -1.
        manager.execPOSTArray(server.baseUrl() + "test/html502", new HashMap<>(), Object.class,
                new RetrofitArrayCallBackV2<Object>() {
                    @Override
                    public void onResponse(List<Object> responseData, String message) {
                        code[0] = 1;
                    }

                    @Override
                    public void onFail(int c, List<Object> result, String message) {
                        code[0] = c;
                    }
                });
        // The same polling as Result.await but without fail(): a timeout leaves 0, which the
        // assertion below reports.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (code[0] == 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(-1, code[0]);
    }

    @Test
    public void noResponseGivesMinus100() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port from the OS, and try-with-resources closes it at
        // once, so the request is refused and no HTTP response exists.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result<Object> result = new Result<>();
        manager.requestGET("http://127.0.0.1:" + closedPort + "/mobile/data/getSwitchStatus",
                new HashMap<>(), Object.class, result);
        result.await();
        assertFalse(result.ok);
        // -100 marks a request with no response at all, apart from -1 for a response that could
        // not be read.
        assertEquals(-100, result.code);
    }

    /** Records the one callback a request gets. */
    private static class Result<T> implements RetrofitCallBack<T> {
        /**
         * volatile because the callback may run on another thread; the plain fields are written
         * before done, so once await() reads done as true it also sees them.
         */
        volatile boolean done;
        /**
         * Stays false in onFail, so ok tells which of the two callbacks ran.
         */
        boolean ok;
        T data;
        int code;
        String msg;

        @Override
        public void onResponse(T responseData, String message) {
            data = responseData;
            msg = message;
            ok = true;
            done = true;
        }

        @Override
        public void onFail(int code, String message) {
            this.code = code;
            msg = message;
            done = true;
        }

        /** Waits for the callback, running the main looper in case it is delivered there. */
        void await() {
            // fail() throws an AssertionError, which is what ends the loop on timeout.
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
            while (!done) {
                // Idling runs what is queued on the Robolectric main looper, so a callback posted
                // to the main thread only runs here.
                shadowOf(Looper.getMainLooper()).idle();
                if (System.nanoTime() > end) {
                    fail("no callback");
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}
