/*
 * Maps each ImageView to the request it last took and keys the cache by model, signature and
 * target size. On a miss it reads bytes from a file or an OkHttp call on the shared executor,
 * decodes them with power-of-two sampling, and posts the result through the main looper.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One image load. The decoded Bitmap comes from the memory cache, else is fetched and decoded off
 * the main thread, and is delivered on the main thread; the placeholder shows while loading and on
 * failure.
 */
public final class ImageRequest {
    /**
     * Weak keys let views be collected; each view maps to its latest request, which is how a stale
     * load is told apart.
     */
    static final Map<ImageView, ImageRequest> viewRequests = new WeakHashMap<>();
    final RequestManager manager;
    final Object model;
    /** Part of the cache key: a new signature fetches again. */
    public SignatureKey signature;
    public int placeholderResId;

    ImageRequest(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public void into(ImageView view) {
        viewRequests.put(view, this);
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        start(0, 0, bitmap -> {
            // A later into on the same view replaced this entry, so this older result is dropped
            // rather than overwriting the newer image.
            if (viewRequests.get(view) != this) {
                return;
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (placeholderResId != 0) {
                view.setImageResource(placeholderResId);
            }
        });
    }

    public void into(ResourceCallback<?> target) {
        // No view tracking here: every completed load reaches the target, and a failure passes the
        // placeholder drawable, or null without one.
        start(target.width, target.height, bitmap -> {
            if (bitmap != null) {
                target.onResourceReady(bitmap, null);
            } else {
                target.onLoadFailed(placeholderResId == 0 ? null : manager.context.getDrawable(placeholderResId));
            }
        });
    }

    void start(int width, int height, Consumer<Bitmap> deliver) {
        // Model M, signature key 7 and size 64x64 give "M 7 64x64"; into(ImageView) always uses
        // 0x0, so a view and a 64x64 target never share an entry.
        String key = model + " " + (signature == null ? "" : signature.key) + " " + width + "x" + height;
        Bitmap cached = RequestManager.memoryCache.get(key);
        if (cached != null) {
            // A hit is delivered synchronously on the caller's thread.
            deliver.accept(cached);
            return;
        }
        RequestManager.executor.execute(() -> {
            Bitmap bitmap = decode(width, height);
            new Handler(Looper.getMainLooper()).post(() -> {
                // After release the result is neither cached nor delivered.
                if (manager.released) {
                    return;
                }
                // Failures are not cached, so the next request tries again.
                if (bitmap != null) {
                    RequestManager.memoryCache.put(key, bitmap);
                }
                deliver.accept(bitmap);
            });
        });
    }

    /** Null when the model can't be read or decoded; sampled down while it stays at least width x height. */
    Bitmap decode(int width, int height) {
        try {
            byte[] data;
            if (model instanceof File) {
                data = Files.readAllBytes(((File) model).toPath());
            } else {
                try (Response response = RequestManager.client.newCall(new Request.Builder().url((String) model).build()).execute()) {
                    if (!response.isSuccessful()) {
                        return null;
                    }
                    data = response.body().bytes();
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Width 0 skips sampling. For 256x256 with target 64x64 it doubles to 2 (128 ≥ 64),
            // then 4 (64 ≥ 64), and stops before 8 (32 < 64), decoding at 64x64.
            while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }
}
