/*
 * Tests SDKHttp and PurchaseThread against a local HttpServer that each test starts on a free
 * port. The handler stores the method and body in received and replies with code and answer, which
 * tests change before making the call. Those fields are volatile because the server thread reads
 * and writes them. The shared listener records each callback in calls, so tests can assert the
 * order before, connect, then success or fail.
 */
package com.zalvaza.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altario.dddl.AppHarness;
import com.sun.net.httpserver.HttpServer;
import com.zalvaza.core.sdk.AdConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private HttpServer server;
    private String api;
    private volatile String received;
    private volatile int code = 200;
    private volatile String answer = "{\"ok\":true}";
    /**
     * Filled in the order the callbacks run.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Resetting clears ShadowLog, so the PurchaseThread log check sees only this test's lines.
        AppHarness.reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The whole request body is read before the reply goes out.
                in.transferTo(body);
                received = exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is counted in encoded bytes, so multi-byte answers are sent whole.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        api = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private final DefaultHttpListener listener = new DefaultHttpListener() {
        @Override
        public void before(String api, JSONObject params) {
            calls.add("before");
        }

        @Override
        public void connect(HttpURLConnection connection) {
            calls.add("connect " + connection.getRequestMethod());
        }

        @Override
        public void success(String result) {
            calls.add("success " + result);
        }

        @Override
        public void fail(int code, String result) {
            calls.add("fail " + code + " " + result);
        }
    };

    @Test
    public void postSendsTheParamsAndReachesSuccess() throws Exception {
        SDKHttp.post(api, new JSONObject().put("level", 3), listener);
        // The params object becomes the body, and connect already sees the method set to POST.
        assertEquals("POST {\"level\":3}", received);
        assertEquals(List.of("before", "connect POST", "success {\"ok\":true}"), calls);
    }

    @Test
    public void otherCodeOrNoServerReachesFail() throws Exception {
        code = 500;
        answer = "broken";
        SDKHttp.post(api, new JSONObject(), listener);
        int closedPort;
        // Binding port 0 and closing the socket again leaves a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SDKHttp.post("http://127.0.0.1:" + closedPort + "/api", new JSONObject(), listener);
        // A 500 reaches fail with its code and body. The refused connection reaches fail with -1
        // and a null result.
        assertEquals(List.of("before", "connect POST", "fail 500 broken", "before", "connect POST", "fail -1 null"), calls);
    }

    @Test
    public void postAsyncCompletesOffTheCallingThread() throws Exception {
        // fail also counts down, so a failure ends the wait instead of blocking for 10 s.
        CountDownLatch done = new CountDownLatch(1);
        SDKHttp.postAsync(api, new JSONObject(), new DefaultHttpListener() {
            @Override
            public void success(String result) {
                calls.add(Thread.currentThread().getName() + " " + result);
                done.countDown();
            }

            @Override
            public void fail(int code, String result) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(calls.get(0).endsWith(" {\"ok\":true}"));
        // The success callback must have run on a thread other than the test's.
        assertFalse(calls.get(0).startsWith(Thread.currentThread().getName() + " "));
    }

    /** The data under the expected key reaches dataHandler; without it only the parse failure is logged. */
    @Test
    public void purchaseThreadHandsDataOn() throws Exception {
        // The static API address is pointed at the local server before the thread starts.
        PurchaseThread.PURCHASE_API = api;
        answer = "{\"data\":{\"键是啥\":{\"coins\":5}}}";
        PurchaseThread thread = new PurchaseThread() {
            @Override
            public void dataHandler(String data) {
                calls.add(data);
            }
        };
        // join waits up to 10 s for the request and its handling to finish.
        thread.start();
        thread.join(10000);
        JSONObject request = new JSONObject(received.substring("POST ".length()));
        // The request carries the fixed gid, v and type values.
        assertEquals("平台_游戏标识", request.getString("gid"));
        assertEquals("版本号", request.getString("v"));
        assertEquals("json", request.getString("type"));
        // dataHandler receives the object stored under the expected key as a JSON string.
        assertEquals(List.of("{\"coins\":5}"), calls);

        answer = "{\"data\":{}}";
        // This thread keeps the default dataHandler. The reply lacks the key, so the only trace is
        // the logged parse failure.
        thread = new PurchaseThread();
        thread.start();
        thread.join(10000);
        assertTrue(AppHarness.logs(AdConstants.LOGTAG).contains("success,但数据初始化失败，数据解析时异常。"));
    }
}
