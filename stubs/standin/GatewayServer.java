/*
 * Stand-in for the app's servers (the gateway, upload, log, crash-report and maps web services).
 * A small HTTP server on 127.0.0.1 that answers the paths the app calls, computing each answer
 * from the request and its own small data files under stubs/standin/data. Each part of the app
 * registers its calls in its own class (FirstRunApi, HomeApi, ...).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GatewayServer {

    /** The setting that points every outside URL the app names at this machine. */
    public static final String SETTING = "app.server";

    /** One call: answers a JSONObject, a String (HTML or text), a byte[] (an image) or null (404). */
    public interface Api {
        Object answer(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A form or query parameter, "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A request header, "" when absent. */
        public String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }
    }

    private static GatewayServer local;
    /** The system properties' entry that holds the HTTP server at the setting's port, whichever sandbox started it. */
    private static final String HOLDER = "standin.http";

    private final HttpServer http;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Api> paths = new LinkedHashMap<>();
    /** Every request answered, newest last, for a look at what the app sent. */
    public final java.util.List<Request> received = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public GatewayServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        CoreApi.register(this);
        FirstRunApi.register(this);
        HomeApi.register(this);
        MoreApi.register(this);
        RoadsideApi.register(this);
        RoadsideRequestApi.register(this);
        TravelApi.register(this);
        RouteApi.register(this);
    }

    /** Answers the gateway call of this apiName. */
    public void api(String apiName, Api api) {
        apis.put(apiName, api);
    }

    /** Answers every request whose path starts with this prefix; calls that share one are asked in turn, the first non-null answer wins. */
    public void path(String prefix, Api api) {
        paths.merge(prefix, api, (first, then) -> request -> {
            Object answer = first.answer(request);
            return answer != null ? answer : then.answer(request);
        });
    }

    public void start() {
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Starts one server for this JVM at the port of the app.server setting where one is given (the
     * test run gives it), else on a free port that the setting is then pointed at. Robolectric gives
     * each sandbox its own copy of this class: the copy that asks last takes the port over from the
     * server that held it.
     */
    public static synchronized GatewayServer startLocal() throws IOException {
        Object holder = System.getProperties().get(HOLDER);
        if (local == null || holder != local.http) {
            if (holder != null) ((HttpServer) holder).stop(0);
            String setting = System.getProperty(SETTING);
            local = new GatewayServer(setting == null ? 0 : java.net.URI.create(setting).getPort());
            local.start();
            System.getProperties().put(HOLDER, local.http);
            if (setting == null) System.setProperty(SETTING, local.url());
        }
        return local;
    }

    /** A data file under stubs/standin/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "standin", "data", name)), StandardCharsets.UTF_8);
    }

    /** The line of data/vehicles.csv for this VIN, split at its commas, or null for a VIN it does not hold. */
    public static String[] vehicle(String vin) throws IOException {
        for (String line : data("vehicles.csv").split("\n")) {
            String[] field = line.split(",", -1);
            if (!line.startsWith("#") && field[0].equalsIgnoreCase(vin.trim())) return field;
        }
        return null;
    }

    /** A gateway answer with this numeric status. */
    public static JSONObject status(int status) throws Exception {
        return new JSONObject().put("status", status);
    }

    /** A failure answer with its error_info description. */
    public static JSONObject failure(int status, String description) throws Exception {
        return status(status).put("error_info", new JSONObject().put("description", description));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = readAll(exchange.getRequestBody());
            String type = request.header("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded") && !request.path.endsWith("/upload")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            received.add(request);
            Object answer = null;
            if (request.path.endsWith("/gateway")) {
                Api api = apis.get(request.param("apiName"));
                answer = api == null ? null : api.answer(request);
            } else {
                for (Map.Entry<String, Api> entry : paths.entrySet()) {
                    if (request.path.startsWith(entry.getKey())) {
                        answer = entry.getValue().answer(request);
                        break;
                    }
                }
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) answer);
            } else {
                String text = answer.toString();
                send(exchange, 200, answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java -cp target/classes:... standin.GatewayServer [port] */
    public static void main(String[] args) throws Exception {
        GatewayServer server = new GatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        server.start();
        System.out.println("stand-in server on " + server.url());
    }
}
