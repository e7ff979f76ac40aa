// Stand-in for AndroidViewAnimations' Techniques: the animations YoYo plays (the app uses Tada).
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public enum Techniques {
    /** Shrinks a little, then swells while rocking, and settles back. */
    Tada;

    ObjectAnimator animator(View target) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1.1f, 1.1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1.1f, 1.1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -3f, 3f, -3f, 3f, 0f));
    }
}
