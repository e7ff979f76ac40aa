// Stand-in for Play services' cloud messaging request exception.
package app.core;

public final class ResponseException extends Exception {
    public ResponseException(String message, int errorCode) {
        super(message);
    }
}
