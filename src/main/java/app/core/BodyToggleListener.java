package app.core;

import android.view.View;
import android.widget.Button;

import com.obretix.skineditorminecraft.R;

/** Body-part dialog: flips the body's shown flag and recolours its button (pink shown, orange hidden). */
public final class BodyToggleListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Button button;

    public BodyToggleListener(ColorPickerActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Flips only the draft flag; the preview changes when the set button copies it.
        activity.bodyToggled = !activity.bodyToggled;
        // The colour follows the new value, so button and flag stay in step.
        button.setBackgroundColor(activity.getResources().getColor(activity.bodyToggled ? R.color.pink : R.color.orange_light));
    }
}
