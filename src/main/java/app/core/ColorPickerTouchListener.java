package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obretix.skineditorminecraft.color.ColorPicker;

public final class ColorPickerTouchListener implements View.OnTouchListener {
    public final EditText hexField;
    public final ColorPicker colorPicker;

    /**
     * Creates a new touch listener for the ColorPicker that sets the hex string on any touch.
     *
     * @param hexField    the hex text field
     * @param colorPicker the colorPicker
     */
    public ColorPickerTouchListener(EditText hexField, ColorPicker colorPicker) {
        this.hexField = hexField;
        this.colorPicker = colorPicker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking with 0xFFFFFF drops the alpha byte; for example 0xFF12AB34 is shown as "12AB34",
        // always six uppercase hex digits.
        this.hexField.setText(String.format("%06X", colorPicker.getColor() & 0xFFFFFF));
        // Returning false leaves the event unconsumed so the picker still handles the touch
        // itself.
        return false;
    }
}
