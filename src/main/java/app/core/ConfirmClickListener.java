/*
 * Closes the colour picker dialog and turns its hex field, else the wheel, into the brush colour.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.obretix.skineditorminecraft.R;
import com.obretix.skineditorminecraft.color.ColorPicker;

/** Colour picker's OK button: the hex code (the wheel's colour unless typed over) becomes the brush colour. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Dialog dialog;
    public final ColorPicker picker;

    public ConfirmClickListener(ColorPickerActivity activity, Dialog dialog, ColorPicker picker) {
        this.activity = activity;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String code = ((EditText) dialog.findViewById(R.id.edtColorCode)).getText().toString();
        // Exactly six hex digits are accepted, with no leading '#', and alpha is forced opaque:
        // "1A2B3C" gives 0xFF1A2B3C, while an empty field or "FFF" falls back to
        // picker.getColor().
        activity.setBrushColor(code.matches("[0-9A-Fa-f]{6}") ? 0xFF000000 | Integer.parseInt(code, 16) : picker.getColor());
    }
}
