// Stand-in for Glide's BitmapPool: pools nothing.
package app.core;

public class BitmapPool {
    public int maxSize;

    public void trimMemory(int size) {
    }
}
