// Stand-in for a Play services safe-parcelable pair of strings.
package app.core;

public final class StringPair {
    public StringPair(String first, String second) {
    }
}
