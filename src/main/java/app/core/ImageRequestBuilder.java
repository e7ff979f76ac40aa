package app.core;

import android.widget.ImageView;

/** An image load being set up: its model, an http(s) address or a File. */
public final class ImageRequestBuilder {
    final RequestManager manager;
    public Object model;
    /**
     * asType leaves this false and the model null until the caller sets it.
     */
    public boolean modelSet;

    ImageRequestBuilder(RequestManager manager) {
        this.manager = manager;
    }

    public ImageRequest build() {
        return new ImageRequest(manager, model);
    }

    public void into(ImageView view) {
        build().into(view);
    }
}
