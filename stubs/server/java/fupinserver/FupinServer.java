// Backend stand-in for the app's rest.php: answers each posted method from records loaded from stubs/server/seed.json.
package fupinserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves POST /rest.php (form or multipart, dispatched on the "method" field to {@link #methods}) and
 * GET /uploads/&lt;name&gt; (files uploaded as "file[]" parts). Records live in {@link #db}, one JSON
 * array per table, fresh from the seed at each start. Each area of the app registers its methods
 * from its own class (StartMethods, ...).
 */
public class FupinServer {
    /** Seed file, relative to the project directory unless the property fupin.seed says otherwise. */
    static final Path SEED = Paths.get(System.getProperty("fupin.seed", "stubs/server/seed.json"));

    /** Answers one method; the returned object is the whole reply. */
    public interface Handler {
        JSONObject handle(Request r) throws IOException;
    }

    /** One posted form: its fields, its uploaded files (stored) and the official of its uuid. */
    public static class Request {
        public final Map<String, String> fields = new TreeMap<>();
        public final List<JSONObject> files = new ArrayList<>();
        final List<Map.Entry<String, byte[]>> parts = new ArrayList<>();
        public JSONObject user;

        public String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    final Map<String, Handler> methods = new HashMap<>();
    /** Methods answered without a known uuid. */
    final Set<String> open = new HashSet<>();
    final Map<String, JSONObject> sessions = new HashMap<>();
    final JSONObject db;
    private final Path uploads;
    private final PrintWriter log;
    private final HttpServer http;

    private FupinServer(int port, Path logFile) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(SEED), UTF_8));
        uploads = logFile.toAbsolutePath().getParent().resolve("uploads");
        Files.createDirectories(uploads);
        log = new PrintWriter(Files.newBufferedWriter(logFile, UTF_8), true);
        StartMethods.register(this);
        DailyMethods.register(this);
        VillageMethods.register(this);
        CareMethods.register(this);
        ProjectMethods.register(this);
        MineMethods.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/rest.php", this::post);
        http.createContext("/uploads/", this::get);
        http.start();
    }

    public static FupinServer start(int port, Path logFile) throws IOException {
        return new FupinServer(port, logFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        log.close();
    }

    public static void main(String[] args) throws IOException {
        FupinServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("port " + server.port());
        System.out.flush();
    }

    public static JSONObject reply(int errorcode, String error, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errorcode", errorcode);
        o.put("error", error);
        o.put("data", data);
        return o;
    }

    /** The rows of a table (created empty when the seed has none); changes to it are kept. */
    @SuppressWarnings("unchecked")
    public List<JSONObject> rows(String table) {
        return (List<JSONObject>) (List<?>) db.computeIfAbsent(table, t -> new JSONArray());
    }

    public JSONObject find(String table, String key, String value) {
        return rows(table).stream().filter(o -> value.equals(o.getString(key))).findFirst().orElse(null);
    }

    /** A new id for the table: above every id in it, and at least 101. */
    public String nextId(String table, String key) {
        return String.valueOf(rows(table).stream().mapToInt(o -> o.getIntValue(key)).reduce(100, Math::max) + 1);
    }

    public synchronized void log(String line) {
        log.println(LocalDateTime.now().withNano(0) + " " + line);
    }

    private synchronized JSONObject answer(Request r) throws IOException {
        StringBuilder line = new StringBuilder(r.get("method"));
        r.fields.forEach((k, v) -> line.append(k.contains("password") || k.equals("method") ? "" : " " + k + "=" + v));
        r.parts.forEach(p -> line.append(" file=").append(p.getKey()));
        log(line.toString());
        Handler h = methods.get(r.get("method"));
        r.user = sessions.get(r.get("uuid"));
        JSONObject out = h == null ? reply(1, "unknown method", null)
                : r.user == null && !open.contains(r.get("method")) ? reply(401, "登录已失效，请重新登录", null) : null;
        if (out == null) {
            for (Map.Entry<String, byte[]> p : r.parts) {
                r.files.add(store(p.getKey(), p.getValue()));
            }
            out = h.handle(r);
        }
        log("  -> " + out.getIntValue("errorcode") + " " + out.getString("error"));
        return out;
    }

    /** Saves an uploaded file under uploads/ and records it in the "files" table. */
    private JSONObject store(String name, byte[] content) throws IOException {
        JSONObject f = new JSONObject(true);
        f.put("file_id", nextId("files", "file_id"));
        String stored = f.getString("file_id") + "_" + name.replaceAll("[^\\w.-]", "_");
        Files.write(uploads.resolve(stored), content);
        f.put("file_name", name);
        f.put("file_url", "http://127.0.0.1:" + port() + "/uploads/" + stored);
        rows("files").add(f);
        return f;
    }

    private void post(HttpExchange ex) throws IOException {
        try {
            respond(ex, 200, JSON.toJSONString(answer(read(ex))).getBytes(UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException | IOException e) {
            log("  -> " + e);
            respond(ex, 500, new byte[0], "text/plain");
        }
    }

    private void get(HttpExchange ex) throws IOException {
        Path f = uploads.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(f)) {
            String type = Files.probeContentType(f);
            respond(ex, 200, Files.readAllBytes(f), type == null ? "application/octet-stream" : type);
        } else {
            respond(ex, 404, new byte[0], "text/plain");
        }
    }

    private static void respond(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            // ISO-8859-1 keeps one char per byte, so file contents survive the split.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = new String(part.substring(0, head).getBytes(ISO_8859_1), UTF_8);
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                String file = attribute(headers, "filename");
                if (file == null) {
                    r.fields.put(attribute(headers, "name"), new String(content, UTF_8));
                } else {
                    r.parts.add(Map.entry(file, content));
                }
            }
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }
        return r;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
