/*
 * Headless fragment that links image request handling to an activity. It forwards start, stop and
 * destroy to its Lifecycle and joins the fragment tree returned by the registry for the activity's
 * fragment manager. When the system reports memory pressure, it trims the request manager's bitmap
 * pool and memory cache.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;

import java.util.HashSet;

@TargetApi(11)
public final class RequestManagerFragment extends Fragment {
    public final HashSet<RequestManagerFragment> childRequestManagerFragments;
    public final Lifecycle lifecycle;
    public RequestManagerFragment parentRequestManagerFragment;
    public RequestManagerHolder requestManagerHolder;

    public RequestManagerFragment() {
        super();
        this.lifecycle = new Lifecycle();
        this.childRequestManagerFragments = new HashSet<>();
    }

    public final class Placeholder {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parentRequestManagerFragment = ImageLoaderRegistry.instance.retrieveFragment(getActivity().getFragmentManager());
        // When the registry returns this same fragment, it is the root and is not added to its own
        // child set.
        if (this.parentRequestManagerFragment != this) {
            this.parentRequestManagerFragment.childRequestManagerFragments.add(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaves the parent's child set on detach, so that set holds only attached fragments.
        if (this.parentRequestManagerFragment != null) {
            this.parentRequestManagerFragment.childRequestManagerFragments.remove(this);
            this.parentRequestManagerFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycle.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Nothing is trimmed until a request manager holder has been set.
        if (requestManagerHolder != null) {
            RequestManager requestManager = requestManagerHolder.requestManager;
            // Must run on the main thread; the pool is trimmed to size 0 and the memory cache is
            // cleared.
            Module.assertMainThread();
            ((BitmapPool) requestManager.bitmapPool).trimMemory(0);
            requestManager.memoryCache.clear();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (requestManagerHolder != null) {
            RequestManager requestManager = requestManagerHolder.requestManager;
            Module.assertMainThread();
            BitmapPool bitmapPool = (LruBitmapPool) requestManager.bitmapPool;
            // A level of TRIM_MEMORY_MODERATE or higher empties the pool. A level from
            // TRIM_MEMORY_BACKGROUND up to moderate trims it to half its max size. Lower levels
            // leave the pool unchanged. The memory cache receives the level in every case.
            if (level >= TRIM_MEMORY_MODERATE) {
                bitmapPool.trimMemory(0);
            } else if (level >= TRIM_MEMORY_BACKGROUND) {
                bitmapPool.trimMemory(bitmapPool.maxSize / 2);
            }
            requestManager.memoryCache.trimMemory(level);
        }
    }
}
