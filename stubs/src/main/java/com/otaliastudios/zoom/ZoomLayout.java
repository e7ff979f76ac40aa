// Stand-in for otaliastudios ZoomLayout: holds its one child fitted centre-inside and centred, at the zoom set through
// min/max zoom relative to that fit; its pinch and pan gestures are not rebuilt, so zoom and pan stay off.
package com.otaliastudios.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    private float zoom = 1f;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The type is ignored here; the library uses it to read maxZoom as relative to the fit or as
     * real scale.
     */
    public void setMaxZoom(float maxZoom, int type) {
        zoom = Math.min(zoom, maxZoom);
        requestLayout();
    }

    public void setMinZoom(float minZoom, int type) {
        zoom = Math.max(zoom, minZoom);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null || child.getWidth() == 0 || child.getHeight() == 0) {
            return;
        }
        // The child's matrix carries the fit, so touches still reach it in its own coordinates.
        float scale = zoom * Math.min((float) getWidth() / child.getWidth(), (float) getHeight() / child.getHeight());
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX((getWidth() - child.getWidth() * scale) / 2 - child.getLeft());
        child.setTranslationY((getHeight() - child.getHeight() * scale) / 2 - child.getTop());
    }

    public void setHasClickableChildren(boolean hasClickableChildren) {
        // Touches always reach the child.
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setHorizontalPanEnabled(boolean enabled) {
    }

    public void setVerticalPanEnabled(boolean enabled) {
    }
}
