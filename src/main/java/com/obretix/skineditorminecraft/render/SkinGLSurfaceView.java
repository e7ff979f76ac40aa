/*
 * Turns touch drags on this GL view into rotation of the skin model held by its renderer.
 * attachRenderer must run before drags have any effect; it stores the renderer and a scale divisor
 * and hands the renderer to GLSurfaceView. Each touch event is compared with the previous position
 * kept in lastX and lastY.
 */
package com.obretix.skineditorminecraft.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.core.SkinModel;
import app.core.SkinRenderer;

public class SkinGLSurfaceView extends GLSurfaceView {
    public SkinRenderer renderer;
    public float lastX;
    public float lastY;
    public float scale;

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GLSurfaceView accepts setRenderer only once per view, so this method can be called only
     * once. scale divides raw pixel movement before the one-unit threshold test in onTouchEvent.
     */
    public final void attachRenderer(SkinRenderer r, float scale) {
        this.renderer = r;
        this.scale = scale;
        super.setRenderer(renderer);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null)
            return super.onTouchEvent(event);

        float currentX = event.getX();
        float currentY = event.getY();

        if (event.getAction() == MotionEvent.ACTION_MOVE)
            if (renderer != null) {
                SkinModel model = renderer.model;
                // Only the sign of the movement matters once it passes one unit. With scale 2, a 3
                // px move gives dx = 1.5, so rotation[1] changes by 2 × rotationStep[1]. A 1 px
                // move gives 0.5 and no change.
                float dx = (currentX - lastX) / scale;
                float dy = (currentY - lastY) / scale;
                // Horizontal drag turns around the Y axis, vertical drag around the X axis
                if (Math.abs(dx) >= 1.0f)
                    model.rotation[1] = Math.signum(dx) * model.rotationStep[1] * 2.0f + model.rotation[1];
                if (Math.abs(dy) >= 1.0f)
                    model.rotation[0] = Math.signum(dy) * model.rotationStep[0] * 2.0f + model.rotation[0];
            }

        // Updated for every action, including DOWN, so the first MOVE of a new gesture measures
        // from the touch-down point.
        lastX = currentX;
        lastY = currentY;

        return true;
    }
}
