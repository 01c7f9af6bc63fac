package blogstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in blog server (stubs/server): the HTTP front. It replaces the blog service the app talks
 * to, which cannot be had here. POST /api/... is the blog API (Api), everything else is the web
 * side (Pages): blog pages, previews, settings and design pages, the notice feed, oEmbed, images.
 * Port: first argument, else system property stub.port, else 18089. Seed data: system property
 * stub.data, else stubs/server/data or data under the working directory.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18089;

    private final HttpServer http;
    final Store store;
    private final Api api;
    private final Pages pages;

    private StubServer(int port) throws IOException {
        store = new Store(dataDir(), System.getProperty("stub.base", "http://localhost:" + port));
        api = new Api(store);
        pages = new Pages(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server with the seed state on the port; stop() ends it. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Access tokens issued from now on live this many seconds. */
    public void setTokenLifetime(long seconds) {
        store.tokenLifetime = seconds;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("stub blog server: " + s.store.base + "/  (API " + s.store.base + "/api)");
    }

    private static Path dataDir() {
        String p = System.getProperty("stub.data");
        if (p != null) return Paths.get(p);
        Path d = Paths.get("stubs/server/data");
        return Files.isDirectory(d) ? d : Paths.get("data");
    }

    /** One request: its path, its fields (query, form or multipart) and the visitor. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String ip;
        String ua;
        String referer;

        String get(String k) {
            return p.getOrDefault(k, "");
        }
    }

    /** What a handler answers: a content type and the bytes. */
    static final class Res {
        final String type;
        final byte[] body;
        final int status;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res text(int status, String type, String body) {
            return new Res(status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = read(ex);
            if (r.path.startsWith("/api/")) {
                Object json;
                synchronized (store) {
                    json = api.handle(r.path.substring(4), r);
                }
                res = Res.text(200, "application/json", Json.write(json));
            } else {
                synchronized (store) {
                    res = pages.handle(r);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.text(200, "application/json", Json.write(Store.obj("error", "error.server", "message", String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        r.ua = java.util.Objects.toString(ex.getRequestHeaders().getFirst("User-Agent"), "");
        r.referer = java.util.Objects.toString(ex.getRequestHeaders().getFirst("Referer"), "");
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/form-data")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0]);
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    /** name=value pairs; a bare name (a null value on the client) counts as empty */
    private static void form(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (String part : s.split(java.util.regex.Pattern.quote(sep))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
