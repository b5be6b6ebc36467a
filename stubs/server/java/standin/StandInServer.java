// Stand-in server for the app's backend (a stand-in, not the real thing): API, sign-in, checklist files and plate recognition on 127.0.0.1.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 for every host the app calls: the REST API under /v1/, the token
 * endpoint /as/token.oauth2, the checklist files under /admin-config/ORG/ and plate recognition
 * under /v2/. Each start seeds a fresh in-memory store from standin/data.json.
 */
public class StandInServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An HTTP answer other than 200 with JSON; body may be null. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply error(int status, String error, String description) {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            o.addProperty("error_description", description);
            return new Reply(status, o);
        }
    }

    /** Thrown by handlers to answer with an HTTP error. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        Fail(int status, String error, String description) {
            super(description);
            reply = Reply.error(status, error, description);
        }
    }

    /** One request: path groups, query (names case-insensitive), headers and body. */
    static final class Req {
        final String[] groups;
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final String contentType;
        final byte[] body;
        String user;

        Req(String[] groups, String rawQuery, String contentType, byte[] body) {
            this.groups = groups;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
            query.putAll(parseForm(rawQuery));
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int def) {
            String v = q(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean qBool(String name) {
            return "true".equalsIgnoreCase(q(name));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }

        Map<String, String> form() {
            return parseForm(text());
        }

        List<Multipart.Part> parts() {
            return Multipart.parse(contentType, body);
        }
    }

    /** multipart/form-data bodies as the app's Retrofit multipart calls send them. */
    static final class Multipart {
        static final class Part {
            String name;
            String fileName;
            byte[] data;

            String text() {
                return new String(data, StandardCharsets.UTF_8);
            }
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!bm.find()) {
                return parts;
            }
            byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                part.name = nm.find() ? nm.group(1) : "";
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                part.fileName = fm.find() ? fm.group(1) : null;
                int dataEnd = Math.max(headerEnd + 4, next - 2);
                part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String regex, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean down;
    final Store store;
    final Auth auth;

    private StandInServer(int port) throws IOException {
        store = Store.load();
        auth = new Auth(store);
        add("POST", "/as/token\\.oauth2", false, auth::token);
        new MasterApi(store).register(this);
        new CheckInApi(store).register(this);
        new QuotationApi(store).register(this);
        new PartsApi(store).register(this);
        new FileApi(store).register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 picks a free port) with a freshly seeded store. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server could not bind port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "METHOD /path?query" of every request received, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Makes every access token issued so far invalid (401), so the app has to refresh. */
    public void expireTokens() {
        auth.expireAll();
    }

    /** Test hook: grants or withdraws one menu permission (e.g. 4059) of a user in a market. */
    public void setPermission(String user, String marketId, int id, boolean granted) {
        synchronized (store) {
            com.google.gson.JsonArray permissions = store.access(store.user(user), marketId).getAsJsonArray("permissions");
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (permissions.get(i).getAsInt() == id) {
                    permissions.remove(i);
                }
            }
            if (granted) {
                permissions.add(id);
            }
        }
    }

    /** Test hook: while down, every request is dropped unanswered, as by a server that is off. */
    public void setDown(boolean down) {
        this.down = down;
    }

    void add(String method, String regex, boolean needsToken, Handler handler) {
        routes.add(new Route(method, regex, needsToken, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        Object result;
        try {
            byte[] body = readAll(ex.getRequestBody());
            result = dispatch(ex, decodePath(path), rawQuery, body);
        } catch (Fail f) {
            result = f.reply;
        } catch (Exception e) {
            result = Reply.error(500, "server_error", String.valueOf(e));
        }
        Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, (JsonElement) result);
        byte[] out = reply.body == null ? new byte[0] : Store.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex, String path, String rawQuery, byte[] body) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) {
                continue;
            }
            String[] groups = new String[m.groupCount()];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = m.group(i + 1);
            }
            Req req = new Req(groups, rawQuery, ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (route.auth) {
                req.user = auth.userOf(ex.getRequestHeaders().getFirst("Authorization"));
                if (req.user == null) {
                    return Reply.error(401, "invalid_token", "Missing, unknown or expired access token");
                }
            }
            synchronized (store) {
                return route.handler.handle(req);
            }
        }
        return pathKnown ? Reply.error(405, "method_not_allowed", path) : Reply.error(404, "not_found", path);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(name), decode(value));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String decodePath(String rawPath) {
        return decode(rawPath.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
