package app.core;

import android.graphics.drawable.Drawable;

/** Receives a loaded image; a size above 0 lets the loader sample a larger image down to it. */
public abstract class ResourceCallback<T> {
    public final int width;
    public final int height;

    /**
     * 0x0 keeps full size and shares the cache key of other full-size loads.
     */
    public ResourceCallback() {
        this(0, 0);
    }

    public ResourceCallback(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onResourceReady(Object resource, TransitionOptions transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
