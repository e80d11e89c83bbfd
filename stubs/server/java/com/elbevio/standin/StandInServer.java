package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the learning platform's backend, which can't be had here. It listens on
 * 127.0.0.1 at the port of AppConfig.serverUrl and answers the paths the app calls with JSON in
 * the shape of the app's BaseResponse (code, data, message), from the data files under
 * resources/standin/. It keeps the state later calls read back and refuses what the real server
 * would. Each part of the app registers its paths from a *Routes class.
 */
public class StandInServer {

    public static final String OK = "0";

    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    public interface FileHandler {
        byte[] handle(Call call) throws Exception;
    }

    /**
     * One request: its host part (api, login, us, ...), path, headers and parameters.
     */
    public static class Call {
        public String host;
        public String path;
        public String method;
        public Map<String, String> headers = new HashMap<>();
        public Map<String, String> params = new LinkedHashMap<>();
        public byte[] body;
        /**
         * The logged-in student that the login-token header names, or null.
         */
        public JsonObject student;

        public String param(String name) {
            return params.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, FileHandler> files = new HashMap<>();
    public final Data data = new Data();
    /**
     * The login paths, with the SMS codes they sent.
     */
    public LoginRoutes logins;
    public AnswerRoutes answers;
    public final OnlineRoutes online = new OnlineRoutes(this);
    public final IqiyiRoutes iqiyi = new IqiyiRoutes(this);
    private HttpServer server;

    public StandInServer() {
        new LoginRoutes(this);
        new DownloadRoutes(this);
        new HomeRoutes(this);
        new MineRoutes(this);
        answers = new AnswerRoutes(this, new MapRoutes(this));
    }

    /**
     * A file to download, at "download/" + path.
     */
    public void file(String path, FileHandler handler) {
        files.put("download/" + path, handler);
    }

    /**
     * A path answered with the bytes the handler gives rather than JSON, e.g. "ngb/".
     */
    public void rawRoute(String hostAndPath, FileHandler handler) {
        files.put(hostAndPath, handler);
    }

    /**
     * A path that needs no login token, e.g. "login/ipsLoginApp/login"; "host/*" takes every
     * path of that host that has no route of its own.
     */
    public void openRoute(String hostAndPath, Handler handler) {
        routes.put(hostAndPath, handler);
        open.put(hostAndPath, true);
    }

    /**
     * A path that the logged-in student calls with its login-token header.
     */
    public void route(String hostAndPath, Handler handler) {
        routes.put(hostAndPath, handler);
    }

    public StandInServer start() throws IOException {
        URI uri = URI.create(AppConfig.serverUrl);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", this::serve);
        server.start();
        online.start();
        return this;
    }

    public void stop() {
        online.stop();
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Call call = read(exchange);
            String key = call.host + "/" + call.path;
            key = files.containsKey(key) || routes.containsKey(key) || !routes.containsKey(call.host + "/*") ? key : call.host + "/*";
            if (files.containsKey(key)) {
                sendFile(exchange, files.get(key).handle(call));
                return;
            }
            Handler handler = routes.get(key);
            if (handler == null) {
                send(exchange, 404, "{}");
                return;
            }
            if (!open.containsKey(key)) {
                call.student = data.studentByToken(call.headers.get("login-token"));
                if (call.student == null) {
                    send(exchange, 200, fail("401", "登录已失效，请重新登录").toString());
                    return;
                }
            }
            answer = handler.handle(call);
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail("500", "服务器出错了");
        }
        send(exchange, 200, answer.toString());
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        call.host = parts[0];
        call.path = parts.length > 1 ? parts[1] : "";
        call.method = exchange.getRequestMethod();
        for (String name : exchange.getRequestHeaders().keySet()) {
            call.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = readAll(exchange.getRequestBody());
        String type = call.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(call.bodyText(), call.params);
        }
        return call;
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("serverTime", String.valueOf(System.currentTimeMillis()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    public static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", OK);
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        answer.addProperty("message", "success");
        return answer;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * The data files, read once, and the state that calls change.
     */
    public static class Data {
        private final Map<String, JsonElement> files = new HashMap<>();

        public JsonElement file(String name) {
            JsonElement element = files.get(name);
            if (element == null) {
                InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json");
                element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                files.put(name, element);
            }
            return element;
        }

        public Iterable<JsonElement> students() {
            return file("students").getAsJsonArray();
        }

        public JsonObject studentBy(String field, String value) {
            for (JsonElement student : students()) {
                JsonElement own = student.getAsJsonObject().get(field);
                if (value != null && own != null && value.equals(own.getAsString())) {
                    return student.getAsJsonObject();
                }
            }
            return null;
        }

        public JsonObject studentByToken(String token) {
            return studentBy("loginToken", token);
        }
    }
}
