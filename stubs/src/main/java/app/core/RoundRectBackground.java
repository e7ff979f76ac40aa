// Stand-in for CardView's RoundRectDrawable: its padding and radius settings; draws nothing.
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RoundRectBackground extends Drawable {
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;

    public void updateBounds(Rect bounds) {
    }

    /**
     * Draws nothing and ignores alpha and color filter, unlike CardView's RoundRectDrawable.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
