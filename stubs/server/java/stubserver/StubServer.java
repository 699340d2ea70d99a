package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the service behind Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, the OSS
 * bucket UploadHelper writes to, and the city/search data files). Plain JDK HTTP server plus Gson,
 * started in-process by tests and the launcher, or alone with {@link #main}.
 *
 * <p>Every class of package stubserver that implements {@link Part} (one handler class per part of
 * the app) is found on the class path and registered at start. Replies are computed from the
 * request and the {@link State} seeded from stubs/server/seed.json.
 */
public class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Router router = new Router();
    private final Path dir;
    private volatile State state;
    private final LinkedList<String> log = new LinkedList<>();
    private final List<String> unhandled = Collections.synchronizedList(new ArrayList<>());
    private final List<String> parts = new ArrayList<>();

    private StubServer(int port, Path dir, Part... extra) throws IOException {
        this.dir = dir;
        this.state = State.load(dir);
        for (Part p : discoverParts()) register(p);
        for (Part p : extra) register(p);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port), seeded from stubs/server/seed.json. */
    public static StubServer start(int port) {
        return start(port, defaultDir());
    }

    /** Starts the server with seed and files from the given folder, plus extra parts (tests' own). */
    public static StubServer start(int port, Path dir, Part... extra) {
        try {
            return new StubServer(port, dir, extra);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot start on port " + port + ": " + e, e);
        }
    }

    private static StubServer shared;

    /** One server for the whole JVM (started on a free port on first use); tests call reset() between cases. */
    public static synchronized StubServer shared() {
        if (shared == null) shared = start(0);
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value for Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN and the OSS endpoint. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** Reloads the seed: all data, sessions, codes and stored objects start afresh. */
    public void reset() {
        try {
            State s = State.load(dir);
            synchronized (this.state) {
                this.state = s;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (log) {
            log.clear();
        }
        unhandled.clear();
    }

    public Router router() {
        return router;
    }

    /** The names of the registered parts. */
    public List<String> parts() {
        return Collections.unmodifiableList(parts);
    }

    /** The last requests handled (in the order handled, the last one last), as "METHOD /path?query" lines, for checks and debugging. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Requests no route answered (each also printed to stderr). */
    public List<String> unhandled() {
        return new ArrayList<>(unhandled);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StubServer.class) {
            if (shared == this) shared = null;
        }
    }

    private void register(Part p) {
        router.owner(p.getClass().getSimpleName());
        p.register(router);
        parts.add(p.getClass().getSimpleName());
    }

    // ---- request handling ----

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        Request req = null;
        try {
            URI uri = ex.getRequestURI();
            String path = decodePath(uri.getRawPath());
            byte[] body = Request.readAll(ex.getRequestBody());
            req = new Request(this, ex.getRequestMethod().toUpperCase(java.util.Locale.ROOT), path, uri.getRawQuery(),
                    ex.getRequestHeaders(), body);
            reply = dispatch(req);
        } catch (ApiError e) {
            reply = e.toReply();
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.envelope(500, 500, "服务器内部错误: " + t, null);
        }
        if (req != null) {
            // logged once handled, so a request seen in the log has already changed the state
            synchronized (log) {
                log.add(req.toString());
                if (log.size() > 500) log.removeFirst();
            }
        }
        if ("HEAD".equals(ex.getRequestMethod())) reply.body = new byte[0];
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] out = reply.body;
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Reply dispatch(Request req) throws Exception {
        // A Bearer token is checked where a handler asks for the driver (Request.driver(): a missing, wrong or
        // expired token gets HTTP 401, code -1000); endpoints open to everyone treat such a request as anonymous,
        // so a stale header left in the app's static HttpServiceManager does not break them.
        String method = "HEAD".equals(req.method) ? "GET" : req.method;
        Handler h = router.find(method, req.path, req);
        Object result = null;
        if (h != null) {
            State s = req.state;
            try {
                synchronized (s) {
                    result = h.handle(req);
                }
            } catch (Router.Pass pass) {
                h = null;
            }
        }
        if (h == null) {
            String line = req + " (no route)";
            unhandled.add(line);
            System.err.println("stubserver: " + line);
            if (router.hasPath(req.path)) return Reply.envelope(405, 405, "不支持的请求方法: " + req.method, null);
            return Reply.envelope(404, 404, "接口不存在: /" + req.path, null);
        }
        return result instanceof Reply ? (Reply) result : Reply.ok(result);
    }

    private static String decodePath(String raw) {
        if (raw == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String seg : raw.split("/")) {
            if (seg.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(Request.decode(seg.replace("+", "%2B")));
        }
        return sb.toString();
    }

    // ---- parts ----

    /** Every concrete class of package stubserver implementing Part, StartHandler first, then by name. */
    private static List<Part> discoverParts() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources("stubserver");
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] files = new File(u.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        if (n.endsWith(".class") && !n.contains("$")) names.add(n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith("stubserver/") && n.endsWith(".class") && !n.contains("$")
                                    && n.indexOf('/', 11) < 0) {
                                names.add(n.substring(11, n.length() - 6));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubserver: cannot list its parts: " + e, e);
        }
        Collections.sort(names);
        if (names.remove("StartHandler")) names.add(0, "StartHandler");
        List<Part> parts = new ArrayList<>();
        for (String n : new java.util.LinkedHashSet<>(names)) {
            try {
                Class<?> c = Class.forName("stubserver." + n);
                if (!Part.class.isAssignableFrom(c) || c.isInterface()
                        || java.lang.reflect.Modifier.isAbstract(c.getModifiers())) continue;
                parts.add((Part) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stubserver: cannot create part " + n + ": " + e, e);
            }
        }
        return parts;
    }

    // ---- folders and port ----

    /** stubs/server: the system property stubserver.dir, else found from the working folder upwards. */
    public static Path defaultDir() {
        String p = System.getProperty("stubserver.dir");
        if (p != null && !p.isEmpty()) return Paths.get(p);
        Path d = Paths.get("").toAbsolutePath();
        while (d != null) {
            Path c = d.resolve("stubs").resolve("server");
            if (Files.exists(c.resolve("seed.json"))) return c;
            d = d.getParent();
        }
        return Paths.get("stubs", "server");
    }

    /** The port named in src/main/assets/api.json (the 127.0.0.1 address it points at), else 8765. */
    static int configuredPort(Path projectRoot) {
        try {
            Path api = projectRoot.resolve("src/main/assets/api.json");
            if (Files.exists(api)) {
                Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(new String(Files.readAllBytes(api), StandardCharsets.UTF_8));
                if (m.find()) return Integer.parseInt(m.group(1));
            }
        } catch (IOException ignored) {
        }
        return 8765;
    }

    /** Runs the server alone: port args[0], else the one in src/main/assets/api.json, else 8765. */
    public static void main(String[] args) throws Exception {
        Path dir = defaultDir().toAbsolutePath();
        Path root = dir.getParent() != null && dir.getParent().getParent() != null ? dir.getParent().getParent() : Paths.get("");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort(root);
        StubServer s = start(port, dir);
        System.out.println("stubserver: " + s.baseUrl() + " seeded from " + dir.resolve("seed.json") + ", parts " + s.parts());
        Thread.currentThread().join();
    }
}
