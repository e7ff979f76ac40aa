package app.core;

/** Tells apart cached images of one address. */
public final class SignatureKey {
    /**
     * Held as given; this class defines no equality or hashing of its own.
     */
    public final String key;

    public SignatureKey(String key) {
        this.key = key;
    }
}
