/*
 * The stand-in backend written for this project. The app's own backend can't be had, so this small local server
 * answers every call that the app makes, from stubs/backend/data.json and memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stand-in backend: one HTTP server on 127.0.0.1 (port from system property backend.port, default 8090).
 * Every call is POST /&lt;ResourceName&gt; with a form body; every reply is HTTP 200 with a JSON object.
 * Each area (AccountApi, ...) adds its routes in a static register(Backend) that start() calls.
 * The seed data is data.json (system property backend.data, default stubs/backend/data.json).
 */
public class Backend {

    /** Answers one route: gets the decoded form fields, returns the JSON reply. */
    public interface Handler {
        JsonObject handle(Map<String, String> form) throws Exception;
    }

    // The JVM-wide slot {AtomicReference<HttpHandler>, Integer port} kept in the system properties, so that a copy of
    // these classes in another class loader (each Robolectric sandbox has one) takes over the one listening server.
    private static final String SLOT = "backend.server.slot";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, AtomicInteger> COUNTERS = new ConcurrentHashMap<>();
    private static Backend running;
    private static JsonObject data;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private int port;

    /**
     * Starts the server once for these classes and returns the running one; later calls return the same,
     * pointing the server at these classes again.
     */
    public static synchronized Backend start() {
        if (running != null) {
            // Another class loader's copy may have taken the server over since: point it back at these classes.
            listen(running::serve);
            return running;
        }
        data();
        Backend b = new Backend();
        // One line per area.
        AccountApi.register(b);
        FamilyApi.register(b);
        StaplesApi.register(b);
        BrowseApi.register(b);
        RecipeApi.register(b);
        MealPlanApi.register(b);
        HomeApi.register(b);
        FoodsApi.register(b);
        KundaliApi.register(b);
        MessageApi.register(b);
        b.port = listen(b::serve);
        running = b;
        log("Stand-in backend listening on http://127.0.0.1:" + b.port + "/ with " + b.routes.size() + " routes");
        return b;
    }

    /** Adds or replaces the handler of POST /name. */
    public void route(String name, Handler h) {
        routes.put(name, h);
    }

    /** The port the server listens on. */
    public int port() {
        return port;
    }

    /** The parsed seed file; areas copy the sections they change. */
    public static synchronized JsonObject data() {
        if (data == null) {
            String path = System.getProperty("backend.data", "stubs/backend/data.json");
            try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read the seed file " + Paths.get(path).toAbsolutePath(), e);
            }
        }
        return data;
    }

    /** A deep copy of one section of the seed file. */
    public static JsonElement copy(String section) {
        return data().get(section).deepCopy();
    }

    /** {"message": message, "data": data}. */
    public static JsonObject ok(String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** {"message": message}. */
    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    /** {"message": message, "status": status}. */
    public static JsonObject fail(String message, String status) {
        JsonObject o = ok(message);
        o.addProperty("status", status);
        return o;
    }

    /** A JSON array of the given rows. */
    public static JsonArray array(JsonElement... rows) {
        JsonArray a = new JsonArray();
        for (JsonElement row : rows) {
            a.add(row);
        }
        return a;
    }

    /** The value of key as text, "" when absent or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * The next id of a kind, as an integer string. The first call continues above the highest "id"/"Id"/"ID"
     * of the seed section of that name (when it is an array), else starts at 1.
     */
    public static String nextId(String kind) {
        AtomicInteger counter = COUNTERS.computeIfAbsent(kind, k -> new AtomicInteger(highestId(k)));
        return String.valueOf(counter.incrementAndGet());
    }

    /** The current time as the app's dates are written: dd-MM-yyyy hh:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(new Date());
    }

    /** Writes one line to the server log (stdout). */
    public static void log(String line) {
        System.out.println("[backend " + new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + "] " + line);
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    private static int highestId(String kind) {
        int max = 0;
        JsonElement section = data().get(kind);
        if (section != null && section.isJsonArray()) {
            for (JsonElement row : section.getAsJsonArray()) {
                for (String key : new String[] {"id", "Id", "ID"}) {
                    if (row.isJsonObject() && row.getAsJsonObject().has(key)) {
                        try {
                            max = Math.max(max, Integer.parseInt(text(row.getAsJsonObject(), key)));
                        } catch (NumberFormatException ignored) {
                            // not a numeric id
                        }
                    }
                }
            }
        }
        return max;
    }

    /** Binds the JVM's one server on first use, and points it at this handler. Returns the port. */
    @SuppressWarnings("unchecked")
    private static int listen(HttpHandler handler) {
        Properties props = System.getProperties();
        synchronized (props) {
            Object[] slot = (Object[]) props.get(SLOT);
            if (slot == null) {
                int wanted = Integer.getInteger("backend.port", 8090);
                final AtomicReference<HttpHandler> current = new AtomicReference<>();
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
                    server.createContext("/", exchange -> current.get().handle(exchange));
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend-http");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                    slot = new Object[] {current, server.getAddress().getPort()};
                } catch (IOException e) {
                    throw new UncheckedIOException("Cannot listen on 127.0.0.1:" + wanted, e);
                }
                props.put(SLOT, slot);
            }
            ((AtomicReference<HttpHandler>) slot[0]).set(handler);
            return (Integer) slot[1];
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query).forEach(form::putIfAbsent);
            }
            log(exchange.getRequestMethod() + " /" + name + " " + masked(form));
            JsonObject reply;
            Handler h = routes.get(name);
            if (h == null) {
                reply = fail("Failed", "0");
            } else {
                try {
                    reply = h.handle(form);
                } catch (Exception e) {
                    log("  error in /" + name + ": " + e);
                    e.printStackTrace(System.out);
                    reply = fail("Failed", "0");
                }
            }
            String json = GSON.toJson(reply);
            log("  -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** Decodes an application/x-www-form-urlencoded body: '+' and %20 both mean space, UTF-8. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(key), decode(value));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            // a stray '%': keep the text as sent
            return s.replace('+', ' ');
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static String masked(Map<String, String> form) {
        Map<String, String> shown = new LinkedHashMap<>(form);
        shown.replaceAll((k, v) -> k.toLowerCase().contains("password") ? "***" : v);
        return shown.toString();
    }
}
