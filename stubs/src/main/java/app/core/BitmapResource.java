// Stand-in for Glide's BitmapResource: holds its bitmap.
package app.core;

import android.graphics.Bitmap;

public final class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        // Pool and null go unchecked, unlike Glide, which rejects null for both.
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }
}
