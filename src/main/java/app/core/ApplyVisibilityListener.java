/*
 * Applies the body-part dialog's choices: the toggle listeners flip only the working
 * headToggled-style flags, and this button copies all six into the show flags the preview draws
 * from.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

/** Body-part dialog's set button: the dialog's toggles become the shown parts, and the view is redrawn. */
public final class ApplyVisibilityListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final Dialog dialog;

    public ApplyVisibilityListener(ColorPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showHead = activity.headToggled;
        activity.showBody = activity.bodyToggled;
        activity.showRightArm = activity.rightArmToggled;
        activity.showLeftArm = activity.leftArmToggled;
        activity.showRightLeg = activity.rightLegToggled;
        activity.showLeftLeg = activity.leftLegToggled;
        // Redrawn once, after all six flags are set; closing the dialog without this button leaves
        // the shown parts as they were.
        activity.refreshPreview();
    }
}
