/*
 * IllegalStateException subclass that keeps a message and cause; its static errorCode is always 0.
 */
package app.core;

public final class CoroutineStateException extends IllegalStateException {
    public static final int errorCode;

    static {
        errorCode = 0;
    }

    public CoroutineStateException(String message, Exception cause) {
        super(message, cause);
    }
}
