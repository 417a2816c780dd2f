// Stand-in for the app's API server: a local HTTP server answering the app's requests from stubs/server/data.
package vbmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Endpoints: GET /api/story?category=&type=[&package=], GET /api/story_category?type=, POST /api/message/,
 * GET /wp-jsonapi.php?function=category_posts, and every file under data/www by its path (token, emoji and
 * sticker lists, images). Repeated slashes in a path count as one. Anything else is 404.
 * Data dir: system property vbm.server.data, else stubs/server/data relative to the working dir.
 */
public final class ApiServer {
    private final HttpServer http;
    private final Path www;
    private final Map<String, Object> stories;
    private final Map<String, Object> categories;
    private final String news;
    private final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    private ApiServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("vbm.server.data", "stubs/server/data"));
        if (!Files.isDirectory(data)) throw new IOException("no server data dir: " + data.toAbsolutePath());
        www = data.resolve("www").toAbsolutePath().normalize();
        stories = (Map<String, Object>) Json.parse(read(data.resolve("stories.json")));
        categories = (Map<String, Object>) Json.parse(read(data.resolve("categories.json")));
        news = Json.write(Json.parse(read(data.resolve("news.json"))));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        return s;
    }

    /** For example http://127.0.0.1:8087 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Posted messages in arrival order: fullname, mobile, subject, text (decoded). */
    public List<Map<String, String>> messages() {
        return messages;
    }

    /** Every request in arrival order: ":method", ":path" (path and query as sent), then each header, name lower-case. */
    public List<Map<String, String>> requests() {
        return requests;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawQuery();
            Map<String, String> log = new LinkedHashMap<>();
            log.put(":method", method);
            log.put(":path", ex.getRequestURI().getRawPath() + (raw == null ? "" : "?" + raw));
            ex.getRequestHeaders().forEach((k, v) -> log.put(k.toLowerCase(), String.join(",", v)));
            requests.add(log);

            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> q = form(raw);
            boolean get = method.equals("GET");
            if (get && path.equals("/api/story")) {
                send(ex, 200, storyList(q.getOrDefault("category", ""), q.getOrDefault("type", "")));
            } else if (get && path.equals("/api/story_category")) {
                Object list = categories.get(q.getOrDefault("type", ""));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("result", list == null ? new ArrayList<>() : list);
                send(ex, 200, Json.write(out));
            } else if (method.equals("POST") && path.equals("/api/message/")) {
                Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> m = new LinkedHashMap<>();
                for (String k : new String[]{"fullname", "mobile", "subject", "text"}) m.put(k, f.getOrDefault(k, ""));
                messages.add(m);
                send(ex, 200, "{\"status\":\"ok\"}");
            } else if (get && path.equals("/wp-jsonapi.php") && "category_posts".equals(q.get("function"))) {
                send(ex, 200, news);
            } else if (get && isFile(path)) {
                Path file = www.resolve(path.substring(1)).normalize();
                ex.getResponseHeaders().set("Content-Type", type(file.toString()));
                byte[] body = Files.readAllBytes(file);
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(body);
                }
            } else {
                send(ex, 404, "{\"status\":\"error\",\"message\":\"not found\"}");
            }
        } finally {
            ex.close();
        }
    }

    /** Items of the given type ("" = all types), of the given category ("" = all); views go out as a JSON string. */
    @SuppressWarnings("unchecked")
    private String storyList(String category, String type) {
        List<Object> result = new ArrayList<>();
        for (Object o : (List<Object>) stories.get("items")) {
            Map<String, Object> item = (Map<String, Object>) o;
            if (!type.isEmpty() && !type.equals(item.get("type"))) continue;
            if (!category.isEmpty() && !category.equals(item.get("category"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("pid", item.get("pid"));
            r.put("title", item.get("title"));
            r.put("category", item.get("category"));
            r.put("views", Json.write(item.get("views")));
            r.put("is_lock", item.get("is_lock"));
            result.add(r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", stories.get("status"));
        out.put("have_order", stories.get("have_order"));
        out.put("result", result);
        return Json.write(out);
    }

    private boolean isFile(String path) {
        Path file = www.resolve(path.substring(1)).normalize();
        return file.startsWith(www) && Files.isRegularFile(file);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "text/plain; charset=utf-8";
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
