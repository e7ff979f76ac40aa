// Stand-in for Glide's Util size check: positive, or Integer.MIN_VALUE for the original size.
package app.core;

public final class SizeUtils {
    public static boolean isValidDimensions(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
