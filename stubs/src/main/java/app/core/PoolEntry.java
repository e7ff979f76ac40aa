// Stand-in for Okio's Segment: the fields its pool uses.
package app.core;

public final class PoolEntry {
    public PoolEntry next;
    public PoolEntry prev;
    public boolean shared;
    public int limit;
    public int pos;
}
