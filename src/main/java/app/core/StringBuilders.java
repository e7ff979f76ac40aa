package app.core;

/** Small StringBuilder helpers the DAOs and screens build their SQL, URLs and labels with. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * newBuilder, create and of all do the same thing: a new builder that starts with the given
     * text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends to the caller's builder and returns its whole text; the builder keeps prefix and
     * name afterwards.
     */
    public static String concat(StringBuilder builder, String prefix, String name) {
        return builder.append(prefix).append(name).toString();
    }
}
