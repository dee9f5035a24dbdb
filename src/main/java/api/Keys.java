package api;

/** Intent extra and response field names of the Pesapal screens. */
public final class Keys {
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String RESULT = "result";
    public static final String EXTRA_COUNT = "count";

    private Keys() {
    }
}
