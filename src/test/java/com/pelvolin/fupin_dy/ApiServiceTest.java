/*
 * Starts a loopback HTTP server that answers /rest.php with whatever status and body the test last
 * set, and sets the fupin.api system property to its URL. Each reply() sets that status and body,
 * calls ApiService.getLogOut, and waits for the result or error by idling the Robolectric main
 * looper. replyCodes checks which bean or exception each kind of reply produces. errorMessages
 * checks the text BasePresenter gives for each exception type.
 */
package com.pelvolin.fupin_dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;
import com.alibaba.fastjson.JSONException;
import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.bean.BeanResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import rx.Observable;

/** ApiService's reply codes against a loopback server, and the messages BasePresenter maps them to. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * Set by reply() before each request and read by the handler on the server's thread when the
     * request arrives.
     */
    private HttpServer server;
    private int status;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest.php", exchange -> {
            // The length is the UTF-8 byte count, not the character count, so the Chinese body is
            // framed correctly. For an empty body it is 0, which HttpExchange treats as a chunked
            // reply with nothing written.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The URL has to be built after start, once the chosen port is known.
        System.setProperty("fupin.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/rest.php");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from reaching a server that is already stopped.
        System.clearProperty("fupin.api");
    }

    /** Subscribes and runs the main looper until the observable ends; returns the bean or the error. */
    static Object await(Observable<?> observable) throws InterruptedException {
        // A one-element array, because the lambdas can only capture effectively final locals.
        Object[] outcome = new Object[1];
        observable.subscribe(result -> outcome[0] = result, error -> outcome[0] = error);
        // Gives up after 500 rounds of about 10 ms, roughly 5 seconds, and then returns null,
        // which makes the casts and instanceof checks below fail.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome[0];
    }

    private Object reply(int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        return await(ApiService.getInstance().getLogOut("test"));
    }

    @Test
    public void replyCodes() throws Exception {
        // A 200 reply that carries an application errorcode still arrives as a bean, not as an
        // error.
        BeanResult ok = (BeanResult) reply(200, "{\"errorcode\":401,\"error\":\"登录已失效\"}");
        assertEquals(401, ok.getErrorcode());
        assertEquals("登录已失效", ok.getError());
        assertTrue(reply(404, "") instanceof ServerErrorException);
        assertTrue(reply(500, "") instanceof ServerErrorException);
        // 403 maps to a different exception from 404 and 500.
        assertTrue(reply(403, "") instanceof NetworkUnknownException);
        // A body that cannot be parsed surfaces as fastjson's JSONException.
        assertTrue(reply(200, "not json") instanceof JSONException);
    }

    @Test
    public void errorMessages() {
        BasePresenter<Object> presenter = new BasePresenter<>();
        assertEquals("服务器异常", presenter.getError(new ServerErrorException()));
        assertEquals("未知错误", presenter.getError(new NetworkUnknownException()));
        assertEquals("数据解析异常", presenter.getError(new JSONException("bad")));
        assertEquals("网络连接异常", presenter.getError(new UnknownHostException("host")));
        assertEquals("网络差请重试", presenter.getError(new SocketTimeoutException()));
        // Any exception type not matched above gets this fallback text.
        assertEquals("数据异常", presenter.getError(new IllegalStateException()));
    }
}
