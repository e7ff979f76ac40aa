/*
 * ImageView that always measures as a square whose side is its own measured width.
 */
package com.obretix.skineditorminecraft.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PerfectImage extends ImageView{

    public PerfectImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // The height from super.onMeasure is discarded; for example, a measured 320 x 180 becomes
        // 320 x 320.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
