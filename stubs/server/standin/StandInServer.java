package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: a small in-memory server on 127.0.0.1 answering the paths,
 * parameters and JSON shapes of ApiService, in the envelope RealCallback reads
 * ({"success", "statusCode", "errorMessage", "data"}; statusCode 401 = token invalid).
 * All state lives in a {@link Store} seeded from stubs/server/seed.json; every path is one line of
 * the routing table in {@link Routes}.
 *
 * <pre>
 *   StandInServer server = StandInServer.start();      // free port
 *   StaticValue.BASE_URL = server.baseUrl();
 *   String code = server.lastSmsCode("13800000000");   // the code "sent" by /api/app/send/sms
 *   server.stop();
 * </pre>
 */
public class StandInServer {
    /** One entry of the routing table: computes the data of the answer, or throws ApiError. */
    public interface Route {
        Object handle(Request req);
    }

    /** A failed answer: HTTP 200 with success false, this status code and message. */
    public static class ApiError extends RuntimeException {
        public final int statusCode;

        public ApiError(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    /** A route's answer that is a web page (the H5 pages): sent as it is, not in the envelope. */
    public static class Page {
        public final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** What a route sees of a request: method, path, query and form parameters, the logged-in user. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Store.User user;
        /** The file parts of a multipart request: file name to content. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> params, Store.User user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String str(String name) {
            return params.get(name);
        }

        public String str(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int integer(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数: " + name);
            return v;
        }

        /** The logged-in user, or a token-invalid answer. */
        public Store.User login() {
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Routes.register(this, store);
        http.createContext("/", this::serve);
        http.start();
        store.baseUrl = baseUrl();
    }

    /** Starts on a free port of 127.0.0.1 with the seed data. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new StandInServer(http, Store.seeded());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    private boolean stopped;

    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            http.stop(0);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for StaticValue.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code "sent" to this phone number, or null. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    /** Adds a path to the routing table; method is GET or POST. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/")) path = "/" + path;
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body, params, files);
        }
        if (method.equals("GET") && (path.startsWith(Store.FILES) || path.startsWith("/img/"))) {
            byte[] file;
            synchronized (store) {
                // The seed's pictures (/img/...): each a solid colour of its own, made on first request.
                file = path.startsWith("/img/") ? store.files.computeIfAbsent(path, k -> Routes.solidPng(96, 96,
                        java.awt.Color.HSBtoRGB((k.hashCode() * 0x9E3779B9 >>> 24) / 256f, 0.45f, 0.9f))) : store.files.get(path);
            }
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file);
                }
            }
            ex.close();
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Store.User user = null;
        if (auth != null && auth.startsWith("Bearer ")) {
            user = store.userByToken(auth.substring(7).trim());
        }
        JsonObject envelope = new JsonObject();
        int httpStatus = 200;
        Route route = routes.get(method + " " + path);
        String page = null;
        if (route == null) {
            httpStatus = 404;
            envelope = null;
        } else {
            try {
                Object data;
                synchronized (store) {
                    Request request = new Request(method, path, params, user);
                    request.files.putAll(files);
                    data = route.handle(request);
                }
                if (data instanceof Page) page = ((Page) data).html;
                envelope.addProperty("success", true);
                envelope.addProperty("statusCode", 200);
                envelope.add("errorMessage", null);
                envelope.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("success", false);
                envelope.addProperty("statusCode", e.statusCode);
                envelope.addProperty("errorMessage", e.getMessage());
                envelope.add("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                httpStatus = 500;
                envelope = null;
            }
        }
        byte[] out = page != null ? page.getBytes(StandardCharsets.UTF_8)
                : envelope == null ? new byte[0] : GSON.toJson((JsonElement) envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts go to params, file parts (with a filename) to files. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) files.put(fileName, content);
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
