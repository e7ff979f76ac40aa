// Stand-in for otaliastudios ZoomLayout: holds its one child at the zoom set through min/max zoom; its pinch and pan
// gestures are not rebuilt, so zoom and pan stay off.
package com.otaliastudios.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    private float zoom = 1f;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxZoom(float maxZoom, int type) {
        zoom = Math.min(zoom, maxZoom);
        apply();
    }

    public void setMinZoom(float minZoom, int type) {
        zoom = Math.max(zoom, minZoom);
        apply();
    }

    private void apply() {
        if (getChildCount() > 0) {
            getChildAt(0).setScaleX(zoom);
            getChildAt(0).setScaleY(zoom);
        }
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
