// Stand-in for androidx.core's ColorUtils: alpha and source-over compositing.
package app.core;

import android.graphics.Color;

public final class ColorBlend {
    /**
     * No 0 to 255 alpha check, unlike androidx, which throws.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int compositeColors(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) {
            return 0;
        }
        return Color.argb(a, over(Color.red(foreground), fa, Color.red(background), ba, a),
                over(Color.green(foreground), fa, Color.green(background), ba, a),
                over(Color.blue(foreground), fa, Color.blue(background), ba, a));
    }

    private static int over(int fc, int fa, int bc, int ba, int a) {
        return (fc * fa * 255 + bc * ba * (255 - fa)) / (a * 255);
    }
}
