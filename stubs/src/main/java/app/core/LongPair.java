// Stand-in for androidx.core's Pair as the orphan date selector names it (type only).
package app.core;

public final class LongPair<A, B> {
}
