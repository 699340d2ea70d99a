package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Routes by method and path. Paths are written without the leading '/' (it is ignored if given),
 * relative to the server root, which is what Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN points at.
 * A segment "{name}" matches one path segment; a last segment "{name*}" matches the rest (one or
 * more segments). When several routes match, the one with more literal segments wins.
 */
public class Router {

    static final class Route {
        final String method;
        final String pattern;
        final String[] segs;
        final Handler handler;
        final String owner;

        Route(String method, String pattern, Handler handler, String owner) {
            this.method = method;
            this.pattern = pattern;
            this.segs = split(pattern);
            this.handler = handler;
            this.owner = owner;
        }

        int literals() {
            int n = 0;
            for (String s : segs) if (!s.startsWith("{")) n++;
            return n;
        }

        boolean tail() {
            return segs.length > 0 && segs[segs.length - 1].endsWith("*}");
        }

        boolean match(String[] path, Request req) {
            boolean tail = tail();
            if (tail ? path.length < segs.length : path.length != segs.length) return false;
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                if (!s.startsWith("{") && !s.equals(path[i])) return false;
            }
            if (req != null) {
                for (int i = 0; i < segs.length; i++) {
                    String s = segs[i];
                    if (!s.startsWith("{")) continue;
                    if (s.endsWith("*}")) {
                        req.pathParams.put(s.substring(1, s.length() - 2), String.join("/", java.util.Arrays.copyOfRange(path, i, path.length)));
                    } else {
                        req.pathParams.put(s.substring(1, s.length() - 1), path[i]);
                    }
                }
            }
            return true;
        }
    }

    /** Thrown by a handler that finds the request is not its own: it is answered as if no route matched. */
    public static final class Pass extends RuntimeException {
        Pass() {
            super(null, null, false, false);
        }
    }

    /** For a catch-all route: "not mine" ({@code throw Router.pass();}). */
    public static Pass pass() {
        return new Pass();
    }

    private final List<Route> routes = new ArrayList<>();
    private String owner = "";

    /** Marks the routes registered next as the given part's (for duplicate warnings). */
    void owner(String owner) {
        this.owner = owner;
    }

    public Router get(String path, Handler h) {
        return route("GET", path, h);
    }

    public Router post(String path, Handler h) {
        return route("POST", path, h);
    }

    public Router put(String path, Handler h) {
        return route("PUT", path, h);
    }

    public Router delete(String path, Handler h) {
        return route("DELETE", path, h);
    }

    /** The same handler for GET and POST (some endpoints are called both ways). */
    public Router getOrPost(String path, Handler h) {
        route("GET", path, h);
        return route("POST", path, h);
    }

    public synchronized Router route(String method, String path, Handler h) {
        String m = method.toUpperCase(Locale.ROOT);
        String p = String.join("/", split(path));
        for (Route r : routes) {
            if (r.method.equals(m) && r.pattern.equals(p)) {
                System.err.println("stubserver: " + m + " /" + p + " registered by " + r.owner
                        + " and again by " + owner + "; the first is kept");
                return this;
            }
        }
        routes.add(new Route(m, p, h, owner));
        return this;
    }

    /** The best route for the method and path; fills the request's path parameters. Null if none. */
    synchronized Handler find(String method, String path, Request req) {
        String[] segs = split(path);
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || !r.match(segs, null)) continue;
            if (best == null || better(r, best)) best = r;
        }
        if (best == null) return null;
        best.match(segs, req);
        return best.handler;
    }

    /** True if some route has this path under another method. */
    synchronized boolean hasPath(String path) {
        String[] segs = split(path);
        for (Route r : routes) if (!r.tail() && r.match(segs, null)) return true;
        return false;
    }

    private static boolean better(Route a, Route b) {
        if (a.tail() != b.tail()) return !a.tail();
        if (a.literals() != b.literals()) return a.literals() > b.literals();
        return a.segs.length > b.segs.length;
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }
}
