package com.ralririx.ralririx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * network.ApiRequests through NetworkClient (xUtils) against a plain local server that records what arrives and
 * answers a set JSON text: the chart page's request (MovieChartFragment.loadData) and the bean it parses into.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private HttpServer http;
    private String answer;
    private String path;
    private String body;
    private final List<String> got = new ArrayList<>();

    @Before
    public void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            path = ex.getRequestMethod() + " " + ex.getRequestURI().toString().replaceAll("/+", "/");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
        StubServer.pointApp(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        http.stop(0);
    }

    private void chart() throws InterruptedException {
        got.clear();
        ApiRequests.requestApi232("21", "211", 1, 30, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                got.add(code + " " + json);
            }

            @Override
            public void onFailed(int code, String message) {
                got.add(code + " " + message);
            }
        });
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, got.size());
    }

    @Test
    public void theChartRequestPostsItsValuesAndItsAnswerFillsTheChartBean() throws Exception {
        answer = "{\"status\":200,\"data\":[{\"id\":\"104\",\"title\":\"The Quiet Orchard\",\"m_type\":\"1\"}],"
                + "\"conf\":[{\"id\":\"21\",\"title\":\"Top Rated\",\"sub\":[{\"sid\":\"211\"}]}]}";
        chart();
        // every value's name is hidden (empty), and xUtils sends a value without a name as the whole body: of the
        // builder's four values and NetworkClient's 20 common ones only the last arrives (logged in: 0)
        assertEquals("POST /232/", path);
        assertEquals("0", body);
        assertTrue(got.get(0).startsWith("200 {"));
        BoardConfig board = JsonParser.fromJson(got.get(0).substring(4), BoardConfig.class);
        assertEquals("The Quiet Orchard", board.getData().get(0).title);
        assertEquals("211", board.getConf().get(0).getSub().get(0).sid);
    }

    @Test
    public void aRefusedAnswerOrNoServerEndsInOnFailed() throws Exception {
        // the screens show their retry button from onFailed: the server's status and message, or -2 with no answer
        answer = "{\"status\":403,\"msg\":\"blocked\"}";
        chart();
        assertEquals("403 blocked", got.get(0));
        http.stop(0);
        chart();
        assertTrue(got.get(0), got.get(0).startsWith("-2 net error:"));
    }
}
