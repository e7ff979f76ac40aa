package app.core;

import com.obretix.skineditorminecraft.AppPromotionAct;

import java.util.TimerTask;

/** On each tick of the slider's timer, runs the page step on the main thread. */
public final class SliderTimerTask extends TimerTask {
    public final AppPromotionAct activity;
    public final Runnable step;

    public SliderTimerTask(AppPromotionAct activity, Runnable step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        // Ticks run on the timer's own thread, so the page step is posted through the activity's
        // handler rather than touching views here.
        activity.handler.post(step);
    }
}
