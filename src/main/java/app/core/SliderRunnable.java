package app.core;

import com.obretix.skineditorminecraft.AppPromotionAct;

/** Shows the slider's next page, from the last back to the first. */
public final class SliderRunnable implements Runnable {
    public final AppPromotionAct activity;

    public SliderRunnable(AppPromotionAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wraps to page 0 once the index passes the last slide; the post-increment below leaves
        // the next index for the following tick.
        if (activity.currentPage >= activity.sliderList.size()) {
            activity.currentPage = 0;
        }
        activity.viewPager.setCurrentItem(activity.currentPage++);
    }
}
