// Stand-in for AndroidViewAnimations' YoYo: plays a technique on a view, as long and as often as asked, until
// stopped.
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class YoYo {
    private final Techniques technique;
    private long duration = 1000;
    private int repeat;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long millis) {
        duration = millis;
        return this;
    }

    /** Extra runs; -1 repeats until stopped. */
    public YoYo repeat(int times) {
        repeat = times;
        return this;
    }

    public YoYoString playOn(View target) {
        ObjectAnimator animator = technique.animator(target);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        animator.start();
        return new YoYoString(animator, target);
    }

    /** A playing animation. */
    public static final class YoYoString {
        private final ObjectAnimator animator;
        private final View target;

        YoYoString(ObjectAnimator animator, View target) {
            this.animator = animator;
            this.target = target;
        }

        /** Stops it; reset puts the view back to its normal size and angle. */
        public void stop(boolean reset) {
            animator.cancel();
            // Resets scale and rotation only; the library also restores alpha and translation.
            if (reset) {
                target.setScaleX(1f);
                target.setScaleY(1f);
                target.setRotation(0f);
            }
        }
    }
}
