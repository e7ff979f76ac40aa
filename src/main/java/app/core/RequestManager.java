package app.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** The image loader, one per Context: http(s) addresses or files, decoded off the main thread. */
public final class RequestManager {
    /**
     * Weak keys drop a collected Context's manager; release() removes it sooner.
     */
    static final Map<Context, RequestManager> managers = new WeakHashMap<>();
    /**
     * Unbounded cached pool, so each uncached load may take its own thread.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();
    static final OkHttpClient client = new OkHttpClient();
    /** Decoded images by address, signature and size. */
    public static final MemoryCache memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    /** Bitmaps are not pooled. */
    public Object bitmapPool;
    final Context context;
    boolean released;

    RequestManager(Context context) {
        this.context = context;
    }

    public static RequestManager with(Context context) {
        RequestManager manager = managers.get(context);
        // One manager per Context object, reused until it is released.
        if (manager == null) {
            manager = new RequestManager(context);
            managers.put(context, manager);
        }
        return manager;
    }

    public ImageRequestBuilder load(String url) {
        ImageRequestBuilder builder = new ImageRequestBuilder(this);
        builder.model = url;
        builder.modelSet = true;
        return builder;
    }

    /** A request whose model (e.g. a File) the caller sets. */
    public ImageRequestBuilder asType(Class<?> modelType) {
        return new ImageRequestBuilder(this);
    }

    /** Loads still running for this Context deliver nothing. */
    public void release() {
        // The flag stays on the old manager; with() then makes a fresh one for the Context.
        released = true;
        managers.remove(context);
    }

    public static final class MemoryCache extends LruCache<String, Bitmap> {
        MemoryCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counted in bytes, the same unit as the limit passed to the constructor.
            return value.getByteCount();
        }

        public void clear() {
            evictAll();
        }

        /** Background levels (TRIM_MEMORY_BACKGROUND and up) empty the cache, lower ones halve it. */
        public void trimMemory(int level) {
            // TRIM_MEMORY_BACKGROUND lies above TRIM_MEMORY_UI_HIDDEN, so the higher level is
            // checked first.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                evictAll();
            } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                trimToSize(maxSize() / 2);
            }
        }
    }
}
