package app.core;

/** A successful answer's body. */
public final class ApiResponse<T> {
    /**
     * May be null for a successful answer without content.
     */
    public final T body;

    public ApiResponse(T body) {
        this.body = body;
    }
}
