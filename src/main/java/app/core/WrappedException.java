/*
 * A BaseAppException subclass built around either a cause or a message.
 */
package app.core;

public final class WrappedException extends BaseAppException {
    public WrappedException(Exception e) {
        super(e);
    }

    public WrappedException(String message) {
        super(message);
    }
}
