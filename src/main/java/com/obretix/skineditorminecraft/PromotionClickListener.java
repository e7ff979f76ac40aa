/*
 * Click handler bound to one promotion entry; it casts the adapter's context to AppPromotionAct,
 * so that context must be that activity, and opens the entry's package through openInStore.
 */
package com.obretix.skineditorminecraft;

import android.view.View;

import com.obretix.skineditorminecraft.api.PromotionData;

public final class PromotionClickListener implements View.OnClickListener {
    public final AppPromotionAct.PromotionAdapter adapter;
    public final PromotionData promotion;

    public PromotionClickListener(AppPromotionAct.PromotionAdapter adapter, PromotionData promotion) {
        this.adapter = adapter;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {

        ((AppPromotionAct) adapter.context).openInStore(promotion.getPakage());
    }
}
