// Stand-in for OkHttp's IP-literal check: dotted digits, or hex groups with a colon.
package app.core;

import java.util.regex.Pattern;

public final class Patterns {
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("[0-9.]+|[0-9a-fA-F.]*:[0-9a-fA-F:.]*");
}
