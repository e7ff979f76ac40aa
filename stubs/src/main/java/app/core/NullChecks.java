// Stand-in for Kotlin's Intrinsics null checks: a null value throws, naming it.
package app.core;

import java.util.Objects;

public final class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Objects.requireNonNull(value, expression);
    }
}
