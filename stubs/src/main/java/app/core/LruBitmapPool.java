// Stand-in for Glide's LruBitmapPool.
package app.core;

public class LruBitmapPool extends BitmapPool {
}
