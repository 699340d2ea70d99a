package stubserver;

/**
 * Thrown by a handler (or by Request helpers such as {@link Request#driver()}) to end the request
 * with the envelope {"code":code,"msg":msg,"data":data} and the given HTTP status (200 unless set).
 */
public class ApiError extends RuntimeException {
    public final int code;
    public final int status;
    public final Object data;

    public ApiError(int code, String msg) {
        this(200, code, msg, null);
    }

    public ApiError(int status, int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.status = status;
        this.data = data;
    }

    public Reply toReply() {
        return Reply.envelope(status, code, getMessage(), data);
    }
}
