/*
 * Handles the promotion API result for AppPromotionAct: it hides the progress bar, shows the main
 * container, and splits the returned entries into named ones for the vertical list and unnamed
 * ones for the slider. When the slider gets any entries it shows the pager, sets its adapter and
 * schedules a SliderTimerTask on the activity's timer after 1000 ms, repeating every 4000 ms;
 * otherwise the pager is hidden. On failure only the progress bar is hidden.
 */
package com.obretix.skineditorminecraft;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretix.skineditorminecraft.api.Promotion;
import com.obretix.skineditorminecraft.api.PromotionData;

import java.util.ArrayList;

import app.core.SliderRunnable;
import app.core.ApiResponse;
import app.core.SliderTimerTask;
import app.core.ApiCallback;

public final class PromotionCallback implements ApiCallback<Promotion> {

    public final AppPromotionAct activity;

    public PromotionCallback(AppPromotionAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<Promotion> response) {

        activity.progressBar.setVisibility(View.GONE);
        activity.mainContainer.setVisibility(View.VISIBLE);

        // The cast requires getData() to return an ArrayList; names are split by length, so names
        // "A", "" and "B" put A and B in the list and the unnamed entry in sliderList.
        activity.promotionList = (ArrayList<PromotionData>) response.body.getData();
        ArrayList<PromotionData> promotions = new ArrayList<>();
        for(int it=0;it<activity.promotionList.size();it++){
            if(activity.promotionList.get(it).getName().length()>0)
                promotions.add(activity.promotionList.get(it));
        }
        for(int it=0;it<activity.promotionList.size();it++){
            if(activity.promotionList.get(it).getName().length()<1)
                activity.sliderList.add(activity.promotionList.get(it));
        }
        // Replacing promotionList before the adapter is built means the list only ever shows named
        // entries.
        activity.promotionList = promotions;
        // PromotionAdapter is an inner class, so it has to be created through the activity
        // instance.
        activity.adapter = activity.new PromotionAdapter(activity, activity.promotionList);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activity.recyclerView.setAdapter(activity.adapter);
        if (activity.sliderList.size() > 0){
            activity.pagerContainer.setVisibility(View.VISIBLE);
            activity.pagerAdapter = activity.new PromotionPagerAdapter(activity);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            SliderRunnable sliderRunnable = new SliderRunnable(activity);
            activity.timer.schedule(new SliderTimerTask(activity, sliderRunnable), 1000L, 4000L);
        }else
            activity.pagerContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Throwable throwable) {

        activity.progressBar.setVisibility(View.GONE);
    }
}
