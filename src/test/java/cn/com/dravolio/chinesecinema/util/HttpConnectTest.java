/*
 * Sends one real request through HttpConnect.post to a JDK HttpServer on a free loopback port,
 * then decodes the body that server received to check which form fields were added. The handler
 * runs on a server thread and passes each raw body to the test thread through the bodies queue,
 * which send() polls. setUp clears SPUtils and the static HttpConnect.cinema_id, and tearDown
 * stops the server and resets cinema_id again, because a static value would otherwise carry from
 * one test into the next. The two tests differ only in what is stored before sending: a logged-in
 * user, or a guest's location with a chosen cinema.
 */
package cn.com.dravolio.chinesecinema.util;

import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.StringCallback;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The common form parameters every HttpConnect.post carries, as a local server receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectTest {
    private HttpServer server;
    /**
     * Carries bodies from the server thread to send(). Each test makes one request, so the
     * capacity of 4 is not reached; add would throw IllegalStateException inside the handler if it
     * were.
     */
    private final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
    private SPUtils sp;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which send() reads back through getAddress(). A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // The body is queued before any reply is sent, and send() waits on this queue rather
            // than on the client callback.
            bodies.add(out.toString("UTF-8"));
            byte[] reply = "{\"code\":0,\"message\":\"\"}".getBytes("UTF-8");
            // Giving the exact byte count sends a fixed-length body instead of chunked encoding.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        sp = new SPUtils(RuntimeEnvironment.getApplication());
        sp.clear();
        HttpConnect.cinema_id = "";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
        HttpConnect.cinema_id = "";
    }

    /**
     * Posts with null as the third argument and an empty callback, because the result is read from
     * the queue rather than the callback. Any path reaches the handler registered at "/". poll
     * gives null after 10 seconds without a request, and assertNotNull turns that into a failure
     * with a message.
     */
    private Map<String, String> send() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Api/User/myself";
        HttpConnect.post(url, sp, null).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
        String body = bodies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", body);
        Map<String, String> form = new HashMap<>();
        // A body such as token=tk-1&cinema_id=7 becomes two entries. Limit 2 keeps any "=" inside
        // a value, and a pair with no "=" maps to an empty string. A repeated key keeps its last
        // value, and URLDecoder turns "+" back into a space.
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    @Test
    public void loggedInUserSendsTokenAndOwnCinema() throws Exception {
        User user = new User();
        user.token = "tk-1";
        user.cinema_id = "7";
        sp.putUser(user);
        sp.putBoolean("is_login", true);
        // The static cinema is set to a different value, 99, so the test can show that a logged-in
        // user's own cinema 7 is the one sent.
        HttpConnect.cinema_id = "99";

        Map<String, String> form = send();

        assertEquals("tk-1", form.get("token"));
        assertEquals("7", form.get("cinema_id"));
        assertEquals("1", form.get("group_id"));
        assertFalse(form.containsKey("lng"));
    }

    @Test
    public void guestSendsSavedLocationAndChosenCinema() throws Exception {
        sp.putString("lng", "118.1");
        sp.putString("lat", "24.46");
        // No user or is_login flag is stored, so the request goes out as a guest. Here the cinema
        // is set through setCinemaInfo rather than the field.
        HttpConnect.setCinemaInfo("99", "Test cinema");

        Map<String, String> form = send();

        assertFalse(form.containsKey("token"));
        assertEquals("118.1", form.get("lng"));
        assertEquals("24.46", form.get("lat"));
        assertEquals("99", form.get("cinema_id"));
    }
}
