// Stand-in for a library's base exception.
package app.core;

public class BaseAppException extends Exception {
    public BaseAppException(Exception cause) {
        super(cause);
    }

    public BaseAppException(String message) {
        super(message);
    }
}
