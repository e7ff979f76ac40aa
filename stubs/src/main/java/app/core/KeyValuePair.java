// Stand-in for Kotlin's Pair: its two values.
package app.core;

public final class KeyValuePair {
    public Object first;
    public Object second;
}
