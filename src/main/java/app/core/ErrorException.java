package app.core;

public class ErrorException extends RuntimeException {
    /**
     * Creates a ErrorException.
     *
     * @param s Message explaining the error.
     */
    public ErrorException(String s) {
        // The message is passed through unchanged to RuntimeException.
        super(s);
    }
}
