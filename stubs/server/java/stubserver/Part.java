package stubserver;

/**
 * A part's handler class: it registers its endpoints on the router once, when the server starts.
 * Each part keeps its own data in {@link State} collections named by it.
 */
public interface Part {
    void register(Router r);
}
