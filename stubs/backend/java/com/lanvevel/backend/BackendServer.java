// Part of the backend stand-in (stubs/backend), which replaces the app's PHP backend that can't be had here.
package com.lanvevel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's PHP backend (APIService.API_URL), which cannot be had. It answers every
 * endpoint of webservice/APIService with the JSON shapes of the app's response/ and model/ classes,
 * computed from stubs/backend/seed.json and the state it stores in memory. Every call is a POST to
 * base + name + ".php"; uploaded files are served back by GET at base + "files/" + name.
 * It listens on 127.0.0.1 only. Start: main(port) or BackendServer.start(port) (0 = a free port).
 */
public final class BackendServer {

    /**
     * Billing answer for check_receipt.php and start_challenge.php. The default always answers
     * unpaid; only tests may replace it.
     */
    public static volatile PurchaseVerifier purchaseVerifier = new PurchaseVerifier() {
        @Override
        public boolean isPaid(String userId, String challengeId, String receiptCode) {
            return false;
        }
    };

    /** The stand-in's clock, by which challenges start and end; only tests may move it. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private volatile Store store;
    private final Path filesDir;
    private final Map<String, Call> lastCalls = new ConcurrentHashMap<>();

    /** What a test may read of one call: its Language header, form fields and number of files. */
    public static final class Call {
        public final String language;
        public final Map<String, String> fields;
        public final int files;

        Call(String language, Map<String, String> fields, int files) {
            this.language = language == null ? "" : language;
            this.fields = fields;
            this.files = files;
        }
    }

    private BackendServer(HttpServer server, ExecutorService executor, Store store, Path filesDir) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.filesDir = filesDir;
    }

    /** Loads the seed, then listens on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            Path filesDir = Files.createTempDirectory("backend-files");
            Store store = new Store(loadSeed(), filesDir);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer backend = new BackendServer(http, executor, store, filesDir);
            http.createContext("/", backend::handle);
            http.setExecutor(executor);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** The API base, with its trailing slash, e.g. http://127.0.0.1:8080/api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The latest call to an endpoint (its name without ".php") since the last reset, or null. */
    public Call lastCall(String endpoint) {
        return lastCalls.get(endpoint);
    }

    /** Forgets every session and stored change: the store starts again from the seed. */
    public void reset() {
        lastCalls.clear();
        try {
            store = new Store(loadSeed(), filesDir);
        } catch (IOException e) {
            throw new IllegalStateException("seed could not be read", e);
        }
    }

    /** Stops listening and deletes the stored uploads. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (Stream<Path> paths = Files.walk(filesDir)) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
            // Temporary files only; nothing else to do.
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
    }

    /** The seed, stubs/backend/seed.json, found from user.dir upwards. */
    private static String loadSeed() throws IOException {
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(seed)) {
                return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stubs/backend/seed.json not found (run below the project)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/api/files/") && method.equals("GET")) {
                serveFile(exchange, path.substring("/api/files/".length()));
                return;
            }
            Map<String, Object> answer;
            if (!path.startsWith("/api/") || !path.endsWith(".php")) {
                answer = Store.fail("Not found", "There is no endpoint at " + path + ".");
            } else if (!method.equals("POST")) {
                answer = Store.fail("Wrong method", "Endpoints take POST requests.");
            } else {
                answer = dispatch(exchange, path.substring(5, path.length() - 4));
            }
            byte[] json = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> dispatch(HttpExchange exchange, String endpoint) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> fields = new HashMap<>();
        List<Multipart.Part> files = new ArrayList<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            String boundary = Multipart.boundary(contentType);
            if (boundary != null) {
                for (Multipart.Part part : Multipart.parse(body, boundary)) {
                    if (part.isFile()) {
                        files.add(part);
                    } else {
                        fields.put(part.name, part.text());
                    }
                }
            }
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        lastCalls.put(endpoint, new Call(exchange.getRequestHeaders().getFirst("Language"), fields, files.size()));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + server.getAddress().getPort() : host) + "/api/";
        Store.Req req = new Store.Req(endpoint, fields, files, base,
                exchange.getRequestHeaders().getFirst("Token"),
                exchange.getRequestHeaders().getFirst("User-Id"));
        try {
            return store.handle(req);
        } catch (RuntimeException e) {
            return Store.fail("Server error", String.valueOf(e.getMessage()));
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                ? null : filesDir.resolve(name);
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] data = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", Store.mimeOf(name));
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
