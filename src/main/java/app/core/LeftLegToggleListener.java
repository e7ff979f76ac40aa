package app.core;

import android.view.View;
import android.widget.Button;

import com.obretix.skineditorminecraft.R;

/** Body-part dialog: flips the left leg's shown flag and recolours its button (pink shown, orange hidden). */
public final class LeftLegToggleListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Button button;

    public LeftLegToggleListener(ColorPickerActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Flips only the draft flag; the button colour follows the new value.
        activity.leftLegToggled = !activity.leftLegToggled;
        button.setBackgroundColor(activity.getResources().getColor(activity.leftLegToggled ? R.color.pink : R.color.orange_light));
    }
}
