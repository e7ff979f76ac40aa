package app.core;

import android.view.View;
import android.widget.Button;

import com.obretix.skineditorminecraft.R;

/** Body-part dialog: flips the left arm's shown flag and recolours its button (pink shown, orange hidden). */
public final class LeftArmToggleListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Button button;

    public LeftArmToggleListener(ColorPickerActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Flips only the draft flag; the button colour follows the new value.
        activity.leftArmToggled = !activity.leftArmToggled;
        button.setBackgroundColor(activity.getResources().getColor(activity.leftArmToggled ? R.color.pink : R.color.orange_light));
    }
}
