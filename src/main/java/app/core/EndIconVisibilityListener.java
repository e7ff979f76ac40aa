/*
 * Animator callback bound to one textfield.a object. When the animation ends, it calls
 * setEndIconVisible(false) on that object's a_4 field. Android also calls onAnimationEnd after a
 * cancel, so a cancelled animation hides the icon as well.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the end icon once the animation has finished.
 */
public final class EndIconVisibilityListener extends AnimatorListenerAdapter {

    public final com.google.android.material.textfield.a textField;

    public EndIconVisibilityListener(com.google.android.material.textfield.a textField) {
        this.textField = textField;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        textField.a_4.setEndIconVisible(false);
    }
}
