package app.core;

import android.view.View;
import android.widget.Button;

import com.obretix.skineditorminecraft.R;

/** Body-part dialog: flips the right arm's shown flag and recolours its button (pink shown, orange hidden). */
public final class RightArmToggleListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Button button;

    public RightArmToggleListener(ColorPickerActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Flips only the draft flag; the button colour follows the new value.
        activity.rightArmToggled = !activity.rightArmToggled;
        button.setBackgroundColor(activity.getResources().getColor(activity.rightArmToggled ? R.color.pink : R.color.orange_light));
    }
}
