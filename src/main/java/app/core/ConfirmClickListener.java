package app.core;

import android.app.Dialog;
import android.view.View;

import com.obretix.skineditorminecraft.color.ColorPicker;

/** Colour picker's OK button: the picked colour becomes the brush colour. */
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
        activity.setBrushColor(picker.getColor());
    }
}
