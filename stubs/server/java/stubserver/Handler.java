package stubserver;

/**
 * One endpoint of the stand-in server. The returned object becomes the reply:
 * a {@link Reply} is sent as it is; anything else (a JsonElement, a Map, a List, a String,
 * a number, null) is wrapped as {@code Reply.ok(value)}, i.e. {"code":0,"msg":"成功","data":value}.
 * Throw {@link ApiError} to answer with an error envelope.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Exception;
}
