package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's server: a small HTTP server that serves the endpoint paths of
 * app.net.api.ApiUrls and com.selbelia.comp.module.network.config.Gateway from the seed file
 * shop/server/seed.json and the state it keeps (SMS codes, tokens, carts, device bindings). Requests are handled
 * one at a time, so the state needs no locks. Every request is logged on stdout, and so is every
 * SMS code it issues: "SMS code for 13800000000: 123456".
 */
public class ShopServer {

    /** One endpoint: computes the answer (a JSON object, or raw bytes) from the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A parsed request: query and body parameters in one map, the headers, the signed-in user. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String token;
        /** The seed user the saas-token belongs to, or null. */
        public JSONObject user;

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** Thrown by a route that needs a signed-in user when the request carries no valid token. */
    public static class NotLoggedIn extends RuntimeException {
    }

    /**
     * Thrown by a route when what the request names does not exist: a 404 whose body is the message
     * as plain text (the app's HttpManager hands a non-200 body on as the message to show).
     */
    public static class NotFound extends RuntimeException {
        public NotFound(String message) {
            super(message);
        }
    }

    final JSONObject seed;
    final Map<String, Route> routes = new HashMap<>();
    /** Issued and not yet used SMS codes by phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Valid tokens to their user's userCode, and refresh tokens to the token they renew. */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    private final HttpServer http;

    private ShopServer(HttpServer http, JSONObject seed) {
        this.http = http;
        this.seed = seed;
        AccountRoutes.register(this);
        CatalogRoutes.register(this);
        CartRoutes.register(this);
        MineRoutes.register(this);
        DeviceRoutes.register(this);
        FenceRoutes.register(this);
        DetailRoutes.register(this);
        OrderRoutes.register(this);
        SpecRoutes.register(this);
        DocumentRoutes.register(this);
        PayDeskRoutes.register(this);
        AmapRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor());
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port) with a fresh copy of the seed. */
    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer server = new ShopServer(http, JSON.parseObject(readSeed()));
        http.start();
        log("Shop server listening on " + server.getBaseUrl());
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code issued for the phone and not used yet, or null (the log line says the same). */
    public String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Starts the server alone: java shop.server.ShopServer [port], port 8080 by default. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    static void log(String line) {
        System.out.println("[shop-server] " + line);
        System.out.flush();
    }

    private static String readSeed() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            return new String(Files.readAllBytes(Paths.get("stubs/server/shop/server/seed.json")), StandardCharsets.UTF_8);
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = request.headers.get("content-type");
            if (type != null && type.contains("json") && !body.trim().isEmpty()) {
                for (Map.Entry<String, Object> field : JSON.parseObject(body).entrySet()) {
                    if (field.getValue() != null) {
                        request.params.put(field.getKey(), String.valueOf(field.getValue()));
                    }
                }
            } else {
                parseQuery(body, request.params);
            }
            request.token = request.headers.get("saas-token");
            String userCode = request.token == null ? null : tokens.get(request.token);
            request.user = userCode == null ? null : findBy("users", "userCode", userCode);
            Route route = routes.get(request.path);
            if (route == null && request.path.startsWith("/static/") && request.path.endsWith(".png")) {
                answer = picture(request.path);
            } else if (route == null) {
                throw new NotFound("no such endpoint: " + request.path);
            } else {
                answer = route.handle(request);
            }
        } catch (NotLoggedIn e) {
            answer = new JSONObject(true).fluentPut("success", false).fluentPut("sysRecode", "error").fluentPut("code", 401)
                    .fluentPut("errorCode", "nologin").fluentPut("msg", "请先登录");
        } catch (NotFound e) {
            status = 404;
            answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = failure(String.valueOf(e));
        }
        log(request.method + " " + request.path + " " + request.params
                + (request.user == null ? "" : " user=" + request.user.getString("userCode")) + " -> " + status);
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", status == 404 ? "text/plain;charset=UTF-8"
                    : request.path.endsWith(".pdf") ? "application/pdf" : "image/png");
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parseQuery(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // The app writes a missing value as "null"; it stands for no value.
            if (!key.isEmpty() && !"null".equals(value)) {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /** The catalogue's pictures: a plain 48 px square in a colour of its own for each path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // helpers shared by the routes

    /** The signed-in user of the request, or a NotLoggedIn answer. */
    static JSONObject requireUser(Request request) {
        if (request.user == null) {
            throw new NotLoggedIn();
        }
        return request.user;
    }

    JSONArray list(String name) {
        JSONArray array = seed.getJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            seed.put(name, array);
        }
        return array;
    }

    JSONObject findBy(String list, String field, String value) {
        for (Object item : list(list)) {
            JSONObject object = (JSONObject) item;
            if (value != null && value.equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    /** The page of items (page counted from 1) as {rows, total}, with the total of all items. */
    static JSONObject page(List<?> items, int page, int rows) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * rows));
        int to = Math.min(items.size(), from + Math.max(0, rows));
        return new JSONObject(true).fluentPut("rows", new JSONArray(new ArrayList<Object>(items.subList(from, to))))
                .fluentPut("total", items.size());
    }

    /** {success:true, code:0, msg:"", dataObj} for the beans that read success/dataObj. */
    static JSONObject success(Object dataObj) {
        return new JSONObject(true).fluentPut("success", true).fluentPut("sysRecode", "success").fluentPut("code", 0).fluentPut("msg", "")
                .fluentPut("errorCode", "").fluentPut("dataObj", dataObj);
    }

    /** {code, msg, data} for the callers that read code/data. */
    static JSONObject codeData(int code, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("success", true).fluentPut("msg", "")
                .fluentPut("data", data);
    }

    static JSONObject failure(String msg) {
        return new JSONObject(true).fluentPut("success", false).fluentPut("sysRecode", "error").fluentPut("code", -1).fluentPut("errorCode", "-1")
                .fluentPut("msg", msg);
    }
}
