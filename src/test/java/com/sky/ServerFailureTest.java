package com.sky;

import static org.junit.Assert.assertEquals;

import com.sky.fire.FireManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerFailureTest {
    private static final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    /**
     * In the stand-in's place: the report config answers code 1 once and then the report address;
     * every other request gets an error status.
     */
    @BeforeClass
    public static void startFailingServer() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", StandInServer.DEFAULT_PORT), 0);
        failing.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int n = hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            // On each path the first request gets code 1, and later ones get code 0 with a report
            // address on the same port under /fire.
            byte[] body = (n == 1 ? "{\"code\":1}" : "{\"code\":0,\"s_addr\":\"127.0.0.1:18480/fire\",\"r_addr\":\"r\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // Only /files/config gets status 200, so its second answer is the first usable config.
            // Every other path gets 500 whatever the body.
            exchange.sendResponseHeaders(path.equals("/files/config") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
    }

    private static int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    @Test
    public void initLineCheckConfigAndReportsAreAskedAgainOnlyAfterAPause() throws Exception {
        CustomActivity activity = Harness.launch().get();
        FireManager.getInstance().init(activity, true);
        Harness.pump(1000);
        assertEquals(1, hits("/platform/sync"));
        assertEquals(1, hits("/common/line"));
        assertEquals(1, hits("/files/config"));
        // No report goes out yet, because the only config answer so far had code 1.
        assertEquals(0, hits("/fire/deviceLogin"));

        Harness.afterThePause();
        assertEquals(2, hits("/platform/sync"));
        assertEquals(2, hits("/common/line"));
        assertEquals(2, hits("/files/config"));
        // After the first pause the config succeeds, so one deviceLogin is sent. It gets 500 and
        // is sent once more after the next pause.
        assertEquals(1, hits("/fire/deviceLogin"));

        Harness.afterThePause();
        assertEquals(3, hits("/common/line"));
        assertEquals(2, hits("/fire/deviceLogin"));
    }
}
