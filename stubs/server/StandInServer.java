/*
 * Stand-in for the outside servers this app talks to, which are not rebuilt here: the platform
 * server (config sync and guest login, in HWUtil's encrypted protocol) and the game's report and
 * config server (FilesManager, FireManager, CommonManager). It keeps its data in
 * standin-data.json beside it and runs standalone (main) or inside tests (start).
 */
package server;

import com.sky.tools.MD5Tool;
import com.sky.tools.XorEncryptTool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytevo.lantian.vhaiw.ptkj.Aes.AesUtilForSytevo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class StandInServer {
    /** The port the app's shipped settings point at. */
    public static final int DEFAULT_PORT = 18480;
    private static final String LINE_KEY = "unitygameios";

    private final HttpServer http;
    private final JSONObject packages;
    private final PrivateKey privateKey;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userIds = new HashMap<>();

    private StandInServer(int port) throws IOException, JSONException {
        packages = new JSONObject(read(StandInServer.class.getResourceAsStream("standin-data.json"))).getJSONObject("packages");
        privateKey = loadPrivateKey(read(StandInServer.class.getResourceAsStream("rsa_private.key")));
        // Binds to the loopback address only, so only clients on this machine can reach it, unlike
        // the outside servers it answers for.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/platform/", this::platform);
        http.createContext("/files/config", this::filesConfig);
        http.createContext("/fire/", this::report);
        http.createContext("/common/line", this::lineCheck);
        http.start();
    }

    public static StandInServer start(int port) throws IOException, JSONException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in server listening on 127.0.0.1:" + port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request it took, as "<path> <decoded JSON>", in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The config values served to a package; tests may change them before the app syncs. */
    public JSONObject values(String packageName) throws JSONException {
        return packages.getJSONObject(packageName).getJSONObject("values");
    }

    private void log(String path, String json) {
        received.add(path + " " + json);
        System.out.println("stand-in <- " + path + " " + json);
    }

    // region platform server: body data=<AES(JSON)>&message=<RSA(AES secret)>, reply {"ret":0,"message":<AES(JSON)>}
    private void platform(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        String secret;
        JSONObject params;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            secret = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("message"))), StandardCharsets.UTF_8);
            params = new JSONObject(AesUtilForSytevo.decryptAES(form.get("data"), secret));
        } catch (Exception e) {
            respond(exchange, 200, "{\"ret\":1,\"code\":1,\"message\":\"Bad request\"}");
            return;
        }
        log(path, params.toString());
        String reply;
        try {
            reply = (path.endsWith("/sync") ? sync(params) : path.endsWith("/guest") ? guest(params) : error(404, "Unknown command")).toString();
        } catch (JSONException e) {
            reply = "{\"code\":1,\"message\":\"Bad request\"}";
        }
        respond(exchange, 200, "{\"ret\":0,\"message\":\"" + AesUtilForSytevo.encryptAES(reply, secret) + "\"}");
    }

    private JSONObject sync(JSONObject params) throws JSONException {
        JSONObject app = packages.optJSONObject(params.optString("packageName"));
        if (app == null) {
            return error(100, "Unknown package");
        }
        return new JSONObject().put("code", 0).put("device_id", params.optString("device"))
                .put("init_result", app.getInt("init_result")).put("values", app.getJSONObject("values"));
    }

    /** One stable user id per device, a fresh token per login. */
    private JSONObject guest(JSONObject params) throws JSONException {
        String device = params.optString("device");
        if (device.isEmpty()) {
            return error(101, "No device id");
        }
        String id;
        synchronized (userIds) {
            id = userIds.get(device);
            if (id == null) {
                id = String.valueOf(100001 + userIds.size());
                userIds.put(device, id);
            }
        }
        JSONObject user = new JSONObject().put("id", id).put("token", UUID.randomUUID().toString())
                .put("name", "guest" + id).put("guest", true);
        return new JSONObject().put("code", 0).put("user", user);
    }
    // endregion

    // region report and config server: JSON bodies
    private void filesConfig(HttpExchange exchange) throws IOException {
        JSONObject body = jsonBody(exchange);
        if (body == null || !packages.has(body.optString("pkg_name"))) {
            respond(exchange, 200, "{\"code\":1}");
            return;
        }
        String self = exchange.getRequestHeaders().getFirst("Host");
        respond(exchange, 200, "{\"code\":0,\"s_addr\":\"" + self + "/fire\",\"r_addr\":\"" + self + "/res\"}");
    }

    /** A report is kept when its sign is the one CustomDataManager.createSign makes. */
    private void report(HttpExchange exchange) throws IOException {
        JSONObject body = jsonBody(exchange);
        JSONObject app = body == null ? null : packages.optJSONObject(body.optString("bundle_id"));
        if (app == null || !body.optString("sign").equals(sign(body, app.optString("sign_key")))) {
            respond(exchange, 403, "{\"code\":1,\"message\":\"Bad sign\"}");
            return;
        }
        log(exchange.getRequestURI().getPath(), body.toString());
        respond(exchange, 200, "{\"code\":0}");
    }

    private static String sign(JSONObject body, String key) {
        String[] keys = new String[body.length()];
        int i = 0;
        for (java.util.Iterator<String> it = body.keys(); it.hasNext(); ) {
            keys[i++] = it.next();
        }
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (!k.equals("sign")) {
                sb.append(k).append('=').append(body.opt(k)).append('&');
            }
        }
        return MD5Tool.get(sb.append("key=").append(key).toString());
    }

    /** The line check: code 0 and the user id kept for the package, XOR-encoded with LINE_KEY. */
    private void lineCheck(HttpExchange exchange) throws IOException {
        JSONObject body = jsonBody(exchange);
        JSONObject app = body == null ? null : packages.optJSONObject(body.optString("pkg_name"));
        String reply = app == null ? "{\"code\":1}" : "{\"code\":0,\"user_id\":\"" + app.optString("user_id") + "\"}";
        log("/common/line", String.valueOf(body));
        respond(exchange, 200, XorEncryptTool.encrypt(reply, LINE_KEY));
    }
    // endregion

    private JSONObject jsonBody(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(read(exchange.getRequestBody()));
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static PrivateKey loadPrivateKey(String pem) throws IOException {
        StringBuilder base64 = new StringBuilder();
        for (String line : pem.split("\n")) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64.toString())));
        } catch (Exception e) {
            throw new IOException("Bad private key", e);
        }
    }
}
