/*
 * Draws a grid of lines over the image: 16 cells wide and 64 cells tall, each cell cellSize pixels
 * square, in gridColor. onDraw lets ImageView draw the image first, then draws 17 vertical and 65
 * horizontal lines starting at the view's top-left corner. setColor only stores a color; the paint
 * takes it at the start of the next draw.
 */
package com.obretix.skineditorminecraft.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridImage extends ImageView {
    /**
     * Created once with the view and reused on every draw instead of being allocated in onDraw.
     * Its default stroke width of zero draws one-pixel hairlines whatever the canvas scale.
     */
    public Paint paint = new Paint();
    /**
     * Cell edge length in canvas pixels; every line coordinate is a multiple of it. With the
     * default 6 the grid spans 16 × 6 = 96 pixels across and 64 × 6 = 384 pixels down, whatever
     * the view's size.
     */
    public int cellSize = 6;
    public int gridColor = Color.GRAY;

    public GridImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives the paint a color before the first draw; onDraw sets it again from gridColor
        // anyway.
        paint.setColor(gridColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing the image first keeps the grid lines on top of it instead of covered by it.
        super.onDraw(canvas);
        // Copying gridColor here on every draw is what lets setColor work without touching the
        // paint.
        paint.setColor(gridColor);

        // Vertical lines sit at x = cellSize × k for k = 0 to 16, each running from y 0 down to
        // cellSize × 64. With cellSize 6 they fall at x 0, 6, …, 96 and are 384 pixels long. This
        // first call ends at x 0, which equals cellSize × 0, so it is the same left-edge line the
        // pattern gives.
        canvas.drawLine(cellSize * 0, 0, 0, cellSize * 64, paint);
        canvas.drawLine(cellSize * 1, 0, cellSize * 1, cellSize * 64, paint);
        canvas.drawLine(cellSize * 2, 0, cellSize * 2, cellSize * 64, paint);
        canvas.drawLine(cellSize * 3, 0, cellSize * 3, cellSize * 64, paint);
        canvas.drawLine(cellSize * 4, 0, cellSize * 4, cellSize * 64, paint);
        canvas.drawLine(cellSize * 5, 0, cellSize * 5, cellSize * 64, paint);
        canvas.drawLine(cellSize * 6, 0, cellSize * 6, cellSize * 64, paint);
        canvas.drawLine(cellSize * 7, 0, cellSize * 7, cellSize * 64, paint);
        canvas.drawLine(cellSize * 8, 0, cellSize * 8, cellSize * 64, paint);
        canvas.drawLine(cellSize * 9, 0, cellSize * 9, cellSize * 64, paint);
        canvas.drawLine(cellSize * 10, 0, cellSize * 10, cellSize * 64, paint);
        canvas.drawLine(cellSize * 11, 0, cellSize * 11, cellSize * 64, paint);
        canvas.drawLine(cellSize * 12, 0, cellSize * 12, cellSize * 64, paint);
        canvas.drawLine(cellSize * 13, 0, cellSize * 13, cellSize * 64, paint);
        canvas.drawLine(cellSize * 14, 0, cellSize * 14, cellSize * 64, paint);
        canvas.drawLine(cellSize * 15, 0, cellSize * 15, cellSize * 64, paint);
        // k = 16 closes the right edge; 17 lines bound 16 columns.
        canvas.drawLine(cellSize * 16, 0, cellSize * 16, cellSize * 64, paint);

        // Horizontal lines sit at y = cellSize × k for k = 0 to 64, each from x 0 to cellSize ×
        // 16, so they meet the outer vertical lines exactly. With cellSize 6, k = 10 runs from (0,
        // 60) to (96, 60).
        canvas.drawLine(0, cellSize * 0, cellSize * 16, cellSize * 0, paint);
        canvas.drawLine(0, cellSize * 1, cellSize * 16, cellSize * 1, paint);
        canvas.drawLine(0, cellSize * 2, cellSize * 16, cellSize * 2, paint);
        canvas.drawLine(0, cellSize * 3, cellSize * 16, cellSize * 3, paint);
        canvas.drawLine(0, cellSize * 4, cellSize * 16, cellSize * 4, paint);
        canvas.drawLine(0, cellSize * 5, cellSize * 16, cellSize * 5, paint);
        canvas.drawLine(0, cellSize * 6, cellSize * 16, cellSize * 6, paint);
        canvas.drawLine(0, cellSize * 7, cellSize * 16, cellSize * 7, paint);
        canvas.drawLine(0, cellSize * 8, cellSize * 16, cellSize * 8, paint);
        canvas.drawLine(0, cellSize * 9, cellSize * 16, cellSize * 9, paint);
        canvas.drawLine(0, cellSize * 10, cellSize * 16, cellSize * 10, paint);
        canvas.drawLine(0, cellSize * 11, cellSize * 16, cellSize * 11, paint);
        canvas.drawLine(0, cellSize * 12, cellSize * 16, cellSize * 12, paint);
        canvas.drawLine(0, cellSize * 13, cellSize * 16, cellSize * 13, paint);
        canvas.drawLine(0, cellSize * 14, cellSize * 16, cellSize * 14, paint);
        canvas.drawLine(0, cellSize * 15, cellSize * 16, cellSize * 15, paint);
        canvas.drawLine(0, cellSize * 16, cellSize * 16, cellSize * 16, paint);
        canvas.drawLine(0, cellSize * 17, cellSize * 16, cellSize * 17, paint);
        canvas.drawLine(0, cellSize * 18, cellSize * 16, cellSize * 18, paint);
        canvas.drawLine(0, cellSize * 19, cellSize * 16, cellSize * 19, paint);
        canvas.drawLine(0, cellSize * 20, cellSize * 16, cellSize * 20, paint);
        canvas.drawLine(0, cellSize * 21, cellSize * 16, cellSize * 21, paint);
        canvas.drawLine(0, cellSize * 22, cellSize * 16, cellSize * 22, paint);
        canvas.drawLine(0, cellSize * 23, cellSize * 16, cellSize * 23, paint);
        canvas.drawLine(0, cellSize * 24, cellSize * 16, cellSize * 24, paint);
        canvas.drawLine(0, cellSize * 25, cellSize * 16, cellSize * 25, paint);
        canvas.drawLine(0, cellSize * 26, cellSize * 16, cellSize * 26, paint);
        canvas.drawLine(0, cellSize * 27, cellSize * 16, cellSize * 27, paint);
        canvas.drawLine(0, cellSize * 28, cellSize * 16, cellSize * 28, paint);
        canvas.drawLine(0, cellSize * 29, cellSize * 16, cellSize * 29, paint);
        canvas.drawLine(0, cellSize * 30, cellSize * 16, cellSize * 30, paint);
        canvas.drawLine(0, cellSize * 31, cellSize * 16, cellSize * 31, paint);
        canvas.drawLine(0, cellSize * 32, cellSize * 16, cellSize * 32, paint);
        canvas.drawLine(0, cellSize * 33, cellSize * 16, cellSize * 33, paint);
        canvas.drawLine(0, cellSize * 34, cellSize * 16, cellSize * 34, paint);
        canvas.drawLine(0, cellSize * 35, cellSize * 16, cellSize * 35, paint);
        canvas.drawLine(0, cellSize * 36, cellSize * 16, cellSize * 36, paint);
        canvas.drawLine(0, cellSize * 37, cellSize * 16, cellSize * 37, paint);
        canvas.drawLine(0, cellSize * 38, cellSize * 16, cellSize * 38, paint);
        canvas.drawLine(0, cellSize * 39, cellSize * 16, cellSize * 39, paint);
        canvas.drawLine(0, cellSize * 40, cellSize * 16, cellSize * 40, paint);
        canvas.drawLine(0, cellSize * 41, cellSize * 16, cellSize * 41, paint);
        canvas.drawLine(0, cellSize * 42, cellSize * 16, cellSize * 42, paint);
        canvas.drawLine(0, cellSize * 43, cellSize * 16, cellSize * 43, paint);
        canvas.drawLine(0, cellSize * 44, cellSize * 16, cellSize * 44, paint);
        canvas.drawLine(0, cellSize * 45, cellSize * 16, cellSize * 45, paint);
        canvas.drawLine(0, cellSize * 46, cellSize * 16, cellSize * 46, paint);
        canvas.drawLine(0, cellSize * 47, cellSize * 16, cellSize * 47, paint);
        canvas.drawLine(0, cellSize * 48, cellSize * 16, cellSize * 48, paint);
        canvas.drawLine(0, cellSize * 49, cellSize * 16, cellSize * 49, paint);
        canvas.drawLine(0, cellSize * 50, cellSize * 16, cellSize * 50, paint);
        canvas.drawLine(0, cellSize * 51, cellSize * 16, cellSize * 51, paint);
        canvas.drawLine(0, cellSize * 52, cellSize * 16, cellSize * 52, paint);
        canvas.drawLine(0, cellSize * 53, cellSize * 16, cellSize * 53, paint);
        canvas.drawLine(0, cellSize * 54, cellSize * 16, cellSize * 54, paint);
        canvas.drawLine(0, cellSize * 55, cellSize * 16, cellSize * 55, paint);
        canvas.drawLine(0, cellSize * 56, cellSize * 16, cellSize * 56, paint);
        canvas.drawLine(0, cellSize * 57, cellSize * 16, cellSize * 57, paint);
        canvas.drawLine(0, cellSize * 58, cellSize * 16, cellSize * 58, paint);
        canvas.drawLine(0, cellSize * 59, cellSize * 16, cellSize * 59, paint);
        canvas.drawLine(0, cellSize * 60, cellSize * 16, cellSize * 60, paint);
        canvas.drawLine(0, cellSize * 61, cellSize * 16, cellSize * 61, paint);
        canvas.drawLine(0, cellSize * 62, cellSize * 16, cellSize * 62, paint);
        canvas.drawLine(0, cellSize * 63, cellSize * 16, cellSize * 63, paint);
        // k = 64 closes the bottom edge; 65 lines bound 64 rows.
        canvas.drawLine(0, cellSize * 64, cellSize * 16, cellSize * 64, paint);
    }

    /**
     * Only stores the value, and nothing here asks for a redraw. The old color stays visible until
     * the view draws again for another reason.
     */
    public void setColor(int color) {
        gridColor = color;
    }
}
