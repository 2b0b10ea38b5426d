// Local stand-in for the app's web services: a small HTTP server on this machine's loopback interface.
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Serves the app's web services as APIClient and the Retrofit services call them:
 * {@code <base>v1/<dao>/<method>}, {@code <base>v1/<dao>/<id>/<method>} and
 * {@code <base>v1/device/getDevicesByUserId/<userId>}. Every answer is the envelope
 * {errorCode ("OK" on success), errorMsg, data}; an unknown address answers 404 with GENERAL_ERR.
 * The services of named tables live in {@link AppServices}, the calls of single tables in
 * {@link TableServices}, a new store's registration in {@link SyncServices}, the table API for every other call in
 * {@link TableApi}, the rows in {@link Tables}. One server per class loader; the data stays in
 * memory while the JVM runs, also across stop and start. After each request that wrote for a
 * store, the Realtime Database stamp {@code users/<store alias>/<table>} of each local table it
 * changed is set to that table's newest change time, through the writer that the database's
 * stand-in hands in ({@link #setStamps}).
 */
public final class WebServiceStandIn {
    private static final Gson GSON = new Gson();
    private static final Tables TABLES = new Tables();
    private static HttpServer server;
    private static ExecutorService workers;
    private static int port;
    private static volatile BiConsumer<String, Long> stamps;

    private WebServiceStandIn() {
    }

    /** Where table stamps go: a path of the Realtime Database and the time it is set to. */
    public static void setStamps(BiConsumer<String, Long> writer) {
        stamps = writer;
    }

    /**
     * Starts the server unless it runs, on a free loopback port the first time and on the same
     * port after a stop, and returns its base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", WebServiceStandIn::handle);
            workers = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "webservice-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(workers);
            // The dispatcher thread takes the daemon flag of the thread that starts it, so a
            // daemon thread starts it and the server never holds the JVM open.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            port = s.getAddress().getPort();
            server = s;
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/";
    }

    /** Stops listening; the port is kept for the next start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            workers.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object data = null;
        String code = "OK";
        String message = "";
        try {
            data = route(new Request(exchange));
        } catch (Refused e) {
            status = e.status;
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            code = "GENERAL_ERR";
            message = String.valueOf(e.getMessage());
        }
        Map<String, Long> changed = TABLES.takeStamps();
        JsonObject store = TABLES.get("store", 1);
        BiConsumer<String, Long> writer = stamps;
        if (store != null && writer != null) {
            String alias = Tables.get(store, "aliasId").getAsString();
            changed.forEach((table, time) -> writer.accept("users/" + alias + "/" + table, time));
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorCode", code);
        envelope.addProperty("errorMsg", message);
        envelope.add("data", GSON.toJsonTree(data));
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static Object route(Request r) {
        if (!"v1".equals(r.version) || r.dao == null || r.method == null) {
            throw new Refused(404, "GENERAL_ERR", "no such service: " + r.path);
        }
        if (AppServices.NAMES.contains(r.dao + "/" + r.method)) {
            return AppServices.call(r, TABLES);
        }
        if (SyncServices.NAMES.contains(r.dao + "/" + r.method)) {
            return SyncServices.call(r, TABLES);
        }
        if (TableServices.NAMES.contains(r.dao + "/" + r.method)) {
            return TableServices.call(r, TABLES);
        }
        return TableApi.call(r, TABLES);
    }
}
