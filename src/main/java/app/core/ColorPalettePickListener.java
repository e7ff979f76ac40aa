/*
 * Swaps the colour panel for a palette dialog built in code: a six-column grid of fixed swatches,
 * each of which closes the palette and passes its own colour to setBrushColor.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.GridLayout;

/** Colour panel's palette: closes the panel and shows a grid of swatches; a tap sets the brush colour. */
public final class ColorPalettePickListener implements View.OnClickListener {
    /**
     * 24 opaque ARGB values, so the six-column grid has four rows.
     */
    private static final int[] COLORS = {0xFF000000, 0xFF404040, 0xFF808080, 0xFFC0C0C0, 0xFFFFFFFF, 0xFF5C3A21,
            0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF00, 0xFF00FF80,
            0xFF00FFFF, 0xFF0080FF, 0xFF0000FF, 0xFF8000FF, 0xFFFF00FF, 0xFFFF0080,
            0xFFFFDBAC, 0xFFF1C27D, 0xFFE0AC69, 0xFFC68642, 0xFF8D5524, 0xFF3B2219};
    public final ColorPickerActivity activity;
    public final Dialog dialog;

    public ColorPalettePickListener(ColorPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        final Dialog palette = new Dialog(activity);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(6);
        // 40 dp in pixels; at density 2.0 each swatch is 80 x 80.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        // color is final, so each swatch's listener keeps its own value.
        for (final int color : COLORS) {
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    palette.dismiss();
                    activity.setBrushColor(color);
                }
            });
            grid.addView(swatch, size, size);
        }
        palette.setContentView(grid);
        palette.show();
    }
}
