package com.obretix.skineditorminecraft.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PerfectImage extends ImageView{

    public PerfectImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Makes the view always square by forcing height to the measured width, e.g. 300 wide gives
     * 300x300.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
