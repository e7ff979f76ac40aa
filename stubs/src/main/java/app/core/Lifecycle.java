// Stand-in for Glide's ActivityFragmentLifecycle: no listeners, so events go nowhere.
package app.core;

public final class Lifecycle {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
