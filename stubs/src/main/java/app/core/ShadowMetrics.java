// Stand-in for CardView's RoundRectDrawableWithShadow constants.
package app.core;

public final class ShadowMetrics {
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    public static int shadowFlags;
}
