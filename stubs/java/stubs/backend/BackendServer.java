/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on a
 * loopback port that answers the endpoints of app/api/ApiService.kt under /api/v3/ in the app's
 * envelope {"success", "status", "message", "data"}, over an in-memory store (Store) seeded from
 * stubs/backend-data.json (system property backend.data names another file). Errors are an HTTP
 * status with a JSON "message" (and "data" for field errors), as app/util/MessageUtils reads them;
 * calls that need a user answer 401 without a valid Authorization token. Images named in the data
 * and uploaded images are served under /files/.
 *
 * Start: BackendServer.start(0) (0 = a free port), then point the app at baseUrl() through the
 * system property api.base.url; or run main with a port (default 8080).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    private static final String API = "/api/v3/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port), seeded from the data file. */
    public static BackendServer start(int port) throws IOException {
        Store store = new Store(Path.of(System.getProperty("backend.data", "stubs/backend-data.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, store);
        store.filesBase = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** http://127.0.0.1:<port>/api/v3/, the value for the system property api.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded state: data file re-read, tokens, uploads and recorded requests dropped. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /**
     * The requests the app sent to a path such as "school/add-rate" (oldest first), each as
     * Req.record() gives it: fields by name, file parts by file name, _method, _user, _lang, _json.
     */
    public List<Map<String, Object>> requests(String path) {
        String route = path.startsWith(API) ? path.substring(API.length()) : path;
        synchronized (store) {
            return new ArrayList<>(store.log.getOrDefault(route, List.of()));
        }
    }

    /** Logs a user in as user/login does; returns the token for Authorization, or null. */
    public String login(String email, String password) {
        synchronized (store) {
            return store.login(email, password);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Req.Upload file;
                synchronized (store) {
                    file = store.file(path.substring(1));
                }
                if (file != null) {
                    ex.getResponseHeaders().set("Content-Type", file.type);
                    send(ex, 200, file.bytes);
                } else {
                    reply(ex, 404, "Not found.", JsonNull.INSTANCE);
                }
                return;
            }
            if (!path.startsWith(API)) {
                reply(ex, 404, "Not found.", JsonNull.INSTANCE);
                return;
            }
            Req req;
            try {
                req = new Req(ex, path.substring(API.length()));
            } catch (RuntimeException e) {
                reply(ex, 400, "The request could not be read.", JsonNull.INSTANCE);
                return;
            }
            int status = 200;
            String message;
            JsonElement data;
            synchronized (store) {
                try {
                    Store.Reply r = store.handle(req);
                    message = r.message();
                    data = r.data();
                } catch (Store.ApiError e) {
                    status = e.status;
                    message = e.getMessage();
                    data = e.data;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    message = "Server error.";
                    data = null;
                } finally {
                    store.log.computeIfAbsent(req.route, k -> new ArrayList<>()).add(req.record());
                }
            }
            reply(ex, status, message, data);
        }
    }

    private void reply(HttpExchange ex, int status, String message, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", status == 200);
        body.addProperty("status", status);
        body.addProperty("message", message);
        if (status == 200 || data != null) {
            body.add("data", data == null ? JsonNull.INSTANCE : data);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
