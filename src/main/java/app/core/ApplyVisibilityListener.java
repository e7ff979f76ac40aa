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
        ColorPickerActivity a = activity;
        a.showHead = a.headToggled;
        a.showBody = a.bodyToggled;
        a.showRightArm = a.rightArmToggled;
        a.showLeftArm = a.leftArmToggled;
        a.showRightLeg = a.rightLegToggled;
        a.showLeftLeg = a.leftLegToggled;
        a.refreshPreview();
    }
}
